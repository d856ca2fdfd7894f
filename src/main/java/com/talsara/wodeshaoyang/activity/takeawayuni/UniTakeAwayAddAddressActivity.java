/*
 * Collects a new delivery address and returns it to the caller once the server has saved it. The
 * address is made of a map-picked place, a detail address, a contact name and a phone number.
 * initData reads the stored contact phones and also asks the server for a fresh list; the phone
 * field autocompletes from the same list object. The map picker reports back through
 * onActivityResult with result code 3010 and fills latitude and longitude. Saving checks the
 * fields, waits for login, then submits them. A successful 5637 reply builds a
 * UniTakeAwayAddressBean with the new id, sets result 205 and finishes.
 */
package com.talsara.wodeshaoyang.activity.takeawayuni;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.GLocationBBGMapActivity;
import com.talsara.wodeshaoyang.activity.LocationChooseActivity;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.ebusinessuni.UniLoginInfoBean;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.entity.MapPoiEntity;
import com.talsara.wodeshaoyang.data.helper.UniTakeAwayRequestHelper;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayAddressBean;
import com.talsara.wodeshaoyang.enums.MapSelAddressType;

import java.util.ArrayList;
import java.util.List;

import app.util.AppHelper;
import app.util.PhoneUtils;
import app.util.LocationUtils;
import app.util.ViewStyles;
import app.util.AppToast;

import org.json.JSONException;
import org.json.JSONObject;

import app.strings.CommonToasts;
import app.strings.OrderToasts;
import app.strings.Messages;

import app.util2.NavigationBarUtils;

import app.binding.AddAddressBinding4;

import app.config.AppConfig;

import app.util2.TextTimeUtils;

import app.callback.LoginCallback;

/**
 * 添加收货地址
 */
public class UniTakeAwayAddAddressActivity extends BaseTitleBarActivity2 implements View.OnClickListener {
    public AddAddressBinding4 binding;
    /**
     * Phone numbers offered by the autocomplete. It is read through mUserPreference under
     * "APP_USER_PHONE_LIST_KEY" and replaced by the server list from reply 5680.
     */
    public List phoneList;
    /**
     * Holds the stored phones that start with the typed text; here only its size is used, to set
     * the dropdown height.
     */
    public List filteredList;//过滤后的数组
    //选择列表适配器
    public ArrayAdapter phoneAdapter;
    public String contact;
    public String mobile;
    public String address;
    /**
     * Coordinates are kept as strings. They come from the map pick, or are fixed for some build
     * codes, and saving rejects empty or zero values.
     */
    public String latitude;
    public String longitude;
    public String detailAddress;
    public UniTakeAwayAddressBean addressBean;
    public LoginBean loginBean;

    public UniLoginInfoBean loginInfo;


