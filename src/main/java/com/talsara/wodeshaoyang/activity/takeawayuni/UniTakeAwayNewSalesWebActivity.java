/*
 * Hosts a marketing page in a WebView and exposes a JavaScript bridge named "chanceapp" to it.
 * Through the bridge the page sends share and title data, which feed the title bar and the share
 * popup. It also sends an order intent that either opens a shop directly or starts a login
 * followed by an identity request. The reply to that request comes back through
 * dispatchNetResponse, which opens the order-commit screen or a new-user dialog. A WebViewClient
 * decides which links stay in the WebView, which go to the dialer permission flow and which go to
 * other apps.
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

import app.binding.UniWebViewBinding;
import callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.callback.UniLoginInfoCallback;
import app.callback.VoidCallback;
import app.config.ServerIds;
import app.navigation.UniLoginHelper;
import app.popup.SharePopup;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.AppToast;
import app.util.DialogHelper;
import app.util.IntentNavigator;
import app.util.JsonUtils;
import helper.MenuItemFactory;
import app.util.SkinTheme;
import app.util.UrlBuilder;
import app.util.WebViewHelper2;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.ebusinessuni.UniLoginInfoBean;
import com.talsara.wodeshaoyang.activity.takeawayuni.web.DemoJavascriptInterface;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.helper.UniTakeAwayRequestHelper;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayBalanceAddressBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayMarketingEntity;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayNewSalesEntity;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayOutShopBean;
import app.util2.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UniTakeAwayNewSalesWebActivity extends BaseTitleBarActivity2 {

    private UniWebViewBinding binding;
    private String url;

    private String typeId;
    private String sportId;
    private int msgNumber;

    private UniTakeAwayMarketingEntity marketingEntity;

    private UniTakeAwayNewSalesEntity newSalesEntity;

    /**
     * The count is kept so that buildMenuItems can put it on the message item the next time the
     * share menu opens; a count above zero also shows the title-bar badge.
     */
    @Override public void onMessageNumberLisener(int msgNo) {
        msgNumber = msgNo;
        if(msgNo > 0) {

            showRightMsgNum(true);
        }else{
            showRightMsgNum(false);
        }
    }

    private void showShareMenu(View v) {
        // The item callback returns false for every item; the popup is filled with the share data
        // from getShareObj, which is null until the page has sent its marketing JSON.
        SharePopup popup = new SharePopup(this, buildMenuItems(), new MenuItemCallback() {
            @Override public boolean onCallBack(OMenuItem menuItem, int position) {
                return false;
            }
        });
        popup.showShareLists(getShareObj());
        popup.togglePopup(v);
    }

    /**
     * Returns null until the bridge's showTitle callback has parsed marketingEntity; the share
     * fields are copied one by one from that entity.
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

    private List buildMenuItems() {
        List items = new ArrayList();
        // The share item is added only when the factory returns one; the message item is always
        // added and carries the latest msgNumber.
        OMenuItem shareBtn = MenuItemFactory.createMenuItem(1002);
        OMenuItem messageBtn = MenuItemFactory.createMenuItem(1003);
        messageBtn.setMsgNumber(msgNumber);

        if (shareBtn != null) {
            items.add(shareBtn);
        }

        items.add(messageBtn);
        return items;
    }

    /**
     * The bundle keys "typeId" and "sportId" must match the ones initWidget reads back from the
     * intent.
     */
    public static void launch(Context context, String typeId, String sportId) {
        Bundle bundle = new Bundle();
        bundle.putString("typeId", typeId);
        bundle.putString("sportId", sportId);
        ActivityLauncher.startActivityWithBundle(context, UniTakeAwayNewSalesWebActivity.class, bundle);
    }

    /**
     * Handles the reply to the identity request sent from checkLoginAndIdentity. The progress
     * dialog shown there is cancelled for every reply, but only request code 5670 is acted on. In
     * the "500" branch a getPlatguest() of 1 opens the commit screen with the stored
     * newSalesEntity; any other value, or a null bean, shows the new-user dialog, whose action
     * opens UniTakeAwayMainActivity with mode 1.
     */
    @Override
    public void dispatchNetResponse(String mCode, int rCode, String msg, Object response) {
        super.dispatchNetResponse(mCode, rCode, msg, response);
        cancelProgressDialog();
        if (rCode == 5670) {
            if (mCode.equals("500")) {
                UniTakeAwayBalanceAddressBean balanceAddressBean =
                        (UniTakeAwayBalanceAddressBean) response;
                if (balanceAddressBean != null && balanceAddressBean.getPlatguest() == 1) {
                    UniTakeAwayNewSalesCommitOrderActivity.launch(mContext, newSalesEntity);
                } else {
                    DialogHelper.Dialogs.showNewUserDialog(mContext, new VoidCallback() {
                        @Override public void onCallBack() {
                            ActivityLauncher.startActivityWithMode(mContext,
                                    UniTakeAwayMainActivity.class,
                                    1);
                        }
                    });
                }
            } else if (mCode.equals("-1")) {
                AppToast.showShort(mContext, Messages.networkError());
            } else {
                AppToast.showShort(mContext, Messages.operationFailed());
            }
        }
    }

    @Override public void initWidget() {
        super.initWidget();

        typeId = getIntent().getStringExtra("typeId");
        sportId = getIntent().getStringExtra("sportId");
        // For typeId "9" the page URL is built from the app id, sportId and typeId; the same url
        // is the reference used by isTrustedUrl.
        if (typeId.equals("9")) {
            url = UrlBuilder.limitOverlordFullUrl(ServerIds.appIdA, sportId, typeId);
        }
        setRightIcon(SkinTheme.getInstance().getThemeIcon6());
        setmOnRightClickListener(new TitleRightClickListener() {
            @Override public void onClick(View view) {
                showShareMenu(view);
            }
        });

        initWebView();
    }

    private boolean isTrustedUrl(String target) {
        Uri start = Uri.parse(url);
        Uri uri = Uri.parse(target);
        String host = uri.getHost();
        if (host == null || !host.equalsIgnoreCase(start.getHost())) {
            return false;
        }
        return "https".equalsIgnoreCase(uri.getScheme()) || !"https".equalsIgnoreCase(start.getScheme());
    }

    private void initWebView() {
        WebViewHelper2.setup(binding.webView);
        binding.webView.requestFocusFromTouch();
        DemoJavascriptInterface demoJavascriptInterface = new DemoJavascriptInterface(mContext);
        // The bridge is registered before loadUrl at the end of this method, so it is in place
        // when the page's scripts first run.
        binding.webView.addJavascriptInterface(demoJavascriptInterface, "chanceapp");
        demoJavascriptInterface.setTitleListener(new DemoJavascriptInterface.TitleListener() {
            @Override
            public void showTitle(String entity){
                // Bridge methods are called on a WebView background thread, so the entity is
                // parsed here and setTitle is posted to the UI thread. A parse that yields null
                // leaves the title unchanged.
                marketingEntity = (UniTakeAwayMarketingEntity) JsonUtils.fromJson2(entity, UniTakeAwayMarketingEntity.class);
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
        // Downloads are handed to whatever app handles ACTION_VIEW for the URL; if no app can take
        // it, the exception is caught and nothing happens.
        binding.webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                        long contentLength) {
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception e) {

                }

            }
        });

        // An isType of 0 opens the shop directly with shopId and buyCount. Any other value asks
        // for a login first and then runs the identity check, whose reply arrives in
        // dispatchNetResponse.
        demoJavascriptInterface.setOutShopListener(new DemoJavascriptInterface.OutShopListener() {
            @Override public void onOutShopResult(String result) {

                try {
                    // Malformed JSON throws here and is only printed, so newSalesEntity keeps
                    // whatever value it had before.
                    JSONObject jsonObject = new JSONObject(result);
                    newSalesEntity = (UniTakeAwayNewSalesEntity) JsonUtils.fromJson2(jsonObject.toString(),
                            UniTakeAwayNewSalesEntity.class);

                    Logger.logInfoWithTag("TAG", "result: " + result);

                    if(newSalesEntity != null) {
                        if(newSalesEntity.isType == 0) {

                            UniTakeAwayOutShopBean shopBean = new UniTakeAwayOutShopBean();
                            shopBean.id = newSalesEntity.shopId;
                            shopBean.prod_count = newSalesEntity.buyCount;

                            IntentNavigator.openTakeawayShop(UniTakeAwayNewSalesWebActivity.this.mContext, shopBean, newSalesEntity.buyCount, 1);

                        } else {

                            LoginActivity.loginWithListener(mContext,
                                    new LoginCallback() {
                                        @Override public void onLogin(LoginBean loginBean) {

                                            checkLoginAndIdentity(loginBean);
                                        }
                                    });
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // Network images are blocked while a page loads and unblocked when it finishes, and the
        // progress bar is shown and hidden in step with that.
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (binding != null && binding.webView != null && binding.webView.getSettings()
                        != null) {
                    binding.webView.getSettings().setBlockNetworkImage(false);
                }

                if (binding != null && binding.progressBar != null) {
                    binding.progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (binding != null && binding.webView != null && binding.webView.getSettings()
                        != null) {
                    binding.webView.getSettings().setBlockNetworkImage(true);
                }

                if (binding != null && binding.progressBar != null) {
                    binding.progressBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description,
                                        String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            // When the hit-test result is null, every non-empty URL is consumed. A "tel:" URL
            // passes the text after the prefix to the phone permission flow, for example
            // "tel:10086" gives "10086". An http(s) URL that passes isTrustedUrl is loaded in this
            // WebView, and anything else goes to an external ACTION_VIEW.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                WebView.HitTestResult hitTestResult = view.getHitTestResult();
                if (!TextUtils.isEmpty(url) && hitTestResult == null) {
                    if (url != null) {
                        if (url.startsWith("tel:")) {
                            String phoneNum = url.substring(4);
                            requestPhonePerssion(phoneNum);
                        } else if ((url.startsWith("http:") || url.startsWith("https:")) && isTrustedUrl(url)) {
                            view.loadUrl(url);
                        } else {
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                startActivity(intent);
                            } catch (Exception e) {
                                return true;
                            }
                        }
                    }
                    // The URL counts as handled even when the external start failed, so the
                    // WebView never tries to load it itself.
                    return true;
                } else if (!TextUtils.isEmpty(url)
                        && (hitTestResult.getType() == WebView.HitTestResult.UNKNOWN_TYPE
                        || hitTestResult.getType() == WebView.HitTestResult.PHONE_TYPE)) {
                    // For taps of unknown or phone type, any non-http(s) scheme is sent to an
                    // external app and consumed; http(s) URLs fall through to the host check
                    // below.
                    if (!url.startsWith("http:") && !url.startsWith("https:")) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                        } catch (Exception e) {
                            return true;
                        }
                        return true;
                    }
                }
                // Any http(s) URL on another host, or downgraded from https, is opened outside the
                // app rather than in this WebView.
                if (!TextUtils.isEmpty(url) && (url.startsWith("http:") || url.startsWith("https:")) && !isTrustedUrl(url)) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                    return true;
                }

                // What remains here is a same-host http(s) link from a hit-tested tap, and the
                // default behaviour lets the WebView load it.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        binding.webView.loadUrl(url);
    }

    /**
     * The work is moved to the UI thread because it shows a dialog and may be reached from the
     * login callback. It reads shopId, buyId and platid from newSalesEntity, so the bridge must
     * have set that entity first. When a Uni login is already cached its id is used; otherwise a
     * login with the account's mobile number runs first.
     */
    private void checkLoginAndIdentity(LoginBean loginBean) {
        runOnUiThread(new Runnable() {

            @Override public void run() {
                showProgressDialog();

                UniLoginInfoBean userInfo= BaseApplication.getInstance().getUniLoginInfo();

                if (userInfo != null) {
                    UniTakeAwayRequestHelper.takeawayUserShoppingIdentity(UniTakeAwayNewSalesWebActivity.this,
                            userInfo.getId(),
                            newSalesEntity.shopId, newSalesEntity.buyId, newSalesEntity.platid);
                } else {
                    UniLoginHelper.login(mContext, loginBean.mobile,
                            new UniLoginInfoCallback() {
                                @Override public void onLoginInfoLoaded(UniLoginInfoBean userBean) {
                                    UniTakeAwayRequestHelper.takeawayUserShoppingIdentity(UniTakeAwayNewSalesWebActivity.this,
                                            userBean.getId(),
                                            newSalesEntity.shopId,
                                            newSalesEntity.buyId, newSalesEntity.platid);
                                }
                            });
                }
            }
        }
                );
    }

    @Override public void LoadingFarlureClickCallBack() {

    }

    @Override public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void setRootView() {
        binding = UniWebViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}
