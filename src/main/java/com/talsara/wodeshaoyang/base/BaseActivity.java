/*
 * Base for screens that extend it. onCreate wires the preference stores, swipe-back, the grayscale
 * theme and the stored region app id. onResume and onPause register and unregister the local
 * broadcast receiver and the push hooks, so the unread count is refreshed only while the screen is
 * in front. setContentView wraps each layout in a shared container and keeps it as contentView,
 * which the status-bar and full-screen methods shift by the status-bar height. Requests go through
 * the sendRemoteProto and sendRemoteProtoUni overload chains, whose helpers post results to
 * mDataCallBackHandler; it forwards them to the two dispatch hooks unless the activity is
 * destroyed.
 */
package com.talsara.wodeshaoyang.base;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.jpush.android.api.JPushInterface;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.SplashActivity;
import com.talsara.wodeshaoyang.activity.MainActivity;
import com.talsara.wodeshaoyang.core.http.HttpConfig;
import com.talsara.wodeshaoyang.core.manager.OActivity;
import com.talsara.wodeshaoyang.core.ui.ActivityStack;
import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.changecity.CityAreaEntity;
import com.talsara.wodeshaoyang.data.database.TaskInfoDB;
import com.talsara.wodeshaoyang.data.helper.HttpHelper;
import com.talsara.wodeshaoyang.data.helper.NetStatus;
import com.talsara.wodeshaoyang.data.helper.UniHttpHelper;
import com.talsara.wodeshaoyang.view.swipeback.SwipeBackLayout;

import swipeback.ActivityUtil;
import app.chat3.ChatManager;
import app.callback.ConfirmCancelCallback;
import app.callback.VoidCallback;
import app.config.AppConfig;
import app.config.ServerIds;
import app.dialog.CouponPackageDialog2;
import app.dialog.MessageDialog;
import app.dialog.ProgressDialogManager;
import app.dialog.WinningDialog;
import app.util.AppHelper;
import app.util.DialogHelper;
import app.util.LeakWatcher;
import app.util.SkinTheme;
import app.util.StringFormatter;
import app.util.TaskScheduler;
import app.util.TextHelper;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.PrefsStore;
import app.util2.TextTimeUtils;
import systembar.ActionBarHelper;
import broadcast.LocalBroadcastHub;

import java.util.List;
import java.util.Map;

/**
 * Subclasses override dispatchNetResponse, dispatchNetResponseWithReqParam and
 * onMessageNumberLisener to receive network results and unread counts; the defaults do nothing.
 */
