/*
 * Hosts one web page, whose URL, title and flags come from the launching intent's extras, and
 * bridges it to native features through a JavaScript interface registered under the name
 * chanceapp. Page calls for picture picking, camera capture, payments, forwarded network requests,
 * farm-game actions, full-screen switches and share menus start native work. The results go back
 * to the page by evaluating named global functions such as doPaySucess, doRequestRs or
 * photoAlbumCallBack. Server replies arrive through dispatchNetResponse and
 * dispatchNetResponseWithReqParam keyed by an integer what code, and activity results arrive
 * through onActivityResult keyed by request codes 1001, 1002, 1003 and 19. These callbacks share
 * mutable state (screenMode, shareObj, payParameter, pendingOrderId, imageTask), and the ones that
 * may run off the main thread post their UI work with runOnUiThread or the main-loop handler.
 */
package com.talsara.wodeshaoyang.activity;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import org.greenrobot.eventbus.EventBus;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.FileProvider;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.google.gson.JsonObject;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.alliancecard.AllianceCardWithdrawalActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumMyFriendActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.ebusiness.EbPayParameterBean;
import com.talsara.wodeshaoyang.data.find.AddOrderEntity;
import com.talsara.wodeshaoyang.data.forum.ForumUpdateorderEntity;
import com.talsara.wodeshaoyang.data.fruit.FarmMarketBean;
import com.talsara.wodeshaoyang.data.helper.CouponRequestHelper;
import com.talsara.wodeshaoyang.data.helper.LocalImageHelper;
import com.talsara.wodeshaoyang.data.helper.WebViewHelper;
import com.talsara.wodeshaoyang.data.home.AppAboutEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayMarketingEntity;
import com.talsara.wodeshaoyang.data.web.DemoJavascriptInterface;
import com.talsara.wodeshaoyang.data.web.TravelWebRequestBean;
import com.talsara.wodeshaoyang.data.web.WebRequestBean;
import com.talsara.wodeshaoyang.view.LoadDataView;

