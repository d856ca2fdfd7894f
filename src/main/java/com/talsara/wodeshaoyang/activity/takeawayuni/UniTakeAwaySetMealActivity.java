/*
 * Shows a set-meal promotion page in a WebView and turns the page's requests into native actions.
 * initWidget builds the page URL from the "_id" extra and the signed-in user's id, then
 * initWebView wires a JavaScript bridge and navigation rules, and lbsPermissLocation loads the
 * page only after location permission and a location fix succeed. The page sends marketing data,
 * which drives the title and sharing, and shop requests, which either open the shop directly or go
 * through login and a one-key order request. That request's reply comes back through
 * dispatchNetResponse under module 5671 and becomes a one-item order passed to the commit-order
 * screen.
 */
package com.talsara.wodeshaoyang.activity.takeawayuni;

import android.content.ClipboardManager;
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

import com.tencent.map.geolocation.TencentLocation;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.ebusinessuni.UniLoginInfoBean;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.helper.UniTakeAwayRequestHelper;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayCommitOrderEntity;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayMarketingEntity;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayNewSalesEntity;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayOutShopBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwaySetMealToEntity;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwaySubEntity;
import com.talsara.wodeshaoyang.data.web.DemoJavascriptInterface;
import com.talsara.wodeshaoyang.view.LoadDataView;

