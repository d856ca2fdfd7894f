/*
 * Drives a shop's takeaway product menu inside UniTakeAwayMode3Activity. It shows a vertical
 * category list beside a ViewPager with one ProductListFragment per category, and it drives the
 * activity's bottom cart bar. loadProductList sends the local cart, an again-buy list or one
 * product to add with the product-list request. dispatchNetResponse then adopts the returned shop,
 * syncs the cart and rebuilds categories and pages through setData. The local cart database is the
 * shared state: add, reduce, spec-dialog and cart-list actions write to it, then refreshCartState
 * or recalcCartTotals read it back to redraw badges, prices, reduction copy and the submit button.
 * shopInfo must be set before any cart method runs, because they read its id directly.
 */
package app.navigation;

import adapter.ShopMenuAdapter;
import adapter.ShopMenuCategoryAdapter;
import app.analytics.CartHelper;
import app.analytics.CartStepHelper;
import app.analytics.ShopCartHelper2;
import app.analytics.TakeawayCartHelper;
import app.binding.SupermarketShopmenuBinding;
import app.callback.LoginCallback;
import app.callback.UniLoginInfoCallback;
import app.dialog.SpecSelectDialog;
import app.map.MessageUtils;
import app.strings.Messages;
import app.strings.OrderToasts;
import app.util.AppToast;
import app.util.AppHelper;
import app.util.LocationUtils;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.ShopCartHelper;
import app.util.TakeAwayUtils;
import app.util.TakeawayTimeUtils;
import app.util.UploadPaths;
import app.util2.Logger;
import app.util2.TextTimeUtils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.appbar.AppBarLayout;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.ebusinessuni.UniLoginInfoBean;
import com.talsara.wodeshaoyang.activity.takeawayuni.UniTakeAwayMode3Activity;
import com.talsara.wodeshaoyang.activity.takeawayuni.UniTakeAwayProductDetailActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.battery.BatteryGoodsEntity;
import com.talsara.wodeshaoyang.data.database.UniTakeawayShopcartDB;
import com.talsara.wodeshaoyang.data.helper.UniTakeAwayRequestHelper;
import com.talsara.wodeshaoyang.data.home.AppAboutEntity;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayCouponsPacketGetBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayOutShopBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayProdShopcarItem;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayReductionEntity;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayShopCartEntity750;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayStoreProdBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeawayShopProdBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeawayShopProdListBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeawayShopWindowBean;
import com.talsara.wodeshaoyang.enums.UniTakeawayProductType;
import com.talsara.wodeshaoyang.view.UniTakeawayShopCartListView;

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
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import androidx.fragment.app.FragmentStatePagerAdapter;

// Supermarket shop menu.
public class TakeawayMenuFragment extends com.talsara.wodeshaoyang.base.BaseFragment {

    // Binding & adapters
    public SupermarketShopmenuBinding binding;
    /**
     * Category list adapter. It is created in setData only after a successful product response, so
     * methods that use it without a null check expect a list to have loaded.
     */
    public ShopMenuCategoryAdapter categoryAdapter;
    /**
     * Maps a category id, as a string, to the ProductListFragment built for it in
     * setupCategoryPages. notifySelectedCategoryCart looks pages up here, and dispatchNetResponse
     * clears it before each rebuild.
     */
    public Map productFragments = new HashMap();

    // Shop & battery
    public BatteryGoodsEntity batteryEntity;
    /**
     * The shop being shown, set by setShopInfo or replaced by the shop in a product response. Cart
     * writes, totals and the bottom bar all read its id and fields.
     */
    public UniTakeAwayOutShopBean shopInfo;

    // User & login
    public LoginBean loginBean;
    /**
     * Filled only by the login callback in bottomBarClickListener, which also stores it in user
     * preferences.
     */
    public UniLoginInfoBean uniLoginInfo;

    // Flags
    public boolean cartSynced = false;
    /**
     * Mirrors onHiddenChanged. dispatchNetResponse skips the delivery-location refresh while this
     * is true, and onHiddenChanged runs that refresh when the fragment is shown again.
     */
    public boolean hidden;                    // fragment hidden
    public int sourceFlag;                    // sent with the product list request
    public boolean pageFlag;
    /**
     * Both flags are rebuilt on every recalcCartTotals pass and cleared by updateBottomBar when
     * the quantity is zero. They are passed to ShopCartHelper.updateSubmitButton.
     */
    public boolean hasMandatory = false;      // cart holds an item with tmust 3
    public boolean hasOptional = false;       // cart holds an item with tmust 0 or 5
    /**
     * Stays true unless the config's market box value is 0. When false, updateReductionText
     * matches reduction tiers against the total minus mealFee.
     */
    public boolean marketBoxEnabled = true;   // market box setting from the app config
    /**
     * Cleared in dispatchNetResponse when the shop has neither showcase products nor posters.
     * Nothing here sets it back to true on a later load.
     */
    public boolean showTopBanner = true;      // shop has a showcase or posters

    // Intent parameters
    public String addShopId;                  // product to add right after loading
    /**
     * Read from the "attr_flag" argument. When a product is added on load, 1 opens the spec
     * selection dialog for it, and any other value adds it straight to the cart.
     */
    public int attrFlag;
    public String shopId;
    /**
     * Again-buy items from the "again_buy" argument. When non-empty, loadProductList sends them
     * instead of the local cart. dispatchNetResponse sets this to null after merging them with the
     * returned cart items, so later reloads send the local cart.
     */
    public List againBuyList;
    public String reductionText;              // "已减 / 满 xx 减 xx" copy
    /**
     * Set at the end of each recalcCartTotals pass. It holds the meal fee of the cart as last
     * counted, and 0.0 for an empty cart.
     */
    public double mealFee;                    // 餐盒费 total
    public String marketId;
    public String marketType;
    public String platId;
    public String signupId;

    /**
     * Holds the shop id from the last order-success broadcast only while the receiver clears that
     * shop's cart. It is reset to an empty string afterwards.
     */
    public String orderSuccessShopId;

    /**
     * Builds the cart payload for the product-list request and sends it. A non-empty addShopId
     * wins and sends one {"id": addShopId} object. Otherwise a non-empty againBuyList is sent, or
     * else the local cart rows for shopId are converted to JSON.
     */
    private void loadProductList() {
        JSONArray cartContent;
        if (againBuyList == null || againBuyList.size() <= 0) {
            List all = UniTakeawayShopcartDB.getInstance(mContext).queryAll(shopId);
            cartContent = ShopCartHelper2.toShopCartJsonArray(all);
        } else {
            // Deleting first makes the again-buy order replace what was in the local cart, rather
            // than add to it.
            UniTakeawayShopcartDB.getInstance(mContext).deleteAll(shopId);
            cartContent = TakeawayCartHelper.buildAgainBuyJson(againBuyList);
        }

        // Opening the menu to add one product discards the payload built above, even when an
        // again-buy list's local rows were already deleted.
        if (!app.util2.TextTimeUtils.isEmptyOrNull(addShopId)) {
            cartContent = new JSONArray();
            JSONObject obj = new JSONObject();
            try {
                obj.put("id", addShopId);
            } catch (JSONException e) {
                Logger.logError(e.toString());
            }
            cartContent.put(obj);
        }

        // Marks the cart as sent. dispatchNetResponse passes the flag through the ShopCartHelper2
        // sync calls, which return its next value.
        if (cartContent != null) {
            cartSynced = true;
        }

        // This fragment is passed as the receiver, and replies tagged with code 5657 are handled
        // in dispatchNetResponse. The fixed numbers and nulls are passed as they stand.
        UniTakeAwayRequestHelper.getTakeawayOutShopProdListMethod(
                this,
                shopId,
                cartContent,
                1, 2, null, null,
                0, marketId, platId, signupId, marketType, sourceFlag
        );
    }

