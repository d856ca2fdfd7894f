/*
 * Hosts a WebView page whose address comes from the "uri_key" extra, and gives that page a
 * JavaScript bridge named "chanceapp" that calls into native code. Through the bridge the page can
 * start payments, take or pick pictures, run the fruit game's network requests, open share popups,
 * scan codes and switch to full screen. Results go back to the page by evaluating named JavaScript
 * functions, such as doPaySucess, photoAlbumCallBack and doRequestRs. Fields such as payParameter,
 * orderId, imageTask, screenMode and the custom-view pair hold state between a request and its
 * later callback. initWidget and setRootView read fields that initData fills, so those flags only
 * take effect once initData has run.
 */
package com.talsara.wodeshaoyang.activity.galvolio;

import android.app.Activity;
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
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.google.gson.JsonObject;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.FixedRechargeActivity;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.MyQRCodeActivity;
import com.talsara.wodeshaoyang.activity.alliancecard.AllianceCardWithdrawalActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumMyFriendActivity;
import com.talsara.wodeshaoyang.activity.gohome.event.RefreshVipProEvent;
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
import com.talsara.wodeshaoyang.data.web.WebRequestBean;
import com.talsara.wodeshaoyang.view.LoadDataView;

import alipay.AlipayHelper;
import alipay.PayOrder;
import app.binding.GalvoLioContractBinding;
import app.callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.event.SizeWrapper;
import app.file.FileUtils2;
import app.image.IntPair;
import app.listener.BaseCallback;
import app.popup.SharePopup;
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
import app.util.UriFileResolver;
import app.util.ViewStyles;
import app.util.WebViewHelper2;
import app.util2.NavigationBarUtils;
import app.util2.PrefsStore;
import app.util2.TextTimeUtils;
import app.wxpay.WeixinPayer;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Also serves as the callback target passed to the request helpers, and receives their replies
 * through dispatchNetResponse and dispatchNetResponseWithReqParam.
 */
public class JoinGalvoLioContractWebViewActivity extends BaseActivity implements BaseCallback {
    private String url;
    /**
     * Comes from the "shareflag" extra and defaults to true. It decides whether the copy-link item
     * is added and whether showMoreMenu shows the share targets.
     */
    private boolean shareEnabled = false;
    private String pageTitle;
    /**
     * The four request codes are told apart only in onActivityResult, so each one must stay
     * distinct from the others.
     */
    private static final int REQUEST_CODE_FIXED_RECHARGE = 1001;
    private static final int REQUEST_CODE_ALBUM = 1002;
    private static final int REQUEST_CODE_CAMER_PERM = 1003;
    private static final int REQUEST_FOR_STORAGE_CROP = 19;
    /**
     * WebView file-chooser callback saved by onShowFileChooser. It must be answered once and then
     * cleared; openImageChooser and handleFileChooserResult each answer it and set it to null.
     */
    private ValueCallback filePathCallback;
    /**
     * Set by onReceivedError and reset by onPageStarted. onPageFinished hides the load view only
     * while this is false, so the failure message stays on screen.
     */
    private boolean pageError;
    private GalvoLioContractBinding binding;
    /**
     * "1" while the window is in page-driven or video full screen, "0" otherwise. The back key
     * reads it to decide whether to leave full screen first.
     */
    private String screenMode = "0";
    /**
     * Last orientation asked for by the page: "1" means portrait and anything else means
     * landscape. The back key passes it back so leaving full screen keeps that orientation.
     */
    private String orientationFlag = "1";
    /**
     * Non-null only while an HTML5 video is shown in videoContainer. The back key and
     * onHideCustomView both use it to tear that view down.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;
    private View customView;
    /**
     * From the "fruit" extra. It makes setRootView use a fullscreen window with no title and keeps
     * the title bar hidden, even when full screen is left.
     */
    private boolean fruitMode;
    /**
     * From the "is_sign" extra. When true, leaving the page posts SizeWrapper(1) on the event bus.
     */
    private boolean shareFromSign;
    private boolean showShareMore = true;
    private boolean deviceIdFlag = true;
    private boolean themeFlag;
    private String shareUrl;
    private TakeAwayMarketingEntity marketingEntity;
    /**
     * MediaStore entry created for a camera capture on Android R and later. It is used as both the
     * crop input and the crop output, and then by compressCapturedImage.
     */
    private Uri cameraUri = null;
    /**
     * File path of the camera output on releases before R. onActivityResult turns it directly into
     * a thumbnail for the page.
     */
    private String cameraImagePath;
    private ValueCallback fileCallback;
    /**
     * Output URI that openImageChooser hands to camera apps. handleFileChooserResult returns it
     * when a successful result carries no data.
     */
    private Uri captureUri;
    /**
     * Parameters of the payment in progress. Each bridge pay call clears it, and toAliPay or
     * toWxPay sets it again. queryDepositOrder and finishAliPayAndRefresh read it after the
     * payment returns.
     */
    private EbPayParameterBean payParameter;
    private WeixinPayer wxPayTask;
    private AlipayHelper aliPayTask;
    private LoginBean loginUser;
    private String fruitType = "";
    /**
     * Last URL that shouldOverrideUrlLoading loaded with a Referer header. Once set, every later
     * http(s) link is reloaded with this value as its Referer.
     */
    private String referer;
    /**
     * At most one image job is tracked here. Before it is replaced, the old job is flagged
     * cancelled, so its late result is not delivered to the page.
     */
    ImageProcessTask imageTask;
    /**
     * Count last reported to onMessageNumberLisener. buildMenuItems puts it on the message menu
     * item.
     */
    private int messageCount = 0;
    private PayResultReceiver receiver;
    private LocalBroadcastManager lbm;
    private boolean allianceMode;
    /**
     * Set only by toWxPay. PayResultReceiver ignores broadcasts while it is empty, and clears it
     * before acting, so each order is handled at most once.
     */
    private String orderId;
    /**
     * Read from preferences with a default of true. While it is true, shouldOverrideUrlLoading
     * skips the handlePayUrl interception.
     */
    private boolean guideStore;

    /**
     * Selects which JavaScript function dispatchFruitCallback calls on the page.
     */
    public enum FruitGameCallBackType {
        FARMMARKET, FARMACCEDING, FARMEXCHANGEORDER
    }

    /**
     * Sends a fruit-game result to the page as a single-quoted string escaped by toJsStringBody.
     * The error payload defaults to "{}", so with a null errorResult and no market data the page
     * receives showFruits('{}'). Only FARMMARKET can carry market data; the other two types always
     * send the error object.
     */
    public final void dispatchFruitCallback(FruitGameCallBackType fruitGameCallBackType, JsonObject errorResult, FarmMarketBean warpgeData) {
        String error = "{}";
        if (errorResult != null) {
            error = errorResult.toString();
        }
        switch (fruitGameCallBackType) {
            case FARMMARKET:
                String data = error;
                if (warpgeData != null) {
                    data = JsonUtils.toJson3(warpgeData);
                }
                binding.wvWebview.evaluateJavascript("javascript:showFruits('" + JsonUtils.toJsStringBody(data) + "')", null);
                break;
            case FARMACCEDING:
                binding.wvWebview.evaluateJavascript("javascript:farmaccedingResult('" + JsonUtils.toJsStringBody(error) + "')", null);
                break;
            case FARMEXCHANGEORDER:
                binding.wvWebview.evaluateJavascript("javascript:farmExchangeOrderResult('" + JsonUtils.toJsStringBody(error) + "')", null);
                break;
        }
    }

    private void loadFarmMarket() {
        WebViewHelper.getFarmMarket(this);
    }

