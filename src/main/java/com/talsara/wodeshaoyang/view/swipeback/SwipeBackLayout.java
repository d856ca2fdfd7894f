/*
 * Lets a screen be closed by dragging its content away from an edge. bindActivity moves the
 * window's first decor child into this layout and puts this layout into the decor in its place.
 * ViewDragHelper takes the touches through DragCallback, which captures the content only from an
 * enabled edge and records that edge in trackingEdge. trackingEdge then decides the clamping, the
 * progress (scrollPercent) and where the content settles on release. scrollPercent drives the
 * shade drawn beside the content. When it reaches 1, the activity finishes. computeScroll advances
 * the settle animation frame by frame.
 */
package com.talsara.wodeshaoyang.view.swipeback;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.customview.widget.ViewDragHelper;

/**
 * Lets the user close a screen by dragging it away from its left edge (or the edges set with
 * setEdgeTrackingEnabled). bindActivity puts the activity's content into this layout; once the
 * content is dragged past the threshold and let go, it slides out and the activity finishes.
 */
public class SwipeBackLayout extends FrameLayout {

    /**
     * These equal ViewDragHelper's edge flags, so they are passed to the helper unchanged.
     */
    public static final int EDGE_LEFT = ViewDragHelper.EDGE_LEFT;
    public static final int EDGE_RIGHT = ViewDragHelper.EDGE_RIGHT;
    public static final int EDGE_BOTTOM = ViewDragHelper.EDGE_BOTTOM;
    public static final int EDGE_ALL = EDGE_LEFT | EDGE_RIGHT | EDGE_BOTTOM;

    /** Told how a drag goes. */
    public interface SwipeListener {
        void onScrollStateChange(int state, float scrollPercent);

        void onEdgeTouch(int edgeFlag);

        void onScrollOverThreshold();
    }

    /**
     * The fraction of the width (or height, for the bottom edge) past which a release slides the
     * screen out: 324 px on a 1080 px wide screen.
     */
    private static final float SCROLL_THRESHOLD = 0.3f;

