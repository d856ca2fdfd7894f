/*
 * Shows a takeaway marketing web page in a WebView, choosing its start URL from the typeId and
 * sportId intent extras. On every resume the activity may first ask for location permission and a
 * location fix, depending on a flag in the application's home result, and only then sets up and
 * loads the WebView, at most once. The page sends its title and share data through the "chanceapp"
 * JavaScript bridge, and that data later fills the share popup. The share channel a user picks is
 * kept in shareCallbackId and passed back to the page through afterShare on the next resume. Links
 * to other hosts, downloads and non-web schemes go to outside apps.
 */
package com.talsara.wodeshaoyang.activity.takeaway;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tencent.map.geolocation.TencentLocation;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayMarketingEntity;
import com.talsara.wodeshaoyang.data.web.DemoJavascriptInterface;
import com.talsara.wodeshaoyang.view.LoadDataView;

import app.binding.TakeawayWebViewBinding;
import app.callback.MenuItemCallback;
import app.callback.VoidCallback;
import app.config.ServerIds;
import dialog.AlertDialogUtil;
import app.popup.SharePopup;
import app.util.ActivityLauncher;
import app.util.BitmapUtils;
import util.DialogHelper;
import app.util.JsonUtils;
import app.util.LocationUtils;
import util.MenuItemFactory;
import app.util.PermissionUtils;
import app.util.RomPermissionHelper;
import app.util.SkinTheme;
import app.util.UrlBuilder;
import util.WebViewHelper2;
import app.util.UploadPaths;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 外卖活动网页
 * **/
public class TakeAwayWebViewActivity extends BaseTitleBarActivity2 {
    /**
     * Inflated in setRootView and used by every other method here.
     */
    public TakeawayWebViewBinding binding;
    public String typeId;
    public String sportId;
    /**
     * Start page URL, also the reference that isTrustedUrl compares link hosts and schemes
     * against.
     */
    public String url;
    /**
     * Built once by getShareObj and then reused; null until the page has sent marketing data.
     */
    public ShareObj shareObj;
    /**
     * Zero means no share is pending; the popup callback sets 1 to 4 and onResume sends it and
     * resets it.
     */
    public int shareCallbackId;
    /**
     * Last count from onMessageNumberLisener, copied onto the message menu item each time the
     * popup opens.
     */
    public int messageNumber;
    /**
     * Kept so that showLocationPermissionDialog does not open a second dialog while one is still
     * showing.
     */
    public Dialog permissionDialog;

    /**
     * Parsed from the bridge's showTitle data; stays null until the page sends it, or if parsing
     * returns null.
     */
    public TakeAwayMarketingEntity marketingEntity;
    /**
     * Reset in onPageStarted and set in onReceivedError, so onPageFinished skips loadSuccess after
     * a failed load.
     */
    public boolean loadFailed;
    /**
     * Needed because onResume calls lbsPermissLocation, and so initWebView, on every resume.
     */
    private boolean webViewInited;

    @Override
    public void initWidget() {
        super.initWidget();
        // The typeId extra is required: a missing extra makes the equals calls below throw.
        typeId = getIntent().getStringExtra("typeId");
        sportId = getIntent().getStringExtra("sportId");

        // Types "7" and "11" both use the discount URL, "8" uses the immediate URL, and any other
        // value uses the reduced URL.
        if(typeId.equals("7")) {
            url = UrlBuilder.limitDiscountsUrl(ServerIds.appIdA, sportId, typeId);
        }else if(typeId.equals("8")) {
            url = UrlBuilder.limitImmediatelyUrl(ServerIds.appIdA, sportId, typeId);
        }else if(typeId.equals("11")) {
            url = UrlBuilder.limitDiscountsUrl(ServerIds.appIdA, sportId, typeId);
        }else{
            url = UrlBuilder.limitReducedUrl(ServerIds.appIdA, sportId, typeId);
        }

        // The right title icon opens the share popup.
        setRightIcon(SkinTheme.getInstance().getThemeIcon6());
        setmOnRightClickListener(new TitleRightClickListener() {
            @Override
            public void onClick(View view) {
                showSharePopup(view);
            }
        });

        //设置权限
        binding.loadDataView.setNoPermissionSetClickCallBack(new LoadDataView.NoPermissionClickListener() {
            @Override
            public void onclick() {
                // With GPS on, the permission manager opens; with GPS off, system location
                // settings open under request 111, which onActivityResult answers by loading the
                // page.
                if (LocationUtils.isGpsEnabled(mContext)) {
                    RomPermissionHelper.openMiuiPermissionManager(mContext);
                } else {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, 111);
                }
            }
        });

