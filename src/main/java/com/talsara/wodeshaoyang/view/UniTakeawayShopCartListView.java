/*
 * Shows one shop's cart as a panel that slides up inside a host container, built from the shop's
 * stored cart rows. bind() must run first: showCartList() stays idle until a shop is bound, then
 * uses the bound container, count view and bottom bar directly. Each showCartList() call toggles
 * the panel. If the panel is already in the container it slides out; otherwise the panel is filled
 * and added. Filling totals a packaging fee, moves zero-count rows to the end and wires add,
 * remove and clear clicks. Those clicks update the shared list, refresh the fee line, notify the
 * ShopCartListener and post an EventBus event. hidePop() only animates; it reports dismissal or
 * clear-all to the listener once the slide-out ends.
 */
package com.talsara.wodeshaoyang.view;

import adapter.TakeawayShopCartAdapter;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.analytics.CartHelper;
import app.config.AppConfig;
import app.util.AnimationUtils2;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.TakeAwayUtils;
import app.util.TakeawayTimeUtils;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.takeawayuni.UniPackingChargesActivity;
import com.talsara.wodeshaoyang.data.database.UniTakeawayShopcartDB;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayOutShopBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayShopCartEntity750;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayShopCartEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 商家购物车列表View
 */
public class UniTakeawayShopCartListView extends RelativeLayout {

    public LayoutInflater inflater;

    public Context context;

    public View popView;

    public View mainView;

    public LinearLayout boxFeeLayout;

    public TextView boxFeeText;

    public TextView reduceTips;

    public ListView listView;

    public TextView countView;

    public View bottomView;

    public ViewGroup parentView;

    public UniTakeAwayOutShopBean shopBean;

    public LinearLayout secMain;

    public ShopCartListener listener;

    public List mealFeeItems;

    /**
     * Delegates to the three-argument constructor, which already stores the context and inflates
     * the layout.
     */
    public UniTakeawayShopCartListView(Context context) {
        this(context, null);
        this.context = context;
    }

