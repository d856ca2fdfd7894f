/*
 * Runs the login screen: on creation it tries a one-key login with the device's own phone number
 * through the JVerification SDK, and falls back to LoginAccountActivity when the SDK cannot be
 * initialised, the network cannot verify, the app is outdated or the token request fails. The
 * SDK's auth page is customised with an "other account" button and, unless the app is outdated, QQ
 * and WeChat icons gated on the privacy checkbox. A token, a third-party login or a bind-phone
 * result each feeds handleLoginResult, which persists the user, notifies listeners, prepares chat
 * login and ends in finishLogin. The static sLoginListener is shared across launches and cleared
 * in onDestroy.
 */
package com.talsara.wodeshaoyang.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.LoginSettings;
import cn.jiguang.verifysdk.api.PrivacyBean;
import cn.jiguang.verifysdk.api.RequestCallback;
import cn.jiguang.verifysdk.api.VerifyListener;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.user.BindPhoneActivity;
import com.talsara.wodeshaoyang.activity.user.NicknameIconActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.core.ui.ActivityStack;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.MessageSettingBean;
import com.talsara.wodeshaoyang.data.ThridLoginData;
import com.talsara.wodeshaoyang.data.database.ChatUserDB;
import com.talsara.wodeshaoyang.data.database.EMClientNumDB;
import com.talsara.wodeshaoyang.data.helper.UserRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.home.AppAboutEntity;
import com.talsara.wodeshaoyang.data.im.ChatInfo;
import com.talsara.wodeshaoyang.data.im.ChatUser;

import app.callback.LoginCallback;

import app.event.MixedRecord;

import app.map.MessageUtils;

import app.strings.CommonToasts;
import app.strings.Messages;

import app.util.ActivityLauncher;
import app.util.AppActions;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.ShareHelper;
import app.util.UploadPaths;
import app.util.UrlBuilder;

import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.PrefsStore;
import app.util2.TextTimeUtils;

