/*
 * Shows a product detail page for a group-buy item, built entirely from the EbProDetailBean passed
 * in the fragment arguments. initData reads the arguments and cached login data, and initWidget
 * then builds the image and video pager, title bar, embedded web page and product texts, and wires
 * the bottom actions. Cart, buy, collect and cart-list actions first pass through
 * LoginActivity.loginWithListener. If no uni account bean is cached, they store the pending action
 * in mUnitype and request one, and dispatchNetResponse resumes that action when request 1299
 * answers. mHandler is shared by the rotating new-buyer prompt and the video play-count reply, and
 * the lifecycle methods forward pause, resume and destroy to the web view and the map.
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
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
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

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.qcloud.tuikit.tuichat.bean.CustomProdMessage;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.UiSettings;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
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
import com.talsara.wodeshaoyang.data.ebusiness.EbSubmitCommodityEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbSubmitOrderBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbSubmitOrderMainBean;
import com.talsara.wodeshaoyang.data.entity.PhotoItem;
import com.talsara.wodeshaoyang.data.helper.CommonRequestHelper;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.data.helper.MineRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.helper.NetStatus;
import com.talsara.wodeshaoyang.data.helper.UserRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.web.DemoJavascriptInterface;

import app.span.CenteredImageSpan;

import app.callback.LoginCallback;
import app.callback.MenuItemCallback;

import app.chat3.ChatManager;

import config.AppConfig;

import bus.EventDispatcher;
import app.event.ShopCartEvent;

import app.map.MapNavigator;
import app.map.MessageUtils;

import app.player.AbstractVideoStateListener;

import app.popup.MenuPopup;
import app.popup.SharePopup;

import app.strings.CartToasts;
import app.strings.Messages;

import app.util.AppHelper;
import app.util.AppToast;
import app.util.LocationUtils;
import util.MenuItemFactory;
import app.util.NumberFormats;
import app.util.PermissionUtils;
import app.util.PriceFormatter;
import app.util.SkinTheme;
import app.util.SpanFormatter;
import util.WebViewHelper2;

import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.util2.TimeFormatUtils;

import video.DensityUtils;
import app.video.VideoPlayer;

import app.image2.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import popup.ProductAttrPopup2;
import popup.ServiceListPopup;

import app.binding.GroupBuyDetailsBinding;

/**
 * 商品详情
 */
public class EBussinessProdGroupbuyFragment extends BaseFragment {

    /**
     * Starts as the application's login bean and is replaced by each login callback; its mobile
     * field is what loginUni sends when no uni account bean is cached yet.
     */
    private LoginBean mLoginBean;
    /**
     * Read from preferences under "APP_UNI_USER_KEY" in initData and replaced by the 1299
     * response. A null value means cart, buy, collect and cart-list actions must first fetch it,
     * because its id is sent with each of those requests.
     */
    private UniLoginInfoBean mUniLoginBean;
    private GroupBuyDetailsBinding binding;
    /**
     * Product data taken from the "proddetail" argument; most methods read it without a null
     * check, so the fragment relies on newInstance being given a non-null bean.
     */
    private EbProDetailBean mDetailBean;
    /**
     * Pager items: a video cover first when the product has both video and vpic, then one item per
     * picList URL. Its size drives the page indicator, and its first item's URL becomes the chat
     * card image.
     */
    private ArrayList<PhotoItem> mImagesList;
    /**
     * Pending action recorded before login: 1 collect, 2 add to cart, 3 buy now, 4 open cart. Case
     * 1299 of dispatchNetResponse reads it to resume the action once the uni account arrives.
     */
    private int mUnitype;
    /**
     * Kept from onShowCustomView so onHideCustomView can tell the WebView its full-screen view was
     * dismissed.
     */
    private WebChromeClient.CustomViewCallback mCallBack;
    /**
     * Index into newbuyList of the prompt to show next; mRunnable increments it before each
     * message, so the first posted message carries 1 because entry 0 is set directly.
     */
    private int mPointPosition;
    /**
     * Self-rescheduling task that feeds prompt indices to mHandler every 5 seconds; kept so
     * onDestroyView and the handler can remove it.
     */
    private Runnable mRunnable;
    /**
     * Scroll distance past which the back-to-top button appears, set to 1.5 screen heights; for
     * example a 1920 px screen gives 2880.
     */
    private int mMaxHeight = 0;
    private String mNoteId;
    private TencentMap mAMap;

    /**
     * Attribute chosen in the last buy popup; it is handed back to the next popup so the choice
     * persists. When null, the order fields fall back to product-level values.
     */
    private EbElviZoEntity mAttrEntity;
    /**
     * Quantity chosen in the last buy popup, passed back into the next popup and into the cart or
     * order request.
     */
    private int mProductBuyCount;
    /**
     * Filled only when the skin uses a translucent status bar, otherwise it stays 0; it shifts
     * both the title bar fade threshold and the jump-to-details scroll offset.
     */
    private int statusBarHeight;
    private ArrayList<EbProDetailBean.GroupsPanicsEntity> mGroupsList;
    /**
     * Created lazily in onPause; the same manager and listener are used to request focus in
     * onPause and to abandon it in onResume.
     */
    AudioManager audioManager;
    AudioManager.OnAudioFocusChangeListener listener;

    //播放小视屏用
    public VideoPlayer smallVideoHelper;

