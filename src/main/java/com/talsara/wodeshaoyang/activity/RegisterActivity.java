/*
 * Registers an account from a phone number, verification code, password, confirmation and optional
 * invite code. onClick checks the inputs in a fixed order before calling register, and separate
 * buttons request an SMS or voice code. dispatchNetResponse handles replies by method number. For
 * 1284, whose data is a LoginBean, it saves the login to preferences, the application and the chat
 * user store, may log into the chat service, then broadcasts a login change and returns the bean
 * as the result. For 1283 and 1287 it starts the 60-second resend countdown, and for 5381 it
 * records BaseApplication.defaultCode and logs into chat. ValidateCodeTimer updates the code
 * button text while the countdown runs.
 */
package com.talsara.wodeshaoyang.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.core.ui.ActivityStack;
import com.talsara.wodeshaoyang.data.LoginAndRegisterAdEntity;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.database.ChatUserDB;
import com.talsara.wodeshaoyang.data.database.EMClientNumDB;
import com.talsara.wodeshaoyang.data.helper.UserRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.home.AppAboutEntity;
import com.talsara.wodeshaoyang.data.im.ChatInfo;
import com.talsara.wodeshaoyang.data.im.ChatUser;

import app.binding.RegisterViewBinding;
import app.callback.VoidCallback;
import app.chat3.ChatManager;
import app.config.AppConfig;
import app.dialog.DialogHelper;
import app.image2.ImageLoader;
import app.strings.CommonToasts;
import app.strings.Messages;
import app.util.AppActions;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.NumberFormats;
import app.util.PhoneUtils;
import app.util.StringFormatter;
import app.util.UploadPaths;
import app.util.UrlBuilder;
import app.util.ViewStyles;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

public class RegisterActivity extends BaseTitleBarActivity2 implements View.OnClickListener {

    /**
     * Created in initView, started on each successful code send and cancelled in onDestroy.
     */
    public ValidateCodeTimer validateCodeTimer;
    public RegisterViewBinding binding;

    public String phone;/**电话号码**/
    public String verifyCode;/**验证码**/
    public String password;/**密码**/
    /**
     * Read from its input on submit and compared with password; it is only checked, never sent.
     */
    public String confirmPassword;
    /**
     * Optional; passed to register as typed, even if empty.
     */
    public String inviteCode;

