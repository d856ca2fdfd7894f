/*
 * Shows one group-buy product's detail page from a product bean passed in the fragment arguments.
 * newInstance stores the bean, initData reads it with the cached login and sizes the layout, and
 * initWidget fills every section and wires the buttons. Those sections are the image and video
 * pager, the title bar that fades in on scroll, the embedded web description, prices, tags,
 * purchase limits, opening hours, the map and the active group list. Every purchase path goes
 * through showBuyPopWindow and showArr, which turn the chosen attribute and count into an order
 * bean for the submit-order screen. Collect, uncollect and code-image replies arrive in
 * dispatchNetResponse, while the handler receives video-count statuses and the rotating
 * recent-buyer prompt ticks. onPause, onResume and onDestroyView forward lifecycle calls to the
 * web view and the map and stop the timers.
 */
package app.peldalin.detail;

import app.binding.SpellGroupDetailsBinding;
import app.dialog.DialogHelper;
import app.dialog.RuleDialog2;
import app.ebusiness.AdFragmentPagerAdapter;
import app.ebusiness.ProductCommentAdapter;
import app.ebusiness.floor.GroupPanicScrollAdapter;
import app.callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.callback.VoidCallback;
import app.chat3.ChatManager;
import config.AppConfig;
import app.config.ServerIds;
import app.image2.ImageLoader;
import app.map.MapNavigator;
import app.map.MessageUtils;
import app.player.AbstractVideoStateListener;
import app.popup.MenuPopup;
import app.popup.SharePopup;
import app.elvizo.GroupListPopup;
import app.elvizo.LadderPricePopup;
import app.elvizo.ElviZoPopup;
import app.elvizo.ServiceListPopup;
import app.span.CenteredImageSpan;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.BitmapUtils;
import app.util.LocationUtils;
import util.MenuItemFactory;
import app.util.NumberFormats;
import app.util.PermissionUtils;
import app.util.PriceFormatter;
import app.util.SkinTheme;
import app.util.SpanFormatter;
import app.util.UploadPaths;
import app.util.UrlBuilder;
import util.WebViewHelper2;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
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
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import app.video.DensityUtils;
import app.video.VideoPlayer;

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
import com.talsara.wodeshaoyang.activity.KeFuActivity;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.common.PosterImageShareActivity;
import com.talsara.wodeshaoyang.activity.peldalin.PeldaLinShopDetailActivity;
import com.talsara.wodeshaoyang.activity.peldalin.PeldaLinSubmitOrderActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessProdDetailsActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.peldalin.PeldaLinProDetailBean;
import com.talsara.wodeshaoyang.data.peldalin.PeldaLinProDetailBean.GroupsPanicsEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbElviZoEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdBuyAttrNumEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdDetailsCommentEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbSubmitCommodityEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbSubmitOrderBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbSubmitOrderMainBean;
import com.talsara.wodeshaoyang.data.entity.PhotoItem;
import com.talsara.wodeshaoyang.data.helper.CommonRequestHelper;
import com.talsara.wodeshaoyang.data.helper.PeldaLinHelper;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.data.helper.MineRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.helper.NetStatus;
import com.talsara.wodeshaoyang.data.web.DemoJavascriptInterface;
import com.talsara.wodeshaoyang.utils.DateUtils;
import com.talsara.wodeshaoyang.widget.LimitScrollerView;

import groupbuy.GroupPanicDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.util2.TimeFormatUtils;

/**
 * Must be created through newInstance with a non-null bean: initData reads the "proddetail"
 * argument and dereferences it at once, and initWidget relies on the fields initData prepares, so
 * the base class must call initData before initWidget.
 */
public class ProductDetailFragment3 extends BaseFragment implements View.OnClickListener {

    /**
     * The bean from the fragment arguments. It is changed in place: collectFlag after collect
     * replies, the opening and closing times when they are blank or equal, and wxCodeImg after the
     * code-image reply.
     */
    public PeldaLinProDetailBean productDetail;

    /**
     * Created in inflaterView. Every view in this class is reached through it.
     */
    public SpellGroupDetailsBinding binding; //产品详情

    /**
     * Set in initData to 1.5 times the screen height, for example 2880 for a 1920 pixel screen.
     * Scroll offsets above it show the back-to-top image.
     */
    public int scrollThreshold = 0;

    /**
     * 0 while the images tab is selected and 1 while the praise tab is selected. Each tab click
     * returns early when its own index is already set, so repeated taps do nothing.
     */
    public int tabIndex;
    // 是否获取过小程序码
    public boolean wxCodeFetched;

    /**
     * Allocated in initData and filled in initImagesViewPager: the video entry first when there is
     * one, then one entry per picture. Its size is the denominator of the page indicator, and
     * onChat takes the first entry's URL as the chat card image.
     */
    public ArrayList<PhotoItem> photoItems;
    /**
     * Saved by onShowCustomView so onHideCustomView can tell the web view that its full-screen
     * video view was removed.
     */
    public WebChromeClient.CustomViewCallback customViewCallback;

    /**
     * Stays 0 unless the theme uses a translucent status bar. It shortens the title-bar fade range
     * and offsets the scroll target of the image-and-text button.
     */
    public int statusBarHeight;
    /**
     * Starts as the application's cached login and is replaced inside each login callback. The buy
     * and join callbacks read a null value here as "not logged in when the page opened" and ask
     * the activity to reload the detail instead of opening the purchase popup.
     */
    public LoginBean loginBean;
    /**
     * A copy of groupsList that backs the scrolling group banner adapter.
     */
    public ArrayList<GroupsPanicsEntity> groupsPanicList;
    /**
     * Built lazily by getShareObj and reused on every later share.
     */
    public ShareObj shareObj;

    /**
     * Recomputed by setVirtual each time it runs, and only for products whose pType has bit 8 or
     * bit 16 set.
     */
    public boolean inOpeningHours;

    /**
     * The purchase choices from the last buy popup. showArr passes them back into the next
     * ElviZoPopup, so reopening it starts from the previous selection.
     */
    public EbElviZoEntity selectedAttr;
    public int buyNum;
    public String buyDate;
    // 拼团通知的id
    public String noteId;
    /**
     * Fetched once from the map view and reused if setVirtual runs again.
     */
    public TencentMap tencentMap;

    /**
     * Null until the pager adapter hands over its player through getSmallVideoHelper. The scroll
     * listener checks for null before it moves the video into a small window.
     */
    public VideoPlayer videoPlayer;
    /**
     * True only while full screen was entered by tapping the small window. onQuitFullscreen then
     * puts the small window back and clears the flag.
     */
    public boolean isSmallVideoMode = false;

    /**
     * Receives two kinds of messages. Those whose obj is a NetStatus come from the video count
     * request; bare messages carry, in what, the index of the next recent-buyer prompt sent by
     * newbuyRunnable.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.obj instanceof NetStatus) {
                NetStatus status = (NetStatus) msg.obj;
                switch (status.reponseTag) {
                    // For tag 4153, info "502" sets the global forceLogout flag and "500" clears
                    // it; any other info leaves it unchanged and is only logged.
                    case 4153:
                        if ("502".equals(status.info)) {
                            BaseApplication.forceLogout = true;
                        } else if ("500".equals(status.info)) {
                            BaseApplication.forceLogout = false;
                        }
                        Logger.logDebugWithTag("Video_Cnt_Status", "Video_Cnt_Status: " + status.info);
                        break;
                }
            } else {
                // For a prompt index inside the list, the prompt is hidden, its text is swapped,
                // and it is shown again one second later so each change is visible. With three
                // prompts the runnable sends 1 and then 2, which are shown, and then 3, which
                // falls into the else branch.
                if (productDetail.newbuyList != null && !productDetail.newbuyList.isEmpty() && msg.what < productDetail.newbuyList.size()) {
                    binding.promptText.setVisibility(View.GONE);
                    binding.promptText.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The delayed show may run after the view is gone, so both references
                            // are checked before touching visibility.
                            if (binding != null && binding.promptText != null) {
                                binding.promptText.setVisibility(View.VISIBLE);
                            }
                        }
                    }, 1000);
                    binding.promptText.setText(productDetail.newbuyList.get(msg.what));
                } else {
                    // Past the last prompt the text is hidden and every pending callback and
                    // message is removed, which ends the self-reposting newbuyRunnable loop.
                    binding.promptText.setVisibility(View.GONE);
                    handler.removeCallbacks(newbuyRunnable);
                    handler.removeCallbacksAndMessages(null);
                }
            }
        }
    };

    /**
     * 音频焦点监听
     */
    public AudioManager.OnAudioFocusChangeListener audioFocusListener;
    /**
     * Fetched lazily in onPause. onResume abandons focus only when this is non-null, so focus is
     * released only after onPause has run.
     */
    public AudioManager audioManager;
    /**
     * Reset to 0 in setProdData and incremented before each send, so the first message carries
     * index 1; index 0 is shown directly by setProdData.
     */
    public int newbuyIndex;
    /**
     * Posts the next prompt index to the handler and reposts itself every five seconds until the
     * handler clears its queue.
     */
    public Runnable newbuyRunnable;

    /**
     * A null bean leaves the "proddetail" argument unset, and initData then reads null and fails
     * on its first field access.
     */
    public static ProductDetailFragment3 newInstance(PeldaLinProDetailBean bean) {
        ProductDetailFragment3 fragmentDetail = new ProductDetailFragment3();
        Bundle args = new Bundle();
        if (bean != null) {
            args.putSerializable("proddetail", bean);
        }
        fragmentDetail.setArguments(args);
        return fragmentDetail;
    }

