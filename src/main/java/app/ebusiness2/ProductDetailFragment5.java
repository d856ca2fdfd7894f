/*
 * Shows one product's detail page inside a fragment: a square carousel of an optional video and
 * the product images, the price, sales count, tags, service promises, validity dates, coupons,
 * reviews, a web view for the rich description, and a bottom bar for cart, buy, chat and
 * favourite. The product bean arrives through the arguments Bundle. initData reads it and sets the
 * first visibility flags, then initWidget builds each section and wires the click listeners.
 * Actions that need the server start helper requests, mostly inside a login callback, and
 * dispatchNetResponse handles each reply by its response tag, updating prodDetail and the views.
 * One Handler serves both the rotating recent-buyer prompt and the video count reply, and the
 * lifecycle methods pause, resume and tear down the web view, map view and that Handler's queue.
 */
package app.ebusiness2;

import app.ebusiness.AdFragmentPagerAdapter;
import app.ebusiness.ProductCommentAdapter;
import bus.EventDispatcher;
import app.callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.callback.VoidCallback;
import app.chat3.ChatManager;
import config.AppConfig;
import app.config.ServerIds;
import app.checkout.CouponHelper;
import app.binding.VirtualProductDetailsBinding;
import dialog.DialogHelper;
import app.event.ShopCartEvent;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.BitmapUtils;
import app.util.DialogMetrics;
import app.util.LocationUtils;
import helper.MenuItemFactory;
import app.util.NumberFormats;
import app.util.PermissionUtils;
import app.util.PriceFormatter;
import app.util.SkinTheme;
import app.util.SpanFormatter;
import app.util.UploadPaths;
import app.util.UrlBuilder;
import app.util.WebViewHelper2;
import app.image2.ImageLoader;
import app.popup.MenuPopup;
import app.popup.SharePopup;
import app.player.AbstractVideoStateListener;
import popup.CouponPopup2;
import popup.ProductAttrPopup2;
import popup.ServiceListPopup;
import app.span.CenteredImageSpan;
import app.strings.CartToasts;
import app.strings.Messages;
import app.map.MessageUtils;
import app.util2.DateUtils2;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.util2.TimeFormatUtils;
import video.DensityUtils;
import app.video.VideoPlayer;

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

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.qcloud.tuikit.tuichat.bean.CustomProdMessage;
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
import com.talsara.wodeshaoyang.data.ebusiness.EbGroupOnCheckBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbProDetailBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbElviZoEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdBuyAttrNumEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdDetailsCommentEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbSubmitCommodityEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbSubmitOrderBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbSubmitOrderMainBean;
import com.talsara.wodeshaoyang.data.ebusiness.coupon.EbProdCouponBean;
import com.talsara.wodeshaoyang.data.entity.PhotoItem;
import com.talsara.wodeshaoyang.data.helper.CommonRequestHelper;
import com.talsara.wodeshaoyang.data.helper.EbCouponHelper;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.data.helper.MineRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.helper.NetStatus;
import com.talsara.wodeshaoyang.data.web.DemoJavascriptInterface;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most fields are filled in initData and initWidget, and prodDetail is changed in place by later
 * steps (super-buy pricing, favourite replies, group-buy checks). Any later read therefore sees
 * the latest values from the server or from this fragment rather than the values first passed in.
 */
public class ProductDetailFragment5 extends BaseFragment implements OnClickListener {
    private EbProDetailBean prodDetail;//数据
    private ArrayList<PhotoItem> photoItems;
    private VirtualProductDetailsBinding binding;

    private int statusBarHeight;

    /**
     * buyNum starts at 1 and is passed back into each new spec popup together with selectedAttr,
     * so the popup reopens on the last choice. newbuyIndex counts prompt rotations,
     * scrollThreshold is set in initData, and tabState is 0 while the image tab is active and 1
     * while the review tab is.
     */
    private int  buyNum = 1, newbuyIndex, scrollThreshold = 0, tabState;
    private String companyId, couponId;//商户Id

    /**
     * Stays null until the carousel adapter hands over its player through the SmallVideoCallback,
     * which is why the scroll listener checks for null before using it.
     */
    public VideoPlayer   videoPlayer;
    private EbElviZoEntity selectedAttr;//规格
    private LoginBean loginBean;
    private Runnable  newbuyRunnable;
    private CouponPopup2 couponDialog;

    private EBussinessProdDetailsActivity detailActivity;

    /**
     * Saved in onShowCustomView and called in onHideCustomView so the web view learns that its
     * full-screen video view has been taken down.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;//全屏的回调接口
    /**
     * Created lazily in onPause, the first time the fragment pauses; onResume only abandons focus
     * when this is already non-null.
     */
    private AudioManager audioManager;// 音频焦点的监听
    private AudioManager.OnAudioFocusChangeListener audioFocusListener;

    /**
     * Set to true by the first reply to the share-code request, whatever its result, so later
     * share-earn taps open the poster screen directly instead of asking the server again.
     */
    private boolean wxCodeRequested;
    private ShareObj shareObj;

