/*
 * Shows a web map centred on a point passed in the intent and offers navigation from the title
 * bar. initData reads the point's latitude and longitude, and initWidget builds the map URL from
 * them and loads it into the WebView. loadMapUrl wires the progress bar to page start, finish and
 * progress, and routes tel: links to the phone permission request. The right title icon opens
 * navigation using the last known device location together with the intent's point.
 */
package com.talsara.wodeshaoyang.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;

import app.util.SkinTheme;
import app.util.LocationUtils;
import util.WebViewHelper2;
import app.util.UrlBuilder;

import app.binding.WebViewBinding;

import callback.BaseCallback;

import app.router.LinkRouter;

/**
 * 获取地理位置
 *
 */

public class BBGMapActivity extends BaseTitleBarActivity2 implements BaseCallback {
    public double lng;
    public double lat;
    public WebViewBinding binding;

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    private void getIntentData() {
        Intent intent = getIntent();
        // Missing extras default to 0, so the map URL then gets "0.0" for that coordinate.
        lat = intent.getDoubleExtra("csl.map.lat", 0);
        lng = intent.getDoubleExtra("csl.map.lng", 0);
    }

    @Override
    public void initData() {
        super.initData();
        getIntentData();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle(getString(R.string.title_location));
        setRightIcon(SkinTheme.getInstance().getThemeIcon13());
        setmOnRightClickListener(new TitleRightClickListener() {
            @Override
            public void onClick(View view) {
                LocationEntity entry = LocationUtils.getLastLocation();
                // Falls back to 0 for both coordinates when LocationUtils has no last location.
                double lat = 0;
                double lng = 0;
                if (entry != null) {
                    lat = entry.getLat();
                    lng = entry.getLng();
                }
                // The activity's fields (the intent point) are named explicitly because the locals
                // above shadow them.
                LinkRouter.openNavigation(BBGMapActivity.this, getString(R.string.map_navigation_route_title), BBGMapActivity.this.lat, BBGMapActivity.this.lng, lng, lat);
            }
        });
        // Longitude comes first here, as decimal strings; e.g. lng 113.5 becomes "113.5".
        loadMapUrl(UrlBuilder.gmapUrl(String.valueOf(lng), String.valueOf(lat)));

    }

    @Override
    public void resetProgress(int t, int m) {
        // Resets the bar to 0 and removes it from the layout with GONE, unlike onPageFinished,
        // which only makes it INVISIBLE.
        binding.progressBar.setProgress(0);
        binding.progressBar.setVisibility(View.GONE);
    }

    public final void loadMapUrl(String url) {
        WebViewHelper2.initSettings(binding.webView);
        binding.webView.requestFocusFromTouch();//WebView得到焦点;
        binding.webView.loadUrl(url);

        binding.webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (binding != null && binding.progressBar != null) {
                    binding.progressBar.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (binding != null && binding.progressBar != null) {
                    binding.progressBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                cancelProgressDialog();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true for every URL stops the WebView's default handling: tel: links go
                // to the permission request, and any other URL is loaded in this same WebView.
                if (url != null) {
                    if (url.startsWith("tel:")) {
                        // Drops the "tel:" prefix, e.g. "tel:12345" yields "12345".
                        String number = url.substring("tel:".length(), url.length());
                        requestPhonePerssion(number);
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
                // The WebView reports progress as 0 to 100, which is written straight into the
                // bar.
                binding.progressBar.setProgress(newProgress);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void setRootView() {
        binding = WebViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}
