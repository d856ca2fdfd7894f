/*
 * Shows one product's detail page: a square pager of video and photos, price, tags, coupons,
 * reviews, an embedded web description, and a bottom bar for collecting, chat, cart and purchase.
 * newInstance stores the product bean in the arguments. initData reads it back and sets visibility
 * rules, then initWidget builds the pager, title bar and web view, fills the data views and wires
 * the click handlers. User actions send requests that name this fragment as receiver, and
 * dispatchNetResponse routes each reply by its numeric type to update the shared prodDetail fields
 * or open the next screen. A main-thread Handler drives the rotating recent-purchase prompt and
 * also receives the video view-count status.
 */
package app.ebusiness2;

import app.ebusiness.AdFragmentPagerAdapter;
import app.ebusiness.ProductCommentAdapter;
import app.binding.ProductPackageDetailsBinding;
import app.callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.callback.VoidCallback;
import app.checkout.CouponHelper;
import app.chat3.ChatManager;
import app.config.AppConfig;
import app.config.ServerIds;
import dialog.DialogHelper;
import app.event.ShopCartEvent;
import app.image2.ImageLoader;
import app.map.MapNavigator;
import app.map.MessageUtils;
import app.player.AbstractVideoStateListener;
import app.popup.MenuPopup;
import app.popup.SharePopup;
import app.span.CenteredImageSpan;
import app.strings.CartToasts;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.BitmapUtils;
import app.util.DialogUtils;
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
import app.util2.DateUtils2;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.util2.TimeFormatUtils;
import bus.EventDispatcher;
import popup.CouponPopup2;
import popup.ProductAttrPopup2;
import popup.ServiceListPopup;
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that also serves as the click listener for the shared bar buttons. Most state lives in
 * prodDetail, which several handlers change in place (price, collectFlag, the groupon fields), so
 * later reads see those edits rather than the values the bean first arrived with.
 */