    /**
     * Entered when the web page shows a custom full-screen video view: hides system bars, keeps
     * the screen on and forces landscape. quitFullScreenForVedio undoes each of these steps.
     */
    private void fullScreenForVedio() {
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * Returns the cached object when it exists. Otherwise it builds one only when both shareUrl
     * and shareDesc are non-empty; if either is empty it returns null, and the next call tries
     * again.
     */
    private ShareObj getShareObj() {
        if (shareObj != null) {
            return shareObj;
        } else if (!TextTimeUtils.isEmptyOrNull(productDetail.shareUrl) && !TextTimeUtils.isEmptyOrNull(productDetail.shareDesc)) {
            shareObj = new ShareObj();
            shareObj.setTitle(productDetail.shareTitle);
            shareObj.setContent(productDetail.shareDesc);
            shareObj.setImgUrl(productDetail.shareImg);
            // Share type 31 is passed through unchanged to the share popup.
            shareObj.setShareType(31);
            shareObj.setShareUrl(productDetail.shareUrl);
            // The user-name, path and image fields are set only when the app id is configured.
            // Without them the share object carries only the link fields.
            if (!TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId())) {
                shareObj.setWxUserName(UploadPaths.getWxAppId());
                shareObj.setWxPath(UrlBuilder.instoreProdDetailPath(ServerIds.appIdA, productDetail.id + "", productDetail.did));
                // Captures the whole fragment root as it looks on the first share. Because the
                // object is cached, later share calls reuse that image even after the page has
                // scrolled or changed.
                Bitmap bitmap = BitmapUtils.captureView(binding.getRoot(), true);
                if (bitmap != null) {
                    // Rounds the captured bitmap's corners with a 5 dp radius before attaching it.
                    bitmap = BitmapUtils.roundCorner(bitmap, NavigationBarUtils.dpToPx(mContext, 5));
                    shareObj.setImageData(bitmap);
                }
            }
        }
        return shareObj;
    }

    /**
     * 初始化图片展示
     */
    private void initImagesViewPager() {
        // Makes the image area a square as wide as the screen. initData sets the same size
        // earlier, so the layout is square before the pager is filled.
        int width = NavigationBarUtils.getScreenWidth(mContext);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, width);
        binding.productDetailImagesLayout.setLayoutParams(params);

