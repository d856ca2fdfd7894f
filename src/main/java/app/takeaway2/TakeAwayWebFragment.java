/*
 * Hosts a web page for one takeaway promotion type chosen from the typeId argument, with an
 * optional themed title bar and a share menu. newInstance packs the flags and ids into arguments.
 * initWidget reads them, builds pageUrl, styles the bar and sets up the WebView, in that order,
 * because the link check and the first load both use pageUrl. Page script calls back through the
 * "chanceapp" interface to set the title and share data, or to report a shop selection. A shop
 * selection opens a shop screen or, for type "9", logs the user in and requests a
 * shopping-identity check whose reply is handled in dispatchNetResponse. The share item picked in
 * the menu is kept in shareType and reported to the page's afterShare on the next resume.
 */
package app.takeaway2;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.takeaway.TakeAwayMainActivity;
import com.talsara.wodeshaoyang.activity.takeaway.TakeAwayNewSalesCommitOrderActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.helper.TakeAwayRequestHelper;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayBalanceAddressBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayMarketingEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayNewSalesEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;
import com.talsara.wodeshaoyang.data.web.DemoJavascriptInterface;
import com.talsara.wodeshaoyang.view.LoadDataView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.binding.TakeawayWebviewBinding;
import app.callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.callback.VoidCallback;
import app.config.ServerIds;
import app.popup.SharePopup;
import app.popup.SharePopupMenu;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.AppToast;
import app.util.BitmapUtils;
import app.util.DialogHelper;
import app.util.JsonUtils;
import app.util.MenuItemFactory;
import app.util.SkinTheme;
import app.util.UploadPaths;
import app.util.UrlBuilder;
import app.util.ViewStyles;
import app.util.WebViewHelper2;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

public class TakeAwayWebFragment extends BaseFragment {
    public String typeId;//外卖类型
    public String pageUrl;
    public String sportId;
    public boolean showTitle;
    public boolean showBack;
    /**
     * Badge count copied onto the second menu item in buildMenuItems.
     */
    public int msgNumber=0;
    /**
     * Parsed from the page's title call; supplies the title text and the data from which
     * getShareObj builds the share object.
     */
    public TakeAwayMarketingEntity marketingEntity;
    /**
     * Set by the page's shop callback for type "9"; read again when the shopping identity is
     * requested and when the order screen opens.
     */
    public TakeAwayNewSalesEntity salesEntity;
    /**
     * 0 means no pending share; 1 to 4 record the picked share item until onResume reports it to
     * the page and resets it.
     */
    public int shareType = 0;
    /**
     * Built once and cached, so later changes to marketingEntity do not rebuild it.
     */
    public ShareObj shareObj;
    /**
     * Set by onReceivedError and cleared at each page start, so onPageFinished leaves the error
     * view showing after a failed load.
     */
    public boolean loadError;

    public TakeawayWebviewBinding binding;