    public UniTakeawayShopCartListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UniTakeawayShopCartListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must be set before initViews, which takes its inflater from this.context, not from its
        // parameter.
        this.context = context;
        initViews(context);
    }

    /**
     * 设置包装费
     */
    private void setMealFree(UniTakeAwayShopCartEntity750 item) {
        // The price is parsed as a double, so it must be a numeric string. From showCartList it is
        // String.valueOf(sum): "2.5" shows the fee line, "0.0" hides it.
        if (Double.parseDouble(item.getProdPrice()) > 0) {
            boxFeeLayout.setVisibility(VISIBLE);
            String boxFee = PriceFormatter.format(item.getProdPrice());
            String boxFeeString = "（包装费" + boxFee + ")";
            // The formatted fee is coloured only where it first occurs in the bracketed label.
            boxFeeText.setText(TextTimeUtils.highlightFirstWithColor(context, boxFeeString, boxFee, Color.parseColor("#FA5F55")));
        } else {
            boxFeeLayout.setVisibility(GONE);
        }
    }

    /**
     * 购物车列表回调
     */
    public interface ShopCartListener {
        /**
         * 加减购物车时更新
         */
        void onRefreshShopCar();

        /**
         * 购物车列表消失时回调
         */
        void onShopCartDisimiss();

        /**
         * 一键清空后
         */
        void onClearBack();
    }

    public final void initViews(Context context) {
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this view as root attaches the layout to it and returns this view, so
        // popView is the view itself. showCartList later adds popView to the host.
        popView = inflater.inflate(R.layout.takeaway_shopcartlist_popwindow, this);
        mainView = popView.findViewById(R.id.takeaway_shopcartlist_pop_main);
        reduceTips = (TextView) popView.findViewById(R.id.takeaway_reduce_tips);
        listView = (ListView) popView.findViewById(R.id.takeaway_shopcartList_pop_listview);
        secMain = (LinearLayout) popView.findViewById(R.id.takeaway_shopcartlist_pop_secmain);
        boxFeeText = (TextView) popView.findViewById(R.id.box_fee_tv);
        boxFeeLayout = (LinearLayout) popView.findViewById(R.id.box_fee_ll);
    }

    /**
     * 判断商户是否已经结束营业
     */
    public final boolean isShopClosed(UniTakeAwayOutShopBean outShopBean) {
        if (outShopBean != null) {
            return TakeawayTimeUtils.isOpenFlagSet(outShopBean.isClose, outShopBean.from_time,
                    outShopBean.to_time, outShopBean.rest_from, outShopBean.rest_to);
        } else {
            return false;
        }
    }

    /**
     * 绑定Activity容器
     */
    public void bind(ViewGroup parentLy, TextView shopCartCountTv, View bottomBar, UniTakeAwayOutShopBean outShopBean, ShopCartListener listener) {
        parentView = parentLy;
        countView = shopCartCountTv;
        bottomView = bottomBar;
        shopBean = outShopBean;
        this.listener = listener;
    }

    public void showCartList() {
        if (shopBean == null) {
            return;
        }
        // Rows are looked up by the shop id as a string. An empty result returns before the toggle
        // check, so an open panel is not hidden by this call.
        final List<UniTakeAwayShopCartEntity750> list = UniTakeawayShopcartDB.getInstance(context).queryAll("" + shopBean.id);
        if (list == null || list.isEmpty()) {
            return;
        }

        // The slide-in time grows with row count: 1–2 rows give 200 ms, 3–4 give 350 ms and 5 or
        // more give 500 ms. For example, 4 rows take 350 ms.
        int size = list.size();
        long duration = 200;
        if (size > 0) {
            if (list.size() < 3) {
                duration = 200;
            } else if (list.size() >= 3 && list.size() < 5) {
                duration = 350;
            } else if (list.size() >= 5) {
                duration = 500;
            }
        }
        // The panel is already in the container, so this call closes it. hidePop animates and
        // calls back but does not remove the view.
        if (parentView.getChildCount() > 0 && parentView.findViewById(R.id.takeaway_shopcartlist_pop_main) != null) {
            hidePop(parentView.findViewById(R.id.takeaway_shopcartlist_pop_main), listener, false);
        } else {
            boxFeeLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The packing-charges screen receives the same list object the adapter shows.
                    UniPackingChargesActivity.start(context, list);
                }
            });
            // The usable height is screen height minus status bar minus 70 dp. Example: 2000 px −
            // 60 px − 210 px (70 dp at density 3) = 1730 px.
            int mHeaderHeight = NavigationBarUtils.getDisplayMetrics(context).heightPixels - NavigationBarUtils.getStatusBarHeight(context)
                    - NavigationBarUtils.dpToPx(context, 70);
            parentView.addView(popView);
            mainView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the area around the list closes the panel through the dismiss
                    // callback.
                    hidePop(secMain, listener, false);
                }
            });
            reduceTips.setVisibility(GONE);
            setVisible(countView);
            // A synthetic row that only carries the packaging-fee label and total; it is never
            // added to the list. Its name string depends on AppConfig.buildCode.
            final UniTakeAwayShopCartEntity750 mealFeeItem = new UniTakeAwayShopCartEntity750();
            if (AppConfig.buildCode == 377)
                mealFeeItem.setProdName(context.getString(R.string.takeaway_meals_fee_377));
            else
                mealFeeItem.setProdName(context.getString(R.string.takeaway_meals_fee));

            // Collects rows whose cart count is zero; the clear button and CartHelper work on this
            // list.
            mealFeeItems = new ArrayList();
            if (!list.isEmpty()) {
                double a = 0;
                for (UniTakeAwayShopCartEntity750 entity : list) {
                    // Sums mealfee × count over all rows. Example: fees 1 × 2 and 0.5 × 1 give
                    // 2.5.
                    a = NumberFormats.add(NumberFormats.multiply(entity.getMealfee(), TakeAwayUtils.getCartCount(entity)), a);
                    if (TakeAwayUtils.getCartCount(entity) == 0) {
                        mealFeeItems.add(entity);
                    }
                }
                mealFeeItem.setProdPrice(String.valueOf(a));
                setMealFree(mealFeeItem);
                // Zero-count rows are moved to the end of the list, keeping their relative order.
                if (mealFeeItems != null && !mealFeeItems.isEmpty()) {
                    list.removeAll(mealFeeItems);
                    list.addAll(mealFeeItems);
                }
            }

            final TakeawayShopCartAdapter adapter2 = new TakeawayShopCartAdapter(listView, list, shopBean);
            adapter2.setClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // While the shop counts as closed, every click routed here is ignored,
                    // including the clear button.
                    if (isShopClosed(shopBean)) {
                        return;
                    }
                    if (v.getId() == R.id.takeaway_shopcart_poplist_item_reduceicon) {
                        // The icon's tag holds the row. CartHelper receives the shared list, the
                        // fee row and the zero-count list, and the fee line is then redrawn from
                        // the fee row.
                        UniTakeAwayShopCartEntity750 tag = (UniTakeAwayShopCartEntity750) v.getTag();
                        CartHelper.removeFromCart(context, tag, list, mealFeeItem, mealFeeItems);
                        // The panel starts closing when the adapter has no rows left, but the fee,
                        // listener and event steps below still run.
                        if (adapter2.getDatas().isEmpty()) {
                            hidePop(secMain, listener, false);
                        }
                        setMealFree(mealFeeItem);
                        adapter2.notifyDataSetChanged();
                        if (listener != null) {
                            listener.onRefreshShopCar();
                        }
                        setVisible(countView);
                        // Other screens listening on the default EventBus get the row's new count
                        // and product id.
                        UniTakeAwayShopCartEvent event = new UniTakeAwayShopCartEvent(UniTakeAwayShopCartEvent.EventType.SHOP_CAR_NUMBER);
                        event.setShopCarNumber(tag.getShopCarCount());
                        event.setProdId(tag.getProdId());
                        EventBus.getDefault().post(event);
                    } else if (v.getId() == R.id.takeaway_shopcart_poplist_item_addicon) {
                        UniTakeAwayShopCartEntity750 tag = (UniTakeAwayShopCartEntity750) v.getTag();
                        // A false result stops here: no fee refresh, listener call or event.
                        boolean a = CartHelper.addToCart(context, tag, list, mealFeeItem, mealFeeItems);
                        if (!a)
                            return;
                        setMealFree(mealFeeItem);
                        adapter2.notifyDataSetChanged();
                        if (listener != null) {
                            listener.onRefreshShopCar();
                        }
                        setVisible(countView);
                        UniTakeAwayShopCartEvent event = new UniTakeAwayShopCartEvent(UniTakeAwayShopCartEvent.EventType.SHOP_CAR_NUMBER);
                        event.setShopCarNumber(tag.getShopCarCount());
                        event.setProdId(tag.getProdId());
                        EventBus.getDefault().post(event);
                    } else if (v.getId() == R.id.clear_btn_tv) {
                        // Deletes only the zero-count rows, from the database and from the shown
                        // list.
                        UniTakeawayShopcartDB.getInstance(context).delete(mealFeeItems);
                        list.removeAll(mealFeeItems);
                        adapter2.notifyDataSetChanged();
                        if (adapter2.getDatas().isEmpty()) {
                            hidePop(secMain, listener, false);
                        }
                    }
                }
            });
            listView.setAdapter(adapter2);
            TextView clearTitle = (TextView) popView
                    .findViewById(R.id.takeaway_clear_shopcart_title_tv);
            final View clearAllButton = popView
                    .findViewById(R.id.takeaway_shopcartList_pop_clearall);
            // The list cannot be empty here after the earlier check, so the button is shown.
            if (list.isEmpty()) {
                clearAllButton.setVisibility(View.GONE);
            } else {
                clearAllButton.setVisibility(View.VISIBLE);
            }
            clearAllButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears every stored row for the shop. The panel then closes with clearBack
                    // true, so the listener gets onClearBack rather than onShopCartDisimiss.
                    UniTakeawayShopcartDB.getInstance(context).deleteAll(shopBean.id);
                    list.clear();
                    adapter2.notifyDataSetChanged();
                    hidePop(secMain, listener, true);
                }
            });
            LinearLayout secMainView = (LinearLayout) popView.findViewById(R.id.takeaway_shopcartlist_pop_secmain);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) secMainView.getLayoutParams();
            // The list section starts a third of the usable height from the top; 1730 px gives a
            // 576 px margin.
            lp.setMargins(0, mHeaderHeight / 3, 0, 0);
            // setAnimation attaches the slide-in so it runs when the view is next drawn.
            secMainView.setAnimation(AnimationUtils2.createSlideInFromBottom(duration));
            bottomView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * isShown requires this view and all its ancestors to be visible; only then is the count text
     * copied into the tips view.
     */
    public void setVisible(TextView view2) {
        if (view2.isShown()) {
            reduceTips.setVisibility(VISIBLE);
            reduceTips.setText(view2.getText());
        } else {
            reduceTips.setVisibility(GONE);
        }
    }

    /**
     * The panel is found inside the given view. Because findViewById also matches the view itself,
     * callers may pass either the panel or its container.
     */
    public void hidePop(View view, final ShopCartListener listener, final boolean clearBack) {
        final LinearLayout secMainView = (LinearLayout) view
                .findViewById(R.id.takeaway_shopcartlist_pop_secmain);
        Animation outAnim = AnimationUtils2.createSlideOutToBottom(200);
        secMainView.startAnimation(outAnim);
        outAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (listener != null) {
                    if (clearBack) {
                        listener.onClearBack();
                    } else {
                        listener.onShopCartDisimiss();
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    public void show() {
        showCartList();
    }
}
