/*
 * Builds a vertical panel in code: a 36 dp bar with a centered arrow label that hides the whole
 * panel when tapped, above a three-column GridView whose cells and click handling the caller
 * supplies through getGridView.
 */
package com.talsara.wodeshaoyang.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 支付密码用的数字键盘：顶部收起条 + 3 列按键网格（按键由调用方的适配器提供）
 */
public class VirtualKeyboardView extends LinearLayout {

    private final RelativeLayout layoutBack;
    private final GridView gridView;

    public VirtualKeyboardView(Context context) {
        this(context, null);
    }

    public VirtualKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#F2F2F2"));
        // Bar height in pixels, e.g. 72 px at a density of 2.
        int barHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, getResources().getDisplayMetrics());
        layoutBack = new RelativeLayout(context);
        TextView arrow = new TextView(context);
        arrow.setText("\u2228");
        arrow.setTextColor(Color.parseColor("#666666"));
        arrow.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams arrowLp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        arrowLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        layoutBack.addView(arrow, arrowLp);
        // 点击收起条隐藏键盘
        layoutBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // Hides this whole keyboard view, not just the bar, and nothing in this class
                // makes it visible again.
                setVisibility(GONE);
            }
        });
        addView(layoutBack, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight));
        gridView = new GridView(context);
        gridView.setNumColumns(3);
        // One-pixel gaps separate the cells.
        gridView.setHorizontalSpacing(1);
        gridView.setVerticalSpacing(1);
        // A transparent selector means the grid draws no highlight of its own on pressed cells.
        gridView.setSelector(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
        addView(gridView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public RelativeLayout getLayoutBack() {
        return layoutBack;
    }

    /**
     * The caller sets the key adapter and item click listener on this grid.
     */
    public GridView getGridView() {
        return gridView;
    }
}
