/*
 * Runs a shop's takeaway menu screen inside TakeAwayMode1Activity: a category list beside a flat,
 * header-marked product list, plus the activity's bottom bar with cart count, totals, reduction
 * tips and the checkout button. The cart lives in TakeawayShopcartDB rows keyed by shop id. Every
 * add, remove or spec change writes there first, then refreshCartCounts and updateCartTotals
 * rebuild product counts, category badges and prices from those rows, and updateCartBar and
 * refreshReductionText redraw the bar. loadShopMenu sends the current cart, an again-buy list or
 * one product id with the menu request. The 5657 branch of dispatchNetResponse stores the returned
 * shop, decides which single-discount item keeps its discount on each platform, and calls setData
 * to rebuild both adapters, the position map, the sticky headers and the scroll listener. Most
 * cart methods read shop.id, so they need a successful menu response first.
 */
package app.takeaway2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.takeaway.TakeAwayMode1Activity;
import com.talsara.wodeshaoyang.activity.takeaway.TakeAwayProductDetailActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.battery.BatteryGoodsEntity;
import com.talsara.wodeshaoyang.data.database.TakeawayShopcartDB;
import com.talsara.wodeshaoyang.data.helper.TakeAwayRequestHelper;
import com.talsara.wodeshaoyang.data.home.AppAboutEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayCouponsPacketGetBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayProdShopcarItem;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayReductionEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayShopCartEntity750;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayShopCartEvent;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwaySpecialOffersEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayStoreProdBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeawayShopProdBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeawayShopProdListBean;
import com.talsara.wodeshaoyang.enums.TakeawayProductType;
import com.talsara.wodeshaoyang.view.TakeawayShopCartListView;

import app.takeaway.adapter.CategoryMenuAdapter;
import app.takeaway.adapter.TakeawayMenuAdapter;
import app.callback.LoginCallback;
import app.analytics.ShopCartHelper;
import app.analytics.TakeawayCartHelper;
import app.util2.Logger;
import app.util2.TextTimeUtils;
import app.binding.TakeawayShopmenuBinding;
import app.decor.HeaderDecoration;
import app.dialog.CouponPackageDialog;
import app.dialog.SpecificationDialog;
import app.event.NamedId;
import app.map.MessageUtils;
import app.strings.Messages;
import app.strings.OrderToasts;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.LocationUtils;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.ShopCartViews;
import app.util.TakeAwayScheduleUtils;
import app.util.ToastHelper;
import app.util.UploadPaths;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every getActivity() result is cast to TakeAwayMode1Activity and its binding is used directly, so
 * this fragment only works when hosted by that activity.
 */
