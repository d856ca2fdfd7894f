/*
 * Changes the account's bound phone number in two steps. The user first gets a verification code
 * for the entered number by SMS or voice, then submits the number with the code. onClick receives
 * taps on code_tv, the SMS and voice buttons and the change button, validating the number (and the
 * code on submit) before calling UserRemoteRequestHelper. In dispatchNetResponse, the two replies
 * that toast sendSuccess hide the SMS/voice chooser and start ValidateCodeTimer, which keeps
 * code_tv unclickable for 60 seconds. A successful change writes the new mobile into loginBean and
 * finishes.
 */
package com.talsara.wodeshaoyang.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.UserRemoteRequestHelper;

import app.binding.ChangePhoneBinding;
import app.config.AppConfig;
import app.strings.CommonToasts;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.PhoneUtils;
import app.util.StringFormatter;
import app.util.ToastUtil;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

public class ChangePhoneNumberActivity extends BaseTitleBarActivity2 implements View.OnClickListener {
    public ChangePhoneBinding binding;
    /**
     * requestResetPhoneNumber reads the user id from it, and a successful change updates it in
     * place.
     */
    public LoginBean loginBean;

    /**
     * Created in initView, started only from dispatchNetResponse, and cancelled in onDestroy.
     */
    public ValidateCodeTimer validateCodeTimer;

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void setRootView() {
        binding = ChangePhoneBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }


    private void initTitleBar() {
        setTitle(getString(R.string.change_password_text));
    }

    @Override
    public void initData() {
        super.initData();
        loginBean = (LoginBean) mUserPreference.n("APP_USER_KEY");
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initTitleBar();
        initView();
    }

