/*
 * Screen for binding a new phone number to the signed-in account. It requests a verification code,
 * counts down before allowing a resend, and submits the phone, the code and the password passed in
 * the "userpass" extra. Two text watchers keep phoneValid and codeValid in step with the fields
 * and enable the next button only when both are true. Network replies arrive in
 * dispatchNetResponse, keyed by request code: a 1283 success starts the countdown, and a 1288
 * success logs out of chat, clears local login state, sends a remote logout, broadcasts the
 * login-state change and returns to MainActivity.
 */
package com.talsara.wodeshaoyang.activity.user;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.MainActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.UserRemoteRequestHelper;

import app.callback.ResultCallback;
import app.chat3.ChatManager;
import app.util2.TextTimeUtils;
import app.binding.UserSetPhoneBinding;
import app.strings.CommonToasts;
import app.strings.Messages;
import app.util.AnalyticsUtil;
import app.util.AppActions;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.ShareHelper;
import app.util.ViewStyles;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置手机号
 */
public class SetPhoneActivity extends BaseTitleBarActivity2 {
    /**
     * Set from the "userpass" extra in setRootView and passed unchanged to changeBindPhone; null
     * when the launching intent carries no such extra.
     */
    public String userPassword;
    public SendCodeTimer sendCodeTimer;
    /**
     * Read once in initData; the reply handlers keep using it after the application's login bean
     * has been cleared.
     */
    public LoginBean currentUser;
    /**
     * Written only by the two text watchers; the next button is enabled only when both are true.
     */
    public boolean codeValid, phoneValid;
    public String phoneInput;// 手机号

