/*
 * Shows one supply-chain product's detail page from the EbSupplyProDetailBean passed in the
 * fragment arguments: a square pager of an optional video and the pictures, price, tags, address,
 * an H5 detail WebView and a bottom buy bar. inflaterView creates the binding, initData reads the
 * arguments and screen sizes, and initWidget then builds the pager, title bar, WebView and product
 * fields, which all read the state initData set. Add-to-cart and buy clicks go through login, then
 * the attribute popup, and the cart reply comes back through dispatchNetResponse. Scrolling fades
 * the title bar in and floats the video into a small window. EventBus registration in inflaterView
 * is undone in onDestroyView.
 */
package com.talsara.wodeshaoyang.activity.ebusiness.supply;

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
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Spannable;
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

import app.video.DensityUtils;
import app.video.VideoPlayer;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.tencent.map.geolocation.TencentLocation;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.CartActivity;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessAddressListActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessCommonFragmentActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.ebusiness.EbSupplyProDetailBean;
import com.talsara.wodeshaoyang.data.entity.PhotoItem;
import com.talsara.wodeshaoyang.data.helper.CommonRequestHelper;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.data.helper.NetStatus;
import com.talsara.wodeshaoyang.data.web.DemoJavascriptInterface;

import app.binding.SupplyProductDetailsBinding;
import app.util.SkinTheme;
import app.util.PermissionUtils;
import app.util.AppHelper;
import app.util.ActivityLauncher;
import app.util.LocationUtils;
import app.util.WebViewHelper2;
import app.util.SpanFormatter;
import app.util.NumberFormats;
import app.util.MenuItemFactory;
import app.util.PriceFormatter;
import app.util.AppToast;
import app.strings.CartToasts;
import app.strings.Messages;
import app.popup.SharePopup;
import app.popup.MenuPopup;
import app.util2.Logger;
import app.util2.TextTimeUtils;
import app.util2.NavigationBarUtils;
import app.player.AbstractVideoStateListener;
import popup.ProductAttrPopup;
import app.callback.MenuItemCallback;
import app.callback.LoginCallback;
import app.config.AppConfig;
import app.map.MessageUtils;
import app.checkout.CouponHelper;
import app.event.TakeAwayAddressSelection;
import app.event.ShopCartEvent;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

/**
 * 供应链 - 商品详情 Fragment
 */
