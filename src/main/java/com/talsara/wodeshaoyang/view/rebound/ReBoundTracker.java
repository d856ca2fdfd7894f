package com.talsara.wodeshaoyang.view.rebound;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import listener.OnBounceDistanceChangeListener;

/**
 * The pull (over-scroll) logic the rebound layouts share. A pull starts when the finger moves
 * past the touch slop at an edge the scrollable content under it cannot scroll past: down at its
 * top (direction {@link #DIRECTION_DOWN}), up at its bottom ({@link #DIRECTION_UP}). The pull
 * distance is half the finger's travel (positive pulled down, negative pulled up). The listener
 * hears each change and the release; a release past a quarter of the layout's height (or 80 dp,
 * whichever is smaller) reports its direction, a shorter one direction 0.
 */
final class ReBoundTracker {

    /** Pulled up at the bottom edge: the next page or category. */
    static final int DIRECTION_UP = 3;
    /** Pulled down at the top edge: the previous page or category. */
    static final int DIRECTION_DOWN = 4;

    private static final float DAMPING = 0.5f;
    private static final long MAX_BACK_DURATION = 300L;

    private final ViewGroup host;
    private final int touchSlop;
    private boolean pullTop = true;
    private boolean pullBottom = true;
    private boolean intercept = true;
    private boolean blockTop;
    private OnBounceDistanceChangeListener listener;

    private float downX;
    private float downY;
    private boolean pulling;
    private int pullDirection;
    private float distance;

    ReBoundTracker(ViewGroup host) {
        this.host = host;
        this.touchSlop = ViewConfiguration.get(host.getContext()).getScaledTouchSlop();
    }

    void setPullEdges(boolean top, boolean bottom) {
        pullTop = top;
        pullBottom = bottom;
    }

    void setIntercept(boolean intercept) {
        this.intercept = intercept;
        if (!intercept && pulling) {
            release();
        }
    }

    void setBlockTop(boolean blockTop) {
        this.blockTop = blockTop;
    }

    void setListener(OnBounceDistanceChangeListener listener) {
        this.listener = listener;
    }

    float getDistance() {
        return distance;
    }

    /** Whether the host should take over the gesture from its children. */
    boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                pulling = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!intercept) {
                    return false;
                }
                float dy = ev.getY() - downY;
                float dx = ev.getX() - downX;
                if (Math.abs(dy) <= touchSlop || Math.abs(dy) <= Math.abs(dx)) {
                    return false;
                }
                View target = findScrollTarget(host, downX, downY);
                if (dy > 0 && pullTop && !blockTop && !canScroll(target, -1)) {
                    startPull(DIRECTION_DOWN, ev.getY());
                    return true;
                }
                if (dy < 0 && pullBottom && !canScroll(target, 1)) {
                    startPull(DIRECTION_UP, ev.getY());
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    /** Follows the pull once the host took the gesture; true while the gesture is the host's. */
    boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                return intercept;
            case MotionEvent.ACTION_MOVE:
                if (!pulling) {
                    return onInterceptTouchEvent(ev);
                }
                float d = (ev.getY() - downY) * DAMPING;
                // The pull stays on the side it started on; moving back past the edge ends at 0.
                if (pullDirection == DIRECTION_DOWN) {
                    d = Math.max(0f, d);
                } else {
                    d = Math.min(0f, d);
                }
                if (d != distance) {
                    distance = d;
                    if (listener != null) {
                        listener.onDistanceChange(distance);
                        listener.onDistanceChange((int) distance, pullDirection);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    release();
                    return true;
                }
                return false;
            default:
                return pulling;
        }
    }

    /** How long the content takes to bounce back from this distance (ms). */
    long backDuration() {
        return Math.min(MAX_BACK_DURATION, (long) Math.abs(distance) + 100L);
    }

    private void startPull(int direction, float y) {
        pulling = true;
        pullDirection = direction;
        // The pull is measured from the point where it started, past the touch slop.
        downY = y;
        distance = 0f;
        ViewGroup parent = (ViewGroup) host.getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    private void release() {
        float released = distance;
        long duration = backDuration();
        int threshold = Math.min(host.getHeight() / 4,
                (int) (80 * host.getResources().getDisplayMetrics().density));
        int direction = Math.abs(released) >= threshold && threshold > 0 ? pullDirection : 0;
        pulling = false;
        distance = 0f;
        if (listener != null) {
            listener.onFingerUp((int) released, direction);
            listener.onFingerUp(released, direction, duration);
            listener.onFingerUp(released, duration);
        }
    }

    private static boolean canScroll(View target, int direction) {
        return target != null && target.canScrollVertically(direction);
    }

    /** The innermost visible view under (x, y) that scrolls vertically, or null. */
    private static View findScrollTarget(ViewGroup group, float x, float y) {
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View child = group.getChildAt(i);
            if (child.getVisibility() != View.VISIBLE) {
                continue;
            }
            float cx = x - child.getLeft() + group.getScrollX() - child.getTranslationX();
            float cy = y - child.getTop() + group.getScrollY() - child.getTranslationY();
            if (cx < 0 || cy < 0 || cx >= child.getWidth() || cy >= child.getHeight()) {
                continue;
            }
            if (child instanceof ViewGroup) {
                View inner = findScrollTarget((ViewGroup) child, cx, cy);
                if (inner != null) {
                    return inner;
                }
            }
            if (child.canScrollVertically(1) || child.canScrollVertically(-1)) {
                return child;
            }
        }
        return null;
    }
}
