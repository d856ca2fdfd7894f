/*
 * Shows one shop's poster as a two-column product grid, with a takeaway cart bar at the bottom
 * that is backed by TakeawayShopcartDB. launch() packs the shop, the poster and an optional goods
 * entity into the intent. setRootView inflates the binding and registers for EventBus. initData
 * reads those extras and requests the poster product list through getData(). dispatchNetResponse
 * fills prodList, merges the stored cart counts into it and calls calculateTotals, which feeds
 * updatePriceView and isReduce to redraw prices, the reduction tip and the checkout button. Add
 * and remove taps write cart rows first and then repeat that recalculation, and an order-success
 * broadcast clears the shop's cart and closes the screen.
 */
package com.talsara.wodeshaoyang.activity.takeaway;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.battery.BatteryGoodsEntity;
import com.talsara.wodeshaoyang.data.database.TakeawayShopcartDB;
import com.talsara.wodeshaoyang.data.helper.TakeAwayRequestHelper;
import com.talsara.wodeshaoyang.data.home.AppAboutEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayReductionEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayShopCartEntity750;
import com.talsara.wodeshaoyang.data.takeaway.TakeawayPosterBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeawayShopPosterBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeawayShopProdBean;
import com.talsara.wodeshaoyang.enums.TakeawayProductType;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.TakeawayShopCartListView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.takeaway.adapter.TakeawayShopAdapter;
import app.binding.TakeawayPosterDetailsBinding;
import app.binding.TakeawayShopMenuBottomBinding;
import callback.LoginCallback;
import app.analytics.ShopCartHelper;
import app.analytics.TakeawayCartHelper;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.decor.ListDividerDecoration;
import app.dialog.SpecificationDialog;
import app.map.MessageUtils;
import app.strings.Messages;
import app.strings.OrderToasts;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.ShopCartViews;
import app.util.SkinTheme;
import app.util.TakeAwayScheduleUtils;
import app.util.ToastHelper;
import app.util.UploadPaths;
import app.util.ViewStyles;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

/**
 * Takeaway商家海报
 */
public class TakeawayPosterDetailsActivity extends BaseActivity {
    /**
     * Every view access goes through this binding, so any method that touches views only works
     * after setRootView has inflated it.
     */
    public TakeawayPosterDetailsBinding binding;

    /**
     * 餐盒费
     **/
    public double mealFeeTotal;

    /**
     * 当前商家信息
     **/
    public TakeAwayOutShopBean shop;
    /**
     * 商家海报基本信息
     */
    public TakeawayShopPosterBean poster;

    /**
     * 跳转时传入的商品
     **/
    public BatteryGoodsEntity goodsEntity;

    /**
     * 满减提示
     **/
    public String reduceText;
    /**
     * Built in initWidget over prodList; refreshShopCart and dispatchNetResponse merge cart counts
     * into adapter.getItems().
     */
    public TakeawayShopAdapter adapter;
    /**
     * The same list instance is handed to the adapter constructor; dispatchNetResponse clears and
     * refills it in place rather than assigning a new list.
     */
    public List prodList;

    /**
     * 判断购物车是否有东西
     **/
    public boolean hasCart;
    /**
     * Set by calculateTotals when any cart row has getTmust() == 3, and passed to
     * bindCheckoutButton to decide the checkout button state.
     */
    public boolean hasSpecialMust = false;
    /**
     * Set by calculateTotals when any cart row has getTmust() of 0, 5 or 6; like hasSpecialMust it
     * is reset at the start of every recalculation.
     */
    public boolean hasOtherMust = false;
    /**
     * 餐盒费开关
     **/
    public boolean marketBoxEnabled = true;

    /**
     * 用户登录对象
     */
    public LoginBean loginUser;

