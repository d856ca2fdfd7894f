/*
 * Shows the detail screen for a flash-sale product, built from an EbProDetailBean that newInstance
 * places in the fragment arguments. initData reads that bean and the cached login objects, then
 * initWidget builds the image/video pager, the fading title bar, the embedded web page, and the
 * price, countdown, label, limit and rotating buyer-text sections before wiring the click
 * listeners. Cart, buy, cart-screen and collect actions first go through
 * LoginActivity.loginWithListener. When the second login object is missing, a remote login is
 * requested and dispatchNetResponse resumes the pending action according to mUnitype. The
 * countdown timer, handler posts, web view and map are released in onDestroyView.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

import app.ebusiness.AdFragmentPagerAdapter;
import app.ebusiness.PanicBuyingScroller;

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

import bus.EventDispatcher;
import app.callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.chat3.ChatManager;
import config.AppConfig;
import app.binding.ProductPanicBuyingDetailsBinding2;
import app.event.ShopCartEvent;
import app.map.MapNavigator;
import app.map.MessageUtils;
import app.popup.MenuPopup;
import app.popup.SharePopup;
import app.player.AbstractVideoStateListener;
import app.span.CenteredImageSpan;
import app.strings.CartToasts;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.CountdownTimer2;
import app.util.LocationUtils;
import app.util.MenuItemFactory;
import app.util.NumberFormats;
import app.util.PermissionUtils;
import app.util.PriceFormatter;
import app.util.SkinTheme;
import app.util.SpanFormatter;
import app.util.WebViewHelper2;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.util2.TimeFormatUtils;
import video.DensityUtils;
import app.video.VideoPlayer;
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
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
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
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.data.helper.MineRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.helper.NetStatus;
import com.talsara.wodeshaoyang.data.helper.UserRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.web.DemoJavascriptInterface;

import app.image2.ImageLoader;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import popup.ProductAttrPopup2;
import popup.ServiceListPopup;

/**
 * 电子商务之商品详情页面
 */
public class EBussinessProdPanicBuyingFragment extends BaseFragment {
    /**
     * Fetched lazily in onPause and reused in onResume, so transient focus is requested on pause
     * and released on resume through this one instance.
     */
    AudioManager audioManager;
    /**
     * The same listener object is passed to both requestAudioFocus and abandonAudioFocus, which is
     * how the abandon call matches the earlier request.
     */
    AudioManager.OnAudioFocusChangeListener listener;
    /**
     * Deserialized from the "proddetail" argument in initData. Many methods below read it without
     * a null check, so it must be set before initWidget builds the view.
     */
    private EbProDetailBean mDetailBean;
    /**
     * Filled by initImagesViewPager with an optional video cover followed by the picture list. Its
     * size is the denominator of the page indicator, and its first URL becomes the image of the
     * chat product card in onChat.
     */
    private ArrayList<PhotoItem> mImagesList;
    /**
     * Handed over by the pager adapter's callback once a video page creates its player. It stays
     * null when the product has no video, which is why the scroll listener checks it before use.
     */
    public VideoPlayer smallVideoHelper;
    /**
     * Set when the small floating window is clicked and read in onQuitFullscreen to reopen the
     * small window. It is reset to false both there and before the scroll listener opens the small
     * window itself.
     */
    public boolean isSmall = false;
    // 支持沉浸式 使用的
    private int statusBarHeight;
    // 最大高度
    private int mMaxHeight = 0;
    // 商品规格属性实体
    private EbElviZoEntity mAttrEntity;
    //地图amap
    private TencentMap mAMap;
    // 商品购买数量
    private int mProductBuyCount = 1;
    /**
     * Second login object, read from user preferences in initData and replaced by a successful
     * remote-login response. When it is null, a login-gated action first requests that login and
     * resumes later through mUnitype.
     */
    private UniLoginInfoBean mUniLoginBean;
    /**
     * Overwritten by each login callback. Its mobile number is what the remote login request
     * sends.
     */
    private LoginBean mLoginBean;
    /**
     * Kept from onShowCustomView so onHideCustomView can tell the web page that its fullscreen
     * custom view has been dismissed.
     */
    private WebChromeClient.CustomViewCallback mCallBack;

    /**
     * Feeds the panic-buying banner. It is created in setSpikeList only when the product has panic
     * entries.
     */
    private PanicBuyingScroller mEbussinessProdPanicBuyingAdapter;
    /**
     * Index into newbuyList for the rotating buyer text. setProdData resets it to 0, and mRunnable
     * increments it before each message, so the first message carries 1.
     */
    private int mPointPosition;
    /**
     * Re-posts itself every 5000 ms. It is stopped only by the handler's remove calls, either when
     * the list runs out or in onDestroyView.
     */
    private Runnable mRunnable;
    /**
     * Separate copy of panicsList handed to the banner adapter, so the adapter's list is not the
     * bean's own list object.
     */
    private List<EbProDetailBean.GroupsPanicsEntity> mGroupsList;
    /**
     * At most one timer is kept. countTimeInfo cancels the old one before creating a new one, and
     * onDestroyView cancels the last one.
     */
    private CountdownTimer2 mDownTimer;

