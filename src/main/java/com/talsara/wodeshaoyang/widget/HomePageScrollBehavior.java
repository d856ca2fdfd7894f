/*
 * Scrolling-view behavior for the home page. As in the superclass, it positions its child relative
 * to an AppBarLayout, and it accepts the start of every nested scroll.
 */
package com.talsara.wodeshaoyang.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * 主页滚动布局
 */
public class HomePageScrollBehavior extends AppBarLayout.ScrollingViewBehavior {

    public HomePageScrollBehavior() {
        super();
    }

    public HomePageScrollBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, View child, View target, float velocityX, float velocityY, boolean consumed) {
        throw null;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed) {
        // Pre-scroll, scroll and dependency-removal events are all passed unchanged to the
        // superclass.
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes) {
        // Returns true for any axes, so this child's behavior receives every nested scroll in the
        // CoordinatorLayout, horizontal ones included.
        return true;
    }

    @Override
    public void onDependentViewRemoved(CoordinatorLayout coordinatorLayout, View child, View dependency) {
        super.onDependentViewRemoved(coordinatorLayout, child, dependency);
    }
}
