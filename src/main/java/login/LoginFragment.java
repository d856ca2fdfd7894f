/*
 * Login screen fragment that takes an account and password, or a QQ or Wechat sign-in through
 * ShareHelper, and sends it to the server through UserRemoteRequestHelper. On the first login
 * attempt it shows a consent dialog and stores the answer in a PrefsStore flag. Every login also
 * requires the agreement checkbox to be ticked. Results come back through dispatchNetResponse. It
 * either passes a LoginBean to the LoginListener, opens BindPhoneActivity and waits for
 * onActivityResult, or signs out of both third-party platforms and shows a toast. The account,
 * password and thirdLoginData fields carry state from the request to that response.
 */
package login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.mob.MobSDK;
import com.mob.OperationCallback;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.ForgetPassWrodActivity;
import com.talsara.wodeshaoyang.activity.WebViewActivity;
import com.talsara.wodeshaoyang.activity.user.BindPhoneActivity;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.ThridLoginData;
import com.talsara.wodeshaoyang.data.coupon.CouponPackageBean;
import com.talsara.wodeshaoyang.data.helper.UserRemoteRequestHelper;

import app.binding.LoginAccountBinding;
import app.callback.VoidCallback;
import app.config.AppConfig;
import app.dialog.DialogHelper;
import app.map.MessageUtils;
import app.strings.CommonToasts;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DialogMetrics;
import app.util.SkinTheme;
import app.util.ShareHelper;
import app.util.UploadPaths;
import app.util.UrlBuilder;
import app.util.ViewStyles;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.PrefsStore;
import app.util2.TextTimeUtils;

import java.util.List;

public class LoginFragment extends BaseFragment {
    /**
     * Assigned in inflaterView. initWidget, setupAgreementText, the click handlers and
     * loginWithThird all dereference it, so they depend on inflaterView having run first.
     */
    public LoginAccountBinding binding;

    /**
     * Receives the parsed login result. The account and password are null when login came through
     * the bind-phone result, and they carry whatever the fields hold when it came through a
     * third-party login.
     */
    public interface LoginListener {
        public void onLoginSuccess(LoginBean login, String account, String password);
    }

    /**
     * May be null, in which case successful logins are dropped silently; dispatchNetResponse and
     * onActivityResult both check it before calling.
     */
    public LoginListener listener;

    /**
     * Set only after login() passes its checks, and reset to null after any response with code
     * 1281, so they describe the request in flight.
     */
    public String account;
    public String password;
    /**
     * Fixed at 1002 by the constructor; BindPhoneActivity is launched with it and onActivityResult
     * ignores results carrying any other code.
     */
    public final int requestCode;
    /**
     * Stored by the third-party success callbacks before the request is sent, so the "530" branch
     * of dispatchNetResponse can hand it to BindPhoneActivity.
     */
    public ThridLoginData thirdLoginData;

    public LoginFragment() {
        requestCode = 1002;
    }

    /**
     * Posting to the submit button runs the progress dialog and the request on the UI thread,
     * whichever thread the ShareHelper callback arrived on. The account and password fields are
     * left untouched here.
     */
    private void loginWithThird(final ThridLoginData login, final String accoount, final String password) {
        binding.userLoginAccountSubmit.post(new Runnable() {
            @Override
            public void run() {
                showProgressDialog();
                UserRemoteRequestHelper.loginWithThrid(LoginFragment.this, login, accoount, password);
            }
        });
    }

    /**
     * Takes no arguments; callers attach a listener afterwards with setLoginListener, or
     * successful logins go nowhere.
     */
    public static LoginFragment newInstance() {

        LoginFragment fragment = new LoginFragment();

        return fragment;
    }

