/*
 * Shows one product's detail page: a square image and video pager, price and tag rows, a coupon
 * row, a delivery address, an embedded web page for the long description, and a bottom bar for
 * cart, buy, favourite and chat. The product bean arrives in the arguments Bundle and is read in
 * initData; initWidget then builds every view from it, so it needs the fields initData sets. Each
 * action that needs an account first goes through LoginActivity.loginWithListener. If
 * mUniLoginBean is still null, loginUni is sent and mUnitype records which action to resume when
 * dispatchNetResponse gets the tag 1299 reply. Network replies, EventBus address events and a
 * Handler that rotates the recent-buyer text all write to the same binding and mDetailBean.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

import app.ebusiness.AdFragmentPagerAdapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import video.DensityUtils;
import app.video.VideoPlayer;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.qcloud.tuikit.tuichat.bean.CustomProdMessage;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.CartActivity;
import com.talsara.wodeshaoyang.activity.KeFuActivity;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.common.PosterImageShareActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.ebusiness.EbProDetailBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbElviZoEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdBuyAttrNumEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdShopDetailsNotifyEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbSubmitCommodityEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbSubmitOrderBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbSubmitOrderMainBean;
import com.talsara.wodeshaoyang.data.entity.PhotoItem;
import com.talsara.wodeshaoyang.data.helper.CommonRequestHelper;
import com.talsara.wodeshaoyang.data.helper.EbCouponHelper;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.data.helper.MineRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.helper.NetStatus;
import com.talsara.wodeshaoyang.data.helper.UserRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayAddressBean;
import com.talsara.wodeshaoyang.data.web.DemoJavascriptInterface;

import app.span.CenteredImageSpan;

import app.callback.LoginCallback;
import app.callback.MenuItemCallback;

import app.util.SkinTheme;
import app.util.AppHelper;
import app.util.ActivityLauncher;
import app.util.LocationUtils;
import util.WebViewHelper2;
import app.util.SpanFormatter;
import app.util.NumberFormats;
import util.MenuItemFactory;
import app.util.PriceFormatter;
import app.util.AppToast;
import app.util.PermissionUtils;

import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import app.player.AbstractVideoStateListener;

import app.strings.CartToasts;
import app.strings.Messages;

import app.popup.SharePopup;
import app.popup.MenuPopup;

import popup.ProductAttrPopup2;
import popup.ServiceListPopup;

import app.binding.EbusinessProductDetailsBinding;

import app.event.TakeAwayAddressSelection;
import app.event.ShopCartEvent;

import app.chat3.ChatManager;

import config.AppConfig;

import app.map.MessageUtils;

import app.image2.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The fragment itself is the View.OnClickListener for the six views wired with
 * setOnClickListener(this) in initWidget, and onClick tells them apart by view id.
 */
