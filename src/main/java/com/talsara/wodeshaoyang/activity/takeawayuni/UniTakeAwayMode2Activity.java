/*
 * Runs a takeaway shop page: it reads the shop id and options from the launching Intent, sends the
 * locally stored cart (or an again-buy list, or one product id) with the shop request, and builds
 * the header, category tabs and per-category product pages from the reply that arrives in
 * dispatchNetResponse. The cart lives in UniTakeawayShopcartDB keyed by shop id. Every add, remove
 * or dialog change writes there, and caluteShopcartCount then re-reads the rows to price the cart.
 * updateCartBar and isReduce render that result in the bottom bar. A membership purchase path runs
 * showVipExchangeDialog, showVipPurchaseDialog, payVip, then Alipay or WeChat, and ends in
 * getSubmitPayOrderStatus. EventBus and two local broadcast receivers are registered during setup
 * and released in onDestroy.
 */
package com.talsara.wodeshaoyang.activity.takeawayuni;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.common.UniPosterImageShareActivity;
import com.talsara.wodeshaoyang.activity.ebusinessuni.UniLoginInfoBean;
import com.talsara.wodeshaoyang.activity.takeawayuni.galvolio.UniMyGalvoLioActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.battery.BatteryGoodsEntity;
import com.talsara.wodeshaoyang.data.database.UniTakeawayShopcartDB;
import com.talsara.wodeshaoyang.data.find.AddOrderEntity;
import com.talsara.wodeshaoyang.data.forum.ForumUpdateorderEntity;
import com.talsara.wodeshaoyang.data.helper.CommonRequestHelper;
import com.talsara.wodeshaoyang.data.helper.CouponRequestHelper;
import com.talsara.wodeshaoyang.data.helper.MineRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.helper.UniTakeAwayRequestHelper;
import com.talsara.wodeshaoyang.data.home.AppAboutEntity;
import com.talsara.wodeshaoyang.data.galvolio.GalvoLioBean;
import com.talsara.wodeshaoyang.data.galvolio.VipPayParameterBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniSuponCouponBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayCouponsEntity;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayCouponsPacketGetBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayExchangeCouponListEntity;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayExchangeNotVipDataBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayOutShopBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayProdShopcarItem;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayReductionEntity;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayShopCartEntity750;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayStoreProdBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeawayShopProdBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeawayShopProdListBean;
import com.talsara.wodeshaoyang.enums.PayWayType;
import com.talsara.wodeshaoyang.enums.UniTakeawayProductType;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.UniTakeawayShopCartListView;
import com.talsara.wodeshaoyang.view.behavior.takeawayshop.UniTakeAwayCollaspBehavior;
import com.talsara.wodeshaoyang.view.behavior.takeawayshop.UniTakeAwayHeadBehavior;
import com.talsara.wodeshaoyang.view.behavior.takeawayshop.UniTakeawayContentBehavior;
import com.talsara.wodeshaoyang.view.behavior.takeawayshop.UniTakeawayTopBarBehavior;
import com.talsara.wodeshaoyang.widget.newsindicator.CommonNavigator;
import com.talsara.wodeshaoyang.widget.newsindicator.LinePagerIndicator;
import com.talsara.wodeshaoyang.widget.newsindicator.view.ColorTransitionPagerTitleView;

import adapter.ShopMenuAdapter;
import adapter.TakeawayShopCartAdapter;

import alipay.AlipayHelper;
import alipay.PayOrder;

import callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.callback.UniLoginInfoCallback;
import app.callback.VoidCallback;

import app.analytics.CartCountHelper;
import app.analytics.CartHelper;
import app.analytics.ShopCartHelper2;
import app.analytics.TakeawayCartHelper;

import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import app.binding.UniTakeawayMode2MarketBinding;

import app.dialog.CouponListDialog3;
import app.dialog.DialogHelper;
import app.dialog.ExchangeCouponNotVipDialog;
import app.dialog.PayWayDialog3;
import app.dialog.SpecSelectDialog;

import app.event.CodeMessage;

import indicator.CommonNavigatorAdapter;

import com.talsara.wodeshaoyang.widget.newsindicator.IPagerIndicator;
import com.talsara.wodeshaoyang.widget.newsindicator.IPagerTitleView;

import listener.OnIndexSelectedListener;

import app.map.MessageUtils;

import payment.ActionConstants;

import app.popup.ProductTypePopup;
import app.popup.SharePopup;

import app.strings.Messages;
import app.strings.OrderToasts;
import app.strings.PaymentMessages;

import app.chat3.CommonUtils;

import app.navigation.ShopProductFragment;
import app.navigation.UniLoginHelper;

import app.util.ActivityLauncher;
import util.ActivityNavigator;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.BitmapUtils;
import app.util.IntentNavigator;
import app.util.JsonUtils;
import app.util.LocationUtils;
import util.MenuItemFactory;
import app.util.NumberFormats;
import app.util.PermissionUtils;
import app.util.PriceFormatter;
import util.ShopCartHelper;
import app.util.ShopCartViews;
import app.util.SkinTheme;
import app.util.TakeAwayUtils;
import app.util.TakeawayTimeUtils;
import app.util.UploadPaths;
import app.util.UrlBuilder;

import video.VideoPlayerManager;

import weixin.WeixinPayer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 外卖店铺页模式2：店铺头部、分类标签页与商品列表，底部购物车栏。
 */
public class UniTakeAwayMode2Activity extends com.talsara.wodeshaoyang.base.BaseActivity {

    /**
     * View binding created in setRootView; every view access in this class goes through it, so
     * nothing here may touch views before setRootView has run.
     */
    public UniTakeawayMode2MarketBinding binding;
    /**
     * Shop data from the latest successful shop reply, null until the first one arrives. Several
     * methods return early on null, but others such as updateCartBar, saveCartItem and
     * requestShopCoupon read its fields directly and so need it set.
     */
    public UniTakeAwayOutShopBean shopInfo;
    /**
     * Shop id from the "shop_id" extra, used as the cart database key when loading and as a
     * request parameter. Cart counting instead queries with String.valueOf(shopInfo.id).
     */
    public String shopId;
    /**
     * Product id from "add_shop_id". When non-empty, loadCartAndRequest sends only this id. The
     * first shop reply then adds it to the cart once and resets it to "", so later reloads send
     * the stored cart.
     */
    public String addShopId;
    public String platId;
    /**
     * 1 until category tabs are built. It gates the one-time distance lookup, the empty bar and
     * tab setup, so later shop replies do not rebuild the tabs.
     */
    public int firstLoad = 1;
    public LoginBean loginBean;
    public UniLoginInfoBean loginInfo;
    public String marketId;
    public String marketType;
    /**
     * Read from "attr_flag": 1 makes the first shop reply open SpecSelectDialog for addShopId; any
     * other value adds that product directly through ShopCartHelper2.addItemToCart.
     */
    public int attrFlag;
    public int sourceFlag;
    public String signupId;
    /**
     * Page number sent with the shop request. It starts at 1, is set to 0 after a reply carrying
     * shop data, and is put back to 1 before each reload after login or a coupon exchange.
     */
    public int pageNo = 1;
    /**
     * Latest unread-message count from onMessageNumberLisener; showMoreItem copies it onto the
     * message menu entry.
     */
    public int msgNumber;
    /**
     * Position in categoryList of the current category; index 0 is the "全部分类" entry that
     * setupCategories inserts with id 0.
     */
    public int selectedIndex;
    /**
     * Id of the current category, read from categoryList at selectedIndex and sent as a string
     * with the shop request.
     */
    public int selectedCategoryId;
    public UniTakeAwayHeadBehavior headBehavior;
    public UniTakeAwayCollaspBehavior collapseBehavior;
    public UniTakeawayContentBehavior contentBehavior;
    public UniTakeawayTopBarBehavior topBarBehavior;
    public ShareObj shareObj;
    public float[] pointBuffer;
    /**
     * Static, so one timestamp is shared by every instance of this activity: a click in one
     * instance counts toward the 1000 ms window of another.
     */
    public static long lastClickTime;
    /**
     * Raw list of UniTakeawayShopProdListBean shared by the category popup, the tab navigator and
     * ShopPagerAdapter. It is cleared and refilled in place, so all three see the same object.
     */
    public List categoryList;
    public ProductTypePopup shopTypeMenu;
    public TakeawayShopCartAdapter adapter;
    /**
     * Set to null once the first shop reply has merged it, so later reloads use the stored cart
     * rather than adding these items again.
     */
    public List againBuyItems; // 再来一单数据
    /**
     * Passed into and returned from the ShopCartHelper2 merge and sync helpers, which decide
     * whether cart items still have to be applied.
     */
    public boolean hasPendingCart; // 是否有待加入购物车的商品
    public PayResultReceiver payReceiver;
    public LocalBroadcastManager broadcastManager;
    public GalvoLioBean galvoLioBean;
    /**
     * Id of the membership item being paid for. PayResultReceiver compares it with
     * ActionConstants.currentOrderId to ignore broadcasts for other orders, and payByWeixin passes
     * it to WeixinPayer.
     */
    public String pendingId;
    public UniTakeAwayCouponsPacketGetBean couponPacket;
    public BatteryGoodsEntity batteryGoods;
    public boolean locationDenied = false;
    /**
     * Payment parameters from the server. payByWeixin and showPayVipDialog read them, and
     * getSubmitPayOrderStatus later reads orderId from them.
     */
    public VipPayParameterBean vipPayParams;
    /**
     * Key of the payment method picked in PayWayDialog3. When payment parameters arrive it selects
     * the Alipay or WeChat path, and any other value does nothing.
     */
    public String payWayType;
    /**
     * Set from the app config's marketBox: 0 gives false and 1 gives true; no config or any other
     * value keeps true. When false, isReduce removes the meal fee (cartTotal) before matching
     * full-reduction tiers.
     */
    public boolean reduceBeforeDiscount = true;

    @Override
    public void setRootView() {
        // Assigns binding before anything else can read it, then registers for EventBus events
        // such as onLoginEvent; onDestroy unregisters.
        setContentView((binding = UniTakeawayMode2MarketBinding.inflate(getLayoutInflater())).getRoot());
        EventBus.getDefault().register(this);
    }

