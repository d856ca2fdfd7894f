/*
 * Shows the detail page of a package-type product from an EbProDetailBean passed in the fragment
 * arguments. The page has a square image and video pager, price, labels, coupons, validity dates,
 * an embedded H5 details WebView and a bottom bar for collecting, chatting, adding to cart and
 * buying. initData reads the bean, the flags and the cached logins. initWidget then builds each
 * section and wires the clicks. Protected actions first pass LoginActivity.loginWithListener; when
 * no uni login is cached they request one and record the pending action in mUnitype, which
 * dispatchNetResponse replays once the reply arrives. A shared Handler rotates the recent-buyer
 * prompt and receives video-count replies, while onPause, onResume and onDestroyView keep the
 * WebView, map and audio focus in step with the lifecycle.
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

import androidx.viewpager.widget.ViewPager;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.qcloud.tuikit.tuichat.bean.CustomProdMessage;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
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
import com.talsara.wodeshaoyang.data.web.DemoJavascriptInterface;

import app.span.CenteredImageSpan;

import app.image2.ImageLoader;

import app.util.SkinTheme;
import app.util.PermissionUtils;
import app.util.AppHelper;
import app.util.LocationUtils;
import util.WebViewHelper2;
import app.util.SpanFormatter;
import app.util.NumberFormats;
import util.MenuItemFactory;
import app.util.PriceFormatter;
import app.util.AppToast;

import app.strings.CartToasts;
import app.strings.Messages;

import app.popup.SharePopup;
import app.popup.MenuPopup;

import app.util2.Logger;
import app.util2.TextTimeUtils;
import app.util2.NavigationBarUtils;
import app.util2.TimeFormatUtils;

import app.binding.EbusinessProductPackageDetailsBinding;

import popup.ProductAttrPopup2;
import popup.ServiceListPopup;

import app.chat3.ChatManager;

import app.event.ShopCartEvent;

import app.map.MapNavigator;
import app.map.MessageUtils;

import config.AppConfig;

import app.callback.LoginCallback;
import app.callback.MenuItemCallback;

import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;

import app.video.VideoPlayer;
import app.player.AbstractVideoStateListener;
import video.DensityUtils;
/**
 * 电子商务产品详情
 */
public class EBussinessProdPackageFragment extends BaseFragment {

    /**
     * Scroll offset beyond which the back-to-top button appears. It stays 0 until initData sets it
     * to one and a half screen heights, for example 2880 px on a 1920 px tall screen.
     */
    private int mMaxHeight = 0;

    /**
     * Fetched lazily in onPause; onResume abandons focus only when an earlier onPause has already
     * created the manager.
     */
    AudioManager audioManager;
    AudioManager.OnAudioFocusChangeListener listener;

    /**
     * Records which action started a login, so that the uni-login branch of dispatchNetResponse
     * can resume it: 1 toggles the collection, 2 adds to cart, 3 buys now, 4 opens the cart.
     */
    private int mUnitype;
    /**
     * Quantity chosen in the attribute popup. It starts at 1 and is passed back into the next
     * popup, so the last choice carries over.
     */
    private int mProductBuyCount = 1;
    /**
     * Pager items in display order: the optional video cover first, then each picture. Its size is
     * the indicator's denominator, and its first item's URL becomes the chat card image.
     */
    private ArrayList<PhotoItem> mImagesList;
    private EbProDetailBean mDetailBean;
    private LoginBean mLoginBean;
    /**
     * Uni-side login. It is first read from preferences in initData and replaced by the 1299
     * reply; while it is null, each protected action requests it before continuing.
     */
    private UniLoginInfoBean mUniLoginBean;
    private TencentMap mAMap;
    /**
     * Stays 0 unless the skin uses a translucent status bar. Only in that mode do the toolbar fade
     * distance and the details scroll target subtract a status bar height.
     */
    private int statusBarHeight;
    /**
     * Last attribute picked in the popup. When it is null, orders use the bean's own price and
     * stock, and the cart call sends a null attribute id.
     */
    private EbElviZoEntity mAttrEntity;
    /**
     * Self-reposting five-second task that advances the recent-buyer prompt. It is kept in a field
     * so the handler and onDestroyView can remove it.
     */
    private Runnable mRunnable;
    /**
     * Index of the prompt entry last requested. The runnable increments it before sending, so the
     * first message after the start carries 1.
     */
    private int mPointPosition;
    /**
     * Company id used as the shop key for the coupon request and for the coupon popup.
     */
    private String mShopId;

    private EbusinessProductPackageDetailsBinding binding;