    /**
     * The argument keys written here must match those read in initWidget, including the lowercase
     * "showtitle" and "showback".
     */
    public static TakeAwayWebFragment newInstance(boolean showTitle, boolean showBack, String typeId, String sportId) {

        Bundle args = new Bundle();

        TakeAwayWebFragment fragment = new TakeAwayWebFragment();
        args.putBoolean("showtitle", showTitle);
        args.putBoolean("showback", showBack);
        args.putString("typeId", typeId);
        args.putString("sportId", sportId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The generated binding gives typed access to the title bar, WebView, progress bar and
        // load-state view used throughout.
        binding = TakeawayWebviewBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    private List<OMenuItem> buildMenuItems() {
        // The share item is added only when the factory returns one, so the list holds one or two
        // items; the second always carries msgNumber as its badge.
        List<OMenuItem> list = new ArrayList<OMenuItem>();
        OMenuItem share = MenuItemFactory.createMenuItem(1002);
        OMenuItem code = MenuItemFactory.createMenuItem(1003);
        code.setMsgNumber(msgNumber);

        if (share != null) {
            list.add(share);
        }

        list.add(code);

        return list;
    }

    private void applyTheme() {
        // Title bar visibility follows showTitle and the back icon follows showBack; the title
        // starts empty until the page supplies one through the title callback.
        if (showTitle) {
            binding.titleBarLayout.setVisibility(View.VISIBLE);
        } else {
            binding.titleBarLayout.setVisibility(View.GONE);
        }
        ViewStyles.applyIconBackgrounds(binding.rlTitleBarBg, null);
        ViewStyles.applyIconBackgrounds(binding.titleBarLayout, null);
        SkinTheme.getInstance().applyDefaultTopBarHeight(mContext, binding.titleBarLayout);
        if (showBack) {
            binding.leftIv.setVisibility(View.VISIBLE);
        } else {
            binding.leftIv.setVisibility(View.INVISIBLE);
        }
        binding.titleTv.setTextColor(SkinTheme.getInstance().getTitleTextColor());
        binding.leftIv.setImageDrawable(SkinTheme.getInstance().getThemeIcon1());
        binding.rightMoreIv.setImageDrawable(SkinTheme.getInstance().getThemeIcon6());
        binding.searchIv.setVisibility(View.GONE);
        binding.titleTv.setText(null);
    }

    @Override
    public void dispatchNetResponse(String flag, int msgId, String description,
                                    final Object object) {
        // The progress dialog is dismissed for every message before the id is checked.
        cancelProgressDialog();
        switch (msgId) {
            // Only message id 5670 is handled: flag "500" carries a TakeAwayBalanceAddressBean,
            // "-1" shows the network-error toast and any other flag the generic failure toast.
            case 5670:
                if (flag.equals("500")) {
                    TakeAwayBalanceAddressBean bean = (TakeAwayBalanceAddressBean) object;
                    // A platguest of 1 goes straight to the order screen with the saved
                    // salesEntity; a null bean or any other value shows the new-user dialog, whose
                    // confirmation opens TakeAwayMainActivity with mode 1.
                    if (bean != null && bean.getPlatguest() == 1) {
                        TakeAwayNewSalesCommitOrderActivity.start(mContext, salesEntity);
                    } else {
                        DialogHelper.Dialogs.showNewUserDialog(mContext, new VoidCallback() {
                            @Override
                            public void onCallBack() {
                                ActivityLauncher.startActivityWithMode(mContext, TakeAwayMainActivity.class, 1);
                            }
                        });
                    }
                } else if (flag.equals("-1")) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppToast.showShort(mContext, Messages.operationFailed());
                }
                break;
        }

    }

    private void requestShoppingIdentity(final LoginBean loginBean) {
        // Runs on the UI thread because it shows a progress dialog; it sends the user id with the
        // shop, buy and platform ids of salesEntity, so the shop callback must have set
        // salesEntity first.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showProgressDialog();
                TakeAwayRequestHelper.takeawayUserShoppingIdentity(TakeAwayWebFragment.this, loginBean.id, salesEntity.shopId,
                        salesEntity.buyId, salesEntity.platid);
            }
        });
    }

    /**
     * 更多功能，其中包括功能展示，分享
     *
     * @param targetView
     */
    private void showShareMenu(View targetView) {
        // Without a back button a SharePopupMenu shows the share object; with one, a SharePopup
        // lists the items from buildMenuItems and records which share item was picked.
        if (!showBack) {
            SharePopupMenu sharePopupMenu = new SharePopupMenu((BaseActivity) mActivity, null, false);
            sharePopupMenu.setShareObj(getShareObj());
            sharePopupMenu.toggle(targetView);
        } else {
            SharePopup listPopup = new SharePopup((BaseActivity) mActivity, buildMenuItems(), new MenuItemCallback() {
                @Override
                public boolean onCallBack(OMenuItem menuitem, int index) {
                    int id = menuitem.getType();
                    // 记录所选的分享方式，页面恢复时回传给H5
                    switch (id) {
                        case 1101:
                            shareType = 1;
                            break;
                        case 1102:
                            shareType = 2;
                            break;
                        case 1104:
                            shareType = 3;
                            break;
                        case 1105:
                            shareType = 4;
                            break;
                    }

                    return false;
                }

            });
            listPopup.showShareLists(getShareObj());//设置分享内容
            listPopup.togglePopup(targetView);
        }
    }

    private ShareObj getShareObj() {
        // Returns the cached object if there is one; otherwise builds one from marketingEntity
        // with share type 27, and returns null when neither exists.
        if (shareObj != null) {
            return shareObj;

        } else if (marketingEntity != null) {
            shareObj = new ShareObj();
            shareObj.setTitle(marketingEntity.shareTitle);
            shareObj.setContent(marketingEntity.shareDesc);
            shareObj.setImgUrl(marketingEntity.shareImgUrl);
            shareObj.setShareUrl(marketingEntity.shareLink);
            shareObj.setShareType(27);
            // 配置微信小程序跳转数据
            if (!TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId())
                    && !TextTimeUtils.isEmptyOrNull(marketingEntity.shareWxPage)) {
                // The Wx fields, and the snapshot below, are set only when both an app id and a
                // page path are present.
                shareObj.setWxUserName(UploadPaths.getWxAppId());

                shareObj.setWxPath(marketingEntity.shareWxPage);

                // 使用webView的快照作为分享图片
                Bitmap webViewSnapshot = BitmapUtils.captureView(binding.takeawayWebView, true);
                // When captureView yields no bitmap, the object keeps only its image URL;
                // otherwise the snapshot is rounded with a 5 dp radius.
                if (webViewSnapshot != null) {
                    webViewSnapshot = BitmapUtils.roundCorners(webViewSnapshot, NavigationBarUtils.dpToPx(mContext, 5f));
                    shareObj.setImageData(webViewSnapshot);
                }
            }
        }
        return shareObj;
    }

    private boolean isTrustedUrl(String target) {
        // Accepts a link only when its host equals pageUrl's host, ignoring case, and it does not
        // go from an https page to another scheme. With an https page on host h, an https link to
        // H passes, an http link to h fails, and any other host fails; a plain http page accepts
        // either scheme on its own host. An empty pageUrl, or a target without a host, is
        // rejected.
        if (TextTimeUtils.isEmptyOrNull(pageUrl)) {
            return false;
        }
        Uri start = Uri.parse(pageUrl);
        Uri uri = Uri.parse(target);
        String host = uri.getHost();
        if (host == null || !host.equalsIgnoreCase(start.getHost())) {
            return false;
        }
        return "https".equalsIgnoreCase(uri.getScheme()) || !"https".equalsIgnoreCase(start.getScheme());
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        // Settings are applied before the interface and clients are attached and before loadUrl at
        // the end, so they take effect for the first load.
        WebViewHelper2.configure(binding.takeawayWebView);

        binding.takeawayWebView.requestFocusFromTouch();

        DemoJavascriptInterface myJsInterface = new DemoJavascriptInterface(mContext, binding.takeawayWebView);

        // Page script reaches myJsInterface under the name chanceapp; onDestroyView removes it by
        // the same name.
        binding.takeawayWebView.addJavascriptInterface(myJsInterface, "chanceapp");

        myJsInterface.setTitleShowIterface(new DemoJavascriptInterface.TakeawayTitleShowInterface() {
            @Override
            public void showTitle(String jsondata) {
                marketingEntity = JsonUtils.fromJson(jsondata, TakeAwayMarketingEntity.class);
                // JavaScript interface methods run off the main thread, so the title view is
                // updated through post.
                binding.takeawayWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (marketingEntity != null) {
                            if (binding != null && binding.titleTv != null) {
                                binding.titleTv.setText(marketingEntity.title);
                            }
                        }
                    }
                });
            }
        });

        // Downloads are handed to an external app via ACTION_VIEW; if the start fails, the
        // exception is swallowed and nothing happens.
        binding.takeawayWebView.setDownloadListener(new DownloadListener() {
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

        myJsInterface.setOutShopInterface(new DemoJavascriptInterface.TakeawayOutShopInterface() {
            @Override
            public void onOutShopResult(String result) {
                // For type "9" the result becomes salesEntity: isType 0 opens the shop page
                // directly with the buy count, and any other value requires login before the
                // identity check.
                if ("9".equals(typeId)) {
                    try {
                        JSONObject jsonObj = new JSONObject(result);
                        salesEntity = JsonUtils.fromJson(jsonObj.toString(), TakeAwayNewSalesEntity.class);
                        Logger.logInfoWithTag("TAG", "result: " + result);
                        if (salesEntity != null) {
                            if (salesEntity.isType == 0) {
                                //打开商家页面
                                TakeAwayOutShopBean outShopBean = new TakeAwayOutShopBean();
                                outShopBean.id = salesEntity.shopId;
                                outShopBean.prod_count = salesEntity.buyCount;
                                ActivityLauncher.startTakeAwayShop(mContext,outShopBean,outShopBean.prod_count, 1);
                            }else {
                                //登录后再校验用户的购物身份
                                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                                    @Override
                                    public void onLogin(LoginBean loginBean) {
                                        requestShoppingIdentity(loginBean);
                                    }
                                });
                            }
                        }
                    } catch (JSONException e) {
                        Logger.logError(e.toString());
                    }
                }else {
                    try {
                        // Other types read the shop and product fields straight from the JSON;
                        // optString and optInt return "" and 0 for missing keys, so absent fields
                        // are passed on as empty values.
                        JSONObject jsonObj = new JSONObject(result);
                        jsonObj.optString("type");
                        String shopId = jsonObj.optString("id");
                        int prod_count = jsonObj.optInt("prod_count");
                        String goodsid = jsonObj.optString("goodsid");//商品ID
                        String marketProid = jsonObj.optString("market_proid");
                        String platId = jsonObj.optString("platid");
                        String signupid = jsonObj.optString("signupid");
                        String marketType = jsonObj.optString("market_type");
                        jsonObj.optInt("attr_flag", 0);
                        ActivityLauncher.startTakeAwayWithParams(mContext, shopId, prod_count, goodsid, marketProid, platId, signupid, marketType, 0, 1);
                    } catch (JSONException e) {
                        Logger.logError(e.toString());
                    }
                }
            }
        });


        // Network images are blocked while a page loads and released when it finishes, and the
        // progress bar is shown for the same span.
        binding.takeawayWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (binding != null && binding.takeawayWebView != null && binding.takeawayWebView.getSettings() != null) {
                    binding.takeawayWebView.getSettings().setBlockNetworkImage(false);
                }
                if (binding != null && binding.webviewProgressBar != null) {
                    binding.webviewProgressBar.setVisibility(View.GONE);
                }

                // onPageFinished also fires after a failed load, so the error flag keeps the
                // failure message visible.
                if (!loadError && binding != null && binding.loadDataView != null) {
                    binding.loadDataView.hideAll();
                }
            }

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each new load clears the previous error, so a successful retry can hide the
                // error view again.
                loadError = false;
                if (binding != null && binding.takeawayWebView != null && binding.takeawayWebView.getSettings() != null) {
                    binding.takeawayWebView.getSettings().setBlockNetworkImage(true);
                }

                if (binding != null && binding.webviewProgressBar != null) {
                    binding.webviewProgressBar.setVisibility(View.VISIBLE);
                }
            }


            /**
             * 出错处理
             */
            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, final String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                loadError = true;
                if (binding != null && binding.loadDataView != null) {
                    binding.loadDataView.showNoDataMsg("加载失败：" + description);
                    // The retry click shows the loading state and reloads the URL that failed, not
                    // pageUrl.
                    binding.loadDataView.setmNoDataClickCallBack(new LoadDataView.NoDataClickListener() {
                        @Override
                        public void onclick() {
                            binding.loadDataView.showLoading();
                            binding.takeawayWebView.loadUrl(failingUrl);
                        }
                    });
                }
            }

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
                WebView.HitTestResult result = view.getHitTestResult();
                String data = url;//获取当前加载的url
                // With no hit-test result, tel links request call permission with the text after
                // "tel:" (tel:12345 gives 12345), web links load in place and other schemes go to
                // an external app; each case is consumed.
                if (!TextUtils.isEmpty(data) && result == null) {
                        if (data != null) {
                            if (data.startsWith("tel:")) {
                                //拨号的实现
                                String phoneNo = data.substring(4);
                                requestPhonePerssion(phoneNo);
                            } else if (data.startsWith("http:") || data.startsWith("https:")) {
                                view.loadUrl(data);
                            } else {
                                try {
                                    Intent intent = new Intent(Intent.ACTION_VIEW,  Uri.parse(data));
                                    startActivity(intent);
                                } catch (Exception e) {

                                }
                            }
                        }
                        return true;
                } else if (!TextUtils.isEmpty(data) && (result.getType() == WebView.HitTestResult.UNKNOWN_TYPE || result.getType() == WebView.HitTestResult.PHONE_TYPE) && !data.startsWith("http:") && !data.startsWith("https:")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW,  Uri.parse(data));
                        startActivity(intent);
                    } catch (Exception e) {

                    }
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }

            }
        });

        // Loads only after every listener is attached, so the first page start and finish reach
        // the client.
        binding.takeawayWebView.loadUrl(pageUrl);
    }


    @Override
    public void initWidget(View root) {
        super.initWidget(root);
        // Reads back the keys written by newInstance; pageUrl must be set here before initWebView,
        // which loads it and uses it in isTrustedUrl.
        typeId = getArguments().getString("typeId");
        sportId = getArguments().getString("sportId");
        showTitle = getArguments().getBoolean("showtitle");
        showBack = getArguments().getBoolean("showback");
        // Types "7" and "11" share the limitDiscountsUrl builder, "8" and "9" each have their own,
        // and any other type falls to limitReducedUrl; every builder receives the app id, sport id
        // and type id.
        if ("7".equals(typeId)) {
            pageUrl = UrlBuilder.limitDiscountsUrl(ServerIds.appIdA, sportId, typeId);
        } else if ("8".equals(typeId)) {
            pageUrl = UrlBuilder.limitImmediatelyUrl(ServerIds.appIdA, sportId, typeId);
        } else if ("9".equals(typeId)) {
            pageUrl = UrlBuilder.limitOverlordUrl(ServerIds.appIdA, sportId, typeId);
        }else if (typeId.equals("11")) {
            pageUrl = UrlBuilder.limitDiscountsUrl(ServerIds.appIdA, sportId,typeId);
        }else {
            pageUrl = UrlBuilder.limitReducedUrl(ServerIds.appIdA, sportId, typeId);
        }
        applyTheme();
        initWebView();


        binding.leftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });

        binding.rlRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareMenu(v);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Loading is stopped and the chanceapp interface removed before destroy, so the WebView is
        // released together with the fragment's view.
        if (binding != null && binding.takeawayWebView != null) {
            binding.takeawayWebView.stopLoading();
            binding.takeawayWebView.removeJavascriptInterface("chanceapp");
            binding.takeawayWebView.destroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (binding.takeawayWebView != null) {
            // Pauses the WebView and calls the page's musicPlay with false while the fragment is
            // not in the foreground.
            binding.takeawayWebView.onPause();
            binding.takeawayWebView.evaluateJavascript("javascript:musicPlay(false)", null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (binding.takeawayWebView != null) {
            binding.takeawayWebView.onResume();

            // A picked share is reported once: afterShare receives 1 to 4, and shareType is reset
            // to 0 so later resumes send nothing.
            if (shareType > 0) {
                String javascript = "javascript:afterShare(" + shareType + ")";
                binding.takeawayWebView.evaluateJavascript(javascript, null);
                shareType = 0;
            }
        }
    }

}
