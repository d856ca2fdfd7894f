/*
 * Lets the user enter a new takeaway delivery address (location, detail, contact name, phone,
 * address type, default flag) and save it to the server. The map picker returns coordinates and
 * place names through onActivityResult. saveAddress validates the form and builds a
 * TakeAwayAddressBean. When a shop was passed in, it then checks delivery range, first against the
 * shop's polygon areas, then by straight-line and route distance through checkDistance,
 * calcRouteDistance and validateDistance. submit sends the request once a logged-in user is
 * available, and dispatchNetResponse handles the saved-address reply and the cached list of phone
 * numbers used for autocomplete.
 */
package com.talsara.wodeshaoyang.activity.takeaway;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import app.binding.TakeawayAddAddressBinding;
import bus.EventBus;
import app.callback.LoginCallback;
import app.callback.VoidCallback;
import app.config.AppConfig;
import app.dialog.AddressAgreementDialog;
import app.display.WorkplaceTypes;
import app.event.AddressPair;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DialogHelper;
import app.util.LocationUtils;
import app.util.NumberFormats;
import helper.PhoneUtils;
import app.util.ViewStyles;
import menu.MenuDialog;
import app.map2.RouteUtils;
import app.strings.CommonToasts;
import app.strings.Messages;
import app.strings.OrderToasts;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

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
import com.talsara.wodeshaoyang.data.home.AppAboutEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayAddressBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;
import com.talsara.wodeshaoyang.enums.MapSelAddressType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The shared fields are filled in stages: the form strings are read in onBackPressed or
 * saveAddress, latitude and longitude come from the picker or the about entity, and address exists
 * only after saveAddress builds it.
 */
public class TakeAwayAddAddressActivity extends BaseTitleBarActivity2 {

    public TakeawayAddAddressBinding binding;

    /**
     * Address line read from etDetailaddressSd in the build codes 782 and 184, otherwise from
     * etAddress.
     */
    public String addressText;
    public String contact;
    public String mobile;
    /**
     * Kept as strings and parsed with Double.parseDouble in saveAddress and openLocationPicker, so
     * they must hold numeric text once set.
     */
    public String latitude;
    public String longitude;
    public String detailAddress;
    public LoginBean loginUser;

    //地图服务的 key 与密钥
    public String mapKey = "";
    /**
     * Both keys are loaded from platform preferences in initData and passed to every RouteUtils
     * route measurement.
     */
    public String mapSecret = "";

    //用于判断送达范围
    public TakeAwayOutShopBean outShop; // 外卖店铺信息
    /**
     * Built by saveAddress and then changed in place by the range checks (isuse, mapEntity,
     * distance) and by the save response (address_id) before it is returned as the result.
     */
    public TakeAwayAddressBean address;

    /**
     * Type code from WorkplaceTypes for the chosen menu name; sent with the request and used to
     * preselect the menu.
     */
    public int addressType;
    /**
     * Raw list instance handed to phoneAdapter, so its contents must be replaced in place rather
     * than the field reassigned, or the adapter keeps the old list.
     */
    public List phoneList;
    /**
     * Filled with prefix matches only to size the phone dropdown; the suggestions themselves come
     * from phoneAdapter.
     */
    public List filteredPhones;
    public ArrayAdapter<String> phoneAdapter;

    /**
     * The shop is optional, and without it saveAddress skips all range checks; the request code is
     * also put in the extras so initData can read it back.
     */
    public static void launchForResult(Activity act, TakeAwayOutShopBean outShop, int requestCode) {
        Intent intent = new Intent(act, TakeAwayAddAddressActivity.class);
        if (outShop != null) {
            intent.putExtra("info", outShop);
        }
        intent.putExtra("code", requestCode);
        act.startActivityForResult(intent, requestCode);
    }

    /**
     * Read from the "code" extra; the value 206 makes a successful save open the address manager
     * when the address is out of range.
     */
    public int requestCode;

