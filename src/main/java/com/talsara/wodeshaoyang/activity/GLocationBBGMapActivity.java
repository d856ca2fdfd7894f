/*
 * Shows a web map page for picking a location and returns the chosen address to the caller. start
 * launches it for a result with the starting latitude and longitude, initData reads them back with
 * null turned into an empty string, and initWidget sets up the title bar and then the WebView. The
 * page reports its choice through the JavaScript bridge named "chanceapp" by calling setAddress,
 * which sets result code 3010 with the address and closes the screen. Pages on the map host stay
 * in the WebView, other web links go to an external viewer, and tel: links go to the phone
 * permission request.
 */
package com.talsara.wodeshaoyang.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.entity.MapPoiEntity;

import app.binding.WebViewBinding;
import callback.BaseCallback;
import app.util.SkinTheme;
import app.util.TitleBarFactory;
import app.util.UrlBuilder;
import app.util.ViewStyles;
import util.WebViewHelper2;

/**
 * 选择位置的地图页面
 */
public class GLocationBBGMapActivity extends BaseActivity implements BaseCallback {

    private String latitude;
    private String longitude;

    private WebViewBinding binding;

    /**
     * requestCode belongs to the caller; the result code set by setAddress is 3010 whatever
     * requestCode was.
     */
    public static void start(Activity context, String lat, String lng, int requestCode) {
        Intent pickAddr = new Intent(context, GLocationBBGMapActivity.class);
        pickAddr.putExtra("lat", lat);
        pickAddr.putExtra("lng", lng);
        context.startActivityForResult(pickAddr, requestCode);
    }

    private void initTitleBar() {
        initStatusBar();
        // 设置标题
        TitleBarFactory.setupTitle(mActivity, "位置");

        ViewStyles.applyIconBackgrounds(binding.titleBarLayout, null);
        SkinTheme.getInstance(). applyDefaultTopBarHeight(mContext, binding.titleBarLayout);
    }

    @Override
    public void initData() {
        super.initData();

        latitude = getIntent().getStringExtra("lat");
        longitude = getIntent().getStringExtra("lng");

        latitude = latitude == null ? "" : latitude;
        longitude = longitude == null ? "" : longitude;

    }

    /**
     * 初始化 webview
     */
    private void initWebView() {

        // WebView 默认设置
        WebViewHelper2.applySettings(binding.webView);

        // Exposes this activity's @JavascriptInterface methods, here setAddress, to page scripts
        // under the name "chanceapp".
        binding.webView.addJavascriptInterface(this, "chanceapp");
        // 获得焦点
        binding.webView.requestFocusFromTouch();

        binding.webView.loadUrl(UrlBuilder.pickAddrGmapUrl(latitude, longitude));
        binding.webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (binding != null && binding.progressBar != null) {
                    binding.progressBar.setVisibility(View.INVISIBLE); // 结束
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (binding != null && binding.progressBar != null) {
                    binding.progressBar.setVisibility(View.VISIBLE); // 开始
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // A link to a host other than the picker URL's leaves the app through ACTION_VIEW;
                // if starting that activity fails, the exception is swallowed and the link is
                // still consumed.
                if (url != null && (url.startsWith("http:") || url.startsWith("https:")) && !isMapPageHost(url)) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception ex) {
                    }
                    return true;
                }
                if (url != null) {
                    // tel: links have the 4-character prefix stripped and go to the phone
                    // permission request. Links to another site open in the phone's browser above;
                    // every other URL loads in this WebView, and returning true keeps the WebView
                    // from handling it again.
                    if (url.startsWith("tel:")) {
                        String tel = url.substring(4);
                        requestPhonePerssion(tel);
                    } else {
                        view.loadUrl(url);
                    }
                }
                return true;

            }

        });

        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar follows page load progress from 0 to 100, and onPageFinished hides it
                // when loading ends.
                binding.progressBar.setProgress(newProgress); // 进度
            }
        });

    }

    private boolean isMapPageHost(String url) {
        // The host is recomputed from the same picker URL that was loaded, so any link on that
        // host, whatever its path, counts as a map page and stays in the WebView.
        String host = Uri.parse(UrlBuilder.pickAddrGmapUrl(latitude, longitude)).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initTitleBar();
        initWebView();
    }

    @Override
    public void resetProgress(int cmd, int resultState) {
        // Called through BaseCallback; it zeroes the bar and removes it from layout, whereas
        // onPageFinished only makes it invisible.
        binding.progressBar.setProgress(0);
        binding.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed after the base teardown, releasing its resources along with the
        // activity.
        binding.webView.destroy();
    }

    @JavascriptInterface
    public void setAddress(final String address, String lat, String lng) {

        Intent intent = new Intent();  // 用于返回结果的Intent
        Bundle bundle = new Bundle();  // 定义Bundle对象，封装数据

        MapPoiEntity entity = new MapPoiEntity();
        // lat and lng must parse as decimal numbers, otherwise Double.valueOf throws before any
        // result is set.
        entity.setLat(Double.valueOf(lat));
        entity.setLng(Double.valueOf(lng));
        entity.setAddress(address);

        bundle.putString("RESULT_DATA_ARGS", address);  // 封装String类型数据到bundle中
        intent.putExtras(bundle);
        setResult(3010, intent);  // 返回结果给调用方
        finish();
    }

    @Override
    public void setRootView() {
        binding = WebViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}
