/*
 * Lets a logged-in user either change their password (started with an "oldpwd" extra) or set a new
 * one after phone verification (started with "phone" and "vcode" extras). The right title-bar
 * button reads both new-password fields. It runs checkAndChangePassword or
 * validateAndResetPassword, depending on whether oldPassword is empty. Each check list runs in a
 * fixed order and stops with a toast at the first failure. On a "500" reply, dispatchNetResponse
 * passes the new password to mUserPreference under APP_USER_PASSWORD_KEY and finishes.
 */
package com.talsara.wodeshaoyang.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.UserRemoteRequestHelper;

import app.binding.ForgetPwdBinding;
import app.strings.CommonToasts;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.TextHelper;
import app.util.ToastUtil;
import app.util2.TextTimeUtils;

public class ChangePasswordActivity extends BaseTitleBarActivity2 {
    public ForgetPwdBinding binding;
    /**
     * Read in initData. showUsername and requestChangePassword dereference it, so a user record
     * must exist under APP_USER_KEY.
     */
    public LoginBean loginBean;

    /**
     * Empty or null selects reset mode and anything else selects change mode, both for the title
     * and for the right button.
     */
    public String oldPassword;
    public String phone;
    public String vcode;

    @Override
    public void LoadingFarlureClickCallBack() {

    }