    /**
     * Reports the user's consent choice to MobSDK; both outcomes are only logged, and a failed
     * submission is not retried.
     */
    private void submitPolicyResult(boolean grantResult) {
        MobSDK.submitPolicyGrantResult(grantResult, new OperationCallback<Void>() {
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

    /**
     * The flag defaults to true when never written, so the first call opens the consent dialog
     * instead of logging in. Accepting it writes false and calls this method again with the same
     * arguments, which then takes the validation branch.
     */
    public final void login(String account, String password) {
        final PrefsStore store = new PrefsStore(mContext, "APP_FIRST_GUIDE_INFO_20220811");
        // The privacy consent dialog is shown until the user has accepted it once
        if (store.getBoolean("key", true)) {
            showFirstGuideDialog(account, password);
        } else {
            // Blank fields are rejected before the checkbox is checked, and every rejection
            // returns without touching the stored fields or starting a request.
            if (TextTimeUtils.isBlankString(account) || TextTimeUtils.isBlankString(password)) {
                AppToast.showShort(mActivity, CommonToasts.loginUsernameOrPwdNull());
                return;
            } else if (!binding.checkIv.isChecked()) {
                MessageUtils.showToastText(mContext, mContext.getString(R.string.login_privacy_selse_label));
                return;
            }
            // Kept so dispatchNetResponse can pass the same credentials to the listener once the
            // server answers.
            this.account = account;
            this.password = password;
            showProgressDialog();
            UserRemoteRequestHelper.login(this, account, password);
        }
    }

    /**
     * The format resource receives the app name joined to the user-agreement title as its first
     * argument. Each span runs from the first occurrence of its title to the end of its last
     * occurrence. If a title is missing from the formatted text, indexOf gives -1 and setSpan
     * throws IndexOutOfBoundsException.
     */
    public void setupAgreementText() {
        String appName = mContext.getString(R.string.app_name);
        String userAgreementTitle = mContext.getString(R.string.title_webview_user_agreement);
        String privacyPolicyTtile = mContext.getString(R.string.title_webview_privacy_policy);
        String appInfoTitle = mContext.getString(R.string.title_webview_privacy_appinfo);
        String text = mContext.getString(R.string.title_webview_server_info2, appName + userAgreementTitle, privacyPolicyTtile, appInfoTitle);
        SpannableString spannable = new SpannableString(text);
        // This range covers the whole first format argument, app name plus agreement title, so
        // tapping the app name also opens the user agreement.
        spannable.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                // WebViewActivity receives the page address under "uri_key", its title under
                // "name", and "shareflag" set to false; the other two spans and the dialog links
                // use the same three keys.
                intent.putExtra("uri_key", UrlBuilder.contractUrl());
                intent.putExtra("name", getString(R.string.title_webview_user_agreement));
                intent.putExtra("shareflag", false);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Only the first two links set a 12dp text size; the third span at 188 leaves the
                // size unchanged.
                ds.setTextSize(NavigationBarUtils.dpToPx(mContext, 12.0F));
                ds.setColor(getResources().getColor(R.color.transparent));
                ds.setUnderlineText(false);
            }
        }, text.indexOf(appName), text.lastIndexOf(userAgreementTitle) + userAgreementTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Paints the same range in the skin theme colour, read at the moment this method runs.
        spannable.setSpan(new ForegroundColorSpan(SkinTheme.getInstance().getThemeColor()), text.indexOf(appName), text.lastIndexOf(userAgreementTitle) + userAgreementTitle.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        spannable.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("uri_key", UrlBuilder.privacyUrl());
                intent.putExtra("name", getString(R.string.title_webview_privacy_policy));
                intent.putExtra("shareflag", false);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setTextSize(NavigationBarUtils.dpToPx(mContext, 12.0F));
                ds.setColor(getResources().getColor(R.color.transparent));
                ds.setUnderlineText(false);
            }
        }, text.indexOf(privacyPolicyTtile), text.lastIndexOf(privacyPolicyTtile) + privacyPolicyTtile.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(SkinTheme.getInstance().getThemeColor()), text.indexOf(privacyPolicyTtile), text.lastIndexOf(privacyPolicyTtile) + privacyPolicyTtile.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        spannable.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View view) {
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
        }, text.indexOf(appInfoTitle), text.lastIndexOf(appInfoTitle) + appInfoTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(SkinTheme.getInstance().getThemeColor()), text.indexOf(appInfoTitle), text.lastIndexOf(appInfoTitle) + appInfoTitle.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);


        binding.privacyTv.setText(spannable);

        // Without LinkMovementMethod the TextView never routes taps to the ClickableSpan onClick
        // methods.
        binding.privacyTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setLoginListener(LoginListener listener) {

        this.listener = listener;
    }


    /**
     * Links are located by fixed bracketed fragments inside R.string.first_tag. Each end index is
     * the start of a two-character closing fragment plus 2, so the span includes it. If the
     * resource lacks any fragment, indexOf returns -1 and setSpan throws.
     */
    public final void showFirstGuideDialog(String account, String password) {
        int colorId = getResources().getColor(R.color.blue_05);
        String text = mContext.getString(R.string.first_tag);
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View view) {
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
        }, text.indexOf("《隐私"), text.indexOf("策》") + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(colorId), text.indexOf("《隐私"), text.indexOf("策》") + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        spannable.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View view) {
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
        }, text.indexOf("《用户"), text.indexOf("议》") + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(colorId), text.indexOf("《用户"), text.indexOf("议》") + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        spannable.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View view) {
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
        }, text.indexOf("《应用权限"), text.indexOf("明》") + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(colorId), text.indexOf("《应用权限"), text.indexOf("明》") + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // The account and password are captured so acceptance can resume the login the user
        // started.
        DialogHelper.showConfirmDialog(mContext, DialogMetrics.getDialogWidth(mContext),
                spannable, "同意", "暂不使用", -1, -1, new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        // The flag must be written before login() is called again; otherwise that
                        // call would read true and reopen this dialog instead of sending the
                        // request.
                        PrefsStore store = new PrefsStore(mContext, "APP_FIRST_GUIDE_INFO_20220811");
                        store.putBoolean("key", false);
                        login(account, password);
                        submitPolicyResult(true);
                    }
                }, new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        // The decline path leaves the flag unwritten, so the next login attempt
                        // shows this dialog again.
                        submitPolicyResult(false);
                    }
                });
    }


    /**
     * Only code 1281 is handled. Any other code just dismisses the progress dialog and keeps
     * account and password, and the listener is not told.
     */
    @Override
    public void dispatchNetResponse(String netType, int code, String msg, Object rspObj) {
        cancelProgressDialog();
        if (code == 1281) {
            cancelProgressDialog();
            if ("500".equals(netType)) {
                // The cast assumes that a "500" response always carries a LoginBean; anything else
                // here would throw ClassCastException.
                LoginBean login = (LoginBean) rspObj;
                List<CouponPackageBean> coupons = login.coupons;
                // Coupons are saved only when the list is non-empty, so a null or empty list
                // leaves any previously stored list under that key in place.
                if (coupons != null && !coupons.isEmpty()) {
                    mUserPreference.putList(login.coupons, "APP_COUPON_MESSAGE_KEY");
                }
                if (listener != null) {

                    listener.onLoginSuccess(login, account, password);
                }

            } else if ("-1".equals(netType)) {
                // Signs out of both Wechat and QQ whichever one was used, so the next third-party
                // attempt starts from a fresh authorisation.
                ShareHelper.getInstance().logout(Wechat.NAME);
                ShareHelper.getInstance().logout(QQ.NAME);
                AppToast.showShort(mActivity, Messages.networkError());
            } else if ("530".equals(netType)) {
                // Login is finished by BindPhoneActivity; its result comes back in
                // onActivityResult under requestCode.
                BindPhoneActivity.launchFromFragment(this, requestCode, thirdLoginData);
            } else {
                ShareHelper.getInstance().logout(Wechat.NAME);
                ShareHelper.getInstance().logout(QQ.NAME);
                // Every unrecognised netType falls here; showToastOrFallback receives rspObj
                // together with the default login-failed text.
                AppHelper.showToastOrFallback(mActivity, CommonToasts.loginFailed(), rspObj);
            }
            // Cleared in every 1281 branch, including success and the bind-phone hand-off.
            account = null;
            password = null;
        }
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the inflated root is returned unattached.
        binding = LoginAccountBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initWidget(View root) {
        super.initWidget(root);
        setupAgreementText();
        // The 10dp radius is converted to pixels for the current screen density before being
        // applied to the submit button background.
        int cornerRadius = NavigationBarUtils.dpToPx(mContext, 10.0F);
        ViewStyles.applyBackgroundPaddedRadius(binding.userLoginAccountSubmit, 0, cornerRadius, 0, cornerRadius);
        // All three icons start hidden; the focus and text listeners below are the only code that
        // shows them.
        binding.loginPasswordShowIv.setVisibility(View.GONE);
        binding.userLoginAccountAccountnumberClear.setVisibility(View.GONE);
        binding.userLoginAccountPwdClear.setVisibility(View.GONE);

        binding.userLoginAccountAccountnumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On focus the clear button appears only if the account field already has text.
                // The watcher below shows it on any non-empty text, whether the field is focused
                // or not.
                if (hasFocus && binding.userLoginAccountAccountnumber.getText().length() > 0) {
                    binding.userLoginAccountAccountnumberClear.setVisibility(View.VISIBLE);
                } else {
                    binding.userLoginAccountAccountnumberClear.setVisibility(View.GONE);
                }
            }
        });
        binding.userLoginAccountAccountnumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    binding.userLoginAccountAccountnumberClear.setVisibility(View.VISIBLE);
                } else {
                    binding.userLoginAccountAccountnumberClear.setVisibility(View.GONE);
                }
            }
        });

        binding.userLoginAccountPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // When the password field gains focus, the show-password icon appears even if the
                // field is empty, and the clear button appears only if it has text. When focus is
                // lost, both are hidden.
                if (hasFocus) {
                    if (binding.userLoginAccountPwd.getText().length() > 0) {
                        binding.userLoginAccountPwdClear.setVisibility(View.VISIBLE);
                    }
                    binding.loginPasswordShowIv.setVisibility(View.VISIBLE);
                } else {
                    binding.userLoginAccountPwdClear.setVisibility(View.GONE);
                    binding.loginPasswordShowIv.setVisibility(View.GONE);
                }
            }
        });
        binding.userLoginAccountPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing makes the password clear button visible even while the field has no
                // focus.
                if (s.length() > 0) {
                    binding.userLoginAccountPwdClear.setVisibility(View.VISIBLE);
                } else {
                    binding.userLoginAccountPwdClear.setVisibility(View.GONE);
                }
            }
        });
        // setFlags replaces all paint flags with the underline flag alone, which is why
        // anti-aliasing is switched back on right after.
        binding.userLoginAccountForgetpwd.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.userLoginAccountForgetpwd.getPaint().setAntiAlias(true);
        // Builds 61 and 157 have no forgot-password entry
        if (AppConfig.buildCode == 61 || AppConfig.buildCode == 157) {
            binding.userLoginAccountForgetpwd.setVisibility(View.GONE);
        } else {
            binding.userLoginAccountForgetpwd.setVisibility(View.VISIBLE);
        }
        // When isAppOutdated returns false the third-party row keeps its layout visibility.
        if (UploadPaths.isAppOutdated()) {
            // Hide the third-party login controls
            binding.thirdLoginLl.setVisibility(View.GONE);
        }


        // Every control routes to onClick(View) below, which tells them apart by view id.
        binding.userLoginAccountSubmit.setOnClickListener(this);
        binding.loginPasswordShowIv.setOnClickListener(this);
        binding.userLoginAccountAccountnumberClear.setOnClickListener(this);
        binding.userLoginAccountPwdClear.setOnClickListener(this);
        binding.userLoginAccountForgetpwd.setOnClickListener(this);
        binding.thridQq.setOnClickListener(this);
        binding.thridWx.setOnClickListener(this);
        binding.checkIvLy.setOnClickListener(this);
    }


    /**
     * A non-OK result for the bind-phone request signs out of both platforms. Success reads a
     * LoginBean from the "login" extra and reports it with null account and password.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.requestCode) {

            if (resultCode == Activity.RESULT_OK) {
                LoginBean bean = (LoginBean) data.getSerializableExtra("login");
                if (listener != null) {
                    listener.onLoginSuccess(bean, null, null);
                }

            } else {
                ShareHelper.getInstance().logout(Wechat.NAME);
                ShareHelper.getInstance().logout(QQ.NAME);
            }
        }

    }

    /**
     * Branches on the view id of the tapped control; ids not listed are ignored.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.check_iv_ly) {
            // Taps on the surrounding layout toggle the checkbox, which login() and both
            // third-party buttons require to be ticked.
            binding.checkIv.setChecked(!binding.checkIv.isChecked());
        } else if (id == R.id.login_password_show_iv) {
            int type = binding.userLoginAccountPwd.getInputType();
            // Only the exact combination of visible-password variation and text class counts as
            // "shown". Any other input type, such as the usual password type, is switched to
            // visible. Example: with a password type set, one tap shows the text and a second tap
            // hides it again.
            if (type == (InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT)) {
                binding.userLoginAccountPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                binding.loginPasswordShowIv.setImageDrawable(mContext.getDrawable(R.mipmap.password_hide_icon));
            } else {
                binding.userLoginAccountPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                binding.loginPasswordShowIv.setImageDrawable(mContext.getDrawable(R.mipmap.password_show_icon));
            }
            // switch current cursor to end
            binding.userLoginAccountPwd.setSelection(binding.userLoginAccountPwd.getText().length());
        } else if (id == R.id.user_login_account_submit) {
            // Both values are trimmed, so leading or trailing spaces in the password are dropped,
            // and whitespace-only fields reach the blank check as empty strings.
            login(binding.userLoginAccountAccountnumber.getText().toString().trim(), binding.userLoginAccountPwd.getText().toString().trim());
        } else if (id == R.id.user_login_account_accountnumber_clear) {
            // Clearing the text fires afterTextChanged with length 0, which hides this clear
            // button again.
            binding.userLoginAccountAccountnumber.setText(null);
        } else if (id == R.id.user_login_account_pwd_clear) {
            binding.userLoginAccountPwd.setText(null);
        } else if (id == R.id.user_login_account_forgetpwd) {
            ActivityLauncher.startActivityClearTop(mContext, ForgetPassWrodActivity.class);
        } else if (id == R.id.thrid_qq) {
            // The third-party buttons check the agreement checkbox, but they do not go through the
            // first-run consent dialog that login() opens.
            if (!binding.checkIv.isChecked()) {
                MessageUtils.showToastText(mContext, mContext.getString(R.string.login_privacy_selse_label));
                return;
            }
            ShareHelper.getInstance().thirdLogin(QQ.NAME, new ShareHelper.ThirdLoginCallback() {
                // Failures are ignored without feedback; no progress dialog has been shown yet, so
                // nothing needs to be dismissed.
                @Override
                public void onFailure(String url) {
                }

                @Override
                public void onSuccess(ThridLoginData login) {
                    // Stored before the request is sent, so a "530" response can hand these
                    // details to the bind-phone screen.
                    LoginFragment.this.thirdLoginData = login;
                    loginWithThird(login, null, null);
                }
            });
        } else if (id == R.id.thrid_wx) {
            if (!binding.checkIv.isChecked()) {
                MessageUtils.showToastText(mContext, mContext.getString(R.string.login_privacy_selse_label));
                return;
            }
            ShareHelper.getInstance().thirdLogin(Wechat.NAME, new ShareHelper.ThirdLoginCallback() {
                @Override
                public void onFailure(String url) {
                }

                @Override
                public void onSuccess(ThridLoginData login) {
                    // Same flow as the QQ button, only with the Wechat platform name.
                    LoginFragment.this.thirdLoginData = login;
                    loginWithThird(login, null, null);
                }
            });
        }
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
    }
}