    /**
     * Adds a product from a list row. A closed shop or zero stock stops it early with no write,
     * and CartHelper.checkProdAdd can also stop it. No count is changed in this method;
     * updateCartEntry saves whatever count the product already holds.
     */
    public void onAddClicked(UniTakeawayShopProdBean product, View anchor) {
        if (isShopClosed()) return;

        // Only a stock of exactly 0 counts as sold out here, so negative values pass this check.
        int stock = product.getO(); // Stock level

        if (stock == 0) {
            // Product is out of stock
            AppToast.showShort(mContext, OrderToasts.goodsSoldOut());
            return;
        }

        // A false result from CartHelper.checkProdAdd ends the add with no database write.
        if (!CartHelper.checkProdAdd(mContext, product)) {
            return;
        }

        updateCartEntry(product);

        // With an anchor view, totals are not recalculated here; the anchor goes to the activity's
        // showGuideView with a delay argument of 500L. Without an anchor, totals are recalculated
        // from the database.
        if (anchor != null) {
            ((UniTakeAwayMode3Activity) getActivity()).showGuideView(anchor, 500L);
        } else {
            recalcCartTotals(null);
        }
    }

    /* ----- Calculate cart total price from database ----- */
    public void recalcCartTotals(List cartListOverride) {
        // Recomputes what the bottom bar shows from cart rows: the given list, or the shop's rows
        // from the database when null. It sums the payable total, meal box fees, a VIP-price total
        // and an original-price total, and counts items per category. It writes those counts to
        // the category tabs, then passes quantity, payable total and both savings to
        // updateBottomBar.
        List cartItems = cartListOverride;
        if (cartItems == null) {
            // Fetch from local database
            String shopIdStr = String.valueOf(shopInfo.id);
            cartItems = UniTakeawayShopcartDB.getInstance(mContext).queryAll(shopIdStr);
        }

        // Counter for each product category
        Map categoryCount = new HashMap();

        double totalPrice = 0.0;           // final payable total
        double mealFeeTotal = 0.0;         // meal box fee total
        double vipPrice = 0.0;             // total at VIP prices
        double oldPrice = 0.0;             // total at original prices

        // Reset before the loop so both flags reflect only the rows counted in this pass.
        hasMandatory = false;
        hasOptional = false;

        int totalQty = 0;

        if (cartItems != null) {
            for (int i = 0; i < cartItems.size(); i++) {
                UniTakeAwayShopCartEntity750 item = (UniTakeAwayShopCartEntity750) cartItems.get(i);
                if (item.getTmust() == 3) {
                    hasMandatory = true;
                }
                if (item.getTmust() == 0 || item.getTmust() == 5) {
                    hasOptional = true;
                }

                // Quantity, meal fee and category counts use TakeAwayUtils.getCartCount, while the
                // price branches below multiply by getShopCarCount.
                totalQty += TakeAwayUtils.getCartCount(item);

                try {
                    int promoCode = item.getMoreFlag();

                    // The four promotion kinds are priced by the rules below. Any other row with a
                    // non-zero count is priced at getShopCarCount times the product price, and
                    // rows with a count of 0 add no price.
                    if (promoCode == UniTakeawayProductType.Discount.getKind() ||
                            promoCode == UniTakeawayProductType.MoreBuy.getKind() ||
                            promoCode == UniTakeawayProductType.HalfPrice.getKind() ||
                            promoCode == UniTakeawayProductType.VipPrice.getKind()) {

                        // In the branch comments below, A is getStockNum and B is getDiscountNum.
                        int buyWithDiscOrQtyCap = item.getStockNum();
                        int promoQtyCap = item.getDiscountNum();

                        if (TakeAwayUtils.getCartCount(item) != 0) {
                            // VIP rows are all priced at the discount price when the supercoupon
                            // setting is on, and at the product price otherwise. A and B play no
                            // part.
                            if (item.getMoreFlag() == UniTakeawayProductType.VipPrice.getKind()) {
                                // VIP price
                                int qty = item.getShopCarCount();
                                if (UploadPaths.isSupercouponEnabled()) {
                                    totalPrice = NumberFormats.add2(
                                            totalPrice,
                                            NumberFormats.multiply5(qty, item.getDicountPrice()));
                                } else {
                                    totalPrice = NumberFormats.add2(
                                            totalPrice,
                                            NumberFormats.multiply4(qty, item.getProdPrice()));
                                }
                            } else if (promoQtyCap > 0 && buyWithDiscOrQtyCap == 0) {
                                totalPrice = NumberFormats.add2(
                                        totalPrice,
                                        NumberFormats.multiply4(item.getShopCarCount(), item.getProdPrice()));
                            } else if (buyWithDiscOrQtyCap <= 0 || buyWithDiscOrQtyCap >= promoQtyCap) {
                                // Capped by the discount quantity
                                int discountedQty = item.getShopCarCount();
                                // Half-price rows discount only half the quantity, rounded down by
                                // integer division, so 5 in cart gives 2.
                                if (item.getMoreFlag() == UniTakeawayProductType.HalfPrice.getKind()) {
                                    discountedQty = discountedQty / 2;
                                }
                                // Above B, exactly B items are discounted and the rest of the full
                                // cart quantity pays the product price. For a half-price row with
                                // 10 in cart and B 3: 5 > 3, so 3 are discounted and 7 pay full
                                // price.
                                if (discountedQty > promoQtyCap) {
                                    // Split: part discounted, rest at normal price
                                    int remaining = item.getShopCarCount() - promoQtyCap;
                                    totalPrice = NumberFormats.add2(
                                            totalPrice,
                                            NumberFormats.multiply5(promoQtyCap, item.getDicountPrice()));
                                    totalPrice = NumberFormats.add2(
                                            totalPrice,
                                            NumberFormats.multiply4(remaining, item.getProdPrice()));
                                } else {
                                    totalPrice = NumberFormats.add2(
                                            totalPrice,
                                            NumberFormats.multiply5(discountedQty, item.getDicountPrice()));
                                    // For a half-price row within B, the undiscounted half pays
                                    // the product price. For example, 5 in cart with B 3 gives 2
                                    // discounted and 3 at the product price.
                                    if (item.getMoreFlag() == UniTakeawayProductType.HalfPrice.getKind()) {
                                        int halfRemaining = item.getShopCarCount() - discountedQty;
                                        totalPrice = NumberFormats.add2(
                                                totalPrice,
                                                NumberFormats.multiply4(halfRemaining, item.getProdPrice()));
                                    }
                                }
                            } else {
                                // Capped by the remaining stock
                                int allQty = item.getShopCarCount();
                                if (item.getMoreFlag() == UniTakeawayProductType.HalfPrice.getKind()) {
                                    allQty /= 2;
                                }
                                // Here 0 < A < B, so A bounds the discount. A Discount row with 4
                                // in cart, A 2 and B 5 gives 2 discounted and 2 at the product
                                // price. A half-price row with 6 in cart and A 2 gives 3 > 2, so 2
                                // are discounted and 4 pay full price.
                                if (allQty > buyWithDiscOrQtyCap) {
                                    int remaining = item.getShopCarCount() - buyWithDiscOrQtyCap;
                                    totalPrice = NumberFormats.add2(
                                            totalPrice,
                                            NumberFormats.multiply5(buyWithDiscOrQtyCap, item.getDicountPrice()));
                                    totalPrice = NumberFormats.add2(
                                            totalPrice,
                                            NumberFormats.multiply4(remaining, item.getProdPrice()));
                                } else {
                                    totalPrice = NumberFormats.add2(
                                            totalPrice,
                                            NumberFormats.multiply5(allQty, item.getDicountPrice()));
                                    // For a half-price row within A, 4 in cart with A 3 gives 2
                                    // discounted and 2 at the product price.
                                    if (item.getMoreFlag() == UniTakeawayProductType.HalfPrice.getKind()) {
                                        int halfRemaining = item.getShopCarCount() - allQty;
                                        totalPrice = NumberFormats.add2(
                                                totalPrice,
                                                NumberFormats.multiply4(halfRemaining, item.getProdPrice()));
                                    }
                                }
                            }
                        }
                    } else if (TakeAwayUtils.getCartCount(item) != 0) {
                        // Ordinary product with no discount
                        double dish = Double.valueOf(item.getProdPrice()).doubleValue();
                        totalPrice = NumberFormats.add2(
                                totalPrice,
                                NumberFormats.multiply5(item.getShopCarCount(), dish));
                    }

                    // Meal box fee
                    int cartCount = TakeAwayUtils.getCartCount(item);
                    // The meal box fee is charged on every row, whatever pricing branch it took.
                    mealFeeTotal = NumberFormats.add2(
                            mealFeeTotal,
                            NumberFormats.multiply5(cartCount, item.getMealfee()));

                    // Compute price at VIP level + original
                    if (item.getMoreFlag() == UniTakeawayProductType.VipPrice.getKind() &&
                            UploadPaths.isSupercouponEnabled()) {
                        vipPrice = NumberFormats.add2(
                                vipPrice,
                                NumberFormats.multiply5(cartCount, item.getDicountPrice()));
                    } else {
                        vipPrice = NumberFormats.add2(
                                vipPrice,
                                NumberFormats.multiply4(cartCount, item.getProdPrice()));
                    }
                    oldPrice = NumberFormats.add2(
                            oldPrice,
                            NumberFormats.multiply4(cartCount, item.getProdPrice()));
                } catch (Exception e) {
                    // A row that throws is logged, and its price work stops where it failed;
                    // anything already added stays in the totals. The row still counts in the
                    // quantity above and in its category below.
                    Logger.logError(e.toString());
                }

                // Per-category quantity accumulation
                String key = String.valueOf(item.getProdCategoryId());
                if (item.getDicountPrice() != -1.0) {
                    key = "-1";
                }
                int existing = 0;
                if (categoryCount.containsKey(key)) {
                    existing = ((Integer) categoryCount.get(key)).intValue();
                }
                categoryCount.put(key, existing + TakeAwayUtils.getCartCount(item));
            }

            // The meal fee is added to all three totals only when a cart list existed; with a null
            // list they stay 0.0.
            totalPrice = NumberFormats.add2(totalPrice, mealFeeTotal);
            vipPrice = NumberFormats.add2(vipPrice, mealFeeTotal);
            oldPrice = NumberFormats.add2(oldPrice, mealFeeTotal);
        }
        mealFee = mealFeeTotal;

        // Savings are differences from the payable total. A VIP total of 30.0 and a payable total
        // of 27.0 give discountGap 3.0, and an original total of 35.0 gives savedDiscount 8.0.
        double priceWithPromo = totalPrice;     // current total with promos applied
        double discountGap = NumberFormats.subtract3(vipPrice, totalPrice); // VIP savings
        double savedDiscount = NumberFormats.subtract3(oldPrice, totalPrice); // original-minus-current savings

        // The struck-through original price shows only when the original total exceeds the payable
        // one. updateReductionText may later show it again with its own text.
        if (savedDiscount > 0.0) {
            ((UniTakeAwayMode3Activity) getActivity()).getBindingView().bottom.takeawayShopmenuBottommenuCostprice.setVisibility(android.view.View.VISIBLE);
        } else {
            ((UniTakeAwayMode3Activity) getActivity()).getBindingView().bottom.takeawayShopmenuBottommenuCostprice.setVisibility(android.view.View.GONE);
        }

        ((UniTakeAwayMode3Activity) getActivity()).getBindingView().bottom.takeawayShopmenuBottommenuCostprice.setText(
                PriceFormatter.withCurrency(NumberFormats.formatDisplayPrice("" + oldPrice)));

        // Write back quantity per category tab
        List categories = categoryAdapter.getCategories();
        // Each tab gets its count from this pass, or 0 when no row matched. This overwrites counts
        // set earlier by applyCartCounts.
        if (categories != null) {
            for (int j = 0; j < categories.size(); j++) {
                UniTakeawayShopProdListBean cat = (UniTakeawayShopProdListBean) categories.get(j);
                String catId = String.valueOf(cat.getI());
                if (categoryCount.containsKey(catId)) {
                    int count = ((Integer) categoryCount.get(catId)).intValue();
                    cat.setShopCartNum(count);
                } else {
                    cat.setShopCartNum(0);
                }
            }
        }

        categoryAdapter.notifyDataSetChanged();

        // Argument order matters: updateBottomBar takes quantity, payable total, VIP gap and
        // original-price saving.
        updateBottomBar(totalQty, priceWithPromo, discountGap, savedDiscount);
    }

