/*
 * Hosts a web page in a WebView under a themed title bar and connects it to native features of the
 * app. initData reads the start URL, title and feature flags from the intent extras. initWidget
 * styles the title bar, wires its buttons and calls initWebView, which installs the "chanceapp"
 * JavaScript bridge, a WebViewClient that routes each link and a WebChromeClient for video full
 * screen, permission prompts, progress and titles. Results from other activities, network
 * responses, payments and a background image thread all report back to the page by evaluating
 * named JavaScript functions. Full-screen and video state live in fields that the back key checks
 * before it navigates back or finishes.
 */
package com.talsara.wodeshaoyang.activity;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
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

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.google.gson.JsonObject;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.forum.ForumMyFriendActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.ebusiness.EbPayParameterBean;
import com.talsara.wodeshaoyang.data.forum.ForumUpdateorderEntity;
import com.talsara.wodeshaoyang.data.fruit.FarmMarketBean;
import com.talsara.wodeshaoyang.data.helper.LocalImageHelper;
import com.talsara.wodeshaoyang.data.home.AppAboutEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayMarketingEntity;
import com.talsara.wodeshaoyang.data.web.DemoJavascriptInterface;
import com.talsara.wodeshaoyang.view.LoadDataView;

import app.binding.WebViewBinding2;
import callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.image.IntPair;
import app.popup.SharePopup;
import app.strings.CommonToasts;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.BitmapUtils;
import app.util.ImageCropHelper;
import app.util.JsonUtils;
import app.util.LocationUtils;
import util.MenuItemFactory;
import app.util.MiuiUtils;
import app.util.PermissionUtils;
import app.util.SkinTheme;
import app.util.UriFileResolver;
import app.util.ViewStyles;
import util.WebViewHelper2;
import app.util2.NavigationBarUtils;
import app.util2.PrefsStore;
import app.util2.TextTimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import callback.BaseCallback;

/**
 * Implements BaseCallback so that network results arrive in dispatchNetResponse and message counts
 * arrive in onMessageNumberLisener. setRootView reads fruitMode, so its full-screen window setup
 * only takes effect if initData has already filled that flag.
 */
public class SplashWebViewActivity extends BaseActivity implements BaseCallback {

    /**
     * Filled from the "shareflag" extra, which defaults to true. It controls whether the share
     * list and the copy-link item appear in the menu, and on the product-details title a false
     * value also hides the close, refresh and share buttons.
     */
    public boolean shareFlag = false;
    /**
     * When true, the title bar uses SkinTheme icons and text colour; otherwise it uses the
     * built-in mipmap icons and the base text colour.
     */
    public boolean themeFlag;
    public String url;
    /**
     * When non-empty, this link is shared and copied in preference to url.
     */
    public String shareUrl;
    /**
     * Never null after initData, which replaces a missing extra with "". It is compared against
     * string resources to choose the share content, the menu items and which buttons are visible.
     */
    public String title;
    /**
     * Last count passed to onMessageNumberLisener; buildMenuItems copies it onto the message menu
     * item.
     */
    public int messageNumber = 0;
    /**
     * "1" while the window is full screen and "0" otherwise; the back key restores the normal
     * window when it sees "1".
     */
    public String fullScreenState = "0";
    /**
     * "1" requests portrait in applyScreenState, and any other value requests landscape.
     */
    public String orientation = "1";
    /**
     * On API 30 and above it serves as both the input and the output of the crop intent, and
     * handleCameraImage later resolves it to a file path.
     */
    public Uri cameraOutputUri = null;
    /**
     * Camera file path that is compressed directly on devices below API 30 after request 1003.
     */
    public String imagePath;
    /**
     * Set when the title equals a fixed literal; it changes the mode argument passed to SharePopup
     * from 0 to 3.
     */
    public boolean allianceFlag;
    /**
     * Returned to a file chooser when the pick succeeds but yields no URI of its own.
     */
    public Uri defaultUri;
    /**
     * Multi-URI callback stored by onShowFileChooser. It is answered once, with request code 1002,
     * and then cleared.
     */
    public ValueCallback fileChooserCallback;
    /**
     * Single-URI callback; onActivityResult answers it only when fileChooserCallback is null.
     */
    public ValueCallback fileChooserCallbackLegacy;
    /**
     * Non-null while an HTML5 video occupies videoContainer; onShowCustomView refuses a second
     * video while it is set.
     */
    public View customView;
    /**
     * Callback that must be told when the video view goes away, whether through onHideCustomView
     * or the back key.
     */
    public WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Read in onCreate with a default of true; while it is true, shouldOverrideUrlLoading skips
     * payment interception.
     */
    public boolean firstGuideFlag;
    /**
     * handlePaySuccess upgrades the stored user only when this bean is present and its order_stype
     * is 1.
     */
    public EbPayParameterBean payParameter;
    /**
     * When present, it supplies the share title, text, image and link, and its link is copied in
     * preference to shareUrl and url.
     */
    public TakeAwayMarketingEntity marketingEntity;
    /**
     * From the "fruit" extra. It keeps the title bar hidden, makes the window full screen in
     * setRootView, and stops the back key from using the video-exit path.
     */
    public boolean fruitMode;
    /**
     * Once a same-host http(s) link has been loaded manually, this holds its URL so that the next
     * link is sent with it as the Referer.
     */
    public String referer;
    /**
     * Added as the "type" property of the JSON reply for request 77827.
     */
    public String typeCode = "";
    /**
     * Set by onReceivedError and cleared by onPageStarted, so that onPageFinished does not hide
     * the failure message of a page that failed.
     */
    public boolean loadFailed;
    /**
     * From the "sharemoreurl" extra; it shows or hides the share button in initTitleBar.
     */
    public boolean shareMoreFlag = true;
    /**
     * Forwarded to the JavaScript bridge before the first page loads.
     */
    public boolean deviceIdFlag = true;
    /**
     * Created in setRootView; every view access in this class goes through it.
     */
    public WebViewBinding2 binding;
    /**
     * Latest image-encoding thread. A replaced thread is flagged as cancelled, so its result never
     * reaches the page.
     */
    public ImageProcessThread imageTask;