    private void initView() {
        int width = NavigationBarUtils.getScreenWidth(mContext);
        // Keeps the banner at a 640:291 ratio to the screen width, e.g. 1080 * 291 / 640 = 491 in
        // integer division.
        int height = width * 291 / 640;
        binding.adIvBg.setLayoutParams(new LinearLayout.LayoutParams(width, height));

        // Runs 60000 ms in total with a tick every 1000 ms, so the countdown text steps down about
        // once per second.
        validateCodeTimer = new ValidateCodeTimer(
                60000, 1000);

        binding.codeTv.setOnClickListener(this);
        binding.btnVerificationCodeMms.setOnClickListener(this);
        binding.btnVerificationCodeVoice.setOnClickListener(this);
        binding.btnChangePhone.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.code_tv) {
            // Only build codes 337 and 343 send an SMS code straight from code_tv. Their checks
            // match the SMS button's.
            if (AppConfig.buildCode == 337 || AppConfig.buildCode == 343) {
                String inputPhone = binding.etPutPhone.getText().toString().trim();

                if (TextTimeUtils.isBlankString(inputPhone)) {
                    ToastUtil.showShort(mContext, CommonToasts.phoneNull());
                } else if (!PhoneUtils.isAlwaysValidText(inputPhone)) {
                    ToastUtil.showShort(mContext, CommonToasts.phoneInvalid());
                } else {
                    requestValidateCode(inputPhone);
                }
            } else {
                // other builds let the user pick SMS or voice code
                binding.btnVerificationCodeLy.setVisibility(View.VISIBLE);
            }
        }else
        if (v.getId() == R.id.btn_verification_code_mms) {
            String inputPhone = binding.etPutPhone.getText().toString().trim();
            if (TextTimeUtils.isBlankString(inputPhone)) {
                ToastUtil.showShort(mContext, CommonToasts.phoneNull());
            } else if (!PhoneUtils.isAlwaysValidText(inputPhone)) {
                ToastUtil.showShort(mContext, CommonToasts.phoneInvalid());
            } else {
                requestValidateCode(inputPhone);
            }
        } else if (v.getId() == R.id.btn_verification_code_voice) {
            String inputPhone = binding.etPutPhone.getText().toString().trim();
            if (TextTimeUtils.isBlankString(inputPhone)) {
                ToastUtil.showShort(mContext, CommonToasts.phoneNull());
            } else if (!PhoneUtils.isAlwaysValidText(inputPhone)) {
                ToastUtil.showShort(mContext, CommonToasts.phoneInvalid());
            } else {
                requestVoiceValidateCode(inputPhone);
            }
        } else if (v.getId() == R.id.btn_changephone) {
            // Submit validates the phone first, then requires a non-blank code; the code's format
            // is not checked here.
            String inputPhone = binding.etPutPhone.getText().toString().trim();
            String inputCode = binding.etValidateCode.getText().toString().trim();

            if (TextTimeUtils.isBlankString(inputPhone)) {
                ToastUtil.showShort(mContext, CommonToasts.phoneNull());
            } else if (!PhoneUtils.isAlwaysValidText(inputPhone)) {
                ToastUtil.showShort(mContext, CommonToasts.phoneInvalid());
            } else if (TextTimeUtils.isBlankString(inputCode)) {
                ToastUtil.showShort(mContext, CommonToasts.verificationNull());
            } else {
                requestResetPhoneNumber(inputPhone, inputCode);
            }
        }
    }

    /**
     * The SMS and voice requests both pass the constant 3.
     */
    public final void requestValidateCode(String userName) {
        UserRemoteRequestHelper.getValidateCode(this, userName, 3);
    }

    public final void requestVoiceValidateCode(String username) {
        UserRemoteRequestHelper.getValidateCodeByVoice(this, username, 3);
    }

    /**
     * Does nothing if loginBean is null. Sends the value kept under APP_USER_PASSWORD_KEY along
     * with the new number and code, with no progress dialog opened first.
     */
    public final void requestResetPhoneNumber(String inputPhone, String inputCode) {
        if (loginBean != null) {
            String userPassword = mUserPreference.M("APP_USER_PASSWORD_KEY");
            UserRemoteRequestHelper.resetPhoneNumber(this, loginBean.id, inputPhone, inputCode, userPassword);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops further onTick and onFinish callbacks once the screen is gone. The null check
        // covers destruction before initView ran.
        if (validateCodeTimer != null)
            validateCodeTimer.cancel();
    }

    @Override
    public void dispatchNetResponse(String responseStatus, int requestCode, String responseStr, Object result) {
        cancelProgressDialog();
        switch (requestCode) {
            // 1283 and 1287 are handled identically: both hide the chooser and start the
            // countdown.
            case 1283:
                if (responseStatus.equals("500")) {
                    binding.btnVerificationCodeLy.setVisibility(View.GONE);
                    validateCodeTimer.start();
                    ToastUtil.showShort(mContext, CommonToasts.sendSuccess());
                } else if ("-1".equals(responseStatus)) {
                    ToastUtil.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(this, Messages.operationFailed(), result);
                }
                break;
            case 1287:
                if (responseStatus.equals("500")) {
                    binding.btnVerificationCodeLy.setVisibility(View.GONE);
                    validateCodeTimer.start();
                    ToastUtil.showShort(mContext, CommonToasts.sendSuccess());
                } else if ("-1".equals(responseStatus)) {
                    ToastUtil.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(this, Messages.operationFailed(), result);
                }
                break;
            // Passes the entered phone to ForgetPassChangeActivity under INTENT_USER_PHONE_KEY
            // through skipActivity.
            case 1285:
                if (responseStatus.equals("500")) {
                    binding.btnVerificationCodeLy.setVisibility(View.GONE);
                    String phone = binding.etPutPhone.getText().toString().trim();
                    Intent intent = new Intent(mActivity, ForgetPassChangeActivity.class);
                    intent.putExtra("INTENT_USER_PHONE_KEY", phone);
                    skipActivity(mActivity, intent);
                } else if ("-1".equals(responseStatus)) {
                    ToastUtil.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(this, Messages.operationFailed(), result);
                }
                break;
            case 1288:
                if (responseStatus.equals("500")) {
                    // The number is read from the field again when the reply arrives, so it is
                    // whatever the field holds at that moment rather than the value sent.
                    String phone = binding.etPutPhone.getText().toString().trim();
                    loginBean.mobile = phone;
                    // The updated loginBean goes both to mUserPreference under APP_USER_KEY and to
                    // the application object through setLoginBean.
                    mUserPreference.D(loginBean, "APP_USER_KEY");
                    mAppcation.setLoginBean(loginBean);

                    ToastUtil.showShort(mContext, CommonToasts.resetSuccess());
                    finish();
                } else if ("-1".equals(responseStatus)) {
                    ToastUtil.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(this, CommonToasts.resetFailed(), result);
                }
                break;
        }
    }

    /**
     * An inner, non-static class, so its callbacks can reach the activity's binding, mContext and
     * getString.
     */
    public class ValidateCodeTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public ValidateCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Once the 60 seconds run out, code_tv becomes clickable again and shows the resend
            // text.
            if (binding != null && binding.codeTv != null) {
                binding.codeTv.setClickable(true);
                binding.codeTv.setText(getString(R.string.forget_pwd_get_validate_resend_str));
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick disables code_tv and shows the whole seconds left, e.g. 42700 ms remaining
            // formats as 42 through forget_pwd_send_code_relay.
            if (binding != null && binding.codeTv != null) {
                binding.codeTv.setClickable(false);
                String message = StringFormatter.getFormattedString(mContext, R.string.forget_pwd_send_code_relay, millisUntilFinished / 1000);
                binding.codeTv.setText(message);
            }

        }

    }
}
