/*
 * Shows one product's detail page from a PeldaLinProDetailBean passed in the arguments: a square
 * pager holding an optional video plus pictures, price, tags, opening hours, coupons, an embedded
 * web page with more detail, and bottom actions for cart, buy, collect, chat and share. initData
 * reads the bean and sizes views, then initWidget wires the pager, title bar, web view and data in
 * that order; both read the product field, so it must be non-null. Most actions pass through
 * LoginActivity.loginWithListener, start a helper request and show a progress dialog. Results
 * return by id to dispatchNetResponse, which updates product fields and the views. A Handler
 * rotates the newbuyList prompt every five seconds until the list runs out or the view is
 * destroyed.
 */
package app.peldalin.detail;

import org.greenrobot.eventbus.EventBus;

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
import com.talsara.wodeshaoyang.data.peldalin.PeldaLinTpPackageBean;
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
import com.talsara.wodeshaoyang.utils.DateUtils;

import app.binding.PeldaLinProductVirtualDetailsBinding;
import app.callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.callback.VoidCallback;
import app.checkout.CouponHelper;
import app.chat3.ChatManager;
import app.coupon.ui2.KeywordAdapter;
import app.config.AppConfig;
import app.config.ServerIds;
import app.dialog.DialogHelper;
import app.ebusiness.AdFragmentPagerAdapter;
import app.event.ShopCartEvent;
import app.map.MessageUtils;
import app.player.AbstractVideoStateListener;
import app.popup.MenuPopup;
import app.popup.SharePopup;
import app.elvizo.ElviZoPopup;
import app.elvizo.ServiceListPopup;
import app.span.CenteredImageSpan;
import app.strings.CartToasts;
import app.strings.Messages;
import app.util.ActivityLauncher;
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
import app.util.WebViewHelper2;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.util2.TimeFormatUtils;
import app.video.DensityUtils;
import app.video.VideoPlayer;
import app.image2.ImageLoader;
import popup.CouponPopup2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener for the buttons registered with setOnClickListener(this) in
 * initWidget; the other views get their own anonymous listeners.
 */
