/*
 * Finishes a third-party login by making the user attach a phone number: the ThridLoginData passed
 * in the "data" extra is sent to the server together with the phone and an SMS code. onClick
 * checks the input and starts either the code request or the login request. dispatchNetResponse
 * handles both replies, starting ValidateCodeTimer after a code is sent and returning the
 * resulting LoginBean on success. The screen is opened for a result through launchFromFragment or
 * launchFromActivity, and it finishes with RESULT_OK and a "login" extra, or with RESULT_CANCELED
 * on back.
 */
package com.talsara.wodeshaoyang.activity.user;

import org.greenrobot.eventbus.EventBus;
import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;

import androidx.fragment.app.Fragment;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.WebViewActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.core.ui.ActivityStack;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.ThridLoginData;
import com.talsara.wodeshaoyang.data.coupon.CouponPackageBean;
import com.talsara.wodeshaoyang.data.helper.UserRemoteRequestHelper;

import java.util.List;

import app.binding.BindPhoneBinding;
import app.event.MixedRecord;
import app.strings.CommonToasts;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.PhoneUtils;
import app.util.ShareHelper;
import app.util.StringFormatter;
import app.util.UrlBuilder;
import app.util.ViewStyles;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

public class BindPhoneActivity extends BaseTitleBarActivity2 {
    public BindPhoneBinding binding;
    /**
     * Countdown that locks the get-code button for 60 seconds after a code is sent; it is created
     * in initView and cancelled in onDestroy.
     */
    public ValidateCodeTimer validateTimer;
    public ThridLoginData thirdLoginData; // 第三方登录实体
    public String phone;
    public String validateCode;

    @Override
    public void setRootView() {
        binding= BindPhoneBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // The third-party identity from the launcher, passed unchanged to the login request;
        // without the extra it is null.
        thirdLoginData = (ThridLoginData) getIntent().getSerializableExtra("data");
        initTitleBar();
        initView();
        initTheme();
        binding.submitYesBt.setOnClickListener(this);
        binding.btnVerificationCode.setOnClickListener(this);
        binding.serveInfoTv.setOnClickListener(this);
    }

    private void initTheme() {
        // 使用统一的样式工具设置按钮和复选框
        int cornerRadius = NavigationBarUtils.dpToPx(this, 10.0F);
        ViewStyles.applyBackgroundPaddedRadius(binding.submitYesBt, 0, cornerRadius, 0, cornerRadius);

        ViewStyles.styleCheckBox(binding.checkIv, binding.serveInfoTv);
    }

    private void initTitleBar() {
        setTitle("");
    }

    private void initView() {
        // 60 000 ms in steps of 1 000 ms gives about one onTick per second.
        validateTimer = new ValidateCodeTimer(60 * 1000, 1000);
    }

