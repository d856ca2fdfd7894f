/*
 * Shows one product's detail page: an image and video pager, price, tags, coupons, delivery
 * address, an H5 detail web view and a bottom buy bar, all filled from the EbProDetailBean passed
 * in the arguments under "proddetail". inflaterView creates the binding and registers with
 * EventBus, initData reads the product and sizes views, and initWidget builds the pager, title
 * bar, web view and product data and then wires the click listeners, so the bean must be in the
 * arguments before initData runs. Actions such as collecting, claiming coupons, adding to cart,
 * the groupon check and the poster fetch send helper requests whose results return to
 * dispatchNetResponse by task code, and those results update product and the views. A Handler
 * rotates the "new buy" prompt every five seconds and also receives the video-count status.
 * onDestroyView stops that rotation, destroys the web view and unregisters from EventBus.
 */
package app.ebusiness2;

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
import android.widget.LinearLayout;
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
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessAddressListActivity;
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
import com.talsara.wodeshaoyang.data.ebusiness.EbProdShopDetailsNotifyEntity;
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
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayAddressBean;
import com.talsara.wodeshaoyang.data.web.DemoJavascriptInterface;

import app.ebusiness.AdFragmentPagerAdapter;
import app.ebusiness.ProductCommentAdapter;
import app.video.VideoPlayer;
import video.DensityUtils;
import app.player.AbstractVideoStateListener;
import app.span.CenteredImageSpan;
import dialog.DialogHelper;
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
import util.WebViewHelper2;
import util.WindowSizeUtils;
import app.util2.DateUtils2;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import config.AppConfig;
import app.config.ServerIds;
import app.binding.ProductOrdinaryDetailsBinding;
import app.callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.callback.VoidCallback;
import app.checkout.CouponHelper;
import app.chat3.ChatManager;
import app.event.ShopCartEvent;
import app.event.TakeAwayAddressSelection;
import app.image2.ImageLoader;
import app.map.MessageUtils;
import app.popup.MenuPopup;
import app.popup.SharePopup;
import app.strings.CartToasts;
import app.strings.Messages;
import popup.CouponPopup2;
import popup.ProductAttrPopup2;
import popup.ServiceListPopup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosted by EBussinessProdDetailsActivity, which must pass itself in through setHostActivity for
 * the groupon voucher dialog to work. The fragment is its own click listener for the bottom bar
 * and title bar buttons, which are routed by view id in onClick.
 */
public class ProductDetailFragment2 extends BaseFragment implements View.OnClickListener {
    /**
     * Cached login; null means nobody is logged in yet. Each login callback below overwrites it,
     * so later clicks can skip the login screen.
     */
    private LoginBean loginUser;
    private ProductOrdinaryDetailsBinding binding;
    /**
     * The bean is changed in place (price, collectFlag, address, groupon fields), so every later
     * step sees the updated values rather than what was first passed in.
     */
    private EbProDetailBean product;
    private String companyId;
    /**
     * Holds PhotoItem objects: the video cover first when a video exists, then the pictures. Its
     * size drives the page indicator, and its first entry is the image sent with a chat product
     * card.
     */
    private ArrayList photoItems;
    /**
     * Last attribute chosen in the attribute popup; null until the user picks one. It is passed
     * back into each new popup so the previous choice is shown again, and it overrides the product
     * price and stock when an order is built.
     */
    private EbElviZoEntity selectedAttr;
    /**
     * Built once by getShareObj and then reused, including the view snapshot taken on the first
     * call.
     */
    private ShareObj shareObj;
    /**
     * Scroll offset past which the back-to-top button appears; set in initData to 1.5 screen
     * heights, e.g. 3000 px on a 2000 px screen.
     */
    private int scrollThreshold = 0;
    /**
     * Becomes true after the first poster code response, whether it succeeded or not; from then on
     * the poster screen opens directly without a new request.
     */
    private boolean posterRequested;
    /**
     * 0 when the image tab is selected, 1 when the praise tab is; the tab listeners return early
     * when the clicked tab is already selected.
     */
    private int selectedTab;
    /**
     * Id of the coupon currently being claimed, kept so the claim response can mark that coupon in
     * couponDialog.
     */
    private String couponId;
    /**
     * Set only when the coupon list response opens the popup; the claim response calls into it.
     */
    private CouponPopup2 couponDialog;
    /**
     * Fetched lazily in onPause and reused in onResume to give up the focus taken there.
     */
    private AudioManager audioManager;

    /**
     * Index of the next new-buy prompt; the ticker increments it and sends it as msg.what.
     */
    private int newbuyIndex;
    /**
     * Self-rescheduling task created in setProdData; it stays null when there are no prompts.
     */
    private Runnable newbuyTicker;

    /**
     * Supplied by the pager adapter once the video page is built, so it stays null for products
     * without a video; every use in the scroll listener checks for null.
     */
    public VideoPlayer videoPlayer;
    /**
     * Callback from the web view's custom (full-screen) view, kept so onHideCustomView can tell
     * the web view the custom view is gone.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Only set when the status bar is translucent; otherwise it stays 0, and both setToolbarAlpha
     * and the scroll-to-detail jump subtract it.
     */
    private int statusBarHeight;
    /**
     * Purchase quantity, 1 until the attribute popup reports another number; it is passed back
     * into each new popup.
     */
    private int buyNum = 1;

    private AudioManager.OnAudioFocusChangeListener audioFocusListener;

    /**
     * Used only by the groupon voucher dialog in onClick, which calls requestBalance on it.
     */
    private EBussinessProdDetailsActivity hostActivity;

