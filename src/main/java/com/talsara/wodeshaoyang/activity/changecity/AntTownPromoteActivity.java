/*
 * Shows a promotion web page from the "url" extra in a WebView, with buttons to call the "tel"
 * number or open AntTownJoinActivity. The page reaches the app through a JavaScript bridge named
 * "chanceapp". Its commonRequest calls are forwarded to WebViewHelper.getCommonData only while the
 * page being shown is on the same host as the starting page. Results come back in
 * dispatchNetResponseWithReqParam and are passed into the page's doRequestRs function, tagged with
 * the page's uuid. currentUrl is shared between the WebViewClient callbacks that set it and the
 * bridge callback that checks it.
 */
package com.talsara.wodeshaoyang.activity.changecity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.JsonObject;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.WebViewHelper;
import com.talsara.wodeshaoyang.data.web.DemoJavascriptInterface;
import com.talsara.wodeshaoyang.data.web.WebRequestBean;

import java.util.HashMap;

import app.util2.TextTimeUtils;
import app.binding.AntTownPromoteBinding;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.JsonUtils;
import util.WebViewHelper2;

/**
 * 同镇推广
 */
public class AntTownPromoteActivity extends BaseTitleBarActivity {
    public AntTownPromoteBinding binding;
    public String townName;
    public String pageUrl;
    public String phone;
    public LoginBean loginBean;
    /**
     * Written in onPageStarted and read by the bridge callback, which may run on another thread.
     * The volatile lets the host check see the latest page.
     */
    private volatile String currentUrl;

