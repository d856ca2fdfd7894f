/*
 * Shows one product's detail page, built from a serialized product bean that newInstance stores in
 * the fragment arguments and initData reads back into the shared field detail. initWidget then
 * builds, in order, the square image and video pager, the fading title bar and the embedded detail
 * web view, and fills price, limits, tags, opening hours and the collect state from that same
 * bean. Collect, cart, buy and chat actions first pass through LoginActivity.loginWithListener.
 * Their network replies come back through dispatchNetResponse keyed by request tag, while handler
 * drives a five-second rotation of recent-purchase prompts. The lifecycle overrides pause, resume
 * and destroy the web view and map, move audio focus, and stop that rotation when the view is
 * destroyed.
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

import app.callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.callback.VoidCallback;

import app.config.AppConfig;
import app.config.ServerIds;

import app.map.MapNavigator;
import app.map.MessageUtils;

import app.binding.ProductGroupbuyDetailsBinding;

import app.chat3.ChatManager;

import app.event.ShopCartEvent;

import app.player.AbstractVideoStateListener;

import app.popup.MenuPopup;
import app.popup.SharePopup;

import app.elvizo.ElviZoPopup;
import app.elvizo.ServiceListPopup;

import app.span.CenteredImageSpan;

import app.strings.CartToasts;
import app.strings.Messages;

import app.image2.ImageLoader;

import app.util.AppHelper;
import app.util.AppToast;
import app.util.BitmapUtils;
import app.util.LocationUtils;
import app.util.MenuItemFactory;
import app.util.NumberFormats;
import app.util.PermissionUtils;
import app.util.PriceFormatter;
import app.util.SkinTheme;
import app.util.SpanFormatter;
import app.util.UrlBuilder;
import app.util.WebViewHelper2;
import app.util.UploadPaths;

import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.util2.TimeFormatUtils;

import app.video.DensityUtils;
import app.video.VideoPlayer;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductDetailFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Inflated in inflaterView and used for every view access in this class, including from
     * delayed runnables and listeners.
     */
    public ProductGroupbuyDetailsBinding binding;
    /**
     * Pager items for the square header. A video item goes first when both a video and its cover
     * picture exist, followed by one item per picture. Its size is the denominator of the page
     * indicator.
     */
    public ArrayList<PhotoItem> photoItems;
    /**
     * Stays null until the pager adapter hands its player back through getSmallVideoHelper, which
     * is why the scroll listener checks for null before resizing the video.
     */
    public VideoPlayer videoPlayer;
    /**
     * Obtained lazily the first time onPause runs; onResume releases focus only when this has
     * already been set.
     */
    public AudioManager audioManager;
    public AudioManager.OnAudioFocusChangeListener audioFocusListener;
    /**
     * Taken from the map view on the first setVirtual call and reused on later calls.
     */
    public TencentMap tencentMap;
    /**
     * Handles two kinds of message. One carries a NetStatus reply (the video count request in
     * initImagesViewPager is given this handler). The other is a bare message whose what field is
     * an index into detail.newbuyList for the rotating purchase prompt.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.obj instanceof NetStatus) {
                NetStatus ns = (NetStatus) msg.obj;
                // Only replies tagged 4153 touch the global flag: info "502" sets
                // BaseApplication.forceLogout, "500" clears it, and any other info leaves it
                // unchanged.
                if (ns.reponseTag == 4153) {
                    if ("502".equals(ns.info)) {
                        BaseApplication.forceLogout = true;
                    } else if ("500".equals(ns.info)) {
                        BaseApplication.forceLogout = false;
                    }
                    Logger.logDebugWithTag("Video_Cnt_Status", "Video_Cnt_Status: "+ ns.info);
                }
            } else {
                // Ends the rotation once the index runs past the list. With three entries, entry 0
                // is shown by setProdData, messages 1 and 2 show the other two, and message 3
                // lands here, removing the self-reposting runnable and any queued messages so the
                // cycle stops.
                if (detail.newbuyList == null || detail.newbuyList.isEmpty() || msg.what >= detail.newbuyList.size()) {
                    binding.promptText.setVisibility(View.GONE);
                    handler.removeCallbacks(newbuyRunnable);
                    handler.removeCallbacksAndMessages(null);
                } else {
                    // Hides the prompt, swaps in the new text and shows it again one second later,
                    // so each change appears as a short blink rather than an in-place text swap.
                    binding.promptText.setVisibility(View.GONE);
                    binding.promptText.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The delayed show may run after the view has gone, so the view is
                            // checked before it is touched.
                            if (binding != null && binding.promptText != null) {
                                binding.promptText.setVisibility(View.VISIBLE);
                            }
                        }
                    }, 1000);
                    binding.promptText.setText(detail.newbuyList.get(msg.what));
                }
            }
        }
    };
    /**
     * Created only when newbuyList has entries. Each run bumps newbuyIndex, sends it as a message
     * and reposts itself five seconds later.
     */
    public Runnable newbuyRunnable;
    /**
     * Index of the prompt entry most recently requested; reset to 0 whenever setProdData starts a
     * new rotation.
     */
    public int newbuyIndex;
    /**
     * Set only when the theme uses a translucent status bar and stays 0 otherwise. It is
     * subtracted in setToolbarAlpha and in the scroll to the detail section.
     */
    public int statusBarHeight;
    public boolean isOpen;      //是否在营业时间
    /**
     * Set true when the mini video window is tapped into full screen; onQuitFullscreen reads it to
     * drop back into the mini window, then clears it.
     */
    public boolean isSmallWindow = false;      //视频是否点击了小窗
    public int scrollThreshold = 0;      //滚动阈值

    /**
     * buyDate and buyNum hold the last choices confirmed in the buy popup and are fed into the
     * next popup so it reopens with them.
     */
    public String buyDate;
    public int buyNum;
    public PeldaLinProDetailBean detail;
    public LoginBean loginBean;
    public ShareObj shareObj;

    /**
     * Set after the first code reply under tag 1216646, even a failed one. From then on, poster
     * taps open the poster screen directly without another request.
     */
    public boolean wxCodeReady;        //二维码是否加载完成

    public int selectedTab; //0: 商品详情 1: 图文详情
    /**
     * Null means no attribute was chosen, in which case the buy path falls back to product-level
     * price, stock and limit values.
     */
    public EbElviZoEntity selectedAttr;
    /**
     * Copied unchanged onto the commodity submitted by the buy path in showBuyPopWindow.
     */
    public String noteId;


    /**
     * Kept from onShowCustomView so onHideCustomView can tell the web view that its full-screen
     * video view was dismissed.
     */
    public WebChromeClient.CustomViewCallback customViewCallback;

    /**
     * A null detail leaves the bundle without the "proddetail" key, but initData dereferences the
     * value read back, so callers must pass a non-null bean.
     */
    public static ProductDetailFragment newInstance(PeldaLinProDetailBean detail) {
        ProductDetailFragment fragment = new ProductDetailFragment();
        Bundle args = new Bundle();
        if (detail != null) {
            args.putSerializable("proddetail", detail);
        }

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the base class receives the root view and attaches it.
        binding = ProductGroupbuyDetailsBinding.inflate(inflater, null, false);
        return binding.getRoot();
    }

    @Override
    public void initData() {
        super.initData();
        loginBean = BaseApplication.getInstance().getLoginBean();
        // The bean is deserialized from the arguments, so the fragment works on its own copy, and
        // later writes such as collectFlag or opening_time stay local to it.
        detail = (PeldaLinProDetailBean) getArguments().getSerializable("proddetail");
        if (detail.praises != null && detail.praises.size() > 0) {
            binding.praiseLayout.setVisibility(View.VISIBLE);
        } else {
            binding.praiseLayout.setVisibility(View.GONE);
        }

        // The back-to-top icon appears after one and a half screen heights of scrolling; for
        // example, a 2000 px tall screen gives a threshold of 3000 px.
        scrollThreshold = (int) (NavigationBarUtils.getScreenHeight(mContext) * 1.5);

        // Created here and filled by initImagesViewPager, so this method must run before
        // initWidget builds the pager.
        photoItems = new ArrayList<>();
        int screenWidth = NavigationBarUtils.getScreenWidth(mContext);
        // The header area is a square as wide as the screen, and the scroll listener uses that
        // same width to decide when the video shrinks.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
        binding.imagesLayout.setLayoutParams(layoutParams);

        // Pull-to-refresh is switched off; the scroll view is kept for its scroll callback, which
        // drives the title bar fade.
        binding.mainScrollView.setMode(PullToRefreshBase.Mode.DISABLED);

        // The long-press copy menu on the product name is attached only when AppConfig.buildCode
        // is 651. Position 0 copies detail.shareUrl and position 1 copies detail.name, each
        // followed by a copied toast.
        if (AppConfig.buildCode == 651) {
            binding.productNameText.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    List<OMenuItem> itemList = new ArrayList<>();
                    OMenuItem item =  new OMenuItem();
                    item.setName("拷贝链接");
                    OMenuItem item1 =  new OMenuItem();
                    item1.setName("拷贝");
                    itemList.add(item);
                    itemList.add(item1);
                    MenuPopup popup = new MenuPopup(getActivity(), itemList, new MenuItemCallback() {
                        @Override
                        public boolean onCallBack(OMenuItem item, int postion) {
                            if (postion == 0) {
                                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                cmb.setText(detail.shareUrl);
                                MessageUtils.showToastText(mContext, "已复制到剪贴板");
                            } else if(postion == 1) {
                                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                cmb.setText(detail.name);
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

        // The chat entry is hidden when the app is outdated, when the home result's icp flag is 1
        // or more, or when detail.hxuname is empty, since onChat can fall back to a direct chat
        // with that name.
        if (UploadPaths.isAppOutdated() || BaseApplication.getInstance().getHomeResult().getAbout().getIcpFlag() >= 1 || TextTimeUtils.isEmptyOrNull(detail.hxuname)) {
            binding.chatLayout.setVisibility(View.GONE);
        } else {
            binding.chatLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initWidget(View parent) {
        super.initWidget(parent);
        // initImagesViewPager appends to photoItems and reads detail, both set in initData.
        // initWebView has to configure the clients before the detail page is loaded below.
        initImagesViewPager();
        initTitleBar();
        initWebView();
        setProdData();
        binding.expandDetails.setData(detail);
        binding.virtualDetails.setData(detail);
        // The detail page loads only after initWebView has installed its clients, so taps and
        // downloads inside the page go through the handling there.
        if (!TextTimeUtils.isEmptyOrNull(detail.h5url)) {
            binding.expandDetails.webView.loadUrl(detail.h5url);
        }

        // Secondary products swap the normal bottom buy bar for a share bar with a poster button
        // and, unless level is 1, a self-buy button labelled with the formatted brokerage that
        // opens the buy popup in buy mode.
        if (detail.isSecondary) {
            binding.buyLayout.setVisibility(View.GONE);
            binding.bottomLayout.setVisibility(View.VISIBLE);
            binding.bottomBuyLayout.setVisibility(View.GONE);

            if (detail.level != 1) {
                binding.selfBuyText.setVisibility(View.VISIBLE);
                binding.selfBuyText.setText("自买返(" + PriceFormatter.formatAmount("" + detail.brokerage) + ")");
                binding.selfBuyText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showBuyPopWindow(2);
                    }
                });
            } else {
                binding.selfBuyText.setVisibility(View.GONE);
            }

            binding.posterText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (detail != null) {
                        // When an app id is configured and no code has been fetched yet, the
                        // poster waits for the code request, and dispatchNetResponse opens the
                        // poster when the reply arrives. Otherwise it opens straight away. onClick
                        // and showMoreItem repeat this same check.
                        if (!TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId()) && !wxCodeReady) {
                            showProgressDialog();
                            PeldaLinHelper.getProWxcode(ProductDetailFragment.this, detail.id);
                        } else {
                            PosterImageShareActivity.startPeldaLinProduct(mContext, detail);
                        }
                    }
                }
            });
        } else {
            binding.bottomLayout.setVisibility(View.GONE);
            binding.bottomBuyLayout.setVisibility(View.VISIBLE);
        }
        binding.indexLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PeldaLinShopDetailActivity.launchActivity(mContext, detail.companyId, 1);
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
        binding.pledgeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pledgeTv();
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
        // The praise card is hidden here whatever initData decided for praiseLayout.
        binding.praiseCard.setVisibility(View.GONE);
        binding.addShopcartTv.setOnClickListener(this);
        binding.leftIcon.setOnClickListener(this);
        binding.rightIcon.setOnClickListener(this);
        binding.imgTxtButton.setOnClickListener(this);
        binding.selfBuyLayout.setOnClickListener(this);

        binding.titleNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the tab that is already selected returns early; otherwise the two tabs
                // swap the white rounded background and text colours.
                if (selectedTab == 0) {
                    return;
                }

                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadius(32f);
                gradientDrawable.setColor(Color.parseColor("#FFFFFF"));
                binding.titleNameText.setBackgroundDrawable(gradientDrawable);
                binding.titleNameText.setTextColor(Color.parseColor("#FF252623"));
                binding.titleNameText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                binding.imgsText.setTextColor(Color.parseColor("#FF707379"));
                binding.imgsText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                binding.imgsText.setBackground(null);
                selectedTab = 0;
                // INVISIBLE rather than GONE keeps the square header's space, so switching tabs
                // does not shift the content below.
                binding.imagesLayout.setVisibility(View.VISIBLE);
                binding.spellGroupTag.setVisibility(View.INVISIBLE);
            }
        });
        binding.imgsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedTab == 1) {
                    return;
                }

                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadius(32f);
                gradientDrawable.setColor(Color.parseColor("#FFFFFF"));
                binding.imgsText.setBackgroundDrawable(gradientDrawable);
                binding.imgsText.setTextColor(Color.parseColor("#FF252623"));
                binding.imgsText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                binding.titleNameText.setTextColor(Color.parseColor("#FF707379"));
                binding.titleNameText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                binding.titleNameText.setBackground(null);
                selectedTab = 1;
                binding.imagesLayout.setVisibility(View.INVISIBLE);
                binding.spellGroupTag.setVisibility(View.VISIBLE);
            }
        });

        // The closed-shop tip shows for any non-zero isclose value.
        binding.closeTipText.setVisibility(detail.isclose == 0 ? View.GONE : View.VISIBLE);
    }

    private void initTitleBar() {
        // With a translucent status bar, the title bar is padded for it, and the purchase prompt
        // is placed 15 dp from the left and 60 dp plus the status bar height from the top, so it
        // sits below the bar.
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            SkinTheme.getInstance().applyTopBarHeight(mContext, binding.detailTitlebar, 0);

            statusBarHeight = NavigationBarUtils.getStatusBarHeight(mContext);
            RelativeLayout.LayoutParams businessParams = (RelativeLayout.LayoutParams) binding.promptText.getLayoutParams();
            businessParams.setMargins(NavigationBarUtils.dpToPx(mContext, 15),
                    NavigationBarUtils.dpToPx(mContext, 60) + statusBarHeight,
                    0, 0);

        }
        binding.detailTitlebar.setBackgroundColor(getResources().getColor(R.color.white));
        // The title bar and its background start fully transparent and only become visible through
        // setToolbarAlpha as the page scrolls.
        binding.detailTitlebar.setAlpha(0);
        binding.titleBarBg.setAlpha(0);
        binding.titleBarBg.setBackgroundColor(getResources().getColor(R.color.white));
        binding.mainScrollView.setmScrollViewListener(new PullToRefreshScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ScrollView scrollView, int x, int scrollY, int oldx, int oldy) {
                // Every scroll event recomputes the title bar fade, shows the back-to-top icon
                // past scrollThreshold and decides whether the header video should float.
                setToolbarAlpha(Math.abs(scrollY));
                if (scrollY > scrollThreshold) {
                    binding.meanUpIcon.setVisibility(View.VISIBLE);
                } else {
                    binding.meanUpIcon.setVisibility(View.GONE);
                }

                //判断是否显示视频小窗
                if (scrollY > NavigationBarUtils.getScreenWidth(mContext)) {
                    // Once the scroll passes one screen width, the square header is off screen,
                    // and a playing inline video shrinks to a 150 dp square mini window. Scrolling
                    // back above that point restores it inline.
                    if (videoPlayer != null && !videoPlayer.isSmallVideo() && !videoPlayer.isFullScreen()) {
                        isSmallWindow = false;
                        int width = DensityUtils.dip2px(mContext, 150f);
                        int height = width;
                        Point point = new Point(width, height);
                        videoPlayer.showSmallVideo(point, true, false);
                    }
                } else {
                    if (videoPlayer != null && videoPlayer.isSmallVideo()) {
                        videoPlayer.hideSmallVideo();
                    }
                }
            }
        });

        binding.meanUpIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps to the top at once and hides the icon without waiting for the next scroll
                // callback.
                binding.mainScrollView.getRefreshableView().scrollTo(0, 0);
                binding.meanUpIcon.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Returns true when the url's host equals the detail page's host, ignoring case, so hosts that
     * differ only in letter case match. Returns false when there is no detail page or when the url
     * has no host.
     */
    private boolean isDetailPageHost(String url) {
        if (detail == null || TextTimeUtils.isEmptyOrNull(detail.h5url)) {
            return false;
        }
        String host = Uri.parse(detail.h5url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    private void initWebView() {
        // The JavaScript bridge object is bound to this same web view, so calls from the page act
        // on the detail view.
        WebViewHelper2.initSettings(binding.expandDetails.webView);
        binding.expandDetails.webView.requestFocusFromTouch();
        DemoJavascriptInterface jsInterface = new DemoJavascriptInterface(mContext, binding.expandDetails.webView);
        //下面的chanceapp是js调用native的注册key
        binding.expandDetails.webView.addJavascriptInterface(jsInterface, "chanceapp");

        // A download is handed to the system as a view intent. If nothing can handle it, the
        // exception is caught and the download does nothing.
        binding.expandDetails.webView.setDownloadListener(new DownloadListener() {
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception ex) {
                }
            }
        });

        binding.expandDetails.webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // http and https links to a host other than the detail page open in an external
                // viewer. Returning true stops the embedded view from loading them. Same-host
                // links fall through to the checks below.
                if (url != null && (url.startsWith("http:") || url.startsWith("https:")) && !isDetailPageHost(url)) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                    return true;
                }
                WebView.HitTestResult ht = view.getHitTestResult();
                // Without a hit test result, a tel: link passes the text after its four-character
                // prefix to requestPhonePerssion (tel:12345 gives 12345), web links load in place
                // and any other scheme goes to an external intent.
                if (!TextUtils.isEmpty(url) && ht == null) {
                    if (url != null) {
                        if (url.startsWith("tel:")) {
                            String number = url.substring(4);
                            requestPhonePerssion(number);
                        } else if (url.startsWith("http:") || url.startsWith("https:")) {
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
                }

                // Taps of unknown or phone type on a non-web scheme are sent to an external app.
                // Web links of those types, and every other case, get the default handling.
                if (!TextUtils.isEmpty(url) && ((ht.getType() == WebView.HitTestResult.UNKNOWN_TYPE)
                        || (ht.getType() == WebView.HitTestResult.PHONE_TYPE))) {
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

                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Network images are blocked while a page starts and unblocked when it finishes,
                // so text lays out before images are fetched.
                if (binding.expandDetails.webView != null && binding.expandDetails.webView.getSettings() != null) {
                    binding.expandDetails.webView.getSettings().setBlockNetworkImage(true);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (binding.expandDetails.webView != null && binding.expandDetails.webView.getSettings() != null) {
                    binding.expandDetails.webView.getSettings().setBlockNetworkImage(false);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
        binding.expandDetails.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Asks for location permission with request code 1 and a rationale. On grant, the
                // page is allowed geolocation without remembering the choice, a location is
                // requested, and if network location is off, a dialog offers the system location
                // settings. On refusal, the page is denied.
                PermissionUtils.requestLocationPermission(ProductDetailFragment.this, 1,
                        "获取您的当前位置以便于为您推荐周边生活服务",
                        new PermissionUtils.PermissionCallback() {
                            @Override
                            public void onSuccess() {
                                callback.invoke(origin, true, false);
                                LocationUtils.requestLocation(mContext, new LocationUtils.LocationCallback() {
                                    @Override
                                    public void Error() {

                                    }

                                    @Override
                                    public void Success(TencentLocation tencentLocation) {
                                        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
                                        // 判断网络定位是否开启
                                        boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                                        if (!isNetworkEnabled) {
                                            AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
                                            dialog.setMessage("请打开WLAN及移动网络定位");
                                            dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface arg0, int arg1) {
                                                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                                    startActivityForResult(intent, 0);
                                                }
                                            });
                                            dialog.setNeutralButton("取消", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface arg0, int arg1) {
                                                    arg0.dismiss();
                                                }
                                            });
                                            dialog.show();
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

            @Override
            public void onHideCustomView() {
                // Restores the window from full-screen landscape, tells the web view its custom
                // view is gone, then puts the web view back and empties the video container.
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

            @Override
            public void onShowCustomView(View view, CustomViewCallback cb) {
                // Web page video goes full screen by hiding the web view and showing the supplied
                // view in the separate video container in landscape. The callback is kept for
                // onHideCustomView.
                fullScreenForVedio();
                binding.expandDetails.webView.setVisibility(View.GONE);
                binding.videoContainer.setVisibility(View.VISIBLE);
                binding.videoContainer.addView(view);
                customViewCallback = cb;
                super.onShowCustomView(view, cb);
            }
        });
    }

    private void initImagesViewPager() {
        int screenWidth = NavigationBarUtils.getScreenWidth(mContext);
        // Repeats the square sizing from initData, so the pager area matches the screen width even
        // if this runs on its own.
        binding.imagesLayout.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenWidth));
        ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Pages are numbered from 1 in the indicator, so selecting page index 2 shows 3/N.
                setInPositionTxt(i + 1);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        };
        binding.imagesPager.addOnPageChangeListener(listener);

        // The video item (type 1) is added first, and only when both the video and its cover
        // exist. Picture items follow as type 0, and all items carry the product id and info type
        // 11.
        if (!TextTimeUtils.isEmptyOrNull(detail.video) && !TextTimeUtils.isEmptyOrNull(detail.vpic)) {
            PhotoItem item = new PhotoItem();
            item.setType(1);
            item.setUrl(detail.vpic);
            item.setVideo(detail.video);
            item.setDetialId(detail.id);
            item.setInfoType(11);
            photoItems.add(item);
        }

        if (detail.picList != null) {
            for (int i = 0; i < detail.picList.size(); i++) {
                PhotoItem item = new PhotoItem();
                item.setType(0);
                item.setUrl(detail.picList.get(i));
                item.setDetialId(detail.id);
                item.setInfoType(11);
                photoItems.add(item);
            }
        }
        AdFragmentPagerAdapter adapter = new AdFragmentPagerAdapter(getChildFragmentManager(), photoItems);
        // The builder is passed to the adapter, which creates the actual player and reports it
        // back through the callback set just below.
        VideoPlayer.VideoPlayerBuilder builder = new VideoPlayer.VideoPlayerBuilder();
        builder.setLooping(false)
                .setShowFullAnimation(true)
                .setCacheWithPlay(true)
                .setRotateViewAuto(true)
                .setNeedLockFull(true)
                .setLockLand(true)
                .setVideoCallback(new AbstractVideoStateListener() {
                    @Override
                    public void onStartPrepared(String url, Object... objects) {
                        super.onStartPrepared(url, objects);
                        // A view count is requested only for a video this player has not played
                        // before, with the reply routed to handler.
                        if (!TextTimeUtils.isEmptyOrNull(detail.video) && !TextTimeUtils.isEmptyOrNull(detail.vpic)
                                && !videoPlayer.getPlayer().hasPlayed(detail.video)) {
                            CommonRequestHelper.commonVideoCnt(mContext,
                                    11, detail.id, detail.video, handler);

                        }
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        // When full screen was entered from the mini window, leaving full screen
                        // returns to a 150 dp mini window. The flag is cleared either way, so a
                        // normal full screen exit stays inline.
                        if (isSmallWindow) {
                            int width = DensityUtils.dip2px(mContext, 150f);
                            int height = width;
                            Point point = new Point(width, height);
                            videoPlayer.showSmallVideo(point, true, false);
                        }
                        isSmallWindow = false;

                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        // When playback finishes, a mini window is closed or full screen is left,
                        // so the player does not stay floating or rotated over the page.
                        if (videoPlayer.isSmallVideo()) {
                            videoPlayer.hideSmallVideo();
                        } else if (videoPlayer.isFullScreen()) {
                            videoPlayer.toggleFullScreen();
                        }
                    }
                });
        adapter.setListeners(new AdFragmentPagerAdapter.SmallVideoCallback() {
            @Override
            public void getSmallVideoHelper(VideoPlayer smallvideoPlayer) {
                // The adapter supplies the player it created, and this fragment keeps it so the
                // scroll listener and callbacks can resize it.
                videoPlayer = smallvideoPlayer;
                videoPlayer.getPlayer().setSmallVideoClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the mini window marks that full screen came from it, then swaps
                        // the mini window for full screen.
                        isSmallWindow = true;
                        videoPlayer.hideSmallVideo();
                        videoPlayer.toggleFullScreen();
                    }
                });
            }
        }, builder);
        binding.imagesPager.setAdapter(adapter);
        // Shows the first page before any page change; a video plus four pictures reads 1/5.
        setInPositionTxt(1);
        binding.pageIndicatorText.setVisibility(View.VISIBLE);
    }

    private void setInPositionTxt(int inPosition) {
        binding.pageIndicatorText.setText(inPosition + "/" + photoItems.size());
    }

    private void setCollect() {
        // collectFlag 0 shows the uncollected label and icon; any other value shows the collected
        // ones.
        if (detail.collectFlag == 0) {
            binding.collectText.setText("收藏");
            binding.collectIcon.setImageResource(R.mipmap.eb_prod_detail_collection);
        } else {
            binding.collectText.setText("已收藏");
            binding.collectIcon.setImageResource(R.mipmap.eb_prod_detail_collection_collected);
        }
    }

    private void setLabelData() {
        // Old tag views are removed first, so calling this again does not duplicate tags. One tag
        // item is inflated per string in ptagList.
        binding.labelFlow.removeAllViews();
        if (detail.ptagList == null || detail.ptagList.isEmpty()) {
            binding.labelFlow.setVisibility(View.GONE);
        } else {
            binding.labelFlow.setVisibility(View.VISIBLE);
            for (int i = 0; i < detail.ptagList.size(); i++) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.ebussiness_prod_tag_item_ll, null);
                TextView tv = view.findViewById(R.id.tv_host_searchname);
                tv.setText(detail.ptagList.get(i));
                binding.labelFlow.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
    }

    private void setLimit() {

        // Without attributes, the limit line uses the product-level daily limit lo and the
        // activity quantity activityNum. Both at 1 or more gives the combined sentence, exactly
        // one gives that one, and neither hides the line.
        if (detail.attrList == null || detail.attrList.isEmpty()) {
            if (detail.activityNum < 1 && detail.lo < 1) {
                binding.limitLayout.setVisibility(View.GONE);
            } else {
                if (detail.lo >= 1 && detail.activityNum >= 1) {
                    binding.limitText.setText("每人每天限购" + detail.lo + "件，活动期间可购买" + detail.activityNum);
                } else {
                    if (detail.lo >= 1) {
                        binding.limitText.setText("每人每天限购" + detail.lo + "件");
                    }
                    if (detail.activityNum >= 1) {
                        binding.limitText.setText("活动期间可购买" + detail.activityNum);
                    }
                }
                binding.limitLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // With attributes, each entry that has a daily limit or activity quantity adds its
            // names, then its limit phrases, then 件 plus a comma unless it is the last list entry.
            // For example, A with lo 2 followed by B with activity quantity 5 yields A, two
            // spaces, the daily phrase with 2 and 件, then a comma, then B, two spaces, the
            // activity phrase with 5 and 件.
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < detail.attrList.size(); i++) {
                EbElviZoEntity tem = detail.attrList.get(i);
                if (tem.lo >= 1 || tem.getActivityNum() >= 1) {
                    builder.append(tem.getOneName()).append(" ");
                    if (!TextTimeUtils.isEmptyOrNull(tem.getTwoName())) {
                        builder.append(tem.getTwoName()).append(" ");
                    }
                    if (tem.lo >= 1 && tem.getActivityNum() >= 1) {
                        builder.append(" ").append("每人每天限购").append(tem.lo).append("件，活动期间可购买").append(" ").append(tem.getActivityNum());
                    } else {
                        if (tem.lo >= 1) {
                            builder.append(" ").append("每人每天限购").append(tem.lo);
                        }
                        if (tem.getActivityNum() >= 1) {
                            builder.append(" ").append("活动期间可购买").append(tem.getActivityNum());
                        }
                    }
                    if (i == detail.attrList.size() - 1) {
                        builder.append("件");
                    } else {
                        builder.append("件,");
                    }
                }
            }
            // Attributes with no limits leave the builder empty, and the line is hidden.
            if (!TextTimeUtils.isEmptyOrNull(builder.toString())) {
                binding.limitText.setText(builder);
                binding.limitLayout.setVisibility(View.VISIBLE);
            } else {
                binding.limitLayout.setVisibility(View.GONE);
            }
        }
    }

    private void setCommitment() {
        // Service tag names are joined with single spaces and no trailing space; for example, A, B
        // and C become "A B C". An empty or null list hides the line.
        if (detail.stag != null && detail.stag.size() > 0) {
            StringBuilder stag = new StringBuilder();
            for (int i = 0; i < detail.stag.size(); i++) {
                if (i == detail.stag.size() - 1) {
                    stag.append(detail.stag.get(i).name);
                } else {
                    stag.append(detail.stag.get(i).name).append(" ");
                }
            }
            binding.pledgeText.setText(stag);
            binding.pledgeText.setVisibility(View.VISIBLE);
        } else {
            binding.pledgeText.setVisibility(View.GONE);
        }
    }

    private void setVirtual() {
        // Any non-zero pType shows a validity range. consumeStart and consumeEnd are in seconds
        // and are scaled by 1000 to milliseconds before formatting.
        if (detail.pType != 0) {
            binding.dateText.setText("有效期：" + TimeFormatUtils.formatDotDate(detail.consumeStart * 1000L) + "-" + TimeFormatUtils.formatDotDate(detail.consumeEnd * 1000L));

            if (tencentMap == null) {
                tencentMap = binding.virtualDetails.locationMap.getMap();
            }
            // The static map has every gesture and control disabled. A tap opens navigation to the
            // product's coordinates instead.
            tencentMap.setOnMapClickListener(new TencentMap.OnMapClickListener() {

                @Override
                public void onMapClick(LatLng point) {
                    MapNavigator.openMap(mContext, detail.latitude, detail.longitude);
                }
            });
            UiSettings uiSettings = tencentMap.getUiSettings();
            uiSettings.setCompassEnabled(false);
            uiSettings.setMyLocationButtonEnabled(false);
            uiSettings.setZoomControlsEnabled(false);
            uiSettings.setAllGesturesEnabled(false);
            // Coordinates are strings parsed with Double.valueOf, so a non-numeric value throws
            // NumberFormatException. The camera centres on them at zoom 13 with one fixed marker.
            if (detail.latitude != null && detail.longitude != null) {
                LatLng latLng = new LatLng(Double.valueOf(detail.latitude), Double.valueOf(detail.longitude));
                CameraUpdate update = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 13, 0, 0));
                MarkerOptions mMarkerOptions = new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.location))
                        .position(latLng)
                        .draggable(false);
                tencentMap.moveCamera(update);
                tencentMap.addMarker(mMarkerOptions);
            }
        } else {
            binding.dateText.setVisibility(View.GONE);
        }


        // Products with pType bit 8 or bit 16 set show opening hours instead of validity. Missing
        // or equal open and close times become the whole day, 00:00 to 23:59, and these defaults
        // are written back into detail.
        if ((detail.pType & 8) == 8
                || (detail.pType & 16) == 16) {
            if (TextTimeUtils.isEmptyOrNull(detail.opening_time)) {
                detail.opening_time = "00:00";
            }
            if (TextTimeUtils.isEmptyOrNull(detail.closing_time)) {
                detail.closing_time = "23:59";
            }
            // Times are compared as zero-padded HH:mm strings, where string order matches clock
            // order. Example: 09:00-18:00 is open at 12:30, because 12:30 is at or after the
            // opening time and at or before the closing time.
            String currenTime = DateUtils.formatEpochMillis(System.currentTimeMillis(), "HH:mm");
            if (detail.opening_time.compareTo(detail.closing_time) == 0) {
                detail.opening_time = "00:00";
                detail.closing_time = "23:59";
            }
            isOpen = false;
            if (detail.opening_time.compareTo(detail.closing_time) < 0) {
                if (currenTime.compareTo(detail.opening_time) >= 0 && currenTime.compareTo(detail.closing_time) <= 0) {
                    isOpen = true;
                }
            } else {
                if (currenTime.compareTo(detail.opening_time) >= 0 || currenTime.compareTo(detail.closing_time) <= 0) {
                    isOpen = true;
                }
            }
            binding.openFlagText.setText(isOpen ? "开园中" : " 闭园中");
            binding.openFlagText.setTextColor(Color.parseColor(isOpen ? "#28CB96" : "#f20000"));
            // The hours text replaces the validity text set above, and the latest entry time is
            // appended when present.
            String businessTime = detail.opening_time + "-" + detail.closing_time;
            if (!TextTimeUtils.isEmptyOrNull(detail.latest_time)) {
                businessTime = businessTime + "，" + detail.latest_time + "前可入园";
            }
            binding.dateText.setText(businessTime);
        } else {
            binding.openFlagText.setVisibility(View.GONE);
            binding.dateText.setText("有效期：" + TimeFormatUtils.formatDotDate(detail.consumeStart * 1000L) + "-" + TimeFormatUtils.formatDotDate(detail.consumeEnd * 1000L));
        }
        // The remark button appears only when a remark exists; its dialog shows that text with a
        // single confirm button.
        if (TextTimeUtils.isEmptyOrNull(detail.remark)) {
            binding.toRemarkText.setVisibility(View.GONE);
        } else {
            binding.toRemarkText.setVisibility(View.VISIBLE);
        }
        binding.toRemarkText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelper.showNonCancelableDialog(mContext, "备注说明", "确定", detail.remark, new VoidCallback() {
                    @Override
                    public void onCallBack() {

                    }
                });
            }
        });
    }

    public final void initCommentList() {
        // The adapter is set only when praises exist, matching the condition under which initData
        // makes praiseLayout visible.
        if (detail.praises != null && detail.praises.size() > 0) {
            //设置 recyclerview 布局管理器
            binding.praiseRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            ProductCommentAdapter adapter = new ProductCommentAdapter(detail.praises);
            binding.praiseRecycler.setAdapter(adapter);
        }

    }

    private void setProdData() {

        // Fills every static part of the page from detail. setVirtual, setLabelData,
        // setCommitment, setLimit and setCollect each read only detail and the binding, and the
        // prompt rotation starts at the end.
        initCommentList();

        // A non-empty minimum price equal to the maximum shows a single price. Any other case
        // shows min-max, where the minimum gets the cents styling and the maximum gets the split
        // decimal styling.
        if (!TextTimeUtils.isEmptyOrNull(detail.aminprice) && detail.aminprice.equals(detail.amaxprice)) {
            Spannable mainPrice = SpanFormatter.buildPriceSpanWithCents(mContext,
                    NumberFormats.formatDisplayPrice(String.valueOf(detail.aminprice)),
                    24f, 12f, 12f);

            binding.priceText.setText(mainPrice);
        } else {
            SpannableStringBuilder priceBuilder = new SpannableStringBuilder();
            Spannable minPriceSpan = SpanFormatter.buildPriceSpanWithCents(mContext,
                    NumberFormats.formatDisplayPrice(String.valueOf(detail.aminprice)),
                    24f, 12f, 12f);
            Spannable maxPriceSpan = SpanFormatter.splitDecimalSpan(mContext,
                    NumberFormats.formatDisplayPrice(String.valueOf(detail.amaxprice)),
                    24f, 12f);
            priceBuilder.append(minPriceSpan)
                    .append("-")
                    .append(maxPriceSpan);
            binding.priceText.setText(priceBuilder);
        }
        // setFlags replaces every paint flag with strike-through, so anti-aliasing is switched
        // back on right after.
        binding.originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        binding.originalPriceText.getPaint().setAntiAlias(true);
        String commission = PriceFormatter.formatPrice(NumberFormats.formatDisplayPrice(detail.oldPrice));
        binding.originalPriceText.setText(commission);

        binding.salesCountText.setText("已销" + detail.activitySale + "件");
        if (TextTimeUtils.isEmptyOrNull(detail.h5url)) {
            binding.imgTxtButton.setVisibility(View.GONE);
        } else {
            binding.imgTxtButton.setVisibility(View.VISIBLE);
        }

        setVirtual();
        setLabelData();
        setCommitment();
        setLimit();
        setCollect();

        // The first purchase entry is shown at once. The runnable posted five seconds later moves
        // through the rest via handler, as described at handleMessage.
        if (detail.newbuyList == null || detail.newbuyList.isEmpty()) {
            binding.promptText.setVisibility(View.GONE);
        } else {
            newbuyIndex = 0;
            binding.promptText.setVisibility(View.VISIBLE);
            binding.promptText.setText(detail.newbuyList.get(0));
            newbuyRunnable = new Runnable() {
                @Override
                public void run() {
                    Message msg = new Message();
                    newbuyIndex++;
                    msg.what = newbuyIndex;
                    handler.sendMessage(msg);
                    handler.postDelayed(this, 5000);
                }
            };
            handler.postDelayed(newbuyRunnable, 5000);
        }

        //虚拟商品
        virtualFlag();
    }

    private void virtualFlag() {
        // For products with virtualFlag 1, the placeholder word at the start of the name text is
        // covered by a 70 by 20 dp image span. MERCHANT_TAG is 12 characters, so the span covers
        // positions 0 to 12, and the name follows after one space.
        if (detail.virtualFlag == 1) {
            Drawable img = mContext.getDrawable(R.mipmap.eb_package_label_1);

            img.setBounds(0, 0, NavigationBarUtils.dpToPx(mContext, 70), NavigationBarUtils.dpToPx(mContext, 20));

            CenteredImageSpan span = new CenteredImageSpan(img);

            StringBuilder str = new StringBuilder();
            str.setLength(0);
            String drawableStr = "MERCHANT_TAG";
            str.append(drawableStr).append(" ").append(detail.name);
            SpannableString imgSpan = new SpannableString(str);
            int start = str.indexOf(drawableStr);
            int end = start + drawableStr.length();
            if (start >= 0) {
                imgSpan.setSpan(span, start, end, 1);
            }
            binding.productNameText.setText(imgSpan);
            // The separate package label icon is shown only alongside the inline label and hidden
            // otherwise.
            ImageLoader.getInstance().loadImageResource(mContext, binding.packageLabelIcon, R.mipmap.eb_package_label);
            binding.packageLabelIcon.setVisibility(View.VISIBLE);
        } else {
            binding.productNameText.setText(detail.name);
            binding.packageLabelIcon.setVisibility(View.GONE);
        }
    }

    private void setToolbarAlpha(int alpha) {
        if (binding == null || binding.detailTitlebar == null) {
            return;
        }

        // The fade spans 200 dp minus the status bar height. At density 3 with a 75 px status bar,
        // that is 525 px, so a scroll of 262 gives alpha about 0.5, and anything past 525 is fully
        // opaque.
        int res = NavigationBarUtils.dpToPx(mContext, 200) - statusBarHeight;
        if (alpha <= res) {
            float value = (float) alpha / res;

            // Values above 0.95 snap to fully opaque so the bar does not sit just short of solid.
            binding.detailTitlebar.setAlpha(value > 0.95f ? 1.0f : value);
            binding.titleBarBg.setAlpha(value > 0.95f ? 1.0f : value);

            // From 0.3 up, the *_white_img icon variants and the tab bar appear. Above 0.1, the
            // host's status bar icons are switched through BaseActivity, so the host activity must
            // be a BaseActivity.
            if (value >= 0.3f) {
                binding.leftIcon.setImageResource(R.mipmap.eb_prod_back_white_img);
                binding.rightIcon.setImageResource(R.mipmap.eb_prod_expand_white_img);
                binding.operateTabLayout.setVisibility(View.VISIBLE);
            } else {
                binding.leftIcon.setImageResource(R.mipmap.eb_prod_back_img);
                binding.rightIcon.setImageResource(R.mipmap.eb_prod_expand_img);
                binding.operateTabLayout.setVisibility(View.GONE);
            }

            if (value > 0.1) {
                ((BaseActivity) getActivity()).changStatusIconCollor(true);
            } else {
                ((BaseActivity) getActivity()).changStatusIconCollor(false);
            }
        } else if (alpha > res) {
            binding.detailTitlebar.setAlpha(1.0f);
            binding.titleBarBg.setAlpha(1.0f);
            binding.leftIcon.setImageResource(R.mipmap.eb_prod_back_white_img);
            binding.rightIcon.setImageResource(R.mipmap.eb_prod_expand_white_img);
            binding.operateTabLayout.setVisibility(View.VISIBLE);
            ((BaseActivity) getActivity()).changStatusIconCollor(true);
        }
    }

    @Override
    public void onResume() {
        try {
            // The detail web view is resumed first through reflection and then directly. Failures
            // in either step are caught, so resuming the rest of the page still proceeds.
            if (binding.expandDetails.webView != null) {
                try {
                    Method foo = binding.expandDetails.webView.getClass().getMethod("onResume");
                    foo.invoke(binding.expandDetails.webView, (Object[]) null);
                } catch (Exception e) {
                }
                binding.expandDetails.webView.onResume();
            }
        } catch (Exception ex) {
            Logger.logError(ex.toString());
        }

        try {
            // Releases the audio focus taken in onPause, once onPause has created audioManager.
            if (audioManager != null) {
                audioManager.abandonAudioFocus(audioFocusListener);
            }
        } catch (Exception ex) {
        }

        super.onResume();
        binding.virtualDetails.locationMap.onResume();
    }

    @Override
    public void onPause() {
        if (audioManager == null) {
            // The audio service is fetched on first pause and kept for onResume.
            audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        }
        try {
            if (binding.expandDetails.webView != null) {
                try {
                    Method foo = binding.expandDetails.webView.getClass().getMethod("onPause");
                    foo.invoke(binding.expandDetails.webView, (Object[]) null);
                } catch (Exception e) {
                }
                binding.expandDetails.webView.onPause();              // pause whole view hierarchy
            }
        } catch (Exception ex) {
            Logger.logError(ex.toString());
        }

        try {
            // Asks for transient music focus up to ten times, stopping at the first grant. If all
            // ten attempts fail, the loop ends with no further action, and any exception is
            // caught.
            int ret = AudioManager.AUDIOFOCUS_REQUEST_FAILED;
            int RETRY_COUNT = 10;
            int cnt = 0;

            while (cnt < RETRY_COUNT) {
                ret = audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC,
                        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                if (ret == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    break;
                }

                cnt++;
            }
        } catch (Exception ex) {
        }

        super.onPause();
        // The map view is paused after the fragment, mirroring onResume, where it resumes after
        // super.
        binding.virtualDetails.locationMap.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the purchase prompt rotation before the web view and map are torn down, so no
        // queued message or runnable touches the destroyed views.
        handler.removeCallbacks(newbuyRunnable);
        handler.removeCallbacksAndMessages(null);
        binding.expandDetails.webView.clearFormData();
        binding.expandDetails.webView.destroy();
        binding.virtualDetails.locationMap.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Add-to-cart and buy both wait for login, keep the returned login bean, and open the buy
        // popup, with type 1 for the cart and type 2 for buying.
        if (id == R.id.add_shopcart_tv) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    ProductDetailFragment.this.loginBean = loginBean;
                    showBuyPopWindow(1);
                }
            });
        } else if (id == R.id.buy_tv) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    ProductDetailFragment.this.loginBean = loginBean;
                    showBuyPopWindow(2);
                }
            });
        } else if (id == R.id.iv_left) {
            getActivity().finish();
        } else if (id == R.id.iv_right) {
            // The more-menu popup is anchored to the title bar background.
            showMoreItem(binding.titleBarBg);
        } else if(id == R.id.poster_tv) {
            if (detail != null) {
                if (!TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId()) && !wxCodeReady) {
                    showProgressDialog();
                    PeldaLinHelper.getProWxcode(this, detail.id);
                } else {
                    PosterImageShareActivity.startPeldaLinProduct(mContext, detail);
                }
            }
        } else if (id == R.id.cart_iv) {

        } else if (id == R.id.product_detail_imgtxt_btn) {
            // Scrolls so the detail section's top lands 50 dp below the status bar. With the
            // section at 1800 px on screen, a 75 px status bar and 50 dp equal to 150 px, the view
            // scrolls by 1575 px.
            Rect targetRect = new Rect();
            binding.expandDetails.productDetailsLayout.getGlobalVisibleRect(targetRect);
            binding.mainScrollView.getRefreshableView().smoothScrollBy(0, targetRect.top - statusBarHeight - NavigationBarUtils.dpToPx(mContext, 50));
        }
    }

    public void pledgeTv() {
        // The service list popup for the pledge tags is built from detail and anchored to the
        // title bar.
        ServiceListPopup serviceListPopup = new ServiceListPopup(mContext, detail);
        serviceListPopup.showAt(binding.detailTitlebar);
    }

    private void showMoreItem(View anchorView) {
        List<OMenuItem> itemList = new ArrayList<>();
        // The menu holds one entry, of type 1029 from MenuItemFactory. The callback returns true
        // only when it handled that entry, by opening or first fetching the poster.
        itemList.add(MenuItemFactory.createMenuItem(1029));
        SharePopup popup = new SharePopup((BaseActivity) mActivity, itemList, new MenuItemCallback() {

            @Override
            public boolean onCallBack(OMenuItem omenu, int position) {
                int type = omenu.getType();
                if (type == 1029) {
                    if (detail != null) {
                        if (!TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId()) && !wxCodeReady) {
                            showProgressDialog();
                            PeldaLinHelper.getProWxcode(ProductDetailFragment.this, detail.id);
                        } else {
                            PosterImageShareActivity.startPeldaLinProduct(mContext, detail);
                        }
                    }
                    return true;
                }
                return false;
            }
        });
        // The share object may be null when the share fields are missing; it is built and cached
        // by getShareObj.
        popup.setShareObj(getShareObj());
        popup.show(anchorView);
    }

    private ShareObj getShareObj() {
        // Built once and cached. When the share url or description is empty, nothing is built and
        // null is returned, so the next call tries again.
        if (shareObj != null) {
            return shareObj;
        }

        if (!TextTimeUtils.isEmptyOrNull(detail.shareUrl) && !TextTimeUtils.isEmptyOrNull(detail.shareDesc)) {
            shareObj = new ShareObj();
            shareObj.setTitle(detail.shareTitle);
            shareObj.setContent(detail.shareDesc);
            shareObj.setImgUrl(detail.shareImg);
            shareObj.setShareType(31);
            shareObj.setShareUrl(detail.shareUrl);

            // With an app id set, the share also carries that id, a product detail path and a
            // screenshot of the whole page, rounded by 5 dp. The screenshot is taken on first
            // build and reused afterwards.
            if (!TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId())) {
                shareObj.setWxUserName(UploadPaths.getWxAppId());
                String path = UrlBuilder.instoreProdDetailPath(ServerIds.appIdA, String.valueOf(detail.id), detail.did);
                shareObj.setWxPath(path);
                Bitmap bitmap = BitmapUtils.captureView(binding.getRoot(), true);
                if (bitmap != null) {
                    bitmap = BitmapUtils.roundCorners(bitmap, NavigationBarUtils.dpToPx(mContext, 5));
                    shareObj.setImageData(bitmap);
                }
            }
        }

        return shareObj;
    }

    public void collect() {
        // Toggles collection after login. A collected product gets a delete request, and any other
        // product gets an add request. collectFlag and the label change only in
        // dispatchNetResponse after a successful reply, so a failed request leaves them as they
        // were.
        if (detail != null) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    ProductDetailFragment.this.loginBean = loginBean;
                    if (detail.collectFlag == 1) {
                        showProgressDialog("取消收藏中...");
                        MineRemoteRequestHelper.deteteCollectData(ProductDetailFragment.this, 20,
                                detail.id + "", ProductDetailFragment.this.loginBean.id);
                    } else {
                        showProgressDialog("收藏中...");

                        CommonRequestHelper.collection(ProductDetailFragment.this, Integer.valueOf(detail.id),
                                20, ProductDetailFragment.this.loginBean.id);
                    }
                }
            });
        }
    }

    public void onChat() {
        LoginActivity.loginWithListener(mContext, new LoginCallback() {

            @Override
            public void onLogin(LoginBean loginBean) {
                ProductDetailFragment.this.loginBean = loginBean;

                // Shops with at least one clerk open the shop chat screen by company id. Otherwise
                // a direct chat with detail.hxuname starts after ChatManager is given this
                // context.
                if (detail.clerk_cnt > 0) {
                    KeFuActivity.startShopChat(mContext, detail.companyId, 0);
                } else {
                    ChatManager.getInstance().attachContext(mContext);
                    ChatManager.getInstance().startChat(detail.hxuname, false);
                }
            }
        });
    }

    private void showBuyPopWindow(final int type) {
        // The popup is seeded with the last chosen attribute and quantity. type 1 adds to the cart
        // and type 2 goes to order submission.
        ElviZoPopup popup = new ElviZoPopup(mContext, detail, selectedAttr, buyNum, type);
        popup.setCallback(new ElviZoPopup.BuyCallback() {
            @Override
            public void onClick(EbProdBuyAttrNumEntity result) {
                // The confirmed choice is stored first, so the next popup reopens with it even if
                // the following request fails.
                selectedAttr = result.getAttrEntity();
                buyNum = result.getNum();
                buyDate = result.getDate();
                EbSubmitOrderBean order = new EbSubmitOrderBean();
                order.setShippingType(detail.shippingWay);
                order.setShippingLocal(detail.shippingLocal);
                order.setServiceTimeStamp(detail.etime);
                order.setMarketId(detail.aid);
                order.setInvoice(detail.invoice);

                EbSubmitCommodityEntity commodity = new EbSubmitCommodityEntity();
                commodity.setBusinessId(detail.companyId);
                commodity.setBusinessName(detail.shopName);
                commodity.setIsClose(detail.isclose);
                commodity.setBusinessImg(detail.logos);
                commodity.setCommodityId(detail.id);
                commodity.setD_id(detail.dId);
                commodity.setCommodityName(detail.name);
                if (detail.picList != null && !detail.picList.isEmpty()) {
                    commodity.setCommodityImg(detail.picList.get(0));
                }
                commodity.setBuyType(detail.buyType);
                commodity.setCommodityType(detail.pType);
                commodity.setValidDate(detail.consumeEnd);
                commodity.setAttr(selectedAttr);
                commodity.setBuyNum(buyNum);
                commodity.setMarketId(detail.aid);
                commodity.setBuyDate(buyDate);
                commodity.setPtagList(detail.ptagList);
                commodity.setRemark(detail.remark);

                if (type == 1) {
                    // The cart request sends only the user, product, attribute id (null when none
                    // is chosen) and quantity. Its reply is handled under tag 1150994.
                    showProgressDialog();
                    EbussinessHelper.addCart(ProductDetailFragment.this, loginBean.id, detail.id,
                            selectedAttr != null ? selectedAttr.getId() : null, buyNum);
                } else if (type == 2) {
                    commodity.setBuyType(detail.buyType);
                    // Price, stock and each limit come from the chosen attribute when one exists,
                    // otherwise from the product. Product prices are parsed from a string with
                    // Double.valueOf.
                    commodity.setPrice(selectedAttr != null ? selectedAttr.getActivityPrice() : Double.valueOf(detail.activityPrice));
                    commodity.setOnhand(selectedAttr != null ? selectedAttr.getActivityOnhane() : detail.activityOnhand);

                    int activityNum = selectedAttr != null ? selectedAttr.getActivityNum() : detail.activityNum;
                    if (activityNum >= 1) {
                        commodity.setActivityNum(String.valueOf(activityNum));
                    }

                    // Each limit is set as a string only when it is 1 or more, otherwise it is
                    // left unset. An attribute with lo 0 leaves lo unset even when the product's
                    // lo is 3, because the attribute value wins.
                    int lo = selectedAttr != null ? selectedAttr.lo : detail.lo;
                    if (lo >= 1) {
                        commodity.setLo(String.valueOf(lo));
                    }

                    int la = selectedAttr != null ? selectedAttr.la : detail.la;
                    if (la >= 1) {
                        commodity.setLa(String.valueOf(la));
                    }

                    int bn = selectedAttr != null ? selectedAttr.bn : detail.bn;
                    if (bn >= 1) {
                        commodity.setBn(String.valueOf(bn));
                    }

                    int bo = selectedAttr != null ? selectedAttr.bo : detail.bo;
                    if (bo >= 1) {
                        commodity.setBo(String.valueOf(bo));
                    }

                    int ba = selectedAttr != null ? selectedAttr.ba : detail.ba;
                    if (ba >= 1) {
                        commodity.setBa(String.valueOf(ba));
                    }

                    commodity.setNoteId(noteId);
                    // Buying now wraps the single commodity in a single-shop order and that order
                    // in the main bean passed to the submit screen.
                    ArrayList<EbSubmitCommodityEntity> commodityArray = new ArrayList<>();
                    commodityArray.add(commodity);
                    order.setCommodity(commodityArray);
                    List<EbSubmitOrderBean> orderArray = new ArrayList<>();
                    orderArray.add(order);
                    EbSubmitOrderMainBean orderMainBean = new EbSubmitOrderMainBean();

                    orderMainBean.setAddress(detail.address);
                    orderMainBean.setOrderList(orderArray);
                    // isBattery is copied only when present, so a null leaves the main bean's
                    // value as it was.
                    if (detail.isBattery() != null) {
                        orderMainBean.setIsBattery(detail.isBattery());
                    }
                    orderMainBean.setIdcard_flag(detail.idcard_flag);
                    Logger.logError("==2==");
                    PeldaLinSubmitOrderActivity.launchEbSubmitOrderActivity(mContext, orderMainBean);
                }
            }
        });
        popup.showAt(binding.leftIcon);
    }

    @Override
    public void dispatchNetResponse(String status, int requestTag, String info, Object object) {
        // Status "500" is treated as success and "-1" as a network failure. Anything else shows a
        // failure toast built from the reply.
        switch (requestTag) {
            case 1795: {
                cancelProgressDialog();
                if ("500".equals(status)) {
                    AppToast.showShort(mContext, Messages.collectSuccess());
                    if (detail != null) {
                        // A successful collect reply marks the product as collected and refreshes
                        // the label, so the next collect tap sends a delete request.
                        detail.collectFlag = 1;
                        setCollect();
                    }
                } else if ("-1".equals(status)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), info);
                }
                break;
            }
            case 1794: {
                cancelProgressDialog();
                if ("500".equals(status)) {
                    AppToast.showShort(mContext, Messages.cancelCollectSuccess());
                    if (detail != null) {
                        // A successful cancel reply clears the collected flag, so the next collect
                        // tap adds the product again.
                        detail.collectFlag = 0;
                        setCollect();
                    }
                } else if ("-1".equals(status)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), info);
                }
                break;
            }
            case 1150994: {
                cancelProgressDialog();
                if ("500".equals(status)) {
                    AppToast.showShort(mContext, CartToasts.addCartSuccess());
                    // A successful add to cart posts a ShopCartEvent on the default EventBus.
                    EventBus.getDefault().post(new ShopCartEvent());
                } else if ("-1".equals(status)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), object);
                }
                break;
            }
            case 1216646: {
                cancelProgressDialog();
                // The code is marked ready and the poster opens even when this request fails, in
                // which case the poster uses whatever wxCodeImg detail already had. On success the
                // reply must be a JSON string, and only a non-empty img field replaces the image.
                wxCodeReady = true;
                if ("500".equals(status) && object != null) {
                    String jsonStr = (String) object;
                    try {
                        JSONObject json = new JSONObject(jsonStr);
                        String img = json.optString("img");
                        if (!TextUtils.isEmpty(img)) {
                            detail.wxCodeImg = img;
                        }
                    } catch (JSONException e) {

                    }
                }
                PosterImageShareActivity.startPeldaLinProduct(mContext, detail);
            }
        }
    }

    private void fullScreenForVedio() {
        // Full screen for web page video: hides the status bar, keeps the screen on and forces
        // landscape.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    private void quitFullScreenForVedio() {
        // Clears the full screen flag through the window attributes, clears the no-limits and
        // keep-screen-on flags, and returns to portrait.
        WindowManager.LayoutParams attr = getActivity().getWindow().getAttributes();
        attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getActivity().getWindow().setAttributes(attr);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
