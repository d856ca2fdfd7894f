/*
 * Shows one promotional poster's products as a two-column grid for a single shop, lets the user
 * change quantities in a shopping cart kept in a local database keyed by shop id, and keeps the
 * bottom cart bar up to date. launch packs the shop, the poster and optional goods into a Bundle;
 * setRootView inflates the binding and registers for EventBus; initData reads the Bundle,
 * registers the order-success receiver, reads the meal-box setting and requests the list;
 * initWidget builds the adapter over prodList. A successful response refills prodList, copies cart
 * counts onto the items and calls refreshCartTotals, which prices the cart and passes the totals
 * to updateCartBar and then isReduce. The cart database is the shared state that the grid, the
 * popup cart list, the spec dialog and onResume all re-read through syncCartWithAdapter.
 */
package com.talsara.wodeshaoyang.activity.takeawayuni;

import adapter.ShopListAdapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.ebusinessuni.UniLoginInfoBean;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.battery.BatteryGoodsEntity;
import com.talsara.wodeshaoyang.data.database.UniTakeawayShopcartDB;
import com.talsara.wodeshaoyang.data.helper.UniTakeAwayRequestHelper;
import com.talsara.wodeshaoyang.data.home.AppAboutEntity;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayOutShopBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayReductionEntity;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayShopCartEntity750;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeawayPosterBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeawayShopPosterBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeawayShopProdBean;
import com.talsara.wodeshaoyang.enums.UniTakeawayProductType;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.UniTakeawayShopCartListView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.dialog.SpecSelectDialog;

import app.callback.LoginCallback;
import app.callback.UniLoginInfoCallback;

import app.decor.ListDividerDecoration;

import app.navigation.UniLoginHelper;

import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.LocalHelper;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.ShopCartHelper;
import app.util.ShopCartViews;
import app.util.SkinTheme;
import app.util.TakeAwayUtils;
import app.util.TakeawayTimeUtils;
import app.util.ViewStyles;

import app.analytics.CartHelper;
import app.analytics.ShopCartCounter;
import app.analytics.ShopCartHelper2;

import app.map.MessageUtils;

import app.strings.Messages;
import app.strings.OrderToasts;

import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import app.binding.TakeawayShopMenuBottomBinding;
import app.binding.UniTakeawayPosterDetailsBinding;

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
 * 海报商品详情页
 */
public class UniTakeawayPosterDetailsActivity extends BaseActivity {
    /** 页面视图绑定 */
    public UniTakeawayPosterDetailsBinding binding;

    //--------------页面数据-------------//
    public UniTakeawayShopPosterBean posterItem;
    /**
     * Backs the adapter built in initWidget, so clearing and refilling it on a response changes
     * what the grid shows; the response handler needs initWidget to have run first.
     */
    public List<UniTakeawayShopProdBean> prodList;
    /**
     * Grid adapter; its item list is what applyCartCounts writes counts onto and what
     * updateCartBar checks for emptiness.
     */
    public ShopListAdapter adapter;
    /** 当前商家信息 */
    public UniTakeAwayOutShopBean shop;
    /**
     * Unified-login data read from the application cache at submit time; null sends the user
     * through the login flow instead of to checkout.
     */
    public UniLoginInfoBean uniLoginInfo;
    /**
     * Set true in getData when the local cart serialises to a non-null JSON array, then replaced
     * by the result of syncCartWithItems after each successful response.
     */
    public boolean hasCachedCart;
    /**
     * Optional; null when launch was given no goods, because the key is then never put into the
     * Bundle. Forwarded to the product detail page and to order submission.
     */
    public BatteryGoodsEntity goodsEntity;
    /**
     * Last reduction tip built by isReduce, or null when it had nothing to show.
     */
    public String reduceText;
    public LoginBean loginBean;
    /**
     * Meal-box fee total from the last refreshCartTotals call; isReduce removes it from the price
     * before comparing reduction thresholds when marketBoxEnabled is false.
     */
    public double mealFeeTotal;
    /**
     * True when any cart row has tmust 3; recomputed on every refreshCartTotals and passed to
     * updateSubmitButton.
     */
    public boolean hasMustOrder = false;
    /**
     * True when any cart row has tmust 0 or 5; recomputed the same way as hasMustOrder.
     */
    public boolean hasOptionalOrder = false;
    /**
     * Defaults to true; initData turns it off only when the home settings report marketBox 0.
     */
    public boolean marketBoxEnabled = true;

