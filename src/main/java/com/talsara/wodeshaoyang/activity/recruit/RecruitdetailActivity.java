/*
 * Shows one recruitment listing in a WebView, opened through launcher with an "id" extra that
 * initData stores in recruitId. initWidget sets up the title bar and the WebView, and the last
 * step of initWebView sends the detail request. The 593922 case of dispatchNetResponse passes the
 * result to showRecruit. showRecruit stores the bean, chooses pageUrl and loads it, and from then
 * on the share menu, the phone button and link routing all read that bean and URL. Page scripts
 * call the "chanceapp" bridge, those requests go through WebViewHelper.getCommonData, and their
 * replies come back in the 1245185 case, which hands them to the page's doRequestRs. Full-screen
 * video switches window flags and orientation, and onConfigurationChanged hides the title bar
 * while the screen is in landscape.
 */
package com.talsara.wodeshaoyang.activity.recruit;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.JsonObject;
import com.tencent.map.geolocation.TencentLocation;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.helper.RecruiRequestHelper;
import com.talsara.wodeshaoyang.data.helper.WebViewHelper;
import com.talsara.wodeshaoyang.data.recruit.RecruitBean;
import com.talsara.wodeshaoyang.data.web.DemoJavascriptInterface;
import com.talsara.wodeshaoyang.data.web.WebRequestBean;

import app.callback.MenuItemCallback;
import app.callback.VoidCallback;
import app.config.ServerIds;
import app.binding.RecruitDetailBinding;
import app.strings.Messages;
import app.popup.SharePopup;
import skin.OnSkinChangeListener;
import app.util2.TextTimeUtils;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DialogHelper;
import app.util.JsonUtils;
import app.util.LocationUtils;
import util.MenuItemFactory;
import app.util.MiuiUtils;
import app.util.PermissionUtils;
import app.util.SkinTheme;
import app.util.UrlBuilder;
import app.util.UrlHelper;
import app.util.ViewStyles;
import util.WebViewHelper2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 招聘信息详情页
 */

public class RecruitdetailActivity extends BaseActivity implements OnSkinChangeListener {
    /** 视图绑定类对象 */
    public RecruitDetailBinding binding;
    /**
     * Read from the "id" extra in initData and used both for the detail request and as the share
     * id. It stays null when the activity is started without that extra.
     */
    public String recruitId;

    // 存储页面对象
    public String pageUrl;

    // 展示信息实体对象
    public RecruitBean recruitBean;

    /** 记录未读消息数量 */
    public int messageNumber = 0;

    // 全屏播放相关参数
    public WebChromeClient.CustomViewCallback customViewCallback;

    /**
     * Stores the id under the key "id", which is the key initData reads back.
     */
    public static void launcher(Context mContext, String id) {
        Intent intent = new Intent(mContext, RecruitdetailActivity.class);
        intent.putExtra("id", id);
        mContext.startActivity(intent);
    }