public class SupplyProdDetailFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Product shown by this page, read from the "proddetail" argument in initData; almost every
     * setter dereferences it, so it must be set before initWidget runs.
     */
    private EbSupplyProDetailBean mDetailBean;

    /**
     * Pager items in display order: the video entry first when one exists, then each picture; its
     * size is the total shown in the page indicator.
     */
    private ArrayList<PhotoItem> mImagesList;
    /**
     * Quantity handed to the attribute popup and replaced by the quantity the user picks there, so
     * reopening the popup starts from the last choice; starts at 1.
     */
    private int mProductBuyCount = 1;
    /**
     * Taken from the application in initData and replaced by each login callback; its id is the
     * user id sent with the add-to-cart request.
     */
    private LoginBean mLoginBean;
    /**
     * The product's company id, set in initData; sent as the shop id of the cart request and
     * passed to the coupon popup.
     */
    private String mShopId;
    /**
     * 底部用户选择的属性
     */
    private EbSupplyProDetailBean.Attrs mAttrEntity;

    /**
     * Only used in onDestroyView, where its callbacks are removed from mHandler.
     */
    private Runnable mRunnable;
    /**
     * Receives the replies of the video count request sent in onStartPrepared. Only NetStatus
     * objects tagged 4153 are read: info "502" sets the global forceLogout flag, "500" clears it,
     * any other value leaves it as it was, and each such reply is logged.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages whose obj is not a NetStatus fall through without any effect.
            if (msg.obj instanceof NetStatus){
                NetStatus status = (NetStatus) msg.obj;
                if (status.reponseTag == 4153) {
                    if("502".equals(status.info)){
                        BaseApplication.forceLogout = true;
                    }else if("500".equals(status.info)){
                        BaseApplication.forceLogout = false;
                    }
                    Logger.logDebugWithTag("Video_Cnt_Status", "Video_Cnt_Status: " + status.info);
                }
            }
        }
    };

    // 页指示器
    private int mPointPosition;
    /**
     * Scroll offset beyond which the back-to-top button shows; initData sets it to 1.5 screen
     * heights, e.g. a 1920 px high screen gives 2880.
     */
    private int mMaxHeight = 0;

    // ========== 视频播放相关 ==========
    public boolean isSmall = false;
    /**
     * Handed over by the pager adapter once it builds the video page; stays null when there is no
     * video, which is why the scroll listener checks it for null.
     */
    public VideoPlayer smallVideoHelper;
    /**
     * Set only when the skin uses a translucent status bar, otherwise 0; it is subtracted in the
     * title bar fade and in the scroll-to-details offset.
     */
    private int statusBarHeight;
    /**
     * Kept from onShowCustomView so onHideCustomView can tell the WebView its full-screen view has
     * been removed.
     */
    private WebChromeClient.CustomViewCallback mCallBack;

    // ========== ViewBinding ==========
    private SupplyProductDetailsBinding binding;

    /**
     * 全屏播放配置
     */
    private void fullScreenForVedio() {
        // Hides the status bar, keeps the screen awake and turns to landscape;
        // quitFullScreenForVedio clears these flags and returns to portrait.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    private void initCoupon() {
        // The container stays in the layout though hidden, because dispatchNetResponse passes it
        // to CouponHelper as the popup's anchor.
        binding.coupon.container.setVisibility(View.GONE);
    }

    private void initImagesViewPager() {
        // Pager positions are 0-based and the indicator is 1-based, so selecting index 2 of 5
        // items shows "3/5".
        binding.productDetailImagesVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int arg0) {
                setInPositionTxt(arg0 + 1);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

        // A video entry is added only when both the video URL and its cover picture are non-empty;
        // it is added before the pictures so it becomes page one, and type 1 marks it apart from
        // the type 0 pictures.
        if (!TextTimeUtils.isEmptyOrNull(mDetailBean.getVideo()) && !TextTimeUtils.isEmptyOrNull(mDetailBean.getVpic())) {
            PhotoItem item = new PhotoItem();
            item.setType(1);
            item.setUrl(mDetailBean.getVpic());
            item.setVideo(mDetailBean.getVideo());
            item.setDetialId(mDetailBean.getId());
            item.setInfoType(11);
            mImagesList.add(item);
        }
        // A null picture list is skipped, leaving only the video entry if there is one.
        if (mDetailBean.getPiclist() != null) {
            for (int i = 0; i < mDetailBean.getPiclist().size(); i++) {
                PhotoItem item = new PhotoItem();
                item.setType(0);
                item.setUrl(mDetailBean.getPiclist().get(i));
                item.setDetialId(mDetailBean.getId());
                item.setInfoType(11);
                mImagesList.add(item);
            }
        }

        // The list is complete before the adapter is built, so the adapter sees every item from
        // the start.
        AdFragmentPagerAdapter adapter = new AdFragmentPagerAdapter(
                getChildFragmentManager(), mImagesList);

        // Settings for the player the adapter creates on the video page: fullscreen is locked to
        // landscape with the status bar hidden, and the callbacks below manage the small window
        // and the play count.
        VideoPlayer.VideoPlayerBuilder builder = new VideoPlayer.VideoPlayerBuilder();
        builder.setHideActionBar(false)
                .setHideStatusBar(true)
                .setNeedLockFull(true)
                .setCacheWithPlay(true)
                .setShowFullAnimation(true)
                .setLockLand(true)
                .setVideoAllCallBack(new AbstractVideoStateListener() {
                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        // When playback ends, a floating small window is closed; otherwise a
                        // fullscreen player is toggled back to its normal place.
                        if(smallVideoHelper.isShowingSmall()){
                            smallVideoHelper.closeSmallVideo();
                        } else if (smallVideoHelper.isFullScreen()) {
                            smallVideoHelper.toggleFullScreen();
                        }
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        // isSmall is only true when fullscreen was entered from the small window's
                        // click, so leaving fullscreen reopens a 150 dp square small window in
                        // that case; the flag is then cleared for the next time.
                        if (isSmall) {
                            int w = DensityUtils.dp2px(mContext, 150);
                            int h = DensityUtils.dp2px(mContext, 150);
                            smallVideoHelper.showSmallVideo(new Point(w, h) , true, false);
                        }
                        isSmall = false;
                    }

                    @Override
                    public void onStartPrepared(String url, Object... objects) {
                        super.onStartPrepared(url, objects);
                        // The count request is sent only when the page has a video and the player
                        // reports this URL as not yet played, so a replay is not counted again;
                        // the reply goes to mHandler.
                        if (!TextTimeUtils.isEmptyOrNull(mDetailBean.getVideo()) && !TextTimeUtils.isEmptyOrNull(mDetailBean.getVpic())
                                && (!smallVideoHelper.getPlayer().isPlayed(mDetailBean.getVideo()))) {
                            CommonRequestHelper.commonVideoCnt(mContext, 11, mDetailBean.getId(), mDetailBean.getVideo(), mHandler);
                        }
                    }
                });
        // The adapter gives back the player it created; its small-window click marks isSmall,
        // closes the small window and goes fullscreen, so onQuitFullscreen later brings the small
        // window back.
        adapter.setListeners(new AdFragmentPagerAdapter.SmallVideoCallback() {
            @Override
            public void getSmallVideoHelper(VideoPlayer videoPlayer) {
                smallVideoHelper = videoPlayer;
                smallVideoHelper.getPlayer().setSmallVideoClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        isSmall = true;
                        smallVideoHelper.closeSmallVideo();
                        smallVideoHelper.toggleFullScreen();
                    }
                });
            }
        }, builder);
        binding.productDetailImagesVp.setAdapter(adapter);

        // The pager starts on its first page, so the indicator starts at 1 of the list size.
        setInPositionTxt(1);
        binding.pageindicator.setVisibility(View.VISIBLE);
    }

    private void initTitleBar() {
        // The share and cart icons stay invisible; setToolbarAlpha hides them again after each
        // scroll because it swaps their images.
        binding.ivRight.setVisibility(View.INVISIBLE);
        binding.cartIv.setVisibility(View.INVISIBLE);

        // With a translucent status bar the title bar is given the top bar height, and the prompt
        // text's top margin becomes 60 dp plus the status bar height, e.g. 180 + 72 = 252 px at
        // density 3.
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            SkinTheme.getInstance().applyTopBarHeight(mContext, binding.detailTitlebar, 0);
            statusBarHeight = NavigationBarUtils.getStatusBarHeight(mContext);
            RelativeLayout.LayoutParams params =
                    (RelativeLayout.LayoutParams) binding.promptTv.getLayoutParams();
            params.setMargins(NavigationBarUtils.dpToPx(mContext, 15),
                    NavigationBarUtils.dpToPx(mContext, 60) + statusBarHeight, 0, 0);
        }

        binding.titleNameTv.setVisibility(View.GONE);
        binding.detailTitlebar.setBackgroundColor(getResources().getColor(R.color.white));
        // Title bar and its background start fully transparent over the images and are faded in by
        // setToolbarAlpha as the page scrolls.
        binding.detailTitlebar.setAlpha(0f);
        binding.titleBarBg.setAlpha(0f);
        binding.titleBarBg.setBackgroundColor(getResources().getColor(R.color.white));

        binding.productDetailMainScrollview.setmScrollViewListener(new PullToRefreshScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ScrollView scrollView, int x, int y, int oldX, int oldY) {
                // Math.abs keeps the offset passed to the fade from being negative.
                setToolbarAlpha(Math.abs(y));

                // The back-to-top button appears only once the page has scrolled further than
                // mMaxHeight.
                if (y > mMaxHeight) {
                    binding.meanUp.setVisibility(View.VISIBLE);
                } else {
                    binding.meanUp.setVisibility(View.GONE);
                }
                // The image area is a screen-width square, so once the scroll passes one screen
                // width the video is off screen and is floated as a 150 dp small window, unless it
                // is already small or fullscreen; scrolling back above that line closes the small
                // window.
                if (y > NavigationBarUtils.getScreenWidth(mContext)) {
                    if (smallVideoHelper!=null && (!smallVideoHelper.isShowingSmall()) && (!smallVideoHelper.isFullScreen())) {
                        // Cleared because this small window was opened by scrolling, not by
                        // leaving fullscreen, so onQuitFullscreen must not reopen it.
                        isSmall = false;
                        int w = DensityUtils.dp2px(mContext, 150);
                        int h = DensityUtils.dp2px(mContext, 150);
                        smallVideoHelper.showSmallVideo(new Point(w, h), true, false);
                    }
                } else {
                    if (smallVideoHelper!=null && smallVideoHelper.isShowingSmall()) {
                        smallVideoHelper.closeSmallVideo();
                    }
                }
            }
        });

        binding.meanUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps the inner ScrollView straight to the top and hides the button at once
                // rather than waiting for the next scroll event.
                binding.productDetailMainScrollview.getRefreshableView().scrollTo(0, 0);
                binding.meanUp.setVisibility(View.GONE);
            }
        });
    }

    /**
     * True only when the URL's host equals the host of the product's H5 page, ignoring letter
     * case; with no product, no H5 URL or an H5 URL without a host it is false, so every http or
     * https link then counts as external.
     */
    private boolean isDetailPageHost(String url) {
        if (mDetailBean == null || TextTimeUtils.isEmptyOrNull(mDetailBean.getH5url())) {
            return false;
        }
        String host = Uri.parse(mDetailBean.getH5url()).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void initWebView() {
        // Shared settings come from WebViewHelper2; requestFocusFromTouch lets the page take focus
        // when touched.
        WebViewHelper2.initSettings(binding.ebProductDetailsExpand.webView);
        binding.ebProductDetailsExpand.webView.requestFocusFromTouch();
        DemoJavascriptInterface jsInterface = new DemoJavascriptInterface(mContext, binding.ebProductDetailsExpand.webView);
        // Page scripts reach the Java object under the name "chanceapp".
        binding.ebProductDetailsExpand.webView.addJavascriptInterface(jsInterface, "chanceapp");
        // Downloads are handed to whatever app handles an ACTION_VIEW intent for the URL; if none
        // can, the exception is caught and nothing happens.
        binding.ebProductDetailsExpand.webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception e) {
                }
            }
        });
        binding.ebProductDetailsExpand.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Network images are blocked when a page starts loading and unblocked when it
                // finishes, so the images load after the rest of the page.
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
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links are sorted in this order: http or https on another host opens outside the
                // app; a null hit test result sends tel: links to the phone permission request,
                // loads http or https in this WebView and sends other schemes outside; a tapped
                // unknown or phone link with a non-http scheme goes outside; all else loads
                // normally.
                if (url != null && (url.startsWith("http:") || url.startsWith("https:")) && !isDetailPageHost(url)) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                    return true;
                }
                WebView.HitTestResult hitTestResult = view.getHitTestResult();
                if (!TextUtils.isEmpty(url) && hitTestResult == null) {
                    if (null != url) {
                        if (url.startsWith(WebView.SCHEME_TEL)) {
                            // WebView.SCHEME_TEL is "tel:", so dropping the first four characters
                            // leaves the number, e.g. "tel:12345" becomes "12345".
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
                // hitTestResult is non-null from here on, because the null case returned above.
                if (!TextUtils.isEmpty(url) && (hitTestResult.getType() == WebView.HitTestResult.UNKNOWN_TYPE
                        || hitTestResult.getType() == WebView.HitTestResult.PHONE_TYPE)
                        && !url.startsWith("http:") && !url.startsWith("https:")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                    return true;
                }
                // The default result lets the WebView load the URL itself.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        binding.ebProductDetailsExpand.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin,
                                                           GeolocationPermissions.Callback callback) {
                // The page's location request asks for the runtime permission with request code 1.
                // On grant the origin is allowed without being remembered and a location fix is
                // requested; on denial the origin is refused.
                PermissionUtils.requestLocationPermission(SupplyProdDetailFragment.this, 1,
                        "获取您的当前位置以便于为您推荐周边生活服务",
                        new PermissionUtils.PermissionCallback() {
                            @Override
                            public void onSuccess() {
                                callback.invoke(origin, true, false);
                                LocationUtils.requestLocation(mContext, new LocationUtils.LocationCallback() {
                                    @Override
                                    public void Success(TencentLocation location) {
                                        // After a fix, a dialog offers the location source
                                        // settings when the network location provider is switched
                                        // off.
                                        LocationManager locMan = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);

                                        boolean enableNetwork = locMan.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                                        if (!enableNetwork) {

                                            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                            builder.setMessage("请打开WLAN及移动网络定位");
                                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    Intent locationIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                                    startActivityForResult(locationIntent, 0);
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

                // Called after the permission request has been started; the callback is answered
                // later from onSuccess or onFailed.
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }


            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            /* 当H5页面需要显示全屏后执行*/
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // The H5 video's own view is placed in videoContainer while the WebView is hidden,
                // and the window goes full screen and landscape; the callback is kept for leaving
                // full screen.
                fullScreenForVedio();
                binding.ebProductDetailsExpand.webView.setVisibility(View.GONE);
                binding.videoContainer.setVisibility(View.VISIBLE);
                binding.videoContainer.addView(view);
                mCallBack = callback;
                super.onShowCustomView(view, callback);
            }

            /* 当H5页面退出全屏后执行*/
            @Override
            public void onHideCustomView() {
                // Undoes onShowCustomView: window back to portrait, the WebView told its custom
                // view is gone, the WebView shown again and the container emptied and hidden.
                quitFullScreenForVedio();
                if (mCallBack != null) {
                    mCallBack.onCustomViewHidden();
                }
                binding.ebProductDetailsExpand.webView.setVisibility(View.VISIBLE);
                binding.videoContainer.removeAllViews();
                binding.videoContainer.setVisibility(View.GONE);
                super.onHideCustomView();
            }
        });
    }

    // ========== 构造与生命周期 ==========

    public static SupplyProdDetailFragment newInstance(EbSupplyProDetailBean bean) {
        // The bean is stored under "proddetail"; callers must pass one, since initData reads this
        // key and dereferences the result.
        SupplyProdDetailFragment fragment = new SupplyProdDetailFragment();
        Bundle bundle = new Bundle();
        if (bean != null) {
            bundle.putSerializable("proddetail", bean);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * pop is stored as given; initData opens the attribute popup in add-to-cart mode only when it
     * equals 1, and getInt gives 0 when the one-argument factory stored no pop.
     */
    public static SupplyProdDetailFragment newInstance(EbSupplyProDetailBean bean, int pop) {
        SupplyProdDetailFragment fragment = new SupplyProdDetailFragment();
        Bundle bundle = new Bundle();
        if (bean != null) {
            bundle.putSerializable("proddetail", bean);
        }
        bundle.putInt("pop", pop);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 退出全屏配置
     */
    private void quitFullScreenForVedio() {
        // FULLSCREEN is removed through the window attributes, then layout-no-limits and
        // keep-screen-on are cleared and the orientation set back to portrait.
        WindowManager.LayoutParams attr = getActivity().getWindow().getAttributes();
        attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getActivity().getWindow().setAttributes(attr);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    private void setAddress() {
        // Shows the bean's address; also called for each address selection event.
        binding.addressTv.setText(mDetailBean.getAddress());
    }

    /**
     * 供应链商品不展示承诺标签
     */
    private void setCommitment() {
        binding.pledgeTv.setVisibility(View.GONE);
    }

    private void setInPositionTxt(int positon) {
        // Shows the 1-based page over the item count, e.g. "3/5".
        binding.pageindicator.setText(positon + "/" + mImagesList.size());
    }

    private void setLabelData() {
        // Old tag views are removed first so repeat calls do not pile up; a null or empty tag list
        // makes the area INVISIBLE, which keeps its space, rather than GONE.
        binding.labelFl.removeAllViews();
        if (mDetailBean.getPtag() == null || mDetailBean.getPtag().isEmpty()) {
            binding.labelFl.setVisibility(View.INVISIBLE);
            return;
        }
        binding.labelFl.setVisibility(View.VISIBLE);
        for (int i = 0; i < mDetailBean.getPtag().size(); i++) {
            // One tag item layout is inflated per tag, with the tag text put in its
            // tv_host_searchname view.
            View view = LayoutInflater.from(mContext).inflate(R.layout.ebussiness_prod_tag_item_ll, null);
            TextView tv = (TextView) view.findViewById(R.id.tv_host_searchname);
            tv.setText(mDetailBean.getPtag().get(i));
            binding.labelFl.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private void setPrice(double d) {
        // The price is formatted for display and then spanned with sizes 26, 13 and 13 passed to
        // SpanFormatter.
        Spannable price = SpanFormatter.buildPriceSpanWithCents(mContext, NumberFormats.formatDisplayPrice(String.valueOf(d)), 26f, 13f, 13f);
        binding.priceTv.setText(price);
    }

    private void setProdData() {
        // An empty price string skips the price; any other value must parse as a number, since
        // Double.parseDouble throws otherwise.
        if (!mDetailBean.getPrice().equals("")) {
            setPrice(Double.parseDouble(mDetailBean.getPrice()));
        }

        // Strike-through marks the old price, drawn anti-aliased.
        binding.originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        binding.originalPriceTv.getPaint().setAntiAlias(true);
        String oldPriceStr = PriceFormatter.format(NumberFormats.formatDisplayPrice(mDetailBean.getOld_price()));
        binding.originalPriceTv.setText(oldPriceStr);

        // Sale count is shown inside the fixed "已热销 … 件" text.
        binding.salesCountTv.setText("已热销" + mDetailBean.getSale_count() + "件");
        binding.productDetailImgtxtBtn.setVisibility(View.GONE);
        setLabelData();
        setCommitment();
        setCollect();
        setAddress();
        virtualFlag();

        // A bean flagged isShowArr opens the attribute popup in add-to-cart mode as soon as the
        // fields are set.
        if (mDetailBean.isShowArr) {
            showBuyPopWindow(1);
        }

        // Products flagged isSecondary show the self-buy bar instead of the bottom buy bar and
        // hide the cart icon; otherwise only the bottom buy bar is shown.
        if (mDetailBean.isSecondary) {
            binding.cartIv.setVisibility(View.GONE);
            binding.selfBuyLl.setVisibility(View.VISIBLE);
            binding.bottomBuyLl.setVisibility(View.GONE);
            binding.selfBuyTv.setVisibility(View.GONE);
            binding.selfShareTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDetailBean == null) {
                        return;
                    }
                }
            });
        } else {
            binding.selfBuyLl.setVisibility(View.GONE);
            binding.bottomBuyLl.setVisibility(View.VISIBLE);

        }
    }

    private ShareObj getShareObj() {
        return null;
    }

    private void setCollect() {
    }

    /**
     * Fades the title bar over the first 200 dp minus the status bar height. At density 3 with a
     * 72 px status bar startPx is 528, so y = 264 gives alpha 0.5: half-opaque bar, white icons
     * and visible title (alpha at least 0.3) and changStatusIconCollor(true) (alpha above 0.1).
     * Alpha above 0.95 snaps to 1, and past startPx everything is opaque.
     */
    private void setToolbarAlpha(int y) {
        if (binding == null || binding.detailTitlebar == null) {
            return;
        }
        int startPx = NavigationBarUtils.dpToPx(mContext, 200) - statusBarHeight;
        if (y <= startPx) {
            float alpha = (float) y / startPx;
            if (alpha > 0.95f) {
                binding.detailTitlebar.setAlpha(1f);
            } else {
                binding.detailTitlebar.setAlpha(alpha);
            }
            binding.titleBarBg.setAlpha(alpha > 0.95f ? 1f : alpha);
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
        } else if (y > startPx) {
            binding.detailTitlebar.setAlpha(1f);
            binding.titleBarBg.setAlpha(1f);
            binding.ivLeft.setImageResource(R.mipmap.eb_prod_back_white_img);
            binding.ivRight.setImageResource(R.mipmap.eb_prod_expand_white_img);
            binding.cartIv.setImageResource(R.mipmap.eb_prod_shopcart_white_img);
            binding.titleNameTv.setVisibility(View.VISIBLE);
            ((BaseActivity) getActivity()).changStatusIconCollor(true);
        }
        // Whatever the offset, the share and cart icons end invisible.
        binding.ivRight.setVisibility(View.INVISIBLE);
        binding.cartIv.setVisibility(View.INVISIBLE);
    }

    /**
     * 属性弹窗 - 供应链版本
     *
     * @param type 0:普通点击查看属性,1:加入购物车,2:立即购买
     */
    private void showBuyPopWindow(int type) {
        // The popup opens with the current attribute and quantity. Its buy listener stores the
        // chosen attribute, shows its price and its "n1,n2" label, and stores the quantity; only
        // type 1 then sends the add-to-cart request, while types 0 and 2 just update the page.
        ProductAttrPopup productAttrPopup = new ProductAttrPopup(mContext, mDetailBean, mAttrEntity, mProductBuyCount);
        productAttrPopup.setBuyListener(new ProductAttrPopup.BuyListener() {
            @Override
            public void onClick(EbSupplyProdBuyAttrNumEntity buyEntity) {
                mAttrEntity = buyEntity.getAttrEntity();
                if (mAttrEntity != null) {
                    // A non-empty attribute price replaces the product price shown.
                    if (!TextTimeUtils.isEmptyOrNull(mAttrEntity.getP())) {
                        setPrice(Double.parseDouble(mAttrEntity.getP()));
                    }
                    StringBuilder attributes = new StringBuilder();
                    // The label is built only when n1 is set: n1 alone, or n1 and n2 joined by a
                    // comma, e.g. red and XL give "red,XL"; an n2 without an n1 leaves the label
                    // unchanged.
                    if (!TextTimeUtils.isEmptyOrNull(mAttrEntity.getN1())) {
                        attributes.append(mAttrEntity.getN1());
                        if (!TextTimeUtils.isEmptyOrNull(mAttrEntity.getN2())) {
                            attributes.append(",");
                            attributes.append(mAttrEntity.getN2());
                        }
                        binding.attributesTv.setText(attributes);
                    }
                }
                mProductBuyCount = buyEntity.getNum();
                if (type == 1) {
                    showProgressDialog();
                    // Sends shop id, user id, product id, attribute id (null when none was chosen)
                    // and quantity; the progress dialog shown here is closed in
                    // dispatchNetResponse.
                    EbussinessHelper.addSupplyCart(SupplyProdDetailFragment.this, mShopId,
                            mLoginBean.id, mDetailBean.getId(), mAttrEntity != null ? mAttrEntity.getId() : null, mProductBuyCount);
                }
            }
        });
        // The popup is anchored to the back button.
        productAttrPopup.showAt(binding.ivLeft);
    }

    private void showMoreItem(View v) {
        // The menu holds a single item of type 1029; the callback returns true for that type and
        // false for any other.
        List<OMenuItem> list = new ArrayList<OMenuItem>();
        list.add(MenuItemFactory.createMenuItem(1029));
        SharePopup popup = new SharePopup((BaseActivity) mActivity, list,
                new MenuItemCallback() {
                    @Override
                    public boolean onCallBack(OMenuItem item, int position) {
                        switch (item.getType()) {
                            case 1029:
                                return true;
                            default:
                                break;
                        }

                        return false;
                    }
                });
        popup.showShareLists(getShareObj());
        popup.togglePopup(v);
    }

    private void virtualFlag() {
        // The product name is set here, and the package label is always hidden for these products.
        binding.productNameTv.setText(mDetailBean.getName());
        binding.packageLabel.setVisibility(View.GONE);
    }

    /**
     * 地址更新事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AddressEvent(TakeAwayAddressSelection event) {
        // Events before the product is known are ignored; otherwise the address is redrawn from
        // the bean, not from the event.
        if (event == null || mDetailBean == null) {
            return;
        }
        setAddress();
    }

    public void address() {
        // Opens the address list only after login succeeds, with clear-top so an existing address
        // list is reused.
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginBean) {
                ActivityLauncher.startActivityClearTop(mContext, EBussinessAddressListActivity.class);
            }
        });
    }

    @Override
    public void dispatchNetResponse(String info, int tag, String obj, Object jsonerror) {
        // Tags 1794 and 1795 only close the progress dialog. For 1151043, info "500" with a
        // non-null jsonerror opens the coupon popup with it as a list, and every other outcome
        // shows the network error toast. For 1151058, "500" shows the cart success toast, "-1" the
        // network error toast, and anything else the helper's message or its fallback.
        switch (tag) {
            case 1794:
                cancelProgressDialog();
                break;
            case 1795:
                cancelProgressDialog();
                break;
            case 1151043:
                cancelProgressDialog();
                if (info.equals("500")) {
                    if (jsonerror == null) {
                        AppToast.showShort(mActivity, Messages.networkError());
                    } else {
                        CouponHelper.showOrderPopup(mActivity, (List) jsonerror, mShopId, binding.coupon.container);
                    }
                } else if (info.equals("-1")) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppToast.showShort(mActivity, Messages.networkError());
                }
                break;
            case 1151058:
                cancelProgressDialog();
                if ("500".equals(info)) {
                    AppToast.showShort(mContext, CartToasts.addCartSuccess());
                    // Subscribers of ShopCartEvent are told the cart has changed.
                    EventBus.getDefault().post(new ShopCartEvent());
                } else if ("-1".equals(info)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), jsonerror);
                }
                break;
            default:
                break;
        }
    }

    public void goIndex() {
        // Opens the common fragment screen with code 1001 for the product's company.
        EbussinessCommonFragmentActivity.launcher(mContext, 1001, mDetailBean.getCompany_id());
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is inflated without a parent and its root returned; registering for EventBus
        // here pairs with the unregister in onDestroyView.
        binding = SupplyProductDetailsBinding.inflate(inflater, null, false);
        View mMainView = binding.getRoot();
        EventBus.getDefault().register(this);
        return mMainView;
    }

    @Override
    public void initData() {
        super.initData();
        mLoginBean = BaseApplication.getInstance().getLoginBean();
        // Reads the bean stored by newInstance; the code below uses it without a null check.
        mDetailBean = (EbSupplyProDetailBean) getArguments().getSerializable("proddetail");
        int params = getArguments().getInt("pop");
        // The popup opens here when the fragment was created with pop equal to 1.
        if (params == 1) {
            showBuyPopWindow(1);
        }
        mShopId = mDetailBean.getCompany_id();
        // 1.5 times the screen height, in pixels.
        mMaxHeight = (int) (NavigationBarUtils.getScreenHeight(mContext) * 1.5);
        // Created here and filled by initImagesViewPager, so initWidget must run after initData.
        mImagesList = new ArrayList<>();

        int screenW = NavigationBarUtils.getScreenWidth(mContext);
        // The image area is a square one screen width on each side, matching the scroll threshold
        // used for the small video window.
        binding.productDetailImagesRl.setLayoutParams(new LinearLayout.LayoutParams(screenW, screenW));

        // Pull-to-refresh is turned off; the view is used only for scrolling and its scroll
        // listener.
        binding.productDetailMainScrollview.setMode(PullToRefreshBase.Mode.DISABLED);

        // Only for build code 651 does a long press on the product name open a two-item copy menu;
        // the second item copies the product name to the clipboard and shows a toast.
        if (AppConfig.buildCode == 651) {
            binding.productNameTv.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    List<OMenuItem> list = new ArrayList<>();
                    OMenuItem link = new OMenuItem();
                    link.setName("拷贝链接");
                    OMenuItem tv = new OMenuItem();
                    tv.setName("拷贝");
                    list.add(link);
                    list.add(tv);
                    MenuPopup popup = new MenuPopup(getActivity(), list,
                            new MenuItemCallback() {

                                @Override
                                public boolean onCallBack(OMenuItem item, int position) {
                                    if (position == 0) {
                                        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                        cmb.setText("");
                                        MessageUtils.showToastText(mContext, "已复制到剪贴板");
                                    } else if (position == 1) {
                                        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                        cmb.setText(mDetailBean.getName());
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
    }

    @Override
    public void initWidget(View contentView) {
        super.initWidget(contentView);
        // Order matters: the pager fills mImagesList before anything reads it, and the title bar
        // sets statusBarHeight before setProdData or a scroll can use it.
        initImagesViewPager();
        initTitleBar();
        initWebView();
        setProdData();
        // The H5 detail loads only when the product has a URL; isDetailPageHost compares links
        // against this same URL.
        if (!TextTimeUtils.isEmptyOrNull(mDetailBean.getH5url())) {
            binding.ebProductDetailsExpand.webView.loadUrl(mDetailBean.getH5url());
        }
        initCoupon();
        // 进入店铺
        binding.indexLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goIndex();
            }
        });
        // 选择属性
        binding.attributesLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBuyPopWindow(0);
            }
        });
        // 选择地址
        binding.addressLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                address();
            }
        });
        // These six views all go through the id switch in onClick.
        binding.addShopcartTv.setOnClickListener(this);
        binding.buyTv.setOnClickListener(this);
        binding.ivLeft.setOnClickListener(this);
        binding.ivRight.setOnClickListener(this);
        binding.cartIv.setOnClickListener(this);
        binding.productDetailImgtxtBtn.setOnClickListener(this);

        // 店铺主页入口
        binding.toShopIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the supply-chain home for the product's company.
                SupplyChainHomeActivity.launcher(mContext, mDetailBean.getCompany_id());
            }
        });
    }

    @Override
    public void onClick(View v) {
        int resId = v.getId();
        // Add-to-cart and buy first require login; the callback stores the fresh login bean before
        // the popup, because the cart request reads mLoginBean.id.
        if (resId == R.id.add_shopcart_tv) {
            // 加入购物车
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    mLoginBean = loginBean;
                    showBuyPopWindow(1);
                }
            });
        } else if (resId == R.id.buy_tv) {
            // 立即购买
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    mLoginBean = loginBean;
                    showBuyPopWindow(2);
                }
            });
        } else if (resId == R.id.iv_left) {
            // 返回
            getActivity().finish();
        } else if (resId == R.id.iv_right) {
            // 更多
            showMoreItem(binding.titleBarBg);
        } else if (resId == R.id.cart_iv) {
            // 购物车 - 跳转到CartActivity
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    mLoginBean = loginBean;
                    CartActivity.launcher(mContext, loginBean.id, null);
                }
            });
        } else if (resId == R.id.product_detail_imgtxt_btn) {
            // Scrolls so the top of the details layout lands just below the status bar and a 50 dp
            // title bar, e.g. top 2400 px, status bar 72 px and 150 px for 50 dp give a scroll of
            // 2178 px.
            Rect rect = new Rect();
            binding.ebProductDetailsExpand.detailsLayout.getGlobalVisibleRect(rect);
            binding.productDetailMainScrollview.getRefreshableView().smoothScrollBy(0, rect.top - statusBarHeight - NavigationBarUtils.dpToPx(mContext, 50));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending handler messages are dropped so a late video count reply does not arrive after
        // the view is gone; then the WebView is destroyed and EventBus released.
        mHandler.removeCallbacks(mRunnable);
        mHandler.removeCallbacksAndMessages(null);
        binding.ebProductDetailsExpand.webView.clearFormData();
        binding.ebProductDetailsExpand.webView.destroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        // The audio manager is made on first pause. The WebView's onPause is called by reflection
        // and then directly, each failure caught, and then transient music focus is requested.
        if (audioManager == null) {
            audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        }
        int i = 0;
        try {
            if (binding.ebProductDetailsExpand.webView != null) {
                try {
                    binding.ebProductDetailsExpand.webView.getClass().getMethod("onPause")
                            .invoke(binding.ebProductDetailsExpand.webView, (Object[]) null);
                } catch (Exception e) {
                }
                binding.ebProductDetailsExpand.webView.onPause();
            }
        } catch (Exception e) {
            Logger.logError(e.toString());
        }
        try {
            // Loops until the request returns 1 (AUDIOFOCUS_REQUEST_GRANTED), with i counting the
            // tries: at most 10 calls, i running 0 to 9 before ++i reaches 10.
            while (audioManager.requestAudioFocus(listener,
                    // Use the music stream.
                    AudioManager.STREAM_MUSIC,
                    // Request transient focus.
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) != 1
                    && ++i < 10) {
            }
        } catch (Exception e) {
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // Mirrors onPause: the WebView resumes by reflection and then directly, and the audio
        // focus taken in onPause is given back if the manager exists.
        try {
            if (binding.ebProductDetailsExpand.webView != null) {
                try {
                    binding.ebProductDetailsExpand.webView.getClass().getMethod("onResume")
                            .invoke(binding.ebProductDetailsExpand.webView, (Object[]) null);
                } catch (Exception e) {
                }
                binding.ebProductDetailsExpand.webView.onResume();
            }
        } catch (Exception e) {
            Logger.logError(e.toString());
        }
        if (audioManager != null) {
            try {
                audioManager.abandonAudioFocus(listener);
            } catch (Exception e) {
            }
        }
        super.onResume();
    }

    /**
     * Null until the first onPause, so onResume only abandons focus after a pause has created it.
     */
    AudioManager audioManager;
    /**
     * The same object is passed to requestAudioFocus and abandonAudioFocus, so the release matches
     * the request.
     */
    AudioManager.OnAudioFocusChangeListener listener;
}
