/*
 * Hosts a WebView page and connects it to native features through a bridge object registered as
 * chanceapp. Through it the page can request photos, camera shots, QR scanning, full screen,
 * recharge, WeChat or Alipay payment, farm-game calls and generic network requests. Intent extras
 * read in initData set the URL, the title and which title-bar buttons and share options appear;
 * initWidget then builds the title bar, the WebView and the payment broadcast receiver. Results go
 * back to the page through evaluateJavascript calls to named page functions. These calls come from
 * onActivityResult, the two network dispatch callbacks, PayResultReceiver, or ImageEncodeThread
 * after it base64-encodes an image off the UI thread. Fields such as loginUser, marketingEntity,
 * orderParam, wxOrderId and the upload callbacks carry state from a request to its later result.
 */
package com.talsara.wodeshaoyang.activity.vote;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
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
import android.os.Parcelable;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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

import app.binding.WebViewBinding2;
import app.callback.MenuItemCallback;
import app.image.IntPair;
import app.popup.SharePopup;
import app.strings.CommonToasts;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.BitmapUtils;
import app.util.JsonUtils;
import app.util.LocationUtils;
import app.util.MenuItemFactory;
import app.util.MiuiUtils;
import app.util.PermissionUtils;
import app.util.SkinTheme;
import app.util.ViewStyles;
import app.util.WebViewHelper2;
import app.util2.NavigationBarUtils;
import app.util2.PrefsStore;
import common.StringUtils;

import alipay.AlipayHelper;
import alipay.PayOrder;

import files.FileUtils2;

import wxpay.WeixinPayer;

import app.listener.BaseCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 网页界面
 */
@SuppressWarnings("deprecation")
public class VoteTipWebActivity extends BaseActivity implements BaseCallback {

    /**
     * Request code for FixedRechargeActivity; onActivityResult matches it and passes the returned
     * amount to the page's doDepositRs.
     */
    private static final int CODE_RECHARGE_MONEY = 1001;

    //  文件选择
    private static final int CODE_FILE_CHOOSER_NEW = 1002;
    // 拍照
    private static final int CODE_CAPTURE_REQUEST = 1003;
    /**
     * onCreate appends this to the preference file name. Changing it points at a new file where
     * the key is absent, so firstGuide falls back to true.
     */
    private static final String fileDate = "20220811";

    /**
     * View binding for the whole screen. Nearly every method reaches the WebView, title bar,
     * progress bar, load view and video container through it, so setRootView must assign it before
     * initWidget and the WebView callbacks use it.
     */
    public WebViewBinding2 binding;

    //  文件上传回调函数
    public ValueCallback filePathCallback;
    /**
     * Single-Uri upload callback. onActivityResult serves it only when filePathCallback is null.
     * It receives the picked Uri, or cameraUri when none came back, and is then cleared.
     */
    public ValueCallback legacyFilePathCallback;

    //  拍照路径
    public String cameraImagePath;
    /**
     * Output Uri given to camera apps by openImageChooser. It is sent as the upload result when
     * the chooser returns without a picked Uri.
     */
    public Uri cameraUri;
    /**
     * Most recent encoding thread. A new album pick or camera capture sets cancelled on the old
     * thread first, so its late result never reaches the page.
     */
    public ImageEncodeThread imageThread;

    public String url;
    /**
     * From the name extra and never null after initData. It is compared with string resources to
     * hide buttons, trim the menu and choose share text, and it keeps its value even when the page
     * title changes.
     */
    public String title;
    // 是否支持分享 支持分会显示分享按钮回调分享内容   片面内容时用
    public boolean shareFlag = false;// 是否支持分享  默认不显示分享按钮
    /**
     * Set by onMessageNumberLisener and copied into the message menu item each time buildMenuItems
     * runs.
     */
    public int messageNumber = 0;// 消息数量
    /**
     * When true, initTitleBar takes its icons and colors from SkinTheme; otherwise it uses fixed
     * drawables and the base text color.
     */
    public boolean themeFlag;
    /**
     * Optional link from the shareurl extra; copying and the default share object fall back to url
     * when it is empty.
     */
    public String shareUrl;

    //是否全屏 0不全屏 1全屏
    public String fullScreenState = "0";
    //    是否横竖屏 1竖屏 0横屏
    public String orientationState = "1";
    /**
     * Fruit-game mode gives a full-screen window with no title bar. The title bar stays hidden
     * when full screen ends, and the back key skips the video-exit branch.
     */
    public boolean fruitMode;
    /**
     * Type from the last farmAcceding request; dispatchNetResponse adds it to the FARMACCEDING
     * result sent back to the page.
     */
    public String fruitType = "";

    /**
     * From the sharemoreurl extra; it only controls whether the title-bar share button is visible.
     */
    public boolean shareMoreUrl = true;
    /**
     * Registered in registerBroadReceiver and unregistered in onDestroy.
     */
    public PayResultReceiver payReceiver;
    /**
     * Set when a WeChat payment starts. PayResultReceiver ignores broadcasts while it is empty and
     * clears it on the first one, so each payment is reported once.
     */
    public String wxOrderId;
    public LocalBroadcastManager localBroadcastManager;
    //    是否联盟卡
    public boolean allianceCard;
    //    用户信息
    public LoginBean loginUser;

    /**
     * Read in onCreate and true when the key is absent; while it is true, shouldOverrideUrlLoading
     * skips the Alipay URL interception.
     */
    public boolean firstGuide;

    /**
     * Set by onReceivedError and reset at every page start, so onPageFinished hides the load view
     * only after a load with no error.
     */
    public boolean pageError;
    //    服务订单微信参数
    public EbPayParameterBean wxPayParam;
    //    充值下单参数
    public EbPayParameterBean orderParam;

    /**
     * Share data pushed by the page through the title callback. When present, it takes priority
     * over the default share object and the copied link.
     */
    public TakeAwayMarketingEntity marketingEntity;
    /**
     * URL of the last page loaded with a Referer header. Once set, each later same-host http(s)
     * navigation is loaded with it as Referer and then replaces it.
     */
    public String referer;

    //  视频全屏时的自定义视图
    public View customView;
    /**
     * Non-null while a video is in full screen; the back key checks it first so it can leave video
     * mode.
     */
    public WebChromeClient.CustomViewCallback customViewCallback;