    private final ViewDragHelper dragHelper;
    private Activity activity;
    private View contentView;
    private boolean enabled = true;
    private int edgeFlags = EDGE_LEFT;
    /**
     * Set in tryCaptureView when an edge touch starts a drag.
     */
    private int trackingEdge;
    private float scrollPercent;
    /**
     * Makes onScrollOverThreshold fire at most once per drag. It is cleared at each edge touch.
     */
    private boolean overThreshold;
    private SwipeListener listener;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Left-edge tracking is on from the start, matching edgeFlags.
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        dragHelper.setEdgeTrackingEnabled(edgeFlags);
    }

    /**
     * With the gesture off, both touch methods let events pass to the children and to FrameLayout.
     */
    public void setEnableGesture(boolean enable) {
        enabled = enable;
    }

    /** Which edges start a drag: EDGE_LEFT, EDGE_RIGHT, EDGE_BOTTOM or EDGE_ALL. */
    public void setEdgeTrackingEnabled(int edgeFlags) {
        this.edgeFlags = edgeFlags;
        dragHelper.setEdgeTrackingEnabled(edgeFlags);
    }

    public void setSwipeListener(SwipeListener listener) {
        this.listener = listener;
    }

    /** Moves the activity's window content into this layout, over the theme's window background. */
    public void bindActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View decorChild = decor.getChildAt(0);
        // No decor child, or this layout already bound, leaves the window unchanged.
        if (decorChild == null || decorChild == this) {
            return;
        }
        // The child must leave the decor before it can be added here. This layout then takes its
        // place in the decor.
        decor.removeView(decorChild);
        // The theme's window background is set on the content so it stays opaque while it slides.
        // If the attribute is missing, the resource id is 0 and the background is cleared.
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[] {android.R.attr.windowBackground});
        decorChild.setBackgroundResource(a.getResourceId(0, 0));
        a.recycle();
        addView(decorChild);
        contentView = decorChild;
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!enabled || contentView == null) {
            return false;
        }
        // An ArrayIndexOutOfBoundsException from the helper counts as no intercept, so the event
        // goes on to the children.
        try {
            return dragHelper.shouldInterceptTouchEvent(event);
        } catch (ArrayIndexOutOfBoundsException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled || contentView == null) {
            return super.onTouchEvent(event);
        }
        // Returning true keeps the rest of the gesture coming here while the helper tracks it.
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        // Each call moves the released content one step toward its target. Posting another frame
        // keeps it going until it settles.
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean drawn = super.drawChild(canvas, child, drawingTime);
        // The shade is drawn only while the content is moved away and the helper is dragging or
        // settling.
        if (child == contentView && scrollPercent > 0 && dragHelper.getViewDragState() != ViewDragHelper.STATE_IDLE) {
            // A shade over what lies below, lighter as the screen moves away.
            int alpha = (int) (0x99 * (1 - scrollPercent));
            canvas.save();
            // The shade is clipped to the strip the content has uncovered. For the left edge, that
            // strip runs from 0 to the content's left side.
            if (trackingEdge == EDGE_LEFT) {
                canvas.clipRect(0, 0, child.getLeft(), getHeight());
            } else if (trackingEdge == EDGE_RIGHT) {
                canvas.clipRect(child.getRight(), 0, getWidth(), getHeight());
            } else {
                canvas.clipRect(0, child.getBottom(), getWidth(), getHeight());
            }
            // Shifting alpha into the top byte gives black at that alpha.
            canvas.drawColor(alpha << 24);
            canvas.restore();
        }
        return drawn;
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // When several edges are touched, left takes precedence, then right, then bottom. The
            // listener hears the edge even if the touched child is not the content.
            boolean edge = dragHelper.isEdgeTouched(edgeFlags, pointerId);
            if (edge) {
                if (dragHelper.isEdgeTouched(EDGE_LEFT, pointerId)) {
                    trackingEdge = EDGE_LEFT;
                } else if (dragHelper.isEdgeTouched(EDGE_RIGHT, pointerId)) {
                    trackingEdge = EDGE_RIGHT;
                } else {
                    trackingEdge = EDGE_BOTTOM;
                }
                overThreshold = false;
                if (listener != null) {
                    listener.onEdgeTouch(trackingEdge);
                }
            }
            // Only the bound content is captured, and only from an enabled edge.
            return child == contentView && edge;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A zero range tells the helper the content cannot be dragged along that axis.
            return (edgeFlags & (EDGE_LEFT | EDGE_RIGHT)) != 0 ? getWidth() : 0;
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return (edgeFlags & EDGE_BOTTOM) != 0 ? getHeight() : 0;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            if (trackingEdge == EDGE_LEFT) {
                // For a left-edge drag, left is kept between 0 and the width, so the content only
                // moves right.
                return Math.min(child.getWidth(), Math.max(left, 0));
            }
            if (trackingEdge == EDGE_RIGHT) {
                // For a right-edge drag, left is kept between minus the width and 0, so the
                // content only moves left.
                return Math.min(0, Math.max(left, -child.getWidth()));
            }
            return 0;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // For a bottom-edge drag, top is kept between minus the height and 0, so the content
            // only moves up. Other drags do not move vertically.
            return trackingEdge == EDGE_BOTTOM ? Math.min(0, Math.max(top, -child.getHeight())) : 0;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            if (trackingEdge == EDGE_BOTTOM) {
                // A top of -540 on 1920 px content gives 0.28.
                scrollPercent = Math.abs((float) top / contentView.getHeight());
            } else {
                scrollPercent = Math.abs((float) left / contentView.getWidth());
            }
            if (!overThreshold && scrollPercent >= SCROLL_THRESHOLD) {
                overThreshold = true;
                if (listener != null) {
                    listener.onScrollOverThreshold();
                }
            }
            invalidate();
            // At full travel the activity finishes with no exit animation, since the content is
            // already off screen. The isFinishing check keeps it from finishing twice.
            if (scrollPercent >= 1 && activity != null && !activity.isFinishing()) {
                activity.finish();
                activity.overridePendingTransition(0, 0);
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int width = releasedChild.getWidth();
            int height = releasedChild.getHeight();
            // A strict comparison: exactly 0.3 counts as not far enough.
            boolean away = scrollPercent > SCROLL_THRESHOLD;
            int left = 0;
            int top = 0;
            if (trackingEdge == EDGE_LEFT) {
                // This reduces to away && xvel >= 0. Dragged 40% then flung right or let go still
                // slides out to width. Dragged 40% and flung left, or dragged only 20%, settles
                // back at 0.
                left = (xvel > 0 || (xvel == 0 && away)) && away ? width : 0;
            } else if (trackingEdge == EDGE_RIGHT) {
                left = (xvel < 0 || (xvel == 0 && away)) && away ? -width : 0;
            } else if (trackingEdge == EDGE_BOTTOM) {
                top = (yvel < 0 || (yvel == 0 && away)) && away ? -height : 0;
            }
            // The settle is driven by computeScroll. Reaching full travel finishes the activity
            // through onViewPositionChanged.
            dragHelper.settleCapturedViewAt(left, top);
            invalidate();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (listener != null) {
                // The listener gets the helper's new drag state and the progress at that moment.
                listener.onScrollStateChange(state, scrollPercent);
            }
        }
    }
}