public class PeldaLinProDetailFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Company id copied from product.companyId in initData; it is sent as shop_id to search and
     * used as the shop for coupon requests.
     */
    String shopId;
    /**
     * 滚动超过 1.5 个屏幕高度后显示回到顶部按钮
     */
    int scrollThreshold = 0;
    AudioManager audioManager;
    AudioManager.OnAudioFocusChangeListener afChangeListener;
    /**
     * Quantity chosen in the buy popup, starting at 1. It is passed back into the next ElviZoPopup
     * so the popup reopens with the last choice, and it multiplies each package item's count in an
     * order.
     */
    private int buyNum = 1;
    /**
     * Date string returned by the buy popup and copied into the order entities; null until the
     * popup has been confirmed once.
     */
    private String buyDate;
    private PeldaLinProductVirtualDetailsBinding binding;
    /**
     * Set when the poster code response arrives, whether or not it succeeded; after that, share
     * taps open the poster screen directly instead of requesting the code again.
     */
    private boolean posterRequested;
    private PeldaLinProDetailBean product;
    /**
     * Taken from the application in initData and replaced by each login callback; it may still be
     * null before any login, which onCouponClicked checks.
     */
    private LoginBean loginBean;
    /**
     * Status bar height in pixels when the theme uses a translucent status bar, otherwise 0;
     * subtracted in setToolbarAlpha and in the scroll offset for the detail jump.
     */
    private int titleBarHeight;
    /**
     * Pager items in display order: the video item first when present, then one per picture; its
     * size is the denominator of the page indicator.
     */
    private ArrayList<PhotoItem> photoItems;
    /**
     * Attribute picked in the buy popup; when set, its price and stock take the place of the
     * product's in the price text and in the order.
     */
    private EbElviZoEntity selectedAttr;
    private CouponPopup2 couponController;
    /**
     * Built once by getShareObj and reused afterwards, so its page snapshot shows the page as it
     * was at the first share.
     */
    private ShareObj shareObj;
    /**
     * Raw list of keyword strings from the application; entries are cast to String where read, and
     * its size decides how initSearchTags shows them.
     */
    private List searchKeywords;
    /**
     * Created only when there are two or more keywords, which is also the only case in which
     * keywordsList is made visible.
     */
    private KeywordAdapter searchAdapter;
    /**
     * Callback from the web page's fullscreen video request, kept so onHideCustomView can tell the
     * WebView that the custom view is gone.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Id of the coupon last tapped in the coupon popup; read back when the claim result arrives to
     * mark that coupon in the popup.
     */
    private String couponId;
    /**
     * 0 while the product image tab is selected, which is the initial state, and 1 while the
     * detail tab is; each tab's click does nothing if that tab is already selected.
     */
    private int selectedTab;
    /**
     * Player handed over by the pager adapter's callback; it stays null until then, which the
     * scroll listener checks.
     */
    VideoPlayer videoPlayer;

    /**
     * Repeating task that advances newbuyIndex every 5000 ms and sends it to handler; it reposts
     * itself and is stopped by the handler or by onDestroyView.
     */
    private Runnable newbuyRunnable;
    private int newbuyIndex;
    /**
     * True only between a tap on the small floating video and the next fullscreen exit; on that
     * exit the video returns to the small window instead of going back inline.
     */
    boolean fullscreenActive = false;

    /**
     * Handles two kinds of messages: NetStatus results carried in obj, and bare messages whose
     * what is an index into product.newbuyList sent by newbuyRunnable. With three entries, index 0
     * is shown by setProdData, and indexes 1 and 2 arrive at 5 and 10 seconds. Index 3 arrives at
     * 15 seconds, fails the size test and reaches the last branch, which hides the prompt and
     * clears every pending runnable and message.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Object obj = msg.obj;
            if (obj instanceof NetStatus) {
                NetStatus status = (NetStatus) obj;
                // 视频播放数上报结果
                if (status.reponseTag == 4153) {
                    // Info "502" sets the app-wide videoCntLimited flag and "500" clears it; any
                    // other info leaves the flag as it was and is only logged.
                    if ("502".equals(status.info)) {
                        BaseApplication.videoCntLimited = true;
                    } else if ("500".equals(status.info)) {
                        BaseApplication.videoCntLimited = false;
                    }
                    Logger.logInfo("Video_Cnt_Status", "Video_Cnt_Status: " + status.info);
                }
            } else if (product.newbuyList != null && !product.newbuyList.isEmpty()
                    && msg.what < product.newbuyList.size()) {
                // The prompt is hidden, given its new text and shown again one second later, so
                // each change appears as a short blink; the delayed task checks binding because
                // the view may be gone by then.
                binding.promptText.setVisibility(View.GONE);
                binding.promptText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (binding != null && binding.promptText != null) {
                            binding.promptText.setVisibility(View.VISIBLE);
                        }
                    }
                }, 1000);
                binding.promptText.setText(product.newbuyList.get(msg.what));
            } else {
                binding.promptText.setVisibility(View.GONE);
                // Removing newbuyRunnable ends the loop, because run() queues its next run right
                // after sending the message being handled here.
                handler.removeCallbacks(newbuyRunnable);
                handler.removeCallbacksAndMessages(null);
            }
        }
    };

    /**
     * The bean is stored as a Serializable under "proddetail". With a null product the key is
     * absent and initData would read null, so callers must pass a bean.
     */
    public static PeldaLinProDetailFragment newInstance(PeldaLinProDetailBean product) {

        PeldaLinProDetailFragment detailfragment = new PeldaLinProDetailFragment();
        Bundle bundle = new Bundle();
        if (product != null) {
            bundle.putSerializable("proddetail", product);
        }
        detailfragment.setArguments(bundle);

        return detailfragment;
    }

    /**
     * Hides the status bar, keeps the screen on and forces landscape while the web page's video is
     * fullscreen; quitFullScreenForVedio undoes each of these and returns to portrait.
     */
    private void fullScreenForVedio() {
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * FLAG_FULLSCREEN is cleared through the window attributes, then the no-limits and
     * keep-screen-on flags are cleared so the window returns to normal layout.
     */
    private void quitFullScreenForVedio() {
        WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
        attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getActivity().getWindow().setAttributes(attrs);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Maps a scroll offset in pixels to the title bar's opacity across the first 200dp minus
     * titleBarHeight, and swaps icon sets and the status icon colour at fixed ratios. With 200dp =
     * 600 px and titleBarHeight 75, topAlphaValue is 525. An offset of 262 gives a ratio of about
     * 0.5, which picks the white icons and changStatusIconCollor(true); an offset of 30 gives
     * about 0.06, which picks the other icons and false. Offsets above 525 take the fully opaque
     * branch.
     */
    private void setToolbarAlpha(int alpha) {
        if (binding == null || binding.titleBarLayout == null) {
            return;
        }
        int topAlphaValue = NavigationBarUtils.dpToPx(mContext, 200) - titleBarHeight;
        if (alpha <= topAlphaValue) {
            float ratio = (float) alpha / topAlphaValue;
            // Ratios just under 1 are rounded up, so the bar becomes fully opaque before the
            // offset reaches the limit exactly.
            if (ratio > 0.95f) {
                ratio = 1;
            }
            binding.titleBarLayout.setAlpha(ratio);
            binding.titleBarBackground.setAlpha(ratio);
            if (ratio >= 0.3f) {
                binding.leftIcon.setImageResource(R.mipmap.eb_prod_back_white_img);
                binding.rightIcon.setImageResource(R.mipmap.eb_prod_expand_white_img);
                binding.cartIcon.setImageResource(R.mipmap.eb_prod_shopcart_white_img);
            } else {
                binding.leftIcon.setImageResource(R.mipmap.eb_prod_back_img);
                binding.rightIcon.setImageResource(R.mipmap.eb_prod_expand_img);
                binding.cartIcon.setImageResource(R.mipmap.eb_prod_shopcart_img);
            }
            if (ratio > 0.1) {
                ((BaseActivity) getActivity()).changStatusIconCollor(true);

            } else {
                ((BaseActivity) getActivity()).changStatusIconCollor(false);
            }
        } else if (alpha > topAlphaValue) {
            // Beyond the fade range the bar is fully opaque and the right icon switches to
            // peldalin_more_ic instead of the expand icon used inside the range.
            binding.titleBarLayout.setAlpha(1);
            binding.titleBarBackground.setAlpha(1);
            binding.leftIcon.setImageResource(R.mipmap.eb_prod_back_white_img);
            binding.rightIcon.setImageResource(R.mipmap.peldalin_more_ic);
            binding.cartIcon.setImageResource(R.mipmap.eb_prod_shopcart_white_img);
            ((BaseActivity) getActivity()).changStatusIconCollor(true);
        }
    }

    /**
     * Configures the detail WebView: a JavaScript bridge named chanceapp, downloads handed to
     * other apps, network images held back while a page loads, link routing, fullscreen video, and
     * geolocation limited to the product page's host.
     */
    private void initWebView() {
        WebViewHelper2.init(binding.expandDetails.webView);

        binding.expandDetails.webView.requestFocusFromTouch();

        DemoJavascriptInterface di = new DemoJavascriptInterface(mContext, binding.expandDetails.webView);// 获取js接口对象
        binding.expandDetails.webView.addJavascriptInterface(di, "chanceapp"); // 添加js接口

        // A download opens an ACTION_VIEW intent on its URL; if no app accepts it, the exception
        // is ignored and nothing happens.
        binding.expandDetails.webView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception e) {
                }
            }
        });

        binding.expandDetails.webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                if (binding.expandDetails.webView != null && binding.expandDetails.webView.getSettings() != null) {
                    // Images were blocked when the page started, so the rest of the page loads
                    // first; they are released once the page finishes.
                    binding.expandDetails.webView.getSettings().setBlockNetworkImage(false);
                }
            }
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (binding.expandDetails.webView != null && binding.expandDetails.webView.getSettings() != null) {
                    binding.expandDetails.webView.getSettings().setBlockNetworkImage(true);

                }
            }
            @Override
            public void onReceivedError(WebView view, int errorCode, String description,
                                        String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // When the hit test result is null, this branch routes every non-empty URL itself.
                // A tel link goes to requestPhonePerssion with the text after the scheme, so
                // tel:123 gives 123; http and https load in this same view; any other scheme is
                // offered to other apps. Returning true stops the WebView from loading the URL on
                // its own.
                WebView.HitTestResult hit = view.getHitTestResult();

                if (!TextUtils.isEmpty(url) && hit == null) {
                    if (url != null) {
                        if (url.startsWith("tel:")) {
                            String telString = url.substring(4, url.length());
                            requestPhonePerssion(telString);
                        } else if (url.startsWith("http:") || url.startsWith("https:")) {
                            view.loadUrl(url);
                        } else {
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                startActivity(intent);
                            } catch (Exception e) {}
                        }
                    }
                    return true;
                }
                // 非 http 链接交给外部应用打开
                if (!TextUtils.isEmpty(url)
                        && (hit.getType() == WebView.HitTestResult.UNKNOWN_TYPE || hit.getType() == WebView.HitTestResult.PHONE_TYPE)
                        && !url.startsWith("http:") && !url.startsWith("https:")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {

                    }
                    return true;
                }
                // Reached by http and https links when a hit result exists, by other links whose
                // hit type is neither unknown nor phone, and by empty URLs. With an empty URL the
                // condition above stops at isEmpty, so a null hit is never dereferenced.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        binding.expandDetails.webView.setWebChromeClient(new WebChromeClient() {

            // Reverses onShowCustomView: restores the window, notifies the stored callback, shows
            // the page again and empties videoContainer.
            @Override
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

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            // The page's fullscreen video view is placed in videoContainer while the WebView is
            // hidden, and the callback is kept for onHideCustomView.
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                fullScreenForVedio();
                binding.expandDetails.webView.setVisibility(View.GONE);
                binding.videoContainer.setVisibility(View.VISIBLE);
                binding.videoContainer.addView(view);
                customViewCallback = callback;
                super.onShowCustomView(view, callback);
            }

            /**
             * 支持定位功能
             */
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Origins whose host differs from the host of product.h5url are denied at once,
                // without asking the user; every answer given here is passed with retain set to
                // false.
                if (!isDetailPageHost(origin)) {
                    callback.invoke(origin, false, false);
                    return;
                }

                // Once the runtime location permission is granted, the page is allowed and a fresh
                // location fetch runs. A successful fetch then checks the network provider and, if
                // it is off, offers to open the system location settings. A refused permission
                // denies the page.
                PermissionUtils.requestLocation(PeldaLinProDetailFragment.this, 1, "获取您的当前位置以便于为您推荐周边生活服务", new PermissionUtils.PermissionCallback() {

                    @Override
                    public void onSuccess() {
                        callback.invoke(origin, true, false);
                        LocationUtils.getLocation(mContext, new LocationUtils.LocationCallback() {
                            @Override
                            public void Error() {


                            }

                            @Override
                            public void Success(TencentLocation tencentLocation) {

                                LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);

                                // 判断网络定位是否开启，未开启则提示去设置

                                if (!locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                    builder.setMessage("请打开WLAN及移动网络定位");
                                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int arg1) {
                                            Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                            startActivityForResult(intent, 0);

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
                        });
                    }


                    @Override
                    public void onFailed() {
                        callback.invoke(origin, false, false);
                    }
                });
                super.onGeolocationPermissionsShowPrompt(origin, callback);

            }


        });
    }

    /**
     * Compares hosts ignoring letter case, so scheme, port and path play no part. An empty h5url,
     * a null product, or a URL with no host all give false.
     */
    private boolean isDetailPageHost(String url) {
        if (product == null || TextTimeUtils.isEmptyOrNull(product.h5url)) {
            return false;
        }
        String host = Uri.parse(product.h5url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    /**
     * Fills photoItems and attaches them to the pager together with a video player builder; it
     * needs initData to have created photoItems and read product. With a video, its cover and
     * three pictures there are four items, and the indicator starts at 1/4.
     */
    private void initImagesViewPager() {

        binding.productImagesPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                // The pager reports a zero-based position, so the first page shows as 1.
                setInPositionTxt(arg0 + 1);
            }
        });

        // The video item is added only when both the video URL and its cover picture are present,
        // and it goes in first, so it becomes page 1.
        if (!TextTimeUtils.isEmptyOrNull(product.video) && !TextTimeUtils.isEmptyOrNull(product.vpic)) {
            PhotoItem photoItem = new PhotoItem();
            photoItem.setType(1);
            photoItem.setUrl(product.vpic);
            photoItem.setVideo(product.video);
            photoItem.setDetialId(product.id);
            photoItem.setInfoType(11);
            photoItems.add(photoItem);
        }

        if (product.picList != null) {
            int size = product.picList.size();
            for (int i = 0; i < size; i++) {
                PhotoItem photoItem = new PhotoItem();
                photoItem.setType(0);
                photoItem.setUrl(product.picList.get(i));
                photoItem.setDetialId(product.id);
                photoItem.setInfoType(11);
                photoItems.add(photoItem);
            }
        }

        AdFragmentPagerAdapter adapter = new AdFragmentPagerAdapter(getChildFragmentManager(), photoItems);
        VideoPlayer.VideoPlayerBuilder builder =new VideoPlayer.VideoPlayerBuilder();
        // Player options for the video page. The callbacks below use the videoPlayer field, which
        // getSmallVideoHelper further down sets.
        builder.setHideActionBar(false).setHideStatusBar(true).setNeedLockFull(true).setCacheWithPlay(true).setShowFullAnimation(true).setLockLand(true).setVideoCallback(new AbstractVideoStateListener() {
            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
                // When playback ends, the player leaves the small window or fullscreen, whichever
                // mode it is in.
                if (videoPlayer.isSmall()) {
                    videoPlayer.hideSmallVideo();
                } else if(videoPlayer.isFull()) {
                    videoPlayer.toggleFullscreen();
                }
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                // A fullscreen entered from the small window returns to a 150dp square small
                // window on exit; a fullscreen entered any other way returns inline. The flag is
                // cleared in both cases.
                if (PeldaLinProDetailFragment.this.fullscreenActive){
                    int videoWidth = DensityUtils.dip2px(mContext, 150);
                    videoPlayer.showSmallVideo(new Point(videoWidth, videoWidth), true, false);
                }
                fullscreenActive = false;

            }

            @Override
            public void onStartPrepared(String url, Object... objects) {
                super.onStartPrepared(url, objects);
                //商品详情视频播放数
                if (!TextTimeUtils.isEmptyOrNull(product.video) && !TextTimeUtils.isEmptyOrNull(product.vpic)) {
                    // The count is reported only when the player's view says product.video is not
                    // its current URL; handler is passed so the result can reach its NetStatus
                    // branch.
                    if (!videoPlayer.getVideoView().isCurrentUrl(product.video)) {
                        CommonRequestHelper.commonVideoCnt(mContext, 11, product.id, product.video, handler);
                    }
                }
            }
        });

        adapter.setListeners(new AdFragmentPagerAdapter.SmallVideoCallback() {
            @Override
            public void getSmallVideoHelper(VideoPlayer videoPlayer) {
                // Keeps the adapter's player, so the scroll listener and the callbacks above can
                // switch it between inline, small and fullscreen.
                PeldaLinProDetailFragment.this.videoPlayer = videoPlayer;
                videoPlayer.getVideoView().setSmallVideoClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the small window marks fullscreenActive before going fullscreen,
                        // so onQuitFullscreen knows to return to the small window.
                        fullscreenActive = true;
                        PeldaLinProDetailFragment.this.videoPlayer.hideSmallVideo();
                        PeldaLinProDetailFragment.this.videoPlayer.toggleFullscreen();
                    }
                });
            }
        }, builder);

        binding.productImagesPager.setAdapter(adapter);

        setInPositionTxt(1);
        binding.pageIndicator.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the one-based position over the item count, for example 2/4.
     */
    private void setInPositionTxt(int pos) {
        binding.pageIndicator.setText(pos + "/" + photoItems.size());
    }

    /**
     * Joins the names in product.stag with single spaces, so A, B and C give "A B C"; with no
     * entries the view's visibility is left unchanged.
     */
    private void setCommitment() {
        if (product.stag != null && product.stag.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < product.stag.size(); i++) {
                if (i == product.stag.size() - 1) {
                    sb.append(product.stag.get(i).name);
                } else {
                    sb.append(product.stag.get(i).name).append(" ");
                }
            }

            binding.virtualDetails.tpPledgeTv.setVisibility(View.VISIBLE);
            binding.virtualDetails.tpPledgeTv.setText(sb);
        }
    }

    /**
     * Fills the header and bottom bar from product and starts the newbuyList rotation. It calls
     * setLabelData, setCommitment, setCollect, setVirtual and virtualFlag, and it may open the buy
     * popup at once when isShowArr is set.
     */
    private void setProdData() {
        setPrice(product.price);
        binding.originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线并加清晰
        binding.originalPriceText.getPaint().setAntiAlias(true);

        String oldprice = NumberFormats.format(product.oldPrice);
        oldprice = PriceFormatter.withSymbol(oldprice);

        binding.originalPriceText.setText(oldprice);

        // If either the 4 bit or the 2 bit is set in buyType, activitySale is shown instead of
        // saleCount: buyType 6 or 2 uses activitySale, while 1 or 8 uses saleCount.
        if ((product.buyType & 4) == 4 || (product.buyType & 2) == 2) {
            binding.salesCountText.setText("已热销" + product.activitySale + "件");
        } else {
            binding.salesCountText.setText("已热销" + product.saleCount + "件");
        }

        if (TextTimeUtils.isEmptyOrNull(product.h5url)) {
            binding.imageTextButton.setVisibility(View.GONE);
        } else {
            binding.imageTextButton.setVisibility(View.VISIBLE);
        }

        setLabelData();

        setCommitment();

        setCollect();

        setVirtual();

        // The first entry is shown at once. The runnable then sends index 1, 2 and so on to
        // handler every 5 seconds, and handler stops the loop once the index reaches the list
        // size.
        if (product.newbuyList != null && !product.newbuyList.isEmpty()) {
            newbuyIndex = 0;
            binding.promptText.setVisibility(View.VISIBLE);
            binding.promptText.setText(product.newbuyList.get(0));

            newbuyRunnable = new Runnable() {
                @Override
                public void run() {
                    // newbuyIndex is incremented before sending, so the first message carries 1,
                    // because entry 0 is already on screen.
                    Message msg = new Message();
                    newbuyIndex++;
                    msg.what = newbuyIndex;
                    handler.sendMessage(msg);
                    handler.postDelayed(this, 5000);
                }
            };
            handler.postDelayed(newbuyRunnable, 5000);
        } else {
            binding.promptText.setVisibility(View.GONE);
        }
        virtualFlag();

        // When isShowArr is set, the buy popup opens in add-to-cart mode (type 1) as soon as the
        // page is filled.
        if (product.isShowArr) {
            showBuyPopWindow(1);
        }

        // Secondary products swap the buy bar for bottomLayout. Self-buy opens the popup in order
        // mode. Self-share opens the poster, first fetching a code image when getWxAppId is set
        // and no response has been received yet.
        if (product.isSecondary) {
            binding.cartIcon.setVisibility(View.GONE);
            binding.bottomLayout.setVisibility(View.VISIBLE);
            binding.bottomBuyLayout.setVisibility(View.GONE);

            if (product.level != 1) {
                binding.selfBuyText.setVisibility(View.VISIBLE);
                // The button shows only when level is not 1, with brokerage formatted by
                // PriceFormatter.format.
                binding.selfBuyText.setText("自买返(" + PriceFormatter.format("" + product.brokerage) + ")");
                binding.selfBuyText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showBuyPopWindow(2);
                    }
                });
            } else {
                binding.selfBuyText.setVisibility(View.GONE);
            }

            binding.selfShareText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (product != null) {
                        if (!TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId()) && !posterRequested) {
                            showProgressDialog();
                            PeldaLinHelper.getProWxcode(PeldaLinProDetailFragment.this, product.id);
                        } else {
                            PosterImageShareActivity.startPeldaLinProduct(mContext, product);
                        }
                    }
                }
            });
        } else {
            if (product.shop_type == 2) {
                binding.cartIcon.setVisibility(View.GONE);
            } else {
                binding.cartIcon.setVisibility(View.VISIBLE);
            }

            binding.bottomLayout.setVisibility(View.GONE);
            binding.bottomBuyLayout.setVisibility(View.VISIBLE);
        }
        // When pType has the 32 bit set, the store, chat and collect entries are hidden; the same
        // bit sends onChat to the general shop chat and makes showBuyPopWindow add package items.
        if ((product.pType & 32) == 32) {
            binding.indexLayout.setVisibility(View.GONE);
            binding.chatLayout.setVisibility(View.GONE);
            binding.collectLayout.setVisibility(View.GONE);
        }
    }

    /**
     * With virtualFlag 1 the name gets a 70x20dp label image in front of it. The text is
     * "MERCHANT_TAG " plus the name, and an image span covers the 12 placeholder characters
     * starting at index 0, so only the image and the name show. Any other value shows the plain
     * name and hides packageLabel.
     */
    private void virtualFlag() {

        if (product.virtualFlag == 1) {
            Drawable draw = mContext.getDrawable(R.mipmap.eb_package_label_1);

            draw.setBounds(0, 0, NavigationBarUtils.dpToPx(mContext, 70), NavigationBarUtils.dpToPx(mContext, 20));

            CenteredImageSpan imageSpan = new CenteredImageSpan(draw);

            StringBuilder b = new StringBuilder();
            b.setLength(0);
            b.append("MERCHANT_TAG").append(" ").append(product.name);

            SpannableString spannableString = null;
            spannableString = new SpannableString(b);
            int start = b.indexOf("MERCHANT_TAG");
            int end = start + "MERCHANT_TAG".length();
            if (start >= 0) {
                spannableString.setSpan(imageSpan, start, end, 1);
            }

            binding.productNameText.setText(spannableString);

            ImageLoader.getInstance().loadResource(mContext, binding.packageLabel, R.mipmap.eb_package_label);

            binding.packageLabel.setVisibility(View.VISIBLE);
        } else {
            binding.productNameText.setText(product.name);
            binding.packageLabel.setVisibility(View.GONE);
        }
    }

    /**
     * Removes earlier tag views first so repeated calls do not stack tags, then inflates one item
     * for each ptagList entry; with no tags the flow becomes INVISIBLE, which keeps its space,
     * rather than GONE.
     */
    private void setLabelData() {
        binding.labelFlow.removeAllViews();
        if (product.ptagList != null && !product.ptagList.isEmpty()) {

            binding.labelFlow.setVisibility(View.VISIBLE);
            for (int i = 0; i < product.ptagList.size(); i++) {

                View view = LayoutInflater.from(mContext).inflate(R.layout.ebussiness_prod_tag_item_ll, null);
                TextView tv = (TextView) view.findViewById(R.id.tv_host_searchname);
                tv.setText(product.ptagList.get(i));
                binding.labelFlow.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        } else {
            binding.labelFlow.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The binding is inflated without a parent; initData and initWidget reach every view through
     * it, so it has to be set here first.
     */
    @Override
    public View inflaterView(LayoutInflater arg0, ViewGroup arg1, Bundle arg2) {
        binding = PeldaLinProductVirtualDetailsBinding.inflate(arg0, null, false);
        return binding.getRoot();
    }

    /**
     * Reads the login state and the product argument, then sets the views that depend only on
     * product: add-to-cart visibility, the shop id for search, the scroll threshold, the square
     * image area and chat visibility. product must be non-null here.
     */
    @Override
    public void initData() {
        super.initData();
        loginBean = BaseApplication.getInstance().getLoginBean();
        product = (PeldaLinProDetailBean) getArguments().getSerializable("proddetail");
        if (product.shop_type == 2) {
            binding.addShopcartTv.setVisibility(View.GONE);
        } else {
            binding.addShopcartTv.setVisibility(View.VISIBLE);
        }
        binding.praiseLayout.setVisibility(View.GONE);
        shopId = product.companyId;
        // On a screen 2000 px tall, the back-to-top button appears after 3000 px of scroll.
        scrollThreshold = (int) (NavigationBarUtils.getScreenHeight(mContext) * 1.5);
        photoItems = new ArrayList<PhotoItem>();

        int imageViewSize = NavigationBarUtils.getScreenWidth(mContext);
        // The image area is a square as wide as the screen, for example 1080x1080; the scroll
        // listener uses the same width as the point where the video moves to the small window.
        binding.productImagesLayout.setLayoutParams(new RelativeLayout.LayoutParams(imageViewSize, imageViewSize));

        binding.mainScrollView.setMode(PullToRefreshBase.Mode.DISABLED);

        // The long-press copy menu is attached only for this one build code; position 0 copies
        // shareUrl and position 1 copies the name.
        if (AppConfig.buildCode == 651) {
            binding.productNameText.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View arg0) {
                    List<OMenuItem> data = new ArrayList<OMenuItem>();
                    OMenuItem o1 = new OMenuItem();
                    o1.setName("拷贝链接");
                    OMenuItem o2 = new OMenuItem();
                    o2.setName("拷贝");
                    data.add(o1);
                    data.add(o2);

                    new MenuPopup(getActivity(), data, new MenuItemCallback() {
                        @Override
                        public boolean onCallBack(OMenuItem onItem, int position) {
                            if (position == 0) {

                                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                cmb.setText(product.shareUrl);

                                MessageUtils.showToast(mContext, "已复制到剪贴板");
                            } else if (position == 1) {
                                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                cmb.setText(product.name);

                                MessageUtils.showToast(mContext, "已复制到剪贴板");
                            }
                            return false;
                        }
                    }, false, true).show(arg0);
                    return true;
                }
            });
        }

        // Chat shows only when the app is not outdated, the home data's icpFlag is below 1 and the
        // product has a hxuname to chat with.
        if (!UploadPaths.isAppOutdated() && BaseApplication.getInstance().getHomeResult().getAbout().getIcpFlag() < 1 && !TextTimeUtils.isEmptyOrNull(product.hxuname)) {

            binding.chatLayout.setVisibility(View.VISIBLE);

        } else {
            binding.chatLayout.setVisibility(View.GONE);
        }

        searchKeywords = BaseApplication.getInstance().getShopList();
    }

    /**
     * Order matters here. initTitleBar sets titleBarHeight before setToolbarAlpha uses it, and
     * setToolbarAlpha(3000) runs after initTitleBar has set the bar's alpha to 0. So the bar ends
     * fully opaque whenever the fade range is under 3000 px, such as the 525 px in the
     * setToolbarAlpha example.
     */
    @Override
    public void initWidget(View v) {
        super.initWidget(v);
        initImagesViewPager();
        initTitleBar();
        initWebView();
        setProdData();
        setToolbarAlpha(3000);

        // Hidden here so that initSearchTags alone decides whether the keyword flipper shows.
        binding.keywordsList.setVisibility(View.GONE);
        binding.expandDetails.setData(product);
        binding.virtualDetails.setData(product);
        // The detail page loads only when h5url is set; setProdData has already hidden the jump
        // button when it is not.
        if (!TextTimeUtils.isEmptyOrNull(product.h5url)) {
            binding.expandDetails.webView.loadUrl(product.h5url);
        }
        initCoupon();
        binding.coupon.tvCollectCoupons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCouponClicked();
            }
        });
        binding.indexLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PeldaLinShopDetailActivity.launchActivity(mContext, product.companyId, 1);
            }
        });
        binding.chatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onChat();
            }
        });
        binding.collectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collect();
            }
        });
        binding.virtualDetails.tpPledgeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pledgeTv();
            }
        });
        binding.virtualDetails.attributesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBuyPopWindow(2);
            }
        });
        binding.addShopcartTv.setOnClickListener(this);
        binding.buyTv.setOnClickListener(this);
        binding.leftIcon.setOnClickListener(this);
        binding.rightIcon.setOnClickListener(this);
        binding.cartIcon.setOnClickListener(this);
        binding.imageTextButton.setOnClickListener(this);
        binding.praiseText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Tab 0 shows the image pager and hides the detail tab layout, and tab 1 below
                // does the reverse; each tab restyles both labels so only one has the white
                // rounded background.
                if (selectedTab == 0) {
                    return;
                }

                GradientDrawable bd = new GradientDrawable();
                bd.setCornerRadius(32);
                bd.setColor(Color.parseColor("#FFFFFF"));
                binding.praiseText.setBackgroundDrawable(bd);
                binding.praiseText.setTextColor(Color.parseColor("#FF252623"));
                binding.praiseText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                binding.imgsText.setTextColor(Color.parseColor("#FF707379"));
                binding.imgsText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                binding.imgsText.setBackground(null);
                //当前选中
                selectedTab = 0;
                //商品
                binding.productImagesLayout.setVisibility(View.VISIBLE);
                //详情
                binding.operateTabLayout.setVisibility(View.INVISIBLE);
            }
        });

        binding.imgsText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (selectedTab == 1) {
                    return;
                }

                GradientDrawable bd = new GradientDrawable();
                bd.setCornerRadius(32);
                bd.setColor(Color.parseColor("#FFFFFF"));
                binding.imgsText.setBackgroundDrawable(bd);
                binding.imgsText.setTextColor(Color.parseColor("#FF252623"));
                binding.imgsText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                binding.praiseText.setTextColor(Color.parseColor("#FF707379"));
                binding.praiseText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                binding.praiseText.setBackground(null);
                //当前选中
                selectedTab = 1;
                //商品
                binding.productImagesLayout.setVisibility(View.INVISIBLE);
                //详情
                binding.operateTabLayout.setVisibility(View.VISIBLE);
            }
        });

        binding.searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String hint = "";
                // The hint is the keyword the flipper currently shows, or else the single keyword,
                // or else empty. searchAdapter exists whenever keywordsList is visible, because
                // only the multi-keyword branch of initSearchTags shows it.
                if (binding.keywordsList.getVisibility() == View.VISIBLE) {
                    hint = searchAdapter.getSelectedKeyword();
                } else if (searchKeywords != null && searchKeywords.size() == 1) {
                    hint = (String) searchKeywords.get(0);
                }

                Bundle bundle = new Bundle();
                bundle.putString("shop_id", shopId);
                bundle.putString("keywordsHint", hint);
                ActivityLauncher.startActivityWithBundle(mContext, PeldaLinSearchActivity.class, bundle);
            }
        });

        binding.likeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                collect();
            }
        });

        // This listener replaces the one set to this fragment above, so taps on the right icon
        // open the share menu here.
        binding.rightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMoreItem(binding.titleBarBackground);
            }
        });

        initSearchTags();
        // The closed notice shows for any isclose value other than 0.
        binding.closeTipText.setVisibility(product.isclose == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Shows the coupon tags only when coupon_label has entries; otherwise the whole coupon
     * container is hidden.
     */
    private void initCoupon() {
        if (product != null && product.getCoupon_label() != null && product.getCoupon_label().size() > 0) {
            binding.coupon.container.setVisibility(View.VISIBLE);
            CouponHelper.showCouponTags(mContext, binding.coupon.flowlayoutCoupon, product.getCoupon_label());
        } else {
            binding.coupon.container.setVisibility(View.GONE);
        }
    }

    /**
     * No keywords show an empty centre text, and a single keyword shows as static text. Two or
     * more go into a flipping list whose taps open search with that keyword and this shop.
     */
    private void initSearchTags() {
        if (searchKeywords == null || searchKeywords.size() == 0) {
            binding.centerText.setVisibility(View.VISIBLE);
            binding.centerText.setText("");
            binding.keywordsList.setVisibility(View.GONE);
            return;
        }

        if (searchKeywords.size() == 1) {
            binding.centerText.setVisibility(View.VISIBLE);
            binding.centerText.setText(((String) searchKeywords.get(0)));
            binding.keywordsList.setVisibility(View.GONE);

        } else {
            binding.centerText.setVisibility(View.GONE);
            binding.keywordsList.setVisibility(View.VISIBLE);

            searchAdapter = new KeywordAdapter(mContext, searchKeywords);

            binding.keywordsList.setDataAdapter(searchAdapter);
            binding.keywordsList.startFlipping();
            searchAdapter.setListener(new KeywordAdapter.KeywordClickListener() {

                @Override
                public void onKeywordClick(String keywordsHint) {
                    Bundle bundle = new Bundle();
                    bundle.putString("shop_id", shopId);
                    bundle.putString("keywordsHint", keywordsHint);
                    ActivityLauncher.startActivityWithBundle(mContext, PeldaLinSearchActivity.class, bundle);
                }
            });
        }
    }

    /**
     * Handles only the views registered with setOnClickListener(this). Cart and buy go through
     * login first; buy refuses with a toast when onhand is 0 and otherwise opens the popup in
     * order mode.
     */
    @Override
    public void onClick(View arg0) {
        final int viewId = arg0.getId();

        if (viewId == R.id.add_shopcart_tv) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean bean) {
                    loginBean = bean;
                    showBuyPopWindow(1);
                }
            });
        }else if (viewId == R.id.buy_tv) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean bean) {
                    if (product.onhand == 0) {
                        MessageUtils.showToast(mContext, "已经卖光了，请选择其他商品吧");
                        return;
                    }
                    loginBean = bean;
                    showBuyPopWindow(2);
                }
            });

        } else if (viewId == R.id.iv_left) {
            getActivity().finish();
        } else if (viewId == R.id.iv_right) {
            showMoreItem(binding.titleBarBackground);
        } else if (viewId != R.id.cart_iv && viewId == R.id.product_detail_imgtxt_btn) {
            // Scrolls so the product details block sits 50dp below the title bar. With its top at
            // 2400 px, a bar height of 75 and 50dp = 150 px, the view scrolls down 2175 px; a
            // negative delta scrolls up.
            Rect vgv = new Rect();
            binding.expandDetails.productDetailsLayout.getGlobalVisibleRect(vgv);
            int deltaTop = vgv.top - titleBarHeight - NavigationBarUtils.dpToPx(mContext, 50);
            binding.mainScrollView.getRefreshableView().smoothScrollBy(0, deltaTop);
        }
    }

    /**
     * collectFlag 0 means not collected. Any other value shows the collected text and icons on
     * both the bottom button and the title bar heart.
     */
    private void setCollect() {
        if (product.collectFlag == 0) {
            binding.collectText.setText("收藏");
            binding.collectIcon.setImageResource(R.mipmap.eb_prod_detail_collection);
            binding.likeIcon.setImageResource(R.mipmap.dd_like_ic);
        } else {
            binding.collectText.setText("已收藏");
            binding.collectIcon.setImageResource(R.mipmap.eb_prod_detail_collection_collected);
            binding.likeIcon.setImageResource(R.mipmap.dd_liked_ic);
        }
    }

    /**
     * After login, collectFlag 1 sends a delete request and any other value sends a collect
     * request. The flag changes only when dispatchNetResponse receives a success tag, so a failed
     * request leaves the button as it was. Integer.valueOf throws if product.id is not a whole
     * number.
     */
    public void collect() {
        if (product != null) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean bean) {
                    loginBean = bean;
                    if (product.collectFlag == 1) {
                        showProgressDialog("取消收藏中...");
                        MineRemoteRequestHelper.deteteCollectData(PeldaLinProDetailFragment.this, 20, "" + product.id, loginBean.id);
                    } else {
                        showProgressDialog("收藏中...");
                        CommonRequestHelper.collection(PeldaLinProDetailFragment.this, Integer.valueOf(product.id), 20, loginBean.id);
                    }
                }
            });

        }

    }

    /**
     * Asks for login only when none is held, then requests the shop's coupon list;
     * dispatchNetResponse opens the coupon popup from the response.
     */
    public void onCouponClicked() {
        if (loginBean == null) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean bean) {
                    loginBean = bean;
                    showProgressDialog();
                    PeldaLinCouponHelper.getPeldaLinGetProdCoupon(PeldaLinProDetailFragment.this, shopId,
                            loginBean != null ? loginBean.id : "");
                }
            });
        } else {
            showProgressDialog();
            PeldaLinCouponHelper.getPeldaLinGetProdCoupon(this, shopId, loginBean != null ? loginBean.id : "");
        }
    }

    /**
     * Products with the 32 pType bit open the general shop chat for shop "0". Other products build
     * a product card from the name, old and current price, share URL and first pager image. A
     * positive clerk_cnt opens the shop's clerk chat; otherwise the chat manager opens a chat with
     * hxuname carrying the card. Integer.parseInt throws if product.id is not numeric.
     */
    public void onChat() {
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean bean) {
                loginBean = bean;

                if ((product.pType & 32) == 32) {
                    KeFuActivity.startShopChat(mContext, "0", 0);
                    return;
                }
                CustomProdMessage cpm = null;
                if (product != null) {
                    cpm = new CustomProdMessage();
                    cpm.name = product.name;
                    cpm.pname = product.name;
                    cpm.id = Integer.parseInt(product.id);
                    cpm.price = product.oldPrice;
                    cpm.dprice = "" + product.price;
                    cpm.url = product.shareUrl;
                    cpm.type = "1";
                    if (photoItems != null && !photoItems.isEmpty()) {
                        cpm.img = photoItems.get(0).getUrl();
                    }
                }
                if (product.clerk_cnt > 0) {
                    KeFuActivity.startShopChat(mContext, product.companyId, 2);
                } else {
                    ChatManager.getInstance().init(mContext);
                    if (cpm == null) {
                        ChatManager.getInstance().openChat(product.hxuname, false);
                    } else {
                        ChatManager.getInstance().openChatInternal(product.hxuname, false, "prod", cpm, false);
                    }
                }

            }
        });
    }

    /**
     * Returns the cached object if there is one. It returns null without caching when shareUrl or
     * shareDesc is empty, so a later call tries again. When getWxAppId is set, it also adds a path
     * built from the product ids and, as image data, a snapshot of the whole page with 5dp rounded
     * corners.
     */
    private ShareObj getShareObj() {
        if (shareObj != null) {
            return shareObj;
        }
        if (TextTimeUtils.isEmptyOrNull(product.shareUrl) || TextTimeUtils.isEmptyOrNull(product.shareDesc)) {
            return null;
        }
        shareObj = new ShareObj();
        shareObj.setTitle(product.shareTitle);
        shareObj.setContent(product.shareDesc);
        shareObj.setImgUrl(product.shareImg);
        shareObj.setShareType(31);
        shareObj.setShareUrl(product.shareUrl);
        shareObj.setShareId(product.id);

        if (!TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId())) {
            shareObj.setWxUserName(UploadPaths.getWxAppId());

            shareObj.setWxPath(UrlBuilder.instoreProdDetailPath(ServerIds.appIdA, String.valueOf(product.id), product.did));
            View View_PosterBg_Bottom = binding.getRoot();
            Bitmap bitmap = null;

            bitmap = BitmapUtils.fromView(View_PosterBg_Bottom, true);

            if (bitmap != null) {
                Bitmap b = BitmapUtils.roundCorners(bitmap, NavigationBarUtils.dpToPx(mContext, 5));
                shareObj.setImageData(b);
            }
        }

        return shareObj;
    }

    /**
     * The menu holds a single item of type 1029. Choosing it opens the poster the same way
     * self-share does; any other type makes the callback return false.
     */
    private void showMoreItem(View anchorView) {
        List<OMenuItem> items = new ArrayList<>();

        items.add(MenuItemFactory.create(1029));

        final SharePopup sharePopup = new SharePopup((BaseActivity) mActivity, items, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem item, int position) {

                int type = item.getType();
                if (type != 1029) {
                    return false;
                }

                if (product != null) {
                    if (!TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId()) && !posterRequested) {
                        showProgressDialog();
                        PeldaLinHelper.getProWxcode(PeldaLinProDetailFragment.this, product.id);
                    } else {
                        PosterImageShareActivity.startPeldaLinProduct(mContext, product);
                    }
                }
                return true;
            }
        });

        // getShareObj returns null when the share URL or description is missing.
        sharePopup.setShareObj(getShareObj());
        sharePopup.show(anchorView);
    }

    /**
     * With a translucent status bar, the bar is padded, titleBarHeight becomes the status bar
     * height, and the prompt's top margin becomes 60dp plus that height. Both bar layers start
     * white and fully transparent.
     */
    private void initTitleBar() {
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            SkinTheme.getInstance().applyTopBarHeight(mContext, binding.titleBarLayout, 0);
            titleBarHeight = NavigationBarUtils.getStatusBarHeight(mContext);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.promptText.getLayoutParams();
            layoutParams.setMargins(NavigationBarUtils.dpToPx(mContext, 15), NavigationBarUtils.dpToPx(mContext, 60) + titleBarHeight, 0, 0);

        }

        binding.titleBarLayout.setBackgroundColor(getResources().getColor(R.color.white));
        binding.titleBarLayout.setAlpha(0);
        binding.titleBarBackground.setAlpha(0);
        binding.titleBarBackground.setBackgroundColor(getResources().getColor(R.color.white));

        binding.mainScrollView.setmScrollViewListener(new PullToRefreshScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {

                // Past scrollThreshold the back-to-top button shows. Past one screen width, the
                // height of the square image area, an inline video shrinks into a 150dp small
                // window; scrolling back above that point hides the small window.
                if (y > scrollThreshold) {
                    binding.meanUpIcon.setVisibility(View.VISIBLE);
                } else {
                    binding.meanUpIcon.setVisibility(View.GONE);
                }
                if (y > NavigationBarUtils.getScreenWidth(mContext)) {
                    if (videoPlayer != null && !videoPlayer.isSmall() && !videoPlayer.isFull()){
                        fullscreenActive = false;
                        int videoWidth = DensityUtils.dip2px(mContext,150);
                        videoPlayer.showSmallVideo(new Point(videoWidth, videoWidth), true, false);
                    }
                } else {
                    if (videoPlayer != null && videoPlayer.isSmall()) {
                        videoPlayer.hideSmallVideo();
                    }
                }
            }

        });

        binding.meanUpIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.mainScrollView.getRefreshableView().scrollTo(0, 0);
                binding.meanUpIcon.setVisibility(View.GONE);
            }
        });

        if (product.collectFlag == 1) {
            binding.likeIcon.setImageResource(R.mipmap.dd_liked_ic);
        }
    }

    /**
     * Pauses the WebView, requests transient music focus, pauses the map and stops the keyword
     * flipper; onResume undoes each of these.
     */
    @Override
    public void onPause() {
        if (audioManager == null) {
            audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        }
        try {
            if (binding.expandDetails.webView != null) {
                try {
                    // Errors from the reflective call are ignored; onPause is then called
                    // directly, and a failure there is logged.
                    binding.expandDetails.webView.getClass().getMethod("onPause").invoke(binding.expandDetails.webView, (Object[]) null);
                } catch (Exception e) {
                }
                binding.expandDetails.webView.onPause();
            }
        } catch (Exception e) {
            Logger.logError(e.toString());
        }

        if (audioManager != null) {
            int tryTimes = 0;
            int result = 0;

            // Up to 10 requests are made, stopping at the first grant or at the first exception.
            do {
                try {
                    result = audioManager.requestAudioFocus(afChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                } catch (Exception e) {
                    break;
                }

                if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    break;
                }

                tryTimes++;

            } while (tryTimes < 10);
        }

        super.onPause();

        binding.virtualDetails.locationMap.onPause();

        // The flipper runs only with more than one keyword, the same test initSearchTags uses to
        // start it.
        if (binding.keywordsList.getVisibility() == View.VISIBLE && searchKeywords != null && searchKeywords.size() > 1) {
            binding.keywordsList.stopFlipping();
        }
    }

    @Override
    public void onResume() {
        try {
            if (binding.expandDetails.webView != null) {
                try {
                    binding.expandDetails.webView.getClass().getMethod("onResume").invoke(binding.expandDetails.webView, (Object[]) null);
                } catch (Exception e) {
                }
                binding.expandDetails.webView.onResume();
            }
        } catch (Exception e) {
            Logger.logError(e.toString());
        }

        // audioManager is created in onPause, so this step is skipped until then; after that it
        // gives up the focus requested there.
        if (audioManager != null) {
            try {
                audioManager.abandonAudioFocus(afChangeListener);
            } catch (Exception e) {
            }
        }

        super.onResume();

        binding.virtualDetails.locationMap.onResume();
        if (binding.keywordsList.getVisibility() == View.VISIBLE && searchKeywords != null && searchKeywords.size() > 1) {
            binding.keywordsList.startFlipping();
        }
    }

    /**
     * Clears the handler so no newbuy rotation or queued result touches the released binding, then
     * releases the map and the WebView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacks(newbuyRunnable);
        handler.removeCallbacksAndMessages(null);
        binding.virtualDetails.locationMap.onDestroy();
        binding.expandDetails.webView.clearFormData();
        binding.expandDetails.webView.destroy();
    }

    /**
     * For products with the 8 or 16 pType bit, missing times default to 00:00 and 23:59 and are
     * written back into product; equal times are also treated as all day. Times are compared as
     * zero-padded HH:mm strings, which sort in the same order as clock times.
     */
    private void setVirtual() {
        //开园状态
        if ((product.pType & 8) == 8 || (product.pType & 16) == 16) {
            if (TextTimeUtils.isEmptyOrNull(product.opening_time)) {
                product.opening_time = "00:00";
            }
            if (TextTimeUtils.isEmptyOrNull(product.closing_time)) {
                product.closing_time = "23:59";

            }
            String mdEnd = DateUtils.formatEpochMillis(System.currentTimeMillis(), "HH:mm");

            if (product.opening_time.compareTo(product.closing_time) == 0) {
                product.opening_time = "00:00";
                product.closing_time = "23:59";

            }

            shopOpen = false;

            // When opening is before closing, the current time must lie between the two, so
            // 09:00-18:00 at 18:30 is closed. Otherwise the range crosses midnight: 22:00-02:00 is
            // open at 23:10 or 01:30 and closed at 12:00.
            if (product.opening_time.compareTo(product.closing_time) < 0) {
                if (mdEnd.compareTo(product.opening_time) >= 0 && mdEnd.compareTo(product.closing_time) <= 0) {
                    shopOpen = true;
                }
            } else {
                if (mdEnd.compareTo(product.opening_time) >= 0 || mdEnd.compareTo(product.closing_time) <= 0) {
                    shopOpen = true;
                }
            }

            binding.openFlagText.setText(shopOpen ? "开园中" : " 闭园中");
            binding.openFlagText.setTextColor(Color.parseColor(shopOpen ? "#28CB96" : "#f20000"));
            String opentime_text = product.opening_time + "-" + product.closing_time;
            if (!TextTimeUtils.isEmptyOrNull(product.latest_time)) {
                opentime_text = opentime_text + "，" + product.latest_time + "前可入园";
            }
            binding.timeText.setText(opentime_text);

        } else {
            binding.openFlagText.setVisibility(View.GONE);
            binding.timeText.setVisibility(View.GONE);
        }

        // consumeStart and consumeEnd are in seconds and are multiplied by 1000 for the formatter;
        // the 1000L literal makes that multiplication use long arithmetic.
        String uptxt_ = "有效期：" + TimeFormatUtils.formatDotDate(product.consumeStart * 1000L) + "-" + TimeFormatUtils.formatDotDate(product.consumeEnd * 1000L);
        binding.dateText.setText(uptxt_);
        if (!TextTimeUtils.isEmptyOrNull(product.remark)) {
            binding.remarkText.setVisibility(View.VISIBLE);
        } else {
            binding.remarkText.setVisibility(View.GONE);
        }

        // The listener is set even when remarkText is hidden; the dialog shows product.remark and
        // does nothing on confirm.
        binding.remarkText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelper.showTipDialog(mContext, "备注说明", "确定", product.remark, new VoidCallback() {

                    @Override
                    public void onCallBack() {
                    }
                });
            }
        });
    }

    /**
     * 设置价格
     */
    private void setPrice(double price) {
        // The price is turned into a string and passed through NumberFormats.format before
        // SpanFormatter.priceSpan styles it.
        Spannable str = SpanFormatter.priceSpan(mContext, NumberFormats.format(String.valueOf(price)), 24, 12, 12);
        binding.priceText.setText(str);
    }

    /**
     * Result of the last opening-hours check in setVirtual; it only has meaning for products that
     * take that branch.
     */
    private boolean shopOpen;

    /**
     * Opens the attribute popup preset with the previous attribute and quantity. On confirm the
     * choice is stored and the shown price updated. Type 1 then logs in and adds to cart; type 2
     * builds an order for one shop and opens the submit page, with no login step here.
     */
    private void showBuyPopWindow(int type) {
        ElviZoPopup elviZoPopup = new ElviZoPopup(mContext, product, selectedAttr, buyNum);
        elviZoPopup.setCallback(new ElviZoPopup.BuyCallback() {
            @Override
            public void onClick(EbProdBuyAttrNumEntity aentity) {
                selectedAttr = aentity.getAttrEntity();
                if (selectedAttr != null) {
                    setPrice(selectedAttr.getPrice());
                    binding.virtualDetails.setTextAttributes(selectedAttr);
                }
                buyNum = aentity.getNum();
                buyDate = aentity.getDate();
                if (type == 1) {
                    LoginActivity.loginWithListener(mContext, new LoginCallback() {
                        @Override
                        public void onLogin(LoginBean bean) {
                            loginBean = bean;
                            showProgressDialog();
                            // A null attribute id is sent when no attribute has been chosen.
                            EbussinessHelper.addCart(PeldaLinProDetailFragment.this, loginBean.id, product.id, selectedAttr != null ? selectedAttr.getId() : null, buyNum);
                        }
                    });
                } else if (type == 2) {

                    // The order has one group holding one commodity built from product; the chosen
                    // attribute's price and stock win over the product's when an attribute was
                    // picked.
                    EbSubmitOrderBean bean = new EbSubmitOrderBean();

                    bean.setShippingType(product.shippingWay);
                    bean.setShippingLocal(product.shippingLocal);
                    bean.setServiceTimeStamp(product.etime);
                    bean.setInvoice(product.invoice);

                    EbSubmitCommodityEntity subEntity = new EbSubmitCommodityEntity();

                    subEntity.setBusinessId(product.companyId);
                    subEntity.setBusinessName(product.shopName);
                    subEntity.setIsClose(product.isclose);
                    subEntity.setBusinessImg(product.logos);

                    subEntity.setCommodityId(product.id);
                    subEntity.setD_id(product.dId);
                    subEntity.setCommodityName(product.name);
                    if (product.picList != null && !product.picList.isEmpty()) {
                        subEntity.setCommodityImg(product.picList.get(0));
                    }
                    subEntity.setBuyType(product.buyType);
                    subEntity.setCommodityType(product.pType);
                    subEntity.setValidDate(product.consumeEnd);
                    subEntity.setPrice(selectedAttr != null ? selectedAttr.getPrice() : product.price);
                    subEntity.setOnhand(selectedAttr != null ? selectedAttr.getOnhand() : product.onhand);
                    subEntity.setAttr(selectedAttr);
                    subEntity.setBuyNum(buyNum);
                    subEntity.setMarketId(product.aid);
                    subEntity.setBuyDate(buyDate);
                    subEntity.setPtagList(product.ptagList);
                    subEntity.setRemark(product.remark);

                    ArrayList<EbSubmitCommodityEntity> list1 = new ArrayList<>();
                    list1.add(subEntity);
                    bean.setCommodity(list1);

                    if ((product.pType & 32) == 32 && product.tppackage != null && product.tppackage.size() > 0) {
                        // 套票：按商家分组生成各子商品条目
                        ArrayList<EbSubmitCommodityEntity> list = new ArrayList<>();
                        // tpPackageMap groups entries by company, while keyList keeps the order in
                        // which companies first appear. Packages for companies 7, 9, 7 come out as
                        // 7, 7, 9, with the show-shop flag on the first 7 and on the 9.
                        Map<Integer, List<EbSubmitCommodityEntity>> tpPackageMap = new HashMap<>();
                        List<Integer> keyList = new ArrayList<>();
                        for (PeldaLinTpPackageBean pkg : product.tppackage) {
                            EbSubmitCommodityEntity entityTp = new EbSubmitCommodityEntity();
                            entityTp.setBusinessId(String.valueOf(pkg.getCompany_id()));
                            entityTp.setBusinessName(pkg.getShop_name());
                            entityTp.setIsClose(0);
                            entityTp.setBusinessImg(pkg.getShop_logo());

                            entityTp.setCommodityId(String.valueOf(pkg.getPid()));
                            entityTp.setD_id(product.dId);
                            entityTp.setCommodityName(pkg.getName());

                            entityTp.setCommodityImg(pkg.getPicture());
                            entityTp.setBuyType(product.buyType);
                            entityTp.setCommodityType(pkg.getPtype());
                            entityTp.setValidDate(product.consumeEnd);

                            entityTp.setPrice(pkg.getPrice());

                            // Package entries get a fixed stock of 9999 and, when they have an
                            // attribute id, a matching attribute with the same price and stock.
                            entityTp.setOnhand(9999);

                            if (pkg.getP_attrid() > 0) {
                                EbElviZoEntity attr1 = new EbElviZoEntity();
                                attr1.setId(String.valueOf(pkg.getP_attrid()));
                                attr1.setPrice(pkg.getPrice());
                                attr1.setOnhand(9999);
                                attr1.setpOneName(pkg.getP_attr1_name());
                                attr1.setOneName(pkg.getAttr1_name());
                                attr1.setpTwoname(pkg.getP_attr2_name());
                                attr1.setTwoName(pkg.getAttr2_name());
                                entityTp.setAttr(attr1);
                            }
                            // Each item's count is the package count times the chosen quantity: 2
                            // packages of an item included 3 times gives 6.
                            entityTp.setBuyNum(buyNum*pkg.getNumber());


                            entityTp.setMarketId("0");
                            entityTp.setBuyDate(buyDate);
                            entityTp.setPtagList(pkg.getPtag());
                            entityTp.setRemark(pkg.getRemark());
                            entityTp.setTaoPiaoId(Integer.parseInt(product.id));

                            if (!tpPackageMap.containsKey(pkg.getCompany_id())) {
                                entityTp.setShopShowFlag(true);
                                tpPackageMap.put(pkg.getCompany_id(), new ArrayList<>());
                                keyList.add(pkg.getCompany_id());
                            }
                            // For items whose ptype has the 4 bit, the main entry records the
                            // largest single-package count as its ID card maximum; the chosen
                            // quantity is not applied to it.
                            if ((pkg.getPtype() & 4) == 4) {
                                if (subEntity.getTaoPiaoMaxIdCards() < pkg.getNumber()) {
                                    subEntity.setTaoPiaoMaxIdCards(pkg.getNumber());
                                }
                            }
                            tpPackageMap.get(pkg.getCompany_id()).add(entityTp);
                        }
                        for (Integer key : keyList) {
                            list.addAll(tpPackageMap.get(key));
                        }
                        // 标记最后一个条目并记录套票数量
                        list.get(list.size() - 1).setTaoPiaoLastOne(true);
                        // The list is not empty here, because tppackage had entries, so its last
                        // element always exists.
                        list.get(list.size() - 1).setTaoPiaoNumber(buyNum);
                        bean.setTpPackage(list);
                    }

                    List<EbSubmitOrderBean> list = new ArrayList<>();
                    list.add(bean);
                    EbSubmitOrderMainBean mainBean = new EbSubmitOrderMainBean();
                    mainBean.setAddress(product.address);
                    mainBean.setOrderList(list);

                    // isBattery is copied only when it is non-null; otherwise the main bean keeps
                    // its default.
                    if (product.isBattery() != null) {
                        mainBean.setIsBattery(product.isBattery());
                    }
                    mainBean.setIdcard_flag(product.idcard_flag);

                    Logger.logError("==7==");
                    PeldaLinSubmitOrderActivity.launchEbSubmitOrderActivity(mContext, mainBean);
                }
            }
        });

        elviZoPopup.showAt(binding.leftIcon);
    }

    /**
     * Opens the service list popup for this product, anchored at the title bar.
     */
    public void pledgeTv() {
        ServiceListPopup popup = new ServiceListPopup(mContext, product);
        popup.showAt(binding.titleBarLayout);
    }

    /**
     * Receives helper results by request id. Tag "500" is treated as success and "-1" as a network
     * error, and each handled id first closes the progress dialog that its request opened.
     */
    @Override
    public void dispatchNetResponse(String tag, int id, String info, Object data) {
        switch (id) {
            case 1794:// 取消收藏
                cancelProgressDialog();
                // On success the local flag is set to match and the buttons are redrawn, so the
                // next collect() call sends the opposite request.
                if ("500".equals(tag)) {
                    AppToast.show(mContext, Messages.cancelCollectSuccess());
                    if (product != null) {
                        product.collectFlag = 0;
                        setCollect();
                    }
                } else if ("-1".equals(tag)) {
                    AppToast.show(mActivity, Messages.networkError());
                } else {
                    AppHelper.showErrorMsg(mActivity, Messages.requestFailed(), info);
                }
                break;
            case 1795:// 收藏
                cancelProgressDialog();
                if ("500".equals(tag)) {
                    AppToast.show(mContext, Messages.collectSuccess());
                    if (product != null) {
                        product.collectFlag = 1;
                        setCollect();
                    }
                } else if ("-1".equals(tag)) {
                    AppToast.show(mActivity, Messages.networkError());
                } else {
                    AppHelper.showErrorMsg(mActivity, Messages.requestFailed(), info);
                }
                break;
            case 1150994:
                cancelProgressDialog();

                if ("500".equals(tag)) {
                    AppToast.show(mContext, CartToasts.addSuccess());
                    // A ShopCartEvent is posted on the default EventBus so that subscribers can
                    // refresh the cart.
                    EventBus.getDefault().post(new ShopCartEvent());

                } else if ("-1".equals(tag)) {
                    AppToast.show(mContext, Messages.networkError());
                } else {
                    AppHelper.showErrorData(mContext, Messages.requestFailed(), data);
                }
                break;
            case 1216627:
                cancelProgressDialog();
                switch (tag) {
                    case "500":
                        // A success with no data, and every tag other than success, show the
                        // network error toast. Otherwise the returned coupon list opens a popup;
                        // tapping a coupon stores its id and claims it with the user id, or "0"
                        // when not logged in.
                        if (data == null) {
                            AppToast.show(mActivity, Messages.networkError());
                            return;
                        }
                        couponController = CouponHelper.showOrderPopupWithTime(mActivity, (List<EbProdCouponBean>) data, 0.0, 0L, shopId, binding.coupon.container, new CouponPopup2.CouponCallback() {
                            @Override
                            public void getCoupon(EbProdCouponBean couponBean) {
                                couponId = couponBean.getId();
                                showProgressDialog();
                                PeldaLinCouponHelper.getPeldaLinGetShopCoupon(PeldaLinProDetailFragment.this, loginBean == null ? "0" : loginBean.id, shopId, couponId);
                            }
                        });
                        break;
                    case "-1":
                        AppToast.show(mActivity, Messages.networkError());
                        break;
                    default:
                        AppToast.show(mActivity, Messages.networkError());
                        break;
                }
                break;
            case 1216630:
                cancelProgressDialog();
                if ("500".equals(tag)) {
                    // couponController and couponId were set by the coupon list branch and its
                    // popup, so this branch relies on that popup having been shown.
                    couponController.markCouponUsed(couponId);
                    AppToast.show(mContext, "优惠券领取成功");
                } else if ("-1".equals(tag)) {
                    AppToast.show(mContext, Messages.networkError());
                } else {
                    AppHelper.showErrorData(mContext, Messages.requestFailed(), data);
                }
                break;
            case 1216646:
                cancelProgressDialog();
                // posterRequested is set even when the request failed, so taps after this response
                // skip the request. The poster screen opens in every case, and wxCodeImg is
                // updated only when the JSON has a non-empty img.
                posterRequested = true;
                if ("500".equals(tag) && data != null) {
                    String json = (String) data;
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        String imgUrl = jsonObject.optString("img");
                        if (!TextUtils.isEmpty(imgUrl)) {
                            product.wxCodeImg = imgUrl;
                        }
                    } catch (JSONException e) {
                    }
                }
                PosterImageShareActivity.startPeldaLinProduct(mContext, product);
                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

}