import app.callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.callback.UniLoginInfoCallback;
import app.binding.UniTakeawaySetmealBinding;
import app.util2.Logger;
import app.navigation.UniLoginHelper;
import app.popup.SharePopup;
import app.strings.CommonToasts;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.IntentNavigator;
import app.util.JsonUtils;
import app.util.LocationUtils;
import util.MenuItemFactory;
import app.util.PermissionUtils;
import app.util.SkinTheme;
import app.util.UrlBuilder;
import util.WebViewHelper2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UniTakeAwaySetMealActivity extends BaseTitleBarActivity2 {

    public UniTakeawaySetmealBinding binding;

    public int messageNumber;

    public String pageUrl;
    public UniTakeAwayMarketingEntity marketingEntity;
    public UniTakeAwayNewSalesEntity newSalesEntity;

    public LoginBean loginBean;
    public UniLoginInfoBean loginInfo;
    public boolean loadError;

    /**
     * Builds the share popup's items in a fixed order: collect, message, copy link. Collect and
     * copy link are skipped when the factory returns null, while the message item always gets the
     * current messageNumber as its badge count.
     */
    private List buildMenuItems() {
        List list = new ArrayList();
        OMenuItem menuItem_collect = MenuItemFactory.createMenuItem(1002);
        OMenuItem menuItem_message = MenuItemFactory.createMenuItem(1003);
        OMenuItem menuItem_copy_link = MenuItemFactory.createMenuItem(1017);
        menuItem_message.setMsgNumber(messageNumber);
        if (menuItem_collect != null)
            list.add(menuItem_collect);
        list.add(menuItem_message);
        if (menuItem_copy_link != null)
            list.add(menuItem_copy_link);
        return list;
    }

    /**
     * The id is stored under "_id", which is the key initWidget reads back to build pageUrl.
     */
    public static void start(Context mContext, String id) {
        Bundle mBundle = new Bundle();
        mBundle.putString("_id", id);
        IntentNavigator.startActivityWithExtras(mContext, UniTakeAwaySetMealActivity.class, mBundle);
    }


    /**
     * Item type 1017 copies the marketing share link, or pageUrl if no marketing data has arrived
     * yet, and shows a toast. Other item types are left to the popup and the ShareObj it is given.
     */
    private void onShareClick(View v) {
        SharePopup mShareMenuDialog = new SharePopup(this, buildMenuItems(), new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem mMenuItem, int position) {
                if (mMenuItem.getType() == 1017) {
                    ((ClipboardManager) mContext.getSystemService(CLIPBOARD_SERVICE)).setText(marketingEntity == null ? pageUrl : marketingEntity.shareLink);
                    AppToast.showShort(UniTakeAwaySetMealActivity.this, CommonToasts.copySuccess());
                }
                return false;
            }
        });
        mShareMenuDialog.setShareObj(getShareObj());
        mShareMenuDialog.show(v);
    }


    /**
     * Posted to the UI thread because showProgressDialog touches views and this runs from login
     * callbacks. The dialog is cancelled in dispatchNetResponse's 5671 branch.
     */
    private void placeOneKeyOrder(String userId, String userShopId, String goodsId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showProgressDialog("一键下单中...");
                UniTakeAwayRequestHelper.takwawayPackageBuyDetail(UniTakeAwaySetMealActivity.this, userId, userShopId, goodsId);
            }
        });

    }


    /**
     * Returns null until the page has sent marketing data through the bridge. Otherwise it copies
     * the share title, text, image and link, with share type 27.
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

    /**
     * Accepts a target only on the same host as pageUrl (case-insensitive), and only over https
     * when pageUrl itself is https. For example, with an https page, an http link to the same host
     * returns false and an https one returns true. With an http page, either scheme on that host
     * passes. A target with no host, such as a mailto link, is always rejected.
     */
    private boolean isTrustedUrl(String target) {
        Uri start = Uri.parse(pageUrl);
        Uri uri = Uri.parse(target);
        String host = uri.getHost();
        if (host == null || !host.equalsIgnoreCase(start.getHost())) {
            return false;
        }
        return "https".equalsIgnoreCase(uri.getScheme()) || !"https".equalsIgnoreCase(start.getScheme());
    }

    private void initWebView() {

        WebViewHelper2.bindWebView(binding.webView);

        binding.webView.requestFocusFromTouch();


        DemoJavascriptInterface demoJavascriptInterface = new DemoJavascriptInterface(mContext);

        // Page scripts reach the bridge object under the name "chanceapp". The title and shop
        // callbacks set on it below are how the page talks back to this activity.
        binding.webView.addJavascriptInterface(demoJavascriptInterface, "chanceapp");

        demoJavascriptInterface.setTitleShowIterface(new DemoJavascriptInterface.TakeawayTitleShowInterface() {
            @Override
            public void showTitle(String t) {

                // Replaces marketingEntity each time the page reports, and a parse that yields
                // null clears it. That disables sharing until a later report succeeds.
                marketingEntity = (UniTakeAwayMarketingEntity) JsonUtils.fromJson2(t, UniTakeAwayMarketingEntity.class);
                // Posting to the WebView runs setTitle on the UI thread, whichever thread
                // delivered the callback.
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

        // Downloads are not handled in-app. The URL is handed to whatever app handles ACTION_VIEW,
        // and a failure such as having no such app is ignored.
        binding.webView.setDownloadListener(new DownloadListener() {
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception e) {
                }
            }
        });

        demoJavascriptInterface.setOutShopInterface(new DemoJavascriptInterface.TakeawayOutShopInterface() {
            @Override
            public void onOutShopResult(String v) {
                try {
                    // Parsing into a JSONObject first makes malformed text fail with
                    // JSONException, which is logged, before the entity conversion runs.
                    JSONObject jsonObject = new JSONObject(v);

                    newSalesEntity = (UniTakeAwayNewSalesEntity) JsonUtils.fromJson2(jsonObject.toString(), UniTakeAwayNewSalesEntity.class);

                    if (newSalesEntity != null) {

                        //判断是否能点餐  是否需要登录
                        if (newSalesEntity.isalery == 0) {
                            IntentNavigator.openTakeawayShopById(mContext, newSalesEntity.shopId, newSalesEntity.count, newSalesEntity.goodsId);
                        } else {
                            // Login, then the second login through UniLoginHelper with the user's
                            // mobile number, must both finish before the order request. The
                            // resulting login info is saved under "APP_UNI_USER_KEY", and its id
                            // is the user id sent with the shop and goods ids.
                            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                                @Override
                                public void onLogin(LoginBean loginBean) {
                                    UniTakeAwaySetMealActivity.this.loginBean = loginBean;
                                    UniLoginHelper.login(mContext, UniTakeAwaySetMealActivity.this.loginBean.mobile, new UniLoginInfoCallback() {
                                        @Override
                                        public void onLoginInfoLoaded(UniLoginInfoBean mLoginInfo) {
                                            loginInfo = mLoginInfo;
                                            mUserPreference.saveObject(loginInfo, "APP_UNI_USER_KEY");
                                            placeOneKeyOrder(loginInfo.getId(), newSalesEntity.shopId, newSalesEntity.goodsId);
                                        }
                                    });
                                }
                            });
                        }
                    }
                } catch (JSONException e) {
                    Logger.logError(e.toString());
                }
            }
        });


        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // Network images were blocked in onPageStarted so text renders first, and they are
                // unblocked once the page finishes.
                if (binding != null && binding.webView != null && binding.webView.getSettings() != null) {
                    binding.webView.getSettings().setBlockNetworkImage(false);
                }

                // loadError is set by onReceivedError during the same load, so this keeps
                // onPageFinished from reporting success for a failed load.
                if (!loadError) {
                    loadSuccess();
                }

                if (binding != null && binding.progressBar != null) {
                    binding.progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Reset at each page start so an error from a previous load does not suppress
                // success for this one.
                loadError = false;

                if (binding != null && binding.webView != null && binding.webView.getSettings() != null) {
                    binding.webView.getSettings().setBlockNetworkImage(true);
                }

                if (binding != null && binding.progressBar != null) {
                    binding.progressBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, final String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // The retry callback reloads the exact URL that failed, not pageUrl, after
                // switching back to the loading state.
                loadError = true;
                loadNoData("加载失败：" + description);
                setOnLoadNodataClickCallBack(new LoadDataView.OnEmptyClickListener() {
                    @Override
                    public void onclick() {
                        loading();
                        binding.webView.loadUrl(failingUrl);
                    }
                });
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // 对电话调用系统的拨打电话
                WebView.HitTestResult testResult = view.getHitTestResult();
                // With no hit-test result this branch decides every case itself and always returns
                // true. Phone links go to the permission and dial flow, and http or https links on
                // the trusted host load in place. Everything else is sent to an external app.
                if (!TextUtils.isEmpty(url) && testResult == null) {
                    if (url != null) {
                        if (url.startsWith("tel:")) {
                            // Strips the four-character "tel:" prefix, so "tel:12345" passes
                            // "12345".
                            String phone = url.substring(4);
                            requestPhonePerssion(phone);
                        } else {
                            if ((url.startsWith("http:")
                                    || url.startsWith("https:")) && isTrustedUrl(url)) {
                                view.loadUrl(url);
                            } else {
                                try {
                                    Intent intent = new Intent(Intent.ACTION_VIEW,
                                            Uri.parse(url));
                                    startActivity(intent);
                                } catch (Exception e) {
                                }

                            }
                        }
                    }

                    return true;

                }

                // When the hit is of unknown or phone type, non-web schemes are sent to an
                // external app. Web links continue to the host check below.
                if (!TextUtils.isEmpty(url) && (testResult.getType() == WebView.HitTestResult.UNKNOWN_TYPE || testResult.getType() == WebView.HitTestResult.PHONE_TYPE)) {
                    if (!url.startsWith("http:") && !url.startsWith("https:")) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(url));
                            startActivity(intent);
                        } catch (Exception e) {
                        }
                        return true;
                    }
                }
                // Web links that fail isTrustedUrl always leave the WebView for an external app.
                // Only trusted web links reach the default handling below.
                if (!TextUtils.isEmpty(url) && (url.startsWith("http:") || url.startsWith("https:")) && !isTrustedUrl(url)) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                    return true;
                }


                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        // Starts the permission and location flow, and only its success path loads pageUrl, so the
        // page does not appear before a location fix.
        lbsPermissLocation();


    }

    private void lbsPermissLocation() {
        // Request code 1 identifies this permission request. The explanatory text is what the user
        // sees when asked.
        PermissionUtils.requestLocationPermission(this, 1, "获取您的当前位置以便于为您推荐周边生活服务", new PermissionUtils.PermissionCallback() {
            @Override
            public void onFailed() {
                // loadSuccess runs before loadNoPermission so the loading state ends and the
                // location-failure view takes its place. Tapping that view runs lbsPermissLocation
                // again, through the callback set in initWidget.
                loadSuccess();
                loadNoPermission(R.mipmap.takeaway_location_failure_ic, getString(R.string.takeaway_setmeal_location_failure));
            }

            @Override
            public void onSuccess() {
                LocationUtils.requestLocation(UniTakeAwaySetMealActivity.this, true, new LocationUtils.LocationCallback() {
                    @Override
                    public void Error() {
                        loadSuccess();
                        loadNoPermission(R.mipmap.takeaway_location_failure_ic, getString(R.string.takeaway_setmeal_location_failure));
                    }

                    @Override
                    public void Success(TencentLocation tencentLocation) {
                        // The location-service success is the only place pageUrl is loaded.
                        binding.webView.loadUrl(pageUrl);
                    }
                });
            }
        });
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setRightIcon(SkinTheme.getInstance().getThemeIcon6());

        setmOnRightClickListener(new TitleRightClickListener() {
            @Override
            public void onClick(View v) {
                // The share button does nothing until the page has sent marketing data.
                if (marketingEntity != null) {
                    onShareClick(v);
                }
            }
        });

        setNoPermissionClickCallBack(new LoadDataView.NoPermissionClickListener() {
            @Override
            public void onclick() {
                lbsPermissLocation();
            }
        });

        String id = getIntent().getStringExtra("_id");

        loginBean = BaseApplication.getInstance().getLoginBean();
        loginInfo = BaseApplication.getInstance().getUniLoginInfo();

        // A user who is not signed in gets an empty module id in the page URL.
        String moduleId = loginInfo != null ? loginInfo.getId() : "";
        // pageUrl must be set before initWebView, because both isTrustedUrl and the location
        // success path read it.
        pageUrl = UrlBuilder.limitTogetherFullUrl(BaseApplication.getInstance().getUniAppId(), id, moduleId);
        loading();
        initWebView();
    }

    /**
     * Converts the package from the order reply into a one-item order. The shop bean is modified
     * in place (buyLocation becomes 1) and reused as the order's shop info. Numeric fields become
     * strings by concatenation, so a buynum of 2 becomes "2".
     */
    public final void launchCommitOrder(UniTakeAwaySetMealToEntity mealToEntity){
        UniTakeAwayCommitOrderEntity commitOrderEntity  = new UniTakeAwayCommitOrderEntity();
        UniTakeAwayOutShopBean outShopBean = mealToEntity.outShop;
        outShopBean.buyLocation = 1;
        commitOrderEntity.shopInfoBean = outShopBean;

        ArrayList<UniTakeAwaySubEntity> subEntity = new ArrayList<>();

        UniTakeAwaySetMealToEntity.SetMealEntity mealEntity = mealToEntity.p;

        UniTakeAwaySubEntity uniTakeAwaySubEntity = new UniTakeAwaySubEntity();

        uniTakeAwaySubEntity.goods_name = mealEntity.name;
        uniTakeAwaySubEntity.goods_number = mealEntity.buynum+"";
        uniTakeAwaySubEntity.goods_price = mealEntity.price+"";
        uniTakeAwaySubEntity.goods_id = Integer.valueOf(mealEntity.id);
        uniTakeAwaySubEntity.discount = mealEntity.dc;
        uniTakeAwaySubEntity.discountNum = mealEntity.ln;
        uniTakeAwaySubEntity.dicountPrice = mealEntity.sc;
        uniTakeAwaySubEntity.mealfee = mealEntity.boxfee;
        uniTakeAwaySubEntity.k = mealEntity.k;
        uniTakeAwaySubEntity.prodClass = mealEntity.it;
        uniTakeAwaySubEntity.moreFlag = mealEntity.moreFlag;
        uniTakeAwaySubEntity.moreCount = mealEntity.moreCount;
        uniTakeAwaySubEntity.prodPic = mealEntity.packpic;

        subEntity.add(uniTakeAwaySubEntity);

        commitOrderEntity.buySubList = subEntity;

        UniTakeAwayNewCommitOrderActivity.start(mContext,commitOrderEntity);

    }

    @Override
    public void dispatchNetResponse(String errCode, int errMod, String errMsg, Object retData) {
        super.dispatchNetResponse(errCode, errMod, errMsg, retData);
        // Only replies for module 5671, the one-key order request, are handled here. Here code
        // "500" is the success case and carries the package entity, "-1" is a network failure, and
        // any other code shows the server message with a generic fallback.
        if (errMod == 5671) {
            cancelProgressDialog();
            if (errCode.equalsIgnoreCase("500")) {
                UniTakeAwaySetMealToEntity entity = (UniTakeAwaySetMealToEntity) retData;
                // A success reply without an entity is reported as a failed operation instead of
                // opening the order screen.
                if(entity != null){
                    launchCommitOrder(entity);
                }else{
                    AppToast.showShort(mContext, Messages.operationFailed());
                }
            } else if (errCode.equals("-1")) {
                AppToast.showShort(mContext, Messages.networkError());
            } else {
                AppHelper.showJsonMessageToast(mContext, Messages.operationFailed(), errMsg);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onMessageNumberLisener(int number) {
        // The stored count is also what buildMenuItems shows on the message item's badge. The
        // title bar badge is shown only for counts above zero.
        messageNumber = number;
        if (messageNumber > 0) {
            showRightMsgNum(true);
        } else {
            showRightMsgNum(false);
        }
    }

    @Override
    public void setRootView() {
        // Every other method reaches its views through this binding, so it is created here before
        // initWidget uses it.
        binding = UniTakeawaySetmealBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void LoadingFarlureClickCallBack() {
    }
}