    @Override
    public void setRootView() {
        binding = ForgetPwdBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());
    }


    @Override
    public void initData() {
        super.initData();

        loginBean = (LoginBean) mUserPreference.n("APP_USER_KEY");

        oldPassword = getIntent().getStringExtra("oldpwd");
        phone = getIntent().getStringExtra("phone");
        vcode = getIntent().getStringExtra("vcode");
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initTitleBar();
        initView();

        showUsername();
    }

    /**
     * 用户名
     */
    private void showUsername() {
        binding.changepwdAccount.setText(loginBean.username);
    }

    private void initView() {
    }

    private void initTitleBar() {

        // The title uses the same empty check as the right button's branch.
        if (TextTimeUtils.isEmptyOrNull(oldPassword)) {
            setTitle(getString(R.string.title_person_pwd_update));
        } else {
            setTitle(getString(R.string.title_user_setpwd));
        }

        setRightTxt("完成");

        setmOnRightClickListener(new TitleRightClickListener() {
            @Override
            public void onClick(View view) {
                // Both fields are trimmed here, so the isEmpty checks in validateAndResetPassword
                // also reject input made only of whitespace.
                String newPassword = binding.changepwdNewpwd1.getText().toString().trim();
                String confirmPassword = binding.changepwdNewpwd2.getText().toString().trim();

                if (TextTimeUtils.isEmptyOrNull(oldPassword)) {
                    validateAndResetPassword(newPassword, confirmPassword, phone, vcode);
                } else {
                    checkAndChangePassword(oldPassword, newPassword, confirmPassword);
                }
            }
        });
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK allows starting from a context that is not an activity.
     * FLAG_ACTIVITY_CLEAR_TOP brings an existing instance in the task forward and removes the
     * activities above it.
     */
    public static void launcher(final Context context, String oldpwd) {
        Intent intent = new Intent(context, ChangePasswordActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("oldpwd", oldpwd);
        context.startActivity(intent);
    }

    public final void requestChangePassword(String original, String current) {
        UserRemoteRequestHelper.changPassword(this, loginBean.id, original, current);
    }

    /**
     * Checks run in this order: original present; first entry non-blank and at least 8 characters;
     * TextHelper.isStrongPassword; second entry non-blank and at least 8; both entries equal; new
     * differs from original. A 7-character first entry therefore stops at the length toast before
     * strength is tested.
     */
    public final void checkAndChangePassword(String original, String current, String current1) {
        if (TextTimeUtils.isBlankString(original)) {
            ToastUtil.showShort(mContext, CommonToasts.changePasswordOriginal());
        } else if (TextTimeUtils.isBlankString(current) || current.length() < 8) {
            ToastUtil.showShort(mContext, CommonToasts.changePasswordOneInput());
        } else if (!TextHelper.isStrongPassword(current)) {
            ToastUtil.showShort(mContext, CommonToasts.passwordRequirement());
        } else if (TextTimeUtils.isBlankString(current1) || current1.length() < 8) {
            ToastUtil.showShort(mContext, CommonToasts.changePasswordTwoInput());
        } else if (!current.equals(current1)) {
            ToastUtil.showShort(mContext, CommonToasts.changePasswordFormatError());
        } else if (original.equals(current1)) {
            ToastUtil.showShort(mContext, CommonToasts.newOldPasswordEqualsError());
        } else {
            // Only this change path shows a progress dialog; dispatchNetResponse closes it first
            // thing.
            showProgressDialog(CommonToasts.passwordUpdateProgress());
            requestChangePassword(original, current);
        }
    }

    /**
     * Same order as checkAndChangePassword, minus the original-password checks, and no progress
     * dialog is opened before the request.
     */
    public final void validateAndResetPassword(String newPassword, String confirmPassword, String phone, String vcode) {
        if (newPassword.isEmpty() || newPassword.length() < 8) {
            ToastUtil.showShort(mContext, CommonToasts.changePasswordOneInput());
        } else if (!TextHelper.isStrongPassword(newPassword)) {
            ToastUtil.showShort(mContext, CommonToasts.passwordRequirement());
        } else if (confirmPassword.isEmpty() || confirmPassword.length() < 8) {
            ToastUtil.showShort(mContext, CommonToasts.changePasswordTwoInput());
        } else if (!newPassword.equals(confirmPassword)) {
            ToastUtil.showShort(mContext, CommonToasts.changePasswordFormatError());
        } else {
            requestResetPassword(phone, vcode, newPassword);
        }
    }

    public final void requestResetPassword(String phone1, String vcode1, String newPwd) {
        // The helper receives the new password before the code, an order that differs from this
        // method's parameters.
        UserRemoteRequestHelper.resetPassword(this, phone1, newPwd, vcode1);
    }

    /**
     * Takes the password from the first new-password field when the reply arrives.
     * ChangePhoneNumberActivity uses the same APP_USER_PASSWORD_KEY when it builds its phone reset
     * request.
     */
    public final void saveCurrentPassword() {
        mUserPreference.u("APP_USER_PASSWORD_KEY", binding.changepwdNewpwd1.getText().toString().trim());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Reset-mode entry. No "oldpwd" extra is set, so oldPassword is null and the right button runs
     * the reset branch.
     */
    public static void launcher(final Context context, String phone, String vcode) {
        Intent intent = new Intent(context, ChangePasswordActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        intent.putExtra("phone", phone);
        intent.putExtra("vcode", vcode);
        context.startActivity(intent);
    }

    @Override
    public void dispatchNetResponse(String responseStatus, int requestCode, String responseStr, Object result) {
        // Closed for both request codes and every status.
        cancelProgressDialog();
        switch (requestCode) {
            // Both codes branch the same way: "500" succeeds, "-1" is a network error, and
            // anything else passes result to showToastOrFallback with operationFailed. Case 1286
            // repeats what saveCurrentPassword does.
            case 1282:
                if (responseStatus.equals("500")) {
                    ToastUtil.showShort(mContext, CommonToasts.changePasswordUpdateSuccess());

                    saveCurrentPassword();
                    finish();
                } else if ("-1".equals(responseStatus)) {
                    ToastUtil.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(this, Messages.operationFailed(), result);
                }
                break;
            case 1286:
                if (responseStatus.equals("500")) {

                    ToastUtil.showShort(mContext, CommonToasts.changePasswordUpdateSuccess());
                    String password = binding.changepwdNewpwd1.getText().toString().trim();
                    mUserPreference.u("APP_USER_PASSWORD_KEY", password);
                    finish();
                } else if (responseStatus.equals("-1")) {
                    ToastUtil.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(this, Messages.operationFailed(), result);
                }
                break;
        }

    }

}
