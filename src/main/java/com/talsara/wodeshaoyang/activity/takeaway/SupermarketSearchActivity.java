/*
 * Searches one shop's products by keyword, shows the results a page at a time, and keeps a locally
 * stored cart whose totals and full-reduction tips are recalculated in the bottom bar. initWidget
 * reads the shop from the intent, wires the adapter and the search box, requests hot keywords and
 * shows the saved history. search() saves the keyword and resets paging, then loadShopProds sends
 * the current cart rows with the request. dispatchNetResponse fills productList, re-picks which
 * flash-sale rows carry the discount flag, syncs cart stock, and then calls reloadCart, which
 * drives refreshShopCartCounts, refreshCartSummary, updateBottomMenu and isReduce in that order.
 */
package com.talsara.wodeshaoyang.activity.takeaway;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.battery.BatteryGoodsEntity;
import com.talsara.wodeshaoyang.data.database.TakeawaySearchHistoryDB;
import com.talsara.wodeshaoyang.data.database.TakeawayShopcartDB;
import com.talsara.wodeshaoyang.data.helper.TakeAwayRequestHelper;
import com.talsara.wodeshaoyang.data.home.AppAboutEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayProdShopcarItem;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayReductionEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayShopCartEntity750;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayShopHotSearchBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayShopSerachBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayStoreProdBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeawayShopProdBean;
import com.talsara.wodeshaoyang.enums.TakeawayProductType;
import com.talsara.wodeshaoyang.view.TakeawayShopCartListView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.binding.SupermarketSearchBinding2;

import app.dialog.SpecificationDialog;

import app.callback.LoginCallback;
import app.callback.VoidCallback;

import app.analytics.TakeawayCartHelper;
import app.analytics.ShopCartHelper;

import app.map.MessageUtils;

import app.strings.OrderToasts;
import app.strings.SearchToasts;

import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.DialogHelper;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.ShopCartViews;
import app.util.TakeAwayScheduleUtils;
import app.util.ToastHelper;
import app.util.AppToast;
import app.util.UploadPaths;

import app.util2.Logger;
import app.util2.TextTimeUtils;

import app.takeaway.adapter.ShopProductAdapter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

/**
* 超市搜索界面
 *
 * 输入商品名字 搜索商品并展示
 */
public class SupermarketSearchActivity extends BaseActivity {


    /**
     * Inflated in setRootView and dereferenced throughout initWidget, so setRootView must have run
     * before initWidget does.
     */
    public SupermarketSearchBinding2 binding;
    /**
     * Built in initWidget from productList and goodsEntity; refreshShopCartCounts reads its
     * getProducts() and writes cart quantities back onto those beans.
     */
    public ShopProductAdapter adapter;
    /**
     * Cleared on the first page or a fresh search and appended on each later page in
     * dispatchNetResponse; ProdSpecClickListener indexes into it using the Integer view tag.
     */
    public List<TakeawayShopProdBean> productList;
    /**
     * 当前点击的商品
     */
    public TakeawayShopProdBean selectedProd;
    /**
     * 是否有限购商品标记
     */
    public boolean hasLimitGoods = false;
    /**
     * 是否含有0、5或6起送商品标记
     */
    public boolean hasZeroMustGoods = false;
    /**
     * 餐盒费合计
     */
    public double discountTotal;
    /**
     * Read from the "market_id" extra in initWidget. Most methods use shop.id without a null
     * check, so it must be set before any cart or network call.
     */
    public TakeAwayOutShopBean shop;
    /**
     * Optional; it is null when launch was given null, because the extra is then never written. It
     * is handed to the adapter and to ShopCartViews.submitOrder.
     */
    public BatteryGoodsEntity goodsEntity;

    /**
     * 商铺id
     */
    public String shopId;

    /**
     * 登陆实体
     */
    public LoginBean loginUser;

    /**
     * 满减显示文本
     */
    public String reduceText;

    /**
     * 满减计算是否包含餐盒费
     */
    public boolean showReduce = true;

    /**
     * 搜索关键词
     */
    public String keyword;
    /**
     * 判断Activity 是否正在刷新
     */
    public boolean isLoading = false;
    /**
     * 分页页码
     */
    public int pageIndex = 0;

    public ArrayList reserveList = new ArrayList<>();

    /**
     * 限时抢购的购物车商品
     */
    public List<TakeAwayProdShopcarItem> shopcartItems = new ArrayList<>();

    /**
     * 启动超市搜索界面
     */
    public static void launch(Context context, TakeAwayOutShopBean market, BatteryGoodsEntity goodsEntity) {
        // The bundle keys "market_id" and "goodsEntity" must match the keys initWidget reads back.
        // The goods key is omitted when goodsEntity is null, so getSerializable later returns null
        // for it.
        Bundle bundleMarket = new Bundle();
        bundleMarket.putSerializable("market_id", market);
        if (goodsEntity != null) {
            bundleMarket.putSerializable("goodsEntity", goodsEntity);
        }
        ActivityLauncher.startActivityWithBundle(context, SupermarketSearchActivity.class, bundleMarket);
    }

    @Override
    public void setRootView() {
        // The EventBus registration made just after this is what lets onLoginEvent receive posted
        // tag strings; onDestroy undoes it.
        binding = SupermarketSearchBinding2.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // 注册事件
        EventBus.getDefault().register(this);

    }