public class ProdDetailFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Set only through setProdDetailsActivity. The group-buy voucher dialog calls requestBalance
     * on it, so it must be set before the buy button can reach that dialog.
     */
    public EBussinessProdDetailsActivity prodDetailsActivity;
    /**
     * Stays 0 unless the skin uses a translucent status bar. It is subtracted from the fade
     * distance in setToolbarAlpha and from the jump offset of the image-text button.
     */
    private int statusBarHeight;
    /**
     * Scroll offset in pixels beyond which the back-to-top button appears. initData sets it to 1.5
     * screen heights, e.g. 3,000 px on a 2,000 px tall screen.
     */
    private int scrollThreshold = 0;

    /**
     * Builds the share payload once and caches it in shareObj, so the title, link and captured
     * image reflect the first call. When UploadPaths.getWxAppId returns a non-empty value, it also
     * stores that value, a product path built from appIdA, id and did, and a bitmap of the whole
     * fragment view with 5 dp rounded corners. A capture that returns null leaves the image unset.
     */
    private ShareObj getShareObj() {
        if (shareObj != null) return shareObj;

        shareObj = new ShareObj();
        shareObj.setTitle(prodDetail.shareTitle);
        shareObj.setContent(prodDetail.shareDesc);
        shareObj.setImgUrl(prodDetail.shareImg);
        shareObj.setShareType(31);
        shareObj.setShareUrl(prodDetail.shareUrl);

        if (!TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId()))  {
            shareObj.setWxUserName(UploadPaths.getWxAppId());
            shareObj.setWxPath(UrlBuilder.prodDetailPath(ServerIds.appIdA, prodDetail.id, prodDetail.did, null));
            // Captures the current rendering of the root view, so the image shows whatever part of
            // the page was on screen when sharing was first opened.
            Bitmap material = BitmapUtils.captureView(binding.getRoot(), true);
            if (material != null) {
                Bitmap scaledBitmap = BitmapUtils.toRoundCorner(material, NavigationBarUtils.dpToPx(mContext, 5));
                shareObj.setImageData(scaledBitmap);
            }
        }
        return shareObj;
    }
    /**
     * Cache for getShareObj. It is never cleared, so later changes to the product or the page do
     * not reach the share payload.
     */
    private ShareObj shareObj;

    /**
     * The bean travels as a Serializable argument under the key proddetail, which initData reads
     * back. With a null bean the key is left out, and initData then gets null back while reading
     * the bean's fields directly.
     */
    public static ProdDetailFragment newInstance(EbProDetailBean prodDetailBean) {
        ProdDetailFragment fragment = new ProdDetailFragment();
        Bundle bundle = new Bundle();
        if (prodDetailBean != null) {
            bundle.putSerializable("proddetail", prodDetailBean);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without a parent. The binding is kept in a field because every other method
        // reaches its views through it.
        binding = ProductPackageDetailsBinding.inflate(inflater, null, false);
        return binding.getRoot();
    }

    @Override
    public void initData() {
        super.initData();
        // loginUser may be null here. Buttons that need a user go through
        // LoginActivity.loginWithListener, and each callback stores the returned user back into
        // this field.
        loginUser = BaseApplication.getInstance().getLoginBean();
        prodDetail = (EbProDetailBean) getArguments().getSerializable("proddetail");
        companyId = prodDetail.companyId;
        // Shop type 2 hides the add-to-cart button. setProdData applies the same rule to the cart
        // icon in the title bar.
        if (prodDetail.shop_type == 2) {
             binding.addShopcartTv.setVisibility(View.GONE);
         } else {
             binding.addShopcartTv.setVisibility(View.VISIBLE);
         }
        // The image/review tab bar appears only when reviews exist. Without reviews the photo
        // pager is the only content in that area and selectedTab stays 0.
        if (prodDetail.praises != null && prodDetail.praises.size() > 0) {
            binding.operateTabRl.setVisibility(View.VISIBLE);
        } else {
            binding.operateTabRl.setVisibility(View.GONE);
        }

        scrollThreshold = (int) (NavigationBarUtils.getScreenHeight(mContext) * 1.5);

        photoItems = new ArrayList<>();
        int screenWidth = NavigationBarUtils.getScreenWidth(mContext);
        // Makes the image area a square of screen width. The scroll listener uses the same width
        // as the point where the inline video shrinks into a small window.
        binding.productDetailImagesRl.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenWidth));
        // Pull-to-refresh is turned off; the wrapper is used only for its scroll callback and its
        // inner ScrollView.
        binding.productDetailMainScrollview.setMode(PullToRefreshBase.Mode.DISABLED);
        // The long-press copy menu is attached only when AppConfig.buildCode equals 651. Item 0
        // copies shareUrl and item 1 copies the product name to the clipboard. The callback
        // returns false in both cases.
        if (AppConfig.buildCode == 651) {
            binding.productNameTv.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    List<OMenuItem> dataList = new ArrayList<>();
                    OMenuItem oMenuItem = new OMenuItem();
                    oMenuItem.setName("拷贝链接");
                    OMenuItem oMenuItem1 = new OMenuItem();
                    oMenuItem1.setName("拷贝");
                    dataList.add(oMenuItem);
                    dataList.add(oMenuItem1);
                    final MenuPopup popup = new MenuPopup(getActivity(), dataList, new MenuItemCallback() {
                        @Override
                        public boolean onCallBack(OMenuItem item, final int position) {
                            if (position == 0) {
                                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                cm.setText(prodDetail.shareUrl);
                                MessageUtils.showToastText(mContext, "已复制到剪贴板");
                            }else if (position == 1) {
                                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                cm.setText(prodDetail.name);
                                MessageUtils.showToastText(mContext, "已复制到剪贴板");
                            }
                            return false;
                        }
                    }, false, true);
                    popup.show(view);
                    return true;
                }
            });
        }

        // Chat needs three app-level conditions first: the app not outdated, getIcpFlag below 1
        // and getChatFlag not 0. Only then does the product decide, needing either at least one
        // clerk or a non-empty hxuname. onChat uses the same two fields to pick its route.
        boolean canChat = !UploadPaths.isAppOutdated() && BaseApplication.getInstance().getHomeResult().getAbout().getIcpFlag() < 1
                && BaseApplication.getInstance().getHomeResult().getAbout().getChatFlag() != 0;
        if (canChat) {
            canChat = prodDetail.clerk_cnt > 0 || !TextTimeUtils.isEmptyOrNull(prodDetail.hxuname);
        }

        if (canChat) {
            binding.chatLl.setVisibility(View.VISIBLE);
        } else {
            binding.chatLl.setVisibility(View.GONE);
        }
    }

    @Override
    public void initWidget(View root) {
        super.initWidget(root);
        // initImagesViewPager fills photoItems before setProdData runs, and onChat later reads the
        // first item's URL for the chat card. initWebView must configure the web view before h5url
        // is loaded below.
        initImagesViewPager();
        initTitleBar();
        initWebView();
        setProdData();
        binding.productDetailsExpand.setData(prodDetail);
        binding.productDetailsVirtual.setData(prodDetail);
        // h5url drives both this load and the visibility of the image-text button in setProdData.
        // When it is empty, nothing is loaded and that button is hidden.
        if (!TextTimeUtils.isEmptyOrNull(prodDetail.h5url)) {
            binding.productDetailsExpand.webView.loadUrl(prodDetail.h5url);
        }

        initCoupon();
        binding.couponBinding.tvCollectCoupons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCouponClicked();
            }
        });
        binding.indexLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EbussinessCommonFragmentActivity.launcher(mContext, 1001, prodDetail.companyId);
            }
        });

        binding.chatLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChat();
            }
        });

        binding.productDetailsVirtual.mapView.setOnClickListener(new View.OnClickListener() {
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
        binding.productDetailsVirtual.attributesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBuyPopWindow(0);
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
            public void onClick(View v) {
                // selectedTab 0 means images and 1 means reviews, and tapping the active tab
                // returns at once. The pager and the review card share one area; INVISIBLE rather
                // than GONE keeps the hidden view's space in the layout.
                if (selectedTab == 0) return;
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadius(32);
                gradientDrawable.setColor(Color.parseColor("#FFFFFF"));
                binding.imgsTv.setBackgroundDrawable(gradientDrawable);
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
        binding.praiseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the images tab: this label gets the white rounded background and the
                // pager gives way to the review list.
                if (selectedTab == 1) return;
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadius(32);
                gradientDrawable.setColor(Color.parseColor("#FFFFFF"));
                binding.praiseTv.setBackgroundDrawable(gradientDrawable);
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

        // A super-buy product that carries an error text shows a dialog that cannot be cancelled.
        // Its single button finishes the activity, so the page cannot be used.
        if (prodDetail.super_buy > 0 && !TextTimeUtils.isEmptyOrNull(prodDetail.super_buy_error)) {
            DialogHelper.showNonCancelableDialog(mContext, "超级会员购买错误提示", prodDetail.super_buy_error, "我知道了", new VoidCallback() {
                @Override
                public void onCallBack() {
                    getActivity().finish();
                }
            });
        }

        // For super-buy products the cart button is hidden and only attributes with a non-zero
        // super flag stay buyable; the others get stock 0. The lowest price among the rest becomes
        // the shown price. Example: prices 30 (flag 1), 25 (flag 1) and 20 (flag 0) give the 20
        // entry stock 0 and a price of 25, which replaces a product price of 30. temp stays -1
        // when no attribute qualifies, and then the price is left alone.
        if (prodDetail.super_buy > 0) {
            binding.addShopcartTv.setVisibility(View.GONE);
            if (prodDetail.attrList != null && prodDetail.attrList.size() > 0) {
                double temp = -1;
                for (int i = 0; i < prodDetail.attrList.size(); i++) {
                    if (prodDetail.attrList.get(i).getSuperFlag() == 0) {
                        prodDetail.attrList.get(i).setOnhand(0);
                        continue;
                    }
                    if (temp == -1 || prodDetail.attrList.get(i).getPrice() < temp) {
                        temp = prodDetail.attrList.get(i).getPrice();
                    }
                }
                if (temp != -1 && prodDetail.price != temp) {
                    prodDetail.price = temp;
                    setPrice(temp);
                }
            }
        }

        // Bit 0x40 of buyType also hides the cart button. For such products the buy button goes
        // through the group-on check in onClick, and showBuyPopWindow caps stock by the activity
        // stock.
        if ((prodDetail.buyType & 0x40) == 64) {
            binding.addShopcartTv.setVisibility(View.GONE);
        }
    }

    private void initImagesViewPager() {
        binding.productDetailImagesVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Pages are 0-based while the indicator is 1-based, hence i + 1.
                setInPositionTxt(i + 1);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // A video item goes first only when both the video and its cover picture are non-empty. It
        // uses type 1 with the cover as its URL, while photos use type 0. Both kinds carry info
        // type 11 and the product id.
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
        //设置监听器
        AdFragmentPagerAdapter adapter = new AdFragmentPagerAdapter(getChildFragmentManager(), photoItems);
        // The builder is passed to the adapter, which creates the player and returns it through
        // getSmallVideoHelper. Until then videoPlayer is null, which is why the scroll listener
        // checks it.
        VideoPlayer.VideoPlayerBuilder builder = new VideoPlayer.VideoPlayerBuilder();
        builder.setHideActionBar(false).setHideStatusBar(true).setNeedLockFull(true).setCacheWithPlay(true).setShowFullAnimation(true).setLockLand(true).setVideoCallback(new AbstractVideoStateListener() {
            @Override
            public void onAutoComplete(String s, Object... objects) {
                super.onAutoComplete(s, objects);
                if (videoPlayer.isSmall()) {
                    videoPlayer.smallVideoToNormal();
                } else if (videoPlayer.isFull()) {
                    videoPlayer.toggleFullScreen();
                }
            }

            @Override
            public void onQuitFullscreen(String s, Object... objects) {
                if (isFullScreen) {
                    int p = DensityUtils.dpToPx(mContext, 150);
                    videoPlayer.showSmallVideo(new Point(p, p), true, false);
                }
                isFullScreen = false;
            }

            @Override
            public void onStartPrepared(String s, Object... objects) {
                super.onStartPrepared(s, objects);

                // The view count is reported once per video: when the player says this URL has
                // already played, nothing is sent. The reply reaches handler as a NetStatus with
                // tag 4153.
                if (!TextTimeUtils.isEmptyOrNull(prodDetail.video) && !TextTimeUtils.isEmptyOrNull(prodDetail.vpic)) {
                    if (videoPlayer.getPlayerView().hasPlayed(prodDetail.video)) {
                    } else {
                        CommonRequestHelper.commonVideoCnt(mContext, 11, prodDetail.id, prodDetail.video, handler);
                    }
                }
            }
        });
        adapter.setListeners(new AdFragmentPagerAdapter.SmallVideoCallback() {
            @Override
            public void getSmallVideoHelper(VideoPlayer videoPlayer1) {
                // Replaces any earlier player reference. Clicking the small window marks
                // isFullScreen before restoring and toggling full screen, so onQuitFullscreen
                // knows to return to the small window.
                videoPlayer = videoPlayer1;
                videoPlayer.getPlayerView().setSmallVideoClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isFullScreen = true;
                        videoPlayer.smallVideoToNormal();
                        videoPlayer.toggleFullScreen();
                    }
                });

            }
        }, builder);
        binding.productDetailImagesVp.setAdapter(adapter);
        // Shows 1 of N at once. With no photo items the text reads 1/0.
        setInPositionTxt(1);
        binding.pageIndicator.setVisibility(View.VISIBLE);
    }

    private void initTitleBar() {
        // With a translucent status bar, the skin helper pads the title bar and the
        // recent-purchase prompt is pushed down to 60 dp plus the status bar height, so it sits
        // below the bar. Without one, statusBarHeight stays 0.
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            SkinTheme.getInstance().applyTopBarHeight(mContext, binding.detailTitlebar, 0);
            statusBarHeight = NavigationBarUtils.getStatusBarHeight(mContext);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.promptTv.getLayoutParams();
            layoutParams.setMargins(NavigationBarUtils.dpToPx(mContext, 15), NavigationBarUtils.dpToPx(mContext, 60) + statusBarHeight, 0, 0);
        }

        binding.detailTitlebar.setBackgroundColor(getResources().getColor(R.color.white));
        // The title bar and its background start fully transparent, and setToolbarAlpha fades them
        // in as the page scrolls.
        binding.detailTitlebar.setAlpha(0);
        binding.titleBarBg.setAlpha(0);
        binding.titleBarBg.setBackgroundColor(getResources().getColor(R.color.white));

        binding.productDetailMainScrollview.setmScrollViewListener(new PullToRefreshScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Two thresholds act on the same y. Past scrollThreshold the back-to-top button
                // shows. Past the screen width, which is the height of the square image area, an
                // inline video shrinks to a 150 dp small window, and scrolling back above it
                // restores the window to inline. isFullScreen is cleared here so a later
                // full-screen exit is not mistaken for one started from the small window.
                int scrollDistance = Math.abs(y);
                setToolbarAlpha(scrollDistance);
                if (y > scrollThreshold) {
                    binding.meanUp.setVisibility(View.VISIBLE);
                } else {
                    binding.meanUp.setVisibility(View.GONE);
                }

                if (y > NavigationBarUtils.getScreenWidth(mContext)) {
                    if (videoPlayer != null && !videoPlayer.isSmall() && !videoPlayer.isFull()) {
                        isFullScreen = false;
                        int p = DensityUtils.dpToPx(mContext, 150);
                        videoPlayer.showSmallVideo(new Point(p, p), true, false);
                    }
                } else {
                    if (videoPlayer != null && videoPlayer.isSmall()) {
                        videoPlayer.smallVideoToNormal();
                    }
                }
            }
        });
        // 绑定回到顶部按钮点击事件
        binding.meanUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 滚动到顶部
                binding.productDetailMainScrollview.getRefreshableView().scrollTo(0, 0);
                // Hides the button at once instead of waiting for the scroll callback to notice
                // the offset is back below the threshold.
                binding.meanUp.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Attaches the list only when reviews exist. Otherwise the list keeps no adapter, and initData
     * has already hidden its tab bar.
     */
    private void setupPraises() {
        if (prodDetail.praises != null && prodDetail.praises.size() > 0) {
            binding.praiseRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            ProductCommentAdapter adapter = new ProductCommentAdapter(prodDetail.praises);
            binding.praiseRv.setAdapter(adapter);
        }
    }

    private void initWebView() {
        WebViewHelper2.initSettings(binding.productDetailsExpand.webView);
        binding.productDetailsExpand.webView.requestFocusFromTouch();
        DemoJavascriptInterface demoJavascriptInterface = new DemoJavascriptInterface(mContext, binding.productDetailsExpand.webView);
        // Exposes DemoJavascriptInterface to page scripts under the JavaScript name chanceapp.
        binding.productDetailsExpand.webView.addJavascriptInterface(demoJavascriptInterface, "chanceapp");

        // Downloads are not handled in the app: the URL goes to whatever activity handles VIEW. A
        // missing handler or a bad URL is swallowed.
        binding.productDetailsExpand.webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                try {
                    Uri u = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, u);
                    startActivity(intent);
                } catch (Exception e) {

                }
            }
        });

        binding.productDetailsExpand.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links are routed by three checks. First, an http or https link whose host
                // differs from h5url's host, with a non-null hit test, opens outside the app.
                // Second, when the hit test is null, tel: links request phone permission with the
                // text after the four-character prefix (tel:12345 gives 12345), http and https
                // load in this view, and other schemes go to an external handler. Third, a tap of
                // unknown or phone type on a non-http link goes external. Anything else takes the
                // default path.
                WebView.HitTestResult hitTestResult = view.getHitTestResult();
                if (!TextUtils.isEmpty(url) && hitTestResult != null && (url.startsWith("http:") || url.startsWith("https:")) && !isDetailPageHost(url)) {
                    // 非详情页地址用自带的浏览器打开
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                    }
                    return true;
                }

                if (!TextUtils.isEmpty(url) && hitTestResult == null) {
                    if (url != null) {
                        if (url.startsWith("tel:")) {
                            String phoneNum = url.substring(4);
                            requestPhonePerssion(phoneNum);
                        } else if (url.startsWith("http:") || url
                                .startsWith("https:")) {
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
                } else if (!TextUtils.isEmpty(url)
                        && (hitTestResult.getType() == WebView.HitTestResult.UNKNOWN_TYPE
                        || hitTestResult.getType() == WebView.HitTestResult.PHONE_TYPE)) {
                    if (!url.startsWith("http:") && !url.startsWith("https:")) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(url));
                            startActivity(intent);
                        } catch (Exception e) {
                        }
                        return true;
                    }
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Network images are blocked while the page loads and unblocked in onPageFinished,
                // so text lays out first and images follow.
                if (binding.productDetailsExpand.webView != null && binding.productDetailsExpand.webView.getSettings() != null) {
                    binding.productDetailsExpand.webView.getSettings().setBlockNetworkImage(true);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (binding.productDetailsExpand.webView != null && binding.productDetailsExpand.webView.getSettings() != null) {
                    binding.productDetailsExpand.webView.getSettings().setBlockNetworkImage(false);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });

        binding.productDetailsExpand.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin,
                                                           final GeolocationPermissions.Callback callback) {

                // Grants the page's origin location access only after the runtime permission
                // succeeds, passing false for retain so the grant is not remembered; a refusal
                // denies it. After granting, a location request checks whether the network
                // provider is on and, if it is off, offers to open the location settings screen.
                PermissionUtils.requestLocationPermission(ProdDetailFragment.this, 1,
                        "获取您的当前位置以便于为您推荐周边生活服务", new app.util.PermissionUtils.PermissionCallback() {
                            @Override
                            public void onSuccess() {
                                callback.invoke(origin, true, false);
                                LocationUtils.requestLocation(mContext, new LocationUtils.LocationCallback() {
                                    @Override
                                    public void Success(TencentLocation location) {
                                        LocationManager locManager = (LocationManager) mContext
                                                .getSystemService(Context.LOCATION_SERVICE);
                                        boolean netProviderConnected;
                                        netProviderConnected = locManager
                                                .isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER);
                                        if (!netProviderConnected) {
                                            AlertDialog.Builder builder = new AlertDialog.Builder(
                                                    mContext);
                                            builder.setMessage("请打开WLAN及移动网络定位");

                                            builder.setPositiveButton("确定",
                                                    new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            Intent intent = new Intent(
                                                                    android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                                            startActivityForResult(intent, 0);
                                                        }
                                                    });
                                            builder.setNeutralButton("取消",
                                                    new DialogInterface.OnClickListener() {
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
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // Web full-screen video: the window goes full screen in landscape, the web view is
                // hidden and the player view is placed in videoContainer. The callback is kept so
                // onHideCustomView can report the view as hidden.
                fullScreenForVedio();

                binding.productDetailsExpand.webView.setVisibility(View.GONE);
                binding.videoContainer.setVisibility(View.VISIBLE);
                binding.videoContainer.addView(view);

                customViewCallback = callback;
                super.onShowCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                // Reverses onShowCustomView in order: the window returns to portrait, the callback
                // is notified, the web view is shown, and the container is emptied and hidden.
                quitFullScreenForVedio();
                if (customViewCallback != null) {
                    customViewCallback.onCustomViewHidden();
                }
                binding.productDetailsExpand.webView.setVisibility(View.VISIBLE);
                binding.videoContainer.removeAllViews();
                binding.videoContainer.setVisibility(View.GONE);
                super.onHideCustomView();
            }

            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
            }
        });
    }

    /**
     * Set by onShowCustomView and used in onHideCustomView; it is not cleared afterwards.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;

    /**
     * Obtained lazily in the first onPause.
     */
    private AudioManager audioManager;
    /**
     * Quantity from the last attribute popup, starting at 1. It and selectedAttr are passed into
     * each new popup, so the next popup starts from the earlier choice.
     */
    private int buyNum = 1;// 购买数量
    /**
     * Index of the recent-purchase entry to show next. grouponRunnable increments it before each
     * message.
     */
    private int grouponIndex;
    private Runnable grouponRunnable;
    /**
     * Remembers which coupon is being claimed so the claim reply can mark it in couponDialog.
     */
    private String couponId;// 优惠券id
    /**
     * Copied from prodDetail in initData and used for the coupon list and claim requests.
     */
    private String companyId;// 店铺id
    /**
     * Popup built from the last coupon list reply; the claim reply marks the claimed coupon inside
     * it.
     */
    private CouponPopup2 couponDialog;
    /**
     * Becomes true after the first getProWxcode reply, whether it succeeded or not. Later share
     * taps then skip the request and open the poster screen directly with whatever wxCodeImg is
     * stored.
     */
    private boolean posterPending;
    private LoginBean loginUser;


    /**
     * Handles two kinds of messages. A NetStatus object carries the view-count reply, and tag 4153
     * sets BaseApplication.forceLogout from its info code. Plain messages come from
     * grouponRunnable, with what as the index of the recent-purchase text to show: the prompt
     * hides, shows again one second later, and gets the new text. An index past the end hides the
     * prompt and removes the runnable and every queued message, which ends the rotation.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.obj instanceof NetStatus) {
                NetStatus daverynetstatus = (NetStatus) msg.obj;
                switch (daverynetstatus.reponseTag) {
                    case 4153:
                        if ("502".equals(daverynetstatus.info)) {
                            BaseApplication.forceLogout = true;
                        } else if ("500".equals(daverynetstatus.info)) {
                            BaseApplication.forceLogout = false;
                        }
                        Logger.logDebugWithTag("Video_Cnt_Status", "Video_Cnt_Status: " + daverynetstatus.info);
                        break;
                }
            } else if (prodDetail.newbuyList != null && !prodDetail.newbuyList.isEmpty() && msg.what < prodDetail.newbuyList.size()) {
                binding.promptTv.setVisibility(View.GONE);
                binding.promptTv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (binding != null && binding.promptTv != null) {
                            binding.promptTv.setVisibility(View.VISIBLE);
                        }
                    }
                }, 1000);

                // With three entries, index 0 is set in setProdData. Messages 1 and 2 arrive after
                // 5 s and 10 s, and message 3 at 15 s fails the size check and stops the rotation.
                binding.promptTv.setText(prodDetail.newbuyList.get(msg.what));
            } else {
                // removeCallbacks takes effect because grouponRunnable posts its next run right
                // after sendMessage, before this message is handled, so the pending run is still
                // queued and gets removed.
                binding.promptTv.setVisibility(View.GONE);
                // 移除的定时器
                handler.removeCallbacks(grouponRunnable);
                handler.removeCallbacksAndMessages(null);
            }
        }
    };


    @Override
    public void dispatchNetResponse(String key, int type, String msg, Object data) {
        switch (type) {
            case 1795:// 收藏
                cancelProgressDialog();

                if ("500".equals(key)) {
                    AppToast.showShort(mContext, Messages.collectSuccess());

                    if (prodDetail != null) {
                        // Updating collectFlag before setCollect makes the next tap in collect()
                        // send the opposite request.
                        prodDetail.collectFlag = 1;
                        setCollect();
                    }
                } else if ("-1".equals(key)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), msg);
                }
                break;
            case 1794:
                cancelProgressDialog();
                if ("500".equals(key)) {
                    AppToast.showShort(mContext, Messages.cancelCollectSuccess());

                    if (prodDetail != null) {
                        prodDetail.collectFlag = 0;
                        setCollect();
                    }
                } else if ("-1".equals(key)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), msg);
                }
                break;
            case 1310726:
                cancelProgressDialog();
                if ("500".equals(key)) {

                    EbGroupOnCheckBean ebGroupOnCheckBean = (EbGroupOnCheckBean) data;

                    // Stores the check result in prodDetail and clicks the buy button again.
                    // groupon_buy now holds the server's flag instead of -1, so onClick runs the
                    // error and eligibility checks instead of sending another check.
                    prodDetail.groupon_buy = ebGroupOnCheckBean.getBuy_flag();
                    prodDetail.groupon_price = ebGroupOnCheckBean.getBuy_price();
                    prodDetail.activityOnhand = ebGroupOnCheckBean.getMax_cnt();
                    prodDetail.lo = ebGroupOnCheckBean.getPer_cnt();
                    prodDetail.groupon_error = ebGroupOnCheckBean.getError();
                    binding.buyTv.performClick();

                } else if ("-1".equals(key)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), msg);
                }
                break;
            case 1150994:
                cancelProgressDialog();
                if ("500".equals(key)) {
                    AppToast.showShort(mContext, CartToasts.addCartSuccess());
                    ShopCartEvent cartEvent = new ShopCartEvent();
                    // Posts a ShopCartEvent through EventDispatcher for any subscribers.
                    EventDispatcher.getInstance().post(cartEvent);
                } else if ("-1".equals(key)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), data);
                }
                break;
            case 1151043:
                cancelProgressDialog();
                if (key.equals("500")) {
                    // A null list means there are no coupons to claim. Otherwise the popup is kept
                    // in couponDialog; each claim stores the coupon id and sends the claim
                    // request, whose reply lands in the next case. The user id falls back to "0"
                    // when nobody is logged in.
                    if(data == null) {
                        AppToast.showShort(mActivity, "暂没有可领取的优惠券");
                    } else {
                        couponDialog = CouponHelper.showOrderPopupWithTime(mActivity, (List<EbProdCouponBean>) data, prodDetail.getFirst_buy(), prodDetail.getFirst_buy_end(), companyId, binding.couponBinding.container, new CouponPopup2.CouponCallback() {
                            @Override
                            public void getCoupon(EbProdCouponBean couponBean) {
                                couponId = couponBean.getId();
                                showProgressDialog();
                                EbCouponHelper.getEcommerceGetShopCoupon(ProdDetailFragment.this, loginUser == null ? "0" : loginUser.id, companyId, couponId);
                            }
                        });
                    }
                } else if (key.equals("-1")) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), data);
                }
                break;
            case 1151046:
                cancelProgressDialog();
                if ("500".equals(key)) {
                    // Relies on couponDialog from the previous case, since a claim can only start
                    // from that popup.
                    couponDialog.markCouponUsed(couponId);
                    AppToast.showShort(mContext, "优惠券领取成功");
                } else if ("-1".equals(key)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), data);
                }
                break;
            case 1216656:
                cancelProgressDialog();
                // posterPending is set before the result is checked, so even a failed reply stops
                // later requests. The JSON is read for an img field; a parse error or an empty
                // value keeps the old wxCodeImg. The poster screen opens in every case.
                posterPending = true;
                if ("500".equals(key) && data != null) {

                    try {
                        JSONObject wxJson = new JSONObject((String) data);
                        String imgUrl = wxJson.optString("img");
                        if (!TextUtils.isEmpty(imgUrl)) {
                            prodDetail.wxCodeImg = imgUrl;
                        }
                    } catch (JSONException e) {
                        // ignore parse error
                    }
                }
                PosterImageShareActivity.startProduct(mContext, prodDetail);
                break;
        }
    }

    private ArrayList<PhotoItem> photoItems;

    /**
     * For virtualFlag 1 the name is prefixed with a 12-character placeholder token and a space,
     * and an image span of the package label, 70 by 20 dp, covers the token. The token sits at
     * index 0, so the span covers characters 0 to 12 and the name follows after the space. Other
     * values show the plain name and hide the package label.
     */
    private void virtualFlag() {
        if (prodDetail.virtualFlag == 1) {
            Drawable drawable = mContext.getDrawable(R.mipmap.eb_package_label_1);
            drawable.setBounds(0, 0, NavigationBarUtils.dpToPx(mContext, 70), NavigationBarUtils.dpToPx(mContext, 20));

            CenteredImageSpan imageSpan = new CenteredImageSpan(drawable);
            StringBuilder title = new StringBuilder();
            title.setLength(0);
            title.append("MERCHANT_TAG").append(" ").append(prodDetail.name);
            SpannableString spannableString = new SpannableString(title);
            int i = title.indexOf("MERCHANT_TAG");
            int lenth = i + 12;
            if (i >= 0) {
                spannableString.setSpan(imageSpan, i, lenth, 1);
            }

            binding.productNameTv.setText(spannableString);
            ImageLoader.getInstance().loadImageResource(mContext, binding.packageLabel, R.mipmap.eb_package_label);
            binding.packageLabel.setVisibility(View.VISIBLE);
        } else {
            binding.productNameTv.setText(prodDetail.name);
            binding.packageLabel.setVisibility(View.GONE);
        }
    }

    private void setLabelData() {
        // Clears old chips first so a repeated call adds no duplicates. With no tags the row turns
        // INVISIBLE and keeps its height.
        binding.labelFl.removeAllViews();
        if (prodDetail.ptagList == null || prodDetail.ptagList.isEmpty()) {
            binding.labelFl.setVisibility(View.INVISIBLE);
        } else {
            binding.labelFl.setVisibility(View.VISIBLE);
            for (int i = 0; i < prodDetail.ptagList.size(); i++) {
                View labelView = LayoutInflater.from(mContext).inflate(R.layout.ebussiness_prod_tag_item_ll, null);
                TextView textView = labelView.findViewById(R.id.tv_host_searchname);
                textView.setText(prodDetail.ptagList.get(i));
                binding.labelFl.addView(labelView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
    }

    private void setPrice(final double price) {
        // Formats the number through NumberFormats, then builds the styled span with the sizes 24,
        // 12 and 12. Choosing an attribute and the super-buy minimum also call this, so the header
        // shows the last price set.
        Spannable spannableString = SpanFormatter.buildPriceSpanWithCents(mContext, NumberFormats.formatDisplayPrice(String.valueOf(price)), 24, 12, 12);
        binding.priceTv.setText(spannableString);
    }

    private void setProdData() {
        setupPraises();
        setPrice(prodDetail.price);
        // The original price is drawn struck through with anti-aliasing on.
        binding.originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        binding.originalPriceTv.getPaint().setAntiAlias(true);
        String oldPrice = PriceFormatter.formatPrice(NumberFormats.formatDisplayPrice(prodDetail.oldPrice));
        binding.originalPriceTv.setText(oldPrice);
        // When bit 4 or bit 2 of buyType is set, the sales figure is activitySale instead of
        // saleCount. For example, buyType 66 (64 + 2) shows activitySale.
        if ((prodDetail.buyType & 4) == 4 || (prodDetail.buyType & 2) == 2)
            binding.salesCountTv.setText("已热销" + prodDetail.activitySale + "件");
        else
            binding.salesCountTv.setText("已热销" + prodDetail.saleCount + "件");

        if (TextTimeUtils.isEmptyOrNull(prodDetail.h5url)) {
            binding.productDetailImgtxtBtn.setVisibility(View.GONE);
        } else {
            binding.productDetailImgtxtBtn.setVisibility(View.VISIBLE);
        }

        setLabelData();
        setCommitment();
        setCollect();
        setVirtual();

        if (prodDetail.newbuyList != null && !prodDetail.newbuyList.isEmpty()) { // 轮播显示最新购买记录
            grouponIndex = 0;
            binding.promptTv.setVisibility(View.VISIBLE);
            binding.promptTv.setText(prodDetail.newbuyList.get(0));

            // The runnable increments grouponIndex, sends it as the message's what, and
            // reschedules itself every 5000 ms; the handler decides when to stop. The first switch
            // comes 5 s after the post below.
            grouponRunnable = new Runnable() {
                @Override
                public void run() {
                    Message message = new Message();
                    grouponIndex++;
                    message.what = grouponIndex;
                    handler.sendMessage(message);
                    handler.postDelayed(this, 5000);
                }
            };

            handler.postDelayed(grouponRunnable, 5000);

        } else {
            binding.promptTv.setVisibility(View.GONE);
        }

        // virtualFlag runs after the other setters and writes the product name, so it can add the
        // label image to it.
        virtualFlag();

        // Secondary products swap the bottom bar for the self-buy bar. Except at level 1, the
        // self-buy button shows the brokerage and opens the attribute popup in order mode (type
        // 2). The share button follows the same poster rule as the share menu's item 1029.
        if (prodDetail.isSecondary) {
            binding.cartIv.setVisibility(View.GONE);
            binding.selfBuyLl.setVisibility(View.VISIBLE);
            binding.bottomBuyLl.setVisibility(View.GONE);
            if (prodDetail.level != 1) {
                binding.selfBuyTv.setVisibility(View.VISIBLE);
                binding.selfBuyTv.setText("自买返(" + PriceFormatter.formatBrokerage("" + prodDetail.brokerage) + ")");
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
                    if (prodDetail != null) {
                        // 微信小程序二维码
                        if (!TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId()) && !posterPending) {
                            showProgressDialog();
                            EbussinessHelper.getProWxcode(ProdDetailFragment.this, prodDetail.id);
                        } else {
                            PosterImageShareActivity.startProduct(mContext, prodDetail);
                        }
                    }
                }
            });
        } else {
            if (prodDetail.shop_type == 2) {
                binding.cartIv.setVisibility(View.GONE);
            } else {
                binding.cartIv.setVisibility(View.VISIBLE);
            }
            binding.selfBuyLl.setVisibility(View.GONE);
            binding.bottomBuyLl.setVisibility(View.VISIBLE);
        }
    }

    private void setVirtual() {

        // consumeStart and consumeEnd are seconds. Multiplying by 1000L forces long arithmetic,
        // since 1,700,000,000 × 1000 would overflow an int.
        binding.dateTv.setText("有效期：" + TimeFormatUtils.formatDotDate(prodDetail.consumeStart * 1000L) + "-" + TimeFormatUtils.formatDotDate(prodDetail.consumeEnd * 1000L));
    }

    private void setCommitment() {
        // Joins the tag names with single spaces and no trailing space, so tags A and B give "A
        // B". With no tags the line is hidden; tapping it opens ServiceListPopup.
        if (prodDetail.stag != null && prodDetail.stag.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < prodDetail.stag.size(); i++) {
                if (i == prodDetail.stag.size() - 1) {
                    builder.append(prodDetail.stag.get(i).name);
                } else {
                    builder.append(prodDetail.stag.get(i).name).append(" ");
                }
            }
            binding.pledgeTv.setText(builder);
            binding.pledgeTv.setVisibility(View.VISIBLE);
        } else {
            binding.pledgeTv.setVisibility(View.GONE);
        }
    }

    // 设置收藏
    private void setCollect() {
        // collectFlag 0 shows the not-collected state; any other value shows the collected state.
        if (prodDetail.collectFlag == 0) {
            binding.collectTv.setText("收藏");
            binding.collectIv.setImageResource(R.mipmap.eb_prod_detail_collection);
        } else {
            binding.collectTv.setText("已收藏");
            binding.collectIv.setImageResource(R.mipmap.eb_prod_detail_collection_collected);
        }
    }

    /**
     * Login comes first. Once the callback returns a user, the current collectFlag picks a delete
     * or an add request, and the reply (type 1794 or 1795) flips the flag and the icon.
     */
    public void collect() {
        if (prodDetail != null) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean userInfo) {
                    loginUser = userInfo;
                    if (prodDetail.collectFlag == 1) {
                        showProgressDialog("取消收藏中...");
                        MineRemoteRequestHelper.deteteCollectData(ProdDetailFragment.this, 1, prodDetail.id + "", loginUser.id);
                    } else {
                        showProgressDialog("收藏中...");
                        CommonRequestHelper.collection(ProdDetailFragment.this, Integer.valueOf(prodDetail.id), 1, loginUser.id);
                    }
                }
            });
        }
    }

    public void pledgeTv() {
        new ServiceListPopup(mContext, prodDetail).showAt(binding.detailTitlebar);
    }

    /**
     * Compares the link's host with h5url's host, ignoring case. With no h5url every link counts
     * as foreign, and a link without a host never matches.
     */
    private boolean isDetailPageHost(String url) {
        if (prodDetail == null || TextTimeUtils.isEmptyOrNull(prodDetail.h5url)) {
            return false;
        }
        String host = Uri.parse(prodDetail.h5url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    private void quitFullScreenForVedio() {
        // Clears FLAG_FULLSCREEN through the window attributes, then the no-limits layout and
        // keep-screen-on flags set for video, and locks portrait.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getActivity().getWindow().setAttributes(lp);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    private EbProDetailBean prodDetail;
    /**
     * Attribute chosen in the last popup. While it is null, orders use the product's own price and
     * stock.
     */
    private EbElviZoEntity selectedAttr;
    /**
     * type decides what confirming does. With 0 the popup only records the attribute and quantity
     * and refreshes the price. With 1 it also adds to the cart. With 2 it builds a one-item order
     * and opens the submit screen. The chosen attribute updates the price and the attribute text
     * for every type.
     */
    private void showBuyPopWindow(final int type) {
        final ProductAttrPopup2 productAttrPopup = new ProductAttrPopup2(mContext, prodDetail, selectedAttr, buyNum);
        productAttrPopup.setOnBuyListener(new ProductAttrPopup2.OnBuyNumListener() {
            @Override
            public void onClick(final EbProdBuyAttrNumEntity ebProdBuyAttrNumEntity) {
                selectedAttr = ebProdBuyAttrNumEntity.getAttrEntity();
                if (selectedAttr != null) {
                    setPrice(selectedAttr.getPrice());
                    binding.productDetailsVirtual.setTextAttributes(selectedAttr);
                }
                buyNum = ebProdBuyAttrNumEntity.getNum();
                if (type == 1) {
                    showProgressDialog();
                    // Without a selected attribute, the attribute id is sent as null. loginUser
                    // must already be set, which the add-to-cart click ensures by logging in
                    // first.
                    EbussinessHelper.addCart(ProdDetailFragment.this, loginUser.id, prodDetail.id, selectedAttr != null ? selectedAttr.getId() : null, buyNum);
                } else if (type == 2) {
                    EbSubmitOrderBean ebSubmitOrderBean = new EbSubmitOrderBean();
                    ebSubmitOrderBean.setShippingType(prodDetail.shippingWay);
                    ebSubmitOrderBean.setShippingLocal(prodDetail.shippingLocal);
                    ebSubmitOrderBean.setServiceTimeStamp(prodDetail.etime);
                    ebSubmitOrderBean.setInvoice(prodDetail.invoice);

                    EbSubmitCommodityEntity ebSubmitCommodityEntity = new EbSubmitCommodityEntity();
                    ebSubmitCommodityEntity.setBusinessId(prodDetail.companyId);
                    ebSubmitCommodityEntity.setBusinessName(prodDetail.shopName);
                    ebSubmitCommodityEntity.setIsClose(prodDetail.isclose);
                    ebSubmitCommodityEntity.setBusinessImg(prodDetail.logos);

                    ebSubmitCommodityEntity.setCommodityId(prodDetail.id);
                    ebSubmitCommodityEntity.setD_id(prodDetail.dId);
                    ebSubmitCommodityEntity.setCommodityName(prodDetail.name);
                    if (prodDetail.picList != null && !prodDetail.picList.isEmpty()) {
                        ebSubmitCommodityEntity.setCommodityImg(prodDetail.picList.get(0));
                    }
                    ebSubmitCommodityEntity.setBuyType(prodDetail.buyType);
                    ebSubmitCommodityEntity.setCommodityType(prodDetail.pType);
                    ebSubmitCommodityEntity.setValidDate(prodDetail.consumeEnd);
                    // Price and stock come from the chosen attribute when there is one, else from
                    // the product.
                    ebSubmitCommodityEntity.setPrice(selectedAttr != null ? selectedAttr.getPrice() : prodDetail.price);
                    ebSubmitCommodityEntity.setOnhand(selectedAttr != null ? selectedAttr.getOnhand() : prodDetail.onhand);
                    ebSubmitCommodityEntity.setRealPrice(selectedAttr != null ? selectedAttr.getPrice() : prodDetail.price);
                    // With bit 0x40, stock is capped by the activity stock: stock 50 with activity
                    // stock 5 gives 5, while activity stock 80 leaves 50.
                    if ((prodDetail.buyType & 0x40) == 64) {
                        ebSubmitCommodityEntity.setActivityNum(String.valueOf(selectedAttr != null ? selectedAttr.getActivityNum() : prodDetail.activityNum));
                        int activityOnHand = selectedAttr != null ? selectedAttr.getActivityOnhane() : prodDetail.activityOnhand;
                        if (activityOnHand < ebSubmitCommodityEntity.getOnhand()) {
                            ebSubmitCommodityEntity.setOnhand(activityOnHand);
                        }
                    }
                    ebSubmitCommodityEntity.setAttr(selectedAttr);
                    ebSubmitCommodityEntity.setBuyNum(buyNum);
                    ebSubmitCommodityEntity.setMarketId(prodDetail.aid);
                    ArrayList<EbSubmitCommodityEntity> ebSubmitCommodityEntityList = new ArrayList<>();
                    ebSubmitCommodityEntityList.add(ebSubmitCommodityEntity);
                    ebSubmitOrderBean.setCommodity(ebSubmitCommodityEntityList);
                    ebSubmitOrderBean.setSuper_buy(prodDetail.super_buy);
                    ebSubmitOrderBean.setFirst_buy(prodDetail.getFirst_buy());

                    List<EbSubmitOrderBean> ebSubmitOrderBeanList = new ArrayList<EbSubmitOrderBean>();
                    ebSubmitOrderBeanList.add(ebSubmitOrderBean);

                    EbSubmitOrderMainBean ebSubmitOrderMainBean = new EbSubmitOrderMainBean();
                    ebSubmitOrderMainBean.setAddress(prodDetail.address);
                    ebSubmitOrderMainBean.setOrderList(ebSubmitOrderBeanList);
                    if (prodDetail.isBattery() != null) {
                        ebSubmitOrderMainBean.setIsBattery(prodDetail.isBattery());
                    }
                    Logger.logError("==4==");
                    EBussinessSubmitOrderActivity.launchEbSubmitOrderActivity(mContext, ebSubmitOrderMainBean);
                }
            }
        });
        productAttrPopup.showAt(binding.ivLeft);
    }

    private void setInPositionTxt(int index) {
        // The text is current/total, counting the video as the first item, so one video and three
        // photos give 1/4.
        binding.pageIndicator.setText(index + "" + "/" + photoItems.size() + "");
    }

    /**
     * The share popup gets one extra menu item of type 1029, the poster entry, alongside the
     * payload from getShareObj. The callback returns true only for that item.
     */
    private void showMoreItem(View view) {
        List<OMenuItem> dataList = new ArrayList<>();
        dataList.add(MenuItemFactory.createMenuItem(1029));
        SharePopup sharePopup = new SharePopup((BaseActivity) mActivity, dataList, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem item, int position) {
                if (item.getType() == 1029) {
                    // 微信小程序二维码
                    if (prodDetail != null) {
                        if (!TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId()) && !posterPending) {
                            showProgressDialog();
                            EbussinessHelper.getProWxcode(ProdDetailFragment.this, prodDetail.id);
                        } else {
                            PosterImageShareActivity.startProduct(mContext, prodDetail);
                        }
                    }
                    return true;
                }
                return false;
            }
        });
        sharePopup.showShareLists(getShareObj());
        sharePopup.togglePopup(view);
    }

    private void setToolbarAlpha(int scrollDistance) {
        if (binding != null && binding.detailTitlebar != null) {
            // The fade runs over 200 dp minus the status bar height. At density 3 with a 72 px
            // status bar that distance is 528 px, so a 264 px scroll gives alpha 0.5. Above 0.95
            // the alpha snaps to 1. At 0.3 and above, the icon set named white and the title
            // appear. Above 0.1, changStatusIconCollor(true) is called.
            int titleBarHeight = NavigationBarUtils.dpToPx(mContext, 200) - statusBarHeight;
            if (scrollDistance <= titleBarHeight) {
                float alpha = (float) scrollDistance / titleBarHeight;
                binding.detailTitlebar.setAlpha(alpha > 0.95f ? 1.0f : alpha);
                binding.titleBarBg.setAlpha(alpha > 0.95f ? 1.0f : alpha);

                if (alpha >= 0.3) {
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
            } else if (scrollDistance > titleBarHeight) {
                // Beyond the fade distance everything is set fully opaque, so a fast fling past it
                // ends in the same state as a slow scroll.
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

    private void initCoupon() {
        // The coupon row is hidden only when there are no coupon labels and first_buy is 0. A
        // first-buy discount alone shows the row but not the collect button.
        if ((prodDetail == null || prodDetail.getCoupon_label() == null || prodDetail.getCoupon_label().size() <= 0) && prodDetail.getFirst_buy() == 0) {
            binding.couponBinding.container.setVisibility(View.GONE);
            return;
        }
        binding.couponBinding.container.setVisibility(View.VISIBLE);
        CouponHelper.showCouponTagsWithDiscount(mContext, binding.couponBinding.flowlayoutCoupon, prodDetail.getCoupon_label(), 0, false, prodDetail.getFirst_buy());
        if (prodDetail.getCoupon_label() != null && prodDetail.getCoupon_label().size() > 0) {
            binding.couponBinding.tvCollectCoupons.setVisibility(View.VISIBLE);
        } else {
            binding.couponBinding.tvCollectCoupons.setVisibility(View.GONE);
        }
    }

    public void onCouponClicked() {
        // Without coupon labels nothing happens. A logged-out user logs in first. Either path
        // shows a progress dialog and requests the shop's coupons for companyId, and the reply
        // arrives as type 1151043.
        if (prodDetail == null || (prodDetail.getCoupon_label() == null || prodDetail.getCoupon_label().size() == 0)) {
            return;
        }
        if (loginUser == null) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean userInfo) {
                    loginUser = userInfo;
                    showProgressDialog();
                    EbCouponHelper.getEcommercegetProdCoupon(ProdDetailFragment.this, companyId, loginUser == null ? "" : loginUser.id);
                }
            });

        } else {
            showProgressDialog();
            EbCouponHelper.getEcommercegetProdCoupon(ProdDetailFragment.this, companyId, loginUser == null ? "" : loginUser.id);
        }
    }

    public void onChat() {
        // Builds a product card with the name, the id, the old and current prices, the share URL
        // and the first pager image, which is the video cover when there is a video. With at least
        // one clerk the chat goes to KeFuActivity for the company; otherwise ChatManager is
        // initialised and a chat opens with hxuname, with the card attached when one exists.
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean userInfo) {
                loginUser = userInfo;
                CustomProdMessage prodMessage = null;
                if (prodDetail != null) {
                    prodMessage = new CustomProdMessage();
                    prodMessage.name = prodDetail.name;
                    prodMessage.pname = prodDetail.name;
                    // prodDetail.id is a string here and must hold an int for parseInt.
                    prodMessage.id = Integer.parseInt(prodDetail.id);
                    prodMessage.price = prodDetail.oldPrice;
                    prodMessage.dprice = "" + prodDetail.price;
                    prodMessage.url = prodDetail.shareUrl;
                    prodMessage.type = "0";
                    if (photoItems != null && !photoItems.isEmpty()) {
                        prodMessage.img = photoItems.get(0).getUrl();
                    }
                }
                if (prodDetail.clerk_cnt > 0)
                    KeFuActivity.startProdChat(mContext, prodDetail.companyId, 0, prodMessage);
                else {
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

    public void locationMap() {
        MapNavigator.openMap(mContext, "20", "30");
    }

    /**
     * Shared handler for the bottom bar and title bar buttons, chosen by view id.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.add_shopcart_tv) {// 加入购物车

            LoginActivity.loginWithListener(mContext, new LoginCallback() {


                @Override
                public void onLogin(LoginBean userInfo) {
                    loginUser = userInfo;
                    showBuyPopWindow(1);
                }
            });


        } else if (i == R.id.buy_tv) {//购买商品或是开团购买

            // For bit 0x40 products, the logged-out path always starts unchecked: it sets
            // groupon_buy to -1 and asks the server. The reply clicks the button again, and this
            // time the logged-in path runs.
            if (loginUser == null) {

                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean userInfo) {
                        loginUser = userInfo;


                        if ((prodDetail.buyType & 0x40) == 64) {
                            prodDetail.groupon_buy = -1;
                            showProgressDialog();
                            EbussinessHelper.checkGroupOn(ProdDetailFragment.this, loginUser.id, prodDetail.id, prodDetail.aid);
                        } else {
                            showBuyPopWindow(2);
                        }

                    }


                });

            } else {

                // For bit 0x40 products, groupon_buy -1 means not yet checked. After the check,
                // groupon_error 1, 2 or 3 each stop with a toast. Next, zero activity stock with
                // groupon_buy 0 stops, and groupon_buy 0 alone offers the voucher dialog. The
                // order popup opens only when none of these apply.
                if ((prodDetail.buyType & 0x40) == 64) {
                    if (prodDetail.groupon_buy == -1) {
                        showProgressDialog();
                        EbussinessHelper.checkGroupOn(ProdDetailFragment.this, loginUser.id, prodDetail.id, prodDetail.aid);
                        return;
                    } else {
                        if (prodDetail.groupon_error == 1) {
                            MessageUtils.showToastText(mContext, "你的商品卡所购买商品数量的已达到最大购买数量");
                            return;
                        }
                        if (prodDetail.groupon_error == 2) {
                            MessageUtils.showToastText(mContext, "商品库存不足");
                            return;
                        }
                        if (prodDetail.groupon_error == 3) {
                            MessageUtils.showToastText(mContext, "当前活动正在筹备中，商品暂时无法购买");
                            return;
                        }
                        if (prodDetail.activityOnhand == 0 && prodDetail.groupon_buy == 0) {
                            MessageUtils.showToastText(mContext, "您不能再购买本商品了");
                            return;
                        }
                        if (prodDetail.groupon_buy == 0) {
                            String myText = "需要先购买" + "《" + prodDetail.groupon_name + "》" + "活动券才能购买当前商品，是否立即购买此券？";
                            myText += "\n\n";
                            // groupon_endtime is in seconds and is turned into milliseconds with
                            // long arithmetic before formatting.
                            myText += "购买活动券后，从现在开始，至" + DateUtils2.formatDate(prodDetail.groupon_endtime * 1000L) + "，可活动价购买此商品" + prodDetail.groupon_max_cnt + "件，每单限购" + prodDetail.groupon_per_cnt + "件";
                            DialogHelper.showMessageDialog(
                                    mContext,
                                    DialogUtils.getDialogWidth(mContext),
                                    false,
                                    true,
                                    "团购券商品",
                                    myText,
                                    "立即购买",
                                    "我再想想",
                                    Color.parseColor("#FF0000"),
                                    Color.parseColor("#666666"),
                                    3,
                                    new VoidCallback() {
                                        @Override
                                        public void onCallBack() {
                                            // Confirming hands off to the host activity. This
                                            // fragment does nothing more until forceGrouponBuy is
                                            // called.
                                            prodDetailsActivity.requestBalance();
                                        }
                                    },
                                    new VoidCallback() {
                                        @Override
                                        public void onCallBack() {

                                        }
                                    }
                            );
                            return;
                        }
                    }
                }

                showBuyPopWindow(2);
            }
        } else if (i == R.id.product_detail_imgtxt_btn) {
            Rect rect = new Rect();
            binding.productDetailsExpand.detailsLayout.getGlobalVisibleRect(rect);
            // Scrolls so the top of the details section lands 50 dp below the status bar. With the
            // section top at 1,800 px, a 72 px status bar and 50 dp = 150 px, the scroll is 1,578
            // px.
            binding.productDetailMainScrollview.getRefreshableView().smoothScrollBy(0, rect.top - statusBarHeight - NavigationBarUtils.dpToPx(mContext, 50));
        } else if (i == R.id.iv_left) {
            getActivity().finish();
        } else if (i == R.id.iv_right) {
            showMoreItem(binding.titleBarBg);
        } else if (i == R.id.cart_iv) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {


                @Override
                public void onLogin(LoginBean userInfo) {
                    loginUser = userInfo;
                    // Opens the cart filtered to this product's shop for the user the login
                    // returned.
                    CartActivity.launcher(mContext, loginUser.id, prodDetail.companyId);
                }
            });
        }
    }

    /**
     * Marks the user as allowed to buy and clicks the buy button again, so onClick skips the check
     * request and the groupon_buy 0 dialog; groupon_error values still stop it. If loginUser is
     * null, the click takes the login path, which resets groupon_buy to -1.
     */
    public void forceGrouponBuy() {
        prodDetail.groupon_buy = 1;
        binding.buyTv.performClick();
    }

    public void setProdDetailsActivity(EBussinessProdDetailsActivity activity) {
        prodDetailsActivity = activity;
    }

    @Override
    public void onPause() {
        // Pauses the web view twice, once by reflection and once directly, and swallows reflection
        // errors. The fragment then requests transient audio focus, retrying up to 10 times, so
        // players that follow audio focus stop while the page is in the background; onResume gives
        // the focus back. The map view is paused after the fragment itself.
        try {
            if (binding.productDetailsExpand.webView != null) {
                try {
                    binding.productDetailsExpand.webView.getClass().getMethod("onPause")
                            .invoke(binding.productDetailsExpand.webView, (Object[]) null);
                } catch (Exception ex) {

                }
                binding.productDetailsExpand.webView.onPause();
            }
        } catch (Exception e) {
            Logger.logError(e.toString());
        }

        try {
            if (audioManager == null) {
                audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            }
            int i = 0;
            // The loop ends on the first granted request or after the tenth refused one.
            while (audioManager.requestAudioFocus(
                    audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                i++;
                if (i >= 10)
                    break;
            }
        } catch (Exception e) {
        }

        super.onPause();
        binding.productDetailsVirtual.mapView.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Stops the recent-purchase rotation so no message touches the released views. It then
        // releases the map view and clears and destroys the web view.
        handler.removeCallbacks(grouponRunnable);
        handler.removeCallbacksAndMessages(null);

        binding.productDetailsVirtual.mapView.onDestroy();

        binding.productDetailsExpand.webView.clearFormData();
        binding.productDetailsExpand.webView.destroy();
    }

    @Override
    public void onResume() {
        try {
            if (binding.productDetailsExpand.webView != null) {
                try {
                    binding.productDetailsExpand.webView.getClass().getMethod("onResume")
                            .invoke(binding.productDetailsExpand.webView, (Object[]) null);
                } catch (Exception ex) {

                }
                binding.productDetailsExpand.webView.onResume();
            }
        } catch (Exception e) {
            Logger.logError(e.toString());
        }

        // audioManager is non-null only after an onPause, so the first resume has no focus to give
        // back.
        if (audioManager != null) {
            try {
                audioManager.abandonAudioFocus(audioFocusListener);
            } catch (Exception e) {

            }
        }
        super.onResume();
        binding.productDetailsVirtual.mapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    /**
     * Sets full screen, keeps the screen on and switches to landscape for web video;
     * quitFullScreenForVedio undoes each of these.
     */
    private void fullScreenForVedio() {
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * Null until the adapter creates the player, then replaced each time getSmallVideoHelper runs.
     */
    private VideoPlayer videoPlayer;
    /**
     * 0 shows the image pager and 1 the review list; defaults to 0.
     */
    private int selectedTab;
    /**
     * True only between a small-window click and the next full-screen exit; onQuitFullscreen
     * checks it to go back to the small window.
     */
    private boolean isFullScreen = false;
    private ProductPackageDetailsBinding binding;
    /**
     * Passed to both requestAudioFocus and abandonAudioFocus, so the same registration is
     * released.
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusListener;
}
