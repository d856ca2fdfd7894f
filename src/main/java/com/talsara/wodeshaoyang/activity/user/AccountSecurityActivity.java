/*
 * Shows the signed-in user's account bindings and lets the user bind or unbind QQ and WeChat, bind
 * a phone, or move on to changing the phone or logging out. The LoginBean read from user
 * preferences is the shared state: updateBindingViews renders it, and onClick starts third-party
 * logins or unbind requests. dispatchNetResponse receives the server replies and calls
 * applyUnbindSuccess or clearThirdPartyLogin to rewrite union_flag. bindFlag must be set in
 * onClick before a request goes out, because the reply handlers use it to pick which bit of
 * union_flag to change.
 */
package com.talsara.wodeshaoyang.activity.user;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.ThridLoginData;
import com.talsara.wodeshaoyang.data.helper.UserRemoteRequestHelper;

import app.binding.AccountSecurityBinding;
import app.callback.DialogInputCallback;
import app.callback.VoidCallback;
import app.dialog.AlertDialogUtil;
import app.map.MessageUtils;
import app.strings.CommonToasts;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.AppToast;
import app.util.DialogHelper;
import app.util.ShareHelper;
import app.util.UploadPaths;
import app.util.ViewStyles;
import app.util2.TextTimeUtils;

public class AccountSecurityActivity extends BaseTitleBarActivity2 {

    public AccountSecurityBinding binding;
    public LoginBean loginBean;
    // 0 phone,1qq,2wechat
    public int bindFlag = 0;

