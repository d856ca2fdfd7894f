/*
 * Drives the settings screen. It inflates MoreBinding, fills the version, ICP and company text
 * from the application's cached home result, and routes taps to login-gated settings pages, web
 * pages, a password-change flow, cache clearing, an update check and logout. The signed-in user is
 * kept in loginBean: initData, onResume and the login callbacks fill it, and the login checks and
 * requestRemoteLogout read it. The cache size shown combines CacheManager's reported size with a
 * byte total stored in the "My_SP" preferences. Logout calls the chat logout first, and only when
 * that succeeds does it clear stored user data, broadcast the change and return to MainActivity.
 */
package com.talsara.wodeshaoyang.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.view.View;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.forum.ForumBlackListActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumPlayTourSettingActivity;
import com.talsara.wodeshaoyang.activity.user.AccountSecurityActivity;
import com.talsara.wodeshaoyang.activity.user.PaySetActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.SystemRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.helper.UserRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.home.AppAboutEntity;
import com.talsara.wodeshaoyang.data.home.AppVersionEntity;

import app.dialog.AppUpdateDialog;
import app.dialog.AlertDialogUtil;

import app.callback.DialogInputCallback;
import app.callback.LoginCallback;
import app.callback.ResultCallback;
import app.callback.TextInputCallback;
import app.callback.VoidCallback;

import app.util.AnalyticsUtil;
import app.util.ActivityLauncher;
import app.util.AppActions;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.CacheManager;
import util.DialogHelper;
import app.util.NumberFormats;
import app.util.ShareHelper;
import app.util.UrlBuilder;
import app.util.ViewStyles;

import app.strings.CommonToasts;
import app.strings.Messages;

import app.binding.MoreBinding;

import app.chat3.ChatManager;

import app.config.AppConfig;

import app.util2.DeviceUtils;
import app.util2.StringUtils;

import app.common.DensityUtils;

import storage.FileUtils2;

import java.io.File;

import bus.EventHub;

import broadcast.LocalBroadcaster;


/**
 * 功能：设置界面VIEW
 */
public class MoreActivity extends BaseTitleBarActivity2 implements View.OnClickListener {
    /**
     * About data from the application's home result. The web-page items, the service phone item
     * and the ICP link read their URLs and phone number from it.
     */
    public AppAboutEntity aboutEntity;
    /**
     * The signed-in user, or null when nobody is logged in. checkLoggedIn, the pay settings item
     * and requestRemoteLogout decide what to do from this field alone.
     */
    public LoginBean loginBean;


    /**
     * Holds the call dialog built in dialPhone, so that the dialog's own confirm callback can
     * dismiss it.
     */
    public Dialog dialog;