    @Override
    public void setRootView() {
        binding = AntTownPromoteBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initWidget() {
        super.initWidget();

        loginBean = BaseApplication.getInstance().getLoginBean();
        // All three extras are put by startPage. When the town is empty, the title bar shows the
        // plain back icon instead of the town name.
        pageUrl = getIntent().getStringExtra("url");
        phone = getIntent().getStringExtra("tel");
        townName = getIntent().getStringExtra("town");
        String uid = "0";
        if (null != loginBean) {
            uid = loginBean.id;
        }

        setTitle("招商加盟");
        if (!TextTimeUtils.isEmptyOrNull(townName))
            setLeftBtn(townName);
        else
            showLeftIcon();
        setTitleLeftClickListener(this::finish);

        // WEB
        initWebView();

        initNoop();

        // CLICK
        binding.tvConcactUs.setOnClickListener(v -> {
            if (TextTimeUtils.isEmptyOrNull(phone))
                AppToast.showShort(AntTownPromoteActivity.this, "电话号码为空");
            else requestPhonePerssion(phone);
        });

        binding.tvGetInfo.setOnClickListener(v -> {
            // Starts the join form with clear-top. The form's type comes from its "from" extra.
            ActivityLauncher.startActivityClearTop(this, AntTownJoinActivity.class);
        });
    }


    private void initWebView() {
        WebViewHelper2.configure(binding.promoteWebview);
        // Requesting focus from touch lets the page's inputs take keyboard focus.
        binding.promoteWebview.requestFocusFromTouch();
        DemoJavascriptInterface dji = new DemoJavascriptInterface(this);
        // 设置包含JavaScript代码的WebView给类
        dji.setmWebView(binding.promoteWebview);
        // h5 页面通用请求回调
        dji.setmWebCommonRequestInterface(new DemoJavascriptInterface.WebCommonRequestInterface() {

            @Override
            public void commonRequest(String reqParam) {
                // Requests are dropped when empty or when the current page's host differs from the
                // starting page's host, so pages reached by navigating away cannot use the bridge.
                if (TextTimeUtils.isEmptyOrNull(reqParam) || !isTrustedPage(currentUrl))
                    return;
                if (JsonUtils.isJson(reqParam)) {
                    // The request is sent only if the payload parses as JSON into a bean with a
                    // non-empty url. The bean's uuid goes along so the reply can be matched to
                    // this request.
                    WebRequestBean webCommonRequestBean = (WebRequestBean) JsonUtils.fromJson2(reqParam, WebRequestBean.class);
                    if (webCommonRequestBean != null) {
                        String url = webCommonRequestBean.getUrl();
                        if (!TextTimeUtils.isEmptyOrNull(url)) {
                            String uid = "0";
                            if (null != loginBean) {
                                uid = loginBean.id;
                            }
                            // Uses the current user's id, or "0" when nobody is logged in.
                            WebViewHelper.getCommonData(AntTownPromoteActivity.this, url, webCommonRequestBean.getParams(),
                                    webCommonRequestBean.getUuid(), uid);
                        }
                    }
                }
            }
        });
        binding.promoteWebview.addJavascriptInterface(dji, "chanceapp");
        // The bridge is registered before the first load, so the page can reach "chanceapp" from
        // its first script.
        binding.promoteWebview.loadUrl(pageUrl);
        // 设置下载监听
        binding.promoteWebview.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } catch (Exception ex) {

            }
        });


        binding.promoteWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Network images are blocked while a page loads and unblocked here once it
                // finishes.
                if (null != binding && null != binding.promoteWebview
                        && null != binding.promoteWebview.getSettings())
                    binding.promoteWebview.getSettings().setBlockNetworkImage(false); // 页面加载完成后再加载网络图片
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Set before anything else, so the bridge check already sees the new page while it
                // loads.
                currentUrl = url;
                super.onPageStarted(view, url, favicon);
                if (null != binding && null != binding.promoteWebview
                        && null != binding.promoteWebview.getSettings())
                    binding.promoteWebview.getSettings().setBlockNetworkImage(true); // 页面加载中先不加载网络图片

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A null hit-test result marks a navigation that did not come from a tap. In that
                // case "tel:" links dial, http(s) links load in this view, other schemes go to the
                // system, and the method always returns true. For "tel:12345", substring(4) leaves
                // "12345".
                WebView.HitTestResult hitTestResult = view.getHitTestResult();
                if (!TextUtils.isEmpty(url) && hitTestResult == null) {
                    // 处理电话拨打
                    if (url != null) {
                        if (url.startsWith("tel:")) {
                            String dialNum = url.substring(4);
                            requestPhonePerssion(dialNum);
                            return true;
                        } else if (url.startsWith("http:") || url.startsWith("https:")) {
                            view.loadUrl(url);
                            return true;
                        } else {
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                startActivity(intent);
                                return true;
                            } catch (Exception e) {

                            }
                        }
                    }

                    return true;
                }

                // 非 http 链接交给系统打开
                else if (!TextUtils.isEmpty(url) &&
                        (hitTestResult.getType() == WebView.HitTestResult.UNKNOWN_TYPE || hitTestResult.getType() == WebView.HitTestResult.PHONE_TYPE))
                {
                    // Tapped http(s) links of unknown or phone type keep the default WebView
                    // handling. Other schemes are sent to the system, and the URL is consumed even
                    // if no app opens it.
                    if (url.startsWith("http:") || url.startsWith("https:"))
                        return super.shouldOverrideUrlLoading(view, url);
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    } catch (Exception e) {

                    }
                    return true;
                }

                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    public final void initNoop() {

    }

    /**
     * Compares only the hosts, ignoring case, so paths and schemes may differ. It is false when
     * either URL is empty or when the current URL has no host.
     */
    private boolean isTrustedPage(String url) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(pageUrl))
            return false;
        Uri page = Uri.parse(url);
        Uri home = Uri.parse(pageUrl);
        return page.getHost() != null && page.getHost().equalsIgnoreCase(home.getHost());
    }

    @Override
    public void dispatchNetResponse(String tag, int requestId, String result, Object obj) {
        // The progress dialog is dismissed for every response, but only request 1795 shows a
        // toast.
        cancelProgressDialog();
        if (requestId == 1795) {
            if ("500".equals(tag)) {
                AppToast.showShort(mContext, Messages.loadDataFailed());
            } else if ("-1".equals(tag)) {
                AppToast.showShort(mContext, Messages.networkError());
            } else {
                AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), obj);
            }
            return;
        }
    }

    @Override
    public void dispatchNetResponseWithReqParam(String tag, int requestId, String result, Object obj, Object reqParam) {
        super.dispatchNetResponseWithReqParam(tag, requestId, result, obj, reqParam);

        // For this request, reqParam is the map sent with it. Its uuid is copied into the reply so
        // the page can match the result to its call.
        if (requestId == 1245185) {
            if ("500".equals(tag)) {
                HashMap<String, String> reqParams = (HashMap<String, String>) reqParam;
                JsonObject jsonObject = JsonUtils.parseObject(result);
                jsonObject.addProperty("uuid", reqParams.get("uuid"));
                // On success info is "500". Otherwise info carries the failure tag and msg the
                // server message or a generic request-failed text.
                jsonObject.addProperty("info", "500");
                String retStr = JsonUtils.toJson3(jsonObject);
                // The JSON text is placed straight into the script as an object-literal argument
                // to doRequestRs.
                binding.promoteWebview.evaluateJavascript("javascript:doRequestRs(" + retStr + ")", null);
            } else {
                HashMap<String, String> reqParams = (HashMap<String, String>) reqParam;
                JsonObject jsonObject = JsonUtils.parseObject(result);
                jsonObject.addProperty("uuid", reqParams.get("uuid"));
                jsonObject.addProperty("info", tag);
                jsonObject.addProperty("msg", AppHelper.getJsonMessageOr(mActivity,
                        Messages.requestFailed(), result));
                String retStr = JsonUtils.toJson3(jsonObject);
                binding.promoteWebview.evaluateJavascript("javascript:doRequestRs(" + retStr + ")", null);
            }
        }
    }


    @Override
    public void LoadingFarlureClickCallBack() {

    }


    public static void startPage(Context context, String url, String tel, String town) {
        Intent intent = new Intent(context, AntTownPromoteActivity.class);
        // NEW_TASK lets a non-activity context start the page. CLEAR_TOP returns to an existing
        // instance of it in the stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", url);
        intent.putExtra("tel", tel);
        intent.putExtra("town", town);
        context.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
