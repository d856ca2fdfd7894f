/*
 * Scrolls content and tells one listener when the view reaches its bottom, once per arrival.
 * During interception, a gesture detector tracks whether the current drag is mostly vertical.
 * onInterceptTouchEvent re-arms that check on ACTION_UP and asks the stock ScrollView logic first.
 * Only when that logic wants to intercept does the detector's verdict decide. onScrollChanged uses
 * bottomEnabled as a latch, so repeated scroll callbacks at the bottom do not re-notify.
 */
package com.talsara.wodeshaoyang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 接口回调实现监听ScrollView是否到底部
 *
 */
public class ScrollBottomScrollView extends ScrollView {
    //记录是否可以滚动
    public boolean allowIntercept = true;

    //手势识别，监听竖直滑动
    public GestureDetector gestureDetector = new GestureDetector(new ScrollGestureListener());
    /**
     * Latch for the bottom callback: cleared when the callback fires, set again once the view
     * scrolls back above the bottom.
     */
    public boolean bottomEnabled = true;

    /**
     * 监听ScrollView滚动的类
     *
     */
    public class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent ev1, MotionEvent ev2, float distanceX, float distanceY) {
            // The direction is judged only while allowIntercept is true. Once a drag reads as
            // horizontal (for example distanceX 10, distanceY 4), it stays false until ACTION_UP,
            // because later moves skip the check. Equal distances count as vertical.
            if (allowIntercept) {//允许判断
                if (Math.abs(distanceY) >= Math.abs(distanceX)) {//竖直方向滑动
                    allowIntercept = true;//可滑动
                } else {
                    allowIntercept = false;//父控件不滑动
                }
            }
            return allowIntercept;
        }
    }

    public ScrollBottomScrollView(Context context) {
        super(context);
        // Only this constructor turns off the fading edge.
        setFadingEdgeLength(0);
    }

    public ScrollBottomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollBottomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 自定义ScrollView，继承并重写该方法
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean onInterceptTouchEvent = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                // Re-arms direction judging for the next gesture.
                allowIntercept = true;//允许判断
                break;
        }

        //检查父类是否拦截事件
        onInterceptTouchEvent = super.onInterceptTouchEvent(ev);
        if (onInterceptTouchEvent) {//由ScrollView处理
            // With the stock logic wanting to intercept, the detector's onScroll result decides.
            onInterceptTouchEvent = gestureDetector.onTouchEvent(ev);
        }
        return onInterceptTouchEvent;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        //判断当前状态是否滚动到底部
        if (t + getHeight() >= computeVerticalScrollRange() && bottomEnabled) {
            // Fires when the top offset plus view height reaches the scroll range; for example,
            // height 800 and range 2000 fire at t ≥ 1200.
            bottomEnabled = false;
            if (mListener != null) {
                mListener.onScrollBottom();//触发“滚动到底部时”事件
            }
        } else if (t + getHeight() < computeVerticalScrollRange()) {
            // Re-arms the latch only when strictly above the bottom.
            bottomEnabled = true;
        }
    }

    public interface OnScrollBottomListener {
        void onScrollBottom();
    }

    //回调接口对象设置
    private OnScrollBottomListener mListener;

    //外部调用的方法
    public void setScrollBottomListener(OnScrollBottomListener listener) {
        // One listener is held and a new one replaces it; with null, the bottom is reached
        // silently.
        mListener = listener;
    }
}
