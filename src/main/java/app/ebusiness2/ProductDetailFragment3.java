/*
 * Shows the detail page of a flash-sale product from an EbProDetailBean handed in through
 * newInstance's arguments. initData reads that bean and sizes the layout. initWidget then builds
 * the image and video pager, the fading title bar, the detail WebView and all product sections, so
 * initData must run first because everything later reads prodDetail. Buy, add-to-cart, chat,
 * collect and cart actions each go through LoginActivity.loginWithListener first, and the
 * attribute popup feeds its choice into setBuyData. Network results return through
 * dispatchNetResponse, and the shared handler carries both video play-count results and the
 * rotating new-buyer prompts. The lifecycle overrides pause and resume the WebView and map, and
 * onDestroyView cancels the countdown timer and every pending handler message.
 */
package app.ebusiness2;

import app.ebusiness.AdFragmentPagerAdapter;
import app.ebusiness.PanicBuyingScroller;
import app.ebusiness.ProductCommentAdapter;
import app.player.AbstractVideoStateListener;
import app.util.BitmapUtils;
import app.util.CountdownTimer2;
import app.util.AppHelper;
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
import app.util.AppToast;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.util2.TimeFormatUtils;
import app.video.DensityUtils;
import app.video.VideoPlayer;
import app.config.AppConfig;
import app.config.ServerIds;
import app.map.MapNavigator;
import app.map.MessageUtils;
import app.checkout.CouponHelper;
import app.chat3.ChatManager;
import app.event.ShopCartEvent;
import org.greenrobot.eventbus.EventBus;
import app.callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.popup.MenuPopup;
import app.popup.SharePopup;
import app.span.CenteredImageSpan;
import app.image2.ImageLoader;
import app.strings.CartToasts;
import app.strings.Messages;
import app.binding.ProductPanicBuyingDetailsBinding;
import popup.ProductAttrPopup2;
import popup.ServiceListPopup;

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
import com.talsara.wodeshaoyang.data.ebusiness.EbSubmitCommodityEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbSubmitOrderBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbSubmitOrderMainBean;
import com.talsara.wodeshaoyang.data.entity.PhotoItem;
import com.talsara.wodeshaoyang.data.helper.CommonRequestHelper;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.data.helper.MineRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.helper.NetStatus;
import com.talsara.wodeshaoyang.data.web.DemoJavascriptInterface;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description: 秒杀-产品详情fragment
 */
public class ProductDetailFragment3 extends BaseFragment implements View.OnClickListener {
    /**
     * View binding created in inflaterView; every view this fragment touches is reached through
     * it, so it must exist before initData or initWidget run.
     */
    public ProductPanicBuyingDetailsBinding binding;

    /**
     * 产品详情对象
     */
    public EbProDetailBean prodDetail;
    /**
     * 商品简介、图文详情的Tab
     */
    public int tabIndex;
    /**
     * 滑动距离标记
     */
    public int scrollThreshold = 0;
    /**
     * Cached by getShareObj on first use, so later shares reuse the same title, URL and screenshot
     * even if the page has changed since.
     */
    public ShareObj shareObj;
    /**
     * 秒杀相关数据
     */
    public List spikeList;
    /**
     * Adapter for the scrolling banner of other flash-sale items, created in setSpikeList only
     * when panicsList has entries.
     */
    public PanicBuyingScroller spikeAdapter;

    /**
     * Current countdown; countTimeInfo cancels any previous one before replacing it, and
     * onDestroyView cancels it so ticks stop writing into destroyed views.
     */
    public CountdownTimer2 countDownTask;
    /**
     * Fetched lazily in onPause; onResume only abandons focus when this has been set.
     */
    public AudioManager audioManager;
    public AudioManager.OnAudioFocusChangeListener audioFocusListener;
    /**
     * Stays 0 unless the skin uses a translucent status bar; it shifts the title-fade threshold in
     * setToolbarAlpha and the scroll offset used by the image-text button.
     */
    public int statusBarHeight;
    /**
     * Player handed back by AdFragmentPagerAdapter through getSmallVideoHelper; it stays null
     * until then, which is why the scroll listener checks it first.
     */
    public VideoPlayer videoPlayer;
    /**
     * Set after the product code request answers, whether or not it succeeded, so later poster
     * taps open the poster page directly without another request.
     */
    public boolean wxCodeLoaded;

    /**
     * Created in initData and filled in initImagesViewPager with the optional video item first,
     * then one item per picture; its size is the page indicator's denominator.
     */
    public ArrayList photoItems;
    /**
     * Kept from onShowCustomView so onHideCustomView can tell the WebView the full-screen view is
     * gone.
     */
    public WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Set when the small floating window is tapped and read by onQuitFullscreen to reopen a small
     * window; scrolling past the image area clears it.
     */
    public boolean smallVideoPending = false;
    /**
     * Refreshed by every login callback before it is used to send requests.
     */
    public LoginBean loginUser;
    /**
     * Taken once from the map view in setVirtual and reused afterwards.
     */
    public TencentMap tencentMap;
    /**
     * 选中的规格
     */
    public EbElviZoEntity selectedAttr;
    /**
     * 选中数量
     */
    public int buyNum = 1;
    /**
     * Response tag the handler compares against to recognise NetStatus results of the video
     * play-count request.
     */
    private static final int Video_Cnt_Status = 4153;
    /**
     * Buy modes passed from the click handlers through showBuyPopWindow into setBuyData, which
     * picks the cart path or the order path.
     */
    private static final int BUY_TYPE_ADD_CART = 1;
    private static final int BUY_TYPE_BUY = 2;