    @Override
    public void setRootView() {
        // Every other method reaches its views through this binding, so it is created here and
        // then set as the content view.
        binding = RecruitDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initData() {
        super.initData();
        recruitId = getIntent().getStringExtra("id");
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Order matters: initWebView ends by requesting the detail, so the request goes out only
        // after the WebView and its clients are ready for the showRecruit that follows.
        initStatusBar();
        initTitleBar();
        initWebView();
        // All five views route to onClick, which tells them apart by view id.
        binding.publicTitleBarLayout.ivLeftBack.setOnClickListener(this);
        binding.publicTitleBarLayout.ivRightShare.setOnClickListener(this);
        binding.publicTitleBarLayout.ivLeftClose.setOnClickListener(this);
        binding.publicTitleBarLayout.ivRightRefresh.setOnClickListener(this);
        binding.newsDetailPhoneBtn.setOnClickListener(this);
    }

    /**
     * Builds the popup menu from items 1002, 1003 and 1017. The home and 1017 items are skipped
     * when the factory returns null, but the 1003 item is used without a check, so
     * createMenuItem(1003) has to return an item.
     */
    private List buildMenuItems() {
        List<OMenuItem> listMenu = new ArrayList<OMenuItem>();
        OMenuItem menuHome = MenuItemFactory.createMenuItem(1002);
        OMenuItem menuMessage = MenuItemFactory.createMenuItem(1003);

        OMenuItem menuShare2 = MenuItemFactory.createMenuItem(1017);
        // 重置消息个数
        menuMessage.setMsgNumber(messageNumber);

        if (menuHome != null) {
            listMenu.add(menuHome);
        }
        listMenu.add(menuMessage);
        if (menuShare2 != null) {
            listMenu.add(menuShare2);
        }
        return listMenu;
    }

    /**
     * 请求招聘详情
     */
    private void requestRecruitDetail() {
        // The reply arrives later through dispatchNetResponse, and its 593922 case is the one that
        // calls showRecruit.
        RecruiRequestHelper.getRecruitDetail(this, recruitId);
    }


    //处理 webview 回退
    private void goBackOrFinish() {
        // Back first walks the WebView history and closes the activity only when no history is
        // left. For example, after following two in-page links, two presses step back and the
        // third press finishes.
        if (binding.newsWebView.canGoBack()) {
            binding.newsWebView.goBack();
        } else {
            finish();
        }
    }

    /**
     * 设置消息监听
     */
    @Override
    public void onMessageNumberLisener(int messageNumber) {
        // The count is stored before the visibility check, so the menu still gets the latest
        // number while the title bar is hidden in landscape.
        this.messageNumber = messageNumber;
        // The title bar is GONE only in landscape, as set in onConfigurationChanged, and the badge
        // view is not touched then.
        if (binding.publicTitleBarLayout.getRoot().getVisibility() == View.GONE) {
            return;
        }
        // The badge shows only for a positive count; zero or a negative count hides it.
        if (messageNumber > 0) {
            binding.publicTitleBarLayout.tvRightMsgNum.setVisibility(View.VISIBLE);
        } else {
            binding.publicTitleBarLayout.tvRightMsgNum.setVisibility(View.GONE);
        }
    }

    /**
     * 点击分享
     */
    private void showPopupMenu(View v) {

        SharePopup popupMenu = new SharePopup(RecruitdetailActivity.this, buildMenuItems(),
                new MenuItemCallback() {
                    //点击回调项目
                    @Override
                    public boolean onCallBack(OMenuItem item, int position) {
                        // Only type 1017 is handled here. It returns true when there is no bean or
                        // no share URL to copy, and false after copying or for any other item
                        // type.
                        switch (item.getType()) {
                            case 1017:
                                if(recruitBean == null || TextTimeUtils.isEmptyOrNull(recruitBean.getShare_url())){
                                    return true;
                                }
                                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                // The copied link is the share URL after UrlHelper.appendUserCode
                                // has added data from the current login bean.
                                cmb.setText(UrlHelper.appendUserCode(recruitBean.getShare_url(), BaseApplication.getInstance().getLoginBean()));
                                AppToast.showShort(RecruitdetailActivity.this, Messages.copySuccess());
                                break;
                        }
                        return false;
                    }

                });

        // getShareObj returns null until the detail has arrived, and that null is passed on as it
        // is.
        popupMenu.showShareLists(getShareObj());
        popupMenu.togglePopup(v);
    }

    /**
     * 进入横屏模式
     */
    private void fullScreenForVedio() {
        // Hides the status bar, keeps the screen on and forces landscape, except on MIUI where the
        // orientation is left unchanged. quitFullScreenForVedio undoes these steps.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (!MiuiUtils.isMiui()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);// 注意：LANDSCAPE 横屏
        }
    }

