/*
 * Shows one product's detail screen from a PeldaLinProDetailBean passed in the fragment arguments.
 * The screen holds a square media pager (an optional video first, then pictures), prices, purchase
 * limits, opening hours, a map, tags, a web-based rich description, and a bottom bar for buying,
 * collecting, chatting and sharing. initData reads the product and login state, and initWidget
 * builds the views and wires the listeners. Most actions check login, then send a request with
 * this fragment as receiver, and dispatchNetResponse routes each reply by tag to update product
 * fields and views. A Handler rotates recent-buy prompts every five seconds, and the lifecycle
 * overrides pause, resume and tear down the WebView, map and audio focus.
 */
package app.peldalin.detail;

import org.greenrobot.eventbus.EventBus;

import app.ebusiness.AdFragmentPagerAdapter;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.tencent.map.geolocation.TencentLocation;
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

import app.dialog.DialogHelper;

import java.util.ArrayList;
import java.util.List;

import app.util.SkinTheme;
import app.util.PermissionUtils;
import app.util.AppHelper;
import app.util.ActivityLauncher;
import app.util.LocationUtils;
import util.WebViewHelper2;
import app.util.SpanFormatter;
import app.util.UrlBuilder;
import app.util.NumberFormats;
import util.MenuItemFactory;
import app.util.PriceFormatter;
import app.util.AppToast;
import app.util.BitmapUtils;
import app.util.UploadPaths;

import org.json.JSONException;
import org.json.JSONObject;

import app.strings.CartToasts;
import app.strings.Messages;

import app.popup.SharePopup;

import app.binding.ProductDiscountLayoutBinding;

import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.util2.TimeFormatUtils;

import config.AppConfig;
import app.config.ServerIds;

import app.map.MapNavigator;
import app.map.MessageUtils;

import app.checkout.CouponHelper;

import app.popup.MenuPopup;

import app.elvizo.ElviZoPopup;
import app.elvizo.ServiceListPopup;

import app.callback.VoidCallback;
import app.callback.LoginCallback;
import app.callback.MenuItemCallback;

import app.event.ShopCartEvent;

import app.span.CenteredImageSpan;

import app.image2.ImageLoader;

import popup.CouponPopup2;

import app.coupon.ui2.KeywordAdapter;

import app.chat3.ChatManager;

import app.player.AbstractVideoStateListener;

import app.video.VideoPlayer;
import app.video.DensityUtils;

/**
 * Views come from ProductDiscountLayoutBinding. The fragment is also the click listener for the
 * buy, back, more, cart, image-text and poster buttons registered in initWidget, and they all
 * share one onClick that switches on the view id.
 */