public abstract class BaseActivity
extends OActivity {
    private ConfirmCancelCallback mCameraPermissCallback;
    protected BaseApplication mAppcation;
    /**
     * Set to true only by initStatusBar, and only when the theme uses a translucent status bar; it
     * is never reset here.
     */
    public boolean isStartBar = false;
    private ConfirmCancelCallback mLBSPermissCallback;
    private SwipeBackHelper mHelper;
    protected ProgressDialogManager mLoadingDialog;
    /**
     * Set at the start of onDestroy and read by mDataCallBackHandler, so responses that arrive
     * after destruction are dropped instead of reaching a dead screen.
     */
    private boolean mIsDestoryed;
    protected final Handler mMainLoopHandler = new Handler(Looper.getMainLooper());
    public PrefsStore mSysPreference;
    public PrefsStore mUserPreference;
    public PrefsStore mPlateformPreference;
    private IntentFilter intentFilter;
    private WinningDialog winningDialog;
    /**
     * The subclass layout as passed to setContentView, not the wrapping container. It stays null
     * until a layout is set, which is why the status-bar methods check it first.
     */
    private View contentView;
    private ConfirmCancelCallback mSDCardPermissCallback;
    public PrefsStore mSplashPreference;
    private Dialog loginExitDialog = null;
    /**
     * Message codes for mHandler; both lead to the same unread-count refresh.
     */
    private static final int HANDLER_MSG_WHAT_ONLINE = 3;
    private static final int HANDLER_MSG_WHAT_OFFLINE = 4;
    private LinearLayout containerView;
    /**
     * Read in onCreate from a dedicated preference whose "key" entry defaults to true; while it is
     * true, the push SDK pause and resume calls are skipped.
     */
    private boolean isFist;
    /**
     * Its pending messages are cleared in onDestroy so no refresh runs on a destroyed screen.
     */
    private Handler mHandler = new Handler(){

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_MSG_WHAT_ONLINE: {
                    BaseActivity.this.updateMessageNumber();
                    break;
                }
                // No break is needed because this is the last case.
                case HANDLER_MSG_WHAT_OFFLINE: {
                    BaseActivity.this.updateMessageNumber();
                }
            }
        }
    };
    /**
     * Registered in onResume and unregistered in onPause. It only receives the actions listed in
     * createMsgIntentFilter, so the connectivity branch is reached only if another registration
     * delivers that action.
     */
    private final BroadcastReceiver msgReceiver = new BroadcastReceiver(){

        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
                // Connectivity changes need no handling here.
            } else if ("com.talsara.wodeshaoyang.MSG_ACTION_JPUSH".equals(action)) {
                BaseActivity.this.updateMessageNumber();
            }else if("com.talsara.wodeshaoyang.MSG_ACTION_EASE_MSG".equals(action)){
                BaseActivity.this.updateMessageNumber();
            }
        }

    };

    @TargetApi(value=21)
    public void FullScreen() {
        if (SkinTheme.getInstance().isTranslucentStatusBar() && this.contentView != null) {
            LinearLayout.LayoutParams layout = (LinearLayout.LayoutParams) this.contentView.getLayoutParams();
            layout.topMargin = 0;
        }
    }

    /**
     * Clears the cached errand draft and recharge list, then marks pending upload tasks as failed.
     * The upload update uses the application context, so it stays valid while ActivityStack closes
     * the activities. Chat logout happens only when a login bean exists and its send field is 0.
     */
    public void appExit() {
        mAppcation.setRunErrandsSendTemp(null);
        mAppcation.saveRechargeList(null);
        TaskInfoDB.getInstance(mContext.getApplicationContext()).updateUploadStatusToFailure();
        ActivityStack.getInstance().exitApp(mActivity);
        if(mAppcation.getLoginBean()!=null && mAppcation.getLoginBean().send == 0){
            ChatManager.getInstance().logout(null);
        }
    }

    /**
     * Dismisses the dialog and drops the reference only while it is showing. showProgressDialog
     * calls this first, so at most one loading dialog is tracked.
     */
    public void cancelProgressDialog() {
        if (this.mLoadingDialog != null && this.mLoadingDialog.isShowing()) {
            this.mLoadingDialog.dismissLoading();
            this.mLoadingDialog = null;
        }
    }

    /**
     * Sets or clears the 8192 bit of the decor view's UI visibility and keeps all other bits.
     * -8193 is ~8192 in two's complement, so with isBlack false, 9216 (8192 + 1024) becomes 1024.
     */
    public void changStatusIconCollor(boolean isBlack) {
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            View decorView = this.getWindow().getDecorView();
            if (decorView != null) {
                int vis = decorView.getSystemUiVisibility();
                if (isBlack) {
                    vis |= 8192;
                } else {
                    vis &= -8193;
                }
                decorView.setSystemUiVisibility(vis);
            }
        }
    }

    public boolean enableNetwork() {
        return AppHelper.isNetworkAvailable(mContext.getApplicationContext());
    }

    /**
     * Falls back to the swipe-back helper when the activity's own lookup returns null, so views
     * held by the helper can still be found by id.
     */
    @Override
    public View findViewById(int id) {
        View v = super.findViewById(id);
        return v == null && this.mHelper != null ? this.mHelper.findViewById(id) : v;
    }

    /**
     * Uses anim_none for both enter and exit, so closing a screen shows no transition.
     */
    @Override
    public void finish() {
        super.finish();
        this.overridePendingTransition(R.anim.anim_none, R.anim.anim_none);
    }

    /**
     * mHelper is created in onCreate; calling this or setSwipeBackEnable before then fails on a
     * null helper.
     */
    public SwipeBackLayout getSwipeBackLayout() {
        return this.mHelper.getSwipeBackLayout();
    }

    /**
     * Needs mAppcation, which onCreate assigns just before calling this. mContext is not set yet
     * at that point, so the stores are requested with this.
     */
    public void initSharePreference() {
        mSysPreference = mAppcation.getSysInfoStore(this);
        mUserPreference = mAppcation.getUserInfoStore(this);
        mPlateformPreference = mAppcation.getPlatformStore(this);
        mSplashPreference = mAppcation.getSplashStore(this);
    }

    @TargetApi(value=21)
    public void initStatusBar() {
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            this.isStartBar = true;
            this.getWindow().getDecorView().setSystemUiVisibility(9216);
            this.getWindow().setStatusBarColor(this.getResources().getColor(R.color.transparent));
            this.changStatusIconCollor(true);
            if (SkinTheme.getInstance().isTranslucentStatusBar() && this.contentView != null) {
                this.contentView.setFitsSystemWindows(true);
                LinearLayout.LayoutParams layout = (LinearLayout.LayoutParams) this.contentView.getLayoutParams();
                layout.topMargin = - NavigationBarUtils.getStatusBarHeight(mContext);
            }
        }
    }

    /**
     * Turns on the translucent window flag through setTranslucentStatus and then tints the system
     * bar with layout_bg.
     */
    public void initSysActionBar() {
        this.setTranslucentStatus(true);
        ActionBarHelper actionBar = new ActionBarHelper(this);
        actionBar.setTintEnabled(true);
        actionBar.setTintColorRes(R.color.layout_bg);
    }

    public boolean isDestoryed() {
        return this.mIsDestoryed;
    }

    /**
     * Like enableNetwork, but goes through AppHelper.checkNetworkOrToast.
     */
    public boolean isNetwork() {
        return AppHelper.checkNetworkOrToast(mContext.getApplicationContext());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.logError("###############################onCreate：" + this.getLocalClassName() + "###############################");
        this.requestWindowFeature(1);
        if (AppConfig.debugFlag) {
            LeakWatcher.getInstance(this).onActivityCreated(this);
        }
        this.mAppcation = (BaseApplication) this.getApplicationContext();
        if(!BaseApplication.historyList.contains(this)){
            BaseApplication.historyList.add(this);
        }
        this.initSharePreference();
        super.onCreate(savedInstanceState);
        mContext = this;
        mActivity = this;
        this.intentFilter = this.createMsgIntentFilter();
        this.mHelper = new SwipeBackHelper(this);
        this.mHelper.initSwipeBack();
        // The flag is true until that preference is written elsewhere; a missing key counts as
        // true.
        PrefsStore store = new PrefsStore(mContext,"APP_FIRST_GUIDE_INFO_20220811");
        isFist = store.getBoolean("key",true);
        // Does nothing while the application has no home result, for example before the home data
        // has loaded.
        applyAboutGrayscale();
        // The stored area's appid string becomes both the global build code (parsed as an int) and
        // ServerIds.appIdA. This is static state, so it affects every screen created after this
        // one.
        if(AppConfig.enabled){
            CityAreaEntity entity = (CityAreaEntity) mPlateformPreference.readObject("APP_PLATEFORM_AREA_APPINFO_KEY");
            if(entity!=null){
                AppConfig.buildCode = Integer.parseInt(entity.getAppid());
                ServerIds.appIdA = entity.getAppid();
            }
        }

    }

    @Override
    public void onDestroy() {
        Logger.logError("###############################onDestroy：" + this.getLocalClassName() + "###############################");
        // Set before anything else so that network results already queued are ignored.
        this.mIsDestoryed = true;
        this.mHandler.removeCallbacksAndMessages(null);
        // This goes through the overridden setContentView, so the empty layout is wrapped in the
        // container like any other.
        this.setContentView(R.layout.empty_view);
        if (AppConfig.debugFlag) {
            LeakWatcher.getInstance(this).onActivityDestroyed(this);
        }
        if(BaseApplication.historyList.contains(this)){
            BaseApplication.historyList.remove(this);
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if(!isFist)
        JPushInterface.onPause(this);
        LocalBroadcastHub.getInstance(this).unregisterReceiver(this.msgReceiver);
        TaskScheduler.getInstance().addTask(this);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        this.mHelper.detachSwipeBack();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(!isFist)
        JPushInterface.onResume(this);
        this.updateMessageNumber();
        LocalBroadcastHub.getInstance(this).registerReceiver(this.msgReceiver, this.intentFilter);
        TaskScheduler.getInstance().dismissLast();
        if (AppConfig.debugFlag) {
            LeakWatcher.getInstance(this).onActivityResumed(this);
        }
        if (!(this instanceof SplashActivity)) {
            AppConfig.retryCount = 0;
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (this.isLevelRelease(level)) {
            Logger.logDebug("onTrimMemory");
        }
    }

    /**
     * Re-applies the negative top margin from initStatusBar after FullScreen has cleared it.
     */
    @TargetApi(value=21)
    public void quitFullScreen() {
        if (SkinTheme.getInstance().isTranslucentStatusBar() && this.contentView != null) {
            LinearLayout.LayoutParams layout = (LinearLayout.LayoutParams) this.contentView.getLayoutParams();
            layout.topMargin = -NavigationBarUtils.getStatusBarHeight(mContext);
        }
    }

    public void requestPhonePerssion(String phone) {
        this.dialPhone(phone);
    }

    public void scrollToFinishActivity() {
        ActivityUtil.scrollToFinish(this);
    }

    /**
     * The short overloads fill in defaults and end at the two six-argument methods below: no
     * cache, no result class, and false for the last flag.
     */
    public void sendRemoteProto(int protoId, Map<String, Object> params) {
        this.sendRemoteProto(protoId, params, null);
    }

    public void sendRemoteProtoByNoCache(int protoId, Map<String, Object> params) {
        this.sendRemoteProto(protoId, false, params, null, false);
    }

    public void sendRemoteProtoByNoCacheUni(int protoId, Map<String, Object> params) {
        this.sendRemoteProtoUni(protoId, false, params, null, false);
    }

    public void sendRemoteProtoUni(int protoId, Map<String, Object> params) {
        this.sendRemoteProtoUni(protoId, params, null);
    }

    /**
     * Each call inflates a fresh base_all_container_layout, whose root must be a LinearLayout, and
     * puts the view at index 0 filling the container. The window receives the container, not the
     * view.
     */
    @Override
    public void setContentView(View view) {
        ViewGroup mainV = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.base_all_container_layout, null);
        this.contentView = view;
        mainV.addView(view, 0, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        super.setContentView(mainV);
    }

    @Override
    public void setContentView(int layoutResID) {
        this.contentView = LayoutInflater.from(this).inflate(layoutResID, null);
        this.setContentView(this.contentView);
    }

    public void setSwipeBackEnable(boolean enable) {
        this.getSwipeBackLayout().setEnableGesture(enable);
    }

    /**
     * Bypasses the wrapping container and leaves contentView unchanged, so the status-bar and
     * full-screen margins do not act on this view.
     */
    public void setTitleBarContainerView(View view) {
        super.setContentView(view);
    }

    /**
     * A missing or empty list does nothing. After showing, the stored list is removed, so the
     * coupon dialog appears once per saved list.
     */
    public void showCouponMessageWindow() {
        List couponList = (List) this.mUserPreference.readObject("APP_COUPON_MESSAGE_KEY");
        if (couponList != null && !couponList.isEmpty()) {
            new CouponPackageDialog2(this.mContext, couponList).show();
            this.mUserPreference.removeObject("APP_COUPON_MESSAGE_KEY");
        }
    }

    /**
     * Shows the first-order dialog only for a logged-in user who has not used the first-order
     * offer, when the home data gives a first-order value above 0 and AppHelper allows it. The
     * coupon window is then chained to that dialog's close. In every other case the coupon window
     * is shown at once.
     */
    public void showIndexMessageWindow() {
        LoginBean user = (LoginBean) this.mUserPreference.readObject("APP_USER_KEY");
        if (user != null && !TextTimeUtils.isEmptyOrNull(user.id) 
                && this.mAppcation.getHomeResult() != null
                && this.mAppcation.getHomeResult().getAbout() !=null
            && Double.valueOf(mAppcation.getHomeResult().getAbout().getOrderFirst()) > 0
            && user.order_first_used == 0) {
            if (AppHelper.shouldShowIndexMessage(this.mSplashPreference, user)) {
                MessageDialog dialog = new MessageDialog(this.mContext, this.mAppcation.getHomeResult().getAbout().getOrderFirst(), 1);
                dialog.show();
                dialog.setListener(new MessageDialog.OnMessageCloseListener(){

                    @Override
                    public void onClose() {
                        BaseActivity.this.showCouponMessageWindow();
                    }
                });
                // Saved after showing so that AppHelper.shouldShowIndexMessage can use the stored
                // key on later calls.
                AppHelper.saveIndexMessageKey(this.mSplashPreference, user);
            } else {
                this.showCouponMessageWindow();
            }
        } else {
            this.showCouponMessageWindow();
        }
    }

    /**
     * Any dialog still showing is dismissed first, so only one reminder is open at a time. The
     * dialog cannot be cancelled, so the user must pick one of the two callbacks.
     */
    public void showLoginExitDialog(String state) {
        if (this.loginExitDialog != null && this.loginExitDialog.isShowing()) {
            this.loginExitDialog.dismiss();
        }
        this.loginExitDialog = DialogHelper.Dialogs.showLogoutReminder(this.mContext, state, new VoidCallback(){

            @Override
            public void onCallBack() {
                BaseActivity.this.loginExitDialog.dismiss();
                // Both callbacks send the user to MainActivity with CLEAR_TOP and go_home 1010;
                // only this one also adds go_home_login true.
                final Intent intent = new Intent(BaseActivity.this.mContext, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("go_home", 1010);
                intent.putExtra("go_home_login", true);
                BaseActivity.this.startActivity(intent);
            }
        }, new VoidCallback(){

            @Override
            public void onCallBack() {
                BaseActivity.this.loginExitDialog.dismiss();
                final Intent intent = new Intent(BaseActivity.this.mContext, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("go_home", 1010);
                BaseActivity.this.startActivity(intent);
            }
        });
        this.loginExitDialog.setCancelable(false);
        this.loginExitDialog.setCanceledOnTouchOutside(false);
    }

    public void showProgressDialog(String progressMessage) {
        // A null or empty message falls back to the default loading text.
        String message = TextHelper.isNullOrEmpty(progressMessage) ? this.mActivity.getResources().getString(R.string.loading_dialog_default_tips) : progressMessage;
        this.cancelProgressDialog();
        this.mLoadingDialog = DialogHelper.Indicators.showLoading(this.mContext, message, null);
    }

    /** The loading dialog with the default text. */
    public void showProgressDialog() {
        showProgressDialog(null);
    }

    public void showWinningDialog() {
        // A new dialog is created only when none is currently showing, so repeated calls do not
        // stack dialogs.
        if (this.winningDialog == null || !this.winningDialog.isShowing()) {
            this.winningDialog = new WinningDialog(this);
            this.winningDialog.show();
        }
    }

    public void softHideDimmiss() {
        // With no focused view, getCurrentFocus() returns null; the exception that follows is
        // caught and logged.
        try {
            if (((InputMethodManager) this.getSystemService("input_method")) != null) {
                ((InputMethodManager) this.getSystemService("input_method")).hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 2);
            }
        } catch (Exception e) {
            Log.e("InputMethodManager", "softHideDimmiss is error!");
        }
    }

    public void softHideDimmiss(EditText edittext) {
        try {
            // Skips the call when the EditText is not attached to a window, which is when its
            // window token is null.
            if (((InputMethodManager) this.getSystemService("input_method")) != null && edittext.getWindowToken() != null) {
                ((InputMethodManager) this.getSystemService("input_method")).hideSoftInputFromWindow(edittext.getWindowToken(), 2);
            }
        } catch (Exception e) {
            Log.e("InputMethodManager", "softHideDimmiss is error!");
        }
    }

    public void softShowDimmiss(EditText edittext) {
        InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService("input_method");
        inputMethodManager.showSoftInput(edittext, 1);
        inputMethodManager.toggleSoftInput(2, 1);
    }

    /**
     * Built once in onCreate and reused on each resume. It covers the response, push and
     * chat-message actions.
     */
    public final IntentFilter createMsgIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.talsara.wodeshaoyang.MSG_ACTION_RESP");
        filter.addAction("com.talsara.wodeshaoyang.MSG_ACTION_JPUSH");
        filter.addAction("com.talsara.wodeshaoyang.MSG_ACTION_EASE_MSG");
        return filter;
    }

    /**
     * ACTION_DIAL opens the dialer with the formatted number filled in; it does not place the call
     * itself.
     */
    private void dialPhone(String telNum) {
        String dialStr = StringFormatter.getPhoneCallText(mContext, telNum);
        Intent intent = new Intent("android.intent.action.DIAL", Uri.parse(dialStr));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.startActivity(intent);
    }

    public final int getMessageCount() {
        return ChatManager.getInstance().getLoginUnread();
    }

    /**
     * Passes cls through with caching off and the last flag false.
     */
    public void sendRemoteProto(int protoId, Map<String, Object> params, Class<? extends BaseBean> cls) {
        this.sendRemoteProto(protoId, false, params, cls, false);
    }

    public void sendRemoteProtoUni(int protoId, Map<String, Object> params, Class<? extends BaseBean> cls) {
        this.sendRemoteProtoUni(protoId, false, params, cls, false);
    }

    public void sendRemoteProto(int protoId, boolean isCache, Map<String, Object> params) {
        this.sendRemoteProto(HttpConfig.RequestMode.SOAP, protoId, isCache, params, null, false);
    }

    public void sendRemoteProtoUni(int protoId, boolean isCache, Map<String, Object> params) {
        this.sendRemoteProtoUni(HttpConfig.RequestMode.SOAP_UNI, protoId, isCache, params, null, false);
    }

    /**
     * The hasSame argument becomes the useSafe parameter of the final overload.
     */
    public void sendRemoteProto(int protoId, boolean isCache, Map<String, Object> params, Class<? extends BaseBean> cls, boolean hasSame) {
        this.sendRemoteProto(HttpConfig.RequestMode.SOAP, protoId, isCache, params, cls, hasSame);
    }

    public void sendRemoteProtoUni(int protoId, boolean isCache, Map<String, Object> params, Class<? extends BaseBean> cls, boolean hasSame) {
        this.sendRemoteProtoUni(HttpConfig.RequestMode.SOAP_UNI, protoId, isCache, params, cls, hasSame);
    }

    public void sendRemoteProto(HttpConfig.RequestMode reqMode, int protoId, boolean isCache, Map<String, Object> params, Class<? extends BaseBean> cls, boolean useSafe) {
        HttpHelper.send(null, mContext, "", reqMode, isCache, params, cls, useSafe, protoId, this.mDataCallBackHandler);
    }

    /**
     * Adds "unigo" = 1 to the caller's own map before sending, so the caller's map is changed and
     * must be mutable.
     */
    public void sendRemoteProtoUni(HttpConfig.RequestMode reqMode, int protoId, boolean isCache, Map<String, Object> params, Class<? extends BaseBean> cls, boolean useSafe) {
        params.put("unigo",1);
        UniHttpHelper.send(null, mContext, "https://server.example/apiserver_uni.php?wsdl", reqMode, isCache, params, cls, useSafe, protoId, this.mDataCallBackHandler);
    }

    /**
     * Codes 1 and 2 are handled the same way and any other code is ignored. Each result goes first
     * to dispatchNetResponse and then to dispatchNetResponseWithReqParam, which also receives the
     * request object.
     */
    private Handler mDataCallBackHandler = new Handler(){

        public void handleMessage(Message msg) {
            NetStatus pack = (NetStatus) msg.obj;
            switch (msg.what) {
                case 1: {
                    if (!BaseActivity.this.mIsDestoryed) {
                        BaseActivity.this.dispatchNetResponse(pack.info, pack.reponseTag, pack.json, pack.object);

                        BaseActivity.this.dispatchNetResponseWithReqParam(pack.info, pack.reponseTag, pack.json, pack.object, pack.reqObject);
                    }
                    break;
                }
                case 2: {
                    if (!BaseActivity.this.mIsDestoryed) {
                        BaseActivity.this.dispatchNetResponse(pack.info, pack.reponseTag, pack.json, pack.object);

                        BaseActivity.this.dispatchNetResponseWithReqParam(pack.info, pack.reponseTag, pack.json, pack.object, pack.reqObject);
                    }
                    break;
                }
            }

        }
    };

    public void dispatchNetResponse(String info, int reponseTag, String json, Object object) {}

    /** The number of unread messages changed; screens that show it override this. */
    public void onMessageNumberLisener(int messageNumber) {}

    public void dispatchNetResponseWithReqParam(String info, int reponseTag, String json, Object object, Object reqObject) {}

    /**
     * The threshold is compared with >=, so 60 and any higher level count.
     */
    public boolean isLevelRelease(int level) {
        return level >= 60;
    }

    /**
     * A saturation of 0 renders the whole window in gray and 1 keeps the normal colors. The filter
     * is applied as the paint of a hardware layer on the decor view, so it covers every child
     * view.
     */
    public final void setGrayscale(int saturation) {
        Paint paint = new Paint();
        ColorMatrix matrix;
        matrix = new ColorMatrix();
        matrix.setSaturation(saturation);
        ColorMatrixColorFilter filter;
        filter = new ColorMatrixColorFilter(matrix);
        paint.setColorFilter(filter);
        this.getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }

    /**
     * Sets or clears the 67108864 bit in the window flags and leaves the other flags unchanged.
     * The change takes effect through setAttributes.
     */
    public final void setTranslucentStatus(boolean on) {
        Window window;
        window = this.getWindow();
        WindowManager.LayoutParams params;
        params = window.getAttributes();
        if (on) {
            params.flags |= 67108864;
        } else {
            params.flags = params.flags &
                    ~67108864;
        }

        window.setAttributes(params);
    }

    /**
     * Adds the chat unread count only when it is positive. For example, 3 login unread and 2 chat
     * unread report 5, while a chat count of 0 or -1 leaves 3.
     */
    public final void updateMessageNumber() {
        int msgCount = this.getMessageCount();
        int chatMsgCount = ChatManager.getInstance().getChatUnreadCount();

        if(chatMsgCount > 0){
            msgCount += chatMsgCount;
        }
        onMessageNumberLisener(msgCount);
    }

    /**
     * tpl_flag 1 turns the window gray and 0 restores full color. Any other value, or missing home
     * data, leaves the current filter as it is.
     */
    public final void applyAboutGrayscale(){
        if (this.mAppcation.getHomeResult() != null && this.mAppcation.getHomeResult().getAbout() != null) {
            if ( this.mAppcation.getHomeResult().getAbout().tpl_flag == 1) {
                this.setGrayscale(0);
            }else if(this.mAppcation.getHomeResult().getAbout().tpl_flag == 0) {
                this.setGrayscale(1);
            }
        }
    }
}