public class EBussinessProdOrdinaryFragment extends BaseFragment {
    private EbusinessProductDetailsBinding binding;
    /**
     * Pending action to resume after the tag 1299 reply: 1 toggles the favourite, 2 reopens the
     * attribute popup in cart mode, 3 opens it in buy mode, 4 opens the cart and 5 opens the
     * address list. Each entry point sets it just before calling login.
     */
    private int mUnitype;
    /**
     * Account returned by the most recent login callback; loginUni reads its mobile number.
     */
    private LoginBean mLoginBean;
    /**
     * Loaded from preferences in initData and replaced by the tag 1299 reply. Its id goes into the
     * cart, favourite and coupon requests, and a null value means loginUni has to run before those
     * requests can be sent.
     */
    private UniLoginInfoBean mUniLoginBean;
    private EbProDetailBean mDetailBean;
    /**
     * Scroll offset past which the back-to-top button shows; initData sets it to 1.5 screen
     * heights, e.g. 2400 px on a 1600 px tall screen.
     */
    private int mMaxHeight = 0;
    private ArrayList<PhotoItem> mImagesList;
    /**
     * Repeating task that advances mPointPosition every 5 seconds and sends it to mHandler; it is
     * removed in onDestroyView and when the list runs out.
     */
    private Runnable mRunnable;
    /**
     * Attribute last confirmed in the popup. While it is null, the base price and stock are used
     * and no attribute id is sent with an add-to-cart request.
     */
    private EbElviZoEntity mAttrEntity;
    /**
     * Quantity kept between popup openings so the popup reopens with the last count; it starts at
     * 1 and takes each confirmed count.
     */
    private int mProductBuyCount = 1;
    /**
     * Index into newbuyList of the buyer line now shown. It only grows, so it eventually reaches
     * the list size and mHandler then stops the rotation.
     */
    private int mPointPosition;
    private String mShopId;
    /**
     * Measured only in immersive mode; otherwise it stays 0 and the toolbar fade and the
     * description scroll offset ignore it.
     */
    private int statusBarHeight;
    /**
     * Callback handed over with the page's full-screen video; onHideCustomView invokes it to
     * report that the custom view is gone.
     */
    private WebChromeClient.CustomViewCallback mCallBack;
    /**
     * Handles two kinds of message on the main thread: replies to the video view-count request,
     * whose obj is a NetStatus, and ticker messages, whose what is the index of the next buyer
     * line.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.obj instanceof NetStatus) {
                NetStatus netStatus = (NetStatus) msg.obj;
                // Only the reply tagged 4153 is acted on. Its info value "502" sets
                // BaseApplication.forceLogout to true and "500" sets it to false; any other value
                // leaves the flag unchanged and is only logged.
                if (netStatus.reponseTag == 4153) {
                    if ("502".equals(netStatus.info)) {
                        BaseApplication.forceLogout = true;
                    } else if ("500".equals(netStatus.info)) {
                        BaseApplication.forceLogout = false;
                    }
                    Logger.logDebugWithTag("Video_Cnt_Status", "Video_Cnt_Status: " + netStatus.info);
                }
            } else if (mDetailBean.newbuyList != null && !mDetailBean.newbuyList.isEmpty() && msg.what < mDetailBean.newbuyList.size()) {
                // Ticker branch, taken while msg.what is still a valid index; mDetailBean must be
                // set, because it is read for every message without a NetStatus. The text is
                // hidden and shown again one second later, so each new line appears after a short
                // gap. The delayed task checks binding and the view before it touches them.
                binding.buyText.setVisibility(View.GONE);
                binding.buyText.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        if (binding != null && binding.buyText != null) {
                            binding.buyText.setVisibility(View.VISIBLE);
                        }
                    }
                }, 1000);
                binding.buyText.setText(mDetailBean.newbuyList.get(msg.what));
            } else {
                // Index past the end, e.g. what 3 with a three-line list: the text is hidden and
                // the ticker and every queued message are dropped, which ends the rotation.
                binding.buyText.setVisibility(View.GONE);
                mHandler.removeCallbacks(mRunnable);
                mHandler.removeCallbacksAndMessages(null);
            }
        }
    };

    /**
     * @param bean 详情
     */
    public static EBussinessProdOrdinaryFragment newInstance(EbProDetailBean bean) {
        // The bean is stored under key "proddetail", and initData reads it back from that key;
        // initData dereferences the bean at once, so a non-null bean is needed here.
        EBussinessProdOrdinaryFragment fragment = new EBussinessProdOrdinaryFragment();
        Bundle bundle = new Bundle();
        if (bean != null) {
            bundle.putSerializable("proddetail", bean);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Created lazily in onPause. onResume abandons focus only once it exists.
     */
    AudioManager audioManager;
    AudioManager.OnAudioFocusChangeListener listener;

    /**
     * Stops the buyer ticker and clears every queued message, destroys the description WebView and
     * unregisters from EventBus, matching the register call in inflaterView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mHandler.removeCallbacks(mRunnable);
        mHandler.removeCallbacksAndMessages(null);
        binding.productDetailsExpand.mWebView.clearFormData();
        binding.productDetailsExpand.mWebView.destroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shows the coupon row only for a non-empty coupon_label list; EbCouponUtils fills the flow
     * layout with one entry per label.
     */
    private void initCoupon() {
        if (mDetailBean != null && mDetailBean.getCoupon_label() != null && mDetailBean.getCoupon_label().size() > 0) {
            binding.couponBinding.container.setVisibility(View.VISIBLE);
            //填充领券数据
            EbCouponUtils.setLabelData(mContext, binding.couponBinding.flowlayoutCoupon, mDetailBean.getCoupon_label());
        } else {
            binding.couponBinding.container.setVisibility(View.GONE);
        }
    }

    /**
     * Requests the coupons for mShopId, sending an empty user id when mUniLoginBean is null. The
     * reply comes back to dispatchNetResponse with tag 1151043, which closes the progress dialog
     * and opens the coupon popup.
     */
    public void onCouponClicked() {
        if (mDetailBean != null && mDetailBean.getCoupon_label() != null) {
            showProgressDialog();
            EbCouponHelper.getEcommercegetProdCouponUni(this, //
                    mShopId, mUniLoginBean != null ? mUniLoginBean.getId() : "");
        }
    }

    /**
     * Sets up the title bar so it starts fully transparent and fades in as the page scrolls, and
     * wires the scroll listener and the back-to-top button.
     */
    private void initTitleBar() {
        if (SkinTheme.getInstance().isImmersive()) {
            SkinTheme.getInstance().setStatusBarPadding(mContext, binding.detailTitleBar, 0);
            // statusBarHeight is measured only on this immersive path. The buyer line is then
            // moved to 15 dp from the left and 60 dp plus the status bar from the top, so it sits
            // below the bar.
            statusBarHeight = NavigationBarUtils.getStatusBarHeight(mContext);

            ((RelativeLayout.LayoutParams) binding.buyText.getLayoutParams()).setMargins(NavigationBarUtils.dp2px(mContext, 15),//
                    NavigationBarUtils.dp2px(mContext, 60) + statusBarHeight, 0, 0);
        }
        binding.detailTitleBar.setBackgroundColor(getResources().getColor(R.color.white));
        binding.detailTitleBar.setAlpha(0);
        binding.detailTitleBar.setAlpha(0);
        binding.detailTitleBar.setBackgroundColor(getResources().getColor(R.color.white));
        // Each scroll event drives three things: the title bar fade, the back-to-top button beyond
        // mMaxHeight, and the floating video window once the scroll passes one screen width.
        binding.productDetailMainScrollView.setmScrollViewListener(new PullToRefreshScrollView.ScrollViewListener() {

            @Override
            public void onScrollChanged(ScrollView view, int x, int y, int oldx, int oldy) {
                setToolbarAlpha(Math.abs(y));
                // 当滑动到指定位置之后
                if (y > mMaxHeight) {
                    binding.meanUpImage.setVisibility(View.VISIBLE);
                } else {
                    binding.meanUpImage.setVisibility(View.GONE);
                }
                // The image pager is a square with a side of one screen width, so a scroll past
                // the screen width moves the pager off screen. The video is then shrunk to a 150
                // dp floating window, unless it is already small or full screen.
                if (y > NavigationBarUtils.getScreenWidth((mContext))) {
                    if (smallVideoHelper != null) {
                        if (!smallVideoHelper.isSmall() && !smallVideoHelper.isFull()) {
                            // Cleared here so that a later exit from full screen does not reopen
                            // the floating window by itself; only a tap on the floating window
                            // sets it to true.
                            isSmall = false;
                            int size = DensityUtils.dip2px(mContext, 150f);
                            smallVideoHelper.showSmallVideo(new Point(size, size), true, false);
                        }
                    }
                } else {
                    // Scrolling back over the pager closes the floating window; smallVideoHelper
                    // stays null until the adapter hands over the player.
                    if (smallVideoHelper != null) {
                        if (smallVideoHelper.isSmall()) {
                            smallVideoHelper.hideSmallVideo();
                        }
                    }
                }
            }
        });
        binding.meanUpImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Jumps to the top without animation and hides the button at once.
                binding.productDetailMainScrollView.getRefreshableView().scrollTo(0, 0);
                binding.meanUpImage.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Configures the description WebView: shared settings, a JavaScript bridge, downloads handed
     * to other apps, link routing, and the chrome client for full-screen video and geolocation
     * prompts.
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void initWebView() {
        WebViewHelper2.initSettings(binding.productDetailsExpand.mWebView);
        binding.productDetailsExpand.mWebView.requestFocusFromTouch();
        DemoJavascriptInterface jsInterface = new DemoJavascriptInterface(mContext);
        // Page scripts reach DemoJavascriptInterface through the global name chanceapp.
        binding.productDetailsExpand.mWebView.addJavascriptInterface(jsInterface, "chanceapp");
        binding.productDetailsExpand.mWebView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // The WebView does not download files itself: the URL goes to an ACTION_VIEW
                // intent, and a failure to start an activity is ignored.
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception localException) {
                }
            }
        });

