/*
 * Lets the user edit or delete a saved takeaway delivery address, pick a new point on a map, and
 * check the address against the shop's delivery range before saving. Saving runs onSave, which
 * validates the form and then either checks the point against the shop's map areas or runs
 * calculateDistance. calculateDistance feeds a straight-line distance and then cycling or walking
 * route distances into checkDistance, which calls submit or shows the out-of-range dialog. Server
 * replies come through dispatchNetResponse, which updates addressBean and the application's
 * current takeaway address, posts events, sets the result and finishes. addressBean, outShop, the
 * coordinates and the form fields are shared state across all these steps.
 */
package com.talsara.wodeshaoyang.activity.takeaway;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;

import ch.ielse.view.SwitchView;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.GLocationBBGMapActivity;
import com.talsara.wodeshaoyang.activity.LocationChooseActivity;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.entity.MapPoiEntity;
import com.talsara.wodeshaoyang.data.helper.TakeAwayRequestHelper;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayAddressBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;
import com.talsara.wodeshaoyang.enums.MapSelAddressType;

import bus.EventDispatcher;
import app.callback.LoginCallback;
import app.callback.VoidCallback;
import app.config.AppConfig;
import app.binding.TakeawayAddAddressBinding;
import app.dialog.AlertDialogUtil;
import app.display.WorkplaceTypes;
import app.event.AddressPair;
import app.event.MixedRecord;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import menu.MenuDialog;
import app.map2.RouteUtils;
import app.strings.CommonToasts;
import app.strings.Messages;
import app.strings.OrderToasts;
import app.util.AppHelper;
import app.util.AppToast;
import utils.DialogHelper;
import app.util.LocationUtils;
import app.util.NumberFormats;
import utils.PhoneUtils;
import app.util.ViewStyles;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** 编辑配送地址，可地图选址 */
public class TakeAwayEditAddressActivity extends BaseTitleBarActivity2 {
    /**
     * Adapter for the phone field's suggestion dropdown; it is bound to phoneList itself, so
     * phoneList must be changed in place for the dropdown to follow.
     */
    public ArrayAdapter phoneAdapter;
    public List phoneList;
    /**
     * Replaced in initData by the caller's "code" extra, with 206 as the default; 208 selects the
     * edit-from-order path in initWidget, onSave and dispatchNetResponse.
     */
    public int requestCode = 206;// 外卖列表
    public TakeawayAddAddressBinding binding;

    public TakeAwayAddressBean addressBean;// 地址对象
    public TakeAwayOutShopBean outShop;// 店铺对象
    public String longitude;// 经度
    public String latitude;// 纬度
    public String address;// 地址
    public String detailAddress;// 详细地址
    public String contactName;// 联系人名称
    public String mobile;// 手机号码
    public int defaultFlag = 0;// 是否是默认地址(0-非默认，1-默认)
    /**
     * Sent with the save request: 1 when requestCode is 208, otherwise 0; onSave sets it.
     */
    public int addressMode;
    public int sourceType;
    public LoginBean loginUser;
    public int addressType;
    /**
     * Route-service key and secret, read from platform preferences in initData; both default to an
     * empty string.
     */
    public String lbsKey = "";
    public String lbsSecret = "";
    /**
     * Holds the saved phones that start with the typed text; only its size is used, to set the
     * dropdown height.
     */
    public List filteredPhones;


    /** 计算配送距离 */
    private boolean checkDistance(double km, boolean hasDistanceBtn) {
        addressBean.distance = km;
        if (outShop.map != null && outShop.map.size() >= 1) {
            if (!hasDistanceBtn) {
                return true;
            } else {
                submit();
            }
        } else {
            if (km > outShop.maxkm) {
                addressBean.distance = 0;
                addressBean.isuse = false;
                showDistanceExceededDialog();
                return false;
            } else {
                if (!hasDistanceBtn) {
                    return true;
                } else {
                    addressBean.isuse = true;
                    submit();
                }
            }
        }
        // Reached after submit has been called; the callers in this file only act on a false
        // result.
        return true;
    }