import app.chat3.ChatManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

    /**
     * Caller's callback, kept static so it survives the launch. loginWithListener sets it,
     * finishLogin invokes it, and onDestroy and clearLoginListener null it. Every fallback also
     * hands it to LoginAccountActivity so that screen can report the login instead.
     */
    public static LoginCallback sLoginListener;


    /**
     * Starts true. Auth page event 8 sets it false, after which event 1 no longer finishes this
     * activity.
     */
    public boolean finishOnDismiss = true;
    /**
     * Mirrors the auth page privacy checkbox: event 6 sets it and event 7 clears it.
     * buildAuthUiConfig resets it to false, and the QQ and WeChat icons refuse to act while it is
     * false.
     */
    public boolean privacyAgreed = false;
    /**
     * Operator reported by loginAuth. It is stored under "ONE_KEY_LOGIN" only when the server
     * accepts a login.
     */
    public String operatorName;

    /**
     * Kept from a successful QQ or WeChat login so it can be handed to BindPhoneActivity when the
     * server answers "530".
     */
    public ThridLoginData thirdLoginData;

    /**
     * Request code for BindPhoneActivity. dispatchNetResponse and onActivityResult have a
     * parameter with the same name, so they must use this.requestCode to reach the field.
     */
    public final int requestCode = 1002;


    @Override
    public void setRootView() {
        setContentView(R.layout.csl_activity_new_login);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initStatusBar();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //执行一键登陆操作
        EventBus.getDefault().register(this);
        // Attempt counter starts at 0. The EventBus registration just above must happen first so
        // that onMobileEvent can receive a MixedRecord posted during the flow.
        startOneKeyLogin(0);
    }

    /**
     * num counts SDK init attempts. Trace: with no init yet and num 0, init is called. A result
     * other than 8000 recurses with 1, which calls init once more. Another failure recurses with
     * 2, which takes the fallback branch. A result of 8000 recurses with the same num and is
     * expected to reach the initialised branch. So init runs at most twice before
     * LoginAccountActivity is shown.
     */
    public final void startOneKeyLogin(int num){
        if (!JVerificationInterface.isInitSuccess()) {
            // Reached only after two failed init results, so the account screen replaces this one.
            if (num > 1){
               //不需要再初始化
                //直接验证码登陆
                LoginAccountActivity.requireLogin(mContext, sLoginListener);
                finish();
            }else {
                JVerificationInterface.init(this, new RequestCallback<String>() {
                    @Override
                    public void onResult(int code, String msg) {
                        Logger.logErrorWithTag("tag","code = " + code + " msg = " + msg);
                        // Chooses the next attempt number: 0 becomes 1 and 1 becomes 2. 8000
                        // re-enters with num unchanged.
                        if (code != 8000){
                            if (num == 0){
                                startOneKeyLogin(1);
                            }else {
                                startOneKeyLogin(2);
                            }
                        }else {
                            startOneKeyLogin(num);
                        }
                    }
                });
            }

        } else {
            // An outdated app skips one-key login entirely, matching the early return in
            // buildAuthUiConfig that hides the third-party icons.
            if (UploadPaths.isAppOutdated()) {
                LoginAccountActivity.requireLogin(mContext, sLoginListener);
                finish();
                return;
            }
            //初始化成功 判断是否可以
            boolean canOneKeyLogin = JVerificationInterface.checkVerifyEnable(this);
            if (!canOneKeyLogin) {//判断当前网络环境是否支持认证
                LoginAccountActivity.requireLogin(mContext, sLoginListener);
                finish();
            }else {
                //开启一键登陆
                inAuthPage = true;
                // The UI must be configured before loginAuth opens the page. Building it also
                // resets privacyAgreed. inAuthPage was set just above so onMobileEvent starts
                // accepting events.
                JVerificationInterface.setCustomUIWithConfig(buildAuthUiConfig(), null);
                // Closed by auth page event 2 or by dispatchNetResponse. The 6000 branch below
                // shows it again while the server call runs.
                showProgressDialog();
                LoginSettings settings = new LoginSettings();
                settings.setAutoFinish(true);
                settings.setTimeout(15 * 1000); //设置超时时间，单位毫秒
                settings.setAuthPageEventListener(new AuthPageEventListener() {
                    @Override
                    public void onEvent(int cmd, String msg) {
                        Logger.logError("[onEvent]. [" + cmd + "]message=" + msg);
                        // Only events 1, 2, 6, 7 and 8 change state; any other value is only
                        // logged. Because 8 clears finishOnDismiss, a later 1 leaves this activity
                        // open.
                        switch (cmd) {
                            case 1:
                                if (finishOnDismiss){
                                    finish();
                                }
                                break;
                            case 2:
                                cancelProgressDialog();
                                break;
                            case 6:
                                privacyAgreed = true;
                                break;
                            case 7:
                                privacyAgreed = false;
                                break;
                            case 8:
                                finishOnDismiss = false;
                                break;
                        }
                    }
                });

                JVerificationInterface.loginAuth(mContext, settings, new VerifyListener() {
                    @Override
                    public void onResult(int code, final String token, String operator, JSONObject jsonObject) {
                        Logger.logError("onResult: code=" + code + ",operator=" + operator + ", json=" + jsonObject.toString());
                        // Recorded for every result code, before the switch, so
                        // dispatchNetResponse can save it later.
                        operatorName = operator;
                        // Every branch below shows dialogs, starts activities or finishes this
                        // one, so the result is handled on the UI thread.
                        LoginActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                switch (code) {
                                    case 6000:
                                        //获取loginToken成功
                                        Logger.logError("获取loginToken成功");
                                        showProgressDialog();
                                        // The token goes to the server. The reply arrives in
                                        // dispatchNetResponse, which cancels the dialog and
                                        // finishes the login.
                                        UserRemoteRequestHelper.login(LoginActivity.this, token);
                                        break;
                                    case 6001:
                                        //获取loginToken失败
                                        Logger.logError("获取loginToken失败");
                                        LoginAccountActivity.requireLogin(mContext, sLoginListener);
                                        finish();
                                        break;
                                    case 6002:
                                        //用户取消获取loginToken
                                        Logger.logError("用户取消获取loginToken");
                                        // Cancelling does not open the account screen. The auth
                                        // page is closed and this activity ends.
                                        JVerificationInterface.dismissLoginAuthActivity();
                                        finish();
                                        break;
                                    case 6003:
                                        //未正常添加sdk所需的资源文件
                                        Logger.logError("未正常添加sdk所需的资源文件");
                                        LoginAccountActivity.requireLogin(mContext, sLoginListener);
                                        finish();
                                        break;
                                    // Any unlisted code falls back to account login, the same as
                                    // 6001 and 6003.
                                    default:
                                        LoginAccountActivity.requireLogin(mContext, sLoginListener);
                                        finish();
                                        break;
                                }
                            }
                        });
                    }
                });

            }
        }

    }

    /**
     * Both callers in this class pass null for nickname and iconUrl. The server reply is handled
     * by dispatchNetResponse, as with one-key login.
     */
    public final void loginThirdParty(ThridLoginData data, String nickname, String iconUrl) {
        showProgressDialog();
        UserRemoteRequestHelper.loginWithThridForAct(this, data, nickname, iconUrl);
    }


    /**
     * Vertical layout in dp from the top of the auth page: logo offset 46, prompt 150, number 178,
     * login button 252, other-account button 317, privacy text 374. When not outdated, the "other
     * login" label sits at 560 and the QQ/WeChat row at 590. Moving one element may overlap its
     * neighbours.
     */
    public final JVerifyUIConfig buildAuthUiConfig() {
        // Each built page starts with the checkbox unchecked, so the flag must too. Events 6 and 7
        // update it afterwards.
        privacyAgreed = false;
        JVerifyUIConfig.Builder configBuilder = new JVerifyUIConfig.Builder();
        // 状态区 设置
        configBuilder.setStatusBarColorWithNav(true);
        configBuilder.setStatusBarHidden(false);
        // 导航区设置
        configBuilder.setNavTransparent(true);        // 设置导航栏背景透明
        configBuilder.setNavReturnImgPath("eb_prod_back_white_img");
        // logo区设置
        configBuilder.setLogoOffsetY(46);
        configBuilder.setLogoWidth(94);
        configBuilder.setLogoHeight(94);

        configBuilder.setLogoImgPath("ic_launcher");

        RelativeLayout.LayoutParams prompt_layoutParam = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Converts the 150 dp offset to pixels for this device, because layout params take pixels.
        prompt_layoutParam.setMargins(0, NavigationBarUtils.dpToPx(this,150), 0, 0);
        prompt_layoutParam.addRule(RelativeLayout.ALIGN_PARENT_TOP,RelativeLayout.TRUE);
        prompt_layoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
        TextView promptTxt = new TextView(this);
        promptTxt.setText("使用本机号码一键登录");
        promptTxt.setTextColor(mContext.getColor(R.color.color_a4a4a4));
        promptTxt.setTextSize(14);
        promptTxt.setGravity(Gravity.CENTER);
        promptTxt.setLayoutParams(prompt_layoutParam);
        configBuilder.addCustomView(promptTxt, false, null);


        // 号码栏
        configBuilder.setNumFieldOffsetY(178);   //单位为dp
        configBuilder.setNumberColor(0xff232528);
        configBuilder.setSloganHidden(true);
        configBuilder.setSloganTextColor(0xffd0d0d9);
        //  登录按钮
        configBuilder.setLogBtnImgPath("bg_r20dp_4280ff");
        configBuilder.setLogBtnTextColor(0xffffffff);
        configBuilder.setLogBtnText("登录");
        configBuilder.setLogBtnOffsetY(252);
        configBuilder.setLogBtnWidth(320);
        configBuilder.setLogBtnHeight(40);
        // 协议栏
        configBuilder .setPrivacyText("我已阅读并同意","并使用本机号码登录");
        configBuilder.setPrivacyOffsetX(16);
        configBuilder.setPrivacyTopOffsetY(374);

        configBuilder.setCheckedImgPath("cs_checkbox_checked"); //设置按钮选中时图片
        configBuilder.setUncheckedImgPath("cs_checkbox_normal"); //设置按钮非选中时图片
        configBuilder.setPrivacyCheckboxSize(15);  // 选中  按钮 的大小：dp
        configBuilder.enableHintToast(true, Toast.makeText(mContext,
                mContext.getString(R.string.login_privacy_selse_label),
                Toast.LENGTH_SHORT));//设置隐私条款界面的Toast
        configBuilder.setAppPrivacyColor(0xffbbbcc5, 0xff8998ff); //设置授权条款的颜色 用户服务协议 、隐私条款 的颜色、
        configBuilder.setPrivacyTextSize(12);          //设置授权条款的字体大小
        configBuilder.setPrivacyWithBookTitleMark(true);

        //配置协议标题的头
        List<PrivacyBean> list = new ArrayList<>();
        String url1 = UrlBuilder.contractUrl();
        if (!TextTimeUtils.isEmptyOrNull(url1)
                && !url1.startsWith("http://")
                && !url1.startsWith("https://")){
            url1 = "http://" + url1;
        }
        String url2 = UrlBuilder.privacyUrl();
        if (!TextTimeUtils.isEmptyOrNull(url2)
                && !url2.startsWith("http://")
                && !url2.startsWith("https://")){
            url2 = "http://" + url2;
        }
        String url3 = UrlBuilder.descriptionUrl();
        if (!TextTimeUtils.isEmptyOrNull(url3)
                && !url3.startsWith("http://")
                && !url3.startsWith("https://")){
            url3 = "http://" + url3;
        }
        // Three agreements are listed in this order, each followed by the "、" separator.
        list.add(new PrivacyBean("用户协议",url1,"、"));
        list.add(new PrivacyBean("隐私政策",url2,"、"));
        list.add(new PrivacyBean("应用权限说明",url3,"、"));
        configBuilder.setPrivacyNameAndUrlBeanList(list);

        //使用其他账号登录
        RelativeLayout.LayoutParams create_layoutParam = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        create_layoutParam.setMargins(0, NavigationBarUtils.dpToPx(this,317), 0, 0);
        create_layoutParam.addRule(RelativeLayout.ALIGN_PARENT_TOP,RelativeLayout.TRUE);
        create_layoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
        TextView viewCreate = new TextView(this);
        viewCreate.setText("使用其他账号登录");
        viewCreate.setTextColor(mContext.getResources().getColor(R.color.color_5e6064));
        viewCreate.setTextSize(14);
        viewCreate.setWidth(NavigationBarUtils.dpToPx(mContext,320));
        viewCreate.setHeight(NavigationBarUtils.dpToPx(mContext,40));
        viewCreate.setGravity(Gravity.CENTER);
        viewCreate.setBackground(mContext.getResources().getDrawable(R.drawable.bg_r20dp_w1_ded8d8));
        viewCreate.setLayoutParams(create_layoutParam);
        // Opens the account screen first, then closes the SDK page, then finishes this activity.
        // If finish ran first, the mContext launch would come from a finishing activity.
        configBuilder.addCustomView(viewCreate, true, new JVerifyUIClickCallback() {
            @Override
            public void onClicked(Context context, View view) {
                LoginAccountActivity.requireLogin(mContext, sLoginListener);
                JVerificationInterface.dismissLoginAuthActivity();
                finish();
            }
        });

        // Outdated apps get a page without the third-party section, since the code below only adds
        // the label and the icon row.
        if (UploadPaths.isAppOutdated()) return configBuilder.build();
        RelativeLayout.LayoutParams plus_layoutParam = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        plus_layoutParam.setMargins(0, NavigationBarUtils.dpToPx(this,560), 0, 0);
        plus_layoutParam.addRule(RelativeLayout.ALIGN_PARENT_TOP,RelativeLayout.TRUE);
        plus_layoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
        TextView textView = new TextView(this);
        textView.setText("其他登录方式");
        textView.setTextColor(mContext.getResources().getColor(R.color.color_5e6064));
        textView.setTextSize(12);
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams(plus_layoutParam);
        configBuilder.addCustomView(textView, false, null);

        LinearLayout layout = new LinearLayout(this);
        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The icon row sits 30 dp below the "other login" label placed at 560 dp.
        layoutParam.setMargins(0, NavigationBarUtils.dpToPx(this,590), 0, 0);
        layoutParam.addRule(RelativeLayout.ALIGN_PARENT_TOP,RelativeLayout.TRUE);
        layoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
        layoutParam.setLayoutDirection(LinearLayout.HORIZONTAL);
        layout.setLayoutParams(layoutParam);

        ImageView statQQ = new ImageView(this);
        ImageView imageWechat = new ImageView(this);

        statQQ.setImageResource(R.mipmap.user_bind_thrid_qq);   // qq
        imageWechat.setImageResource(R.mipmap.user_bind_thrid_wechat);    // 微信

        LinearLayout.LayoutParams voiceLayParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        // These margins are raw pixels, not dp: 25 on each side. The same params object is used
        // for both icons, so they share the spacing.
        voiceLayParam.setMargins(25,0,25,0);
        statQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The custom icon does not go through the SDK's login button, so the checkbox
                // state tracked in privacyAgreed is checked here. It shows the same string as the
                // SDK hint toast.
                if (!privacyAgreed){
                    MessageUtils.showToastText(mContext,mContext.getString(R.string.login_privacy_selse_label));
                    return;
                }
                // 第三方登录
                ShareHelper.getInstance().thirdLogin(QQ.NAME, new ShareHelper.ThirdLoginCallback() {
                    @Override
                    public void onSuccess(ThridLoginData data) {
                        setThirdLoginData(data);
                        loginThirdParty(data, null, null);
                    }

                    @Override
                    public void onFailure(String message) {

                    }
                });
            }
        });

        imageWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!privacyAgreed){
                    MessageUtils.showToastText(mContext,mContext.getString(R.string.login_privacy_selse_label));
                    return;
                }
                // 第三方登录
                ShareHelper.getInstance().thirdLogin(Wechat.NAME, new ShareHelper.ThirdLoginCallback() {
                    @Override
                    public void onSuccess(ThridLoginData data) {
                        setThirdLoginData(data);
                        loginThirdParty(data, null, null);
                    }

                    @Override
                    public void onFailure(String message) {

                    }
                });
            }
        });
        layout.addView(statQQ,voiceLayParam);
        layout.addView(imageWechat,voiceLayParam);
        // The click callback is empty; clicks are handled by each icon's own listener.
        configBuilder.addCustomView(layout,false, new JVerifyUIClickCallback(){
            @Override
            public void onClicked(Context context, View view) {

            }
        });

        return configBuilder.build();
    }

    /**
     * Becomes true only once the one-key auth page is being shown, so onMobileEvent ignores
     * MixedRecord events before that.
     */
    public boolean inAuthPage = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMobileEvent(MixedRecord event) {
        // Acts only for MODE_THREE events carrying a user while the auth page flow is active. The
        // user is treated as a completed login.
        if (event.getType() == MixedRecord.MODE_THREE && event.getUser() != null && inAuthPage) {
            handleLoginResult(event.getUser(),null,null);
        }
    }

    /**
     * ChatManager is initialised before TUILogin so that the success callback can refresh its
     * session. The user name and password come from the bean fields filled by handleLoginResult.
     */
    private void loginChat(final LoginBean loginBean1){
        ChatManager.getInstance().init(mContext);
        // Tencent IM SDKAppID
        TUILogin.login(this, Integer.parseInt("0000000000"), loginBean1.hxuname,
                loginBean1.hxupass, new TUICallback() {
                    @Override
                    public void onError(int code, String desc) {
                        Logger.logDebug("登录聊天服务器失败 " + "code: " + code + "  desc: " + desc);
                    }

                    @Override
                    public void onSuccess() {
                        Logger.logDebug("登录聊天服务器成功");
                        ChatManager.getInstance().refreshSession(true,true);
                    }
                });
    }

    @Override
    public void onDestroy() {
        // After a login whose login_method is not 2, the activity now on top is asked to show its
        // index message window. The try block catches any exception from the cast or the call, so
        // teardown continues.
        super.onDestroy();
        try {
            if (mAppcation.getLoginBean() != null &&
                    mAppcation.getLoginBean().login_method != 2){
                ((BaseActivity)ActivityStack.getInstance().getTopActivity()).showIndexMessageWindow();
            }

        } catch (Exception e){
            e.printStackTrace();
        }
        // Clearing here ends the listener's life with this instance. A later launch needs
        // loginWithListener again.
        sLoginListener = null;
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void dispatchNetResponse(String errorNo, int requestCode, String responseString, Object responseObject) {
        // Every response dismisses the progress dialog, whatever the request code. Only 1281 is
        // handled.
        cancelProgressDialog();

        switch (requestCode) {
            case 1281:
                // "500" accepts the login. "-1" and any unlisted code log out both third-party
                // sessions, toast and finish. "530" opens BindPhoneActivity and keeps this
                // activity open until onActivityResult.
                if ("500".equals(errorNo)) {
                    LoginBean bean = (LoginBean) responseObject;
                    // Coupons are saved only when the list is present and non-empty, so an older
                    // saved list is not overwritten by an empty one.
                    if (bean.coupons !=null &&!bean.coupons.isEmpty()){
                        mUserPreference.saveObject(bean.coupons, "APP_COUPON_MESSAGE_KEY");
                    }

                    handleLoginResult(bean,null,null);
                    // Saved after handleLoginResult has run.
                    mSysPreference.putString("ONE_KEY_LOGIN",operatorName);
                } else  if ("-1".equals(errorNo)) {
                    // 网络错误
                    ShareHelper.getInstance().logout(Wechat.NAME);
                    // Both platforms are logged out because nothing here records which one started
                    // the login.
                    ShareHelper.getInstance().logout(QQ.NAME);
                    AppToast.showShort(mActivity, Messages.networkError());
                    finish();
                } else if ("530".equals(errorNo)){
                    // 第三方登录需要绑定
                    BindPhoneActivity.launchFromActivity(this, this.requestCode, thirdLoginData);

                } else {
                    // 登录失败
                    ShareHelper.getInstance().logout(Wechat.NAME);
                    ShareHelper.getInstance().logout(QQ.NAME);
                    AppHelper.showToastOrFallback(mActivity, CommonToasts.loginFailed(), responseObject);
                    finish();
                }
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The field is compared because the parameter of the same name shadows it.
        if (requestCode == this.requestCode) {
            if (resultCode == RESULT_OK) {
                // On RESULT_OK, BindPhoneActivity is expected to return the bean under "login";
                // data is read without a null check.
                LoginBean loginBean = (LoginBean) data.getSerializableExtra("login");
                handleLoginResult(loginBean,null, null);
            } else {
                // 登录取消
                ShareHelper.getInstance().logout(Wechat.NAME);
                ShareHelper.getInstance().logout(QQ.NAME);
            }
        }
    }


    /**
     * Does not touch sLoginListener, so a listener left from an earlier call stays in place.
     */
    public static void start(Context context) {
        launcher(context);
    }

    /**
     * The listener is stored before the check. If a user is already logged in, it is called at
     * once and cleared, and no screen opens. Otherwise it waits for finishLogin. A null listener
     * still overwrites any earlier one.
     */
    public static void loginWithListener(Context context, LoginCallback listener) {
        LoginBean bean = BaseApplication.getInstance().getLoginBean();
        sLoginListener = listener;
        if (bean != null) {
            if (listener != null) {
                listener.onLogin(bean);
                sLoginListener = null;
            }
        } else {
            launcher(context);
        }
    }

    /**
     * NEW_TASK lets a non-activity context start the screen. CLEAR_TOP removes any activities
     * above an existing LoginActivity in the task.
     */
    public static void launcher(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The listener is called before the result is set and is not cleared here; onDestroy does
     * that. The extra is "logindata", not the "login" key read from BindPhoneActivity.
     */
    private void finishLogin(LoginBean bean) {
        if (sLoginListener != null) {
            sLoginListener.onLogin(bean);
        }

        Intent intent = new Intent();
        intent.putExtra("logindata", bean);
        setResult(RESULT_OK, intent);

        // login_method 2 additionally opens NicknameIconActivity before this screen closes.
        if (bean.login_method == 2) {
            ActivityLauncher.startActivityClearTop(mContext, NicknameIconActivity.class);
        }
        JVerificationInterface.dismissLoginAuthActivity();
        finish();
    }

    /**
     * Every successful path ends here. username and password are null from all callers in this
     * class, so empty strings are stored.
     */
    private void handleLoginResult(LoginBean bean, String username, String password) {
        // Stamped before the bean is saved so the stored copy carries the login time.
        bean.logintime = System.currentTimeMillis();

        // 保存用户登录数据
        mUserPreference.saveObject(bean, "APP_USER_KEY");
        mAppcation.setLoginBean(bean);

        // 保存用户输入名和密码
        mUserPreference.putValue("APP_USER_NAME_KEY", username == null ? "" : username);
        mUserPreference.putValue("APP_USER_PASSWORD_KEY", password == null ? "" : password);

        // 【保存用户信息到发聊天记录表】
        ChatUser chatUser = new ChatUser();
        // Saved while hxuname still holds the server value; it is cleared further down.
        chatUser.setUserid(bean.hxuname);
        chatUser.setNickname(bean.nickname);
        chatUser.setHead(bean.headimage);
        chatUser.setUsername(bean.id);
        ChatUserDB.getInstance(getApplicationContext()).saveOrUpdate(chatUser);

        // 通知所有注册此事件的页面，更新个人信息
        Intent intent = new Intent();
        intent.setAction("csl.loginchangstate.broadcast");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        // 保存消息设置
        saveMessageSettings(bean);

        // The same action name is sent both as a local broadcast and as an EventBus string, so
        // either kind of listener sees the change.
        EventBus.getDefault().post("csl.loginchangstate.broadcast");

        // The bean was already saved and set on the application with the server's values. From
        // here only getChatInfoForLogin can refill these two fields.
        bean.hxuname = "";
        bean.hxupass = "";
        ChatInfo chatInfo = getChatInfoForLogin(bean);
        if (chatInfo != null) {
            bean.hxuname = chatInfo.username;
            bean.hxupass = chatInfo.userpass;
        }

        // Both fields are non-empty only when chatInfo was returned, so chatInfo.expire below is
        // always readable. A defaultCode of 500 with expire 1 logs into chat. Any other value
        // except 502 calls enableFeature instead.
        if (!TextTimeUtils.isEmptyOrNull(bean.hxuname)&&!TextTimeUtils.isEmptyOrNull(bean.hxupass)){
            EMClientNumDB.getInstance(mContext).getDAU();
            if (BaseApplication.defaultCode == 500&&chatInfo.expire == 1){
                loginChat(bean);
            }else if (BaseApplication.defaultCode != 502){
                AppActions.enableFeature(this);
            }
        }

        // 登录后操作
        finishLogin(bean);
    }

    /**
     * Loads the stored settings, or starts new ones if none exist, and overwrites only wt and li.
     * Other saved fields are kept.
     */
    private void saveMessageSettings(LoginBean bean) {
        PrefsStore messageSettingStore = new PrefsStore(mContext, "APP_MESSAGE_SETTING_INFO");
        MessageSettingBean settingBean = (MessageSettingBean) messageSettingStore.readObject("APP_MESSAGE_SETTING_KEY_1");
        if (settingBean == null){
            settingBean = new MessageSettingBean();
        }
        settingBean.wt = bean.weatherNotice;
        settingBean.li = bean.platformNotice;
        messageSettingStore.saveObject(settingBean, "APP_MESSAGE_SETTING_KEY_1");
        AppActions.refreshSession(this);
    }

    /**
     * 构造本地IM聊天登陆参数
     */
    private ChatInfo getChatInfoForLogin(LoginBean bean) {
        // Returns null when the bean is null, when chat is off (no about entity or a chat flag of
        // 0), or when no ChatInfo exists. expire is compared in seconds and then overwritten with
        // a flag. Example: now 1000 and expire 900 gives expire 0 and the bean is left as is.
        // Expire 1200 gives 1, and the bean gets the credentials and is updated in the
        // application.
        if (bean == null) return null;
        AppAboutEntity appAbout =BaseApplication.getInstance().getAppConfig().getAbout();
        if (appAbout != null && appAbout.getChatFlag() != 0) {
            ChatInfo chatInfo = BaseApplication.getInstance().getChatInfo();
            if (chatInfo == null) return null;
            if (System.currentTimeMillis() / 1000 > chatInfo.expire) {
                chatInfo.expire = 0;
                return chatInfo;
            } else {
                chatInfo.expire = 1;
                bean.hxuname = chatInfo.username;
                bean.hxupass = chatInfo.userpass;
                bean.expire = 1;
                BaseApplication.getInstance().updateLoginBean(bean);
                return chatInfo;
            }
        } else {
            return null;
        }
    }



    /**
     * Used by callers that abandon a pending login, so a stale listener is not invoked later.
     */
    public static void clearLoginListener() {
        sLoginListener = null;
    }

    /**
     * Stored before loginThirdParty so a "530" reply can pass it to BindPhoneActivity.
     */
    private void setThirdLoginData(ThridLoginData data) {
        thirdLoginData = data;
    }
}
