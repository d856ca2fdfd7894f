/*
 * Renders a group-buy product detail screen from an EbProDetailBean placed in the fragment
 * arguments by newInstance. initData reads the bean back and sizes the header, and initWidget then
 * builds the image/video pager, the fading title bar, the embedded WebView and the price, label,
 * limit and group sections before wiring click handlers. Purchase taps pass through login
 * callbacks into showBuyPopWindow and the attribute popup, then launch the submit-order screen
 * using the selectedAttr, buyNumber and noteId fields. Server replies arrive in
 * dispatchNetResponse keyed by request tag, while messageHandler handles one status reply and also
 * drives the rotating recent-buyer prompt every 5 seconds. Lifecycle overrides forward pause,
 * resume and destroy to the WebView and map view and take or release audio focus.
 */
package app.ebusiness2;

import app.ebusiness.AdFragmentPagerAdapter;
import app.ebusiness.GroupBuyAdapter2;
import app.ebusiness.ProductCommentAdapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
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
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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

import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessProdDetailsActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessSubmitOrderActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessCommonFragmentActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.ebusiness.EbProDetailBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbElviZoEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdBuyAttrNumEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdDetailsCommentEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdShopDetailsNotifyEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbSubmitCommodityEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbSubmitOrderBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbSubmitOrderMainBean;
import com.talsara.wodeshaoyang.data.entity.PhotoItem;
import com.talsara.wodeshaoyang.data.helper.CommonRequestHelper;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.data.helper.MineRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.helper.NetStatus;
import com.talsara.wodeshaoyang.data.web.DemoJavascriptInterface;
import com.talsara.wodeshaoyang.widget.LimitScrollerView;

import app.binding.SpellGroupDetailsBinding2;
import app.callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.checkout.CouponHelper;
import app.chat3.ChatManager;
import app.config.AppConfig;
import app.config.ServerIds;
import app.dialog.GroupBuyDialog;
import app.dialog.RuleDialog2;
import app.image2.ImageLoader;
import app.map.MapNavigator;
import app.map.MessageUtils;
import app.player.AbstractVideoStateListener;
import app.popup.MenuPopup;
import app.popup.SharePopup;
import app.span.CenteredImageSpan;
import app.strings.Messages;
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
import app.util.AppHelper;
import app.util.AppToast;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.util2.TimeFormatUtils;
import app.video.DensityUtils;
import app.video.VideoPlayer;
import popup.GroupListPopup;
import popup.LadderPricePopup;
import popup.ProductAttrPopup2;
import popup.ServiceListPopup;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description: 商品详情页面
 */
public class ProductDetailFragment4 extends BaseFragment implements View.OnClickListener {
    /**
     * Starts at 0 and is replaced in initData by 1.5 times the screen height, for example 2400 px
     * on a 1600 px tall screen. Before initData runs, any positive scroll offset would pass the
     * check in the scroll listener.
     */
    public int                    scrollThreshold = 0;   // 滚动阈值（px），显示/隐藏返回顶部按钮
    /**
     * Pager items built in initImagesViewPager: an optional video entry first, then one entry per
     * picture URL. The list is created in initData, so that must run before the pager is set up.
     * Its size feeds the "n/total" indicator, and its first element supplies the card image in
     * onChat.
     */
    public ArrayList<PhotoItem>   photoItems;
    /**
     * Copy of prodDetail.groupsList handed to GroupBuyAdapter2. It stays null when the server list
     * is null or empty, because setGroupList only creates it in the non-empty branch.
     */
    public ArrayList<EbProDetailBean.GroupsPanicsEntity> groupList;
    /**
     * Inflated in inflaterView. Every init step, the scroll and click listeners, messageHandler
     * and onDestroyView reach their views through it.
     */
    public SpellGroupDetailsBinding2 binding;
    /**
     * Deserialized from the "proddetail" argument in initData. Most rendering methods read it
     * without a null check, so initData has to run before initWidget.
     */
    public EbProDetailBean        prodDetail;
    /**
     * 当前选中的属性，不存在为null
     */
    public EbElviZoEntity       selectedAttr;
    /**
     * 当前选中的数量，默认1
     */
    public int buyNumber       = 1;
    /**
     * 记录当前tab的选中状态
     */
    public int selectedTab;
    /**
     * Built on the first getShareObj call and returned unchanged afterwards, so the share card
     * reflects the product and screenshot as they were at that first call.
     */
    public ShareObj               shareObj;
    /**
     * Taken from the virtual-goods map view the first time setVirtual runs for a product whose
     * pType is non-zero; it stays null otherwise.
     */
    public TencentMap             tencentMap;
    /**
     * Assigned by the pager adapter through the SmallVideoCallback. It is null until the adapter
     * hands one over, which is why the scroll listener checks it before shrinking or restoring the
     * video.
     */
    public VideoPlayer            videoPlayer;
    /**
     * Holds the endless scale pulse started by setSpellgroupTag so that onDestroyView can cancel
     * it.
     */
    public AnimatorSet            pulseAnimator;
    public LoginBean              loginBean;
    /**
     * Set to true by the reply to request tag 1216656, whether or not that reply succeeded. While
     * it is false and a Wx app id is configured, each poster action requests the code first
     * instead of opening the poster.
     */
    public boolean                wxCodeReady;
    /**
     * Set from the chosen group's noteid when the user taps join in the GroupBuyDialog. showArr
     * then copies it into the commodity for group (type 2) orders.
     */
    public String                 noteId;
    /**
     * Status bar height, set only when the skin uses a translucent status bar and otherwise 0. It
     * shortens the title fade distance in setToolbarAlpha and offsets the scroll target of the
     * graphic-detail button.
     */
    public int                    titleBarHeight;
    /**
     * Index of the newbuyList entry on display. setProdData resets it to 0, and newbuyRunnable
     * increments it every 5 seconds and sends it as msg.what.
     */
    public int newbuyIndex;
    public Runnable newbuyRunnable;

    /**
     * Fetched lazily in onPause, which requests transient focus through it; onResume abandons that
     * focus again.
     */
    public AudioManager                     audioManager;
    public AudioManager.OnAudioFocusChangeListener audioFocusListener;

    /**
     * Stored by onShowCustomView and notified in onHideCustomView so the WebView can tear down its
     * fullscreen video view.
     */
    public WebChromeClient.CustomViewCallback customViewCallback;