    /**
     * Builds the items for the popup menu. On the store-enter page it returns an empty list.
     * Otherwise it adds, in order: refresh (when the factory returned one), messages with the
     * current count, copy-link (only when shareEnabled and not on the mor2e page) and full screen
     * (when the factory returned one). setMsgNumber runs before any null check, so
     * createMenuItem(1003) must return an item.
     */
    private List<OMenuItem> buildMenuItems() {
        List<OMenuItem> metaData = new ArrayList<>();
        if (pageTitle.equals(getString(R.string.fragment_mine_store_enter_str))) {
            return metaData;
        }
        OMenuItem freshItem = MenuItemFactory.createMenuItem(1002);
        OMenuItem messageItem = MenuItemFactory.createMenuItem(1003);
        OMenuItem copyLinkItem = MenuItemFactory.createMenuItem(1017);
        messageItem.setMsgNumber(messageCount);
        OMenuItem fullScreenItem = MenuItemFactory.createMenuItem(1020);
        if (freshItem != null) {
            metaData.add(freshItem);
        }
        metaData.add(messageItem);
        if (shareEnabled) {
            // The mor2e page is recognised either by the starting title or by the current
            // title-bar text, which onReceivedTitle may have replaced. On that page the copy-link
            // item is left out.
            if (copyLinkItem == null || pageTitle.equals(getString(R.string.fragment_mine_mor2e_str))
                    || getString(R.string.fragment_mine_mor2e_str).equals(binding.publicTitleBarLayout.tvCenterTitle.getText())) {

            } else {
                metaData.add(copyLinkItem);
            }
        }
        if (fullScreenItem != null) {
            metaData.add(fullScreenItem);
        }
        return metaData;
    }

