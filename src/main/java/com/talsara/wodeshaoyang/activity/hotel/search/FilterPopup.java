/*
 * Shows a full-screen multi-select filter popup over a two-level list: HotelFilterBean groups,
 * each holding HotelTypeBean options with a check flag. Taps flip those flags in place inside the
 * caller's filterItems, so selections stay on those objects after the popup closes. On open,
 * restoreChecked marks the options that match checkedItems. The reset button clears every flag.
 * The confirm button rebuilds checkedItems from the flags, passes it to FilterConfirmListener and
 * dismisses. Tapping below the list container dismisses without reporting.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.hotel.adapter.HotelFilterAdapter;
import app.util2.NavigationBarUtils;
import app.util.AnimationUtils2;
import app.util.PopupWindowUtils;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.hotel.HotelFilterBean;
import com.talsara.wodeshaoyang.data.hotel.HotelTypeBean;

import java.util.List;

public class FilterPopup extends PopupWindow {
    public boolean checked = false;
    public RecyclerView recyclerView;
    public List filterItems;
    /**
     * Caller-owned list of selected HotelTypeBean entries. It seeds the initial checks, is cleared
     * and refilled on confirm, and the same list object is handed back to the listener.
     */
    public List checkedItems;
    public FilterConfirmListener listener;
    public HotelFilterAdapter filterAdapter;
    public Context context;
    public LinearLayout listParent;
    public TextView resetView;
    public TextView confirmView;

    public FilterPopup(final Context context, List checkedItems, List filterItems, FilterConfirmListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.checkedItems = checkedItems;
        this.filterItems = filterItems;
        initView();
    }

    public final void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.hotel_filter_condition_list, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        setAnimationStyle(R.style.multPopShowTheme);
        recyclerView = view.findViewById(R.id.recyclerview_filter);
        listParent = view.findViewById(R.id.item_list_parent);
        resetView = view.findViewById(R.id.reset_tv);
        confirmView = view.findViewById(R.id.look_tv);


        TranslateAnimation animation = AnimationUtils2.createSlideInFromTop(500L);
        listParent.setAnimation(animation);
        //动态调整弹窗高度
        if (filterItems != null) {
            // Counts options across all groups, skipping groups whose sub-list is null. Above 20
            // the list is fixed at 440dp so it scrolls. Example: three groups of 8 give 24, so the
            // cap applies; 20 or fewer keep the layout height.
            int count = 0;
            for (HotelFilterBean bean : (List<HotelFilterBean>) filterItems) {
                if (bean.getSubEntityList() != null) {
                    for (HotelTypeBean item : bean.getSubEntityList()) {
                        count++;
                    }
                }
            }
            if (count > 20) {
                recyclerView.getLayoutParams().height = NavigationBarUtils.dpToPx(context, 440.0F);
            }
        }

        resetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reset only clears flags and refreshes the list. checkedItems and the listener
                // are left alone until confirm, and the popup stays open.
                if (filterItems != null && filterItems.size() > 0) {
                    for (HotelFilterBean bean : (List<HotelFilterBean>) filterItems) {
                        for (HotelTypeBean item : bean.getSubEntityList()) {
                            item.setCheck(false);
                        }
                    }
                    if (filterAdapter != null) {
                        filterAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkedItems != null) {
                    // Cleared first, so options unchecked in this session drop out of the result.
                    checkedItems.clear();
                }
                // When filterItems is null or empty, the listener is not called and the popup
                // stays open, even though checkedItems has already been cleared.
                if (filterItems != null && filterItems.size() > 0) {
                    for (HotelFilterBean bean : (List<HotelFilterBean>) filterItems) {
                        for (HotelTypeBean item : bean.getSubEntityList()) {
                            if (item.isCheck()) {
                                checkedItems.add(item);
                            }
                        }
                    }
                    // Options are appended in group order and then option order, not in the order
                    // they were tapped.
                    listener.onConfirm(checkedItems);
                    dismiss();
                }
            }
        });
        // Dismiss when tapping below the list
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The limit here is the bottom of the list container, not the bottom of the
                // RecyclerView.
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
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        filterAdapter = new HotelFilterAdapter(filterItems);
        recyclerView.setAdapter(filterAdapter);
        filterAdapter.setListener(new HotelFilterAdapter.OnFilterClickListener() {

            @Override
            public void onFilterClick(HotelFilterBean bean, int position, int secondPosition) {
                // Toggles the option at group position, option secondPosition, in filterItems; the
                // bean argument is not used. Example: tapping option 2 of group 1 flips
                // filterItems[1].subEntityList[2] between checked and unchecked. The whole list is
                // then refreshed.
                if (((HotelFilterBean) filterItems.get(position)).getSubEntityList().get(secondPosition).isCheck()) {
                    ((HotelFilterBean) filterItems.get(position)).getSubEntityList().get(secondPosition).setCheck(false);
                } else {
                    ((HotelFilterBean) filterItems.get(position)).getSubEntityList().get(secondPosition).setCheck(true);
                }
                filterAdapter.notifyDataSetChanged();
            }
        });
        // Runs last because restoreChecked calls notifyDataSetChanged on filterAdapter, which is
        // only assigned above.
        restoreChecked();
    }

    /**
     * An option is checked when both its id and its type equal those of some entry in
     * checkedItems, so options with equal ids but different types are kept apart. It only sets
     * flags to true and never clears them, so flags already set on the shared beans stay set.
     * Every option is compared with every checked entry.
     */
    public final void restoreChecked() {
        if (checkedItems != null && checkedItems.size() > 0) {
            if (filterItems != null && filterItems.size() > 0) {
                for (HotelFilterBean bean : (List<HotelFilterBean>) filterItems) {
                    for (HotelTypeBean item : bean.getSubEntityList()) {
                        for (HotelTypeBean checked : (List<HotelTypeBean>) checkedItems) {
                            if (item.getId() == checked.getId() && item.getType() == checked.getType()) {
                                item.setCheck(true);
                            }
                        }
                    }
                }
            }
        }
        // The refresh runs even when nothing was restored.
        filterAdapter.notifyDataSetChanged();
    }

    public void showAround(View view) {
        // Shows this popup relative to view with zero offsets, through PopupWindowUtils.
        PopupWindowUtils.showPopupAtLocation(this, view, 0, 0);
    }

    public interface FilterConfirmListener {
        void onConfirm(List selectedItems);
    }
}