    /**
     * Serves two message kinds: NetStatus objects from the video-count request, and plain messages
     * from newbuyTicker whose what field is the prompt index.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.obj instanceof NetStatus) {
                NetStatus status = (NetStatus) msg.obj;
                // For tag 4153, info "502" sets the global forceLogout flag and "500" clears it;
                // any other info leaves it as it was and is only logged.
                if (status.reponseTag == 4153) {
                    if ("502".equals(status.info)) {
                        BaseApplication.forceLogout = true;
                    }else if ("500".equals(status.info)){
                        BaseApplication.forceLogout = false;
                    }
                    Logger.logDebugWithTag("Video_Cnt_Status", "Video_Cnt_Status: " + status.info);
                }
            } else {
                // Ticker path. With three prompts, what 1 and 2 show the second and third text,
                // and what 3 hides the prompt and stops the ticker.
                if (product.newbuyList != null && !product.newbuyList.isEmpty()) {
                    if (msg.what < product.newbuyList.size()) {
                        // The prompt is hidden now and shown again a second later, so each text
                        // change appears as a short blink.
                        binding.promptTv.setVisibility(View.GONE);
                        binding.promptTv.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Checked again because this runs a second later, when the views
                                // may no longer be there.
                                if (binding != null && binding.promptTv != null){
                                    binding.promptTv.setVisibility(View.VISIBLE);
                                }
                            }
                        },1000);
                        // The text is set while the view is still hidden, so it reappears with the
                        // new text.
                        binding.promptTv.setText(product.newbuyList.get(msg.what));
                    } else {
                        // Past the last prompt: hide it, cancel the ticker and drop every pending
                        // message so the rotation ends.
                        binding.promptTv.setVisibility(View.GONE);
                        handler.removeCallbacks(newbuyTicker);
                        handler.removeCallbacksAndMessages(null);
                    }
                } else {
                    // With no prompt list, any ticker message just hides the prompt and stops the
                    // rotation.
                    binding.promptTv.setVisibility(View.GONE);
                    handler.removeCallbacks(newbuyTicker);
                    handler.removeCallbacksAndMessages(null);
                }
            }
        }
    };

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the base fragment attaches the returned root.
        binding = ProductOrdinaryDetailsBinding.inflate(inflater, null, false);
        LinearLayout rootView = binding.getRoot();
        // Registering here pairs with the unregister in onDestroyView, and lets AddressEvent
        // receive address selections while the view exists.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void initData() {
        super.initData();
        loginUser = BaseApplication.getInstance().getLoginBean();
        // newInstance leaves out the key when given null, so initData needs a non-null bean under
        // "proddetail"; most methods here dereference product directly.
        product = (EbProDetailBean) getArguments().getSerializable("proddetail");
        List<EbProdDetailsCommentEntity> firstPraises = product.praises;
        // The image/praise tab row only appears when the product has at least one praise.
        if (firstPraises != null && firstPraises.size() > 0) {
            binding.operateTabRl.setVisibility(View.VISIBLE);
        } else {
            binding.operateTabRl.setVisibility(View.GONE);
        }

        companyId = product.companyId;
        scrollThreshold = (int) ((NavigationBarUtils.getScreenHeight(mContext)) * 1.5);
        photoItems = new ArrayList();

        int width = NavigationBarUtils.getScreenWidth(mContext);
        // The image area is a square as wide as the screen, e.g. 1080 x 1080 px; the scroll
        // listener uses that same width as the point where the video leaves this area.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, width);
        binding.productDetailImagesRl.setLayoutParams(params);
        // Pull-to-refresh is disabled; the view is used only for its scrolling and scroll
        // listener.
        binding.productDetailMainScrollview.setMode(PullToRefreshBase.Mode.DISABLED);

        // Only when buildCode is 651 does a long press on the product name open a copy menu.
        if (AppConfig.buildCode == 651) {
            binding.productNameTv.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    List<OMenuItem> items = new ArrayList<>();
                    OMenuItem copuyData = new OMenuItem();
                    copuyData.setName("拷贝链接");

                    OMenuItem shipping = new OMenuItem();
                    shipping.setName("拷贝");

                    items.add(copuyData);
                    items.add(shipping);
                    new MenuPopup(
                            getActivity(), items, new MenuItemCallback() {
                        @Override
                        public boolean onCallBack(OMenuItem item, int pos) {
                            // Position 0 copies the share URL and position 1 copies the product
                            // name; returning false leaves the popup's own handling in place.
                            if (pos == 0) {
                                ClipboardManager clipboardManage = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                clipboardManage.setText(product.shareUrl);
                                MessageUtils.showToastText(mContext, "已复制到剪贴板");
                            } else if (pos == 1) {
                                ClipboardManager clipboardManage = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                clipboardManage.setText(product.name);
                                MessageUtils.showToastText(mContext, "已复制到剪贴板");
                            }
                            return false;
                        }
                    }, false, true).show(v);

                    // Returning true consumes the long press so no ordinary click follows it.
                    return true;
                }
            });
        }

        // The chat entry shows only when the app is not marked outdated, the icp flag is below 1,
        // the chat flag is non-zero, and the product has clerks or a non-empty hxuname; any other
        // case hides it.
        if (!UploadPaths.isAppOutdated() && BaseApplication.getInstance().getHomeResult().getAbout().getIcpFlag() < 1
                && BaseApplication.getInstance().getHomeResult().getAbout().getChatFlag() != 0 && (product.clerk_cnt > 0 || !TextTimeUtils.isEmptyOrNull(product.hxuname))) {
            binding.chatLl.setVisibility(View.VISIBLE);
        } else {
            binding.chatLl.setVisibility(View.GONE);
        }
    }

    @Override
    public void initWidget(View root) {
        super.initWidget(root);
        // Order matters: the pager fills photoItems before its indicator is set, initTitleBar sets
        // statusBarHeight before any scroll uses it, and initWebView attaches the clients and the
        // JS interface before the H5 page is loaded below.
        initImagesViewPager();
        initTitleBar();
        initWebView();
        setProdData();
        binding.ebProductDetailsExpand.setData(product);
        if (!TextTimeUtils.isEmptyOrNull(product.h5url)) {
            // The detail page loads only when the product has an h5url; otherwise the image-text
            // button is also hidden by setProdData.
            binding.ebProductDetailsExpand.webView.loadUrl(product.h5url);
        }
        initCoupon();
        binding.coupon.tvCollectCoupons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Coupon taps go through onCouponClicked, which ignores the tap when there are no
                // coupon labels.
                onCouponClicked();
            }
        });

        binding.indexLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the shop screen for this product's company with mode 1001.
                EbussinessCommonFragmentActivity.launcher(mContext, 1001, product.companyId);
            }
        });

        binding.chatLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
            public void onClick(View view) {
                pledgeTv();
            }
        });
        binding.attributesLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 0 only records the chosen attribute and quantity; it neither adds to cart
                // nor orders.
                showBuyPopWindow(0);
            }
        });
        binding.addressLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                address();
            }
        });
        binding.addShopcartTv.setOnClickListener(this);
        binding.buyTv.setOnClickListener(this);
        binding.ivLeft.setOnClickListener(this);
        binding.ivRight.setOnClickListener(this);
        binding.cartIv.setOnClickListener(this);
        binding.productDetailImgtxtBtn.setOnClickListener(this);

        binding.imgsTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the already selected tab does nothing.
                if (selectedTab == 0) {
                    return;
                }
                // The selected tab gets a white rounded background and dark text, and the other
                // tab loses its background and gets grey text.
                GradientDrawable background = new GradientDrawable();
                background.setCornerRadius(32);
                background.setColor(Color.parseColor("#FFFFFF"));
                binding.imgsTv.setBackground(background);
                binding.imgsTv.setTextColor(Color.parseColor("#FF252623"));
                binding.imgsTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                binding.praiseTv.setTextColor(Color.parseColor("#FF707379"));
                binding.praiseTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                binding.praiseTv.setBackground(null);
                selectedTab = 0;
                // INVISIBLE rather than GONE keeps the hidden panel's space, so the square area
                // does not collapse when switching tabs.
                binding.productDetailImagesRl.setVisibility(View.VISIBLE);
                binding.productDetailPraiseCv.setVisibility(View.INVISIBLE);
            }
        });
        binding.praiseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same as the image tab, with the roles swapped: praise list shown, images hidden.
                if (selectedTab == 1) {
                    return;
                }
                GradientDrawable background = new GradientDrawable();
                background.setCornerRadius(32);
                background.setColor(Color.parseColor("#FFFFFF"));
                binding.praiseTv.setBackgroundDrawable(background);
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
        // A super-member product with an error message shows a dialog that cannot be dismissed,
        // and its only button closes the activity.
        if (product.super_buy > 0 && !TextTimeUtils.isEmptyOrNull(product.super_buy_error)) {
            DialogHelper.showNonCancelableDialog(mContext, "超级会员购买错误提示", product.super_buy_error, "我知道了", new VoidCallback() {
                @Override
                public void onCallBack() {
                    getActivity().finish();
                }
            });
        }
        // For super-member products, add-to-cart is hidden, attributes without the super flag get
        // their stock set to 0, and the lowest super price becomes the product price. Example:
        // super prices 30 and 25 plus a non-super 20 give a zeroed 20 and a price of 25.
        if (product.super_buy > 0) {
            binding.addShopcartTv.setVisibility(View.GONE);
            if (product.attrList != null && product.attrList.size() > 0) {
                double minPrice = -1;
                for (int i = 0; i < product.attrList.size(); i++) {
                    if (product.attrList.get(i).getSuperFlag() == 0) {
                        product.attrList.get(i).setOnhand(0);
                        continue;
                    }

                    // -1 means no super attribute has been seen yet; the first one seeds the
                    // minimum.
                    if (minPrice == -1) {
                        minPrice = product.attrList.get(i).getPrice();
                        continue;
                    }
                    if (product.attrList.get(i).getPrice() < minPrice) {
                        minPrice = product.attrList.get(i).getPrice();
                    }
                }
                // The price is rewritten only when at least one super attribute exists and its
                // minimum differs from the current price.
                if (minPrice != -1 && product.price != minPrice) {
                    product.price = minPrice;
                    setPrice(minPrice);
                }
            }
        }

        // Bit 0x40 of buyType marks a groupon voucher item (see the buy flow); such items cannot
        // be added to the cart.
        if ((product.buyType & 0x40) == 64) {
            binding.addShopcartTv.setVisibility(View.GONE);
        }
    }

    /**
     * 获取分享内容
     */
    private ShareObj getShareObj() {
        // Built on first use and then cached, so the snapshot image reflects the page as it looked
        // at the first share.
        if (shareObj != null) {
            return shareObj;
        }
        shareObj = new ShareObj();
        shareObj.setTitle(product.shareTitle);
        shareObj.setContent(product.shareDesc);
        shareObj.setImgUrl(product.shareImg);
        shareObj.setShareType(31);
        shareObj.setShareUrl(product.shareUrl);
        // The mini-program fields and the snapshot bitmap are added only when a wx app id is
        // configured; otherwise the share carries only title, text, image and URL.
        if (!TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId())) {
            shareObj.setWxUserName(UploadPaths.getWxAppId());
            shareObj.setWxPath(UrlBuilder.prodDetailPath(ServerIds.appIdA, product.id, product.did, null));
            Bitmap bitmap = BitmapUtils.getBitmapFromView(binding.getRoot(), true);
            if (bitmap != null) {
                // The snapshot corners are rounded by a 5 dp radius before it is used as the share
                // image.
                bitmap = BitmapUtils.roundBitmapCorners(bitmap, NavigationBarUtils.dpToPx(mContext, 5));
                shareObj.setImageData(bitmap);
            }

        }
        return shareObj;
    }

    public void onCouponClicked() {
        // Nothing happens when the product has no coupon labels, even if a first-buy discount is
        // shown.
        if (product == null ||
                product.getCoupon_label() == null ||
                product.getCoupon_label().size() == 0)
            return;

        // Without a login, the coupon list is fetched only after login succeeds; either path ends
        // in the task 1151043 response.
        if (loginUser == null) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginUser) {
                    ProductDetailFragment2.this.loginUser = loginUser;
                    showProgressDialog();
                    EbCouponHelper.getEcommercegetProdCoupon(ProductDetailFragment2.this, companyId, loginUser != null ? loginUser.id : "");
                }
            });
        } else {
            showProgressDialog();
            EbCouponHelper.getEcommercegetProdCoupon(ProductDetailFragment2.this, companyId, loginUser != null ? loginUser.id : "");
        }
    }

    private void initTitleBar() {
        // With a translucent status bar the top bar is resized for it, and the new-buy prompt is
        // moved to 15 dp from the left and 60 dp plus the status bar height from the top.
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            SkinTheme.getInstance().applyTopBarHeight(mContext, binding.detailTitlebar, 0);
            statusBarHeight = NavigationBarUtils.getStatusBarHeight(mContext);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.promptTv.getLayoutParams();
            params.setMargins(NavigationBarUtils.dpToPx(mContext, 15), NavigationBarUtils.dpToPx(mContext, 60) + statusBarHeight, 0, 0);
        }
        // The title bar and its backing view start fully transparent; setToolbarAlpha fades them
        // in as the page scrolls.
        binding.detailTitlebar.setBackgroundColor(getResources().getColor(R.color.white));
        binding.detailTitlebar.setAlpha(0f);

        binding.titleBarBg.setAlpha(0f);
        binding.titleBarBg.setBackgroundColor(getResources().getColor(R.color.white));

        binding.productDetailMainScrollview.setmScrollViewListener(new PullToRefreshScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {
                // abs keeps overscroll's negative offsets from producing a negative alpha.
                setToolbarAlpha(Math.abs(y));
                if (y > scrollThreshold) {
                    binding.meanUp.setVisibility(View.VISIBLE);
                } else {
                    binding.meanUp.setVisibility(View.GONE);
                }

                // 滑出图片区域后切换为小窗播放
                if (y > NavigationBarUtils.getScreenWidth(mContext)) {
                    if (videoPlayer != null && !videoPlayer.isFullScreen() && !videoPlayer.isSmallWindow()) {
                        // Entering the small window by scrolling clears the flag, so leaving a
                        // later full screen will not reopen the small window by itself.
                        smallVideoFullscreen = false;
                        final int width = DensityUtils.dpToPx(mContext, 150);
                        videoPlayer.showSmallWindow(new Point(width, width), true, false);
                    }
                } else {
                    if (videoPlayer != null && videoPlayer.isFullScreen()) {
                        videoPlayer.exitFullScreen();
                    } else if (videoPlayer != null && videoPlayer.isSmallWindow()) {
                        videoPlayer.releaseSmallWindow();
                    }
                }
            }
        });
        binding.meanUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Jumps straight to the top and hides the button at once, without waiting for a
                // scroll event.
                binding.productDetailMainScrollview.getRefreshableView().scrollTo(0, 0);
                binding.meanUp.setVisibility(View.GONE);
            }
        });
    }

    /**
     * True only after the user taps the small window to go full screen; onQuitFullscreen then
     * reopens the small window and clears the flag.
     */
    private boolean smallVideoFullscreen = false;

    private void initImagesViewPager() {
        binding.productDetailImagesVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {
            }

            @Override
            public void onPageSelected(int position) {
                // The ViewPager is zero-based and the indicator is one-based, so page 0 shows
                // "1/N".
                setInPositionTxt(position + 1);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // The video page is added only when both the video and its cover are present, and it comes
        // first, so the video is page 1.
        if (!TextTimeUtils.isEmptyOrNull(product.video) && !TextTimeUtils.isEmptyOrNull(product.vpic)) {
            PhotoItem videoItem = new PhotoItem();
            videoItem.setType(1);
            videoItem.setUrl(product.vpic);
            videoItem.setVideo(product.video);
            videoItem.setDetialId(product.id);
            videoItem.setInfoType(11);
            photoItems.add(videoItem);
        }

        if (product.picList != null) {
            for (int i = 0; i < product.picList.size(); i++) {
                PhotoItem item = new PhotoItem();
                item.setType(0);
                item.setUrl(product.picList.get(i));
                item.setDetialId(product.id);
                item.setInfoType(11);
                photoItems.add(item);
            }
        }

        AdFragmentPagerAdapter adapter = new AdFragmentPagerAdapter(getChildFragmentManager(), photoItems);
        VideoPlayer.VideoPlayerBuilder builder = new VideoPlayer.VideoPlayerBuilder();
        // The player does not autoplay, loops, locks landscape in full screen, caches while
        // playing and shows a Wi-Fi prompt.
        builder.setAutoPlay(false)
                .setLooping(true)
                .setShowFullAnimation(true)
                .setLockLand(true)
                .setCacheWithPlay(true)
                .setNeedShowWifiTip(true)
                .setVideoStateListener(new AbstractVideoStateListener() {
                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        // When playback completes, leave full screen or close the small window so
                        // the video returns to the pager.
                        if (videoPlayer.isFullScreen()) {
                            videoPlayer.exitFullScreen();
                        } else if (videoPlayer.isSmallWindow()) {
                            videoPlayer.releaseSmallWindow();
                        }
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        // Reopens the 150 dp small window only when full screen was entered from
                        // it.
                        if (smallVideoFullscreen) {
                            final int width = DensityUtils.dpToPx(mContext, 150);
                            videoPlayer.showSmallWindow(new Point(width, width), true, false);
                        }
                        smallVideoFullscreen = false;
                    }

                    @Override
                    public void onStartPrepared(String url, Object... objects) {
                        super.onStartPrepared(url, objects);
                        // No count is reported for products without both a video and a cover.
                        if (TextTimeUtils.isEmptyOrNull(product.video) || TextTimeUtils.isEmptyOrNull(product.vpic)) {
                            return;
                        }
                        // Skips the count request when the player reports product.video as its
                        // current video; otherwise the request's status comes back through
                        // handler.
                        if (videoPlayer.getPlayerView().isCurrentVideo(product.video)) {
                            return;
                        }
                        CommonRequestHelper.commonVideoCnt(mContext, 11, product.id, product.video, handler);

                    }
                });

        adapter.setListeners(new AdFragmentPagerAdapter.SmallVideoCallback() {
            @Override
            public void getSmallVideoHelper(VideoPlayer player) {
                // The adapter supplies the player when it builds the video page; before that
                // videoPlayer is null.
                videoPlayer = player;
                videoPlayer.getPlayerView().setSmallVideoClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping the small window marks the full-screen entry so that quitting
                        // full screen later reopens the small window.
                        smallVideoFullscreen = true;
                        videoPlayer.exitFullScreen();
                        videoPlayer.releaseSmallWindow();
                    }
                });
            }
        }, builder);

        binding.productDetailImagesVp.setAdapter(adapter);
        // Starts the indicator at the first page, e.g. "1/4" for one video and three pictures, or
        // "1/0" when there are no items at all.
        setInPositionTxt(1);
        binding.pageindicator.setVisibility(View.VISIBLE);
    }

    private void setInPositionTxt(int pos) {
        binding.pageindicator.setText(pos + "/" + photoItems.size());
    }

    private void initWebView() {
        // Shared setup comes first; the JS interface and clients are added afterwards.
        WebViewHelper2.configureWebView(binding.ebProductDetailsExpand.webView);
        binding.ebProductDetailsExpand.webView.requestFocusFromTouch();

        DemoJavascriptInterface dji = new DemoJavascriptInterface(mContext, binding.ebProductDetailsExpand.webView);
        // Page scripts reach DemoJavascriptInterface under the name "chanceapp".
        binding.ebProductDetailsExpand.webView.addJavascriptInterface(dji, "chanceapp");

        binding.ebProductDetailsExpand.webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Downloads are handed to an external viewer; a URL with no app to handle it is
                // silently ignored.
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
                if (binding.ebProductDetailsExpand.webView != null && binding.ebProductDetailsExpand.webView.getSettings() != null) {
                    // Images are blocked in onPageStarted and unblocked here, so text renders
                    // before images load.
                    binding.ebProductDetailsExpand.webView.getSettings().setBlockNetworkImage(false);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (binding.ebProductDetailsExpand.webView != null && binding.ebProductDetailsExpand.webView.getSettings() != null) {
                    binding.ebProductDetailsExpand.webView.getSettings().setBlockNetworkImage(true);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urlstr) {
                // Three cases are decided in order: web links to another host, links with no
                // hit-test result, and unknown or phone hit types; anything else falls to the
                // default handling.
                WebView.HitTestResult hitResult = view.getHitTestResult();
                // An http(s) link whose host differs from the detail page's host opens in an
                // external browser and is not loaded here.
                if (!TextUtils.isEmpty(urlstr) && hitResult != null && (urlstr.startsWith("http:") || urlstr.startsWith("https:")) && !isDetailPageHost(urlstr)) {
                    // 非详情页地址用自带的浏览器打开
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urlstr)));
                    } catch (Exception e) {
                    }
                    return true;
                }
                // With no hit-test result: tel links ask for the phone permission, http(s) links
                // load inside this web view, and any other scheme is opened externally.
                if (!TextUtils.isEmpty(urlstr) && hitResult == null) {
                    if (urlstr != null) {
                        if (urlstr.startsWith("tel:")) {
                            // length minus length plus 4 is 4, so this drops the "tel:" prefix,
                            // e.g. "tel:123" gives "123".
                            String phone = urlstr.substring(urlstr.length() - urlstr.length() + 4);
                            requestPhonePerssion(phone);
                        } else if (urlstr.startsWith("http:") || urlstr.startsWith("https:")) {
                            view.loadUrl(urlstr);
                        } else {
                            // 打开自带的浏览器去打开地址
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlstr));
                                startActivity(intent);
                            } catch (Exception e) {
                            }
                        }
                    }
                    return true;
                }
                // A non-http scheme on an unknown or phone hit type is opened externally; http(s)
                // links here go on to the default handling.
                if (!TextUtils.isEmpty(urlstr) && (hitResult.getType() == WebView.HitTestResult.UNKNOWN_TYPE || hitResult.getType() == WebView.HitTestResult.PHONE_TYPE)) {
                    if (!(urlstr.startsWith("http:") || urlstr.startsWith("https:"))) {
                        // 打开自带的浏览器去打开地址
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlstr));
                            startActivity(intent);
                        } catch (Exception e) {
                        }
                        return true;
                    }
                }
                return super.shouldOverrideUrlLoading(view, urlstr);
            }
        });
        binding.ebProductDetailsExpand.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                // Request code 1; when the permission is granted the page's origin gets location
                // access without it being remembered, and when refused the origin is denied.
                PermissionUtils.requestLocationPermission(ProductDetailFragment2.this, 1, "获取您的当前位置以便于为您推荐周边生活服务", new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onSuccess() {
                        callback.invoke(origin, true, false);
                        LocationUtils.requestLocation(mContext, new LocationUtils.LocationCallback() {
                            @Override
                            public void Success(TencentLocation location) {
                                LocationManager locationManager = ((LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE));
                                // After a fix, the user is asked to open location settings only
                                // when the network provider is off; a failed fix is ignored.
                                if (!locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                    builder.setMessage("请打开WLAN及移动网络定位");
                                    builder.setPositiveButton("确定",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialogInterface, int i) {
                                                    // 打开设置中的GPS和定位服务
                                                    Intent setting_intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                                    startActivityForResult(setting_intent, 0);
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
                // super is called as well, after the permission request has been started.
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onHideCustomView() {
                // Reverses onShowCustomView: portrait and non-full-screen first, then the callback
                // is told, then the web view returns and the container is emptied.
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
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // An HTML video going full screen: the window turns landscape full screen, the web
                // view hides and the supplied view fills the video container; its callback is kept
                // for onHideCustomView.
                fullScreenForVedio();
                binding.ebProductDetailsExpand.webView.setVisibility(View.GONE);
                binding.videoContainer.setVisibility(View.VISIBLE);
                binding.videoContainer.addView(view);
                customViewCallback = callback;
                super.onShowCustomView(view, callback);
            }
        });
    }

    private boolean isDetailPageHost(String url) {
        // With no product or no h5url nothing counts as the detail host, so every http(s) link
        // goes to the external browser.
        if (product == null || TextTimeUtils.isEmptyOrNull(product.h5url)) {
            return false;
        }
        String host = Uri.parse(product.h5url).getHost();
        // Hosts compare without regard to case; a URL without a host never matches.
        return host != null && host.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    private void quitFullScreenForVedio() {
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        // Clears only the full-screen bit from the existing window flags and leaves the rest in
        // place.
        params.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getActivity().getWindow().setAttributes(params);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Forces portrait again, undoing the landscape set by fullScreenForVedio.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    private void fullScreenForVedio() {
        // Full screen with the screen kept on and landscape forced, for the duration of a web
        // video's custom view.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    public static ProductDetailFragment2 newInstance(EbProDetailBean params) {
        ProductDetailFragment2 fragment = new ProductDetailFragment2();
        Bundle bundle = new Bundle();
        // A null bean leaves the bundle without the key, which initData does not handle.
        if (params != null) {
            bundle.putSerializable("proddetail", params);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setupPraiseList() {
        List<EbProdDetailsCommentEntity> praises = product.praises;
        // The praise list is filled only when praises exist, matching the tab row shown in
        // initData.
        if (praises != null && praises.size() > 0) {
            binding.praiseRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            ProductCommentAdapter adapter = new ProductCommentAdapter(product.praises);
            binding.praiseRv.setAdapter(adapter);
        }
    }

    private void setProdData() {
        setupPraiseList();
        setPrice(product.price);
        // The original price is drawn struck through.
        binding.originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        binding.originalPriceTv.getPaint().setAntiAlias(true);
        String oldPrice = PriceFormatter.formatStrikePrice(NumberFormats.formatDisplayPrice(product.oldPrice));
        binding.originalPriceTv.setText(oldPrice);
        binding.salesCountTv.setText("已热销" + product.saleCount + "件");

        if (TextTimeUtils.isEmptyOrNull(product.h5url)) {
            binding.productDetailImgtxtBtn.setVisibility(View.GONE);
        } else {
            binding.productDetailImgtxtBtn.setVisibility(View.VISIBLE);
        }
        setLabelData();
        setCommitment();
        setCollect();
        // The first prompt shows at once; the ticker then sends indexes 1, 2, and so on every five
        // seconds, and handler stops after the last one.
        if (product.newbuyList != null && !product.newbuyList.isEmpty()) {
            newbuyIndex = 0;
            binding.promptTv.setVisibility(View.VISIBLE);
            binding.promptTv.setText(product.newbuyList.get(0));

            newbuyTicker = new Runnable() {

                @Override
                public void run() {
                    Message msg = new Message();
                    newbuyIndex++;
                    msg.what = newbuyIndex;
                    handler.sendMessage(msg);
                    // Reschedules itself every five seconds; only handler (past the last prompt)
                    // and onDestroyView stop it.
                    handler.postDelayed(this, 5 * 1000);
                }
            };
            handler.postDelayed(newbuyTicker
                    , 5 * 1000);
        } else {
            binding.promptTv.setVisibility(View.GONE);
        }

        setAddress();
        virtualFlag();
        // When isShowArr is set the attribute popup opens at once in add-to-cart mode.
        if (product.isShowArr) {
            showBuyPopWindow(1);
        }

        // Secondary products swap the bottom buy bar for the self-buy bar and hide the cart icon.
        if (product.isSecondary) {
            binding.cartIv.setVisibility(View.GONE);
            binding.selfBuyLl.setVisibility(View.VISIBLE);
            binding.bottomBuyLl.setVisibility(View.GONE);
            // Level 1 gets no self-buy button; other levels show the brokerage and open the popup
            // in direct-buy mode.
            if (product.level != 1) {
                binding.selfBuyTv.setVisibility(View.VISIBLE);
                binding.selfBuyTv.setText("自买返(" + PriceFormatter.formatBrokerage(product.brokerage + "") + ")");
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
                        // The first poster tap with a wx app id configured fetches the code image
                        // and lets the task 1216656 response open the poster; later taps, or taps
                        // without that id, open the poster directly.
                        if (!TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId()) && !posterRequested) {
                            showProgressDialog();
                            EbussinessHelper.getProWxcode(ProductDetailFragment2.this, product.id);
                        } else {
                            PosterImageShareActivity.startProduct(mContext, product);
                        }
                    }
                }
            });
        } else {
            // Shop type 2 hides the cart icon; other types show it.
            if (product.shop_type == 2) {
                binding.cartIv.setVisibility(View.GONE);
            } else {
                binding.cartIv.setVisibility(View.VISIBLE);
            }

            binding.selfBuyLl.setVisibility(View.GONE);
            binding.bottomBuyLl.setVisibility(View.VISIBLE);
        }
    }

    private void initCoupon() {
        // The coupon row shows when there are coupon labels or a non-zero first-buy value; the
        // collect button inside it needs labels.
        if ((product != null && product.getCoupon_label() != null && product.getCoupon_label().size() > 0)
                || product.getFirst_buy() != 0) {
            binding.coupon.container.setVisibility(View.VISIBLE);
            CouponHelper.showCouponTagsWithDiscount(mContext, binding.coupon.flowlayoutCoupon, product.getCoupon_label(), 0, false, product.getFirst_buy());
            if (product.getCoupon_label() != null && product.getCoupon_label().size() > 0) {
                binding.coupon.tvCollectCoupons.setVisibility(View.VISIBLE);
            } else {
                binding.coupon.tvCollectCoupons.setVisibility(View.GONE);
            }
        } else {
            binding.coupon.container.setVisibility(View.GONE);
        }
    }

    private void virtualFlag() {
        if (product.virtualFlag == 1) {
            // A virtual product shows a 70 x 20 dp label image in front of its name, plus a
            // separate package label view.
            Drawable drawable = mContext.getDrawable(R.mipmap.eb_package_label_1);
            drawable.setBounds(0, 0, NavigationBarUtils.dpToPx(mContext, 70),
                    NavigationBarUtils.dpToPx(mContext, 20));
            CenteredImageSpan imagespan = new CenteredImageSpan(drawable);
            StringBuilder sb = new StringBuilder();
            sb.setLength(0);
            // "MERCHANT_TAG" is placeholder text that the image span draws over, so the label sits
            // inline with the name.
            sb.append("MERCHANT_TAG");
            sb.append(" ");
            sb.append(product.name);

            SpannableString ss = new SpannableString(sb);
            // The placeholder is the first text, so start is 0 and end is 12; "Tea" gives
            // "MERCHANT_TAG Tea" with the span over characters 0 to 12.
            int start = sb.indexOf("MERCHANT_TAG");
            int end = start + "MERCHANT_TAG".length();
            if (start >= 0) {
                ss.setSpan(imagespan, start, end, 1);
            }
            binding.productNameTv.setText(ss);

            ImageLoader.getInstance().loadImageResource(mContext, binding.packageLabel, R.mipmap.eb_package_label);
            binding.packageLabel.setVisibility(View.VISIBLE);
        } else {
            binding.productNameTv.setText(product.name);
            binding.packageLabel.setVisibility(View.GONE);
        }
    }

    private void setToolbarAlpha(int scrollYPosition) {
        if (binding == null || binding.detailTitlebar == null) {
            return;
        }
        // Fade distance is 200 dp less the status bar height; at or below it alpha follows the
        // offset, and above it everything is fully opaque.
        int dimenValue = NavigationBarUtils.dpToPx(mContext, 200) - statusBarHeight;
        if (scrollYPosition <= dimenValue) {
            // Example with a 600 px distance: offset 300 gives 0.5, so the title bar is half
            // visible and the white icon set with the title is shown; offset 590 gives about 0.98,
            // which snaps to 1.
            float scale = (float) scrollYPosition / dimenValue;
            float alpha = (scale > 0.95f) ? 1 : scale;
            binding.detailTitlebar.setAlpha(alpha);
            binding.titleBarBg.setAlpha((scale > 0.95f) ? 1 : scale);
            // At 0.3 and above the *_white_img icons and the title are used; below 0.3 the other
            // icon set shows and the title is hidden.
            if (scale >= 0.3f) {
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
            // Status bar icon color switches above 0.1, earlier than the icon swap.
            if (scale > 0.1) {
                ((BaseActivity) getActivity()).changStatusIconCollor(true);
            } else {
                ((BaseActivity) getActivity()).changStatusIconCollor(false);
            }
        } else if (scrollYPosition > dimenValue) {
            binding.detailTitlebar.setAlpha(1);
            binding.titleBarBg.setAlpha(1);
            binding.ivLeft.setImageResource(R.mipmap.eb_prod_back_white_img);
            binding.ivRight.setImageResource(R.mipmap.eb_prod_expand_white_img);
            binding.cartIv.setImageResource(R.mipmap.eb_prod_shopcart_white_img);
            binding.titleNameTv.setVisibility(View.VISIBLE);
            ((BaseActivity) getActivity()).changStatusIconCollor(true);
        }
    }

    private void setLabelData() {
        // Old tag views are removed first, so calling this again does not duplicate tags.
        binding.labelFl.removeAllViews();
        List<String> ptagList = product.ptagList;
        if (ptagList == null || ptagList.isEmpty()) {
            // INVISIBLE keeps the tag row's height when there are no tags.
            binding.labelFl.setVisibility(View.INVISIBLE);
        } else {
            binding.labelFl.setVisibility(View.VISIBLE);
            for (int i = 0; i < product.ptagList.size(); i++) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.ebussiness_prod_tag_item_ll, null);
                TextView tv = (TextView) view.findViewById(R.id.tv_host_searchname);
                tv.setText(product.ptagList.get(i));
                binding.labelFl.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
    }

    private void setCommitment() {
        List<EbProdShopDetailsNotifyEntity> stag = product.stag;
        if (stag != null && stag.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < product.stag.size(); i++) {
                // Names are joined with single spaces and no trailing space, e.g. A, B, C give "A
                // B C".
                if (i == product.stag.size() - 1) {
                    sb.append(product.stag.get(i).name);
                } else {
                    sb.append(product.stag.get(i).name);
                    sb.append(" ");
                }
            }
            binding.pledgeTv.setText(sb);
            binding.pledgeTv.setVisibility(View.VISIBLE);
        } else {
            binding.pledgeTv.setVisibility(View.GONE);
        }
    }

    private void setCollect() {
        // collectFlag 0 shows the empty icon; any other value counts as collected.
        if (product.collectFlag == 0) { // 未收藏
            binding.collectTv.setText("收藏");
            binding.collectIv.setImageResource(R.mipmap.eb_prod_detail_collection);
        } else {
            binding.collectTv.setText("已收藏");
            binding.collectIv.setImageResource(R.mipmap.eb_prod_detail_collection_collected);
        }
    }

    private void setAddress() {
        TakeAwayAddressBean address = product.address;
        // Non-empty parts are joined without separators in the order province, city, district,
        // address, detailaddr; a missing address clears the text.
        if (address != null) {
            StringBuffer sb = new StringBuffer();
            if (!TextTimeUtils.isEmptyOrNull(address.province)) {
                sb.append(address.province);
            }
            if (!TextTimeUtils.isEmptyOrNull(address.city)) {
                sb.append(address.city);
            }
            if (!TextTimeUtils.isEmptyOrNull(address.district)) {
                sb.append(address.district);
            }
            if (!TextTimeUtils.isEmptyOrNull(address.address)) {
                sb.append(address.address);
            }
            if (!TextTimeUtils.isEmptyOrNull(address.detailaddr)) {
                sb.append(address.detailaddr);
            }
            binding.addressTv.setText(sb);
        } else {
            binding.addressTv.setText("");
        }
    }

    private void setPrice(double prod_price) {
        // Both the product price and a chosen attribute's price go through here, so the price
        // label always reflects the last one set.
        String price = NumberFormats.formatDisplayPrice(String.valueOf(prod_price));
        Spannable spannable = SpanFormatter.buildPriceSpanWithCents(
                mContext, price, 26, 13, 13
        );
        binding.priceTv.setText(spannable);
    }

    /**
     * Runs on the main thread because it updates the address label.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AddressEvent(TakeAwayAddressSelection event) {
        if (event == null || product == null) {
            return;
        }
        // Indexes 1118465 and 1118466 both take the event's address, 1118467 clears it, and any
        // other index keeps the current one; the label is refreshed in every case.
        if (event.index == 1118465) {
            product.address = event.address;
        } else if (event.index == 1118466) {
            product.address = event.address;
        } else if (event.index == 1118467) {
            product.address = null;
        }
        setAddress();
    }

    // 地址选择
    public void address() {
        // The address list is opened only after a login; changes come back to this fragment
        // through AddressEvent.
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginUser) {
                ActivityLauncher.startActivityClearTop(mContext, EBussinessAddressListActivity.class);
            }
        });
    }

    /**
     * 收藏
     */
    public void collect() {
        if (product != null) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginUser) {
                    ProductDetailFragment2.this.loginUser = loginUser;
                    // The request depends on the current flag; the task 1794 or 1795 response
                    // flips collectFlag and redraws the button.
                    if (product.collectFlag == 1) { // 已收藏
                        showProgressDialog("取消收藏中...");
                        MineRemoteRequestHelper.deteteCollectData(ProductDetailFragment2.this, 1, product.id + "", ProductDetailFragment2.this.loginUser.id);
                    } else { // 未收藏
                        showProgressDialog("收藏中...");
                        // product.id must be numeric here, since it is parsed with
                        // Integer.valueOf.
                        CommonRequestHelper.collection(ProductDetailFragment2.this, Integer.valueOf(product.id), 1, loginUser.id);
                    }
                }
            });
        }
    }

    // 获取属性信息
    private void showBuyPopWindow(final int type) {
        // type 0 only records the choice, 1 adds to the cart, 2 builds an order and opens the
        // submit screen; the popup starts from the previous attribute and quantity.
        ProductAttrPopup2 popup = new ProductAttrPopup2(mContext, product, selectedAttr, buyNum);
        popup.setOnBuyListener(new ProductAttrPopup2.OnBuyNumListener() {
            @Override
            public void onClick(EbProdBuyAttrNumEntity bean) {
                selectedAttr = bean.getAttrEntity();
                if (selectedAttr != null) {
                    setPrice(selectedAttr.getPrice());
                    StringBuilder sb = new StringBuilder();
                    // Label becomes "one,two", or just "one" without a second name; with no first
                    // name the label is left unchanged.
                    if (!TextTimeUtils.isEmptyOrNull(selectedAttr.getOneName())) {
                        sb.append(selectedAttr.getOneName());
                        if (!TextTimeUtils.isEmptyOrNull(selectedAttr.getTwoName())) {
                            sb.append(",");
                            sb.append(selectedAttr.getTwoName());
                        }
                        binding.attributesTv.setText(sb);
                    }
                }
                // The quantity is saved for every type so the next popup starts from it.
                buyNum = bean.getNum();
                if (type == 1) {
                    // Adding to the cart needs a login; without one the request is sent from the
                    // login callback, and the result arrives as task 1150994.
                    if (loginUser == null) {
                        LoginActivity.loginWithListener(mContext, new LoginCallback() {
                            @Override
                            public void onLogin(LoginBean loginUser) {
                                ProductDetailFragment2.this.loginUser = loginUser;
                                showProgressDialog();
                                EbussinessHelper.addCart(ProductDetailFragment2.this, loginUser.id, product.id,
                                        selectedAttr != null ? selectedAttr.getId() : null, buyNum);
                            }
                        });
                        return;
                    }
                    showProgressDialog();
                    EbussinessHelper.addCart(ProductDetailFragment2.this, loginUser.id, product.id,
                            selectedAttr != null ? selectedAttr.getId() : null, buyNum);
                } else if (type == 2) {
                    EbSubmitOrderBean bean1 = new EbSubmitOrderBean();
                    bean1.setShippingType(product.shippingWay);
                    bean1.setShippingLocal(product.shippingLocal);
                    bean1.setServiceTimeStamp(product.etime);
                    bean1.setInvoice(product.invoice);
                    EbSubmitCommodityEntity commodity = new EbSubmitCommodityEntity();
                    commodity.setBusinessId(product.companyId);
                    commodity.setBusinessName(product.shopName);
                    commodity.setIsClose(product.isclose); // 商家状态
                    commodity.setBusinessImg(product.logos);
                    commodity.setCommodityId(product.id);
                    commodity.setD_id(product.dId);
                    commodity.setCommodityName(product.name);
                    if (product.picList != null && !product.picList.isEmpty()) {
                        commodity.setCommodityImg(product.picList.get(0));
                    }
                    commodity.setBuyType(product.buyType);
                    commodity.setCommodityType(product.pType);
                    // A chosen attribute supplies price and stock; otherwise the product's own
                    // values are used.
                    commodity.setPrice(selectedAttr != null ? selectedAttr.getPrice() : product.price);
                    commodity.setOnhand(selectedAttr != null ? selectedAttr.getOnhand() : product.onhand);
                    commodity.setRealPrice(selectedAttr != null ? selectedAttr.getPrice() : product.price);
                    // For groupon voucher items, stock is capped at the activity stock, e.g. stock
                    // 50 and activity stock 3 give 3.
                    if ((product.buyType & 0x40) == 64) {
                        commodity.setActivityNum(String.valueOf(selectedAttr != null ? selectedAttr.getActivityNum() : product.activityNum));
                        int curOnWhand = selectedAttr != null ? selectedAttr.getActivityOnhane() : product.activityOnhand;
                        if (curOnWhand < commodity.getOnhand()) {
                            commodity.setOnhand(curOnWhand);
                        }
                    }
                    commodity.setAttr(selectedAttr);
                    commodity.setBuyNum(buyNum);
                    commodity.setMarketId(product.aid);
                    ArrayList<EbSubmitCommodityEntity> commoditys = new ArrayList<>();
                    commoditys.add(commodity);
                    bean1.setCommodity(commoditys);
                    bean1.setExpectDate(product.etime);
                    bean1.setSuper_buy(product.super_buy);
                    bean1.setFirst_buy(product.getFirst_buy());
                    List<EbSubmitOrderBean> sob = new ArrayList<>();
                    sob.add(bean1);
                    EbSubmitOrderMainBean submitOrderMainBean = new EbSubmitOrderMainBean();
                    submitOrderMainBean.setAddress(product.address);
                    submitOrderMainBean.setOrderList(sob);
                    // isBattery is copied only when the product has a value for it.
                    if (product.isBattery() != null) {
                        submitOrderMainBean.setIsBattery(product.isBattery());
                    }
                    Logger.logError("==3==");
                    EBussinessSubmitOrderActivity.launchEbSubmitOrderActivity(mContext, submitOrderMainBean);
                }
            }
        });
        popup.showAt(binding.ivLeft);
    }

    public void onChat() {
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginUser) {
                ProductDetailFragment2.this.loginUser = loginUser;
                CustomProdMessage data = null;
                // The product card carries the original and current price, the share URL and the
                // first pager image, which is the video cover when a video exists.
                if (product != null) {
                    data = new CustomProdMessage();
                    // 商品名字
                    data.name = product.name;
                    data.pname = product.name;
                    // product.id must be numeric, since it is parsed with Integer.parseInt.
                    data.id = Integer.parseInt(product.id);
                    // 商品原始价格
                    data.price = product.oldPrice;
                    // 商品现价
                    data.dprice = product.price + "";
                    // 商品链接
                    data.url = product.shareUrl;
                    data.type = "0";
                    if (photoItems != null && !photoItems.isEmpty()) {
                        data.img = ((PhotoItem) photoItems.get(0)).getUrl();
                    }
                }
                // Products with clerks open the shop's customer service chat; others open a direct
                // chat with hxuname, sending the card when one was built.
                if (product.clerk_cnt > 0) {
                    KeFuActivity.startProdChat(mContext, product.companyId, 0, data);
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

    public void pledgeTv() {
        // Shows the service terms popup anchored to the title bar.
        new ServiceListPopup(mContext, product).showAt(binding.detailTitlebar);
    }

    @Override
    public void onClick(View view) {
        // Views are told apart by id, since this fragment listens to several of them.
        int id = view.getId();
        if (id == R.id.add_shopcart_tv) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginUser) {
                    ProductDetailFragment2.this.loginUser = loginUser;
                    showBuyPopWindow(1);
                }

            });
        } else if (id == R.id.buy_tv) {
            if (loginUser == null) {
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginUser) {
                        ProductDetailFragment2.this.loginUser = loginUser;
                        // 如果是优惠劵商品，先判断是否可以购买
                        if ((product.buyType & 0x40) == 64) {
                            product.groupon_buy = -1;
                            showProgressDialog();
                            EbussinessHelper.checkGroupOn(ProductDetailFragment2.this, loginUser.id, product.id, product.aid);
                        } else {
                            showBuyPopWindow(2);
                        }
                    }
                });
            } else {
                // 如果是优惠劵商品，先判断是否可以购买
                if ((product.buyType & 0x40) == 64) {
                    // -1 means not checked yet; the task 1310726 response fills the groupon fields
                    // and clicks this button again, which re-enters this branch.
                    if (product.groupon_buy == -1) {
                        showProgressDialog();
                        EbussinessHelper.checkGroupOn(ProductDetailFragment2.this, loginUser.id, product.id, product.aid);
                        return;
                    } else if (product.groupon_error == 1) {
                        String toast = "你的商品卡所购买商品数量的已达到最大购买数量";
                        MessageUtils.showToastText(mContext, toast);
                        return;

                    } else if (product.groupon_error == 2) {
                        String toast = "商品库存不足";
                        MessageUtils.showToastText(mContext, toast);
                        return;

                    } else if (product.groupon_error == 3) {
                        String toast = "当前活动正在筹备中，商品暂时无法购买";
                        MessageUtils.showToastText(mContext, toast);
                        return;

                    } else if (product.activityOnhand == 0 && product.groupon_buy == 0) {
                        String toast = "您不能再购买本商品了";
                        MessageUtils.showToastText(mContext, toast);
                        return;
                    } else if (product.groupon_buy == 0) {
                        String message = "需要先购买《" + product.groupon_name + "》活动券才能购买当前商品，是否立即购买此券？";
                        message += "\n\n";
                        message += "购买活动券后，从现在开始，至" + DateUtils2.formatDate(product.groupon_endtime * 1000L) + "，可活动价购买此商品" + product.groupon_max_cnt + "件，每单限购" + product.groupon_per_cnt + "件";
                        DialogHelper.showMessageDialog(mContext, WindowSizeUtils.getDialogWidth(mContext), false, true, "团购券商品", message, "立即购买", "我再想想",
                                Color.parseColor("#FF0000"), Color.parseColor("#666666"), 3,
                                new VoidCallback() {
                                    @Override
                                    public void onCallBack() {
                                        // Confirming asks the host activity to start the voucher
                                        // purchase; buyGrouponNow is the way back into this flow.
                                        hostActivity.requestBalance();
                                    }
                                }, new VoidCallback() {
                                    @Override
                                    public void onCallBack() {

                                    }
                                });
                        return;
                    }
                }

                // Reached by non-voucher items and by voucher items whose check passed.
                showBuyPopWindow(2);
            }
        } else if (id == R.id.iv_left) {
            getActivity().finish();
        } else if (id == R.id.iv_right) {
            showMoreItem(binding.titleBarBg);
        } else if (id == R.id.cart_iv) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginUser) {
                    ProductDetailFragment2.this.loginUser = loginUser;
                    CartActivity.launcher(mContext, loginUser.id, product.companyId);
                }
            });
        } else if (id == R.id.product_detail_imgtxt_btn) {
            // Scrolls so the detail section lands below the status bar plus 50 dp. Example:
            // details top at 1800 px, status bar 60 px, 50 dp = 150 px gives a 1590 px scroll.
            Rect ebProductDetailsExpandRect = new Rect();
            binding.ebProductDetailsExpand.detailsLayout.getGlobalVisibleRect(ebProductDetailsExpandRect);
            binding.productDetailMainScrollview.getRefreshableView().smoothScrollBy(0, ebProductDetailsExpandRect.top - statusBarHeight
                    - NavigationBarUtils.dpToPx(mContext, 50));
        }
    }

    private void showMoreItem(View view) {
        List<OMenuItem> items = new ArrayList<OMenuItem>();
        // The menu holds a single item, type 1029, the poster entry; share targets come from
        // getShareObj.
        items.add(MenuItemFactory.createMenuItem(1029));
        SharePopup popup = new SharePopup((BaseActivity) mActivity, items, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem item, int position) {
                switch (item.getType()) {
                    case 1029:
                        if (product != null) {
                            // Same poster rule as the self-share button: fetch the code image
                            // once, then open the poster directly.
                            if (!TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId()) && !posterRequested) {
                                showProgressDialog();
                                EbussinessHelper.getProWxcode(ProductDetailFragment2.this, product.id);
                            } else {
                                PosterImageShareActivity.startProduct(mContext, product);
                            }
                        }
                        return true;
                }
                return false;
            }
        });
        popup.showShareLists(getShareObj());
        popup.togglePopup(view);
    }

    @Override
    public void onResume() {
        try {
            if (binding.ebProductDetailsExpand.webView != null) {
                try {
                    binding.ebProductDetailsExpand.webView.getClass().getMethod("onResume").invoke(binding.ebProductDetailsExpand.webView, (Object[]) null);
                } catch (Exception e) {
                }

                binding.ebProductDetailsExpand.webView.onResume();
            }
        } catch (Exception e2) {
            Logger.logError(e2.toString());
        }
        // Gives up the audio focus taken in onPause, if onPause has run.
        if (audioManager != null) {
            try {
                audioManager.abandonAudioFocus(audioFocusListener);
            } catch (Exception e) {
            }
        }

        super.onResume();
    }

    @Override
    public void onPause() {
        // Counts focus attempts: the loop stops when focus is granted or after the tenth request,
        // since ++prty reaches 10 there.
        int prty = 0;
        try {
            if (binding.ebProductDetailsExpand.webView != null) {
                try {
                    binding.ebProductDetailsExpand.webView.getClass().getMethod("onPause").invoke(binding.ebProductDetailsExpand.webView, (Object[]) null);
                } catch (Exception e) {
                }

                binding.ebProductDetailsExpand.webView.onPause();
            }
        } catch (Exception e2) {
            Logger.logError(e2.toString());
        }
        try {
            if (audioManager == null) {
                // Requested with a transient gain, so the web view's audio is interrupted while
                // the fragment is paused; failures are swallowed.
                audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            }
            // 最多尝试 10 次获取音频焦点
            while (audioManager.requestAudioFocus(
                    audioFocusListener, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) != AudioManager.AUDIOFOCUS_REQUEST_GRANTED && ++prty < 10) {
            }
        } catch (Exception e) {
        }

        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The ticker and any pending prompt messages are removed so nothing touches the views
        // after they are gone.
        handler.removeCallbacks(newbuyTicker);
        handler.removeCallbacksAndMessages(null);
        // The web view is destroyed here, so nothing may call into it after this point.
        binding.ebProductDetailsExpand.webView.clearFormData();
        binding.ebProductDetailsExpand.webView.destroy();
        // Pairs with the register in inflaterView.
        EventBus.getDefault().unregister(this);
    }

    public void buyGrouponNow() {
        // Marks the voucher as bought and replays the buy click; if the user is logged in and
        // groupon_error is 0, the flow then reaches the buy popup.
        product.groupon_buy = 1;
        binding.buyTv.performClick();
    }

    public void setHostActivity(EBussinessProdDetailsActivity activity) {
        hostActivity = activity;
    }

    @Override
    public void dispatchNetResponse(String resultcode, int taskcode, String jsonmsg, Object object) {
        // Each case closes the progress dialog first; "500" is success, "-1" is a network error,
        // and any other code shows a failure message.
        switch (taskcode) {
            case 1795: // 收藏
                cancelProgressDialog();
                if ("500".equals(resultcode)) {
                    AppToast.showShort(mContext, Messages.collectSuccess());
                    if (product != null) {
                        // The flag is set locally after success, so the button updates without
                        // reloading the product.
                        product.collectFlag = 1;
                        setCollect();
                    }
                } else if ("-1".equals(resultcode)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), jsonmsg);
                }
                break;
            case 1794: // 取消收藏
                cancelProgressDialog();
                if ("500".equals(resultcode)) {
                    AppToast.showShort(mContext, Messages.cancelCollectSuccess());
                    if (product != null) {
                        product.collectFlag = 0;
                        setCollect();
                    }
                } else if ("-1".equals(resultcode)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), jsonmsg);
                }
                break;
            case 1150994: // 加入购物车
                cancelProgressDialog();
                if ("500".equals(resultcode)) {
                    AppToast.showShort(mContext, CartToasts.addCartSuccess());
                    // Other screens hear of the cart change through a ShopCartEvent.
                    EventBus.getDefault().post(new ShopCartEvent());
                } else if ("-1".equals(resultcode)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), object);
                }
                break;
            case 1151043:
                cancelProgressDialog();
                if (resultcode.equals("500")) {
                    // A success with no payload means there are no coupons to claim.
                    if (object == null) {
                        AppToast.showShort(mActivity, "暂没有可领取的优惠券");
                    } else {
                        couponDialog = CouponHelper.showOrderPopupWithTime(mActivity, (List<EbProdCouponBean>) object, product.getFirst_buy(), product.getFirst_buy_end(), companyId, binding.coupon.container, new CouponPopup2.CouponCallback() {
                            @Override
                            public void getCoupon(EbProdCouponBean bean) {
                                // The coupon id is kept so the claim response can mark it in the
                                // popup; an unknown user is sent as "0".
                                couponId = bean.getId();
                                showProgressDialog();
                                EbCouponHelper.getEcommerceGetShopCoupon(ProductDetailFragment2.this, loginUser == null ? "0" : loginUser.id, companyId, couponId);
                            }
                        });
                    }
                } else if (resultcode.equals("-1")) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), object);
                }
                break;
            case 1151046:
                cancelProgressDialog();
                if ("500".equals(resultcode)) {
                    // couponDialog exists here because a claim can only start from the popup
                    // opened by the list response.
                    couponDialog.markCouponUsed(couponId);
                    AppToast.showShort(mContext, "优惠券领取成功");
                } else if ("-1".equals(resultcode)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), object);
                }
                break;
            case 1216656:
                cancelProgressDialog();
                // Set on every response, so the poster request is made at most once; the poster
                // opens even when no code image came back.
                posterRequested = true;
                if ("500".equals(resultcode) && object != null) {
                    String body = (String) object;
                    try {
                        JSONObject obj = new JSONObject(body);
                        String img = obj.optString("img");
                        if (!TextUtils.isEmpty(img)) {
                            product.wxCodeImg = img;
                        }
                    } catch (JSONException e) {
                    }
                }
                PosterImageShareActivity.startProduct(mContext, product);
                break;
            case 1310726:
                cancelProgressDialog();
                if ("500".equals(resultcode)) {
                    EbGroupOnCheckBean ebGroupOnCheckBean = (EbGroupOnCheckBean) object;
                    // The check result is copied into the product and the buy click is replayed;
                    // unless the returned flag is itself -1, the replay goes through the error and
                    // voucher branches instead of checking again.
                    product.groupon_buy = ebGroupOnCheckBean.getBuy_flag();
                    product.groupon_price = ebGroupOnCheckBean.getBuy_price();
                    product.activityOnhand = ebGroupOnCheckBean.getMax_cnt();
                    product.lo = ebGroupOnCheckBean.getPer_cnt();
                    product.groupon_error = ebGroupOnCheckBean.getError();
                    binding.buyTv.performClick();
                } else if ("-1".equals(resultcode)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), jsonmsg);
                }
                break;
            default:
                break;
        }
    }
}