        binding.productDetailsExpand.mWebView.setWebViewClient(new WebViewClient() {

            // Network images are blocked from onPageStarted until this point, so the page text is
            // laid out before its pictures load.
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url); // 页面加载结束后执行
                if (binding.productDetailsExpand.mWebView != null && binding.productDetailsExpand.mWebView.getSettings() != null) {
                    binding.productDetailsExpand.mWebView.getSettings().setBlockNetworkImage(false);
                }
            }

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // 页面开始加载前执行
                if (binding.productDetailsExpand.mWebView != null && binding.productDetailsExpand.mWebView.getSettings() != null) {
                    binding.productDetailsExpand.mWebView.getSettings().setBlockNetworkImage(true);
                }
            }

            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            // 当有新的连接请求的时候使用该方法
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // An http or https link whose host differs from the h5url host opens outside the
                // app; returning true keeps the WebView from loading it.
                if (url != null && (url.startsWith("http:") || url.startsWith("https:")) && !isDetailPageHost(url)) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {

                    }
                    return true;
                }
                // With no hit test result, a tel: link asks for the phone permission with the
                // number after the prefix (e.g. "tel:123456" passes "123456"), a web link loads in
                // this WebView, and any other scheme goes to ACTION_VIEW. True is returned in each
                // case.
                WebView.HitTestResult hitTestResult = view.getHitTestResult();
                if (!TextUtils.isEmpty(url) && hitTestResult == null) {
                    if (url != null) {
                        if (url.startsWith("tel:")) {
                            String phoneNum = url.substring("tel:".length());
                            requestPhonePerssion(phoneNum);
                        } else if (url.startsWith("http:") || url.startsWith("https:")) {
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
                } else if (!TextUtils.isEmpty(url) && (hitTestResult.getType() == WebView.HitTestResult.UNKNOWN_TYPE || hitTestResult.getType() == WebView.HitTestResult.PHONE_TYPE)
                        && !url.startsWith("http:") && !url.startsWith("https:")) {
                    // With a hit test result of unknown or phone type, non-web schemes are passed
                    // to ACTION_VIEW and true is returned; web links fall through.
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                    return true;
                }
                // Remaining links, such as those on the h5url host when a hit test result exists,
                // get the default WebViewClient handling.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        binding.productDetailsExpand.mWebView.setWebChromeClient(new WebChromeClient() {

            // Undoes onShowCustomView: restores portrait and the window flags, tells the page that
            // its custom view is gone, then shows the WebView again and empties videoContainer.
            @Override
            public void onHideCustomView() {
                quitFullScreenForVedio();
                if (mCallBack != null) {
                    mCallBack.onCustomViewHidden();
                }
                binding.productDetailsExpand.mWebView.setVisibility(View.VISIBLE);
                binding.videoContainer.removeAllViews();
                binding.videoContainer.setVisibility(View.GONE);
                super.onHideCustomView();
            }

            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            // Shows the page's full-screen video by putting its view into videoContainer and
            // hiding the WebView; the callback is kept so onHideCustomView can report the exit.
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                fullScreenForVedio();
                binding.productDetailsExpand.mWebView.setVisibility(View.GONE);
                binding.videoContainer.setVisibility(View.VISIBLE);
                binding.videoContainer.addView(view);
                mCallBack = callback;
                super.onShowCustomView(view, callback);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Asks for the runtime location permission first. Only once it is granted does a
                // dialog let the user allow or refuse the page's origin; the answer is passed with
                // retain false, so the same origin is asked again next time.
                PermissionUtils.requestPermission(EBussinessProdOrdinaryFragment.this, 1, "获取您的当前位置以便于为您推荐周边生活服务", new PermissionUtils.PermissionCallback() {

                    @Override
                    public void onSuccess() {
                        AlertDialog.Builder originBuilder = new AlertDialog.Builder(mContext);
                        originBuilder.setMessage(origin + " 请求获取您的当前位置");
                        originBuilder.setCancelable(false);
                        originBuilder.setPositiveButton("允许", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, true, false);
                            }
                        });
                        originBuilder.setNeutralButton("拒绝", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, false, false);
                                dialog.dismiss();
                            }
                        });
                        originBuilder.show();
                        // A location request starts at the same time. On success, if the network
                        // location provider is off, a second dialog offers to open the system
                        // location settings.
                        LocationUtils.requestLocation(mContext, new LocationUtils.LocationCallback() {

                            @Override
                            public void Success(TencentLocation tencentLocation) {
                                LocationManager lm = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
                                boolean gps = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                                if (!gps) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                    builder.setMessage("请打开WLAN及移动网络定位");
                                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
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
                            }

                            @Override
                            public void Error() {
                            }
                        });
                    }

                    @Override
                    public void onFailed() {
                        // When the permission is refused, the origin is denied without showing a
                        // dialog.
                        callback.invoke(origin, false, false);
                    }
                });

                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });
    }

    /**
     * Compares hosts case-insensitively, so hosts "Shop.A" and "shop.a" match. It returns false
     * when h5url is empty or either host is null, so every web link then counts as external in
     * shouldOverrideUrlLoading.
     */
    private boolean isDetailPageHost(String url) {
        if (mDetailBean == null || TextTimeUtils.isEmptyOrNull(mDetailBean.h5url)) {
            return false;
        }
        String host = Uri.parse(mDetailBean.h5url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    /**
     * When virtualFlag is 1, a 70 by 20 dp label image is drawn in front of the name and the
     * package label view is shown; otherwise the plain name is shown and that view is hidden.
     */
    private void virtualFlag() {
        if (mDetailBean.virtualFlag == 1) {
            //商品后添加标签
            Drawable drawable = mContext.getDrawable(R.mipmap.eb_package_label_1);
            drawable.setBounds(0, 0, NavigationBarUtils.dp2px(mContext, 70), NavigationBarUtils.dp2px(mContext, 20));
            CenteredImageSpan imageSpan = new CenteredImageSpan(drawable);

            StringBuilder str = new StringBuilder();
            str.setLength(0);
            // The placeholder word is twelve characters long, which is why end is start + 12; the
            // image span covers exactly those characters, and the space keeps it apart from the
            // name.
            str.append("MERCHANT_TAG");
            str.append(" ");
            str.append(mDetailBean.name);

            SpannableString spannableString = new SpannableString(str);
            int start = str.indexOf("MERCHANT_TAG");
            int end = start + 12;
            if (start >= 0) {
                spannableString.setSpan(imageSpan, start, end, 1);
            }
            binding.productNameText.setText(spannableString);
            ImageLoader.getInstance().loadImageResource(mContext, binding.packageLabelImage, R.mipmap.eb_package_label);
            binding.packageLabelImage.setVisibility(View.VISIBLE);
        } else {
            binding.productNameText.setText(mDetailBean.name);
            binding.packageLabelImage.setVisibility(View.GONE);
        }
    }

    /**
     * Joins every stag name with a single space and no trailing space, e.g. A, B and C give "A B
     * C"; with no stag entries the line is hidden.
     */
    private void setCommitment() {
        if (mDetailBean.stag != null && mDetailBean.stag.size() > 0) {
            StringBuilder commit = new StringBuilder();
            for (int i = 0; i < mDetailBean.stag.size(); i++) {

                if (i == (mDetailBean.stag.size() - 1)) {
                    commit.append(mDetailBean.stag.get(i).name);

                } else {
                    commit.append(mDetailBean.stag.get(i).name);
                    commit.append(" ");
                }
            }
            binding.pledgeText.setText(commit);
            binding.pledgeText.setVisibility(View.VISIBLE);
        } else {
            binding.pledgeText.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the price area, tags, service line, favourite state, buyer ticker, address and name,
     * then chooses the bottom bar layout. It reads mDetailBean without a null check, so it must
     * run after initData.
     */
    private void setProdData() {
        setPrice(mDetailBean.price);
        // The old price is drawn with a strike-through line.
        binding.originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        binding.originalPriceText.getPaint().setAntiAlias(true);
        String oldprice = PriceFormatter.formatPrice(NumberFormats.format(mDetailBean.oldPrice));
        binding.originalPriceText.setText(oldprice);
        binding.salesCountText.setText("已热销" + mDetailBean.saleCount + "件");

        if (TextTimeUtils.isEmptyOrNull(mDetailBean.h5url)) {
            binding.productDetailImgTextButton.setVisibility(View.GONE);
        } else {
            binding.productDetailImgTextButton.setVisibility(View.VISIBLE);
        }
        setLabelData();

        setCommitment();

        setCollect();

        // The first buyer line is shown at once and the ticker starts after 5 seconds. Each tick
        // increments mPointPosition and schedules the next one, so a three-line list sends 1, 2
        // and then 3, and mHandler stops the rotation at 3.
        if (mDetailBean.newbuyList != null && !mDetailBean.newbuyList.isEmpty()) {
            mPointPosition = 0;
            binding.buyText.setVisibility(View.VISIBLE);
            binding.buyText.setText(mDetailBean.newbuyList.get(0));
            mRunnable = new Runnable() {

                @Override
                public void run() {
                    Message msg = new Message();
                    mPointPosition++;
                    msg.what = mPointPosition;
                    mHandler.sendMessage(msg);
                    mHandler.postDelayed(this, 5000);
                }
            };
            mHandler.postDelayed(mRunnable, 5000);
        } else {
            binding.buyText.setVisibility(View.GONE);
        }
        setAddress();
        virtualFlag();
        // isShowArr opens the attribute popup in cart mode as soon as the page is built.
        if (mDetailBean.isShowArr) {
            showBuyPopWindow(1);
        }
        // For isSecondary the cart icon and selfBuyLayout are hidden and bottomBuyLayout is shown.
        // Its self-buy button shows the formatted brokerage and opens the popup in buy mode,
        // except when level is 1, where it is hidden. Its share button always opens the poster
        // share screen.
        if (mDetailBean.isSecondary) {
            //二级代理缺省加号按钮
            binding.cartImage.setVisibility(View.GONE);
            //显示二级代理自买返
            binding.bottomBuyLayout.setVisibility(View.VISIBLE);
            //二级代理传播功能按钮
            binding.selfBuyLayout.setVisibility(View.GONE);
            //一级代理不显示自买反按钮
            if (mDetailBean.level != 1) {
                binding.selfBuyText.setVisibility(View.VISIBLE);
                binding.selfBuyText.setText("自买返(" + PriceFormatter.formatAmount(mDetailBean.brokerage + "") + ")");
                binding.selfBuyText.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        showBuyPopWindow(2);
                    }
                });
            } else {
                binding.selfBuyText.setVisibility(View.GONE);
            }
            //二级代理默认显示传播功能
            binding.selfShareText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (mDetailBean != null) {
                        // Opens the poster share screen for this product, as the single extra item
                        // in showMoreItem does.
                        PosterImageShareActivity.startProduct(mContext, mDetailBean);
                    }
                }
            });
        } else {
            //购物车
            binding.cartImage.setVisibility(View.VISIBLE);
            //二级代理自买返
            binding.bottomBuyLayout.setVisibility(View.GONE);
            //不是二级代理传播功能按钮
            binding.selfBuyLayout.setVisibility(View.VISIBLE);
        }
        //购物车是否能够购买
        if (mDetailBean.in_cart == 0) {
            // This runs after both branches above, so in_cart 0 hides the cart icon and the
            // add-to-cart text whether or not the product is secondary.
            binding.cartImage.setVisibility(View.GONE);
            binding.addShopcartText.setVisibility(View.GONE);
        }
    }

    /**
     * Returns null unless both shareUrl and shareDesc are present; SharePopup receives the value
     * as it is.
     */
    private ShareObj getShareObj() {
        ShareObj shareObj = null;
        if (!TextTimeUtils.isEmptyOrNull(mDetailBean.shareUrl) && !TextTimeUtils.isEmptyOrNull(mDetailBean.shareDesc)) {
            shareObj = new ShareObj();
            shareObj.setTitle(mDetailBean.shareTitle);
            shareObj.setContent(mDetailBean.shareDesc);
            shareObj.setImgUrl(mDetailBean.shareImg);
            shareObj.setShareType(31);
            shareObj.setShareUrl(mDetailBean.shareUrl);
        }
        return shareObj;
    }

    /**
     * collectFlag 0 shows the uncollected label and icon; any other value shows the collected
     * state.
     */
    private void setCollect() {
        if (mDetailBean.collectFlag == 0) {
            binding.collectText.setText("收藏");
            binding.collectImage.setImageResource(R.mipmap.eb_prod_detail_collection);
        } else {
            binding.collectText.setText("已收藏");
            binding.collectImage.setImageResource(R.mipmap.eb_prod_detail_collection_collected);
        }
    }

    /**
     * Rebuilds the tag row from ptagList each time. An empty or null list makes it INVISIBLE
     * rather than GONE, so the row keeps its space in the layout.
     */
    private void setLabelData() {
        binding.labelFlow.removeAllViews();
        if (mDetailBean.ptagList == null || mDetailBean.ptagList.isEmpty()) {
            binding.labelFlow.setVisibility(View.INVISIBLE);
        } else {
            binding.labelFlow.setVisibility(View.VISIBLE);
            for (int i = 0; i < mDetailBean.ptagList.size(); i++) {
                View tagView = LayoutInflater.from(mContext).inflate(R.layout.ebussiness_prod_tag_item_ll, null);
                TextView searchName = (TextView) tagView.findViewById(R.id.tv_host_searchname);
                searchName.setText(mDetailBean.ptagList.get(i));
                binding.labelFlow.addView(tagView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
    }

    /**
     * Used for the base price and again for the price of a chosen attribute. The price is
     * formatted through NumberFormats before SpanFormatter builds the spans.
     */
    private void setPrice(double price) {
        Spannable spanString = SpanFormatter.buildPriceSpanWithCents(mContext, NumberFormats.format(String.valueOf(price)), 26, 13, 13);
        binding.priceText.setText(spanString);
    }

    /**
     * Builds a share popup with one extra menu item of type 1029. Choosing that item opens the
     * poster share screen and returns true; any other item returns false, so the popup handles it.
     * The share entries come from getShareObj, which may be null.
     */
    private void showMoreItem(View dropView) {
        List<OMenuItem> itemList = new ArrayList<>();
        itemList.add(MenuItemFactory.createMenuItem(1029));

        SharePopup popup = new SharePopup((BaseActivity) mActivity, itemList, new MenuItemCallback() {

            @Override
            public boolean onCallBack(OMenuItem menuItem, int index) {
                if (menuItem.getType() == 1029) {
                    if (mDetailBean != null) {
                        PosterImageShareActivity.startProduct(mContext, mDetailBean);
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });
        popup.showShareLists(getShareObj());
        popup.togglePopup(dropView);
    }

    /**
     * Fades the title bar over 200 dp of scroll minus the status bar height. For example, with an
     * offset of 500 px, y 150 gives alpha 0.3, which switches to the white icons and shows the
     * title; y 480 gives 0.96, which is raised to 1. Beyond the offset the bar is fully opaque.
     */
    private void setToolbarAlpha(int y) {

        if (binding == null || binding.detailTitleBar == null) return;
        //滑动的总距离=200dp
        int offset = NavigationBarUtils.dp2px(mContext, 200) - statusBarHeight;
        if (y <= offset) {
            float alpha = (float) y / offset;
            binding.detailTitleBar.setAlpha(alpha > 0.95f ? 1 : alpha);
            binding.detailTitleBar.setAlpha(alpha > 0.95f ? 1 : alpha);
            // Under alpha 0.3 the dark icons are used and the title is hidden. Status bar icons
            // switch earlier, once alpha passes 0.1.
            if (alpha >= 0.3) {
                binding.leftImage.setImageResource(R.mipmap.eb_prod_back_white_img);
                binding.rightImage.setImageResource(R.mipmap.eb_prod_expand_white_img);
                binding.cartImage.setImageResource(R.mipmap.eb_prod_shopcart_white_img);
                binding.titleNameText.setVisibility(View.VISIBLE);
            } else {
                binding.leftImage.setImageResource(R.mipmap.eb_prod_back_img);
                binding.rightImage.setImageResource(R.mipmap.eb_prod_expand_img);
                binding.cartImage.setImageResource(R.mipmap.eb_prod_shopcart_img);
                binding.titleNameText.setVisibility(View.GONE);
            }
            //滑动距离达到指定值后 改变状态栏字体颜色
            if (alpha > 0.1) {
                ((BaseActivity) getActivity()).changStatusIconCollor(true);
            } else {
                ((BaseActivity) getActivity()).changStatusIconCollor(false);
            }
        } else if (y > offset) {
            binding.detailTitleBar.setAlpha(1);
            binding.detailTitleBar.setAlpha(1);
            binding.leftImage.setImageResource(R.mipmap.eb_prod_back_white_img);
            binding.rightImage.setImageResource(R.mipmap.eb_prod_expand_white_img);
            binding.cartImage.setImageResource(R.mipmap.eb_prod_shopcart_white_img);
            binding.titleNameText.setVisibility(View.VISIBLE);
            ((BaseActivity) getActivity()).changStatusIconCollor(true);
        }
    }

    /**
     * Opens the address list after login. With an existing mUniLoginBean it opens at once;
     * otherwise loginUni is sent, and because mUnitype is 5 the tag 1299 reply opens the list.
     */
    public void address() {
        this.mUnitype = 5;
        LoginActivity.loginWithListener(mContext, new LoginCallback() {

            @Override
            public void onLogin(LoginBean loginBean) {
                mLoginBean = loginBean;
                if (mUniLoginBean != null) {
                    ActivityLauncher.start(mContext, EBussinessAddressListActivity.class);
                } else {
                    UserRemoteRequestHelper.loginUni(EBussinessProdOrdinaryFragment.this, mLoginBean.mobile);
                }
            }
        });
    }

    /**
     * Shows the service list popup for this product, anchored to the title bar.
     */
    public void pledgeTv() {
        ServiceListPopup popup = new ServiceListPopup(mContext, mDetailBean);
        popup.showAt(binding.detailTitleBar);
    }

    /**
     * Loads both account records and the product bean, then derives mShopId and mMaxHeight. It
     * also creates the empty image list, makes the image pager a square of the screen width, and
     * turns off pull-to-refresh.
     */
    @Override
    public void initData() {
        Logger.logError("===================EBussinessProdOrdinaryFragment==========");
        super.initData();
        mLoginBean = BaseApplication.getInstance().getLoginBean();
        // The object stored under "APP_UNI_USER_KEY" may be missing; a null value later routes
        // each account action through loginUni.
        mUniLoginBean = (UniLoginInfoBean) mUserPreference.getObject("APP_UNI_USER_KEY");
        mDetailBean = (EbProDetailBean) getArguments().getSerializable("proddetail");
        mShopId = mDetailBean.companyId;
        mMaxHeight = (int) (NavigationBarUtils.getScreenHeight(mContext) * 1.5);
        mImagesList = new ArrayList<>();
        int screenWidth = NavigationBarUtils.getScreenWidth(mContext);
        binding.productDetailImagesLayout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, screenWidth));
        //关闭刷新
        binding.productDetailMainScrollView.setMode(PullToRefreshBase.Mode.DISABLED);

        // For buildCode 651 only, a long press on the name offers two copy actions: index 0 copies
        // shareUrl and index 1 copies the product name, each followed by a toast.
        if (AppConfig.buildCode == 651) {
            binding.productNameText.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    List<OMenuItem> itemList = new ArrayList<>();
                    OMenuItem item = new OMenuItem();
                    item.setName("拷贝链接");
                    OMenuItem item1 = new OMenuItem();
                    item1.setName("拷贝");
                    itemList.add(item);
                    itemList.add(item1);
                    MenuPopup menuPopup = new MenuPopup(getActivity(), itemList, new MenuItemCallback() {

                        @Override
                        public boolean onCallBack(OMenuItem oMenuItem, int i) {
                            if (i == 0) {
                                ((ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE)).setText(mDetailBean.shareUrl);
                                MessageUtils.showToastText(mContext, "已复制到剪贴板");
                            } else if (i == 1) {
                                ((ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE)).setText(mDetailBean.name);
                                MessageUtils.showToastText(mContext, "已复制到剪贴板");
                            }
                            return false;
                        }
                    }, false, true);
                    menuPopup.show(v);
                    return true;
                }
            });
        }
    }

    /**
     * Registers for EventBus here, so AddressEvent can arrive as soon as the view exists;
     * onDestroyView unregisters.
     */
    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = EbusinessProductDetailsBinding.inflate(inflater, null, false);
        View view = binding.getRoot();
        EventBus.getDefault().register(this);
        return view;
    }

    /**
     * The order of steps matters: the pager and title bar come first, the WebView is configured
     * before loadUrl, and setProdData fills the fields before the description view gets the bean.
     * The web page loads only when h5url is present.
     */
    @Override
    public void initWidget(View root) {
        super.initWidget(root);
        initImagesViewPager();
        initTitleBar();
        //商品详情
        initWebView();
        setProdData();
        binding.productDetailsExpand.setData(mDetailBean);
        if (!TextTimeUtils.isEmptyOrNull(mDetailBean.h5url)) {
            binding.productDetailsExpand.mWebView.loadUrl(mDetailBean.h5url);
        }
        //优惠券
        initCoupon();
        binding.couponBinding.tvCollectCoupons.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onCouponClicked();
            }
        });

        binding.indexLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the shop screen for companyId, passing 1001 on unchanged.
                EbussinessCommonFragmentActivity.launcher(mContext, 1001, mDetailBean.companyId);
            }
        });

        binding.chatLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                onChat();
            }
        });

        binding.collectLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                collect();

            }
        });

        binding.pledgeText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                pledgeTv();
            }
        });

        binding.attributesLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                showBuyPopWindow(0);
            }
        });

        binding.addressLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                address();
            }
        });

        // These six views share onClick below, which tells them apart by view id.
        binding.addShopcartText.setOnClickListener(this);
        binding.buyText.setOnClickListener(this);
        binding.leftImage.setOnClickListener(this);
        binding.rightImage.setOnClickListener(this);
        binding.cartImage.setOnClickListener(this);
        binding.productDetailImgTextButton.setOnClickListener(this);
    }

    /**
     * One callback for every request started here, told apart by tag. Each handled branch closes
     * the progress dialog first; code "500" takes the success path and "-1" shows the network
     * error toast.
     */
    @Override
    public void dispatchNetResponse(String code, final int tag, String notifyDesc, Object object) {
        // Tag 1299 is the reply to loginUni. On "500" the returned object becomes mUniLoginBean
        // and the action saved in mUnitype resumes; for example, after a tap on the cart icon
        // (mUnitype 4) the cart screen opens with the new id.
        if (tag == 1299) {
            cancelProgressDialog();
            if (code.equals("500")) {
                mUniLoginBean = (UniLoginInfoBean) object;
                if (mUnitype == 1) {
                    // Same toggle as collect(): collectFlag 1 removes the favourite and any other
                    // value adds it, with results arriving as tags 1794 and 1795.
                    if (mDetailBean.collectFlag == 1) {
                        showProgressDialog("取消收藏中...");
                        MineRemoteRequestHelper.deteteCollectDataUni(EBussinessProdOrdinaryFragment.this, 1, "" + mDetailBean.id, mUniLoginBean.getId());

                    } else {
                        showProgressDialog("收藏中...");
                        CommonRequestHelper.collectionUni(EBussinessProdOrdinaryFragment.this, Integer.valueOf(mDetailBean.id), 1, mUniLoginBean.getId());
                    }
                } else if (mUnitype == 2) {
                    showBuyPopWindow(1);
                } else if (mUnitype == 3) {
                    showBuyPopWindow(2);
                } else if (mUnitype == 4) {
                    CartActivity.launcher(mContext, mUniLoginBean.getId(), null);
                } else if (mUnitype == 5) {
                    ActivityLauncher.start(mContext, EBussinessAddressListActivity.class);
                }
            } else {
                AppToast.show(mContext, "获取优你用户信息失败");
            }

        } else if (tag == 1150994) {
            // Add-to-cart result: success shows a toast and posts ShopCartEvent for EventBus
            // subscribers; other codes show a failure message built from the returned object.
            cancelProgressDialog();
            if ("500".equals(code)) {
                AppToast.show(mContext, CartToasts.addCartSuccess());
                EventBus.getDefault().post(new ShopCartEvent());
            } else if ("-1".equals(code)) {
                AppToast.show(mContext, Messages.netError());
            } else {
                AppHelper.showFailure(mContext, Messages.requestFailed(), object);
            }
        } else if (tag == 1794) {
            // Cancel result: success sets collectFlag to 0 and redraws the favourite button;
            // failure shows notifyDesc.
            cancelProgressDialog();
            if ("500".equals(code)) {
                AppToast.show(mContext, Messages.cancelCollectSuccess());
                if (mDetailBean != null) {
                    mDetailBean.collectFlag = 0;
                    setCollect();
                }
            } else if ("-1".equals(code)) {
                AppToast.show(mActivity, Messages.netError());
            } else {
                AppHelper.showJsonMessageToast(mActivity, Messages.requestFailed(), notifyDesc);
            }
        } else if (tag == 1795) {
            // Collect result: success sets collectFlag to 1 and redraws the favourite button;
            // failure shows notifyDesc.
            cancelProgressDialog();
            if ("500".equals(code)) {
                AppToast.show(mContext, Messages.collectSuccess());
                if (mDetailBean != null) {
                    mDetailBean.collectFlag = 1;
                    setCollect();
                }
            } else if ("-1".equals(code)) {
                AppToast.show(mActivity, Messages.netError());
            } else {
                AppHelper.showJsonMessageToast(mActivity, Messages.requestFailed(), notifyDesc);
            }

        } else if (tag == 1151043) {
            // Coupon list result: a null list on "500" is treated like a network error; otherwise
            // the popup lists the coupons for mShopId under the coupon row.
            cancelProgressDialog();
            if (code.equals("500")) {
                if (object == null) {
                    AppToast.show(mActivity, Messages.netError());
                } else {
                    EbCouponUtils.showCouponPopWindow(mActivity, (List) object, mShopId, binding.couponBinding.container);
                }
            } else if (code.equals("-1")) {
                AppToast.show(mActivity, Messages.netError());
            } else {
                AppToast.show(mActivity, Messages.netError());
            }
        }
    }

    /**
     * Joins school, floor, dorm, address and detail parts without separators and skips empty ones,
     * so "Block A" and "Room 3" give "Block ARoom 3"; no address clears the text.
     */
    private void setAddress() {
        if (mDetailBean.address != null) {
            TakeAwayAddressBean bean = mDetailBean.address;
            StringBuffer stringBuffer = new StringBuffer();
            if (!TextTimeUtils.isEmptyOrNull(bean.schoolName)) {
                stringBuffer.append(bean.schoolName);
            }
            if (!TextTimeUtils.isEmptyOrNull(bean.floorName)) {
                stringBuffer.append(bean.floorName);
            }
            if (!TextTimeUtils.isEmptyOrNull(bean.dormName)) {
                stringBuffer.append(bean.dormName);
            }
            if (!TextTimeUtils.isEmptyOrNull(bean.address)) {
                stringBuffer.append(bean.address);
            }
            if (!TextTimeUtils.isEmptyOrNull(bean.detailaddr)) {
                stringBuffer.append(bean.detailaddr);
            }
            binding.addressText.setText(stringBuffer);
        } else {
            binding.addressText.setText("");
        }
    }

    /**
     * Opens the attribute popup with the last choice and count. Type 0 only records the choice,
     * type 1 adds the item to the cart, and type 2 builds a one-item order and opens the order
     * screen.
     */
    private void showBuyPopWindow(int type) {
        ProductAttrPopup2 productAttrPopup = new ProductAttrPopup2(mContext, mDetailBean, mAttrEntity, mProductBuyCount);
        productAttrPopup.setOnBuyListener(new ProductAttrPopup2.OnBuyNumListener() {

            @Override
            public void onClick(EbProdBuyAttrNumEntity bean) {
                // A confirmed attribute updates the price and the attribute text, e.g. first name
                // "Red" and second name "L" show "Red,L". A blank first name leaves the text as it
                // was.
                mAttrEntity = bean.getAttrEntity();
                if (mAttrEntity != null) {
                    setPrice(mAttrEntity.getPrice());
                    StringBuilder attrStr = new StringBuilder();
                    if (!TextTimeUtils.isEmptyOrNull(mAttrEntity.getOneName())) {
                        attrStr.append(mAttrEntity.getOneName());
                        if (!TextTimeUtils.isEmptyOrNull(mAttrEntity.getTwoName())) {
                            attrStr.append(",");
                            attrStr.append(mAttrEntity.getTwoName());
                        }
                        binding.attributesText.setText(attrStr);
                    }
                }
                mProductBuyCount = bean.getNum();
                if (type == 1) {
                    // Without mUniLoginBean the cart request is not sent. mUnitype 2 makes the tag
                    // 1299 reply reopen this popup in cart mode, so the user confirms again with
                    // the new account.
                    if (mUniLoginBean == null) {
                        mUnitype = 2;
                        LoginActivity.loginWithListener(mContext, new LoginCallback() {

                            @Override
                            public void onLogin(LoginBean loginInfoBean) {
                                mLoginBean = loginInfoBean;
                                UserRemoteRequestHelper.loginUni(EBussinessProdOrdinaryFragment.this, mLoginBean.mobile);
                            }
                        });
                        return;
                    }
                    showProgressDialog();
                    // A null attribute id is sent when no attribute has been chosen.
                    EbussinessHelper.addCartUni(EBussinessProdOrdinaryFragment.this, mUniLoginBean.getId(), mDetailBean.id, mAttrEntity != null ? mAttrEntity.getId() : null, mProductBuyCount);
                } else if (type == 2) {
                    // The order holds one shop entry with one commodity. Price and stock come from
                    // the chosen attribute when there is one, otherwise from the product, and the
                    // count is the last confirmed quantity.
                    EbSubmitOrderBean submitOrderBean = new EbSubmitOrderBean();
                    submitOrderBean.setShippingType(mDetailBean.shippingWay);
                    submitOrderBean.setShippingLocal(mDetailBean.shippingLocal);
                    submitOrderBean.setServiceTimeStamp(mDetailBean.etime);
                    submitOrderBean.setInvoice(mDetailBean.invoice);
                    EbSubmitCommodityEntity entity = new EbSubmitCommodityEntity();
                    entity.setBusinessId(mDetailBean.companyId);
                    //商家名称
                    entity.setBusinessName(mDetailBean.shopName);
                    entity.setIsClose(mDetailBean.isclose);
                    entity.setBusinessImg(mDetailBean.logos);
                    entity.setCommodityId(mDetailBean.id);
                    entity.setD_id(mDetailBean.dId);
                    entity.setCommodityName(mDetailBean.name);
                    if (mDetailBean.picList != null && !mDetailBean.picList.isEmpty()) {
                        entity.setCommodityImg(mDetailBean.picList.get(0));
                    }
                    entity.setBuyType(mDetailBean.buyType);
                    entity.setCommodityType(mDetailBean.pType);
                    entity.setPrice(mAttrEntity != null ? mAttrEntity.getPrice() : mDetailBean.price);
                    entity.setOnhand(mAttrEntity != null ? mAttrEntity.getOnhand() : mDetailBean.onhand);
                    entity.setAttr(mAttrEntity);
                    entity.setBuyNum(mProductBuyCount);
                    entity.setMarketId(mDetailBean.aid);
                    ArrayList<EbSubmitCommodityEntity> commodityList = new ArrayList<>();
                    commodityList.add(entity);
                    submitOrderBean.setCommodity(commodityList);
                    submitOrderBean.setExpectDate(mDetailBean.etime);
                    List<EbSubmitOrderBean> orderList = new ArrayList<>();
                    orderList.add(submitOrderBean);
                    EbSubmitOrderMainBean orderMainBean = new EbSubmitOrderMainBean();
                    // The product's current address, which AddressEvent may have changed or
                    // cleared, goes with the order.
                    orderMainBean.setAddress(mDetailBean.address);
                    orderMainBean.setOrderList(orderList);
                    // isBattery is copied only when it is non-null, leaving the order's default
                    // otherwise.
                    if (mDetailBean.isBattery() != null) {
                        orderMainBean.setIsBattery(mDetailBean.isBattery());
                    }
                    Logger.logError("==3==");
                    EBussinessSubmitOrderActivity.launchEbSubmitOrderActivity(mContext, orderMainBean);
                }
            }
        });
        //从哪里显示popup弹窗
        productAttrPopup.showAt((View) binding.leftImage);
    }

    /**
     * Address changes arrive on the main thread through EventBus. Indexes 1118465 and 1118466 both
     * take the new address, 1118467 clears it, and any other index keeps it; the text is redrawn
     * in every case that passes the null checks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AddressEvent(TakeAwayAddressSelection event) {
        if (event == null) {
            return;
        }
        if (mDetailBean == null) {
            return;
        }
        if (event.index == 1118465) {
            mDetailBean.address = event.address;
        } else if (event.index == 1118466) {
            mDetailBean.address = event.address;
        } else if (event.index == 1118467) {
            mDetailBean.address = null;
        }
        setAddress();
    }

    /**
     * Toggles the favourite after login. Without mUniLoginBean it sends loginUni instead, and
     * because mUnitype is 1 the tag 1299 reply performs the toggle.
     */
    public void collect() {
        this.mUnitype = 1;
        if (mDetailBean != null) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {

                @Override
                public void onLogin(LoginBean loginInfoBean) {
                    mLoginBean = loginInfoBean;
                    if (mUniLoginBean != null) {
                        if (mDetailBean.collectFlag == 1) {
                            showProgressDialog("取消收藏中...");
                            MineRemoteRequestHelper.deteteCollectDataUni(EBussinessProdOrdinaryFragment.this, 1, "" + mDetailBean.id, mUniLoginBean.getId());

                        } else {
                            showProgressDialog("收藏中...");
                            CommonRequestHelper.collectionUni(EBussinessProdOrdinaryFragment.this, Integer.valueOf(mDetailBean.id), 1, mUniLoginBean.getId());
                        }
                    } else {
                        UserRemoteRequestHelper.loginUni(EBussinessProdOrdinaryFragment.this, mLoginBean.mobile);
                    }
                }
            });
        }
    }

    /**
     * After login, builds a product card from the name, id, prices, share URL and first image.
     * Chat with shop staff opens when clerk_cnt is positive; otherwise a direct chat with hxuname
     * opens. Integer.parseInt needs id to be a numeric string.
     */
    public void onChat() {
        LoginActivity.loginWithListener(mContext, new LoginCallback() {

            @Override
            public void onLogin(LoginBean loginInfoBean) {
                mLoginBean = loginInfoBean;
                CustomProdMessage prodMessage = null;
                if (mDetailBean != null) {
                    prodMessage = new CustomProdMessage();
                    prodMessage.name = mDetailBean.name;
                    prodMessage.id = Integer.parseInt(mDetailBean.id);
                    prodMessage.dprice = mDetailBean.oldPrice;
                    prodMessage.price = mDetailBean.price + "";
                    prodMessage.url = mDetailBean.shareUrl;
                    if (mImagesList != null && !mImagesList.isEmpty()) {
                        prodMessage.img = mImagesList.get(0).getUrl();
                    }
                }
                if (mDetailBean.clerk_cnt > 0) {
                    KeFuActivity.startProdChat(mContext, mDetailBean.companyId, 0, prodMessage);
                } else {
                    ChatManager.getInstance().init(mContext);
                    if (prodMessage == null) {
                        ChatManager.getInstance().openChat(mDetailBean.hxuname, false);
                    } else {
                        ChatManager.getInstance().openChatInternal(mDetailBean.hxuname, false, "prod", prodMessage, false);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Add to cart: mUnitype 2 is set before login so that the tag 1299 reply can resume with
        // the cart popup.
        if (id == R.id.add_shopcart_tv) {
            this.mUnitype = 2;
            LoginActivity.loginWithListener(mContext, new LoginCallback() {

                @Override
                public void onLogin(LoginBean loginInfoBean) {
                    mLoginBean = loginInfoBean;
                    if (mUniLoginBean != null) {
                        showBuyPopWindow(1);
                    } else {
                        UserRemoteRequestHelper.loginUni(EBussinessProdOrdinaryFragment.this, mLoginBean.mobile);
                    }
                }
            });
        } else if (id == R.id.buy_tv) {
            // Buy now: mUnitype 3 lets the tag 1299 reply resume with the popup in buy mode.
            this.mUnitype = 3;
            LoginActivity.loginWithListener(mContext, new LoginCallback() {

                @Override
                public void onLogin(LoginBean loginInfoBean) {
                    mLoginBean = loginInfoBean;
                    if (mUniLoginBean != null) {
                        showBuyPopWindow(2);
                    } else {
                        UserRemoteRequestHelper.loginUni(EBussinessProdOrdinaryFragment.this, mLoginBean.mobile);
                    }
                }
            });
        } else if (id == R.id.iv_left) {
            // The back icon closes the hosting activity.
            getActivity().finish();

        } else if (id == R.id.iv_right) {
            showMoreItem(binding.detailTitleBar);

        } else if (id == R.id.cart_iv) {
            // Cart icon: mUnitype 4 lets the tag 1299 reply open the cart screen.
            this.mUnitype = 4;
            LoginActivity.loginWithListener(mContext, new LoginCallback() {

                @Override
                public void onLogin(LoginBean loginInfoBean) {
                    mLoginBean = loginInfoBean;
                    if (mUniLoginBean != null) {
                        CartActivity.launcher(mContext, mUniLoginBean.getId(), null);
                    } else {
                        UserRemoteRequestHelper.loginUni(EBussinessProdOrdinaryFragment.this, mLoginBean.mobile);
                    }
                }
            });
        } else if (id == R.id.product_detail_imgtxt_btn) {
            // Scrolls so that the description header lands 50 dp below the status bar. For
            // example, an on-screen top of 1800 px, a 60 px status bar and 50 dp of 150 px give a
            // scroll of 1590 px.
            Rect rect = new Rect();
            binding.productDetailsExpand.mProductDetailsTv.getGlobalVisibleRect(rect);
            binding.productDetailMainScrollView.getRefreshableView().smoothScrollBy(0, rect.top - statusBarHeight - NavigationBarUtils.dp2px(mContext, 50));
        }
    }

    /**
     * Builds the pager items: the video first when both video and vpic are set, then each picture,
     * all tagged with the product id. The adapter hands the VideoPlayer back through the callback,
     * which is the only place smallVideoHelper is set.
     */
    private void initImagesViewPager() {
        binding.productDetailImagesPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The indicator is 1-based, so the third page shows 3/N.
                setInPositionTxt(position + 1);
            }
        });

        // A video item counts as a page, so a video with four pictures gives an indicator of 1/5.
        if (!TextTimeUtils.isEmptyOrNull(mDetailBean.video) && !TextTimeUtils.isEmptyOrNull(mDetailBean.vpic)) {
            PhotoItem pItem = new PhotoItem();
            pItem.setUrl(mDetailBean.vpic);
            pItem.setVideo(mDetailBean.video);
            pItem.setDetialId(mDetailBean.id);
            pItem.setInfoType(11);
            mImagesList.add(pItem);
        }
        if (mDetailBean.picList != null) {
            for (int i = 0; i < mDetailBean.picList.size(); i++) {
                PhotoItem pItem = new PhotoItem();
                pItem.setUrl(mDetailBean.picList.get(i));
                pItem.setDetialId(mDetailBean.id);
                pItem.setInfoType(11);
                mImagesList.add(pItem);
            }
        }
        AdFragmentPagerAdapter adapter = new AdFragmentPagerAdapter(getChildFragmentManager(), mImagesList);
        VideoPlayer.VideoPlayerBuilder builder = new VideoPlayer.VideoPlayerBuilder();
        // Player options: no auto-rotate, landscape locked in full screen, caching while playing.
        // The listener manages the floating window and the view count.
        builder
                .setRotateViewAuto(false)
                .setLockLand(true)
                .setShowFullAnimation(true)
                .setCacheWithPlay(true)
                .setNeedLockFull(true)
                .setHideActionBar(true).setHideStatusBar(true)
                .setVideoStateListener(new AbstractVideoStateListener() {

                    // When playback ends, an open floating window is closed, or full screen is
                    // left.
                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        if (smallVideoHelper.isSmall()) {
                            smallVideoHelper.hideSmallVideo();
                        } else if (smallVideoHelper.isFull()) {
                            smallVideoHelper.toggleFullScreen();
                        }
                    }

                    // If full screen was entered from the floating window, leaving it puts the 150
                    // dp window back; the flag is cleared either way.
                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        if (isSmall) {
                            int w = DensityUtils.dip2px(mContext, 150f);
                            smallVideoHelper.showSmallVideo(new Point(w, w), true, false);
                        }
                        isSmall = false;
                    }

                    // The view-count request is sent only when the player has not played this
                    // video before; its NetStatus reply is handled in mHandler.
                    @Override
                    public void onStartPrepared(String url, Object... objects) {
                        super.onStartPrepared(url, objects);
                        if (!TextTimeUtils.isEmptyOrNull(mDetailBean.video) && !TextTimeUtils.isEmptyOrNull(mDetailBean.vpic)) {
                            if (!smallVideoHelper.getPlayer().hasPlayed(mDetailBean.video))
                                CommonRequestHelper.commonVideoCntUni(mContext, 11, mDetailBean.id, mDetailBean.video, mHandler);
                        }
                    }
                });
        adapter.setListeners(new AdFragmentPagerAdapter.SmallVideoCallback() {

            @Override
            public void getSmallVideoHelper(VideoPlayer smallVideoHelper) {
                // Stored so that the scroll listener and the video listener can reach the same
                // player instance.
                EBussinessProdOrdinaryFragment.this.smallVideoHelper = smallVideoHelper;
                smallVideoHelper.getPlayer().setSmallVideoClick(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // A tap on the floating window expands it to full screen and sets isSmall,
                        // so onQuitFullscreen restores the window afterwards.
                        isSmall = true;
                        EBussinessProdOrdinaryFragment.this.smallVideoHelper.hideSmallVideo();
                        EBussinessProdOrdinaryFragment.this.smallVideoHelper.toggleFullScreen();
                    }
                });
            }
        }, builder);

        binding.productDetailImagesPager.setAdapter(adapter);
        // The pager opens on its first item, so the indicator starts at 1.
        setInPositionTxt(1);
        binding.pageIndicatorText.setVisibility(View.VISIBLE);
    }

    private void setInPositionTxt(int position) {
        binding.pageIndicatorText.setText(position + "/" + mImagesList.size());
    }

    /**
     * Player handed back by the adapter; null until then.
     */
    public VideoPlayer smallVideoHelper;
    /**
     * True only while full screen was entered by tapping the floating window.
     */
    public boolean isSmall = false;

    /**
     * Pauses the description WebView through reflection and through the direct call. It then
     * requests transient audio focus, trying up to ten times until it is granted. Errors in either
     * step are logged or ignored, so super.onPause still runs.
     */
    @Override
    public void onPause() {
        if (audioManager == null) {
            audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        }
        try {
            if (binding.productDetailsExpand.mWebView != null) {
                try {
                    binding.productDetailsExpand.mWebView.getClass().getMethod("onPause").invoke(binding.productDetailsExpand.mWebView, (Object[]) null);
                } catch (Exception localException) {
                }
                binding.productDetailsExpand.mWebView.onPause();
            }
        } catch (Exception e) {
            Logger.logError(e.toString());
        }

        try {
            int i = 0;
            //最多尝试10次
            while (audioManager.requestAudioFocus(listener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) != AudioManager.AUDIOFOCUS_REQUEST_GRANTED && ++i < 10) {
            }
        } catch (Exception e) {
        }
        super.onPause();
    }

    /**
     * Resumes the WebView the same two ways and gives back any audio focus requested in onPause.
     */
    @Override
    public void onResume() {
        try {
            if (binding.productDetailsExpand.mWebView != null) {
                try {
                    binding.productDetailsExpand.mWebView.getClass().getMethod("onResume").invoke(binding.productDetailsExpand.mWebView, (Object[]) null);
                } catch (Exception localException) {
                }
                binding.productDetailsExpand.mWebView.onResume();
            }
        } catch (Exception e) {
            Logger.logError(e.toString());
        }
        if (audioManager != null) {
            try {
                audioManager.abandonAudioFocus(listener);
            } catch (Exception e) {
            }
        }
        super.onResume();
    }

    /**
     * While the page's video is full screen, the status bar is hidden, the screen stays on and the
     * activity turns to landscape.
     */
    private void fullScreenForVedio() {
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * Clears the full-screen, no-limits and keep-screen-on flags and returns to portrait, undoing
     * fullScreenForVedio.
     */
    private void quitFullScreenForVedio() {
        WindowManager.LayoutParams attss = getActivity().getWindow().getAttributes();
        attss.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getActivity().getWindow().setAttributes(attss);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
