/*
 * Shows a marketing page for a takeaway promotion inside a WebView, choosing the page address from
 * the typeId and sportId extras passed to start. initWidget builds url and then calls initWebView,
 * which registers the chanceapp JavaScript bridge and the download and page-load listeners, and
 * only then loads url. The page sends its share data through the bridge's title callback, which
 * fills marketingEntity; that field then drives the title bar and the share popup opened from the
 * right title icon. loadFailed is shared between the page-load callbacks so that an error view is
 * not replaced by loadSuccess when the failed page finishes.
 */
package com.talsara.wodeshaoyang.activity.takeawayuni;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talsara.wodeshaoyang.activity.takeawayuni.web.DemoJavascriptInterface;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayMarketingEntity;
import com.talsara.wodeshaoyang.view.LoadDataView;

import app.callback.MenuItemCallback;
import app.popup.SharePopup;
import app.util.IntentNavigator;
import app.util.JsonUtils;
import util.MenuItemFactory;
import app.util.SkinTheme;
import app.util.UrlBuilder;
import util.WebViewHelper2;
import app.util2.Logger;
import app.binding.UniWebViewBinding;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UniTakeAwayWebViewActivity extends BaseTitleBarActivity2 {

    public UniWebViewBinding binding;
    public String typeId;
    public String sportId;
    public String url;
    public int messageNumber;
    public UniTakeAwayMarketingEntity marketingEntity;
    public boolean loadFailed;


    /**
     * Builds the popup's menu. The 1002 item is added only when the factory returns one, while the
     * 1003 item is always added and carries messageNumber as it stands when the popup is opened.
     */
    private List buildMenuItems() {
        List menuItems = new ArrayList();
        OMenuItem scanItem = MenuItemFactory.createMenuItem(1002);
        OMenuItem msgItem = MenuItemFactory.createMenuItem(1003);
        msgItem.setMsgNumber(messageNumber);
        if (scanItem != null) {
            menuItems.add(scanItem);
        }
        menuItems.add(msgItem);
        return menuItems;
    }

    /**
     * Passes both ids as string extras under the keys that initWidget reads back, where typeId
     * chooses which page address is built.
     */
    public static void start(Context pContext, String typeId,
                             String sportId) {
        Bundle pBundle = new Bundle();
        pBundle.putString("typeId", typeId);
        pBundle.putString("sportId", sportId);
        IntentNavigator.startActivityWithExtras(pContext,
                UniTakeAwayWebViewActivity.class, pBundle);
    }

    /**
     * A fresh popup is built on each click, so the menu and share data reflect messageNumber and
     * marketingEntity at that moment.
     */
    private void showShareMenu(View view) {
        SharePopup sharePopup = new SharePopup(this,
                buildMenuItems(), new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem menuItem, int position) {
                return false;
            }
        });
        sharePopup.showShareLists(getShareObj());
        sharePopup.togglePopup(view);
    }

    /**
     * Returns null until the page has sent its share data through the bridge, so a share opened
     * before that passes null to showShareLists. Otherwise it copies the four share fields of
     * marketingEntity.
     */
    private ShareObj getShareObj() {
        ShareObj shareObj = null;
        if (marketingEntity != null) {
            shareObj = new ShareObj();
            shareObj.setTitle(marketingEntity.shareTitle);
            shareObj.setContent(marketingEntity.shareDesc);
            shareObj.setImgUrl(marketingEntity.shareImgUrl);
            shareObj.setShareUrl(marketingEntity.shareLink);
            shareObj.setShareType(27);
        }
        return shareObj;

    }


    private boolean isTrustedUrl(String target) {
        if (TextUtils.isEmpty(url)) {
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

    private void initWebView() {
        // Shared settings are applied first, and focus is requested so the page can take touch and
        // keyboard input.
        WebViewHelper2.setupWebView(binding.webView);
        binding.webView.requestFocusFromTouch();
        /**
         * JS调用Android代码
         *
         */
        DemoJavascriptInterface mWebViewInterface = new DemoJavascriptInterface(mContext);
        //此处chanceapp是给js调用的，请不要修改为其他值
        binding.webView.addJavascriptInterface(mWebViewInterface, "chanceapp");
        // The string the page hands over is parsed as JSON into marketingEntity, replacing it on
        // every call. getShareObj and the title bar read it later.
        mWebViewInterface.setTitleListener(new DemoJavascriptInterface.TitleListener() {
            @Override
            public void showTitle(String title) {
                marketingEntity = (UniTakeAwayMarketingEntity) JsonUtils.fromJson2(title, UniTakeAwayMarketingEntity.class);
                // Bridge callbacks arrive on a WebView background thread, so the title change is
                // posted to the UI thread. The Runnable reads marketingEntity when it runs, not
                // when it was posted.
                binding.webView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (marketingEntity != null) {
                            setTitle(marketingEntity.title);
                        }
                    }
                });
            }
        });

        // Downloads are not handled in the page. The file URL is handed to any app that can view
        // it as a browsable link, and a failure such as no matching app is ignored.
        binding.webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String s2, String s3, String s4, long l) {
                try {
                    Uri uri = Uri.parse(url);
                    Intent viewIntent = new Intent("android.intent.action.VIEW", uri);
                    viewIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                    startActivity(viewIntent);
                } catch (Exception e) {
                }
            }
        });
        // Receives the shop the page asks to open as a JSON string. Missing keys become empty
        // strings or 0 through optString and optInt, and only unparseable JSON stops the
        // navigation, with the error logged.
        mWebViewInterface.setOutShopListener(new DemoJavascriptInterface.OutShopListener() {
            @Override
            public void onOutShopResult(String result) {
                try {
                    JSONObject jResult = new JSONObject(result);
                    jResult.optString("type");
                    String id = jResult.optString("id");
                    int prodCount = jResult.optInt("prod_count");

                    String goodsid = jResult.optString("goodsid");
                    String market_proid = jResult.optString("market_proid");
                    String platid = jResult.optString("platid");
                    String signupid = jResult.optString("signupid");
                    String marketType = jResult.optString("market_type");
                    int attr_flag = jResult.optInt("attr_flag", 0);
                    IntentNavigator.openTakeawayShopWithMarket(mContext, id, prodCount,goodsid,market_proid,platid,signupid,marketType,attr_flag,1);
                } catch (JSONException jE) {
                    Logger.logError(jE.toString());
                }
            }
        });
        binding.webView.setWebViewClient(new WebViewClient() {
            // Runs after a failed load too, so loadSuccess is skipped when onReceivedError set
            // loadFailed for this load. Network images blocked in onPageStarted are released here,
            // and the progress bar is hidden.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (binding != null && binding.webView != null && binding.webView.getSettings() != null) {
                    binding.webView.getSettings().setBlockNetworkImage(false);
                }
                if (binding != null && binding.progressBar != null) {
                    binding.progressBar.setVisibility(View.GONE);
                }
                if (!loadFailed) {
                    loadSuccess();
                }

            }

            // Each new load clears loadFailed, so a retry that succeeds ends in loadSuccess.
            // Network images stay blocked until onPageFinished.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                loadFailed = false;
                if (binding != null && binding.webView != null && binding.webView.getSettings() != null) {
                    binding.webView.getSettings().setBlockNetworkImage(true);
                }
                if (binding != null && binding.progressBar != null) {
                    binding.progressBar.setVisibility(View.VISIBLE);
                }
            }

            // Marks the load failed and shows the error view with the WebView's description.
            // Tapping that view shows loading again and reloads failingUrl, which may differ from
            // url.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                loadFailed = true;
                loadNoData("加载失败：" + description);
                setOnLoadNodataClickCallBack(new LoadDataView.NoDataClickListener() {
                    @Override
                    public void onclick() {
                        loading();
                        binding.webView.loadUrl(failingUrl);
                    }
                });
            }

            // http/https links to another site than the start page's open in the phone's browser.
            // With no hit-test result, every other non-empty URL is handled here and true is returned.
            // tel: asks for phone permission with the text after the prefix, http/https load in
            // place, and other schemes go to an external app.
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
                // When a hit-test result exists, only an UNKNOWN_TYPE (0) or PHONE_TYPE (2) result
                // with a non-http scheme goes to another app. Everything else falls through to the
                // default, which lets the WebView load the link itself.
                WebView.HitTestResult hitTestResult = view.getHitTestResult();
                if (!TextUtils.isEmpty(url) && hitTestResult == null) {
                    if (url != null) {

                        if (url.startsWith("tel:")) {
                            // Example: tel:123 gives 123 as the number passed to the permission
                            // request.
                            String telNumber = url.substring("tel:".length());
                            requestPhonePerssion(telNumber);

                        } else if (url.startsWith("http:") || url.startsWith("https:")) {
                            view.loadUrl(url);
                        } else {
                            try {
                                Intent viewIntent =
                                        new Intent("android.intent.action.VIEW", Uri.parse(url));
                                viewIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                                startActivity(viewIntent);
                            } catch (Exception e) {
                            }
                        }
                    }
                    return true;
                }

                if (!TextUtils.isEmpty(url) && (hitTestResult.getType() == 0 || hitTestResult.getType() == 2)) {
                    if (!url.startsWith("http:") && !url.startsWith("https:")) {
                        try {
                            Intent viewIntent =
                                    new Intent("android.intent.action.VIEW", Uri.parse(url));
                            viewIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                            startActivity(viewIntent);
                        } catch (Exception e) {
                            //没有应用可以处理该Intent
                        }
                        return true;
                    }
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        // Loading starts only after the bridge and every listener are registered, so the first
        // page already sees chanceapp and its callbacks.
        binding.webView.loadUrl(url);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        typeId = getIntent().getStringExtra("typeId");
        sportId = getIntent().getStringExtra("sportId");
        // typeId 7 and 11 both use the discounts address, 8 uses the immediate one, and any other
        // value uses the reduced one. url must be set here before initWebView, which loads it and
        // compares links against it in isTrustedUrl.
        if (typeId.equals("7")) {
            url = UrlBuilder.limitDiscountsFullUrl(BaseApplication.getInstance().getUniAppId(), sportId, typeId);
        } else if (typeId.equals("8")) {
            url = UrlBuilder.limitImmediatelyFullUrl(BaseApplication.getInstance().getUniAppId(), sportId, typeId);
        }else if (typeId.equals("11")) {
            url = UrlBuilder.limitDiscountsFullUrl(BaseApplication.getInstance().getUniAppId(), sportId, typeId);
        }else{
            url = UrlBuilder.limitReducedFullUrl(BaseApplication.getInstance().getUniAppId(), sportId, typeId);
        }
        setRightIcon(SkinTheme.getInstance().getThemeIcon6());
        setmOnRightClickListener(new TitleRightClickListener() {
            @Override
            public void onClick(View view) {
                showShareMenu(view);
            }
        });
        initWebView();
    }

    @Override
    public void onDestroy() {
        // The WebView is stopped and destroyed before the base class tears down the activity, and
        // only when the binding exists.
        if (binding != null && binding.webView != null) {
            binding.webView.stopLoading();
            binding.webView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Stores the count for the next share popup and shows the title-bar message number only when
     * the count is above zero.
     */
    @Override
    public void onMessageNumberLisener(int number) {
        messageNumber = number;
        if (messageNumber > 0) {
            showRightMsgNum(true);
        } else {
            showRightMsgNum(false);
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void setRootView() {
        // binding is assigned only here, and every other method of this class reads it, including
        // the WebView callbacks.
        binding = UniWebViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

    }
}