    /**
     * requestWindowFeature must run before setContentView, so the fruit-mode window setup has to
     * stay above the inflate.
     */
    @Override
    public void setRootView() {
        if (fruitMode) {
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        binding = GalvoLioContractBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    /**
     * Handles the back key in priority order. First it closes an open video custom view, then it
     * leaves page full screen, then it steps back in web history, and only then does it post
     * SizeWrapper (when shareFromSign) and finish. In the last case finish() runs and the key
     * still falls through to super.onKeyDown.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (customViewCallback != null && !fruitMode) {
                // The window is restored to portrait and the title bar first; the video view is
                // detached only after that.
                quitFullScreenForVedio();
                if (customViewCallback != null) customViewCallback.onCustomViewHidden();
                binding.wvWebview.setVisibility(View.VISIBLE);
                binding.videoContainer.removeAllViews();
                binding.videoContainer.setVisibility(View.GONE);
                customViewCallback = null;
                customView = null;
                return true;
            } else if (screenMode != null && screenMode.equals("1")) {
                mMainLoopHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        applyFullScreenState(orientationFlag, "0");
                    }
                }, 400);
                return true;
            } else {
                if (binding.wvWebview.canGoBack()) {
                    binding.wvWebview.goBack();
                    return true;
                }
                if (shareFromSign) {
                    EventBus.getDefault().post(new SizeWrapper(1));
                }
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSwipeBackLayout().setEdgeTrackingEnabled(0);
        // Read once at creation. A missing entry counts as true, which turns off the payment-URL
        // interception.
        guideStore = new PrefsStore(mContext, "APP_FIRST_GUIDE_INFO_20220811").getBoolean("key", true);
    }

    /**
     * getExtras() is used without a null check, so the activity must be started with an extras
     * bundle. A null "name" becomes "", which lets the later equals() calls on pageTitle run
     * without a null check. loginUser can still be null for a user who is not logged in.
     */
    @Override
    public void initData() {
        super.initData();
        url = getIntent().getExtras().getString("uri_key");
        String name = getIntent().getExtras().getString("name");
        pageTitle = name;
        pageTitle = pageTitle == null ? "" : pageTitle;
        shareEnabled = getIntent().getExtras().getBoolean("shareflag", true);
        themeFlag = getIntent().getExtras().getBoolean("themeflag", true);
        shareUrl = getIntent().getExtras().getString("shareurl");
        fruitMode = getIntent().getExtras().getBoolean("fruit", false);
        showShareMore = getIntent().getExtras().getBoolean("sharemoreurl", true);
        deviceIdFlag = getIntent().getExtras().getBoolean("deviceid", true);
        shareFromSign = getIntent().getExtras().getBoolean("is_sign", false);
        loginUser = (LoginBean) mUserPreference.readObject("APP_USER_KEY");

    }

    /**
     * The title bar is styled and initWebView starts loading the page before the title-bar
     * listeners are set. Visibility rules then hide the close and refresh buttons on the
     * store-enter page, and also on the product-details page when sharing is off.
     */
    @Override
    public void initWidget() {
        super.initWidget();
        initTitleBar();
        initStatusBar();
        initWebView();
        if (pageTitle.equals(getString(R.string.fragment_mine_store_enter_str))) {
            binding.publicTitleBarLayout.ivLeftClose.setVisibility(View.GONE);
            binding.publicTitleBarLayout.ivRightRefresh.setVisibility(View.GONE);
        } else {
            if (pageTitle.equals(getString(R.string.title_prod_graphic_details))
                    && shareEnabled == false) {
                binding.publicTitleBarLayout.ivLeftClose.setVisibility(View.GONE);
                binding.publicTitleBarLayout.ivRightRefresh.setVisibility(View.GONE);
                binding.publicTitleBarLayout.ivRightShare.setVisibility(View.GONE);
            }
        }
        // A fixed title literal switches on allianceMode. showTitle can also switch it on later,
        // and nothing in this class switches it off.
        if ("联盟卡".equals(pageTitle)) {
            allianceMode = true;
        }
        // Registered here and unregistered in onDestroy, which relies on lbm and receiver having
        // been set at this point.
        registerBroadReceiver();
        if (fruitMode) {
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
                JoinGalvoLioContractWebViewActivity.this.finish();
            }
        });
        binding.publicTitleBarLayout.ivRightRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> headerMap = new HashMap<>();
                headerMap.put("X-stype", "2");
                if (!TextTimeUtils.isEmptyOrNull(url)) {
                    if (!(url.startsWith("http://") || url.startsWith("https://"))) {
                        url = "http://" + url;
                        binding.wvWebview.loadUrl(url, headerMap);
                    } else {
                        binding.wvWebview.loadUrl(url, headerMap);
                    }
                }
            }
        });
        binding.publicTitleBarLayout.ivRightShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreMenu(binding.publicTitleBarLayout.ivRightShare);
            }
        });

        ViewStyles.applyTransparentBackground(binding.agreeTv);
        binding.agreeTv.setTextColor(getResources().getColor(R.color.white));
        // Tapping agree posts RefreshVipProEvent(1) and closes the page without waiting for any
        // reply.
        binding.agreeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new RefreshVipProEvent(1));
                finish();
            }
        });
    }

    /**
     * Back arrow in the title bar. It posts SizeWrapper(1) before checking web history, so the
     * event is sent on every tap, even one that only goes back a page.
     */
    private void goBackOrFinish() {
        if (shareFromSign) {
            EventBus.getDefault().post(new SizeWrapper(1));
        }
        if (binding.wvWebview.canGoBack()) {
            binding.wvWebview.goBack();
        } else {
            finish();
        }
    }

    /**
     * The count is stored before the early return, so a hidden title bar still gets the right
     * number on the menu. The badge shows only when the count is above zero and the page is
     * neither the store-enter page nor the details page with sharing off.
     */
    @Override
    public void onMessageNumberLisener(int msgNUmber) {
        this.messageCount = msgNUmber;
        if (binding.publicTitleBarLayout.getRoot().getVisibility() == View.GONE) {
            return;
        }
        if (pageTitle.equals(getString(R.string.fragment_mine_store_enter_str))) {
            binding.publicTitleBarLayout.tvRightMsgNum.setVisibility(View.GONE);
        } else {
            if (pageTitle.equals(getString(R.string.title_prod_graphic_details))
                    && shareEnabled == false) {
                binding.publicTitleBarLayout.tvRightMsgNum.setVisibility(View.GONE);
            } else {
                if (msgNUmber > 0) {
                    binding.publicTitleBarLayout.tvRightMsgNum.setVisibility(View.VISIBLE);
                } else {
                    binding.publicTitleBarLayout.tvRightMsgNum.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Full screen picked from the menu (item 1020). It leaves the orientation and orientationFlag
     * as they are, so the back key later restores the orientation the page last asked for.
     */
    private void enterFullScreen() {
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        screenMode = "1";
        binding.publicTitleBarLayout.getRoot().setVisibility(View.GONE);
        FullScreen();
    }

    /**
     * When the order_stype is 1, marks the user with alliance = 1 and saves that to preferences
     * and to the application before telling the page. The JavaScript call is posted to the UI
     * thread because this method is reached from payment callbacks.
     */
    private void finishAliPayAndRefresh() {
        if (payParameter != null && payParameter.order_stype == 1) {
            if (loginUser != null) {
                loginUser.alliance = 1;
                mUserPreference.saveObject(loginUser, "APP_USER_KEY");
                mAppcation.setLoginBean(loginUser);
            }
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.wvWebview.evaluateJavascript("javascript:doPaySucess()", null);
            }
        });
    }

    /**
     * Asks the server for the order's state before reporting the result. order_stype maps 1→4, 2→7
     * and 0→5, and any other value gives 0. A positive order_type overrides that mapping: for
     * example, order_stype 2 with order_type 0 sends 7. Without a logged-in user or payParameter
     * nothing is sent and no dialog appears.
     */
    private void queryDepositOrder() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (loginUser != null && payParameter != null) {
                    showProgressDialog(Messages.paymentConfirming());
                    int orderStyle = 0;
                    if (payParameter.order_stype == 1) {
                        orderStyle = 4;
                    } else if (payParameter.order_stype == 2) {
                        orderStyle = 7;
                    } else if (payParameter.order_stype == 0) {
                        orderStyle = 5;
                    }
                    int order_type = payParameter.order_type > 0 ? payParameter.order_type : orderStyle;
                    CouponRequestHelper.searchDepositorder(JoinGalvoLioContractWebViewActivity.this, loginUser.id, payParameter.orderId, order_type);
                }
            }
        });

    }


    /**
     * Applies a full-screen request from the page or from the back key, and stores both flags so a
     * later back press can restore them. A titleBarState of "1" hides the title bar and keeps the
     * screen on; any other value clears those flags. An orientationFlag of "1" locks portrait and
     * any other value locks landscape. For example, onchange("0","1") gives full-screen landscape,
     * and the back key then applies ("0","0"), which brings the title bar back and stays in
     * landscape.
     */
    private void applyFullScreenState(String orientationFlag, final String titleBarState) {
        this.orientationFlag = orientationFlag;
        this.screenMode = titleBarState;
        if ("1".equals(titleBarState)) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            binding.publicTitleBarLayout.getRoot().setVisibility(View.GONE);
            FullScreen();
        } else {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags = attrs.flags & (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            if (!fruitMode) {
                binding.publicTitleBarLayout.getRoot().setVisibility(View.VISIBLE);
            }
            quitFullScreen();
        }
        if ("1".equals(orientationFlag)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * Share popup opened from the page's shareCommon call. It always passes mode 3 and always
     * shows the share targets, and unlike showMoreMenu it has no full-screen item handler.
     */
    private void showShareMenu(View target) {
        SharePopup popup = new SharePopup((BaseActivity) mActivity, buildMenuItems(), new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem menuItem, int actionId) {
                switch (menuItem.getType()) {
                    case 1017:
                        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        // The copied link is taken in priority order: a non-empty marketing
                        // shareLink first, then shareUrl, then the page url.
                        cmb.setText(marketingEntity != null && !TextTimeUtils.isEmptyOrNull(marketingEntity.shareLink) ? marketingEntity.shareLink :
                                TextTimeUtils.isEmptyOrNull(shareUrl) ? url : shareUrl);
                        AppToast.showShort(mContext, CommonToasts.copySuccess());
                        break;
                    case 1031:
                        // Logs the user in first, then updates loginUser. A marketing page shares
                        // its share object to the friend list; any other page only opens the list.
                        LoginActivity.loginWithListener(mContext, new LoginCallback() {
                            @Override
                            public void onLogin(LoginBean loginBean) {
                                loginUser = loginBean;
                                // 判断是否为集市产品分享到朋友
                                if (marketingEntity != null) {
                                    ForumMyFriendActivity.startWithShare(mContext, 2, getShareObj());
                                } else {
                                    ForumMyFriendActivity.launcher(mContext, 2, 0);
                                }
                            }
                        });
                        break;
                }
                return false;
            }
        }, 3, true);
        popup.showShareLists(getShareObj());
        popup.togglePopup(target);
    }


    /**
     * Title-bar menu. It passes popup mode 3 in alliance mode and 0 otherwise. Share targets
     * appear only when shareEnabled, and item 1020 switches to full screen.
     */
    private void showMoreMenu(View target) {
        SharePopup popup = new SharePopup(this, buildMenuItems(), new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem menuItem, int actionId) {
                switch (menuItem.getType()) {
                    case 1017:
                        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setText(marketingEntity != null && !TextTimeUtils.isEmptyOrNull(marketingEntity.shareLink) ? marketingEntity.shareLink :
                                TextTimeUtils.isEmptyOrNull(shareUrl) ? url : shareUrl);
                        AppToast.showShort(JoinGalvoLioContractWebViewActivity.this, CommonToasts.copySuccess());
                        break;
                    case 1031:
                        LoginActivity.loginWithListener(mContext, new LoginCallback() {
                            @Override
                            public void onLogin(LoginBean loginBean) {
                                loginUser = loginBean;
                                // 判断是否为集市产品分享到朋友
                                if (marketingEntity != null) {
                                    ForumMyFriendActivity.startWithShare(mContext, 2, getShareObj());
                                } else {
                                    ForumMyFriendActivity.launcher(mContext, 2, 0);
                                }
                            }
                        });
                        break;
                    case 1020:
                        enterFullScreen();
                        break;
                }
                return false;
            }
        }, allianceMode ? 3 : 0, true);
        if (shareEnabled) {
            popup.showShareLists(getShareObj());
        }
        popup.togglePopup(target);
    }

    /**
     * Popup with no menu items, showing only the share targets for the object the page sent. A
     * null object is ignored.
     */
    private void showShareDialog(View target, ShareObj obj) {
        if (obj == null) {
            return;
        }
        SharePopup popup = new SharePopup(this, null, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem menuItem, int actionId) {
                return false;
            }
        }, false);
        popup.showShareLists(obj);
        popup.togglePopup(target);
    }

    private void openImageChooser() {
        final File imagePath = FileUtils2.getImageDir(mContext, false);
        if (imagePath != null) {
            final String fileName = System.currentTimeMillis() + ".png";
            final File file = new File(imagePath, fileName);
            int sdkVersion = Build.VERSION.SDK_INT;
            if (sdkVersion >= Build.VERSION_CODES.N) {
                captureUri = FileProvider.getUriForFile(mContext, "com.talsara.wodeshaoyang.provider", file);
            } else {
                captureUri = Uri.fromFile(file);
            }

            // Setup the intent to start the camera
            Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            List<Intent> allSubIntents = new ArrayList<Intent>();
            PackageManager packageManager = JoinGalvoLioContractWebViewActivity.this.getPackageManager();

            // Find out all apps that can handle capturing image intent.
            List<ResolveInfo> listCaptureApps = packageManager.queryIntentActivities(captureIntent, 0);
            // If a capable app was found, we add its intent to the intent list
            for (ResolveInfo res : listCaptureApps) {
                final String packageName = res.activityInfo.packageName;
                Intent intent = new Intent(captureIntent);
                intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
                intent.setPackage(packageName);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
                allSubIntents.add(intent);
            }

            Intent chooserIntent = new Intent(Intent.ACTION_GET_CONTENT);
            chooserIntent.addCategory(Intent.CATEGORY_OPENABLE);
            chooserIntent.setType("image/*");

            chooserIntent = Intent.createChooser(chooserIntent, "Image Chooser");
            // Offer the camera apps alongside the image picker.
            Parcelable[] ar = new Parcelable[allSubIntents.size()];
            ar = allSubIntents.toArray(ar);
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, ar);

            startActivityForResult(chooserIntent, REQUEST_CODE_ALBUM);

        } else {
            AppToast.showShort(mContext, Messages.storageInsufficient());
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
        }
    }

    /**
     * Posts to the UI thread, so it can be called from any thread. MyQRCodeActivity opens only
     * after the camera permission is granted; a refusal does nothing.
     */
    private void showQrCodePage() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                PermissionUtils.requestCameraPermission(JoinGalvoLioContractWebViewActivity.this, "二维码扫描需要您授权系统相机权限", new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onSuccess() {
                        Intent toQrCode = new Intent(mContext, MyQRCodeActivity.class);
                        mContext.startActivity(toQrCode);
                    }

                    @Override
                    public void onFailed() {

                    }
                });
            }
        });
    }


    /**
     * Takes a photo for the page. On R and later it inserts a DCIM JPEG entry into MediaStore and
     * captures into it, and the result then goes through crop and compressCapturedImage. Before R
     * it captures into a millisecond-named file in the image directory, and onActivityResult
     * builds the thumbnail straight from cameraImagePath. When no image directory exists, only a
     * toast is shown.
     */
    private void camera() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                PermissionUtils.requestCameraPermission(JoinGalvoLioContractWebViewActivity.this, "拍照需要您授权系统相机权限", new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onSuccess() {
                        int sdkVersion = Build.VERSION.SDK_INT;
                        if (sdkVersion >= Build.VERSION_CODES.R) {
                            ContentResolver resolver = getContentResolver();
                            ContentValues contentValues = new ContentValues();
                            contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, "OneCity_" + System.currentTimeMillis());
                            contentValues.put(MediaStore.Images.Media.DESCRIPTION, "OneCity_" + System.currentTimeMillis());
                            contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                            contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM);
                            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                            cameraUri = resolver.insert(uri, contentValues);
                            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                            startActivityForResult(intent, REQUEST_CODE_CAMER_PERM);
                        } else {
                            final File imagePath = FileUtils2.getImageDir(mContext, false);
                            if (imagePath != null) {
                                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                                final String fileName = System.currentTimeMillis() + ".png";
                                final File file = new File(imagePath, fileName);
                                cameraImagePath = file.getPath();
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, sdkVersion >= Build.VERSION_CODES.N ?
                                        FileProvider.getUriForFile(mContext, "com.talsara.wodeshaoyang.provider", file) : Uri.fromFile(file));
                                startActivityForResult(intent, REQUEST_CODE_CAMER_PERM);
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
     * Enters full screen for an HTML5 video. Landscape is forced only when MiuiUtils.isMiui() is
     * false, and quitFullScreenForVedio later always goes back to portrait.
     */
    private void fullScreenForVedio() {
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (!MiuiUtils.isMiui()) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        binding.publicTitleBarLayout.getRoot().setVisibility(View.GONE);
        screenMode = "1";
        FullScreen();
    }


    /**
     * Sets the title text and icons. Theme icons come from SkinTheme when themeFlag is set;
     * otherwise fixed drawables and text colour are used. With a translucent status bar the bar
     * height is the status bar height plus 50 dp, so the bar's content sits below the status bar.
     */
    private void initTitleBar() {
        binding.publicTitleBarLayout.tvCenterTitle.setText(pageTitle);
        if (!showShareMore) {
            binding.publicTitleBarLayout.ivRightShare.setVisibility(View.GONE);
        } else {
            binding.publicTitleBarLayout.ivRightShare.setVisibility(View.VISIBLE);
        }
        if (themeFlag) {
            binding.publicTitleBarLayout.ivLeftBack.setImageDrawable(SkinTheme.getInstance().getThemeIcon1());
            binding.publicTitleBarLayout.ivLeftClose.setImageDrawable(SkinTheme.getInstance().getThemeIcon4());
            binding.publicTitleBarLayout.ivRightRefresh.setImageDrawable(SkinTheme.getInstance().getThemeIcon5());
            binding.publicTitleBarLayout.ivRightShare.setImageDrawable(SkinTheme.getInstance().getThemeIcon6());
            ViewStyles.applyIconBackgrounds(binding.publicTitleBarLayout.getRoot(), binding.publicTitleBarLayout.rlRight);
            if (themeFlag) {
                ViewStyles.applyThemeTextColor(binding.publicTitleBarLayout.tvCenterTitle);
            }
        } else {
            binding.publicTitleBarLayout.ivLeftBack.setImageDrawable(getDrawable(R.mipmap.ebussiness_top_back));
            binding.publicTitleBarLayout.ivLeftClose.setImageDrawable(getDrawable(R.mipmap.pelranex_dialog_close));
            binding.publicTitleBarLayout.ivRightRefresh.setImageDrawable(getDrawable(R.mipmap.information_refresh_ic));
            binding.publicTitleBarLayout.ivRightShare.setImageDrawable(getDrawable(R.mipmap.eb_prod_expand_white_img));
            binding.publicTitleBarLayout.tvCenterTitle.setTextColor(getResources().getColor(R.color.base_txt_one_color));
        }
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            binding.publicTitleBarLayout.getRoot().getLayoutParams().height = NavigationBarUtils.getStatusBarHeight(mContext) + NavigationBarUtils.dpToPx(mContext, 50.0F);
        } else {
            binding.publicTitleBarLayout.getRoot().getLayoutParams().height = NavigationBarUtils.dpToPx(mContext, 50.0F);
        }
    }

    /**
     * Runnable posted by openAlbum. It asks for album permission and, on success, passes control
     * on to the album chain with the image count.
     */
    class RequestPermissionTask implements Runnable {
        private Context context;
        private int variety;

        class ImageCallback implements PermissionUtils.PermissionCallback {
            @Override
            public void onSuccess() {
                // A count of zero or less is raised to 1. For example, variety 0 asks for one
                // image.
                int var = variety;
                if (variety <= 0) {
                    var = 1;
                }
                // the album chain shows PhotoSelectDialog for var images; PhotoListCallback then runs ImageProcessTask
                new AlbumPermissionCallback(new com.talsara.wodeshaoyang.activity.galvolio.RequestPermissionTask(JoinGalvoLioContractWebViewActivity.this, var)).onSuccess();
            }

            @Override
            public void onFailed() {

            }
        }

        public RequestPermissionTask(Context context, int variety) {
            this.context = context;
            this.variety = variety;
        }


        @Override
        public void run() {
            PermissionUtils.requestAlbumPermission(context, new ImageCallback());
        }
    }

    /**
     * Flags any running image job as cancelled so its result is dropped, then asks for album
     * permission on the UI thread.
     */
    public void openAlbum(int variety) {
        if (imageTask != null) {
            imageTask.cancelled = true;
            imageTask = null;
        }
        this.runOnUiThread(new RequestPermissionTask(this, variety));
    }

    /**
     * Leaves video full screen. It clears the fullscreen, no-limits and keep-screen-on flags,
     * always locks portrait and resets screenMode to "0". The title bar comes back unless
     * fruitMode is set.
     */
    private void quitFullScreenForVedio() {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags = attrs.flags & (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        screenMode = "0";
        if (!fruitMode) {
            binding.publicTitleBarLayout.getRoot().setVisibility(View.VISIBLE);
        }
        quitFullScreen();
    }

    private boolean isTrustedUrl(String target) {
        Uri start = Uri.parse(url);
        Uri uri = Uri.parse(target);
        String host = uri.getHost();
        if (host == null || !host.equalsIgnoreCase(start.getHost())) {
            return false;
        }
        return "https".equalsIgnoreCase(uri.getScheme()) || !"https".equalsIgnoreCase(start.getScheme());
    }

    /**
     * Sets up the WebView: settings, the "chanceapp" bridge with all of its handlers, the first
     * load, and the download, page and chrome clients.
     */
    private void initWebView() {
        WebViewHelper2.initSettings(binding.wvWebview);
        binding.wvWebview.requestFocusFromTouch();

        // The bridge gets the device-id flag and the WebView before it is registered, so its
        // handlers can call back into the page.
        final DemoJavascriptInterface jiJavascriptInterface = new DemoJavascriptInterface(this);
        jiJavascriptInterface.setDeviceIdFlag(deviceIdFlag);
        jiJavascriptInterface.setmWebView(binding.wvWebview);
        jiJavascriptInterface.setmWithdrawalInterface(new DemoJavascriptInterface.WithdrawalInterface() {
            @Override
            public void immediateWithdrawal() {
                AllianceCardWithdrawalActivity.launch(mContext);
            }
        });
        jiJavascriptInterface.setmFruitListInterface(new DemoJavascriptInterface.FruitGameInterface() {
            @Override
            public void shareCommon() {
                showShareMenu(binding.publicTitleBarLayout.ivRightShare);
            }

            @Override
            public void shareGame(String param) {
                // Input that is empty or not JSON is ignored. Each key is found by searching the
                // raw text, and a missing key becomes "". For example, {"shareTitle":"t"} gives a
                // share object with title "t" and an empty content, image and link.
                if (TextTimeUtils.isEmptyOrNull(param) || !JsonUtils.isJson(param)) return;
                JsonObject jsonParam = JsonUtils.parseObject(param);
                String shareTitle = param.contains("shareTitle") ? jsonParam.get("shareTitle").getAsString() : "";
                String shareDesc = param.contains("shareDesc") ? jsonParam.get("shareDesc").getAsString() : "";
                String shareImgUrl = param.contains("shareImgUrl") ? jsonParam.get("shareImgUrl").getAsString() : "";
                String shareLink = param.contains("shareLink") ? jsonParam.get("shareLink").getAsString() : "";
                ShareObj shareObj = new ShareObj();
                shareObj.setTitle(shareTitle);
                shareObj.setContent(shareDesc);
                shareObj.setImgUrl(shareImgUrl);
                shareObj.setShareUrl(shareLink);
                showShareDialog(binding.wvWebview, shareObj);
            }

            @Override
            public void farmAcceding(String param) {
                if (TextTimeUtils.isEmptyOrNull(param) || !JsonUtils.isJson(param)) return;
                JsonObject jsonParam = JsonUtils.parseObject(param);
                String mId = param.contains("mid") ? jsonParam.get("mid").getAsString() : "";
                // Unlike the other keys, "id" is checked with JsonObject.has rather than a text
                // search.
                String id = jsonParam.has("id") ? jsonParam.get("id").getAsString() : "";
                // Kept in a field, because the 77827 reply in dispatchNetResponse adds it back as
                // "type".
                fruitType = param.contains("type") ? jsonParam.get("type").getAsString() : "";
                WebViewHelper.getFarmAcceding(JoinGalvoLioContractWebViewActivity.this, mId, id, fruitType);
            }

            @Override
            public void farmExchangeOrder(String param) {
                if (TextTimeUtils.isEmptyOrNull(param) || !JsonUtils.isJson(param)) return;
                JsonObject jsonParam = JsonUtils.parseObject(param);
                String mId = param.contains("mid") ? jsonParam.get("mid").getAsString() : "";
                String payId = jsonParam.has("id") ? jsonParam.get("id").getAsString() : "";
                String pId = param.contains("pid") ? jsonParam.get("pid").getAsString() : "";
                String consignee = param.contains("consignee") ? jsonParam.get("consignee").getAsString() : "";
                String mobile = param.contains("mobile") ? jsonParam.get("mobile").getAsString() : "";
                WebViewHelper.getFarmExchangeOrder(JoinGalvoLioContractWebViewActivity.this, mId, payId, pId, consignee, mobile);
            }

            @Override
            public void getFruits() {
                loadFarmMarket();
            }
        });
        jiJavascriptInterface.setmScanInterface(new DemoJavascriptInterface.ScanInterface() {
            @Override
            public void toscan() {
                showQrCodePage();
            }
        });
        jiJavascriptInterface.setmFullScreenInterface(new DemoJavascriptInterface.FullScreenInterface() {
            @Override
            public void onchange(final String orientationFlag, final String titleBarState) {
                // Waits 400 ms before applying, then runs applyFullScreenState on the main loop
                // handler.
                mMainLoopHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        applyFullScreenState(orientationFlag, titleBarState);
                    }
                }, 400);
            }
        });

        jiJavascriptInterface.setTitleShowIterface(new DemoJavascriptInterface.TakeawayTitleShowInterface() {
            @Override
            public void showTitle(String result) {
                // Replaced on every call, and null when the JSON does not parse. A shareType of 1
                // switches on allianceMode.
                marketingEntity = (TakeAwayMarketingEntity) JsonUtils.fromJson2(result, TakeAwayMarketingEntity.class);
                if (marketingEntity != null && marketingEntity.shareType == 1) {
                    allianceMode = true;
                }
            }
        });

        jiJavascriptInterface.setmMoneyRechargeInterface(new DemoJavascriptInterface.MoneyRechargeInterface() {
            @Override
            public void moneyRecharge(double amount) {
                // Logs the user in first, then opens FixedRechargeActivity for a result.
                // onActivityResult sends the amount back through doDepositRs.
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        loginUser = loginBean;
                        FixedRechargeActivity.launch(JoinGalvoLioContractWebViewActivity.this, amount, REQUEST_CODE_FIXED_RECHARGE);
                    }
                });
            }
        });

        jiJavascriptInterface.setIntegralShowInterface(new DemoJavascriptInterface.IntegralShowInterface() {
            @Override
            public void setIntegral(String integral) {
                // Saves the score the page sent into the stored login and the application copy.
                // The value is dropped when no user is logged in.
                if (loginUser != null) {
                    loginUser.score = integral;
                    mUserPreference.saveObject(loginUser, "APP_USER_KEY");
                    mAppcation.setLoginBean(loginUser);
                }

            }
        });

        jiJavascriptInterface.setmSelPicIntegerface(new DemoJavascriptInterface.SelPicIntegerface() {
            @Override
            public void takepicture() {
                //相机
                camera();
            }

            // A count of zero or less is raised to 1 before openAlbum is called.
            @Override
            public void photoalbum(int variety) {
                // 相册
                variety = variety <= 0 ? 1 : variety;
                openAlbum(variety);
            }
        });

        jiJavascriptInterface.setmPayMentInterface(new DemoJavascriptInterface.PayMentInterface() {
            @Override
            public void onAliPay(String param) {
                // Cleared first, so a payload that does not parse leaves no stale parameters for
                // the later query or success handling.
                payParameter = null;
                EbPayParameterBean alipayInfo = (EbPayParameterBean) JsonUtils.fromJson2(param, EbPayParameterBean.class);
                if (alipayInfo != null) {
                    toAliPay(alipayInfo);
                }
            }

            @Override
            public void onWXPay(String param) {
                payParameter = null;
                EbPayParameterBean wxpayInfo = (EbPayParameterBean) JsonUtils.fromJson2(param, EbPayParameterBean.class);
                if (wxpayInfo != null) {
                    toWxPay(wxpayInfo);
                }
            }
        });

        jiJavascriptInterface.setmWebCommonRequestInterface(new DemoJavascriptInterface.WebCommonRequestInterface() {
            @Override
            public void commonRequest(String params) {
                // Input that is not JSON, or that has no url, is ignored. A user who is not logged
                // in is sent as "". The 1245185 handler echoes the "uuid" from the request params
                // back to the page.
                if (TextTimeUtils.isEmptyOrNull(params) || !JsonUtils.isJson(params)) return;
                WebRequestBean requestParam = (WebRequestBean) JsonUtils.fromJson2(params, WebRequestBean.class);
                if (requestParam != null && !TextTimeUtils.isEmptyOrNull(requestParam.getUrl())) {
                    String user_id = loginUser == null ? "" : loginUser.id;
                    WebViewHelper.getCommonData(JoinGalvoLioContractWebViewActivity.this, requestParam.getUrl(), requestParam.getParams(), requestParam.getUuid(), user_id);
                }
            }
        });

        // The X-stype header goes only on this first load and on refresh. Links the WebView
        // follows itself do not carry it.
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("X-stype", "2");
        binding.wvWebview.addJavascriptInterface(jiJavascriptInterface, "chanceapp");

        if (!TextTimeUtils.isEmptyOrNull(url)) {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                binding.wvWebview.loadUrl(url, headerMap);
            } else {
                url = "http://" + url;
                binding.wvWebview.loadUrl(url, headerMap);
            }
        }

        // Downloads are handed to an external ACTION_VIEW. If no app can open them, the exception
        // is swallowed and nothing happens.
        binding.wvWebview.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                        long contentLength) {
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception e) {
                }
            }
        });

        binding.wvWebview.setWebViewClient(new WebViewClient() {
            // Fixed Referer sent for links that contain the marker checked in
            // shouldOverrideUrlLoading.
            private String partnerReferer = "http://www.partner.example";
            private String pinduoduoUrl = "http://www.p.pinduoduo.com";

            // Unblocks network images that onPageStarted blocked, so text draws first. The load
            // view is hidden only when no error was reported for this page.
            @Override
            public void onPageFinished(WebView webView, String URL) {
                super.onPageFinished(webView, URL);

                if (binding != null && binding.wvWebview != null && binding.wvWebview.getSettings() != null) {
                    binding.wvWebview.getSettings().setBlockNetworkImage(false);
                }

                if (binding != null && binding.webviewProgressbar != null) {
                    binding.webviewProgressbar.setVisibility(View.INVISIBLE);
                }

                if (!pageError) {
                    binding.loadview.hideAll();
                }
            }

            // Resets the error flag for the new page, blocks network images until the page
            // finishes, and shows the progress bar.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                pageError = false;

                if (binding != null && binding.wvWebview != null && binding.wvWebview.getSettings() != null) {
                    binding.wvWebview.getSettings().setBlockNetworkImage(true);
                }

                if (binding != null && binding.webviewProgressbar != null) {
                    binding.webviewProgressbar.setVisibility(View.VISIBLE);
                }
            }

            // Shows the failure text in the load view. Its retry reloads the failing URL without
            // the X-stype header.
            @Override
            public void onReceivedError(WebView webView, int i, String s, final String url) {
                super.onReceivedError(webView, i, s, url);
                pageError = true;
                binding.loadview.showFailureMsg("加载失败：" + s);
                binding.loadview.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
                    @Override
                    public void onclick() {
                        binding.loadview.showLoading();
                        binding.wvWebview.loadUrl(url);
                    }
                });
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // 拦截浏览器从外部获取数据流操作
                if (!guideStore && handlePayUrl(url, view)) {
                    return true;
                }
                if (url != null && (url.startsWith("http:") || url.startsWith("https:")) && !isTrustedUrl(url)) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                    return true;
                }

                final WebView.HitTestResult hitTestResult = view.getHitTestResult();
                if (!TextUtils.isEmpty(url)) {
                    if (url != null) {
                        if (url.startsWith("tel:")) {
                            // substring(4) strips the "tel:" prefix, so "tel:123" dials "123".
                            String phone = url.substring(4);
                            requestPhonePerssion(phone);
                        } else if (url.startsWith("http:") || url.startsWith("https:")) {
                            if (!TextTimeUtils.isEmptyOrNull(referer)) {
                                Map<String, String> extraHeaders = new HashMap<>();
                                extraHeaders.put("Referer", referer);
                                view.loadUrl(url, extraHeaders);
                                // After this, every http(s) link is reloaded with the previous URL
                                // as its Referer, forming a chain.
                                referer = url;
                                return true;
                            } else if (url.indexOf("lj3505") != -1) {
                                Map<String, String> extraHeaders = new HashMap<>();
                                extraHeaders.put("Referer", partnerReferer);
                                view.loadUrl(url, extraHeaders);
                                referer = url;
                                return true;
                            } else {
                                return false;
                            }

                        } else {
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                startActivity(intent);
                            } catch (Exception e) {

                            }
                        }
                    }
                    return true;
                } else if (!TextUtils.isEmpty(url) && (hitTestResult.getType() == WebView.HitTestResult.UNKNOWN_TYPE
                        || hitTestResult.getType() == WebView.HitTestResult.PHONE_TYPE)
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

        binding.wvWebview.setWebChromeClient(new WebChromeClient() {

            // Asks for the location permission on the UI thread, then shows its own allow or deny
            // dialog that answers the WebView callback. A refusal of the permission answers false.
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin,
                                                           GeolocationPermissions.Callback callback) {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        PermissionUtils.requestLocationPermission(JoinGalvoLioContractWebViewActivity.this, 1,
                                "获取您的当前位置以便于为您推荐周边生活服务", new PermissionUtils.PermissionCallback() {
                                    @Override
                                    public void onSuccess() {
                                        // retain is false in both answers, so the choice is not
                                        // remembered and the page will ask again next time.
                                        new AlertDialog.Builder(mContext)
                                                .setMessage(origin + " 请求获取您的位置")
                                                .setPositiveButton("允许", (dialog, which) -> callback.invoke(origin, true, false))
                                                .setNegativeButton("拒绝", (dialog, which) -> callback.invoke(origin, false, false))
                                                .setCancelable(false)
                                                .show();
                                        // Starts a location request. If the network provider is
                                        // off, the user is offered the location settings screen.
                                        LocationUtils.requestLocation(JoinGalvoLioContractWebViewActivity.this, null);
                                        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
                                        if (!locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                                            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                            builder.setMessage("请打开WLAN及移动网络定位");
                                            //监听确定按钮
                                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                                    startActivityForResult(intent, 0); //此为设置完成后返回到获取界面
                                                }
                                            });
                                            //取消按钮
                                            builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialogInterface, int i) {
                                                    //关闭dialog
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

            // Ignored when no video view is open. Otherwise it notifies the callback, shows the
            // WebView again, clears the container and the stored pair, and leaves video full
            // screen.
            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                if (customView == null) {
                    return;
                }
                if (customViewCallback != null) customViewCallback.onCustomViewHidden();
                binding.wvWebview.setVisibility(View.VISIBLE);
                binding.videoContainer.removeAllViews();
                binding.videoContainer.setVisibility(View.GONE);
                customViewCallback = null;
                customView = null;
                quitFullScreenForVedio();
            }

            // Every path answers the request. Allow grants all resources the page asked for, and
            // both the deny button and cancelling the dialog deny it.
            @Override
            public void onPermissionRequest(final PermissionRequest request) {
                final String[] resources = request.getResources();
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setMessage("网页 " + request.getOrigin() + " 请求使用摄像头或麦克风，是否允许？");
                builder.setPositiveButton("允许", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.grant(resources);
                    }
                });
                builder.setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.deny();
                    }
                });
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        request.deny();
                    }
                });
                builder.show();
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (binding != null && binding.webviewProgressbar != null) {
                    binding.webviewProgressbar.setProgress(newProgress);
                }
            }

            // Replaces the title with the page's title when it is not empty. This can change the
            // mor2e-page checks in buildMenuItems and getShareObj, which read the title bar text.
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (binding.publicTitleBarLayout.tvCenterTitle != null && !TextTimeUtils.isEmptyOrNull(title)) {
                    binding.publicTitleBarLayout.tvCenterTitle.setText(title);
                }
            }

            // Only one video view at a time: a second request is rejected at once. The WebView is
            // hidden, the view goes into videoContainer on a black background, and the window
            // enters video full screen.
            @Override
            public void onShowCustomView(View view, final CustomViewCallback callback) {
                if (customView != null) {
                    callback.onCustomViewHidden();
                    return;
                }
                customView = view;
                binding.wvWebview.setVisibility(View.GONE);
                binding.videoContainer.setVisibility(View.VISIBLE);
                view.setBackgroundResource(R.color.black);
                binding.videoContainer.addView(view);
                binding.videoContainer.bringToFront();
                customViewCallback = callback;
                fullScreenForVedio();
                super.onShowCustomView(view, callback);
            }

            /**
             * <input type=file> 处理
             */
            @Override
            public boolean onShowFileChooser(
                    WebView webView, ValueCallback filePathCallback, FileChooserParams fileChooserParams) {
                // Returning true tells the WebView the request is handled. The saved callback is
                // answered later in onActivityResult, or at once by openImageChooser. The chooser
                // params are not used.
                JoinGalvoLioContractWebViewActivity.this.filePathCallback = filePathCallback;
                openImageChooser();
                return true;
            }

        });
    }

    /**
     * Builds what to share. Marketing data from the page comes first. Otherwise the app's about
     * info is needed, and without it the method returns null. The link is shareUrl or else url. On
     * the mor2e page "chanceapp=0" is replaced by "chanceapp=1", so "…?chanceapp=0&x=1" becomes
     * "…?chanceapp=1&x=1". Share type is 601 on the mor2e page, 12 on the merchant-dynamic page
     * and 0 on other pages.
     */
    private ShareObj getShareObj() {
        ShareObj shareObj = null;

        // 判断是否为集市产品分享
        if (marketingEntity != null) {
            shareObj = new ShareObj();
            shareObj.setTitle(marketingEntity.shareTitle);
            shareObj.setContent(marketingEntity.shareDesc);
            shareObj.setImgUrl(marketingEntity.shareImgUrl);
            shareObj.setShareUrl(marketingEntity.shareLink);

        } else {
            AppAboutEntity about = BaseApplication.getInstance().getHomeResult().getAbout();
            if (about != null) {
                String imageUrl = about.logoImageUrl;
                String title = getString(R.string.app_name);
                String content = "";

                // The store-enter branch sets no share type, unlike the other two branches.
                if (pageTitle.equals(getString(R.string.fragment_mine_store_enter_str))) {
                    title = "推荐这个平台给你，等你加盟";
                    content = "这是一个同城服务平台";
                    shareObj = new ShareObj();
                    shareObj.setTitle(title);
                    shareObj.setContent(content);
                    shareObj.setImgUrl(imageUrl);
                } else if (pageTitle.equals(getString(R.string.fragment_mine_mor2e_str))
                        || getString(R.string.fragment_mine_mor2e_str).equals(binding.publicTitleBarLayout.tvCenterTitle.getText())) {
                    title = getString(R.string.fragment_mine_mor2e_str);
                    content = "我在" + getString(R.string.app_name) + "发现了一个可以赚钱的项目，你也来试试吧。";
                    shareObj = new ShareObj();
                    shareObj.setTitle(title);
                    shareObj.setContent(content);
                    shareObj.setImgUrl(imageUrl);
                    shareObj.setShareType(601);
                } else {
                    shareObj = new ShareObj();
                    shareObj.setTitle(title);
                    shareObj.setContent(pageTitle);
                    shareObj.setImgUrl(imageUrl);
                    shareObj.setShareType(pageTitle.equals(getString(R.string.merchant_dynamic_title)) ? 12 : 0);
                }
                shareObj.setShareId("");
                String shareUrl2 = TextTimeUtils.isEmptyOrNull(shareUrl) ? url : shareUrl;
                shareUrl2 = pageTitle.equals(getString(R.string.fragment_mine_mor2e_str)) || getString(R.string.fragment_mine_mor2e_str).equals(binding.publicTitleBarLayout.tvCenterTitle.getText()) ?
                        shareUrl2.replace("chanceapp=0", "chanceapp=1") : shareUrl2;
                shareObj.setShareUrl(shareUrl2);
                if (loginUser != null) {
                    shareObj.setUserId(loginUser.id);
                } else {
                    shareObj.setUserId("");
                }
            }
        }

        return shareObj;
    }

    /**
     * Stores the parameters, then pays with the URL and type from the page. On success, pay type 1
     * first dismisses the helper's dialog and confirms the order with the server; any other type
     * reports success at once. Both failure and the wait result report doPayFail to the page.
     */
    private void toAliPay(final EbPayParameterBean alipayInfo) {
        this.payParameter = alipayInfo;
        PayOrder order = new PayOrder();
        order.setPayUrl(alipayInfo.aliPlayInfo);
        order.setPayType(alipayInfo.getAl_type());
        aliPayTask = new AlipayHelper(this);
        aliPayTask.pay2(order, new AlipayHelper.PayCallback() {
            @Override
            public void onPaySuccess(PayOrder order) {
                if (order.getPayType() == 1) {
                    aliPayTask.dismissDialog();
                    queryDepositOrder();
                } else {
                    finishAliPayAndRefresh();
                }
            }

            @Override
            public void onPayFailre(int error) {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        binding.wvWebview.evaluateJavascript("javascript:doPayFail()", null);
                    }
                });
            }

            @Override
            public void onPayWaitResult() {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        binding.wvWebview.evaluateJavascript("javascript:doPayFail()", null);
                    }
                });
            }
        });

    }

    /**
     * Only builds the payment data and a WeixinPayer, and stores orderId and payParameter.
     * startPay is called later, in PayResultReceiver, when a broadcast with code 200 arrives.
     */
    private void toWxPay(EbPayParameterBean wxpayInfo) {
        AddOrderEntity addOrderRs = new AddOrderEntity();
        AddOrderEntity.Weixin weixin = addOrderRs.new Weixin();
        weixin.setAppid(wxpayInfo.wx_appid);
        weixin.setApikey(wxpayInfo.wx_apikey);
        weixin.setNoncestr(wxpayInfo.wx_noncestr);
        weixin.setPartnerid(wxpayInfo.wx_partnerid);
        weixin.setPrepayid(wxpayInfo.wx_prepayid);
        weixin.setSign(wxpayInfo.wx_sign);
        weixin.setTimestamp(wxpayInfo.wx_timestamp);
        orderId = wxpayInfo.orderId;
        weixin.setWxAppage(wxpayInfo.wxAppage);
        weixin.setWxApplets(wxpayInfo.wxApplets);
        wxPayTask = new WeixinPayer(mContext, wxpayInfo.shopname, wxpayInfo.orderId, weixin);
        this.payParameter = wxpayInfo;
    }

    /**
     * Lets the com.alipay SDK's PayTask check the link. When it takes the link, its result
     * callback loads the returned URL if there is one, and steps back for result codes 5000, 6001
     * or 6002. Both steps are posted to the UI thread because the WebView must be driven from it.
     * Any exception counts as not intercepted, so normal routing goes on.
     */
    private boolean handlePayUrl(final String url, final WebView mWebView) {
        boolean isIntercepted;
        try {
            PayTask alipay = new PayTask(JoinGalvoLioContractWebViewActivity.this);
            isIntercepted = alipay.payInterceptorWithUrl(url, true, new H5PayCallback() {
                @Override
                public void onPayResult(final H5PayResultModel result) {
                    final String url = result.getReturnUrl();
                    if (!TextUtils.isEmpty(url)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mWebView.loadUrl(url);
                            }
                        });
                    }
                    if ("5000".equals(result.getResultCode()) || "6001".equals(result.getResultCode()) || "6002".equals(result.getResultCode())) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mWebView.goBack();
                            }
                        });
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            isIntercepted = false;
        }
        return isIntercepted;
    }

    /**
     * Background job that turns one image into a base64 data URL for the page. A non-empty
     * imageList takes priority: its first image is decoded at a third of the screen size and sent
     * to photoAlbumCallBack. Otherwise the localFile thumbnail goes to takePictureCallBack.
     * Nothing is sent once cancelled is set.
     */
    public class ImageProcessTask extends Thread {
        private List<LocalImageHelper.LocalFile> imageList;
        private LocalImageHelper.LocalFile localFile;
        boolean cancelled;

        public void setLocalFile(LocalImageHelper.LocalFile localFile) {
            this.localFile = localFile;
        }

        public void setImageList(List<LocalImageHelper.LocalFile> imageList) {
            this.imageList = imageList;
        }

        @Override
        public void run() {
            super.run();
            if (imageList != null && !imageList.isEmpty()) {
                IntPair targetSize = new IntPair();
                // Target size is a third of the screen, so a 1080×2340 screen gives 360 wide by
                // 780 high.
                targetSize.setSecond((int) (NavigationBarUtils.getScreenHeight(mContext) / 3.0f));
                targetSize.setFirst((int) (NavigationBarUtils.getScreenWidth(mContext) / 3.0f));
                Bitmap bitmap = BitmapUtils.decodeUri(imageList.get(0).getOriginalUri(), targetSize);
                // Newlines are stripped because the string is put inside a single-quoted
                // JavaScript literal, and a line break would break that script.
                final String data = BitmapUtils.encodeBitmap(bitmap).replaceAll("\n", "");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!cancelled) {
                            cancelProgressDialog();
                            binding.wvWebview.evaluateJavascript("javascript:photoAlbumCallBack('data:image/jpeg;base64," + data + "')", null);
                        }
                    }
                });
            } else {
                if (localFile != null) {
                    final String encoded = BitmapUtils.encodeUri(localFile.getThumbnailUri());
                    final String data = encoded.replaceAll("\n", "");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!cancelled) {
                                cancelProgressDialog();
                                binding.wvWebview.evaluateJavascript("javascript:takePictureCallBack('data:image/jpeg;base64," + data + "')", null);
                                Log.i("run", "run: 'data:image/jpeg;base64," + encoded + "'");
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * R-and-later path after cropping, run on a worker thread from onActivityResult. It resolves
     * cameraUri to a file path, builds a thumbnail at a third of the screen size, and replaces any
     * running image job.
     */
    private void compressCapturedImage() {
        String localImagePath = UriFileResolver.getFilePath(this, cameraUri);
        IntPair targetSize = new IntPair();
        targetSize.setSecond((int) (NavigationBarUtils.getScreenHeight(mContext) / 3.0f));
        targetSize.setFirst((int) (NavigationBarUtils.getScreenWidth(mContext) / 3.0f));
        LocalImageHelper.LocalFile localFile = BitmapUtils.buildLocalFile(localImagePath, targetSize);
        if (imageTask != null) {
            imageTask.cancelled = true;
            imageTask = null;
        }
        showProgressDialog("正在处理图片");
        imageTask = new ImageProcessTask();
        imageTask.setLocalFile(localFile);
        imageTask.start();
    }


    /**
     * Every reply first builds {code, msg}, where msg comes from the reply JSON or a generic
     * failure text. For 4870 the "500" branch checks the order: status 2 reports payment success,
     * and anything else reports doPayFail. "-1" shows a network-error toast. 77826, 77827 and
     * 77828 go to the matching fruit callbacks, and 77827 also adds the stored fruitType.
     */
    @Override
    public void dispatchNetResponse(String code, int what, String json, Object warpgeData) {
        super.dispatchNetResponse(code, what, json, warpgeData);
        JsonObject errorResult = new JsonObject();
        errorResult.addProperty("code", code);
        errorResult.addProperty("msg", AppHelper.getJsonMessageOr(mActivity, Messages.operationFailed(), json));
        switch (what) {
            case 4870:
                cancelProgressDialog();
                if ("500".equals(code)) {
                    ForumUpdateorderEntity rs = (ForumUpdateorderEntity) warpgeData;
                    if (rs != null && rs.getOrder_status() == 2) {
                        finishAliPayAndRefresh();
                    } else {
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                binding.wvWebview.evaluateJavascript("javascript:doPayFail()", null);
                            }
                        });
                    }
                } else if ("-1".equals(code)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), json);
                }
                break;
            case 77826:
                if ("500".equals(code)) {
                    // Market data is sent only when the reply object is a FarmMarketBean;
                    // otherwise the page gets the error object.
                    if (warpgeData != null && warpgeData instanceof FarmMarketBean) {
                        dispatchFruitCallback(FruitGameCallBackType.FARMMARKET, null, (FarmMarketBean) warpgeData);
                    } else {
                        dispatchFruitCallback(FruitGameCallBackType.FARMMARKET, errorResult, null);
                    }
                } else {
                    dispatchFruitCallback(FruitGameCallBackType.FARMMARKET, errorResult, null);
                }
                break;
            case 77827:
                errorResult.addProperty("type", fruitType);
                dispatchFruitCallback(FruitGameCallBackType.FARMACCEDING, errorResult, null);
                break;
            case 77828:
                dispatchFruitCallback(FruitGameCallBackType.FARMEXCHANGEORDER, errorResult, null);
                break;
        }
    }

    /**
     * For 1245185, the reply JSON is extended with the request's uuid and an "info" code, plus
     * "msg" on failure, and is passed unquoted as an object literal. For example, {"d":1} with
     * uuid "u1" and code "500" becomes doRequestRs({"d":1,"uuid":"u1","info":"500"}).
     */
    @Override
    public void dispatchNetResponseWithReqParam(String code, int what, String json, Object data, Object reqParam) {
        super.dispatchNetResponseWithReqParam(code, what, json, data, reqParam);
        switch (what) {
            case 1245185:
                if ("500".equals(code)) {
                    HashMap<String, String> params = (HashMap<String, String>) reqParam;
                    JsonObject result = JsonUtils.parseObject(json);
                    result.addProperty("uuid", params.get("uuid"));
                    result.addProperty("info", "500");
                    json = JsonUtils.toJson3(result);
                    binding.wvWebview.evaluateJavascript("javascript:doRequestRs(" + json + ")", null);
                } else {
                    HashMap<String, String> params = (HashMap<String, String>) reqParam;
                    JsonObject result = JsonUtils.parseObject(json);
                    result.addProperty("uuid", params.get("uuid"));
                    result.addProperty("info", code);
                    result.addProperty("msg", AppHelper.getJsonMessageOr(mActivity, Messages.loadDataFailed(), json));
                    json = JsonUtils.toJson3(result);
                    binding.wvWebview.evaluateJavascript("javascript:doRequestRs(" + json + ")", null);
                }
                break;
        }
    }

    /**
     * Routes results by request code. The album code answers the WebView's file request. The
     * recharge code sends the amount, so 50 becomes doDepositRs('50.0'). The camera code crops to
     * 640×640 into the same URI on R and later, or builds the thumbnail from the file before R.
     * The crop code compresses on a new thread.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_ALBUM) {
            // Nothing is done unless a file request is waiting. The album branch answers
            // filePathCallback through handleFileChooserResult; it runs the fileCallback branch
            // only when filePathCallback is null.
            if (fileCallback == null && filePathCallback == null) return;
            Uri result = data != null && resultCode == Activity.RESULT_OK ? data.getData() : null;
            if (filePathCallback != null) {
                handleFileChooserResult(requestCode, resultCode, data);
            } else {
                if (fileCallback != null) {
                    if (result == null) {
                        fileCallback.onReceiveValue(captureUri);
                        fileCallback = null;
                    } else {
                        fileCallback.onReceiveValue(result);
                        fileCallback = null;
                    }
                }
            }
        } else if (REQUEST_CODE_FIXED_RECHARGE == requestCode) {
            if (resultCode == RESULT_OK) {
                double money = data != null ? data.getDoubleExtra("money", 0) : 0;
                binding.wvWebview.evaluateJavascript("javascript:doDepositRs('" + money + "')", null);
            }
        } else if (REQUEST_CODE_CAMER_PERM == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                int sdkVersion = Build.VERSION.SDK_INT;
                if (sdkVersion >= Build.VERSION_CODES.R) {
                    startActivityForResult(ImageCropHelper.buildCropIntent(cameraUri, cameraUri, 640, 640), REQUEST_FOR_STORAGE_CROP);
                } else {
                    if (!TextTimeUtils.isEmptyOrNull(cameraImagePath)) {
                        Log.i("onActivityResult", "onActivityResult: " + cameraImagePath);
                        IntPair targetSize = new IntPair();
                        targetSize.setSecond((int) (NavigationBarUtils.getScreenHeight(mContext) / 3.0f));
                        targetSize.setFirst((int) (NavigationBarUtils.getScreenWidth(mContext) / 3.0f));
                        LocalImageHelper.LocalFile localFile = BitmapUtils.buildLocalFile(cameraImagePath, targetSize);
                        if (imageTask != null) {
                            imageTask.cancelled = true;
                            imageTask = null;
                        }
                        showProgressDialog("正在处理图片");
                        imageTask = new ImageProcessTask();
                        imageTask.setLocalFile(localFile);
                        imageTask.start();
                    }
                }
            }
        } else if (REQUEST_FOR_STORAGE_CROP == requestCode) {
            // 压缩处理
            new Thread(() -> compressCapturedImage()).start();

        }
    }

    /**
     * Turns the chooser result into the array the WebView expects. A success with no data means a
     * camera app wrote to captureUri. Clip items fill the array, but a non-null data string then
     * replaces them with a single URI. A cancel answers null. The callback is always cleared, so
     * it is answered only once.
     */
    private void handleFileChooserResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_ALBUM) {
            if (filePathCallback == null) return;
            Uri[] results = null;
            // Check that the response is a good one
            if (resultCode == Activity.RESULT_OK) {
                if (data == null) {
                    // If there is not data, then we may have taken a photo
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
                filePathCallback.onReceiveValue(results);
                filePathCallback = null;
            } else {
                // A successful result that produced no URIs still returns captureUri.
                results = resultCode == Activity.RESULT_OK ? new Uri[]{captureUri} : null;
                filePathCallback.onReceiveValue(results);
                filePathCallback = null;
            }
        }
    }

    /**
     * Unregisters the payment receiver and destroys the WebView after super.onDestroy.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        lbm.unregisterReceiver(receiver);
        binding.wvWebview.clearFormData();
        binding.wvWebview.destroy();
    }

    /**
     * Closes the progress dialog and resets and hides the page progress bar.
     */
    @Override
    public void onLoadProgressDone(int oldBuildVersion, int newBuildVersion) {
        cancelProgressDialog();
        binding.webviewProgressbar.setProgress(0);
        binding.webviewProgressbar.setVisibility(View.INVISIBLE);
    }

    /**
     * Listens through LocalBroadcastManager, so only broadcasts sent inside this app's process
     * arrive.
     */
    private void registerBroadReceiver() {
        IntentFilter filter = new IntentFilter("csl.find.shop.pay.succed.broadcast");
        lbm = LocalBroadcastManager.getInstance(mContext);
        receiver = new PayResultReceiver();
        lbm.registerReceiver(receiver, filter);
    }

    /**
     * Handles the payment-result broadcast only while a WeixinPayer order is pending, and clears
     * orderId first so repeats are ignored. Code 200 starts the payer and queries the order. 201
     * and 202 report doPayFail. Any other code, including a missing one read as -1, consumes the
     * order without telling the page.
     */
    public class PayResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(final Context context, final Intent data) {
            if (TextTimeUtils.isEmptyOrNull(orderId)) return;
            orderId = null;
            int respCode = data.getIntExtra("code", -1);
            switch (respCode) {
                case 200:
                    wxPayTask.startPay();
                    queryDepositOrder();
                    break;
                case 201:
                case 202:
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            binding.wvWebview.evaluateJavascript("javascript:doPayFail()", null);
                        }
                    });
                    break;
            }

        }
    }
}
