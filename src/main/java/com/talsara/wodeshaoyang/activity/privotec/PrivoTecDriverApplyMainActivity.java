/*
 * Shows a web page inside the driver screen, plus an apply button that opens the first step of the
 * driver application. initWebView sets up the WebView, exposes a JavaScript bridge and decides
 * link by link whether a URL stays in the WebView, is dialed, or goes to another app. The chrome
 * client answers the page's location requests by asking for the runtime permission, then checks
 * whether network location is on and offers the location settings if it is not. The
 * network-response and retry callbacks are empty, so this screen makes no server requests of its
 * own.
 */
package com.talsara.wodeshaoyang.activity.privotec;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tencent.map.geolocation.TencentLocation;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.web.DemoJavascriptInterface;

import app.binding.DriverMainBinding;
import app.util.LocationUtils;
import app.util.PermissionUtils;
import app.util.ViewStyles;
import util.WebViewHelper2;

public class PrivoTecDriverApplyMainActivity extends BaseTitleBarActivity2 {
    /**
     * Loaded when the screen opens, and its host decides which http links stay inside the WebView.
     */
    private static final String DRIVER_PAGE_URL = "http://www.baidu.com";

    public DriverMainBinding binding;

    private void initTitleBar() {
        setTitle("我是车主");
        ViewStyles.applyTransparentBackground(binding.privotecDriverMainApplybtn);
    }

    /**
     * Compares only hosts, ignoring letter case, so any path on the same host counts as the driver
     * page. If either host cannot be parsed, the link counts as foreign.
     */
    private boolean isDriverPageHost(String url) {
        String host = Uri.parse(DRIVER_PAGE_URL).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    private void initWebView() {
        WebViewHelper2.setupWebView(binding.driverWebView);

        binding.driverWebView.requestFocusFromTouch();
        DemoJavascriptInterface jsInterface = new DemoJavascriptInterface(mContext, binding.driverWebView);
        // Page scripts reach the bridge object under the global name chanceapp.
        binding.driverWebView.addJavascriptInterface(jsInterface, "chanceapp");
        binding.driverWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception ex) {
                }
            }
        });

        binding.driverWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The binding is null-checked because page callbacks can arrive after the layout
                // is gone.
                if (binding != null && binding.webviewProgressbar != null) {
                    binding.webviewProgressbar.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (binding != null && binding.webviewProgressbar != null) {
                    binding.webviewProgressbar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // An http or https link to another host opens outside the app and is consumed
                // here, so it never loads in the WebView.
                if (url != null && (url.startsWith("http:") || url.startsWith("https:")) && !isDriverPageHost(url)) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception ex) {
                    }
                    return true;
                }
                if (!TextUtils.isEmpty(url)) {
                    if (url != null) {
                        if (url.startsWith("tel:")) {
                            // Strips the four-character tel: prefix, so tel:12345 passes 12345 on
                            // to the phone-permission flow.
                            final String phone = url.substring(4);
                            requestPhonePerssion(phone);
                        } else if (url.startsWith("http:") || url.startsWith("https:")) {
                            // Same-host web links load in this WebView.
                            view.loadUrl(url);
                        } else {
                            // Any other scheme goes to whichever app can handle it; errors from a
                            // missing handler are swallowed and the link is still consumed.
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                startActivity(intent);
                            } catch (Exception e) {
                            }
                        }
                    }
                    return true;
                } else {
                    // An empty URL falls back to the default WebView handling.
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }
        });

        binding.driverWebView.setWebChromeClient(new WebChromeClient() {



            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // Hides the WebView while a full-screen custom view, such as video, is shown;
                // onHideCustomView shows it again.
                binding.driverWebView.setVisibility(View.GONE);
                super.onShowCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                binding.driverWebView.setVisibility(View.VISIBLE);

                super.onHideCustomView();
            }


            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Asks for the runtime location permission with request code 1, showing the
                // rationale text before the prompt.
                PermissionUtils.requestLocationPermission(PrivoTecDriverApplyMainActivity.this, 1,
                        "获取您的当前位置以便于为您推荐周边生活服务",
                        new PermissionUtils.PermissionCallback() {

                            @Override
                            public void onSuccess() {
                                // Grants the page's origin, with retain false so the grant is not
                                // stored for later sessions.
                                callback.invoke(origin, true, false);
                                LocationUtils.requestLocation(mContext, new LocationUtils.LocationCallback() {
                                    @Override
                                    public void Success(TencentLocation tencentLocation) {
                                        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
                                        // 判断网络定位是否已开启
                                        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {

                                            return;
                                        }
                                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                        builder.setMessage("请打开WLAN及移动网络定位");
                                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int arg1) {
                                                // 返回开启GPS导航设置界面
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

                                    @Override
                                    public void Error() {

                                    }
                                });
                            }

                            @Override
                            public void onFailed() {
                                // Denies the origin when the runtime permission is refused.
                                callback.invoke(origin, false, false);
                            }
                        });

                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });

        // Must come after the clients and bridge are set, so the first page load already uses
        // them.
        binding.driverWebView.loadUrl(DRIVER_PAGE_URL);
    }

    /**
     * 加载失败之后的点击事件回调
     */
    @Override
    public void LoadingFarlureClickCallBack() {

    }

    /**
     * 网络请求结果回调
     *
     * @param identifier 请求结果状态码
     * @param msgTag     区分请求的是哪个接口
     * @param message    返回的消息
     * @param response   请求返回的数据
     */
    @Override
    public void dispatchNetResponse(String identifier, int msgTag, String message, Object response) {

    }

    @Override
    public void initData() {
        super.initData();
    }

    /**
     * 为控件设置监听和填充数据
     */
    @Override
    public void initWidget() {
        super.initWidget();

        initTitleBar();
        initWebView();

        binding.privotecDriverMainApplybtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the first step of the driver application form.
                PrivoTecApplyDriverOneActivity.launcher(mContext);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * 设置加载的主页面布局文件
     */
    @Override
    public void setRootView() {
        // Runs before initWidget, which reads binding for the title bar, WebView and button.
        binding = DriverMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}
