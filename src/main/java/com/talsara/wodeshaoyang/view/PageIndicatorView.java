/*
 * A horizontal, centred row of dot views used as a page indicator. setPageCount rebuilds the dots,
 * sized from the screen width held by BaseApplication. setSelPosition then sets every dot's
 * background, giving the selected drawable to at most one dot. setCount, setIndicatorCount and
 * setPointCount are plain aliases of setPageCount.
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
 * 圆点页码指示器，尺寸按 1080 px 宽的设计稿随屏宽缩放
 */
public class PageIndicatorView extends LinearLayout {

    public Context context;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setGravity(Gravity.CENTER);
        setOrientation(HORIZONTAL);
    }

    /**
     * 重建 count 个未选中的圆点
     */
    public void setPageCount(int count) {
        // Old dots are removed first, so a new count never adds to an old row; a count of zero or
        // less leaves the row empty.
        removeAllViews();
        // Example: on a 1080 px wide screen a dot is 14 px with 7 px margins on each side; on 720
        // px it is 9 px with 4 px margins, because integer division drops the fraction.
        int w = 14 * BaseApplication.getInstance().screenWidth / 1080;
        int m = 7 * BaseApplication.getInstance().screenWidth / 1080;
        for (int i = 0; i < count; i++) {
            View view = new View(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w, w);
            lp.setMargins(m, 0, m, 0);
            view.setLayoutParams(lp);
            view.setBackgroundResource(R.drawable.pagerintor_shap_oval_unsel);
            addView(view);
        }
    }

    /**
     * 只选中 selPosition 处的圆点，越界时全部未选中
     */
    public void setSelPosition(int selPosition) {
        // Every dot is reset on each call, so the previous selection never stays lit.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setBackgroundResource(i == selPosition
                    ? R.drawable.pagerintor_shap_oval_sel : R.drawable.pagerintor_shap_oval_unsel);
        }
    }

    public void setCount(int count) {
        setPageCount(count);
    }

    public void setIndicatorCount(int count) {
        setPageCount(count);
    }

    public void setPointCount(int count) {
        setPageCount(count);
    }
}
