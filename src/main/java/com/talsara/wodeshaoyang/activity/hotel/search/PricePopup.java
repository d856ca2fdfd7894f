/*
 * Shows a full-screen single-choice price popup with two four-column grids: a no-limit grid built
 * from noLimitItems and a price grid built from priceItems. selectedPrice starts as the price
 * passed in and is replaced by the id of each tapped bean. A tap in one grid clears every check
 * flag in the other grid. Confirm passes selectedPrice to PriceSelectListener and dismisses.
 * Cancel clears flags, and tapping below the list container dismisses without reporting.
 */
package com.talsara.wodeshaoyang.activity.hotel.search;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.hotel.adapter.HotelPriceAdapter;
import app.util.AnimationUtils2;
import app.util.PopupWindowUtils;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.hotel.HotelPriceBean;

import java.util.List;

public class PricePopup extends PopupWindow {
    public boolean checked = false;
    public RecyclerView noLimitView;
    public RecyclerView priceView;
    public List noLimitItems;
    public List priceItems;
    public PriceSelectListener listener;
    public HotelPriceAdapter noLimitAdapter;
    public HotelPriceAdapter priceAdapter;
    public Context context;
    public LinearLayout listParent;
    public TextView cancelView;
    public TextView confirmView;
    /**
     * Id of the most recently chosen HotelPriceBean, or the constructor's price until the user
     * taps one; it is the only value confirm reports.
     */
    public int selectedPrice;

    public PricePopup(final Context context, int price, List nolimitItems, List priceItems, PriceSelectListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        selectedPrice = price;
        this.priceItems = priceItems;
        this.noLimitItems = nolimitItems;
        initView();
    }

    public final void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.hotel_price_condition_list, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        setAnimationStyle(R.style.multPopShowTheme);
        noLimitView = view.findViewById(R.id.recyclerview_nolimit);
        priceView = view.findViewById(R.id.recyclerview_price);
        cancelView = view.findViewById(R.id.cancel_tv);
        confirmView = view.findViewById(R.id.look_tv);
        listParent = view.findViewById(R.id.item_list_parent);
        TranslateAnimation animation = AnimationUtils2.createSlideInFromTop(500L);
        listParent.setAnimation(animation);
        // These click handlers use noLimitAdapter and priceAdapter, which are assigned later in
        // initView. They only run on user taps, after construction has finished.
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel expects both lists to be non-null. It clears every flag and refreshes
                // both grids, but keeps the popup open.
                for (HotelPriceBean bean : (List<HotelPriceBean>) noLimitItems) {
                    bean.setCheck(false);
                }
                noLimitAdapter.notifyDataSetChanged();

                for (HotelPriceBean bean : (List<HotelPriceBean>) priceItems) {
                    bean.setCheck(false);
                }
                priceAdapter.notifyDataSetChanged();
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: built with price 3, a tap on a price bean with id 7 makes confirm
                // report 7; with no tap it reports 3.
                listener.onPriceSelected(selectedPrice);
                dismiss();
            }
        });
        // Dismiss when tapping below the list
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // An ACTION_UP below the list container's bottom edge dismisses, and every touch
                // is consumed by returning true.
                int height1 = listParent.getBottom();
                int y = (int) motionEvent.getY();
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    if (y > height1) {
                        dismiss();
                    }
                }
                return true;
            }
        });
        //设置网格布局管理器
        GridLayoutManager manager = new GridLayoutManager(context, 4);
        // Each grid gets its own GridLayoutManager because a LayoutManager can be attached to only
        // one RecyclerView at a time; 4 is the column count.
        noLimitView.setLayoutManager(manager);
        noLimitAdapter = new HotelPriceAdapter(noLimitItems);
        noLimitView.setAdapter(noLimitAdapter);
        noLimitAdapter.setSelectListener(new HotelPriceAdapter.OnPriceSelectListener() {
            @Override
            public void onPriceSelected(HotelPriceBean bean, int position) {
                ((HotelPriceBean) noLimitItems.get(position)).setCheck(true);
                // The tapped no-limit bean is checked and its id becomes selectedPrice. Then every
                // price bean is unchecked, a step skipped when priceItems is null or empty.
                selectedPrice = ((HotelPriceBean) noLimitItems.get(position)).getId();
                noLimitAdapter.notifyDataSetChanged();
                //去掉其他选择
                if (priceItems != null && priceItems.size() > 0) {
                    for (HotelPriceBean item : (List<HotelPriceBean>) priceItems) {
                        item.setCheck(false);
                    }
                    priceAdapter.notifyDataSetChanged();
                }
            }
        });

        //设置网格布局管理器
        GridLayoutManager priceManager = new GridLayoutManager(context, 4);
        priceView.setLayoutManager(priceManager);
        priceAdapter = new HotelPriceAdapter(priceItems);
        priceView.setAdapter(priceAdapter);
        priceAdapter.setSelectListener(new HotelPriceAdapter.OnPriceSelectListener() {
            @Override
            public void onPriceSelected(HotelPriceBean bean, int position) {
                //去掉其他选择
                for (HotelPriceBean item : (List<HotelPriceBean>) priceItems) {
                    // All price beans are unchecked first, so the tapped one is the only checked
                    // bean left in this grid.
                    item.setCheck(false);
                }
                ((HotelPriceBean) priceItems.get(position)).setCheck(true);
                priceAdapter.notifyDataSetChanged();
                // Recorded after the refresh. The no-limit grid is then cleared so its flags do
                // not show alongside this choice.
                selectedPrice = ((HotelPriceBean) priceItems.get(position)).getId();
                if (noLimitItems != null && noLimitItems.size() > 0) {
                    for (HotelPriceBean item : (List<HotelPriceBean>) noLimitItems) {
                        item.setCheck(false);
                    }
                    noLimitAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    public void showAround(View view) {
        // Shows this popup relative to view with zero offsets, through PopupWindowUtils.
        PopupWindowUtils.showPopupAtLocation(this, view, 0, 0);
    }

    public interface PriceSelectListener {
        void onPriceSelected(int selectedPrice);
    }
}