    /**
     * 设置分享数据
     */
    private ShareObj getShareObj() {
        // Stays null until showRecruit has stored a bean. Otherwise it fills title, company as
        // content, image, share URL, share type 11 and recruitId, and String.valueOf turns a null
        // recruitId into the text "null".
        ShareObj obj = null;
        if(recruitBean != null){
            obj = new ShareObj();
            String pic = recruitBean.getImage();
            obj.setTitle(recruitBean.getTitle());
            obj.setContent(recruitBean.getCompany());
            obj.setImgUrl(pic);
            // 分享地址
            obj.setShareUrl(recruitBean.getShare_url());
            //招聘类型
            obj.setShareType(11);
            // 招聘ID
            obj.setShareId(String.valueOf(recruitId));
        }

        return obj;
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {

        binding.publicTitleBarLayout.tvCenterTitle.setText("招聘详情");

        // Applies the icon backgrounds and the default top bar height to the outer layout. The
        // icon setters that follow take the back, close, refresh and share images from the current
        // skin theme.
        ViewStyles.applyIconBackgrounds(binding.publicTitleBarMlayout, null);
        SkinTheme.getInstance().applyDefaultTopBarHeight(mContext, binding.publicTitleBarMlayout);

        // 为标题栏皮肤样式
        binding.publicTitleBarLayout.ivLeftBack.setImageDrawable(SkinTheme.getInstance().getThemeIcon1());
        binding.publicTitleBarLayout.ivLeftClose.setImageDrawable(SkinTheme.getInstance().getThemeIcon4());
        binding.publicTitleBarLayout.ivRightRefresh.setImageDrawable(SkinTheme.getInstance().getThemeIcon5());
        binding.publicTitleBarLayout.ivRightShare.setImageDrawable(SkinTheme.getInstance().getThemeIcon6());

        // Styles the inner title bar background together with its divider line topnavLine, then
        // gives the title text the theme color.
        ViewStyles.applyIconBackgrounds(binding.publicTitleBarLayout.getRoot(), binding.publicTitleBarLayout.topnavLine);
        ViewStyles.applyThemeTextColor(binding.publicTitleBarLayout.tvCenterTitle);
    }

    private void initWebView() {
        // Base settings are applied before the bridge and the clients are attached.
        WebViewHelper2.init(binding.newsWebView);
        binding.newsWebView.requestFocusFromTouch();
        DemoJavascriptInterface mJavascriptInterface = new DemoJavascriptInterface(mContext, binding.newsWebView);
        // Page JavaScript reaches this bridge object under the name "chanceapp".
        binding.newsWebView.addJavascriptInterface(mJavascriptInterface, "chanceapp");
        // Handles a request string sent by the page. Input that is empty, not JSON, or parses to a
        // bean that is null or has an empty url is dropped without any reply.
        mJavascriptInterface.setmWebCommonRequestInterface(new DemoJavascriptInterface.WebCommonRequestInterface() {
            @Override
            public void commonRequest(String uri) {
                if(TextTimeUtils.isEmptyOrNull(uri)){
                    return;
                }

                if(JsonUtils.isJson(uri)){
                    WebRequestBean jjBean = (WebRequestBean) JsonUtils.fromJson2(uri,WebRequestBean.class);
                    if(jjBean == null){
                        return;
                    }

                    if(TextTimeUtils.isEmptyOrNull(jjBean.getUrl())){
                        return;
                    }

                    // The user id comes from the login stored under "APP_USER_KEY" and is an empty
                    // string when no one is logged in.
                    LoginBean loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");

                    String userId = loginBean==null?"":loginBean.id;

                    // The 1245185 handler echoes the "uuid" entry of the request params back to
                    // the page, which lets the page match a reply to its request.
                    WebViewHelper.getCommonData(RecruitdetailActivity.this, jjBean.getUrl(), jjBean.getParams(),jjBean.getUuid(), userId);
                }
            }
        });

        // Downloads are handed to an outside app with ACTION_VIEW. If no app accepts the intent,
        // the exception is caught and nothing happens.
        binding.newsWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                try {
                    Uri uri = Uri.parse(url);

                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);

                } catch (Exception e) {
                }
            }
        });

        binding.newsWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // Hides the progress bar and lifts the image block set in onPageStarted, so text
                // renders first and images load after the page finishes.
                if (binding != null && binding.webviewProgressbar != null) {
                    binding.webviewProgressbar.setVisibility(View.INVISIBLE);
                }

                //页面加载完成才去加载图片
                if (binding != null && binding.newsWebView != null && binding.newsWebView.getSettings() != null) {
                    binding.newsWebView.getSettings().setBlockNetworkImage(false);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                if (binding != null && binding.webviewProgressbar != null) {
                    binding.webviewProgressbar.setVisibility(View.VISIBLE);
                }

                // 页面加载时不加载网络图片
                if (binding != null && binding.newsWebView != null && binding.newsWebView.getSettings() != null) {
                    // Blocks network images while the page loads; onPageFinished lifts the block.
                    binding.newsWebView.getSettings().setBlockNetworkImage(true);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // An http or https link whose host differs from pageUrl's host opens outside the
                // app, and true stops the WebView from loading it. While pageUrl is still unset,
                // isRecruitPageHost returns false, so every http or https link opens outside.
                if (url != null && (url.startsWith("http:") || url.startsWith("https:")) && !isRecruitPageHost(url)) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception ex) {
                    }
                    return true;
                }

                // With a null hit test result the URL is routed by its scheme alone; with a result
                // present, the UNKNOWN_TYPE and PHONE_TYPE checks below decide.
                WebView.HitTestResult hitTestResult = view.getHitTestResult();

                if (!TextUtils.isEmpty(url) && hitTestResult == null) {
                    if (url != null) {
                        if (url.startsWith("tel:")) {
                            // Drops the four characters "tel:", so "tel:12345" yields "12345" for
                            // the phone permission request.
                            String phone = url.substring(4);
                            requestPhonePerssion(phone);
                        } else if (url.startsWith("http:") || url.startsWith("https:")) {
                            // Only same-host http or https links can reach this branch, and they
                            // load inside this WebView.
                            view.loadUrl(url);
                        } else {
                            try {
                                // 以下固定写法
                                final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                startActivity(intent);
                            } catch (Exception e) {
                            }
                        }
                    }

                    return true;
                }

                if (!TextUtils.isEmpty(url)) {
                    // For an unknown or phone hit type, any non-http scheme, tel: included, goes
                    // straight to ACTION_VIEW here rather than through requestPhonePerssion.
                    if ((hitTestResult.getType() == WebView.HitTestResult.UNKNOWN_TYPE) || (hitTestResult.getType() == WebView.HitTestResult.PHONE_TYPE)) {

                        if (!url.startsWith("http:") && !url.startsWith("https:")) {

                            try {
                                // 以下固定写法
                                final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                startActivity(intent);
                            } catch (Exception e) {
                            }
                            return true;
                        }
                    }
                }
                // Every other case falls through to the default handling.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        binding.newsWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Asks for the location permission with request code 1 and the shown rationale. On
                // success it grants the origin without retaining the grant, then requests a
                // location fix. On failure it denies the origin.
                PermissionUtils.requestLocationPermission(RecruitdetailActivity.this, 1, "获取您的当前位置以便于为您推荐周边生活服务", new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onSuccess() {
                        callback.invoke(origin, true, false);
                        LocationUtils.requestLocation(mContext, new LocationUtils.LocationCallback() {
                            @Override
                            public void Success(TencentLocation tencentLocation) {
                                // After a location result arrives, the user is sent to the system
                                // location settings if the network provider is off.
                                if (!((LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE))
                                        .isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                                    AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
                                    // 提示消息
                                    dialog.setMessage("请打开WLAN及移动网络定位");
                                    // 确定按钮
                                    dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Opens the system location source settings with
                                            // request code 0.
                                            Intent i = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                            // 跳转到Android系统手机的设置位置服务的页面
                                            startActivityForResult(i, 0);
                                        }
                                    });
                                    // 取消按钮
                                    dialog.setNeutralButton("取消", new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                                    dialog.show();
                                }
                            }

                            @Override
                            public void Error() {

                            }
                        });
                    }

                    @Override
                    public void onFailed() {
                        callback.invoke(origin, false, false);
                    }
                });

                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onHideCustomView() {
                // Reverses onShowCustomView: restores the window, notifies the stored callback,
                // shows the WebView again and empties and hides the video container.
                quitFullScreenForVedio();
                if (customViewCallback != null) {
                    customViewCallback.onCustomViewHidden();
                }
                binding.newsWebView.setVisibility(View.VISIBLE);
                binding.videoContainer.removeAllViews();
                binding.videoContainer.setVisibility(View.GONE);
                super.onHideCustomView();
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                // newProgress runs from 0 to 100 and drives the bar that the page load callbacks
                // show and hide.
                binding.webviewProgressbar.setProgress(newProgress);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // Goes full screen, hides the WebView and hosts the player view in videoContainer.
                // The callback is kept so onHideCustomView can notify it later.
                fullScreenForVedio();
                binding.newsWebView.setVisibility(View.GONE);
                binding.videoContainer.setVisibility(View.VISIBLE);
                binding.videoContainer.addView(view);
                customViewCallback = callback;
                super.onShowCustomView(view, callback);
            }
        });

        // The detail request is sent only after the bridge and all clients are in place.
        requestRecruitDetail();
    }

    /**
     * Compares hosts without regard to case, so "A.b" matches "a.B". It returns false when pageUrl
     * is empty or has no host.
     */
    private boolean isRecruitPageHost(String url) {
        if (TextTimeUtils.isEmptyOrNull(pageUrl)) {
            return false;
        }
        String host = Uri.parse(pageUrl).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    /**
     * 退出横屏模式
     */
    private void quitFullScreenForVedio() {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // Clears full screen through the window attributes and also drops the no-limits and
        // keep-screen-on flags. Portrait is forced here even on MIUI, where fullScreenForVedio
        // left the orientation unchanged.
        attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 竖屏
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait shows the title bar and landscape hides it; any other orientation value leaves
        // it as it was. onMessageNumberLisener checks this same visibility.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) //竖屏
        {
            binding.publicTitleBarLayout.getRoot().setVisibility(View.VISIBLE);
        }
        else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) //横屏
        {
            binding.publicTitleBarLayout.getRoot().setVisibility(View.GONE);
        }
    }

    /**
     * 显示招聘信息
     */
    public final void showRecruit(RecruitBean recruitBean){
        // The bean is stored even when it is null, which clears any earlier one, so the share menu
        // and phone button then find nothing.
        this.recruitBean = recruitBean;

        if(recruitBean != null){
            binding.newsOperatorLay.setVisibility(View.VISIBLE);

            binding.newsDetailPhoneTv.setText(recruitBean.getMobile());

            // The bean's own URL wins. Only when it is empty is the page URL built from
            // ServerIds.appIdA and the bean id.
            if(!TextTimeUtils.isEmptyOrNull(recruitBean.getUrl())){
                pageUrl = recruitBean.getUrl(); // 如果URL不为空，则加载此信息
            }else {
                // 详情地址
                pageUrl = UrlBuilder.jobDetailUrl(ServerIds.appIdA, recruitBean.getId());
            }

            binding.newsWebView.loadUrl(pageUrl);
        }else{
            // Without a bean the operator bar with the phone button stays hidden and nothing is
            // loaded.
            binding.newsOperatorLay.setVisibility(View.GONE);
        }

    }

    @Override
    public void dispatchNetResponse(String info, int requestCode, String message, Object data) {
        // The progress dialog is dismissed for every response, whatever its request code.
        cancelProgressDialog();

        switch (requestCode) {
            case 593922:
                // Here "500" counts as success and data is cast to RecruitBean. Any other info
                // shows a failure toast, with data passed on as the fallback source.
                if(info.equals("500")){
                    showRecruit((RecruitBean) data);
                }else{
                    AppHelper.showToastOrFallback(RecruitdetailActivity.this, Messages.loadDataFailed(), data);
                }

                break;
        }
        super.dispatchNetResponse(info, requestCode, message, data);
    }

    @Override
    public void dispatchNetResponseWithReqParam(String method, int requestCode, String message, Object data, Object reqParam) {
        super.dispatchNetResponseWithReqParam(method, requestCode, message, data, reqParam);

        switch (requestCode) {
            case 1245185: {
                // Relays a bridge reply to the page. The message JSON gets the request's "uuid"
                // and "info" "500"; for example, the page receives the server object plus
                // "uuid":<request uuid>,"info":"500".
                if ("500".equals(method)) {
                    HashMap<String, String> mapReqParam = (HashMap<String, String>) reqParam;
                    JsonObject jObject = JsonUtils.parseObject(message);
                    jObject.addProperty("uuid", mapReqParam.get("uuid"));
                    jObject.addProperty("info", "500");
                    String url = JsonUtils.toJson3(jObject);
                    binding.newsWebView.evaluateJavascript("javascript:doRequestRs(" + url + ")", null);
                }
                else {
                    // On failure, info carries the method value, and "msg" comes from
                    // getJsonMessageOr, which falls back to the load-failed text.
                    HashMap<String, String> mapReqParam = (HashMap<String, String>) reqParam;
                    JsonObject jObject = JsonUtils.parseObject(message);
                    jObject.addProperty("uuid", mapReqParam.get("uuid"));
                    jObject.addProperty("info", method);
                    jObject.addProperty("msg", AppHelper.getJsonMessageOr(mActivity, Messages.loadDataFailed(), message));
                    String url = JsonUtils.toJson3(jObject);
                    // The serialized object is placed directly as the doRequestRs argument, and
                    // the script's return value is ignored.
                    binding.newsWebView.evaluateJavascript("javascript:doRequestRs(" + url + ")", null);
                }
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches the title bar buttons and the phone button by view id.
        int id = v.getId();
        if (id == R.id.iv_left_back) {
            goBackOrFinish();
        } else if (id == R.id.iv_right_share) {
            showPopupMenu(binding.publicTitleBarLayout.ivRightShare);
        } else if (id == R.id.iv_left_close) { // 关闭当前窗口
            finish();
        }
        else if (id == R.id.iv_right_refresh) {
            // Reloads only the current WebView page; the detail request is not sent again.
            binding.newsWebView.reload();
        } else if (id == R.id.news_detail_phone_btn) {
            // Acts only once a bean with a non-empty mobile number exists. After the user confirms
            // the dialog, it goes through the phone permission request.
            if(recruitBean != null && !TextTimeUtils.isEmptyOrNull(recruitBean.getMobile())){
                DialogHelper.Dialogs.showCallPhoneDialog(mContext, recruitBean.getMobile(), new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        requestPhonePerssion(recruitBean.getMobile());
                    }
                });
            }

        }
    }

    @Override
    public void onSkinChange(int attrResId, int resId) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Form data is cleared before destroy, because the WebView must not be used after destroy.
        binding.newsWebView.clearFormData();

        //清理WebView相关组件
        binding.newsWebView.destroy();
    }
}
