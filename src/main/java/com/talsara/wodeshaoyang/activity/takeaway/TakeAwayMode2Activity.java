/*
 * Drives a takeaway shop screen. It requests the shop's product list along with a snapshot of the
 * cart, then builds category tabs, a ViewPager of product fragments, header behaviours and a
 * bottom cart bar from the response. The local TakeawayShopcartDB, keyed by shop id, holds the
 * shared cart state: add, reduce, spec and clear actions write to it, and caluteShopcartCount
 * re-reads it to total prices, choose reduction hints and refresh the bar. Results come back
 * through dispatchNetResponse by task id, through EventBus subscribers and through two local
 * broadcast receivers. A member coupon flow chains a non-member dialog, a pay-way choice, Alipay
 * or WeChat payment and a final order status query.
 */
package com.talsara.wodeshaoyang.activity.takeaway;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.common.PosterImageShareActivity;
import com.talsara.wodeshaoyang.activity.peldalin.PeldaLinShopDetailActivity;
import com.talsara.wodeshaoyang.activity.galvolio.MyGalvoLioActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.battery.BatteryGoodsEntity;
import com.talsara.wodeshaoyang.data.database.TakeawayShopcartDB;
import com.talsara.wodeshaoyang.data.find.AddOrderEntity;
import com.talsara.wodeshaoyang.data.forum.ForumUpdateorderEntity;
import com.talsara.wodeshaoyang.data.helper.CommonRequestHelper;
import com.talsara.wodeshaoyang.data.helper.CouponRequestHelper;
import com.talsara.wodeshaoyang.data.helper.MineRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.helper.NetStatus;
import com.talsara.wodeshaoyang.data.helper.TakeAwayRequestHelper;
import com.talsara.wodeshaoyang.data.home.AppAboutEntity;
import com.talsara.wodeshaoyang.data.order.OrderAgainBuyEntity;
import com.talsara.wodeshaoyang.data.galvolio.GalvoLioBean;
import com.talsara.wodeshaoyang.data.galvolio.VipPayParameterBean;
import com.talsara.wodeshaoyang.data.takeaway.SuponCouponBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayCouponsEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayCouponsPacketGetBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayExchangeCouponBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayExchangeCouponListEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayExchangeNotVipDataBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayProdShopcarItem;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayReductionEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayShopCartEntity750;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayStoreProdBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeawayShopPosterBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeawayShopProdBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeawayShopProdListBean;
import com.talsara.wodeshaoyang.data.takeaway.UncouponBean;
import com.talsara.wodeshaoyang.enums.PayWayType;
import com.talsara.wodeshaoyang.enums.TakeawayProductType;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.NestedScrollingLinearLayout;
import com.talsara.wodeshaoyang.view.TakeawayShopCartListView;
import com.talsara.wodeshaoyang.view.behavior.takeawayshop.TakeAwayCollaspBehavior;
import com.talsara.wodeshaoyang.view.behavior.takeawayshop.TakeAwayHeadBehavior;
import com.talsara.wodeshaoyang.view.behavior.takeawayshop.TakeawayContentBehavior;
import com.talsara.wodeshaoyang.view.behavior.takeawayshop.TakeawayTopBarBehavior;
import com.talsara.wodeshaoyang.widget.newsindicator.CommonNavigator;
import com.talsara.wodeshaoyang.widget.newsindicator.LinePagerIndicator;
import com.talsara.wodeshaoyang.widget.newsindicator.view.ColorTransitionPagerTitleView;

import app.dialog.CouponListDialog2;
import app.dialog.DialogHelper;
import app.dialog.ExchangeNotVipDialog;
import app.dialog.LinkedMessageDialog;
import app.dialog.SpecificationDialog;
import app.dialog.UncouponBackDialog;
import app.dialog.PayWayDialog3;

import app.callback.MenuItemCallback;
import app.callback.VoidCallback;
import callback.LoginCallback;

import app.util.SkinTheme;
import app.util.BitmapUtils;
import app.util.PermissionUtils;
import app.util.AppHelper;
import app.util.ActivityLauncher;
import app.util.UploadPaths;
import app.util.LocationUtils;
import app.util.UrlBuilder;
import app.util.TakeAwayScheduleUtils;
import app.util.ShopCartViews;
import app.util.NumberFormats;
import helper.ActivityNavigator;
import app.util.ToastHelper;
import app.util.AppToast;
import app.util.JsonUtils;
import app.util.PriceFormatter;
import helper.MenuItemFactory;

import app.util2.TextTimeUtils;
import app.util2.DateUtils2;
import app.util2.NavigationBarUtils;
import app.util2.Logger;

import alipay.PayOrder;
import alipay.AlipayHelper;

import app.util.MoneyUtil;

import app.strings.Messages;
import app.strings.PaymentMessages;

import app.popup.SharePopup;
import app.popup.ShopProductGridPopup;

import app.event.CodeMessage;
import app.event.ApiResult;
import app.event.NamedId;

import app.takeaway.adapter.TakeawayMenuAdapter;
import app.takeaway.adapter.ShopCartAdapter;

import app.takeaway2.ShopProductListFragment;

import app.analytics.TakeawayCartHelper;
import app.analytics.ShopCartHelper;

import app.prefs.AppPrefs;
import app.chat3.CommonUtils;
import app.binding.TakeawayMode2MarketBinding;

import navigator.CommonNavigatorAdapter;

import listener.OnIndexSelectedListener;
import video.VideoPlayerManager;
import wxpay.WeixinPayer;
import constants.ActionConstants;
import toast.CenterToast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.core.content.ContextCompat;

public class TakeAwayMode2Activity extends BaseActivity {
    public TakeawayMode2MarketBinding binding;
    /**
     * Raw list of TakeawayShopProdListBean entries shared by the tab navigator, the pager adapter
     * and the type popup. All three read it by the same position, so it must be fully rebuilt
     * before tabs or pages are read. Position 0 is always the synthetic 全部分类 entry with value 0.
     */
    public List productTypeList;
    public ShopProductGridPopup typePopup;
    public LoginBean loginUser;
    /**
     * Starts at 1. The first successful product response that has categories builds the tabs and
     * sets this to 0. Later reloads, after a login change or a coupon exchange, then skip tab
     * building, the distance call and the zeroed bar refresh. If the first response has no
     * categories, it stays 1 and the empty view is shown.
     */
    public int pageNo = 1;
    /**
     * Sent with every product request. It is 1 for the first load and for each reload started
     * here, and becomes 0 once a response carrying result.s arrives.
     */
    public int loadMode = 1;
    /**
     * Holds the getI value of the last category chosen in the popup or synced from
     * selectedTabIndex. requestShopProducts sends it as a string, so before any choice the request
     * carries "0".
     */
    public int selectedProdId;
    public String shopId;
    public int msgNum;
    public ShopCartAdapter adapter;
    /**
     * Null until the first product response. Many handlers return early or do nothing while it is
     * null.
     */
    public TakeAwayOutShopBean shop;
    public int selectedTabIndex; // 界面上选中的商品分组位置
    public BatteryGoodsEntity batteryGoods;
    public boolean cartSynced;// 判断是否已经请求完购物车列表
    public String addShopId;
    public List<TakeAwayProdShopcarItem> onlyItems = new ArrayList<>(); // isonly 为 1 的商品
    public float[] coordinates;
    /**
     * Meal-box fee total from the last caluteShopcartCount run. When marketBoxFlag is false,
     * isReduce subtracts it from the subtotal before matching reduction tiers and adds it back for
     * the payable price.
     */
    public double mealFeeTotal;
    // 是否含有必选分类的商品
    public boolean hasDiscountItem = false;
    // 是否含有 tmust 为 0、5、6 的商品
    public boolean hasVipItem = false;
    public ShareObj shareObj;
    public boolean locationFailed = false;
    /**
     * Set from the home about data: 0 clears it, 1 sets it, and any other value or missing about
     * data leaves it true. When false, meal-box fees do not count toward reduction thresholds in
     * isReduce.
     */
    public boolean marketBoxFlag = true;
    public TakeAwayCollaspBehavior collapseBehavior;
    public TakeAwayHeadBehavior headBehavior;
    public TakeawayContentBehavior contentBehavior;
    public TakeawayTopBarBehavior topBarBehavior;
    /**
     * Result of the last shop red-packet request. The 5664 branch sets it on success and clears it
     * on a "506" tag.
     */
    public TakeAwayCouponsPacketGetBean couponPacket;

    public int attrFlag;//0不需要打开商品规格框1需要打开

    public int sourceFlag;
    public String platId;
    public String signupId;

    /**
     * Static, so the one-second window in isFastClick is shared by every instance of this
     * activity. It only moves forward when a click is accepted.
     */
    public static long lastClickTime;
    public String marketId;
    public String marketType;

    /**
     * Compared by PayResultReceiver with ActionConstants.payProductId. It is set when the user
     * picks a pay way in showOpenVipDialog.
     */
    public String vipProductId;
    /**
     * Pay-way key chosen in PayWayDialog3. The 71689 branch reads it to choose between Alipay and
     * WeChat payment.
     */
    public String payWayType;
    /**
     * Payment parameters from the 71689 response. getSubmitPayOrderStatus later reuses its
     * orderId.
     */
    public VipPayParameterBean vipPayParameter;
    public PayResultReceiver payReceiver;
    public LocalBroadcastManager localBroadcastManager;
    public GalvoLioBean galvoLioBean;
    /**
     * Exchange list dialog built in showExchangeCouponDialog. Its confirm callbacks and the 4896
     * branch dismiss it, so it has to exist before those run.
     */
    public CouponListDialog2 exchangeDialog;
    public List<OrderAgainBuyEntity> againBuyList; // 再来一单列表

    /**
     * Handed to CommonRequestHelper.getShopPic by the poster menu entry, so that request's result
     * arrives in PosterHandler.
     */
    public Handler handler = new PosterHandler();

    public class PosterHandler extends Handler {

