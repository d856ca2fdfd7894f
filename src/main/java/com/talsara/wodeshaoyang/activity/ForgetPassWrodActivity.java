/*
 * Runs the first step of password recovery: the user enters a phone number, asks for a
 * verification code by text message or voice call, then submits phone and code for checking. Each
 * request path validates the phone before sending. Server replies arrive in dispatchNetResponse.
 * After a code is sent it starts a 60-second resend countdown, and once the code is accepted it
 * passes phone and code on to ForgetPassChangeActivity. The countdown, the click handlers and the
 * replies all share the view binding created in setRootView.
 */
package com.talsara.wodeshaoyang.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.helper.UserRemoteRequestHelper;

import app.binding.ForgetPasswordBinding;
import config.AppConfig;
import app.strings.CommonToasts;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.PhoneUtils;
import app.util.SkinTheme;
import app.util.StringFormatter;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

/**
 * 忘记密码
 *
 */
public class ForgetPassWrodActivity extends BaseTitleBarActivity2 implements View.OnClickListener {

    private ForgetPasswordBinding binding;

    /**
     * Created in initView with a 60000 ms span and a 1000 ms tick; started only after a code send
     * succeeds and cancelled in onDestroy.
     */
    private CodeCountDownTimer codeTimer;

    @Override
    public void dispatchNetResponse(String resultCode, int small_cmd,
                                    String message, Object obj) {
        // The progress dialog is dismissed for every reply, including command numbers this switch
        // ignores.
        cancelProgressDialog();
        switch (small_cmd) {
            case 1287: // 获取验证码
            case 1283:
                // Only "500" counts as success; "-1" is shown as a network error, and any other
                // code goes to AppHelper.showToastOrFallback with the operation-failed text and
                // obj.
                if (resultCode.equals("500")) {
                    // Hiding the text/voice choice row and starting the countdown together stops
                    // another code request until the 60 seconds run out.
                    binding.btnVerificationCodeLy.setVisibility(View.GONE);
                    codeTimer.start();
                    AppToast.showShort(mContext, CommonToasts.sendSuccess());
                } else if (resultCode.equals("-1")) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(this, Messages.operationFailed(), obj);
                }
                break;
            case 1285: // 忘记密码——验证验证码
                if (resultCode.equals("500")) {
                    binding.btnVerificationCodeLy.setVisibility(View.GONE);
                    // Phone and code are read from the fields again when the reply arrives, so
                    // edits made while the request was pending are what get passed on.
                    String phone = binding.etPutPhone.getText().toString().trim();
                    Intent intent = new Intent(mActivity, ForgetPassChangeActivity.class);
                    intent.putExtra("INTENT_USER_PHONE_KEY", phone);
                    intent.putExtra("code", binding.etValidateCode.getText().toString().trim());

                    skipActivity(mActivity, intent);
                } else if (resultCode.equals("-1")) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(this, Messages.operationFailed(), obj);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void LoadingFarlureClickCallBack() {
    }

    @Override
    public void setRootView() {
        binding = ForgetPasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    private void sendValidateCode(String phone) {
        UserRemoteRequestHelper.getValidateCode(this, phone, 2);
    }

    private void sendVoiceValidateCode(String phone) {
        UserRemoteRequestHelper.getValidateCodeByVoice(this, phone, 2);
    }

    /**
     * 初始化页面导航条
     */
    private void initTitleBar() {

        setTitle(getString(R.string.title_forget));
        setRightTxt(getString(R.string.opeartor_forget));

        // The title bar's right-hand action submits the code check; both fields must be non-empty
        // after trimming, otherwise only a toast is shown and nothing is sent.
        setmOnRightClickListener(new TitleRightClickListener() {
            @Override
            public void onClick(View v) {
                String phone = binding.etPutPhone.getText().toString().trim();
                String code = binding.etValidateCode.getText().toString().trim();
                if (phone.isEmpty() || code.isEmpty()) {
                    AppToast.showShort(mContext, CommonToasts.phoneOrValidateNull());
                    return;
                }
                requestCodeValidation(phone, code);
            }
        });
    }

    private void initView() {

        // Sizes come from screen width with integer division: on a 1080 px screen the banner is
        // 1080*291/640 = 491 px tall and the step image 1080*81/640 = 136 px.
        int sW = NavigationBarUtils.getScreenWidth(mContext);
        LinearLayout.LayoutParams adLp = new LinearLayout.LayoutParams(sW, sW * 291 / 640);
        binding.adIvBg.setLayoutParams(adLp);
        int imgWidth = sW * 81 / 640;
        LinearLayout.LayoutParams processLp = new LinearLayout.LayoutParams(sW, imgWidth);
        processLp.topMargin = 20;
        processLp.bottomMargin = 10;
        binding.forgetProcessImage.setLayoutParams(processLp);

        codeTimer = new CodeCountDownTimer(60000, 1000);

        binding.codeTv.setOnClickListener(this);
        binding.btnVerificationCodeMms.setOnClickListener(this);
        binding.btnVerificationCodeVoice.setOnClickListener(this);
    }

    private void applyThemeColor() {
        binding.codeTv.setBackgroundColor(SkinTheme.getInstance().getPrimaryColor());
    }

    private void requestCodeValidation(String phone, String code) {
        // 发送请求
        UserRemoteRequestHelper.vaildateCode(this, phone, code);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        applyThemeColor();
        initTitleBar();
        initView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.code_tv:
                // For builds 337 and 343 a text-message code is sent at once; every other build
                // only reveals the row holding the text and voice buttons.
                if (AppConfig.buildCode == 337 || AppConfig.buildCode == 343) {// 这两个版本直接使用短信
                    String phone = binding.etPutPhone.getText().toString().trim();
                    if (TextTimeUtils.isBlankString(phone)) {
                        //手机号为空！
                        AppToast.showShort(mContext, CommonToasts.phoneNull());
                    } else if (!PhoneUtils.isAlwaysValidText(phone)) {
                        //手机号不合法
                        AppToast.showShort(mContext, CommonToasts.phoneInvalid());
                    } else {
                        sendValidateCode(phone);
                    }
                } else {
                    binding.btnVerificationCodeLy.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.btn_verification_code_mms:
                // 请求短信验证码
                String phone = binding.etPutPhone.getText().toString().trim();
                // The text and voice buttons run the same checks in the same order: blank phone
                // first, then PhoneUtils.isAlwaysValidText, and only a phone that passes both is
                // sent.
                if (TextTimeUtils.isBlankString(phone)) {
                    //手机号为空！
                    AppToast.showShort(mContext, CommonToasts.phoneNull());
                } else if (!PhoneUtils.isAlwaysValidText(phone)) {
                    //手机号不合法
                    AppToast.showShort(mContext, CommonToasts.phoneInvalid());
                } else {
                    sendValidateCode(phone);
                }
                break;
            case R.id.btn_verification_code_voice:

                // Reuses the phone variable declared in the previous case, since all cases of a
                // switch share one scope.
                phone = binding.etPutPhone.getText().toString().trim();
                if (TextTimeUtils.isBlankString(phone)) {
                    //手机号为空！
                    AppToast.showShort(mContext, CommonToasts.phoneNull());
                } else if (!PhoneUtils.isAlwaysValidText(phone)) {
                    //手机号不合法
                    AppToast.showShort(mContext, CommonToasts.phoneInvalid());
                } else {
                    sendVoiceValidateCode(phone);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // The timer would otherwise keep firing after the screen closes; the null check covers an
        // activity destroyed before initView ran.
        if (codeTimer != null) {
            codeTimer.cancel();
        }
    }


    /**
     * CountDownTimer的实现类,实现计时回调
     */
    public class CodeCountDownTimer extends CountDownTimer {
        public CodeCountDownTimer(long millisTotal, long utilSecond) {
            super(millisTotal, utilSecond);
        }

        @Override
        public void onFinish() {
            if (binding != null && binding.codeTv != null) {
                binding.codeTv.setClickable(true);
                binding.codeTv.setText(getString(R.string.forget_pwd_get_validate_resend_str));
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {

            if (binding != null && binding.codeTv != null) {

                binding.codeTv.setClickable(false);
                // Shows whole seconds left: 59400 ms becomes 59 through integer division, and the
                // button stays unclickable until onFinish restores it.
                String text = StringFormatter.getFormattedString(mContext, R.string.forget_pwd_send_code_relay, millisUntilFinished / 1000);
                binding.codeTv.setText(text);
            }

        }
    }
}
