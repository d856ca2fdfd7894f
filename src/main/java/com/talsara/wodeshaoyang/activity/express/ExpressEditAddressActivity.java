/*
 * Edits a saved delivery address. The form is prefilled from the "entity" extra, and the user can
 * pick a map location and an address type; after login the checked fields are sent.
 * validateAndSave copies the form into the public fields (address, contactName, mobile, latitude,
 * longitude, detailAddress, addressType, defaultFlag), and the success callback copies them back
 * into addressBean. dispatchNetResponse handles replies by flag, posts EventBus events and sets a
 * result code picked from requestCode, which comes from the "code" extra. Build codes 782 and 184
 * use an alternate address field, and another fixed set of build codes opens a different map
 * screen.
 */
package com.talsara.wodeshaoyang.activity.express;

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
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DialogHelper;
import app.util.LocationUtils;
import common.PhoneUtils;
import app.util.ViewStyles;
import app.config.AppConfig;
import dialog.AlertDialogUtil;
import app.display.WorkplaceTypes;
import app.event.AddressPair;
import app.event.MixedRecord;
import menu.MenuDialog;
import app.strings.CommonToasts;
import app.strings.Messages;
import app.strings.OrderToasts;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Title : 跑腿地址修改
 */
public class ExpressEditAddressActivity extends BaseTitleBarActivity2 {

    /**
     * Created in setRootView; every other method reaches the views through it.
     */
    public TakeawayAddAddressBinding binding;


    public LoginBean loginBean;
    public TakeAwayAddressBean addressBean;
    /**
     * Saved phone strings backing phoneAdapter; ArrayAdapter keeps this same list, so it must be
     * refilled in place rather than replaced.
     */
    public List phoneHistory;

    /**
     * Prefix matches of the typed phone text; only the dropdown height depends on it, since the
     * adapter stays bound to phoneHistory.
     */
    public List filteredPhones;
    /**
     * Overwritten in initData by the "code" extra; 208 selects the edit-result path, any other
     * value the 206/207 path.
     */
    public int requestCode = 206;
    public ArrayAdapter phoneAdapter;
    public String contactName;
    public String mobile;
    public String address;
    public String latitude;
    public String longitude;
    public int updateFlag;
    public String detailAddress;
    /**
     * Numeric type code; initWidget labels codes 1 to 4 and treats 0 as unset.
     */
    public int addressType;
    /**
     * Read from the switch at submit time (1 on, 0 off) and copied into addressBean on success.
     */
    public int defaultFlag = 0;

