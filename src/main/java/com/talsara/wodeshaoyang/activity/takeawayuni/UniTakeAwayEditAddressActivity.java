/*
 * Edits one saved delivery address. The screen is filled from an address bean passed in the
 * launching intent, and the user can pick a map location or type the fields, then save the changes
 * or delete the address through request-helper calls. Both save and delete first pass through a
 * login callback, then a second login step whose info is stored under "APP_UNI_USER_KEY" before
 * any request is sent. Responses come back through dispatchNetResponse keyed by request id. There,
 * a successful update or delete sets a result code that depends on the launch code and finishes
 * the screen.
 */
package com.talsara.wodeshaoyang.activity.takeawayuni;

import org.greenrobot.eventbus.EventBus;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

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

import app.binding.AddAddressBinding4;
import callback.LoginCallback;
import app.callback.UniLoginInfoCallback;
import app.callback.VoidCallback;
import app.config.AppConfig;
import app.dialog.DialogHelper;
import app.event.AddressChangeEvent;
import app.navigation.UniLoginHelper;
import app.strings.CommonToasts;
import app.strings.Messages;
import app.strings.OrderToasts;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.LocationUtils;
import util.PhoneUtils;
import app.util.ViewStyles;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 修改地址
 */
public class UniTakeAwayEditAddressActivity extends BaseTitleBarActivity2 {

    /**
     * Backs the phone field's suggestion drop-down and holds the same phoneList instance, so
     * clearing and refilling that list in dispatchNetResponse shows up after notifyDataSetChanged.
     */
    private ArrayAdapter<String> phoneAdapter;
    private List<String> phoneList;
    /**
     * Refilled with prefix matches on every phone edit; only its size is read, to choose the
     * drop-down height.
     */
    private List<String> filteredPhones;
    private String contact;
    private String mobile;
    private String address;
    private String detailAddress;
    /**
     * Coordinates are kept as strings, seeded from the bean and overwritten by the map picker;
     * save refuses empty or zero values.
     */
    private String latitude;
    private String longitude;
    /**
     * Launch mode read from the "code" extra. 208 changes focus handling on open, sends
     * changemobile as 1 on save and selects result code 208.
     */
    private int requestCode = 206;
    private UniTakeAwayAddressBean addressBean;
    private AddAddressBinding4 binding;
    private LoginBean loginUser;
    private UniLoginInfoBean loginInfo;
    /**
     * Passed unchanged as the last argument of the update request.
     */
    private int requestType;

    @Override
    public void initData() {
        super.initData();
        filteredPhones = new ArrayList<>();
        // The stored phone list may be absent; replacing null with an empty list lets the adapter
        // and the afterTextChanged filter use it without null checks.
        phoneList = (List<String>) mUserPreference.getObject("APP_USER_PHONE_LIST_KEY");
        if (phoneList == null) {
            phoneList = new ArrayList<>();
        }
        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        loginInfo = BaseApplication.getInstance().getUniLoginInfo();
        // Falls back to 206 when the extra is missing.
        requestCode = getIntent().getIntExtra("code", 206);
        // May be null; the form fill in initWidget is skipped in that case.
        addressBean = (UniTakeAwayAddressBean) getIntent().getSerializableExtra("entity");
    }

    @Override
    public void setRootView() {
        // Every view used later in this class is reached through this binding.
        binding = AddAddressBinding4.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }


