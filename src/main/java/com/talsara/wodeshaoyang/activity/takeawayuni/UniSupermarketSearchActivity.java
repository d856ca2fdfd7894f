/*
 * Implements a product search screen for one takeaway shop, with per-shop search history, hot
 * keywords, paged results and a bottom cart bar. initWidget reads the shop and an optional goods
 * entity from the launch bundle, wires the adapter, asks for hot keywords and draws the saved
 * history. A search saves its keyword, reads the shop's cart rows from the local database, sends
 * them as a JSON array with the product-list request, and dispatchNetResponse appends each
 * returned page to prodList. reloadShopCart then copies cart counts onto the products and
 * recomputes totals, which flow through refreshCartTotals, bindCartSummary and isReduce into the
 * bottom bar. pageIndex, keyword, searchInProgress, cartDiscount and the VIP/free flags are the
 * state these steps share.
 */
package com.talsara.wodeshaoyang.activity.takeawayuni;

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
import com.talsara.wodeshaoyang.activity.ebusinessuni.UniLoginInfoBean;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.battery.BatteryGoodsEntity;
import com.talsara.wodeshaoyang.data.database.UniTakeawaySearchHistoryDB;
import com.talsara.wodeshaoyang.data.database.UniTakeawayShopcartDB;
import com.talsara.wodeshaoyang.data.helper.UniTakeAwayRequestHelper;
import com.talsara.wodeshaoyang.data.home.AppAboutEntity;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayOutShopBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayReductionEntity;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayShopCartEntity750;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayShopHotSearchBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayShopSerachBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayStoreProdBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeawayShopProdBean;
import com.talsara.wodeshaoyang.enums.UniTakeawayProductType;
import com.talsara.wodeshaoyang.view.UniTakeawayShopCartListView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import adapter.ProductSearchAdapter;
import callback.LoginCallback;
import app.callback.UniLoginInfoCallback;
import app.callback.VoidCallback;
import app.analytics.CartCountHelper;
import app.analytics.CartHelper;
import app.analytics.ShopCartHelper2;
import app.util2.Logger;
import app.util2.TextTimeUtils;
import app.binding.SupermarketSearchBinding;
import app.dialog.SpecSelectDialog;
import app.navigation.UniLoginHelper;
import app.map.MessageUtils;
import app.strings.OrderToasts;
import app.strings.SearchToasts;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DialogHelper;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import util.ShopCartHelper;
import app.util.ShopCartViews;
import app.util.TakeAwayUtils;
import app.util.TakeawayTimeUtils;
import app.util.UploadPaths;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

/**
 * EventBus is registered in setRootView and the order receiver in initWidget; onDestroy
 * unregisters both, so these three methods must stay paired.
 */
public class UniSupermarketSearchActivity extends BaseActivity {

    /**
     * Created in initWidget over prodList; the activity clears and appends to prodList itself and
     * then notifies the refresh layout to redraw.
     */
    public ProductSearchAdapter prodAdapter;
    /**
     * Holds UniTakeawayShopProdBean items; ProdOpenClickListener indexes it with the Integer
     * position stored in a view's tag.
     */
    public List prodList;
    /**
     * Page number sent with each product request; it is reset to 0 for a new search or a login
     * change and advanced only when a page returns at least one product.
     */
    public int pageIndex = 0;
    /**
     * Copied from shop.id in initWidget and sent as a string in the hot-search and product-list
     * requests.
     */
    public String shopId;
    /**
     * Product bean taken from the tag of the add or reduce icon in widgetClick.
     */
    public UniTakeawayShopProdBean selectedProd;
    // 满减提示文字
    public String reduceText;
    /**
     * Set by refreshCartTotals when any cart row has tmust 3, cleared when the cart count is 0,
     * and passed to updateSubmitButton.
     */
    public boolean hasVipItem = false;
    /**
     * Set by refreshCartTotals when any cart row has tmust 0 or 5; reset together with hasVipItem.
     */
    public boolean hasFreeItem = false;

    //关于打包费
    public double cartDiscount;

    /**
     * Defaults to true; initWidget sets it from the about config (0 gives false, 1 gives true, any
     * other value keeps the default). When false, isReduce removes cartDiscount from the price
     * before matching reduction tiers.
     */
    public boolean marketBoxEnabled = true;
    /**
     * Blocks a second search until the product-list reply arrives; dispatchNetResponse clears it
     * at the end of that branch whatever the result, and while it is true the reply replaces the
     * list instead of appending.
     */
    public boolean searchInProgress = false;
    public SupermarketSearchBinding binding;
    public UniTakeAwayOutShopBean shop;
    public ArrayList tempList = new ArrayList();
    /**
     * Query sent by requestProductPage, so load-more and the login refresh reuse the last searched
     * text.
     */
    public String keyword;
    /**
     * Optional extra; it is null when launch was called without one, and it is passed on to the
     * adapter and to order submission.
     */
    public BatteryGoodsEntity goodsEntity;

