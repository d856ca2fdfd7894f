/*
 * Runs the last step of a password reset. initData reads the phone and verification code from the
 * intent. The title bar's confirm button checks the two password fields and sends them with
 * resetPassword. A reply of type 1286 with url "500" shows the success dialog and stores the new
 * password in preferences. Confirming that dialog closes the screen.
 */
package com.talsara.wodeshaoyang.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.helper.UserRemoteRequestHelper;

import app.binding.ForgetPassChangeBinding;

import app.callback.VoidCallback;

import app.strings.CommonToasts;
import app.strings.Messages;

import app.util.AppHelper;
import app.util.AppToast;
import helper.DialogHelper;
import app.util.TextHelper;

import app.util2.NavigationBarUtils;

public class ForgetPassChangeActivity extends BaseTitleBarActivity2 {

    public ForgetPassChangeBinding binding;
    /**
     * Both are passed to resetPassword exactly as received from the intent.
     */
    public String phone;
    public String code;


    /**
     * Holds the success dialog so that its own callback can cancel it.
     */
    public Dialog progressDialog;

    @Override
    public void setRootView() {
        binding = ForgetPassChangeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initData() {
        super.initData();
        phone = getIntent().getStringExtra("INTENT_USER_PHONE_KEY");
        code = getIntent().getStringExtra("code");
    }

    @Override
    public void initWidget() {
        super.initWidget();

        initTitleBar();
        initView();

    }
    private void initTitleBar() {
        setTitle(getString(R.string.title_forget_change));
        setRightTxt(getString(R.string.opeartor_ok));
        // Checks run in this order on trimmed text: first field at least 8 chars, first field
        // strong, second field at least 8 chars, then equality. For example, a strong "abc12345"
        // with "abc12346" fails only at the equality step.
        setmOnRightClickListener(new TitleRightClickListener() {

            @Override
            public void onClick(View v) {

                String pass1 = binding.passwordText.getText().toString().trim();
                String pass2 = binding.passwordAgainText.getText().toString().trim();
                if (!pass1.isEmpty() && pass1.length() >= 8) {
                    if (!TextHelper.isStrongPassword(pass1)) {
                        AppToast.showShort(mContext, CommonToasts.passwordRequirement());
                        return;
                    }
                    if (!pass2.isEmpty() && pass2.length() >= 8) {
                        if (pass1.equals(pass2)) {
                            requestResetPassword(pass1);
                        } else {
                            AppToast.showShort(mContext, CommonToasts.changePasswordFormatError());
                        }
                    }else{
                        AppToast.showShort(mContext, CommonToasts.changePasswordTwoInput());
                    }
                }else{
                    AppToast.showShort(mContext, CommonToasts.changePasswordOneInput());
                }
            }
        });
    }

    private void initView() {
        // Heights keep fixed aspect ratios. A 1080 px width gives a header of 1080*327/720 = 490
        // px after integer division and a progress image of 1080*81/640 = 136 px. The margins are
        // raw pixels.
        int screenWidth = NavigationBarUtils.getScreenWidth(mContext);
        int headHeight = screenWidth * 327 / 720;
        LinearLayout.LayoutParams headAreaParam = new LinearLayout.LayoutParams(screenWidth, headHeight);
        binding.headImage.setLayoutParams(headAreaParam);
        int processHeight = screenWidth * 81 / 640;//进度图片高度
        LinearLayout.LayoutParams processParam = new LinearLayout.LayoutParams(screenWidth, processHeight);
        processParam.topMargin = 20;
        processParam.bottomMargin = 10;
        binding.forgetProcessImage.setLayoutParams(processParam);
    }

    /**
     * 发送网络取重置密码
     */
    public final void requestResetPassword(String password) {
        UserRemoteRequestHelper.resetPassword(this, phone, password, code);
    }

    /**
     * 显示设置密码成功的提示，确定后关闭当前界面
     */
    public final void showResetSuccess() {
        progressDialog = DialogHelper.Dialogs.showPwdResetDialog(mActivity, new VoidCallback() {
            @Override
            public void onCallBack() {
                progressDialog.cancel();
                progressDialog = null;
                mActivity.finish();
                System.gc();
            }
        });
    }

    @Override
    public void dispatchNetResponse(String url, int reqType, String msg, Object results) {
        // Cancelled for every reply type before branching.
        cancelProgressDialog();
        if (reqType == 1286) {//重新设置密码
            if (url.equals("500")) {
                showResetSuccess();
                //保存新密码
                String pass = binding.passwordText.getText().toString().trim();
                mUserPreference.putString("APP_USER_PASSWORD_KEY", pass);
            } else if (url.equals("-1")) {
                AppToast.showShort(mContext, Messages.networkError());
            } else {
                AppHelper.showToastOrFallback(this, Messages.operationFailed(), results);
            }
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

}
