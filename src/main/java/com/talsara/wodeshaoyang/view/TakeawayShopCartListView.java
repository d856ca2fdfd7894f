/*
 * Shows the cart contents of one takeaway shop as a panel that slides up inside a host container,
 * and lets the user change quantities or empty the cart. bind() must run before show(), because
 * show() reads the parent view, count label, shadow, shop and callback that bind() stores. show()
 * loads the shop's rows from TakeawayShopcartDB, moves zero-count rows to the end, totals the
 * packing fee into a synthetic row, and wires the list adapter and buttons. Each quantity change
 * updates the fee bar and tip label and posts a TakeAwayShopCartEvent, and animateOut() slides the
 * panel down before reporting through ShopCartCallback.
 */
package com.talsara.wodeshaoyang.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.takeaway.PackingChargesActivity;
import com.talsara.wodeshaoyang.data.database.TakeawayShopcartDB;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayShopCartEntity750;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayShopCartEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.util.AnimationUtils2;
import app.util.AppHelper;
import util.AppInfo;
import app.util.NumberFormats;
import app.util.TakeAwayScheduleUtils;
import util.ToastUtil;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.analytics.ShopCartHelper;
import app.takeaway.adapter.ShopCartAdapter;
import app.config.AppConfig;
import org.greenrobot.eventbus.EventBus;

/**
 * 购物车列表弹出选择窗口
 */
public class TakeawayShopCartListView extends RelativeLayout {

    /*************************
     *                             *
     *                       X-变量                            *
     *                             *
     *************************/

    public Context context;
    /**
     * inflate(..., this) in initViews returns this view itself, so popView is the panel that
     * show() adds to parentView; popMainView is the outer area whose tap closes the panel.
     */
    public View popView, popMainView;
    public ListView listView;
    public LayoutInflater inflater;
    public TextView cartCountView, reduceTips;
    public ViewGroup parentView;
    public TakeAwayOutShopBean shopBean;
    public LinearLayout secMainLayout, boxFeeLayout;
    public ShopCartCallback callback;
    /**
     * Rows whose cart count is 0, rebuilt by each show(); they are listed after all other rows,
     * and the clear button deletes them.
     */
    public List freeEntities;
    public TextView boxFeeText;
    public View shadowView;
        
    /**
     * Host notifications: onShopCartDisimiss after a plain close animation, onClearBack after the
     * whole cart was emptied, and onRefreshShopCar after a quantity change in the list.
     */
    public interface ShopCartCallback {
        public void onShopCartDisimiss();

        public void onClearBack();

        public void onRefreshShopCar();
    }

    /*************************
     *                              *
     *                   X-构造函数                            *
     *                              *
     *************************/

    public TakeawayShopCartListView(Context context) {
        this(context, null);
        this.context = context;
    }

