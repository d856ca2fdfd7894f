/*
 * Lets a scrolling view sit below an AppBarLayout through the standard ScrollingViewBehavior,
 * logging each callback it receives under the tag "test". Beyond logging it changes three things:
 * it never intercepts touches, it accepts every nested scroll, and it keeps the vertical fling
 * velocity from onNestedFling. onStopNestedScroll then hands that velocity to an OnScrollListener
 * and resets it. A fling therefore reaches the listener only at the end of the nested scroll it
 * belongs to.
 */
package com.talsara.wodeshaoyang.view.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.appbar.AppBarLayout;

public class VPScrollBehavior extends AppBarLayout.ScrollingViewBehavior {

    public OnScrollListener scrollListener;
    /**
     * Velocity in pixels per second, as given by the nested scrolling callbacks.
     */
    public float flingVelocity;

    public VPScrollBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean blocksInteractionBelow(CoordinatorLayout parent, View child) {
        Log.d("test", "blocksInteractionBelow");
        return super.blocksInteractionBelow(parent, child);
    }

    @Override
    public int getScrimColor(CoordinatorLayout parent, View child) {
        Log.d("test", "getScrimColor");
        return super.getScrimColor(parent, child);
    }

    @Override
    public float getScrimOpacity(CoordinatorLayout parent, View child) {
        float opacity = super.getScrimOpacity(parent, child);
        Log.d("test", "getScrimOpacity" + opacity);
        return opacity;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        Log.d("test", "layoutDependsOn");
        // The superclass reports a dependency only for AppBarLayout views, which is what makes
        // this view follow the app bar.
        return super.layoutDependsOn(parent, child, dependency);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(CoordinatorLayout parent, View child, WindowInsetsCompat insets) {
        Log.d("test", "onApplyWindowInsets");
        return super.onApplyWindowInsets(parent, child, insets);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        Log.d("test", "onDependentViewChanged");
        // The cast relies on dependencies being direct children of the CoordinatorLayout, which
        // carry its LayoutParams.
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) dependency.getLayoutParams()).getBehavior();
        // getTopAndBottomOffset() is called on the dependency's AppBarLayout.Behavior before the default repositioning
        // of this view.
        if (behavior instanceof AppBarLayout.Behavior) {
            ((AppBarLayout.Behavior) behavior).getTopAndBottomOffset();
        }
        // The superclass moves this view so it stays directly below the app bar's current bottom.
        return super.onDependentViewChanged(parent, child, dependency);
    }

    @Override
    public void onDependentViewRemoved(CoordinatorLayout parent, View child, View dependency) {
        Log.d("test", "onDependentViewRemoved");
        super.onDependentViewRemoved(parent, child, dependency);
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, View child, MotionEvent ev) {
        Log.d("test", "onInterceptTouchEvent");
        // Returning false leaves every touch to the child and the views under it.
        return false;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        Log.d("test", "onLayoutChild");
        // Placement is left to the superclass, which lays this view out relative to the
        // AppBarLayout it depends on.
        return super.onLayoutChild(parent, child, layoutDirection);
    }

    @Override
    public boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        Log.d("test", "onMeasureChild");
        return super.onMeasureChild(parent, child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout parent, View child, View target, float velocityX, float velocityY, boolean consumed) {
        Log.d("test", "onNestedFling" + velocityY);
        // Only the vertical velocity is kept. It is cleared after it is reported when the
        // nested scroll stops.
        flingVelocity = velocityY;
        // The velocity is recorded whatever the superclass returns about consuming the fling.
        return super.onNestedFling(parent, child, target, velocityX, velocityY, consumed);
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout parent, View child, View target, float velocityX, float velocityY) {
        Log.d("test", "onNestedPreFling");
        return super.onNestedPreFling(parent, child, target, velocityX, velocityY);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout parent, View child, View target, int dx, int dy, int[] consumed) {
        Log.d("test", "onNestedPreScroll");
        super.onNestedPreScroll(parent, child, target, dx, dy, consumed);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout parent, View child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        Log.d("test", "onNestedScroll");
        super.onNestedScroll(parent, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
    }

    @Override
    public void onNestedScrollAccepted(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int axes) {
        Log.d("test", "onNestedScrollAccepted");
        super.onNestedScrollAccepted(coordinatorLayout, child, directTargetChild, target, axes);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes) {
        Log.d("test", "onStartNestedScroll");
        // Accepting every nested scroll, horizontal ones included, makes the pre-scroll, scroll
        // and stop callbacks run for each of them. So every stop reports a velocity.
        return true;
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target) {
        Log.d("test", "onStopNestedScroll");
        // The listener gets the velocity before it is cleared; with no listener set, the value is
        // dropped at the reset.
        if (scrollListener != null) {
            scrollListener.onScroll(flingVelocity);
        }
        flingVelocity = 0;
        // super runs last, so the superclass sees the stop after the listener has run.
        super.onStopNestedScroll(coordinatorLayout, child, target);
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, View child, MotionEvent ev) {
        Log.d("test", "onTouchEvent");
        return super.onTouchEvent(parent, child, ev);
    }

    public void setScrollListener(OnScrollListener scrollListener) {
        // Holds one listener; a later call replaces the previous one, and null stops reporting.
        this.scrollListener = scrollListener;
    }

    /**
     * Receives the last recorded fling velocity, which is 0 if no fling has happened since the
     * previous nested scroll stopped.
     */
    public interface OnScrollListener {
        void onScroll(float velocity);
    }
}