import alipay.AlipayHelper;
import alipay.PayOrder;
import app.binding.WebViewBinding2;
import app.callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.event.SizeWrapper;
import app.file.FileUtils2;
import app.image.IntPair;
import callback.BaseCallback;
import app.network.ApiClient;
import app.network.ApiRequest;
import app.popup.SharePopup;
import request.TravelWebRequest;
import app.strings.CommonToasts;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.BitmapUtils;
import app.util.ImageCropHelper;
import app.util.JsonUtils;
import app.util.LocationUtils;
import app.util.MenuItemFactory;
import app.util.MiuiUtils;
import app.util.PermissionUtils;
import app.util.SkinTheme;
import app.util.UploadPaths;
import app.util.UriFileResolver;
import app.util.ViewStyles;
import app.util.WebViewHelper2;
import app.util2.NavigationBarUtils;
import app.util2.PrefsStore;
import app.util2.TextTimeUtils;
import app.wxpay.WeixinPayer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WebViewActivity extends BaseActivity implements BaseCallback {

    /**
     * View binding inflated in setRootView; nearly every method here dereferences it without a
     * null check, so it must be inflated before initWidget and any web view callback runs.
     */
    private WebViewBinding2 binding;

    /**
     * 要启动的url
     */
    private String url;

    /**
     * 标题
     */
    private String title;

    /**
     * 是否分享
     */
    private boolean shareFlag = false;
    /**
     * From the themeflag extra (default true); when set, initTitleBar takes icons, backgrounds and
     * text color from SkinTheme instead of fixed resources.
     */
    private boolean useTheme;
    /**
     * 分享链接
     */
    private String shareUrl;
    /**
     * Set by onReceivedError and cleared by onPageStarted. onPageFinished hides the load view only
     * while this is false, so a failure message stays visible after the failed page finishes.
     */
    private boolean loadError;
    /**
     * Latest unread count from onMessageNumberLisener; buildMenuItems copies it onto the type 1003
     * menu item each time a popup is built.
     */
    private int messageNumber = 0;
    /**
     * 1 表示全屏
     */
    private String screenMode = "0";
    /**
     * Last orientation passed to applyScreenMode: "1" means portrait and any other value
     * landscape. The back key reuses it when leaving page full screen, so the page keeps its
     * chosen orientation.
     */
    private String orientation = "1";
    /**
     * MediaStore entry created by camera() on Android 11 and later as the capture target. The crop
     * step writes back into the same uri, and processSelectedImage reads the file from it.
     */
    private Uri cameraUri = null;
    /**
     * Share settings parsed from the page's showTitle call. When present, its link and texts take
     * priority in getShareObj and in the copy-link action of both share menus.
     */
    private TakeAwayMarketingEntity marketingEntity;
    /**
     * Set when the title equals the fixed card title or the page reports shareType 1, and never
     * cleared afterwards. It switches the title-bar share popup to mode 3 instead of 0.
     */
    private boolean allianceCard;
    /**
     * Payment currently being processed. It is set by toAliPay or toWxPay, and queryDepositOrder
     * and handlePaySuccess read it to choose the order type and update the stored user.
     */
    private EbPayParameterBean payParameter;
    /**
     * Prepared by toWxPay but not started there. Its pay() method runs only when the payment
     * broadcast arrives with code 200.
     */
    private WeixinPayer wxPayTask;
    private AlipayHelper aliPayTask;
    /**
     * Cached user read from preferences in initData and replaced after each login callback. Null
     * means no user: order queries are skipped, and user ids are sent as empty strings.
     */
    private LoginBean loginUser;
    /**
     * Order id of the payment awaiting a result broadcast. PayResultReceiver ignores broadcasts
     * while it is empty and clears it on the first broadcast it handles, so each pending payment
     * is acted on once.
     */
    private String pendingOrderId;
    /**
     * Registered in registerBroadReceiver during initWidget and unregistered in onDestroy, which
     * assumes registration already happened.
     */
    private PayResultReceiver payReceiver;
    private LocalBroadcastManager localBroadcastManager;
    /**
     * The type value from the page's last farmAcceding call, echoed back to the page as the type
     * field of the reply.
     */
    private String farmId = "";
    /**
     * Lazily built share payload. getShareObj returns it unchanged once set, so the first build
     * stays in use until shareGame replaces it.
     */
    private ShareObj shareObj;
    /**
     * 分享后通过 afterShare 回传给页面的代码，0 表示无
     */
    private int afterShareCode;
    /**
     * Last URL loaded with an explicit Referer header. Once it is non-empty, every later same-site
     * http(s) navigation is loaded with it as Referer and then becomes the new value.
     */
    private String referer;
    /**
     * From the is_sign extra (default false); when true, leaving the page posts a SizeWrapper(1)
     * event on EventBus.
     */
    private boolean isSignIn;
    /**
     * 是否显示右上角分享更多按钮
     */
    private boolean showShareMore = true;
    /**
     * From the deviceid extra (default true) and handed unchanged to the JavaScript bridge in
     * initWebView.
     */
    private boolean deviceIdFlag = true;
    // ---- 果园游戏
    private boolean isFruitGame;

    /**
     * Non-null while a page video is shown in the custom full-screen view. onKeyDown checks it
     * first, so the back key leaves video mode before doing anything else.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * 处理视频的全屏播放的view
     */
    private View customView;

    /**
     * Read in onCreate from a preferences flag that defaults to true when never stored; while it
     * is true, shouldOverrideUrlLoading skips payment URL interception.
     */
    private boolean firstGuide;

    /**
     * Cache file path of the pre-Android 11 camera capture, read by onActivityResult for request
     * 1003.
     */
    private String imagePath;
    /**
     * Output target given to the camera apps in the file chooser. It is returned to the page when
     * the chooser reports success without its own data.
     */
    private Uri captureUri;
    /**
     * At most one of these threads should report to the page: every starter marks the previous
     * thread cancelled before replacing it.
     */
    ImageProcessThread imageTask;
    private ValueCallback uriCallback;
    private ValueCallback uriArrayCallback;

    /**
     * Asks PayTask whether url is a payment page it can take over. It returns true when the SDK
     * intercepted the URL, and false otherwise or when the SDK throws. The completion callback's
     * web view calls are posted to the UI thread, because WebView methods must be called there.
     */
    private boolean interceptPayUrl(String url, WebView view) {
        boolean flag = false;
        try {
            PayTask task = new PayTask(this);
            H5PayCallback payCallback = new H5PayCallback() {

                @Override
                public void onPayResult(final H5PayResultModel result) {
                    final String url = result.getReturnUrl();
                    // An empty return URL means there is no page to show, so only the step-back
                    // check below can act.
                    if (!TextUtils.isEmpty(url)) {
                        // 支付结果已知
                        WebViewActivity.this.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                view.loadUrl(url);
                            }
                        });

                    }

                    // Only these three result codes step the web view back. A result that carries
                    // both a return URL and one of these codes loads the URL and then goes back,
                    // in posting order.
                    if ("5000".equals(result.getResultCode())
                            || "6001".equals(result.getResultCode())
                            || "6002".equals(result.getResultCode())) {
                        WebViewActivity.this.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                view.goBack();
                            }
                        });
                    }
                }
            };
            flag = task.payInterceptorWithUrl(url, true, payCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    private boolean isTrustedUrl(String target) {
        if (TextTimeUtils.isEmptyOrNull(url)) {
            return false;
        }
        Uri start = Uri.parse(url);
        Uri uri = Uri.parse(target);
        String host = uri.getHost();
        if (host == null || !host.equalsIgnoreCase(start.getHost())) {
            return false;
        }
        return "https".equalsIgnoreCase(uri.getScheme()) || !"https".equalsIgnoreCase(start.getScheme());
    }

    /**
     * Builds the menu for the share popups. For the store-entry title the list stays empty.
     * Otherwise the list holds type 1002 when the factory returns one, type 1003 carrying
     * messageNumber, type 1017 (the copy-link action) when shareFlag is set and neither the intent
     * title nor the shown title is the fragment_mine_mor2e_str text, and type 1020 when the
     * factory returns one.
     */
    private List buildMenuItems() {
        List objLists = new ArrayList<>();

        if (title.equals(getString(R.string.fragment_mine_store_enter_str))) {
            //  不做处理
        } else {
            OMenuItem refreshItem = MenuItemFactory.createMenuItem(1002);
            OMenuItem moreItem = MenuItemFactory.createMenuItem(1003);
            OMenuItem shareItem = MenuItemFactory.createMenuItem(1017);
            moreItem.setMsgNumber(messageNumber);
            OMenuItem readmodeItem = MenuItemFactory.createMenuItem(1020);
            if (refreshItem != null) {
                objLists.add(refreshItem);
            }
            objLists.add(moreItem);
            if (shareFlag && shareItem != null && !title.equals(getString(R.string.fragment_mine_mor2e_str)) && !getString(R.string.fragment_mine_mor2e_str).equals(binding.publicTitleBarLayout.tvCenterTitle.getText())) {
                objLists.add(shareItem);
            }
            if (readmodeItem != null) {
                objLists.add(readmodeItem);
            }
        }

        return objLists;
    }

    /**
     * Title-bar back button: goes back in web history when possible, otherwise finishes. For
     * sign-in pages the SizeWrapper(1) event is posted on every press, whereas onKeyDown posts it
     * only right before finishing.
     */
    private void goBackOrFinish() {
        if (isSignIn) {
            EventBus.getDefault().post(new SizeWrapper(1));
        }

        if (binding.wvWebview.canGoBack()) {
            binding.wvWebview.goBack();
        } else {
            finish();
        }
    }

    /**
     * Runs on a worker thread after the crop result (request 19). It resolves cameraUri to a file
     * path and builds a local file bounded by a third of the screen; a 1080x2340 screen gives
     * 360x780. It then replaces any running image thread with a new one that sends the picture to
     * the page.
     */
    private void processSelectedImage() {
        String cameraPath = UriFileResolver.getFilePath(this, cameraUri);
        IntPair intPair = new IntPair();
        int width = (int) (NavigationBarUtils.getScreenWidth(mContext) / 3F);
        int height = (int) (NavigationBarUtils.getScreenHeight(mContext) / 3F);
        intPair.setFirst(width);
        intPair.setSecond(height);
        LocalImageHelper.LocalFile localFile = BitmapUtils.createLocalFile(cameraPath, intPair);
        if (imageTask != null) {
            // The cancelled flag stops the old thread's late result from reaching the page, but
            // that thread still finishes its encoding.
            imageTask.cancelled = true;
            imageTask = null;
        }

        showProgressDialog("正在处理图片");
        imageTask = new ImageProcessThread();
        imageTask.setLocalFile(localFile);
        imageTask.start();
    }

    /**
     * Turns the chooser result into the Uri array the page's file input is waiting for. With
     * RESULT_OK and no data intent the camera output captureUri is returned. With data, clip-data
     * items fill the array, and a data string, when present, replaces them with a single uri. When
     * nothing is found, RESULT_OK still yields captureUri and any other result sends null, which
     * cancels the input. The callback is cleared after each delivery because WebView accepts one
     * value per file chooser request.
     */
    private void handleFileChooserResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1002 && uriArrayCallback != null) {
            Uri[] results = null;
            if (resultCode == RESULT_OK) {
                if (data == null) {
                    results = new Uri[]{captureUri};
                } else {
                    String dataString = data.getDataString();
                    ClipData clipData = data.getClipData();
                    if (clipData != null) {
                        results = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            results[i] = item.getUri();
                        }
                    }
                    if (dataString != null)
                        results = new Uri[]{Uri.parse(dataString)};
                }
            }

            if (results != null) {
                uriArrayCallback.onReceiveValue(results);
                uriArrayCallback = null;
            } else {
                Uri[] temp = resultCode == RESULT_OK ? new Uri[]{captureUri} : null;
                uriArrayCallback.onReceiveValue(temp);
                uriArrayCallback = null;
            }
        }
    }

    /**
     * Full screen chosen from the menu (type 1020). It hides the status and title bars, keeps the
     * screen on, and sets screenMode to "1" so the back key can restore the normal layout.
     * Orientation is left unchanged.
     */
    private void enterFullScreen() {
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        screenMode = "1";
        binding.publicTitleBarLayout.getRoot().setVisibility(View.GONE);
        FullScreen();
    }

    /**
     * For order_stype 1 the cached user is marked with alliance = 1 and saved both to preferences
     * and to the application before the page is told through doPaySucess. The JavaScript call is
     * posted to the UI thread, so this method may be called from any thread.
     */
    private void handlePaySuccess() {
        if (payParameter != null) {
            if (payParameter.order_stype == 1) {
                if (loginUser != null) {
                    loginUser.alliance = 1;
                    mUserPreference.saveObject(loginUser, "APP_USER_KEY");
                    mAppcation.setLoginBean(loginUser);
                }
            }
        }

        WebViewActivity.this.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // 通知javascript
                binding.wvWebview.evaluateJavascript("javascript:doPaySucess()", null);
            }
        });
    }

    /**
     * Maps the page's moreIcon value to title-bar buttons. "3" shows both the right share area and
     * refresh, "2" only refresh, and "1" only the share area. Any other value, including null,
     * hides both.
     */
    private void updateMoreIcon(String value) {
        if ("3".equals(value)) {
            binding.publicTitleBarLayout.rlRight.setVisibility(View.VISIBLE);
            binding.publicTitleBarLayout.ivRightRefresh.setVisibility(View.VISIBLE);
        } else if ("2".equals(value)) {
            binding.publicTitleBarLayout.rlRight.setVisibility(View.GONE);
            binding.publicTitleBarLayout.ivRightRefresh.setVisibility(View.VISIBLE);
        } else if ("1".equals(value)) {
            binding.publicTitleBarLayout.rlRight.setVisibility(View.VISIBLE);
            binding.publicTitleBarLayout.ivRightRefresh.setVisibility(View.GONE);
        } else {
            binding.publicTitleBarLayout.rlRight.setVisibility(View.GONE);
            binding.publicTitleBarLayout.ivRightRefresh.setVisibility(View.GONE);
        }
    }

    /**
     * Applies a mode requested by the page. A screenValue of "1" goes full screen and hides the
     * title bar. Any other value clears the full-screen, no-limits and keep-screen-on flags and
     * shows the title bar, except in the fruit game. Both values are stored, so a later back press
     * can restore the normal mode in the same orientation.
     */
    private void applyScreenMode(String orientationValue, String screenValue) {
        screenMode = screenValue;
        orientation = orientationValue;
        if ("1".equals(screenValue)) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            binding.publicTitleBarLayout.getRoot().setVisibility(View.GONE);
            FullScreen();
        } else {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            if (!isFruitGame) {
                binding.publicTitleBarLayout.getRoot().setVisibility(View.VISIBLE);
            }
            quitFullScreen();
        }
        if ("1".equals(orientationValue)) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * Title-bar share popup built from buildMenuItems, in mode 3 for alliance cards and 0
     * otherwise. The share target list is added only when shareFlag is set, and getShareObj is not
     * called when it is not.
     */
    private void showDynamicShareMenu(View view) {
        SharePopup popup = new SharePopup(WebViewActivity.this,
                buildMenuItems(), new MenuItemCallback() {

            @Override
            public boolean onCallBack(OMenuItem items, int index) {
                switch (items.getType()) {
                    case 1017: {
                        // Copy priority: the marketing share link, then shareUrl, then the start
                        // url. With no marketing entity and an empty shareUrl, the start url is
                        // copied.
                        if (marketingEntity != null) {
                            if (!TextTimeUtils.isEmptyOrNull(marketingEntity.shareLink)){
                                ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                clipboard.setText(marketingEntity.shareLink);
                            }else {
                                if (TextTimeUtils.isEmptyOrNull(shareUrl)) {
                                    ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                    clipboard.setText(url);
                                } else {
                                    ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                    clipboard.setText(shareUrl);
                                }
                            }
                        } else {
                            if (TextTimeUtils.isEmptyOrNull(shareUrl)) {
                                ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                clipboard.setText(url);
                            } else {
                                ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                clipboard.setText(shareUrl);
                            }
                        }

                        AppToast.showShort(WebViewActivity.this,CommonToasts.copySuccess());
                    }
                    break;
                    // Share targets 1101, 1102, 1104 and 1105 record codes 1 to 4. onResume later
                    // sends the code to the page's afterShare once and resets it.
                    case 1101: {
                        afterShareCode = 1;
                    }
                    break;
                    case 1102: {
                        afterShareCode = 2;
                    }
                    break;
                    case 1104: {
                        afterShareCode = 3;
                    }
                    break;
                    case 1105: {
                        afterShareCode = 4;
                    }
                    break;
                    case 1020: {
                        enterFullScreen();
                    }
                    break;
                    // Needs a logged-in user first. The friend list then opens in share mode with
                    // the marketing share object when one exists, and in its plain mode otherwise.
                    case 1031: {
                        LoginActivity.loginWithListener(mContext, new LoginCallback() {
                            @Override
                            public void onLogin(LoginBean bean) {
                                loginUser = bean;
                                if (marketingEntity != null) {
                                    ForumMyFriendActivity.startWithShare(mContext, 2, getShareObj());
                                } else {
                                    ForumMyFriendActivity.launcher(mContext, 2, 0);
                                }
                            }
                        });

                    }
                    break;
                }
                return false;
            }
        }, allianceCard ? 3 : 0, true);

        if (shareFlag) {
            popup.showShareLists(getShareObj());
        }
        popup.togglePopup(view);
    }

    /**
     * Full screen for page video: same window flags and screenMode as enterFullScreen, but it also
     * forces landscape except on MIUI, where orientation is left as is.
     */
    private void fullScreenForVedio() {
        // 隐藏状态栏
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (!MiuiUtils.isMiui()) {
            // 更改屏幕方向为水平
            this.setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        binding.publicTitleBarLayout.getRoot().setVisibility(View.GONE);
        screenMode = "1";
        FullScreen();
    }

    /**
     * Returns the cached share object or builds it once. Marketing data wins: its texts and link
     * are used, and when both a mini-program app id and a share_wxpage exist, a rounded screenshot
     * of the web view is attached. Otherwise the home result's about entity is needed; if it is
     * null, nothing is built and null is returned. The store-entry and fragment_mine_mor2e_str
     * pages get fixed texts with the logo image, and other pages use the app name and the intent
     * title.
     */
    private ShareObj getShareObj() {
        if (shareObj != null) {
            return shareObj;
        } else {
            if (marketingEntity != null) {
                shareObj = new ShareObj();
                shareObj.setTitle(marketingEntity.shareTitle);
                shareObj.setContent(marketingEntity.shareDesc);
                shareObj.setImgUrl(marketingEntity.shareImgUrl);
                shareObj.setShareUrl(marketingEntity.shareLink);
                if (!TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId()) && !TextTimeUtils.isEmptyOrNull(marketingEntity.shareWxPage)) {
                    shareObj.setWxUserName(UploadPaths.getWxAppId());
                    shareObj.setWxPath(marketingEntity.shareWxPage);
                    // The screenshot is taken at the moment of the first build and cached with the
                    // object, so later changes to the page do not update it.
                    Bitmap bitmap = BitmapUtils.captureView(binding.wvWebview, true);
                    if (bitmap != null) {
                        bitmap = BitmapUtils.roundCorners(bitmap, NavigationBarUtils.dpToPx(mContext, 5.0F));
                        shareObj.setImageData(bitmap);
                    }
                }
            } else {
                AppAboutEntity appAboutEntity = BaseApplication.getInstance().getHomeResult().getAbout();

                if (appAboutEntity != null) {
                    if (title.equals(getString(R.string.fragment_mine_store_enter_str))) {
                        shareObj = new ShareObj();
                        shareObj.setTitle("推荐这个平台给你，等你加盟");
                        shareObj.setContent("这是一个同城服务平台");
                        shareObj.setImgUrl(appAboutEntity.logoImageUrl);
                    } else {
                        if (title.equals(getString(R.string.fragment_mine_mor2e_str)) || getString(R.string.fragment_mine_mor2e_str).equals(binding.publicTitleBarLayout.tvCenterTitle.getText())) {
                            shareObj = new ShareObj();
                            shareObj.setTitle(getString(R.string.fragment_mine_mor2e_str));
                            shareObj.setContent("我在" + getString(R.string.app_name) + "发现了一个可以赚钱的项目，你也来试试吧。");
                            shareObj.setImgUrl(appAboutEntity.logoImageUrl);
                            shareObj.setShareType(601);
                        } else {
                            shareObj = new ShareObj();
                            shareObj.setTitle(getString(R.string.app_name));
                            shareObj.setContent(title);
                            shareObj.setImgUrl(appAboutEntity.logoImageUrl);
                            // Share type is 601 for the fragment_mine_mor2e_str page, 12 for the
                            // merchant dynamic title, and 0 for any other page.
                            if (title.equals(getString(R.string.merchant_dynamic_title))){
                                shareObj.setShareType(12);
                            }else {
                                shareObj.setShareType(0);
                            }
                        }
                    }

                    shareObj.setShareId("");
                    String shareLinkUrl = "";

                    // The link falls back to the start url when no shareurl extra was given.
                    if (TextTimeUtils.isEmptyOrNull(shareUrl))
                        shareLinkUrl = url;
                    else
                        shareLinkUrl = shareUrl;

                    if (title.equals(getString(R.string.fragment_mine_mor2e_str)) || getString(R.string.fragment_mine_mor2e_str).equals(binding.publicTitleBarLayout.tvCenterTitle.getText())) {
                        // On the fragment_mine_mor2e_str page every chanceapp=0 in the link
                        // becomes chanceapp=1, so ...?chanceapp=0&x=1 becomes ...?chanceapp=1&x=1.
                        // A link without that text is unchanged.
                        shareLinkUrl = shareLinkUrl.replace("chanceapp=0", "chanceapp=1");
                    }
                    shareObj.setShareUrl(shareLinkUrl);
                    if (loginUser != null) {
                        shareObj.setUserId(loginUser.id);
                    } else {
                        shareObj.setUserId("");
                    }
                }
            }
            return shareObj;
        }
    }

    /**
     * Sets the title text, share-button visibility and either themed or fixed icons, then sets the
     * bar height. With a translucent status bar the height is 50 dp plus the status bar; at 3x
     * density with a 72 px status bar that is 150 + 72 = 222 px.
     */
    private void initTitleBar() {
        binding.publicTitleBarLayout.tvCenterTitle.setText(title);
        if (!showShareMore) {
            binding.publicTitleBarLayout.ivRightShare.setVisibility(View.GONE);
        } else {
            binding.publicTitleBarLayout.ivRightShare.setVisibility(View.VISIBLE);
        }

        if (useTheme) {
            binding.publicTitleBarLayout.ivLeftBack.setImageDrawable(SkinTheme.getInstance().getThemeIcon1());
            binding.publicTitleBarLayout.ivLeftClose.setImageDrawable(SkinTheme.getInstance().getThemeIcon4());
            binding.publicTitleBarLayout.ivRightRefresh.setImageDrawable(SkinTheme.getInstance().getThemeIcon5());
            binding.publicTitleBarLayout.ivRightShare.setImageDrawable(SkinTheme.getInstance().getThemeIcon6());

            ViewStyles.applyIconBackgrounds(binding.publicTitleBarLayout.getRoot(), binding.publicTitleBarLayout.titleBar);
            ViewStyles.applyThemeTextColor(binding.publicTitleBarLayout.tvCenterTitle);
        } else {
            binding.publicTitleBarLayout.ivLeftBack.setImageDrawable(getDrawable(R.mipmap.ebussiness_top_back));
            binding.publicTitleBarLayout.ivLeftClose.setImageDrawable(getDrawable(R.mipmap.pelranex_dialog_close));
            binding.publicTitleBarLayout.ivRightRefresh.setImageDrawable(getDrawable(R.mipmap.information_refresh_ic));
            binding.publicTitleBarLayout.ivRightShare.setImageDrawable(getDrawable(R.mipmap.eb_prod_expand_white_img));

            binding.publicTitleBarLayout.tvCenterTitle.setTextColor(getColor(R.color.base_txt_one_color));
        }
        if (SkinTheme.getInstance().isTranslucentStatusBar()){
            binding.publicTitleBarLayout.getRoot().getLayoutParams().height = NavigationBarUtils.getStatusBarHeight(mContext) + NavigationBarUtils.dpToPx(mContext, 50.0F);
        }else {
            binding.publicTitleBarLayout.getRoot().getLayoutParams().height = NavigationBarUtils.dpToPx(mContext, 50.0F);
        }
    }

    /**
     * 初始化一些webview的用法
     */
    private void initWebView() {
        // 获取webview的设置
        WebViewHelper2.init(binding.wvWebview);
        // Gives the web view focus even in touch mode, so inputs in the page can receive key
        // events.
        binding.wvWebview.requestFocusFromTouch();

        // JS接口
        DemoJavascriptInterface jiface = new DemoJavascriptInterface(this);
        // Every native handler below is attached to this one bridge object, which is registered on
        // the page as chanceapp only after all handlers are set.
        jiface.setDeviceIdFlag(deviceIdFlag);

        jiface.setmWebView(binding.wvWebview);

        jiface.setmWithdrawalInterface(new DemoJavascriptInterface.WithdrawalInterface() {
            @Override
            public void immediateWithdrawal() {
                AllianceCardWithdrawalActivity.launch(mContext);
            }
        });

        // 果园游戏交互
        jiface.setmFruitListInterface(new DemoJavascriptInterface.FruitGameInterface() {

            // Starts the farm market request. dispatchNetResponse sends the reply to the page
            // through showFruits.
            @Override
            public void getFruits() {
                fetchFarmMarket();
            }

            @Override
            public void farmAcceding(String data) {
                // Only JSON input is handled. The mid and type values are read when their names
                // appear anywhere in the raw text, and id when the object has that key; absent
                // values become empty strings. farmId keeps the type so the reply can echo it
                // back.
                if (!TextTimeUtils.isEmptyOrNull(data) && JsonUtils.isJson(data)) {
                    JsonObject json = JsonUtils.parseObject(data);
                    String authid = "";
                    if (data.contains("mid"))
                        authid = json.get("mid").getAsString();
                    String userid = "";
                    if (json.has("id"))
                        userid = json.get("id").getAsString();
                    farmId = data.contains("type") ? json.get("type").getAsString() : "";
                    WebViewHelper.getFarmAcceding(WebViewActivity.this, authid, userid, farmId);
                }
            }

            @Override
            public void farmExchangeOrder(String data) {
                // Reads mid, id, pid, consignee and mobile, each defaulting to an empty string,
                // and sends the exchange order. dispatchNetResponse returns the reply through
                // farmExchangeOrderResult.
                if (!TextTimeUtils.isEmptyOrNull(data) && JsonUtils.isJson(data)) {
                    JsonObject json = JsonUtils.parseObject(data);
                    String authid = "";
                    if (data.contains("mid"))
                        authid = json.get("mid").getAsString();
                    String userid = "";
                    if (json.has("id"))
                        userid = json.get("id").getAsString();
                    String skinid = "";
                    if (data.contains("pid"))
                        skinid = json.get("pid").getAsString();
                    String conspn = "";
                    if (data.contains("consignee"))
                        conspn = json.get("consignee").getAsString();
                    String conspnMobile = "";
                    if (data.contains("mobile"))
                        conspnMobile = json.get("mobile").getAsString();
                    WebViewHelper.getFarmExchangeOrder(WebViewActivity.this, authid, userid, skinid, conspn, conspnMobile);
                }
            }

            @Override
            public void shareCommon() {
                // Opens the fixed share menu anchored at the title-bar share icon, using the
                // cached or freshly built share object.
                showShareMenu(binding.publicTitleBarLayout.ivRightShare);
            }

            @Override
            public void shareGame(String data) {
                // Builds a new share object from the page's JSON, with missing keys becoming empty
                // strings. It replaces any cached object, so later share menus use it too. The
                // object is shown in a share-only popup on the UI thread, because the code takes a
                // screenshot of the web view and shows a popup.
                if (!TextTimeUtils.isEmptyOrNull(data) && JsonUtils.isJson(data)) {
                    WebViewActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            JsonObject json = JsonUtils.parseObject(data);

                            String shareTitle = "";
                            if (data.contains("shareTitle"))
                                shareTitle = json.get("shareTitle").getAsString();

                            String shareDesc = "";
                            if (data.contains("shareDesc"))
                                shareDesc = json.get("shareDesc").getAsString();

                            String shareImgUrl = "";
                            if (data.contains("shareImgUrl"))
                                shareImgUrl = json.get("shareImgUrl").getAsString();

                            String shareLink = "";
                            if (data.contains("shareLink"))
                                shareLink = json.get("shareLink").getAsString();

                            String shareWxPage = "";
                            if (data.contains("share_wxpage"))
                                shareWxPage = json.get("share_wxpage").getAsString();

                            String shareType = "";
                            if (data.contains("share_type"))
                                shareType = json.get("share_type").getAsString();

                            shareObj = new ShareObj();
                            shareObj.setTitle(shareTitle);
                            shareObj.setContent(shareDesc);
                            shareObj.setImgUrl(shareImgUrl);
                            shareObj.setShareUrl(shareLink);
                            // As in getShareObj, the mini-program target and the rounded
                            // screenshot are added only when both the app id and share_wxpage are
                            // non-empty.
                            if (!TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId()) && !TextTimeUtils.isEmptyOrNull(shareWxPage)) {
                                shareObj.setWxUserName(UploadPaths.getWxAppId());
                                shareObj.setWxPath(shareWxPage);
                                Bitmap bitmap = BitmapUtils.captureView(binding.wvWebview, true);
                                if (bitmap != null) {
                                    bitmap = BitmapUtils.roundCorners(bitmap, NavigationBarUtils.dpToPx(mContext, 5.0F));
                                    shareObj.setImageData(bitmap);
                                }
                            }
                            showShareMenuWithObj(binding.wvWebview, shareObj);
                        }
                    });
                }
            }
        });

        jiface.setmScanInterface(new DemoJavascriptInterface.ScanInterface() {

            @Override
            public void toscan() {
                openQrScanner();
            }
        });

        jiface.setmFullScreenInterface(new DemoJavascriptInterface.FullScreenInterface() {

            @Override
            public void onchange(final String orientation, final String value) {
                // Bridge calls arrive off the main thread; the mode change is posted to the
                // main-loop handler and applied 400 ms later.
                mMainLoopHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        applyScreenMode(orientation, value);
                    }
                }, 400);

            }
        });

        jiface.setmMoreIconInterface(new DemoJavascriptInterface.MoreIconInterface() {

            @Override
            public void onchange(final String moreIcon) {
                // Posted to the main-loop handler and applied 100 ms later, since title-bar views
                // may only be changed on the main thread.
                mMainLoopHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updateMoreIcon(moreIcon);
                    }
                }, 100);
            }
        });
        //外卖场景 标题处理
        jiface.setTitleShowIterface(new DemoJavascriptInterface.TakeawayTitleShowInterface() {
            @Override
            public void showTitle(String data) {
                // The parsed entity replaces any earlier one, even when parsing gives null.
                // shareType 1 turns alliance-card mode on, but no value here turns it off.
                marketingEntity = (TakeAwayMarketingEntity) JsonUtils.fromJson2(data, TakeAwayMarketingEntity.class);

                if (marketingEntity != null) {
                    if (marketingEntity.shareType == 1) {
                        allianceCard = true;
                    }
                }
            }
        });

        jiface.setmMoneyRechargeInterface(new DemoJavascriptInterface.MoneyRechargeInterface() {

            @Override
            public void moneyRecharge(final double amount) {

                // Recharging needs a logged-in user first. The recharge screen is started for
                // request 1001, and onActivityResult returns its amount to the page through
                // doDepositRs.
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean bean) {
                        loginUser = bean;
                        FixedRechargeActivity.launch(WebViewActivity.this, amount, 1001);
                    }
                });

            }
        });

        jiface.setIntegralShowInterface(new DemoJavascriptInterface.IntegralShowInterface() {
            @Override
            public void setIntegral(String integral) {
                // Updates the cached user's score and saves it to preferences and to the
                // application; the call is ignored when no user is cached.
                if (loginUser != null) {
                    loginUser.score = integral;
                    mUserPreference.saveObject(loginUser, "APP_USER_KEY");
                    mAppcation.setLoginBean(loginUser);
                }

            }
        });

        jiface.setmSelPicIntegerface(new DemoJavascriptInterface.SelPicIntegerface() {

            @Override
            public void photoalbum(int num) {
                // A count of zero or less is treated as one picture: 0 becomes 1, and 9 stays 9.
                int maxCount = num <= 0 ? 1 : num;
                openPhotoAlbum(maxCount);
            }

            @Override
            public void takepicture() {
                camera();
            }
        });

        jiface.setmPayMentInterface(new DemoJavascriptInterface.PayMentInterface() {

            @Override
            public void onAliPay(String data) {
                // The previous payment is cleared first. The parsed bean is stored in the field
                // only inside toAliPay or toWxPay, so a request that fails to parse leaves
                // payParameter null.
                payParameter = null;

                EbPayParameterBean payParameter = (EbPayParameterBean) JsonUtils.fromJson2(data, EbPayParameterBean.class);

                if (payParameter != null) {
                    toAliPay(payParameter);
                }
            }

            @Override
            public void onWXPay(String data) {
                payParameter = null;

                EbPayParameterBean payParameter = (EbPayParameterBean) JsonUtils.fromJson2(data, EbPayParameterBean.class);

                if (payParameter != null) {
                    toWxPay(payParameter);
                }
            }
        });

        jiface.setmWebCommonRequestInterface(new DemoJavascriptInterface.WebCommonRequestInterface() {
            @Override
            public void commonRequest(String data) {
                if (!TextTimeUtils.isEmptyOrNull(data) && JsonUtils.isJson(data)) {
                    WebRequestBean bean = (WebRequestBean) JsonUtils.fromJson2(data, WebRequestBean.class);

                    if (bean != null) {
                        // Forwards the page's request only when it has a non-empty url, along with
                        // the user's id or an empty string. dispatchNetResponseWithReqParam
                        // answers it through doRequestRs, echoing the uuid found in the request
                        // parameters.
                        if (!TextTimeUtils.isEmptyOrNull(bean.getUrl())) {
                            String userId = "";
                            if (loginUser != null) {
                                userId = loginUser.id;
                            }
                            WebViewHelper.getCommonData(WebViewActivity.this, bean.getUrl(), bean.getParams(), bean.getUuid(), userId);
                        }
                    }
                }
            }
        });

        jiface.setmTravelWebCommonRequestInterface(new DemoJavascriptInterface.TravelWebCommonRequestInterface() {
            @Override
            public void commonRequest(String data) {
                if (!TextTimeUtils.isEmptyOrNull(data) && JsonUtils.isJson(data)) {
                    TravelWebRequestBean bean = (TravelWebRequestBean) JsonUtils.fromJson2(data, TravelWebRequestBean.class);

                    if (bean != null) {
                        if (!TextTimeUtils.isEmptyOrNull(bean.getMethod())) {
                            // Sends the page's method and parameters through ApiClient. Both
                            // outcomes reach doTravelRequestRs with the page's msgid and method,
                            // so the page can match the reply to its call. An error passes the
                            // server code and message. A success always reports code "500", with
                            // the result cast to String as msg, and a null result sends nothing.
                            TravelWebRequest travelWebRequest = new TravelWebRequest(bean.getMethod(), null);
                            travelWebRequest.setParameters(bean.getParameters());
                            travelWebRequest.setCallback(new ApiRequest.RequestCallback2() {
                                @Override
                                public void onError(String code, String message) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            JsonObject json = new JsonObject();
                                            json.addProperty("msgid", bean.getMsgid());
                                            json.addProperty("method", bean.getMethod());
                                            json.addProperty("code", code);
                                            json.addProperty("msg", message);
                                            String jsonResult = JsonUtils.toJson3(json);
                                            binding.wvWebview.evaluateJavascript("javascript:doTravelRequestRs(" + jsonResult + ")", null);
                                        }
                                    });
                                }

                                @Override
                                public void onSuccess(Object data) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (data != null){
                                                JsonObject json = new JsonObject();
                                                json.addProperty("msgid", bean.getMsgid());
                                                json.addProperty("method", bean.getMethod());
                                                json.addProperty("code", "500");
                                                json.addProperty("msg", (String) data);
                                                String jsonResult = JsonUtils.toJson3(json);
                                                binding.wvWebview.evaluateJavascript("javascript:doTravelRequestRs(" + jsonResult + ")", null);
                                            }
                                        }
                                    });
                                }
                            });
                            ApiClient.getInstance().enqueue(travelWebRequest);
                        }
                    }
                }
            }


        });

        // The X-stype header is sent only on this first load and on refresh. Navigations handled
        // in shouldOverrideUrlLoading add only a Referer.
        Map<String, String> extraHeaders = new HashMap<String, String>();
        extraHeaders.put("X-stype", "2");
        // 增加新的交互
        binding.wvWebview.addJavascriptInterface(jiface, "chanceapp");
        if (!TextTimeUtils.isEmptyOrNull(url)) {
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                url = "http://" + url;
                binding.wvWebview.loadUrl(url, extraHeaders);
            } else {
                binding.wvWebview.loadUrl(url, extraHeaders);
            }
        }
        // 支持下载
        binding.wvWebview.setDownloadListener(new DownloadListener() {
            // 支持下载任务
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Downloads are handed to another app through ACTION_VIEW. If no app can open the
                // link, the exception is swallowed and nothing happens.
                try {
                    // 以下载路径作为参数新建intent,并且调用系统的浏览器组件。
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception e) {
                }
            }
        });
        // 设置webview的client客户端实现
        binding.wvWebview.setWebViewClient(new WebViewClient() {
            // Referer sent when a link containing partner-site is opened before any referer has
            // been recorded.
            String partnerSiteUrl = "http://www.partner-site.example";
            String pinduoduoUrl = "http://www.p.pinduoduo.com";

            // Network images are blocked in onPageStarted and unblocked here, so they load only
            // after the page has finished.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                if (binding != null) {
                    if (binding.wvWebview != null) {
                        if (binding.wvWebview.getSettings() != null) {
                            binding.wvWebview.getSettings().setBlockNetworkImage(false); //解决图片不显示
                        }
                    }
                }
                if (binding != null) {
                    if (binding.webviewProgressbar != null) {
                        binding.webviewProgressbar.setVisibility(View.INVISIBLE);
                    }
                }
                // After a failed load the failure view stays up; it hides only when a load
                // finishes without error.
                if (!loadError) {
                    binding.loadview.hideAll();

                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Reset on every load, so a successful retry from the failure view can hide the
                // load view again.
                loadError = false;
                if (binding != null) {
                    if (binding.wvWebview != null) {
                        if (binding.wvWebview.getSettings() != null) {
                            binding.wvWebview.getSettings().setBlockNetworkImage(true);
                        }
                    }
                }
                if (binding != null) {
                    if (binding.webviewProgressbar != null) {
                        binding.webviewProgressbar.setVisibility(View.VISIBLE);
                    }
                }

            }

            // Shows the failure text with a retry button that reloads failingUrl. Each new error
            // replaces the retry target.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, final String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                loadError = true;
                binding.loadview.showFailureMsg("加载失败：" + description);
                binding.loadview.setmFarlureClickCallBack(new LoadDataView.OnRetryClickListener() {
                    @Override
                    public void onclick() {
                        binding.loadview.showLoading();
                        binding.wvWebview.loadUrl(failingUrl);
                    }
                });
            }


            // Routes a link in this order: payment interception unless firstGuide is set; http(s)
            // links failing isTrustedUrl go to an external app; tel: links ask for phone
            // permission; same-site http(s) links are reloaded with a Referer when one applies and
            // otherwise left to the web view; any other scheme opens through ACTION_VIEW. Each
            // handled case returns true so the web view does not load the link itself.
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, String url) {
                if (!firstGuide) {
                    boolean result = interceptPayUrl(url, view);
                    if (result) {
                        return true;
                    }
                }
                // 其他网站的链接交给系统浏览器打开
                if (url != null && (url.startsWith("http:") || url.startsWith("https:")) && !isTrustedUrl(url)) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {

                    }
                    return true;
                }
                WebView.HitTestResult result = view.getHitTestResult();
                if (!TextUtils.isEmpty(url)) {
                    if (url != null) {
                        if (url.startsWith("tel:")) {
                            // The number is everything after the "tel:" prefix, so "tel:123" gives
                            // "123".
                            String phoneNo = url.substring(4);
                            requestPhonePerssion(phoneNo);
                        } else if (url.startsWith("http:") || url.startsWith("https:")) {
                            // The Referer chains from link to link: once a partner-site link p has
                            // been loaded with partnerSiteUrl as Referer, the next link q is
                            // loaded with Referer p, and then r with Referer q.
                            if (!TextTimeUtils.isEmptyOrNull(referer)) {
                                Map<String, String> refererHeaders = new HashMap<String, String>();
                                refererHeaders.put("Referer", referer);
                                view.loadUrl(url, refererHeaders);
                                referer = url;
                                return true;
                            } else if (url.indexOf("partner-site") != -1) {
                                Map<String, String> refererHeaders = new HashMap<String, String>();
                                refererHeaders.put("Referer", partnerSiteUrl);
                                view.loadUrl(url, refererHeaders);
                                referer = url;
                                return true;
                            }
                            // Returning false lets the web view load the link itself, without
                            // extra headers.
                            return false;
                        } else {
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW,
                                        Uri.parse(url));
                                startActivity(intent);
                            } catch (Exception e) {

                            }
                        }
                    }
                    return true;
                } else if (!TextUtils.isEmpty(url)
                        && (result.getType() == WebView.HitTestResult.UNKNOWN_TYPE || result.getType() == WebView.HitTestResult.PHONE_TYPE)
                        && !url.startsWith("http:") && !url.startsWith("https:")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {

                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        // 设置 WebChromeClient
        binding.wvWebview.setWebChromeClient(new WebChromeClient() {
            // 设置进度
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (binding != null) {
                    if (binding.webviewProgressbar != null) {
                        binding.webviewProgressbar.setProgress(newProgress);
                    }
                }
            }

            // Geolocation for the page: the runtime location permission is requested first, then
            // the user is asked per origin, and the answer is passed to callback without asking
            // the engine to remember it. If the network location provider is off, a second dialog
            // offers the location settings. A denied permission refuses the origin.
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                WebViewActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PermissionUtils.requestLocationPermission(WebViewActivity.this, 1, "获取您的当前位置以便于为您推荐周边生活服务", new PermissionUtils.PermissionCallback() {
                            @Override
                            public void onSuccess() {
                                new AlertDialog.Builder(mContext)
                                        .setMessage(origin + " 请求获取您的位置")
                                        //注意个函数，第二个参数就是是否同意定位权限，第三个是是否希望内核记住
                                        .setPositiveButton("允许", (dialogInterface, i) -> callback.invoke(origin, true, false))
                                        .setNegativeButton("拒绝", (dialogInterface, i) -> callback.invoke(origin, false, false))
                                        .setCancelable(false)
                                        .show();
                                //当通过定位方式获取不到地理位置时，提示开启定位服务，请求开启定位
                                LocationUtils.requestLocation(WebViewActivity.this, null);
                                LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
                                if (!locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                    builder.setMessage("请打开WLAN及移动网络定位");
                                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                            startActivityForResult(intent, 0);
                                        }
                                    });
                                    builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                        }
                                    });
                                    builder.show();
                                }
                            }

                            @Override
                            public void onFailed() {
                                callback.invoke(origin, false, false);
                            }
                        });
                    }
                });

                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            // Page titles overwrite the bar text, but the title field keeps the intent value. Menu
            // and share logic therefore sees both: the title field and, in some checks, the text
            // shown in the bar.
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (binding.publicTitleBarLayout.tvCenterTitle != null && !TextTimeUtils.isEmptyOrNull(title)) {
                    binding.publicTitleBarLayout.tvCenterTitle.setText(title);
                }
            }

            // 播放网络视频时全屏会被调用的方法
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // Only one custom view is shown at a time; a second request is declined at once.
                // The video view takes the web view's place in videoContainer, and its callback is
                // stored so that onHideCustomView or the back key can end it.
                if (customView != null) {
                    callback.onCustomViewHidden();
                    return;
                }
                customView = view;
                binding.wvWebview.setVisibility(View.GONE);
                binding.videoContainer.setVisibility(View.VISIBLE);
                view.setBackgroundResource(R.color.black);
                binding.videoContainer.addView(customView);
                binding.videoContainer.bringToFront();
                customViewCallback = callback;
                // 全屏视频会调用本函数
                fullScreenForVedio();
                super.onShowCustomView(view, callback);
            }

            // 视频播放退出全屏会被调用的
            @Override
            public void onHideCustomView() {
                // Undoes onShowCustomView and returns to portrait through quitFullScreenForVedio;
                // it does nothing if no custom view is showing.
                super.onHideCustomView();
                if (customView == null)
                    return;
                if (customViewCallback != null) {
                    customViewCallback.onCustomViewHidden();
                }
                binding.wvWebview.setVisibility(View.VISIBLE);
                binding.videoContainer.removeAllViews();
                binding.videoContainer.setVisibility(View.GONE);
                customViewCallback = null;
                customView = null;
                // 取消全屏
                quitFullScreenForVedio();
            }

            // Keeps the page's callback and opens the chooser. Returning true tells WebView the
            // app will deliver the result, which handleFileChooserResult does for request 1002.
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                uriArrayCallback = filePathCallback;
                openImageChooser();
                return true;
            }

            /**
             * 处理权限问题
             */
            @Override
            public void onPermissionRequest(final PermissionRequest request) {
                // A camera or microphone request from the page opens a dialog that cannot be
                // dismissed. It either grants every requested resource or denies the request.
                WebViewActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new AlertDialog.Builder(mContext)
                                .setMessage(request.getOrigin() + " 请求使用摄像头或麦克风")
                                .setPositiveButton("允许", (dialogInterface, i) -> request.grant(request.getResources()))
                                .setNegativeButton("拒绝", (dialogInterface, i) -> request.deny())
                                .setCancelable(false)
                                .show();
                    }
                });
            }
        });
    }

    /**
     * Clears the full-screen, no-limits and keep-screen-on flags and forces portrait whatever
     * orientation was stored. It also sets screenMode to "0" and shows the title bar except in the
     * fruit game.
     */
    private void quitFullScreenForVedio() {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // 竖屏
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        screenMode = "0";
        if (!isFruitGame) {
            binding.publicTitleBarLayout.getRoot().setVisibility(View.VISIBLE);
        }
        quitFullScreen();
    }

    /**
     * 果园种水果回调
     *
     * @param type
     */
    private void sendFruitGameResult(FruitGameCallBackType type, JsonObject jsonObject, FarmMarketBean farmMarketBean) {
        // Sends a farm-game result to the page as one string argument: the given JSON object, the
        // market bean for market replies, or "{}" when both are null. The text goes through
        // JsonUtils.toJsStringBody before being placed inside single quotes.
        String resultData = "{}";

        if (jsonObject != null) {
            resultData = jsonObject.toString();
        }

        switch (type) {
            case FARMMARKET: {
                if (farmMarketBean != null) {
                    resultData = JsonUtils.toJson3(farmMarketBean);
                }

                binding.wvWebview.evaluateJavascript("javascript:showFruits('" + JsonUtils.toJsStringBody(resultData) + "')", null);

            }
            break;
            case FARMACCEDING: {
                binding.wvWebview.evaluateJavascript("javascript:farmaccedingResult('" + JsonUtils.toJsStringBody(resultData) + "')", null);
            }
            break;

            case FARMEXCHANGEORDER: {
                binding.wvWebview.evaluateJavascript("javascript:farmExchangeOrderResult('" + JsonUtils.toJsStringBody(resultData) + "')", null);
            }
            break;

        }

    }

    /**
     * The reply arrives in dispatchNetResponse and is routed to FARMMARKET there.
     */
    private void fetchFarmMarket() {
        WebViewHelper.getFarmMarket(WebViewActivity.this);
    }

    /**
     * 查询订单
     */
    private void queryDepositOrder() {
        // Asks the server for the order state once a payment returns, on the UI thread; nothing
        // happens without a cached user and a payment. The order type is order_type when it is
        // positive; otherwise order_stype is mapped 1 to 4, 2 to 7 and 0 to 5, and any other value
        // gives 0. For example, order_type 0 with order_stype 2 queries type 7.
        WebViewActivity.this.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (loginUser != null && payParameter != null) {
                    showProgressDialog(Messages.paymentConfirming());
                    int stype = 0;
                    if (payParameter.order_stype == 1) {
                        stype = 4;
                    } else if (payParameter.order_stype == 2) {
                        stype = 7;
                    } else if (payParameter.order_stype == 0) {
                        stype = 5;
                    }

                    int orderType = payParameter.order_type > 0 ? payParameter.order_type : stype;

                    CouponRequestHelper.searchDepositorder(WebViewActivity.this, loginUser.id, payParameter.orderId, orderType);
                }
            }
        });
    }

    /**
     * 相册选图
     */
    public void openPhotoAlbum(int num) {
        // Cancels any running image thread before the permission, picker and processing chain
        // starts, so only the new selection reaches the page. num becomes the picker's maximum
        // count.
        if (imageTask != null) {
            imageTask.cancelled = true;
            imageTask = null;
        }

        runOnUiThread(new PhotoAlbumPermissionTask(this, num));

    }

    /**
     * Share menu opened by the page's shareCommon call. It uses the same items as the title-bar
     * menu, but always runs in mode 3 and always shows the share target list.
     */
    private void showShareMenu(View view) {
        SharePopup popup = new SharePopup((BaseActivity) mActivity, buildMenuItems(), new MenuItemCallback() {

            @Override
            public boolean onCallBack(OMenuItem items, int index) {
                switch (items.getType()) {
                    case 1017: {
                        // Same copy priority as the title-bar menu: marketing share link, then
                        // shareUrl, then the start url.
                        if (marketingEntity != null && !TextTimeUtils.isEmptyOrNull(marketingEntity.shareLink)) {
                            ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                            clipboard.setText(marketingEntity.shareLink);
                        } else if (TextTimeUtils.isEmptyOrNull(shareUrl)) {
                            ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                            clipboard.setText(url);
                        } else {
                            ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                            clipboard.setText(shareUrl);
                        }
                        AppToast.showShort(mContext,CommonToasts.copySuccess());
                    }
                    break;
                    case 1101: {
                        afterShareCode = 1;
                    }
                    break;
                    case 1102: {
                        afterShareCode = 2;
                    }
                    break;
                    case 1104: {
                        afterShareCode = 3;
                    }
                    break;
                    case 1105: {
                        afterShareCode = 4;
                    }
                    break;
                    case 1031: {
                        LoginActivity.loginWithListener(mContext, new LoginCallback() {
                            @Override
                            public void onLogin(LoginBean bean) {
                                loginUser = bean;
                                if (marketingEntity != null) {
                                    ForumMyFriendActivity.startWithShare(mContext, 2, getShareObj());
                                } else {
                                    ForumMyFriendActivity.launcher(mContext, 2, 0);
                                }
                            }
                        });

                    }
                    break;
                }
                return false;
            }
        }, 3, true);
        popup.showShareLists(getShareObj());
        popup.togglePopup(view);
    }

    /**
     * Share-only popup, with no menu items, for an object supplied by the page; a null object
     * returns silently.
     */
    private void showShareMenuWithObj(View view, ShareObj shareObj) {
        if (shareObj == null)
            return;

        SharePopup popup = new SharePopup(WebViewActivity.this,
                null, new MenuItemCallback() {

            @Override
            public boolean onCallBack(OMenuItem items, int index) {
                switch (items.getType()) {
                    case 1101: {
                        afterShareCode = 1;
                    }
                    break;
                    case 1102: {
                        afterShareCode = 2;
                    }
                    break;
                    case 1104: {
                        afterShareCode = 3;
                    }
                    break;
                    case 1105: {
                        afterShareCode = 4;
                    }
                    break;
                }
                return false;
            }
        }, false);
        popup.showShareLists(shareObj);
        popup.togglePopup(view);
    }

    /**
     * Builds a chooser for the page's file input: a GET_CONTENT intent for any image, plus one
     * capture intent per installed camera app. Each camera app writes to captureUri in the cache
     * directory, given as a FileProvider uri on Android 7 and later. Without a cache directory the
     * page's callback receives null, so the file input is not left waiting.
     */
    private void openImageChooser() {

        File pictureFile = FileUtils2.getCacheDirectory(mContext, false);
        if (pictureFile != null) {
            String fileName = System.currentTimeMillis() + ".png";
            pictureFile = new File(pictureFile, fileName);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                captureUri = FileProvider.getUriForFile(mContext, "com.talsara.wodeshaoyang.provider", pictureFile);
            } else {
                captureUri = Uri.fromFile(pictureFile);
            }
            final List<Intent> cameraIntents = new ArrayList<Intent>();
            final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            final PackageManager packageManager = this.getPackageManager();
            final List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
            for (ResolveInfo res : listCam) {
                final String packageName = res.activityInfo.packageName;
                final Intent intent = new Intent(captureIntent);
                intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
                intent.setPackage(packageName);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
                cameraIntents.add(intent);
            }

            Intent fileIntent = new Intent(Intent.ACTION_GET_CONTENT);
            fileIntent.addCategory(Intent.CATEGORY_OPENABLE);
            fileIntent.setType("image/*");

            Intent intent = Intent.createChooser(fileIntent, "Image Chooser");
            intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[]{}));
            startActivityForResult(intent, 1002);
        } else {
            AppToast.showShort(mContext, Messages.storageInsufficient());
            if (uriArrayCallback != null) {
                uriArrayCallback.onReceiveValue(null);
                uriArrayCallback = null;
            }
        }
    }

    /**
     * Requests camera permission on the UI thread and opens the QR code screen when it is granted;
     * a denial is silent.
     */
    private void openQrScanner() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                PermissionUtils.requestCameraPermission(WebViewActivity.this, "二维码扫描需要您授权系统相机权限", new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onSuccess() {
                        Intent intent = new Intent(mContext, MyQRCodeActivity.class);
                        mContext.startActivity(intent);
                    }

                    @Override
                    public void onFailed() {
                    }
                });
            }
        });

    }

    /**
     * Starts a photo capture for request 1003. On Android 11 and later the photo goes to a new
     * DCIM MediaStore entry held in cameraUri. Earlier versions use a timestamped cache file whose
     * path is kept in imagePath. onActivityResult relies on whichever of the two this branch set.
     */
    private void camera() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PermissionUtils.requestCameraPermission(WebViewActivity.this, "拍照需要您授权系统相机权限", new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onSuccess() {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            ContentResolver localContentResolver = getContentResolver();
                            ContentValues localContentValues = new ContentValues();
                            localContentValues.put(MediaStore.Images.Media.DISPLAY_NAME, "OneCity_" + System.currentTimeMillis());
                            localContentValues.put(MediaStore.Images.Media.DESCRIPTION, "OneCity_" + System.currentTimeMillis());
                            localContentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                            localContentValues.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM);
                            Uri localUri1 = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                            cameraUri = localContentResolver.insert(localUri1, localContentValues);
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                            startActivityForResult(intent, 1003);
                        } else {
                            File pictureFile = FileUtils2.getCacheDirectory(mContext, false);
                            if (pictureFile != null) {
                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                String fileName = System.currentTimeMillis() + ".png";
                                pictureFile = new File(pictureFile, fileName);
                                imagePath = pictureFile.getPath();
                                Uri imageUri = null;
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    imageUri = FileProvider.getUriForFile(mContext, "com.talsara.wodeshaoyang.provider", pictureFile);
                                } else {
                                    imageUri = Uri.fromFile(pictureFile);
                                }
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                                startActivityForResult(intent, 1003);
                            } else {
                                AppToast.showShort(mContext, Messages.storageInsufficient());
                            }
                        }
                    }

                    @Override
                    public void onFailed() {
                    }
                });
            }
        });

    }

    /**
     * BaseCallback hook that closes the progress dialog and resets and hides the load bar.
     */
    @Override
    public void resetProgress(int part, int total) {
        cancelProgressDialog();
        binding.webviewProgressbar.setProgress(0);
        binding.webviewProgressbar.setVisibility(View.INVISIBLE);
    }

    /**
     * Routes server replies by what code. The json built first carries the code and a message (the
     * server text, or a default failure text) and is used as the reply for the farm cases.
     */
    @Override
    public void dispatchNetResponse(String code, int what, String msg, Object obj) {
        super.dispatchNetResponse(code, what, msg, obj);
        JsonObject json = new JsonObject();
        json.addProperty("code", code);
        json.addProperty("msg", AppHelper.getJsonMessageOr(mActivity, Messages.operationFailed(), msg));

        switch (what) {
            case 77826: {
                // The market bean is sent only when the code is "500" and the object is a
                // FarmMarketBean; every other case sends the error json.
                if ("500".equals(code)) {
                    if (obj != null &&
                            obj instanceof FarmMarketBean) {
                        FarmMarketBean farmMarketBean = (FarmMarketBean) obj;
                        sendFruitGameResult(FruitGameCallBackType.FARMMARKET, null, farmMarketBean);
                    } else {
                        sendFruitGameResult(FruitGameCallBackType.FARMMARKET, json, null);
                    }
                } else {
                    sendFruitGameResult(FruitGameCallBackType.FARMMARKET, json, null);
                }
            }
            break;
            // The join reply also echoes farmId as type, so the page knows which farm the reply
            // belongs to.
            case 77827: {
                json.addProperty("type", farmId);
                sendFruitGameResult(FruitGameCallBackType.FARMACCEDING, json, null);
            }
            break;
            case 77828: {
                sendFruitGameResult(FruitGameCallBackType.FARMEXCHANGEORDER, json, null);
            }
            break;
            // Order status reply: code "500" with order_status 2 counts as paid; any other "500"
            // reply tells the page doPayFail. Code "-1" shows a network error toast, and other
            // codes show the server message.
            case 4870: {
                cancelProgressDialog();
                if ("500".equals(code)) {
                    ForumUpdateorderEntity updateorderEntity = (ForumUpdateorderEntity) obj;
                    if (updateorderEntity != null && updateorderEntity.getOrder_status() == 2) {
                        handlePaySuccess();
                    } else {
                        WebViewActivity.this.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                // 通知javascript
                                binding.wvWebview.evaluateJavascript("javascript:doPayFail()", null);
                            }
                        });
                    }
                } else if ("-1".equals(code)) {
                    AppToast.showShort(mContext,Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), msg);
                }
            }
            break;
        }
    }

    /**
     * Replies to the page's commonRequest. msg is parsed as JSON and tagged with the uuid from the
     * request parameters and an info field, which is "500" on success or the raw code otherwise,
     * plus a message on failure. The result is then passed to doRequestRs.
     */
    @Override
    public void dispatchNetResponseWithReqParam(String code, int what, String msg, Object obj, Object reqParam) {
        super.dispatchNetResponseWithReqParam(code, what, msg, obj, reqParam);

        switch (what) {
            case 1245185: {
                if ("500".equals(code)) {
                    HashMap<String, String> objLists = (HashMap<String, String>) reqParam;
                    JsonObject json = JsonUtils.parseObject(msg);
                    json.addProperty("uuid", objLists.get("uuid"));
                    json.addProperty("info", "500");
                    String result = JsonUtils.toJson3(json);
                    binding.wvWebview.evaluateJavascript("javascript:doRequestRs(" + result + ")", null);
                } else {
                    HashMap<String, String> objLists = (HashMap<String, String>) reqParam;
                    JsonObject json = JsonUtils.parseObject(msg);
                    json.addProperty("uuid", objLists.get("uuid"));
                    json.addProperty("info", code);
                    json.addProperty("msg", AppHelper.getJsonMessageOr(mActivity, Messages.loadDataFailed(), msg));
                    String result = JsonUtils.toJson3(json);
                    binding.wvWebview.evaluateJavascript("javascript:doRequestRs(" + result + ")", null);
                }
            }
            break;
        }
    }

    /**
     * Reads the launch extras. getExtras() is used without a null check, so the activity must be
     * started with a bundle. Defaults: shareflag, themeflag, sharemoreurl and deviceid are true;
     * fruit and is_sign are false. A missing title becomes "", because later code calls
     * title.equals.
     */
    @Override
    public void initData() {
        super.initData();
        url = getIntent().getExtras().getString("uri_key");
        title = getIntent().getExtras().getString("name");
        title = title == null ? "" : title;
        shareFlag = getIntent().getExtras().getBoolean("shareflag", true);
        useTheme = getIntent().getExtras().getBoolean("themeflag", true);
        shareUrl = getIntent().getExtras().getString("shareurl");
        isFruitGame = getIntent().getExtras().getBoolean("fruit", false);
        showShareMore = getIntent().getExtras().getBoolean("sharemoreurl", true);
        deviceIdFlag = getIntent().getExtras().getBoolean("deviceid", true);
        isSignIn = getIntent().getExtras().getBoolean("is_sign", false);
        loginUser = (LoginBean) mUserPreference.readObject("APP_USER_KEY");
    }

    /**
     * Uses the title and url read in initData, so initData must run first. initWebView also starts
     * the first page load.
     */
    @Override
    public void initWidget() {
        super.initWidget();

        initTitleBar();
        initStatusBar();
        initWebView();

        // The store-entry page never shows close or refresh; the graphic-details page hides close,
        // refresh and share only when sharing is off.
        if (title.equals(getString(R.string.fragment_mine_store_enter_str))) {
            binding.publicTitleBarLayout.ivLeftClose.setVisibility(View.GONE);
            binding.publicTitleBarLayout.ivRightRefresh.setVisibility(View.GONE);
        } else if (title.equals(getString(R.string.title_prod_graphic_details))) {
            if (!shareFlag) {
                binding.publicTitleBarLayout.ivLeftClose.setVisibility(View.GONE);
                binding.publicTitleBarLayout.ivRightRefresh.setVisibility(View.GONE);
                binding.publicTitleBarLayout.ivRightShare.setVisibility(View.GONE);
            }
        }

        if ("联盟卡".equals(title)) {
            allianceCard = true;
        }
        // Registration is paired with the unregister call in onDestroy.
        registerBroadReceiver();

        // 去掉果园游戏页面顶部标题栏
        if (isFruitGame) {
            binding.publicTitleBarLayout.getRoot().setVisibility(View.GONE);
        }
        binding.publicTitleBarLayout.ivLeftBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                goBackOrFinish();
            }
        });

        binding.publicTitleBarLayout.ivLeftClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.publicTitleBarLayout.ivRightRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextTimeUtils.isEmptyOrNull(url)) {
                    if (!url.startsWith("http://") && !url.startsWith("https://")) {
                        url = "http://" + url;
                    }
                    if (url.contains("#")) {
                        //刷新页面
                        binding.wvWebview.reload();
                        return;
                    }
                    Map<String, String> extraHeaders = new HashMap<String, String>();
                    extraHeaders.put("X-stype", "2");
                    String finalUrl = "";
                    if (url.contains("?")) {
                        finalUrl = url + "&X-stype=" + System.currentTimeMillis();
                    } else {
                        finalUrl = url + "?X-stype=" + System.currentTimeMillis();
                    }

                    binding.wvWebview.loadUrl(finalUrl, extraHeaders);
                }
            }
        });

        binding.publicTitleBarLayout.ivRightShare.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showDynamicShareMenu(binding.publicTitleBarLayout.ivRightShare);
            }
        });

    }

    /**
     * Dispatches results by request code: 1002 file chooser, 1001 recharge, 1003 camera capture,
     * 19 crop.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1002) {
            if (uriCallback == null && uriArrayCallback == null) {
                return;
            }
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            if (uriArrayCallback != null) {
                handleFileChooserResult(requestCode, resultCode, data);
            } else if (uriCallback != null) {
                if (result == null) {
                    uriCallback.onReceiveValue(captureUri);
                    uriCallback = null;
                } else {
                    uriCallback.onReceiveValue(result);
                    uriCallback = null;
                }
            }
        } else if (1001 == requestCode) {
            if (resultCode == RESULT_OK) {
                // The amount is sent as a quoted string, for example doDepositRs('50.0'); a
                // missing extra sends 0.0. Cancelled recharges send nothing.
                double money = 0F;
                if (data != null) {
                    money = data.getDoubleExtra("money", 0F);
                }
                binding.wvWebview.evaluateJavascript("javascript:doDepositRs('" + money + "')", null);
            }
        } else if (1003 == requestCode) {
            if (resultCode == RESULT_OK) {
                // On Android 11 and later the capture is cropped in place to 640x640 and processed
                // after result 19. Earlier versions process imagePath directly, as long as it is
                // set.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    Intent intent = ImageCropHelper.createCropIntent(cameraUri, cameraUri, 640, 640);
                    startActivityForResult(intent, 19);
                } else {
                    if (!TextTimeUtils.isEmptyOrNull(imagePath)) {
                        Log.i("onActivityResult", "onActivityResult: " + imagePath);
                        IntPair intPair = new IntPair();
                        int width = (int) (NavigationBarUtils.getScreenWidth(mContext) / 3F);
                        int height = (int) (NavigationBarUtils.getScreenHeight(mContext) / 3F);
                        intPair.setFirst(width);
                        intPair.setSecond(height);
                        LocalImageHelper.LocalFile localFile = BitmapUtils.createLocalFile(imagePath, intPair);
                        if (imageTask != null) {
                            imageTask.cancelled = true;
                            imageTask = null;
                        }

                        showProgressDialog("正在处理图片");
                        imageTask = new ImageProcessThread();
                        imageTask.setLocalFile(localFile);
                        imageTask.start();
                    }
                }
            }
        } else if (requestCode == 19) {
            // processSelectedImage does file work, so it runs on a new thread, and it then starts
            // its own ImageProcessThread.
            new Thread(() -> {
                processSelectedImage();
            }).start();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        getSwipeBackLayout().setEdgeTrackingEnabled(0);
        String spName = "APP_FIRST_GUIDE_INFO_20220811";
        PrefsStore preferences = new PrefsStore(mContext, spName);
        // The flag defaults to true when it has never been stored, which turns off payment URL
        // interception.
        firstGuide = preferences.getBoolean("key", true);
    }

    /**
     * Unregisters the receiver added in initWidget, clears form data and destroys the web view;
     * the web view must not be used after this.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        localBroadcastManager.unregisterReceiver(payReceiver);
        binding.wvWebview.clearFormData();
        binding.wvWebview.destroy();
    }

    /**
     * Back key priority: first leave video full screen (not in the fruit game); then leave page
     * full screen after 400 ms, keeping the stored orientation; then go back in web history. Only
     * after these does it finish, posting SizeWrapper(1) for sign-in pages.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (customViewCallback != null  && !isFruitGame) {// 证明有全屏的不是webview
                // 退出视频全屏
                quitFullScreenForVedio();
                if (customViewCallback != null) {
                    customViewCallback.onCustomViewHidden();
                }
                binding.wvWebview.setVisibility(View.VISIBLE);
                binding.videoContainer.removeAllViews();
                binding.videoContainer.setVisibility(View.GONE);
                customViewCallback = null;
                customView = null;
                return true; // 返回true
            } else if (screenMode != null && screenMode.equals("1")) {
                mMainLoopHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        applyScreenMode(orientation, "0");
                    }
                }, 400);

                return true;
            } else {
                if (binding.wvWebview.canGoBack()) {
                    binding.wvWebview.goBack();
                    return true;
                } else {
                    if (isSignIn) {
                        EventBus.getDefault().post(new SizeWrapper(1));
                    }
                    finish();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Stores the count for the next menu build. When the title bar is hidden, the badge is left as
     * it is. The badge is hidden on the store-entry page and on the graphic-details page without
     * sharing, and otherwise shown only for counts above zero.
     */
    @Override
    public void onMessageNumberLisener(int number) {
        messageNumber = number;
        if (binding.publicTitleBarLayout.getRoot().getVisibility() == View.GONE) {
            return;
        }
        if (title.equals(getString(R.string.fragment_mine_store_enter_str))) {
            binding.publicTitleBarLayout.tvRightMsgNum.setVisibility(View.GONE);
        } else if (title.equals(getString(R.string.title_prod_graphic_details))) {
            if (!shareFlag) {
                binding.publicTitleBarLayout.tvRightMsgNum.setVisibility(View.GONE);
            } else {
                if (number > 0) {
                    binding.publicTitleBarLayout.tvRightMsgNum.setVisibility(View.VISIBLE);
                } else {
                    binding.publicTitleBarLayout.tvRightMsgNum.setVisibility(View.GONE);
                }
            }
        } else {
            if (number > 0) {
                binding.publicTitleBarLayout.tvRightMsgNum.setVisibility(View.VISIBLE);
            } else {
                binding.publicTitleBarLayout.tvRightMsgNum.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Pauses the web view and asks the page to stop music through musicPlay(false).
     */
    @Override
    public void onPause() {
        super.onPause();
        if (binding.wvWebview != null) {
            binding.wvWebview.onPause();
            binding.wvWebview.evaluateJavascript("javascript:musicPlay(false)", null);
        }
    }

    /**
     * A pending share result is delivered once: afterShare(code) is called and the code reset to
     * 0, so a later resume does not repeat it.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (binding.wvWebview != null) {
            binding.wvWebview.onResume();

            if (afterShareCode > 0) {
                binding.wvWebview.evaluateJavascript("javascript:afterShare(" + afterShareCode + ")", null);
                afterShareCode = 0;
            }
        }
    }

    /**
     * Listens for payment results on this fixed local broadcast action; LocalBroadcastManager
     * delivers only broadcasts sent within the app.
     */
    private void registerBroadReceiver() {
        String action = "csl.find.shop.pay.succed.broadcast";
        IntentFilter filter = new IntentFilter(action);
        localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        payReceiver = new PayResultReceiver();
        localBroadcastManager.registerReceiver(payReceiver, filter);
    }

    /**
     * For the fruit game the window title is removed and full screen set before inflating, because
     * requestWindowFeature must run before setContentView.
     */
    @Override
    public void setRootView() {
        // 去掉果园游戏标题栏
        if (isFruitGame) {
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        binding = WebViewBinding2.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    /**
     * Stores the payment, then starts the SDK with the pay URL and pay type. A pay type of 1 is
     * confirmed with the server through queryDepositOrder before success is reported, and other
     * types report success straight away. Waiting and failure results both tell the page
     * doPayFail.
     */
    private void toAliPay(EbPayParameterBean payParameter) {
        this.payParameter = payParameter;

        PayOrder order = new PayOrder();
        order.setPayUrl(payParameter.aliPlayInfo);
        order.setPayType(payParameter.getAl_type());
        aliPayTask = new AlipayHelper(this);
        aliPayTask.pay2(order, new AlipayHelper.PayCallback() {

            @Override
            public void onPaySuccess(PayOrder order) {
                if (order.getPayType() == 1) {
                    aliPayTask.dismissDialog();
                    queryDepositOrder();
                } else {
                    handlePaySuccess();
                }
            }

            @Override
            public void onPayWaitResult() {
                WebViewActivity.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // 通知javascript
                        binding.wvWebview.evaluateJavascript("javascript:doPayFail()", null);
                    }
                });
            }

            @Override
            public void onPayFailre(int errorCode) {
                WebViewActivity.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // 通知javascript
                        binding.wvWebview.evaluateJavascript("javascript:doPayFail()", null);
                    }
                });
            }
        });
    }

    /**
     * Only prepares the payer and records pendingOrderId; no payment starts here. When the payment
     * broadcast arrives with code 200, the receiver calls pay() and then queries the order.
     */
    private void toWxPay(EbPayParameterBean payParameter) {
        AddOrderEntity.Weixin weixin = new AddOrderEntity().new Weixin();
        weixin.setAppid(payParameter.wx_appid);
        weixin.setApikey(payParameter.wx_apikey);
        weixin.setNoncestr(payParameter.wx_noncestr);
        weixin.setPartnerid(payParameter.wx_partnerid);
        weixin.setPrepayid(payParameter.wx_prepayid);
        weixin.setSign(payParameter.wx_sign);

        weixin.setTimestamp(payParameter.wx_timestamp);
        pendingOrderId = payParameter.orderId;
        weixin.setWxAppage(payParameter.wxAppage);
        weixin.setWxApplets(payParameter.wxApplets);
        wxPayTask = new WeixinPayer(mContext, payParameter.shopname, payParameter.orderId, weixin);

        this.payParameter = payParameter;
    }

    /**
     * Selects the page function a farm reply goes to: showFruits, farmaccedingResult or
     * farmExchangeOrderResult.
     */
    enum FruitGameCallBackType {
        FARMMARKET, FARMACCEDING, FARMEXCHANGEORDER;
    }

    /**
     * Encodes one picture as base64 off the UI thread and returns it to the page as a
     * data:image/jpeg URL. When a file list is set it takes precedence: only its first entry is
     * used, scaled to a third of the screen, and sent to photoAlbumCallBack. Otherwise the
     * thumbnail of the single local file is sent to takePictureCallBack. With neither set the
     * thread ends without a reply.
     */
    class ImageProcessThread extends Thread {

        private List fileList;
        private LocalImageHelper.LocalFile localFile;
        /**
         * Set on the UI thread when a newer task replaces this one, and read in the posted UI
         * callback. It only suppresses the reply; the encoding still runs.
         */
        private boolean cancelled;

        void setLocalFile(LocalImageHelper.LocalFile localFile) {
            this.localFile = localFile;
        }

        void setFileList(List fileList) {
            this.fileList = fileList;
        }

        @Override
        public void run() {
            super.run();
            if (fileList != null && !fileList.isEmpty()) {
                LocalImageHelper.LocalFile localFile = (LocalImageHelper.LocalFile) fileList.get(0);

                String originalUri = localFile.getOriginalUri();
                IntPair intPair = new IntPair();
                int width = (int) (NavigationBarUtils.getScreenWidth(mContext) / 3F);
                int height = (int) (NavigationBarUtils.getScreenHeight(mContext) / 3F);
                intPair.setFirst(width);
                intPair.setSecond(height);
                Bitmap bitmap = BitmapUtils.decodeScaledBitmap(originalUri, intPair);
                String data = BitmapUtils.encodeBase64(bitmap);

                // Line breaks are removed because the base64 text goes inside a single-quoted
                // JavaScript string, where a raw newline would end the literal.
                data = data.replaceAll("\n", "");
                final String finalData = data;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!cancelled) {
                            cancelProgressDialog();
                            // 通知javascript
                            binding.wvWebview.evaluateJavascript("javascript:photoAlbumCallBack('data:image/jpeg;base64," + finalData + "')", null);
                        }
                    }
                });

            } else if (localFile != null) {
                String uri = localFile.getThumbnailUri();
                String data = BitmapUtils.encodeBase64Uri(uri);
                final String finalData = data.replaceAll("\n", "");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!cancelled) {
                            cancelProgressDialog();
                            // 通知javascript
                            binding.wvWebview.evaluateJavascript("javascript:takePictureCallBack('data:image/jpeg;base64," + finalData + "')", null);
                            Log.i("run", "run: 'data:image/jpeg;base64," + data + "'");
                        }

                    }
                });
            }
        }
    }

    class PayResultReceiver extends BroadcastReceiver {

        /**
         * Broadcasts are ignored while no payment is pending, and pendingOrderId is cleared before
         * acting. Code 200 starts pay() on the prepared payer and queries the order; 201 and 202
         * tell the page doPayFail. Any other code, including a missing one (-1), is dropped.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextTimeUtils.isEmptyOrNull(pendingOrderId)) {
                return;
            }
            pendingOrderId = null;
            int result = intent.getIntExtra("code", -1);
            switch (result) {
                case 200: {
                    wxPayTask.pay();
                    queryDepositOrder();
                }
                break;
                case 201: {
                    WebViewActivity.this.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            // 通知javascript
                            binding.wvWebview.evaluateJavascript("javascript:doPayFail()", null);
                        }
                    });

                }
                break;
                case 202: {
                    WebViewActivity.this.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            // 通知javascript
                            binding.wvWebview.evaluateJavascript("javascript:doPayFail()", null);
                        }
                    });

                }
                break;
                default:
                    break;
            }
        }
    }

}
