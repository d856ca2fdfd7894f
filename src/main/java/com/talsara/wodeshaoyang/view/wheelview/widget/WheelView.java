/*
 * Shows a picker wheel around currentItem, shifted by scrollingOffset, the pixels turned past the
 * centre of the current row. Touches go to a GestureDetector. Drags call doScroll directly, while
 * flings and animated setCurrentItem run the Scroller, whose positions computeScroll feeds into
 * doScroll as deltas. doScroll turns whole rows of offset into changes of currentItem through
 * setCurrentItem, which tells the changing listeners. When the finger lifts or the scroller ends,
 * snap rounds to the nearest row and finishScrolling clears the offset. Row height is measured
 * lazily from adapter row 0. Each draw rebuilds a row layout around the current row and shifts it
 * by the offset.
 */
package com.talsara.wodeshaoyang.view.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

import app.wheel.adapter.WheelAdapter;
import app.wheel.listener.OnWheelChangedListener;
import app.wheel.listener.OnWheelScrollListener;
import app.wheel.listener.OnWheelSelectedListener;

/**
 * A wheel to pick one of a list (hours, dates, provinces ...): visibleItems rows of the adapter,
 * the current one in the middle between two lines. Dragging or flinging turns it; it stops on a
 * row. Changing listeners hear each change of the current row, scroll listeners when turning
 * starts and stops, selected listeners the row tapped.
 */
public class WheelView extends View {

    private static final int DEFAULT_VISIBLE_ITEMS = 5;
    private static final int LINE_COLOR = Color.parseColor("#FFE5E5E5");