    /**
     * Removes some of a product from the cart. CartStepHelper.computeRemoveCount decides how many
     * to take off, from the current count and getMoreCount. The new count is written to the
     * product and the database, where 0 or less deletes the row, and then totals are recomputed.
     */
    public void onReduceClicked(UniTakeawayShopProdBean item, View anchor) {
        if (isShopClosed()) return;

        int shopcartCount = item.getShopcartCount();
        int mustVal = item.getMoreCount();
        int deductionCount = CartStepHelper.computeRemoveCount(shopcartCount, mustVal);
        item.setShopcartCount(shopcartCount - deductionCount);

        updateCartEntry(item);
        recalcCartTotals(null);
    }

    /**
     * True while the cart list overlay has views in the activity's frame. showCartList binds into
     * that frame and clearCartOverlay empties it.
     */
    public boolean hasMenuItems() {
        return ((UniTakeAwayMode3Activity) getActivity()).getBindingView().takeawayShopcartFrameLayout.getChildCount() > 0;
    }

    public void setPageFlag(boolean flag) {
        pageFlag = flag;
    }

    /**
     * Shows the loading view and repeats the product-list request with the current fields. Any
     * addShopId or againBuyList not yet consumed by a response is sent again.
     */
    public void reloadShopData() {
        binding.loadview.showLoading();
        loadProductList();
    }

    /**
     * Lets the activity set the shop and coupon packet before a response arrives. A product
     * response with a valid shop later replaces shopInfo.
     */
    public void setShopInfo(UniTakeAwayOutShopBean shop, UniTakeAwayCouponsPacketGetBean voucher) {
        shopInfo = shop;
        couponPacket = voucher;
    }

    /**
     * 保存数据到数据库
     */
    public void updateCartEntry(UniTakeawayShopProdBean prod) {
        // A null product is ignored. Otherwise the product is turned into a cart row for the
        // current shop. A count of 0 or less deletes that row; any other count saves or updates
        // it.
        if (prod == null) {
            return;
        }
        UniTakeAwayShopCartEntity750 entity = ShopCartHelper2.toShopCartEntity(
                prod, String.valueOf(shopInfo.id));
        if (entity.getShopCarCount() <= 0) {
            UniTakeawayShopcartDB.getInstance(mContext).delete(entity);
        } else {
            UniTakeawayShopcartDB.getInstance(mContext).saveOrUpdate(entity);
        }
    }

    /**
     * Closes the cart list by emptying the overlay frame and hiding the background layer behind
     * it.
     */
    public void clearCartOverlay() {
        ((UniTakeAwayMode3Activity) getActivity()).getBindingView().takeawayShopcartFrameLayout.removeAllViews();
        ((UniTakeAwayMode3Activity) getActivity()).getBindingView().bottom.takeawayShopmenuBottommenuShopcartBgLy.setVisibility(android.view.View.GONE);
    }

    /**
     * Shows the cart list in the activity's overlay frame. Clearing the cart resets every category
     * count and the bar before reading the database again; other changes just read it again.
     */
    public void showCartList() {
        UniTakeawayShopCartListView cartListView =
                new UniTakeawayShopCartListView(mContext);
        cartListView.bind(
                ((UniTakeAwayMode3Activity) getActivity()).getBindingView().takeawayShopcartFrameLayout,
                ((UniTakeAwayMode3Activity) getActivity()).getBindingView().takeawayReduceTipsBottomTv,
                ((UniTakeAwayMode3Activity) getActivity()).getBindingView().bottom.takeawayShopmenuBottommenuShopcartBgLy,
                shopInfo,
                new UniTakeawayShopCartListView.ShopCartListener() {
                    @Override
                    public void onClearBack() {
                        resetCartCounts();
                        clearCartOverlay();
                        refreshCartState();
                    }

                    @Override
                    public void onRefreshShopCar() {
                        refreshCartState();
                    }

                    @Override
                    public void onShopCartDisimiss() {
                        clearCartOverlay();
                    }
                });
        cartListView.showCartList();
    }