    /**
     * Second route check, called by calculateDistance only after it has confirmed a positive
     * distance rate and found the cycling route longer than km times that rate.
     */
    private void queryDistance(LatLng a, LatLng b, final double km) {
        RouteUtils.measureWalking(mContext, lbsKey, lbsSecret, a, b, new RouteUtils.RouteCallback() {
            @Override
            public void onRouteResult(double distanceMeters, boolean withAccessPoint, boolean hasError) {
                cancelProgressDialog();
                // Same rule as in calculateDistance, applied to the walking route: with km 2 and
                // rate 1500 the limit is 3000, so a 3400 m walk falls back to the rounded
                // straight-line km, while a 2800 m walk passes 2800 to checkDistance.
                if (km * BaseApplication.getInstance().getPlatformInfo().getAbout().getDistance_rate() < distanceMeters) {
                    checkDistance(km, true);
                } else {
                    checkDistance(distanceMeters, true);
                }
            }

            @Override
            public void onError(int code, String message) {
                cancelProgressDialog();
                // When the route service fails, the straight-line km is used, so saving can still
                // go ahead.
                checkDistance(km, true);
            }
        });
    }

    /**
     * Sets the default-address switch from addressBean, passing true only when its defaultFlag is
     * 1, and false for a new address or any other flag. The listener then keeps the switch in the
     * state the user toggled to; submit reads that state.
     */
    private void initSwitch() {
        if (addressBean != null) {
            if (addressBean.defaultFlag == 1) {
                binding.defaultAddressSwitch.e(true);
            } else {
                binding.defaultAddressSwitch.e(false);
            }
        } else {
            binding.defaultAddressSwitch.e(false);
        }
        binding.defaultAddressSwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                binding.defaultAddressSwitch.setOpened(true);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                binding.defaultAddressSwitch.setOpened(false);
            }
        });
    }

    /**
     * Passes the caller's code, the address and the shop as extras. The activity is always started
     * with request code 208, whatever code is passed; the code extra only sets this screen's own
     * requestCode.
     */
    public static void start37(Activity activity, TakeAwayAddressBean entity, TakeAwayOutShopBean shop, int code) {
        Intent intent = new Intent(activity, TakeAwayEditAddressActivity.class);
        intent.putExtra("code", code);
        intent.putExtra("entity", entity);
        intent.putExtra("shop", shop);
        activity.startActivityForResult(intent, 208);
    }

    /**
     * Reads and checks the form in a fixed order and stops at the first failure with a toast:
     * delivery address, contact name, phone (non-empty, then format), then coordinates. Only then
     * does it start the range check or submit.
     */
    private void onSave() {
        softHideDimmiss();
        // For these build codes the address is read from the alternate field that initWidget shows
        // instead of the map-picker row.
        if (AppConfig.buildCode == 782 || AppConfig.buildCode == 184) {
            address = binding.etDetailaddressSd.getText().toString().trim();
        } else {
            address = binding.etAddress.getText().toString().trim();
        }
        // 配送地址
        if (TextUtils.isEmpty(address)) {
            AppToast.showShort(mContext, OrderToasts.fillDeliveryAddress());
            return;
        }
        // 详细地址
        detailAddress = binding.etDetailaddress.getText().toString().trim();
        // 联系人
        contactName = binding.etLinkman.getText().toString().trim();
        if (TextUtils.isEmpty(contactName)) {
            AppToast.showShort(mContext, OrderToasts.fillContactName());
            return;
        }
        // 手机号
        mobile = binding.etLinkmanPhone.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            AppToast.showShort(mContext, OrderToasts.fillContactPhone());
            return;
        }
        if (!PhoneUtils.isAlwaysValidText(mobile)) {
            AppToast.showShort(mContext, CommonToasts.phoneInvalid());
            return;
        }
        // 经纬度
        if (TextTimeUtils.isEmptyOrNull(longitude) || TextTimeUtils.isEmptyOrNull(latitude) || Double.valueOf(longitude) == 0 || Double.valueOf(latitude) == 0) {
            AppToast.showShort(mContext, Messages.relocateHint());
            return;
        }
        addressMode = 0;
        if (requestCode == 208) {
            addressMode = 1;
        }
        // With no shop there is no range check and the address is submitted at once. With map
        // areas, the point must lie inside one of them, and the matching area is stored on
        // addressBean before the distance is worked out.
        if (outShop != null) {
            if (outShop.map != null && outShop.map.size() >= 1) {
                com.tencent.tencentmap.mapsdk.maps.model.LatLng addCoord = new com.tencent.tencentmap.mapsdk.maps.model.LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
                TakeAwayOutShopBean.MapEntity mapEntity = RouteUtils.findContainingArea(outShop.map, addCoord);
                if (mapEntity == null) {
                    addressBean.isuse = false;
                    showDistanceExceededDialog();
                    return;
                }
                addressBean.mapEntity = mapEntity;
                addressBean.isuse = true;
                // The distance is still calculated inside an area, because checkDistance stores it
                // on addressBean before submitting.
                calculateDistance(Double.parseDouble(outShop.latitude), Double.parseDouble(outShop.longitude), Double.parseDouble(latitude), Double.parseDouble(longitude));
            } else {
                calculateDistance(Double.parseDouble(outShop.latitude), Double.parseDouble(outShop.longitude), Double.parseDouble(latitude), Double.parseDouble(longitude));
            }
        } else {
            submit();
        }
    }

    /**
     * Builds one menu item per workplace type name, using the index as the id. It preselects the
     * item kept in the label's tag or, failing that, the item whose type code equals addressType.
     * Picking an item stores it in the tag and label and updates addressType, which submit sends.
     */
    private void showTablewareMenu() {
        OMenuItem selectItem = (OMenuItem) binding.addressFlagDesTv.getTag();
        List<OMenuItem> menuItemList = new ArrayList<>();
        String[] nameArray = WorkplaceTypes.getWorkplaceTypeNames();
        for (int i = 0; i < nameArray.length; i++) {
            OMenuItem entity = new OMenuItem();
            entity.setId("" + i);
            entity.setName(nameArray[i]);
            menuItemList.add(entity);

            if ((null == selectItem) && addressType == WorkplaceTypes.getWorkplaceTypeCode(entity.getName())) {
                selectItem = entity;
            }
        }

        MenuDialog menuDialog = new MenuDialog(mContext, menuItemList, selectItem);
        menuDialog.show();
        menuDialog.setOnMenuItemListener(new MenuDialog.MenuItemListener() {
            @Override
            public void onTablewareBack(OMenuItem menuItem) {
                binding.addressFlagDesTv.setTag(menuItem);
                binding.addressFlagDesTv.setText(menuItem.getName());
                addressType = WorkplaceTypes.getWorkplaceTypeCode(menuItem.getName());
            }
        });
    }

    /**
     * For the listed build codes, opens the map screen at the last known device location, or at
     * 0.0/0.0 when there is none. Otherwise it opens the location chooser seeded with the current
     * point and texts, but only if both coordinates are set. Both use 3010, which onActivityResult
     * matches as the result code.
     */
    private void openLocationPicker() {
        if (AppConfig.buildCode == 61
                || AppConfig.buildCode == 337
                || AppConfig.buildCode == 338
                || AppConfig.buildCode == 157
                || AppConfig.buildCode == 343) {
            LocationEntity location = LocationUtils.getLastLocation();
            GLocationBBGMapActivity.start(this,
                    String.valueOf(location == null ? 0.0 : location.getLat()),
                    String.valueOf(location != null ? location.getLng() : 0.0),
                    3010);
        } else {
            MapPoiEntity lastLocation = null;
            if (!TextTimeUtils.isEmptyOrNull(latitude) && !TextTimeUtils.isEmptyOrNull(longitude)) {
                lastLocation = new MapPoiEntity(Double.parseDouble(latitude), Double.parseDouble(longitude));
                lastLocation.setDetailAddress(binding.etDetailaddress.getText().toString());
                lastLocation.setAddress(binding.etAddress.getText().toString());
                lastLocation.setPoiname(binding.etAddress.getText().toString());
            }
            LocationChooseActivity.start2(this, lastLocation, 3010, MapSelAddressType.TAKEAWAYORDER);
        }
    }

    /**
     * Shown when the point is outside the allowed range. One callback saves anyway through submit;
     * the other clicks the location row, which goes through onClick to openLocationPicker so the
     * user can choose another point.
     */
    private void showDistanceExceededDialog() {
        DialogHelper.Dialogs.showAddressSaveDialog(
                mContext,
                new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        submit();
                    }
                },
                new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        binding.rlLoaciton.performClick();
                    }
                }).show();
    }

    /**
     * Wires a clear icon to an input: the icon is visible only while the field has text, and on
     * focus change only when it is focused too. For the phone field it also filters the saved
     * phone list by prefix to size the dropdown.
     */
    private void setClear(final ImageView clearbtn, final EditText edittext, final boolean isPhone) {
        edittext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && edittext.getText().length() > 0) {
                    clearbtn.setVisibility(View.VISIBLE);
                } else {
                    clearbtn.setVisibility(View.GONE);
                }
            }
        });

        edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    clearbtn.setVisibility(View.VISIBLE);
                    if (isPhone) {
                        // 输入框显示的内容小于等于3行
                        if (s.length() > 0) {
                            if (phoneList != null) {
                                if (!phoneList.isEmpty()) {
                                    filteredPhones.clear();
                                    for (Object item : phoneList) {
                                        String phone = (String) item;
                                        if (!TextTimeUtils.isEmptyOrNull(phone) && phone.startsWith(s.toString().trim())) {
                                            filteredPhones.add(phone);
                                        }
                                    }
                                    // More than three matches caps the dropdown at three 45 dp
                                    // rows (135 dp) so it scrolls; three or fewer wrap their
                                    // content.
                                    if (filteredPhones.size() > 3) {
                                        binding.etLinkmanPhone.setDropDownHeight
                                                (NavigationBarUtils.dpToPx(mContext, 45 * 3));
                                    } else {
                                        binding.etLinkmanPhone.setDropDownHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                                    }
                                }
                            }
                        }

                    }

                } else {
                    clearbtn.setVisibility(View.GONE);
                }
            }
        });

        clearbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting null empties the field, and afterTextChanged then hides the clear icon.
                edittext.setText(null);
            }
        });

    }

    /**
     * Makes sure the user is logged in first, then sends every form field plus the default flag
     * and address type. It does nothing if login yields no user or there is no address being
     * edited. The id is sent as a string built from address_id.
     */
    private void submit() {
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginBean) {
                if (loginBean == null || null == addressBean) {
                    return;
                }
                loginUser = loginBean;
                // The default flag comes from the switch at the moment of sending, not from
                // addressBean.
                defaultFlag = binding.defaultAddressSwitch.c() ? 1 : 0;
                showProgressDialog(Messages.submittingData());
                TakeAwayRequestHelper.getOutChangeAddrees(
                        TakeAwayEditAddressActivity.this,
                        loginBean.id,
                        contactName,
                        mobile,
                        addressBean.address_id + "",
                        address,
                        latitude,
                        longitude,
                        detailAddress,
                        addressMode,
                        sourceType,
                        loginBean.sex,
                        addressType,
                        defaultFlag);
            }
        });
    }


    /**
     * 计算起始终点的距离
     *
     * @param Stlatitude 起始纬度
     * @param Stlongitude 起始经度
     * @param Endlatitude 终点纬度
     * @param Endlongitude 终点经度
     */
    public void calculateDistance(double Stlatitude, double Stlongitude, final double Endlatitude, final double Endlongitude) {
        showProgressDialog("计算距离中");
        final double kmPrecise = AppHelper.calcDistanceKm(Stlongitude, Stlatitude, Endlongitude, Endlatitude);
        final double km = NumberFormats.roundUpFraction(kmPrecise);
        if (!checkDistance(km, false)) {
            cancelProgressDialog();
            return;
        }

        final LatLng a = new LatLng(Stlatitude, Stlongitude);
        final LatLng b = new LatLng(Endlatitude, Endlongitude);
        RouteUtils.measureBicycling(mContext, lbsKey, lbsSecret, a, b, new RouteUtils.RouteCallback() {
            @Override
            public void onRouteResult(double distanceMeters, boolean withAccessPoint, boolean hasError) {
                // A missing about section or a rate of zero or less gives 0, which skips the
                // walking check.
                double distanceRate = BaseApplication.getInstance().getPlatformInfo().getAbout() == null
                        || BaseApplication.getInstance().getPlatformInfo().getAbout().getDistance_rate() <= 0
                        ? 0 : BaseApplication.getInstance().getPlatformInfo().getAbout().getDistance_rate();
                // Example: km 2 and rate 1500 give a 3000 m limit. A 3400 m cycling route triggers
                // the walking check in queryDistance; a 2800 m route passes 2800 straight to
                // checkDistance. The progress dialog stays open until queryDistance answers.
                if (distanceRate > 0 && km * BaseApplication.getInstance().getPlatformInfo().getAbout().getDistance_rate() < distanceMeters) {
                    queryDistance(a, b, km);
                } else {
                    cancelProgressDialog();
                    checkDistance(distanceMeters, true);
                }
            }

            @Override
            public void onError(int code, String message) {
                cancelProgressDialog();
                checkDistance(km, true);
            }
        });
    }


    @Override
    public void dispatchNetResponse(String flag, int requestCode, String desc, Object entity1) {
        super.dispatchNetResponse(flag, requestCode, desc, entity1);
        switch (requestCode) {
            case 5651:
                cancelProgressDialog();
                if (flag.equals("500")) {
                    // If the address edited here is the application's current takeaway address,
                    // that copy gets the same edits so other screens see them.
                    if (addressBean != null && BaseApplication.getInstance().getTakeAwayAddress() != null) {
                        if (Integer.valueOf(BaseApplication.getInstance().getTakeAwayAddress().address_id).equals(addressBean.address_id)) {
                            BaseApplication.getInstance().getTakeAwayAddress().contact = contactName;
                            BaseApplication.getInstance().getTakeAwayAddress().mobile = mobile;
                            BaseApplication.getInstance().getTakeAwayAddress().address = address;
                            BaseApplication.getInstance().getTakeAwayAddress().detailaddr = detailAddress;
                            BaseApplication.getInstance().getTakeAwayAddress().latitude = latitude;
                            BaseApplication.getInstance().getTakeAwayAddress().longitude = longitude;
                            BaseApplication.getInstance().getTakeAwayAddress().defaultFlag = defaultFlag;
                            BaseApplication.getInstance().getTakeAwayAddress().addressType = addressType;
                        }
                    }
                    // The old mobile is kept before being overwritten, and the event posted for
                    // the 208 path carries it.
                    String mobileT = addressBean.mobile;
                    addressBean.contact = contactName;
                    addressBean.mobile = mobile;
                    addressBean.address = address;
                    addressBean.detailaddr = detailAddress;
                    addressBean.latitude = latitude;
                    addressBean.longitude = longitude;
                    addressBean.changemobile = 0;
                    addressBean.defaultFlag = defaultFlag;
                    addressBean.addressType = addressType;
                    Intent intent = new Intent();
                    // Result 208 returns the updated address; any other code returns 206 with
                    // isupdate so the caller can refresh its list.
                    if (this.requestCode == 208) {
                        MixedRecord dataBean = new MixedRecord(addressBean, MixedRecord.MODE_ONE, mobileT, addressBean.address_id);
                        EventDispatcher.getDefault().post(dataBean);
                        intent.putExtra("entity", (Serializable) addressBean);
                        setResult(208, intent);
                    } else {
                        // 刷新配送地址列表
                        intent.putExtra("isupdate", true);
                        intent.putExtra("entity", (Serializable) addressBean);
                        setResult(206, intent);
                    }
                    AddressPair eb = new AddressPair(3, null, addressBean);
                    EventDispatcher.getDefault().post(eb);
                    finish();
                } else {
                    AppHelper.showToastOrFallback(this, Messages.operationFailed(), entity1);
                }
                break;
            // When the deleted address is the application's current one, it is cleared so it is
            // not used again.
            case 5638:
                cancelProgressDialog();
                if (flag.equals("500")) {
                    if (addressBean != null && BaseApplication.getInstance().getTakeAwayAddress() != null) {
                        if (Integer.valueOf(BaseApplication.getInstance().getTakeAwayAddress().address_id).equals(addressBean.address_id)) {
                            BaseApplication.getInstance().setTakeAwayAddress(null);
                        }
                    }
                    Intent intent = new Intent();
                    MixedRecord dataBean = new MixedRecord(null, MixedRecord.MODE_ONE, addressBean.mobile, addressBean.address_id);
                    EventDispatcher.getDefault().post(dataBean);
                    AddressPair eb = new AddressPair(2, null, addressBean);
                    EventDispatcher.getDefault().post(eb);
                    // The 208 path clears addressBean and returns a null entity; the other path
                    // returns 207 with isupdate.
                    if (this.requestCode == 208) {
                        addressBean = null;
                        intent.putExtra("entity", (Serializable) null);
                        setResult(208, intent);
                    } else {
                        // 删除并刷新配送地址列表
                        intent.putExtra("isupdate", true);
                        setResult(207, intent);
                    }
                    finish();
                } else {
                    AppHelper.showToastOrFallback(this, Messages.operationFailed(), entity1);
                }
                break;
            // Stores the returned phone list in user preferences and refills phoneList in place,
            // since the adapter holds that same list.
            case 5680:
                cancelProgressDialog();
                if (flag.equals("500")) {
                    if (entity1 != null && entity1 instanceof List) {
                        List<String> arrayList = (List) entity1;
                        mUserPreference.saveObject(arrayList, "APP_USER_PHONE_LIST_KEY");
                        phoneList.clear();
                        phoneList.addAll(arrayList);
                        phoneAdapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }


    /** 页面退出询问 */
    public void showDiscardDialog() {
        DialogHelper.Dialogs.showLeaveUnsavedDialog(
                mContext,
                "确定要放弃修改吗？",
                "取消",
                "确定",
                null,
                new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        finish();
                    }
                }).show();
    }

    @Override
    public void initData() {
        super.initData();
        Serializable shopExtra = getIntent().getSerializableExtra("shop");
        // The shop is optional; if absent, outShop stays null and onSave submits without a range
        // check.
        if (shopExtra != null && shopExtra instanceof TakeAwayOutShopBean) {
            outShop = (TakeAwayOutShopBean) shopExtra;
        }
        filteredPhones = new ArrayList();
        phoneList = (List) mUserPreference.getObject("APP_USER_PHONE_LIST_KEY");
        if (phoneList == null) {
            phoneList = new ArrayList();
        }

        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        requestCode = this.getIntent().getIntExtra("code", 206);
        addressBean = (TakeAwayAddressBean) this.getIntent().getSerializableExtra("entity");

        lbsKey = mPlateformPreference.getStringOrDefault("qLbsKey", "");
        lbsSecret = mPlateformPreference.getStringOrDefault("qLbsSec", "");
    }

    @Override
    public void initWidget() {
        setTitle(getString(R.string.title_address_manager));

        phoneAdapter = new ArrayAdapter(mContext, R.layout.address_add_phone_item, phoneList);
        binding.etLinkmanPhone.setAdapter(phoneAdapter);

        ViewStyles.applyRoundedBackground(binding.saveTv);

        // For these build codes the map-picker row and the detail-address block are hidden and the
        // alternate address row is shown; onSave and onBackPressed read the alternate field for
        // the same builds.
        if (AppConfig.buildCode == 782 || AppConfig.buildCode == 184) {
            binding.rlLoaciton.setVisibility(View.GONE);
            binding.rlLoacitonSd.setVisibility(View.VISIBLE);
            binding.detailAddressLl.setVisibility(View.GONE);

        } else {
            binding.rlLoaciton.setVisibility(View.VISIBLE);
            binding.rlLoacitonSd.setVisibility(View.GONE);

        }

        setRightTxt("删除");
        setmOnRightClickListener(new TitleRightClickListener() {
            @Override
            public void onClick(View view) {
                // Deletion also needs a logged-in user, then a confirmation dialog before the
                // delete request is sent with the user id and the address id.
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        loginUser = loginBean;

                        softHideDimmiss();
                        AlertDialogUtil.showSimpleMessageDialog(mContext,
                                BaseApplication.ScreenWidth * 4 / 5, true, true, "", "是否删除该配送信息!",
                                "确定", "取消", -1, -1, new VoidCallback() {
                                    @Override
                                    public void onCallBack() {
                                        showProgressDialog();
                                        TakeAwayRequestHelper.deleteOutAddress(TakeAwayEditAddressActivity.this, loginUser.id, addressBean.address_id + "");
                                    }
                                }, null).show();
                    }
                });

            }
        });

        // 设置监听左边按钮
        setmOnLeftClickListener(new TitleLeftClickListener() {
            @Override
            public void onClick() {
                onBackPressed();
            }
        });
        if (addressBean != null) {
            binding.etAddress.setText(addressBean.address);
            // Both address fields are filled, so the same value is there whichever row the build
            // shows.
            binding.etDetailaddressSd.setText(addressBean.address);
            binding.etLinkman.setText(addressBean.contact);
            binding.etLinkmanPhone.setText(addressBean.mobile);
            binding.etDetailaddress.setText(addressBean.detailaddr);
            latitude = addressBean.latitude;
            longitude = addressBean.longitude;
            addressType = addressBean.addressType;

            // Maps type codes 0 to 4 to label texts; any other code leaves the label as laid out.
            switch (addressType) {
                case 0:
                    binding.addressFlagDesTv.setText("");
                    break;
                case 1:
                    binding.addressFlagDesTv.setText("家");
                    break;
                case 2:
                    binding.addressFlagDesTv.setText("公司");
                    break;
                case 3:
                    binding.addressFlagDesTv.setText("学校");
                    break;
                case 4:
                    binding.addressFlagDesTv.setText("其它");
                    break;

            }
        }

        // When opened with code 208 for an existing address, the contact and detail fields stop
        // taking focus from touch until they are touched once, so the phone field gets focus, its
        // cursor moves to the end and softShowDimmiss is called on it.
        if (requestCode == 208) {
            if (addressBean != null) {
                binding.etDetailaddress.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        binding.etDetailaddress.setFocusableInTouchMode(true);
                        return false;
                    }
                });
                binding.etLinkman.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        binding.etLinkman.setFocusableInTouchMode(true);
                        return false;
                    }
                });
                binding.etLinkmanPhone.setSelection(binding.etLinkmanPhone.getText().length());
                binding.etDetailaddress.setFocusableInTouchMode(false);
                binding.etLinkman.setFocusableInTouchMode(false);
                binding.etLinkmanPhone.setFocusable(true);
                binding.etLinkmanPhone.setFocusableInTouchMode(true);
                binding.etLinkmanPhone.requestFocus();
                softShowDimmiss(binding.etLinkmanPhone);
            }
        }

        // 添加监听器
        setClear(binding.detailaddressEtClear, binding.etDetailaddress, false);
        setClear(binding.linkmanEtClear, binding.etLinkman, false);
        setClear(binding.phoneEtClear, binding.etLinkmanPhone, true);
        // Runs after the fields are filled; it relies on addressBean, which initData has already
        // read.
        initSwitch();

        binding.rlLoaciton.setOnClickListener(this);
        binding.ivLocationIcon.setOnClickListener(this);
        binding.saveTv.setOnClickListener(this);
        binding.addressFlagLayout.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Matches the result code 3010 that both pickers return, not the request code, and takes
        // data as non-null. The local address shadows the field; onSave reads the field again from
        // the input anyway.
        if (resultCode == 3010) {
            Bundle bundleExtra = data.getExtras();
            MapPoiEntity t = (MapPoiEntity) bundleExtra.getSerializable("RESULT_DATA_ARGS");
            latitude = t.getLat() + "";
            longitude = t.getLng() + "";

            String address = t.getPoiname();
            binding.etAddress.setText(address);
            binding.etDetailaddress.setText(t.getDetailAddress());
            detailAddress = t.getDetailAddress();

        }
    }

    @Override
    public void onBackPressed() {
        try {
            if (AppConfig.buildCode == 782 || AppConfig.buildCode == 184) {
                address = binding.etDetailaddressSd.getText().toString().trim();
            } else {
                address = binding.etAddress.getText().toString().trim();
            }
            detailAddress = binding.etDetailaddress.getText().toString().trim();
            contactName = binding.etLinkman.getText().toString().trim();
            mobile = binding.etLinkmanPhone.getText().toString().trim();
            if (addressBean != null) {
                if (!addressBean.address.equals(address)
                        || !addressBean.detailaddr.equals(detailAddress)
                        || !addressBean.contact.equals(contactName)
                        || !addressBean.mobile.equals(mobile)
                ) {
                    showDiscardDialog();
                } else {
                    super.onBackPressed();
                }
            } else {
                super.onBackPressed();
            }
        } catch (Exception e) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_loaciton || id == R.id.iv_location_icon) {
            openLocationPicker();
        } else if (id == R.id.save_tv) {
            onSave();
        } else if (id == R.id.address_flag_layout) {
            showTablewareMenu();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void LoadingFarlureClickCallBack() {
    }

    @Override
    public void setRootView() {
        binding = TakeawayAddAddressBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

}
