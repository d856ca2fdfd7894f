/*
 * Hides the attached bottom view when content is scrolled down inside a CoordinatorLayout and
 * shows it again when content is scrolled back up, reacting only to vertical nested scrolls.
 */
package com.talsara.wodeshaoyang.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

/**
 * 主页底部
 */
public class HomePageBottomBehavior extends CoordinatorLayout.Behavior {

    public HomePageBottomBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param dxConsumed        已经消费的x轴方向的距离
     * @param dyConsumed        已经消费的y轴方向的距离
     * @param dxUnconsumed      未消费的x轴方向的距离
     * @param dyUnconsumed      未消费的y轴方向的距离
     */
    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        //根据滚动方向隐藏或显示底部
        if (dyConsumed > 10 && dyUnconsumed == 0 && child.getVisibility() == View.VISIBLE) {
            //隐藏bottomLayout的解决方案
            child.setVisibility(View.GONE);
        }
        // Mirror of the hide rule: an upward scroll of more than 10 px that was fully consumed
        // shows a GONE child. Moves of 10 px or less in either direction change nothing.
        if (dyConsumed < -10 && dyUnconsumed == 0 && child.getVisibility() == View.GONE) {
            //显示bottomLayout的解决方案
            child.setVisibility(View.VISIBLE);
        }
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int axes) {
        // Accepts a nested scroll only when axes is exactly the vertical flag, so onNestedScroll
        // sees no horizontal scrolls.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }
}
