/*
 * Lets the user add or edit a campus delivery address made of a school, a dorm/floor choice, a
 * contact name, a phone number and a detail line, and returns the result to the launching screen.
 * Static launchers start the activity for a result with a request code under "CODE", plus an
 * optional "entity" bean and order id. initData reads these extras, copies the incoming bean into
 * editingBean, loads the cached phone list and requests phone numbers and school config.
 * initWidget then uses code to choose the title, the button text and prefilling.
 * dispatchNetResponse routes replies by tag: it fills the school picker, refreshes phone
 * suggestions, or finishes after a save, and submit picks which save request to send from code.
 */
package com.talsara.wodeshaoyang.activity.takeawayuni;

import org.greenrobot.eventbus.EventBus;
import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;

import ch.ielse.view.SwitchView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.ebusinessuni.UniLoginInfoBean;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.address.AddressConfBean;
import com.talsara.wodeshaoyang.data.helper.AddressHelper;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.data.helper.UniTakeAwayRequestHelper;
import com.talsara.wodeshaoyang.data.takeawayuni.UniAddressScBean;

import address.list.AddressConfAdapter;
import app.binding.AddAddressBinding3;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.dialog.AddressSelectionDialog2;
import app.event.UniAddressSelection;
import app.map.MessageUtils;
import app.strings.CommonToasts;
import app.strings.Messages;
import app.strings.OrderToasts;
import app.util.AddressFormatter3;
import util.PhoneUtils;
import app.util.TakeAwayUtils;
import util.ToastUtil;
import app.util.ViewStyles;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UniAddAddressActivity extends BaseTitleBarActivity2 {
    /**
     * code holds the launcher's request code: initWidget and submit switch on it, and it is passed
     * back as the result code. selectedSchoolIndex is the position of selectedSchool in
     * schoolList.
     */
    public int code, selectedSchoolIndex;
    public String orderId;
    public LoginBean loginBean;
    public ArrayAdapter phoneAdapter;
    public String detailAddress, contactName, contactPhone;
    /**
     * editingBean is the bean that is edited, submitted and returned. originalBean is the "entity"
     * extra, null when adding, and is kept unchanged so the original dorm fields can be restored.
     */
    public UniAddressScBean editingBean, originalBean;
    public List schoolList;
    /**
     * phoneList is the list behind phoneAdapter, so it must be changed in place rather than
     * replaced once the adapter exists.
     */
    public List phoneList;
    public UniLoginInfoBean userInfoBean;
    /**
     * filteredPhoneList is refilled on every phone edit, and only its size is read here, to size
     * the suggestion dropdown.
     */
    public List filteredPhoneList;
    public AddAddressBinding3 binding;
    public AddressConfBean selectedSchool;

    /**
     * Opens the screen to edit bean; requestCode is both the result request code and the "CODE"
     * extra that selects edit or add mode.
     */
    public static void startEditForResult(Activity activity, UniAddressScBean bean, int requestCode) {
        Intent intent = new Intent(activity, UniAddAddressActivity.class);
        intent.putExtra("CODE", requestCode);
        intent.putExtra("entity", bean);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same as startEditForResult but also passes orderId, which submit sends only in the 1115
     * branch.
     */
    public static void startEditForResultWithOrder(Activity activity, UniAddressScBean bean, int requestCode, String orderId) {
        Intent intent = new Intent(activity, UniAddAddressActivity.class);
        intent.putExtra("CODE", requestCode);
        intent.putExtra("EB_ORDER_ID", orderId);
        intent.putExtra("entity", bean);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Add mode with no "entity", so originalBean stays null and setData defaults to the first
     * school.
     */
    public static void addAddress(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, UniAddAddressActivity.class);
        intent.putExtra("CODE", requestCode);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Fixed code 206, which initWidget shows as an add screen with a save-and-use button.
     */
    public static void addGetAddress(Activity activity) {
        Intent intent = new Intent(activity, UniAddAddressActivity.class);
        intent.putExtra("CODE", 206);
        activity.startActivityForResult(intent, 206);
    }

    /**
     * Fixed code 207, which is handled exactly like 206 in initWidget and submit.
     */
    public static void addSendAddress(Activity activity) {
        Intent intent = new Intent(activity, UniAddAddressActivity.class);
        intent.putExtra("CODE", 207);
        activity.startActivityForResult(intent, 207);
    }

    /**
     * Shows the clear icon only while the field has text (and, on focus change, only if it is
     * focused); for the phone field it also recomputes matches to size the dropdown.
     */
    private void setClear(final ImageView clear, final EditText etContent, final boolean canPhone) {
        etContent.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus && etContent.getText().length() > 0) {
                clear.setVisibility(View.VISIBLE);
            } else {
                clear.setVisibility(View.GONE);
            }
        });
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    clear.setVisibility(View.VISIBLE);
                    if (canPhone && editable.length() > 0) {
                        if (phoneList != null && !phoneList.isEmpty()) {
                            // Suggest stored phone numbers that start with the typed text
                            filteredPhoneList.clear();
                            for (Object item : phoneList) {
                                String phone = (String) item;
                                // Prefix match on the trimmed input: typing "138" matches
                                // "13812345678" but not "01381234".
                                if (!TextTimeUtils.isEmptyOrNull(phone) && phone.startsWith(editable.toString().trim())) {
                                    filteredPhoneList.add(phone);
                                }
                            }
                            // Example: four matches cap the dropdown at 135dp, while three or
                            // fewer use -2, the platform's WRAP_CONTENT value.
                            if (filteredPhoneList.size() > 3) {
                                binding.phoneEt.setDropDownHeight(NavigationBarUtils.dpToPx(UniAddAddressActivity.this.mContext, 135.0f));
                            } else {
                                binding.phoneEt.setDropDownHeight(-2);
                            }
                        }
                    }
                } else {
                    clear.setVisibility(View.GONE);
                }
            }
        });
        // Clearing the text fires afterTextChanged with length 0, which hides the icon again.
        clear.setOnClickListener(view -> etContent.setText(null));
    }

    /**
     * Stores the school config and picks the starting school; an empty or null list returns early,
     * leaving selectedSchool null so onAddressClicked does nothing.
     */
    private void setData(List schoolList) {
        this.schoolList = schoolList;
        if (schoolList == null || schoolList.isEmpty()) {
            return;
        }
        if (originalBean != null) {
            for (int i = 0; i < this.schoolList.size(); i++) {
                AddressConfBean bean = (AddressConfBean) this.schoolList.get(i);
                // Matches by name with originalBean.schoolName turned into a string, so a null
                // name becomes "null". Example: name "X" in [A, X] gives index 1.
                if (bean.name.equals(originalBean.schoolName + "")) {
                    this.selectedSchool = (AddressConfBean) this.schoolList.get(i);
                    selectedSchoolIndex = i;
                    break;
                }
            }
            // No school matched: fall back to the first school, while selectedSchoolIndex keeps
            // its earlier value (0 by default).
            if (selectedSchool == null) {
                selectedSchool = (AddressConfBean) this.schoolList.get(0);
            }
        } else {
            selectedSchool = (AddressConfBean) this.schoolList.get(0);
            selectedSchoolIndex = 0;
        }
        // Only the school fields are overwritten here; in edit mode the dorm fields copied in
        // initData are kept.
        editingBean.schoolId = selectedSchool.id;
        editingBean.schoolName = selectedSchool.name;
        // With a single school there is nothing to choose, so a plain label replaces the spinner.
        if (this.schoolList.size() == 1) {
            binding.schoolSpinner.setVisibility(View.GONE);
            binding.schoolIv.setVisibility(View.GONE);
            binding.schoolTv.setVisibility(View.VISIBLE);
            binding.schoolTv.setText(selectedSchool.name);
        } else {
            AddressConfAdapter adapter = new AddressConfAdapter(mContext, schoolList);
            binding.schoolSpinner.setAdapter(adapter);
            // The listener is attached after this call. If it still fires for the preset position,
            // then in edit mode the school matches originalBean and the branch below keeps the
            // original dorm values.
            binding.schoolSpinner.setSelection(selectedSchoolIndex, true);
            binding.schoolSpinner.setDropDownVerticalOffset(NavigationBarUtils.dpToPx(mContext, 30.0f));
            binding.schoolSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    selectedSchool = (AddressConfBean) UniAddAddressActivity.this.schoolList.get(position);
                    editingBean.schoolId = selectedSchool.id;
                    editingBean.schoolName = selectedSchool.name;
                    // Any school change clears the shown dorm text first; it is refilled only when
                    // returning to the original school.
                    binding.addressTv.setText("");
                    // Restore the original dorm selection only when switching back to its school
                    if (originalBean != null && String.valueOf(selectedSchool.name).equals(String.valueOf(originalBean.schoolName))) {
                        editingBean.dormName = originalBean.dormName;
                        editingBean.floorName = originalBean.floorName;
                        editingBean.dormId = originalBean.dormId;
                        editingBean.floorId = originalBean.floorId;
                        editingBean.atype = originalBean.atype;
                        editingBean.atypeName = originalBean.atypeName;
                        binding.addressTv.setText(AddressFormatter3.dormAddress(editingBean));
                    } else {
                        // A different school invalidates the dorm, floor and type IDs, so they are
                        // blanked and the user must pick again in the dialog.
                        editingBean.dormName = "";
                        editingBean.floorName = "";
                        editingBean.dormId = "";
                        editingBean.floorId = "";
                        editingBean.atype = "";
                        editingBean.atypeName = "";
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
        }
    }

    /**
     * Sends one of three save requests chosen by code; the reply comes back through
     * dispatchNetResponse, which closes the progress dialog. A code matching no case sends
     * nothing.
     */
    private void submit() {
        showProgressDialog();
        switch (code) {
            case 1111:
            case 1113:
            case 1117:
            case 205:
                // Edit codes update the existing record identified by editingBean.address_id.
                AddressHelper.changeTakeawayAddressUni(this, userInfoBean.getId(), editingBean.address_id, editingBean.contact, editingBean.mobile, editingBean.address, "", "", editingBean.isDefault, editingBean.schoolId, editingBean.dormId, editingBean.floorId, editingBean.atype);
                break;
            case 206:
            case 207:
            case 1110:
            case 1112:
            case 1114:
            case 1116:
            case 1118:
                // Add codes create a record; the new address_id is read back from the reply in the
                // 614402 branch.
                AddressHelper.addTakeawayAddressUni(this, userInfoBean.getId(), editingBean.contact, editingBean.mobile, editingBean.address, "", "", editingBean.isDefault, editingBean.schoolId, editingBean.dormId, editingBean.floorId, editingBean.atype);
                break;
            case 1115:
                // 1115 changes an order's shipping address using orderId, names and IDs together,
                // searchAddress text and coordinates.
                EbussinessHelper.changeShippingAddressUni(this, orderId, userInfoBean.getId(), editingBean.schoolId, editingBean.schoolName, editingBean.dormId, editingBean.dormName, editingBean.floorName, editingBean.floorId, AddressFormatter3.searchAddress(editingBean), editingBean.contact, editingBean.mobile, editingBean.latitude, editingBean.longitude);
                break;
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // Retries the school-config request from initData after a failed load.
        loading();
        AddressHelper.getAddressConfUni(UniAddAddressActivity.this);
    }

    /**
     * Checks each field in order and stops at the first failure with a toast. Example: the name
     * "A" passes the empty check but fails the two-character minimum, and the phone is never read.
     */
    public void validateAndSubmit() {
        contactName = binding.nameEt.getText().toString().trim();
        if (TextUtils.isEmpty(contactName)) {
            ToastUtil.showShort(mContext, OrderToasts.fillContactName());
            return;
        }
        if (contactName.length() < 2) {
            ToastUtil.showShort(mContext, OrderToasts.contactNameMinLength());
            return;
        }

        contactPhone = binding.phoneEt.getText().toString().trim();
        if (TextUtils.isEmpty(contactPhone)) {
            ToastUtil.showShort(mContext, OrderToasts.fillContactPhone());
            return;
        }
        // A phone number must pass PhoneUtils.isAlwaysValidText as well as being non-empty.
        if (!PhoneUtils.isAlwaysValidText(contactPhone)) {
            ToastUtil.showShort(mContext, CommonToasts.phoneInvalid());
            return;
        }

        detailAddress = binding.detailEt.getText().toString().trim();
        if (TextUtils.isEmpty(detailAddress)) {
            ToastUtil.showShort(mContext, "请输入详细地址");
            return;
        }
        if (detailAddress.length() < 2) {
            ToastUtil.showShort(mContext, "详细地址最少两个字");
            return;
        }
        // editingBean is written only after every check passes, so a rejected attempt leaves it
        // unchanged.
        editingBean.contact = contactName;
        editingBean.mobile = contactPhone;
        editingBean.address = detailAddress;
        // isDefault becomes 1 when the switch's c() returns true, otherwise 0.
        editingBean.isDefault = binding.defaultAddressSwitch.c() ? 1 : 0;
        submit();
    }

    /**
     * Returns editingBean under "entity" with code, not RESULT_OK, as the result code, so the
     * caller tells flows apart by resultCode.
     */
    public final void addAddressBean() {
        Intent data = new Intent();
        data.putExtra("entity", editingBean);
        setResult(code, data);
        finish();
    }

    @Override
    public void dispatchNetResponse(String statusCode, int tag, String message, final Object data) {
        // The base class sees every response first; the switch below handles only this screen's
        // tags, and in each of them "500" is treated as success.
        super.dispatchNetResponse(statusCode, tag, message, data);
        switch (tag) {
            case 614401:
                loadSuccess();
                // Only a List payload is used. A "500" reply with another payload clears the
                // loading state but leaves the school picker empty.
                if ("500".equals(statusCode)) {
                    if (data != null && data instanceof List) {
                        setData((List) data);
                    }
                } else if ("502".equals(statusCode)) {
                    // "502" is shown as a network error, and the failure state lets the user retry
                    // through LoadingFarlureClickCallBack.
                    loadFailure();
                    MessageUtils.showToastText(mContext, Messages.networkError());
                } else {
                    TakeAwayUtils.showMessage(UniAddAddressActivity.this, Messages.findGoodDataFailed(), data);
                    loadFailure();
                }
                break;
            case 614402:
                cancelProgressDialog();
                if ("500".equals(statusCode)) {
                    try {
                        // The reply's "msg" field is itself a JSON string. Example:
                        // {"msg":"{\"address_id\":42}"} sets address_id to 42 before returning the
                        // bean.
                        JSONObject jsonObject = new JSONObject(message);
                        String objectMsg = jsonObject.getString("msg");
                        JSONObject object = new JSONObject(objectMsg);
                        int address_id = object.getInt("address_id");
                        editingBean.address_id = address_id;
                        addAddressBean();
                    } catch (JSONException e) {
                        // On malformed JSON the stack trace is printed and the screen stays open
                        // with the progress dialog already closed.
                        e.printStackTrace();
                    }
                } else if ("502".equals(statusCode)) {
                    TakeAwayUtils.showMessage(UniAddAddressActivity.this, Messages.operationFailed(), data);
                } else {
                    TakeAwayUtils.showMessage(UniAddAddressActivity.this, Messages.operationFailed(), data);
                }
                break;
            case 614404:
                cancelProgressDialog();
                if (statusCode.equals("500")) {
                    // Broadcasts the edited bean with tag 1118466 before finishing, so EventBus
                    // subscribers get it as well as the result intent.
                    EventBus.getDefault().post(new UniAddressSelection(1118466, editingBean));
                    editAddressBean();
                } else
                    TakeAwayUtils.showMessage(UniAddAddressActivity.this, Messages.operationFailed(), data);
                break;
            case 5680:
                if (statusCode.equals("500") && data != null && data instanceof List) {
                    List body = (List) data;
                    // The new list is cached under the key that initData reads, so the next launch
                    // shows it before the network replies.
                    mUserPreference.saveObject(body, "APP_USER_PHONE_LIST_KEY");
                    // The list is refilled in place because phoneAdapter holds this same list
                    // object; assigning a new list would leave the adapter showing stale data.
                    phoneList.clear();
                    phoneList.addAll(body);
                    phoneAdapter.notifyDataSetChanged();
                }
                break;
            case 1151026:
                cancelProgressDialog();
                if (statusCode.equals("500")) {
                    ToastUtil.showShort(mContext, "修改地址成功!");
                    // Unlike the other success paths this returns RESULT_OK with an empty intent
                    // rather than the bean.
                    setResult(RESULT_OK, new Intent());
                    finish();
                } else
                    TakeAwayUtils.showMessage(UniAddAddressActivity.this, Messages.operationFailed(), data);
                break;
        }
    }

    /**
     * Same as addAddressBean: returns editingBean with code as the result code.
     */
    public final void editAddressBean() {
        Intent data = new Intent();
        data.putExtra("entity", editingBean);
        setResult(code, data);
        finish();
    }

    @Override
    public void initData() {
        super.initData();

        phoneList = new ArrayList<>();
        // Without extras, code stays 0, which matches no case in initWidget or submit.
        if (getIntent().getExtras() != null) {
            code = getIntent().getExtras().getInt("CODE");
            originalBean = (UniAddressScBean) getIntent().getExtras().getSerializable("entity");
            orderId = getIntent().getStringExtra("EB_ORDER_ID");
        }
        // A field-by-field copy, so edits to editingBean leave originalBean unchanged for the
        // restore logic in setData.
        editingBean = new UniAddressScBean();
        if (originalBean != null) {
            editingBean.address_id = originalBean.address_id;
            editingBean.address = originalBean.address;
            editingBean.contact = originalBean.contact;
            editingBean.mobile = originalBean.mobile;
            editingBean.schoolName = originalBean.schoolName;
            editingBean.schoolId = originalBean.schoolId;
            editingBean.dormName = originalBean.dormName;
            editingBean.floorName = originalBean.floorName;
            editingBean.dormId = originalBean.dormId;
            editingBean.floorId = originalBean.floorId;
            editingBean.atype = originalBean.atype;
            editingBean.atypeName = originalBean.atypeName;
            editingBean.isDefault = originalBean.isDefault;
            editingBean.upstair_fee = originalBean.upstair_fee;
            editingBean.upstair_flag = originalBean.upstair_flag;
            editingBean.upstair_set = originalBean.upstair_set;
        }
        loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        userInfoBean = BaseApplication.getInstance().getUniLoginInfo();
        filteredPhoneList = new ArrayList<>();
        // The cached list replaces the one created above. It must be in place before initWidget
        // builds phoneAdapter over phoneList.
        phoneList = (List) mUserPreference.getObject("APP_USER_PHONE_LIST_KEY");
        if (phoneList == null)
            phoneList = new ArrayList<>();
        // Asks for a fresh phone list; the cached one is shown until the reply refreshes it in
        // place.
        UniTakeAwayRequestHelper.getUserPhoneList(this, userInfoBean.getId());
        loading();
        // Starts the school-config load; until its reply arrives, selectedSchool is null and the
        // address picker does nothing.
        AddressHelper.getAddressConfUni(UniAddAddressActivity.this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // The adapter is built over phoneList as set in initData, which is why later updates must
        // change that list rather than reassign it.
        phoneAdapter = new ArrayAdapter<>(mContext, R.layout.address_add_phone_item, this.phoneList);
        binding.phoneEt.setAdapter(phoneAdapter);
        ViewStyles.applyTransparentBackground(binding.submitTv);
        // Applies the requested on/off state directly whenever the user toggles.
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
        // All clear icons start hidden; setClear shows them once a field gains focus or text.
        binding.nameEtClear.setVisibility(View.GONE);
        binding.phoneEtClear.setVisibility(View.GONE);
        binding.detailEtClear.setVisibility(View.GONE);
        binding.defaultAddressSwitch.e(false);
        switch (code) {
            case 1111:
            case 1113:
            case 1117:
            case 205:
                setTitle("编辑地址");
                binding.submitTv.setText("保存");
                // Prefilling happens before setClear attaches the watchers, so the prefilled text
                // does not trigger phone matching or show clear icons.
                setEditAddressData();
                break;
            case 206:
            case 207:
                binding.submitTv.setText("保存并使用");
                setTitle("添加地址");
                break;
            case 1110:
            case 1112:
            case 1114:
                setTitle("添加地址");
                binding.submitTv.setText("保存");
                break;
            case 1115:
                setTitle("修改收货地址");
                binding.submitTv.setText("保存");
                setEditAddressData();
                break;
            case 1116:
            case 1118:
                setTitle("新增地址");
                binding.submitTv.setText("保存并使用");
                break;
        }
        setClear(binding.nameEtClear, binding.nameEt, false);
        setClear(binding.phoneEtClear, binding.phoneEt, true);
        setClear(binding.detailEtClear, binding.detailEt, false);
        binding.submitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateAndSubmit();
            }
        });
        binding.addressTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAddressClicked();
            }
        });
    }

    /**
     * The dialog lists the chosen school's children and works on editingBean. Its callback
     * replaces editingBean entirely with the returned bean, while contact, mobile, address and
     * isDefault are rewritten later in validateAndSubmit.
     */
    public void onAddressClicked() {
        if (selectedSchool == null) {
            return;
        }
        AddressSelectionDialog2 dialog = new AddressSelectionDialog2(mContext, editingBean, selectedSchool.children, new AddressSelectionDialog2.AddressSelectListener() {
            @Override
            public void onAddressSelected(UniAddressScBean bean) {
                editingBean = bean;
                binding.addressTv.setText(AddressFormatter3.dormAddress(bean));
            }
        });
        dialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Needs a non-null originalBean; it is called only for the edit codes, whose launchers pass
     * "entity".
     */
    public final void setEditAddressData() {
        binding.nameEt.setText(originalBean.contact);
        EditText etContent = binding.nameEt;
        // Puts the cursor after the prefilled name.
        etContent.setSelection(etContent.getText().length());
        binding.phoneEt.setText(originalBean.mobile);
        String atype = originalBean.atype;
        // For the default address type the type name is shown instead of a formatted dorm address.
        if (AddressFormatter3.DEFAULT_ATYPE.equals(atype)) {
            binding.addressTv.setText(originalBean.atypeName);
        } else {
            binding.addressTv.setText(AddressFormatter3.dormAddress(originalBean));
        }
        binding.detailEt.setText(originalBean.address);
        // Only isDefault == 1 counts as default; any other value shows the switch off.
        if (originalBean.isDefault == 1) {
            binding.defaultAddressSwitch.e(true);
        } else {
            binding.defaultAddressSwitch.e(false);
        }
    }

    @Override
    public void setRootView() {
        // The binding must exist before initWidget and setData, both of which read its views.
        binding = AddAddressBinding3.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}
