/*
 * Reserves room after every item except the adapter's last in getItemOffsets, then fills that room
 * in onDraw with one Paint whose colour is set once in the constructor. Horizontal puts the gap on
 * each item's right edge; any other orientation value puts it on the bottom edge.
 */
package app.decor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A divider of a size (pixels) and colour between the items of a list, across a vertical list
 * (orientation LinearLayoutManager.VERTICAL, 1) or between the columns of a horizontal one (0).
 */
public class ListDividerDecoration extends RecyclerView.ItemDecoration {

    public final int orientation;
    public final int size;
    private final Paint paint = new Paint();

    public ListDividerDecoration(Context context, int orientation, int size, int color) {
        this.orientation = orientation;
        this.size = size;
        paint.setColor(color);
    }

    public int getColor() {
        return paint.getColor();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // Compares against the adapter's count, not the visible children: with 5 items, position 4
        // gets no gap and positions 0 to 3 get size pixels. A missing or empty adapter makes count
        // 0, so every position, NO_POSITION included, counts as last.
        boolean last = position >= count - 1;
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            outRect.set(0, 0, last ? 0 : size, 0);
        } else {
            outRect.set(0, 0, 0, last ? 0 : size);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Stops one short of the child count, so the last laid-out child gets no stripe; each
        // stripe covers the gap that getItemOffsets left after its child.
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            View child = parent.getChildAt(i);
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                int left = child.getRight();
                canvas.drawRect(left, child.getTop(), left + size, child.getBottom(), paint);
            } else {
                int top = child.getBottom();
                canvas.drawRect(child.getLeft(), top, child.getRight(), top + size, paint);
            }
        }
    }
}
