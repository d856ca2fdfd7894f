/*
 * Hosts a web page inside the app and bridges it to native features. A JavaScript interface named
 * chanceapp lets the page ask for sharing, image picking, the camera, QR scanning, recharges,
 * Alipay and Weixin payments, farm-game requests and generic network requests. Results go back to
 * the page by evaluating named page functions such as doPaySucess, doPayFail, doRequestRs,
 * showFruits or photoAlbumCallBack. Arguments from newInstance fill pageType, url and title in
 * initData, and initWidget then builds the title bar and WebView and loads the start URL once,
 * guarded by urlLoaded, or leaves the load to setUserVisibleHint. Payment flows share orderId,
 * payParam and pendingPayParam across the Alipay callback, the local pay-result broadcast and the
 * deposit-order query.
 */
package com.talsara.wodeshaoyang.activity;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.FileProvider;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.google.gson.JsonObject;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.alliancecard.AllianceCardWithdrawalActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumMyFriendActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.ebusiness.EbPayParameterBean;
import com.talsara.wodeshaoyang.data.find.AddOrderEntity;
import com.talsara.wodeshaoyang.data.forum.ForumUpdateorderEntity;
import com.talsara.wodeshaoyang.data.fruit.FarmMarketBean;
import com.talsara.wodeshaoyang.data.helper.CouponRequestHelper;
import com.talsara.wodeshaoyang.data.helper.LocalImageHelper;
import com.talsara.wodeshaoyang.data.helper.WebViewHelper;
import com.talsara.wodeshaoyang.data.home.AppAboutEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayMarketingEntity;
import com.talsara.wodeshaoyang.data.web.DemoJavascriptInterface;
import com.talsara.wodeshaoyang.data.web.TravelWebRequestBean;
import com.talsara.wodeshaoyang.data.web.TravelWebResultBean;
import com.talsara.wodeshaoyang.data.web.WebRequestBean;
import com.talsara.wodeshaoyang.enums.ThridShareType;
import com.talsara.wodeshaoyang.view.LoadDataView;

import app.binding.WebViewBinding2;
import app.dialog.PhotoSelectDialog;
import app.image.IntPair;
import app.network.ApiClient;
import app.network.ApiRequest;
import request.TravelWebRequest;
import app.popup.SharePopup;
import app.popup.SharePopupMenu;
import app.strings.CommonToasts;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.BitmapUtils;
import app.util.JsonUtils;
import app.util.LocationUtils;
import util.MenuItemFactory;
import app.util.PermissionUtils;
import app.util.SkinTheme;
import app.util.UploadPaths;
import app.util.ViewStyles;
import util.WebViewHelper2;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.callback.LoginCallback;
import app.callback.MenuItemCallback;

import alipay.AlipayHelper;
import alipay.PayOrder;

import files.FileUtils2;
import wxpay.WeixinPayer;
import callback.BaseCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fragment passes itself as the callback to WebViewHelper and CouponRequestHelper, and handles
 * their replies by action code in dispatchNetResponse and dispatchNetResponseWithReqParam.
 */
public class WebViewFragment extends BaseFragment implements BaseCallback {

    /**
     * Only 1 and 2 are checked anywhere. With 1, back and close start hidden, back reappears once
     * the page has history, and sharing uses SharePopupMenu. With 2, the whole title bar is gone
     * and the first load waits until the fragment is visible. Any other value shows the full bar,
     * and back finishes the activity once web history runs out.
     */
    public int pageType;//1主页，2嵌入使用时隐藏标题栏
    public String url;
    public String title;
    /**
     * 0 means nothing is pending. The share menus set 1 to 4 from item types 1101, 1102, 1104 and
     * 1105, and onResume reports the value once and then resets it to 0.
     */
    public int shareResult;//分享结果类型，页面恢复时回传给网页

    /**
     * Also set when the page reports a shareInfo with shareType 1. It picks the menu variant
     * passed to SharePopupMenu (1001 or 0) and to SharePopup (3 or 0).
     */
    public boolean isAlliance;//是否联盟活动
    public WebViewBinding2 binding;

    /**
     * Non-null only while an HTML5 video view sits full screen in videoContainer; onShowCustomView
     * turns away a second view while this is set.
     */
    public View customView;
    public WebChromeClient.CustomViewCallback customViewCallback;

    public int msgNumber = 0;// 消息数量
    public boolean useCustomTheme;

    /**
     * Starts null. Once a link containing "partnershop" has been loaded with a Referer, every
     * later http(s) link followed inside the WebView gets the previous link as its Referer, and
     * the field moves on to the new link.
     */
    public String referer;

    /**
     * Set by onReceivedError and cleared by onPageStarted, so that onPageFinished leaves the
     * failure view up for a page that failed.
     */
    public boolean loadFailed;
    /**
     * Only onActivityResult reads uploadCallback. filePathCallback is stored by onShowFileChooser,
     * and each path that answers it sets it to null afterwards, so the page's file input is
     * answered once per request.
     */
    public ValueCallback uploadCallback;
    public ValueCallback filePathCallback;
    /**
     * Where the camera apps offered by openImageChooser write their photo. It is handed back to
     * the page when the chooser result carries no picked data.
     */
    public Uri cameraUri;

    /**
     * Set before the first loadStartUrl call, so initWidget and setUserVisibleHint cannot both
     * load the start page. It also keeps the visibility callbacks from resuming or pausing a
     * WebView that has never loaded.
     */
    public boolean urlLoaded;
    public LoginBean loginUser;
    /**
     * URL of the last page that finished loading. Copy-link and the built-in share object prefer
     * it over the start url.
     */
    public String currentUrl;
    public PayResultReceiver payReceiver;//支付回调

