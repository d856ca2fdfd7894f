/*
 * Shows the sign-in screen: one face holds a two-tab pager of login fragments, the other a
 * registration form, and flip animations swap the faces. A successful login from either tab goes
 * through saveLoginState. That method persists the user, broadcasts the change, may sign in to the
 * chat server, and then hands the result to finishWithResult. Registration and verification-code
 * requests go out through UserRemoteRequestHelper and come back to dispatchNetResponse, which
 * branches on the request type. When no user is logged in and the first-guide flag is still set, a
 * consent dialog initializes the push, verification and chat SDKs and relaunches SplashActivity.
 * The static loginCallback is shared by every instance: requireLogin sets it, finishWithResult
 * invokes it, and onDestroy clears it.
 */
package com.talsara.wodeshaoyang.activity;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import org.greenrobot.eventbus.EventBus;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.RequestCallback;
import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.mob.MobSDK;
import com.mob.OperationCallback;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.SplashActivity;
import com.talsara.wodeshaoyang.activity.user.NicknameIconActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.CrashHandler;
import com.talsara.wodeshaoyang.core.ui.ActivityStack;
import com.talsara.wodeshaoyang.data.LoginAndRegisterAdEntity;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.MessageSettingBean;
import com.talsara.wodeshaoyang.data.database.ChatUserDB;
import com.talsara.wodeshaoyang.data.database.EMClientNumDB;
import com.talsara.wodeshaoyang.data.helper.UserRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.home.AppAboutEntity;
import com.talsara.wodeshaoyang.data.im.ChatInfo;
import com.talsara.wodeshaoyang.data.im.ChatUser;

import app.binding.LoginBinding;
import app.callback.LoginCallback;
import app.callback.VoidCallback;
import app.chat3.ChatManager;
import app.config.AppConfig;
import app.dialog.DialogHelper;
import app.strings.CommonToasts;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.AndroidVersionUtil;
import app.util.AppActions;
import app.util.AppHelper;
import app.util.AppInfoUtil;
import app.util.AppToast;
import app.util.MoneyUtil;
import app.util.PhoneUtils;
import app.util.SelectorDrawables;
import app.util.SkinTheme;
import app.util.StringFormatter;
import app.util.UploadPaths;
import app.util.UrlBuilder;
import app.util.ViewStyles;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.PrefsStore;
import app.util2.TextTimeUtils;
import adapter2.TabPagerAdapter;
import app.image2.ImageLoader;
import login.LoginFragment;
import login.PhoneLoginFragment;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户登录账号：快捷登录和普通登录 tab
 */
