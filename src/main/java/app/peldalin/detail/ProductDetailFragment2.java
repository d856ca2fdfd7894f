/*
 * Shows the detail screen of one flash-sale product: a square image and video pager, price and
 * countdown, labels, purchase limits, validity dates or opening hours with a static map, reviews,
 * an embedded HTML detail page and a bottom bar for collecting, chatting, sharing and buying. The
 * product bean arrives through the arguments built by newInstance; initData reads it, and
 * initWidget, which dereferences that same product, builds the pager, title bar and web view and
 * then calls setProdData to fill the rest. Buying goes through login, then the attribute popup,
 * then either an add-to-cart request or the submit-order screen. Collect, cart and poster-code
 * replies come back through dispatchNetResponse, keyed by request code, and update the shared
 * product bean. One Handler both rotates the recent-buyer prompt and receives video-count status;
 * onDestroyView cancels the timer, clears that Handler and destroys the web view and map.
 */
package app.peldalin.detail;

import org.greenrobot.eventbus.EventBus;

import app.ebusiness.ProductCommentAdapter;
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
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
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
import com.talsara.wodeshaoyang.activity.KeFuActivity;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.common.PosterImageShareActivity;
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
import com.talsara.wodeshaoyang.data.entity.PhotoItem;
import com.talsara.wodeshaoyang.data.helper.CommonRequestHelper;
import com.talsara.wodeshaoyang.data.helper.PeldaLinHelper;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.data.helper.MineRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.helper.NetStatus;
import com.talsara.wodeshaoyang.data.web.DemoJavascriptInterface;
import com.talsara.wodeshaoyang.utils.DateUtils;

import app.dialog.DialogHelper;

import java.util.ArrayList;
import java.util.List;

import app.util.SkinTheme;
import app.util.PermissionUtils;
import app.util.AppHelper;
import app.util.LocationUtils;
import app.util.WebViewHelper2;
import app.util.SpanFormatter;
import app.util.UrlBuilder;
import app.util.NumberFormats;
import app.util.MenuItemFactory;
import app.util.PriceFormatter;
import app.util.AppToast;
import app.util.CountdownTimer2;
import app.util.BitmapUtils;
import app.util.UploadPaths;

import org.json.JSONException;
import org.json.JSONObject;

import app.strings.Messages;
import app.strings.CartToasts;

import app.popup.SharePopup;
import app.popup.MenuPopup;

import app.binding.PeldaLinPanicBuyingDetailsBinding;

import app.util2.NavigationBarUtils;
import app.util2.Logger;
import app.util2.TextTimeUtils;
import app.util2.TimeFormatUtils;

import app.config.AppConfig;
import app.config.ServerIds;

import app.map.MapNavigator;
import app.map.MessageUtils;

import app.callback.VoidCallback;
import app.callback.LoginCallback;
import app.callback.MenuItemCallback;

import app.image2.ImageLoader;

import app.elvizo.ElviZoPopup;
import app.elvizo.ServiceListPopup;

import app.ebusiness.floor.PanicBuyingScrollAdapter;

import app.span.CenteredImageSpan;

import app.video.VideoDisplayUtils;
import app.video.VideoPlayer;

import app.player.AbstractVideoStateListener;

import app.event.ShopCartEvent;

import app.chat3.ChatManager;

public class ProductDetailFragment2 extends BaseFragment implements View.OnClickListener{

    /**
     * Stays 0 unless the skin uses a translucent status bar (see initTitleBar); it is subtracted
     * both in the title-bar fade distance and in the scroll offset used to jump to the detail
     * section.
     */
    int statusBarHeight;//状态栏高度


    PeldaLinPanicBuyingDetailsBinding binding;


    private AudioManager audioManager;
    private AudioManager.OnAudioFocusChangeListener audioFocusListener;

    private LoginBean loginBean;

    /**
     * Set in initData to 1.5 screen heights, so on a 2000 px tall screen the button appears once
     * the scroll position passes 3000 px.
     */
    private int scrollThreshold = 0;//滑动超过该距离时显示置顶按钮

    /**
     * Filled once by initImagesViewPager, with the video entry first when there is one; its size
     * is the denominator of the page indicator and its first URL becomes the image of the chat
     * product card.
     */
    private ArrayList<PhotoItem> photoItems;

    /**
     * Carried between popup openings: each confirm in the attribute popup stores the chosen count
     * here, and the next popup is built with it, so the user's last choice is preselected.
     */
    private int buyNum = 1;//购买的商品数量

    private TencentMap tencentMap;

    /**
     * Read from the arguments in initData and then mutated in place by this fragment (collectFlag,
     * opening and closing times, wxCodeImg), so later reads see those updates.
     */
    private PeldaLinProDetailBean product;//商品详情实体类

    /**
     * Held between onShowCustomView and onHideCustomView so the web view can be told its
     * full-screen video view was dismissed.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;
    private PanicBuyingScrollAdapter spikeAdapter;
    private List<PeldaLinProDetailBean.GroupsPanicsEntity> spikeList;//秒杀列表内容
    /**
     * Replaced on every countTimeInfo call after the old instance is cancelled, and cancelled
     * again in onDestroyView.
     */
    private CountdownTimer2 countDownTimer;//倒数计时器

    /**
     * initData reads the product back under the same "proddetail" key and dereferences it straight
     * away, so callers are expected to pass a non-null product; a null product leaves the Bundle
     * without that key.
     */
    public static ProductDetailFragment2 newInstance(PeldaLinProDetailBean product) {
        ProductDetailFragment2 simpleListFragment = new ProductDetailFragment2();
        Bundle args = new Bundle();
        if (product != null) {
            args.putSerializable("proddetail", product);
        }
        simpleListFragment.setArguments(args);
        return simpleListFragment;
    }

    /**
     * 秒杀活动时间倒计时
     */
    private void countTimeInfo() {
        // lefetime_type 0 counts down to the end of the sale, any other value counts down to its
        // start; the finish label below uses the same split.
        if (product.lefetime_type == 0) {
            binding.panicBuyingStatusTv.setText("距离结束还剩");
        } else {
            binding.panicBuyingStatusTv.setText("距离开始还有");
        }
        // Cancels a running timer first so that a second call does not leave two timers writing
        // into the same countdown views.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // lefetime is treated as seconds remaining at the time of the last refresh; the
        // milliseconds elapsed since AppConfig.lastRefreshTime are subtracted so the countdown
        // stays accurate if the data is old.
        long nolwTime = product.lefetime;
        long startTime = 0;
        if (AppConfig.lastRefreshTime > 0) {
            startTime = System.currentTimeMillis() - AppConfig.lastRefreshTime;
        }
        long endTime = nolwTime;
        // Example: lefetime 3600 and 10,000 ms since the last refresh gives 3,600,000 - 10,000 =
        // 3,590,000 ms. When lefetime is 0 or negative, endTime keeps the raw value unscaled, and
        // showBuyPopWindow repeats this same formula, so the two must stay in step.
        if (product.lefetime > 0) {
            endTime = product.lefetime * 1000L - startTime;
        }
        countDownTimer = new CountdownTimer2(endTime, 1000, "0", 2);
        countDownTimer.setTickListener(new CountdownTimer2.OnTickListener() {
            @Override
            public void hourMinuteSecond(String hour, String minute, String second) {
                binding.countdownSec.setText(second);
                binding.countdownMin.setText(minute);
                int hou = 0;
                // A non-numeric hour string leaves hou at 0, which hides the day field and shows
                // the hour text exactly as the timer supplied it.
                try {
                    hou = Integer.parseInt(hour);
                } catch (Exception ex) {

                }

                // Hours past a day are split off: hour "50" gives d = 2, the day field shows "2天"
                // and the hour field shows "2" (50 % 24).
                int d = hou / 24;
                if (d >= 1) {
                    binding.countdownDay.setVisibility(View.VISIBLE);
                    binding.countdownDay.setText(d + "天");
                    hour = (hou % 24) + "";
                } else {
                    binding.countdownDay.setVisibility(View.GONE);
                }

                binding.countdownHour.setText(hour);
            }
        });
        countDownTimer.setFinishListener(new CountdownTimer2.OnFinishListener() {
            @Override
            public void onFinish(String date) {
                // On finish every field is forced to zero and the day field hidden, since the last
                // tick may have left a day count on screen.
                if (binding.countdownDay.getVisibility() == View.VISIBLE) {
                    binding.countdownDay.setVisibility(View.GONE);
                }
                binding.countdownSec.setText("00");
                binding.countdownMin.setText("00");
                binding.countdownHour.setText("00");
                binding.panicBuyingStatusTv.setText(product.lefetime_type == 0 ? "已结束" : "已开始");
            }
        });
        countDownTimer.start();
    }

