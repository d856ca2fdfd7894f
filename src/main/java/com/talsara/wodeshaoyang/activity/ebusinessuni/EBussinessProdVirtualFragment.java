/*
 * Renders a product detail screen from an EbProDetailBean passed in the arguments. It covers an
 * image and video pager, price, sales, tags, validity dates, coupons, an embedded web detail page,
 * and bottom actions for cart, buy, collect, chat and share. initData reads the bean, the in-store
 * flag and both login objects, and initWidget then builds every section from them. Actions that
 * need a UniLoginInfoBean log in first; if none is cached they store the intended action in
 * mUnitype and call loginUni, and dispatchNetResponse resumes that action when the response
 * arrives. One Handler serves both the rotating recent-buyer banner and a video-count network
 * result.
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

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import app.callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.chat3.ChatManager;
import config.AppConfig;
import app.binding.UniProductVirtualDetailsBinding;
import app.event.ShopCartEvent;
import app.image2.ImageLoader;
import app.map.MessageUtils;
import app.player.AbstractVideoStateListener;
import app.popup.MenuPopup;
import app.popup.SharePopup;
import popup.ProductAttrPopup2;
import popup.ServiceListPopup;
import app.span.CenteredImageSpan;
import app.strings.CartToasts;
import app.strings.Messages;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import tools.StringUtils;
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

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.qcloud.tuikit.tuichat.bean.CustomProdMessage;
import com.talsara.wodeshaoyang.R;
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
import com.talsara.wodeshaoyang.data.web.DemoJavascriptInterface;

import video.DensityUtils;
import app.video.VideoPlayer;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;

/**
 * 电商商品详情
 */
public class EBussinessProdVirtualFragment extends BaseFragment {

    /**
     * Obtained lazily in onPause; the audio focus requested there is abandoned in onResume.
     */
    AudioManager audioManager;
    /**
     * The same listener object is passed to requestAudioFocus and abandonAudioFocus, so the
     * abandon call matches the earlier request.
     */
    AudioManager.OnAudioFocusChangeListener listener;
    private UniProductVirtualDetailsBinding binding;
    /**
     * Set when the player's small-window button is tapped, and read by onQuitFullscreen to decide
     * whether to reopen a small window. It is cleared after each quit and before each
     * scroll-triggered small window.
     */
    public boolean isSmall = false;
    /**
     * Stays 0 unless the theme uses a translucent status bar; the toolbar fade distance and the
     * image-text scroll offset both subtract it.
     */
    private int statusBarHeight;
    /**
     * Scroll offset beyond which the back-to-top button shows; initData sets it to 1.5 screen
     * heights.
     */
    private int mMaxHeight = 0;
    private EbProDetailBean mDetailBean;

    /**
     * Attribute confirmed in the purchase popup. It stays null until the user confirms one, and in
     * that case order price and stock fall back to the bean.
     */
    private EbElviZoEntity mAttrEntity;
    /**
     * Quantity carried between popup openings, so each new popup starts from the last confirmed
     * count; starts at 1.
     */
    private int mProductBuyCount = 1;

    /**
     * Pager items in display order, with the video cover first when present. The list is also the
     * denominator of the page indicator and the source of the chat card image.
     */
    private ArrayList<com.talsara.wodeshaoyang.data.entity.PhotoItem> mImagesList;

    /**
     * Saved by onShowCustomView so that onHideCustomView can tell the web page its full-screen
     * view was closed.
     */
    private WebChromeClient.CustomViewCallback mCallBack;
    /**
     * Index into newbuyList of the banner entry on screen; the rotation runnable increments it and
     * posts it as Message.what.
     */
    private int mPointPosition;
    /**
     * Handed over through the pager adapter callback, so it is null until that callback runs; the
     * scroll listener checks for null before using it.
     */
    public VideoPlayer smallVideoHelper;
    /**
     * Read from the "isInstore" argument; when true, the add-to-cart button and the cart icon are
     * hidden.
     */
    private boolean isInstore;
    /**
     * Banner rotation task, kept so that onDestroyView and the handler can remove it.
     */
    private Runnable mRunnable;
    /**
     * Company id of the product, taken from the bean in initData and used when requesting and
     * showing coupons.
     */
    private String mShopId;

    /**
     * Switches the host activity to full screen, keeps the screen on and forces landscape while
     * the web page shows its own video view; quitFullScreenForVedio reverses each of these steps.
     */
    private void fullScreenForVedio() {
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //设置横屏
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }


    /**
     * Replaced by every login callback; its mobile is sent to loginUni when no UniLoginInfoBean is
     * cached.
     */
    private LoginBean mLoginBean;
    /**
     * Loaded from preferences under "APP_UNI_USER_KEY" and replaced by the login response; its id
     * is sent with cart, collect and coupon requests.
     */
    private UniLoginInfoBean mUniLoginBean;
    /**
     * Pending action to resume once the login response arrives: 1 collect, 2 add to cart, 3 buy
     * now, 4 open the cart.
     */
    private int mUnitype;

    /**
     * Builds share data only when both shareUrl and shareDesc are non-empty, copying title, text,
     * image and url from the bean. Otherwise it returns null, and showMoreItem passes that null
     * straight to the share popup.
     */
    private ShareObj getShareObj() {
        ShareObj shareObj = null;
        if (!StringUtils.isEmptyOrNull(mDetailBean.shareUrl) && !StringUtils.isEmptyOrNull(mDetailBean.shareDesc)) {
            shareObj = new ShareObj();
            shareObj.setTitle(mDetailBean.shareTitle);
            shareObj.setContent(mDetailBean.shareDesc);
            shareObj.setImgUrl(mDetailBean.shareImg);
            shareObj.setShareType(31);
            shareObj.setShareUrl(mDetailBean.shareUrl);
        }
        return shareObj;
    }

    private void initCoupon() {
        // A null bean, a null label list and an empty list all hide the coupon strip; one or more
        // labels show it, filled by EbCouponUtils.
        if (mDetailBean != null && mDetailBean.getCoupon_label() != null && mDetailBean.getCoupon_label().size() > 0) {
            binding.coupon.container.setVisibility(View.VISIBLE);
            EbCouponUtils.setLabelData(mContext, binding.coupon.flowlayoutCoupon, mDetailBean.getCoupon_label());
        } else {
            binding.coupon.container.setVisibility(View.GONE);
        }

    }


