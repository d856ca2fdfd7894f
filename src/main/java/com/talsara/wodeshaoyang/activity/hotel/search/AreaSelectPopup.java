/*
 * Shows a full-screen popup with a transparent background whose list slides in from the top and
 * shows one row per SecLbsBean in items. Tapping a row passes that bean's id to the
 * AreaSelectListener and closes the popup. Tapping below the list closes it without a choice. The
 * constructor stores its arguments before initView runs, because initView reads context, items and
 * listener.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.hotel.adapter.SecLbsAdapter;
import app.util2.NavigationBarUtils;
import app.util.AnimationUtils2;
import app.util.PopupWindowUtils;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.hotel.SecLbsBean;

import java.util.List;

public class AreaSelectPopup extends PopupWindow {
    public boolean checked = false;
    public RecyclerView recyclerView;
    public List items;
    public AreaSelectListener listener;
    public SecLbsAdapter adapter;
    public Context context;
    public int pageMode;

    /**
     * items must be non-null, because initView calls size() on it while the popup is being
     * constructed.
     */
    public AreaSelectPopup(final Context context, int mode, List items, AreaSelectListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        pageMode = mode;
        this.items = items;
        initView();
    }

    public final void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.hotel_area_condition_list, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        setAnimationStyle(R.style.multPopShowTheme);
        recyclerView = view.findViewById(R.id.recyclerview_area);

        LinearLayout listParent = view.findViewById(R.id.item_list_parent);
        TranslateAnimation animation = AnimationUtils2.createSlideInFromTop(500L);
        listParent.setAnimation(animation);
        // With more than five rows, the list container is fixed at 305dp so it scrolls instead of
        // growing. With five or fewer rows it keeps the height from the layout. Example: eight
        // areas give a 305dp box.
        if (items.size() > 5) {
            listParent.getLayoutParams().height = NavigationBarUtils.dpToPx(context, 305.0F);
        }
        // Dismiss when tapping below the list
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // y is measured from the top of the content view. On ACTION_UP below the list's
                // bottom edge, for example y = 900 against a bottom of 600, the popup dismisses.
                // Returning true consumes every touch, so none reaches the views behind the popup.
                int height1 = recyclerView.getBottom();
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
        adapter = new SecLbsAdapter(items);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new SecLbsAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(SecLbsBean bean, int position) {
                // The id is read from items at the reported position, not from the bean argument,
                // and the listener runs before dismiss().
                listener.onAreaSelected(((SecLbsBean) items.get(position)).getId());
                dismiss();
            }
        });


    }

    public void showAround(View view) {
        // Shows this popup relative to view with zero x and y offsets, through PopupWindowUtils.
        PopupWindowUtils.showPopupAtLocation(this, view, 0, 0);
    }

    public interface AreaSelectListener {
        void onAreaSelected(int id);
    }
}