    @Override
    public View inflaterView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated without a parent; the root becomes the fragment view, and every other method
        // reaches its views through this binding.
        binding = GroupBuyDetailsBinding.inflate(layoutInflater, null, false);
        return binding.getRoot();
    }

    @Override
    public void initData() {
        super.initData();
        // Login state is read before any click can occur; the callbacks later overwrite it with
        // fresh beans.
        mLoginBean = BaseApplication.getInstance().getLoginBean();
        mUniLoginBean = (UniLoginInfoBean) mUserPreference.getObject("APP_UNI_USER_KEY");

        // getSerializable returns null when newInstance was given no bean, and initWidget would
        // then fail on its first field access.
        mDetailBean = (EbProDetailBean) getArguments().getSerializable("proddetail");
        // 1.5 times the screen height, so the back-to-top button shows only after the user has
        // scrolled well past the first screen.
        mMaxHeight = (int) (NavigationBarUtils.getScreenHeight(mContext) * 1.5);
        mImagesList = new ArrayList<PhotoItem>();
        // The image area is made a square as wide as the screen; initImagesViewPager applies the
        // same size again, and the scroll listener uses this width as the point where the video
        // floats.
        int w = NavigationBarUtils.getScreenWidth(mContext);
        binding.productDetailImagesRl.setLayoutParams(new LinearLayout.LayoutParams(w, w));
        // Pull-to-refresh is turned off; the wrapper is used only for its scroll callback and
        // inner ScrollView.
        binding.productDetailMainScrollview.setMode(PullToRefreshBase.Mode.DISABLED);

        // The long-press copy menu on the product name is attached only when AppConfig.buildCode
        // equals 651.
        if (AppConfig.buildCode == 651) {
            binding.productNameTv.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    List<OMenuItem> menuItems = new ArrayList<>();
                    OMenuItem item0 = new OMenuItem();
                    item0.setName("拷贝链接");
                    OMenuItem item2 = new OMenuItem();
                    item2.setName("拷贝");
                    menuItems.add(item0);
                    menuItems.add(item2);
                    MenuPopup menuPopup = new MenuPopup(getActivity(), menuItems,
                            new MenuItemCallback() {
                                @Override
                                public boolean onCallBack(OMenuItem item,
                                                          int position) {
                                    // Menu position 0 copies the share URL and position 1 copies
                                    // the product name; returning false leaves dismissal to
                                    // MenuPopup's own handling.
                                    if (position == 0) {
                                        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                        cmb.setText(mDetailBean.shareUrl);
                                        MessageUtils.showToastText(mContext, "已复制到剪贴板");
                                    } else if (position == 1) {
                                        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                        cmb.setText(mDetailBean.name);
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

    @Override
    public void initWidget(View root) {
        super.initWidget(root);

        // The pager runs before initTitleBar, whose scroll listener reads smallVideoHelper and the
        // image area width.
        initImagesViewPager();
        initTitleBar();

        // The web view is configured before the detail URL is loaded below, so its clients and
        // JavaScript bridge are in place for the first page.
        initWebView();
        setProdData();

        // Both detail sections receive the same bean; the expand section's web view loads h5url
        // only when one is present.
        binding.ebProductDetailsExpand.setData(mDetailBean);
        binding.ebProductDetailsVirtual.setData(mDetailBean);

        if (!TextTimeUtils.isEmptyOrNull(mDetailBean.h5url)) {
            binding.ebProductDetailsExpand.mWebView.loadUrl(mDetailBean.h5url);
        }
        // Secondary products swap the cart icon and normal buy bar for the self-buy bar; the
        // in_cart check below can still hide the cart icon in the other branch.
        if (mDetailBean.isSecondary) {
            binding.cartIv.setVisibility(View.GONE);
            binding.selfBuyLl.setVisibility(View.VISIBLE);
            binding.bottomBuyLl.setVisibility(View.GONE);

            // Every level except 1 shows the self-buy button, whose label carries the formatted
            // brokerage; tapping it opens the buy popup as an immediate purchase (type 2) without
            // the login step used by buy_tv.
            if (mDetailBean.level != 1) {
                binding.selfBuyTv.setVisibility(View.VISIBLE);
                binding.selfBuyTv.setText("自买返(" + PriceFormatter.formatAmount("" + mDetailBean.brokerage) + ")");
                binding.selfBuyTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showBuyPopWindow(2);
                    }
                });
            } else {
                binding.selfBuyTv.setVisibility(View.GONE);
            }

            binding.selfShareTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDetailBean != null) {
                        PosterImageShareActivity.startProduct(mContext, mDetailBean);
                    }
                }
            });
        } else {
            binding.cartIv.setVisibility(View.VISIBLE);
            binding.selfBuyLl.setVisibility(View.GONE);
            binding.bottomBuyLl.setVisibility(View.VISIBLE);
        }

        // in_cart 0 hides both the cart icon and the add-to-cart button, which overrides the
        // visibility set in the branch above.
        if (mDetailBean.in_cart == 0) {
            binding.cartIv.setVisibility(View.GONE);
            binding.addShopcartTv.setVisibility(View.GONE);
        }

        binding.indexLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the shop's page through EbussinessCommonFragmentActivity with code 1001
                // and the product's company id.
                EbussinessCommonFragmentActivity.launcher(mContext, 1001, mDetailBean.companyId);
            }
        });
        binding.chatLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChat();
            }
        });
        binding.collectLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collect();
            }
        });
        binding.pledgeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pledgeTv();
            }
        });

        // The remaining buttons share this fragment's onClick, which branches on view id.
        binding.addShopcartTv.setOnClickListener(this);
        binding.buyTv.setOnClickListener(this);
        binding.ivLeft.setOnClickListener(this);
        binding.ivRight.setOnClickListener(this);
        binding.cartIv.setOnClickListener(this);
        binding.productDetailImgtxtBtn.setOnClickListener(this);
        binding.posterTv.setOnClickListener(this);

    }

    /**
     * The pager list is filled before the adapter is built, because the adapter is created with
     * mImagesList and the indicator text reads its size.
     */
    private void initImagesViewPager() {
        int w = NavigationBarUtils.getScreenWidth(mContext);
        binding.productDetailImagesRl.setLayoutParams(new LinearLayout.LayoutParams(w, w));
        binding.productDetailImagesVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position,
                                       float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // ViewPager positions start at 0, so page index 2 of 5 shows "3/5".
                setInPositionTxt(position + 1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // A video page is added only when both the video URL and its cover are set; it goes first,
        // so picList images start at index 1.
        if (!TextTimeUtils.isEmptyOrNull(mDetailBean.video) && !TextTimeUtils.isEmptyOrNull(mDetailBean.vpic)) {
            PhotoItem item = new PhotoItem();
            item.setUrl(mDetailBean.vpic);
            item.setVideo(mDetailBean.video);
            item.setDetialId(mDetailBean.id);
            // Info type 11 tags these items; the same 11 is passed to commonVideoCntUni when a
            // video is played.
            item.setInfoType(11);
            mImagesList.add(item);
        }

        if (mDetailBean.picList != null) {
            for (int i = 0; i < mDetailBean.picList.size(); i++) {
                PhotoItem item = new PhotoItem();
                item.setUrl(mDetailBean.picList.get(i));
                item.setDetialId(mDetailBean.id);
                item.setInfoType(11);
                mImagesList.add(item);
            }
        }
        AdFragmentPagerAdapter pagerAdapter = new AdFragmentPagerAdapter(getChildFragmentManager(), mImagesList);
        // The builder is only configured here; the adapter uses it to create the player and
        // returns that player through SmallVideoCallback.
        VideoPlayer.VideoPlayerBuilder videoBuilder = new VideoPlayer.VideoPlayerBuilder();
        videoBuilder.setHideActionBar(false)
                .setHideStatusBar(true)
                .setNeedLockFull(true)
                .setCacheWithPlay(true)
                .setShowFullAnimation(true)
                .setLockLand(true)
                .setVideoAllCallBack(new AbstractVideoStateListener() {
                    @Override
                    public void onAutoComplete(String s, Object... objects) {
                        super.onAutoComplete(s, objects);
                        // When playback ends, the floating window is closed, or full screen is
                        // left, so the page returns to its normal layout.
                        if (smallVideoHelper.isShowingSmall()) {
                            smallVideoHelper.closeSmallVideo();
                        } else if (smallVideoHelper.isFull()) {
                            smallVideoHelper.toggleFullScreen();
                        }
                    }

                    @Override
                    public void onQuitFullscreen(String s, Object... objects) {
                        // isSmall is true only when full screen was entered from a tap on the
                        // floating window; leaving full screen then restores a 150 dp square
                        // floating window, and the flag is reset either way.
                        if (isSmall) {
                            int width = DensityUtils.dpToPx(mContext, 150f);
                            smallVideoHelper.showSmallVideo(new Point(width, width), true, false);
                        }
                        isSmall = false;
                    }

                    @Override
                    public void onStartPrepared(String s, Object... objects) {
                        super.onStartPrepared(s, objects);
                        // The play count is reported only for the product video, and only when
                        // hasPlayed reports that this URL has not been played yet; mHandler is
                        // passed as the handler for the reply.
                        if (!TextTimeUtils.isEmptyOrNull(mDetailBean.video) && !TextTimeUtils.isEmptyOrNull(mDetailBean.vpic)) {//视频文件
                            if (!smallVideoHelper.getPlayer().hasPlayed(mDetailBean.video)) {//播放逻辑
                                CommonRequestHelper.commonVideoCntUni(mContext, 11, mDetailBean.id, mDetailBean.video, mHandler);
                            }
                        }
                    }
                });


        pagerAdapter.setListeners(new AdFragmentPagerAdapter.SmallVideoCallback() {
            @Override
            public void getSmallVideoHelper(VideoPlayer videoHelper) {
                // The first player reported by the adapter becomes the one controlled by scrolling
                // and by the completion callbacks.
                smallVideoHelper = videoHelper;
                videoHelper.getPlayer().setSmallVideoClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // isSmall is set before full screen is entered, so onQuitFullscreen knows
                        // to bring back the floating window.
                        isSmall = true;
                        smallVideoHelper.closeSmallVideo();
                        smallVideoHelper.toggleFullScreen();
                    }
                });
            }
        }, videoBuilder);

        binding.productDetailImagesVp.setAdapter(pagerAdapter);
        // Shows "1/N" before any page change, because onPageSelected does not fire for the initial
        // page.
        setInPositionTxt(1);
        binding.pageindicator.setVisibility(View.VISIBLE);
    }

    /**
     * Set when full screen is entered from the floating window and cleared on leaving full screen
     * or when scrolling creates a new floating window.
     */
    public boolean isSmall = false;

    private void initTitleBar() {
        // With a translucent status bar, the title bar is padded by the bar height, and the
        // new-buyer prompt sits 15 dp from the left and 60 dp plus the status bar height from the
        // top.
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            SkinTheme.getInstance().applyTopBarHeight(mContext, binding.detailTitlebar, 0);
            statusBarHeight = NavigationBarUtils.getStatusBarHeight(mContext);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) binding.promptTv.getLayoutParams();
            lp.setMargins(NavigationBarUtils.dpToPx(mContext, 15), NavigationBarUtils.dpToPx(mContext, 60) + statusBarHeight, 0, 0);
        }

        // Title bar and its background start fully transparent over the image, and setToolbarAlpha
        // fades them in as the page scrolls.
        binding.detailTitlebar.setBackgroundColor(getResources().getColor(R.color.white));
        binding.detailTitlebar.setAlpha(0);
        binding.titleBarBg.setAlpha(0);
        binding.titleBarBg.setBackgroundColor(getResources().getColor(R.color.white));

        binding.productDetailMainScrollview.setmScrollViewListener(new PullToRefreshScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ScrollView scrollView, int x, int y, int old_x, int old_y) {
                // The raw scroll offset is taken as absolute, so any overscroll value still maps
                // to a non-negative fade.
                setToolbarAlpha(Math.abs(y));
                // Past mMaxHeight the back-to-top button appears; any smaller offset hides it
                // again.
                if (y > mMaxHeight) {
                    binding.meanUp.setVisibility(View.VISIBLE);
                } else {
                    binding.meanUp.setVisibility(View.GONE);
                }

                //滑动时小视屏播放逻辑
                if (y > NavigationBarUtils.getScreenWidth(mContext)) {
                    if (smallVideoHelper != null) {
                        if (!smallVideoHelper.isShowingSmall() && !smallVideoHelper.isFull()) {
                            isSmall = false;
                            int width = DensityUtils.dpToPx(mContext, 150f);
                            smallVideoHelper.showSmallVideo(new Point(width, width), true, false);
                        }
                    }
                } else {
                    if (smallVideoHelper != null) {
                        if (smallVideoHelper.isShowingSmall()) {
                            smallVideoHelper.closeSmallVideo();
                        }
                    }
                }
            }
        });

        binding.meanUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Scrolls the inner ScrollView to the top and hides the button at once instead of
                // waiting for the next scroll callback.
                binding.productDetailMainScrollview.getRefreshableView().scrollTo(0, 0);
                binding.meanUp.setVisibility(View.GONE);
            }
        });
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void initWebView() {
        // Shared setup is applied first, then this page adds its JavaScript bridge and clients on
        // top of it.
        WebViewHelper2.setupWebView(binding.ebProductDetailsExpand.mWebView);
        binding.ebProductDetailsExpand.mWebView.requestFocusFromTouch();
        final DemoJavascriptInterface jsInterface = new DemoJavascriptInterface(mContext);// 对象别忘记和之前写的一致哈
        // Page scripts reach the DemoJavascriptInterface object under the name "chanceapp".
        binding.ebProductDetailsExpand.mWebView.addJavascriptInterface(jsInterface, "chanceapp");// 键留着传值的时候用
        binding.ebProductDetailsExpand.mWebView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {


                // Downloads are handed to whichever app handles the URL; any exception, such as no
                // matching activity, is swallowed and the download is dropped.
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception e) {

                }

            }
        });
        binding.ebProductDetailsExpand.mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Network images are blocked in onPageStarted and unblocked here, so text loads
                // first and images follow once the page has finished.
                if (binding.ebProductDetailsExpand.mWebView != null && binding.ebProductDetailsExpand.mWebView.getSettings() != null) {
                    binding.ebProductDetailsExpand.mWebView.getSettings().setBlockNetworkImage(false);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (binding.ebProductDetailsExpand.mWebView != null && binding.ebProductDetailsExpand.mWebView.getSettings() != null) {
                    binding.ebProductDetailsExpand.mWebView.getSettings().setBlockNetworkImage(true);
                }
            }

            @Override
            public void onReceivedError(WebView paramAnonymousWebView, int paramAnonymousInt,
                                        String paramAnonymousString1, String paramAnonymousString2) {
                super.onReceivedError(paramAnonymousWebView, paramAnonymousInt, paramAnonymousString1, paramAnonymousString2);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Web links to any host other than the h5url host open outside the app. For
                // example, with details on a.example and a link to b.example, an external viewer
                // is started and the WebView does not navigate.
                if (url != null && (url.startsWith("http:") || url.startsWith("https:")) && !isDetailPageHost(url)) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {

                    }
                    return true;
                }
                // A null hit test result is treated as navigation that did not come from a touch
                // on the page.
                final WebView.HitTestResult hitTestResult = webView.getHitTestResult();
                if (!TextUtils.isEmpty(url) && hitTestResult == null) {
                    if (url != null) {
                        // For a tel: link, everything after the four-character "tel:" prefix is
                        // passed to requestPhonePerssion, so "tel:123" yields "123".
                        if (url.startsWith("tel:")) {
                            String phone = url.substring(4);
                            requestPhonePerssion(phone);
                        } else if (url.startsWith("http:")
                                || url.startsWith("https:")) {
                            webView.loadUrl(url);

                        } else {
                            try {
                                Intent intent2 = new Intent(Intent.ACTION_VIEW,
                                        Uri.parse(url));
                                startActivity(intent2);
                            } catch (Exception e) {

                            }
                        }
                    }
                    // True tells the WebView this navigation was handled here, whichever branch
                    // ran.
                    return true;
                } else if (!TextUtils.isEmpty(url)
                        && (hitTestResult.getType() == WebView.HitTestResult.UNKNOWN_TYPE
                        || hitTestResult.getType() == WebView.HitTestResult.PHONE_TYPE)) {
                    if (url.startsWith("http:") || url.startsWith("https:")) {

                    } else {
                        try {
                            Intent intent2 = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(url));
                            startActivity(intent2);
                        } catch (Exception e) {

                        }
                        return true;
                    }
                }
                return super.shouldOverrideUrlLoading(webView, url);
            }
        });
        binding.ebProductDetailsExpand.mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin,
                                                           GeolocationPermissions.Callback callback) {

                // The page's location prompt is answered through the app's permission flow with
                // request code 1. On grant, the WebView is told this origin may use location
                // without remembering it, and a location fix is requested.
                PermissionUtils.requestLocationPermission(EBussinessProdGroupbuyFragment.this, 1,
                        "获取您的当前位置以便于为您推荐周边生活服务", new PermissionUtils.PermissionCallback() {
                            @Override
                            public void onSuccess() {
                                callback.invoke(origin, true, false);//注意个函数，第二个参数就是是否同意定位权限，第三个是是否希望内核记住
                                LocationUtils.requestLocation(mContext, new LocationUtils.LocationCallback() {
                                    @Override
                                    public void Success(TencentLocation entity) {
                                        LocationManager locationManager = (LocationManager) mContext.getSystemService(mContext.LOCATION_SERVICE);
                                        // 判断网络定位是否开启
                                        if (!locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                                            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                            builder.setMessage("请打开WLAN及移动网络定位");
                                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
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
                                    }

                                    @Override
                                    public void Error() {

                                    }
                                });
                            }

                            @Override
                            public void onFailed() {
                                // A denied permission is reported back so the page's location
                                // request fails.
                                callback.invoke(origin, false, false);
                            }
                        });

                // super runs right after the asynchronous permission request is started, not after
                // its answer arrives.
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onHideCustomView() {
                // Window flags and portrait orientation are restored before the WebView is told
                // its custom view is gone; the container is then emptied so the next
                // onShowCustomView starts clean.
                quitFullScreenForVedio();
                if (mCallBack != null) {
                    mCallBack.onCustomViewHidden();
                }
                binding.ebProductDetailsExpand.mWebView.setVisibility(View.VISIBLE);
                binding.videoContainer.removeAllViews();
                binding.videoContainer.setVisibility(View.GONE);
                super.onHideCustomView();
            }

            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);

            }

            @Override
            public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
                // The page's full-screen video is moved into videoContainer in landscape with the
                // screen kept on, and the WebView is hidden until onHideCustomView.
                fullScreenForVedio();
                binding.ebProductDetailsExpand.mWebView.setVisibility(View.GONE);
                binding.videoContainer.setVisibility(View.VISIBLE);
                binding.videoContainer.addView(view);
                mCallBack = callback;


                super.onShowCustomView(view, callback);
            }
        });
    }

    /**
     * Compares hosts case-insensitively. It returns false when there is no h5url or when either
     * URL has no host, so such links are treated as foreign by shouldOverrideUrlLoading.
     */
    private boolean isDetailPageHost(String url) {
        if (mDetailBean == null || TextTimeUtils.isEmptyOrNull(mDetailBean.h5url)) {
            return false;
        }
        String host = Uri.parse(mDetailBean.h5url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    /**
     * Undoes fullScreenForVedio and also clears FLAG_LAYOUT_NO_LIMITS, then forces portrait again.
     */
    private void quitFullScreenForVedio() {
        WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
        attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getActivity().getWindow().setAttributes(attrs);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * FLAG_FULLSCREEN hides the status bar, and FLAG_KEEP_SCREEN_ON keeps the display awake while
     * the web video plays in landscape.
     */
    private void fullScreenForVedio() {
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * A null bean still yields a fragment with empty arguments, which the later code cannot
     * display.
     */
    public static EBussinessProdGroupbuyFragment newInstance(EbProDetailBean bean) {
        EBussinessProdGroupbuyFragment fragment = new EBussinessProdGroupbuyFragment();
        Bundle args = new Bundle();
        if (bean != null) {
            args.putSerializable("proddetail", bean);
        }
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * collectFlag 0 means not collected; any other value shows the collected label and icon. The
     * collect responses change the flag and call this again.
     */
    private void setCollect() {//收藏
        if (mDetailBean.collectFlag == 0) {
            binding.collectTv.setText("收藏");
            binding.collectIv.setImageResource(R.mipmap.eb_prod_detail_collection);
        } else {
            binding.collectTv.setText("已收藏");
            binding.collectIv.setImageResource(R.mipmap.eb_prod_detail_collection_collected);
        }
    }

    /**
     * 小标签
     */
    private void setLabelData() {
        // Old tags are removed first, so calling this again does not duplicate them.
        binding.labelFl.removeAllViews();
        if (mDetailBean.ptagList != null && !mDetailBean.ptagList.isEmpty()) {
            binding.labelFl.setVisibility(View.VISIBLE);
            for (int i = 0; i < mDetailBean.ptagList.size(); i++) {
                View labelView = LayoutInflater.from(mContext).inflate(R.layout.ebussiness_prod_tag_item_ll, null);
                TextView tv = (TextView) labelView.findViewById(R.id.tv_host_searchname);
                tv.setText(mDetailBean.ptagList.get(i));
                // Tags are added at their own wrapped size, and the label container decides how
                // they are laid out.
                ViewGroup.LayoutParams lps = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                binding.labelFl.addView(labelView, lps);
            }
        } else {
            binding.labelFl.setVisibility(View.GONE);
        }

    }

    /**
     * Joins the stag names with single spaces and no trailing space; ["A","B","C"] becomes "A B
     * C".
     */
    private void setCommitment() {//承诺
        if (mDetailBean.stag != null && mDetailBean.stag.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < mDetailBean.stag.size(); i++) {
                if (i == mDetailBean.stag.size() - 1) {
                    builder.append(mDetailBean.stag.get(i).name);
                } else {
                    builder.append(mDetailBean.stag.get(i).name);
                    builder.append(" ");
                }
            }
            binding.pledgeTv.setText(builder);
            binding.pledgeTv.setVisibility(View.VISIBLE);

        } else {
            binding.pledgeTv.setVisibility(View.GONE);
        }
    }

    /**
     * Each attribute with a daily limit (lo) or an event quota (activityNum) of at least 1 adds
     * its names and limits; others are skipped. For example, "Red", "L", lo 2 and activityNum 5
     * produce "Red L  每人每天限购2件，活动期间可购买 5" followed by "件" if it is the last attribute, or "件,"
     * otherwise.
     */
    private void setLimit() {//专享限购
        if (mDetailBean.attrList != null && !mDetailBean.attrList.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < mDetailBean.attrList.size(); i++) {
                EbElviZoEntity bean = mDetailBean.attrList.get(i);
                if (bean.lo < 1 && bean.getActivityNum() < 1) {
                    continue;
                }
                builder.append(bean.getOneName());
                builder.append(" ");
                if (!TextTimeUtils.isEmptyOrNull(bean.getTwoName())) {
                    builder.append(bean.getTwoName());
                    builder.append(" ");
                }

                // 同时限购 or 拆开只是限购
                if (bean.lo >= 1 && bean.getActivityNum() >= 1) {
                    builder.append(" ");
                    builder.append("每人每天限购");
                    builder.append(bean.lo);
                    builder.append("件，活动期间可购买");
                    builder.append(" ");
                    builder.append(bean.getActivityNum());
                } else {
                    if (bean.lo >= 1) {
                        builder.append(" ");
                        builder.append("每人每天限购");
                        builder.append(bean.lo);
                    }

                    if (bean.getActivityNum() >= 1) {
                        builder.append(" ");
                        builder.append("活动期间可购买");
                        builder.append(bean.getActivityNum());
                    }
                }

                if (i == mDetailBean.attrList.size() - 1) {
                    builder.append("件");
                } else {
                    builder.append("件,");
                }

            }

            // When no attribute passes the filter, the builder stays empty and the limit row is
            // hidden.
            if (!TextTimeUtils.isEmptyOrNull(builder.toString())) {
                binding.limitTv.setText(builder);
                binding.limitLl.setVisibility(View.VISIBLE);
            } else {
                binding.limitLl.setVisibility(View.GONE);
            }

        } else {
            // Without an attribute list, the product-level lo and activityNum decide the row.
            if (mDetailBean.activityNum < 1 && mDetailBean.lo < 1) {
                binding.limitLl.setVisibility(View.GONE);
            } else {
                if (mDetailBean.lo >= 1 && mDetailBean.activityNum >= 1) {// 同时限购
                    // When only one limit is set, that one sentence is shown; when both are set, a
                    // single combined sentence is used.
                    binding.limitTv.setText("每人每天限购" + mDetailBean.lo + "件，活动期间可购买" + mDetailBean.activityNum);
                } else {// 单独限购,分两条输出
                    if (mDetailBean.lo >= 1) {
                        binding.limitTv.setText("每人每天限购" + mDetailBean.lo + "件");
                    }

                    if (mDetailBean.activityNum >= 1) {
                        binding.limitTv.setText("活动期间可购买" + mDetailBean.activityNum);
                    }
                }
                binding.limitLl.setVisibility(View.VISIBLE);
            }
        }

    }

    private void setProdData() {
        // Equal min and max prices show one price; otherwise "min-max", with the min built with a
        // cents span and the max split at its decimal point, using size 24 for the main digits and
        // 12 for the smaller parts.
        if (!TextTimeUtils.isEmptyOrNull(mDetailBean.aminprice) && mDetailBean.aminprice.equals(mDetailBean.amaxprice)) {
            Spannable only = SpanFormatter.buildPriceSpanWithCents(mContext, NumberFormats.formatDisplayPrice(String.valueOf(mDetailBean.aminprice)), 24, 12, 12);
            binding.priceTv.setText(only);
        } else {
            //价格不等
            SpannableStringBuilder builder = new SpannableStringBuilder();
            Spannable minPrice = SpanFormatter.buildPriceSpanWithCents(mContext, NumberFormats.formatDisplayPrice(String.valueOf(mDetailBean.aminprice)), 24, 12, 12);
            Spannable maxPrice = SpanFormatter.splitDecimalSpan(mContext, NumberFormats.formatDisplayPrice(String.valueOf(mDetailBean.amaxprice)), 24, 12);
            builder.append(minPrice).append("-").append(maxPrice);
            binding.priceTv.setText(builder);
        }
        // A strikethrough marks the old price as the one being discounted.
        binding.originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        binding.originalPriceTv.getPaint().setAntiAlias(true);

        String oldPriceStr = PriceFormatter.formatPrice(NumberFormats.formatDisplayPrice(mDetailBean.oldPrice));
        binding.originalPriceTv.setText(oldPriceStr);
        binding.salesCountTv.setText("已销" + mDetailBean.activitySale + "件");

        // The jump-to-details button is shown only when there is a detail page to jump to.
        if (TextTimeUtils.isEmptyOrNull(mDetailBean.h5url)) {
            binding.productDetailImgtxtBtn.setVisibility(View.GONE);
        } else {
            binding.productDetailImgtxtBtn.setVisibility(View.VISIBLE);
        }

        // These fill independent rows from mDetailBean; none depends on another's result.
        setVirtual();
        setLabelData();
        setCommitment();
        setLimit();
        setCollect();

        // New-buyer messages show entry 0 at once, then every 5 seconds the runnable posts the
        // next index. With 3 entries, entry 1 shows at 5 s and entry 2 at 10 s, and at 15 s index
        // 3 is out of range, so the handler hides the prompt and stops.
        if (mDetailBean.newbuyList != null && !mDetailBean.newbuyList.isEmpty()) {//新人
            mPointPosition = 0;
            binding.promptTv.setVisibility(View.VISIBLE);
            binding.promptTv.setText(mDetailBean.newbuyList.get(0));
            mRunnable = new Runnable() {//通知
                @Override
                public void run() {
                    // Only what is set, so obj stays null and mHandler takes this message down the
                    // prompt branch rather than the NetStatus one.
                    Message message = new Message();
                    mPointPosition++;
                    message.what = mPointPosition;
                    mHandler.sendMessage(message);
                    // The task reposts itself, so it runs until the handler or onDestroyView
                    // removes it.
                    mHandler.postDelayed(this, 5 * 1000);
                }
            };
            mHandler.postDelayed(mRunnable, 5 * 1000);
        } else {
            binding.promptTv.setVisibility(View.GONE);
        }
        virtualFlag();
    }

    private void virtualFlag() {
        // For virtualFlag 1, the placeholder "MERCHANT_TAG" is placed before the name and then
        // covered by a 70 by 20 dp image span, so the label draws inline in front of the name; a
        // separate package label image is also shown.
        if (mDetailBean.virtualFlag == 1) {
            Drawable drawable = mContext.getDrawable(R.mipmap.eb_package_label_1);
            drawable.setBounds(0, 0, NavigationBarUtils.dpToPx(mContext, 70), NavigationBarUtils.dpToPx(mContext, 20));
            CenteredImageSpan imageSpan = new CenteredImageSpan(drawable);
            String tag = "MERCHANT_TAG";
            StringBuilder regularTxt = new StringBuilder();
            regularTxt.setLength(0);
            regularTxt.append(tag);
            regularTxt.append(" ");
            regularTxt.append(mDetailBean.name);
            SpannableString string = new SpannableString(regularTxt);
            // The tag is the first text appended, so start is 0 and end is the tag length.
            int start = regularTxt.indexOf(tag);
            int end = start + tag.length();
            if (start >= 0) {
                string.setSpan(imageSpan, start, end, 1);
            }

            binding.productNameTv.setText(string);
            ImageLoader.getInstance().loadImageResource(mContext, binding.packageLabel, R.mipmap.eb_package_label);
            binding.packageLabel.setVisibility(View.VISIBLE);
        } else {
            binding.productNameTv.setText(mDetailBean.name);
            binding.packageLabel.setVisibility(View.GONE);
        }
    }

    private void setVirtual() {
        // Any non-zero pType shows a validity range built from second timestamps multiplied by
        // 1000 into milliseconds, and sets up a read-only map of the product location.
        if (mDetailBean.pType != 0) {
            binding.dateTv.setText("有效期：" + TimeFormatUtils.formatDotDate(mDetailBean.consumeStart * 1000L)
                    + "-" + TimeFormatUtils.formatDotDate(mDetailBean.consumeEnd * 1000L));
            // The map object is taken once and reused, so later calls do not fetch it again.
            if (mAMap == null) {
                mAMap = binding.ebProductDetailsVirtual.mLocationMap.getMap();
            }
            // Since all gestures are disabled below, a tap on the map works only as a shortcut to
            // open navigation to the product's coordinates.
            mAMap.setOnMapClickListener(new TencentMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    MapNavigator.openMap(mContext, mDetailBean.latitude, mDetailBean.longitude);
                }
            });
            UiSettings mUiSettings = mAMap.getUiSettings();
            // 显示指南针
            mUiSettings.setCompassEnabled(false);
            // 显示定位按钮
            mUiSettings.setMyLocationButtonEnabled(false);
            // 显示缩放按钮
            mUiSettings.setZoomControlsEnabled(false);
            // 设置地图是否能被操作
            mUiSettings.setAllGesturesEnabled(false);

            // Coordinates are stored as strings and parsed here; the camera centres on them at
            // zoom 13 with a fixed, non-draggable marker.
            if (mDetailBean.latitude != null && mDetailBean.longitude != null) {
                LatLng latLng = new LatLng(Double.valueOf(mDetailBean.latitude), Double.valueOf(mDetailBean.longitude));
                CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 13, 0, 0));
                MarkerOptions markerOption = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.location))
                        .position(latLng)
                        .draggable(false);
                mAMap.moveCamera(cameraUpdate);
                mAMap.addMarker(markerOption);
            }
        } else {
            // Products with pType 0 have no validity period, so the date row is hidden.
            binding.dateTv.setVisibility(View.GONE);
        }
    }

    /**
     * The fade runs over 200 dp minus the status bar. With a 600 px threshold, y = 300 gives scale
     * 0.5: alpha 0.5, white icons and visible title; y = 30 gives 0.05, which keeps the dark icons
     * and the other status icon color.
     */
    private void setToolbarAlpha(int y) {
        if (binding == null || binding.detailTitlebar == null) {
            return;
        }
        // 底部阈值
        int scrollHeightReduceValue = NavigationBarUtils.dpToPx(mContext, 200) - statusBarHeight;
        if (y <= scrollHeightReduceValue) {
            float scale = (float) y / scrollHeightReduceValue;
            // Values above 0.95 snap to full opacity so the bar does not stay slightly see-through
            // near the threshold.
            binding.detailTitlebar.setAlpha(scale > 0.95f ? 1 : scale);
            binding.titleBarBg.setAlpha(scale > 0.95f ? 1 : scale);
            if (scale >= 0.3f) {
                binding.ivLeft.setImageResource(R.mipmap.eb_prod_back_white_img);
                binding.ivRight.setImageResource(R.mipmap.eb_prod_expand_white_img);
                binding.cartIv.setImageResource(R.mipmap.eb_prod_shopcart_white_img);
                binding.titleNameTv.setVisibility(View.VISIBLE);
            } else {
                binding.ivLeft.setImageResource(R.mipmap.eb_prod_back_img);
                binding.ivRight.setImageResource(R.mipmap.eb_prod_expand_img);
                binding.cartIv.setImageResource(R.mipmap.eb_prod_shopcart_img);
                binding.titleNameTv.setVisibility(View.GONE);
            }

            // The status bar icon style switches at a scale of 0.1, earlier than the title bar
            // icons switch at 0.3.
            if (scale > 0.1) {
                ((BaseActivity) getActivity()).changStatusIconCollor(true);
            } else {
                ((BaseActivity) getActivity()).changStatusIconCollor(false);
            }

        } else if (y > scrollHeightReduceValue) {
            binding.detailTitlebar.setAlpha(1);
            binding.titleBarBg.setAlpha(1);
            binding.ivLeft.setImageResource(R.mipmap.eb_prod_back_white_img);
            binding.ivRight.setImageResource(R.mipmap.eb_prod_expand_white_img);
            binding.cartIv.setImageResource(R.mipmap.eb_prod_shopcart_white_img);
            binding.titleNameTv.setVisibility(View.VISIBLE);
            ((BaseActivity) getActivity()).changStatusIconCollor(true);
        }
    }

    /**
     * 设置第几个位置
     *
     * @param position
     */
    private void setInPositionTxt(int position) {
        // Position is 1-based, for example "2/6".
        binding.pageindicator.setText(position + "/" + mImagesList.size());
    }

    /**
     * Type 1 adds to cart and type 2 buys now. The popup opens with the last chosen attribute and
     * quantity, and its callback saves the new choice before acting.
     */
    private void showBuyPopWindow(int type) {
        ProductAttrPopup2 elviZoPopWindow = new ProductAttrPopup2(mContext, mDetailBean, mAttrEntity, mProductBuyCount, type);
        elviZoPopWindow.setOnBuyListener(new ProductAttrPopup2.OnBuyNumListener() {
            @Override
            public void onClick(EbProdBuyAttrNumEntity buyNumEntity) {
                mAttrEntity = buyNumEntity.getAttrEntity();
                mProductBuyCount = buyNumEntity.getNum();

                // The order bean and commodity are filled with product and choice data before the
                // type check.
                EbSubmitOrderBean bean = new EbSubmitOrderBean();
                bean.setShippingType(mDetailBean.shippingWay);
                bean.setShippingLocal(mDetailBean.shippingLocal);
                bean.setServiceTimeStamp(mDetailBean.etime);
                bean.setMarketId(mDetailBean.aid);
                bean.setInvoice(mDetailBean.invoice);
                EbSubmitCommodityEntity commodityBean = new EbSubmitCommodityEntity();
                commodityBean.setBusinessId(mDetailBean.companyId);
                commodityBean.setBusinessName(mDetailBean.shopName);
                commodityBean.setIsClose(mDetailBean.isclose);
                commodityBean.setBusinessImg(mDetailBean.logos);
                commodityBean.setCommodityId(mDetailBean.id);
                commodityBean.setD_id(mDetailBean.dId);
                commodityBean.setCommodityName(mDetailBean.name);
                if (mDetailBean.picList != null && !mDetailBean.picList.isEmpty()) {
                    commodityBean.setCommodityImg(mDetailBean.picList.get(0));
                }
                commodityBean.setBuyType(mDetailBean.buyType);
                commodityBean.setCommodityType(mDetailBean.pType);
                commodityBean.setValidDate(mDetailBean.consumeEnd);
                commodityBean.setAttr(mAttrEntity);
                commodityBean.setBuyNum(mProductBuyCount);
                commodityBean.setMarketId(mDetailBean.aid);
                if (type == 1) {
                    showProgressDialog();
                    // Cart requests send the uni user id, product id, chosen attribute id (or null
                    // when none) and quantity; the progress dialog is closed when the response
                    // reaches dispatchNetResponse.
                    EbussinessHelper.addCartUni(EBussinessProdGroupbuyFragment.this,
                            mUniLoginBean.getId(), mDetailBean.id, (mAttrEntity != null ? mAttrEntity.getId() : null), mProductBuyCount);
                } else if (type == 2) {
                    commodityBean.setBuyType(mDetailBean.buyType);
                    // Price, stock and limits come from the chosen attribute when there is one,
                    // otherwise from the product-level fields.
                    double price = mAttrEntity != null ? mAttrEntity.getActivityPrice() : Double.valueOf(mDetailBean.activityPrice);
                    commodityBean.setPrice(price);// 价格
                    int onhand = mAttrEntity != null ? mAttrEntity.getActivityOnhane() : mDetailBean.activityOnhand;
                    commodityBean.setOnhand(onhand);
                    // Each limit is copied as a string only when it is at least 1, so 0 or
                    // negative values leave the commodity field unset; for example, lo 3 becomes
                    // "3".
                    int activityNum = mAttrEntity != null ? mAttrEntity.getActivityNum() : mDetailBean.activityNum;
                    if (activityNum >= 1) {
                        commodityBean.setActivityNum(String.valueOf(activityNum));
                    }
                    int lastOnhand = mAttrEntity != null ? mAttrEntity.lo : mDetailBean.lo;
                    if (lastOnhand >= 1) {
                        commodityBean.setLo(String.valueOf(lastOnhand));
                    }
                    int lastAmount = mAttrEntity != null ? mAttrEntity.la : mDetailBean.la;
                    if (lastAmount >= 1) {
                        commodityBean.setLa(String.valueOf(lastAmount));
                    }
                    int bundleNum = mAttrEntity != null ? mAttrEntity.bn : mDetailBean.bn;
                    if (bundleNum >= 1) {
                        commodityBean.setBn(String.valueOf(bundleNum));
                    }
                    int bundleOnhand = mAttrEntity != null ? mAttrEntity.bo : mDetailBean.bo;
                    if (bundleOnhand >= 1) {
                        commodityBean.setBo(String.valueOf(bundleOnhand));
                    }
                    int badgeAmount = mAttrEntity != null ? mAttrEntity.ba : mDetailBean.ba;
                    if (badgeAmount >= 1) {
                        commodityBean.setBa(String.valueOf(badgeAmount));
                    }
                    // 推广id
                    commodityBean.setNoteId(mNoteId);
                    ArrayList<EbSubmitCommodityEntity> listCommodityBeans = new ArrayList<EbSubmitCommodityEntity>();
                    listCommodityBeans.add(commodityBean);
                    bean.setCommodity(listCommodityBeans);
                    // A single order list holding one order with one commodity is wrapped in the
                    // main bean, together with the product address, for the submit-order screen.
                    List<EbSubmitOrderBean> listBeans = new ArrayList<EbSubmitOrderBean>();
                    listBeans.add(bean);
                    EbSubmitOrderMainBean mainOrderBean = new EbSubmitOrderMainBean();
                    mainOrderBean.setAddress(mDetailBean.address);
                    mainOrderBean.setOrderList(listBeans);
                    // The battery flag is copied only when the bean returns a non-null value,
                    // otherwise the main bean keeps its default.
                    if (mDetailBean.isBattery() != null) {
                        mainOrderBean.setIsBattery(mDetailBean.isBattery());
                    }
                    Logger.logError("==2==");
                    EBussinessSubmitOrderActivity.launchEbSubmitOrderActivity(mContext, mainOrderBean);
                }

            }
        });
        // The popup is anchored to the back button view.
        elviZoPopWindow.showAt(binding.ivLeft);
    }

    private void showMoreItem(View v) {
        List<OMenuItem> items = new ArrayList<OMenuItem>();
        // Item type 1029 is added to the share popup and handled in the callback below, where it
        // opens the poster screen.
        items.add(MenuItemFactory.createMenuItem(1029));
        SharePopup sharePopup = new SharePopup((BaseActivity) mActivity, items,
                new MenuItemCallback() {
                    @Override
                    public boolean onCallBack(OMenuItem item, int position) {
                        if (item.getType() == 1029) {
                            if (mDetailBean != null) {
                                PosterImageShareActivity.startProduct(mContext, mDetailBean);
                            }
                            // True means this callback handled the item; false leaves other items
                            // to the popup.
                            return true;
                        }
                        return false;
                    }
                });
        // getShareObj can return null when the share URL or description is missing.
        sharePopup.showShareLists(getShareObj());
        sharePopup.togglePopup(v);
    }

    /**
     * Requires both shareUrl and shareDesc; title and image are copied even if empty. Share type
     * 31 is set on every object built here.
     */
    private ShareObj getShareObj() {
        if (TextTimeUtils.isEmptyOrNull(mDetailBean.shareUrl) || TextTimeUtils.isEmptyOrNull(mDetailBean.shareDesc)) {
            return null;
        }
        ShareObj mShareObj = new ShareObj();
        mShareObj.setTitle(mDetailBean.shareTitle);
        mShareObj.setContent(mDetailBean.shareDesc);
        mShareObj.setImgUrl(mDetailBean.shareImg);
        mShareObj.setShareType(31);
        mShareObj.setShareUrl(mDetailBean.shareUrl);

        return mShareObj;
    }

    @Override
    public void dispatchNetResponse(String code, int requestIdentifier, String msg, Object bean) {
        // Every case closes the progress dialog. Code "500" means success, "-1" shows a network
        // error, and anything else shows the server message or a fallback.
        switch (requestIdentifier) {
            // Request 1795 marks the product collected and 1794 marks it uncollected; each
            // refreshes the collect button only while the bean exists.
            case 1795://收藏
                cancelProgressDialog();
                if ("500".equals(code)) {
                    AppToast.showShort(mContext, Messages.collectSuccess());
                    if (mDetailBean != null) {
                        mDetailBean.collectFlag = 1;
                        setCollect();
                    }
                } else if ("-1".equals(code)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), msg);
                }
                break;
            case 1794:
                cancelProgressDialog();
                if ("500".equals(code)) {
                    AppToast.showShort(mContext, Messages.cancelCollectSuccess());
                    if (mDetailBean != null) {
                        mDetailBean.collectFlag = 0;
                        setCollect();
                    }
                } else if ("-1".equals(code)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), msg);
                }
                break;
            case 1150994:
                cancelProgressDialog();
                if ("500".equals(code)) {
                    AppToast.showShort(mContext, CartToasts.addCartSuccess());
                    // A ShopCartEvent is posted so listeners elsewhere can refresh cart state.
                    EventDispatcher.getDefault().post(new ShopCartEvent());
                } else if ("-1".equals(code)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), bean);
                }
                break;
            // The uni account response stores the bean, then replays the action saved in mUnitype,
            // so a first tap on collect, cart, buy or cart list completes without a second tap.
            case 1299:
                cancelProgressDialog();
                if (code.equals("500")) {
                    mUniLoginBean = (UniLoginInfoBean) bean;
                    if (mUnitype == 1) {
                        if (mDetailBean.collectFlag == 1) {
                            showProgressDialog("取消收藏中...");
                            MineRemoteRequestHelper.deteteCollectDataUni(this, 1, mDetailBean.id + "", mUniLoginBean.getId());
                        } else {
                            showProgressDialog("收藏中...");
                            CommonRequestHelper.collectionUni(this, Integer.valueOf(mDetailBean.id), 1, mUniLoginBean.getId());
                        }
                    } else if (mUnitype == 2) {//加入购物车
                        showBuyPopWindow(1);
                    } else if (mUnitype == 3) {//立即购买
                        showBuyPopWindow(2);
                    } else if (mUnitype == 4) {//购物车
                        CartActivity.launcher(mContext, mUniLoginBean.getId(), null);
                    }
                } else {
                    AppToast.showShort(mContext, "获取优你用户信息失败");
                }
                break;
        }

    }

    @Override
    public void onResume() {
        // The WebView is resumed both by a reflective onResume call and directly; failures of the
        // reflective call are ignored, and other exceptions are logged.
        try {
            if (binding.ebProductDetailsExpand.mWebView != null) {
                try {
                    binding.ebProductDetailsExpand.mWebView.getClass()
                            .getMethod("onResume")
                            .invoke(binding.ebProductDetailsExpand.mWebView, (Object[]) null);
                } catch (Exception ignored) {
                }
                binding.ebProductDetailsExpand.mWebView.onResume();
            }
        } catch (Exception e) {

            Logger.logError(e.toString());
        }
        // Audio focus taken in onPause is released here so playback paused by it can resume.
        if (audioManager != null) {
            try {
                audioManager.abandonAudioFocus(listener);
            } catch (Exception e) {
            }
        }
        super.onResume();
        // The map view gets its resume after the fragment's own onResume.
        binding.ebProductDetailsVirtual.mLocationMap.onResume();
    }

    @Override
    public void onPause() {
        // The manager is created on first pause and kept for onResume to abandon focus.
        if (audioManager == null) {
            audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        }
        try {

            if (binding.ebProductDetailsExpand.mWebView != null) {
                try {
                    binding.ebProductDetailsExpand.mWebView.getClass()
                            .getMethod("onPause")
                            .invoke(binding.ebProductDetailsExpand.mWebView, (Object[]) null);
                } catch (Exception ignored) {
                }
                binding.ebProductDetailsExpand.mWebView.onPause();
            }
        } catch (Exception e) {
            Logger.logError(e.toString());
        }
        // Transient focus is requested repeatedly until granted, with at most 10 requests in
        // total; focus is requested so other audio, such as web video, stops while the page is
        // hidden.
        int reptTime = 0;
        try {
            while (audioManager.requestAudioFocus(listener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                reptTime++;
                if (reptTime >= 10) {
                    break;
                }
            }
        } catch (Exception e) {

        }
        super.onPause();
        // The map view is paused after the fragment's own onPause.
        binding.ebProductDetailsVirtual.mLocationMap.onPause();
    }

    /**
     * mUnitype is set before login so the 1299 response can resume collecting. With a cached uni
     * account, the current collectFlag decides between removing and adding the collection.
     */
    public void collect() {
        mUnitype = 1;
        if (mDetailBean != null) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean bean) {
                    mLoginBean = bean;
                    if (mUniLoginBean != null) {
                        if (mDetailBean.collectFlag == 1) {
                            showProgressDialog("取消收藏中...");
                            MineRemoteRequestHelper.deteteCollectDataUni(EBussinessProdGroupbuyFragment.this, 1, mDetailBean.id + "", mUniLoginBean.getId());
                        } else {
                            showProgressDialog("收藏中...");
                            CommonRequestHelper.collectionUni(EBussinessProdGroupbuyFragment.this, Integer.valueOf(mDetailBean.id), 1, mUniLoginBean.getId());
                        }
                    } else {
                        UserRemoteRequestHelper.loginUni(EBussinessProdGroupbuyFragment.this, mLoginBean.mobile);
                    }
                }
            });
        }
    }

    /**
     * A product card is built for the chat. A positive clerk_cnt opens customer service chat for
     * the shop's company id; otherwise the chat manager is initialised and opens a chat with
     * hxuname, attaching the card only when one was built.
     */
    public void onChat() {
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean bean) {
                mLoginBean = bean;
                CustomProdMessage msg = null;
                if (mDetailBean != null) {
                    msg = new CustomProdMessage();
                    msg.name = mDetailBean.name;
                    // The id is stored as a string and parsed to an int for the card.
                    msg.id = Integer.parseInt(mDetailBean.id);
                    msg.dprice = mDetailBean.oldPrice;
                    msg.price = mDetailBean.price + "";
                    msg.url = mDetailBean.shareUrl;
                    if (mImagesList != null && !mImagesList.isEmpty()) {
                        msg.img = mImagesList.get(0).getUrl();
                    }
                }
                if (mDetailBean.clerk_cnt > 0) {
                    KeFuActivity.startProdChat(mContext, mDetailBean.companyId, 0, msg);
                } else {
                    ChatManager.getInstance().init(mContext);
                    if (msg == null) {
                        ChatManager.getInstance().openChat(mDetailBean.hxuname, false);
                    } else {
                        ChatManager.getInstance().openChatInternal(mDetailBean.hxuname, false, "prod", msg, false);
                    }
                }
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View v) {
        // Login-gated buttons first record their mUnitype, then either act with the cached uni
        // account or fetch one and let case 1299 finish the action.
        int id = v.getId();
        if (id == R.id.add_shopcart_tv) {
            mUnitype = 2;
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean bean) {
                    mLoginBean = bean;
                    if (mUniLoginBean != null) {
                        showBuyPopWindow(1);
                    } else {
                        UserRemoteRequestHelper.loginUni(EBussinessProdGroupbuyFragment.this, mLoginBean.mobile);
                    }
                }
            });
        } else if (id == R.id.buy_tv) {
            mUnitype = 3;
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean bean) {
                    mLoginBean = bean;
                    if (mUniLoginBean != null) {
                        showBuyPopWindow(2);
                    } else {
                        UserRemoteRequestHelper.loginUni(EBussinessProdGroupbuyFragment.this, mLoginBean.mobile);
                    }
                }
            });
        } else if (id == R.id.iv_left) {
            getActivity().finish();
        } else if (id == R.id.iv_right) {
            // The share popup is anchored to the title bar background so it drops below the bar.
            showMoreItem(binding.titleBarBg);
        } else if (id == R.id.poster_tv) {
            if (mDetailBean != null) {
                PosterImageShareActivity.startProduct(mContext, mDetailBean);
            }
        } else if (id == R.id.cart_iv) {
            mUnitype = 4;
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean bean) {
                    mLoginBean = bean;
                    if (mUniLoginBean != null) {
                        CartActivity.launcher(mContext, mUniLoginBean.getId(), null);
                    } else {
                        UserRemoteRequestHelper.loginUni(EBussinessProdGroupbuyFragment.this, mLoginBean.mobile);
                    }
                }
            });
        } else if (id == R.id.product_detail_imgtxt_btn) {
            // 只有当前屏幕可见了才执行
            Rect rect = new Rect();
            binding.ebProductDetailsExpand.mProductDetailsTv.getGlobalVisibleRect(rect);
            // 动态计算top的偏移量
            int scrollByY = rect.top - statusBarHeight - NavigationBarUtils.dpToPx(mContext, 50);
            binding.productDetailMainScrollview.getRefreshableView().smoothScrollBy(0, scrollByY);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending prompt tasks and messages are removed first so none run against the destroyed
        // views, then the WebView and map release their resources.
        mHandler.removeCallbacks(mRunnable);
        mHandler.removeCallbacksAndMessages(null);
        binding.ebProductDetailsExpand.mWebView.clearFormData();
        binding.ebProductDetailsExpand.mWebView.destroy();
        binding.ebProductDetailsVirtual.mLocationMap.onDestroy();
    }

    /**
     * Handles two kinds of messages: ones carrying a NetStatus in obj, and index messages from
     * mRunnable that carry only what.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.obj instanceof NetStatus) {
                NetStatus netStatus = (NetStatus) msg.obj;
                // For reply tag 4153, info "502" sets the application's forceLogout flag and "500"
                // clears it; other values leave it unchanged and are only logged.
                if (netStatus.reponseTag == 4153) {
                    if ("502".equals(netStatus.info)) {
                        BaseApplication.forceLogout = true;
                    } else if ("500".equals(netStatus.info)) {
                        BaseApplication.forceLogout = false;
                    }
                    Logger.logDebugWithTag("Video_Cnt_Status", "Video_Cnt_Status: " + netStatus.info);
                }

            } else if (mDetailBean.newbuyList != null && !mDetailBean.newbuyList.isEmpty() && msg.what < mDetailBean.newbuyList.size()) {//新人
                binding.promptTv.setVisibility(View.GONE);
                binding.promptTv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The delayed show runs only while the binding and prompt view are still
                        // there.
                        if (null != binding) {
                            if (binding.promptTv != null) {
                                binding.promptTv.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }, 1000);

                binding.promptTv.setText(mDetailBean.newbuyList.get(msg.what));
            } else {
                binding.promptTv.setVisibility(View.GONE);
                mHandler.removeCallbacks(mRunnable);
                mHandler.removeCallbacksAndMessages(null);
            }
        }
    };

    /**
     * Opens the service promise list for this product, anchored to the title bar; it is wired to
     * the pledge row's click.
     */
    public void pledgeTv() {
        ServiceListPopup piplistPopup = new ServiceListPopup(mContext, mDetailBean);
        piplistPopup.showAt(binding.detailTitlebar);
    }


}