public class TakeawayShopMenuFragment2 extends BaseFragment {
    public TakeawayMenuAdapter productAdapter;
    public CategoryMenuAdapter categoryAdapter;
    public TakeawayShopmenuBinding binding;
    public String shopId;
    public BatteryGoodsEntity batteryGoods;
    public LoginBean loginUser;
    // product position -> category index
    public Map positionMap = new HashMap();
    /**
     * Stays -1 while the list is idle and becomes 1 once a scroll state other than idle or
     * settling is reported; onScrolled syncs the category highlight only while it is 1.
     */
    public int scrollState = -1;
    /**
     * When addShopId is present after loading, a value of 1 opens the specification dialog for
     * that product; any other value adds it to the cart directly.
     */
    public int attrFlag;
    public String marketId;
    public String marketType;
    public String platId;
    public String signupId;
    public LinearLayoutManager productLayoutManager;
    private RecyclerView.OnScrollListener productScrollListener;
    /**
     * If this list is non-empty when loadShopMenu runs, the shop's stored cart is wiped and the
     * request carries these items instead. It is set to null after the first menu response, so
     * later reloads send the stored cart.
     */
    public List againBuyList;
    /**
     * When non-empty, it replaces the whole request product list with a single {"id": addShopId}
     * object.
     */
    public String addShopId;
    /**
     * Set to true whenever loadShopMenu has a product list to send, then passed through and
     * reassigned by the TakeawayCartHelper calls in the menu response.
     */
    public boolean cartChanged;
    /**
     * Both flags are recomputed from the cart rows on every updateCartTotals call (tmust 3 sets
     * hasMustBuy; tmust 0, 5 or 6 sets hasSpecial) and cleared in updateCartBar when the cart
     * count is 0.
     */
    public boolean hasMustBuy = false;
    public boolean hasSpecial = false;
    /**
     * Set from the app's market-box setting in initWidget. When false, refreshReductionText checks
     * reduction thresholds against the cart total minus mealFeeTotal.
     */
    public boolean marketBoxFlag = true;
    /**
     * Meal-fee sum written by the last updateCartTotals run and read by refreshReductionText.
     */
    public double mealFeeTotal;
    public List marketAllList;
    /**
     * Last tip built by refreshReductionText, or null when that text was empty;
     * refreshLocationInfo binds it again without rebuilding it.
     */
    public String reductionText;
    /**
     * Set to false at each point where the content layout's scrolling is turned off.
     */
    public boolean hasPosters = true;
    /**
     * Only response items with getIsonly() == 1; the list is cleared and refilled on each menu
     * response that carries shop-cart items.
     */
    public List<TakeAwayProdShopcarItem> shopcarItems = new ArrayList();
    public TakeAwayOutShopBean shop;
    /**
     * Cached after a successful coupon request, so later coupon-row clicks open the dialog without
     * a new request.
     */
    public TakeAwayCouponsPacketGetBean couponPacket;
    public int sourceFlag;
    /**
     * Mirrors onHiddenChanged; location and fee info are refreshed on menu load only while the
     * fragment is visible.
     */
    public boolean hidden;
    /**
     * Shared by the cart toggle view and the checkout button in the activity's bottom bar;
     * updateCartBar attaches it to both.
     */
    public View.OnClickListener bottomMenuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // For the checkout button, the action depends on its current text. If the view is a
            // TextView whose text equals OrderToasts.noRequiredItemSelected(), tapping closes the
            // cart list and jumps to the first must-buy category. Any other text goes to the login
            // check and order submission.
            if (id != R.id.takeaway_shopmenu_bottommenu_ok) {
                if (id == R.id.takeaway_shopmenu_bottommenu_show) {
                    TakeawayShopMenuFragment2.this.showShopCartList();
                }
            } else if (!(!(v instanceof TextView) || !OrderToasts.noRequiredItemSelected().contentEquals(((TextView) v).getText()))) {
                TakeawayShopMenuFragment2.this.dismissShopCartList();
                TakeawayShopMenuFragment2.this.scrollToFirstMustBuy();
            } else {
                TakeawayShopMenuFragment2.this.checkLoginBeforeOrder();
            }
        }
    };
    public HeaderDecoration stickyDecoration;
    /**
     * Listens on the local order-success action. It wipes the cart rows for the shop id carried in
     * the broadcast, which may differ from this.shopId, and then finishes the host activity.
     */
    public final BroadcastReceiver orderSuccessReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.talsara.wodeshaoyang.takeaway.ordersuccess.broadcast".equals(intent.getAction())) {
                String shopId = intent.getExtras().getString("com.talsara.wodeshaoyang.takeaway.ordersuccess.data.shopid");
                // A missing or empty shop id leaves both the cart and the activity untouched.
                if (!TextTimeUtils.isEmptyOrNull(shopId)) {
                    TakeawayShopcartDB.getInstance(mContext).deleteAll(shopId);
                    TakeawayShopMenuFragment2.this.getActivity().finish();
                }
            }
        }
    };

    /**
     * Checks stock limits against what is already in the cart, asks ShopCartHelper to add the
     * product, decides whether a single-discount product keeps its discount, then persists the
     * product and refreshes the screen. A null bean does nothing.
     */
    private void addToCart(TakeawayShopProdBean bean, View view) {
        if (bean != null) {
            // Several rows can share a product id (for example, different specs), so their counts
            // are summed per id. Rows A:2, A:1 and B:4 give {A:3, B:4}.
            List<TakeAwayShopCartEntity750> shopCarlist = TakeawayShopcartDB.getInstance(mContext).queryAll(shopId);
            Map<String, Integer> mapStoreProdList = new HashMap<>();
            for (TakeAwayShopCartEntity750 cartbean : shopCarlist) {
                Integer integer = mapStoreProdList.get(cartbean.getProdId());
                if (integer == null) {
                    integer = Integer.valueOf(cartbean.getShopCarCount());
                } else {
                    integer = Integer.valueOf(integer.intValue() + cartbean.getShopCarCount());
                }
                mapStoreProdList.put(cartbean.getProdId(), integer);
            }
            int moreCount = bean.getMoreCount();
            // A getK1() of -1 skips both limit checks. Otherwise the add is refused when moreCount
            // is above getK1(), or when getK1() is 0.
            if (bean.getK1() != -1 && moreCount > bean.getK1()) {
                AppToast.showShort(mContext, "所购商品" + bean.getN() + "库存不足");
                return;
            } else if (bean.getK1() == 0) {
                AppToast.showShort(mContext, "所购商品" + bean.getN() + "库存不足");
                return;
            } else {
                // Also refused when the summed count already in the cart for this product has
                // reached getK1(). With getK1() 3 and 3 in the cart, the fourth add shows the
                // stock toast.
                if (mapStoreProdList.size() > 0) {
                    Iterator<String> iterator = mapStoreProdList.keySet().iterator();
                    while (true) {
                        if (!iterator.hasNext()) {
                            break;
                        }
                        String str = iterator.next();
                        if (bean.getI().equals(str) && bean.getK1() != -1 && bean.getK1() <= mapStoreProdList.get(str).intValue()) {
                            AppToast.showShort(mContext, "所购商品" + bean.getN() + "库存不足");
                            return;
                        }
                    }
                }
                // Nothing below runs unless addBeanToCart reports success, so a refused add leaves
                // the adapter, the cart bar and the animation untouched.
                if (ShopCartHelper.addBeanToCart(mContext, bean)) {
                    // For getIsonly() == 1 products, discountNum 1 means this product gets the
                    // discount and 0 means it is charged at full price. The code gives the
                    // discount to the product with the largest saving among the candidates.
                    if (bean.getIsonly() == 1) {
                        List<TakeAwayShopCartEntity750> shopCarlist2 = TakeawayShopcartDB.getInstance(mContext).queryAllObjAttributeDiscount(shopId);
                        if (shopCarlist2 != null) {
                            // If no discounted rows are stored yet, the new product gets the
                            // discount.
                            if (shopCarlist2.size() == 0) {
                                bean.setDiscountNum(1);
                            } else {
                                List<TakeAwayShopCartEntity750> shopCarlist2Object = new ArrayList<>();
                                for (TakeAwayShopCartEntity750 mbean : shopCarlist2) {
                                    // Candidates are stored rows on the same platform with a
                                    // discount below 10 and stock above 0.
                                    if (bean.getPlatformid() == mbean.getPlatformid() && mbean.getDiscount() < 10.0d && mbean.getStockNum() > 0) {
                                        shopCarlist2Object.add(mbean);
                                    }
                                }
                                if (shopCarlist2Object.size() > 0) {
                                    // Sorts candidates by ascending saving (product price minus
                                    // discount price), so the last element, getCarbean, has the
                                    // largest saving.
                                    Collections.sort(shopCarlist2Object, new Comparator<TakeAwayShopCartEntity750>() {
                                        @Override
                                        public int compare(TakeAwayShopCartEntity750 lhs, TakeAwayShopCartEntity750 rhs) {
                                            if (NumberFormats.subtract3(Double.parseDouble(lhs.getProdPrice()), lhs.getDicountPrice()) > NumberFormats.subtract3(Double.parseDouble(rhs.getProdPrice()), rhs.getDicountPrice())) {
                                                return 1;
                                            }
                                            return -1;
                                        }
                                    });
                                    TakeAwayShopCartEntity750 getCarbean = shopCarlist2Object.get(shopCarlist2Object.size() - 1);
                                    boolean isset = false;
                                    for (int i = 0; i < shopCarlist2Object.size(); i++) {
                                        if (bean.getI().equals(shopCarlist2Object.get(i).getProdId())) {
                                            isset = true;
                                        }
                                    }
                                    // If the only candidate is this same product, it simply keeps
                                    // the discount.
                                    if (isset && shopCarlist2Object.size() == 1) {
                                        bean.setDiscountNum(1);
                                    } else if (NumberFormats.subtract3(Double.parseDouble(bean.getC()), bean.getSc()) < NumberFormats.subtract3(Double.parseDouble(getCarbean.getProdPrice()), getCarbean.getDicountPrice())) {
                                        bean.setDiscountNum(0);
                                    } else if (NumberFormats.subtract3(Double.parseDouble(bean.getC()), bean.getSc()) == NumberFormats.subtract3(Double.parseDouble(getCarbean.getProdPrice()), getCarbean.getDicountPrice())) {
                                        int mIndex = 0;
                                        for (int i2 = 0; i2 < shopCarlist2Object.size(); i2++) {
                                            if (bean.getI().equals(shopCarlist2Object.get(i2).getProdId())) {
                                                isset = true;
                                                mIndex = i2;
                                            }
                                        }
                                        if (isset) {
                                            bean.setDiscountNum(shopCarlist2Object.get(mIndex).getDiscountNum());
                                        } else {
                                            bean.setDiscountNum(0);
                                        }
                                    } else {
                                        // The new product saves more than every candidate, so each
                                        // candidate row is reset to 0 and saved before the new
                                        // product gets the discount. Example: the best row saves
                                        // 2.0 and the new product saves 3.5, so all rows drop to 0
                                        // and the new one gets 1.
                                        for (TakeAwayShopCartEntity750 mbean2 : shopCarlist2Object) {
                                            mbean2.setDiscountNum(0);
                                            TakeawayShopcartDB.getInstance(mContext).saveOrUpdate(mbean2);
                                        }
                                        ToastHelper.showShort("已为您选择最大优惠的活动商品");
                                        bean.setDiscountNum(1);
                                    }
                                } else {
                                    bean.setDiscountNum(1);
                                }
                            }
                        } else {
                            bean.setDiscountNum(1);
                        }
                        // Persists the bean with the discountNum chosen above; saveCartItem
                        // deletes the row instead if the count is not positive.
                        saveCartItem(bean);
                    } else {
                        saveCartItem(bean);
                    }
                    this.productAdapter.notifyDataSetChanged();
                    // With a source view, the host activity plays its add-to-cart animation;
                    // without one, the totals are recomputed straight away.
                    if (view != null) {
                        ((TakeAwayMode1Activity) getActivity()).playAddCartAnim(view, 500);
                    } else {
                        updateCartTotals(null);
                    }
                    // Re-reads the DB so every product's displayed count and the bar totals match
                    // the stored rows.
                    refreshCartCounts();
                }
            }
        }
    }

    /**
     * Binds the shop's shipping-fee text into the two bottom-bar start views; does nothing before
     * a shop is loaded.
     */
    private void refreshShopInfo() {
        if (this.shop != null) {
            ShopCartViews.bindShippingFee(this.shop, ((TakeAwayMode1Activity) getActivity()).binding.bottom.takeawayShopmenuBottommenuStart, ((TakeAwayMode1Activity) getActivity()).binding.bottom.takeawayShopmenuBottommenuStartOld);
        }
    }

    /**
     * Called from the cart list's onClearBack. It zeroes the counts held by the product and
     * category adapters and resets the bar to an empty cart; it does not touch TakeawayShopcartDB.
     */
    private void clearCart() {
        for (TakeawayShopProdBean mbean : (List<TakeawayShopProdBean>) this.productAdapter.getItems()) {
            mbean.setShopcartCount(0);
        }
        List<TakeawayShopProdListBean> categoryList = this.categoryAdapter.getItems();
        if (categoryList != null) {
            for (TakeawayShopProdListBean bean : categoryList) {
                bean.setShopCartNum(0);
            }
        }
        this.categoryAdapter.notifyDataSetChanged();
        this.productAdapter.notifyDataSetChanged();
        updateCartBar(0, 0.0d, 0.0d, 0.0d);
    }

    /**
     * Hands the loaded shop, battery goods and marketAllList to ShopCartViews.submitOrder.
     */
    private void submitOrder() {
        ShopCartViews.submitOrder(mContext, shop, batteryGoods, marketAllList);
    }

    /**
     * Lowers the product's count by the amount computeRemoveCount derives from its current count
     * and moreCount, never going below 0. The result is saved, so a count of 0 deletes the stored
     * row.
     */
    private void removeFromCart(TakeawayShopProdBean bean) {
        int removeCount = ShopCartHelper.computeRemoveCount(bean.getShopcartCount(), bean.getMoreCount());
        bean.setShopcartCount(bean.getShopcartCount() - removeCount);
        if (bean.getShopcartCount() < 0) {
            bean.setShopcartCount(0);
        }
        this.productAdapter.notifyDataSetChanged();
        saveCartItem(bean);
        // For single-discount products, the discount is handed back to the best remaining
        // candidate on the same platform through chooseBestDiscount, using this product's saving.
        if (bean.getIsonly() == 1) {
            TakeawayCartHelper.chooseBestDiscount(mContext, shopId, NumberFormats.subtract3(Double.parseDouble(bean.getC()), bean.getSc()), bean.getPlatformid());
        }
        updateCartTotals(null);
        refreshCartCounts();
    }

    /**
     * Builds the product list sent with the menu request. It is the stored cart by default, the
     * again-buy list when one was passed (after wiping the stored cart), or just addShopId when
     * that is set, since that check runs last and overrides the others.
     */
    private void loadShopMenu() {
        JSONArray prodList = null;
        if (this.againBuyList == null || this.againBuyList.size() <= 0) {
            List<TakeAwayShopCartEntity750> bean = TakeawayShopcartDB.getInstance(mContext).queryAll(shopId);
            prodList = TakeawayCartHelper.buildCartJsonArray(bean);
        } else {
            TakeawayShopcartDB.getInstance(mContext).deleteAll(shopId);
            prodList = TakeawayCartHelper.buildAgainBuyJson(this.againBuyList);
        }
        if (!TextTimeUtils.isEmptyOrNull(this.addShopId)) {
            prodList = new JSONArray();
            JSONObject jo = new JSONObject();
            try {
                // put can only fail here on an invalid value. The error is logged and the object
                // is still added to the array.
                jo.put("id", this.addShopId);
            } catch (JSONException e) {
                Logger.logError(e.toString());
            }
            prodList.put(jo);
        }
        if (prodList != null) {
            this.cartChanged = true;
        }
        TakeAwayRequestHelper.getTakeawayOutShopProdListMethod(this, this.shopId, prodList, 1, 0, null, null, 0, this.marketId, this.platId, this.signupId, this.marketType, this.sourceFlag);
    }

    /**
     * Runs only when the shop has coupon ids. The progress dialog shown here is closed by the 5664
     * branch of dispatchNetResponse. loginUser must be non-null; the only caller checks this
     * first.
     */
    private void requestTakeawayCoupon() {
        if (this.shop.coupons != null && this.shop.coupons.couponids != null) {
            showProgressDialog();
            TakeAwayRequestHelper.getTakeawayShopGetCouponMethod(this, this.loginUser.id, this.shop.coupons.mid, this.shop.coupons.couponids, this.shop.coupons.isGet, "" + this.shop.id);
        }
    }

    /**
     * Without a current location, the shipping fee is computed from latitude 0, longitude 0. The
     * tip text is rebound from the stored reductionText rather than rebuilt.
     */
    private void refreshLocationInfo() {
        if (this.shop != null) {
            LocationEntity locationEntity = LocationUtils.getCurrentLocation();
            LatLng position = new LatLng(0.0d, 0.0d);
            if (locationEntity != null) {
                position = new LatLng(locationEntity.getLat(), locationEntity.getLng());
            }
            TakeawayCartHelper.computeShippingFee(this.shop, position.latitude, position.longitude, ((TakeAwayMode1Activity) getActivity()).binding.shopmenuNoScoreText);
            ShopCartViews.bindStipsText(this.shop, ((TakeAwayMode1Activity) getActivity()).binding.shopmenuDestineText);
            ShopCartViews.bindTipText(((TakeAwayMode1Activity) getActivity()).binding.reduceTipsBottomText, this.reductionText, this.shop);
        }
    }

    /**
     * Registered with the local broadcast manager and unregistered in onDestroy, so the receiver
     * only hears broadcasts sent inside this app process.
     */
    private void registerOrderReceiver() {
        IntentFilter localBroadcastFilter = new IntentFilter();
        localBroadcastFilter.addAction("com.talsara.wodeshaoyang.takeaway.ordersuccess.broadcast");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(this.orderSuccessReceiver, localBroadcastFilter);
    }

    /**
     * Returns false until a shop has been loaded, so clicks are not blocked before the first
     * response.
     */
    private boolean isShopClosed() {
        if (this.shop != null) {
            return TakeAwayScheduleUtils.isClosed(this.shop.isClose, this.shop.from_time, this.shop.to_time, this.shop.rest_from, this.shop.rest_to);
        }
        return false;
    }

    /**
     * Builds the full-reduction tip. It receives ypPrice as discount, the cart total as payPrice,
     * and zhkPrice. When it finds a reached tier, it also overwrites the bar's total and original
     * price.
     */
    private void refreshReductionText(double discount, double payPrice, double zhkPrice) {
        if (this.shop != null) {
            List<TakeAwayReductionEntity> marketlist = null;
            if (!this.marketBoxFlag) {
                // With marketBoxFlag false, meal fees are taken out before tier thresholds are
                // compared, then added back before any price is shown.
                payPrice = NumberFormats.subtract3(payPrice, this.mealFeeTotal);
            }
            StringBuilder text1 = new StringBuilder();
            // If a price reduction already applies, only the amount already reduced is shown:
            // zhkPrice when positive, otherwise discount. Tier thresholds are skipped.
            if (discount > 0.0d) {
                if (zhkPrice > 0.0d) {
                    text1.append("已减" + PriceFormatter.currencySymbol());
                    text1.append(NumberFormats.formatDisplayPrice("" + zhkPrice));
                } else {
                    text1.append("已减" + PriceFormatter.currencySymbol());
                    text1.append(NumberFormats.formatDisplayPrice("" + discount));
                }
            } else {
                // Sorts the shop's own list in place by ascending getFull(), so the loop below can
                // stop at the first tier above payPrice.
                marketlist = this.shop.marketReductionList;
                TakeAwayReductionEntity curReductionBean = null;
                if (marketlist != null) {
                    Collections.sort(marketlist, new Comparator<TakeAwayReductionEntity>() {
                        @Override
                        public int compare(TakeAwayReductionEntity lhs, TakeAwayReductionEntity rhs) {
                            if (lhs.getFull() < rhs.getFull()) {
                                return -1;
                            }
                            if (lhs.getFull() > rhs.getFull()) {
                                return 1;
                            }
                            return 0;
                        }
                    });
                }
                // Finds the highest tier whose getFull() is at most payPrice. Tiers 20→3 and 40→8
                // with payPrice 25 give index 0.
                if (!(marketlist == null || marketlist.size() <= 0 || payPrice <= 0.0d)) {
                    int index = -1;
                    for (int i = 0; i < marketlist.size(); i++) {
                        TakeAwayReductionEntity bean = marketlist.get(i);
                        if (bean.getFull() > payPrice) {
                            break;
                        }
                        curReductionBean = bean;
                        index = i;
                    }
                    if (index != -1) {
                        // A higher tier exists, so the tip shows the current cut, the amount still
                        // needed and the next cut. In the example that is cut 3, buy 15 more, cut
                        // 8.
                        if (index < marketlist.size() - 1) {
                            TakeAwayReductionEntity bean2 = marketlist.get(index + 1);
                            double diffPrice = NumberFormats.subtract3(bean2.getFull(), payPrice);
                            text1.append("已减");
                            text1.append(PriceFormatter.currencySymbol());
                            text1.append(NumberFormats.formatDisplayPrice("" + curReductionBean.getCut()));
                            text1.append("，再买");
                            text1.append(PriceFormatter.currencySymbol() + NumberFormats.formatDisplayPrice("" + diffPrice));
                            text1.append("减");
                            text1.append(PriceFormatter.currencySymbol() + NumberFormats.formatDisplayPrice("" + bean2.getCut()));
                        } else {
                            text1.append("已减");
                            text1.append(PriceFormatter.currencySymbol());
                            text1.append(NumberFormats.formatDisplayPrice("" + curReductionBean.getCut()));
                        }
                        // Meal fees are added back so the displayed total includes them before the
                        // tier cut is subtracted.
                        if (!this.marketBoxFlag) {
                            payPrice = NumberFormats.add2(payPrice, this.mealFeeTotal);
                        }
                        if (curReductionBean != null) {
                            // The bar total becomes payPrice minus the tier cut. The original
                            // price shown is payPrice plus zhkPrice when zhkPrice is positive.
                            // This replaces the values updateCartBar set just before calling here.
                            double payFinalPrice = NumberFormats.subtract3(payPrice, curReductionBean.getCut());
                            ((TakeAwayMode1Activity) getActivity()).binding.bottom.takeawayShopmenuBottommenuTotalprice.setText(PriceFormatter.formatPrice(NumberFormats.formatDisplayPrice(String.valueOf(payFinalPrice))));
                            double originalPrice = zhkPrice > 0.0d ? NumberFormats.add2(payPrice, zhkPrice) : payPrice;
                            ((TakeAwayMode1Activity) getActivity()).binding.bottom.takeawayShopmenuBottommenuCostprice.setVisibility(View.VISIBLE);
                            ((TakeAwayMode1Activity) getActivity()).binding.bottom.takeawayShopmenuBottommenuCostprice.setText(PriceFormatter.currencySymbol() + NumberFormats.formatDisplayPrice("" + originalPrice));
                        }
                    } else {
                        // No tier has been reached yet, so the lowest tier is shown with the
                        // shortfall. Tier 20→3 with payPrice 12 shows the full-and-cut amounts 20
                        // and 3 and a shortfall of 8.
                        TakeAwayReductionEntity bean3 = marketlist.get(0);
                        double curPrice = NumberFormats.subtract3(bean3.getFull(), payPrice);
                        if (!this.marketBoxFlag) {
                            payPrice = NumberFormats.add2(payPrice, this.mealFeeTotal);
                        }
                        text1.append("满");
                        text1.append(PriceFormatter.currencySymbol());
                        text1.append(NumberFormats.formatDisplayPrice("" + bean3.getFull()));
                        text1.append("减");
                        text1.append(PriceFormatter.currencySymbol() + NumberFormats.formatDisplayPrice("" + bean3.getCut()));
                        text1.append("，还差");
                        text1.append(PriceFormatter.currencySymbol() + NumberFormats.formatDisplayPrice("" + curPrice));
                    }
                } else if (marketlist != null && marketlist.size() > 0) {
                    // With an empty or zero cart, every tier is listed, separated by tabs and
                    // without currency symbols.
                    for (int i2 = 0; i2 < marketlist.size(); i2++) {
                        TakeAwayReductionEntity bean4 = marketlist.get(i2);
                        text1.append("满");
                        text1.append(NumberFormats.formatDisplayPrice("" + bean4.getFull()));
                        text1.append("减");
                        text1.append(NumberFormats.formatDisplayPrice("" + bean4.getCut()));
                        if (i2 != marketlist.size() - 1) {
                            text1.append("\t");
                        }
                    }
                }
            }
            // An empty tip is stored as null, and bindTipText receives that null.
            if (text1.length() > 0) {
                this.reductionText = text1.toString();
            } else {
                this.reductionText = null;
            }
            ShopCartViews.bindTipText(((TakeAwayMode1Activity) getActivity()).binding.reduceTipsBottomText, this.reductionText, this.shop);
        }
    }

    /**
     * Does nothing while the shop is closed. The user is read fresh from preferences each time. If
     * nobody is logged in, the login callback only stores the user, so the order is placed on the
     * next tap.
     */
    private void checkLoginBeforeOrder() {
        if (!isShopClosed()) {
            dismissShopCartList();
            this.loginUser = (LoginBean) this.mUserPreference.getObject("APP_USER_KEY");
            if (this.loginUser == null) {
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean bean) {
                        TakeawayShopMenuFragment2.this.loginUser = bean;
                    }
                });
            } else {
                submitOrder();
            }
        }
    }

    /**
     * Rebuilds each product's displayed count by summing AppHelper.getCartCount over all stored
     * rows with the same product id; products with no rows get 0. The same row list is then passed
     * to updateCartTotals so the DB is not queried twice.
     */
    private void refreshCartCounts() {
        if (!(this.binding == null || this.binding.adshowcaseHeaderLayout == null)) {
            this.binding.adshowcaseHeaderLayout.refreshShopcartCounts();
        }
        if (this.categoryAdapter != null && this.categoryAdapter != null) {
            List<TakeAwayShopCartEntity750> caredatas = TakeawayShopcartDB.getInstance(mContext).queryAll(String.valueOf(this.shop.id));
            List<TakeawayShopProdBean> productlist = this.productAdapter.getItems();
            Map<String, Integer> shopcarCount = new HashMap<>();
            if (caredatas != null) {
                for (TakeAwayShopCartEntity750 mbean : caredatas) {
                    String id = mbean.getProdId();
                    Integer count = Integer.valueOf(AppHelper.getCartCount(mbean));
                    if (shopcarCount.containsKey(id)) {
                        shopcarCount.put(id, Integer.valueOf(shopcarCount.get(id).intValue() + count.intValue()));
                    } else {
                        shopcarCount.put(id, count);
                    }
                }
            }
            for (TakeawayShopProdBean mbean2 : productlist) {
                if (shopcarCount.containsKey(mbean2.getI())) {
                    mbean2.setShopcartCount(shopcarCount.get(mbean2.getI()).intValue());
                } else {
                    mbean2.setShopcartCount(0);
                }
            }
            updateCartTotals(caredatas);
        }
    }

    /**
     * The entity is keyed by the loaded shop's id. A count of 0 or less deletes the stored row
     * instead of saving it, so empty rows never stay in the cart.
     */
    private void saveCartItem(TakeawayShopProdBean bean) {
        if (bean != null) {
            TakeAwayShopCartEntity750 cartbean = TakeawayCartHelper.createCartEntity(bean, String.valueOf(this.shop.id));
            if (cartbean.getShopCarCount() <= 0) {
                TakeawayShopcartDB.getInstance(mContext).delete(cartbean);
            } else {
                TakeawayShopcartDB.getInstance(mContext).saveOrUpdate(cartbean);
            }
        }
    }

    /**
     * Redraws the activity's bottom bar from totals computed by updateCartTotals: count, payable
     * price, ypPrice and zhkPrice.
     */
    private void updateCartBar(int count, double getPrice, double ypPrice, double zhkPrice) {
        this.binding.adshowcaseHeaderLayout.refreshShopcartCounts();
        if (count == 0) {
            this.hasMustBuy = false;
            this.hasSpecial = false;
        }
        // A closed shop shows only the tip and hides the cart toggle, and returns before prices,
        // listeners or the checkout button are touched.
        if (isShopClosed()) {
            ((TakeAwayMode1Activity) getActivity()).binding.bottom.takeawayShopmenuBottommenuTip.setVisibility(View.VISIBLE);
            ((TakeAwayMode1Activity) getActivity()).binding.bottom.takeawayShopmenuBottommenuShow.setVisibility(View.GONE);
            return;
        }
        ((TakeAwayMode1Activity) getActivity()).binding.bottom.takeawayShopmenuBottommenuTip.setVisibility(View.GONE);
        ((TakeAwayMode1Activity) getActivity()).binding.bottom.takeawayShopmenuBottommenuShow.setVisibility(View.VISIBLE);
        // A sendType of 1 shows the extra mention label.
        if (this.shop.sendType == 1) {
            ((TakeAwayMode1Activity) getActivity()).binding.bottom.takeawayShopmenuBottommenuMentionTv.setVisibility(View.VISIBLE);
        } else {
            ((TakeAwayMode1Activity) getActivity()).binding.bottom.takeawayShopmenuBottommenuMentionTv.setVisibility(View.GONE);
        }
        ((TakeAwayMode1Activity) getActivity()).binding.bottom.takeawayShopmenuBottommenuShow.setOnClickListener(this.bottomMenuClickListener);
        double finalPrice = getPrice;
        if (count > 0) {
            ((TakeAwayMode1Activity) getActivity()).binding.bottom.takeawayShopmenuBottommenuShopcartNum.setVisibility(View.VISIBLE);
            ((TakeAwayMode1Activity) getActivity()).binding.bottom.takeawayShopmenuBottommenuShopcartNum.setText(AppHelper.formatBadgeCount(count));
            ShopCartViews.showShopcartIcon(((TakeAwayMode1Activity) getActivity()).binding.bottom.takeawayShopmenuBottommenuShopcart);
        } else {
            ShopCartViews.showNoDataIcon(((TakeAwayMode1Activity) getActivity()).binding.bottom.takeawayShopmenuBottommenuShopcart);
            ((TakeAwayMode1Activity) getActivity()).binding.bottom.takeawayShopmenuBottommenuShopcartNum.setVisibility(View.INVISIBLE);
        }
        ((TakeAwayMode1Activity) getActivity()).binding.bottom.takeawayShopmenuBottommenuTotalprice.setVisibility(View.VISIBLE);
        ((TakeAwayMode1Activity) getActivity()).binding.bottom.takeawayShopmenuBottommenuTotalprice.setText(PriceFormatter.formatPrice(NumberFormats.formatDisplayPrice(String.valueOf(finalPrice))));
        // An empty cart hides the original-price view. refreshReductionText, called next, may show
        // it again and overwrite the total text.
        if (getPrice == 0.0d) {
            ((TakeAwayMode1Activity) getActivity()).binding.bottom.takeawayShopmenuBottommenuCostprice.setVisibility(View.GONE);
        }
        refreshReductionText(ypPrice, getPrice, zhkPrice);
        // Amount still missing to reach the shop's least_money. When getLeastMoneyType2() is 0,
        // ypPrice is added back first. With least_money 20, price 15 and ypPrice 3, the result is
        // 5 by default and 2 in that mode.
        double canPrice = NumberFormats.subtract3(this.shop.least_money, getPrice);
        if (UploadPaths.getLeastMoneyType2() == 0) {
            canPrice = NumberFormats.subtract3(this.shop.least_money, NumberFormats.add2(getPrice, ypPrice));
        }
        ((TakeAwayMode1Activity) getActivity()).binding.bottom.takeawayShopmenuBottommenuOk.setOnClickListener(this.bottomMenuClickListener);
        // The checkout button's state comes from this amount and the must-buy and special flags
        // recomputed in updateCartTotals; its label is what bottomMenuClickListener checks.
        ShopCartViews.bindCheckoutButton(count, mContext, canPrice, this.shop, ((TakeAwayMode1Activity) getActivity()).binding.bottom.takeawayShopmenuBottommenuOk, this.hasSpecial, this.hasMustBuy);
        refreshShopInfo();
    }

    private void showCouponDialog() {
        new CouponPackageDialog(mContext, this.couponPacket, this.shop).show();
    }

    /**
     * A new list view is built on each call and added to shopcartFrameLayout. isCartListShown and
     * dismissShopCartList rely on that container's children.
     */
    private void showShopCartList() {
        TakeawayShopCartListView shopCartListView = new TakeawayShopCartListView(mContext);
        shopCartListView.bind(((TakeAwayMode1Activity) getActivity()).binding.shopcartFrameLayout, ((TakeAwayMode1Activity) getActivity()).binding.reduceTipsBottomText, ((TakeAwayMode1Activity) getActivity()).binding.bottom.takeawayShopmenuBottommenuShopcartBgLy, this.shop, new TakeawayShopCartListView.ShopCartCallback() {
            @Override
            public void onClearBack() {
                TakeawayShopMenuFragment2.this.clearCart();
                TakeawayShopMenuFragment2.this.dismissShopCartList();
            }

            @Override
            public void onShopCartDisimiss() {
                TakeawayShopMenuFragment2.this.dismissShopCartList();
            }

            @Override
            public void onRefreshShopCar() {
                TakeawayShopMenuFragment2.this.refreshCartCounts();
            }
        });
        shopCartListView.show();
    }

    public boolean isCartListShown() {
        return ((TakeAwayMode1Activity) getActivity()).binding.shopcartFrameLayout.getChildCount() > 0;
    }

    /**
     * Keeps exactly one category selected and scrolls the category list so that row is visible.
     */
    public final void selectCategory(int pos) {
        for (TakeawayShopProdListBean bean : this.categoryAdapter.getItems()) {
            bean.setIsselect(false);
        }
        this.categoryAdapter.getItem(pos).setIsselect(true);
        this.categoryAdapter.notifyDataSetChanged();
        this.binding.headerListView.smoothScrollToPosition(pos);
    }

    /**
     * Highlights the category, then scrolls the product list so that category's header row sits at
     * the top.
     */
    public final void scrollToCategory(int pos) {
        selectCategory(pos);
        TakeawayMenuAdapter adapter = (TakeawayMenuAdapter) this.binding.contentListView.getAdapter();
        if (adapter != null) {
            // Categories with no products add no header rows, so only non-empty categories before
            // pos are counted. For categories A (2 items), B (empty) and C, pos 2 targets header
            // number 1.
            int targetHeader = 0;
            for (int c = 0; c < pos; c++) {
                List<TakeawayShopProdBean> prods = this.categoryAdapter.getItem(c).getP();
                if (prods != null && !prods.isEmpty()) {
                    targetHeader++;
                }
            }
            // Walks the flat list until the wanted header is reached. In the example, A0 is header
            // 0, A1 is skipped, and C0 matches at index 2. If the header is not found, the
            // position ends past the last item.
            int headerCount = 0;
            int scrollToPos = 0;
            for (int i = 0; i < adapter.getItemCount(); i++) {
                if (adapter.getItem(i).isheader()) {
                    if (headerCount == targetHeader) {
                        break;
                    }
                    headerCount++;
                }
                scrollToPos++;
            }
            ((LinearLayoutManager) this.binding.contentListView.getLayoutManager()).scrollToPositionWithOffset(scrollToPos, 0);
        }
    }

    /**
     * Only the first category with tmust 3 is used. It shows the toast, resets the activity's
     * content behavior, collapses the app bar and scrolls to that category.
     */
    public final void scrollToFirstMustBuy() {
        List<TakeawayShopProdListBean> listBeans = this.categoryAdapter.getItems();
        for (int i = 0; i < listBeans.size(); i++) {
            if (listBeans.get(i).getTmust() == 3) {
                MessageUtils.showToastText(mContext, "需选择" + listBeans.get(i).getN() + "下的商品才可下单哦");
                ((TakeAwayMode1Activity) getActivity()).contentBehavior.resetPosition();
                this.binding.appbarLayout.setExpanded(false);
                scrollToCategory(i);
                return;
            }
        }
    }

    /**
     * Public entry that reloads the menu with the current cart.
     */
    public void reloadShopMenu() {
        loadShopMenu();
    }

    @Override
    public void dispatchNetResponse(String tag, int requestCode, String message, Object result) {
        // requestCode 5664 is the coupon request and 5657 is the menu request. A tag of "500" is
        // handled as success and "-1" as a network failure.
        if (requestCode != 5657) {
            if (requestCode == 5664) {
                cancelProgressDialog();
                // On success, the packet is cached and both the shop's coupon info and the first
                // adapter item's coupon info are marked isGet = 1, so the coupon row redraws as
                // received.
                if ("500".equals(tag)) {
                    this.couponPacket = (TakeAwayCouponsPacketGetBean) result;
                    if (this.couponPacket != null) {
                        if (this.shop.coupons != null) {
                            if (this.productAdapter.getItem(0).getCoupons() != null) {
                                this.productAdapter.getItem(0).getCoupons().isGet = 1;
                                this.productAdapter.notifyDataSetChanged();
                            }
                            this.shop.coupons.isGet = 1;
                        }
                        showCouponDialog();
                    }
                } else if ("-1".equals(tag)) {
                    AppToast.showShort(mContext, Messages.loadFailedCheckNetwork());
                } else if ("506".equals(tag)) {
                    // For tag "506", the first product-list item is removed when it carries coupon
                    // info, and the failure message is shown if a result was returned.
                    if (this.shop.coupons != null && this.productAdapter.getItem(0).getCoupons() != null) {
                        this.productAdapter.getItems().remove(0);
                        this.productAdapter.notifyDataSetChanged();
                        if (result != null) {
                            AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), result);
                        }
                    }
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), result);
                }
            }
        } else {
            this.binding.emptyLayout.hideLoading();
            // The loading view is hidden for every outcome; the branches below decide whether the
            // content scrolls.
            if ("500".equals(tag)) {
                TakeAwayStoreProdBean entity = (TakeAwayStoreProdBean) result;
                ((TakeAwayMode1Activity) getActivity()).setShopData(entity);
                if (entity != null) {
                    if (entity.s != null) {
                        this.shop = entity.s;
                    }
                    this.binding.adshowcaseHeaderLayout.bindStoreData(entity, this.batteryGoods);
                    // Scrolling stays off only when the response has neither window products nor
                    // posters.
                    if (entity.window == null || entity.window.prodlist == null || entity.window.prodlist.isEmpty()) {
                        if (entity.poster == null || entity.poster.isEmpty()) {
                            ((TakeAwayMode1Activity) getActivity()).binding.contentLayout.scrollEnabled = false;
                            this.hasPosters = false;
                            ((TakeAwayMode1Activity) getActivity()).setContentNestedScrollEnabled(false);
                        } else {
                            ((TakeAwayMode1Activity) getActivity()).binding.contentLayout.scrollEnabled = true;
                        }
                    } else {
                        ((TakeAwayMode1Activity) getActivity()).binding.contentLayout.scrollEnabled = true;
                    }
                    // An empty or missing marketAll leaves the earlier list in place.
                    List<TakeAwaySpecialOffersEntity> ly = entity.marketAll;
                    if (ly != null && ly.size() > 0) {
                        this.marketAllList = entity.marketAll;
                    }
                    // The discount settlement and cart sync below run only when the response
                    // includes shop-cart items.
                    if (entity.takeAwayProdShopcarItems != null) {
                        if (this.shopcarItems != null) {
                            this.shopcarItems.clear();
                        }
                        for (TakeAwayProdShopcarItem mbean : entity.takeAwayProdShopcarItems) {
                            if (mbean.getIsonly() == 1) {
                                this.shopcarItems.add(mbean);
                            }
                        }
                        if (this.shopcarItems != null && this.shopcarItems.size() > 0) {
                            // the item with the largest saving per platform keeps the discount
                            Map<Integer, ArrayList<TakeAwayProdShopcarItem>> listMap = new HashMap<>();
                            for (TakeAwayProdShopcarItem mbean2 : this.shopcarItems) {
                                ArrayList<TakeAwayProdShopcarItem> takeAwayshopcarlist = listMap.get(mbean2.getPlatformid());
                                if (takeAwayshopcarlist == null) {
                                    takeAwayshopcarlist = new ArrayList<>();
                                    listMap.put(mbean2.getPlatformid(), takeAwayshopcarlist);
                                }
                                // Only items with getK() above 0 are candidates. A platform whose
                                // items all fail this still gets a map entry, but it produces no
                                // winner.
                                if (mbean2.getK() > 0) {
                                    takeAwayshopcarlist.add(mbean2);
                                }
                            }
                            List<TakeAwayProdShopcarItem> shopcarItemListItems = new ArrayList<>();
                            for (Integer platformid : listMap.keySet()) {
                                ArrayList<TakeAwayProdShopcarItem> takeAwayshopcarlist2 = listMap.get(platformid);
                                if (takeAwayshopcarlist2 != null && takeAwayshopcarlist2.size() > 0) {
                                    shopcarItemListItems.add(Collections.max(takeAwayshopcarlist2, new Comparator<TakeAwayProdShopcarItem>() {
                                        @Override
                                        public int compare(TakeAwayProdShopcarItem lhs, TakeAwayProdShopcarItem rhs) {
                                            double lhsDiff = NumberFormats.subtract3(lhs.getPrice(), lhs.getDicountPrice());
                                            double rhsDiff = NumberFormats.subtract3(rhs.getPrice(), rhs.getDicountPrice());
                                            if (lhsDiff > rhsDiff) {
                                                return 1;
                                            }
                                            if (lhsDiff < rhsDiff) {
                                                return -1;
                                            }
                                            return 0;
                                        }
                                    }));
                                }
                            }
                            // Every single-discount item is reset to 0 first, then the
                            // per-platform winners found by equals are set to 1. With savings of 2
                            // and 5 on one platform, only the item saving 5 keeps the discount.
                            for (TakeAwayProdShopcarItem takeAwayProdShopcarItem : this.shopcarItems) {
                                takeAwayProdShopcarItem.setDiscountNum(0);
                            }
                            for (int i = 0; i < shopcarItemListItems.size(); i++) {
                                for (TakeAwayProdShopcarItem takeAwayProdShopcarItem2 : this.shopcarItems) {
                                    if (takeAwayProdShopcarItem2.equals(shopcarItemListItems.get(i))) {
                                        takeAwayProdShopcarItem2.setDiscountNum(1);
                                    }
                                }
                            }
                        }
                        // againBuyList is consumed here and cleared, so the next loadShopMenu
                        // sends the stored cart instead of wiping it again.
                        this.cartChanged = TakeawayCartHelper.addAgainBuyItems(mContext, this.shop.id, entity.takeAwayProdShopcarItems, this.againBuyList, this.cartChanged);
                        this.againBuyList = null;
                        if (!TextTimeUtils.isEmptyOrNull(this.addShopId)) {
                            if (this.attrFlag == 1) {
                                SpecificationDialog specificationDialog = new SpecificationDialog(mContext, null, String.valueOf(this.shop.id), this.addShopId, ((TakeAwayMode1Activity) getActivity()).binding.bottom.takeawayShopmenuBottommenuShopcartNum, ((TakeAwayMode1Activity) getActivity()).binding.bottom.takeawayShopmenuBottommenuShopcart);
                                specificationDialog.show();
                                specificationDialog.setSpecChangeListener(new SpecificationDialog.OnSpecChangeListener() {
                                    @Override
                                    public void onSpecChanged() {
                                        TakeawayShopMenuFragment2.this.refreshCartCounts();
                                    }

                                    @Override
                                    public void onSpecAdded() {
                                        TakeawayShopMenuFragment2.this.refreshCartCounts();
                                    }
                                });
                            } else {
                                TakeawayCartHelper.addShopcarItemToCart(mContext, this.shop.id, entity.takeAwayProdShopcarItems, this.addShopId, this.attrFlag);
                            }
                            // Clearing it means later reloads neither send only this id from
                            // loadShopMenu nor open the dialog or add the item again.
                            this.addShopId = "";
                        }
                        // Runs after the again-buy and addShopId additions, passing along the
                        // cartChanged value they returned.
                        this.cartChanged = TakeawayCartHelper.syncCartStock(mContext, this.shop.id, entity.takeAwayProdShopcarItems, this.cartChanged);
                    }
                    // Rebuilds the menu even when shop-cart items were missing; location and fee
                    // info are refreshed only while visible.
                    setData(entity.typeListItems);
                    if (!this.hidden) {
                        refreshLocationInfo();
                    }
                }
            } else if ("-1".equals(tag)) {
                ((TakeAwayMode1Activity) getActivity()).showLoadError();
                ((TakeAwayMode1Activity) getActivity()).binding.contentLayout.scrollEnabled = false;
                this.hasPosters = false;
                ((TakeAwayMode1Activity) getActivity()).setContentNestedScrollEnabled(false);
            } else {
                AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), result);
                ((TakeAwayMode1Activity) getActivity()).showLoadError();
                ((TakeAwayMode1Activity) getActivity()).binding.contentLayout.scrollEnabled = false;
                this.hasPosters = false;
                ((TakeAwayMode1Activity) getActivity()).setContentNestedScrollEnabled(false);
            }
        }
    }

    /**
     * Positions without a map entry are ignored, so the current highlight stays.
     */
    public final void selectCategoryForPosition(int position) {
        if (this.positionMap.containsKey(String.valueOf(position))) {
            selectCategory(((Integer) this.positionMap.get(String.valueOf(position))).intValue());
        }
    }

    /**
     * Removes the cart list view and hides its background; isCartListShown then returns false.
     */
    public void dismissShopCartList() {
        ((TakeAwayMode1Activity) getActivity()).binding.shopcartFrameLayout.removeAllViews();
        ((TakeAwayMode1Activity) getActivity()).binding.bottom.takeawayShopmenuBottommenuShopcartBgLy.setVisibility(View.GONE);
    }

    /**
     * Registers with EventBus once, reads the launch arguments (keys used exactly as written,
     * including "marekt_id"), and starts the menu request while the view is being created.
     */
    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = TakeawayShopmenuBinding.inflate(inflater, container, false);
        FrameLayout layout = this.binding.getRoot();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        this.shopId = getArguments().getString("shop_id");
        this.batteryGoods = (BatteryGoodsEntity) getArguments().getSerializable("takeaway_battery");
        this.againBuyList = (List) getArguments().getSerializable("again_buy");
        this.addShopId = getArguments().getString("add_shop_id");
        this.marketId = getArguments().getString("marekt_id");
        this.marketType = getArguments().getString("market_type");
        this.attrFlag = getArguments().getInt("attr_flag");
        this.platId = getArguments().getString("plat_id");
        this.signupId = getArguments().getString("signup_id");
        this.sourceFlag = getArguments().getInt("source_flag", 0);
        loadShopMenu();
        return layout;
    }

    @Override
    public void initData() {
        registerOrderReceiver();
    }

    @Override
    public void initWidget(View root) {
        super.initWidget(root);
        AppAboutEntity about = BaseApplication.getInstance().getHomeResult().getAbout();
        if (about != null) {
            switch (about.getMarketBox()) {
                case 0:
                    this.marketBoxFlag = false;
                    break;
                case 1:
                    this.marketBoxFlag = true;
                    break;
            }
        }
        // The activity's content layout may scroll only while the app bar is fully expanded
        // (offset 0).
        this.binding.appbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset == 0) {
                    ((TakeAwayMode1Activity) TakeawayShopMenuFragment2.this.getActivity()).binding.contentLayout.scrollEnabled = true;
                } else {
                    ((TakeAwayMode1Activity) TakeawayShopMenuFragment2.this.getActivity()).binding.contentLayout.scrollEnabled = false;
                }
            }
        });
    }

    /**
     * Unregisters the local receiver and EventBus, matching the registrations in initData and
     * inflaterView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(this.orderSuccessReceiver);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden2) {
        super.onHiddenChanged(hidden2);
        this.hidden = hidden2;
        if (!this.hidden) {
            refreshLocationInfo();
        }
    }

    /**
     * Only the login-state action string triggers a reload, so prices are fetched again for the
     * new user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(String broadcastAction) {
        if (!TextTimeUtils.isEmptyOrNull(broadcastAction) && broadcastAction.equalsIgnoreCase("csl.loginchangstate.broadcast")) {
            this.binding.emptyLayout.showLoading();
            AppToast.showShort(mContext, OrderToasts.priceChangeAfterLogin());
            loadShopMenu();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Any exchange-coupon event reloads the menu with the loading view shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserExchangeCouponEvent(NamedId exchangeCouponEvent) {
        this.binding.emptyLayout.showLoading();
        loadShopMenu();
    }

    /**
     * Re-syncs the displayed counts and totals from the stored cart.
     */
    @Override
    public void refreshData(Bundle bundle) {
        super.refreshData(bundle);
        refreshCartCounts();
    }

    /**
     * Turns the response categories into one flat product list: each product is tagged with its
     * category, the first product of each category is marked as a header, and positionMap is
     * filled. Both adapters are then rebuilt. An empty or missing category list shows the empty
     * view and resets the bar instead.
     */
    public void setData(List<TakeawayShopProdListBean> typeListItems) {
        if (typeListItems == null || typeListItems.isEmpty()) {
            this.hasPosters = false;
            ((TakeAwayMode1Activity) getActivity()).binding.contentLayout.scrollEnabled = false;
            ((TakeAwayMode1Activity) getActivity()).setContentNestedScrollEnabled(false);
            this.binding.mainLayout.setVisibility(View.GONE);
            updateCartBar(0, 0.0d, 0.0d, 0.0d);
            this.binding.emptyLayout.setVisibility(View.VISIBLE);
            this.binding.emptyLayout.showEmpty(getResources().getString(R.string.takeaway_store_no_shop_data));
            return;
        }
        this.binding.mainLayout.setVisibility(View.VISIBLE);
        ((TakeAwayMode1Activity) getActivity()).binding.bottom.bottomMenuLayout.setVisibility(View.VISIBLE);
        this.binding.emptyLayout.setVisibility(View.GONE);
        List<TakeAwayShopCartEntity750> caredatas = TakeawayShopcartDB.getInstance(mContext).queryAll(String.valueOf(this.shop.id));
        List<TakeawayShopProdBean> datas = new ArrayList<>();
        int i = 0;
        int categoryIndex = 0;
        int productIndex = 0;
        // The first category is preselected; scrollToCategory(0) at the end reapplies this through
        // selectCategory.
        for (TakeawayShopProdListBean sbean : typeListItems) {
            if (i == 0) {
                sbean.setIsselect(true);
            }
            i++;
            List<TakeawayShopProdBean> prodlist = sbean.getP();
            if (prodlist != null && !prodlist.isEmpty()) {
                int pt = 0;
                for (TakeawayShopProdBean mbean : prodlist) {
                    // When several rows share a product id, their counts are summed here, as in
                    // refreshCartCounts.
                    if (caredatas != null) {
                        // The -1 start marks a product with no stored rows, so its count from the
                        // response is left as it is. Once any row matches, the counts are summed
                        // from 0.
                        int cartCount = -1;
                        for (TakeAwayShopCartEntity750 cartBean : caredatas) {
                            if (cartBean.getProdId().equals(mbean.getI())) {
                                cartCount = Math.max(cartCount, 0) + cartBean.getShopCarCount();
                            }
                        }
                        if (cartCount >= 0) {
                            mbean.setShopcartCount(cartCount);
                        }
                    }
                    // Categories whose id is -1 do not pass their tmust down to their products.
                    if (sbean.getI() != -1) {
                        mbean.setTmust(sbean.getTmust());
                    }
                    mbean.setCategoryName(sbean.getN());
                    mbean.setCategoryId(sbean.getI());
                    mbean.setCount(prodlist.size());
                    if (pt == 0) {
                        mbean.setIsheader(true);
                    }
                    // Maps each flat product position to its category's index in typeListItems,
                    // the same list given to categoryAdapter.
                    this.positionMap.put(String.valueOf(productIndex), Integer.valueOf(categoryIndex));
                    pt++;
                    productIndex++;
                    datas.add(mbean);
                }
            }
            // Incremented for empty categories too, so the map's indexes line up with the category
            // list rows.
            categoryIndex++;
        }
        // Both adapters are recreated on every load, and each ProductClickListener instance serves
        // the product list and the header layout.
        this.productAdapter = new TakeawayMenuAdapter(mContext, datas);
        this.productAdapter.setItemListener(new ProductClickListener());
        this.productAdapter.setOutShop(this.shop);
        this.binding.adshowcaseHeaderLayout.setCallBack(new ProductClickListener());
        this.productAdapter.setHeaderClickListener(this);
        this.productAdapter.setCouponClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TakeawayShopMenuFragment2.this.loginUser = (LoginBean) TakeawayShopMenuFragment2.this.mUserPreference.getObject("APP_USER_KEY");
                if (TakeawayShopMenuFragment2.this.loginUser == null) {
                    LoginActivity.loginWithListener(mContext, new LoginCallback() {
                        @Override
                        public void onLogin(LoginBean bean) {
                            TakeawayShopMenuFragment2.this.loginUser = bean;
                        }
                    });
                } else if (TakeawayShopMenuFragment2.this.couponPacket != null) {
                    TakeawayShopMenuFragment2.this.showCouponDialog();
                } else {
                    TakeawayShopMenuFragment2.this.requestTakeawayCoupon();
                }
            }
        });
        this.categoryAdapter = new CategoryMenuAdapter(mContext, typeListItems);
        this.categoryAdapter.setShop(this.shop);
        this.binding.headerListView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        this.binding.headerListView.setAdapter(this.categoryAdapter);
        this.binding.contentListView.setHasFixedSize(true);
        this.productLayoutManager = new LinearLayoutManager(mContext);
        this.binding.contentListView.setLayoutManager(this.productLayoutManager);
        // The old decoration is cleared and removed first, so reloads do not stack header
        // decorations. The new one is told whether the shop has coupon ids.
        if (this.stickyDecoration != null) {
            this.stickyDecoration.clearCache();
            this.binding.contentListView.removeItemDecoration(this.stickyDecoration);
        }
        this.stickyDecoration = new HeaderDecoration(this.productAdapter, this.shop.coupons != null && this.shop.coupons.couponids != null, false);
        this.binding.contentListView.addItemDecoration(this.stickyDecoration);
        this.binding.contentListView.setAdapter(this.productAdapter);
        this.categoryAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollToCategory(((Integer) v.getTag()).intValue());
            }
        });
        updateCartTotals(caredatas);
        // Removing the previous listener keeps repeated loads from adding several scroll handlers.
        if (this.productScrollListener != null) {
            this.binding.contentListView.removeOnScrollListener(this.productScrollListener);
        }
        // RecyclerView reports 0 for idle, 1 for dragging and 2 for settling. Settling leaves
        // scrollState unchanged, so a fling that began with a drag keeps syncing. Scrolls started
        // from code never set it to 1, so category taps are not overridden.
        this.productScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Idle resets the flag, so the next programmatic scroll does not move the
                // highlight.
                if (newState == 0) {
                    TakeawayShopMenuFragment2.this.scrollState = -1;
                } else if (newState != 2) {
                    TakeawayShopMenuFragment2.this.scrollState = 1;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (TakeawayShopMenuFragment2.this.scrollState == 1) {
                    // The first visible child's adapter position decides which category is
                    // highlighted, through positionMap.
                    TakeawayShopMenuFragment2.this.selectCategoryForPosition(TakeawayShopMenuFragment2.this.binding.contentListView.getChildLayoutPosition(TakeawayShopMenuFragment2.this.binding.contentListView.getChildAt(0)));
                }
            }
        };
        this.binding.contentListView.addOnScrollListener(this.productScrollListener);
        // Starts at the top of the product list with the first category selected.
        scrollToCategory(0);
    }

    /**
     * Handles taps inside product rows and header products. The tapped view's id picks the action,
     * then a cart UPDATE event is posted.
     */
    public class ProductClickListener implements TakeawayMenuAdapter.ItemClickListener {
        public ProductClickListener() {
        }

        @Override
        public void onItemClick(View v, TakeawayShopProdBean bean, List heads, int position) {
            // Collects the getI() values of products in the same category as the tapped one, in
            // list order, for the detail screen.
            ArrayList<String> datas = new ArrayList<>();
            if (heads != null && heads.size() > 0) {
                for (TakeawayShopProdBean mbean : (List<TakeawayShopProdBean>) heads) {
                    if (bean.getCategoryId() == mbean.getCategoryId()) {
                        datas.add(mbean.getI());
                    }
                }
            }
            // Add and remove are ignored while the shop is closed; those early returns also skip
            // the UPDATE event below.
            int id = v.getId();
            if (id == R.id.takeaway_shopmenu_listcontent_item_reduceicon) {
                if (TakeawayShopMenuFragment2.this.isShopClosed()) {
                    return;
                }
                TakeawayShopMenuFragment2.this.removeFromCart(bean);
            } else if (id == R.id.takeaway_shopmenu_listcontent_item_addicon) {
                if (TakeawayShopMenuFragment2.this.isShopClosed()) {
                    return;
                }
                // Products whose getO() is not 1 are refused with the sold-out toast before any
                // stock check.
                if (bean.getO() != 1) {
                    AppToast.showShort(mContext, OrderToasts.goodsSoldOut());
                    return;
                }
                TakeawayShopMenuFragment2.this.addToCart(bean, v);
            } else if (id == R.id.takeaway_shopmenu_listcontent_item_main || id == R.id.supermarket_item_shop_main) {
                // The detail screen opens only when products were collected, starting at the
                // tapped product's index in that list.
                if (datas.size() > 0) {
                    TakeAwayProductDetailActivity.launcher(TakeawayShopMenuFragment2.this.mActivity, String.valueOf(TakeawayShopMenuFragment2.this.shop.id), TakeawayShopMenuFragment2.this.shop, TakeawayShopMenuFragment2.this.batteryGoods, datas, datas.indexOf(bean.getI()));
                }
            } else if (id == R.id.takeaway_shopmenu_listcontent_item_shopcart_attr) {
                // The dialog edits the stored cart itself; both callbacks re-sync the counts from
                // the DB afterwards.
                SpecificationDialog specificationDialog = new SpecificationDialog(mContext, TakeawayCartHelper.createProdDetailBean(bean, TakeawayShopMenuFragment2.this.shop), String.valueOf(TakeawayShopMenuFragment2.this.shop.id), bean.getI(), ((TakeAwayMode1Activity) TakeawayShopMenuFragment2.this.getActivity()).binding.bottom.takeawayShopmenuBottommenuShopcartNum, ((TakeAwayMode1Activity) TakeawayShopMenuFragment2.this.getActivity()).binding.bottom.takeawayShopmenuBottommenuShopcart);
                specificationDialog.show();
                specificationDialog.setSpecChangeListener(new SpecificationDialog.OnSpecChangeListener() {
                    @Override
                    public void onSpecChanged() {
                        TakeawayShopMenuFragment2.this.refreshCartCounts();
                    }

                    @Override
                    public void onSpecAdded() {
                        TakeawayShopMenuFragment2.this.refreshCartCounts();
                    }
                });
            }
            // Reached after every handled branch except the early returns above.
            EventBus.getDefault().post(new TakeAwayShopCartEvent(TakeAwayShopCartEvent.EventType.UPDATE));
        }
    }

    /**
     * Totals the stored cart rows into the payable price, list price and meal fees, plus
     * per-category badge counts. It then derives zhkPrice (list total minus payable) and ypPrice,
     * and passes the results to updateCartBar. A null argument makes it query the DB itself.
     */
    public void updateCartTotals(List<TakeAwayShopCartEntity750> caredatas) {
        double price;
        int hasSelectCount;
        double cartPrice;
        double price2;
        double dPrice;
        double vipPrice;
        List<TakeAwayShopCartEntity750> cartList = caredatas;
        if (cartList == null) {
            cartList = TakeawayShopcartDB.getInstance(mContext).queryAll(String.valueOf(this.shop.id));
        }
        Map<String, Integer> categoryCartCounts = new HashMap<>();
        // Reset before the loop, so both flags reflect only the current rows.
        this.hasMustBuy = false;
        this.hasSpecial = false;
        if (cartList != null) {
            int hasSelectCount2 = 0;
            double cartPrice2 = 0.0d;
            double mealFeeTotal2 = 0.0d;
            double price3 = 0.0d;
            double rPrice = 0.0d;
            // Per row: cartPrice2 is what is actually paid; price3 is count times product price;
            // rPrice is the same except that VIP rows use the discount price for super-coupon
            // users.
            for (TakeAwayShopCartEntity750 mbean : cartList) {
                if (mbean.getTmust() == 3) {
                    this.hasMustBuy = true;
                }
                if (mbean.getTmust() == 0 || mbean.getTmust() == 5 || mbean.getTmust() == 6) {
                    this.hasSpecial = true;
                }
                hasSelectCount2 += AppHelper.getCartCount(mbean);
                try {
                    // Discount, MoreBuy, HalfPrice and VipPrice rows are priced by the branches
                    // below; all other rows are charged count times product price.
                    if (mbean.getMoreFlag() == TakeawayProductType.Discount.getSortOrder() || mbean.getMoreFlag() == TakeawayProductType.MoreBuy.getSortOrder() || mbean.getMoreFlag() == TakeawayProductType.HalfPrice.getSortOrder() || mbean.getMoreFlag() == TakeawayProductType.VipPrice.getSortOrder()) {
                        int stockNum = mbean.getStockNum();
                        int discountNum = mbean.getDiscountNum();
                        if (AppHelper.getCartCount(mbean) != 0) {
                            // VIP rows are charged the discount price only for super-coupon users;
                            // everyone else pays the product price.
                            if (mbean.getMoreFlag() == TakeawayProductType.VipPrice.getSortOrder()) {
                                int vipCount = mbean.getShopCarCount();
                                if (UploadPaths.isSupercouponUser()) {
                                    vipPrice = NumberFormats.add2(cartPrice2, NumberFormats.multiply5(vipCount, mbean.getDicountPrice()));
                                } else {
                                    vipPrice = NumberFormats.add2(cartPrice2, NumberFormats.multiply4(vipCount, mbean.getProdPrice()));
                                }
                                cartPrice2 = vipPrice;
                            } else if (discountNum > 0 && stockNum == 0) {
                                // When discountNum is positive and stockNum is 0, the whole
                                // quantity is charged at the product price.
                                cartPrice2 = NumberFormats.add2(cartPrice2, NumberFormats.multiply4(mbean.getShopCarCount(), mbean.getProdPrice()));
                            } else if (stockNum <= 0 || stockNum >= discountNum) {
                                int discountCount = mbean.getShopCarCount();
                                if (mbean.getMoreFlag() == TakeawayProductType.HalfPrice.getSortOrder()) {
                                    discountCount /= 2;
                                }
                                if (discountCount <= discountNum) {
                                    cartPrice2 = NumberFormats.add2(cartPrice2, NumberFormats.multiply5(discountCount, mbean.getDicountPrice()));
                                    if (mbean.getMoreFlag() == TakeawayProductType.HalfPrice.getSortOrder()) {
                                        cartPrice2 = NumberFormats.add2(cartPrice2, NumberFormats.multiply4(mbean.getShopCarCount() - discountCount, mbean.getProdPrice()));
                                    }
                                } else {
                                    int pc = mbean.getShopCarCount() - discountNum;
                                    cartPrice2 = NumberFormats.add2(NumberFormats.add2(cartPrice2, NumberFormats.multiply5(discountNum, mbean.getDicountPrice())), NumberFormats.multiply4(pc, mbean.getProdPrice()));
                                }
                            } else {
                                // Discount stock is positive but below discountNum, so stockNum
                                // caps the discounted units instead; the rest are charged the
                                // product price.
                                int hasSelectCount3 = mbean.getShopCarCount();
                                if (mbean.getMoreFlag() == TakeawayProductType.HalfPrice.getSortOrder()) {
                                    hasSelectCount3 /= 2;
                                }
                                if (hasSelectCount3 <= stockNum) {
                                    cartPrice2 = NumberFormats.add2(cartPrice2, NumberFormats.multiply5(hasSelectCount3, mbean.getDicountPrice()));
                                    if (mbean.getMoreFlag() == TakeawayProductType.HalfPrice.getSortOrder()) {
                                        cartPrice2 = NumberFormats.add2(cartPrice2, NumberFormats.multiply4(mbean.getShopCarCount() - hasSelectCount3, mbean.getProdPrice()));
                                    }
                                } else {
                                    int pc2 = mbean.getShopCarCount() - stockNum;
                                    cartPrice2 = NumberFormats.add2(NumberFormats.add2(cartPrice2, NumberFormats.multiply5(stockNum, mbean.getDicountPrice())), NumberFormats.multiply4(pc2, mbean.getProdPrice()));
                                }
                            }
                        }
                        // Meal fees are added for every row, whatever its pricing mode.
                        mealFeeTotal2 = NumberFormats.add2(mealFeeTotal2, NumberFormats.multiply5((float) AppHelper.getCartCount(mbean), mbean.getMealfee()));
                        int count = AppHelper.getCartCount(mbean);
                        // The reference total differs from the list total only for VIP rows, and
                        // only when the user has a super coupon.
                        if (mbean.getMoreFlag() != TakeawayProductType.VipPrice.getSortOrder()) {
                            rPrice = NumberFormats.add2(rPrice, NumberFormats.multiply4(count, mbean.getProdPrice()));
                        } else if (UploadPaths.isSupercouponUser()) {
                            rPrice = NumberFormats.add2(rPrice, NumberFormats.multiply5(count, mbean.getDicountPrice()));
                        } else {
                            rPrice = NumberFormats.add2(rPrice, NumberFormats.multiply4(count, mbean.getProdPrice()));
                        }
                        // The list total ignores all discounts; zhkPrice is this total plus meal
                        // fees minus the payable total. In the 26 example it is 30 − 26 = 4.
                        price3 = NumberFormats.add2(price3, NumberFormats.multiply4(count, mbean.getProdPrice()));
                    } else {
                        // Non-discount rows add count times product price to the payable total.
                        if (AppHelper.getCartCount(mbean) != 0) {
                            cartPrice2 = NumberFormats.add2(cartPrice2, NumberFormats.multiply5(mbean.getShopCarCount(), Double.valueOf(mbean.getProdPrice()).doubleValue()));
                        }
                        mealFeeTotal2 = NumberFormats.add2(mealFeeTotal2, NumberFormats.multiply5((float) AppHelper.getCartCount(mbean), mbean.getMealfee()));
                        int count2 = AppHelper.getCartCount(mbean);
                        if (mbean.getMoreFlag() != TakeawayProductType.VipPrice.getSortOrder()) {
                            rPrice = NumberFormats.add2(rPrice, NumberFormats.multiply4(count2, mbean.getProdPrice()));
                        } else if (UploadPaths.isSupercouponUser()) {
                            rPrice = NumberFormats.add2(rPrice, NumberFormats.multiply5(count2, mbean.getDicountPrice()));
                        } else {
                            rPrice = NumberFormats.add2(rPrice, NumberFormats.multiply4(count2, mbean.getProdPrice()));
                        }
                        price3 = NumberFormats.add2(price3, NumberFormats.multiply4(count2, mbean.getProdPrice()));
                    }
                } catch (Exception e) {
                }
                // discounted products are counted under the "-1" category
                String categoryId = String.valueOf(mbean.getProdCategoryId());
                if (mbean.getDicountPrice() != -1.0d) {
                    categoryId = "-1";
                }
                // Badge counts are keyed by the string form of the category id, matching
                // String.valueOf(getI()) on the category items below.
                categoryCartCounts.put(categoryId, Integer.valueOf((categoryCartCounts.containsKey(categoryId) ? categoryCartCounts.get(categoryId).intValue() : 0) + AppHelper.getCartCount(mbean)));
            }
            // Meal fees are added to all three totals, so they cancel out in both differences
            // below.
            double mealFeeTotal3 = mealFeeTotal2;
            cartPrice = NumberFormats.add2(cartPrice2, mealFeeTotal3);
            price2 = NumberFormats.add2(price3, mealFeeTotal3);
            price = mealFeeTotal3;
            dPrice = NumberFormats.add2(rPrice, mealFeeTotal3);
            hasSelectCount = hasSelectCount2;
        } else {
            price = 0.0d;
            price2 = 0.0d;
            dPrice = 0.0d;
            cartPrice = 0.0d;
            hasSelectCount = 0;
        }
        this.mealFeeTotal = price;
        // zhkPrice is the saving against the full list price; ypPrice leaves out the VIP saving
        // given to super-coupon users.
        double zhkPrice = NumberFormats.subtract3(price2, cartPrice);
        double ypPrice = NumberFormats.subtract3(dPrice, cartPrice);
        // The original-price view shows the list total plus meal fees, and only while a saving
        // exists.
        if (zhkPrice > 0.0d) {
            ((TakeAwayMode1Activity) getActivity()).binding.bottom.takeawayShopmenuBottommenuCostprice.setVisibility(View.VISIBLE);
        } else {
            ((TakeAwayMode1Activity) getActivity()).binding.bottom.takeawayShopmenuBottommenuCostprice.setVisibility(View.GONE);
        }
        ((TakeAwayMode1Activity) getActivity()).binding.bottom.takeawayShopmenuBottommenuCostprice.setText(PriceFormatter.formatPrice(NumberFormats.formatDisplayPrice("" + price2)));
        // Categories with no cart rows are reset to 0, so badges from removed products disappear.
        List<TakeawayShopProdListBean> categorylist = this.categoryAdapter.getItems();
        if (categorylist != null) {
            for (TakeawayShopProdListBean mbean2 : categorylist) {
                String categoryId2 = String.valueOf(mbean2.getI());
                if (categoryCartCounts.containsKey(categoryId2)) {
                    mbean2.setShopCartNum(categoryCartCounts.get(categoryId2).intValue());
                } else {
                    mbean2.setShopCartNum(0);
                }
            }
        }
        this.categoryAdapter.notifyDataSetChanged();
        if (this.productAdapter != null) {
            this.productAdapter.notifyDataSetChanged();
        }
        // The payable total including meal fees is what the bar shows and what the minimum-order
        // and reduction checks use.
        updateCartBar(hasSelectCount, cartPrice, ypPrice, zhkPrice);
    }
}
