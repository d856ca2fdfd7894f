/*
 * Shows one product's detail page from a serialized detail bean passed in the arguments: a square
 * pager holding an optional video and the pictures, price and sales data, labels, coupons, a
 * rotating recent-buyer prompt, an embedded H5 detail page, and buy, cart, collect, chat and share
 * actions. initData reads the bean, the login state and the search hints, and initWidget then
 * fills the views and wires the listeners, so it relies on prodDetail already being set. Requests
 * started through the helper classes report back to dispatchNetResponse, which switches on the
 * response tag and treats result code "500" as success and "-1" as a network failure. The buy
 * popup's last choice is kept in fields. The recent-buyer prompt and the video count report share
 * one Handler, which onDestroyView clears.
 */
package app.peldalin.detail;

import org.greenrobot.eventbus.EventBus;

import app.binding.ProductPackageDetailsBinding2;
import app.ebusiness.AdFragmentPagerAdapter;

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
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.qcloud.tuikit.tuichat.bean.CustomProdMessage;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.KeFuActivity;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.common.PosterImageShareActivity;
import com.talsara.wodeshaoyang.activity.peldalin.PeldaLinSearchActivity;
import com.talsara.wodeshaoyang.activity.peldalin.PeldaLinShopDetailActivity;
import com.talsara.wodeshaoyang.activity.peldalin.PeldaLinSubmitOrderActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.peldalin.PeldaLinProDetailBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbElviZoEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdBuyAttrNumEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbSubmitCommodityEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbSubmitOrderBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbSubmitOrderMainBean;
import com.talsara.wodeshaoyang.data.ebusiness.coupon.EbProdCouponBean;
import com.talsara.wodeshaoyang.data.entity.PhotoItem;
import com.talsara.wodeshaoyang.data.helper.CommonRequestHelper;
import com.talsara.wodeshaoyang.data.helper.PeldaLinCouponHelper;
import com.talsara.wodeshaoyang.data.helper.PeldaLinHelper;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.data.helper.MineRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.helper.NetStatus;
import com.talsara.wodeshaoyang.data.web.DemoJavascriptInterface;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.BitmapUtils;
import app.util.LocationUtils;
import app.util.MenuItemFactory;
import app.util.NumberFormats;
import app.util.PermissionUtils;
import app.util.PriceFormatter;
import app.util.SkinTheme;
import app.util.SpanFormatter;
import app.util.UploadPaths;
import app.util.UrlBuilder;
import app.util.WebViewHelper2;

import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.util2.TimeFormatUtils;

import app.config.AppConfig;
import app.config.ServerIds;

import app.map.MapNavigator;
import app.map.MessageUtils;

import app.checkout.CouponHelper;
import app.chat3.ChatManager;
import app.popup.MenuPopup;
import app.popup.SharePopup;
import popup.CouponPopup2;
import app.elvizo.ElviZoPopup;
import app.elvizo.ServiceListPopup;
import app.coupon.ui2.KeywordAdapter;
import app.player.AbstractVideoStateListener;
import app.span.CenteredImageSpan;
import app.image2.ImageLoader;
import app.strings.CartToasts;
import app.strings.Messages;
import app.callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.event.ShopCartEvent;
import app.video.DensityUtils;
import app.video.VideoPlayer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives clicks from the add-to-cart, buy, back, more, cart and image-text views, which
 * initWidget registers with this. Every other clickable view gets its own anonymous listener
 * there.
 */
public class ProdDetailFragment extends BaseFragment implements View.OnClickListener {

    /**
     * View binding created in inflaterView. Every view this fragment touches is reached through
     * it, so it must exist before initData or initWidget runs.
     */
    private ProductPackageDetailsBinding2 binding;
    /**
     * Product bean read from the "proddetail" argument in initData. Most methods dereference it
     * without a check, and the collect and share-code results change its fields in place.
     */
    private PeldaLinProDetailBean prodDetail;
    /**
     * Signed-in user, or null for a guest. It is taken from the application in initData and
     * replaced by every login callback before any action that needs the user id runs.
     */
    private LoginBean loginUser;
    private String shopId;
    /**
     * Status bar height in pixels. It is measured only when the skin uses a translucent status bar
     * and stays 0 otherwise; setToolbarAlpha and the image-text scroll subtract it.
     */
    private int statusBarHeight;
    /**
     * Active header tab: 0 shows the picture pager and 1 shows the praise card. It starts at 0, so
     * the first tap on the picture tab is ignored.
     */
    private int selectedTab;
    /**
     * Pager items, with the video first when there is one and then the pictures. It is created
     * empty in initData and filled by initImagesViewPager, and its size is the total shown in the
     * page indicator.
     */
    private ArrayList<PhotoItem> photoItems;
    /**
     * Set when the user taps the floating video window, then read and cleared in onQuitFullscreen
     * to decide whether the small window is shown again. The scroll listener also clears it before
     * floating the video.
     */
    private boolean smallWindowPending = false;
    /**
     * Callback handed over with a web page's full-screen video view. onHideCustomView tells it the
     * view was removed.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Scroll offset past which the back-to-top icon appears. initData sets it to 1.5 screen
     * heights, so a screen 2000 px tall gives 3000.
     */
    private int scrollThreshold = 0;
    /**
     * Elements are cast to CharSequence or String when read, and the list size picks the branch in
     * initSearchHints.
     */
    private List searchHints; //本店搜索提示词
    /**
     * Attribute chosen in the buy popup, or null before any choice. It is fed back into the next
     * popup and decides the price, stock and attribute sent with the cart request or the order.
     */
    private EbElviZoEntity selectedAttr;
    /**
     * Quantity from the last buy popup, starting at 1. It is kept so the popup reopens with the
     * same count.
     */
    private int buyNum = 1;
    /**
     * Player supplied by the pager adapter through its small-video callback. It is null until
     * then, which is why the scroll listener checks it.
     */
    private VideoPlayer videoPlayer;
    /**
     * Looked up lazily in onPause and reused afterwards. onResume abandons focus only once it
     * exists.
     */
    private AudioManager audioManager;
    private AudioManager.OnAudioFocusChangeListener audioFocusListener;
    /**
     * Share data that getShareObj builds once and then reuses, so the captured page image shows
     * the page as it was at the first share.
     */
    private ShareObj shareObj;
    /**
     * Id of the coupon whose claim is in flight. The claim response uses it to mark that coupon in
     * couponPopup.
     */
    private String couponId;
    /**
     * Popup created by the last coupon list response. The claim response calls into it, and a
     * claim is only sent after a coupon in this popup was tapped.
     */
    private CouponPopup2 couponPopup;
    /**
     * Position in newbuyList of the entry the prompt shows next. It is reset to 0 whenever
     * setProdData starts the prompt.
     */
    private int newBuyIndex;
    /**
     * Prompt step that advances newBuyIndex, messages newBuyHandler and reposts itself every 5
     * seconds until the handler removes it.
     */
    private Runnable newBuyRunnable;
    /**
     * 分享小程序二维码是否已刷新
     */
    private boolean wxCodeFetched;
    /**
     * Created only when there are two or more search hints. The search box click reads its
     * selected keyword only while the scroller is visible, which happens in that same case.
     */
    private KeywordAdapter searchHintAdapter;