    /**
     * Builds the share data once and caches it, so the title, link and any screenshot come from
     * the first call and later changes to prodDetail are not reflected. When
     * UploadPaths.getWxAppId() returns text, the object also gets that id, a product detail path,
     * and a screenshot of the whole fragment view with 5dp rounded corners as its cover image.
     */
    private ShareObj getShareObj(){
        if(shareObj!=null){
            return shareObj;
        }
        shareObj = new ShareObj();
        shareObj.setTitle(prodDetail.shareTitle);
        shareObj.setContent(prodDetail.shareDesc);
        shareObj.setImgUrl(prodDetail.shareImg);
        shareObj.setShareType(31);
        shareObj.setShareUrl(prodDetail.shareUrl);
        if(!TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId())){//是否存在三方小程序
            shareObj.setWxUserName(UploadPaths.getWxAppId());//设置三方用户名
            shareObj.setWxPath(UrlBuilder.prodDetailPath(ServerIds.appIdA, prodDetail.id, prodDetail.did, null));//设置路径
            // The capture may return null, and then the share object simply has no image data; the
            // other fields are still set.
            Bitmap shareBitmap = BitmapUtils.captureView(binding.getRoot(), true);
            if(shareBitmap != null){//截图后圆角化
                shareBitmap = BitmapUtils.roundCorners(shareBitmap, NavigationBarUtils.dpToPx(mContext,5));//设置圆角5dp
                shareObj.setImageData(shareBitmap);//设置分享封面
            }
        }
        return shareObj;
    }

    /**
     * @Title: newInstance
     * @Desc: 创建详情fragment
     */
    public static ProductDetailFragment5 newInstance(EbProDetailBean detail) {//详情fragment
        // The bean is stored only when non-null, but initData reads it back under the same
        // "proddetail" key and dereferences it at once, so callers must pass a real detail.
        ProductDetailFragment5 fragment = new ProductDetailFragment5();
        Bundle bundle = new Bundle();// 创建Bundle对象
        if(detail != null){
            bundle.putSerializable("proddetail", detail);// 存入数据
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; every later view access in this fragment goes through this
        // binding.
        binding = VirtualProductDetailsBinding.inflate(inflater, null, false);//实例化Binding
        return binding.getRoot();
    }

    @Override
    public void initData() {//初始化数据
        super.initData();
        loginBean = BaseApplication.getInstance().getLoginBean();//获取登录用户信息
        // Must run before initWidget, because every builder called there reads prodDetail and
        // initImagesViewPager adds to the photoItems list created below.
        prodDetail = (EbProDetailBean) getArguments().getSerializable("proddetail");//获取传参
        // A shop_type of 2 hides the add-to-cart button; setProdData applies the same rule to the
        // cart icon in the title bar.
        if(prodDetail.shop_type == 2){
            binding.addShopcartText.setVisibility(View.GONE);//不显示加入购物车
        }else{
            binding.addShopcartText.setVisibility(View.VISIBLE);
        }
        // The review tab bar is shown only when the product has at least one review; an empty or
        // null list hides it.
        if (prodDetail.praises != null && prodDetail.praises.size() > 0) {
            binding.operateTabLayout.setVisibility(View.VISIBLE);
        } else {
            binding.operateTabLayout.setVisibility(View.GONE);
        }
        companyId = prodDetail.companyId;
        // The back-to-top button appears once the scroll offset passes one and a half screens, for
        // example 3000 px on a 2000 px tall screen.
        scrollThreshold = (int) (NavigationBarUtils.getScreenHeight(mContext) * 1.5);
        photoItems = new ArrayList<>();

        int screenWidth = NavigationBarUtils.getScreenWidth(mContext);//屏幕尺寸
        // Width and height are both the screen width, so the carousel is square; the scroll
        // listener relies on this when it treats a scroll past one screen width as the carousel
        // being out of view.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
        binding.imagesLayout.setLayoutParams(layoutParams);//轮播图高度为1：1

        binding.mainScrollView.setMode(PullToRefreshBase.Mode.DISABLED);//设置禁用下拉刷新
        // The copy menu on long-press of the name is added only when AppConfig.buildCode equals
        // 651; other builds get no long-press handler.
        if (AppConfig.buildCode == 651) {
            binding.productNameText.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    List<OMenuItem> menuItems = new ArrayList<>();
                    OMenuItem menuItem1 = new OMenuItem();
                    menuItem1.setName("拷贝链接");
                    OMenuItem menuItem2 = new OMenuItem();
                    menuItem2.setName("拷贝");
                    menuItems.add(menuItem1);
                    menuItems.add(menuItem2);
                    new MenuPopup(getActivity(), menuItems, new MenuItemCallback() {
                        @Override//菜单列表
                        public boolean onCallBack(OMenuItem menuItem, int index) {
                            // Menu entries map by position: index 0 copies the product's share
                            // link, index 1 copies its name, each followed by the same toast.
                            if (index == 0) {
                                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                cm.setText(prodDetail.shareUrl);
                                MessageUtils.showToastText(mContext, "已复制到剪贴板");
                            } else if (index == 1) {
                                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                cm.setText(prodDetail.name);
                                MessageUtils.showToastText(mContext, "已复制到剪贴板");
                            }
                            return false;
                        }
                    }, false, true).show(view);
                    return true;
                }
            });
        }

        // The chat button needs all three app-level checks to pass and the product to have either
        // a positive clerk count or a non-empty hxuname; onChat later uses those same two fields
        // to choose the chat route.
        if (!UploadPaths.isAppOutdated()
                && BaseApplication.getInstance().getHomeResult().getAbout().getIcpFlag() < 1
                && BaseApplication.getInstance().getHomeResult().getAbout().getChatFlag() != 0) {
            if (prodDetail.clerk_cnt > 0 || !TextTimeUtils.isEmptyOrNull(prodDetail.hxuname)) {
                binding.chatLayout.setVisibility(View.VISIBLE);//显示按钮
                // Returning here skips the final line, which otherwise hides the chat button for
                // every case that failed one of the checks.
                return;
            }
        }
        binding.chatLayout.setVisibility(View.GONE);
    }

    @Override
    public void initWidget(View rootView) {
        super.initWidget(rootView);
        // The carousel is built before the product data because onChat later takes its card image
        // from the first photo item, and setProdData may open the spec popup right away when
        // isShowArr is set.
        initImagesViewPager();//初始化头部轮播图
        initTitleBar();//初始化顶部
        initWebView();//初始化图文详情
        setProdData();//装配商品数据
        binding.expandDetails.setData(prodDetail);//传递商品详情
        binding.virtualDetails.setData(prodDetail);
        // Only products with an h5url load anything into the description web view; setProdData
        // hides the jump button for the others.
        if (!TextTimeUtils.isEmptyOrNull(prodDetail.h5url)) {//外部链接
            binding.expandDetails.webView.loadUrl(prodDetail.h5url);//加载HTML
        }

        initCoupon();//优惠券中心
        binding.couponBinding.tvCollectCoupons.setOnClickListener(new OnClickListener() {//点击事件
            @Override
            public void onClick(View view) {
                onCouponClicked();
            }
        });
        binding.indexLayout.setOnClickListener(new OnClickListener() {//店铺
            @Override
            public void onClick(View view) {
                EbussinessCommonFragmentActivity.launcher(mContext, 1001, prodDetail.companyId);
            }
        });
        binding.chatLayout.setOnClickListener(new OnClickListener() {//聊天
            @Override
            public void onClick(View view) {
                onChat();
            }
        });
        binding.collectLayout.setOnClickListener(new OnClickListener() {//收藏
            @Override
            public void onClick(View view) {
                collect();
            }
        });
        binding.pledgeText.setOnClickListener(new OnClickListener() {//服务承诺
            @Override
            public void onClick(View view) {
                pledgeTv();
            }
        });
        // Action type 0 opens the spec popup only to choose a spec and quantity; the callback then
        // updates the price and spec text but neither adds to cart nor orders.
        binding.virtualDetails.attributesLayout.setOnClickListener(new OnClickListener() {//点击规格区域
            @Override
            public void onClick(View view) {
                showBuyPopWindow(0);
            }
        });
        // These views share this fragment as their listener, and onClick tells them apart by view
        // id.
        binding.addShopcartText.setOnClickListener(this);//加入购物车
        binding.buyText.setOnClickListener(this);//立即购买
        binding.leftImage.setOnClickListener(this);//返回
        binding.rightImage.setOnClickListener(this);//分享
        binding.cartImage.setOnClickListener(this);//购物车
        binding.imageTextButton.setOnClickListener(this);//图文详情按钮

        binding.imgsText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicking the tab that is already active does nothing; otherwise the clicked tab
                // gets the white rounded background and dark text, the other loses its background,
                // and the carousel and review card swap visibility.
                if (tabState == 0) {
                    return;
                }
                GradientDrawable im = new GradientDrawable();
                im.setCornerRadius(32f);
                im.setColor(Color.parseColor("#FFFFFF"));
                binding.imgsText.setBackgroundDrawable(im);
                binding.imgsText.setTextColor(Color.parseColor("#FF252623"));
                binding.imgsText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                binding.praiseText.setTextColor(Color.parseColor("#FF707379"));
                binding.praiseText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                binding.praiseText.setBackground(null);
                tabState = 0;
                binding.imagesLayout.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the carousel's space, so the review card
                // appears in the same square area without the layout below shifting.
                binding.praiseCard.setVisibility(View.INVISIBLE);
            }
        });
        binding.praiseText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tabState == 1) {
                    return;
                }
                GradientDrawable im = new GradientDrawable();
                im.setCornerRadius(32f);
                im.setColor(Color.parseColor("#FFFFFF"));
                binding.praiseText.setBackgroundDrawable(im);
                binding.praiseText.setTextColor(Color.parseColor("#FF252623"));
                binding.praiseText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                binding.imgsText.setTextColor(Color.parseColor("#FF707379"));
                binding.imgsText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                binding.imgsText.setBackground(null);
                tabState = 1;
                binding.imagesLayout.setVisibility(View.INVISIBLE);
                binding.praiseCard.setVisibility(View.VISIBLE);
            }
        });
        // A super-buy product with an error message shows a dialog that cannot be cancelled, and
        // its only button closes the whole activity.
        if (prodDetail.super_buy > 0 && !TextTimeUtils.isEmptyOrNull(prodDetail.super_buy_error)) {//超级会员购买错误提示
            DialogHelper.showNonCancelableDialog(mContext,
                    "超级会员购买错误提示", prodDetail.super_buy_error, "我知道了", new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            getActivity().finish();//关闭页面
                        }
                    });
        }
        // For super-buy products every spec whose super flag is 0 is marked out of stock, and the
        // lowest price among the remaining specs becomes the shown price. For example specs priced
        // 30 (flag 0), 25 and 20 give stock 0 for the first and a price of 20.
        if (prodDetail.super_buy > 0) {//隐藏加入购物车
            binding.addShopcartText.setVisibility(View.GONE);
            double price = -1;//判断最低价格
            if (prodDetail.attrList != null && prodDetail.attrList.size() > 0) {
                for (int i = 0; i < prodDetail.attrList.size(); i++) {
                    if (prodDetail.attrList.get(i).getSuperFlag() == 0) {
                        prodDetail.attrList.get(i).setOnhand(0);//设置缺货
                        continue;
                    }
                    if (price == -1 || prodDetail.attrList.get(i).getPrice() < price) {
                        price = prodDetail.attrList.get(i).getPrice();
                    }
                }
            }
            // -1 serves as "no eligible spec found", so the product price is only replaced when at
            // least one spec has a non-zero super flag and its lowest price differs.
            if (price != -1 && prodDetail.price != price) {
                prodDetail.price = price;
                setPrice(prodDetail.price);
            }
        }
        // When the 64 bit of buyType is set the add-to-cart button is hidden; the same bit routes
        // the buy button through the group-buy check in onClick.
        if ((prodDetail.buyType & 64) == 64) {
            binding.addShopcartText.setVisibility(View.GONE);//隐藏加入购物车
        }
    }

    /**
     * Returns true when the link's host equals the host of prodDetail.h5url, ignoring case; with
     * no h5url, or a link without a host, it returns false, so such http links count as outside
     * links.
     */
    private boolean isDetailPageHost(String url) {
        if (prodDetail == null || TextTimeUtils.isEmptyOrNull(prodDetail.h5url)) {
            return false;
        }
        String host = Uri.parse(prodDetail.h5url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    /**
     * @Title: quitFullScreenForVedio
     * @Desc: 退出全屏
     */
    private void quitFullScreenForVedio() {
        // Clears the full-screen and no-limits window flags, stops keeping the screen on and
        // forces portrait, undoing fullScreenForVedio.
        WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getActivity().getWindow().setAttributes(attrs);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * @Title: fullScreenForVedio
     * @Desc:  全屏
     */
    private void fullScreenForVedio() {
        // Called when the web view enters full-screen video: hides the status bar, keeps the
        // screen on and switches to landscape.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//屏幕常亮
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * @Title: initPraiseList
     * @Desc: 初始化评价列表
     **/
    private void initPraiseList() {
        // An empty or null review list leaves the recycler without an adapter; initData has
        // already hidden the tab that would show it.
        List<EbProdDetailsCommentEntity> list = prodDetail.praises;
        if(list!=null && list.size() > 0) {
            binding.praiseList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            ProductCommentAdapter adapter = new ProductCommentAdapter(prodDetail.praises);
            binding.praiseList.setAdapter(adapter);
        }
    }
    /**
     * @Title: initTitleBar
     * @Desc: 设置标题栏透明度变化
     */
    private void initTitleBar() {
        // With a translucent status bar the title bar is sized by the theme and the prompt text is
        // pushed 60dp plus the status bar height down, 15dp from the left. Otherwise
        // statusBarHeight stays 0, which changes both the fade distance in setToolbarAlpha and the
        // scroll offset for the description button.
        if(SkinTheme.getInstance().isTranslucentStatusBar()){//是否为沉浸式状态栏
            SkinTheme.getInstance().applyTopBarHeight(mContext, binding.detailTitlebar, 0);
            statusBarHeight = NavigationBarUtils.getStatusBarHeight(mContext);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.promptText.getLayoutParams();
            params.setMargins(NavigationBarUtils.dpToPx(mContext,15), NavigationBarUtils.dpToPx(mContext,60)+statusBarHeight, 0, 0);
        }
        binding.detailTitlebar.setBackgroundColor(getResources().getColor(R.color.white));
        // The bar and its background start fully transparent so the top of the carousel shows
        // through; setToolbarAlpha raises both as the page scrolls.
        binding.detailTitlebar.setAlpha(0f);
        binding.titleBarBackground.setAlpha(0f);
        binding.titleBarBackground.setBackgroundColor(getResources().getColor(R.color.white));

        binding.mainScrollView.setmScrollViewListener(new PullToRefreshScrollView.ScrollViewListener() {//滚动状态监听器
            @Override
            public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Each scroll event recomputes the title bar alpha from the absolute vertical
                // offset.
                setToolbarAlpha(Math.abs(y));// 设置透明度
                if (y > scrollThreshold) {
                    binding.meanUpImage.setVisibility(View.VISIBLE);//回到顶部
                } else {
                    binding.meanUpImage.setVisibility(View.GONE);
                }
                // Once the square carousel has scrolled out of view the video shrinks to a 150dp
                // small window, unless it is already full screen or small; scrolling back while it
                // is full screen leaves full screen.
                if (y > NavigationBarUtils.getScreenWidth(mContext)) {//超过一屏
                    if (videoPlayer != null && (!videoPlayer.isFullScreen() && !videoPlayer.isSmallWindow())) {//不为全屏 或者 窗体模式
                        // Cleared so that a later quit from full screen does not reopen the small
                        // window as if the user had asked for it.
                        restoreVideoSize = false;
                        int videoSize = DensityUtils.dpToPx(mContext, 150f);//宽高150
                        videoPlayer.showSmallWindow(new Point(videoSize, videoSize), true, false);
                    }
                } else {
                    if (videoPlayer != null && videoPlayer.isFullScreen()) {//全屏
                        videoPlayer.exitFullScreen();//退出全屏
                    }
                }
            }
        });
        binding.meanUpImage.setOnClickListener(new OnClickListener() {//回到顶部点击事件
            @Override
            public void onClick(View view) {
                // Jumps straight to the top without animation and hides the button at once rather
                // than waiting for the next scroll event.
                binding.mainScrollView.getRefreshableView().scrollTo(0, 0);
                binding.meanUpImage.setVisibility(View.GONE);
            }
        });
    }

    private void setLabelData() {
        // Old tag views are removed first so that calling this again does not duplicate tags.
        binding.labelFlow.removeAllViews();//移除合作标签
        if(prodDetail.ptagList==null || prodDetail.ptagList.isEmpty()){//为空
            // INVISIBLE keeps the row's height, so the views below keep the same position whether
            // or not the product has tags.
            binding.labelFlow.setVisibility(View.INVISIBLE);//隐藏
        }else{
            binding.labelFlow.setVisibility(View.VISIBLE);//显示
            for (int i = 0; i < prodDetail.ptagList.size(); i++) {//装配
                View llItem = LayoutInflater.from(mContext).inflate(R.layout.ebussiness_prod_tag_item_ll, null);
                TextView textView = llItem.findViewById(R.id.tv_host_searchname);
                textView.setText(prodDetail.ptagList.get(i));//设置合作商标签
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                binding.labelFlow.addView(llItem, params);
            }
        }
    }

    /**
     * @Title: initWebView
     * @Desc: 初始化图文详情
     */
    private void initWebView() {
        // After the shared configuration, the page script gets the interface object under the name
        // "chanceapp", which page code uses to call into the app.
        WebViewHelper2.configureWebView(binding.expandDetails.webView);
        binding.expandDetails.webView.requestFocusFromTouch();
        DemoJavascriptInterface demoJavascriptInterface = new DemoJavascriptInterface(mContext, binding.expandDetails.webView);
        binding.expandDetails.webView.addJavascriptInterface(demoJavascriptInterface, "chanceapp");//js交互接口
        // Downloads are handed to whatever activity handles ACTION_VIEW for the link; if none
        // exists the exception is swallowed and nothing happens.
        binding.expandDetails.webView.setDownloadListener(new DownloadListener() {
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
        binding.expandDetails.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {//开始加载
                super.onPageStarted(view, url, favicon);
                if (binding.expandDetails.webView != null && binding.expandDetails.webView.getSettings() != null) {
                    // Network images are blocked while the page loads and unblocked in
                    // onPageFinished, so the text renders first.
                    binding.expandDetails.webView.getSettings().setBlockNetworkImage(true);//暂停加载网络图片
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {//网页加载完成
                super.onPageFinished(view, url);
                if (binding.expandDetails.webView != null && binding.expandDetails.webView.getSettings() != null) {
                    binding.expandDetails.webView.getSettings().setBlockNetworkImage(false);//网络开启图片资源加载
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override//点击事件
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                WebView.HitTestResult hitTestResult = view.getHitTestResult();
                // An http or https link with a hit-test result and a host other than the h5url
                // host opens in an outside activity and is not loaded here; a link on the same
                // host falls through to the default handling at the end.
                if (!TextUtils.isEmpty(url) && hitTestResult != null && (url.startsWith("http:") || url.startsWith("https:")) && !isDetailPageHost(url)) {
                    // 非详情页地址用自带的浏览器打开
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                    }
                    return true;
                }
                // With no hit-test result the link is handled by scheme: tel links start the phone
                // permission request, for example "tel:12345" dials "12345"; http and https links
                // load in this view; any other scheme goes to an outside activity.
                if (!TextUtils.isEmpty(url) && hitTestResult == null) {
                    if (url == null) {
                        return true;
                    }
                    if (url != null && url.startsWith("tel:")) {//电话号码链接
                        String telPhone = url.substring("tel:".length());//跳过tel获取电话号码
                        requestPhonePerssion(telPhone);//拨打电话
                    } else if (url != null && (url.startsWith("http:") || url.startsWith("https:"))) {//网页链接
                        view.loadUrl(url);//直接加载
                    } else {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));//跳转第三方应用
                            startActivity(intent);
                        } catch (Exception e) {
                        }
                    }
                    return true;
                } else if (!TextUtils.isEmpty(url) && (hitTestResult.getType() == WebView.HitTestResult.UNKNOWN_TYPE || hitTestResult.getType() == WebView.HitTestResult.PHONE_TYPE)) {//非网页链接交给系统处理
                    if (url != null && !(url.startsWith("http:") || url.startsWith("https:"))) {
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
        binding.expandDetails.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {//地理定位
                // The page's location request is answered only after the app's own permission
                // request: granted gives the origin access, refused denies it. The last false
                // argument to invoke means the answer is not remembered for later requests.
                PermissionUtils.requestLocationPermission(ProductDetailFragment5.this, 1,
                        "获取您的当前位置以便于为您推荐周边生活服务", new PermissionUtils.PermissionCallback() {
                            @Override
                            public void onSuccess() {//已允许
                                callback.invoke(origin, true, false);
                                // After a successful fix, if the network location provider is off,
                                // a dialog offers to open the system location settings; a failed
                                // fix does nothing.
                                LocationUtils.requestLocation(mContext, new LocationUtils.LocationCallback() {
                                    @Override
                                    public void Success(TencentLocation location) { // 成功获取到定位
                                        LocationManager locationManager = (LocationManager)
                                                mContext.getSystemService(Context.LOCATION_SERVICE);
                                        // 判断网络定位是否开启，未开启则提示去系统设置开启
                                        if (!(locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))) {//网络定位
                                            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                            builder.setMessage("请打开WLAN及移动网络定位");
                                            builder.setPositiveButton("确定",
                                                    new DialogInterface.OnClickListener() {//跳转系统设置
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int id) {
                                                            Intent callGPSSettingIntent = new Intent(
                                                                    Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                                            startActivityForResult(callGPSSettingIntent, 0);
                                                        }
                                                    });
                                            builder.setNeutralButton("取消",
                                                    new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int id) {
                                                            dialog.dismiss();
                                                        }
                                                    });
                                            builder.show();
                                        }
                                    }

                                    @Override
                                    public void Error() {}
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
            public void onShowCustomView(View view, CustomViewCallback callback) {//视屏全屏播放事件
                // The web view's full-screen video view replaces the web view inside
                // videoContainer, and the callback is kept so onHideCustomView can report the
                // view's removal.
                fullScreenForVedio();//全屏
                binding.expandDetails.webView.setVisibility(View.GONE);
                binding.videoContainer.setVisibility(View.VISIBLE);
                binding.videoContainer.addView(view);
                customViewCallback = callback;
                super.onShowCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {//视屏退出全屏播放事件
                // Undoes the steps of onShowCustomView in reverse: restores the window, tells the
                // web view, shows it again and empties and hides the container.
                quitFullScreenForVedio();//退出全屏
                if (customViewCallback != null) {
                    customViewCallback.onCustomViewHidden();//回调方法
                }
                binding.expandDetails.webView.setVisibility(View.VISIBLE);
                binding.videoContainer.removeAllViews();
                binding.videoContainer.setVisibility(View.GONE);
                super.onHideCustomView();
            }
        });
    }

    /**
     * @Title: initImagesViewPager
     * @Desc: 初始化图片轮播Viewpager
     */
    private void initImagesViewPager() {
        // Only page selection matters: the indicator shows the one-based position over the item
        // count.
        binding.imagesPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {//页面滚动监听
            //页面滑动时被调用
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            //页面被选中时被调用
            @Override
            public void onPageSelected(int position) {
                setInPositionTxt(position + 1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {//页面滑动状态改变时被调用

            }
        });
        // A video item is added first only when both the video link and its cover image are
        // present, so the video is always the first page when it exists.
        if (!TextTimeUtils.isEmptyOrNull(prodDetail.video) && !TextTimeUtils.isEmptyOrNull(prodDetail.vpic)) {//有视频文件视频
            PhotoItem photoItem = new PhotoItem();
            photoItem.setType(1);//视频
            photoItem.setUrl(prodDetail.vpic);//封面
            photoItem.setVideo(prodDetail.video);//视频链接
            photoItem.setDetialId(prodDetail.id);
            photoItem.setInfoType(11);
            photoItems.add(photoItem);
        }
        // Each image URL becomes one page after the video; a null list adds nothing, leaving a
        // video-only or empty carousel.
        if (prodDetail.picList != null) {
            for (int i = 0; i < prodDetail.picList.size(); i++) {
                PhotoItem photoItem = new PhotoItem();
                photoItem.setType(0);//图片
                photoItem.setUrl(prodDetail.picList.get(i));
                photoItem.setDetialId(prodDetail.id);
                photoItem.setInfoType(11);
                photoItems.add(photoItem);
            }
        }

        AdFragmentPagerAdapter adapter = new AdFragmentPagerAdapter(getChildFragmentManager(), photoItems);
        VideoPlayer.VideoPlayerBuilder videoPlayerBuilder = new VideoPlayer.VideoPlayerBuilder();
        // The player settings are handed to the adapter together with the callback; the adapter
        // supplies the player instance later through getSmallVideoHelper.
        videoPlayerBuilder.setIsTouchWiget(false)
                .setShowFullAnimation(true)
                .setNeedShowWifiTip(true)
                .setNeedLockFull(true)
                .setLockLand(true)
                .setLazyLoad(true)
                .setVideoAllCallBack(new AbstractVideoStateListener() {
                    @Override
                    public void onStartPrepared(String url, Object... objects) {//播放之前触发
                        super.onStartPrepared(url, objects);
                        // The count request goes out only when the player's current link differs
                        // from the product video, and its reply arrives at the shared handler as a
                        // NetStatus object.
                        if (!TextTimeUtils.isEmptyOrNull(prodDetail.video) && !TextTimeUtils.isEmptyOrNull(prodDetail.vpic)) {//视频
                            if(!videoPlayer.getVideoView().isSameUrl(prodDetail.video)) {//更换链接
                                CommonRequestHelper.commonVideoCnt(mContext, 11, prodDetail.id, prodDetail.video, handler);//记录播放次数
                            }
                        }
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {//播放完成
                        super.onAutoComplete(url, objects);
                        if (videoPlayer.isFullScreen()) {//全屏
                            videoPlayer.exitFullScreen();
                        } else if (videoPlayer.isSmallWindow()) {//窗口模式
                            videoPlayer.exitSmallWindow();
                        }
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {//退出全屏
                        // Reopens the 150dp small window after leaving full screen only when
                        // restoreVideoSize was set, then clears it, so one flag setting affects
                        // one quit.
                        if (restoreVideoSize) {
                            int videoSize = DensityUtils.dpToPx(mContext, 150f);
                            videoPlayer.showSmallWindow(new Point(videoSize, videoSize), true, false);//退出全屏显示窗体模式
                        }
                        restoreVideoSize = false;
                    }
                });
        adapter.setListeners(new AdFragmentPagerAdapter.SmallVideoCallback() {
            @Override//获取视屏加载配置
            public void getSmallVideoHelper(VideoPlayer videoPlayer1) {
                // Saves the adapter's player so the scroll listener and the state callbacks above
                // can reach it; until this runs videoPlayer is null.
                videoPlayer = videoPlayer1;
                videoPlayer.getVideoView().setSmallVideoClick(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicking the small window sets restoreVideoSize before leaving both full
                        // screen and the small window, which lets onQuitFullscreen restore the
                        // small window.
                        restoreVideoSize = true;
                        videoPlayer.exitFullScreen();
                        videoPlayer.exitSmallWindow();
                    }
                });
            }
        }, videoPlayerBuilder);
        binding.imagesPager.setAdapter(adapter);
        // Shows "1/N" before any swipe, since onPageSelected does not fire for the first page.
        setInPositionTxt(1);//设置下标
        binding.pageIndicatorText.setVisibility(View.VISIBLE);
    }

    /**
     * Set by the small-window click and read and cleared by onQuitFullscreen; the scroll listener
     * clears it before shrinking the video on its own.
     */
    public boolean restoreVideoSize = false;

	/**
	 * @Title: setInPositionTxt
	 * @Desc: 显示滑动位置
	 */
    private void setInPositionTxt(int position) {
        // The position is one-based: with one video and four images, the third page shows "3/5".
        binding.pageIndicatorText.setText(position + "/" + photoItems.size());
    }

    //优惠卷
    private void initCoupon() {
        // The coupon row shows when there are coupon labels or a non-zero first-buy value; the
        // collect arrow shows only when labels exist, because onCouponClicked does nothing without
        // them.
        if ((prodDetail != null && prodDetail.getCoupon_label() != null && prodDetail.getCoupon_label().size() > 0) || prodDetail.getFirst_buy() != 0) {
            binding.couponBinding.container.setVisibility(View.VISIBLE);
            CouponHelper.showCouponTagsWithDiscount(mContext, binding.couponBinding.flowlayoutCoupon,
		            prodDetail.getCoupon_label(), 0, false,
		            prodDetail.getFirst_buy());
            if(prodDetail.getCoupon_label() != null && prodDetail.getCoupon_label().size() > 0){//优惠券列表不为空
                binding.couponBinding.tvCollectCoupons.setVisibility(View.VISIBLE);//显示箭头
            }else{
                binding.couponBinding.tvCollectCoupons.setVisibility(View.GONE);//不显示箭头
            }
        } else {
            binding.couponBinding.container.setVisibility(View.GONE);//不显示优惠券
        }
    }

    /**
     * @Title: setProdData
     * @Desc: 装配数据
     */
    private void setProdData() {
        // Fills every static part of the page from prodDetail; the parts at the end may start the
        // prompt rotation, open the spec popup and switch between the normal and secondary bottom
        // bars.
        initPraiseList();
        setPrice(prodDetail.price);

        // The paint flags are replaced, not added to, so the original price text keeps only the
        // strike-through flag before anti-aliasing is turned on again.
        binding.originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//设置删除线
        binding.originalPriceText.getPaint().setAntiAlias(true);//设置抗锯齿

        binding.originalPriceText.setText(PriceFormatter.formatOriginalPrice(NumberFormats.formatDisplayPrice(prodDetail.oldPrice)));//设置原价

        // When bit 4 or bit 2 of buyType is set, the sales figure comes from activitySale instead
        // of saleCount.
        if ((prodDetail.buyType & 4) == 4 || (prodDetail.buyType & 2) == 2) {
            binding.salesCountText.setText("已热销" + prodDetail.activitySale + "件");//活动销量
        } else {
            binding.salesCountText.setText("已热销" + prodDetail.saleCount + "件");//商品销量
        }
        if (TextTimeUtils.isEmptyOrNull(prodDetail.h5url)) {//外部链接
            binding.imageTextButton.setVisibility(View.GONE);//不显示按钮
        } else {
            binding.imageTextButton.setVisibility(View.VISIBLE);//显示按钮
        }
        setLabelData();//初始化标签
        setCommitment();
        setCollect();
        setVirtual();

        if (prodDetail.newbuyList!=null&&!prodDetail.newbuyList.isEmpty()){
            newbuyIndex = 0;
            binding.promptText.setVisibility(View.VISIBLE);
            binding.promptText.setText(prodDetail.newbuyList.get(0));
            newbuyRunnable = new Runnable() {
                @Override
                public void run() {
                    Message message = new Message();
                    newbuyIndex = newbuyIndex+1;
                    message.what = newbuyIndex;
                    handler.sendMessage(message);
                    // The runnable reposts itself after queuing its message; when the handler
                    // reaches an index past the end, it removes this runnable and all queued
                    // messages, so the repost is cancelled too.
                    handler.postDelayed(this,5000);
                }
            };

            handler.postDelayed(newbuyRunnable,5000);
        }else {
            binding.promptText.setVisibility(View.GONE);
        }

        virtualFlag();
        // A product marked isShowArr opens the spec popup in add-to-cart mode as soon as the page
        // is built.
        if (prodDetail.isShowArr) {
            showBuyPopWindow(1);//直接拉起底单
        }
        // Secondary-buy products swap the normal bottom bar for the self-buy and share-earn bar
        // and hide the cart icon; a level of 1 also hides the self-buy button, which otherwise
        // shows the brokerage and opens the popup in buy mode.
        if (prodDetail.isSecondary) {//是 二级购买
            binding.cartImage.setVisibility(View.GONE);
            binding.selfBuyLayout.setVisibility(View.VISIBLE);

            binding.bottomBuyLayout.setVisibility(View.GONE);

            if(prodDetail.level==1){//是1级
                binding.selfBuyText.setVisibility(View.GONE);
            }else{
                binding.selfBuyText.setVisibility(View.VISIBLE);
                binding.selfBuyText.setText("自买返(" + PriceFormatter.formatBrokerage("" + prodDetail.brokerage) + ")");
                binding.selfBuyText.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showBuyPopWindow(2);
                    }
                });
            }
            binding.selfShareText.setOnClickListener(new OnClickListener() {//分享赚
                @Override
                public void onClick(View view) {
                    if (prodDetail != null) {
                        // Share-earn opens the poster screen directly when no app id is set or a
                        // code has already been requested; otherwise it asks the server for a
                        // product code first, and the reply under dispatchNetResponse opens the
                        // poster.
                        if(TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId()) || wxCodeRequested){
                            PosterImageShareActivity.startProduct(mContext, prodDetail);
                        }else{
                            showProgressDialog();
                            EbussinessHelper.getProWxcode(ProductDetailFragment5.this, prodDetail.id);
                        }
                    }
                }
            });
        } else {
            if (prodDetail.shop_type == 2) {
                binding.cartImage.setVisibility(View.GONE);//不显示购物车
            } else {
                binding.cartImage.setVisibility(View.VISIBLE);
            }
            binding.selfBuyLayout.setVisibility(View.GONE);
            binding.bottomBuyLayout.setVisibility(View.VISIBLE);

        }
    }

    /**
     * A virtualFlag of 1 draws a 70 by 20 dp package label as an image span in front of the name
     * and shows the separate package label image; any other value shows the plain name.
     */
    private void virtualFlag() {
        if (prodDetail.virtualFlag == 1) {
            Drawable drawable = mContext.getDrawable(R.mipmap.eb_package_label_1);//组合套餐标签
            drawable.setBounds(0, 0, NavigationBarUtils.dpToPx(mContext, 70f), NavigationBarUtils.dpToPx(mContext, 20f));//70dp 和  20dp
            CenteredImageSpan imageSpan = new CenteredImageSpan(drawable);
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.setLength(0);
            String str = "MERCHANT_TAG";
            // The placeholder text is put first and replaced on screen by the image span, for
            // example "MERCHANT_TAG" then a space then the name, so the span covers characters 0
            // to 12 and the name starts at 13.
            stringBuilder.append(str).append(" ").append(prodDetail.name);
            SpannableString spannableString = new SpannableString(stringBuilder);
            int startPosition = stringBuilder.indexOf(str);
            int endPosition = startPosition + str.length();
            if (startPosition >= 0) {
                spannableString.setSpan(imageSpan, startPosition, endPosition, 1);
            }
            binding.productNameText.setText(spannableString);
            ImageLoader.getInstance().loadImageResource(mContext, binding.packageLabelImage, R.mipmap.eb_package_label);//设置标签图片
            binding.packageLabelImage.setVisibility(View.VISIBLE);
        } else {
            binding.productNameText.setText(prodDetail.name);
            binding.packageLabelImage.setVisibility(View.GONE);
        }

    }

    private void setVirtual() {
        // consumeStart and consumeEnd are in seconds; multiplying by 1000L gives milliseconds as a
        // long before the dates are formatted into the "valid from - to" text.
        binding.dateText.setText("有效期：" + TimeFormatUtils.formatDotDate(prodDetail.consumeStart*1000L) + "-" + TimeFormatUtils.formatDotDate(prodDetail.consumeEnd*1000L));//设置虚拟详情有效期
    }

    /**
     * @Title: showBuyPopWindow
     * @Desc: 弹出规格选择框，1加入购物车，2立即购买
     */
    private void showBuyPopWindow(int actionType) {
        // The popup is built with the current spec and quantity, so it reopens on the last choice;
        // the listener below handles what the user confirms.
        ProductAttrPopup2 productAttrPopup = new ProductAttrPopup2(mContext, prodDetail, selectedAttr, buyNum);
        productAttrPopup.setOnBuyListener(new ProductAttrPopup2.OnBuyNumListener() {
            @Override
            public void onClick(EbProdBuyAttrNumEntity ebProdBuyAttrNumEntity) {
                // The chosen spec and quantity are stored before the action runs, even for action
                // type 0, so the price line, spec text and next popup all reflect them.
                selectedAttr = ebProdBuyAttrNumEntity.getAttrEntity();
                if (selectedAttr != null) {
                    setPrice(selectedAttr.getPrice());//设置底单总价
                    binding.virtualDetails.setTextAttributes(selectedAttr);
                }
                buyNum = ebProdBuyAttrNumEntity.getNum();
                // Action 1 adds to the cart after login, with no spec id when none was chosen;
                // action 2 builds an order and opens the order screen; action 0 only stores the
                // choice.
                if (actionType == 1) {//加入购物车
                    LoginActivity.loginWithListener(mContext, new LoginCallback() {
                        @Override
                        public void onLogin(LoginBean loginBeanIn) {
                            loginBean = loginBeanIn;
                            showProgressDialog();//弹出幕布
                            EbussinessHelper.addCart(ProductDetailFragment5.this, loginBean.id, prodDetail.id, selectedAttr != null ? selectedAttr.getId() : null, buyNum);//加入购物车
                        }
                    });
                } else if (actionType == 2) {//购买
                    // The order holds one shop entry with one item, filled from prodDetail plus
                    // the chosen spec and quantity, and is wrapped in a main bean with the address
                    // before the order screen is launched.
                    EbSubmitOrderBean bean = new EbSubmitOrderBean();
                    bean.setShippingType(prodDetail.shippingWay);//邮寄方式
                    bean.setShippingLocal(prodDetail.shippingLocal);//同城配送
                    bean.setServiceTimeStamp(prodDetail.etime);
                    bean.setInvoice(prodDetail.invoice);//发票

                    EbSubmitCommodityEntity commodity = new EbSubmitCommodityEntity();
                    commodity.setBusinessId(prodDetail.companyId);//商家ID
                    commodity.setBusinessName(prodDetail.shopName);
                    commodity.setIsClose(prodDetail.isclose);
                    commodity.setBusinessImg(prodDetail.logos);//商家图片
                    commodity.setCommodityId(prodDetail.id);//商品ID
                    commodity.setD_id(prodDetail.dId);

                    commodity.setCommodityName(prodDetail.name);//商品名称
                    if (prodDetail.picList != null && !prodDetail.picList.isEmpty()) {
                        commodity.setCommodityImg(prodDetail.picList.get(0));//商品图片
                    }
                    commodity.setBuyType(prodDetail.buyType);//购买类型
                    commodity.setCommodityType(prodDetail.pType);//商品类型
                    commodity.setValidDate(prodDetail.consumeEnd);

                    // Price and stock come from the chosen spec when there is one and from the
                    // product otherwise; the real price is set to the same value.
                    commodity.setPrice(selectedAttr != null ? selectedAttr.getPrice() : prodDetail.price);//商品价格
                    commodity.setOnhand(selectedAttr != null ? selectedAttr.getOnhand() : prodDetail.onhand);//商品库存
                    commodity.setRealPrice(selectedAttr != null ? selectedAttr.getPrice() : prodDetail.price);//真实价格
                    // For group-buy items the stock is lowered to the activity stock when that is
                    // smaller, for example 50 in stock with 8 left in the activity gives 8.
                    if ((prodDetail.buyType & 64) == 64) {//团购商品
                        commodity.setActivityNum(selectedAttr != null ? String.valueOf(selectedAttr.getActivityNum()) : String.valueOf(prodDetail.activityNum));
                        int activityOnhane = selectedAttr != null ? selectedAttr.getActivityOnhane() : prodDetail.activityOnhand;
                        if (activityOnhane < commodity.getOnhand()) {
                            commodity.setOnhand(activityOnhane);
                        }
                    }
                    commodity.setAttr(selectedAttr);//规格
                    commodity.setBuyNum(buyNum);
                    commodity.setMarketId(prodDetail.aid);

                    ArrayList<EbSubmitCommodityEntity> list = new ArrayList<>();
                    list.add(commodity);
                    bean.setCommodity(list);
                    bean.setSuper_buy(prodDetail.super_buy);
                    bean.setFirst_buy(prodDetail.getFirst_buy());//首单减免
                    List<EbSubmitOrderBean> orderBeans = new ArrayList<>();
                    orderBeans.add(bean);

                    EbSubmitOrderMainBean address = new EbSubmitOrderMainBean();
                    address.setAddress(prodDetail.address);
                    address.setOrderList(orderBeans);
                    //是支持电瓶车电池购买
                    if (prodDetail.isBattery() != null) {
                        address.setIsBattery(prodDetail.isBattery());
                    }
                    address.setIdcard_flag(prodDetail.idcard_flag);//是否需要填写身份证号
                    Logger.logError("==7==");
                    EBussinessSubmitOrderActivity.launchEbSubmitOrderActivity(mContext, address);
                }

            }
        });
        // The popup is anchored to the back button view; the anchor only serves to give the popup
        // a window to attach to.
        productAttrPopup.showAt(binding.leftImage);
    }

    /**
     * @Title: setPrice
     * @Desc: 设置价格显示
     */
    private void setPrice(double price) {
        // The price is turned into display text and then into a span with 24 for the main part and
        // 12 for the other parts, replacing the text each time the spec changes.
        String priceStr = NumberFormats.formatDisplayPrice(String.valueOf(price));
        Spannable span = SpanFormatter.buildPriceSpanWithCents(mContext, priceStr, 24f, 12f, 12f);
        binding.priceText.setText(span);
    }

    /**
     * @Title: showMoreItem
     * @Desc: 显示更多
     */
    private void showMoreItem(View view) {
        // The share popup holds one extra menu item, of type 1029, next to the share targets
        // filled from getShareObj.
        List<OMenuItem> items = new ArrayList<>();
        items.add(MenuItemFactory.createMenuItem(1029));
        SharePopup menuPopup = new SharePopup((BaseActivity) mActivity, items, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem oMenuItem, int position) {
                // Type 1029 is handled here the same way as the share-earn button and returns
                // true; any other item returns false so the popup handles it itself.
                if (oMenuItem.getType() == 1029) {//分享赚
                    if (prodDetail != null) {
                        if(TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId()) || wxCodeRequested){
                            PosterImageShareActivity.startProduct(mContext, prodDetail);
                        }else{
                            showProgressDialog();
                            EbussinessHelper.getProWxcode(ProductDetailFragment5.this, prodDetail.id);
                        }
                    }
                } else {
                    return false;
                }
                return true;
            }
        });
        menuPopup.showShareLists(getShareObj());//分享三方链接
        menuPopup.togglePopup(view);
    }

    /**
     * @Title: setCollect
     * @Desc: 设置收藏状态
     */
    private void setCollect() {
        // A collectFlag of 0 shows the unfilled icon and "收藏"; any other value shows the filled
        // icon and "已收藏".
        if (prodDetail.collectFlag == 0) {
            binding.collectText.setText("收藏");
            binding.collectImage.setImageResource(R.mipmap.eb_prod_detail_collection);
        } else {
            binding.collectText.setText("已收藏");
            binding.collectImage.setImageResource(R.mipmap.eb_prod_detail_collection_collected);
        }
    }

    /**
     * 设置服务承诺
     */
    private void setCommitment() {
        // Service promise names are joined with single spaces and no trailing space, for example
        // A, B and C become "A B C"; a null or empty list hides the row.
        if (prodDetail.stag != null && prodDetail.stag.size()>0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < prodDetail.stag.size(); i++) {
                if(i == prodDetail.stag.size()-1){
                    sb.append(prodDetail.stag.get(i).name);
                }else{
                    sb.append(prodDetail.stag.get(i).name).append(" ");
                }
            }
            binding.pledgeText.setText(sb);
            binding.pledgeText.setVisibility(View.VISIBLE);
        }else {
            binding.pledgeText.setVisibility(View.GONE);
        }
    }

    /**
     * @Title: pledgeTv
     * @Desc: 点击服务承诺弹框
     */
    public void pledgeTv() {
        // Opens the full service promise list, anchored to the title bar.
        ServiceListPopup servicePopup = new ServiceListPopup(mContext, prodDetail);
        servicePopup.showAt(binding.detailTitlebar);
    }

    /**
     * @Title: collect
     * @Desc: 收藏
     */
    public void collect() {
        // After login, a collectFlag of 1 sends the remove request and any other value sends the
        // add request; the replies under tags 1794 and 1795 flip the flag and redraw the icon.
        if(prodDetail!=null){
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBeanIn) {
                    loginBean = loginBeanIn;
                    if (prodDetail.collectFlag == 1) {
                        showProgressDialog("取消收藏中...");
                        MineRemoteRequestHelper.deteteCollectData(ProductDetailFragment5.this, 1, "" + prodDetail.id, loginBean.id);//取消收藏
                    } else {
                        showProgressDialog("收藏中...");
                        // prodDetail.id is parsed as an integer here, so a value that is not
                        // numeric throws NumberFormatException.
                        CommonRequestHelper.collection(ProductDetailFragment5.this, Integer.valueOf(prodDetail.id), 1, loginBean.id);//收藏
                    }
                }
            });
        }

    }

    /**
     * @Title: setToolbarAlpha
     * @Desc: 根据滑动距离设置标题栏透明度
     */
    private void setToolbarAlpha(int scrollY) {
        // The alpha grows in proportion to the scroll offset over 200dp minus the status bar
        // height. With 600 px for 200dp and a 72 px status bar, fadeDistance is 528: at 264 px
        // alpha is 0.5, which switches to the white icon set and shows the title, and at 510 px
        // alpha is about 0.97, shown as fully opaque.
        if (binding == null || binding.detailTitlebar == null) {
            return;
        }
        // 设置渐变距离（单位：像素）
        int fadeDistance = NavigationBarUtils.dpToPx(mContext,200) - statusBarHeight;//200dp为渐变距离

        // 计算透明度（0 到 1）
        if (scrollY <= fadeDistance) {//滚动未超过渐变距离
            float alpha = (float) scrollY / fadeDistance;
            // 设置标题栏透明度
            binding.detailTitlebar.setAlpha(alpha > 0.95f ? 1.0f : alpha);
            binding.titleBarBackground.setAlpha(alpha > 0.95f ? 1.0f:alpha);
            // Below 0.3 the normal icon set is used and the title hidden; above 0.1 the status bar
            // icon colour is switched through the host activity, which must be a BaseActivity.
            if(alpha >= 0.3f){
                binding.leftImage.setImageResource(R.mipmap.eb_prod_back_white_img);
                binding.rightImage.setImageResource(R.mipmap.eb_prod_expand_white_img);
                binding.cartImage.setImageResource(R.mipmap.eb_prod_shopcart_white_img);
                binding.titleNameText.setVisibility(View.VISIBLE);//标题栏
            }else{
                binding.leftImage.setImageResource(R.mipmap.eb_prod_back_img);
                binding.rightImage.setImageResource(R.mipmap.eb_prod_expand_img);
                binding.cartImage.setImageResource(R.mipmap.eb_prod_shopcart_img);
                binding.titleNameText.setVisibility(View.GONE);//隐藏标题栏
            }
            if(alpha > 0.1){
                ((BaseActivity)getActivity()).changStatusIconCollor(true);
            }else {
                ((BaseActivity) getActivity()).changStatusIconCollor(false);
            }

        } else if (scrollY > fadeDistance) {
            // 完全不透明
            binding.detailTitlebar.setAlpha(1.0f);
            // Past the fade distance everything is set to its fully opaque state, the same as the
            // top end of the fade.
            binding.titleBarBackground.setAlpha(1.0f);
            binding.leftImage.setImageResource(R.mipmap.eb_prod_back_white_img);
            binding.rightImage.setImageResource(R.mipmap.eb_prod_expand_white_img);
            binding.cartImage.setImageResource(R.mipmap.eb_prod_shopcart_white_img);
            binding.titleNameText.setVisibility(View.VISIBLE);//标题栏
            ((BaseActivity)getActivity()).changStatusIconCollor(true);
        }
    }

    /**
     * @Title: onCouponClicked
     * @Desc: 点击领券
     */
    public void onCouponClicked() {
        // Nothing happens without coupon labels. Without a login the request is sent from the
        // login callback, otherwise straight away; the list arrives under tag 1151043.
        if (prodDetail != null && prodDetail.getCoupon_label() != null && prodDetail.getCoupon_label().size() != 0) {
            if (loginBean == null) {
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBeanIn) {
                        loginBean = loginBeanIn;
                        showProgressDialog();
                        EbCouponHelper.getEcommercegetProdCoupon(ProductDetailFragment5.this, companyId, loginBean!=null?loginBean.id:"");
                    }
                });
            } else {
                showProgressDialog();
                EbCouponHelper.getEcommercegetProdCoupon(ProductDetailFragment5.this, companyId, loginBean!=null?loginBean.id:"");
            }
        }
    }

    /**
     * Builds a product card from prodDetail and opens a chat after login. A positive clerk_cnt
     * opens the shop chat through KeFuActivity with the company id; otherwise ChatManager opens a
     * chat with hxuname, with the card attached when one was built.
     */
    public void onChat() {
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginBeanIn) {
                loginBean = loginBeanIn;
                CustomProdMessage prodMessage = null;
                if (prodDetail != null) {
                    prodMessage = new CustomProdMessage();
                    prodMessage.name = prodDetail.name;
                    prodMessage.pname = prodDetail.name;
                    // The id is parsed as an int for the card, so a value that is not numeric
                    // throws NumberFormatException.
                    prodMessage.id = Integer.parseInt(prodDetail.id);
                    prodMessage.price = prodDetail.oldPrice;
                    prodMessage.dprice = prodDetail.price + "";
                    prodMessage.url = prodDetail.shareUrl;
                    prodMessage.type = "0";
                    if (photoItems != null && !photoItems.isEmpty()) {
                        // The card image is the first carousel item's URL, which is the video
                        // cover when the product has a video.
                        prodMessage.img = photoItems.get(0).getUrl();
                    }
                }
                if (prodDetail.clerk_cnt > 0) {
                    KeFuActivity.startProdChat(mContext, prodDetail.companyId, 0, prodMessage);
                } else {
                    ChatManager.getInstance().init(mContext);
                    if (prodMessage == null) {
                        ChatManager.getInstance().openChat(prodDetail.hxuname, false);
                    } else {
                        ChatManager.getInstance().openChatInternal(prodDetail.hxuname, false, "prod", prodMessage, false);
                    }
                }
            }
        });
    }

    /**
     * Handles the views registered with this fragment, told apart by id: cart, buy, back, share,
     * cart icon and the jump to the description.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Login is requested before the popup opens in add-to-cart mode, and the popup's own
        // callback requests it again before sending the request.
        if (id == R.id.add_shopcart_tv) {//加入购物车
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBeanIn) {
                    loginBean = loginBeanIn;
                    showBuyPopWindow(1);
                }
            });
        } else if (id == R.id.buy_tv) {//立即购买
            // Without a login, a group-buy product sets groupon_buy to -1 and starts the server
            // check; its reply under tag 1310726 stores the result and clicks this button again,
            // this time through the logged-in branch below.
            if(loginBean == null){
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBeanIn) {
                        loginBean = loginBeanIn;
                        if ((prodDetail.buyType & 64) == 64) {

                            prodDetail.groupon_buy = -1;
                            showProgressDialog();
                            EbussinessHelper.checkGroupOn(ProductDetailFragment5.this, loginBean.id, prodDetail.id, prodDetail.aid);
                        }else{
                            showBuyPopWindow(2);
                        }
                    }
                });
            }else{
                if ((prodDetail.buyType & 64) == 64) {
                    // A groupon_buy of -1 means no check result yet, so the check runs again;
                    // otherwise the stored result decides.
                    if (prodDetail.groupon_buy == -1) {
                        showProgressDialog();
                        EbussinessHelper.checkGroupOn(ProductDetailFragment5.this, loginBean.id, prodDetail.id, prodDetail.aid);
                    } else {
                        // Error codes 1, 2 and 3 each show their own toast and stop; with no
                        // error, zero activity stock and groupon_buy 0 the user is told no more
                        // can be bought.
                        if (prodDetail.groupon_error == 1) {
                            MessageUtils.showToastText(mContext, "你的商品卡所购买商品数量的已达到最大购买数量");
                        } else if (prodDetail.groupon_error == 2) {
                            MessageUtils.showToastText(mContext, "商品库存不足");
                        } else if (prodDetail.groupon_error == 3) {
                            MessageUtils.showToastText(mContext, "当前活动正在筹备中，商品暂时无法购买");
                        } else if (prodDetail.activityOnhand == 0 && prodDetail.groupon_buy == 0) {
                            MessageUtils.showToastText(mContext, "您不能再购买本商品了");
                        } else {
                            // groupon_buy 0 means the activity voucher has not been bought, so a
                            // dialog describes the voucher using its end date, total count and
                            // per-order limit; any other value opens the spec popup in buy mode.
                            if (prodDetail.groupon_buy == 0) {
                                String tip = "需要先购买《" + prodDetail.groupon_name + "》活动券才能购买当前商品，是否立即购买此券？";//单行显示
                                String tip2 = "\n\n购买活动券后，从现在开始，至" + DateUtils2.formatDate(prodDetail.groupon_endtime * 1000L) + "，可活动价购买此商品" + prodDetail.groupon_max_cnt + "件，每单限购" + prodDetail.groupon_per_cnt + "件";
                                tip += tip2;
                                int yesBgClr = Color.parseColor("#FF0000");
                                int noBgClr = Color.parseColor("#666666");
                                DialogHelper.showMessageDialog(this.mContext, DialogMetrics.getDialogWidth(mContext), false, true, "团购券商品", tip, "立即购买", "我再想想", yesBgClr, noBgClr, 3,
                                        new VoidCallback() {
                                            @Override
                                            public void onCallBack() {
                                                // The confirm button calls the host activity through
                                                // detailActivity, which must have been set with
                                                // setDetailActivity beforehand.
                                                detailActivity.requestBalance();
                                            }

                                        }, new VoidCallback() {
                                            @Override
                                            public void onCallBack() {

                                            }
                                        });
                            } else {
                                showBuyPopWindow(2);
                            }
                        }
                    }

                } else {
                    showBuyPopWindow(2);
                }
            }

        } else if(id == R.id.iv_left){//返回
            // Back closes the whole host activity, not just this fragment.
            getActivity().finish();
        }else if (id == R.id.iv_right) {//分享赚
            // The share popup is anchored to the title bar background view.
            showMoreItem(binding.titleBarBackground);
        } else if (id == R.id.cart_iv) {//购物车
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBeanIn) {
                    loginBean = loginBeanIn;
                    CartActivity.launcher(mContext, loginBean.id, prodDetail.companyId);
                }
            });
        } else if (id == R.id.product_detail_imgtxt_btn) {//图文详情按钮
            Rect rect = new Rect();
            binding.expandDetails.detailsLayout.getGlobalVisibleRect(rect);
            // Scrolls so the top of the description sits just under the status bar and a 50dp
            // title bar; for example a top at 1800 px with a 72 px status bar and 150 px for 50dp
            // scrolls by 1578 px.
            binding.mainScrollView.getRefreshableView().smoothScrollBy(0, rect.top -statusBarHeight - NavigationBarUtils.dpToPx(mContext,50));//滚动到图文详情位置，扣除状态栏和标题栏高度
        }
    }

    /***********************************************************
     * 网络回调
     */
    @Override
    public void dispatchNetResponse(String responseInfo, int responseTag, String msg, Object obj) {
        // Every reply here is read the same way: "500" is success, "-1" shows the
        // network-unavailable toast, and anything else shows a failure message taken from msg or
        // obj. Each case first closes the progress dialog opened by its request.
        switch (responseTag) {
            case 1795://添加收藏
                cancelProgressDialog();
                if ("500".equals(responseInfo)) {
                    AppToast.showShort(mContext, Messages.collectSuccess());
                    // On success the flag is set to 1 and the icon redrawn, so the next tap of the
                    // favourite button sends the remove request.
                    if (prodDetail != null) {
                        prodDetail.collectFlag = 1;
                        setCollect();
                    }
                } else if ("-1".equals(responseInfo)) {
                    AppToast.showShort(mActivity, Messages.networkUnavailable());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), msg);
                }
                break;
            case 1151043://领券中心
                cancelProgressDialog();
                if (responseInfo.equals("500")) {
                    // A null list shows "no coupons" and stops; otherwise the coupon popup opens,
                    // and picking a coupon stores its id before requesting it, sending "0" as user
                    // id when no login is held.
                    List<EbProdCouponBean> couponEntityList = (List<EbProdCouponBean>) obj;
                    if (couponEntityList == null) {
                        AppToast.showShort(mActivity, "暂没有可领取的优惠券");
                        return;
                    }
                    couponDialog = CouponHelper.showOrderPopupWithTime(mActivity, couponEntityList,
                            prodDetail.getFirst_buy(),
                            prodDetail.getFirst_buy_end(),
		                    companyId,
		                    binding.couponBinding.container,
                            new CouponPopup2.CouponCallback() {
		                        @Override
		                        public void getCoupon(EbProdCouponBean address) {
		                            couponId = address.getId();
		                            showProgressDialog();
		                            EbCouponHelper.getEcommerceGetShopCoupon(
		                                    ProductDetailFragment5.this,
		                                    loginBean == null ? "0" : loginBean.id,
		                                    companyId,
		                                    couponId);
		                        }
		                    });
                } else if (responseInfo.equals("-1")) {
                    AppToast.showShort(mActivity, Messages.networkUnavailable());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), obj);
                }
                break;

            case 1151046://确认领券
                cancelProgressDialog();
                if ("500".equals(responseInfo)) {
                    // Marks the coupon whose id was stored when it was picked, so couponId must
                    // still hold that id when this reply arrives.
                    couponDialog.markCouponUsed(couponId);
                    AppToast.showShort(mContext, "优惠券领取成功");
                } else if ("-1".equals(responseInfo)) {
                    AppToast.showShort(mContext, Messages.networkUnavailable());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), obj);
                }
                break;
            case 1794://删除收藏
                cancelProgressDialog();
                if ("500".equals(responseInfo)) {
                    AppToast.showShort(mContext, Messages.cancelCollectSuccess());
                    if (prodDetail != null) {
                        prodDetail.collectFlag = 0;
                        setCollect();
                    }
                } else if ("-1".equals(responseInfo)) {
                    AppToast.showShort(mActivity, Messages.networkUnavailable());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), msg);
                }
                break;
            case 1150994://加入购物车
                cancelProgressDialog();
                if ("500".equals(responseInfo)) {
                    AppToast.showShort(mContext, CartToasts.addCartSuccess());
                    // Success posts a ShopCartEvent so other parts of the app that listen for it
                    // can refresh the cart.
                    EventDispatcher.getDefault().post(new ShopCartEvent());//更新购物车
                } else if ("-1".equals(responseInfo)) {
                    AppToast.showShort(mContext, Messages.networkUnavailable());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), obj);
                }
                break;
            case 1310726://团购检查
                cancelProgressDialog();
                if("500".equals(responseInfo)){
                   EbGroupOnCheckBean  ebGroupOnCheckBean = (EbGroupOnCheckBean) obj;
                    // The check result is copied into prodDetail, replacing the -1 in groupon_buy,
                    // and the buy button is clicked again so onClick can act on the stored result.
                    prodDetail.groupon_buy = ebGroupOnCheckBean.getBuy_flag();
                    prodDetail.groupon_price = ebGroupOnCheckBean.getBuy_price();
                    prodDetail.activityOnhand = ebGroupOnCheckBean.getMax_cnt();
                    prodDetail.lo = ebGroupOnCheckBean.getPer_cnt();
                    prodDetail.groupon_error = ebGroupOnCheckBean.getError();
                    binding.buyText.performClick();
                }else if("-1".equals(responseInfo)){
                    AppToast.showShort(mContext, Messages.networkUnavailable());
                }else{
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadFailed(), msg);
                }
                break;

            case 1216656://获取分享小程序码
                cancelProgressDialog();
                // Set before the result is checked, so even a failed request is not repeated on
                // later share-earn taps.
                wxCodeRequested = true;
                if("500".equals(responseInfo) && obj!=null){
                    String data = (String) obj;
                    try {
                        JSONObject object = new JSONObject(data);
                        String wxImage = object.optString("img");//服务器图片
                        if(!TextUtils.isEmpty(wxImage)){
                            // The server's code image is stored only when the JSON holds a
                            // non-empty "img"; parse errors are ignored and the poster opens
                            // anyway.
                            prodDetail.wxCodeImg = wxImage;
                        }
                    } catch (JSONException e) {
                    }
                }
                PosterImageShareActivity.startProduct(mContext, prodDetail);//设置分享
                break;
        }
    }

    /**
     * Marks the voucher as bought and clicks the buy button, which then opens the spec popup in
     * buy mode when a login is already held.
     */
    public void triggerGrouponBuy() {
        prodDetail.groupon_buy = 1;
        binding.buyText.performClick();
    }

    /**
     * Gives the fragment its host activity for the voucher dialog's confirm button; without it
     * that button throws.
     */
    public void setDetailActivity(EBussinessProdDetailsActivity detailActivity) {
        this.detailActivity = detailActivity;
    }

    /**
     * Built without a Looper, so it is bound to the thread that creates the fragment. It gets both
     * NetStatus replies to the video count request and the plain index messages from the prompt
     * runnable.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if ((msg.obj instanceof NetStatus)) {
                NetStatus netStatus = (NetStatus) msg.obj;
                // Only the video count reply is handled: "502" sets the app-wide forceLogout flag,
                // "500" clears it, and other values only log.
                if (netStatus.reponseTag == 4153) {
                    if ("502".equals(netStatus.info)) {
                        BaseApplication.forceLogout = true;
                    } else if ("500".equals(netStatus.info)) {
                        BaseApplication.forceLogout = false;
                    }
                    Logger.logDebugWithTag("Video_Cnt_Status", "Video_Cnt_Status: " + netStatus.info);
                }
            } else {
                // An index inside the list hides the prompt, shows it again one second later and
                // sets the line for that index; the null check inside the delayed runnable guards
                // against a cleared binding.
                if (prodDetail.newbuyList!=null&&!prodDetail.newbuyList.isEmpty() && msg.what < prodDetail.newbuyList.size()){
                    binding.promptText.setVisibility(View.GONE);
                    binding.promptText.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (binding!=null&&binding.promptText!=null){
                                binding.promptText.setVisibility(View.VISIBLE);
                            }
                        }
                    }, 1000);
                    binding.promptText.setText(prodDetail.newbuyList.get(msg.what));
                }else {
                    binding.promptText.setVisibility(View.GONE);
                    // An index past the end, or an empty list, hides the prompt and clears the
                    // runnable and every queued message, which ends the 5-second cycle.
                    handler.removeCallbacks(newbuyRunnable);
                    handler.removeCallbacksAndMessages(null);
                }

            }
        }
    };

    @Override
    public void onResume() {
        // 通过反射调用WebView的onResume，失败时忽略
        try {
            // The web view's onResume is first called by reflection, with failures ignored, and
            // then called directly; both paths target the same method.
            if (binding.expandDetails.webView != null) {
                try {
                    Method method = binding.expandDetails.webView.getClass().getMethod("onResume", new Class[]{});
                    method.invoke(binding.expandDetails.webView, (Object[]) null);
                } catch (Exception e) {
                }
                binding.expandDetails.webView.onResume();
            }
        } catch (Exception e1) {
            Logger.logError(e1.toString());
        }

        // Gives back the audio focus that onPause requested, but only after onPause has created
        // the manager.
        if (audioManager != null) {
            try {
                audioManager.abandonAudioFocus(audioFocusListener);
            } catch (Exception e) {
            }
        }

        super.onResume();
        // The map view inside the virtual details section follows the fragment's lifecycle and is
        // resumed after super.onResume.
        binding.virtualDetails.mapView.onResume();
    }

    @Override
    public void onPause() {
        // 通过反射调用WebView的onPause，失败时忽略
        try {
            if (binding.expandDetails.webView != null) {
                try {
                    Method method = binding.expandDetails.webView.getClass().getMethod("onPause", new Class[]{});
                    method.invoke(binding.expandDetails.webView, (Object[]) null);
                } catch (Exception e) {
                }
                binding.expandDetails.webView.onPause();
            }
        } catch (Exception e1) {
            Logger.logError(e1.toString());
        }

        try {
            if (audioManager == null) {
                audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            }
            // Transient focus is requested on the music stream so that other audio, such as media
            // playing in the web view, is told to pause while the fragment is paused.
            int tryToGetAudioFocusTime = 0;// 尝试获取音频焦点的次数
            int audioFocusResId = audioManager.requestAudioFocus(audioFocusListener,
                    AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            // The request is tried at most 10 times in total: one call before the loop and up to 9
            // more while it is not granted. Any exception ends the attempts quietly.
            while (audioFocusResId != AudioManager.AUDIOFOCUS_REQUEST_GRANTED && ++tryToGetAudioFocusTime < 10) {
                audioFocusResId = audioManager.requestAudioFocus(audioFocusListener,
                        AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            }
        } catch (Exception e) {
        }
        super.onPause();
        binding.virtualDetails.mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The prompt runnable and every queued message are removed first, so no late message
        // touches the views after the view is destroyed; then the map view and web view are torn
        // down.
        handler.removeCallbacks(newbuyRunnable);//删除计时回调
        handler.removeCallbacksAndMessages(null);
        binding.virtualDetails.mapView.onDestroy();
        binding.expandDetails.webView.clearFormData();
        binding.expandDetails.webView.destroy();
    }
}
