/*
 * Shows the coupon claim page for one coupon in a WebView. startCouponDetails passes the coupon
 * id, initData picks up the logged-in user, and initWidget builds the page address from both and
 * sets up the WebView. A JavaScript bridge lets the page open the user's coupon list or report a
 * successful claim, which is broadcast on EventBus. A custom WebViewClient hides network images
 * and shows a progress bar while loading, and decides which links open in the page and which go to
 * other apps.
 */
package com.talsara.wodeshaoyang.activity.takeawayuni.coupon;

import org.greenrobot.eventbus.EventBus;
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

import com.talsara.wodeshaoyang.activity.ebusinessuni.UniLoginInfoBean;
import com.talsara.wodeshaoyang.activity.takeawayuni.web.DemoJavascriptInterface;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;

import app.binding.CouponDetailsReceiveActivityBinding;

import app.config.ServerIds;

import app.event.NamedId;

import app.util.IntentNavigator;
import app.util.UrlBuilder;
import util.WebViewHelper2;

/**
 * 领取券 HTML5 详情
 */
public class UniCouponDetailsReceiveActivity extends BaseActivity {



    /**
     * Read from the "couponId" extra that startCouponDetails sets, so both places must use the
     * same key.
     */
    public String couponId;

    /**
     * Address built in initWidget and loaded first; isOwnHost compares link hosts against this
     * value, not against the page currently shown.
     */
    public String url;

    public LoginBean loginUser;
    /**
     * May be null; initWidget then sends "0" as the user id in the page address.
     */
    public UniLoginInfoBean loginInfo;

    public CouponDetailsReceiveActivityBinding binding;

    @Override
    public void setRootView() {
        binding = CouponDetailsReceiveActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initData() {
        super.initData();
        loginUser = BaseApplication.getInstance().getLoginBean();
        loginInfo = BaseApplication.getInstance().getUniLoginInfo();
    }


    @Override
    public void initWidget() {
        super.initWidget();
        initStatusBar();

        couponId = getIntent().getStringExtra("couponId");
        // The address needs loginInfo, so initData must have run before this line.
        url = UrlBuilder.couponsReceiveFullUrl(ServerIds.appIdA, couponId, loginInfo == null ? "0" : loginInfo.getId());

        initWebView();

        binding.backIv.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UniCouponDetailsReceiveActivity.this.finish();
            }

        }));


    }


    private void initWebView() {

        WebViewHelper2.setUpWebView(binding.takeawayWebView);

        binding.takeawayWebView.requestFocusFromTouch();

        DemoJavascriptInterface javascriptInterface = new DemoJavascriptInterface(mContext);


        // Pages reach the bridge object through the JavaScript name "chanceapp".
        binding.takeawayWebView.addJavascriptInterface(javascriptInterface, "chanceapp");

        // Downloads are not handled in the WebView; the address is handed to any app that can view
        // it, and a failure such as no matching app is ignored.
        binding.takeawayWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception e) {

                }
            }
        });

        javascriptInterface.setCouponListener(new DemoJavascriptInterface.CouponListener() {
            @Override
            public void goToUse() {
                // Clear-top reuses an existing coupon-list screen in the task instead of stacking
                // a new one.
                IntentNavigator.startActivityClearTop(mContext, UniMineCouponActivity.class);
            }

            @Override
            public void successful() {

                // Subscribers elsewhere match on the id 1001; this screen only posts it.
                EventBus.getDefault().post(new NamedId(1001));

            }

        });

        // Network images stay blocked from page start until the page finishes, and the progress
        // bar is visible for the same span.
        binding.takeawayWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                if (binding != null && binding.takeawayWebView != null && binding.takeawayWebView.getSettings() != null) {
                    binding.takeawayWebView.getSettings().setBlockNetworkImage(false);
                }

                if (binding != null && binding.webviewProgressbar != null)
                    binding.webviewProgressbar.setVisibility(View.GONE);

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                if (binding != null && binding.takeawayWebView != null && binding.takeawayWebView.getSettings() != null) {
                    binding.takeawayWebView.getSettings().setBlockNetworkImage(true);
                }
                if (binding != null && binding.webviewProgressbar != null) binding.webviewProgressbar.setVisibility(View.VISIBLE);


            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // A web link to a host other than the first page's leaves the app for an external
                // viewer and is not loaded here. The url parameter shadows the field, so isOwnHost
                // still sees the original address.
                if (!TextUtils.isEmpty(url) && (url.startsWith("http:") || url.startsWith("https:")) && !isOwnHost(url)) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {

                    }
                    return true;
                }

                // A null hit test result means the navigation did not come from a tapped element
                // that WebView could classify.
                WebView.HitTestResult hitTestResult = view.getHitTestResult();
                if (!TextUtils.isEmpty(url) && hitTestResult == null) {
                    // hitTestResult为null时：tel链接请求拨号权限，http链接在本页加载，其他链接交给外部打开
                    if (url != null) {
                        if (url.startsWith("tel:")) {
                            // Drops the four-character scheme, so "tel:12345" passes "12345" to
                            // the permission request.
                            String phone = url.substring(4);
                            requestPhonePerssion(phone);

                        } else if (url.startsWith("http:") || url.startsWith("https:")) {
                            view.loadUrl(url);

                        } else {
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                startActivity(intent);
                            } catch (Exception e) {

                            }
                        }
                    }
                    return true;
                }

                // 未知类型或电话类型的点击，非http链接交给外部打开
                if (!TextUtils.isEmpty(url) && (hitTestResult.getType() == 0 || hitTestResult.getType() == 2)) {
                    // Web links return the default result, so the WebView loads them itself; other
                    // schemes go to an external app.
                    if (url.startsWith("http:") || url.startsWith("https:")) {
                        return super.shouldOverrideUrlLoading(view, url);

                    } else {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                        } catch (Exception e) {

                        }
                    }
                    return true;
                }
                // All remaining cases, including empty urls, fall back to the default handling.
                return super.shouldOverrideUrlLoading(view, url);
            }


        });

        binding.takeawayWebView.loadUrl(url);

    }

    /**
     * Entry point for opening this screen; it carries only the coupon id, and the login details
     * are read from the application.
     */
    public static void startCouponDetails(Context context, String couponId) {
        Bundle bundle = new Bundle();
        bundle.putString("couponId", couponId);

        IntentNavigator.startActivityWithExtras(context, UniCouponDetailsReceiveActivity.class, bundle);
    }




    /**
     * Hosts match regardless of letter case; a link with no host, or a null page address, never
     * counts as its own host.
     */
    private boolean isOwnHost(String link) {
        String host = Uri.parse(link).getHost();
        return host != null && url != null && host.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
