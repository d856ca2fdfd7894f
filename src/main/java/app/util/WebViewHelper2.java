/*
 * Applies one fixed set of WebView settings in configure, and every other public method only
 * forwards to it. A change to configure therefore reaches callers of all twelve names. A null view
 * is ignored.
 */
package app.util;

import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Sets up a WebView that shows the server's rich text (product, news and job details): scripts
 * and DOM storage on, pages fitted to the width, only passive mixed content (images,
 * media) allowed, no zoom controls.
 */
public abstract class WebViewHelper2 {

    public static void configure(WebView webView) {
        // A null view returns before any setting is touched, so nothing throws.
        if (webView == null) {
            return;
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A wide viewport and overview mode together lay the page out at its viewport width, then
        // zoom it out to fit the view.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("UTF-8");
        // Zoom is turned off along with both kinds of zoom controls, so neither pinch nor
        // on-screen buttons can zoom.
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        // setMixedContentMode exists only from API 21. Below that the call is skipped and the
        // platform default stays.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
    }

    /**
     * Same as configure, as is every method below down to setupWebView.
     */
    public static void applySettings(WebView webView) {
        configure(webView);
    }

    public static void attach(WebView webView) {
        configure(webView);
    }

    public static void bindWebView(WebView webView) {
        configure(webView);
    }

    public static void configureWebView(WebView webView) {
        configure(webView);
    }

    public static void init(WebView webView) {
        configure(webView);
    }

    public static void initSettings(WebView webView) {
        configure(webView);
    }

    public static void initWebSettings(WebView webView) {
        configure(webView);
    }

    public static void prepare(WebView webView) {
        configure(webView);
    }

    public static void setUpWebView(WebView webView) {
        configure(webView);
    }

    public static void setup(WebView webView) {
        configure(webView);
    }

    public static void setupWebView(WebView webView) {
        configure(webView);
    }
}