    @Override
    public void dispatchNetResponse(final String result, int requestCode, String resultInfo, Object obj) {
        switch (requestCode) {
            case 1283: {
                // The progress dialog is dismissed before any branch runs.
                cancelProgressDialog();
                // "500" is the only branch that starts the countdown, so after any other reply the
                // get-code label stays clickable.
                if (result.equals("500")) {
                    sendCodeTimer.start();
                    AppToast.showShort(mContext, CommonToasts.sendSuccess());
                } else if ("-1".equals(result)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(this, Messages.operationFailed(), obj);
                }
                break;
            }

            case 1288: {
                // On "500" the progress dialog stays up until the chat logout reports back; both
                // callbacks dismiss it.
                if (result.equals("500")) {

                    // Local teardown waits for the chat logout, so nothing is cleared if that call
                    // fails; onError only dismisses the dialog and shows a toast.
                    ChatManager.getInstance().logout(new ResultCallback() {
                        @Override
                        public void onSuccess() {
                            // Posted to the UI thread because the steps touch views and start an
                            // activity, and this code does not fix which thread the callback runs
                            // on.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    cancelProgressDialog();
                                    // Clears preferences, the stored login and single-login info,
                                    // the analytics user data, and the WeChat and QQ share
                                    // sessions.
                                    mUserPreference.clear();
                                    mAppcation.saveLoginBean(null);
                                    mAppcation.saveUniLoginInfo(null);
                                    AnalyticsUtil.clearUserData();
                                    ShareHelper.getInstance().logout(Wechat.NAME);
                                    ShareHelper.getInstance().logout(QQ.NAME);
                                    LoginActivity.clearLoginListener();
                                    // logOutUser reads the currentUser field, which still holds
                                    // the user loaded in initData even though saveLoginBean(null)
                                    // has just run.
                                    logOutUser();

                                    // 发送登陆状态改变的通知
                                    Intent intent = new Intent();
                                    // The same action string is sent both as a local broadcast and
                                    // as an EventBus event, so listeners of either kind see the
                                    // change.
                                    intent.setAction("csl.loginchangstate.broadcast");
                                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                                    EventBus.getDefault().post("csl.loginchangstate.broadcast");

                                    clearLocalLogin();

                                    Intent backIntent = new Intent(mContext, MainActivity.class);
                                    // CLEAR_TOP closes any activities above an existing
                                    // MainActivity; the extras go_home=1010 and go_home_login=true
                                    // are passed along to it.
                                    backIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    backIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    backIntent.putExtra("go_home", 1010);
                                    backIntent.putExtra("go_home_login", true);
                                    startActivity(backIntent);
                                }
                            });
                        }

                        @Override
                        public void onError(int code, String message) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    cancelProgressDialog();
                                    AppToast.showShort(mContext, "退出登录失败");
                                }
                            });
                        }
                    });

                } else if ("-1".equals(result)) {
                    // Network failures ("-1") and other results dismiss the dialog here, because
                    // no logout callback will run to do it.
                    cancelProgressDialog();
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    cancelProgressDialog();
                    AppHelper.showToastOrFallback(this, Messages.operationFailed(), obj);
                }
                break;
            }

        }
    }

    /**
     * 注销用户
     */
    private void logOutUser() {
        // Skips the remote logout when initData loaded no user.
        if (currentUser != null) {
            UserRemoteRequestHelper.logOut(SetPhoneActivity.this, currentUser.id);
        }
    }

    private void clearLocalLogin() {
        AppActions.refreshSession(this);
    }

    public UserSetPhoneBinding binding;

    @Override
    public void setRootView() {
        binding = UserSetPhoneBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        userPassword = getIntent().getStringExtra("userpass");
    }

    @Override
    public void initData() {
        super.initData();
        this.currentUser = BaseApplication.getInstance().getLoginBean();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle(getString(R.string.set_phone_title_hint));
        // Alpha 102 out of 255 (about 40%) is the dimmed look used whenever the button should not
        // be used; 255 restores full opacity.
        ViewStyles.applyRoundedBackground(binding.nextBtn);
        binding.nextBtn.getBackground().setAlpha(102);

        // Runs for 60 seconds with one tick per second; only a successful 1283 reply starts it.
        sendCodeTimer = new SendCodeTimer(60000, 1000);
        binding.phoneDelIv.setVisibility(View.GONE);
        binding.codeDelIv.setVisibility(View.GONE);
        // 手机号
        binding.phoneEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The clear icon shows only while the field has focus and holds text.
                if (hasFocus && binding.phoneEt.getText().length() > 0) {
                    binding.phoneDelIv.setVisibility(View.VISIBLE);
                } else {
                    binding.phoneDelIv.setVisibility(View.GONE);
                }
            }
        });

        binding.phoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only input shows the clear icon but still counts as invalid; for
                // example, "   " sets phoneValid to false.
                if (s.length() > 0) {
                    binding.phoneDelIv.setVisibility(View.VISIBLE);
                    if (s.toString().trim().length() > 0) {
                        phoneValid = true;
                    } else {
                        phoneValid = false;
                    }
                } else {
                    phoneValid = false;
                    binding.phoneDelIv.setVisibility(View.GONE);
                }

                // Recomputed on every phone edit using the last codeValid value, so an edit to
                // either field updates the button.
                if (codeValid && phoneValid) {
                    binding.nextBtn.setEnabled(true);
                    binding.nextBtn.getBackground().setAlpha(255);
                } else {
                    binding.nextBtn.setEnabled(false);
                    binding.nextBtn.getBackground().setAlpha(102);
                }
            }
        });
        // 验证码
        binding.validateCodeEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && binding.validateCodeEt.getText().length() > 0) {
                    binding.codeDelIv.setVisibility(View.VISIBLE);
                } else {
                    binding.codeDelIv.setVisibility(View.GONE);
                }
            }
        });

        binding.validateCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the phone watcher for the code field and feeds codeValid.
                if (s.length() > 0) {
                    binding.codeDelIv.setVisibility(View.VISIBLE);
                    if (s.toString().trim().length() > 0) {
                        codeValid = true;
                    } else {
                        codeValid = false;
                    }
                } else {
                    codeValid = false;
                    binding.codeDelIv.setVisibility(View.GONE);
                }

                // Uses the last phoneValid value, so both watchers apply the same rule for
                // enabling the button.
                if (codeValid && phoneValid) {
                    binding.nextBtn.setEnabled(true);
                    binding.nextBtn.getBackground().setAlpha(255);
                } else {
                    binding.nextBtn.setEnabled(false);
                    binding.nextBtn.getBackground().setAlpha(102);
                }
            }
        });

        // All four views send their clicks to onClick below.
        binding.getCodeTv.setOnClickListener(this);
        binding.phoneDelIv.setOnClickListener(this);
        binding.codeDelIv.setOnClickListener(this);
        binding.nextBtn.setOnClickListener(this);
    }

    @Override
    public void LoadingFarlureClickCallBack() {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // setText(null) fires the text watcher, which clears phoneValid, hides the icon and dims
        // the button.
        if (id == R.id.phone_del_iv) {// 清除手机号
            binding.phoneEt.setText(null);
        } else if (id == R.id.get_code_tv) {// 获取验证码
            // The phone is trimmed before the empty check; the literal 3 is passed through to
            // getValidateCode as it is.
            phoneInput = binding.phoneEt.getText().toString().trim();
            softHideDimmiss();  // 收起键盘
            if (TextTimeUtils.isEmptyOrNull(phoneInput)) {
                AppToast.showShort(mContext, getString(R.string.toast_phone_null));
            } else {
                UserRemoteRequestHelper.getValidateCode(this, phoneInput, 3);
            }

        } else if (id == R.id.code_del_iv) {// 清除验证码
            binding.validateCodeEt.setText(null);
        } else if (id == R.id.next_btn) {// 绑定手机号
            softHideDimmiss();  // 收起键盘
            phoneInput = binding.phoneEt.getText().toString().trim();
            String code = binding.validateCodeEt.getText().toString();
            // Only the code is checked for emptiness here; the phone is sent trimmed and the code
            // is sent untrimmed.
            if (TextTimeUtils.isEmptyOrNull(code)) {
                AppToast.showShort(mContext, CommonToasts.verificationNull());
            } else {
                // With no loaded user, nothing is sent and no progress dialog appears.
                if (currentUser != null) {
                    showProgressDialog();
                    UserRemoteRequestHelper.changeBindPhone(SetPhoneActivity.this, currentUser.id, userPassword, phoneInput, code);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from updating views after the activity is destroyed.
        if (sendCodeTimer != null) {
            sendCodeTimer.cancel();
        }
    }

    /**
     * An inner class, so it can reach the enclosing activity's binding and mContext.
     */
    public class SendCodeTimer extends CountDownTimer {
        public SendCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Makes the label clickable again and switches it to the resend text once the 60
            // seconds have run out.
            if (binding != null && binding.getCodeTv != null) {
                binding.getCodeTv.setClickable(true);
                binding.getCodeTv.setText(mContext.getString(R.string.forget_pwd_get_validate_resend_str));
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (binding != null && binding.getCodeTv != null) {
                binding.getCodeTv.setClickable(false);
                // Shows whole seconds left, using integer division; for example, 59400 ms shows
                // 59. The label stays unclickable on every tick.
                String info = getBaseContext().getString(R.string.send_code_relay, millisUntilFinished / 1000);
                binding.getCodeTv.setText(info);
            }
        }
    }
}