    private void setupDefaultSwitch() {
        // Only a bean whose defaultFlag is exactly 1 passes true to the switch; a missing bean or
        // any other flag passes false.
        if (addressBean != null) {//默认地址
            if (addressBean.defaultFlag == 1) {//默认地址
                binding.defaultAddressSwitch.e(true);
            } else {
                binding.defaultAddressSwitch.e(false);
            }
        } else {
            binding.defaultAddressSwitch.e(false);
        }

        // Each toggle request is applied straight away through setOpened with the requested state,
        // and submit reads the result back later.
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

    public static void startEdit(Activity mActivity, TakeAwayAddressBean entity, int requestCode) {
        Intent intent = new Intent(mActivity, ExpressEditAddressActivity.class);
        // The caller's code travels as the "code" extra and decides the result path, while the
        // launch itself always uses 208 as its request code.
        intent.putExtra("code", requestCode);
        intent.putExtra("entity", entity);
        mActivity.startActivityForResult(intent, 208);
    }

    private void showAddressTypeDialog() {
        // A tag holds the item picked earlier in this screen, so reopening the dialog keeps that
        // choice.
        OMenuItem previousSelect = (OMenuItem) binding.addressFlagDesTv.getTag();
        List<OMenuItem> menuList = new ArrayList<>();
        String[] names = WorkplaceTypes.getWorkplaceTypeNames();
        for (int i = 0; i < names.length; i++) {
            OMenuItem item = new OMenuItem();
            // Ids are list indexes as strings, so the third name gets id "2"; the stored type code
            // comes from the name instead.
            item.setId(i + "");
            item.setName(names[i]);
            menuList.add(item);
            // With no earlier pick, the preselected item is the first name whose code equals the
            // addressType loaded from the bean.
            if (previousSelect == null && addressType == WorkplaceTypes.getWorkplaceTypeCode(item.getName())) {
                previousSelect = item;
            }
        }
        MenuDialog menuDialog = new MenuDialog(mContext, menuList, previousSelect);
        menuDialog.show();
        menuDialog.setMenuItemListener(new MenuDialog.MenuItemListener() {
            @Override
            public void onTablewareBack(OMenuItem selectItem) {
                // Tag, label and addressType are updated together so the next dialog and the
                // submit both see the new choice.
                binding.addressFlagDesTv.setTag(selectItem);
                binding.addressFlagDesTv.setText(selectItem.getName());
                addressType = WorkplaceTypes.getWorkplaceTypeCode(selectItem.getName());
            }
        });
    }

    /**
     * 用户选择地理位置
     */
    private void chooseLocation() {
        int buildCode = AppConfig.buildCode;
        // These build codes open a map centred on the last known location, using 0.0 for both
        // coordinates when none is known.
        if (buildCode == 61 || buildCode == 337 || buildCode == 338 || buildCode == 157 || buildCode == 343) {
            LocationEntity locationEntity = LocationUtils.getLastLocation();
            GLocationBBGMapActivity.start(this, String.valueOf(locationEntity == null ? 0.0 : locationEntity.getLat()), String.valueOf(locationEntity == null ? 0.0 : locationEntity.getLng()), 3010);
        } else {
            MapPoiEntity mapPoiEntity = null;
            // The current spot is prefilled only when both coordinates are non-empty; otherwise
            // the chooser gets null.
            if (!TextTimeUtils.isEmptyOrNull(latitude) && !TextTimeUtils.isEmptyOrNull(longitude)) {
                mapPoiEntity = new MapPoiEntity(Double.parseDouble(latitude), Double.parseDouble(longitude));
                mapPoiEntity.setDetailAddress(binding.etDetailaddress.getText().toString());
                mapPoiEntity.setAddress(binding.etAddress.getText().toString());
                mapPoiEntity.setPoiname(binding.etAddress.getText().toString());
            }
            // Both pickers use 3010, and onActivityResult matches that value against the result
            // code.
            LocationChooseActivity.start2(this, mapPoiEntity, 3010, MapSelAddressType.TAKEAWAYORDER);
        }
    }

    /***
     * 编辑框文本清除
     * @param iv_clear
     * @param editText
     * @param hasPopup
     */
    private void setClear(final ImageView iv_clear, final EditText editText, final boolean hasPopup) {
        /*** 焦点改变事件*/
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The clear icon is shown only while the field has focus and holds text, and it is
                // always hidden on blur.
                if (hasFocus) {
                    if (editText.getText().length() <= 0) {
                        iv_clear.setVisibility(View.GONE);
                    } else {
                        iv_clear.setVisibility(View.VISIBLE);
                    }
                } else {
                    iv_clear.setVisibility(View.GONE);
                }
            }
        });

        /*** 编辑框内容监听*/
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text changes set icon visibility from length alone, whether or not the field has
                // focus.
                if (s.length() > 0) {
                    iv_clear.setVisibility(View.VISIBLE);
                    if (hasPopup) {
                        if (s.length() > 0) {
                            if (phoneHistory != null && !phoneHistory.isEmpty()) {
                                //过滤相应的列表数据
                                filteredPhones.clear();
                                for (String answer : (List<String>) phoneHistory) {
                                    if (!TextTimeUtils.isEmptyOrNull(answer) && answer.startsWith(s.toString().trim())) {
                                        filteredPhones.add(answer);
                                    }
                                }

                                if (filteredPhones.size() > 3) {
                                    binding.etLinkmanPhone.setDropDownHeight(NavigationBarUtils.dpToPx(mContext, 135.0F));//在重新计算下拉框高度
                                } else {
                                    binding.etLinkmanPhone.setDropDownHeight(ViewGroup.LayoutParams.WRAP_CONTENT);//重新计算下拉框高度
                                }
                            }
                        }
                    }
                } else {
                    iv_clear.setVisibility(View.GONE);
                }
            }
        });
        /*** 清除编辑框内容*/
        iv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing fires afterTextChanged with empty text, which hides the icon again.
                editText.setText(null);
            }
        });

    }

    private void submit() {
        LoginActivity.loginWithListener(mContext, new LoginCallback() {

            @Override
            public void onLogin(LoginBean loginBean) {
                // Nothing is sent if no address bean was passed in or the login callback yields no
                // bean.
                if (loginBean == null || null == addressBean) {
                    return;
                }
                ExpressEditAddressActivity.this.loginBean = loginBean;
                defaultFlag = binding.defaultAddressSwitch.c() ? 1 : 0;
                showProgressDialog(Messages.submittingData());
                // The constant 1 and the bean id as a string are passed along with the validated
                // fields from validateAndSave.
                ExpressHelper.addAddress(ExpressEditAddressActivity.this, loginBean.id, contactName, mobile,
                        address, latitude, longitude, detailAddress, 1, addressType,
                        defaultFlag, addressBean.id + "");

            }
        });
    }

    /**
     * 验证输入信息
     */
    public final void validateAndSave() {

        softHideDimmiss();
        int buildCode = AppConfig.buildCode;
        // Same build-code split as initWidget, which shows the alternate location row for 782 and
        // 184, so the value is read from whichever field is visible.
        if (buildCode == 782 || buildCode == 184) {
            address = binding.etDetailaddressSd.getText().toString().trim();
        } else {
            address = binding.etAddress.getText().toString().trim();
        }
        // The checks run in order: address, contact name, phone presence, phone format, then
        // coordinates. The first failure shows a toast and stops; detailAddress is optional.
        if (TextUtils.isEmpty(address)) {
            AppToast.showShort(mContext, OrderToasts.fillDeliveryAddress());
            return;
        }

        detailAddress = binding.etDetailaddress.getText().toString().trim();
        contactName = binding.etLinkman.getText().toString().trim();
        if (TextUtils.isEmpty(contactName)) {
            AppToast.showShort(mContext, OrderToasts.fillContactName());
            return;
        }
        mobile = binding.etLinkmanPhone.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            AppToast.showShort(mContext, OrderToasts.fillContactPhone());
            return;
        }
        //手机号码格式不正确
        if (!PhoneUtils.isAlwaysValidText(mobile)) {
            AppToast.showShort(mContext, CommonToasts.phoneInvalid());
            return;
        }

        // Empty coordinates, or ones that parse to exactly zero, are rejected. For example,
        // longitude "0.0" fails, while "0.0001" passes.
        if (TextTimeUtils.isEmptyOrNull(longitude) || TextTimeUtils.isEmptyOrNull(latitude) || Double.valueOf(longitude) == 0 || Double.valueOf(latitude) == 0) {
            AppToast.showShort(mContext, Messages.relocateHint());
            return;
        }


        updateFlag = 0;
        if (requestCode == 208) {
            updateFlag = 1;
        }
        submit();
    }

    /**
     * 显示是否放弃修改的弹出框
     */
    public void showDiscardDialog() {
        // The cancel button has no callback; only the confirm button closes the screen without
        // saving.
        DialogHelper.Dialogs.showRunErrandsDialog(mContext,
                "确定要放弃修改吗？", "取消", "确定",
                null, new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        finish();
                    }
                }).show();
    }

    // ======================================Override Methods==========================================================================
    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void dispatchNetResponse(String status, int flag, String errorCode, Object object) {
        // The base handler runs first, and then each branch below closes the progress dialog
        // before looking at the status; status "500" is the success case in every branch.
        super.dispatchNetResponse(status, flag, errorCode, object);
        switch (flag) {
            case 5638: {
                cancelProgressDialog();
                if (status.equals("500")) {
                    Intent intent = new Intent();
                    // These posts read addressBean.mobile and id, so they must run before the bean
                    // is cleared below.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new MixedRecord(null, MixedRecord.MODE_ONE, addressBean.mobile, addressBean.id));
                    org.greenrobot.eventbus.EventBus.getDefault().post(new AddressPair(2, null, addressBean));
                    if (requestCode == 208) {
                        // With code 208 the caller gets result 208 with a null entity; otherwise
                        // it gets result 207 with isupdate set.
                        addressBean = null;
                        intent.putExtra("entity", (Serializable) null);
                        setResult(208, intent);
                    } else {
                        intent.putExtra("isupdate", true);
                        setResult(207, intent);
                    }
                    finish();
                } else {
                    AppHelper.showToastOrFallback(this, Messages.operationFailed(), object);
                }
            }
            break;
            case 618513: {
                cancelProgressDialog();
                if (status.equals("500")) {
                    Intent intent = new Intent();
                    // The old number is kept first because the next lines overwrite it, and the
                    // edit event carries both old and new values.
                    String oldMobile = addressBean.mobile;
                    addressBean.contact = contactName;
                    addressBean.mobile = mobile;
                    addressBean.address = address;
                    addressBean.detailaddr = detailAddress;
                    addressBean.latitude = latitude;
                    addressBean.longitude = longitude;
                    // Every form value from validateAndSave is copied in, and changemobile is
                    // reset to 0.
                    addressBean.changemobile = 0;
                    addressBean.defaultFlag=defaultFlag;
                    addressBean.addressType=addressType;
                    // Code 208 returns result 208 with the updated bean; any other code returns
                    // 206 with isupdate and the bean. Both paths then post AddressPair 3.
                    if (requestCode == 208) { //修改
                        org.greenrobot.eventbus.EventBus.getDefault().post(new MixedRecord(addressBean, MixedRecord.MODE_ONE, oldMobile, addressBean.id));
                        intent.putExtra("entity", addressBean);
                        setResult(208, intent);
                    } else {
                        intent.putExtra("isupdate", true);
                        intent.putExtra("entity", addressBean);
                        setResult(206, intent);
                    }
                    org.greenrobot.eventbus.EventBus.getDefault().post(new AddressPair(3, null, addressBean));
                    finish();
                } else {
                    AppHelper.showToastOrFallback(this, Messages.operationFailed(), object);
                }
            }
            break;
            case 5680: {
                cancelProgressDialog();
                // The list is saved under the same key initData reads, and is copied into
                // phoneHistory in place so the adapter can refresh.
                if (status.equals("500") && object != null && object instanceof List<?>) {
                    List<String> phoneList = (List<String>) object;
                    mUserPreference.save(phoneList, "APP_USER_PHONE_LIST_KEY");
                    phoneHistory.clear();
                    phoneHistory.addAll(phoneList);
                    phoneAdapter.notifyDataSetChanged();
                }
            }
            break;
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Must exist before any typing, because the phone watcher clears and fills it.
        filteredPhones = new ArrayList();//手机号码过滤使用

        phoneHistory = (List<String>) mUserPreference.get("APP_USER_PHONE_LIST_KEY");
        // Never left null, because the adapter and the filter loop both use it directly.
        if (phoneHistory == null) {
            phoneHistory = new ArrayList<>();
        }
        loginBean = (LoginBean) mUserPreference.get("APP_USER_KEY");
        // Overrides the field default; a missing extra gives 206.
        requestCode = getIntent().getIntExtra("code", 206);
        addressBean = (TakeAwayAddressBean) getIntent().getSerializableExtra("entity");
    }

    @Override
    public void initWidget() {
        setTitle(getString(R.string.title_address_manager));
        // The adapter wraps the phoneHistory list itself, which is why the 5680 branch changes
        // that list in place.
        phoneAdapter = new ArrayAdapter(mContext, R.layout.address_add_phone_item, phoneHistory);
        binding.etLinkmanPhone.setAdapter(phoneAdapter);
        ViewStyles.applyRoundedBackground(binding.saveTv);
        int bulidCode = AppConfig.buildCode;
        if (bulidCode == 782 || bulidCode == 184) {
            binding.rlLoaciton.setVisibility(View.GONE);
            binding.rlLoacitonSd.setVisibility(View.VISIBLE);
        } else {
            binding.rlLoaciton.setVisibility(View.VISIBLE);
            binding.rlLoacitonSd.setVisibility(View.GONE);
        }
        setRightTxt("删除");
        // The delete button logs in, asks for confirmation in a dialog 4/5 of the screen wide, and
        // then sends a delete request with the bean id.
        setmOnRightClickListener(new TitleRightClickListener() {
            @Override
            public void onClick(View v) {
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        ExpressEditAddressActivity.this.loginBean = loginBean;
                        softHideDimmiss();
                        AlertDialogUtil.showSimpleMessageDialog(mContext,
                                BaseApplication.screenWidth * 4 / 5,
                                true, true, "", "是否删除该配送信息!", "确定", "取消",
                                -1, -1, new VoidCallback() {
                                    @Override
                                    public void onCallBack() {
                                        showProgressDialog();
                                        TakeAwayRequestHelper.deleteOutAddress(ExpressEditAddressActivity.this, ExpressEditAddressActivity.this.loginBean.id, addressBean.id + "");
                                    }
                                }, null).show();
                    }

                });
            }
        });
        setmOnLeftClickListener(new TitleLeftClickListener() {

            @Override
            public void onClick() {
                onBackPressed();
            }
        });
        if (addressBean != null) {
            binding.etAddress.setText(addressBean.address);
            // Both address fields are filled so the text appears whichever build layout is
            // visible.
            binding.etDetailaddressSd.setText(addressBean.address);
            binding.etLinkman.setText(addressBean.contact);
            binding.etLinkmanPhone.setText(addressBean.mobile);
            binding.etDetailaddress.setText(addressBean.detailaddr);
            latitude = addressBean.latitude;
            longitude = addressBean.longitude;
            addressType = addressBean.addressType;
            // Codes 1 to 4 get fixed labels; any other non-zero code leaves the label unchanged,
            // and 0 clears it.
            if (addressType != 0) {
                switch (addressType) {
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
            } else {
                binding.addressFlagDesTv.setText("");
            }
        }


        // Opened for editing with a bean: detail and contact fields cannot take focus until
        // touched, so focus and the keyboard go to the phone field with the cursor at the end.
        if (requestCode == 208 && addressBean != null) {
            binding.etDetailaddress.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Focus is re-enabled on the first touch; returning false lets the same touch
                    // continue normally.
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

        // These watchers are attached after the fields were filled above, so the prefilled text
        // does not show the clear icons.
        setClear(binding.detailaddressEtClear, binding.etDetailaddress, false);
        setClear(binding.linkmanEtClear, binding.etLinkman, false);
        setClear(binding.phoneEtClear, binding.etLinkmanPhone, true);

        setupDefaultSwitch();

        binding.rlLoaciton.setOnClickListener(this);
        binding.ivLocationIcon.setOnClickListener(this);
        binding.saveTv.setOnClickListener(this);
        binding.addressFlagLayout.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 3010 is accepted whatever request code was used. Coordinates become
        // decimal strings, and the edit texts get the POI name and detail.
        if (resultCode == 3010) {
            Bundle bundle = data.getExtras();
            MapPoiEntity mapPoiEntity = (MapPoiEntity) bundle.getSerializable("RESULT_DATA_ARGS");
            latitude = mapPoiEntity.getLat() + "";
            longitude = mapPoiEntity.getLng() + "";
            // This local shadows the address field, so the field is only updated from the edit
            // text in validateAndSave or onBackPressed.
            String address = mapPoiEntity.getPoiname();
            binding.etAddress.setText(address);
            binding.etDetailaddress.setText(mapPoiEntity.getDetailAddress());
            detailAddress = mapPoiEntity.getDetailAddress();
        }
    }

    @Override
    public void onBackPressed() {
        try {
            int bulidCode = AppConfig.buildCode;
            // Reads the fields the same way as validateAndSave.
            if (bulidCode == 782 || bulidCode == 184) {
                address = binding.etDetailaddressSd.getText().toString().trim();
            } else {
                address = binding.etAddress.getText().toString().trim();
            }
            detailAddress = binding.etDetailaddress.getText().toString().trim();
            contactName = binding.etLinkman.getText().toString().trim();
            mobile = binding.etLinkmanPhone.getText().toString().trim();
            if (addressBean != null) {
                // Only the address, detail, contact and mobile are compared; a new location, type
                // or default switch alone still exits without asking.
                if (!addressBean.address.equals(address) ||
                        !addressBean.detailaddr.equals(detailAddress) ||
                        !addressBean.contact.equals(contactName) ||
                        !addressBean.mobile.equals(mobile)) {
                    showDiscardDialog();
                } else {
                    super.onBackPressed();
                }
            } else {
                super.onBackPressed();
            }
        } catch (Exception e) {
            // Any exception from the comparison, such as a null field on the bean, falls back to
            // plain back navigation.
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The location row and icon share one handler; ids not listed here are ignored.
        if (id == R.id.rl_loaciton || id == R.id.iv_location_icon) {
            chooseLocation();
        } else if (id == R.id.save_tv) {
            validateAndSave();
        } else if (id == R.id.address_flag_layout) {
            showAddressTypeDialog();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setRootView() {
        binding = TakeawayAddAddressBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

}
