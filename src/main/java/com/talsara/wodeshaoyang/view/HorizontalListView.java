/*
 * A horizontally scrolling AdapterView that keeps only the children overlapping its width,
 * creating them from the adapter on demand and recycling those that scroll off. Drag, fling and
 * scrollTo all change the target offset mNextX. Each layout pass clamps that offset to 0..mMaxX,
 * drops children that left the view, fills gaps on both sides, shifts the children by the
 * difference and stores the result as mCurrentX. Taps and long presses are matched to a child by
 * screen coordinates and reported with its adapter position.
 */
package com.talsara.wodeshaoyang.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import com.talsara.wodeshaoyang.R;

import java.util.LinkedList;
import java.util.Queue;

/**
 * 横向滚动的列表：子 View 由 ListAdapter 提供，左右拖动、惯性滑动，点击回调 OnItemClickListener。
 * 条目之间可用 android:divider 和 dividerWidth 画分隔线。
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter mAdapter;
    /**
     * mLeftViewIndex is the adapter position just before the first child and mRightViewIndex the
     * one just after the last. With positions 3..6 on screen they are 2 and 7, and child index i
     * is position mLeftViewIndex + 1 + i.
     */
    private int mLeftViewIndex = -1;
    private int mRightViewIndex = 0;
    private int mCurrentX;
    private int mNextX;
    /**
     * Largest scroll offset. It stays at Integer.MAX_VALUE, leaving the right side unbounded,
     * until the last adapter item has been added.
     */
    private int mMaxX = Integer.MAX_VALUE;
    private int mDisplayOffset = 0;
    private final Scroller mScroller;
    private final GestureDetector mGesture;
    /**
     * Removed children wait here and are offered back to the adapter as convertView.
     */
    private final Queue<View> mRemovedViewQueue = new LinkedList<View>();
    private OnItemSelectedListener mOnItemSelected;
    private OnItemClickListener mOnItemClicked;
    private OnItemLongClickListener mOnItemLongClicked;
    private boolean mDataChanged = false;
    private Drawable mDivider;
    private int mDividerWidth;
    private final Rect mRect = new Rect();

    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            synchronized (HorizontalListView.this) {
                // A data change only sets a flag; the next onLayout rebuilds the children and
                // keeps the current scroll offset.
                mDataChanged = true;
            }
            invalidate();
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            reset();
            invalidate();
            requestLayout();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mGesture = new GestureDetector(context, mOnGesture);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HorizontalListView);
            mDivider = a.getDrawable(R.styleable.HorizontalListView_android_divider);
            mDividerWidth = a.getDimensionPixelSize(R.styleable.HorizontalListView_dividerWidth, 0);
            a.recycle();
        }
        // ViewGroups skip onDraw by default; clearing this flag lets the dividers be drawn.
        setWillNotDraw(false);
    }

    private synchronized void initView() {
        mLeftViewIndex = -1;
        mRightViewIndex = 0;
        mDisplayOffset = 0;
        mCurrentX = 0;
        mNextX = 0;
        mMaxX = Integer.MAX_VALUE;
    }

    @Override
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelected = listener;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClicked = listener;
    }

    @Override
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClicked = listener;
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataObserver);
        }
        reset();
    }

    /**
     * Returns the indices and offsets to the start, discards all children and queued views, and
     * requests layout; setAdapter and onInvalidated rely on it.
     */
    private synchronized void reset() {
        initView();
        removeAllViewsInLayout();
        mRemovedViewQueue.clear();
        requestLayout();
    }

    private View pollRecycledView() {
        View view = mRemovedViewQueue.poll();
        // With more than one view type, a queued view could be the wrong type, so none is reused;
        // the view is still taken off the queue.
        return mAdapter.getViewTypeCount() > 1 ? null : view;
    }

    @Override
    public void setSelection(int position) {
    }

    private void addAndMeasureChild(final View child, int viewPos) {
        LayoutParams params = child.getLayoutParams();
        if (params == null) {
            // Children without layout params default to wrap-content width and match-parent
            // height.
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        }
        addViewInLayout(child, viewPos, params, true);
        int heightSpec;
        // A fixed child height is measured exactly, otherwise up to the padded height; width is
        // likewise exact or at most the list's width.
        if (params.height >= 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY);
        } else {
            heightSpec = MeasureSpec.makeMeasureSpec(Math.max(0, getHeight() - getPaddingTop() - getPaddingBottom()), MeasureSpec.AT_MOST);
        }
        int widthSpec = params.width >= 0
                ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST);
        child.measure(widthSpec, heightSpec);
    }

    @Override
    protected synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mAdapter == null) {
            return;
        }
        // After the rebuild from position 0, the old offset becomes the target. This pass then
        // fills items from the start up to the old visible area and shifts them by that offset, so
        // the scroll position is kept.
        if (mDataChanged) {
            int oldCurrentX = mCurrentX;
            initView();
            removeAllViewsInLayout();
            mNextX = oldCurrentX;
            mDataChanged = false;
        }
        // While a fling or scrollTo animation runs, its current value replaces the target offset.
        if (mScroller.computeScrollOffset()) {
            mNextX = mScroller.getCurrX();
        }
        // Clamping at either end also stops any running animation there.
        if (mNextX <= 0) {
            mNextX = 0;
            mScroller.forceFinished(true);
        }
        if (mNextX >= mMaxX) {
            mNextX = mMaxX;
            mScroller.forceFinished(true);
        }
        // dx is how far children move in this pass. Going from mCurrentX=100 to mNextX=130 gives
        // dx=-30, so every child shifts 30 px left. The removal and fill steps test edges with dx
        // already added, before positionItems moves anything.
        int dx = mCurrentX - mNextX;
        removeNonVisibleItems(dx);
        fillList(dx);
        positionItems(dx);
        mCurrentX = mNextX;
        // While the scroller is still running, another layout is posted so the animation advances
        // one pass at a time.
        if (!mScroller.isFinished()) {
            post(new Runnable() {
                @Override
                public void run() {
                    requestLayout();
                }
            });
        }
    }

    /**
     * Fills rightwards from the last child's right edge, then leftwards from the first child's
     * left edge; with no children both start at 0.
     */
    private void fillList(final int dx) {
        int edge = 0;
        View child = getChildAt(getChildCount() - 1);
        if (child != null) {
            edge = child.getRight();
        }
        fillListRight(edge, dx);
        edge = 0;
        child = getChildAt(0);
        if (child != null) {
            edge = child.getLeft();
        }
        fillListLeft(edge, dx);
    }

    private void fillListRight(int rightEdge, final int dx) {
        while (rightEdge + dx < getWidth() && mRightViewIndex < mAdapter.getCount()) {
            View child = mAdapter.getView(mRightViewIndex, pollRecycledView(), this);
            addAndMeasureChild(child, -1);
            rightEdge += child.getMeasuredWidth() + mDividerWidth;
            if (mRightViewIndex == mAdapter.getCount() - 1) {
                // Once the last item is added, mMaxX becomes the offset at which its right edge
                // meets the view's right edge, not counting the trailing divider. With
                // mCurrentX=0, a width of 1000, rightEdge 1510 and a divider of 10, it is 500;
                // content narrower than the view gives 0.
                mMaxX = Math.max(0, mCurrentX + rightEdge - mDividerWidth - getWidth());
            }
            mRightViewIndex++;
        }
    }

    private void fillListLeft(int leftEdge, final int dx) {
        // Items go in at index 0, and mDisplayOffset moves left by each one's width plus divider
        // so it still marks the first child's left edge.
        while (leftEdge + dx > 0 && mLeftViewIndex >= 0) {
            View child = mAdapter.getView(mLeftViewIndex, pollRecycledView(), this);
            addAndMeasureChild(child, 0);
            leftEdge -= child.getMeasuredWidth() + mDividerWidth;
            mLeftViewIndex--;
            mDisplayOffset -= child.getMeasuredWidth() + mDividerWidth;
        }
    }

    private void removeNonVisibleItems(final int dx) {
        View child = getChildAt(0);
        // A child whose right edge would be at or before 0 is off screen. Its width plus divider
        // moves mDisplayOffset right so the children that remain keep their place.
        while (child != null && child.getRight() + dx <= 0) {
            mDisplayOffset += child.getMeasuredWidth() + mDividerWidth;
            mRemovedViewQueue.offer(child);
            removeViewInLayout(child);
            mLeftViewIndex++;
            child = getChildAt(0);
        }
        child = getChildAt(getChildCount() - 1);
        // Children whose left edge would reach the view's width are dropped from the right end,
        // and their positions become available to fillListRight again.
        while (child != null && child.getLeft() + dx >= getWidth()) {
            mRemovedViewQueue.offer(child);
            removeViewInLayout(child);
            mRightViewIndex--;
            child = getChildAt(getChildCount() - 1);
        }
    }

    private void positionItems(final int dx) {
        if (getChildCount() > 0) {
            // Children are placed side by side from mDisplayOffset at the padded top, leaving
            // mDividerWidth between them for onDraw to fill.
            mDisplayOffset += dx;
            int left = mDisplayOffset;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int childWidth = child.getMeasuredWidth();
                int childTop = getPaddingTop();
                child.layout(left, childTop, left + childWidth, childTop + child.getMeasuredHeight());
                left += childWidth + mDividerWidth;
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mDivider == null || mDividerWidth <= 0) {
            return;
        }
        // A divider is drawn after each child except the last, across the padded height.
        for (int i = 0; i < getChildCount() - 1; i++) {
            View child = getChildAt(i);
            mRect.set(child.getRight(), getPaddingTop(), child.getRight() + mDividerWidth, getHeight() - getPaddingBottom());
            mDivider.setBounds(mRect);
            mDivider.draw(canvas);
        }
    }

    /**
     * 滚动到横向位置 x（像素）
     */
    public synchronized void scrollTo(int x) {
        // The scroller animates from the current target to x, and onLayout reads it on each pass
        // and clamps it to 0..mMaxX.
        mScroller.startScroll(mNextX, 0, x - mNextX, 0);
        requestLayout();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Children receive the event first, the gesture detector sees every event as well, and the
        // event counts as handled if either used it.
        boolean handled = super.dispatchTouchEvent(ev);
        handled |= mGesture.onTouchEvent(ev);
        return handled;
    }

    protected boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        synchronized (HorizontalListView.this) {
            // velocityX is negated so a leftward fling (negative velocity) raises the offset; the
            // fling is bounded to 0..mMaxX.
            mScroller.fling(mNextX, 0, (int) -velocityX, 0, 0, mMaxX, 0, 0);
        }
        requestLayout();
        return true;
    }

    protected boolean onDown(MotionEvent e) {
        // Touching down stops any fling or scroll in progress.
        mScroller.forceFinished(true);
        return true;
    }

    private final GestureDetector.OnGestureListener mOnGesture = new GestureDetector.SimpleOnGestureListener() {

        @Override
        public boolean onDown(MotionEvent e) {
            return HorizontalListView.this.onDown(e);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return HorizontalListView.this.onFling(e1, e2, velocityX, velocityY);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // 横向拖动时不让父布局拦截
            getParent().requestDisallowInterceptTouchEvent(true);
            synchronized (HorizontalListView.this) {
                // distanceX is positive when the finger moves left, so adding it moves the content
                // left.
                mNextX += (int) distanceX;
            }
            requestLayout();
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (isEventWithinView(e, child)) {
                    // Only the first child containing the tap is reported, to both the click and
                    // select listeners.
                    int position = mLeftViewIndex + 1 + i;
                    if (mOnItemClicked != null) {
                        mOnItemClicked.onItemClick(HorizontalListView.this, child, position, mAdapter.getItemId(position));
                    }
                    if (mOnItemSelected != null) {
                        mOnItemSelected.onItemSelected(HorizontalListView.this, child, position, mAdapter.getItemId(position));
                    }
                    break;
                }
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (isEventWithinView(e, child)) {
                    int position = mLeftViewIndex + 1 + i;
                    if (mOnItemLongClicked != null) {
                        mOnItemLongClicked.onItemLongClick(HorizontalListView.this, child, position, mAdapter.getItemId(position));
                    }
                    break;
                }
            }
        }

        private boolean isEventWithinView(MotionEvent e, View child) {
            // Raw screen coordinates are compared with the child's on-screen bounds, so the test
            // does not depend on where this view sits in the window.
            Rect viewRect = new Rect();
            int[] childPosition = new int[2];
            child.getLocationOnScreen(childPosition);
            int left = childPosition[0];
            int right = left + child.getWidth();
            int top = childPosition[1];
            int bottom = top + child.getHeight();
            viewRect.set(left, top, right, bottom);
            return viewRect.contains((int) e.getRawX(), (int) e.getRawY());
        }
    };
}