    /**
     * Read from the arguments. Together with shop_type 2, it hides both the add-to-cart button and
     * the cart icon.
     */
    private boolean isInstore;

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedBundle) {
        binding = EbusinessProductPackageDetailsBinding.inflate(inflater, null, false);
        return binding.getRoot();
    }

    @Override
    public void initData() {
        super.initData();

        // Both login states are read up front. Either may be null, and the login callbacks and the
        // uni-login reply replace them later.
        mLoginBean = BaseApplication.getInstance().getLoginBean();
        mUniLoginBean = (UniLoginInfoBean) mUserPreference.getObject("APP_UNI_USER_KEY");
        // Every later step dereferences mDetailBean, so the arguments must carry this bean;
        // newInstance stores it only when it is non-null.
        mDetailBean = (EbProDetailBean) getArguments().getSerializable("proddetail");

        isInstore = getArguments().getBoolean("isInstore", false);

        mShopId = mDetailBean.companyId;
        // In-store mode or shop_type 2 hides add-to-cart here. initWidget hides it again when
        // in_cart is 0, and setProdData applies the same rule to the cart icon.
        if (isInstore || mDetailBean.shop_type == 2) {
            binding.addShopcartTv.setVisibility(View.GONE);
        } else {
            binding.addShopcartTv.setVisibility(View.VISIBLE);
        }

        mMaxHeight = (int) (NavigationBarUtils.getScreenHeight(mContext) * 1.5);
        mImagesList = new ArrayList<PhotoItem>();

        // Makes the image pager a square as wide as the screen. The scroll listener uses the same
        // width as the offset at which the video moves into a small window.
        int screenWidth = NavigationBarUtils.getScreenWidth(mContext);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth, screenWidth);
        binding.productDetailImagesRl.setLayoutParams(layoutParams);

        // Pull-to-refresh is switched off; the wrapper is used only for its inner scroll view and
        // its scroll callback.
        binding.productDetailMainScrollview.setMode(PullToRefreshBase.Mode.DISABLED);
        // The long-press copy menu on the product name is installed only when AppConfig.buildCode
        // equals 651.
        if (AppConfig.buildCode == 651) {
            binding.productNameTv.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    List<OMenuItem> mMenuItems = new ArrayList<>();
                    OMenuItem oMenuItem = new OMenuItem();
                    oMenuItem.setName("拷贝链接");

                    OMenuItem oMenuItem2 = new OMenuItem();
                    oMenuItem2.setName("拷贝");

                    mMenuItems.add(oMenuItem);
                    mMenuItems.add(oMenuItem2);

                    MenuPopup menuPopup = new MenuPopup(getActivity(), mMenuItems, new MenuItemCallback() {

                        @Override
                        public boolean onCallBack(OMenuItem item, int along) {
                            // along is the tapped item's position and matches the insertion order
                            // above: 0 copies the share URL, 1 copies the product name.
                            if (along == 0) {
                                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                cmb.setText(mDetailBean.shareUrl);
                                MessageUtils.showToastText(mContext, "已复制到剪贴板");
                            } else if (along == 1) {
                                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                cmb.setText(mDetailBean.name);
                                MessageUtils.showToastText(mContext, "已复制到剪贴板");
                            }
                            return false;
                        }
                    }, false, true);
                    menuPopup.show(v);

                    // Returning true consumes the long press, so no ordinary click follows it.
                    return true;
                }
            });
        }
    }

    @Override
    public void initWidget(View root) {
        super.initWidget(root);

        // Runs before setProdData and the coupon setup, so the pager list and the title bar's
        // transparent state exist before data is bound.
        initImagesViewPager();
        initTitleBar();

        // Must run before the loadUrl below, so the clients, the JS bridge and the download
        // listener are in place for the first page.
        initWebView();
        setProdData();
        binding.ebProductDetailsExpand.setData(mDetailBean);
        binding.ebProductDetailsVirtual.setData(mDetailBean);

        if (!TextTimeUtils.isEmptyOrNull(mDetailBean.h5url)) {
            binding.ebProductDetailsExpand.mWebView.loadUrl(mDetailBean.h5url);
        }
        initCoupon();
        // Runs after setProdData, so in_cart 0 overrides the cart icon visibility chosen there as
        // well as the add-to-cart visibility set in initData.
        if (mDetailBean.in_cart == 0) {
            binding.cartIv.setVisibility(View.GONE);
            binding.addShopcartTv.setVisibility(View.GONE);
        }

        binding.couponView.tvCollectCoupons.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onCouponClicked();
            }
        });

        // Opens the shop home through the common fragment activity, passing code 1001 and the
        // product's company id.
        binding.indexLl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EbussinessCommonFragmentActivity.launcher(mContext, 1001,
                        mDetailBean.companyId, true);
            }
        });

        binding.chatLl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onChat();
            }
        });

        binding.ebProductDetailsVirtual.mLocationMap.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                locationMap();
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
                // Action 0 only stores the attribute and quantity choice and updates the display;
                // it neither adds to cart nor places an order.
                showBuyPopWindow(0);
            }
        });

        // These six views are dispatched by view id in onClick.
        binding.addShopcartTv.setOnClickListener(this);
        binding.buyTv.setOnClickListener(this);
        binding.ivLeft.setOnClickListener(this);
        binding.ivRight.setOnClickListener(this);
        binding.cartIv.setOnClickListener(this);
        binding.productDetailImgtxtBtn.setOnClickListener(this);
    }

    private void setCollect() {
        // collectFlag 0 means not collected; any other value shows the collected text and icon.
        if (mDetailBean.collectFlag == 0) {
            binding.collectTv.setText("收藏");
            binding.collectIv.setImageResource(R.mipmap.eb_prod_detail_collection);
        } else {
            binding.collectTv.setText("已收藏");
            binding.collectIv.setImageResource(R.mipmap.eb_prod_detail_collection_collected);
        }
    }

    private void setToolbarAlpha(int scrolly) {
        if (binding == null || binding.detailTitlebar == null) {
            return;
        }

        // Fade distance is 200 dp minus the status bar height. For example, with 200 dp = 600 px
        // and a 75 px status bar it is 525 px; without a translucent bar it is the full 600 px.
        int height = NavigationBarUtils.dpToPx(mContext, 200) - statusBarHeight;
        if (scrolly <= height) {
            // Linear fade: a scrolly of 262 out of 525 gives an alpha of about 0.5, and any value
            // above 0.95 snaps to fully opaque.
            float alpha = scrolly / (float) height;
            binding.detailTitlebar.setAlpha(alpha > 0.95f ? 1 : alpha);
            binding.titleBarBg.setAlpha(alpha > 0.95f ? 1 : alpha);

            // From 30 % opacity the bar switches to the white icon resources and shows the title;
            // below that it uses the plain icons and hides the title.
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

            // The status bar icon mode flips at a lower threshold, 0.1, than the title bar icons,
            // which flip at 0.3.
            if (alpha > 0.1) {
                ((BaseActivity) getActivity()).changStatusIconCollor(true);
            } else {
                ((BaseActivity) getActivity()).changStatusIconCollor(false);
            }
        } else if (scrolly > height) {
            binding.detailTitlebar.setAlpha(1);
            binding.titleBarBg.setAlpha(1);

            binding.ivLeft.setImageResource(R.mipmap.eb_prod_back_white_img);
            binding.ivRight.setImageResource(R.mipmap.eb_prod_expand_white_img);

            binding.cartIv.setImageResource(R.mipmap.eb_prod_shopcart_white_img);
            binding.titleNameTv.setVisibility(View.VISIBLE);
            ((BaseActivity) getActivity()).changStatusIconCollor(true);
        }
    }

    private void initImagesViewPager() {
        // Page positions are 0-based while the indicator text is 1-based, hence the +1.
        binding.productDetailImagesVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int pos) {
                setInPositionTxt(pos + 1);
            }

            @Override
            public void onPageScrolled(int pos, float direction, int pixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // A video item is added only when both the video URL and its cover exist. It goes in
        // first, so it always occupies page 0 and shifts every picture by one.
        if (!TextTimeUtils.isEmptyOrNull(mDetailBean.video) && !TextTimeUtils.isEmptyOrNull(mDetailBean.vpic)) {
            PhotoItem photoItem = new PhotoItem();
            photoItem.setUrl(mDetailBean.vpic);
            photoItem.setVideo(mDetailBean.video);
            photoItem.setDetialId(mDetailBean.id);
            photoItem.setInfoType(11);
            mImagesList.add(photoItem);
        }

        if (mDetailBean.picList != null) {
            for (int i = 0; i < mDetailBean.picList.size(); i++) {
                PhotoItem photoItem = new PhotoItem();
                photoItem.setUrl(mDetailBean.picList.get(i));
                photoItem.setDetialId(mDetailBean.id);
                photoItem.setInfoType(11);
                mImagesList.add(photoItem);
            }
        }

        // The adapter receives the same list that the indicator counts, so every item must be
        // added before this point.
        AdFragmentPagerAdapter adPagerAdapter = new AdFragmentPagerAdapter(
                getChildFragmentManager(), mImagesList);

        VideoPlayer.VideoPlayerBuilder builder = new VideoPlayer.VideoPlayerBuilder();
        // Configures the shared player builder; the same builder then gets the SmallVideoClick
        // listener and is handed to the adapter.
        VideoPlayer.VideoPlayerBuilder videoPlayerBuilder = builder.setNeedShowWifiTip(false).setIsTouchWiget(true).setRotateViewAuto(true).setLockLand(true).setShowFullAnimation(true).setShowPauseCover(true);

        SmallVideoClick ideoBuilder = new SmallVideoClick();
        videoPlayerBuilder.setVideoAllCallBack(ideoBuilder);

        // The adapter hands back the player it creates. Storing it lets the scroll listener and
        // SmallVideoClick switch between full screen and the small window.
        adPagerAdapter.setListeners(new AdFragmentPagerAdapter.SmallVideoCallback() {

            @Override
            public void getSmallVideoHelper(VideoPlayer smallVideoHelper) {
                EBussinessProdPackageFragment.this.smallVideoHelper = smallVideoHelper;

                // The small-window click sets isSmall before leaving full screen, so a resulting
                // onQuitFullscreen callback reads it as true.
                smallVideoHelper.getPlayerView().setSmallVideoClick(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        isSmall = true;
                        EBussinessProdPackageFragment.this.smallVideoHelper.exitFullScreen();
                        EBussinessProdPackageFragment.this.smallVideoHelper.hideSmallVideo();
                    }
                });
            }
        }, builder);
        binding.productDetailImagesVp.setAdapter(adPagerAdapter);
        // The pager opens on its first item, so the indicator starts at 1 out of the list size.
        setInPositionTxt(1);
        binding.pageindicator.setVisibility(View.VISIBLE);
    }

    /**
     * Null until the adapter reports its player. The scroll listener checks for null before each
     * use.
     */
    public VideoPlayer smallVideoHelper;

    private void fullScreenForVedio() {
        // Entering web-video full screen hides the status bar, keeps the screen on and forces
        // landscape; quitFullScreenForVedio reverses each of these steps.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        int requestOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        getActivity().setRequestedOrientation(requestOrientation);
    }

    private void quitFullScreenForVedio() {
        // Clears only the FULLSCREEN bit of the current attributes and leaves the other window
        // flags as they are.
        WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);

        getActivity().getWindow().setAttributes(attrs);

        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        int requestOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        getActivity().setRequestedOrientation(requestOrientation);
    }

    /**
     * Callback from the WebView's most recent onShowCustomView; onHideCustomView notifies it when
     * the custom view is removed.
     */
    private android.webkit.WebChromeClient.CustomViewCallback mCallBack;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void initWebView() {

        // Shared settings are applied first. The bridge object below is exposed to page scripts
        // under the name chanceapp.
        WebViewHelper2.initSettings(binding.ebProductDetailsExpand.mWebView);
        DemoJavascriptInterface dji = new DemoJavascriptInterface(mContext);

        binding.ebProductDetailsExpand.mWebView.requestFocusFromTouch();

        binding.ebProductDetailsExpand.mWebView.addJavascriptInterface(dji, "chanceapp");

        // Downloads are handed to ACTION_VIEW. If no activity handles the URI, the exception is
        // swallowed and nothing happens.
        binding.ebProductDetailsExpand.mWebView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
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

                // Network images are blocked when a page starts and unblocked in onPageFinished,
                // so image fetching begins only after the page has loaded.
                if ((binding.ebProductDetailsExpand.mWebView != null) && (binding.ebProductDetailsExpand.mWebView.getSettings() != null)) {
                    binding.ebProductDetailsExpand.mWebView.getSettings().setBlockNetworkImage(true);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if ((binding.ebProductDetailsExpand.mWebView != null) && (binding.ebProductDetailsExpand.mWebView.getSettings() != null)) {
                    binding.ebProductDetailsExpand.mWebView.getSettings().setBlockNetworkImage(false);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // First rule: any http or https link whose host differs from the h5url host leaves
                // the app through ACTION_VIEW. If h5url is empty, isDetailPageHost returns false,
                // so every http or https link goes out.
                if (url != null && (url.startsWith("http:") || url.startsWith("https:")) && !isDetailPageHost(url)) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {

                    }
                    return true;
                }
                // When the hit-test result is null, tel: links go to the phone permission flow,
                // http and https links load in this WebView, and any other scheme goes to
                // ACTION_VIEW.
                WebView.HitTestResult hitTestResult = view.getHitTestResult();

                if (!TextUtils.isEmpty(url) && hitTestResult == null) {
                    if (url != null) {
                        if (url.startsWith("tel:")) {
                            // Drops the four-character scheme prefix, so "tel:123" passes "123".
                            final String mPhone = url.substring(4);
                            requestPhonePerssion(mPhone);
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

                // For a tap of unknown or phone type, http and https keep the default handling
                // while other schemes open externally; every remaining case uses the default.
                if (!TextUtils.isEmpty(url) && (hitTestResult.getType() == WebView.HitTestResult.UNKNOWN_TYPE || hitTestResult.getType() == WebView.HitTestResult.PHONE_TYPE)) {
                    if (url.startsWith("http:") || url.startsWith("https:")) {
                        return super.shouldOverrideUrlLoading(view, url);
                    } else {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                        } catch (Exception e) {

                        }
                    }
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }
        });

        binding.ebProductDetailsExpand.mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

            }

            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                // A page's geolocation request is answered only after the runtime permission flow
                // finishes, and the reason text is shown to the user.
                PermissionUtils.requestLocationPermission(EBussinessProdPackageFragment.this, 1,
                        "获取您的当前位置以便于为您推荐周边生活服务",
                        new PermissionUtils.PermissionCallback() {

                            @Override
                            public void onSuccess() {
                                // Grants the origin with retain set to false, so the decision is
                                // not kept for later sessions.
                                callback.invoke(origin, true, false);

                                LocationUtils.requestLocation(mContext, new LocationUtils.LocationCallback() {

                                    @Override
                                    public void Success(TencentLocation mTencentLocation) {
                                        LocationManager locationMgr = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
                                        // After a successful fix, a dialog offers the system
                                        // location settings when the network provider is off.
                                        if (!locationMgr.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                                            AlertDialog.Builder mDialog = new AlertDialog.Builder(mContext);
                                            mDialog.setMessage("请打开WLAN及移动网络定位");
                                            mDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                                    startActivityForResult(intent, 0);
                                                }
                                            });
                                            mDialog.setNeutralButton("取消", new DialogInterface.OnClickListener() {

                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            });
                                            mDialog.show();
                                        }

                                    }

                                    @Override
                                    public void Error() {
                                    }
                                });
                            }

                            @Override
                            public void onFailed() {
                                // A refused permission also refuses the origin, again without
                                // keeping the decision.
                                callback.invoke(origin, false, false);
                            }
                        });
                // The super call runs at once, before the asynchronous permission flow reports
                // back.
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            /** Video */
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // Moves the page's full-screen view into videoContainer and hides the WebView;
                // onHideCustomView undoes these steps in reverse and clears the container.
                fullScreenForVedio();
                binding.ebProductDetailsExpand.mWebView.setVisibility(View.GONE);
                binding.videoContainer.setVisibility(View.VISIBLE);
                binding.videoContainer.addView(view);
                mCallBack = callback;
                super.onShowCustomView(view, callback);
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
        });
    }

    private boolean isDetailPageHost(String url) {
        // Without an h5url there is no page host to compare against, so every URL counts as
        // foreign.
        if (mDetailBean == null || TextTimeUtils.isEmptyOrNull(mDetailBean.h5url)) {
            return false;
        }
        String host = Uri.parse(mDetailBean.h5url).getHost();
        // Compares only hosts, ignoring letter case, scheme, port and path. A null host on either
        // side yields false.
        return host != null && host.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    private void setInPositionTxt(int selectedItem) {
        // For example, the third page of five shows "3/5".
        binding.pageindicator.setText(selectedItem + "/" + mImagesList.size());
    }

    private void setPrice(double price) {
        // The price goes through NumberFormats as a string before the span is built with the sizes
        // 24, 12 and 12.
        Spannable str = SpanFormatter.buildPriceSpanWithCents(mContext, NumberFormats.formatNumber(String.valueOf(price)),
                24, 12, 12);

        binding.priceTv.setText(str);
    }

    private void setCommitment() {
        List<EbProdShopDetailsNotifyEntity> entitiesStag = mDetailBean.stag;

        if (entitiesStag != null && entitiesStag.size() > 0) {
            StringBuilder builder = new StringBuilder();
            // Names are joined with single spaces and no trailing space, so tags A, B and C become
            // "A B C".
            for (int i = 0; i < mDetailBean.stag.size(); i++) {
                if (i == mDetailBean.stag.size() - 1) {
                    builder.append(mDetailBean.stag.get(i).name);
                } else {
                    builder.append(mDetailBean.stag.get(i).name).append(" ");
                }
            }
            binding.pledgeTv.setText(builder);
            binding.pledgeTv.setVisibility(View.VISIBLE);
        } else {
            binding.pledgeTv.setVisibility(View.GONE);
        }
    }

    private void setProdData() {

        setPrice(mDetailBean.price);

        // The original price is drawn with a strike-through and anti-aliasing.
        binding.originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        binding.originalPriceTv.getPaint().setAntiAlias(true);
        String priceStr = NumberFormats.formatNumber(mDetailBean.oldPrice);
        priceStr = PriceFormatter.formatOriginalPrice(priceStr);

        binding.originalPriceTv.setText(priceStr);

        // buyType is read as a bit set. If the bit of value 4 or the one of value 2 is set (for
        // example 6 or 2), the activity sales count is shown; otherwise (for example 1) saleCount
        // is shown.
        if ((mDetailBean.buyType & 4) == 4
                || (mDetailBean.buyType & 2) == 2) {
            binding.salesCountTv.setText("已热销" + mDetailBean.activitySale + "件");
        } else {
            binding.salesCountTv.setText("已热销" + mDetailBean.saleCount + "件");
        }

        // The jump-to-details button is hidden only when there is neither an h5url nor any content
        // image.
        if (TextTimeUtils.isEmptyOrNull(mDetailBean.h5url) && (mDetailBean.content_image == null || mDetailBean.content_image.length <= 0)) {
            binding.productDetailImgtxtBtn.setVisibility(View.GONE);
        } else {
            binding.productDetailImgtxtBtn.setVisibility(View.VISIBLE);
        }

        setLabelData();

        setCommitment();

        setCollect();

        setVirtual();

        // Shows entry 0 at once and schedules the runnable every five seconds; mHandler hides the
        // prompt once the index reaches the end of the list.
        if (mDetailBean.newbuyList != null && !mDetailBean.newbuyList.isEmpty()) {
            mPointPosition = 0;

            binding.promptTv.setVisibility(View.VISIBLE);
            binding.promptTv.setText(mDetailBean.newbuyList.get(0));

            mRunnable = new Runnable() {

                @Override
                public void run() {
                    Message msg = new Message();

                    // The index increments before sending. With three entries the messages carry
                    // 1, 2 and 3, and the one carrying 3 ends the rotation.
                    mPointPosition++;
                    msg.what = mPointPosition;

                    mHandler.sendMessage(msg);
                    // The repost is queued before the handler reads the message. When the list
                    // ends, handleMessage's removeCallbacksAndMessages(null) cancels that pending
                    // repost.
                    mHandler.postDelayed(this, 5 * 1000);
                }
            };

            mHandler.postDelayed(mRunnable, 5 * 1000);
        } else {
            binding.promptTv.setVisibility(View.GONE);
        }
        virtualFlag();

        // Secondary products replace the normal bottom bar with the self-buy and share bar and
        // hide the cart icon; level 1 also hides the self-buy rebate button.
        if (this.mDetailBean.isSecondary) {
            binding.cartIv.setVisibility(View.GONE);

            binding.selfBuyLl.setVisibility(View.VISIBLE);
            binding.bottomBuyLl.setVisibility(View.GONE);
            if (this.mDetailBean.level != 1) {
                binding.selfBuyTv.setVisibility(View.VISIBLE);
                binding.selfBuyTv.setText("自买返(" + PriceFormatter.formatAmount("" + this.mDetailBean.brokerage) + ")");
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
            // Same in-store and shop_type 2 rule as in initData, applied here to the cart icon.
            if (isInstore || mDetailBean.shop_type == 2) {
                binding.cartIv.setVisibility(View.GONE);
            } else {
                binding.cartIv.setVisibility(View.VISIBLE);
            }

            binding.selfBuyLl.setVisibility(View.GONE);
            binding.bottomBuyLl.setVisibility(View.VISIBLE);
        }
    }

    private void setLabelData() {
        // Clearing first keeps repeated calls from stacking tags. An empty or null list makes the
        // layout INVISIBLE rather than GONE, so its space stays reserved.
        binding.labelFl.removeAllViews();
        if (mDetailBean.ptagList == null || mDetailBean.ptagList.isEmpty()) {
            binding.labelFl.setVisibility(View.INVISIBLE);
        } else {
            binding.labelFl.setVisibility(View.VISIBLE);
            for (int i = 0; i < mDetailBean.ptagList.size(); i++) {
                View focusView = LayoutInflater.from(mContext).inflate(
                        R.layout.ebussiness_prod_tag_item_ll, null);

                TextView nameText = focusView.findViewById(R.id.tv_host_searchname);
                nameText.setText(mDetailBean.ptagList.get(i));

                binding.labelFl.addView(focusView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
    }

    private void setVirtual() {
        // consumeStart and consumeEnd are multiplied by the long literal 1000L, so the
        // seconds-to-milliseconds conversion is done in long arithmetic.
        binding.dateTv.setText("有效期："
                + TimeFormatUtils.formatDate(mDetailBean.consumeStart * 1000L) + "-"
                + TimeFormatUtils.formatDate(mDetailBean.consumeEnd * 1000L));
    }

    public void collect() {
        // Set before the login call, so that the uni-login reply can resume a collection toggle.
        mUnitype = 1;

        if (mDetailBean != null) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {

                @Override
                public void onLogin(LoginBean loginBean) {
                    mLoginBean = loginBean;

                    // With a uni login, collectFlag 1 removes the collection and any other value
                    // adds it. The replies are handled in dispatchNetResponse, which updates the
                    // flag.
                    if (mUniLoginBean != null) {
                        if (mDetailBean.collectFlag == 1) {
                            showProgressDialog("取消收藏中...");
                            MineRemoteRequestHelper.deteteCollectDataUni(
                                    EBussinessProdPackageFragment.this, 1, "" + mDetailBean.id,
                                    mUniLoginBean.getId());
                        } else {
                            showProgressDialog("收藏中...");
                            CommonRequestHelper.collectionUni(EBussinessProdPackageFragment.this,
                                    Integer.valueOf(mDetailBean.id), 1,
                                    mUniLoginBean.getId());
                        }
                    } else {
                        // Without a uni login, it first requests one using the mobile number.
                        // dispatchNetResponse's 1299 branch then stores the result and replays the
                        // toggle through mUnitype 1.
                        UserRemoteRequestHelper.loginUni(
                                EBussinessProdPackageFragment.this, mLoginBean.mobile);
                    }
                }
            });
        }
    }

    private ShareObj getShareObj() {
        ShareObj shareObj = null;
        // Returns null unless both shareUrl and shareDesc are present; the title and image may
        // still be empty.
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

    private void showMoreItem(View view) {
        List<OMenuItem> mMenuItems = new ArrayList<>();
        // Only menu type 1029 is offered; its callback opens the poster share screen for this
        // product.
        int[] menuType = new int[]{1029};

        for (int type : menuType) {
            mMenuItems.add(MenuItemFactory.createMenuItem(type));
        }

        SharePopup sharePopup = new SharePopup(
                (BaseActivity) mActivity, mMenuItems, new MenuItemCallback() {

            @Override
            public boolean onCallBack(OMenuItem item, int along) {
                int type = item.getType();
                if (type == 1029) {

                    if (mDetailBean != null) {
                        PosterImageShareActivity.startProduct(mContext, mDetailBean);
                    }
                } else {
                    // Any type other than 1029 returns false.
                    return false;
                }
                return true;
            }
        });

        // The share object may be null when the product lacks share data.
        ShareObj shareObj = getShareObj();
        sharePopup.setShareObj(shareObj);
        sharePopup.show(view);
    }

    public void onCouponClicked() {
        showProgressDialog();
        // Falls back to an empty uni id when no uni login exists; the request is sent in either
        // case.
        String uniid = mUniLoginBean != null ? mUniLoginBean.getId() : "";
        EbCouponHelper.getEcommercegetProdCouponUni(
                this, mShopId, uniid);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the prompt rotation and clears all pending messages before the views go away, then
        // releases the map and the WebView.
        mHandler.removeCallbacks(mRunnable);
        mHandler.removeCallbacksAndMessages(null);
        binding.ebProductDetailsVirtual.mLocationMap.onDestroy();
        binding.ebProductDetailsExpand.mWebView.clearFormData();
        binding.ebProductDetailsExpand.mWebView.destroy();
    }

    public void locationMap() {
        String lat = "20";
        String lng = "30";
        MapNavigator.openMap(mContext, lat, lng);
    }

    public void onChat() {

        // Chat requires only the app login, not the uni login.
        LoginActivity.loginWithListener(mContext, new LoginCallback() {

            @Override
            public void onLogin(LoginBean loginBean) {
                mLoginBean = loginBean;

                CustomProdMessage cmsg = null;

                if (mDetailBean != null) {
                    cmsg = new CustomProdMessage();
                    cmsg.name = mDetailBean.name;
                    // mDetailBean.id must be a decimal integer string; Integer.parseInt throws
                    // NumberFormatException otherwise.
                    cmsg.id = Integer.parseInt(mDetailBean.id);
                    cmsg.dprice = mDetailBean.oldPrice;
                    cmsg.price = mDetailBean.price + "";
                    cmsg.url = mDetailBean.shareUrl;

                    // The first pager item supplies the card image; when a video exists, that item
                    // is its cover.
                    if (mImagesList != null && !mImagesList.isEmpty()) {
                        cmsg.img = mImagesList.get(0).getUrl();
                    }
                }

                // Shops with a clerk count above 0 go to the in-app customer service screen.
                // Otherwise a direct chat starts with hxuname, carrying the product card when one
                // was built.
                if (mDetailBean.clerk_cnt > 0) {
                    KeFuActivity.startProdChat(mContext, mDetailBean.companyId, 0, cmsg);
                } else {
                    ChatManager.getInstance().init(mContext);
                    if (cmsg == null) {
                        ChatManager.getInstance().startChat(mDetailBean.hxuname, false);
                    } else {
                        ChatManager.getInstance().startChatWithMessage(mDetailBean.hxuname, false, "prod", cmsg, false);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Add-to-cart, buy and cart each set mUnitype and require the app login, then the uni
        // login. A missing uni login triggers loginUni, and the 1299 reply resumes the same
        // action.
        if (viewId == R.id.add_shopcart_tv) {
            mUnitype = 2;
            LoginActivity.loginWithListener(mContext, new LoginCallback() {

                @Override
                public void onLogin(LoginBean loginBean) {
                    mLoginBean = loginBean;
                    if (mUniLoginBean != null) {
                        showBuyPopWindow(1);
                    } else {
                        UserRemoteRequestHelper.loginUni(
                                EBussinessProdPackageFragment.this, mLoginBean.mobile);
                    }
                }
            });
        } else if (viewId == R.id.buy_tv) {
            mUnitype = 3;
            LoginActivity.loginWithListener(mContext, new LoginCallback() {

                @Override
                public void onLogin(LoginBean loginBean) {
                    mLoginBean = loginBean;
                    if (mUniLoginBean != null) {
                        showBuyPopWindow(2);
                    } else {
                        UserRemoteRequestHelper.loginUni(
                                EBussinessProdPackageFragment.this, mLoginBean.mobile);
                    }
                }
            });
        } else if (viewId == R.id.iv_left) {
            getActivity().finish();
        } else if (viewId == R.id.iv_right) {
            // The share popup is anchored to the title bar background.
            showMoreItem(binding.titleBarBg);
        } else if (viewId == R.id.cart_iv) {
            mUnitype = 4;
            LoginActivity.loginWithListener(mContext, new LoginCallback() {

                @Override
                public void onLogin(LoginBean loginBean) {
                    mLoginBean = loginBean;
                    if (mUniLoginBean != null) {
                        CartActivity.launcher(mContext, mUniLoginBean.getId(), null);
                    } else {
                        UserRemoteRequestHelper.loginUni(
                                EBussinessProdPackageFragment.this, mLoginBean.mobile);
                    }
                }
            });
        } else if (viewId == R.id.product_detail_imgtxt_btn) {
            // 滚动到图文详情
            Rect rect = new Rect();
            // For example, a details header at screen y 1800, a 75 px status bar and 50 dp = 150
            // px give a smooth scroll of 1575 px, which places the header just below the title
            // bar.
            binding.ebProductDetailsExpand.mProductDetailsTv.getGlobalVisibleRect(rect);
            binding.productDetailMainScrollview.getRefreshableView().smoothScrollBy(0,
                    rect.top - statusBarHeight - NavigationBarUtils.dpToPx(mContext, 50));
        }
    }

    @Override
    public void dispatchNetResponse(String code, int type, String info, Object data) {

        // In these branches the code "500" means success and "-1" a network error; the collection
        // and cart branches show the server message for any other code.
        switch (type) {
            case 1794:
                // 取消收藏
                cancelProgressDialog();
                if ("500".equals(code)) {
                    AppToast.showShort(mContext, Messages.collectCancelled());
                    // Updating the local flag lets setCollect redraw the button without reloading
                    // the product.
                    if (mDetailBean != null) {
                        mDetailBean.collectFlag = 0;
                        setCollect();
                    }
                } else if ("-1".equals(code)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.requestFailed(), info);
                }
                break;

            case 1795:
                // 收藏
                cancelProgressDialog();
                if ("500".equals(code)) {
                    AppToast.showShort(mContext, Messages.collectSucceeded());
                    if (mDetailBean != null) {
                        mDetailBean.collectFlag = 1;
                        setCollect();
                    }
                } else if ("-1".equals(code)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.requestFailed(), info);
                }
                break;
            case 1151043:
                // 获取优惠券
                cancelProgressDialog();
                // A success with null data is reported as a network error, and every non-success
                // code shows that same network error toast.
                if (code.equals("500")) {
                    if (data == null) {
                        AppToast.showShort(mActivity, Messages.networkError());
                    } else {
                        List listCouponEntities = (List) data;
                        EbCouponUtils.showCouponPopWindow(mActivity, listCouponEntities,
                                mShopId, binding.couponView.container);
                    }
                } else if (code.equals("-1")) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppToast.showShort(mActivity, Messages.networkError());
                }
                break;

            case 1299:

                cancelProgressDialog();

                if (code.equals("500")) {
                    // Stores the new uni login and resumes the action recorded in mUnitype; 0 or
                    // any other value does nothing further.
                    mUniLoginBean = (UniLoginInfoBean) data;
                    if (mUnitype == 1) {
                        if (mDetailBean.collectFlag == 1) {
                            showProgressDialog("取消收藏中...");
                            MineRemoteRequestHelper.deteteCollectDataUni(
                                    EBussinessProdPackageFragment.this, 1, "" + mDetailBean.id,
                                    mUniLoginBean.getId());
                        } else {
                            showProgressDialog("收藏中...");
                            CommonRequestHelper.collectionUni(EBussinessProdPackageFragment.this,
                                    Integer.valueOf(mDetailBean.id), 1,
                                    mUniLoginBean.getId());
                        }
                    } else if (mUnitype == 2) {
                        showBuyPopWindow(1);
                    } else if (mUnitype == 3) {
                        showBuyPopWindow(2);
                    } else if (mUnitype == 4) {
                        CartActivity.launcher(mContext, mUniLoginBean.getId(), null);
                    }
                } else {
                    AppToast.showShort(mContext, "获取优你用户信息失败");
                }
                break;
            case 1150994:

                cancelProgressDialog();
                if ("500".equals(code)) {
                    AppToast.showShort(mContext, CartToasts.addCartSuccess());

                    ShopCartEvent scEvent = new ShopCartEvent();
                    // Posts a ShopCartEvent on the default EventBus after a successful add, for
                    // subscribers tracking the cart.
                    EventBus.getDefault().post(scEvent);
                } else if ("-1".equals(code)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showErrorData(mContext, Messages.requestFailed(), data);
                }
                break;
            default:
                break;
        }
    }

    public void pledgeTv() {
        ServiceListPopup mImagePopup = new ServiceListPopup(
                mContext, mDetailBean);
        mImagePopup.showAt(binding.detailTitlebar);
    }

    private void initTitleBar() {
        // Only a translucent status bar needs the title bar height adjusted and the prompt pushed
        // down by 60 dp plus the status bar height.
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            SkinTheme.getInstance().applyTopBarHeight(mContext, binding.detailTitlebar, 0);

            statusBarHeight = NavigationBarUtils.getStatusBarHeight(mContext);

            RelativeLayout.LayoutParams promptParams = (RelativeLayout.LayoutParams) binding.promptTv
                    .getLayoutParams();
            promptParams
                    .setMargins(
                            NavigationBarUtils.dpToPx(mContext, 15), NavigationBarUtils.dpToPx(
                                    mContext, 60)
                                    + statusBarHeight, 0, 0);
        }

        // The title bar and its background start fully transparent, and setToolbarAlpha fades them
        // in as the page scrolls.
        binding.detailTitlebar.setBackgroundColor(getResources().getColor(R.color.white));
        binding.detailTitlebar.setAlpha(0.0f);
        binding.titleBarBg.setAlpha(0.0f);
        binding.titleBarBg.setBackgroundColor(getResources().getColor(R.color.white));
        binding.productDetailMainScrollview
                .setmScrollViewListener(new PullToRefreshScrollView.ScrollViewListener() {

                    @Override
                    public void onScrollChanged(ScrollView scrollView, int x, int y,
                                                int oldx, int oldy) {
                        // Passes the absolute offset, so a negative y fades the bar like a
                        // positive one.
                        setToolbarAlpha(Math.abs(y));

                        // The back-to-top button shows only beyond mMaxHeight, for example past
                        // 2880 px on a 1920 px tall screen.
                        if (y > mMaxHeight) {
                            binding.meanUp.setVisibility(View.VISIBLE);
                        } else {
                            binding.meanUp.setVisibility(View.GONE);
                        }
                        // Once the square pager, one screen width tall, has scrolled past, the
                        // inline player moves into a 150 dp square small window unless it is full
                        // screen or already small. Back within that range, full screen is exited.
                        if (y > NavigationBarUtils.getScreenWidth(mContext)) {
                            if (smallVideoHelper != null && !smallVideoHelper.isFullScreen()) {
                                if (!smallVideoHelper.isSmallWindow()) {
                                    isSmall = false;
                                    int ww = DensityUtils.dpToPx(mContext, 150);
                                    int hh = ww;
                                    smallVideoHelper
                                            .showSmallWindow(new Point(
                                                            ww, hh),
                                                    true, false);
                                }
                            }
                        } else {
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
                binding.productDetailMainScrollview.getRefreshableView()
                        .scrollTo(0, 0);
                binding.meanUp.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Receives two kinds of messages: NetStatus objects, from the video count request that is
     * given this handler, and prompt rotation messages whose what field is the entry index.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            Object object = msg.obj;
            if (object instanceof NetStatus) {
                NetStatus status = (NetStatus) object;
                // For tag 4153, info "502" sets forceLogout, "500" clears it, and any other value
                // leaves it unchanged.
                if (status.reponseTag == 4153) {
                    if ("502".equals(status.info)) {
                        BaseApplication.forceLogout = true;
                    } else if ("500".equals(status.info)) {
                        BaseApplication.forceLogout = false;
                    }
                    Logger.logDebugWithTag("Video_Cnt_Status", "Video_Cnt_Status: " + status.info);
                }
            } else {
                // Stops when there is no list or when the index reaches its size, for example what
                // 3 with three entries.
                if (mDetailBean.newbuyList == null || mDetailBean.newbuyList.isEmpty() || msg.what >= mDetailBean.newbuyList.size()) {
                    binding.promptTv.setVisibility(View.GONE);
                    mHandler.removeCallbacks(mRunnable);
                    mHandler.removeCallbacksAndMessages(null);
                } else {
                    // Hides the prompt, swaps the text at once and shows it again one second
                    // later. The delayed task checks binding because the view may be gone by then.
                    binding.promptTv.setVisibility(View.GONE);
                    binding.promptTv.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            if (binding != null) {
                                if (binding.promptTv != null) {
                                    binding.promptTv.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }, 1000L);

                    binding.promptTv.setText(mDetailBean.newbuyList
                            .get(msg.what));
                }
            }
        }
    };

    /**
     * Set by the small-window click and by the scroll listener; onQuitFullscreen reads it and then
     * resets it to false.
     */
    public boolean isSmall = false;

    /** 视频播放状态回调 */
    private class SmallVideoClick extends AbstractVideoStateListener {

        @Override
        public void onAutoComplete(String url, Object... objects) {
            super.onAutoComplete(url, objects);

            // On completion, whichever mode is active is closed: full screen is checked first,
            // then the small window.
            if (smallVideoHelper.isFullScreen()) {
                smallVideoHelper.exitFullScreen();
            } else if (smallVideoHelper.isSmallWindow()) {
                smallVideoHelper.hideSmallVideo();
            }
        }

        @Override
        public void onQuitFullscreen(String url, Object... objects) {
            // Re-opens the 150 dp small window after full screen ends, but only when isSmall was
            // set beforehand.
            if (isSmall) {
                int ww = DensityUtils.dpToPx(
                        mContext, 150);
                int hh = ww;
                smallVideoHelper.showSmallWindow(new Point(ww, hh), true,
                        false);
            }

            isSmall = false;
        }

        @Override
        public void onStartPrepared(String url, Object... objects) {
            super.onStartPrepared(url, objects);
            // Counts a play only when the product has both a video and a cover, and only if the
            // player is not already on this URL; the reply arrives on mHandler.
            if (!(TextTimeUtils.isEmptyOrNull(mDetailBean.video)
                    || TextTimeUtils.isEmptyOrNull(mDetailBean.vpic))) {
                if (!smallVideoHelper.getPlayerView()
                        .isPlayingUrl(mDetailBean.video)) {
                    CommonRequestHelper.commonVideoCntUni(mContext, 11, mDetailBean.id, mDetailBean.video, mHandler);
                }
            }
        }
    }

    @Override
    public void onPause() {
        if (audioManager == null) {
            audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        }
        try {
            if (binding.ebProductDetailsExpand.mWebView != null) {
                try {
                    // The WebView is paused both reflectively and directly. A failure of the
                    // reflective call is ignored, and any other failure is logged.
                    binding.ebProductDetailsExpand.mWebView.getClass().getMethod("onPause").invoke(binding.ebProductDetailsExpand.mWebView, (Object[]) null);
                } catch (Exception e) {
                }

                binding.ebProductDetailsExpand.mWebView.onPause();
            }
        } catch (Exception e) {
            Logger.logError(e.toString());
        }
        try {
            // Requests transient music audio focus up to 10 times, stopping at the first grant;
            // any exception ends the attempts silently.
            int requestAudioFocusCount = 0;
            while (true) {
                if (audioManager.requestAudioFocus(listener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    break;
                }
                requestAudioFocusCount++;
                if (requestAudioFocusCount >= 10) {
                    break;
                }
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
                    binding.ebProductDetailsExpand.mWebView.getClass().getMethod("onResume").invoke(binding.ebProductDetailsExpand.mWebView, (Object[]) null);
                } catch (Exception e) {
                }
                binding.ebProductDetailsExpand.mWebView.onResume();
            }
        } catch (Exception e) {
            Logger.logError(e.toString());
        }
        // Focus is abandoned only when an earlier onPause has created the manager.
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

    private void showBuyPopWindow(final int actionType) {
        // The popup opens on the last chosen attribute and quantity.
        ProductAttrPopup2 popwindow = new ProductAttrPopup2(mContext, mDetailBean, mAttrEntity, mProductBuyCount);

        popwindow.setOnBuyListener(new ProductAttrPopup2.OnBuyNumListener() {

            @Override
            public void onClick(EbProdBuyAttrNumEntity entity) {
                // A chosen attribute updates the displayed price and attribute text before any
                // action is taken.
                mAttrEntity = entity.getAttrEntity();
                if (mAttrEntity != null) {
                    setPrice(mAttrEntity.getPrice());
                    binding.ebProductDetailsVirtual.setTextAttributes(mAttrEntity);
                }
                mProductBuyCount = entity.getNum();
                // Action 1 adds to cart with the app login id. Action 2 builds a one-shop,
                // one-item order and opens the submit screen. Action 0 stops after storing the
                // choice.
                if (actionType == 1) {
                    showProgressDialog();
                    EbussinessHelper.addCartUni(EBussinessProdPackageFragment.this, mLoginBean.id,
                            mDetailBean.id, mAttrEntity != null ? mAttrEntity.getId() : null,
                            mProductBuyCount);
                } else if (actionType == 2) {
                    EbSubmitOrderBean orderBean = new EbSubmitOrderBean();
                    orderBean.setShippingType(mDetailBean.shippingWay);
                    orderBean.setShippingLocal(mDetailBean.shippingLocal);
                    orderBean.setServiceTimeStamp(mDetailBean.etime);
                    orderBean.setInvoice(mDetailBean.invoice);

                    EbSubmitCommodityEntity commodity = new EbSubmitCommodityEntity();
                    commodity.setBusinessId(mDetailBean.companyId);
                    commodity.setBusinessName(mDetailBean.shopName);
                    commodity.setIsClose(mDetailBean.isclose);
                    commodity.setBusinessImg(mDetailBean.logos);
                    commodity.setCommodityId(mDetailBean.id);
                    commodity.setD_id(mDetailBean.dId);
                    commodity.setCommodityName(mDetailBean.name);
                    if (mDetailBean.picList != null && !mDetailBean.picList.isEmpty()) {
                        commodity.setCommodityImg(mDetailBean.picList.get(0));
                    }

                    commodity.setBuyType(mDetailBean.buyType);
                    commodity.setCommodityType(mDetailBean.pType);
                    commodity.setValidDate(mDetailBean.consumeEnd);
                    // When an attribute is chosen, its price and stock replace the bean's own
                    // values in the order line.
                    commodity.setPrice(mAttrEntity != null ? mAttrEntity.getPrice() : mDetailBean.price);
                    commodity.setOnhand(mAttrEntity != null ? mAttrEntity.getOnhand() : mDetailBean.onhand);
                    commodity.setAttr(mAttrEntity);
                    commodity.setBuyNum(mProductBuyCount);

                    // 营销系列
                    commodity.setMarketId(mDetailBean.aid);

                    ArrayList<EbSubmitCommodityEntity> orderCommodities = new ArrayList<>();
                    orderCommodities.add(commodity);

                    orderBean.setCommodity(orderCommodities);

                    List<EbSubmitOrderBean> orderBeanList = new ArrayList<>();
                    orderBeanList.add(orderBean);

                    EbSubmitOrderMainBean submitBean = new EbSubmitOrderMainBean();
                    submitBean.setAddress(mDetailBean.address);
                    submitBean.setOrderList(orderBeanList);
                    // isBattery is copied only when it is non-null, leaving the submit bean's
                    // default otherwise.
                    if(mDetailBean.isBattery() !=null){
                        submitBean.setIsBattery(mDetailBean.isBattery());
                    }
                    Logger.logError("==4==");
                    EBussinessSubmitOrderActivity.launchEbSubmitOrderActivity(mContext, submitBean);
                }
            }
        });
        popwindow.showAt(binding.ivLeft);
    }

    /**
     * 初始化优惠券
     */
    private void initCoupon() {

        // The coupon bar appears only when there is at least one coupon label.
        if (mDetailBean != null
                && mDetailBean.getCoupon_label() != null
                && mDetailBean.getCoupon_label().size() > 0) {
            binding.couponView.container.setVisibility(View.VISIBLE);
            EbCouponUtils.setLabelData(mContext, binding.couponView.flowlayoutCoupon, mDetailBean.getCoupon_label());
        } else {
            binding.couponView.container.setVisibility(View.GONE);
        }
    }

    /**
     * 标题显示
     */
    private void virtualFlag() {

        // virtualFlag 1 prefixes the name with a 70 x 20 dp inline label image and shows the
        // package label; any other value shows the plain name.
        if (mDetailBean.virtualFlag == 1) {
            Drawable drawable = mContext.getDrawable(R.mipmap.eb_package_label_1);
            drawable.setBounds(0, 0, NavigationBarUtils.dpToPx(mContext, 70), NavigationBarUtils.dpToPx(mContext, 20));
            CenteredImageSpan span = new CenteredImageSpan(drawable);

            StringBuilder text = new StringBuilder();
            text.setLength(0);
            // The placeholder text is covered by the image span. For example, the name "Spa" gives
            // "MERCHANT_TAG Spa", with the span over characters 0 to 12.
            text.append("MERCHANT_TAG").append(" ").append(mDetailBean.name);
            SpannableString spannableString = new SpannableString(text);
            int start = text.indexOf("MERCHANT_TAG");
            int end = start + "MERCHANT_TAG".length();

            if (start >= 0) {
                spannableString.setSpan(span, start, end, 1);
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
     * This factory stores no isInstore value, so initData reads its default of false.
     */
    public static EBussinessProdPackageFragment newInstance(
            EbProDetailBean detailBean) {
        EBussinessProdPackageFragment fragment = new EBussinessProdPackageFragment();
        Bundle args = new Bundle();
        if (detailBean != null) {
            args.putSerializable("proddetail", detailBean);
        }
        fragment.setArguments(args);
        return fragment;
    }

    public static EBussinessProdPackageFragment newInstance(
            EbProDetailBean detailBean, boolean isInstore) {
        EBussinessProdPackageFragment fragment = new EBussinessProdPackageFragment();
        Bundle args = new Bundle();
        // isInstore is stored only together with a non-null bean.
        if (detailBean != null) {
            args.putSerializable("proddetail", detailBean);
            args.putBoolean("isInstore", isInstore);
        }
        fragment.setArguments(args);
        return fragment;
    }
}
