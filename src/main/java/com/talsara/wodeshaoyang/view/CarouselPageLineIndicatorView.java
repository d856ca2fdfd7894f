/*
 * Builds a horizontally centred row of bar views, one per carousel page, and highlights the bar at
 * a chosen position. setPageCount, or either of its aliases, must run first to create the bars.
 * setSelPosition only swaps the backgrounds of bars that already exist, so it does nothing before
 * then.
 */
package com.talsara.wodeshaoyang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;

/**
 * 轮播图的条形页码指示器，尺寸按 1080 px 宽的设计稿随屏宽缩放
 */
public class CarouselPageLineIndicatorView extends LinearLayout {

    public Context context;

    public CarouselPageLineIndicatorView(Context context) {
        this(context, null);
    }

    public CarouselPageLineIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setGravity(Gravity.CENTER);
        setOrientation(HORIZONTAL);
    }

    /**
     * 重建 count 个未选中的条形指示器
     */
    public void setPageCount(int count) {
        // Clearing first stops repeated calls from appending duplicate bars; a count of zero or
        // less leaves the row empty.
        removeAllViews();
        // Sizes scale from a 1080 px design width. On a 1080 px screen each bar is 40×10 px with 4
        // px side margins. On a 720 px screen, integer division gives w=6 and m=2, so bars are
        // 24×6 px.
        int w = 10 * BaseApplication.getInstance().screenWidth / 1080;
        int m = 4 * BaseApplication.getInstance().screenWidth / 1080;
        for (int i = 0; i < count; i++) {
            View view = new View(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(4 * w, w);
            lp.setMargins(m, 0, m, 0);
            view.setLayoutParams(lp);
            view.setBackgroundResource(R.drawable.pagerintor_shap_line_unsel);
            addView(view);
        }
    }

    public void refreshIndicators(int count) {
        setPageCount(count);
    }

    public void initIndicators(int count) {
        setPageCount(count);
    }

    /**
     * 只选中 selPosition 处的指示器，越界时全部未选中
     */
    public void setSelPosition(int selPosition) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setBackgroundResource(i == selPosition
                    ? R.drawable.pagerintor_shap_line_sel : R.drawable.pagerintor_shap_line_unsel);
        }
    }

    public void setSelPositionYe(int selPosition) {
        setSelPosition(selPosition);
    }
}
