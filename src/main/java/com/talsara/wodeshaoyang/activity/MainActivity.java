/*
 * Runs the app's main screen: a bottom bar of tabs built from the bottom menus in the
 * application's home result, with each tab swapping its own fragment into R.id.main_content. Each
 * tab's content view carries its AppBottomNewsMenuEntity under the R.id.selected_item tag and its
 * fragment as the plain tag, and every loop over rootBinding.bottomBar.bottomBarGroup reads both
 * back from there. initData loads the menus, builds the bar, handles the launch intent and then
 * registers with the push service chosen for the device. Around that, broadcast receivers keep the
 * network banner, unread badges and conversation list current, a Timer polls an offline count
 * while the activity is resumed, and the home response (tag 3) drives the update, startup and ad
 * dialogs before the bar is rebuilt.
 */
package com.talsara.wodeshaoyang.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.PreLoginListener;
import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.hihonor.push.sdk.HonorPushClient;
import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.push.HmsMessaging;
import com.jason.recordlibrary.utils.FileUtil;
import com.king.wechat.qrcode.WeChatQRCodeDetector;
import com.tencent.imsdk.v2.V2TIMManager;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.vivo.push.util.VivoPushException;
import com.talsara.wodeshaoyang.OpenClickActivity;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.im.IMPushChatActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.core.ui.BaseFragment;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.MessageSettingBean;
import com.talsara.wodeshaoyang.data.PublicMappingEntity;
import com.talsara.wodeshaoyang.data.changecity.CityAreaEntity;
import com.talsara.wodeshaoyang.data.database.ChatPushConversationDB;
import com.talsara.wodeshaoyang.data.database.EMClientNumDB;
import com.talsara.wodeshaoyang.data.entity.UploadItem;
import com.talsara.wodeshaoyang.data.helper.NetStatus;
import com.talsara.wodeshaoyang.data.helper.RemoteRequestHelper;
import com.talsara.wodeshaoyang.data.helper.UserRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.home.AppBottomEntity;
import com.talsara.wodeshaoyang.data.home.AppBottomNewsMenuEntity;
import com.talsara.wodeshaoyang.data.home.AppShortcutEntity;
import com.talsara.wodeshaoyang.data.home.AppVersionEntity;
import com.talsara.wodeshaoyang.data.im.ChatPushConversation;
import com.talsara.wodeshaoyang.data.skin.SkinEntity;
import com.talsara.wodeshaoyang.data.skin.SkinParamsEntity;
import com.talsara.wodeshaoyang.enums.HomeBottomBarType;
import com.talsara.wodeshaoyang.enums.PushType;
import com.talsara.wodeshaoyang.service.UpdateService;
import com.xiaomi.mipush.sdk.MiPushClient;

import app.dialog.AppUpdateDialog;
import app.dialog.AppUpdateDialog2;
import app.dialog.HomeGroupPopupDialog;
import app.dialog.MessageDialog;
import app.dialog.OnIndexSelectListener;

import app.ebusiness2.EbShopCategoryFragment;
import app.ebusiness2.EbShopCategoryFragment2;
import app.ebusiness2.EbussinessHomeFragment;
import app.ebusiness2.EbussinessSubFragment;
import app.ebusiness2.GroupBuyIndexFragment;
import app.ebusiness2.IntegralMallFragment;
import app.ebusiness2.PanicBuyFragment3;
import app.ebusiness2.ProductCategoryFragment;
import app.ebusiness2.ProductListFragment;
import app.ebusiness2.ShoppingCartFragment;
import app.ebusiness2.SpellGroupMainFragment;

import app.chat2.ConversationListFragment;
import app.chat3.ChatManager;

import app.util.AppActions;
import app.util.AppHelper;
import app.util.AppSessionHelper;
import app.util.AppToast;
import app.util.LocationUtils;
import app.util.PermissionUtils;
import app.util.SkinPreferences;
import app.util.SkinTheme;
import app.util.UploadPaths;
import app.util.UrlBuilder;
import util.ZipDownloader;

import app.util2.DeviceUtils;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.NetworkUtils;
import app.util2.PrefsStore;
import app.util2.TextTimeUtils;

import app.strings.Messages;

import app.home.FindCommodityFragment;
import app.home.HomeFragment;
import app.home.HomeMenuFragment;
import app.home.MerchantFragment;
import app.home.MineFragment;
import app.home.PageType;

import app.binding.ReviewMainBinding;

import app.rebate.ui.RebateGoodsFragment;
import app.rebate.ui.RebateHomeFragment;

import config.AppConfig;
import app.config.ServerIds;

import app.router.LinkRouter;

import app.forum.video.ForumUtils;

import app.forum.ui.ForumIndexFragment2;
import app.forum.ui.MyForumPostFragment;

import app.product.detail.MerchantDynamicFragment;

import app.coupon3.CouponCenterFragment;
import app.coupon3.CouponListFragment;
import app.coupon3.CouponMapFragment;

import app.peldalin.detail.PeldaLinHomeFragment;

import app.errands.RunErrandsMainFragment;

import app.yellowpage.YellowPageFragment;

import app.news.detail.NewsTabFragment;

import app.info.menu.InformationFragment;

import app.mine2.BuyFragment;
import app.mine2.MineFragment2;
import app.mine2.MineFragment3;
import app.mine2.MineFragment4;
import app.mine2.MineFragment5;
import app.mine2.MineFragment6;

import app.takeaway2.TakeAwayHomeFragment;
import app.takeaway2.TakeAwayMainFragment;
import app.takeaway2.TakeAwayWebFragment;

import express.fragment.ExpressMainFragment;
import express.fragment.ExpressSendFragment;

import app.image2.ImageLoader;

import phoneindex.PhoneInfoIndexFragment;

import storage.CacheStore;
import storage.FileUtils2;

import lifecycle.ActivityHelper;

import player.VideoPlayerManager;

import org.json.JSONObject;

import java.io.File;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * No tab state is kept in a separate list: the selected tab is checkId, a menu type rather than an
 * index, and the entity and fragment of each tab live in the view tags set by createBottomTabView.
 * onIndexSelected, required by OnIndexSelectListener, has an empty body.
 */
public class MainActivity extends BaseActivity implements OnIndexSelectListener {

    /**
     * Assigned in setRootView; every view lookup in this class goes through it, so nothing here
     * may touch views before setRootView has run.
     */
    public ReviewMainBinding rootBinding;
    /**
     * Raw list taken from the home result's bottom entity by loadMenus; buildBottomBar casts each
     * element to AppBottomNewsMenuEntity.
     */
    public List menus;
    /**
     * Menu type of the highlighted tab, not its position. onCreate restores it from "checkid", and
     * buildBottomBar overwrites it with the first built tab's type each time the bar is rebuilt.
     */
    public int checkId;

    /**
     * Forum tab state carried across recreation: onCreate restores them from "fselindex" and
     * "fselphone" (default -1), the DY_FORUM case in createBottomTabView hands them to the
     * fragment once and then resets both to -1.
     */
    public int selIndex = 0, selPhone = -1;
    /**
     * Image path restored from the "file" key and consumed, then set to null, by the DY_FORUM case
     * like selIndex.
     */
    public String pendingFile;
    /**
     * Passed to AppSessionHelper.saveHomeData when a successful home response (tag 3) arrives;
     * stays null until setCityArea is called.
     */
    public CityAreaEntity cityArea;
    /**
     * Last fragment given to changeFragment. changeFragment compares against it by identity to
     * skip redundant switches, and onActivityResult forwards results to it.
     */
    public BaseFragment currentFragment;
    /**
     * Dismissed in onPause whenever it is non-null.
     */
    public AppUpdateDialog dialog;
    /**
     * The home tab's fragment, found while walking the tabs in refreshAllDataBySwitch or
     * refreshAllData; downloadSkinZip uses it to redraw the title bar after a skin zip is
     * unpacked.
     */
    public HomeFragment homeFragment;
    /**
     * Read from the "switch_go_home" extra in onNewIntent; any value above 0 triggers
     * refreshAllDataBySwitch.
     */
    public int switchGoHome = 0;
    /**
     * Read from the "agree" preferences in onCreate and onNewIntent with 0 as default. When it is
     * 1, the refresh methods switch to the home fragment instead of calling refreshHome on it.
     */
    public int agreeFlag;


    /**
     * Must be set before a home response arrives for that response to be saved with this area.
     */
    public void setCityArea(CityAreaEntity entity) {
        cityArea = entity;
    }


    /**
     * Plain Handler with no message handling of its own; it is the one handed to
     * RemoteRequestHelper.uploadDevicePushSystemInfo on every upload path in this class.
     */
    public Handler handler = new Handler();
    /**
     * Created while the activity's fields are initialized, so it is bound to the main looper;
     * responses requested from the Timer thread in startRefreshTimer are therefore handled on the
     * UI thread here.
     */
    public Handler msgHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every message sent to this handler must carry a NetStatus in msg.obj; the cast has
            // no check.
            NetStatus ns = (NetStatus) msg.obj;