    /**
     * Starts this screen with CLEAR_TOP, which reuses an instance already in the task, and
     * NEW_TASK, which lets a context that is not an activity start it.
     */
    public static void launcher(Context pContext) {
        Intent intent = new Intent(pContext, AccountSecurityActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        pContext.startActivity(intent);
    }

    @Override
    public void setRootView() {
        binding = AccountSecurityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitleBar();
    }

    private void setTitleBar() {
        setTitle("");
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Read from the same preference key that every later change writes back to. A saved user
        // is expected to exist when this screen opens, because later code reads its fields
        // directly.
        loginBean = (LoginBean) mUserPreference.readObject("APP_USER_KEY");

        // When the app is judged outdated, the QQ and WeChat rows are hidden, leaving only the
        // phone binding and logout.
        if (UploadPaths.isAppOutdated()) {
            binding.qqLayout.setVisibility(View.GONE);
            binding.wechatLayout.setVisibility(View.GONE);
        }

        updateBindingViews();

        binding.qqBindBtn.setOnClickListener(this);
        binding.wechatBindBtn.setOnClickListener(this);
        binding.phoneBindBtn.setOnClickListener(this);
        binding.logOutLayout.setOnClickListener(this);
    }

    /**
     * Redraws the phone, QQ and WeChat rows from loginBean. It runs at start and after every local
     * change to the bean, so the screen matches what was saved.
     */
    private void updateBindingViews() {
        if (!TextTimeUtils.isEmptyOrNull(loginBean.mobile)) {
            ViewStyles.styleOrangeButton(binding.phoneBindBtn);
            // Masks the middle digits by keeping the first three characters and everything from
            // index 7 on; for 13812345678 this shows 138****5678.
            String mobile = loginBean.mobile.substring(0, 3) + "****"
                    + loginBean.mobile.substring(7, loginBean.mobile.length());
            binding.phoneBindNumber.setText(mobile);
            binding.phoneBindBtn.setText("");
        } else {
            ViewStyles.styleOrangeButton(binding.phoneBindBtn);
            binding.phoneBindBtn.setText("");
            // With no phone on record the button stays enabled, so onClick can open the bind-phone
            // dialog.
            binding.phoneBindBtn.setEnabled(true);
        }
        // union_flag is a bit set: value 1 means WeChat is bound, value 2 means QQ is bound, so 3
        // means both. The masks below test each bit on its own.
        int flag = loginBean.union_flag;
        int weChatFlag = flag & 1;
        int qqFlag = flag & 2;
        if (qqFlag > 0) {
            binding.qqBindBtn.setText("");
            ViewStyles.styleOrangeButton(binding.qqBindBtn);
        } else {
            binding.qqBindBtn.setText("");
            ViewStyles.styleOrangeButton(binding.qqBindBtn);
        }

        if (weChatFlag > 0) {
            binding.wechatBindBtn.setText("");
            ViewStyles.styleOrangeButton(binding.wechatBindBtn);
        } else {
            binding.wechatBindBtn.setText("");
            ViewStyles.styleOrangeButton(binding.wechatBindBtn);
        }
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        // QQ button: bindFlag = 1 is recorded first so that the reply handlers later update the QQ
        // bit. The branch then either confirms and unbinds, or starts a QQ login in order to bind.
        if (i == R.id.user_accountsecurity_qq_bind) {
            bindFlag = 1;
            int qqFlag = loginBean.union_flag & 2;
            if (qqFlag > 0) {
                //已绑定
                AlertDialogUtil.showSimpleMessageDialog(mContext, 4 * BaseApplication.screenWidth / 5, true,
                        true, "",
                        "", "", "", -1, -1, new VoidCallback() {
                            @Override
                            public void onCallBack() {
                                // Shown before the request; dispatchNetResponse cancels it
                                // whatever the reply is.
                                showProgressDialog();
                                UserRemoteRequestHelper.unBingThridAccount(AccountSecurityActivity.this,
                                        loginBean.id, "qq");
                            }
                        }, null);
            } else {
                //未绑定
                showProgressDialog();
                // Opens QQ authorization. On success its identifiers are sent to bind this
                // account, and the reply arrives in dispatchNetResponse.
                ShareHelper.getInstance().thirdLogin(QQ.NAME, new ShareHelper.ThirdLoginCallback() {
                    @Override
                    public void onFailure(String msg) {
                        // Posting through a view runs the dialog cancel and the toast on the UI
                        // thread, whatever thread delivered the failure.
                        binding.qqBindBtn.post(new Runnable() {
                            @Override
                            public void run() {
                                cancelProgressDialog();
                                MessageUtils.showToastText(mContext, "");
                            }
                        });
                    }

                    @Override
                    public void onSuccess(ThridLoginData data) {
                        UserRemoteRequestHelper.bingThridAccount(AccountSecurityActivity.this,
                                loginBean.id,
                                data.getOuid(), data.getOutype(), data.getOunionid());
                    }
                });
            }
        } else if (i == R.id.user_accountsecurity_wechat_bind) {
            // The WeChat branch mirrors the QQ one, using bindFlag = 2, the WeChat bit (value 1)
            // and the unbind type "weixin".
            bindFlag = 2;
            int weChatFlag = loginBean.union_flag & 1;

            if (weChatFlag > 0) {
                AlertDialogUtil.showSimpleMessageDialog(mContext, 4 * BaseApplication.screenWidth / 5, true,
                        true, "",
                        "你的微信解绑后，将无法使用微信登录，是否继续", "", "", -1, -1, new VoidCallback() {
                            @Override
                            public void onCallBack() {
                                showProgressDialog();
                                UserRemoteRequestHelper.unBingThridAccount(AccountSecurityActivity.this,
                                        loginBean.id, "weixin");
                            }
                        }, null);
            } else {
                //未绑定
                showProgressDialog();
                ShareHelper.getInstance().thirdLogin(Wechat.NAME, new ShareHelper.ThirdLoginCallback() {
                    @Override
                    public void onFailure(String msg) {
                        // Posts through the QQ button view only to reach the UI thread.
                        binding.qqBindBtn.post(new Runnable() {
                            @Override
                            public void run() {
                                cancelProgressDialog();
                                MessageUtils.showToastText(mContext, "");
                            }
                        });
                    }

                    @Override
                    public void onSuccess(ThridLoginData data) {
                        UserRemoteRequestHelper.bingThridAccount(AccountSecurityActivity.this,
                                loginBean.id,
                                data.getOuid(), data.getOutype(), data.getOunionid());
                    }
                });
            }
        } else if (i == R.id.user_accountsecurity_phone_bind) {
            // With a phone already bound, the user goes to the change-phone screen. Otherwise
            // bindFlag = 0 is set, so later reply handling leaves the QQ and WeChat bits
            // untouched, and the bind dialog opens.
            if (!TextTimeUtils.isEmptyOrNull(loginBean.mobile)) {
                ActivityLauncher.startActivityClearTop(mContext, ChangePhoneMsgActivity.class);
            } else {
                bindFlag = 0;
                DialogHelper.Dialogs.showBindPhoneDialog(this, new DialogInputCallback() {
                    @Override
                    public void onCallBack(String phone, String code, Dialog dialog) {
                        // Both fields must be non-empty; on a blank field the dialog stays open so
                        // the user can correct it.
                        if (TextTimeUtils.isEmptyOrNull(phone)) {
                            AppToast.showShort(mContext,
                                    CommonToasts.phoneOrValidateNull());
                            return;
                        }
                        if (TextTimeUtils.isEmptyOrNull(code)) {
                            AppToast.showShort(mContext,
                                    CommonToasts.phoneOrValidateNull());
                            return;
                        }
                        // On valid input the new number is written into loginBean, saved under the
                        // user key, pushed to the application object and redrawn, so the phone row
                        // shows the masked number at once.
                        dialog.dismiss();
                        loginBean.mobile = phone;
                        mUserPreference.saveObject(loginBean, "APP_USER_KEY");
                        mAppcation.setLoginBean(loginBean);
                        updateBindingViews();
                    }
                });
            }
        } else if (i == R.id.user_log_out) {
            // Logout is handled by its own screen; nothing here changes the saved user.
            LogoutActivity.start(mContext);
        }
    }

    @Override
    public void dispatchNetResponse(String actionTag, int requestCode, String desc, Object data) {
        super.dispatchNetResponse(actionTag, requestCode, desc, data);
        // The progress dialog from onClick is cancelled for every reply before the tag is read.
        // actionTag "500" is treated as success and "-1" as a network failure; any other tag shows
        // the server's message.
        cancelProgressDialog();
        String msg = "";
        switch (requestCode) {
            // In this reply, success sets the bit for the account just bound. A network failure or
            // a rejection signs out of that third-party session and clears the bit.
            case 1297: {
                if (actionTag.equals("500")) {
                    AppToast.showShort(mContext, "");
                    applyUnbindSuccess();
                } else if ("-1".equals(actionTag)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                    clearThirdPartyLogin();
                } else {
                    // The dialog shows the text of data when present, otherwise an empty message.
                    if (data != null) {
                        msg = data.toString();
                    }
                    clearThirdPartyLogin();
                    DialogHelper.Dialogs.showCloseDialog(mContext, msg, null);
                }
            }
            break;
            // In this reply the bit for the account just unbound is cleared only on success; on
            // failure the flags stay as they were.
            case 1298: {
                if (actionTag.equals("500")) {
                    AppToast.showShort(mContext, "");
                    clearThirdPartyLogin();
                } else if ("-1".equals(actionTag)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    if (data != null) {
                        msg = data.toString();
                    }
                    DialogHelper.Dialogs.showCloseDialog(mContext, msg, null);
                }
            }
            break;
        }
    }

    /**
     * 绑定成功后更新本地绑定标记
     */
    public final void applyUnbindSuccess() {
        // Sets the bit for the account named by bindFlag and keeps the other one. For WeChat
        // (bindFlag 2), union_flag 2 becomes 3 and 0 becomes 1; the QQ branch does the same for
        // bit 2. With bindFlag 0 nothing changes beyond a redraw.
        if (bindFlag == 2) {
            int flag = loginBean.union_flag & 2;
            if (flag > 0) {
                loginBean.union_flag = 3;
            } else {
                loginBean.union_flag = 1;
            }
            // Saving to preferences and to the application object keeps both copies of the user in
            // step; skipping either would let a restart or another screen show stale bindings.
            mUserPreference.saveObject(loginBean, "APP_USER_KEY");
            mAppcation.setLoginBean(loginBean);
        } else if (bindFlag == 1) {
            int flag = loginBean.union_flag & 1;
            if (flag > 0) {
                loginBean.union_flag = 3;
            } else {
                loginBean.union_flag = 2;
            }
            mUserPreference.saveObject(loginBean, "APP_USER_KEY");
            mAppcation.setLoginBean(loginBean);
        }
        updateBindingViews();
    }

    /**
     * 清理第三方登录及本地绑定标记
     */
    public final void clearThirdPartyLogin() {
        // Signs out of the third-party session named by bindFlag and keeps only the other
        // account's bit. WeChat with union_flag 3 leaves 2 (QQ); QQ with 3 leaves 1 (WeChat).
        // bindFlag 0 only redraws.
        if (bindFlag == 2) {
            ShareHelper.getInstance().logout(Wechat.NAME);
            int flag = loginBean.union_flag & 2;
            if (flag > 0) {
                loginBean.union_flag = 2;
            } else {
                loginBean.union_flag = 0;
            }
            mUserPreference.saveObject(loginBean, "APP_USER_KEY");
            mAppcation.setLoginBean(loginBean);
        } else if (bindFlag == 1) {
            ShareHelper.getInstance().logout(QQ.NAME);
            int flag = loginBean.union_flag & 1;
            if (flag > 0) {
                loginBean.union_flag = 1;
            } else {
                loginBean.union_flag = 0;
            }
            mUserPreference.saveObject(loginBean, "APP_USER_KEY");
            mAppcation.setLoginBean(loginBean);
        }
        updateBindingViews();
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