    /**
     * Opens the spec selection dialog for a product in the current shop, passing the bottom bar's
     * count text and cart icon. Both callbacks go through refreshData, which rebuilds counts and
     * totals from the database.
     */
    public void showAttrDialog(UniTakeawayShopProdBean prod) {
        TextView priceText = ((UniTakeAwayMode3Activity) getActivity()).getBindingView().bottom.takeawayShopmenuBottommenuShopcartNum;
        ImageView cartIcon = ((UniTakeAwayMode3Activity) getActivity()).getBindingView().bottom.takeawayShopmenuBottommenuShopcart;
        SpecSelectDialog specDialog = new SpecSelectDialog(
                mContext,
                ShopCartHelper2.buildProdDetail(prod, shopInfo),
                String.valueOf(shopInfo.id),
                prod.getI(),
                priceText,
                cartIcon);
        specDialog.show();
        specDialog.setCallback(new SpecSelectDialog.CartChangeListener() {
            @Override
            public void onCartChanged() {
                refreshData(null);
            }

            @Override
            public void onFlyEnd() {
                refreshData(null);
            }
        });
    }

    /**
     * Handles only replies tagged 5657; replies with other codes just dismiss the progress dialog
     * at the end. Status "500" carries a UniTakeAwayStoreProdBean. "-1" only hides the activity's
     * loading view, and any other status also shows a failure toast.
     */
    @Override
    public void dispatchNetResponse(String status, int code, String msg, Object result) {
        if (code == 5657) {
            Logger.logError("====================SupermarketMenuFragment==============================");
            binding.loadview.showContent();
            if ("500".equals(status)) {
                UniTakeAwayStoreProdBean storeResult = (UniTakeAwayStoreProdBean) result;
                ((UniTakeAwayMode3Activity) getActivity()).refreshShopData(storeResult);
                // The shop is adopted only when its id is neither empty nor "0". Otherwise the
                // previous shopInfo stays and is used for the rest of this handler.
                if (storeResult != null) {
                    UniTakeAwayOutShopBean shopBean = storeResult.s;
                    if (shopBean != null
                            && !app.util2.TextTimeUtils.isEmptyOrNull(shopBean.id)
                            && !"0".equals(storeResult.s.id)) {
                        shopInfo = storeResult.s;
                        binding.adshowcaseHeaderLayout.bindData(storeResult, batteryEntity);
                        UniTakeawayShopWindowBean window = storeResult.window;
                        // Showcase products enable page scrolling. With no showcase and no
                        // posters, scrolling and nested scrolling are turned off and the top
                        // banner flag is cleared. Posters alone keep scrolling on.
                        if (window != null && window.prodlist != null && !window.prodlist.isEmpty()) {
                            ((UniTakeAwayMode3Activity) getActivity()).getBindingView().takeawayContentLayoutLl.scrollEnabled = true;
                        } else if (storeResult.poster == null || storeResult.poster.isEmpty()) {
                            ((UniTakeAwayMode3Activity) getActivity()).getBindingView().takeawayContentLayoutLl.scrollEnabled = false;
                            showTopBanner = false;
                            ((UniTakeAwayMode3Activity) getActivity()).setNestedScrollEnabled(false);
                        } else {
                            ((UniTakeAwayMode3Activity) getActivity()).getBindingView().takeawayContentLayoutLl.scrollEnabled = true;
                        }
                    }
                    // Clears the bottom bar first; the real totals come from refreshCartState at
                    // the end of setData.
                    updateBottomBar(0, 0.0, 0.0, 0.0);
                    if (!hidden) {
                        updateDeliveryLocation();
                    }
                    // The cart merge runs only when the response holds cart items. Again-buy items
                    // are merged and then the list is dropped, so they are sent only once.
                    List<UniTakeAwayProdShopcarItem> shopcartItems = storeResult.uniTakeAwayProdShopcarItems;
                    if (shopcartItems != null) {
                        cartSynced = ShopCartHelper2.addAgainBuyToCart(
                                mContext, shopInfo.id, shopcartItems, againBuyList, cartSynced);
                        againBuyList = null;
                        // For a product requested on open, attrFlag 1 opens the spec dialog with
                        // no product details, and other values add it directly from the returned
                        // items. addShopId is then emptied so later reloads do not add it again.
                        if (!app.util2.TextTimeUtils.isEmptyOrNull(addShopId)) {
                            if (attrFlag == 1) {
                                TextView priceView = ((UniTakeAwayMode3Activity) getActivity()).getBindingView().bottom.takeawayShopmenuBottommenuShopcartNum;
                                ImageView cartIcon = ((UniTakeAwayMode3Activity) getActivity()).getBindingView().bottom.takeawayShopmenuBottommenuShopcart;
                                SpecSelectDialog specDialog = new SpecSelectDialog(
                                        mContext,
                                        null,
                                        String.valueOf(shopInfo.id),
                                        addShopId,
                                        priceView,
                                        cartIcon);
                                specDialog.setCallback(new SpecSelectDialog.CartChangeListener() {
                                    @Override
                                    public void onCartChanged() {
                                        refreshData(null);
                                    }

                                    @Override
                                    public void onFlyEnd() {
                                        refreshData(null);
                                    }
                                });
                                specDialog.show();
                            } else {
                                ShopCartHelper2.addItemToCart(
                                        mContext, shopInfo.id, storeResult.uniTakeAwayProdShopcarItems,
                                        addShopId, attrFlag);
                            }
                            addShopId = "";
                        }
                        // Final sync of the local cart with the returned items. It runs after the
                        // again-buy merge and the direct add.
                        cartSynced = ShopCartHelper2.syncCartWithItems(
                                mContext, shopInfo.id, storeResult.uniTakeAwayProdShopcarItems, cartSynced);
                    }
                    // Pages are rebuilt from scratch on each successful load, so the old fragment
                    // map is cleared first.
                    productFragments.clear();
                    setData(storeResult.typeListItems);
                }
            } else if ("-1".equals(status)) {
                ((UniTakeAwayMode3Activity) getActivity()).hideLoading();
            } else {
                ((UniTakeAwayMode3Activity) getActivity()).hideLoading();
                AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), result);
            }
        }
        // Runs for every reply, whatever its code.
        cancelProgressDialog();
    }

    /* ----- UI helpers ----- */
    @Override
    public View inflaterView(LayoutInflater inflater, android.view.ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout, registers for EventBus events (undone in onDestroy) and reads all
        // launch arguments, so getArguments() must be non-null. Keys are read as they stand,
        // including "marekt_id". The first product-list request is sent from initWidget, not here.
        binding = SupermarketShopmenuBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        EventBus.getDefault().register(this);
        Bundle args = getArguments();
        addShopId = args.getString("add_shop_id");
        shopId = getArguments().getString("shop_id");
        batteryEntity = (BatteryGoodsEntity) getArguments().getSerializable("takeaway_battery");
        againBuyList = (List) getArguments().getSerializable("again_buy");
        marketId = getArguments().getString("marekt_id");
        marketType = getArguments().getString("market_type");
        attrFlag = getArguments().getInt("attr_flag");
        platId = getArguments().getString("plat_id");
        signupId = getArguments().getString("signup_id");
        sourceFlag = getArguments().getInt("source_flag");
        return root;
    }

    @Override
    public void initData() {
        // The order-success receiver is registered here and unregistered in onDestroy. The header
        // showcase gets a ProductItemHandler, so its buttons reach the same add, reduce and detail
        // code as the list.
        registerOrderReceiver();
        binding.adshowcaseHeaderLayout.setCallBack(new ProductItemHandler());
    }

    private void registerOrderReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.talsara.wodeshaoyang.takeaway.ordersuccess.broadcast");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(orderSuccessReceiver, filter);
    }

    /**
     * Reads the market box setting, ties content scrolling to the app bar, then starts the first
     * product-list load.
     */
    @Override
    public void initWidget(View root) {
        super.initWidget(root);
        AppAboutEntity aboutEntity = BaseApplication.getInstance().getHomeResult().getAbout();
        if (aboutEntity != null) {
            // Only 0 and 1 change the flag. Any other value, or a missing about entry, leaves it
            // at true.
            switch (aboutEntity.getMarketBox()) {
                case 0:
                    marketBoxEnabled = false;
                    break;
                case 1:
                    marketBoxEnabled = true;
                    break;
                default:
                    break;
            }
        }
        binding.appbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Content scrolling is allowed only while the app bar is fully expanded at offset
                // 0; any collapse turns it off.
                if (verticalOffset == 0) {
                    ((UniTakeAwayMode3Activity) getActivity()).getBindingView().takeawayContentLayoutLl.scrollEnabled = true;
                } else {
                    ((UniTakeAwayMode3Activity) getActivity()).getBindingView().takeawayContentLayoutLl.scrollEnabled = false;
                }
            }
        });
        binding.loadview.showLoading();
        loadProductList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes both registrations made in initData and inflaterView.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(orderSuccessReceiver);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean isHidden) {
        super.onHiddenChanged(isHidden);
        // Stored for dispatchNetResponse, which skips the location refresh while hidden; showing
        // the fragment catches up here.
        hidden = isHidden;
        if (!isHidden) {
            updateDeliveryLocation();
        }
    }

    /**
     * Reloads the menu on the login-state string event and shows a toast that prices may change.
     * Other strings, empty strings and null are ignored; it runs on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(String event) {
        if (!app.util2.TextTimeUtils.isEmptyOrNull(event)) {
            if (event.equalsIgnoreCase("csl.loginchangstate.broadcast")) {
                AppToast.showShort(mContext, OrderToasts.priceChangeAfterLogin());
                binding.loadview.showLoading();
                loadProductList();
            }
        }
    }

    /**
     * Any refresh request reads the shop's cart rows again and updates tab counts, the selected
     * page and the totals.
     */
    @Override
    public void refreshData(Bundle bundle) {
        super.refreshData(bundle);
        refreshCartState();
    }

    /* ----- Click handler ----- */
    @Override
    public void widgetClick(View v) {
        // Opens product detail for the tapped row, whose tag must hold the product. The id list
        // holds only that product, so the detail opens at index 0.
        if (v.getId() == R.id.takeaway_shopmenu_listcontent_item_main) {
            UniTakeawayShopProdBean item = (UniTakeawayShopProdBean) v.getTag();
            ArrayList categoryItemIds = new ArrayList();
            categoryItemIds.clear();
            categoryItemIds.add(item.getI());
            if (categoryItemIds.size() > 0) {
                UniTakeAwayProductDetailActivity.startDetail(
                        mActivity,
                        String.valueOf(shopInfo.id),
                        shopInfo,
                        batteryEntity,
                        categoryItemIds,
                        categoryItemIds.indexOf(item.getI()));
            }
        }
    }

    /**
     * Shared by the cart area and the submit button. The cart area opens the cart list. When the
     * submit button's text equals the no-required-item message, it jumps to the required category
     * instead of ordering. Otherwise a closed shop stops it, and a logged-in user goes to order
     * confirmation.
     */
    public View.OnClickListener bottomBarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.takeaway_shopmenu_bottommenu_show) {
                showCartList();
            } else if (id == R.id.takeaway_shopmenu_bottommenu_ok) {
                if (view instanceof TextView && OrderToasts.noRequiredItemSelected().contentEquals(((TextView) view).getText())) {
                    clearCartOverlay();
                    checkMandatoryCategories();
                } else {
                    if (isShopClosed()) {
                        return;
                    }
                    clearCartOverlay();
                    loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
                    if (loginBean == null) {
                        // When not logged in, the login flow stores the new LoginBean, then loads
                        // the uni login info and saves it to preferences. Order confirmation is
                        // not opened in this path.
                        LoginActivity.loginWithListener(mContext, new LoginCallback() {
                            @Override
                            public void onLogin(LoginBean loginBean) {
                                TakeawayMenuFragment.this.loginBean = loginBean;
                                UniLoginHelper.login(mContext, loginBean.mobile, new UniLoginInfoCallback() {
                                    @Override
                                    public void onLoginInfoLoaded(UniLoginInfoBean uniLoginInfoBean) {
                                        uniLoginInfo = uniLoginInfoBean;
                                        mUserPreference.putObject(uniLoginInfo, "APP_UNI_USER_KEY");
                                    }
                                });
                            }
                        });
                    } else {
                        openOrderConfirm();
                    }
                }
            }
        }
    };
    /**
     * Coupon packet given through setShopInfo together with the shop.
     */
    public UniTakeAwayCouponsPacketGetBean couponPacket = null;
    /**
     * On the order-success action with a non-empty shop id, deletes that shop's local cart, resets
     * counts and totals and finishes the activity. getExtras() must be non-null. The id comes from
     * the broadcast, so it may name a shop other than shopInfo.
     */
    public final BroadcastReceiver orderSuccessReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.talsara.wodeshaoyang.takeaway.ordersuccess.broadcast".equals(intent.getAction())) {
                orderSuccessShopId = intent.getExtras().getString("com.talsara.wodeshaoyang.takeaway.ordersuccess.data.shopid");
                if (!TextTimeUtils.isEmptyOrNull(orderSuccessShopId)) {
                    UniTakeawayShopcartDB.getInstance(mContext).deleteAll(orderSuccessShopId);
                    resetCartCounts();
                    refreshCartState();
                    orderSuccessShopId = "";
                    getActivity().finish();
                }
            }
        }
    };

    /**
     * Binds the shipping fee views in the bottom bar; nothing happens before a shop is known.
     */
    private void updateShopInfoView() {
        if (shopInfo == null) return;
        ShopCartHelper.bindShippingFee(shopInfo,
                ((UniTakeAwayMode3Activity) getActivity()).getBindingView().bottom.takeawayShopmenuBottommenuStart,
                ((UniTakeAwayMode3Activity) getActivity()).getBindingView().bottom.takeawayShopmenuBottommenuStartOld);
    }

    /**
     * 重置商品分类的购物车数量
     */
    private void resetCartCounts() {
        // Zeroes every category badge and the bottom bar without touching the database. Callers
        // that also empty the cart delete the rows themselves.
        List categories = categoryAdapter.getCategories();
        if (categories != null) {
            for (UniTakeawayShopProdListBean cat : (List<UniTakeawayShopProdListBean>) categories) {
                cat.setShopCartNum(0);
            }
        }
        categoryAdapter.notifyDataSetChanged();
        updateBottomBar(0, 0.0, 0.0, 0.0);
    }

    /**
     * Fills the shipping fee, reduction notice and pre-order tip for the current shop. Without a
     * location fix, the position (0.0, 0.0) is used.
     */
    private void updateDeliveryLocation() {
        if (shopInfo != null) {
            LocationEntity location = LocationUtils.getCurrentLocation();
            double lat = 0.0;
            double lng = 0.0;
            if (location != null) {
                lat = location.getLat();
                lng = location.getLng();
            }
            LatLng pos = new LatLng(lat, lng);
            ShopCartHelper2.getShippingFee(shopInfo, pos.latitude, pos.longitude,
                    ((UniTakeAwayMode3Activity) getActivity()).getBindingView().takeawayShopmenuNoScore);
            ShopCartHelper.bindNotice(
                    ((UniTakeAwayMode3Activity) getActivity()).getBindingView().takeawayReduceTipsBottomTv,
                    reductionText, shopInfo);
            ShopCartHelper.bindPreOrderTip(shopInfo,
                    ((UniTakeAwayMode3Activity) getActivity()).getBindingView().takeawayShopmenuDestine);
        }
    }

    /**
     * Returns TakeawayTimeUtils.isOpenFlagSet for the shop's close flag, hours and rest times.
     * Before any shop is known it returns false, so actions are not blocked by it.
     */
    private boolean isShopClosed() {
        if (shopInfo != null) return TakeawayTimeUtils.isOpenFlagSet(shopInfo.isClose, shopInfo.from_time, shopInfo.to_time, shopInfo.rest_from, shopInfo.rest_to);
        return false;
    }

    /**
     * Builds the reduction copy from three values as updateBottomBar passes them: price is the VIP
     * gap, dic1 the payable total and dic2 the original-price saving. A positive VIP gap shows
     * only an amount saved. Otherwise the shop's reduction tiers are sorted in place by threshold
     * and matched against dic1. The result goes into reductionText, or null when empty, and is
     * bound to the tip view.
     */
    private void updateReductionText(double price, double dic1, double dic2) {
        if (shopInfo == null) {
            return;
        }
        // With the market box off, tiers are matched against the total without meal fees. For
        // example, a total of 25.0 with mealFee 5.0 is matched as 20.0.
        if (!marketBoxEnabled) {
            dic1 = NumberFormats.subtract3(dic1, mealFee);
        }
        StringBuilder reduceCount = new StringBuilder();
        // With a VIP gap, the copy shows 已减 and the original-price saving when it is positive, or
        // else the VIP gap.
        if (price > 0.0) {
            if (dic2 > 0.0) {
                reduceCount.append("已减" + PriceFormatter.currencySymbol());
                reduceCount.append(NumberFormats.formatDisplayPrice("" + dic2));
            } else {
                reduceCount.append("已减" + PriceFormatter.currencySymbol());
                reduceCount.append(NumberFormats.formatDisplayPrice("" + price));
            }
        } else {
            List costlistor = shopInfo.marketReductionList;
            if (costlistor != null) {
                Collections.sort(costlistor, new Comparator<UniTakeAwayReductionEntity>() {
                    @Override
                    public int compare(UniTakeAwayReductionEntity uniTakeAwayReductionEntity, UniTakeAwayReductionEntity t1) {
                        if (uniTakeAwayReductionEntity.getFull() < t1.getFull()) {
                            return -1;
                        }
                        if (uniTakeAwayReductionEntity.getFull() > t1.getFull()) {
                            return 1;
                        }
                        return 0;
                    }
                });
            }
            if (costlistor != null && costlistor.size() > 0) {
                // Finds the highest tier whose threshold is at or below dic1. The loop stops at
                // the first threshold above it, since the list is sorted ascending.
                if (!(dic1 <= 0.0)) {
                    UniTakeAwayReductionEntity lastReduce = null;
                    int lastReduceIndex = -1;
                    for (int i = 0; i < costlistor.size(); i++) {
                        UniTakeAwayReductionEntity reduceBean = (UniTakeAwayReductionEntity) costlistor.get(i);
                        if (reduceBean.getFull() > dic1) break;
                        lastReduce = reduceBean;
                        lastReduceIndex = i;
                    }
                    if (lastReduceIndex != -1) {
                        // Between tiers, tiers 20/3 and 40/8 with dic1 25.0 give 已减 3，再买 15 减 8,
                        // with the currency symbol before each amount. At the top tier only the
                        // cut already earned is shown.
                        if (lastReduceIndex < costlistor.size() - 1) {
                            UniTakeAwayReductionEntity nextReduce = (UniTakeAwayReductionEntity) costlistor.get(lastReduceIndex + 1);
                            double full = nextReduce.getFull();
                            double nextValue = NumberFormats.subtract3(full, dic1);
                            reduceCount.append("已减");
                            reduceCount.append(PriceFormatter.currencySymbol());
                            reduceCount.append(NumberFormats.formatDisplayPrice("" + lastReduce.getCut()));
                            reduceCount.append("，再买");
                            reduceCount.append(PriceFormatter.currencySymbol() + NumberFormats.formatDisplayPrice(nextValue + ""));
                            reduceCount.append("减");
                            reduceCount.append(PriceFormatter.currencySymbol() + NumberFormats.formatDisplayPrice("" + nextReduce.getCut()));
                        } else {
                            reduceCount.append("已减");
                            reduceCount.append(PriceFormatter.currencySymbol());
                            reduceCount.append(NumberFormats.formatDisplayPrice("" + lastReduce.getCut()));
                        }
                        // The meal fee is added back before the displayed total is set. For
                        // example, 25.0 with a cut of 3 shows 22.0. The struck price then shows
                        // dic1, plus dic2 when that is positive.
                        if (!marketBoxEnabled) {
                            dic1 = NumberFormats.add2(dic1, mealFee);
                        }
                        if (lastReduce != null) {
                            double value1 = NumberFormats.subtract3(dic1, lastReduce.getCut());
                            ((UniTakeAwayMode3Activity) getActivity()).getBindingView().bottom.takeawayShopmenuBottommenuTotalprice.setText(
                                    PriceFormatter.withCurrency(NumberFormats.formatDisplayPrice(String.valueOf(value1))));
                            if (dic2 > 0.0) {
                                dic1 = NumberFormats.add2(dic1, dic2);
                            }
                            ((UniTakeAwayMode3Activity) getActivity()).getBindingView().bottom.takeawayShopmenuBottommenuCostprice.setVisibility(android.view.View.VISIBLE);
                            ((UniTakeAwayMode3Activity) getActivity()).getBindingView().bottom.takeawayShopmenuBottommenuCostprice.setText(
                                    PriceFormatter.currencySymbol() + NumberFormats.formatDisplayPrice("" + dic1));
                        }
                    } else {
                        // Below the first tier, tier 20/3 with dic1 12.0 gives 满 20 减 3，还差 8, with
                        // currency symbols.
                        UniTakeAwayReductionEntity firstReduce = (UniTakeAwayReductionEntity) costlistor.get(0);
                        double full = firstReduce.getFull();
                        double fv3 = NumberFormats.subtract3(full, dic1);
                        if (!marketBoxEnabled) {
                            NumberFormats.add2(dic1, mealFee);
                        }

                        reduceCount.append("满");
                        reduceCount.append(PriceFormatter.currencySymbol());
                        reduceCount.append(NumberFormats.formatDisplayPrice("" + firstReduce.getFull()));
                        reduceCount.append("减");
                        reduceCount.append(PriceFormatter.currencySymbol() + NumberFormats.formatDisplayPrice("" + firstReduce.getCut()));
                        reduceCount.append("，还差");
                        reduceCount.append(PriceFormatter.currencySymbol() + NumberFormats.formatDisplayPrice("" + fv3));
                    }
                } else {
                    // With an empty cart, every tier is listed as 满 threshold 减 cut without
                    // currency symbols, separated by tabs, for example 满20减3\t满40减8.
                    for (int i = 0; i < costlistor.size(); i++) {
                        UniTakeAwayReductionEntity del = (UniTakeAwayReductionEntity) costlistor.get(i);
                        reduceCount.append("满");
                        reduceCount.append(NumberFormats.formatDisplayPrice("" + del.getFull()));
                        reduceCount.append("减");
                        reduceCount.append(NumberFormats.formatDisplayPrice("" + del.getCut()));
                        if (i != costlistor.size() - 1) {
                            reduceCount.append("\t");
                        }
                    }
                }
            }
        }
        if (reduceCount.length() > 0) {
            reductionText = reduceCount.toString();
        } else {
            reductionText = null;
        }
        ShopCartHelper.bindNotice(
                ((UniTakeAwayMode3Activity) getActivity()).getBindingView().takeawayReduceTipsBottomTv,
                reductionText, shopInfo);
    }

    /**
     * Starts order submission for the current shop and battery entity.
     */
    private void openOrderConfirm() {
        ShopCartHelper.startCommitOrder(mContext, shopInfo, batteryEntity, null);
    }

    /**
     * Pushes cart counts into the page of the first selected category, and only if that page is in
     * productFragments. Other pages are not updated here, and the category list must be non-null.
     */
    private void notifySelectedCategoryCart(List cartList) {
        List categories = categoryAdapter.getCategories();
        for (int k = 0; k < categories.size(); k++) {
            UniTakeawayShopProdListBean cat = (UniTakeawayShopProdListBean) categories.get(k);
            if (cat.isselect() && productFragments.containsKey(String.valueOf(cat.getI()))) {
                ProductListFragment fragment = (ProductListFragment) productFragments.get(String.valueOf(cat.getI()));
                fragment.applyShopcartCounts(fragment.getProducts(), cartList);
                break;
            }
        }
    }

    /**
     * Needs shopInfo set. It reads the shop's cart rows once and uses the same list for tab
     * counts, the selected page and the totals, so all three agree. recalcCartTotals runs last, so
     * its category counts are the ones left on the tabs.
     */
    private void refreshCartState() {
        if (categoryAdapter != null && categoryAdapter != null) {
            String shopIdStr = String.valueOf(shopInfo.id);
            List cartList = UniTakeawayShopcartDB.getInstance(mContext).queryAll(shopIdStr);
            applyCartCounts(categoryAdapter.getCategories(), cartList);
            notifySelectedCategoryCart(cartList);
            recalcCartTotals(cartList);
        }
    }

    /**
     * Sums cart counts per category id and writes them to the tabs, with 0 for tabs that have no
     * rows; a null cart list zeroes every tab. Unlike recalcCartTotals, rows are always keyed by
     * their own category id.
     */
    private void applyCartCounts(List categories, List cartList) {
        if (categories != null) {
            if (cartList != null) {
                Map countMap = new HashMap();
                for (int i = 0; i < cartList.size(); i++) {
                    UniTakeAwayShopCartEntity750 cartItem = (UniTakeAwayShopCartEntity750) cartList.get(i);
                    String id = cartItem.getProdCategoryId();
                    int count = TakeAwayUtils.getCartCount(cartItem);
                    if (countMap.containsKey(id)) {
                        int old = ((Integer) countMap.get(id)).intValue();
                        countMap.put(id, count + old);
                    } else {
                        countMap.put(id, count);
                    }
                }
                for (int j = 0; j < categories.size(); j++) {
                    UniTakeawayShopProdListBean cat = (UniTakeawayShopProdListBean) categories.get(j);
                    String catId = String.valueOf(cat.getI());
                    if (countMap.containsKey(catId)) {
                        int count = ((Integer) countMap.get(catId)).intValue();
                        cat.setShopCartNum(count);
                    } else {
                        cat.setShopCartNum(0);
                    }
                }
            } else {
                for (int i = 0; i < categories.size(); i++) {
                    UniTakeawayShopProdListBean cat = (UniTakeawayShopProdListBean) categories.get(i);
                    cat.setShopCartNum(0);
                }
            }
            if (categoryAdapter != null) {
                categoryAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Redraws the bottom bar. A zero quantity clears both required flags. An open shop shows the
     * cart area, badge, price, reduction copy and submit state; a closed shop shows only the tip
     * view. shopInfo must be non-null when the shop is open, because its fields are read directly.
     */
    private void updateBottomBar(int qty, double totalPrice, double vipDiff, double oldDiff) {
        if (qty == 0) {
            hasMandatory = false;
            hasOptional = false;
        }
        if (binding != null && binding.adshowcaseHeaderLayout != null) {
            binding.adshowcaseHeaderLayout.refreshShopcartCounts();
        }
        if (!isShopClosed()) {
            ((UniTakeAwayMode3Activity) getActivity()).getBindingView().bottom.takeawayShopmenuBottommenuTip.setVisibility(android.view.View.GONE);
            ((UniTakeAwayMode3Activity) getActivity()).getBindingView().bottom.takeawayShopmenuBottommenuShow.setVisibility(android.view.View.VISIBLE);
            if (shopInfo.sendType == 1) {
                ((UniTakeAwayMode3Activity) getActivity()).getBindingView().bottom.takeawayShopmenuBottommenuMentionTv.setVisibility(android.view.View.VISIBLE);
            } else {
                ((UniTakeAwayMode3Activity) getActivity()).getBindingView().bottom.takeawayShopmenuBottommenuMentionTv.setVisibility(android.view.View.GONE);
            }
            View bottomMainLayout = ((UniTakeAwayMode3Activity) getActivity()).getBindingView().bottom.takeawayShopmenuBottommenuShow;
            // The cart area gets its click listener once the cart has items; this method does not
            // detach it when the cart is empty.
            if (qty > 0) {
                bottomMainLayout.setOnClickListener(bottomBarClickListener);
            }
            TextView cartCountText = ((UniTakeAwayMode3Activity) getActivity()).getBindingView().bottom.takeawayShopmenuBottommenuShopcartNum;
            if (qty > 0) {
                cartCountText.setVisibility(android.view.View.VISIBLE);
                cartCountText.setText(AppHelper.formatBadgeCount(qty));
                ImageView cartShow = ((UniTakeAwayMode3Activity) getActivity()).getBindingView().bottom.takeawayShopmenuBottommenuShopcart;
                ShopCartHelper.setCartIcon(cartShow);
            } else {
                ShopCartHelper.setEmptyCartIcon(
                        ((UniTakeAwayMode3Activity) getActivity()).getBindingView().bottom.takeawayShopmenuBottommenuShopcart);
                cartCountText.setVisibility(android.view.View.INVISIBLE);
            }
            String priceStr = PriceFormatter.withCurrency(NumberFormats.formatDisplayPrice(String.valueOf(totalPrice)));
            ((UniTakeAwayMode3Activity) getActivity()).getBindingView().bottom.takeawayShopmenuBottommenuTotalprice.setVisibility(android.view.View.VISIBLE);
            ((UniTakeAwayMode3Activity) getActivity()).getBindingView().bottom.takeawayShopmenuBottommenuTotalprice.setText(priceStr);
            // With a zero total, the struck original price is hidden before the reduction copy may
            // show it again.
            if (totalPrice == 0.0) {
                ((UniTakeAwayMode3Activity) getActivity()).getBindingView().bottom.takeawayShopmenuBottommenuCostprice.setVisibility(android.view.View.GONE);
            }
            updateReductionText(vipDiff, totalPrice, oldDiff);
            // This is the amount still needed to reach the minimum order. With setting type 0 the
            // VIP gap is added back, so the check uses vipPrice. For example, least_money 20.0,
            // total 15.0 and VIP gap 3.0 give 2.0 instead of 5.0.
            double leastMoney = NumberFormats.subtract3(shopInfo.least_money, totalPrice);
            double money = leastMoney;
            if (UploadPaths.getLeastMoneyType2() == 0) {
                money = NumberFormats.subtract3(shopInfo.least_money, NumberFormats.add2(totalPrice, vipDiff));
            }
            ((UniTakeAwayMode3Activity) getActivity()).getBindingView().bottom.takeawayShopmenuBottommenuOk.setOnClickListener(bottomBarClickListener);
            // The submit button gets the quantity, the shortfall and both required flags.
            // bottomBarClickListener later reads the button's text to choose between ordering and
            // jumping to a required category.
            ShopCartHelper.updateSubmitButton(qty, mContext, money, shopInfo,
                    ((UniTakeAwayMode3Activity) getActivity()).getBindingView().bottom.takeawayShopmenuBottommenuOk, hasOptional, hasMandatory);
            updateShopInfoView();
        } else {
            ((UniTakeAwayMode3Activity) getActivity()).getBindingView().bottom.takeawayShopmenuBottommenuTip.setVisibility(android.view.View.VISIBLE);
            ((UniTakeAwayMode3Activity) getActivity()).getBindingView().bottom.takeawayShopmenuBottommenuShow.setVisibility(android.view.View.GONE);
        }
    }

    /**
     * Builds one ProductListFragment per category, in category order, and records each in
     * productFragments. Each page gets its index, the category count, its own name and the full
     * name list. Each page's action listener moves the selection to the previous or next category
     * and keeps the tab list and the ViewPager in step.
     */
    private void setupCategoryPages(List productCategories) {
        if (productCategories != null) {
            List fragmentList = new ArrayList();
            ArrayList catNames = new ArrayList();

            // Collect category names
            for (int j = 0; j < productCategories.size(); j++) {
                UniTakeawayShopProdListBean catBean = (UniTakeawayShopProdListBean) productCategories.get(j);
                catNames.add(catBean.getN());
            }

            // Build one ProductListFragment per category
            int fragIndex = 0;
            for (int k = 0; k < productCategories.size(); k++) {
                UniTakeawayShopProdListBean catBean = (UniTakeawayShopProdListBean) productCategories.get(k);

                ProductListFragment fragment = ProductListFragment.newInstance(
                        shopInfo,
                        catBean.getI(),
                        batteryEntity,
                        fragIndex,
                        productCategories.size(),
                        catBean.getN(),
                        catNames
                );

                fragIndex++;
                fragmentList.add(fragment);
                productFragments.put("" + catBean.getI(), fragment);

                fragment.setListener(new ProductListFragment.PageActionListener() {
                    @Override
                    public void onPageAction(int direction, int currentPage, int lastPage) {
                        // Direction 1 moves back one page, clamped at 0. Any other value moves
                        // forward, capped at lastPage, so from page 4 with lastPage 4 it stays on
                        // 4.
                        if (direction == 1) {
                            // Move to the previous category
                            int newPage = currentPage - 1;
                            if (newPage < 0) {
                                newPage = 0;
                            }
                            List allCats = categoryAdapter.getCategories();
                            Iterator iter = allCats.iterator();
                            while (iter.hasNext()) {
                                UniTakeawayShopProdListBean c = (UniTakeawayShopProdListBean) iter.next();
                                c.setIsselect(false);
                            }
                            categoryAdapter.getCategory(newPage).setIsselect(true);
                            categoryAdapter.notifyDataSetChanged();
                            binding.takeawayShopmenuContaierHeaderlistview.smoothScrollToPosition(newPage);
                            binding.takeawayShopmenuContentViewpager.setCurrentItem(newPage, true);
                        } else {
                            // Move to the next category
                            int newPage = currentPage + 1;
                            int maxIdx = lastPage;
                            if (newPage <= maxIdx) {
                                maxIdx = newPage;
                            }
                            List allCats = categoryAdapter.getCategories();
                            Iterator it = allCats.iterator();
                            while (it.hasNext()) {
                                UniTakeawayShopProdListBean c = (UniTakeawayShopProdListBean) it.next();
                                c.setIsselect(false);
                            }
                            categoryAdapter.getCategory(maxIdx).setIsselect(true);
                            categoryAdapter.notifyDataSetChanged();
                            binding.takeawayShopmenuContaierHeaderlistview.smoothScrollToPosition(maxIdx);
                            binding.takeawayShopmenuContentViewpager.setCurrentItem(maxIdx, true);
                        }
                    }
                });
            }

            // Wire the ViewPager && adapter
            binding.takeawayShopmenuContentViewpager.setOffscreenPageLimit(3);
            // Pages live in the child fragment manager, so they belong to this fragment rather
            // than the activity.
            CategoryPagerAdapter pagerAdapter = new CategoryPagerAdapter(getChildFragmentManager(), fragmentList);
            binding.takeawayShopmenuContentViewpager.setAdapter(pagerAdapter);
            binding.takeawayShopmenuContentViewpager.setOverScrollMode(2); // OVER_SCROLL_NEVER
        }
    }

    /**
     * Builds the menu from the response's categories. It builds pages first, then selects the
     * first category, sets tab counts, creates a new category adapter with click handling, and
     * finally runs a full cart refresh. A null or empty list hides the content and shows the
     * no-data message.
     */
    private void setData(List categories) {
        if (categories != null && !categories.isEmpty()) {
            setupCategoryPages(categories);
            List cartList = UniTakeawayShopcartDB.getInstance(mContext).queryAll(String.valueOf(shopInfo.id));
            int index = 0;
            for (UniTakeawayShopProdListBean cat : (List<UniTakeawayShopProdListBean>) categories) {
                // The first category starts selected, matching the ViewPager's first page.
                if (index == 0) {
                    cat.setIsselect(true);
                }
                index++;
            }
            applyCartCounts(categories, cartList);
            categoryAdapter = new ShopMenuCategoryAdapter(mContext, categories);
            categoryAdapter.setShopInfo(shopInfo);
            LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            binding.takeawayShopmenuContaierHeaderlistview.setLayoutManager(manager);
            binding.takeawayShopmenuContaierHeaderlistview.setAdapter(categoryAdapter);
            categoryAdapter.setOnItemClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (UniTakeawayShopProdListBean cat : (List<UniTakeawayShopProdListBean>) categoryAdapter.getCategories()) {
                        cat.setIsselect(false);
                    }
                    // Each tab view's tag must hold its position as an Integer, and the same index
                    // selects both the tab and the page.
                    int position = (Integer) view.getTag();
                    categoryAdapter.getCategory(position).setIsselect(true);
                    categoryAdapter.notifyDataSetChanged();
                    binding.takeawayShopmenuContaierHeaderlistview.smoothScrollToPosition(position);
                    binding.takeawayShopmenuContentViewpager.setCurrentItem(position);
                }
            });
            // Runs after the adapter exists, so refreshCartState's adapter check passes.
            refreshCartState();
        } else {
            binding.takeawayShopmenuContentlistContaier.setVisibility(android.view.View.GONE);
            binding.loadview.showEmpty(getResources().getString(R.string.takeaway_store_no_shop_data));
        }
    }

    /**
     * Points the user to the required category that still needs a selection.
     */
    private void checkMandatoryCategories() {
        // Shows a toast for every category with tmust 3, clears all selections, and collapses the
        // content and the app bar. It then selects the last required category found and brings
        // that tab and page into view. With no required category, nothing is left selected.
        List categories = categoryAdapter.getCategories();
        int reserve = -1;

        // Unselect all and remember the last required category
        for (int idx = 0; idx < categories.size(); ++idx) {
            if (((UniTakeawayShopProdListBean) categories.get(idx)).getTmust() == 3) {
                MessageUtils.showToastText(mContext, "需选择" + ((UniTakeawayShopProdListBean) categories.get(idx)).getN() + "下的商品才可下单哦");
                reserve = idx;
            }
            ((UniTakeawayShopProdListBean) categories.get(idx)).setIsselect(false);
        }

        ((UniTakeAwayMode3Activity) getActivity()).contentBehavior.collapseContent();
        binding.appbarLayout.setExpanded(false);

        // Scroll & select the required category
        if (reserve > -1) {
            categoryAdapter.getCategory(reserve).setIsselect(true);
            categoryAdapter.notifyDataSetChanged();
            binding.takeawayShopmenuContaierHeaderlistview.smoothScrollToPosition(reserve);
            binding.takeawayShopmenuContentViewpager.setCurrentItem(reserve);
        }
    }

    /**
     * Click handler for product buttons in the header showcase. It collects the ids of products in
     * the tapped product's category from the given list. It then sends reduce, add, detail and
     * spec clicks to the same methods the menu uses.
     */
    public class ProductItemHandler implements ShopMenuAdapter.ItemClickListener {
        @Override
        public void onItemClick(View view, UniTakeawayShopProdBean product, List allItems, int position) {
            // Collect all product IDs from the same category
            ArrayList sameCategoryIds = new ArrayList();
            if (allItems != null && allItems.size() > 0) {
                Iterator iter = allItems.iterator();
                while (iter.hasNext()) {
                    UniTakeawayShopProdBean p = (UniTakeawayShopProdBean) iter.next();
                    if (product.getCategoryId() == p.getCategoryId()) {
                        sameCategoryIds.add(p.getI());
                    }
                }
            }

            int viewId = view.getId();
            if (viewId == R.id.takeaway_shopmenu_listcontent_item_reduceicon) {
                onReduceClicked(product, view);
            } else if (viewId == R.id.takeaway_shopmenu_listcontent_item_addicon) {
                onAddClicked(product, view);
            } else if (viewId == R.id.supermarket_item_shop_main) {
                if (sameCategoryIds.size() > 0) {
                    UniTakeAwayProductDetailActivity.startDetail(
                            mActivity,
                            String.valueOf(shopInfo.id),
                            shopInfo,
                            batteryEntity,
                            sameCategoryIds,
                            sameCategoryIds.indexOf(product.getI()));
                }
            } else if (viewId == R.id.takeaway_shopmenu_listcontent_item_shopcart_attr) {
                showAttrDialog(product);
            }
        }
    }

    /**
     * Serves the prebuilt page list as ViewPager pages. Titles come from each ProductListFragment,
     * so every item must be one.
     */
    public class CategoryPagerAdapter extends FragmentStatePagerAdapter {
        public List pageItems;

        public CategoryPagerAdapter(FragmentManager fragmentManager, List items) {
            super(fragmentManager);
            pageItems = items;
        }

        @Override
        public int getCount() {
            return pageItems.size();
        }

        @Override
        public Fragment getItem(int position) {
            return (Fragment) pageItems.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return ((ProductListFragment) pageItems.get(position)).getTitle();
        }
    }
}