    public TakeawayShopCartListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other constructors delegate here, so the layout is inflated once per instance.
     */
    public TakeawayShopCartListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews(context);
    }

    /*************************
     *                               *
     *                   X-初始化View                            *
     *                               *
     *************************/

    public final void initViews(Context context) {
        // 获取系统服务
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this makes the layout's children children of this RelativeLayout.
        popView = inflater.inflate(R.layout.takeaway_shopcartlist_popwindow, this);

        popMainView = popView.findViewById(R.id.takeaway_shopcartlist_pop_main);

        reduceTips = (TextView) popView.findViewById(R.id.takeaway_reduce_tips);
        listView = (ListView) popView.findViewById(R.id.takeaway_shopcartList_pop_listview);
        secMainLayout = (LinearLayout) popView
                .findViewById(R.id.takeaway_shopcartlist_pop_secmain);
        boxFeeText = (TextView) popView.findViewById(R.id.box_fee_tv);
        boxFeeLayout = (LinearLayout) popView.findViewById(R.id.box_fee_ll);
    }

    /**
     * Returns false when shopBean is null; otherwise it returns whatever
     * TakeAwayScheduleUtils.isDeliveryEnabled gives for the shop's close flag, hours and rest
     * period. While it returns true, the list adapter's click handler ignores every tap.
     */
    public final boolean isShopClosed(TakeAwayOutShopBean shopBean) {
        boolean isClosed = false;
        if (shopBean != null) {
            isClosed = TakeAwayScheduleUtils.isDeliveryEnabled(shopBean.isClose, shopBean.from_time,
                    shopBean.to_time, shopBean.rest_from, shopBean.rest_to);
        }
        return isClosed;
    }

    /*************************
     *                               *
     *                   X-功能性函数                            *
     *                               *
     *************************/

    public void bind(ViewGroup parentView, TextView cartCountView, View shadowView,
            TakeAwayOutShopBean shopBean,
            ShopCartCallback callback) {
        // Only stores references; nothing is shown until show() is called.
        this.parentView = parentView;
        this.cartCountView = cartCountView;
        this.shadowView = shadowView;
        this.shopBean = shopBean;
        this.callback = callback;
    }

    /**
     * Also acts as a toggle: a call while the panel is still inside parentView slides it out with
     * the dismiss callback instead of adding it again.
     */
    public void show() {
        if (shopBean == null) {
            return;
        }

        // 获取数据
        final List<TakeAwayShopCartEntity750> cartItems = TakeawayShopcartDB.getInstance(context)
                .queryAll(shopBean.id + "");

        // An empty cart adds no panel and calls no callback.
        if (cartItems == null || cartItems.isEmpty()) {
            return;
        }

        // Slide-in duration grows with the row count: 1 or 2 rows take 200 ms, 3 or 4 take 350 ms,
        // 5 or more take 500 ms; for example, 4 rows give 350.
        long time = 200;
        if (cartItems.size() > 0 && cartItems.size() < 3) {
            time = 200;
        } else if (cartItems.size() >= 3 && cartItems.size() < 5) {
            time = 350;
        } else {
            time = 500;
        }

        // The panel's main view being found inside parentView means the panel is open, so this
        // call closes it and stops.
        if (parentView.getChildCount() > 0
                && parentView.findViewById(R.id.takeaway_shopcartlist_pop_main) != null) {
            animateOut(parentView.findViewById(R.id.takeaway_shopcartlist_pop_main), callback,
                    false);
            return;
        }

        // The fee bar opens the packing-charge screen with the cartItems list captured by this
        // call.
        boxFeeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PackingChargesActivity.launch(context, cartItems);
            }
        });

        // 获取屏幕高度，判断购物车停留的位置
        DisplayMetrics dm = NavigationBarUtils.getDisplayMetrics2(context);
        int screenHeight = dm.heightPixels;

        // Usable height is the screen height minus the status bar minus 70 dp, and a third of it
        // becomes the panel's top margin; for example, 2000 px − 60 px − 210 px (70 dp at density
        // 3) = 1730, which gives a margin of 576.
        screenHeight = screenHeight - NavigationBarUtils.getStatusBarHeight(context)
                - NavigationBarUtils.dpToPx(context, 70);

        // Comes after the toggle check, so the panel is not added to parentView twice.
        parentView.addView(this.popView);

        // Tapping outside the list area closes the panel without clearing the cart.
        popMainView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                animateOut(secMainLayout, callback, false);
            }
        });
        // 判断数量
        reduceTips.setVisibility(View.GONE);
        setVisible(cartCountView);
        // comEntity is not read from the database; it carries the packing-fee label and total,
        // which setMealFree shows and ShopCartHelper updates on each add or remove.
        final TakeAwayShopCartEntity750 comEntity = new TakeAwayShopCartEntity750();
        // Build code 377 uses its own string for the fee label.
        if (AppConfig.buildCode == 377) {
            comEntity.setProdName(context.getString(R.string.takeaway_meals_fee_377));
        } else {
            comEntity.setProdName(context.getString(R.string.takeaway_meals_fee));
        }

        // A fresh list on each show, so rows collected during an earlier opening do not remain.
        freeEntities = new ArrayList();
        double mealFee = 0;
        if (!cartItems.isEmpty()) {
            for (TakeAwayShopCartEntity750 entity : cartItems) {
                // Each row adds its meal fee times its cart count to the total through
                // NumberFormats; for example, fee 1 with count 2 plus fee 0.5 with count 1 totals
                // 2.5.
                double mealfee = NumberFormats.multiply6(entity.getMealfee(),
                        AppHelper.getCartCount(entity));
                mealFee = NumberFormats.add2(mealfee, mealFee);

                // Zero-count rows add nothing to the fee but are collected so they can be listed
                // last.
                if (AppHelper.getCartCount(entity) == 0) {
                    freeEntities.add(entity);
                }
            }
            comEntity.setProdPrice(String.valueOf(mealFee));
            setMealFree(comEntity);

            if (freeEntities != null && !freeEntities.isEmpty()) {
                // removeAll followed by addAll moves those rows to the end and keeps the other
                // rows in their order.
                cartItems.removeAll(freeEntities);
                cartItems.addAll(freeEntities);
            }
        }

        final ShopCartAdapter adapter = new ShopCartAdapter(listView, cartItems, shopBean);
        adapter.setClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isShopClosed(shopBean)) {
                    return;
                }
                // 更新内容，并重新计算
                if (v.getId() == R.id.takeaway_shopcart_poplist_item_reduceicon) {
                    TakeAwayShopCartEntity750 cart = (TakeAwayShopCartEntity750) v.getTag();
                    // ShopCartHelper updates the row, the list, the fee row and freeEntities; the
                    // panel closes once the adapter has no rows left, and refreshMealFee then
                    // re-shows or hides the fee bar from comEntity's new price.
                    ShopCartHelper.removeProduct(context, cart, cartItems, comEntity, freeEntities);

                    if (adapter.getDatas().isEmpty()) {
                        animateOut(secMainLayout, callback, false);
                    }
                    // 更新打包费
                    refreshMealFee(TakeawayShopCartListView.this, comEntity);
                    adapter.notifyDataSetChanged();
                    if (callback != null) {
                        callback.onRefreshShopCar();
                    }
                    // 更新数量
                    setVisible(cartCountView);

                    // Posts the row's new count, its product id and the row itself on the default
                    // EventBus.
                    TakeAwayShopCartEvent event = new TakeAwayShopCartEvent(
                            TakeAwayShopCartEvent.EventType.SHOP_CAR_NUMBER);
                    event.setShopCarNumber(cart.getShopCarCount());
                    event.setProdId(cart.getProdId());
                    event.setEntity750(cart);
                    EventBus.getDefault().post(event);

                } else if (v.getId() == R.id.takeaway_shopcart_poplist_item_addicon) {
                    TakeAwayShopCartEntity750 cart = (TakeAwayShopCartEntity750) v.getTag();

                    // 查询对应本地数据库获取到购物车中的商品的个数
                    List<TakeAwayShopCartEntity750> listShopCart = TakeawayShopcartDB
                            .getInstance(context).queryAll(shopBean.id);
                    // Sums cart counts per product id over all of this shop's database rows,
                    // because one product can occupy several rows; for example, two rows of
                    // product A with counts 2 and 1 map A to 3.
                    Map<String, Integer> mapShop = new HashMap<>();
                    Set<String> setString = null;
                    for (TakeAwayShopCartEntity750 takeAwayShopCartEntity750 : listShopCart) {
                        Integer numType = mapShop.get(takeAwayShopCartEntity750.getProdId());
                        if (numType == null)  //第一次加入购物车
                        {
                            numType = takeAwayShopCartEntity750.getShopCarCount();
                        } else  //两次或者两次以上加入购物车
                        {
                            numType = numType + takeAwayShopCartEntity750.getShopCarCount();
                        }
                        mapShop.put(takeAwayShopCartEntity750.getProdId(), numType);
                        setString = mapShop.keySet();
                    }
                    // Three checks stop the add with the '库存不足' toast: getK1() is not -1 and
                    // getMoreCount() exceeds it; getK1() is 0; or getK1() is not -1 and is at most
                    // the summed count for this product. For example, getK1() 3 with 3 already in
                    // the cart blocks the add.
                    int moreCount = cart.getMoreCount();
                    if (cart.getK1() != -1 && moreCount > cart.getK1()) {
                        String prodName = "所购商品" + cart.getProdName() + "库存不足";
                        ToastUtil.showShort(context, prodName);
                        return;
                    }
                    /**
                     * 判断本地数据库中是否有该商品，如果有判断库存是否足够
                     */
                    if (cart.getK1() == 0) {
                        ToastUtil.showShort(context,("所购商品" + cart.getProdName() + "库存不足"));
                        return;
                    } else {
                        if(setString!=null && setString.size()>0){
                            for (String string : setString) {
                                if(cart.getProdId().equals(string)){
                                        if ((cart.getK1() != -1) && (cart.getK1() <= mapShop.get(string))) {
                                            String prodName = "所购商品" + cart.getProdName() + "库存不足";
                                            ToastUtil.showShort(
                                                    context,
                                                    prodName);
                                            return;

                                    }
                                }
                            }
                        }
                    }
                    // When addProduct returns false, the fee, list and event are left unchanged.
                    if (!ShopCartHelper.addProduct(context, cart, cartItems, comEntity,
                            freeEntities)) {
                        return;
                    }

                    // 更新打包费
                    refreshMealFee(TakeawayShopCartListView.this, comEntity);
                    adapter.notifyDataSetChanged();
                    if (callback != null) {
                        callback.onRefreshShopCar();
                    }
                    // 更新数量
                    setVisible(cartCountView);
                    TakeAwayShopCartEvent event = new TakeAwayShopCartEvent(
                            TakeAwayShopCartEvent.EventType.SHOP_CAR_NUMBER);
                    event.setShopCarNumber(cart.getShopCarCount());
                    event.setProdId(cart.getProdId());
                    event.setEntity750(cart);
                    EventBus.getDefault().post(event);

                } else if (v.getId() == R.id.clear_btn_tv) {
                    // The clear button deletes only the zero-count rows from the database and the
                    // list, and closes the panel if no rows remain.
                    TakeawayShopcartDB.getInstance(context).delete(freeEntities);
                    cartItems.removeAll(freeEntities);
                    adapter.notifyDataSetChanged();
                    if (adapter.getDatas().isEmpty()) {
                        animateOut(secMainLayout, callback, false);
                    }
                }
            }

        });

        listView.setAdapter(adapter);
        final TextView clearTitle = (TextView) popView
                .findViewById(R.id.takeaway_clear_shopcart_title_tv);
        final View clearAllView = popView.findViewById(R.id.takeaway_shopcartList_pop_clearall);
        if (cartItems.isEmpty()) {
            clearAllView.setVisibility(View.GONE);

        } else {
            clearAllView.setVisibility(View.VISIBLE);

        }
        clearAllView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Deletes every database row of the shop and empties the list, then closes with
                // clearBack true, so the host receives onClearBack instead of onShopCartDisimiss.
                TakeawayShopcartDB.getInstance(context).deleteAll(shopBean.id);
                cartItems.clear();
                adapter.notifyDataSetChanged();
                animateOut(secMainLayout, callback, true);
            }
        });
        
        // 动画显示弹窗
        ((RelativeLayout.LayoutParams) secMainLayout.getLayoutParams())
                .setMargins(0, screenHeight / 3, 0, 0);
        // The panel sits a third of the usable height below the top, as set by the margin line
        // above.
        secMainLayout.setAnimation(AnimationUtils2.createSlideInFromBottom(time));
        shadowView.setVisibility(VISIBLE);
    }

    /*
     * 更新购物车上方提示文字
     */
    public void setVisible(TextView cartCount) {
        // Mirrors the external count label: while that label is shown its text is copied into
        // reduceTips, otherwise the tip is hidden.
        if (cartCount.isShown()) {
            reduceTips.setVisibility(View.VISIBLE);
            reduceTips.setText(cartCount.getText());

        } else {
            reduceTips.setVisibility(View.GONE);
        }
    }
    
    /**
     * Accepts either the panel root or secMainLayout itself, because View.findViewById also
     * matches the view it is called on. Only after the 200 ms slide ends does it call onClearBack
     * or onShopCartDisimiss, chosen by clearBack. This method does not remove the panel from
     * parentView.
     */
    public void animateOut(View main, ShopCartCallback callback, final boolean clearBack) {
        LinearLayout secMain = (LinearLayout) main
                .findViewById(R.id.takeaway_shopcartlist_pop_secmain);

        Animation animation = AnimationUtils2.createSlideOutToBottom(200);
        secMain.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (callback != null) {
                    if (clearBack) {
                        callback.onClearBack();
                    } else {
                        callback.onShopCartDisimiss();
                    }
                }
            }
        });
    }

    /**
     * Static accessors give other callers the view's state; refreshMealFee is the one the list
     * click handler uses to update the fee bar.
     */
    public static Context getContext(TakeawayShopCartListView touchGoodsView) {
        return touchGoodsView.context;
    }

    public static LinearLayout getSecMainLayout(TakeawayShopCartListView touchGoodsView) {
        return touchGoodsView.secMainLayout;
    }

    public static TakeAwayOutShopBean getShopBean(TakeawayShopCartListView touchGoodsView) {
        return touchGoodsView.shopBean;
    }

    public static boolean isShopClosed(TakeawayShopCartListView touchGoodsView,
            TakeAwayOutShopBean shopBean) {
        return touchGoodsView.isShopClosed(shopBean);

    }

    public static List getFreeEntities(TakeawayShopCartListView touchGoodsView) {
        return touchGoodsView.freeEntities;
    }

    public static void refreshMealFee(TakeawayShopCartListView touchGoodsView,
            TakeAwayShopCartEntity750 comEntity) {
        touchGoodsView.setMealFree(comEntity);
    }

    public static TextView getCartCountView(TakeawayShopCartListView touchGoodsView) {
        return touchGoodsView.cartCountView;
    }

    /**
     * Shows the fee bar only for a positive total, with the formatted amount highlighted in colour
     * inside the text; a total of zero or less hides the bar.
     */
    private void setMealFree(TakeAwayShopCartEntity750 comEntity) {
        if (Double.parseDouble(comEntity.getProdPrice()) > 0) {
            boxFeeLayout.setVisibility(View.VISIBLE);
            String number = AppInfo.formatPrice(comEntity.getProdPrice());
            // 设置并改变指定文字的颜色
            String text = "（包装费" + number + ")";
            boxFeeText.setText(TextTimeUtils.highlightFirstWithColor(context, text, number,
                    Color.parseColor("#FA5F55")));
        } else {
            boxFeeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Declares no methods of its own, so any ShopCartListener is just a ShopCartCallback.
     */
    public interface ShopCartListener extends ShopCartCallback {
    }
}
