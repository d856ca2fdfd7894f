package com.talsara.wodeshaoyang.view.rebound;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import listener.OnBounceDistanceChangeListener;

/**
 * A layout that can be pulled past the edges of its scrollable content (a product pager pulled
 * down to close the page). It does not move its children itself: the listener hears the pull
 * distance and the release and moves what it wants. setIsIntercept(false) turns pulling off.
 */
public class ReBoundLayout extends FrameLayout {

    /** Which edges can be pulled. */
    public enum PullType {
        TOP, BOTTOM, BOTH, NONE
    }

    protected final ReBoundTracker tracker;

    public ReBoundLayout(Context context) {
        this(context, null);
    }

    public ReBoundLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReBoundLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        tracker = new ReBoundTracker(this);
    }

    public void setPullType(PullType pullType) {
        tracker.setPullEdges(pullType == PullType.TOP || pullType == PullType.BOTH,
                pullType == PullType.BOTTOM || pullType == PullType.BOTH);
    }

    /** Whether this layout takes pulls from its content at all. */
    public void setIsIntercept(boolean isIntercept) {
        tracker.setIntercept(isIntercept);
    }

    /** true: a pull down at the top edge is not taken (there is nothing before the first entry). */
    public void setInterceptScrollUp(boolean interceptScrollUp) {
        tracker.setBlockTop(interceptScrollUp);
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