    @Override
    public void setRootView() {
        // Must run before setContentView, because window features cannot be requested after
        // content is set. fruitMode starts false, so this branch only takes effect if initData has
        // already run.
        if (fruitMode) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        binding = WebViewBinding2.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing key reads as true, so a new install or a changed fileDate starts with the
        // guide flag on.
        firstGuide = new PrefsStore(mContext, "APP_FIRST_GUIDE_INFO_" + fileDate).getBoolean("key", true);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initData() {
        super.initData();
        // getExtras() is used without a check, so this activity must be started with extras.
        url = getIntent().getExtras().getString("uri_key");
        title = getIntent().getExtras().getString("name");
        title = title != null ? title : "";
        // Defaults to true when the extra is missing, which overrides the field's initial false.
        shareFlag = getIntent().getExtras().getBoolean("shareflag", true);
        themeFlag = getIntent().getExtras().getBoolean("themeflag", true);
        shareUrl = getIntent().getExtras().getString("shareurl");
        fruitMode = getIntent().getExtras().getBoolean("fruit", false);
        shareMoreUrl = getIntent().getExtras().getBoolean("sharemoreurl", true);
        // Cached user from preferences. It may be null, and the handlers that use it check for
        // that.
        loginUser = (LoginBean) mUserPreference.readObject("APP_USER_KEY");
    }

    @Override
    public void initWidget() {
        super.initWidget();

        initTitleBar();
        initStatusBar();
        initWebView();

        // The store-enter page hides close and refresh. The graphic-details page also hides share,
        // but only when sharing is off.
        if (title.equals(getString(R.string.fragment_mine_store_enter_str))) {
            binding.publicTitleBarLayout.ivLeftClose.setVisibility(View.GONE);
            binding.publicTitleBarLayout.ivRightRefresh.setVisibility(View.GONE);
        } else if (title.equals(getString(R.string.title_prod_graphic_details)) && !shareFlag) {
            binding.publicTitleBarLayout.ivLeftClose.setVisibility(View.GONE);
            binding.publicTitleBarLayout.ivRightRefresh.setVisibility(View.GONE);
            binding.publicTitleBarLayout.ivRightShare.setVisibility(View.GONE);
        }

        // A title of exactly 联盟卡 turns on alliance-card mode. That changes the popup mode and lets
        // a WeChat payment upgrade the cached user.
        if ("联盟卡".equals(title)) {
            allianceCard = true;
        }
        // onDestroy unregisters this receiver without a null check, so this registration must
        // happen during setup.
        registerBroadReceiver();

        // Fruit mode hides the whole title bar; the buttons still get their listeners below.
        if (fruitMode) {
            binding.publicTitleBarLayout.getRoot().setVisibility(View.GONE);
        }

        // The activity itself listens for the clicks; onClick sorts them by view id.
        binding.publicTitleBarLayout.ivLeftBack.setOnClickListener(this);
        binding.publicTitleBarLayout.ivLeftClose.setOnClickListener(this);
        binding.publicTitleBarLayout.ivRightRefresh.setOnClickListener(this);
        binding.publicTitleBarLayout.ivRightShare.setOnClickListener(this);
    }

    private void initTitleBar() {
        binding.publicTitleBarLayout.tvCenterTitle.setText(title);
        if (!shareMoreUrl) {
            binding.publicTitleBarLayout.ivRightShare.setVisibility(View.GONE);
        } else {
            binding.publicTitleBarLayout.ivRightShare.setVisibility(View.VISIBLE);
        }
        if (themeFlag) {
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
            binding.publicTitleBarLayout.tvCenterTitle.setTextColor(getResources().getColor(R.color.base_txt_one_color));
        }
        // With a translucent status bar the title bar grows by the status bar height, so its 50dp
        // content sits below it. For example, a 72px status bar at density 3 gives 72 + 150 =
        // 222px.
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            binding.publicTitleBarLayout.getRoot().getLayoutParams().height =
                    NavigationBarUtils.getStatusBarHeight(mContext) + NavigationBarUtils.dpToPx(mContext, 50.0F);
        } else {
            binding.publicTitleBarLayout.getRoot().getLayoutParams().height = NavigationBarUtils.dpToPx(mContext, 50.0F);
        }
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

    @SuppressWarnings("deprecation")
    @SuppressLint({"SetJavaScriptEnabled", "NewApi", "AddJavascriptInterface"})
    private void initWebView() {

        WebViewHelper2.configure(binding.wvWebview);

        binding.wvWebview.requestFocusFromTouch();
        // This one bridge object carries every page-to-native callback set below. It is exposed to
        // page scripts further down.
        final DemoJavascriptInterface javascriptInterface = new DemoJavascriptInterface(this, binding.wvWebview);
        javascriptInterface.setmWebView(binding.wvWebview);
        javascriptInterface.setmWithdrawalInterface(() -> AllianceCardWithdrawalActivity.launch(mContext));   //立即提现
        // Farm-game hooks: each one parses optional JSON fields and calls WebViewHelper. The
        // response comes back through dispatchNetResponse to dispatchFruitResult.
        javascriptInterface.setmFruitListInterface(new DemoJavascriptInterface.FruitGameInterface() {
            @Override
            public void getFruits() {
                fetchFarmMarket();
            }

            @Override
            public void farmAcceding(String params) {
                // Empty or non-JSON params are ignored, and the page gets no reply.
                if (!StringUtils.isEmptyOrNull(params) && JsonUtils.isJson(params)) {
                    JsonObject jsonObject = JsonUtils.parseObject(params);
                    String mid = "";
                    String fruitid = "";
                    // mid and type are found by a substring search of the raw text, id by a real
                    // key lookup; fields that are not found stay empty strings.
                    if (params.contains("mid")) mid = jsonObject.get("mid").getAsString();
                    if (jsonObject.has("id")) fruitid = jsonObject.get("id").getAsString();
                    // Kept in a field so the network response handler can add it to the page's
                    // result.
                    fruitType = params.contains("type") ? jsonObject.get("type").getAsString() : "";
                    WebViewHelper.getFarmAcceding(VoteTipWebActivity.this, mid, fruitid, fruitType);
                }
            }

            @Override
            public void farmExchangeOrder(String params) {
                if (!StringUtils.isEmptyOrNull(params) && JsonUtils.isJson(params)) {
                    JsonObject jsonObject = JsonUtils.parseObject(params);
                    String mid = "";
                    String fruitid = "";
                    String pid = "";
                    String consignee = "";
                    String mobile = "";
                    // The same field rules apply here: mid, pid, consignee and mobile are found by
                    // substring, id by key, and missing ones are sent as empty strings.
                    if (params.contains("mid")) mid = jsonObject.get("mid").getAsString();
                    if (jsonObject.has("id")) fruitid = jsonObject.get("id").getAsString();
                    if (params.contains("pid")) pid = jsonObject.get("pid").getAsString();
                    if (params.contains("consignee"))
                        consignee = jsonObject.get("consignee").getAsString();
                    if (params.contains("mobile")) mobile = jsonObject.get("mobile").getAsString();
                    WebViewHelper.getFarmExchangeOrder(VoteTipWebActivity.this, mid, fruitid, pid, consignee, mobile);
                }
            }

            @Override
            public void shareGame(String params) {
                // Builds a share object from the page's fields, left empty where they are absent,
                // and shows a popup anchored on the WebView with no extra menu items.
                if (!StringUtils.isEmptyOrNull(params) && JsonUtils.isJson(params)) {
                    JsonObject jsonObject = JsonUtils.parseObject(params);
                    String title = "";
                    String shareDesc = "";
                    String shareImgUrl = "";
                    String shareLink = "";
                    if (params.contains("shareTitle")) title = jsonObject.get("shareTitle").getAsString();
                    if (params.contains("shareDesc")) shareDesc = jsonObject.get("shareDesc").getAsString();
                    if (params.contains("shareImgUrl")) shareImgUrl = jsonObject.get("shareImgUrl").getAsString();
                    if (params.contains("shareLink")) shareLink = jsonObject.get("shareLink").getAsString();
                    ShareObj shareObj = new ShareObj();
                    shareObj.setTitle(title);
                    shareObj.setContent(shareDesc);
                    shareObj.setImgUrl(shareImgUrl);
                    shareObj.setShareUrl(shareLink);
                    showShareMenuWith(binding.wvWebview, shareObj);
                }
            }

            @Override
            public void shareCommon() {
                // Opens the standard copy-and-community share popup, anchored on the title-bar
                // share button.
                showBasicShareMenu(binding.publicTitleBarLayout.ivRightShare);
            }
        });
        // 扫描
        javascriptInterface.setmScanInterface(() -> openImageChooserForActivity());
        //  全屏
        javascriptInterface.setmFullScreenInterface((orientationtype, sysfullscreen) -> mMainLoopHandler.postDelayed(() -> applyScreenState(
                orientationtype, sysfullscreen), 400L));

        // The page sends its share data as JSON. A failed parse sets marketingEntity to null and
        // drops any earlier share data. shareType 1 turns alliance-card mode on; nothing here
        // turns it off.
        javascriptInterface.setTitleShowIterface(msg -> {
            marketingEntity = (TakeAwayMarketingEntity) JsonUtils.fromJson2(msg, TakeAwayMarketingEntity.class);
            if (marketingEntity != null) {
                if (marketingEntity.shareType == 1) allianceCard = true;
            }
        });
        // Recharge requires login. Once the login listener returns the user, FixedRechargeActivity
        // starts for a result, and the amount comes back through onActivityResult.
        javascriptInterface.setmMoneyRechargeInterface(money -> LoginActivity.loginWithListener(VoteTipWebActivity.this.mContext, user -> {
            loginUser = user;
            FixedRechargeActivity.launch(VoteTipWebActivity.this, money, CODE_RECHARGE_MONEY);

        }));

        // Points reported by the page update the cached user in memory, in preferences and in the
        // application; they are ignored when nobody is logged in.
        javascriptInterface.setIntegralShowInterface(integral -> {
            if (loginUser != null) {
                loginUser.score = integral;
                mUserPreference.saveObject(loginUser, "APP_USER_KEY");
                mAppcation.setLoginBean(loginUser);
            }
        });

        javascriptInterface.setmSelPicIntegerface(new DemoJavascriptInterface.SelPicIntegerface() {
            @Override
            public void photoalbum(int count) {
                // A zero or negative count from the page is raised to 1.
                if (count <= 0) {
                    count = 1;
                }
                openPhotoAlbum(count);
            }

            @Override
            public void takepicture() {
                camera();
            }
        });
        //        支付
        javascriptInterface.setmPayMentInterface(new DemoJavascriptInterface.PayMentInterface() {
            @Override
            public void onWXPay(String param) {

                // If the payment JSON fails to parse, nothing is started and the page gets no
                // reply.
                final EbPayParameterBean payParameterBean = (EbPayParameterBean) JsonUtils.fromJson2(
                        param, EbPayParameterBean.class);
                if (payParameterBean != null) {
                    toWxPay(payParameterBean);
                }
            }

            @Override
            public void onAliPay(String param) {
                final EbPayParameterBean payParameterBean = (EbPayParameterBean) JsonUtils.fromJson2(
                        param, EbPayParameterBean.class);
                if (payParameterBean != null) {
                    toAliPay(payParameterBean);
                }
            }
        });

        // Generic request relay: the page sends url, params and a uuid. The reply returns through
        // dispatchNetResponseWithReqParam, which copies the uuid back so the page can match it.
        // The token is the user id, or empty when logged out.
        javascriptInterface.setmWebCommonRequestInterface(params -> {
            if (StringUtils.isEmptyOrNull(params) || !JsonUtils.isJson(params)) return;
            WebRequestBean webRequestBean = (WebRequestBean) JsonUtils.fromJson2(params, WebRequestBean.class);
            if (webRequestBean == null || StringUtils.isEmptyOrNull(webRequestBean.getUrl())) return;
            String token;
            if (loginUser == null)
                token = "";
            else token = loginUser.id;
            WebViewHelper.getCommonData(VoteTipWebActivity.this, webRequestBean.getUrl(), webRequestBean.getParams(),
                    webRequestBean.getUuid(), token);
        });
        // 加载网页时附带的请求头
        Map<String, String> extraHeaders = new HashMap<>();
        // Sent only with this first load. Pages loaded later through shouldOverrideUrlLoading
        // carry only the Referer header or none.
        extraHeaders.put("X-stype", "2");
        // Added before loadUrl, because an interface added to a WebView becomes visible to pages
        // from the next load.
        binding.wvWebview.addJavascriptInterface(javascriptInterface, "chanceapp");
        if (!StringUtils.isEmptyOrNull(url)) { // 网页地址为空时 不进行加载
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                url = "http://" + url;

                binding.wvWebview.loadUrl(url, extraHeaders);
            } else {
                binding.wvWebview.loadUrl(url, extraHeaders);
            }
        }

        //  下载监听
        binding.wvWebview.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            try {

                // Downloads are passed to an external app through ACTION_VIEW on the download URL.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } catch (Exception e) {
                // 防止ActivityNotFoundException.
            }
        });


        binding.wvWebview.setWebViewClient(new WebViewClient() {
            // Referer sent with lj3505 pages when no earlier referer exists.
            public String lj3505Url = "http://www.lj3505.com";
            public String pinduoduoUrl = "http://www.p.pinduoduo.com";

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Clears the error flag and blocks network images; onPageFinished lifts the block,
                // so images load only after the page is done.
                pageError = false;
                if (binding != null && binding.wvWebview != null && binding.wvWebview.getSettings() != null) {
                    binding.wvWebview.getSettings().setBlockNetworkImage(true);
                }
                if (binding != null && binding.webviewProgressbar != null) {
                    binding.webviewProgressbar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);

                if (binding != null && binding.wvWebview != null && binding.wvWebview.getSettings() != null) {
                    binding.wvWebview.getSettings().setBlockNetworkImage(false);
                }

                if (binding != null && binding.webviewProgressbar != null) {
                    binding.webviewProgressbar.setVisibility(View.INVISIBLE);
                }

                // After an error the failure view stays on screen; its retry button reloads the
                // failing URL.
                if (!pageError) {
                    binding.loadview.hideAll();
                }
            }


            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Marks the load as failed, so the next onPageFinished keeps the message visible.
                // Retry shows the loading state and reloads failingUrl.
                pageError = true;
                binding.loadview.showFailureMsg("加载失败：" + description);
                binding.loadview.setmFarlureClickCallBack(new LoadDataView.FailureClickCallBack() {
                    @Override
                    public void onclick() {
                        binding.loadview.showLoading();
                        binding.wvWebview.loadUrl(failingUrl);
                    }
                });
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Alipay interception is tried first unless firstGuide is set; if the SDK takes
                // the URL, the WebView does not load it.
                if (!firstGuide && interceptPayUrl(url, view)) {
                    return true;
                }
                // An http(s) link to another host, or from an https start to an http target, opens
                // in an external app instead of the WebView. The load is cancelled even if
                // startActivity fails.
                if (url != null && (url.startsWith("http:") || url.startsWith("https:")) && !isTrustedUrl(url)) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                    return true;
                }
                WebView.HitTestResult hrf = view.getHitTestResult();
                if (!TextUtils.isEmpty(url)) {
                    if (url != null) {
                        if (url.startsWith("tel:")) {
                            // tel: links lose the prefix and go through a phone-permission
                            // request; tel:123 passes 123.
                            String telUrl = url.substring(4);
                            requestPhonePerssion(telUrl);
                        } else if (url.startsWith("http:") || url.startsWith("https:")) {
                            // Same-host http(s) link: once a referer exists, the page is loaded
                            // here with it as Referer and referer moves on to this url, so each
                            // page sends the previous one.
                            if (!StringUtils.isEmptyOrNull(referer)) {
                                Map<String, String> loadUrlMap = new HashMap<>();
                                loadUrlMap.put("Referer", referer);
                                view.loadUrl(url, loadUrlMap);
                                referer = url;
                                return true;
                            }
                            // lj3505 页面加载时带上 Referer
                            else if (url.indexOf("lj3505") != -1) {
                                // The first lj3505 load gets the fixed Referer and starts the
                                // referer chain.
                                Map<String, String> loadUrlMap = new HashMap<>();
                                loadUrlMap.put("Referer", lj3505Url);
                                view.loadUrl(url, loadUrlMap);
                                referer = url;
                                return true;
                            }
                            // Other same-host pages load normally in the WebView without extra
                            // headers.
                            return false;
                        } else {
                            // Any other scheme goes to the system; the URL is consumed even when
                            // no app handles it.
                            try {
                                Intent intent = new Intent(
                                        Intent.ACTION_VIEW, Uri.parse(url));
                                startActivity(intent);
                            } catch (Exception e) {
                            }
                        }
                    }
                    return true;
                } else if (!TextUtils.isEmpty(url)) {
                    if (hrf.getType() == WebView.HitTestResult.UNKNOWN_TYPE ||
                            hrf.getType() == WebView.HitTestResult.PHONE_TYPE) {
                        if (!url.startsWith("http:") && !url.startsWith("https:")) {
                            try {
                                Intent intent = new Intent(
                                        Intent.ACTION_VIEW, Uri.parse(url));
                                startActivity(intent);
                            } catch (Exception e) {
                            }
                            return true;
                        }
                    }
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        //  网页以及进度监听
        binding.wvWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int progress) {
                super.onProgressChanged(webView, progress);
                if (binding != null && binding.webviewProgressbar != null) {
                    binding.webviewProgressbar.setProgress(progress);
                }

            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                // A non-empty page title replaces the title bar text. The title field keeps the
                // intent's value, and the menu and share checks still use it.
                if (binding.publicTitleBarLayout.tvCenterTitle != null) {
                    if (!StringUtils.isEmptyOrNull(title)) {
                        binding.publicTitleBarLayout.tvCenterTitle.setText(title);
                    }
                }
            }


            @Override
            public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
                // Only one custom view can show at a time; a second request is declined at once
                // through its own callback.
                if (customView != null) {
                    callback.onCustomViewHidden();
                    return;
                }

                // Swaps the WebView for the video container and keeps the callback for
                // onHideCustomView and the back key, then switches to full screen.
                customView = view;
                binding.wvWebview.setVisibility(View.GONE);
                binding.videoContainer.setVisibility(View.VISIBLE);
                customView.setBackgroundResource(R.color.black);
                binding.videoContainer.addView(customView);
                binding.videoContainer.bringToFront();
                customViewCallback = callback;
                fullScreenForVedio();

                super.onShowCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                // Nothing to undo if no video is showing.
                if (customView == null)
                    return;

                // Notifies WebView, shows the WebView again, empties the container and clears both
                // fields before leaving full screen. The back key runs the same steps.
                if (customViewCallback != null)
                    customViewCallback.onCustomViewHidden();
                binding.wvWebview.setVisibility(View.VISIBLE);
                binding.videoContainer.removeAllViews();
                binding.videoContainer.setVisibility(View.GONE);
                customViewCallback = null;
                customView = null;

                quitFullScreenForVedio();
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback q, FileChooserParams rowFileChooserParams) {
                // The callback is kept so onActivityResult or openImageChooser can answer it.
                // Returning true means WebView waits for that answer, which is null when the user
                // cancels.
                filePathCallback = q;
                openImageChooser();
                return true;
            }

            @Override
            public void onPermissionRequest(final PermissionRequest request) {
                // Camera or microphone requests from the page need the user's choice. The dialog
                // cannot be dismissed by back or an outside touch, so it ends with a grant or a
                // deny.
                new AlertDialog.Builder(mContext)
                        .setMessage(request.getOrigin() + " 请求使用摄像头或麦克风")
                        .setPositiveButton("允许", (dialog, which) -> request.grant(request.getResources()))
                        .setNegativeButton("拒绝", (dialog, which) -> request.deny())
                        .setCancelable(false)
                        .show();
            }

            @SuppressLint("NewApi")
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Location prompt: first the system location permission, then an in-app allow/deny
                // dialog. That dialog answers WebView with retain false, so the choice is not
                // remembered. A refused permission sends false.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PermissionUtils.requestLocationPermission(VoteTipWebActivity.this,
                                1, "获取您的当前位置以便于为您推荐周边生活服务", new PermissionUtils.PermissionCallback() {
                                    @SuppressLint("MissingPermission")
                                    @Override
                                    public void onSuccess() {
                                        new AlertDialog.Builder(mContext)
                                                .setMessage(origin + " 请求获取您的位置")
                                                .setPositiveButton("允许", (dialog, which) -> callback.invoke(origin, true, false))
                                                .setNegativeButton("拒绝", (dialog, which) -> callback.invoke(origin, false, false))
                                                .setCancelable(false)
                                                .show();
                                        // Also starts a native location request, and if network
                                        // location is off, offers to open the location settings.
                                        LocationUtils.requestLocation(VoteTipWebActivity.this, null);
                                        LocationManager lm = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
                                        if (!lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                                            // 网络定位未开启
                                            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                            builder.setMessage("请打开WLAN及移动网络定位");
                                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                                    startActivityForResult(intent, 0);
                                                }
                                            });
                                            builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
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
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CODE_FILE_CHOOSER_NEW) {
            // Nothing to answer if no upload callback is waiting.
            if (legacyFilePathCallback == null && filePathCallback == null)
                return;

            // A cancelled result or missing data counts as no Uri.
            Uri result = data == null || resultCode != Activity.RESULT_OK
                    ? null : data.getData();

            //图片
            if (filePathCallback != null) {
                // The multi-file path builds its own array, including clip data and the camera
                // fallback.
                handleFileChooserResult(requestCode, resultCode, data);
            } else if (legacyFilePathCallback != null) {
                // With no Uri the legacy callback gets cameraUri. This includes a cancelled
                // chooser.
                if (result == null) {
                    legacyFilePathCallback.onReceiveValue(cameraUri);
                    legacyFilePathCallback = null;
                    return;
                }
                legacyFilePathCallback.onReceiveValue(result);
                legacyFilePathCallback = null;
            }
        } else if (CODE_CAPTURE_REQUEST == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // Capture result: it needs the path saved by camera(). The photo is compressed to
                // a third of the screen size, so 1080x2340 gives 360x780. It is then encoded on a
                // new thread after any earlier thread is cancelled.
                if (StringUtils.isEmptyOrNull(cameraImagePath)) return;
                IntPair rowHW = new IntPair();
                rowHW.setSecond((int) (NavigationBarUtils.getScreenHeight(mContext) / 3.0F));
                rowHW.setFirst((int) (NavigationBarUtils.getScreenWidth(mContext) / 3.0F));

                LocalImageHelper.LocalFile file = BitmapUtils.compressLocalFile(cameraImagePath, rowHW);
                if (imageThread != null) {
                    imageThread.cancelled = true;
                    imageThread = null;
                }
                showProgressDialog("正在处理图片");
                imageThread = new ImageEncodeThread();
                imageThread.setLocalFile(file);
                imageThread.start();
            }
        } else if (CODE_RECHARGE_MONEY == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                double amount = 0.0d;
                if (data != null) amount = data.getDoubleExtra("money", 0.0d);
                // The amount, 0.0 when missing, is passed as text, so 50.0 becomes
                // doDepositRs('50.0').
                binding.wvWebview.evaluateJavascript("javascript:doDepositRs('" + amount + "')", null);
            }
        }
    }

    /**
     * Answers the multi-file upload callback exactly once and then clears it, so WebView can open
     * another chooser.
     */
    private void handleFileChooserResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == CODE_FILE_CHOOSER_NEW) {
            if (filePathCallback != null) {
                // Stays null on cancel, which the code below turns into a null reply.
                Uri[] results = null;
                if (resultCode == Activity.RESULT_OK) {
                    if (intent == null) {
                        results = new Uri[]{cameraUri};
                    } else {
                        String dataString = intent.getDataString();
                        ClipData clipData = intent.getClipData();
                        // Multiple picks arrive as clip data, with one Uri per item.
                        if (clipData != null) {
                            results = new Uri[clipData.getItemCount()];
                            for (int i = 0; i < clipData.getItemCount(); i++) {
                                ClipData.Item item = clipData.getItemAt(i);
                                results[i] = item.getUri();
                            }
                        }
                        // A data string, when present, replaces the clip data results with a
                        // single Uri.
                        if (dataString != null)
                            results = new Uri[]{Uri.parse(dataString)};
                    }
                }
                // RESULT_OK with nothing picked falls back to cameraUri, assuming a camera app
                // wrote the photo there.
                if (results == null) {
                    results = resultCode == Activity.RESULT_OK ? new Uri[]{cameraUri} : null;
                    filePathCallback.onReceiveValue(results);
                    filePathCallback = null;
                } else {
                    filePathCallback.onReceiveValue(results);
                    filePathCallback = null;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver from initWidget, then clears form data and destroys the
        // WebView, which must not be used after this.
        localBroadcastManager.unregisterReceiver(payReceiver);
        binding.wvWebview.clearFormData();
        binding.wvWebview.destroy();
    }

    @Override
    public void onLoadProgressDone(int position, int state) {
        cancelProgressDialog();
        // Resets the page progress bar to 0 and hides it after closing the progress dialog.
        binding.webviewProgressbar.setProgress(0);
        binding.webviewProgressbar.setVisibility(View.INVISIBLE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back key order: leave video full screen, then leave page-requested full screen, then go
        // back in WebView history, and otherwise finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Fruit mode skips this branch, so there the back key goes straight to the full-screen
            // and history checks.
            if (customViewCallback != null && !fruitMode) {
                quitFullScreenForVedio();
                if (customViewCallback != null) {
                    customViewCallback.onCustomViewHidden();
                }
                binding.wvWebview.setVisibility(View.VISIBLE);
                binding.videoContainer.removeAllViews();
                binding.videoContainer.setVisibility(View.GONE);
                customViewCallback = null;
                customView = null;
                return true;
            } else if (fullScreenState != null && fullScreenState.equals("1")) {
                // Restores the non-full-screen state 400 ms later, keeping the last orientation
                // the page asked for.
                mMainLoopHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        applyScreenState(orientationState, "0");
                    }
                }, 400);
                return true;
            } else if (binding.wvWebview.canGoBack()) {
                binding.wvWebview.goBack();
                return true;
            } else {
                // After finish the event still reaches super.
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 返回按钮
     */
    private void goBackOrFinish() {
        if (binding.wvWebview.canGoBack()) {
            binding.wvWebview.goBack();
        } else {
            finish();
        }
    }

    @SuppressLint("QueryPermissionsNeeded")
    private void openImageChooser() {
        //  创建Image捕获
        File imgeDir = FileUtils2.getImageDir(mContext, false);
        // 创建Image存放地址
        if (imgeDir != null) {
            // Each chooser gets a new PNG named by timestamp as the camera target. From Android N
            // on, a FileProvider content Uri is used, because other apps may not receive file
            // Uris.
            String fileName = System.currentTimeMillis() + ".png";
            File fileImage = new File(imgeDir, fileName);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                cameraUri = FileProvider.getUriForFile(mContext, "com.talsara.wodeshaoyang.provider", fileImage);
            } else {
                cameraUri = Uri.fromFile(fileImage);
            }

            List<Intent> cameraIntents = new ArrayList<>();

            Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            final PackageManager packageManager = getPackageManager();
            // Each installed camera app gets its own capture intent that writes to cameraUri.
            // These appear as extra entries beside the image picker.
            List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
            for (ResolveInfo res : listCam) {
                String packageName = res.activityInfo.packageName;
                Intent intent = new Intent(captureIntent);
                intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
                intent.setPackage(packageName);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                cameraIntents.add(intent);
            }

            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            Intent chooserIntent = Intent.createChooser(i, "Image Chooser");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[]{}));
            startActivityForResult(chooserIntent, CODE_FILE_CHOOSER_NEW);
        } else {
            // Without an image directory, the waiting page callback is answered with null so it is
            // not left open.
            AppToast.showShort(mContext, Messages.storageInsufficient());
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
        }
    }

    public void openPhotoAlbum(int maxCount) {
        // Marks any running encode as cancelled so its result is dropped, then starts the
        // permission, picker and encode chain on the UI thread.
        if (imageThread != null) {
            imageThread.cancelled = true;
            imageThread = null;
        }
        runOnUiThread(new PhotoAlbumRunnable(VoteTipWebActivity.this, maxCount));
    }

    //打开相机
    private void camera() {
        // Camera capture: after permission it saves the target path in cameraImagePath for
        // onActivityResult and writes the photo to a new PNG named by timestamp. Refusal does
        // nothing.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PermissionUtils.requestCameraPermission(VoteTipWebActivity.this, "拍照需要您授权系统相机权限",
                        new PermissionUtils.PermissionCallback() {
                            @Override
                            public void onSuccess() {
                                //  创建Image捕获
                                File imgeDir = FileUtils2.getImageDir(mContext, false);
                                // 创建Image存放地址
                                if (imgeDir != null) {
                                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    String fileName = System.currentTimeMillis() + ".png";
                                    File fileImage = new File(imgeDir, fileName);
                                    cameraImagePath = fileImage.getPath();
                                    Uri imgUri = null;
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        imgUri = FileProvider.getUriForFile(mContext, "com.talsara.wodeshaoyang.provider", fileImage);
                                    } else {
                                        imgUri = Uri.fromFile(fileImage);
                                    }
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
                                    startActivityForResult(intent, CODE_CAPTURE_REQUEST);
                                } else {
                                    AppToast.showShort(mContext, Messages.storageInsufficient());
                                }
                            }

                            @Override
                            public void onFailed() {

                            }
                        }
                );
            }
        });
    }

    /**
     * Opens MyQRCodeActivity once camera permission is granted; refusal does nothing.
     */
    private void openImageChooserForActivity() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                PermissionUtils.requestCameraPermission(VoteTipWebActivity.this, "二维码扫描需要您授权系统相机权限",
                        new PermissionUtils.PermissionCallback() {
                            @Override
                            public void onSuccess() {
                                Intent intent = new Intent(mContext, MyQRCodeActivity.class);
                                mContext.startActivity(intent);
                            }

                            @Override
                            public void onFailed() {

                            }
                        }
                );
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The share button opens the full menu, refresh reloads, close finishes even when there is
        // history, and back walks the history first.
        if (v.getId() == R.id.iv_right_share) {
            showMoreMenu(binding.publicTitleBarLayout.ivRightShare);
        } else if (v.getId() == R.id.iv_right_refresh) {
            binding.wvWebview.reload();
        } else if (v.getId() == R.id.iv_left_close) {
            finish();
        } else if (v.getId() == R.id.iv_left_back) {
            goBackOrFinish();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * The items depend on the title and shareFlag. Alliance-card pages open the popup in mode 3,
     * others in mode 0, and share targets are listed only when shareFlag is on.
     */
    private void showMoreMenu(View view) {
        SharePopup pop = new SharePopup(VoteTipWebActivity.this, buildMenuItems(), new MenuItemCallback() {

            @Override
            public boolean onCallBack(OMenuItem menuItem, int index) {
                // Only full screen, copy link and community share are handled here. Other item
                // types do nothing more, and the callback returns false in every case.
                switch (menuItem.getType()) {
                    case 1020:
                        enterFullScreen();
                        break;
                    case 1017: {
                        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        // Copied link priority: the page's shareLink, then shareUrl, then url.
                        String copyContent = marketingEntity != null && !StringUtils.isEmptyOrNull(marketingEntity.shareLink) ? marketingEntity.shareLink :
                                StringUtils.isEmptyOrNull(shareUrl) ? url : shareUrl;
                        cmb.setText(copyContent);
                        AppToast.showShort(VoteTipWebActivity.this, CommonToasts.copySuccess());
                        break;
                    }
                    case 1031: // 分享到社区好友
                        // Sharing to community friends needs login. With page share data the share
                        // object is sent along; without it the friend list opens on its own.
                        LoginActivity.loginWithListener(VoteTipWebActivity.this.mContext, user -> {
                            loginUser = user;
                            if (marketingEntity != null) {
                                ForumMyFriendActivity.startWithShare(mContext, 2, VoteTipWebActivity.this.getShareObj());
                            } else {
                                ForumMyFriendActivity.launcher(mContext, 2, 0);
                            }
                        });
                        break;
                    default:
                        break;
                }
                return false;
            }
        }, allianceCard ? 3 : 0, true);
        if (shareFlag) {
            pop.showShareLists(getShareObj());
        }
        pop.togglePopup(view);
    }

    /**
     * The store-enter page gets an empty list. Otherwise the list holds reload when the factory
     * returns it, then the message item, then share when shareFlag is on and neither the title
     * field nor the shown title is the mor2e string, then full screen when available.
     */
    private List buildMenuItems() {
        List<OMenuItem> lists = new ArrayList<>();
        if (title.equals(getString(R.string.fragment_mine_store_enter_str))) {
            return lists;
        }
        OMenuItem reloadItem = MenuItemFactory.createMenuItem(1002);
        OMenuItem messageTipsItem = MenuItemFactory.createMenuItem(1003);
        OMenuItem shareItem = MenuItemFactory.createMenuItem(1017);
        // The message item is used without a null check, so the factory must return one for this
        // type.
        messageTipsItem.setMsgNumber(messageNumber);
        OMenuItem flashItem = MenuItemFactory.createMenuItem(1020);
        if (reloadItem != null) {
            lists.add(reloadItem);
        }
        lists.add(messageTipsItem);
        if (shareFlag && shareItem != null && !title.equals(getString(R.string.fragment_mine_mor2e_str))
                && !getString(R.string.fragment_mine_mor2e_str).equals(binding.publicTitleBarLayout.tvCenterTitle.getText())) {
            lists.add(shareItem);
        }
        if (flashItem != null) {
            lists.add(flashItem);
        }
        return lists;
    }

    @Override
    public void onMessageNumberLisener(int number) {
        // Stores the count for the next menu. The badge shows only when the title bar is visible,
        // the page is not one of the two trimmed pages, and the count is above 0.
        messageNumber = number;
        if (binding.publicTitleBarLayout.getRoot().getVisibility() == View.GONE) {
            return;
        }
        if (title.equals(getString(R.string.fragment_mine_store_enter_str))) {
            binding.publicTitleBarLayout.tvRightMsgNum.setVisibility(View.GONE);
        } else if (title.equals(getString(R.string.title_prod_graphic_details)) && !shareFlag) {
            binding.publicTitleBarLayout.tvRightMsgNum.setVisibility(View.GONE);
        } else {
            if (number > 0) {
                binding.publicTitleBarLayout.tvRightMsgNum.setVisibility(View.VISIBLE);
            } else {
                binding.publicTitleBarLayout.tvRightMsgNum.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Handles WeChat payment result broadcasts. Code 200 reports success to the page, first
     * upgrading the cached user for alliance-card orders with order_stype 1. Codes 201 and 202
     * report failure, and other codes do nothing.
     */
    public class PayResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts with no pending WeChat order are ignored. Clearing wxOrderId means only
            // the first broadcast per payment is handled.
            if (StringUtils.isEmptyOrNull(wxOrderId)) return;
            wxOrderId = null;
            // Returns -1 when the code extra is missing, which matches no case.
            final int resultCode = intent.getIntExtra("code", -1);
            switch (resultCode) {
                case 200:
                    runOnUiThread(() -> {
                        if (allianceCard && wxPayParam != null && wxPayParam.order_stype == 1) {
                            if (loginUser != null) {
                                loginUser.alliance = 1;
                                mUserPreference.saveObject(loginUser, "APP_USER_KEY");
                                mAppcation.setLoginBean(loginUser);
                            }
                        }
                        binding.wvWebview.evaluateJavascript("javascript:doPaySucess()", null);
                    });
                    break;
                // 202 falls through to the failure report of 201.
                case 202:

                case 201:
                    runOnUiThread(() -> binding.wvWebview.evaluateJavascript("javascript:doPayFail()", null));
                    break;
                default:
                    break;
            }
        }
    }

    private void registerBroadReceiver() {
        //        广播 接受服务支付结果
        IntentFilter placeOrderResultFilter = new IntentFilter("csl.find.shop.pay.succed.broadcast");
        localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        payReceiver = new PayResultReceiver();
        // Registered through LocalBroadcastManager, so only broadcasts sent inside this app reach
        // it.
        localBroadcastManager.registerReceiver(payReceiver, placeOrderResultFilter);
    }

    @Override
    public void dispatchNetResponse(String url, int methodId, String info, Object result) {
        // Network results are sorted by methodId. The url argument is compared with status strings
        // such as "500" and "-1" and copied into the code property; msg comes from info or a
        // default message.
        super.dispatchNetResponse(url, methodId, info, result);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("code", url);
        jsonObject.addProperty("msg", AppHelper.getJsonMessageOr(mActivity, Messages.operationFailed(), info));
        switch (methodId) {
            // Closes the progress dialog. With "500", order_status 2 reports success and anything
            // else reports failure; "-1" shows a network error and other codes show the server
            // message.
            case 4870:
                cancelProgressDialog();
                if ("500".equals(url)) {
                    ForumUpdateorderEntity entity = (ForumUpdateorderEntity) result;
                    if (entity != null && entity.getOrder_status() == 2) {
                        notifyPaySuccess();
                    } else {
                        runOnUiThread(() -> binding.wvWebview.evaluateJavascript("javascript:doPayFail()", null));
                    }
                } else if ("-1".equals(url)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), info);
                }
                break;
            case 77826:
                // A FarmMarketBean result is sent as JSON; any other outcome sends the code and
                // msg object instead.
                if ("500".equals(url)) {
                    if (result != null && result instanceof FarmMarketBean) {
                        dispatchFruitResult(FruitGameCallBackType.FARMMARKET, null, (FarmMarketBean) result);
                    } else {
                        dispatchFruitResult(FruitGameCallBackType.FARMMARKET, jsonObject, null);
                    }
                } else {
                    dispatchFruitResult(FruitGameCallBackType.FARMMARKET, jsonObject, null);
                }
                break;
            case 77827:
                // Adds the type saved by farmAcceding.
                jsonObject.addProperty("type", fruitType);
                dispatchFruitResult(FruitGameCallBackType.FARMACCEDING, jsonObject, null);
                break;
            case 77828:
                dispatchFruitResult(FruitGameCallBackType.FARMEXCHANGEORDER, jsonObject, null);
                break;
            default:
                break;
        }
    }

    @Override
    public void dispatchNetResponseWithReqParam(String url, int methodId, String info, Object result, Object reqParam) {
        super.dispatchNetResponseWithReqParam(url, methodId, info, result, reqParam);
        // 网页通用请求的结果回传给网页
        if (methodId == 1245185) {
            // Both branches parse info as the reply body and add the request's uuid and a status:
            // "500" on success, or the status string plus a message. The result is inlined into
            // doRequestRs as a JS object literal.
            if ("500".equals(url)) {
                // reqParam must be the HashMap built for the request, holding the page's uuid.
                HashMap paramMap = (HashMap) reqParam;
                JsonObject jsonObject = JsonUtils.parseObject(info);
                jsonObject.addProperty("uuid", (String) paramMap.get("uuid"));
                jsonObject.addProperty("info", "500");
                String json = JsonUtils.toJson3(jsonObject);
                binding.wvWebview.evaluateJavascript("javascript:doRequestRs(" + json + ")", null);
            } else {
                HashMap paramMap = (HashMap) reqParam;
                JsonObject jsonObject = JsonUtils.parseObject(info);
                jsonObject.addProperty("uuid", (String) paramMap.get("uuid"));
                jsonObject.addProperty("info", url);
                jsonObject.addProperty("msg", AppHelper.getJsonMessageOr(mActivity, Messages.loadDataFailed(), info));
                String json = JsonUtils.toJson3(jsonObject);
                binding.wvWebview.evaluateJavascript("javascript:doRequestRs(" + json + ")", null);
            }
        }
    }

    /**
     * Page share data wins. Otherwise a default object is built from the app's about info and the
     * title; the method returns null when the about info is missing.
     */
    private ShareObj getShareObj() {
        ShareObj shareObj = null;
        if (marketingEntity != null) {
            shareObj = new ShareObj();
            shareObj.setTitle(marketingEntity.shareTitle);
            shareObj.setContent(marketingEntity.shareDesc);
            shareObj.setImgUrl(marketingEntity.shareImgUrl);
            shareObj.setShareUrl(marketingEntity.shareLink);
        } else {
            AppAboutEntity about = BaseApplication.getInstance().getHomeResult().getAbout();
            if (about != null) {
                String title = this.title;
                // Store-enter page: recruitment text with the app logo.
                if (title.equals(getString(R.string.fragment_mine_store_enter_str))) {
                    shareObj = new ShareObj();
                    shareObj.setTitle("推荐这个平台给你，等你加盟");
                    shareObj.setContent("这是一个同城服务平台");
                    shareObj.setImgUrl(about.logoImageUrl);
                } else if (title.equals(getString(R.string.fragment_mine_mor2e_str)) || getString(R.string.fragment_mine_mor2e_str).equals(binding.publicTitleBarLayout.tvCenterTitle.getText())) {
                    shareObj = new ShareObj();
                    shareObj.setTitle(getString(R.string.fragment_mine_mor2e_str));
                    shareObj.setContent("我在" + getString(R.string.app_name) + "发现了一个可以赚钱的项目，你也来试试吧。");
                    shareObj.setImgUrl(about.logoImageUrl);
                    shareObj.setShareType(601);
                } else {
                    // Any other page uses the app name as title and the page title as content,
                    // with share type 12 for the merchant-dynamic page and 0 otherwise.
                    shareObj = new ShareObj();
                    shareObj.setTitle(getString(R.string.app_name));
                    shareObj.setContent(title);
                    shareObj.setImgUrl(about.logoImageUrl);
                    if (title.equals(getString(R.string.merchant_dynamic_title))) {
                        shareObj.setShareType(12);
                    } else {
                        shareObj.setShareType(0);
                    }
                }
                shareObj.setShareId("");
                // The link is shareUrl or url. For the mor2e page every chanceapp=0 becomes
                // chanceapp=1, so p?chanceapp=0 becomes p?chanceapp=1.
                String shareUrl = StringUtils.isEmptyOrNull(this.shareUrl) ? url : this.shareUrl;
                if (title.equals(getString(R.string.fragment_mine_mor2e_str)) || getString(R.string.fragment_mine_mor2e_str).equals(binding.publicTitleBarLayout.tvCenterTitle.getText())) {
                    String start = "chanceapp=0";
                    if (shareUrl.contains(start)) {
                        shareUrl = shareUrl.replace(start, "chanceapp=1");
                    }
                }
                shareObj.setShareUrl(shareUrl);
                // The user id, or empty when logged out.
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
     * Chooses which page callback dispatchFruitResult calls.
     */
    public enum FruitGameCallBackType {
        FARMMARKET, FARMACCEDING, FARMEXCHANGEORDER;
    }

    /**
     * Sends farm results to the page as a quoted string. json defaults to {} and is replaced by
     * the bean for the market case. It then passes through toJsStringBody and is placed between
     * single quotes, as in farmaccedingResult('...').
     */
    public final void dispatchFruitResult(FruitGameCallBackType type, JsonObject jsonObject, FarmMarketBean bean) {
        String json = "{}";
        if (jsonObject != null) {
            json = jsonObject.toString();
        }
        switch (type) {
            case FARMMARKET:
                if (bean != null) {
                    json = JsonUtils.toJson3(bean);
                }
                binding.wvWebview.evaluateJavascript("javascript:showFruits('" + JsonUtils.toJsStringBody(json) + "')", null);
                break;
            case FARMACCEDING:
                binding.wvWebview.evaluateJavascript("javascript:farmaccedingResult('" + JsonUtils.toJsStringBody(json) + "')", null);
                break;
            case FARMEXCHANGEORDER:
                binding.wvWebview.evaluateJavascript("javascript:farmExchangeOrderResult('" + JsonUtils.toJsStringBody(json) + "')", null);
                break;
            default:
                break;
        }
    }

    /**
     * Encodes one image off the UI thread and posts a data URL to the page. The first album item
     * goes to photoAlbumCallBack; otherwise the thumbnail of the captured file goes to
     * takePictureCallBack.
     */
    public class ImageEncodeThread extends Thread {
        public List imageList;
        public LocalImageHelper.LocalFile localFile;
        /**
         * Set on the UI thread when a newer pick starts. It is checked only in the posted
         * runnable, so encoding still finishes but the result is dropped.
         */
        public boolean cancelled;

        public void setLocalFile(LocalImageHelper.LocalFile localFile) {
            this.localFile = localFile;
        }

        public void setImageList(List imageList) {
            this.imageList = imageList;
        }

        @Override
        public void run() {
            super.run();
            // Only the first selected image is encoded, even when several were picked. It is
            // loaded with a third of the screen as the target size, so 1080x2340 gives 360x780.
            if (imageList != null && !imageList.isEmpty()) {
                IntPair rowHW = new IntPair();

                rowHW.setSecond((int) (NavigationBarUtils.getScreenHeight(mContext) / 3.0F));
                rowHW.setFirst((int) (NavigationBarUtils.getScreenWidth(mContext) / 3.0F));

                // Newlines are removed so the base64 fits on one line inside a single-quoted JS
                // string.
                String base64 = BitmapUtils.toBase64(BitmapUtils.loadBitmap(
                        ((LocalImageHelper.LocalFile) imageList.get(0)).getOriginalUri(), rowHW
                )).replaceAll("\n", "");

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Checked on the UI thread, where cancelled is set, so a cancelled thread
                        // neither closes the newer progress dialog nor reaches the page.
                        if (!cancelled) {
                            cancelProgressDialog();
                            binding.wvWebview.evaluateJavascript("javascript:photoAlbumCallBack('data:image/jpeg;base64," + base64 + "')", null);
                        }
                    }
                });
            } else if (localFile != null) {
                // The camera path encodes the compressed file's thumbnail instead of the full
                // image.
                final String base64 =
                        BitmapUtils.thumbnailToBase64(localFile.getThumbnailUri()).replaceAll("\n", "");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!cancelled) {
                            cancelProgressDialog();
                            binding.wvWebview.evaluateJavascript("javascript:takePictureCallBack('data:image/jpeg;base64," + base64 + "')", null);
                        }
                    }
                });
            }
        }
    }

    private void fetchFarmMarket() {
        // The reply arrives in dispatchNetResponse and is forwarded as a FARMMARKET result.
        WebViewHelper.getFarmMarket(this);
    }

    private void fullScreenForVedio() {
        // Video full screen hides the status bar and keeps the screen on. It forces landscape
        // except on MIUI, hides the title bar, and sets fullScreenState to "1".
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (!MiuiUtils.isMiui()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        binding.publicTitleBarLayout.getRoot().setVisibility(View.GONE);
        fullScreenState = "1";
        FullScreen();
    }

    private void quitFullScreenForVedio() {
        final WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // Reverses video mode: clears the fullscreen, no-limits and keep-screen-on flags and
        // forces portrait. The title bar comes back unless in fruit mode.
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        fullScreenState = "0";
        if (!fruitMode) {
            binding.publicTitleBarLayout.getRoot().setVisibility(View.VISIBLE);
        }
        quitFullScreen();
    }

    private void enterFullScreen() {
        // Menu full screen keeps the current orientation, unlike the video path.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        fullScreenState = "1";
        binding.publicTitleBarLayout.getRoot().setVisibility(View.GONE);
        FullScreen();
    }

    private void applyScreenState(String orientationtype, String sysfullscreen) {
        // Both values are stored so the back key can leave full screen with the same orientation.
        // For example, ("0", "1") gives landscape full screen.
        fullScreenState = sysfullscreen;
        orientationState = orientationtype;
        // "1" enters full screen; any other value, including null, leaves it.
        if ("1".equals(sysfullscreen)) {//全屏
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            binding.publicTitleBarLayout.getRoot().setVisibility(View.GONE);
            FullScreen();
        } else {
            final WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            if (!fruitMode) {
                binding.publicTitleBarLayout.getRoot().setVisibility(View.VISIBLE);
            }
            quitFullScreen();
        }
        // "1" means portrait and any other value means landscape.
        if ("1".equals(orientationtype)) {// 竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * Same copy and community-share handling as showMoreMenu, but it always uses mode 3 and always
     * lists share targets, even when the share object is null.
     */
    private void showBasicShareMenu(View view) {
        // 1017-复制链接；
        // 1031-分享到社区好友
        SharePopup pop = new SharePopup((BaseActivity) mActivity, buildMenuItems(), new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem menuItem, int index) {
                switch (menuItem.getType()) {
                    case 1017: {
                        ClipboardManager cmb = (ClipboardManager) VoteTipWebActivity.this.mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        String copyContent = marketingEntity != null && !StringUtils.isEmptyOrNull(marketingEntity.shareLink) ? marketingEntity.shareLink :
                                StringUtils.isEmptyOrNull(shareUrl) ? url : shareUrl;
                        cmb.setText(copyContent);
                        AppToast.showShort(mContext, CommonToasts.copySuccess());
                        break;
                    }
                    case 1031: // 分享到社区好友
                        LoginActivity.loginWithListener(VoteTipWebActivity.this.mContext, user -> {
                            loginUser = user;
                            if (marketingEntity != null) {
                                ForumMyFriendActivity.startWithShare(mContext, 2, VoteTipWebActivity.this.getShareObj());
                            } else {
                                ForumMyFriendActivity.launcher(mContext, 2, 0);
                            }
                        });
                        break;
                    default:
                        break;
                }
                return false;
            }
        }, 3, true);
        pop.showShareLists(getShareObj());
        pop.togglePopup(view);
    }

    private void showShareMenuWith(View view, ShareObj shareObj) {
        if (shareObj == null) return;
        // Shows only the share targets for the page's own share object; there are no menu items
        // and taps add no extra handling.
        SharePopup pop = new SharePopup(this, null, new MenuItemCallback() {

            @Override
            public boolean onCallBack(OMenuItem menuItem, int index) {
                switch (menuItem.getType()) {
                    default:
                        break;
                }
                return false;
            }
        }, false);
        pop.showShareLists(shareObj);
        pop.togglePopup(view);
    }

    private void queryDepositOrder() {
        // Runs on the UI thread and needs both a user and orderParam. order_stype 1 maps to type
        // 4, 2 maps to 7, anything else to 0, and a positive order_type overrides all of these, so
        // stype 1 with order_type 9 gives 9.
        runOnUiThread(() -> {
            if (loginUser == null || orderParam == null) return;
            showProgressDialog(Messages.paymentConfirming());
            int orderType = 0;
            if (orderParam.order_stype == 1) orderType = 4;
            else if (orderParam.order_stype == 2) orderType = 7;
            if (orderParam.order_type > 0) {
                orderType = orderParam.order_type;
            }
            // orderId is sent as text, and the result returns through dispatchNetResponse.
            CouponRequestHelper.searchDepositorder(this, loginUser.id, orderParam.orderId + "", orderType);
        });
    }

    private void notifyPaySuccess() {
        // orderParam must already be set, which toAliPay does before calling this. order_stype 1
        // upgrades the cached user to alliance before the page hears of success.
        if (orderParam.order_stype == 1) {
            if (loginUser != null) {
                loginUser.alliance = 1;
                mUserPreference.saveObject(loginUser, "APP_USER_KEY");
                mAppcation.setLoginBean(loginUser);
            }
        }
        runOnUiThread(() -> binding.wvWebview.evaluateJavascript("javascript:doPaySucess()", null));
    }

    /**
     * Passes the page's Alipay info to AlipayHelper. On success orderParam is stored; pay type 1
     * is checked with queryDepositOrder before success is reported, and other types report success
     * directly. Failure and waiting for a result both tell the page it failed.
     */
    private void toAliPay(final EbPayParameterBean orderParam) {

        final PayOrder mOrder = new PayOrder();
        mOrder.setPayUrl(orderParam.aliPlayInfo);
        mOrder.setPayType(orderParam.getAl_type());
        AlipayHelper mAli = new AlipayHelper(this);
        mAli.pay2(mOrder, new AlipayHelper.PayCallback() {
            @Override
            public void onPaySuccess(PayOrder payOrder) {
                VoteTipWebActivity.this.orderParam = orderParam;
                if (payOrder.getPayType() == 1) {
                    queryDepositOrder();
                    return;
                }
                notifyPaySuccess();
            }

            @Override
            public void onPayFailre(int code) {
                runOnUiThread(() -> binding.wvWebview.evaluateJavascript("javascript:doPayFail()", null));
            }

            @Override
            public void onPayWaitResult() {
                runOnUiThread(() -> binding.wvWebview.evaluateJavascript("javascript:doPayFail()", null));
            }
        });
    }

    private void toWxPay(final EbPayParameterBean orderParam) {
        //  调用微信支付接口
        AddOrderEntity.Weixin w = new AddOrderEntity().new Weixin();
        w.setAppid(orderParam.wx_appid);

        w.setApikey(orderParam.wx_apikey);
        w.setNoncestr(orderParam.wx_noncestr);
        w.setPartnerid(orderParam.wx_partnerid);
        w.setPrepayid(orderParam.wx_prepayid);
        w.setSign(orderParam.wx_sign);
        w.setTimestamp(orderParam.wx_timestamp);
        // Set before payment starts so PayResultReceiver accepts the result broadcast.
        wxOrderId = orderParam.orderId;
        w.setWxAppage(orderParam.wxAppage);
        w.setWxApplets(orderParam.wxApplets);
        new WeixinPayer(mContext, orderParam.shopname, orderParam.orderId, w);
        wxPayParam = orderParam;
    }

    /**
     * H5 支付拦截，返回 true 表示由支付宝处理该 URL.
     */
    private boolean interceptPayUrl(String url, final WebView webView) {
        // Lets the Alipay SDK check a navigation URL; when the SDK claims it, the SDK runs the H5
        // payment and the WebView does not load the URL. Any exception counts as not intercepted.
        boolean isIntercepted = false;
        try {
            final PayTask task = new PayTask(VoteTipWebActivity.this);
            final boolean isIntercept = task.payInterceptorWithUrl(url, true, new H5PayCallback() {
                @Override
                public void onPayResult(final H5PayResultModel result) {
                    // 支付结果返回
                    final String url = result.getReturnUrl();
                    // The return URL is loaded through runOnUiThread, because WebView calls belong
                    // on the UI thread.
                    if (!TextUtils.isEmpty(url)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                webView.loadUrl(url);
                            }
                        });
                    }

                    // For result codes 5000, 6001 and 6002 the WebView also goes back one page.
                    if ("5000".equals(result.getResultCode()) ||
                            "6001".equals(result.getResultCode())
                            || "6002".equals(result.getResultCode())) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                webView.goBack();
                            }
                        });
                    }
                }
            });

            // 支付宝返回true, 表示支付宝处理该URL流程
            isIntercepted = isIntercept;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isIntercepted;
    }
}
