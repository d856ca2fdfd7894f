/*
 * Shows a shop's takeaway menu as a category list beside one flat product list, and keeps both
 * lists, the host's bottom cart bar and a local cart database in step. loadShopProducts sends the
 * stored or again-buy cart with the product request. dispatchNetResponse merges the returned cart
 * items, then setData flattens the categories, builds both adapters and calls updateCartTotals.
 * Add and reduce clicks are written through saveCartEntity, and refreshCartCounts or
 * updateCartTotals then reread the database to recompute counts, totals, the reduction text and
 * the submit button through updateCartBar. Most views are cast from a UniTakeAwayMode1Activity
 * host, so the fragment must be attached to that activity type.
 */
package app.navigation;

import adapter.ShopMenuAdapter;
import adapter.ShopMenuCategoryAdapter;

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

import app.analytics.CartCountHelper;
import app.analytics.CartHelper;
import app.analytics.ShopCartHelper2;
import app.analytics.TakeawayCartHelper;
import app.binding.TakeawayShopMenuBinding;
import app.callback.LoginCallback;
import app.callback.UniLoginInfoCallback;
import app.decor.HeaderDecoration;
import app.dialog.CouponPacketDialog;
import app.dialog.SpecSelectDialog;
import app.map.MessageUtils;
import app.strings.Messages;
import app.strings.OrderToasts;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.LocationUtils;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.ShopCartHelper;
import app.util.ShopCartViews;
import app.util.TakeAwayUtils;
import app.util.TakeawayTimeUtils;
import app.util.UploadPaths;
import app.util2.Logger;
import app.util2.TextTimeUtils;

import com.google.android.material.appbar.AppBarLayout;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.ebusinessuni.UniLoginInfoBean;
import com.talsara.wodeshaoyang.activity.takeawayuni.UniTakeAwayMode1Activity;
import com.talsara.wodeshaoyang.activity.takeawayuni.UniTakeAwayProductDetailActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.battery.BatteryGoodsEntity;
import com.talsara.wodeshaoyang.data.database.UniTakeawayShopcartDB;
import com.talsara.wodeshaoyang.data.helper.UniTakeAwayRequestHelper;
import com.talsara.wodeshaoyang.data.home.AppAboutEntity;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayCouponsPacketGetBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayOutShopBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayReductionEntity;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayShopCartEntity750;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayShopCartEvent;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayStoreProdBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeawayShopProdBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeawayShopProdListBean;
import com.talsara.wodeshaoyang.enums.UniTakeawayProductType;
import com.talsara.wodeshaoyang.view.UniTakeawayShopCartListView;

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
import org.json.JSONException;
import org.json.JSONObject;

public class TakeawayShopMenuFragment extends BaseFragment {
    public TakeawayShopMenuBinding binding;
    public String shopId;
    /**
     * Items to buy again, read from the arguments. A non-empty list replaces the stored cart on
     * load, and the list is set to null once the product response has merged it.
     */
    public List againBuyList;
    /**
     * Product id to put in the cart on load. While it is non-empty the request sends only this id,
     * and it is reset to an empty string after the response has added it.
     */
    public String addShopId;
    public String marketId;
    public String marketType;
    /**
     * A value of 1 opens the spec dialog for addShopId after the response; any other value adds
     * that product directly.
     */
    public int attrFlag;
    public String platId;
    public String signupId;
    public UniTakeAwayOutShopBean shop;
    public ShopMenuAdapter productAdapter;
    public ShopMenuCategoryAdapter categoryAdapter;
    public HeaderDecoration stickyDecoration;
    public LinearLayoutManager productLayoutManager;
    private RecyclerView.OnScrollListener productScrollListener;
    /**
     * Holds -1 while the list is idle, or RecyclerView.SCROLL_STATE_DRAGGING once the user drags.
     * Settling keeps the previous value, so only user-started scrolls move the category selection.
     */
    public int scrollState = -1;
    /**
     * Set when a cart array goes out with the request. ShopCartHelper2's merge helpers take it and
     * return its next value.
     */
    public boolean hasPendingCart;
    /**
     * Last text built by updateReductionText, or null when it built nothing. refreshShopInfo binds
     * it again when the fragment is shown.
     */
    public String discountText;
    /**
     * Rebuilt by updateCartTotals from rows with tmust 3 and cleared for an empty cart. It is
     * passed on to the submit button state.
     */
    public boolean hasMustChoose = false;
    /**
     * Rebuilt by updateCartTotals from rows with tmust 0 or 5 and cleared for an empty cart.
     */
    public boolean hasOptionalItem = false;
    /**
     * Replaced only by a non-empty marketAll list from the response, so an empty list keeps the
     * earlier value.
     */
    public List specialOffers;
    public LoginBean loginBean;
    public UniLoginInfoBean uniLoginInfo;
    public UniTakeAwayCouponsPacketGetBean couponPacket;
    public BatteryGoodsEntity batteryGoods;
    /**
     * Packing fee total from the last updateCartTotals pass. When marketBoxEnabled is false,
     * updateReductionText takes it off the total before matching tiers.
     */
    public double packingFee;
    /**
     * Set in initWidget from the about entity's market box value: 0 clears it, 1 sets it, and any
     * other value keeps the default true.
     */
    public boolean marketBoxEnabled = true;
    /**
     * Mirrors onHiddenChanged, so a product response that arrives while the fragment is hidden
     * skips refreshShopInfo.
     */
    public boolean hidden;
    /**
     * Cleared when the response fails, has no categories, or has neither window products nor
     * posters. Nothing in this class sets it back to true.
     */
    public boolean hasShopData = true;

