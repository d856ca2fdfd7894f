/*
 * Shows the coupon-claiming H5 page in a WebView and links it to the app. initWidget builds the
 * page URL from couponId and the user id, using "0" when nobody is logged in. It then configures
 * the WebView and registers a JavaScript interface under the name "chanceapp". The interface's
 * callbacks open the user's coupon list, post an event when claiming succeeds, and pass page data
 * requests to WebViewHelper.getCommonData. Those results come back in
 * dispatchNetResponseWithReqParam under tag 1245185 and are returned to the page through
 * doRequestRs, tagged with the request's uuid. The WebViewClient holds back images until the page
 * finishes loading, shows the progress bar meanwhile, and hands links to other hosts or non-web
 * schemes to outside apps.
 */
package com.talsara.wodeshaoyang.activity.coupon;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebViewClient;

import com.google.gson.JsonObject;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.WebViewHelper;
import com.talsara.wodeshaoyang.data.web.DemoJavascriptInterface;
import com.talsara.wodeshaoyang.data.web.WebRequestBean;

import java.util.HashMap;

import app.binding.CouponDetailsReceiveActivityBinding;
import app.config.ServerIds;
import app.event.NamedId;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.JsonUtils;
import app.util.UrlBuilder;
import app.util.WebViewHelper2;
import app.util2.TextTimeUtils;

import bus.EventHub;

public class CouponDetailsReceiveActivity extends BaseActivity {

    public CouponDetailsReceiveActivityBinding binding;

    /**
     * h5地址
     */
    public String url;
    public String couponId;
    public LoginBean user;

    @Override
    public void initData() {
        super.initData();
        user = BaseApplication.getInstance().getLoginBean();
    }