    /**
     * Handles two kinds of message on the thread that created the fragment. NetStatus objects are
     * results of the video count request started in onStartPrepared; the other messages carry an
     * index from newBuyRunnable and rotate the recent-buyer prompt.
     */
    private Handler newBuyHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Of the NetStatus results, only response tag 4153 is acted on; any other tag falls
            // through without effect.
            if(msg.obj instanceof NetStatus){
                NetStatus status = (NetStatus) msg.obj;
                if(status.reponseTag == 4153){
                    // Info "502" sets the application-wide forceLogout flag and "500" clears it.
                    // Any other value leaves the flag as it was and is only logged.
                    if("502".equals(status.info)){
                        BaseApplication.forceLogout = true;
                    }else if("500".equals(status.info)){
                        BaseApplication.forceLogout = false;
                    }
                    Logger.logDebugWithTag("Video_Cnt_Status","Video_Cnt_Status: "+status.info);
                }

            }else{
                // Stops the prompt once the index runs past the list. With three entries,
                // setProdData shows the first and messages 1 and 2 show the rest. Message 3 hides
                // the prompt and removes the runnable's already posted next run, together with any
                // queued messages.
                if(prodDetail.newbuyList == null || prodDetail.newbuyList.isEmpty()
                    || msg.what >= prodDetail.newbuyList.size()){
                    binding.promptText.setVisibility(View.GONE);
                    newBuyHandler.removeCallbacks(newBuyRunnable);
                    newBuyHandler.removeCallbacksAndMessages(null);
                    return;
                }
                // Hides the prompt and shows it again a second later, so each new entry pops in.
                // The delayed task checks binding because it can run after the view is gone.
                binding.promptText.setVisibility(View.GONE);
                binding.promptText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (binding != null && binding.promptText != null) {
                            binding.promptText.setVisibility(View.VISIBLE);
                        }
                    }
                }, 1000);
                // The text is replaced at once while the view is hidden, so the new entry is
                // already in place when it reappears.
                binding.promptText.setText(prodDetail.newbuyList.get(msg.what));
            }
        }
    };

    /**
     * Builds share data lazily from the product's share fields and caches it. If the share URL or
     * description is empty it returns null without caching, so a later call tries again. When a
     * mini-program app id is configured, it also sets the user name, a path built from the product
     * id and did, and an image of the fragment's root view with 5 dp rounded corners.
     */
    private ShareObj getShareObj(){
        if (shareObj != null) {
            return shareObj;
        }
        if(TextTimeUtils.isEmptyOrNull(prodDetail.shareUrl)
                || TextTimeUtils.isEmptyOrNull(prodDetail.shareDesc)){
            return shareObj;
        }
        shareObj = new ShareObj();
        shareObj.setTitle(prodDetail.shareTitle);
        shareObj.setContent(prodDetail.shareDesc);
        shareObj.setImgUrl(prodDetail.shareImg);
        shareObj.setShareType(31);
        shareObj.setShareUrl(prodDetail.shareUrl);
        if(!TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId())){
            shareObj.setWxUserName(UploadPaths.getWxAppId());
            shareObj.setWxPath(UrlBuilder.instoreProdDetailPath(ServerIds.appIdA,
                    String.valueOf(prodDetail.id), prodDetail.did));
            // The image is taken from whatever the root view shows at the first share. A null
            // capture leaves the share without image data.
            Bitmap bitmap = BitmapUtils.captureView(binding.getRoot(), true);
            if (bitmap != null) {
                Bitmap roundBitmap = BitmapUtils.roundCorners(bitmap, NavigationBarUtils.dpToPx(mContext, 5));
                shareObj.setImageData(roundBitmap);
            }
        }
        return shareObj;
    }

    /**
     * Shows the coupon strip, with one tag per coupon label, when the product has any labels. A
     * null or empty label list hides the whole strip.
     */
    private void initCoupon(){
        if(prodDetail != null && prodDetail.getCoupon_label() != null && prodDetail.getCoupon_label().size() > 0){
            binding.couponBinding.container.setVisibility(View.VISIBLE);
            CouponHelper.showCouponTags(mContext, binding.couponBinding.flowlayoutCoupon, prodDetail.getCoupon_label());
        }else{
            binding.couponBinding.container.setVisibility(View.GONE);
        }
    }

    /**
     * Fills photoItems and sets up the square picture pager. The pager adapter creates the players
     * and passes one back through the small-video callback, which stores it in videoPlayer and
     * wires the floating window's click. photoItems must already exist, because this method only
     * appends to it.
     */
    private void initImagesViewPager(){
        binding.imagesPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Pager positions start at 0 and the indicator starts at 1, so page 0 reads as
                // 1/n.
                setInPositionTxt(position + 1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // A video entry is added only when both the video URL and its cover picture are set. It
        // always goes first, so the first page is the video.
        if(!TextTimeUtils.isEmptyOrNull(prodDetail.video)
                && !TextTimeUtils.isEmptyOrNull(prodDetail.vpic)){
            PhotoItem videoItem = new PhotoItem();
            videoItem.setType(1);
            videoItem.setUrl(prodDetail.vpic);
            videoItem.setVideo(prodDetail.video);
            videoItem.setDetialId(prodDetail.id);
            videoItem.setInfoType(11);
            photoItems.add(videoItem);
        }
        // Adds one picture entry per picList element, in order. A video plus three pictures gives
        // four pages, and the indicator starts at 1/4.
        if(prodDetail.picList != null){
            for(int i=0;i<prodDetail.picList.size();i++){
                PhotoItem imgItem = new PhotoItem();
                imgItem.setType(0);
                imgItem.setUrl(prodDetail.picList.get(i));
                imgItem.setDetialId(prodDetail.id);
                imgItem.setInfoType(11);
                photoItems.add(imgItem);
            }
        }
        final AdFragmentPagerAdapter adFragmentPagerAdapter = new AdFragmentPagerAdapter(getChildFragmentManager(), photoItems);
        // Player options shared with every player the adapter creates. The listener below reacts
        // to playback ending, to leaving full screen and to preparation.
        VideoPlayer.VideoPlayerBuilder builder = new VideoPlayer.VideoPlayerBuilder();
        builder.setIsTouchWiget(false)
                .setRotateViewAuto(true)
                .setLockLand(true)
                .setShowPauseCover(true)
                .setShowFullAnimation(true)
                .setCacheWithPlay(true)   //边播边缓存
                .setVideoAllCallBack(new AbstractVideoStateListener(){
                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        if (videoPlayer.isFullScreen()) {
                            videoPlayer.exitFullScreen();
                        }else if(videoPlayer.isSmallWindowShown()){
                            videoPlayer.releaseSmallWindow();
                        }
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        if (smallWindowPending) {
                            final int windowWidth = DensityUtils.dpToPx(mContext, 150);
                            final int windowHeight = windowWidth;
                            videoPlayer.showSmallWindow(new Point(windowWidth, windowHeight), true, false);
                        }
                        smallWindowPending = false;
                    }

                    @Override
                    public void onStartPrepared(String url, Object... objects) {
                        super.onStartPrepared(url, objects);
                        if(!TextTimeUtils.isEmptyOrNull(prodDetail.video)
                                && !TextTimeUtils.isEmptyOrNull(prodDetail.vpic)
                                && !videoPlayer.getSmallVideoHelper().isCurrentVideo(prodDetail.video)){
                            CommonRequestHelper.commonVideoCnt(mContext, 11, prodDetail.id,
                                    prodDetail.video, newBuyHandler);
                        }

                    }

                });
        // The adapter hands its player back here. A click on the floating window sets
        // smallWindowPending, leaves full screen and closes the window.
        adFragmentPagerAdapter.setListeners(new AdFragmentPagerAdapter.SmallVideoCallback() {
            @Override
            public void getSmallVideoHelper(VideoPlayer player) {
                videoPlayer = player;
                videoPlayer.getSmallVideoHelper().setSmallVideoClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        smallWindowPending = true;
                        videoPlayer.exitFullScreen();
                        videoPlayer.releaseSmallWindow();
                    }
                });
            }
        }, builder);
        binding.imagesPager.setAdapter(adFragmentPagerAdapter);
        // Starts the indicator at the first page before any page change is reported.
        setInPositionTxt(1);

        binding.pageIndicatorText.setVisibility(View.VISIBLE);
    }

    /**
     * Sets up the header and the scroll reactions. Under a translucent status bar it also records
     * the status bar height and moves the recent-buyer prompt down by 60 dp plus that height, with
     * a 15 dp left margin. The header and its background start white and fully transparent.
     */
    private void initTitleBar(){

        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            // 如皮肤支持透明状态栏，顶部栏板应当在状态栏下插入正确的高度
            SkinTheme.getInstance().applyTopBarHeight(mContext, binding.detailTitlebar, 0);
            statusBarHeight = NavigationBarUtils.getStatusBarHeight(mContext);
            RelativeLayout.LayoutParams paramas = (RelativeLayout.LayoutParams) binding.promptText.getLayoutParams();
            paramas.setMargins(NavigationBarUtils.dpToPx(mContext,15), NavigationBarUtils.dpToPx(mContext,60)+statusBarHeight, 0, 0);
        }

        binding.detailTitlebar.setBackgroundColor(getResources().getColor(R.color.white));
        binding.detailTitlebar.setAlpha(0);
        binding.titleBarBg.setAlpha(0);

        binding.titleBarBg.setBackgroundColor(getResources().getColor(R.color.white));
        // The scroll listener drives the back-to-top icon and the video. The icon appears once the
        // scroll passes scrollThreshold. Past one screen width, which is the height of the square
        // picture area, a player that is neither full screen nor already floating moves into a 150
        // dp square window.
        binding.mainScrollView.setmScrollViewListener(new PullToRefreshScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {
                if(y > scrollThreshold){
                    binding.meanUpIcon.setVisibility(View.VISIBLE);
                }else{
                    binding.meanUpIcon.setVisibility(View.GONE);
                }

                if(y > NavigationBarUtils.getScreenWidth(mContext)){
                    if(videoPlayer!=null && !videoPlayer.isFullScreen() && !videoPlayer.isSmallWindowShown()) {
                        smallWindowPending = false;
                        final int windowWidth = DensityUtils.dpToPx(mContext, 150);
                        final int windowHeight = windowWidth;
                        videoPlayer.showSmallWindow(new Point(windowWidth, windowHeight), true, false);
                    }
                }else{
                    // Scrolling back within the picture area only takes a full-screen player out
                    // of full screen; an open small window stays open.
                    if(videoPlayer != null && videoPlayer.isFullScreen()){
                        videoPlayer.exitFullScreen();
                    }
                }
            }
        });

        binding.meanUpIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps straight to the top of the inner scroll view and hides the icon without
                // waiting for the next scroll event.
                binding.mainScrollView.getRefreshableView().scrollTo(0,0);
                binding.meanUpIcon.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Configures the product's H5 detail WebView. It adds a JavaScript bridge named chanceapp,
     * hands downloads and non-web links to other apps, holds back images until a page finishes,
     * allows geolocation only for the detail page's own host, and moves full-screen video into
     * videoContainer. initWidget loads h5url only after this, so these clients handle the first
     * page too.
     */
    private void initWebView() {
        WebViewHelper2.configure(binding.productDetailsExpand.webView);
        binding.productDetailsExpand.webView.requestFocusFromTouch();
        DemoJavascriptInterface jif = new DemoJavascriptInterface(mContext, binding.productDetailsExpand.webView);
        binding.productDetailsExpand.webView.addJavascriptInterface(jif, "chanceapp");
        // The download URL is opened with a VIEW intent instead of being downloaded here. A
        // failure, such as no app that accepts it, is swallowed.
        binding.productDetailsExpand.webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long
                    contentLength) {
                try {
                    Uri uri = Uri.parse(url);
                    Intent viewIntent = new Intent("android.intent.action.VIEW", uri);
                    startActivity(viewIntent);
                } catch (Exception e2) {
                }
            }
        });
        binding.productDetailsExpand.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (binding.productDetailsExpand.webView != null && binding.productDetailsExpand.webView.getSettings() != null) {
                    binding.productDetailsExpand.webView.getSettings().setBlockNetworkImage(false);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (binding.productDetailsExpand.webView != null && binding.productDetailsExpand.webView.getSettings() != null) {
                    binding.productDetailsExpand.webView.getSettings().setBlockNetworkImage(true);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                WebView.HitTestResult hit = view.getHitTestResult();
                if (!TextUtils.isEmpty(url) && hit == null) {

                    if (url != null) {
                        if (url.startsWith("tel:")) {
                            String phone = url.substring(4);
                            requestPhonePerssion(phone);
                        } else if (url.startsWith("http:") || url.startsWith("https:")) {
                            view.loadUrl(url);
                        } else {
                            try {
                                Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                                startActivity(viewIntent);
                            } catch (Exception e2) {
                            }
                        }
                    }
                    return true;
                }

                // For a tap whose hit type is unknown or a phone number, a non-web scheme is
                // opened by another app and consumed. Everything else, including web links, gets
                // the default handling.
                if (!TextUtils.isEmpty(url) && (hit.getType() == WebView.HitTestResult.UNKNOWN_TYPE || hit.getType() == WebView.HitTestResult.PHONE_TYPE)) {
                    if ((!url.startsWith("http:") && !url.startsWith("https:"))) {
                        try {
                            Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                            startActivity(viewIntent);
                        } catch (Exception e2) {
                        }
                        return true;
                    }
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        binding.productDetailsExpand.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                if (!isDetailPageHost(origin)) {
                    callback.invoke(origin, false, false);
                    return;
                }
                PermissionUtils.requestLocationPermission(ProdDetailFragment.this, 1, "获取您的当前位置以便于为您推荐周边生活服务", new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onSuccess() {
                        callback.invoke(origin, true, false);
                        LocationUtils.requestLocation(mContext, new LocationUtils.LocationCallback() {
                            @Override
                            public void Error() {
                            }

                            @Override
                            public void Success(TencentLocation location) {
                                LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
                                boolean networkProvider = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                                if(!networkProvider){
                                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                    builder.setMessage("请打开WLAN及移动网络定位");
                                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            Intent i2 = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                            startActivityForResult(i2, 0);
                                        }
                                    });
                                    builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                        }
                                    });
                                    builder.show();
                                }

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
                if (customViewCallback != null) {
                    customViewCallback.onCustomViewHidden();
                }
                binding.productDetailsExpand.webView.setVisibility(View.VISIBLE);
                binding.videoContainer.removeAllViews();
                binding.videoContainer.setVisibility(View.GONE);
                super.onHideCustomView();
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                fullScreenForVedio();
                binding.productDetailsExpand.webView.setVisibility(View.GONE);
                binding.videoContainer.setVisibility(View.VISIBLE);
                binding.videoContainer.addView(view);
                customViewCallback = callback;
                super.onShowCustomView(view, callback);
            }
        });
    }

    /**
     * Returns true only when the product has an h5url and its host equals the given URL's host,
     * ignoring case. A missing product, an empty h5url or a URL without a host gives false, so
     * such origins are denied location.
     */
    private boolean isDetailPageHost(String url) {
        if (prodDetail == null || TextTimeUtils.isEmptyOrNull(prodDetail.h5url)) {
            return false;
        }
        String host = Uri.parse(prodDetail.h5url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    /**
     * Puts the detail bean in the arguments under "proddetail". A null bean is simply left out,
     * but initData reads the bean back and dereferences it, so callers must pass one.
     */
    public static ProdDetailFragment newInstance(PeldaLinProDetailBean prodDetails){
        ProdDetailFragment fragment = new ProdDetailFragment();
        Bundle args = new Bundle();
        if(prodDetails!=null){
            args.putSerializable("proddetail",prodDetails);
        }
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Chooses the search box content by the number of hints. None shows an empty static text and
     * one shows that hint as static text. Two or more start the scrolling keyword view, and a
     * tapped keyword opens the shop search with shop_id and that keyword.
     */
    private void initSearchHints() {
        if(searchHints == null || searchHints.size() == 0){
            binding.centerText.setVisibility(View.VISIBLE);
            binding.centerText.setText("");
            binding.keywordsScroller.setVisibility(View.GONE);
        } else if(searchHints.size() == 1){
            binding.centerText.setVisibility(View.VISIBLE);
            binding.centerText.setText((CharSequence) searchHints.get(0));
            binding.keywordsScroller.setVisibility(View.GONE);
        } else {
            binding.centerText.setVisibility(View.GONE);
            binding.keywordsScroller.setVisibility(View.VISIBLE);
            searchHintAdapter = new KeywordAdapter(mContext, searchHints);
            binding.keywordsScroller.setDataAdapter(searchHintAdapter);
            binding.keywordsScroller.startScroll();
            searchHintAdapter.setListener(new KeywordAdapter.KeywordClickListener() {
                @Override
                public void onKeywordClick(String keyword) {
                    Bundle bundle = new Bundle();
                    bundle.putString("shop_id", shopId);
                    bundle.putString("keywordsHint", keyword);
                    ActivityLauncher.startActivityWithBundle(mContext, PeldaLinSearchActivity.class, bundle);
                }
            });
        }
    }

    /**
     * Full screen for web video: hides the status bar, keeps the screen on and forces landscape.
     */
    private void fullScreenForVedio() {
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * Undoes fullScreenForVedio by clearing the full-screen bit in the window attributes and the
     * no-limits and keep-screen-on flags. It then forces portrait instead of restoring an earlier
     * orientation.
     */
    private void quitFullScreenForVedio() {
        WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getActivity().getWindow().setAttributes(attrs);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * collectFlag 0 shows the uncollected label and icons in both the bottom bar and the header.
     * Any other value shows the collected state.
     */
    private void setCollect() {
        if(prodDetail.collectFlag == 0){
            binding.collectText.setText("收藏");
            binding.collectIcon.setImageResource(R.mipmap.eb_prod_detail_collection);
            binding.likeIcon.setImageResource(R.mipmap.dd_like_ic);
        }else{
            binding.collectText.setText("已收藏");
            binding.collectIcon.setImageResource(R.mipmap.eb_prod_detail_collection_collected);
            binding.likeIcon.setImageResource(R.mipmap.dd_liked_ic);
        }
    }

    /**
     * Joins the service tag names with single spaces and no trailing space, so names A, B and C
     * give "A B C". With no tags the view is left as it is.
     */
    private void setCommitment() {
        if(prodDetail.stag!=null && prodDetail.stag.size()>0){
            StringBuilder stagBuilder = new StringBuilder();
            for(int i=0;i<prodDetail.stag.size();i++){
                if(i == prodDetail.stag.size()-1){
                    stagBuilder.append(prodDetail.stag.get(i).name);
                }else{
                    stagBuilder.append(prodDetail.stag.get(i).name).append(" ");
                }

            }
            binding.productDetailsVirtual.tpPledgeTv.setVisibility(View.VISIBLE);
            binding.productDetailsVirtual.tpPledgeTv.setText(stagBuilder);
        }
    }

    /**
     * Text is "position/total" using the current photoItems size, for example 2/4 on the second of
     * four pages.
     */
    private void setInPositionTxt(int defPosition) {
        binding.pageIndicatorText.setText(defPosition + "/" + photoItems.size());
    }

    /**
     * Rebuilds the label row from ptagList, removing the old tags first so repeated calls do not
     * stack. An empty list makes the row invisible but keeps its space.
     */
    private void setLabelData() {
        binding.labelFlow.removeAllViews();

        if (prodDetail.ptagList == null || prodDetail.ptagList.isEmpty()) {
            binding.labelFlow.setVisibility(View.INVISIBLE);
            return;
        }
        binding.labelFlow.setVisibility(View.VISIBLE);
        for (int i = 0; i < prodDetail.ptagList.size(); i++) {
            View tagView = LayoutInflater.from(mContext).inflate(R.layout.ebussiness_prod_tag_item_ll, null);
            TextView txtTagName = (TextView) tagView.findViewById(R.id.tv_host_searchname);
            txtTagName.setText(prodDetail.ptagList.get(i));
            binding.labelFlow.addView(tagView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Formats the price for display and shows it as a span. The buy popup calls it again with the
     * chosen attribute's price, so the header follows the selection.
     */
    public final void setPrice(double price){
        Spannable priceSpan = SpanFormatter.buildPriceSpanWithCents(mContext,
                NumberFormats.formatDisplayPrice(String.valueOf(price)), 24, 12, 12);
        binding.priceText.setText(priceSpan);
    }

    /**
     * Fills the price block and the bottom bar from the bean. It also starts the recent-buyer
     * prompt: the first entry shows at once, and newBuyHandler advances it every 5 seconds until
     * the list runs out. A one-entry list therefore hides its prompt at the first step.
     */
    private void setProdData() {
        setPrice(prodDetail.price);
        // The original price is shown struck through.
        binding.originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        binding.originalPriceText.getPaint().setAntiAlias(true);

        String oldPrice = NumberFormats.formatDisplayPrice(prodDetail.oldPrice);
        oldPrice = PriceFormatter.formatPrice(oldPrice);
        binding.originalPriceText.setText(oldPrice);
        // Either bit 0x2 or bit 0x4 of buyType switches the sales figure to activitySale. For
        // example, buyType 6 uses activitySale and buyType 1 uses saleCount.
        if((prodDetail.buyType & 0x4) == 0x4 || (prodDetail.buyType & 0x2) == 0x2){
            binding.salesCountText.setText("已热销"+prodDetail.activitySale+"件");
        }else{
            binding.salesCountText.setText("已热销"+prodDetail.saleCount+"件");
        }
        // The image-text button is shown only when h5url is set, which is the same condition under
        // which initWidget loads the page.
        if(TextTimeUtils.isEmptyOrNull(prodDetail.h5url)){
            binding.imageTextButton.setVisibility(View.GONE);
        }else{
            binding.imageTextButton.setVisibility(View.VISIBLE);
        }
        setLabelData();
        setCommitment();
        setCollect();
        setVirtual();

        if(prodDetail.newbuyList != null && !prodDetail.newbuyList.isEmpty()){
            newBuyIndex = 0;
            binding.promptText.setVisibility(View.VISIBLE);
            binding.promptText.setText(prodDetail.newbuyList.get(0));
            newBuyRunnable = new Runnable() {
                @Override
                public void run() {
                    Message message = new Message();
                    newBuyIndex += 1;
                    message.what = newBuyIndex;
                    newBuyHandler.sendMessage(message);
                    newBuyHandler.postDelayed(this,5000);
                }
            };
            newBuyHandler.postDelayed(newBuyRunnable, 5000);
        }else{
            binding.promptText.setVisibility(View.GONE);
        }
        virtualFlag();

        // Secondary products replace the buy bar with self-buy and share actions and hide the cart
        // icon. The self-buy entry appears when level is not 1, shows the brokerage in its label
        // and opens the buy popup in order mode.
        if(prodDetail.isSecondary){
            binding.cartIcon.setVisibility(View.GONE);
            binding.selfBuyLayout.setVisibility(View.VISIBLE);
            binding.bottomBuyLayout.setVisibility(View.GONE);
            if(prodDetail.level != 1){
                binding.selfBuyText.setVisibility(View.VISIBLE);
                binding.selfBuyText.setText("自买返("+ PriceFormatter.formatBrokerage(prodDetail.brokerage+"")+")");
                binding.selfBuyText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showBuyPopWindow(2);
                    }
                });
            }else{
                binding.selfBuyText.setVisibility(View.GONE);
            }
            // When an app id is configured and the code has not been fetched yet, sharing first
            // requests the mini-program code, and dispatchNetResponse then opens the poster.
            // Otherwise the poster opens directly with what the bean holds.
            binding.selfShareText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (prodDetail != null) {
                        if (!TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId())
                                && !wxCodeFetched) {
                            showProgressDialog();
                            PeldaLinHelper.getProWxcode(ProdDetailFragment.this, prodDetail.id);
                        } else {
                            PosterImageShareActivity.startPeldaLinProduct(mContext, prodDetail);
                        }
                    }
                }
            });

        }else{
            // For regular products, shop_type 2 hides the cart icon, which matches the hidden
            // add-to-cart button in initData.
            if(prodDetail.shop_type == 2){
                binding.cartIcon.setVisibility(View.GONE);
            }else{
                binding.cartIcon.setVisibility(View.VISIBLE);
            }
            binding.selfBuyLayout.setVisibility(View.GONE);
            binding.bottomBuyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fades the header in over a band of 200 dp minus the status bar height. At 3 px per dp with
     * no status bar inset, the band is 600 px, so scrollY 300 gives alpha 0.5 and the _white_img
     * icons. From 0.95 on, alpha snaps to 1. changStatusIconCollor receives true above 0.1, and
     * past the band the header is opaque with the more icon on the right.
     */
    private void setToolbarAlpha(int scrollY) {
        if (binding != null && binding.detailTitlebar != null) {
            int toolbarHeight = NavigationBarUtils.dpToPx(mContext, 200) - statusBarHeight;
            if (scrollY <= toolbarHeight) {
                float percent = (float) scrollY / toolbarHeight;
                binding.detailTitlebar.setAlpha(percent > 0.95f ? 1 : percent);
                binding.titleBarBg.setAlpha(percent > 0.95f ? 1 : percent);
                if (percent >= 0.3f) {
                    binding.leftIcon.setImageResource(R.mipmap.eb_prod_back_white_img);
                    binding. rightIcon.setImageResource(R.mipmap.eb_prod_expand_white_img);
                    binding.cartIcon.setImageResource(R.mipmap.eb_prod_shopcart_white_img);
                } else {
                    binding.leftIcon.setImageResource(R.mipmap.eb_prod_back_img);
                    binding. rightIcon.setImageResource(R.mipmap.eb_prod_expand_img);
                    binding.cartIcon.setImageResource(R.mipmap.eb_prod_shopcart_img);
                }

                if(percent > 0.1){
                    ((BaseActivity)getActivity()).changStatusIconCollor(true);
                }else{
                    ((BaseActivity)getActivity()). changStatusIconCollor(false);
                }
            } else if (scrollY > toolbarHeight) {
                binding.detailTitlebar.setAlpha(1);
                binding.titleBarBg.setAlpha(1);
                binding.leftIcon.setImageResource(R.mipmap.eb_prod_back_white_img);
                binding.rightIcon.setImageResource(R.mipmap.peldalin_more_ic);
                binding.cartIcon.setImageResource(R.mipmap.eb_prod_shopcart_white_img);

                ((BaseActivity)getActivity()).changStatusIconCollor(true);
            }
        }
    }

    private void setVirtual() {
        // consumeStart and consumeEnd are in seconds and are multiplied by 1000 for the
        // millisecond formatter. The product is computed as a long, so large values cannot
        // overflow int.
        String beginStr = TimeFormatUtils.formatDotDate(prodDetail.consumeStart*1000L);
        String endStr = TimeFormatUtils.formatDotDate(prodDetail.consumeEnd*1000L);
        binding.dateText.setText("有效期："+beginStr+"-"+endStr);
    }

    /**
     * Opens the attribute and quantity popup seeded with the last choice. On confirm it stores the
     * choice and updates the price and the virtual attribute text. Then buyType 1 sends an
     * add-to-cart request, 2 builds a one-shop, one-item order and opens order submission, and any
     * other value, such as 0 from the attribute row, only records the choice.
     */
    private void showBuyPopWindow(int buyType){
        ElviZoPopup elviZoPopup = new ElviZoPopup(mContext, prodDetail, selectedAttr, buyNum);
        elviZoPopup.setCallback(new ElviZoPopup.BuyCallback() {
            @Override
            public void onClick(EbProdBuyAttrNumEntity entity) {
                selectedAttr = entity.getAttrEntity();

                if(selectedAttr != null){
                    setPrice(selectedAttr.getPrice());
                    //虚拟商品选择内容
                    binding.productDetailsVirtual.setTextAttributes(selectedAttr);
                }
                buyNum = entity.getNum();
                if(buyType == 1){
                    showProgressDialog();
                    // loginUser.id is read directly, so this path relies on the login callback
                    // having set loginUser before the popup opened.
                    EbussinessHelper.addCart(ProdDetailFragment.this, loginUser.id, prodDetail.id,
                            selectedAttr==null?null:selectedAttr.getId(), buyNum);
                }else if(buyType == 2){
                    // The order holds one shop entry with a single commodity. Price and stock come
                    // from the chosen attribute when there is one and from the product otherwise.
                    EbSubmitOrderBean bean = new EbSubmitOrderBean();
                    bean.setShippingType(prodDetail.shippingWay);
                    bean.setShippingLocal(prodDetail.shippingLocal);
                    bean.setServiceTimeStamp(prodDetail.etime);
                    bean.setInvoice(prodDetail.invoice);

                    EbSubmitCommodityEntity entityy = new EbSubmitCommodityEntity();
                    entityy.setBusinessId(prodDetail.companyId);
                    entityy.setBusinessName(prodDetail.shopName);
                    entityy.setIsClose(prodDetail.isclose);
                    entityy.setBusinessImg(prodDetail.logos);
                    entityy.setCommodityId(prodDetail.id);
                    entityy.setD_id(prodDetail.dId);
                    entityy.setCommodityName(prodDetail.name);
                    // Only the first picture becomes the order image; a product without pictures
                    // sends none.
                    if (prodDetail.picList != null && !prodDetail.picList.isEmpty()) {
                        entityy.setCommodityImg(prodDetail.picList.get(0));
                    }
                    entityy.setBuyType(prodDetail.buyType);
                    entityy.setCommodityType(prodDetail.pType);
                    entityy.setValidDate(prodDetail.consumeEnd);
                    entityy.setPrice(selectedAttr == null?prodDetail.price:selectedAttr.getPrice());
                    entityy.setOnhand(selectedAttr==null?prodDetail.onhand:selectedAttr.getOnhand());
                    entityy.setAttr(selectedAttr);
                    entityy.setBuyNum(buyNum);
                    entityy.setMarketId(prodDetail.aid);

                    ArrayList<EbSubmitCommodityEntity> entityList = new ArrayList<>();
                    entityList.add(entityy);
                    bean.setCommodity(entityList);
                    List<EbSubmitOrderBean> orderBeanList = new ArrayList<>();
                    orderBeanList.add(bean);
                    EbSubmitOrderMainBean entityMain = new EbSubmitOrderMainBean();
                    entityMain.setAddress(prodDetail.address);
                    entityMain.setOrderList(orderBeanList);
                    // isBattery is copied only when it is non-null, so the order keeps its own
                    // value otherwise.
                    if(prodDetail.isBattery()!=null){
                        entityMain.setIsBattery(prodDetail.isBattery());
                    }
                    entityMain.setIdcard_flag(prodDetail.idcard_flag);
                    Logger.logError("==4==");
                    PeldaLinSubmitOrderActivity.launchEbSubmitOrderActivity(mContext, entityMain);
                }
            }
        });
        elviZoPopup.showAt(binding.leftIcon);
    }

    /**
     * Opens the share panel, anchored at the header background, with one extra menu entry of type
     * 1029. Choosing that entry follows the same poster flow as the self-share button; any other
     * entry returns false. The share data is null when the product lacks a share URL or
     * description.
     */
    private void showMoreItem(View anchor) {
        List<OMenuItem> itemList = new ArrayList<>();
        itemList.add(MenuItemFactory.createMenuItem(1029));

        SharePopup mSharePopup = new SharePopup((BaseActivity)mActivity, itemList, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem item, int arg1) {
                if(item.getType() != 1029){
                    return false;
                }
                if (prodDetail != null) {
                    if (!TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId())
                            && !wxCodeFetched) {
                        showProgressDialog();
                        PeldaLinHelper.getProWxcode(ProdDetailFragment.this, prodDetail.id);
                    } else {
                        PosterImageShareActivity.startPeldaLinProduct(mContext, prodDetail);
                    }
                }
                return true;
            }
        });
        mSharePopup.showShareLists(this.getShareObj());
        mSharePopup.togglePopup(anchor);
    }

    /**
     * For virtualFlag 1, a 70 by 20 dp label image is drawn as a centered image span before the
     * name, and the package label icon is shown. Any other value shows the plain name and hides
     * that icon.
     */
    private void virtualFlag() {
        if (prodDetail.virtualFlag != 1) {
            binding.productNameText.setText(prodDetail.name);
            binding.packageLabelIcon.setVisibility(View.GONE);
            return;
        }
        Drawable tagVirtual = mContext.getDrawable(R.mipmap.eb_package_label_1);
        int iconHeight = NavigationBarUtils.dpToPx(mContext, 20);
        tagVirtual.setBounds(0, 0, NavigationBarUtils.dpToPx(mContext, 70), iconHeight);
        CenteredImageSpan iconSpan = new CenteredImageSpan(tagVirtual);

        StringBuilder shopbuilder = new StringBuilder();
        shopbuilder.setLength(0);
        shopbuilder.append(String.valueOf("MERCHANT_TAG")).append(" ").append(prodDetail.name);

        SpannableString shopnamespan = new SpannableString(shopbuilder);

        // The placeholder is appended first, so it covers the first 12 characters. The image
        // replaces exactly that text and is followed by a space and the name.
        int indexIcon = shopbuilder.indexOf("MERCHANT_TAG");
        int indexIcon2 = indexIcon + String.valueOf("MERCHANT_TAG").length();
        if (indexIcon >= 0) {
            shopnamespan.setSpan(iconSpan, indexIcon, indexIcon2, 1);
        }
        binding.productNameText.setText(shopnamespan);

        ImageLoader.getInstance().loadImageResource(mContext, binding.packageLabelIcon, R.mipmap.eb_package_label);
        binding.packageLabelIcon.setVisibility(View.VISIBLE);
    }

    /**
     * Toggles the collected state after making sure the user is logged in. collectFlag 1 sends a
     * delete request and anything else sends an add. The flag itself changes only when
     * dispatchNetResponse receives the matching success result.
     */
    public void collect() {
        if (prodDetail == null) {
            return;
        }

        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginBean) {
                loginUser = loginBean;
                if (prodDetail.collectFlag == 1) {
                    showProgressDialog("取消收藏中...");
                    MineRemoteRequestHelper.deteteCollectData(ProdDetailFragment.this,
                            20, prodDetail.id+"", loginUser.id);
                } else {
                    showProgressDialog("收藏中...");
                    // The id is converted with Integer.valueOf, so a non-numeric id throws before
                    // any request is sent.
                    CommonRequestHelper.collection(ProdDetailFragment.this,
                            Integer.valueOf(prodDetail.id), 20, loginUser.id);
                }
            }
        });
    }

    @Override
    public void dispatchNetResponse(String resultCode, int reponseTag, String info, Object object) {
        switch (reponseTag) {
            // Add-to-collection result: on success the bean's flag becomes 1 and both collect
            // views refresh.
            case 1795:
                cancelProgressDialog();
                if ("500".equals(resultCode)) {
                    AppToast.showShort(mContext, Messages.collectSuccess());
                    if(prodDetail!=null){
                        prodDetail.collectFlag = 1;
                        setCollect();
                    }
                } else if ("-1".equals(resultCode)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), info);
                }
                break;
            // Remove-from-collection result: on success the flag returns to 0.
            case 1794:
                cancelProgressDialog();
                if ("500".equals(resultCode)) {
                    AppToast.showShort(mContext, Messages.cancelCollectSuccess());
                    if(prodDetail!=null){
                        prodDetail.collectFlag = 0;
                        setCollect();
                    }
                } else if ("-1".equals(resultCode)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), info);
                }
                break;
            // Coupon list result. A successful reply with a null payload is reported as a network
            // error. Otherwise the coupon popup opens on the coupon strip, and a tapped coupon is
            // claimed in this shop for the current user, or for "0" when there is none.
            case 1216627:
                cancelProgressDialog();
                if (resultCode.equals("500")){
                    if (object == null) {
                        AppToast.showShort(mActivity, Messages.networkError());
                        return;
                    }
                    couponPopup = CouponHelper.showOrderPopupWithTime(mActivity, (List<EbProdCouponBean>)object, 0, 0, shopId, binding.couponBinding.container, new CouponPopup2.CouponCallback() {
                        @Override
                        public void getCoupon(EbProdCouponBean couponBean) {
                            couponId = couponBean.getId();
                            showProgressDialog();
                            PeldaLinCouponHelper.getPeldaLinGetShopCoupon(ProdDetailFragment.this,
                                    loginUser == null ? "0" : loginUser.id, shopId, couponId);
                        }
                    });
                }else if(resultCode.equals("-1")) {
                    AppToast.showShort(mActivity, Messages.networkError());
                }else{
                    AppToast.showShort(mActivity, Messages.networkError());
                }
                break;
            // Claim result: the popup marks the claimed coupon, using the couponId saved when it
            // was tapped.
            case 1216630:
                cancelProgressDialog();
                if ("500".equals(resultCode)) {
                    couponPopup.markCouponUsed(couponId);
                    AppToast.showShort(mContext, "优惠券领取成功");
                } else if ("-1".equals(resultCode)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), object);
                }
                break;
            // Add-to-cart result: success posts a ShopCartEvent on the default EventBus for its
            // subscribers.
            case 1150994:
                cancelProgressDialog();
                if ("500".equals(resultCode)) {
                    AppToast.showShort(mContext, CartToasts.addCartSuccess());
                    EventBus.getDefault().post(new ShopCartEvent());
                } else if ("-1".equals(resultCode)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), object);
                }
                break;
            // Share code result. wxCodeFetched is set whatever the outcome, so later shares go
            // straight to the poster. A successful JSON reply with a non-empty img replaces the
            // bean's wxCodeImg, bad JSON is ignored, and the poster opens in every case.
            case 1216646:
                cancelProgressDialog();
                wxCodeFetched = true;
                if ("500".equals(resultCode) && object != null) {
                    String json = (String) object;
                    try {
                        JSONObject obj = new JSONObject(json);
                        String img = obj.optString("img");
                        if (!TextUtils.isEmpty(img)) {
                            prodDetail.wxCodeImg = img;
                        }
                    } catch (JSONException e) {
                    }
                }
                PosterImageShareActivity.startPeldaLinProduct(mContext, prodDetail);
                break;
        }

    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the binding without attaching it to a parent and returns its root as the
        // fragment view.
        binding = ProductPackageDetailsBinding2.inflate(inflater, null, false);
        return binding.getRoot();
    }

    @Override
    public void initData() {
        super.initData();
        loginUser = BaseApplication.getInstance().getLoginBean();
        prodDetail = (PeldaLinProDetailBean) getArguments().getSerializable("proddetail");
        // shopId is the product's company id; the coupon requests and the shop search use it as
        // the shop.
        shopId = prodDetail.companyId;
        if(prodDetail.shop_type == 2){
            binding.addShopcartText.setVisibility(View.GONE);
        }else{
            binding.addShopcartText.setVisibility(View.VISIBLE);
        }

        binding.operateTabLayout.setVisibility(View.GONE);
        scrollThreshold = (int) (NavigationBarUtils.getScreenHeight(mContext) * 1.5);
        photoItems = new ArrayList<>();
        int imgWitdh = NavigationBarUtils.getScreenWidth(mContext);
        // The picture area is made square at the screen width. The scroll listener uses that same
        // width as the offset for floating the video.
        binding.imagesLayout.setLayoutParams(new RelativeLayout.LayoutParams(imgWitdh, imgWitdh));
        // Pull-to-refresh is disabled; the wrapper serves only as a scroll container with a scroll
        // listener.
        binding.mainScrollView.setMode(PullToRefreshBase.Mode.DISABLED);

        // Only a build whose buildCode is 651 gets the long-press copy menu on the product name.
        if (AppConfig.buildCode == 651) {

            binding.productNameText.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    List<OMenuItem> paramList = new ArrayList<>();
                    OMenuItem tempMenuItem = new OMenuItem();
                    tempMenuItem.setName("拷贝链接");
                    OMenuItem tempMenuItem2 = new OMenuItem();
                    tempMenuItem2.setName("拷贝");

                    paramList.add(tempMenuItem);
                    paramList.add(tempMenuItem2);
                    MenuPopup popup = new MenuPopup(getActivity(), paramList, new MenuItemCallback() {
                        @Override
                        public boolean onCallBack(OMenuItem tempMenuItem, int arg1) {

                            // Menu positions follow the order in which the two items were added.
                            // Either choice puts the text on the clipboard and confirms with a
                            // toast.
                            if (arg1 == 0) {//拷贝链接
                                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                cm.setText(prodDetail.shareUrl);
                                MessageUtils.showToastText(mContext, "已复制到剪贴板");
                            } else if (arg1 == 1) {//拷贝名称
                                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                cm.setText(prodDetail.name);
                                MessageUtils.showToastText(mContext, "已复制到剪贴板");
                            }

                            return false;
                        }
                    }, false, true);
                    popup.show(v);
                    return true;
                }
            });
        }

        // The chat entry is shown only when the app is not outdated, the home result's icpFlag is
        // below 1, and the product has a chat user name for onChat to open.
        if (!UploadPaths.isAppOutdated()
                && BaseApplication.getInstance().getHomeResult().getAbout().getIcpFlag() < 1
                && !TextTimeUtils.isEmptyOrNull(prodDetail.hxuname)) {
            binding.chatLayout.setVisibility(View.VISIBLE);
        } else {
            binding.chatLayout.setVisibility(View.GONE);
        }

        // Loaded here and turned into views by initSearchHints at the end of initWidget.
        searchHints = BaseApplication.getInstance().getShopList();
    }

    @Override
    public void initWidget(View view) {
        super.initWidget(view);
        initImagesViewPager();
        initTitleBar();
        initWebView();
        setProdData();
        setToolbarAlpha(3000);
        binding.productDetailsExpand.setData(prodDetail);
        binding.productDetailsVirtual.setData(prodDetail);
        if(!TextTimeUtils.isEmptyOrNull(prodDetail.h5url)){
            binding.productDetailsExpand.webView.loadUrl(prodDetail.h5url);
        }
        // initCoupon shows the coupon tags; the collect-coupon link loads the shop's coupons only
        // when tapped.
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
                PeldaLinShopDetailActivity.launchActivity(mContext, prodDetail.companyId, 1);
            }
        });

        binding.chatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChat();
            }
        });
        binding.productDetailsVirtual.locationMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                locationMap();
            }
        });

        binding.collectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collect();
            }
        });

        binding.productDetailsVirtual.tpPledgeTv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pledgeTv();
            }
        });
        // The attribute row opens the buy popup with type 0, which records the choice without
        // sending a request.
        binding.productDetailsVirtual.attributesLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showBuyPopWindow(0);
            }
        });

        binding.addShopcartText.setOnClickListener(this);
        binding.buyText.setOnClickListener(this);
        binding.leftIcon.setOnClickListener(this);
        binding.rightIcon.setOnClickListener(this);
        binding.cartIcon.setOnClickListener(this);
        binding.imageTextButton.setOnClickListener(this);
        // The two header tabs swap roles. The tapped tab gets a white background with 32 px
        // corners and dark bold text, and the other loses its background and turns grey. The
        // hidden panel is made invisible instead of gone, so the area keeps its size. Tapping the
        // active tab does nothing.
        binding.imgsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(selectedTab == 0){
                    return;
                }
                GradientDrawable drawable = new GradientDrawable();
                drawable.setCornerRadius(32);
                drawable.setColor(Color.parseColor("#FFFFFF"));
                binding.imgsText.setBackgroundDrawable(drawable);
                binding.imgsText.setTextColor(Color.parseColor("#FF252623"));
                binding.imgsText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                binding.praiseText.setTextColor(Color.parseColor("#FF707379"));
                binding.praiseText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                binding.praiseText.setBackground(null);

                selectedTab = 0;
                binding.imagesLayout.setVisibility(View.VISIBLE);
                binding.praiseCard.setVisibility(View.INVISIBLE);
            }
        });
        binding.praiseText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(selectedTab == 1){
                    return;
                }
                GradientDrawable drawable = new GradientDrawable();
                drawable.setCornerRadius(32);
                drawable.setColor(Color.parseColor("#FFFFFF"));
                binding.praiseText.setBackgroundDrawable(drawable);
                binding.praiseText.setTextColor(Color.parseColor("#FF252623"));
                binding.praiseText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                binding.imgsText.setTextColor(Color.parseColor("#FF707379"));
                binding.imgsText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                binding.imgsText.setBackground(null);
                selectedTab = 1;
                binding.imagesLayout.setVisibility(View.INVISIBLE);
                binding.praiseCard.setVisibility(View.VISIBLE);
            }
        });

        binding.searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search box passes the keyword currently in view. That is the scroller's
                // selected keyword when it is showing, the single hint when there is exactly one,
                // and an empty string otherwise.
                String keywordsHint = "";
                if (binding.keywordsScroller.getVisibility() == View.VISIBLE) {
                    keywordsHint = searchHintAdapter.getSelectedKeyword();
                } else if (searchHints != null && searchHints.size() == 1) {
                    keywordsHint = (String) searchHints.get(0);
                }
                Bundle bundle = new Bundle();
                bundle.putString("shop_id", shopId);
                bundle.putString("keywordsHint", keywordsHint);
                ActivityLauncher.startActivityWithBundle(mContext, PeldaLinSearchActivity.class, bundle);
            }
        });

        // The header heart and the bottom collect button run the same toggle.
        binding.likeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collect();
            }
        });

        // The header share icon opens the same panel as the right icon.
        binding.shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                showMoreItem(binding.titleBarBg);
            }
        });
        initSearchHints();
        // The closed-shop tip is shown for any non-zero isclose.
        binding.closeTipText.setVisibility(prodDetail.isclose == 0 ? View.GONE : View.VISIBLE);

    }

    public void locationMap() {
        MapNavigator.openMap(mContext, "20", "30");
    }

    /**
     * Opens chat after login. It builds a product card from the bean, using the first pager item's
     * URL as the image, which is the video cover when there is a video. Shops with clerks go to
     * the shop customer-service screen without the card. Otherwise the chat manager is initialised
     * and a chat with the product's chat user opens with the card attached.
     */
    public void onChat() {
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginBean) {
                loginUser = loginBean;

                CustomProdMessage message = null;
                if(prodDetail != null){
                    message = new CustomProdMessage();
                    message.name = prodDetail.name;
                    message.pname = prodDetail.name;
                    message.id = Integer.parseInt(prodDetail.id);
                    message.price = prodDetail.oldPrice;
                    message.dprice = prodDetail.price+"";
                    message.url = prodDetail.shareUrl;
                    message.type = "1";
                    if(photoItems!=null && !photoItems.isEmpty()){
                        message.img = photoItems.get(0).getUrl();
                    }
                }
                if(prodDetail.clerk_cnt > 0){
                    KeFuActivity.startShopChat(mContext, prodDetail.companyId, 2);
                }else{
                    ChatManager.getInstance().init(mContext);
                    if (message == null) {
                        ChatManager.getInstance().openChat(prodDetail.hxuname, false);
                    } else {
                        ChatManager.getInstance().openChatInternal(prodDetail.hxuname, false, "prod", message, false);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.add_shopcart_tv){
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    loginUser = loginBean;
                    showBuyPopWindow(1);
                }
            });
        }else if(id == R.id.buy_tv){
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    loginUser = loginBean;
                    showBuyPopWindow(2);
                }
            });
        }else if(id == R.id.iv_left){
            getActivity().finish();
        }else if(id == R.id.iv_right){
            showMoreItem(binding.titleBarBg);
        }else if(id == R.id.cart_iv){

        }else if(id == R.id.product_detail_imgtxt_btn){
            // Scrolls so that the top of the H5 detail section lands 50 dp below the status bar.
            // With the section top at 1800 px on screen, a 60 px status bar and 50 dp at 150 px,
            // the scroll is 1590 px.
            Rect rect = new Rect();
            binding.productDetailsExpand.productDetailsLayout.getGlobalVisibleRect(rect);
            binding.mainScrollView.getRefreshableView().smoothScrollBy(0, rect.top - statusBarHeight -NavigationBarUtils.dpToPx(mContext,50));
        }
    }

    /**
     * Loads the shop's coupons for the popup, logging in first when there is no user. The result
     * arrives in dispatchNetResponse as tag 1216627.
     */
    public void onCouponClicked(){
        if (loginUser == null) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    loginUser = loginBean;
                    showProgressDialog();
                    PeldaLinCouponHelper.getPeldaLinGetProdCoupon(ProdDetailFragment.this, shopId, loginUser==null?"":loginUser.id);
                }
            });
        }else{
            showProgressDialog();
            PeldaLinCouponHelper.getPeldaLinGetProdCoupon(this, shopId, loginUser==null?"":loginUser.id);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        newBuyHandler.removeCallbacks(newBuyRunnable);
        newBuyHandler.removeCallbacksAndMessages(null);
        binding.productDetailsVirtual.locationMap.onDestroy();
        binding.productDetailsExpand.webView.clearFormData();
        binding.productDetailsExpand.webView.destroy();
    }

    @Override
    public void onPause() {
        try {
            if (binding.productDetailsExpand.webView != null) {
                try {
                    Method mPauseMethod = binding.productDetailsExpand.webView.getClass().getMethod("onPause");
                    mPauseMethod.invoke(binding.productDetailsExpand.webView, (Object[]) null);
                } catch (Exception e) {

                }
                binding.productDetailsExpand.webView.onPause();
            }
        } catch (Exception e) {
            Logger.logError(e.toString());
        }

        // Requests transient music-stream focus, trying at most ten times and stopping at the
        // first grant; onResume abandons it again.
        try {
            if (audioManager == null) {
                audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            }
            for (int i = 0; ; i++) {
                int ret = audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                if (ret == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    break;
                }
                if (i >= 9) {
                    break;
                }
            }
        } catch (Exception e) {
            // 请求失败，什么也不需要
        }

        super.onPause();
        // The map view is paused after the fragment itself.
        binding.productDetailsVirtual.locationMap.onPause();
    }

    @Override
    public void onResume() {
        try {
            if (binding.productDetailsExpand.webView != null) {
                try {
                    Method mResumeMethod = binding.productDetailsExpand.webView.getClass().getMethod("onResume");
                    mResumeMethod.invoke(binding.productDetailsExpand.webView, (Object[]) null);
                } catch (Exception e) {

                }
                binding.productDetailsExpand.webView.onResume();
            }
        } catch (Exception e) {
            Logger.logError(e.toString());
        }

        if (audioManager != null) {
            try {
                audioManager.abandonAudioFocus(audioFocusListener);
            } catch (Exception e) {
                // 请求失败，什么也不需要
            }
        }

        super.onResume();
        binding.productDetailsVirtual.locationMap.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Shows the product's service list popup anchored to the header.
     */
    public void pledgeTv() {
        ServiceListPopup popup = new ServiceListPopup(mContext, prodDetail);
        popup.showAt(binding.detailTitlebar);
    }

}