    /**
     * Creates the binding that every later method uses, and registers for the String events
     * handled in onLoginEvent.
     */
    @Override
    public void setRootView() {
        binding = SupermarketSearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        EventBus.getDefault().register(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Registered before anything else so an order-success broadcast can close this screen;
        // onDestroy unregisters it.
        registerOrderReceiver();
        initStatusBar();
        // launch always puts the shop under "market_id"; shop must be non-null here because
        // shop.id is read a few lines below.
        shop = (UniTakeAwayOutShopBean) getIntent().getExtras().getSerializable("market_id");
        goodsEntity = (BatteryGoodsEntity) getIntent().getExtras().getSerializable("goodsEntity");
        // The cost-price view shows the pre-discount price, so it is drawn struck through and
        // anti-aliased.
        binding.bottomBar.takeawayShopmenuBottommenuCostprice.getPaint().setAntiAlias(true);
        binding.bottomBar.takeawayShopmenuBottommenuCostprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // 根据后台配置的 marketBox 开关设置 marketBoxEnabled
        AppAboutEntity appAboutEntity = BaseApplication.getInstance().getHomeResult().getAbout();
        // Without an about entity the default marketBoxEnabled of true stays in force.
        if (appAboutEntity != null) {
            switch (appAboutEntity.getMarketBox()) {
                case 0:
                    marketBoxEnabled = false;
                    break;
                case 1:
                    marketBoxEnabled = true;
                    break;
            }
        }

        shopId = shop.id;
        prodList = new ArrayList();
        // prodList was just created as an ArrayList, so the cast holds; the adapter and the
        // activity work on the same list object.
        prodAdapter = new ProductSearchAdapter((ArrayList) prodList, goodsEntity);
        prodAdapter.setShop(shop);
        // Pulling at the end of the list calls LoadMoreRefreshListener.onLoadMore, which requests
        // the next page.
        binding.searchAutorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        binding.searchAutorefreshLayout.setItemSpacing(1);
        binding.searchAutorefreshLayout.setAdapter(prodAdapter);
        // The activity itself handles the add and reduce icons; widgetClick branches on their ids
        // and reads the product bean from the view tag.
        prodAdapter.setAddClickListener(this);
        ShopCartViews.applyRoundBackground(binding.bottomBar.takeawayShopmenuBottommenuOk, mContext);
        // The count control opens the spec dialog for the product at the tagged position.
        prodAdapter.setCountClickListener(new ProdOpenClickListener());
        binding.searchAutorefreshLayout.setOnRefreshListen(new LoadMoreRefreshListener());
        binding.searchBox.binding.searchEt.setHint("请输入要搜索的商品");
        // Back and search clicks also arrive in widgetClick, as return_iv and search_tv.
        binding.searchBox.setBackOnClickListener(this);
        binding.searchBox.setSearchOnClickListener(this);
        //请求热门搜索
        requestHotSearch();
        //展示历史搜索
        showSearchHistory();
        //点击删除历史搜索记录按钮
        binding.deleteHistoryIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmClearHistory();
            }
        });
    }

    /**
     * Shows a blocking progress dialog; the reply's branch in dispatchNetResponse cancels it
     * whether or not data came back.
     */
    private void requestHotSearch() {
        showProgressDialog();
        UniTakeAwayRequestHelper.getTakeawayShopHotSearchMethod(this, "" + shopId);
    }

    /**
     * 展示历史搜索
     */
    public void showSearchHistory() {
        if (shop == null) {
            return;
        }
        List<UniTakeAwayShopSerachBean> searchHistories = querySearchHistory(shop.id);

        // A null or empty history hides only the history header, delete icon and flow layout.
        if (searchHistories != null && searchHistories.size() > 0) {
            binding.searchRecordScroll.setVisibility(View.VISIBLE);
            binding.tvPromptHistorySearch.setVisibility(View.VISIBLE);
            binding.deleteHistoryIv.setVisibility(View.VISIBLE);
            binding.historySearchFl.setVisibility(View.VISIBLE);

            // One chip is inflated per non-empty keyword and appended to the flow layout; it is
            // called only from initWidget, so chips are added once.
            for (UniTakeAwayShopSerachBean rs : searchHistories) {
                String keyword = rs.getKeyword();
                if (TextTimeUtils.isEmptyOrNull(keyword)) {
                    continue;
                }
                TextView searchTv = (TextView) LayoutInflater.from(UniSupermarketSearchActivity.this).inflate(R.layout.supermarket_item_search_record, binding.historySearchFl, false);
                searchTv.setText(keyword);
                // Tapping a chip fills the search box and runs the search, which also moves the
                // keyword to the newest history entry.
                searchTv.setOnClickListener(new SearchHistoryClickListener(rs.getKeyword()));
                binding.historySearchFl.addView(searchTv);
            }
            binding.searchLoadingView.hideLoading();

        } else {
            binding.tvPromptHistorySearch.setVisibility(View.GONE);
            binding.deleteHistoryIv.setVisibility(View.GONE);
            binding.historySearchFl.setVisibility(View.GONE);
        }
    }
    /**
     * Used for both history and hot-keyword chips; the keyword is fixed when the chip is built.
     */
    public final class SearchHistoryClickListener implements View.OnClickListener {
        public String keyword;

        public SearchHistoryClickListener(String keyword) {
            this.keyword = keyword;
        }

        @Override
        public void onClick(View v) {
            binding.searchBox.binding.searchEt.setText(keyword);
            startSearch(keyword);
        }
    }
    /**
     * 展示热门搜索
     *
     * @param bean 热门搜索数据
     */
    public void showHotSearch(UniTakeAwayShopHotSearchBean bean) {
        int length = bean.keyword.length;
        if (length > 0) {
            binding.searchRecordScroll.setVisibility(View.VISIBLE);
            binding.tvPromptHotSearch.setVisibility(View.VISIBLE);
            binding.hotSearchFl.setVisibility(View.VISIBLE);
            for (int i = 0; i < length; i++) {
                TextView searchTv = (TextView) LayoutInflater.from(UniSupermarketSearchActivity.this).inflate(R.layout.supermarket_item_search_record, binding.hotSearchFl, false);
                searchTv.setText(bean.keyword[i]);
                searchTv.setOnClickListener(new SearchHistoryClickListener(bean.keyword[i]));
                binding.hotSearchFl.addView(searchTv);
            }
            binding.searchLoadingView.hideLoading();

        } else {
            binding.tvPromptHotSearch.setVisibility(View.GONE);
            binding.hotSearchFl.setVisibility(View.GONE);
        }
    }
    /**
     * 查询该店铺的搜索历史
     */
    private List querySearchHistory(String shopid) {
        return UniTakeawaySearchHistoryDB.getInstance(mContext).queryAll(shopid);
    }
    /**
     * 确认删除全部搜索历史
     */
    public void confirmClearHistory() {

        DialogHelper.Dialogs.showRunErrandsDialog(mContext, "确认删除全部历史记录吗？", "取消", "确认", null, new VoidCallback() {
            @Override
            public void onCallBack() {
                binding.tvPromptHistorySearch.setVisibility(View.GONE);
                binding.deleteHistoryIv.setVisibility(View.GONE);
                binding.historySearchFl.setVisibility(View.GONE);
                clearSearchHistory();
            }
        }).show();

    }
    /**
     * 删除该店铺的全部搜索历史
     */
    private void clearSearchHistory() {
        // Delete data by shopId
        List<UniTakeAwayShopSerachBean> searchHistories = querySearchHistory(shop.id);
        for(UniTakeAwayShopSerachBean bean :searchHistories) {
            UniTakeawaySearchHistoryDB.getInstance(mContext).deleteOneEntity(bean);
        }

    }
    /**
     * Every product request carries the shop's current cart rows as JSON, both for a new search
     * and for load-more or a login refresh.
     */
    private void requestProductListFromCart() {
        // 从购物车中获取商品列表并提交请求
        List<UniTakeAwayShopCartEntity750> cartList = UniTakeawayShopcartDB.getInstance(mContext).queryAll(String.valueOf(shop.id));
        JSONArray cartJsonArray = ShopCartHelper2.toShopCartJsonArray(cartList);
        requestProductPage(cartJsonArray);
    }

    /**
     * Uses the local broadcast manager, so only broadcasts sent inside this app reach
     * orderSuccessReceiver.
     */
    private void registerOrderReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.talsara.wodeshaoyang.takeaway.ordersuccess.broadcast");
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).registerReceiver(orderSuccessReceiver, intentFilter);
    }

    /**
     * 是否关店
     *
     * @return
     */
    private boolean isShopClosed() {

        if (shop != null) {
            return TakeawayTimeUtils.isOpenFlagSet(shop.isClose, shop.from_time, shop.to_time, shop.rest_from, shop.rest_to);
        }

        return false;
    }

    /**
     * Entry point for this screen; the goods entity is added only when non-null, so initWidget
     * then reads null for it.
     */
    public static void launch(Context context, UniTakeAwayOutShopBean uniTakeAwayOutShopBean, BatteryGoodsEntity goodsEntity) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("market_id", uniTakeAwayOutShopBean);
        if (goodsEntity != null) {
            bundle.putSerializable("goodsEntity", goodsEntity);
        }
        ActivityLauncher.startActivityWithBundle(context, UniSupermarketSearchActivity.class, bundle);
    }

    /**
     * On the order-success action it clears the cart rows for the shop id carried in the
     * broadcast, which can differ from this screen's shop, and closes the screen. An empty or
     * missing id leaves everything as is.
     */
    public final BroadcastReceiver orderSuccessReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.talsara.wodeshaoyang.takeaway.ordersuccess.broadcast".equals(action)) {
                String shopid;
                Bundle extras = intent.getExtras();
                shopid = extras.getString("com.talsara.wodeshaoyang.takeaway.ordersuccess.data.shopid");
                if (!TextTimeUtils.isEmptyOrNull(shopid)) {
                    UniTakeawayShopcartDB.getInstance(mContext).deleteAll(shopid);
                    finish();
                }
            }
        }
    };

    /**
     * Reached from the submit button once a user is logged in; it hands the shop and goods entity
     * to ShopCartHelper.startCommitOrder.
     */
    private void bindShopHeader() {
        ShopCartHelper.startCommitOrder(mContext, shop, goodsEntity, null);
    }

    /**
     * Reads the position from the view tag and ignores clicks whose tag is missing or not an
     * Integer. It opens SpecSelectDialog with the product id and the cart badge views, and both
     * callbacks reload the cart so counts and totals follow the dialog.
     */
    public final class ProdOpenClickListener implements View.OnClickListener {

        public ProdOpenClickListener() {

        }

        @Override
        public void onClick(View v) {

            if (v.getTag() == null || !(v.getTag() instanceof Integer)) {
                return;
            }
            int position = (int) v.getTag();
            UniTakeawayShopProdBean prod = (UniTakeawayShopProdBean) prodList.get(position);
            SpecSelectDialog dialog = new SpecSelectDialog(mContext, null, "" + shop.id, prod.getI(), binding.bottomBar.takeawayShopmenuBottommenuShopcartNum, binding.bottomBar.takeawayShopmenuBottommenuShopcart);
            dialog.show();
            dialog.setCallback(new SpecSelectDialog.CartChangeListener() {
                @Override
                public void onCartChanged() {
                    reloadShopCart();
                }

                @Override
                public void onFlyEnd() {
                    reloadShopCart();
                }
            });

        }

    }

    /**
     * onRefresh is empty because the layout only loads from the end; onLoadMore requests the page
     * at the current pageIndex with the current keyword.
     */
    public final class LoadMoreRefreshListener implements AutoRefreshLayout.OnRefreshListen {

        public LoadMoreRefreshListener() {
        }

        @Override
        public void onRefresh() {

        }

        @Override
        public void onLoadMore() {
            requestProductListFromCart();
        }

    }

    //applyCartCounts
    private void applyCartCounts(List<UniTakeAwayShopCartEntity750> cartList) {
        List<UniTakeawayShopProdBean> prodList = prodAdapter.getProductList();
        Map<String, Integer> cartMap = new HashMap<>();
        if (cartList != null) {
            for (UniTakeAwayShopCartEntity750 cartEntity : cartList) {
                String prodId = cartEntity.getProdId();
                int count = TakeAwayUtils.getCartCount(cartEntity);
                if (cartMap.containsKey(prodId)) {
                    cartMap.put(prodId, count + cartMap.get(prodId));
                } else {
                    cartMap.put(prodId, count);
                }
            }
        }

        for (UniTakeawayShopProdBean prod : prodList) {
            if (cartMap.containsKey(prod.getI())) {
                int cartCount = cartMap.get(prod.getI());
                prod.setShopcartCount(cartCount);
            } else {
                prod.setShopcartCount(0);
            }
        }
        // Guarded so a call that arrives without a binding or list view only updates the beans.
        if (binding != null && binding.searchAutorefreshLayout != null) {
            binding.searchAutorefreshLayout.notifyAdapterDataChanged();
        }

    }

    /**
     * 更新购物车(重新加载购物车)
     */
    private void reloadShopCart() {
        if (prodAdapter == null) {
            return;
        }
        List<UniTakeAwayShopCartEntity750> cartList = UniTakeawayShopcartDB.getInstance(mContext).queryAll(String.valueOf(shop.id));
        applyCartCounts(cartList);
        refreshCartTotals(cartList);
    }

    /**
     * Writes the product's current shopcartCount to the cart table: a count of 0 or less deletes
     * the row, anything else saves or updates it. Callers set the count before calling.
     */
    private void saveCartItem(UniTakeawayShopProdBean prod) {
        if (prod == null) {
            return;
        }
        UniTakeAwayShopCartEntity750 cartEntity = ShopCartHelper2.toShopCartEntity(prod,String.valueOf(shop.id));
        if (prod.getShopcartCount() <= 0) {
            UniTakeawayShopcartDB.getInstance(mContext).delete(cartEntity);
        } else {
            UniTakeawayShopcartDB.getInstance(mContext).saveOrUpdate(cartEntity);
        }

    }

    /**
     * 反回满XX减YY信息
     */
    private void isReduce(double fullReduce, double reducePrice, double supercouponSubtract) {

        if (shop == null) {
            return;
        }

        // With the box setting off the meal fee is left out of tier matching; allPrice 35 with 3
        // of meal fee is matched as 32.
        if (!marketBoxEnabled) {
            reducePrice = NumberFormats.subtract3(reducePrice, cartDiscount);
        }

        StringBuilder reduceBuilder = new StringBuilder();

        // A positive first argument bypasses the tier logic and shows a single "已减" amount: the
        // third argument when positive, otherwise the first.
        if (fullReduce > 0) {
            if (supercouponSubtract > 0) {
                reduceBuilder.append("已减" + PriceFormatter.currencySymbol());
                reduceBuilder.append(NumberFormats.formatDisplayPrice("" + supercouponSubtract));
            } else {
                reduceBuilder.append("已减" + PriceFormatter.currencySymbol());
                reduceBuilder.append(NumberFormats.formatDisplayPrice("" + fullReduce));
            }
        } else {
            List<UniTakeAwayReductionEntity> fullList = shop.marketReductionList;
            if (fullList != null) {
                // Sorts the shop's own list in place by ascending threshold, so the order persists
                // on the shop object and the scans below can stop at the first unmet tier.
                Collections.sort(fullList, new Comparator<UniTakeAwayReductionEntity>() {
                    @Override
                    public int compare(UniTakeAwayReductionEntity o1,
                                       UniTakeAwayReductionEntity o2) {
                        if (o1.getFull() < o2.getFull())
                            return -1;
                        else if (o1.getFull() > o2.getFull()) {
                            return 1;
                        } else {
                            return 0;
                        }
                    }
                });
            }
            if (fullList != null && fullList.size() > 0) {
                // With nothing payable every tier is listed, separated by tabs; tiers 30/5 and
                // 50/10 give 满30减5, a tab, then 满50减10.
                if (reducePrice <= 0) {
                    for (int i = 0; i < fullList.size(); i++) {
                        UniTakeAwayReductionEntity entity = fullList.get(i);
                        reduceBuilder.append("满");
                        reduceBuilder.append(NumberFormats.formatDisplayPrice("" + entity.getFull()));
                        reduceBuilder.append("减");
                        reduceBuilder.append(NumberFormats.formatDisplayPrice("" + entity.getCut()));
                        if (i != fullList.size() - 1) {
                            reduceBuilder.append("\t");
                        }
                    }
                } else {
                    UniTakeAwayReductionEntity entityAchieved = null;
                    int index = -1;
                    // Keeps the last tier whose threshold is at most the price. With tiers 30/5
                    // and 50/10 and a price of 40 it stops at index 0, so the text shows 5 already
                    // cut and 10 more needed to cut 10, each amount after the currency symbol.
                    for (int i = 0; i < fullList.size(); i++) {
                        UniTakeAwayReductionEntity entity = fullList.get(i);
                        if (entity.getFull() <= reducePrice) {
                            entityAchieved = entity;
                            //已达到的最高档次的索引
                            index = i;
                        } else {
                            break;
                        }
                    }
                    if (index != -1) {
                        if (index < fullList.size() - 1) {
                            UniTakeAwayReductionEntity entityTemp = fullList.get(index + 1);
                            double needExtraReduce = NumberFormats.subtract3(entityTemp.getFull(), reducePrice);
                            reduceBuilder.append("已减");
                            reduceBuilder.append(PriceFormatter.currencySymbol());
                            reduceBuilder.append(NumberFormats.formatDisplayPrice("" + entityAchieved.getCut()));
                            reduceBuilder.append("，再买");
                            reduceBuilder.append(PriceFormatter.currencySymbol() + NumberFormats.formatDisplayPrice("" + needExtraReduce));
                            reduceBuilder.append("减");
                            reduceBuilder.append(PriceFormatter.currencySymbol() + NumberFormats.formatDisplayPrice("" + entityTemp.getCut()));
                        } else {
                            reduceBuilder.append("已减");
                            reduceBuilder.append(PriceFormatter.currencySymbol());
                            reduceBuilder.append(NumberFormats.formatDisplayPrice("" + entityAchieved.getCut()));
                        }
                        // The meal fee is added back so the displayed totals include it again.
                        if (!marketBoxEnabled) {
                            reducePrice = NumberFormats.add2(reducePrice, cartDiscount);
                        }
                        if (entityAchieved != null) {
                            // Total becomes price minus cut and the cost view shows the price
                            // before the cut, plus the third argument when positive; a price of 40
                            // with cut 5 shows 35 and 40.
                            double showPrice = NumberFormats.subtract3(reducePrice, entityAchieved.getCut());
                            binding.bottomBar.takeawayShopmenuBottommenuTotalprice.setText(PriceFormatter.formatPrice(NumberFormats.formatDisplayPrice(String.valueOf(showPrice))));
                            if (supercouponSubtract > 0) {
                                reducePrice = NumberFormats.add2(reducePrice, supercouponSubtract);
                            }
                            binding.bottomBar.takeawayShopmenuBottommenuCostprice.setVisibility(View.VISIBLE);
                            binding.bottomBar.takeawayShopmenuBottommenuCostprice.setText(PriceFormatter.currencySymbol() + NumberFormats.formatDisplayPrice("" + reducePrice));
                        }

                    } else {
                        //没达到最低的减免档次
                        UniTakeAwayReductionEntity entityTemp = fullList.get(0);
                        double needExtraReduce = NumberFormats.subtract3(entityTemp.getFull(), reducePrice);
                        if (!marketBoxEnabled) {
                            reducePrice = NumberFormats.add2(reducePrice, cartDiscount);
                        }

                        reduceBuilder.append("满");
                        reduceBuilder.append(PriceFormatter.currencySymbol());
                        reduceBuilder.append(NumberFormats.formatDisplayPrice("" + entityTemp.getFull()));
                        reduceBuilder.append("减");
                        reduceBuilder.append(PriceFormatter.currencySymbol() + NumberFormats.formatDisplayPrice("" + entityTemp.getCut()));
                        reduceBuilder.append("，还差");
                        reduceBuilder.append(PriceFormatter.currencySymbol() + NumberFormats.formatDisplayPrice("" + needExtraReduce));
                    }

                }
            }

        }
        //赋值给reduceText并更新界面
        if (reduceBuilder.length() > 0) {
            // An empty builder stores null, so bindNotice receives null rather than an empty
            // string.
            reduceText = reduceBuilder.toString();
        } else {
            reduceText = null;
        }
        ShopCartHelper.bindNotice(binding.takeawayReduceTipsBottomTv, reduceText, shop);
    }

    /**
     * 更新底部价格信息
     *
     * @param shopCart
     * @param rawPrice
     * @param reducePrice
     * @param supercouponSubtract
     */
    private void bindCartSummary(int shopCart, double rawPrice, double reducePrice, double supercouponSubtract) {
        //设置底部控件
        if (shopCart == 0) {
            hasVipItem = false;
            hasFreeItem = false;
        }

        if (isShopClosed()) {
            binding.bottomBar.takeawayShopmenuBottommenuShow.setVisibility(View.GONE);
            return;
        }
        binding.bottomBar.takeawayShopmenuBottommenuShow.setVisibility(View.VISIBLE);
        // The mention view is shown only for sendType 1.
        if (shop.sendType == 1) {
            binding.bottomBar.takeawayShopmenuBottommenuMentionTv.setVisibility(View.VISIBLE);
        } else {
            binding.bottomBar.takeawayShopmenuBottommenuMentionTv.setVisibility(View.GONE);
        }
        View shopcartLayout = binding.bottomBar.takeawayShopmenuBottommenuShow;
        // The cart area gets its click listener only when items exist; otherwise the empty-cart
        // icon is shown and the badge is hidden but keeps its space.
        if (shopCart > 0) {
            shopcartLayout.setOnClickListener(itemClickListener);
            binding.bottomBar.takeawayShopmenuBottommenuShopcartNum.setVisibility(View.VISIBLE);
            binding.bottomBar.takeawayShopmenuBottommenuShopcartNum.setText(AppHelper.formatBadgeCount(shopCart));
            ShopCartHelper.setCartIcon(binding.bottomBar.takeawayShopmenuBottommenuShopcart);
        } else {
            ShopCartHelper.setEmptyCartIcon(binding.bottomBar.takeawayShopmenuBottommenuShopcart);
            binding.bottomBar.takeawayShopmenuBottommenuShopcartNum.setVisibility(View.INVISIBLE);
        }

        String price = PriceFormatter.formatPrice(NumberFormats.formatDisplayPrice(String.valueOf(rawPrice)));
        binding.bottomBar.takeawayShopmenuBottommenuTotalprice.setVisibility(View.VISIBLE);
        binding.bottomBar.takeawayShopmenuBottommenuTotalprice.setText(price);
        // A zero total hides the cost price; isReduce can show it again only when a tier is
        // reached, which needs a positive price.
        if (rawPrice == 0) {
            binding.bottomBar.takeawayShopmenuBottommenuCostprice.setVisibility(View.GONE);
        }
        // Must run after the total text is set, because isReduce can overwrite it with the
        // tier-reduced price.
        isReduce(reducePrice, rawPrice, supercouponSubtract);

        // When the loaded product list is empty, not null, the reduction tips are hidden after
        // isReduce has bound them.
        if (prodAdapter.getProductList() != null && prodAdapter.getProductList().isEmpty()) {
            binding.takeawayReduceTipsBottomTv.setVisibility(View.GONE);
        }

        // Shortfall to the shop's minimum order. When getLeastMoneyType2() is 0 the saving is
        // counted toward it: minimum 20, total 15, saving 3 gives 2 instead of 5.
        double leastMoney = NumberFormats.subtract3(shop.least_money, rawPrice);
        //最低起送规则
        if (UploadPaths.getLeastMoneyType2() == 0) {
            leastMoney = NumberFormats.subtract3(shop.least_money, NumberFormats.add2(rawPrice, reducePrice));

        }

        binding.bottomBar.takeawayShopmenuBottommenuOk.setOnClickListener(itemClickListener);
        // The listener is set first so the state chosen by updateSubmitButton, including any
        // disabling text, applies to the same click handler.
        ShopCartHelper.updateSubmitButton(shopCart, mContext, leastMoney, shop, binding.bottomBar.takeawayShopmenuBottommenuOk, hasFreeItem, hasVipItem);

        bindBottomBar();
    }

    /**
     * Refreshes the shipping fee views and does nothing when shop is null.
     */
    private void bindBottomBar() {
        if (shop == null) {
            return;
        }
        ShopCartHelper.bindShippingFee(shop, binding.bottomBar.takeawayShopmenuBottommenuStart, binding.bottomBar.takeawayShopmenuBottommenuStartOld);
    }

    /**
     * Cached by the login flow in itemClickListener and saved to preferences under
     * "APP_UNI_USER_KEY".
     */
    public UniLoginInfoBean uniLoginInfo;
    public LoginBean loginUser;
    /**
     * Shared by the cart area and the submit button and dispatched on the view id.
     */
    public View.OnClickListener itemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.takeaway_shopmenu_bottommenu_show:


                    //显示购物车
                    showShopCartListPopWindow();
                    break;
                case R.id.takeaway_shopmenu_bottommenu_ok:
                    // When the button shows the no-required-item text, a toast names the required
                    // category and no order starts; this check runs before the closed-shop check.
                    if (v instanceof TextView && OrderToasts.noRequiredItemSelected().contentEquals(((TextView) v).getText())) {
                        if (shop != null) {
                            dismissCartPopup();
                            MessageUtils.showToastText(mContext, "需选择" + shop.requiredName + "下的商品才可下单哦");
                        }
                        return;
                    }
                    //===================提交订单==================
                    if (isShopClosed()) {
                        return;
                    }
                    dismissCartPopup();

                    //判断是否已经登录
                    loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
                    if (loginUser == null) {
                        LoginActivity.loginWithListener(mContext, new LoginCallback() {
                            @Override
                            public void onLogin(final LoginBean loginBean) {

                                loginUser = loginBean;
                                UniLoginHelper.login(mContext, loginUser.mobile, new UniLoginInfoCallback() {
                                    @Override
                                    public void onLoginInfoLoaded(UniLoginInfoBean loginInfo) {
                                        uniLoginInfo = loginInfo;
                                        mUserPreference.saveObject(uniLoginInfo, "APP_UNI_USER_KEY");
                                    }
                                });
                            }
                        });
                        return;
                    } else {
                        // A logged-in user goes straight to order submission.
                        bindShopHeader();
                        return;
                    }

            }
        }
    };

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        int vid = v.getId();
        //搜索的点击事件
        if (vid == R.id.search_tv) {
            keyword = binding.searchBox.binding.searchEt.getText().toString().trim();
            startSearch(keyword);
        } else if (vid == R.id.return_iv) {
            finish();
        } else if (vid == R.id.takeaway_shopmenu_listcontent_item_addicon) {//添加商品
            if (isShopClosed()) {
                return;
            }
            selectedProd = (UniTakeawayShopProdBean) v.getTag();
            addProductToCart(selectedProd, v);

        } else if (vid == R.id.takeaway_shopmenu_listcontent_item_reduceicon) {//减去商品
            if (isShopClosed()) {
                return;
            }
            selectedProd = (UniTakeawayShopProdBean) v.getTag();
            removeFromCart(selectedProd);
        }
    }

    /**
     * An empty keyword only shows a toast. Otherwise it ignores taps while a search is pending,
     * restarts at page 0, saves the keyword to history before storing it, shows the loading view
     * and sends the request with the cart rows.
     */
    private void startSearch(String keyword) {
        if (!TextUtils.isEmpty(keyword)) {
            // avoid concurrent search
            if (searchInProgress) {
                return;
            }
            searchInProgress = true;
            pageIndex = 0;
            saveSearchHistory(keyword);
            this.keyword = keyword;


            softHideDimmiss();
            binding.searchLoadingView.showLoading(SearchToasts.searchingProgress());

            requestProductListFromCart();
        } else {
            AppToast.showShort(mActivity, SearchToasts.searchConditionEmpty());
        }
    }

    /**
     * Sends the shop id, cart JSON, keyword and pageIndex with the other arguments fixed; the
     * reply is handled in the branch of dispatchNetResponse that casts to
     * UniTakeAwayStoreProdBean.
     */
    private void requestProductPage(JSONArray cartObj) {
        UniTakeAwayRequestHelper.getTakeawayOutShopProdListMethod(this, "" + shopId, cartObj, 0, 1, null, keyword, pageIndex, null, null, null, null, 0);
    }

    //添加商品
    public final void addProductToCart(UniTakeawayShopProdBean prod, View startView) {
        if (prod == null) {
            return;
        }


        if (CartHelper.checkProdAdd(mContext, prod)) {
            saveCartItem(prod);
            //更新数量
            binding.searchAutorefreshLayout.notifyAdapterDataChanged();
            if (startView != null) {
                animateAddToCart(startView, 500);
            } else {
                refreshCartTotals(null);
            }


        }

    }

    /**
     * Reads the cart from the database when given null. Per row it adds the count, the payable
     * price, the original price and the supercoupon-based price, then adds the meal fee total to
     * all three sums, so the two savings derived below exclude meal fees.
     */
    public void refreshCartTotals(List<UniTakeAwayShopCartEntity750> cartList) {
        if (cartList == null)
            cartList = UniTakeawayShopcartDB.getInstance(mContext).queryAll(String.valueOf(shop.id));
        double allPrice = 0;
        double raw = 0;
        double supercouponAdd = 0;
        double allMealfee = 0;
        int allCount = 0;
        hasVipItem = false;
        hasFreeItem = false;
        if (cartList != null) {
            for (UniTakeAwayShopCartEntity750 one : cartList) {

                // tmust 3 marks a VIP item, and tmust 0 or 5 a free item; both flags were reset
                // above for this pass.
                if (one.getTmust() == 3)
                    hasVipItem = true;
                if (one.getTmust() == 0 || one.getTmust() == 5)
                    hasFreeItem = true;
                allCount += TakeAwayUtils.getCartCount(one);
                //计算实际价格，出错时跳过该商品
                try {
                    // Discount, MoreBuy, HalfPrice and VipPrice rows are priced by the rules
                    // below; any other kind is count times the product price.
                    if (one.getMoreFlag() == UniTakeawayProductType.Discount.getKind() || one.getMoreFlag() == UniTakeawayProductType.MoreBuy.getKind() || one.getMoreFlag() == UniTakeawayProductType.HalfPrice.getKind() || one.getMoreFlag() == UniTakeawayProductType.VipPrice.getKind()) {
                        int stockNum = one.getStockNum();
                        int discountNum = one.getDiscountNum();
                        if (TakeAwayUtils.getCartCount(one) != 0) {
                            // A VipPrice row uses the discount price only when supercoupons are
                            // enabled, otherwise the normal price.
                            if (one.getMoreFlag() == UniTakeawayProductType.VipPrice.getKind()) {
                                if (UploadPaths.isSupercouponEnabled()) {
                                    allPrice = NumberFormats.add2(allPrice, NumberFormats.multiply5(one.getShopCarCount(), one.getDicountPrice()));
                                } else {
                                    allPrice = NumberFormats.add2(allPrice, NumberFormats.multiply4(one.getShopCarCount(), one.getProdPrice()));
                                }
                            } else if (discountNum > 0 && stockNum == 0) {
                                allPrice = NumberFormats.add2(allPrice, NumberFormats.multiply4(one.getShopCarCount(), one.getProdPrice()));

                            } else if (stockNum > 0 && stockNum < discountNum) {
                                int discountBuyCount = one.getShopCarCount();
                                if (one.getMoreFlag() == UniTakeawayProductType.HalfPrice.getKind()) {
                                    discountBuyCount = discountBuyCount / 2;
                                }
                                if (discountBuyCount <= stockNum) {
                                    allPrice = NumberFormats.add2(allPrice, NumberFormats.multiply5(discountBuyCount, one.getDicountPrice()));
                                    if (one.getMoreFlag() == UniTakeawayProductType.HalfPrice.getKind()) {
                                        allPrice = NumberFormats.add2(allPrice, NumberFormats.multiply4(one.getShopCarCount() - discountBuyCount, one.getProdPrice()));
                                    }

                                } else {
                                    int allPriceCount = one.getShopCarCount() - stockNum;
                                    allPrice = NumberFormats.add2(allPrice, NumberFormats.multiply5(stockNum, one.getDicountPrice()));
                                    allPrice = NumberFormats.add2(allPrice, NumberFormats.multiply4(allPriceCount, one.getProdPrice()));
                                }

                            } else {
                                int discountBuyCount = one.getShopCarCount();
                                if (one.getMoreFlag() == UniTakeawayProductType.HalfPrice.getKind()) {
                                    discountBuyCount = discountBuyCount / 2;
                                }
                                if (discountBuyCount <= discountNum) {
                                    allPrice = NumberFormats.add2(allPrice, NumberFormats.multiply5(discountBuyCount, one.getDicountPrice()));
                                    if (one.getMoreFlag() == UniTakeawayProductType.HalfPrice.getKind()) {
                                        allPrice = NumberFormats.add2(allPrice, NumberFormats.multiply4(one.getShopCarCount() - discountBuyCount, one.getProdPrice()));
                                    }

                                } else {
                                    int allPriceCount = one.getShopCarCount() - discountNum;
                                    allPrice = NumberFormats.add2(allPrice, NumberFormats.multiply5(discountNum, one.getDicountPrice()));
                                    allPrice = NumberFormats.add2(allPrice, NumberFormats.multiply4(allPriceCount, one.getProdPrice()));
                                }
                            }
                        }
                    } else if (TakeAwayUtils.getCartCount(one) != 0) {
                        double prodPrice = Double.valueOf(one.getProdPrice());
                        allPrice = NumberFormats.add2(allPrice, NumberFormats.multiply5(one.getShopCarCount(), prodPrice));
                    }
                } catch (Exception e) {
                    continue;
                }

                //计算打包费及原价
                try {
                    int prodCount = TakeAwayUtils.getCartCount(one);
                    double sumMealFee1 = NumberFormats.multiply5(prodCount, one.getMealfee());
                    allMealfee = NumberFormats.add2(allMealfee, sumMealFee1);
                    if (one.getMoreFlag() == UniTakeawayProductType.VipPrice.getKind() && UploadPaths.isSupercouponEnabled()) {
                        supercouponAdd = NumberFormats.add2(supercouponAdd, NumberFormats.multiply5(prodCount, one.getDicountPrice()));
                    } else {
                        supercouponAdd = NumberFormats.add2(supercouponAdd, NumberFormats.multiply4(prodCount, one.getProdPrice()));
                    }
                    //原价
                    raw = NumberFormats.add2(raw, NumberFormats.multiply4(prodCount, one.getProdPrice()));
                } catch (Exception e) {
                    // ignore
                }

            }
            allPrice = NumberFormats.add2(allPrice, allMealfee);
            supercouponAdd = NumberFormats.add2(supercouponAdd, allMealfee);
            raw = NumberFormats.add2(raw, allMealfee);
        }
        // The meal fee total is kept for isReduce, which removes and restores it when the box
        // setting is off.
        cartDiscount = allMealfee;
        //如果总节省了,显示出来
        double supercouponSubtract = NumberFormats.subtract3(supercouponAdd, allPrice);
        double fullReduce = NumberFormats.subtract3(raw, allPrice);
        //设置显示成本
        if (fullReduce > 0) {
            binding.bottomBar.takeawayShopmenuBottommenuCostprice.setVisibility(View.VISIBLE);
        } else {
            binding.bottomBar.takeawayShopmenuBottommenuCostprice.setVisibility(View.GONE);
        }
        String rawPrice = PriceFormatter.formatPrice(NumberFormats.formatDisplayPrice("" + raw));
        binding.bottomBar.takeawayShopmenuBottommenuCostprice.setText(rawPrice);
        // The saving arguments are passed as supercouponSubtract then fullReduce; bindCartSummary
        // and isReduce name these positions differently.
        bindCartSummary(allCount, allPrice, supercouponSubtract, fullReduce);

    }

    //本地数据库中删除商品并且刷新
    public final void removeFromCart(UniTakeawayShopProdBean prod) {
        int oldsc = prod.getShopcartCount();
        if (oldsc > 0) {
            //只移除当前的数量
            int removeCount = CartCountHelper.computeRemoveCount(prod.getShopcartCount(), prod.getMoreCount());
            prod.setShopcartCount(prod.getShopcartCount() - removeCount);
            saveCartItem(prod);
            if (binding != null && binding.searchAutorefreshLayout != null) {
                binding.searchAutorefreshLayout.notifyAdapterDataChanged();
            }
            refreshCartTotals(null);
        } else
            saveCartItem(prod);


    }

    //保存当前keyword为一个历史记录
    private void saveSearchHistory(String keyword) {
        if (shop == null) return;

        String shopid = TextTimeUtils.isEmptyOrNull(shop.id) ? "0" : shop.id;
        UniTakeAwayShopSerachBean searchBean = new UniTakeAwayShopSerachBean();
        searchBean.setShopId(shopid);
        searchBean.setKeyword(keyword);
        List<UniTakeAwayShopSerachBean> searchHistories = querySearchHistory(shop.id);
        if (searchHistories != null && searchHistories.size() > 0) {
            // An existing entry with the same keyword is deleted, so the new save becomes the only
            // copy.
            for (UniTakeAwayShopSerachBean rs : searchHistories) {
                if (keyword.equals(rs.getKeyword())) {
                    UniTakeawaySearchHistoryDB.getInstance(mContext).deleteOneEntity(rs);
                    break;
                }
            }

            // Rows from the tenth one returned by queryAll onward are deleted, so at most nine
            // earlier rows remain beside the new one.
            for (int i = 0; i < searchHistories.size(); i++) {
                if (i >= 9) {
                    UniTakeawaySearchHistoryDB.getInstance(mContext).deleteOneEntity(searchHistories.get(i));
                }

            }
        }

        UniTakeawaySearchHistoryDB.getInstance(mContext).save(searchBean);
    }

    /**
     * Clears the whole cart container, which also hosts the add-to-cart animation, and hides the
     * cart hint.
     */
    public void dismissCartPopup() {
        binding.takeawayShopcartFrameLayout.removeAllViews();
        binding.bottomBar.shopcartHintTv.setVisibility(View.GONE);
    }

    /**
     * Builds a new list view on each call inside the cart container. Dismiss closes it, refresh
     * reloads the cart, and clearing does both.
     */
    public void showShopCartListPopWindow() {
        UniTakeawayShopCartListView shopcartView = new UniTakeawayShopCartListView(mContext);
        shopcartView.bind(binding.takeawayShopcartFrameLayout, binding.takeawayReduceTipsBottomTv,
                binding.bottomBar.shopcartHintTv, shop, new UniTakeawayShopCartListView.ShopCartListener() {

                    @Override
                    public void onShopCartDisimiss() {
                        dismissCartPopup();

                    }

                    @Override
                    public void onRefreshShopCar() {
                        reloadShopCart();
                    }

                    @Override
                    public void onClearBack() {
                        dismissCartPopup();
                        reloadShopCart();
                    }

                });
        shopcartView.showCartList();

    }

    /**
     * Flies a view from the tapped icon to the cart icon, and totals are refreshed in the end
     * callback so the bar changes once the animation is done.
     */
    public void animateAddToCart(View startView, long delay) {
        ShopCartViews.animateAddToCart(mContext, startView, delay, binding.takeawayShopcartFrameLayout, binding.bottomBar.takeawayShopmenuBottommenuShopcart, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshCartTotals(null);
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(orderSuccessReceiver);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(String type) {
        if (!TextTimeUtils.isEmptyOrNull(type) && type.equalsIgnoreCase("csl.loginchangstate.broadcast")) {
            AppToast.showShort(mContext, OrderToasts.priceChangeAfterLogin());
            pageIndex = 0;
            binding.searchLoadingView.showLoading(SearchToasts.searchingProgress());
            requestProductListFromCart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        reloadShopCart();
    }

    @Override
    public void dispatchNetResponse(String transcode, int requestCode, String message, Object data) {
        super.dispatchNetResponse(transcode, requestCode, message, data);
        switch (requestCode) {
            // Cancels the progress dialog from requestHotSearch before checking the result, so it
            // closes even on failure.
            case 5683://热门搜索结果
                cancelProgressDialog();
                if ("500".equals(transcode)) {
                    UniTakeAwayShopHotSearchBean hotSearchBean = (UniTakeAwayShopHotSearchBean) data;
                    if (hotSearchBean != null) {
                        //展示热门搜索
                        binding.searchLoadingView.hideLoading();
                        showHotSearch(hotSearchBean);
                    }
                }
                break;
            // Any product reply hides the history and hot-keyword area and stops the loading and
            // load-more indicators.
            case 5657:
                Logger.logError("====================SupermarketSearchActivity==============================");
                binding.searchRecordScroll.setVisibility(View.GONE);
                cancelProgressDialog();
                binding.searchLoadingView.hideLoading();
                binding.searchAutorefreshLayout.finishLoading();
                if ("500".equals(transcode)) {
                    UniTakeAwayStoreProdBean bean = (UniTakeAwayStoreProdBean) data;
                    // The first page or a new search replaces the list; later pages append.
                    if (bean.p != null) {
                        // 如果是第一页，清空数据
                        if (pageIndex == 0 || searchInProgress) {
                            prodList.clear();
                        }
                        // Only a non-empty page advances pageIndex, so a later load-more asks for
                        // the same page again.
                        if (bean.p.size() > 0) {
                            pageIndex++;
                        }

                        prodList.addAll(bean.p);
                        // Runs after the new items are added so they receive cart counts and the
                        // totals are redrawn.
                        reloadShopCart();
                        List<UniTakeawayShopProdBean> newDatas = bean.p;
                        if (newDatas != null && newDatas.size() > 0) {
                            binding.searchAutorefreshLayout.resetLoadStatus();
                        } else {
                            binding.searchAutorefreshLayout.showNoMoreData();
                        }
                        binding.bottomBar.bottomMenuLayout.setVisibility(View.VISIBLE);
                        binding.searchAutorefreshLayout.notifyAdapterDataChanged();
                    } else {
                        // 如果是第一页，清空数据
                        if (pageIndex == 0 || searchInProgress) {
                            prodList.clear();
                        }
                        binding.searchAutorefreshLayout.notifyAdapterDataChanged();
                    }

                    // pageIndex is still 0 only when no page has returned items, and then the
                    // empty state replaces the list and the bottom bar is hidden.
                    if (pageIndex == 0) {
                        if (bean.p == null || bean.p.size() == 0) {
                            // 搜索结果为空
                            binding.searchAutorefreshLayout.showLoadFailed();
                            binding.searchLoadingView.showEmptyState(-1, "暂无搜索结果", "换个关键词试试",
                                    null);

                            binding.bottomBar.bottomMenuLayout.setVisibility(View.GONE);
                        }
                    }

                } else {
                    // Any non-"500" reply shows the same empty state and hides the bottom bar,
                    // whichever page was requested.
                    binding.searchAutorefreshLayout.showLoadFailed();
                    binding.searchLoadingView.showEmptyState(-1, "暂无搜索结果", "换个关键词试试",
                            null);
                    binding.bottomBar.bottomMenuLayout.setVisibility(View.GONE);
                }
                // 这里表示一次搜索结束，可以继续搜索
                searchInProgress = false;
                break;

        }
    }

}