public class LoginAccountActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static, so it outlives any single activity instance. requireLogin stores the caller here
     * before this screen exists, and finishWithResult reads it after a login; onDestroy resets it
     * to null so a later login cannot reach a stale caller.
     */
    public static LoginCallback loginCallback;

    /**
     * View binding created in setRootView. Every init method and click handler reaches views
     * through it, so it must be set before initWidget runs.
     */
    public LoginBinding binding;
    /**
     * Created in initRegisterAd with 60 s total and 1 s ticks, and started only when a code-send
     * response succeeds.
     */
    public SendCodeTimer sendCodeTimer;

    /**
     * Filled from the registration form when submit is clicked. The registration response handler
     * reads phone and password again to store them in preferences.
     */
    public String phone;
    public String validateCode;
    public String password;
    public String confirmPassword;
    public String parentUid;
    /**
     * The four flip sets are built in initFlipAnimators, and each out-animation starts its
     * matching in-animation from its end listener.
     */
    public AnimatorSet loginFlipOut;
    public AnimatorSet registerFlipOut;
    public AnimatorSet loginFlipIn;
    public AnimatorSet registerFlipIn;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Read from the launching intent's "flag" extra in setRootView; the value 1 makes
     * initFlipAnimators flip straight to the registration face.
     */
    public int flag = 0;

    /**
     * @param callback 返回的回调函数
     */
    public static void requireLogin(Context context, LoginCallback callback) {
        // If a user is already logged in and a callback was given, the callback runs at once and
        // is cleared without opening this screen. Otherwise the callback stays in the static field
        // until finishWithResult or onDestroy.
        LoginBean b = BaseApplication.getInstance().getLoginBean();
        // Assigned before the branch, so a null callback also overwrites any earlier pending one.
        loginCallback=callback;
        if (b != null ){
            if (callback != null) {
                callback.onLogin(b);
                loginCallback=null;
            }
        }else{
            // No login exists, so the screen is opened and the stored callback waits for the
            // result.
            launcher(context);
        }
    }

    public static void launcher(Context context){
        Intent intent = new Intent(context, LoginAccountActivity.class);
        // CLEAR_TOP brings an existing instance to the front instead of stacking a second one, and
        // NEW_TASK lets a non-activity context such as the application start it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    // 倒计时按钮
    public class SendCodeTimer extends CountDownTimer {

        /**
         * Shows a seconds countdown on the SMS button and keeps it unclickable until the timer
         * ends.
         */
        public SendCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // The binding view is checked before use because ticks can still arrive after the
            // layout is gone.
            if (binding.cslRegister.btnVerificationCode != null) {
                binding.cslRegister.btnVerificationCode.setClickable(true);
                binding.cslRegister.btnVerificationCode.setText(getString(R.string.forget_pwd_get_validate_resend_str));
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (binding.cslRegister.btnVerificationCode != null) {
                binding.cslRegister.btnVerificationCode.setClickable(false);
                // The seconds are truncated: 59500 ms left gives 59500 / 1000 = 59 in the label.
                String tv_send_retry_text = StringFormatter.getFormattedString(mContext, R.string.forget_pwd_send_code_relay, millisUntilFinished / 1000);
                binding.cslRegister.btnVerificationCode.setText(tv_send_retry_text);
            }
        }
    }

    public final ChatInfo resolveChatInfo(LoginBean login) {
        // Returns chat credentials only when there is a home result, its about entity exists, its
        // chat flag is non-zero and the application holds a ChatInfo. Each failed check returns
        // null.
        if (login == null) {
            return null;
        } else {
            if (BaseApplication.getInstance().getHomeResult() == null) {
                return null;
            }
            AppAboutEntity about = BaseApplication.getInstance().getHomeResult().getAbout();
            if (about != null) {
                // A chat flag of 0 turns chat off, so the caller gets null and skips the
                // chat-server login.
                if (about.getChatFlag() == 0) {
                    return null;
                } else {
                    ChatInfo info = BaseApplication.getInstance().getChatInfo();
                    if (info == null) {
                        return null;
                    } else {
                        // info.expire is compared against the clock in seconds. With expire 1000
                        // and the clock at 900 s, the credentials are still valid: they are copied
                        // into login, expire becomes 1 and the bean is saved. At 1100 s, expire
                        // becomes 0 and login is left untouched. Afterwards the field holds only 0
                        // or 1, not the original time, and saveLoginState tests it for 1.
                        if (System.currentTimeMillis() / 1000 > info.expire) {
                            info.expire = 0;
                            return info;
                        } else {
                            info.expire = 1;
                            login.hxuname = info.username;
                            login.hxupass = info.userpass;
                            login.expire = 1;
                            BaseApplication.getInstance().saveLoginBean(login);
                            return info;
                        }
                    }
                }
            } else {
                return null;
            }
        }
    }

    public final void finishWithResult(LoginBean loginbean) {
        // Runs the pending static callback first, then places the bean in the activity result
        // under "logindata" for callers that used startActivityForResult.
        LoginCallback callback = loginCallback;
        if(callback != null) {
            callback.onLogin(loginbean);
        }
        Intent data = new Intent();
        data.putExtra("logindata", loginbean);
        this.setResult(RESULT_OK, data);
        // A login_method of 2 also opens NicknameIconActivity, cleared to the top, before this
        // screen finishes. onDestroy uses the same value to decide whether to show the index
        // message window.
        if (loginbean.login_method==2){
            ActivityLauncher.startActivityClearTop(mContext, NicknameIconActivity.class);
        }
        finish();
    }

    /**
     * 发送短信验证码
     * @param mobno 手机号码
     */
    public final void sendValidateCode(String mobno) {
        UserRemoteRequestHelper.getValidateCode(this, mobno, 1);
    }

    /**
     * 发送语音验证码
     * @param mobno 手机号码
     */
    public final void sendVoiceValidateCode(String mobno) {
        UserRemoteRequestHelper.getValidateCodeByVoice(this, mobno, 1);
    }

    /**
     * 初始化极光一键登录接口
     */
    public final void initJVerification() {
        // Calls the SDK's private setControlWifiSwitch(false) through reflection. Any error,
        // including a missing method, is printed and swallowed so that init still runs below.
        try {
            Method m = JVerificationInterface.class.getDeclaredMethod("setControlWifiSwitch", boolean.class);
            m.setAccessible(true);
            m.invoke(JVerificationInterface.class, false);
        }catch (Throwable e) {
            e.printStackTrace();
        }

        JVerificationInterface.setDebugMode(true);
        // Uses the application context so the SDK keeps no reference to this activity. The 5000 is
        // the init timeout in milliseconds, and the result code is only logged.
        JVerificationInterface.init(BaseApplication.getInstance().getApplicationContext(), 5000, new RequestCallback<String>() {
            @Override
            public void onResult(int code, String result) {
                Logger.logWithTag("tag", "code = " + code + " msg = " + result);
            }
        });
    }

    public final void initLoginAd() {
        // Keeps a 640:240 aspect ratio across the screen width; for example, a 1080 px screen
        // gives 1080 * 240 / 640 = 405 px.
        int adh = BaseApplication.screenWidth * 240 / 640;
        binding.userLoginAd.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, adh));
        // The ad picture loads only when the home result, its login ad entity and a non-blank
        // picture URL all exist; otherwise the placeholder-sized view stays empty.
        if (mAppcation.getHomeResult() != null) {
            LoginAndRegisterAdEntity loginad = mAppcation.getHomeResult().getLoginAdEntity();
            if (loginad != null) {
                if (!TextTimeUtils.isBlank(loginad.getPic())) {
                    imageLoader.loadImageWithCallback(mContext, binding.userLoginAd, null, loginad.getPic(), imageLoader.getPlaceholder(), imageLoader.getPlaceholder(), 0, 0, null);
                }
            }
        }
    }

    public final void initRegisterAd() {
        // Same 640:240 sizing as the login ad, applied to the registration header image.
        int adh = BaseApplication.screenWidth * 240 / 640;
        binding.cslRegister.headShowBg.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, adh));
        if (mAppcation.getHomeResult() != null) {
            LoginAndRegisterAdEntity regad = mAppcation.getHomeResult().getRegisterAdEntity();
            if (regad != null) {
                if (!TextTimeUtils.isBlank(regad.getPic())) {
                    imageLoader.loadImageWithCallback(mContext, binding.cslRegister.headShowBg, null, regad.getPic(), imageLoader.getPlaceholder(), imageLoader.getPlaceholder(), 0, 0, null);
                }
            }
        }

        // The timer is created here, during initWidget, so it exists before any code-send response
        // can call start on it.
        sendCodeTimer = new SendCodeTimer(60 * 1000, 1000);

        int cd = AppConfig.buildCode;
        // For these build codes the verification-code row is hidden, and the submit check skips
        // both code rules because it tests this row's visibility.
        if (cd == 61 || cd == 338 || cd == 157) {
            binding.cslRegister.registerCodeLy.setVisibility(View.GONE);
        } else {
            binding.cslRegister.registerCodeLy.setVisibility(View.VISIBLE);
        }
        // Both eye icons start hidden, and the focus listeners below show each one only while its
        // password field has focus.
        binding.cslRegister.loginPasswordShow2Iv.setVisibility(View.GONE);
        binding.cslRegister.loginPasswordShowIv.setVisibility(View.GONE);

        // Goes through the static getBinding accessor from inside the anonymous listener; it
        // reaches the same binding field.
        binding.cslRegister.regitsInputPass.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    getBinding(LoginAccountActivity.this).cslRegister.loginPasswordShowIv.setVisibility(View.VISIBLE);
                } else {
                    getBinding(LoginAccountActivity.this).cslRegister.loginPasswordShowIv.setVisibility(View.GONE);
                }
            }
        });

        binding.cslRegister.regitsInputAgainPass.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    getBinding(LoginAccountActivity.this).cslRegister.loginPasswordShow2Iv.setVisibility(View.VISIBLE);
                } else {
                    getBinding(LoginAccountActivity.this).cslRegister.loginPasswordShow2Iv.setVisibility(View.GONE);
                }
            }
        });
    }

    public final void saveLoginState(LoginBean loginbean, String username, String userpass) {
        // Stamps the login time, then saves the bean under APP_USER_KEY and on the application
        // before anything else reads it.
        loginbean.logintime = System.currentTimeMillis();
        mUserPreference.saveObject(loginbean, "APP_USER_KEY");
        mAppcation.setLoginBean(loginbean);

        // Null credentials are stored as empty strings so the preference always holds a string.
        mUserPreference.put("APP_USER_NAME_KEY", (username == null) ? "" : username);
        mUserPreference.put("APP_USER_PASSWORD_KEY", (userpass == null) ? "" : userpass);

        // The chat-user row keys on the chat user id the server returned, taken before the fields
        // are cleared further down.
        ChatUser cu = new ChatUser();
        cu.setUserid(loginbean.hxuname);
        cu.setNickname(loginbean.nickname);
        cu.setHead(loginbean.headimage);
        cu.setUsername(loginbean.id);

        ChatUserDB cudb = ChatUserDB.getInstance(this.getApplicationContext());
        cudb.saveOrUpdate(cu);
        Intent intent = new Intent();
        // Listeners are told about the login twice: through a local broadcast and through an
        // EventBus post of the same action string.
        intent.setAction("csl.loginchangstate.broadcast");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        saveMessageSettings(loginbean);
        EventBus.getDefault().post("csl.loginchangstate.broadcast");

        // 登录聊天服务器
        loginbean.hxuname="";
        loginbean.hxupass="";

        // hxuname and hxupass were just blanked, so they end up non-blank only if resolveChatInfo
        // returns credentials. The check below therefore passes only when info is non-null, which
        // keeps the info.expire read below from seeing a null.
        ChatInfo info = resolveChatInfo(loginbean);
        if (info != null) {
            loginbean.hxuname = info.username;
            loginbean.hxupass = info.userpass;
        }

        // Only here, when chat credentials exist, is the DAU check run and the chat path chosen.
        if (!TextTimeUtils.isBlank(loginbean.hxuname) && !TextTimeUtils.isBlank(loginbean.hxupass)) {
            //获取DAU
            EMClientNumDB db = EMClientNumDB.getInstance(mContext);
            db.getDAU();
            // defaultCode is set by the 5381 response. A value of 500 together with unexpired
            // credentials signs in to the chat server. Any value other than 502 enables the
            // feature instead, and 502 does neither.
            if(BaseApplication.defaultCode == 500 &&info.expire==1){
                loginChatServer(loginbean);
            }else if(BaseApplication.defaultCode != 502 ){
                AppActions.enableFeature(this);
            }
        }
        finishWithResult(loginbean);
    }

    private void loginChatServer(LoginBean loginBean) {
        // Initializes ChatManager before the TUI login. On success the chat login state is
        // updated; on failure only the error code and text are logged.
        ChatManager.getInstance().init(mContext);
        // Tencent IM SDKAppID
        TUILogin.login(this, Integer.parseInt("0"), loginBean.hxuname, loginBean.hxupass, new TUICallback() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                Logger.log("登录聊天服务器失败 code: " + errorCode + "  desc: " + errorMessage);
            }

            @Override
            public void onSuccess() {
                Logger.log("登录聊天服务器成功");
                ChatManager.getInstance().updateLoginState(true, true);
            }
        });
    }

    // 翻转动画特效
    public final void initFlipAnimators() {
        // Uses either ROTATION or ROTATION_Y depending on AndroidVersionUtil, and every animator
        // below animates the chosen property. Each set runs scale and rotation together for 200
        // ms.
        String rotationProperty;
        if (AndroidVersionUtil.useRotationProperty()) {
            rotationProperty = View.ROTATION.getName();
        } else {
            rotationProperty = View.ROTATION_Y.getName();
        }

        ObjectAnimator flipScaleX1 = ObjectAnimator.ofFloat(binding.main1, "scaleX", 1f, 0.1f);
        ObjectAnimator flipScaleY1 = ObjectAnimator.ofFloat(binding.main1, "scaleY", 1f, 0.1f);
        ObjectAnimator flipRotation1 = ObjectAnimator.ofFloat(binding.main1, rotationProperty, 0, 90);

        // Login face out: main1 shrinks from scale 1 to 0.1 while turning 0 to 90 degrees.
        loginFlipOut = new AnimatorSet();
        loginFlipOut.play(flipScaleX1).with(flipScaleY1).with(flipRotation1);
        loginFlipOut.setDuration(200);
        loginFlipOut.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                getBinding(LoginAccountActivity.this).main1.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                getBinding(LoginAccountActivity.this).main1.setRotation(0);
                getBinding(LoginAccountActivity.this).main1.setRotationY(0);
                getBinding(LoginAccountActivity.this).main1.setScaleX(1);
                getBinding(LoginAccountActivity.this).main1.setScaleY(1);
                getBinding(LoginAccountActivity.this).main1.setVisibility(View.GONE);
                // registerFlipIn is assigned further down in this method, but it is read only when
                // this animation ends, so the field is set by then. main1's transform is reset
                // first so it is upright the next time it appears.
                registerFlipIn.start();
            }
            @Override
            public void onAnimationCancel(Animator animation) { }
            @Override
            public void onAnimationRepeat(Animator animation) { }
        });


        ObjectAnimator flipScaleX2 = ObjectAnimator.ofFloat(binding.main2, "scaleX", 0.1f, 1f);
        ObjectAnimator flipScaleY2 = ObjectAnimator.ofFloat(binding.main2, "scaleY", 0.1f, 1f);
        ObjectAnimator flipRotation2 = ObjectAnimator.ofFloat(binding.main2, rotationProperty, -90, 0);

        // Register face in: main2 grows from 0.1 to 1 while turning from -90 back to 0, finishing
        // the half-turn that loginFlipOut started.
        registerFlipIn = new AnimatorSet();
        registerFlipIn.play(flipScaleX2).with(flipScaleY2).with(flipRotation2);
        registerFlipIn.setDuration(200);
        registerFlipIn.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                getBinding(LoginAccountActivity.this).main2.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                getBinding(LoginAccountActivity.this).main1.setRotation(0);
                getBinding(LoginAccountActivity.this).main1.setRotationY(0);
                getBinding(LoginAccountActivity.this).main1.setScaleX(1);
                getBinding(LoginAccountActivity.this).main1.setScaleY(1);
                getBinding(LoginAccountActivity.this).main1.setVisibility(View.GONE);
                getBinding(LoginAccountActivity.this).main2.setVisibility(View.VISIBLE);

            }
            @Override
            public void onAnimationCancel(Animator animation) { }
            @Override
            public void onAnimationRepeat(Animator animation) { }
        });


        // 注册
        ObjectAnimator flipScaleX3 = ObjectAnimator.ofFloat(binding.main2, "scaleX", 1f, 0.1f);
        ObjectAnimator flipScaleY3 = ObjectAnimator.ofFloat(binding.main2, "scaleY", 1f, 0.1f);
        ObjectAnimator flipRotation3 = ObjectAnimator.ofFloat(binding.main2, rotationProperty, 0, -90);

        // Register face out: main2 shrinks and turns 0 to -90, the reverse of registerFlipIn.
        registerFlipOut = new AnimatorSet();
        registerFlipOut.play(flipScaleX3).with(flipScaleY3).with(flipRotation3);
        registerFlipOut.setDuration(200);
        registerFlipOut.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                getBinding(LoginAccountActivity.this).main2.setRotationY(0);
                getBinding(LoginAccountActivity.this).main2.setScaleX(1);
                getBinding(LoginAccountActivity.this).main2.setScaleY(1);

                getBinding(LoginAccountActivity.this).main1.setVisibility(View.VISIBLE);
                getBinding(LoginAccountActivity.this).main2.setVisibility(View.GONE);
                // Shows main1 and hides main2 before starting loginFlipIn, which turns main1 from
                // 90 back to 0.
                loginFlipIn.start();
            }
            @Override
            public void onAnimationCancel(Animator animation) { }
            @Override
            public void onAnimationRepeat(Animator animation) { }
        });


        ObjectAnimator flipScaleX4 = ObjectAnimator.ofFloat(binding.main1, "scaleX", 0.1f, 1f);
        ObjectAnimator flipScaleY4 = ObjectAnimator.ofFloat(binding.main1, "scaleY", 0.1f, 1f);
        ObjectAnimator flipRotation4 = ObjectAnimator.ofFloat(binding.main1, rotationProperty, 90, 0);

        loginFlipIn = new AnimatorSet();
        loginFlipIn.play(flipScaleX4).with(flipScaleY4).with(flipRotation4);
        loginFlipIn.setDuration(200);
        loginFlipIn.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }
            @Override
            public void onAnimationEnd(Animator animation) {
                // main2's rotation and scale are reset only at the end of this set, so it is
                // upright for the next registerFlipIn.
                getBinding(LoginAccountActivity.this).main2.setRotation(0);
                getBinding(LoginAccountActivity.this).main2.setRotationY(0);
                getBinding(LoginAccountActivity.this).main2.setScaleX(1);
                getBinding(LoginAccountActivity.this).main2.setScaleY(1);

                getBinding(LoginAccountActivity.this).main1.setVisibility(View.VISIBLE);
                getBinding(LoginAccountActivity.this).main2.setVisibility(View.GONE);
            }
            @Override
            public void onAnimationCancel(Animator animation) { }
            @Override
            public void onAnimationRepeat(Animator animation) { }
        });

        // A launch flag of 1 starts on the login face and flips at once, so the user lands on
        // registration. This runs after all four sets exist, because the chain reaches
        // registerFlipIn.
        if (flag == 1) {
            loginFlipOut.start();
        }
    }

    private void initLoginTabs() {
        ViewStyles.styleTabLayout(binding.loginTab);
        // 1 is TabLayout's fixed mode, so the two tabs share the width equally and do not scroll.
        binding.loginTab.setTabMode(1);

        List<Fragment> list = new ArrayList<>();
        PhoneLoginFragment tab1 = PhoneLoginFragment.newInstance();
        // Both fragments report success through saveLoginState, so phone login and account login
        // go through the same persistence and finish path.
        tab1.setLoginListener(new PhoneLoginFragment.LoginListener() {
            @Override
            public void onLoginResult(LoginBean loginbean, String username, String userpass) {
                LoginAccountActivity.this.saveLoginState(loginbean, username, userpass);
            }
        });

        LoginFragment tab2 = LoginFragment.newInstance();
        tab2.setLoginListener(new LoginFragment.LoginListener() {
            @Override
            public void onLoginSuccess(LoginBean loginbean, String username, String userpass) {
                saveLoginState(loginbean, username, userpass);
            }
        });

        String[] tabTitles;
        // Build code 782 puts the account-login tab first and uses its own title array; all other
        // builds put phone login first. The title array order must match the fragment order.
        if (AppConfig.buildCode == 782) {
            list.add(tab2);
            list.add(tab1);
            tabTitles = getResources().getStringArray(R.array.user_login_tabname_array_mengla);
        } else {
            list.add(tab1);
            list.add(tab2);
            tabTitles = getResources().getStringArray(R.array.user_login_tabname_array);
        }

        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), tabTitles, list);
        //给ViewPager设置适配器
        binding.loginViewPager.setAdapter(adapter);
        //将TabLayout和ViewPager关联起来。
        binding.loginTab.setupWithViewPager(binding.loginViewPager);

        // One color state list switches each tab label between the skin's selected and normal
        // colors.
        ColorStateList cs = SelectorDrawables.createColorStateList(SkinTheme.getInstance().getSelectedColor(), SkinTheme.getInstance().getNormalColor());
        //自定义 Tab
        for (int i = 0; i < tabTitles.length; i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.delivery_item_tab, null);
            TextView v = view.findViewById(R.id.tv_tab_name);
            v.setText(tabTitles[i]); //tabTitles是一个字符串数组
            v.setTextColor(cs);
            // setupWithViewPager creates one tab per adapter page, so this loop needs at least as
            // many pages as titles or getTabAt returns null.
            binding.loginTab.getTabAt(i).setCustomView(view);
        }

        // The listener is registered with empty callbacks, so page changes have no side effect
        // here.
        binding.loginViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public final void registerAccount(String uid, String pwd, String code, String parentUid) {
        // The result arrives asynchronously in dispatchNetResponse under the registration response
        // type.
        UserRemoteRequestHelper.register(this, uid, pwd, code, parentUid);
    }

    @Override
    public void dispatchNetResponse(String statusCode, int apiFuncType, String logmsg, Object content) {
        // The progress dialog is dismissed for every response type before branching. Status "500"
        // is treated as success and "-1" as a request failure; any other status shows the server
        // content or a default message.
        cancelProgressDialog();
        switch (apiFuncType) {
            // Registration result: content is the new user's LoginBean, which is stored with the
            // phone and password kept from the submit click.
            case 1284:
                if (statusCode.equals("500")) {
                    final LoginBean loginbean = (LoginBean) content;
                    mUserPreference.saveObject(loginbean, "APP_USER_KEY");
                    mUserPreference.put("APP_USER_NAME_KEY", phone);
                    mUserPreference.put("APP_USER_PASSWORD_KEY", password);
                    mAppcation.setLoginBean(loginbean);

                    ChatUser cu = new ChatUser();
                    cu.setUserid(loginbean.hxuname);
                    cu.setNickname(loginbean.nickname);
                    cu.setHead(loginbean.headimage);
                    cu.setUsername(loginbean.id);

                    ChatUserDB cudb = ChatUserDB.getInstance(this.getApplicationContext());
                    cudb.saveOrUpdate(cu);

                    // Unlike saveLoginState, this branch enables the feature whenever the bean
                    // carries a chat user name, without checking chat credentials or defaultCode.
                    if (!TextTimeUtils.isBlank(loginbean.hxuname)) {
                        AppActions.enableFeature(this);
                    }
                    // A positive gift amount is shown in a dialog, and the broadcast and finish
                    // wait for the user to confirm. With no gift, a toast is shown and the screen
                    // finishes at once.
                    if (loginbean.money > 0) {
                        String money = MoneyUtil.format("" + loginbean.money);
                        String info = "赠送" + money + UploadPaths.getMoneyUnit();
                        DialogHelper.showAlertDialog(mContext, "注册提示", "确定", info, new VoidCallback() {
                            @Override
                            public void onCallBack() {
                                Intent intent = new Intent();
                                intent.setAction("csl.loginchangstate.broadcast");
                                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                                finishWithResult(loginbean);
                            }
                        });
                    } else {
                        AppToast.show(mContext, CommonToasts.registerSuccessMessage());
                        Intent intent = new Intent();
                        intent.setAction("csl.loginchangstate.broadcast");
                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                        finishWithResult(loginbean);
                    }
                } else if ("-1".equals(statusCode)) {
                    AppToast.show(mActivity, Messages.requestFailedMessage());
                } else {
                    AppHelper.showToastOrFallback(this, CommonToasts.registerFailedMessage(), content);
                }
                break;
            case 1283:
            case 1287:
                // Both code-send types, SMS and voice, end the same way: the SMS/voice choice row
                // is hidden again and the 60-second countdown starts.
                if (statusCode.equals("500")) {
                    binding.cslRegister.btnVerificationCodeLy.setVisibility(View.GONE);
                    sendCodeTimer.start();
                    AppToast.show(mContext, CommonToasts.codeSentMessage());
                } else if ("-1".equals(statusCode)) {
                    AppToast.show(mActivity, Messages.requestFailedMessage());
                } else {
                    AppHelper.showToastOrFallback(this, Messages.codeSendFailedMessage(), content);
                }
                break;
            case 5381:
                // Only "500" and "502" change state; any other status leaves defaultCode as it
                // was. A "500" records the count, marks chat as allowed and signs the current user
                // in to the chat server.
                if ("500".equals(statusCode)) {
                    EMClientNumDB db = EMClientNumDB.getInstance(mContext);
                    db.save();
                    BaseApplication.defaultCode = 500;
                    loginChatServer(mAppcation.getLoginBean());
                }else if("502".equals(statusCode)){
                    BaseApplication.defaultCode = 502;
                }

                break;
        }
    }

    @Override
    public void initWidget() {
        // The order matters: initRegisterAd creates the countdown timer, initFlipAnimators needs
        // the binding and the flag, and the privacy dialog comes after the screen is fully built.
        super.initWidget();
        initTitleBar();
        initLoginAd();
        initRegisterAd();
        initLoginTabs();
        initFlipAnimators();
        showPrivacyDialog();
        binding.loginIcon.setOnClickListener(this);
        binding.rightLoginMain.setOnClickListener(this);
        binding.registerIcon.setOnClickListener(this);
        binding.rightRegisterMain.setOnClickListener(this);

        binding.cslRegister.submitYesBt.setOnClickListener(this);
        binding.cslRegister.serveInfoTv.setOnClickListener(this);

        binding.cslRegister.btnVerificationCode.setOnClickListener(this);
        binding.cslRegister.btnVerificationCodeMms.setOnClickListener(this);
        binding.cslRegister.btnVerificationCodeVoice.setOnClickListener(this);

        binding.cslRegister.loginPasswordShow2Iv.setOnClickListener(this);
        binding.cslRegister.loginPasswordShowIv.setOnClickListener(this);
    }

    private void saveMessageSettings(LoginBean loginBean) {
        // Reuses the stored message-setting object when one exists, so only the two notice fields
        // are replaced and other saved settings are kept.
        PrefsStore sis = new PrefsStore(mContext, "APP_MESSAGE_SETTING_INFO");
        MessageSettingBean mni = (MessageSettingBean) sis.readObject("APP_MESSAGE_SETTING_KEY_1");
        if (mni == null) {
            mni = new MessageSettingBean();
        }
        mni.wt = loginBean.weatherNotice;
        mni.li = loginBean.platformNotice;
        sis.saveObject(mni, "APP_MESSAGE_SETTING_KEY_1");
        AppActions.refreshSession(this);
    }

    /** 同意隐私政策授权结果，调用方法后，授权结果正式生效 */
    private void submitPolicyGrant(boolean result){
        // Reports the consent choice to MobSDK; the callback only logs success or failure.
        MobSDK.submitPolicyGrantResult(result, new OperationCallback<Void>() {
            @Override
            public void onComplete(Void t) {
                Logger.log("隐私协议授权结果提交：成功");
            }
            @Override
            public void onFailure(Throwable t) {
                Logger.log("隐私协议授权结果提交：失败");
            }
        });
    }

    private void showPrivacyDialog() {
        // The dialog appears only when nobody is logged in and the first-guide flag is unset or
        // still true. Agreeing writes false to that flag, so it appears at most until the first
        // acceptance.
        LoginBean login = BaseApplication.getInstance().getLoginBean();
        PrefsStore sis = new PrefsStore(mContext, "APP_FIRST_GUIDE_INFO_20220811");
        boolean isFirst = sis.getBoolean("key", true);

        if (login == null && isFirst) {
            int colors = getResources().getColor(R.color.blue_05);
            String str = mContext.getString(R.string.first_tag);
            SpannableString clickableSpan = new SpannableString(str);
            // Each link range runs from the opening marker to the closing marker plus 2, so both
            // closing characters are covered. The ranges depend on the first_tag string resource
            // containing these exact markers.
            clickableSpan.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("uri_key", UrlBuilder.privacyUrl());
                    intent.putExtra("name", getString(R.string.title_webview_privacy_policy));
                    intent.putExtra("shareflag", false);
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // The ClickableSpan turns off the underline, and the ForegroundColorSpan on
                    // the same range supplies the visible blue.
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.transparent));
                    ds.setUnderlineText(false);
                }

            }, str.indexOf("《隐私"), str.indexOf("策》") + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置可点击文本的范围
            clickableSpan.setSpan(new ForegroundColorSpan(colors), str.indexOf("《隐私"), str.indexOf("策》") + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            clickableSpan.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("uri_key", UrlBuilder.contractUrl());
                    intent.putExtra("name", getString(R.string.title_webview_user_agreement));
                    intent.putExtra("shareflag", false);
                    startActivity(intent);

                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.transparent));
                    ds.setUnderlineText(false);
                }

            }, str.indexOf("《用户"), str.indexOf("议》") + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置可点击文本的范围
            clickableSpan.setSpan(new ForegroundColorSpan(colors), str.indexOf("《用户"), str.indexOf("议》") + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            clickableSpan.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("uri_key", UrlBuilder.descriptionUrl());
                    intent.putExtra("name", getString(R.string.title_webview_privacy_appinfo));
                    intent.putExtra("shareflag", false);
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.transparent));
                    ds.setUnderlineText(false);
                }

            }, str.indexOf("《应用权限"), str.indexOf("明》") + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置可点击文本的范围
            clickableSpan.setSpan(new ForegroundColorSpan(colors), str.indexOf("《应用权限"), str.indexOf("明》") + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            // Agree and disagree callbacks; the -1 arguments are passed through to DialogHelper as
            // given.
            DialogHelper.showConfirmDialog(mContext, AppInfoUtil.getAppName(mContext), clickableSpan, "同意", "不同意", -1, -1, new VoidCallback() {
                @Override
                public void onCallBack() {
                    // Consent triggers the SDK startup that is otherwise withheld: verification,
                    // crash handler, push, and chat.
                    BaseApplication.getInstance().getSysInfoStore(BaseApplication.getInstance().getApplicationContext()).putInt3("deviceType", 1);
                    runInitJVerification(LoginAccountActivity.this);//极光认证
                    CrashHandler.getInstance(BaseApplication.getInstance());
                    //极光推送初始化
                    JCollectionAuth.setAuth(mContext, true);
                    JCollectionAuth.enableAutoWakeup(mContext, false);
                    JPushInterface.init(mContext);//初始化推送
                    BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(mContext);
                    builder.statusBarDrawable = R.mipmap.jpush_notification_icon; //指定通知栏小图标
                    JPushInterface.setDefaultPushNotificationBuilder(builder);
                    //初始化聊天
                    ChatManager.getInstance().init(mContext);
                    String regId = com.xiaomi.mipush.sdk.a_2.C(LoginAccountActivity.this.getApplicationContext());
                    String getregId = new PrefsStore(BaseApplication.getInstance(), "APP_SYS_INFO").getHwToken();//华为 推送pushtoken

                    Logger.log(regId + "--" + getregId);
                    //小米或华为 token 不为空时关闭极光推送
                    if (!TextTimeUtils.isBlank(regId) || !TextTimeUtils.isBlank(getregId)) {
                        JPushInterface.stopPush(mContext);
                    }
                    // Removes the earlier disagree marker and, further down, clears the
                    // first-guide flag and resets tpl_id, so the dialog is not shown again.
                    SharedPreferences sp = mContext.getSharedPreferences("OneCity", Context.MODE_PRIVATE);
                    sp.edit().remove("disagree_tpl_id").apply();

                    PrefsStore sis = new PrefsStore(mContext, "APP_FIRST_GUIDE_INFO_20220811");
                    sis.putBoolean3("key", false);
                    mPlateformPreference.put("tpl_id", 0);

                    // The grant is submitted after the SDKs are set up. Session refresh runs only
                    // when AppConfig.enabled is false.
                    submitPolicyGrant(true);//提交隐私协议授权结果
                    if (!AppConfig.enabled) {
                        AppActions.refreshSession(mContext);
                    }
                    // agreeFlag 1 is stored in its own "agree" preferences file, separate from the
                    // first-guide store.
                    getSharedPreferences("agree", Context.MODE_PRIVATE).edit().putInt("agreeFlag", 1).apply();
                    Log.i("refreshalldata", "refreshalldata: ");
                    // Relaunches SplashActivity with type 1, cleared to the top, so startup runs
                    // again with consent given.
                    Intent intent = new Intent(LoginAccountActivity.this, SplashActivity.class);
                    intent.putExtra("type", 1);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);

                }
            }, new VoidCallback() {
                @Override
                public void onCallBack() {
                    // Declining closes the login screen without starting any SDK.
                    finish();
                }
            });
        }
    }

    /**
     * 初始化授权登录页面顶部标题
     */
    private void initTitleBar() {
        // The status-bar placeholder is sized to the real status bar height only for immersive
        // skins; otherwise it is hidden.
        super.initStatusBar();
        if (SkinTheme.getInstance().isImmersive()) {
            binding.loginStatus.setVisibility(View.VISIBLE);
            binding.loginStatus.getLayoutParams().height = NavigationBarUtils.getStatusBarHeight(mContext);
        } else {
            binding.loginStatus.setVisibility(View.GONE);
        }

        ViewStyles.styleTitleBar(binding.loginMain, binding.loginLine);
        ViewStyles.styleTitleBar(binding.registerMain, binding.registerLine);

        ViewStyles.styleTitleView(binding.rightLoginTxt);
        ViewStyles.styleTitleView(binding.rightRegisterTxt);
        ViewStyles.styleTitleView(binding.loginTitle);
        ViewStyles.styleTitleView(binding.registerTitle);
        binding.loginIcon.setImageDrawable(SkinTheme.getInstance().getBackIcon());
        binding.registerIcon.setImageDrawable(SkinTheme.getInstance().getBackIcon());

        /*注册界面*/
        int dw = NavigationBarUtils.dp2px(mContext, 10);
        // 10 dp, converted to pixels, is passed in two of the four spacing slots for the submit
        // button.
        ViewStyles.styleSubmitButton(binding.cslRegister.submitYesBt, 0, dw, 0, dw);

        ViewStyles.styleAgreement(binding.cslRegister.checkIv, binding.cslRegister.serveInfoTv);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.login_password_show2_iv) {
            // The visible state is the bare VISIBLE_PASSWORD variation, so this equality matches
            // only after a show click. The hidden state is written as text class plus password
            // variation, so the two states alternate.
            if (binding.cslRegister.regitsInputAgainPass.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {//隐藏密码
                binding.cslRegister.regitsInputAgainPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                binding.cslRegister.loginPasswordShow2Iv.setImageDrawable(getDrawable(R.mipmap.password_hide_icon));
            } else {//显示密码
                binding.cslRegister.regitsInputAgainPass.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                binding.cslRegister.loginPasswordShow2Iv.setImageDrawable(getDrawable(R.mipmap.password_show_icon));
            }
            // Changing the input type moves the cursor, so it is put back at the end of the text.
            binding.cslRegister.regitsInputAgainPass.setSelection(binding.cslRegister.regitsInputAgainPass.getText().length());
        } else if (id == R.id.login_password_show_iv) {
            if (binding.cslRegister.regitsInputPass.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {//隐藏密码
                binding.cslRegister.regitsInputPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                binding.cslRegister.loginPasswordShowIv.setImageDrawable(getDrawable(R.mipmap.password_hide_icon));
            } else {//显示密码
                binding.cslRegister.regitsInputPass.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                binding.cslRegister.loginPasswordShowIv.setImageDrawable(getDrawable(R.mipmap.password_show_icon));
            }
            binding.cslRegister.regitsInputPass.setSelection(binding.cslRegister.regitsInputPass.getText().length());
        } else if (id == R.id.base_titlebar_left_icon_login) {
            onBackPressed();
        } else if (id == R.id.base_titlebar_left_icon_register) {
            onBackPressed();
        } else if (id == R.id.base_titlebar_right_main_login) {
        } else if (id == R.id.base_titlebar_right_main_register) {
            registerFlipOut.start();
        } else if (id==R.id.submit_yes_bt){
            // All five inputs are trimmed and stored in fields; phone and password are reused when
            // the registration response arrives.
            phone = binding.cslRegister.registerInputNumber.getText().toString().trim();
            validateCode = binding.cslRegister.regitsInputYz.getText().toString().trim();
            password = binding.cslRegister.regitsInputPass.getText().toString().trim();
            confirmPassword = binding.cslRegister.regitsInputAgainPass.getText().toString().trim();
            parentUid = binding.cslRegister.regitsRcode.getText().toString().trim();

            // Checks run in order and stop at the first failure: phone empty, phone invalid, code
            // empty, code under 6, password under 6, confirmation empty, mismatch, agreement
            // unchecked.
            if (TextTimeUtils.isEmpty(phone)) {
                AppToast.show(mContext, CommonToasts.phoneEmptyMessage());
            } else if (! PhoneUtils.isValidPhone(phone)) {
                AppToast.show(mContext, CommonToasts.phoneInvalidMessage());
            } else if (binding.cslRegister.registerCodeLy.getVisibility() == View.VISIBLE && TextTimeUtils.isEmpty(validateCode)) {
                AppToast.show(mContext, CommonToasts.codeEmptyMessage());
            }else if(binding.cslRegister.registerCodeLy.getVisibility() == View.VISIBLE && validateCode.length() < 6){
                AppToast.show(mContext, CommonToasts.codeTooShortMessage());
            }else if (password.length() < 6) {
                AppToast.show(mContext, CommonToasts.passwordTooShortMessage());
            } else if (TextTimeUtils.isEmpty(confirmPassword)) {
                AppToast.show(mContext, CommonToasts.confirmPasswordEmptyMessage());
            } else if (! password.equals(confirmPassword)) {
                AppToast.show(mContext, CommonToasts.passwordMismatchMessage());
            } else if (! binding.cslRegister.checkIv.isChecked()) {
                // 用户协议是否选中
                AppToast.show(mContext, CommonToasts.agreementUncheckedMessage());
            } else {
                // Only the request is sent here; success and failure are handled in
                // dispatchNetResponse.
                registerAccount(phone, password, validateCode, parentUid);
            }
        } else if (id==R.id.serve_info_tv){
            //用户服务声明
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("uri_key", UrlBuilder.contractUrl());
            intent.putExtra("name", getString(R.string.title_webview_server_info));
            intent.putExtra("shareflag", false);
            startActivity(intent);
        } else if (id==R.id.btn_verification_code) {
            //发送短信验证码
            int cd = AppConfig.buildCode;
            // Build codes 337 and 343 send the SMS directly. Other builds only reveal the
            // SMS/voice choice row, and the request is sent by one of the two buttons below.
            if (cd == 337 || cd == 343) {
                phone = binding.cslRegister.registerInputNumber.getText().toString().trim();
                if (phone.isEmpty()) {
                    AppToast.show(mContext, CommonToasts.phoneEmptyMessage());
                } else {
                    sendValidateCode(phone);
                }
            } else {
                // This row is hidden again when a code-send response succeeds.
                binding.cslRegister.btnVerificationCodeLy.setVisibility(View.VISIBLE);
            }
        } else if (id==R.id.btn_verification_code_mms) {
            //发送短信验证码
            phone = binding.cslRegister.registerInputNumber.getText().toString().trim();
            if (phone.isEmpty()) {
                AppToast.show(mContext, CommonToasts.phoneEmptyMessage());
            } else {
                sendValidateCode(phone);
            }
        } else if (id==R.id.btn_verification_code_voice) {
            //发送语音验证码
            phone = binding.cslRegister.registerInputNumber.getText().toString().trim();
            if (phone.isEmpty()) {
                AppToast.show(mContext, CommonToasts.phoneEmptyMessage());
            } else {
                sendVoiceValidateCode(phone);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is cancelled so no more ticks reach the binding after destruction.
        if (sendCodeTimer!=null){
            sendCodeTimer.cancel();
        }
        try{
            // Skipped when the login method is 2. A missing login bean or a current activity that
            // is not a BaseActivity raises an exception, which the empty catch swallows so
            // destruction completes.
            if(mAppcation.getLoginBean().login_method!=2){
                ((BaseActivity) ActivityStack.getInstance().getCurrentActivity()).showIndexMessageWindow();
            }
        }catch (Exception e){

        }
        // Clears the shared callback so a later requireLogin never calls a caller from this
        // screen.
        loginCallback=null;
    }

    /**
     * Static pass-throughs that let anonymous classes and other code call these instance methods
     * with an explicit activity.
     */
    public static void runInitJVerification(LoginAccountActivity activity) {
        activity.initJVerification();
    }

    public static void runSubmitPolicyGrant(LoginAccountActivity activity, boolean result) {
        activity.submitPolicyGrant(result);
    }

    @Override
    public void setRootView() {
        binding = LoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The flag is read here because initFlipAnimators checks it to decide whether to flip to
        // registration right away; 0 when the extra is absent.
        flag = getIntent().getIntExtra("flag", 0);
    }

    /**
     * Used by the anonymous listeners above to reach the binding of the given activity.
     */
    public static LoginBinding getBinding(LoginAccountActivity activity) {
        return activity.binding;
    }

    public static void runSaveLoginState(LoginAccountActivity activity, LoginBean loginbean, String username, String userpass) {
        activity.saveLoginState(loginbean, username, userpass);
    }

    public static void runFinishWithResult(LoginAccountActivity activity, LoginBean bean) {
        activity.finishWithResult(bean);
    }
}