    /**
     * Handles two kinds of message. A message whose obj is a NetStatus is the reply to the video
     * count request started in onStartPrepared. Any other message is a tick of the recent-buyer
     * prompt, with what holding the next list index.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.obj instanceof NetStatus) {
                NetStatus msgVo = (NetStatus) msg.obj;
                // For tag 4153, info "502" sets forceLogout to true and "500" clears it; any other
                // info value leaves the flag as it was.
                if (msgVo.reponseTag == 4153) {
                    if ("502".equals(msgVo.info)) {
                        BaseApplication.forceLogout = true;
                    } else if ("500".equals(msgVo.info)) {
                        BaseApplication.forceLogout = false;
                    }
                    Logger.logDebugWithTag("Video_Cnt_Status", "Video_Cnt_Status: " + msgVo.info);
                }
            } else if(prodDetail.newbuyList != null && !prodDetail.newbuyList.isEmpty()
                    && msg.what < prodDetail.newbuyList.size()){
                // The prompt is hidden, given its new text and shown again after 1 second, so each
                // change appears as a short blink. The delayed show re-checks binding and promptTv
                // before touching them.
                binding.promptTv.setVisibility(View.GONE);
                binding.promptTv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                          if(binding!=null && binding.promptTv!=null) {
                              binding.promptTv.setVisibility(View.VISIBLE);
                          }
                    }
                }, 1000);
                binding.promptTv.setText(prodDetail.newbuyList.get(msg.what));
            } else {
                binding.promptTv.setVisibility(View.GONE);
                messageHandler.removeCallbacks(newbuyRunnable);
                messageHandler.removeCallbacksAndMessages(null);
            }
        }
    };

    /**
     * The bean is stored under "proddetail" only when it is non-null. With a null bean the key is
     * absent, and initData would read null from it.
     */
    public static ProductDetailFragment4 newInstance(EbProDetailBean EbProDetailBean) {
        ProductDetailFragment4 fragment = new ProductDetailFragment4();
        Bundle bundle = new Bundle();
        if (EbProDetailBean != null) {
            bundle.putSerializable("proddetail", EbProDetailBean);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 获取商品详情
     */
    private EbProDetailBean getProdDetail() {
        return prodDetail;
    }

    //--------------  视频全屏--------------------------
    public boolean    inFullscreen       = false;

    /**
     * Reached through enterFullScreenVideo when the WebView shows a custom view. It hides the
     * status bar, keeps the screen on and forces landscape; quitFullScreenForVedio undoes each of
     * these.
     */
    private void fullScreenForVedio() {
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * Compares hosts ignoring case, so two URLs on the same host written in different letter case
     * count as the detail page. It returns false when h5url is missing, when h5url has no host, or
     * when url has none, since equalsIgnoreCase(null) is false.
     */
    private boolean isDetailPageHost(String url) {
        if (prodDetail == null || TextTimeUtils.isEmptyOrNull(prodDetail.h5url)) {
            return false;
        }
        String host = Uri.parse(prodDetail.h5url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    private void quitFullScreenForVedio() {
        // The fullscreen bit is cleared by masking the current window attributes. The no-limits
        // and keep-screen-on flags are then cleared, and portrait is forced rather than restoring
        // any earlier orientation.
        WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getActivity().getWindow().setAttributes(attrs);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    // --------------------------------------------------

    /**
     * 构建分享信息
     */
    private ShareObj getShareObj() {
        // On the first call the share fields are copied from prodDetail with share type 31. When a
        // Wx app id is configured, the share also gets that id, a product path built by
        // UrlBuilder, and a screenshot of the whole fragment root with its corners rounded by 5
        // dp.
        if (null != shareObj) return shareObj;
        shareObj = new ShareObj();
        shareObj.setTitle(prodDetail.shareTitle);
        shareObj.setContent(prodDetail.shareDesc);
        shareObj.setImgUrl(prodDetail.shareImg);
        shareObj.setShareType(31);
        shareObj.setShareUrl(prodDetail.shareUrl);
        if (!TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId())) {
            shareObj.setWxUserName(UploadPaths.getWxAppId());
            shareObj.setWxPath(UrlBuilder.prodDetailPath(ServerIds.appIdA, prodDetail.id, prodDetail.did, null));
            Bitmap bm = BitmapUtils.captureView(binding.getRoot(), true);
            // captureView may return null, in which case the share carries no image data and only
            // the text fields and path are set.
            if (null != bm) {
                Bitmap bitmap = BitmapUtils.roundCorners(bm, NavigationBarUtils.dpToPx(mContext, 5));
                shareObj.setImageData(bitmap);
            }
        }
        return shareObj;
    }

    /**
     * 初始化图片轮播
     */

    private void initImagesViewPager() {
        // Makes the pager container a square as wide as the screen, matching what initData already
        // set. The scroll listener later treats that width as the height of the media area.
        int wight = NavigationBarUtils.getScreenWidth(mContext);
        binding.productDetailImagesRl.setLayoutParams(new RelativeLayout.LayoutParams(wight, wight));
        binding.productDetailImagesVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // onPageSelected passes a 0-based page index, and the indicator is 1-based, so
                // page 0 shows as "1/N".
                setInPositionTxt(i + 1);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        // A video entry is added only when both the video URL and its cover picture are present.
        // Because it is inserted first, it becomes page 1, and its cover is what onChat later
        // sends as the product image. Type 1 marks video and type 0 marks picture.
        if (!TextTimeUtils.isEmptyOrNull(prodDetail.video) && !TextTimeUtils.isEmptyOrNull(prodDetail.vpic)) {
            PhotoItem videoItem = new PhotoItem();
            videoItem.setType(1);
            videoItem.setUrl(prodDetail.vpic);
            videoItem.setVideo(prodDetail.video);
            videoItem.setDetialId(prodDetail.id);
            videoItem.setInfoType(11);
            photoItems.add(videoItem);
        }
        if (prodDetail.picList != null) {
            for (int i = 0; i < prodDetail.picList.size(); i++) {
                PhotoItem photoItem = new PhotoItem();
                photoItem.setType(0);
                photoItem.setUrl(prodDetail.picList.get(i));
                photoItem.setDetialId(prodDetail.id);
                photoItem.setInfoType(11);
                photoItems.add(photoItem);
            }
        }


        // The adapter receives the list after it has been filled. The indicator text later reads
        // photoItems.size(), so both agree on the page count.
        AdFragmentPagerAdapter fragmentPagerAdapter = new AdFragmentPagerAdapter(this.getChildFragmentManager(), photoItems);
        final VideoPlayer.VideoPlayerBuilder builderPlayer = new VideoPlayer.VideoPlayerBuilder();
        builderPlayer.setRotateViewAuto(false)
                .setLockLand(true)
                .setHideActionBar(true)
                .setHideStatusBar(true)
                .setNeedLockFull(true)
                .setCacheWithPlay(true)
                .setVideoStateListener(new AbstractVideoStateListener() {
                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        if (videoPlayer.isSmallVideo()) {
                            videoPlayer.smallVideoToNormal();
                        } else if (videoPlayer.isFullScreen()) {
                            videoPlayer.toggleFullScreen();
                        }
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        if (inFullscreen) {
                            int newW = DensityUtils.dpToPx(getQuitContext(ProductDetailFragment4.this), 150);
                            videoPlayer.showSmallVideo(new Point(newW, newW), true, false);
                        }
                        inFullscreen = false;
                    }

                    @Override
                    public void onStartPrepared(String url, Object... objects) {
                        super.onStartPrepared(url, objects);
                        if (!TextTimeUtils.isEmptyOrNull(getProdDetail().video) && !TextTimeUtils.isEmptyOrNull(getProdDetail().vpic)
                                && !videoPlayer.getPlayerView().hasPlayed(getProdDetail().video)) {
                            CommonRequestHelper.commonVideoCnt(getVideoStartContext(ProductDetailFragment4.this), 11, getProdDetail().id,
                                    getProdDetail().video, getMessageHandler(ProductDetailFragment4.this));

                        }
                    }
                });


        // The adapter hands over the player it creates. The small-window click marks inFullscreen
        // before going fullscreen, so onQuitFullscreen knows to shrink the video back into the
        // small window afterwards.
        fragmentPagerAdapter.setListeners(new AdFragmentPagerAdapter.SmallVideoCallback() {
            @Override
            public void getSmallVideoHelper(VideoPlayer videoPlayer2) {
                videoPlayer = videoPlayer2;
                videoPlayer.getPlayerView().setSmallVideoClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        inFullscreen = true;
                        videoPlayer.smallVideoToNormal();
                        videoPlayer.toggleFullScreen();
                    }
                });

            }
        }, builderPlayer);
        binding.productDetailImagesVp.setAdapter(fragmentPagerAdapter);
        // Shows "1/N" before any page change has been reported, and only then makes the indicator
        // visible.
        setInPositionTxt(1);
        binding.pageIndicator.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        // With a translucent status bar, the title bar grows by the status bar height, and the
        // recent-buyer prompt is pushed down to 60 dp plus that height. For example, with 3 px per
        // dp and a 72 px status bar, the prompt sits at 180 + 72 = 252 px.
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            SkinTheme.getInstance().applyTopBarHeight(mContext, binding.detailTitlebar, 0);
            titleBarHeight = NavigationBarUtils.getStatusBarHeight(mContext);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.promptTv.getLayoutParams();
            layoutParams.setMargins(NavigationBarUtils.dpToPx(mContext, 15), NavigationBarUtils.dpToPx(mContext, 60) + titleBarHeight, 0, 0);
        }
        //默认透明
        binding.detailTitlebar.setBackgroundColor(getResources().getColor(R.color.white));
        binding.detailTitlebar.setAlpha(0f);
        binding.titleBarBg.setAlpha(0f);
        binding.titleBarBg.setBackgroundColor(getResources().getColor(R.color.white));
        // The scroll listener does three jobs: it fades the title bar, toggles the back-to-top
        // button against scrollThreshold, and floats a playing video once the square media area
        // has scrolled out of view.
        binding.productDetailMainScrollview.setmScrollViewListener(new PullToRefreshScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {
                setToolbarAlpha(Math.abs(y));
                if (y > scrollThreshold) {
                    binding.meanUp.setVisibility(View.VISIBLE);
                } else {
                    binding.meanUp.setVisibility(View.GONE);
                }

                // Once the scroll passes one screen width, the pager is off screen, so a normally
                // playing video shrinks to a 150 dp small window. Scrolling back above that point
                // restores it. A video already small or in fullscreen is left alone.
                if (y > NavigationBarUtils.getScreenWidth(getScrollContext(ProductDetailFragment4.this))) {
                    if (videoPlayer != null && !videoPlayer.isSmallVideo() && !videoPlayer.isFullScreen()) {
                        inFullscreen = false;
                        int v_w = DensityUtils.dpToPx(getTitleBarContext(ProductDetailFragment4.this), 150);
                        videoPlayer.showSmallVideo(new Point(v_w, v_w), true, false);
                    }
                } else {
                    if (videoPlayer != null && videoPlayer.isSmallVideo()) {
                        videoPlayer.smallVideoToNormal();
                    }
                }
            }

        });
        binding.meanUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls the inner ScrollView rather than the pull-to-refresh wrapper, then hides
                // the button at once instead of waiting for the next scroll callback.
                binding.productDetailMainScrollview.getRefreshableView().scrollTo(0, 0);
                binding.meanUp.setVisibility(View.GONE);
            }
        });

    }


    @SuppressLint("AddJavascriptInterface")
    private void initWebView() {
        // Exposes DemoJavascriptInterface to page scripts under the name "chanceapp", so pages
        // loaded here can call into that object.
        WebViewHelper2.setupWebView(binding.ebProductDetailsExpand.webView);
        binding.ebProductDetailsExpand.webView.requestFocusFromTouch();
        DemoJavascriptInterface demoJavascriptInterface = new DemoJavascriptInterface(mContext,binding.ebProductDetailsExpand.webView);
        binding.ebProductDetailsExpand.webView.addJavascriptInterface(demoJavascriptInterface, "chanceapp");
        // Download links are handed to whatever app handles ACTION_VIEW for the URL. Any exception
        // from startActivity, such as no handler being found, is swallowed.
        binding.ebProductDetailsExpand.webView.setDownloadListener(new DownloadListener() {
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception e) {
                }
            }
        });
        binding.ebProductDetailsExpand.webView.setWebViewClient(new WebViewClient() {
            // Network images are blocked while a page loads (onPageStarted) and unblocked here
            // when it finishes, so the page text can render before the images load.
            public void onPageFinished(android.webkit.WebView view, String url) {
                super.onPageFinished(view, url);
                if (binding.ebProductDetailsExpand.webView != null && binding.ebProductDetailsExpand.webView.getSettings() != null)
                    binding.ebProductDetailsExpand.webView.getSettings().setBlockNetworkImage(false);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (binding.ebProductDetailsExpand.webView != null && binding.ebProductDetailsExpand.webView.getSettings() != null)
                    binding.ebProductDetailsExpand.webView.getSettings().setBlockNetworkImage(true);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                final WebView.HitTestResult hitTestResult = view.getHitTestResult();
                if (!TextUtils.isEmpty(url) && hitTestResult != null && (url.startsWith("http:") || url.startsWith("https:")) && !isDetailPageHost(url)) {
                    // 非详情页地址用自带的浏览器打开
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                    }
                    return true;
                }
                if (!TextUtils.isEmpty(url) && hitTestResult == null) {
                    if (url != null) {
                        if (url.startsWith("tel:")) {
                            // substring(4) drops the "tel:" prefix, so "tel:12345" passes "12345"
                            // to the permission request.
                            String phone = url.substring(4);
                            requestPhonePerssion(phone);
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
                }

                // The empty-url test comes first, so a null hitTestResult, which is possible here
                // only when url is empty, is never dereferenced.
                if (!TextUtils.isEmpty(url) && (hitTestResult.getType() == WebView.HitTestResult.UNKNOWN_TYPE || hitTestResult.getType() == WebView.HitTestResult.PHONE_TYPE)) {
                    if (!url.startsWith("http:") && !url.startsWith("https:")) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                        } catch (Exception e) {

                        }
                        return true;
                    }
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        binding.ebProductDetailsExpand.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                // Asks for the runtime location permission with request code 1. On success the
                // page's origin is granted without being remembered. A location request then
                // follows, and if the network location provider is off the user is offered the
                // location settings screen. On failure the origin is denied.
                PermissionUtils.requestLocationPermission(ProductDetailFragment4.this, 1,
                        "获取您的当前位置以便于为您推荐周边生活服务", new PermissionUtils.PermissionCallback() {
                            @Override
                            public void onSuccess() {
                                callback.invoke(origin, true, false);
                                LocationUtils.requestLocation(getGeoContext(ProductDetailFragment4.this), new LocationUtils.LocationCallback() {
                                    @Override
                                    public void Error() {
                                    }

                                    @Override
                                    public void Success(TencentLocation tencentLocation) {
                                        LocationManager locationManager
                                                = (LocationManager) getLocationContext(ProductDetailFragment4.this).getSystemService(Context.LOCATION_SERVICE);
                                        // 判断网络定位是否开启，未开启则提示去设置
                                        if (!locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                                            AlertDialog.Builder builder = new AlertDialog.Builder(getDialogContext(ProductDetailFragment4.this));
                                            builder.setMessage("请打开WLAN及移动网络定位");
                                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialogInterface, int i) {
                                                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                                    startActivityForResult(intent, 0);// 此为设置完成后返回到获取界面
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
                // Undoes onShowCustomView in reverse: the window leaves fullscreen, the stored
                // callback is told the view is hidden, the WebView returns, and the video
                // container is emptied and hidden.
                exitFullScreenVideo(ProductDetailFragment4.this);
                if (null != customViewCallback)
                    customViewCallback.onCustomViewHidden();

                binding.ebProductDetailsExpand.webView.setVisibility(View.VISIBLE);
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
                enterFullScreenVideo(ProductDetailFragment4.this);
                binding.ebProductDetailsExpand.webView.setVisibility(View.GONE);
                binding.videoContainer.setVisibility(View.VISIBLE);
                binding.videoContainer.addView(view);
                customViewCallback = callback;
                super.onShowCustomView(view, callback);
            }

        });
    }

    /**
     * 补充首单享折信息
     *
     */
    private void updateFirstBuyView() {
        // A first_buy of 0 hides the coupon strip. Any other value is passed to CouponHelper as
        // the first-order discount, and the collect-coupon button is hidden because only the
        // discount tag is shown.
        if (prodDetail.getFirst_buy() == 0) {
            binding.couponBinding.container.setVisibility(View.GONE);
        } else {
            binding.couponBinding.container.setVisibility(View.VISIBLE);

            CouponHelper.showCouponTagsWithDiscount(mContext, binding.couponBinding.flowlayoutCoupon, null, 0, false, prodDetail.getFirst_buy());
            binding.couponBinding.tvCollectCoupons.setVisibility(View.GONE);
        }
    }

    /**
     * 滚动图当前位置的显示提示
     */
    private void setInPositionTxt(int position) {
        // Builds text such as "2/5" from the 1-based page and the current item count.
        binding.pageIndicator.setText(position + "/" + photoItems.size());
    }


    private void setPraiseList() {
        // The praise list is built only when there is at least one praise; initData hides the tab
        // row that switches to it in the same empty case.
        List<EbProdDetailsCommentEntity> prodDetailsCommentEntities = prodDetail.praises;
        if (prodDetailsCommentEntities != null
                && prodDetailsCommentEntities.size() > 0) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager
                    (mContext, LinearLayoutManager.VERTICAL, false);
            binding.praiseRv.setLayoutManager(linearLayoutManager);
            ProductCommentAdapter productCommentAdapter = new ProductCommentAdapter(prodDetail.praises);
            binding.praiseRv.setAdapter(productCommentAdapter);
        }
    }

    private void setProdData() {
        setPraiseList();
        // An equal minimum and maximum price shows one amount. Otherwise the text is "min-max",
        // for example 9.9 and 19.9. An empty aminprice also takes the range branch. Only the
        // minimum gets the larger cents styling; the maximum uses splitDecimalSpan.
        if(!TextTimeUtils.isEmptyOrNull(prodDetail.aminprice) && prodDetail.aminprice.equals(prodDetail.amaxprice)) {
            Spannable priceText = SpanFormatter.buildPriceSpanWithCents(mContext, NumberFormats.formatDisplayPrice(String.valueOf(prodDetail.aminprice)), 24, 12, 12);
            binding.priceTv.setText(priceText);
        } else {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            Spannable priceText = SpanFormatter.buildPriceSpanWithCents(mContext, NumberFormats.formatDisplayPrice(String.valueOf(prodDetail.aminprice)), 24, 12, 12);
            Spannable priceText_amax = SpanFormatter.splitDecimalSpan(mContext, NumberFormats.formatDisplayPrice(String.valueOf(prodDetail.amaxprice)),24,12);
            spannableStringBuilder.append(priceText).append("-").append(priceText_amax);
            binding.priceTv.setText(spannableStringBuilder);
        }
        // The group price line uses the minimum activity price, while the single-buy line uses the
        // plain price field.
        Spannable span2 = SpanFormatter.buildPriceSpanWithCents(mContext, NumberFormats.formatDisplayPrice(String.valueOf(prodDetail.aminprice)), 20, 20, 12);
        binding.groupPriceTv.setText(span2);
        Spannable span3 = SpanFormatter.buildPriceSpanWithCents(mContext, NumberFormats.formatDisplayPrice(String.valueOf(prodDetail.price)), 20, 20, 12);
        binding.oneBuyPriceTv.setText(span3);

        // Strike-through and anti-aliasing are set on the view's own Paint, so they persist across
        // later setText calls.
        binding.originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        binding.originalPriceTv.getPaint().setAntiAlias(true);

        final String oldPrice = PriceFormatter.formatPrice(NumberFormats.formatDisplayPrice(prodDetail.oldPrice));
        binding.originalPriceTv.setText(oldPrice);

        binding.salesCountTv.setText("已拼团" + prodDetail.activitySale + "件");

        // The graphic-detail jump button appears only when there is an h5url; initWidget loads
        // that same URL into the WebView under the same condition.
        if (TextTimeUtils.isEmptyOrNull(prodDetail.h5url)) {
            binding.productDetailImgtxtBtn.setVisibility(View.GONE);
        } else {
            binding.productDetailImgtxtBtn.setVisibility(View.VISIBLE);
        }

        setVirtual();
        setLabelData();
        setCommitment();
        setLimit();
        setGroupList();
        setCollect();

        // The first recent-buyer entry is shown immediately. newbuyRunnable then advances the
        // index every 5 seconds through messageHandler until the index runs past the list, as
        // traced in handleMessage.
        if (prodDetail.newbuyList != null && !prodDetail.newbuyList.isEmpty()) {
            newbuyIndex = 0;
            binding.promptTv.setVisibility(View.VISIBLE);
            binding.promptTv.setText(prodDetail.newbuyList.get(0));
            newbuyRunnable = new Runnable() {
                @Override
                public void run() {
                    Message msg = new Message();
                    newbuyIndex++;
                    msg.what = newbuyIndex;
                    messageHandler.sendMessage(msg);
                    messageHandler.postDelayed(this, 5000);
                }
            };

            messageHandler.postDelayed(newbuyRunnable, 5000);
        } else {
            binding.promptTv.setVisibility(View.GONE);
        }
        // Runs last so that the product name text, with or without the package image tag, is set
        // after all the sections above are filled.
        virtualFlag();
    }

    private void setCollect() {
        // collectFlag 0 shows the uncollected label and icon, and any other value shows the
        // collected ones. The collect replies in dispatchNetResponse set the flag and call this
        // again.
        if (prodDetail.collectFlag == 0) {
            binding.collectTv.setText("收藏");
            binding.collectIv.setImageResource(R.mipmap.eb_prod_detail_collection);
        } else {
            binding.collectTv.setText("已收藏");
            binding.collectIv.setImageResource(R.mipmap.eb_prod_detail_collection_collected);

        }
    }

    /**
     * 承诺词
     */
    private void setCommitment() {
        List<EbProdShopDetailsNotifyEntity> stag = prodDetail.stag;
        // Joins the tag names with single spaces and no trailing separator, so names A, B and C
        // become "A B C". A null or empty tag list hides the view.
        if (stag != null && stag.size() > 0) {
            StringBuilder commitmentStr = new StringBuilder();
            for (int i = 0; i < prodDetail.stag.size(); i++) {
                if (i == prodDetail.stag.size() - 1) {
                    commitmentStr.append(prodDetail.stag.get(i).name);
                } else {
                    commitmentStr.append(prodDetail.stag.get(i).name).append(" ");
                }
            }
            binding.pledgeTv.setText(commitmentStr);
            binding.pledgeTv.setVisibility(View.VISIBLE);
        } else {
            binding.pledgeTv.setVisibility(View.GONE);
        }
    }

    /**
     * 拼团列表
     */
    private void setGroupList() {
        binding.spellGroupLl.setVisibility(View.VISIBLE);
        String groupNum = prodDetail.groupsNum + "人正在拼团";
        SpannableString ss = new SpannableString(groupNum);
        // The red span runs from the start through the character "人". With 12 groups the text is
        // "12人正在拼团", indexOf gives 2, and the span covers characters 0 to 3, which is "12人".
        ss.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.red)), 0, groupNum.indexOf("人") + 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.numberPeopleTv.setText(ss);
        // Below 3 groups the trailing drawable is removed; spellGroupList likewise opens the full
        // group popup only when groupsNum is at least 3.
        if (prodDetail.groupsNum < 3) {
            binding.numberPeopleTv.setCompoundDrawables(null, null, null, null);
        }

        // A null or empty groupsList hides the section again, overriding the VISIBLE set at the
        // top of the method.
        if (prodDetail.groupsList == null || prodDetail.groupsList.isEmpty()) {

            binding.spellGroupLl.setVisibility(View.GONE);
        } else {
            groupList = new ArrayList<>();
            groupList.addAll(prodDetail.groupsList);
            binding.spellGroupLl.setVisibility(View.VISIBLE);
            GroupBuyAdapter2 groupBuyAdapter = new GroupBuyAdapter2(mContext, groupList,prodDetail.groupType);
            binding.spellGroupBanner.setDataAdapter(groupBuyAdapter);
            // One group limits the banner to one row. One or two groups start the scroller and
            // immediately pause it, so the rows stay still. Three or more scroll continuously.
            if (groupList.size() <= 2) {
                if (groupList.size() <= 1) {
                    binding.spellGroupBanner.setLimit(1);
                }
                binding.spellGroupBanner.startScroll();
                binding.spellGroupBanner.pause();
            } else {
                binding.spellGroupBanner.startScroll();
            }
        }
        binding.spellGroupBanner.setOnItemClickListener(new LimitScrollerView.OnItemClickListener() {
            @Override
            public void onItemClick(Object data) {
                // Clicks on anything other than a group entity are ignored; a group entity opens
                // the join dialog for that group.
                if (data == null || !(data instanceof EbProDetailBean.GroupsPanicsEntity)) return;
                EbProDetailBean.GroupsPanicsEntity groupsPanicsEntity = (EbProDetailBean.GroupsPanicsEntity) data;
                showJoinGroup(groupsPanicsEntity);
            }
        });

        // When the product was opened with a notesId, the join dialog opens automatically for the
        // first group whose noteid matches it, and the search stops there.
        if (!TextTimeUtils.isEmptyOrNull(prodDetail.notesId) && prodDetail.groupsList != null && !prodDetail.groupsList.isEmpty()) {
            for (int i = 0; i < prodDetail.groupsList.size(); i++) {
                if(prodDetail.groupsList.get(i).noteid.equals(prodDetail.notesId)) {
                    showJoinGroup(prodDetail.groupsList.get(i));
                    return;
                }
            }
        }
    }
    private void setLimit() {
        // Builds one "name [second name]  限购N件" entry per attribute with a purchase limit.
        // Attributes with a limit below 1 or equal to 9999 are skipped. Entries are separated by
        // commas, and a trailing comma is trimmed afterwards.
        if (prodDetail.attrList != null && !prodDetail.attrList.isEmpty()) {
            StringBuilder sbenli = new StringBuilder();
            for (int i = 0; i < prodDetail.attrList.size(); i++) {
                EbElviZoEntity ebElviZoEntity = prodDetail.attrList.get(i);
                if (ebElviZoEntity.getActivityNum() < 1 || ebElviZoEntity.getActivityNum() == 9999) {
                    continue;
                }

                sbenli.append(ebElviZoEntity.getOneName());
                sbenli.append(" ");
                if (!TextTimeUtils.isEmptyOrNull(ebElviZoEntity.getTwoName())) {
                    sbenli.append(ebElviZoEntity.getTwoName());
                    sbenli.append(" ");
                }
                sbenli.append(" ");

                sbenli.append("限购");
                sbenli.append(ebElviZoEntity.getActivityNum());

                if (i == prodDetail.attrList.size() - 1) {
                    sbenli.append("件");
                } else {
                    sbenli.append("件,");
                }
            }
            // A trailing comma remains when the last attribute was skipped. For example, with a
            // Red L item limited to 2 followed by a skipped item, the text "Red L  限购2件," is
            // trimmed to "Red L  限购2件".
            if (sbenli.length() > 0 && sbenli.charAt(sbenli.length() - 1) == ',') sbenli.setLength(sbenli.length() - 1);

            if (!TextTimeUtils.isEmptyOrNull(sbenli.toString())) {
                binding.limitTv.setText(sbenli);
                binding.limitLl.setVisibility(View.VISIBLE);
            } else {
                binding.limitLl.setVisibility(View.GONE);
            }
        } else {
            // 没有属性模式
            if (prodDetail.activityNum < 1 || prodDetail.activityNum == 9999) {
                // Without attributes, the product-level activityNum follows the same rule. A value
                // of 3 shows "限购 3件"; values below 1 or equal to 9999 hide the row.
                binding.limitLl.setVisibility(View.GONE);
            } else {
                binding.limitTv.setText("限购 " + prodDetail.activityNum + "件");
                binding.limitLl.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setLabelData() {
        // The flow layout is cleared first so that a repeat call does not duplicate the tags. One
        // item view is then inflated per ptag string.
        binding.labelFl.removeAllViews();
        if (prodDetail.ptagList != null && !prodDetail.ptagList.isEmpty()) {
            binding.labelFl.setVisibility(View.VISIBLE);
            for (int i = 0; i < prodDetail.ptagList.size(); i++) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.ebussiness_prod_tag_item_ll, null);
                TextView textView = view.findViewById(R.id.tv_host_searchname);
                textView.setText(prodDetail.ptagList.get(i));
                binding.labelFl.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        } else {
            binding.labelFl.setVisibility(View.GONE);
        }
    }


    /**
     * Like the other static getters below, this returns the fragment's mContext, or another field,
     * for use inside the anonymous listener classes.
     */
    private static Context getDialogContext(ProductDetailFragment4 productDetailFragment4) {
        return productDetailFragment4.mContext;
    }

    private static Context getLocationContext(ProductDetailFragment4 productDetailFragment4) {
        return productDetailFragment4.mContext;
    }

    private static Context getGeoContext(ProductDetailFragment4 productDetailFragment4) {
        return productDetailFragment4.mContext;
    }


    /**
     * Nothing happens when prodDetail is null. Otherwise, after login, the collect state picks the
     * request: flag 1 sends the delete request and any other value sends the add request. The
     * reply comes back to dispatchNetResponse, which flips collectFlag. The add request parses the
     * product id as an int, so a non-numeric id throws there.
     */
    public void collect() {
        if (prodDetail != null) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    ProductDetailFragment4.this.loginBean = loginBean;
                    if (prodDetail.collectFlag == 1) {
                        showProgressDialog("取消收藏中...");
                        MineRemoteRequestHelper.deteteCollectData(ProductDetailFragment4.this,
                                1, prodDetail.id+"", loginBean.id);
                    } else {
                        showProgressDialog("收藏中...");
                        CommonRequestHelper.collection(ProductDetailFragment4.this, Integer.parseInt(prodDetail.id),
                                1, loginBean.id);
                    }
                }
            });
        }
    }

    @Override
    public void dispatchNetResponse(String status, int requestTag, String message, Object data) {
        if (requestTag == 1794) {
            // 取消收藏
            cancelProgressDialog();
            if ("500".equals(status)) {
                AppToast.showShort(mContext, Messages.collectCancelled());
                if (prodDetail != null) {
                    prodDetail.collectFlag = 0;
                    setCollect();
                }
            } else if ("-1".equals(status)) {
                AppToast.showShort(mActivity, Messages.errorTip());
            } else {
                AppHelper.showTipDialog(mActivity, Messages.tipTitle(), message);
            }
        } else if (requestTag == 1795) {
            // 收藏
            cancelProgressDialog();
            if ("500".equals(status)) {
                AppToast.showShort(mContext, Messages.collectSucceeded());
                if (prodDetail != null) {
                    prodDetail.collectFlag = 1;
                    setCollect();
                }
            } else if ("-1".equals(status)) {
                AppToast.showShort(mActivity, Messages.errorTip());
            } else {
                AppHelper.showTipDialog(mActivity, Messages.tipTitle(), message);
            }
        } else if (requestTag == 1216656) {
            // 小程序码返回后打开海报分享
            cancelProgressDialog();
            // wxCodeReady is set whatever the outcome, so later poster taps go straight to the
            // poster. A non-empty "img" value from the JSON is stored as wxCodeImg, a JSON parse
            // error leaves it as it was, and the poster opens in every case.
            wxCodeReady = true;
            if ("500".equals(status) && data != null) {
                String json = (String) data;
                try {
                    String img = new JSONObject(json).optString("img");
                    if (!TextUtils.isEmpty(img)) {
                        prodDetail.wxCodeImg = img;
                    }
                } catch (JSONException e) {
                }
            }
            PosterImageShareActivity.startProduct(mContext, prodDetail);
        }
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent and attachToParent false; the framework attaches the returned
        // root itself.
        binding = SpellGroupDetailsBinding2.inflate(inflater, null, false);
        return binding.getRoot();
    }

    @Override
    public void initData() {
        super.initData();
        loginBean = BaseApplication.getInstance().getLoginBean();
        prodDetail = (EbProDetailBean) getArguments().getSerializable("proddetail");
        List<EbProdDetailsCommentEntity> prodDetailsCommentEntities = prodDetail.praises;
        if (prodDetailsCommentEntities != null
                && prodDetailsCommentEntities.size() > 0) {
            binding.operateTabRl.setVisibility(View.VISIBLE);
        } else {
            binding.operateTabRl.setVisibility(View.GONE);
        }
        scrollThreshold = (int) (NavigationBarUtils.getScreenHeight(mContext) * 1.5);
        photoItems = new ArrayList<>();
        int hight = NavigationBarUtils.getScreenWidth(mContext);
        binding.productDetailImagesRl.setLayoutParams(new RelativeLayout.LayoutParams(hight, hight));
        binding.productDetailMainScrollview.setMode(PullToRefreshBase.Mode.DISABLED);
        // Only when buildCode is 651, a long press on the product name opens a two-item menu.
        // Position 0 copies shareUrl and position 1 copies the product name, each followed by a
        // toast.
        if (AppConfig.buildCode == 651) {
            binding.productNameTv.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    List<OMenuItem> mDatas = new ArrayList<>();
                    OMenuItem item1 = new OMenuItem();
                    item1.setName("拷贝链接");
                    OMenuItem item2 = new OMenuItem();
                    item2.setName("拷贝");
                    mDatas.add(item1);
                    mDatas.add(item2);
                    new MenuPopup(ProductDetailFragment4.this.getActivity(), mDatas, new MenuItemCallback() {
                        @Override
                        public boolean onCallBack(OMenuItem item, int position) {
                            switch (position) {
                                case 0: {
                                    ClipboardManager clip = (ClipboardManager) getLinkToastContext(ProductDetailFragment4.this).getSystemService(Context.CLIPBOARD_SERVICE);
                                    clip.setText(getProdDetail().shareUrl);
                                    MessageUtils.showToastText(getLinkToastContext(ProductDetailFragment4.this), "已复制到剪贴板");
                                    break;
                                }
                                case 1: {
                                    ClipboardManager clip = (ClipboardManager) getNameClipboardContext(ProductDetailFragment4.this).getSystemService(Context.CLIPBOARD_SERVICE);
                                    clip.setText(getProdDetail().name);
                                    MessageUtils.showToastText(getNameToastContext(ProductDetailFragment4.this), "已复制到剪贴板");
                                    break;
                                }

                            }
                            return false;
                        }
                    }, false, true).show(v);
                    return true;
                }
            });
        }
        // The chat entry is hidden if any one of these holds: the app is outdated, icpFlag is at
        // least 1, chatFlag is 0, or the product has neither clerks nor an hxuname. onChat needs
        // clerks or an hxuname to open a conversation.
        if (UploadPaths.isAppOutdated() || BaseApplication.getInstance().getHomeResult().getAbout().getIcpFlag() >= 1
                || BaseApplication.getInstance().getHomeResult().getAbout().getChatFlag() == 0
                || (prodDetail.clerk_cnt <= 0 && TextTimeUtils.isEmptyOrNull(prodDetail.hxuname))) {
            binding.chatLl.setVisibility(View.GONE);
        } else {
            binding.chatLl.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initWidget(View view) {
        // The order matters: the pager, title bar and WebView are set up before setProdData fills
        // the sections. The two detail views then receive the bean, and the WebView loads h5url
        // only when there is one.
        super.initWidget(view);
        initImagesViewPager();
        initTitleBar();
        initWebView();
        setProdData();
        binding.ebProductDetailsExpand.setData(prodDetail);
        binding.ebProductDetailsVirtual.setData(prodDetail);
        if (!TextTimeUtils.isEmptyOrNull(prodDetail.h5url)) {
            binding.ebProductDetailsExpand.webView.loadUrl(prodDetail.h5url);
        }
        updateFirstBuyView();
        // Secondary products swap the bottom bar for a self-buy and share bar and hide the cart
        // icon. Self-buy shows the brokerage and opens the single-buy popup, except at level 1
        // where it is hidden. Other products keep the normal buy bar and get the group-type banner
        // from setSpellgroupTag.
        if (prodDetail.isSecondary) {
            binding.cartIv.setVisibility(View.GONE);
            binding.selfBuyLl.setVisibility(View.VISIBLE);
            binding.bottomBuyLl.setVisibility(View.GONE);
            if (prodDetail.level != 1) {

                binding.selfBuyTv.setVisibility(View.VISIBLE);
                binding.selfBuyTv.setText("自买返(" + PriceFormatter.formatBrokerage(prodDetail.brokerage + "") + ")");
                binding.selfBuyTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showBuyPopWindow(1);
                    }
                });
            } else {
                binding.selfBuyTv.setVisibility(View.GONE);
            }
            binding.selfShareTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (prodDetail != null) {
                        // Same poster rule as the poster button: with a Wx app id and no code
                        // fetched yet, the code is requested first, and its reply opens the
                        // poster.
                        if (!TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId()) && !wxCodeReady) {
                            showProgressDialog();
                            EbussinessHelper.getProWxcode(ProductDetailFragment4.this, prodDetail.id);

                        } else {
                            PosterImageShareActivity.startProduct(getOrderContext(ProductDetailFragment4.this), prodDetail);
                        }
                    }
                }
            });
        } else {
            binding.cartIv.setVisibility(View.VISIBLE);
            binding.selfBuyLl.setVisibility(View.GONE);
            binding.bottomBuyLl.setVisibility(View.VISIBLE);
            setSpellgroupTag();
        }
        // mIsPin opens the group purchase popup as soon as the widgets are ready, without waiting
        // for a tap.
        if (prodDetail.mIsPin) {// 拼团
            showBuyPopWindow(2);
        }

        // The same condition makes the buy_tv click join the first listed group, and it makes
        // setSpellgroupTag treat the group type as 0.
        if (prodDetail.ongoing_limit == 1 && prodDetail.groupsList != null && !prodDetail.groupsList.isEmpty()) {
            binding.buyBtn.setText("我要拼团");
        }


        binding.spellGroupLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                spellGroupList();
            }
        });

        binding.indexLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EbussinessCommonFragmentActivity.launcher(getLauncherContext(ProductDetailFragment4.this), 1001, prodDetail.companyId);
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
            public void onClick(View view) {
                pledgeTv();
            }
        });
        binding.ebProductDetailsVirtual.attributesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBuyPopWindow(0);
            }
        });
        binding.addShopcartTv.setOnClickListener(this);
        binding.buyTv.setOnClickListener(this);
        binding.ivLeft.setOnClickListener(this);
        binding.ivRight.setOnClickListener(this);
        binding.cartIv.setOnClickListener(this);
        binding.productDetailImgtxtBtn.setOnClickListener(this);
        binding.posterTv.setOnClickListener(this);
        // selectedTab 0 shows the image pager and 1 shows praises; tapping the tab already
        // selected does nothing. The pane being left is made INVISIBLE rather than GONE, so it
        // still takes up its space and the header keeps its height.
        binding.imgsTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedTab == 0) return;
                GradientDrawable drawable = new GradientDrawable();
                drawable.setCornerRadius(32);
                drawable.setColor(Color.parseColor("#FFFFFF"));
                binding.imgsTv.setBackgroundDrawable(drawable);
                binding.imgsTv.setTextColor(Color.parseColor("#FF252623"));
                binding.imgsTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                binding.praiseTv.setTextColor(Color.parseColor("#FF707379"));
                binding.praiseTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                binding.praiseTv.setBackground(null);
                selectedTab = 0;
                binding.productDetailImagesRl.setVisibility(View.VISIBLE);
                binding.productDetailPraiseCv.setVisibility(View.INVISIBLE);

            }
        });
        binding.praiseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedTab == 1) return;
                GradientDrawable drawable = new GradientDrawable();
                drawable.setCornerRadius(32);
                drawable.setColor(Color.parseColor("#FFFFFF"));
                binding.praiseTv.setBackgroundDrawable(drawable);
                binding.praiseTv.setTextColor(Color.parseColor("#FF252623"));
                binding.praiseTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                binding.imgsTv.setTextColor(Color.parseColor("#FF707379"));
                binding.imgsTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                binding.imgsTv.setBackground(null);
                selectedTab = 1;
                binding.productDetailImagesRl.setVisibility(View.INVISIBLE);
                binding.productDetailPraiseCv.setVisibility(View.VISIBLE);

            }
        });

    }

    /**
     * The fade distance is 200 dp minus titleBarHeight. With 3 px per dp and a 72 px status bar it
     * is 528 px, so a scroll of 264 px gives alpha 0.5. Values above 0.95 snap to 1. From 0.3 the
     * *_white_img icons and the title appear. Above 0.1 the status bar icon colour flag is turned
     * on.
     */
    private void setToolbarAlpha(int d) {
        if (binding != null && binding.detailTitlebar != null) {
            int alphaThreshold = NavigationBarUtils.dpToPx(mContext, 200) - titleBarHeight;
            if (d <= alphaThreshold) {
                float alpha = (float) d / alphaThreshold;
                binding.detailTitlebar.setAlpha(alpha > 0.95f ? 1f : alpha);
                binding.titleBarBg.setAlpha(alpha > 0.95f ? 1f : alpha);

                if (alpha >= .3f) {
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
                if (alpha > 0.1d) {
                    ((BaseActivity) getActivity()).changStatusIconCollor(true);
                } else {
                    ((BaseActivity) getActivity()).changStatusIconCollor(false);
                }
            } else {
                // Past the fade distance everything is fully opaque and in the scrolled state,
                // regardless of how far beyond the distance the page has moved.
                if (d > alphaThreshold) {
                    binding.detailTitlebar.setAlpha(1.0f);
                    binding.titleBarBg.setAlpha(1.0f);
                    binding.ivLeft.setImageResource(R.mipmap.eb_prod_back_white_img);
                    binding.ivRight.setImageResource(R.mipmap.eb_prod_expand_white_img);
                    binding.cartIv.setImageResource(R.mipmap.eb_prod_shopcart_white_img);
                    binding.titleNameTv.setVisibility(View.VISIBLE);
                    ((BaseActivity) getActivity()).changStatusIconCollor(true);
                }
            }
        }
    }

    private static Context getTitleBarContext(ProductDetailFragment4 productDetailFragment4) {
        return productDetailFragment4.mContext;
    }

    private static Context getScrollContext(ProductDetailFragment4 productDetailFragment4) {
        return productDetailFragment4.mContext;
    }

    private static Context getVideoStartContext(ProductDetailFragment4 productDetailFragment4) {
        return productDetailFragment4.mContext;
    }

    private static Handler getMessageHandler(ProductDetailFragment4 productDetailFragment4) {
        return productDetailFragment4.messageHandler;
    }

    private static Context getQuitContext(ProductDetailFragment4 productDetailFragment4) {

        return productDetailFragment4.mContext;
    }

    private static void enterFullScreenVideo(ProductDetailFragment4 productDetailFragment4) {
        productDetailFragment4.fullScreenForVedio();
    }

    private static void exitFullScreenVideo(ProductDetailFragment4 productDetailFragment4) {
        productDetailFragment4.quitFullScreenForVedio();
    }

    /**
     * Static twin of the instance getProdDetail(), used by the ladder-price code in showArr; both
     * return the same field.
     */
    private static EbProDetailBean getProdDetail(ProductDetailFragment4 productDetailFragment4) {
        return productDetailFragment4.prodDetail;
    }

    private static LoginBean getLoginBean(ProductDetailFragment4 productDetailFragment4) {
        return productDetailFragment4.loginBean;
    }

    /**
     * Stores the bean on the fragment and returns it unchanged.
     */
    private static LoginBean setLoginBean(ProductDetailFragment4 productDetailFragment4, LoginBean loginBean) {
        productDetailFragment4.loginBean = loginBean;
        return loginBean;
    }

    /**
     * Returns the raw ArrayList, so callers cast elements to PhotoItem, as onChat does.
     */
    private static ArrayList getPhotoItems(ProductDetailFragment4 productDetailFragment4) {
        return productDetailFragment4.photoItems;
    }

    private static Context getChatServiceContext(ProductDetailFragment4 productDetailFragment4) {
        return productDetailFragment4.mContext;
    }

    private static Context getChatContext(ProductDetailFragment4 productDetailFragment4) {
        return productDetailFragment4.mContext;

    }

    private static EbElviZoEntity getSelectedAttr(ProductDetailFragment4 productDetailFragment4) {
        return productDetailFragment4.selectedAttr;
    }

    private static int getBuyNumber(ProductDetailFragment4 productDetailFragment4) {
        return productDetailFragment4.buyNumber;
    }

    private static Context getSubmitContext(ProductDetailFragment4 productDetailFragment4) {
        return productDetailFragment4.mContext;

    }

    private static Context getNameClipboardContext(ProductDetailFragment4 productDetailFragment4) {
        return productDetailFragment4.mContext;

    }

    private static Context getLinkToastContext(ProductDetailFragment4 productDetailFragment4) {
        return productDetailFragment4.mContext;

    }

    private static Context getNameToastContext(ProductDetailFragment4 productDetailFragment4) {
        return productDetailFragment4.mContext;

    }

    private static Context getCartContext(ProductDetailFragment4 productDetailFragment4) {
        return productDetailFragment4.mContext;
    }

    private static Context getPosterContext(ProductDetailFragment4 productDetailFragment4) {
        return productDetailFragment4.mContext;
    }

    private static boolean isWxCodeReady(ProductDetailFragment4 productDetailFragment4) {
        return productDetailFragment4.wxCodeReady;
    }

    private static Context getOrderContext(ProductDetailFragment4 productDetailFragment4) {
        return productDetailFragment4.mContext;
    }

    private static Context getLauncherContext(ProductDetailFragment4 productDetailFragment4) {
        return productDetailFragment4.mContext;
    }

    private static Context getSpellContext(ProductDetailFragment4 productDetailFragment4) {
        return productDetailFragment4.mContext;
    }

    private static Context getMapContext(ProductDetailFragment4 productDetailFragment4) {
        return productDetailFragment4.mContext;
    }

    private static Context getLoginContext(ProductDetailFragment4 productDetailFragment4) {
        return productDetailFragment4.mContext;
    }

    private static void showJoinGroupFrom(ProductDetailFragment4 productDetailFragment4, EbProDetailBean.GroupsPanicsEntity groupsPanicsEntity) {
        productDetailFragment4.showJoinGroup(groupsPanicsEntity);
    }

    private static String getNoteId(ProductDetailFragment4 productDetailFragment4) {
        return productDetailFragment4.noteId;
    }

    /**
     * After login, builds a product card from the detail. Its image comes from the first pager
     * item, which is the video cover when a video exists. A product with clerks opens the service
     * chat for its company. Otherwise ChatManager is initialized and a chat opens with hxuname,
     * carrying the card when one was built.
     */
    public void onChat() {


        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginBean) {
                ProductDetailFragment4.this.loginBean = loginBean;
                CustomProdMessage prod = null;
                if (getProdDetail() != null) {
                    prod = new CustomProdMessage();
                    prod.name = getProdDetail().name;
                    prod.pname = getProdDetail().name;
                    // id is parsed as an int here, as in collect; a non-numeric id would throw
                    // inside the login callback.
                    prod.id = Integer.parseInt(getProdDetail().id);
                    // price carries the crossed-out original price, and dprice carries the current
                    // price as text.
                    prod.price = getProdDetail().oldPrice;
                    prod.dprice = "" + getProdDetail().price;
                    prod.url = getProdDetail().shareUrl;
                    prod.type = "0";
                    if (getPhotoItems(ProductDetailFragment4.this) != null && !getPhotoItems(ProductDetailFragment4.this).isEmpty()) {
                        prod.img = ((PhotoItem) getPhotoItems(ProductDetailFragment4.this).get(0)).getUrl();
                    }

                }
                if (getProdDetail().clerk_cnt > 0) {
                    KeFuActivity.startProdChat(getChatContext(ProductDetailFragment4.this), ProductDetailFragment4.this.getProdDetail().companyId, 0, prod);
                } else {
                    ChatManager.getInstance().init(getChatServiceContext(ProductDetailFragment4.this));
                    if (prod == null) {
                        ChatManager.getInstance().openChat(getProdDetail().hxuname, false);
                    } else {
                        ChatManager.getInstance().openChatInternal(getProdDetail().hxuname,false, "prod", prod,false);
                    }
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Actions that need an account run inside login callbacks: add-to-cart opens the
        // single-buy popup (type 1), and the cart icon opens the cart for the shop's company.
        if (v.getId() == R.id.add_shopcart_tv) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    ProductDetailFragment4.this.loginBean = loginBean;
                    showBuyPopWindow(1);

                }
            });

        } else if (v.getId() == R.id.buy_tv) {

            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    // A user who had no loginBean before this tap has just logged in, so the
                    // activity reloads the product detail instead of opening the popup. This lets
                    // the page refresh with the new account's data.
                    if (getLoginBean(ProductDetailFragment4.this) == null) {
                        ProductDetailFragment4.this.loginBean = loginBean;
                        ((EBussinessProdDetailsActivity) ProductDetailFragment4.this.getActivity()).getProductgDetailDataWond();
                    } else {
                        ProductDetailFragment4.this.loginBean = loginBean;
                        // With ongoing_limit 1 and at least one open group, buying joins the first
                        // listed group; otherwise the group popup (type 2) opens.
                        if (getProdDetail().ongoing_limit == 1 && getProdDetail().groupsList != null && getProdDetail().groupsList.size() > 0) {
                            showJoinGroupFrom(ProductDetailFragment4.this, getProdDetail().groupsList.get(0));
                        } else {
                            showBuyPopWindow(2);
                        }
                    }
                }
            });

        } else if (v.getId() == R.id.iv_left) {
            getActivity().finish();
        } else if (v.getId() == R.id.iv_right) {
            showMoreItem(binding.titleBarBg);

        } else if (v.getId() == R.id.poster_tv) {
            if (prodDetail != null) {
                if (!TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId()) && !wxCodeReady) {
                    showProgressDialog();
                    EbussinessHelper.getProWxcode(this, prodDetail.id);

                } else {
                    PosterImageShareActivity.startProduct(mContext, prodDetail);
                }
            }
        } else if (v.getId() == R.id.cart_iv) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    ProductDetailFragment4.this.loginBean = loginBean;
                    CartActivity.launcher(getCartContext(ProductDetailFragment4.this), loginBean.id, getProdDetail().companyId);
                }
            });

        } else if (v.getId() == R.id.product_detail_imgtxt_btn) {
            Rect rect = new Rect();
            binding.ebProductDetailsExpand.detailsLayout.getGlobalVisibleRect(rect);
            // Scrolls so that the top of the details block lands below the title bar and a further
            // 50 dp. For example, a top of 1800 px with a 72 px status bar and 150 px for 50 dp
            // scrolls by 1578 px.
            binding.productDetailMainScrollview.getRefreshableView().smoothScrollBy(0, rect.top - titleBarHeight - NavigationBarUtils.dpToPx(mContext, 50));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The group banner is paused and the pulse animation cancelled so that neither keeps
        // running after the view is gone.
        if (binding != null && binding.spellGroupBanner != null && !binding.spellGroupBanner.isPaused()) {
            binding.spellGroupBanner.pause();
        }
        if (pulseAnimator != null) {
            pulseAnimator.cancel();
        }
        //清除所有任务
        messageHandler.removeCallbacks(newbuyRunnable);
        // Removing the runnable and all queued messages stops the recent-buyer rotation, so no
        // tick reaches promptTv after teardown.
        messageHandler.removeCallbacksAndMessages(null);

        // The WebView is destroyed and the map view told to destroy here, matching the pause and
        // resume calls forwarded in onPause and onResume.
        binding.ebProductDetailsExpand.webView.clearFormData();
        binding.ebProductDetailsExpand.webView.destroy();
        binding.ebProductDetailsVirtual.mapView.onDestroy();

    }

    /**
     * description：打开分享弹窗
     */
    private void showMoreItem(View v) {
        // The menu holds a single item of type 1029, which follows the same poster rule as the
        // poster button. The popup also lists share targets for getShareObj, so opening it builds
        // the share object and possibly its screenshot.
        List<OMenuItem> mDatas = new ArrayList();
        OMenuItem item1 = MenuItemFactory.createMenuItem(1029);
        mDatas.add(item1);
        SharePopup popup = new SharePopup((BaseActivity) mActivity, mDatas,
                new MenuItemCallback() {

                    @Override
                    public boolean onCallBack(OMenuItem item, int position) {
                        if (item.getType() == 1029) {
                            if (getProdDetail() != null) {
                                if (!TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId()) && !isWxCodeReady(ProductDetailFragment4.this)) {
                                    showProgressDialog();
                                    EbussinessHelper.getProWxcode(ProductDetailFragment4.this, getProdDetail().id);
                                } else {
                                    PosterImageShareActivity.startProduct(getPosterContext(ProductDetailFragment4.this), getProdDetail());
                                }
                            }
                            return true;
                        }
                        return false;
                    }
                });

        popup.showShareLists(getShareObj());

        popup.togglePopup(v);

    }

    @Override
    public void onResume() {
        // The WebView is resumed first through a reflective onResume lookup, whose failure is
        // swallowed, then through the direct call. Any exception there is logged and does not stop
        // the rest of onResume.
        try {
            WebView view = binding.ebProductDetailsExpand.webView;
            if (view != null) {
                try {
                    view.getClass().getMethod("onResume").invoke(binding.ebProductDetailsExpand.webView, new Object[]{});
                } catch (Exception e) {

                }
                binding.ebProductDetailsExpand.webView.onResume();
            }

        } catch (Exception e1) {
            Logger.logError(e1.toString());
        }

        // Releases the transient focus requested in onPause. The audioManager is null until the
        // first onPause, so the first resume skips this step.
        if (audioManager != null) {
            try {
                audioManager.abandonAudioFocus(audioFocusListener);
            } catch (Exception e) {

            }
        }


        super.onResume();
        binding.ebProductDetailsVirtual.mapView.onResume();

    }

    @Override
    public void onPause() {
        // Pauses the WebView the same way onResume resumes it, with reflective then direct calls
        // and errors logged.
        try {
            WebView view = binding.ebProductDetailsExpand.webView;
            if (view != null) {
                try {
                    view.getClass().getMethod("onPause").invoke(binding.ebProductDetailsExpand.webView, new Object[]{});
                } catch (Exception e) {

                }
                binding.ebProductDetailsExpand.webView.onPause();
            }
        } catch (Exception e) {
            Logger.logError(e.toString());
        }
        try {
            // The audio service is fetched once and cached in audioManager. Transient focus is
            // requested repeatedly: the ++count guard allows at most 10 requests when each is
            // refused. Any exception from the request is swallowed so that the pause continues.
            if (audioManager == null) {
                audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            }
            int count = 0;
            // 最多尝试10次获取音频焦点
            while (audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) != AudioManager.AUDIOFOCUS_REQUEST_GRANTED && ++count < 10) {
            }
        } catch (Exception e) {

        }


        super.onPause();
        binding.ebProductDetailsVirtual.mapView.onPause();

    }

    public void pledgeTv() {
        // Opens the service commitment list for the product, anchored at the title bar.
        new ServiceListPopup(mContext, prodDetail).showAt(binding.detailTitlebar);
    }

    public void spellGroupList() {
        // Opens only when groupsNum is at least 3, matching setGroupList, which removes the arrow
        // below 3. Rows carry their group entity as a view tag, and a tap on a row with any other
        // tag is ignored.
        if (prodDetail.groupsNum >= 3) {
            GroupListPopup popupWindow = new GroupListPopup(mContext, prodDetail);
            popupWindow.setItemClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getTag() == null || !(v.getTag() instanceof EbProDetailBean.GroupsPanicsEntity)) return;
                    EbProDetailBean.GroupsPanicsEntity groupsPanicsEntity = (EbProDetailBean.GroupsPanicsEntity) v.getTag();
                    showJoinGroupFrom(ProductDetailFragment4.this, groupsPanicsEntity);
                }
            });
            popupWindow.showAt(binding.detailTitlebar);
        }

    }


    private void setSpellgroupTag() {
        // The label starts hidden, and only group types 2, 3, 4 and 5 show it. When ongoing_limit
        // is 1 and groups exist, the type is forced to 0, so no label is shown.
        binding.ladderLabelLl.setVisibility(View.GONE);
        int groupType = prodDetail.groupType;
        if (prodDetail.ongoing_limit == 1 && prodDetail.groupsList != null && !prodDetail.groupsList.isEmpty()) {
            groupType = 0;
        }
        switch (groupType) {
            case 3:// 团长免单拼团
                binding.ladderLabelLl.setVisibility(View.VISIBLE);
                binding.ladderLabelTv.setText("拼团成功后，团长可获得1件商品的免单");
                break;
            case 2:// 随机免单拼团
                binding.ladderLabelLl.setVisibility(View.VISIBLE);
                binding.ladderLabelTv.setText("拼团成功后，随机一名团员可获得1件商品的免单");
                break;
            case 5:// 阶梯价拼团
                binding.ladderLabelLl.setVisibility(View.VISIBLE);
                SpannableString stringBuilder = new SpannableString("成团人数越多，价格越便宜。点我查看");
                // Characters 13 to 17 are the last four of the label, "点我查看", which are
                // highlighted as the link text; a tap opens the ladder price popup.
                stringBuilder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.yellow_f1)), 13, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                binding.ladderLabelTv.setText(stringBuilder);
                binding.ladderLabelTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new LadderPricePopup(getSpellContext(ProductDetailFragment4.this), getProdDetail()).showAt(binding.detailTitlebar);

                    }
                });
                break;
            case 4:// 团长返现拼团
                binding.ladderLabelLl.setVisibility(View.VISIBLE);
                // Shows the leader cashback range across attributes by taking the min and max of
                // each rm. For example, rm values 5 and 8 show "min ~ max" as 5 ~ 8 after
                // formatting, while equal values show one amount. Without attributes, the
                // product-level rm is shown.
                List<EbElviZoEntity> attrEntities = prodDetail.attrList;
                if (attrEntities != null && !attrEntities.isEmpty()) {
                    double max = attrEntities.get(0).rm, min = attrEntities.get(0).rm;
                    for (int i = 0; i < attrEntities.size(); i++) {
                        min = Math.min(min, attrEntities.get(i).rm);
                        max = Math.max(max, attrEntities.get(i).rm);
                    }
                    if(min == max){
                        binding.ladderLabelTv.setText("拼团成功后，团长可返"
                                + PriceFormatter.formatPrice(NumberFormats.formatDisplayPrice(min + "")));

                    } else {
                        binding.ladderLabelTv.setText("拼团成功后，团长可返"
                                + PriceFormatter.formatPrice(NumberFormats.formatDisplayPrice(min + "")) + " ~ "
                                + PriceFormatter.formatPrice(NumberFormats.formatDisplayPrice(max + "")));
                    }
                } else {
                    binding.ladderLabelTv.setText("拼团成功后，团长可返"
                            + PriceFormatter.formatPrice(NumberFormats.formatDisplayPrice(prodDetail.rm)));

                }
                break;

        }

        // Any visible label gets an endless pulse: scaleX 1 to 1.06 and scaleY 1 to 1.01 over 300
        // ms, reversing each time, around a pivot at 800,800 px. The AnimatorSet is kept in
        // pulseAnimator so that onDestroyView can cancel it.
        if(binding.ladderLabelLl.getVisibility() == View.VISIBLE){
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(binding.ladderLabelLl, "scaleX", 1f, 1.06f);
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(binding.ladderLabelLl, "scaleY", 1f, 1.01f);
            animator1.setDuration(300).setRepeatCount(ValueAnimator.INFINITE);
            animator1.setRepeatMode(ValueAnimator.REVERSE);
            animator2.setDuration(300).setRepeatCount(ValueAnimator.INFINITE);
            animator2.setRepeatMode(ValueAnimator.REVERSE);
            pulseAnimator = new AnimatorSet();
            pulseAnimator.play(animator1).with(animator2);
            binding.ladderLabelLl.setPivotX(800);
            binding.ladderLabelLl.setPivotY(800);
            pulseAnimator.start();
        }
    }


    /**
     * 商品
     * 虚拟商品的显示相关信息
     */
    private void setVirtual() {
        // A non-zero pType shows a validity range whose bounds are given in seconds. They are
        // multiplied by 1000L so the product is computed as a long in milliseconds and cannot
        // overflow an int.
        if (prodDetail.pType != 0) {
            binding.dateTv.setText("有效期："+ TimeFormatUtils.formatDotDate(prodDetail.consumeStart * 1000L)+"-"+TimeFormatUtils.formatDotDate(prodDetail.consumeEnd * 1000L));
            // The map is fetched once and then configured as a static preview: all gestures are
            // off, and a tap opens external navigation to the product coordinates.
            if (tencentMap == null) tencentMap = binding.ebProductDetailsVirtual.mapView.getMap();
            tencentMap.setOnMapClickListener(new TencentMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                            MapNavigator.openMap(getMapContext(ProductDetailFragment4.this), prodDetail.latitude, prodDetail.longitude);

                }
            });

            UiSettings uiSettings = tencentMap.getUiSettings();
            uiSettings.setCompassEnabled(false); //指南针
            uiSettings.setMyLocationButtonEnabled(false); //自己位置
            uiSettings.setZoomControlsEnabled(false); //缩放按钮
            uiSettings.setAllGesturesEnabled(false); //禁用地图的所有交互手势

            // With both coordinates present, the camera moves to them at zoom 13 with no tilt or
            // bearing, and a fixed marker is added. The coordinate strings are parsed by
            // Double.valueOf, which throws on non-numeric text.
            if (prodDetail.latitude != null && prodDetail.longitude != null) {
                LatLng latLng = new LatLng(Double.valueOf(prodDetail.latitude), Double.valueOf(prodDetail.longitude));
                CameraPosition build = new CameraPosition(latLng, 13f, 0f, 0f);
                CameraUpdate update = CameraUpdateFactory.newCameraPosition(build);
                MarkerOptions draggable = new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.location))
                        .position(latLng)
                        .draggable(false);
                tencentMap.moveCamera(update);
                tencentMap.addMarker(draggable);
            }
        } else {
            binding.dateTv.setVisibility(View.GONE);
        }
    }


    private void showBuyPopWindow(final int type) {
        // Type 0 comes from the attribute row, 1 is single buy, and 2 is group buy. Group buys
        // show RuleDialog2 first while tipsFlag is 0. If the user picks delay, getProTips is sent
        // with the logged-in id, which needs loginBean to be set. The attribute popup opens after
        // the dialog either way.
        if (type == 2 && prodDetail.tipsFlag == 0) {
            RuleDialog2 ruleDialog = new RuleDialog2(mContext, new RuleDialog2.DeliveryListener() {
                @Override
                public void onDelivery(boolean delay) {
                    if (delay) {
                        EbussinessHelper.getProTips(ProductDetailFragment4.this, getLoginBean(ProductDetailFragment4.this).id);
                    }
                    showArr(type);
                }
            });
            ruleDialog.show();
        } else {
            showArr(type);
        }
    }

    private void showArr(final int type) {
        // The popup starts from the current selectedAttr and buyNumber, so reopening it keeps the
        // last choice. On confirm both are updated and one order bean holding a single commodity
        // is built. Type-specific price and stock are filled in, and the submit-order screen is
        // launched.
        ProductAttrPopup2 productAttrPopup = new ProductAttrPopup2(mContext, prodDetail, selectedAttr, buyNumber, type);
        productAttrPopup.setOnBuyListener(new ProductAttrPopup2.OnBuyNumListener() {
            @Override
            public void onClick(EbProdBuyAttrNumEntity ebProdBuyAttrNumEntity) {

                selectedAttr = ebProdBuyAttrNumEntity.getAttrEntity();
                buyNumber = ebProdBuyAttrNumEntity.getNum();
                EbSubmitOrderBean ebSubmitOrderBean = new EbSubmitOrderBean();
                ebSubmitOrderBean.setShippingType(getProdDetail().shippingWay);
                ebSubmitOrderBean.setShippingLocal(getProdDetail().shippingLocal);
                ebSubmitOrderBean.setServiceTimeStamp(getProdDetail().etime);
                ebSubmitOrderBean.setMarketId(getProdDetail().aid);

                ebSubmitOrderBean.setInvoice(getProdDetail().invoice);
                EbSubmitCommodityEntity ebSubmitCommodityEntity = new EbSubmitCommodityEntity();
                ebSubmitCommodityEntity.setBusinessId(getProdDetail().companyId);
                ebSubmitCommodityEntity.setBusinessName(getProdDetail().shopName);
                ebSubmitCommodityEntity.setIsClose(getProdDetail().isclose);
                ebSubmitCommodityEntity.setBusinessImg(getProdDetail().logos);
                ebSubmitCommodityEntity.setCommodityId(getProdDetail().id);
                ebSubmitCommodityEntity.setD_id(getProdDetail().dId);
                ebSubmitCommodityEntity.setCommodityName(getProdDetail().name);
                if (getProdDetail().picList != null && !getProdDetail().picList.isEmpty()) {
                    ebSubmitCommodityEntity.setCommodityImg(getProdDetail().picList.get(0));
                }
                ebSubmitCommodityEntity.setBuyType(getProdDetail().buyType);
                ebSubmitCommodityEntity.setCommodityType(getProdDetail().pType);

                ebSubmitCommodityEntity.setValidDate(getProdDetail().consumeEnd);
                ebSubmitCommodityEntity.setAttr(getSelectedAttr(ProductDetailFragment4.this));
                ebSubmitCommodityEntity.setBuyNum(getBuyNumber(ProductDetailFragment4.this));
                ebSubmitCommodityEntity.setMarketId(getProdDetail().aid);
                EbSubmitOrderMainBean mainBean = new EbSubmitOrderMainBean();
                // Single buy forces buy type 1 and takes the normal price and stock, from the
                // selected attribute when there is one and otherwise from the product.
                if (type == 1) {
                    ebSubmitCommodityEntity.setBuyType(1);

                    ebSubmitCommodityEntity.setPrice(getSelectedAttr(ProductDetailFragment4.this) != null ? getSelectedAttr(ProductDetailFragment4.this).getPrice() : getProdDetail().price);
                    ebSubmitCommodityEntity.setOnhand(getSelectedAttr(ProductDetailFragment4.this) != null ? getSelectedAttr(ProductDetailFragment4.this).getOnhand() : getProdDetail().onhand);
                    ebSubmitCommodityEntity.setProBuytype(1);
                } else if (type == 2) {
                    ebSubmitCommodityEntity.setBuyType(getProdDetail().buyType);
                    ebSubmitCommodityEntity.setGroupType(getProdDetail().groupType);
                    // For ladder groups (type 5) the ladder price text is the last ladder step's
                    // price, a comma, then the first step's price, so steps priced 30, 25 and 20
                    // give "20,30". The order price is parsed from dp, of the selected attribute
                    // if any, otherwise of the product.
                    if (getProdDetail().groupType == 5) {
                        //阶梯价拼团
                        if (getSelectedAttr(ProductDetailFragment4.this)!=null) {
                            if(getSelectedAttr(ProductDetailFragment4.this).ladder != null && !getSelectedAttr(ProductDetailFragment4.this).ladder.isEmpty()) {
                                ebSubmitCommodityEntity.setLadderPrice(getSelectedAttr(ProductDetailFragment4.this).ladder.get(getSelectedAttr(ProductDetailFragment4.this).ladder.size()-1).price
                                        +","+getSelectedAttr(ProductDetailFragment4.this).ladder.get(0).price);
                                
                            }
                            ebSubmitCommodityEntity.setPrice(Double.valueOf(getSelectedAttr(ProductDetailFragment4.this).dp));
                        } else {
                            if(getProdDetail(ProductDetailFragment4.this).ladder != null && !getProdDetail(ProductDetailFragment4.this).ladder.isEmpty()) {
                                ebSubmitCommodityEntity.setLadderPrice(getProdDetail(ProductDetailFragment4.this).ladder.get(getProdDetail(ProductDetailFragment4.this).ladder.size()-1).price
                                        +","+getProdDetail(ProductDetailFragment4.this).ladder.get(0).price);

                            }
                            ebSubmitCommodityEntity.setPrice(Double.valueOf(getProdDetail(ProductDetailFragment4.this).dp));
                        }
                    }else{
                        ebSubmitCommodityEntity.setPrice(getSelectedAttr(ProductDetailFragment4.this) != null ? getSelectedAttr(ProductDetailFragment4.this).getActivityPrice() : Double.valueOf(getProdDetail().activityPrice));
                    }
                    ebSubmitCommodityEntity.setOnhand(getSelectedAttr(ProductDetailFragment4.this) != null ? getSelectedAttr(ProductDetailFragment4.this).getActivityOnhane() : getProdDetail().activityOnhand);
                    // The purchase limit is sent only when it is at least 1. noteId is the group
                    // chosen in the join dialog and stays null for a group purchase started
                    // without joining one.
                    int activityNum = getSelectedAttr(ProductDetailFragment4.this) != null ? getSelectedAttr(ProductDetailFragment4.this).getActivityNum() : getProdDetail().activityNum;
                    if (activityNum >= 1) {
                        ebSubmitCommodityEntity.setActivityNum(String.valueOf(activityNum));
                    }
                    ebSubmitCommodityEntity.setNoteId(getNoteId(ProductDetailFragment4.this));
                    mainBean.setGroupType(getProdDetail().groupType);
                }
                // realPrice is the normal price for every type, even when price above was set to
                // an activity or ladder price.
                ebSubmitCommodityEntity.setRealPrice(getSelectedAttr(ProductDetailFragment4.this) != null ? getSelectedAttr(ProductDetailFragment4.this).getPrice() : getProdDetail().price);
                ArrayList<EbSubmitCommodityEntity> ebSubmitCommodityEntities
                        = new ArrayList<>();
                ebSubmitCommodityEntities.add(ebSubmitCommodityEntity);
                ebSubmitOrderBean.setCommodity(ebSubmitCommodityEntities);
                ebSubmitOrderBean.setFirst_buy(getProdDetail().getFirst_buy());
                List<EbSubmitOrderBean> list = new ArrayList<>();
                list.add(ebSubmitOrderBean);

                mainBean.setAddress(getProdDetail().address);
                mainBean.setOrderList(list);
                if (getProdDetail().isBattery() != null) {
                    mainBean.setIsBattery(getProdDetail().isBattery());
                }
                Logger.logError("==6==");
                EBussinessSubmitOrderActivity.launchEbSubmitOrderActivity(getSubmitContext(ProductDetailFragment4.this), mainBean);
            }
        });
        productAttrPopup.showAt(binding.ivLeft);

    }


    public final void showJoinGroup(final EbProDetailBean.GroupsPanicsEntity groupsPanicsEntity) {
        // A positive time is taken as seconds left and converted to milliseconds, minus the time
        // since AppConfig.lastRefreshTime, which counts as 0 if never set. For example, 600 s with
        // a refresh 120 s ago leaves 480000 ms, so the dialog opens. A time of 0 or less means the
        // group has ended.
        long resTime = groupsPanicsEntity.time;
        long elapsedTime = (AppConfig.lastRefreshTime > 0 ? System.currentTimeMillis() - AppConfig.lastRefreshTime : 0);
        if (groupsPanicsEntity.time > 0) {
            resTime = groupsPanicsEntity.time * 1000L - elapsedTime;
        }
        if (resTime <= 0) {
            AppToast.showShort(mContext, "该拼团已结束");
        } else {
            GroupBuyDialog groupBuyDialog = new GroupBuyDialog(mContext, groupsPanicsEntity);
            groupBuyDialog.setJoinClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // noteId is recorded before login so that the group popup opened afterwards
                    // sends this group's id with the order.
                    noteId = groupsPanicsEntity.noteid;
                    LoginActivity.loginWithListener(getLoginContext(ProductDetailFragment4.this), new LoginCallback() {
                        @Override
                        public void onLogin(LoginBean loginBean) {
                            // As with the buy button, a user who had no loginBean before joining
                            // triggers a reload of the product detail instead of the popup.
                            if (getLoginBean(ProductDetailFragment4.this) == null) {
                                setLoginBean(ProductDetailFragment4.this, loginBean);
                                ((EBussinessProdDetailsActivity) ProductDetailFragment4.this.getActivity()).getProductgDetailDataWond();
                            } else {
                                ProductDetailFragment4.this.loginBean = loginBean;
                                showBuyPopWindow(2);
                            }
                        }
                    });
                }
            });
            groupBuyDialog.show();
        }
    }

    /**
     * virtualFlag为1时在商品名前显示套餐标签
     */
    private void virtualFlag() {
        // With virtualFlag 1, a placeholder token is put before the name and covered by an image
        // span sized 70 by 20 dp, so the tag image is drawn in place of the token text. The token
        // is appended first, so start is 0. Any other value shows the plain name and hides the
        // package label.
        if (prodDetail.virtualFlag == 1) {
            Drawable drawable = mContext.getDrawable(R.mipmap.eb_package_label_1);
            drawable.setBounds(0, 0, NavigationBarUtils.dpToPx(mContext, 70), NavigationBarUtils.dpToPx(mContext, 20));
            CenteredImageSpan imageSpan = new CenteredImageSpan(drawable);
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.setLength(0);
            stringBuilder.append("MERCHANT_TAG");
            stringBuilder.append(" ");
            stringBuilder.append(prodDetail.name);
            SpannableString ss = new SpannableString(stringBuilder);
            int start = stringBuilder.indexOf("MERCHANT_TAG");
            int end = start + "MERCHANT_TAG".length();
            if (start >= 0) {
                ss.setSpan(imageSpan, start, end, 1);
            }
            binding.productNameTv.setText(ss);

            ImageLoader.getInstance().loadImageResource(mContext, binding.packageLabel, R.mipmap.eb_package_label);
            binding.packageLabel.setVisibility(View.VISIBLE);
        } else {
            binding.productNameTv.setText(prodDetail.name);
            binding.packageLabel.setVisibility(View.GONE);
        }
    }
}
