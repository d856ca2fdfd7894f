/*
 * Shows a group-buy product detail page built from a serialized detail bean passed in the fragment
 * arguments. The page has a square image and video pager, price and tag panels, a purchase-limit
 * panel and a group panel, a web view with the long description, a map for non-zero product types,
 * and a bottom action bar. initData reads the bean and the cached login beans, and initWidget
 * builds the views from those fields and wires the clicks. Actions that need an account go through
 * a login callback. When the Uni login bean is missing, a remote login is sent first and
 * dispatchNetResponse resumes the action recorded in mUnitype. A purchase opens an attribute
 * popup, and the user's choice becomes an order bean for the submit-order screen.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.ebusiness.AdFragmentPagerAdapter;
import app.ebusiness.GroupBuyAdapter2;
import app.callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.chat3.ChatManager;
import config.AppConfig;
import app.binding.SpellGroupDetailsBinding3;
import app.dialog.GroupBuyDialog;
import app.dialog.RuleDialog2;
import app.map.MapNavigator;
import app.map.MessageUtils;
import app.image2.ImageLoader;
import app.player.AbstractVideoStateListener;
import app.popup.MenuPopup;
import app.popup.SharePopup;
import popup.GroupListPopup;
import popup.LadderPricePopup;
import popup.ProductAttrPopup2;
import popup.ServiceListPopup;
import app.span.CenteredImageSpan;
import app.strings.Messages;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.util2.TimeFormatUtils;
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
import video.DensityUtils;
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
import com.talsara.wodeshaoyang.widget.LimitScrollerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情
 */
public class EBussinessProdSpellgroupFragment extends BaseFragment {
    /**
     * Created in inflaterView. Every display and click method reaches its views through this
     * binding, so none of them may run before inflation.
     */
    private SpellGroupDetailsBinding3 binding;

    /**
     * Taken from BaseApplication in initData and replaced in each login callback. Its null state
     * decides the buy flow: null means the detail is reloaded first (type 6), while non-null means
     * the group purchase opens directly (type 3).
     */
    private LoginBean mLoginBean;
    /**
     * Read from user preferences under "APP_UNI_USER_KEY" in initData, or stored from a successful
     * 1299 response. Its id goes into the collect, cart and tips requests. While it is null, each
     * action first sends loginUni and waits for that response.
     */
    private UniLoginInfoBean mUniLoginBean;

    //1  收藏  2  加入购物车  3  拼团购买  4  购物车  6  刷新商品详情
    private int mUnitype;

    /**
     * The product shown, read from the "proddetail" argument. Most methods read it without
     * checking for null, so every display path depends on newInstance having received a bean.
     */
    private EbProDetailBean mDetailBean;
    /**
     * Filled once in initImagesViewPager: the optional video item comes first, then one item per
     * picture. Its size is the denominator of the page indicator, and its first URL becomes the
     * chat card image.
     */
    private ArrayList<PhotoItem> mImagesList;

    /**
     * The attribute and quantity picked in the last popup. They are passed back into the next
     * ProductAttrPopup2 so that it reopens with that choice; they start as null and 0.
     */
    private EbElviZoEntity mAttrEntity;
    private int mProductBuyCount;

    /**
     * Set only when the user taps join in a group dialog. It is sent with group-buy orders so the
     * order joins that group; before any join it stays null.
     */
    private String mNoteId;

    /**
     * Stays 0 unless the skin uses a translucent status bar. It is subtracted from the fade
     * distance in setToolbarAlpha and from the scroll target of the image-text button.
     */
    private int statusBarHeight;
    /**
     * Set in initData to 1.5 screen heights. Once the scroll offset passes it, the back-to-top
     * button appears.
     */
    private int mMaxHeight = 0;


    /**
     * The runnable re-posts itself every 5 seconds and sends the next prompt index, which
     * mPointPosition holds. The handler stops it when the index runs past newbuyList.
     */
    private Runnable mRunnable;
    private int mPointPosition;

    /**
     * Fetched once from the map view in setVirtual and reused afterwards.
     */
    private TencentMap mAMap;

    /**
     * The endless pulse on the group-type banner, kept so that onDestroyView can cancel it.
     */
    private AnimatorSet mAnimatorSet;

    /**
     * A copy of the bean's groups that feeds the scrolling banner adapter.
     */
    private ArrayList<EbProDetailBean.GroupsPanicsEntity> mGroupsList;

    /**
     * The callback from onShowCustomView, kept so that onHideCustomView can tell the web view its
     * full-screen view was closed.
     */
    private WebChromeClient.CustomViewCallback mCallBack;
    /**
     * Handed over by the pager adapter through SmallVideoCallback and null until then, which is
     * why the scroll listener checks it before use.
     */
    public VideoPlayer smallVideoHelper;