    private WheelAdapter adapter;
    private int visibleItems = DEFAULT_VISIBLE_ITEMS;
    private int currentItem;
    /**
     * A positive offset means the content moved down, bringing earlier rows toward the centre.
     */
    private int scrollingOffset;
    private boolean drawShadows = true;
    private boolean visibleLine = true;
    private boolean scrolling;
    private final LinearLayout itemsLayout;
    /**
     * The adapter index of the first row in itemsLayout. It can be negative near the start of the
     * list.
     */
    private int firstItem;
    /**
     * 0 means not measured yet. itemHeight() measures and caches it.
     */
    private int itemHeight;
    private final GestureDetector gestureDetector;
    private final Scroller scroller;
    /**
     * The last scroller Y already consumed, so computeScroll passes only the change on. It is
     * reset to 0 before each fling or startScroll, since both start at 0.
     */
    private int lastScrollY;
    private final Paint linePaint = new Paint();
    private final Paint shadowPaint = new Paint();
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollListeners = new ArrayList<>();
    private final List<OnWheelSelectedListener> selectedListeners = new ArrayList<>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Touching down stops a running fling or animated turn, so the finger holds the
                // wheel.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                startScrolling();
                // distanceY is the previous position minus the current one, so a finger moving
                // down 30 px gives delta +30.
                doScroll((int) -distanceY);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                int height = itemHeight();
                // Counts rows from the centre: in a 500 px view with 100 px rows and no offset, a
                // tap at y 420 gives floor((420 - 250 + 50) / 100) = 2, the row two below the
                // current one. A tap at y 250 gives 0.
                int index = height == 0 ? -1 : currentItem
                        + (int) Math.floor((e.getY() - getHeight() / 2f + height / 2f - scrollingOffset) / height);
                if (index >= 0 && index < itemCount()) {
                    for (OnWheelSelectedListener listener : selectedListeners) {
                        listener.onItemSelected(WheelView.this, index);
                    }
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                lastScrollY = 0;
                // The Y range is unbounded. Stopping at the list ends is done in computeScroll.
                scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -0x7FFFFFFF, 0x7FFFFFFF);
                startScrolling();
                postInvalidateOnAnimation();
                return true;
            }
        });
        linePaint.setColor(LINE_COLOR);
        linePaint.setStrokeWidth(2);
    }

    // ---- setup ----

    public void setViewAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        if (adapter != null) {
            // The new adapter is told the current index.
            adapter.setCurrentIndex(currentItem);
        }
        itemsLayout.removeAllViews();
        // The cached height is dropped, since the new adapter's rows may differ in height.
        itemHeight = 0;
        requestLayout();
        invalidate();
    }

    public WheelAdapter getViewAdapter() {
        return adapter;
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    public void setDrawShadows(boolean drawShadows) {
        this.drawShadows = drawShadows;
        invalidate();
    }

    /** Whether the two lines around the current row are drawn. */
    public void setVisibleLine(boolean visibleLine) {
        this.visibleLine = visibleLine;
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    /**
     * This adds to the same list as addChangingListener. Both kinds hear every change of the
     * current row.
     */
    public void addChangedListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    public void addScrollListener(OnWheelScrollListener listener) {
        scrollListeners.add(listener);
    }

    public void addSelectedListener(OnWheelSelectedListener listener) {
        selectedListeners.add(listener);
    }

    // ---- the current row ----

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /** Moves to the row (kept inside the list): animated, the wheel turns there; else it jumps. */
    public void setCurrentItem(int index, boolean animated) {
        int count = itemCount();
        if (count == 0) {
            return;
        }
        // The index is kept in the list: with 10 rows, 12 becomes 9.
        index = Math.max(0, Math.min(count - 1, index));
        if (index == currentItem) {
            return;
        }
        if (animated && itemHeight() != 0) {
            lastScrollY = 0;
            // Going from row 2 to row 5 with 100 px rows and no offset scrolls -300 px. doScroll
            // moves currentItem as each row is crossed, and subtracting the offset makes the turn
            // end with the offset at 0.
            scroller.startScroll(0, 0, 0, (currentItem - index) * itemHeight() - scrollingOffset, 400);
            startScrolling();
            postInvalidateOnAnimation();
            return;
        }
        int old = currentItem;
        currentItem = index;
        scrollingOffset = 0;
        // The adapter is non-null here, because without one the count is 0 and the method returned
        // above.
        adapter.setCurrentIndex(index);
        // The list is copied, so a listener may remove itself during its callback.
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, old, index);
        }
        invalidate();
    }

    private int itemCount() {
        return adapter == null ? 0 : adapter.getItemCount();
    }

    // ---- turning ----

    private void startScrolling() {
        // Scroll listeners hear the start once per turn, however many drags or flings it takes.
        if (!scrolling) {
            scrolling = true;
            for (OnWheelScrollListener listener : scrollListeners) {
                listener.onScrollingStarted(this);
            }
        }
    }

    private void finishScrolling() {
        if (scrolling) {
            scrolling = false;
            for (OnWheelScrollListener listener : scrollListeners) {
                listener.onScrollingFinished(this);
            }
        }
        // The offset is cleared whether or not a turn was running.
        scrollingOffset = 0;
        invalidate();
    }

    private void doScroll(int delta) {
        int height = itemHeight();
        if (height == 0) {
            return;
        }
        scrollingOffset += delta;
        // Division truncates toward zero: an offset of 250 with 100 px rows gives 2 steps to
        // earlier rows and leaves 50. An offset of -250 gives -2.
        int steps = scrollingOffset / height;
        int target = currentItem - steps;
        int count = itemCount();
        // At an end of the list, steps is recomputed so that only the rows actually crossed are
        // taken off the offset.
        if (target < 0) {
            steps = currentItem;
            target = 0;
        } else if (target >= count) {
            steps = currentItem - count + 1;
            target = count - 1;
        }
        // The offset is saved because setCurrentItem resets scrollingOffset to 0.
        int offset = scrollingOffset;
        if (target != currentItem) {
            setCurrentItem(target);
        }
        scrollingOffset = offset - steps * height;
        // At the first row a positive offset, and at the last row a negative one, is dropped, so
        // the wheel never turns past the ends.
        if ((target == 0 && scrollingOffset > 0) || (target == count - 1 && scrollingOffset < 0)) {
            scrollingOffset = 0;
        }
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (!scroller.isFinished() && scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            int delta = y - lastScrollY;
            lastScrollY = y;
            if (delta != 0) {
                doScroll(delta);
            }
            int count = itemCount();
            // A fling heading past an end stops there instead of running on.
            if ((currentItem == 0 && delta > 0) || (currentItem == count - 1 && delta < 0)) {
                scroller.forceFinished(true);
            }
            // A finished turn stops on a whole row.
            if (scroller.isFinished()) {
                snap();
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    /** Stops on the nearest row. */
    private void snap() {
        int height = itemHeight();
        // More than half a row moves one row on: with 100 px rows, an offset of -60 goes to the
        // next row, while 40 stays on the current one.
        if (height != 0 && Math.abs(scrollingOffset) > height / 2) {
            setCurrentItem(currentItem + (scrollingOffset < 0 ? 1 : -1));
        }
        finishScrolling();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || adapter == null) {
            // The event is consumed without turning the wheel.
            return true;
        }
        if (getParent() != null) {
            // Keeps a scrolling parent from taking the wheel's vertical drags.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // When a fling is still running, computeScroll snaps once it ends instead.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            snap();
        }
        return true;
    }

    // ---- rows and drawing ----

    private int itemHeight() {
        // Before layout the width is 0. The height is then returned uncached, so it is measured
        // again once the width is known.
        if (itemHeight == 0 && itemCount() > 0) {
            View row = adapter.getItemView(0, null, itemsLayout);
            if (row != null) {
                int width = getWidth();
                row.measure(width > 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST)
                                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                if (width == 0) {
                    return row.getMeasuredHeight();
                }
                itemHeight = row.getMeasuredHeight();
            }
        }
        return itemHeight;
    }

    private void buildItems(int width) {
        itemsLayout.removeAllViews();
        // For 5 visible rows, half is 3, so rows current-3..current+3 (7 rows) are built. The
        // extra row on each side covers rows partly scrolled into view.
        int half = visibleItems / 2 + 1;
        firstItem = currentItem - half;
        for (int i = firstItem; i <= currentItem + half; i++) {
            // Positions outside the list get an empty row of the same height, so the current row
            // stays centred.
            View row = i >= 0 && i < itemCount() ? adapter.getItemView(i, null, itemsLayout) : null;
            if (row == null) {
                row = new View(getContext());
                row.setMinimumHeight(itemHeight());
            }
            itemsLayout.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight()));
        }
        // itemsLayout is never added as a child, so it is measured and laid out by hand.
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        itemsLayout.layout(0, 0, width, itemsLayout.getMeasuredHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // By default the height is rows × visible items (100 × 5 = 500). An EXACTLY spec replaces
        // it, and an AT_MOST spec caps it.
        int height = itemHeight() * visibleItems;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (itemCount() == 0) {
            return;
        }
        int height = itemHeight();
        // The rows are rebuilt on every draw, so they follow currentItem and the adapter.
        buildItems(getWidth());
        int center = getHeight() / 2;
        // Places the current row's centre at the view's centre: for a 500 px view, 100 px rows and
        // current - first = 3, top = 250 - 50 - 300 + offset = -100 + offset.
        int top = center - height / 2 - (currentItem - firstItem) * height + scrollingOffset;
        canvas.save();
        canvas.translate(0, top);
        itemsLayout.draw(canvas);
        canvas.restore();
        if (visibleLine) {
            // The lines mark the top and bottom of the centre row.
            canvas.drawLine(0, center - height / 2f, getWidth(), center - height / 2f, linePaint);
            canvas.drawLine(0, center + height / 2f, getWidth(), center + height / 2f, linePaint);
        }
        if (drawShadows) {
            // The shade covers everything above the centre row, fading from mostly opaque white at
            // the edge to clear. It is mirrored at the bottom.
            int shade = Math.max(0, center - height / 2);
            shadowPaint.setShader(new LinearGradient(0, 0, 0, shade, 0xDDFFFFFF, 0x00FFFFFF, Shader.TileMode.CLAMP));
            canvas.drawRect(0, 0, getWidth(), shade, shadowPaint);
            shadowPaint.setShader(new LinearGradient(0, getHeight(), 0, getHeight() - shade, 0xDDFFFFFF, 0x00FFFFFF,
                    Shader.TileMode.CLAMP));
            canvas.drawRect(0, getHeight() - shade, getWidth(), getHeight(), shadowPaint);
        }
    }
}