        binding.loadDataView.setNoPermissionClickCallBack(new LoadDataView.NoPermissionClickListener() {
            @Override
            public void onclick() {
                // The retry button repeats the whole permission and location check.
                lbsPermissLocation();
            }
        });
    }


    /**
     * The callback maps menu item types 1101, 1102, 1104 and 1105 to ids 1 to 4; any other type
     * leaves shareCallbackId unchanged. Returning false is passed back to SharePopup unchanged.
     */
    private void showSharePopup(View view) {
        SharePopup sharePoup = new SharePopup(this, buildMenuItems(), new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem oMenuItem, int position) {

                // 记录分享渠道，页面恢复时回调给网页
                switch (oMenuItem.getType()) {
                    case 1101: {
                        shareCallbackId = 1;
                    }
                    break;
                    case 1102: {
                        shareCallbackId = 2;
                    }
                    break;
                    case 1104: {
                        shareCallbackId = 3;
                    }
                    break;
                    case 1105: {
                        shareCallbackId = 4;
                    }
                    break;
                }

                return false;
            }

        });
        // getShareObj can still return null here if the page has not yet reported its marketing
        // data.
        sharePoup.showShareLists(getShareObj());
        sharePoup.togglePopup(view);
    }

    /**
     * The home item is added only when the factory returns one, but the message item is added
     * unconditionally.
     */
    private List buildMenuItems() {
        List menuList = new ArrayList();

        OMenuItem homeMenuItem = MenuItemFactory.createMenuItem(1002);
        OMenuItem msgMenuItem = MenuItemFactory.createMenuItem(1003);
        msgMenuItem.setMsgNumber(messageNumber);

        if(null!=homeMenuItem) {
            menuList.add(homeMenuItem);
        }
        menuList.add(msgMenuItem);

        return menuList;
    }

    /**
     * Built lazily on first share and cached, so later changes to marketingEntity do not reach an
     * existing share object. Share type 27 is set for every object built here.
     */
    private ShareObj getShareObj() {
        if (shareObj != null) {
            return shareObj;
        }
        if(marketingEntity != null){

            shareObj = new ShareObj();
            shareObj.setTitle(marketingEntity.shareTitle);//分享标题
            shareObj.setContent(marketingEntity.shareDesc);//分享副标题
            shareObj.setImgUrl(marketingEntity.shareImgUrl);//分享icon
            shareObj.setShareUrl(marketingEntity.shareLink);

            shareObj.setShareType(27);

            // The mini-program user name, path and image are added only when both the configured
            // app id and the page's shareWxPage are non-empty.
            if (!TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId()) 
                    && !TextTimeUtils.isEmptyOrNull(marketingEntity.shareWxPage)) {
                shareObj.setWxUserName(UploadPaths.getWxAppId());
                shareObj.setWxPath(marketingEntity.shareWxPage);
                // The screenshot is taken when the share object is first built, so it shows the
                // page as visible at that moment, rounded by 5 dp.
                Bitmap bitmap = BitmapUtils.captureView(binding.takeawayWebView, true);
                if (bitmap != null) {
                    Bitmap bitmap1 = BitmapUtils.toRoundCorner(bitmap, NavigationBarUtils.dpToPx(mContext, 5.0F));
                    shareObj.setImageData(bitmap1);
                }
            }


        }

        return shareObj;
    }

    /**
     * Sends any pending share result, then rechecks location; for example, picking menu type 1102
     * leads to afterShare(2) being evaluated here.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (binding.takeawayWebView != null) {
            binding.takeawayWebView.onResume();

            if (shareCallbackId > 0) {
                binding.takeawayWebView.evaluateJavascript("javascript:afterShare(" +
                        shareCallbackId + ")", null);
                // Cleared right away so that each share is reported to the page only once.
                shareCallbackId = 0;
            }
        }
        lbsPermissLocation();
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
     * Runs only once; it registers the bridge and listeners before the first loadUrl, so the page
     * can call them from the start.
     */
    private void initWebView(){
        if (webViewInited) {
            return;
        }
        webViewInited = true;

        WebViewHelper2.initSettings(binding.takeawayWebView);
        binding.takeawayWebView.requestFocusFromTouch();

        DemoJavascriptInterface dji = new DemoJavascriptInterface(mContext, binding.takeawayWebView);
        binding.takeawayWebView.addJavascriptInterface(dji, "chanceapp");

        dji.setTitleShowIterface(new DemoJavascriptInterface.TakeawayTitleShowInterface() {
            @Override
            public void showTitle(String data) {
                //外卖营销活动
                marketingEntity = (TakeAwayMarketingEntity) JsonUtils.fromJson2(data, TakeAwayMarketingEntity.class);

                binding.takeawayWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        if(marketingEntity != null){
                            setTitle(marketingEntity.title);
                        }
                    }
                });
            }
        });
        // Downloads go to whatever app handles the URL; failures such as no matching app are
        // ignored.
        binding.takeawayWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    startActivity(intent);
                } catch (Exception e) {
                }
            }
        });

        // The page passes a JSON product description; missing keys become "" or 0, and a JSON
        // parse error is only logged, with no screen opened.
        dji.setOutShopInterface(new DemoJavascriptInterface.TakeawayOutShopInterface() {
            @Override
            public void onOutShopResult(String data) {
                try {
                    JSONObject dataObject = new JSONObject(data);
                    String id = dataObject.optString("id");
                    int prodCount = dataObject.optInt("prod_count");
                    String goodsId = dataObject.optString("goodsid");
                    String marketProId = dataObject.optString("market_proid");
                    String platId = dataObject.optString("platid");
                    String signupId = dataObject.optString("signupid");
                    String marketType = dataObject.optString("market_type");
                    String type = dataObject.optString("type");
                    int itemType = dataObject.optInt("attr_flag", 0);

                    ActivityLauncher.startTakeAwayWithParams(mContext, id,
                            prodCount, goodsId, marketProId, platId, signupId,
                            marketType, itemType, 1);
                } catch (JSONException e) {
                    Logger.logError(e.toString());
                }
            }
        });

        binding.takeawayWebView.setWebViewClient(new WebViewClient(){

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Network images are blocked while a page loads (see onPageStarted) and unblocked
                // here when it finishes.
                if(null!=binding&&null!=binding.takeawayWebView&&null!=binding.takeawayWebView.getSettings()) {
                    binding.takeawayWebView.getSettings().setBlockNetworkImage(false);
                }
                if(null!=binding&&null!=binding.webviewProgressBar) {
                    binding.webviewProgressBar.setVisibility(View.GONE);
                }
                if(!loadFailed){
                    loadSuccess();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                loadFailed = false;
                if(null!=binding&&null!=binding.takeawayWebView&&null!=binding.takeawayWebView.getSettings()) {
                    binding.takeawayWebView.getSettings().setBlockNetworkImage(true);
                }
                if(null!=binding&&null!=binding.webviewProgressBar) {
                    binding.webviewProgressBar.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Shows a no-data view with the error text; its retry reloads the failing URL
                // instead of the start URL.
                loadFailed  = true;
                loadNoData("加载失败："+description);
                setOnLoadNodataClickCallBack(new LoadDataView.NoDataClickListener() {
                    @Override
                    public void onclick() {
                        loading();
                        binding.takeawayWebView.loadUrl(failingUrl);
                    }
                });
            }

            // Checks run in order. Off-site http and https links open externally. With no hit-test
            // result, tel: links ask for phone permission, web links load in this view and other
            // schemes open externally. With an unknown or phone hit, non-web schemes open
            // externally. Anything else falls through to the default.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 其他网站的链接交给系统浏览器打开
                if (url != null && (url.startsWith("http:") || url.startsWith("https:")) && !isTrustedUrl(url)) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                    return true;
                }
                WebView.HitTestResult hit = view.getHitTestResult();
                if (!TextUtils.isEmpty(url) && hit == null) {
                    //针对电话等做处理
                    if (url != null) {

                        if (url.startsWith("tel:")) {
                            //判读是否是拨打电话
                            String telString = url.substring(4);
                            requestPhonePerssion(telString);
                        } else if (url.startsWith("http:") || url.startsWith("https:")) {
                            // 加载的url
                            view.loadUrl(url);
                        } else {
                            // 处理其他的scheme
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                startActivity(intent);
                            } catch (Exception e) {
                            }
                        }

                    }

                    return true;
                }
                if (!TextUtils.isEmpty(url) && (hit.getType() == WebView.HitTestResult.UNKNOWN_TYPE ||
                        hit.getType() == WebView.HitTestResult.PHONE_TYPE)
                        && !url.startsWith("http:") && !url.startsWith("https:")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                    return true;
                }
                // Leaves the load to the WebView itself.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        binding.takeawayWebView.loadUrl(url);
    }

    @Override
    public void setRootView() {
        binding = TakeawayWebViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }


    @Override
    public void onDestroy() {
        // Stops and destroys the WebView before the base class finishes tearing down the activity.
        if (binding != null && binding.takeawayWebView != null) {
            binding.takeawayWebView.stopLoading();
            binding.takeawayWebView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onMessageNumberLisener(int number) {
        messageNumber = number;
        if (number > 0) {
            showRightMsgNum(true);
        } else {
            showRightMsgNum(false);
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }


    /**
     * The extra keys must match those initWidget reads, and typeId must not be null.
     */
    public static void start41(Context context, String typeId, String sportId) {
        Bundle bundle = new Bundle();
        bundle.putString("typeId", typeId);
        bundle.putString("sportId", sportId);
        ActivityLauncher.startActivityWithBundle(context, TakeAwayWebViewActivity.class, bundle);
    }

    /**
     * The location step runs only when a home result exists and its out_check_address_flag is 0;
     * otherwise, including when there is no home result, the page loads directly. A failed
     * permission request or location fix shows the permission dialog, and a fix hides the overlay
     * and loads the page.
     */
    private void lbsPermissLocation() {

        if (BaseApplication.getInstance().getHomeResult() != null
                && BaseApplication.getInstance().getHomeResult().getAbout().out_check_address_flag == 0) {


            binding.loadDataView.showLoading();

            PermissionUtils.requestLocationPermission(TakeAwayWebViewActivity.this, 1,
                    "获取您的当前位置以便于为您推荐周边生活服务", new PermissionUtils.PermissionCallback() {

                        @Override
                        public void onFailed() {
                            Logger.logError("==========onResume===============onFailed====");
                            showLocationPermissionDialog();
                        }

                        @Override
                        public void onSuccess() {
                            Logger.logError("==========onResume===============onSucuess====");
                            LocationUtils.requestLocation(mContext, true, new LocationUtils.LocationCallback() {

                                @Override
                                public void Error() {
                                    Logger.logError("==========onResume===============Error====");
                                    showLocationPermissionDialog();
                                }

                                @Override
                                public void Success(TencentLocation location) {
                                    Logger.logError("==========onResume===============Success====");
                                    binding.loadDataView.hideAll();
                                    initWebView();
                                }

                            });
                        }
                    });
        } else {
            initWebView();
        }
    }

    /**
     * The confirm button behaves like the no-permission settings button in initWidget. The cancel
     * button switches the load view to its no-permission state, whose two buttons are wired there.
     */
    public final void showLocationPermissionDialog() {
        if (permissionDialog != null && permissionDialog.isShowing()) {
            return;
        }

        permissionDialog = AlertDialogUtil.showOptionalDialog(TakeAwayWebViewActivity.this.mContext, DialogHelper.getDialogWidth(TakeAwayWebViewActivity.this.mContext), false, true,
                "定位服务未授权",
                "我们需要知道您的位置，才能使用该服务", "去设置", "取消", R.mipmap.battery_local_user_icon,
                -1, -1, new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        Logger.logError("==========showPermissionDialog===============1====");
                        if (LocationUtils.isGpsEnabled(mContext)) {
                            RomPermissionHelper.openMiuiPermissionManager(mContext);
                        } else {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivityForResult(intent, 111);
                        }
                    }
                }, new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        Logger.logError("==========showPermissionDialog===============21====");
                        binding.loadDataView.showNoPermissionDetail(R.mipmap.loadnodata_addressmanager_icon,
                                "定位服务未授权", "去设置", "重新定位");
                    }
                }
        );

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Logger.logError("======================requestCode="+requestCode+" resultCode="+resultCode);

        // Returning from location settings loads the page without rechecking location, though
        // onResume also runs lbsPermissLocation again.
        if (requestCode == 111) {
            binding.loadDataView.hideAll();
            initWebView();
        }
    }
}