    /**
     * 登录到聊天App
     *
     * @param loginBean
     */
    private void loginChat(LoginBean loginBean) {
        ChatManager.getInstance().init(mContext);

        int sdkAppId = 0; // IM SDK app id
        String userId = loginBean.hxuname;
        String sign = loginBean.hxupass;
        TUILogin.login(this, sdkAppId, userId, sign, new TUICallback() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                Logger.logDebug( "登录聊天服务器失败 code: " + errorCode + "  desc: " + errorMsg);
            }

            @Override
            public void onSuccess() {
                Logger.logDebug( "登录聊天服务器成功");
                ChatManager.getInstance().refreshSession(true, true);
            }
        });

    }

    /**
     * Returns null when there is no bean, no home result, a chat flag of 0 or no cached ChatInfo.
     * Expiry is compared in seconds: with expire 100 and a current time of 200 s, info.expire
     * becomes 0 and the bean is left alone. Otherwise expire becomes 1 and the bean takes the
     * cached credentials and is saved again.
     */
    private ChatInfo resolveChatInfo(LoginBean bean) {
        if (bean == null || BaseApplication.getInstance().getHomeResult() == null) {
            return null;
        }

        AppAboutEntity aboutEntity = BaseApplication.getInstance().getHomeResult().getAbout();
        if (aboutEntity != null && aboutEntity.getChatFlag() != 0) {

            ChatInfo info = BaseApplication.getInstance().getChatInfo();
            if (info == null) {
                return null;
            }

            if (System.currentTimeMillis() / 1000 > info.expire) {
                info.expire = 0L;
                return info;
            }

            info.expire = 1L;
            bean.hxuname = info.username;
            bean.hxupass = info.userpass;
            bean.expire = 1L;
            BaseApplication.getInstance().saveLoginBean(bean);
            return info;
        }
        return null;
    }

    /**
     * 请求验证码
     */
    private void requestValidateCode(String phone) {
        UserRemoteRequestHelper.getValidateCode(RegisterActivity.this, phone, 1);
    }

    /**
     * 请求语音验证码
     */
    private void requestVoiceValidateCode(String phone) {
        UserRemoteRequestHelper.getValidateCodeByVoice(RegisterActivity.this, phone, 1);
    }

    /**
     * 注册
     */
    private void register(String phone, String pwdOne, String verifyCode, String inviteCode) {

        UserRemoteRequestHelper.register(RegisterActivity.this, phone, pwdOne, verifyCode, inviteCode);
    }

    /**
     * 初始化界面主题元素
     */
    private void initTheme() {
        int radiusPadding = NavigationBarUtils.dpToPx(RegisterActivity.this, 10.0F);
        ViewStyles.applyBackgroundPaddedRadius(binding.submitYesBt, 0, radiusPadding, 0, radiusPadding);
        ViewStyles.styleCheckBox(binding.checkIv, binding.serveInfoTv);
    }

    /**
     * 初始化标题栏
     **/
    private void initTitleBar() {

        setTitle(getString(R.string.title_register));
        // The right-hand "登录" action just finishes this screen and returns to the one that opened
        // it.
        setRightTxt(String.valueOf("登录"));

        setmOnRightClickListener(new TitleRightClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // Header height keeps a 640:240 ratio to the screen width, e.g. 1080 px wide gives 405 px.
        int height = NavigationBarUtils.getScreenWidth(mContext) * 240 / 640;
        LinearLayout.LayoutParams headLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        binding.headShowBg.setLayoutParams(headLayoutParams);

        if (mAppcation.getHomeResult() != null) {
            LoginAndRegisterAdEntity adsBean = mAppcation.getHomeResult().getRegisterAdEntity();

            if (adsBean != null && !TextTimeUtils.isEmptyOrNull(adsBean.getPic())) {
                ImageLoader.getInstance().loadImageAdaptive(binding.headShowBg, adsBean.getPic());
            }
        }

        // 60 s in total with 1 s ticks, so the button counts down about once per second.
        validateCodeTimer = new ValidateCodeTimer(60000, 1000);
        // Hiding the code layout for these build codes also switches off both verification checks
        // on submit, because those checks test the layout's visibility.
        if (AppConfig.buildCode == 61 || AppConfig.buildCode == 338 || AppConfig.buildCode == 157){
            binding.registerCodeLy.setVisibility(View.GONE);
        } else {
            binding.registerCodeLy.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSwipeBackLayout().setEdgeTrackingEnabled(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Asks the activity now on top of the stack to show its message window; an exception from
        // the cast or call is swallowed so teardown goes on.
        try{
            ((BaseActivity) ActivityStack.getInstance().currentActivity()).showIndexMessageWindow();
        }catch (Exception e) {
        }

        if(validateCodeTimer != null){
            validateCodeTimer.cancel();
        }
    }

    @Override
    public void setRootView() {

        binding = RegisterViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    public class ValidateCodeTimer extends CountDownTimer {

        public ValidateCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Guards against ticks or finish arriving after the view binding is gone.
            if (binding == null || binding.btnVerificationCode == null){
                return;
            }
            binding.btnVerificationCode.setClickable(true);
            binding.btnVerificationCode.setText(RegisterActivity.this.getString(R.string.forget_pwd_get_validate_resend_str));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (binding == null || binding.btnVerificationCode == null){
                return;
            }
            binding.btnVerificationCode.setClickable(false);
            // Remaining seconds use integer division, e.g. 45500 ms shows 45.
            String remainTime = StringFormatter.getFormattedString(mContext, R.string.forget_pwd_send_code_relay, (millisUntilFinished / 1000));
            binding.btnVerificationCode.setText(remainTime);
        }
    }

    @Override
    public void dispatchNetResponse(String responseCode, int method, String errorMsg, Object data) {
        // Any visible progress dialog is dismissed for every reply, before the switch.
        cancelProgressDialog();

        switch (method) {
            case 1284: {
                if (responseCode.equals("500")) {

                    final LoginBean bean = (LoginBean) data;
                    bean.logintime = System.currentTimeMillis();

                    mUserPreference.saveObject(bean,"APP_USER_KEY");
                    mUserPreference.putString("APP_USER_NAME_KEY", phone);
                    mUserPreference.putString("APP_USER_PASSWORD_KEY", password);
                    mAppcation.setLoginBean(bean);

                    ChatUserDB helper = ChatUserDB.getInstance(getApplicationContext());
                    ChatUser chatUser = new ChatUser();
                    chatUser.setUserid(bean.hxuname);
                    chatUser.setNickname(bean.nickname);
                    chatUser.setHead(bean.headimage);
                    chatUser.setUsername(bean.id);
                    helper.saveOrUpdate(chatUser);

                    // The chat record above keeps the server's hxuname, but the bean's credentials
                    // are blanked so they come only from resolveChatInfo.
                    bean.hxuname = "";
                    bean.hxupass = "";
                    ChatInfo info = resolveChatInfo(bean);
                    if (info != null) {
                        bean.hxuname = info.username;
                        bean.hxupass = info.userpass;
                    }
                    // Both fields are non-empty only when resolveChatInfo returned an info, so
                    // info is set in this block. Chat login needs defaultCode 500 and an unexpired
                    // info (expire 1); otherwise, unless defaultCode is 502, enableFeature runs.
                    if (!TextTimeUtils.isEmptyOrNull(bean.hxupass) && !TextTimeUtils.isEmptyOrNull(bean.hxuname)) {
                        EMClientNumDB helper0 = EMClientNumDB.getInstance(mContext);
                        helper0.getDAU();
                        if ((BaseApplication.defaultCode == 500) && info.expire == 1) {
                            loginChat(bean);
                        } else if (BaseApplication.defaultCode != 502) {
                            AppActions.enableFeature(this);
                        }
                    }

                    // With a gift amount, the broadcast, result and finish wait until the user
                    // confirms the dialog, which cannot be dismissed; without one they happen at
                    // once after a toast. Both paths send the same action and the same "logindata"
                    // extra.
                    if (bean.money > 0) {
                        String message = "赠送" + NumberFormats.formatDisplayPrice(bean.money + "") + UploadPaths.getMoneyName();
                        DialogHelper.showNonCancelableDialog(mContext, "注册提示", "确定", message, new VoidCallback() {
                            @Override
                            public void onCallBack() {
                                Intent intent = new Intent();
                                intent.setAction("csl.loginchangstate.broadcast");
                                //发送广播
                                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);

                                Intent intent2 = new Intent();
                                intent2.putExtra("logindata", bean);
                                setResult(Activity.RESULT_OK, intent2);
                                finish();
                            }
                        });
                    } else {
                        AppToast.showShort(mContext, CommonToasts.registerSuccess());

                        Intent intent = new Intent();
                        intent.setAction("csl.loginchangstate.broadcast");
                        //发送广播
                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);

                        Intent intent2 = new Intent();
                        intent2.putExtra("logindata", bean);
                        setResult(Activity.RESULT_OK, intent2);
                        finish();
                    }
                } else {

                    if ("-1".equals(responseCode)) {
                        AppToast.showShort(mActivity, Messages.networkError());
                    } else {
                        // Shows a message from the reply data when there is one, otherwise the
                        // generic registration-failed text.
                        AppHelper.showToastOrFallback(this, CommonToasts.registerFailed(), data);
                    }
                }
                break;
            }// end case
            case 1283:
            case 1287: {

                if (responseCode.equals("500")) {
                    // Hides the SMS/voice chooser and starts the countdown, which disables the
                    // code button until it finishes.
                    binding.btnVerificationCodeLy.setVisibility(View.GONE);
                    validateCodeTimer.start();
                    AppToast.showShort (mContext, CommonToasts.sendSuccess());
                } else if ("-1".equals(responseCode)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(this, Messages.operationFailed(), data);
                }
                break;
            }
            // "500" saves to EMClientNumDB, records 500 and logs into chat with the application's
            // login bean; "502" only records 502; other codes change nothing.
            case 5381: {
                if ("500".equals(responseCode)){
                    EMClientNumDB helper0 = EMClientNumDB.getInstance(mContext);
                    helper0.save();
                    BaseApplication.defaultCode = 500;
                    loginChat(BaseApplication.getInstance().getLoginBean());
                }else if ("502".equals(responseCode)){
                    BaseApplication.defaultCode = 502;
                }
            } break;
            default:
                break;
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();

        initTitleBar();
        initView();
        initTheme();
        binding.submitYesBt.setOnClickListener(this);
        binding.serveInfoTv.setOnClickListener(this);
        binding.btnVerificationCode.setOnClickListener(this);
        binding.btnVerificationCodeMms.setOnClickListener(this);
        binding.btnVerificationCodeVoice.setOnClickListener(this);
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The first failing check shows its toast and stops the request. Lengths are counted
            // after trimming, so a password like " 12345 " is rejected as too short. The two code
            // checks apply only while the code layout is visible.
            case R.id.submit_yes_bt: {
                phone = binding.registerInputNumber.getText().toString().trim();
                verifyCode = binding.regitsInputYz.getText().toString().trim();
                password = binding.regitsInputPass.getText().toString().trim();
                confirmPassword = binding.regitsInputAgainPass.getText().toString().trim();
                inviteCode = binding.regitsRcode.getText().toString().trim();

                if (TextTimeUtils.isBlankString(phone)) {
                    AppToast.showShort(mContext, CommonToasts.phoneNull());
                } else if (!PhoneUtils.isAlwaysValidText(phone)) {
                    AppToast.showShort(mContext, CommonToasts.phoneInvalid());
                }  else if (binding.registerCodeLy.getVisibility() == View.VISIBLE && TextTimeUtils.isBlankString(verifyCode)) {
                    AppToast.showShort(mContext, CommonToasts.verificationNull());
                } else if (binding.registerCodeLy.getVisibility() == View.VISIBLE && verifyCode.length() < 6) {
                    AppToast.showShort (mContext, CommonToasts.verificationLengthError());
                } else if (password.length() < 6) {
                    AppToast.showShort(mContext, CommonToasts.pwdLengthError());
                } else if (TextTimeUtils.isBlankString(confirmPassword)) {
                    AppToast.showShort(mContext, CommonToasts.changePasswordTwoInput());
                } else if (!password.equals(confirmPassword)) {
                    AppToast.showShort(mContext, CommonToasts.changePasswordFormatError());
                } else if (!binding.checkIv.isChecked()) {
                    AppToast.showShort(mContext, CommonToasts.serverInfoNoSelect());
                } else {
                    register(phone, password, verifyCode, inviteCode);
                }
                break;
            }
            case R.id.serve_info_tv: {
                //服务条款
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("uri_key", UrlBuilder.contractUrl());
                intent.putExtra("name", (getString(R.string.title_webview_server_info)));
                intent.putExtra("shareflag", false);
                startActivity(intent);
                break;
            }
            // For build codes 337 and 343 the SMS code is requested at once; for others the button
            // only reveals the chooser with the SMS and voice buttons.
            case R.id.btn_verification_code: {
                if (AppConfig.buildCode == 337 || AppConfig.buildCode == 343) {
                    phone = binding.registerInputNumber.getText().toString().trim();
                    if (phone.isEmpty()) {
                        AppToast.showShort(mContext, CommonToasts.phoneNull());
                        return;
                    } else {
                        requestValidateCode(phone);
                        return;
                    }
                }

                binding.btnVerificationCodeLy.setVisibility(View.VISIBLE);
                break;
            }
            // Only an empty phone is rejected here; the full format check happens only on submit.
            case R.id.btn_verification_code_mms: {
                phone = binding.registerInputNumber.getText().toString().trim();
                if (phone.isEmpty()) {
                    AppToast.showShort(mContext, CommonToasts.phoneNull());
                    return;
                } else {
                    requestValidateCode(phone);
                }
                break;
            }
            // Same as the SMS button, but requests the code by voice call.
            case R.id.btn_verification_code_voice: {
                phone = binding.registerInputNumber.getText().toString().trim();
                if (phone.isEmpty()) {
                    AppToast.showShort(mContext, CommonToasts.phoneNull());
                    return;
                } else {
                    requestVoiceValidateCode(phone);
                }
                break;
            }
        }// end switch(v.getId())
    }
}
