/*
 * Drives the account-deletion screen. It lists three preconditions, gates a confirmation step
 * behind an agreement checkbox, sends the deletion request and, once the server answers, signs the
 * user out everywhere. initWidget fills the texts and wires the buttons. The next button and the
 * title-bar back button flip the same views between the notice screen and the confirm screen, with
 * cancelMode recording which one is showing. Confirming calls sureLogout, whose reply arrives in
 * dispatchNetResponse, which then runs logoutAccount to end the chat session, wipe stored login
 * state and return to MainActivity.
 */
package com.talsara.wodeshaoyang.activity.user;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.MainActivity;
import com.talsara.wodeshaoyang.activity.WebViewActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.UserRemoteRequestHelper;

import app.callback.ResultCallback;
import app.chat3.ChatManager;
import app.binding.LogoutBinding;
import app.strings.CommonToasts;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.AnalyticsUtil;
import app.util.AppActions;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.ShareHelper;
import app.util.UrlBuilder;
import app.util.ViewStyles;

public class LogoutActivity extends BaseTitleBarActivity2 {
    /**
     * Snapshot of the signed-in user taken in initWidget; logOutUser still reads its id after the
     * application's stored bean has been cleared.
     */
    public LoginBean loginUser;
    public String orderId;
    public String shopId;
    public int orderType;
    /**
     * True while the confirm screen is shown; the back handler reads it to choose between leaving
     * the screen and returning to the notice screen.
     */
    public boolean cancelMode;
    public LogoutBinding binding;