    @Override
    public void initWidget() {
        setTitle("配送地址");

        phoneAdapter = new ArrayAdapter<>(mContext, R.layout.address_add_phone_item, phoneList);
        binding.etLinkmanPhone.setAdapter(phoneAdapter);
        ViewStyles.applyRoundedBackground(binding.saveTv);
        // Two build codes swap the map-picker row for a typed address field. The save branch reads
        // whichever field matches the same test, so both checks must change together.
        if (AppConfig.buildCode == 782 || AppConfig.buildCode == 184) {
            binding.locationRl.setVisibility(View.GONE);
            binding.locationSdRl.setVisibility(View.VISIBLE);
        } else {
            binding.locationRl.setVisibility(View.VISIBLE);
            binding.locationSdRl.setVisibility(View.GONE);
        }
        setRightTxt("删除");
        setmOnRightClickListener(new TitleRightClickListener() {
            @Override
            public void onClick(View v) {
                // Deleting requires a logged-in user: the login bean is kept, then the second
                // login resolves login info, which is saved before the confirmation dialog opens.
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        loginUser = loginBean;
                        UniLoginHelper.login(mContext, loginUser.mobile, new UniLoginInfoCallback() {
                            @Override
                            public void onLoginInfoLoaded(UniLoginInfoBean loginInfo) {
                                UniTakeAwayEditAddressActivity.this.loginInfo = loginInfo;
                                mUserPreference.saveObject(loginInfo, "APP_UNI_USER_KEY");
                                softHideDimmiss();
                                // The dialog is four fifths of the screen width, e.g. 1080 px
                                // gives 864 px; confirming shows progress and sends the delete,
                                // whose outcome arrives in dispatchNetResponse.
                                DialogHelper.showSimpleMessageDialog(UniTakeAwayEditAddressActivity.this,
                                        BaseApplication.screenWidth * 4 / 5, true, true, "",
                                        "是否删除该配送信息!", "确定", "取消", -1,
                                        -1, new VoidCallback() {
                                            @Override
                                            public void onCallBack() {
                                                showProgressDialog();
                                                // Uses the id from the login bean, and the address
                                                // id is turned into a string by concatenation.
                                                UniTakeAwayRequestHelper.deleteOutAddress(UniTakeAwayEditAddressActivity.this, loginUser.id,
                                                        addressBean.address_id + "");
                                            }
                                        }, null).show();
                            }
                        });

                    }
                });
            }
        });
        // Both address views get the same text because only one is visible per build. Copying the
        // coordinates lets a save without re-picking keep the old location.
        if (addressBean != null) {
            binding.etAddress.setText(addressBean.address);
            binding.etDetailAddressSd.setText(addressBean.address);
            binding.etLinkman.setText(addressBean.contact);
            binding.etLinkmanPhone.setText(addressBean.mobile);
            binding.etDetailAddress.setText(addressBean.detailaddr);
            latitude = addressBean.latitude;
            longitude = addressBean.longitude;
        }

        // In mode 208 the detail and contact fields start unfocusable in touch mode, so focus and
        // the keyboard land on the phone field. The first touch on either field re-enables focus,
        // and returning false lets normal touch handling still place the cursor.
        if (requestCode == 208 && addressBean != null) {
            binding.etDetailAddress.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    binding.etDetailAddress.setFocusableInTouchMode(true);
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
            // Puts the cursor after the existing phone text.
            binding.etLinkmanPhone.setSelection(binding.etLinkmanPhone.getText().length());
            binding.etDetailAddress.setFocusableInTouchMode(false);
            binding.etLinkman.setFocusableInTouchMode(false);
            binding.etLinkmanPhone.setFocusable(true);
            binding.etLinkmanPhone.setFocusableInTouchMode(true);
            binding.etLinkmanPhone.requestFocus();
            softShowDimmiss(binding.etLinkmanPhone);
        }
        // Only the phone field gets suggestion filtering, via isPhone true.
        setClear(binding.detailAddressClear, binding.etDetailAddress, false);
        setClear(binding.linkmanClear, binding.etLinkman, false);
        setClear(binding.phoneClear, binding.etLinkmanPhone, true);
        binding.locationRl.setOnClickListener(this);
        binding.locationIcon.setOnClickListener(this);
        binding.saveTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The row and its icon both open a picker with request code 3010, and onActivityResult
        // expects result code 3010 back.
        if (id == R.id.rl_loaciton || id == R.id.iv_location_icon) {
            MapPoiEntity customAddressData;
            // For these builds the picker opens at the last known location, passing the strings
            // "0.0" when none is available.
            if (AppConfig.buildCode == 61
                    || AppConfig.buildCode == 337
                    || AppConfig.buildCode == 338
                    || AppConfig.buildCode == 157
                    || AppConfig.buildCode == 343
            ) {
                String defLat = "0.0";
                String defLng = "0.0";
                LocationEntity locationEntity = LocationUtils.getLastLocation();
                if (locationEntity != null) {
                    defLat = String.valueOf(locationEntity.getLat());
                    defLng = String.valueOf(locationEntity.getLng());
                }
                GLocationBBGMapActivity.start(this, defLat, defLng, 3010);
            } else {
                // Other builds hand the picker the current point and the typed text only when both
                // coordinates are present; otherwise it gets null and starts without a preset.
                // parseDouble throws on non-numeric text.
                if (!TextTimeUtils.isEmptyOrNull(latitude) && !TextTimeUtils.isEmptyOrNull(longitude)) {
                    customAddressData = new MapPoiEntity(Double.parseDouble(latitude), Double.parseDouble(longitude));
                    customAddressData.setDetailAddress(binding.etDetailAddress.getText().toString());
                    customAddressData.setAddress(binding.etAddress.getText().toString());
                    customAddressData.setPoiname(binding.etAddress.getText().toString());
                } else {
                    customAddressData = null;
                }
                LocationChooseActivity.start2(this, customAddressData,
                        3010, MapSelAddressType.TAKEAWAYORDER);
            }
        } else if (id == R.id.save_tv) {
            softHideDimmiss();
            // The address source must match the visibility chosen in initWidget.
            if (AppConfig.buildCode == 782 || AppConfig.buildCode == 184) {
                address = binding.etDetailAddressSd.getText().toString().trim();
            } else {
                address = binding.etAddress.getText().toString().trim();
            }
            // Checks run in order: address, contact, empty phone, phone format, coordinates. The
            // first failure shows a toast and returns before any login or request, and the detail
            // address is never required.
            if (TextUtils.isEmpty(address)) {
                AppToast.showShort(mContext, Messages.fillDeliveryAddress());
                return;
            }

            detailAddress = binding.etDetailAddress.getText().toString().trim();
            contact = binding.etLinkman.getText().toString().trim();
            if (TextUtils.isEmpty(contact)) {
                AppToast.showShort(mContext, Messages.fillContactName());
                return;
            }
            mobile = binding.etLinkmanPhone.getText().toString().trim();
            if (TextUtils.isEmpty(mobile)) {
                AppToast.showShort(mContext, Messages.fillContactPhone());
                return;
            }
            if (!PhoneUtils.isAlwaysValidText(mobile)) {
                AppToast.showShort(mContext, CommonToasts.phoneInvalid());
                return;
            }
            // Short-circuiting means Double.valueOf runs only on non-empty strings, and it still
            // throws NumberFormatException on non-numeric text. A value such as "0.0" is treated
            // as having no location.
            if (TextTimeUtils.isEmptyOrNull(longitude)
                    || TextTimeUtils.isEmptyOrNull(latitude)
                    || Double.valueOf(longitude) == 0.0
                    || Double.valueOf(latitude) == 0.0
            ) {
                AppToast.showShort(mContext, OrderToasts.relocateHint());
                return;
            }
            // changemobile is 1 only in mode 208, and it is copied to an effectively final local
            // so the anonymous callback can capture it.
            int changemobile = 0;
            if (requestCode == 208) {
                changemobile = 1;
            }
            int finalChangemobile = changemobile;
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    loginUser = loginBean;
                    UniLoginHelper.login(mContext, loginUser.mobile, new UniLoginInfoCallback() {
                        @Override
                        public void onLoginInfoLoaded(UniLoginInfoBean loginInfo) {
                            UniTakeAwayEditAddressActivity.this.loginInfo = loginInfo;
                            mUserPreference.saveObject(loginInfo, "APP_UNI_USER_KEY");
                            showProgressDialog(OrderToasts.submittingData());
                            // Sends the field values captured during validation, not a re-read of
                            // the views, with the id from the freshly loaded login info.
                            UniTakeAwayRequestHelper.getOutChangeAddrees(UniTakeAwayEditAddressActivity.this, loginInfo.getId(),
                                    contact, mobile, addressBean.address_id + "", address, latitude, longitude,
                                    detailAddress, finalChangemobile, requestType);
                        }
                    });

                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches on resultCode rather than requestCode, so the picker must finish with result
        // 3010. data is dereferenced without a check. The detail text is kept in the field as
        // well, though save reads it again from the view.
        if (resultCode == 3010) {
            MapPoiEntity entity = (MapPoiEntity) data.getExtras()
                    .getSerializable("RESULT_DATA_ARGS");
            latitude = entity.getLat() + "";
            longitude = entity.getLng() + "";
            String name = entity.getPoiname();
            binding.etAddress.setText(name);
            String detailAddress = entity.getDetailAddress();
            binding.etDetailAddress.setText(detailAddress);
            this.detailAddress = detailAddress;
        }
    }


    /**
     * Wires a clear icon to a field. A focus change shows the icon only when the field is focused
     * and non-empty, while text edits show it whenever the text is non-empty, whatever the focus.
     */
    private void setClear(ImageView imgAddressClear, EditText editText, boolean isPhone) {
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && editText.getText().length() > 0) {
                    imgAddressClear.setVisibility(View.VISIBLE);
                } else {
                    imgAddressClear.setVisibility(View.GONE);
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
                if (s.length() > 0) {
                    imgAddressClear.setVisibility(View.VISIBLE);
                    if (isPhone && s.length() > 0 && phoneList != null && !phoneList.isEmpty()) {
                        filteredPhones.clear();
                        for (String phone : phoneList) {
                            // Prefix match against the trimmed input, e.g. typing "12" keeps "123"
                            // but drops "213"; null or empty stored entries are skipped.
                            if (!TextTimeUtils.isEmptyOrNull(phone) && phone.startsWith(s.toString().trim())) {
                                filteredPhones.add(phone);
                            }
                        }
                        // More than three matches caps the drop-down at 135 dp converted to
                        // pixels; three or fewer let it wrap its content.
                        if (filteredPhones.size() > 3) {
                            binding.etLinkmanPhone.setDropDownHeight(NavigationBarUtils.dpToPx(mContext, 135));
                        } else {
                            binding.etLinkmanPhone.setDropDownHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
                        }
                    }
                } else {
                    imgAddressClear.setVisibility(View.GONE);
                }
            }
        });

        imgAddressClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the text fires afterTextChanged, which hides this icon again.
                editText.setText(null);
            }
        });
    }


    @Override
    public void LoadingFarlureClickCallBack() {

    }


    @Override
    public void dispatchNetResponse(String status, int id, String resultInfo, Object result) {
        // Base handling runs first, then the per-request branches below.
        super.dispatchNetResponse(status, id, resultInfo, result);
        switch (id) {
            case 5680:
                cancelProgressDialog();
                // Each branch dismisses the progress dialog before checking status, and only "500"
                // takes the success path.
                if (status.equals("500")) {
                    // A List result replaces both the stored and the in-memory phone list. The
                    // list is changed in place because the adapter holds that instance, and the
                    // unchecked cast assumes string elements.
                    if (result != null && result instanceof List) {
                        List<String> changeedLst = (List<String>) result;
                        mUserPreference.saveObject(changeedLst, "APP_USER_PHONE_LIST_KEY");
                        phoneList.clear();
                        phoneList.addAll(changeedLst);
                        phoneAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case 5638:
                cancelProgressDialog();
                if (status.equals("500")) {
                    Intent intent = new Intent();
                    // The event carries a null bean with the old mobile and address id. Mode 208
                    // then returns result 208 with a null "entity" extra, and other modes return
                    // 207 with "isupdate" set.
                    EventBus.getDefault().post(new
                            AddressChangeEvent(null,
                            AddressChangeEvent.changeType, addressBean.mobile, addressBean.address_id));
                    if (requestCode == 208) {
                        addressBean = null;
                        intent.putExtra("entity", addressBean);
                        setResult(208, intent);
                    } else {
                        intent.putExtra("isupdate", true);
                        setResult(207, intent);
                    }
                    finish();
                } else {
                    AppHelper.showToastOrFallback(this, OrderToasts.operationFailed(), result);
                }
                break;

            case 5651:
                cancelProgressDialog();
                if (status.equals("500")) {
                    // The old mobile is read before the bean is overwritten so the event can carry
                    // it next to the new values; changemobile is reset to 0 on the returned bean.
                    String oldmobile = addressBean.mobile;
                    addressBean.contact = contact;
                    addressBean.mobile = mobile;
                    addressBean.address = address;
                    addressBean.detailaddr = detailAddress;
                    addressBean.latitude = latitude;
                    addressBean.longitude = longitude;
                    addressBean.changemobile = 0;
                    Intent intent = new Intent();
                    // Only mode 208 posts the event and returns the updated bean under result 208;
                    // other modes return 206 with "isupdate" set and post nothing.
                    if (requestCode == 208) {
                        EventBus.getDefault().post(new
                                AddressChangeEvent(addressBean,
                                AddressChangeEvent.changeType, oldmobile, addressBean.address_id));
                        intent.putExtra("entity", addressBean);
                        setResult(208, intent);
                    } else {
                        intent.putExtra("isupdate", true);
                        setResult(206, intent);
                    }
                    finish();
                } else {
                    AppHelper.showToastOrFallback(this, OrderToasts.operationFailed(), result);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