public class PeldaLinProductDetailFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Active header tab: 0 for the image pager, 1 for the praise card. Each tab's click handler
     * returns early when the tapped tab already matches this value, so restyling only happens on a
     * real switch.
     */
    public int selectedTab;
    public LoginBean loginBean;
    public boolean shopOpen;
    public String shopId;

    public int titleBarHeight;
    /**
     * PhotoItem list given to the pager adapter and filled once in initImagesViewPager. Its size
     * is the denominator of the page indicator, so a video plus three pictures shows "1/4" on the
     * first page.
     */
    public ArrayList mediaItems;
    public String couponId;
    /**
     * Product shown by this screen, read from the arguments in initData. Several methods write
     * back into it (collectFlag, opening and closing times, wxCodeImg), so it also carries view
     * state between a reply and the next redraw.
     */
    public PeldaLinProDetailBean product;
    /**
     * Popup created when the coupon-list reply arrives. The claim-coupon reply calls
     * markCouponUsed on it, so that reply relies on the list reply having been handled first.
     */
    public CouponPopup2 couponView;
    public List shopNames;
    public KeywordAdapter shopNameAdapter;

    public ProductDiscountLayoutBinding binding;
    /**
     * Last attribute chosen in the buy popup, with buyNum and buyDate below it. All three are
     * handed back into the next ElviZoPopup, so the popup reopens with the previous choice.
     */
    public EbElviZoEntity selectedAttr;
    /**
     * VideoPlayer handed over by the pager adapter's small-video callback. It stays null until the
     * adapter calls back, which is why the scroll listener checks it before opening or closing the
     * small window.
     */
    public VideoPlayer getNewbuyRunnable;
    public int buyNum;
    public String buyDate;
    public String noteId;
    /**
     * Becomes true once a code reply has been handled, whether it succeeded or not. After that,
     * every share path opens the poster screen directly instead of requesting the code again.
     */
    public boolean wxCodeLoaded;
    public TencentMap map;
    /**
     * Scroll offset in pixels past which the back-to-top button shows. initData sets it to 1.5
     * screen heights.
     */
    public int scrollThreshold = 0;
    /**
     * Cached result of getShareObj, built at most once per fragment instance.
     */
    public ShareObj shareObj;
    public AudioManager audioManager;
    /**
     * Listener passed when audio focus is requested in onPause and abandoned in onResume.
     */
    public AudioManager.OnAudioFocusChangeListener audioFocusListener;
    /**
     * Callback that the WebView passed along with its full-screen view. onHideCustomView calls it
     * so the page learns that the full-screen view was dismissed.
     */
    public WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * True only when full screen was entered by tapping the small window. onQuitFullscreen then
     * restores the small window and resets this flag on every exit, so a full screen entered any
     * other way returns to the inline player.
     */
    public boolean resumeSmallVideo = false;

    /**
     * Runnable that advances newbuyIndex every five seconds and posts it to the handler. It is
     * created in setProdData only when the product has new-buy prompts.
     */
    public Runnable newbuyRunnable;
    public int newbuyIndex;

    /**
     * Serves two kinds of messages. NetStatus objects are replies to network calls that were given
     * this handler. Plain messages carry in what the index of the next new-buy prompt, sent by
     * newbuyRunnable.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.obj instanceof NetStatus) {
                NetStatus status = (NetStatus) msg.obj;
                // A NetStatus with tag 4153 sets BaseApplication.forceLogout from its info text:
                // true on "502", false on "500", unchanged otherwise. Every NetStatus message
                // returns here, so it never reaches the prompt ticker below.
                if (status.reponseTag == 4153) {
                    if ("502".equals(status.info)) {
                        BaseApplication.forceLogout = true;
                    } else if ("500".equals(status.info)) {
                        BaseApplication.forceLogout = false;
                    }
                    Logger.logDebugWithTag("Video_Cnt_Status", "Video_Cnt_Status: " + status.info);
                }
                return;
            }

            // Stops the ticker once the index runs past the list. With three prompts, messages 1
            // and 2 show items 1 and 2, and message 3 hides the prompt and drops both the pending
            // runnable and any queued messages. The runnable re-posts itself only after sending,
            // so removing it here ends the loop.
            if (product.newbuyList == null || product.newbuyList.isEmpty() || msg.what >= product.newbuyList.size()) {
                binding.promptTv.setVisibility(View.GONE);
                handler.removeCallbacks(newbuyRunnable);
                handler.removeCallbacksAndMessages(null);
                return;
            }
            // The prompt is hidden now and shown again after one second, so each new text appears
            // as a fresh blink. The delayed check on binding guards against the view having been
            // torn down in the meantime.
            binding.promptTv.setVisibility(View.GONE);
            binding.promptTv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (binding != null && binding.promptTv != null)
                        binding.promptTv.setVisibility(View.VISIBLE);
                }
            }, 1000);

            binding.promptTv.setText(product.newbuyList.get(msg.what));
        }
    };

    /**
     * Stores the product under "proddetail", the key initData reads. With a null product the
     * bundle is left empty.
     */
    public static PeldaLinProductDetailFragment newInstance(PeldaLinProDetailBean prod) {
        PeldaLinProductDetailFragment frag = new PeldaLinProductDetailFragment();
        Bundle bundle = new Bundle();
        if (prod != null) {
            bundle.putSerializable("proddetail", prod);
        }
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup view, Bundle savedinstanceState) {
        // Inflated without a parent; the base fragment attaches the returned root. The binding is
        // kept in a field because every other method reaches the views through it.
        this.binding = ProductDiscountLayoutBinding.inflate(inflater, null, false);
        return binding.getRoot();
    }

    @Override
    public void initData() {
        super.initData();
        loginBean = BaseApplication.getInstance().getLoginBean();
        // Reads the bean stored by newInstance. shopId is copied from it because the search and
        // coupon requests send the shop id on its own.
        product = (PeldaLinProDetailBean) getArguments().getSerializable("proddetail");
        shopId = product.companyId;

        binding.operateTabRl.setVisibility(View.GONE);

        // For example, a 2000 px tall screen gives a threshold of 3000 px before the back-to-top
        // button appears.
        scrollThreshold = (int) (NavigationBarUtils.getScreenHeight(mContext) * 1.5);
        mediaItems = new ArrayList<>();

        int screenwidth = NavigationBarUtils.getScreenWidth(mContext);
        // Makes the media area a square as wide as the screen, e.g. 1080 x 1080. The scroll
        // listener relies on this, since it treats scrolling past the screen width as having left
        // the carousel.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(screenwidth, screenwidth);

        binding.productDetailImagesRl.setLayoutParams(lp);

        // Pull-to-refresh is turned off, so the view only scrolls. Its scroll listener is still
        // used by initTitleBar.
        binding.productDetailMainScrollview.setMode(PullToRefreshBase.Mode.DISABLED);

        // Only when AppConfig.buildCode is 651 does a long press on the product name open a
        // two-item menu. It copies either the share URL or the product name to the clipboard.
        if (AppConfig.buildCode == 651) {
            binding.productNameTv.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    List list = new ArrayList();
                    OMenuItem copyUrl = new OMenuItem();
                    copyUrl.setName("拷贝链接");
                    OMenuItem copyName = new OMenuItem();
                    copyName.setName("拷贝");

                    list.add(copyUrl);
                    list.add(copyName);

                    new MenuPopup(getActivity(), list, new MenuItemCallback() {

                        @Override
                        public boolean onCallBack(OMenuItem item, int position) {

                            // Positions follow the order the items were added: 0 copies
                            // product.shareUrl, 1 copies product.name.
                            if (position == 0) { // 复制链接
                                // 得到剪贴板管理器
                                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                cmb.setText(product.shareUrl);
                                MessageUtils.showToastText(mContext, "已复制到剪贴板");
                            } else if (position == 1) { // 复制名称
                                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                cmb.setText(product.name);
                                MessageUtils.showToastText(mContext, "已复制到剪贴板");
                            }
                            return false;
                        }
                    }, false, true).show(v);

                    return true;
                }
            });
        }

        // The chat entry shows only when all three conditions hold: chat is not hidden, the home
        // result's icp flag is below 1, and the product has a non-empty hxuname, which onChat
        // needs to open a direct chat.
        if (!UploadPaths.isChatHidden() && BaseApplication.getInstance().getHomeResult().getAbout().getIcpFlag() < 1 && !TextTimeUtils.isEmptyOrNull(product.hxuname)) {
            binding.chatLl.setVisibility(View.VISIBLE);
        } else {
            binding.chatLl.setVisibility(View.GONE);
        }
        // Shop names for the search box hint. setShopSearchView at the end of initWidget chooses
        // between static text and the scrolling keyword list from this list.
        shopNames = BaseApplication.getInstance().getShopList();
    }

    @Override
    public void initWidget(View view) {
        // Runs after initData has set product, mediaItems and shopNames. initTitleBar sets both
        // title bars to alpha 0, and the later setToolbarAlpha(3000) call then passes any
        // realistic maxAlpha, so the bar starts fully opaque with the white icons.
        super.initWidget(view);
        initImagesViewPager();
        initTitleBar();
        initWebView();
        setProdData();
        setToolbarAlpha(3000);
        binding.ebProductDetailsExpand.setData(product);
        binding.ebProductDetailsVirtual.setData(product);

        // initWebView has already installed the clients, so links in the first loaded page are
        // routed by shouldOverrideUrlLoading. With no h5url nothing is loaded, and setProdData
        // hides the image-text button.
        if (!TextTimeUtils.isEmptyOrNull(product.h5url)) {
            binding.ebProductDetailsExpand.webView.loadUrl(product.h5url);
        }

        initCoupon();

        binding.coupon.tvCollectCoupons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCouponClicked();
            }
        });

        // Secondary products replace the cart and buy bar with self-buy and share buttons. When
        // level is not 1, the self-buy button shows the brokerage, formatted by PriceFormatter,
        // and opens the buy popup in mode 2.
        if (product.isSecondary) {
            binding.cartIv.setVisibility(View.GONE);
            binding.selfBuyLl.setVisibility(View.VISIBLE);
            binding.bottomBuyLl.setVisibility(View.GONE);
            if (product.level != 1) {
                binding.selfBuyTv.setVisibility(View.VISIBLE);
                binding.selfBuyTv.setText("自买返(" + PriceFormatter.format("" + product.brokerage) + ")");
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
                    if (product != null) {
                        // With no app id configured, or once a code reply has been handled, the
                        // poster opens at once. Otherwise a code request is sent first and
                        // dispatchNetResponse opens the poster when the reply arrives.
                        if (TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId()) || wxCodeLoaded) {
                            PosterImageShareActivity.startPeldaLinProduct(mContext, product);
                        } else {
                            showProgressDialog();
                            EbussinessHelper.getProWxcode(PeldaLinProductDetailFragment.this, product.id);
                        }
                    }
                }
            });
        } else {
            // For non-secondary products the cart icon is hidden only when shop_type is 2, and the
            // regular buy bar is shown.
            if (product.shop_type == 2) {
                binding.cartIv.setVisibility(View.GONE);
            } else {
                binding.cartIv.setVisibility(View.VISIBLE);
            }
            binding.selfBuyLl.setVisibility(View.GONE);
            binding.bottomBuyLl.setVisibility(View.VISIBLE);
        }

        binding.indexLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                collect();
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

        binding.addShopcartTv.setVisibility(View.GONE);
        binding.buyTv.setOnClickListener(this);
        binding.ivLeft.setOnClickListener(this);
        binding.ivRight.setOnClickListener(this);
        binding.cartIv.setOnClickListener(this);
        binding.productDetailImgtxtBtn.setOnClickListener(this);
        binding.posterTv.setOnClickListener(this);

        // Switches to the image tab. The tapped label gets a white rounded background and dark
        // text, the other label loses its background and turns grey, and the image area is shown
        // while the praise card is made invisible. INVISIBLE keeps the card's space, so the layout
        // does not jump.
        binding.imgsTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedTab == 0) {
                    return;
                }

                GradientDrawable backGroud3 = new GradientDrawable();
                backGroud3.setCornerRadius(32);
                backGroud3.setColor(Color.parseColor("#FFFFFF"));
                binding.imgsTv.setBackgroundDrawable(backGroud3);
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

        // Mirror of the image-tab handler: it highlights the praise label, dims the image label,
        // and swaps which of the two areas is visible.
        binding.praiseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedTab == 1) {
                    return;
                }
                GradientDrawable backGroud = new GradientDrawable();
                backGroud.setCornerRadius(32);
                backGroud.setColor(Color.parseColor("#FFFFFF"));
                binding.praiseTv.setBackgroundDrawable(backGroud);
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

        binding.searchLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picks the search hint. When the keyword list is scrolling, the adapter's current
                // keyword is used; otherwise the single shop name if there is exactly one, else an
                // empty string. The hint and shopId go to the search screen.
                String keywords = "";
                if (binding.keywordsListView.getVisibility() == View.VISIBLE) {
                    keywords = shopNameAdapter.getSelectedKeyword();
                } else {
                    keywords = shopNames != null && shopNames.size() == 1 ? (String) shopNames.get(0) : "";
                }
                Bundle bundle = new Bundle();
                bundle.putString("shop_id", shopId);
                bundle.putString("keywordsHint", keywords);
                ActivityLauncher.start(mContext, PeldaLinSearchActivity.class, bundle);
            }
        });

        binding.likeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collect();
            }
        });

        binding.ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreItem(binding.titleBarBg);
            }
        });

        setShopSearchView();
        // The closed-shop tip shows whenever isclose is non-zero.
        binding.closeTipTv.setVisibility(product.isclose == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * 店铺搜索框的提示词
     */
    public final void setShopSearchView() {
        // Three cases. With no names, the centre text is blanked. With one name, it is shown as
        // static text. With more, a KeywordAdapter drives the scrolling list, and tapping a
        // keyword opens search with that keyword as the hint.
        if (shopNames != null && shopNames.size() != 0) {
            if (shopNames.size() == 1) {
                binding.ivCenter.setVisibility(View.VISIBLE);
                binding.ivCenter.setText((CharSequence) shopNames.get(0));
                binding.keywordsListView.setVisibility(View.GONE);
            } else {
                binding.ivCenter.setVisibility(View.GONE);
                binding.keywordsListView.setVisibility(View.VISIBLE);
                shopNameAdapter = new KeywordAdapter(mContext, shopNames);
                binding.keywordsListView.setDataAdapter(shopNameAdapter);
                binding.keywordsListView.start();
                shopNameAdapter.setListener(new KeywordAdapter.KeywordClickListener() {
                    @Override
                    public void onKeywordClick(String keyword) {
                        Bundle bundle = new Bundle();
                        bundle.putString("shop_id", shopId);
                        bundle.putString("keywordsHint", keyword);
                        ActivityLauncher.start(mContext, PeldaLinSearchActivity.class, bundle);
                    }
                });
            }
        } else {
            binding.ivCenter.setVisibility(View.VISIBLE);
            binding.ivCenter.setText("");
            binding.keywordsListView.setVisibility(View.GONE);
        }
    }

    @Override
    public void dispatchNetResponse(final String errorCode, int reponseTag, String info, Object responseObject) {
        switch (reponseTag) {
            case 1795: // 收藏
                cancelProgressDialog();
                // On success, collectFlag becomes 1 and setCollect switches the label and both
                // icons to the collected state. Tag 1794 below does the reverse with collectFlag
                // 0.
                if ("500".equals(errorCode)) { // 收藏成功
                    AppToast.show(mContext, Messages.collectSuccess());
                    if (product != null) {
                        product.collectFlag = 1;
                        setCollect();
                    }
                } else if ("-1".equals(errorCode)) {
                    AppToast.show(mActivity, Messages.networkError());
                } else { // 其他情况是收藏失败
                    AppHelper.showError(mActivity, Messages.requestFailed(), info);
                }
                break;
            case 1794: // 删除收藏返回
                cancelProgressDialog();
                if ("500".equals(errorCode)) { // 取消收藏成功
                    AppToast.show(mContext, Messages.cancelCollectSuccess());
                    if (product != null) {
                        product.collectFlag = 0;
                        setCollect();
                    }
                } else if ("-1".equals(errorCode)) {
                    AppToast.show(mActivity, Messages.networkError());
                } else { // 其他情况是取消收藏失败
                    AppHelper.showError(mActivity, Messages.requestFailed(), info);
                }
                break;
            case 1150994: // 加入购物车
                cancelProgressDialog();
                if ("500".equals(errorCode)) {
                    AppToast.show(mContext, CartToasts.addCartSuccess());
                    // After adding to the cart, a ShopCartEvent is posted on the default EventBus
                    // for whichever screens subscribe to cart changes.
                    EventBus.getDefault().post(new ShopCartEvent());
                } else if ("-1".equals(errorCode)) {
                    AppToast.show(mContext, Messages.networkError());
                } else {
                    AppHelper.showResponseError(mContext, Messages.requestFailed(), responseObject);
                }
                break;

            case 1216627: // 店铺优惠券列表
                cancelProgressDialog();
                if (errorCode.equals("500")) {
                    // A success code without a list is treated like a network failure, and no
                    // popup is built.
                    if (responseObject == null) {
                        AppToast.show(mActivity, Messages.networkError());
                        return;
                    }
                    // Builds the coupon popup under the coupon container. Claiming a coupon
                    // records its id in couponId, which the claim reply then marks as used. The
                    // claim request sends "0" as the user id when loginBean is null.
                    couponView = CouponHelper.showOrderPopupWithTime(mActivity, (List) responseObject, 0.0, 0L, shopId, binding.coupon.container, new CouponPopup2.CouponCallback() {
                        @Override
                        public void getCoupon(EbProdCouponBean bean) {
                            couponId = bean.getId();
                            showProgressDialog();
                            PeldaLinCouponHelper.getPeldaLinGetShopCoupon(PeldaLinProductDetailFragment.this,
                                    loginBean == null ? "0" : loginBean.id,
                                    shopId,
                                    couponId);
                        }
                    });
                } else if (errorCode.equals("-1")) {
                    AppToast.show(mActivity, Messages.networkError());
                } else {
                    AppToast.show(mActivity, Messages.networkError());
                }
                break;
            case 1216630: // 领取优惠券
                cancelProgressDialog();
                if ("500".equals(errorCode)) {
                    // Uses the couponId saved by the popup callback, so the claimed coupon is
                    // marked in the popup that is already open.
                    couponView.markCouponUsed(couponId);
                    AppToast.show(mContext, "优惠券领取成功");
                } else if ("-1".equals(errorCode)) {
                    AppToast.show(mContext, Messages.networkError());
                } else {
                    AppHelper.showResponseError(mContext, Messages.requestFailed(), responseObject);
                }
                break;
            case 1216646: // 商品小程序码
                cancelProgressDialog();
                // Set before the outcome is checked, so a failed or empty reply still stops later
                // share taps from requesting again. From a reply such as {"img": "<base64>"}, the
                // img text is stored in product.wxCodeImg. A JSON parse error is ignored, and in
                // every case the poster screen opens.
                wxCodeLoaded = true;
                if ("500".equals(errorCode) && responseObject != null) {
                    String jsonStr = (String) responseObject;
                    try {
                        JSONObject json = new JSONObject(jsonStr);
                        String imgBase64 = json.optString("img");
                        if (!TextUtils.isEmpty(imgBase64)) {
                            product.wxCodeImg = imgBase64;
                        }

                    } catch (JSONException e) {

                    }
                }

                PosterImageShareActivity.startPeldaLinProduct(mContext, product);
                break;
            default:
                break;
        }
    }

    private void initCoupon() {
        // The coupon row shows only when the product has at least one coupon label; CouponHelper
        // renders those labels as tags in the flow layout.
        if (product != null && product.getCoupon_label() != null && product.getCoupon_label().size() > 0) {
            binding.coupon.container.setVisibility(View.VISIBLE);
            CouponHelper.showCouponTags(mContext, binding.coupon.flowlayoutCoupon, product.getCoupon_label());
        } else {
            binding.coupon.container.setVisibility(View.GONE);
        }
    }

    /**
     * 设置图片占位符以及数据源
     */
    private void initImagesViewPager() {
        int screenwidth = NavigationBarUtils.getScreenWidth(mContext);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(screenwidth, screenwidth);
        binding.productDetailImagesRl.setLayoutParams(lp);
        // Pages count from 0 while the indicator counts from 1, so selecting page 2 shows "3/N".
        binding.productDetailImagesVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int index) {
                setInPositionTxt(index + 1);
            }
        });

        // A video entry needs both a video URL and a cover picture (vpic). It goes first, so the
        // pager opens on the video, and the pictures follow in picList order.
        if (!TextTimeUtils.isEmptyOrNull(product.video) && !TextTimeUtils.isEmptyOrNull(product.vpic)) {
            PhotoItem item = new PhotoItem();
            item.setType(1);
            item.setUrl(product.vpic);
            item.setVideo(product.video);
            item.setDetialId(product.id);
            item.setInfoType(11);
            mediaItems.add(item);
        }

        if (product.picList != null) {
            for (int i = 0; i < product.picList.size(); i++) {
                PhotoItem item = new PhotoItem();
                item.setType(0);
                item.setUrl(product.picList.get(i));
                item.setDetialId(product.id);
                item.setInfoType(11);
                mediaItems.add(item);
            }
        }
        AdFragmentPagerAdapter idcp = new AdFragmentPagerAdapter(getChildFragmentManager(), mediaItems);
        VideoPlayer.VideoPlayerBuilder videoPlayerBuilder = new VideoPlayer.VideoPlayerBuilder();
        // The player does not autoplay, loops, follows rotation, locks landscape in full screen
        // and caches while playing. The listener below handles how playback moves between the
        // inline, small-window and full-screen states.
        videoPlayerBuilder
                .setAutoPlay(false)
                .setLooping(true)
                .setRotateViewAuto(true)
                .setLockLand(true)
                .setShowFullAnimation(true)
                .setCacheWithPlay(true)
                .setVideoStateListener(new AbstractVideoStateListener() {
                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        if (getNewbuyRunnable.isSmall()) {
                            getNewbuyRunnable.closeSmallVideo();
                        } else if (getNewbuyRunnable.isFull()) {
                            getNewbuyRunnable.toggleFullscreen();
                        }
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        // 退出全屏后设置小窗尺寸 150dp
                        if (resumeSmallVideo) {
                            // Restores a 150 dp square small window, but only when full screen was
                            // entered from the small window's click.
                            int size = DensityUtils.dip2px(mContext, 150);
                            getNewbuyRunnable.showSmallVideo(new Point(size, size), true, false);
                        }
                        resumeSmallVideo = false;
                    }

                    @Override
                    public void onStartPrepared(String url, Object... objects) {
                        super.onStartPrepared(url, objects);
                        // 播放量统计
                        if (TextTimeUtils.isEmptyOrNull(product.video) || TextTimeUtils.isEmptyOrNull(product.vpic)) {
                            return;
                        }
                        if (getNewbuyRunnable.getPlayerView().isPlayed(product.video)) {
                            return;
                        }
                        CommonRequestHelper.commonVideoCnt(mContext, 11, product.id, product.video, handler);
                    }
                });

        // The adapter hands over its VideoPlayer here. A tap on the small window marks
        // resumeSmallVideo so that leaving full screen brings the small window back.
        idcp.setListeners(new AdFragmentPagerAdapter.SmallVideoCallback() {
            @Override
            public void getSmallVideoHelper(VideoPlayer helper) {
                getNewbuyRunnable = helper;
                helper.getPlayerView().setSmallVideoClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        resumeSmallVideo = true;
                        getNewbuyRunnable.closeSmallVideo();
                        getNewbuyRunnable.toggleFullscreen();
                    }
                });
            }
        }, videoPlayerBuilder);
        binding.productDetailImagesVp.setAdapter(idcp);

        // The indicator starts at "1/N" because the pager starts on its first page.
        setInPositionTxt(1);
        binding.pageindicator.setVisibility(View.VISIBLE);
    }

    /**
     * 设置图片个数名称： 例： 1/3
     */
    private void setInPositionTxt(int position) {
        // For example, position 2 with three media items shows "2/3".
        binding.pageindicator.setText(position + "/" + mediaItems.size());
    }

    private void setLabelData() {
        // Old tag views are removed first, so calling this again does not duplicate tags. One
        // inflated item is added per ptagList entry, in list order.
        binding.labelFl.removeAllViews();
        if (product.ptagList == null || product.ptagList.isEmpty()) {
            binding.labelFl.setVisibility(View.GONE);
        } else {
            binding.labelFl.setVisibility(View.VISIBLE);
            for (int i = 0; i < product.ptagList.size(); ++i) {
                View childView = LayoutInflater.from(mContext).inflate(R.layout.ebussiness_prod_tag_item_ll, null);
                TextView tv_band_name = childView.findViewById(R.id.tv_host_searchname);
                tv_band_name.setText(product.ptagList.get(i));
                binding.labelFl.addView(childView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
    }

    private void initTitleBar() {
        // With a translucent status bar, the title bar is padded through SkinTheme, and the
        // new-buy prompt is placed 15 dp from the left and 60 dp plus the status bar height from
        // the top. For example, a 72 px status bar at density 3 gives a top margin of 252 px.
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            SkinTheme.getInstance().
                    applyTopBarHeight(mContext,
                            binding.detailTitlebar, 0);
            titleBarHeight = NavigationBarUtils.getStatusBarHeight(mContext);
            RelativeLayout.LayoutParams lps = (RelativeLayout.LayoutParams) binding.promptTv.getLayoutParams();
            lps.setMargins(NavigationBarUtils.dip2px(mContext, 15), NavigationBarUtils.dip2px(mContext, 60) + titleBarHeight, 0, 0);
        }
        binding.detailTitlebar.setBackgroundColor(getResources().getColor(R.color.white));
        // Both layers start fully transparent; setToolbarAlpha raises them.
        binding.detailTitlebar.setAlpha(0);
        binding.titleBarBg.setAlpha(0);
        binding.titleBarBg.setBackgroundColor(getResources().getColor(R.color.white));

        binding.productDetailMainScrollview.setmScrollViewListener(new PullToRefreshScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Two independent checks run on every scroll: the back-to-top button against
                // scrollThreshold, and the small video window against the square carousel's
                // height.
                if (y > scrollThreshold) {
                    binding.meanUp.setVisibility(View.VISIBLE);
                } else {
                    binding.meanUp.setVisibility(View.GONE);
                }

                if (y > NavigationBarUtils.getScreenWidth(mContext)) { // 滑过轮播图后显示小窗
                    // Past the carousel, a 150 dp small window opens unless the player is already
                    // small or full screen. resumeSmallVideo is cleared because this window was
                    // not opened from full screen.
                    if (getNewbuyRunnable != null && !getNewbuyRunnable.isSmall() && !getNewbuyRunnable.isFull()) {
                        resumeSmallVideo = false;
                        int size = DensityUtils.dip2px(mContext, 150);
                        getNewbuyRunnable.showSmallVideo(new Point(size, size), true, false);
                    }

                } else {
                    // Scrolling back over the carousel closes the small window and returns the
                    // video to the pager.
                    if (getNewbuyRunnable != null && getNewbuyRunnable.isSmall()) {
                        getNewbuyRunnable.closeSmallVideo();
                    }
                }
            }
        });

        binding.meanUp.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Jumps straight to the top without animation and hides the button at once, so it
                // does not linger until the next scroll event.
                binding.productDetailMainScrollview.getRefreshableView().scrollTo(0, 0);
                binding.meanUp.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Returns true when the URL's host equals the host of product.h5url, compared ignoring case.
     * It returns false when h5url is empty or its host cannot be parsed.
     */
    private boolean isDetailPageHost(String url) {
        if (product == null || TextTimeUtils.isEmptyOrNull(product.h5url)) {
            return false;
        }
        String host = Uri.parse(product.h5url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    private void initWebView() {
        WebViewHelper2.init(binding.ebProductDetailsExpand.webView);
        binding.ebProductDetailsExpand.webView.requestFocusFromTouch();

        // The page can reach this bridge under the name "chanceapp".
        final DemoJavascriptInterface dji = new DemoJavascriptInterface(mContext, binding.ebProductDetailsExpand.webView);
        binding.ebProductDetailsExpand.webView.addJavascriptInterface(dji, "chanceapp");

        binding.ebProductDetailsExpand.webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                // Download links are handed to whichever app handles ACTION_VIEW for the URL. If
                // no app can start, the exception is swallowed and nothing happens.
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
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // An http or https link to a host other than the description page's is opened
                // outside this WebView, and the load is cancelled by returning true.
                if (url != null && (url.startsWith("http:") || url.startsWith("https:")) && !isDetailPageHost(url)) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                    return true;
                }
                WebView.HitTestResult hitTestResult = view.getHitTestResult();

                // With no hit-test result, a tel: link passes the text after "tel:" to
                // requestPhonePerssion (so "tel:123" passes "123"). Web links load in this
                // WebView, and any other scheme goes to an outside app.
                if (!TextUtils.isEmpty(url) && hitTestResult == null) {
                    if (url != null) {
                        if (url.startsWith("tel:")) {
                            String mobile = url.substring(4);
                            requestPhonePerssion(mobile);
                        } else {
                            if (url.startsWith("http:") || url.startsWith("https:")) {
                                view.loadUrl(url);
                            } else {
                                try {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                    startActivity(intent);
                                } catch (Exception e) {
                                }
                            }
                        }
                    }
                    return true;
                } else if (!TextUtils.isEmpty(url)
                        && (hitTestResult.getType() == WebView.HitTestResult.UNKNOWN_TYPE || hitTestResult.getType() == WebView.HitTestResult.PHONE_TYPE)
                        && (!url.startsWith("http:")) && (!url.startsWith("https:"))) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                    return true;
                }

                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                // Network images are blocked while a page loads and unblocked when it finishes, so
                // the text appears before pictures are fetched.
                super.onPageStarted(webView, s, bitmap);
                if (binding.ebProductDetailsExpand.webView != null && binding.ebProductDetailsExpand.webView.getSettings() != null)
                    binding.ebProductDetailsExpand.webView.getSettings().setBlockNetworkImage(true);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (binding.ebProductDetailsExpand.webView != null && binding.ebProductDetailsExpand.webView.getSettings() != null)
                    binding.ebProductDetailsExpand.webView.getSettings().setBlockNetworkImage(false);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });

        binding.ebProductDetailsExpand.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin,
                                                           final GeolocationPermissions.Callback callback) {
                // The page's location prompt is answered through the app's permission flow. On
                // grant, the origin is allowed without remembering it and a location fix is
                // requested; on refusal, the origin is denied.
                PermissionUtils.requestLocationPermission(PeldaLinProductDetailFragment.this, 1, "获取您的当前位置以便于为您推荐周边生活服务", new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onSuccess() {
                        callback.invoke(origin, true, false);
                        // 获取位置信息

                        LocationUtils.requestLocation(mContext, new LocationUtils.LocationCallback() {

                            @Override
                            public void Error() {

                            }

                            @Override
                            public void Success(TencentLocation tencentLocation) {
                                // After a fix, if the network location provider is off, a dialog
                                // offers to open the system location settings or to dismiss.
                                LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
                                boolean network = locationManager.isProviderEnabled("network");// 判断网络定位是否打开了
                                if (!network) {// 如果没开启,弹出提示框
                                    AlertDialog.Builder b = new AlertDialog.Builder(mContext);
                                    b.setMessage("请打开WLAN及移动网络定位").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent callGPS = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                            startActivityForResult(callGPS, 0);// 打开定位设置
                                        }
                                    }).setNeutralButton("取消", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).show();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed() {
                        callback.invoke(origin, false, false);
                    }
                });

                // The base implementation runs right after the permission request is started,
                // without waiting for its outcome.
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback customViewCallback) {
                // HTML5 full-screen video replaces the WebView with the supplied view in
                // videoContainer, and the callback is kept for onHideCustomView.
                fullScreenForVedio();
                binding.ebProductDetailsExpand.webView.setVisibility(View.GONE);
                binding.videoContainer.setVisibility(View.VISIBLE);
                binding.videoContainer.addView(view);
                PeldaLinProductDetailFragment.this.customViewCallback = customViewCallback;
                super.onShowCustomView(view, customViewCallback);
            }

            @Override
            public void onHideCustomView() {
                // Reverses onShowCustomView: it restores the window, notifies the page, shows the
                // WebView again and empties the container.
                quitFullScreenForVedio();
                if (customViewCallback != null)
                    customViewCallback.onCustomViewHidden();
                binding.ebProductDetailsExpand.webView.setVisibility(View.VISIBLE);
                binding.videoContainer.removeAllViews();
                binding.videoContainer.setVisibility(View.GONE);
                super.onHideCustomView();
            }
        });
    }

    private void fullScreenForVedio() {
        // Hides the status bar, keeps the screen on, and forces landscape for the web video.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    private void quitFullScreenForVedio() {
        WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
        // Clears the full-screen bit directly in the window attributes, then drops the layout and
        // keep-screen-on flags and returns to portrait.
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getActivity().getWindow().setAttributes(attrs);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * 根据滑动距离设置标题栏透明度和图标
     */
    private void setToolbarAlpha(int y) {
        // Despite the documented scroll use, in this class it is only called from initWidget, with
        // 3000.
        if (binding == null || binding.detailTitlebar == null) {
            return;
        }
        // The fade length is 200 dp minus the title bar height. For example, 600 px minus 72 px
        // gives 528: y = 264 gives alpha 0.5, and any y above 528 takes the opaque branch below.
        int maxAlpha = NavigationBarUtils.dip2px(mContext, 200) - titleBarHeight; // 偏移量超过 后标题栏颜色不透明
        float alphaValue = 0;
        if (y <= maxAlpha) {
            alphaValue = (float) y / maxAlpha;
            // Ratios above 0.95 snap to 1, so the bar reaches full opacity slightly before
            // maxAlpha. At alpha 0.3 and above, the white icon set replaces the default one.
            alphaValue = alphaValue > 0.95f ? 1 : alphaValue;
            binding.detailTitlebar.setAlpha(alphaValue);
            binding.titleBarBg.setAlpha(alphaValue);
            if (alphaValue >= 0.3f) {
                binding.ivLeft.setImageResource(R.mipmap.eb_prod_back_white_img);
                binding.ivRight.setImageResource(R.mipmap.eb_prod_expand_white_img);
                binding.cartIv.setImageResource(R.mipmap.eb_prod_shopcart_white_img);
            } else {
                binding.ivLeft.setImageResource(R.mipmap.eb_prod_back_img);
                binding.ivRight.setImageResource(R.mipmap.eb_prod_expand_img);
                binding.cartIv.setImageResource(R.mipmap.eb_prod_shopcart_img);
            }

            // Above 0.1 alpha, BaseActivity is told to change the status bar icon colour.
            if (alphaValue > 0.1) {
                ((BaseActivity) getActivity()).changStatusIconCollor(true);
            } else {
                ((BaseActivity) getActivity()).changStatusIconCollor(false);
            }
        } else if (y > maxAlpha) {
            alphaValue = 1;
            binding.detailTitlebar.setAlpha(alphaValue);
            binding.titleBarBg.setAlpha(alphaValue);
            binding.ivLeft.setImageResource(R.mipmap.eb_prod_back_white_img);
            // The opaque branch uses the more icon instead of the expand icon used while fading.
            binding.ivRight.setImageResource(R.mipmap.peldalin_more_ic);
            binding.cartIv.setImageResource(R.mipmap.eb_prod_shopcart_white_img);
            ((BaseActivity) getActivity()).changStatusIconCollor(true);
        }
    }

    /**
     * 设置详情页的各个数据
     */
    private void setProdData() {
        // Three price rows are built through SpanFormatter from NumberFormats output: the current
        // price from aminprice, the old price, and the saving computed by NumberFormats.subtract
        // from oldPrice and aminprice.
        Spannable proPriceStr = SpanFormatter.priceSpan(mContext, NumberFormats.format(product.aminprice), 30, 15, 15);
        binding.priceTv.setText(proPriceStr);

        Spannable originalPri = SpanFormatter.priceSpan(mContext, NumberFormats.format(product.oldPrice), 14, 10, 10);
        binding.originalPriceTv.setText(originalPri);

        Spannable discountPriceTv = SpanFormatter.priceSpan(mContext, NumberFormats.format(String.valueOf(NumberFormats.subtract(product.oldPrice, product.aminprice))), 14, 10, 10);
        binding.discountPriceTv.setText(discountPriceTv);

        binding.salesCountTv.setText("已热销" + product.activitySale + "件");

        if (TextTimeUtils.isEmptyOrNull(product.h5url)) {
            binding.productDetailImgtxtBtn.setVisibility(View.GONE);
        } else {
            binding.productDetailImgtxtBtn.setVisibility(View.VISIBLE);
        }

        // virtualFlag runs last of these setters, and it is the one that fills productNameTv.
        setVirtual();
        setLabelData();
        setCommitment();
        setLimit();
        setCollect();

        // The first prompt shows at once at index 0. The runnable then advances the index every
        // five seconds, and the handler shows each item and stops after the last one.
        if (product.newbuyList != null && !product.newbuyList.isEmpty()) {
            newbuyIndex = 0;
            binding.promptTv.setVisibility(View.VISIBLE);
            binding.promptTv.setText(product.newbuyList.get(0));
            newbuyRunnable = new Runnable() {
                @Override
                public void run() {
                    Message msgMessage = new Message();
                    newbuyIndex++;
                    msgMessage.what = newbuyIndex;
                    handler.sendMessage(msgMessage);
                    handler.postDelayed(this, 5000);//5秒
                }
            };
            handler.postDelayed(newbuyRunnable, 5000);//5秒
        } else {
            binding.promptTv.setVisibility(View.GONE);
        }
        virtualFlag();
    }

    /**
     * 显示商家的服务说明弹窗
     */
    public void pledgeTv() {
        // Opens the service list popup for this product, anchored on the title bar.
        new ServiceListPopup(mContext, product).showAt(binding.detailTitlebar);
    }

    /**
     * 设置商家的保证提示信息
     */
    private void setCommitment() {
        // Joins the stag names with single spaces and no trailing space, so ["A", "B", "C"]
        // becomes "A B C". With no tags, the pledge row keeps its layout visibility.
        if (product.stag != null && product.stag.size() > 0) {
            StringBuilder str = new StringBuilder();
            for (int i = 0; i < product.stag.size(); i++) {
                if (i == product.stag.size() - 1) {
                    str.append(product.stag.get(i).name);
                } else {
                    str.append(product.stag.get(i).name).append(" ");
                }
            }
            binding.ebProductDetailsVirtual.tpPledgeTv.setVisibility(View.VISIBLE);
            binding.ebProductDetailsVirtual.tpPledgeTv.setText(str);
        }
    }

    private void setCollect() {
        // A collectFlag of 0 shows the uncollected label and icons; any other value shows the
        // collected ones. Both collect buttons share this state.
        if (product.collectFlag == 0) {
            binding.collectTv.setText("收藏");
            binding.collectIv.setImageResource(R.mipmap.eb_prod_detail_collection);
            binding.likeIv.setImageResource(R.mipmap.dd_like_ic);
        } else {
            binding.collectTv.setText("已收藏");
            binding.collectIv.setImageResource(R.mipmap.eb_prod_detail_collection_collected);
            binding.likeIv.setImageResource(R.mipmap.dd_liked_ic);
        }
    }

    /**
     * 显示限购信息
     */
    public final void setLimit() {
        // Builds one clause per attribute that has a positive lo or activityNum, and skips the
        // others. For example, lo 2, activityNum 5 and names "Red" and "L" give "Red L
        // 每人每天限购2件，活动期间可购买 5件". Each clause ends with "件," except the list's last, which ends with
        // "件". If every attribute is skipped, the row is hidden.
        if (product.attrList != null && !product.attrList.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < product.attrList.size(); i++) {
                EbElviZoEntity attr = product.attrList.get(i);
                if (attr.lo < 1 && attr.getActivityNum() < 1) {
                    continue;
                }

                sb.append(attr.getOneName()).append(" ");
                if (!TextTimeUtils.isEmptyOrNull(attr.getTwoName())) {
                    sb.append(attr.getTwoName()).append(" ");
                }

                if (attr.lo >= 1 && attr.getActivityNum() >= 1) {
                    sb.append(" ").append("每人每天限购").append(attr.lo).append("件，活动期间可购买").append(" ").append(attr.getActivityNum());
                } else {
                    if (attr.lo >= 1) {
                        sb.append(" ").append("每人每天限购").append(attr.lo);
                    }
                    if (attr.getActivityNum() >= 1) {
                        sb.append(" ").append("活动期间可购买").append(attr.getActivityNum());
                    }
                }
                if (i == product.attrList.size() - 1) {
                    sb.append("件");
                } else {
                    sb.append("件,");
                }
            }
            if (!TextTimeUtils.isEmptyOrNull(sb.toString())) {
                binding.limitTv.setText(sb);
                binding.limitLl.setVisibility(View.VISIBLE);
            } else {
                binding.limitLl.setVisibility(View.GONE);
            }
        } else {
            // Without attributes, product.lo and product.activityNum are used. When only one of
            // them is positive, only that clause is shown; when neither is, the row is hidden.
            if (product.activityNum < 1 && product.lo < 1) {
                binding.limitLl.setVisibility(View.GONE);
            } else {
                if (product.lo >= 1 && product.activityNum >= 1) {
                    binding.limitTv.setText("每人每天限购" + product.lo + "件，活动期间可购买" + product.activityNum + "件");
                } else {
                    if (product.lo >= 1) {
                        binding.limitTv.setText("每人每天限购" + product.lo + "件");
                    }
                    if (product.activityNum >= 1) {
                        binding.limitTv.setText("活动期间可购买" + product.activityNum + "件");
                    }
                }
                binding.limitLl.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 设置地图显示相关信息
     */
    public final void setVirtual() {
        // Any non-zero pType shows a static map. All gestures and controls are off, and a tap
        // opens navigation to the product's coordinates. The map object is fetched only once, and
        // the listener and settings are applied again on each call.
        if (product.pType != 0) {
            if (map == null) {
                map = binding.ebProductDetailsVirtual.locationMap.getMap();
            }
            map.setOnMapClickListener(new TencentMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    MapNavigator.openMap(mContext, product.latitude, product.longitude);
                }
            });
            UiSettings mapSetting = map.getUiSettings();
            mapSetting.setCompassEnabled(false);
            mapSetting.setMyLocationButtonEnabled(false);
            mapSetting.setZoomControlsEnabled(false);
            mapSetting.setAllGesturesEnabled(false);

            // Latitude and longitude are strings parsed with Double.valueOf. The camera centres on
            // them at zoom 13 with no tilt or bearing, and a fixed marker is added there.
            if (product.latitude != null && product.longitude != null) {
                LatLng cenpt = new LatLng(Double.valueOf(product.latitude), Double.valueOf(product.longitude));
                CameraUpdate cu = CameraUpdateFactory.newCameraPosition(new CameraPosition(cenpt, 13, 0, 0));
                MarkerOptions options = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.location)).position(cenpt).draggable(false);
                map.moveCamera(cu);
                map.addMarker(options);
            }


        } else {
            binding.dateTv.setVisibility(View.GONE);
        }
        // Opening hours show when pType has bit 8 or bit 16. An empty opening time defaults to
        // "00:00" and an empty closing time to "23:59".
        if ((product.pType & 8) == 8 || (product.pType & 16) == 16) {
            if (TextTimeUtils.isEmptyOrNull(product.opening_time)) {
                product.opening_time = "00:00";
            }
            if (TextTimeUtils.isEmptyOrNull(product.closing_time)) {
                product.closing_time = "23:59";
            }
            String currTime = DateUtils.formatEpochMillis(System.currentTimeMillis(), "HH:mm");

            // Times compare as text, which orders correctly because they are zero-padded "HH:mm"
            // values. Equal opening and closing times are rewritten to the full day.
            if (product.opening_time.compareTo(product.closing_time) == 0) {//开闭园是同一时间  默认全天开放
                product.opening_time = "00:00";
                product.closing_time = "23:59";
            }

            shopOpen = false;

            // If opening comes before closing, the shop is open between them inclusive. Otherwise
            // the hours cross midnight: with 22:00 to 02:00, it is open at 23:30 (after opening)
            // and at 01:00 (before closing), and closed at 12:00.
            if (product.opening_time.compareTo(product.closing_time) < 0) {
                // 开园时间早于闭园时间：当前时间在两者之间则开园
                shopOpen = ((currTime.compareTo(product.opening_time) >= 0) && (currTime.compareTo(product.closing_time) <= 0));
            } else {
                // 跨天营业：当前时间晚于开园时间或早于闭园时间则开园
                shopOpen = ((currTime.compareTo(product.opening_time) >= 0) || (currTime.compareTo(product.closing_time) <= 0));
            }
            binding.openFlagTv.setText(shopOpen ? "开园中" : " 闭园中");
            binding.openFlagTv.setTextColor(Color.parseColor(shopOpen ? "#28CB96" : "#f20000"));
            String data = product.opening_time + "-" + product.closing_time;
            if (!TextTimeUtils.isEmptyOrNull(product.latest_time)) {
                data += "，" + product.latest_time + "前可入园";
            }
            binding.timeTv.setText(data);
        } else {
            binding.openFlagTv.setVisibility(View.GONE);
            binding.timeTv.setVisibility(View.GONE);
        }

        // consumeStart and consumeEnd are in seconds and are multiplied by 1000 to get the
        // milliseconds TimeFormatUtils expects.
        binding.dateTv.setText("有效期：" + TimeFormatUtils.formatDotDate(product.consumeStart * 1000l) + "-" + TimeFormatUtils.formatDotDate(product.consumeEnd * 1000l));
        // The remark link shows only when a remark exists, and it opens that text in a tip dialog.
        if (TextTimeUtils.isEmptyOrNull(product.remark)) {
            binding.toRemarkTv.setVisibility(View.GONE);
        } else {
            binding.toRemarkTv.setVisibility(View.VISIBLE);
        }

        binding.toRemarkTv.setOnClickListener(new View.OnClickListener() {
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
     * type 1 adds to the cart and type 2 goes to order submission. The popup starts from the
     * previous selectedAttr and buyNum, and its callback saves the new choice before building the
     * order objects shared by both paths.
     */
    private void showBuyPopWindow(final int type) {
        ElviZoPopup popup = new ElviZoPopup(mContext, product, selectedAttr, buyNum, type);
        popup.setCallback(new ElviZoPopup.BuyCallback() {
            @Override
            public void onClick(EbProdBuyAttrNumEntity bean) {
                selectedAttr = bean.getAttrEntity();
                buyNum = bean.getNum();
                buyDate = bean.getDate();

                EbSubmitOrderBean ebo = new EbSubmitOrderBean();
                ebo.setShippingType(product.shippingWay);
                ebo.setShippingLocal(product.shippingLocal);
                ebo.setServiceTimeStamp(product.etime);
                ebo.setMarketId(product.aid);
                ebo.setInvoice(product.invoice);

                EbSubmitCommodityEntity ebCommodityObj = new EbSubmitCommodityEntity();
                ebCommodityObj.setBusinessId(product.companyId);// 商家id
                ebCommodityObj.setBusinessName(product.shopName);// 商家名称
                ebCommodityObj.setIsClose(product.isclose);
                ebCommodityObj.setBusinessImg(product.logos);
                ebCommodityObj.setCommodityId(product.id);// 商品id
                ebCommodityObj.setD_id(product.dId);
                ebCommodityObj.setCommodityName(product.name);// 商品名
                if (product.picList != null && !product.picList.isEmpty()) {
                    ebCommodityObj.setCommodityImg(product.picList.get(0));
                }
                ebCommodityObj.setBuyType(product.buyType);
                ebCommodityObj.setCommodityType(product.pType);
                ebCommodityObj.setValidDate(product.consumeEnd);
                ebCommodityObj.setAttr(selectedAttr);

                ebCommodityObj.setBuyNum(buyNum);

                ebCommodityObj.setMarketId(product.aid);
                ebCommodityObj.setBuyDate(buyDate);
                ebCommodityObj.setPtagList(product.ptagList);
                ebCommodityObj.setRemark(product.remark);
                if (type == 1) {// 加入购物车
                    showProgressDialog();
                    // The cart request needs loginBean, which the click handlers set through their
                    // login callback. It sends the attribute id, or null when no attribute was
                    // chosen.
                    EbussinessHelper.addCart(PeldaLinProductDetailFragment.this, loginBean.id, product.id, selectedAttr != null ? selectedAttr.getId() : null, buyNum);

                } else if (type == 2) {// 立即购买
                    ebCommodityObj.setBuyType(product.buyType);
                    // The unit price and stock come from the chosen attribute when there is one,
                    // otherwise from the product, with activityPrice parsed from text.
                    ebCommodityObj.setPrice(selectedAttr != null ? selectedAttr.getActivityPrice() : Double.valueOf(product.activityPrice));// 单价
                    ebCommodityObj.setOnhand(selectedAttr != null ? selectedAttr.getActivityOnhane() : product.activityOnhand);
                    // Each limit field (activityNum, lo, la, bn, bo, ba) is taken from the
                    // attribute, or else from the product, and is set as a string only when it is
                    // at least 1. A value of 0 leaves that field unset.
                    int activityNum = selectedAttr != null ? selectedAttr.getActivityNum() : product.activityNum;

                    if (activityNum >= 1) {
                        ebCommodityObj.setActivityNum(String.valueOf(activityNum));
                    }
                    int lo = selectedAttr != null ? selectedAttr.lo : product.lo;
                    if (lo >= 1) {

                        ebCommodityObj.setLo(String.valueOf(lo));
                    }
                    int la = selectedAttr != null ? selectedAttr.la : product.la;
                    if (la >= 1) {
                        ebCommodityObj.setLa(String.valueOf(la));
                    }
                    int bn = selectedAttr != null ? selectedAttr.bn : product.bn;
                    if (bn >= 1) {
                        ebCommodityObj.setBn(String.valueOf(bn));
                    }

                    int bo = selectedAttr != null ? selectedAttr.bo : product.bo;
                    if (bo >= 1) {
                        ebCommodityObj.setBo(String.valueOf(bo));
                    }

                    int ba = selectedAttr != null ? selectedAttr.ba : product.ba;
                    if (ba >= 1) {
                        ebCommodityObj.setBa(String.valueOf(ba));
                    }

                    ebCommodityObj.setNoteId(noteId);

                    ArrayList<EbSubmitCommodityEntity> commoditys = new ArrayList<>();
                    commoditys.add(ebCommodityObj);
                    ebo.setCommodity(commoditys);

                    List<EbSubmitOrderBean> orderList = new ArrayList<>();
                    orderList.add(ebo);

                    // A single-shop, single-item bill: one order with one commodity, plus the
                    // product's address, battery flag (only when present) and idcard flag.
                    EbSubmitOrderMainBean bill = new EbSubmitOrderMainBean();
                    bill.setAddress(product.address);
                    bill.setOrderList(orderList);
                    if (product.isBattery() != null) {
                        bill.setIsBattery(product.isBattery());
                    }
                    bill.setIdcard_flag(product.idcard_flag);
                    Logger.logDebug("==2==");
                    PeldaLinSubmitOrderActivity.launchEbSubmitOrderActivity(mContext, bill);
                }
            }
        });

        popup.showAt(binding.ivLeft);
    }

    public void collect() {
        // The request is chosen by the current collectFlag: 1 sends the delete-collect request and
        // anything else sends the collect request. Their replies arrive in dispatchNetResponse,
        // which flips collectFlag and redraws the buttons.
        if (product != null) {
            // 是否登陆，未登陆跳转到登陆页面
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean bean) {
                    loginBean = bean;
                    if (product.collectFlag == 1) {
                        showProgressDialog("取消收藏中...");
                        MineRemoteRequestHelper.deteteCollectData(PeldaLinProductDetailFragment.this, 20, product.id + "", loginBean.id);
                    } else {
                        showProgressDialog("收藏中...");
                        CommonRequestHelper.collection(PeldaLinProductDetailFragment.this, Integer.valueOf(product.id), 20, loginBean.id);
                    }
                }
            });
        }
    }

    public void onCouponClicked() {
        // The login prompt is only shown when no login is cached. Both paths request the shop's
        // coupon list, and the reply builds the coupon popup in dispatchNetResponse.
        if (loginBean == null) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean bean) {
                    loginBean = bean;
                    showProgressDialog();
                    PeldaLinCouponHelper.getPeldaLinGetProdCoupon(PeldaLinProductDetailFragment.this, shopId, loginBean != null ? loginBean.id : "");
                }
            });
        } else {
            showProgressDialog();
            PeldaLinCouponHelper.getPeldaLinGetProdCoupon(PeldaLinProductDetailFragment.this, shopId, loginBean != null ? loginBean.id : "");
        }
    }

    public void onChat() {
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean bean) {
                loginBean = bean;
                // After login, a product with a positive clerk_cnt opens the shop's
                // customer-service chat. Otherwise ChatManager is initialised and a direct chat
                // with hxuname starts.
                if (product.clerk_cnt > 0) {
                    KeFuActivity.startShopChat(mContext, product.companyId, 0);
                } else {
                    ChatManager.getInstance().init(mContext);
                    ChatManager.getInstance().startChat(product.hxuname, false);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Cart and buy actions both require login, then open the buy popup in mode 1 or mode 2.
        if (id == R.id.add_shopcart_tv) {
            // 是否登陆，未登陆跳转到登陆页面
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean bean) {
                    loginBean = bean;
                    showBuyPopWindow(1);
                }
            });
        } else if (id == R.id.buy_tv) {
            // 是否登陆，未登陆跳转到登陆页面
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean bean) {
                    loginBean = bean;
                    showBuyPopWindow(2);
                }
            });
        } else if (id == R.id.iv_left) {
            getActivity().finish();
        } else if (id == R.id.iv_right) {
            showMoreItem(binding.titleBarBg);
        } else if (id == R.id.poster_tv) {
            if (product != null) {
                if (TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId()) || wxCodeLoaded) {
                    PosterImageShareActivity.startPeldaLinProduct(mContext, product);
                } else {
                    showProgressDialog();
                    EbussinessHelper.getProWxcode(PeldaLinProductDetailFragment.this, product.id);
                }
            }
        } else if (id == R.id.cart_iv) {

        } else if (id == R.id.product_detail_imgtxt_btn) {
            // 滚动条滚动到图文详情webView处
            Rect rect = new Rect();
            // Scrolls by the description block's on-screen top, minus the title bar height and 50
            // dp. For example, a top of 1800 px, a 72 px title bar and 150 px for 50 dp scroll by
            // 1578 px, so the block lands just below the bar.
            binding.ebProductDetailsExpand.productDetailsLayout.getGlobalVisibleRect(rect);
            binding.productDetailMainScrollview.getRefreshableView().smoothScrollBy(0,
                    rect.top - titleBarHeight - NavigationBarUtils.dip2px(mContext, 50));
        }
    }

    private void showMoreItem(View view) {
        // A share menu with a single extra item of type 1029. That item follows the same poster
        // rule as the other share paths: open at once, or request the code first.
        List list = new ArrayList();
        list.add(MenuItemFactory.create(1029));
        SharePopup menu = new SharePopup((BaseActivity) mActivity, list, new MenuItemCallback() {

            @Override
            public boolean onCallBack(OMenuItem item, int position) {
                switch (item.getType()) {
                    case 1029:
                        if (product != null) {
                            if (TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId()) || wxCodeLoaded) {
                                PosterImageShareActivity.startPeldaLinProduct(mContext, product);
                            } else {
                                showProgressDialog();
                                PeldaLinHelper.getProWxcode(PeldaLinProductDetailFragment.this, product.id);
                            }
                        }
                        return true;
                }
                return false;
            }
        });
        // getShareObj can return null when the product lacks a share URL or description.
        menu.setShareObj(getShareObj());
        menu.show(view);
    }

    private ShareObj getShareObj() {
        // Returns the cached object when there is one. It returns null without caching when
        // shareUrl or shareDesc is empty, so a later call tries again.
        if (shareObj != null) {
            return shareObj;
        }
        if (TextTimeUtils.isEmptyOrNull(product.shareUrl) || TextTimeUtils.isEmptyOrNull(product.shareDesc)) {
            return shareObj;
        }
        shareObj = new ShareObj();
        shareObj.setTitle(product.shareTitle);
        shareObj.setContent(product.shareDesc);
        shareObj.setImgUrl(product.shareImg);
        shareObj.setShareType(31);
        shareObj.setShareUrl(product.shareUrl);
        // With an app id configured, the object also gets the id, a product path built by
        // UrlBuilder, and a capture of the whole root view with 5 dp rounded corners. If the
        // capture fails, no image data is set.
        if (!TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId())) {
            shareObj.setWxUserName(UploadPaths.getWxAppId());
            String path = UrlBuilder.instoreProdDetailPath(ServerIds.appIdA, String.valueOf(product.id), product.did);
            shareObj.setWxPath(path);
            Bitmap bm = BitmapUtils.captureView(binding.getRoot(), true);
            if (bm != null) {
                bm = BitmapUtils.roundCorner(bm, NavigationBarUtils.dip2px(mContext, 5));
                shareObj.setImageData(bm);
            }
        }
        return shareObj;
    }

    private void virtualFlag() {
        // For virtualFlag 1, the name is prefixed with the placeholder "MERCHANT_TAG" and a space.
        // The placeholder's 12 characters are then covered by a centred 70 x 20 dp badge span, so
        // "MERCHANT_TAG Tea" renders as the badge followed by "Tea". The package label image is
        // also shown.
        if (product.virtualFlag == 1) {
            Drawable drawable = mContext.getDrawable(R.mipmap.eb_package_label_1);
            drawable.setBounds(0, 0, NavigationBarUtils.dip2px(mContext, 70), NavigationBarUtils.dip2px(mContext, 20));
            CenteredImageSpan imageSpan = new CenteredImageSpan(drawable);
            StringBuilder sb = new StringBuilder();
            sb.setLength(0);
            sb.append("MERCHANT_TAG");
            sb.append(" ").append(product.name);
            SpannableString ss = new SpannableString(sb);
            int index = sb.indexOf("MERCHANT_TAG");
            int length = "MERCHANT_TAG".length();
            if (index >= 0) {
                ss.setSpan(imageSpan, index, index + length, 1);
            }
            binding.productNameTv.setText(ss);
            ImageLoader.getInstance().load(mContext, binding.packageLabel, R.mipmap.eb_package_label);
            binding.packageLabel.setVisibility(View.VISIBLE);
        } else {
            binding.productNameTv.setText(product.name);
            binding.packageLabel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        // for Webview
        try {
            // The WebView's onResume is called reflectively and then directly, and each failure is
            // only logged or ignored.
            if (binding.ebProductDetailsExpand.webView != null) {
                try {
                    binding.ebProductDetailsExpand.webView.getClass().getMethod("onResume").invoke(binding.ebProductDetailsExpand.webView, (Object[]) null);
                } catch (Exception e1) {
                }
                binding.ebProductDetailsExpand.webView.onResume();
            }
        } catch (Exception e2) {
            Logger.logDebug(e2.toString());
        }

        // Releases the audio focus taken in onPause, so sound from other apps can resume while
        // this screen is visible.
        if (audioManager != null)
            try {
                audioManager.abandonAudioFocus(audioFocusListener);
            } catch (Exception ex) {
            }

        super.onResume();
        // The map view needs its lifecycle calls forwarded; onPause and onDestroyView do the same.
        binding.ebProductDetailsVirtual.locationMap.onResume();
    }

    @Override
    public void onPause() {
        try {
            if (binding.ebProductDetailsExpand.webView != null) {
                try {
                    // for pause the javascript and the audiofocus of the webview
                    binding.ebProductDetailsExpand.webView.getClass().getMethod("onPause").invoke(binding.ebProductDetailsExpand.webView, (Object[]) null);
                } catch (Exception e1) {
                }
                binding.ebProductDetailsExpand.webView.onPause();
            }
        } catch (Exception e2) {
            Logger.logDebug(e2.toString());
        }

        // Asks for transient audio focus, retrying up to 10 times until it is granted. Holding
        // focus while paused is the reflected onPause's counterpart for pausing web audio. Any
        // exception ends the attempt silently.
        if (audioManager == null) {
            audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        }
        int count = 0;
        try {
            while (audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                count++;
                if (count >= 10) {
                    break;
                }
            }
        } catch (Exception e) {
        }
        super.onPause();

        binding.ebProductDetailsVirtual.locationMap.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the prompt ticker first, because its runnable and messages touch binding views
        // after the view is gone. Then the WebView's form data is cleared and it is destroyed, and
        // the map is destroyed last.
        handler.removeCallbacks(newbuyRunnable);
        handler.removeCallbacksAndMessages(null);
        binding.ebProductDetailsExpand.webView.clearFormData();
        binding.ebProductDetailsExpand.webView.destroy();
        binding.ebProductDetailsVirtual.locationMap.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }
}