    /**
     * 去结算监听
     */
    public View.OnClickListener bottomMenuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // One listener serves both the checkout button and the cart-summary layout, and the
            // clicked view's id decides which one was tapped.
            final int id = v.getId();
            if (id == R.id.takeaway_shopmenu_bottommenu_ok) {
                // When the checkout button currently shows the no-required-item text, the tap
                // explains which required group is missing instead of ordering; if shop is null in
                // that state the tap does nothing.
                if (v instanceof TextView && OrderToasts.noRequiredItemSelected().contentEquals(((TextView) v).getText())) {
                    if (shop != null) {
                        hideCartPanel();
                        // The toast names the shop's required category from shop.requiredName.
                        String mshowText = "需选择" + shop.requiredName + "下的商品才可下单哦";
                        MessageUtils.showToastText(mContext, mshowText);
                        return;
                    }
                } else {
                    //非营业时间不可下单
                    if (isShopClosed()) {
                        return;
                    }
                    hideCartPanel();
                    // The stored user is read fresh from preferences on each tap rather than
                    // trusting the loginUser field, so a login or logout made elsewhere is picked
                    // up.
                    loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
                    if (loginUser == null) {
                        // The login callback only stores the user and does not submit the order,
                        // so after logging in the user taps checkout again.
                        LoginActivity.loginWithListener(mContext, new LoginCallback() {
                            @Override
                            public void onLogin(LoginBean bean) {
                                loginUser = bean;
                            }
                        });
                    } else {
                        gotoOrder();
                    }
                }
            } else if (id == R.id.takeaway_shopmenu_bottommenu_show) {
                // The summary layout opens the cart list overlay; updatePriceView attaches this
                // listener only once the cart has items.
                showShopCartListPopWindow();
            }
        }
    };

    /**
     * 更新配送费信息
     */
    private void updateShopInfo() {
        // The bottom bar can't show shipping fees without shop data, so a null shop leaves it
        // unchanged.
        if (shop == null) {
            return;
        }
        TakeawayShopMenuBottomBinding bottomMenu = binding.bottom;
        ShopCartViews.bindShippingFee(shop, bottomMenu.takeawayShopmenuBottommenuStart, bottomMenu.takeawayShopmenuBottommenuStartOld);
    }

    /**
     * 注册广播
     **/
    private void registerOrderReceiver() {
        // The action string must match the one checked in orderSuccessReceiver; the receiver is
        // removed again in onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.talsara.wodeshaoyang.takeaway.ordersuccess.broadcast");
        // LocalBroadcastManager delivers only broadcasts sent inside this app process.
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(orderSuccessReceiver, filter);
    }

    /**
     * A null shop is treated as open, so callers then fall through to their normal path.
     */
    private boolean isShopClosed() {
        if (shop != null) {
            return TakeAwayScheduleUtils.isShopMarkedClosed(shop);
        }
        return false;
    }

    /**
     * 下单成功广播
     **/
    public final BroadcastReceiver orderSuccessReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if ("com.talsara.wodeshaoyang.takeaway.ordersuccess.broadcast".equals(action)) {
                // The shop id comes from the broadcast extras, not from this screen's shop field.
                Bundle bundle = intent.getExtras();
                String shopid = bundle.getString("com.talsara.wodeshaoyang.takeaway.ordersuccess.data.shopid");
                // An empty or missing shop id is ignored. Otherwise that shop's cart rows are
                // deleted before the poster screen finishes, so the cart starts empty after a
                // successful order.
                if (!TextTimeUtils.isEmptyOrNull(shopid)) {
                    TakeawayShopcartDB.getInstance(mContext).deleteAll(shopid);
                    //关闭海报ACT
                    finish();
                }
            }
        }

    };

    /**
     * The bundle keys here must match the ones initData reads. goodsEntity is left out when null,
     * so initData then gets null for it.
     */
    public static void launch(Context context, TakeAwayOutShopBean shop, BatteryGoodsEntity goodsEntity, TakeawayShopPosterBean takeawayShopPosterBean) {
        Bundle bundle = new Bundle();
        // The shop is stored under "market_id" even though it is the whole shop bean.
        bundle.putSerializable("market_id", shop);
        bundle.putSerializable("Poster_item", takeawayShopPosterBean);
        if (goodsEntity != null) {
            bundle.putSerializable("goodsEntity", goodsEntity);
        }
        ActivityLauncher.startActivityWithBundle(context, TakeawayPosterDetailsActivity.class, bundle);
    }

    /**
     * 去下单
     **/
    private void gotoOrder() {
        // Hands the shop and the optional goods entity to the shared submit helper, with null as
        // the last argument.
        ShopCartViews.submitOrder(mContext, shop, goodsEntity, null);
    }

    /**
     * 刷新购物车
     **/
    private void refreshShopCart() {
        //刷新购物车
        if (adapter.getItems() != null) {
            // The cart is read for the current shop id, merged into the grid counts and then
            // passed to calculateTotals, so the database is queried only once.
            List<TakeAwayShopCartEntity750> shopCartList = TakeawayShopcartDB.getInstance(mContext).queryAll(
                    String.valueOf(shop.id));
            mergeCartCount(adapter.getItems(), shopCartList);
            calculateTotals(shopCartList);
        }
    }

    /**
     * 数据库存储
     **/
    private void saveCartItem(TakeawayShopProdBean duct) {
        if (duct != null) {
            // A count of zero or less deletes the row and any positive count upserts it. For
            // example, removing the last unit sets the count to 0 and the row disappears.
            TakeAwayShopCartEntity750 bean = TakeawayCartHelper.createCartEntity(duct, String.valueOf(shop.id));
            if (duct.getShopcartCount() <= 0) {
                TakeawayShopcartDB.getInstance(mContext).delete(bean);
            } else {
                TakeawayShopcartDB.getInstance(mContext).saveOrUpdate(bean);
            }
        }
    }

    /**
     * 起送费提示
     **/
    private void updatePriceView(int alProdCount, double curGoodsTotal, double supercoupGoodsTotal,
                                 double curGoodsOldTotal) {
        // An empty cart can't contain required items, so both required-item flags are cleared.
        if (alProdCount == 0) {
            hasSpecialMust = false;
            hasOtherMust = false;
        }
        // For a closed shop the summary layout is hidden and the method returns early, so the
        // price text, reduction tip and checkout button are not updated.
        if (isShopClosed()) {
            binding.bottom.takeawayShopmenuBottommenuShow.setVisibility(View.GONE);
            return;
        } else {
            binding.bottom.takeawayShopmenuBottommenuShow.setVisibility(View.VISIBLE);
        }
        // A shop whose sendType is 1 shows the extra mention text in the bottom bar.
        if (shop.sendType == 1) {
            binding.bottom.takeawayShopmenuBottommenuMentionTv.setVisibility(View.VISIBLE);
        } else {
            binding.bottom.takeawayShopmenuBottommenuMentionTv.setVisibility(View.GONE);
        }
        TakeawayShopMenuBottomBinding bottomMenu = binding.bottom;
        View showLayout = bottomMenu.takeawayShopmenuBottommenuShow;
        // With items in the cart, the summary becomes clickable and the badge shows the formatted
        // count; otherwise the empty-cart icon is shown and the badge is hidden.
        if (alProdCount > 0) {
            showLayout.setOnClickListener(bottomMenuClickListener);
            binding.bottom.takeawayShopmenuBottommenuShopcartNum.setVisibility(View.VISIBLE);
            binding.bottom.takeawayShopmenuBottommenuShopcartNum.setText(AppHelper.formatBadgeCount(alProdCount));
            ShopCartViews.showShopcartIcon(binding.bottom.takeawayShopmenuBottommenuShopcart);
        } else {
            ShopCartViews.showNoDataIcon(bottomMenu.takeawayShopmenuBottommenuShopcart);
            binding.bottom.takeawayShopmenuBottommenuShopcartNum.setVisibility(View.INVISIBLE);
        }
        // The subtotal goes through display formatting and then currency formatting before it is
        // shown.
        String showPrice = NumberFormats.formatDisplayPrice(String.valueOf(curGoodsTotal));
        showPrice = PriceFormatter.formatPrice(showPrice);
        binding.bottom.takeawayShopmenuBottommenuTotalprice.setVisibility(View.VISIBLE);
        binding.bottom.takeawayShopmenuBottommenuTotalprice.setText(showPrice);
        // With a zero subtotal the strike-through original price is hidden; otherwise its
        // visibility stays as calculateTotals set it.
        if (curGoodsTotal == 0) {
            binding.bottom.takeawayShopmenuBottommenuCostprice.setVisibility(View.GONE);
        }
        //显示优惠
        isReduce(supercoupGoodsTotal, curGoodsTotal, curGoodsOldTotal);
        if (adapter.getItems() != null) {
            // When the product list is empty, the reduction tip that isReduce may just have bound
            // is hidden again.
            if (adapter.getItems().isEmpty()) {
                binding.reduceTipsBottomTv.setVisibility(View.GONE);
            }
        }
        // amountDiff is how much is still missing to reach the minimum order. For example,
        // least_money 20 and subtotal 15 give 5; with getLeastMoneyType2() == 0 and a super-price
        // difference of 3, it becomes 20 - (15 + 3) = 2.
        double amountDiff = NumberFormats.subtract3(shop.least_money, curGoodsTotal);
        if (UploadPaths.getLeastMoneyType2() == 0) {
            amountDiff = NumberFormats.add2(curGoodsTotal, supercoupGoodsTotal);
            amountDiff = NumberFormats.subtract3(shop.least_money, amountDiff);
        }
        // The checkout listener is attached on every update, and bindCheckoutButton then uses the
        // count, the shortfall and the required-item flags to set the button text and state.
        binding.bottom.takeawayShopmenuBottommenuOk.setOnClickListener(bottomMenuClickListener);
        //根据起送价或其它状态设置 去结算 / 下单按钮 状态
        ShopCartViews.bindCheckoutButton(alProdCount, mContext, amountDiff, shop, binding.bottom.takeawayShopmenuBottommenuOk, hasOtherMust, hasSpecialMust);
        /*
            更新配送费信息
         */
        updateShopInfo();
    }

    /**
     * 动态数据获取
     **/
    private void getData() {
        // The current cart rows are sent along as JSON. hasCart only becomes true here when that
        // JSON is non-null and is never reset to false by this method.
        JSONArray jsonArrayCar = TakeawayCartHelper.buildCartJsonArray(TakeawayShopcartDB.getInstance(mContext).queryAll(shop.id));
        if (jsonArrayCar != null) {
            hasCart = true;
        }

        LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
        // A guest user sends a null uid.
        String uid = loginBean != null ? loginBean.id : null;

        // The response comes back asynchronously through dispatchNetResponse.
        TakeAwayRequestHelper.takwawayPosterProdList(this, shop.id, poster.getId(), uid, jsonArrayCar);
    }

    /**
     * Builds reduceText for the tip view. supercoupGoodsTotal and curGoodsOldTotal arrive as the
     * differences calculateTotals computed, not as full totals.
     */
    private void isReduce(double supercoupGoodsTotal, double curGoodsTotal, double curGoodsOldTotal) {
        if (shop == null) {
            return;
        }
        // 关闭餐盒费时 实付款不计算餐盒费
        if (!marketBoxEnabled) {
            // With box fees switched off, the meal fee is taken out so reduction thresholds are
            // compared against goods only. For example, a total of 33 with 3 in fees is compared
            // as 30.
            curGoodsTotal = NumberFormats.subtract3(curGoodsTotal, mealFeeTotal);
        }
        StringBuilder token = new StringBuilder();
        // A positive super-price difference overrides the full-reduction rules: the tip shows the
        // original-price saving when there is one, otherwise the super-price saving.
        if (supercoupGoodsTotal > 0) {
            if (curGoodsOldTotal > 0) {
                token.append("已减" + PriceFormatter.currencySymbol());
                token.append(NumberFormats.formatDisplayPrice("" + curGoodsOldTotal));
            } else {
                token.append("已减" + PriceFormatter.currencySymbol());
                token.append(NumberFormats.formatDisplayPrice("" + supercoupGoodsTotal));
            }
        } else {
            /*
             * 满减规则
             */
            List<TakeAwayReductionEntity> orderList = shop.marketReductionList;
            if (orderList != null) {
                // Sorts the shop's own reduction list in place by threshold, ascending, which the
                // tier search below relies on.
                Collections.sort(orderList, new Comparator<TakeAwayReductionEntity>() {
                    @Override
                    public int compare(TakeAwayReductionEntity leftMarketProdInfo, TakeAwayReductionEntity rightMarketProdInfo) {
                        if (leftMarketProdInfo.getFull() < rightMarketProdInfo.getFull()) {
                            return -1;
                        } else if (leftMarketProdInfo.getFull() > rightMarketProdInfo.getFull()) {
                            return 1;
                        } else {
                            return 0;
                        }
                    }
                });
            }
            if (orderList != null && orderList.size() > 0) {
                // An empty or zero subtotal lists every tier, each as threshold then cut,
                // separated by tabs.
                if (curGoodsTotal <= 0) {
                    for (int j = 0; j < orderList.size(); j++) {
                        TakeAwayReductionEntity reductionEntity = orderList.get(j);
                        token.append("满")
                                .append(NumberFormats.formatDisplayPrice("" + reductionEntity.getFull()))
                                .append("减")
                                .append(NumberFormats.formatDisplayPrice("" + reductionEntity.getCut()));
                        if (j != orderList.size() - 1) {
                            token.append("\t");
                        }
                    }
                } else {
                    TakeAwayReductionEntity reductionEntity = null;
                    int blockNo = -1;
                    // Walks the ascending tiers and stops at the first threshold above the
                    // subtotal, so blockNo ends on the highest tier reached, or -1 when none is
                    // reached.
                    for (int j = 0; j < orderList.size(); j++) {
                        TakeAwayReductionEntity temp = orderList.get(j);
                        if (temp.getFull() > curGoodsTotal) {
                            break;
                        }
                        blockNo = j;
                        reductionEntity = temp;
                    }
                    if (blockNo != -1) {
                        // When a higher tier exists, the tip shows the current cut and how much
                        // more is needed for the next one. For example, with tiers 20-3 and 40-8
                        // and a subtotal of 30: reduced 3, buy 10 more to get 8 off.
                        if (blockNo < orderList.size() - 1) {
                            TakeAwayReductionEntity finalReductionEntity = orderList.get(blockNo + 1);
                            double diff = NumberFormats.subtract3(finalReductionEntity.getFull(), curGoodsTotal);
                            token.append("已减")
                                    .append(PriceFormatter.currencySymbol())
                                    .append(NumberFormats.formatDisplayPrice(reductionEntity.getCut() + ""))
                                    .append("，再买")
                                    .append(PriceFormatter.currencySymbol() + NumberFormats.formatDisplayPrice(diff + ""))
                                    .append("减")
                                    .append(PriceFormatter.currencySymbol() + NumberFormats.formatDisplayPrice(finalReductionEntity.getCut() + ""));

                        } else {
                            // The top tier is reached, so only the amount already reduced is
                            // shown.
                            token.append("已减").append(PriceFormatter.currencySymbol()).append(NumberFormats.formatDisplayPrice(reductionEntity.getCut() + ""));
                        }
                        if (!marketBoxEnabled) {
                            // The meal fee is added back so the displayed totals include it again.
                            curGoodsTotal = NumberFormats.add2(curGoodsTotal, mealFeeTotal);
                        }
                        //显示 总满减 计算(满100 100-10)
                        if (reductionEntity != null) {
                            // The total price text set by updatePriceView is replaced by the
                            // subtotal minus the tier cut, for example 30 - 3 = 27.
                            double totalreductAfter = NumberFormats.subtract3(curGoodsTotal, reductionEntity.getCut());
                            String showPrice = NumberFormats.formatDisplayPrice(String.valueOf(totalreductAfter));
                            showPrice = PriceFormatter.formatPrice(showPrice);
                            binding.bottom.takeawayShopmenuBottommenuTotalprice.setText(showPrice);
                            if (curGoodsOldTotal > 0) {
                                // The strike-through price adds the original-price difference back
                                // onto the subtotal. For example, 30 + 5 shows 35 crossed out.
                                curGoodsTotal = NumberFormats.add2(curGoodsTotal, curGoodsOldTotal);
                            }
                            binding.bottom.takeawayShopmenuBottommenuCostprice.setVisibility(View.VISIBLE);
                            binding.bottom.takeawayShopmenuBottommenuCostprice.setText(PriceFormatter.currencySymbol() + NumberFormats.formatDisplayPrice(curGoodsTotal + ""));
                        }
                    } else {
                        // No tier is reached yet, so the tip shows the first tier and the gap to
                        // it. For example, tier 20-3 with a subtotal of 12 shows a gap of 8; the
                        // gap is computed before the meal fee is added back.
                        TakeAwayReductionEntity reductionEntityFirst = orderList.get(0);
                        double firDiff = NumberFormats.subtract3(reductionEntityFirst.getFull(), curGoodsTotal);
                        if (!marketBoxEnabled) {
                            curGoodsTotal = NumberFormats.add2(curGoodsTotal, mealFeeTotal);
                        }
                        token.append("满")
                                .append(PriceFormatter.currencySymbol())
                                .append(NumberFormats.formatDisplayPrice(reductionEntityFirst.getFull() + ""))
                                .append("减")
                                .append(PriceFormatter.currencySymbol() + NumberFormats.formatDisplayPrice(reductionEntityFirst.getCut() + ""))
                                .append("，还差")
                                .append(PriceFormatter.currencySymbol() + NumberFormats.formatDisplayPrice(firDiff + ""));

                    }
                }
            }
        }
        // An empty tip becomes null so bindTipText receives no text rather than an empty string.
        if (token.length() > 0) {
            reduceText = token.toString();
        } else {
            reduceText = null;
        }
        ShopCartViews.bindTipText(binding.reduceTipsBottomTv, reduceText, shop);
    }

    /**
     * 添加商品
     */
    public void addProduct(TakeawayShopProdBean item, View v) {
        if (item != null) {
            //当商品库存不为空时，需要进行库存验证限制
            List<TakeAwayShopCartEntity750> shopCartList = TakeawayShopcartDB.getInstance(mContext).queryAll(shop.id);
            Map<String, Integer> productList = new HashMap<>();
            for (TakeAwayShopCartEntity750 cartEntity : shopCartList) {
                Integer orderCount = productList.get(cartEntity.getProdId());
                if (orderCount == null) {
                    orderCount = cartEntity.getShopCarCount();
                } else {
                    orderCount += cartEntity.getShopCarCount();
                }
                productList.put(cartEntity.getProdId(), orderCount);
            }
            int totalCount1 = item.getMoreCount();
            // A K1 of -1 skips the stock check. Otherwise getMoreCount() above K1 is rejected, as
            // is any K1 of 0.
            if ((item.getK1() != -1) && (totalCount1 > item.getK1())) {
                String mshowText = "所购商品" + item.getN() + "库存不足";
                AppToast.showShort(mContext, mshowText);
                return;
            }
            if (item.getK1() == 0) {
                String mshowText = "所购商品" + item.getN() + "库存不足";
                AppToast.showShort(mContext, mshowText);
                return;
            }

            // If the product is already in the cart, its stored count must still be below K1. For
            // example, with K1 = 5 and 5 already stored, the add is refused.
            if (productList.size() > 0) {
                Set<String> set = productList.keySet();
                for (String key : set) {
                    if (item.getI().equals(key)) {
                        if (item.getK1() == -1 || item.getK1() > productList.get(key)) {
                            break;
                        } else {
                            String mshowText = "所购商品" + item.getN() + "库存不足";
                            AppToast.showShort(mContext, mshowText);
                            return;
                        }
                    }
                }
            }

            // Everything below runs only when the add helper reports success.
            if (ShopCartHelper.addBeanToCart(mContext, item)) {
                /**
                 * 对商品进行过滤，确定好哪些是真正的活动商品
                 * （1）取出db中商品
                 *  (2) 过滤出虽然有打折 但 包含库存的商品
                 *  （3）再从没打折 库存有余中 取出
                 *
                 */
                if (item.getIsonly() == 1) {//打折特殊商品
                    // For a one-only discount item, the shop's discounted cart rows decide whether
                    // this unit gets the discount (discountNum 1) or is priced normally (0).
                    List<TakeAwayShopCartEntity750> dbShops = TakeawayShopcartDB.getInstance(mContext).queryAllObjAttributeDiscount(shop.id);
                    if (dbShops != null) {
                        if (dbShops.size() == 0) {//没找到拿传进来的
                            item.setDiscountNum(1);
                        } else {
                            List<TakeAwayShopCartEntity750> productDiscountList = new ArrayList<>();//打折商品集合
                            for (TakeAwayShopCartEntity750 dbproducts : dbShops) {
                                // Only rows on the same platform with a discount below 10 and
                                // stock left count as competing discount items.
                                if ((item.getPlatformid() == dbproducts.getPlatformid()) && dbproducts.getDiscount() < 10 && dbproducts.getStockNum() > 0) {
                                    productDiscountList.add(dbproducts);
                                }
                            }

                            if (productDiscountList.size() > 0) {//找到打折商品
                                // Orders the candidates by saving (price minus discount price)
                                // ascending, so the last element is the largest saving; this
                                // comparator never returns 0.
                                Collections.sort(productDiscountList, new Comparator<TakeAwayShopCartEntity750>() {
                                    @Override
                                    public int compare(TakeAwayShopCartEntity750 leftMarketProdInfo, TakeAwayShopCartEntity750 rightMarketProdInfo) {
                                        double leftPrice = NumberFormats.subtract3(Double.parseDouble(leftMarketProdInfo.getProdPrice()), leftMarketProdInfo.getDicountPrice());
                                        double rightPrice = NumberFormats.subtract3(Double.parseDouble(rightMarketProdInfo.getProdPrice()), rightMarketProdInfo.getDicountPrice());
                                        if (leftPrice > rightPrice) {
                                            return 1;
                                        } else {
                                            return -1;
                                        }
                                    }
                                });


                                TakeAwayShopCartEntity750 bigdiscountProduct = productDiscountList.get(productDiscountList.size() - 1);
                                int blockNo = 0;
                                boolean isFind = false;
                                for (int k = 0; k < productDiscountList.size(); k++) {
                                    TakeAwayShopCartEntity750 tempProduct = productDiscountList.get(k);
                                    // isFind is set when equals reports a match between the item
                                    // and a cart row.
                                    if (item.equals(tempProduct)) {
                                        isFind = true;
                                    }
                                }

                                //添加的是同一个
                                if (isFind && productDiscountList.size() == 1) {
                                    item.setDiscountNum(1);
                                } else {
                                    //添加的不是同一个单品
                                    double productdiff = NumberFormats.subtract3(Double.parseDouble(item.getC()), item.getSc());
                                    double bigtotal = NumberFormats.subtract3(Double.parseDouble(bigdiscountProduct.getProdPrice()), bigdiscountProduct.getDicountPrice());
                                    // A smaller saving than the current best means the new item is
                                    // priced normally.
                                    if (productdiff < bigtotal) {//1\小于当前优惠活动 添商品直接记为普通商品
                                        item.setDiscountNum(0);
                                    } else if (productdiff == bigtotal) {//2\等于当前优惠活动 添加商品直接记为打折商品

                                        // With an equal saving, the item copies discountNum from a
                                        // row with the same product id, or gets 0 if there is
                                        // none.
                                        for (int j = 0; j < productDiscountList.size(); j++) {
                                            TakeAwayShopCartEntity750 tempProduct = productDiscountList.get(j);
                                            if (item.getI().equals(tempProduct.getProdId())) {
                                                isFind = true;
                                                blockNo = j;
                                            }
                                        }

                                        if (isFind) {
                                            item.setDiscountNum(productDiscountList.get(blockNo).getDiscountNum());
                                        } else {
                                            item.setDiscountNum(0);
                                        }
                                    } else {//3\大于当前优惠活动 添加商品直接记为打折 并把其他改为普通
                                        // A larger saving moves the discount to the new item:
                                        // every other candidate is saved back with discountNum 0.
                                        // For example, existing saving 2 and new saving 3 means
                                        // the new item wins.
                                        for (TakeAwayShopCartEntity750 tempProduct : productDiscountList) {
                                            tempProduct.setDiscountNum(0);
                                            TakeawayShopcartDB.getInstance(mContext).saveOrUpdate(tempProduct);
                                        }
                                        ToastHelper.showShort("已为您选择最大优惠的活动商品");
                                        item.setDiscountNum(1);
                                    }
                                }
                            } else {
                                item.setDiscountNum(1);
                            }
                        }
                    } else {//没找到拿传进来的
                        item.setDiscountNum(1);
                    }
                    // One-only and normal items both end by persisting the item, so the database
                    // holds the decided discountNum.
                    saveCartItem(item);
                } else {//普通商品
                    saveCartItem(item);
                }
                /**
                 * 刷新购物车
                 */
                binding.posterAutoRefresh.notifyAdapterDataChanged();
                // With a source view, the fly-to-cart animation runs and its callback
                // recalculates; without one, totals are recalculated right away.
                if (v != null) {
                    animateToCart(v, 500);
                } else {
                    calculateTotals(null);
                }
            }
        }
    }

    /**
     * 计算特殊商品数据 / 库存
     **/
    public void calculateTotals(List<TakeAwayShopCartEntity750> shopCartList) {
        // A null list means the rows are read from the database for the current shop.
        if (shopCartList == null) {
            List<TakeAwayShopCartEntity750> specialshopCartList = TakeawayShopcartDB.getInstance(mContext).queryAll(String.valueOf(shop.id));
            shopCartList = specialshopCartList;
        }
        // Three running sums are kept: the payable subtotal, a subtotal for the super-price
        // comparison, and the all-full-price total; each later gets the meal fee added.
        double curGoodsTotal = 0;//当前小计
        double supercouponGoodsTotal = 0;//超分计算价格
        double curGoodsOldTotal = 0;//折前价

        double mealFee = 0;//餐盒费

        int alProdCount = 0;
        // Both required-item flags are rebuilt from scratch on every call.
        hasSpecialMust = false;
        hasOtherMust = false;
        if (shopCartList != null) {
            for (TakeAwayShopCartEntity750 dbProduct : shopCartList) {
                if (dbProduct.getTmust() == 3) {
                    hasSpecialMust = true;
                }
                if (dbProduct.getTmust() == 0 || dbProduct.getTmust() == 5 || dbProduct.getTmust() == 6) {
                    hasOtherMust = true;
                }
                alProdCount += AppHelper.getCartCount(dbProduct);//商品数量

                // An exception in one row, such as an unparsable price, is swallowed. That row's
                // remaining sums are skipped, but anything already added for it stays.
                try {
                    if (dbProduct.getMoreFlag() == TakeawayProductType.Discount.getSortOrder()
                            || dbProduct.getMoreFlag() == TakeawayProductType.MoreBuy.getSortOrder()
                            || dbProduct.getMoreFlag() == TakeawayProductType.HalfPrice.getSortOrder()
                            || dbProduct.getMoreFlag() == TakeawayProductType.VipPrice.getSortOrder()) {//是特殊商品
                        int stockNum = dbProduct.getStockNum();
                        int discountNum = dbProduct.getDiscountNum();
                        // A special item with a zero cart count adds nothing.
                        if (AppHelper.getCartCount(dbProduct) == 0) {//活动商品没有数量

                        } else {
                            // A discount slot with zero stock is charged at full price.
                            if (discountNum > 0 && stockNum == 0) {//库存为0
                                curGoodsTotal = NumberFormats.add2(curGoodsTotal, NumberFormats.multiply4(dbProduct.getShopCarCount(), dbProduct.getProdPrice()));
                            } else {//折扣商品
                                // VIP-price items cost the discount price only for super-coupon
                                // users, and full price for everyone else.
                                if (dbProduct.getMoreFlag() == TakeawayProductType.VipPrice.getSortOrder()) {//会员特价商品
                                    int shopcarCount = dbProduct.getShopCarCount();
                                    if (UploadPaths.isSupercouponUser()) {
                                        curGoodsTotal = NumberFormats.add2(curGoodsTotal, NumberFormats.multiply5(shopcarCount, dbProduct.getDicountPrice()));
                                    } else {
                                        curGoodsTotal = NumberFormats.add2(curGoodsTotal, NumberFormats.multiply4(shopcarCount, dbProduct.getProdPrice()));
                                    }
                                } else if (stockNum > 0 && (stockNum < discountNum)) {
                                    //2、当库存不够时
                                    int shopcarCount = dbProduct.getShopCarCount();
                                    //当购买获取商品时 购物数量/2 再判断
                                    if (dbProduct.getMoreFlag() == TakeawayProductType.HalfPrice.getSortOrder()) {
                                        // For half-price items only half the count (rounded down)
                                        // is checked against the cap. For example, 5 units give 2,
                                        // and if 2 fit in stock that is 2 at the discount price
                                        // plus 3 at full price.
                                        shopcarCount = shopcarCount / 2;
                                    }
                                    if (shopcarCount <= stockNum) {
                                        curGoodsTotal = NumberFormats.add2(curGoodsTotal, NumberFormats.multiply5((float) shopcarCount, dbProduct.getDicountPrice()));
                                        if (dbProduct.getMoreFlag() == TakeawayProductType.HalfPrice.getSortOrder()) {
                                            curGoodsTotal = NumberFormats.add2(curGoodsTotal, NumberFormats.multiply4(dbProduct.getShopCarCount() - shopcarCount, dbProduct.getProdPrice()));
                                        }
                                    } else {
                                        // Over the stock cap, the stocked units take the discount
                                        // price and the rest pay full price. For example, 10 units
                                        // with stock 3 give 3 discounted and 7 full.
                                        int stockDiffCount = dbProduct.getShopCarCount() - stockNum;
                                        curGoodsTotal = NumberFormats.add2(curGoodsTotal, NumberFormats.multiply5(stockNum, dbProduct.getDicountPrice()));
                                        curGoodsTotal = NumberFormats.add2(curGoodsTotal, NumberFormats.multiply4(stockDiffCount, dbProduct.getProdPrice()));
                                    }
                                } else {
                                    //3、当限购时
                                    int shopcarCount = dbProduct.getShopCarCount();
                                    //当购买获取商品时 购物数量/2 再判断
                                    if (dbProduct.getMoreFlag() == TakeawayProductType.HalfPrice.getSortOrder()) {
                                        shopcarCount = shopcarCount / 2;
                                    }
                                    // Otherwise discountNum is the cap. For example, 4 units with
                                    // discountNum 1 give 1 at the discount price and 3 at full
                                    // price; half-price items halve the count first, as above.
                                    if (shopcarCount <= discountNum) {
                                        curGoodsTotal = NumberFormats.add2(curGoodsTotal, NumberFormats.multiply5(shopcarCount, dbProduct.getDicountPrice()));
                                        if (dbProduct.getMoreFlag() == TakeawayProductType.HalfPrice.getSortOrder()) {
                                            curGoodsTotal = NumberFormats.add2(curGoodsTotal, NumberFormats.multiply4(dbProduct.getShopCarCount() - shopcarCount, dbProduct.getProdPrice()));
                                        }

                                    } else {
                                        int discountDiffCount = dbProduct.getShopCarCount() - discountNum;
                                        curGoodsTotal = NumberFormats.add2(curGoodsTotal, NumberFormats.multiply5(discountNum, dbProduct.getDicountPrice()));
                                        curGoodsTotal = NumberFormats.add2(curGoodsTotal, NumberFormats.multiply4(discountDiffCount, dbProduct.getProdPrice()));
                                    }
                                }
                            }
                        }
                    } else {//正常商品
                        if (AppHelper.getCartCount(dbProduct) == 0) {//正常商品为0

                        } else {
                            // Normal items are count times the parsed product price.
                            double prodPricce = Double.valueOf(dbProduct.getProdPrice());
                            curGoodsTotal = NumberFormats.add2(curGoodsTotal, NumberFormats.multiply5((float) dbProduct.getShopCarCount(), prodPricce));
                        }
                    }
                    int totalCount = AppHelper.getCartCount(dbProduct);

                    // The meal fee accumulates per unit for every item type.
                    mealFee = NumberFormats.add2(mealFee, NumberFormats.multiply5((float) totalCount, dbProduct.getMealfee()));

                    // The super-price sum prices VIP items at the discount price for super-coupon
                    // users and everything else at full price, so its difference from the payable
                    // subtotal isolates the other discounts.
                    if (dbProduct.getMoreFlag() == TakeawayProductType.VipPrice.getSortOrder()) {
                        if (UploadPaths.isSupercouponUser()) {
                            supercouponGoodsTotal = NumberFormats.add2(supercouponGoodsTotal, NumberFormats.multiply5((float) totalCount, dbProduct.getDicountPrice()));
                        } else {
                            supercouponGoodsTotal = NumberFormats.add2(supercouponGoodsTotal, NumberFormats.multiply4(totalCount, dbProduct.getProdPrice()));
                        }
                    } else {
                        supercouponGoodsTotal = NumberFormats.add2(supercouponGoodsTotal, NumberFormats.multiply4(totalCount, dbProduct.getProdPrice()));
                    }

                    // The original total prices every unit at full price.
                    curGoodsOldTotal = NumberFormats.add2(curGoodsOldTotal, NumberFormats.multiply4(totalCount, dbProduct.getProdPrice()));
                } catch (Exception e) {
                }
            }
            // The meal fee joins all three totals so the differences below cancel it out.
            curGoodsTotal = NumberFormats.add2(curGoodsTotal, mealFee);

            supercouponGoodsTotal = NumberFormats.add2(supercouponGoodsTotal, mealFee);
            curGoodsOldTotal = NumberFormats.add2(curGoodsOldTotal, mealFee);
        }else{
            // With no cart list, mealFee is still 0, so these additions leave the totals at 0.
            supercouponGoodsTotal = NumberFormats.add2(supercouponGoodsTotal, mealFee);
            curGoodsOldTotal = NumberFormats.add2(curGoodsOldTotal, mealFee);
        }


        // Stored for isReduce, which subtracts or re-adds it depending on the box-fee switch.
        mealFeeTotal = mealFee;
        //超分计算价格
        double superPrice = NumberFormats.subtract3(supercouponGoodsTotal, curGoodsTotal);
        //原价  对比打了多少折
        double oldprice = NumberFormats.subtract3(curGoodsOldTotal, curGoodsTotal);
        if (oldprice > 0) {
            binding.bottom.takeawayShopmenuBottommenuCostprice.setVisibility(View.VISIBLE);
        } else {
            binding.bottom.takeawayShopmenuBottommenuCostprice.setVisibility(View.GONE);
        }
        binding.bottom.takeawayShopmenuBottommenuCostprice.setText(PriceFormatter.formatPrice(NumberFormats.formatDisplayPrice(curGoodsOldTotal + "")));
        // The count and the two differences, not the raw totals, are passed on.
        updatePriceView(alProdCount, curGoodsTotal, superPrice, oldprice);
    }

    /**
     * 减商品
     */
    public void removeProduct(TakeawayShopProdBean item, View v) {
        // The helper decides how many units one tap removes, given the current count and
        // getMoreCount().
        int totalCount = item.getShopcartCount();
        if (totalCount > 0) {
            totalCount -= ShopCartHelper.computeRemoveCount(item.getShopcartCount(), item.getMoreCount());
            item.setShopcartCount(totalCount);
            saveCartItem(item);
            // binding is checked here before notifying the grid.
            if (binding != null && binding.posterAutoRefresh != null) {
                binding.posterAutoRefresh.notifyAdapterDataChanged();
            }
            calculateTotals(null);
        } else {
            // A count already at zero is still saved, which deletes any leftover row for it.
            saveCartItem(item);
        }

    }

    public final void initViews() {
        // Called from setRootView right after inflation, so the title bar views already exist.
        initStatusBar();
        binding.titleBar.publicTitleBarLayoutStabar.setVisibility(View.VISIBLE);
        // The spacer view is sized to the status bar height so the title bar sits below it.
        binding.titleBar.publicTitleBarLayoutStabar.getLayoutParams().height = NavigationBarUtils.getStatusBarHeight(mContext);
        //动态设置图标
        binding.titleBar.baseTitlebarLeftIcon.setImageDrawable(SkinTheme.getInstance().getThemeIcon1());
        ViewStyles.applyIconBackgrounds(binding.titleBar.publicTitleBarLayout, null);
        ViewStyles.applyIconBackgrounds(binding.titleBar.publicTitleBarLayoutStabar, null);
        ViewStyles.applyThemeTextColor(binding.titleBar.baseTitlebarCenterTxt);
        // The load view's failure tap retries the product request.
        binding.loadView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                getData();
            }
        });
    }

    /**
     * 数据库中的商品数量和list商品进行合并
     */
    public void mergeCartCount(List<TakeawayShopProdBean> prodlist, List<TakeAwayShopCartEntity750> shopCartList) {
        if (prodlist != null) {
            if (shopCartList != null) {
                // Sums the stored counts per product id, since several rows (for example,
                // different specs) can share one id.
                Map<String, Integer> productList = new HashMap<String, Integer>();
                for (TakeAwayShopCartEntity750 cartEntity : shopCartList) {
                    String productID = cartEntity.getProdId();
                    int orderCount = AppHelper.getCartCount(cartEntity);
                    if (productList.containsKey(productID)) {
                        orderCount += productList.get(productID);
                        productList.put(productID, orderCount);
                    } else {
                        productList.put(productID, orderCount);
                    }
                }
                for (TakeawayShopProdBean productInfo : prodlist) {
                    // Product ids are compared as strings, and products with no cart row are reset
                    // to 0 so stale counts are cleared.
                    String productID = String.valueOf(productInfo.getI());

                    if (productList.containsKey(productID)) {
                        int shopcarCount = productList.get(productID);
                        productInfo.setShopcartCount(shopcarCount);
                    } else {
                        productInfo.setShopcartCount(0);
                    }
                }
            } else {
                // With no cart data, every product count is reset to 0.
                for (TakeawayShopProdBean productInfo : prodlist) {
                    productInfo.setShopcartCount(0);
                }
            }
            // The grid is redrawn once after all counts are set.
            binding.posterAutoRefresh.notifyAdapterDataChanged();
        }
    }

    public void hideCartPanel() {
        // Clearing the frame removes whatever overlay the cart list or the add animation placed
        // there, and the bottom hint is hidden with it.
        binding.shopcartFrameLayout.removeAllViews();
        binding.bottom.shopcartHintTv.setVisibility(View.GONE);
    }

    /**
     * 显示规格选择弹窗
     */
    public void showSpecDialog(TakeawayShopProdBean item) {
        // The dialog receives the badge and the cart icon views along with the shop's cart id and
        // the product id.
        SpecificationDialog dialog = new SpecificationDialog(mContext, TakeawayCartHelper.createProdDetailBean(item, shop), String.valueOf(shop.id), item.getI(), binding.bottom.takeawayShopmenuBottommenuShopcartNum, binding.bottom.takeawayShopmenuBottommenuShopcart);
        dialog.show();
        
        // Changing or adding a spec both re-read the cart for this shop and recalculate.
        dialog.setSpecChangeListener(new SpecificationDialog.OnSpecChangeListener() {
            @Override
            public void onSpecChanged() {
                refreshShopCart();
            }
            
            @Override
            public void onSpecAdded() {
                refreshShopCart();
            }
        });
    }

    /**
     * 动画
     */
    public void animateToCart(View startView, long duration) {
        // The animation is hosted in the cart frame and flies to the cart icon; the click listener
        // acts as its completion callback and recalculates totals.
        ShopCartViews.animateAddToCart(mContext, startView, duration, binding.shopcartFrameLayout, binding.bottom.takeawayShopmenuBottommenuShopcart, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calculateTotals(null);
            }
        });
    }


    @Override
    public void dispatchNetResponse(String qtag, int msgCode, String message, Object data) {
        super.dispatchNetResponse(qtag, msgCode, message, data);
        // Only responses with code 5684 are handled here; the qtag then separates success ("500"),
        // a plain failure ("-1") and failures that also show a message.
        if (msgCode == 5684) {
            binding.loadView.hideAll();
            if ("500".equals(qtag)){
                TakeawayPosterBean model = (TakeawayPosterBean) data;
                // A missing or empty product list shows the no-data message and leaves the bottom
                // bar hidden.
                if (model != null && model.prodlist != null && !model.prodlist.isEmpty()) {
                    prodList.clear();
                    prodList.addAll(model.prodlist);
                    List<TakeAwayShopCartEntity750> shopCartList = TakeawayShopcartDB.getInstance(mContext).queryAll(String.valueOf(shop.id));
                    /**
                     * 合并数据库中的购物车并刷新页面
                     */
                    mergeCartCount(adapter.getItems(), shopCartList);
                    // Server cart items are reconciled with the local cart, and the result
                    // replaces hasCart.
                    boolean yesCart = TakeawayCartHelper.syncCartStock(mContext, shop.id, model.shopcarItems, hasCart);
                    hasCart = yesCart;
                    //动态刷新购物车数量 与价格
                    calculateTotals(null);
                    binding.bottom.bottomMenuLayout.setVisibility(View.VISIBLE);
                }else{
                    binding.loadView.showNoDataMsg("暂无商品");
                }
            }else if ("-1".equals(qtag)){
                binding.loadView.showFailure();
            }else{
                binding.loadView.showFailure();
                AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), data);
            }
        }
    }

    @Override
    public void initData() {
        super.initData();
        // The order-success receiver is registered before the extras are read.
        registerOrderReceiver();
        initStatusBar();
        // The extra keys match the ones launch() writes; goodsEntity may be null.
        shop = (TakeAwayOutShopBean) getIntent().getExtras().getSerializable("market_id");
        goodsEntity = (BatteryGoodsEntity) getIntent().getExtras().getSerializable("goodsEntity");
        poster = (TakeawayShopPosterBean) getIntent().getExtras().getSerializable("Poster_item");
        binding.titleBar.baseTitlebarCenterTxt.setText(poster.getTitle());
        binding.bottom.takeawayShopmenuBottommenuCostprice.getPaint().setAntiAlias(true);
        // The original-price view gets a strike-through paint flag.
        binding.bottom.takeawayShopmenuBottommenuCostprice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        AppAboutEntity entity = BaseApplication.getInstance().getHomeResult().getAbout();
        if (entity != null) {
            int marketbox = entity.getMarketBox();
            // getMarketBox() of 0 turns box fees off and 1 turns them on; any other value keeps
            // the default of true.
            switch (marketbox) {
                case 0:
                    marketBoxEnabled = false;
                    break;
                case 1:
                    marketBoxEnabled = true;
                    break;
            }
        }
        // The loading state is shown until dispatchNetResponse hides it.
        binding.loadView.showLoading();
        getData();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        ShopCartViews.applyRoundBackground(binding.bottom.takeawayShopmenuBottommenuOk, mContext);

        // Pull-to-refresh is disabled and the load-more view is collapsed, so the whole list comes
        // from the single request.
        binding.posterAutoRefresh.setRefreshMode(AutoRefreshLayout.RefreshMode.DISABLED);

        binding.posterAutoRefresh.setBackgroundColor(getResources().getColor(android.R.color.white));
        // Each cell is half the screen width after 30dp of padding. For example, at 1080 px and 3x
        // density: (1080 - 90) / 2 = 495.
        int goodimgLength = (BaseApplication.screenWidth - NavigationBarUtils.dpToPx(mContext, 30)) / 2;

        prodList = new ArrayList();
        // Two white divider decorations are added, 10dp and 5dp thick, with different first
        // arguments.
        ListDividerDecoration dividerDecoration = new ListDividerDecoration(mContext,
                1, NavigationBarUtils.dpToPx(mContext, 10),
                mContext.getResources().getColor(R.color.white));

        binding.posterAutoRefresh.getRecyclerView().addItemDecoration(dividerDecoration);
        ListDividerDecoration itemSpacingDecoration = new ListDividerDecoration(mContext,
                0, NavigationBarUtils.dpToPx(mContext, 5),
                mContext.getResources().getColor(R.color.white));
        binding.posterAutoRefresh.getRecyclerView().addItemDecoration(itemSpacingDecoration);
        // Width and height are both goodimgLength, so product images are square.
        adapter = new TakeawayShopAdapter(mContext, prodList,
                goodimgLength, goodimgLength, false);
        adapter.setShopInfo(shop);
        // The grid has two columns.
        binding.posterAutoRefresh.initLayout(adapter, AutoRefreshLayout.Layout.Grid, 2);
        binding.posterAutoRefresh.setItemSpacing(0);
        binding.posterAutoRefresh.collapseLoadMoreView();
        //初始化listener
        adapter.setListener(new TakeawayShopAdapter.ShopItemListener() {
            @Override
            public void onAddClick(TakeawayShopProdBean bean, View clickView) {
                addProduct(bean, clickView);
            }

            @Override
            public void onReduceClick(TakeawayShopProdBean bean, View clickView) {
                removeProduct(bean, clickView);
            }

            @Override
            public void onItemClick(TakeawayShopProdBean bean, List productList, int position) {
                // Collects the ids of products in the clicked product's category, so the detail
                // screen can page through them starting at the clicked one.
                ArrayList<String> prodIdlist = new ArrayList<>();
                prodIdlist.clear();
                if (productList != null && productList.size() > 0) {
                    for (int i = 0; i < productList.size(); i++) {
                        TakeawayShopProdBean temp = (TakeawayShopProdBean) productList.get(i);
                        if (bean.getCategoryId() == temp.getCategoryId()) {
                            prodIdlist.add(temp.getI());
                        }
                    }
                }
                // The detail screen opens only when at least one id was collected.
                if (prodIdlist.size() > 0) {
                    TakeAwayProductDetailActivity.launcher(mActivity, String.valueOf(shop.id), shop, goodsEntity, prodIdlist,
                            prodIdlist.indexOf(bean.getI()));
                }
            }

            @Override
            public void onSpecClick(TakeawayShopProdBean bean, View clickView) {
                showSpecDialog(bean);
            }
        });
        binding.titleBar.baseTitlebarLeftMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the broadcast and EventBus registrations made in initData and setRootView.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(orderSuccessReceiver);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(String name) {
        if (!TextTimeUtils.isEmptyOrNull(name)) {
            if (name.equalsIgnoreCase("csl.loginchangstate.broadcast")) {
                AppToast.showShort(mContext, OrderToasts.priceChangeAfterLogin());
                binding.loadView.showLoading();
                getData();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reading the cart on resume picks up cart changes written to the database by other
        // screens.
        refreshShopCart();
    }

    @Override
    public void setRootView() {
        // Registration happens here and unregistration in onDestroy, so the two stay paired over
        // the activity's life.
        binding = TakeawayPosterDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        EventBus.getDefault().register(this);
        initViews();
    }

    /**
     * 购物车列表弹窗
     */
    public void showShopCartListPopWindow() {
        // A new cart list view is built on each open and shown inside the cart frame. Clearing the
        // cart or changing it there re-reads the cart, and dismissing it just removes the overlay.
        TakeawayShopCartListView listView = new TakeawayShopCartListView(mContext);
        listView.bind(binding.shopcartFrameLayout, binding.reduceTipsBottomTv, binding.bottom.shopcartHintTv, shop, new TakeawayShopCartListView.ShopCartCallback() {
            @Override
            public void onClearBack() {
                hideCartPanel();
                refreshShopCart();
            }

            @Override
            public void onRefreshShopCar() {
                refreshShopCart();
            }

            @Override
            public void onShopCartDisimiss() {
                hideCartPanel();
            }
        });
        listView.show();
    }
}