        /**
         * Acts only on messages whose NetStatus reponseTag is 1376265. With info "500", the object
         * is a JSON array string and its first element becomes shop.certpicture; an empty array or
         * any other info leaves the picture unchanged. In every case the progress dialog closes
         * and the poster screen opens with the shop. A malformed array aborts with a
         * RuntimeException before the screen opens.
         */
        @Override
        public void handleMessage(Message message) {
            NetStatus status = (NetStatus) message.obj;
            if (status.reponseTag == 1376265) {
                cancelProgressDialog();
                if ("500".equals(status.info)) {
                    List<String> shareDatas = new ArrayList<>();
                    try {
                        JSONArray jsonArray = new JSONArray((String) status.object);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            shareDatas.add(jsonArray.getString(i));
                        }
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }

                    if (shareDatas.size() > 0) {
                        shop.certpicture = shareDatas.get(0);
                    }
                }
                PosterImageShareActivity.startTakeaway(mContext, shop);
            }
        }
    }

    @Override
    public void setRootView() {
        binding = TakeawayMode2MarketBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        EventBus.getDefault().register(this);
    }

    /**
     * Registers the payment receiver first, because onDestroy unregisters payReceiver through
     * localBroadcastManager. initList must run before loadShopData, because the product response
     * clears and fills productTypeList. Intent extras choose the shop, an optional product to add
     * on arrival (add_shop_id with attr_flag), the market and sign-up parameters, and an again-buy
     * list.
     */
    @Override
    public void initWidget() {
        Logger.log("===================TakeAwayMode2Activity========================");
        super.initWidget();
        registerBroadReceiver();

        AppHelper.init();
        // 注册下单成功后关闭此页面
        registerOrderReceiver();
        initStatusBar();
        addShopId = getIntent().getStringExtra("add_shop_id");
        marketId = getIntent().getStringExtra("marekt_id");
        marketType = getIntent().getStringExtra("market_type");
        attrFlag = getIntent().getIntExtra("attr_flag", 0);
        sourceFlag = getIntent().getIntExtra("source_flag", 0);
        platId = getIntent().getStringExtra("plat_id");
        signupId = getIntent().getStringExtra("signup_id");
        // The cost price label shows the undiscounted total, so it is drawn struck through.
        // setFlags replaces every paint flag, which is why ANTI_ALIAS_FLAG is set again on the
        // next line.
        binding.bottomInclude.takeawayShopmenuBottommenuCostprice.getPaint().setAntiAlias(true);//抗锯齿
        binding.bottomInclude.takeawayShopmenuBottommenuCostprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        shopId = getIntent().getStringExtra("shop_id");
        batteryGoods = (BatteryGoodsEntity) getIntent().getSerializableExtra("takeaway_battery");
        // 获取再来一单列表数据
        againBuyList = (List<OrderAgainBuyEntity>) getIntent().getSerializableExtra("again_buy");

        AppAboutEntity about = BaseApplication.getInstance().getHomeResult().getAbout();
        if (about != null) {
            int marketBox = about.getMarketBox();
            switch (marketBox) {
                case 0:
                    marketBoxFlag = false;
                    break;
                case 1:
                    marketBoxFlag = true;
                    break;
            }
        }

        // 浮点值初始化
        initFloatResource();
        // 控件行为绑定
        initBehavior();
        // 初始化集合
        initList();

        // The page-level loader covers the screen until the first product response arrives, while
        // the content loader starts hidden.
        binding.takeawayMode2Loadview.showLoading();
        binding.takeawayContentLoadview.dismissLoading();
        // 购物车图标初始化
        ShopCartViews.initSubmitButton(binding.bottomInclude.takeawayShopmenuBottommenuOk, mContext);
        // 获取购物车列表并查询商品数据
        loadShopData();

        checkLocationPermission();

        // AppBarLayout切换不同状态
        binding.takeawayContentLayoutLl.setCurrentItem(0);
        // Horizontal scrolling in the content container is allowed only while the app bar is fully
        // expanded (offset 0). Any collapse offset turns it off.
        binding.appbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset == 0) {
                    binding.takeawayContentLayoutLl.scrollEnabled = true;
                } else {
                    binding.takeawayContentLayoutLl.scrollEnabled = false;
                }
            }
        });
        // 返回键
        binding.topInclude.leftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 更多菜单
        binding.topInclude.rightIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreItem(binding.takeawayLayout);
            }
        });
        // 搜索
        binding.topInclude.searchIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shop != null) {
                    SupermarketSearchActivity.launch(mContext, shop, batteryGoods);
                }
            }
        });
        // 商店名称点击跳转搜索
        binding.topInclude.titleBarTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shop != null) {
                    SupermarketSearchActivity.launch(mContext, shop, batteryGoods);
                }
            }
        });
        // 切换商品类型
        binding.selectTypeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShopTypeClick(v);
            }
        });
        // 兑换福包优惠券
        binding.headInclude.llOutshopExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onExchangeCouponClick();
            }
        });
        // 退回福包优惠券
        binding.headInclude.llOutshopExchangeUnusered.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onReturnCouponClick();
            }
        });
        // 购物车图标
        binding.bottomInclude.takeawayShopmenuBottommenuShopcartBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShopCartListPopWindow();
            }
        });
        binding.headInclude.couponLl1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCouponGetClick();
            }
        });
        binding.headInclude.expansionCouponLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCouponPacketGetClick();
            }
        });

    }

    /**
     * The receiver registered here is unregistered in onDestroy. It closes this screen after a
     * successful order for a shop.
     */
    private void registerOrderReceiver() {
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("com.talsara.wodeshaoyang.takeaway.ordersuccess.broadcast");
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(orderSuccessReceiver, mFilter);
    }

    public final void initFloatResource() {
        coordinates = new float[2];
    }

    /**
     * Allocated once, before any product response clears and fills it.
     */
    public final void initList() {
        productTypeList = new ArrayList<>();
    }

    /**
     * Builds the category tabs and the product pager once, after productTypeList has been filled.
     * Both adapters read the list live, so its size sets their counts. An entry with a negative
     * getI value is not a page to stay on: tapping or swiping to it opens
     * PeldaLinShopDetailActivity with the absolute value (for example, -37 opens "37").
     */
    public final void initTabViewPager() {
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return productTypeList == null ? 0 : productTypeList.size();
            }

            @Override
            public hg.b_2 getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setColors(SkinTheme.getInstance().getThemeColorValue());
                indicator.setLineHeight(NavigationBarUtils.dp2px(mContext, 2));
                indicator.setRoundRadius(NavigationBarUtils.dp2px(mContext, 1));
                return indicator;
            }

            @Override
            public hg.d_2 getTitleView(Context context, final int position) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(SkinTheme.getInstance().getDarkTextColor());
                titleView.setSelectedColor(SkinTheme.getInstance().getThemeColorValue());
                titleView.setText(((TakeawayShopProdListBean) productTypeList.get(position)).getN());
                // Negative entries get a hot icon to the left of the title, with a 2dp gap.
                if (((TakeawayShopProdListBean)productTypeList.get(position)).getI()<0){
                    Drawable drawable_hot = ContextCompat.getDrawable(mContext, R.mipmap.out_hot_ic);//这里是获取到的图片Drawable对象
                    titleView.setCompoundDrawablesWithIntrinsicBounds(drawable_hot,null,null,null); //设置图片位置，0->左；1->上；2->右；3->下
                    titleView.setCompoundDrawablePadding(NavigationBarUtils.dp2px(mContext, 2));
                }
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (((TakeawayShopProdListBean)productTypeList.get(position)).getI()<0){
                            PeldaLinShopDetailActivity.launchActivity(mContext,String.valueOf(Math.abs(((TakeawayShopProdListBean)productTypeList.get(position)).getI())),0);
                        }else {
                            binding.takeawaySupermarketVp.setCurrentItem(position);
                        }

                    }
                });
                return titleView;
            }
        });

        binding.takeawayTabIndicator.setNavigator(commonNavigator);
        ProductPagerAdapter adapter = new ProductPagerAdapter(getSupportFragmentManager());
        binding.takeawaySupermarketVp.setAdapter(adapter);
        // Keeps one fragment alive on each side of the current page. FragmentStatePagerAdapter
        // recreates pages further away through getItem.
        binding.takeawaySupermarketVp.setOffscreenPageLimit(1);
        binding.takeawaySupermarketVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                binding.takeawayTabIndicator.onPageScrolled(i, v, i1);
            }

            // When a negative entry is reached by swiping, the detail screen opens and the pager
            // jumps back to the remembered tab without moving the indicator. Otherwise the
            // indicator follows and selectedTabIndex is updated. syncSelectedType runs in both
            // cases, so the popup and selectedProdId match the remembered tab.
            @Override
            public void onPageSelected(int i) {
                if (((TakeawayShopProdListBean)productTypeList.get(i)).getI()<0){
                    PeldaLinShopDetailActivity.launchActivity(mContext,String.valueOf(Math.abs(((TakeawayShopProdListBean)productTypeList.get(i)).getI())),0);
                    binding.takeawaySupermarketVp.setCurrentItem(selectedTabIndex);
                    syncSelectedType();
                }else {
                    binding.takeawayTabIndicator.onPageSelected(i);
                    selectedTabIndex = i;
                    syncSelectedType();
                }


            }

            @Override
            public void onPageScrollStateChanged(int i) {
                binding.takeawayTabIndicator.onPageScrollStateChanged(i);
            }
        });
    }

    /**
     * Picks the four custom CoordinatorLayout behaviours from the views' layout params. Each is
     * kept only if the layout attached the expected type. contentBehavior is then used without a
     * check, so the content layout must carry a TakeawayContentBehavior.
     */
    public final void initBehavior() {
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) binding.headInclude.root.getLayoutParams();
        if (params.getBehavior() instanceof TakeAwayCollaspBehavior) {
            collapseBehavior = (TakeAwayCollaspBehavior) params.getBehavior();
        }
        params = (CoordinatorLayout.LayoutParams) binding.takeawayShopModeHeaderLayout.getLayoutParams();
        if (params.getBehavior() instanceof TakeAwayHeadBehavior) {
            headBehavior = (TakeAwayHeadBehavior) params.getBehavior();
        }
        params = (CoordinatorLayout.LayoutParams) binding.takeawayContentLayoutLl.getLayoutParams();
        if (params.getBehavior() instanceof TakeawayContentBehavior) {
            contentBehavior = (TakeawayContentBehavior) params.getBehavior();
        }
        params = (CoordinatorLayout.LayoutParams) binding.topInclude.titleBar.getLayoutParams();
        if (params.getBehavior() instanceof TakeawayTopBarBehavior) {
            topBarBehavior = (TakeawayTopBarBehavior) params.getBehavior();
        }
        contentBehavior.setTranslationListener(new TakeawayContentBehavior.OnTranslationChangeListener() {
            @Override
            public void onTranslationChanged(View child, float translationY) {
                // The threshold is the screen height minus 120dp; on a 2000px screen at 3x density
                // it is 2000 - 360 = 1640px. A content translation below it counts as the normal
                // state: the bottom bar is shown and the header background hidden. At or beyond
                // it, the bar is hidden and the header background is shown.
                if ((NavigationBarUtils.getScreenHeight(mContext) - NavigationBarUtils.dp2px(mContext, 120)) > translationY ) {
                    binding.bottomInclude.bottomMenuLayout.setAlpha(1.0f);
                    binding.takeawayBottomTipsLayout.setAlpha(1.0f);
                    binding.bottomInclude.bottomMenuLayout.setVisibility(View.VISIBLE);
                    // For signType 0 both backgrounds go transparent, undoing the gray they
                    // receive in the other branch.
                    if (shop!=null &&shop.signType ==0 ){
                        binding.takeawayShopCoordinatorlayout.setBackgroundResource(R.color.transparent);
                        binding.appbarLayoutHeaderBgLayout.setBackgroundResource(R.color.transparent);
                    }

                    if (binding != null && binding.takeawayTypeTablayoutBg != null) {
                        binding.takeawayTypeTablayoutBg.setVisibility(View.GONE);
                    }
                    if (binding != null && binding.appbarLayoutHeaderBgLayout != null) {
                        binding.appbarLayoutHeaderBgLayout.setVisibility(View.GONE);
                    }
                } else {
                    binding.bottomInclude.bottomMenuLayout.setAlpha(0f);
                    binding.takeawayBottomTipsLayout.setAlpha(0f);
                    binding.bottomInclude.bottomMenuLayout.setVisibility(View.GONE);
                    if (shop != null) {
                        // signType 0 dims the coordinator and header backgrounds with gray. Any
                        // other sign type only gives the header a white background.
                        if (shop.signType == 0){
                            binding.takeawayShopCoordinatorlayout.setBackgroundResource(R.color.gray_8d);
                            binding.appbarLayoutHeaderBgLayout.setBackgroundResource(R.color.gray_8d);
                        }else {
                            binding.appbarLayoutHeaderBgLayout.setBackgroundResource(R.color.white);
                        }
                    }
                    if (binding != null && binding.appbarLayoutHeaderBgLayout != null) {
                        binding.appbarLayoutHeaderBgLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // 设置商品点击
        binding.adshowcaseHeaderLayout.setCallBack(new ProductItemClickListener());


    }

    // 获取购物车列表并查询商品数据
    private void loadShopData() {

        // Builds the cart snapshot sent with the product request. An again-buy list takes priority
        // over the cached cart and first wipes this shop's stored rows, so the reorder replaces
        // the old basket. A non-empty addShopId then overrides either choice with the one-item
        // array [{"id": addShopId}]. cartSynced becomes true whenever a snapshot array exists, and
        // the 5657 branch passes it through the TakeawayCartHelper calls.
        JSONArray productInfo = null;
        if (againBuyList != null && againBuyList.size() > 0) {
            // 有重新购买商品数据，清除本地对应店铺购物缓存
            TakeawayShopcartDB.getInstance(mContext)
                    .deleteAll(shopId);

            productInfo = TakeawayCartHelper.buildAgainBuyJson(againBuyList);
        } else {
            // APP缓存购物车商品列表
            List<TakeAwayShopCartEntity750> productBeans = TakeawayShopcartDB.getInstance(mContext)
                    .queryAll(shopId);
            productInfo = TakeawayCartHelper.buildCartJsonArray(productBeans);
        }

        if (!TextTimeUtils.isEmptyOrNull(addShopId)) {
            productInfo = new JSONArray();
            JSONObject product = new JSONObject();
            try {
                product.put("id", addShopId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            productInfo.put(product);
        }
        if (productInfo != null) {
            cartSynced = true;
        }
        requestShopProducts(productInfo);
    }

    /**
     * A new TakeawayShopCartListView is created on every tap and bound into the cart frame.
     * getShopCartIsShow and hideShopCartList treat any child in that frame as the open list.
     */
    private void showShopCartListPopWindow() {
        TakeawayShopCartListView cartListView = new TakeawayShopCartListView(mContext);
        cartListView.bind(binding.takeawayShopcartFrameLayout, binding.takeawayReduceTipsBottomTv, binding.bottomInclude.takeawayShopmenuBottommenuShopcartBgLy, shop, new TakeawayShopCartListView.ShopCartCallback() {
            @Override
            public void onRefreshShopCar() {
                // 改变购物车数量
                caluteShopcartCount();
                // 列表页面的按钮购物车同步
                EventBus.getDefault().post(new CodeMessage(65554));
            }

            @Override
            public void onShopCartDisimiss() {
                hideShopCartList();
            }

            // Clearing zeroes the bar before the rows are deleted. deleteAll also posts the
            // cart-sync event, so list pages drop their counts.
            @Override
            public void onClearBack() {
                // 清空本地购物车
                resetShopCartBar();

                deleteAll(String.valueOf(shop.id));
                // 隐藏底部弹层
                hideShopCartList();
            }

        });
        cartListView.show();
    }

    /**
     * Stops with a toast when WeChat pay is chosen but WeChat is not installed. The login bean is
     * re-read from the application. A user with supercoupon 0 pays firstPrice and is flagged
     * superPrice 1; any other user pays price with superPrice 0. This is the same split
     * showOpenVipDialog uses for the amount it displays.
     */
    private void submitGalvoLioPay(GalvoLioBean galvoLioBean, String payWayType) {
        if (PayWayType.WEIXIN_TYPE.getKey().equals(payWayType)
                && !WXAPIFactory.createWXAPI(mContext, null).isWXAppInstalled()) {
            AppToast.showShort(mContext, getResources().getString(R.string.hint_no_install_weixin));
            return;
        }
        showProgressDialog("正在为您提交支付数据...");
        int superPrice = 0;
        loginUser = BaseApplication.getInstance().getLoginBean();
        if (loginUser.supercoupon == 0) {
            superPrice = 1;
        } else {
            superPrice = 0;
        }

        CouponRequestHelper.couponSuperPay(this, BaseApplication.getInstance().getLoginUserId(), payWayType,
                superPrice == 1 ? galvoLioBean.firstPrice : galvoLioBean.price, galvoLioBean.id, superPrice);
    }

    /**
     * Emptying the frame is what marks the cart list as closed for getShopCartIsShow and
     * onBackPressed.
     */
    private void hideShopCartList() {
        binding.takeawayShopcartFrameLayout.removeAllViews();
        binding.bottomInclude.takeawayShopmenuBottommenuShopcartBgLy.setVisibility(View.GONE);
    }

    /**
     * Records the notice as shown for today and this shop id, so the 5657 branch does not pop it
     * again until the date changes.
     */
    private void showNoticeDialog() {
        if (shop != null) {
            LinkedMessageDialog messageDialog = new LinkedMessageDialog(mContext, shop.notice);
            messageDialog.show();
            //显示后，记录当天已显示
            AppPrefs.getInstance().setNoticeShown(DateUtils2.getToday(), shop.id, true);
        }
    }

    /**
     * Ignores taps within a second of the last accepted one. A logged-out user is sent to login,
     * and the coupon list request runs from the login callback. A logged-in user requests it
     * immediately. Nothing is requested when the shop has no exchange_coupon.
     */
    public void onExchangeCouponClick() {
        if (!isFastClick()) {
            loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
            if (loginUser == null) {
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean lgbean) {
                        loginUser = lgbean;

                        if (shop.exchange_coupon != null) {
                            TakeAwayRequestHelper.getTakeawayExchangecouponlist(TakeAwayMode2Activity.this,
                                    loginUser.id, shopId, shop.exchange_coupon.id);
                        }
                    }
                });
            } else {
                TakeAwayExchangeCouponBean exchange_coupon = shop.exchange_coupon;
                if (exchange_coupon != null) {
                    TakeAwayRequestHelper.getTakeawayExchangecouponlist(TakeAwayMode2Activity.this,
                            loginUser.id, shopId, exchange_coupon.id);
                }
            }

        }
    }

    /**
     * After a fresh login only loginUser is stored. The coupon request runs on a later tap, once
     * the user is logged in.
     */
    public void onCouponGetClick() {
        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (loginUser == null) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean lgbean) {
                    loginUser = lgbean;
                }
            });
        } else {
            requestShopCoupons();
        }
    }

    /**
     * Runs the same shop coupon request as onCouponGetClick. The two entry points differ only in
     * the log line.
     */
    public void onCouponPacketGetClick() {
        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (loginUser == null) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean lgbean) {
                    loginUser = lgbean;
                }
            });
        } else {
            requestShopCoupons();
            Log.i("onCouponPacketGetClick", "onCouponPacketGetClick: ");
        }
    }

    /**
     * Follows the same flow as onExchangeCouponClick, but lists coupons for
     * shop.exchange_unusedcoupon instead of exchange_coupon.
     */
    public void onReturnCouponClick() {
        if (!isFastClick()) {
            loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
            if (loginUser == null) {
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean lgbean) {
                        loginUser = lgbean;

                        // 可退福包优惠券
                        if (shop.exchange_unusedcoupon != null) {
                            TakeAwayRequestHelper.getTakeawayExchangecouponlist(TakeAwayMode2Activity.this,
                                    loginUser.id, shopId, shop.exchange_unusedcoupon.id);
                        }
                    }
                });
            } else {
                // 可退福包优惠券
                if (shop.exchange_unusedcoupon != null) {
                    TakeAwayRequestHelper.getTakeawayExchangecouponlist(TakeAwayMode2Activity.this,
                            loginUser.id, shopId, shop.exchange_unusedcoupon.id);
                }
            }

        }
    }

    /**
     * A collect_flag of 1 makes the tap remove the collection; any other value adds it. Both calls
     * pass type 4. The 1795 and 1794 branches later set collect_flag to 1 and 0, which decides
     * what the next tap does.
     */
    public void toggleCollect() {
        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (loginUser == null) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean lgbean) {
                    loginUser = lgbean;
                }
            });
        } else {
            if (shop == null) {
                return;
            }
            if (shop.collect_flag == 1) {
                MineRemoteRequestHelper.deteteCollectData(TakeAwayMode2Activity.this,
                        4, "" + shop.id, loginUser.id);
            } else {
                CommonRequestHelper.collection(TakeAwayMode2Activity.this, shop.id,
                        4, loginUser.id);
            }
        }
    }

    /**
     * Does nothing outside opening hours. The cart list closes before login or submission. After a
     * fresh login only the user is stored, so the order is submitted on the next tap.
     */
    public final void onSubmitOrderClick() {
        // 非营业时间不允许下单
        if (isShopClosed()) {
            return;
        }
        hideShopCartList();
        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");

        if (loginUser == null) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean lgbean) {
                    loginUser = lgbean;
                }
            });
        } else {
            goSubmitOrder();
        }
    }

    /**
     * Delegates to TakeAwayScheduleUtils with the close flag, the opening hours and the rest
     * window. Before the shop has loaded it reports open, so callers still need their own null
     * checks on shop.
     */
    private boolean isShopClosed() {
        // 判断店铺当前是否不在营业时间
        if (shop != null) {
            boolean isCloseTime = TakeAwayScheduleUtils.isClosed(shop.isClose, shop.from_time,
                    shop.to_time, shop.rest_from,
                    shop.rest_to);
            return isCloseTime;
        }
        return false;
    }

    /**
     * Needs a loaded shop whose coupons have coupon ids; otherwise it returns before any progress
     * dialog appears. It reads loginUser.id, so callers make sure the user is logged in first. The
     * coupons' isGet state is passed along, and the 5664 branch sets it to 1 on success.
     */
    private void requestShopCoupons() {
        if (shop == null) {
            return;
        }
        TakeAwayCouponsEntity coupons = shop.coupons;
        if (coupons == null || coupons.couponids == null) {
            return;
        }
        showProgressDialog();
        TakeAwayCouponsEntity coupons1 = shop.coupons;
        int isGet = coupons1.isGet;
        TakeAwayRequestHelper.getTakeawayShopGetCouponMethod(TakeAwayMode2Activity.this,
                loginUser.id, coupons1.mid, coupons1.couponids, isGet, shop.id + "");
    }

    /**
     * 检测店铺配送范围前请求定位权限
     */
    private void checkLocationPermission() {
        // Runs only when the about flag out_check_address_flag is 0 and PermissionUtils allows a
        // request. On denial, the page loader shows a location failure state, and tapping that
        // state on either loader calls this method again. On grant, a location fix starts and a
        // previously failed page loader is dismissed.
        if (BaseApplication.getInstance().getHomeResult() != null &&
                BaseApplication.getInstance().getHomeResult().getAbout().out_check_address_flag == 0) {
            if (PermissionUtils.canRequestLocation(this)) {
                // 位置请求
                PermissionUtils.requestLocation(this, 1, "获取您的当前位置用于检测是否在店铺的配送范围内", new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onFailed() {
                        locationFailed = true;
                        binding.takeawayMode2Loadview.showNoPermissionIcon(R.mipmap.takeaway_location_failure_ic, getString(R.string.takeaway_location_failure));
                    }

                    @Override
                    public void onSuccess() {
                        if (locationFailed) {
                            binding.takeawayMode2Loadview.dismissLoading();
                        }
                        LocationUtils.startLocation(TakeAwayMode2Activity.this, true, null);
                    }
                });
                binding.takeawayContentLoadview.setNoPermissionClickCallBack(new LoadDataView.NoPermissionClickListener() {
                    @Override
                    public void onclick() {
                        checkLocationPermission();
                    }
                });
                binding.takeawayMode2Loadview.setNoPermissionClickCallBack(new LoadDataView.NoPermissionClickListener() {
                    @Override
                    public void onclick() {
                        checkLocationPermission();
                    }
                });
            }
        }
    }

    /**
     * Every product load goes through here, using the current loadMode, selectedProdId and the
     * market and sign-up extras from the intent.
     */
    public final void requestShopProducts(JSONArray jsonArray) {
        TakeAwayRequestHelper.getTakeawayOutShopProdListMethod(TakeAwayMode2Activity.this,
                shopId, jsonArray, loadMode, 1, selectedProdId + "", null, 0, marketId, platId, signupId, marketType, sourceFlag);
    }

    /**
     * Opens the spec dialog using a detail bean built from the product and the current shop, plus
     * the bottom badge and cart icon views. Both callbacks recompute the cart and post the
     * cart-sync event, because either one may have written to the cart.
     */
    public void showSpecDialog(final TakeawayShopProdBean product) {
        // 规格选择弹窗
        SpecificationDialog spec = new SpecificationDialog(mContext, TakeawayCartHelper.createProdDetailBean(product, shop),
                String.valueOf(shop.id), product.getI(),
                binding.bottomInclude.takeawayShopmenuBottommenuShopcartNum, binding.bottomInclude.takeawayShopmenuBottommenuShopcart);
        spec.show();
        // 返回监听
        spec.setOnSpecChangeListener(new SpecificationDialog.OnSpecChangeListener() {

            @Override
            public void onSpecChanged() {
                // 改变购物车数量
                caluteShopcartCount();
                // 列表页面的按钮购物车同步
                EventBus.getDefault().post(new CodeMessage(65554));
            }

            @Override
            public void onSpecAdded() {
                // 改变购物车数量
                caluteShopcartCount();
                // 列表页面的按钮购物车同步
                EventBus.getDefault().post(new CodeMessage(65554));
            }
        });
    }

    /**
     * Does nothing until setProductTypes has created the popup.
     */
    public void onShopTypeClick(View anchor) {
        if (typePopup != null) {
            typePopup.show(anchor);
        }
    }

    /**
     * Rebuilds the list as 全部分类 (0), then the server types, then 团购套餐 with -dd_shop when dd_shop
     * is above 0; with dd_shop 12 the last entry holds -12. The popup is created once and
     * refreshed with setData afterwards. Choosing a negative entry in the popup opens the
     * group-buy detail and keeps the current tab; any other choice moves the pager.
     */
    public final void setProductTypes(TakeAwayStoreProdBean result) {
        productTypeList.clear();
        productTypeList.addAll(result.typeListItems);
        TakeawayShopProdListBean allType = new TakeawayShopProdListBean();
        allType.setI(0);
        allType.setN("全部分类");
        productTypeList.add(0, allType);
        // 到店团购分类，用负数的店铺编号标记
        if (result.s.dd_shop > 0) {
            TakeawayShopProdListBean groupType = new TakeawayShopProdListBean();
            groupType.setI(-result.s.dd_shop);
            groupType.setN("团购套餐");
            productTypeList.add(groupType);
        }
        if (typePopup == null) {
            typePopup = new ShopProductGridPopup(this, binding.selectTypeTv, binding.selectShopeTypeIv, productTypeList);
            typePopup.setOnIndexSelectedListener(new OnIndexSelectedListener() {
                @Override
                public void onIndexSelected(int index) {
                    // selectedProdId is assigned before the negative check, so after a group-buy
                    // choice it keeps the negative value until the next syncSelectedType.
                    selectedProdId = ((TakeawayShopProdListBean) productTypeList.get(index)).getI();
                    if (selectedProdId < 0) {
                        PeldaLinShopDetailActivity.launchActivity(mContext,
                                String.valueOf(Math.abs(selectedProdId)), 0);
                        return;
                    }
                    selectedTabIndex = index;
                    binding.takeawaySupermarketVp.setCurrentItem(selectedTabIndex);
                }
            });
        } else {
            typePopup.setData(productTypeList);
        }
    }

    /**
     * Recomputes every cart figure from this shop's rows in TakeawayShopcartDB. For each row it
     * adds the count, the price actually charged (shopPrice), the meal-box fee, the price with
     * only member prices applied for members (primaryPrice), and the full list price (allPrice).
     * Example: a VipPrice row with list price 10, member price 8, two units for a member and a fee
     * of 1 each gives shopPrice 16, fees 2, subtotal 18, primaryPrice 18 and allPrice 22. That
     * makes primaryReduceAmount 0 and reduceAmount 4, and the struck price shows 22.
     */
    public final void caluteShopcartCount() {
        if (shop == null) {
            return;
        }
        List<TakeAwayShopCartEntity750> productBeans = TakeawayShopcartDB.getInstance(mContext)
                .queryAll(shop.id + "");

        int shopcartCount = 0;
        int stockLimitCount = 0;
        int discountLimitCount = 0;
        // 小计
        double subtotal = 0.0;
        // 餐盒费
        double mealfeeTotal = 0.0;
        // 原始金额
        double primaryPrice = 0.0;
        double shopPrice = 0.0;
        double allPrice = 0.0;
        // Both flags are rebuilt on every pass from the rows' tmust values: 3 sets
        // hasDiscountItem, and 0, 5 or 6 sets hasVipItem.
        hasDiscountItem = false;
        hasVipItem = false;
        if (productBeans != null) {
            for (int i = 0; i < productBeans.size(); i++) {
                TakeAwayShopCartEntity750 productBean = productBeans.get(i);
                if (productBean.getTmust() == 3) {
                    hasDiscountItem = true;
                }
                if (productBean.getTmust() == 0 || productBean.getTmust() == 5) {
                    hasVipItem = true;
                }
                if (productBean.getTmust() == 6) {
                    hasVipItem = true;
                }
                // 获取购物车中商品的数量
                shopcartCount += AppHelper.getCartCount(productBean);
                try {
                    // Discount, MoreBuy, HalfPrice and VipPrice rows are priced against the row's
                    // stock and discount limits. Every other row is charged count × list price in
                    // the else branch.
                    if ((productBean.getMoreFlag() == TakeawayProductType.Discount.getSortOrder())
                            || (productBean.getMoreFlag() == TakeawayProductType.MoreBuy.getSortOrder())
                            || (productBean.getMoreFlag() == TakeawayProductType.HalfPrice.getSortOrder())
                            || (productBean.getMoreFlag() == TakeawayProductType.VipPrice.getSortOrder())) {
                        stockLimitCount = productBean.getStockNum();
                        discountLimitCount = productBean.getDiscountNum();
                        if (AppHelper.getCartCount(productBean) != 0) {
                            // A VipPrice row costs the member the discount price for every unit
                            // and a non-member the list price.
                            if (productBean.getMoreFlag() == TakeawayProductType.VipPrice.getSortOrder()) {
                                int number = productBean.getShopCarCount();
                                if (UploadPaths.isVip()) {
                                    int discountNum = number;
                                    shopPrice = NumberFormats.add(shopPrice, NumberFormats.multiply(discountNum, productBean.getDicountPrice()));
                                } else {
                                    shopPrice = NumberFormats.add(shopPrice, NumberFormats.multiplyPrice(number, productBean.getProdPrice()));
                                }
                            } else {
                                // A discount limit with zero stock left means no unit gets the
                                // activity price, so the whole count is charged at list price.
                                if (discountLimitCount > 0 && stockLimitCount == 0) {
                                    shopPrice = NumberFormats.add(shopPrice, NumberFormats.multiplyPrice(productBean.getShopCarCount(), productBean.getProdPrice()));
                                } else if (stockLimitCount > 0 && stockLimitCount < discountLimitCount) {
                                    // When the remaining stock is below the discount limit, the
                                    // stock caps the activity units. For HalfPrice only half the
                                    // units, rounded down, qualify: with 5 units and enough stock,
                                    // 2 are charged at the discount price and the other 3 at list
                                    // price.
                                    int number = productBean.getShopCarCount();
                                    if (productBean.getMoreFlag() == TakeawayProductType.HalfPrice.getSortOrder()) {
                                        number = number / 2;
                                    }
                                    if (number <= stockLimitCount) {
                                        int discountNum = number;
                                        shopPrice = NumberFormats.add(shopPrice, NumberFormats.multiply(discountNum, productBean.getDicountPrice()));
                                        if (productBean.getMoreFlag() == TakeawayProductType.HalfPrice.getSortOrder()) {
                                            shopPrice = NumberFormats.add(shopPrice, NumberFormats.multiplyPrice(productBean.getShopCarCount() - number, productBean.getProdPrice()));
                                        }
                                    } else {
                                        // 超出库存限量的件数
                                        number = productBean.getShopCarCount() - stockLimitCount;
                                        // 优惠商品活动价格
                                        int discountNum = stockLimitCount;
                                        shopPrice = NumberFormats.add(shopPrice, NumberFormats.multiply(discountNum, productBean.getDicountPrice()));
                                        // 无活动部分原价
                                        shopPrice = NumberFormats.add(shopPrice, NumberFormats.multiplyPrice(number, productBean.getProdPrice()));
                                    }
                                } else {
                                    // Otherwise the discount limit caps the activity units.
                                    // Example: a Discount row with 5 units, limit 3, stock 10,
                                    // discount price 8 and list price 10 costs 3 × 8 + 2 × 10 =
                                    // 44.
                                    int number = productBean.getShopCarCount();
                                    if (productBean.getMoreFlag() == TakeawayProductType.HalfPrice.getSortOrder()) {
                                        number = number / 2;
                                    }
                                    if (number <= discountLimitCount) {
                                        int discountNum = number;
                                        shopPrice = NumberFormats.add(shopPrice, NumberFormats.multiply(discountNum, productBean.getDicountPrice()));
                                        if (productBean.getMoreFlag() == TakeawayProductType.HalfPrice.getSortOrder()) {
                                            shopPrice = NumberFormats.add(shopPrice, NumberFormats.multiplyPrice(productBean.getShopCarCount() - number, productBean.getProdPrice()));
                                        }
                                    } else {
                                        // 超出活动限量的件数
                                        number = productBean.getShopCarCount() - discountLimitCount;
                                        // 优惠商品活动价格
                                        int discountNum = discountLimitCount;
                                        shopPrice = NumberFormats.add(shopPrice, NumberFormats.multiply(discountNum, productBean.getDicountPrice()));
                                        // 无活动部分原价
                                        shopPrice = NumberFormats.add(shopPrice, NumberFormats.multiplyPrice(number, productBean.getProdPrice()));
                                    }
                                }
                            }
                        }
                    } else {
                        if (AppHelper.getCartCount(productBean) != 0) {
                            // getProdPrice is parsed as a double here. A non-numeric value throws,
                            // and the catch skips this row's remaining sums; amounts already added
                            // for the row stay in the totals.
                            double prodPrice = Double.valueOf(productBean.getProdPrice());
                            shopPrice = NumberFormats.add(shopPrice,
                                    NumberFormats.multiply(productBean.getShopCarCount(), prodPrice));
                        }
                    }
                    // 餐盒费
                    int mealfeeNum = AppHelper.getCartCount(productBean);
                    // The meal fee, primaryPrice and allPrice are counted with
                    // AppHelper.getCartCount, while shopPrice uses getShopCarCount.
                    mealfeeTotal = NumberFormats.add(mealfeeTotal, NumberFormats.multiply(mealfeeNum, productBean.getMealfee()));
                    if ((productBean.getMoreFlag() == TakeawayProductType.VipPrice.getSortOrder()
                            && UploadPaths.isVip())) {

                        primaryPrice = NumberFormats.add(primaryPrice, NumberFormats.multiply(mealfeeNum, productBean.getDicountPrice()));
                    } else {
                        primaryPrice = NumberFormats.add(primaryPrice, NumberFormats.multiplyPrice(mealfeeNum, productBean.getProdPrice()));
                    }
                    allPrice = NumberFormats.add(allPrice, NumberFormats.multiplyPrice(mealfeeNum, productBean.getProdPrice()));
                } catch (Exception e) {
                    // 价格数据异常的商品不计入
                }
            }
            // Meal fees are added to the three totals only after the loop, and only when the query
            // returned rows. With no rows every figure stays 0.
            subtotal = NumberFormats.add(shopPrice, mealfeeTotal);
            primaryPrice = NumberFormats.add(primaryPrice, mealfeeTotal);
            allPrice = NumberFormats.add(allPrice, mealfeeTotal);
        }
        // Stored for isReduce, which runs later through refreshShopCartBar.
        mealFeeTotal = mealfeeTotal;

        // primaryReduceAmount is the saving beyond member prices, and reduceAmount the saving
        // against the full list price. Only reduceAmount decides whether the struck list price is
        // shown.
        double primaryReduceAmount = NumberFormats.subtract(primaryPrice, subtotal);
        double reduceAmount = NumberFormats.subtract(allPrice, subtotal);
        if (reduceAmount > 0) {
            binding.bottomInclude.takeawayShopmenuBottommenuCostprice.setVisibility(View.VISIBLE);
        } else {
            binding.bottomInclude.takeawayShopmenuBottommenuCostprice.setVisibility(View.GONE);
        }

        binding.bottomInclude.takeawayShopmenuBottommenuCostprice.setText(PriceFormatter.withSymbol(NumberFormats.format(allPrice + "")));
        // 改变购物车数字
        refreshShopCartBar(shopcartCount, subtotal, primaryReduceAmount, reduceAmount);
    }

    /**
     * Builds the reduction hint under the cart. A discount already applied (primaryReduceAmount
     * above 0) takes priority: the hint shows reduceAmount when it is positive, otherwise
     * primaryReduceAmount. Failing that, the shop's full-reduction tiers are sorted in place by
     * threshold, ascending, and matched against the subtotal. When a tier is reached, this method
     * also overwrites the total and struck prices set by refreshShopCartBar.
     */
    private void isReduce(double primaryReduceAmount, double subtotal, double reduceAmount) {
        if (shop == null) {
            return;
        }
        // With marketBoxFlag false, meal-box fees are left out of tier matching. The fee is added
        // back before the payable price is computed.
        if (!marketBoxFlag) {
            subtotal = NumberFormats.subtract(subtotal, mealFeeTotal);
        }
        StringBuilder strSb = new StringBuilder();
        if (primaryReduceAmount > 0) {
            // 有优惠抵扣的提示信息
            if (reduceAmount > 0) {
                strSb.append("已减" + PriceFormatter.getSymbol());
                strSb.append(NumberFormats.format("" + reduceAmount));
            } else {
                strSb.append("已减" + PriceFormatter.getSymbol());
                strSb.append(NumberFormats.format("" + primaryReduceAmount));
            }
        } else {
            // 满减提示
            List<TakeAwayReductionEntity> marketReductionList = shop.marketReductionList;
            /*满减按门槛从小到大排序*/
            if (marketReductionList != null) {
                Collections.sort(marketReductionList, new Comparator<TakeAwayReductionEntity>() {
                    @Override
                    public int compare(TakeAwayReductionEntity entity1, TakeAwayReductionEntity entity2) {
                        if (entity1.getFull() < entity2.getFull()) {
                            return -1;
                        } else if (entity1.getFull() > entity2.getFull()) {
                            return 1;
                        }
                        return 0;
                    }
                });
            }
            if (marketReductionList != null && marketReductionList.size() > 0) {
                // An empty cart lists every tier separated by tabs. Tiers 20/3 and 40/8 give
                // 满20减3, a tab, then 满40减8, with the numbers formatted by NumberFormats.format.
                if (subtotal <= 0) {
                    for (int i = 0; i < marketReductionList.size(); i++) {
                        TakeAwayReductionEntity entity = marketReductionList.get(i);
                        strSb.append("满" + NumberFormats.format(entity.getFull() + ""));
                        strSb.append("减" + NumberFormats.format(entity.getCut() + ""));
                        if (i != marketReductionList.size() - 1) {
                            strSb.append("\t");
                        }
                    }
                } else {
                    TakeAwayReductionEntity reductionEntity = null;
                    int eligibleIndex = -1;

                    // Because the tiers are sorted, the loop stops at the first threshold above
                    // the subtotal and keeps the highest tier reached. Example: tiers 20/3 and
                    // 40/8 with a subtotal of 25 pick 20/3 at index 0. The hint then says 3 was
                    // cut and that buying 15 more earns a cut of 8.
                    for (int i = 0; i < marketReductionList.size(); i++) {
                        TakeAwayReductionEntity entity = marketReductionList.get(i);
                        if (entity.getFull() <= subtotal) {
                            reductionEntity = entity;
                            eligibleIndex = i;
                        } else {
                            break;
                        }
                    }
                    if (eligibleIndex != -1) {
                        if (eligibleIndex < marketReductionList.size() - 1) {
                            TakeAwayReductionEntity nextEntity
                                    = marketReductionList.get(eligibleIndex + 1);
                            double nextDiff = NumberFormats.subtract(nextEntity.getFull(), subtotal);
                            strSb.append("已减");
                            strSb.append(PriceFormatter.getSymbol());
                            strSb.append(NumberFormats.format("" + reductionEntity.getCut()));
                            strSb.append("，再买");
                            strSb.append(PriceFormatter.getSymbol());
                            strSb.append(NumberFormats.format("" + nextDiff));
                            strSb.append("减");
                            strSb.append(PriceFormatter.getSymbol());
                            strSb.append(NumberFormats.format("" + nextEntity.getCut()));
                        } else {
                            strSb.append("已减");
                            strSb.append(PriceFormatter.getSymbol());
                            strSb.append(NumberFormats.format("" + reductionEntity.getCut()));
                        }
                        // 已减多少
                        if (!marketBoxFlag) {
                            subtotal = NumberFormats.add(subtotal, mealFeeTotal);
                        }
                        // The payable price is the subtotal minus the tier cut, 25 - 3 = 22 in the
                        // example. The struck price shows the subtotal plus any positive
                        // reduceAmount.
                        if (reductionEntity != null) {
                            double realPay = NumberFormats.subtract(subtotal, reductionEntity.getCut());
                            binding.bottomInclude.takeawayShopmenuBottommenuTotalprice.setText(PriceFormatter.withSymbol(NumberFormats.format(realPay + "")));
                            double realPay2 = subtotal;
                            if (reduceAmount > 0) {
                                realPay2 = NumberFormats.add(realPay2, reduceAmount);
                            }
                            binding.bottomInclude.takeawayShopmenuBottommenuCostprice.setVisibility(View.VISIBLE);
                            binding.bottomInclude.takeawayShopmenuBottommenuCostprice.setText(PriceFormatter.getSymbol() + NumberFormats.format("" + realPay2));
                        }
                    } else {
                        // No tier is reached, so the hint points at the lowest one. A subtotal of
                        // 10 against tier 20/3 reads 满20减3，还差10, with the currency symbol before
                        // each amount.
                        TakeAwayReductionEntity nextEntity1 = marketReductionList.get(0);
                        double diff2 = NumberFormats.subtract(nextEntity1.getFull(), subtotal);
                        if (!marketBoxFlag) {
                            subtotal = NumberFormats.add(subtotal, mealFeeTotal);
                        }
                        strSb.append("满");
                        strSb.append(PriceFormatter.getSymbol());
                        strSb.append(NumberFormats.format("" + nextEntity1.getFull()));
                        strSb.append("减");
                        strSb.append(PriceFormatter.getSymbol() + NumberFormats.format("" + nextEntity1.getCut()));
                        strSb.append("，还差");
                        strSb.append(PriceFormatter.getSymbol() + NumberFormats.format("" + diff2));
                    }
                }
            }
        }
        ShopCartViews.showReduceText(binding.takeawayReduceTipsBottomTv, strSb.toString(), shop);
    }

    /**
     * 购物车商品发生改变，刷新底部栏的显示状态
     * <p>
     * 是否有商品添加
     * 购物车内的总价格
     */
    private void refreshShopCartBar(int shopcartCount, double priceVaule, double primaryReduceAmount, double reduceAmount) {

        // An empty cart clears both item flags, so ShopCartViews.updateSubmitButton sees no
        // required or member items.
        if (shopcartCount == 0) {
            hasDiscountItem = false;
            hasVipItem = false;
        }
        if (binding != null && binding.adshowcaseHeaderLayout != null) {
            binding.adshowcaseHeaderLayout.refresh();
        }

        // 不是营业时间，关闭购物车状态
        if (isShopClosed()) {
            // A closed shop shows the tip, hides the cart button, and returns before prices,
            // reduction hints or the submit button are touched.
            binding.bottomInclude.takeawayShopmenuBottommenuTip.setVisibility(View.VISIBLE);
            binding.bottomInclude.takeawayShopmenuBottommenuShopcartBtn.setVisibility(View.GONE);
            return;
        } else {
            binding.bottomInclude.takeawayShopmenuBottommenuTip.setVisibility(View.GONE);
            binding.bottomInclude.takeawayShopmenuBottommenuShopcartBtn.setVisibility(View.VISIBLE);
        }
        ShopCartViews.bindStipsText(shop, binding.takeawayShopmenuDestine);
        if (shop.sendType == 1) {
            binding.bottomInclude.takeawayShopmenuBottommenuShow.setVisibility(View.VISIBLE);
        } else {
            binding.bottomInclude.takeawayShopmenuBottommenuShow.setVisibility(View.GONE);
        }
        if (shopcartCount > 0) {
            binding.bottomInclude.takeawayShopmenuBottommenuShopcartNum.setVisibility(View.VISIBLE);
            binding.bottomInclude.takeawayShopmenuBottommenuShopcartNum.setText(AppHelper.formatCount(shopcartCount));
            ShopCartViews.showFullCart(binding.bottomInclude.takeawayShopmenuBottommenuShopcart);
        } else {
            ShopCartViews.showEmptyCart(binding.bottomInclude.takeawayShopmenuBottommenuShopcart);
            binding.bottomInclude.takeawayShopmenuBottommenuShopcartNum.setVisibility(View.INVISIBLE);
        }
        // The plain subtotal is written first. isReduce may replace it with the post-reduction
        // price when a tier is reached.
        String showPrice = PriceFormatter.withSymbol(NumberFormats.format(String.valueOf(priceVaule)));

        binding.bottomInclude.takeawayShopmenuBottommenuTotalprice.setVisibility(View.VISIBLE);
        binding.bottomInclude.takeawayShopmenuBottommenuTotalprice.setText(showPrice);
        // A zero subtotal hides the struck price, even if caluteShopcartCount showed it.
        if (priceVaule == 0) {
            binding.bottomInclude.takeawayShopmenuBottommenuCostprice.setVisibility(View.GONE);
        }

        isReduce(primaryReduceAmount, priceVaule, reduceAmount);
        double primaryPrice = 0;
        double allPrice = 0;
        // The value passed to the submit button is least_money minus the cart amount. Example:
        // with least_money 20, subtotal 18 and primaryReduceAmount 3, price mode 0 compares
        // against 18 + 3 = 21 and gives -1, while any other mode gives 2.
        if (shop != null) {
            primaryPrice = NumberFormats.subtract(shop.least_money, priceVaule);
            if (UploadPaths.getPriceMode() == 0) {
                allPrice = NumberFormats.add(priceVaule, primaryReduceAmount);
                primaryPrice = NumberFormats.subtract(shop.least_money, allPrice);
            }
        }
        // The footer listener is attached again on every refresh, not once in initWidget.
        binding.bottomInclude.takeawayShopmenuBottommenuOk.setOnClickListener(footerClickListener);
        ShopCartViews.updateSubmitButton(shopcartCount, mContext, primaryPrice, shop, binding.bottomInclude.takeawayShopmenuBottommenuOk, hasVipItem, hasDiscountItem);

        // 底部购物车配送时间
        refreshDeliveryTime();
    }

    /**
     * When the submit button's text equals the required-category prompt, a tap closes the cart
     * list and jumps to that category instead of ordering. Any other text goes to
     * onSubmitOrderClick.
     */
    public View.OnClickListener footerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.takeaway_shopmenu_bottommenu_ok) {

                if (view instanceof TextView &&
                        Messages.getRequiredText().contentEquals(((TextView) view).getText())) {
                    hideShopCartList();
                    checkRequiredType();

                } else {
                    onSubmitOrderClick();
                }
            }
        }
    };

    /**
     * 找到必选分类，提示并切换到该分类
     */
    public final void checkRequiredType() {
        // Uses only the first type whose getTmust() is 3 and does nothing when none has it. It
        // restores the content behaviour, has the top bar recheck its scroll state and collapses
        // the app bar before moving the pager, so the required category's list is brought into
        // view.
        if (productTypeList == null) {
            return;
        }
        for (int i = 0; i < productTypeList.size(); i++) {
            if (((TakeawayShopProdListBean) productTypeList.get(i)).getTmust() == 3) {
                CenterToast.show(mContext, "需选择" + ((TakeawayShopProdListBean) productTypeList.get(i)).getN() + "下的商品才可下单哦");
                selectedTabIndex = i;
                contentBehavior.restore(true);
                topBarBehavior.refreshScrollState();
                binding.appbarLayout.setExpanded(false);

                syncSelectedType();
                binding.takeawaySupermarketVp.setCurrentItem(selectedTabIndex);
                break;
            }
        }
    }

    /**
     * Pushes selectedTabIndex into the popup and refreshes selectedProdId from the list. The index
     * must be valid for productTypeList.
     */
    public final void syncSelectedType() {
        if (typePopup != null) {
            typePopup.setSelectedIndex(selectedTabIndex);
        }

        selectedProdId = ((TakeawayShopProdListBean) productTypeList.get(selectedTabIndex)).getI();
    }

    /**
     * True while a cart list view is attached to its frame.
     */
    public boolean getShopCartIsShow() {

        return binding.takeawayShopcartFrameLayout.getChildCount() > 0;
    }

    /**
     * Checks run in order: closed shop, a getO() other than 1, then stock. Cart rows are first
     * summed per product id, because one product can sit in several rows; spec rows of 2 and 1
     * give 3. A getK1() other than -1 that is below getMoreCount, or at or below the summed count,
     * blocks the add, and a getK1() of 0 always blocks. ShopCartHelper.addBeanToCart makes the
     * final decision.
     */
    public void addToShopCart(TakeawayShopProdBean product, final View clickView, final boolean isBallAnim) {
        // 非营业时间不允许加购
        if (isShopClosed()) {
            return;
        }
        if (product.getO() != 1) {
            AppToast.showShort(mContext, Messages.getNotOrderableText());
            return;
        }
        List<TakeAwayShopCartEntity750> productBeans = TakeawayShopcartDB.getInstance(mContext)
                .queryAll(shopId);
        HashMap<String, Integer> map = new HashMap<>();

        for (TakeAwayShopCartEntity750 bean : productBeans) {
            Integer productNum = map.get(bean.getProdId());
            if (productNum == null) {
                productNum = bean.getShopCarCount();
            } else {
                productNum += bean.getShopCarCount();
            }
            map.put(bean.getProdId(), productNum);
        }

        //首先判断点击的商品库存是否不足
        int shopCarCount = product.getMoreCount();
        if (product.getK1() != -1) {
            if (shopCarCount > product.getK1()) {
                AppToast.showShort(mContext, "所购商品" + product.getN() + "库存不足");
                return;
            }
        }
        if (product.getK1()==0){
            AppToast.showShort(mContext, "所购商品" + product.getN() + "库存不足");
            return;
        }

        if (map.size() > 0) {
            for (String key : map.keySet()){
                if (product.getI().equals(key)){
                    if (product.getK1() != -1){
                        if (product.getK1() <= map.get(key)){
                            AppToast.showShort(mContext, "所购商品" + product.getN() + "库存不足");
                            return;
                        }

                    }
                }
            }
        }

        if (ShopCartHelper.addBeanToCart(mContext, product)) {
            // 符合加入购物车条件
            if (product.getIsonly() == 1) {
                // For getIsonly() 1, only one product per platformid keeps the activity price,
                // marked by discountNum 1. The branches below decide whether the new product takes
                // it over.
                List<TakeAwayShopCartEntity750> productBeansObj = TakeawayShopcartDB.getInstance(mContext)
                        .queryAllObjAttributeDiscount(shopId);

                if (productBeansObj != null) {
                    if (productBeansObj.size() == 0) {
                        product.setDiscountNum(1);
                    } else {
                        // 同一分店中仍有活动库存的折扣商品
                        List<TakeAwayShopCartEntity750> matchList = new ArrayList<>();
                        for (TakeAwayShopCartEntity750 bean : productBeansObj) {
                            if (product.getPlatformid() == bean.getPlatformid()) {
                                if (bean.getDiscount() < 10 && bean.getStockNum() > 0) {
                                    matchList.add(bean);
                                }
                            }
                        }
                        if (matchList.size() > 0) {

                            // Sorts ascending by saving, so the last entry (largestSavingRow) holds the
                            // largest saving.
                            Collections.sort(matchList, new Comparator<TakeAwayShopCartEntity750>() {
                                @Override
                                public int compare(TakeAwayShopCartEntity750 o1, TakeAwayShopCartEntity750 o2) {
                                    double dif1 = NumberFormats.subtract(Double.parseDouble(o1.getProdPrice()),
                                            o1.getDicountPrice());
                                    double dif2 = NumberFormats.subtract(Double.parseDouble(o2.getProdPrice()),
                                            o2.getDicountPrice());
                                    if (dif1 > dif2) {
                                        return 1;
                                    }
                                    return -1;
                                }
                            });
                            // largestSavingRow holds the biggest saving already in the cart for
                            // this platformid.
                            TakeAwayShopCartEntity750 largestSavingRow = matchList.get(matchList.size() - 1);
                            boolean contains = false;
                            for (int i = 0; i < matchList.size(); i++) {
                                if (product.equals(matchList.get(i))) {
                                    contains = true;
                                }
                            }
                            // When the only candidate is the product itself, it keeps the activity
                            // price.
                            if (contains && matchList.size() == 1) {
                                product.setDiscountNum(1);
                            } else {
                                // Saving means list price minus activity price. A row saving 3
                                // against a new product saving 5 hands the activity price to the
                                // new product: every matching row is saved with 0, a toast
                                // explains the switch, and the product gets 1. A smaller saving
                                // gets 0. An equal saving copies the discountNum of the cart row
                                // with the same id, or 0 if there is no such row.
                                double newDifVaule = NumberFormats.subtract(Double.parseDouble(product.getC()), product.getSc());
                                double oldDifVaule = NumberFormats.subtract(Double.parseDouble(largestSavingRow.getProdPrice()), largestSavingRow.getDicountPrice());
                                if (newDifVaule < oldDifVaule) {
                                    product.setDiscountNum(0);
                                } else if (newDifVaule == oldDifVaule) {
                                    int discountNum = 0;
                                    boolean isBigCheck = contains;
                                    for (int i = 0; i < matchList.size(); i++) {
                                        if (product.getI().equals(matchList.get(i).getProdId())) {
                                            discountNum = i;
                                            isBigCheck = true;
                                        }
                                    }
                                    if (isBigCheck) {
                                        product.setDiscountNum(matchList.get(discountNum).getDiscountNum());
                                    } else {
                                        product.setDiscountNum(0);
                                    }
                                } else {

                                    for (TakeAwayShopCartEntity750 dif50 : matchList) {
                                        dif50.setDiscountNum(0);
                                        TakeawayShopcartDB.getInstance(mContext)
                                                .saveOrUpdate(dif50);
                                    }
                                    ToastHelper.show("已为您选择最大优惠的活动商品");
                                    product.setDiscountNum(1);
                                }
                            }

                        } else {
                            product.setDiscountNum(1);
                        }
                    }
                } else {
                    product.setDiscountNum(1);
                }
                saveToShopCart(product);
            } else {
                saveToShopCart(product);
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            // With a clicked view, the fly-to-cart animation runs for 500 ms and recomputes the
            // cart when it ends. Without one, the cart is recomputed immediately.
            if (clickView != null) {
                playAddCartAnimation(clickView, 500L);
            } else {
                caluteShopcartCount();
            }
        }
    }

    /**
     * Binds the shipping fee labels. There is nothing to bind before the shop arrives.
     */
    private void refreshDeliveryTime() {
        if (shop == null) {
            return;
        }
        ShopCartViews.bindShippingFee(shop, binding.bottomInclude.takeawayShopmenuBottommenuStart,
                binding.bottomInclude.takeawayShopmenuBottommenuStartOld);
    }

    /**
     * Builds a fixed five-entry menu. Types 1015, 1007, 1029 and 1018 are handled here and return
     * true; 1002 falls through and returns false to SharePopup. The collect flag is passed to the
     * popup only once a shop is loaded.
     */
    private void showMoreItem(View anchor) {

        List<OMenuItem> itemList = new ArrayList<>();
        itemList.add(MenuItemFactory.create(1002));
        itemList.add(MenuItemFactory.create(1015));
        itemList.add(MenuItemFactory.create(1018));
        itemList.add(MenuItemFactory.create(1029));
        itemList.add(MenuItemFactory.create(1007));


        SharePopup sharePopup = new SharePopup(TakeAwayMode2Activity.this,
                itemList,
                new MenuItemCallback() {
                    @Override
                    public boolean onCallBack(OMenuItem item, int pos) {
                        switch (item.getType()) {

                            case 1015:
                                if (shop != null) {
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("KEY_SHOP_OBJ", shop);
                                    ActivityLauncher.start(mContext, TakeAwayMode2InfoActivity.class, bundle);
                                }
                                return true;
                            // Goes through login first, then opens ActivityNavigator with the shop
                            // id, name and picture.
                            case 1007:
                                LoginActivity.loginWithListener(mContext, new LoginCallback() {

                                    @Override
                                    public void onLogin(LoginBean loginBean) {


                                        ActivityNavigator.launch(mContext, shop.id, shop.name, "1", shop.picture);
                                    }
                                });
                                return true;
                            case 1029:

                                if (shop != null) {
                                    // When there is no cert picture and
                                    // UploadPaths.getWxUserName() is non-empty, the picture is
                                    // fetched first and PosterHandler opens the poster later.
                                    // Otherwise the poster opens now.
                                    boolean noCertImage = TextTimeUtils.isEmptyOrNull(shop.certpicture);
                                    if (noCertImage && !TextTimeUtils.isEmptyOrNull(UploadPaths.getWxUserName())) {
                                        showProgressDialog();
                                        CommonRequestHelper.getShopPic(mContext,
                                                String.valueOf(shop.id), 1, 3, "", handler);
                                        return true;
                                    }
                                    Logger.log("================生成海报==============外卖店铺===");
                                    PosterImageShareActivity.startTakeaway(mContext, shop);
                                }
                                return true;
                            case 1018:
                                // 收藏或取消收藏
                                toggleCollect();

                                return true;
                        }
                        return false;
                    }
                }, false);

        if (shop != null) {
            sharePopup.setLinkCollect(shop.collect_flag);
        }
        sharePopup.showShareLists(getShareObj());
        sharePopup.togglePopup(anchor);
    }

    /**
     * Built once from the shop and cached, so later calls return the same object even after the
     * shop reloads. Returns null before the shop arrives. When a WeChat user name is set, it adds
     * a path built from the shop id and did, plus a snapshot of the shop coordinator view with 5dp
     * rounded corners.
     */
    private ShareObj getShareObj() {
        if (shareObj != null) {
            return shareObj;
        }
        if (shop != null) {
            shareObj = new ShareObj();
            String imgUrl = shop.picture;
            String shopTitle = shop.name;
            String shopTabDesc = shop.address;
            shareObj.setTitle(shopTitle);
            shareObj.setContent(shopTabDesc);
            if (shop != null) {
                if (!TextTimeUtils.isEmptyOrNull(shop.share_url)) {
                    shareObj.setShareUrl(shop.share_url);
                }
            }
            shareObj.setImgUrl(imgUrl);
            shareObj.setShareType(403);
            shareObj.setShareId(String.valueOf(shop.id));
            if (!TextTimeUtils.isEmptyOrNull(UploadPaths.getWxUserName())) {
                shareObj.setWxUserName(UploadPaths.getWxUserName());
                shareObj.setWxPath(UrlBuilder.buildShopPath(String.valueOf(shop.id), 2, shop.did));
                Bitmap shareBitmap = BitmapUtils.fromView(binding.takeawayShopCoordinatorlayout, true);
                // 把生成bitmap的控件也进行圆角，这样才能解决分享圆形中间图片压缩后边角锯齿的问题
                if (shareBitmap != null) {
                    Bitmap tempBitmap = BitmapUtils.toRoundCorner(shareBitmap, NavigationBarUtils.dp2px(mContext, 5));
                    shareObj.setImageData(tempBitmap);
                }
            }
        }
        return shareObj;
    }

    /**
     * ShopCartHelper.computeRemoveCount decides how many units one tap removes, given
     * getMoreCount. The lowered count is saved, and a count at or below 0 deletes the row through
     * saveToShopCart. For getIsonly() 1, chooseBestDiscount picks the activity holder again for
     * that platformid. A product whose count was 1 or less before the tap leaves the adapter, and
     * an empty adapter closes the cart list.
     */
    public void reduceFromShopCart(TakeawayShopProdBean product, boolean isBallAnim) {
        if (isShopClosed()) {
            return;
        }
        // 获取购物车中商品的数量
        int shopCarCount = product.getShopcartCount();
        if (shopCarCount > 0) {

            int moreCount = ShopCartHelper.computeRemoveCount(product.getShopcartCount(), product.getMoreCount());
            product.setShopcartCount(shopCarCount - moreCount);
            // 本地购物车商品更新或删除
            saveToShopCart(product);

            if (product.getIsonly() == 1) {
                double priceValue = NumberFormats.subtract(Double.parseDouble(product.getC()), product.getSc());
                TakeawayCartHelper.chooseBestDiscount(mContext, shopId, priceValue, product.getPlatformid());
            }
            if (adapter != null) {
                if (shopCarCount - 1 <= 0) {
                    adapter.getDatas()
                            .remove(product);
                    adapter.notifyDataSetChanged();
                    if (adapter.getDatas()
                            .isEmpty()) {
                        hideShopCartList();
                    }
                }
                adapter.notifyDataSetChanged();
            }
            // 改变购物车里面的数字
            caluteShopcartCount();

        } else {
            // When the count is already 0, the adapter list is cleared and the product is saved
            // again.
            if (adapter != null) {
                adapter.getDatas()
                        .clear();
                adapter.notifyDataSetChanged();
            }
            saveToShopCart(product);
        }
    }

    /**
     * Order submission is handed to ShopCartViews with the loaded shop and the battery goods from
     * the intent.
     */
    public final void goSubmitOrder() {
        ShopCartViews.submitOrder(mContext, shop, batteryGoods, null);
    }

    /**
     * 添加单个商品到本地购物车
     *
     * @param product
     */
    private void saveToShopCart(TakeawayShopProdBean product) {
        // Needs a loaded shop, because the row is keyed by shop.id. A built row with a count at or
        // below 0 is deleted instead of saved, so callers lower counts simply by saving.
        if (product != null) {
            TakeAwayShopCartEntity750 bean = TakeawayCartHelper.createCartEntity(product, String.valueOf(shop.id));
            if (bean.getShopCarCount() <= 0) {
                // 删除购物车商品
                TakeawayShopcartDB.getInstance(mContext)
                        .delete(bean);
            } else {
                // 保存单个商品或更新单个商品
                TakeawayShopcartDB.getInstance(mContext)
                        .saveOrUpdate(bean);
            }
        }
    }

    /**
     * The callback passed to ShopCartViews.playAddAnimation recomputes the cart, so the totals
     * follow the animation's click callback rather than the tap.
     */
    public void playAddCartAnimation(View startLocation, long duration) {
        ShopCartViews.playAddAnimation(mContext, startLocation, duration, binding.takeawayLayout,
                binding.bottomInclude.takeawayShopmenuBottommenuShopcart, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 改变购物车数量
                        caluteShopcartCount();
                    }
                });
    }

    /**
     * Back first closes the cart list, then leaves video full screen, and only then leaves the
     * screen.
     */
    @Override
    public void onBackPressed() {
        if (getShopCartIsShow()) {
            // 隐藏底部弹层
            hideShopCartList();
        } else if (VideoPlayerManager.isFullScreen(this)) {
            VideoPlayerManager.exitFullScreen(mContext);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * A string event carrying the login-change action reloads products and cart with loadMode 1;
     * other strings are ignored. pageNo is already 0 after the first load, so the tabs are not
     * rebuilt.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(String actionName) {
        if (!TextTimeUtils.isEmptyOrNull(actionName) && actionName.equalsIgnoreCase("csl.loginchangstate.broadcast")) {
            AppToast.showShort(mContext, Messages.getLoginChangedText());
            binding.takeawayMode2Loadview.showLoading();
            loadMode = 1;
            // 获取购物车列表并查询商品数据
            loadShopData();
        }
    }

    /**
     * A result with RESULT_CODE stores its message as the shop's cert picture, which the poster
     * menu entry then uses directly instead of fetching it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackEvent(ApiResult ackOrder) {
        if (ackOrder == null) {
            return;
        }
        if (ackOrder.getCode() == ApiResult.RESULT_CODE) {
            if (shop != null) {
                shop.certpicture = ackOrder.getMessage();
            }
        }
    }

    /**
     * Video players are released when the top activity is unknown or is none of the three takeaway
     * shop screens. Because && binds tighter than ||, the condition reads: empty, OR (not Mode1
     * AND not Mode2 AND not Mode3). Both local receivers and the EventBus registration are
     * released here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this)
                .unregisterReceiver(orderSuccessReceiver);
        //不再停留在外卖店铺页时释放视频播放器
        if (TextTimeUtils.isEmptyOrNull(CommonUtils.getTopActivity(mContext))
                || !CommonUtils.getTopActivity(mContext)
                .equals(TakeAwayMode1Activity.class.getName())
                && !CommonUtils.getTopActivity(mContext)
                .equals(TakeAwayMode2Activity.class.getName())
                && !CommonUtils.getTopActivity(mContext)
                .equals(TakeAwayMode3Activity.class.getName())) {
            VideoPlayerManager.releaseAll();
        }
        localBroadcastManager.unregisterReceiver(payReceiver);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Pauses every player whenever the screen leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        VideoPlayerManager.pauseAll();
    }

    /**
     * Re-reads the cart and posts the sync event on every return, so cart changes made on other
     * screens while this one was paused show up.
     */
    @Override
    public void onResume() {
        super.onResume();
        caluteShopcartCount();
        EventBus.getDefault().post(new CodeMessage(65554));
    }

    /**
     * Routes each request result by task id. Each branch treats the tag "500" as its success path
     * and "-1" as no network, and manages its own progress dialog.
     */
    @Override
    public void dispatchNetResponse(String tag, int taskId, String requestTempId, Object data) {
        super.dispatchNetResponse(tag, taskId, requestTempId, data);
        String responseValue = null;
        switch (taskId) {
            case 5657: // 店铺商品列表
                Logger.log("====================TakeAwayMode2Activity==============================");
                binding.takeawayMode2Loadview.dismissLoading();
                if ("500".equals(tag)) {
                    TakeAwayStoreProdBean result = (TakeAwayStoreProdBean) data;
                    if (result != null) {
                        // When result.s is present it becomes shop and loadMode switches to 0.
                        // Window products are copied into shop.poster, and the shop is bound into
                        // each behaviour that was found and into both headers.
                        if (result.s != null) {
                            shop = result.s;
                            loadMode = 0;
                            if (result.window != null) {
                                shop.poster = result.window.prodlist;
                            }
                            shop.share_poster = result.share_poster;
                            if (collapseBehavior != null) {
                                collapseBehavior.bindShop(shop);
                            }
                            if (contentBehavior != null) {
                                contentBehavior.bindShop(shop);
                            }
                            if (topBarBehavior != null) {
                                topBarBehavior.bindShop(shop, 2);
                            }
                            binding.adshowcaseHeaderLayout.setData(result, batteryGoods);
                            binding.takeawayShopModeHeaderLayout.setShopData(shop, this);
                            //有橱窗商品或海报时才允许滑动
                            if (result.window == null || result.window.prodlist == null || result.window.prodlist.isEmpty()) {
                                List<TakeawayShopPosterBean> poster = result.poster;
                                if (poster == null || poster.isEmpty()) {
                                    NestedScrollingLinearLayout layout = binding.takeawayContentLayoutLl;
                                    layout.scrollEnabled = false;
                                    layout.setNestedScrollingEnabled(false);
                                } else {
                                    binding.takeawayContentLayoutLl.scrollEnabled = true;
                                }
                            } else {
                                binding.takeawayContentLayoutLl.scrollEnabled = true;
                            }
                        }
                        // The notice pops at most once per day per shop, and only when
                        // popup_notice is "1".
                        if (shop != null && !AppPrefs.getInstance().isNoticeShown(DateUtils2.getToday(), shop.id) && shop.popup_notice.equals("1")) {
                            showNoticeDialog();
                        }
                        // Syncs the cart against the server's rows: isonly rows are regrouped,
                        // again-buy items merged, any requested product added, then stock synced.
                        // cartSynced is threaded through these helpers.
                        if (result.takeAwayProdShopcarItems != null) {
                            // 处理现有的集合
                            if (onlyItems != null) {
                                onlyItems.clear();
                            }
                            for (TakeAwayProdShopcarItem itemBegen : result.takeAwayProdShopcarItems) {
                                if (itemBegen.getIsonly() == 1) {
                                    onlyItems.add(itemBegen);
                                }
                            }
                            if (onlyItems != null
                                    && onlyItems.size() > 0) {

                                // 按分店分组
                                Map<Object, ArrayList<TakeAwayProdShopcarItem>>
                                        discountMap = new HashMap<>();
                                // Only rows with getK() above 0 become candidates, but every
                                // isonly row creates its platformid group.
                                for (TakeAwayProdShopcarItem item : onlyItems) {
                                    ArrayList<TakeAwayProdShopcarItem> arrayList = discountMap.get(item.getPlatformid());
                                    if (arrayList == null) {
                                        arrayList = new ArrayList<TakeAwayProdShopcarItem>();
                                        discountMap.put(item.getPlatformid(), arrayList);
                                    }
                                    if (item.getK() > 0) {
                                        arrayList.add(item);
                                    }
                                }
                                // 每个分店取优惠差价最大的商品
                                ArrayList<TakeAwayProdShopcarItem> comparList = new ArrayList<>();
                                // In each group, the candidate with the largest
                                // list-minus-activity saving wins. With savings of 2 and 5, the
                                // saving-5 row gets discountNum 1 and every other isonly row gets
                                // 0.
                                for (Object key : discountMap.keySet()) {
                                    ArrayList<TakeAwayProdShopcarItem> addComparList = discountMap.get(key);
                                    if (addComparList != null && addComparList.size() > 0) {
                                        //比较大小
                                        comparList.add(Collections.max(addComparList, new Comparator<TakeAwayProdShopcarItem>() {
                                            @Override
                                            public int compare(TakeAwayProdShopcarItem o1, TakeAwayProdShopcarItem o2) {
                                                double dif1 = NumberFormats.subtract(o1.getPrice(), o1.getDicountPrice());
                                                double dif2 = NumberFormats.subtract(o2.getPrice(), o2.getDicountPrice());
                                                if (dif1 > dif2) {
                                                    return 1;
                                                } else if (dif1 < dif2) {
                                                    return -1;
                                                }
                                                return 0;
                                            }
                                        }));
                                    }
                                }
                                // 先全部重置活动数量
                                for (TakeAwayProdShopcarItem item : onlyItems) {
                                    item.setDiscountNum(0);
                                }
                                // 添加为可以参与活动的商品
                                for (int i = 0; i < comparList.size(); i++) {
                                    for (TakeAwayProdShopcarItem item : onlyItems) {
                                        if (item.equals(comparList.get(i))) {
                                            item.setDiscountNum(1);
                                        }
                                    }
                                }
                            }

                            cartSynced = TakeawayCartHelper.addAgainBuyItems(mContext, shop.id,
                                    result.takeAwayProdShopcarItems, againBuyList, cartSynced);
                            // 带入指定商品时，自动加入购物车
                            if (!TextTimeUtils.isEmptyOrNull(addShopId)) {
                                // attr_flag 1 opens the spec dialog for the requested product; any
                                // other value lets the helper add it directly.
                                if (attrFlag == 1) {
                                    SpecificationDialog spec = new SpecificationDialog(mContext, null,
                                            String.valueOf(shop.id), addShopId, binding.bottomInclude.takeawayShopmenuBottommenuShopcartNum, binding.bottomInclude.takeawayShopmenuBottommenuShopcart);
                                    spec.show();
                                    // 返回监听
                                    spec.setOnSpecChangeListener(new SpecificationDialog.OnSpecChangeListener() {
                                        @Override
                                        public void onSpecAdded() {
                                            caluteShopcartCount();
                                            // 列表页面的按钮购物车同步
                                            EventBus.getDefault().post(new CodeMessage(65554));
                                        }

                                        @Override
                                        public void onSpecChanged() {
                                            // 改变购物车数量
                                            caluteShopcartCount();
                                            // 列表页面的按钮购物车同步
                                            EventBus.getDefault().post(new CodeMessage(65554));
                                        }
                                    });
                                } else {
                                    TakeawayCartHelper.addShopcarItemToCart(mContext, shop.id, result.takeAwayProdShopcarItems, addShopId, attrFlag);
                                }
                                // Cleared so that a later reload does not add the same product
                                // again.
                                addShopId = "";
                            }
                            cartSynced = TakeawayCartHelper.syncCartStock(mContext, shop.id,
                                    result.takeAwayProdShopcarItems, cartSynced);
                        }

                        // On the first load only, the shipping fee and distance are computed and
                        // the bar is zeroed. The caluteShopcartCount call at the end of this
                        // branch then fills in the real totals.
                        if (pageNo == 1 && shop != null) {
                            showShopDistance();
                            // 更新购物车
                            refreshShopCartBar(0, 0.0, 0.0, 0.0);
                        }
                        // Tabs and pager are built once, on the first load that has categories.
                        // Setting pageNo to 0 blocks rebuilding. setProductTypes clears the list
                        // again and adds the synthetic entries.
                        if (result.typeListItems != null && result.typeListItems.size() > 0 && pageNo == 1) {
                            productTypeList.clear();
                            productTypeList.addAll(result.typeListItems);
                            setProductTypes(result);
                            pageNo = 0;
                            initTabViewPager();
                        } else if (pageNo == 1) {
                            binding.takeawayContentLoadview.showEmpty(getResources().getString(R.string.takeaway_store_no_shop_data));
                        }
                        caluteShopcartCount();
                    }
                } else if ("-1".equals(tag)) {
                    AppToast.showShort(mContext, Messages.networkErrorText());
                } else {
                    binding.takeawayMode2Loadview.showError();
                    AppHelper.showErrorToast(mContext, Messages.loadFailedText(), data);
                }
                break;
            // A result_type of "1", or none at all, opens the exchange list. Any other value, or a
            // body that does not parse as the list, is tried as the non-member bean. A failed
            // request shows the response text as a toast.
            case 5687: // 福包可兑换优惠券列表
                if ("500".equals(tag)) {
                    responseValue = AppHelper.getResponseText(mContext, "", requestTempId);
                    TakeAwayExchangeCouponListEntity exchangeCoupon = JsonUtils.fromJson(responseValue, TakeAwayExchangeCouponListEntity.class);
                    if (exchangeCoupon != null) {
                        if (exchangeCoupon.getResult_type() != null) {
                            if (exchangeCoupon.getResult_type().equals("1")) {
                                showExchangeCouponDialog(exchangeCoupon);
                            } else {
                                TakeAwayExchangeNotVipDataBean flag = JsonUtils.fromJson(responseValue, TakeAwayExchangeNotVipDataBean.class);
                                if (flag != null) {
                                    showNotVipDialog(flag);
                                }
                            }
                        } else {
                            showExchangeCouponDialog(exchangeCoupon);
                        }
                    } else {
                        TakeAwayExchangeNotVipDataBean flag = JsonUtils.fromJson(responseValue, TakeAwayExchangeNotVipDataBean.class);
                        if (flag != null) {
                            showNotVipDialog(flag);
                        }
                    }
                } else {
                    responseValue = AppHelper.getResponseText(mContext, "", requestTempId);
                    AppToast.showShort(mContext, responseValue);
                }
                break;
            // After a confirmed exchange, the header exchange area is hidden and the bottom bar
            // restored to the translation listener's normal state. The shop is then reloaded with
            // loadMode 1.
            case 5688: // 确认兑换
                cancelProgressDialog();
                if ("500".equals(tag)) {
                    CenterToast.show(mContext, "兑换成功");
                    collapseBehavior.hideExchange();
                    binding.bottomInclude.bottomMenuLayout.setAlpha(1.0f);
                    binding.takeawayBottomTipsLayout.setAlpha(1.0f);
                    binding.bottomInclude.bottomMenuLayout.setVisibility(View.VISIBLE);
                    if (shop != null && shop.signType == 0) {
                        binding.takeawayShopCoordinatorlayout.setBackgroundResource(R.color.transparent);
                        binding.appbarLayoutHeaderBgLayout.setBackgroundResource(R.color.transparent);
                    }
                    if (binding != null && binding.takeawayTypeTablayoutBg != null) {
                        binding.takeawayTypeTablayoutBg.setVisibility(View.GONE);
                    }
                    if (binding != null && binding.appbarLayoutHeaderBgLayout != null) {
                        binding.appbarLayoutHeaderBgLayout.setVisibility(View.GONE);
                    }
                    binding.takeawayMode2Loadview.showLoading();
                    loadMode = 1;
                    // 获取购物车列表并查询商品数据
                    loadShopData();
                }
                break;
            case 4896: // 退回优惠券
                cancelProgressDialog();
                // Dismissed before the tag is checked, so the dialog closes on success and on
                // failure alike.
                exchangeDialog.dismiss();
                if ("500".equals(tag)) {
                    CenterToast.show(mContext, "退回成功");
                    collapseBehavior.hideExchange();
                    binding.bottomInclude.bottomMenuLayout.setAlpha(1.0f);
                    binding.takeawayBottomTipsLayout.setAlpha(1.0f);
                    binding.bottomInclude.bottomMenuLayout.setVisibility(View.VISIBLE);
                    if (shop != null && shop.signType == 0) {
                        binding.takeawayShopCoordinatorlayout.setBackgroundResource(R.color.transparent);
                        binding.appbarLayoutHeaderBgLayout.setBackgroundResource(R.color.transparent);
                    }
                    if (binding != null && binding.takeawayTypeTablayoutBg != null) {
                        binding.takeawayTypeTablayoutBg.setVisibility(View.GONE);
                    }
                    if (binding != null && binding.appbarLayoutHeaderBgLayout != null) {
                        binding.appbarLayoutHeaderBgLayout.setVisibility(View.GONE);
                    }
                    binding.takeawayMode2Loadview.showLoading();
                    loadMode = 1;
                    // 获取购物车列表并查询商品数据
                    loadShopData();
                } else if ("-1".equals(tag)) {
                    AppToast.showShort(mActivity, Messages.noNetworkText());
                } else {
                    AppToast.showShort(mContext, "退回失败");
                }
                break;
            // Collect state is updated locally and the shop id is posted on EventBus, so other
            // screens can update their own collect state.
            case 1795: // 收藏
                cancelProgressDialog();
                if ("500".equals(tag)) {
                    shop.collect_flag = 1;
                    EventBus.getDefault().post(new CodeMessage(65553, String.valueOf(shop.id)));
                    AppToast.showShort(mContext, getResources().getString(R.string.takeaway_already_focus));
                }
                break;
            case 1794: // 取消收藏
                cancelProgressDialog();
                if ("500".equals(tag)) {
                    shop.collect_flag = 0;
                    EventBus.getDefault().post(new CodeMessage(65553, String.valueOf(shop.id)));
                    AppToast.showShort(mContext, getResources().getString(R.string.takeaway_cancel_focus));
                }
                break;
            case 5664: // 领取店铺红包
                cancelProgressDialog();
                if ("500".equals(tag)) {
                    couponPacket = (TakeAwayCouponsPacketGetBean) data;
                    if (couponPacket != null) {
                        // Marks the shop's coupons as taken, and collapseBehavior redraws the
                        // coupon status from the shop.
                        if (shop.coupons != null) {
                            shop.coupons.isGet = 1;
                        }
                        collapseBehavior.bindCouponStatus(shop);
                    }
                } else if ("-1".equals(tag)) {
                    AppToast.showShort(mContext, Messages.networkErrorText());
                } else if ("506".equals(tag)) {
                    couponPacket = null;
                    if (data != null) {
                        AppHelper.showErrorToast(mContext, Messages.loadFailedText(), data);
                    }
                } else {
                    AppHelper.showErrorToast(mContext, Messages.loadFailedText(), data);
                }
                break;
            case 71689:// 开通会员
                cancelProgressDialog();
                if ("500".equals(tag)) {

                    vipPayParameter = (VipPayParameterBean) data;
                    if (vipPayParameter == null) {
                        return;
                    }
                    // Payment starts with the pay way chosen earlier. Keys other than Alipay and
                    // WeChat start nothing.
                    if (PayWayType.ALIPAY_TYPE.getKey().equals(payWayType)) {
                        alipay(vipPayParameter);
                    } else if (PayWayType.WEIXIN_TYPE.getKey().equals(payWayType)) {
                        weixinPay(vipPayParameter);
                    }
                } else if ("-1".equals(tag)) {
                    AppToast.showShort(mContext, Messages.noNetworkText());
                } else {
                    AppHelper.showErrorDialog(mActivity, Messages.requestFailed(), requestTempId);
                }
                break;
            case 4870: // 查询会员支付结果
                cancelProgressDialog();
                if ("500".equals(tag)) {
                    ForumUpdateorderEntity result = (ForumUpdateorderEntity) data;
                    // The code treats order_status 2 as paid: the stored user gets supercoupon 1,
                    // a login-change broadcast goes out, the success page opens with the bought
                    // months, and this screen finishes. Any other status shows a failure tip.
                    if (result != null && result.getOrder_status() == 2) {
                        //更新本地用户为已开通状态
                        if (mAppcation.getLoginBean() != null) {
                            mAppcation.getLoginBean().supercoupon = 1;
                            mUserPreference.saveObject(mAppcation.getLoginBean(), "APP_USER_KEY");
                        }
                        //通知登录状态变更
                        Intent intent = new Intent();
                        intent.setAction("csl.loginchangstate.broadcast");
                        LocalBroadcastManager.getInstance(mContext)
                                .sendBroadcast(intent);
                        Bundle ex = new Bundle();
                        ex.putInt("MONTH", galvoLioBean.month);
                        //开通成功界面
                        ActivityLauncher.start(mContext, MyGalvoLioActivity.class, ex);
                        finish();
                    } else {
                        DialogHelper.showTipDialog(mContext, "提示", "确定", "支付失败!", new VoidCallback() {
                            @Override
                            public void onCallBack() {

                            }
                        });
                    }
                } else if ("-1".equals(tag)) {
                    AppToast.showShort(mContext, Messages.noNetworkText());
                } else {
                    AppHelper.showErrorDialog(mActivity, Messages.requestFailed(), requestTempId);
                }
                break;

        }
    }

    // 显示可兑换的优惠券
    private void showExchangeCouponDialog(final TakeAwayExchangeCouponListEntity exchange) {
        // The highlighted text "<money>元" is built from the same value as the message, so it is
        // always found. An amount of 10 colors 10元 inside 将福包兑换成10元立减券.
        String message = "将福包兑换成" + exchange.getExchange_money() + "元立减券";
        Spannable spannable = buildColoredText(message, R.color.color_FF4214, exchange.getExchange_money() + "元");
        exchangeDialog = new CouponListDialog2(mContext, exchange,
                spannable, new CouponListDialog2.OnSuponCouponListener() {
                    @Override
                    public void onSuponSelected(SuponCouponBean coupon) {
                        String message ="";
                        Spannable spannableValue =null;
                        // exchange_type 1 asks a plain question. Any other type adds a second
                        // line, colored red, warning that expansion coupons cannot be returned.
                        if (exchange.getExchange_type() == 1) {
                            // 普通兑换提示
                             message = "确定兑换此优惠券吗?";
                        }else {
                            // 膨胀券提示
                            String message2 =  "* 膨胀券膨胀成功后无法退回";
                            message = "确定兑换此优惠券吗?"+"\n"+ message2;
                            spannableValue = buildColoredText(message,
                                    R.color.color_FF4214, message2);
                        }

                        // The dialog width is four fifths of the screen: 864 px on a 1080 px
                        // screen.
                        int width = BaseApplication.screenWidth * 4 / 5;

                        DialogHelper.createConfirmDialog(mContext, width, true, true, "兑换提示", spannableValue ==null?message:spannableValue, "确定", "取消", -1, -1,
                                new VoidCallback() {
                                    @Override
                                    public void onCallBack() {
                                        // Confirming closes the list and sends the chosen coupon
                                        // id together with the shop's exchange_coupon id.
                                        if (coupon != null) {
                                            showProgressDialog();
                                            exchangeDialog.dismiss();
                                            TakeAwayRequestHelper.getTakeawayExchangeCouponConfirm(TakeAwayMode2Activity.this,
                                                    loginUser.id, shopId, shop.exchange_coupon.id,
                                                    coupon.getId());
                                        }
                                    }
                                }, null)
                                .show();
                    }
                }, new CouponListDialog2.OnUncouponListener() {
            @Override
            public void onUncouponSelected(final UncouponBean uncoupon) {
                // 不可退回的直接忽略
                if (uncoupon.getBack() == 0) {
                    return;
                }
                // A returnable coupon opens a confirmation. Confirming closes the list and sends
                // the return request with that coupon's shop id and id.
                new UncouponBackDialog(mContext, uncoupon, new UncouponBackDialog.OnUncouponBackListener() {
                    @Override
                    public void onConfirm(UncouponBean dialogUncoupon) {
                        showProgressDialog();
                        exchangeDialog.dismiss();
                        CouponRequestHelper.exchangeCouponBack(TakeAwayMode2Activity.this,
                                loginUser.id, dialogUncoupon.getShop_id(), dialogUncoupon.getId());
                    }
                }).show();

            }
        });
        exchangeDialog.show();
    }

    // 非会员时提示开通会员
    private void showNotVipDialog(final TakeAwayExchangeNotVipDataBean result) {
        // The message always offers the order discount. The merchant-coupon sentence and its red
        // highlight are added only when discount_money is below exchange_money. With amounts
        // formatted as 5 and 8, the text reads 开通会员，本单立享5元，兑换商家券最高可享8元, with 立享5元 and 可享8元 in red.
        // An scount of "1" leads to the in-place pay flow; anything else opens the open-member
        // screen.
        String moneyFee01 = MoneyUtil.format("" + result.getDiscount_money());
        String moneyFee02 = MoneyUtil.format("" + result.getExchange_money());
        String message = "开通会员，本单立享" + moneyFee01 + "元";
        String haniMessage = "立享" + moneyFee01 + "元";
        String moneyFee = null;
        if (result.getDiscount_money() < result.getExchange_money()) {
            message += "，兑换商家券最高可享" + moneyFee02 + "元";
            moneyFee = "可享" + moneyFee02 + "元";
        }

        Spannable spannable = buildTwoColoredText(message, R.color.color_FF4214, haniMessage, moneyFee);
        new ExchangeNotVipDialog(mContext, result,
                spannable, new ExchangeNotVipDialog.OnGetVipListener() {
            @Override
            public void onGetVip() {
                if (result.getScount().equals("1")) {
                    //开通大会员
                    showOpenVipDialog(result);
                } else {
                    // 福包,开通会员
                    ActivityLauncher.startOpenVip(mContext);
                }
            }
        }).show();
    }

    /**
     * Colors the first occurrence of hintMessage. hintMessage must occur in message, because
     * indexOf returns -1 when it is missing.
     */
    private Spannable buildColoredText(String message, int color, String hintMessage) {
        Spannable spannable = new SpannableString(message);
        spannable.setSpan(new ForegroundColorSpan(
                        mContext.getColor(color)),
                message.indexOf(hintMessage),
                message.indexOf(hintMessage) + hintMessage.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        return spannable;
    }

    /**
     * The second highlight is skipped when it is null or empty, which is the case when the
     * discount is not below the exchange amount.
     */
    private Spannable buildTwoColoredText(String message, int color, String hintMessage1, String hintMessage2) {
        Spannable spannable = new SpannableString(message);
        spannable.setSpan(new ForegroundColorSpan(
                        mContext.getColor(color)),
                message.indexOf(hintMessage1),
                message.indexOf(hintMessage1) + hintMessage1.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        if (hintMessage2 != null && !hintMessage2.isEmpty()) {
            spannable.setSpan(new ForegroundColorSpan(
                            mContext.getColor(color)),
                    message.indexOf(hintMessage2),
                    message.indexOf(hintMessage2) + hintMessage2.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }
        return spannable;
    }

    // 弹出开通会员支付方式选择
    private void showOpenVipDialog(final TakeAwayExchangeNotVipDataBean result) {

        // Builds the membership product from the non-member response. limit_month and rule are
        // parsed as ints, so non-numeric text throws. The displayed amount uses
        // submitGalvoLioPay's split: the first price when supercoupon is 0, otherwise the regular
        // price. A limit_month of "3" gives the title 开通3个月会员.
        galvoLioBean = new GalvoLioBean();
        galvoLioBean.id = result.getId();
        galvoLioBean.firstPrice = "" + result.getSuper_coupon().getFirst_price();
        galvoLioBean.price = "" + result.getSuper_coupon().getPrice();
        galvoLioBean.month = Integer.parseInt(result.getSuper_coupon().getLimit_month());
        galvoLioBean.oldPrice = "" + result.getSuper_coupon().getOld_price();
        galvoLioBean.ruleFlag = Integer.parseInt(result.getRule());
        galvoLioBean.superFlag = result.getSuper_coupon().getNopay_order();
        String title = "开通" + galvoLioBean.month + "个月会员";
        String futureMoney = "";
        if (loginUser.supercoupon == 0) {
            futureMoney = galvoLioBean.firstPrice;
        } else {
            futureMoney = galvoLioBean.price;
        }
        new PayWayDialog3(mContext, title, futureMoney,
                new PayWayDialog3.PayWayListener() {
                    @Override
                    public void onSelect(String payType) {
                        if (galvoLioBean != null) {
                            vipProductId = galvoLioBean.id;
                        } else {
                            // 默认
                            vipProductId = "eb100101010";
                        }
                        payWayType = payType;
                        submitGalvoLioPay(galvoLioBean, payWayType);
                    }

                    @Override
                    public void onClose() {
                        DialogHelper.showTipDialog(mContext, "提示", "确定", "您取消了支付!", new VoidCallback() {
                            @Override
                            public void onCallBack() {

                            }
                        });
                    }
                }).show();

    }

    //一秒内的重复点击返回 true
    public static boolean isFastClick() {
        // Uses uptime, so changes to the wall clock do not affect it. An accepted tap at 5000 ms
        // rejects one at 5600 and accepts one at 6000, because rejected taps do not move the
        // window.
        long currentTime = SystemClock.uptimeMillis();

        if ((currentTime - lastClickTime) < 1000) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    // 注册接收微信支付结果广播
    private void registerBroadReceiver() {
        // Sets payReceiver and localBroadcastManager, which onDestroy uses to unregister, so this
        // must run during initWidget.
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("csl.find.shop.pay.succed.broadcast");
        localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        payReceiver = new PayResultReceiver();
        localBroadcastManager.registerReceiver(payReceiver, myIntentFilter);
    }

    private void weixinPay(VipPayParameterBean vipPayParameter) {
        // Copies every WeChat field from the payment parameters into an AddOrderEntity.Weixin and
        // hands it to WeixinPayer with the order name and vipProductId. The outcome arrives later
        // through PayResultReceiver.
        AddOrderEntity addOrderEntity = new AddOrderEntity();
        AddOrderEntity.Weixin weixin = addOrderEntity.new Weixin();
        weixin.setAppid(vipPayParameter.wx_appid);
        weixin.setApikey(vipPayParameter.wx_apikey);
        weixin.setNoncestr(vipPayParameter.wx_noncestr);
        weixin.setPartnerid(vipPayParameter.wx_partnerid);
        weixin.setPrepayid(vipPayParameter.wx_prepayid);
        weixin.setSign(vipPayParameter.wx_sign);
        weixin.setTimestamp(vipPayParameter.wx_timestamp);
        weixin.setWxAppage(vipPayParameter.wxAppage);
        weixin.setWxApplets(vipPayParameter.wxApplets);
        new WeixinPayer(mContext, vipPayParameter.orderName, vipProductId, weixin);
    }

    private void alipay(VipPayParameterBean vipPayParameter) {
        // An Alipay success goes straight to the server status query. Status 6001 shows the cancel
        // text; any other failure shows a generic failure tip.
        PayOrder order = new PayOrder();
        order.setPayUrl(vipPayParameter.aliPlayInfo);
        order.setPayType(vipPayParameter.getAl_type());
        AlipayHelper alipayHelper = new AlipayHelper(TakeAwayMode2Activity.this);
        alipayHelper.pay2(order, new AlipayHelper.PayCallback() {

            @Override
            public void onPayWaitResult() {
                AppToast.showShort(mContext, PaymentMessages.getPayWaitText());
            }

            @Override
            public void onPaySuccess(PayOrder payOrder) {
                getSubmitPayOrderStatus();
            }

            @Override
            public void onPayFailre(int status) {
                String message = "";
                switch (status) {
                    case 6001:
                        message = getResources().getString(R.string.alipay_cancel_pay);
                        break;
                    default:
                        message = "支付失败";
                        break;
                }
                DialogHelper.showTipDialog(mContext, "提示", "确定", message, new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        // 不做任何处理
                    }
                });
            }
        });
    }

    /**
     * Queries the order from the last payment parameters with type 3, so vipPayParameter and
     * loginUser must already be set.
     */
    private void getSubmitPayOrderStatus() {
        showProgressDialog();
        CouponRequestHelper.searchDepositorder(TakeAwayMode2Activity.this, loginUser.id,
                vipPayParameter.orderId, 3);
    }

    /**
     * Only 201 and 202 show a tip. Any other code just closes the progress dialog.
     */
    private void weixinPayToOrder(int code) {
        cancelProgressDialog();
        switch (code) {

            case 201:
                // 支付失败
                DialogHelper
                        .showTipDialog(
                                mContext,
                                "提示", "确定", "支付失败!",
                                new VoidCallback() {
                                    @Override
                                    public void onCallBack() {

                                    }
                                });
                break;
            case 202:
                // 取消支付
                DialogHelper.showTipDialog(mContext, "提示", "确定",
                        "您取消了支付!", new VoidCallback() {
                            @Override
                            public void onCallBack() {

                            }
                        });
                break;

        }
    }

    /**
     * Removes every stored row for the given shop and posts the cart-sync event so list pages
     * refresh their counts.
     */
    public final void deleteAll(String shopId) {
        TakeawayShopcartDB.getInstance(mContext)
                .deleteAll(shopId);
        EventBus.getDefault().post(new CodeMessage(65554));
    }

    /**
     * Keeps the latest unread count and shows the badge on the right icon only for a positive
     * number.
     */
    @Override
    public void onMessageNumberLisener(int messageNumber) {
        msgNum = messageNumber;
        if (messageNumber > 0) {
            showRightMsgNum(true);
        } else {
            showRightMsgNum(false);
        }
    }

    public void showRightMsgNum(boolean isShow) {
        binding.topInclude.rightMsgIconBtn.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Any NamedId event reloads the shop with loadMode 1; the payload is not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserExchangeCouponEvent(NamedId namedId) {
        binding.takeawayMode2Loadview.showLoading();
        loadMode = 1;
        loadShopData();
    }

    /**
     * Each page is a ShopProductListFragment for the shop and its type's getI value. The count
     * follows productTypeList, so the list must be filled before the pager is attached.
     */
    public class ProductPagerAdapter extends FragmentStatePagerAdapter {
        public FragmentManager fragmentManager;

        public ProductPagerAdapter(FragmentManager fm) {
            super(fm);
            this.fragmentManager = fm;
        }

        @Override
        public int getCount() {
            return productTypeList == null ? 0 : productTypeList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return ShopProductListFragment.newInstance(shop, ((TakeawayShopProdListBean) productTypeList.get(position)).getI());
        }
    }

    public class ProductItemClickListener implements TakeawayMenuAdapter.ItemClickListener {

        /**
         * Collects the ids of items in the clicked product's category so the detail screen can
         * page through them, starting at the product's index. Add and reduce taps check opening
         * hours again, and add also checks getO() again before addToShopCart.
         */
        @Override
        public void onItemClick(View view, TakeawayShopProdBean product, List prodTakeAways, int position) {
            ArrayList<String> takewayProdList = new ArrayList<>();
            if (prodTakeAways != null && prodTakeAways.size() > 0) {
                for (TakeawayShopProdBean item : (List<TakeawayShopProdBean>) prodTakeAways) {
                    if (product.getCategoryId() == item.getCategoryId()) {
                        takewayProdList.add(item.getI());
                    }
                }
            }
            switch (view.getId()) {
                case R.id.takeaway_shopmenu_listcontent_item_shopcart_attr:
                    showSpecDialog(product);
                    break;
                case R.id.takeaway_shopmenu_listcontent_item_reduceicon:
                    if (isShopClosed()) {
                        return;
                    }
                    reduceFromShopCart(product, false);
                    break;
                // 点击加号，加入购物车逻辑
                case R.id.takeaway_shopmenu_listcontent_item_addicon:
                    if (isShopClosed()) {
                        return;
                    }
                    if (product.getO() != 1) {
                        AppToast.showShort(mContext, Messages.getNotOrderableText());
                        return;
                    }
                    addToShopCart(product, view, false);
                    break;
                case R.id.supermarket_item_shop_main:
                    if (takewayProdList.size() > 0) {
                        TakeAwayProductDetailActivity.launcher(mActivity, String.valueOf(shop.id), shop, batteryGoods, takewayProdList, takewayProdList.indexOf(product.getI()));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public class PayResultReceiver extends BroadcastReceiver {

        /**
         * Acts only when ActionConstants.payProductId is empty or equals vipProductId, so
         * broadcasts for other products are ignored. Code 200 queries the server, 201 and 202 show
         * tips, and any other code is ignored.
         */
        @Override
        public void onReceive(Context context, Intent data) {
            if (TextTimeUtils.isEmptyOrNull(ActionConstants.payProductId)
                    || ActionConstants.payProductId.equals(vipProductId)) {
                switch (data.getIntExtra("code", -1)) {
                    case 200:
                        // 支付成功，查询支付结果
                        getSubmitPayOrderStatus();
                        break;
                    case 201:
                        // 支付失败
                        weixinPayToOrder(201);
                        break;
                    case 202:
                        // 取消支付
                        weixinPayToOrder(202);
                        break;
                }
            }
        }
    }

    /**
     * On the order-success action with a non-empty shop id in the extras, that shop's cart is
     * emptied, the bar zeroed and the screen finished.
     */
    public final BroadcastReceiver orderSuccessReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context content, Intent data) {
            String action = data.getAction();
            if ("com.talsara.wodeshaoyang.takeaway.ordersuccess.broadcast".equals(action)) {
                Bundle resultData = data.getExtras();
                String shopId = resultData.getString("com.talsara.wodeshaoyang.takeaway.ordersuccess.data.shopid");
                if (!TextTimeUtils.isEmptyOrNull(shopId)) {
                    // 清空此店铺的购物车
                    TakeawayShopcartDB.getInstance(mContext).deleteAll(shopId);
                    resetShopCartBar();
                    finish();
                }
            }
        }
    };

    /**
     * Zeroes the count and all prices. It expects a loaded shop, because refreshShopCartBar reads
     * its fields.
     */
    public final void resetShopCartBar() {
        refreshShopCartBar(0, 0.0, 0.0, 0.0);
    }

    /**
     * With no last known location the point falls back to (0, 0) before the fee and distance are
     * computed.
     */
    public final void showShopDistance() {
        if (shop == null) {
            return;
        }
        LocationEntity locationEntity = LocationUtils.getLastLocation();
        LatLng mLocationPoint = new LatLng(
                locationEntity == null ? 0 : locationEntity.getLat(),
                locationEntity == null ? 0 : locationEntity.getLng());
        TakeawayCartHelper.computeShippingFee(shop, mLocationPoint.latitude,
                mLocationPoint.longitude, binding.takeawayShopmenuNoScore);
    }
}