    /**
     * Handles two kinds of message. NetStatus objects are replies to the video play-count request,
     * which is given this handler. Plain messages come from mRunnable and carry the next prompt
     * index in what.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.obj instanceof NetStatus) {
                NetStatus netStatus = (NetStatus) msg.obj;
                // Only replies tagged 4153 are read. An info of "502" sets
                // BaseApplication.forceLogout, "500" clears it, and any other value leaves it
                // unchanged.
                if (netStatus.reponseTag == 4153) {
                    if ("502".equals(netStatus.info)) {
                        BaseApplication.forceLogout = true;
                    } else if ("500".equals(netStatus.info)) {
                        BaseApplication.forceLogout = false;
                    }
                    Logger.logDebugWithTag("Video_Cnt_Status", "Video_Cnt_Status: " + netStatus.info);
                }
            } else {
                // Stops the cycle once the index reaches the end. With 3 prompts, index 0 is shown
                // by setProdData, messages 1 and 2 show the others, and message 3 hides the view.
                // The runnable posts its next run right after sending each message, so removing
                // callbacks here also cancels that pending run.
                if (mDetailBean.newbuyList == null || mDetailBean.newbuyList.isEmpty() || msg.what >= mDetailBean.newbuyList.size()) {
                    binding.promptTv.setVisibility(View.GONE);
                    mHandler.removeCallbacks(mRunnable);
                    mHandler.removeCallbacksAndMessages(null);
                } else {
                    // The new text is set while the view is hidden and shown again 1 second later,
                    // so each entry appears after a short blink. The delayed action checks binding
                    // because the view may be gone by then.
                    binding.promptTv.setVisibility(View.GONE);
                    binding.promptTv.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (binding != null && binding.promptTv != null) {
                                binding.promptTv.setVisibility(View.VISIBLE);
                            }
                        }
                    }, 1000);
                    binding.promptTv.setText(mDetailBean.newbuyList.get(msg.what));
                }
            }
        }
    };

    /**
     * 全屏播放视频
     */
    private void fullScreenForVedio() {
        // Called from onShowCustomView. quitFullScreenForVedio undoes these flags and restores
        // portrait orientation.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * Returns null unless both shareUrl and shareDesc are non-empty. The title and image are
     * copied even when they are empty, and share type 31 is fixed.
     */
    private ShareObj getShareObj() {
        ShareObj obj = null;
        if (!TextTimeUtils.isEmptyOrNull(mDetailBean.shareUrl) && !TextTimeUtils.isEmptyOrNull(mDetailBean.shareDesc)) {
            obj = new ShareObj();
            obj.setTitle(mDetailBean.shareTitle);
            obj.setContent(mDetailBean.shareDesc);
            obj.setImgUrl(mDetailBean.shareImg);
            obj.setShareType(31);
            obj.setShareUrl(mDetailBean.shareUrl);
        }
        return obj;
    }

    /**
     * Set to true when full screen was entered by tapping the floating small video.
     * onQuitFullscreen then puts the floating window back and resets this flag, so a normal full
     * screen exit does not bring the window back.
     */
    public boolean isSmall = false;

    /**
     * 设置商品图片切换
     */
    private void initImagesViewPager() {
        // Makes the image area a square as wide as the screen, matching the threshold that the
        // scroll listener uses for the floating video.
        int width = NavigationBarUtils.getScreenWidth(mContext);
        binding.productDetailImagesRl.setLayoutParams(new LinearLayout.LayoutParams(width, width));
        binding.productDetailImagesVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int arg0) {
                // The pager reports a zero-based page, and the pre-increment makes it one-based,
                // so page 0 with 4 items shows "1/4".
                setInPositionTxt(++arg0);
            }
        });

        // The video item is added only when both the video URL and its cover picture exist.
        // Because it is added first, it becomes page 1.
        if (!TextTimeUtils.isEmptyOrNull(mDetailBean.video) && !TextTimeUtils.isEmptyOrNull(mDetailBean.vpic)) {
            PhotoItem photoItem = new PhotoItem();
            photoItem.setUrl(mDetailBean.vpic);
            photoItem.setVideo(mDetailBean.video);
            photoItem.setDetialId(mDetailBean.id);
            photoItem.setInfoType(11);
            mImagesList.add(photoItem);
        }

        // Each picture URL becomes its own item with the product id and info type 11, in list
        // order, after any video item.
        if (mDetailBean.picList != null) {
            for (int i = 0; i < mDetailBean.picList.size(); i++) {
                PhotoItem photoItem = new PhotoItem();
                photoItem.setUrl(mDetailBean.picList.get(i));
                photoItem.setDetialId(mDetailBean.id);
                photoItem.setInfoType(11);
                mImagesList.add(photoItem);
            }
        }

        AdFragmentPagerAdapter adapter = new AdFragmentPagerAdapter(getChildFragmentManager(), mImagesList);
        // The builder is only configured here. The adapter builds the player from it and returns
        // that player through SmallVideoCallback below.
        VideoPlayer.VideoPlayerBuilder videoPlayerBuilder = new VideoPlayer.VideoPlayerBuilder();
        videoPlayerBuilder.setIsTouchWiget(false).setRotateViewAuto(true).setLockLand(true).setAutoFullscreen(true)
                .setShowFullAnimation(true).setNeedLockFull(true)
                .setVideoStateListener(new AbstractVideoStateListener() {
                    @Override
                    public void onStartPrepared(String url, Object... objects) {
                        super.onStartPrepared(url, objects);
                        // The play count is reported only for the product video and only when the
                        // view says this URL has not played yet, so a replay sends no second
                        // request. The reply arrives at mHandler as a NetStatus.
                        if (!TextTimeUtils.isEmptyOrNull(mDetailBean.video) && !TextTimeUtils.isEmptyOrNull(mDetailBean.vpic)
                                && !smallVideoHelper.getVideoView().hasPlayed(mDetailBean.video)) {
                            CommonRequestHelper.commonVideoCntUni(mContext, 11, mDetailBean.id, mDetailBean.video, mHandler);
                        }
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        // When playback ends, the player returns from the floating window or from
                        // full screen to the normal inline view.
                        if (smallVideoHelper.isSmallVideo()) {
                            smallVideoHelper.smallVideoToNormal();
                        } else if (smallVideoHelper.isFullScreen()) {
                            smallVideoHelper.toggleFullScreen();
                        }
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        // Restores the 150dp square floating window only if full screen was
                        // entered from that window, as recorded in isSmall.
                        if (isSmall) {
                            int mWidth = DensityUtils.dip2px(mContext, 150);
                            smallVideoHelper.showSmallVideo(new Point(mWidth, mWidth), true, false);
                        }
                        isSmall = false;
                    }
                });

        adapter.setListeners(new AdFragmentPagerAdapter.SmallVideoCallback() {
            @Override
            public void getSmallVideoHelper(VideoPlayer videoPlayer) {
                smallVideoHelper = videoPlayer;
                // Tapping the floating window marks isSmall, returns the player to normal and then
                // enters full screen, so that leaving full screen can float it again.
                smallVideoHelper.getVideoView().setSmallVideoClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isSmall = true;
                        smallVideoHelper.smallVideoToNormal();
                        smallVideoHelper.toggleFullScreen();
                    }
                });
            }
        }, videoPlayerBuilder);

        binding.productDetailImagesVp.setAdapter(adapter);
        // The page listener does not fire for the first page, so the indicator is set to "1/n" by
        // hand.
        setInPositionTxt(1);
        binding.pageIndicator.setVisibility(View.VISIBLE);
    }

    private void initTitleBar() {
        // With a translucent status bar, the title bar height is adjusted and the prompt is moved
        // down by 60dp plus the status bar height. Otherwise statusBarHeight stays 0.
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            SkinTheme.getInstance().applyTopBarHeight(mContext, binding.detailTitlebar, 0);
            statusBarHeight = NavigationBarUtils.getStatusBarHeight(mContext);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.promptTv.getLayoutParams();
            layoutParams.setMargins(NavigationBarUtils.dpToPx(mContext, 15), NavigationBarUtils.dpToPx(mContext, 60) + statusBarHeight, 0, 0);
        }

        // The title bar and its background both start fully transparent, and setToolbarAlpha fades
        // them in while the user scrolls.
        binding.detailTitlebar.setBackgroundColor(getResources().getColor(R.color.white));
        binding.detailTitlebar.setAlpha(0);

        binding.titleBarBg.setAlpha(0);
        binding.titleBarBg.setBackgroundColor(getResources().getColor(R.color.white));

        binding.productDetailMainScrollview.setmScrollViewListener(new PullToRefreshScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Every scroll event recomputes the title bar fade from the vertical offset.
                setToolbarAlpha(Math.abs(y));
                //显示回到顶部按钮
                if ((y) > mMaxHeight) {
                    binding.meanUp.setVisibility(View.VISIBLE);
                } else {
                    binding.meanUp.setVisibility(View.GONE);
                }

                // The image area is one screen width tall. Past it, the video shrinks into a 150dp
                // floating window unless it is already floating or in full screen. Scrolling back
                // above it returns the floating video to the inline view.
                if (y > NavigationBarUtils.getScreenWidth(mContext)) {
                    if (smallVideoHelper != null && !smallVideoHelper.isSmallVideo() && !smallVideoHelper.isFullScreen()) {
                        isSmall = false;
                        int mWidth = DensityUtils.dip2px(mContext, 150);
                        smallVideoHelper.showSmallVideo(new Point(mWidth, mWidth), true, false);
                    }
                } else {
                    if (smallVideoHelper != null && smallVideoHelper.isSmallVideo()) {
                        smallVideoHelper.smallVideoToNormal();
                    }
                }
            }
        });

        binding.meanUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps straight to the top without smooth scrolling and hides the button at once,
                // without waiting for the next scroll event.
                binding.productDetailMainScrollview.getRefreshableView().scrollTo(0, 0);
                binding.meanUp.setVisibility(View.GONE);
            }
        });
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void initWebView() {
        // Shared web view settings are applied before the JavaScript bridge and the clients are
        // attached.
        WebViewHelper2.initSettings(binding.ebProductDetailsExpand.mWebView);
        binding.ebProductDetailsExpand.mWebView.requestFocusFromTouch();

        DemoJavascriptInterface demoJavascriptInterface = new DemoJavascriptInterface(mContext);
        // Page scripts reach DemoJavascriptInterface under the name "chanceapp".
        binding.ebProductDetailsExpand.mWebView.addJavascriptInterface(demoJavascriptInterface, "chanceapp");

        //点击下载时或者进入相应的界面
        binding.ebProductDetailsExpand.mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                // A download is handed to whatever app can view the URL. Any exception, such as no
                // app being able to handle it, is swallowed, so nothing happens.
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
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Network images are blocked while a page loads and unblocked in onPageFinished,
                // so the text renders before the pictures arrive.
                if (binding.ebProductDetailsExpand.mWebView != null && binding.ebProductDetailsExpand.mWebView.getSettings() != null) {
                    binding.ebProductDetailsExpand.mWebView.getSettings().setBlockNetworkImage(true);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (binding.ebProductDetailsExpand.mWebView != null && binding.ebProductDetailsExpand.mWebView.getSettings() != null) {
                    binding.ebProductDetailsExpand.mWebView.getSettings().setBlockNetworkImage(false);
                }
            }

            @Override
            public void onReceivedError(WebView webView, int i, String description, String s2) {
                super.onReceivedError(webView, i, description, s2);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String uri) {
                // An http or https link whose host differs from the host of h5url opens in an
                // external app, and true keeps the web view from loading it. A link on the same
                // host falls through to the checks below.
                if (uri != null && (uri.startsWith("http:") || uri.startsWith("https:")) && !isDetailPageHost(uri)) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                        startActivity(intent);
                    } catch (Exception e) {

                    }
                    return true;
                }
                // With no hit-test result, every non-empty URL is consumed. "tel:123" passes "123"
                // to requestPhonePerssion, an http or https URL loads in place, and any other
                // scheme goes to an external app.
                WebView.HitTestResult hitTestResult = webView.getHitTestResult();
                if (!TextUtils.isEmpty(uri) && hitTestResult == null) {
                    if ((uri != null)) {
                        if (uri.startsWith("tel:")) {
                            String mobile = uri.substring(4);
                            requestPhonePerssion(mobile);
                        } else if (uri.startsWith("http:") || uri.startsWith("https:")) {
                            webView.loadUrl(uri);
                        } else {
                            try {
                                //处理打开外部应用 未安装应用时崩溃的情况
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                                startActivity(intent);
                            } catch (Exception e) {

                            }
                        }
                        return true;
                    }
                    return true;
                }
                // A link from an unknown or phone hit type with a non-web scheme goes to an
                // external app. Anything else, including web links on the detail host, uses the
                // default handling.
                if (!TextUtils.isEmpty(uri) && (hitTestResult.getType() == WebView.HitTestResult.UNKNOWN_TYPE || hitTestResult.getType() == WebView.HitTestResult.PHONE_TYPE)&&
                        !(uri.startsWith("http:") || uri.startsWith("https:"))) {
                    try {
                        //处理打开外部应用 未安装应用时崩溃的情况
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                        startActivity(intent);
                    } catch (Exception e) {

                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(webView, uri);
            }
        });

        binding.ebProductDetailsExpand.mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                // Asks for the location permission with a reason text. On success the origin is
                // allowed without the engine remembering it, and a location fix is requested. On
                // failure the origin is denied.
                PermissionUtils.requestLocationPermission(EBussinessProdSpellgroupFragment.this, 1, "获取您的当前位置以便于为您推荐周边生活服务", new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onSuccess() {
                        callback.invoke(origin, true, false);  //注意个函数，第二个参数就是是否同意定位权限，第三个是是否希望内核记住
                        LocationUtils.requestLocation(mContext, new LocationUtils.LocationCallback() {
                            @Override
                            public void Success(TencentLocation location) {
                                LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
                                // If the network location provider is off, a dialog asks the user
                                // to enable WLAN and mobile positioning and offers to open the
                                // system location settings.
                                boolean flag = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                                if (!flag) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                    builder.setMessage("请打开WLAN及移动网络定位");
                                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            //转到手机设置界面，用户设置GPS
                                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                            startActivityForResult(intent, 0); //设置完成后返回到原来的界面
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
                            public void Error() {

                            }
                        });
                    }

                    @Override
                    public void onFailed() {
                        callback.invoke(origin, false, false);
                    }
                });
                // The default prompt handling runs right away. The permission result answers the
                // callback later, on its own schedule.
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onHideCustomView() {
                // Undoes what onShowCustomView did, in reverse: it restores the window, notifies
                // the saved callback, shows the web view again and empties and hides the video
                // container.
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
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // Page video goes full screen by hiding the web view and placing the supplied view
                // in videoContainer. The callback is kept for onHideCustomView.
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
     * Returns false when there is no bean or no h5url. Otherwise it compares the two hosts
     * ignoring case, so a link whose host differs from that of h5url only in letter case counts as
     * the detail host.
     */
    private boolean isDetailPageHost(String url) {
        if (mDetailBean == null || TextTimeUtils.isEmptyOrNull(mDetailBean.h5url)) {
            return false;
        }
        String host = Uri.parse(mDetailBean.h5url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    /**
     * A null bean is simply left out of the bundle, so initData then reads null for "proddetail".
     */
    public static EBussinessProdSpellgroupFragment newInstance(EbProDetailBean bean) {
        EBussinessProdSpellgroupFragment fragment = new EBussinessProdSpellgroupFragment();
        Bundle bundle = new Bundle();
        if (bean != null) {
            bundle.putSerializable("proddetail", bean);
        }
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * 关闭视频全屏
     */
    private void quitFullScreenForVedio() {
        // Clears the full-screen, layout-no-limits and keep-screen-on flags and locks the
        // orientation back to portrait, undoing fullScreenForVedio.
        final WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
        attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getActivity().getWindow().setAttributes(attrs);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * A collectFlag of 0 shows "收藏" (collect) with the empty icon. Any other value shows "已收藏"
     * (collected) with the filled icon. The 1795 and 1794 responses call this again after changing
     * the flag.
     */
    private void setCollect() {
        if (mDetailBean.collectFlag == 0) {
            binding.collectTv.setText("收藏");
            binding.collectIv.setImageResource(R.mipmap.eb_prod_detail_collection);
        } else {
            binding.collectTv.setText("已收藏");
            binding.collectIv.setImageResource(R.mipmap.eb_prod_detail_collection_collected);
        }
    }

    /**
     * Joins the service tag names with single spaces and no trailing space, so tags A, B and C
     * give "A B C". With no tags the line is hidden.
     */
    private void setCommitment() {
        if (mDetailBean.stag != null && mDetailBean.stag.size() > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < mDetailBean.stag.size(); i++) {
                if (i == mDetailBean.stag.size() - 1) {
                    stringBuilder.append(mDetailBean.stag.get(i).name);
                } else {
                    stringBuilder.append(mDetailBean.stag.get(i).name);
                    stringBuilder.append(" ");
                }
            }

            binding.pledgeTv.setText(stringBuilder);
            binding.pledgeTv.setVisibility(View.VISIBLE);
        } else {
            binding.pledgeTv.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the headline first and hides the whole block when there are no groups.
     */
    private void setGroupList() {
        binding.spellGroupLl.setVisibility(View.VISIBLE);

        // Colors the count and the following "人" red. For example, 12 gives "12人正在拼团" with
        // characters 0 to 2 red.
        String txt = mDetailBean.groupsNum + "人正在拼团";
        SpannableString spannableString = new SpannableString(txt);
        spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.red)),
                0, txt.indexOf("人") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.numberPeopleTv.setText(spannableString);

        // Under 3 groups the headline's compound drawables are removed. spellGroupList opens the
        // full list only at 3 or more.
        if (mDetailBean.groupsNum < 3) {
            binding.numberPeopleTv.setCompoundDrawables(null, null, null, null);
        }

        //拼团
        if (mDetailBean.groupsList == null || mDetailBean.groupsList.isEmpty()) {
            binding.spellGroupLl.setVisibility(View.GONE);
        } else {
            mGroupsList = new ArrayList<>();
            mGroupsList.addAll(mDetailBean.groupsList);

            binding.spellGroupLl.setVisibility(View.VISIBLE);
            GroupBuyAdapter2 buyAdapter = new GroupBuyAdapter2(mContext, mGroupsList, mDetailBean.groupType);
            binding.spellGroupBanner.setDataAdapter(buyAdapter);

            // One or two groups are started and then paused at once so they sit still, and a
            // single group also limits the banner to one row. Three or more scroll continuously.
            if (mGroupsList.size() <= 2) {
                if (mGroupsList.size() <= 1) {
                    binding.spellGroupBanner.setLimit(1);
                }
                binding.spellGroupBanner.startScroll();
                binding.spellGroupBanner.pause();
            } else {
                binding.spellGroupBanner.startScroll();
            }
        }

        binding.spellGroupBanner.setOnItemClickListener(new LimitScrollerView.ItemClickListener() {
            @Override
            public void onItemClick(Object item) {
                if (item != null && item instanceof EbProDetailBean.GroupsPanicsEntity) {
                    EbProDetailBean.GroupsPanicsEntity entity = (EbProDetailBean.GroupsPanicsEntity) item;

                    showJoinGroup(entity);
                }
            }
        });

        //由拼团连接跳转到商品详情
        if (!TextTimeUtils.isEmptyOrNull(mDetailBean.notesId) && mDetailBean.groupsList != null && !mDetailBean.groupsList.isEmpty()) {
            for (int i = 0; i < mDetailBean.groupsList.size(); i++) {
                if (mDetailBean.groupsList.get(i).noteid.equals(mDetailBean.notesId)) {
                    showJoinGroup(mDetailBean.groupsList.get(i));
                    break;
                }
            }
        }
    }

    /**
     * Shows "position/total", for example "2/5" on the second of five items.
     */
    private void setInPositionTxt(int position) {
        binding.pageIndicator.setText(position + "/" + mImagesList.size());
    }

    private void setLabelData() {
        // Old tag views are cleared first so that calling this again does not duplicate them.
        binding.labelFl.removeAllViews();

        if (mDetailBean.ptagList == null || mDetailBean.ptagList.isEmpty()) {
            binding.labelFl.setVisibility(View.GONE);
        } else {
            binding.labelFl.setVisibility(View.VISIBLE);

            for (int i = 0; i < mDetailBean.ptagList.size(); i++) {
                View tagItemLayout = LayoutInflater.from(mContext).inflate(R.layout.ebussiness_prod_tag_item_ll, null);
                TextView tagTv = tagItemLayout.findViewById(R.id.tv_host_searchname);
                tagTv.setText(mDetailBean.ptagList.get(i));
                binding.labelFl.addView(tagItemLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
    }

    /**
     * Builds one entry per attribute whose limit is at least 1 and not 9999. Attributes (红, L, 2)
     * and (蓝, none, 9999) give "红 L  限购2件,", and the trailing comma is then trimmed. If no
     * attribute qualifies, the row is hidden.
     */
    private void setLimit() {
        if (mDetailBean.attrList != null && !mDetailBean.attrList.isEmpty()) {
            StringBuilder stringBuilder = new StringBuilder();

            for (int i = 0; i < mDetailBean.attrList.size(); i++) {
                EbElviZoEntity limitEntity = mDetailBean.attrList.get(i);
                if (limitEntity.getActivityNum() >= 1 && limitEntity.getActivityNum() != 9999) {
                    stringBuilder.append(limitEntity.getOneName());
                    stringBuilder.append(" ");

                    if (!TextTimeUtils.isEmptyOrNull(limitEntity.getTwoName())) {
                        stringBuilder.append(limitEntity.getTwoName());
                        stringBuilder.append(" ");
                    }
                    stringBuilder.append(" ");
                    stringBuilder.append("限购");
                    stringBuilder.append(limitEntity.getActivityNum());

                    if (i == mDetailBean.attrList.size() - 1) {
                        stringBuilder.append("件");
                    } else {
                        stringBuilder.append("件,");
                    }
                }
            }
            if (stringBuilder.length() > 0 && stringBuilder.charAt(stringBuilder.length() - 1) == ',') {
                stringBuilder.setLength(stringBuilder.length() - 1);
            }

            if (TextTimeUtils.isEmptyOrNull(stringBuilder.toString())) {
                binding.limitLl.setVisibility(View.GONE);
            } else {
                binding.limitTv.setText(stringBuilder);
                binding.limitLl.setVisibility(View.VISIBLE);
            }
        } else {
            // With no attribute list, the product-wide limit is used the same way, so 3 gives "限购
            // 3件".
            if (mDetailBean.activityNum >= 1 && mDetailBean.activityNum != 9999) {
                binding.limitTv.setText("限购 " + mDetailBean.activityNum + "件");
                binding.limitLl.setVisibility(View.VISIBLE);
            } else {
                binding.limitLl.setVisibility(View.GONE);
            }
        }
    }

    private void setProdData() {
        // Equal minimum and maximum prices show one price. Otherwise the text is "min-max", with
        // the maximum built by splitDecimalSpan. An empty minimum also takes the range branch.
        if (!TextTimeUtils.isEmptyOrNull(mDetailBean.aminprice) && mDetailBean.aminprice.equals(mDetailBean.amaxprice)) {
            Spannable ppSpannable = SpanFormatter.buildPriceSpanWithCents(mContext, NumberFormats.formatDisplayPrice(String.valueOf(mDetailBean.aminprice)), 24, 12, 12);
            binding.priceTv.setText(ppSpannable);
        } else {
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            Spannable priceOne = SpanFormatter.buildPriceSpanWithCents(mContext, NumberFormats.formatDisplayPrice(String.valueOf(mDetailBean.aminprice)), 24, 12, 12);
            Spannable priceTwo = SpanFormatter.splitDecimalSpan(mContext, NumberFormats.formatDisplayPrice(String.valueOf(mDetailBean.amaxprice)), 24, 12);

            stringBuilder.append(priceOne).append("-").append(priceTwo);
            binding.priceTv.setText(stringBuilder);
        }

        // The group button shows the minimum price and the single-buy button shows the plain
        // price, both with the same span sizes.
        Spannable groupPricespan = SpanFormatter.buildPriceSpanWithCents(mContext, NumberFormats.formatDisplayPrice(String.valueOf(mDetailBean.aminprice)), 20, 20, 12);
        binding.groupPriceTv.setText(groupPricespan);
        Spannable singlePricespan = SpanFormatter.buildPriceSpanWithCents(mContext, NumberFormats.formatDisplayPrice(String.valueOf(mDetailBean.price)), 20, 20, 12);
        binding.oneBuyPriceTv.setText(singlePricespan);

        binding.originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        binding.originalPriceTv.getPaint().setAntiAlias(true);
        String originalPrice = PriceFormatter.formatPrice(NumberFormats.formatDisplayPrice(mDetailBean.oldPrice));
        binding.originalPriceTv.setText(originalPrice);

        binding.salesCountTv.setText("已拼团" + mDetailBean.activitySale + "件");

        if (TextTimeUtils.isEmptyOrNull(mDetailBean.h5url)) {
            binding.productDetailImgtxtBtn.setVisibility(View.GONE);
        } else {
            binding.productDetailImgtxtBtn.setVisibility(View.VISIBLE);
        }

        // The panel setters run in this order, and virtualFlag runs last so the product name, with
        // any label image, is set after the rest of the page.
        setVirtual();
        setLabelData();
        setCommitment();
        setLimit();
        setGroupList();
        setCollect();
        // The first prompt shows at once with position 0. mRunnable starts 5 seconds later and
        // asks the handler for index 1, then 2, and so on.
        if (mDetailBean.newbuyList == null || mDetailBean.newbuyList.isEmpty()) {
            binding.promptTv.setVisibility(View.GONE);
        } else {
            mPointPosition = 0;
            binding.promptTv.setVisibility(View.VISIBLE);
            binding.promptTv.setText(mDetailBean.newbuyList.get(0));
            mRunnable = new Runnable() {
                @Override
                public void run() {
                    Message message = new Message();
                    message.what = ++mPointPosition;
                    mHandler.sendMessage(message);
                    mHandler.postDelayed(this, 5000);
                }
            };
            mHandler.postDelayed(mRunnable, 5000);
        }
        virtualFlag();
    }

    /**
     * The banner starts hidden. Group types 2 to 5 show it with their own text, and any other type
     * leaves it hidden with no animation.
     */
    private void setSpellgroupTag() {
        binding.ladderLabelLl.setVisibility(View.GONE);
        switch (mDetailBean.groupType) {
            case 2:
                binding.ladderLabelLl.setVisibility(View.VISIBLE);
                binding.ladderLabelTv.setText("拼团成功后，随机一名团员可获得1件商品的免单");
                break;
            case 3:
                binding.ladderLabelLl.setVisibility(View.VISIBLE);
                binding.ladderLabelTv.setText("拼团成功后，团长可获得1件商品的免单");
                break;
            case 4:
                binding.ladderLabelLl.setVisibility(View.VISIBLE);
                if (mDetailBean.attrList == null || mDetailBean.attrList.isEmpty()) {
                    // Without attributes, the banner states the product-wide rm amount. With
                    // attributes, it scans every rm for the minimum and maximum. Values 5.0 and
                    // 8.0 give "5.0 ~ 8.0" after formatting, and equal values give a single
                    // amount.
                    binding.ladderLabelTv.setText("拼团成功后，团长可返" + PriceFormatter.formatPrice(NumberFormats.formatDisplayPrice(mDetailBean.rm)));
                } else {
                    double minNum = mDetailBean.attrList.get(0).rm;
                    double maxNum = mDetailBean.attrList.get(0).rm;
                    for (int i = 0; i < mDetailBean.attrList.size(); i++) {
                        minNum = Math.min(minNum, mDetailBean.attrList.get(i).rm);
                        maxNum = Math.max(maxNum, mDetailBean.attrList.get(i).rm);
                    }

                    if (minNum == maxNum) {
                        binding.ladderLabelTv.setText("拼团成功后，团长可返" + PriceFormatter.formatPrice(NumberFormats.formatDisplayPrice("" + minNum)));
                    } else {
                        binding.ladderLabelTv.setText("拼团成功后，团长可返" +
                                PriceFormatter.formatPrice(NumberFormats.formatDisplayPrice("" + minNum)) + " ~ " +
                                PriceFormatter.formatPrice(NumberFormats.formatDisplayPrice("" + maxNum)));
                    }
                }
                break;
            case 5:
                binding.ladderLabelLl.setVisibility(View.VISIBLE);
                SpannableString spannableString = new SpannableString("成团人数越多，价格越便宜。点我查看");
                // Characters 13 to 16 are "点我查看" (tap to view), colored and made clickable so that
                // tapping opens the ladder-price popup.
                spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.yellow_f1)), 13, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                binding.ladderLabelTv.setText(spannableString);
                binding.ladderLabelTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LadderPricePopup pricePopup = new LadderPricePopup(mContext, mDetailBean);
                        pricePopup.showAt(binding.detailTitlebar);
                    }
                });
                break;
        }

        // A visible banner pulses, scaling X between 1 and 1.06 and Y between 1 and 1.01 every 300
        // ms. The animation reverses forever until onDestroyView cancels it, and the pivot is
        // fixed at 800px.
        if (binding.ladderLabelLl.getVisibility() == View.VISIBLE) {
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(binding.ladderLabelLl, "scaleX", 1f, 1.06f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(binding.ladderLabelLl, "scaleY", 1f, 1.01f);
            scaleX.setDuration(300).setRepeatCount(ObjectAnimator.INFINITE);
            scaleX.setRepeatMode(ObjectAnimator.REVERSE);
            scaleY.setDuration(300).setRepeatCount(ObjectAnimator.INFINITE);
            scaleY.setRepeatMode(ObjectAnimator.REVERSE);

            // 组合动画
            mAnimatorSet = new AnimatorSet();
            mAnimatorSet.play(scaleX).with(scaleY);
            binding.ladderLabelLl.setPivotX(800);
            binding.ladderLabelLl.setPivotY(800);
            mAnimatorSet.start();//开始播放
        }
    }

    /**
     * The fade distance is 200dp minus the status bar height. At density 3 with a 72px bar, that
     * is 600 − 72 = 528. A y of 264 gives alpha 0.5: both bars at 0.5, white icons (alpha ≥ 0.3),
     * the title shown and true passed to changStatusIconCollor (alpha > 0.1). Above 0.95 the bars
     * snap to 1.
     */
    private void setToolbarAlpha(int y) {
        if (binding == null || binding.detailTitlebar == null) {
            return;
        }
        int alphaHeight = NavigationBarUtils.dpToPx(mContext, 200) - statusBarHeight;
        if ((y) <= alphaHeight) {
            float alpha = (float) y / alphaHeight;
            if (alpha > 0.95f) {
                binding.detailTitlebar.setAlpha(1);
            } else {
                binding.detailTitlebar.setAlpha(alpha);
            }

            if (alpha > 0.95f) {
                binding.titleBarBg.setAlpha(1);
            } else {
                binding.titleBarBg.setAlpha(alpha);
            }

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
        } else if ((y) > alphaHeight) {
            // Past the fade distance everything is fully opaque, with white icons and the title
            // shown.
            binding.detailTitlebar.setAlpha(1);
            binding.titleBarBg.setAlpha(1);

            binding.ivLeft.setImageResource(R.mipmap.eb_prod_back_white_img);
            binding.ivRight.setImageResource(R.mipmap.eb_prod_expand_white_img);
            binding.cartIv.setImageResource(R.mipmap.eb_prod_shopcart_white_img);

            binding.titleNameTv.setVisibility(View.VISIBLE);

            ((BaseActivity) getActivity()).changStatusIconCollor(true);
        }
    }

    private void setVirtual() {
        // A non-zero pType shows the validity range, converting the second timestamps to
        // milliseconds. The map is made static, with all gestures off, and a tap opens navigation
        // to the product's coordinates.
        if (mDetailBean.pType != 0) {
            binding.dateTv.setText("有效期：" + TimeFormatUtils.formatDotDate(mDetailBean.consumeStart * 1000L) +
                    "-" + TimeFormatUtils.formatDotDate(mDetailBean.consumeEnd * 1000L));

            if (mAMap == null) {
                mAMap = binding.ebProductDetailsVirtual.mLocationMap.getMap();
            }

            mAMap.setOnMapClickListener(new TencentMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng arg0) {
                    MapNavigator.openMap(mContext, mDetailBean.latitude, mDetailBean.longitude);
                }
            });

            UiSettings mUiSettings = mAMap.getUiSettings();
            mUiSettings.setCompassEnabled(false);
            mUiSettings.setMyLocationButtonEnabled(false);
            mUiSettings.setZoomControlsEnabled(false);
            //不允许地图滑动
            mUiSettings.setAllGesturesEnabled(false);

            // The coordinates are strings parsed as doubles. When both exist, the camera moves to
            // zoom 13 and a fixed marker is added.
            if (mDetailBean.latitude != null && mDetailBean.longitude != null) {
                LatLng latLng = new LatLng(Double.valueOf(mDetailBean.latitude), Double.valueOf(mDetailBean.longitude));
                CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 13, 0, 0));
                MarkerOptions markerOption = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.location)).position(latLng).draggable(false);
                mAMap.moveCamera(cameraUpdate);
                mAMap.addMarker(markerOption);
            }
        } else {
            binding.dateTv.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the attribute popup with the previous choice. Confirming builds one shop order holding
     * one commodity and launches the submit-order screen. buyType 1 uses normal prices and 2 uses
     * group prices. Any other value, such as 0 from the attribute row, keeps the bean's buyType
     * and sets no price.
     */
    private void showArr(int buyType) {
        ProductAttrPopup2 sfp = new ProductAttrPopup2(mContext, mDetailBean, mAttrEntity, mProductBuyCount, buyType);
        sfp.setOnBuyListener(new ProductAttrPopup2.OnBuyNumListener() {
            @Override
            public void onClick(EbProdBuyAttrNumEntity selectElviZo) {
                //规格
                mAttrEntity = selectElviZo.getAttrEntity();
                mProductBuyCount = selectElviZo.getNum();

                EbSubmitOrderBean orderBean = new EbSubmitOrderBean();
                orderBean.setShippingType(mDetailBean.shippingWay);
                orderBean.setShippingLocal(mDetailBean.shippingLocal);
                orderBean.setServiceTimeStamp(mDetailBean.etime);
                orderBean.setMarketId(mDetailBean.aid);
                orderBean.setInvoice(mDetailBean.invoice);

                EbSubmitCommodityEntity submitCommodityEntity = new EbSubmitCommodityEntity();
                submitCommodityEntity.setBusinessId(mDetailBean.companyId);
                //店铺名称
                submitCommodityEntity.setBusinessName(mDetailBean.shopName);
                submitCommodityEntity.setIsClose(mDetailBean.isclose);
                submitCommodityEntity.setBusinessImg(mDetailBean.logos);
                //商品ID
                submitCommodityEntity.setCommodityId(mDetailBean.id);
                submitCommodityEntity.setD_id(mDetailBean.dId);
                //商品标题
                submitCommodityEntity.setCommodityName(mDetailBean.name);
                //商品图片
                if (mDetailBean.picList != null && !mDetailBean.picList.isEmpty()) {
                    submitCommodityEntity.setCommodityImg(mDetailBean.picList.get(0));
                }
                submitCommodityEntity.setBuyType(mDetailBean.buyType);
                submitCommodityEntity.setCommodityType(mDetailBean.pType);
                //有效期时间戳  秒
                submitCommodityEntity.setValidDate(mDetailBean.consumeEnd);

                //商品规格
                submitCommodityEntity.setAttr(mAttrEntity);
                //商品数量
                submitCommodityEntity.setBuyNum(mProductBuyCount);
                //市场ID
                submitCommodityEntity.setMarketId(mDetailBean.aid);

                EbSubmitOrderMainBean bean = new EbSubmitOrderMainBean();
                //普通购买
                if (buyType == 1) {
                    submitCommodityEntity.setBuyType(1);
                    submitCommodityEntity.setPrice(mAttrEntity != null ? mAttrEntity.getPrice() : mDetailBean.price);
                    submitCommodityEntity.setOnhand(mAttrEntity != null ? mAttrEntity.getOnhand() : mDetailBean.onhand);
                    submitCommodityEntity.setProBuytype(1);
                } else if (buyType == 2) {
                    //拼团购买
                    submitCommodityEntity.setBuyType(mDetailBean.buyType);
                    submitCommodityEntity.setGroupType(mDetailBean.groupType);

                    if (mDetailBean.groupType == 5) {
                        if (mAttrEntity != null) {
                            if (!(mAttrEntity.ladder == null || mAttrEntity.ladder.isEmpty())) {
                                // For group type 5 the ladder is sent as "last price,first price",
                                // so ladder prices 30, 25 and 20 give "20,30". The price charged
                                // is dp from the attribute, or from the bean when no attribute is
                                // chosen.
                                submitCommodityEntity.setLadderPrice(mAttrEntity.ladder.get(mAttrEntity.ladder.size() - 1).price + "," + mAttrEntity.ladder.get(0).price);
                            }
                            submitCommodityEntity.setPrice(Double.valueOf(mAttrEntity.dp));
                        } else {
                            if (!(mDetailBean.ladder == null || mDetailBean.ladder.isEmpty())) {
                                submitCommodityEntity.setLadderPrice(mDetailBean.ladder.get(mDetailBean.ladder.size() - 1).price + "," + mDetailBean.ladder.get(0).price);
                            }
                            submitCommodityEntity.setPrice(Double.valueOf(mDetailBean.dp));
                        }
                    } else {
                        submitCommodityEntity.setPrice(mAttrEntity != null ? mAttrEntity.getActivityPrice() : Double.valueOf(mDetailBean.activityPrice));
                    }

                    submitCommodityEntity.setOnhand(mAttrEntity != null ? mAttrEntity.getActivityOnhane() : mDetailBean.activityOnhand);
                    // The limit is sent only when it is at least 1, so a 0 limit leaves
                    // activityNum unset.
                    int limit = mAttrEntity != null ? mAttrEntity.getActivityNum() : mDetailBean.activityNum;
                    if (limit >= 1) {
                        submitCommodityEntity.setActivityNum(String.valueOf(limit));
                    }

                    submitCommodityEntity.setNoteId(mNoteId);
                    bean.setGroupType(mDetailBean.groupType);
                }

                ArrayList<EbSubmitCommodityEntity> shopCommoditys = new ArrayList<>();
                shopCommoditys.add(submitCommodityEntity);
                orderBean.setCommodity(shopCommoditys);
                List<EbSubmitOrderBean> orderList = new ArrayList<>();
                orderList.add(orderBean);

                bean.setAddress(mDetailBean.address);//地址实体类
                bean.setOrderList(orderList);//订单信息
                if (mDetailBean.isBattery() != null) {
                    bean.setIsBattery(mDetailBean.isBattery());
                }

                Logger.logError("==6==");
                EBussinessSubmitOrderActivity.launchEbSubmitOrderActivity(mContext, bean);
            }
        });
        sfp.showAt(binding.ivLeft);
    }

    /**
     * 获取拼团规则
     */
    private void showBuyPopWindow(int btnCode) {
        // A group purchase (code 2) with tipsFlag 0 first shows the rules dialog. Choosing not to
        // be reminded sends getProTipsUni with the Uni user id, and either way the attribute popup
        // follows. Other codes open the popup directly.
        if (btnCode == 2 && mDetailBean.tipsFlag == 0) {
            RuleDialog2 dialog = new RuleDialog2(mContext, new RuleDialog2.DeliveryListener() {
                @Override
                public void onDelivery(boolean noremind) {
                    if (noremind) {
                        EbussinessHelper.getProTipsUni(EBussinessProdSpellgroupFragment.this, mUniLoginBean.getId());
                    }
                    showArr(btnCode);
                }
            });
            dialog.show();
        } else {
            showArr(btnCode);
        }
    }

    /**
     * The group's time is treated as seconds left at the last refresh. With 120 s and a refresh 30
     * s ago, 120000 − 30000 = 90000 ms remain and the dialog opens. A time of 0 or less is kept as
     * it is and shows the ended toast.
     */
    private void showJoinGroup(EbProDetailBean.GroupsPanicsEntity groupsEntity) {
        long remainTime = groupsEntity.time;
        //扣除倒计时开始后已经过去的时间
        long elapsedTime = AppConfig.lastRefreshTime > 0 ? System.currentTimeMillis() - AppConfig.lastRefreshTime : 0;
        if (groupsEntity.time > 0) {
            remainTime = groupsEntity.time * 1000 - elapsedTime;
        }

        if (remainTime <= 0) {
            AppToast.showShort(mContext, "该拼团已结束");
        } else {
            GroupBuyDialog groupBuyDialog = new GroupBuyDialog(mContext, groupsEntity);
            groupBuyDialog.setJoinClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The chosen group's note id is stored before login so that the order built
                    // later in showArr carries it.
                    mNoteId = groupsEntity.noteid;

                    //处理加入拼团逻辑
                    LoginActivity.loginWithListener(mContext, new LoginCallback() {
                        @Override
                        public void onLogin(LoginBean loginBean) {
                            // Without an earlier login, the page reloads the detail through the
                            // activity (type 6) instead of buying. With one, it opens the group
                            // purchase (type 3). Either path first fetches the Uni login when that
                            // bean is missing.
                            if (mLoginBean == null) {
                                mUnitype = 6;
                                mLoginBean = loginBean;
                                if (mUniLoginBean != null) {
                                    ((EBussinessProdDetailsActivity) (getActivity())).getProductgDetailDataWond();
                                } else {
                                    UserRemoteRequestHelper.loginUni(EBussinessProdSpellgroupFragment.this, mLoginBean.mobile);
                                }
                            } else {
                                mUnitype = 3;
                                mLoginBean = loginBean;
                                if (mUniLoginBean != null) {
                                    showBuyPopWindow(2);
                                } else {
                                    UserRemoteRequestHelper.loginUni(EBussinessProdSpellgroupFragment.this, mLoginBean.mobile);
                                }
                            }
                        }
                    });
                }
            });
            groupBuyDialog.show();
        }
    }

    /**
     * The menu has one item of type 1029, which opens the poster share screen for this product.
     * The share object may be null when the share URL or description is empty.
     */
    private void showMoreItem(View view) {
        List<OMenuItem> menuItems = new ArrayList<>();
        OMenuItem item = MenuItemFactory.createMenuItem(1029);
        menuItems.add(item);

        SharePopup sp = new SharePopup((BaseActivity) mActivity, menuItems, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem savedItem, int whichBtn) {
                switch (savedItem.getType()) {
                    case 1029:
                        if(mDetailBean != null){
                            PosterImageShareActivity.startProduct(mContext, mDetailBean);
                        }
                        return true;
                }
                return false;
            }
        });

        sp.showShareLists(getShareObj());
        sp.togglePopup(view);
    }


    private void virtualFlag() {
        // A virtualFlag of 1 prefixes the name with the 12-character placeholder and a space, then
        // covers the placeholder with a 70×20dp centered image. Any other value shows the plain
        // name and hides the package label.
        if (mDetailBean.virtualFlag == 1) {
            Drawable drawable = mContext.getDrawable(R.mipmap.eb_package_label_1);
            drawable.setBounds(0, 0, NavigationBarUtils.dpToPx(mContext, 70), NavigationBarUtils.dpToPx(mContext, 20));
            CenteredImageSpan imageSpan = new CenteredImageSpan(drawable);
            //标签占位文字，之后替换为图片
            final String REGEX = "MERCHANT_TAG";

            StringBuilder sb = new StringBuilder();
            sb.setLength(0);
            sb.append(REGEX);
            sb.append(" ");
            sb.append(mDetailBean.name);

            SpannableString spannableString = new SpannableString(sb);

            int indexOFTag = sb.indexOf(REGEX);
            int indexOfTagLen = indexOFTag + 12;
            if (indexOFTag >= 0)
                spannableString.setSpan(imageSpan, indexOFTag, indexOfTagLen, 1);
            binding.productNameTv.setText(spannableString);

            ImageLoader.getInstance().loadImageResource(mContext, binding.packageLabel, R.mipmap.eb_package_label);
            binding.packageLabel.setVisibility(View.VISIBLE);

        } else {
            binding.productNameTv.setText(mDetailBean.name);
            binding.packageLabel.setVisibility(View.GONE);
        }
    }

    /**
     * mUnitype is set before login so that a later 1299 response repeats the collect toggle. A
     * collectFlag of 1 removes the favorite, and any other value adds it. The product id must
     * parse as an integer.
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
                            MineRemoteRequestHelper.deteteCollectDataUni(EBussinessProdSpellgroupFragment.this, 1, "" + mDetailBean.id, mUniLoginBean.getId());
                        } else {
                            showProgressDialog("收藏中...");
                            CommonRequestHelper.collectionUni(EBussinessProdSpellgroupFragment.this, Integer.valueOf(mDetailBean.id),
                                    1, mUniLoginBean.getId());
                        }
                    } else {
                        UserRemoteRequestHelper.loginUni(EBussinessProdSpellgroupFragment.this, mLoginBean.mobile);
                    }
                }
            });
        }
    }

    @Override
    public void dispatchNetResponse(String status, int requestTag, String info, Object result) {
        switch (requestTag) {
            case 1299:
                cancelProgressDialog();
                // Tag 1299 is the Uni login reply, where "500" counts as success. The bean is
                // stored and the pending action resumes from mUnitype: 1 toggles the favorite, 2
                // opens a normal buy, 3 opens a group buy, 4 opens the cart, 5 does nothing and 6
                // reloads the detail.
                if (status.equals("500")) {
                    mUniLoginBean = (UniLoginInfoBean)result;
                    if (mUnitype == 1) {
                        if (mDetailBean.collectFlag == 1) {
                            showProgressDialog("取消收藏中...");
                            MineRemoteRequestHelper.deteteCollectDataUni(this, 1, "" + mDetailBean.id, mUniLoginBean.getId());
                        } else {
                            showProgressDialog("收藏中...");
                            CommonRequestHelper.collectionUni(this, Integer.valueOf(mDetailBean.id),
                                    1, mUniLoginBean.getId());
                        }
                    } else if (mUnitype == 2) {
                        showBuyPopWindow(1);
                    } else if (mUnitype == 3) {
                        showBuyPopWindow(2);
                    } else if (mUnitype == 4) {
                        CartActivity.launcher(mContext, mUniLoginBean.getId(), null);
                    }else if(mUnitype == 5){
                    }else if(mUnitype == 6){
                        ((EBussinessProdDetailsActivity) (getActivity())).getProductgDetailDataWond();
                    }
                } else {
                    AppToast.showShort(mContext, "获取优你用户信息失败");
                }
                break;

            // The favorite-added reply: "500" sets collectFlag to 1 and refreshes the icon, "-1"
            // shows a network error, and any other status shows the message from info.
            case 1795:
                cancelProgressDialog();
                if ("500".equals(status)) {
                    AppToast.showShort(mContext, Messages.collectSuccess());
                    if (mDetailBean != null) {
                        mDetailBean.collectFlag = 1;
                        setCollect();
                    }
                } else if ("-1".equals(status)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.requestFailed(), info);
                }
                break;

            // The favorite-removed reply works the same way but sets collectFlag back to 0.
            case 1794:
                cancelProgressDialog();
                if ("500".equals(status)) {
                    AppToast.showShort(mContext, Messages.cancelCollectSuccess());
                    if (mDetailBean != null) {
                        mDetailBean.collectFlag = 0;
                        setCollect();
                    }
                } else if ("-1".equals(status)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.requestFailed(), info);
                }
                break;
        }
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, and the root is returned for the base class to attach.
        binding = SpellGroupDetailsBinding3.inflate(inflater, null, false);
        return binding.getRoot();
    }

    @Override
    public void initData() {
        super.initData();
        mLoginBean = BaseApplication.getInstance().getLoginBean();
        mUniLoginBean = (UniLoginInfoBean) mUserPreference.getObject("APP_UNI_USER_KEY");
        // The bean stays in the arguments, so it is read again if the fragment is recreated from
        // its saved state.
        mDetailBean = (EbProDetailBean) getArguments().getSerializable("proddetail");
        // For a 2000px-tall screen this gives 3000px of scrolling before the back-to-top button
        // shows.
        mMaxHeight = (int) (NavigationBarUtils.getScreenHeight(mContext) * 1.5);

        mImagesList = new ArrayList<>();
        int width = NavigationBarUtils.getScreenWidth(mContext);
        binding.productDetailImagesRl.setLayoutParams(new LinearLayout.LayoutParams(width, width));
        // Pull-to-refresh is turned off, and the view is used only for scrolling and its scroll
        // listener.
        binding.productDetailMainScrollview.setMode(PullToRefreshBase.Mode.DISABLED);

        // Only build code 651 gets the long-press copy menu. Entry 0 copies shareUrl and entry 1
        // copies the product name.
        if(AppConfig.buildCode == 651){
            binding.productNameTv.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    List<OMenuItem> menuItems = new ArrayList<>();
                    OMenuItem item_1 = new OMenuItem();
                    item_1.setName("拷贝链接");
                    OMenuItem item_2 = new OMenuItem();
                    item_2.setName("拷贝");
                    menuItems.add(item_1);
                    menuItems.add(item_2);

                    MenuPopup menuPopup = new MenuPopup(getActivity(), menuItems, new MenuItemCallback() {
                        @Override
                        public boolean onCallBack(OMenuItem savedItem, int whichBtn) {
                            if(whichBtn == 0){
                                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                cm.setText(mDetailBean.shareUrl);
                                MessageUtils.showToastText(mContext, "已复制到剪贴板");
                            }else if(whichBtn == 1){
                                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                cm.setText(mDetailBean.name);
                                MessageUtils.showToastText(mContext, "已复制到剪贴板");
                            }

                            return false;
                        }
                    },false, true);

                    menuPopup.show(v);
                    return true;
                }
            });
        }
    }

    @Override
    public void initWidget(View root) {
        super.initWidget(root);

        // The pager and title bar are set up before setProdData, which also fills the image area's
        // panels, and before the web view loads h5url.
        initImagesViewPager();
        initTitleBar();

        initWebView();

        setProdData();
        binding.ebProductDetailsExpand.setData(mDetailBean);
        binding.ebProductDetailsVirtual.setData(mDetailBean);


        if (!TextTimeUtils.isEmptyOrNull(mDetailBean.h5url)) {
            binding.ebProductDetailsExpand.mWebView.loadUrl(mDetailBean.h5url);
        }

        // Secondary products swap the cart and normal buy bar for the self-buy bar. A level other
        // than 1 adds "自买返(brokerage)", which opens a normal purchase, and the share button opens
        // the poster screen.
        if (mDetailBean.isSecondary) {
            binding.cartIv.setVisibility(View.GONE);
            binding.selfBuyLl.setVisibility(View.VISIBLE);
            binding.bottomBuyLl.setVisibility(View.GONE);

            if (mDetailBean.level != 1) {
                binding.selfBuyTv.setVisibility(View.VISIBLE);
                binding.selfBuyTv.setText("自买返" + "(" + PriceFormatter.formatMoney("" + mDetailBean.brokerage) + ")");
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
                    if(mDetailBean!= null){
                        PosterImageShareActivity.startProduct(mContext, mDetailBean);
                    }
                }
            });
        } else {
            binding.cartIv.setVisibility(View.VISIBLE);
            binding.selfBuyLl.setVisibility(View.GONE);
            binding.bottomBuyLl.setVisibility(View.VISIBLE);

            setSpellgroupTag();
        }

        // mIsPin opens the group purchase flow right away, before any login step.
        if (mDetailBean.mIsPin) {
            showBuyPopWindow(2);
        }

        // An in_cart of 0 hides both the cart icon and the add-to-cart button, overriding the
        // visibility set just above.
        if (mDetailBean.in_cart == 0) {
            binding.cartIv.setVisibility(View.GONE);
            binding.addShopcartTv.setVisibility(View.GONE);
        }

        binding.spellGroupLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spellGroupList();
            }
        });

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

        binding.ebProductDetailsVirtual.mAttributesLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The attribute row passes code 0, which skips the rules dialog and falls into
                // neither pricing branch of showArr.
                showBuyPopWindow(0);
            }
        });

        // These views are routed to onClick(View) below, which branches on the view id.
        binding.addShopcartTv.setOnClickListener(this);
        binding.buyLl.setOnClickListener(this);
        binding.ivLeft.setOnClickListener(this);
        binding.ivRight.setOnClickListener(this);
        binding.cartIv.setOnClickListener(this);
        binding.productDetailImgtxtBtn.setOnClickListener(this);
        binding.posterTv.setOnClickListener(this);
    }

    /**
     * After login, a product card with name, id, prices, share URL and first image is built. A
     * clerk_cnt above 0 opens support chat for the company. Otherwise chat with hxuname opens
     * directly, carrying the card when one was built. The id must parse as an integer.
     */
    public void onChat() {
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginBean) {
                mLoginBean = loginBean;

                CustomProdMessage prodMessage = null;
                if (mDetailBean != null) {
                    prodMessage = new CustomProdMessage();
                    prodMessage.name = mDetailBean.name;
                    prodMessage.id = Integer.parseInt(mDetailBean.id);
                    prodMessage.dprice = mDetailBean.oldPrice;
                    prodMessage.price = "" + mDetailBean.price;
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
        int viewId = v.getId();
        // mUnitype 2 is recorded before login so that a 1299 reply opens the normal purchase if
        // the Uni login is still missing.
        if (viewId == R.id.add_shopcart_tv) {
            mUnitype = 2;
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    mLoginBean = loginBean;
                    if (mUniLoginBean != null) {
                        showBuyPopWindow(1);
                    } else {
                        UserRemoteRequestHelper.loginUni(EBussinessProdSpellgroupFragment.this, mLoginBean.mobile);
                    }
                }
            });
        } else if (viewId == R.id.buy_tv) {
            //立即购买
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    if (mLoginBean == null) {
                        mUnitype = 6;
                        mLoginBean = loginBean;
                        if (mUniLoginBean != null) {
                            ((EBussinessProdDetailsActivity) (getActivity())).getProductgDetailDataWond();
                        } else {
                            UserRemoteRequestHelper.loginUni(EBussinessProdSpellgroupFragment.this, mLoginBean.mobile);
                        }
                    } else {
                        mUnitype = 3;
                        mLoginBean = loginBean;
                        if (mUniLoginBean != null) {
                            showBuyPopWindow(2);
                        } else {
                            UserRemoteRequestHelper.loginUni(EBussinessProdSpellgroupFragment.this, mLoginBean.mobile);
                        }
                    }
                }
            });
        }else if(viewId == R.id.iv_left){
            getActivity().finish();
        }else if(viewId == R.id.iv_right){
            // The share menu is anchored on the title bar background.
            showMoreItem(binding.titleBarBg);
        }else if(viewId == R.id.poster_tv){
            if(mDetailBean!= null){
                PosterImageShareActivity.startProduct(mContext, mDetailBean);
            }
        }else if(viewId == R.id.cart_iv){
            // mUnitype 4 lets the 1299 reply open the cart once the Uni user id is known.
            mUnitype = 4;
            //购物车
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    mLoginBean = loginBean;
                    if (mUniLoginBean != null) {
                        CartActivity.launcher(mContext, mUniLoginBean.getId(), null);
                    } else {
                        UserRemoteRequestHelper.loginUni(EBussinessProdSpellgroupFragment.this, mLoginBean.mobile);
                    }
                }
            });
        }else if(viewId == R.id.product_detail_imgtxt_btn){
            // Scrolls so that the top of the details text sits 50dp below the status bar. With the
            // top at 1800px, a 72px bar and 50dp = 150px, it scrolls by 1800 − 72 − 150 = 1578.
            Rect rect = new Rect();
            binding.ebProductDetailsExpand.mProductDetailsTv.getGlobalVisibleRect(rect);
            int y = rect.top;
            binding.productDetailMainScrollview.getRefreshableView().smoothScrollBy(0, y - statusBarHeight - NavigationBarUtils.dpToPx(mContext, 50));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The banner is paused only if it is still scrolling.
        if(binding != null){
            if(binding.spellGroupBanner != null){
                if(!binding.spellGroupBanner.isPaused()){
                    binding.spellGroupBanner.pause();
                }
            }
        }

        if(mAnimatorSet != null){
            mAnimatorSet.cancel();
        }
        // Removing the runnable and all messages stops the prompt cycle, so no handler work
        // reaches views after they are gone.
        mHandler.removeCallbacks(mRunnable);
        mHandler.removeCallbacksAndMessages(null);

        //销毁视频view
        binding.ebProductDetailsExpand.mWebView.clearFormData();
        binding.ebProductDetailsExpand.mWebView.destroy();
        binding.ebProductDetailsVirtual.mLocationMap.onDestroy();
    }

    @Override
    public void onPause() {
        // Transient music focus is requested up to 10 times, and the loop stops early once it is
        // granted. Any exception ends the attempts silently, and the map is paused after the base
        // pause.
        if (audioManager == null) {
            audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        }
        try {
            if (binding.ebProductDetailsExpand.mWebView != null) {
                try {
                    // The web view's onPause is called once by reflection, with failures ignored,
                    // and once directly.
                    binding.ebProductDetailsExpand.mWebView.getClass().getMethod("onPause").invoke(binding.ebProductDetailsExpand.mWebView, (Object[]) null);
                } catch (Exception e) {
                }
                binding.ebProductDetailsExpand.mWebView.onPause();
            }
        } catch (Exception e) {
            Logger.logError(e.toString());
        }

        int tries = 0;
        try {
            while (true) {
                if (audioManager.requestAudioFocus(listener,
                        AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {

                } else {
                    break;
                }
                tries++;
                if (tries >= 10) {
                    break;
                }
            }
        } catch (Exception ex) {
        }
        super.onPause();
        binding.ebProductDetailsVirtual.mLocationMap.onPause();
    }

    @Override
    public void onResume() {
        try {
            if (binding.ebProductDetailsExpand.mWebView != null) {
                try {
                    // Mirrors onPause: the web view resumes, any audio focus taken in onPause is
                    // abandoned, and the map resumes after the base resume.
                    binding.ebProductDetailsExpand.mWebView.getClass().getMethod("onResume").invoke(binding.ebProductDetailsExpand.mWebView, (Object[]) null);
                } catch (Exception e) {
                }
                binding.ebProductDetailsExpand.mWebView.onResume();
            }
        } catch (Exception e) {
            Logger.logError(e.toString());
        }

        if (audioManager != null) {
            try {
                audioManager.abandonAudioFocus(listener);
            } catch (Exception ex) {
            }
        }
        super.onResume();
        binding.ebProductDetailsVirtual.mLocationMap.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Nothing beyond the base state is saved, since the product comes back from the arguments.
        super.onSaveInstanceState(outState);
    }

    /**
     * 服务标签
     */
    public void pledgeTv() {
        // Opens the full service-tag list for this product under the title bar.
        new ServiceListPopup(mContext, mDetailBean).showAt(binding.detailTitlebar);
    }

    /**
     * 商品套餐拼团列表
     */
    public void spellGroupList() {
        // The group list opens only with 3 or more groups. Tapping a row whose tag is a group
        // entity runs the same countdown check and join dialog as the banner.
        if (mDetailBean.groupsNum >= 3) {
            GroupListPopup sp = new GroupListPopup(mContext, mDetailBean);
            sp.setItemClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(v.getTag() != null && v.getTag() instanceof EbProDetailBean.GroupsPanicsEntity){
                        EbProDetailBean.GroupsPanicsEntity entity = (EbProDetailBean.GroupsPanicsEntity) v.getTag();
                        showJoinGroup(entity);
                    }
                }
            });

            sp.showAt(binding.detailTitlebar);
        }
    }

    /**
     * Created on the first onPause, and onResume abandons focus only after it exists.
     */
    AudioManager audioManager;
    AudioManager.OnAudioFocusChangeListener listener;
}