    @Override
    public void setRootView() {
        binding = TakeawayAddAddressBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initData() {
        // Cached phone numbers are loaded first so the dropdown has data before getUserPhoneList
        // replies with the 5680 response.
        super.initData();
        Intent intent = getIntent();
        Object ob = intent.getSerializableExtra("info");
        requestCode = intent.getIntExtra("code", 0);
        if (ob != null && ob instanceof TakeAwayOutShopBean) {
            outShop = (TakeAwayOutShopBean) ob;
        }
        filteredPhones = new ArrayList();
        phoneList = (List) mUserPreference.getObject("APP_USER_PHONE_LIST_KEY");
        if (phoneList == null) {
            phoneList = new ArrayList<>();
        }
        // The stored login user must exist here, because its id is used right away for the phone
        // list request.
        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        TakeAwayRequestHelper.getUserPhoneList(this, loginUser.id);
        setmOnLeftClickListener(new TitleLeftClickListener() {

            @Override
            public void onClick() {
                // The title bar's back button goes through onBackPressed so that unsaved input
                // gets the discard prompt.
                onBackPressed();
            }
        });

        mapKey = mPlateformPreference.getStringOrDefault("qLbsKey", "");
        mapSecret = mPlateformPreference.getStringOrDefault("qLbsSec", "");
    }

    @Override
    public void initWidget() {
        setTitle(getString(R.string.title_address_manager));
        // The adapter is backed by phoneList itself, which is why the 5680 handler clears and
        // refills that same list.
        phoneAdapter = new ArrayAdapter<String>(mContext, R.layout.address_add_phone_item, phoneList);
        binding.etLinkmanPhone.setAdapter(phoneAdapter);
        ViewStyles.applyRoundedBackground(binding.saveTv);
        binding.detailaddressEtClear.setVisibility(View.GONE);
        binding.linkmanEtClear.setVisibility(View.GONE);
        binding.phoneEtClear.setVisibility(View.GONE);
        // Only the phone field gets prefix filtering, signalled by the third argument.
        setupClearButton(binding.detailaddressEtClear, binding.etDetailaddress, false);
        setupClearButton(binding.linkmanEtClear, binding.etLinkman, false);
        setupClearButton(binding.phoneEtClear, binding.etLinkmanPhone, true);
        // In build codes 782 and 184 the map location row and detail block are hidden and a manual
        // address field is shown instead.
        if (AppConfig.buildCode == 782 || AppConfig.buildCode == 184) {
            binding.rlLoaciton.setVisibility(View.GONE);
            binding.rlLoacitonSd.setVisibility(View.VISIBLE);
            binding.detailAddressLl.setVisibility(View.GONE);
        } else {
            binding.rlLoaciton.setVisibility(View.VISIBLE);
            binding.rlLoacitonSd.setVisibility(View.GONE);
        }
        // These builds have no map picking, so the coordinates default to the platform's about
        // entity, which lets the non-zero coordinate check in saveAddress pass.
        if (AppConfig.buildCode == 782 || AppConfig.buildCode == 184) {
            AppAboutEntity entity = BaseApplication.getInstance().getHomeResult().getAbout();
            latitude = entity.latitude;
            longitude = entity.longitude;
        }
        // The server flag address_agree == 1 turns on the agreement row, and saveAddress then
        // requires the switch to be on.
        if (BaseApplication.getInstance().getHomeResult().getAbout().address_agree == 1) {
            binding.sensitiveLayout.setVisibility(View.VISIBLE);
            binding.rlSensitiveInfo.setVisibility(View.VISIBLE);
        } else {
            binding.sensitiveLayout.setVisibility(View.GONE);
            binding.rlSensitiveInfo.setVisibility(View.GONE);
        }
        SharedPreferences sp = mContext.getSharedPreferences("sensitive", Context.MODE_PRIVATE);
        // Restores the earlier agreement choice from the "sensitive" preferences file; any value
        // other than 1 leaves the switch off.
        int address_agree = sp.getInt("address_agree", 0);
        if (address_agree == 1) {
            binding.sensitiveSwitch.setOpened(true);
        } else {
            binding.sensitiveSwitch.setOpened(false);
        }
        // The listener commits each toggle by calling setOpened with the new state.
        binding.sensitiveSwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                binding.sensitiveSwitch.setOpened(true);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                binding.sensitiveSwitch.setOpened(false);
            }
        });
        int blue = getResources().getColor(R.color.blue_05);
        String sensitive_thirdhighlight = "地址用于您在使用APP需要填充地址时，可以快速选择填充，使用即同意<敏感信息说明>";
        SpannableString Spanstr = new SpannableString(sensitive_thirdhighlight);
        // Offsets 34 to 40 cover exactly the six characters inside the angle brackets (33
        // characters come before "<"), so any change to the sentence means recomputing both
        // ranges.
        Spanstr.setSpan(new ClickableSpan() {
            public void onClick(View widget) {
                // The dialog's result sets the agreement switch, on only for position 1.
                AddressAgreementDialog dialog = new AddressAgreementDialog(mContext, new AddressAgreementDialog.AgreementListener() {
                    @Override
                    public void onAgreementResult(int position) {
                        binding.sensitiveSwitch.setOpened(position == 1);
                    }
                });
                dialog.show();
            }

            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // The click span removes the link underline and sets its own colour to
                // transparent, while the separate foreground span over the same range supplies the
                // blue.
                ds.setColor(getResources().getColor(R.color.transparent));
                ds.setUnderlineText(false);
            }

        }, 34, 40, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        Spanstr.setSpan(new ForegroundColorSpan(blue), 34, 40, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.tvSensitiveInfo.setText(Spanstr);
        binding.tvSensitiveInfo.setMovementMethod(LinkMovementMethod.getInstance());
        // Hooks up the default-address switch; the click listeners below route to onClick.
        initDefaultSwitch();
        binding.rlLoaciton.setOnClickListener(this);
        binding.ivLocationIcon.setOnClickListener(this);
        binding.saveTv.setOnClickListener(this);
        binding.addressFlagLayout.setOnClickListener(this);
    }

    /**
     * In this class address is assigned only by saveAddress, so on first display it is null and
     * the switch starts off.
     */
    private void initDefaultSwitch() {
        if (address != null) {
            if (address.defaultFlag == 1) {
                binding.defaultAddressSwitch.toggleSwitch(true);
            } else {
                binding.defaultAddressSwitch.toggleSwitch(false);
            }
        } else {
            binding.defaultAddressSwitch.toggleSwitch(false);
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The check uses the result code, not the request code, so both pickers opened by
        // openLocationPicker must return result code 3010 with a MapPoiEntity under
        // "RESULT_DATA_ARGS".
        if (resultCode == 3010) {
            MapPoiEntity entity = (MapPoiEntity) data.getExtras().getSerializable("RESULT_DATA_ARGS");
            //经纬度
            latitude = "" + entity.getLat();
            longitude = "" + entity.getLng();

            //地址
            String addr = entity.getPoiname();
            binding.etAddress.setText(addr);
            binding.etDetailaddress.setText(entity.getDetailAddress());
            // Kept in the field as well as the view, though saveAddress reads the view text again
            // at save time.
            detailAddress = entity.getDetailAddress();
        }

    }

    @Override
    public void onBackPressed() {
        // Reads the same fields as saveAddress; the page closes directly only when all four are
        // empty, and any typed text brings up the discard confirmation.
        if (AppConfig.buildCode == 782 || AppConfig.buildCode == 184) {
            addressText = binding.etDetailaddressSd.getText().toString().trim();
        } else {
            addressText = binding.etAddress.getText().toString().trim();
        }
        detailAddress = binding.etDetailaddress.getText().toString().trim();
        contact = binding.etLinkman.getText().toString().trim();
        mobile = binding.etLinkmanPhone.getText().toString().trim();

        if (TextTimeUtils.isEmptyOrNull(addressText) && TextTimeUtils.isEmptyOrNull(detailAddress) &&
                TextTimeUtils.isEmptyOrNull(contact) && TextTimeUtils.isEmptyOrNull(mobile)) {
            super.onBackPressed();
            return;
        }
        showDiscardDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Both the row and its icon open the picker, and the out-of-range dialog reaches it
            // too through performClick on the row.
            case R.id.rl_loaciton:
            case R.id.iv_location_icon:
                openLocationPicker();
                break;
            case R.id.address_flag_layout:
                chooseAddressType();
                break;

            case R.id.save_tv:
                saveAddress();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The checks run in a fixed order and each failure shows one toast and stops: agreement switch
     * (when required), address, contact, phone presence, phone format, then coordinates; the
     * detail address is optional.
     */
    private void saveAddress() {
        if (BaseApplication.getInstance().getHomeResult().getAbout().address_agree == 1) {
            if (!binding.sensitiveSwitch.isOpened()) {
                //请先同意敏感信息说明
                AppToast.showShort(mContext, "请先同意敏感信息说明");
                return;
            }
        }
        if (AppConfig.buildCode == 782 || AppConfig.buildCode == 184) {
            addressText = binding.etDetailaddressSd.getText().toString().trim();
        } else {
            addressText = binding.etAddress.getText().toString().trim();
        }
        if (TextUtils.isEmpty(addressText)) {
            AppToast.showShort(mContext, OrderToasts.fillDeliveryAddress());
            return;
        }

        detailAddress = binding.etDetailaddress.getText().toString().trim();

        contact = binding.etLinkman.getText().toString().trim();
        if (TextUtils.isEmpty(contact)) {
            AppToast.showShort(mContext, OrderToasts.fillContactName());
            return;
        }

        mobile = binding.etLinkmanPhone.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            AppToast.showShort(mContext, OrderToasts.fillContactPhone());
            return;
        }

        if (!PhoneUtils.isAlwaysValidText(mobile)) {
            AppToast.showShort(mContext, CommonToasts.phoneInvalid());
            return;
        }

        // Coordinates must be present and non-zero; for example a latitude of "0.0" gives the
        // relocate hint.
        if (TextTimeUtils.isEmptyOrNull(longitude) || TextTimeUtils.isEmptyOrNull(latitude) ||
                Double.valueOf(longitude) == 0 || Double.valueOf(latitude) == 0) {
            AppToast.showShort(mContext, Messages.relocateHint());
            return;
        }

        //保存时根据店铺的配送区域或最大距离判断地址能否送达
        address = new TakeAwayAddressBean();
        address.address = addressText;
        address.contact = contact;
        address.mobile = mobile;
        address.latitude = latitude;
        address.longitude = longitude;
        address.detailaddr = detailAddress;
        address.defaultFlag = binding.defaultAddressSwitch.isOpened() ? 1 : 0;
        address.addressType = addressType;
        // With no shop there is no range check, and isuse keeps its default.
        if (outShop == null) {
            submit();
        } else {
            //是否在区域内 || 超出最大范围直接提示用户不能使用
            if (outShop.map != null && outShop.map.size() >= 1) {
                // When the shop defines delivery polygons, the point must lie in one of them;
                // otherwise the out-of-range dialog is shown at once and no distance is measured.
                LatLng point = new LatLng(Double.parseDouble(address.latitude), Double.parseDouble(address.longitude));
                TakeAwayOutShopBean.MapEntity mapEntity = RouteUtils.findContainingArea(outShop.map, point);
                if (mapEntity == null) {
                    address.isuse = false;
                    showOutOfRangeDialog();
                    return;
                } else {
                    address.mapEntity = mapEntity;
                    address.isuse = true;
                }
                // In polygon mode checkDistance never rejects by maxkm, because validateDistance
                // only applies maxkm when there are no areas; it fills in distance and submits.
                checkDistance(Double.parseDouble(outShop.latitude), Double.parseDouble(outShop.longitude), Double.parseDouble(address.latitude), Double.parseDouble(address.longitude));
            } else {
                checkDistance(Double.parseDouble(outShop.latitude), Double.parseDouble(outShop.longitude), Double.parseDouble(address.latitude), Double.parseDouble(address.longitude));
            }
        }
    }

    private void chooseAddressType() {
        // The view's tag holds the current selection; when it is null, the item whose type code
        // equals addressType is preselected.
        OMenuItem curTime = (OMenuItem) binding.addressFlagDesTv.getTag();
        List<OMenuItem> list = new ArrayList<>();
        String[] data = WorkplaceTypes.getWorkplaceTypeNames();
        int i = 0;
        for (String str : data) {
            OMenuItem item = new OMenuItem();
            // Menu ids are just the list indices as strings; the saved value is the type code
            // looked up by name.
            item.setId("" + i);
            item.setName(str);
            list.add(item);
            if (curTime == null && addressType == WorkplaceTypes.getWorkplaceTypeCode(item.getName())) {
                curTime = item;
            }
            i++;
        }
        MenuDialog menuDialog = new MenuDialog(mContext, list, curTime);
        menuDialog.show();
        menuDialog.setMenuItemListener(new MenuDialog.MenuItemListener() {
            @Override
            public void onTablewareBack(OMenuItem item) {
                binding.addressFlagDesTv.setTag(item);
                binding.addressFlagDesTv.setText(item.getName());
                // The tag is updated together with addressType so that reopening the menu
                // highlights this choice.
                addressType = WorkplaceTypes.getWorkplaceTypeCode(item.getName());
            }
        });
    }

    private void openLocationPicker() {
        // These build codes use the alternate map activity, centred on the last known location, or
        // on 0,0 when none is available.
        if (AppConfig.buildCode == 61 || AppConfig.buildCode == 337 || AppConfig.buildCode == 338 || AppConfig.buildCode == 157 || AppConfig.buildCode == 343) {
            LocationEntity loc = LocationUtils.getLastLocation();
            GLocationBBGMapActivity.start(TakeAwayAddAddressActivity.this, "" + (loc == null ? 0.00 : loc.getLat()), "" + (loc == null ? 0.00 : loc.getLng()), 3010);
        } else {
            MapPoiEntity obj = null;
            // When coordinates already exist, the current field texts are passed as the starting
            // place; otherwise the picker starts with null.
            if (!TextTimeUtils.isEmptyOrNull(latitude) && !TextTimeUtils.isEmptyOrNull(longitude)) {
                obj = new MapPoiEntity(Double.parseDouble(latitude), Double.parseDouble(longitude));
                obj.setDetailAddress(binding.etDetailaddress.getText().toString());
                obj.setAddress(binding.etAddress.getText().toString());
                obj.setPoiname(binding.etAddress.getText().toString());
            }
            LocationChooseActivity.start2(TakeAwayAddAddressActivity.this, obj, 3010, MapSelAddressType.TAKEAWAYORDER);
        }
    }

    /**
     * 判断计量方式：先按直线距离校验，再按路线距离校验配送范围
     */
    public void checkDistance(final double startLatitude, final double startLongitude, final double endLatitude, final double endLongitude) {
        showProgressDialog("计算距离中");
        // The straight-line distance is checked first, so an address beyond maxkm is rejected
        // without a route request; with isSubmit false, validateDistance only rejects and never
        // submits.
        double distance = AppHelper.calcDistanceKm(startLongitude, startLatitude, endLongitude, endLatitude);
        final double intDis = NumberFormats.roundUpFraction(distance);
        if (!validateDistance(intDis, false)) {
            cancelProgressDialog();
            return;
        }
        final LatLng startP = new LatLng(startLatitude, startLongitude);
        final LatLng endP = new LatLng(endLatitude, endLongitude);
        RouteUtils.RouteCallback callback = new RouteUtils.RouteCallback() {
            @Override
            public void onRouteResult(double dis, boolean congested, boolean ferry) {
                double rate = 0.0;
                if (BaseApplication.getInstance().getHomeResult().getAbout() != null && BaseApplication.getInstance().getHomeResult().getAbout().getDistance_rate() > 0) {
                    rate = BaseApplication.getInstance().getHomeResult().getAbout().getDistance_rate();
                }
                // When a positive distance_rate is set and the bicycling route is longer than
                // straight distance times rate, a walking route is tried instead, e.g. straight 2
                // km with rate 1.5 gives a 3 km limit, so a 4 km bicycling route triggers the
                // walking request.
                if (rate > 0 && intDis * BaseApplication.getInstance().getHomeResult().getAbout().getDistance_rate() < dis) {
                    //路线距离偏差过大，换一种路线重新计算
                    calcRouteDistance(startP, endP, intDis);
                } else {
                    cancelProgressDialog();
                    validateDistance(dis, true);
                }
            }

            @Override
            public void onError(int status, String message) {
                // When routing fails, the straight-line distance is used as the final distance.
                cancelProgressDialog();
                validateDistance(intDis, true);
            }
        };
        RouteUtils.measureBicycling(mContext, mapKey, mapSecret, startP, endP, callback);
    }

    /**
     * 路径规划（重新计算路线距离）
     */
    private void calcRouteDistance(final LatLng startPoint, final LatLng endPoint, final double disKm) {
        RouteUtils.RouteCallback callback = new RouteUtils.RouteCallback() {

            @Override
            public void onRouteResult(double dis, boolean congested, boolean ferry) {
                cancelProgressDialog();
                if (disKm * BaseApplication.getInstance().getHomeResult().getAbout().getDistance_rate() < dis) {
                    validateDistance(disKm, true);
                } else {
                    validateDistance(dis, true);
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                cancelProgressDialog();
                validateDistance(disKm, true);
            }

        };
        RouteUtils.measureWalking(mContext, mapKey, mapSecret, startPoint, endPoint, callback);

    }

    /**
     * Records the distance on address, and with no polygons rejects anything over maxkm, resetting
     * distance to 0 and marking the address unusable. With isSubmit false it only reports whether
     * the address passed; with true it submits, marking it usable only in the no-polygon case,
     * since saveAddress already set isuse for polygons.
     */
    public final boolean validateDistance(double disKm, boolean isSubmit) {
        address.distance = disKm;
        if (outShop.map == null || outShop.map.size() < 1) {
            //比较距离（超出最大范围直接不用设置了）
            if (disKm > outShop.maxkm) {
                address.distance = 0;
                address.isuse = false;
                showOutOfRangeDialog();
                return false;
            }
            if (!isSubmit) {
                return true;
            }
            address.isuse = true;
            submit();
        } else {
            if (!isSubmit) {
                return true;
            }
            submit();
        }
        return true;
    }

    //弹框提示
    private void showOutOfRangeDialog() {
        // The first callback saves the address anyway, with isuse still false; the second reopens
        // location picking through the location row's click listener.
        DialogHelper.Dialogs.showAddressSaveDialog(mContext, new VoidCallback() {

            @Override
            public void onCallBack() {
                submit();
            }
        }, new VoidCallback() {

            @Override
            public void onCallBack() {
                binding.rlLoaciton.performClick();
            }
        }).show();
    }

    @Override
    public void dispatchNetResponse(String errCode, int serviceCode, String resp, Object object) {
        super.dispatchNetResponse(errCode, serviceCode, resp, object);
        switch (serviceCode) {
            // 新增地址
            case 5637:
                cancelProgressDialog();
                // The "500" branch reads the "msg" field, which holds a nested JSON string
                // containing address_id, e.g. {"msg":"{\"address_id\":12}"} sets address_id to 12.
                if (errCode.equals("500")) {
                    try {
                        JSONObject jo = new JSONObject(resp);
                        String msg = jo.getString("msg");
                        jo = new JSONObject(msg);
                        int address_id = jo.getInt("address_id");
                        address.address_id = address_id;
                        // The new address goes out both as an EventBus event and as result 205
                        // with the "entity" extra, so listeners and the caller both receive it.
                        EventBus.getDefault().post(new AddressPair(1, null, address));
                        Intent intent = new Intent();
                        intent.putExtra("entity", address);
                        setResult(205, intent);

                        // When launched with 206 and the saved address is outside the delivery
                        // range, the address manager is opened with the shop so another address
                        // can be chosen, and this screen still finishes.
                        if (requestCode == 206) {
                            if (!address.isuse) {
                                //跳转到列表那里去指定地址
                                Intent intentManager = new Intent(this, TakeAwayAddressManagerActivity.class);
                                intentManager.putExtra("info", outShop);
                                startActivityForResult(intentManager, 501);
                            }
                        }

                        finish();
                    } catch (JSONException e) {
                        // A parse failure is only logged, so the page stays open with the progress
                        // dialog already dismissed.
                        Logger.logError(e.toString());
                    }
                } else if (errCode.equals("502")) {
                    //已存在相同地址
                    android.widget.Toast.makeText(this, "已存在相同的地址", android.widget.Toast.LENGTH_LONG).show();
                } else {
                    AppHelper.showToastOrFallback(this, Messages.operationFailed(), object);
                }
                break;
            // 常用手机号列表
            case 5680:
                cancelProgressDialog();
                if (errCode.equals("500")) {
                    if (object != null && object instanceof List) {
                        List data = (List) object;
                        // The fresh list is cached under the same key initData reads, then copied
                        // into phoneList in place so phoneAdapter shows it after
                        // notifyDataSetChanged.
                        mUserPreference.putObject(data, "APP_USER_PHONE_LIST_KEY");
                        phoneList.clear();
                        phoneList.addAll(data);
                        phoneAdapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    /**
     * Wires one field to its clear button: the button shows only while the field has text (and, on
     * focus change, only while focused), and pressing it empties the field, which hides it again
     * through afterTextChanged.
     */
    private void setupClearButton(ImageView delBtn, EditText editText, boolean filteNumber) {
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus && editText.getText().length() > 0) {
                    delBtn.setVisibility(View.VISIBLE);
                } else {
                    delBtn.setVisibility(View.GONE);
                }
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    delBtn.setVisibility(View.VISIBLE);
                    if (filteNumber) {
                        // Counts cached numbers that start with the trimmed input to size the
                        // dropdown, e.g. five matches for "138" is more than 3, so the height is
                        // fixed at 135dp, while three or fewer wrap their content.
                        if (editable.length() > 0 && phoneList != null && !phoneList.isEmpty()) {
                            filteredPhones.clear();
                            for (Object obj : phoneList) {
                                // Each cached entry is cast to String, so the cached list must
                                // hold only strings.
                                String temp = (String) obj;
                                if (!TextTimeUtils.isEmptyOrNull(temp)) {
                                    if (temp.startsWith(editable.toString().trim())) {
                                        filteredPhones.add(temp);
                                    }
                                }
                            }
                            if (filteredPhones.size() > 3) {
                                binding.etLinkmanPhone.setDropDownHeight(NavigationBarUtils.dpToPx(mContext, 135.0F));
                            } else {
                                binding.etLinkmanPhone.setDropDownHeight(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
                            }
                        }
                    }
                } else {
                    delBtn.setVisibility(View.GONE);
                }
            }
        });

        delBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editText.setText(null);
            }
        });
    }

    private void submit() {
        // The request is sent only after a logged-in user is available; the user's id and sex come
        // from that callback, not from loginUser.
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean user) {
                if (user != null && address != null) {
                    showProgressDialog(Messages.submittingData());
                    // The default flag sent comes from the switch state at submit time, not from
                    // address.defaultFlag.
                    TakeAwayRequestHelper.addOutAddress(TakeAwayAddAddressActivity.this, user.id,
                            address.contact, address.mobile, address.address, address.latitude, address.longitude, address.detailaddr, user.sex, addressType, binding.defaultAddressSwitch.isOpened() ? 1 : 0);
                }
            }
        });
    }

    /**
     * Confirming closes the page without saving; the second callback is null, so cancelling just
     * dismisses the dialog.
     */
    public void showDiscardDialog() {
        DialogHelper.Dialogs.showConfirmDialog(mContext, "确定要放弃修改吗？", new VoidCallback() {
            @Override
            public void onCallBack() {
                finish();
            }
        }, null).show();
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

}
