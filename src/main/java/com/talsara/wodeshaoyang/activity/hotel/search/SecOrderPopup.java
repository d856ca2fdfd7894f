/*
 * Shows a full-screen single-choice popup listing SecOrderBean rows. Tapping a row passes that
 * bean's id to SecOrderSelectListener and dismisses; tapping below the list dismisses without a
 * choice. It inflates the same layout and RecyclerView id as the area popup but never caps the
 * list height, so the container keeps its layout height. The constructor stores its arguments
 * before initView, which reads context, items and listener.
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

import app.hotel.adapter.SecOrderAdapter;
import app.util.AnimationUtils2;
import app.util.PopupWindowUtils;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.hotel.SecOrderBean;

import java.util.List;

public class SecOrderPopup extends PopupWindow {
    public boolean checked = false;
    public RecyclerView recyclerView;
    public List items;
    public SecOrderSelectListener listener;
    public SecOrderAdapter adapter;
    public Context context;
    public int mode;

    public SecOrderPopup(final Context context, int mode, List items, SecOrderSelectListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.mode = mode;
        this.items = items;
        initView();
    }

    public final void initView() {
        // Reuses the area layout, so the view ids looked up below are the area ones.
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
        // Dismiss when tapping below the list
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // y is in the content view's coordinates and is compared with the list's bottom
                // edge; for example, y = 900 against a bottom of 600 dismisses on ACTION_UP.
                // Returning true consumes all touches, so nothing behind the popup receives them.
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
        // The adapter is built from items, and the click handler resolves each reported position
        // against that same items list.
        adapter = new SecOrderAdapter(items);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new SecOrderAdapter.SecOrderClickListener() {
            @Override
            public void onItemClick(SecOrderBean bean, int position) {
                // The id comes from items at the reported position, not from the bean argument,
                // and the listener is called before dismiss().
                listener.onSecOrderSelected(((SecOrderBean) items.get(position)).getId());
                dismiss();
            }
        });
    }

    public void showAround(View view) {
        // Shows this popup relative to view with zero offsets, through PopupWindowUtils.
        PopupWindowUtils.showPopupAtLocation(this, view, 0, 0);
    }

    public interface SecOrderSelectListener {
        void onSecOrderSelected(int id);
    }
}