    /**
     * View binding created in setRootView. initWidget, onResume, updateCacheSizeText and the
     * cache-clearing task all dereference it.
     */
    public MoreBinding binding;

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void dispatchNetResponse(String ResponseStr, int method,
                                    String apiVersion, Object resObj) {
        // The superclass handles the response first, then any progress dialog shown for the
        // request is closed whatever the outcome.
        super.dispatchNetResponse(ResponseStr, method, apiVersion, resObj);
        cancelProgressDialog();
        switch (method) {
            // Only this method code is handled; every other code falls through to default and is
            // ignored here.
            case 39169: {
                // A "500" response string is the branch that treats resObj as version data. "-1"
                // gets the network-error toast, and anything else is passed to
                // AppHelper.showToastOrFallback with the load-failed message.
                if (ResponseStr.equals("500")) {
                    AppVersionEntity entity = (AppVersionEntity) resObj;
                    // A null entity or a blank download URL means no update is offered, so the
                    // user gets a toast and no dialog.
                    if (entity == null || StringUtils.isBlankString(entity.getDownloadurl())) {
                        AppToast.showShort(mContext, "已是最新版本");
                        return;
                    }
                    // The received entity only decides whether the dialog appears. The dialog
                    // itself is built from the version held in the application's home result.
                    new AppUpdateDialog(mContext, mActivity, mAppcation.getHomeResult().getmVersion()).show();
                } else if ("-1".equals(ResponseStr)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mActivity, Messages.loadDataFailed(), resObj);
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Both values are read here; the login callbacks below and onResume can replace
        // loginBean, but aboutEntity is never refreshed.
        aboutEntity = mAppcation.getHomeResult().getAbout();
        // The user is taken from the application singleton, so it may already be null here when
        // nobody is signed in.
        loginBean = BaseApplication.getInstance().getLoginBean();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        ViewStyles.styleCheckBox(null, binding.styledCheckBox);
        // The label text of the reward-settings item depends only on this build code comparison.
        if (AppConfig.buildCode == 346) {
            binding.myDashangSetting.setText("赞助设置");
        } else {
            binding.myDashangSetting.setText("打赏设置");
        }

        // The ICP line is hidden when there is no about data or its ICP number is empty. It is
        // shown, with the number as its text, only when a value exists.
        if (aboutEntity == null || StringUtils.isEmptyOrNull(aboutEntity.getIcp_no())) {
            binding.icpNoTv.setVisibility(View.GONE);
        } else {
            binding.icpNoTv.setVisibility(View.VISIBLE);
            binding.icpNoTv.setText(aboutEntity.getIcp_no());
        }
        if (aboutEntity != null) {
            binding.companyNameTv.setText(aboutEntity.comName);
        } else {
            binding.companyNameTv.setText("");
        }
        try {
            // The version label is read from the installed package. If the lookup throws, the
            // label is left empty rather than the screen failing.
            PackageInfo packageInfo2 = mContext.getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES);
            binding.versionNameTv.setText("版本号" + packageInfo2.versionName);
        } catch (Exception e) {
            binding.versionNameTv.setText("");
        }

        // These nine views share onClick below, which tells them apart by view id. The items after
        // them get their own anonymous listeners.
        binding.exitAppTv.setOnClickListener(this);
        binding.myMessageSetting.setOnClickListener(this);
        binding.myDashangSetting.setOnClickListener(this);
        binding.myBacklistSetting.setOnClickListener(this);
        binding.myPasswordSetting.setOnClickListener(this);
        binding.myPhoneSetting.setOnClickListener(this);
        binding.myCacheSetting.setOnClickListener(this);
        binding.versionUpdatingTv.setOnClickListener(this);
        binding.myDirectionalPush.setOnClickListener(this);

        binding.paySetItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no stored user, the login screen opens with a callback. The callback saves
                // the new user into this activity and then opens pay settings, so the user doesn't
                // have to tap again.
                if (loginBean == null) {
                    LoginActivity.loginWithListener(mContext, new LoginCallback() {
                        @Override
                        public void onLogin(LoginBean loginBean) {
                            MoreActivity.this.loginBean = loginBean;
                            MoreActivity.this.startActivity(new Intent(mContext, PaySetActivity.class));
                        }
                    });
                } else {
                    MoreActivity.this.startActivity(new Intent(mContext, PaySetActivity.class));
                }
            }
        });
        binding.personInfoItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The personal-info page is always opened from the login callback, and that
                // callback also stores the returned user in loginBean.
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        MoreActivity.this.loginBean = loginBean;
                        openPersonInfo();
                    }
                });
            }
        });
        binding.shareSdkItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All the web-page items start WebViewActivity with the same three extras: the
                // page URL under "uri_key", the title under "name" and sharing turned off with
                // "shareflag".
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("uri_key", aboutEntity.sharesdk);
                intent.putExtra("name", getString(R.string.title_webview_share_sdk));
                intent.putExtra("shareflag", false);
                startActivity(intent);

            }
        });
        binding.servicePhoneItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty service phone string means nothing happens on tap, so no call dialog
                // appears.
                if (!aboutEntity.phone.isEmpty()) {
                    dialPhone(aboutEntity.phone);
                }
            }
        });
        binding.userAgreementItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                // Unlike the other web-page items, this URL comes from UrlBuilder rather than from
                // the about data.
                intent.putExtra("uri_key", UrlBuilder.contractUrl());
                intent.putExtra("name", getString(R.string.title_webview_user_agreement));
                intent.putExtra("shareflag", false);
                startActivity(intent);
            }
        });
        binding.privacyPolicyItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("uri_key", aboutEntity.privacy);
                intent.putExtra("name", getString(R.string.title_webview_privacy_policy2));
                intent.putExtra("shareflag", false);
                startActivity(intent);
            }
        });
        binding.icpNoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("uri_key", aboutEntity.getIcp_no_url());
                intent.putExtra("name", "备案查询");
                intent.putExtra("shareflag", false);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The version and cache size texts are refreshed on every resume. This lets the cache size
        // reflect files added while other screens were in front.
        binding.currentVersionTv.setText("(当前版本" + DeviceUtils.getVersionName(mContext) + ")");
        updateCacheSizeText();

        // The logout entry is shown only when a user is held. It is checked on every resume
        // because a login can happen while this screen stays open.
        if (loginBean == null) {
            // The field is filled from the application only when it is empty. A user already set
            // by a login callback is kept.
            loginBean = BaseApplication.getInstance().getLoginBean();
        }
        if (loginBean == null) {
            binding.exitAppTv.setVisibility(View.GONE);
            binding.exitAppLine.setVisibility(View.GONE);
        } else {
            binding.exitAppTv.setVisibility(View.VISIBLE);
            binding.exitAppLine.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setRootView() {
        // initWidget and onResume dereference binding, so they depend on this inflation having run
        // first.
        binding = MoreBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitleBar();
    }

    private void setTitleBar() {
        setTitle(getResources().getString(R.string.new_my_setting));
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        // Logout runs only after the user accepts the confirm dialog. Before that, nothing is
        // cleared.
        if (vid == R.id.exit_app_tv) {
            // 确认后退出登录
            DialogHelper.Dialogs.showConfirmText(mContext, "确认退出登录？",
                    new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            logout();
                        }
                    }).show();
        } else if (vid == R.id.my_directional_push) {
            // Directional push, cache clearing and the update check need no login. The other
            // settings entries call checkLoggedIn first.
            if (isNetwork()) {
                // 跳转到设置页面
                ActivityLauncher.startActivityClearTop(mContext, DirectionalPushActivity.class);
            }
        } else if (vid == R.id.my_message_setting) {
            // checkLoggedIn returns false and opens the login screen when there is no user. The
            // handler then returns, so the user has to tap the entry again after logging in.
            if (!checkLoggedIn()) return;
            if (isNetwork()) {
                // 跳转到设置页面
                ActivityLauncher.startActivityClearTop(mContext, MessageSettingActivity.class);
            }
        } else if (vid == R.id.my_dashang_setting) {
            if (!checkLoggedIn()) return;
            if (isNetwork()) {
                // 跳转到设置页面
                ActivityLauncher.startActivityClearTop(mContext, ForumPlayTourSettingActivity.class);
            }
        } else if (vid == R.id.my_backlist_setting) {
            if (!checkLoggedIn()) return;
            if (isNetwork()) {
                // 跳转到设置页面
                ActivityLauncher.startActivityClearTop(mContext, ForumBlackListActivity.class);
            }
        } else if (vid == R.id.my_password_setting) {
            if (!checkLoggedIn()) return;
            changePassword();
        } else if (vid == R.id.my_phone_setting) {
            if (!checkLoggedIn()) return;
            // Phone binding opens AccountSecurityActivity through its launcher with this activity,
            // and there is no network check in this branch.
            AccountSecurityActivity.launcher(this);
        } else if (vid == R.id.my_cache_setting) {
            clearCache();
        } else if (vid == R.id.version_updating_tv) {
            // The update request passes this activity and the installed version name to
            // SystemRemoteRequestHelper.checkVersion.
            if (isNetwork()) {
                // 检查更新
                SystemRemoteRequestHelper.checkVersion(this, DeviceUtils.getVersionName(mContext));
            }
        }
    }

    public final void changePassword() {
        // The method picks one of three paths. A locally stored password leads to a
        // password-verify dialog; otherwise a bound mobile number leads to an SMS-code dialog;
        // otherwise the user is asked to bind a phone first. onClick calls this only after
        // checkLoggedIn, so loginBean is non-null when the second path reads its mobile number.
        if (!StringUtils.isEmptyOrNull(mUserPreference.getString("APP_USER_PASSWORD_KEY"))) {
            DialogHelper.Dialogs.showChangePwdVerifyDialog(this,
                    new TextInputCallback() {
                        @Override
                        public void onTextConfirmed(String text, Dialog dialog) {
                            // The stored password is read again when the user confirms and
                            // compared with the typed text exactly. On a match the dialog closes
                            // and that same stored password is handed to ChangePasswordActivity.
                            String pw = mUserPreference.getString("APP_USER_PASSWORD_KEY");
                            if (loginBean == null || StringUtils.isEmptyOrNull(text) ||
                                    !text.equals(pw)) {
                                AppToast.showShort(mContext, CommonToasts.loginPasswordError());
                            } else {
                                dialog.dismiss();
                                // 利用本地保存的密码验证
                                ChangePasswordActivity.launcher(mContext, pw);
                            }
                        }
                    });
        } else if (!StringUtils.isEmptyOrNull(loginBean.mobile)) {
            DialogHelper.Dialogs.showPhoneVerify(this,
                    loginBean.mobile, new DialogInputCallback() {
                        @Override
                        public void onCallBack(String phone, String securityCode, Dialog dialog) {
                            // The dialog stays open and shows a toast while either the phone or
                            // the code is empty. Only when both are present is it dismissed and
                            // ChangePasswordActivity launched with them.
                            if (StringUtils.isEmptyOrNull(phone)) {
                                AppToast.showShort(mContext, CommonToasts.phoneOrValidateNull());
                            } else if (StringUtils.isEmptyOrNull(securityCode)) {
                                AppToast.showShort(mContext, CommonToasts.phoneOrValidateNull());
                            } else {
                                dialog.dismiss();
                                ChangePasswordActivity.launcher(mContext, phone, securityCode);
                            }
                        }
                    });
        } else {
            // The dialog width is four fifths of the screen width, with the multiplication done
            // before the integer division. For example, 1080 * 4 = 4320 and 4320 / 5 = 864 pixels.
            AlertDialogUtil.showSimpleMessageDialog(mContext, BaseApplication.screenWidth * 4 / 5, true, true, "温馨提示",
                    "你的账号未绑定手机号,请先绑定手机号再修改密码！", "知道了", "去绑定", -1, -1, null,
                    new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            // After binding, the flow continues the same way as the SMS path and
                            // opens ChangePasswordActivity with the phone and code.
                            DialogHelper.Dialogs.showBindPhoneDialog(MoreActivity.this,
                                    new DialogInputCallback() {
                                        @Override
                                        public void onCallBack(String phone, String securityCode, Dialog dialog) {
                                            if (StringUtils.isEmptyOrNull(phone)) {
                                                AppToast.showShort(mContext, CommonToasts.phoneOrValidateNull());
                                            } else if (StringUtils.isEmptyOrNull(securityCode)) {
                                                AppToast.showShort(mContext, CommonToasts.phoneOrValidateNull());
                                            } else {
                                                dialog.dismiss();
                                                ChangePasswordActivity.launcher(mContext, phone, securityCode);
                                            }
                                        }
                                    });
                        }
                    });
        }
    }

    public final void clearCache() {
        // The byte total from getCacheSize is converted to MB. For example, 3145728 bytes /
        // 1048576 = 3.0 MB.
        double d = getCacheSize(MoreActivity.this) / (1024 * 1024.0d);
        // This call also refreshes the size label, and it returns CacheManager's raw size string
        // for the message choice below.
        String cacheSize = updateCacheSizeText();
        String msg;
        // A generic message is used only when the cache string is empty and the recorded total is
        // zero. Otherwise the text includes a size built like the label.
        if (!StringUtils.isEmptyOrNull(cacheSize) || d > 0) {
            if (cacheSize.contains("MB")) {
                // The last three characters are dropped before parsing. For example, "2.50 MB"
                // becomes 2.50, and adding a recorded 3.0 MB gives 5.50 in the message.
                String mb = cacheSize.substring(0, cacheSize.length() - 3);
                double mbDouble = Double.parseDouble(mb);
                mbDouble += d;
                msg = "确定清空本地的" + NumberFormats.formatTwoDecimalsDown(mbDouble)
                        + "缓存数据?(主要包括图片和视频)";
            } else if (cacheSize.contains("KB")) {
                // For a size given in KB, only the recorded byte total is shown, in MB; the KB
                // figure itself is left out.
                msg = "确定清空本地的" + NumberFormats.formatTwoDecimalsDown(d) + "MB" + "缓存数据?(主要包括图片和视频)";
            } else {
                msg = "确定清空本地的" + cacheSize + "缓存数据?(主要包括图片和视频)";
            }
        } else {
            msg = "确定清空本地的缓存数据?(主要包括图片和视频)";
        }
        // 弹出对话框
        DialogHelper.Dialogs.confirmClearData(mContext, msg,
                new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        showProgressDialog(Messages.clearingCacheHint());
                        // Clearing starts one second after confirmation. The progress dialog is
                        // shown first so it is visible while the deletions run.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                CacheManager.getInstance(mContext).clearGlideCache();
                                File dir = FileUtils2.getCacheDir(getApplicationContext());
                                // The whole cache directory is deleted by path. The trailing
                                // separator is added so the folder path ends with one.
                                DensityUtils.deleteFolder(dir.getAbsolutePath() + File.separator);// 清除缓存视频

                                // 清除下载的APK
                                String filePath = FileUtils2.getDownloadDir(getApplicationContext()).getAbsolutePath()+File.separator+
                                        mContext.getResources().getString(R.string.app_name)+".apk";
                                File apkFile = new File(filePath);
                                if (apkFile.exists()) {
                                    apkFile.delete();
                                }
                                // commit writes the reset offset synchronously before the success
                                // toast is shown.
                                resetStartOffset(getApplicationContext(), 0L);
                                cancelProgressDialog();
                                // The size label is cleared instead of being recomputed, so it
                                // stays empty until the next onResume calls updateCacheSizeText.
                                binding.cacheSizeTv.setText(null);
                                AppToast.showShort(mContext, Messages.clearSuccess());
                            }
                        }, 1000);
                    }
                });
    }


    private boolean checkLoggedIn() {
        if (loginBean == null) {
            // Login is opened here without a callback, unlike the pay and personal-info items. The
            // login is picked up later when onResume fills loginBean.
            Intent intent = new Intent(mContext, LoginActivity.class);
            this.startActivity(intent);
            return false;
        }
        return true;
    }

    public final void logout() {
        showProgressDialog("正在退出登录...");
        final ChatManager chatManager = ChatManager.getInstance();
        // On failure only the progress dialog and a toast are handled, and local login data stays
        // in place.
        chatManager.logout(new ResultCallback() {
            @Override
            public void onError(int i, String s) {
                cancelProgressDialog();
                AppToast.showShort(mContext, "退出登录失败");
            }

            @Override
            public void onSuccess() {
                // The success callback's work is moved to the UI thread, because it touches
                // dialogs, toasts and activities whatever thread the callback arrives on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cancelProgressDialog();
                        AppToast.showShort(mContext, "已成功退出");

                        BaseApplication.getInstance().setAdShown(false);
                        // The unified user key is set to null before the whole user preference
                        // store is cleared, and the application's saved login and unified login
                        // info are then set to null.
                        mUserPreference.putValue(null, "APP_UNI_USER_KEY");
                        // 清除缓存
                        mUserPreference.clear();
                        mAppcation.saveLoginBean(null);
                        mAppcation.saveUniLoginInfo(null);
                        // 登出统计
                        AnalyticsUtil.signOff();
                        // 登出分享
                        ShareHelper.getInstance().logout(Wechat.NAME);
                        ShareHelper.getInstance().logout(QQ.NAME);
                        // 清除登录监听
                        LoginActivity.clearLoginListener();
                        // 登出远程
                        requestRemoteLogout();
                        Intent intent = new Intent();
                        intent.setAction("csl.loginchangstate.broadcast");
                        // The same action string is sent both through LocalBroadcaster and on
                        // EventHub, so listeners on either channel learn that the login state
                        // changed.
                        LocalBroadcaster.getInstance(mContext).send(intent);

                        EventHub.getDefault().post("csl.loginchangstate.broadcast");
                        openHelpPage();
                        // After logout, MainActivity is started with clear-top and this screen
                        // finishes.
                        ActivityLauncher.startActivityClearTop(mContext, MainActivity.class);
                        finish();
                    }
                });
            }
        });
    }

    // 读取本地记录的缓存文件总大小（字节）
    public static int getCacheSize(Context mContext) {
        SharedPreferences sp = mContext.getSharedPreferences("My_SP", MODE_PRIVATE);
        // Returns 0 when no total has been recorded under "File_totalSize" in "My_SP".
        return sp.getInt("File_totalSize", 0);
    }

    /**
     * Stores the offset under "File_startOffset" in the same "My_SP" file that getCacheSize reads.
     * clearCache resets it to 0 after deleting files.
     */
    public static void resetStartOffset(Context context, Long startOffset) {
        SharedPreferences.Editor editor = context.getSharedPreferences("My_SP", MODE_PRIVATE).edit();
        editor.putLong("File_startOffset", startOffset);
        editor.commit();
    }

    public final String updateCacheSizeText() {
        double d = getCacheSize(MoreActivity.this) / (1024 * 1024.0d);
        // The recorded bytes are converted to MB and formatted to two decimals. The formatted
        // string, not the raw value, is parsed back when the MB sizes are added.
        String f = NumberFormats.formatTwoDecimalsDown(d);
        String cacheStr = CacheManager.getInstance(mContext).getCacheSize();
        // In the MB case the label shows CacheManager's size plus the recorded total. For example,
        // "1.20 MB" and 2097152 bytes give 1.20 + 2.00 = 3.20MB. In the KB case only the recorded
        // total is shown, and any other string is shown unchanged.
        if (cacheStr.contains("MB")) {
            String str = cacheStr.substring(0, cacheStr.length() - 3);
            double totalDouble = Double.parseDouble(f);
            double cacheDouble = Double.parseDouble(str);
            cacheDouble += totalDouble;
            binding.cacheSizeTv.setText(NumberFormats.formatTwoDecimalsDown(cacheDouble) + "MB");
        } else if (cacheStr.contains("KB")) {
            binding.cacheSizeTv.setText(NumberFormats.formatTwoDecimalsDown(Double.parseDouble(f)) + "MB");
        } else {
            binding.cacheSizeTv.setText(cacheStr);
        }
        // The raw CacheManager string is returned rather than the label text, so that clearCache
        // can choose its message by unit.
        return cacheStr;
    }

    public final void requestRemoteLogout() {
        // With no user held, no remote logout request is sent.
        if (loginBean != null) {
            UserRemoteRequestHelper.logOut(MoreActivity.this, loginBean.id);
        }
    }

    public final void openPersonInfo() {
        Intent intent = new Intent(mContext, WebViewActivity.class);
        // The info-collection URL comes from the about data loaded in initData.
        intent.putExtra("uri_key", aboutEntity.personinfo);
        intent.putExtra("name", getString(R.string.title_webview_info_collect));
        intent.putExtra("shareflag", false);
        startActivity(intent);
    }

    public final void openHelpPage() {
        // logout calls this after its broadcasts and before returning to MainActivity; it passes
        // this activity to AppActions.refreshSession.
        AppActions.refreshSession(this);
    }

    private void dialPhone(final String phone) {
        // The returned dialog is stored before it can be confirmed, so the callback can dismiss it
        // through the field. Confirming then calls requestPhonePerssion with the same number.
        dialog = DialogHelper.Dialogs.showCallPhoneDialog(mContext, phone,
                new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        dialog.dismiss();
                        requestPhonePerssion(phone);

                    }
                });

    }
}
