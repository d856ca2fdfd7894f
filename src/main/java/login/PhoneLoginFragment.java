/*
 * Runs a login screen where the user signs in either with a phone number and an SMS code or
 * through QQ or WeChat authorization. An agreement checkbox gates every path, and a one-time
 * privacy consent dialog also gates the phone path. Taps reach onClick, which dispatches by view
 * id to doLogin, onGetCodeClicked or ShareHelper.thirdLogin, and each of these ends in a
 * UserRemoteRequestHelper request whose reply comes back through dispatchNetResponse, keyed by
 * request code. A successful login goes to the registered LoginListener, either directly or after
 * BindPhoneActivity returns through onActivityResult. The binding field must be inflated before
 * any click or reply handler runs, and countDownTimer is cancelled in onDestroyView.
 */
package login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.mob.MobSDK;
import com.mob.OperationCallback;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.WebViewActivity;
import com.talsara.wodeshaoyang.activity.user.BindPhoneActivity;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.ThridLoginData;
import com.talsara.wodeshaoyang.data.coupon.CouponPackageBean;
import com.talsara.wodeshaoyang.data.helper.UserRemoteRequestHelper;

import dialog.DialogHelper;

import app.callback.VoidCallback;

import java.util.List;

import app.util.SkinTheme;
import app.util.AppHelper;
import util.TitleHelper;
import app.util.UrlBuilder;
import app.util.UploadPaths;
import app.util.ViewStyles;
import app.util.StringFormatter;
import app.util.AppToast;
import app.util.ShareHelper;

import app.strings.Messages;
import app.strings.CommonToasts;

import app.util2.Logger;
import app.util2.PrefsStore;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import app.map.MessageUtils;

import config.AppConfig;

import app.binding.UserFragmentLoginPhoneBinding;

/**
 * 手机号/验证码登录页
 */
public class PhoneLoginFragment extends BaseFragment {
    /**
     * Receives the outcome of a successful login; both shown call sites pass null for phone and
     * pwd, so only the LoginBean carries data.
     */
    public interface LoginListener {
        void onLoginResult(LoginBean user, String phone, String pwd);
    }

    /**
     * Created in inflaterView; every listener, reply handler and the countdown timer read their
     * views through it.
     */
    public UserFragmentLoginPhoneBinding binding;
    /**
     * Only one timer is kept at a time: a new SMS success cancels the previous one before
     * replacing it, and onDestroyView cancels it too.
     */
    public ValidateCodeTimer countDownTimer;
    /**
     * Set through setLoginListener; each call site checks it for null, so without a listener a
     * successful login does nothing here beyond storing coupons.
     */
    public LoginListener loginListener;

    /**
     * Request code for BindPhoneActivity. It is also a case label in onActivityResult, which
     * compiles only while it stays final with a constant initializer.
     */
    public final int loginRequestCode = 1001;

    /**
     * 第三方登录信息，暂存
     */
    public ThridLoginData thirdLoginData;

    /**
     * Posting through the button's view queue runs the progress dialog and the request on the UI
     * thread, whatever thread the third-party callback arrives on. Both shown callers pass null
     * for number and code, so only the authorization data is sent.
     */
    private void startThirdLogin(ThridLoginData data, String number, String code) {
        binding.userLoginPhoneGetverificationbtn.post(new Runnable() {
            public void run() {
                showProgressDialog();
                UserRemoteRequestHelper.loginWithThrid(PhoneLoginFragment.this, data, number, code);
            }
        });

    }

    private void sendValidateCode(String number) {
        // The trailing 4 is forwarded to the helper unchanged; the reply arrives in
        // dispatchNetResponse under the SMS case, and no progress dialog is shown for it.
        UserRemoteRequestHelper.getValidateCode(this, number, 4);
    }

    /**
     * Returns a fresh fragment with no arguments bundle; all view setup happens later in
     * initWidget.
     */
    public static PhoneLoginFragment newInstance() {
        PhoneLoginFragment mCestPhoneLoginFragment = new PhoneLoginFragment();
        return mCestPhoneLoginFragment;
    }