    /**
     * Index into prodDetail.newbuyList of the prompt now shown; newbuyRunnable pre-increments it
     * before each message.
     */
    public int newbuyIndex;
    /**
     * Receives two kinds of messages: NetStatus objects from CommonRequestHelper.commonVideoCnt,
     * and bare messages whose what field is the next new-buyer prompt index sent by
     * newbuyRunnable.
     */
    public Handler handler = new Handler() {
        /**
         * 处理视频播放计数结果以及新购买提示的轮播
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.obj instanceof NetStatus) {
                NetStatus netStatus = (NetStatus) msg.obj;
                int reponseTag = netStatus.reponseTag;
                if (reponseTag == Video_Cnt_Status) {
                    // Only the info values "502" and "500" change BaseApplication.forceLogout, to
                    // true and false respectively; any other value leaves it untouched and is just
                    // logged.
                    if ("502".equals(netStatus.info)) {
                        BaseApplication.forceLogout = true;
                    } else if ("500".equals(netStatus.info)) {
                        BaseApplication.forceLogout = false;
                    }
                    Logger.logDebugWithTag("Video_Cnt_Status", "Video_Cnt_Status: " + netStatus.info);
                }
            } else {
                // msg.what is the prompt index; once it reaches the list size (for three prompts,
                // what equals 3) the else branch hides the prompt and ends the rotation.
                if (prodDetail.newbuyList != null && !prodDetail.newbuyList.isEmpty() && msg.what < prodDetail.newbuyList.size()) {
                    // Hiding the prompt and showing it again 1000 ms later makes each new text
                    // appear with a short blink; the delayed task re-checks binding because the
                    // view may be gone by then.
                    binding.promptTv.setVisibility(View.GONE);
                    binding.promptTv.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (binding != null && binding.promptTv != null) {
                                binding.promptTv.setVisibility(View.VISIBLE);
                            }
                        }
                    }, 1000);
                    binding.promptTv.setText(prodDetail.newbuyList.get(msg.what));
                } else {
                    // Removing newbuyRunnable stops the 5-second loop, and
                    // removeCallbacksAndMessages(null) also drops anything else still queued on
                    // this handler.
                    binding.promptTv.setVisibility(View.GONE);
                    handler.removeCallbacks(newbuyRunnable);
                    handler.removeCallbacksAndMessages(null);
                }
            }
        }
    };

    /**
     * Built in setProdData only when there are new-buyer prompts; it sends one message and
     * reschedules itself every 5000 ms.
     */
    public Runnable newbuyRunnable;

    /**
     * 创建实例
     *
     * @param prodDetail 产品数据
     */
    public static ProductDetailFragment3 newInstance(EbProDetailBean prodDetail) {
        // The key "proddetail" is read back in initData, which uses fields of the bean without a
        // null check, so callers must pass a real bean.
        ProductDetailFragment3 productDetailFragment = new ProductDetailFragment3();
        Bundle bundle = new Bundle();
        if (prodDetail != null)
            bundle.putSerializable("proddetail", prodDetail);
        productDetailFragment.setArguments(bundle);
        return productDetailFragment;
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent and not attached; the returned root is what the base fragment
        // places into its container.
        binding = ProductPanicBuyingDetailsBinding.inflate(inflater, null, false);
        return binding.getRoot();
    }

    @Override
    public void initData() {
        super.initData();
        loginUser = BaseApplication.getInstance().getLoginBean();
        prodDetail = (EbProDetailBean) getArguments().getSerializable("proddetail");
        // The tab row that switches between pictures and praise only appears when there are
        // praises to show.
        if (prodDetail.praises != null && prodDetail.praises.size() > 0) {
            binding.operateTabRl.setVisibility(View.VISIBLE);
        } else {
            binding.operateTabRl.setVisibility(View.GONE);
        }
        // Distance past which the back-to-top button shows: 1.5 screen heights, so a 2400 px tall
        // screen gives 3600 px of scroll.
        scrollThreshold = (int) (NavigationBarUtils.getScreenHeight(mContext) * 1.5);

        photoItems = new ArrayList();
        //这个方法中必须用宽高，否则会有问题
        int realWidth = NavigationBarUtils.getScreenWidth(mContext);
        // The image area is made a square as wide as the screen; the scroll listener later uses
        // the same width as the point where the image area has left the screen.
        binding.productDetailImagesRl.setLayoutParams(new RelativeLayout.LayoutParams(realWidth, realWidth));
        // Pull-to-refresh is switched off, so the wrapper behaves as a plain scroll view.
        binding.productDetailMainScrollview.setMode(PullToRefreshBase.Mode.DISABLED);
        // The long-press copy menu on the product name is only installed when AppConfig.buildCode
        // equals 651.
        if (AppConfig.buildCode == 651) {
            binding.productNameTv.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    List<OMenuItem> list = new ArrayList<>();
                    OMenuItem homeInquiryItem = new OMenuItem();
                    homeInquiryItem.setName("拷贝链接");
                    OMenuItem homeReleaseInquiry = new OMenuItem();
                    homeReleaseInquiry.setName("拷贝");
                    list.add(homeInquiryItem);
                    list.add(homeReleaseInquiry);
                    MenuPopup menuPopup = new MenuPopup(getActivity(), list, new MenuItemCallback() {
                        @Override
                        public boolean onCallBack(OMenuItem item, int postion) {
                            // Menu position 0 copies the share URL and position 1 copies the
                            // product name; returning false leaves further handling of the menu to
                            // MenuPopup.
                            if (postion == 0) {
                                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                cmb.setText(prodDetail.shareUrl);
                                MessageUtils.showToastText(mContext, "已复制到剪贴板");
                            } else if (postion == 1) {
                                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                cmb.setText(prodDetail.name);
                                MessageUtils.showToastText(mContext, "已复制到剪贴板");
                            }
                            return false;
                        }
                    }, false, true);
                    menuPopup.show(view);
                    return true;
                }
            });
        }

        // The chat entry needs all four conditions: UploadPaths.isAppOutdated false, an icpFlag
        // below 1, a non-zero chatFlag, and either at least one clerk or a non-empty hxuname.
        if (
                !UploadPaths.isAppOutdated()
                        && BaseApplication.getInstance().getHomeResult().getAbout().getIcpFlag() < 1
                        && BaseApplication.getInstance().getHomeResult().getAbout().getChatFlag() != 0
                        && (prodDetail.clerk_cnt > 0 || !TextTimeUtils.isEmptyOrNull(prodDetail.hxuname))) {
            binding.chatLl.setVisibility(View.VISIBLE);
        } else {
            binding.chatLl.setVisibility(View.GONE);
        }
    }

    @Override
    public void initWidget(View rootView) {
        super.initWidget(rootView);
        // initWebView runs before the detail URL is loaded further down, so the JavaScript
        // interface and URL routing are in place for the first page; setProdData can open the buy
        // popup when isShowArr is set.
        initImagesViewPager();//图片,视频滚动
        initTitleBar();//titleBar标题渐变
        initWebView();//图文详情
        setProdData();

        binding.ebProductDetailsExpand.setData(prodDetail);
        binding.ebProductDetailsVirtual.setData(prodDetail);
        // The image-text detail page is only loaded when the product has an h5url; otherwise the
        // WebView stays blank and its jump button is hidden by setProdData.
        if (!TextTimeUtils.isEmptyOrNull(prodDetail.h5url)) {
            binding.ebProductDetailsExpand.webView.loadUrl(prodDetail.h5url);
        }
        updateFirstBuyView();

        // A secondary product swaps the cart icon and normal buy bar for the self-buy bar with
        // share and optional self-buy buttons.
        if (prodDetail.isSecondary) {
            binding.cartIv.setVisibility(View.GONE);
            binding.selfBuyLl.setVisibility(View.VISIBLE);
            binding.bottomBuyLl.setVisibility(View.GONE);
            // Level 1 gets no self-buy button; other levels show one labelled with the formatted
            // brokerage that opens the popup in buy mode.
            if (prodDetail.level != 1) {
                binding.selfBuyTv.setVisibility(View.VISIBLE);
                binding.selfBuyTv.setText("自买返(" + PriceFormatter.formatAmount("" + prodDetail.brokerage) + ")");
                binding.selfBuyTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showBuyPopWindow(BUY_TYPE_BUY);
                    }
                });
            } else {
                binding.selfBuyTv.setVisibility(View.GONE);
            }
            binding.selfShareTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (prodDetail != null) {
                        // Poster flow shared with the poster button and the more menu: when an app
                        // id is configured and the code image is not yet fetched, request it first
                        // and let dispatchNetResponse open the poster page, otherwise open it
                        // straight away.
                        if (!TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId()) && !wxCodeLoaded) {
                            showProgressDialog();
                            EbussinessHelper.getProWxcode(ProductDetailFragment3.this, prodDetail.id);
                        } else {
                            PosterImageShareActivity.startProduct(mContext, prodDetail);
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
                // Opens the common e-business screen with the fixed value 1001 and the product's
                // companyId.
                EbussinessCommonFragmentActivity.launcher(mContext, 1001, prodDetail.companyId);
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
            public void onClick(View view) {
                collect();
            }
        });
        binding.pledgeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pledgeTv();
            }
        });

        // These views are routed to this fragment's onClick(View) switch on view id.
        binding.addShopcartTv.setOnClickListener(this);
        binding.buyTv.setOnClickListener(this);
        binding.ivLeft.setOnClickListener(this);
        binding.ivRight.setOnClickListener(this);
        binding.cartIv.setOnClickListener(this);
        binding.productDetailImgtxtBtn.setOnClickListener(this);
        binding.posterTv.setOnClickListener(this);

        binding.imgsTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selecting the picture tab gives it a white background with 32 px rounded corners
                // and dark text, greys out the praise tab, and uses INVISIBLE rather than GONE so
                // both panels keep their space in the layout.
                if (tabIndex != 0) {
                    GradientDrawable gd = new GradientDrawable();
                    gd.setCornerRadius(32);
                    gd.setColor(Color.parseColor("#FFFFFF"));
                    binding.imgsTv.setBackground(gd);

                    binding.imgsTv.setTextColor(Color.parseColor("#FF252623"));
                    binding.imgsTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                    binding.praiseTv.setTextColor(Color.parseColor("#FF707379"));
                    binding.praiseTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    binding.praiseTv.setBackground(null);
                    tabIndex = 0;
                    binding.productDetailImagesRl.setVisibility(View.VISIBLE);
                    binding.productDetailPraiseCv.setVisibility(View.INVISIBLE);
                }
            }
        });
        binding.praiseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the picture tab: nothing happens when praise is already selected,
                // otherwise the styles swap and the praise card replaces the image area.
                if (tabIndex != 1) {
                    GradientDrawable gd = new GradientDrawable();
                    gd.setCornerRadius(32);
                    gd.setColor(Color.parseColor("#FFFFFF"));
                    binding.praiseTv.setBackgroundDrawable(gd);
                    binding.praiseTv.setTextColor(Color.parseColor("#FF252623"));
                    binding.praiseTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                    binding.imgsTv.setTextColor(Color.parseColor("#FF707379"));
                    binding.imgsTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    binding.imgsTv.setBackground(null);

                    tabIndex = 1;
                    binding.productDetailImagesRl.setVisibility(View.INVISIBLE);
                    binding.productDetailPraiseCv.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * first_buy of 0 hides the coupon strip; any other value is passed to CouponHelper as the
     * discount to show and the collect-coupon button is hidden.
     */
    private void updateFirstBuyView() {
        if (prodDetail.getFirst_buy() == 0) {
            binding.coupon.container.setVisibility(View.GONE);
        } else {
            binding.coupon.container.setVisibility(View.VISIBLE);
            CouponHelper.showCouponTagsWithDiscount(mContext, binding.coupon.flowlayoutCoupon, null, 0, false, prodDetail.getFirst_buy());
            binding.coupon.tvCollectCoupons.setVisibility(View.GONE);
        }
    }

    /**
     * After login, builds a product card message and opens a store chat through KeFuActivity when
     * the product has clerks, otherwise a direct chat with hxuname through ChatManager, which is
     * initialised first.
     */
    public void onChat() {
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginBean) {
                loginUser = loginBean;

                CustomProdMessage prodPrivateMessage = null;
                if (prodDetail != null) {
                    prodPrivateMessage = new CustomProdMessage();
                    prodPrivateMessage.name = prodDetail.name;
                    prodPrivateMessage.pname = prodDetail.name;
                    // Integer.parseInt throws unless the product id is a numeric string.
                    prodPrivateMessage.id = Integer.parseInt(prodDetail.id);
                    prodPrivateMessage.price = prodDetail.oldPrice;
                    prodPrivateMessage.dprice = prodDetail.price + "";
                    prodPrivateMessage.url = prodDetail.shareUrl;
                    prodPrivateMessage.type = "0";
                    // The card image is the first photo item, which is the video cover when a
                    // video exists because initImagesViewPager adds the video item ahead of the
                    // pictures.
                    if (photoItems != null && !photoItems.isEmpty()) {
                        prodPrivateMessage.img = ((PhotoItem) photoItems.get(0)).getUrl();
                    }
                }

                if (prodDetail.clerk_cnt > 0) {
                    KeFuActivity.startProdChat(mContext, prodDetail.companyId, 0, prodPrivateMessage);
                } else {
                    ChatManager.getInstance().init(mContext);
                    if (prodPrivateMessage == null) {
                        ChatManager.getInstance().openChat(prodDetail.hxuname, false);
                    } else {
                        ChatManager.getInstance().openChatInternal(prodDetail.hxuname, false, "prod", prodPrivateMessage, false);
                    }
                }
            }
        });
    }

    /**
     * Toggles collection after login: collectFlag 1 sends a delete, anything else sends a collect;
     * dispatchNetResponse then flips collectFlag and redraws the button.
     */
    public void collect() {
        if (prodDetail != null) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    loginUser = loginBean;
                    if (prodDetail.collectFlag == 1) {
                        showProgressDialog("取消收藏中...");
                        MineRemoteRequestHelper.deteteCollectData(ProductDetailFragment3.this, 1, prodDetail.id + "", loginUser.id);
                    } else {
                        showProgressDialog("收藏中...");
                        // Integer.valueOf needs the product id to be numeric here as well.
                        CommonRequestHelper.collection(ProductDetailFragment3.this, Integer.valueOf(prodDetail.id), 1, loginUser.id);
                    }
                }
            });

        }
    }

    @Override
    public void onClick(View view) {
        // Single click handler for the views registered in initWidget, dispatched on view id.
        int id = view.getId();
        // Add to cart logs in, then shows the attribute popup in cart mode; setBuyData later runs
        // a second login check before sending the cart request.
        if (id == R.id.add_shopcart_tv) {//加入购物车
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    loginUser = loginBean;
                    showBuyPopWindow(BUY_TYPE_ADD_CART);
                }
            });
        } else if (id == R.id.buy_tv) {//购买
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    loginUser = loginBean;
                    showBuyPopWindow(BUY_TYPE_BUY);
                }
            });
        } else if (id == R.id.poster_tv) {
            if (prodDetail != null) {
                if (!TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId()) && !wxCodeLoaded) {
                    showProgressDialog();
                    EbussinessHelper.getProWxcode(ProductDetailFragment3.this, prodDetail.id);
                } else {
                    PosterImageShareActivity.startProduct(mContext, prodDetail);
                }
            }
        } else if (id == R.id.iv_left) {//返回键
            getActivity().finish();
        } else if (id == R.id.iv_right) {//更多
            showMoreItem(binding.titleBarBg);
        } else if (id == R.id.cart_iv) {//购物车
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    loginUser = loginBean;
                    CartActivity.launcher(mContext, loginBean.id, prodDetail.companyId);
                }
            });
        } else if (id == R.id.product_detail_imgtxt_btn) {
            // Scrolls so the detail section lands just under the title bar: with the section top
            // at 1800 px, a 72 px status bar and 50 dp equal to 150 px, the view scrolls by 1578
            // px.
            Rect anchorRect = new Rect();
            binding.ebProductDetailsExpand.detailsLayout.getGlobalVisibleRect(anchorRect);

            binding.productDetailMainScrollview.getRefreshableView().smoothScrollBy(0, anchorRect.top - statusBarHeight - NavigationBarUtils.dpToPx(mContext, 50));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Teardown stops the countdown and banner, clears every handler task so no prompt update
        // hits released views, then destroys the WebView and the map view.
        if (countDownTask != null) {
            countDownTask.cancel();
        }
        if (binding != null && binding.panicBuyingBanner != null) {
            binding.panicBuyingBanner.pause();
        }
        handler.removeCallbacks(newbuyRunnable);
        handler.removeCallbacksAndMessages(null);
        binding.ebProductDetailsExpand.webView.clearFormData();
        binding.ebProductDetailsExpand.webView.destroy();
        binding.ebProductDetailsVirtual.mapView.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void dispatchNetResponse(String errorCode, int requestId, String errorMsg, Object data) {
        // Each branch closes the progress dialog first; errorCode "500" takes the success path,
        // "-1" shows the network error toast, and anything else shows a failure message.
        if (requestId == 1150994) {//添加到购物车
            cancelProgressDialog();
            if ("500".equals(errorCode)) {
                AppToast.showShort(mContext, CartToasts.addCartSuccess());
                ShopCartEvent shopCartEvent = new ShopCartEvent();
                // Posting a ShopCartEvent lets subscribers on the default EventBus react to the
                // added item.
                EventBus.getDefault().post(shopCartEvent);
            } else if ("-1".equals(errorCode)) {
                AppToast.showShort(mContext, Messages.networkError());
            } else {
                AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), data);
            }
        } else if (requestId == 1795) {//商城详情收藏
            cancelProgressDialog();
            if ("500".equals(errorCode)) {
                AppToast.showShort(mContext, Messages.collectSuccess());
                if (prodDetail != null) {
                    prodDetail.collectFlag = 1;
                    setCollect();
                }
            } else if ("-1".equals(errorCode)) {
                AppToast.showShort(mActivity, Messages.networkError());
            } else {
                AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), errorMsg);
            }
        } else if (requestId == 1794) {//取消收藏
            cancelProgressDialog();
            if ("500".equals(errorCode)) {
                AppToast.showShort(mContext, Messages.cancelCollectSuccess());
                if (prodDetail != null) {
                    prodDetail.collectFlag = 0;
                    setCollect();
                }
            } else if ("-1".equals(errorCode)) {
                AppToast.showShort(mActivity, Messages.networkError());
            } else {
                AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), errorMsg);
            }
        } else if (requestId == 1216656) {//获取商品二维码图片
            cancelProgressDialog();
            // Marked loaded before the result is checked, so a failed fetch is not repeated; the
            // poster page opens either way and only carries the code image when a non-empty "img"
            // came back, while bad JSON is ignored.
            wxCodeLoaded = true;
            if ("500".equals(errorCode) && data != null) {
                String response = (String) data;
                try {
                    JSONObject jsonObj = new JSONObject(response);
                    String img = jsonObj.optString("img");
                    if (!TextUtils.isEmpty(img)) {
                        prodDetail.wxCodeImg = img;
                    }
                } catch (JSONException e) {
                }
            }
            PosterImageShareActivity.startProduct(mContext, prodDetail);
        }
    }

    /**
     * 处理选中的规格与数量：加入购物车或进入下单
     */
    private boolean setBuyData(EbProdBuyAttrNumEntity attrNum, int buyType) {
        // Storing the chosen attribute and quantity makes the next showBuyPopWindow open with the
        // same choice.
        selectedAttr = attrNum.getAttrEntity();

        buyNum = attrNum.getNum();//选中数量
        // Cart mode logs in and sends addCart with the attribute id, or null when nothing was
        // chosen; the reply comes back through dispatchNetResponse.
        if (buyType == BUY_TYPE_ADD_CART) {//加入购物车
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    loginUser = loginBean;
                    showProgressDialog();
                    EbussinessHelper.addCart(ProductDetailFragment3.this,
                            loginUser.id,
                            prodDetail.id,
                            selectedAttr != null ? selectedAttr.getId() : null,
                            buyNum);
                }
            });
        } else if (buyType == BUY_TYPE_BUY) {//购买
            // Buy mode builds a one-shop, one-item order from the product and the chosen attribute
            // and hands it to the submit-order screen.
            EbSubmitOrderBean mEbSubmitOrderBean = new EbSubmitOrderBean();
            mEbSubmitOrderBean.setShippingType(prodDetail.shippingWay);
            mEbSubmitOrderBean.setShippingLocal(prodDetail.shippingLocal);
            mEbSubmitOrderBean.setServiceTimeStamp(prodDetail.etime);
            mEbSubmitOrderBean.setMarketId(prodDetail.aid);
            mEbSubmitOrderBean.setInvoice(prodDetail.invoice);

            EbSubmitCommodityEntity entity = new EbSubmitCommodityEntity();
            entity.setBusinessId(prodDetail.companyId);
            entity.setBusinessName(prodDetail.shopName);
            entity.setIsClose(prodDetail.isclose);
            entity.setBusinessImg(prodDetail.logos);
            entity.setCommodityId(prodDetail.id);
            entity.setD_id(prodDetail.dId);
            entity.setCommodityName(prodDetail.name);
            if (prodDetail.picList != null && !prodDetail.picList.isEmpty()) {
                entity.setCommodityImg(prodDetail.picList.get(0));
            }
            entity.setBuyType(prodDetail.buyType);
            entity.setCommodityType(prodDetail.pType);
            entity.setValidDate(prodDetail.consumeEnd);//到期
            // Unit price is the attribute's activity price when an attribute was chosen, otherwise
            // the product-level activityPrice.
            entity.setPrice(selectedAttr != null ? selectedAttr.getActivityPrice() : Double.valueOf(prodDetail.activityPrice).doubleValue());//活动价
            // Remaining time in ms, adjusted for time since the last data refresh: a lefetime of
            // 3600 s read 5000 ms ago gives 3,600,000 - 5000 = 3,595,000 ms; a lefetime of 0 or
            // less is used unchanged and counts as expired.
            long handleTimeStamp = prodDetail.lefetime;//剩余时间戳
            long offset = AppConfig.lastRefreshTime > 0 ? System.currentTimeMillis() - AppConfig.lastRefreshTime : 0;
            handleTimeStamp = prodDetail.lefetime > 0 ? prodDetail.lefetime * 1000 - offset : handleTimeStamp;

            // countTimeInfo labels lefetime_type 0 as counting to the end and other values as
            // counting to the start, so buyType is forced to 1 before the sale starts or after it
            // has ended; otherwise the product's buyType stays.
            if (handleTimeStamp > 0) {
                if (prodDetail.lefetime_type != 0) {
                    entity.setBuyType(1);
                }
            } else {
                if (prodDetail.lefetime_type == 0) {
                    entity.setBuyType(1);
                }
            }

            // buyType 1 uses ordinary stock; any other buyType uses activity stock and adds the
            // purchase limit only when it is at least 1.
            if (entity.getBuyType() == 1) {
                entity.setOnhand(selectedAttr != null ? selectedAttr.getOnhand() : prodDetail.onhand);//库存
            } else {
                entity.setOnhand(selectedAttr != null ? selectedAttr.getActivityOnhane() : prodDetail.activityOnhand);//活动库存
                int handleActivityNum = selectedAttr != null ? selectedAttr.getActivityNum() : prodDetail.activityNum;//限购
                if (handleActivityNum >= 1) {
                    entity.setActivityNum(String.valueOf(handleActivityNum));//限购
                }
            }
            // Original price kept beside the activity price so the order screen has both.
            entity.setRealPrice(selectedAttr != null ? selectedAttr.getPrice() : prodDetail.price);//原价

            entity.setAttr(selectedAttr);
            entity.setBuyNum(buyNum);
            entity.setMarketId(prodDetail.aid);
            ArrayList<EbSubmitCommodityEntity> mEbSubmitCommodityEntityList = new ArrayList<>();
            mEbSubmitCommodityEntityList.add(entity);
            mEbSubmitOrderBean.setCommodity(mEbSubmitCommodityEntityList);
            mEbSubmitOrderBean.setFirst_buy(prodDetail.getFirst_buy());
            List<EbSubmitOrderBean> mEbSubmitOrderBeanList = new ArrayList<>();
            mEbSubmitOrderBeanList.add(mEbSubmitOrderBean);

            EbSubmitOrderMainBean ebTempSubmitOrderMainBean = new EbSubmitOrderMainBean();
            ebTempSubmitOrderMainBean.setAddress(prodDetail.address);
            ebTempSubmitOrderMainBean.setOrderList(mEbSubmitOrderBeanList);
            // isBattery is only copied when the product sets it, leaving the main bean's own value
            // otherwise.
            if (prodDetail.isBattery() != null) {
                ebTempSubmitOrderMainBean.setIsBattery(prodDetail.isBattery());
            }
            Logger.logError("==5==");

            //跳转提交订单
            EBussinessSubmitOrderActivity.launchEbSubmitOrderActivity(mContext, ebTempSubmitOrderMainBean);
        }
        return true;
    }

    /**
     * 设置商品数据
     */
    private void setProdData() {
        setupPraiseList();
        // A range is shown unless aminprice is non-empty and equal to amaxprice: "9.90" and
        // "19.90" render as "9.90-19.90", equal values render once, and an empty aminprice also
        // takes the range branch.
        if (!(TextTimeUtils.isEmptyOrNull(prodDetail.aminprice) ? false : prodDetail.aminprice.equals(prodDetail.amaxprice))) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            Spannable foreSpannable = SpanFormatter.buildPriceSpanWithCents(mContext, NumberFormats.formatDisplayPrice(String.valueOf(prodDetail.aminprice)), 24, 12, 12);
            Spannable spannable1 = SpanFormatter.splitDecimalSpan(mContext, NumberFormats.formatDisplayPrice(String.valueOf(prodDetail.amaxprice)), 24, 12);
            spannableStringBuilder.append(foreSpannable).append("-").append(spannable1);
            binding.priceTv.setText(spannableStringBuilder);
        } else {
            Spannable priceSpannable = SpanFormatter.buildPriceSpanWithCents(mContext, NumberFormats.formatDisplayPrice(String.valueOf(prodDetail.aminprice)), 24, 12, 12);
            binding.priceTv.setText(priceSpannable);
        }

        //设置删除线
        binding.originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        binding.originalPriceTv.getPaint().setAntiAlias(true);

        String priceStr = PriceFormatter.formatPrice(NumberFormats.formatDisplayPrice(prodDetail.oldPrice));
        binding.originalPriceTv.setText(priceStr);

        binding.salesCountTv.setText("已秒杀" + prodDetail.activitySale + "件");

        // The jump-to-details button only makes sense when a detail page URL exists.
        if (TextTimeUtils.isEmptyOrNull(prodDetail.h5url)) {
            binding.productDetailImgtxtBtn.setVisibility(View.GONE);
        } else {
            binding.productDetailImgtxtBtn.setVisibility(View.VISIBLE);
        }

        // Sections are filled in this order; setCollect needs collectFlag, which comes straight
        // from the bean.
        setVirtual();
        countTimeInfo();//更新倒计时
        setLabelData();//设置产品标签
        setLimit();//设置限购数据
        setCommitment();// 售后保障
        setSpikeList();
        setCollect();

        // Prompt rotation: the first prompt shows at once and the runnable sends index 1, 2, …
        // every 5000 ms, so with three prompts index 3 arrives after 15 s and the handler hides
        // the prompt and stops.
        if (prodDetail.newbuyList != null && !prodDetail.newbuyList.isEmpty()) {
            newbuyIndex = 0;
            binding.promptTv.setVisibility(View.VISIBLE);
            binding.promptTv.setText(prodDetail.newbuyList.get(0));
            newbuyRunnable = new Runnable() {
                @Override
                public void run() {
                    Message message = new Message();
                    message.what = ++newbuyIndex;
                    // The message is queued before the next run is posted, so when the handler
                    // reaches the end it can cancel the run posted here.
                    handler.sendMessage(message);
                    handler.postDelayed(this, 5000);
                }
            };
            handler.postDelayed(newbuyRunnable, 5000);
        } else {
            binding.promptTv.setVisibility(View.GONE);
        }
        // Runs after the other sections so the name, with or without the package image, is set
        // last.
        virtualFlag();

        // When isShowArr is set, the attribute popup opens straight away in cart mode.
        if (prodDetail.isShowArr == true) {
            showBuyPopWindow(BUY_TYPE_ADD_CART);
        }
    }

    /**
     * Praise list is only wired when there are praises, matching the tab row shown in initData.
     */
    private void setupPraiseList() {
        if (prodDetail.praises != null && prodDetail.praises.size() > 0) {
            binding.praiseRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            ProductCommentAdapter mProductCommentAdapter = new ProductCommentAdapter(prodDetail.praises);
            binding.praiseRv.setAdapter(mProductCommentAdapter);
        }
    }

    /**
     * 设置产品标签
     */
    private void setLabelData() {
        // Existing tags are removed first so a repeated call does not duplicate them.
        binding.labelFl.removeAllViews();
        if (prodDetail.ptagList == null || prodDetail.ptagList.isEmpty()) {
            binding.labelFl.setVisibility(View.GONE);
        } else {
            binding.labelFl.setVisibility(View.VISIBLE);
            for (int i = 0; i < prodDetail.ptagList.size(); i++) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.ebussiness_prod_tag_item_ll, null);
                TextView searchNameTv = (TextView) view.findViewById(R.id.tv_host_searchname);
                searchNameTv.setText(prodDetail.ptagList.get(i));
                binding.labelFl.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
    }

    /**
     * @brief 套餐标签与商品名称
     */
    private void virtualFlag() {
        // virtualFlag 1 puts a placeholder word in front of the name and covers exactly that word
        // with a 70×20 dp centred image span, then shows the package label image; any other value
        // shows the plain name.
        if (prodDetail.virtualFlag == 1) {
            Drawable d = mContext.getDrawable(R.mipmap.eb_package_label_1);
            d.setBounds(0, 0, NavigationBarUtils.dpToPx(mContext, 70), NavigationBarUtils.dpToPx(mContext, 20));
            CenteredImageSpan imgSpan = new CenteredImageSpan(d);
            StringBuilder sb = new StringBuilder();
            sb.setLength(0);
            sb.append("MERCHANT_TAG");
            sb.append(" ");
            sb.append(prodDetail.name);
            SpannableString spannableString = new SpannableString(sb);
            int s1 = sb.indexOf("MERCHANT_TAG");
            if (s1 >= 0) {
                spannableString.setSpan(imgSpan, s1, s1 + "MERCHANT_TAG".length(), 1);
            }
            binding.productNameTv.setText(spannableString);

            ImageLoader.getInstance().loadImageResource(mContext, binding.packageLabel, R.mipmap.eb_package_label);
            binding.packageLabel.setVisibility(View.VISIBLE);
        } else {
            binding.productNameTv.setText(prodDetail.name);
            binding.packageLabel.setVisibility(View.GONE);
        }
    }


    /**
     * 设置限购信息
     */
    private void setLimit() {
        // With attributes, each one whose activityNum is at least 1 and not 9999 adds "oneName
        // twoName  限购N件", so Red/L with 2 gives "Red L  限购2件", entries being joined by commas; if
        // none qualify the row is hidden.
        if (prodDetail.attrList != null && !prodDetail.attrList.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < prodDetail.attrList.size(); i++) {
                EbElviZoEntity entity = prodDetail.attrList.get(i);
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

                    if (i == prodDetail.attrList.size() - 1) {
                        sb.append("件");
                    } else {
                        sb.append("件");
                        sb.append(",");
                    }
                }
            }

            if (!TextTimeUtils.isEmptyOrNull(sb.toString())) {
                binding.limitTv.setText(sb);
                binding.limitLl.setVisibility(View.VISIBLE);
            } else {
                binding.limitLl.setVisibility(View.GONE);
            }
        } else {
            // Without attributes the product-level activityNum decides, under the same rule of at
            // least 1 and not 9999.
            if (prodDetail.activityNum >= 1 && prodDetail.activityNum != 9999) {
                binding.limitTv.setText("限购 " + prodDetail.activityNum + "件");
                binding.limitLl.setVisibility(View.VISIBLE);
            } else {
                binding.limitLl.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置秒杀商品
     */
    private void setSpikeList() {
        // Copies the flash-sale list into spikeList and drives the banner; with no entries the
        // whole block is hidden.
        List<EbProDetailBean.GroupsPanicsEntity> panicsList = prodDetail.panicsList;
        if (panicsList != null && !panicsList.isEmpty()) {
            spikeList = new ArrayList<>();
            spikeList.addAll(panicsList);

            binding.panicBuyingLl.setVisibility(View.VISIBLE);
            spikeAdapter = new PanicBuyingScroller(mContext, null);
            binding.panicBuyingBanner.setDataAdapter(spikeAdapter);
            spikeAdapter.setPanics(spikeList);
            // Up to two entries are started then paused at once so they sit still, one entry also
            // limits the banner to a single visible row, and three or more keep scrolling.
            if (spikeList.size() <= 2) {
                if (spikeList.size() <= 1) {
                    binding.panicBuyingBanner.setLimit(1);
                }
                binding.panicBuyingBanner.startScroll();
                binding.panicBuyingBanner.pause();
            } else {
                binding.panicBuyingBanner.startScroll();
            }
        } else {
            binding.panicBuyingLl.setVisibility(View.GONE);
        }
    }

    /**
     * Service tag names are joined with single spaces, and a tap on the row opens pledgeTv's
     * popup.
     */
    private void setCommitment() {
        if (prodDetail.stag == null || prodDetail.stag.size() <= 0) {
            binding.pledgeTv.setVisibility(View.GONE);
        } else {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < prodDetail.stag.size(); i++) {
                if (i == prodDetail.stag.size() - 1) {
                    sb.append(prodDetail.stag.get(i).name);
                } else {
                    sb.append(prodDetail.stag.get(i).name);
                    sb.append(" ");
                }
            }
            binding.pledgeTv.setText(sb);
            binding.pledgeTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * collectFlag 0 shows the uncollected text and icon; any other value shows the collected
     * state.
     */
    private void setCollect() {
        if (prodDetail.collectFlag == 0) {
            binding.collectTv.setText("收藏");
            binding.collectIv.setImageResource(R.mipmap.eb_prod_detail_collection);
        } else {
            binding.collectTv.setText("已收藏");
            binding.collectIv.setImageResource(R.mipmap.eb_prod_detail_collection_collected);
        }
    }

    /**
     * 倒计时
     */
    private void countTimeInfo() {
        // The title says whether the countdown runs to the end (lefetime_type 0) or to the start
        // (any other value).
        if (prodDetail.lefetime_type == 0) {
            binding.countdownTitleText.setText("距离结束还剩");
        } else {
            binding.countdownTitleText.setText("距离开始还有");
        }

        // Cancelling first keeps a second call from leaving two timers writing to the same views.
        if (countDownTask != null) {
            countDownTask.cancel();
        }
        // lefetime is in seconds as of the last refresh; subtracting the ms elapsed since
        // AppConfig.lastRefreshTime means 90 s read 10 s ago counts down from 80,000 ms.
        long offset = AppConfig.lastRefreshTime > 0 ? System.currentTimeMillis() - AppConfig.lastRefreshTime : 0;
        long handleTimeStamp = prodDetail.lefetime;//剩余时间戳,单位秒
        handleTimeStamp = prodDetail.lefetime > 0 ? prodDetail.lefetime * 1000 - offset : handleTimeStamp;
        // Ticks every 1000 ms from the adjusted remaining time.
        countDownTask = new CountdownTimer2(handleTimeStamp, 1000, "0", 2);
        countDownTask.setTickListener(new CountdownTimer2.OnTickListener() {
            @Override
            public void hourMinuteSecond(String hour, String minute, String second) {
                binding.countdowmSec.setText(second);
                binding.countdownMin.setText(minute);
                int hours = 0;
                try {
                    hours = Integer.parseInt(hour);
                } catch (Exception ex) {

                }
                // Hours of 24 or more move into a day label: "50" hours shows "2天" and hour "2";
                // an unparsable hour counts as 0 and hides the day label.
                int day = hours / 24;
                if (day >= 1) {
                    binding.countdownDay.setVisibility(View.VISIBLE);
                    binding.countdownDay.setText(day + "天");
                    hour = (hours % 24) + "";
                } else {
                    binding.countdownDay.setVisibility(View.GONE);
                }

                binding.countdownHour.setText(hour);

            }
        });
        // On finish all fields read "00" and the title becomes "已结束"; the product data and buttons
        // are not reloaded.
        countDownTask.setFinishListener(new CountdownTimer2.OnFinishListener() {
            @Override
            public void onFinish(String value) {
                if (binding.countdownDay.getVisibility() == View.VISIBLE) {
                    binding.countdownDay.setVisibility(View.GONE);
                }
                binding.countdowmSec.setText("00");
                binding.countdownMin.setText("00");
                binding.countdownHour.setText("00");

                binding.countdownTitleText.setText("已结束");
            }
        });
        countDownTask.start();
    }

    /**
     * 初始化地图
     */
    private void setVirtual() {
        // Any pType other than 0 shows a validity range built from second timestamps times 1000
        // and sets up the map; pType 0 only hides the date line.
        if (prodDetail.pType != 0) {
            //有效期
            binding.dateTv.setText("有效期：" + TimeFormatUtils.formatDotDate(prodDetail.consumeStart * 1000) + "-" + TimeFormatUtils.formatDotDate(prodDetail.consumeEnd * 1000));
            if (tencentMap == null) {
                tencentMap = binding.ebProductDetailsVirtual.mapView.getMap();
            }
            // A tap anywhere on the map opens navigation to the product's coordinates through
            // MapNavigator.
            tencentMap.setOnMapClickListener(new TencentMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    MapNavigator.openMap(mContext, prodDetail.latitude, prodDetail.longitude);
                }
            });
            // All controls and gestures are off, so the map is a static preview and taps go to the
            // click listener.
            UiSettings uiSettings = tencentMap.getUiSettings();
            //不显示指南针
            uiSettings.setCompassEnabled(false);
            //显示自己位置的按钮
            uiSettings.setMyLocationButtonEnabled(false);
            //缩放图标
            uiSettings.setZoomControlsEnabled(false);
            //手势滚动、缩放、旋转
            uiSettings.setAllGesturesEnabled(false);

            // Only with both coordinates present is the camera moved to them at zoom 13 and a
            // fixed marker added.
            if (prodDetail.latitude != null && prodDetail.longitude != null) {
                LatLng latLng = new LatLng(Double.valueOf(prodDetail.latitude).doubleValue(), Double.valueOf(prodDetail.longitude).doubleValue());
                CameraUpdate cameraUpdate =
                        CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 13, 0, 0));
                MarkerOptions markerOptions =
                        new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.location)).position(latLng).draggable(false);
                tencentMap.moveCamera(cameraUpdate);
                tencentMap.addMarker(markerOptions);

            }
        } else {
            binding.dateTv.setVisibility(View.GONE);
        }
    }

    /**
     * 设置标题滑动渐变
     */
    private void initTitleBar() {
        // With a translucent status bar the title bar gets the status bar's height added and the
        // new-buyer prompt is pushed down to 60 dp plus that height so it clears the bar.
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            SkinTheme.getInstance().applyTopBarHeight(mContext, binding.detailTitlebar, 0);
            statusBarHeight = NavigationBarUtils.getStatusBarHeight(mContext);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) binding.promptTv.getLayoutParams();
            lp.setMargins(NavigationBarUtils.dpToPx(mContext, 15), NavigationBarUtils.dpToPx(mContext, 60) + statusBarHeight, 0, 0);
        }
        // The title bar and its background start fully transparent; setToolbarAlpha fades them in
        // as the page scrolls.
        binding.detailTitlebar.setBackgroundColor(mContext.getColor(R.color.white));
        binding.detailTitlebar.setAlpha(0f);
        binding.titleBarBg.setAlpha(0f);
        binding.titleBarBg.setBackgroundColor(mContext.getColor(R.color.white));
        binding.productDetailMainScrollview.setmScrollViewListener(new PullToRefreshScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {
                setToolbarAlpha(Math.abs(y));
                // Past scrollThreshold the back-to-top button appears, and it hides again above
                // it.
                if (y > scrollThreshold) {
                    binding.meanUp.setVisibility(View.VISIBLE);
                } else {
                    binding.meanUp.setVisibility(View.GONE);
                }
                // Once the scroll passes the screen-wide square image area, a playing inline video
                // moves into a 150 dp floating window; scrolling back above it ends full screen if
                // active.
                if (y > NavigationBarUtils.getScreenWidth(mContext)) {
                    if (videoPlayer != null && !videoPlayer.isFullScreen() && !videoPlayer.isSmallWindowShowing()) {
                        smallVideoPending = false;
                        int h = DensityUtils.dpToPx(mContext, 150);
                        videoPlayer.setSmallWindowSize(new Point(h, h), true, false);
                    }
                } else {
                    if (videoPlayer != null && videoPlayer.isFullScreen()) {
                        videoPlayer.exitFullScreen();
                    }
                }
            }
        });

        // Back to top jumps instantly and hides its own button.
        binding.meanUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.productDetailMainScrollview.getRefreshableView().scrollTo(0, 0);
                binding.meanUp.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 根据滑动距离改变标题透明度
     *
     * @param scrollY 滑动距离
     */
    private void setToolbarAlpha(int scrollY) {
        if (binding == null || binding.detailTitlebar == null)
            return;
        // Fade distance is 200 dp less the status bar: at density 3 with a 72 px bar that is 528
        // px, so a 264 px scroll gives alpha 0.5, and alpha above 0.95 snaps to 1.
        int threshold = NavigationBarUtils.dpToPx(mContext, 200) - statusBarHeight;
        float alpha;
        if (scrollY <= threshold) {
            alpha = (float) scrollY / threshold;
            binding.detailTitlebar.setAlpha(alpha > 0.95f ? 1f : alpha);
            binding.titleBarBg.setAlpha(alpha > 0.95f ? 1f : alpha);
            // From alpha 0.3 the white icon set and the title text are used; below it the other
            // icon set shows and the title is hidden.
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
            // The status-bar icon style is switched at alpha 0.1, separate from the 0.3 icon
            // switch.
            if (alpha > 0.1)
                ((BaseActivity) getActivity()).changStatusIconCollor(true);
            else
                ((BaseActivity) getActivity()).changStatusIconCollor(false);
        } else if (scrollY > threshold) {
            // Any scroll beyond the threshold keeps the bar fully opaque with the white icons and
            // title.
            alpha = 1f;
            binding.detailTitlebar.setAlpha(alpha);
            binding.titleBarBg.setAlpha(alpha);

            binding.ivLeft.setImageResource(R.mipmap.eb_prod_back_white_img);
            binding.ivRight.setImageResource(R.mipmap.eb_prod_expand_white_img);
            binding.cartIv.setImageResource(R.mipmap.eb_prod_shopcart_white_img);
            binding.titleNameTv.setVisibility(View.VISIBLE);
            ((BaseActivity) getActivity()).changStatusIconCollor(true);
        }
    }

    /**
     * 显示规格选择弹窗
     */
    private void showBuyPopWindow(int buyType) {
        // The popup starts from the last chosen attribute and quantity; its confirm callback
        // passes the new choice and the captured buy mode to setBuyData.
        ProductAttrPopup2 buyPopup = new ProductAttrPopup2(mContext, prodDetail, selectedAttr, buyNum);
        buyPopup.setOnBuyListener(new ProductAttrPopup2.OnBuyNumListener() {
            @Override
            public void onClick(EbProdBuyAttrNumEntity attrNum) {

                setBuyData(attrNum, buyType);
            }
        });
        buyPopup.showAt(binding.ivLeft);

    }

    /**
     * @brief 显示更多菜单
     */
    private void showMoreItem(View parentView) {
        List<OMenuItem> menuItems = new ArrayList<OMenuItem>();
        // The more menu has one extra item, type 1029, which the callback below runs through the
        // same poster flow as the poster button; other types return false.
        menuItems.add(MenuItemFactory.createMenuItem(1029));
        SharePopup shareMenuPopup = new SharePopup((BaseActivity) mActivity, menuItems, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem menuItem, int type) {
                switch (menuItem.getType()) {
                    case 1029:
                        if (prodDetail != null) {
                            if (!TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId()) && !wxCodeLoaded) {
                                showProgressDialog();
                                EbussinessHelper.getProWxcode(ProductDetailFragment3.this, prodDetail.id);
                            } else {
                                PosterImageShareActivity.startProduct(mContext, prodDetail);
                            }
                        }
                        return true;
                    default:
                        return false;
                }
            }
        });
        // Share targets get the cached share object before the popup is toggled at the given
        // anchor.
        shareMenuPopup.showShareLists(getShareObj());
        shareMenuPopup.togglePopup(parentView);
    }

    /**
     * 构建分享对象
     */
    private ShareObj getShareObj() {
        // Built only once per fragment; later calls return the same object.
        if (shareObj != null) return shareObj;
        shareObj = new ShareObj();
        shareObj.setTitle(prodDetail.shareTitle);
        shareObj.setContent(prodDetail.shareDesc);
        shareObj.setImgUrl(prodDetail.shareImg);
        shareObj.setShareType(31);
        shareObj.setShareUrl(prodDetail.shareUrl);

        // With an app id configured, the share also carries a path from UrlBuilder.prodDetailPath
        // and a screenshot of the whole page with 5 dp rounded corners, taken at the moment of the
        // first share.
        if (!TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId())) {
            shareObj.setWxUserName(UploadPaths.getWxAppId());
            shareObj.setWxPath(UrlBuilder.prodDetailPath(ServerIds.appIdA, prodDetail.id, prodDetail.did, null));
            // 获取当前截图
            Bitmap bitmap = BitmapUtils.captureView(binding.getRoot(), true);
            if (bitmap != null) {
                Bitmap bm = BitmapUtils.roundCorners(bitmap, NavigationBarUtils.dpToPx(mContext, 5));
                shareObj.setImageData(bm);
            }

        }
        return shareObj;
    }

    /**
     * 设置产品图片滚动器
     */
    private void initImagesViewPager() {
        //这个方法中必须用宽高，否则会有问题
        int realWidth = NavigationBarUtils.getScreenWidth(mContext);
        // Same square sizing as in initData, repeated here because this method runs separately
        // during initWidget.
        binding.productDetailImagesRl.setLayoutParams(new RelativeLayout.LayoutParams(realWidth, realWidth));
        binding.productDetailImagesVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The pager is 0-based and the indicator 1-based, so the second page shows "2/5"
                // for five items.
                setInPositionTxt(position + 1);
            }
        });

        // A video entry is added first, and only when both video URL and cover exist, as type 1;
        // pictures follow as type 0.
        if (!TextTimeUtils.isEmptyOrNull(prodDetail.video) && !TextTimeUtils.isEmptyOrNull(prodDetail.vpic)) {
            PhotoItem photoItem = new PhotoItem();
            photoItem.setType(1);
            photoItem.setUrl(prodDetail.vpic);
            photoItem.setVideo(prodDetail.video);
            photoItem.setDetialId(prodDetail.id);
            photoItem.setInfoType(11);
            photoItems.add(photoItem);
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

        AdFragmentPagerAdapter mainPageAdapter = new AdFragmentPagerAdapter(getChildFragmentManager(), photoItems);

        // The builder is handed to the adapter, which creates the player and returns it through
        // getSmallVideoHelper.
        VideoPlayer.VideoPlayerBuilder videoPlayerBuilder = new VideoPlayer.VideoPlayerBuilder()
                .setIsTouchWiget(false)
                .setRotateViewAuto(true)//旋转
                .setShowFullAnimation(true)//全屏动画
                .setCacheWithPlay(true)
                .setShowPauseCover(true)
                .setLockLand(true)
                .setVideoAllCallBack(new AbstractVideoStateListener() {
                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        if (videoPlayer.isFullScreen()) {
                            videoPlayer.exitFullScreen();
                        } else if (videoPlayer.isSmallWindowShowing()) {
                            videoPlayer.releaseSmallWindow();
                        }
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        if (smallVideoPending) {
                            int h = DensityUtils.dpToPx(mContext, 150);
                            videoPlayer.setSmallWindowSize(new Point(h, h), true, false);
                        }
                        smallVideoPending = false;
                    }

                    @Override
                    public void onStartPrepared(String url, Object... objects) {
                        super.onStartPrepared(url, objects);
                        if (!TextTimeUtils.isEmptyOrNull(prodDetail.video) && !TextTimeUtils.isEmptyOrNull(prodDetail.vpic)
                                && !videoPlayer.getSmallVideoView().isSameUrl(prodDetail.video)) {
                            CommonRequestHelper.commonVideoCnt(mContext, 11, prodDetail.id, prodDetail.video, handler);
                        }
                    }
                });

        mainPageAdapter.setListeners(new AdFragmentPagerAdapter.SmallVideoCallback() {
            @Override
            public void getSmallVideoHelper(VideoPlayer videoPlayerHelper) {
                videoPlayer = videoPlayerHelper;
                // Tapping the floating window marks a small window as pending, then leaves full
                // screen and releases the current floating window.
                videoPlayer.getSmallVideoView().setSmallVideoClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        smallVideoPending = true;
                        videoPlayer.exitFullScreen();
                        videoPlayer.releaseSmallWindow();
                    }
                });
            }
        }, videoPlayerBuilder);

        binding.productDetailImagesVp.setAdapter(mainPageAdapter);
        // The indicator starts at page 1 before any page change fires.
        setInPositionTxt(1);
        binding.pageindicator.setVisibility(View.VISIBLE);
    }

    /**
     * 设置当前位置
     */
    private void setInPositionTxt(int index) {
        binding.pageindicator.setText(index + "/" + photoItems.size());
    }

    @Override
    public void onPause() {
        // The WebView is paused both by a reflective call to onPause and by a direct call, with
        // errors only logged or ignored.
        try {
            if (binding.ebProductDetailsExpand.webView != null) {
                try {
                    binding.ebProductDetailsExpand.webView.getClass().getMethod("onPause").invoke(binding.ebProductDetailsExpand.webView, (Object[]) null);
                } catch (Exception exception) {
                }
                binding.ebProductDetailsExpand.webView.onPause();
            }
        } catch (Exception e) {
            Logger.logError(e.toString());
        }

        try {
            // Requests transient audio focus up to 10 times until it returns AUDIOFOCUS_GAIN;
            // errors are ignored.
            if (audioManager == null) {
                audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            }
            int i = 0;
            while (audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) != AudioManager.AUDIOFOCUS_GAIN && ++i < 10) {
            }
        } catch (Exception e) {
        }
        // The map view is paused after the fragment itself, mirroring onResume.
        super.onPause();
        binding.ebProductDetailsVirtual.mapView.onPause();
    }

    @Override
    public void onResume() {
        // Resumes the WebView the same two ways it was paused in onPause.
        try {
            if (binding.ebProductDetailsExpand.webView != null) {
                try {
                    binding.ebProductDetailsExpand.webView.getClass().getMethod("onResume").invoke(binding.ebProductDetailsExpand.webView, (Object[]) null);
                } catch (Exception exception) {
                }
                binding.ebProductDetailsExpand.webView.onResume();
            }
        } catch (Exception e) {
            Logger.logError(e.toString());
        }

        // Gives back the audio focus taken in onPause; skipped when onPause never obtained the
        // AudioManager.
        if (audioManager != null)
            try {
                audioManager.abandonAudioFocus(audioFocusListener);
            } catch (Exception e) {
            }

        super.onResume();
        binding.ebProductDetailsVirtual.mapView.onResume();
    }

    /**
     * Called from onShowCustomView: full screen, screen kept on and landscape for the WebView's
     * video view.
     */
    private void fullScreenForVedio() {
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * True only when the URL's host matches the h5url's host, ignoring case; a missing h5url or a
     * URL without a host gives false.
     */
    private boolean isDetailPageHost(String url) {
        if (prodDetail == null || TextTimeUtils.isEmptyOrNull(prodDetail.h5url)) {
            return false;
        }
        String host = Uri.parse(prodDetail.h5url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    /**
     * Undoes fullScreenForVedio: clears the full-screen flag through the window attributes, drops
     * no-limits and keep-screen-on, and returns to portrait.
     */
    private void quitFullScreenForVedio() {
        final WindowManager.LayoutParams attr = getActivity().getWindow().getAttributes();
        attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getActivity().getWindow().setAttributes(attr);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * 图文详情
     */
    private void initWebView() {
        // WebViewHelper2 applies the shared settings, and the focus request lets the page take
        // input from touch.
        WebViewHelper2.configure(binding.ebProductDetailsExpand.webView);
        binding.ebProductDetailsExpand.webView.requestFocusFromTouch();
        DemoJavascriptInterface jsInterface = new DemoJavascriptInterface(mContext, binding.ebProductDetailsExpand.webView);
        // Pages loaded here can call the DemoJavascriptInterface methods under the name
        // "chanceapp".
        binding.ebProductDetailsExpand.webView.addJavascriptInterface(jsInterface, "chanceapp");

        // Downloads are handed to whatever app handles an ACTION_VIEW of the URL; a missing
        // handler is ignored.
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
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // Network images are blocked when a page starts and unblocked when it finishes, so
                // images load after the page itself.
                if (binding.ebProductDetailsExpand.webView != null && binding.ebProductDetailsExpand.webView.getSettings() != null) {
                    binding.ebProductDetailsExpand.webView.getSettings().setBlockNetworkImage(false);
                }
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap icon) {
                super.onPageStarted(webView, url, icon);
                if (binding.ebProductDetailsExpand.webView != null && binding.ebProductDetailsExpand.webView.getSettings() != null) {
                    binding.ebProductDetailsExpand.webView.getSettings().setBlockNetworkImage(true);
                }
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(final WebView webView, String url) {
                WebView.HitTestResult htr = webView.getHitTestResult();
                if (!TextUtils.isEmpty(url) && htr != null && (url.startsWith("http:") || url.startsWith("https:")) && !isDetailPageHost(url)) {
                    // 非详情页地址用自带的浏览器打开
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                    }
                    return true;
                }
                if (!TextUtils.isEmpty(url) && htr == null) {
                    if (url != null) {
                        if (url.startsWith("tel:")) {
                            String mobile = url.substring("tel:".length());
                            requestPhonePerssion(mobile);
                        } else if (url.startsWith("http:") || url.startsWith("https:")) {
                            webView.loadUrl(url);
                        } else {
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                startActivity(intent);
                            } catch (Exception e) {
                            }
                        }
                    }
                    return true;
                } else if (!TextUtils.isEmpty(url) && (htr.getType() == WebView.HitTestResult.UNKNOWN_TYPE || htr.getType() == WebView.HitTestResult.PHONE_TYPE)) {
                    if (!url.startsWith("http:") && !url.startsWith("https:")) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                        } catch (Exception e) {
                        }
                        return true;
                    }
                }
                return super.shouldOverrideUrlLoading(webView, url);
            }
        });

        binding.ebProductDetailsExpand.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                PermissionUtils.requestLocationPermission(ProductDetailFragment3.this, 1, "获取您的当前位置以便于为您推荐周边生活服务", new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onSuccess() {
                        callback.invoke(origin, true, false);
                        LocationUtils.requestLocation(mContext, new LocationUtils.LocationCallback() {
                            @Override
                            public void Success(TencentLocation tencentLocation) {
                                if (!((LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                    builder.setMessage("请打开WLAN及移动网络定位");
                                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent gpsIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                            startActivityForResult(gpsIntent, 0);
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
                super.onGeolocationPermissionsShowPrompt(origin, callback);

            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                fullScreenForVedio();

                binding.ebProductDetailsExpand.webView.setVisibility(View.GONE);
                binding.videoContainer.setVisibility(View.VISIBLE);
                binding.videoContainer.addView(view);
                customViewCallback = callback;
                super.onShowCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                quitFullScreenForVedio();
                if (customViewCallback != null) {
                    customViewCallback.onCustomViewHidden();
                }
                binding.ebProductDetailsExpand.webView.setVisibility(View.VISIBLE);
                binding.videoContainer.removeAllViews();
                binding.videoContainer.setVisibility(View.GONE);
                super.onHideCustomView();
            }

        });
    }

    /**
     * 显示售后保障说明
     */
    public void pledgeTv() {
        new ServiceListPopup(mContext, prodDetail).showAt(binding.detailTitlebar);
    }
}
