package com.talsara.wodeshaoyang.view.rebound;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import listener.OnBounceDistanceChangeListener;

/**
 * A vertical LinearLayout (a shop header) that can be pulled past the edges of its content. Like
 * {@link ReBoundLayout} it only reports the pull and the release to its listener, which moves the
 * views it wants (the shop page restores its content on release).
 */
public class ReBondLinearLayout extends LinearLayout {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private final ReBoundTracker tracker;

    public ReBondLinearLayout(Context context) {
        this(context, null);
    }

    public ReBondLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReBondLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stacked vertically unless the layout says otherwise.
        if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "orientation") == null) {
            setOrientation(VERTICAL);
        }
        tracker = new ReBoundTracker(this);
    }

    public void setPullType(ReBoundLayout.PullType pullType) {
        tracker.setPullEdges(pullType == ReBoundLayout.PullType.TOP || pullType == ReBoundLayout.PullType.BOTH,
                pullType == ReBoundLayout.PullType.BOTTOM || pullType == ReBoundLayout.PullType.BOTH);
    }

    public void setIsIntercept(boolean isIntercept) {
        tracker.setIntercept(isIntercept);
    }

    public void setOnBounceDistanceChangeListener(OnBounceDistanceChangeListener listener) {
        tracker.setListener(listener);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return tracker.onInterceptTouchEvent(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return tracker.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
