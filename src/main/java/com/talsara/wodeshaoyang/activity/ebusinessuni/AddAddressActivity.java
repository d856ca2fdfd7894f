/*
 * Collects a contact name, phone number, campus location (school, then dorm and floor) and a
 * detail address, then creates a saved address, updates one, or changes an order's shipping
 * address. The launch helpers put a request code under CODE, plus an optional "entity" bean and
 * order id. initData reads these extras, copies the edited bean into the working mAddressBean, and
 * requests the phone history and the campus configuration. initWidget uses the same code to choose
 * the title, the button text and whether fields are prefilled. Replies arrive in
 * dispatchNetResponse, keyed by request code: the configuration fills the school picker, the phone
 * list feeds the autocomplete, and add or edit replies hand mAddressBean back through setResult
 * and finish.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import ch.ielse.view.SwitchView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.address.AddressConfBean;
import com.talsara.wodeshaoyang.data.address.AddressScBean;
import com.talsara.wodeshaoyang.data.helper.AddressHelper;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.data.helper.TakeAwayRequestHelper;

import app.binding.AddAddressBinding3;
import app.dialog.AddressSelectionDialog;
import app.event.AddressSelection;
import app.map.MessageUtils;
import app.strings.CommonToasts;
import app.strings.Messages;
import app.strings.OrderToasts;
import app.util.AddressFormatter;
import app.util.AppHelper;
import app.util.AppToast;
import common.PhoneUtils;
import app.util.ViewStyles;
import address.list.AddressConfAdapter;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class AddAddressActivity extends BaseTitleBarActivity2 {
    public static final int ADD_COME_ERRAND_CODE = 206;//添加取件地址
    public static final int ADD_ACCEPT_ERRAND_CODE = 207;//添加跑腿收货地址
    public static final int EDIT_ERRAND_CODE = 205;

    /**
     * Each code goes into both the CODE extra and the startActivityForResult request code. It
     * picks the title and button text in initWidget and the request sent in submit, and it is
     * reused as the result code in addAddressBean and editAddressBean.
     */
    public static final int ADD_EBUSINESS_CODE = 1110;
    public static final int EDIT_EBUSINESS_CODE = 1111;
    public static final int ADD_TAKEAWAY_CODE = 1112;
    public static final int EDIT_TAKEAWAY_CODE = 1113;
    public static final int ADD_SHARE_FREE_CODE = 1114;
    public static final int EDIT_EBUSINESS_ORDER_CODE = 1115;

    public static final int ADD_EXPRESS_CODE = 1116;
    public static final int EDIT_EXPRESS_CODE = 1117;
    public static final int ADD_JIFENG_CODE = 1118;

    /**
     * Extra keys. The bean travels under the literal "entity" key both in the launch intent and in
     * the result intent.
     */
    public static final String CODE = "CODE";
    public static final String EB_ORDER_ID = "EB_ORDER_ID";

    private AddAddressBinding3 binding;


    /**
     * Working copy that submit sends. initData builds it as a fresh bean, so edits never touch
     * mEditAddressBean. The school picker, the dorm dialog and onSubmitClicked each overwrite
     * parts of it, and the dialog can replace it outright.
     */
    private AddressScBean mAddressBean;
    private List<AddressConfBean> mConfBeans;

    private int addressCode;
    private String mOrderId;

    private String linkman;
    private String linkmanPhone;
    private String detailAddress;
    private LoginBean mLoginBean;
    private UniLoginInfoBean mUniLoginBean;
    private ArrayAdapter<String> mArrayAdapter;
    /**
     * Position in mConfBeans to preselect in the spinner. It stays 0 when editing and no school
     * name matches.
     */
    private int mCollegeIndex;
    /**
     * The chosen campus configuration. It is null until the configuration reply arrives, and
     * onAddressClicked does nothing while it is null.
     */
    private AddressConfBean mSchoolconfBean;
    /**
     * mPhoneList is the list the autocomplete adapter wraps, so after initWidget it must be
     * changed in place (clear/addAll) rather than reassigned. mSelectPhoneList holds the prefix
     * matches and is used only to size the dropdown.
     */
    private List<String> mPhoneList;
    private List<String> mSelectPhoneList;
    /**
     * Bean passed under "entity". It is null for the add codes, and setEditAddressData expects it
     * to be present.
     */
    private AddressScBean mEditAddressBean;

    /**
     * Each launcher starts this screen for a result, with the given code as both the extra and the
     * request code. The caller's onActivityResult then receives that same code back as the result
     * code after a successful add or edit.
     */
    public static void addAddress(Fragment fragment, int code) {
        Intent intent = new Intent(fragment.getActivity(), AddAddressActivity.class);
        intent.putExtra(CODE, code);
        fragment.startActivityForResult(intent, code);
    }

    /**
     * The order id is read only by the EDIT_EBUSINESS_ORDER_CODE path in submit.
     */
    public static void editAddress(Activity activity, AddressScBean bean, int code, String orderId) {
        Intent intent = new Intent(activity, AddAddressActivity.class);
        intent.putExtra(CODE, code);
        intent.putExtra(EB_ORDER_ID, orderId);
        intent.putExtra("entity", bean);
        activity.startActivityForResult(intent, code);
    }

    public static void editAddress(Activity activity, AddressScBean bean, int code) {
        Intent intent = new Intent(activity, AddAddressActivity.class);
        intent.putExtra(CODE, code);
        intent.putExtra("entity", bean);
        activity.startActivityForResult(intent, code);
    }

    public static void addAddress(Activity activity, int code) {
        Intent intent = new Intent(activity, AddAddressActivity.class);
        intent.putExtra(CODE, code);
        activity.startActivityForResult(intent, code);
    }

    /**
     * Fixed-code shortcuts for the two errand address kinds. These codes also trigger the extra
     * calls in addAddressBean.
     */
    public static void addGetAddress(Fragment fragment) {
        Intent intent = new Intent(fragment.getActivity(), AddAddressActivity.class);
        intent.putExtra(CODE, ADD_COME_ERRAND_CODE);
        fragment.startActivityForResult(intent, ADD_COME_ERRAND_CODE);
    }

    public static void addSendAddress(Fragment fragment) {
        Intent intent = new Intent(fragment.getActivity(), AddAddressActivity.class);
        intent.putExtra(CODE, ADD_ACCEPT_ERRAND_CODE);
        fragment.startActivityForResult(intent, ADD_ACCEPT_ERRAND_CODE);
    }

    public static void addGetAddress(Activity activity) {
        Intent intent = new Intent(activity, AddAddressActivity.class);
        intent.putExtra(CODE, ADD_COME_ERRAND_CODE);
        activity.startActivityForResult(intent, ADD_COME_ERRAND_CODE);
    }

    public static void addSendAddress(Activity activity) {
        Intent intent = new Intent(activity, AddAddressActivity.class);
        intent.putExtra(CODE, ADD_ACCEPT_ERRAND_CODE);
        activity.startActivityForResult(intent, ADD_ACCEPT_ERRAND_CODE);
    }

    @Override
    public void setRootView() {
        // All view access goes through binding, so it is null until this runs.
        binding = AddAddressBinding3.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    /**
     * Prefills the form from the edited bean. A TYPE_4 address shows only its type name; any other
     * address shows the formatted dorm and floor.
     */
    private void setEditAddressData() {
        binding.nameEt.setText(mEditAddressBean.contact);
        // Puts the cursor after the prefilled name rather than at the start.
        binding.nameEt.setSelection(binding.nameEt.getText().length());
        binding.phoneEt.setText(mEditAddressBean.mobile);
        if(AddressFormatter.TYPE_4.equals(mEditAddressBean.atype)){
            binding.addressTv.setText(mEditAddressBean.atypeName);
        }else{
            binding.addressTv.setText(AddressFormatter.formatDormFloor(mEditAddressBean));
        }
        binding.detailEt.setText(mEditAddressBean.address);
        // isDefault uses 1 for default; any other value leaves the switch off.
        if (mEditAddressBean.isDefault == 1) {
            binding.defaultAddressSwitch.e(true);
        } else {
            binding.defaultAddressSwitch.e(false);
        }
    }

    /**
     * Extras must be read before the working copy is built, because that copy depends on
     * mEditAddressBean.
     */
    @Override
    public void initData() {
        super.initData();
        mPhoneList = new ArrayList<>();
        // Without extras, addressCode stays 0. initWidget then hits the default branch, and submit
        // sends no request.
        if (getIntent().getExtras() != null) {
            addressCode = getIntent().getExtras().getInt(CODE);
            mEditAddressBean = (AddressScBean) getIntent().getExtras().getSerializable("entity");
            mOrderId = getIntent().getStringExtra(EB_ORDER_ID);

        }
        // Copies field by field, so the launcher's bean is untouched until a reply returns the new
        // values.
        mAddressBean = new AddressScBean();
        if (mEditAddressBean != null) {
            mAddressBean.address_id = mEditAddressBean.address_id;
            mAddressBean.address = mEditAddressBean.address;
            mAddressBean.contact = mEditAddressBean.contact;
            mAddressBean.mobile = mEditAddressBean.mobile;
            mAddressBean.schoolName = mEditAddressBean.schoolName;
            mAddressBean.schoolId = mEditAddressBean.schoolId;
            mAddressBean.dormName = mEditAddressBean.dormName;
            mAddressBean.floorName = mEditAddressBean.floorName;
            mAddressBean.dormId = mEditAddressBean.dormId;
            mAddressBean.floorId = mEditAddressBean.floorId;
            mAddressBean.atype = mEditAddressBean.atype;
            mAddressBean.atypeName = mEditAddressBean.atypeName;
            mAddressBean.isDefault = mEditAddressBean.isDefault;
        }
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        mUniLoginBean = (UniLoginInfoBean) mUserPreference.getObject("APP_UNI_USER_KEY");
        mSelectPhoneList = new ArrayList<>();
        // The cached list comes from an earlier phone-list reply (5680). It serves the dropdown
        // until the fresh list arrives, and falls back to an empty list so the adapter always has
        // one.
        mPhoneList = (List<String>) mUserPreference.getObject("APP_USER_PHONE_LIST_KEY");
        if (mPhoneList == null) {
            mPhoneList = new ArrayList<>();
        }
        TakeAwayRequestHelper.getUserPhoneListUni(this, mUniLoginBean.getId());
        // Shows the loading state that the configuration reply later clears with loadSuccess or
        // loadFailure.
        loading();
        AddressHelper.getAddressConfUni(this);
    }

    /**
     * A retry repeats only the configuration request; the phone list is not requested again.
     */
    @Override
    public void LoadingFarlureClickCallBack() {
        loading();
        AddressHelper.getAddressConfUni(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // The adapter wraps mPhoneList directly, so initData must have run first.
        mArrayAdapter = new ArrayAdapter<String>(mContext, R.layout.address_add_phone_item, mPhoneList);
        binding.phoneEt.setAdapter(mArrayAdapter);
        ViewStyles.applyTransparentBackground(binding.submitTv);
        // Each toggle writes its new state back to the switch explicitly.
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
        binding.nameEtClear.setVisibility(View.GONE);
        binding.phoneEtClear.setVisibility(View.GONE);
        binding.detailEtClear.setVisibility(View.GONE);
        binding.defaultAddressSwitch.e(false);
        // Edit codes prefill from the edited bean and label the button "保存" (save). The errand,
        // express and JIFENG add codes use "保存并使用" (save and use). An unknown code keeps the
        // layout defaults.
        switch (addressCode) {
            case EDIT_ERRAND_CODE:
                setTitle("编辑地址");
                binding.submitTv.setText("保存");
                setEditAddressData();
                break;
            case EDIT_EBUSINESS_CODE:
            case EDIT_TAKEAWAY_CODE:
                setTitle("编辑地址");
                binding.submitTv.setText("保存");
                setEditAddressData();
                break;
            case EDIT_EXPRESS_CODE:
                binding.submitTv.setText("保存");
                setTitle("编辑地址");
                setEditAddressData();
                break;
            case ADD_COME_ERRAND_CODE:
                binding.submitTv.setText("保存并使用");
                setTitle("添加地址");
                break;
            case ADD_EXPRESS_CODE:
            case ADD_JIFENG_CODE:

                binding.submitTv.setText("保存并使用");
                setTitle("新增地址");
                break;
            case EDIT_EBUSINESS_ORDER_CODE:

                setTitle("修改收货地址");
                binding.submitTv.setText("保存");
                setEditAddressData();
                break;
            case ADD_EBUSINESS_CODE:
            case ADD_TAKEAWAY_CODE:
            case ADD_SHARE_FREE_CODE:
                setTitle("添加地址");
                binding.submitTv.setText("保存");
                break;
            case ADD_ACCEPT_ERRAND_CODE:
                binding.submitTv.setText("保存并使用");
                setTitle("添加地址");
                break;
            default:
                break;
        }
        // Only the phone field filters suggestions as the user types.
        setClear(binding.nameEtClear, binding.nameEt, false);
        setClear(binding.phoneEtClear, binding.phoneEt, true);
        setClear(binding.detailEtClear, binding.detailEt, false);

        binding.submitTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onSubmitClicked();
            }
        });
        binding.addressTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onAddressClicked();
            }
        });
    }

    /**
     * 选择寝室和层数
     */
    public void onAddressClicked() {
        // Ignored until the configuration reply has set a school, because the dialog needs that
        // school's children list.
        if (mSchoolconfBean == null) {
            return;
        }
        new AddressSelectionDialog(mContext,
                mAddressBean,
                mSchoolconfBean.children,
                new AddressSelectionDialog.OnAddressSelectedListener() {
                    @Override
                    public void onSingleClick(AddressScBean bean) {
                        // The dialog's bean replaces the working copy outright. Contact, phone and
                        // detail text are written back into it in onSubmitClicked just before
                        // sending.
                        mAddressBean = bean;
                        binding.addressTv.setText(AddressFormatter.formatDormFloor(bean));
                    }

                }).show();
    }

    /**
     * Wires a clear icon to one field. Focus changes show the icon only when the field is focused
     * and non-empty, while text changes show it whenever there is text, whatever the focus.
     */
    private void setClear(final ImageView clear, final EditText editText, final boolean isPhone) {

        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && editText.getText().length() > 0) {
                    clear.setVisibility(View.VISIBLE);
                } else {
                    clear.setVisibility(View.GONE);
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
                    clear.setVisibility(View.VISIBLE);

                    if (isPhone && editable.length() > 0) {

                        if (mPhoneList != null && !mPhoneList.isEmpty()) {
                            // Rebuilds the matches on every edit by prefix against the trimmed
                            // input. For example, "138" against 13800000000, 13912345678 and
                            // 13811111111 yields two matches.
                            mSelectPhoneList.clear();
                            for (String phone : mPhoneList) {
                                if (!TextTimeUtils.isEmptyOrNull(phone) && phone.startsWith(editable.toString().trim())) {
                                    mSelectPhoneList.add(phone);
                                }
                            }
                            // More than three matches cap the dropdown at 135dp, so it scrolls;
                            // three or fewer let it wrap its content.
                            if (mSelectPhoneList.size() > 3) {
                                binding.phoneEt.setDropDownHeight(NavigationBarUtils.dpToPx(mContext, 135.0F));
                            } else {
                                binding.phoneEt.setDropDownHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                            }
                        }
                    }
                } else {
                    clear.setVisibility(View.GONE);
                }
            }
        });
        clear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged with length 0, which hides the icon.
                editText.setText(null);
            }
        });
    }

    @Override
    public void dispatchNetResponse(String url, int requestCode, String resultData, Object netRequest) {
        // The base class handles the response first; the url argument carries a status string, and
        // only "500" takes the success paths here.
        super.dispatchNetResponse(url, requestCode, resultData, netRequest);
        switch (requestCode) {
            // Configuration reply. loadSuccess runs first and is undone by loadFailure on the
            // error branches. The instanceof check guards the unchecked cast.
            case 614401:
                loadSuccess();
                if ("500".equals(url)) {
                    if (netRequest != null && netRequest instanceof List) {
                        setData((List<AddressConfBean>) netRequest);
                    }
                } else if ("502".equals(url)) {
                    loadFailure();
                    MessageUtils.showToastText(mContext, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(this, Messages.findGoodDataFailed(), netRequest);
                    loadFailure();
                }
                break;
            case 614402:
                cancelProgressDialog();
                if ("500".equals(url)) {
                    try {
                        // The "msg" field is itself a JSON string holding address_id. For example,
                        // {"msg":"{\"address_id\":12}"} stores 12 in the working bean before it is
                        // returned. On a parse error the progress dialog is already gone and the
                        // screen stays open without a message.
                        String msg = new JSONObject(resultData).getString("msg");
                        int addressId = new JSONObject(msg).getInt("address_id");
                        mAddressBean.address_id = addressId;
                        addAddressBean();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if ("502".equals(url)) {
                    AppHelper.showToastOrFallback(this, Messages.operationFailed(), netRequest);
                } else {
                    AppHelper.showToastOrFallback(this, Messages.operationFailed(), netRequest);
                }
                break;
            case 614404:
                cancelProgressDialog();
                if (url.equals("500")) {
                    // Broadcasts the updated working bean with this event before the screen
                    // closes, so subscribers see the edit even when the launcher ignores the
                    // result.
                    EventBus.getDefault().post(new AddressSelection(1118466, mAddressBean));
                    editAddressBean();
                } else {
                    AppHelper.showToastOrFallback(this, Messages.operationFailed(), netRequest);
                }
                break;
            // Unlike the add and edit replies, this one shows a success toast and returns
            // RESULT_OK with an empty intent instead of the launch code and bean.
            case 1151026:
                cancelProgressDialog();
                if (url.equals("500")) {
                    AppToast.showShort(mContext, "修改地址成功!");
                    Intent intent = new Intent();
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    AppHelper.showToastOrFallback(this, Messages.operationFailed(), netRequest);
                }
                break;
            // The fresh phone history is cached for the next launch, and then copied into the
            // adapter's own list so the dropdown refreshes.
            case 5680:
                if (url.equals("500")) {
                    if (netRequest != null && netRequest instanceof List) {
                        List<String> phoneStr = (List<String>) netRequest;
                        mUserPreference.putObject(phoneStr, "APP_USER_PHONE_LIST_KEY");
                        mPhoneList.clear();
                        mPhoneList.addAll(phoneStr);
                        mArrayAdapter.notifyDataSetChanged();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Picks the initial school. When editing, it takes the first config whose name equals the
     * edited school name ("" + turns a null name into "null"); otherwise, or with no match, it
     * takes the first entry. An empty or null list leaves everything unset.
     */
    private void setData(List<AddressConfBean> data) {
        mConfBeans = data;
        if (mConfBeans == null || mConfBeans.isEmpty()) return;
        if (mEditAddressBean != null) {
            for (int i = 0; i < mConfBeans.size(); i++) {
                if ((mConfBeans.get(i).name).equals("" + (mEditAddressBean.schoolName))) {
                    mSchoolconfBean = mConfBeans.get(i);
                    mCollegeIndex = i;
                    break;
                }
            }
            if (mSchoolconfBean == null) {
                mSchoolconfBean = mConfBeans.get(0);
            }
        } else {
            mSchoolconfBean = mConfBeans.get(0);
            mCollegeIndex = 0;
        }

        // Overrides the school copied in initData with the one resolved here.
        mAddressBean.schoolId = mSchoolconfBean.id;
        mAddressBean.schoolName = mSchoolconfBean.name;

        // A single school is shown as plain text, and no selection listener is attached, so the
        // school cannot change.
        if (mConfBeans.size() == 1) {
            binding.schoolSpinner.setVisibility(View.GONE);
            binding.schoolIv.setVisibility(View.GONE);
            binding.schoolTv.setVisibility(View.VISIBLE);
            binding.schoolTv.setText(mSchoolconfBean.name);

        } else {
            AddressConfAdapter adapter = new AddressConfAdapter(mContext, mConfBeans);
            binding.schoolSpinner.setAdapter(adapter);
            // The listener is attached after this call.
            binding.schoolSpinner.setSelection(mCollegeIndex, true);

            binding.schoolSpinner.setDropDownVerticalOffset(NavigationBarUtils.dpToPx(mContext, 30.0F));
            binding.schoolSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    // Every selection resets the school on the working bean and blanks the
                    // location label before deciding what to keep.
                    mSchoolconfBean = mConfBeans.get(position);
                    mAddressBean.schoolId = mSchoolconfBean.id;
                    mAddressBean.schoolName = mSchoolconfBean.name;
                    binding.addressTv.setText("");
                    // Returning to the edited address's own school restores its dorm, floor and
                    // type. Any other school, or any school when adding, clears them so a dorm
                    // from a different campus is never sent. String.valueOf lets null names
                    // compare.
                    if (mEditAddressBean == null || !String.valueOf(mSchoolconfBean.name).equals(String.valueOf(mEditAddressBean.schoolName))) {
                        mAddressBean.dormName = "";
                        mAddressBean.floorName = "";
                        mAddressBean.dormId = "";
                        mAddressBean.floorId = "";
                        mAddressBean.atype = "";
                        mAddressBean.atypeName = "";
                    } else {
                        mAddressBean.dormName = mEditAddressBean.dormName;
                        mAddressBean.floorName = mEditAddressBean.floorName;
                        mAddressBean.dormId = mEditAddressBean.dormId;
                        mAddressBean.floorId = mEditAddressBean.floorId;
                        mAddressBean.atype = mEditAddressBean.atype;
                        mAddressBean.atypeName = mEditAddressBean.atypeName;
                        binding.addressTv.setText(AddressFormatter.formatDormFloor(mAddressBean));
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast: name present and at
     * least 2 characters after trimming, then phone present and accepted by PhoneUtils, then
     * detail present and at least 2 characters. The bean is written only after every check passes.
     */
    public void onSubmitClicked() {
        linkman = binding.nameEt.getText().toString().trim();
        if (TextUtils.isEmpty(linkman)) {
            AppToast.showShort(mContext, OrderToasts.fillContactName());
            return;
        }
        if (linkman.length() < 2) {
            AppToast.showShort(mContext, OrderToasts.contactNameMinLength());
            return;
        }
        linkmanPhone = binding.phoneEt.getText().toString().trim();
        if (TextUtils.isEmpty(linkmanPhone)) {
            AppToast.showShort(mContext, OrderToasts.fillContactPhone());
            return;
        }

        if (!PhoneUtils.isAlwaysValidText(linkmanPhone)) {
            AppToast.showShort(mContext, CommonToasts.phoneInvalid());
            return;
        }
        detailAddress = binding.detailEt.getText().toString().trim();
        if (TextUtils.isEmpty(detailAddress)) {
            AppToast.showShort(mContext, "请输入详细地址");
            return;
        }
        if (detailAddress.length() < 2) {
            AppToast.showShort(mContext, "详细地址最少两个字");
            return;
        }
        mAddressBean.contact = linkman;
        mAddressBean.mobile = linkmanPhone;
        mAddressBean.address = detailAddress;
        // Stored as 1 or 0, the same encoding setEditAddressData reads.
        mAddressBean.isDefault = binding.defaultAddressSwitch.c() ? 1 : 0;

        submit();
    }

    private void submit() {
        // The progress dialog goes up before the request is chosen; the matching reply in
        // dispatchNetResponse takes it down.
        showProgressDialog();
        switch (addressCode) {
            case ADD_ACCEPT_ERRAND_CODE:
            case ADD_COME_ERRAND_CODE:
            case ADD_EBUSINESS_CODE:
            case ADD_TAKEAWAY_CODE:
            case ADD_SHARE_FREE_CODE:
            case ADD_EXPRESS_CODE:
            case ADD_JIFENG_CODE:
                // Add requests carry no address_id; the server's id comes back in the 614402
                // reply. Edit requests pass the same fields plus address_id.
                AddressHelper.addAddressUni(this, mUniLoginBean.getId(), mAddressBean.contact, mAddressBean.mobile, mAddressBean.address, "", "",
                        mAddressBean.isDefault, mAddressBean.schoolId, mAddressBean.dormId, mAddressBean.floorId, mAddressBean.atype);
                break;
            case EDIT_ERRAND_CODE:
            case EDIT_EBUSINESS_CODE:
            case EDIT_TAKEAWAY_CODE:
            case EDIT_EXPRESS_CODE:
                AddressHelper.changeAddressUni(this, mUniLoginBean.getId(), mAddressBean.address_id, mAddressBean.contact, mAddressBean.mobile, mAddressBean.address, "", "", mAddressBean.isDefault, mAddressBean.schoolId, mAddressBean.dormId, mAddressBean.floorId, mAddressBean.atype);
                break;

            case EDIT_EBUSINESS_ORDER_CODE:
                // Order-address changes send school, dorm and floor by both id and name, the
                // formatted full address, and the bean's coordinates. Coordinates are never copied
                // from the edited bean in initData.
                EbussinessHelper.changeShippingAddressUni(this, mOrderId, mUniLoginBean.getId(), mAddressBean.schoolId, mAddressBean.schoolName, mAddressBean.dormId, mAddressBean.dormName, mAddressBean.floorName, mAddressBean.floorId, AddressFormatter.formatAddressWithSpaces(mAddressBean), mAddressBean.contact, mAddressBean.mobile, mAddressBean.latitude, mAddressBean.longitude);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void addAddressBean() {
        // Only the two errand add codes make the extra inherited calls before returning.
        if (addressCode ==ADD_ACCEPT_ERRAND_CODE ||  addressCode == ADD_COME_ERRAND_CODE) {
            updateMessageNumber();
            applyAboutGrayscale();
        }
        Intent intent = new Intent();
        intent.putExtra("entity", mAddressBean);
        // The launch code, not RESULT_OK, is the result code, so callers compare resultCode with
        // their own code and read the bean from "entity".
        setResult(addressCode, intent);
        finish();
    }

    /**
     * Returns the edited working bean the same way as an add, but without the errand-only calls.
     */
    private void editAddressBean() {
        Intent intent = new Intent();
        intent.putExtra("entity", mAddressBean);
        setResult(addressCode, intent);
        finish();
    }
}