    /**
     * Enters full screen for HTML5 video: it sets the full-screen and keep-screen-on flags, hides
     * the title bar, records "1" and then calls the base FullScreen. onHideCustomView and the back
     * key undo these steps through quitFullScreenForVedio.
     */
    private void fullScreenForVedio() {
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // On MIUI the orientation is left as it is; every other device is asked for landscape.
        if (!MiuiUtils.isMiui()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        binding.publicTitleBarLayout.getRoot().setVisibility(View.GONE);
        fullScreenState = "1";

        FullScreen();
    }

    /**
     * Undoes fullScreenForVedio and always returns to portrait, whatever orientation the page
     * requested earlier.
     */
    private void quitFullScreenForVedio() {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // Clears the full-screen bit through the attribute mask, then clears the no-limits and
        // keep-screen-on flags separately.
        attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // 竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        fullScreenState = "0";

        // In fruit mode the title bar stays hidden even after the video exits.
        if (!fruitMode){
            binding.publicTitleBarLayout.getRoot().setVisibility(View.VISIBLE);
        }

        quitFullScreen();
    }

    /**
     * Shows a modal question for a page permission. Because the dialog cannot be cancelled, the
     * only way to close it is the allow button, which runs onAllow, or the deny button, which runs
     * onDeny, so the pending web request is always answered.
     */
    private void confirmWebPermission(String message, final Runnable onAllow, final Runnable onDeny) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.setPositiveButton("允许", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                onAllow.run();
            }
        });
        dialog.setNeutralButton("拒绝", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                onDeny.run();
            }
        });
        dialog.show();
    }

    /**
     * Builds the share payload. marketingEntity takes priority; otherwise the content depends on
     * the title, and the result is null when the home result has no about entity. The link is
     * shareUrl, or url when shareUrl is empty, and the user id is the logged-in user's id or ""
     * when nobody is logged in.
     */
    private ShareObj getShareObj(){
        ShareObj result = null;
        if (marketingEntity != null){
            result = new ShareObj();
            result.setTitle(marketingEntity.shareTitle);
            result.setContent(marketingEntity.shareDesc);
            result.setImgUrl(marketingEntity.shareImgUrl);
            result.setShareUrl(marketingEntity.shareLink);
        } else {
            AppAboutEntity about = BaseApplication.getInstance().getHomeResult().getAbout();
            if (about != null){
                // On the store-entry page the share carries no share type and no explicit share
                // type call, unlike the other two branches.
                if (title.equals(getString(R.string.fragment_mine_store_enter_str))){
                    result = new ShareObj();
                    result.setTitle("推荐这个平台给你，等你加盟");
                    result.setContent("这是一个同城服务平台");
                    result.setImgUrl(about.logoImageUrl);
                } else if(title.equals(getString(R.string.fragment_mine_mor2e_str)) || getString(R.string.fragment_mine_mor2e_str).equals(binding.publicTitleBarLayout.tvCenterTitle.getText())){
                    result = new ShareObj();
                    String imgUrl = about.logoImageUrl;
                    result.setTitle(getString(R.string.fragment_mine_mor2e_str));
                    result.setContent("我在"+getString(R.string.app_name)+"发现了一个可以赚钱的项目，你也来试试吧。");
                    result.setImgUrl(imgUrl);
                    result.setShareType(601);
                } else{
                    result = new ShareObj();
                    String imgUrl = about.logoImageUrl;
                    result.setTitle(getString(R.string.app_name));
                    result.setContent(title);
                    result.setImgUrl(imgUrl);
                    // Type 12 is used only for the merchant-dynamic title; every other title gets
                    // type 0.
                    if (title.equals(getString(R.string.merchant_dynamic_title))){
                        result.setShareType(12);
                    } else {
                        result.setShareType(0);
                    }

                }
                result.setShareId("");
                LoginBean loginEntity = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
                String shareUrlStr;
                if (TextTimeUtils.isEmptyOrNull(shareUrl)){
                    shareUrlStr = url;
                } else {
                    shareUrlStr = shareUrl;
                }
                if(title.equals(getString(R.string.fragment_mine_mor2e_str)) || getString(R.string.fragment_mine_mor2e_str).equals(binding.publicTitleBarLayout.tvCenterTitle.getText())){
                    shareUrlStr = shareUrlStr.replace("chanceapp=0", "chanceapp=1");
                }
                result.setShareUrl(shareUrlStr);
                if (loginEntity != null) {
                    result.setUserId(loginEntity.id);
                } else {
                    result.setUserId("");
                }
            }
        }

        return result;
    }

    /**
     * Returns the items for the title-bar menu, or an empty list on the store-entry page. The
     * index item and the young item are skipped when the factory returns null. The type 1017 item,
     * which showMenu handles by copying the link, is shown only when sharing is on and the page is
     * not the one titled by fragment_mine_mor2e_str.
     */
    private List buildMenuItems(){
        List result = new ArrayList();
        if (title.equals(getString(R.string.fragment_mine_store_enter_str))){
            return result;
        }
        OMenuItem indexItem = MenuItemFactory.createMenuItem(1002);
        OMenuItem messageItem = MenuItemFactory.createMenuItem(1003);
        OMenuItem forumItem = MenuItemFactory.createMenuItem(1017);
        // The message item shows the most recent count received by onMessageNumberLisener.
        messageItem.setMsgNumber(messageNumber);
        OMenuItem youngItem = MenuItemFactory.createMenuItem(1020);
        if (indexItem != null){
            result.add(indexItem);
        }

        result.add(messageItem);
        if (shareFlag && forumItem != null && !title.equals(getString(R.string.fragment_mine_mor2e_str)) && !getString(R.string.fragment_mine_mor2e_str).equals(binding.publicTitleBarLayout.tvCenterTitle.getText())){
            result.add(forumItem);
        }

        if (youngItem != null){
            result.add(youngItem);
        }

        return result;
    }

    /**
     * Applies the title, the share-button visibility, the icon set and the bar height.
     */
    private void initTitleBar() {
        binding.publicTitleBarLayout.tvCenterTitle.setText(title);

        if (!shareMoreFlag){
            binding.publicTitleBarLayout.ivRightShare.setVisibility(View.GONE);
        } else {
            binding.publicTitleBarLayout.ivRightShare.setVisibility(View.VISIBLE);
        }

        if (themeFlag){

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

        // With a translucent status bar, the bar is made taller by the status-bar height so its
        // content sits below it. For example, a 72 px status bar and 50 dp at density 3 (150 px)
        // give 222 px.
        if(SkinTheme.getInstance().isTranslucentStatusBar()){
            binding.publicTitleBarLayout.getRoot().getLayoutParams().height = NavigationBarUtils.getStatusBarHeight(mContext) + NavigationBarUtils.dpToPx(mContext, 50.0F);
        } else {
            binding.publicTitleBarLayout.getRoot().getLayoutParams().height = NavigationBarUtils.dpToPx(mContext, 50.0F);
        }

    }

    /**
     * Configures the WebView, attaches the JavaScript bridge, loads the start page and installs
     * the download listener, the WebViewClient and the WebChromeClient. It must run after
     * setRootView has created the binding and after initData has filled url and deviceIdFlag.
     */
    private void initWebView() {
        WebViewHelper2.configure(binding.wvWebview);
        binding.wvWebview.requestFocusFromTouch();

        DemoJavascriptInterface demoJavascriptInterface = new DemoJavascriptInterface(this);
        demoJavascriptInterface.setDeviceIdFlag(deviceIdFlag);
        demoJavascriptInterface.setmWebView(binding.wvWebview);
        // Screen changes requested by the page are applied through mMainLoopHandler after 400 ms,
        // not in the bridge caller's thread.
        demoJavascriptInterface.setmFullScreenInterface(new DemoJavascriptInterface.FullScreenInterface() {
            @Override
            public void onchange(String orientation, String fullScreen) {
                mMainLoopHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        applyScreenState(orientation, fullScreen);
                    }
                }, 400);
            }
        });

        // This header is sent only with the initial load; retries and later navigations started in
        // this class do not add it.
        Map<String, String> extraHeadersMap = new HashMap<String, String>();
        extraHeadersMap.put("X-stype","2");
        // The page reaches the bridge as window.chanceapp.
        binding.wvWebview.addJavascriptInterface(demoJavascriptInterface,"chanceapp");
        if(!TextTimeUtils.isEmptyOrNull(url)){
            if (!url.startsWith("http://")
                    && !url.startsWith("https://"))
                url = "http://" + url;
            binding.wvWebview.loadUrl(url,extraHeadersMap);
        }
        // Hands every download URL to whichever app handles ACTION_VIEW; if no app can take it,
        // the exception is ignored and nothing happens.
        binding.wvWebview.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                // 交给外部应用处理下载
                try{
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }catch(Exception e){

                }

            }
        });
        // 设置WebViewClient
        binding.wvWebview.setWebViewClient(new WebViewClient() {
            // Sent as the Referer when a link containing "shopsite" is loaded.
            String homeUrl = "http://www.shopsite.example";
            String pinduoduoUrl = "http://www.p.pinduoduo.com";
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Network images are blocked while a page loads and unblocked here, so the text is
                // laid out first and the images then fill in.
                if (binding != null && binding.wvWebview != null && binding.wvWebview.getSettings() != null){
                    binding.wvWebview.getSettings().setBlockNetworkImage(false);
                }

                // 加载完毕关闭页面loading
                if (binding != null && binding.webviewProgressbar != null){
                    binding.webviewProgressbar.setVisibility(View.INVISIBLE);
                }
                // Keeps the failure message from onReceivedError on screen; it is hidden only when
                // the load succeeded.
                if (!loadFailed){
                    binding.loadview.hideAll();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                loadFailed = false;
                if (binding != null && binding.wvWebview != null && binding.wvWebview.getSettings() != null){
                    binding.wvWebview.getSettings().setBlockNetworkImage(true);
                }

                // 设置加载页面时的loading
                if (binding != null && binding.webviewProgressbar != null){
                    binding.webviewProgressbar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, final String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Shows the error description. Tapping the failure view shows loading and reloads
                // failingUrl, and the next onPageStarted clears loadFailed again.
                loadFailed = true;

                binding.loadview.showFailureMsg("加载失败："+description);
                binding.loadview.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
                    @Override
                    public void onclick() {
                        binding.loadview.showLoading();
                        binding.wvWebview.loadUrl(failingUrl);
                    }
                });
            }

            // Routes links in a fixed order: first payment interception, then external http(s)
            // hosts, then tel: links, then same-host http(s) links and finally other schemes.
            // Returning true means this code handled the link and the WebView does not load it.
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, String url) {
                // Payment interception is skipped while firstGuideFlag is true.
                if (!firstGuideFlag) {
                    if (interceptPayUrl(url, view)) {
                        return true;
                    }
                }
                if (url != null && (url.startsWith("http:") || url.startsWith("https:")) && !isStartPageHost(url)) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception ex) {
                    }
                    return true;
                }

                final WebView.HitTestResult hitTestResult = view.getHitTestResult();

                if (!TextUtils.isEmpty(url)){
                    if (url != null) {
                        if (url.startsWith("tel:")) {
                            // Strips the "tel:" prefix, so "tel:123" becomes "123", before asking
                            // for phone permission.
                            String phone = url.substring(4);

                            requestPhonePerssion(phone);
                        } else if (url.startsWith("http:") || url.startsWith("https:")) {
                            //处理http和https开头的url
                            if (!TextTimeUtils.isEmptyOrNull(referer)){
                                Map<String, String> extraHeader = new HashMap<>();
                                extraHeader.put("Referer", referer);
                                view.loadUrl(url, extraHeader);
                                referer = url;
                                return true;
                            }
                            // Matches "shopsite" anywhere in the URL; such links get homeUrl as
                            // their Referer and start the referer chain.
                            if (url.indexOf("shopsite") != -1){
                                Map<String, String> extraHeader = new HashMap<>();
                                extraHeader.put("Referer", homeUrl);
                                view.loadUrl(url, extraHeader);
                                referer = url;
                                return true;
                            }
                            // Lets the WebView load the same-host link itself, without extra
                            // headers.
                            return false;
                        } else {
                            // Any other scheme, such as a custom app scheme, is offered to
                            // external apps. A failure is ignored, and returning true stops the
                            // WebView from trying to load the scheme itself.
                            try{
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                startActivity(intent);
                            }catch (Exception e){

                            }
                        }
                        return true;
                    }
                } else {
                    if (!TextUtils.isEmpty(url)
                            && (hitTestResult.getType() == WebView.HitTestResult.UNKNOWN_TYPE
                            || hitTestResult.getType() == WebView.HitTestResult.PHONE_TYPE)
                            && !url.startsWith("http:") && !url.startsWith("https:")){
                        //处理标签打开外部app
                        try{
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                        }catch(Exception e){

                        }
                        return true;

                    }
                }

                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        // 设置WebChromeClient
        binding.wvWebview.setWebChromeClient(new WebChromeClient() {

            // Does nothing unless a video view is showing. Otherwise it notifies the stored
            // callback, restores the WebView, empties the container, clears both fields and only
            // then leaves full screen.
            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                if (customView == null) {
                    return;
                }
                if (customViewCallback != null) {
                    customViewCallback.onCustomViewHidden();
                }

                binding.wvWebview.setVisibility(View.VISIBLE);
                binding.videoContainer.removeAllViews();
                binding.videoContainer.setVisibility(View.GONE);

                customViewCallback = null;
                customView = null;

                // 退出全屏
                quitFullScreenForVedio();
            }

            // Runs the dialog on the UI thread. Allowing the request grants every resource that
            // was requested; denying it refuses them all.
            @Override
            public void onPermissionRequest(final PermissionRequest request) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        confirmWebPermission(request.getOrigin() + " 请求使用摄像头或麦克风", new Runnable() {
                            @Override
                            public void run() {
                                request.grant(request.getResources());
                            }
                        }, new Runnable() {
                            @Override
                            public void run() {
                                request.deny();
                            }
                        });
                    }
                });
            }

            // First obtains the runtime location permission through PermissionUtils. If that
            // fails, the origin is denied at once. If it succeeds, the user is asked about this
            // origin, a location request starts, and if network location is off a second dialog
            // offers the location settings.
            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        PermissionUtils.requestLocationPermission(SplashWebViewActivity.this, 1, "获取您的当前位置以便于为您推荐周边生活服务", new PermissionUtils.PermissionCallback() {

                            @Override
                            public void onSuccess() {

                                confirmWebPermission(origin + " 请求获取您的位置", new Runnable() {
                                    @Override
                                    public void run() {
                                        // The third argument is false, so the answer is not
                                        // remembered and the origin is asked again the next time.
                                        callback.invoke(origin, true, false);
                                    }
                                }, new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.invoke(origin, false, false);
                                    }
                                });
                                LocationUtils.requestLocation(SplashWebViewActivity.this,  null);
                                LocationManager locationManager = (LocationManager)mContext.getSystemService(mContext.LOCATION_SERVICE);

                                // 判断网络定位是否开启，如果没有则提示开启
                                if (!locationManager
                                        .isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                                    AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
                                    dialog.setMessage("请打开WLAN及移动网络定位");
                                    dialog.setPositiveButton("确定",
                                            new DialogInterface.OnClickListener() {

                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // 转到手机设置界面，用户设置定位
                                                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                                    // Starts settings with request code 0, which has no
                                                    // branch in onActivityResult.
                                                    startActivityForResult(intent, 0); // 设置完成后返回到原来的界面

                                                }
                                            });
                                    dialog.setNeutralButton("取消", new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface arg0, int arg1) {
                                            arg0.dismiss();
                                        }
                                    });
                                    dialog.show();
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

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (binding != null && binding.webviewProgressbar != null){
                    // Mirrors the page load progress, from 0 to 100, in the progress bar.
                    binding.webviewProgressbar.setProgress(newProgress);
                }

            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Only non-empty page titles replace the bar text; the title field keeps the
                // intent value.
                if (binding.publicTitleBarLayout.tvCenterTitle != null && !TextTimeUtils.isEmptyOrNull(title)) {
                    binding.publicTitleBarLayout.tvCenterTitle.setText(title);
                }

            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {

                // Only one video view can be shown at a time; a second request is dismissed at
                // once through its own callback.
                if (customView != null) {
                    callback.onCustomViewHidden();
                    return;
                }

                customView = view;
                binding.wvWebview.setVisibility(View.GONE);
                binding.videoContainer.setVisibility(View.VISIBLE);
                // The video gets a black background and is brought to the front of the container
                // before full screen starts.
                view.setBackgroundResource(R.color.black);
                binding. videoContainer.addView(view);
                binding.videoContainer.bringToFront();
                customViewCallback = callback;
                //设置全屏
                fullScreenForVedio();
                super.onShowCustomView(view, callback);
            }

            @Override
            public boolean onShowFileChooser(WebView webView,
                                             ValueCallback<Uri[]> filePathCallback,
                                             WebChromeClient.FileChooserParams fileChooserParams) {
                // Returning true tells the WebView that this code will answer filePathCallback;
                // onActivityResult answers it when a result arrives with request code 1002.
                fileChooserCallback = filePathCallback;
                return true;
            }

        });

    }

    private boolean isStartPageHost(String target) {
        if (TextTimeUtils.isEmptyOrNull(url)) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(target).getHost());
    }

    /**
     * Answers the pending multi-URI callback for request 1002 and then clears it, so each chooser
     * receives exactly one answer. A cancelled pick yields null, and a successful pick with no
     * readable URI yields defaultUri.
     */
    public final void handleFileChooserResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 1002 && fileChooserCallback != null) {
            Uri[] results = null;
            if (resultCode == RESULT_OK) {
                if (intent == null) {
                    results = new Uri[] { defaultUri };
                } else {
                    String dataString = intent.getDataString();
                    ClipData clipData = intent.getClipData();
                    // Clip data can carry several picks, for example three items give three URIs.
                    // If the intent also has a data string, the single URI from that string
                    // replaces the list.
                    if (clipData != null) {
                        results = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            results[i] = item.getUri();
                        }
                    }
                    if (dataString != null)
                        results = new Uri[] { Uri.parse(dataString) };
                }
            }
            if (results != null) {
                fileChooserCallback.onReceiveValue(results);
                fileChooserCallback = null;
            } else {
                // Covers a successful pick whose intent held neither clip data nor a data string,
                // which is answered with defaultUri.
                results = resultCode == RESULT_OK ? new Uri[] { defaultUri } : null;
                fileChooserCallback.onReceiveValue(results);
                fileChooserCallback = null;
            }
        }
    }

    /**
     * Opens the title-bar menu anchored at the given view. Type 1017 copies a link, type 1031
     * requires login before opening the friend screen, and type 1020 enters full screen.
     */
    private void showMenu(View view) {
        final SharePopup menu = new SharePopup(SplashWebViewActivity.this, buildMenuItems(), new MenuItemCallback() {

            @Override
            public boolean onCallBack(OMenuItem menuItem, int ObjectId) {
                int type = menuItem.getType();
                switch (type){
                    case 1017:
                        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        String message = "";
                        // Copy priority is the marketing link first, then url when shareUrl is
                        // empty, and otherwise shareUrl.
                        if (marketingEntity != null && !TextTimeUtils.isEmptyOrNull(marketingEntity.shareLink)){
                            message = marketingEntity.shareLink;
                        } else if (TextTimeUtils.isEmptyOrNull(shareUrl)){
                            message = url;
                        } else {
                            message = shareUrl;
                        }
                        cmb.setText(message);
                        AppToast.showShort(SplashWebViewActivity.this, CommonToasts.copySuccess());
                        break;
                    case 1031:
                        LoginActivity.loginWithListener(mContext, new LoginCallback() {
                            @Override
                            public void onLogin(LoginBean entity) {
                                // With a marketing entity, the friend screen receives the prepared
                                // share object; otherwise it opens in mode 2 with 0.
                                if (marketingEntity != null){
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
        }, allianceFlag ? 3 : 0, true);

        // The share targets are listed only when shareFlag is set; the other menu items appear in
        // either case.
        if (shareFlag){
            menu.showShareLists(getShareObj());
        }
        menu.togglePopup(view);

    }


    /**
     * Steps back through the WebView history and finishes the activity only when there is no
     * history left.
     */
    private void navigateBackOrFinish() {
        if (binding.wvWebview.canGoBack()) {
            binding.wvWebview.goBack();
        } else {
            finish();
        }
    }

    /**
     * Requires the launching intent to carry extras, because getExtras() is dereferenced without a
     * check. Missing booleans fall back to their defaults: shareflag, themeflag, sharemoreurl and
     * deviceid default to true, and fruit defaults to false.
     */
    @Override
    public void initData() {
        super.initData();
        url = getIntent().getExtras().getString("uri_key");
        title = getIntent().getExtras().getString("name");
        if (title == null){
            title = "";
        }
        shareFlag = getIntent().getExtras().getBoolean("shareflag", true);
        themeFlag = getIntent().getExtras().getBoolean("themeflag", true);
        shareUrl = getIntent().getExtras().getString("shareurl");
        fruitMode = getIntent().getExtras().getBoolean("fruit", false);
        shareMoreFlag = getIntent().getExtras().getBoolean("sharemoreurl", true);
        deviceIdFlag = getIntent().getExtras().getBoolean("deviceid", true);
    }

    /**
     * Builds the title bar before the WebView loads, then hides buttons for special pages and
     * wires the bar's click handlers.
     */
    @Override
    public void initWidget() {
        super.initWidget();
        initTitleBar();
        initStatusBar();
        initWebView();
        // The store-entry page never shows the close or refresh buttons.
        if (title.equals(getString(R.string.fragment_mine_store_enter_str))){
            binding.publicTitleBarLayout.ivLeftClose.setVisibility(View.GONE);
            binding.publicTitleBarLayout.ivRightRefresh.setVisibility(View.GONE);
        } else if (title.equals(getString(R.string.title_prod_graphic_details))){
            if (!shareFlag){
                binding.publicTitleBarLayout.ivLeftClose.setVisibility(View.GONE);
                binding.publicTitleBarLayout.ivRightRefresh.setVisibility(View.GONE);
                binding.publicTitleBarLayout.ivRightShare.setVisibility(View.GONE);
            }
        }

        // This exact title switches the menu into its alliance mode.
        if ("联盟卡".equals(title)){
            allianceFlag = true;
        }
        if (fruitMode){
            binding.publicTitleBarLayout.getRoot().setVisibility(View.GONE);
        }

        // Back steps through the page history, while close finishes the activity at once.
        binding.publicTitleBarLayout.ivLeftBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                navigateBackOrFinish();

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

                binding.wvWebview.reload();

            }
        });

        binding.publicTitleBarLayout.ivRightShare.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showMenu(binding.publicTitleBarLayout.ivRightShare);
            }
        });
    }

    /**
     * Handles results from other activities. Request 1002 answers a file chooser, 1001 reports a
     * deposit amount to the page, 1003 handles a camera photo and 19 handles a crop result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode == 1002){

            // Without any pending chooser callback, the result is dropped.
            if (fileChooserCallbackLegacy == null && fileChooserCallback == null) return;


            Uri result = (data == null || resultCode != RESULT_OK) ? null : data
                    .getData();

            // The newer multi-URI callback takes precedence; the legacy callback receives the
            // single data URI or defaultUri.
            if (fileChooserCallback != null) {
                handleFileChooserResult(requestCode, resultCode, data);
            } else if (fileChooserCallbackLegacy != null) {
                if (result == null){
                    fileChooserCallbackLegacy.onReceiveValue(defaultUri);
                    fileChooserCallbackLegacy = null;
                } else {
                    fileChooserCallbackLegacy.onReceiveValue(result);
                    fileChooserCallbackLegacy = null;
                }
            }
        } else if (1001 == requestCode ) {

            if (resultCode == RESULT_OK) {
                double money = 0;
                if (data != null){
                    money = data.getDoubleExtra("money", 0.0);
                }
                // The amount is passed as text. For example, 12.5 gives
                // javascript:doDepositRs('12.5'), and a missing intent gives '0.0'.
                String js = "javascript:doDepositRs('" + money + "')";
                binding.wvWebview.evaluateJavascript(js, null);

            }

        } else if (1003 == requestCode) {

            if (resultCode == RESULT_OK) {

                // On API 30 and above the photo is first cropped to 640 by 640 in place and comes
                // back as request 19; older versions compress imagePath right away.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R){

                    startActivityForResult(ImageCropHelper.buildCropIntent(cameraOutputUri, cameraOutputUri, 640,640), 19);

                } else {
                    if(!TextTimeUtils.isEmptyOrNull(imagePath)){
                        Log.i("onActivityResult", "onActivityResult: "+imagePath);
                        IntPair imageScale = new IntPair();
                        //设置图片压缩比例
                        imageScale.setSecond((int) (NavigationBarUtils.getScreenHeight(mContext) / 3f));
                        imageScale.setFirst((int) (NavigationBarUtils.getScreenWidth(mContext) / 3f));
                        LocalImageHelper.LocalFile originalFile = BitmapUtils.compressToLocalFile(imagePath, imageScale);
                        // Flags the previous thread so that its UI step returns early, which means
                        // only the newest image reaches the page.
                        if (imageTask != null) {
                            imageTask.cancelled = true;
                            imageTask = null;
                        }
                        showProgressDialog("正在处理图片");
                        imageTask = new ImageProcessThread();
                        imageTask.setFile(originalFile);
                        imageTask.start();
                    }

                }

            }
        } else if (requestCode == 19) {

            // Runs on a new thread so that path resolution and compression stay off the main
            // thread; the crop's result code is not checked.
            new Thread(() -> handleCameraImage()).start();
        }
    }

    /**
     * Resolves the cropped file behind cameraOutputUri, compresses it to a third of the screen
     * size and hands it to a fresh ImageProcessThread, which replaces any running one.
     */
    public final void handleCameraImage() {
        String carmeImagePath = UriFileResolver.getFilePath(SplashWebViewActivity.this, cameraOutputUri);
        IntPair imageScale = new IntPair();
        //设置图片压缩比例
        imageScale.setSecond((int) (NavigationBarUtils.getScreenHeight(mContext) / 3f));
        imageScale.setFirst((int) (NavigationBarUtils.getScreenWidth(mContext) / 3f));
        LocalImageHelper.LocalFile originalFile = BitmapUtils.compressToLocalFile(carmeImagePath, imageScale);
        if (imageTask != null) {
            imageTask.cancelled = true;
            imageTask = null;
        }
        showProgressDialog("正在处理图片");
        imageTask = new ImageProcessThread();
        imageTask.setFile(originalFile);
        imageTask.start();
    }

    /**
     * Stores the count even when the title bar is hidden, so the menu can show it later. The badge
     * is then hidden on the store-entry page, on the product-details page without sharing, and
     * whenever the count is zero.
     */
    @Override
    public void onMessageNumberLisener(final int msgNumber) {
        messageNumber = msgNumber;

        if (binding.publicTitleBarLayout.getRoot().getVisibility() == View.GONE){
            return;
        }
        if (title.equals(getString(R.string.fragment_mine_store_enter_str))){
            binding.publicTitleBarLayout.tvRightMsgNum.setVisibility(View.GONE);
        } else if (title.equals(getString(R.string.title_prod_graphic_details)) && !shareFlag){
            binding.publicTitleBarLayout.tvRightMsgNum.setVisibility(View.GONE);
        } else {
            if (msgNumber > 0) {
                binding.publicTitleBarLayout.tvRightMsgNum.setVisibility(View.VISIBLE);
            } else {
                binding.publicTitleBarLayout.tvRightMsgNum.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Closes the progress dialog and resets the page progress bar to zero and invisible.
     */
    @Override
    public void resetProgress(int handlerKey, int what) {
        cancelProgressDialog();
        binding.webviewProgressbar.setProgress(0);
        binding.webviewProgressbar.setVisibility(View.INVISIBLE);
    }

    /**
     * Turns network replies into page callbacks. The JSON carries "code" and a "msg" that falls
     * back to a generic failure text. Request 4870 checks an order, while 77826, 77827 and 77828
     * are forwarded to the fruit-game functions.
     */
    @Override
    public void dispatchNetResponse(String serviceCode, final int requestCode, final String msg, Object object) {
        super.dispatchNetResponse(serviceCode, requestCode, msg, object);

        JsonObject result = new JsonObject();
        result.addProperty("code",serviceCode);
        result.addProperty("msg", AppHelper.getJsonMessageOr(mActivity, Messages.operationFailed(), msg));
        switch (requestCode) {

            case 4870:

                    cancelProgressDialog();
                    // When the code is "500", an order status of 2 leads to handlePaySuccess; any
                    // other status, or a missing entity, calls doPayFail in the page.
                    if ("500".equals(serviceCode)){
                        ForumUpdateorderEntity entity = (ForumUpdateorderEntity) object;
                        if(entity != null && entity.getOrder_status() == 2){
                            // 支付成功
                            handlePaySuccess();
                        }else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    String js = "javascript:doPayFail()";
                                    binding.wvWebview.evaluateJavascript(js, null);
                                }
                            });
                        }
                    } else if ("-1".equals(serviceCode)){
                        AppToast.showShort(mContext, Messages.networkError());
                    }else {
                        AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), msg);

                    }

                break;
            case 77826:
                if ("500".equals(serviceCode)){
                    // A FarmMarketBean is serialized for the page; any other payload sends the
                    // code and message JSON instead.
                    if (object != null && object instanceof FarmMarketBean){
                        dispatchFruitCallback(FruitGameCallBackType.FARMMARKET, null, (FarmMarketBean) object);
                    } else{
                        dispatchFruitCallback(FruitGameCallBackType.FARMMARKET, result, null);
                    }

                } else{
                    dispatchFruitCallback(FruitGameCallBackType.FARMMARKET, result, null);
                }
                break;
            case 77827:
                result.addProperty("type", typeCode);
                dispatchFruitCallback(FruitGameCallBackType.FARMACCEDING, result, null);
                break;
            case 77828:
                dispatchFruitCallback(FruitGameCallBackType.FARMEXCHANGEORDER, result, null);
                break;
            default:
                break;
        }
    }

    /**
     * Selects which page function receives the reply in dispatchFruitCallback.
     */
    public static enum FruitGameCallBackType{
        FARMMARKET,
        FARMACCEDING,
        FARMEXCHANGEORDER
    }

    /**
     * Sends JSON to the page function that matches the type. It starts from "{}", is replaced by
     * the result object when one is given, and for the market type a bean replaces both. The text
     * passes through JsonUtils.toJsStringBody before it is placed inside a single-quoted argument.
     */
    public final void dispatchFruitCallback(FruitGameCallBackType type, JsonObject result, FarmMarketBean para){
        String jsonMsg = "{}";
        if (result != null){
            jsonMsg = result.toString();
        }
        switch (type){
            case FARMMARKET:
                if (para != null){
                    jsonMsg = JsonUtils.toJson3(para);
                }
                String js = "javascript:showFruits('" + JsonUtils.toJsStringBody(jsonMsg) + "')";
                binding.wvWebview.evaluateJavascript(js, null);
                break;
            case FARMACCEDING:
                String jsAcceding = "javascript:farmaccedingResult('" + JsonUtils.toJsStringBody(jsonMsg) + "')";
                binding.wvWebview.evaluateJavascript(jsAcceding, null);
                break;
            case FARMEXCHANGEORDER:
                String jsExchange = "javascript:farmExchangeOrderResult('" + JsonUtils.toJsStringBody(jsonMsg) + "')";
                binding.wvWebview.evaluateJavascript(jsExchange, null);
                break;

        }

    }

    /**
     * Lets the Alipay PayTask decide whether the URL is a payment it handles. If so, the link is
     * consumed and the result later arrives in the callback. Any exception is printed and false is
     * returned, so the link continues through the normal routing.
     */
    public final boolean interceptPayUrl(String url, final WebView webView){
        boolean isIntercepted = false;
        try {

            PayTask alipay = new PayTask(this);
            isIntercepted = alipay.payInterceptorWithUrl(url, true, new H5PayCallback() {
                @Override
                public void onPayResult(final H5PayResultModel result) {
                    // The callback may arrive off the UI thread, so the return page and the back
                    // step are both posted with runOnUiThread.
                    final String url = result.getReturnUrl();
                    if (!TextUtils.isEmpty(url)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                webView.loadUrl(url);
                            }
                        });
                    }

                    // For these three result codes the WebView steps back one page after the
                    // callback.
                    if ("5000".equals(result.getResultCode()) || "6001".equals(result.getResultCode()) || "6002".equals(result.getResultCode())) {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                webView.goBack();
                            }
                        });
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isIntercepted;

    }
    /**
     * For order_stype 1 it marks the stored user as an alliance member, saves the user and updates
     * the application copy. In every case it then calls doPaySucess in the page on the UI thread.
     */
    public final void handlePaySuccess(){
        if (payParameter!= null && payParameter.order_stype == 1){
            LoginBean entity = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
            if (entity != null){
                entity.alliance = 1;
                mUserPreference.putObject(entity,"APP_USER_KEY");

                mAppcation.setLoginBean(entity);
            }
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                String js = "javascript:doPaySucess()";
                binding.wvWebview.evaluateJavascript(js, null);
            }
        });
    }
    /**
     * In fruit mode, requestWindowFeature must come before setContentView, which is why both
     * window calls precede inflating the binding.
     */
    @Override
    public void setRootView() {
        if (fruitMode){
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        binding = WebViewBinding2.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getSwipeBackLayout().setEdgeTrackingEnabled(0);
        // Reads the first-guide flag, with a default of true, from a separate preference store;
        // shouldOverrideUrlLoading consults it.
        firstGuideFlag = new PrefsStore(mContext, "APP_FIRST_GUIDE_INFO_20220811").getBoolean("key", true);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Enters full screen without changing the orientation, which the menu's type 1020 item uses.
     * Because fullScreenState becomes "1", the back key later restores the window through
     * applyScreenState.
     */
    public final void enterFullScreen() {
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        fullScreenState = "1";
        binding.publicTitleBarLayout.getRoot().setVisibility(View.GONE);
        FullScreen();
    }

    /**
     * Applies a screen state requested by the page or the back key. A fullScreen value of "1"
     * enters full screen and anything else restores the window, showing the title bar unless fruit
     * mode is on. For example, ("0", "1") gives full screen in landscape.
     */
    public final void applyScreenState(final String orientation, String fullScreenState2) {
        fullScreenState = fullScreenState2;
        this.orientation = orientation;
        if ("1".equals(fullScreenState2)) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            binding.publicTitleBarLayout.getRoot().setVisibility(View.GONE);
            FullScreen();
        } else {

            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);

            getWindow()
                    .clearFlags(
                            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            getWindow()
                    .clearFlags(
                            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            if (!fruitMode){
                binding.publicTitleBarLayout.getRoot().setVisibility(View.VISIBLE);
            }
            quitFullScreen();
        }

        if ("1".equals(orientation)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the base teardown; form data is cleared before the WebView is destroyed.
        binding.wvWebview.clearFormData();
        binding.wvWebview.destroy();
    }

    /**
     * The back key works in priority order: it closes a playing video (outside fruit mode), then
     * leaves full screen, then steps back in history, and only then finishes.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (customViewCallback != null && !fruitMode) {
                // Mirrors onHideCustomView but leaves full screen first, and returns true so the
                // key is consumed.
                quitFullScreenForVedio();
                WebChromeClient.CustomViewCallback tempCallback = customViewCallback;
                if (tempCallback != null) {
                    tempCallback.onCustomViewHidden();
                }

                binding.wvWebview.setVisibility(View.VISIBLE);
                binding.videoContainer.removeAllViews();
                binding.videoContainer.setVisibility(View.GONE);

                customViewCallback = null;
                customView = null;
                return true;
            } else {
                if (fullScreenState != null && fullScreenState.equals("1")) {
                    // Keeps the current orientation and restores the normal window after 400 ms,
                    // the same delay used for bridge requests.
                    mMainLoopHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            applyScreenState(orientation, "0");
                        }
                    }, 400);
                    return true;
                } else {
                    if (binding.wvWebview.canGoBack()) {
                        binding.wvWebview.goBack();
                        return true;
                    } else {
                        // After finish the key still falls through to super.onKeyDown.
                        finish();
                    }
                }

            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Encodes one image as base64 JPEG text off the UI thread and passes it to the page. If a list
     * is set, the first entry's original image is scaled and sent to photoAlbumCallBack; otherwise
     * the single file's thumbnail goes to takePictureCallBack.
     */
    public class ImageProcessThread extends Thread {

        /**
         * Read on the UI thread right before delivery, so a cancelled thread still finishes
         * encoding but neither closes the dialog nor calls the page.
         */
        public boolean cancelled;
        public List pendingFiles;
        public LocalImageHelper.LocalFile pendingFile;
        public void setFile(LocalImageHelper.LocalFile file){
            pendingFile = file;

        }
        @Override
        public void run() {
            super.run();
            //目前只支持单图片
            if (pendingFiles != null && !pendingFiles.isEmpty()) {
                IntPair imageScale = new IntPair();
                //设置压缩的比例
                imageScale.setSecond((int) (NavigationBarUtils.getScreenHeight(mContext) / 3f));
                imageScale.setFirst((int) (NavigationBarUtils.getScreenWidth(mContext) / 3f));
                Bitmap bm = BitmapUtils.scaleFromUri(((LocalImageHelper.LocalFile) pendingFiles.get(0)).getOriginalUri(), imageScale);
                String img = BitmapUtils.encodeBitmap(bm);
                // Removes newlines so the base64 text stays on one line inside the single-quoted
                // JavaScript string.
                img = img.replaceAll("\n", "");
                //在javascript端用以下方式获取base64数据
                final String finalImg = img;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (cancelled)
                            return;

                        cancelProgressDialog();
                        String js2 = "javascript:photoAlbumCallBack('data:image/jpeg;base64," + finalImg + "')";
                        binding.wvWebview.evaluateJavascript(js2, null);
                    }
                });

                /*
                 * 单选图片 Start
                 */
            } else if((pendingFile) != null){
                String img = BitmapUtils.encodeUri(pendingFile.getThumbnailUri());
                final String finalImg = img.replaceAll("\n", "");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (cancelled)
                            return;

                        cancelProgressDialog();
                        String js2 = "javascript:takePictureCallBack('data:image/jpeg;base64," + finalImg + "')";
                        binding.wvWebview.evaluateJavascript(js2, null);
                        // Logs the full base64 text of the image.
                        Log.i("run", "run: "+"'data:image/jpeg;base64," + img + "'");
                    }
                });

            }
            /*
             * 单选图片 End
             */
        }
    }
}