    /**
     * Shared by the submit button and the cart icon; updateCartBar attaches it to both on every
     * call.
     */
    public View.OnClickListener bottomMenuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.takeaway_shopmenu_bottommenu_ok) {
                // When the submit button currently reads the must-choose text, a tap closes any
                // open cart list and jumps to the first must-choose category instead of checking
                // out. The button text is compared here, not a flag.
                if (v instanceof TextView && OrderToasts.mustChooseText().contentEquals(((TextView) v).getText())) {
                    clearCartViews();
                    showMustChooseHint();
                } else {
                    onCheckoutClick();
                }
            } else if (id == R.id.takeaway_shopmenu_bottommenu_show) {
                showCartList();
            }
        }
    };

    /**
     * When CartHelper.checkProdAdd returns true, the product's current count is saved to the
     * database and the list is redrawn. A null product or a false result changes nothing.
     */
    private void addToCart(UniTakeawayShopProdBean product, View startView) {
        if (product != null && CartHelper.checkProdAdd(mContext, product)) {
            saveCartEntity(product);
            productAdapter.notifyDataSetChanged();
            // With a start view the host plays its add animation for 500 ms; without one the
            // totals are recomputed at once. refreshCartCounts below recomputes them from the
            // database in both cases.
            if (startView != null) {
                ((UniTakeAwayMode1Activity) getActivity()).playAddAnimation(startView, 500L);
            } else {
                updateCartTotals(null);
            }
            refreshCartCounts();
        }
    }

    /**
     * Binds the shop's shipping fee into the two start-price views of the bottom bar. It runs last
     * in updateCartBar and is skipped until a shop has loaded.
     */
    private void updateShopInfo() {
        if (shop == null) {
            return;
        }
        ShopCartHelper.bindShippingFee(shop,
                ((UniTakeAwayMode1Activity) getActivity()).getBinding().bottomView.takeawayShopmenuBottommenuStart,
                ((UniTakeAwayMode1Activity) getActivity()).getBinding().bottomView.takeawayShopmenuBottommenuStartOld);
    }

    /**
     * Zeroes the in-memory counts of every product and category and draws an empty bar; the
     * database rows are not touched here.
     */
    private void clearCart() {
        for (UniTakeawayShopProdBean product : (List<UniTakeawayShopProdBean>) productAdapter.getProducts()) {
            product.setShopcartCount(0);
        }
        List<UniTakeawayShopProdListBean> categories = categoryAdapter.getCategories();
        if (categories != null) {
            for (UniTakeawayShopProdListBean category : categories) {
                category.setShopCartNum(0);
            }
        }
        categoryAdapter.notifyDataSetChanged();
        productAdapter.notifyDataSetChanged();
        updateCartBar(0, 0, 0, 0);
    }

    /**
     * Hands the shop, battery goods and the special offers list from the last response to
     * ShopCartHelper.startCommitOrder. onCheckoutClick reaches it only once a unified login info
     * is present.
     */
    private void showSpecialOffers() {
        ShopCartHelper.startCommitOrder(mContext, shop, batteryGoods, specialOffers);
    }

    /**
     * Subtracts the step that CartCountHelper.computeRemoveCount derives from the current count
     * and the more-count, clamps the result at zero and saves it. A count of zero deletes the
     * database row through saveCartEntity.
     */
    private void reduceProduct(UniTakeawayShopProdBean product) {
        int decreaseBy = CartCountHelper.computeRemoveCount(product.getShopcartCount(), product.getMoreCount());
        product.setShopcartCount(product.getShopcartCount() - decreaseBy);
        if (product.getShopcartCount() < 0) {
            product.setShopcartCount(0);
        }
        productAdapter.notifyDataSetChanged();
        // The row must be saved before updateCartTotals, because the totals are reread from the
        // database.
        saveCartEntity(product);
        updateCartTotals(null);
        refreshCartCounts();
    }

    /**
     * Sends the product request for shopId together with the cart to restore; dispatchNetResponse
     * handles the result.
     */
    private void loadShopProducts() {
        JSONArray shopcarjson = null;
        // A non-empty againBuyList replaces this shop's stored cart: its rows are deleted and the
        // request carries the again-buy items. The list is cleared once its items are in the cart,
        // so reloads from onLoginEvent send the stored cart.
        if (againBuyList != null && againBuyList.size() > 0) {
            UniTakeawayShopcartDB.getInstance(mContext).deleteAll(shopId);
            shopcarjson = TakeawayCartHelper.buildAgainBuyJson(againBuyList);
        } else {
            shopcarjson = ShopCartHelper2.toShopCartJsonArray(UniTakeawayShopcartDB.getInstance(mContext).queryAll(shopId));
        }
        // A non-empty addShopId overrides both sources: the request then carries a single object
        // with that id, e.g. [{"id":"12"}] for id 12.
        if (!TextTimeUtils.isEmptyOrNull(addShopId)) {
            shopcarjson = new JSONArray();
            JSONObject json = new JSONObject();
            try {
                json.put("id", addShopId);
            } catch (JSONException e) {
                Logger.logError(e.toString());
            }
            shopcarjson.put(json);
        }
        // Any non-null array marks the cart as pending, even an empty one.
        if (shopcarjson != null) {
            hasPendingCart = true;
        }
        UniTakeAwayRequestHelper.getTakeawayOutShopProdListMethod(this, shopId, shopcarjson, 1, 0, null, null, 0, marketId, platId, signupId, marketType, sourceFlag);
    }

    /**
     * Asks the server to claim the shop's coupons for the logged-in unified user, and does nothing
     * when the shop has no coupon ids. It needs uniLoginInfo set, which the coupon click listener
     * checks first, and dispatchNetResponse closes the progress dialog.
     */
    private void requestCouponGet() {
        if (shop.coupons != null && shop.coupons.couponids != null) {
            showProgressDialog();
            int isGet = shop.coupons.isGet;
            String openid = uniLoginInfo.getId();
            UniTakeAwayRequestHelper.getTakeawayShopGetCouponMethod(this, openid, shop.coupons.mid, shop.coupons.couponids, isGet, "" + shop.id);
        }
    }

    /**
     * Marks only newPosition as selected among the categories and scrolls the category list to it;
     * the product list does not move.
     */
    private void selectCategory(int newPosition) {
        List<UniTakeawayShopProdListBean> categories = categoryAdapter.getCategories();
        for (UniTakeawayShopProdListBean category : categories) {
            category.setIsselect(false);
        }
        categoryAdapter.getCategory(newPosition).setIsselect(true);
        categoryAdapter.notifyDataSetChanged();
        binding.headerListView.smoothScrollToPosition(newPosition);
    }

    //商品位置 -> 分类下标
    public Map indexMap = new HashMap();

    /**
     * Rebinds the header texts that live in the host views: the shipping fee for the current
     * location (0,0 when none is known), the pre-order tip, and the notice with the last
     * discountText.
     */
    private void refreshShopInfo() {
        if (shop != null) {
            LocationEntity locationEntity = LocationUtils.getCurrentLocation();
            double curlatitude = 0.0;
            double curlongitude = 0.0;
            if (locationEntity != null) {
                curlatitude = locationEntity.getLat();
                curlongitude = locationEntity.getLng();
            }
            LatLng target = new LatLng(curlatitude, curlongitude);
            TextView span = ((UniTakeAwayMode1Activity) getActivity()).getBinding().takeawayShopmenuNoScore;
            ShopCartHelper2.getShippingFee(shop, target.latitude, target.longitude, span);
            ShopCartHelper.bindPreOrderTip(shop, ((UniTakeAwayMode1Activity) getActivity()).getBinding().takeawayShopmenuDestine);
            ShopCartHelper.bindNotice(((UniTakeAwayMode1Activity) getActivity()).getBinding().takeawayReduceTipsBottomTv, discountText, shop);
        }
    }

    /**
     * Registers with LocalBroadcastManager, so only broadcasts sent through it in this process
     * arrive; onDestroy unregisters the receiver.
     */
    private void registerOrderReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.talsara.wodeshaoyang.takeaway.ordersuccess.broadcast");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(orderSuccessReceiver, filter);
    }

    public final BroadcastReceiver orderSuccessReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Deletes the cart rows of the shop id named in the broadcast extras, which need not
            // be shopId, and then closes the host activity. An empty id leaves everything as it
            // is.
            if ("com.talsara.wodeshaoyang.takeaway.ordersuccess.broadcast".equals(intent.getAction())) {
                String shopid = intent.getExtras().getString("com.talsara.wodeshaoyang.takeaway.ordersuccess.data.shopid");
                if (TextTimeUtils.isEmptyOrNull(shopid)) {
                    return;
                }
                UniTakeawayShopcartDB.getInstance(mContext).deleteAll(shopid);
                getActivity().finish();
            }
        }
    };

    /**
     * Returns TakeawayTimeUtils.isOpenFlagSet for the shop's close flag and time ranges, or false
     * before a shop has loaded. Callers treat true as a reason to ignore add, reduce and checkout,
     * and to show the tip in the bar.
     */
    private boolean isShopClosed() {
        if (shop != null) {
            return TakeawayTimeUtils.isOpenFlagSet(shop.isClose, shop.from_time, shop.to_time, shop.rest_from, shop.rest_to);
        }
        return false;
    }

    /**
     * Builds the reduction notice and rewrites the bar price once a tier is reached. As called
     * from updateCartBar, discout holds the VIP saving and oldprice the saving against original
     * prices. When marketBoxEnabled is false, the packing fee is taken off totalprice so tiers are
     * matched on goods alone, and it is added back before a price is shown.
     */
    private void updateReductionText(double discout, double totalprice, double oldprice) {
        if (shop == null) {
            return;
        }
        if (!marketBoxEnabled) {
            totalprice = NumberFormats.subtract3(totalprice, packingFee);
        }
        StringBuilder builder = new StringBuilder();
        // Any positive VIP saving skips the tier text. The saving against original prices is shown
        // when that is positive, otherwise the VIP saving.
        if (discout > 0) {
            if (oldprice > 0) {
                builder.append("\u5df2\u51cf" + PriceFormatter.getCurrencySymbol());
                builder.append(NumberFormats.formatDisplayPrice("" + oldprice));
            } else {
                builder.append("\u5df2\u51cf" + PriceFormatter.getCurrencySymbol());
                builder.append(NumberFormats.formatDisplayPrice("" + discout));
            }
        } else {
            List<UniTakeAwayReductionEntity> list = shop.marketReductionList;
            if (list != null) {
                // Sorts the shop's list in place by threshold, lowest first. The tier scan below
                // relies on this to stop at the first threshold above the total.
                Collections.sort(list, new Comparator<UniTakeAwayReductionEntity>() {
                    @Override
                    public int compare(UniTakeAwayReductionEntity lhs, UniTakeAwayReductionEntity rhs) {
                        if (lhs.getFull() < rhs.getFull())
                            return -1;
                        else if (lhs.getFull() > rhs.getFull())
                            return 1;
                        else
                            return 0;
                    }
                });
            }
            if (list != null && list.size() > 0) {
                // With no total, every tier is listed as threshold and cut, separated by tabs.
                if (totalprice <= 0) {
                    for (int j = 0; j < list.size(); j++) {
                        UniTakeAwayReductionEntity entity = list.get(j);
                        builder.append("\u6ee1");
                        builder.append(NumberFormats.formatDisplayPrice("" + entity.getFull()));
                        builder.append("\u51cf");
                        builder.append(NumberFormats.formatDisplayPrice("" + entity.getCut()));
                        if (j != list.size() - 1) {
                            builder.append("\t");
                        }
                    }
                } else {
                    int position = -1;
                    UniTakeAwayReductionEntity positionEntity = null;
                    // Finds the highest tier whose threshold is at or below the total. With tiers
                    // of (20 cut 3) and (40 cut 8) and a total of 30, position ends at 0 and the
                    // scan stops at 40.
                    for (int i = 0; i < list.size(); i++) {
                        UniTakeAwayReductionEntity reductionEntity = list.get(i);
                        if (reductionEntity.getFull() <= totalprice) {
                            positionEntity = reductionEntity;
                            position = i;
                        } else {
                            break;
                        }
                    }
                    if (position != -1) {
                        // Below the top tier the text gives the current cut and the amount still
                        // needed for the next tier: in the example, cut 3, then 10 more for a cut
                        // of 8. At the top tier only the current cut is shown.
                        if (position < list.size() - 1) {
                            UniTakeAwayReductionEntity reductionEntity = list.get(position + 1);
                            double diff = NumberFormats.subtract3(reductionEntity.getFull(), totalprice);
                            builder.append("\u5df2\u51cf");
                            builder.append(PriceFormatter.getCurrencySymbol());
                            builder.append(NumberFormats.formatDisplayPrice("" + positionEntity.getCut()));
                            builder.append("\uff0c\u518d\u4e70");
                            builder.append(PriceFormatter.getCurrencySymbol() + NumberFormats.formatDisplayPrice("" + diff));
                            builder.append("\u51cf");
                            builder.append(PriceFormatter.getCurrencySymbol() + NumberFormats.formatDisplayPrice("" + reductionEntity.getCut()));
                        } else {
                            builder.append("\u5df2\u51cf");
                            builder.append(PriceFormatter.getCurrencySymbol());
                            builder.append(NumberFormats.formatDisplayPrice("" + positionEntity.getCut()));
                        }
                        if (!marketBoxEnabled) {
                            totalprice = NumberFormats.add2(totalprice, packingFee);
                        }
                        if (positionEntity != null) {
                            // The bar price becomes total minus cut, 30 - 3 = 27 in the example.
                            // The crossed-out price shows the total, raised by oldprice when that
                            // is positive.
                            discout = NumberFormats.subtract3(totalprice, positionEntity.getCut());
                            ((UniTakeAwayMode1Activity) getActivity()).getBinding().bottomView.takeawayShopmenuBottommenuTotalprice.setText(PriceFormatter.formatPrice(NumberFormats.formatDisplayPrice(
                                    String.valueOf(discout))));
                            if (oldprice > 0) {
                                totalprice = NumberFormats.add2(totalprice, oldprice);
                            }
                            ((UniTakeAwayMode1Activity) getActivity()).getBinding().bottomView.takeawayShopmenuBottommenuCostprice.setVisibility(View.VISIBLE);
                            ((UniTakeAwayMode1Activity) getActivity()).getBinding().bottomView.takeawayShopmenuBottommenuCostprice.setText(PriceFormatter.getCurrencySymbol() + NumberFormats.formatDisplayPrice("" + totalprice));
                        }
                    } else {
                        // When no tier is reached, the lowest tier is shown with the missing
                        // amount: a total of 12 against (20 cut 3) leaves 8 to go.
                        UniTakeAwayReductionEntity entity = list.get(0);
                        double diff = NumberFormats.subtract3(entity.getFull(), totalprice);
                        if (!marketBoxEnabled) {
                            totalprice = NumberFormats.add2(totalprice, packingFee);
                        }
                        builder.append("\u6ee1");
                        builder.append(PriceFormatter.getCurrencySymbol());
                        builder.append(NumberFormats.formatDisplayPrice("" + entity.getFull()));
                        builder.append("\u51cf");
                        builder.append(PriceFormatter.getCurrencySymbol() + NumberFormats.formatDisplayPrice("" + entity.getCut()));
                        builder.append("\uff0c\u8fd8\u5dee");
                        builder.append(PriceFormatter.getCurrencySymbol() + NumberFormats.formatDisplayPrice("" + diff));
                    }
                }
            }
        }
        // discountText is set to null whenever nothing was built, and bindNotice receives it in
        // that state.
        if (builder.length() > 0) {
            discountText = builder.toString();
        } else {
            discountText = null;
        }
        ShopCartHelper.bindNotice(((UniTakeAwayMode1Activity) getActivity()).getBinding().takeawayReduceTipsBottomTv, discountText, shop);
    }

    /**
     * Selects the category and jumps the product list, without animation, so that category's
     * header row sits at the top.
     */
    private void selectAndScrollToCategory(int newPosition) {
        selectCategory(newPosition);
        ShopMenuAdapter adapter = (ShopMenuAdapter) binding.contentListView.getAdapter();
        if (adapter == null) {
            return;
        }
        int targetHeader = 0;
        // Counts the non-empty categories before newPosition; that count is the header index to
        // look for, since empty categories add no rows.
        for (int c = 0; c < newPosition; c++) {
            List<UniTakeawayShopProdBean> prods = ((UniTakeawayShopProdListBean) categoryAdapter.getCategories().get(c)).getP();
            if (prods != null && !prods.isEmpty()) {
                targetHeader++;
            }
        }
        int scrollPosition = 0;
        int findNum = 0;
        // Counts header rows until the category's one (zero-based, empty categories have none) and
        // scrolls to its adapter position. With categories of 3 and 2 products, headers sit at 0
        // and 3, so newPosition 1 scrolls to 3. A position past the last header ends at
        // getItemCount().
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getProduct(i).isheader()) {
                if (findNum == targetHeader) {
                    break;
                }
                findNum++;
            }
            scrollPosition++;
        }
        LinearLayoutManager mManager = (LinearLayoutManager) binding.contentListView.getLayoutManager();
        mManager.scrollToPositionWithOffset(scrollPosition, 0);
    }

    /**
     * Reports only the first category with tmust 3: a toast names it, the host content and the app
     * bar collapse, and the list jumps to that category.
     */
    private void showMustChooseHint() {
        List<UniTakeawayShopProdListBean> categoryList = categoryAdapter.getCategories();
        for (int i = 0; i < categoryList.size(); i++) {
            if (categoryList.get(i).getTmust() == 3) {
                MessageUtils.showToastText(mContext, "\u9700\u9009\u62e9" + categoryList.get(i).getN() + "\u4e0b\u7684\u5546\u54c1\u624d\u53ef\u4e0b\u5355\u54e6");
                ((UniTakeAwayMode1Activity) getActivity()).contentBehavior.collapseContent();
                binding.appBarLayout.setExpanded(false);
                selectAndScrollToCategory(i);
                return;
            }
        }
    }

    /**
     * When the shop check passes, closes the cart list and goes on to showSpecialOffers if a
     * unified login info exists. Otherwise it starts login, and its callbacks only store the login
     * data, so the user must tap again to go on.
     */
    private void onCheckoutClick() {
        if (isShopClosed()) {
            return;
        }
        clearCartViews();
        loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        uniLoginInfo = BaseApplication.getInstance().getUniLoginInfo();
        if (uniLoginInfo == null) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    TakeawayShopMenuFragment.this.loginBean = loginBean;
                    UniLoginHelper.login(mContext, TakeawayShopMenuFragment.this.loginBean.mobile, new UniLoginInfoCallback() {
                        @Override
                        public void onLoginInfoLoaded(UniLoginInfoBean info) {
                            uniLoginInfo = info;
                            mUserPreference.putObject(uniLoginInfo, "APP_UNI_USER_KEY");
                        }
                    });
                }
            });
        } else {
            showSpecialOffers();
        }
    }

    /**
     * Rebuilds every product's count from this shop's database rows. Rows that share a product id
     * are summed, so rows of 2 and 3 give 5, and products with no row get 0. The same row list is
     * then passed to updateCartTotals, which saves a second query.
     */
    private void refreshCartCounts() {
        if (binding != null && binding.adShowcaseView != null) {
            binding.adShowcaseView.refreshShopcartCounts();
        }
        if (categoryAdapter == null || categoryAdapter == null) {
            return;
        }
        List<UniTakeAwayShopCartEntity750> entities = UniTakeawayShopcartDB.getInstance(mContext).queryAll(String.valueOf(shop.id));
        List<UniTakeawayShopProdBean> products = productAdapter.getProducts();
        Map<String, Integer> numbers = new HashMap<>();
        if (entities != null) {
            for (UniTakeAwayShopCartEntity750 item : entities) {
                String prodid = item.getProdId();
                int shopcartnum = TakeAwayUtils.getCartCount(item);
                if (numbers.containsKey(prodid)) {
                    numbers.put(prodid, shopcartnum + numbers.get(prodid));
                } else {
                    numbers.put(prodid, shopcartnum);
                }
            }
        }
        for (UniTakeawayShopProdBean product : products) {
            if (numbers.containsKey(product.getI())) {
                product.setShopcartCount(numbers.get(product.getI()));
            } else {
                product.setShopcartCount(0);
            }
        }
        updateCartTotals(entities);
    }

    /**
     * Turns the product into a row for this shop. A count of zero or below deletes the row; any
     * other count inserts or updates it.
     */
    private void saveCartEntity(UniTakeawayShopProdBean product) {
        if (product != null) {
            UniTakeAwayShopCartEntity750 entity = ShopCartHelper2.toShopCartEntity(product, String.valueOf(shop.id));
            if (entity.getShopCarCount() <= 0) {
                UniTakeawayShopcartDB.getInstance(mContext).delete(entity);
            } else {
                UniTakeawayShopcartDB.getInstance(mContext).saveOrUpdate(entity);
            }
        }
    }

    /**
     * Maps a flat product position to its category through indexMap, whose keys are strings. A
     * position missing from the map leaves the selection as it is.
     */
    private void selectCategoryByIndex(int index) {
        if (indexMap.containsKey(String.valueOf(index))) {
            int categoryindex = (Integer) indexMap.get(String.valueOf(index));
            selectCategory(categoryindex);
        }
    }

    /**
     * Draws the bottom bar from values already computed, and an empty cart resets both choice
     * flags. When the shop check is true, the tip replaces the cart button and the rest is
     * skipped, so prices and the submit button keep their last state.
     */
    private void updateCartBar(int cartnum, double totalprice, double discout, double oldprice) {
        binding.adShowcaseView.refreshShopcartCounts();
        if (cartnum == 0) {
            hasMustChoose = false;
            hasOptionalItem = false;
        }
        if (isShopClosed()) {
            ((UniTakeAwayMode1Activity) getActivity()).getBinding().bottomView.takeawayShopmenuBottommenuTip.setVisibility(View.VISIBLE);
            ((UniTakeAwayMode1Activity) getActivity()).getBinding().bottomView.takeawayShopmenuBottommenuShow.setVisibility(View.GONE);
            return;
        } else {
            ((UniTakeAwayMode1Activity) getActivity()).getBinding().bottomView.takeawayShopmenuBottommenuTip.setVisibility(View.GONE);
            ((UniTakeAwayMode1Activity) getActivity()).getBinding().bottomView.takeawayShopmenuBottommenuShow.setVisibility(View.VISIBLE);
        }
        // A sendType of 1 shows the mention view; any other value hides it.
        if (shop.sendType == 1) {
            ((UniTakeAwayMode1Activity) getActivity()).getBinding().bottomView.takeawayShopmenuBottommenuMentionTv.setVisibility(View.VISIBLE);
        } else {
            ((UniTakeAwayMode1Activity) getActivity()).getBinding().bottomView.takeawayShopmenuBottommenuMentionTv.setVisibility(View.GONE);
        }
        ((UniTakeAwayMode1Activity) getActivity()).getBinding().bottomView.takeawayShopmenuBottommenuShow.setOnClickListener(bottomMenuClickListener);
        if (cartnum > 0) {
            ((UniTakeAwayMode1Activity) getActivity()).getBinding().bottomView.takeawayShopmenuBottommenuShopcartNum.setVisibility(View.VISIBLE);
            ((UniTakeAwayMode1Activity) getActivity()).getBinding().bottomView.takeawayShopmenuBottommenuShopcartNum.setText(AppHelper.formatCartCount(cartnum));
            ShopCartViews.setCartActive(((UniTakeAwayMode1Activity) getActivity()).getBinding().bottomView.takeawayShopmenuBottommenuShopcart);
        } else {
            ShopCartViews.setCartInactive(((UniTakeAwayMode1Activity) getActivity()).getBinding().bottomView.takeawayShopmenuBottommenuShopcart);
            ((UniTakeAwayMode1Activity) getActivity()).getBinding().bottomView.takeawayShopmenuBottommenuShopcartNum.setVisibility(View.INVISIBLE);
        }
        ((UniTakeAwayMode1Activity) getActivity()).getBinding().bottomView.takeawayShopmenuBottommenuTotalprice.setVisibility(View.VISIBLE);
        ((UniTakeAwayMode1Activity) getActivity()).getBinding().bottomView.takeawayShopmenuBottommenuTotalprice.setText(PriceFormatter.formatPrice(NumberFormats
                .formatDisplayPrice(String.valueOf(totalprice))));
        // A zero total hides the crossed-out price that updateCartTotals may have shown.
        if (totalprice == 0) {
            ((UniTakeAwayMode1Activity) getActivity()).getBinding().bottomView.takeawayShopmenuBottommenuCostprice.setVisibility(View.GONE);
        }
        updateReductionText(discout, totalprice, oldprice);
        // Amount still missing to reach the shop's minimum. When UploadPaths.getLeastMoneyType2()
        // is 0, discout is added to the total first: a minimum of 20, a total of 15 and a discout
        // of 3 give 2 rather than 5.
        double tonextMoney = NumberFormats.subtract3(shop.least_money, totalprice);
        if (UploadPaths.getLeastMoneyType2() == 0) {
            tonextMoney = NumberFormats.subtract3(shop.least_money, NumberFormats.add2(totalprice,
                    discout));
        }
        ((UniTakeAwayMode1Activity) getActivity()).getBinding().bottomView.takeawayShopmenuBottommenuOk.setOnClickListener(bottomMenuClickListener);
        // The missing amount goes into the submit button state together with the two choice flags
        // set by updateCartTotals.
        ShopCartHelper.updateSubmitButton(cartnum, mContext, tonextMoney, shop,
                ((UniTakeAwayMode1Activity) getActivity()).getBinding().bottomView.takeawayShopmenuBottommenuOk, hasOptionalItem, hasMustChoose);
        updateShopInfo();
    }

    /**
     * Empties the host frame that holds the cart list and hides its background; hasCartItems reads
     * that frame.
     */
    public void clearCartViews() {
        ((UniTakeAwayMode1Activity) getActivity()).getBinding().takeawayShopcartFrameLayout.removeAllViews();
        ((UniTakeAwayMode1Activity) getActivity()).getBinding().bottomView.takeawayShopmenuBottommenuShopcartBgLy.setVisibility(View.GONE);
    }

    /**
     * Shows the coupon packet fetched last; both callers reach it only with couponPacket set.
     */
    private void showCouponDialog() {
        CouponPacketDialog dialog = new CouponPacketDialog(mContext, couponPacket, shop);
        dialog.show();
    }

    /**
     * Creates a new cart list view in the host frame on each tap. Clearing resets the models and
     * closes the list, dismissing only closes it, and a change inside the list recounts from the
     * database.
     */
    private void showCartList() {
        UniTakeawayShopCartListView cartView = new UniTakeawayShopCartListView(mContext);
        cartView.bind(((UniTakeAwayMode1Activity) getActivity()).getBinding().takeawayShopcartFrameLayout,
                ((UniTakeAwayMode1Activity) getActivity()).getBinding().takeawayReduceTipsBottomTv,
                ((UniTakeAwayMode1Activity) getActivity()).getBinding().bottomView.takeawayShopmenuBottommenuShopcartBgLy, shop, new UniTakeawayShopCartListView.ShopCartListener() {
                    @Override
                    public void onClearBack() {
                        clearCart();
                        clearCartViews();
                    }

                    @Override
                    public void onShopCartDisimiss() {
                        clearCartViews();
                    }

                    @Override
                    public void onRefreshShopCar() {
                        refreshCartCounts();
                    }
                });
        cartView.showCartList();
    }

    /**
     * Recomputes counts and prices from the given rows, or queries this shop's rows when null is
     * passed. totalprice is the amount paid after offers. discountPrice prices VIP rows at the
     * discount price when super coupons are enabled and all other rows at product price, and
     * originalprice uses product price only. The packing fee is added to all three. Example: one
     * Discount row at price 10, discount price 6, count 2, stock 5, discount count 1 and meal fee
     * 1 gives 6 + 10 + 2 = 18 paid against 22 original.
     */
    public void updateCartTotals(List cartlist) {
        List<UniTakeAwayShopCartEntity750> entities = null;
        if (cartlist == null) {
            entities = UniTakeawayShopcartDB.getInstance(mContext).queryAll(String.valueOf(shop.id));
        } else {
            entities = cartlist;
        }
        int totalCartNum = 0;
        Map<String, Integer> cartNums = new HashMap<>();
        double totalprice = 0;
        double discountPrice = 0;
        double originalprice = 0;
        double packingfee = 0;
        // Both flags are rebuilt on every pass, so removing the last tmust 3 row clears
        // hasMustChoose.
        hasMustChoose = false;
        hasOptionalItem = false;
        if (entities != null) {
            for (UniTakeAwayShopCartEntity750 item : entities) {
                if (item.getTmust() == 3) {
                    hasMustChoose = true;
                }
                if (item.getTmust() == 0 || item.getTmust() == 5) {
                    hasOptionalItem = true;
                }
                totalCartNum += TakeAwayUtils.getCartCount(item);
                try {
                    if (item.getMoreFlag() == UniTakeawayProductType.Discount.getValue()
                            || item.getMoreFlag() == UniTakeawayProductType.MoreBuy.getValue()
                            || item.getMoreFlag() == UniTakeawayProductType.HalfPrice.getValue()
                            || item.getMoreFlag() == UniTakeawayProductType.VipPrice.getValue()) {
                        // For offer rows, the stock and the discount count cap how many units get
                        // the discount price; the remaining units pay product price.
                        int stocknum = item.getStockNum();
                        int preferNum = item.getDiscountNum();
                        if (TakeAwayUtils.getCartCount(item) != 0) {
                            // A VIP row prices every unit at the discount price when super coupons
                            // are enabled, and at product price otherwise.
                            if (item.getMoreFlag() == UniTakeawayProductType.VipPrice.getValue()) {
                                int shopcatNum = item.getShopCarCount();
                                if (UploadPaths.isSupercouponEnabled()) {
                                    totalprice = NumberFormats.add2(totalprice, NumberFormats.multiply5(shopcatNum, item.getDicountPrice()));
                                } else {
                                    totalprice = NumberFormats.add2(totalprice, NumberFormats.multiply4(shopcatNum, item.getProdPrice()));
                                }
                            } else {
                                // A positive discount count with zero stock prices every unit at
                                // product price.
                                if (preferNum > 0 && stocknum == 0) {
                                    totalprice = NumberFormats.add2(totalprice, NumberFormats.multiply4(item.getShopCarCount(), item.getProdPrice()));
                                } else {
                                    // Stock below the discount count makes the stock the cap.
                                    // Half-price rows halve the unit count first: with 5 units,
                                    // stock 10 and discount count 12, 5 / 2 = 2 units take the
                                    // discount price and the other 3 pay product price.
                                    if (stocknum > 0 && stocknum < preferNum) {
                                        int shopcatNum = item.getShopCarCount();
                                        if (item.getMoreFlag() == UniTakeawayProductType.HalfPrice.getValue()) {
                                            shopcatNum = shopcatNum / 2;
                                        }
                                        if (shopcatNum <= stocknum) {
                                            totalprice = NumberFormats.add2(totalprice, NumberFormats.multiply5(shopcatNum, item.getDicountPrice()));
                                            if (item.getMoreFlag() == UniTakeawayProductType.HalfPrice.getValue()) {
                                                totalprice = NumberFormats.add2(totalprice, NumberFormats.multiply4(item.getShopCarCount() - shopcatNum, item.getProdPrice()));
                                            }
                                        } else {
                                            // Above the cap, exactly the stock count gets the
                                            // discount price and the rest pay product price: a
                                            // Discount row with 5 units and stock 2 splits into 2
                                            // and 3.
                                            int tempprice = item.getShopCarCount() - stocknum;
                                            totalprice = NumberFormats.add2(totalprice, NumberFormats.multiply5(stocknum, item.getDicountPrice()));
                                            totalprice = NumberFormats.add2(totalprice, NumberFormats.multiply4(tempprice, item.getProdPrice()));
                                        }
                                    } else {
                                        // Otherwise the discount count is the cap. When both stock
                                        // and discount count are 0, every unit pays product price.
                                        int shopcatNum = item.getShopCarCount();
                                        if (item.getMoreFlag() == UniTakeawayProductType.HalfPrice.getValue()) {
                                            shopcatNum = shopcatNum / 2;
                                        }
                                        if (shopcatNum <= preferNum) {
                                            totalprice = NumberFormats.add2(totalprice, NumberFormats.multiply5(shopcatNum, item.getDicountPrice()));
                                            if (item.getMoreFlag() == UniTakeawayProductType.HalfPrice.getValue()) {
                                                totalprice = NumberFormats.add2(totalprice, NumberFormats.multiply4(item.getShopCarCount() - shopcatNum, item.getProdPrice()));
                                            }
                                        } else {
                                            int tempprice = item.getShopCarCount() - preferNum;
                                            totalprice = NumberFormats.add2(totalprice, NumberFormats.multiply5(preferNum, item.getDicountPrice()));
                                            totalprice = NumberFormats.add2(totalprice, NumberFormats.multiply4(tempprice, item.getProdPrice()));
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // Rows without an offer flag pay product price for every unit.
                        if (TakeAwayUtils.getCartCount(item) != 0) {
                            double prodprice = Double.valueOf(item.getProdPrice());
                            totalprice = NumberFormats.add2(totalprice, NumberFormats.multiply5(item.getShopCarCount(), prodprice));
                        }
                    }
                    //包装费
                    int cartNum = TakeAwayUtils.getCartCount(item);
                    // The packing fee is charged per unit at the row's meal fee, whatever the
                    // offer.
                    packingfee = NumberFormats.add2(packingfee, NumberFormats.multiply5(cartNum, item.getMealfee()));
                    if (item.getMoreFlag() == UniTakeawayProductType.VipPrice.getValue() && UploadPaths.isSupercouponEnabled()) {
                        discountPrice = NumberFormats.add2(discountPrice, NumberFormats.multiply5(cartNum, item.getDicountPrice()));
                    } else {
                        discountPrice = NumberFormats.add2(discountPrice, NumberFormats.multiply4(cartNum, item.getProdPrice()));
                    }
                    originalprice = NumberFormats.add2(originalprice, NumberFormats.multiply4(cartNum, item.getProdPrice()));
                } catch (Exception e) {
                }
                String categoryId = String.valueOf(item.getProdCategoryId());
                //有折扣价的商品统一计入 -1 分类
                if (item.getDicountPrice() != -1d) {
                    categoryId = "-1";
                }
                // Per-category totals for the badges below; a category missing from this map shows
                // 0.
                if (cartNums.containsKey(categoryId)) {
                    cartNums.put(categoryId, cartNums.get(categoryId) + TakeAwayUtils.getCartCount(item));
                } else {
                    cartNums.put(categoryId, TakeAwayUtils.getCartCount(item));
                }
            }
            totalprice = NumberFormats.add2(totalprice, packingfee);
            discountPrice = NumberFormats.add2(discountPrice, packingfee);
            originalprice = NumberFormats.add2(originalprice, packingfee);
        }
        // Stored so updateReductionText can take it off the total when marketBoxEnabled is false.
        packingFee = packingfee;
        // vipprice is the saving of discountPrice over the paid total, and discout the saving
        // against original prices; in the example both are 22 - 18 = 4. They reach updateCartBar
        // as its discout and oldprice arguments.
        double vipprice = NumberFormats.subtract3(discountPrice, totalprice);
        double discout = NumberFormats.subtract3(originalprice, totalprice);
        if (discout > 0) {
            ((UniTakeAwayMode1Activity) getActivity()).getBinding().bottomView.takeawayShopmenuBottommenuCostprice.setVisibility(View.VISIBLE);
        } else {
            ((UniTakeAwayMode1Activity) getActivity()).getBinding().bottomView.takeawayShopmenuBottommenuCostprice.setVisibility(View.GONE);
        }
        ((UniTakeAwayMode1Activity) getActivity()).getBinding().bottomView.takeawayShopmenuBottommenuCostprice.setText(PriceFormatter.formatPrice(NumberFormats.formatDisplayPrice(
                "" + originalprice)));
        // categoryAdapter is used here without a check, so setData must have built it before this
        // method runs.
        List<UniTakeawayShopProdListBean> categoryList = categoryAdapter.getCategories();
        if (categoryList != null) {
            for (UniTakeawayShopProdListBean category : categoryList) {
                String categoryId = String.valueOf(category.getI());
                if (cartNums.containsKey(categoryId)) {
                    category.setShopCartNum(cartNums.get(categoryId));
                } else {
                    category.setShopCartNum(0);
                }
            }
        }
        categoryAdapter.notifyDataSetChanged();
        if (productAdapter != null) {
            productAdapter.notifyDataSetChanged();
        }

        updateCartBar(totalCartNum, totalprice, vipprice, discout);
    }

    /**
     * True while a cart list view is open in the host frame.
     */
    public boolean hasCartItems() {
        return ((UniTakeAwayMode1Activity) getActivity()).getBinding().takeawayShopcartFrameLayout.getChildCount() > 0;
    }

    /**
     * Handles two responses by request code: 5657 carries the store and product data, and 5664 the
     * coupon claim. In each, code "500" is the branch that uses the result, "-1" reports a network
     * error, and other codes report the result as an error.
     */
    @Override
    public void dispatchNetResponse(String code, int requestCode, String des, Object result) {
        if (requestCode == 5657) {
            Logger.logError("====================TakeAwayShopMenuFragment==============================");
            binding.emptyView.hideLoading();
            if ("500".equals(code)) {
                // The host receives the bean before the null check, so it also receives a null
                // bean.
                UniTakeAwayStoreProdBean bean = (UniTakeAwayStoreProdBean) result;
                ((UniTakeAwayMode1Activity) getActivity()).setStoreProdData(bean);
                if (bean != null) {
                    // A bean without s keeps the shop loaded earlier.
                    if (bean.s != null) {
                        shop = bean.s;
                    }
                    binding.adShowcaseView.setStoreData(bean, batteryGoods);
                    // Outer scrolling is allowed when the response has window products or posters.
                    // With neither, scrolling is locked and hasShopData is cleared.
                    if (bean.window == null || bean.window.prodlist == null || bean.window.prodlist.isEmpty()) {
                        if (bean.poster == null || bean.poster.isEmpty()) {
                            ((UniTakeAwayMode1Activity) getActivity()).getBinding().takeawayContentLayoutLl.scrollEnabled = false;
                            hasShopData = false;
                            ((UniTakeAwayMode1Activity) getActivity()).setContentNestedScrollEnabled(false);
                        } else {
                            ((UniTakeAwayMode1Activity) getActivity()).getBinding().takeawayContentLayoutLl.scrollEnabled = true;
                        }
                    } else {
                        ((UniTakeAwayMode1Activity) getActivity()).getBinding().takeawayContentLayoutLl.scrollEnabled = true;
                    }
                    if (bean.marketAll != null && bean.marketAll.size() > 0) {
                        specialOffers = bean.marketAll;
                    }
                    // Cart items from the response are merged in order: the again-buy items first,
                    // then addShopId through the spec dialog or a direct add, then a final sync.
                    // Clearing againBuyList and addShopId keeps the next reload from applying them
                    // again.
                    if (bean.uniTakeAwayProdShopcarItems != null) {
                        hasPendingCart = ShopCartHelper2.addAgainBuyToCart(mContext, shop.id, bean.uniTakeAwayProdShopcarItems,
                                againBuyList, hasPendingCart);
                        againBuyList = null;
                        if (!TextTimeUtils.isEmptyOrNull(addShopId)) {
                            if (attrFlag == 1) {
                                // With attrFlag 1 the user picks specs in a dialog, and its
                                // callbacks recount from the database when the cart changes or the
                                // animation ends.
                                SpecSelectDialog specDialog = new SpecSelectDialog(mContext, null, String.valueOf(shop.id), addShopId, ((UniTakeAwayMode1Activity) TakeawayShopMenuFragment.this.getActivity()).getBinding().bottomView.takeawayShopmenuBottommenuShopcartNum, ((UniTakeAwayMode1Activity) TakeawayShopMenuFragment.this.getActivity()).getBinding().bottomView.takeawayShopmenuBottommenuShopcart);
                                specDialog.show();
                                specDialog.setCallback(new SpecSelectDialog.CartChangeListener() {
                                    @Override
                                    public void onCartChanged() {
                                        refreshCartCounts();
                                    }

                                    @Override
                                    public void onFlyEnd() {
                                        refreshCartCounts();
                                    }
                                });
                            } else {
                                ShopCartHelper2.addItemToCart(mContext, shop.id, bean.uniTakeAwayProdShopcarItems, addShopId, attrFlag);
                            }
                            addShopId = "";
                        }
                        hasPendingCart = ShopCartHelper2.syncCartWithItems(mContext, shop.id, bean.uniTakeAwayProdShopcarItems, hasPendingCart);
                    }
                    // setData runs after the merges, so it reads the updated database rows.
                    setData(bean.typeListItems);
                    // A hidden fragment skips the header refresh, and onHiddenChanged does it once
                    // the fragment is shown.
                    if (!hidden) {
                        refreshShopInfo();
                    }
                }
            } else if ("-1".equals(code)) {
                ((UniTakeAwayMode1Activity) getActivity()).showNetError();
                ((UniTakeAwayMode1Activity) getActivity()).getBinding().takeawayContentLayoutLl.scrollEnabled = false;
                hasShopData = false;
                ((UniTakeAwayMode1Activity) getActivity()).setContentNestedScrollEnabled(false);
            } else {
                AppHelper.showResponseError(mContext, Messages.requestFailedText(), result);
                ((UniTakeAwayMode1Activity) getActivity()).showNetError();
                ((UniTakeAwayMode1Activity) getActivity()).getBinding().takeawayContentLayoutLl.scrollEnabled = false;
                hasShopData = false;
                ((UniTakeAwayMode1Activity) getActivity()).setContentNestedScrollEnabled(false);
            }
        } else if (requestCode == 5664) {
            cancelProgressDialog();
            if ("500".equals(code)) {
                // For a claimed packet, both the shop's coupon and the first product row's coupon
                // get isGet 1, so the list redraws them that way, and then the dialog opens.
                couponPacket = (UniTakeAwayCouponsPacketGetBean) result;
                if (couponPacket != null) {
                    if (shop.coupons != null) {
                        if (productAdapter.getProduct(0).getCoupons() != null) {
                            productAdapter.getProduct(0).getCoupons().isGet = 1;
                            productAdapter.notifyDataSetChanged();
                        }
                        shop.coupons.isGet = 1;
                    }
                    showCouponDialog();
                }
            } else if ("-1".equals(code)) {
                AppToast.show(mContext, Messages.networkErrorText());
            } else if ("506".equals(code)) {
                if (shop.coupons != null && productAdapter.getProduct(0).getCoupons() != null) {
                    productAdapter.getProducts().remove(0);
                    productAdapter.notifyDataSetChanged();
                    if (result != null) {
                        AppHelper.showResponseError(mContext, Messages.requestFailedText(), result);
                    }
                }
            } else {
                AppHelper.showResponseError(mContext, Messages.requestFailedText(), result);
            }
        }
    }

    /**
     * Handles clicks from product rows and from the showcase view. Every click ends by posting an
     * UPDATE cart event, including clicks that change nothing.
     */
    public class ShopItemListener implements ShopMenuAdapter.ItemClickListener {
        @Override
        public void onItemClick(View view, UniTakeawayShopProdBean product, List list, int flag) {
            // Collects, in list order, the ids of the products in the clicked product's category,
            // so the detail screen pages through that category starting at the clicked product.
            ArrayList<String> prodIds = new ArrayList<>();
            if (list != null && list.size() > 0) {
                for (UniTakeawayShopProdBean prod : (List<UniTakeawayShopProdBean>) list) {
                    if (product.getCategoryId() == prod.getCategoryId()) {
                        prodIds.add(prod.getI());
                    }
                }
            }
            int id = view.getId();
            if (id == R.id.takeaway_shopmenu_listcontent_item_reduceicon) {
                if (isShopClosed()) {
                    return;
                }
                reduceProduct(product);
            } else if (id == R.id.takeaway_shopmenu_listcontent_item_addicon) {
                if (isShopClosed()) {
                    return;
                }
                // A product whose getO() is 0 gets a toast and is not added.
                if (product.getO() == 0) {
                    AppToast.show(mContext, OrderToasts.notOnSaleText());
                    return;
                } else {
                    addToCart(product, view);
                }
            } else if ((id == R.id.takeaway_shopmenu_listcontent_item_main)||(id == R.id.supermarket_item_shop_main)) {
                // With no list passed, prodIds stays empty and the detail screen does not open.
                if (prodIds.size() > 0) {
                    UniTakeAwayProductDetailActivity.startDetail(mActivity,
                            String.valueOf(shop.id), shop, batteryGoods, prodIds, prodIds.indexOf(product.getI()));
                }
            } else if (id == R.id.takeaway_shopmenu_listcontent_item_shopcart_attr) {
                // The spec dialog gets product details built from the row and the shop, and its
                // callbacks recount from the database.
                SpecSelectDialog specDialog = new SpecSelectDialog(mContext, ShopCartHelper2.buildProdDetail(product, shop), String.valueOf(shop.id), product.getI(), ((UniTakeAwayMode1Activity) TakeawayShopMenuFragment.this.getActivity()).getBinding().bottomView.takeawayShopmenuBottommenuShopcartNum, ((UniTakeAwayMode1Activity) TakeawayShopMenuFragment.this.getActivity()).getBinding().bottomView.takeawayShopmenuBottommenuShopcart);
                specDialog.show();
                specDialog.setCallback(new SpecSelectDialog.CartChangeListener() {
                    @Override
                    public void onCartChanged() {
                        refreshCartCounts();
                    }

                    @Override
                    public void onFlyEnd() {
                        refreshCartCounts();
                    }
                });
            }
            EventBus.getDefault().post(new UniTakeAwayShopCartEvent(UniTakeAwayShopCartEvent.EventType.UPDATE));
        }
    }

    /**
     * Shows the loading state and requests the products again with the stored cart.
     */
    public void refreshProducts() {
        binding.emptyView.showLoading();
        loadShopProducts();
    }

    public int sourceFlag;

    /**
     * Reads the launch arguments and requests products at once, before the widgets are set up;
     * setData later fills the lists from the response. The EventBus check prevents a second
     * registration when the view is inflated again.
     */
    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = TakeawayShopMenuBinding.inflate(inflater, container, false);
        FrameLayout view = binding.getRoot();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        shopId = getArguments().getString("shop_id");
        batteryGoods = (BatteryGoodsEntity) getArguments().getSerializable("takeaway_battery");
        againBuyList = (List) getArguments().getSerializable("again_buy");
        addShopId = getArguments().getString("add_shop_id");
        marketId = getArguments().getString("marekt_id");
        marketType = getArguments().getString("market_type");
        attrFlag = getArguments().getInt("attr_flag");
        platId = getArguments().getString("plat_id");
        signupId = getArguments().getString("signup_id");
        sourceFlag = getArguments().getInt("source_flag", 0);
        loadShopProducts();
        return view;
    }

    @Override
    public void initData() {
        // The order receiver is registered here and removed in onDestroy.
        registerOrderReceiver();
    }

    @Override
    public void initWidget(View rootView) {
        super.initWidget(rootView);
        // Reads the market box setting from the cached home result.
        AppAboutEntity appAboutEntity = BaseApplication.getInstance().getHomeResult().getAbout();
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
        binding.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // An offset of 0 means the app bar is fully expanded; only then may the host's
                // content layout scroll.
                if (i == 0) {
                    ((UniTakeAwayMode1Activity) getActivity()).getBinding().takeawayContentLayoutLl.scrollEnabled = true;
                } else {
                    ((UniTakeAwayMode1Activity) getActivity()).getBinding().takeawayContentLayoutLl.scrollEnabled = false;
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both registrations are dropped, so neither the broadcast nor EventBus reaches the
        // destroyed fragment.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(orderSuccessReceiver);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        if (!hidden) {
            refreshShopInfo();
        }
    }

    /**
     * Reacts only to the login-change string event and ignores any other String posted on the bus.
     * It shows the loading state and reloads the products.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(String code) {
        if (!TextTimeUtils.isEmptyOrNull(code) && code.equalsIgnoreCase("csl.loginchangstate.broadcast")) {
            binding.emptyView.showLoading();
            AppToast.show(mContext, OrderToasts.loginChangedText());
            loadShopProducts();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void refreshData(Bundle bundle) {
        super.refreshData(bundle);
        // Recounts the cart from the database whenever the host refreshes this fragment.
        refreshCartCounts();
    }

    /**
     * Flattens the categories into one product list, marks each category's first product as its
     * header, and rebuilds both adapters, the decoration and the listeners. A null or empty list
     * shows the empty state instead and zeroes the bar.
     */
    public void setData(List list) {
        if (list != null && !list.isEmpty()) {
            binding.mainLayout.setVisibility(View.VISIBLE);
            ((UniTakeAwayMode1Activity) getActivity()).getBinding().bottomView.bottomMenuLayout.setVisibility(View.VISIBLE);
            binding.emptyView.setVisibility(View.GONE);
            List<UniTakeAwayShopCartEntity750> entityList = UniTakeawayShopcartDB.getInstance(mContext).queryAll(String.valueOf(shop.id));
            List<UniTakeawayShopProdBean> productlist = new ArrayList<>();
            int i = 0;
            int tempposition = 0;
            int indexPosition = 0;
            for (Object o : list) {
                UniTakeawayShopProdListBean category = (UniTakeawayShopProdListBean) o;
                // The first category starts selected, and selectAndScrollToCategory(0) at the end
                // sets it again.
                if (i == 0) {
                    category.setIsselect(true);
                }
                i++;
                List<UniTakeawayShopProdBean> products = category.getP();
                if (products != null && !products.isEmpty()) {
                    int index = 0;
                    for (UniTakeawayShopProdBean product : products) {
                        // When several stored entries share a product id, their counts are summed
                        // here, as in refreshCartCounts.
                        if (entityList != null) {
                            // A value of -1 means no row matched, so the product keeps the count
                            // it arrived with; any matching row, even one holding 0, sets the
                            // count.
                            int cartCount = -1;
                            for (UniTakeAwayShopCartEntity750 item : entityList) {
                                if (item.getProdId().equals(product.getI())) {
                                    cartCount = Math.max(cartCount, 0) + item.getShopCarCount();
                                }
                            }
                            if (cartCount >= 0) {
                                product.setShopcartCount(cartCount);
                            }
                        }
                        // Products take their category's tmust, except in the category whose id is
                        // -1.
                        if (category.getI() != -1) {
                            product.setTmust(category.getTmust());
                        }
                        product.setCategoryName(category.getN());
                        product.setCategoryId(category.getI());
                        // Each product carries the size of its own category.
                        product.setCount(products.size());
                        if (index == 0) {
                            product.setIsheader(true);
                        }
                        // Keys are flat positions as strings, and values are category indexes that
                        // count empty categories too. With categories of 2, 0 and 1 products,
                        // positions 0 and 1 map to 0 and position 2 maps to 2.
                        indexMap.put(String.valueOf(tempposition), indexPosition);
                        index++;
                        tempposition++;
                        productlist.add(product);
                    }
                }
                indexPosition++;
            }
            productAdapter = new ShopMenuAdapter(mContext, productlist);
            productAdapter.setClickCallback(new ShopItemListener());
            productAdapter.setShopInfo(shop);
            binding.adShowcaseView.setCallBack(new ShopItemListener());
            productAdapter.setHeaderClickListener(this);
            // Coupon clicks need a unified login. Without one, login starts and only stores the
            // result; with one, a packet fetched before opens directly, and otherwise it is
            // requested.
            productAdapter.setCouponClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
                    uniLoginInfo = BaseApplication.getInstance().getUniLoginInfo();
                    if (uniLoginInfo == null) {
                        LoginActivity.loginWithListener(mContext, new LoginCallback() {
                            @Override
                            public void onLogin(LoginBean loginBean) {
                                TakeawayShopMenuFragment.this.loginBean = loginBean;
                                UniLoginHelper.login(mContext, TakeawayShopMenuFragment.this.loginBean.mobile, new UniLoginInfoCallback() {
                                    @Override
                                    public void onLoginInfoLoaded(UniLoginInfoBean info) {
                                        uniLoginInfo = info;
                                        mUserPreference.putObject(uniLoginInfo, "APP_UNI_USER_KEY");
                                    }
                                });
                            }
                        });
                    } else {
                        if (couponPacket != null) {
                            showCouponDialog();
                        } else {
                            requestCouponGet();
                        }
                    }
                }
            });

            categoryAdapter = new ShopMenuCategoryAdapter(mContext, list);
            categoryAdapter.setShopInfo(shop);
            LinearLayoutManager headerLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            binding.headerListView.setLayoutManager(headerLayoutManager);
            binding.headerListView.setAdapter(categoryAdapter);

            binding.contentListView.setHasFixedSize(true);
            productLayoutManager = new LinearLayoutManager(mContext);
            binding.contentListView.setLayoutManager(productLayoutManager);
            // Replacing the decoration and, below, the scroll listener keeps a reload from
            // stacking them.
            if (stickyDecoration != null) {
                stickyDecoration.clearCache();
                binding.contentListView.removeItemDecoration(stickyDecoration);
            }
            boolean hasCoupon = false;
            if (shop.coupons != null && shop.coupons.couponids != null) {
                hasCoupon = true;
            }
            // The decoration is told whether the shop has coupon ids.
            stickyDecoration = new HeaderDecoration(productAdapter, hasCoupon, false);
            binding.contentListView.addItemDecoration(stickyDecoration);
            binding.contentListView.setAdapter(productAdapter);
            categoryAdapter.setOnItemClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each category view carries its position as an int tag.
                    int position = (int) v.getTag();
                    selectAndScrollToCategory(position);
                }
            });
            // Uses the rows read above, so counts and totals match the products just filled.
            updateCartTotals(entityList);
            if (productScrollListener != null) {
                binding.contentListView.removeOnScrollListener(productScrollListener);
            }
            productScrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        //滚动停止
                        scrollState = -1;
                    } else if (newState != RecyclerView.SCROLL_STATE_SETTLING) {
                        //手动拖动
                        scrollState = RecyclerView.SCROLL_STATE_DRAGGING;
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Only while dragging does the top visible row select its category;
                    // programmatic jumps leave scrollState at -1.
                    if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        View topView = binding.contentListView.getChildAt(0);
                        int firstPosition = binding.contentListView.getChildLayoutPosition(topView);
                        selectCategoryByIndex(firstPosition);
                    }
                }
            };
            binding.contentListView.addOnScrollListener(productScrollListener);
            // Starts at the first category, with the product list at its header.
            selectAndScrollToCategory(0);
        } else {
            hasShopData = false;
            ((UniTakeAwayMode1Activity) getActivity()).getBinding().takeawayContentLayoutLl.scrollEnabled = false;
            ((UniTakeAwayMode1Activity) getActivity()).setContentNestedScrollEnabled(false);
            binding.mainLayout.setVisibility(View.GONE);
            // Zeroing the bar still lets updateCartBar choose between the shop tip and an empty
            // cart.
            updateCartBar(0, 0, 0, 0);
            binding.emptyView.setVisibility(View.VISIBLE);
            binding.emptyView.showEmpty(getResources().getString(R.string.takeaway_store_no_shop_data));
        }
    }
}