    private void fullScreenForVedio() {
        // Used when web content enters its own full-screen video: hides the status bar, keeps the
        // screen awake and forces landscape.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    private void quitFullScreenForVedio() {
        // Undoes fullScreenForVedio by clearing the full-screen bit from the window attributes,
        // dropping keep-screen-on and returning to portrait.
        WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getActivity().getWindow().setAttributes(attrs);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the root is handed back to the base fragment to use as the
        // fragment's view.
        binding = PeldaLinPanicBuyingDetailsBinding.inflate(inflater, null, false);
        return binding.getRoot();
    }

    @Override
    public void initData() {
        super.initData();
        // The login bean cached here is later replaced by whatever each login callback delivers.
        loginBean = BaseApplication.getInstance().getLoginBean();
        audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        Bundle bundle = getArguments();
        // Relies on the argument written by newInstance; every later step dereferences product
        // without a null check.
        product = (PeldaLinProDetailBean) bundle.getSerializable("proddetail");
        // The review card is shown only when the product has at least one review; initPraiseList
        // applies the same test before building its list.
        if (product.praises != null && product.praises.size() > 0) {
            binding.productDetailPraiseCv.setVisibility(View.VISIBLE);
        } else {
            binding.productDetailPraiseCv.setVisibility(View.GONE);
        }

        scrollThreshold = (int) (NavigationBarUtils.getScreenHeight(mContext) * 1.5);
        photoItems = new ArrayList<>();

        int screenWidth = NavigationBarUtils.getScreenWidth(mContext);
        // Makes the image area a square as wide as the screen; initImagesViewPager applies the
        // same size again, and the scroll listener uses the screen width as the height of this
        // area.
        RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(screenWidth, screenWidth);

        binding.productDetailImagesRl.setLayoutParams(imgParams);

        // Pull-to-refresh is turned off; the container is still used for its scroll callback,
        // which drives the title bar fade, the back-to-top button and the small video window.
        binding.productDetailMainScrollview.setMode(PullToRefreshBase.Mode.DISABLED);

        int buildCode = AppConfig.buildCode;
        // The copy menu on a long press of the product name is wired only when AppConfig.buildCode
        // equals 651; other builds get no long-press handler here.
        if (buildCode == 651) {
            binding.productNameTv.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    List<OMenuItem> mainMenu = new ArrayList<>();
                    OMenuItem item1 = new OMenuItem();
                    item1.setName("拷贝链接");
                    OMenuItem item2 = new OMenuItem();
                    item2.setName("拷贝");
                    mainMenu.add(item1);
                    mainMenu.add(item2);
                    MenuPopup menuPopup = new MenuPopup(ProductDetailFragment2.this.getActivity(), mainMenu, new MenuItemCallback() {
                        @Override
                        public boolean onCallBack(OMenuItem menuItem, int position) {
                            // Menu index 0 copies the share URL and index 1 copies the product
                            // name; the popup callback returns false in both cases.
                            if (position == 0) {
                                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                cm.setText(product.shareUrl);
                                MessageUtils.showToastText(mContext, "已复制到剪贴板");
                            } else if (position == 1) {
                                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                cm.setText(product.name);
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

        // The chat entry appears only when three conditions hold together: the app is not
        // outdated, the home result's ICP flag is below 1 and the product has a non-empty hxuname
        // to open a chat with.
        if (!UploadPaths.isAppOutdated() && BaseApplication.getInstance().getHomeResult().getAbout().getIcpFlag() < 1 && !TextTimeUtils.isEmptyOrNull(product.hxuname)) {
            binding.chatLl.setVisibility(View.VISIBLE);
        } else {
            binding.chatLl.setVisibility(View.GONE);
        }
    }

    private void initPraiseList() {
        // Builds nothing for an empty or missing review list, so the RecyclerView then keeps no
        // adapter.
        if (product.praises == null || product.praises.size() <= 0) {
            return;
        }

        binding.praiseRv.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        ProductCommentAdapter praiseAdapter = new ProductCommentAdapter(product.praises);
        binding.praiseRv.setAdapter(praiseAdapter);
    }

    private ShareObj shareObj;

    private ShareObj getShareObj() {
        // The share object is built once and cached, so the page snapshot below is taken only on
        // the first successful call.
        if (shareObj != null) {
            return shareObj;
        }

        // Returns null without caching when shareUrl or shareDesc is empty, so every later call
        // re-checks and the share popup receives null.
        if (TextTimeUtils.isEmptyOrNull(product.shareUrl) || TextTimeUtils.isEmptyOrNull(product.shareDesc)) {
            return null;
        }

        shareObj = new ShareObj();
        shareObj.setTitle(product.shareTitle);
        shareObj.setContent(product.shareDesc);
        shareObj.setImgUrl(product.shareImg);
        shareObj.setShareType(31);
        shareObj.setShareUrl(product.shareUrl);
        //小程序
        if (!TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId())) {
            // The app-id fields, the path built from ServerIds.appIdA with the product id and did,
            // and the snapshot image are added only when UploadPaths.getWxAppId() is non-empty.
            shareObj.setWxUserName(UploadPaths.getWxAppId());
            String path = UrlBuilder.instoreProdDetailPath(ServerIds.appIdA, String.valueOf(product.id), product.did);
            shareObj.setWxPath(path);

            // Captures the current fragment root as a bitmap and rounds its corners by 5 dp; if
            // the capture returns null, no image data is set.
            Bitmap bitmap = BitmapUtils.captureView(binding.getRoot(), true);
            if (bitmap != null) {
                Bitmap clippedBmp = BitmapUtils.roundCorners(bitmap, NavigationBarUtils.dpToPx(mContext, 5));
                shareObj.setImageData(clippedBmp);
            }
        }
        return shareObj;
    }

    private VideoPlayer videoPlayer;
    private void initImagesViewPager() {
        // Re-applies the square size set in initData in case the layout changed it in between.
        int screenWidth = NavigationBarUtils.getScreenWidth(mContext);
        RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
        binding.productDetailImagesRl.setLayoutParams(imgParams);

        binding.productDetailImagesVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            /**
             * @param position             当前页面，及你点击滑动的页面
             * @param positionOffset       当前页面偏移的百分比
             * @param positionOffsetPixels 当前页面偏移的像素位置
             */
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // ViewPager positions start at 0 while the indicator counts from 1, so the third
                // page shows "3/N".
                setInPositionTxt(position + 1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The video entry (type 1, using vpic as its cover) is added first and only when both the
        // video URL and the cover are non-empty, so when present it is always page 1.
        if (!TextTimeUtils.isEmptyOrNull(product.video) && !TextTimeUtils.isEmptyOrNull(product.vpic)) {
            PhotoItem photoItem = new PhotoItem();
            photoItem.setType(1);
            photoItem.setUrl(product.vpic);
            photoItem.setVideo(product.video);
            photoItem.setDetialId(product.id);
            photoItem.setInfoType(11);
            photoItems.add(photoItem);
        }

        // Each picture URL becomes a type 0 item after the video, all tagged with the product id
        // and infoType 11.
        if (product.picList != null) {
            for (int i = 0; i < product.picList.size(); i++) {
                PhotoItem photoItem = new PhotoItem();
                photoItem.setType(0);
                photoItem.setUrl(product.picList.get(i));
                photoItem.setDetialId(product.id);
                photoItem.setInfoType(11);
                photoItems.add(photoItem);
            }
        }

        AdFragmentPagerAdapter adapter = new AdFragmentPagerAdapter(getChildFragmentManager(), photoItems);
        VideoPlayer.VideoPlayerBuilder builder = new VideoPlayer.VideoPlayerBuilder();
        // The shared player builder does not autoplay, loops and rotates with the device; the
        // adapter receives it to configure the player it creates for the video page.
        builder.setAutoPlay(false).setLooping(true).setRotateViewAuto(true).setLockLand(true).setShowFullAnimation(true)
                .setCacheWithPlay(true).setVideoAllCallBack(new AbstractVideoStateListener() {
                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        // When playback finishes, the player leaves full screen if it is full
                        // screen, or otherwise closes the small window if one is playing.
                        if (videoPlayer.isFullScreen()) {
                            //退出全屏效果
                            videoPlayer.exitFullScreen();
                        } else if (videoPlayer.isSmallPlaying()) {
                            //取消小屏效果
                            videoPlayer.releaseSmallVideo();
                        }
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        // smallVideoActive is set when the user taps the small window; if it is
                        // set when full screen ends, a 150 dp square small window is shown again.
                        // The flag is then cleared either way.
                        if (smallVideoActive) {
                            int size = VideoDisplayUtils.dip2px(mContext, 150);
                            videoPlayer.setShowSmallVideo(new Point(size, size), true, false);
                        }
                        smallVideoActive = false;
                    }

                    @Override
                    public void onStartPrepared(String url, Object... objects) {
                        super.onStartPrepared(url, objects);
                        // Reports a play count through commonVideoCnt, with the result returned to
                        // handler, but skips products without both video and cover and skips when
                        // the small-window view already reports product.video as its current URL.
                        if (TextTimeUtils.isEmptyOrNull(product.video) || TextTimeUtils.isEmptyOrNull(product.vpic)) {
                            return;
                        }
                        if (videoPlayer.getSmallVideoView().isCurrentUrl(product.video)) {
                            return;
                        }
                        CommonRequestHelper.commonVideoCnt(mContext, 11, product.id, product.video, handler);
                    }
                });
        // The adapter hands over its player through this callback; until it does, videoPlayer is
        // null, which is why the scroll listener checks it before use.
        adapter.setListeners(new AdFragmentPagerAdapter.SmallVideoCallback() {
            @Override
            public void getSmallVideoHelper(VideoPlayer player) {
                videoPlayer = player;
                player.getSmallVideoView().setSmallVideoClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the small window marks it active, leaves full screen and closes
                        // the small window.
                        smallVideoActive = true;
                        videoPlayer.exitFullScreen();
                        videoPlayer.releaseSmallVideo();
                    }
                });
            }
        }, builder);
        // Sets the indicator to "1/N" directly, because selecting the first page at start does not
        // go through onPageSelected.
        binding.productDetailImagesVp.setAdapter(adapter);
        setInPositionTxt(1);
        binding.pageindicator.setVisibility(View.VISIBLE);
    }

    private void initTitleBar() {

        SkinTheme skin = SkinTheme.getInstance();

        if (skin.isTranslucentStatusBar()) {
            // With a translucent status bar, the title bar height is adjusted by the skin and the
            // recent-buyer prompt is pushed down to 60 dp plus the status bar height, so it sits
            // below the title bar.
            SkinTheme.getInstance().applyTopBarHeight(mContext, binding.detailTitlebar, 0);
            statusBarHeight = NavigationBarUtils.getStatusBarHeight(mContext);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.promptTv.getLayoutParams();
            layoutParams.setMargins(NavigationBarUtils.dpToPx(mContext, 15), NavigationBarUtils.dpToPx(mContext, 60) + statusBarHeight, 0, 0);
        }

        // The title bar and its background start fully transparent; setToolbarAlpha fades them in
        // as the page scrolls.
        binding.detailTitlebar.setBackgroundColor(getResources().getColor(R.color.white));
        binding.detailTitlebar.setAlpha(0);

        binding.titleBarBg.setAlpha(0);
        binding.titleBarBg.setBackgroundColor(getResources().getColor(R.color.white));

        binding.productDetailMainScrollview.setmScrollViewListener(new PullToRefreshScrollView.ScrollViewListener() {

            @Override
            public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Math.abs guards against negative positions from overscroll so the alpha never
                // goes below zero.
                setToolbarAlpha(Math.abs(y));

                if (y > scrollThreshold) {//显示置顶按钮
                    binding.meanUp.setVisibility(View.VISIBLE);
                } else {
                    binding.meanUp.setVisibility(View.GONE);
                }

                // The image area is a square as wide as the screen, so once the scroll passes the
                // screen width the video is out of view and moves into a 150 dp small window,
                // unless it is full screen or already small.
                if (y > NavigationBarUtils.getScreenWidth(mContext)) {//切换为小窗播放
                    if (videoPlayer != null) {
                        if (!videoPlayer.isFullScreen() && !videoPlayer.isSmallPlaying()) {
                            smallVideoActive = false;
                            int size = VideoDisplayUtils.dip2px(mContext, 150);
                            videoPlayer.setShowSmallVideo(new Point(size, size), true, false);
                        }
                    }
                } else {
                    // Scrolling back over the image area leaves full screen; a small window
                    // already open is left as it is.
                    if (videoPlayer != null) {
                        if (videoPlayer.isFullScreen()) {
                            videoPlayer.exitFullScreen();
                        }
                    }
                }
            }
        });

        binding.meanUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps straight to the top and hides the button at once instead of waiting for
                // the next scroll callback.
                binding.productDetailMainScrollview.getRefreshableView().scrollTo(0, 0);
                binding.meanUp.setVisibility(View.GONE);
            }
        });
    }

    private void initWebView() {
        WebViewHelper2.initSettings(binding.ebProductDetailsExpand.webView);
        // Takes focus from touch so that input fields in the loaded page can receive keyboard
        // input.
        binding.ebProductDetailsExpand.webView.requestFocusFromTouch();

        DemoJavascriptInterface jsInterface = new DemoJavascriptInterface(mContext, binding.ebProductDetailsExpand.webView);
        // The page's script can reach the interface object under the name "chanceapp".
        binding.ebProductDetailsExpand.webView.addJavascriptInterface(jsInterface, "chanceapp");

        binding.ebProductDetailsExpand.webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception ex) {
                }
            }

        });
        binding.ebProductDetailsExpand.webView.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // HTTP and HTTPS links whose host differs from the product's h5url host open
                // outside the app and are consumed; same-host links fall through to the rules
                // below.
                if (url != null && (url.startsWith("http:") || url.startsWith("https:")) && !isDetailPageHost(url)) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception ex) {

                    }
                    return true;
                }
                // A null hit-test result means the load was not started by a tap on page content,
                // for example a script or redirect; such URLs are handled here and always
                // consumed.
                WebView.HitTestResult hitTestResult = view.getHitTestResult();
                if (!TextUtils.isEmpty(url) && hitTestResult == null) {
                    if (url == null)
                        return true;
                    if (url.startsWith("tel:")) {
                        // "tel:" is 4 characters long, so "tel:12345" passes "12345" on to the
                        // phone-permission request.
                        String number = url.substring(4);
                        requestPhonePerssion(number);
                    } else {
                        if (url.startsWith("http:") || url.startsWith("https:")) {
                            view.loadUrl(url);
                        } else {
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                startActivity(intent);
                            } catch (Exception ex) {

                            }
                        }
                    }
                    return true;
                } else if (TextUtils.isEmpty(url)) {
                    return super.shouldOverrideUrlLoading(view, url);
                } else {
                    // For tapped content, only unknown and phone hit types get custom handling;
                    // any other type, such as an anchor, uses the default WebViewClient behaviour.
                    if (hitTestResult.getType() != WebView.HitTestResult.UNKNOWN_TYPE
                            && hitTestResult.getType() != WebView.HitTestResult.PHONE_TYPE) {
                        return super.shouldOverrideUrlLoading(view, url);
                    }

                    // Non-HTTP schemes from a tap go to an external ACTION_VIEW handler and are
                    // consumed; HTTP and HTTPS stay in the web view.
                    if (!url.startsWith("http:") && !url.startsWith("https:")) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                        } catch (Exception ex) {

                        }
                        return true;
                    } else {
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                }
            }

            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (binding.ebProductDetailsExpand.webView != null && binding.ebProductDetailsExpand.webView.getSettings()!=null) {
                    // Network images are blocked while a page loads and re-enabled in
                    // onPageFinished, so text lays out before images start downloading.
                    binding.ebProductDetailsExpand.webView.getSettings().setBlockNetworkImage(true);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (binding.ebProductDetailsExpand.webView != null && binding.ebProductDetailsExpand.webView.getSettings()!=null) {
                    binding.ebProductDetailsExpand.webView.getSettings().setBlockNetworkImage(false);
                }
            }
        });
        binding.ebProductDetailsExpand.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // The web content's full-screen view replaces the web view inside videoContainer,
                // and its callback is kept so onHideCustomView can report the dismissal.
                fullScreenForVedio();
                binding.ebProductDetailsExpand.webView.setVisibility(View.GONE);
                binding.videoContainer.setVisibility(View.VISIBLE);
                binding.videoContainer.addView(view);
                customViewCallback = callback;
                super.onShowCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                // Reverses onShowCustomView: restores the window, notifies the web content, shows
                // the web view again and empties and hides the container.
                quitFullScreenForVedio();
                if (customViewCallback != null) {
                    customViewCallback.onCustomViewHidden();
                }
                binding.ebProductDetailsExpand.webView.setVisibility(View.VISIBLE);
                binding.videoContainer.removeAllViews();
                binding.videoContainer.setVisibility(View.GONE);
                super.onHideCustomView();
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Location permission is requested with request code 1; the page's geolocation
                // request is granted only for this session (retain false) when permission is
                // given, and denied when it is refused.
                PermissionUtils.requestLocationPermission(ProductDetailFragment2.this, 1, "获取您的当前位置以便于为您推荐周边生活服务",
                        new PermissionUtils.PermissionCallback() {
                            @Override
                            public void onSuccess() {
                                callback.invoke(origin, true, false);
                                // After permission is granted a location is requested; if the
                                // network location provider is off, a dialog offers to open the
                                // system location settings.
                                final LocationUtils.LocationCallback lc = new LocationUtils.LocationCallback() {
                                    @Override
                                    public void Success(TencentLocation tx) {
                                        LocationManager lm = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);

                                        if (!lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                                            AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
                                            dialog.setMessage("请打开WLAN及移动网络定位");
                                            dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    //跳转到系统的定位设置界面
                                                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                                    startActivityForResult(intent, 0);
                                                }
                                            });
                                            dialog.setNeutralButton("取消", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            });
                                            dialog.show();
                                        }
                                    }

                                    @Override
                                    public void Error() {
                                    }
                                };
                                LocationUtils.requestLocation(mContext, lc);
                            }

                            @Override
                            public void onFailed() {
                                // The refusal is passed to the page so its geolocation call fails
                                // instead of waiting.
                                callback.invoke(origin, false, false);
                            }
                        });

                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });
    }

    private boolean isDetailPageHost(String url) {
        // Compares only the host parts, case-insensitively, of the product's h5url and the given
        // URL; with no product, an empty h5url or a URL without a host, the answer is false.
        if (product == null || TextTimeUtils.isEmptyOrNull(product.h5url)) {
            return false;
        }
        String host = Uri.parse(product.h5url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that builds
     * the fragment; it takes both NetStatus replies and the plain what-indexed messages of the
     * prompt rotation.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.obj instanceof NetStatus) {
                NetStatus status = (NetStatus) msg.obj;
                // Only replies tagged 4153, the video-count request, are handled: an info of "502"
                // sets BaseApplication.forceLogout and "500" clears it.
                if (status.reponseTag == 4153) {
                    if ("502".equals(status.info)) {
                        BaseApplication.forceLogout = true;
                    } else if ("500".equals(status.info)) {
                        BaseApplication.forceLogout = false;
                    }
                    Logger.logDebugWithTag("Video_Cnt_Status", "Video_Cnt_Status: " + status.info);
                }
            } else if (product.newbuyList != null && !product.newbuyList.isEmpty() && msg.what < product.newbuyList.size()) {
                // For an index inside newbuyList the prompt is hidden, given its new text and
                // shown again a second later, which makes each change visible as a blink.
                binding.promptTv.setVisibility(View.GONE);
                binding.promptTv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (binding != null && binding.promptTv != null) {
                            binding.promptTv.setVisibility(View.VISIBLE);
                        }
                    }
                }, 1000L);
                binding.promptTv.setText(product.newbuyList.get(msg.what));
            } else {
                // An index past the end of the list, or any message when the list is empty, stops
                // the rotation by hiding the prompt and removing both the runnable and all queued
                // messages.
                binding.promptTv.setVisibility(View.GONE);
                handler.removeCallbacks(newbuyRunnable);
                handler.removeCallbacksAndMessages(null);
            }
        }
    };


    private void setCollect() {
        // collectFlag 0 shows the uncollected text and icon; any other value counts as collected.
        if (product.collectFlag == 0) {
            binding.collectTv.setText("收藏");
            binding.collectIv.setImageResource(R.mipmap.eb_prod_detail_collection);
        } else {
            binding.collectTv.setText("已收藏");
            binding.collectIv.setImageResource(R.mipmap.eb_prod_detail_collection_collected);
        }
    }

    /**
     * 设置保障描述
     */
    private void setCommitment() {
        // With no service tags the tag line is hidden and the method returns early.
        if (product.stag == null || product.stag.size() <= 0) {
            binding.imgsTv.setVisibility(View.GONE);
            return;
        }

        // Names are joined with single spaces and no trailing space, so ["A", "B", "C"] becomes "A
        // B C".
        StringBuilder jubianImgs = new StringBuilder();
        for (int i = 0; i < product.stag.size(); i++) {
            if (i == product.stag.size() - 1) {
                jubianImgs.append(product.stag.get(i).name);
            } else {
                jubianImgs.append(product.stag.get(i).name);
                jubianImgs.append(" ");
            }
        }

        binding.imgsTv.setText(jubianImgs);
        binding.imgsTv.setVisibility(View.VISIBLE);
    }

    private void setInPositionTxt(int position) {
        // Reads photoItems.size() each time, so it depends on initImagesViewPager having filled
        // the list first.
        binding.pageindicator.setText(position + "/" + photoItems.size());
    }

    /**
     * Set when the user taps the small video window and cleared in onQuitFullscreen and whenever
     * the scroll listener opens the small window itself.
     */
    boolean smallVideoActive = false;

    private void setLabelData() {
        // Clears earlier tag views first so that repeated calls do not stack duplicate tags.
        binding.labelFl.removeAllViews();

        if (product.ptagList != null && !product.ptagList.isEmpty()) {
            binding.labelFl.setVisibility(View.VISIBLE);
            for (int i = 0; i < product.ptagList.size(); i++) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.ebussiness_prod_tag_item_ll, null);
                TextView tvHostSearchName = view.findViewById(R.id.tv_host_searchname);

                tvHostSearchName.setText(product.ptagList.get(i));

                binding.labelFl.addView(view, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                ));

            }
        } else {
            binding.labelFl.setVisibility(View.GONE);
        }
    }

    /**
     * 活动限购
     */
    private void setLimit() {
        // When the product has attributes, a limit is listed per attribute whose activityNum is at
        // least 1 and not 9999; otherwise the product-level activityNum is checked against the
        // same rule.
        if (product.attrList != null && !product.attrList.isEmpty()) {
            StringBuilder str = new StringBuilder();
            for (int i = 0; i < product.attrList.size(); i++) {
                EbElviZoEntity entity = product.attrList.get(i);
                // Example: oneName "Red", twoName "L" and activityNum 2 append "Red L  限购2件," with
                // two spaces before 限购, or "件" instead of "件," when this is the last attribute in
                // attrList.
                if (entity.getActivityNum() >= 1 && entity.getActivityNum() != 9999) {
                    str.append(entity.getOneName());
                    str.append(" ");
                    if (!TextTimeUtils.isEmptyOrNull(entity.getTwoName())) {
                        str.append(entity.getTwoName());
                        str.append(" ");
                    }
                    str.append(" ");
                    str.append("限购");
                    str.append(entity.getActivityNum());

                    if (i == product.attrList.size() - 1) {
                        str.append("件");
                    } else {
                        str.append("件,");
                    }
                }
            }

            // If no attribute had a usable limit the string stays empty and the limit row is
            // hidden.
            if (TextTimeUtils.isEmptyOrNull(str.toString())) {
                binding.limitLl.setVisibility(View.GONE);
            } else {
                binding.limitTv.setText(str);
                binding.limitLl.setVisibility(View.VISIBLE);
            }
        } else if (product.activityNum >= 1 && product.activityNum != 9999) {
            // Without attributes a single product-wide line such as "限购 3件" is shown.
            binding.limitTv.setText("限购 " + product.activityNum + "件");
            binding.limitLl.setVisibility(View.VISIBLE);
        } else {
            binding.limitLl.setVisibility(View.GONE);
        }
    }

    /**
     * 显示商品数据
     */
    private void setProdData() {
        // Fills every product-dependent view; the sub-steps below write their own fields and run
        // after initImagesViewPager, since nothing here rebuilds the pager.
        initPraiseList();
        // A single price is shown when the minimum is non-empty and equals the maximum; otherwise
        // both are formatted and joined as "min-max".
        if (!TextTimeUtils.isEmptyOrNull(product.aminprice) && product.aminprice.equals(product.amaxprice)) {
            Spannable amtSpan = SpanFormatter.buildPriceSpanWithCents(mContext, NumberFormats.formatDisplayPrice(String.valueOf(product.aminprice)), 24, 12, 12);
            binding.priceTv.setText(amtSpan);
        } else {
            SpannableStringBuilder priceRangeSpan = new SpannableStringBuilder();
            Spannable price1Span = SpanFormatter.buildPriceSpanWithCents(mContext, NumberFormats.formatDisplayPrice(String.valueOf(product.aminprice)), 24, 12, 12);
            Spannable price2Span = SpanFormatter.splitDecimalSpan(mContext, NumberFormats.formatDisplayPrice(String.valueOf(product.amaxprice)), 24, 12);
            priceRangeSpan.append(price1Span).append("-").append(price2Span);
            binding.priceTv.setText(priceRangeSpan);
        }

        // The original price is drawn struck through, with anti-aliasing re-enabled on the same
        // Paint.
        binding.originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        binding.originalPriceTv.getPaint().setAntiAlias(true);
        String oldPriceStr = PriceFormatter.formatPrice(NumberFormats.formatDisplayPrice(product.oldPrice));
        binding.originalPriceTv.setText(oldPriceStr);

        binding.salesCountTv.setText("已秒杀" + product.activitySale + "件");

        // The button that scrolls to the HTML detail section is shown only when an h5url exists to
        // load.
        if (TextTimeUtils.isEmptyOrNull(product.h5url)) {
            binding.productDetailImgtxtBtn.setVisibility(View.GONE);
        } else {
            binding.productDetailImgtxtBtn.setVisibility(View.VISIBLE);
        }
        setVirtual();
        countTimeInfo();
        setLabelData();//设置标签数据
        setLimit();
        setCommitment();
        setSpikeList();
        setCollect();
        // The first recent-buyer entry shows at once with index 0; the runnable then advances the
        // index every 5000 ms until the handler finds it past the end.
        if (product.newbuyList != null && !product.newbuyList.isEmpty()) {
            newbuyIndex = 0;
            binding.promptTv.setVisibility(View.VISIBLE);
            binding.promptTv.setText(product.newbuyList.get(0));

            // The message is queued before the runnable re-posts itself, so when the handler sees
            // the last index it also removes this just-posted runnable and the loop ends.
            newbuyRunnable = new Runnable() {
                public void run() {
                    Message msg = new Message();

                    newbuyIndex++;
                    msg.what = newbuyIndex;
                    handler.sendMessage(msg);
                    handler.postDelayed(this, 5000);
                }
            };
            handler.postDelayed(newbuyRunnable, 5000);
        } else {
            binding.promptTv.setVisibility(View.GONE);
        }

        // Runs after the other setters because it writes the product name, possibly with a label
        // image in front of it.
        virtualFlag();

        // When isShowArr is set, the attribute popup opens straight away in add-to-cart mode (type
        // 1).
        if (product.isShowArr) {//自动展开
            showBuyPopWindow(1);
        }
    }

    private int newbuyIndex = 0;
    private Runnable newbuyRunnable;

    /**
     * 根据滑动距离设置标题栏透明度
     */
    private void setToolbarAlpha(int y) {
        // Scroll callbacks can arrive after the binding is gone, so the method stops early in that
        // case.
        if (binding == null || binding.detailTitlebar == null) {
            return;
        }

        // The fade completes over 200 dp minus the status bar height; at 3x density with a 72 px
        // status bar that is 600 - 72 = 528 px.
        int maxDistance = NavigationBarUtils.dpToPx(mContext, 200) - statusBarHeight;
        if (y <= maxDistance) {
            // Example with 528 px: y = 264 gives alpha 0.5, so the bar is half visible, white
            // icons are used and the title shows; any alpha above 0.95 snaps to 1.
            float alpha = (float) y / maxDistance;
            binding.detailTitlebar.setAlpha(alpha > 0.95F ? 1 : alpha);

            binding.titleBarBg.setAlpha(alpha > 0.95F ? 1 : alpha);

            // Icons and title switch at 30 % opacity, while the status bar icon colour switches
            // earlier, above 10 %.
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
            if (alpha > 0.1) {
                ((BaseActivity) getActivity()).changStatusIconCollor(true);
            } else {
                ((BaseActivity) getActivity()).changStatusIconCollor(false);
            }

        } else if (y > maxDistance) {
            // Past the fade distance everything is fully opaque; y here is never negative because
            // the caller passes Math.abs.
            binding.detailTitlebar.setAlpha(1);
            binding.titleBarBg.setAlpha(1);
            binding.ivLeft.setImageResource(R.mipmap.eb_prod_back_white_img);
            binding.ivRight.setImageResource(R.mipmap.eb_prod_expand_white_img);
            binding.cartIv.setImageResource(R.mipmap.eb_prod_shopcart_white_img);
            ((BaseActivity) getActivity()).changStatusIconCollor(true);
            binding.titleNameTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置虚拟商品数据
     */
    private void setVirtual() {
        // Any non-zero pType gets the validity range and a map; consumeStart and consumeEnd are
        // seconds and are multiplied by 1000 for formatting.
        if (product.pType != 0) {
            binding.dateTv.setText("有效期：" + TimeFormatUtils.formatDotDate(product.consumeStart * 1000L) + "-" + TimeFormatUtils.formatDotDate(product.consumeEnd * 1000L));
            // The map instance is fetched once and reused, but the click listener and UI settings
            // are applied again on every call.
            if (tencentMap == null) {
                tencentMap = binding.ebProductDetailsVirtual.locationMap.getMap();
            }
            tencentMap.setOnMapClickListener(new TencentMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    // Tapping the map opens navigation to the product's coordinates.
                    MapNavigator.openMap(mContext, product.latitude, product.longitude);
                }
            });
            UiSettings uiSettings = tencentMap.getUiSettings();
            uiSettings.setCompassEnabled(false);
            uiSettings.setMyLocationButtonEnabled(false);
            uiSettings.setZoomControlsEnabled(false);
            // All gestures and controls are off, so the map acts as a static preview whose only
            // action is the tap above.
            uiSettings.setAllGesturesEnabled(false);

            if (product.latitude != null && product.longitude != null) {
                // The coordinates are strings parsed with Double.valueOf, which throws if either
                // is not a number; the camera is centred on them at zoom level 13 with a
                // non-draggable marker.
                LatLng mCenterLatLong = new LatLng(Double.valueOf(product.latitude), Double.valueOf(product.longitude));
                CameraUpdate mCameraSigma = CameraUpdateFactory
                        .newCameraPosition(new CameraPosition(mCenterLatLong, 13,
                                0, 0));

                MarkerOptions markerOptions = new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.location))
                        .position(mCenterLatLong).draggable(false);

                tencentMap.moveCamera(mCameraSigma);
                tencentMap.addMarker(markerOptions);
            }
        } else {
            binding.dateTv.setVisibility(View.GONE);
        }

        // pType is read as bit flags: when bit 8 or bit 16 is set, opening hours replace the
        // validity line.
        if ((product.pType & 8) == 8 || (product.pType & 16) == 16) {
            // Missing times default to "00:00" and "23:59" and are written back into the product.
            if (TextTimeUtils.isEmptyOrNull(product.opening_time)) {
                product.opening_time = "00:00";
            }
            if (TextTimeUtils.isEmptyOrNull(product.closing_time)) {
                product.closing_time = "23:59";
            }
            // All times are "HH:mm" strings with leading zeros, so plain string comparison orders
            // them the same way as clock times.
            String nowTime = DateUtils.formatEpochMillis(System.currentTimeMillis(), "HH:mm");

            // Equal opening and closing times are treated as open all day.
            if (product.opening_time.compareTo(product.closing_time) == 0) {
                product.opening_time = "00:00";
                product.closing_time = "23:59";
            }

            isShopOpen = false;
            // A normal range such as 09:00-18:00 is open when now is between the two, inclusive:
            // 12:30 is open and 18:30 is closed.
            if (product.opening_time.compareTo(product.closing_time) < 0) {
                if (nowTime.compareTo(product.opening_time) >= 0 && nowTime.compareTo(product.closing_time) <= 0) { //开园中
                    isShopOpen = true;
                }
            } else {
                // A range that crosses midnight, such as 22:00-02:00, is open when now is at or
                // after opening or at or before closing: 23:30 and 01:00 are open, 12:00 is
                // closed.
                if (nowTime.compareTo(product.opening_time) >= 0 || nowTime.compareTo(product.closing_time) <= 0) { //开园中
                    isShopOpen = true;
                }
            }


            binding.openFlagTv.setText(isShopOpen ? "开园中" : " 闭园中");
            binding.openFlagTv.setTextColor(Color.parseColor(isShopOpen ? "#28CB96" : "#f20000"));

            StringBuilder ds = new StringBuilder();

            ds.append(product.opening_time);
            ds.append("-");
            ds.append(product.closing_time);
            // Example: "09:00-18:00，17:00前可入园" when a latest entry time is present.
            if (!TextTimeUtils.isEmptyOrNull(product.latest_time)) {
                ds.append("，");
                ds.append(product.latest_time);
                ds.append("前可入园");
            }
            binding.dateTv.setText(ds.toString());
        } else {
            // Without the opening-hours flags the shop link row is hidden and the validity range
            // is shown again.
            binding.indexLl.setVisibility(View.GONE);
            binding.dateTv.setText("有效期：" + TimeFormatUtils.formatDotDate(product.consumeStart * 1000L) + "-" + TimeFormatUtils.formatDotDate(product.consumeEnd * 1000L));
        }

        // The remark link is shown only when a remark exists; tapping it shows the remark in a
        // dialog that cannot be cancelled.
        if (TextTimeUtils.isEmptyOrNull(product.remark)) {
            binding.toRemarkTv.setVisibility(View.GONE);
        } else {
            binding.toRemarkTv.setVisibility(View.VISIBLE);
        }

        binding.toRemarkTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelper.showNonCancelableDialog(mContext,
                        "备注说明",
                        "确定",
                        product.remark,
                        new VoidCallback() {
                            @Override
                            public void onCallBack() {
                            }
                        });
            }
        });
    }

    boolean isShopOpen;

    /**
     * 设置套餐标签与商品名称
     */
    private void virtualFlag() {
        // virtualFlag 1 prefixes the name with a 70 x 20 dp label image and shows the package
        // badge; other values show the plain name.
        if (product.virtualFlag == 1) {
            Drawable labelDrawable = mContext.getDrawable(R.mipmap.eb_package_label_1);
            labelDrawable.setBounds(0, 0, NavigationBarUtils.dpToPx(mContext, 70), NavigationBarUtils.dpToPx(mContext, 20));
            CenteredImageSpan imageSpan = new CenteredImageSpan(labelDrawable);
            StringBuilder nameBuilder = new StringBuilder();
            nameBuilder.setLength(0);
            nameBuilder.append("MERCHANT_TAG");
            nameBuilder.append(" ");
            nameBuilder.append(product.name);
            SpannableString nameSpan = new SpannableString(nameBuilder);
            // The marker text is at index 0, so the image span covers its 12 characters and the
            // name follows after the space.
            int start = nameBuilder.indexOf("MERCHANT_TAG");
            int end = start + "MERCHANT_TAG".length();
            if (start >= 0) {
                nameSpan.setSpan(imageSpan, start, end, 1);
            }
            binding.productNameTv.setText(nameSpan);
            ImageLoader.getInstance().loadResource(mContext, binding.packageLabel, R.mipmap.eb_package_label);
            binding.packageLabel.setVisibility(View.VISIBLE);
        } else {
            binding.productNameTv.setText(product.name);
            binding.packageLabel.setVisibility(View.GONE);
        }
    }

    @Override
    public void initWidget(View root) {
        // Order matters: the pager must fill photoItems before setProdData and the indicator use
        // it, and the web view client must be set before the h5url is loaded below.
        super.initWidget(root);
        initImagesViewPager();//轮播图的实现
        initTitleBar();//标题栏的设置和监听
        initWebView();
        setProdData();
        // Both included detail views receive the product after the main fields are filled.
        binding.ebProductDetailsExpand.setData(product);
        binding.ebProductDetailsVirtual.setData(product);

        if (!TextTimeUtils.isEmptyOrNull(product.h5url)) {
            binding.ebProductDetailsExpand.webView.loadUrl(product.h5url);
        }

        // Secondary products hide the cart and normal buy bar and show a self-buy bar; the rebate
        // buy button appears only when level is not 1 and opens the popup in buy-now mode.
        if (product.isSecondary) {
            binding.cartIv.setVisibility(View.GONE);
            binding.selfBuyLl.setVisibility(View.VISIBLE);
            binding.bottomBuyLl.setVisibility(View.GONE);

            if (product.level != 1) {
                binding.selfBuyTv.setVisibility(View.VISIBLE);
                binding.selfBuyTv.setText("自买返(" + PriceFormatter.formatAmount("" + product.brokerage) + ")");
                binding.selfBuyTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showBuyPopWindow(2);
                    }
                });
            } else {
                binding.selfBuyTv.setVisibility(View.GONE);
            }

            binding.selfShareTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (product != null) {
                        // The code image is requested only once while an app id exists; after the
                        // reply, wxCodeLoaded is true and later taps go straight to the poster
                        // screen.
                        if (!TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId()) && !wxCodeLoaded) {
                            showProgressDialog();
                            PeldaLinHelper.getProWxcode(ProductDetailFragment2.this, product.id);
                        } else {
                            PosterImageShareActivity.startPeldaLinProduct(mContext, product);
                        }
                    }
                }
            });
        } else {
            binding.cartIv.setVisibility(View.VISIBLE);
            binding.selfBuyLl.setVisibility(View.GONE);
            binding.bottomBuyLl.setVisibility(View.VISIBLE);
        }

        binding.indexLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the shop page for the product's company, with mode argument 1.
                PeldaLinShopDetailActivity.launchActivity(mContext, product.companyId, 1);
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
                ProductDetailFragment2.this.collect();
            }
        });

        binding.imgsTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pledgeTv();
            }
        });
        binding.ebProductDetailsVirtual.tpPledgeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pledgeTv();
            }
        });

        binding.ebProductDetailsVirtual.attributesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBuyPopWindow(2);
            }
        });

        // The add-to-cart button is hidden, so buying from the bottom bar goes only through the
        // buy-now path.
        binding.addShopcartTv.setVisibility(View.GONE);


        // These six views share this fragment's onClick, which switches on the view id.
        binding.buyTv.setOnClickListener(this);
        binding.ivLeft.setOnClickListener(this);
        binding.ivRight.setOnClickListener(this);
        binding.cartIv.setOnClickListener(this);
        binding.productDetailImgtxtBtn.setOnClickListener(this);
        binding.posterTv.setOnClickListener(this);

        binding.imgsTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tab 0 shows the image pager and tab 1 the reviews; tapping the tab already
                // selected does nothing.
                if (tabIndex == 0) {
                    return;
                }

                GradientDrawable shape = new GradientDrawable();
                shape.setCornerRadius(32);
                shape.setColor(Color.parseColor("#FFFFFF"));
                binding.imgsTv.setBackgroundDrawable(shape);
                binding.imgsTv.setTextColor(Color.parseColor("#FF252623"));
                binding.imgsTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                binding.praiseTv.setTextColor(Color.parseColor("#FF707379"));
                binding.praiseTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                binding.praiseTv.setBackground(null);
                tabIndex = 0;
                // The hidden area is set INVISIBLE rather than GONE, so it keeps its square size
                // while the other panel shows.
                binding.productDetailImagesRl.setVisibility(View.VISIBLE);
                binding.productDetailPraiseRl.setVisibility(View.INVISIBLE);
            }
        });

        binding.praiseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tabIndex == 1) {
                    return;
                }

                GradientDrawable shape = new GradientDrawable();
                shape.setCornerRadius(32);
                shape.setColor(Color.parseColor("#FFFFFF"));
                binding.praiseTv.setBackgroundDrawable(shape);
                binding.praiseTv.setTextColor(Color.parseColor("#FF252623"));
                binding.praiseTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                binding.imgsTv.setTextColor(Color.parseColor("#FF707379"));
                binding.imgsTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                binding.imgsTv.setBackground(null);

                tabIndex = 1;
                binding.productDetailImagesRl.setVisibility(View.INVISIBLE);
                binding.productDetailPraiseRl.setVisibility(View.VISIBLE);
            }
        });

        // The closed-shop notice is shown whenever isclose is non-zero.
        binding.closeTipTv.setVisibility(product.isclose != 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Set by the first poster-code reply, successful or not, so the code is fetched at most once
     * per fragment.
     */
    private boolean wxCodeLoaded;

    int tabIndex = 0;

    /**
     * 立即聊天 或在线联系
     */
    public void onChat() {
        // Chat requires login; the callback stores the fresh login bean and then builds a product
        // card for the conversation.
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginBean) {
                ProductDetailFragment2.this.loginBean = loginBean;
                CustomProdMessage data = null;
                if (product != null) {
                    data = new CustomProdMessage();
                    data.name = product.name;
                    data.pname = product.name;
                    // The product id string is parsed with Integer.parseInt, which throws for a
                    // non-numeric id.
                    data.id = Integer.parseInt(product.id);
                    data.price = product.oldPrice;
                    data.dprice = "" + product.price;
                    data.url = product.shareUrl;
                    data.type = "1";
                    if (photoItems != null && !photoItems.isEmpty()) {
                        data.img = photoItems.get(0).getUrl();
                    }
                }

                // When the shop has clerks (clerk_cnt above 0) the shop's customer service chat
                // opens; otherwise a direct chat with hxuname opens, carrying the product card
                // when one was built.
                if (product.clerk_cnt > 0) {
                    KeFuActivity.startShopChat(mContext, product.companyId, 0);
                } else {

                    ChatManager.getInstance().init(mContext);
                    if (data == null) {
                        ChatManager.getInstance().openChat(product.hxuname, false);
                    } else {
                        ChatManager.getInstance().openChatInternal(product.hxuname, false, "prod", data, false);
                    }
                }
            }
        });


    }

    @Override
    public void dispatchNetResponse(String statusStr, int reqCode, String responseStr, Object obj) {
        // Every branch compares against status strings: "500" is treated as success and "-1" as a
        // network error; anything else shows the server message with a fallback text.
        if (reqCode == 1795) {// 收藏
            cancelProgressDialog();
            if ("500".equals(statusStr)) {
                AppToast.showShort(mContext, Messages.collectSuccess());
                if (product != null) {
                    // The flag is changed only after the server confirms, so the collect button
                    // shows the server's state rather than the tap.
                    product.collectFlag = 1;
                    setCollect();
                }
            } else if ("-1".equals(statusStr)) {
                AppToast.showShort(mActivity, Messages.networkError());
            } else {
                AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), responseStr);
            }
        } else if (reqCode == 1794) {// 取消收藏
            cancelProgressDialog();
            if ("500".equals(statusStr)) {
                AppToast.showShort(mContext, Messages.cancelCollectSuccess());
                if (product != null) {
                    product.collectFlag = 0;
                    setCollect();
                }
            } else if ("-1".equals(statusStr)) {
                AppToast.showShort(mActivity, Messages.networkError());
            } else {
                AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), responseStr);
            }
        } else if (reqCode == 1150994) {// 加入购物车
            // Request 1150994 is the add-to-cart reply; on success an event is posted so cart
            // views elsewhere can refresh.
            cancelProgressDialog();
            if ("500".equals(statusStr)) {
                AppToast.showShort(mContext, CartToasts.addCartSuccess());
                EventBus.getDefault().post(new ShopCartEvent());
            } else if ("-1".equals(statusStr)) {
                AppToast.showShort(mContext, Messages.networkError());
            } else {
                AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), obj);
            }
        } else if (reqCode == 1216646) {// 小程序码
            cancelProgressDialog();
            // Marked loaded before the reply is checked, so a failed request is not retried and
            // the poster opens without the code image.
            wxCodeLoaded = true;
            if ("500".equals(statusStr) && obj != null) {
                String re = (String) obj;
                try {
                    // Only a non-empty "img" field replaces product.wxCodeImg; malformed JSON is
                    // ignored and the poster still opens.
                    JSONObject root = new JSONObject(re);
                    String img = root.optString("img");
                    if (!TextUtils.isEmpty(img)) {
                        product.wxCodeImg = img;
                    }
                } catch (JSONException e) {
                }
            }
            PosterImageShareActivity.startPeldaLinProduct(mContext, product);
        }
    }

    /**
     * 点击收藏
     */
    public void collect() {
        // Collecting requires login and toggles on collectFlag: 1 sends a removal request and
        // anything else sends an add request, both with type 20.
        if (product != null) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    ProductDetailFragment2.this.loginBean = loginBean;

                    if (product.collectFlag == 1) {
                        showProgressDialog("取消收藏中...");
                        MineRemoteRequestHelper.deteteCollectData(ProductDetailFragment2.this, 20, product.id + "", loginBean.id);
                    } else {
                        showProgressDialog("收藏中...");
                        CommonRequestHelper.collection(ProductDetailFragment2.this, Integer.valueOf(product.id), 20, loginBean.id);
                    }
                }
            });
        }

    }

    //toolbar button
    @Override
    public void onClick(View view) {
        // Shared handler for the bottom and title-bar buttons; buy-now asks for login before the
        // popup opens in mode 2.
        switch (view.getId()) {
            case R.id.add_shopcart_tv:
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        ProductDetailFragment2.this.loginBean = loginBean;

                        showBuyPopWindow(1);
                    }
                });
                break;
            case R.id.buy_tv:
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        ProductDetailFragment2.this.loginBean = loginBean;

                        showBuyPopWindow(2);
                    }
                });
                break;

            case R.id.poster_tv:
                if (product != null) {
                    // Same once-only code fetch as the self-share button and the share menu: fetch
                    // while an app id exists and nothing has loaded yet, otherwise open the
                    // poster.
                    if (!TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId()) && !wxCodeLoaded) {
                        showProgressDialog();
                        PeldaLinHelper.getProWxcode(this, product.id);
                    } else {
                        PosterImageShareActivity.startPeldaLinProduct(mContext, product);
                    }
                }
                break;
            case R.id.iv_left:
                getActivity().finish();
                break;
            case R.id.iv_right:
                showMoreItem(binding.titleBarBg);
                break;

            case R.id.cart_iv:
                break;
            case R.id.product_detail_imgtxt_btn:
                Rect rect = new Rect();
                binding.ebProductDetailsExpand.productDetailsLayout.getGlobalVisibleRect(rect);
                // Scrolls so the detail section's top lands below the status bar and a 50 dp bar:
                // with rect.top 1800, a 72 px status bar and 150 px for 50 dp, the scroll moves by
                // 1578 px.
                binding.productDetailMainScrollview.getRefreshableView().smoothScrollBy(0, rect.top - statusBarHeight - NavigationBarUtils.dpToPx(mContext, 50));
                break;

            default:
                break;
        }
    }


    /**
     * Both are kept between popup openings; selectedAttr is passed back to the popup and used for
     * the cart id, price and stock.
     */
    private EbElviZoEntity selectedAttr;//选中的商品属性
    private String selectedDate;//选中的购买日期

    /**
     * 展示购买弹窗，type 为 1 时加入购物车，为 2 时立即购买
     */
    private void showBuyPopWindow(final int type) {
        //查看属性和服务
        ElviZoPopup elviZoPopup = new ElviZoPopup(mContext, product, selectedAttr, buyNum);
        // The popup is seeded with the previous attribute and count; on confirm those choices are
        // saved to the fields before branching on type.
        elviZoPopup.setCallback(new ElviZoPopup.BuyCallback() {
            @Override
            public void onClick(EbProdBuyAttrNumEntity view) {
                selectedAttr = view.getAttrEntity();
                buyNum = view.getNum();
                selectedDate = view.getDate();
                if (type == 1) {
                    //加入购物车
                    LoginActivity.loginWithListener(mContext, new LoginCallback() {
                        @Override
                        public void onLogin(LoginBean loginBean) {
                            ProductDetailFragment2.this.loginBean = loginBean;
                            showProgressDialog();
                            // Add-to-cart needs login again inside the callback; a missing
                            // attribute sends a null attribute id with the chosen count.
                            EbussinessHelper.addCart(ProductDetailFragment2.this, loginBean.id, product.id, (selectedAttr != null) ? selectedAttr.getId() : null, buyNum);
                        }
                    });
                } else if (type == 2) {
                    // Buy-now packs one order with one commodity into the main bean that the
                    // submit-order screen receives.
                    EbSubmitOrderBean ebSubmitOrderBean = new EbSubmitOrderBean();
                    ebSubmitOrderBean.setShippingType(product.shippingWay);
                    ebSubmitOrderBean.setShippingLocal(product.shippingLocal);
                    ebSubmitOrderBean.setServiceTimeStamp(product.etime);
                    ebSubmitOrderBean.setMarketId(product.aid);
                    ebSubmitOrderBean.setInvoice(product.invoice);

                    EbSubmitCommodityEntity commodityEntity = new EbSubmitCommodityEntity();
                    commodityEntity.setBusinessId(product.companyId); //商铺id
                    commodityEntity.setBusinessName(product.shopName);//商铺名称
                    commodityEntity.setIsClose(product.isclose);

                    commodityEntity.setBusinessImg(product.logos);
                    commodityEntity.setCommodityId(product.id);
                    commodityEntity.setD_id(product.dId);
                    commodityEntity.setCommodityName(product.name);
                    if (product.picList != null && !product.picList.isEmpty()) {
                        commodityEntity.setCommodityImg(product.picList.get(0));
                    }
                    commodityEntity.setBuyType(product.buyType);
                    commodityEntity.setCommodityType(product.pType);
                    commodityEntity.setValidDate(product.consumeEnd);
                    // The price is the chosen attribute's activity price, or the product-level
                    // activity price when no attribute was picked.
                    commodityEntity.setPrice((selectedAttr != null) ? selectedAttr.getActivityPrice() : Double.valueOf(product.activityPrice));//商品价格

                    // Same remaining-time formula as countTimeInfo, recomputed at tap time so the
                    // buy type matches the current moment rather than the moment the page loaded.
                    long nolwTime = product.lefetime;
                    long startTime = 0;
                    if (AppConfig.lastRefreshTime > 0) {
                        startTime = System.currentTimeMillis() - AppConfig.lastRefreshTime;
                    }
                    long endTime = nolwTime;
                    if (product.lefetime > 0) {
                        endTime = product.lefetime * 1000L - startTime;
                    }

                    // buyType 1 is forced when an end countdown has run out, or when a start
                    // countdown is still running; in both cases the sale is not active. Example:
                    // lefetime_type 1 with 600 s left gives endTime 600,000 > 0, so buyType
                    // becomes 1.
                    if (endTime <= 0) { //活动结束
                        if (product.lefetime_type == 0) {
                            commodityEntity.setBuyType(1);
                        }
                    } else {
                        if (product.lefetime_type != 0) {
                            commodityEntity.setBuyType(1);
                        }
                    }
                    // Regular purchases use normal stock; sale purchases use sale stock and pass
                    // the sale limit along, but only when that limit is at least 1.
                    if (commodityEntity.getBuyType() == 1) {
                        commodityEntity.setOnhand((selectedAttr != null) ? selectedAttr.getOnhand() : product.onhand);//设置库存
                    } else {
                        commodityEntity.setOnhand((selectedAttr != null) ? selectedAttr.getActivityOnhane() : product.activityOnhand); //秒买剩余数量
                        int activityNum = (selectedAttr != null) ? selectedAttr.getActivityNum() : product.activityNum;
                        if (activityNum >= 1) { //限购数量
                            commodityEntity.setActivityNum(String.valueOf(activityNum));
                        }
                    }

                    commodityEntity.setAttr(selectedAttr);
                    commodityEntity.setBuyNum(buyNum);
                    commodityEntity.setMarketId(product.aid);
                    commodityEntity.setBuyDate(selectedDate);
                    commodityEntity.setPtagList(product.ptagList);
                    commodityEntity.setRemark(product.remark);

                    ArrayList<EbSubmitCommodityEntity> commodityEntityArrayList = new ArrayList<>();
                    commodityEntityArrayList.add(commodityEntity);

                    ebSubmitOrderBean.setCommodity(commodityEntityArrayList);

                    List<EbSubmitOrderBean> ebSubmitOrderBeans = new ArrayList<>();
                    ebSubmitOrderBeans.add(ebSubmitOrderBean);

                    EbSubmitOrderMainBean ebSubmitOrderMainBean = new EbSubmitOrderMainBean();
                    ebSubmitOrderMainBean.setAddress(product.address);

                    ebSubmitOrderMainBean.setOrderList(ebSubmitOrderBeans);

                    // isBattery is copied only when it is non-null, leaving the main bean's own
                    // default otherwise.
                    if (product.isBattery() != null) {
                        ebSubmitOrderMainBean.setIsBattery(product.isBattery());
                    }

                    ebSubmitOrderMainBean.setIdcard_flag(product.idcard_flag);

                    Logger.logError("==5==");
                    PeldaLinSubmitOrderActivity.launchEbSubmitOrderActivity(mContext, ebSubmitOrderMainBean);
                }
            }
        });
        // The popup is anchored to the back button in the title bar.
        elviZoPopup.showAt(binding.ivLeft);
    }

    private void showMoreItem(View view) {
        // The menu holds a single extra item of type 1029; choosing it starts the same poster flow
        // as the poster button and returns true to mark it handled.
        List<OMenuItem> menuItems = new ArrayList<>();
        menuItems.add(MenuItemFactory.createMenuItem(1029));
        //设置总菜单和小程序
        SharePopup sharePopup = new SharePopup((BaseActivity) mActivity, menuItems, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem menuItem, int position) {
                if (menuItem.getType() == 1029) { //二维码
                    if (product != null) {
                        if (!TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId()) && !wxCodeLoaded) {
                            showProgressDialog();
                            PeldaLinHelper.getProWxcode(ProductDetailFragment2.this, product.id);
                        } else {
                            PosterImageShareActivity.startPeldaLinProduct(mContext, product);
                        }
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });
        // getShareObj may return null when the product lacks a share URL or description; that
        // value is passed on as is.
        sharePopup.showShareLists(getShareObj());
        sharePopup.togglePopup(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timer is cancelled and the spike banner paused so neither keeps updating views that
        // no longer exist.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        if (binding != null && binding.panicBuyingBanner != null) {
            binding.panicBuyingBanner.pause();
        }

        // Removing the runnable and every queued message stops the recent-buyer rotation, which
        // would otherwise keep re-posting itself every 5 seconds.
        handler.removeCallbacks(newbuyRunnable);
        handler.removeCallbacksAndMessages(null);

        binding.ebProductDetailsExpand.webView.clearFormData();
        // The web view is destroyed here, so nothing may call into it after onDestroyView.
        binding.ebProductDetailsExpand.webView.destroy();
        binding.ebProductDetailsVirtual.locationMap.onDestroy();
    }

    @Override
    public void onPause() {
        try {
            if (binding.ebProductDetailsExpand.webView != null) {
                try {
                    // WebView.onPause is called once through reflection and once directly; any
                    // reflection failure is ignored and the direct call still runs.
                    binding.ebProductDetailsExpand.webView.getClass().getMethod("onPause").invoke(binding.ebProductDetailsExpand.webView, (Object[]) null);
                } catch (Exception ex) {
                }

                binding.ebProductDetailsExpand.webView.onPause();
            }
        } catch (Exception ex) {
            Logger.logError(ex.toString());
        }

        try {
            // Requests transient audio focus on the music stream until it is granted, giving up
            // after 10 attempts; onResume abandons the focus again.
            int result = 0;
            int times = 0;
            // 请求音频焦点并判断是否成功，此处使用 AUDIOFOCUS_GAIN_TRANSIENT 焦点类型
            while (result != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                result = audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                ++times;
                if (times >= 10) {
                    break;
                }
            }
        } catch (Exception ex) {
        }
        super.onPause();
        // The map view needs its lifecycle calls forwarded; this one runs after super.onPause.
        binding.ebProductDetailsVirtual.locationMap.onPause();
    }

    @Override
    public void onResume() {
        try {
            if (binding.ebProductDetailsExpand.webView != null) {
                try {
                    // Mirrors onPause: the web view is resumed by reflection and then directly,
                    // with reflection errors ignored.
                    binding.ebProductDetailsExpand.webView.getClass().getMethod("onResume").invoke(binding.ebProductDetailsExpand.webView, (Object[]) null);
                } catch (Exception ex) {
                }

                binding.ebProductDetailsExpand.webView.onResume();
            }
        } catch (Exception ex) {
            Logger.logError(ex.toString());
        }

        if (null != audioManager) {
            try {
                // Releases the focus taken in onPause; any exception from the audio service is
                // swallowed.
                audioManager.abandonAudioFocus(audioFocusListener);
            } catch (Exception ex) {
            }
        }
        super.onResume();

        binding.ebProductDetailsVirtual.locationMap.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public void pledgeTv() {
        //查看属性和服务
        ServiceListPopup serviceListPopup = new ServiceListPopup(mContext, product);
        // Shows the product's service list in a popup anchored to the title bar; both the tag line
        // and the virtual section's pledge link can open it.
        serviceListPopup.showAt(binding.detailTitlebar);
    }

    public final void setSpikeList() {
        // With no spike entries the whole section is hidden and the banner keeps no adapter.
        if (product.panicsList == null || product.panicsList.isEmpty()) {
            binding.panicBuyingLl.setVisibility(View.GONE);
        } else {
            // The entries are copied into a new list, so the adapter holds its own list rather
            // than the product's.
            spikeList = new ArrayList<>();
            spikeList.addAll(product.panicsList);

            binding.panicBuyingLl.setVisibility(View.VISIBLE);

            spikeAdapter = new PanicBuyingScrollAdapter(mContext, null);
            binding.panicBuyingBanner.setDataAdapter(spikeAdapter);
            spikeAdapter.setItems(spikeList);
            // With one entry the banner limit is set to 1; with one or two entries scrolling is
            // started and then paused at once, and with three or more it keeps scrolling.
            if (spikeList.size() <= 2) {
                if (spikeList.size() <= 1) {
                    binding.panicBuyingBanner.setLimit(1);
                }
                //数据不超过2条的时候，不需要滚动。
                binding.panicBuyingBanner.startScroll();
                binding.panicBuyingBanner.pause();
            } else {
                binding.panicBuyingBanner.startScroll();
            }
        }
    }
}