    /**
     * Set only by toWxPay. PayResultReceiver ignores broadcasts while it is empty and clears it on
     * the first one it accepts, so each Weixin payment is handled once.
     */
    public String orderId;
    public String defaultStatus = "0";
    public String enabledStatus = "1";
    /**
     * Built lazily by getShareObj. Once it is non-null, every later call returns this same object.
     */
    public ShareObj shareObj;
    /**
     * Filled from the page's showTitle call, and takes precedence over the app's built-in share
     * texts when the share object is first built.
     */
    public TakeAwayMarketingEntity shareInfo;
    public boolean userVisible;
    /**
     * The keys "from", "url" and "title" are the ones initData reads back; "from" becomes
     * pageType.
     */
    public static WebViewFragment newInstance(int type, String url, String title) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putInt("from", type);
        args.putString("url", url);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }
    public Handler handler = new Handler();

    /**
     * Set by a successful Alipay payment, or copied from pendingPayParam when the Weixin broadcast
     * reports code 200. queryDepositOrder and notifyPaySuccess read it.
     */
    public EbPayParameterBean payParam;//在线支付订单请求参数
    /**
     * Held from toWxPay until the pay-result broadcast arrives, because the Weixin result comes
     * back asynchronously and not through a callback here.
     */
    public EbPayParameterBean pendingPayParam;//微信支付订单参数

    /**
     * Remembered when the page calls farmAcceding, and sent back as the "type" property of the
     * claim result (action 77827) so the page can tell which claim finished.
     */
    public String farmType = "";//农场领取请求中的type

    /**
     * 支付宝H5支付拦截；返回true表示该url已被拦截处理
     */
    private boolean handlePayInterceptor(final String url, final WebView view) {
        // PayTask.payInterceptorWithUrl decides whether the URL is an Alipay H5 payment link. When
        // it intercepts, the result arrives later through H5PayCallback.
        boolean interceptor = false;
        try {
            PayTask task = new PayTask(mActivity);
            interceptor = task.payInterceptorWithUrl(url, true, new H5PayCallback() {
                @Override
                public void onPayResult(final H5PayResultModel result) {
                    // 有返回地址时加载返回地址
                    final String reUrl = result.getReturnUrl();
                    // WebView methods must run on the UI thread, so both page actions are posted
                    // through runOnUiThread. When a result has a return URL and one of the listed
                    // codes, the load is posted first and goBack second.
                    if (!TextUtils.isEmpty(reUrl)) {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                view.loadUrl(reUrl);
                            }
                        });
                    }
                    // 这几种结果码时回退页面
                    if ("5000".equals(result.getResultCode())
                            || "6001".equals(result.getResultCode())
                            || "6002".equals(result.getResultCode())) {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                view.goBack();
                            }
                        });
                    }
                }
            });
        } catch (Exception e) {
            // Any exception from the SDK counts as not intercepted, so the URL falls through to
            // the normal navigation rules.
            interceptor = false;
        }
        return interceptor;
    }

    /**
     * Compares the target's host with the host of the start url, ignoring case. The scheme rule:
     * if the start page is https, the target must be https too; if the start page is http, either
     * scheme passes. Example: start https on host H, target http on H gives false; target https on
     * H gives true; target on any other host gives false. With an empty start url every target
     * gives false, so shouldOverrideUrlLoading sends every http(s) link to the external browser.
     */
    private boolean isTrustedUrl(String target) {
        if (TextTimeUtils.isEmptyOrNull(url)) {
            return false;
        }
        Uri start = Uri.parse(url);
        Uri uri = Uri.parse(target);
        String host = uri.getHost();
        if (host == null || !host.equalsIgnoreCase(start.getHost())) {
            return false;
        }
        return "https".equalsIgnoreCase(uri.getScheme()) || !"https".equalsIgnoreCase(start.getScheme());
    }

    private void loadFarmMarket() {
        // Passes this fragment as the callback; dispatchNetResponse turns action 77826 into a
        // showFruits call on the page.
        WebViewHelper.getFarmMarket(this);
    }

    /**
     * 构建分享菜单中的菜单项
     */
    private List buildMenuItems() {
        // The list is in the order share, post, more. The share and more items are added only when
        // the factory returns them; the post item is always added and carries msgNumber as its
        // count.
        List menuItems = new ArrayList();
        // title must not be null here. initData replaces a null title with an empty string, but
        // only when arguments exist.
        if (title.equals(getString(R.string.fragment_mine_store_enter_str))) {
            //注册商家页面不显示菜单项
            return menuItems;
        }
        OMenuItem shareItem = MenuItemFactory.createMenuItem(1002);
        OMenuItem PostItem = MenuItemFactory.createMenuItem(1003);
        MenuItemFactory.createMenuItem(1017);
        PostItem.setMsgNumber(msgNumber);
        OMenuItem moreItem = MenuItemFactory.createMenuItem(1020);
        if (shareItem != null) {
            menuItems.add(shareItem);
        }
        menuItems.add(PostItem);
        if (moreItem != null) {
            menuItems.add(moreItem);
        }
        return menuItems;
    }


    @Override
    public void initData() {
        super.initData();
        // Without arguments the fields keep their defaults: pageType 0, url null and title null.
        if (getArguments() != null) {
            pageType = getArguments().getInt("from");
            url = getArguments().getString("url");
            title = getArguments().getString("title");
            title = title == null ? "" : title;
        }
        // Read once here. setIntegral is the only place in this class that changes it afterwards;
        // the payment code reads the stored user again itself.
        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
    }

    @Override
    public void initWidget(View view) {
        super.initWidget(view);
        // initTitleBar needs the title from initData. initWebView must run before loadStartUrl so
        // the clients and the chanceapp interface are installed before the first page starts.
        initTitleBar();
        initWebView();
        // Exact title match; showTitle can also switch this on later from the page.
        if ("联盟卡".equals(title)) {
            isAlliance = true;
        }

        // A new receiver is registered each time the view is built; onDestroyView unregisters it.
        registerBroadReceiver();
        // Pages of type 2 that are not yet visible skip this, and setUserVisibleHint(true) loads
        // them later. urlLoaded is set before loading so that path does not load a second time.
        if (!urlLoaded && (userVisible || pageType != 2) && binding != null && binding.wvWebview != null) {
            urlLoaded = true;
            loadStartUrl();
        }

        //点击回退按钮
        binding.publicTitleBarLayout.ivLeftBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBackPress();
            }
        });
        //点击关闭按钮
        binding.publicTitleBarLayout.ivLeftClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close finishes the host activity at once, whatever web history exists.
                mActivity.finish();
            }
        });
        //点击刷新按钮
        binding.publicTitleBarLayout.ivRightRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refresh reloads the start url with its X-stype header, not currentUrl, so the
                // user returns to the first page.
                loadStartUrl();
            }
        });
        //点击分享按钮
        binding.publicTitleBarLayout.ivRightShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareMenuByType(binding.publicTitleBarLayout.ivRightShare);
            }
        });
    }

    /**
     * 网页后退处理
     */
    private void handleBackPress() {
        // Web history is used first. On the home page (type 1) an empty history only hides the
        // arrow, because finishing would close the host screen; other types finish the activity.
        if (binding.wvWebview.canGoBack()) {
            binding.wvWebview.goBack();
        } else {
            if (pageType == 1) {
                //在主页的话，只需要将回退显示隐藏就行
                binding.publicTitleBarLayout.ivLeftBack.setVisibility(View.INVISIBLE);
            } else {
                mActivity.finish();
            }
        }
    }


    /**
     * 显示分享菜单
     */
    private void showShareMenu(View v) {
        // Opened only from the page's shareCommon call, and always with 3 as the variant argument,
        // unlike showShareMenuByType, which passes 3 or 0 by isAlliance.
        SharePopup popup = new SharePopup((BaseActivity) mActivity,
                buildMenuItems(), new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem item, int index) {
                // Example: choosing item 1102 sets shareResult to 2; when the fragment next
                // resumes, onResume calls afterShare(2) and resets the value to 0.
                switch (item.getType()) {
                    case 1101:
                        shareResult = 1;
                        break;
                    case 1102:
                        shareResult = 2;
                        break;
                    case 1104:
                        shareResult = 3;
                        break;
                    case 1105:
                        shareResult = 4;
                        break;
                    case 1017:
                        // 复制链接
                        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        // Link priority is a non-empty shareInfo.shareLink, then currentUrl, then
                        // the start url. Example: no shareInfo and no finished page yet copies the
                        // start url.
                        String link = shareInfo != null && !TextTimeUtils.isEmptyOrNull(shareInfo.shareLink) ? shareInfo.shareLink :
                                TextTimeUtils.isEmptyOrNull(currentUrl) ? url : currentUrl;
                        cmb.setText(link);
                        AppToast.showShort(mContext, CommonToasts.copySuccess());
                        break;
                    case 1031://分享到好友
                        // Login comes first. Once logged in, the friend list opens with the share
                        // object when the page supplied shareInfo, or plainly with (2, 0)
                        // otherwise.
                        LoginActivity.loginWithListener(mContext, new LoginCallback() {
                            @Override
                            public void onLogin(LoginBean loginBean) {
                                if (shareInfo != null) {
                                    ForumMyFriendActivity.startWithShare(mContext, 2, getShareObj());
                                } else {
                                    ForumMyFriendActivity.launcher(mContext, 2, 0);
                                }
                            }
                        });
                        break;
                }
                // Returns false for every item, while the SharePopupMenu callback returns true.
                return false;
            }
        }, 3, true);
        // getShareObj may build and cache the share object here, before the popup is shown.
        popup.showShareLists(getShareObj());
        popup.togglePopup(v);
    }

    /**
     * 根据页面类型，显示分享菜单
     */
    private void showShareMenuByType(View v) {
        if (pageType == 1) {
            // Only the GZFANS item is handled in this callback; any other item type does nothing
            // here.
            SharePopupMenu menu = new SharePopupMenu((BaseActivity) mActivity, isAlliance ? 1001 : 0, new MenuItemCallback() {
                @Override
                public boolean onCallBack(OMenuItem item, int index) {
                    if (item.getType() == ThridShareType.GZFANS.getSortOrder()) {
                        LoginActivity.loginWithListener(mContext, new LoginCallback() {
                            @Override
                            public void onLogin(LoginBean loginBean) {
                                if (shareInfo != null) {
                                    ForumMyFriendActivity.startWithShare(mContext, 2, getShareObj());
                                } else {
                                    ForumMyFriendActivity.launcher(mContext, 2, 0);
                                }
                            }
                        });
                    }
                    return true;
                }
            });
            menu.setShareObj(getShareObj());
            menu.toggle(v);
        } else {
            SharePopup popup;
            // Same handling as showShareMenu, except that the variant argument follows isAlliance.
            popup = new SharePopup((BaseActivity) mActivity, buildMenuItems(), new MenuItemCallback() {
                @Override
                public boolean onCallBack(OMenuItem item, int index) {
                    int type = item.getType();
                    switch (type) {
                        case 1101:
                            shareResult = 1;
                            break;
                        case 1102:
                            shareResult = 2;
                            break;
                        case 1104:
                            shareResult = 3;
                            break;
                        case 1105:
                            shareResult = 4;
                            break;
                        case 1017:
                            // 复制链接
                            ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                            String link = shareInfo != null && !TextTimeUtils.isEmptyOrNull(shareInfo.shareLink) ? shareInfo.shareLink :
                                    TextTimeUtils.isEmptyOrNull(currentUrl) ? url : currentUrl;
                            cmb.setText(link);
                            AppToast.showShort(mContext, CommonToasts.copySuccess());
                            break;
                        case 1031:
                            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                                @Override
                                public void onLogin(LoginBean loginBean) {
                                    if (shareInfo != null) {
                                        ForumMyFriendActivity.startWithShare(mContext, 2, getShareObj());
                                    } else {
                                        ForumMyFriendActivity.launcher(mContext, 2, 0);
                                    }
                                }
                            });
                            break;
                    }
                    return false;
                }
            }, isAlliance ? 3 : 0, true);
            popup.showShareLists(getShareObj());
            popup.togglePopup(v);
        }
    }

    /**
     * 使用网页指定的分享内容显示分享菜单
     */
    private void showShareMenuForObj(View v, ShareObj shareObj) {
        // A null object shows nothing. The list argument is null, and the given object is used as
        // it is without touching the cached shareObj, so a one-off share from the page does not
        // change later shares.
        if (shareObj == null) {
            return;
        }
        SharePopup popup = new SharePopup((BaseActivity) mContext, null, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem item, int index) {
                switch (item.getType()) {
                    case 1101:
                        shareResult = 1;
                        break;
                    case 1102:
                        shareResult = 2;
                        break;
                    case 1104:
                        shareResult = 3;
                        break;
                    case 1105:
                        shareResult = 4;
                        break;
                }
                return false;
            }
        }, false);
        popup.showShareLists(shareObj);
        popup.togglePopup(v);

    }

    private ShareObj getShareObj() {
        // Precedence: the cached object, then the page's shareInfo, then built-in texts from the
        // app's about data. If both shareInfo and the about data are null, nothing is cached and
        // null is returned.
        if (shareObj != null) {
            return shareObj;
        }
        if (shareInfo != null) {
            shareObj = new ShareObj();
            shareObj.setTitle(shareInfo.shareTitle);
            shareObj.setContent(shareInfo.shareDesc);
            shareObj.setImgUrl(shareInfo.shareImgUrl);
            shareObj.setShareUrl(shareInfo.shareLink);
            //小程序分享配置自定义页面信息
            if (!TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId()) && !TextTimeUtils.isEmptyOrNull(shareInfo.shareWxPage)) {
                shareObj.setWxUserName(UploadPaths.getWxAppId());
                shareObj.setWxPath(shareInfo.shareWxPage);
                Bitmap bitmap = BitmapUtils.captureView(binding.wvWebview, true);
                if (bitmap != null) {
                    bitmap = BitmapUtils.roundCorners(bitmap, NavigationBarUtils.dpToPx(mContext, 5));
                    shareObj.setImageData(bitmap);
                }
            }
        } else {
            String url1 = "";
            String imgUrl = "";
            // Assumes getHomeResult() is non-null.
            AppAboutEntity about = BaseApplication.getInstance().getHomeResult().getAbout();
            if (about != null) {
                if (title.equals(getString(R.string.fragment_mine_store_enter_str))) {
                    shareObj = new ShareObj();
                    imgUrl = about.logoImageUrl;
                    shareObj.setTitle("推荐这个平台给你，等你加盟");
                    shareObj.setContent("这是一个同城服务平台");
                    shareObj.setImgUrl(imgUrl);
                } else if (title.equals(getString(R.string.fragment_mine_mor2e_str)) || getString(R.string.fragment_mine_mor2e_str).equals(binding.publicTitleBarLayout.tvCenterTitle.getText())) {
                    shareObj = new ShareObj();
                    imgUrl = about.logoImageUrl;
                    shareObj.setTitle(getString(R.string.fragment_mine_mor2e_str));
                    shareObj.setContent("我在" + getString(R.string.app_name) + "发现了一个可以赚钱的项目，你也来试试吧。");
                    shareObj.setImgUrl(imgUrl);
                    shareObj.setShareType(601);
                } else {
                    shareObj = new ShareObj();
                    imgUrl = about.logoImageUrl;
                    shareObj.setTitle(getString(R.string.app_name));
                    shareObj.setContent(title);
                    shareObj.setImgUrl(imgUrl);
                    if (title.equals(getString(R.string.merchant_dynamic_title))) {
                        shareObj.setShareType(12);
                    } else shareObj.setShareType(0);
                }
                shareObj.setShareId("");
                // A finished page URL is preferred; before any page finishes, the start url is
                // used.
                if (TextTimeUtils.isEmptyOrNull(currentUrl)) {
                    url1 = url;
                } else {
                    url1 = currentUrl;
                }
                if (title.equals(getString(R.string.fragment_mine_mor2e_str)) || getString(R.string.fragment_mine_mor2e_str).equals(binding.publicTitleBarLayout.tvCenterTitle.getText())) {
                    // String.replace swaps every occurrence. Example: "...?chanceapp=0&x=1"
                    // becomes "...?chanceapp=1&x=1".
                    url1 = url1.replace("chanceapp=0", "chanceapp=1");
                }
                shareObj.setShareUrl(url1);

                //用户id
                if (loginUser != null) {
                    shareObj.setUserId(loginUser.id);
                } else {
                    shareObj.setUserId("");
                }
            }

        }
        return shareObj;
    }


    //初始化标题栏按钮显示
    private void initTitleBar() {
        // Everything is made visible first and then hidden by pageType, so the result does not
        // depend on the bar's earlier state.
        binding.publicTitleBarLayout.getRoot().setVisibility(View.VISIBLE);
        binding.publicTitleBarLayout.ivLeftClose.setVisibility(View.VISIBLE);
        binding.publicTitleBarLayout.ivLeftBack.setVisibility(View.VISIBLE);
        if (pageType == 2) {
            binding.publicTitleBarLayout.getRoot().setVisibility(View.GONE);
        } else if (pageType == 1) {
            binding.publicTitleBarLayout.ivLeftClose.setVisibility(View.INVISIBLE);
            binding.publicTitleBarLayout.ivLeftBack.setVisibility(View.INVISIBLE);
        }
        binding.publicTitleBarLayout.tvCenterTitle.setText(title);

        // 是否使用皮肤主题
        if (useCustomTheme) {
            // 对部分图标使用皮肤主题
            binding.publicTitleBarLayout.ivLeftBack.setImageDrawable(SkinTheme.getInstance().getThemeIcon1());
            binding.publicTitleBarLayout.ivLeftClose.setImageDrawable(SkinTheme.getInstance().getThemeIcon4());
            binding.publicTitleBarLayout.ivRightRefresh.setImageDrawable(SkinTheme.getInstance().getThemeIcon5());
            binding.publicTitleBarLayout.ivRightShare.setImageDrawable(SkinTheme.getInstance().getThemeIcon6());

            // 对 View 背景使用皮肤主题（包括图标）
            ViewStyles.applyIconBackgrounds(binding.publicTitleBarLayout.getRoot(), binding.publicTitleBarLayout.titleBar);
            ViewStyles.applyThemeTextColor(binding.publicTitleBarLayout.tvCenterTitle);
        } else {
            binding.publicTitleBarLayout.ivLeftBack.setImageDrawable(mContext.getDrawable(R.mipmap.ebussiness_top_back));
            binding.publicTitleBarLayout.ivLeftClose.setImageDrawable(mContext.getDrawable(R.mipmap.pelranex_dialog_close));
            binding.publicTitleBarLayout.ivRightRefresh.setImageDrawable(mContext.getDrawable(R.mipmap.information_refresh_ic));
            binding.publicTitleBarLayout.ivRightShare.setImageDrawable(mContext.getDrawable(R.mipmap.eb_prod_expand_white_img));
            binding.publicTitleBarLayout.tvCenterTitle.setTextColor(mContext.getColor(R.color.base_txt_one_color));
        }

        // 透明状态栏时标题栏高度加上状态栏高度
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            int height = NavigationBarUtils.getStatusBarHeight(mContext) + NavigationBarUtils.dpToPx(mContext, 50);
            binding.publicTitleBarLayout.getRoot().getLayoutParams().height = height;
        } else {
            int height = NavigationBarUtils.dpToPx(mContext, 50);
            binding.publicTitleBarLayout.getRoot().getLayoutParams().height = height;
        }
    }

    private void initWebView() {
        // requestFocusFromTouch lets the WebView take focus in touch mode so page inputs can
        // receive the keyboard.
        WebViewHelper2.initSettings(binding.wvWebview);
        binding.wvWebview.requestFocusFromTouch();
        // 添加js交互
        DemoJavascriptInterface jsInterface = new DemoJavascriptInterface(mActivity);
        jsInterface.setmWebView(binding.wvWebview);
        jsInterface.setmWithdrawalInterface(new DemoJavascriptInterface.WithdrawalInterface() {
            @Override
            public void immediateWithdrawal() {
                AllianceCardWithdrawalActivity.launch(mContext);
            }
        });
        //添加农场游戏的接口回调
        jsInterface.setmFruitListInterface(new DemoJavascriptInterface.FruitGameInterface() {
            @Override
            public void farmAcceding(String params) {
                // Missing fields become empty strings. farmType is kept so that the result for
                // action 77827 can echo it back.
                if (!TextTimeUtils.isEmptyOrNull(params) && JsonUtils.isJson(params)) {
                    JsonObject requestJson = JsonUtils.parseObject(params);
                    String mid = params.contains("mid") ? requestJson.get("mid").getAsString() : "";
                    String id = requestJson.has("id") ? requestJson.get("id").getAsString() : "";
                    farmType = params.contains("type") ? requestJson.get("type").getAsString() : "";

                    WebViewHelper.getFarmAcceding(WebViewFragment.this, mid, id, farmType);
                }
            }

            @Override
            public void farmExchangeOrder(String params) {
                if (!TextTimeUtils.isEmptyOrNull(params) && JsonUtils.isJson(params)) {
                    JsonObject requestJson = JsonUtils.parseObject(params);
                    String mid = params.contains("mid") ? requestJson.get("mid").getAsString() : "";
                    String id = requestJson.has("id") ? requestJson.get("id").getAsString() : "";
                    String pid = params.contains("pid") ? requestJson.get("pid").getAsString() : "";
                    String consignee = params.contains("consignee") ? requestJson.get("consignee").getAsString() : "";
                    String mobile = params.contains("mobile") ? requestJson.get("mobile").getAsString() : "";

                    // The result goes back to the page through farmExchangeOrderResult (action
                    // 77828).
                    WebViewHelper.getFarmExchangeOrder(WebViewFragment.this, mid, id, pid, consignee, mobile);
                }
            }

            @Override
            public void getFruits() {
                loadFarmMarket();
            }

            @Override
            public void shareCommon() {
                // The menu is anchored to the title bar's share button, whatever pageType is.
                showShareMenu(binding.publicTitleBarLayout.ivRightShare);
            }

            @Override
            public void shareGame(String params) {
                // Builds a one-off share object from the page's fields, with missing ones left
                // empty, and anchors the popup to the WebView.
                if (!TextTimeUtils.isEmptyOrNull(params) && JsonUtils.isJson(params)) {
                    JsonObject requestJson = JsonUtils.parseObject(params);
                    String shareTitle = params.contains("shareTitle") ? requestJson.get("shareTitle").getAsString() : "";
                    String shareDesc = params.contains("shareDesc") ? requestJson.get("shareDesc").getAsString() : "";
                    String shareImgUrl = params.contains("shareImgUrl") ? requestJson.get("shareImgUrl").getAsString() : "";
                    String shareLink = params.contains("shareLink") ? requestJson.get("shareLink").getAsString() : "";
                    ShareObj shareObj = new ShareObj();
                    shareObj.setTitle(shareTitle);
                    shareObj.setContent(shareDesc);
                    shareObj.setImgUrl(shareImgUrl);
                    shareObj.setShareUrl(shareLink);
                    showShareMenuForObj(binding.wvWebview, shareObj);
                }
            }
        });
        jsInterface.setmScanInterface(new DemoJavascriptInterface.ScanInterface() {
            @Override
            public void toscan() {
                toScanQr();
            }
        });
        jsInterface.setTitleShowIterface(new DemoJavascriptInterface.TakeawayTitleShowInterface() {
            @Override
            public void showTitle(String param) {
                // Whatever fromJson2 returns replaces shareInfo. A shareType of 1 also switches on
                // alliance mode.
                shareInfo = (TakeAwayMarketingEntity) JsonUtils.fromJson2(param, TakeAwayMarketingEntity.class);
                if (shareInfo != null && shareInfo.shareType == 1) {
                    isAlliance = true;
                }
            }
        });
        jsInterface.setmMoneyRechargeInterface(new DemoJavascriptInterface.MoneyRechargeInterface() {
            @Override
            public void moneyRecharge(final double money) {
                // Login comes first. Request code 1001 is the one whose result onActivityResult
                // reports to the page as doDepositRs.
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        FixedRechargeActivity.launch(mActivity, money, 1001);
                    }
                });
            }
        });

        // 网页更新积分后同步本地登录信息
        jsInterface.setIntegralShowInterface(new DemoJavascriptInterface.IntegralShowInterface() {
            @Override
            public void setIntegral(String score) {
                // A user who was not logged in when initData ran is ignored. Otherwise the score
                // is saved to preferences and to the application object so the rest of the app
                // sees it.
                if (loginUser != null) {
                    loginUser.score = score;
                    mUserPreference.saveObject(loginUser, "APP_USER_KEY");
                    mAppcation.setLoginBean(loginUser);
                }
            }
        });
        jsInterface.setmSelPicIntegerface(new DemoJavascriptInterface.SelPicIntegerface() {
            // 照相或者相册，选择图片回传
            @Override
            public void photoalbum(int maxNum) {
                // Example: a page asking for 0 or -2 images gets a picker limited to 1.
                if (maxNum <= 0) {
                    maxNum = 1;
                }
                final int max = maxNum;
                pickImage(max);
            }

            @Override
            public void takepicture() {
                camera();
            }
        });
        //在前端发起支付业务
        jsInterface.setmPayMentInterface(new DemoJavascriptInterface.PayMentInterface() {
            @Override
            public void onAliPay(String param) {
                // When the parameters do not parse, nothing happens and the page receives no pay
                // callback.
                EbPayParameterBean bean = (EbPayParameterBean) JsonUtils.fromJson2(param, EbPayParameterBean.class);
                if (bean != null) {
                    toAliPay(bean);
                }
            }

            @Override
            public void onWXPay(String param) {
                EbPayParameterBean bean = (EbPayParameterBean) JsonUtils.fromJson2(param, EbPayParameterBean.class);
                if (bean != null) {
                    toWxPay(bean);
                }
            }
        });
        jsInterface.setmWebCommonRequestInterface(new DemoJavascriptInterface.WebCommonRequestInterface() {
            @Override
            public void commonRequest(final String params) {
                if (!TextTimeUtils.isEmptyOrNull(params) && JsonUtils.isJson(params)) {
                    // A request without a URL is dropped. The uuid travels with the request so
                    // dispatchNetResponseWithReqParam can hand it back and the page can match the
                    // reply to its call.
                    WebRequestBean webBean = (WebRequestBean) JsonUtils.fromJson2(params, WebRequestBean.class);
                    if (webBean != null && !TextTimeUtils.isEmptyOrNull(webBean.getUrl())) {
                        String uuid = webBean.getUuid();
                        //如果没登录，需提供空参数。
                        final String id = loginUser == null ? "" : loginUser.id;
                        WebViewHelper.getCommonData(WebViewFragment.this, webBean.getUrl(), webBean.getParams(), uuid, id);
                    }

                }
            }
        });
        // 旅游网页的通用请求，结果回传给doTravelRequestRs
        jsInterface.setmTravelWebCommonRequestInterface(new DemoJavascriptInterface.TravelWebCommonRequestInterface() {
            @Override
            public void commonRequest(final String params) {
                if (!TextTimeUtils.isEmptyOrNull(params) && JsonUtils.isJson(params)) {
                    final TravelWebRequestBean webBean = (TravelWebRequestBean) JsonUtils.fromJson2(params, TravelWebRequestBean.class);
                    if (webBean != null && !TextTimeUtils.isEmptyOrNull(webBean.getMethod())) {
                        // Both outcomes call doTravelRequestRs. Errors send msgid, method, code
                        // and msg; success sends the serialized result, and a null result sends
                        // nothing.
                        TravelWebRequest request = new TravelWebRequest(webBean.getMethod(), TravelWebResultBean.class);
                        request.setParameters(webBean.getParameters());
                        request.setCallback(new ApiRequest.RequestCallback2() {
                            @Override
                            public void onError(String code, String message) {
                                JsonObject jsonObject = new JsonObject();
                                jsonObject.addProperty("msgid", webBean.getMsgid());
                                jsonObject.addProperty("method", webBean.getMethod());
                                jsonObject.addProperty("code", code);
                                jsonObject.addProperty("msg", message);
                                String json = JsonUtils.toJson3(jsonObject);
                                binding.wvWebview.evaluateJavascript(
                                        "javascript:doTravelRequestRs(" + json + ")",
                                        null);
                            }

                            @Override
                            public void onSuccess(Object data) {
                                if (data != null) {
                                    String json = JsonUtils.toJson3((TravelWebResultBean) data);
                                    binding.wvWebview.evaluateJavascript(
                                            "javascript:doTravelRequestRs(" + json + ")",
                                            null);
                                }
                            }
                        });
                        ApiClient.getInstance().enqueue(request);
                    }

                }
            }
        });

        // The page's scripts reach every handler above under the name chanceapp.
        binding.wvWebview.addJavascriptInterface(jsInterface, "chanceapp");


        // Downloads are handed to another app through ACTION_VIEW. Any exception, for example no
        // app able to handle the link, is swallowed and nothing is downloaded.
        binding.wvWebview.setDownloadListener(new DownloadListener() {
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
                                            }
        );
        // setup webview
        binding.wvWebview.setWebViewClient(new WebViewClient() {
            // Sent as the Referer on the first "partnershop" link followed in the WebView, when no
            // earlier referer exists.
            public String partnerShopUrl = "http://www.partnershop.example";
            public String pinduoduoUrl = "http://www.p.pinduoduo.com";

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Recorded for the copy-link and share features.
                currentUrl = url;

                //加载完成后恢复图片加载
                if (binding != null && binding.wvWebview != null && binding.wvWebview.getSettings() != null) {
                    // Undoes the image block set in onPageStarted so images load once the page
                    // structure is in.
                    binding.wvWebview.getSettings().setBlockNetworkImage(false);
                }
                if (binding != null && binding.webviewProgressbar != null) {
                    binding.webviewProgressbar.setVisibility(View.INVISIBLE);
                }

                // After a failed load the failure view stays, with its retry handler.
                if (!loadFailed && binding != null && binding.loadview != null) {
                    binding.loadview.hideAll();
                }
                //在app主页时，页面加载之后才能判断网页是否可以后退
                if (pageType == 1 && binding != null && binding.wvWebview != null) {
                    // canGoBack is only accurate after navigation completes, so the home page's
                    // back arrow is updated here.
                    if (binding.wvWebview.canGoBack()) {
                        binding.publicTitleBarLayout.ivLeftBack.setVisibility(View.VISIBLE);
                    } else {
                        binding.publicTitleBarLayout.ivLeftBack.setVisibility(View.INVISIBLE);
                    }
                }
                //页面不可见时，关闭MUSIC播放
                if (binding != null && binding.wvWebview != null && !userVisible && WebViewFragment.this.isHidden()) {
                    binding.wvWebview.onPause();
                    binding.wvWebview.evaluateJavascript("javascript:musicPlay(false)", null);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                loadFailed = false;
                //加载开始时，禁止webview加载图片
                if (binding != null && binding.wvWebview != null && binding.wvWebview.getSettings() != null) {
                    // Images are blocked while a page loads so text and layout come first;
                    // onPageFinished lifts the block.
                    binding.wvWebview.getSettings().setBlockNetworkImage(true);
                }
                if (binding != null && binding.webviewProgressbar != null) {
                    binding.webviewProgressbar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, final String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // The retry reloads failingUrl with no extra headers, not the start url.
                loadFailed = true;

                if (binding != null && binding.loadview != null) {
                    binding.loadview.showFailureMsg("加载失败：" + description);
                    binding.loadview.setmFarlureClickCallBack(new LoadDataView.OnRetryClickListener() {
                        @Override
                        public void onclick() {
                            binding.loadview.showLoading();
                            binding.wvWebview.loadUrl(failingUrl);
                        }
                    });
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 打开支付宝相关的H5链接
                if (handlePayInterceptor(url, view)) {
                    return true;
                }
                // 其他网站的链接交给系统浏览器打开
                if (url != null && (url.startsWith("http:") || url.startsWith("https:")) && !isTrustedUrl(url)) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        //没有可打开的浏览器，忽略跳转
                    }
                    return true;
                }
                WebView.HitTestResult hit = view.getHitTestResult();
                // An empty URL passes every branch below and ends at the superclass default.
                if (TextUtils.isEmpty(url)) {
                    // 空地址交给下面的默认处理
                } else if (url != null && url.startsWith("tel:")) {
                    // Example: "tel:12345" passes "12345" to requestPhonePerssion.
                    final String theUrl = url.substring(4);
                    requestPhonePerssion(theUrl);
                    return true;
                } else {
                    if (url.startsWith("http:") || url.startsWith("https:")) {
                        // 带上来源页作为Referer加载
                        if (!TextTimeUtils.isEmptyOrNull(referer)) {
                            Map<String, String> extraHeaders = new HashMap();
                            extraHeaders.put("Referer", referer);
                            view.loadUrl(url, extraHeaders);
                            referer = url;
                            return true;
                        } else {
                            if (url.indexOf("partnershop") != -1) {
                                Map<String, String> extraHeaders = new HashMap();
                                extraHeaders.put("Referer", partnerShopUrl);
                                view.loadUrl(url, extraHeaders);
                                referer = url;
                                return true;
                            } else {
                                // Returning false lets the WebView load the URL itself, without
                                // extra headers.
                                return false;
                            }
                        }
                    } else {
                        // Non-web schemes are handed to whichever app claims them. The URL is
                        // consumed even when no app is installed.
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                        } catch (Exception e) {
                            //app没安装，忽略跳转
                        }
                        return true;
                    }
                }
                if (!TextUtils.isEmpty(url) && (hit.getType() == WebView.HitTestResult.UNKNOWN_TYPE || hit.getType() == WebView.HitTestResult.PHONE_TYPE) && !url.startsWith("http:") && !url.startsWith("https:")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        //app没安装，忽略跳转
                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

        });

        binding.wvWebview.setWebChromeClient(new WebChromeClient() {
            // 网页选择文件
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback filePathCallback, FileChooserParams fileChooserParams) {
                // Returning true tells the WebView the app will answer filePathCallback;
                // openImageChooser and onActivityResult do so. The chooser parameters from the
                // page, such as accepted types, are not read.
                WebViewFragment.this.filePathCallback = filePathCallback;
                openImageChooser();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (binding != null && binding.webviewProgressbar != null) {
                    binding.webviewProgressbar.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                //网页标题从网页中提取
                super.onReceivedTitle(view, title);
                // The page's own title replaces the argument title in the bar; getShareObj later
                // compares this displayed text.
                if (binding.publicTitleBarLayout.tvCenterTitle != null && !TextTimeUtils.isEmptyOrNull(title)) {
                    binding.publicTitleBarLayout.tvCenterTitle.setText(title);
                }
            }

            // html5视频播放全屏处理
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // Only one full-screen view at a time; a second one is dismissed at once through
                // its callback.
                if (customView != null) {
                    callback.onCustomViewHidden();
                    return;
                }

                // The WebView is hidden and the video view goes into videoContainer on a black
                // background, brought to the front.
                customView = view;
                binding.wvWebview.setVisibility(View.GONE);
                binding.videoContainer.setVisibility(View.VISIBLE);
                view.setBackgroundResource(R.color.black);
                binding.videoContainer.addView(view);
                binding.videoContainer.bringToFront();

                customViewCallback = callback;
                super.onShowCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                // The callback is told the view is gone, the WebView is shown again and both
                // fields are reset so the next video can go full screen.
                super.onHideCustomView();
                if (customView == null)
                    return;

                if (customViewCallback != null)
                    customViewCallback.onCustomViewHidden();

                binding.wvWebview.setVisibility(View.VISIBLE);
                binding.videoContainer.removeAllViews();
                binding.videoContainer.setVisibility(View.GONE);

                customViewCallback = null;
                customView = null;
            }

            @Override
            public void onPermissionRequest(final PermissionRequest request) {
                // The user decides in a dialog. Allow grants every resource the page asked for;
                // Deny refuses. The dialog cannot be dismissed by cancel, so one of the two
                // buttons must be pressed.
                new AlertDialog.Builder(mContext)
                        .setMessage(request.getOrigin() + " 请求使用摄像头或麦克风")
                        .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                request.grant(request.getResources());
                            }
                        })
                        .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                request.deny();
                            }
                        })
                        .setCancelable(false)
                        .show();
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Runs the system permission request (request code 1) on the UI thread. When it
                // succeeds the origin is granted without being remembered (retain is false), a
                // location request is started, and if network-based location is off the user is
                // offered the location settings screen. When it fails the origin is refused.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PermissionUtils.requestLocationPermission(
                                WebViewFragment.this,
                                1,
                                "获取您的当前位置以便于为您推荐周边生活服务",
                                new PermissionUtils.PermissionCallback() {
                                    @Override
                                    public void onSuccess() {
                                        callback.invoke(origin, true, false);
                                        LocationUtils.requestLocation(mContext, null);
                                        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
                                        boolean gps = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                                        // 网络定位未打开时提示去设置
                                        if (!gps) {
                                            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                            builder.setMessage("请打开WLAN及移动网络定位");
                                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                                                @Override
                                                public void onClick(DialogInterface arg0, int arg1) {
                                                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                                    WebViewFragment.this.startActivityForResult(intent, 0);
                                                }
                                            });
                                            builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface arg0, int arg1) {
                                                    arg0.dismiss();
                                                }
                                            });
                                            builder.show();

                                        }
                                    }

                                    @Override
                                    public void onFailed() {
                                        callback.invoke(origin, false, false);
                                    }
                                }
                        );
                    }
                });
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

        });

    }

    private void queryDepositOrder() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                LoginBean loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
                // Without a stored user or payParam nothing happens, and no progress dialog
                // appears.
                if (loginBean != null && payParam != null) {
                    showProgressDialog(Messages.paymentConfirming());
                    // Maps order_stype to the query type: 1 becomes 4, 2 becomes 7, 0 becomes 5,
                    // and any other value stays 0. Example: order_stype 2 queries with type 7. The
                    // reply arrives as action 4870 in dispatchNetResponse.
                    int order_type = 0;
                    if (payParam.order_stype == 1) {
                        order_type = 4;
                    } else if (payParam.order_stype == 2) {
                        order_type = 7;
                    } else if (payParam.order_stype == 0) {
                        order_type = 5;
                    }
                    CouponRequestHelper.searchDepositorder(WebViewFragment.this, loginBean.id, payParam.orderId + "", order_type);
                }
            }
        });
    }


    // 支付成功 call JS
    private void notifyPaySuccess() {
        // payParam must be set before this runs. For order_stype 1 the stored user is marked with
        // alliance 1 so the rest of the app sees the new card at once.
        if (payParam.order_stype == 1) {
            // 联盟卡支付成功，更新本地登录信息
            LoginBean lb = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
            if (lb != null) {
                lb.alliance = 1;
                mUserPreference.saveObject(lb, "APP_USER_KEY");
                mAppcation.setLoginBean(lb);
            }
        }

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.wvWebview.evaluateJavascript("javascript:doPaySucess()", null);
            }
        });
    }

    /**
     * 注册广播接收器，用于接收微信支付结果
     */
    private void registerBroadReceiver() {
        // Only broadcasts with this action string, sent through LocalBroadcastManager inside this
        // process, reach payReceiver.
        IntentFilter intentFliter = new IntentFilter("csl.find.shop.pay.succed.broadcast");
        broadcastManager = LocalBroadcastManager.getInstance(mContext);
        payReceiver = new PayResultReceiver();
        broadcastManager.registerReceiver(payReceiver, intentFliter);
    }

    public LocalBroadcastManager broadcastManager;

    /**
     * Turns a picked or captured image into a base64 data URI off the UI thread and hands it to
     * the page. A newer request sets cancelled on the old thread; the old thread still finishes
     * its work but no longer delivers or closes the progress dialog.
     */
    public class ImageProcessThread extends Thread {

        public List images;
        public boolean cancelled;
        public LocalImageHelper.LocalFile cameraFile;

        public void setCameraFile(LocalImageHelper.LocalFile cameraFile) {
            this.cameraFile = cameraFile;
        }

        public void setImages(List images) {
            this.images = images;
        }

        @Override
        public void run() {
            super.run();
            // Picked images take precedence over a camera file. Only the first picked image is
            // encoded, whatever maxNum allowed.
            if (images != null && !images.isEmpty()) {
                IntPair size = new IntPair();
                //按屏幕三分之一尺寸压缩图片
                size.setSecond((int) (NavigationBarUtils.getScreenHeight(mContext) / 3.0f));
                size.setFirst((int) (NavigationBarUtils.getScreenWidth(mContext) / 3.0f));
                LocalImageHelper.LocalFile file = (LocalImageHelper.LocalFile) images.get(0);
                Bitmap bitmap = BitmapUtils.decodeSampledUri(file.getOriginalUri(), size);
                // Line breaks are stripped because the data ends up inside a single-quoted
                // JavaScript string, where a raw newline would end the literal.
                final String base64 = BitmapUtils.toBase64(bitmap).replaceAll("\n", "");
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!cancelled) {
                            cancelProgressDialog();
                            binding.wvWebview.evaluateJavascript("javascript:photoAlbumCallBack('" + "data:image/jpeg;base64," + base64 + "')",
                                    null);
                        }
                    }
                });
            } else if (cameraFile != null) {
                final String base64 = BitmapUtils.thumbnailToBase64(cameraFile.getThumbnailUri()).replaceAll("\n", "");
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!cancelled) {
                            cancelProgressDialog();
                            binding.wvWebview.evaluateJavascript("javascript:takePictureCallBack('" + "data:image/jpeg;base64," + base64 + "')",
                                    null);
                        }
                    }
                });
            }
        }
    }

    public ImageProcessThread imageThread;

    /**
     * 网页上传图片时，选择拍照或相册
     */
    private void openImageChooser() {
        // Without a photo directory, the page's file request is answered with null so its input is
        // released.
        File dir = FileUtils2.getPhotoDir(mContext, false);
        if (dir != null) {
            String picFileName = System.currentTimeMillis() + ".png";
            File pic = new File(dir, picFileName);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                cameraUri = FileProvider.getUriForFile(
                        mContext,
                        "com.talsara.wodeshaoyang.provider",
                        pic);
            } else {
                cameraUri = Uri.fromFile(pic);
            }

            List cameras = new ArrayList();
            Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // One capture intent is made per camera app, each writing to cameraUri. These are
            // offered as extra choices next to the gallery picker in a single chooser, whose
            // result arrives with request code 1002.
            List listCam = mActivity.getPackageManager().queryIntentActivities(captureIntent, 0);
            for (Object cam : listCam) {
                ResolveInfo res = (ResolveInfo) cam;
                String packageName = res.activityInfo.packageName;
                Intent intent = new Intent(captureIntent);
                intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
                intent.setPackage(packageName);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                cameras.add(intent);
            }

            // Filesystem.
            final Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
            galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
            galleryIntent.setType("image/*");

            // Chooser
            Intent chooserIntent = Intent.createChooser(galleryIntent, "Image Chooser");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, (Parcelable[]) cameras.toArray(new Parcelable[]{}));

            startActivityForResult(chooserIntent, 1002);
        } else {
            AppToast.showShort(mContext, Messages.storageInsufficient());
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
        }
    }

    @Override
    public View inflaterView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every other method assumes binding is set from here on.
        binding = WebViewBinding2.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void resetProgress(int action, int result) {
        // Closes the dialog and resets the bar whatever action and result are.
        cancelProgressDialog();
        binding.webviewProgressbar.setProgress(0);
        binding.webviewProgressbar.setVisibility(View.INVISIBLE);
    }


    /**
     * 1002：网页选择文件；1001：充值；1003：拍照
     */
    @Override
    public void onActivityResult(int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (1002 == requestCode) {

            // Neither callback is pending, so nothing is waiting for this result.
            if (uploadCallback == null && filePathCallback == null) {
                return;
            }

            // A cancelled result or missing data gives null.
            Uri result = (data == null || resultCode != Activity.RESULT_OK) ? null : data.getData();
            if (filePathCallback != null) {
                handleFileChooserResult(requestCode, resultCode, data);
            } else if (uploadCallback != null) {
                // On this path a null result is answered with cameraUri, including after a cancel.
                if (result == null) {
                    uploadCallback.onReceiveValue(cameraUri);
                    uploadCallback = null;
                } else {
                    uploadCallback.onReceiveValue(result);
                    uploadCallback = null;
                }
            }
        } else if (1001 == requestCode) {
            //充钱之后更新
            if (resultCode == Activity.RESULT_OK) {
                // Example: data carrying money 50.0 calls doDepositRs('50.0'); a missing intent
                // reports 0.0.
                double money = 0f;
                if (data != null) {
                    money = data.getDoubleExtra("money", 0);
                }
                binding.wvWebview.evaluateJavascript("javascript:doDepositRs('" + money + "')", null);
            }
        } else if (1003 == requestCode) {
            // photoPath was set by camera() before the capture started. Any running image thread
            // is cancelled first, then a new one encodes the photo and calls takePictureCallBack.
            if (resultCode == Activity.RESULT_OK && !TextTimeUtils.isEmptyOrNull(photoPath)) {
                //相机获取选择上传
                IntPair size = new IntPair();
                //按屏幕三分之一尺寸压缩图片
                size.setSecond((int) (NavigationBarUtils.getScreenHeight(mContext) / 3.0f));
                size.setFirst((int) (NavigationBarUtils.getScreenWidth(mContext) / 3.0f));
                LocalImageHelper.LocalFile file = BitmapUtils.decodeFile(photoPath, size);
                if (imageThread != null) {
                    imageThread.cancelled = true;
                    imageThread = null;
                }
                showProgressDialog("正在处理图片");
                imageThread = new ImageProcessThread();
                imageThread.setCameraFile(file);
                imageThread.start();

            }
        }

    }

    /**
     * 网页选择文件的回调处理
     */
    private void handleFileChooserResult(int requestCode, int resultCode, Intent data) {
        // Outcomes: RESULT_OK with no intent gives cameraUri; multiple picks come from the
        // ClipData; a data string, when present, replaces the ClipData list with its single URI.
        // RESULT_OK with nothing found falls back to cameraUri, and any other result code answers
        // null. Example: two images picked with no data string give two URIs.
        if (requestCode != 1002 || filePathCallback == null) {
            return;
        }

        Uri[] dataUris = null;
        if (resultCode == Activity.RESULT_OK) {
            //照相获取图片
            if (data == null) {
                dataUris = new Uri[]{this.cameraUri};
            } else {
                //相册
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    dataUris = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        dataUris[i] = item.getUri();
                    }
                }
                if (dataString != null) {
                    dataUris = new Uri[]{Uri.parse(dataString)};
                }
            }
        }

        if (dataUris != null) {
            // The callback is cleared after answering so it is never answered twice.
            filePathCallback.onReceiveValue(dataUris);
            filePathCallback = null;
        } else {
            Uri[] uris = resultCode == Activity.RESULT_OK ? new Uri[]{this.cameraUri} : null;
            filePathCallback.onReceiveValue(uris);
            filePathCallback = null;
        }
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration made in initWidget.
        broadcastManager.unregisterReceiver(payReceiver);
        //清理表单记录并销毁
        binding.wvWebview.clearFormData();
        // clearFormData drops saved form entries before the WebView is destroyed.
        binding.wvWebview.destroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.userVisible = isVisibleToUser;
        if (!urlLoaded && isVisibleToUser && binding != null && binding.wvWebview != null) {
            urlLoaded = true;
            loadStartUrl();
        }

        if (binding == null || binding.wvWebview == null || !urlLoaded) {
            return;
        }
        if (isVisibleToUser) {
            binding.wvWebview.onResume();
        } else {
            binding.wvWebview.onPause();
            binding.wvWebview.evaluateJavascript("javascript:musicPlay(false)", null);
        }
    }

    public final void loadStartUrl() {
        // The X-stype header goes only with the start page load and refresh, not with in-page
        // navigation.
        Map<String, String> extraHeaders = new HashMap();
        extraHeaders.put("X-stype", "2");
        // An empty url loads nothing.
        if (!TextTimeUtils.isEmptyOrNull(url)) {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                binding.wvWebview.loadUrl(url, extraHeaders);
            } else {
                url = "http://" + url;
                binding.wvWebview.loadUrl(url, extraHeaders);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (binding.wvWebview != null) {
            // 恢复 WebView 活动
            binding.wvWebview.onResume();

            // 分享后回传分享结果给网页
            if (shareResult > 0) {
                // Reported once, then reset, so a later resume does not report the same share
                // again.
                binding.wvWebview.evaluateJavascript("javascript:afterShare(" + shareResult + ")", null);
                shareResult = 0;
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Does the same for show and hide transactions as setUserVisibleHint does for pager
        // visibility.
        super.onHiddenChanged(hidden);
        if (binding == null || binding.wvWebview == null || !urlLoaded) {
            return;
        }
        if (!hidden) {
            binding.wvWebview.onResume();
        } else {
            binding.wvWebview.onPause();
            binding.wvWebview.evaluateJavascript("javascript:musicPlay(false)", null);
        }
    }

    @Override
    public void onPause() {
        // Runs whatever the visibility, so page audio stops whenever the fragment pauses.
        super.onPause();
        // 暂停 WebView 活动
        if (binding.wvWebview != null) {
            binding.wvWebview.onPause();
            binding.wvWebview.evaluateJavascript("javascript:musicPlay(false)", null);
        }
    }

    /**
     * 从相册选择图片
     */
    public void pickImage(final int maxNum) {
        // A previous image thread is cancelled first so it cannot deliver an older image after
        // this pick.
        if (imageThread != null) {
            imageThread.cancelled = true;
            imageThread = null;
        }
        // Called from the JavaScript bridge thread, so the permission request and dialog are
        // posted to the UI thread. A refused permission leaves the page without any reply.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                PermissionUtils.requestAlbumPermission(WebViewFragment.this, "选择图片需要您授权系统相册权限", new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onSuccess() {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                new PhotoSelectDialog(mContext, maxNum, new PhotoSelectDialog.SelectCallback() {
                                    @Override
                                    public void onGetSuccess(List images) {
                                        showProgressDialog("正在处理图片");
                                        imageThread = new ImageProcessThread();
                                        imageThread.setImages(images);
                                        imageThread.start();
                                    }
                                }).show();
                            }
                        });
                    }

                    @Override
                    public void onFailed() {

                    }
                });
            }
        });

    }

    /**
     * Written by camera() just before the capture starts and read by the 1003 branch of
     * onActivityResult.
     */
    public String photoPath;

    private void camera() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PermissionUtils.requestCameraPermission(WebViewFragment.this, "拍照需要您授权系统相机权限", new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onSuccess() {
                        // Without a photo directory only a toast is shown and the page gets no
                        // reply.
                        File dir = FileUtils2.getPhotoDir(mContext, false);
                        if (dir != null) {
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            String picFileName = System.currentTimeMillis() + ".png";
                            File pic = new File(dir, picFileName);
                            photoPath = pic.getPath();
                            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                                            FileProvider.getUriForFile(mContext, "com.talsara.wodeshaoyang.provider", pic) :
                                            Uri.fromFile(pic)
                            );
                            // The result returns with request code 1003, which onActivityResult
                            // processes with ImageProcessThread.
                            startActivityForResult(intent, 1003);
                        } else {
                            AppToast.showShort(mContext, Messages.storageInsufficient());
                        }
                    }

                    @Override
                    public void onFailed() {

                    }

                });
            }

        });
    }

    public class PayResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only a payment started by toWxPay is accepted. orderId is cleared before the code is
            // read, so any code, even one ignored below, ends that payment's wait.
            if (TextTimeUtils.isEmptyOrNull(orderId)) {
                return;
            }
            orderId = null;
            int payState = intent.getIntExtra("code", -1);
            switch (payState) {
                // Code 200 moves the pending parameters into payParam and confirms the order with
                // the server; 201 and 202 tell the page the payment failed.
                case 200:
                    payParam = pendingPayParam;
                    queryDepositOrder();
                    break;
                case 201:
                case 202:
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            binding.wvWebview.evaluateJavascript("javascript:doPayFail()", null);
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    }

    // 农场游戏回调类型
    public enum FruitGameCallBackType {
        FARMMARKET//水果市场
        , FARMACCEDING//领取
        , FARMEXCHANGEORDER;//兑换奖品


        /**
         * Returns a new array on each call, in declaration order.
         */
        public static FruitGameCallBackType[] getAllTypes() {
            return new FruitGameCallBackType[]{
                    FARMMARKET,
                    FARMACCEDING,
                    FARMEXCHANGEORDER
            };
        }
    }

    /**
     * 分发网络请求回调到对应的前端js接口中
     *
     * @param callbackType
     * @param errorJson
     * @param successDataBeen
     */
    public final void dispatchFruitCallback(FruitGameCallBackType callbackType,
                                            JsonObject errorJson,
                                            FarmMarketBean successDataBeen) {
        // "{}" is used when there is no error JSON. Example: FARMMARKET with no error and no bean
        // calls showFruits('{}').
        String tempJsonStr = "{}";
        if (errorJson != null) {
            tempJsonStr = errorJson.toString();
        }
        switch (callbackType) {
            case FARMMARKET:
                // 处理水果列表
                String jsonStr = tempJsonStr;
                if (successDataBeen != null) {
                    jsonStr = JsonUtils.toJson3(successDataBeen);
                }
                // toJsStringBody prepares the JSON for a single-quoted JavaScript string, so the
                // page receives it as text to parse.
                binding.wvWebview.evaluateJavascript("javascript:showFruits('" + JsonUtils.toJsStringBody(jsonStr) + "')", null);
                break;
            case FARMACCEDING:
                //领取
                binding.wvWebview.evaluateJavascript("javascript:farmaccedingResult('" + JsonUtils.toJsStringBody(tempJsonStr) + "')", null);
                break;
            case FARMEXCHANGEORDER:
                //兑换奖品
                binding.wvWebview.evaluateJavascript("javascript:farmExchangeOrderResult('" + JsonUtils.toJsStringBody(tempJsonStr) + "')", null);
                break;
        }
    }

    @Override
    public void dispatchNetResponse(String info, int action, String msg, Object data) {
        // The reply JSON always carries code and a message, with Messages.operationFailed() as the
        // fallback for the message.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("code", info);
        jsonObject.addProperty("msg", AppHelper.getJsonMessageOr(mActivity, Messages.operationFailed(), msg));
        switch (action) {
            case 77826:
                // Only info "500" with a FarmMarketBean sends the market data; every other case
                // sends the code and message JSON.
                if ("500".equals(info)) {
                    if (data != null && data instanceof FarmMarketBean) {
                        dispatchFruitCallback(FruitGameCallBackType.FARMMARKET, null, (FarmMarketBean) data);
                    } else {
                        dispatchFruitCallback(FruitGameCallBackType.FARMMARKET, jsonObject, null);
                    }
                } else {
                    dispatchFruitCallback(FruitGameCallBackType.FARMMARKET, jsonObject, null);
                }

                break;
            case 77827:
                // The claim and exchange replies always send the code JSON whatever info is; the
                // page decides from "code".
                jsonObject.addProperty("type", farmType);
                dispatchFruitCallback(FruitGameCallBackType.FARMACCEDING, jsonObject, null);
                break;
            case 77828:
                dispatchFruitCallback(FruitGameCallBackType.FARMEXCHANGEORDER, jsonObject, null);
                break;
            case 4870:
                cancelProgressDialog();
                // With info "500", an order whose status is 2 is reported as paid and anything
                // else as failed; "-1" shows a network toast, and other codes show the server
                // message. Other action codes are ignored here.
                if ("500".equals(info)) {
                    ForumUpdateorderEntity result = (ForumUpdateorderEntity) data;
                    if (result != null && result.getOrder_status() == 2) {
                        notifyPaySuccess();
                    } else {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                binding.wvWebview.evaluateJavascript("javascript:doPayFail()", null);
                            }
                        });
                    }
                } else if ("-1".equals(info)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), msg);
                }
                break;
        }
    }

    /**
     * 网页通用请求的结果回传给doRequestRs
     *
     * @param info
     * @param action
     * @param msg
     * @param data
     * @param req
     */
    @Override
    public void dispatchNetResponseWithReqParam(String info, int action, String msg, Object data, Object req) {
        super.dispatchNetResponseWithReqParam(info, action, msg, data, req);
        // Only action 1245185 is answered. req must be the request's parameter map with a "uuid"
        // entry, and msg must parse as a JSON object.
        if (action == 1245185) {
            // Example: info "500", msg {"data":1} and uuid "u1" give
            // doRequestRs({"data":1,"uuid":"u1","info":"500"}). Other codes also overwrite msg
            // with a readable failure text.
            if ("500".equals(info)) {
                HashMap<String, String> reqmap = (HashMap<String, String>) req;
                JsonObject jsonObject = JsonUtils.parseObject(msg);
                jsonObject.addProperty("uuid", reqmap.get("uuid"));
                jsonObject.addProperty("info", "500");
                String jsonStr = JsonUtils.toJson3(jsonObject);
                // The JSON goes in unquoted, so the page receives an object literal and not a
                // string.
                binding.wvWebview.evaluateJavascript("javascript:doRequestRs(" + jsonStr + ")", null);
            } else {
                HashMap<String, String> reqmap = (HashMap<String, String>) req;
                JsonObject jsonObject = JsonUtils.parseObject(msg);
                jsonObject.addProperty("uuid", reqmap.get("uuid"));
                jsonObject.addProperty("info", info);
                jsonObject.addProperty("msg", AppHelper.getJsonMessageOr(mActivity, Messages.loadDataFailed(), msg));
                String jsonStr = JsonUtils.toJson3(jsonObject);
                binding.wvWebview.evaluateJavascript("javascript:doRequestRs(" + jsonStr + ")", null);
            }
        }

    }

    //<editor-fold desc="第三方调起本地充值或支付*********************************">

    /**
     * 请求支付宝支付
     */
    private void toAliPay(EbPayParameterBean order) {
        // The page's parameters supply the pay string and type. On success, type 1 is confirmed
        // with the server through queryDepositOrder; any other type is reported as paid at once.
        PayOrder pay = new PayOrder();
        pay.setPayUrl(order.aliPlayInfo);
        pay.setPayType(order.getAl_type());

        AlipayHelper helper = new AlipayHelper(mActivity);
        helper.pay2(pay, new AlipayHelper.PayCallback() {
            @Override
            public void onPaySuccess(PayOrder payOrder) {
                // payParam is set before either branch, because both queryDepositOrder and
                // notifyPaySuccess read it.
                payParam = order;
                if (payOrder.getPayType() == 1) {
                    queryDepositOrder();
                } else {
                    notifyPaySuccess();
                }
            }

            @Override
            public void onPayFailre(int reason) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        binding.wvWebview.evaluateJavascript("javascript:doPayFail()", null);
                    }
                });
            }

            /**
             * 等待支付结果时，按支付失败通知网页
             */
            @Override
            public void onPayWaitResult() {
                // A pending result is reported to the page the same way as a failure.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        binding.wvWebview.evaluateJavascript("javascript:doPayFail()", null);
                    }
                });
            }
        });
    }

    /**
     * 请求微信支付
     */
    private void toWxPay(EbPayParameterBean order) {
        // Copies the signed Weixin fields from the page's parameters into payInfo. The WeixinPayer
        // instance is not kept; the outcome comes back as a local broadcast to PayResultReceiver.
        AddOrderEntity tmp = new AddOrderEntity();
        AddOrderEntity.Weixin payInfo = tmp.new Weixin();

        payInfo.setAppid(order.wx_appid);
        payInfo.setApikey(order.wx_apikey);
        payInfo.setNoncestr(order.wx_noncestr);
        payInfo.setPartnerid(order.wx_partnerid);
        payInfo.setPrepayid(order.wx_prepayid);
        payInfo.setSign(order.wx_sign);
        payInfo.setTimestamp(order.wx_timestamp);

        // orderId must be set so PayResultReceiver accepts the next pay-result broadcast.
        orderId = order.orderId;
        payInfo.setWxAppage(order.wxAppage);
        payInfo.setWxApplets(order.wxApplets);
        new WeixinPayer(mContext, order.shopname, order.orderId, payInfo);
        pendingPayParam = order;
    }

    /**
     * 打开二维码扫描页面
     */
    private void toScanQr() {
        // Called from the JavaScript bridge thread, so the permission request is posted to the UI
        // thread. The scan screen is started without a request code, so no scan result comes back
        // to the page from here.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PermissionUtils.requestCameraPermission(WebViewFragment.this, "二维码扫描需要您授权系统相机权限", new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onSuccess() {
                        Intent it = new Intent(mContext,
                                MyQRCodeActivity.class);
                        mContext.startActivity(it);
                    }

                    @Override
                    public void onFailed() {

                    }

                });
            }

        });
    }

    //</editor-fold>
}