    @Override
    public void initWidget() {
        Logger.log("===================TakeAwayMode2Activity========================");
        // Both broadcast receivers are registered before any request is sent, so a payment or
        // order-success broadcast can be handled from the start. onDestroy unregisters both.
        super.initWidget();
        registerBroadReceiver();
        AppHelper.initialize();
        registerOrderBroadcast();
        initStatusBar();
        // 获取前一页传递的参数
        Intent intent = getIntent();
        addShopId = intent.getStringExtra("add_shop_id");
        // The extra key is read exactly as "marekt_id", so the sender has to use the same spelling
        // or marketId stays null.
        marketId = intent.getStringExtra("marekt_id");
        marketType = intent.getStringExtra("market_type");
        //{0:普通商品，1:规格商品}
        attrFlag = intent.getIntExtra("attr_flag", 0);
        sourceFlag = intent.getIntExtra("source_flag", 0);
        platId = intent.getStringExtra("plat_id");
        signupId = intent.getStringExtra("signup_id");

        binding.bottom.takeawayShopmenuBottommenuCostprice.getPaint().setAntiAlias(true);
        // setFlags replaces the whole flag set with strike-through plus anti-alias, so the
        // original price is drawn crossed out. The setAntiAlias call just before is covered by
        // these flags as well.
        binding.bottom.takeawayShopmenuBottommenuCostprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        shopId = intent.getStringExtra("shop_id");
        batteryGoods = (BatteryGoodsEntity) intent.getSerializableExtra("takeaway_battery");
        // 初始化再来一单数据
        againBuyItems = (List) intent.getSerializableExtra("again_buy");

        // Only an explicit marketBox of 0 turns reduceBeforeDiscount off. A null about entity, or
        // a value other than 0 or 1, leaves the default true.
        AppAboutEntity appAboutEntity = BaseApplication.getInstance().getAppConfig().getAbout();
        if (appAboutEntity != null) {
            int marketBox = appAboutEntity.getMarketBox();
            if (marketBox == 0) {
                reduceBeforeDiscount = false;
            } else if (marketBox == 1) {
                reduceBeforeDiscount = true;
            }
        }
        initPointBuffer();
        // Must run before any translation event: it fetches contentBehavior and calls
        // setTranslationListener on it without a null check.
        bindBehaviors();
        initCategoryList();
        // 初始加载
        binding.takeawayMode2Loadview.showLoading();
        binding.takeawayContentLoadview.hideAll();
        ShopCartViews.applyRoundBackground(binding.bottom.takeawayShopmenuBottommenuOk, mContext);
        // 加载购物车并请求店铺数据
        loadCartAndRequest();
        // 定位权限请求
        requestLocationPermission();
        binding.takeawayContentLayoutLl.setCurrentItem(0);
        // 滑动处理嵌套滚动
        binding.appbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset == 0) {
                    binding.takeawayContentLayoutLl.nestedScrollEnabled = true;
                } else {
                    binding.takeawayContentLayoutLl.nestedScrollEnabled = false;
                }
            }
        });
        // 顶部栏点击
        binding.top.leftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UniTakeAwayMode2Activity.this.finish();
            }
        });
        binding.top.rightIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreItem(binding.takeawayRootLayout); // 控制更多菜单的显示
            }
        });
        binding.top.searchIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Search opens only after the shop data has loaded, because the search page needs
                // shopInfo; taps before the first reply are ignored.
                if (shopInfo != null) {
                    UniSupermarketSearchActivity.launch(mContext, shopInfo, batteryGoods);
                }
            }
        });
        binding.top.searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shopInfo != null) {
                    UniSupermarketSearchActivity.launch(mContext, shopInfo, batteryGoods);
                }
            }
        });
        binding.selectShopeTypeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShopTypeClick(v);
            }
        });
        binding.head.llOutshopExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onExchangeCouponClick();
            }
        });
        binding.bottom.takeawayShopmenuBottommenuShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShopCartListPopWindow();
            }
        });
        binding.head.expansionCouponLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCouponPacketGet();
            }
        });
        binding.head.couponLl1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCouponGetClick();
            }
        });
    }

    /**
     * Syncs the popup's highlight to selectedIndex and refreshes selectedCategoryId from the list.
     * With categoryList [全部分类 id 0, A id 12] and selectedIndex 1, selectedCategoryId becomes 12.
     * An index outside the list throws IndexOutOfBoundsException.
     */
    private void updateCategoryPosition() {
        if (shopTypeMenu != null) {
            shopTypeMenu.updateSelectedIndex(selectedIndex);
        }
        selectedCategoryId = ((UniTakeawayShopProdListBean) categoryList.get(selectedIndex)).getI();
    }

    private void initCategoryList() {
        categoryList = new ArrayList<>();
    }

    /**
     * Collects the CoordinatorLayout behaviours attached to four views in the layout. Each field
     * is set only if the attached behaviour has the expected type, otherwise it stays null. Shop
     * replies null-check three of them, while contentBehavior is used at once.
     */
    private void bindBehaviors() {
        CoordinatorLayout.LayoutParams contentLayoutParams = (CoordinatorLayout.LayoutParams) binding.head.rootLayout.getLayoutParams();
        if (contentLayoutParams.getBehavior() instanceof UniTakeAwayCollaspBehavior) {
            collapseBehavior = (UniTakeAwayCollaspBehavior) contentLayoutParams.getBehavior();
        }
        CoordinatorLayout.LayoutParams expandedLayoutParams = (CoordinatorLayout.LayoutParams) binding.takeawayShopModeHeaderLayout.getLayoutParams();
        if (expandedLayoutParams.getBehavior() instanceof UniTakeAwayHeadBehavior) {
            headBehavior = (UniTakeAwayHeadBehavior) expandedLayoutParams.getBehavior();
        }
        CoordinatorLayout.LayoutParams takewayLayoutParams = (CoordinatorLayout.LayoutParams) binding.takeawayContentLayoutLl.getLayoutParams();
        if (takewayLayoutParams.getBehavior() instanceof UniTakeawayContentBehavior) {
            contentBehavior = (UniTakeawayContentBehavior) takewayLayoutParams.getBehavior();
        }
        CoordinatorLayout.LayoutParams topBarLayoutParams = (CoordinatorLayout.LayoutParams) binding.top.titleBarRoot.getLayoutParams();
        if (topBarLayoutParams.getBehavior() instanceof UniTakeawayTopBarBehavior) {
            topBarBehavior = (UniTakeawayTopBarBehavior) topBarLayoutParams.getBehavior();
        }
        contentBehavior.setTranslationListener(new UniTakeawayContentBehavior.TranslationListener() {
            @Override
            public void onTranslationChanged(View v, float translationY) {
                // 屏幕高度减去120dp的阈值
                if (NavigationBarUtils.getScreenHeight(mContext) - NavigationBarUtils.dp2px(mContext, 120.0F) > translationY) {
                    float alpha = (float) 1.0;  // 设置透明度
                    binding.bottom.bottomMenuLayout.setAlpha(alpha); // 底部菜单显示
                    binding.takeawayBottomTipsLayout.setAlpha(alpha);
                    binding.bottom.bottomMenuLayout.setVisibility(View.VISIBLE);
                    // With signType 0 the backgrounds turn transparent while the bar shows and
                    // gray_8d while it hides. For other sign types only the header background is
                    // changed, to white, when hidden.
                    if (shopInfo != null && shopInfo.signType == 0) {
                        binding.takeawayShopCoordinatorlayout.setBackgroundResource(R.color.transparent); // 背景透明
                        binding.appbarLayoutHeaderBgLayout.setBackgroundResource(R.color.transparent);
                    }
                    if (binding != null && binding.takeawayTypeTablayoutBg != null) {
                        binding.takeawayTypeTablayoutBg.setVisibility(View.GONE);
                    }
                    if (binding != null && binding.appbarLayoutHeaderBgLayout != null) {
                        binding.appbarLayoutHeaderBgLayout.setVisibility(View.GONE);
                    }
                } else {
                    float alpha = (float) 0.0; // 当低于阈值时，隐藏底部菜单和背景颜色
                    binding.bottom.bottomMenuLayout.setAlpha(alpha);
                    binding.takeawayBottomTipsLayout.setAlpha(alpha);
                    binding.bottom.bottomMenuLayout.setVisibility(View.GONE);
                    if (shopInfo != null) {
                        if (shopInfo.signType == 0) {
                            binding.takeawayShopCoordinatorlayout.setBackgroundResource(R.color.gray_8d);
                            binding.appbarLayoutHeaderBgLayout.setBackgroundResource(R.color.gray_8d);
                        } else {
                            binding.appbarLayoutHeaderBgLayout.setBackgroundResource(R.color.white);
                        }
                    }
                    if (binding != null && binding.appbarLayoutHeaderBgLayout != null) {
                        binding.appbarLayoutHeaderBgLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // Product clicks in the showcase header go to ProductItemClickListener, which adds,
        // removes, opens details or opens the spec dialog.
        binding.adshowcaseHeaderLayout.setCallBack(new ProductItemClickListener());
    }

    private void initPointBuffer() {
        pointBuffer = new float[2]; // 初始化浮动点坐标
    }

    /**
     * Returns true when called less than 1000 ms after the last accepted click. For example, an
     * accepted click at 5000 ms stores 5000; a call at 5800 returns true and keeps 5000, and a
     * call at 6100 is accepted and stores 6100.
     */
    public static boolean isFastClick() {
        long uptimeMillis = SystemClock.uptimeMillis();
        if (uptimeMillis - lastClickTime < 1000L) {
            return true;
        }
        lastClickTime = uptimeMillis;
        return false;
    }

    /**
     * Asks for the location permission; once granted the current location is requested, so that
     * distances are measured from it. A denial is remembered in locationDenied.
     */
    private void requestLocationPermission() {
        PermissionUtils.requestLocationPermission(UniTakeAwayMode2Activity.this, 1,
                "获取您的当前位置以便于为您推荐周边生活服务",
                new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onSuccess() {
                        locationDenied = false;
                        LocationUtils.requestLocation(UniTakeAwayMode2Activity.this, true, null);
                    }

                    @Override
                    public void onFailed() {
                        locationDenied = true;
                    }
                });
    }

    /**
     * Chooses the cart payload for the shop request in order of precedence. A non-empty addShopId
     * overrides everything; else a non-empty again-buy list is used; else the rows stored for
     * shopId are sent.
     */
    private void loadCartAndRequest() {
        JSONArray cartJson;

        // 检查是否有再来一单数据
        if (againBuyItems != null && againBuyItems.size() > 0) {
            // The again-buy list replaces the stored cart: the shop's rows are deleted first, so
            // old items are not mixed with the reordered ones.
            UniTakeawayShopcartDB.getInstance(mContext).deleteAll(shopId);
            cartJson = TakeawayCartHelper.buildAgainBuyJson(againBuyItems);
        } else {
            // 构建正常购物车数据
            List<UniTakeAwayShopCartEntity750> shopCartList = UniTakeawayShopcartDB.getInstance(mContext).queryAll(shopId);
            cartJson = ShopCartHelper2.toShopCartJsonArray(shopCartList);
        }

        // Replaces whatever was built above with a one-element array holding {"id": addShopId}, so
        // only that product is submitted with the request.
        if (!TextTimeUtils.isEmptyOrNull(addShopId)) {
            // 如果有addShopId，只提交该商品
            cartJson = new JSONArray();
            JSONObject obj = new JSONObject();
            try {
                obj.put("id", addShopId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            cartJson.put(obj);
        }
        // The flag is set whenever a payload was built, even an empty array. The helpers called
        // from the shop reply then decide whether anything actually remains to apply.
        if (cartJson != null) {
            hasPendingCart = true;
        }
        // 请求店铺数据
        requestShopProductList(cartJson);
    }

    private void requestShopProductList(JSONArray cartJson) {
        // Sends the shop request with the current page, selected category id as a string, market,
        // platform, signup and source values. The reply is handled in dispatchNetResponse.
        UniTakeAwayRequestHelper.getTakeawayOutShopProdListMethod(
                this, shopId, cartJson, pageNo, 1,
                "" + selectedCategoryId, null, 0, marketId, platId, signupId, marketType, sourceFlag);
    }

    // 显示店铺距离
    private void getRoutePlaceholderLocation() {
        // Runs only after shop data exists. Without a last known location, 0.0 is used for both
        // latitude and longitude, and ShopCartHelper2.getShippingFee computes the distance text
        // from those values.
        if (shopInfo == null) {
            return;
        }
        LocationEntity entity = LocationUtils.getLastLocation();
        LatLng latLng = new LatLng(entity == null ? 0.0 : entity.getLat(), entity != null ? entity.getLng() : 0.0);
        ShopCartHelper2.getShippingFee(shopInfo, latLng.latitude, latLng.longitude, binding.takeawayDistanceTv);
    }

    public boolean getShopCartIsShow() {
        // The cart popup counts as open while its frame holds any child view; clearCartView
        // removes them, which is how back presses and order taps close it.
        if (binding.takeawayShopcartFrameLayout.getChildCount() > 0) {
            return true;
        }
        return false;
    }

    @Override
    public void dispatchNetResponse(String respCode, int reqCode, String resp, Object result) {
        // The base class handles the response first. Each case below then matches one request
        // code; codes not listed fall through with no action.
        super.dispatchNetResponse(respCode, reqCode, resp, result);
        switch (reqCode) {
            case 5657:
                Logger.log("====================TakeAwayMode2Activity==============================");
                // Hidden before the respCode check, so every outcome clears the loader; only the
                // generic error branch switches it to a failure view.
                binding.takeawayMode2Loadview.hideAll();
                // In this activity only a respCode of "500" is treated as success, and "-1" is
                // reported as a network error.
                if ("500".equals(respCode)) {
                    UniTakeAwayStoreProdBean storeData = (UniTakeAwayStoreProdBean) result;
                    if (storeData == null) {
                        break;
                    }
                    if (storeData.s != null) {
                        shopInfo = storeData.s;
                        // A reply that carries shop data resets the page counter to 0; reload
                        // paths set it back to 1 before requesting again.
                        pageNo = 0;
                        // 更新店铺信息到相关行为
                        if (collapseBehavior != null)
                            collapseBehavior.bindShop(shopInfo); // 更新折叠栏行为
                        if (contentBehavior != null)
                            contentBehavior.bindShop(shopInfo); // 更新内容行为
                        if (topBarBehavior != null)
                            topBarBehavior.bindShop(shopInfo, 2); // 更新顶部栏行为
                        // 绑定商品数据到列表
                        binding.adshowcaseHeaderLayout.bindData(storeData, batteryGoods);
                        // 更新店铺标题信息
                        binding.takeawayShopModeHeaderLayout.bindData(shopInfo, this);

                        // Nested scrolling stays on when the reply has window products or a
                        // poster. Only when both are absent is it disabled on the flag and at the
                        // view level.
                        if (storeData.window == null || storeData.window.prodlist == null || storeData.window.prodlist.isEmpty()) {
                            if (storeData.poster == null || storeData.poster.isEmpty()) {
                                binding.takeawayContentLayoutLl.nestedScrollEnabled = false;
                                binding.takeawayContentLayoutLl.setNestedScrollingEnabled(false);
                            } else {
                                binding.takeawayContentLayoutLl.nestedScrollEnabled = true;
                            }
                        } else {
                            binding.takeawayContentLayoutLl.nestedScrollEnabled = true;
                        }
                    }
                    List<UniTakeAwayProdShopcarItem> items = storeData.uniTakeAwayProdShopcarItems;
                    if (items != null) {
                        // Merges again-buy items into the stored cart against the products in this
                        // reply, then drops the list so a later reply cannot add them a second
                        // time.
                        hasPendingCart = ShopCartHelper2.addAgainBuyToCart(mContext, shopInfo.id, items,
                                againBuyItems, hasPendingCart);
                        againBuyItems = null;
                        // Handles the single product passed in by id: with attrFlag 1 the spec
                        // dialog lets the user pick options, otherwise the product is added
                        // directly. addShopId is cleared afterwards so a reload does not add it
                        // again.
                        if (!TextTimeUtils.isEmptyOrNull(addShopId)) {
                            if (attrFlag == 1) {
                                // 显示规格选择弹窗
                                SpecSelectDialog dialog = new SpecSelectDialog(mContext, null,
                                        String.valueOf(shopInfo.id), addShopId,
                                        binding.bottom.takeawayShopmenuBottommenuShopcartNum, binding.bottom.takeawayShopmenuBottommenuShopcart);
                                dialog.show();
                                dialog.setCallback(new SpecSelectDialog.CartChangeListener() {
                                    @Override
                                    public void onFlyEnd() {
                                        caluteShopcartCount();
                                        // Recounting updates this page's bar, and the CodeMessage
                                        // post lets other subscribers refresh after the cart
                                        // changed in the dialog.
                                        EventBus.getDefault().post(new CodeMessage(65554));
                                    }

                                    @Override
                                    public void onCartChanged() {
                                        caluteShopcartCount();
                                        EventBus.getDefault().post(new CodeMessage(65554));
                                    }
                                });
                            } else {
                                // 添加普通规格
                                ShopCartHelper2.addItemToCart(mContext, shopInfo.id, storeData.uniTakeAwayProdShopcarItems,
                                        addShopId, attrFlag);
                            }
                            addShopId = "";
                        }

                        // Reconciles the stored cart with the product data just received and keeps
                        // whatever pending state the helper returns.
                        hasPendingCart = ShopCartHelper2.syncCartWithItems(mContext, shopInfo.id,
                                storeData.uniTakeAwayProdShopcarItems,
                                hasPendingCart);
                    }
                    // Only the first reply looks up the distance and paints an empty bar.
                    // caluteShopcartCount at the end of this branch then replaces the bar with the
                    // real totals.
                    if (firstLoad == 1) {
                        // 首次加载，显示基础信息
                        getRoutePlaceholderLocation();
                        updateCartBar(0, 0.0, 0.0, 0.0);
                    }
                    List<UniTakeawayShopProdListBean> types = storeData.typeListItems;
                    // Tabs are built once, on the first reply that has categories. Later replies
                    // leave categoryList and the pager untouched even if their category list
                    // differs.
                    if (types != null && types.size() > 0 && firstLoad == 1) {
                        categoryList.clear();
                        // setupCategories clears and refills categoryList itself and inserts
                        // "全部分类" at index 0. The final list is the server categories with that
                        // entry first.
                        categoryList.addAll(storeData.typeListItems);
                        setupCategories(storeData);
                        firstLoad = 0;
                        setupTabs();
                    } else {
                        if (firstLoad == 1) {
                            // With no categories on the first reply, a no-data message is shown
                            // and firstLoad stays 1, so a later reply with categories can still
                            // build the tabs.
                            binding.takeawayContentLoadview.showNoDataMsg(getResources().getString(R.string.takeaway_store_no_shop_data));
                        }
                    }
                    // Runs for every successful reply, including ones without shop data. It
                    // returns at once while shopInfo is still null.
                    caluteShopcartCount(); // 计算购物车数量
                } else if ("-1".equals(respCode)) {
                    AppToast.show(mContext, Messages.getNetErrorText());
                } else {
                    binding.takeawayMode2Loadview.showFailure();
                    AppHelper.showRequestFailure(mContext, Messages.getFailureText(), result);
                }
                break;
            case 1795:
                cancelProgressDialog();
                if ("500".equals(respCode)) {
                    // Marks the shop as collected locally, so the next onCollectClick sends the
                    // delete request. The CodeMessage carries the shop id for other subscribers.
                    shopInfo.collect_flag = 1;
                    EventBus.getDefault().post(new CodeMessage(65553, String.valueOf(shopInfo.id)));
                    AppToast.show(mContext, getResources().getString(R.string.takeaway_already_focus));
                }
                break;
            case 1794:
                cancelProgressDialog();
                if ("500".equals(respCode)) {
                    // Marks the shop as not collected, so the next onCollectClick sends the add
                    // request.
                    shopInfo.collect_flag = 0;
                    EventBus.getDefault().post(new CodeMessage(65553, String.valueOf(shopInfo.id)));
                    AppToast.show(mContext, getResources().getString(R.string.takeaway_cancel_focus));
                }
                break;
            case 5664:
                cancelProgressDialog();
                if ("500".equals(respCode)) {
                    // On success the shop's coupon block is marked as taken (isGet 1) and
                    // collapseBehavior redraws its coupon state; it is called without a null
                    // check. A "506" reply clears couponPacket and shows the server message only
                    // if a result object came back.
                    couponPacket = (UniTakeAwayCouponsPacketGetBean) result;
                    if (couponPacket != null) {
                        UniTakeAwayCouponsEntity coupons = shopInfo.coupons;
                        if (coupons != null) {
                            coupons.isGet = 1; // 标记为已领取
                        }
                        collapseBehavior.bindCouponState(shopInfo); // 更新优惠券显示
                    }
                } else if ("-1".equals(respCode)) {
                    AppToast.show(mContext, Messages.getNetErrorText());
                } else if ("506".equals(respCode)) {
                    couponPacket = null;
                    if (result != null) {
                        AppHelper.showRequestFailure(mContext, Messages.getFailureText(), result);
                    }
                } else {
                    AppHelper.showRequestFailure(mContext, Messages.getFailureText(), result);
                }
                break;
            case 4870:
                cancelProgressDialog();
                if ("500".equals(respCode)) {
                    ForumUpdateorderEntity entity = (ForumUpdateorderEntity) result;
                    // order_status 2 is treated as paid. The stored user gets supercoupon 1 and is
                    // saved, a login-state broadcast is sent, and the membership page opens with
                    // galvoLioBean.month; that bean must have been set by showVipPurchaseDialog.
                    // This page then finishes. Any other status shows a failure dialog.
                    if (entity != null && entity.getOrder_status() == 2) {
                        if (mAppcation.getLoginBean() != null) {
                            mAppcation.getLoginBean().supercoupon = 1;
                            mUserPreference.saveObject(mAppcation.getLoginBean(), "APP_USER_KEY");
                        }
                        // 更新用户状态
                        Intent loginIntent = new Intent();
                        loginIntent.setAction("csl.loginchangstate.broadcast");
                        LocalBroadcastManager mLocalBroadcastManager = LocalBroadcastManager.getInstance(mContext);
                        mLocalBroadcastManager.sendBroadcast(loginIntent);
                        Bundle bundle = new Bundle();
                        // galvoLioBean comes from showVipPurchaseDialog, so this success path
                        // expects the purchase to have started from that dialog.
                        bundle.putInt("MONTH", galvoLioBean.month);
                        IntentNavigator.startActivityWithExtras(mContext, UniMyGalvoLioActivity.class, bundle);
                        finish();
                    } else {
                        DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", "支付失败!", new VoidCallback() {
                            @Override
                            public void onCallBack() {

                            }
                        });
                    }
                } else if ("-1".equals(respCode)) {
                    AppToast.show(mContext, Messages.getPayNetErrorText());
                } else {
                    AppHelper.showResponseError(mActivity, Messages.getPayFailureText(), resp);
                }
                break;
            case 71689:
                cancelProgressDialog();
                if ("500".equals(respCode)) {
                    vipPayParams = (VipPayParameterBean) result;
                    // A null body returns from the whole method rather than breaking out of the
                    // switch; nothing follows the switch, so the effect is the same.
                    if (vipPayParams == null) {
                        return;
                    }
                    // payWayType was stored in PayWayDialog3's onSelect. An Alipay key opens the
                    // Alipay flow, a WeChat key starts WeChat pay, and any other value does
                    // nothing.
                    if (PayWayType.ALIPAY_TYPE.getKey().equals(payWayType)) {
                        //  支付宝
                        showPayVipDialog(vipPayParams);
                    } else if (PayWayType.WEIXIN_TYPE.getKey().equals(payWayType)) {
                        // 微信支付
                        payByWeixin(vipPayParams);
                    }
                } else if ("-1".equals(respCode)) {
                    AppToast.show(mContext, Messages.getPayNetErrorText());
                } else {
                    AppHelper.showResponseError(mActivity, Messages.getPayFailureText(), resp);
                }
                break;
            case 5688:
                if ("500".equals(respCode))
                {
                    // A successful exchange hides the exchange entry and reloads the page from
                    // page 1 with the current cart, so prices reflect the new coupon.
                    MessageUtils.showToastText(mContext, "兑换成功");
                    collapseBehavior.hideExchange();
                    binding.takeawayMode2Loadview.showLoading();
                    pageNo = 1;
                    loadCartAndRequest();
                }
                break;
            case 5687:
                // This case runs whatever the respCode is. The parsed result is tried as a coupon
                // list, and a result_type of "1" opens the coupon choice dialog. Any other type,
                // or a body that does not parse as a list, is tried as non-member data and opens
                // the membership offer.
                String resultJson = AppHelper.parseResult(mContext, "", resp);
                UniTakeAwayExchangeCouponListEntity uniTakeAwayExchangeCouponListEntity = (UniTakeAwayExchangeCouponListEntity) JsonUtils.fromJson2(resultJson, UniTakeAwayExchangeCouponListEntity.class);
                if (uniTakeAwayExchangeCouponListEntity!=null)
                {
                    if (uniTakeAwayExchangeCouponListEntity.getResult_type().equals("1"))
                    {
                        showCouponExchangeDialog(uniTakeAwayExchangeCouponListEntity);
                    }else
                    {
                        UniTakeAwayExchangeNotVipDataBean notVipDataBean = (UniTakeAwayExchangeNotVipDataBean) JsonUtils.fromJson2(resultJson, UniTakeAwayExchangeNotVipDataBean.class);
                        if (notVipDataBean!=null)
                        {
                            showVipExchangeDialog(notVipDataBean);
                        }
                    }
                }else
                {
                    UniTakeAwayExchangeNotVipDataBean notVipDataBean = (UniTakeAwayExchangeNotVipDataBean) JsonUtils.fromJson2(resultJson, UniTakeAwayExchangeNotVipDataBean.class);
                    if (notVipDataBean!=null)
                    {
                        showVipExchangeDialog(notVipDataBean);
                    }
                }
                break;
        }
    }

    /**
     * Handles taps inside product rows. It first gathers the ids of every listed product in the
     * tapped product's category, which the detail page uses to page through that category.
     */
    public class ProductItemClickListener implements ShopMenuAdapter.ItemClickListener {
        @Override
        public void onItemClick(View viewClicked, UniTakeawayShopProdBean shopProdItem, List productList, int selectedPosition) {
            ArrayList productIds = new ArrayList<>();
            if (productList != null && productList.size() > 0) {
                for (UniTakeawayShopProdBean prod : (List<UniTakeawayShopProdBean>) productList) {
                    if (shopProdItem.getCategoryId() == prod.getCategoryId()) {
                        // Ids are kept in list order, so indexOf below gives the tapped product's
                        // position among its category. For example, ids [7, 9, 11] with 9 tapped
                        // opens the detail page at index 1.
                        productIds.add(prod.getI());
                    }
                }
            }
            switch (viewClicked.getId()) {
                case R.id.takeaway_shopmenu_listcontent_item_reduceicon:
                    // While the shop counts as closed, the reduce tap does nothing.
                    if (isShopClosed()) {
                        return;
                    }
                    removeProductFromCart(shopProdItem, false);
                    break;
                case R.id.takeaway_shopmenu_listcontent_item_addicon:
                    if (isShopClosed()) {
                        return;
                    } else {
                        // An O value of 0 is treated as sold out: a toast is shown and nothing is
                        // added.
                        if (shopProdItem.getO() == 0) {
                            AppToast.show(mContext, OrderToasts.goodsSoldOut());
                            return;
                        }
                        addProductToCart(shopProdItem, viewClicked, false);
                    }
                    break;
                case R.id.supermarket_item_shop_main:
                    // The detail page opens only when at least one product shared the category;
                    // otherwise the tap is ignored.
                    if (productIds.size() > 0) {
                        UniTakeAwayProductDetailActivity.startDetail(mActivity, String.valueOf(shopInfo.id), shopInfo, batteryGoods, productIds, productIds.indexOf(shopProdItem
                                .getI()));
                    }
                    break;
                case R.id.takeaway_shopmenu_listcontent_item_shopcart_attr:
                    // 规格商品
                    openProductSpecDialog(shopProdItem);
                    break;
            }
        }
    }

    // 加入购物车
    public void addProductToCart(final UniTakeawayShopProdBean item, View iconView, boolean isFromDetail) {
        if (isShopClosed()) {
            return;
        }
        if (item.getO() == 0) {
            AppToast.show(mContext, OrderToasts.goodsSoldOut());
            return;
        }

        if (CartHelper.checkProdAdd(mContext, item)) {
            // 1) 先更新购物车
            saveCartItem(item);
            // 2) 再做列表 UI 刷新
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            if (iconView != null) {
                playAddAnimation(iconView, 500L);
            } else {
                caluteShopcartCount();
            }
        }
    }

    // 移除商品
    public void removeProductFromCart(UniTakeawayShopProdBean item, boolean isFromDetail) {
        if (isShopClosed()) {
            return;
        }
        int count = item.getShopcartCount();
        if (count > 0) {
            item.setShopcartCount(count - CartCountHelper.computeRemoveCount(item.getShopcartCount(), item.getMoreCount()));
            saveCartItem(item);
            if (adapter != null) {
                if (--count <= 0) {
                    adapter.getDatas().remove(item);
                    adapter.notifyDataSetChanged();
                    if (adapter.getDatas().isEmpty()) {
                        clearCartView();
                    }
                }
                adapter.notifyDataSetChanged();
            }
            caluteShopcartCount();
        } else {
            // A count already at 0 empties the whole adapter list and saves the item; saveCartItem
            // then deletes its row because the count is not above 0.
            if (adapter != null) {
                adapter.getDatas().clear();
                adapter.notifyDataSetChanged();
            }
            saveCartItem(item);
        }
    }

    /**
     * Converts the product to a cart row tagged with shopInfo.id. A count of 0 or below deletes
     * the row and any other count inserts or updates it, so no stored row has a non-positive
     * count. shopInfo must be set.
     */
    private void saveCartItem(UniTakeawayShopProdBean shopProdBean) {
        if (shopProdBean != null) {
            UniTakeAwayShopCartEntity750 cartItem = ShopCartHelper2.toShopCartEntity(shopProdBean, String.valueOf(shopInfo.id));

            if (cartItem.getShopCarCount() <= 0) {
                UniTakeawayShopcartDB.getInstance(mContext).delete(cartItem);
            } else {
                UniTakeawayShopcartDB.getInstance(mContext).saveOrUpdate(cartItem);
            }
        }
    }

    /**
     * Delegates to TakeawayTimeUtils with the close flag, opening hours and rest period; a true
     * result is treated as closed. Before shop data loads it returns false, so cart actions are
     * not blocked.
     */
    private boolean isShopClosed() {
        if (shopInfo != null) {
            return TakeawayTimeUtils.isOpenFlagSet(shopInfo.isClose, shopInfo.from_time, shopInfo.to_time,
                    shopInfo.rest_from, shopInfo.rest_to);
        }
        return false;
    }

    private void refreshCartBarEmpty() {
        // Paints the bar as an empty cart; it does not touch the database.
        updateCartBar(0, 0.0, 0.0, 0.0);
    }

    private void clearCartView() {
        // Removing the popup's views is what getShopCartIsShow reads as closed; hiding the dim
        // background completes the dismissal.
        binding.takeawayShopcartFrameLayout.removeAllViews();
        binding.bottom.takeawayShopmenuBottommenuShopcartBgLy.setVisibility(View.GONE);
    }

    private void deleteAll(String shopIdToClear) {
        // Deletes every stored row for the given shop, then posts the cart-changed CodeMessage so
        // subscribers refresh.
        UniTakeawayShopcartDB.getInstance(mContext).deleteAll(shopIdToClear);
        EventBus.getDefault().post(new CodeMessage(65554));
    }

    /**
     * Both flags are recomputed on every count: tmust 3 sets hasMustChoose, and tmust 0 or 5 sets
     * hasUnavailable. updateCartBar clears both for an empty cart and passes them to
     * ShopCartHelper.updateSubmitButton.
     */
    public boolean hasMustChoose = false;       // 是否有必须选择的商品
    public boolean hasUnavailable = false;      // 是否有不可用商品

    /**
     * Re-reads every stored row for the shop and builds four sums: the amount to pay
     * (discountPrice), the original total, the member total and the meal fee. The meal fee is then
     * added to the first three. cartTotal keeps the meal fee alone for isReduce, and the two
     * differences passed to updateCartBar are member minus payable and original minus payable.
     */
    private void caluteShopcartCount() {
        int totalCount = 0;
        double discountPrice = 0;
        double originPrice = 0;     // 原价
        double totalVipPrice = 0;   // 会员总价
        double mealFee = 0;
        if (shopInfo == null) {
            return;
        }
        List<UniTakeAwayShopCartEntity750> shopCartList = UniTakeawayShopcartDB.getInstance(mContext).queryAll("" + shopInfo.id);
        hasMustChoose = false;
        hasUnavailable = false;
        if (shopCartList != null) {
            for (int i = 0; i < shopCartList.size(); i++) {
                UniTakeAwayShopCartEntity750 bean = shopCartList.get(i);

                // These flags follow the whole stored cart, not just the rows that price without
                // error.
                if (bean.getTmust() == 3) hasMustChoose = true;
                if (bean.getTmust() == 0 || bean.getTmust() == 5) hasUnavailable = true;

                // The item count is added before pricing, so a row whose pricing throws still
                // counts toward the badge.
                totalCount += TakeAwayUtils.getCartCount(bean);
                try {
                    // Rows that are not discount, multi-buy, half-price or member-price products
                    // are charged at the plain price times the stored count.
                    if (bean.getMoreFlag() != UniTakeawayProductType.Discount.getKind() &&
                            bean.getMoreFlag() != UniTakeawayProductType.MoreBuy.getKind() &&
                            bean.getMoreFlag() != UniTakeawayProductType.HalfPrice.getKind() &&
                            bean.getMoreFlag() != UniTakeawayProductType.VipPrice.getKind()) {
                        // 普通商品按原价计算
                        if (TakeAwayUtils.getCartCount(bean) != 0) {
                            double price = Double.valueOf(bean.getProdPrice());
                            discountPrice = NumberFormats.add2(discountPrice, NumberFormats.multiply5(bean.getShopCarCount(), price));
                        }
                    } else {
                        int limitNum = bean.getStockNum(); // 限量数量
                        int discount = bean.getDiscountNum(); // 优惠数量
                        if (TakeAwayUtils.getCartCount(bean) != 0) {
                            // VIP-price rows charge dicountPrice only when
                            // UploadPaths.isGalvoLio() is true. Otherwise every unit is charged at
                            // prodPrice.
                            if (bean.getMoreFlag() == UniTakeawayProductType.VipPrice.getKind()) {  // 会员价格
                                int shopCarCount = bean.getShopCarCount();
                                if (UploadPaths.isGalvoLio()) {
                                    double a = NumberFormats.multiply5(shopCarCount, bean.getDicountPrice());
                                    discountPrice = NumberFormats.add2(discountPrice, a);
                                } else {
                                    double a = NumberFormats.multiply4(shopCarCount, bean.getProdPrice());
                                    discountPrice = NumberFormats.add2(discountPrice, a);
                                }
                            } else if (discount > 0 && limitNum == 0) {
                                double a = NumberFormats.multiply4(bean.getShopCarCount(), bean.getProdPrice());
                                discountPrice = NumberFormats.add2(discountPrice, a);
                            } else if (limitNum > 0 && limitNum < discount){// 优惠数量大于限量,限量对应的钱+限量外普通的钱
                                int shopCarCount = bean.getShopCarCount();
                                if (bean.getMoreFlag() == UniTakeawayProductType.HalfPrice.getKind()){
                                    // Integer division: an odd count such as 5 becomes 2, so only
                                    // two units get the discounted price and the other three pay
                                    // prodPrice.
                                    shopCarCount = shopCarCount / 2;
                                }
                                if (shopCarCount <= limitNum) {
                                    double a = NumberFormats.multiply5(shopCarCount, bean.getDicountPrice());
                                    discountPrice = NumberFormats.add2(discountPrice, a);
                                    if (bean.getMoreFlag() == UniTakeawayProductType.HalfPrice.getKind()){
                                        double b = NumberFormats.multiply4(bean.getShopCarCount()-shopCarCount, bean.getProdPrice());
                                        discountPrice = NumberFormats.add2(discountPrice, b);
                                    }
                                }else
                                {
                                    int num =  bean.getShopCarCount() - limitNum;
                                    double a = NumberFormats.multiply5(limitNum, bean.getDicountPrice());
                                    discountPrice = NumberFormats.add2(discountPrice, a);
                                    double b = NumberFormats.multiply4(num, bean.getProdPrice());
                                    discountPrice = NumberFormats.add2(discountPrice, b);
                                }
                            } else {// 限量数量大于优惠数量
                                int shopCarCount = bean.getShopCarCount();
                                if (bean.getMoreFlag() == UniTakeawayProductType.HalfPrice.getKind()){
                                    shopCarCount = shopCarCount / 2;
                                }
                                if (shopCarCount <= discount) {
                                    double a = NumberFormats.multiply5(shopCarCount, bean.getDicountPrice());
                                    discountPrice = NumberFormats.add2(discountPrice, a);
                                    if (bean.getMoreFlag() == UniTakeawayProductType.HalfPrice.getKind()){
                                        double b = NumberFormats.multiply4(bean.getShopCarCount() - shopCarCount, bean.getProdPrice());
                                        discountPrice = NumberFormats.add2(discountPrice, b);
                                    }
                                } else {
                                    int num = bean.getShopCarCount() - discount;
                                    double a = NumberFormats.multiply5(discount, bean.getDicountPrice());
                                    discountPrice = NumberFormats.add2(discountPrice, a);
                                    double b = NumberFormats.multiply4(num, bean.getProdPrice());
                                    discountPrice = NumberFormats.add2(discountPrice, b);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // 计价出错时跳过该商品
                    continue;
                }
                // Meal fee is charged per unit. The member total uses dicountPrice only for
                // member-price rows while UploadPaths.isGalvoLio() is true, and the original total
                // always uses prodPrice.
                try {
                    int length = TakeAwayUtils.getCartCount(bean); // 购买数量
                    mealFee = NumberFormats.add2(mealFee, NumberFormats.multiply5(length, bean.getMealfee()));
                    if (bean.getMoreFlag() == UniTakeawayProductType.VipPrice.getKind() && UploadPaths.isGalvoLio()){
                        totalVipPrice = NumberFormats.add2(totalVipPrice, NumberFormats.multiply5(length,bean.getDicountPrice()));
                    } else {
                        totalVipPrice = NumberFormats.add2(totalVipPrice, NumberFormats.multiply4(length,bean.getProdPrice()));
                    }
                    // 原价
                    originPrice = NumberFormats.add2(originPrice, NumberFormats.multiply4(length, bean.getProdPrice()));
                } catch (Exception e) {
                }
            }
            // The meal fee goes into all three totals, so their differences below compare goods
            // prices only.
            discountPrice = NumberFormats.add2(discountPrice,mealFee);
            totalVipPrice = NumberFormats.add2(totalVipPrice, mealFee);
            originPrice = NumberFormats.add2(originPrice, mealFee);
        }
        // With no stored rows this still runs and sets cartTotal to 0.
        cartTotal = mealFee;
        // For example, original 20 and payable 16 with a meal fee of 2 become 22 and 18, so
        // totalePrice is 4 and the crossed-out original price is shown. costPrice is the member
        // total minus the payable total.
        double costPrice = NumberFormats.subtract3(totalVipPrice, discountPrice);
        double totalePrice = NumberFormats.subtract3(originPrice, discountPrice);
        if (totalePrice > 0) {
            binding.bottom.takeawayShopmenuBottommenuCostprice.setVisibility(View.VISIBLE);
        } else {
            binding.bottom.takeawayShopmenuBottommenuCostprice.setVisibility(View.GONE);
        }
        binding.bottom.takeawayShopmenuBottommenuCostprice.setText(PriceFormatter.formatPrice(NumberFormats.formatDisplayPrice("" + originPrice)));
        updateCartBar(totalCount, discountPrice, costPrice, totalePrice);
    }

    /**
     * 刷新底栏
     *
     * @param count         商品个数
     * @param discountPrice 折扣后的价格（含餐盒费）
     * @param costPrice     会员价与折扣后价格之差
     * @param totalePrice   原价与折扣后价格之差
     */
    private void updateCartBar(int count, double discountPrice, double costPrice, double totalePrice) {
        // An empty cart clears both flags, so a stale must-choose or unavailable state cannot lock
        // the submit button.
        if (count == 0) {
            hasMustChoose = false;
            hasUnavailable = false;
        }

        if (binding != null && binding.adshowcaseHeaderLayout != null) {
            binding.adshowcaseHeaderLayout.refreshShopcartCounts();
        }
        // A closed shop shows the closed tip in place of the cart button and stops here, leaving
        // the price views as they were.
        if (isShopClosed()) {
            binding.bottom.takeawayShopmenuBottommenuTip.setVisibility(View.VISIBLE);
            binding.bottom.takeawayShopmenuBottommenuShow.setVisibility(View.GONE);
            return;
        }
        binding.bottom.takeawayShopmenuBottommenuTip.setVisibility(View.GONE);
        binding.bottom.takeawayShopmenuBottommenuShow.setVisibility(View.VISIBLE);

        ShopCartHelper.bindReserveHint(shopInfo, binding.takeawayShopmenuDestine);
        // sendType 1 shows the self-pickup label. shopInfo is read here without a check, so this
        // method needs shop data loaded.
        if (shopInfo.sendType == 1) {   // 到店自提
            binding.bottom.takeawayShopmenuBottommenuMentionTv.setVisibility(View.VISIBLE);
        } else {
            binding.bottom.takeawayShopmenuBottommenuMentionTv.setVisibility(View.GONE);
        }
        if (count > 0) {
            binding.bottom.takeawayShopmenuBottommenuShopcartNum.setVisibility(View.VISIBLE);
            binding.bottom.takeawayShopmenuBottommenuShopcartNum.setText(AppHelper.formatCount(count));
            ShopCartViews.showShopcartIcon(binding.bottom.takeawayShopmenuBottommenuShopcart);
        } else {
            ShopCartViews.showNoDataIcon(binding.bottom.takeawayShopmenuBottommenuShopcart);
            binding.bottom.takeawayShopmenuBottommenuShopcartNum.setVisibility(View.INVISIBLE);
        }

        String strPrice = PriceFormatter.formatPrice(NumberFormats.formatDisplayPrice(String.valueOf(discountPrice)));
        binding.bottom.takeawayShopmenuBottommenuTotalprice.setVisibility(View.VISIBLE);
        binding.bottom.takeawayShopmenuBottommenuTotalprice.setText(strPrice);
        double disPricePrice = 0.0;
        // A zero payable total hides the crossed-out price, even if caluteShopcartCount had just
        // shown it.
        if (discountPrice == 0.0) {
            binding.bottom.takeawayShopmenuBottommenuCostprice.setVisibility(View.GONE);
        }
        // isReduce may overwrite the total price text and the crossed-out price set above when a
        // full-reduction tier applies.
        isReduce(costPrice, discountPrice, totalePrice);
        if (shopInfo != null) {
            // The amount still missing to reach the shop's minimum order. With price mode 0 it
            // subtracts payable plus costPrice; otherwise only payable. For example, minimum 20,
            // payable 15 and costPrice 0 leave 5 in either mode.
            double leastDiff = NumberFormats.subtract3(shopInfo.least_money, discountPrice);
            disPricePrice = UploadPaths.getPriceMode() == 0
                    ? NumberFormats.subtract3(shopInfo.least_money, NumberFormats.add2(discountPrice, costPrice))
                    : leastDiff;
        }
        // The listener is attached on each refresh. okClickListener decides between ordering and
        // jumping to a required category from the button text that updateSubmitButton sets next.
        binding.bottom.takeawayShopmenuBottommenuOk.setOnClickListener(okClickListener);
        ShopCartHelper.updateSubmitButton(count, mContext, disPricePrice, shopInfo, binding.bottom.takeawayShopmenuBottommenuOk,
                hasUnavailable, hasMustChoose);
        updateShopCoupons();
    }

    /**
     * Meal fee of the last count, set by caluteShopcartCount. isReduce takes it off the payable
     * amount when reduceBeforeDiscount is false.
     */
    public double cartTotal;

    /**
     * 重置提示折扣消息
     *
     * @param todayPrice    会员价与折扣后价格之差
     * @param discountPrice 折扣后的价格
     * @param totalePrice   原价与折扣后价格之差
     */
    private void isReduce(double todayPrice, double discountPrice, double totalePrice) {
        if (shopInfo == null) {
            return;
        }
        if (!reduceBeforeDiscount) {
            discountPrice = NumberFormats.subtract3(discountPrice, cartTotal);      // 不计餐盒费
        }
        StringBuilder reduceTips = new StringBuilder();
        if (todayPrice > 0) {
            if (totalePrice > 0) {
                //当有折扣+满减
                reduceTips.append("已减" + PriceFormatter.getCurrencySymbol());
                reduceTips.append(NumberFormats.formatDisplayPrice("" + totalePrice));
            } else {
                reduceTips.append("已减" + PriceFormatter.getCurrencySymbol());
                reduceTips.append(NumberFormats.formatDisplayPrice("" + todayPrice));
            }
        } else {
            List<UniTakeAwayReductionEntity> reductionList = shopInfo.marketReductionList;
            if (reductionList != null) {
                // The sort reorders shopInfo.marketReductionList itself, so the shop object keeps
                // the ascending order afterwards.
                Collections.sort(reductionList, new Comparator<UniTakeAwayReductionEntity>() {
                    // 按照满的大小进行排序
                    public int compareReduction(UniTakeAwayReductionEntity o1, UniTakeAwayReductionEntity o2) {
                        if (o1.getFull() < o2.getFull())
                            return -1;
                        else if (o1.getFull() > o2.getFull())
                            return 1;
                        else
                            return 0;
                    }

                    @Override
                    public int compare(UniTakeAwayReductionEntity o1, UniTakeAwayReductionEntity o2) {
                        return compareReduction(o1, o2);
                    }
                });
            }
            if (reductionList != null && reductionList.size() > 0) {
                // An empty or zero cart lists every tier as 满X减Y, separated by tabs, with no
                // currency symbol.
                if (discountPrice <= 0) {  // 价格<=0
                    for (int i = 0; i < reductionList.size(); i++) {
                        UniTakeAwayReductionEntity entity = reductionList.get(i);
                        reduceTips.append("满");
                        reduceTips.append(NumberFormats.formatDisplayPrice("" + entity.getFull()));
                        reduceTips.append("减");
                        reduceTips.append(NumberFormats.formatDisplayPrice("" + entity.getCut()));
                        if (i != (reductionList.size() - 1)) {
                            reduceTips.append("\t");
                        }
                    }
                } else {
                    // 找到已满足的最大满减档位
                    UniTakeAwayReductionEntity defaultEntity = null;
                    int index = -1;
                    // Tiers are ascending, so the loop stops at the first tier above the amount,
                    // and the last tier passed is the highest one reached. For example, tiers
                    // [30→5, 50→10] with payable 40 select index 0.
                    for (int i = 0; i < reductionList.size(); i++) {
                        UniTakeAwayReductionEntity currentEntity = reductionList.get(i);
                        if (currentEntity.getFull() <= discountPrice) {
                            defaultEntity = currentEntity;
                            index = i;
                        } else {
                            break;
                        }
                    }
                    if (index != -1) {
                        // When a higher tier exists, the tip names it. With the example above it
                        // reads "已减¥5，再买¥10减¥10", because 50 − 40 = 10.
                        if (index < (reductionList.size() - 1)) {
                            UniTakeAwayReductionEntity itemEntity = reductionList.get(index + 1);
                            double dex = NumberFormats.subtract3(itemEntity.getFull(), discountPrice);
                            reduceTips.append("已减");
                            reduceTips.append(PriceFormatter.getCurrencySymbol());
                            reduceTips.append(NumberFormats.formatDisplayPrice("" + defaultEntity.getCut()));
                            reduceTips.append("，再买");
                            reduceTips.append(PriceFormatter.getCurrencySymbol());
                            reduceTips.append(NumberFormats.formatDisplayPrice("" + dex));
                            reduceTips.append("减");
                            reduceTips.append(PriceFormatter.getCurrencySymbol());
                            reduceTips.append(NumberFormats.formatDisplayPrice("" + itemEntity.getCut()));
                        } else {
                            reduceTips.append("已减");
                            reduceTips.append(PriceFormatter.getCurrencySymbol());
                            reduceTips.append(NumberFormats.formatDisplayPrice("" + defaultEntity.getCut()));
                        }
                        // The meal fee taken off for tier matching is added back, so the shown
                        // total includes it again.
                        if (!reduceBeforeDiscount) {
                            discountPrice = NumberFormats.add2(discountPrice, cartTotal);
                        }
                        // 当有满减的时候
                        if (defaultEntity != null) {
                            // The bottom total drops by the reached tier's cut: 40 − 5 shows ¥35.
                            // The crossed-out price shows the amount before the cut, plus
                            // totalePrice when a discount also applied.
                            double disPrice = NumberFormats.subtract3(discountPrice, defaultEntity.getCut());
                            binding.bottom.takeawayShopmenuBottommenuTotalprice.setText(PriceFormatter.formatPrice(NumberFormats.formatDisplayPrice(String.valueOf(disPrice))));
                            // 当有折扣+满减
                            double linePrice = totalePrice > 0 ? NumberFormats.add2(discountPrice, totalePrice) : discountPrice;
                            binding.bottom.takeawayShopmenuBottommenuCostprice.setVisibility(View.VISIBLE);
                            binding.bottom.takeawayShopmenuBottommenuCostprice.setText(PriceFormatter.getCurrencySymbol() + NumberFormats.formatDisplayPrice("" + linePrice));
                        }
                    } else {
                        // No tier reached: the tip shows the lowest tier and the gap. For example,
                        // tiers [30→5, 50→10] with payable 12 read "满¥30减¥5，还差¥18".
                        UniTakeAwayReductionEntity minEntity = reductionList.get(0);
                        double dex = NumberFormats.subtract3(minEntity.getFull(), discountPrice);
                        if (!reduceBeforeDiscount) {
                            NumberFormats.add2(discountPrice, cartTotal);
                        }
                        reduceTips.append("满");
                        reduceTips.append(PriceFormatter.getCurrencySymbol());
                        reduceTips.append(NumberFormats.formatDisplayPrice("" + minEntity.getFull()));
                        reduceTips.append("减");
                        reduceTips.append(PriceFormatter.getCurrencySymbol() + NumberFormats.formatDisplayPrice("" + minEntity.getCut()));
                        reduceTips.append("，还差");
                        reduceTips.append(PriceFormatter.getCurrencySymbol() + NumberFormats.formatDisplayPrice("" + dex));
                    }
                }
            }
        }
        // Shows the built tip in the bottom tips view; an empty string is passed when no branch
        // added text.
        ShopCartHelper.bindNotice(binding.takeawayReduceTipsBottomTv, reduceTips.toString(), shopInfo);
    }

    private void updateShopCoupons() {
        if (shopInfo == null) {
            return;
        }
        // Binds the shipping fee views, current and previous, from the shop data.
        ShopCartHelper.bindShippingFee(shopInfo, binding.bottom.takeawayShopmenuBottommenuStart, binding.bottom.takeawayShopmenuBottommenuStartOld);
    }

    private void checkLoginAndOrder() {
        // A closed shop does nothing. The cart popup closes before login or ordering.
        if (isShopClosed()) return;
        clearCartView();
        loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        loginInfo = BaseApplication.getInstance().getUniLoginInfo();
        // Without login info the user goes through login, and the login result is saved under
        // "APP_UNI_USER_KEY". The order page is not opened afterwards, so the user has to tap
        // again.
        if (loginInfo == null) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean bean) {
                    loginBean = bean;
                    UniLoginHelper.login(mContext, loginBean.mobile, new UniLoginInfoCallback() {
                        @Override
                        public void onLoginInfoLoaded(UniLoginInfoBean bea) {
                            loginInfo = bea;
                            mUserPreference.saveObject(loginInfo, "APP_UNI_USER_KEY");
                        }
                    });
                }
            });
        } else {
            openConfirmOrder();
        }
    }

    private void openConfirmOrder() {
        // Opens the order confirmation with the shop and any battery goods passed in at launch;
        // the order reads its items from the stored cart.
        ShopCartHelper.startCommitOrder(mContext,
                shopInfo,
                batteryGoods,
                null);
    }

    public View.OnClickListener okClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.takeaway_shopmenu_bottommenu_ok:
                    if (view instanceof TextView) {
                        TextView tv = (TextView) view;
                        // When updateSubmitButton has put the no-required-item text on the button,
                        // a tap closes the popup and jumps to the required category instead of
                        // ordering.
                        if (OrderToasts.noRequiredItemSelected().contentEquals(tv.getText())) {
                            clearCartView();
                            scrollToMustChoose();
                            break;
                        }
                    }
                    checkLoginAndOrder();
                    break;
            }
        }
    };

    // 必选商品滚动到指定位置
    private void scrollToMustChoose() {
        if (categoryList == null) return;

        for (int i = 0; i < categoryList.size(); i++) {
            if (((UniTakeawayShopProdListBean) categoryList.get(i)).getTmust() == 3) {
                MessageUtils.showToastText(mContext, "需选择" + ((UniTakeawayShopProdListBean) categoryList.get(i)).getN() + "下的商品才可下单哦");
                selectedIndex = i;
                contentBehavior.collapseContent();
                topBarBehavior.syncWithContent();
                binding.appbarLayout.setExpanded(false);
                updateCategoryPosition();
                binding.takeawaySupermarketVp.setCurrentItem(selectedIndex);
                break;
            }
        }
    }

    private ShareObj getShareObj() {
        // The share object is built once and reused. Before shop data loads this returns null, and
        // nothing is cached yet.
        if (this.shareObj != null)
            return shareObj;
        if (shopInfo != null) {
            shareObj = new ShareObj();
            String iconUrl = shopInfo.picture;
            shareObj.setTitle(shopInfo.name);
            shareObj.setContent(shopInfo.address);
            if (shopInfo != null && !TextTimeUtils.isEmptyOrNull(shopInfo.share_url)) {
                shareObj.setShareUrl(shopInfo.share_url);
            }
            shareObj.setImgUrl(iconUrl);
            shareObj.setShareType(403);
            shareObj.setShareId(String.valueOf(shopInfo.id));
            // 小程序分享
            if (!TextTimeUtils.isEmptyOrNull(UploadPaths.getMiniProgramId())) {
                shareObj.setWxUserName(UploadPaths.getMiniProgramId());
                shareObj.setWxPath(UrlBuilder.buildMiniProgramPath(String.valueOf(shopInfo.id), 2, shopInfo.did));
                Bitmap imageBitmap = BitmapUtils.captureView(binding.takeawayShopCoordinatorlayout, true);
                if (null != imageBitmap) {
                    //圆角
                    Bitmap roundBitmap = BitmapUtils.toRoundCorner(imageBitmap, NavigationBarUtils.dp2px(mContext, 5.0F));
                    shareObj.setImageData(roundBitmap);
                }
            }
        }
        return shareObj;
    }

    private void weixinPayToOrder(int status) {
        // Always dismisses the progress dialog; only status 201 and 202 also show a dialog, and
        // other values are ignored.
        cancelProgressDialog();
        switch (status) {
            case 201:   // 支付失败
                DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", "支付失败!", new VoidCallback() {
                    @Override
                    public void onCallBack() {

                    }
                });
                break;

            case 202:   // 取消支付
                DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", "您取消了支付!", new VoidCallback() {
                    @Override
                    public void onCallBack() {

                    }
                });
                break;
        }
    }

    private void registerBroadReceiver() {
        // Listens for the payment result broadcast on the app-local bus; PayResultReceiver filters
        // it by order id.
        IntentFilter filter = new IntentFilter("csl.find.shop.pay.succed.broadcast");
        broadcastManager = LocalBroadcastManager.getInstance(mContext);
        payReceiver = new PayResultReceiver();
        broadcastManager.registerReceiver(payReceiver, filter);
    }

    private void getSubmitPayOrderStatus() {
        // Needs both loginInfo and vipPayParams set by the payment flow. It queries the order's
        // status, and the progress dialog stays up until a response handler calls
        // cancelProgressDialog.
        showProgressDialog();
        CouponRequestHelper.uniSearchDepositorder(this, loginInfo.getId(), vipPayParams.orderId, 3);
    }

    public void onExchangeCouponClick() {
        // Throttled by isFastClick. A logged-out user is sent to login, and the coupon list is
        // requested once login info arrives. Either way the request is sent only if the shop has
        // an exchange coupon, and shopInfo is read without a null check.
        if (!isFastClick()) {
            loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
            UniLoginInfoBean uniLoginInfo = BaseApplication.getInstance().getUniLoginInfo();
            loginInfo = uniLoginInfo;
            if (uniLoginInfo == null) {
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean bean) {
                        loginBean = bean;
                        UniLoginHelper.login(mContext, loginBean.mobile, new UniLoginInfoCallback() {
                            @Override
                            public void onLoginInfoLoaded(UniLoginInfoBean bea) {
                                loginInfo = bea;
                                mUserPreference.saveObject(loginInfo, "APP_UNI_USER_KEY");
                                if (shopInfo.exchange_coupon!=null)
                                {
                                    UniTakeAwayRequestHelper.getTakeawayExchangecouponlist(UniTakeAwayMode2Activity.this,loginInfo.getId(),shopId,shopInfo.exchange_coupon.id);
                                }
                            }
                        });
                    }
                });
            } else {
                if (shopInfo.exchange_coupon!=null)
                {
                    UniTakeAwayRequestHelper.getTakeawayExchangecouponlist(this,uniLoginInfo.getId(),shopId,shopInfo.exchange_coupon.id);
                }
            }
        }
    }

    private void showCouponExchangeDialog(UniTakeAwayExchangeCouponListEntity uniTakeAwayExchangeCouponListEntity) {
        // Highlights the "X元" part of the title in red: with an exchange money of 5 the text is
        // "将福包兑换成5元立减券" and characters 6 to 8 are coloured.
        Spannable spanStringBuilder = buildColorSpannable("将福包兑换成"+uniTakeAwayExchangeCouponListEntity.getExchange_money()+"元立减券",R.color.color_FF4214,uniTakeAwayExchangeCouponListEntity.getExchange_money()+"元");

        CouponListDialog3 couponListDialog = new CouponListDialog3(mContext,uniTakeAwayExchangeCouponListEntity.getSuper_coupon(),spanStringBuilder, new CouponListDialog3.OnCouponSelectListener() {
            @Override
            public void onCouponSelected(UniSuponCouponBean coupon) {
                // A confirm dialog 4/5 of the screen width appears before anything is sent.
                // Confirming with a non-null coupon sends the exchange request with the shop's
                // exchange coupon id and the chosen coupon id.
                DialogHelper.showSimpleMessageDialog(mContext, BaseApplication.screenWidth * 4 / 5, true, true, "提示", "确定兑换此优惠券吗?", "确定", "取消", -1, -1, new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        if (coupon!=null)
                        {
                            UniTakeAwayRequestHelper.getTakeawayExchangeCouponConfirm(UniTakeAwayMode2Activity.this,loginInfo.getId(),shopId,shopInfo.exchange_coupon.id,coupon.getId());
                        }
                    }
                }, null).show();
            }
        });
        couponListDialog.show();
    }

    private void showVipExchangeDialog(UniTakeAwayExchangeNotVipDataBean notVipDataBean) {
        // Reads shopInfo.exchange_coupon.money for the text and highlights its "可省X元" part. An
        // scount of "1" goes to the in-page purchase dialog; any other value opens the membership
        // page.
        Spannable spanStringBuilder = buildColorSpannable("开通会员，本单最高可省"+shopInfo.exchange_coupon.money+"元",R.color.color_FF4214,"可省"+shopInfo.exchange_coupon.money+"元");
        ExchangeCouponNotVipDialog exchangeCouponNotVipDialog = new ExchangeCouponNotVipDialog(mContext, notVipDataBean, spanStringBuilder, new ExchangeCouponNotVipDialog.OnExchangeListener() {
            @Override
            public void onExchange() {
                // 点击兑换优惠券
                if (notVipDataBean.getScount().equals("1")){
                    showVipPurchaseDialog(notVipDataBean);
                }else{
                    IntentNavigator.openGalvoLioPage(mContext);
                }
            }
        });
        exchangeCouponNotVipDialog.show();
    }

    private void showVipPurchaseDialog(UniTakeAwayExchangeNotVipDataBean notVipDataBean) {
        // Builds galvoLioBean from the non-VIP exchange data. Its month is read again when the
        // payment status comes back. Integer.parseInt throws NumberFormatException on a
        // non-numeric limit_month or rule.
        galvoLioBean = new GalvoLioBean();
        galvoLioBean.id = notVipDataBean.getId();
        galvoLioBean.firstPrice = notVipDataBean.getSuper_coupon().getFirst_price()+"";
        galvoLioBean.price = notVipDataBean.getSuper_coupon().getPrice()+"";
        galvoLioBean.month = Integer.parseInt(notVipDataBean.getSuper_coupon().getLimit_month());
        galvoLioBean.oldPrice = notVipDataBean.getSuper_coupon().getOld_price()+"";
        galvoLioBean.ruleFlag = Integer.parseInt(notVipDataBean.getRule());
        galvoLioBean.superFlag = notVipDataBean.getSuper_coupon().getNopay_order();

        String title = "开通" + galvoLioBean.month + "个月会员";
        // The price shown in the dialog follows loginBean.supercoupon: 0 shows firstPrice. payVip
        // later picks the charged amount from loginInfo.getSupercoupon() instead.
        String payPrice = loginBean.supercoupon == 0 ? galvoLioBean.firstPrice : galvoLioBean.price;

        PayWayDialog3 payWayDialog = new PayWayDialog3(mContext, title, payPrice,
                new PayWayDialog3.PayWayListener() {
                    @Override
                    public void onSelect(String payWay) {
                        // pendingId and payWayType are stored before payVip, so the payment reply
                        // and PayResultReceiver can match this purchase and choose Alipay or
                        // WeChat.
                        if (galvoLioBean != null)
                            pendingId = galvoLioBean.id;
                        else
                            pendingId = "eb100101010";
                        payWayType = payWay;
                        payVip(galvoLioBean, payWay);
                    }

                    @Override
                    public void onClose() {
                        // Closing the payment choice only shows a cancelled message; no request is
                        // sent.
                        DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", "您取消了支付!", new VoidCallback() {
                            @Override
                            public void onCallBack() {

                            }
                        });
                    }
                });
        payWayDialog.show();
    }

    private void payVip(GalvoLioBean vipBean, String payWay) {
        // WeChat payment stops early with a toast when WeChat is not installed; other payment
        // types skip this check.
        if (PayWayType.WEIXIN_TYPE.getKey().equals(payWay)) {
            IWXAPI wxapi = WXAPIFactory.createWXAPI(mContext, null);
            if (!wxapi.isWXAppInstalled()) {
                AppToast.show(mContext, getResources().getString(R.string.hint_no_install_weixin));
                return;
            }
        }
        showProgressDialog("正在为您提交支付数据...");
        // Login data is re-read from the application. A supercoupon of 0 pays firstPrice and sends
        // isNewUser 1; otherwise it pays price with isNewUser 0. The reply brings the payment
        // parameters.
        loginBean = BaseApplication.getInstance().getLoginBean();
        loginInfo = BaseApplication.getInstance().getUniLoginInfo();
        String cash;
        int isNewUser;
        if (loginInfo.getSupercoupon() == 0) {
            cash = vipBean.firstPrice;
            isNewUser = 1;
        } else {
            cash = vipBean.price;
            isNewUser = 0;
        }
        CouponRequestHelper.uniCouponSuperPay(this, BaseApplication.getInstance().getUniUserId(), payWay, cash, vipBean.id, isNewUser);
    }

    private void payByWeixin(VipPayParameterBean bean1) {
        // Copies each WeChat field from the server reply into AddOrderEntity.Weixin and hands it,
        // with the order name and pendingId, to WeixinPayer.
        AddOrderEntity addOrderEntity = new AddOrderEntity();
        AddOrderEntity.Weixin weixin = addOrderEntity.new Weixin();
        weixin.setAppid(bean1.wx_appid);
        weixin.setApikey(bean1.wx_apikey);
        weixin.setNoncestr(bean1.wx_noncestr);
        weixin.setPartnerid(bean1.wx_partnerid);
        weixin.setPrepayid(bean1.wx_prepayid);
        weixin.setSign(bean1.wx_sign);
        weixin.setTimestamp(bean1.wx_timestamp);
        weixin.setWxAppage(bean1.wxAppage);
        weixin.setWxApplets(bean1.wxApplets);

        new WeixinPayer(mContext, bean1.orderName, pendingId, weixin);
    }

    private void showPayVipDialog(VipPayParameterBean body) {
        // Builds the Alipay order from the server's pay string and type. Status 6001 shows the
        // cancel text and other failures show "支付失败". Success queries the order status through
        // getSubmitPayOrderStatus.
        PayOrder order = new PayOrder();
        order.setPayUrl(body.aliPlayInfo);
        order.setPayType(body.getAl_type());
        AlipayHelper alipayHelper = new AlipayHelper(this);
        alipayHelper.pay2(order, new AlipayHelper.PayCallback() {
            @Override
            public void onPayWaitResult() {
                AppToast.show(mContext, PaymentMessages.payWaitResult());
            }

            @Override
            public void onPayFailre(int status) {
                String failureMsg = status == 6001
                        ? getResources().getString(R.string.alipay_cancel_pay)
                        : "支付失败";
                DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", failureMsg, new VoidCallback() {
                    @Override
                    public void onCallBack() {

                    }
                });
            }

            @Override
            public void onPaySuccess(PayOrder exPayResult) {
                getSubmitPayOrderStatus();
            }
        });
    }

    public void onCollectClick() {
        // Logged-out users only log in, and the collect request is not sent afterwards. When
        // logged in, a collect_flag of 1 sends the delete request and anything else sends the add
        // request. The reply updates collect_flag and shows a toast.
        loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        UniLoginInfoBean uniLoginInfo = BaseApplication.getInstance().getUniLoginInfo();
        loginInfo = uniLoginInfo;
        if (uniLoginInfo == null) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean bean) {
                    loginBean = bean;
                    UniLoginHelper.login(mContext, loginBean.mobile, new UniLoginInfoCallback() {
                        @Override
                        public void onLoginInfoLoaded(UniLoginInfoBean bea) {
                            loginInfo = bea;
                            mUserPreference.saveObject(loginInfo, "APP_UNI_USER_KEY");
                        }
                    });
                }
            });
        } else {
            if (shopInfo == null) {
                return;
            }
            if (shopInfo.collect_flag == 1) {
                MineRemoteRequestHelper.uniDeteteCollectData(this, 4, "" + shopInfo.id, loginInfo.getId());
            } else {
                CommonRequestHelper.uniCollection(this, shopInfo.id, 4, uniLoginInfo.getId());
            }
        }
    }

    private void showMoreItem(View view) {
        List<OMenuItem> menuItemList = new ArrayList<OMenuItem>();
        // Builds the more-menu from fixed item types created by MenuItemFactory. The message item
        // carries the unread count.
        menuItemList.add(MenuItemFactory.create(1002));
        OMenuItem msgItem = MenuItemFactory.create(1003);
        msgItem.setMsgNumber(msgNumber);
        menuItemList.add(msgItem);
        menuItemList.add(MenuItemFactory.create(1015));
        menuItemList.add(MenuItemFactory.create(1018));
        menuItemList.add(MenuItemFactory.create(1029));
        menuItemList.add(MenuItemFactory.create(1007));
        SharePopup morePopup = new SharePopup(this, menuItemList,
                new MenuItemCallback() {
                    @Override
                    public boolean onCallBack(OMenuItem item, int position) {
                        // Only the collect, poster, report and shop-info types are handled here
                        // and return true; other types return false.
                        switch (item.getType()) {
                            case 1018:
                                onCollectClick();
                                return true;
                            case 1029:
                                if (shopInfo != null) {
                                    Logger.log("================生成海报==============" + "外卖店铺" + "===");
                                    UniPosterImageShareActivity.startTakeAwayShare(mContext, shopInfo);
                                }
                                return true;
                            case 1007:
                                // Reporting always goes through LoginActivity.loginWithListener,
                                // and the report page opens from its onLogin callback.
                                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                                    @Override
                                    public void onLogin(LoginBean bean) {
                                        ActivityNavigator.openReport(mContext, shopInfo.id, shopInfo.name, "1",
                                                shopInfo.picture);
                                    }
                                });
                                return true;
                            case 1015:
                                if (shopInfo != null) {
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("KEY_SHOP_OBJ", shopInfo);
                                    ActivityLauncher.startActivityWithBundle(mContext, UniTakeAwayMode2InfoActivity.class,
                                            bundle);
                                }
                                return true;
                        }
                        return false;
                    }
                }, false);
        // The collect state and share object are set before showing, so the popup reflects the
        // shop's current favourite state; before shop data loads both are left unset or null.
        if (shopInfo != null) {
            morePopup.setFavoriteCollect(shopInfo.collect_flag);
        }
        morePopup.setShareObj(getShareObj());
        morePopup.show(view);
    }

    private void showShopCartListPopWindow() {
        UniTakeawayShopCartListView shopcartView = new UniTakeawayShopCartListView(mContext);
        // The cart list draws into takeawayShopcartFrameLayout, which getShopCartIsShow checks.
        // Clearing empties the bar, deletes the shop's stored rows and closes the list. A refresh
        // recounts and posts the cart-changed CodeMessage.
        shopcartView.bind(binding.takeawayShopcartFrameLayout,
                binding.takeawayReduceTipsBottomTv,
                binding.bottom.takeawayShopmenuBottommenuShopcartBgLy,
                shopInfo,
                new UniTakeawayShopCartListView.ShopCartListener() {
                    @Override
                    public void onClearBack() {
                        refreshCartBarEmpty();
                        deleteAll(String.valueOf(shopInfo.id));
                        clearCartView();
                    }

                    @Override
                    public void onRefreshShopCar() {
                        caluteShopcartCount();
                        EventBus.getDefault().post(new CodeMessage(65554));
                    }

                    @Override
                    public void onShopCartDisimiss() {
                        clearCartView();
                    }
                });
        shopcartView.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(String action) {
        // Reacts only to the login-state action string. It reloads the shop from page 1, because
        // prices can differ once logged in, and sends the stored cart.
        if (!TextTimeUtils.isEmptyOrNull(action) && action.equalsIgnoreCase("csl.loginchangstate.broadcast")) {
            AppToast.show(mContext, OrderToasts.priceChangeAfterLogin());
            binding.takeawayMode2Loadview.showLoading();
            pageNo = 1;
            loadCartAndRequest();
        }
    }

    public void showRightMsgNum(boolean canDisplay) {
        if (canDisplay) {
            binding.top.rightMsgiconBtn.setVisibility(View.VISIBLE);
        } else {
            binding.top.rightMsgiconBtn.setVisibility(View.GONE);
        }
    }

    public void onShopTypeClick(View view) {
        if (shopTypeMenu != null) {
            shopTypeMenu.toggle(view);
        }
    }

    @Override
    public void onMessageNumberLisener(int count) {
        msgNumber = count;
        if (count > 0) {
            showRightMsgNum(true);
        } else {
            showRightMsgNum(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses every video while the page is in the background.
        VideoPlayerManager.pauseAll();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recounts from the database on every resume, so cart changes written while another screen
        // was on top appear in the bar.
        caluteShopcartCount();
        EventBus.getDefault().post(new CodeMessage(65554));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the order-success receiver, the payment receiver and EventBus; all three
        // were registered during setup.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(orderSuccessReceiver);
        // 离开外卖店铺页时释放视频播放
        if (TextTimeUtils.isEmptyOrNull(CommonUtils.getTopActivityName(mContext))
                || !UniTakeAwayMode1Activity.class.getName().equals(CommonUtils.getTopActivityName(mContext))
                && !UniTakeAwayMode2Activity.class.getName().equals(CommonUtils.getTopActivityName(mContext))
                && !UniTakeAwayMode3Activity.class.getName().equals(CommonUtils.getTopActivityName(mContext))) {
            // && binds tighter than ||. Videos are released when no top activity name is found, or
            // when the top activity is none of the three takeaway mode pages, so another takeaway
            // page keeps playback.
            VideoPlayerManager.releaseAll();
        }
        broadcastManager.unregisterReceiver(payReceiver);
        EventBus.getDefault().unregister(this);
    }

    public void onCouponPacketGet() {
        // Logged-out users only log in, and the coupon request is not sent afterwards; logged-in
        // users request the shop's coupons at once.
        loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        loginInfo = BaseApplication.getInstance().getUniLoginInfo();
        if (loginInfo == null) {
            // 跳转到登录页面
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean bean) {
                    loginBean = bean;
                    UniLoginHelper.login(mContext, loginBean.mobile, new UniLoginInfoCallback() {
                        @Override
                        public void onLoginInfoLoaded(UniLoginInfoBean bea) {
                            loginInfo = bea;
                            mUserPreference.saveObject(loginInfo, "APP_UNI_USER_KEY");
                        }
                    });
                }
            });
        } else {
            // 已登录，请求店铺优惠券
            requestShopCoupon();
            Log.i("onCouponPacketGetClick", "onCouponPacketGetClick: ");
        }
    }

    public void onCouponGetClick() {
        // 检查登录状态
        loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        // Same flow as onCouponPacketGet: log in if needed, otherwise request the shop's coupons.
        loginInfo = BaseApplication.getInstance().getUniLoginInfo();
        if (loginInfo == null) {
            // 跳转到登录页面
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean bean) {
                    loginBean = bean;
                    UniLoginHelper.login(mContext, loginBean.mobile, new UniLoginInfoCallback() {
                        @Override
                        public void onLoginInfoLoaded(UniLoginInfoBean bea) {
                            loginInfo = bea;
                            mUserPreference.saveObject(loginInfo, "APP_UNI_USER_KEY");
                        }
                    });
                }
            });
        } else {
            // 已登录，请求店铺优惠券
            requestShopCoupon();
        }
    }

    private void requestShopCoupon() {
        // Sends a request only when the shop has a coupon block with coupon ids. The current isGet
        // state goes with it, and the reply marks it 1.
        if (shopInfo.coupons != null && shopInfo.coupons.couponids != null) {
            showProgressDialog();
            int isGet = shopInfo.coupons.isGet;
            UniTakeAwayRequestHelper.getTakeawayShopGetCouponMethod(
                    this, loginInfo.getId(), shopInfo.coupons.mid, shopInfo.coupons.couponids, isGet, "" + shopInfo.id);
        }
    }

    // 注册广播接收器
    private void registerOrderBroadcast() {
        IntentFilter filter = new IntentFilter();
        // Listens for the order-success action on the app-local bus. onDestroy unregisters the
        // receiver.
        filter.addAction("com.talsara.wodeshaoyang.takeaway.ordersuccess.broadcast");
        LocalBroadcastManager.getInstance(this).registerReceiver(orderSuccessReceiver, filter);
    }

    public final BroadcastReceiver orderSuccessReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.talsara.wodeshaoyang.takeaway.ordersuccess.broadcast".equals(action)) {
                Bundle extras = intent.getExtras();
                String shopIdFromBroadcast = extras.getString("com.talsara.wodeshaoyang.takeaway.ordersuccess.data.shopid");
                // Only a broadcast carrying a shop id clears that shop's stored cart, empties the
                // bar and closes this page, even when the id belongs to another shop.
                if (!TextTimeUtils.isEmptyOrNull(shopIdFromBroadcast)) {
                    // 删除对应店铺的购物车数据
                    UniTakeawayShopcartDB.getInstance(mContext).deleteAll(shopIdFromBroadcast);
                    // 重置底部购物车栏
                    refreshCartBarEmpty();
                    finish();
                }
            }
        }
    };

    @Override
    public void onBackPressed() {
        // Back first closes an open cart list, then leaves full-screen video, and only then leaves
        // the page.
        if (getShopCartIsShow()) {
            clearCartView();
        } else {
            if (VideoPlayerManager.isFullScreen(UniTakeAwayMode2Activity.this)) {
                VideoPlayerManager.exitFullScreen(mContext);
            } else {
                super.onBackPressed();
            }
        }
    }

    public void openProductSpecDialog(UniTakeawayShopProdBean shopProdBean) {
        // 创建弹窗对象并传递所需数据
        SpecSelectDialog specDialog = new SpecSelectDialog(
                mContext,
                ShopCartHelper2.buildProdDetail(shopProdBean, shopInfo),
                String.valueOf(shopInfo.id),
                shopProdBean.getI(),
                binding.bottom.takeawayShopmenuBottommenuShopcartNum,
                binding.bottom.takeawayShopmenuBottommenuShopcart
        );

        // 显示弹窗
        specDialog.show();

        // 设置购物车变化监听器
        specDialog.setCallback(new SpecSelectDialog.CartChangeListener() {
            @Override
            public void onFlyEnd()     // 规格选择结果
            {
                caluteShopcartCount();
                EventBus.getDefault().post(new CodeMessage(65554));
            }

            @Override
            public void onCartChanged()     // 购物车刷新通知
            {
                caluteShopcartCount();
                EventBus.getDefault().post(new CodeMessage(65554));
            }
        });
    }

    public void playAddAnimation(View item, long v) {
        // Animates the tapped icon toward the cart icon over v milliseconds; the end callback
        // recounts the cart so the badge changes after the flight.
        ShopCartViews.animateAddToCart(mContext, item, v,
                binding.takeawayRootLayout, binding.bottom.takeawayShopmenuBottommenuShopcart,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        caluteShopcartCount();
                    }
                });
    }

    public final void setupCategories(UniTakeAwayStoreProdBean storeData) {
        // Rebuilds the list from the reply and prepends an "全部分类" entry with id 0. For example,
        // server categories [A, B] become [全部分类, A, B], so tab 0 shows all products.
        categoryList.clear();
        categoryList.addAll(storeData.typeListItems);
        UniTakeawayShopProdListBean shopProdListBeanAll = new UniTakeawayShopProdListBean();
        shopProdListBeanAll.setI(0);
        shopProdListBeanAll.setN("全部分类");
        categoryList.add(0, shopProdListBeanAll);        // 集中加入 index 0的位置
        // The popup is created once, bound to the same list, and later calls only pass the new
        // items. Picking an entry stores its id and index and moves the pager, which then syncs
        // the tabs.
        if (shopTypeMenu == null) {
            shopTypeMenu = new ProductTypePopup(this,
                    binding.selectShopeTypeIv,
                    binding.selectTypeTv,
                    categoryList
            );
            shopTypeMenu.setItemListener(new OnIndexSelectedListener() {
                @Override
                public void onIndexSelected(int position) {
                    selectedCategoryId = ((UniTakeawayShopProdListBean) categoryList.get(position)).getI();
                    selectedIndex = position;
                    binding.takeawaySupermarketVp.setCurrentItem(selectedIndex);
                }
            });
        } else {
            shopTypeMenu.setItems(categoryList);
        }
    }

    // 设置分类标签与 ViewPager
    private void setupTabs() {
        // Tab titles come from categoryList in list order, with theme colours and a rounded 2 dp
        // indicator line. Tapping a title moves the pager, so the pager is the single place that
        // changes the selected category.
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return categoryList == null ? 0 : categoryList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView simplePagerTitleView =
                        new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(SkinTheme.getInstance().getTextColor());
                simplePagerTitleView.setSelectedColor(SkinTheme.getInstance().getThemeColor());
                simplePagerTitleView.setText(((UniTakeawayShopProdListBean) categoryList.get(index)).getN());
                // Titles are 15 dp.
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0F);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        binding.takeawaySupermarketVp.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setColors(SkinTheme.getInstance().getThemeColor());
                indicator.setLineHeight(NavigationBarUtils.dp2px(mContext, 2.0F));
                indicator.setRoundRadius(NavigationBarUtils.dp2px(mContext, 1.0F));
                return indicator;
            }
        });
        binding.takeawayTabIndicator.setNavigator(commonNavigator);

        // 设置 ViewPager 适配器
        ShopPagerAdapter pagerAdapter = new ShopPagerAdapter(getSupportFragmentManager());
        binding.takeawaySupermarketVp.setAdapter(pagerAdapter);
        // Keeps one page on each side alive beside the visible category.
        binding.takeawaySupermarketVp.setOffscreenPageLimit(1);

        // 监听 ViewPager 的滚动状态来同步标签栏
        binding.takeawaySupermarketVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                binding.takeawayTabIndicator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                binding.takeawayTabIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                // Page selection moves the tab indicator and updates selectedIndex, the popup
                // highlight and selectedCategoryId together.
                binding.takeawayTabIndicator.onPageSelected(position);
                selectedIndex = position;
                updateCategoryPosition();
            }
        });
    }

    /**
     * Gives one ShopProductFragment per category, created with the shop and the category id;
     * position 0 gets id 0 for the all-products entry.
     */
    public class ShopPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
        public FragmentManager fragmentManager;

        public ShopPagerAdapter(FragmentManager fm) {
            super(fm);
            this.fragmentManager = fm;
        }

        @Override
        public int getCount() {
            return categoryList == null ? 0 : categoryList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return ShopProductFragment.newInstance(shopInfo, ((UniTakeawayShopProdListBean) categoryList.get(position)).getI());
        }
    }

    private Spannable buildColorSpannable(String content,int colorId,String keyword) {
        Spannable spanStringBuilder = new SpannableString(content);
        // Colours the first occurrence of keyword. If keyword is not in content, indexOf returns
        // −1 and setSpan throws.
        spanStringBuilder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(colorId)), content.indexOf(keyword), content.indexOf(keyword) + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanStringBuilder;
    }

    public class PayResultReceiver extends BroadcastReceiver {
        public PayResultReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast is ignored when ActionConstants.currentOrderId is set and differs from
            // pendingId. When it is empty every broadcast is handled. Code 200 queries the order
            // status, 201 and 202 show dialogs, and a missing code (−1) does nothing.
            if (!TextTimeUtils.isEmptyOrNull(ActionConstants.currentOrderId) && !ActionConstants.currentOrderId.equals(pendingId)) {
                return;
            }
            switch (intent.getIntExtra("code", -1)) {
                case 200:   // 支付成功
                    getSubmitPayOrderStatus();
                    break;
                case 201:   // 支付失败
                    weixinPayToOrder(201);
                    break;
                case 202:   // 取消支付
                    weixinPayToOrder(202);
                    break;
                default:
                    break;
            }
        }
    }
}