    /**
     * 设置文本框点击删除样式
     */
    private void setClear(final ImageView imageView, final EditText editText, final boolean isSearch) {
        // The clear icon shows on focus only when the field already has text.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && editText.getText().length() > 0) {
                    imageView.setVisibility(View.VISIBLE);
                } else {
                    imageView.setVisibility(View.GONE);
                }
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Once text changes, the icon follows the text length whether or not the field has
                // focus.
                if (s.length() > 0) {
                    imageView.setVisibility(View.VISIBLE);
                    if (isSearch) {
                        if (s.length() > 0) {
                            if (phoneList != null && !phoneList.isEmpty()) {
                                final String temp = s.toString().trim();
                                // The filter is rebuilt on every change. For example, typing "138"
                                // against ["13800", "13912", "1385"] keeps 2 numbers, so the
                                // dropdown wraps its content. More than 3 matches cap the dropdown
                                // at 135 dp.
                                filteredList.clear();
                                for (Object item : phoneList) {
                                    String phone = (String) item;
                                    if (!TextTimeUtils.isEmptyOrNull(phone))
                                        if (phone.startsWith(temp)) {
                                            filteredList.add(phone);
                                        }
                                }

                                if (filteredList.size() > 3) {
                                    binding.etLinkmanPhone.setDropDownHeight(NavigationBarUtils.dpToPx(mContext, 135.0F));

                                } else {
                                    binding.etLinkmanPhone.setDropDownHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

                                }
                            }
                        }
                    }
                } else {
                    imageView.setVisibility(View.GONE);
                }
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the field triggers afterTextChanged, which hides the icon again.
                editText.setText(null);
            }
        });
    }

    @Override
    public void dispatchNetResponse(String url, int requestCode, String msg, Object data) {
        super.dispatchNetResponse(url, requestCode, msg, data);
        if (requestCode == 5637) {//添加物流地址成功返回
            cancelProgressDialog();
            // "500" in url is handled as success. Any other value toasts either the data or a
            // generic failure message.
            if (url.equals("500")) {
                try {
                    // The reply's "msg" field is itself a JSON string holding address_id, so it is
                    // parsed twice.
                    JSONObject obj = new JSONObject(msg);
                    String string = obj.getString("msg");
                    JSONObject jsonObject = new JSONObject(string);
                    int addressId = jsonObject.getInt("address_id");
                    addressBean = new UniTakeAwayAddressBean();
                    // The bean is built from the fields stored by the save click, not reread from
                    // the form.
                    addressBean.address = address;
                    addressBean.address_id = addressId;
                    addressBean.contact = contact;
                    addressBean.mobile = mobile;
                    addressBean.latitude = latitude;
                    addressBean.longitude = longitude;
                    addressBean.detailaddr = detailAddress;
                    Intent intent = new Intent();
                    intent.putExtra("entity", addressBean);
                    // The caller receives the new address as "entity" with result code 205.
                    setResult(205, intent);
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                AppHelper.showToastOrFallback(this, Messages.operationFailed(), data);
            }
        }
        if (requestCode == 5680) {
            // 获取联系人手机
            cancelProgressDialog();
            if (url.equals("500") && data != null && data instanceof List) {
                List list = (List) data;
                mUserPreference.D(list, "APP_USER_PHONE_LIST_KEY");
                // The list is cleared and refilled rather than replaced, because phoneAdapter
                // holds this same object.
                phoneList.clear();
                phoneList.addAll(list);
                phoneAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void setRootView() {
        binding = AddAddressBinding4.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    /**
     * 网络加载失败点击监听，有些界面不需要，可不实现
     */
    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void initData() {
        super.initData();
        filteredList = new ArrayList<>();
        phoneList = (List) mUserPreference.n("APP_USER_PHONE_LIST_KEY");
        // phoneAdapter is built over this object, so it must be non-null and must then only be
        // changed in place.
        if (phoneList == null) phoneList = new ArrayList();
        loginBean = (LoginBean) mUserPreference.n("APP_USER_KEY");
        loginInfo = BaseApplication.getInstance().getUniLoginInfo();
        // The reply comes back as request code 5680 in dispatchNetResponse.
        UniTakeAwayRequestHelper.getUserPhoneList(this, loginInfo.getId());
    }

    @Override
    public void initWidget() {
        setTitle("\u914d\u9001\u5730\u5740");
        phoneAdapter = new ArrayAdapter(mContext, R.layout.address_add_phone_item, phoneList);
        binding.etLinkmanPhone.setAdapter(phoneAdapter);
        ViewStyles.applyRoundedBackground(binding.saveTv);

        binding.detailAddressClear.setVisibility(View.GONE);
        binding.linkmanClear.setVisibility(View.GONE);
        binding.phoneClear.setVisibility(View.GONE);
        setClear(binding.detailAddressClear, binding.etDetailAddress, false);
        setClear(binding.linkmanClear, binding.etLinkman, false);
        setClear(binding.phoneClear, binding.etLinkmanPhone, true);
        // Builds 782 and 184 hide the map row and show a typed address row instead.
        if (AppConfig.buildCode == 782 || AppConfig.buildCode == 184) {
            binding.locationRl.setVisibility(View.GONE);
            binding.locationSdRl.setVisibility(View.VISIBLE);
        } else {
            binding.locationRl.setVisibility(View.VISIBLE);
            binding.locationSdRl.setVisibility(View.GONE);
        }
        // These builds never pick on the map, so fixed coordinates are set here; otherwise the
        // save check against empty or zero coordinates would always fail.
        if (AppConfig.buildCode == 782 || AppConfig.buildCode == 184) {
            latitude = "21.670868";
            longitude = "99.999146";
        }
        binding.locationRl.setOnClickListener(this);
        binding.locationIcon.setOnClickListener(this);
        binding.saveTv.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch is on resultCode, not requestCode, so any screen returning 3010 is read as a
        // map pick.
        switch (resultCode) {
            case 3010:
                //地图选点返回
                MapPoiEntity entity = (MapPoiEntity) data.getExtras().getSerializable("RESULT_DATA_ARGS");
                // Concatenating a number with "" turns it into its decimal string form.
                latitude = entity.getLat() + "";
                longitude = entity.getLng() + "";
                String poiname = entity.getPoiname();
                binding.etAddress.setText(poiname);
                binding.etDetailAddress.setText(entity.getDetailAddress());
                detailAddress = entity.getDetailAddress();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_loaciton:
            case R.id.iv_location_icon:
                // For these builds the map opens at the last known location, or at "0.0", "0.0"
                // when there is none. The local names hide the fields of the same names.
                if (AppConfig.buildCode == 61 || AppConfig.buildCode == 337 || AppConfig.buildCode == 338 || AppConfig.buildCode == 157 || AppConfig.buildCode == 343) {
                    LocationEntity location = LocationUtils.getLastLocation();
                    String latitude = location != null ? location.getLat() + "" : "0.0";
                    String longitude = location != null ? location.getLng() + "" : "0.0";
                    GLocationBBGMapActivity.start(this, latitude, longitude, 3010);
                }
                else {
                    MapPoiEntity mapPoiEntity = null;
                    // Otherwise the chooser reopens at the point picked before, prefilled with the
                    // current text. When nothing has been picked yet, a null entity is passed.
                    if (!TextTimeUtils.isEmptyOrNull(latitude) && !TextTimeUtils.isEmptyOrNull(longitude)) {
                        mapPoiEntity = new MapPoiEntity(Double.parseDouble(latitude), Double.parseDouble(longitude));
                        mapPoiEntity.setDetailAddress(binding.etDetailAddress.getText().toString());
                        mapPoiEntity.setAddress(binding.etAddress.getText().toString());
                        mapPoiEntity.setPoiname(binding.etAddress.getText().toString());
                    }
                    LocationChooseActivity.start2(UniTakeAwayAddAddressActivity.this, mapPoiEntity, 3010, MapSelAddressType.TAKEAWAYORDER);
                }
                break;
            // Checks run in this order: address, contact, empty phone, phone format, coordinates.
            // The first failure shows a toast and stops. The detail address is optional.
            case R.id.save_tv://保存地址
                if (AppConfig.buildCode == 782 || AppConfig.buildCode == 184) {
                    address = binding.etDetailAddressSd.getText().toString().trim();
                } else {
                    address = binding.etAddress.getText().toString().trim();
                }
                if (TextUtils.isEmpty(address)) {
                    AppToast.showShort(mContext, OrderToasts.fillDeliveryAddress());
                } else {
                    detailAddress = binding.etDetailAddress.getText().toString().trim();
                    contact = binding.etLinkman.getText().toString().trim();
                    if (TextUtils.isEmpty(contact)) {
                        AppToast.showShort(mContext, OrderToasts.fillContactName());
                    } else {
                        mobile = binding.etLinkmanPhone.getText().toString().trim();
                        if (TextUtils.isEmpty(mobile)) {
                            AppToast.showShort(mContext, OrderToasts.fillContactPhone());
                        } else if (!PhoneUtils.isAlwaysValidText(mobile)) {
                            AppToast.showShort(mContext, CommonToasts.phoneInvalid());
                        } else if (TextTimeUtils.isEmptyOrNull(longitude) || TextTimeUtils.isEmptyOrNull(latitude)
                                || Double.valueOf(longitude) == 0 || Double.valueOf(latitude) == 0) {
                            AppToast.showShort(mContext, Messages.relocateHint());
                        } else {
                            // Submission waits for the login callback and sends the id of the user
                            // it reports.
                            LoginActivity.loginWithListener(mContext, new LoginCallback() {

                                @Override
                                public void onLogin(LoginBean userInfo) {
                                    showProgressDialog(Messages.submittingData());
                                    // The success branch for request code 5637 reads the contact,
                                    // mobile, address and coordinate fields set above.
                                    UniTakeAwayRequestHelper.getOutAddressList(UniTakeAwayAddAddressActivity.this, userInfo.id, contact, mobile, address, latitude, longitude, detailAddress);
                                }
                            });
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
