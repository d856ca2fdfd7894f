/*
 * Shows a set-meal promotion web page in a WebView and lets that page start purchases through a
 * JavaScript bridge. initWidget builds the page URL from the "_id" extra and the logged-in user
 * id, shows the loading view and sets up the WebView. The page is loaded only after location
 * permission is granted and a location fix succeeds. Page scripts send marketing JSON, which sets
 * the title and enables the share menu, and out-shop JSON, which either opens the shop with the
 * goods or logs in and asks the server for package details. dispatchNetResponse then turns those
 * details into a one-item order screen.
 */
package com.talsara.wodeshaoyang.activity.takeaway;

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
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.helper.TakeAwayRequestHelper;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayCommitOrderEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayMarketingEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayNewSalesEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwaySetMealToEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwaySubEntity;
import com.talsara.wodeshaoyang.data.web.DemoJavascriptInterface;
import com.talsara.wodeshaoyang.view.LoadDataView;

import app.binding.TakeawaySetmealBinding;
import app.callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.config.ServerIds;
import app.popup.SharePopup;
import app.strings.CommonToasts;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.JsonUtils;
import app.util.LocationUtils;
import util.MenuItemFactory;
import app.util.PermissionUtils;
import app.util.SkinTheme;
import util.ToastUtil;
import app.util.UrlBuilder;
import util.WebViewHelper2;
import app.util2.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 套餐超值购
 */

public class TakeAwaySetMealActivity extends BaseTitleBarActivity2 {

    /**
     * Last count from onMessageNumberLisener; it is copied onto the message menu item each time
     * the share menu is built.
     */
    private int msgNumber;
    private TakeawaySetmealBinding binding;
    /**
     * Start page built once in initWidget; it is the load target, the host and scheme reference
     * for isTrustedUrl, and the copy-link fallback.
     */
    private String url;
    /**
     * Set in onReceivedError and cleared in onPageStarted, so onPageFinished does not replace the
     * error view with the loaded state.
     */
    private boolean loadError;
    /**
     * Latest out-shop payload; the login callback reads it when login completes, so a newer
     * payload arriving first replaces the shop and goods ids used.
     */
    private TakeAwayNewSalesEntity newSales;
    private LoginBean loginBean;
    /**
     * Null until the page sends marketing JSON through the bridge; while null the title-bar icon
     * does nothing and getShareObj returns null.
     */
    private TakeAwayMarketingEntity marketing;

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void setRootView() {
        // The binding must exist before initWidget, because every WebView callback and the
        // location callback reach the views through it.
        binding = TakeawaySetmealBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setRightIcon(SkinTheme.getInstance().getThemeIcon6());
        // Clicks before the page has sent its marketing data are ignored, so the popup never opens
        // without share data.
        setmOnRightClickListener(new TitleRightClickListener() {
            @Override
            public void onClick(View v) {
                if (marketing != null) {
                    showShareMenu(v);
                }
            }
        });
        // The retry on the no-permission view runs the whole permission and location flow again,
        // which loads the page on success.
        setNoPermissionClickCallBack(new LoadDataView.NoPermissionClickListener() {
            @Override
            public void onclick() {
                lbsPermissLocation();
            }
        });
        Intent intent = getIntent();
        String _id = intent.getStringExtra("_id");
        loginBean = BaseApplication.getInstance().getLoginBean();
        // Guests get an empty user id in the URL; logging in later through onLogin does not
        // rebuild the URL.
        String userid = loginBean != null ? loginBean.id : "";
        url = UrlBuilder.limitTogetherUrl(ServerIds.appIdA, _id, userid);
        // Loading is shown before the WebView is set up and stays until the page finishes or
        // permission or location fails.
        loading();
        initWebView();
    }