    @Override
    public void initWidget() {
        super.initWidget();

        initStatusBar();
        couponId = getIntent().getStringExtra("couponId");
        // A logged-out user gives "0" here, while commonRequest below sends an empty uid instead.
        url = UrlBuilder.couponsReceiveUrl(ServerIds.appIdA, couponId, user == null ? "0" : user.id);

        initWebView();

        binding.backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * 初始化WebView
     */
    private void initWebView() {
        WebViewHelper2.configure(binding.takeawayWebView);

        binding.takeawayWebView.requestFocusFromTouch();
        final DemoJavascriptInterface jiOrder = new DemoJavascriptInterface(
                mContext, binding.takeawayWebView);
        // The page reaches the interface methods through the JavaScript object named "chanceapp",
        // so the page and this name must agree.
        binding.takeawayWebView.addJavascriptInterface(jiOrder, "chanceapp");

        // Downloads are handed to whatever app handles the URL; failures such as no matching app
        // are ignored.
        binding.takeawayWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String s1, String s2, String s3,
                                        long l) {
                try {
                    Uri uri = Uri.parse(url);
                    Intent i = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(i);
                } catch (Exception e) {
                }
            }
        });

        jiOrder.setCouponDetailsReceiveInterface(new DemoJavascriptInterface.CouponDetailsReceiveInterface() {
            @Override
            public void goToUse() {
                // Opens the coupon list with a clear-top launch.
                ActivityLauncher.startActivityClearTop(mContext, MineAllCouponActivity.class);
            }

            @Override
            public void successful() {
                // Posts NamedId 1001 on the event hub for subscribers elsewhere.
                EventHub.getInstance().post(new NamedId(1001));
            }

        });


        /**
         * js向Android请求数据处理结果
         */
        jiOrder.setmWebCommonRequestInterface(new DemoJavascriptInterface.WebCommonRequestInterface() {

            @Override
            public void commonRequest(String loginParam) {
                // 请求json字符串格式数据，自动轉化成Bean对象
                if (!TextTimeUtils.isEmptyOrNull(loginParam)
                        && JsonUtils.isJson(loginParam)) {
                    WebRequestBean wBean = (WebRequestBean) JsonUtils.fromJson2(loginParam,
                            WebRequestBean.class);
                    if (wBean != null
                            && !TextTimeUtils
                            .isEmptyOrNull(wBean.getUrl())) {
                        String uid = user == null ? "" : user.id;
                        WebViewHelper.getCommonData(
                                CouponDetailsReceiveActivity.this,
                                wBean.getUrl(), wBean.getParams(),
                                wBean.getUuid(), uid);// 公共请求接口
                    }
                }

            }
        });

        binding.takeawayWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(android.webkit.WebView view, String url2) {
                super.onPageFinished(view, url2);

                // The null checks keep the callback from failing if the binding or WebView
                // settings are unavailable.
                if (binding != null && binding.takeawayWebView != null
                        && binding.takeawayWebView.getSettings() != null) {
                    // 页面加载结束之后才去获取图片资源
                    binding.takeawayWebView.getSettings().setBlockNetworkImage(false);
                }

                if (binding != null && binding.webviewProgressbar != null) {
                    binding.webviewProgressbar.setVisibility(View.GONE); // 加载完成的时候隐藏进度条
                }

            }

            @Override
            public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                if (binding != null && binding.takeawayWebView != null
                        && binding.takeawayWebView.getSettings() != null) {
                    // 阻塞图片的加载
                    binding.takeawayWebView.getSettings().setBlockNetworkImage(true);
                }

                if (binding != null && binding.webviewProgressbar != null) {
                    binding.webviewProgressbar.setVisibility(View.VISIBLE); // 开始加载时显示进度条
                }
            }

            @Override
            public void onReceivedError(android.webkit.WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView webView, String url) {

                // Checked first, so an http or https link to another host never reaches the logic
                // below; for example, a page on one host linking to a different host opens in an
                // outside app and the WebView stays put.
                if (url != null && (url.startsWith("http:") || url.startsWith("https:"))
                        && !isSameHost(url)) {
                    // 外部站点交给系统浏览器打开
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception ex) {
                    }
                    return true;
                }

                // When no hit-test result is available, the URL is handled here and the load is
                // always consumed: tel links go to the phone permission request, http(s) links
                // load in this WebView, and other schemes go to an outside app.
                android.webkit.WebView.HitTestResult result = webView.getHitTestResult();
                if (!TextUtils.isEmpty(url) && null == result) {
                    if (null != url) {
                        if (url.startsWith("tel:")) {// 拨打电话处理
                            // Drops the four-character "tel:" prefix, so "tel:123" passes "123".
                            String mPhone = url.substring(4);
                            requestPhonePerssion(mPhone);
                        } else {
                            if (url.startsWith("http:")
                                    || url.startsWith("https:")) {
                                webView.loadUrl(url);
                            } else {
                                // 自定义scheme 链接处理
                                try {
                                    Intent intent = new Intent(Intent.ACTION_VIEW,
                                            Uri.parse(url));
                                    startActivity(intent);
                                } catch (Exception ex) {
                                }
                            }
                        }
                    }
                    return true;
                }

                // 关键的判断
                if (!TextUtils.isEmpty(url) && (result.getType() == android.webkit.WebView.HitTestResult.UNKNOWN_TYPE
                        || result.getType() == android.webkit.WebView.HitTestResult.PHONE_TYPE)) {
                    if (url.startsWith("http:") || url.startsWith("https:")) {
                        return super.shouldOverrideUrlLoading(webView, url);
                    } else {
                        // 自定义scheme 链接处理
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                        } catch (Exception ex) {
                        }
                        return true;
                    }
                }

                return super.shouldOverrideUrlLoading(webView, url);
            }
        });

        binding.takeawayWebView.loadUrl(url);
    }

    private boolean isSameHost(String target) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(target)) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(target).getHost());
    }

    @Override
    public void dispatchNetResponseWithReqParam(String apiName, int apiTag, String msg, Object response, Object reqParam) {
        super.dispatchNetResponseWithReqParam(apiName, apiTag, msg, response, reqParam);
        switch (apiTag) {
            default:
                break;
            // reqParam is the map sent with the page's request; its uuid lets the page match this
            // reply to its call.
            case 1245185:
                HashMap map = (HashMap) reqParam;
                // On "500" the server JSON goes back with info "500". Otherwise info carries the
                // status and msg is set from the response message, falling back to a generic
                // load-failure text.
                if ("500".equals(apiName)) {
                    JsonObject json = JsonUtils.parseObject(msg);
                    json.addProperty("uuid",
                            (String) map.get("uuid"));
                    json.addProperty("info", "500");
                    String jStr = JsonUtils.toJson3(json);
                    // The script's return value is not needed, so no callback is passed.
                    binding.takeawayWebView.evaluateJavascript(
                            "javascript:doRequestRs(" + jStr + ")", null);
                } else {
                    JsonObject json = JsonUtils.parseObject(msg);
                    json.addProperty("uuid",
                            (String) map.get("uuid"));
                    json.addProperty("info", apiName);
                    json.addProperty(
                            "msg",
                            AppHelper.getJsonMessageOr(mActivity,
                                    Messages.loadDataFailed(), msg));// 失败异常
                    String jStr = JsonUtils.toJson3(json);
                    binding.takeawayWebView.evaluateJavascript(
                            "javascript:doRequestRs(" + jStr + ")", null);
                }
                break;
        }

    }

    @Override
    public void setRootView() {
        binding = CouponDetailsReceiveActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Puts only couponId in the bundle, which initWidget reads to build the page URL.
     */
    public static void open(Context context, String couponId) {
        Bundle bundle = new Bundle();
        bundle.putString("couponId", couponId);
        ActivityLauncher.startActivityWithBundle(context, CouponDetailsReceiveActivity.class, bundle);
    }
}
