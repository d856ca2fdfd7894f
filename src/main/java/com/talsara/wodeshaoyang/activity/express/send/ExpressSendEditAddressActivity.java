/*
 * Edits an existing express-send address and sends the change to the server. initData reads the
 * saved phone list, the stored user, the "code", "entity" and "type" extras, and initWidget fills
 * the form from the bean and wires the clear icons, phone autocomplete, default switch, delete
 * action and click targets. Saving validates the form into fields, then submit waits for a login
 * and sends the edit through ExpressHelper. Replies arrive in dispatchNetResponse, which updates
 * or drops addressBean, posts EventBus events, sets a result for the caller and finishes. The
 * request code (208, or the default 206) decides which result code and extras the caller receives.
 */
package com.talsara.wodeshaoyang.activity.express.send;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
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
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayAddressBean;
import com.talsara.wodeshaoyang.enums.MapSelAddressType;

import dialog.DialogHelper;
import app.callback.LoginCallback;
import app.callback.VoidCallback;
import app.config.AppConfig;
import app.binding.ExpressSendAddContactBinding;
import app.display.WorkplaceTypes;
import app.event.AddressPair;
import app.event.MixedRecord;
import app.strings.CommonToasts;
import app.strings.Messages;
import app.strings.OrderToasts;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.Dialogs;
import app.util.LocationUtils;
import util.PhoneUtils;
import app.util.ViewStyles;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import menu.MenuDialog;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ExpressSendEditAddressActivity extends BaseTitleBarActivity2 {

    /**
     * Overwritten in initData from the "code" extra, defaulting to 206. The value 208 changes the
     * result codes and extras that dispatchNetResponse returns, and the focus setup in initWidget.
     */
    public int requestCode = 206;
    /**
     * Address being edited, read from the "entity" extra. submit sends nothing while it is null,
     * and the success handlers either write the form values into it or set it to null before
     * returning a result.
     */
    public TakeAwayAddressBean addressBean;
    public String detailAddress;
    public String address;
    public String contact;
    public String mobile;
    public String latitude;
    public String longitude;
    /**
     * 1 when the default switch was on at the last save, else 0. It is copied into addressBean
     * only by the update handlers.
     */
    public int defaultFlag = 0;
    public int submitType;
    public ExpressSendAddContactBinding binding;
    public LoginBean loginBean;
    /**
     * Numeric workplace type. It is loaded from addressBean, replaced through
     * WorkplaceTypes.getWorkplaceTypeCode when the user picks from the type dialog, and written
     * back to the bean on a successful update.
     */
    public int addressType;
    public int type;
    /**
     * Backing list of the phone autocomplete adapter, loaded from APP_USER_PHONE_LIST_KEY in
     * initData. The 5680 reply refills it in place, so the adapter keeps seeing the same list
     * instance.
     */
    public List phoneList;
    public ArrayAdapter phoneAdapter;
    /**
     * Rebuilt on each phone edit from the saved numbers that start with the typed text. Its size
     * decides the dropdown height.
     */
    public List filteredPhoneList;


    /**
     * The passed code is stored in the "code" extra, but the activity is always started with
     * request code 208. The caller's onActivityResult therefore sees 208, while the passed value
     * steers behaviour inside this editor.
     */
    public static void start(Activity activity, TakeAwayAddressBean addressBean, int requestCode) {
        Intent intent = new Intent(activity, ExpressSendEditAddressActivity.class);
        intent.putExtra("code", requestCode);
        intent.putExtra("entity", addressBean);
        activity.startActivityForResult(intent, 208);
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    /**
     * 设置默认地址开关状态与监听
     */
    private void setupDefaultSwitch() {
        // A null bean takes the same branch as a bean whose defaultFlag is anything other than 1.
        if (addressBean != null) {
            if (addressBean.defaultFlag == 1) {
                binding.defaultAddressSwitch.e(true);
            } else {
                binding.defaultAddressSwitch.e(false);
            }
        } else {
            binding.defaultAddressSwitch.e(false);
        }

        // Each toggle sets the opened state itself, and save reads isOpened, so the saved flag
        // follows the last toggle.
        binding.defaultAddressSwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView switchView) {
                // 切换到打开状态
                binding.defaultAddressSwitch.setOpened(true);
            }

            @Override
            public void toggleToOff(SwitchView switchView) {
                // 切换到关闭状态
                binding.defaultAddressSwitch.setOpened(false);
            }
        });
    }

    /**
     * Reads and trims the form into the fields and stops at the first empty or invalid value with
     * a single toast. The checks run in order: detail address, then contact, then phone. Only a
     * fully valid form reaches submit.
     */
    private void save() {
        softHideDimmiss();
        // For build codes 782 and 184 the address comes from etDetailaddressSd, otherwise from
        // etAddress. onBackPressed makes the same choice, so its change check compares the same
        // field.
        if (AppConfig.buildCode == 782 || AppConfig.buildCode == 184) {
            address = binding.etDetailaddressSd.getText().toString().trim();
        } else {
            address = binding.etAddress.getText().toString().trim();
        }
        detailAddress = binding.etDetailaddress.getText().toString().trim();
        if (TextUtils.isEmpty(detailAddress)) {
            AppToast.showShort(mContext, "请填写地址");
            return;
        }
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
        // A non-empty phone must still pass PhoneUtils.isValidMobile before anything is sent.
        if (!PhoneUtils.isValidMobile(mobile)) {
            AppToast.showShort(mContext, CommonToasts.phoneInvalid());
            return;
        }
        // The 0/1 flag taken from the switch is copied into addressBean when the update succeeds.
        defaultFlag = binding.defaultAddressSwitch.isOpened() ? 1 : 0;
        submitType = 0;
        if (requestCode == 208) {
            submitType = 1;
        }

        submit();
    }

    /**
     * Menu item ids are list indexes. The preselected item is the one kept in the label's tag from
     * an earlier pick; failing that, it is the first item whose type code equals addressType.
     */
    private void showAddressTypeDialog() {
        OMenuItem selectedItem = (OMenuItem) binding.addressFlagDesTv.getTag();

        List<OMenuItem> items = new ArrayList<>();
        String[] reasons = WorkplaceTypes.getWorkplaceTypeNames();
        for (int i = 0; i < reasons.length; i++) {
            OMenuItem item = new OMenuItem();
            item.setId(i + "");
            item.setName(reasons[i]);
            items.add(item);
            // Once an item matches, later items are not checked, so the first name with a matching
            // code is preselected.
            if (selectedItem == null) {
                if (addressType == WorkplaceTypes.getWorkplaceTypeCode(item.getName())) {
                    selectedItem = item;
                }
            }
        }


        MenuDialog dialog = new MenuDialog(mContext, items, selectedItem);
        dialog.show();
        dialog.setMenuItemListener(new MenuDialog.MenuItemListener() {
            @Override
            public void onTablewareBack(OMenuItem menuItem) {
                // Storing the chosen item in the tag lets the next opening preselect it without a
                // code lookup.
                binding.addressFlagDesTv.setTag(menuItem);
                binding.addressFlagDesTv.setText(menuItem.getName());

                addressType = WorkplaceTypes.getWorkplaceTypeCode(menuItem.getName());
            }
        });
    }

    /**
     * Both pickers use request code 3010. onActivityResult handles the pick by testing for result
     * code 3010.
     */
    private void openLocationPicker() {
        // For these build codes the map opens at the last known location, or at "0.0", "0.0" when
        // no location is stored.
        if (AppConfig.buildCode == 61 || AppConfig.buildCode == 337
                || AppConfig.buildCode == 338 || AppConfig.buildCode == 157 || AppConfig.buildCode == 343) {
            LocationEntity locationEntity = LocationUtils.getLastLocation();

            GLocationBBGMapActivity.start(ExpressSendEditAddressActivity.this,
                    locationEntity == null ? 0.0 + "" : locationEntity.getLat() + "",
                    locationEntity == null ? 0.0 + "" : locationEntity.getLng() + "", 3010);
        } else {
            MapPoiEntity entity = null;
            // The chooser receives the current point, with the address texts, only when both
            // stored coordinates are non-empty. Otherwise it gets a null entity.
            if (!TextTimeUtils.isEmptyOrNull(latitude) && !TextTimeUtils.isEmptyOrNull(longitude)) {
                entity = new MapPoiEntity(Double.parseDouble(latitude), Double.parseDouble(longitude));
                entity.setDetailAddress(binding.etDetailaddress.getText().toString());
                entity.setAddress(binding.etAddress.getText().toString());
                entity.setPoiname(binding.etAddress.getText().toString());
            }
            LocationChooseActivity.start2(ExpressSendEditAddressActivity.this, entity, 3010, MapSelAddressType.TAKEAWAYORDER);
        }
    }

    /**
     * The clear icon is shown only while the field has text; on a focus change, the field must
     * also be focused. For the phone field, typing also narrows the saved numbers by prefix to
     * size the autocomplete dropdown.
     */
    private void setClear(ImageView clearView, EditText editText, boolean isPhone) {
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && editText.getText().length() > 0) {
                    clearView.setVisibility(View.VISIBLE);
                } else {
                    clearView.setVisibility(View.GONE);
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
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    clearView.setVisibility(View.VISIBLE);

                    // Numbers that start with the trimmed input are kept. For example, typing 138
                    // against 13800001111, 13912345678, 13811112222 and 13822223333 keeps three,
                    // so the dropdown wraps its content. A fourth match would fix the height at
                    // 135dp.
                    if (isPhone) {
                        if (editable.length() > 0 && getPhoneList(ExpressSendEditAddressActivity.this) != null
                                && !getPhoneList(ExpressSendEditAddressActivity.this).isEmpty()) {
                            getFilteredPhoneList(ExpressSendEditAddressActivity.this).clear();
                            for (Object obj : getPhoneList(ExpressSendEditAddressActivity.this)) {
                                String phone = (String) obj;
                                if (!TextTimeUtils.isEmptyOrNull(phone) &&
                                        phone.startsWith(editable.toString().trim())) {
                                    getFilteredPhoneList(ExpressSendEditAddressActivity.this).add(phone);
                                }
                            }
                            if (getFilteredPhoneList(ExpressSendEditAddressActivity.this).size() > 3) {
                                // 超过3项时固定下拉高度
                                binding.etLinkmanPhone.setDropDownHeight(
                                        NavigationBarUtils.dpToPx(mContext, 135.0F));
                            } else {
                                // 自动高度
                                binding.etLinkmanPhone.setDropDownHeight(
                                        ViewGroup.LayoutParams.WRAP_CONTENT);
                            }

                        }
                    }
                } else {
                    clearView.setVisibility(View.GONE);
                }
            }
        });

        clearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting null text fires afterTextChanged with length 0, which hides the icon
                // again.
                editText.setText(null);
            }
        });
    }


    /**
     * Runs only after LoginActivity.loginWithListener returns a user. A null user or a null
     * addressBean ends it without a request. The request carries the user id, contact, mobile,
     * detailAddress and the bean id, and its reply comes back through dispatchNetResponse.
     */
    private void submit() {
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginBean) {
                if (loginBean == null || getAddressBean(ExpressSendEditAddressActivity.this) == null) return;
                setLoginBean(ExpressSendEditAddressActivity.this, loginBean);
                // 修改地址
                showProgressDialog(Messages.submittingData());

                ExpressHelper.expressSendAddAddress(ExpressSendEditAddressActivity.this, loginBean.id,
                        getContact(ExpressSendEditAddressActivity.this),
                        getMobile(ExpressSendEditAddressActivity.this),
                        getDetailAddress(ExpressSendEditAddressActivity.this),
                        getAddressBean(ExpressSendEditAddressActivity.this).id + "");
            }
        });
    }


    /**
     * Only the confirming callback finishes the activity; no callback is passed for the other
     * button.
     */
    public void confirmDiscardChanges() {
        Dialogs.Factory.showRunErrandsDialog(mContext, "确定要放弃修改吗？", "取消", "确定", null, new VoidCallback() {
            @Override
            public void onCallBack() {
                finish();
            }
        }).show();
    }

    /**
     * Replies are routed by errCode after the base class has seen them. The first four cases act
     * only when method equals "500"; otherwise they pass Messages.operationFailed() and the
     * response to AppHelper.showToastOrFallback.
     */
    @Override
    public void dispatchNetResponse(String method, int errCode, String errMsg, Object response) {
        super.dispatchNetResponse(method, errCode, errMsg, response);
        String oldMobile;
        Intent intent;
        switch (errCode) {
            // Codes 5638 and 618521 take the removal path. Listeners get a MixedRecord with no
            // bean and an AddressPair of kind 2. A caller started with 208 then gets result 208
            // with a null entity; any other caller gets 207 with isupdate.
            case 5638:
                cancelProgressDialog();

                if (method.equals("500")) {
                    intent = new Intent();
                    EventBus.getDefault().post(new MixedRecord(null, MixedRecord.MODE_ONE, addressBean.mobile, addressBean.id));
                    EventBus.getDefault().post(new AddressPair(2, null, addressBean));
                    if (requestCode == 208) {
                        intent.putExtra("entity", (Serializable) null);
                        // The bean is cleared only after both events have been posted with it.
                        addressBean = null;
                        setResult(208, intent);
                    } else {
                        intent.putExtra("isupdate", true);
                        setResult(207, intent);
                    }
                    finish();
                } else {
                    AppHelper.showToastOrFallback(this, Messages.operationFailed(), response);
                }
                break;
            // Codes 618513 and 618536 take the update path. The values captured by save overwrite
            // addressBean, changemobile is reset to 0, and the bean is returned to the caller.
            case 618513:
                cancelProgressDialog();
                if (method.equals("500")) {
                    intent = new Intent();
                    // The previous mobile must be read before the bean is overwritten; otherwise
                    // the MixedRecord event would carry the new number.
                    oldMobile = addressBean.mobile;
                    addressBean.contact = contact;
                    addressBean.mobile = mobile;
                    addressBean.address = address;
                    addressBean.detailaddr = detailAddress;
                    addressBean.latitude = latitude;
                    addressBean.longitude = longitude;
                    addressBean.changemobile = 0;
                    addressBean.defaultFlag = defaultFlag;
                    addressBean.addressType = addressType;
                    // With 208, the MixedRecord event is posted and the caller gets result 208
                    // with the bean. Otherwise the caller gets 206 with isupdate and the bean.
                    // AddressPair kind 3 is posted in both branches.
                    if (requestCode == 208) {
                        EventBus.getDefault().post(new MixedRecord(addressBean, MixedRecord.MODE_ONE, oldMobile, addressBean.id));
                        intent.putExtra("entity", addressBean);
                        setResult(208, intent);
                    } else {
                        intent.putExtra("isupdate", true);
                        intent.putExtra("entity", addressBean);
                        setResult(206, intent);
                    }
                    EventBus.getDefault().post(new AddressPair(3, null, addressBean));
                    finish();
                } else {
                    AppHelper.showToastOrFallback(this, Messages.operationFailed(), response);
                }
                break;
            case 618536:
                cancelProgressDialog();

                // Same steps as the 618513 case, with the intent created after the bean is
                // updated.
                if (method.equals("500")) {
                    Log.i("dispatchNetResponse", "dispatchNetResponse: ");
                    oldMobile = addressBean.mobile;
                    addressBean.contact = contact;
                    addressBean.mobile = mobile;
                    addressBean.address = address;
                    addressBean.detailaddr = detailAddress;
                    addressBean.latitude = latitude;
                    addressBean.longitude = longitude;
                    addressBean.changemobile = 0;
                    addressBean.defaultFlag = defaultFlag;
                    addressBean.addressType = addressType;

                    intent = new Intent();
                    if (requestCode == 208) {
                        EventBus.getDefault().post(new MixedRecord(addressBean, MixedRecord.MODE_ONE, oldMobile, addressBean.id));
                        intent.putExtra("entity", addressBean);
                        setResult(208, intent);
                    } else {
                        intent.putExtra("isupdate", true);
                        intent.putExtra("entity", addressBean);
                        setResult(206, intent);
                    }
                    EventBus.getDefault().post(new AddressPair(3, null, addressBean));
                    finish();
                } else {
                    AppHelper.showToastOrFallback(this, Messages.operationFailed(), response);
                }
                break;
            // Handled the same way as 5638.
            case 618521:
                cancelProgressDialog();
                Log.i("dispatchNetResponse", "dispatchNetResponse: ");

                if (method.equals("500")) {
                    intent = new Intent();
                    EventBus.getDefault().post(new MixedRecord(null, MixedRecord.MODE_ONE, addressBean.mobile, addressBean.id));
                    EventBus.getDefault().post(new AddressPair(2, null, addressBean));
                    if (requestCode == 208) {
                        intent.putExtra("entity", (Serializable) null);
                        addressBean = null;
                        setResult(208, intent);
                    } else {
                        intent.putExtra("isupdate", true);
                        setResult(207, intent);
                    }
                    finish();
                } else {
                    AppHelper.showToastOrFallback(this, Messages.operationFailed(), response);
                }
                break;
            // A list reply is saved under APP_USER_PHONE_LIST_KEY and becomes the autocomplete
            // source. A non-list or null response leaves the current numbers unchanged.
            case 5680:
                cancelProgressDialog();
                if (method.equals("500") && response != null && response instanceof List) {
                    List phoneList = (List) response;
                    mUserPreference.putObject(phoneList, "APP_USER_PHONE_LIST_KEY");
                    // The local phoneList shadows the field, hence this.phoneList. Clearing and
                    // refilling keeps the list instance the adapter was built with, so
                    // notifyDataSetChanged is enough to show the new numbers.
                    this.phoneList.clear();
                    this.phoneList.addAll(phoneList);
                    phoneAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void setRootView() {
        binding = ExpressSendAddContactBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initData() {
        super.initData();
        filteredPhoneList = new ArrayList<>();
        phoneList = (List) mUserPreference.getObject("APP_USER_PHONE_LIST_KEY");
        // A missing stored list becomes an empty one, so the adapter and the prefix filter in
        // setClear always get a list.
        if (phoneList == null) phoneList = new ArrayList();
        loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        // "code" defaults to 206 and "type" to 0. A type of 1 hides the delete action in
        // initWidget.
        requestCode = getIntent().getIntExtra("code", 206);
        addressBean = (TakeAwayAddressBean) getIntent().getSerializableExtra("entity");
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    public void initWidget() {
        setTitle(getString(R.string.title_address_manager));
        // The adapter wraps phoneList directly, which is why the 5680 reply must refill that same
        // list.
        phoneAdapter = new ArrayAdapter(mContext, R.layout.address_add_phone_item, phoneList);
        binding.etLinkmanPhone.setAdapter(phoneAdapter);
        ViewStyles.applyRoundedBackground(binding.saveTv);
        if (AppConfig.buildCode == 782 || AppConfig.buildCode == 184) {
            binding.rlLoaciton.setVisibility(View.GONE);
            binding.rlLoacitonSd.setVisibility(View.GONE);
        } else {
            binding.rlLoaciton.setVisibility(View.GONE);
            binding.rlLoacitonSd.setVisibility(View.GONE);
        }
        // Delete is offered unless type is 1. It logs in, confirms with a dialog four fifths of
        // the screen width wide, then calls ExpressHelper.deleteExpressSendAddress with the user
        // and bean ids. Its reply also arrives in dispatchNetResponse.
        if (type != 1) {
            setRightTxt("删除");
            setmOnRightClickListener(new TitleRightClickListener() {
                @Override
                public void onClick(View view) {
                    LoginActivity.loginWithListener(mContext, new LoginCallback() {
                        @Override
                        public void onLogin(LoginBean loginBean) {
                            setLoginBean(ExpressSendEditAddressActivity.this, loginBean);
                            softHideDimmiss();
                            DialogHelper.showSimpleMessageDialog(mContext, BaseApplication.screenWidth * 4 / 5, true, true, "", "是否删除该配送信息!", "确定", "取消", -1, -1, new VoidCallback() {
                                @Override
                                public void onCallBack() {
                                    showProgressDialog();
                                    ExpressHelper.deleteExpressSendAddress(ExpressSendEditAddressActivity.this,
                                            getLoginBean(ExpressSendEditAddressActivity.this).id,
                                            getAddressBean(ExpressSendEditAddressActivity.this).id + "");
                                }
                            }, null).show();
                        }
                    });
                }
            });
        }

        setmOnLeftClickListener(new TitleLeftClickListener() {
            @Override
            public void onClick() {
                onBackPressed();
            }
        });


        // The form is prefilled from the bean. addressType 0 shows an empty label and 1 to 4 show
        // fixed names; other values leave the label text as it is.
        if (addressBean != null) {
            binding.etAddress.setText(addressBean.address);
            binding.etDetailaddressSd.setText(addressBean.address);
            binding.etLinkman.setText(addressBean.contact);
            binding.etLinkmanPhone.setText(addressBean.mobile);
            binding.etDetailaddress.setText(addressBean.address);
            latitude = addressBean.latitude;
            longitude = addressBean.longitude;
            addressType = addressBean.addressType;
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
        // For 208 with a bean, the address and contact fields do not take focus from touch until
        // they are touched. Focus, the cursor at the end of the text and the keyboard go to the
        // phone field, so editing starts there.
        if (requestCode == 208) {
            if (addressBean != null) {
                // The listener turns focus back on and returns false, so normal touch handling
                // still runs and the field can take focus on that same touch.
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
        setClear(binding.detailaddressEtClear, binding.etDetailaddress, false);
        setClear(binding.linkmanEtClear, binding.etLinkman, false);
        setClear(binding.phoneEtClear, binding.etLinkmanPhone, true);
        setupDefaultSwitch();
        // onClick dispatches these four views by id.
        binding.rlLoaciton.setOnClickListener(this);
        binding.ivLocationIcon.setOnClickListener(this);
        binding.saveTv.setOnClickListener(this);
        binding.addressFlagLayout.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // The location row and its icon open the same picker.
        if (v.getId() == R.id.rl_loaciton || v.getId() == R.id.iv_location_icon) {
            openLocationPicker();
        } else if (v.getId() == R.id.save_tv) {
            save();
        } else if (v.getId() == R.id.address_flag_layout) {
            showAddressTypeDialog();
        }
    }


    /**
     * Only result code 3010 is handled, whatever the request code. The picked POI sets latitude
     * and longitude as strings, its name fills etAddress, and its detail address fills both
     * etDetailaddress and detailAddress.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 3010) {
            Bundle bundle = data.getExtras();
            MapPoiEntity poiEntity = (MapPoiEntity) bundle.getSerializable("RESULT_DATA_ARGS");
            latitude = poiEntity.getLat() + "";
            longitude = poiEntity.getLng() + "";
            String address = poiEntity.getPoiname();
            binding.etAddress.setText(address);
            binding.etDetailaddress.setText(poiEntity.getDetailAddress());
            detailAddress = poiEntity.getDetailAddress();
        }
    }


    /**
     * Reads the form the way save does. It asks for confirmation only when an existing bean's
     * address, detail address, contact or mobile differ from the form; the default flag, type and
     * coordinates are not compared. Any exception, such as from a null bean field, falls back to a
     * plain back.
     */
    @Override
    public void onBackPressed() {
        try {
            if (AppConfig.buildCode == 782 || AppConfig.buildCode == 184) {
                address = binding.etDetailaddressSd.getText().toString().trim();
            } else {
                address = binding.etAddress.getText().toString().trim();
            }
            detailAddress = binding.etDetailaddress.getText().toString().trim();
            contact = binding.etLinkman.getText().toString().trim();
            mobile = binding.etLinkmanPhone.getText().toString().trim();
            boolean isChange = false;
            if (addressBean != null) {
                // For example, if only the phone changed from 13800001111 to 13900002222, the
                // mobile check fails, isChange becomes true and the discard dialog is shown.
                if (addressBean.address.equals(address)
                        && addressBean.detailaddr.equals(detailAddress)
                        && addressBean.contact.equals(contact)
                        && addressBean.mobile.equals(mobile)) {
                    isChange = false;
                } else {
                    isChange = true;
                }

                if (isChange) {
                    confirmDiscardChanges();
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
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * These static accessors take the activity as an explicit argument and are called from the
     * anonymous callbacks to read or set its fields.
     */
    public static TakeAwayAddressBean getAddressBean(ExpressSendEditAddressActivity addAddressActivity) {
        return addAddressActivity.addressBean;
    }

    /**
     * Stores the user and returns the value just stored.
     */
    public static LoginBean setLoginBean(ExpressSendEditAddressActivity addAddressActivity, LoginBean entity) {
        addAddressActivity.loginBean = entity;
        return addAddressActivity.loginBean;
    }

    public static LoginBean getLoginBean(ExpressSendEditAddressActivity addAddressActivity) {
        return addAddressActivity.loginBean;
    }

    public static ExpressSendAddContactBinding getBinding(ExpressSendEditAddressActivity addAddressActivity) {
        return addAddressActivity.binding;
    }


    public static int setAddressType(ExpressSendEditAddressActivity addAddressActivity, int entity) {
        addAddressActivity.addressType = entity;
        return addAddressActivity.addressType;
    }

    public static List getPhoneList(ExpressSendEditAddressActivity addAddressActivity) {
        return addAddressActivity.phoneList;
    }

    public static List getFilteredPhoneList(ExpressSendEditAddressActivity addAddressActivity) {
        return addAddressActivity.filteredPhoneList;
    }

    public static String getContact(ExpressSendEditAddressActivity addAddressActivity) {
        return addAddressActivity.contact;
    }

    public static String getMobile(ExpressSendEditAddressActivity addAddressActivity) {
        return addAddressActivity.mobile;
    }

    public static String getDetailAddress(ExpressSendEditAddressActivity addAddressActivity) {
        return addAddressActivity.detailAddress;
    }

}