    //--------------底部购物车点击事件-------------//
    public View.OnClickListener shopCartClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // Shared by both bottom-bar views: the OK button goes toward checkout and the show
            // area opens the cart popup.
            int id = view.getId();
            if (id == R.id.takeaway_shopmenu_bottommenu_ok) {
                if (view instanceof TextView) {
                    CharSequence name = ((TextView) view).getText();
                    // The button's current label doubles as its state: when it equals the
                    // no-required-item message, the popup closes and a toast naming the shop's
                    // required category is shown instead of going on to submit.
                    if (OrderToasts.noRequiredItemSelected().contentEquals(name)) {
                        if (null != shop) {
                            dismissCartPopup();
                            MessageUtils.showToastText(mContext, "需选择" + shop.requiredName + "下的商品才可下单哦");
                        }
                        return;
                    }
                }
                // A closed shop makes the tap do nothing, with no message.
                if (isShopClosed()) {
                    return;
                }
                dismissCartPopup();
                // Refreshes the stored login from preferences under "APP_USER_KEY" before the
                // unified-login check.
                loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
                uniLoginInfo = BaseApplication.getInstance().getUniCacheInfo();
                // With no cached unified login, the user logs in, then a unified login runs with
                // their mobile number and the result is saved under "APP_UNI_USER_KEY". Checkout
                // is not opened on this path, so the user must tap again afterwards.
                if (uniLoginInfo == null) {
                    LoginActivity.loginWithListener(mContext, new LoginCallback() {

                        @Override
                        public void onLogin(LoginBean bean) {
                            loginBean = bean;
                            UniLoginHelper.login(mContext, loginBean.mobile, new UniLoginInfoCallback() {
                                @Override
                                public void onLoginInfoLoaded(UniLoginInfoBean info) {
                                    uniLoginInfo = info;
                                    mUserPreference.saveObject(uniLoginInfo, "APP_UNI_USER_KEY");
                                }
                            });
                        }
                    });
                } else {
                    showOrderDialog();
                }

            } else if (id == R.id.takeaway_shopmenu_bottommenu_show) {
                showShopCartListPopWindow();
            }
        }
    };

    // 下单成功后清空该商家购物车并关闭页面
    public final BroadcastReceiver orderSuccessReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reacts only to the order-success action; a non-empty shop id in the extras clears
            // every cart row for that id and closes the page, so leftover items do not reappear.
            String action = intent.getAction();
            if ("com.talsara.wodeshaoyang.takeaway.ordersuccess.broadcast".equals(action)) {
                Bundle extras = intent.getExtras();
                String shopid = extras.getString("com.talsara.wodeshaoyang.takeaway.ordersuccess.data.shopid");
                if (!TextTimeUtils.isEmptyOrNull(shopid)) {
                    // 删除购物车
                    UniTakeawayShopcartDB.getInstance(mContext).deleteAll(shopid);
                    // 结束页面
                    finish();
                }
            }
        }
    };

    //--------------初始化操作-------------//
    // 注册下单成功广播
    private void registerOrderReceiver() {
        // Registered with LocalBroadcastManager, so only in-app broadcasts reach it; onDestroy
        // unregisters the same receiver instance.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.talsara.wodeshaoyang.takeaway.ordersuccess.broadcast");
        LocalBroadcastManager.getInstance(this).registerReceiver(orderSuccessReceiver, intentFilter);
    }

    private void initViews() {
        // Sizes the title bar's status spacer to the system status bar height so the title sits
        // below the status bar.
        initStatusBar();
        binding.title.publicTitleBarLayoutStabar.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = binding.title.publicTitleBarLayoutStabar.getLayoutParams();
        layoutParams.height = NavigationBarUtils.getStatusBarHeight(mContext);
        binding.title.baseTitlebarLeftIcon.setImageDrawable(SkinTheme.getInstance().getThemeIcon1());
        ViewStyles.applyIconBackgrounds(binding.title.publicTitleBarLayout, null);
        ViewStyles.applyIconBackgrounds(binding.title.publicTitleBarLayoutStabar, null);
        ViewStyles.applyThemeTextColor(binding.title.baseTitlebarCenterTxt);
        // Tapping the load view in its failure state retries the same list request.
        binding.baseLoadview.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                getData();
            }
        });
    }

    @Override
    public void setRootView() {
        // Inflates the binding and stores it in the field in one expression. The EventBus
        // registration pairs with the unregister in onDestroy and is what lets onLoginEvent
        // receive events.
        setContentView((binding = UniTakeawayPosterDetailsBinding.inflate(getLayoutInflater())).getRoot());
        EventBus.getDefault().register(this);
        initViews();
    }

    /**
     * The keys "market_id", "Poster_item" and "goodsEntity" must match the ones initData reads;
     * shop and poster are always put, goods only when non-null.
     */
    public static void launch(Context c, UniTakeAwayOutShopBean shop, BatteryGoodsEntity goods, UniTakeawayShopPosterBean posterBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("market_id", shop);
        bundle.putSerializable("Poster_item", posterBean);
        if (null != goods) {
            bundle.putSerializable("goodsEntity", goods);

        }
        ActivityLauncher.startActivityWithBundle(c, UniTakeawayPosterDetailsActivity.class, bundle);
    }

    @Override
    public void initData() {
        super.initData();
        // Registers the receiver before any data loads so that an order placed later can close
        // this page.
        registerOrderReceiver();
        initStatusBar();
        Bundle bundle = getIntent().getExtras();
        shop = (UniTakeAwayOutShopBean) bundle.getSerializable("market_id");
        goodsEntity = (BatteryGoodsEntity) bundle.getSerializable("goodsEntity");
        posterItem = (UniTakeawayShopPosterBean) bundle.getSerializable("Poster_item");
        // The title comes from the poster, so the Bundle must contain "Poster_item".
        binding.title.baseTitlebarCenterTxt.setText(posterItem.getTitle());
        // 原价加删除线
        binding.bottom.takeawayShopmenuBottommenuCostprice.getPaint().setAntiAlias(true);
        // Draws the original-price text with a strike-through and anti-aliasing.
        binding.bottom.takeawayShopmenuBottommenuCostprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // 餐盒费是否计入
        AppAboutEntity res = BaseApplication.getInstance().getHomeResult().getAbout();
        if (res != null) {
            // 0-不计入 1-计入
            int marketBox = res.getMarketBox();
            switch (marketBox) {
                // 不计入
                case 0:
                    marketBoxEnabled = false;
                    break;
                //  计入
                case 1:
                    marketBoxEnabled = true;
                    break;
            }
        }

        // Shows the loading state before the request, and dispatchNetResponse hides it again.
        binding.baseLoadview.showLoading();
        getData();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Grid setup: refresh is disabled and load-more is collapsed, so the whole poster list
        // arrives in one response.
        ShopCartViews.applyRoundBackground(binding.bottom.takeawayShopmenuBottommenuOk, mContext);
        binding.posterAutorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.DISABLED);
        binding.posterAutorefreshLayout.setBackgroundColor(getResources().getColor(android.R.color.white));
        //计算商品显示宽高
        final int width = (BaseApplication.screenWidth - NavigationBarUtils.dpToPx(mContext, 10 + 10 * 2)) / 2;
        final int height = width;
        prodList = new ArrayList<>();
        // Adds white gaps of 10dp between rows and 5dp between columns.
        ListDividerDecoration dividerItemDeco = new ListDividerDecoration(mContext,
                LinearLayoutManager.VERTICAL, NavigationBarUtils.dpToPx(mContext, 10), mContext.getResources().getColor(R.color.white));
        binding.posterAutorefreshLayout.getRecyclerView().addItemDecoration(dividerItemDeco);
        ListDividerDecoration dividerItemDecHor = new ListDividerDecoration(mContext, LinearLayoutManager.HORIZONTAL,
                NavigationBarUtils.dpToPx(mContext, 5), mContext.getResources().getColor(R.color.white));
        binding.posterAutorefreshLayout.getRecyclerView().addItemDecoration(dividerItemDecHor);
        // The adapter holds prodList itself, so later changes to that list reach the grid after a
        // notify; it is also handed the shop field's current value.
        adapter = new ShopListAdapter(mContext, prodList, width, height, false);
        adapter.setShop(shop);
        binding.posterAutorefreshLayout.initLayout(adapter, AutoRefreshLayout.Layout.Grid, 2);
        binding.posterAutorefreshLayout.setItemSpacing(0);
        binding.posterAutorefreshLayout.collapseLoadMoreView();
        // Each product action in the grid is sent to the cart methods below, so every quantity
        // change goes through the database and the totals.
        adapter.setActionListener(new ShopListAdapter.ShopActionListener() {
            @Override
            public void onReduceClick(UniTakeawayShopProdBean product, View sourceView) {
                reduceCartItem(product, sourceView);
            }

            @Override
            public void onAddClick(UniTakeawayShopProdBean product, View sourceView) {
                addToCart(product, sourceView);
            }

            @Override
            public void onItemClick(UniTakeawayShopProdBean product, List itemList, int position) {
                // Builds the detail page's swipe list from items in the same category as the
                // tapped one, in list order. For [A cat1, B cat2, C cat1], tapping C gives [A, C]
                // with start index 1; an empty or null item list opens nothing.
                ArrayList idList = new ArrayList<>();
                idList.clear();
                // 收集同类商品，不为空则进入商品详情
                if (null != itemList && itemList.size() > 0) {
                    for (Object obj : itemList) {
                        if (product.getCategoryId() == ((UniTakeawayShopProdBean) obj).getCategoryId()) {
                            idList.add(((UniTakeawayShopProdBean) obj).getI());
                        }
                    }
                }
                if (idList.size() > 0) {
                    // The shop id is converted to a String for the detail page, which gets the
                    // same shop and goods as this page.
                    UniTakeAwayProductDetailActivity.startDetail(mActivity, String.valueOf(shop.id), shop, goodsEntity, idList, idList.indexOf(product.getI()));
                }
            }

            @Override
            public void onAttrClick(UniTakeawayShopProdBean product, View sourceView) {
                showProductSpec(product);
            }
        });
        // 标题栏返回页面
        binding.title.baseTitlebarLeftContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
    }

    //--------------数据请求-------------//
    private void getData() {
        // Serialises the local cart for this shop and sends it along with the request; a non-null
        // array marks that a cached cart existed.
        List<UniTakeAwayShopCartEntity750> queryAll = UniTakeawayShopcartDB.getInstance(mContext).queryAll(shop.id);
        // 获取购物车信息
        JSONArray shopcarProds = ShopCartHelper2.toShopCartJsonArray(queryAll);
        if (shopcarProds != null) {
            hasCachedCart = true;
        }
        // Reads the login from the application rather than the loginBean field; with nobody logged
        // in, the user id is sent as null.
        LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
        UniTakeAwayRequestHelper.takwawayPosterProdList(this, shop.id, posterItem.getId(), (null == loginBean) ? null : loginBean.id, shopcarProds);
    }

    @Override
    public void onResume() {
        // Re-syncs grid counts and totals from the database on every return to the page, because
        // other screens may have changed the cart.
        super.onResume();
        syncCartWithAdapter();
    }

    @Override
    public void dispatchNetResponse(String errcode, int method, String msg, Object data) {
        super.dispatchNetResponse(errcode, method, msg, data);
        // Only method code 5684 is handled here, and every other response goes only to the base
        // class. Errcode "500" is the branch that carries the data.
        if (method == 5684) {
            binding.baseLoadview.hideAll();
            if ("500".equals(errcode)) {
                UniTakeawayPosterBean posterBean = (UniTakeawayPosterBean) data;
                // A null bean or an empty product list shows the no-data message and leaves the
                // bottom cart bar hidden.
                if (posterBean == null || null == posterBean.prodlist || posterBean.prodlist.isEmpty()) {
                    binding.baseLoadview.showNoDataMsg("暂无商品");
                } else {
                    prodList.clear();
                    prodList.addAll(posterBean.prodlist);
                    // The cart query uses String.valueOf(shop.id) here, while getData passes
                    // shop.id directly.
                    List<UniTakeAwayShopCartEntity750> shopCartList = UniTakeawayShopcartDB.getInstance(mContext).
                            queryAll(String.valueOf(shop.id));

                    // Counts are copied onto the items before the server cart items are merged
                    // into the database; the refreshCartTotals(null) that follows re-queries the
                    // database, so the totals include whatever the merge changed.
                    applyCartCounts(adapter.getItemList(), shopCartList);

                    // 购物车同步处理
                    hasCachedCart = ShopCartHelper2.syncCartWithItems(mContext, shop.id, posterBean.shopcarItems, hasCachedCart);

                    // 计算数量和总价
                    refreshCartTotals(null);

                    // 显示底部购物车栏
                    binding.bottom.bottomMenuLayout.setVisibility(View.VISIBLE);
                }

            } else if ("-1".equals(errcode)) {
                // 连接失败处理
                binding.baseLoadview.showFailure();
            } else {
                // Non-"500", non-"-1" codes show the failure view and a toast built from the
                // response data, falling back to a generic message.
                binding.baseLoadview.showFailure();
                AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), data);
            }
        }
    }

    /**
     * With no shop it does nothing; otherwise it fills the bottom bar's shipping fee and old-fee
     * views.
     */
    private void bindDeliveryInfo() {
        if (this.shop == null) {
            return;
        }

        TakeawayShopMenuBottomBinding bottom = this.binding.bottom;
        ShopCartHelper.bindShippingFee(this.shop, bottom.takeawayShopmenuBottommenuStart, bottom.takeawayShopmenuBottommenuStartOld);
    }

    //--------------工作逻辑-------------//

    /**
     * 判断是否满减
     */
    private void isReduce(double youhui, double price, double costPrice) {
        // Receives (reducePrice, totalMoney, discountPrice) from updateCartBar. With box fees
        // excluded, thresholds are compared against the price without mealFeeTotal: a 27 total
        // with 2 in box fees is tested as 25.
        if (shop == null) {
            return;
        }
        if (!marketBoxEnabled) {
            price = NumberFormats.subtract3(price, mealFeeTotal);
        }
        StringBuilder reduceInfo = new StringBuilder();
        // 已有优惠金额
        if (youhui > 0) {
            if (costPrice > 0) {
                reduceInfo.append("已减" + PriceFormatter.currencySymbol());
                reduceInfo.append(NumberFormats.formatDisplayPrice(costPrice + ""));
            } else {
                reduceInfo.append("已减" + PriceFormatter.currencySymbol());
                reduceInfo.append(NumberFormats.formatDisplayPrice(youhui + ""));
            }
        } else {
            // 满减服务
            // 按商户满减门槛进行升序排列
            List<UniTakeAwayReductionEntity> reductionList = shop.marketReductionList;
            if (reductionList != null && reductionList.size() > 0) {
                // Sorts the shop's own tier list ascending by threshold, in place, so both scans
                // below can stop at the first tier above the price.
                Collections.sort(reductionList, new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        int flag = 0;
                        UniTakeAwayReductionEntity data1 = (UniTakeAwayReductionEntity) o1;
                        UniTakeAwayReductionEntity data2 = (UniTakeAwayReductionEntity) o2;
                        if (data1.getFull() < data2.getFull()) {
                            flag = -1;
                        } else if (data1.getFull() > data2.getFull()) {
                            flag = 1;
                        }
                        return flag;
                    }
                });
                // 商品金额为0 遍历所有满减条件
                if (price <= 0) {
                    for (int indexFor = 0; indexFor < reductionList.size(); indexFor++) {
                        UniTakeAwayReductionEntity reductionEntity = reductionList.get(indexFor);
                        reduceInfo.append("满");
                        reduceInfo.append(NumberFormats.formatDisplayPrice(reductionEntity.getFull() + ""));
                        reduceInfo.append("减");
                        reduceInfo.append(NumberFormats.formatDisplayPrice(reductionEntity.getCut() + ""));
                        if (indexFor != reductionList.size() - 1) {
                            reduceInfo.append("\t");
                        }
                    }
                } else {
                    // 已满足的满减条件
                    UniTakeAwayReductionEntity substandard = null;
                    // 据购物总价最近的满减level
                    UniTakeAwayReductionEntity approachLimit = null;
                    int level = -1;
                    // 找到商品金额对应的满减条件
                    for (int indexFor = 0; indexFor < reductionList.size(); indexFor++) {
                        UniTakeAwayReductionEntity reductionEntity = reductionList.get(indexFor);
                        // 商品总价小于满减门槛
                        if (reductionEntity.getFull() > price) {
                            approachLimit = reductionEntity;
                            break;
                        } else {
                            level = indexFor;
                            substandard = reductionEntity;
                        }
                    }
                    if (level != -1) {
                        // Between tiers the tip shows the earned cut plus the gap to the next
                        // tier: price 25 gives "已减3，再买15减8"; at or above the top tier (price 50)
                        // only "已减8" is shown.
                        if (level < reductionList.size() - 1) {
                            UniTakeAwayReductionEntity nextReductionInfo = reductionList.get(level + 1);
                            double remainFull = NumberFormats.subtract3(nextReductionInfo.getFull(), price);
                            // 当前已满减条件
                            reduceInfo.append("已减");
                            reduceInfo.append(PriceFormatter.currencySymbol());
                            reduceInfo.append(NumberFormats.formatDisplayPrice(substandard.getCut() + ""));
                            // 再买xx可以减XX
                            reduceInfo.append("，再买");
                            reduceInfo.append(PriceFormatter.currencySymbol() + NumberFormats.formatDisplayPrice(remainFull + ""));
                            reduceInfo.append("减");
                            reduceInfo.append(PriceFormatter.currencySymbol() + NumberFormats.formatDisplayPrice(nextReductionInfo.getCut() + ""));
                        } else {
                            reduceInfo.append("已减");
                            reduceInfo.append(PriceFormatter.currencySymbol());
                            reduceInfo.append(NumberFormats.formatDisplayPrice(substandard.getCut() + ""));
                        }
                        // 不计入餐盒费时加回餐盒费
                        if (!marketBoxEnabled) {
                            // Puts the box fee back so the displayed total includes it: the 25
                            // from the earlier example becomes 27 again.
                            price = NumberFormats.add2(price, mealFeeTotal);
                        }
                        if (substandard != null) {
                            // 购物车总价减掉已满足的满减金额
                            double sumMinus = NumberFormats.subtract3(price, substandard.getCut());
                            binding.bottom.takeawayShopmenuBottommenuTotalprice.setText(PriceFormatter.withCurrency(NumberFormats.formatDisplayPrice(String.valueOf(sumMinus))));
                            // 原价为商品现价加商品优惠
                            double costMoney = costPrice > 0 ? NumberFormats.add2(price, costPrice) : price;
                            binding.bottom.takeawayShopmenuBottommenuCostprice.setVisibility(View.VISIBLE);
                            binding.bottom.takeawayShopmenuBottommenuCostprice.setText(PriceFormatter.currencySymbol() + NumberFormats.formatDisplayPrice(costMoney + ""));
                        }
                    } else {
                        // Below the lowest tier, the tip names that tier and the shortfall: price
                        // 10 against (20,3) gives "满20减3，还差10".
                        double intervalPrice = NumberFormats.subtract3(approachLimit.getFull(), price);
                        if (!marketBoxEnabled) {
                            NumberFormats.add2(price, mealFeeTotal);
                        }
                        // 下一次满减条件
                        double nextFull = approachLimit.getFull();
                        reduceInfo.append("满");
                        reduceInfo.append(PriceFormatter.currencySymbol());
                        reduceInfo.append(NumberFormats.formatDisplayPrice(nextFull + ""));
                        reduceInfo.append("减");
                        reduceInfo.append(PriceFormatter.currencySymbol() + NumberFormats.formatDisplayPrice(approachLimit.getCut() + ""));
                        reduceInfo.append("，还差");
                        reduceInfo.append(PriceFormatter.currencySymbol() + NumberFormats.formatDisplayPrice(intervalPrice + ""));
                    }

                }
            }

        }
        // An empty builder clears reduceText to null, which is what bindNotice then receives.
        if (reduceInfo.length() > 0) {
            reduceText = reduceInfo.toString();

        } else {
            reduceText = null;
        }
        ShopCartHelper.bindNotice(binding.takeawayReduceTipsBottomTv, reduceText, shop);
    }

    private void showOrderDialog() {
        // Hands the shop and optional goods to the shared checkout flow, with no extra data.
        ShopCartHelper.startCommitOrder(mContext, shop, goodsEntity, null);
    }

    /**
     * Persists the count already stored on the product bean: a count of zero or less deletes the
     * row for this shop, anything else inserts or updates it. Callers must set the count before
     * calling.
     */
    private void saveCartItem(UniTakeawayShopProdBean product) {
        if (product == null) {
            return;
        }
        UniTakeAwayShopCartEntity750 cartEntry = ShopCartHelper2.toShopCartEntity(product,
                String.valueOf(shop.id));
        if (product.getShopcartCount() <= 0) {
            UniTakeawayShopcartDB.getInstance(mContext).delete(cartEntry);
        } else {
            UniTakeawayShopcartDB.getInstance(mContext).saveOrUpdate(cartEntry);
        }
    }

    /**
     * A null list means the cart is re-read from the database; syncCartWithAdapter passes its own
     * list to avoid querying twice. Entries are cast to cart entities, and the flags start false
     * so that each call recomputes them from scratch.
     */
    public void refreshCartTotals(List cartList) {
        if (cartList == null) {
            cartList = UniTakeawayShopcartDB.getInstance(mContext).
                    queryAll(String.valueOf(shop.id));
        }
        hasMustOrder = false;
        hasOptionalOrder = false;

        int totalCount = 0;
        double totalMoney = 0;
        double totalCostPrice = 0;
        double totalReducePrice = 0;
        double boxMoney = 0;
        if (null != cartList) {
            UniTakeawayProductType vipPrice;
            UniTakeawayProductType halfPrice;
            // 计算总数量和商品总价
            for (UniTakeAwayShopCartEntity750 shopCartEntity : (List<UniTakeAwayShopCartEntity750>) cartList) {
                if (shopCartEntity.getTmust() == 3) {
                    hasMustOrder = true;
                }
                if (shopCartEntity.getTmust() == 0 || shopCartEntity.getTmust() == 5) {
                    hasOptionalOrder = true;
                }
                // The badge count uses getCartCount, while the price branches below multiply by
                // getShopCarCount.
                totalCount += TakeAwayUtils.getCartCount(shopCartEntity);
                // Discount, MoreBuy, HalfPrice and VipPrice rows go through the promotion rules;
                // all other rows are charged their count times prodPrice.
                if (shopCartEntity.getMoreFlag() == UniTakeawayProductType.Discount.getKind() || shopCartEntity.getMoreFlag() == UniTakeawayProductType.MoreBuy.getKind() || shopCartEntity.getMoreFlag() == UniTakeawayProductType.HalfPrice.getKind() || shopCartEntity.getMoreFlag() == UniTakeawayProductType.VipPrice.getKind()) {
                    try {
                        vipPrice = UniTakeawayProductType.VipPrice;
                        halfPrice = UniTakeawayProductType.HalfPrice;
                        int stockNum = shopCartEntity.getStockNum();
                        int discountNum = shopCartEntity.getDiscountNum();
                        if (TakeAwayUtils.getCartCount(shopCartEntity) != 0) {
                            // A promotion row with a positive discountNum but zero stockNum falls
                            // through to the else branch and is charged full prodPrice for every
                            // unit.
                            if (discountNum <= 0 || stockNum != 0) {
                                // VipPrice charges every unit at dicountPrice when super coupons
                                // are on, otherwise at prodPrice, with no quantity limit.
                                if (shopCartEntity.getMoreFlag() == vipPrice.getKind()) {
                                    int shopCount = shopCartEntity.getShopCarCount();
                                    if (LocalHelper.isSupercouponEnabled()) {
                                        totalMoney = NumberFormats.add2(totalMoney, NumberFormats.multiply5(shopCount, shopCartEntity.getDicountPrice()));
                                    } else {
                                        totalMoney = NumberFormats.add2(totalMoney, NumberFormats.multiply4(shopCount, shopCartEntity.getProdPrice()));
                                    }
                                } else {
                                    // When stock is below the promotion allowance, stock caps the
                                    // discounted units. HalfPrice discounts only half the count: 5
                                    // units with stock 2 and discountNum 3 gives buyNum 2, so 2 at
                                    // the discount price and 3 at full price.
                                    if (stockNum > 0 && stockNum < discountNum) {
                                        int buyNum = shopCartEntity.getShopCarCount();
                                        if (shopCartEntity.getMoreFlag() == halfPrice.getKind()) {
                                            buyNum = buyNum / 2;
                                        }
                                        if (buyNum <= stockNum) {
                                            totalMoney = NumberFormats.add2(totalMoney, NumberFormats.multiply5(buyNum, shopCartEntity.getDicountPrice()));
                                            if (shopCartEntity.getMoreFlag() == halfPrice.getKind()) {
                                                totalMoney = NumberFormats.add2(totalMoney, NumberFormats.multiply4(((shopCartEntity.getShopCarCount()) - buyNum), shopCartEntity.getProdPrice()));
                                            }
                                        } else {
                                            int originNum = shopCartEntity.getShopCarCount() - stockNum;
                                            totalMoney = NumberFormats.add2(totalMoney, NumberFormats.multiply5(stockNum, shopCartEntity.getDicountPrice()));
                                            totalMoney = NumberFormats.add2(totalMoney, NumberFormats.multiply4(originNum, shopCartEntity.getProdPrice()));
                                        }
                                    } else {

                                        // 更多优惠设置为打折，赠送
                                        int buyNum = shopCartEntity.getShopCarCount();
                                        if (shopCartEntity.getMoreFlag() == halfPrice.getKind()) {
                                            buyNum = buyNum / 2;
                                        }

                                        if (buyNum <= discountNum) {
                                            totalMoney = NumberFormats.add2(totalMoney, NumberFormats.multiply5(buyNum, shopCartEntity.getDicountPrice()));

                                            if (shopCartEntity.getMoreFlag() == halfPrice.getKind()) {
                                                totalMoney = NumberFormats.add2(totalMoney, NumberFormats.multiply4((shopCartEntity.getShopCarCount() - buyNum), shopCartEntity.getProdPrice()));
                                            }
                                        } else {
                                            int originNum = shopCartEntity.getShopCarCount() - discountNum;
                                            totalMoney = NumberFormats.add2(totalMoney, NumberFormats.multiply5(discountNum, shopCartEntity.getDicountPrice()));
                                            totalMoney = NumberFormats.add2(totalMoney, NumberFormats.multiply4(originNum, shopCartEntity.getProdPrice()));
                                        }
                                    }
                                }
                            } else {
                                totalMoney = NumberFormats.add2(totalMoney, NumberFormats.multiply4(shopCartEntity.getShopCarCount(), shopCartEntity.getProdPrice()));
                            }
                        }
                        // 计算餐盒费
                        int shopcartCount1 = TakeAwayUtils.getCartCount(shopCartEntity);
                        // The box fee accrues per counted unit. The cost total uses prodPrice, or
                        // dicountPrice for VipPrice with coupons on, while totalReducePrice always
                        // uses prodPrice.
                        boxMoney = NumberFormats.add2(boxMoney, NumberFormats.multiply5(shopcartCount1, shopCartEntity.getMealfee()));
                        if (shopCartEntity.getMoreFlag() == vipPrice.getKind() && LocalHelper.isSupercouponEnabled()) {
                            totalCostPrice = NumberFormats.add2(totalCostPrice, NumberFormats.multiply5(shopcartCount1, shopCartEntity.getDicountPrice()));
                        } else {
                            totalCostPrice = NumberFormats.add2(totalCostPrice, NumberFormats.multiply4(shopcartCount1, shopCartEntity.getProdPrice()));
                        }
                        totalReducePrice = NumberFormats.add2(totalReducePrice, NumberFormats.multiply4(shopcartCount1, shopCartEntity.getProdPrice()));

                    } catch (Exception e) {
                        // 忽略数据异常的商品
                    }
                } else {
                    try {
                        // Ordinary rows with a zero count are skipped entirely, including their
                        // box fee.
                        if (TakeAwayUtils.getCartCount(shopCartEntity) == 0) {
                            continue;
                        }
                        // 优惠总价
                        double price = Double.valueOf(shopCartEntity.getProdPrice());
                        totalMoney = NumberFormats.add2(totalMoney, NumberFormats.multiply5(shopCartEntity.getShopCarCount(), price));
                        // 计算餐盒费
                        int shopcartCount = TakeAwayUtils.getCartCount(shopCartEntity);
                        boxMoney = NumberFormats.add2(boxMoney, NumberFormats.multiply5(shopcartCount, shopCartEntity.getMealfee()));
                        totalCostPrice = NumberFormats.add2(totalCostPrice, NumberFormats.multiply4(shopcartCount, shopCartEntity.getProdPrice()));
                        totalReducePrice = NumberFormats.add2(totalReducePrice, NumberFormats.multiply4(shopcartCount, shopCartEntity.getProdPrice()));
                    } catch (Exception e) {
                        // 忽略数据异常的商品
                    }
                }

            }
            // 计算商品总价与优惠总价
            totalMoney = NumberFormats.add2(totalMoney, boxMoney);
            // The box fee is added to all three totals, so it cancels out of both differences
            // below. With the 4-unit example and a fee of 1 each: paid 27, cost 36, reduce 36.
            totalCostPrice = NumberFormats.add2(totalCostPrice, boxMoney);
            totalReducePrice = NumberFormats.add2(totalReducePrice, boxMoney);
        }
        // Keeps the box fee for isReduce, which may take it back out of the threshold price.
        mealFeeTotal = boxMoney;
        // 根据商户满减 判断优惠价格
        double reducePrice = NumberFormats.subtract3(totalCostPrice, totalMoney);
        // 商品优惠价 根据商户满减 判断优惠价格
        double discountPrice = NumberFormats.subtract3(totalReducePrice, totalMoney);
        // The struck-through original total (totalReducePrice) is shown only when it exceeds what
        // is paid.
        if (discountPrice > 0) {
            binding.bottom.takeawayShopmenuBottommenuCostprice.setVisibility(View.VISIBLE);
        } else {
            binding.bottom.takeawayShopmenuBottommenuCostprice.setVisibility(View.GONE);

        }
        binding.bottom.takeawayShopmenuBottommenuCostprice.setText(PriceFormatter.withCurrency(NumberFormats.formatDisplayPrice("" + totalReducePrice)));
        updateCartBar(totalCount, totalMoney, reducePrice, discountPrice);
    }

    private void updateCartBar(int totalCount, double totalMoney, double reducePrice, double discountPrice) {
        // An empty cart clears both category flags so that the submit button no longer reflects
        // earlier rows.
        if (totalCount == 0) {
            hasMustOrder = false;
            hasOptionalOrder = false;
        }
        //1 判断是否休息中
        if (isShopClosed()) {
            binding.bottom.takeawayShopmenuBottommenuShow.setVisibility(View.GONE);
            return;
        } else {
            binding.bottom.takeawayShopmenuBottommenuShow.setVisibility(View.VISIBLE);
        }
        // 根据配送类型决定是否显示提示信息
        if (shop.sendType == 1) {
            binding.bottom.takeawayShopmenuBottommenuMentionTv.setVisibility(View.VISIBLE);
        } else {
            binding.bottom.takeawayShopmenuBottommenuMentionTv.setVisibility(View.GONE);
        }

        if (totalCount > 0) {
            // The cart popup can be opened only when the cart has items; with an empty cart the
            // listener set earlier stays in place.
            binding.bottom.takeawayShopmenuBottommenuShow.setOnClickListener(shopCartClickListener);
            binding.bottom.takeawayShopmenuBottommenuShopcartNum.setVisibility(View.VISIBLE);
            binding.bottom.takeawayShopmenuBottommenuShopcartNum.setText(AppHelper.formatBadgeCount(totalCount));
            ShopCartViews.showShopcartIcon(binding.bottom.takeawayShopmenuBottommenuShopcart);//判断购物车的图表
        } else {
            ShopCartViews.showNoDataIcon(binding.bottom.takeawayShopmenuBottommenuShopcart);
            binding.bottom.takeawayShopmenuBottommenuShopcartNum.setVisibility(View.INVISIBLE);
        }
        // 底部展示的总金额
        String s = NumberFormats.formatDisplayPrice(String.valueOf(totalMoney));
        binding.bottom.takeawayShopmenuBottommenuTotalprice.setVisibility(View.VISIBLE);
        binding.bottom.takeawayShopmenuBottommenuTotalprice.setText(PriceFormatter.withCurrency(s));
        // 原价
        if (totalMoney == 0) {
            binding.bottom.takeawayShopmenuBottommenuCostprice.setVisibility(View.GONE);
        }

        // 判断是否满减
        isReduce(reducePrice, totalMoney, discountPrice);
        // 商品列表为空时隐藏优惠提示
        if (null != adapter.getItemList() && adapter.getItemList().isEmpty()) {
            binding.takeawayReduceTipsBottomTv.setVisibility(View.GONE);
        }
        // 起送金额
        double subPrice = NumberFormats.subtract3(shop.least_money, totalMoney);
        if (LocalHelper.getLeastMoneyType() == 0) {
            subPrice = NumberFormats.subtract3(shop.least_money, NumberFormats.add2(totalMoney, reducePrice));
        }

        // The submit button's state depends on count, remaining minimum, shop and the
        // must/optional flags.
        binding.bottom.takeawayShopmenuBottommenuOk.setOnClickListener(shopCartClickListener);
        ShopCartHelper.updateSubmitButton(totalCount, mContext, subPrice, shop,
                binding.bottom.takeawayShopmenuBottommenuOk, hasOptionalOrder, hasMustOrder);
        bindDeliveryInfo();

    }

    //--------------打开购物车-------------//

    public void showShopCartListPopWindow() {
        // A new popup view is built on every open and placed in the shared frame layout; each of
        // its callbacks re-reads the database so the grid and the bar match whatever changed in
        // the list.
        UniTakeawayShopCartListView shopCartListView = new UniTakeawayShopCartListView(mContext);
        shopCartListView.bind(
                binding.takeawayShopcartFrameLayout,
                binding.takeawayReduceTipsBottomTv, binding.bottom.bottomMenuLayout, shop, new UniTakeawayShopCartListView.ShopCartListener() {
                    @Override
                    public void onRefreshShopCar() {
                        syncCartWithAdapter();
                    }

                    @Override
                    public void onShopCartDisimiss() {
                        dismissCartPopup();
                    }

                    @Override
                    public void onClearBack() {
                        dismissCartPopup();
                        syncCartWithAdapter();
                    }
                });
        shopCartListView.showCartList();
    }

    /**
     * The same frame layout also hosts the add-to-cart animation, and everything in it is cleared
     * here.
     */
    public void dismissCartPopup() {
        // This removes the popup views.
        binding.takeawayShopcartFrameLayout.removeAllViews();
    }

    //--------------逻辑相关-------------//

    public void addToCart(UniTakeawayShopProdBean product, View sourceView) {
        // Nothing is saved when checkProdAdd rejects the product. The count must already be on the
        // bean when it arrives here.
        if (product == null) {
            return;
        }
        if (!CartHelper.checkProdAdd(mContext, product)) {
            return;
        }

        saveCartItem(product);
        binding.posterAutorefreshLayout.notifyAdapterDataChanged();
        // With a source view, the totals refresh only when the fly animation reports its end;
        // without one, they refresh immediately.
        if (sourceView != null) {
            playAddAnimation(sourceView, 500);
        } else {
            refreshCartTotals(null);
        }
    }

    public void reduceCartItem(UniTakeawayShopProdBean product, View sourceView) {
        // Reduces by the step from computeRemoveCount, which also takes the product's moreCount,
        // then saves, redraws and re-totals. A count that is already zero is still saved, which
        // deletes the row.
        int count = product.getShopcartCount();
        if (count > 0) {
            // 同种商品数量变化
            int prodCount = ShopCartCounter.computeRemoveCount(product.getShopcartCount(), product.getMoreCount());
            product.setShopcartCount(count - prodCount);
            saveCartItem(product);
            if (binding != null && binding.posterAutorefreshLayout != null)
                binding.posterAutorefreshLayout.notifyAdapterDataChanged();
            refreshCartTotals(null);
        } else {
            saveCartItem(product);
        }
    }

    public void showProductSpec(UniTakeawayShopProdBean product) {
        TakeawayShopMenuBottomBinding bottom = binding.bottom;
        // The dialog gets the bottom badge and cart icon so that it can animate toward and update
        // them itself; both of its callbacks re-sync from the database.
        SpecSelectDialog dialog = new SpecSelectDialog(mContext, ShopCartHelper2.buildProdDetail(product, shop),
                String.valueOf(shop.id), product.getI(), bottom.takeawayShopmenuBottommenuShopcartNum, bottom.takeawayShopmenuBottommenuShopcart);
        dialog.show();
        dialog.setCallback(new SpecSelectDialog.CartChangeListener() {
            @Override
            public void onCartChanged() {
                syncCartWithAdapter();
            }

            @Override
            public void onFlyEnd() {
                syncCartWithAdapter();
            }
        });
    }

    public void playAddAnimation(View animateView, long startDelay) {
        // Animates from the tapped view to the cart icon inside the shared frame layout after
        // startDelay ms; the callback passed in refreshes the totals at the end.
        ShopCartViews.animateAddToCart(mContext, animateView, startDelay,
                binding.takeawayShopcartFrameLayout, binding.bottom.takeawayShopmenuBottommenuShopcart, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        refreshCartTotals(null);
                    }
                });
    }

    public void applyCartCounts(List itemList, List cartList) {
        // A null item list is ignored, and a null cart list zeroes every item.
        if (itemList == null) {
            return;
        }
        if (cartList == null) {
            for (UniTakeawayShopProdBean item : (List<UniTakeawayShopProdBean>) itemList) {
                item.setShopcartCount(0);
            }
            binding.posterAutorefreshLayout.notifyAdapterDataChanged();
            return;
        }
        //1.key-productid 2.value-shopCount
        Map<String, Integer> cartCountMap = new HashMap<>();
        // Sums the counts of all rows with the same product id, since one product can have several
        // rows: (p1,2),(p1,1),(p2,4) gives p1 = 3 and p2 = 4.
        for (UniTakeAwayShopCartEntity750 product : (List<UniTakeAwayShopCartEntity750>) cartList) {
            String productId = product.getProdId();
            int shopCartCount = TakeAwayUtils.getCartCount(product);

            if (cartCountMap.containsKey(productId)) {
                shopCartCount = shopCartCount + cartCountMap.get(productId);
                cartCountMap.put(productId, shopCartCount);
            } else {
                cartCountMap.put(productId, shopCartCount);
            }
        }

        for (UniTakeawayShopProdBean item : (List<UniTakeawayShopProdBean>) itemList) {
            // Item ids are compared as String.valueOf(getI()) against the rows' prodId strings,
            // and unmatched items are reset to 0.
            String itemId = String.valueOf(item.getI());

            if (cartCountMap.containsKey(itemId)) {
                int count = cartCountMap.get(itemId);
                item.setShopcartCount(count);
            } else {
                item.setShopcartCount(0);
            }
        }
        binding.posterAutorefreshLayout.notifyAdapterDataChanged();
    }

    private void syncCartWithAdapter() {
        // Queries the cart once and uses that same list for both the item counts and the totals.
        if (adapter.getItemList() != null) {
            List<UniTakeAwayShopCartEntity750> shopCartList = UniTakeawayShopcartDB.getInstance(mContext).
                    queryAll(String.valueOf(shop.id));
            applyCartCounts(adapter.getItemList(), shopCartList);
            refreshCartTotals(shopCartList);

        }
    }

    private boolean isShopClosed() {
        // With no shop it reports not closed; otherwise the result comes from the shop's close
        // flag together with its opening and rest time windows.
        if (shop != null) {
            return TakeawayTimeUtils.isOpenFlagSet(shop.isClose, shop.from_time,
                    shop.to_time, shop.rest_from, shop.rest_to);
        }
        return false;
    }

    /**
     * 登录成功之后刷新页面信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(String event) {
        // Only a non-empty event equal to the login-state action (ignoring case) triggers the
        // price-change toast and a full reload, so that prices reflect the new login.
        if (!TextTimeUtils.isEmptyOrNull(event)) {
            if (event.equalsIgnoreCase("csl.loginchangstate.broadcast")) {
                AppToast.showShort(mContext, OrderToasts.priceChangeAfterLogin());
                binding.baseLoadview.showLoading();
                getData();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Releases both registrations made at startup, the order receiver and EventBus, so this
        // page gets no more broadcasts or events after it is destroyed.
        super.onDestroy();
        // 销毁广播注册
        LocalBroadcastManager.getInstance(this).unregisterReceiver(orderSuccessReceiver);
        EventBus.getDefault().unregister(this);
    }
}