    /**
     * Serves two kinds of message on the main thread: NetStatus results from the video view-count
     * request, which passes this handler, and bare messages from mRunnable whose what is an index
     * into newbuyList.
     */
    private Handler mHandler = new Handler() {
        // For response tag 4153, info "502" sets forceLogout to true, "500" sets it to false, and
        // any other value leaves it unchanged. For rotation messages with three entries: at 5 s
        // what=1 shows entry 1, at 10 s what=2 shows entry 2, and at 15 s what=3 is not below 3,
        // so the text is hidden and all posts are removed.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.obj instanceof NetStatus) {
                NetStatus netStatus = (NetStatus) msg.obj;
                if (netStatus.reponseTag == 4153) {
                    if ("502".equals(netStatus.info)) {
                        BaseApplication.forceLogout = true;
                    } else if ("500".equals(netStatus.info)) {
                        BaseApplication.forceLogout = false;
                    }
                    Logger.logDebugWithTag("Video_Cnt_Status", "Video_Cnt_Status: " + netStatus.info);
                }
            } else {
                // An empty or missing list means there is nothing to rotate, so both the runnable
                // and any queued messages are dropped.
                if (mDetailBean.newbuyList == null || mDetailBean.newbuyList.isEmpty()) {
                    binding.buyTv.setVisibility(View.GONE);
                    mHandler.removeCallbacks(mRunnable);
                    // Passing null clears every pending callback and message on this handler,
                    // including the runnable's own re-post that removeCallbacks may have missed.
                    mHandler.removeCallbacksAndMessages(null);
                } else if (msg.what < mDetailBean.newbuyList.size()) {
                    // The view is hidden and then shown again after 1000 ms, so each new entry
                    // appears after a short gap instead of replacing the old text in place.
                    binding.buyTv.setVisibility(View.GONE);
                    binding.buyTv.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The delayed task can run after onDestroyView, so it checks that the
                            // binding and the view still exist.
                            if (binding != null && binding.buyTv != null) {
                                binding.buyTv.setVisibility(View.VISIBLE);
                            }
                        }
                    }, 1000);
                    // The new text is set while the view is hidden, so it is already in place when
                    // the delayed task makes the view visible.
                    binding.buyTv.setText(mDetailBean.newbuyList.get(msg.what));
                } else {
                    binding.buyTv.setVisibility(View.GONE);
                    mHandler.removeCallbacks(mRunnable);
                    mHandler.removeCallbacksAndMessages(null);
                }
            }
        }
    };
    /**
     * Records which action waits on the remote login. The login response branch reads it: 1
     * collects or uncollects, 2 opens the add-to-cart popup, 3 opens the buy popup, and 4 opens
     * the cart screen.
     */
    private int mUnitype;
    private ProductPanicBuyingDetailsBinding2 binding;

    /**
     * lefetime_type 0 counts down to the end of the sale, and any other value counts down to its
     * start. The remaining time is lefetime seconds times 1000 minus the milliseconds since
     * AppConfig.lastRefreshTime. For example, 3600 s with a refresh 10 s ago gives 3,590,000 ms.
     * When lefetime is not positive, the raw value is passed unchanged.
     */
    private void countTimeInfo() {
        if (mDetailBean.lefetime_type == 0) {
            binding.panicBuyingStatusTv.setText("距离结束还剩");
        } else {
            binding.panicBuyingStatusTv.setText("距离开始还有");
        }

        // Cancelling first keeps two timers from writing to the same countdown views when this
        // method runs again.
        if (mDownTimer != null) {
            mDownTimer.cancel();
        }

        long lefetime = mDetailBean.lefetime;
        long spendTime = 0;
        // Elapsed time is subtracted only when a refresh time was recorded. Otherwise the full
        // server value is used.
        if (AppConfig.lastRefreshTime > 0) {
            spendTime = System.currentTimeMillis() - AppConfig.lastRefreshTime;
        }
        if (mDetailBean.lefetime > 0) {
            lefetime = mDetailBean.lefetime * 1000 - spendTime;
        }

        // The first argument is the remaining milliseconds and the second is a 1000 ms tick, so
        // the displayed fields change once per second.
        mDownTimer = new CountdownTimer2(lefetime, 1000, "0", 2);
        // Hours of 24 or more are split into days. For example, hour "50" gives d=2, shows "2天",
        // and displays hour "2". A remainder is not zero-padded, so 27 hours shows "1天" and "3".
        // If the hour text does not parse, h stays 0, the day view is hidden, and the raw hour
        // text is shown.
        mDownTimer.setTickListener(new CountdownTimer2.OnTickListener() {
            @Override
            public void hourMinuteSecond(String hour, String minute, String second) {
                binding.countdowmSec.setText(second);
                binding.countdownMin.setText(minute);
                int h = 0;
                try {
                    h = Integer.parseInt(hour);
                } catch (Exception ee) {

                }
                // 超过一天时单独显示天数，小时取余
                int d = h / 24;
                if (d >= 1) {
                    binding.countdownDay.setVisibility(View.VISIBLE);
                    binding.countdownDay.setText(d + "天");
                    hour = "" + h % 24;
                } else {
                    binding.countdownDay.setVisibility(View.GONE);
                }
                binding.countdownHour.setText(hour);
            }
        });

        // On finish the day view is hidden, every field reads "00", and the status text switches
        // to the ended or started wording chosen by lefetime_type.
        mDownTimer.setFinishListener(new CountdownTimer2.OnFinishListener() {
            @Override
            public void onFinish(String finish) {
                if (binding.countdownDay.getVisibility() == View.VISIBLE) {
                    binding.countdownDay.setVisibility(View.GONE);
                }
                binding.countdowmSec.setText("00");
                binding.countdownMin.setText("00");
                binding.countdownHour.setText("00");
                if (mDetailBean.lefetime_type == 0) {
                    binding.panicBuyingStatusTv.setText("已结束");
                } else {
                    binding.panicBuyingStatusTv.setText("已开始");
                }
            }
        });
        mDownTimer.start();
    }

    /**
     * 视频全屏
     */
    private void fullScreenForVedio() {
        // Called from onShowCustomView when the web page enters fullscreen video: it hides the
        // status bar, keeps the screen on and forces landscape. quitFullScreenForVedio reverses
        // these settings.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * 组装分享对象数据
     *
     * @return 分享对象
     */
    private ShareObj getShareObj() {
        // Returns null when either the share URL or the share description is empty. showMoreItem
        // passes the result straight to the share popup, so the popup must accept null.
        ShareObj shareObj = null;
        if (TextTimeUtils.isEmptyOrNull(mDetailBean.shareUrl) || TextTimeUtils.isEmptyOrNull(mDetailBean.shareDesc)) {
            return shareObj;
        }
        shareObj = new ShareObj();
        shareObj.setTitle(mDetailBean.shareTitle);
        shareObj.setContent(mDetailBean.shareDesc);
        shareObj.setImgUrl(mDetailBean.shareImg);
        shareObj.setShareType(31);
        shareObj.setShareUrl(mDetailBean.shareUrl);
        return shareObj;
    }

    private void initImagesViewPager() {
        // The pager container is made square at screen width. The scroll listener relies on the
        // same width to decide when the video has scrolled out of view.
        int screenWidth = NavigationBarUtils.getScreenWidth(mContext);
        binding.productDetailImagesRl.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, screenWidth));
        binding.productDetailImagesVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The indicator is 1-based, so page index 0 shows "1/n".
                setInPositionTxt(position + 1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        //判断是否存在视频
        if (!TextTimeUtils.isEmptyOrNull(mDetailBean.video) && !TextTimeUtils.isEmptyOrNull(mDetailBean.vpic)) {
            // The video entry is added first, so it becomes page 1. It is added only when both the
            // video URL and its cover image exist.
            PhotoItem photoItem = new PhotoItem();
            photoItem.setUrl(mDetailBean.vpic);
            photoItem.setVideo(mDetailBean.video);
            photoItem.setDetialId(mDetailBean.id);
            photoItem.setInfoType(11);
            mImagesList.add(photoItem);
        }

        // Picture pages follow the optional video page in list order. Every page carries the
        // product id and the same info type.
        if (mDetailBean.picList != null) {
            for (int i = 0; i < mDetailBean.picList.size(); i++) {
                PhotoItem photoItem = new PhotoItem();
                photoItem.setUrl(mDetailBean.picList.get(i));
                photoItem.setDetialId(mDetailBean.id);
                photoItem.setInfoType(11);
                mImagesList.add(photoItem);
            }
        }

        // The adapter receives mImagesList itself, so the pages it shows and the indicator's total
        // come from the same list.
        AdFragmentPagerAdapter adFragmentPagerAdapter = new AdFragmentPagerAdapter(getChildFragmentManager(), mImagesList);

        // These player settings are given to the adapter through setListeners, which applies them
        // to the player it creates for the video page.
        VideoPlayer.VideoPlayerBuilder builder = new VideoPlayer.VideoPlayerBuilder();
        builder.setNeedShowWifiTip(false)
                .setIsTouchWiget(true)
                .setRotateViewAuto(true)
                .setLockLand(true)
                .setShowFullAnimation(true)
                .setShowPauseCover(true)
                .setVideoAllCallBack(new AbstractVideoStateListener() {
                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        if (smallVideoHelper.isFullScreen()) {
                            smallVideoHelper.exitFullScreen();
                        } else if (smallVideoHelper.isSmallWindow()) {
                            smallVideoHelper.hideSmallVideo();
                        }
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        if (isSmall) {
                            int l = DensityUtils.dpToPx(mContext, 150);
                            smallVideoHelper.showSmallWindow(new Point(l, l), true, false);
                        }
                        isSmall = false;
                    }

                    @Override
                    public void onStartPrepared(String url, Object... objects) {
                        super.onStartPrepared(url, objects);
                        //如存在视频,同时视频播放器未播放过当前的视频的时候需要上传观看数
                        if (!TextTimeUtils.isEmptyOrNull(mDetailBean.video) && !TextTimeUtils.isEmptyOrNull(mDetailBean.vpic) &&
                                !smallVideoHelper.getPlayerView().isPlayingUrl(mDetailBean.video)) {
                            CommonRequestHelper.commonVideoCntUni(mContext, 11, mDetailBean.id, mDetailBean.video, mHandler);
                        }
                    }
                });

        // The adapter hands back the player it created. Clicking the small floating window marks
        // isSmall, leaves fullscreen and hides the small video.
        adFragmentPagerAdapter.setListeners(new AdFragmentPagerAdapter.SmallVideoCallback() {
            @Override
            public void getSmallVideoHelper(VideoPlayer videoPlayer) {
                smallVideoHelper = videoPlayer;
                videoPlayer.getPlayerView().setSmallVideoClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        isSmall = true;
                        smallVideoHelper.exitFullScreen();
                        smallVideoHelper.hideSmallVideo();
                    }
                });
            }
        }, builder);

        binding.productDetailImagesVp.setAdapter(adFragmentPagerAdapter);
        // 给位置显示修改文字
        setInPositionTxt(1);
        // The indicator is shown only after the adapter is set and its text is initialised to page
        // 1.
        binding.pageindicator.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化标题栏信息
     */
    private void initTitleBar() {
        // With a translucent status bar, the title bar is sized to cover the status bar, and the
        // rotating buyer text is pushed down by the status bar plus 60 dp. For example, a 72 px
        // status bar at density 3 gives a top margin of 252 px and a left margin of 45 px.
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            SkinTheme.getInstance().applyTopBarHeight(mContext, binding.titleBarBg, 0);
            statusBarHeight = NavigationBarUtils.getStatusBarHeight(mContext);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.buyTv.getLayoutParams();
            int dp15 = NavigationBarUtils.dpToPx(mContext, 15);
            int dp60 = NavigationBarUtils.dpToPx(mContext, 60);
            layoutParams.setMargins(dp15, statusBarHeight + dp60, 0, 0);
        }

        // Both bar layers start white but fully transparent. setToolbarAlpha fades them in as the
        // page scrolls.
        binding.titleBarBg.setBackgroundColor(getResources().getColor(R.color.white));
        binding.titleBarBg.setAlpha(0f);
        binding.detailTitlebar.setAlpha(0f);
        binding.detailTitlebar.setBackgroundColor(getResources().getColor(R.color.white));

        // One scroll listener drives three thresholds: bar opacity up to 200 dp minus the status
        // bar, the back-to-top button beyond 1.5 screen heights (mMaxHeight), and the small video
        // window beyond one screen width, the bottom of the square image pager.
        binding.productDetailMainScrollview.setmScrollViewListener(new PullToRefreshScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ScrollView scrollView, int xScroll, int yScroll, int oldxScroll, int oldyScroll1) {
                //yScroll:实时获得y的滚动距离
                setToolbarAlpha(Math.abs(yScroll));

                //控制返回顶部按钮的现实与隐藏
                if (yScroll > mMaxHeight) {
                    // The button appears only after scrolling past mMaxHeight, which initData sets
                    // to 1.5 screen heights.
                    binding.meanUp.setVisibility(View.VISIBLE);
                } else {
                    binding.meanUp.setVisibility(View.GONE);
                }

                //控制右侧视频的展示与隐藏
                if (yScroll > NavigationBarUtils.getScreenWidth(mContext)) {
                    // Once the image pager has scrolled away, a playing inline video is moved into
                    // a 150 dp floating window. The window is not opened again if it is already
                    // small or fullscreen.
                    if (smallVideoHelper != null) {
                        if (!smallVideoHelper.isFullScreen() && !smallVideoHelper.isSmallWindow()) {
                            isSmall = false;
                            int w = DensityUtils.dpToPx(mContext, 150);
                            smallVideoHelper.showSmallWindow(new Point(w, w), true, false);
                        }
                    }
                } else {
                    // Scrolling back over the pager leaves fullscreen mode if the player is in it.
                    if (smallVideoHelper != null) {
                        if (smallVideoHelper.isFullScreen()) {
                            smallVideoHelper.exitFullScreen();
                        }
                    }
                }
            }
        });

        binding.meanUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumping straight to the top and hiding the button at once avoids waiting for the
                // next scroll event to hide it.
                binding.productDetailMainScrollview.getRefreshableView().scrollTo(0, 0);
                binding.meanUp.setVisibility(View.GONE);
            }
        });

    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void initWebView() {
        // Settings come from WebViewHelper2. Focus is requested so that inputs in the page can
        // take touch focus.
        WebViewHelper2.configure(binding.ebProductDetailsExpand.mWebView);
        binding.ebProductDetailsExpand.mWebView.requestFocusFromTouch();

        // The interface object is exposed to page scripts under the name "chanceapp".
        DemoJavascriptInterface jsi = new DemoJavascriptInterface(mContext);
        binding.ebProductDetailsExpand.mWebView.addJavascriptInterface(jsi, "chanceapp");
        // Downloads are handed to another app through a VIEW intent. A failure to start the
        // intent, such as when no app can handle it, is swallowed.
        binding.ebProductDetailsExpand.mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String s1, String s2, String s3, long l) {
                try {
                    Uri uri = Uri.parse(url);
                    Intent viewIntent = new Intent("android.intent.action.VIEW", uri);
                    startActivity(viewIntent);
                } catch (Exception e) {

                }
            }
        });

        binding.ebProductDetailsExpand.mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                //每次网页加载完之后默认把图片开放加载
                if (binding.ebProductDetailsExpand.mWebView != null && binding.ebProductDetailsExpand.mWebView.getSettings() != null) {
                    binding.ebProductDetailsExpand.mWebView.getSettings().setBlockNetworkImage(false);
                }
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                //每次网页开始加载的时候默认把图片屏蔽
                if (binding.ebProductDetailsExpand.mWebView != null && binding.ebProductDetailsExpand.mWebView.getSettings() != null) {
                    binding.ebProductDetailsExpand.mWebView.getSettings().setBlockNetworkImage(true);
                }
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                if (url != null && (url.startsWith("http:") || url.startsWith("https:")) && !isDetailPageHost(url)) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {

                    }
                    return true;
                }
                // A null hit-test result is treated as a navigation that did not come from a tap
                // on a known element.
                WebView.HitTestResult hitTestResult = webView.getHitTestResult();
                if (!TextUtils.isEmpty(url) && hitTestResult == null) {
                    if (url != null) {
                        // For "tel:" links the number after the four-character prefix is used. For
                        // example, "tel:123" passes "123" to the phone permission flow.
                        if (url.startsWith("tel:")) {
                            String callNumber = url.substring(4);
                            requestPhonePerssion(callNumber);
                        } else {
                            if (url.startsWith("http:") || url.startsWith("https:")) {
                                // Same-host web links are loaded in this web view. Other schemes
                                // go to an external VIEW intent.
                                webView.loadUrl(url);
                            } else {
                                try {
                                    Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                                    startActivity(viewIntent);
                                } catch (Exception e) {

                                }
                            }
                        }
                    }
                    return true;
                } else if (!TextUtils.isEmpty(url)) {
                    // With a tap result of unknown or phone type, links that are not http or https
                    // go to an external app. Web links fall through to default handling.
                    int type = hitTestResult.getType();
                    if ((type == WebView.HitTestResult.UNKNOWN_TYPE || type == WebView.HitTestResult.PHONE_TYPE)) {
                        if (!url.startsWith("http:") && !url.startsWith("https:")) {
                            try {
                                Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                                startActivity(viewIntent);
                            } catch (Exception e) {

                            }
                            return true;
                        } else {
                            return super.shouldOverrideUrlLoading(webView, url);
                        }
                    }
                }
                return super.shouldOverrideUrlLoading(webView, url);
            }
        });

        binding.ebProductDetailsExpand.mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                PermissionUtils.requestLocationPermission(EBussinessProdPanicBuyingFragment.this, 1, "获取您的当前位置以便于为您推荐周边生活服务", new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onSuccess() {
                        callback.invoke(origin, true, false);
                        LocationUtils.requestLocation(mContext, new LocationUtils.LocationCallback() {

                            @Override
                            public void Success(TencentLocation location) {
                                // The check runs inside the location success callback, so the
                                // dialog can appear even after a location was obtained.
                                LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
                                boolean isWIFIEnable = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                                if (!isWIFIEnable) {
                                    AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
                                    dialog.setMessage("请打开WLAN及移动网络定位");
                                    dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // 转到手机设置界面，用户设置GPS
                                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                            startActivityForResult(intent, 0); // 设置完成后返回到原来的界面
                                        }
                                    });
                                    dialog.setNeutralButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface arg0, int arg1) {
                                            arg0.dismiss();
                                        }
                                    });
                                    dialog.show();
                                }
                            }

                            @Override
                            public void Error() {
                            }
                        });
                    }

                    @Override
                    public void onFailed() {
                        callback.invoke(origin, false, false);
                    }
                });
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onHideCustomView() {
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
            public void onShowCustomView(View view, CustomViewCallback callback) {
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
     * Compares hosts without regard to letter case, so a link whose host differs from the product
     * page's host only in case counts as the same host. Returns false when the bean or its h5url
     * is missing, or when the product page URL has no host.
     */
    private boolean isDetailPageHost(String url) {
        if (mDetailBean == null || TextTimeUtils.isEmptyOrNull(mDetailBean.h5url)) {
            return false;
        }
        String host = Uri.parse(mDetailBean.h5url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    /**
     * A null bean leaves the "proddetail" key unset, yet initData and initWidget read the bean
     * directly, so callers must pass a product.
     */
    public static EBussinessProdPanicBuyingFragment newInstance(EbProDetailBean productBean) {
        EBussinessProdPanicBuyingFragment fragment = new EBussinessProdPanicBuyingFragment();
        Bundle args = new Bundle();
        if (productBean != null) {
            args.putSerializable("proddetail", productBean);
        }
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Clears fullscreen by editing the window attributes, removes the no-limits and keep-screen-on
     * flags, and returns to portrait.
     */
    private void quitFullScreenForVedio() {
        final WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getActivity().getWindow().setAttributes(attrs);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * 设置收藏
     */
    private void setCollect() {
        // A collectFlag of 0 shows the uncollected state. Any other value shows the collected text
        // and icon.
        if (mDetailBean.collectFlag == 0) {
            binding.collectTv.setText("收藏");
            binding.collectIv.setImageResource(R.mipmap.eb_prod_detail_collection);
        } else {
            binding.collectTv.setText("已收藏");
            binding.collectIv.setImageResource(R.mipmap.eb_prod_detail_collection_collected);
        }
    }

    /**
     * 设置服务承诺
     */
    private void setCommitment() {
        // Joins the tag names with single spaces and no trailing space. For example, names A, B, C
        // become "A B C". An empty or missing list hides the view.
        List<EbProdShopDetailsNotifyEntity> stag = mDetailBean.stag;
        if (stag == null || stag.size() <= 0) {
            binding.pledgeTv.setVisibility(View.GONE);
            return;
        }

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < mDetailBean.stag.size(); i++) {
            if (i == mDetailBean.stag.size() - 1) {
                sb.append(mDetailBean.stag.get(i).name);
            } else {
                sb.append(mDetailBean.stag.get(i).name);
                sb.append(" ");
            }
        }
        binding.pledgeTv.setText(sb);
        binding.pledgeTv.setVisibility(View.VISIBLE);
    }

    /**
     * 给位置显示修改文字
     *
     * @param position 位置
     */
    private void setInPositionTxt(int position) {
        String string = position + "/" + mImagesList.size();
        binding.pageindicator.setText(string);
    }

    /**
     * 设置Label数据
     */
    private void setLabelData() {
        // Old label views are removed first, so calling this again does not stack duplicates.
        binding.labelFl.removeAllViews();
        if (mDetailBean.ptagList == null || mDetailBean.ptagList.isEmpty()) {
            binding.labelFl.setVisibility(View.GONE);
            return;
        }
        binding.labelFl.setVisibility(View.VISIBLE);
        for (int i = 0; i < mDetailBean.ptagList.size(); i++) {
            // Each item is inflated without a parent, and its wrap-content size is given when it
            // is added to the label layout.
            View productItemView = LayoutInflater.from(mContext).inflate(R.layout.ebussiness_prod_tag_item_ll, null);
            TextView tv_host_searchname = productItemView.findViewById(R.id.tv_host_searchname);
            tv_host_searchname.setText(mDetailBean.ptagList.get(i));
            binding.labelFl.addView(productItemView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * 设置活动数量上限
     */
    private void setLimit() {
        // With spec entries, one clause is built per entry whose activityNum is at least 1 and not
        // 9999. For example, the last entry named "Red" with two-name "L" and limit 2 becomes "Red
        // L  限购2件", with a doubled space. Clauses other than the last one end with a comma.
        if (mDetailBean.attrList != null && !mDetailBean.attrList.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < mDetailBean.attrList.size(); i++) {
                EbElviZoEntity attrEntity = mDetailBean.attrList.get(i);
                if (attrEntity.getActivityNum() < 1 || attrEntity.getActivityNum() == 9999) {
                    continue;
                }

                sb.append(attrEntity.getOneName());
                sb.append(" ");
                if (!TextTimeUtils.isEmptyOrNull(attrEntity.getTwoName())) {
                    sb.append(attrEntity.getTwoName());
                    sb.append(" ");
                }
                sb.append(" ");
                sb.append("限购");
                sb.append(attrEntity.getActivityNum());
                if (i == mDetailBean.attrList.size() - 1) {
                    sb.append("件");
                } else {
                    sb.append("件,");
                }
            }

            // If every entry was skipped, the builder is empty and the limit row is hidden.
            if (TextTimeUtils.isEmptyOrNull(sb.toString())) {
                binding.limitLl.setVisibility(View.GONE);
            } else {
                binding.limitTv.setText(sb);
                binding.limitLl.setVisibility(View.VISIBLE);
            }
        } else {
            // Without spec entries, the product-level activityNum applies under the same below-1
            // or 9999 rule.
            if (mDetailBean.activityNum < 1 || mDetailBean.activityNum == 9999) {
                binding.limitLl.setVisibility(View.GONE);
            } else {
                binding.limitTv.setText("限购 " + mDetailBean.activityNum + "件");
                binding.limitLl.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 设置商品数据
     */
    private void setProdData() {
        // 设置价格显示

        if (!TextTimeUtils.isEmptyOrNull(mDetailBean.aminprice) && mDetailBean.aminprice.equals(mDetailBean.amaxprice)) {
            // 获取格式化后的文本
            String cleanPrice = String.valueOf(mDetailBean.aminprice);
            // A single price is shown when the minimum is non-empty and equals the maximum.
            // Otherwise the range branch below shows "min-max".
            String formattedPrice = NumberFormats.formatDisplayPrice(cleanPrice);

            // 设置SpannableString
            Spannable spannableString = SpanFormatter.buildPriceSpanWithCents(mContext,
                    formattedPrice, 24, 12, 12);

            // 将格式化后的价格设置到TextView中
            binding.priceTv.setText(spannableString);

        } else {
            // 获取格式化后的价格文本
            String formattedPriceMin = NumberFormats.formatDisplayPrice(String.valueOf(mDetailBean.aminprice));
            String formattedPriceMax = NumberFormats.formatDisplayPrice(String.valueOf(mDetailBean.amaxprice));

            // 设置SpannableStringBuilder
            SpannableStringBuilder ssb = new SpannableStringBuilder();

            // 使用 SpanFormatter 工具类生成最小价格和最大价格的 Spannable
            Spannable priceMinSpannable = SpanFormatter.buildPriceSpanWithCents(mContext, formattedPriceMin, 24, 12, 12);
            // Only the minimum uses the three-size cents span. The maximum goes through
            // splitDecimalSpan with two sizes.
            Spannable priceMaxSpannable = SpanFormatter.splitDecimalSpan(mContext, formattedPriceMax, 24, 12);

            // 拼接最小价格、分隔符和最大价格
            ssb.append(priceMinSpannable)
                    .append("-")
                    .append(priceMaxSpannable);

            binding.priceTv.setText(ssb);
        }


        // 原价
        binding.originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        binding.originalPriceTv.getPaint().setAntiAlias(true);//抗锯齿
        // The old price passes through two formatters before display, and the strike-through flag
        // set on the paint above draws the line through it.
        String formattedPriceOld = NumberFormats.formatDisplayPrice(mDetailBean.oldPrice);
        String product_mobile = PriceFormatter.formatPrice(formattedPriceOld);
        binding.originalPriceTv.setText(product_mobile);
        binding.salesCountTv.setText("已秒杀" + mDetailBean.activitySale + "件");

        // 判断H5数据是否加载
        if (TextTimeUtils.isEmptyOrNull(mDetailBean.h5url)) {
            // The button that scrolls to the details is shown only when there is an H5 page for it
            // to lead to.
            binding.productDetailImgtxtBtn.setVisibility(View.GONE);
        } else {
            binding.productDetailImgtxtBtn.setVisibility(View.VISIBLE);
        }

        // Virtual products get their validity text and map here before the countdown and list
        // sections are filled.
        setVirtual();


        // 商品倒计时
        countTimeInfo();

        // 设置Label数据
        setLabelData();

        // 设置限购
        setLimit();

        // 设置服务承诺
        setCommitment();

        // 准备秒杀列表
        setSpikeList();

        // 设置收藏
        setCollect();

        // 切换信息
        if (mDetailBean.newbuyList == null || mDetailBean.newbuyList.isEmpty()) {
            binding.buyTv.setVisibility(View.GONE);
        } else {
            // The rotation starts by showing entry 0 at once. The first post, 5000 ms later, moves
            // to entry 1.
            mPointPosition = 0;
            binding.buyTv.setVisibility(View.VISIBLE);
            binding.buyTv.setText(mDetailBean.newbuyList.get(mPointPosition));
            mRunnable = new Runnable() {
                @Override
                public void run() {
                    Message msg = new Message();
                    // The index is incremented before it is sent, so the handler gets 1, 2, and so
                    // on. It stops everything once the index reaches the list size.
                    mPointPosition++;
                    msg.what = mPointPosition;
                    mHandler.sendMessage(msg);
                    // The runnable re-posts itself after sending, so the handler must remove it to
                    // stop the cycle.
                    mHandler.postDelayed(this, 5000);
                }
            };
            mHandler.postDelayed(mRunnable, 5000);
        }
        // The product name is set here, with or without the package-label image span.
        virtualFlag();
        // When the bean asks for it, the add-to-cart spec popup (type 1) opens as soon as the data
        // is shown.
        if (mDetailBean.isShowArr) {
            showBuyPopWindow(1);
        }
    }

    /**
     * 准备抢购相关界面
     */
    private void setSpikeList() {
        // Lists of two or fewer entries are started and then paused, so they show without
        // scrolling. A single entry also limits the banner to one row. Longer lists keep
        // scrolling.
        if (mDetailBean.panicsList == null || mDetailBean.panicsList.isEmpty()) {
            binding.panicBuyingLl.setVisibility(View.GONE);
        } else {
            // The banner gets a fresh copy of panicsList.
            mGroupsList = new ArrayList<>();
            mGroupsList.addAll(mDetailBean.panicsList);
            binding.panicBuyingLl.setVisibility(View.VISIBLE);
            mEbussinessProdPanicBuyingAdapter = new PanicBuyingScroller(mContext, null);
            binding.panicBuyingBanner.setDataAdapter(mEbussinessProdPanicBuyingAdapter);
            mEbussinessProdPanicBuyingAdapter.setPanics(mGroupsList);
            if (mGroupsList.size() <= 2) {
                if (mGroupsList.size() <= 1) {
                    binding.panicBuyingBanner.setLimit(1);
                }
                binding.panicBuyingBanner.startScroll();
                binding.panicBuyingBanner.pause();
            } else {
                binding.panicBuyingBanner.startScroll();
            }
        }
    }

    /**
     * 设置标题栏滚动时候的动画效果
     *
     * @param yScroll 滚动值
     */
    private void setToolbarAlpha(int yScroll) {
        // Opacity runs from 0 to 1 over max = 200 dp minus statusBarHeight. For example, at
        // density 3 with a 72 px status bar, max is 528, so yScroll 264 gives alpha 0.5: white
        // icons, the title shown, and true passed for the status icons. Any alpha above 0.95 is
        // treated as 1.
        if (binding == null || binding.titleBarBg == null) {
            return;
        }
        int max = NavigationBarUtils.dpToPx(mContext, 200) - statusBarHeight;
        if (yScroll <= max) {
            float scale = (float) yScroll / max;
            float alpha = scale;
            binding.titleBarBg.setAlpha(alpha > 0.95f ? 1 : alpha);
            binding.detailTitlebar.setAlpha(alpha > 0.95f ? 1 : alpha);

            //顶部按钮图标切换
            if (alpha >= 0.3f) {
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
            if ((double) alpha > 0.1) {
                ((BaseActivity) getActivity()).changStatusIconCollor(true);
            } else {
                ((BaseActivity) getActivity()).changStatusIconCollor(false);
            }
        } else if (yScroll > max) {
            // Past the fade range everything is pinned to the fully shown state, so fast flings
            // that skip the range still end fully opaque.
            binding.titleBarBg.setAlpha(1f);
            binding.detailTitlebar.setAlpha(1f);
            binding.ivLeft.setImageResource(R.mipmap.eb_prod_back_white_img);
            binding.ivRight.setImageResource(R.mipmap.eb_prod_expand_white_img);
            binding.cartIv.setImageResource(R.mipmap.eb_prod_shopcart_white_img);
            binding.titleNameTv.setVisibility(View.VISIBLE);
            ((BaseActivity) getActivity()).changStatusIconCollor(true);
        }
    }

    /**
     * pType 0 hides the validity row. Any other value shows consumeStart to consumeEnd, converting
     * seconds to milliseconds, and sets up a static map preview. A tap on the map opens navigation
     * to the product's coordinates. The camera and marker are placed only when both coordinate
     * strings are present.
     */
    private void setVirtual() {
        if (mDetailBean.pType == 0) {
            binding.dateTv.setVisibility(View.GONE);
        } else {
            // 虚拟商品的话 显示有效期限
            binding.dateTv.setText("有效期：" + TimeFormatUtils.formatDotDate(mDetailBean.consumeStart * 1000) + "-" + TimeFormatUtils.formatDotDate(mDetailBean.consumeEnd * 1000));
            // 地图功能
            if (mAMap == null) {
                // The map object is fetched only once and reused if this runs again.
                mAMap = binding.ebProductDetailsVirtual.mLocationMap.getMap();
            }
            mAMap.setOnMapClickListener(new TencentMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    MapNavigator.openMap(mContext, mDetailBean.latitude, mDetailBean.longitude);
                }
            });
            UiSettings uiSettings = mAMap.getUiSettings();
            uiSettings.setCompassEnabled(false);
            uiSettings.setMyLocationButtonEnabled(false);
            uiSettings.setZoomControlsEnabled(false);
            // With gestures, zoom controls, compass and location button all off, the map acts as a
            // still preview whose only action is the click listener.
            uiSettings.setAllGesturesEnabled(false);
            if (mDetailBean.latitude != null && mDetailBean.longitude != null) {
                LatLng sLatLng = new LatLng(Double.valueOf(mDetailBean.latitude), Double.valueOf(mDetailBean.longitude));
                // The camera is centred on the product at zoom level 13 with no tilt or rotation.
                CameraUpdate u = CameraUpdateFactory.newCameraPosition(new CameraPosition(sLatLng, 13, 0, 0));
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.location));
                markerOptions.position(sLatLng);
                markerOptions.draggable(false);
                mAMap.moveCamera(u);
                mAMap.addMarker(markerOptions);
            }
        }
    }

    /**
     * The popup starts from the last chosen spec and quantity, and its callback stores the new
     * choice so the next popup starts from it. Type 1 adds to the cart: without a second login
     * object it replays the add-to-cart click, which goes through login. Type 2 builds a
     * one-product order and opens order submission.
     */
    private void showBuyPopWindow(final int type) {
        /*
            type 1,添加购物车 2，立即购买
         */

        ProductAttrPopup2 productAttrPopupWindow = new ProductAttrPopup2(mContext, mDetailBean, mAttrEntity, mProductBuyCount);
        productAttrPopupWindow.setOnBuyListener(new ProductAttrPopup2.OnBuyNumListener() {
            @Override
            public void onClick(EbProdBuyAttrNumEntity prodNumAttr) {
                mAttrEntity = prodNumAttr.getAttrEntity();
                mProductBuyCount = prodNumAttr.getNum();
                if (type == 1) {
                    if (mUniLoginBean == null) {
                        EBussinessProdPanicBuyingFragment.this.onClick(binding.addShopcartTv);
                        return;
                    }
                    showProgressDialog();
                    // A product without a chosen spec sends a null spec id.
                    EbussinessHelper.addCartUni(EBussinessProdPanicBuyingFragment.this, mUniLoginBean.getId(), mDetailBean.id, mAttrEntity != null ? mAttrEntity.getId() : null, mProductBuyCount);
                } else if (type == 2) {
                    //封装以及实体的购买
                    EbSubmitOrderBean ebSubmitOrderBean = new EbSubmitOrderBean();
                    // The order carries shipping, service time, market id and invoice details
                    // straight from the detail bean.
                    ebSubmitOrderBean.setShippingType(mDetailBean.shippingWay);
                    ebSubmitOrderBean.setShippingLocal(mDetailBean.shippingLocal);
                    ebSubmitOrderBean.setServiceTimeStamp(mDetailBean.etime);
                    ebSubmitOrderBean.setMarketId(mDetailBean.aid);
                    ebSubmitOrderBean.setInvoice(mDetailBean.invoice);
                    EbSubmitCommodityEntity ebSubmitCommodityEntity = new EbSubmitCommodityEntity();
                    ebSubmitCommodityEntity.setBusinessId(mDetailBean.companyId);
                    ebSubmitCommodityEntity.setBusinessName(mDetailBean.shopName);
                    ebSubmitCommodityEntity.setIsClose(mDetailBean.isclose);
                    ebSubmitCommodityEntity.setBusinessImg(mDetailBean.logos);
                    ebSubmitCommodityEntity.setCommodityId(mDetailBean.id);
                    ebSubmitCommodityEntity.setD_id(mDetailBean.dId);
                    ebSubmitCommodityEntity.setCommodityName(mDetailBean.name);
                    if (mDetailBean.picList != null && !mDetailBean.picList.isEmpty()) {
                        ebSubmitCommodityEntity.setCommodityImg(mDetailBean.picList.get(0));
                    }
                    ebSubmitCommodityEntity.setBuyType(mDetailBean.buyType);
                    ebSubmitCommodityEntity.setCommodityType(mDetailBean.pType);
                    ebSubmitCommodityEntity.setValidDate(mDetailBean.consumeEnd);
                    // The price comes from the chosen spec's activity price when a spec is set.
                    // Otherwise the bean's activityPrice string is parsed as a double.
                    ebSubmitCommodityEntity.setPrice(mAttrEntity != null ? mAttrEntity.getActivityPrice() : Double.valueOf(mDetailBean.activityPrice));
                    // Remaining time is computed the same way as in countTimeInfo, so the order
                    // follows the same sale window as the countdown.
                    long lefetime = mDetailBean.lefetime;
                    long spendTime = 0;
                    if (AppConfig.lastRefreshTime > 0) {
                        spendTime = System.currentTimeMillis() - AppConfig.lastRefreshTime;
                    }
                    if (mDetailBean.lefetime > 0) {
                        lefetime = mDetailBean.lefetime * 1000 - spendTime;
                    }

                    //根据活动还在活动还未开始来设置
                    if (lefetime > 0) {
                        // buyType becomes 1 when the sale has not started yet (time left and
                        // lefetime_type not 0) or has already ended (no time left and type 0).
                        // During an active sale the bean's buyType stays.
                        if (mDetailBean.lefetime_type != 0) {
                            ebSubmitCommodityEntity.setBuyType(1);
                        }
                    } else {
                        if (mDetailBean.lefetime_type == 0) {
                            ebSubmitCommodityEntity.setBuyType(1);
                        }
                    }

                    // buyType 1 uses regular stock. Any other value uses activity stock and passes
                    // the per-user limit as text, but only when it is at least 1.
                    if (ebSubmitCommodityEntity.getBuyType() == 1) {
                        ebSubmitCommodityEntity.setOnhand(mAttrEntity != null ? mAttrEntity.getOnhand() : mDetailBean.onhand);
                    } else {
                        ebSubmitCommodityEntity.setOnhand(mAttrEntity != null ? mAttrEntity.getActivityOnhane() : mDetailBean.activityOnhand);
                        int activityNum = mAttrEntity != null ? mAttrEntity.getActivityNum() : mDetailBean.activityNum;
                        if (activityNum >= 1) {
                            ebSubmitCommodityEntity.setActivityNum(String.valueOf(activityNum));
                        }
                    }
                    ebSubmitCommodityEntity.setAttr(mAttrEntity);
                    ebSubmitCommodityEntity.setBuyNum(mProductBuyCount);
                    ebSubmitCommodityEntity.setMarketId(mDetailBean.aid);
                    // The order holds exactly one commodity entry inside one order bean.
                    ArrayList<EbSubmitCommodityEntity> list = new ArrayList<>();
                    list.add(ebSubmitCommodityEntity);
                    ebSubmitOrderBean.setCommodity(list);
                    List<EbSubmitOrderBean> orderList = new ArrayList<>();
                    orderList.add(ebSubmitOrderBean);
                    EbSubmitOrderMainBean orderMainBean = new EbSubmitOrderMainBean();
                    orderMainBean.setAddress(mDetailBean.address);
                    orderMainBean.setOrderList(orderList);
                    // The battery flag is copied only when the bean has a value, so the order
                    // object keeps its own default otherwise.
                    if(mDetailBean.isBattery() != null){
                        orderMainBean.setIsBattery(mDetailBean.isBattery());
                    }
                    Logger.logError("==5==");
                    EBussinessSubmitOrderActivity.launchEbSubmitOrderActivity(mContext, orderMainBean);
                }
            }
        });

        // The popup is anchored to the back button view.
        productAttrPopupWindow.showAt(binding.ivLeft);
    }

    /**
     * Adds one custom menu item to the share popup. The callback handles that item by opening the
     * poster share screen and returns true. For other items it returns false, which leaves them to
     * the popup.
     */
    private void showMoreItem(View view) {
        List<OMenuItem> menuItems = new ArrayList<OMenuItem>();
        menuItems.add(MenuItemFactory.createMenuItem(1029));
        SharePopup popup = new SharePopup((BaseActivity) mActivity, menuItems, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem menuItem, int position) {
                if (menuItem.getType() == 1029) {
                    if (mDetailBean != null) {
                        PosterImageShareActivity.startProduct(mContext, mDetailBean);//分享至海报
                    }
                    return true;
                }
                return false;
            }
        });
        // getShareObj may return null when the share URL or description is empty.
        popup.showShareLists(getShareObj());
        popup.togglePopup(view);
    }

    /**
     * For virtualFlag 1, a 12-character placeholder is put in front of the name and replaced by a
     * 70×20 dp centred image span. end is start plus the placeholder's length, 12. A package-label
     * image is shown as well. Other values show the plain name and hide the label.
     */
    private void virtualFlag() {
        if (mDetailBean.virtualFlag == 1) {
            Drawable mipmapDrawable = mContext.getDrawable(R.mipmap.eb_package_label_1);
            int width = NavigationBarUtils.dpToPx(mContext, 70);
            int height = NavigationBarUtils.dpToPx(mContext, 20);
            mipmapDrawable.setBounds(0, 0, width, height);
            CenteredImageSpan imageSpan = new CenteredImageSpan(mipmapDrawable);
            StringBuilder accountChangeString = new StringBuilder();
            accountChangeString.setLength(0);
            accountChangeString.append("MERCHANT_TAG");
            accountChangeString.append(" ");
            accountChangeString.append(mDetailBean.name);

            SpannableString spannableString = new SpannableString(accountChangeString);
            int start = accountChangeString.indexOf("MERCHANT_TAG");
            int end = start + 12;
            if (start >= 0) {
                spannableString.setSpan(imageSpan, start, end, 1);
            }
            binding.productNameTv.setText(spannableString);

            ImageLoader.getInstance().loadImageResource(mContext, binding.packageLabel, R.mipmap.eb_package_label);
            binding.packageLabel.setVisibility(View.VISIBLE);
        } else {
            binding.productNameTv.setText(mDetailBean.name);
            binding.packageLabel.setVisibility(View.GONE);
        }
    }

    /**
     * mUnitype is set before login so a delayed remote-login response knows to continue with
     * collecting. The current collectFlag decides whether to remove or add the collection, using
     * product type 1 and the second login id.
     */
    public void collect() {
        mUnitype = 1;
        if (mDetailBean != null) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    mLoginBean = loginBean;
                    if (mUniLoginBean != null) {
                        if (mDetailBean.collectFlag == 1) {
                            showProgressDialog("取消收藏中...");
                            MineRemoteRequestHelper.deteteCollectDataUni(EBussinessProdPanicBuyingFragment.this, 1, mDetailBean.id + "", mUniLoginBean.getId());//1为商品
                        } else {
                            showProgressDialog("收藏中...");
                            CommonRequestHelper.collectionUni(EBussinessProdPanicBuyingFragment.this, Integer.valueOf(mDetailBean.id), 1, mUniLoginBean.getId());//1为商品
                        }
                    } else {
                        // Without the second login object, a remote login is sent with the phone
                        // number. Its response, handled in dispatchNetResponse, resumes the
                        // collect step.
                        UserRemoteRequestHelper.loginUni(EBussinessProdPanicBuyingFragment.this, mLoginBean.mobile);
                    }
                }
            });
        }

    }

    @Override
    public void dispatchNetResponse(String respTag, int respNum, String respInfo, Object param) {
        switch (respNum) {
            case 1795:
                cancelProgressDialog();
                if ("500".equals(respTag)) {
                    AppToast.showShort(mContext, Messages.collectSuccess());
                    if (mDetailBean != null) {
                        // The flag is flipped locally and the UI refreshed, so no reload is needed
                        // to show the new state.
                        mDetailBean.collectFlag = 1;
                        setCollect();
                    }
                } else if ("-1".equals(respTag)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), respInfo);
                }
                break;

            case 1794:
                cancelProgressDialog();
                if ("500".equals(respTag)) {
                    AppToast.showShort(mContext, Messages.cancelCollectSuccess());
                    if (mDetailBean != null) {
                        mDetailBean.collectFlag = 0;
                        setCollect();
                    }
                } else if ("-1".equals(respTag)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), respInfo);
                }
                break;

            // Stores the returned login object, then resumes the action recorded in mUnitype. With
            // no recorded type, nothing else happens.
            case 1299:  //登录成功的数据
                cancelProgressDialog();
                if (respTag.equals("500")) {
                    mUniLoginBean = (UniLoginInfoBean) param;
                    if (mUnitype == 1) {
                        if (mDetailBean.collectFlag == 1) {
                            showProgressDialog("取消收藏中...");
                            MineRemoteRequestHelper.deteteCollectDataUni(EBussinessProdPanicBuyingFragment.this, 1, mDetailBean.id + "", mUniLoginBean.getId());//1为商品
                        } else {
                            showProgressDialog("收藏中...");
                            CommonRequestHelper.collectionUni(EBussinessProdPanicBuyingFragment.this, Integer.valueOf(mDetailBean.id), 1, mUniLoginBean.getId());//1为商品
                        }
                    } else if (mUnitype == 2) {

                        showBuyPopWindow(1);

                    } else if (mUnitype == 3) {
                        showBuyPopWindow(2);
                    } else if (mUnitype == 4) {
                        //跳转购物车
                        CartActivity.launcher(mContext, mUniLoginBean.getId(), null);
                    }
                } else {
                    AppToast.showShort(mContext, "获取乐享用户信息失败");
                }

                break;
            // After a successful add, a ShopCartEvent is posted on the event bus so other
            // subscribers can update their cart state.
            case 1150994:
                cancelProgressDialog();
                if ("500".equals(respTag)) {
                    AppToast.showShort(mContext, CartToasts.addCartSuccess());

                    EventDispatcher.getDefault().post(new ShopCartEvent());
                } else if ("-1".equals(respTag)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), param);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent. The host attaches the returned root view.
        binding = ProductPanicBuyingDetailsBinding2.inflate(inflater, null, false);
        return binding.getRoot();
    }

    @Override
    public void initData() {
        super.initData();
        mLoginBean = BaseApplication.getInstance().getLoginBean();
        mUniLoginBean = (UniLoginInfoBean) mUserPreference.getObject("APP_UNI_USER_KEY");
        mDetailBean = (EbProDetailBean) getArguments().getSerializable("proddetail");
        // 获取一个阀值 1.5 倍的屏幕高度 超过这个高度就显示回到顶部的按键
        mMaxHeight = (int) (NavigationBarUtils.getScreenHeight(mContext) * 1.5);
        // mMaxHeight is 1.5 screen heights, for example 3600 px on a 2400 px screen.
        mImagesList = new ArrayList<>();// 产品图组件

        // 设置图片高度
        int screenWidth = NavigationBarUtils.getScreenWidth(mContext);
        // The image area is made square before the pager is built, so the layout has its final
        // height from the start.
        binding.productDetailImagesRl.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, screenWidth));
        // Pull-to-refresh is disabled, so the view serves only as the scroll container whose
        // listener drives the title bar.
        binding.productDetailMainScrollview.setMode(PullToRefreshBase.Mode.DISABLED);

        // The long-press copy menu on the product name is added only for build code 651.
        if (AppConfig.buildCode == 651) {
            binding.productNameTv.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    List<OMenuItem> items = new ArrayList<OMenuItem>();

                    OMenuItem item1 = new OMenuItem();
                    item1.setName("拷贝链接");

                    OMenuItem item2 = new OMenuItem();
                    item2.setName("拷贝");

                    items.add(item1);
                    items.add(item2);

                    MenuPopup menuPopup = new MenuPopup(getActivity(), items, new MenuItemCallback() {
                        @Override
                        public boolean onCallBack(OMenuItem menuItem, int position) {
                            // Item 0 copies the share URL and item 1 copies the product name.
                            // Returning false leaves any further handling to the popup.
                            if (position == 0) {
                                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                cm.setText(mDetailBean.shareUrl);
                                MessageUtils.showToastText(mContext, "已复制到剪贴板");
                            } else if (position == 1) {
                                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                cm.setText(mDetailBean.name);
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
        // 初始化幻灯片
        initImagesViewPager();
        // 标题栏 滑动适配
        initTitleBar();
        // 初始化webview
        initWebView();
        // 设置商品数据
        setProdData();
        // 设置Webview数据
        binding.ebProductDetailsExpand.setData(mDetailBean);
        // 设置商品地址数据
        binding.ebProductDetailsVirtual.setData(mDetailBean);
        // 判断H5数据是否加载
        if (!TextTimeUtils.isEmptyOrNull(mDetailBean.h5url)) {
            binding.ebProductDetailsExpand.mWebView.loadUrl(mDetailBean.h5url);
        }

        // Products marked secondary hide the cart icon and the regular buy row and show the bottom
        // bar instead. Its self-buy button shows the brokerage and opens the buy popup when level
        // is not 1.
        if (mDetailBean.isSecondary) {
            binding.cartIv.setVisibility(View.GONE);
            binding.bottomBuyLl.setVisibility(View.VISIBLE);
            binding.selfBuyLl.setVisibility(View.GONE);

            if (mDetailBean.level != 1) {
                binding.selfBuyTv.setVisibility(View.VISIBLE);
                String price = PriceFormatter.formatBrokerage("" + mDetailBean.brokerage);
                binding.selfBuyTv.setText("自买返(" + price + ")");
                binding.selfBuyTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showBuyPopWindow(2);
                    }
                });
            } else {
                binding.selfBuyTv.setVisibility(View.GONE);
            }

            // The fragment itself is set as this button's click listener further down, which
            // replaces this listener. Its poster branch opens the same screen.
            binding.posterTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDetailBean != null) {
                        PosterImageShareActivity.startProduct(mContext, mDetailBean);//分享至海报
                    }
                }
            });
        } else {
            binding.cartIv.setVisibility(View.VISIBLE);
            binding.bottomBuyLl.setVisibility(View.GONE);
            binding.selfBuyLl.setVisibility(View.VISIBLE);
        }

        // in_cart 0 hides both the cart icon and the add-to-cart button, overriding the visibility
        // set above.
        if (mDetailBean.in_cart == 0) {//不可加入购物车
            binding.cartIv.setVisibility(View.GONE);
            binding.addShopcartTv.setVisibility(View.GONE);
        }

        // 设置监听器
        binding.indexLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        // These views share the fragment's onClick, which branches on the view id.
        binding.addShopcartTv.setOnClickListener(this);
        binding.buyTv.setOnClickListener(this);
        binding.ivLeft.setOnClickListener(this);
        binding.ivRight.setOnClickListener(this);
        binding.cartIv.setOnClickListener(this);
        binding.productDetailImgtxtBtn.setOnClickListener(this);
        binding.posterTv.setOnClickListener(this);
    }

    /**
     * After login it builds a product card from the bean, using the first pager image. With staff
     * available (clerk_cnt above 0) it opens the customer service chat for the shop. Otherwise it
     * initialises ChatManager and opens a chat with the shop account, attaching the card when one
     * was built.
     */
    public void onChat() {
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginBean) {
                mLoginBean = loginBean;
                CustomProdMessage customProdMessage = null;

                if (mDetailBean != null) {
                    customProdMessage = new CustomProdMessage();
                    customProdMessage.name = mDetailBean.name;
                    customProdMessage.id = Integer.parseInt(mDetailBean.id);
                    customProdMessage.dprice = mDetailBean.oldPrice;
                    customProdMessage.price = mDetailBean.price + "";
                    customProdMessage.url = mDetailBean.shareUrl;
                    if (mImagesList != null && !mImagesList.isEmpty()) {
                        customProdMessage.img = mImagesList.get(0).getUrl();
                    }
                }

                if (mDetailBean.clerk_cnt > 0) {//有人工服务
                    KeFuActivity.startProdChat(mContext, mDetailBean.companyId, 0, customProdMessage);
                } else {
                    ChatManager.getInstance().init(mContext);
                    if (customProdMessage == null) {
                        ChatManager.getInstance().openChat(mDetailBean.hxuname, false);
                    } else {
                        ChatManager.getInstance().openChatInternal(mDetailBean.hxuname, false, "prod", customProdMessage, false);
                    }
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.add_shopcart_tv) {  //加入购物车
            mUnitype = 2;
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    mLoginBean = loginBean;
                    if (mUniLoginBean != null) {
                        // 弹窗
                        showBuyPopWindow(1);
                    } else {
                        UserRemoteRequestHelper.loginUni(EBussinessProdPanicBuyingFragment.this, mLoginBean.mobile);
                    }
                }
            });
        } else if (id == R.id.buy_tv) {  //立即购买
            mUnitype = 3;
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    mLoginBean = loginBean;
                    if (mUniLoginBean != null) {
                        // 弹窗
                        showBuyPopWindow(2);
                    } else {
                        UserRemoteRequestHelper.loginUni(EBussinessProdPanicBuyingFragment.this, mLoginBean.mobile);
                    }
                }
            });
        } else if (id == R.id.poster_tv) {//海报
            if (mDetailBean != null) {
                PosterImageShareActivity.startProduct(mContext, mDetailBean);//分享至海报
            }
        } else if (id == R.id.iv_left) {//返回
            getActivity().finish();
        } else if (id == R.id.iv_right) {//更多
            showMoreItem(binding.detailTitlebar);
        } else if (id == R.id.cart_iv) {//购物车
            mUnitype = 4;
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    mLoginBean = loginBean;
                    if (mUniLoginBean != null) {
                        //跳转购物车
                        CartActivity.launcher(mContext, mUniLoginBean.getId(), null);
                    } else {
                        UserRemoteRequestHelper.loginUni(EBussinessProdPanicBuyingFragment.this, mLoginBean.mobile);
                    }
                }
            });
        } else if (id == R.id.product_detail_imgtxt_btn) {
            Rect localRect = new Rect();
            binding.ebProductDetailsExpand.mProductDetailsTv.getGlobalVisibleRect(localRect);
            // Scrolls so the details section lands under the title bar. For example, a section top
            // of 2000 px, a 72 px status bar and 50 dp at density 3 (150 px) give a scroll of 1778
            // px.
            int end = localRect.top - statusBarHeight - NavigationBarUtils.dpToPx(mContext, 50);
            binding.productDetailMainScrollview.getRefreshableView().smoothScrollBy(0, end);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mDownTimer != null) {
            mDownTimer.cancel();
        }
        if (binding != null && binding.panicBuyingBanner != null) {
            binding.panicBuyingBanner.pause();
        }
        mHandler.removeCallbacks(mRunnable);
        mHandler.removeCallbacksAndMessages(null);
        binding.ebProductDetailsExpand.mWebView.clearFormData();
        binding.ebProductDetailsExpand.mWebView.destroy();

        binding.ebProductDetailsVirtual.mLocationMap.onDestroy();
    }

    @Override
    public void onPause() {
        if (audioManager == null) {
            audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        }
        try {
            if (binding.ebProductDetailsExpand.mWebView != null) {
                try {
                    Method method = binding.ebProductDetailsExpand.mWebView.getClass().getMethod("onPause");
                    method.invoke(binding.ebProductDetailsExpand.mWebView, (Object[]) null);
                } catch (Exception e) {
                }
                binding.ebProductDetailsExpand.mWebView.onPause();
            }
        } catch (Exception ex) {
            Logger.logError(ex.toString());
        }

        // The loop stops as soon as focus is granted, or after the tenth failed request.
        // Exceptions end the attempt silently.
        int retry = 0;
        try {
            while (audioManager.requestAudioFocus(listener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                if (++retry >= 10) break;//try 10 times .
            }
        } catch (Exception e) {
        }

        super.onPause();

        binding.ebProductDetailsVirtual.mLocationMap.onPause();
    }

    @Override
    public void onResume() {
        try {
            if (binding.ebProductDetailsExpand.mWebView != null) {
                try {
                    Method method = binding.ebProductDetailsExpand.mWebView.getClass().getMethod("onResume");
                    method.invoke(binding.ebProductDetailsExpand.mWebView, (Object[]) null);
                } catch (Exception e) {
                }
                binding.ebProductDetailsExpand.mWebView.onResume();
            }
        } catch (Exception ex) {
            Logger.logError(ex.toString());
        }

        if (audioManager != null) {
            try {
                audioManager.abandonAudioFocus(listener);
            } catch (Exception e) {
            }
        }

        super.onResume();

        binding.ebProductDetailsVirtual.mLocationMap.onResume();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Shows the service commitment list for this product, anchored to the title bar background.
     */
    public void pledgeTv() {
        ServiceListPopup servicePopup = new ServiceListPopup(mContext, mDetailBean);
        servicePopup.showAt(binding.titleBarBg);
    }
}