    @Override
    public void dispatchNetResponse(String actionTag, int requestCode, String desc, Object data) {
        // Every reply cancels the progress dialog first.
        cancelProgressDialog();
        switch (requestCode) {
            case 1283:
            {
                //获取验证码
                if (actionTag.equals("500")) {
                    // The countdown starts only after the server confirms the send, so a failed
                    // request leaves the button usable for another try.
                    validateTimer.start();
                    AppToast.showShort(mContext, CommonToasts.sendSuccess());
                } else if ("-1".equals(actionTag)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(this, Messages.operationFailed(), data);
                }
            }
            break;
            case 1281:
            {
                cancelProgressDialog();
                if ("500".equals(actionTag)) {
                    // On success data is taken as a LoginBean. Coupons carried with it are stored
                    // only when the list is non-empty, so an empty list leaves any coupons saved
                    // earlier in place.
                    LoginBean bean = (LoginBean) data;
                    List<CouponPackageBean> coupons = bean.coupons;
                    if (coupons != null && !coupons.isEmpty()) {
                        mUserPreference.saveObject(bean.coupons, "APP_COUPON_MESSAGE_KEY");
                    }
                    // The bean goes back to the caller as the activity result and is also posted
                    // as an EventBus MixedRecord, so listeners that did not start this screen also
                    // see the login.
                    Intent intent = new Intent();
                    intent.putExtra("login", bean);
                    setResult(RESULT_OK,intent);
                    EventBus.getDefault().post(new MixedRecord(bean, MixedRecord.MODE_THREE));
                    finish();
                } else if ("-1".equals(actionTag)) {
                    // A failed login signs out of both the WeChat and the QQ sessions, whichever
                    // one produced the data, so the next attempt starts a fresh authorization.
                    ShareHelper.getInstance().logout(Wechat.NAME);
                    ShareHelper.getInstance().logout(QQ.NAME);
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    ShareHelper.getInstance().logout(Wechat.NAME);
                    ShareHelper.getInstance().logout(QQ.NAME);
                    AppHelper.showToastOrFallback(mActivity,
                            CommonToasts.loginFailed(), data);
                }
            }
            break;
        }
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        // Checks run in order and stop at the first failure: non-blank phone, valid phone format,
        // non-blank code, a code of at least six characters, then the terms box checked. Only
        // after all of them is the login sent. A five-character code shows the length toast even
        // when the box is unchecked.
        if (i == R.id.submit_yes_bt) {
            phone = binding.registerInputNumber.getText().toString().trim();
            validateCode = binding.regitsInputYz.getText().toString().trim();
            if (TextTimeUtils.isBlankString(phone)) {
                AppToast.showShort(mContext, CommonToasts.phoneNull());
            } else if (!PhoneUtils.isAlwaysValidText(phone)) {
                AppToast.showShort(mContext, CommonToasts.phoneInvalid());
            } else if (TextTimeUtils.isBlankString(validateCode)) {
                AppToast.showShort(mContext, CommonToasts.verificationNull());
            } else if (validateCode.length() < 6) {
                AppToast.showShort(mContext, CommonToasts.verificationLengthError());
            } else if (!binding.checkIv.isChecked()) {
                AppToast.showShort(mContext, CommonToasts.serverInfoNoBind());
            } else {
                loginWithThirdParty(thirdLoginData, phone, validateCode);
            }
        } else if (i == R.id.btn_verification_code) {
            phone = binding.registerInputNumber.getText().toString().trim();
            // Only emptiness is checked before a code is requested; the format check happens on
            // submit.
            if (phone.isEmpty()) {
                AppToast.showShort(mContext, CommonToasts.phoneNull());
            } else {
                requestValidateCode(phone);
            }
        } else if (i == R.id.serve_info_tv) {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("uri_key", UrlBuilder.contractUrl());
            intent.putExtra("name", getString(R.string.title_webview_server_info));
            intent.putExtra("shareflag", false);
            startActivity(intent);
        }
    }

    private void requestValidateCode(String phone) {
        // The reply returns to dispatchNetResponse, where success starts the countdown.
        UserRemoteRequestHelper.getValidateCode(this, phone, 5);
    }

    /**
     * 第三方登录
     *
     * @param data
     */
    private void loginWithThirdParty(ThridLoginData data, String phone, String code) {
        // The progress dialog stays up until dispatchNetResponse handles the login reply.
        showProgressDialog();
        UserRemoteRequestHelper.loginWithThrid(this, data, phone, code);
    }

    @Override
    public void onBackPressed() {
        // Back is reported as RESULT_CANCELED, so the caller can tell an abandoned binding from a
        // finished login.
        setResult(RESULT_CANCELED);
        finish();
    }

    public static void launchFromFragment(Fragment fragment, int requestCode, ThridLoginData data) {
        Intent intent = new Intent(fragment.getActivity(), BindPhoneActivity.class);
        intent.putExtra("data", data);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void launchFromActivity(Activity activity, int requestCode, ThridLoginData data) {
        Intent intent = new Intent(activity, BindPhoneActivity.class);
        intent.putExtra("data", data);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * An inner class so that it can reach binding; the null checks cover ticks that arrive after
     * the views are gone.
     */
    public class ValidateCodeTimer extends CountDownTimer {

        public ValidateCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            if (binding != null && binding.btnVerificationCode != null) {
                binding.btnVerificationCode.setClickable(true);
                binding.btnVerificationCode.setText(getString(R.string.forget_pwd_get_validate_resend_str));
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (binding != null && binding.btnVerificationCode != null) {
                binding.btnVerificationCode.setClickable(false);
                // Integer division rounds down, so with 59 999 ms left the seconds value passed is
                // 59.
                String relaySend = StringFormatter.getFormattedString(mContext, R.string.forget_pwd_send_code_relay, millisUntilFinished
                        / 1000);
                binding.btnVerificationCode.setText(relaySend);
            }
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Asks the activity now on top of the stack to show its index message window. Any
            // failure here, such as that activity not being a BaseActivity, is ignored so that it
            // cannot disrupt closing.
            BaseActivity pCur = (BaseActivity)ActivityStack.getInstance().currentActivity();
            pCur.showIndexMessageWindow();
        } catch (Exception ignored) {
        }
        // Cancelling keeps onTick and onFinish from running after the screen is destroyed.
        if (validateTimer != null) {
            validateTimer.cancel();
        }
    }
}