    /**
     * 提交隐私协议结果
     *
     * @param result 隐私协议授权结果，true表示授权成功，false表示授权失败
     */
    private void submitPolicyResult(boolean result) {
        // Reports the user's consent choice to MobSDK. Both outcomes are only logged, so a failed
        // submission does not block or undo the login.
        MobSDK.submitPolicyGrantResult(result, new OperationCallback<Void>() {
            @Override
            public void onComplete(Void data) {
                Logger.logDebug("隐私协议授权结果提交：成功");
            }

            @Override
            public void onFailure(Throwable t) {
                Logger.logDebug("隐私协议授权结果提交：失败");
            }
        });
    }

    private void showPrivacyDialog(String number, String code) {
        int textColor = getResources().getColor(R.color.blue_05);
        // The consent text comes from a resource and must contain each 《…》 title pair looked up
        // below. If a marker is missing, indexOf returns -1 and setSpan throws.
        String origion = mContext.getString(R.string.first_tag);
        SpannableString strSpannableString = new SpannableString(origion);
        // Opens the privacy policy page in WebViewActivity, with sharing turned off through the
        // shareflag extra.
        ClickableSpan clickableSpannYINSIGUANLI = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("uri_key", UrlBuilder.privacyUrl());
                intent.putExtra("name", getString(R.string.title_webview_privacy_policy));
                intent.putExtra("shareflag", false);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.transparent));
                ds.setUnderlineText(false);
            }
        };
        // The end index adds 2 to cover the two-character closing marker. For example, if 《隐私
        // starts at 5 and 策》 at 9, the span covers indices 5 through 10.
        strSpannableString.setSpan(clickableSpannYINSIGUANLI, origion.indexOf("《隐私"), (origion.indexOf("策》") + 2), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The colour span uses exactly the same bounds as the click span, so the whole tappable
        // title is coloured and nothing outside it.
        strSpannableString.setSpan(new ForegroundColorSpan(textColor), origion.indexOf("《隐私"), origion.indexOf("策》") + 2,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);


        // Same scheme for the user agreement title, opening the contract URL instead.
        ClickableSpan clickableSpannYHXY = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("uri_key", UrlBuilder.contractUrl());
                intent.putExtra("name", getString(R.string.title_webview_user_agreement));
                intent.putExtra("shareflag", false);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.transparent));
                ds.setUnderlineText(false);
            }
        };
        strSpannableString.setSpan(clickableSpannYHXY, origion.indexOf("《用户"), (origion.indexOf("议》") + 2), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        strSpannableString.setSpan(new ForegroundColorSpan(textColor), origion.indexOf("《用户"), origion.indexOf("议》") + 2,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // Same scheme for the app-permission description title, opening the description URL.
        ClickableSpan clickableSpanTIPWEIXIEYI = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("uri_key", UrlBuilder.descriptionUrl());
                intent.putExtra("name", getString(R.string.title_webview_privacy_appinfo));
                intent.putExtra("shareflag", false);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.transparent));
                ds.setUnderlineText(false);
            }
        };
        strSpannableString.setSpan(clickableSpanTIPWEIXIEYI, origion.indexOf("《应用权限"), (origion.indexOf("明》") + 2), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        strSpannableString.setSpan(new ForegroundColorSpan(textColor), origion.indexOf("《应用权限"), origion.indexOf("明》") + 2,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);


        String title = TitleHelper.getMessageOrDefault(mContext);
        // The first callback is the agree button and the second is the decline button. Both report
        // the choice to MobSDK, but only agreeing changes the stored flag.
        DialogHelper.showAgreementDialog(mContext, title, strSpannableString,
                "同意", "暂不使用", -1, -1, new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        // Storing false under the flag is what lets the doLogin call below pass
                        // the consent gate instead of reopening this dialog.
                        PrefsStore guidePre = new PrefsStore(mContext, "APP_FIRST_GUIDE_INFO_20220811");
                        guidePre.putBoolean("key", false);
                        // doLogin runs before the consent is reported, so the blank-field and
                        // checkbox checks still apply to this same attempt.
                        doLogin(number, code);

                        submitPolicyResult(true);

                    }
                }, new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        // Declining leaves the stored flag true, so the next login tap shows the
                        // dialog again.
                        submitPolicyResult(false);

                    }
                });

    }



    /**
     * Checks run in this order: first-use consent, then a blank number or code, then the agreement
     * checkbox. Only after all three pass does it show progress and send the code-login request.
     */
    private void doLogin(String number, String code) {
        PrefsStore guidePre = new PrefsStore(mContext, "APP_FIRST_GUIDE_INFO_20220811");
        // The flag defaults to true when nothing is stored, so on first use the phone login path
        // opens the privacy dialog before any request.
        boolean flag = guidePre.getBoolean("key", true);
        if (flag) {
            showPrivacyDialog(number, code);
            return;
        }
        if (TextTimeUtils.isBlankString(number)
                || TextTimeUtils.isBlankString(code)) {
            AppToast.showShort(mActivity, CommonToasts
                    .loginUsernameOrPwdNull());
        } else {
            //隐私协议勾选
            if (!binding.checkIv.isChecked()) {
                MessageUtils.showToastText(mContext, mContext.getString(
                        R.string.login_privacy_selse_label));
                return;
            }

            showProgressDialog();
            UserRemoteRequestHelper.loginWithVerCode(
                    PhoneLoginFragment.this, number, code);
        }
    }

    /**
     * Only emptiness is checked here; any non-empty text, already trimmed by the caller, is sent
     * as the phone number.
     */
    public final void onGetCodeClicked(String mobile) {
        if (TextTimeUtils.isEmptyOrNull(mobile)) {
            AppToast.showShort(mContext, CommonToasts.phoneNull());
            return;
        }
        sendValidateCode(mobile);
    }


    /**
     * 协议
     */
    public void setupAgreementText() {
        String brandName = mContext.getString(R.string.app_name);
        String yhtyName = mContext.getString(R.string.title_webview_user_agreement);
        String ystkName = mContext.getString(R.string.title_webview_privacy_policy);
        String yyqxName = mContext.getString(R.string.title_webview_privacy_appinfo);
        // The first placeholder is the app name joined to the agreement title, so the first
        // tappable range starts at brandName and ends after the agreement title.
        String wholeText = mContext.getString(R.string.title_webview_server_info2, brandName + yhtyName,
                ystkName, yyqxName);
        SpannableString strSpannableString = new SpannableString(wholeText);

        ClickableSpan clickableSpannYHT = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("uri_key", UrlBuilder.contractUrl());
                intent.putExtra("name", getString(R.string.title_webview_user_agreement));
                intent.putExtra("shareflag", false);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.transparent));
                ds.setUnderlineText(false);
            }
        };
        // For example, with brandName at index 10 of length 4, followed by a 6-character title,
        // lastIndexOf gives 14 and the span covers indices 10 through 19. An earlier occurrence of
        // brandName in the template would move the start earlier.
        strSpannableString.setSpan(clickableSpannYHT,
                wholeText.indexOf(brandName),
                wholeText.lastIndexOf(yhtyName) + yhtyName.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The theme colour is read once from SkinTheme when the span is built, so a later theme
        // change does not recolour this text until setupAgreementText runs again.
        strSpannableString.setSpan(new ForegroundColorSpan(SkinTheme.getInstance().getThemeColor()),
                wholeText.indexOf(brandName),
                wholeText.lastIndexOf(yhtyName) + yhtyName.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);


        ClickableSpan clickableSpannTIP = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("uri_key", UrlBuilder.privacyUrl());
                intent.putExtra("name", getString(R.string.title_webview_privacy_policy));
                intent.putExtra("shareflag", false);
                startActivity(intent);

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.transparent));
                ds.setUnderlineText(false);
            }
        };
        // indexOf and lastIndexOf bound the same title. If it appeared twice, the span would
        // stretch from the first occurrence to the end of the last.
        strSpannableString.setSpan(clickableSpannTIP,
                wholeText.indexOf(ystkName),
                wholeText.lastIndexOf(ystkName) + ystkName.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        strSpannableString.setSpan(new ForegroundColorSpan(SkinTheme.getInstance().getThemeColor()),
                wholeText.indexOf(ystkName),
                wholeText.lastIndexOf(ystkName) + ystkName.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        ClickableSpan clickableSpanYYQX = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("uri_key", UrlBuilder.descriptionUrl());
                intent.putExtra("name", getString(R.string.title_webview_privacy_appinfo));
                intent.putExtra("shareflag", false);
                startActivity(intent);

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.transparent));
                ds.setUnderlineText(false);
            }
        };
        strSpannableString.setSpan(clickableSpanYYQX,
                wholeText.indexOf(yyqxName),
                wholeText.lastIndexOf(yyqxName) + yyqxName.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        strSpannableString.setSpan(new ForegroundColorSpan(SkinTheme.getInstance().getThemeColor()),
                wholeText.indexOf(yyqxName),
                wholeText.lastIndexOf(yyqxName) + yyqxName.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Both the click spans and the colour spans travel with this SpannableString into the
        // TextView.
        binding.privacyTv.setText(strSpannableString);
        // Without LinkMovementMethod, the TextView would not forward taps to the ClickableSpan
        // onClick handlers.
        binding.privacyTv.setMovementMethod(LinkMovementMethod.getInstance());

    }



    /**
     * 获取登录结果，用以登录后操作页面更新
     *
     * @param l 登录结果的监听器
     */
    public void setLoginListener(LoginListener l) {
        this.loginListener = l;
    }

    @Override
    public void dispatchNetResponse(String requestId, int requestCode,
                                    String errorCode, Object responseObj) {
        // The progress dialog is cancelled for every reply before dispatch, including the SMS
        // reply, whose request never showed one.
        cancelProgressDialog();
        switch (requestCode) {
            case 1283: // 发送短信
                // requestId carries the outcome: "500" is handled as success and "-1" as a network
                // error, and anything else falls back to the response message.
                if (requestId.equals("500")) {
                    AppToast.showShort(mContext, CommonToasts.sendSuccess());
                    // Cancelling first keeps two timers from writing the button text at once when
                    // a code is sent again.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    // Runs 60 s in total with 1 s ticks. CountDownTimer calls onTick right after
                    // start, which disables the button at once.
                    countDownTimer = new ValidateCodeTimer(60 * 1000, 1000);
                    countDownTimer.start();

                    // The no-argument Handler binds to the calling thread's looper. Half a second
                    // later the code field gets focus and the keyboard.
                    final Handler handler1 = new Handler();

                    Runnable runnable2 = new Runnable() {

                        @Override
                        public void run() {
                            softShowDimmiss(binding.userLoginPhoneVerificationnumber);
                        }

                    };
                    handler1.postDelayed(runnable2, 500);
                } else if ("-1".equals(requestId)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), responseObj);
                }
                break;
            case 1281:
                if ("500".equals(requestId)) {
                    // The cast relies on this request code delivering a LoginBean as responseObj.
                    LoginBean user = (LoginBean) responseObj;
                    //填充优惠券数据
                    List<CouponPackageBean> coupons = user.coupons;
                    // Coupons are written only when the list is non-empty, so an empty or null
                    // list leaves the stored value untouched.
                    if (coupons != null && !coupons.isEmpty()) {
                        mUserPreference.putList(user.coupons, "APP_COUPON_MESSAGE_KEY");
                    }
                    if (this.loginListener != null) {
                        loginListener.onLoginResult(user, null, null);
                    }
                } else if ("-1".equals(requestId)) {
                    AppToast.showShort(mActivity, Messages.networkError());

                    // Both platforms are logged out regardless of which one started the attempt.
                    ShareHelper.getInstance().logout(Wechat.NAME);
                    ShareHelper.getInstance().logout(QQ.NAME);
                } else if ("530".equals(requestId)) { //530:跳转到绑定手机号页面
                    // thirdLoginData, saved earlier in the QQ or WeChat callback, is handed on.
                    // The result comes back through onActivityResult under loginRequestCode.
                    BindPhoneActivity.launchFromFragment(this, loginRequestCode, thirdLoginData);
                } else {
                    ShareHelper.getInstance().logout(Wechat.NAME);
                    ShareHelper.getInstance().logout(QQ.NAME);
                    AppHelper.showToastOrFallback(mActivity, CommonToasts.loginFailed(), responseObj);
                }
                break;

        }
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Passing false leaves attaching the root view to the fragment framework; the root is
        // returned as this fragment's view.
        binding = UserFragmentLoginPhoneBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }


    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initWidget(View root) {
        super.initWidget(root);
        // The agreement text is built first and needs mContext and binding to be ready.
        setupAgreementText();
        // The tip wording depends on AppConfig.buildCode; the two texts differ only in how the
        // created account is named.
        if (AppConfig.buildCode == 825) {
            binding.userLoginPhoneTip.setText("未注册的手机号验证后自动创建账号");
        } else {
            binding.userLoginPhoneTip.setText("未注册的手机号验证后自动创建同城帐号");
        }

        // 10 dp is converted to pixels once and passed as two of the four padding arguments of the
        // submit button background.
        int padding = NavigationBarUtils.dpToPx(mContext, 10.0F);

        ViewStyles.applyBackgroundPaddedRadius(
                binding.userLoginPhoneSubmit,
                0,
                padding,
                0,
                padding
        );

        // Both clear buttons start hidden; the focus and text listeners below decide when each one
        // reappears.
        binding.userLoginPhonePhonenumberClear.setVisibility(View.GONE);
        binding.userLoginPhoneVerificationnumberClear.setVisibility(View.GONE);


        // On focus the clear button shows only if the field already holds text; losing focus
        // always hides it.
        binding.userLoginPhonePhonenumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (binding.userLoginPhonePhonenumber.getText().length() > 0) {
                        binding.userLoginPhonePhonenumberClear.setVisibility(View.VISIBLE);
                    } else {
                        binding.userLoginPhonePhonenumberClear.setVisibility(View.GONE);
                    }
                } else {
                    binding.userLoginPhonePhonenumberClear.setVisibility(View.GONE);
                }
            }
        });
        binding.userLoginPhonePhonenumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            // Shows the clear button whenever text exists, even without focus, and hides it again
            // when the clear button empties the field.
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    binding.userLoginPhonePhonenumberClear.setVisibility(View.VISIBLE);
                } else {
                    binding.userLoginPhonePhonenumberClear.setVisibility(View.GONE);
                }
            }
        });
        // Same focus rule as the phone field, applied to the code field and its own clear button.
        binding.userLoginPhoneVerificationnumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (binding.userLoginPhoneVerificationnumber.getText().length() > 0) {
                        binding.userLoginPhoneVerificationnumberClear
                                .setVisibility(View.VISIBLE);
                    } else {
                        binding.userLoginPhoneVerificationnumberClear
                                .setVisibility(View.GONE);
                    }
                } else {

                    binding.userLoginPhoneVerificationnumberClear.setVisibility(View.GONE);
                }
            }
        });
        // Same text rule as the phone field: the code field's clear button follows whether the
        // field holds any text.
        binding.userLoginPhoneVerificationnumber
                .addTextChangedListener(new TextWatcher() {

                    @Override
                    public void onTextChanged(CharSequence s, int start,
                                              int before, int count) {

                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start,
                                                  int count, int after) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (s.length() > 0) {
                            binding.userLoginPhoneVerificationnumberClear
                                    .setVisibility(View.VISIBLE);
                        } else {
                            binding.userLoginPhoneVerificationnumberClear
                                    .setVisibility(View.GONE);
                        }
                    }
                });
        // The third-party login row is hidden when UploadPaths.isAppOutdated() reports true; its
        // buttons then cannot be tapped.
        if (UploadPaths.isAppOutdated()) {
            binding.thirdLoginLl.setVisibility(View.GONE);
        }
        // Every clickable view routes to this fragment's onClick, which dispatches on the view id.
        binding.userLoginPhoneSubmit.setOnClickListener(this);
        binding.userLoginPhonePhonenumberClear.setOnClickListener(this);
        binding.userLoginPhoneVerificationnumberClear.setOnClickListener(this);
        binding.userLoginPhoneGetverificationbtn.setOnClickListener(this);
        binding.thridQq.setOnClickListener(this);
        binding.thridWx.setOnClickListener(this);
        binding.checkIvLy.setOnClickListener(this);


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the bind-phone result is handled. A successful return carries the LoginBean under
        // the "login" extra.
        switch (requestCode) {
            case loginRequestCode://绑定手机号页面返回
                if (resultCode == Activity.RESULT_OK) {
                    LoginBean user = (LoginBean) data.getSerializableExtra("login");
                    if (this.loginListener != null) {
                        loginListener.onLoginResult(user, null, null);
                    }
                } else {
                    // Any other result code, such as the user backing out of the bind page, logs
                    // out both third-party platforms.
                    ShareHelper.getInstance().logout(Wechat.NAME);
                    ShareHelper.getInstance().logout(QQ.NAME);
                }
                break;
            default:
                break;

        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.check_iv_ly) {//注意条款
            // The whole row toggles the checkbox, which changes the state that the login, code and
            // third-party checks read.
            binding.checkIv.setChecked(!binding.checkIv.isChecked());
        } else if (id == R.id.user_login_phone_submit) {//登录
            // Both fields are trimmed before doLogin tests them for blank, so input made only of
            // spaces counts as empty.
            doLogin(binding.userLoginPhonePhonenumber.getText().toString().trim(),
                    binding.userLoginPhoneVerificationnumber.getText().toString().trim());

        } else if (id == R.id.user_login_phone_phonenumber_clear) {
            binding.userLoginPhonePhonenumber.setText(null);
        } else if (id == R.id.user_login_phone_verificationnumber_clear) {
            binding.userLoginPhoneVerificationnumber.setText(null);
        } else if (id == R.id.thrid_qq) {//qq登录
            // Third-party logins require the agreement checkbox, but they skip the first-use
            // privacy dialog that the phone path shows.
            if (!binding.checkIv.isChecked()) {
                MessageUtils.showToastText(mContext, mContext.getString(
                        R.string.login_privacy_selse_label));
                return;
            }
            ShareHelper.getInstance().thirdLogin(QQ.NAME, new ShareHelper.ThirdLoginCallback() {
                @Override
                public void onSuccess(ThridLoginData thridLoginData) {

                    // Kept in the field so that a later 530 reply can pass it to
                    // BindPhoneActivity.
                    thirdLoginData = thridLoginData;
                    startThirdLogin(thirdLoginData, null, null);

                }

                @Override
                public void onFailure(String error) {

                }
            });
        } else if (id == R.id.thrid_wx) {//微信登录
            if (!binding.checkIv.isChecked()) {
                MessageUtils.showToastText(mContext, mContext.getString(
                        R.string.login_privacy_selse_label));
                return;
            }
            ShareHelper.getInstance().thirdLogin(Wechat.NAME, new ShareHelper.ThirdLoginCallback() {
                @Override
                public void onSuccess(ThridLoginData thridLoginData) {
                    thirdLoginData = thridLoginData;
                    startThirdLogin(thirdLoginData, null, null);
                }

                @Override
                public void onFailure(String error) {

                }
            });
        } else if (id == R.id.user_login_phone_getverificationbtn) {
            //隐私协议勾选
            if (!binding.checkIv.isChecked()) {
                // Requesting a code also requires the checkbox, which is checked before the number
                // is even read.
                MessageUtils.showToastText(mContext, mContext.getString(
                        R.string.login_privacy_selse_label));
                return;
            }
            String mobile = binding.userLoginPhonePhonenumber.getText().toString().trim();
            onGetCodeClicked(mobile);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops further ticks once the views are gone; onTick and onFinish also check binding for
        // null.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }


    @Override
    public void softShowDimmiss(EditText mset) {
        // Null input is ignored. The field is made focusable in both modes before requestFocus, so
        // focus lands there, and showSoftInput with flag 0 asks for the keyboard.
        if (mset != null) {
            mset.setFocusable(true);
            mset.setFocusableInTouchMode(true);
            mset.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) mset.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(mset, 0);
        }
    }

    /**
     * 60秒验证码倒计时
     */
    public class ValidateCodeTimer extends CountDownTimer {

        /**
         * Both durations are in milliseconds; the only shown caller passes 60,000 and 1,000.
         */
        public ValidateCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the button becomes clickable again and shows the resend
            // text.
            if (binding != null && binding.userLoginPhoneGetverificationbtn != null) {
                binding.userLoginPhoneGetverificationbtn.setClickable(true);
                binding.userLoginPhoneGetverificationbtn.setText(
                        getString(R.string.forget_pwd_get_validate_resend_str));
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 59,500 ms left shows as 59 seconds. The button stays
            // unclickable through every tick.
            if (binding != null && binding.userLoginPhoneGetverificationbtn != null) {
                binding.userLoginPhoneGetverificationbtn.setClickable(false);

                String time = StringFormatter.getFormattedString(
                        mContext, R.string.forget_pwd_send_code_relay, millisUntilFinished / 1000);
                binding.userLoginPhoneGetverificationbtn.setText(time);
            }

        }
    }
}