        binding.productDetailImagesPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pager positions start at 0 and the indicator is 1-based, so page 0 shows "1/N".
                setInPositionTxt(position + 1);
            }
        });

        // A video entry is added only when both the video URL and its cover picture exist. It goes
        // first, so page 0 is the video; type 1 marks it as video and type 0 marks plain pictures.
        if (!TextTimeUtils.isEmptyOrNull(productDetail.video) && !TextTimeUtils.isEmptyOrNull(productDetail.vpic)) {
            PhotoItem item = new PhotoItem();
            item.setType(1);
            item.setUrl(productDetail.vpic);
            item.setVideo(productDetail.video);
            item.setDetialId(productDetail.id);
            item.setInfoType(11);
            photoItems.add(item);
        }

        if (productDetail.picList != null) {
            for (int i = 0; i < productDetail.picList.size(); i++) {
                PhotoItem item = new PhotoItem();
                item.setType(0);
                item.setUrl(productDetail.picList.get(i));
                item.setDetialId(productDetail.id);
                item.setInfoType(11);
                photoItems.add(item);
            }
        }

        // The adapter gets the shared photoItems list and, through setListeners, the player
        // builder, so it can create the player for the video page.
        AdFragmentPagerAdapter adapter = new AdFragmentPagerAdapter(getChildFragmentManager(), photoItems);
        VideoPlayer.VideoPlayerBuilder builder = new VideoPlayer.VideoPlayerBuilder();
        builder.setHideActionBar(false).setHideStatusBar(true).setNeedLockFull(true).setCacheWithPlay(true)
                .setShowFullAnimation(true).setLockLand(true)
                .setVideoAllCallBack(new AbstractVideoStateListener() {
                    // When playback finishes, the player leaves the small window or full screen,
                    // whichever it is in.
                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        if (videoPlayer.isSmallVideo()) {
                            videoPlayer.hideSmallVideo();
                        } else if (videoPlayer.isFullScreen()) {
                            videoPlayer.toggleFullScreen();
                        }
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        // A 150 dp square small window is restored only when full screen was
                        // entered from the small window. The flag is then cleared in every case.
                        if (isSmallVideoMode) {
                            int mSmallVideoSize = DensityUtils.dip2px(mContext, 150);
                            videoPlayer.showSmallVideo(new Point(mSmallVideoSize, mSmallVideoSize), true, false);
                        }
                        isSmallVideoMode = false;
                    }

                    @Override
                    public void onStartPrepared(String url, Object... objects) {
                        super.onStartPrepared(url, objects);
                        if (!TextTimeUtils.isEmptyOrNull(productDetail.video) && !TextTimeUtils.isEmptyOrNull(productDetail.vpic)) {
                            // The view count is reported only when the player is not already
                            // playing this product's video URL. The handler is passed along so the
                            // count reply can reach handleMessage.
                            if (!videoPlayer.getPlayer().isPlayingUrl(productDetail.video)) {
                                CommonRequestHelper.commonVideoCnt(mContext, 11, productDetail.id, productDetail.video, handler);
                            }
                        }
                    }
                });
        // Keeps the adapter's player. A tap on its small window marks isSmallVideoMode and
        // switches to full screen, so quitting full screen brings the small window back.
        adapter.setListeners(new AdFragmentPagerAdapter.SmallVideoCallback() {
            @Override
            public void getSmallVideoHelper(VideoPlayer helper) {
                videoPlayer = helper;
                helper.getPlayer().setSmallVideoClick(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isSmallVideoMode = true;
                        videoPlayer.hideSmallVideo();
                        videoPlayer.toggleFullScreen();
                    }
                });
            }
        }, builder);
        binding.productDetailImagesPager.setAdapter(adapter);
        // Shows "1/N" before any page change arrives.
        setInPositionTxt(1);
        binding.pageIndicatorText.setVisibility(View.VISIBLE);
    }

    /**
     * The title bar and its background start fully transparent, and setToolbarAlpha fades them in
     * as the page scrolls.
     */
    private void initTitleBar() {
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            // 沉浸式状态栏
            SkinTheme.getInstance().applyTopBarHeight(mContext, binding.detailTitlebar, 0);
            // Only with a translucent status bar: the status bar height is recorded and the
            // recent-buyer prompt is pushed down to 60 dp plus that height, with a 15 dp left
            // margin.
            statusBarHeight = NavigationBarUtils.getStatusBarHeight(mContext);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.promptText.getLayoutParams();
            layoutParams.setMargins(NavigationBarUtils.dpToPx(mContext, 15), NavigationBarUtils.dpToPx(mContext, 60) + statusBarHeight, 0, 0);
        }

        binding.detailTitlebar.setBackgroundColor(getResources().getColor(R.color.white));
        binding.detailTitlebar.setAlpha(0);
        binding.titleBarBackground.setAlpha(0);
        binding.titleBarBackground.setBackgroundColor(getResources().getColor(R.color.white));
        binding.productDetailScrollView.setmScrollViewListener(new PullToRefreshScrollView.ScrollViewListener() {

            @Override
            public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {
                // The absolute value keeps the alpha in range when the pull-to-refresh view
                // reports a negative offset.
                setToolbarAlpha(Math.abs(y));
                if (y > scrollThreshold) {
                    binding.meanUpImage.setVisibility(View.VISIBLE);
                } else {
                    binding.meanUpImage.setVisibility(View.GONE);
                }
                // The image area is one screen width tall, so scrolling past that width moves a
                // playing inline video into a 150 dp small window. Scrolling back above it hides
                // the small window again.
                if (y > NavigationBarUtils.getScreenWidth(mContext)) {
                    // A player that is already small or full screen is left as it is.
                    if (videoPlayer != null && !videoPlayer.isSmallVideo() && !videoPlayer.isFullScreen()) {
                        isSmallVideoMode = false;
                        int mSmallVideoSize = DensityUtils.dip2px(mContext, 150);
                        videoPlayer.showSmallVideo(new Point(mSmallVideoSize, mSmallVideoSize), true, false);
                    }
                } else {
                    if (videoPlayer != null && videoPlayer.isSmallVideo()) {
                        videoPlayer.hideSmallVideo();
                    }
                }
            }
        });

        binding.meanUpImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps straight to the top and hides the button, because the scroll listener
                // hides it only on the next scroll event.
                binding.productDetailScrollView.getRefreshableView().scrollTo(
                        0,
                        0);
                binding.meanUpImage.setVisibility(View.GONE);
            }
        });
    }

    private void initWebView() {
        // Settings are applied before the JavaScript bridge, listeners and clients are attached
        // and before initWidget loads h5url.
        WebViewHelper2.initSettings(binding.expandDetails.webView);

        binding.expandDetails.webView.requestFocusFromTouch();
        DemoJavascriptInterface javascriptInterface = new DemoJavascriptInterface(mContext, binding.expandDetails.webView);
        // Scripts on the loaded page can reach the bridge object under the name "chanceapp".
        binding.expandDetails.webView.addJavascriptInterface(javascriptInterface, "chanceapp");

        // Downloads are handed to another app as a view intent; any failure to start it, such as
        // no matching app, is swallowed.
        binding.expandDetails.webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception e) {
                    // just in case
                }
            }
        });

        binding.expandDetails.webView.setWebViewClient(new WebViewClient() {

            // Network images are blocked in onPageStarted and unblocked here, so the page text
            // lays out before its images load.
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (binding.expandDetails.webView != null && binding.expandDetails.webView.getSettings() != null) {
                    binding.expandDetails.webView.getSettings().setBlockNetworkImage(false);
                }
            }

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (binding.expandDetails.webView != null && binding.expandDetails.webView.getSettings() != null) {
                    binding.expandDetails.webView.getSettings().setBlockNetworkImage(true);
                }
            }

            public void onReceivedError(WebView view, int errorCode, String description,
                                        String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            // Returning true stops the web view from loading the URL itself. The checks run in
            // order: external web links, then taps without a hit-test result, then unknown or
            // phone hit types with non-web schemes, and finally the default handling.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // An http or https link whose host differs from the description page's host opens
                // in an outside app and is never loaded here.
                if (url != null && (url.startsWith("http:") || url.startsWith("https:")) && !isDetailPageHost(url)) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {

                    }
                    return true;
                }

                WebView.HitTestResult hitTestResult = view.getHitTestResult();
                // When there is no hit-test result, tel links go to the phone permission request,
                // web links load in this view, and any other scheme is offered to an outside app.
                // The URL is consumed in every case.
                if (!TextUtils.isEmpty(url) && hitTestResult == null) {
                    if (url != null) {
                        if (url.startsWith("tel:")) {
                            // Drops the four characters of "tel:", so "tel:123" passes "123".
                            String tel = url.substring(4);
                            requestPhonePerssion(tel);
                        } else if (url.startsWith("http:") || url.startsWith("https:")) {
                            view.loadUrl(url);
                        } else {
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                                        .parse(url));
                                startActivity(intent);
                            } catch (Exception e) {

                            }
                        }
                    }
                    return true;
                } else if (!TextUtils.isEmpty(url) && (hitTestResult.getType() == WebView.HitTestResult.UNKNOWN_TYPE ||
                        hitTestResult.getType() == WebView.HitTestResult.PHONE_TYPE)) {
                    // For unknown or phone hit types, only non-web schemes are sent outside. Web
                    // links fall through to the default handling.
                    if (!url.startsWith("http:") && !url.startsWith("https:")) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                                    .parse(url));
                            startActivity(intent);
                        } catch (Exception e) {

                        }
                        return true;
                    }
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        binding.expandDetails.webView.setWebChromeClient(new WebChromeClient() {
            public void onGeolocationPermissionsShowPrompt(final String origin,
                                                           final GeolocationPermissions.Callback callback) {
                // The origin is granted only after the runtime location permission succeeds, and
                // denied on failure. The last argument false means the answer is not remembered
                // for later pages.
                PermissionUtils.requestLocationPermission(ProductDetailFragment3.this, 1,"获取您的当前位置以便于为您推荐周边生活服务", new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onSuccess() {
                        callback.invoke(origin, true, false);
                        // After permission is granted a location is requested, and on success the
                        // network location provider is checked; if it is off, a dialog offers to
                        // open the system location settings.
                        LocationUtils.requestLocation(mContext, new LocationUtils.LocationCallback() {

                            @Override
                            public void Success(TencentLocation location) {
                                LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
                                boolean networkProviderEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

                                if (!networkProviderEnabled) {      //当前设备未开启WLAN无线网络

                                    AlertDialog.Builder locationDialog = new AlertDialog.Builder(mContext);
                                    locationDialog.setMessage("请打开WLAN及移动网络定位");
                                    locationDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                            startActivityForResult(intent, 0); // 设置完成后返回到原来的界面

                                        }
                                    });

                                    locationDialog.setNeutralButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                                    locationDialog.show();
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

            // Undoes onShowCustomView: leaves full screen, tells the web view the custom view is
            // gone, shows the web view again and empties the video container.
            public void onHideCustomView() {
                quitFullScreenForVedio();
                if (customViewCallback != null) {
                    customViewCallback.onCustomViewHidden();
                }

                binding.expandDetails.webView.setVisibility(View.VISIBLE);
                binding.videoContainer.removeAllViews();
                binding.videoContainer.setVisibility(View.GONE);
                super.onHideCustomView();
            }

            public void onProgressChanged(WebView view, int newProgress) {

                super.onProgressChanged(view, newProgress);
            }

            // Switches to full screen and swaps the web view for the page's video view inside
            // videoContainer, keeping the callback for onHideCustomView.
            public void onShowCustomView(View view, CustomViewCallback callback) {
                fullScreenForVedio();
                binding.expandDetails.webView.setVisibility(View.GONE);
                binding.videoContainer.setVisibility(View.VISIBLE);
                binding.videoContainer.addView(view);
                customViewCallback = callback;
                super.onShowCustomView(view, callback);
            }
        });
    }

    /**
     * True when the URL's host matches the host of h5url, ignoring case. It returns false when the
     * bean or h5url is missing, and also when either URL has no host.
     */
    private boolean isDetailPageHost(String url) {
        if (productDetail == null || TextTimeUtils.isEmptyOrNull(productDetail.h5url)) {
            return false;
        }
        String host = Uri.parse(productDetail.h5url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    /**
     * Mode 1 prices the order as a normal purchase and mode 2 as a group purchase. For mode 2 with
     * tipsFlag 0 a rule dialog comes first: accepting it calls getProTips with loginBean.id, and
     * the popup opens whether or not the rule was accepted.
     */
    private void showBuyPopWindow(final int mode) {
        if (mode == 2 && productDetail.tipsFlag == 0) {
            RuleDialog2 delivery = new RuleDialog2(mContext,
                    new RuleDialog2.DeliveryListener() {
                        @Override
                        public void onDelivery(boolean isOK) {
                            if (isOK) {
                                EbussinessHelper.getProTips(ProductDetailFragment3.this, loginBean.id);
                            }
                            showArr(mode);
                        }
                    });
            delivery.show();
        } else {
            showArr(mode);
        }
    }

    /**
     * The share popup gets one extra menu item of type 1029, which starts the poster flow. The
     * callback returns true only for that item.
     */
    private void showMoreItem(View parent) {
        List<OMenuItem> items = new ArrayList<OMenuItem>();
        items.add(MenuItemFactory.createMenuItem(1029));
        SharePopup sharePopup = new SharePopup((BaseActivity) mActivity, items,
                new MenuItemCallback() {

                    @Override
                    public boolean onCallBack(OMenuItem menuItem, int type) {
                        if (menuItem.getType() == 1029) {
                            if (productDetail != null) {
                                // The code image is requested at most once per fragment:
                                // wxCodeFetched becomes true when the reply arrives, whatever its
                                // result, and later taps go straight to the poster screen.
                                if (!TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId()) && !wxCodeFetched) {
                                    showProgressDialog();
                                    PeldaLinHelper.getProWxcode(ProductDetailFragment3.this, productDetail.id);
                                } else {
                                    PosterImageShareActivity.startPeldaLinProduct(mContext, productDetail);
                                }
                            }
                        } else {
                            return false;
                        }
                        return true;
                    }
                });
        // getShareObj may return null when shareUrl or shareDesc is empty, and that null is passed
        // to the popup as is.
        sharePopup.showShareLists(getShareObj());
        sharePopup.togglePopup(parent);
    }

    /**
     * Undoes fullScreenForVedio. FLAG_FULLSCREEN is removed from the window attributes,
     * keep-screen-on and no-limits are cleared, and the orientation returns to portrait.
     */
    private void quitFullScreenForVedio() {
        WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getActivity().getWindow().setAttributes(attrs);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    private void initPraiseList() {
        List<EbProdDetailsCommentEntity> list = productDetail.praises;
        // Without praises the recycler gets no layout manager or adapter. initData also hides the
        // tab row then, so the praise tab cannot be selected.
        if (list != null && list.size() > 0) {
            binding.praiseRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            ProductCommentAdapter adapter = new ProductCommentAdapter(productDetail.praises);
            binding.praiseRecycler.setAdapter(adapter);
        }
    }

    private void setCollect() {
        // A collectFlag of 0 shows the not-collected text and icon; any other value shows the
        // collected ones.
        if (productDetail.collectFlag == 0) {
            binding.collectText.setText("收藏");
            binding.collectImage.setImageResource(R.mipmap.eb_prod_detail_collection);
        } else {
            binding.collectText.setText("已收藏");
            binding.collectImage.setImageResource(R.mipmap.eb_prod_detail_collection_collected);
        }
    }

    private void setCommitment() {
        if (productDetail.stag != null && productDetail.stag.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < productDetail.stag.size(); i++) {
                // Joins the tag names with single spaces and no trailing space: names "A" and "B"
                // give "A B". Without tags the text view is hidden.
                if (i == productDetail.stag.size() - 1) {
                    sb.append(productDetail.stag.get(i).name);
                } else {
                    sb.append(productDetail.stag.get(i).name);
                    sb.append(" ");
                }
            }
            binding.pledgeText.setText(sb);
            binding.pledgeText.setVisibility(View.VISIBLE);
        } else {
            binding.pledgeText.setVisibility(View.GONE);
        }
    }

    private void setInPositionTxt(int position) {
        // Shows the 1-based page over the item count, for example "2/5" for the second of five
        // items.
        binding.pageIndicatorText.setText(position + "/" + photoItems.size());
    }

    private void setLabelData() {
        // Old tag views are removed first, so calling this again does not duplicate tags.
        binding.labelFlow.removeAllViews();
        if (productDetail.ptagList != null && !productDetail.ptagList.isEmpty()) {
            binding.labelFlow.setVisibility(View.VISIBLE);
            for (int i = 0; i < productDetail.ptagList.size(); i++) {
                View tagView = LayoutInflater.from(mContext).inflate(R.layout.ebussiness_prod_tag_item_ll, null);
                TextView tagTv = tagView.findViewById(R.id.tv_host_searchname);
                tagTv.setText(productDetail.ptagList.get(i));
                binding.labelFlow.addView(tagView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        } else {
            binding.labelFlow.setVisibility(View.GONE);
        }
    }

    /**
     * With attributes, each one whose activityNum is at least 1 and not 9999 adds a per-attribute
     * limit. Without attributes, the product's own activityNum is used under the same rule.
     */
    private void setLimit() {
        if (productDetail.attrList != null && !productDetail.attrList.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            EbElviZoEntity entity;
            for (int i = 0; i < productDetail.attrList.size(); i++) {
                entity = productDetail.attrList.get(i);
                // Example: Red/L with limit 2 followed by Blue (no second name) with limit 3 gives
                // "Red L  限购2件,Blue  限购3件". The comma is chosen by whether the attribute is last
                // in the list, not by whether it is the last one shown.
                if (entity.getActivityNum() >= 1 && entity.getActivityNum() != 9999) {
                    sb.append(entity.getOneName());
                    sb.append(" ");
                    if (!TextTimeUtils.isEmptyOrNull(entity.getTwoName())) {
                        sb.append(entity.getTwoName());
                        sb.append(" ");
                    }
                    sb.append(" ");
                    sb.append("限购");
                    sb.append(entity.getActivityNum());
                    if (i == productDetail.attrList.size() - 1) {
                        sb.append("件");
                    } else {
                        sb.append("件,");
                    }
                }

            }
            // If no attribute passed the range check, the string stays empty and the whole limit
            // row is hidden.
            if (!TextTimeUtils.isEmptyOrNull(sb.toString())) {
                binding.limitText.setText(sb);
                binding.limitLayout.setVisibility(View.VISIBLE);
            } else {
                binding.limitLayout.setVisibility(View.GONE);
            }
        } else {
            if (productDetail.activityNum >= 1 && productDetail.activityNum != 9999) {
                binding.limitText.setText("限购 " + productDetail.activityNum + "件");
                binding.limitLayout.setVisibility(View.VISIBLE);
            } else {
                binding.limitLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs once from initWidget, after initImagesViewPager. It fills the praise list, prices,
     * tags, limits, group list and collect state, starts the rotating prompt, and finally sets the
     * product name through virtualFlag.
     */
    private void setProdData() {
        initPraiseList();
        // Equal, non-empty min and max prices show one price with smaller cents. Different values,
        // or an empty min, show "min-max" instead.
        if (!TextTimeUtils.isEmptyOrNull(productDetail.aminprice) && productDetail.aminprice.equals(productDetail.amaxprice)) {
            Spannable minPriceSpan = SpanFormatter.buildPriceSpanWithCents(mContext, NumberFormats.formatDisplayPrice(String.valueOf(productDetail.aminprice)), 24, 12, 12);
            binding.priceText.setText(minPriceSpan);
        } else {
            SpannableStringBuilder priceSpan = new SpannableStringBuilder();
            Spannable minPriceSpan = SpanFormatter.buildPriceSpanWithCents(mContext, NumberFormats.formatDisplayPrice(String.valueOf(productDetail.aminprice)), 24, 12, 12);
            Spannable maxPriceSpan = SpanFormatter.splitDecimalSpan(mContext, NumberFormats.formatDisplayPrice(String.valueOf(productDetail.amaxprice)), 24, 12);
            priceSpan.append(minPriceSpan).append("-").append(maxPriceSpan);
            binding.priceText.setText(priceSpan);
        }

        // The group price row always shows aminprice, while the single-buy row shows price.
        Spannable gpriceSpan = SpanFormatter.buildPriceSpanWithCents(mContext, NumberFormats.formatDisplayPrice(String.valueOf(productDetail.aminprice)), 20, 20, 12);
        binding.groupPriceText.setText(gpriceSpan);
        Spannable dpriceSpan = SpanFormatter.buildPriceSpanWithCents(mContext, NumberFormats.formatDisplayPrice(String.valueOf(productDetail.price)), 20, 20, 12);
        binding.oneBuyPriceText.setText(dpriceSpan);

        // Paint flags make the original price appear struck through; anti-aliasing is turned back
        // on explicitly.
        binding.originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        binding.originalPriceText.getPaint().setAntiAlias(true); //抗锯齿
        String oprice = PriceFormatter.formatPrice(NumberFormats.formatDisplayPrice(productDetail.oldPrice));
        binding.originalPriceText.setText(oprice);

        binding.salesCountText.setText("已拼团" + productDetail.activitySale + "件");

        // The button that scrolls to the image-and-text section appears only when there is a
        // description page to load.
        if (TextTimeUtils.isEmptyOrNull(productDetail.h5url)) {
            binding.productDetailImgTxtButton.setVisibility(View.GONE);
        } else {
            binding.productDetailImgTxtButton.setVisibility(View.VISIBLE);
        }

        setVirtual();
        setLabelData();
        setCommitment();
        setLimit();
        setGroupList();
        setCollect();
        // The first prompt is shown at once, and the runnable then advances it every five seconds.
        // With no prompts, no runnable is created and the prompt view stays hidden.
        if (productDetail.newbuyList != null && !productDetail.newbuyList.isEmpty()) {
            newbuyIndex = 0;
            binding.promptText.setVisibility(View.VISIBLE);
            binding.promptText.setText(productDetail.newbuyList.get(0));
            newbuyRunnable = new Runnable() {
                @Override
                public void run() {
                    Message msg = new Message();
                    newbuyIndex += 1;
                    msg.what = newbuyIndex;
                    handler.sendMessage(msg);
                    handler.postDelayed(this, 5 * 1000);
                }
            };

            handler.postDelayed(newbuyRunnable, 5 * 1000);
        } else {
            binding.promptText.setVisibility(View.GONE);
        }
        // Runs last, so the product name is set after all the other sections.
        virtualFlag();

    }


    /**
     * The fade range is 200 dp minus the status bar height. At density 3 with a 72 px status bar
     * that is 600 - 72 = 528 px, and a scroll of 264 gives a scale of 0.5: alpha 0.5, the
     * "_white_img" icons (scale of at least 0.3), and changStatusIconCollor(true) (scale above
     * 0.1).
     */
    private void setToolbarAlpha(int scrollY) {
        // Scroll events can arrive while the binding or title bar is unavailable, so the method
        // returns without changes.
        if (binding == null || binding.detailTitlebar == null) {
            return;
        }

        int imageH = NavigationBarUtils.dpToPx(mContext, 200);

        int alphaScope = imageH - statusBarHeight;
        if (scrollY <= alphaScope) {
            float scale = (float) scrollY / alphaScope;
            // Scales above 0.95 snap to full opacity, so the bar becomes solid slightly before the
            // end of the range.
            binding.detailTitlebar.setAlpha(scale > 0.95f ? 1 : scale);
            binding.titleBarBackground.setAlpha(scale > 0.95f ? 1 : scale);
            if (scale >= 0.3f) {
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
            if (scale > 0.1) {
                ((BaseActivity) getActivity()).changStatusIconCollor(true);
            } else {
                ((BaseActivity) getActivity()).changStatusIconCollor(false);
            }
        } else if (scrollY > alphaScope) {
            // Past the range everything is pinned to the fully scrolled state, whatever the
            // distance.
            binding.detailTitlebar.setAlpha(1);
            binding.titleBarBackground.setAlpha(1);
            binding.leftImage.setImageResource(R.mipmap.eb_prod_back_white_img);
            binding.rightImage.setImageResource(R.mipmap.eb_prod_expand_white_img);
            binding.cartImage.setImageResource(R.mipmap.eb_prod_shopcart_white_img);
            binding.titleNameText.setVisibility(View.VISIBLE);
            ((BaseActivity) getActivity()).changStatusIconCollor(true);
        }
    }

    /**
     * Created and started in setSpellgroupTag only when the ladder label is visible, and cancelled
     * in onDestroyView.
     */
    public AnimatorSet tagAnimator;

    /**
     * Fills the validity or opening-hours text, the map preview and the remark button. Timestamps
     * arrive in seconds and are multiplied by 1000 before formatting.
     */
    private void setVirtual() {
        // Any nonzero pType shows the validity range and sets up the map. A pType of 0 hides the
        // date text instead.
        if (productDetail.pType != 0) {
            binding.dateText.setText("有效期：" + TimeFormatUtils.formatDotDate(productDetail.consumeStart * 1000L) + "-" + TimeFormatUtils.formatDotDate(productDetail.consumeEnd * 1000L));
            if (tencentMap == null) {
                tencentMap = binding.virtualDetails.locationMap.getMap();
            }
            // The map is a static preview: every gesture and control is off, and a tap opens
            // outside navigation to the product's coordinates.
            tencentMap.setOnMapClickListener(new TencentMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    MapNavigator.openMap(mContext, productDetail.latitude, productDetail.longitude);
                }
            });
            UiSettings settings = tencentMap.getUiSettings();
            settings.setCompassEnabled(false);
            settings.setMyLocationButtonEnabled(false);
            settings.setZoomControlsEnabled(false);
            settings.setAllGesturesEnabled(false);
            // Camera and marker are set only when both coordinates are present; the strings are
            // parsed as doubles and the camera zooms to level 13.
            if (productDetail.latitude != null && productDetail.longitude != null) {
                LatLng latLng = new LatLng(Double.valueOf(productDetail.latitude), Double.valueOf(productDetail.longitude));

                CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 13f, 0f, 0f));
                //建立Marker点坐标覆盖物，括号中为Marker点的显示坐标
                MarkerOptions markerOptions = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.location)).position(latLng).draggable(false);
                tencentMap.moveCamera(cameraUpdate);
                tencentMap.addMarker(markerOptions);
            }
        } else {
            binding.dateText.setVisibility(View.GONE);
        }
        // Products with bit 8 or bit 16 of pType show opening hours instead of validity. A blank
        // opening time becomes "00:00" and a blank closing time "23:59", and equal times are
        // widened to the whole day.
        if (((productDetail.pType & 8) == 8) || ((productDetail.pType & 16) == 16)) {
            if (TextTimeUtils.isEmptyOrNull(productDetail.opening_time)) {
                productDetail.opening_time = "00:00";
            }
            if (TextTimeUtils.isEmptyOrNull(productDetail.closing_time)) {
                productDetail.closing_time = "23:59";
            }
            // Zero-padded "HH:mm" strings sort like times, so string comparison is enough for
            // every check below.
            String currentTime = DateUtils.formatEpochMillis(System.currentTimeMillis(), "HH:mm");
            if (productDetail.opening_time.compareTo(productDetail.closing_time) == 0) {
                productDetail.opening_time = "00:00";
                productDetail.closing_time = "23:59";
            }
            inOpeningHours = false;
            // When opening is before closing, the bounds are inclusive. Otherwise the window
            // crosses midnight: with 22:00 to 02:00, 23:30 counts as open because it is at least
            // 22:00, and 12:00 is closed.
            if (productDetail.opening_time.compareTo(productDetail.closing_time) < 0) {
                if (currentTime.compareTo(productDetail.opening_time) >= 0 && currentTime.compareTo(productDetail.closing_time) <= 0) {
                    inOpeningHours = true;
                }
            } else {
                if (currentTime.compareTo(productDetail.opening_time) >= 0 || currentTime.compareTo(productDetail.closing_time) <= 0) {
                    inOpeningHours = true;
                }
            }
            binding.openFlagText.setText(inOpeningHours ? "开园中" : " 闭园中");
            binding.openFlagText.setTextColor(Color.parseColor(inOpeningHours ? "#28CB96" : "#f20000"));
            String time = productDetail.opening_time + "-" + productDetail.closing_time;
            // If a latest entry time exists, it is appended after the hours.
            if (!TextTimeUtils.isEmptyOrNull(productDetail.latest_time)) {
                time = time + "，" + productDetail.latest_time + "前可入园";
            }
            binding.dateText.setText(time);
        } else {
            // Every other type keeps the validity text, which replaces the date set in the
            // nonzero-pType branch with the same range.
            binding.openFlagText.setVisibility(View.GONE);
            binding.dateText.setText("有效期：" + TimeFormatUtils.formatDotDate(productDetail.consumeStart * 1000L) + "-" + TimeFormatUtils.formatDotDate(productDetail.consumeEnd * 1000L));
        }
        // The remark button is shown only when a remark exists, and tapping it shows the remark in
        // a dialog that cannot be cancelled.
        if (TextTimeUtils.isEmptyOrNull(productDetail.remark)) {
            binding.toRemarkText.setVisibility(View.GONE);
        } else {
            binding.toRemarkText.setVisibility(View.VISIBLE);
        }
        binding.toRemarkText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogHelper.showNonCancelableDialog(mContext, "备注说明", "确定", productDetail.remark, new VoidCallback() {
                    @Override
                    public void onCallBack() {

                    }
                });
            }
        });
    }

    private void virtualFlag() {
        // For virtualFlag 1, a placeholder word is put in front of the name and covered by a 70 by
        // 20 dp image span, so the label appears inline before the name; the extra package label
        // image is shown too.
        if (productDetail.virtualFlag == 1) {
            Drawable drawable = mContext.getDrawable(R.mipmap.eb_package_label_1);
            drawable.setBounds(0, 0, NavigationBarUtils.dpToPx(mContext, 70), NavigationBarUtils.dpToPx(mContext, 20));
            CenteredImageSpan imageSpan = new CenteredImageSpan(drawable);
            StringBuilder sb = new StringBuilder();

            sb.setLength(0);
            sb.append("MERCHANT_TAG");
            sb.append(" ");
            sb.append(productDetail.name);
            SpannableString ss = new SpannableString(sb);

            // The placeholder is appended first, so start is always 0 and the span covers exactly
            // its characters.
            int start = sb.indexOf("MERCHANT_TAG");
            int end = start + "MERCHANT_TAG".length();
            if (start >= 0) {
                ss.setSpan(imageSpan, start, end, 1);
            }

            binding.productNameText.setText(ss);
            ImageLoader.getInstance().loadImageResource(mContext, binding.packageLabelImage, R.mipmap.eb_package_label);
            binding.packageLabelImage.setVisibility(View.VISIBLE);
        } else {
            binding.productNameText.setText(productDetail.name);
            binding.packageLabelImage.setVisibility(View.GONE);
        }
    }

    /**
     * 收藏
     */
    public void collect() {
        // Runs only after login. collectFlag 1 sends an uncollect request, and any other value
        // sends a collect request, both with category 20. dispatchNetResponse turns the replies
        // into the new flag and icon.
        if (productDetail != null) {
            // 检查是否已登录
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    ProductDetailFragment3.this.loginBean = loginBean;
                    if (productDetail.collectFlag == 1) {
                        //取消收藏
                        showProgressDialog("取消收藏中...");
                        MineRemoteRequestHelper.deteteCollectData(ProductDetailFragment3.this, 20, productDetail.id + "", ProductDetailFragment3.this.loginBean.id);
                    } else {
                        showProgressDialog("收藏中...");
                        CommonRequestHelper.collection(ProductDetailFragment3.this, Integer.valueOf(productDetail.id), 20, loginBean.id);
                    }
                }
            });
        }
    }

    /**
     * Info "500" means success and "-1" a network error; anything else shows the server message
     * behind a generic failure toast. Tags not listed here are ignored.
     */
    @Override
    public void dispatchNetResponse(String info, int reponseTag, String message, Object object) {

        switch (reponseTag) {
            // A successful reply with tag 1795 sets collectFlag to 1 and refreshes the collect
            // button.
            case 1795:
                cancelProgressDialog();
                if ("500".equals(info)) {
                    AppToast.showShort(mContext, Messages.collectSuccess());
                    if (productDetail != null) {
                        productDetail.collectFlag = 1;
                        setCollect();
                    }
                } else if ("-1".equals(info)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed() , message);
                }
                break;
            // A successful reply with tag 1794 sets collectFlag to 0 and refreshes the collect
            // button.
            case 1794:
                cancelProgressDialog();
                if ("500".equals(info)) {
                    AppToast.showShort(mContext, Messages.cancelCollectSuccess());
                    if (productDetail != null) {
                        productDetail.collectFlag = 0;
                        setCollect();
                    }
                } else if ("-1".equals(info)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed() , message);
                }
                break;
            case 1216646:
                cancelProgressDialog();
                // The fetch counts as done even on failure, so the code image is never requested
                // again during this fragment's life.
                wxCodeFetched = true;
                if ("500".equals(info) && object != null) {
                    String json = (String) object;
                    try {
                        JSONObject obj = new JSONObject(json);
                        // A non-empty "img" value is stored on the bean for the poster. Missing or
                        // unparsable JSON leaves the previous value, and the poster screen opens
                        // in every case.
                        String imgUrl = obj.optString("img");
                        if (!TextUtils.isEmpty(imgUrl)) {
                            productDetail.wxCodeImg = imgUrl;
                        }
                    } catch (JSONException e) {
                        // the poster is still shown without wxCodeImg
                    }
                }
                PosterImageShareActivity.startPeldaLinProduct(mContext, productDetail);
                break;

        }
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the base class attaches the returned root.
        binding = SpellGroupDetailsBinding.inflate(inflater, null, false);

        return binding.getRoot();
    }

    @Override
    public void initData() {
        super.initData();
        // The login may be null here, and the buy and join callbacks rely on that null to decide
        // whether to reload the detail.
        loginBean = BaseApplication.getInstance().getLoginBean();
        productDetail = (PeldaLinProDetailBean) getArguments().getSerializable("proddetail");
        // The images and praise tab row is offered only when praises exist.
        if (productDetail.praises != null && productDetail.praises.size() > 0) {
            binding.operateTabLayout.setVisibility(View.VISIBLE);
        } else {
            binding.operateTabLayout.setVisibility(View.GONE);
        }

        scrollThreshold = (int) (NavigationBarUtils.getScreenHeight(mContext) * 1.5);
        // Allocated before initWidget, which fills it in initImagesViewPager.
        photoItems = new ArrayList<PhotoItem>();
        int width = NavigationBarUtils.getScreenWidth(mContext);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, width);
        binding.productDetailImagesLayout.setLayoutParams(params);
        //关闭拉动加载更多
        binding.productDetailScrollView.setMode(PullToRefreshBase.Mode.DISABLED);
        // Only for build code 651, a long press on the name opens a copy menu: index 0 copies
        // shareUrl, index 1 copies the name, and the callback returns false for both.
        if (AppConfig.buildCode == 651) {
            binding.productNameText.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    List<OMenuItem> list = new ArrayList<>();
                    OMenuItem item1 = new OMenuItem();
                    item1.setName("拷贝链接");
                    OMenuItem item2 = new OMenuItem();
                    item2.setName("拷贝");
                    list.add(item1);
                    list.add(item2);
                    MenuPopup popup = new MenuPopup(getActivity(), list, new MenuItemCallback() {
                        @Override
                        public boolean onCallBack(OMenuItem v, int idx) {
                            if (idx == 0) {
                                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                cmb.setText(productDetail.shareUrl);
                                MessageUtils.showToastText(mContext, "已复制到剪贴板");
                            } else if (idx == 1) {
                                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                cmb.setText(productDetail.name);
                                MessageUtils.showToastText(mContext, "已复制到剪贴板");
                            }

                            return false;
                        }
                    }, false, true);
                    popup.show(view);
                    return true;
                }
            });
        }
        // The chat entry appears only when the app is not outdated, the home result's icpFlag is
        // below 1 and a chat user name is present.
        if (!UploadPaths.isAppOutdated() && BaseApplication.getInstance().getHomeResult().getAbout().getIcpFlag() < 1 && !TextTimeUtils.isEmptyOrNull(productDetail.hxuname)) {
            binding.chatLayout.setVisibility(View.VISIBLE);
        } else {
            binding.chatLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void initWidget(View root) {
        super.initWidget(root);
        // The pager must be built before setProdData, and before onChat can run, because both read
        // photoItems.
        initImagesViewPager();
        initTitleBar();
        initWebView();
        setProdData();
        // Both detail sections receive the same bean; the description page then loads only when
        // h5url is set.
        binding.expandDetails.setData(productDetail);
        binding.virtualDetails.setData(productDetail);
        if (!TextTimeUtils.isEmptyOrNull(productDetail.h5url)) {
            binding.expandDetails.webView.loadUrl(productDetail.h5url);
        }


        // Secondary products replace the cart and group-buy bar with the self-buy bar. Others keep
        // the cart and bottom bar and get the animated group-type label.
        if (productDetail.isSecondary) {
            binding.cartImage.setVisibility(View.GONE);
            binding.selfBuyLayout.setVisibility(View.VISIBLE);
            binding.bottomBuyLayout.setVisibility(View.GONE);

            // For level 1 the self-buy button is hidden. Otherwise it shows the brokerage amount
            // and opens the popup in mode 1.
            if (productDetail.level != 1) {
                binding.selfBuyText.setVisibility(View.VISIBLE);
                binding.selfBuyText.setText("自买返(" + PriceFormatter.formatAmount("" + productDetail.brokerage) + ")");
                binding.selfBuyText.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showBuyPopWindow(1);
                    }
                });
            } else {
                binding.selfBuyText.setVisibility(View.GONE);
            }

            binding.selfShareText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (productDetail != null) {
                        // Same poster flow as the poster button: it fetches the code image once
                        // when an app id is configured, and otherwise opens the poster screen
                        // directly.
                        if (!TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId()) && !wxCodeFetched) {
                            showProgressDialog();
                            PeldaLinHelper.getProWxcode(ProductDetailFragment3.this, productDetail.id);
                        } else {
                            PosterImageShareActivity.startPeldaLinProduct(mContext, productDetail);
                        }
                    }
                }
            });
        } else {
            binding.cartImage.setVisibility(View.VISIBLE);
            binding.selfBuyLayout.setVisibility(View.GONE);
            binding.bottomBuyLayout.setVisibility(View.VISIBLE);
            setSpellgroupTag();
        }

        // Products flagged mIsPin open the group purchase popup as soon as the page is built,
        // without passing through login.
        if (productDetail.mIsPin) {
            // 直接进入购买
            showBuyPopWindow(2);
        }

        // The group row opens the full list popup, which spellGroupList opens only when at least
        // three groups exist.
        binding.spellGroupLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                spellGroupList();
            }
        });

        binding.indexLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转到店铺
                PeldaLinShopDetailActivity.launchActivity(mContext, productDetail.companyId,1);
            }
        });

        binding.chatLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onChat();
            }
        });

        binding.collectLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                collect();
            }
        });

        binding.pledgeText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                pledgeTv();
            }
        });

        binding.virtualDetails.tpPledgeTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                pledgeTv();
            }
        });

        binding.virtualDetails.attributesLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showBuyPopWindow(2);
            }
        });

        // The add-to-cart entry is always hidden; the other listed views share this fragment's
        // onClick.
        binding.addShopcartLayout.setVisibility(View.GONE);
        binding.buyLayout.setOnClickListener(this);
        binding.leftImage.setOnClickListener(this);
        binding.rightImage.setOnClickListener(this);
        binding.cartImage.setOnClickListener(this);
        binding.productDetailImgTxtButton.setOnClickListener(this);
        binding.posterText.setOnClickListener(this);
        // 图文介绍
        binding.imgsText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selected tab gets a white rounded background and dark bold text, and the
                // other loses its background. INVISIBLE rather than GONE keeps both panels' space,
                // so the page height does not jump when switching.
                if (tabIndex == 0) {
                    return;
                }
                GradientDrawable gd = new GradientDrawable();
                gd.setCornerRadius(32);
                gd.setColor(Color.parseColor("#FFFFFF"));
                binding.imgsText.setBackgroundDrawable(gd);
                binding.imgsText.setTextColor(Color.parseColor("#FF252623"));
                binding.imgsText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                binding.praiseText.setTextColor(Color.parseColor("#FF707379"));
                binding.praiseText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                binding.praiseText.setBackground(null);
                tabIndex = 0;
                binding.productDetailImagesLayout.setVisibility(View.VISIBLE);
                binding.productDetailPraiseCard.setVisibility(View.INVISIBLE);
            }
        });
        // 评价
        binding.praiseText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tabIndex == 1) {
                    return;
                }
                GradientDrawable gd = new GradientDrawable();
                gd.setCornerRadius(32);
                gd.setColor(Color.parseColor("#FFFFFF"));
                binding.praiseText.setBackgroundDrawable(gd);
                binding.praiseText.setTextColor(Color.parseColor("#FF252623"));
                binding.praiseText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                binding.imgsText.setTextColor(Color.parseColor("#FF707379"));
                binding.imgsText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                binding.imgsText.setBackground(null);
                tabIndex = 1;
                binding.productDetailImagesLayout.setVisibility(View.INVISIBLE);
                binding.productDetailPraiseCard.setVisibility(View.VISIBLE);
            }
        });
        // A nonzero isclose shows the closed-shop tip.
        if (productDetail.isclose == 0) {
            binding.closeTipText.setVisibility(View.GONE);
        } else {
            binding.closeTipText.setVisibility(View.VISIBLE);
        }
    }


    /**
     * entity.time is in seconds and is reduced by the milliseconds since
     * AppConfig.lastRefreshTime. For example, 120 s refreshed 30 s ago leaves 90000 ms, so the
     * dialog opens; with a time of 0 or less, millisInFuture stays at that value and the ended
     * toast shows.
     */
    public final void showGroupPanicDialog(final GroupsPanicsEntity entity) {
        long millisInFuture = entity.time;
        long elapsedRealtime = 0;
        if (AppConfig.lastRefreshTime > 0) {
            elapsedRealtime = System.currentTimeMillis() - AppConfig.lastRefreshTime;
        }

        if (entity.time > 0) {
            millisInFuture = (entity.time * 1000L - elapsedRealtime);
        }
        if (millisInFuture <= 0) {
            AppToast.showShort(mContext, "该拼团已结束");
        } else {
            GroupPanicDialog panicDialog = new GroupPanicDialog(mContext, entity);
            panicDialog.setOnJoinClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The joined group's note id is saved before login so showArr can attach it to
                    // the group order.
                    noteId = entity.noteid;
                    LoginActivity.loginWithListener(mContext, new LoginCallback() {
                        @Override
                        public void onLogin(LoginBean loginBean) {
                            // A user not logged in when the page opened triggers a detail reload
                            // through the host activity, which must be
                            // EBussinessProdDetailsActivity. An existing login opens the group
                            // purchase popup.
                            if (ProductDetailFragment3.this.loginBean == null) {
                                ProductDetailFragment3.this.loginBean = loginBean;
                                ((EBussinessProdDetailsActivity) getActivity()).getProductgDetailDataWond();
                            } else {
                                ProductDetailFragment3.this.loginBean = loginBean;
                                showBuyPopWindow(2);
                            }
                        }
                    });
                }
            });
            panicDialog.show();
        }
    }

    /**
     * Runs only after login. With productDetail set it builds a product card from the name,
     * numeric id, prices, share link and first pager image.
     */
    public void onChat() {
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginBean) {
                ProductDetailFragment3.this.loginBean = loginBean;
                CustomProdMessage message = null;
                if (productDetail != null) {
                    message = new CustomProdMessage();
                    message.name = productDetail.name;
                    message.pname = productDetail.name;
                    message.id = Integer.parseInt(productDetail.id);
                    message.price = productDetail.oldPrice;
                    message.dprice = productDetail.price + "";
                    message.url = productDetail.shareUrl;
                    message.type = "1";
                    if (photoItems != null && !photoItems.isEmpty()) {
                        message.img = photoItems.get(0).getUrl();
                    }
                }

                // A positive clerk count sends the user to the shop's service screen, and the card
                // is not used. Otherwise chat opens with the product's chat user, including the
                // card when one was built.
                if (productDetail.clerk_cnt > 0) {
                    // 如果有店员的话 跳转到客服页面
                    KeFuActivity.startShopChat(mContext, productDetail.companyId, 0);
                } else {
                    ChatManager.getInstance().init(mContext);
                    if (message == null) {
                        ChatManager.getInstance().openChat(productDetail.hxuname, false);
                    } else {
                        ChatManager.getInstance().openChatInternal(productDetail.hxuname, false, "prod", message,
                                false);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Views are told apart by resource id, so every view registered with this listener must
        // have one of the ids below.
        int id = v.getId();
        if (id == R.id.add_shopcart_tv) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    ProductDetailFragment3.this.loginBean = loginBean;
                    showBuyPopWindow(1);
                }
            });
        } else if (id == R.id.buy_tv) { //购买
            // Same login rule as joining a group: a missing starting login reloads the detail
            // through the host activity, and an existing one opens the group purchase popup.
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    if (ProductDetailFragment3.this.loginBean == null) {
                        ProductDetailFragment3.this.loginBean = loginBean;
                        ((EBussinessProdDetailsActivity) getActivity()).getProductgDetailDataWond();
                    } else {
                        ProductDetailFragment3.this.loginBean = loginBean;
                        showBuyPopWindow(2);
                    }
                }
            });
        } else if (id == R.id.iv_left) { //返回
            getActivity().finish();
        } else if (id == R.id.iv_right) { //更多
            showMoreItem(binding.titleBarBackground);
        } else if (id == R.id.poster_tv) { //生成海报
            // Code image fetched at most once when an app id is set; otherwise the poster screen
            // opens directly.
            if (productDetail != null) {
                if (!TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId()) && !wxCodeFetched) {
                    showProgressDialog();
                    PeldaLinHelper.getProWxcode(ProductDetailFragment3.this, productDetail.id);
                } else {
                    PosterImageShareActivity.startPeldaLinProduct(mContext, productDetail);
                }
            }
        } else if (id == R.id.cart_iv) { //购物车
        } else if (id == R.id.product_detail_imgtxt_btn) {
            // The section's on-screen top minus the status bar and 50 dp of title bar gives the
            // scroll distance. For example, 1500 - 72 - 150 scrolls by 1278, leaving the section
            // just below the bar.
            Rect rect = new Rect();
            binding.expandDetails.productDetailsLayout.getGlobalVisibleRect(rect);
            // 滚动到图文介绍位置
            binding.productDetailScrollView.getRefreshableView().smoothScrollBy(0, rect.top - statusBarHeight - NavigationBarUtils.dpToPx(mContext, 50));
        }
    }

    /**
     * Stops everything that could touch views after they go away: the group banner, the label
     * animation, the prompt loop, the web view and the map.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(binding!=null&&binding.spellGroupBanner!=null&&!binding.spellGroupBanner.isPaused()){
            binding.spellGroupBanner.pause();
        }
        if (tagAnimator != null) {
            tagAnimator.cancel();
        }
        // The prompt runnable reposts itself, so it is removed along with every queued message
        // before the web view is destroyed.
        handler.removeCallbacks(newbuyRunnable);
        handler.removeCallbacksAndMessages(null);
        binding.expandDetails.webView.clearFormData();
        binding.expandDetails.webView.destroy();
        binding.virtualDetails.locationMap.onDestroy();
    }

    @Override
    public void onPause() {
        // The web view is paused first through a reflective lookup, with failures ignored, and
        // then through its direct call. Errors in either step are only logged.
        try {
            if (binding.expandDetails.webView != null) {
                try {
                    Method method = binding.expandDetails.webView.getClass().getMethod("onPause", new Class[0]);
                    method.invoke(binding.expandDetails.webView, new Object[0]);
                } catch (Exception ignored) {
                    ;
                }

                binding.expandDetails.webView.onPause();
            }
        } catch (Exception e) {
            Logger.logError(e.toString());
        }
        try {
            if (audioManager == null) {
                audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            }
            int result = 0;
            int count = 0;
            // Requests transient audio focus up to ten times, stopping at the first grant; any
            // failure is ignored.
            while (result != AudioManager.AUDIOFOCUS_REQUEST_GRANTED && count++ < 10) {
                result = audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            }
        } catch (Exception e) {
        }
        super.onPause();
        //必须保证在super.onPause(); 后面；
        binding.virtualDetails.locationMap.onPause();
    }

    @Override
    public void onResume() {
        try {
            if (binding.expandDetails.webView != null) {
                try {
                    Method method = binding.expandDetails.webView.getClass().getMethod("onResume", new Class[0]);
                    method.invoke(binding.expandDetails.webView, new Object[0]);
                } catch (Exception ignored) {
                    ;
                }

                binding.expandDetails.webView.onResume();
            }
        } catch (Exception e) {
            Logger.logError(e.toString());
        }
        // Focus is abandoned only when onPause created the audio manager; without it there is
        // nothing to release.
        if (audioManager != null) {
            try {
                audioManager.abandonAudioFocus(audioFocusListener);
            } catch (Exception e) {
            }
        }
        super.onResume();
        //必须保证在super.onResume(); 后面；
        binding.virtualDetails.locationMap.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Lists the product's services in a popup anchored at the title bar.
     */
    public void pledgeTv() {
        ServiceListPopup listPopup = new ServiceListPopup(mContext, productDetail);
        listPopup.showAt(binding.detailTitlebar);
    }

    public final void setGroupList() {
        binding.spellGroupLayout.setVisibility(View.VISIBLE);
        // The leading count and "人" are coloured red. For 12 groups the text is "12人正在拼团", "人" is
        // at index 2, and the span covers characters 0 to 3.
        String str = productDetail.groupsNum + "人正在拼团";
        SpannableString spannableString = new SpannableString(str);
        spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.red)), 0, str.indexOf("人") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.numberPeopleText.setText(spannableString);
        // Below three groups the compound drawables are removed, which matches spellGroupList
        // opening the full list only from three groups up.
        if (productDetail.groupsNum < 3) {
            binding.numberPeopleText.setCompoundDrawables(null, null, null, null);
        }
        if (productDetail.groupsList != null && !productDetail.groupsList.isEmpty()) {
            groupsPanicList = new ArrayList<PeldaLinProDetailBean.GroupsPanicsEntity>();
            groupsPanicList.addAll(productDetail.groupsList);
            binding.spellGroupLayout.setVisibility(View.VISIBLE);
            GroupPanicScrollAdapter adapter = new GroupPanicScrollAdapter(mContext, groupsPanicList, productDetail.groupType);
            binding.spellGroupBanner.setDataAdapter(adapter);
            // One group limits the banner to a single row; one or two groups are started and
            // paused at once so they stay still, and more than two scroll continuously.
            if (groupsPanicList.size() <= 2) {
                if (groupsPanicList.size() <= 1) {
                    binding.spellGroupBanner.setLimit(1);
                }
                binding.spellGroupBanner.startScroll();
                binding.spellGroupBanner.pause();
            } else {
                binding.spellGroupBanner.startScroll();
            }
        } else {
            binding.spellGroupLayout.setVisibility(View.GONE);
        }
        // Tapping a banner row opens the join dialog for that group, ignoring anything that is not
        // a group entry.
        binding.spellGroupBanner.setOnItemClickListener(new LimitScrollerView.ItemClickListener() {
            @Override
            public void onItemClick(Object object) {
                if (object != null && object instanceof GroupsPanicsEntity) {
                    GroupsPanicsEntity entity = (GroupsPanicsEntity) object;
                    showGroupPanicDialog(entity);
                }
            }
        });
        // If the bean names a notesId, the first group whose noteid matches has its join dialog
        // opened as soon as the list is set.
        if (!TextTimeUtils.isEmptyOrNull(productDetail.notesId)) {
            if (productDetail.groupsList != null && !productDetail.groupsList.isEmpty()) {
                for (int i = 0; i < productDetail.groupsList.size(); i++) {
                    if (productDetail.groupsList.get(i).noteid.equals(productDetail.notesId)) {
                        showGroupPanicDialog(productDetail.groupsList.get(i));
                        return;
                    }
                }
            }
        }
    }

    public final void setSpellgroupTag() {
        // The label is hidden first and shown only for group types 2, 3, 4 and 5, so other types
        // get neither a label nor the animation.
        binding.ladderLabelLayout.setVisibility(View.GONE);
        //拼团类型 2:拼团免单(随机)1件 3:免单一件(团长) 5:阶梯价格 4阶梯佣金(团长)
        switch (productDetail.groupType) {
            case 2:
                binding.ladderLabelLayout.setVisibility(View.VISIBLE);
                binding.ladderLabelText.setText("拼团成功后，随机一名团员可获得1件商品的免单");
                break;
            case 3:
                binding.ladderLabelLayout.setVisibility(View.VISIBLE);
                binding.ladderLabelText.setText("拼团成功后，团长可获得1件商品的免单");
                break;
            case 4: {
                binding.ladderLabelLayout.setVisibility(View.VISIBLE);
                List<EbElviZoEntity> list = productDetail.attrList;
                if (list != null && !list.isEmpty()) {
                    // Type 4 shows the smallest and largest attribute value as one amount when
                    // they are equal and as "min ~ max" otherwise. Without attributes, the
                    // product's own value is shown.
                    double ladderPriceMin = list.get(0).rm;
                    double ladderPriceMax = list.get(0).rm;
                    for (int i = 0; i < productDetail.attrList.size(); i++) {
                        ladderPriceMin = Math.min(ladderPriceMin, productDetail.attrList.get(i).rm);
                        ladderPriceMax = Math.max(ladderPriceMax, productDetail.attrList.get(i).rm);
                    }
                    if (ladderPriceMin == ladderPriceMax) {
                        binding.ladderLabelText.setText("拼团成功后，团长可返" + PriceFormatter.formatPrice(NumberFormats.formatDisplayPrice("" + ladderPriceMin)));
                    } else {
                        binding.ladderLabelText.setText("拼团成功后，团长可返" + PriceFormatter.formatPrice(NumberFormats.formatDisplayPrice("" + ladderPriceMin)) + " ~ " + PriceFormatter.formatPrice(NumberFormats.formatDisplayPrice("" + ladderPriceMax)));
                    }
                } else {
                    binding.ladderLabelText.setText("拼团成功后，团长可返" + PriceFormatter.formatPrice(NumberFormats.formatDisplayPrice(productDetail.rm)));
                }
                break;
            }
            case 5: {
                binding.ladderLabelLayout.setVisibility(View.VISIBLE);
                SpannableString spannableString = new SpannableString("成团人数越多，价格越便宜。点我查看");
                // Indices 13 to 17 highlight the last four characters, the part that opens the
                // ladder price popup when tapped.
                spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.yellow_f1)), 13, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                binding.ladderLabelText.setText(spannableString);
                binding.ladderLabelText.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LadderPricePopup ladderPricePopup = new LadderPricePopup(mContext, productDetail);
                        ladderPricePopup.showAt(binding.detailTitlebar);
                    }
                });
                break;
            }
        }
        // A visible label pulses forever, scaling 1 to 1.06 in width and 1 to 1.01 in height over
        // 300 ms and reversing. The pivot is fixed at 800 pixels on both axes.
        if (binding.ladderLabelLayout.getVisibility() == View.VISIBLE) {
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(binding.ladderLabelLayout, "scaleX", 1.0f, 1.06f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(binding.ladderLabelLayout, "scaleY", 1.0f, 1.01f);
            scaleX.setDuration(300).setRepeatCount(ValueAnimator.INFINITE);
            scaleX.setRepeatMode(ValueAnimator.REVERSE);

            scaleY.setDuration(300).setRepeatCount(ValueAnimator.INFINITE);
            scaleY.setRepeatMode(ValueAnimator.REVERSE);

            tagAnimator = new AnimatorSet();
            //两个动画同时进行
            tagAnimator.play(scaleX).with(scaleY);
            binding.ladderLabelLayout.setPivotX(800);
            binding.ladderLabelLayout.setPivotY(800);
            tagAnimator.start();
        }
    }

    public final void showArr(final int buyType) {
        // The popup is seeded with the previous selection, count and buy type, so reopening it
        // shows the last choice.
        ElviZoPopup buyPopup = new ElviZoPopup(mContext, productDetail, selectedAttr, buyNum, buyType);
        buyPopup.setCallback(new ElviZoPopup.BuyCallback() {
            @Override
            public void onClick(EbProdBuyAttrNumEntity buyAttrEntity) {
                // Saves the new selection for the next popup, then builds one order holding one
                // commodity from the product fields and the selection.
                selectedAttr = buyAttrEntity.getAttrEntity();
                buyNum = buyAttrEntity.getNum();
                buyDate = buyAttrEntity.getDate();
                EbSubmitOrderBean orderBean = new EbSubmitOrderBean();
                orderBean.setShippingType(productDetail.shippingWay);
                orderBean.setShippingLocal(productDetail.shippingLocal);
                orderBean.setServiceTimeStamp(productDetail.etime);
                orderBean.setMarketId(productDetail.aid);
                orderBean.setInvoice(productDetail.invoice);
                EbSubmitCommodityEntity commodity = new EbSubmitCommodityEntity();
                commodity.setBusinessId(productDetail.companyId);
                commodity.setBusinessName(productDetail.shopName);
                commodity.setIsClose(productDetail.isclose);
                commodity.setBusinessImg(productDetail.logos);
                commodity.setCommodityId(productDetail.id);
                commodity.setD_id(productDetail.dId);
                commodity.setCommodityName(productDetail.name);
                if (productDetail.picList != null && !productDetail.picList.isEmpty()) {
                    commodity.setCommodityImg(productDetail.picList.get(0));
                }
                commodity.setBuyType(productDetail.buyType);
                commodity.setCommodityType(productDetail.pType);
                commodity.setValidDate(productDetail.consumeEnd);
                commodity.setAttr(selectedAttr);
                commodity.setBuyNum(buyNum);
                commodity.setMarketId(productDetail.aid);
                commodity.setBuyDate(buyDate);
                commodity.setPtagList(productDetail.ptagList);
                commodity.setRemark(productDetail.remark);
                EbSubmitOrderMainBean mainOrder = new EbSubmitOrderMainBean();
                // Type 1 uses the normal price and stock, from the selected attribute when there
                // is one, else from the product. Type 2 uses group pricing. Other types leave
                // price and stock unset.
                switch (buyType) {
                    case 1:
                        commodity.setBuyType(1);
                        commodity.setPrice(selectedAttr != null ? selectedAttr.getPrice() : productDetail.price);
                        commodity.setOnhand(selectedAttr != null ? selectedAttr.getOnhand() : productDetail.onhand);
                        commodity.setProBuytype(1);
                        break;
                    case 2:
                        commodity.setBuyType(productDetail.buyType);
                        commodity.setGroupType(productDetail.groupType);
                        // Group type 5 takes the price from the selection's or product's value and
                        // sends a ladder string made of the last ladder price, a comma and the
                        // first; prices p0, p1, p2 give "p2,p0".
                        if (productDetail.groupType == 5) {
                            if (selectedAttr != null) {
                                if (selectedAttr.ladder != null && !selectedAttr.ladder.isEmpty()) {
                                    commodity.setLadderPrice(selectedAttr.ladder.get(selectedAttr.ladder.size() - 1).price + "," + selectedAttr.ladder.get(0).price);
                                }
                                commodity.setPrice(Double.valueOf(selectedAttr.dp));
                            } else {
                                if (productDetail.ladder != null && !productDetail.ladder.isEmpty()) {
                                    commodity.setLadderPrice(productDetail.ladder.get(productDetail.ladder.size() - 1).price + "," + productDetail.ladder.get(0).price);
                                }
                                commodity.setPrice(Double.valueOf(productDetail.dp));
                            }
                        } else {
                            // Other group types use the activity price of the selection, or the
                            // product's activity price parsed as a double.
                            commodity.setPrice(selectedAttr != null ? selectedAttr.getActivityPrice() : Double.valueOf(productDetail.activityPrice));
                        }
                        commodity.setOnhand(selectedAttr != null ? selectedAttr.getActivityOnhane() : productDetail.activityOnhand);
                        int activityNum = selectedAttr != null ? selectedAttr.getActivityNum() : productDetail.activityNum;
                        // The activity limit is attached only when it is at least 1; a smaller
                        // value sends no limit field.
                        if (activityNum >= 1) {
                            commodity.setActivityNum(String.valueOf(activityNum));
                        }
                        // Carries the note id of the group joined through the join dialog, or null
                        // when the buy button started a new group.
                        commodity.setNoteId(noteId);
                        mainOrder.setGroupType(productDetail.groupType);
                        break;

                }
                ArrayList<EbSubmitCommodityEntity> commodityEntities = new ArrayList<>();
                commodityEntities.add(commodity);
                orderBean.setCommodity(commodityEntities);
                List<EbSubmitOrderBean> orderBeans = new ArrayList<>();
                orderBeans.add(orderBean);
                mainOrder.setAddress(productDetail.address);
                mainOrder.setOrderList(orderBeans);
                // The battery flag is copied only when the bean has a value, so a null leaves the
                // main order's default.
                if (productDetail.isBattery() != null) {
                    mainOrder.setIsBattery(productDetail.isBattery());
                }
                mainOrder.setIdcard_flag(productDetail.idcard_flag);
                Logger.logError("==6==");
                PeldaLinSubmitOrderActivity.launchEbSubmitOrderActivity(mContext, mainOrder);
            }
        });
        buyPopup.showAt(binding.leftImage);
    }

    // 拼团列表
    public void spellGroupList() {
        // Below three groups nothing opens; the banner on the page already shows them all.
        if (productDetail.groupsNum >= 3) {
            GroupListPopup groupPopup = new GroupListPopup(mContext, productDetail);
            groupPopup.setItemClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each row's tag holds its group entry, which opens that group's join dialog.
                    if (v.getTag() != null && v.getTag() instanceof GroupsPanicsEntity) {
                        GroupsPanicsEntity panicsEntity = (GroupsPanicsEntity) v.getTag();
                        showGroupPanicDialog(panicsEntity);
                    }
                }
            });
            groupPopup.showAt(binding.detailTitlebar);
        }
    }
}