            switch (ns.reponseTag) {

                // The response body nests JSON in a string: ns.json is parsed, its "msg" field is
                // parsed again, and "cnt" is read with 0 as default. For example
                // {"msg":"{\"cnt\":3}"} gives cnt 3, which broadcasts the EASE_MSG_OFF action,
                // clears the ad-shown flag and stops polling; cnt 0 changes nothing.
                case 5379:
                    if ("500".equals(ns.info)) {
                        try {
                            JSONObject json = new JSONObject(ns.json);
                            String ss = json.optString("msg");
                            JSONObject json2 = new JSONObject(ss);
                            int cnt = json2.optInt("cnt", 0);
                            if (cnt > 0) {
                                // msgReceiver handles this local broadcast by updating the chat
                                // login user, the badges and the conversation list.
                                Intent intent = new Intent("com.talsara.wodeshaoyang.MSG_ACTION_EASE_MSG_OFF");
                                LocalBroadcastManager b = LocalBroadcastManager.getInstance(BaseApplication.getInstance());
                                b.sendBroadcast(intent);
                                // Clearing this flag also makes a running timer task stop itself
                                // on its next tick, so polling stays off even if startRefreshTimer
                                // is called again before the flag is set.
                                BaseApplication.getInstance().setAdShown(false);
                                stopRefreshTimer();
                            }
                        } catch (Exception ex) {
                        }
                    }

                    break;
                // The "500" and "502" results both save the EMClientNumDB record; "-1" and any
                // other value do nothing.
                case 5381:
                    if ("500".equals(ns.info)) {
                        EMClientNumDB.getInstance(getApplicationContext()).save();
                    } else if ("502".equals(ns.info)) {
                        EMClientNumDB.getInstance(getApplicationContext()).save();
                    } else if ("-1".equals(ns.info)) {
                    }
                    break;
            }
        }
    };
    /**
     * Callback passed to HeytapPushManager.register in the isOppoDevice branch of registerPush.
     */
    public ICallBackResultService pushCallback = new ICallBackResultService() {

        @Override
        public void onRegister(int code, String arg1) {
            if (code == 0) {
                Logger.logDebug("注册成功registerId:" + arg1);

                // The register id is stored as the op token before the upload is started, so the
                // upload can read the new token from the "APP_SYS_INFO" store.
                new PrefsStore(BaseApplication.getInstance(), "APP_SYS_INFO").setOpToken(arg1);

                RemoteRequestHelper.uploadDevicePushSystemInfo(mContext, MainActivity.this.handler);

            } else {
                Logger.logDebug("注册失败code=" + code + ",msg=" + arg1);
            }
        }

        @Override
        public void onUnRegister(int code) {
            if (code == 0) {
                Logger.logDebug("注销成功code=" + code);
                // A successful unregister clears the stored op token to an empty string; a failed
                // one leaves it.
                new PrefsStore(BaseApplication.getInstance(), "APP_SYS_INFO").setOpToken("");
            } else {
                Logger.logDebug("注销失败code=" + code);
            }
        }

        @Override
        public void onSetPushTime(int code, String arg1) {
            Logger.logDebug("SetPushTimecode=" + code + ",result:" + arg1);
        }

        @Override
        public void onGetPushStatus(final int code, int status) {
            // Only code 0 together with status 0 is logged as normal; every other pair is logged
            // as an error, and no other action is taken.
            if (code == 0 && status == 0) {
                Logger.logDebug("Push状态正常code=" + code + ",status=" + status);
            } else {
                Logger.logDebug("Push状态错误code=" + code + ",status=" + status);
            }

        }

        @Override
        public void onGetNotificationStatus(final int code, int status) {
            if (code == 0 && status == 0) {
                Logger.logDebug("通知状态正常code=" + code + ",status=" + status);

            } else {
                Logger.logDebug("通知状态错误code=" + code + ",status=" + status);
            }

        }

        @Override
        public void onError(int code, String message) {
            Logger.logErrorWithTag("OPPO Push Error with code " + code, message);
        }

    };

    /**
     * Registered in initWidget for ACTION_UPLOAD_IMG and the login change, and unregistered in
     * onDestroy.
     */
    public final BroadcastReceiver uploadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Any upload item status other than 1 or 3 opens AppUpdateDialog2 with the version
            // from the application's home result, so that result must be present when this
            // broadcast arrives.
            if ("com.talsara.wodeshaoyang.UpdateService.ACTION_UPLOAD_IMG".equals(action)) {
                // The extra is cast without a check and read right away, so senders must always
                // include an UploadItem.
                UploadItem uploadItem = (UploadItem) intent.getSerializableExtra("com.talsara.wodeshaoyang.UpdateService.ACTION_UPLOAD_IMG_DATA");
                if (uploadItem.getStatus() != 1 && uploadItem.getStatus() != 3) {
                    AppVersionEntity newVersionEntity = mAppcation.getHomeResult().getmVersion();
                    new AppUpdateDialog2(mContext, MainActivity.this, newVersionEntity).show();
                }
            }
            // Polling follows login state: no login bean stops the timer, a login bean starts it,
            // and startRefreshTimer ignores a start while a timer exists.
            if ("csl.loginchangstate.broadcast".equals(action)) {
                if (BaseApplication.getInstance().getLoginBean() == null) {
                    stopRefreshTimer();
                } else {
                    startRefreshTimer();
                }
            }
        }
    };

    /**
     * Registered for the system connectivity action in registerBroadcast and removed in
     * unRegisterBroadcast. It only ever hides the banner; showing it is left to refreshNetworkBar
     * and the main_network local broadcast.
     */
    public BroadcastReceiver netReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The cached value is cast and unboxed; any exception from that or from the view
            // access is swallowed and leaves the banner as it is.
            try {
                if ((Boolean) CacheStore.get("CACHE_NO_NET_ISCANCEL")) {
                    rootBinding.networkPopup.rootLayout.setVisibility(View.GONE);
                } else if (NetworkUtils.isNetworkConnected(mContext)) {
                    rootBinding.networkPopup.rootLayout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
            }
        }
    };

    /**
     * Handles the local actions registered in registerMessageReceiver; each action listed there
     * has a branch here, and anything else is ignored.
     */
    public BroadcastReceiver msgReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("csl.main.receiver.main_network")) {
                // The "intent.network" extra defaults to false, so a broadcast without it hides
                // the banner.
                if (intent.getBooleanExtra("intent.network", false)) {
                    if (rootBinding.networkPopup.rootLayout != null) {
                        rootBinding.networkPopup.rootLayout.setVisibility(View.VISIBLE);
                    }
                } else if (rootBinding.networkPopup.rootLayout != null) {
                    rootBinding.networkPopup.rootLayout.setVisibility(View.GONE);
                }
            } else if (action.equals("com.talsara.wodeshaoyang.MSG_ACTION_JPUSH")
                    || action.equals("com.talsara.wodeshaoyang.MSG_ACTION_EASE_MSG")) {
                updateMessageBadges();
                refreshImData();
            } else if (action.equals("com.talsara.wodeshaoyang.MSG_ACTION_EASE_MSG_OFF")) {
                // The chat manager's login user is refreshed first so the badge counts read just
                // after it use the current login bean.
                ChatManager.getInstance().updateLoginUser(BaseApplication.getInstance().getLoginBean());
                updateMessageBadges();
                refreshImData();
            } else if (action.equals("com.talsara.wodeshaoyang.MSG_ACTION_REFRESH_IMLIST")) {
                updateMessageBadges();
            } else if (action.equals("com.talsara.wodeshaoyang.MSG_ACTION_REFRESH_HOMEBOTTOM")) {
                // Sent after bottom bar resources change; redraws icons only, without switching
                // fragments.
                refreshBottomBar();
            } else if (action.equals("com.talsara.wodeshaoyang.MSG_ACTION_MIPUSH_REGISTER")) {
                // Every push register action uploads device push info again; the HWPUSH and HOPUSH
                // actions also subscribe the HMS topics.
                RemoteRequestHelper.uploadDevicePushSystemInfo(mContext, MainActivity.this.handler);
            } else if (action.equals("com.talsara.wodeshaoyang.MSG_ACTION_HWPUSH_REGISTER")) {
                RemoteRequestHelper.uploadDevicePushSystemInfo(mContext, MainActivity.this.handler);
                subscribeHmsTopics();
            } else if (action.equals("com.talsara.wodeshaoyang.MSG_ACTION_HOPUSH_REGISTER")) {
                RemoteRequestHelper.uploadDevicePushSystemInfo(mContext, MainActivity.this.handler);
                subscribeHmsTopics();
            }
        }
    };

    /**
     * Called with each network result; the base class sees it first, then tags 3 and 5381 are
     * handled here and other tags are left to the base class.
     */
    @Override
    public void dispatchNetResponse(String resultCode, int reponseTag, String des, Object result) {

        super.dispatchNetResponse(resultCode, reponseTag, des, result);

        switch (reponseTag) {

            case 3:
                // The progress dialog is cancelled for every outcome of tag 3 before the result
                // code is checked.
                this.cancelProgressDialog();
                if ("500".equals(resultCode)) {
                    HomeResultBean hb = (HomeResultBean) result;
                    // A result without at least one bottom menu is rejected with a toast and
                    // nothing is saved, so the bar keeps whatever it showed before.
                    if (hb == null || hb.getBottom() == null
                            || hb.getBottom().getMenus() == null || hb.getBottom().getMenus().isEmpty()) {
                        AppToast.showShort(mContext, "数据异常,请联系接口");
                        break;
                    }
                    // showStartupDialogs and refreshAllDataBySwitch read the home result from
                    // mAppcation rather than from hb, so they are called only after this save.
                    AppSessionHelper.saveHomeData(hb, mContext, mPlateformPreference, mUserPreference, cityArea, MainActivity.this);
                    showStartupDialogs();
                    refreshAllDataBySwitch();

                } else if ("-1".equals(resultCode)) {
                    // "-1" gets the check-network message; any other code shows the result through
                    // showToastOrFallback with the generic load failure text.
                    AppToast.showShort(mContext, Messages.loadFailedCheckNetwork());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.loadDataFailed(), result);
                }
                break;
            case 5381:
                // On "500" the EMClientNumDB record is saved, BaseApplication.defaultCode becomes
                // 500 and onLogin receives the current login bean, which may be null; "502" only
                // sets defaultCode to 502.
                if ("500".equals(resultCode)) {
                    EMClientNumDB.getInstance(mContext).save();
                    BaseApplication.defaultCode = 500;
                    LoginBean account = BaseApplication.getInstance().getLoginBean();
                    onLogin(account);
                } else if ("502".equals(resultCode)) {
                    BaseApplication.defaultCode = 502;
                }
                break;
        }
    }

    private void onLogin(LoginBean result) {
    }

    @Override
    public void initWidget() {
        super.initWidget();

        initStatusBar();

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.talsara.wodeshaoyang.UpdateService.ACTION_UPLOAD_IMG");
        filter.addAction("csl.loginchangstate.broadcast");
        // Paired with the unregister in onDestroy; the filter covers the upload action and the
        // login change action that uploadReceiver checks.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(uploadReceiver, filter);


        // Selecting by checkId switches the fragment; the bar loops skip their work when the group
        // has no children yet, so this has an effect only if tabs were already built.
        updateBottomBarSelection(checkId);

        // The skin configuration is loaded before the icons are redrawn, so updateBottomBarIcons
        // picks up skin drawables and colors.
        SkinTheme.getInstance().loadSkinConfig();
        updateBottomBarIcons(checkId);

        initPlaceholder();
        this.updateMessageBadges();

        // The bottom zip is fetched only when a home result exists; downloadBottomResources skips
        // it again if its extracted folder is already recorded and present.
        if (mAppcation.getHomeResult() != null) {
            downloadBottomResources(mAppcation.getHomeResult().getBottom());
        }

        checkAppUpdate();

        rootBinding.networkPopup.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once this flag is true both netReceiver and refreshNetworkBar keep the banner
                // hidden whatever the connection state.
                CacheStore.put("CACHE_NO_NET_ISCANCEL", Boolean.valueOf(true));
                rootBinding.networkPopup.rootLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Scans the application's home result menus, not this.menus, and returns false when the
     * result, its bottom entity or its menu list is null. With menus of types [3, 7],
     * hasMenuType(7) is true and hasMenuType(5) is false.
     */
    public final boolean hasMenuType(int type) {
        if (mAppcation.getHomeResult() != null && mAppcation.getHomeResult().getBottom() != null && mAppcation.getHomeResult().getBottom().getMenus() != null) {
            for (AppBottomNewsMenuEntity menu : mAppcation.getHomeResult().getBottom().getMenus()) {
                if (menu.getType() == type) {
                    return true;
                }
            }
        }
        return false;
    }

    public final void handleLoginIntent(Intent paramIntent) {
        // The "go_home_login" extra defaults to false. The login listener is cleared before
        // LoginActivity is launched.
        if (paramIntent.getBooleanExtra("go_home_login", false)) {
            LoginActivity.clearLoginListener();
            LoginActivity.launcher(mContext);
        }
    }

    public final void handleJPushIntent(Intent paramIntent) {
        // "INTENT_JPUSH_EXTRA_KEY" holds the push payload as JSON text and
        // "INTENT_JPUSH_EXTRA_KEY_1" its push type, -1 when absent.
        String pushMsg = paramIntent.getStringExtra("INTENT_JPUSH_EXTRA_KEY");
        int pType = paramIntent.getIntExtra("INTENT_JPUSH_EXTRA_KEY_1", -1);
        if (pType == PushType.PALM.code ||
                pType == PushType.CITYLIFE.code ||
                pType == PushType.GAME.code) {


            // The type extra is reset to -1 on this intent object, so if it is handled again the
            // chat branch is not taken a second time.
            paramIntent.putExtra("INTENT_JPUSH_EXTRA_KEY_1", -1);
            LoginBean lb = BaseApplication.getInstance().getLoginBean();
            // Logged-out users look up conversations under user id "0"; nothing opens when no
            // conversation of this type is stored.
            String userId = lb != null ? lb.id : "0";
            ChatPushConversation cta = ChatPushConversationDB.getInstance(mContext).findByType(userId, pType);
            if (cta != null) {
                IMPushChatActivity.start(mContext, cta);
            }
        } else {
            int from = paramIntent.getIntExtra("from", 0);
            paramIntent.getIntExtra("type", -1);
            AppShortcutEntity.Mapping am = (AppShortcutEntity.Mapping) paramIntent.getSerializableExtra("admapping");
            // With "isonkeybacking" true, exitPending is set and cleared by exitRunnable after one
            // second, so a back press within that second exits at once in onKeyDown instead of
            // showing the exit hint.
            boolean onkeybacking = paramIntent.getBooleanExtra("isonkeybacking", false);
            this.exitPending = onkeybacking;
            if (onkeybacking) {
                this.mMainLoopHandler.postDelayed(this.exitRunnable, 1000);

            }
            // The JSON is routed only when it deserializes to a Mapping; other text is logged and
            // skipped. The "from" extra, which defaults to 0, is copied onto it before routing.
            AppShortcutEntity.Mapping mapping = null;
            if (!TextTimeUtils.isEmptyOrNull(pushMsg)) {
                try {
                    mapping = new Gson().fromJson(pushMsg, AppShortcutEntity.Mapping.class);
                } catch (Exception e) {
                    Logger.logError(e.toString());
                }
            }
            if (mapping != null) {
                mapping.setFrom(from);
                LinkRouter.launchShortcutMapping(this, null, mapping);
            } else if (am != null) {
                LinkRouter.launchShortcutMapping(this, null, am);
            }
        }
    }


    /**
     * Maps the "go_home" extra to a tab: 1010 to DY_HOME, 1011 to DY_CHAT, 1012 to DY_MINE, 1013
     * to DY_FIND. The tab is selected only when the home menus contain that type; for example
     * go_home 1011 without a DY_CHAT menu leaves the selection alone. Any exception here is
     * swallowed, and the login and push extras are handled afterwards in every case.
     */
    public final void handleGoHomeIntent(Intent paramIntent) {
        try {
            int goHome = paramIntent.getIntExtra("go_home", 0);
            if (goHome == 1010) {
                HomeBottomBarType homeBottomBarType = HomeBottomBarType.DY_HOME;
                if (hasMenuType(homeBottomBarType.getId())) {
                    updateBottomBarSelection(homeBottomBarType.getId());
                }
            } else if (goHome == 1011) {
                HomeBottomBarType homeBottomBarType = HomeBottomBarType.DY_CHAT;
                if (hasMenuType(homeBottomBarType.getId())) {
                    updateBottomBarSelection(homeBottomBarType.getId());
                }
            } else if (goHome == 1012) {
                HomeBottomBarType homeBottomBarType = HomeBottomBarType.DY_MINE;
                if (hasMenuType(homeBottomBarType.getId())) {
                    updateBottomBarSelection(homeBottomBarType.getId());
                }
            } else if (goHome == 1013) {
                HomeBottomBarType homeBottomBarType = HomeBottomBarType.DY_FIND;
                if (hasMenuType(homeBottomBarType.getId())) {
                    updateBottomBarSelection(homeBottomBarType.getId());
                }
            }
        } catch (Exception ignored) {
        }

        handleLoginIntent(paramIntent);
        handleJPushIntent(paramIntent);
    }

    /**
     * When the home result or its bottom entity is missing, menus keeps its previous value instead
     * of being cleared.
     */
    public final void loadMenus() {
        if (mAppcation.getHomeResult() != null && mAppcation.getHomeResult().getBottom() != null) {
            menus = mAppcation.getHomeResult().getBottom().getMenus();
        }
    }

    /**
     * Rebuilds every tab from menus. The group is hidden first and shown again only for a
     * non-empty list, so null or empty menus leave an empty, hidden bar.
     */
    public void buildBottomBar() {
        rootBinding.bottomBar.bottomBarGroup.setVisibility(View.GONE);
        if (menus != null && menus.size() > 0) {
            rootBinding.bottomBar.bottomBarGroup.setVisibility(View.VISIBLE);
            rootBinding.bottomBar.bottomBarGroup.removeAllViews();
            for (int i = 0; i < menus.size(); i++) {
                AppBottomNewsMenuEntity abe = (AppBottomNewsMenuEntity) menus.get(i);
                View v = createBottomTabView(abe);
                // createBottomTabView returns null for types HomeBottomBarType does not know;
                // those entries are skipped without a view.
                if (v != null) {
                    // With weight 1 each tab gets an equal share of the width,
                    // e.g. four tabs get a quarter each.
                    RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.MATCH_PARENT);
                    params.weight = 1;
                    rootBinding.bottomBar.bottomBarGroup.addView(v, params);
                    // checkId comes from index 0 only if that entry produced a view. With menus
                    // [unknown type, HOME], no tab sets checkId, and it keeps its previous value.
                    if (i == 0) {
                        checkId = abe.getType();
                    }
                }
            }
        }
    }

    /**
     * A missing file leaves iconBitmap null, so the ImageView is cleared rather than keeping an
     * old icon; a file that cannot be decoded gives null the same way.
     */
    public final void loadBottomIcon(String localPath, ImageView icon) {
        Bitmap iconBitmap = null;
        File primaryIconFile = new File(localPath);
        if (primaryIconFile.exists()) {
            BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            decodeOptions.inScaled = true;
            // inDensity marks the bitmap as 320 dpi, so the drawable the ImageView builds from it
            // is sized relative to the display density; a 96-pixel icon then takes about 144
            // pixels on a 480 dpi screen.
            decodeOptions.inDensity = 320;
            iconBitmap = BitmapFactory.decodeFile(localPath, decodeOptions);
        }
        icon.setImageBitmap(iconBitmap);
    }

    /**
     * Walks all tabs: any tab whose type equals selectedType gets its "on" icon and text color and
     * has its fragment switched in, and every other tab gets the "off" state. If no tab has that
     * type, no fragment changes and checkId keeps its value; if several share it, each is switched
     * in turn and the last one stays shown.
     */
    public final void updateBottomBarSelection(int selectedType) {
        if (rootBinding.bottomBar.bottomBarGroup != null && rootBinding.bottomBar.bottomBarGroup.getChildCount() > 0) {
            int count = rootBinding.bottomBar.bottomBarGroup.getChildCount();
            for (int i = 0; i < count; i++) {
                View mItemContent = rootBinding.bottomBar.bottomBarGroup.getChildAt(i);
                View mContent = mItemContent.findViewById(R.id.index_bottombar_mitem_content);
                TextView mName = (TextView) mItemContent.findViewById(R.id.index_bottombar_mitem_name);
                ImageView mIcon = (ImageView) mItemContent.findViewById(R.id.index_bottombar_mitem_icon);
                // Both tags were set by createBottomTabView; a child built any other way would
                // fail the type lookup on abe.
                AppBottomNewsMenuEntity abe = (AppBottomNewsMenuEntity) mContent.getTag(R.id.selected_item);
                BaseFragment bf = (BaseFragment) mContent.getTag();
                if (selectedType == abe.getType()) {
                    // Icon precedence: a drawable set by createBottomTabView wins; otherwise P1
                    // names a file inside the folder where the bottom zip was extracted, whose
                    // path is stored in SkinPreferences keyed by the zip URL.
                    if(abe.getIcon1()!=null){
                        mIcon.setImageDrawable(abe.getIcon1());
                    }else if (!TextTimeUtils.isEmptyOrNull(abe.getP1())) {
                        String resourceUrl = mAppcation.getHomeResult().getBottom().getZfile();
                        String extractDir = SkinPreferences.getInstance(BaseApplication.getInstance()).getString(resourceUrl);
                        // For example, with the recorded folder "<dir>" and P1 "tab_on.gif",
                        // destFile is "<dir>/tab_on.gif", which goes to ImageLoader because of its
                        // suffix; "tab_on.png" would be decoded by loadBottomIcon. An empty folder
                        // record leaves the icon unchanged.
                        String destFile = extractDir + "/" + abe.getP1();
                        if (!TextTimeUtils.isEmptyOrNull(extractDir)) {
                            if (destFile.endsWith("gif") || destFile.endsWith("GIF")) {
                                ImageLoader.getInstance().loadImageFitCenter(mIcon, destFile);
                            } else {
                                loadBottomIcon(destFile, mIcon);
                            }
                        }
                    }
                    mName.setTextColor(abe.getTxtcolor1());
                    // The fragment switch happens before checkId is updated; changeFragment does
                    // nothing when this fragment is already current.
                    changeFragment(bf);
                    this.checkId = selectedType;
                } else {
                    if(abe.getIcon0()!=null){
                        mIcon.setImageDrawable(abe.getIcon0());
                    }else if (!TextTimeUtils.isEmptyOrNull(abe.getP0())) {
                        String resourceUrl = mAppcation.getHomeResult().getBottom().getZfile();
                        String extractDir = SkinPreferences.getInstance(BaseApplication.getInstance()).getString(resourceUrl);
                        String destFile = extractDir + "/" + abe.getP0();
                        if (!TextTimeUtils.isEmptyOrNull(extractDir)) {
                            if (destFile.endsWith("gif") || destFile.endsWith("GIF")) {
                                ImageLoader.getInstance().loadImageFitCenter(mIcon, destFile);
                            } else {
                                loadBottomIcon(destFile, mIcon);
                            }
                        }
                    }
                    mName.setTextColor(abe.getTxtcolor0());
                }
            }
        }
    }

    /**
     * Decides between showing the update dialog, starting a download and showing the startup
     * dialogs. Without a home result it returns with nothing shown, and a version name equal to
     * the installed one also returns without showing the startup dialogs.
     */
    public final void checkAppUpdate() {
        if (mAppcation.getHomeResult() == null) {
            return;
        }
        AppVersionEntity newVersionEntity = mAppcation.getHomeResult().getmVersion();
        if (newVersionEntity == null || TextTimeUtils.isEmptyOrNull(newVersionEntity.getDownloadurl())) {
            showStartupDialogs();
            return;
        }

        String currentVersion = DeviceUtils.getVersionName(this);
        if (currentVersion.equals(newVersionEntity.getVersion())) {
            return;
        }

        // The APK name is the MD5 of the download URL, so the same URL always maps to the same
        // file "<cache>/<md5>.apk" and a finished earlier download is found again.
        String fileName = AppHelper.md5(newVersionEntity.getDownloadurl());
        String filePath = FileUtils2.getCacheDir(getApplicationContext()).getAbsolutePath()
                + File.separator + fileName + ".apk";

        boolean isFileExist = new File(filePath).exists();
        if (isFileExist) {
            // An existing file that getInstallApkInfo accepts opens the install dialog at once;
            // one it rejects falls through and is downloaded again by UpdateService.
            boolean isFileOK = FileUtil.getInstallApkInfo(getApplicationContext(), filePath, newVersionEntity.getDownloadurl());
            if (isFileOK) {
                new AppUpdateDialog2(mContext, this, newVersionEntity).show();
                return;
            }
        } else {
            // With no file for this URL, deleteDirWithFile is run on the cache directory with the
            // ".apk" suffix before a fresh download starts.
            FileUtil.deleteDirWithFile(new File(FileUtils2.getCacheDir(getApplicationContext()).getAbsolutePath()), ".apk");
        }
        startUpdateService(newVersionEntity, fileName);

    }



    /**
     * Shows one HomeGroupPopupDialog holding notices, coupons and image ads, as long as at least
     * one of the three lists is non-empty. For example, null coupons, null notices and one image
     * ad still show it; all three null return early, and all three empty show nothing.
     */
    public final void showHomeAdDialogs() {
        HomeResultBean mHomeResult = BaseApplication.getInstance().getHomeResult();
        if (BaseApplication.getInstance().getHomeResult() != null) {
            List couponBeans = (List) mUserPreference.getObject("APP_COUPON_MESSAGE_KEY");
            List couponBeans2 = mHomeResult.getCoupons();
            if (couponBeans2 == null && mHomeResult.getNoticeAdEntityList() == null && mHomeResult.getIndexImageAdEntityList() == null) {
                return;
            }
            if ((couponBeans2 != null && couponBeans2.size() > 0) || (mHomeResult.getNoticeAdEntityList() != null && (mHomeResult.getNoticeAdEntityList() == null || mHomeResult.getNoticeAdEntityList().size() > 0))
                    || (mHomeResult.getIndexImageAdEntityList() != null && (mHomeResult.getIndexImageAdEntityList() == null || mHomeResult.getIndexImageAdEntityList().size() > 0))) {
                if (couponBeans2 != null && couponBeans2.size() > 0) {
                    Log.i("couponBeans", "couponBeans: " + couponBeans2.size());
                }
                // The lists are passed as they are, so the dialog may receive null for any of
                // them.
                HomeGroupPopupDialog homeDialog = new HomeGroupPopupDialog(mContext, mHomeResult.getNoticeAdEntityList(), couponBeans2, mHomeResult.getIndexImageAdEntityList());

                homeDialog.show();
            }
        }
    }

    /**
     * Chooses at most one message dialog before the ad dialogs. A logged-in user with a positive
     * "orderFirst" amount and order_first_used 0 gets type 1, limited by shouldShowIndexMessage; a
     * logged-out user with a positive "registerMoney" gets type 2. Every path ends in
     * showHomeAdDialogs, either directly or when the message dialog is closed.
     */
    public final void showStartupDialogs() {
        HomeResultBean mHomeResult = mAppcation.getHomeResult();
        if (mHomeResult == null || mHomeResult.getAbout() == null) {
            showHomeAdDialogs();
            return;
        }

        // The login used here is the one stored in user preferences under "APP_USER_KEY", not
        // BaseApplication's login bean.
        LoginBean mLoginResult = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        String orderFirst = mHomeResult.getAbout().getOrderFirst();
        if (mLoginResult != null && !TextTimeUtils.isEmptyOrNull(mLoginResult.id)
                && !TextTimeUtils.isEmptyOrNull(orderFirst) && Double.valueOf(orderFirst) > 0 && mLoginResult.order_first_used == 0) {

            boolean couldShow = AppHelper.shouldShowIndexMessage(mSplashPreference, mLoginResult);
            if (couldShow) {
                MessageDialog dialog = new MessageDialog(mContext, orderFirst, 1);
                dialog.setListener(new MessageDialog.OnMessageCloseListener() {
                    @Override
                    public void onClose() {
                        showHomeAdDialogs();
                    }
                });
                dialog.show();
                // The shown key is saved right after show so shouldShowIndexMessage can limit how
                // often this user sees the message.
                AppHelper.saveIndexMessageKey(mSplashPreference, mLoginResult);
            } else {
                showHomeAdDialogs();
            }
        } else {

            String registerMoney = null;
            if (mAppcation.getHomeResult() != null) {
                // getAbout() was checked to be non-null above, so this read of the register money
                // is safe to chain.
                registerMoney = mAppcation.getHomeResult().getAbout().getRegisterMoney();
            }

            if (!TextTimeUtils.isEmptyOrNull(registerMoney) && Double.valueOf(registerMoney) > 0 && (mLoginResult == null || TextTimeUtils.isEmptyOrNull(mLoginResult.id))) {
                MessageDialog dialog = new MessageDialog(mContext, registerMoney, 2);
                dialog.setListener(new MessageDialog.OnMessageCloseListener() {
                    @Override
                    public void onClose() {
                        showHomeAdDialogs();
                    }
                });
                dialog.show();
            } else {
                showHomeAdDialogs();
            }
        }
    }

    /**
     * Topic setup for the Vivo PushClient. "chapp1" follows the user's saved message setting: it
     * is set when the user has no stored setting or wt is 1, and deleted otherwise. "city" is set
     * only when AppConfig.enabled, "chapp2" to "chapp10" are always set, and only "chapp10" gets a
     * listener, which logs the state.
     */
    public void setVivoTopics() {
        Logger.logDebug("Vivo设置别名");
        LoginBean lb = BaseApplication.getInstance().getLoginBean();
        PrefsStore ps = new PrefsStore(BaseApplication.getInstance().getApplicationContext(), "APP_MESSAGE_SETTING_INFO");
        MessageSettingBean msb = null;
        if (lb != null) {
            // Settings are kept per user id in the "APP_MESSAGE_SETTING_INFO" store; without a
            // login bean msb stays null, which counts as enabled.
            msb = ps.getMessageSetting(lb.id);
        }
        if (msb == null || msb.wt == 1) {
            PushClient.getInstance(getApplicationContext()).setTopic("chapp1", null);
        } else {
            PushClient.getInstance(getApplicationContext()).delTopic("chapp1", null);
        }

        if (AppConfig.enabled) PushClient.getInstance ( getApplicationContext() ).setTopic ( "city", null );
        PushClient.getInstance(getApplicationContext()).setTopic("chapp2", null);
        PushClient.getInstance(getApplicationContext()).setTopic("chapp3", null);
        PushClient.getInstance(getApplicationContext()).setTopic("chapp4", null);
        PushClient.getInstance(getApplicationContext()).setTopic("chapp5", null);
        PushClient.getInstance(getApplicationContext()).setTopic("chapp6", null);
        PushClient.getInstance(getApplicationContext()).setTopic("chapp7", null);
        PushClient.getInstance(getApplicationContext()).setTopic("chapp8", null);
        PushClient.getInstance(getApplicationContext()).setTopic("chapp9", null);
        IPushActionListener il = new IPushActionListener() {

            @Override
            public void onStateChanged(int arg0) {
                Logger.logDebug("chapp10-->" + arg0);

            }
        };
        PushClient.getInstance(getApplicationContext()).setTopic("chapp10", il);

    }

    /**
     * Turns on HmsMessaging automatic initialization for this activity; the int passed in from
     * registerPush does not change the call.
     */
    public final void enableHmsAutoInit(int flag){
        HmsMessaging.getInstance(this).setAutoInitEnabled(true);
    }

    /**
     * The subscribe runs asynchronously, and its outcome is only logged in the completion
     * listener. An exception thrown while starting it is caught and logged, so one failing topic
     * does not stop the callers' remaining subscriptions.
     */
    public void subscribeHmsTopic(String topic){
        Logger.logDebug("topic=="+topic);
        try {
            Task<Void> subscribeTask = HmsMessaging.getInstance(mContext).subscribe(topic);
            subscribeTask.addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {
                    if (task.h()) {
                        Logger.logInfo("subscribe Complete");
                    } else {
                        Logger.logError("subscribe failed: ret=" + task.d().getMessage());
                    }
                }
            });
        } catch (Exception e) {
            Logger.logError("subscribe failed: exception=" + e.getMessage());
        }

    }


    /**
     * HMS counterpart of setVivoTopics, with three differences: "chapp1" is subscribed under the
     * same setting rule but never unsubscribed, the city topic is "city" followed by
     * ServerIds.appIdA, and an extra "all" topic is subscribed.
     */
    public void subscribeHmsTopics(){
        LoginBean lb = BaseApplication.getInstance().getLoginBean();
        PrefsStore ps = new PrefsStore(BaseApplication.getInstance().getApplicationContext(), "APP_MESSAGE_SETTING_INFO");
        MessageSettingBean msb = null;
        if (lb != null) {
            msb = ps.getMessageSetting(lb.id);
        }
        if (msb == null || msb.wt == 1) {
            subscribeHmsTopic("chapp1");
        }

        if (AppConfig.enabled) {
            subscribeHmsTopic("city" + ServerIds.appIdA);
        }
        subscribeHmsTopic("chapp2");
        subscribeHmsTopic("chapp3");
        subscribeHmsTopic("chapp4");
        subscribeHmsTopic("chapp5");
        subscribeHmsTopic("chapp6");
        subscribeHmsTopic("chapp7");
        subscribeHmsTopic("chapp8");
        subscribeHmsTopic("chapp9");
        subscribeHmsTopic("chapp10");
        subscribeHmsTopic("all");
    }

    /**
     * Highlights a tab by type and name without switching fragments; tabClickListener calls it
     * after it has already switched.
     */
    public final void selectTab(int checkId, String name) {

        selectBottomTab(checkId, name);
    }

    /**
     * Like updateBottomBarSelection but without the fragment switch, and with a name check: a tab
     * matches on type alone when its entity has no name, otherwise the name must equal name too.
     * With two DY_WEBURL tabs named "A" and "B", selecting type DY_WEBURL with "B" highlights only
     * "B".
     */
    public final void selectBottomTab( int selectedType, String name ) {
        if ( rootBinding.bottomBar.bottomBarGroup != null && rootBinding.bottomBar.bottomBarGroup.getChildCount( ) > 0 ) {
            int count = rootBinding.bottomBar.bottomBarGroup.getChildCount ( );
            for ( int i = 0; i < count; i++ ) {
                View mItemContent = rootBinding.bottomBar.bottomBarGroup.getChildAt ( i );
                View mContent = mItemContent.findViewById ( R.id.index_bottombar_mitem_content );
                TextView mName = ( TextView ) mItemContent.findViewById ( R.id.index_bottombar_mitem_name );
                ImageView mIcon = ( ImageView ) mItemContent.findViewById ( R.id.index_bottombar_mitem_icon );
                AppBottomNewsMenuEntity abe = ( AppBottomNewsMenuEntity ) mContent.getTag ( R.id.selected_item );
                if ( selectedType == abe.getType ( ) && ( abe.getName() == null|| abe.getName().equals(name))) {
                    if(abe.getIcon1()!=null){
                        mIcon.setImageDrawable(abe.getIcon1());
                    }else if ( !TextTimeUtils.isEmptyOrNull ( abe.getP1 ( ) ) ) {
                        // The zip URL is read from the application's home result without a null
                        // check, so file-based icons need that result and its bottom entity
                        // present.
                        String resourceUrl = mAppcation.getHomeResult ( ).getBottom ( ).getZfile ( );
                        String extractDir = SkinPreferences.getInstance ( BaseApplication.getInstance ( ) ).getString ( resourceUrl );
                        String destFile = extractDir + "/" + abe.getP1 ( );
                        if ( !TextTimeUtils.isEmptyOrNull ( extractDir ) ) {
                            if ( destFile.endsWith ( "gif" ) || destFile.endsWith ( "GIF" ) ) {
                                ImageLoader.getInstance ( ).loadImageFitCenter ( mIcon, destFile );
                            } else {
                                loadBottomIcon ( destFile, mIcon );
                            }
                        }
                    }
                    mName.setTextColor ( abe.getTxtcolor1 ( ) );
                    this.checkId = selectedType;
                } else {
                    if(abe.getIcon0()!=null){
                        mIcon.setImageDrawable(abe.getIcon0());
                    }else if ( !TextTimeUtils.isEmptyOrNull ( abe.getP0 ( ) ) ) {
                        String resourceUrl = mAppcation.getHomeResult ( ).getBottom ( ).getZfile ( );
                        String extractDir = SkinPreferences.getInstance ( BaseApplication.getInstance ( ) ).getString ( resourceUrl );
                        String destFile = extractDir + "/" + abe.getP0 ( );
                        if ( !TextTimeUtils.isEmptyOrNull ( extractDir ) ) {
                            if ( destFile.endsWith ( "gif" ) || destFile.endsWith ( "GIF" ) ) {
                                ImageLoader.getInstance ( ).loadImageFitCenter ( mIcon, destFile );
                            } else {
                                loadBottomIcon ( destFile, mIcon );
                            }
                        }
                    }
                    mName.setTextColor ( abe.getTxtcolor0 ( ) );
                }
            }
        }
    }

    /**
     * Topic setup for MiPushClient under the same per-user setting as setVivoTopics: "chapp1" goes
     * to MiPushClient.W when enabled and to MiPushClient.h0 otherwise, and W is also called for
     * "city" when AppConfig.enabled and for "chapp2" to "chapp10".
     */
    public void setXiaomiTopics() {
        Logger.logDebug("小米设置别名");
        LoginBean lb = BaseApplication.getInstance().getLoginBean();
        PrefsStore ps = new PrefsStore(BaseApplication.getInstance().getApplicationContext(), "APP_MESSAGE_SETTING_INFO");
        MessageSettingBean msb = null;
        if (lb != null) {
            msb = ps.getMessageSetting(lb.id);
        }
        if (msb == null || msb.wt == 1) {
            MiPushClient.W(BaseApplication.getInstance().getApplicationContext(), "chapp1", null);
        } else {
            MiPushClient.h0(BaseApplication.getInstance().getApplicationContext(), "chapp1", null);
        }

        if (AppConfig.enabled) {
            MiPushClient.W(BaseApplication.getInstance().getApplicationContext(), "city", null);
        }
        MiPushClient.W(BaseApplication.getInstance().getApplicationContext(), "chapp2", null);
        MiPushClient.W(BaseApplication.getInstance().getApplicationContext(), "chapp3", null);
        MiPushClient.W(BaseApplication.getInstance().getApplicationContext(), "chapp4", null);
        MiPushClient.W(BaseApplication.getInstance().getApplicationContext(), "chapp5", null);
        MiPushClient.W(BaseApplication.getInstance().getApplicationContext(), "chapp6", null);
        MiPushClient.W(BaseApplication.getInstance().getApplicationContext(), "chapp7", null);
        MiPushClient.W(BaseApplication.getInstance().getApplicationContext(), "chapp8", null);
        MiPushClient.W(BaseApplication.getInstance().getApplicationContext(), "chapp9", null);
        MiPushClient.W(BaseApplication.getInstance().getApplicationContext(), "chapp10", null);
    }


    /**
     * A download starts only when the bar has a zip URL and either no folder is recorded for it or
     * the recorded folder no longer exists; an existing folder is reused without checking its
     * contents.
     */
    public final void downloadBottomResources(AppBottomEntity ab) {
        if (ab != null && !TextTimeUtils.isEmptyOrNull(ab.getZfile())) {
            String resourceUrl = ab.getZfile ( );
            String extractDir = SkinPreferences.getInstance(BaseApplication.getInstance()).getString(resourceUrl);
            if (TextTimeUtils.isEmptyOrNull(extractDir)) {
                downloadBottomZip(resourceUrl, getCacheDirPath());
            } else if (!new File(extractDir).exists()) {
                downloadBottomZip(resourceUrl, getCacheDirPath());
            }
        }
    }


    /**
     * Returns null when FileUtils2 throws, and that null is passed on to ZipDownloader as the
     * target.
     */
    private String getCacheDirPath() {
        String result = null;

        try {
            File cacheDir = FileUtils2.getCacheDir(mContext.getApplicationContext());
            result = cacheDir.getPath();
        } catch (Exception e) {
        }

        return result;
    }

    /**
     * On success the extracted folder is recorded under the zip URL, and the bar is redrawn so P0
     * and P1 file icons resolve. A failure records nothing, so the next downloadBottomResources
     * call tries again.
     */
    public final void downloadBottomZip(String resourceUrl, String downloadDir) {
        ZipDownloader downloader = new ZipDownloader(resourceUrl, downloadDir);
        downloader.download(new ZipDownloader.DownloadCallback() {
            @Override
            public void onSuccess(String zipUrl, String extractDir) {
                SkinPreferences.getInstance(BaseApplication.getInstance()).putString(zipUrl, extractDir);
                refreshBottomBar();
            }

            @Override
            public void onFail() {

            }
        });
    }

    /**
     * Same caching as downloadBottomZip, keyed by the skin zip URL.
     */
    private void downloadSkinZip(String zipUrl, String downloadDir) {
        new ZipDownloader(zipUrl, downloadDir).download(new ZipDownloader.DownloadCallback() {
            @Override
            public void onSuccess(String url, String extractDir) {
                SkinPreferences.getInstance(BaseApplication.getInstance()).putString(url, extractDir);
                // The home title bar shows skin resources from the unpacked zip
                if (homeFragment != null) {
                    // homeFragment is null until a refresh method finds the home tab, in which
                    // case the redraw is skipped; the home result is read again here rather than
                    // captured when the download started.
                    homeFragment.initTitleBar(mAppcation.getHomeResult().getTop_template());
                }
            }

            @Override
            public void onFail() {

            }
        });
    }

    /**
     * Only skins with mode type 0 and non-null params are handled. The zip is fetched when no
     * folder is recorded for its URL, or when the recorded folder is gone.
     */
    private void applySkin(SkinEntity skinEntity) {
        if (skinEntity != null) {
            SkinParamsEntity params = skinEntity.getParams();
            if (skinEntity.getModeType() == 0 && params != null) {
                String zipUrl = params.getZipUrl();
                String extractDir = SkinPreferences.getInstance(BaseApplication.getInstance()).getString(zipUrl);
                if (TextTimeUtils.isEmptyOrNull(extractDir)) {
                    downloadSkinZip(zipUrl, getCacheDirPath());
                    return;
                }
                if (!new File(extractDir).exists()) {
                    downloadSkinZip(zipUrl, getCacheDirPath());
                }
            }
        }
    }



    /**
     * Switches the visible fragment unless it is already the current one, compared by identity.
     */
    public void changeFragment(BaseFragment fragment) {
        if (fragment == currentFragment) {
            return;
        }

        if (ForumUtils.currentPlayer != null) {
            // The shared forum player is paused on every real switch, so video does not keep
            // playing behind another tab.
            ForumUtils.currentPlayer.pause();
        }

        // currentFragment is updated before the base class swaps R.id.main_content, so
        // onActivityResult already targets the new fragment.
        currentFragment = fragment;
        super.changeFragment(R.id.main_content, fragment);
    }


    /**
     * Starts UpdateService with the file name (the MD5 from checkAppUpdate, without ".apk"), the
     * download URL and the size; an entity without a URL starts nothing.
     */
    public final void startUpdateService(AppVersionEntity newVersionEntity, String fileName) {
        if (newVersionEntity == null || TextTimeUtils.isEmptyOrNull(newVersionEntity.getDownloadurl())) {
            return;
        }
        Intent intent = new Intent(mContext, UpdateService.class);
        intent.putExtra("Key_App_Name", fileName);
        intent.putExtra("Key_Down_Url", newVersionEntity.getDownloadurl());
        intent.putExtra("Key_APK_Size", newVersionEntity.getSize());
        mContext.startService(intent);
    }


    /**
     * Maps a mine template number to one of eight fragments; values outside 1..8 fall back to 1,
     * so 0 or 9 both give MineFragment. Type 3 uses app.mine2.MineFragment, a different class from
     * the MineFragment used for type 1.
     */
    public BaseFragment createMineFragment(int type) {
        if (type < 1 || type > 8) {
            type = 1;
        }

        BaseFragment mineFragment = null;
        switch(type){
            case 1:
                mineFragment = MineFragment.newInstance();
                break;
            case 2:
                mineFragment = BuyFragment.newInstance();
                break;
            case 3:
                mineFragment = app.mine2.MineFragment.createInstance();
                break;
            case 4:
                mineFragment = MineFragment2.newInstance();
                break;
            case 5:
                mineFragment = MineFragment3.newInstance();
                break;
            case 6:
                mineFragment = MineFragment4.newInstance();
                break;
            case 7:
                mineFragment = MineFragment5.newInstance();
                break;
            case 8:
                mineFragment = MineFragment6.newInstance();
                break;

        }
        return mineFragment;
    }

    /**
     * Set on each tab's content view by createBottomTabView, which also set the tags this reads.
     */
    public View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AppBottomNewsMenuEntity abe = (AppBottomNewsMenuEntity) v.getTag(R.id.selected_item);
            // checkId is updated before selectTab so the highlight and the saved state agree with
            // the fragment just switched in.
            checkId = abe.getType();
            BaseFragment bf = (BaseFragment) v.getTag();
            changeFragment(bf);

            // Each tab click re-checks the network banner.
            refreshNetworkBar();

            selectTab(checkId, abe.getName());
        }
    };

    /**
     * Builds one tab view and its fragment for a menu entity, or returns null when fromId does not
     * know the type. Fixed types get their on and off drawables from SkinTheme; DY_ types mostly
     * only set text colors, so their icons come from the P0 and P1 files in the downloaded bottom
     * zip. The entity is changed in place, and these icons and colors are what the highlighting
     * methods read later.
     */
    public final View createBottomTabView(AppBottomNewsMenuEntity abe) {
        HomeBottomBarType homeBottomBarType = HomeBottomBarType.fromId(abe.getType());
        if (homeBottomBarType == null) {
            return null;
        }

        // Inflated without a parent; buildBottomBar supplies the layout params when it adds the
        // view to the group.
        View mItemContent = LayoutInflater.from(mContext).inflate(R.layout.item_review_main_bottombar_mitem, null);

        View mContent =  mItemContent.findViewById(R.id.index_bottombar_mitem_content);
        TextView mName =  mItemContent.findViewById(R.id.index_bottombar_mitem_name);
        // The listener sits on the content view, not the inflated root, which is why the tags are
        // set on mContent as well.
        mContent.setOnClickListener(tabClickListener);

        Fragment fragment = null;
        // Defaults for fixed types: "#B5B6B6" when off and "#3E3E3E" when on; DY_ cases replace
        // them with the SkinTheme colors.
        abe.setTxtcolor0(Color.parseColor("#B5B6B6"));
        abe.setTxtcolor1(Color.parseColor("#3E3E3E"));
        switch (homeBottomBarType) {
            case HOME:
                fragment = HomeFragment.newInstance();
                abe.setIcon0(SkinTheme.getInstance().getReviewIcon01Variant0());
                abe.setIcon1(SkinTheme.getInstance().getReviewIcon01());

                break;
            case LOCAL:
                fragment = EbussinessHomeFragment.newInstance(0);
                abe.setIcon0(SkinTheme.getInstance().getReviewIcon03Variant0());
                abe.setIcon1(SkinTheme.getInstance().getReviewIcon03());
                break;
            case SECOND:
                fragment = CouponListFragment.newInstance();
                abe.setIcon0(SkinTheme.getInstance().getReviewIcon18Variant0());
                abe.setIcon1(SkinTheme.getInstance().getReviewIcon18());
                break;
            case TG:
                fragment = SpellGroupMainFragment.newInstance();
                abe.setIcon0(SkinTheme.getInstance().getReviewIcon21Variant0());
                abe.setIcon1(SkinTheme.getInstance().getReviewIcon21());
                break;
            case STORE:
                fragment = MerchantFragment.newInstance();
                abe.setIcon0(SkinTheme.getInstance().getReviewIcon04Variant0());
                abe.setIcon1(SkinTheme.getInstance().getReviewIcon04());
                break;
            case TAKEAWAY:
                fragment = TakeAwayMainFragment.newInstance(1);
                abe.setIcon0(SkinTheme.getInstance().getReviewIcon10Variant0());
                abe.setIcon1(SkinTheme.getInstance().getReviewIcon10());
                break;
            case YELLOWPAGE:
                fragment = YellowPageFragment.newInstance(1);
                abe.setIcon0(SkinTheme.getInstance().getReviewIcon11Variant0());
                abe.setIcon1(SkinTheme.getInstance().getReviewIcon11());
                break;
            case RUNNERSEND:
                fragment = RunErrandsMainFragment.newInstanceSingle(null, true);
                abe.setIcon0(SkinTheme.getInstance().getReviewIcon22Variant0());
                abe.setIcon1(SkinTheme.getInstance().getReviewIcon22());
                break;
            case RUNNERBUY:
                fragment = RunErrandsMainFragment.newInstanceSingle("-1", true);
                abe.setIcon0(SkinTheme.getInstance().getReviewIcon22Variant0());
                abe.setIcon1(SkinTheme.getInstance().getReviewIcon22());
                break;
            case NEWS:
                fragment = NewsTabFragment.newInstance(false);
                abe.setIcon0(SkinTheme.getInstance().getReviewIcon12Variant0());
                abe.setIcon1(SkinTheme.getInstance().getReviewIcon12());
                break;
            case FORUMACT:
                fragment = RebateGoodsFragment.newInstance();
                abe.setIcon0(SkinTheme.getInstance().getReviewIcon19Variant0());
                abe.setIcon1(SkinTheme.getInstance().getReviewIcon19());
                break;
            case RECRUIT:
                fragment = CouponMapFragment.newInstance();
                abe.setIcon0(SkinTheme.getInstance().getReviewIcon24Variant0());
                abe.setIcon1(SkinTheme.getInstance().getReviewIcon24());
                break;
            // All three forum types share one icon pair and show the merchant dynamic fragment.
            case FORUM1:
            case FORUM2:
            case FORUM3:
                abe.setIcon0(SkinTheme.getInstance().getReviewIcon13Variant0());
                abe.setIcon1(SkinTheme.getInstance().getReviewIcon13());
                fragment = MerchantDynamicFragment.newInstance(true);
                break;
            case HOUSE:
                fragment = EbShopCategoryFragment2.newInstance();
                abe.setIcon0(SkinTheme.getInstance().getReviewIcon17Variant0());
                abe.setIcon1(SkinTheme.getInstance().getReviewIcon17());
                break;
            case IM:
                fragment = ConversationListFragment.create();
                abe.setIcon0(SkinTheme.getInstance().getReviewIcon02Variant0());
                abe.setIcon1(SkinTheme.getInstance().getReviewIcon02());
                break;
            case PRIVOTEC:
                fragment = ShoppingCartFragment.newInstance(null, null);
                abe.setIcon0(SkinTheme.getInstance().getReviewIcon23Variant0());
                abe.setIcon1(SkinTheme.getInstance().getReviewIcon23());
                break;
            case FIND:
                fragment = HomeMenuFragment.newInstance();
                abe.setIcon0(SkinTheme.getInstance().getReviewIcon08Variant0());
                abe.setIcon1(SkinTheme.getInstance().getReviewIcon08());
                break;
            case SHOP:
                fragment = FindCommodityFragment.newInstance();
                abe.setIcon0(SkinTheme.getInstance().getReviewIcon03Variant0Alt());
                abe.setIcon1(SkinTheme.getInstance().getReviewIcon03Alt());
                break;
            case SHOPTYPE1:
                fragment = ProductCategoryFragment.newInstance();
                abe.setIcon0(SkinTheme.getInstance().getReviewIcon06Variant0());
                abe.setIcon1(SkinTheme.getInstance().getReviewIcon06());
                break;
            case SHOPTYPE2:
                fragment = EbShopCategoryFragment.newInstance();
                abe.setIcon0(SkinTheme.getInstance().getReviewIcon07Variant0());
                abe.setIcon1(SkinTheme.getInstance().getReviewIcon07());
                break;
            case MINE1:
                fragment = MineFragment.newInstance();
                abe.setIcon0(SkinTheme.getInstance().getReviewIcon09Variant0Alt());
                abe.setIcon1(SkinTheme.getInstance().getReviewIcon09Alt());
                break;
            case MINE2:
                fragment = BuyFragment.newInstance();
                abe.setIcon0(SkinTheme.getInstance().getReviewIcon09Variant0Alt());
                abe.setIcon1(SkinTheme.getInstance().getReviewIcon09Alt());
                break;
            case MINE3:
                fragment = app.mine2.MineFragment.createInstance();
                abe.setIcon0(SkinTheme.getInstance().getReviewIcon09Variant0Alt());
                abe.setIcon1(SkinTheme.getInstance().getReviewIcon09Alt());
                break;
            case MINE4:
                fragment = MineFragment2.newInstance();
                abe.setIcon0(SkinTheme.getInstance().getReviewIcon09Variant0Alt());
                abe.setIcon1(SkinTheme.getInstance().getReviewIcon09Alt());
                break;
            case MINE5:
                fragment = MineFragment3.newInstance();
                abe.setIcon0(SkinTheme.getInstance().getReviewIcon09Variant0Alt());
                abe.setIcon1(SkinTheme.getInstance().getReviewIcon09Alt());
                break;
            case MINE6:
                fragment = MineFragment4.newInstance();
                abe.setIcon0(SkinTheme.getInstance().getReviewIcon09Variant0Alt());
                abe.setIcon1(SkinTheme.getInstance().getReviewIcon09Alt());
                break;
            case MINE7:
                fragment = MineFragment5.newInstance();
                abe.setIcon0(SkinTheme.getInstance().getReviewIcon09Variant0Alt());
                abe.setIcon1(SkinTheme.getInstance().getReviewIcon09Alt());
                break;
            case MINE8:
                fragment = MineFragment6.newInstance();
                abe.setIcon0(SkinTheme.getInstance().getReviewIcon09Variant0Alt());
                abe.setIcon1(SkinTheme.getInstance().getReviewIcon09Alt());
                break;
            case DY_HOME:
                fragment = HomeFragment.newInstance();
                abe.setTxtcolor0(SkinTheme.getInstance().getDisabledGrayColor());
                abe.setTxtcolor1(SkinTheme.getInstance().getBcOnColor());
                break;
            case DY_FIND:

                // Uses the mapping's parent id list: the first entry is the parent, the second the
                // child (0 when absent). [12, 34] gives ProductListFragment(1, 12, 34), [12] gives
                // (1, 12, 0), and a null mapping or an empty list falls back to
                // EbussinessHomeFragment.
                PublicMappingEntity pm = abe.getMapping();
                if (pm != null) {
                    List<Integer> ids = pm.getParent_id();
                    if (ids != null && ids.size() > 0) {
                        int parentId = ids.get(0);
                        int childId = 0;
                        if (ids.size() > 1) {
                            childId = ids.get(1);
                        }
                        fragment = ProductListFragment.newInstance(1, parentId, childId);

                        abe.setTxtcolor0(SkinTheme.getInstance().getDisabledGrayColor());
                        abe.setTxtcolor1(SkinTheme.getInstance().getBcOnColor());
                        break;
                    }
                }
                fragment = EbussinessHomeFragment.newInstance(0);
                abe.setTxtcolor0(SkinTheme.getInstance().getDisabledGrayColor());
                abe.setTxtcolor1(SkinTheme.getInstance().getBcOnColor());
                break;
            case DY_TAKEAWAY:
                // Same mapping lookup as DY_FIND, but only the first parent id is used; without
                // one the general takeaway fragment is shown.
                pm = abe.getMapping();
                if (pm != null) {
                    List<Integer> ids = pm.getParent_id();
                    if (ids != null && ids.size() > 0) {
                        int parentId = ids.get(0);

                        abe.setTxtcolor0(SkinTheme.getInstance().getDisabledGrayColor());
                        abe.setTxtcolor1(SkinTheme.getInstance().getBcOnColor());

                        fragment = TakeAwayHomeFragment.newInstance(1, parentId);
                        break;
                    }
                }

                abe.setTxtcolor0(SkinTheme.getInstance().getDisabledGrayColor());
                abe.setTxtcolor1(SkinTheme.getInstance().getBcOnColor());

                fragment = TakeAwayMainFragment.newInstance(1);
                break;
            case DY_YELLOWPAGE:
                abe.setTxtcolor0(SkinTheme.getInstance().getDisabledGrayColor());
                abe.setTxtcolor1(SkinTheme.getInstance().getBcOnColor());
                fragment = YellowPageFragment.newInstance(1);
                break;
            case DY_RUNNER:
                abe.setTxtcolor0(SkinTheme.getInstance().getDisabledGrayColor());
                abe.setTxtcolor1(SkinTheme.getInstance().getBcOnColor());
                fragment = RunErrandsMainFragment.newInstanceWithBack(null, false, false);
                break;
            case DY_COUPON_CENTER:
                abe.setTxtcolor0(SkinTheme.getInstance().getDisabledGrayColor());
                abe.setTxtcolor1(SkinTheme.getInstance().getBcOnColor());
                fragment = CouponCenterFragment.newInstance(1);
                break;
            case DY_WEBURL:
                abe.setTxtcolor0(SkinTheme.getInstance().getDisabledGrayColor());
                abe.setTxtcolor1(SkinTheme.getInstance().getBcOnColor());
                // The entity's param is handed to WebViewFragment as its URL.
                fragment = WebViewFragment.newInstance(1, abe.getParam(), null);
                break;
            case DY_NEWS:
                abe.setTxtcolor0(SkinTheme.getInstance().getDisabledGrayColor());
                abe.setTxtcolor1(SkinTheme.getInstance().getBcOnColor());
                fragment = NewsTabFragment.newInstance(false);
                break;
            case DY_INFORMATION:
                abe.setTxtcolor0(SkinTheme.getInstance().getDisabledGrayColor());
                abe.setTxtcolor1(SkinTheme.getInstance().getBcOnColor());
                fragment = InformationFragment.newInstance(1);
                break;
            case DY_LMCARD:
                abe.setTxtcolor0(SkinTheme.getInstance().getDisabledGrayColor());
                abe.setTxtcolor1(SkinTheme.getInstance().getBcOnColor());
                fragment = WebViewFragment.newInstance(1, UrlBuilder.cardsAllianceUrl(ServerIds.appIdA), "联盟卡");
                break;
            case DY_JFMALL:
                abe.setTxtcolor0(SkinTheme.getInstance().getDisabledGrayColor());
                abe.setTxtcolor1(SkinTheme.getInstance().getBcOnColor());
                fragment = IntegralMallFragment.newInstance(1);
                break;
            case DY_TAKEAWAY_SALE:
                abe.setTxtcolor0(SkinTheme.getInstance().getDisabledGrayColor());
                abe.setTxtcolor1(SkinTheme.getInstance().getBcOnColor());
                fragment = TakeAwayWebFragment.newInstance(true, false, abe.getTparam(), abe.getParam());
                break;
            case DY_SPELLGROUP:
                abe.setTxtcolor0(SkinTheme.getInstance().getDisabledGrayColor());
                abe.setTxtcolor1(SkinTheme.getInstance().getBcOnColor());
                fragment = SpellGroupMainFragment.newInstanceWithFrom(1);
                break;
            case DY_GROUPBUY:
                abe.setTxtcolor0(SkinTheme.getInstance().getDisabledGrayColor());
                abe.setTxtcolor1(SkinTheme.getInstance().getBcOnColor());
                fragment = GroupBuyIndexFragment.newInstanceFrom(1);
                break;
            case DY_MINE:
                // Mine template from the home result's about section, clamped to 1..8 here as
                // well; a template of 9 or a missing about section gives 1.
                HomeResultBean b = BaseApplication.getInstance().getHomeResult();
                int t = 1;
                if (b != null) {
                    if (b.getAbout() != null) {
                        t = b.getAbout().getMineTpl();
                        if (t > 8 || t < 1) {
                            t = 1;
                        }
                    }
                }
                fragment = createMineFragment(t);
                abe.setTxtcolor0(SkinTheme.getInstance().getDisabledGrayColor());
                abe.setTxtcolor1(SkinTheme.getInstance().getBcOnColor());
                break;
            case DY_CHAT:
                fragment = ConversationListFragment.create();
                abe.setTxtcolor0(SkinTheme.getInstance().getDisabledGrayColor());
                abe.setTxtcolor1(SkinTheme.getInstance().getBcOnColor());
                break;
            case DY_FUNCTION:
                fragment = HomeMenuFragment.newInstance();
                abe.setTxtcolor0(SkinTheme.getInstance().getDisabledGrayColor());
                abe.setTxtcolor1(SkinTheme.getInstance().getBcOnColor());
                break;
            case DY_EB_SUB:
                abe.setTxtcolor0(SkinTheme.getInstance().getDisabledGrayColor());
                abe.setTxtcolor1(SkinTheme.getInstance().getBcOnColor());
                fragment = EbussinessSubFragment.newInstance(2, abe.getParam(), 1);
                break;
            case DY_TAOBO:
                abe.setTxtcolor0(SkinTheme.getInstance().getDisabledGrayColor());
                abe.setTxtcolor1(SkinTheme.getInstance().getBcOnColor());
                fragment = RebateHomeFragment.newInstance(1, null);
                break;
            case DY_PDD:
                abe.setTxtcolor0(SkinTheme.getInstance().getDisabledGrayColor());
                abe.setTxtcolor1(SkinTheme.getInstance().getBcOnColor());
                fragment = RebateGoodsFragment.newInstanceFrom(1);
                break;
            case DY_PANICBUYING:
                abe.setTxtcolor0(SkinTheme.getInstance().getDisabledGrayColor());
                abe.setTxtcolor1(SkinTheme.getInstance().getBcOnColor());
                fragment = PanicBuyFragment3.newInstanceWithFrom(1);
                break;
            case DY_FORUM:
                // The pending forum state restored in onCreate goes into the arguments once and is
                // then cleared, so later rebuilds of the bar start the forum fresh.
                fragment = PageType.create(PageType.FORUM.getId());
                Bundle argument = new Bundle();
                argument.putInt("selindex", selIndex);
                argument.putInt("selphone", selPhone);
                argument.putString("file", pendingFile);
                fragment.setArguments(argument);
                selIndex = -1;
                selPhone = -1;
                pendingFile = null;
                abe.setTxtcolor0(SkinTheme.getInstance().getDisabledGrayColor());
                abe.setTxtcolor1(SkinTheme.getInstance().getBcOnColor());
                break;
            case FORUMPERSON:
                fragment = MyForumPostFragment.newInstance(null);
                abe.setIcon0(SkinTheme.getInstance().getReviewIcon09Variant0());
                abe.setIcon1(SkinTheme.getInstance().getReviewIcon09());
                break;
            case DY_EXPRESS:
                fragment = ExpressMainFragment.newInstance(1, null, 0);
                abe.setTxtcolor0(SkinTheme.getInstance().getDisabledGrayColor());
                abe.setTxtcolor1(SkinTheme.getInstance().getBcOnColor());
                break;
            case DY_EXPRESS_SEND:
                fragment = ExpressSendFragment.newInstance(1);
                abe.setTxtcolor0(SkinTheme.getInstance().getDisabledGrayColor());
                abe.setTxtcolor1(SkinTheme.getInstance().getBcOnColor());
                break;
            case DY_PELDALIN:
                fragment = PeldaLinHomeFragment.newInstanceByType(1);
                abe.setTxtcolor0(SkinTheme.getInstance().getDisabledGrayColor());
                abe.setTxtcolor1(SkinTheme.getInstance().getBcOnColor());
                break;
            case DY_PELDALIN_SUB:
                abe.setTxtcolor0(SkinTheme.getInstance().getDisabledGrayColor());
                abe.setTxtcolor1(SkinTheme.getInstance().getBcOnColor());
                fragment = PeldaLinHomeFragment.newInstanceWithDetail(1, abe.getParam());
                break;
            case DY_INDEX_SUB:
                abe.setTxtcolor0(SkinTheme.getInstance().getDisabledGrayColor());
                abe.setTxtcolor1(SkinTheme.getInstance().getBcOnColor());
                // This param, and those of DY_TAKEAWAY_SUB and DY_PHONE_INFO, is parsed with
                // Integer.parseInt, so a non-numeric or null param throws while the bar is built.
                // app.home.TakeAwayHomeFragment is a different class from the one used for
                // DY_TAKEAWAY.
                fragment = app.home.TakeAwayHomeFragment.newInstance(1, Integer.parseInt(abe.getParam()));
                break;
            case DY_TAKEAWAY_SUB:
                abe.setTxtcolor0(SkinTheme.getInstance().getDisabledGrayColor());
                abe.setTxtcolor1(SkinTheme.getInstance().getBcOnColor());
                fragment = TakeAwayMainFragment.newInstance(1, Integer.parseInt(abe.getParam()), 0);
                break;
            case DY_PHONE_INFO:
                abe.setTxtcolor0(SkinTheme.getInstance().getDisabledGrayColor());
                abe.setTxtcolor1(SkinTheme.getInstance().getBcOnColor());
                fragment = PhoneInfoIndexFragment.newInstance(1, Integer.parseInt(abe.getParam()));
                break;
            default:
                fragment = HomeMenuFragment.newInstance();
                abe.setTxtcolor0(SkinTheme.getInstance().getDisabledGrayColor());
                abe.setTxtcolor1(SkinTheme.getInstance().getBcOnColor());
                abe.setIcon0(SkinTheme.getInstance().getBi2OffDrawable());
                abe.setIcon1(SkinTheme.getInstance().getBi2OnDrawable());
                break;
        }
        // These two tags are what every bar loop reads back: the entity for type, icons and
        // colors, and the fragment for switching and refreshing.
        mContent.setTag(R.id.selected_item, abe);
        mContent.setTag(fragment);
        mName.setText(abe.getName());
        return mItemContent;

    }



    @Override
    public void finish() {
        // Suppresses the exit animation for this activity.
        overridePendingTransition(0, 0);
        super.finish();
    }

    @Override
    public void setRootView() {
        // rootBinding is assigned here as the layout is inflated, so it is available to every
        // later step.
        setContentView((rootBinding = ReviewMainBinding.inflate(getLayoutInflater())).getRoot());
    }


    /**
     * True between a first back press and the moment exitRunnable clears it; handleJPushIntent
     * also sets it.
     */
    public boolean exitPending;

    /**
     * Posted on mMainLoopHandler after 2000 ms by onKeyDown and after 1000 ms by
     * handleJPushIntent; it ends the window in which a back press exits.
     */
    public final Runnable exitRunnable = new Runnable() {
        @Override
        public void run() {
            exitPending = false;
        }
    };

    /**
     * Null whenever polling is off; both start and stop are synchronized on the activity so they
     * can be called from the UI thread and from the timer thread.
     */
    public Timer refreshTimer;

    // Polls the offline message count every minute while the flag is set and the IM login is not active
    public final synchronized void startRefreshTimer() {
        // A second start while a timer exists is ignored, so onResume and the login broadcast
        // cannot create duplicate pollers.
        if (refreshTimer != null) return;

        refreshTimer = new Timer();
        refreshTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                boolean shown = BaseApplication.getInstance().isAdShown();
                if (!shown) {
                    // The task runs on the Timer thread; stopping from inside the task cancels the
                    // Timer after this run.
                    stopRefreshTimer();
                } else {
                    LoginBean accountBean = BaseApplication.getInstance().getLoginBean();
                    if (accountBean == null) {
                        BaseApplication.getInstance().setAdShown(false);
                        stopRefreshTimer();
                    } else {
                        int statusChatloging = V2TIMManager.getInstance().getLoginStatus();
                        // Login status 1 from V2TIMManager clears the flag and stops polling
                        // before any request is made.
                        if (1 == statusChatloging) {
                            BaseApplication.getInstance().setAdShown(false);
                            stopRefreshTimer();
                            return;
                        }
                        String uname = accountBean.hxuname;
                        // The offline count request reports to msgHandler, whose tag 5379 case may
                        // stop polling when the count is positive.
                        UserRemoteRequestHelper.getOffMsgCount(uname, msgHandler);
                    }
                }
            }
        }, 60 * 1000, 60 * 1000);
    }

    /**
     * Cancels and nulls the timer so a later startRefreshTimer can create a new one; doing nothing
     * when none exists makes repeated calls harmless.
     */
    public final synchronized void stopRefreshTimer() {
        Timer timer = this.refreshTimer;
        if (timer != null) {
            timer.cancel();
            refreshTimer = null;
        }
    }

    @Override
    public void onIndexSelected(int positon) {

    }

    /**
     * Full refresh after the home data or the switch flag changes. All tab fragments except the
     * home one are removed in one transaction; the home fragment is either shown (agreeFlag 1, or
     * not yet added) or refreshed in place. The bar is then rebuilt from the new menus, and with
     * AppConfig.enabled the bottom zip and skin are refreshed as well.
     */
    public void refreshAllDataBySwitch() {
        Logger.logError("======================refreshAllDataBySwitch============================");
        // The session refresh and skin configuration reload run only when AppConfig.enabled,
        // before any fragment work.
        if (AppConfig.enabled) AppActions.refreshSession(this);
        // Reset so that the walk below assigns homeFragment only if the current bar still has a
        // home tab.
        homeFragment = null;
        if (AppConfig.enabled) {
            SkinTheme.getInstance().loadSkinConfig();
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (rootBinding.bottomBar.bottomBarGroup != null && rootBinding.bottomBar.bottomBarGroup.getChildCount() > 0) {
            int count = rootBinding.bottomBar.bottomBarGroup.getChildCount();
            for (int i = 0; i < count; i++) {
                View mItemContent = rootBinding.bottomBar.bottomBarGroup.getChildAt(i);
                View mContent = mItemContent.findViewById(R.id.index_bottombar_mitem_content);
                BaseFragment bf = (BaseFragment) mContent.getTag();
                if (bf == null) {
                    continue;
                }
                if (!(bf instanceof HomeFragment)) {
                    ft.remove(bf);
                } else {
                    homeFragment = (HomeFragment) bf;
                    if (agreeFlag == 1) {
                        changeFragment(homeFragment);
                    } else {
                        if (homeFragment.isAdded()) {
                            homeFragment.refreshHome();
                        } else {
                            this.changeFragment(homeFragment);
                        }
                    }
                }

            }
        }

        // commitAllowingStateLoss lets this run even after the activity state was saved, at the
        // cost of losing these removals if the state is restored.
        ft.commitAllowingStateLoss();

        this.loadMenus();
        this.buildBottomBar();
        // buildBottomBar has just set checkId to the first tab's type, so that tab is the one
        // drawn as selected.
        this.updateBottomBarIcons(checkId);

        if (AppConfig.enabled && mAppcation.getHomeResult() != null) {
            downloadBottomResources(mAppcation.getHomeResult().getBottom());
            applySkin(mAppcation.getHomeResult().getSkinEntity());
        }
    }

    /**
     * Same fragment cleanup and bar rebuild as refreshAllDataBySwitch, without the config-gated
     * session, skin and zip steps, and it ends by registering push again.
     */
    public void refreshAllData() {
        Log.i("refreshalldata", "refreshalldata: " + agreeFlag);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (rootBinding.bottomBar.bottomBarGroup != null && rootBinding.bottomBar.bottomBarGroup.getChildCount() > 0) {
            int count = rootBinding.bottomBar.bottomBarGroup.getChildCount();
            for (int i = 0; i < count; i++) {
                View mItemContent = rootBinding.bottomBar.bottomBarGroup.getChildAt(i);
                View mContent = mItemContent.findViewById(R.id.index_bottombar_mitem_content);
                BaseFragment bf = (BaseFragment) mContent.getTag();
                if (bf == null) {
                    continue;
                }
                if (!(bf instanceof HomeFragment)) {
                    ft.remove(bf);
                } else {
                    homeFragment = (HomeFragment) bf;
                    if (agreeFlag == 1) {
                        changeFragment(homeFragment);
                    } else {
                        if (homeFragment.isAdded()) {
                            homeFragment.refreshHome();
                        } else {
                            this.changeFragment(homeFragment);
                        }
                    }
                }

            }
        }

        ft.commitAllowingStateLoss();

        this.loadMenus();
        this.buildBottomBar();
        this.updateBottomBarIcons(checkId);

        this.registerPush();
    }

    /**
     * Redraws highlight state only, with no fragment switch; the parameter shadows the field. The
     * field is updated only when a tab of that type exists, so a missing type draws every tab as
     * off and leaves checkId as it was.
     */
    public final void updateBottomBarIcons(int checkId) {
        if (rootBinding.bottomBar.bottomBarGroup != null && rootBinding.bottomBar.bottomBarGroup.getChildCount() > 0) {
            int count = rootBinding.bottomBar.bottomBarGroup.getChildCount();
            for (int i = 0; i < count; i++) {
                View mItemContent = rootBinding.bottomBar.bottomBarGroup.getChildAt(i);
                View mContent = mItemContent.findViewById(R.id.index_bottombar_mitem_content);
                TextView mName = (TextView) mItemContent.findViewById(R.id.index_bottombar_mitem_name);
                ImageView mIcon = (ImageView) mItemContent.findViewById(R.id.index_bottombar_mitem_icon);
                AppBottomNewsMenuEntity abe = (AppBottomNewsMenuEntity) mContent.getTag(R.id.selected_item);
                if (checkId == abe.getType()) {
                    if(abe.getIcon1()!=null){
                        mIcon.setImageDrawable(abe.getIcon1());
                    }else if ( !TextTimeUtils.isEmptyOrNull ( abe.getP1 ( ) ) ) {
                        String resourceUrl = mAppcation.getHomeResult ( ).getBottom ( ).getZfile ( );
                        String extractDir = SkinPreferences.getInstance ( BaseApplication.getInstance ( ) ).getString ( resourceUrl );
                        String destFile = extractDir + "/" + abe.getP1 ( );
                        if ( !TextTimeUtils.isEmptyOrNull ( extractDir ) ) {
                            if ( destFile.endsWith ( "gif" ) || destFile.endsWith ( "GIF" ) ) {
                                ImageLoader.getInstance ( ).loadImageFitCenter ( mIcon, destFile );
                            } else {
                                loadBottomIcon ( destFile, mIcon );
                            }
                        }
                    }
                    mName.setTextColor(abe.getTxtcolor1());

                    this.checkId = checkId;
                } else {
                    if(abe.getIcon0()!=null){
                        mIcon.setImageDrawable(abe.getIcon0());
                    }else if ( !TextTimeUtils.isEmptyOrNull ( abe.getP0 ( ) ) ) {
                        String resourceUrl = mAppcation.getHomeResult ( ).getBottom ( ).getZfile ( );
                        String extractDir = SkinPreferences.getInstance ( BaseApplication.getInstance ( ) ).getString ( resourceUrl );
                        String destFile = extractDir + "/" + abe.getP0 ( );
                        if ( !TextTimeUtils.isEmptyOrNull ( extractDir ) ) {
                            if ( destFile.endsWith ( "gif" ) || destFile.endsWith ( "GIF" ) ) {
                                ImageLoader.getInstance ( ).loadImageFitCenter ( mIcon, destFile );
                            } else {
                                loadBottomIcon ( destFile, mIcon );
                            }
                        }
                    }
                    mName.setTextColor(abe.getTxtcolor0());
                }
            }
        }
    }


    @Override
    public void onClick(View paramView) {
        super.onClick(paramView);
    }

    @Override
    public void onCreate(Bundle onSavedInstanceState) {
        if (onSavedInstanceState != null) {
            checkId = onSavedInstanceState.getInt("checkid");
            selIndex = onSavedInstanceState.getInt("fselindex", -1);
            selPhone = onSavedInstanceState.getInt("fselphone", -1);
            pendingFile = onSavedInstanceState.getString("file");
        }
        super.onCreate(onSavedInstanceState);
        getSwipeBackLayout().setEdgeTrackingEnabled(0);

        if (AppConfig.enabled) AppActions.refreshSession(this);
        SharedPreferences sp = getSharedPreferences("agree", Context.MODE_PRIVATE);
        // Missing preference reads as 0, so the refresh methods then refresh the added home
        // fragment in place rather than switching to it.
        agreeFlag = sp.getInt("agreeFlag", 0);
        ActivityHelper.setup ( this );
        WeChatQRCodeDetector.init(this);

        // One-tap login is pre-fetched only for logged-out users when the verification SDK has
        // initialized, with a 5000 ms timeout; the result is ignored.
        if ( mAppcation.getLoginBean ( ) == null && JVerificationInterface.isInitSuccess ( ) ) {
            JVerificationInterface.preLogin ( this.mContext, 5000, new PreLoginListener ( ) {
                @Override
                public void onResult ( int code, String content, JSONObject jo ) {
                }
            } );
        }
        // A location update is requested only with location permission, for a build code other
        // than 782, for an app that is not outdated, and when a last location exists but
        // getRecentLocation(5L) returns null.
        if ( PermissionUtils.hasLocationPermission ( this ) ) {
            if (AppConfig.buildCode != 782 && !UploadPaths.isAppOutdated()) {
                if ( LocationUtils.getLastLocation ( ) != null && LocationUtils.getRecentLocation ( 5L ) == null ) {
                    LocationUtils.requestLocation ( this.mContext, false, null );
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initWidget; msgReceiver and netReceiver are handled by
        // unRegisterBroadcast instead.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(this.uploadReceiver);
        JPushInterface.stopPush(mContext);
    }

    // Back press: a second press within two seconds exits the app
    @Override
    public boolean onKeyDown(int arg0, KeyEvent arg1) {
        if (arg0 == KeyEvent.KEYCODE_BACK) {
            // A back press during fullscreen video only leaves fullscreen and leaves the exit
            // window untouched.
            if (VideoPlayerManager.isFullscreenActive(this)) {
                VideoPlayerManager.exitFullscreen(mContext);
            } else {
                VideoPlayerManager.releasePlayer();
                // Timeline: a press at 0 ms sets exitPending, shows the hint and posts
                // exitRunnable for 2000 ms; a press at 1500 ms exits, while a press at 2500 ms
                // finds exitPending cleared and starts over.
                if (exitPending) {
                    AppToast.cancelPrevious();
                    mMainLoopHandler.removeCallbacks(exitRunnable);
                    exitPending = false;
                    appExit();
                } else {
                    exitPending = true;
                    AppToast.showShort(mContext, Messages.exitAppHint());
                    mMainLoopHandler.postDelayed(exitRunnable, 2000);
                }
            }
            // Back is always consumed here, so the base class never finishes the activity on back.
            return true;
        }
        // Every other key goes to the base class.
        return super.onKeyDown(arg0, arg1);
    }

    @Override
    public void onNewIntent(Intent onNewIntent) {
        super.onNewIntent(onNewIntent);

        // The new intent's tab, login and push extras are handled before the switch flag is read.
        handleGoHomeIntent(onNewIntent);
        switchGoHome = onNewIntent.getIntExtra("switch_go_home", 0);
        SharedPreferences sp = getSharedPreferences("agree", Context.MODE_PRIVATE);
        // agreeFlag is re-read before the refresh so refreshAllDataBySwitch uses the latest
        // agreement state.
        agreeFlag = sp.getInt("agreeFlag", 0);
        if (switchGoHome > 0) {
            refreshAllDataBySwitch();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (dialog != null) {
            dialog.dismiss();
        }
        if (ForumUtils.currentPlayer != null) {
            ForumUtils.currentPlayer.pause();
        }
        // Polling stops while paused; onResume starts it again.
        stopRefreshTimer();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The banner, badges and polling are refreshed on every resume, including the first one.
        refreshNetworkBar();

        updateMessageBadges();

        // startRefreshTimer only creates the Timer; its task stops itself on the first tick when
        // the ad-shown flag is false.
        startRefreshTimer();

    }


    @Override
    public void onSaveInstanceState(Bundle onSaveInstanceState) {
        // Only a positive checkId is saved, so a 0 is never written and comes back as the 0
        // default.
        if (this.checkId > 0)
            onSaveInstanceState.putInt("checkid", this.checkId);
        // Forum state is saved only while the forum tab is selected and its fragment is a
        // ForumIndexFragment2; onCreate reads these three keys back into selIndex, selPhone and
        // pendingFile.
        if (this.checkId == HomeBottomBarType.DY_FORUM.getId()) {
            ViewGroup btnGroup = rootBinding.bottomBar.bottomBarGroup;
            if (btnGroup != null && btnGroup.getChildCount() > 0) {
                int count = rootBinding.bottomBar.bottomBarGroup.getChildCount();
                for (int i = 0; i < count; i++) {
                    View mItemContent = rootBinding.bottomBar.bottomBarGroup.getChildAt(i);
                    View mContent = mItemContent.findViewById(R.id.index_bottombar_mitem_content);
                    BaseFragment baseFragment = (BaseFragment) mContent.getTag();
                    if (baseFragment instanceof ForumIndexFragment2) {
                        ForumIndexFragment2 cft = (ForumIndexFragment2) baseFragment;
                        onSaveInstanceState.putInt("fselindex", cft.getSelectedTab());
                        onSaveInstanceState.putInt("fselphone", cft.getPhotoStep());
                        onSaveInstanceState.putString("file", cft.getImagePath());
                    }
                }
            }
        }
    }

    public final void initPlaceholder() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the fragment last passed to changeFragment, after the base
        // class has handled it.
        currentFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void initData() {
        super.initData();
        // Menus are loaded and the bar built before the launch intent is handled, because tab
        // selection by go_home needs the tab views to exist.
        this.loadMenus();
        this.buildBottomBar();
        this.handleGoHomeIntent(this.getIntent());

        registerPush();
    }

    /**
     * Registers with one push service chosen by device checks in order: isXiaomiDevice,
     * isHonorDevice, isHuaweiDevice, isOppoDevice, isVivoDevice; other devices register nothing
     * here. Bit 2 of the about section's notify_flag steers the MiPush branch.
     */
    public final void registerPush(){
        HomeResultBean b = BaseApplication.getInstance().getHomeResult();
        int notify_flag = 0;
        if (b != null) {
            if (b.getAbout() != null) {
                notify_flag = b.getAbout().getNotify_flag();
            }
        }
        boolean isxiaomi = DeviceUtils.isXiaomiDevice();
        if (isxiaomi) {
            // MiPushClient.C gives the id checked here. With notify_flag 3, 3 & 2 is 2, so JPush
            // is stopped, the MiPush topics are set and device info is uploaded; with notify_flag
            // 1, 1 & 2 is 0, so JPush is resumed, MiPushClient.g0 is called and device info is
            // uploaded.
            String currentid = MiPushClient.C(this.getApplicationContext());
            if (!TextTimeUtils.isEmptyOrNull(currentid)) {
                if ((notify_flag&2)>0) {
                    JPushInterface.stopPush(this.getApplicationContext());
                    Logger.logDebug("小米推送注册id" + currentid);

                    setXiaomiTopics();
                    RemoteRequestHelper.uploadDevicePushSystemInfo(mContext, MainActivity.this.handler);
                } else {
                    JPushInterface.resumePush(this.getApplicationContext());
                    MiPushClient.g0(this.getApplicationContext());
                    RemoteRequestHelper.uploadDevicePushSystemInfo(mContext, MainActivity.this.handler);
                }
            } else {
                if ((notify_flag&2)>0) {
                    ApplicationInfo appInfo = null;
                    String MIPUSH_APPID = "";
                    String MIPUSH_APPKEY = "";
                    try {
                        // Missing meta-data throws inside the try and is logged, leaving both
                        // values empty so MiPushClient.I is not called.
                        appInfo = this.getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
                        MIPUSH_APPID = appInfo.metaData.getString("ximipush-appid");
                        MIPUSH_APPKEY = appInfo.metaData.getString("ximipush-appkey");
                    } catch (Exception e) {
                        Logger.logError(e.toString());
                    }

                    if (!TextTimeUtils.isEmptyOrNull(MIPUSH_APPID) && !TextTimeUtils.isEmptyOrNull(MIPUSH_APPKEY)) {
                        MiPushClient.I(this.getApplicationContext(), MIPUSH_APPID, MIPUSH_APPKEY);
                        Logger.logDebug("小米推送注册");
                    }
                }
            }
        }else if(DeviceUtils.isHonorDevice()){
            // Honor devices use HonorPushClient when it reports support, otherwise the HMS path.
            if ( HonorPushClient.getInstance ( ).checkSupportHonorPush ( this.getApplicationContext ( ) ) ) {
                HonorPushClient.getInstance ( ).init ( this.getApplicationContext ( ), true );
            } else {
                Logger.logDebug("华为推送初始化token..");
                enableHmsAutoInit(notify_flag);
            }
        }else if(DeviceUtils.isHuaweiDevice()){
            Logger.logDebug("华为推送初始化token..");
            enableHmsAutoInit(notify_flag);

        } else if(DeviceUtils.isOppoDevice()) {
            String OPPOPUSH_APPKEY = null;
            String OPPOPUSH_APPSECRET = null;
            try {
                ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
                OPPOPUSH_APPKEY = appInfo.metaData.getString("oppopush-appkey");
                OPPOPUSH_APPSECRET = appInfo.metaData.getString("oppopush-appsecret");
            } catch (Exception e) {
                Logger.logError(e.toString());
            }
            // Without both OPPO meta-data values, registerPush returns before HeytapPushManager is
            // initialized at all.
            if (TextTimeUtils.isEmptyOrNull(OPPOPUSH_APPKEY) || TextTimeUtils.isEmptyOrNull(OPPOPUSH_APPSECRET)) {
                return;
            }
            Logger.logDebug("Oppo推送初始化token..");
            HeytapPushManager.init(this, true);
            if (HeytapPushManager.isSupportPush(this)) {
                // Registration results arrive in pushCallback, which stores the token and uploads
                // device info.
                HeytapPushManager.register(this, OPPOPUSH_APPKEY, OPPOPUSH_APPSECRET, pushCallback);
                HeytapPushManager.requestNotificationPermission();
            } else {
                Logger.logDebug("不支持Oppo推送");
            }

        } else if ( DeviceUtils.isVivoDevice ( )) {

            try {
                if ( PushClient.getInstance ( this.getApplicationContext ( ) ).isSupport ( ) ) {
                    PushClient.getInstance ( this.getApplicationContext ( ) ).initialize ( );
                    PushClient.getInstance ( this.getApplicationContext ( ) ).turnOnPush ( new IPushActionListener ( ) {
                        @Override
                        public void onStateChanged ( int i ) {
                            // Only state 0 stores the reg id as the Vivo token, uploads device
                            // info and sets the topics; other states are ignored.
                            if(i==0){
                                String regId = PushClient.getInstance(mContext).getRegId();
                                Logger.logDebug("VIVO regid-->"+regId);
                                new PrefsStore ( BaseApplication.getInstance(), "APP_SYS_INFO" ).setVivoToken(regId);
                                RemoteRequestHelper.uploadDevicePushSystemInfo(MainActivity.this.mContext, MainActivity.this.handler);
                                Intent intent = new Intent(MainActivity.this.mContext, OpenClickActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                Logger.logDebug("VIVO intentUrl->"+intent.toUri(Intent.URI_INTENT_SCHEME));
                                setVivoTopics();
                            }
                        }
                    } );
                }
            } catch ( VivoPushException e) {
                e.printStackTrace ( );
            }

        }
    }



    /**
     * Local broadcasts only; the action list matches the branches in msgReceiver.
     */
    private void registerMessageReceiver() {

        IntentFilter filter = new IntentFilter();
        filter.addAction("csl.main.receiver.main_network");
        filter.addAction("com.talsara.wodeshaoyang.MSG_ACTION_JPUSH");
        filter.addAction("com.talsara.wodeshaoyang.MSG_ACTION_EASE_MSG");
        filter.addAction("com.talsara.wodeshaoyang.MSG_ACTION_EASE_MSG_OFF");
        filter.addAction("com.talsara.wodeshaoyang.MSG_ACTION_REFRESH_IMLIST");
        filter.addAction("com.talsara.wodeshaoyang.MSG_ACTION_REFRESH_HOMEBOTTOM");
        filter.addAction("com.talsara.wodeshaoyang.MSG_ACTION_MIPUSH_REGISTER");
        filter.addAction("com.talsara.wodeshaoyang.MSG_ACTION_HWPUSH_REGISTER");
        filter.addAction("com.talsara.wodeshaoyang.MSG_ACTION_HOPUSH_REGISTER");
        LocalBroadcastManager.getInstance(mContext).registerReceiver(msgReceiver, filter);

    }

    @Override
    public void unRegisterBroadcast() {
        // Each unregister is wrapped separately, so a receiver that was never registered, which
        // throws IllegalArgumentException, does not stop the other from being removed.
        try {
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(msgReceiver);
        } catch (Exception e) {
        }

        try {
            unregisterReceiver(netReceiver);
        } catch (Exception e) {
        }

    }

    @Override
    public void registerBroadcast() {
        IntentFilter filter = new IntentFilter();
        // netReceiver is a Context registration for connectivity changes, while msgReceiver goes
        // through LocalBroadcastManager in registerMessageReceiver.
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.O){
            registerReceiver(netReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        }else{
            registerReceiver ( netReceiver, filter );
        }

        this.registerMessageReceiver();
    }

    /**
     * Redraws icons for the current checkId without switching fragments; used after the bottom zip
     * finishes and on the REFRESH_HOMEBOTTOM broadcast.
     */
    public void refreshBottomBar() {
        updateBottomBarIcons(this.checkId);


    }

    /**
     * Unlike netReceiver this can also show the banner: it is hidden when the user cancelled it or
     * isNetwork reports a connection, and shown otherwise. Any exception, such as from unboxing
     * the cached flag, leaves it as it is.
     */
    public final void refreshNetworkBar() {
        try {
            if ((Boolean) CacheStore.get ( "CACHE_NO_NET_ISCANCEL" ) ) {
                rootBinding.networkPopup.rootLayout.setVisibility ( View.GONE );
            } else if ( isNetwork ( ) ) {
                rootBinding.networkPopup.rootLayout.setVisibility ( View.GONE );
            } else {
                rootBinding.networkPopup.rootLayout.setVisibility ( View.VISIBLE );
            }
        } catch ( Exception e ) {
        }
    }


    /**
     * Reloads every conversation list tab, passing null to refreshData.
     */
    public final void refreshImData() {
        ViewGroup mChatLayout = rootBinding.bottomBar.bottomBarGroup;
        if (mChatLayout != null && mChatLayout.getChildCount() > 0) {
            int count = rootBinding.bottomBar.bottomBarGroup.getChildCount();

            for (int i = 0; i < count; i++) {
                View mItemContent = rootBinding.bottomBar.bottomBarGroup.getChildAt(i);
                View mContent = mItemContent.findViewById(R.id.index_bottombar_mitem_content);
                BaseFragment bf = (BaseFragment) mContent.getTag();
                if (bf instanceof ConversationListFragment) {
                    ((ConversationListFragment) bf).refreshData(null);
                }
            }
        }
    }

    /**
     * The badge is a 13 dp square dot with no text, shown only on conversation list tabs. Logged
     * out, it shows when the chat unread count is positive; logged in, when the chat unread count
     * or the login unread count is positive. For example a logged-in user with 0 chat and 2 login
     * unread sees the dot. Tabs without the count view are skipped.
     */
    public final void updateMessageBadges() {
        ViewGroup btnGroup = rootBinding.bottomBar.bottomBarGroup;
        if (btnGroup != null && btnGroup.getChildCount() > 0) {
            int count = rootBinding.bottomBar.bottomBarGroup.getChildCount();
            for (int i = 0; i < count; i++) {
                View mItemContent = rootBinding.bottomBar.bottomBarGroup.getChildAt(i);
                View mContent = mItemContent.findViewById(R.id.index_bottombar_mitem_content);
                BaseFragment baseFragment = (BaseFragment) mContent.getTag();
                TextView mMsgCount = (TextView) mItemContent.findViewById(R.id.index_bottombar_mitem_msgcount);
                if (mMsgCount == null) {
                    continue;
                }
                if (baseFragment instanceof ConversationListFragment) {
                    // The dot is reset to hidden and empty first so a count that dropped to 0
                    // clears it.
                    mMsgCount.setText(null);
                    mMsgCount.setVisibility(View.GONE);

                    if(BaseApplication.getInstance().getLoginBean() == null) {
                        int count1 = ChatManager.getInstance().getChatUnreadCount();
                        if (count1 > 0) {
                            mMsgCount.setVisibility(View.VISIBLE);
                            mMsgCount.getLayoutParams().width = NavigationBarUtils.dpToPx(this, 13.0F);
                            mMsgCount.getLayoutParams().height = NavigationBarUtils.dpToPx(this, 13.0F);
                        }
                    }else{
                        int count1 = ChatManager.getInstance().getChatUnreadCount();
                        int lg_unread = ChatManager.getInstance().getLoginUnread();
                        if(count1>0||lg_unread>0) {
                            mMsgCount.setVisibility(View.VISIBLE);
                            mMsgCount.getLayoutParams().width = NavigationBarUtils.dpToPx(this, 13.0F);
                            mMsgCount.getLayoutParams().height = NavigationBarUtils.dpToPx(this, 13.0F);
                        }
                    }

                }
            }
        }
    }



}