    /**
     * Ends the chat session asynchronously; both callbacks post to the UI thread because they
     * touch dialogs, toasts and views. On error nothing local is cleared, so the user stays signed
     * in.
     */
    private void logoutAccount() {
        showProgressDialog("正在退出登录...");
        ChatManager.getInstance().logout(new ResultCallback() {
            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cancelProgressDialog();
                        AppToast.showShort(mContext, "已成功退出");
                        // Local state is wiped only after the chat logout succeeds: preferences,
                        // stored login and unified login info, analytics state, and the WeChat and
                        // QQ share logins.
                        mUserPreference.clear();
                        mAppcation.saveLoginBean(null);
                        mAppcation.saveUniLoginInfo(null);
                        AnalyticsUtil.clearAnalyticsState();
                        ShareHelper.getInstance().logout(Wechat.NAME);
                        ShareHelper.getInstance().logout(QQ.NAME);
                        LoginActivity.clearLoginListener();
                        // Runs after saveLoginBean(null) yet still has an id, because it reads the
                        // loginUser field captured in initWidget rather than the application's
                        // bean.
                        logOutUser();
                        Intent intent = new Intent();
                        // The same action string goes to local-broadcast receivers and to EventBus
                        // subscribers, so listeners on either channel learn the login state
                        // changed.
                        intent.setAction("csl.loginchangstate.broadcast");
                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                        EventBus.getDefault().post("csl.loginchangstate.broadcast");
                        refreshSession();
                        // The clear-top launch drops activities above MainActivity so the user
                        // lands on it signed out.
                        ActivityLauncher.startActivityClearTop(mContext, MainActivity.class);
                        finish();
                    }
                });
            }

            @Override
            public void onError(int code, String error) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cancelProgressDialog();
                        AppToast.showShort(mContext, "退出登录失败");
                    }
                });
            }
        });
    }

    private void refreshSession() {
        AppActions.refreshSession(this);
    }

    /**
     * 取消注销
     */
    public void cancelLogout() {
        Log.d("cancelLogout", "cancelLogout: ");
        // Leaves the confirm step without any request, going back to MainActivity with the
        // activities above it cleared.
        ActivityLauncher.startActivityClearTop(mContext, MainActivity.class);
        finish();
    }

    public void sureLogout() {
        Log.d("sureLogout", "sureLogout: ");
        // Without a stored user there is no id, so the click does nothing and no dialog or toast
        // appears.
        if (loginUser != null) {
            UserRemoteRequestHelper.membercancellation(LogoutActivity.this, loginUser.id);
        }
    }

    public static void start(Context context) {
        // The bundle is empty, so initWidget later reads null for order_id and shopId and the
        // default 0 for order_type.
        Bundle bundle = new Bundle();
        ActivityLauncher.startActivityWithBundle(context, LogoutActivity.class, bundle);
    }

    public void cancelOrder() {
        // The checkbox gates the switch: unchecked, only a toast shows. Checked, the three
        // requirement texts, next button, result title and checkbox row are hidden, and the
        // confirm buttons and two tip texts appear, the exact inverse of the back handler in
        // initWidget.
        if (binding.cancelResultCb.isChecked()) {

            binding.cancelOneTitleTv.setVisibility(View.GONE);
            binding.cancelTwoTitleTv.setVisibility(View.GONE);
            binding.cancelThreeTitleTv.setVisibility(View.GONE);
            binding.next.setVisibility(View.GONE);
            setTitle("确认注销");
            binding.cancelResultTitleTv.setVisibility(View.GONE);
            binding.llOperate.setVisibility(View.VISIBLE);
            cancelMode = true;
            binding.llCheckbox.setVisibility(View.GONE);
            binding.cancelFourTitleTv.setVisibility(View.VISIBLE);
            binding.cancelFourTitleTv.setText(getResources().getString(R.string.logout_next_tips));
            binding.cancelFiveTitleTv.setVisibility(View.VISIBLE);
            binding.cancelFiveTitleTv.setText(getResources().getString(R.string.logout_next_desc));
        } else {
            AppToast.showShort(mContext, CommonToasts.agreementUncheckedTip());
        }
    }


    private void logOutUser() {
        if (loginUser != null) {
            UserRemoteRequestHelper.logOut(this, loginUser.id);
        }
    }


    @Override
    public void dispatchNetResponse(String code, int requestCode, String message, Object response) {
        // The dialog is dismissed for every response, including request codes this screen does not
        // handle.
        cancelProgressDialog();
        if (requestCode == 1298) {
            // For request 1298, code "500" is treated as a successful deletion and starts the
            // sign-out; "-1" shows the deletion error tip; any other code leaves the screen
            // unchanged.
            if ("500".equals(code)) {
                AppToast.showShort(this, "账号注销成功");
                logoutAccount();
                finish();
            } else if ("-1".equals(code)) {
                AppToast.showShort(mActivity, Messages.cancellationErrorTip());
            }
        }

    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void initWidget() {

        setTitle("注销账号");
        ViewStyles.applyRoundedBackground(binding.next);
        ViewStyles.applyRoundedBackground(binding.logoutCancel);

        // Each precondition is built by AppHelper with an empty prefix and the dark red colour,
        // then parsed as HTML before being set.
        binding.cancelOneTitleTv.setText(Html.fromHtml(AppHelper.buildColoredPrefixText("", "1、账号处于安全状态\n\n确保您的账号为正常使用中且无违规、被封、被盗等情形", getResources().getColor(R.color.red_dark))));
        binding.cancelTwoTitleTv.setText(Html.fromHtml(AppHelper.buildColoredPrefixText("", "2、账号权益已经结清\n\n该账号中的相关权益已结清或得到妥善处理，若您未予以处理且继续进行账号注销流程，视为您自愿放弃该帐户下所有权益", getResources().getColor(R.color.red_dark))));
        binding.cancelThreeTitleTv.setText(Html.fromHtml(AppHelper.buildColoredPrefixText("", "3、账号不存在任何纠纷\n\n包括投诉举报、被投诉举报、国家机关调查、仲裁、诉讼等纠纷", getResources().getColor(R.color.red_dark))));

        orderId = getIntent().getStringExtra("order_id");
        shopId = getIntent().getStringExtra("shopId");
        orderType = getIntent().getIntExtra("order_type", 0);
        // Captured once here; cancelOrder, sureLogout and logOutUser all rely on this value.
        loginUser = BaseApplication.getInstance().getLoginBean();
        int blue = getResources().getColor(R.color.blue_05);
        // Indices 7 to 13 cover only the agreement name: positions 0 to 5 hold the six leading
        // characters, 6 is the opening angle bracket, 7 through 12 are the six name characters,
        // and 13, the closing bracket, is excluded by the end-exclusive range.
        SpannableString msp2 = new SpannableString("已阅读并同意<账号注销协议>");
        msp2.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View view) {
                // Opens the agreement page in WebViewActivity with the share and device-id flags
                // all set to false.
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("uri_key", UrlBuilder.withdrawUrl());
                intent.putExtra("name", "注销协议");
                intent.putExtra("shareflag", false);
                intent.putExtra("sharemoreurl", false);
                intent.putExtra("deviceid", false);
                startActivity(intent);

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // The clickable span removes the underline and sets its own colour; the blue
                // ForegroundColorSpan is added separately over the same range.
                ds.setColor(getResources().getColor(R.color.transparent));
                ds.setUnderlineText(false); // 去除下划线
            }
        }, 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp2.setSpan(new ForegroundColorSpan(blue), 7, 13, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.tvIsAgree.setText(msp2);
        // LinkMovementMethod is what routes taps to the ClickableSpan; without it the agreement
        // text would not respond.
        binding.tvIsAgree.setMovementMethod(LinkMovementMethod.getInstance());


        setmOnLeftClickListener(new TitleLeftClickListener() {
            @Override
            public void onClick() {
                // Outside confirm mode, back leaves the screen. Inside it, back restores the
                // notice screen and reverses every visibility change cancelOrder made.
                if (!cancelMode) {
                    finish();
                } else {
                    binding.cancelOneTitleTv.setVisibility(View.VISIBLE);
                    binding.cancelTwoTitleTv.setVisibility(View.VISIBLE);
                    binding.cancelThreeTitleTv.setVisibility(View.VISIBLE);
                    binding.next.setVisibility(View.VISIBLE);
                    binding.llOperate.setVisibility(View.GONE);
                    binding.cancelResultTitleTv.setVisibility(View.VISIBLE);
                    binding.llCheckbox.setVisibility(View.VISIBLE);
                    binding.cancelFourTitleTv.setVisibility(View.GONE);
                    binding.cancelFiveTitleTv.setVisibility(View.GONE);
                    setTitle("注销账号");
                    cancelMode = false;
                }

            }
        });

        binding.logoutSure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                sureLogout();
            }
        });

        binding.logoutCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelLogout();
            }
        });

        binding.next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelOrder();
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setRootView() {
        // binding is created here, and every view access in initWidget and the click handlers
        // depends on it existing first.
        binding = LogoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

}
