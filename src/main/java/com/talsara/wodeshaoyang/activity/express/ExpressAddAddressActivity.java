/*
 * Lets a user enter a new delivery address (map location, detail text, contact name and phone,
 * workplace type, default flag), checks it and sends it to the server after a login check. A
 * picked location comes back through onActivityResult under result code 3010 and fills latitude,
 * longitude and the address fields. saveAddress validates the fields in order, builds addressBean
 * and calls submit, which hands the bean to ExpressHelper.addAddress. Replies arrive in
 * dispatchNetResponse by request code: 5680 refreshes the phone suggestions, and 618513 either
 * finishes with the saved address, offers a resubmit with addressSource 1 on status "504", or
 * shows a failure toast. Builds with buildCode 782 or 184 take the address from a separate text
 * row and use fixed coordinates set in initWidget.
 */
package com.talsara.wodeshaoyang.activity.express;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;

import ch.ielse.view.SwitchView;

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
import com.talsara.wodeshaoyang.data.helper.ExpressHelper;
import com.talsara.wodeshaoyang.data.helper.TakeAwayRequestHelper;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayAddressBean;
import com.talsara.wodeshaoyang.enums.MapSelAddressType;

import app.binding.TakeawayAddAddressBinding;
import app.callback.LoginCallback;
import app.callback.VoidCallback;
import app.config.AppConfig;
import app.dialog.MenuDialog;
import app.display.WorkplaceTypes;
import app.event.AddressPair;
import app.strings.CommonToasts;
import app.strings.Messages;
import app.strings.OrderToasts;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DialogHelper;
import app.util.LocationUtils;
import app.util.PhoneUtils;
import app.util.StringFormatter;
import app.util.ViewStyles;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class ExpressAddAddressActivity extends BaseTitleBarActivity2 {

    public TakeawayAddAddressBinding binding;

    //后台用到的地址字段
    public String address; //联系人地址
    /**
     * Kept as strings and filled either from the picked location in onActivityResult or from the
     * fixed values in initWidget; saveAddress rejects them when empty or numerically zero.
     */
    public String longitude; //经纬度
    public String latitude; //经纬度
    public String mobile; //联系人联系号码
    public String detailAddress; //详细地址
    public String contact; //联系人名称
    /**
     * Written only by saveAddress, from the switch state at save time.
     */
    public int defaultFlag = 0; //是否设置成默认 0 否 1 是
    /**
     * Reset to 0 whenever a location is picked, and set to 1 only when the user accepts the dialog
     * shown for a "504" reply before resubmitting.
     */
    public int addressSource = 0; // 0本网点  1代理站
    /**
     * Workplace type code chosen in showAddressTypeDialog; it stays 0 until the user picks a type,
     * and submit sends this field rather than the bean's copy.
     */
    public int addressType;
    public LoginBean loginBean;
    /**
     * Read from the "code" extra, 0 when absent; a value of 206 makes a successful save also open
     * the address manager.
     */
    public int requestCode;
    /**
     * Null until saveAddress builds it, and submit does nothing while it is null; each save
     * replaces it with a fresh bean.
     */
    public TakeAwayAddressBean addressBean;
    public ArrayAdapter phoneAdapter;
    /**
     * Backs phoneAdapter directly, so it is changed in place and never reassigned after
     * initWidget.
     */
    public List<String> phoneList;
    /**
     * Holds the phone entries that match the typed prefix; in this class it only decides the
     * dropdown height, while the adapter shows phoneList.
     */
    public List<String> suggestions; //查找联系人

    /**
     * The request code is sent both as the "code" extra and as the activity request code, so the
     * screen can branch on it after a save.
     */
    public static void startForResult(Activity context, int requestCode) {
        Intent intent = new Intent(context, ExpressAddAddressActivity.class);
        intent.putExtra("code", requestCode);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public void setRootView() {
        binding = TakeawayAddAddressBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Tapping the location row or its icon opens the same picker.
        if (id == R.id.rl_loaciton || id == R.id.iv_location_icon) {
            openLocationPicker();
        } else if (id == R.id.save_tv) {
            saveAddress();
        } else if (id == R.id.address_flag_layout) {
            showAddressTypeDialog();
        }
    }

    //打开位置选择页面
    public final void openLocationPicker() {
        // These build codes open the map screen centred on the last known position, or at 0.0, 0.0
        // when no position is known.
        int flavor = AppConfig.buildCode;
        if (flavor == 61 || flavor == 337 || flavor == 338 || flavor == 157 || flavor == 343) {

            LocationEntity currentLocation = LocationUtils.getLastLocation();
            double lat = currentLocation == null ? 0.0 : currentLocation.getLat();
            double lng = currentLocation == null ? 0.0 : currentLocation.getLng();
            GLocationBBGMapActivity.start(this, String.valueOf(lat), String.valueOf(lng), 3010);
        } else {
            MapPoiEntity poiEntity = null;
            // The chooser is prefilled only when both coordinates are set; otherwise it receives a
            // null entity and starts blank.
            if (!TextTimeUtils.isEmptyOrNull(latitude) && !TextTimeUtils.isEmptyOrNull(longitude)) {
                poiEntity = new MapPoiEntity(Double.parseDouble(latitude), Double.parseDouble(longitude));
                poiEntity.setDetailAddress(binding.etDetailaddress.getText().toString());
                poiEntity.setAddress(binding.etAddress.getText().toString());
                poiEntity.setPoiname(binding.etAddress.getText().toString());
            }
            // Both branches use 3010, the same code that onActivityResult checks as the result
            // code.
            LocationChooseActivity.start2(this, poiEntity, 3010, MapSelAddressType.TAKEAWAYORDER);
        }
    }

    @Override
    public void onBackPressed() {
        //判断是否修改了
        int flavor = AppConfig.buildCode;
        // The address is read from the same field that saveAddress uses for this build, so
        // "changed" means the same thing in both places.
        if (flavor == 782 || flavor == 184) {
            address = binding.etDetailaddressSd.getText().toString().trim();
        } else {
            address = binding.etAddress.getText().toString().trim();
        }

        detailAddress = binding.etDetailaddress.getText().toString().trim();
        contact = binding.etLinkman.getText().toString().trim();
        mobile = binding.etLinkmanPhone.getText().toString().trim();

        // Leaves directly only when all four texts are empty after trimming; for example, typing
        // just a contact name leads to the discard dialog. The type and default switch are not
        // considered.
        boolean empty = TextTimeUtils.isEmptyOrNull(address)
                && TextTimeUtils.isEmptyOrNull(detailAddress)
                && TextTimeUtils.isEmptyOrNull(contact)
                && TextTimeUtils.isEmptyOrNull(mobile);
        if (empty) {
            super.onBackPressed();
        } else {
            confirmDiscard();
        }
    }

    /*
     * 确定要放弃修改？
     */
    public void confirmDiscard() {
        // The callback finishes without setting a result, so the typed values are dropped.
        DialogHelper.Dialogs.showRunErrandsDialog(mContext, "确定要放弃修改吗？", "取消", "确定", null, new VoidCallback() {
            @Override
            public void onCallBack() {
                finish();
            }
        }).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    //EditText框清空数据
    private void setClear(ImageView iv, EditText editText, boolean showList) {
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    if (editText.getText().length() > 0) {
                        iv.setVisibility(View.VISIBLE);
                    } else {
                        iv.setVisibility(View.GONE);
                    }
                } else {
                    iv.setVisibility(View.GONE);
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
                // Clearing through the icon sets the text to null, which lands in the else branch
                // and hides the icon again.
                if (editable.length() > 0) {
                    iv.setVisibility(View.VISIBLE);
                    if (showList && editable.length() > 0) {
                        // With no cached phone numbers, the filtering and the dropdown height
                        // change are skipped altogether.
                        if (phoneList != null && !phoneList.isEmpty()) {
                            suggestions.clear();
                            for (String item : phoneList) {
                                // Blank entries are skipped, and matching is a plain prefix test
                                // against the trimmed input; with ["13800", "13900"] and input
                                // "138", only "13800" matches.
                                if (!TextTimeUtils.isEmptyOrNull(item) && item.startsWith(editable.toString().trim())) {
                                    suggestions.add(item);
                                }
                            }
                            //更改AutoCompleteTextView隐藏布局高度
                            if (suggestions.size() > 3) {
                                binding.etLinkmanPhone.setDropDownHeight(NavigationBarUtils.dpToPx(mContext, 45 * 3));
                            } else {
                                binding.etLinkmanPhone.setDropDownHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                            }
                        }
                    }
                } else {
                    iv.setVisibility(View.GONE);
                }
            }
        });

        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editText.setText(null);
            }
        });
    }

    //提交
    private void submit() {
        // Runs only after the login check yields a user, and then only if saveAddress has built
        // addressBean. addressSource and addressType come from the fields and the default flag
        // from the switch at call time, so a resubmit after a "504" reply carries addressSource 1.
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean bean) {
                if (bean != null) {
                    if (addressBean != null) {
                        showProgressDialog(Messages.submittingData());
                        ExpressHelper.addAddress(ExpressAddAddressActivity.this, bean.id, addressBean.contact, addressBean.mobile, addressBean.address, addressBean.latitude, addressBean.longitude, addressBean.detailaddr, addressSource, addressType, binding.defaultAddressSwitch.c() ? 1 : 0, "0");
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        requestCode = getIntent().getIntExtra("code", 0);

        suggestions = new ArrayList<>();
        // Starts from the cached list so suggestions work before the server reply; an empty list
        // replaces a missing one so the adapter always has a list.
        phoneList = (List<String>) mUserPreference.getObject("APP_USER_PHONE_LIST_KEY");
        if (phoneList == null) {
            phoneList = new ArrayList<>();
        }
        loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        // Asks for the server's phone list; the reply under request code 5680 replaces the cached
        // one.
        TakeAwayRequestHelper.getUserPhoneList(this, loginBean.id);
        // The title-bar back button goes through onBackPressed, so the discard check applies there
        // too.
        setmOnLeftClickListener(new TitleLeftClickListener() {
            @Override
            public void onClick() {
                onBackPressed();
            }
        });
    }

    @Override
    public void initWidget() {
        setTitle(getString(R.string.title_address_manager));
        // Needs phoneList already assigned by initData; later in-place changes show up after
        // notifyDataSetChanged.
        phoneAdapter = new ArrayAdapter(mContext, R.layout.address_add_phone_item, phoneList);
        binding.etLinkmanPhone.setAdapter(phoneAdapter);
        ViewStyles.applyRoundedBackground(binding.saveTv);

        // Clear icons start hidden until focus or text reveals them.
        binding.detailaddressEtClear.setVisibility(View.GONE);
        binding.linkmanEtClear.setVisibility(View.GONE);
        binding.phoneEtClear.setVisibility(View.GONE);

        setClear(binding.detailaddressEtClear, binding.etDetailaddress, false);
        setClear(binding.linkmanEtClear, binding.etLinkman, false);
        // Only the phone field gets prefix suggestions.
        setClear(binding.phoneEtClear, binding.etLinkmanPhone, true);

        int flavor = AppConfig.buildCode;
        // These builds hide the map row and show the alternate row, whose text field saveAddress
        // and onBackPressed read as the address.
        if (flavor == 782 || flavor == 184) {
            binding.rlLoaciton.setVisibility(View.GONE);
            binding.rlLoacitonSd.setVisibility(View.VISIBLE);
        } else {
            binding.rlLoaciton.setVisibility(View.VISIBLE);
            binding.rlLoacitonSd.setVisibility(View.GONE);
        }

        // With the map row hidden, these fixed coordinates let the coordinate check in saveAddress
        // pass without a pick.
        if (AppConfig.buildCode == 782 || AppConfig.buildCode == 184) {
            //固定经纬度
            latitude = "21.670868";
            longitude = "99.999146";
        }

        bindDefaultSwitch();

        // All four views route to this activity's onClick.
        binding.rlLoaciton.setOnClickListener(this);
        binding.ivLocationIcon.setOnClickListener(this);
        binding.saveTv.setOnClickListener(this);
        binding.addressFlagLayout.setOnClickListener(this);
    }

    /**
     * Sets the starting state from addressBean.defaultFlag (1 means on) or off when there is no
     * bean. The listener applies each toggle with setOpened, so the state read at save time
     * follows the user's last toggle.
     */
    public final void bindDefaultSwitch() {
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Compares the result code, not the request code, with 3010, and expects the picked
        // location under "RESULT_DATA_ARGS".
        if (resultCode == 3010) {
            MapPoiEntity poiEntity = (MapPoiEntity) data.getExtras().getSerializable("RESULT_DATA_ARGS");
            // Coordinates become strings by concatenation; a latitude of 21.5 is stored as "21.5".
            this.latitude = poiEntity.getLat() + "";
            this.longitude = poiEntity.getLng() + "";
            String poiName = poiEntity.getPoiname();
            binding.etAddress.setText(poiName);
            binding.etDetailaddress.setText(poiEntity.getDetailAddress());
            this.detailAddress = poiEntity.getDetailAddress();
            addressSource = 0;   //本区域获取经纬度地址
        }
    }

    /*
 * 保存地址
 */
    public final void saveAddress() {
        // Checks in this order and stops at the first failure with a toast: address, contact,
        // phone presence, phone format, then coordinates. The detail text may be empty.
        int flavor = AppConfig.buildCode;
        if (flavor == 782 || flavor == 184) {
            address = binding.etDetailaddressSd.getText().toString().trim();
        } else {
            address = binding.etAddress.getText().toString().trim();
        }

        if (TextUtils.isEmpty(address)) {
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

        // A picker result of "0.0" parses to 0 and is rejected the same way as an empty value,
        // asking the user to locate again.
        if (TextTimeUtils.isEmptyOrNull(longitude) || TextTimeUtils.isEmptyOrNull(latitude)
                || Double.valueOf(longitude) == 0 || Double.valueOf(latitude) == 0) {
            AppToast.showShort(mContext, Messages.relocateHint());
            return;
        }

        addressBean = new TakeAwayAddressBean();
        addressBean.address = address;
        addressBean.contact = contact;
        addressBean.mobile = mobile;
        addressBean.latitude = latitude;
        addressBean.longitude = longitude;
        addressBean.detailaddr = detailAddress;
        // The chained assignment keeps the field and the bean's flag the same.
        addressBean.defaultFlag = defaultFlag = binding.defaultAddressSwitch.c() ? 1 : 0;
        addressBean.addressType = addressType;

        //到服务器校验地址是否处于配置范围
        submit();
    }

    @Override
    public void dispatchNetResponse(String url, int requestCode, String info, Object data) {
        super.dispatchNetResponse(url, requestCode, info, data);
        // The url argument carries the status compared here: "500" is handled as success and "504"
        // as the no-service case.
        switch (requestCode) {
            case 5680:
                {
            cancelProgressDialog();
            if (url.equals("500")) {
                if (data != null && data instanceof List) {
                    List<String> list = (List<String>) data;
                    mUserPreference.putObject(list, "APP_USER_PHONE_LIST_KEY");
                    // The list is cleared and refilled in place because the adapter holds this
                    // same list object.
                    phoneList.clear();
                    phoneList.addAll(list);
                    phoneAdapter.notifyDataSetChanged();
                }
            }
        }
        break;
            case 618513: {
            cancelProgressDialog();
            if (url.equals("500")) {
                //保存成功
                try {
                    // The "msg" value is itself a JSON string holding address_id; for example,
                    // {"msg":"{\"address_id\":12}"} gives 12, which is stored in both address_id
                    // and id.
                    JSONObject jsonObject = new JSONObject(info);
                    String msg = jsonObject.getString("msg");
                    JSONObject o2 = new JSONObject(msg);
                    int address_id = o2.getInt("address_id");
                    addressBean.address_id = address_id;
                    addressBean.id = address_id;

                    //保存成功
                    EventBus.getDefault().post(new AddressPair(1, null, addressBean));

                    Intent intent = new Intent();
                    intent.putExtra("entity", addressBean);
                    // The caller receives result 205 with the saved bean under "entity".
                    setResult(205, intent);
                    // When opened with request code 206 and the bean's isuse is false, the address
                    // manager is opened before this screen finishes.
                    if (this.requestCode == 206 && !addressBean.isuse) {
                        Intent intent1 = new Intent(this, ExpressAddressManagerActivity.class);
                        startActivityForResult(intent1, 501);
                    }

                    finish();
                } catch (JSONException e) {
                    // On a parse failure the error is only logged, and the screen stays open with
                    // the progress dialog already closed.
                    Logger.logError(e.toString());
                }
            } else if (url.equals("504")) {
                // The service phone comes from the app's home result and stays empty when that or
                // its about section is missing.
                String tel = "";
                if (BaseApplication.getInstance().getHomeResult() != null && BaseApplication.getInstance().getHomeResult().getAbout() != null) {
                    tel = BaseApplication.getInstance().getHomeResult().getAbout().phone;
                }
                String tip = "该地址区域暂未代理站长，未开通配送服务，申请开通可以联系" + tel;
                int blueColor = mContext.getResources().getColor(R.color.blue_05);
                SpannableString spannableString = new SpannableString(tip);
                // The tip ends with the phone number, so the span from its index to the end
                // colours just the number.
                spannableString.setSpan(new ForegroundColorSpan(blueColor), tip.indexOf(tel), tip.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        if (BaseApplication.getInstance().getHomeResult() != null && BaseApplication.getInstance().getHomeResult().getAbout() != null) {
                            // Re-reads the phone at tap time instead of using the captured tel.
                            dialPhone(BaseApplication.getInstance().getHomeResult().getAbout().phone);
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // Keeps the number blue with no underline after the clickable span's
                        // default styling.
                        ds.setColor(mContext.getResources().getColor(R.color.blue_05));
                        ds.setUnderlineText(false);    //设置没有点击下划线
                    }
                };
                spannableString.setSpan(clickableSpan, tip.indexOf(tel), tip.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                DialogHelper.Dialogs.showKeepAddressDialog(mContext, spannableString, new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        // Accepting marks the address as coming from an agent station and
                        // resubmits the same bean.
                        addressSource = 1;
                        ExpressAddAddressActivity.this.submit();
                    }
                });
            } else {
                AppHelper.showToastOrFallback(ExpressAddAddressActivity.this, Messages.operationFailed(), data);
            }
        }
        break;
        }
    }

    private void dialPhone(String phone) {
        String telStr = StringFormatter.getPhoneCallText(mContext, phone);
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(telStr));
        // NEW_TASK is set because the dial intent is started through mContext.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    public final void showAddressTypeDialog() {
        // The previously picked item is kept as the view's tag; without it, the item whose type
        // code equals addressType is preselected.
        OMenuItem initialSelectedItem = (OMenuItem) binding.addressFlagDesTv.getTag();
        int selectedTypeFromBinding = addressType;
        List<OMenuItem> flagItems = new ArrayList<>();
        String[] typeNames = WorkplaceTypes.getWorkplaceTypeNames();

        for (int i = 0; i < typeNames.length; i++) {
            OMenuItem menuItem = new OMenuItem();
            // Item ids are list indexes, while type codes come from WorkplaceTypes by name.
            menuItem.setId("" + i);
            menuItem.setName(typeNames[i]);
            flagItems.add(menuItem);

            if (initialSelectedItem == null) {
                int typeCode = WorkplaceTypes.getWorkplaceTypeCode(menuItem.getName());
                if (selectedTypeFromBinding == typeCode) {
                    initialSelectedItem = menuItem;
                }
            }
        }
        MenuDialog menuDialog = new MenuDialog(mContext, flagItems, initialSelectedItem);
        menuDialog.show();
        menuDialog.setOnMenuItemListener(new MenuDialog.MenuItemListener() {
            @Override
            public void onTablewareBack(OMenuItem oMenuItem) {
                binding.addressFlagDesTv.setTag(oMenuItem);
                binding.addressFlagDesTv.setText(oMenuItem.getName());
                int newTypeCode = WorkplaceTypes.getWorkplaceTypeCode(oMenuItem.getName());
                // The name is mapped back to its code, and submit sends that code as the address
                // type.
                addressType = newTypeCode;
            }
        });
    }

}
