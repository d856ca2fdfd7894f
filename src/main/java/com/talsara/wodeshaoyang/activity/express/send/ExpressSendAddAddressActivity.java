/*
 * Collects a new delivery address (location text, detail address, contact name and phone, default
 * flag and place type), checks it and sends it through ExpressHelper after a login check, then
 * hands the saved address back to the caller. initData loads the cached phone list and asks for a
 * fresh one, and initWidget wires the clear icons, phone autocomplete, consent switch and default
 * switch. saveAddress fills addressBean from the fields, and submit sends it. dispatchNetResponse
 * handles the replies by flag; on success it posts an AddressPair event, sets result 205 with the
 * bean under "entity" and finishes. The address, coordinate and type fields are shared between the
 * picker callbacks, onActivityResult and the save path.
 */
package com.talsara.wodeshaoyang.activity.express.send;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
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
import com.talsara.wodeshaoyang.activity.express.ExpressAddressManagerActivity;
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

import app.binding.ExpressSendAddContactBinding;
import app.callback.LoginCallback;
import app.callback.VoidCallback;
import app.config.AppConfig;
import app.dialog.AddressAgreementDialog;
import app.display.WorkplaceTypes;
import app.event.AddressPair;
import app.strings.CommonToasts;
import app.strings.Messages;
import app.strings.OrderToasts;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DialogHelper;
import app.util.LocationUtils;
import util.PhoneUtils;
import app.util.StringFormatter;
import app.util.ViewStyles;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import menu.MenuDialog;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class ExpressSendAddAddressActivity extends BaseTitleBarActivity2 {

    /**
     * Every view access goes through this binding, so it is null until setRootView has inflated
     * the layout.
     */
    public ExpressSendAddContactBinding binding;


    /**
     * These hold the last values read from the form; saveAddress and onBackPressed both overwrite
     * them from the views before using them.
     */
    public String address;
    public String detailAddress;
    public String contact;
    public String mobile;
    /**
     * Coordinates are kept as strings and copied into the bean unchanged; they stay null unless
     * the fixed-build branch or a map result sets them.
     */
    public String latitude, longitude;
    /**
     * Written only in saveAddress, as 1 when the default switch is on and 0 otherwise.
     */
    public int defaultFlag = 0;
    /**
     * Holds the code WorkplaceTypes gives for the chosen tag name; it stays 0 until the tag picker
     * returns a choice.
     */
    public int addressType;
    public LoginBean loginUser;
    /**
     * This list object is the adapter's backing list, so it is refilled in place rather than
     * replaced; filteredPhoneList only counts prefix matches to size the dropdown.
     */
    public List phoneList;
    public List filteredPhoneList;
    public ArrayAdapter phoneAdapter;
    /**
     * Assigned only in saveAddress, with a new bean on each attempt; the network replies then
     * write the returned id into it.
     */
    public TakeAwayAddressBean addressBean;
    /**
     * Comes from the "code" extra, default 0; a value of 206 makes a successful save also open
     * ExpressAddressManagerActivity when the bean's isuse is false.
     */
    public int requestCode;

    /**
     * Set to 1 when the user keeps an address from the coverage dialog, and reset to 0 when a new
     * map location comes back.
     */
    public int addressAgreed = 0;

    @Override
    public void initData() {
        super.initData();
        // startForResult puts the same value in the extra and in the request code, so both match
        // here.
        requestCode = getIntent().getIntExtra("code", 0);
        filteredPhoneList = new ArrayList();
        // On first use no list is cached and readObject can return null; an empty list is used
        // instead, so the adapter and the filter always get a list.
        phoneList = (List) mUserPreference.readObject("APP_USER_PHONE_LIST_KEY");
        if (phoneList == null) {
            phoneList = new ArrayList();
        }
        loginUser = (LoginBean) mUserPreference.readObject("APP_USER_KEY");
        // The reply comes back through dispatchNetResponse, where a List response under flag 5680
        // refreshes phoneList and the cache.
        TakeAwayRequestHelper.getUserPhoneList(this, loginUser.id);
        // The title back arrow goes through onBackPressed, so unsaved input triggers the discard
        // dialog there as well.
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
        // The adapter wraps phoneList itself, which is why the reply handler clears and refills
        // that same list and then calls notifyDataSetChanged.
        phoneAdapter = new ArrayAdapter(mContext, R.layout.address_add_phone_item, phoneList);
        binding.etLinkmanPhone.setAdapter(phoneAdapter);
        ViewStyles.applyRoundedBackground(binding.saveTv);
        binding.detailaddressEtClear.setVisibility(View.GONE);
        binding.linkmanEtClear.setVisibility(View.GONE);
        binding.phoneEtClear.setVisibility(View.GONE);
        // Only the phone field passes filter=true, so only it runs the saved-phone prefix
        // matching.
        setClear(binding.detailaddressEtClear, binding.etDetailaddress, false);
        setClear(binding.linkmanEtClear, binding.etLinkman, false);
        setClear(binding.phoneEtClear, binding.etLinkmanPhone, true);

        if (AppConfig.buildCode == 782 || AppConfig.buildCode == 184) {
            binding.rlLoaciton.setVisibility(View.GONE);
            binding.locationDivider.setVisibility(View.GONE);
        } else {
            binding.rlLoaciton.setVisibility(View.GONE);
            binding.locationDivider.setVisibility(View.GONE);
        }

        // these builds use a fixed default coordinate
        if (AppConfig.buildCode == 782 || AppConfig.buildCode == 184) {
            latitude = "21.670868";
            longitude = "99.999146";
        }

        // The consent row is shown only when the server home data sets address_agree to 1;
        // saveAddress enforces consent under the same condition.
        if (BaseApplication.getInstance().getHomeResult().getAbout().address_agree == 1) {
            binding.sensitiveLayout.setVisibility(View.VISIBLE);
            binding.agreementDivider.setVisibility(View.VISIBLE);
        } else {
            binding.sensitiveLayout.setVisibility(View.GONE);
            binding.agreementDivider.setVisibility(View.GONE);
        }

        // The consent switch starts from a locally stored record: key "address_agree" in the
        // private "sensitive" preferences, where 1 means on.
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("sensitive", Context.MODE_PRIVATE);
        int address_agree_local = sharedPreferences.getInt("address_agree", 0);
        if (address_agree_local == 1) {
            binding.sensitiveSwitch.setOpened(true);//本地有同意记录
        } else {
            binding.sensitiveSwitch.setOpened(false);//本地无同意记录
        }

        // The listener commits each toggle request itself by calling setOpened with the requested
        // state.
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

        int color_blue = getResources().getColor(R.color.blue_05);
        String content = "地址用于您在使用APP需要填充地址时，可以快速选择填充，使用即同意<敏感信息说明>";
        SpannableString spannableString = new SpannableString(content);
        // Tapping the linked text opens AddressAgreementDialog, and its result drives the consent
        // switch.
        ClickableSpan cs = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                AddressAgreementDialog dlg = new AddressAgreementDialog(mContext, new AddressAgreementDialog.AgreementListener() {
                    @Override
                    public void onAgreementResult(int requestCode) {
                        // The switch follows the choice made in the agreement dialog: 1 agreed.
                        binding.sensitiveSwitch.setOpened(requestCode == 1);
                    }
                });
                dlg.show();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // The span drops the default link underline and sets its own paint colour; the
                // blue comes from the ForegroundColorSpan over the same range.
                ds.setColor(getResources().getColor(R.color.transparent));
                ds.setUnderlineText(false);
            }
        };
        // Offsets 34 to 40 cover the six characters between the angle brackets: '<' sits at index
        // 33 and '>' at index 40, which the exclusive end leaves out. Changing the content text
        // means recounting these offsets.
        spannableString.setSpan(cs, 34, 40, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(color_blue), 34, 40, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.tvSensitiveInfo.setText(spannableString);
        // Without LinkMovementMethod the TextView does not deliver taps to the ClickableSpan.
        binding.tvSensitiveInfo.setMovementMethod(LinkMovementMethod.getInstance());

        initDefaultSwitch();

        binding.rlLoaciton.setOnClickListener(this);
        binding.ivLocationIcon.setOnClickListener(this);
        binding.saveTv.setOnClickListener(this);
        binding.addressFlagLayout.setOnClickListener(this);
    }

    /**
     * The default switch is opened only when an addressBean already exists with defaultFlag 1;
     * otherwise it starts off.
     */
    private void initDefaultSwitch() {
        if (addressBean != null) {
            if (addressBean.defaultFlag == 1) {
                binding.defaultAddressSwitch.setOpened(true);
            } else {
                binding.defaultAddressSwitch.setOpened(false);
            }
        } else {
            binding.defaultAddressSwitch.setOpened(false);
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
     * The checks run in order: consent, detail address, contact, phone present, phone valid. The
     * first one that fails shows a toast and returns, so a bean is built only when all pass; the
     * address text itself is not checked for emptiness.
     */
    private void saveAddress() {
        // Consent is enforced only when the server's address_agree is 1, and the check reads the
        // consent switch.
        if (BaseApplication.getInstance().getHomeResult().getAbout().address_agree == 1 && !binding.sensitiveSwitch.c()) {
            AppToast.showShort(mContext, "请先同意敏感信息说明");
            return;
        }

        // Builds 782 and 184 read the address from tvDetailaddressSd and all others from
        // etAddress; onBackPressed makes the same choice.
        if (AppConfig.buildCode == 782 || AppConfig.buildCode == 184) {
            address = binding.tvDetailaddressSd.getText().toString().trim();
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
        if (!PhoneUtils.isAlwaysValidText(mobile)) {
            AppToast.showShort(mContext, CommonToasts.phoneInvalid());
            return;
        }
        // A fresh bean on each save means a retry never carries the id of an earlier attempt.
        addressBean = new TakeAwayAddressBean();
        addressBean.address = address;
        addressBean.contact = contact;
        addressBean.mobile = mobile;
        addressBean.latitude = latitude;
        addressBean.longitude = longitude;
        addressBean.detailaddr = detailAddress;
        // The chained assignment keeps the field and the bean's defaultFlag equal.
        addressBean.defaultFlag = defaultFlag = binding.defaultAddressSwitch.c() ? 1 : 0;
        addressBean.addressType = addressType;

        submit();
    }

    /**
     * The request runs only after LoginActivity.loginWithListener supplies a user. It sends the
     * user id, contact, mobile, detail address and "0". The coverage dialog's confirm callback
     * calls it again with the same addressBean.
     */
    private void submit() {
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean user) {
                // With no user or no bean nothing is sent and no progress dialog appears.
                if (user != null && addressBean != null) {
                    // Each address reply branch in dispatchNetResponse cancels this progress
                    // dialog first.
                    showProgressDialog(Messages.submittingData());
                    ExpressHelper.expressSendAddAddress(ExpressSendAddAddressActivity.this, user.id, addressBean.contact, addressBean.mobile, addressBean.detailaddr, "0");
                }
            }
        });
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    /**
     * Menu items are built from WorkplaceTypes names, each with its index as id. The preselected
     * item is the one stored on addressFlagDesTv, or on first open the item whose code equals
     * addressType. For example, if addressType equals the second name's code, item "1" starts
     * selected.
     */
    private void showAddressTagPicker() {
        MenuDialog selectTableware;
        OMenuItem selectTag = (OMenuItem) binding.addressFlagDesTv.getTag();
        List<OMenuItem> params = new ArrayList<>();
        OMenuItem item;
        String[] types = WorkplaceTypes.getWorkplaceTypeNames();
        for (int i = 0; i < types.length; i++) {
            item = new OMenuItem();
            item.setId(i + "");
            item.setName(types[i]);
            params.add(item);
            if (selectTag == null && addressType == WorkplaceTypes.getWorkplaceTypeCode(item.getName())) {
                selectTag = item;
            }
        }
        selectTableware = new MenuDialog(mContext, params, selectTag);
        selectTableware.show();
        selectTableware.setMenuItemListener(new MenuDialog.MenuItemListener() {
            @Override
            public void onTablewareBack(OMenuItem item) {
                // Storing the item as the view's tag makes the next opening preselect it.
                binding.addressFlagDesTv.setTag(item);
                binding.addressFlagDesTv.setText(item.getName());
                addressType = WorkplaceTypes.getWorkplaceTypeCode(item.getName());
            }
        });
    }

    /**
     * Builds 61, 337, 338, 157 and 343 open GLocationBBGMapActivity centred on the last known
     * location, or 0,0 when there is none. Other builds open LocationChooseActivity seeded with
     * the current point once both coordinates are set. Both use 3010, which onActivityResult
     * checks as the result code.
     */
    private void chooseLocation() {
        MapPoiEntity value = null;
        if (AppConfig.buildCode == 61 || AppConfig.buildCode == 337
                || AppConfig.buildCode == 338 || AppConfig.buildCode == 157 || AppConfig.buildCode == 343) {

            LocationEntity lastLocation = LocationUtils.getLastLocation();
            double lat = lastLocation == null ? 0 : lastLocation.getLat();
            double lng = lastLocation == null ? 0 : lastLocation.getLng();
            GLocationBBGMapActivity.start(ExpressSendAddAddressActivity.this, String.valueOf(lat), String.valueOf(lng), 3010);
        } else {
            if (!TextTimeUtils.isEmptyOrNull(latitude) && !TextTimeUtils.isEmptyOrNull(longitude)) {
                // The seed also carries the current address and detail text, so the chooser opens
                // on what the form already shows.
                value = new MapPoiEntity(Double.parseDouble(latitude), Double.parseDouble(longitude));
                value.setDetailAddress(binding.etDetailaddress.getText().toString());
                value.setAddress(binding.etAddress.getText().toString());
                value.setPoiname(binding.etAddress.getText().toString());
            }
            LocationChooseActivity.start2(this, value, 3010, MapSelAddressType.TAKEAWAYORDER);
        }
    }

    /**
     * Callers receive the saved address in onActivityResult with result 205 and the bean under
     * "entity".
     */
    public static void startForResult(Activity mContext, int code) {
        Intent intent = new Intent(mContext, ExpressSendAddAddressActivity.class);
        intent.putExtra("code", code);
        mContext.startActivityForResult(intent, code);
    }

    /**
     * The clear icon shows only while the field has text, and on a focus change only if the field
     * is focused. Tapping it empties the field, and afterTextChanged then hides the icon again.
     */
    private void setClear(final ImageView clear, final EditText editText, final boolean filter) {
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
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
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    clear.setVisibility(View.VISIBLE);
                    // Saved phones that start with the trimmed input are counted. More than three
                    // matches caps the dropdown at three 45dp rows (135dp); otherwise it wraps its
                    // content. For example, typing "13" with five matching numbers gives a 135dp
                    // dropdown.
                    if (filter && s.length() > 0 && phoneList != null && !phoneList.isEmpty()) {
                        filteredPhoneList.clear();
                        for (Object phone : phoneList) {
                            // Null or empty entries in the saved list are skipped.
                            if (!TextTimeUtils.isEmptyOrNull((String) phone) && ((String) phone).startsWith(s.toString().trim())) {
                                filteredPhoneList.add((String) phone);
                            }
                        }
                        if (filteredPhoneList.size() > 3) {
                            binding.etLinkmanPhone.setDropDownHeight(NavigationBarUtils.dpToPx(mContext, 45f * 3));
                        } else {
                            binding.etLinkmanPhone.setDropDownHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                        }
                    }
                } else {
                    clear.setVisibility(View.GONE);
                }
            }
        });
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText(null);
            }
        });
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call;
     * StringFormatter builds the URI text.
     */
    private void dialPhone(String htel) {
        String test = StringFormatter.getPhoneCallText(mContext, htel);
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(test));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * Confirming finishes the screen without saving; the cancel action has no callback, so the
     * screen stays.
     */
    public void showDiscardDialog() {
        DialogHelper.Dialogs.showRunErrandsDialog(mContext, "确定要放弃修改吗？", "取消", "确定", null, new VoidCallback() {
            @Override
            public void onCallBack() {
                finish();
            }
        }).show();
    }


    /**
     * The base class handles the response first. Here json carries a status string compared
     * against "500" and "504", and for the address replies message carries the body.
     */
    @Override
    public void dispatchNetResponse(String json, int flag, String message, Object response) {
        super.dispatchNetResponse(json, flag, message, response);

        switch (flag) {
            case 5680:
                cancelProgressDialog();
                if (json.equals("500")) {
                    if (response instanceof List) {
                        // This local shadows the field. The field list is refilled in place so the
                        // adapter's reference stays valid, and the list is also cached for the
                        // next initData.
                        List phoneList = (List) response;
                        mUserPreference.saveObject(phoneList, "APP_USER_PHONE_LIST_KEY");
                        this.phoneList.clear();
                        this.phoneList.addAll(phoneList);
                        phoneAdapter.notifyDataSetChanged();
                    }
                }
                break;
            // This branch and the 618513 one differ only in the id key they read ("id" versus
            // "address_id") and in the extra manager-screen step for request code 206.
            case 618536:
                cancelProgressDialog();
                if (json.equals("500")) {
                    try {
                        // The body's "msg" value is itself a JSON string, hence the second parse.
                        // For example {"msg":"{\"id\":12}"} gives 12 for both address_id and id.
                        JSONObject jsonObject = new JSONObject(message);
                        String add_address = jsonObject.getString("msg");
                        jsonObject = new JSONObject(add_address);
                        int address_id = jsonObject.getInt("id");
                        addressBean.address_id = address_id;
                        addressBean.id = address_id;
                        // The event reaches other subscribers, while the caller gets the same bean
                        // through result 205.
                        org.greenrobot.eventbus.EventBus.getDefault().post(new AddressPair(1, null, addressBean));
                        Intent intent = new Intent();
                        intent.putExtra("entity", addressBean);
                        setResult(205, intent);
                        finish();
                    } catch (JSONException e) {
                        Logger.logError(e.toString());
                    }
                } else if (json.equals("504")) {
                    // The notice ends with the service phone from home data, or with an empty
                    // string if home data or its about part is missing.
                    String phoneAbout = "";
                    if (BaseApplication.getInstance().getHomeResult() != null && BaseApplication.getInstance().getHomeResult().getAbout() != null) {
                        phoneAbout = BaseApplication.getInstance().getHomeResult().getAbout().phone;
                    }
                    String msg = "该地址区域暂未代理站长，未开通配送服务，申请开通可以联系" + phoneAbout;
                    int color_red = mContext.getResources().getColor(R.color.blue_05);
                    SpannableString spannableString = new SpannableString(msg);
                    // The colour and click spans run from where the phone starts to the end of the
                    // text; with an empty phone, indexOf("") returns 0, so the spans cover the
                    // whole message.
                    spannableString.setSpan(new ForegroundColorSpan(color_red), msg.indexOf(phoneAbout), msg.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    ClickableSpan cs = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            if (BaseApplication.getInstance().getHomeResult() != null && BaseApplication.getInstance().getHomeResult().getAbout() != null) {
                                // The phone is read again at click time rather than taken from the
                                // text.
                                dialPhone(BaseApplication.getInstance().getHomeResult().getAbout().phone);
                            }
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(mContext.getResources().getColor(R.color.blue_05));
                            ds.setUnderlineText(false);
                        }
                    };
                    spannableString.setSpan(cs, msg.indexOf(phoneAbout), msg.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Confirming marks addressAgreed as 1 and resends the same bean through
                    // submit.
                    DialogHelper.Dialogs.showKeepAddressDialog(mContext, spannableString, new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            addressAgreed = 1;
                            submit();
                        }
                    });
                } else {
                    // Any other status shows a toast through AppHelper, with the generic failure
                    // text as fallback.
                    AppHelper.showToastOrFallback(this, Messages.operationFailed(), response);
                }
                break;
            case 618513:
                cancelProgressDialog();
                if (json.equals("500")) {
                    try {
                        JSONObject jsonObject = new JSONObject(message);
                        String add_address = jsonObject.getString("msg");
                        jsonObject = new JSONObject(add_address);
                        // This reply names the id field "address_id"; the rest of the parse
                        // matches the 618536 branch.
                        int address_id = jsonObject.getInt("address_id");
                        addressBean.address_id = address_id;
                        addressBean.id = address_id;
                        org.greenrobot.eventbus.EventBus.getDefault().post(new AddressPair(1, null, addressBean));
                        Intent intent = new Intent();
                        intent.putExtra("entity", addressBean);
                        setResult(205, intent);
                        // For request code 206 the manager screen is opened just before this
                        // screen finishes.
                        if (requestCode == 206 && !addressBean.isuse) {
                            startActivityForResult(new Intent(ExpressSendAddAddressActivity.this, ExpressAddressManagerActivity.class), 501);
                        }
                        finish();
                    } catch (JSONException e) {
                        Logger.logError(e.toString());
                    }
                } else if (json.equals("504")) {
                    // The same coverage notice, dial link and resubmit path as in the 618536
                    // branch.
                    String phoneAbout = "";
                    if (BaseApplication.getInstance().getHomeResult() != null && BaseApplication.getInstance().getHomeResult().getAbout() != null) {
                        phoneAbout = BaseApplication.getInstance().getHomeResult().getAbout().phone;
                    }
                    String msg = "该地址区域暂未代理站长，未开通配送服务，申请开通可以联系" + phoneAbout;
                    int color_red = mContext.getResources().getColor(R.color.blue_05);
                    SpannableString spannableString = new SpannableString(msg);
                    spannableString.setSpan(new ForegroundColorSpan(color_red), msg.indexOf(phoneAbout), msg.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    ClickableSpan cs = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            if (BaseApplication.getInstance().getHomeResult() != null && BaseApplication.getInstance().getHomeResult().getAbout() != null) {
                                dialPhone(BaseApplication.getInstance().getHomeResult().getAbout().phone);
                            }
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(mContext.getResources().getColor(R.color.blue_05));
                            ds.setUnderlineText(false);
                        }
                    };
                    spannableString.setSpan(cs, msg.indexOf(phoneAbout), msg.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    DialogHelper.Dialogs.showKeepAddressDialog(mContext, spannableString, new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            addressAgreed = 1;
                            submit();
                        }
                    });
                } else {
                    AppHelper.showToastOrFallback(this, Messages.operationFailed(), response);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only result code 3010 is handled, whatever the request code was; it fills the coordinates
     * and both address fields from the returned MapPoiEntity.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 3010) {
            Bundle bundle = data.getExtras();
            MapPoiEntity poiInfo = (MapPoiEntity) bundle.getSerializable("RESULT_DATA_ARGS");
            // Concatenation turns the double into its string form, so 21.5 becomes "21.5".
            latitude = poiInfo.getLat() + "";
            longitude = poiInfo.getLng() + "";
            String poiName = poiInfo.getPoiname();
            binding.etAddress.setText(poiName);
            binding.etDetailaddress.setText(poiInfo.getDetailAddress());
            detailAddress = poiInfo.getDetailAddress();
            // A newly chosen location clears any earlier decision to keep an address.
            addressAgreed = 0;
        }
    }

    /**
     * The same four fields as saveAddress are read. The screen closes at once only when all four
     * are empty; otherwise the discard dialog appears. For example, with only a contact name
     * typed, the dialog is shown.
     */
    @Override
    public void onBackPressed() {
        if (AppConfig.buildCode == 782 || AppConfig.buildCode == 184) {
            address = binding.tvDetailaddressSd.getText().toString().trim();
        } else {
            address = binding.etAddress.getText().toString().trim();
        }
        detailAddress = binding.etDetailaddress.getText().toString().trim();
        contact = binding.etLinkman.getText().toString().trim();
        mobile = binding.etLinkmanPhone.getText().toString().trim();
        if (TextTimeUtils.isEmptyOrNull(address) && TextTimeUtils.isEmptyOrNull(detailAddress)
                && TextTimeUtils.isEmptyOrNull(contact) && TextTimeUtils.isEmptyOrNull(mobile)) {
            super.onBackPressed();
        } else {
            showDiscardDialog();
        }
    }

    /**
     * The location row and its icon both lead to chooseLocation.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.rl_loaciton:
            case R.id.iv_location_icon:
                chooseLocation();
                break;
            case R.id.save_tv:
                saveAddress();
                break;
            case R.id.address_flag_layout:
                showAddressTagPicker();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setRootView() {
        // 初始化视图
        binding = ExpressSendAddContactBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}