    /**
     * Runs after the layout exists. It registers the order receiver, reads the shop and goods
     * extras, applies the meal-box setting, builds the adapter, routes clicks to this activity,
     * then loads hot keywords and the saved history.
     */
    @Override
    public void initWidget() {
        super.initWidget();
        registerOrderReceiver();
        // 初始化透明状态栏
        initStatusBar();
        //获取 超市信息
        shop = (TakeAwayOutShopBean) getIntent().getExtras().getSerializable("market_id");
        //电池商品实体
        goodsEntity = (BatteryGoodsEntity) getIntent().getExtras().getSerializable("goodsEntity");
        //原价设置 删除线代码
        binding.bottom.takeawayShopmenuBottommenuCostprice.getPaint().setAntiAlias(true);
        // setFlags replaces every paint flag, so ANTI_ALIAS_FLAG is ORed in with the
        // strike-through flag; otherwise the setAntiAlias call just above would be cleared.
        binding.bottom.takeawayShopmenuBottommenuCostprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // getMarketBox() 0 sets showReduce false and 1 sets it true. Any other value, or a null
        // about entity, leaves the default true. When false, isReduce removes meal-box fees
        // (discountTotal) from the total before matching reduction tiers.
        AppAboutEntity aboutEntity = BaseApplication.getInstance().getHomeResult().getAbout();
        if (aboutEntity != null) {
            switch (aboutEntity.getMarketBox()) {
                case 0:
                    showReduce = false;
                    break;
                case 1:
                    showReduce = true;
                    break;
            }
        }
        //赋值 标识ID
        shopId = shop.id;
        // The list must exist before the adapter is constructed from it in the next statement.
        productList = new ArrayList<>();
        //设置Adapter
        adapter = new ShopProductAdapter(productList, goodsEntity);
        adapter.setShop(shop);
        //下拉刷新模式 加载更多
        binding.searchAutorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        binding.searchAutorefreshLayout.setItemSpacing(1);
        binding.searchAutorefreshLayout.setAdapter(adapter);
        // 加号点击事件
        adapter.setAddClickListener(this);
        ShopCartViews.applyRoundBackground(binding.bottom.takeawayShopmenuBottommenuOk, mContext);
        //适配器 点击事件（选择商品规格）
        adapter.setSpecClickListener(new ProdSpecClickListener());
        //刷新监听
        binding.searchAutorefreshLayout.setOnRefreshListen(new LoadMoreListener());

        binding.SearchBoxView.binding.searchEt.setHint("请输入要搜索的商品");
        // The back and search buttons of the search box also route to widgetClick, under return_iv
        // and search_tv.
        binding.SearchBoxView.setBackOnClickListener(this);
        binding.SearchBoxView.setSearchOnClickListener(this);
        // requestHotSearch opens a progress dialog; the 5683 branch of dispatchNetResponse closes
        // it.
        requestHotSearch();

        // showSearchHistory is called only here in this class, and it adds history chips without
        // removing existing ones.
        showSearchHistory();
        binding.ivDeleteHistoryRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the confirm callback acts; the cancel action is passed as null. The history
                // views are hidden before the rows are deleted from the database.
                DialogHelper.Dialogs.showRunErrandsDialog(mContext,
                        "确认删除全部历史记录吗？", "取消", "确认",
                        null, new VoidCallback() {
                            @Override
                            public void onCallBack() {
                                // 清空历史记录
                                binding.tvPromptHistorySearch.setVisibility(View.GONE);
                                binding.ivDeleteHistoryRecord.setVisibility(View.GONE);
                                binding.flowlayoutHistorySearch.setVisibility(View.GONE);
                                clearSearchHistory();
                            }
                        }).show();
            }
        });
    }

    /**
     * 注册下单成功广播
     */
    public final void registerOrderReceiver() {
        // Uses LocalBroadcastManager, so only broadcasts sent in-process reach
        // orderSuccessReceiver; onDestroy unregisters it.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.talsara.wodeshaoyang.takeaway.ordersuccess.broadcast");
        LocalBroadcastManager.getInstance(this).registerReceiver(orderSuccessReceiver, filter);
    }

    /**
     * 加入购物车
     *
     * @param mordItem
     * @param v
     */
    public final void addToCart(TakeawayShopProdBean mordItem, View v) {
        // Stock checks come first. A product is rejected with a toast when K1 is 0, when K1 is not
        // -1 and getMoreCount() exceeds it, or when K1 is not -1 and the quantity already in the
        // cart is at least K1. A K1 of -1 skips these comparisons.
        if (mordItem != null) {
            // 获取店铺下购物车商品数量Map
            List<TakeAwayShopCartEntity750> savedShopCarList = TakeawayShopcartDB.getInstance(mContext).queryAll(shop.id);
            Map<String, Integer> shopcartNumMap = new HashMap<>();
            for (TakeAwayShopCartEntity750 shopCartEntity : savedShopCarList) {
                Integer num = shopcartNumMap.get(shopCartEntity.getProdId());
                if (num == null) {
                    num = shopCartEntity.getShopCarCount();
                } else {
                    num += shopCartEntity.getShopCarCount();
                }
                shopcartNumMap.put(shopCartEntity.getProdId(), num);
            }
            int moreCount = mordItem.getMoreCount();

            if (mordItem.getK1() != -1 && moreCount > mordItem.getK1()) {
                AppToast.showShort(mContext, "所购商品" + mordItem.getN() + "库存不足");
                return;
            }

            if (mordItem.getK1() == 0) {
                AppToast.showShort(mContext, "所购商品" + mordItem.getN() + "库存不足");
                return;
            }

            // The scan over the keys is the same as looking up getI() in the map. Example: K1 5
            // with 5 already in the cart shows the toast and saves nothing.
            if (shopcartNumMap.size() > 0) {
                Set<String> keySet = shopcartNumMap.keySet();
                Iterator<String> iterator = keySet.iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    if (mordItem.getI().equals(key)) {
                        if (mordItem.getK1() != -1 && mordItem.getK1() <= shopcartNumMap.get(key)) {
                            AppToast.showShort(mContext, "所购商品" + mordItem.getN() + "库存不足");
                            return;
                        }
                    }
                }
            }
            // Discount handling and saving run only when ShopCartHelper.addBeanToCart returns
            // true.
            if (ShopCartHelper.addBeanToCart(mContext, mordItem)) {
                // 判断限时抢购活动选择折扣 优惠商品
                if (mordItem.getIsonly() == 1) {
                    //在购物车中查找属于限时抢购且有折扣的商品集合
                    List<TakeAwayShopCartEntity750> entitys = TakeawayShopcartDB.getInstance(mContext).queryAllObjAttributeDiscount(shop.id);
                    // With no discounted cart rows, or none passing the filter, the new item takes
                    // the flag by default.
                    if (entitys != null) {
                        if (entitys.size() == 0) {
                            //当前加入的商品的折扣设置为1，表示当前商品折扣
                            mordItem.setDiscountNum(1);
                        } else {
                            final List<TakeAwayShopCartEntity750> list = new ArrayList<TakeAwayShopCartEntity750>();
                            for (TakeAwayShopCartEntity750 entity : entitys) {
                                if (mordItem.getPlatformid() == entity.getPlatformid()
                                        && entity.getDiscount() < 10
                                        //起售库存大于0
                                        && entity.getStockNum() > 0
                                        ) {
                                    list.add(entity);
                                }
                            }

                            if (list.size() > 0) {
                                // Sorts ascending by saving (prodPrice minus dicountPrice), so the
                                // last element is the cart row with the largest saving.
                                Collections.sort(list, new Comparator<TakeAwayShopCartEntity750>() {
                                    @Override
                                    public int compare(TakeAwayShopCartEntity750 o1, TakeAwayShopCartEntity750 o2) {
                                        double su1 = NumberFormats.subtract3(Double.parseDouble(o1.getProdPrice()), o1.getDicountPrice());
                                        double su2 = NumberFormats.subtract3(Double.parseDouble(o2.getProdPrice()), o2.getDicountPrice());
                                        if (su1 > su2) {
                                            return 1;
                                        } else {
                                            return -1;
                                        }
                                    }
                                });
                                TakeAwayShopCartEntity750 typeDiscountEntity = list.get(list.size() - 1);
                                //判断是否存在选中的商品
                                boolean isHave = false;

                                for (int i = 0; i < list.size(); i++) {
                                    if (mordItem.equals(list.get(i))) {
                                        isHave = true;
                                    }
                                }
                                // isHave is set when equals matches the new item against a
                                // candidate. If that candidate is the only one, the item keeps the
                                // flag.
                                if (isHave && list.size() == 1) {
                                    //当前加入的商品的折扣设置为1，表示当前商品折扣
                                    mordItem.setDiscountNum(1);
                                } else {
                                    // The new item's saving is getC() minus getSc(). Example: best
                                    // cart saving 3.0 and new saving 2.0 gives 0 (no discount).
                                    // New saving 5.0 clears the flag on every candidate and gives
                                    // 1.
                                    double currentSm = NumberFormats.subtract3(Double.parseDouble(mordItem.getC()), mordItem.getSc());
                                    double boroughSm = NumberFormats.subtract3(Double.parseDouble(typeDiscountEntity.getProdPrice()), typeDiscountEntity.getDicountPrice());
                                    if (currentSm < boroughSm) {
                                        //当前加入的商品的折扣设置为0，表示当前商品非折扣
                                        mordItem.setDiscountNum(0);
                                    } else if (currentSm == boroughSm) {
                                        // On equal savings, the item copies the flag of the last
                                        // candidate with the same product id, and gets 0 if there
                                        // is no such match.
                                        int size = 0;
                                        boolean isfind = isHave;
                                        for (int i = 0; i < list.size(); i++) {
                                            if (mordItem.getI().equals(list.get(i).getProdId())) {
                                                isfind = true;
                                                size = i;
                                            }
                                        }
                                        if (isfind) {
                                            mordItem.setDiscountNum(list.get(size).getDiscountNum());
                                        } else {
                                            mordItem.setDiscountNum(0);
                                        }
                                    } else {
                                        // Each candidate's flag is set to 0 and persisted right
                                        // away, so after the save below only the new item holds 1
                                        // on this platform.
                                        for (TakeAwayShopCartEntity750 shopCartEntity : list) {
                                            shopCartEntity.setDiscountNum(0);
                                            TakeawayShopcartDB.getInstance(mContext).saveOrUpdate(shopCartEntity);
                                        }
                                        ToastHelper.showShort("已为您选择最大优惠的活动商品");

                                        mordItem.setDiscountNum(1);
                                    }
                                }
                            } else {
                                mordItem.setDiscountNum(1);
                            }
                        }
                    } else {
                        mordItem.setDiscountNum(1);
                    }
                    // Persists the flag just chosen, together with the count; both branches save
                    // the item.
                    saveCartItem(mordItem);
                } else {
                    saveCartItem(mordItem);
                }

                // With a view, the totals refresh is left to the callback of the add-to-cart
                // animation. Without one, as from other callers, the totals refresh at once.
                binding.searchAutorefreshLayout.notifyAdapterDataChanged();
                if (v != null) {
                    showAddAnimation(v, 500);
                } else {
                    refreshCartSummary(null);
                }
            }
        }
    }

    /**
     * 配送信息更新
     */
    public final void updateDeliveryInfo() {
        // A null shop leaves the fee views untouched.
        if (shop == null) {
            return;
        }
        ShopCartViews.bindShippingFee(shop, binding.bottom.takeawayShopmenuBottommenuStart, binding.bottom.takeawayShopmenuBottommenuStartOld);
    }

    /**
     * 保存数据
     *
     * @param shopCartEntity
     */
    private void saveCartItem(TakeawayShopProdBean shopCartEntity) {
        // A count above zero inserts or updates the row; zero or less deletes it. This is how
        // removing the last unit takes a product out of the stored cart.
        if (shopCartEntity != null) {
            TakeAwayShopCartEntity750 shopcartItem = TakeawayCartHelper.createCartEntity(shopCartEntity, String.valueOf(shop.id));
            //判断购物车数量大于0 保存购物车 修改数据库数量
            if (shopCartEntity.getShopcartCount() > 0) {
                TakeawayShopcartDB.getInstance(mContext).saveOrUpdate(shopcartItem);
            } else {

                TakeawayShopcartDB.getInstance(mContext).delete(shopcartItem);
            }
        }
    }

    /**
     * 显示加入购物车的动画
     */
    public void showAddAnimation(View v, long duration) {
        // The listener given to animateAddToCart calls refreshCartSummary, so the bottom totals
        // update only when ShopCartViews invokes it.
        ShopCartViews.animateAddToCart(mContext, v, duration, binding.takeawayShopcartFrameLayout, binding.bottom.takeawayShopmenuBottommenuShopcart, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshCartSummary(null);
            }
        });
    }

    /**
     * 刷新购物车的金额和数量信息
     */
    public void refreshCartSummary(List<TakeAwayShopCartEntity750> cartEntitys) {
        // A null argument re-reads the shop's rows from the database. Four sums are built:
        // totalPrice (what is charged), originalPrice (list price), vipTotalPrice (member price,
        // discounted only for supercoupon users) and mealPrice. The two flags are reset and then
        // rederived: tmust 3 sets hasLimitGoods, and tmust 0, 5 or 6 sets hasZeroMustGoods.
        if (cartEntitys == null) {
            cartEntitys = TakeawayShopcartDB.getInstance(mContext).queryAll(String.valueOf(shop.id));
        }
        double totalPrice = 0.0;
        int totalCount = 0;
        double originalPrice = 0.0;
        double vipTotalPrice = 0.0;
        double mealPrice = 0;
        hasLimitGoods = false;
        hasZeroMustGoods = false;
        if (cartEntitys != null) {
            for (TakeAwayShopCartEntity750 cartEntity : cartEntitys) {
                if (cartEntity.getTmust() == 3) {
                    hasLimitGoods = true;
                }
                if (cartEntity.getTmust() == 0 || cartEntity.getTmust() == 5 || cartEntity.getTmust() == 6) {
                    hasZeroMustGoods = true;
                }
                totalCount += AppHelper.getCartCount(cartEntity);
                // Any exception in a row stops the remaining sums for that row only. Amounts
                // already added to the totals stay, and the loop continues with the next row.
                try {

                    // Promotional types are Discount, MoreBuy, HalfPrice and VipPrice. Every other
                    // type is charged prodPrice times getShopCarCount() in the else branch below.
                    if (cartEntity.getMoreFlag() == TakeawayProductType.Discount.getSortOrder()
                            || cartEntity.getMoreFlag() == TakeawayProductType.MoreBuy.getSortOrder()
                            || cartEntity.getMoreFlag() == TakeawayProductType.HalfPrice.getSortOrder()
                            || cartEntity.getMoreFlag() == TakeawayProductType.VipPrice.getSortOrder()
                            ) {

                        int initStockNum = cartEntity.getStockNum();
                        int discount = cartEntity.getDiscountNum();

                        if (AppHelper.getCartCount(cartEntity) != 0) {
                            // VipPrice rows charge dicountPrice per unit to supercoupon users and
                            // prodPrice to everyone else.
                            if (cartEntity.getMoreFlag() == TakeawayProductType.VipPrice.getSortOrder()) {
                                int shopcarCount = cartEntity.getShopCarCount();
                                if (UploadPaths.isSupercouponUser()) {

                                    totalPrice = NumberFormats.add2(totalPrice, NumberFormats.multiply5(shopcarCount, cartEntity.getDicountPrice()));
                                } else {

                                    totalPrice = NumberFormats.add2(totalPrice, NumberFormats.multiply4(shopcarCount, cartEntity.getProdPrice()));
                                }
                            } else {
                                //店铺选择了优惠又没有库存的商品
                                if (discount > 0 && initStockNum == 0) {
                                    totalPrice = NumberFormats.add2(totalPrice, NumberFormats.multiply4(cartEntity.getShopCarCount(), cartEntity.getProdPrice()));
                                } else if (initStockNum > 0 && initStockNum < discount) {
                                    int shopCar = cartEntity.getShopCarCount();
                                    if (cartEntity.getMoreFlag() == TakeawayProductType.HalfPrice.getSortOrder()) {
                                        shopCar = shopCar / 2;
                                    }
                                    if (shopCar <= initStockNum) {
                                        totalPrice = NumberFormats.add2(totalPrice, NumberFormats.multiply5(shopCar, cartEntity.getDicountPrice()));
                                        if (cartEntity.getMoreFlag() == TakeawayProductType.HalfPrice.getSortOrder()) {
                                            totalPrice = NumberFormats.add2(totalPrice, NumberFormats.multiply4(cartEntity.getShopCarCount() - shopCar, cartEntity.getProdPrice()));
                                        }
                                    } else {
                                        int notDiscountCount = cartEntity.getShopCarCount() - initStockNum;
                                        totalPrice = NumberFormats.add2(totalPrice, NumberFormats.multiply5(initStockNum, cartEntity.getDicountPrice()));
                                        totalPrice = NumberFormats.add2(totalPrice, NumberFormats.multiply4(notDiscountCount, cartEntity.getProdPrice()));
                                    }
                                } else {
                                    // Otherwise the discount quota is the cap. Example: 4 in cart
                                    // with quota 1 gives 1 at dicountPrice and 3 at prodPrice. A
                                    // quota of 0 charges every unit at full price.
                                    int shopCar = cartEntity.getShopCarCount();
                                    if (cartEntity.getMoreFlag() == TakeawayProductType.HalfPrice.getSortOrder()) {
                                        shopCar = shopCar / 2;
                                    }
                                    if (shopCar <= discount) {
                                        totalPrice = NumberFormats.add2(totalPrice, NumberFormats.multiply5(shopCar, cartEntity.getDicountPrice()));
                                        if (cartEntity.getMoreFlag() == TakeawayProductType.HalfPrice.getSortOrder()) {
                                            totalPrice = NumberFormats.add2(totalPrice, NumberFormats.multiply4(cartEntity.getShopCarCount() - shopCar, cartEntity.getProdPrice()));
                                        }
                                    } else {
                                        int notDiscountCount = cartEntity.getShopCarCount() - discount;
                                        totalPrice = NumberFormats.add2(totalPrice, NumberFormats.multiply5(discount, cartEntity.getDicountPrice()));
                                        totalPrice = NumberFormats.add2(totalPrice, NumberFormats.multiply4(notDiscountCount, cartEntity.getProdPrice()));
                                    }
                                }
                            }
                        }


                    } else {
                        if (AppHelper.getCartCount(cartEntity) != 0) {
                            double  prodPrice = Double.valueOf(cartEntity.getProdPrice());
                            totalPrice = NumberFormats.add2(totalPrice, NumberFormats.multiply5(cartEntity.getShopCarCount(), prodPrice));
                        }
                    }
                    // The meal fee per unit times the cart count is added to all three totals
                    // after the loop, so each total includes packaging.
                    double money = NumberFormats.multiply5(AppHelper.getCartCount(cartEntity), cartEntity.getMealfee());
                    mealPrice = NumberFormats.add2(mealPrice, money);

                    // vipTotalPrice uses dicountPrice only for VipPrice rows bought by supercoupon
                    // users; every other row counts at prodPrice.
                    if (cartEntity.getMoreFlag() == TakeawayProductType.VipPrice.getSortOrder() && UploadPaths.isSupercouponUser()) {
                        double moneyVip = NumberFormats.multiply5(AppHelper.getCartCount(cartEntity), cartEntity.getDicountPrice());
                        vipTotalPrice = NumberFormats.add2(vipTotalPrice,moneyVip);
                    }else{
                        double moneyVip = NumberFormats.multiply4(AppHelper.getCartCount(cartEntity), cartEntity.getProdPrice());
                        vipTotalPrice = NumberFormats.add2(vipTotalPrice, moneyVip);
                    }

                    double moneyOriginal = NumberFormats.multiply4(AppHelper.getCartCount(cartEntity), cartEntity.getProdPrice());
                    originalPrice = NumberFormats.add2(originalPrice, moneyOriginal);


                } catch (Exception e) {

                }
            }
            // This runs only when a cart list exists; with no rows, all three totals stay 0.
            totalPrice = NumberFormats.add2(totalPrice, mealPrice);
            vipTotalPrice = NumberFormats.add2(vipTotalPrice, mealPrice);
            originalPrice = NumberFormats.add2(originalPrice, mealPrice);
        }
        // Kept in a field so isReduce can take meal fees out of tier matching when showReduce is
        // false.
        discountTotal = mealPrice;

        // Example: one Discount row, count 1, prodPrice 10, dicountPrice 7, quota 1, stock 5.
        // total is 7, original 10 and vip 10, so totalSub 3 and vipDiscount 3, and a
        // struck-through 10 is shown.
        double vipDiscount = NumberFormats.subtract3(vipTotalPrice, totalPrice);
        double totalSub = NumberFormats.subtract3(originalPrice, totalPrice);
        if (totalSub > 0) {
            binding.bottom.takeawayShopmenuBottommenuCostprice.setVisibility(View.VISIBLE);
        } else {
            binding.bottom.takeawayShopmenuBottommenuCostprice.setVisibility(View.GONE);
        }

        String formatCost1 = NumberFormats.formatDisplayPrice(originalPrice + "");
        binding.bottom.takeawayShopmenuBottommenuCostprice.setText(PriceFormatter.formatPrice(formatCost1));
        updateBottomMenu(totalCount, totalPrice, vipDiscount, totalSub);
    }

    /**
     * 点击下单按钮的监听
     */
    public View.OnClickListener bottomMenuClickListener = new View.OnClickListener() {

        // If the checkout button still shows the "no required item" text, a toast names
        // shop.requiredName and nothing is ordered. Otherwise a closed shop stops here. With no
        // stored user, the login callback only records the user, so the order is placed on a later
        // tap.
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.takeaway_shopmenu_bottommenu_ok:
                    if (v instanceof TextView && OrderToasts.noRequiredItemSelected().contentEquals(((TextView) v).getText())) {
                        if (shop != null) {
                            hideCartPopup();
                            MessageUtils.showToastText(mContext, "需选择" + shop.requiredName + "下的商品才可下单哦");
                            return;
                        }
                    } else {
                        if (isShopClosed()) {
                            return;
                        }

                        hideCartPopup();

                        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
                        if (loginUser == null) {
                            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                                @Override
                                public void onLogin(LoginBean user) {
                                    loginUser = user;
                                }
                            });
                            return;
                        } else {
                            // 提交订单
                            placeOrder();
                        }
                    }
                    break;
                // The cart toggle gets this listener only when updateBottomMenu sees a count above
                // zero.
                case R.id.takeaway_shopmenu_bottommenu_show://显示购物车
                    showShopCartListPopWindow();
                    break;
            }
        }
    };

    /**
     * 弹出购物车列表框
     */
    public void showShopCartListPopWindow() {
        // Clearing the cart hides the popup and reloads. A change inside the popup reloads counts
        // and totals. Dismissing only hides it.
        TakeawayShopCartListView cartListPopWindow = new TakeawayShopCartListView(mContext);
        cartListPopWindow.bind(binding.takeawayShopcartFrameLayout,
                binding.takeawayReduceTipsBottomTv, binding.bottom.takeawayShopmenuBottommenuShopcartBgLy, shop, new TakeawayShopCartListView.ShopCartCallback() {
                    @Override
                    public void onClearBack() {
                        hideCartPopup();
                        reloadCart();
                    }

                    @Override
                    public void onRefreshShopCar() {
                        reloadCart();
                    }

                    @Override
                    public void onShopCartDisimiss() {
                        hideCartPopup();
                    }
                });
        cartListPopWindow.show();
    }

    /**
     * 隐藏购物车列表弹出框
     */
    public void hideCartPopup() {
        // Removes the popup's views and hides the dimmed background under it.
        binding.takeawayShopcartFrameLayout.removeAllViews();
        binding.bottom.takeawayShopmenuBottommenuShopcartBgLy.setVisibility(View.GONE);
    }

    /**
     * 商品搜索
     */
    private void search(String keyword) {
        // An empty keyword shows a toast. While isLoading is set, further searches are ignored
        // until the reply clears it. pageIndex is reset to 0 so the reply replaces the list rather
        // than appending to it.
        if (!TextUtils.isEmpty(keyword)) {
            if (isLoading) {
                return;
            }
            isLoading = true;
            pageIndex = 0;
            saveSearchHistory(keyword);
            this.keyword = keyword;
            softHideDimmiss();
            binding.searchLoadingView.showLoading(SearchToasts.searchingProgress());
            loadShopProds();
        } else {
            AppToast.showShort(mActivity, SearchToasts.searchConditionEmpty());

        }
    }

    /**
     * 减少选中的项的数量
     *
     * @param item
     */
    public final void reduceCart(TakeawayShopProdBean item) {
        // ShopCartHelper.computeRemoveCount works out how many units one tap removes from the
        // count and getMoreCount(). The save deletes the row if the result reaches 0. Flash-sale
        // items then let TakeawayCartHelper.chooseBestDiscount re-pick the discounted row using
        // this item's saving and platform.
        boolean isDecrease = item.getShopcartCount() > 0;
        if (isDecrease) {
            int removeCount = ShopCartHelper.computeRemoveCount(item.getShopcartCount(), item.getMoreCount());

            item.setShopcartCount(item.getShopcartCount() - removeCount);
            saveCartItem(item);

            if (item.getIsonly() == 1) {

                double currentSm = NumberFormats.subtract3(Double.parseDouble(item.getC()), item.getSc());
                TakeawayCartHelper.chooseBestDiscount(mContext, shop.id, currentSm, item.getPlatformid());
            }
            if (binding != null && binding.searchAutorefreshLayout != null) {
                // 刷新符列表
                binding.searchAutorefreshLayout.notifyAdapterDataChanged();
            }
            refreshCartSummary(null);
        } else {
            // With the count already at zero, this save deletes any leftover cart row.
            saveCartItem(item);
        }
    }

    /**
     * 清除搜索历史
     */
    public final void clearSearchHistory() {
        // Deletes this shop's history rows one by one; the caller hides the history views itself.
        List<TakeAwayShopSerachBean> historyList = TakeawaySearchHistoryDB.getInstance(mContext).queryAll(shop.id);
        for (TakeAwayShopSerachBean historyEntity : historyList) {
            TakeawaySearchHistoryDB.getInstance(mContext).deleteOneEntity(historyEntity);
        }
    }

    /**
     * 查询搜索记录
     */
    public final List<TakeAwayShopSerachBean> querySearchHistory(String shopId) {
        List<TakeAwayShopSerachBean> shopSearchList = TakeawaySearchHistoryDB.getInstance(mContext).queryAll(shopId);
        return shopSearchList;
    }

    /**
     * 请求热搜接口
     */
    public final void requestHotSearch() {
        // The progress dialog opened here is cancelled in the 5683 branch of dispatchNetResponse.
        showProgressDialog();
        TakeAwayRequestHelper.getTakeawayShopHotSearchMethod(this, shopId + "");
    }

    /**
     * 以购物车数据请求商品列表
     */
    public final void loadShopProds() {
        // The shop's current cart rows go with every page request, for both new searches and
        // load-more. pageIndex decides which page is asked for.
        List<TakeAwayShopCartEntity750> shopCartEntitys = TakeawayShopcartDB.getInstance(mContext).queryAll(String.valueOf(shop.id));
        JSONArray shopcar = TakeawayCartHelper.buildCartJsonArray(shopCartEntitys);
        requestProdList(shopcar);
    }

    /**
     * 请求商品列表数据
     *
     * @param shopCarJSONArray
     */
    public final void requestProdList(JSONArray shopCarJSONArray) {
        // keyword and pageIndex come from the fields, so search() must set them before calling.
        // The other arguments are fixed.
        TakeAwayRequestHelper.getTakeawayOutShopProdListMethod(this, shopId + "",
                shopCarJSONArray,
                0,
                1,
                null,
                keyword,
                pageIndex,
                null,
                null,
                null,
                null,
                0
        );
    }

    /**
     * 显示搜索历史
     */
    public void showSearchHistory() {

        // Adds one clickable chip for each non-empty stored keyword and skips blank ones. Tapping
        // a chip runs search through SearchRecordClickListener.
        if (shop == null) {
            return;
        }

        List<TakeAwayShopSerachBean> shopSearchList = querySearchHistory(shop.id);
        if (shopSearchList != null && shopSearchList.size() > 0) {
            binding.constraintlayoutSearchRecord.setVisibility(View.VISIBLE);
            binding.tvPromptHistorySearch.setVisibility(View.VISIBLE);
            binding.ivDeleteHistoryRecord.setVisibility(View.VISIBLE);
            binding.flowlayoutHistorySearch.setVisibility(View.VISIBLE);

            for (TakeAwayShopSerachBean entity : shopSearchList) {
                String key = entity.getKeyword();
                if (TextTimeUtils.isEmptyOrNull(key)) {
                    continue;
                }

                TextView textView = (TextView) LayoutInflater.from(SupermarketSearchActivity.this)
                        .inflate(R.layout.supermarket_item_search_record, binding.flowlayoutHistorySearch, false);
                textView.setText(key);
                SearchRecordClickListener clickListener = new SearchRecordClickListener(entity.getKeyword());
                textView.setOnClickListener(clickListener);

                binding.flowlayoutHistorySearch.addView(textView);
            }

            binding.searchLoadingView.hideLoading();
        } else {
            binding.tvPromptHistorySearch.setVisibility(View.GONE);
            binding.ivDeleteHistoryRecord.setVisibility(View.GONE);
            binding.flowlayoutHistorySearch.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新购物车商品数量的数据
     *
     * @param cartEntitys
     */
    public final void refreshShopCartCounts(List<TakeAwayShopCartEntity750> cartEntitys) {
        // Sums getCartCount per product id, then sets each listed product's count, matched by
        // getI(). Products not in the cart are set to 0, so removals elsewhere also show up in the
        // list.
        List<TakeawayShopProdBean> listPrds = adapter.getProducts();

        Map<String, Integer> shopcarCountMap = new HashMap<String, Integer>();
        if (cartEntitys != null) {
            for (TakeAwayShopCartEntity750 cartEntity : cartEntitys) {
                String prodId = cartEntity.getProdId();
                int cartCount = AppHelper.getCartCount(cartEntity);
                if (shopcarCountMap.containsKey(prodId)) {
                    cartCount += shopcarCountMap.get(prodId);
                    shopcarCountMap.put(prodId, cartCount);
                } else {
                    shopcarCountMap.put(prodId, cartCount);
                }
            }
        }
        for (TakeawayShopProdBean shopProdBean : listPrds) {
            if (shopcarCountMap.containsKey(shopProdBean.getI())) {
                shopProdBean.setShopcartCount(shopcarCountMap.get(shopProdBean.getI()));
            } else {
                shopProdBean.setShopcartCount(0);
            }
        }
        // 更新商品列表数量

        if (binding != null && binding.searchAutorefreshLayout != null) {
            binding.searchAutorefreshLayout.notifyAdapterDataChanged();
        }


    }

    /**
     * 更新底部显示区域
     *
     * @param totalCount 商品的总数量
     * @param totalPrice 商品的总价格（不算配送费）
     * @param vipPrice   会员价优惠金额
     * @param costPrice  原价与现价的差额
     */
    public final void updateBottomMenu(int totalCount, double totalPrice, double vipPrice, double costPrice) {

        // An empty cart clears both flags, so the checkout button binding below does not use stale
        // flags.
        if (totalCount == 0) {
            hasLimitGoods = false;
            hasZeroMustGoods = false;
        }

        // For a closed shop only the cart area is hidden; prices, tips and checkout stay as they
        // were.
        if (isShopClosed()) {
            binding.bottom.takeawayShopmenuBottommenuShow.setVisibility(View.GONE);
            return;
        }

        binding.bottom.takeawayShopmenuBottommenuShow.setVisibility(View.VISIBLE);

        // sendType 1 shows the mention label.
        if (shop.sendType == 1) {
            binding.bottom.takeawayShopmenuBottommenuMentionTv.setVisibility(View.VISIBLE);
        } else {
            binding.bottom.takeawayShopmenuBottommenuMentionTv.setVisibility(View.GONE);
        }

        View showCartLayout = binding.bottom.takeawayShopmenuBottommenuShow;

        if (totalCount > 0) {
            showCartLayout.setOnClickListener(bottomMenuClickListener);
            //购物车数量
            binding.bottom.takeawayShopmenuBottommenuShopcartNum.setVisibility(View.VISIBLE);
            binding.bottom.takeawayShopmenuBottommenuShopcartNum.setText(AppHelper.formatBadgeCount(totalCount));
            ShopCartViews.showShopcartIcon(binding.bottom.takeawayShopmenuBottommenuShopcart);
        } else {
            ShopCartViews.showNoDataIcon(binding.bottom.takeawayShopmenuBottommenuShopcart);

            binding.bottom.takeawayShopmenuBottommenuShopcartNum.setVisibility(View.INVISIBLE);
        }
        String totalFormat = NumberFormats.formatDisplayPrice(String.valueOf(totalPrice));
        String nowPriceTv = PriceFormatter.formatPrice(totalFormat);
        binding.bottom.takeawayShopmenuBottommenuTotalprice.setVisibility(View.VISIBLE);
        binding.bottom.takeawayShopmenuBottommenuTotalprice.setText(nowPriceTv);
        // A zero total also hides the struck-through original price. isReduce, called next, may
        // show it again and overwrite the price text.
        if (totalPrice == 0) {
            binding.bottom.takeawayShopmenuBottommenuCostprice.setVisibility(View.GONE);
        }
        //计算满减金额 设置显示满减文本
        isReduce(vipPrice, totalPrice, costPrice);

        //商品列表为空时，隐藏满减提示
        if (adapter.getProducts() != null && adapter.getProducts().isEmpty()) {
            binding.takeawayReduceTipsBottomTv.setVisibility(View.GONE);
        }
        // Shortfall to the shop's minimum order. Example: least_money 20, total 15, vipPrice 3.
        // When getLeastMoneyType2() is 0 the member saving counts toward it, giving 2; otherwise
        // 5.
        double shortMon = NumberFormats.subtract3(shop.least_money, totalPrice);
        if (UploadPaths.getLeastMoneyType2() == 0) {
            shortMon = NumberFormats.subtract3(shop.least_money, NumberFormats.add2(totalPrice, vipPrice));
        }

        binding.bottom.takeawayShopmenuBottommenuOk.setOnClickListener(bottomMenuClickListener);
        ShopCartViews.bindCheckoutButton(totalCount, mContext, shortMon, shop, binding.bottom.takeawayShopmenuBottommenuOk, hasZeroMustGoods, hasLimitGoods);
        updateDeliveryInfo();
    }

    /**
     * 判断当前营业的时间
     *
     * @return
     */
    public final boolean isShopClosed() {
        // A null shop counts as open.
        if (shop != null) {
            return TakeAwayScheduleUtils.isShopMarkedClosed(shop);
        }
        return false;
    }

    public final void placeOrder() {
        ShopCartViews.submitOrder(mContext, shop, goodsEntity, null);
    }

    @Override
    public void dispatchNetResponse(String statusCode, int netTag, String message,
                                    Object object) {
        // The 5657 branch reads the payload as TakeAwayStoreProdBean and the 5683 branch as
        // TakeAwayShopHotSearchBean. Only the status string "500" is treated as a result.
        super.dispatchNetResponse(statusCode, netTag, message, object);
        switch (netTag) {
            case 5657:

                Logger.logError("====================SupermarketSearchActivity==============================");

                // Any reply to the product request hides the history and hot panel, the dialog and
                // the loading view, and ends the load-more spinner.
                binding.constraintlayoutSearchRecord.setVisibility(View.GONE);
                cancelProgressDialog();
                binding.searchLoadingView.hideLoading();


                binding.searchAutorefreshLayout.finishLoading();

                if ("500".equals(statusCode)) {
                    TakeAwayStoreProdBean bean = (TakeAwayStoreProdBean) object;
                    if (bean.p != null) {
                        // A fresh search sets isLoading, and search() resets pageIndex to 0.
                        // Load-more through loadShopProds does neither. So a search reply replaces
                        // productList, while a later page keeps pageIndex above 0 and isLoading
                        // false, and is appended.
                        if (pageIndex == 0 || isLoading) {
                            productList.clear();

                            // Flash-sale rows from the reply are grouped by platform, and only
                            // rows with getK() above 0 compete. Every row's flag is cleared and
                            // then the largest-saving row of each group gets 1. Example: savings 2
                            // and 4 on one platform flag only the 4.
                            if (bean.takeAwayProdShopcarItems != null) {
                                if (shopcartItems != null) {
                                    shopcartItems.clear();
                                }

                                //原有商品
                                for (TakeAwayProdShopcarItem shopcarItem : bean.takeAwayProdShopcarItems) {
                                    if (shopcarItem.getIsonly() == 1) {
                                        shopcartItems.add(shopcarItem);
                                    }
                                }

                                if (shopcartItems != null && shopcartItems.size() > 0) {
                                    Map<Integer, ArrayList<TakeAwayProdShopcarItem>> maps = new HashMap<>();
                                    //总计活动商品不同平台
                                    for (TakeAwayProdShopcarItem itemEntity : shopcartItems) {
                                        ArrayList<TakeAwayProdShopcarItem> lists = maps.get(itemEntity.getPlatformid());
                                        if (lists == null) {
                                            lists = new ArrayList<>();
                                            maps.put(itemEntity.getPlatformid(), lists);
                                        }
                                        if (itemEntity.getK() > 0) {
                                            lists.add(itemEntity);
                                        }
                                    }

                                    List<TakeAwayProdShopcarItem> maxList = new ArrayList<>();
                                    for (Object key : maps.keySet()) {
                                        ArrayList<TakeAwayProdShopcarItem> deList = maps.get(key);
                                        if (deList != null && deList.size() > 0) {
                                            TakeAwayProdShopcarItem item = Collections.max(deList,
                                                    new Comparator<TakeAwayProdShopcarItem>() {
                                                        @Override
                                                        public int compare(TakeAwayProdShopcarItem o1, TakeAwayProdShopcarItem o2) {
                                                            double o1Money = NumberFormats.subtract3(o1.getPrice(), o1.getDicountPrice());
                                                            double o2Money = NumberFormats.subtract3(o2.getPrice(), o2.getDicountPrice());
                                                            if (o1Money > o2Money) {
                                                                return 1;
                                                            } else if (o1Money < o2Money) {
                                                                return -1;
                                                            } else {
                                                                return 0;
                                                            }
                                                        }
                                                    });
                                            maxList.add(item);

                                        }
                                    }

                                    for (TakeAwayProdShopcarItem itemEntity : shopcartItems) {
                                        itemEntity.setDiscountNum(0);
                                    }

                                    for (int i = 0; i < maxList.size(); i++) {
                                        for (TakeAwayProdShopcarItem shopcarItem : shopcartItems) {
                                            if (shopcarItem.equals(maxList.get(i))) {
                                                shopcarItem.setDiscountNum(1);
                                            }
                                        }
                                    }
                                }
                            }

                            // Applies the reply's cart rows and stock to the local cart for this
                            // shop; this runs only for a search or a first page.
                            TakeawayCartHelper.syncCartStock(mContext, shop.id, bean.takeAwayProdShopcarItems, true);

                        }

                        // pageIndex advances only when the page has items, so an empty load-more
                        // asks for the same page again.
                        if (bean.p.size() > 0) {
                            ++pageIndex;
                        }
                        productList.addAll(bean.p);
                        // Counts and totals are recomputed after the products are appended, so the
                        // new rows show their cart quantities.
                        reloadCart();
                        if (bean.p != null && bean.p.size() > 0) {
                            binding.searchAutorefreshLayout.resetLoadStatus();
                        } else {
                            binding.searchAutorefreshLayout.showNoMoreData();
                        }
                        binding.bottom.bottomMenuLayout.setVisibility(View.VISIBLE);
                        binding.searchAutorefreshLayout.notifyAdapterDataChanged();
                    } else {
                        if (pageIndex == 0 || isLoading) {
                            productList.clear();
                        }
                        // 数据显示
                        binding.searchAutorefreshLayout.notifyAdapterDataChanged();
                    }

                    // pageIndex is still 0 only if the first page came back empty, so this shows
                    // the empty state and hides the bottom menu.
                    if (pageIndex == 0 && (bean.p == null || bean.p.size() == 0)) {
                        // 显示数据失败
                        binding.searchAutorefreshLayout.showLoadFailed();
                        binding.searchLoadingView.showEmpty(-1, "暂无搜索结果", "换个关键词试试", null);
                        binding.bottom.bottomMenuLayout.setVisibility(View.GONE);
                    }
                } else {
                    // 显示数据失败
                    binding.searchAutorefreshLayout.showLoadFailed();
                    binding.searchLoadingView.showEmpty(-1, "暂无搜索结果", "换个关键词试试", null);
                    binding.bottom.bottomMenuLayout.setVisibility(View.GONE);
                }
                // Cleared whatever the status was, which lets the next search through.
                isLoading = false;
                break;

            // On success with a non-null bean, the loading view is hidden and hot keyword chips
            // are built.
            case 5683:
                cancelProgressDialog();
                if ("500".equals(statusCode)) {
                    TakeAwayShopHotSearchBean shopHotSearchBean = (TakeAwayShopHotSearchBean) object;
                    if (shopHotSearchBean != null) {
                        binding.searchLoadingView.hideLoading();
                        showHotSearch(shopHotSearchBean);
                    }
                }
                break;

        }
    }

    /**
     * 重新加载购物车
     */
    public final void reloadCart() {
        // Reads the cart once and passes the same list to both the per-product counts and the
        // summary, so they agree.
        if (adapter != null) {
            List<TakeAwayShopCartEntity750> cartEntitys = TakeawayShopcartDB.getInstance(mContext).queryAll(String.valueOf(shop.id));
            refreshShopCartCounts(cartEntitys);
            // 刷新购物车商品总额
            refreshCartSummary(cartEntitys);
        }
    }

    /**
     * A blank shop id is stored as "0". An existing row with the same keyword is deleted so the
     * keyword is saved again as a new row. Rows from index 9 up in the list read before the save
     * are deleted. Example: 12 stored rows with no duplicate leave 9, and the new one makes 10.
     */
    public final void saveSearchHistory(String keyword) {
        if (shop == null) {
            return;
        }
        String shopId = TextTimeUtils.isEmptyOrNull(shop.id) ? "0" : shop.id;
        TakeAwayShopSerachBean shopSearchEntity = new TakeAwayShopSerachBean();
        shopSearchEntity.setShopId(shopId);
        shopSearchEntity.setKeyword(keyword);
        List<TakeAwayShopSerachBean> shopSearchList = TakeawaySearchHistoryDB.getInstance(mContext).queryAll(shop.id);
        if (shopSearchList != null && shopSearchList.size() > 0) {
            for (TakeAwayShopSerachBean search : shopSearchList) {
                String name = search.getKeyword();
                if (keyword.equals(name)) {
                    TakeawaySearchHistoryDB.getInstance(mContext).deleteOneEntity(search);
                    break;
                }
            }
            // 如果搜索记录的条数超过10条则将最后一条删除，实现最多保存10条记录
            int SHOP_SEARCH_HISTORY_SIZE = 10;
            for (int i = 0; i < shopSearchList.size(); i++) {
                if (i >= SHOP_SEARCH_HISTORY_SIZE - 1) {
                    TakeAwayShopSerachBean searchEntity = shopSearchList.get(i);
                    TakeawaySearchHistoryDB.getInstance(mContext).deleteOneEntity(searchEntity);

                }
            }
        }
        //保存
        TakeawaySearchHistoryDB.getInstance(mContext).save(shopSearchEntity);
    }

    /**
     * A positive vipPrice shows only the amount already saved: costPrice if positive, else
     * vipPrice. Otherwise the shop's tiers are sorted by threshold in place in
     * shop.marketReductionList. With a zero total every tier is listed, separated by tabs. Else
     * the highest tier reached and the next one are described.
     */
    public final void isReduce(double vipPrice, double totalPrice, double costPrice) {
        if (shop == null) {
            return;
        }
        if (!showReduce) {
            totalPrice = NumberFormats.subtract3(totalPrice, discountTotal);
        }

        StringBuilder sb = new StringBuilder();
        if (vipPrice > 0) {
            if (costPrice > 0) {
                sb.append("已减" + PriceFormatter.currencySymbol());
                sb.append(NumberFormats.formatDisplayPrice("" + costPrice));
            } else {
                sb.append("已减" + PriceFormatter.currencySymbol());
                sb.append(NumberFormats.formatDisplayPrice("" + vipPrice));
            }
        } else {
            List<TakeAwayReductionEntity> shopReductionList = shop.marketReductionList;
            if (shopReductionList != null) {
                Collections.sort(shopReductionList, new Comparator<TakeAwayReductionEntity>() {
                    @Override
                    public int compare(TakeAwayReductionEntity o1, TakeAwayReductionEntity o2) {
                        if (o1.getFull() < o2.getFull()) {
                            return -1;
                        } else if (o1.getFull() > o2.getFull()) {
                            return 1;
                        } else {
                            return 0;
                        }
                    }
                });
            }
            if (shopReductionList != null && shopReductionList.size() > 0) {
                if (totalPrice <= 0) {
                    for (int i = 0; i < shopReductionList.size(); i++) {
                        TakeAwayReductionEntity reductionEntity = shopReductionList.get(i);
                        sb.append("满");
                        sb.append(NumberFormats.formatDisplayPrice("" + reductionEntity.getFull()));
                        sb.append("减");
                        sb.append(NumberFormats.formatDisplayPrice("" + reductionEntity.getCut()));
                        if (i != shopReductionList.size() - 1) {
                            sb.append("\t");
                        }
                    }
                } else {
                    // position ends at the last tier whose threshold is no more than the total.
                    // Example: tiers 20 cut 3 and 40 cut 8, total 25. position 0 gives saved 3 and
                    // 15 more for 8. The price shows 22 and the struck-through 25 plus costPrice.
                    TakeAwayReductionEntity tempReductionEntity = null;
                    int position = -1;
                    for (int i = 0; i < shopReductionList.size(); i++) {
                        TakeAwayReductionEntity reductionEntity = shopReductionList.get(i);
                        if (reductionEntity.getFull() > totalPrice) {
                            break;
                        }
                        tempReductionEntity = reductionEntity;
                        position = i;
                    }
                    if (position != -1) {
                        if (position < shopReductionList.size() - 1) {
                            TakeAwayReductionEntity reductionEntity = shopReductionList.get(position + 1);
                            double subtractMoney = NumberFormats.subtract3(reductionEntity.getFull(), totalPrice);
                            sb.append("已减");
                            sb.append(PriceFormatter.currencySymbol());
                            sb.append(NumberFormats.formatDisplayPrice("" + tempReductionEntity.getCut()));
                            sb.append("，再买");
                            sb.append(PriceFormatter.currencySymbol() + NumberFormats.formatDisplayPrice("" + subtractMoney));
                            sb.append("减");
                            sb.append(PriceFormatter.currencySymbol() + NumberFormats.formatDisplayPrice("" + reductionEntity.getCut()));
                        } else {
                            sb.append("已减");
                            sb.append(PriceFormatter.currencySymbol());
                            sb.append(NumberFormats.formatDisplayPrice("" + tempReductionEntity.getCut()));
                        }

                        // Meal fees taken out for matching are added back here, so the shown price
                        // and the struck-through price include them.
                        if (!showReduce) {
                            totalPrice = NumberFormats.add2(totalPrice, discountTotal);
                        }
                        if (tempReductionEntity != null) {
                            double realyPrice = NumberFormats.subtract3(totalPrice, tempReductionEntity.getCut());
                            String nowPriceTv = PriceFormatter.formatPrice(NumberFormats.formatDisplayPrice(String.valueOf(realyPrice)));
                            binding.bottom.takeawayShopmenuBottommenuTotalprice.setText(nowPriceTv);
                            if (costPrice > 0) {
                                totalPrice = NumberFormats.add2(totalPrice, costPrice);
                            }

                            binding.bottom.takeawayShopmenuBottommenuCostprice.setVisibility(View.VISIBLE);
                            binding.bottom.takeawayShopmenuBottommenuCostprice.setText(PriceFormatter.currencySymbol() + NumberFormats.formatDisplayPrice("" + totalPrice));
                        }

                    } else {
                        // No tier reached. Example: total 10 with a first tier of 20 cut 3 gives a
                        // tip that 10 is still needed for that tier.
                        TakeAwayReductionEntity reductionEntity = shopReductionList.get(0);
                        double subtractMoney = NumberFormats.subtract3(reductionEntity.getFull(), totalPrice);
                        if (!showReduce) {
                            totalPrice = NumberFormats.add2(totalPrice, discountTotal);
                        }

                        sb.append("满");
                        sb.append(PriceFormatter.currencySymbol());
                        sb.append(NumberFormats.formatDisplayPrice("" + reductionEntity.getFull()));
                        sb.append("减");
                        sb.append(PriceFormatter.currencySymbol() + NumberFormats.formatDisplayPrice("" + reductionEntity.getCut()));
                        sb.append("，还差");
                        sb.append(PriceFormatter.currencySymbol() + NumberFormats.formatDisplayPrice("" + subtractMoney));
                    }
                }
            }

        }
        // An empty builder stores null and ShopCartViews.bindTipText receives it.
        if (sb.length() > 0) {
            reduceText = sb.toString();
        } else {
            reduceText = null;
        }
        ShopCartViews.bindTipText(binding.takeawayReduceTipsBottomTv, reduceText, shop);
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            // The keyword is trimmed; search() still rejects it if empty.
            case R.id.search_tv:
                keyword = binding.SearchBoxView.binding.searchEt.getText().toString().trim();
                search(keyword);
                break;

            case R.id.return_iv:
                finish();
                break;

            // Plus and minus taps are ignored while the shop is closed. The tapped product comes
            // from the icon's tag and is kept in selectedProd.
            case R.id.takeaway_shopmenu_listcontent_item_addicon:
                if (isShopClosed()) {
                    return;
                }
                selectedProd = (TakeawayShopProdBean) v.getTag();
                addToCart(selectedProd, v);
                break;

            case R.id.takeaway_shopmenu_listcontent_item_reduceicon:
                if (isShopClosed()) {
                    return;
                }
                selectedProd = (TakeawayShopProdBean) v.getTag();
                reduceCart(selectedProd);
                break;

        }
    }

    /**
     * 刷新
     */
    public final class LoadMoreListener implements AutoRefreshLayout.OnRefreshListener {
        // 加载更多
        @Override
        public void onLoadMore() {
            // 加载更多的数据
            loadShopProds();
        }

        /**
         * Does nothing; initWidget puts the layout in PULL_FROM_END mode, where load-more goes to
         * onLoadMore.
         */
        @Override
        public void onRefresh() {

        }
    }

    /**
     * 商品规格的点击事件
     */
    public final class ProdSpecClickListener implements View.OnClickListener {
        /**
         * 点击事件
         */
        @Override
        public void onClick(View v) {
            // Only an Integer tag acts. It is the product's position in productList, and opens the
            // spec dialog for that product's getI(). An added or changed spec reloads counts and
            // totals.
            if (v.getTag() != null) {
                if (v.getTag() instanceof Integer) { // 点击的item
                    int selectIndex = (Integer) v.getTag();
                    TakeawayShopProdBean prod = productList.get(selectIndex);
                    SpecificationDialog dlg = new SpecificationDialog(mContext, null,
                            "" + shop.id, prod.getI(), binding.bottom.takeawayShopmenuBottommenuShopcartNum, binding.bottom.takeawayShopmenuBottommenuShopcart);
                    dlg.show();
                    dlg.setSpecChangeListener(new SpecificationDialog.OnSpecChangeListener() {
                        @Override
                        public void onSpecChanged() {
                            reloadCart();
                        }

                        @Override
                        public void onSpecAdded() {
                            reloadCart();
                        }
                    });

                }
            }
        }
    }

    /**
     * Shared by history chips and hot keyword chips. It puts the keyword into the search box, then
     * searches, so the box and the request agree.
     */
    public final class SearchRecordClickListener implements View.OnClickListener {
        public String keyword;

        public SearchRecordClickListener(String keyword) {
            this.keyword = keyword;
        }

        @Override
        public void onClick(View v) {
            binding.SearchBoxView.binding.searchEt.setText(keyword);
            search(keyword);
        }
    }


    /**
     * Undoes the local broadcast and EventBus registrations made in initWidget and setRootView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(orderSuccessReceiver);

        EventBus.getDefault().unregister(this);
    }

    /**
     * On the order-success action with a non-empty shop id extra, every cart row stored for that
     * id is deleted and the screen closes. The id comes from the broadcast, not from this.shop.
     */
    public final BroadcastReceiver orderSuccessReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if ("com.talsara.wodeshaoyang.takeaway.ordersuccess.broadcast".equals(intent.getAction())) {
                Bundle bundle = intent.getExtras();
                String shopId = bundle.getString("com.talsara.wodeshaoyang.takeaway.ordersuccess.data.shopid");
                if (!TextTimeUtils.isEmptyOrNull(shopId)) {
                    TakeawayShopcartDB.getInstance(mContext).deleteAll(shopId);
                    finish();
                }

            }

        }
    };

    /**
     * On this login tag a toast says prices may change. Products are then reloaded from page 0,
     * and the reply replaces the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(String eventTag) {
        if (!TextTimeUtils.isEmptyOrNull(eventTag)) {
            if (eventTag.equalsIgnoreCase("csl.loginchangstate.broadcast")) {
                AppToast.showShort(mContext, OrderToasts.priceChangeAfterLogin());

                pageIndex = 0;
                binding.searchLoadingView.showLoading(SearchToasts.searchingProgress());
                loadShopProds();
            }
        }
    }

    /**
     * Reloads from the database on every resume, so cart changes made while this screen was paused
     * show in the counts and totals.
     */
    @Override
    public void onResume() {
        super.onResume();

        reloadCart();
    }

    /**
     * Adds one chip per hot keyword, each of which runs search. An empty array hides the hot
     * keyword title and layout.
     */
    public void showHotSearch(TakeAwayShopHotSearchBean hotSearchEntity) {

        int hotLength = hotSearchEntity.keyword.length;
        if (hotLength > 0) {
            binding.constraintlayoutSearchRecord.setVisibility(View.VISIBLE);
            binding.tvPromptHotSearch.setVisibility(View.VISIBLE);
            binding.flowlayoutHotSearch.setVisibility(View.VISIBLE);
            for (int i = 0; i < hotLength; i++) {
                TextView textView = (TextView) LayoutInflater.from(SupermarketSearchActivity.this)
                        .inflate(R.layout.supermarket_item_search_record, binding.flowlayoutHotSearch, false);
                textView.setText(hotSearchEntity.keyword[i]);

                SearchRecordClickListener clickListener = new SearchRecordClickListener(hotSearchEntity.keyword[i]);
                textView.setOnClickListener(clickListener);

                binding.flowlayoutHotSearch.addView(textView);
            }
            binding.searchLoadingView.hideLoading();
        } else {
            binding.tvPromptHotSearch.setVisibility(View.GONE);
            binding.flowlayoutHotSearch.setVisibility(View.GONE);
        }
    }
}