    /**
     * Fills mImagesList, attaches the pager adapter, wires the page indicator and configures the
     * video player. It needs mImagesList to have been created in initData, and it appends to the
     * list without clearing it first.
     */
    private void initImagesViewPager() {
        binding.productDetailImagesVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The listener reports a zero-based page and the indicator is one-based. For
                // example, with a video and three pictures, selecting page index 2 shows "3/4".
                setInPositionTxt(position + 1);
            }

        });
        // The video becomes the first page only when both the video url and its cover image are
        // set. With a video and three pictures, the pager holds four items.
        if (!StringUtils.isEmptyOrNull(mDetailBean.video) && !StringUtils.isEmptyOrNull(mDetailBean.vpic)) {
            com.talsara.wodeshaoyang.data.entity.PhotoItem photoItem = new com.talsara.wodeshaoyang.data.entity.PhotoItem();
            photoItem.setUrl(mDetailBean.vpic);
            photoItem.setVideo(mDetailBean.video);
            photoItem.setDetialId(mDetailBean.id);
            photoItem.setInfoType(11);
            mImagesList.add(photoItem);
        }
        if (mDetailBean.picList != null) {
            // Each picture url becomes a plain photo item with the product id, added after the
            // optional video item.
            for (int i = 0; i < mDetailBean.picList.size(); i++) {
                com.talsara.wodeshaoyang.data.entity.PhotoItem photoItem = new com.talsara.wodeshaoyang.data.entity.PhotoItem();
                photoItem.setUrl(mDetailBean.picList.get(i));
                photoItem.setDetialId(mDetailBean.id);
                photoItem.setInfoType(11);
                mImagesList.add(photoItem);
            }
        }
        // The adapter receives the list itself, so the item order built above is the page order.
        AdFragmentPagerAdapter adapter = new AdFragmentPagerAdapter(getChildFragmentManager(), mImagesList);
        VideoPlayer.VideoPlayerBuilder builder = new VideoPlayer.VideoPlayerBuilder();
        // Player options: no autoplay, looping, caching while playing, locked full screen, and
        // release when audio focus is lost. The listener below reports plays and manages
        // full-screen and small-window changes.
        builder.setAutoPlay(false).setShowFullAnimation(true).setLooping(true).setCacheWithPlay(true)
                .setNeedLockFull(true).setReleaseWhenLossAudio(true).setVideoStateListener(new AbstractVideoStateListener() {
                    @Override
                    public void onStartPrepared(String url, Object... objects) {
                        super.onStartPrepared(url, objects);
                        // Sends the view-count request only while isPlayed reports this video url
                        // as not yet played. The result comes back to mHandler as a NetStatus.
                        if (!StringUtils.isEmptyOrNull(mDetailBean.video) && !StringUtils.isEmptyOrNull(mDetailBean.vpic)
                                && !smallVideoHelper.getPlayerView().isPlayed(mDetailBean.video)) {
                            CommonRequestHelper.commonVideoCntUni(mContext, 11, mDetailBean.id,
                                    mDetailBean.video, mHandler);
                        }
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        // When playback completes, the player leaves full screen if it is in full
                        // screen; otherwise, if a small window is showing, that window is hidden.
                        if (smallVideoHelper.isFullScreen()) {
                            smallVideoHelper.exitFullScreen();
                        } else if (smallVideoHelper.isSmallWindow()) {
                            smallVideoHelper.hideSmallVideo();
                        }
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        // isSmall was set by the small-window button, so the player is brought
                        // back as a 150 by 150 dp small window. The flag is then cleared for the
                        // next quit.
                        if (isSmall) {
                            int smallWidth = DensityUtils.dpToPx(mContext, 150);
                            int smallHeight = DensityUtils.dpToPx(mContext, 150);
                            smallVideoHelper.showSmallWindow(new Point(smallWidth, smallHeight), true, false);
                        }
                        isSmall = false;
                    }
                });
        // The adapter creates the player and hands it back here; smallVideoHelper stays null until
        // this callback runs.
        adapter.setListeners(new AdFragmentPagerAdapter.SmallVideoCallback() {
            @Override
            public void getSmallVideoHelper(VideoPlayer helper) {
                smallVideoHelper = helper;
                smallVideoHelper.getPlayerView().setSmallVideoClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Marks the request so that onQuitFullscreen reopens the small window
                        // after the player leaves full screen.
                        isSmall = true;
                        smallVideoHelper.exitFullScreen();
                        smallVideoHelper.hideSmallVideo();
                    }
                });
            }
        }, builder);
        binding.productDetailImagesVp.setAdapter(adapter);
        // The pager starts at its first item, so the indicator reads "1/n" before any page change.
        setInPositionTxt(1);
        binding.pageindicator.setVisibility(View.VISIBLE);
    }


    /**
     * When virtualFlag is 1, the title starts with an inline label image followed by the name, and
     * the package label is shown. Any other value shows the plain name and hides the label.
     */
    private void virtualFlag() {

        if (mDetailBean.virtualFlag == 1) {
            Drawable drawable = mContext.getDrawable(R.mipmap.eb_package_label_1);
            drawable.setBounds(0, 0, NavigationBarUtils.dpToPx(mContext, 70), NavigationBarUtils.dpToPx(mContext, 20));//这里设置图片的大小
            CenteredImageSpan imageSpan = new CenteredImageSpan(drawable);//ImageSpan的第一个参数是需要实现有一个Drawable 的子类
            //就是设置你要显示的一个Drawable对象参数

            // 创建富文本
            StringBuilder titleText = new StringBuilder();
            titleText.setLength(0);
            // The placeholder text only reserves characters for the image span to cover; the span
            // is drawn in its place.
            titleText.append("MERCHANT_TAG");
            titleText.append(" ");
            titleText.append(mDetailBean.name);
            SpannableString spannableString = new SpannableString(titleText);
            // start is 0 here because the placeholder is appended first, and end covers its whole
            // length, so the image spans exactly the placeholder.
            int start = titleText.indexOf("MERCHANT_TAG");
            int end = start + "MERCHANT_TAG".length();

            // 应用富文本样式
            if (start >= 0) {
                spannableString.setSpan(imageSpan, start, end, 1);
            }
            binding.productNameTv.setText(spannableString);
            // The separate package label view gets its own image resource before it is made
            // visible.
            ImageLoader.getInstance().loadImageResource(mContext, binding.packageLabel, R.mipmap.eb_package_label);
            binding.packageLabel.setVisibility(View.VISIBLE);
        } else {
            binding.productNameTv.setText(mDetailBean.name);
            binding.packageLabel.setVisibility(View.GONE);
        }
    }

    /**
     * Lays out the title bar and installs the scroll listener, which fades the bar, toggles the
     * back-to-top button and moves the video into a small window.
     */
    private void initTitleBar() {
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            // With a translucent status bar, the recent-buyer banner is pushed down: its top
            // margin is 60 dp plus the measured status bar height.
            SkinTheme.getInstance().applyTopBarHeight(mContext, binding.detailTitlebar, 0);
            statusBarHeight = NavigationBarUtils.getStatusBarHeight(mContext);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.buyTv.getLayoutParams();
            layoutParams.setMargins(NavigationBarUtils.dpToPx(mContext, 15), NavigationBarUtils.dpToPx(mContext, 60) + statusBarHeight, 0, 0);
        }
        binding.detailTitlebar.setBackgroundColor(getResources().getColor(R.color.white));
        // Both bar layers start fully transparent; setToolbarAlpha fades them in as the page
        // scrolls.
        binding.detailTitlebar.setAlpha(0);
        binding.titleBarBg.setAlpha(0);
        binding.titleBarBg.setBackgroundColor(getResources().getColor(R.color.white));
        binding.productDetailMainScrollview.setmScrollViewListener(new PullToRefreshScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {
                setToolbarAlpha(Math.abs(y));
                // For example, with a 2000 px screen height mMaxHeight is 3000, so the button
                // appears only after scrolling past 3000 px.
                if (y > mMaxHeight) {
                    binding.meanUp.setVisibility(View.VISIBLE);
                } else {
                    binding.meanUp.setVisibility(View.GONE);
                }
                // initData sizes productDetailImagesRl as a square as wide as the screen, so this
                // threshold equals the height of the image area.
                if (y > NavigationBarUtils.getScreenWidth(mContext)) {//滚动超过一屏宽时切换为小窗播放
                    // Opens the small window only when the player is neither full screen nor
                    // already small. isSmall is cleared so that a later full-screen quit does not
                    // reopen the window.
                    if (smallVideoHelper != null && !smallVideoHelper.isFullScreen()
                            && !smallVideoHelper.isSmallWindow()) {
                        isSmall = false;
                        int smallWidth = DensityUtils.dpToPx(mContext, 150);
                        int smallHeight = DensityUtils.dpToPx(mContext, 150);
                        smallVideoHelper.showSmallWindow(new Point(smallWidth, smallHeight), true, false);
                    }
                } else {
                    // Scrolling back above the image area only leaves full screen; an open small
                    // window stays as it is.
                    if (smallVideoHelper != null && smallVideoHelper.isFullScreen()) {
                        smallVideoHelper.exitFullScreen();
                    }
                }
            }
        });
        binding.meanUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //恢复初始位置
                binding.productDetailMainScrollview.getRefreshableView().scrollTo(0, 0);
                // Scrolling to the top does not trigger the scroll listener's hiding here, so the
                // button is hidden directly.
                binding.meanUp.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Maps scroll offset to title bar opacity over a fade distance of 200 dp minus the status bar
     * height. Example: with 200 dp at 600 px and a 72 px status bar, the distance is 528. A scY of
     * 264 gives alpha 0.5 with white icons and the title shown; 510 gives 0.966, which snaps to 1;
     * 100 gives 0.19 with dark icons and no title.
     */
    private void setToolbarAlpha(int scY) {
        if (binding != null) {

            if (binding.detailTitlebar == null) {
                return;
            }
            int topHeight = NavigationBarUtils.dpToPx(mContext, 200) - statusBarHeight;
            if (scY <= topHeight) {
                float radio = (float) scY / topHeight;
                // Ratios above 0.95 snap to 1, so the bar is fully opaque slightly before the end
                // of the fade distance.
                binding.detailTitlebar.setAlpha(radio > .95f ? 1 : radio);
                binding.titleBarBg.setAlpha(radio > .95f ? 1 : radio);
                // Icons switch to their white versions at 30 percent opacity, and the title name
                // appears at the same point.
                if (radio >= 0.3F) {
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
                // The status icon colour changes earlier than the icons, once the ratio passes
                // 0.1.
                if (radio > 0.1) {
                    ((BaseActivity) getActivity()).changStatusIconCollor(true);
                } else {

                    ((BaseActivity) getActivity()).changStatusIconCollor(false);
                }
            } else if (scY > topHeight) {
                // Past the fade distance, every element is pinned to the fully opaque state
                // whatever the exact offset.
                binding.detailTitlebar.setAlpha(1);
                binding.titleBarBg.setAlpha(1);
                binding.ivLeft.setImageResource(R.mipmap.eb_prod_back_white_img);
                binding.ivRight.setImageResource(R.mipmap.eb_prod_expand_white_img);
                binding.cartIv.setImageResource(R.mipmap.eb_prod_shopcart_white_img);
                binding.titleNameTv.setVisibility(View.VISIBLE);
                ((BaseActivity) getActivity()).changStatusIconCollor(true);
            }
        }
    }

    /**
     * Configures the embedded detail WebView. This covers a JavaScript bridge named "chanceapp",
     * downloads handed to the system, link routing, deferred image loading, a geolocation prompt,
     * and full-screen video hosted in videoContainer.
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void initWebView() {
        WebViewHelper2.setupWebView(binding.ebProductDetailsExpand.mWebView);
        binding.ebProductDetailsExpand.mWebView.requestFocusFromTouch();
        DemoJavascriptInterface javascriptInterface = new DemoJavascriptInterface(mContext);
        binding.ebProductDetailsExpand.mWebView.addJavascriptInterface(javascriptInterface, "chanceapp");
        binding.ebProductDetailsExpand.mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                try {
                    // Downloads are not handled in the app: the url is offered to any activity
                    // that can view it, and an exception from a missing handler is ignored.
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception ex) {

                }
            }
        });
        binding.ebProductDetailsExpand.mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // Images are blocked from onPageStarted until this point so the page text lays out
                // first; unblocking them lets the WebView fetch the images.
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
            public void onReceivedError(WebView view, int errorCode, String description, String fdgwddfg) {
                super.onReceivedError(view, errorCode, description, fdgwddfg);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Absolute http or https links whose host differs from the h5url host leave the
                // app and open in an external viewer. When h5url is empty, isDetailPageHost is
                // false, so every such link goes out.
                if (url != null && (url.startsWith("http:") || url.startsWith("https:")) && !isDetailPageHost(url)) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {

                    }
                    return true;
                }
                // The hit test describes the last touched element; the code below treats a null
                // result as a redirect that no tap caused.
                WebView.HitTestResult hitTestResult = view.getHitTestResult();

                //重定向后，hitTestResult为null
                if (!TextUtils.isEmpty(url) && hitTestResult == null) {

                    if (url != null) {
                        // On a redirect, tel: links request phone permission with the number after
                        // the prefix, web links load in place, and any other scheme goes to an
                        // external activity. Every path reports the load as handled.
                        if (url.startsWith("tel:")) {
                            String mobile = url.substring("tel:".length());
                            requestPhonePerssion(mobile);
                        } else if (url.startsWith("http:") || url.startsWith("https:")) {
                            // The redirect target is loaded explicitly and true is returned, so
                            // the WebView does not also load it by itself.
                            view.loadUrl(url);
                        } else {
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW,
                                        Uri.parse(url));
                                startActivity(intent);
                            } catch (Exception e) {
                            }
                        }
                    }
                    return true;
                }

                // For a tapped element of unknown or phone type, non-web schemes are sent out
                // through ACTION_VIEW. Everything else falls through to default WebView loading.
                if (!TextUtils.isEmpty(url)
                        && (hitTestResult.getType() == WebView.HitTestResult.UNKNOWN_TYPE
                        || hitTestResult.getType() == WebView.HitTestResult.PHONE_TYPE)
                        && !url.startsWith("http:") && !url.startsWith("https:")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        binding.ebProductDetailsExpand.mWebView.setWebChromeClient(new WebChromeClient() {
            // Asks the user in a dialog that cannot be cancelled. Refusing answers the page at
            // once with no location and nothing remembered; allowing moves on to the runtime
            // permission request.
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                //当有定位权限请求时
                //参数origin:权限的来源，我们的加载的网页接口
                //参数callback:回调给网页的接口
                // 参数1:来源（接口）
                // 参数2:是否允许定位
                // 参数3：是否记住选择

                AlertDialog.Builder promptBuilder = new AlertDialog.Builder(mContext);
                promptBuilder.setMessage(origin + " 请求获取您的当前位置");
                promptBuilder.setCancelable(false);
                promptBuilder.setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The third argument false means the choice is not retained, so the page
                        // asks again on its next request.
                        callback.invoke(origin, false, false);
                        dialog.dismiss();
                    }
                });
                promptBuilder.setPositiveButton("允许", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestWebLocationPermission(origin, callback);
                    }
                });
                promptBuilder.show();
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            // Answers the page with permission granted only after the runtime location permission
            // succeeds; a failed request answers with denial. After success it also requests a
            // location and, if the network provider is off, offers to open the location settings
            // screen.
            private void requestWebLocationPermission(final String origin, final GeolocationPermissions.Callback callback) {
                //申请定位权限
                PermissionUtils.requestLocationPermission(EBussinessProdVirtualFragment.this, 1,
                        "获取您的当前位置以便于为您推荐周边生活服务",
                        new PermissionUtils.PermissionCallback() {
                            @Override
                            public void onSuccess() {
                                // The page is answered before the location request, so the warning
                                // dialog below does not delay the page's own location call.
                                callback.invoke(origin, true, false);

                                LocationUtils.requestLocation(mContext, new LocationUtils.LocationCallback() {
                                    @Override
                                    public void Success(TencentLocation Location) {
                                        // 判断 WLAN 是否开启
                                        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
                                        // Checks the network location provider, which is what the
                                        // dialog text asks the user to turn on.
                                        boolean isWLANEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

                                        if (!isWLANEnabled) {
                                            // WLAN 未开启，弹出对话框提示用户开启
                                            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                            builder.setMessage("请打开WLAN及移动网络定位");
                                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // 引导用户前往设置页面开启 WLAN
                                                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                                    // Opens the system location source settings; the
                                                    // request code 0 result is not handled in this
                                                    // class.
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
                                callback.invoke(origin, false, false);
                            }
                        });
            }

            // Reverses onShowCustomView: restores the window, notifies the page through the saved
            // callback, shows the WebView again and empties videoContainer.
            @Override
            public void onHideCustomView() {
                //恢复正常播放调回调整Activity的Flag
                quitFullScreenForVedio();
                if (mCallBack != null) {
                    mCallBack.onCustomViewHidden();
                }
                // The WebView was hidden while its video filled videoContainer; removing all views
                // there drops the page's full-screen view.
                binding.ebProductDetailsExpand.mWebView.setVisibility(View.VISIBLE);
                binding.videoContainer.removeAllViews();
                binding.videoContainer.setVisibility(View.GONE);
                super.onHideCustomView();
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            // The page's full-screen video view is placed in videoContainer while the WebView is
            // hidden, and the callback is stored so the page can be told when that view closes.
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
     * Compares the host of url with the host of h5url, ignoring case. A null or empty h5url, or an
     * h5url without a host, gives false.
     */
    private boolean isDetailPageHost(String url) {
        if (mDetailBean == null || StringUtils.isEmptyOrNull(mDetailBean.h5url)) {
            return false;
        }
        String host = Uri.parse(mDetailBean.h5url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    /**
     * Stores the bean under "proddetail"; a null bean leaves the key absent. initData reads fields
     * from the bean without a null check, so a bean is required.
     */
    public static EBussinessProdVirtualFragment newInstance(EbProDetailBean detailBean) {
        EBussinessProdVirtualFragment fragment = new EBussinessProdVirtualFragment();
        Bundle bundle = new Bundle();
        if (detailBean != null) {
            bundle.putSerializable("proddetail", detailBean);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Clears FLAG_FULLSCREEN through the window attributes, drops the no-limits and keep-screen-on
     * flags, and returns the activity to portrait.
     */
    private void quitFullScreenForVedio() {
        WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
        // The bitwise AND with the inverted flag removes only FLAG_FULLSCREEN and keeps every
        // other window flag set.
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getActivity().getWindow().setAttributes(attrs);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * A collectFlag of 0 shows the uncollected text and icon; any other value shows the collected
     * state. dispatchNetResponse changes the flag and calls this method after a successful
     * request.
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
     * Joins the stag names with single spaces and no trailing space, so names A, B and C give "A B
     * C". A null or empty list hides the text.
     */
    private void setCommitment() {
        List<EbProdShopDetailsNotifyEntity> tagList = mDetailBean.stag;
        if (tagList != null && tagList.size() > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int j = 0; j < mDetailBean.stag.size(); j++) {
                if (j == mDetailBean.stag.size() - 1) {
                    stringBuilder.append(mDetailBean.stag.get(j).name);
                } else {
                    stringBuilder.append(mDetailBean.stag.get(j).name);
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
     * The text is "position/total", with the total taken from mImagesList; callers pass a
     * one-based position.
     */
    private void setInPositionTxt(int position) {
        binding.pageindicator.setText(position + "/" + mImagesList.size());
    }

    /**
     * Rebuilds the tag row from ptagList with one inflated item per tag; existing children are
     * removed first, so repeated calls do not stack items.
     */
    private void setLabelData() {

        binding.labelFl.removeAllViews();
        if (mDetailBean.ptagList == null || mDetailBean.ptagList.isEmpty()) {
            // INVISIBLE rather than GONE keeps the row's space in the layout when there are no
            // tags.
            binding.labelFl.setVisibility(View.INVISIBLE);
            return;
        }

        binding.labelFl.setVisibility(View.VISIBLE);
        for (int i = 0; i < mDetailBean.ptagList.size(); i++) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.ebussiness_prod_tag_item_ll, null);
            TextView textView = (TextView) v.findViewById(R.id.tv_host_searchname);
            textView.setText(mDetailBean.ptagList.get(i));
            binding.labelFl.addView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * 根据价格匹配底部的价格显示
     */
    private void setPrice(double setionPrice) {

        // The double is turned into a string, formatted for display, and split into a span with
        // the given sizes. Both the base price and a chosen attribute price are shown through this
        // method.
        String formatDisplayPrice = NumberFormats.formatDisplayPrice(String.valueOf(setionPrice));
        Spannable priceLabelSpan = SpanFormatter.buildPriceSpanWithCents(mContext, formatDisplayPrice, 24, 12, 12);
        binding.priceTv.setText(priceLabelSpan);
    }

    /**
     * Fills price, old price, sales, tags, commitments, collect state, validity, the recent-buyer
     * banner, the title and the bottom bar from the bean.
     */
    private void setProdData() {
        setPrice(mDetailBean.price);
        // Strikes through the old price and turns on anti-aliasing for its paint.
        binding.originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        binding.originalPriceTv.getPaint().setAntiAlias(true);
        String formattedOldPrice = PriceFormatter.formatOldPrice(
                NumberFormats.formatDisplayPrice(mDetailBean.oldPrice));
        binding.originalPriceTv.setText(formattedOldPrice);
        // The sales count comes from activitySale when buyType has bit 4 or bit 2 set, and from
        // saleCount otherwise. For example, buyType 6 or 2 uses activitySale, while buyType 1 or 8
        // uses saleCount.
        if ((mDetailBean.buyType & 4) == 4 || (mDetailBean.buyType & 2) == 2) {
            binding.salesCountTv.setText("已热销" + mDetailBean.activitySale + "件");
        } else {
            binding.salesCountTv.setText("已热销" + mDetailBean.saleCount + "件");
        }
        // The image-text button is hidden only when there is neither an h5url nor any content
        // image.
        if (StringUtils.isEmptyOrNull(mDetailBean.h5url) && (mDetailBean.content_image == null || mDetailBean.content_image.length <= 0)) {
            binding.productDetailImgtxtBtn.setVisibility(View.GONE);
        } else {
            binding.productDetailImgtxtBtn.setVisibility(View.VISIBLE);
        }

        setLabelData();
        setCommitment();
        setCollect();
        setVirtual();
        // The banner starts at entry 0, and a runnable posts the next index every 5 seconds;
        // mHandler ends the rotation once the index reaches the list size.
        if (mDetailBean.newbuyList != null && !mDetailBean.newbuyList.isEmpty()) {
            mPointPosition = 0;
            binding.buyTv.setVisibility(View.VISIBLE);
            binding.buyTv.setText(mDetailBean.newbuyList.get(mPointPosition));
            // 启动定时任务
            mRunnable = new Runnable() {
                @Override
                public void run() {
                    // Message.what carries the index. With three entries, the posts at 5, 10 and
                    // 15 seconds carry 1, 2 and 3, and the third one hides the banner and stops
                    // the rotation.
                    Message message = new Message();
                    mPointPosition++;
                    message.what = mPointPosition;
                    mHandler.sendMessage(message);
                    mHandler.postDelayed(this, 5000);
                }
            };
            mHandler.postDelayed(mRunnable, 5000);
        } else {
            binding.buyTv.setVisibility(View.GONE);
        }
        virtualFlag();
        // isShowArr opens the purchase popup immediately, in add-to-cart mode.
        if (mDetailBean.isShowArr) {
            showBuyPopWindow(1);
        }
        // In secondary mode the cart icon is hidden. A self-buy button labelled with the formatted
        // brokerage appears unless level is 1, and its popup runs in buy-now mode; the share
        // button opens the poster screen.
        if (mDetailBean.isSecondary) {
            binding.cartIv.setVisibility(View.GONE);
            binding.bottomBuyLl.setVisibility(View.VISIBLE);
            binding.bottomBuyLl.setVisibility(View.GONE);
            if (mDetailBean.level != 1) {
                binding.selfBuyTv.setVisibility(View.VISIBLE);
                binding.selfBuyTv.setText("自买返(" + PriceFormatter.formatBrokerage(mDetailBean.brokerage + "") + ")");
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
            // Otherwise the cart icon follows the same rule as the add-to-cart button in initData:
            // it is hidden for in-store products and for shop_type 2.
            if (isInstore || mDetailBean.shop_type == 2) {
                binding.cartIv.setVisibility(View.GONE);
            } else {
                binding.cartIv.setVisibility(View.VISIBLE);
            }
            binding.bottomBuyLl.setVisibility(View.GONE);
            binding.bottomBuyLl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The multiplication is done in long, so a seconds value above 2,147,483 does not overflow
     * when scaled to the milliseconds passed to formatDotDate.
     */
    private void setVirtual() {
        String beginTime = TimeFormatUtils.formatDotDate(mDetailBean.consumeStart * (long) 1000);
        String endTime = TimeFormatUtils.formatDotDate(mDetailBean.consumeEnd * (long) 1000);
        binding.dateTv.setText("有效期：" + beginTime + "-" + endTime);
    }


    /**
     * Opens the attribute and quantity popup, seeded with the last choice. On confirm, the chosen
     * attribute and count are stored and the price is refreshed. Type 1 then adds to the cart,
     * type 2 builds an order and opens order submission, and type 0 only records the choice.
     */
    private void showBuyPopWindow(int type) {
        ProductAttrPopup2 popup = new ProductAttrPopup2(mContext, mDetailBean, mAttrEntity, mProductBuyCount);
        popup.setOnBuyListener(new ProductAttrPopup2.OnBuyNumListener() {
            @Override
            public void onClick(EbProdBuyAttrNumEntity buyEntity) {
                // A null attribute leaves the shown price and the attribute text unchanged, but
                // the count is still stored.
                mAttrEntity = buyEntity.getAttrEntity();
                if (mAttrEntity != null) {
                    setPrice(mAttrEntity.getPrice());
                    binding.ebProductDetailsVirtual.setTextAttributes(mAttrEntity);
                }
                mProductBuyCount = buyEntity.getNum();
                if (type == 1) {
                    // Without a UniLoginInfoBean, the add-to-cart click path is replayed; it logs
                    // in and, through mUnitype, reopens this popup once the login response
                    // arrives.
                    if (mUniLoginBean == null) {
                        EBussinessProdVirtualFragment.this.onClick(binding.addShopcartTv);
                        return;
                    }
                    // The cart response reaches dispatchNetResponse, which closes this dialog and
                    // posts a ShopCartEvent on success.
                    showProgressDialog();
                    EbussinessHelper.addCartUni(EBussinessProdVirtualFragment.this,
                            mUniLoginBean.getId(),
                            mDetailBean.id,
                            mAttrEntity == null ? null : mAttrEntity.getId(),
                            mProductBuyCount);
                } else if (type == 2) {
                    // The order holds one shop order with one commodity; shipping, invoice and
                    // service time come from the bean.
                    EbSubmitOrderBean ebSubmitOrderBean = new EbSubmitOrderBean();
                    ebSubmitOrderBean.setShippingType(mDetailBean.shippingWay);
                    ebSubmitOrderBean.setShippingLocal(mDetailBean.shippingLocal);
                    ebSubmitOrderBean.setServiceTimeStamp(mDetailBean.etime);
                    ebSubmitOrderBean.setInvoice(mDetailBean.invoice);
                    EbSubmitCommodityEntity commodityEntity = new EbSubmitCommodityEntity();
                    commodityEntity.setBusinessId(mDetailBean.companyId);
                    commodityEntity.setBusinessName(mDetailBean.shopName);
                    commodityEntity.setIsClose(mDetailBean.isclose);
                    commodityEntity.setBusinessImg(mDetailBean.logos);
                    commodityEntity.setCommodityId(mDetailBean.id);
                    commodityEntity.setD_id(mDetailBean.dId);
                    commodityEntity.setCommodityName(mDetailBean.name);
                    if (mDetailBean.picList != null && !mDetailBean.picList.isEmpty()) {
                        // The first picture becomes the commodity image; with no pictures the
                        // image is left unset.
                        commodityEntity.setCommodityImg(mDetailBean.picList.get(0));
                    }

                    commodityEntity.setBuyType(mDetailBean.buyType);
                    commodityEntity.setCommodityType(mDetailBean.pType);
                    commodityEntity.setValidDate(mDetailBean.consumeEnd);
                    // Price and stock come from the chosen attribute when there is one, and from
                    // the bean otherwise.
                    commodityEntity.setPrice(mAttrEntity == null ? mDetailBean.price : mAttrEntity.getPrice());
                    commodityEntity.setOnhand(mAttrEntity == null ? mDetailBean.onhand : mAttrEntity.getOnhand());
                    commodityEntity.setAttr(mAttrEntity);
                    commodityEntity.setBuyNum(mProductBuyCount);
                    commodityEntity.setMarketId(mDetailBean.aid);
                    ArrayList<EbSubmitCommodityEntity> ebSubmitCommodityEntities = new ArrayList<>();
                    ebSubmitCommodityEntities.add(commodityEntity);
                    ebSubmitOrderBean.setCommodity(ebSubmitCommodityEntities);
                    List<EbSubmitOrderBean> orderList = new ArrayList<>();
                    orderList.add(ebSubmitOrderBean);
                    EbSubmitOrderMainBean ebSubmitOrderMainBean = new EbSubmitOrderMainBean();
                    ebSubmitOrderMainBean.setAddress(mDetailBean.address);
                    ebSubmitOrderMainBean.setOrderList(orderList);
                    // isBattery is copied only when it is non-null, so setIsBattery never receives
                    // null.
                    if (mDetailBean.isBattery() != null) {
                        ebSubmitOrderMainBean.setIsBattery(mDetailBean.isBattery());
                    }
                    Logger.logError("==7==");

                    EBussinessSubmitOrderActivity.launchEbSubmitOrderActivity(mContext, ebSubmitOrderMainBean);
                }

            }
        });
        // The popup is anchored at the back button.
        popup.showAt(binding.ivLeft);
    }

    /**
     * Shows the share popup with one extra menu item. Picking that item opens the product poster
     * screen and returns true; other items return false.
     */
    private void showMoreItem(View view) {
        List<OMenuItem> mMenuItems = new ArrayList<>();
        mMenuItems.add(MenuItemFactory.createMenuItem(1029));
        SharePopup sharePopup = new SharePopup((BaseActivity) mActivity, mMenuItems,
                new MenuItemCallback() {

                    @Override
                    public boolean onCallBack(OMenuItem oMenuItem, int position) {

                        if (oMenuItem.getType() == 1029) {
                            if (mDetailBean != null) {
                                PosterImageShareActivity.startProduct(mContext, mDetailBean);
                            }
                            return true;
                        }
                        return false;
                    }
                });
        sharePopup.showShareLists(getShareObj());
        sharePopup.togglePopup(view);
    }


    /**
     * 收藏.
     */
    public void collect() {
        // Stored before login so that the login response can resume the collect action.
        mUnitype = 1;
        if (mDetailBean != null) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    mLoginBean = loginBean;
                    if (mUniLoginBean != null) {
                        // A collectFlag of 1 requests removal and any other value requests
                        // collection. Both results return through dispatchNetResponse, which
                        // updates collectFlag and redraws the button.
                        if (mDetailBean.collectFlag == 1) {
                            showProgressDialog("取消收藏中...");
                            MineRemoteRequestHelper.deteteCollectDataUni(EBussinessProdVirtualFragment.this, 1,
                                    mDetailBean.id + "",
                                    mUniLoginBean.getId()
                            );
                        } else {
                            showProgressDialog("收藏中...");
                            CommonRequestHelper.collectionUni(EBussinessProdVirtualFragment.this, Integer.valueOf(mDetailBean.id), 1, mUniLoginBean.getId());
                        }
                    } else {
                        // Without a UniLoginInfoBean, the mobile of the fresh login is sent to
                        // loginUni, and the response resumes the action through mUnitype.
                        UserRemoteRequestHelper.loginUni(EBussinessProdVirtualFragment.this, mLoginBean.mobile);
                    }
                }
            });
        }
    }

    /**
     * Single entry point for request results, keyed by request type; each branch closes the
     * progress dialog first. Status "500" is handled as success and "-1" as a network error.
     */
    @Override
    public void dispatchNetResponse(String status, int requestType,
                                    String response, Object t) {

        switch (requestType) {
            // Branch whose payload is a UniLoginInfoBean. It caches the bean and resumes the
            // action stored in mUnitype, using the same logic as the direct click paths.
            case 1299:
                cancelProgressDialog();
                if (status.equals("500")) {
                    mUniLoginBean = ((UniLoginInfoBean) t);
                    if (mUnitype == 1) {
                        if (mDetailBean.collectFlag == 1) {
                            showProgressDialog("取消收藏中...");
                            MineRemoteRequestHelper.deteteCollectDataUni(EBussinessProdVirtualFragment.this, 1,
                                    mDetailBean.id + "",
                                    mUniLoginBean.getId()
                            );
                        } else {
                            showProgressDialog("收藏中...");
                            CommonRequestHelper.collectionUni(EBussinessProdVirtualFragment.this, Integer.valueOf(mDetailBean.id), 1, mUniLoginBean.getId());
                        }
                    } else if (mUnitype == 2) {
                        showBuyPopWindow(1);
                    } else if (mUnitype == 3) {
                        showBuyPopWindow(2);
                    } else if (mUnitype == 4) {
                        // The cart screen opens with the id from the payload just received, which
                        // matches the newly cached bean.
                        com.talsara.wodeshaoyang.activity.CartActivity.launcher(mContext, ((UniLoginInfoBean) t).getId(), null);
                    }

                } else {
                    // Any status other than "500" leaves mUnitype set and mUniLoginBean unchanged,
                    // so the action is not resumed.
                    AppToast.showShort(mContext, "获取优你用户信息失败");
                }
                break;
            // Cart addition: success shows a toast and posts a ShopCartEvent on EventBus for
            // subscribers elsewhere.
            case 1150994:
                cancelProgressDialog();
                if ("500".equals(status)) {
                    //加入成功
                    AppToast.showShort(mContext, CartToasts.addCartSuccess());
                    EventBus.getDefault().post(new ShopCartEvent());

                } else if ("-1".equals(status)) {
                    //网络异常
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), t);
                }
                break;
            // Uncollect result: on success, collectFlag becomes 0 and the button is redrawn.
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
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), response);

                }
                break;
            // Collect result: on success, collectFlag becomes 1 and the button is redrawn.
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
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), response);

                }
                break;
            // Coupon list: the payload is shown in the coupon popup anchored to the coupon strip.
            // A null payload or any status other than "500" shows the network error toast.
            case 1151043: {
                cancelProgressDialog();
                if (status.equals("500")) {
                    if (t == null) {
                        AppToast.showShort(mActivity, Messages.networkError());
                    } else {
                        EbCouponUtils.showCouponPopWindow(mActivity, (List) t, mShopId, binding.coupon.container);
                    }
                } else if (status.equals("-1")) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppToast.showShort(mActivity, Messages.networkError());
                }
                break;
            }
        }
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is inflated without attaching it to a parent and is kept for every later
        // view access.
        binding = UniProductVirtualDetailsBinding.inflate(inflater, null, false);
        return binding.getRoot();
    }

    /**
     * Reads the bean, the in-store flag and both login objects, then sizes views that depend on
     * the screen. The bean's fields are read without a null check, so the "proddetail" argument
     * must be set.
     */
    @Override
    public void initData() {
        super.initData();
        mLoginBean = BaseApplication.getInstance().getLoginBean();
        mUniLoginBean = (UniLoginInfoBean) mUserPreference.getObject("APP_UNI_USER_KEY");
        mDetailBean = (EbProDetailBean) getArguments().getSerializable("proddetail");
        // Defaults to false when the one-argument factory was used.
        isInstore = getArguments().getBoolean("isInstore", false);
        mShopId = mDetailBean.companyId;
        if (isInstore || mDetailBean.shop_type == 2) {
            binding.addShopcartTv.setVisibility(View.GONE);
        } else {
            binding.addShopcartTv.setVisibility(View.VISIBLE);
        }
        mMaxHeight = (int) (1.5 * NavigationBarUtils.getScreenHeight(mContext));
        mImagesList = new ArrayList<>();
        int screenWidth = NavigationBarUtils.getScreenWidth(mContext);
        // The image area is a square as wide as the screen; the scroll listener's small-window
        // threshold uses the same width.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth, screenWidth);
        binding.productDetailImagesRl.setLayoutParams(layoutParams);
        // Pull-to-refresh is disabled; the view stays in use for scrolling and for its scroll
        // listener.
        binding.productDetailMainScrollview.setMode(PullToRefreshBase.Mode.DISABLED);
        // The long-press copy menu on the title is installed only when buildCode equals 651.
        if (AppConfig.buildCode == 651) {
            binding.productNameTv.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    //长按事件
                    List<OMenuItem> menuList = new ArrayList<OMenuItem>();
                    OMenuItem item1 = new OMenuItem();
                    item1.setName("拷贝链接");
                    OMenuItem item2 = new OMenuItem();
                    item2.setName("拷贝");
                    menuList.add(item1);
                    menuList.add(item2);
                    MenuPopup popup = new MenuPopup(getActivity(), menuList,
                            new MenuItemCallback() {
                                @Override
                                public boolean onCallBack(OMenuItem item, int position) {
                                    // Position 0 copies shareUrl and position 1 copies the product
                                    // name, each followed by a toast; the callback returns false
                                    // in both cases.
                                    if (position == 0) {
                                        ClipboardManager cmb = (ClipboardManager) (mContext).getSystemService(Context.CLIPBOARD_SERVICE);

                                        cmb.setText(mDetailBean.shareUrl);

                                        MessageUtils.showToastText(mContext, "已复制到剪贴板");

                                    } else if (position == 1) {
                                        ClipboardManager cmb = (ClipboardManager) (mContext).getSystemService(Context.CLIPBOARD_SERVICE);
                                        cmb.setText(mDetailBean.name);
                                        MessageUtils.showToastText(mContext, "已复制到剪贴板");
                                    }
                                    return false;
                                }
                            },
                            false, true);
                    popup.show(v);
                    return true;
                }
            });
        }
    }

    /**
     * Builds the sections in this order: pager, title bar, WebView, product data, the two detail
     * views, the web page load and coupons. It relies on mDetailBean and mImagesList from
     * initData.
     */
    @Override
    public void initWidget(View layout) {
        super.initWidget(layout);
        initImagesViewPager();
        initTitleBar();
        initWebView();
        setProdData();
        binding.ebProductDetailsExpand.setData(mDetailBean);
        binding.ebProductDetailsVirtual.setData(mDetailBean);
        if (!StringUtils.isEmptyOrNull(mDetailBean.h5url)) {
            // The WebView is configured before this load, so link routing and image blocking apply
            // from the first page.
            binding.ebProductDetailsExpand.mWebView.loadUrl(mDetailBean.h5url);
        }
        initCoupon();
        // An in_cart value of 0 hides both cart entry points, even after setProdData has shown the
        // cart icon.
        if (mDetailBean.in_cart == 0) {
            binding.cartIv.setVisibility(View.GONE);
            binding.addShopcartTv.setVisibility(View.GONE);
        }

        binding.coupon.tvCollectCoupons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCouponClicked();
            }
        });
        binding.indexLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the shop page for the product's companyId.
                EbussinessCommonFragmentActivity.launcher(mContext, 1001, mDetailBean.companyId, true);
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
                // Type 0 only stores the chosen attribute and count; no cart or order request
                // follows.
                showBuyPopWindow(0);
            }
        });
        // The remaining buttons are handled by onClick below.
        binding.addShopcartTv.setOnClickListener(this);
        binding.buyTv.setOnClickListener(this);
        binding.ivLeft.setOnClickListener(this);
        binding.ivRight.setOnClickListener(this);
        binding.cartIv.setOnClickListener(this);
        binding.productDetailImgtxtBtn.setOnClickListener(this);
    }

    /**
     * Logs in first, then builds a product card from the bean and opens a chat. When clerk_cnt is
     * positive it opens the company chat; otherwise it opens a direct chat with hxuname, including
     * the card when one was built.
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
                    // The product id must parse as an int; otherwise parseInt throws inside the
                    // login callback.
                    customProdMessage.id = Integer.parseInt(mDetailBean.id);
                    customProdMessage.dprice = mDetailBean.oldPrice;
                    customProdMessage.price = mDetailBean.price + "";
                    customProdMessage.url = mDetailBean.shareUrl;
                    if (mImagesList != null && !mImagesList.isEmpty()) {
                        // The card image is the first pager item's url, which is the video cover
                        // when a video is present.
                        customProdMessage.img = mImagesList.get(0).getUrl();
                    }

                }
                if (mDetailBean.clerk_cnt > 0) {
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

    /**
     * Dispatches by view id. Cart, buy-now and cart-icon clicks each store their mUnitype first,
     * so a pending login response resumes the same action.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.add_shopcart_tv) {//加入购物车
            mUnitype = 2;
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {

                    mLoginBean = loginBean;

                    if (mUniLoginBean != null) {
                        showBuyPopWindow(1);
                    } else {
                        UserRemoteRequestHelper.loginUni(EBussinessProdVirtualFragment.this, mLoginBean.mobile);
                    }
                }
            });
        } else if (id == R.id.buy_tv) {//立即购买
            mUnitype = 3;
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {

                    mLoginBean = loginBean;
                    if (mUniLoginBean != null) {
                        showBuyPopWindow(2);
                    } else {
                        UserRemoteRequestHelper.loginUni(EBussinessProdVirtualFragment.this, mLoginBean.mobile);
                    }
                }
            });
        } else if (id == R.id.iv_left) {
            // The back button finishes the host activity rather than popping the fragment.
            getActivity().finish();
        } else if (id == R.id.iv_right) {
            showMoreItem(binding.titleBarBg);
        } else if (id == R.id.cart_iv) {
            mUnitype = 4;
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {

                    mLoginBean = loginBean;
                    if (mUniLoginBean != null) {
                        com.talsara.wodeshaoyang.activity.CartActivity.launcher(mContext, mUniLoginBean.getId(), null);
                    } else {
                        UserRemoteRequestHelper.loginUni(EBussinessProdVirtualFragment.this, mLoginBean.mobile);
                    }
                }
            });
        } else if (id == R.id.product_detail_imgtxt_btn) {
            //图文详情
            Rect frame = new Rect();
            // Scrolls so the detail heading lands just below the title bar. For example, a heading
            // top of 1800 px, a 72 px status bar and 50 dp at 150 px scroll the view by 1578 px.
            binding.ebProductDetailsExpand.mProductDetailsTv.getGlobalVisibleRect(frame);
            int top = frame.top;
            binding.productDetailMainScrollview.getRefreshableView().smoothScrollBy(0, top - statusBarHeight - NavigationBarUtils.dpToPx(mContext, 50));
        }
    }

    /**
     * The user id is optional, and an empty string is sent when no UniLoginInfoBean is cached. The
     * list comes back in the coupon branch of dispatchNetResponse.
     */
    public void onCouponClicked() {
        showProgressDialog();
        EbCouponHelper.getEcommercegetProdCouponUni(EBussinessProdVirtualFragment.this, mShopId, mUniLoginBean != null ? mUniLoginBean.getId() : "");
    }

    /**
     * Stops the banner rotation and drops every queued message before the views go, then releases
     * the map and the WebView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        mHandler.removeCallbacks(mRunnable);
        // A null token removes all callbacks and messages, including pending video-count results.
        mHandler.removeCallbacksAndMessages(null);
        binding.ebProductDetailsVirtual.mLocationMap.onDestroy();
        binding.ebProductDetailsExpand.mWebView.clearFormData();
        binding.ebProductDetailsExpand.mWebView.destroy();
    }

    /**
     * Pauses web page media, then requests transient audio focus, which makes other players that
     * honour focus pause. The map is paused last.
     */
    @Override
    public void onPause() {
        if (audioManager == null) {
            audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        }
        try {
            if (binding.ebProductDetailsExpand.mWebView != null) {
                try {
                    // The public onPause is looked up and invoked through reflection, and any
                    // failure there is ignored; the direct call below runs either way.
                    Method method = binding.ebProductDetailsExpand.mWebView.getClass().getMethod("onPause");//暂停网页中正在播放的视频
                    method.invoke(binding.ebProductDetailsExpand.mWebView, (Object[]) null);
                } catch (Exception e) {
                }
                binding.ebProductDetailsExpand.mWebView.onPause();
            }
        } catch (Exception e) {
            Logger.logError(e.toString());
        }
        try {
            int ret = 0;
            int count = 0;
            // Requests focus at most 10 times and stops at the first grant; if none is granted the
            // loop simply ends.
            do {
                ret = audioManager.requestAudioFocus(listener, AudioManager.STREAM_MUSIC,
                        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                count++;
            } while ((ret != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) && (count < 10));
        } catch (Exception e) {

        }
        super.onPause();
        binding.ebProductDetailsVirtual.mLocationMap.onPause();
    }

    /**
     * Mirrors onPause: it resumes web page media, abandons the audio focus requested there, and
     * then resumes the map.
     */
    @Override
    public void onResume() {
        try {
            //页面获得焦点时恢复网页中正在播放的视频
            if (binding.ebProductDetailsExpand.mWebView != null) {
                try {
                    Method method = binding.ebProductDetailsExpand.mWebView.getClass().getMethod("onResume");
                    method.invoke(binding.ebProductDetailsExpand.mWebView, (Object[]) null);
                } catch (Exception e) {

                }
                binding.ebProductDetailsExpand.mWebView.onResume();
            }
        } catch (Exception e) {
            Logger.logError(e.toString());
        }
        //释放音频焦点
        if (audioManager != null) {
            try {
                // Skipped when onPause never ran, because audioManager is created only there.
                audioManager.abandonAudioFocus(listener);
            } catch (Exception e) {

            }
        }
        super.onResume();
        binding.ebProductDetailsVirtual.mLocationMap.onResume();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Handles two kinds of message: a NetStatus in obj is a network result, and anything else is a
     * banner tick whose what field is the next entry index.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.obj instanceof NetStatus) {
                NetStatus netStatus = (NetStatus) msg.obj;
                // Tag 4153 sets the application-wide forceLogout flag from the info: "502" sets
                // it, "500" clears it, and other values leave it as it is.
                if (netStatus.reponseTag == 4153) {
                    if ("502".equals(netStatus.info)) {
                        BaseApplication.forceLogout = true;
                    } else if ("500".equals(netStatus.info)) {
                        BaseApplication.forceLogout = false;
                    }
                    Logger.logDebugWithTag("Video_Cnt_Status", "Video_Cnt_Status: " + netStatus.info);
                }
            } else {
                // Ends the rotation when there is no list or the index has run past its end; both
                // the runnable and any pending messages are removed.
                if (mDetailBean.newbuyList == null || mDetailBean.newbuyList.isEmpty() || msg.what >= mDetailBean.newbuyList.size()) {
                    binding.buyTv.setVisibility(View.GONE);
                    mHandler.removeCallbacks(mRunnable);
                    mHandler.removeCallbacksAndMessages(null);
                } else {
                    // Hides the banner, swaps the text and shows the banner again after one
                    // second, so entries blink between changes. The delayed show checks binding
                    // first.
                    binding.buyTv.setVisibility(View.GONE);
                    binding.buyTv.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (binding != null && binding.buyTv != null) {
                                binding.buyTv.setVisibility(View.VISIBLE);
                            }
                        }
                    }, 1000);
                    // The text is set while the banner is hidden, so the next entry appears only
                    // when the delayed show runs.
                    binding.buyTv.setText(mDetailBean.newbuyList.get(msg.what));
                }
            }
        }
    };

    /**
     * Opens the service list popup for the bean, anchored at the title bar; the pledge text click
     * calls this method.
     */
    public void pledgeTv() {
        ServiceListPopup popup = new ServiceListPopup(mContext, mDetailBean);
        popup.showAt(binding.detailTitlebar);
    }

    /**
     * Works like the one-argument factory but also stores isInstore. The flag is written only with
     * a non-null bean, and initData reads it with a default of false.
     */
    public static EBussinessProdVirtualFragment newInstance(EbProDetailBean detailBean, boolean isInstore) {
        EBussinessProdVirtualFragment fragment = new EBussinessProdVirtualFragment();
        Bundle bundle = new Bundle();
        if (detailBean != null) {
            bundle.putSerializable("proddetail", detailBean);
            bundle.putBoolean("isInstore", isInstore);
        }
        fragment.setArguments(bundle);
        return fragment;
    }
}