    /**
     * 生成菜单项
     */
    private List buildMenuItems() {
        // Items come out in the order share, message, copy; share and copy are skipped if the
        // factory returns null for them, but the message item is always added.
        List items = new ArrayList();
        OMenuItem menuShare = MenuItemFactory.createMenuItem(1002);
        OMenuItem menuMsg = MenuItemFactory.createMenuItem(1003);
        OMenuItem menuCopy = MenuItemFactory.createMenuItem(1017);
        menuMsg.setMsgNumber(msgNumber);
        if (menuShare != null) {
            items.add(menuShare);
        }
        items.add(menuMsg);// 消息
        if (menuCopy != null) {
            items.add(menuCopy);
        }
        return items;
    }

    private void showShareMenu(View v) {
        SharePopup mPopup = new SharePopup(this, buildMenuItems(), new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem item, int position) {
                // Only the copy item is handled here; the popup is given the share data separately
                // through showShareLists.
                if (item.getType() == 1017) {
                    ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    // Falls back to the start URL when marketing is null, for example after the
                    // page sent JSON that could not be parsed.
                    cmb.setText(marketing == null ? url : marketing.shareLink);// 设置剪贴板内容
                    ToastUtil.showShort(TakeAwaySetMealActivity.this, CommonToasts.copySuccess());
                }
                return false;
            }
        });
        ShareObj mShareObj = getShareObj();
        mPopup.showShareLists(mShareObj);
        mPopup.togglePopup(v);
    }

    /**
     * 生成分享参数
     */
    private ShareObj getShareObj() {
        // Returns null when no marketing data has arrived; otherwise the title, description, image
        // and link all come from the page's JSON.
        ShareObj ret = null;
        if (marketing != null) {
            ret = new ShareObj();
            ret.setTitle(marketing.shareTitle);
            ret.setContent(marketing.shareDesc);
            ret.setImgUrl(marketing.shareImgUrl);
            ret.setShareUrl(marketing.shareLink);
            ret.setShareType(27);
        }
        return ret;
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
        WebViewHelper2.prepare(binding.webView);
        binding.webView.requestFocusFromTouch();
        // Page scripts reach this object under the name "chanceapp"; both bridge callbacks below
        // are set on it before any page loads.
        final DemoJavascriptInterface jsInterface = new DemoJavascriptInterface(mContext, binding.webView);
        binding.webView.addJavascriptInterface(jsInterface, "chanceapp");
        //动态获取主页的标题名字
        jsInterface.setTitleShowIterface(new DemoJavascriptInterface.TakeawayTitleShowInterface() {
            @Override
            public void showTitle(String json) {
                marketing = (TakeAwayMarketingEntity) JsonUtils.fromJson2(json, TakeAwayMarketingEntity.class);

                // setTitle is posted to the WebView's thread, so the title bar is changed on the
                // main thread whichever thread the bridge calls showTitle on.
                binding.webView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (marketing != null) {
                            setTitle(marketing.title);
                        }
                    }
                });
            }
        });

        // Downloads go to whatever app handles the URL; if no app does, the exception is swallowed
        // and nothing happens.
        binding.webView.setDownloadListener(new DownloadListener() {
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

        jsInterface.setOutShopInterface(new DemoJavascriptInterface.TakeawayOutShopInterface() {
            @Override
            public void onOutShopResult(String result) {

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The result is parsed as a JSONObject first, so malformed text throws
                    // JSONException, which is logged, and no purchase step runs.
                    newSales = (TakeAwayNewSalesEntity) JsonUtils.fromJson2(jsonObject.toString(), TakeAwayNewSalesEntity.class);
                    if (newSales != null) {
                        // isalery 0 opens the shop with the goods added and no login; any other
                        // value requires login and then the one-click package request.
                        if (newSales.isalery == 0) {
                            ActivityLauncher.startTakeAwayWithAddShop(mContext, newSales.shopId, newSales.count, newSales.goodsId);
                        } else {
                            LoginActivity.loginWithListener(TakeAwaySetMealActivity.this.mContext, new LoginCallback() {
                                @Override
                                public void onLogin(LoginBean loginBean) {
                                    TakeAwaySetMealActivity.this.loginBean = loginBean;
                                    // The new user's id is used for the request, and newSales is
                                    // read at this moment rather than when the login started.
                                    buyPackage(loginBean.id, newSales.shopId, newSales.goodsId);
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
                if (binding != null && binding.webView != null && binding.webView.getSettings() != null) {
                    // Network images are blocked in onPageStarted and unblocked here, so images
                    // load only after the page has finished.
                    binding.webView.getSettings().setBlockNetworkImage(false);
                }
                if (!loadError) {
                    // After an error the failure view stays up; loadSuccess would otherwise clear
                    // it.
                    loadSuccess();//清除加载中等的提示
                }
                if (binding != null && binding.progressBar != null) {
                    binding.progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Reset on each new page so one failed load does not keep later successful loads
                // in the error state.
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
                // Set before the error view is shown, so the onPageFinished that follows the
                // failure leaves that view in place.
                loadError = true;
                loadNoData("加载失败：" + description);
                setOnLoadNodataClickCallBack(new LoadDataView.NoDataClickListener() {
                    @Override
                    public void onclick() {
                        loading();
                        // Retry reloads the failing URL, not the start page.
                        binding.webView.loadUrl(failingUrl);
                    }
                });
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                final WebView.HitTestResult hitTestResult = view.getHitTestResult();
                // With no hit-test result every non-empty URL is handled here and true is
                // returned, so the WebView never loads it itself.
                if (!TextUtils.isEmpty(url) && hitTestResult == null) {
                    if (url != null) {
                        if (url.startsWith("tel:")) {
                            // For "tel:123" the number passed on is "123".
                            String phone = url.substring(4);
                            requestPhonePerssion(phone);

                        } else if ((url.startsWith("http:") || url.startsWith("https:")) && isTrustedUrl(url)) {
                            // Same-host http or https links load inside this WebView; other
                            // http(s) links and any other scheme go to the system.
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
                } else {
                    // For hit types unknown or phone, a link that is not http(s) is handed to the
                    // system and not loaded in the WebView.
                    if (!TextUtils.isEmpty(url) && (hitTestResult.getType() == WebView.HitTestResult.UNKNOWN_TYPE || hitTestResult
                            .getType() == WebView.HitTestResult.PHONE_TYPE)) {
                        if (!url.startsWith("http:") && !url.startsWith("https:")) {
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                startActivity(intent);
                            } catch (Exception e) {
                            }
                            return true;
                        }
                    }
                    // Off-host or downgraded http(s) links open externally whatever the hit type.
                    if (!TextUtils.isEmpty(url) && (url.startsWith("http:") || url.startsWith("https:")) && !isTrustedUrl(url)) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                        } catch (Exception e) {
                        }
                        return true;
                    }
                    // The default WebViewClient returns false here, so the WebView loads the URL
                    // itself.
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }
        });
        // Called last, so the bridge and client are attached before the first loadUrl.
        lbsPermissLocation();
    }

    /**
     * 定位权限请求
     */
    private void lbsPermissLocation() {
        PermissionUtils.requestLocationPermission(this, 1, "获取您的当前位置以便于为您推荐周边生活服务", new PermissionUtils.PermissionCallback() {
            @Override
            public void onFailed() {
                // loadSuccess clears the loading view before the location-failure view is shown;
                // its retry was wired in initWidget.
                loadSuccess();
                loadNoPermission(R.mipmap.takeaway_location_failure_ic, getString(R.string.takeaway_setmeal_location_failure));
            }

            @Override
            public void onSuccess() {
                LocationUtils.requestLocation(TakeAwaySetMealActivity.this, true, new LocationUtils.LocationCallback() {
                    @Override
                    public void Success(TencentLocation location) {
                        // The location value itself is not used here; a successful fix only
                        // unlocks loading the page.
                        binding.webView.loadUrl(url);
                    }

                    @Override
                    public void Error() {
                        // A failed fix shows the same view as denied permission, so the same retry
                        // covers both.
                        loadSuccess();
                        loadNoPermission(R.mipmap.takeaway_location_failure_ic, getString(R.string.takeaway_setmeal_location_failure));
                    }
                });
            }
        });
    }

    /**
     * 模拟普通订单提交
     */
    public final void commitPackageOrder(TakeAwaySetMealToEntity submitEntity) {
        TakeAwayCommitOrderEntity entity = new TakeAwayCommitOrderEntity();
        // outShop is changed in place and then used as the order's shop info.
        TakeAwayOutShopBean beanOut = submitEntity.outShop;
        beanOut.buyLocation = 1;//用作超值套参数标识
        entity.shopInfoBean = beanOut;

        ArrayList<TakeAwaySubEntity> objects = new ArrayList<>();
        TakeAwaySetMealToEntity.SetMealEntity entity1 = submitEntity.p;
        TakeAwaySubEntity takeAwaySubEntity = new TakeAwaySubEntity();
        takeAwaySubEntity.goods_name = entity1.name;
        // Numbers become strings by concatenation, for example buynum 2 gives "2" and price 12.5
        // gives "12.5".
        takeAwaySubEntity.goods_number = "" + entity1.buynum;
        takeAwaySubEntity.goods_price = "" + entity1.price;
        takeAwaySubEntity.goods_id = Integer.valueOf(entity1.id);
        takeAwaySubEntity.discount = entity1.dc;
        takeAwaySubEntity.discountNum = entity1.ln;
        takeAwaySubEntity.dicountPrice = entity1.sc;
        takeAwaySubEntity.mealfee = entity1.boxfee;
        takeAwaySubEntity.k = entity1.k;
        takeAwaySubEntity.prodClass = entity1.it;
        takeAwaySubEntity.moreFlag = entity1.moreFlag;
        takeAwaySubEntity.moreCount = entity1.moreCount;
        takeAwaySubEntity.goods_pic = entity1.packpic;

        // The order always holds exactly one line, the set meal itself.
        objects.add(takeAwaySubEntity);
        entity.buySubList = objects;

        TakeAwayNewCommitOrderActivity.start(mContext, entity);
    }

    /**
     * 超值购一键下单
     */
    public final void buyPackage(final String userID, final String shopID, final String goodsID) {
        // Runs on the UI thread, so the progress dialog is shown on the main thread whatever
        // thread the caller is on, such as the login callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showProgressDialog("一键下单中...");
                // The dialog is dismissed in dispatchNetResponse when a response with method 5671
                // arrives.
                TakeAwayRequestHelper.takwawayPackageBuyDetail(TakeAwaySetMealActivity.this, userID, shopID, goodsID);
            }
        });
    }

    //事件监听
    @Override
    public void dispatchNetResponse(String code, int method, String message, Object data) {
        super.dispatchNetResponse(code, method, message, data);
        // Responses for other methods are left to the base class only.
        if (method == 5671) {//超值购下单
            cancelProgressDialog();
            // Code "500" with non-null data opens the order screen; "-1" shows a network-error
            // toast; any other code shows the server message, with a generic failure text as
            // fallback.
            if (code.equalsIgnoreCase("500")) {
                TakeAwaySetMealToEntity takeAwaySetMealbean = (TakeAwaySetMealToEntity) data;
                if (takeAwaySetMealbean != null) {
                    commitPackageOrder(takeAwaySetMealbean);
                } else {
                    ToastUtil.showShort(mContext, Messages.operationFailed());
                }
            } else if (code.equals("-1")) {
                ToastUtil.showShort(mContext, Messages.networkError());
            } else {
                AppHelper.showJsonMessageToast(mContext, Messages.operationFailed(), message);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onMessageNumberLisener(int mMsgNumber) {
        msgNumber = mMsgNumber;//记录
        // The count is kept for the next menu build; 0 or a negative value hides the badge.
        if (mMsgNumber > 0) {
            showRightMsgNum(true);
        } else {
            showRightMsgNum(false);
        }
    }

    public static void start(Context context, String id) {
        Bundle bundle = new Bundle();
        // Stored under "_id", the key initWidget reads to build the page URL.
        bundle.putString("_id", id);
        ActivityLauncher.startActivityWithBundle(context, TakeAwaySetMealActivity.class, bundle);
    }

}
