/*
 * Replaces the RecyclerView's measuring with one that binds and measures every item. It sums their
 * sizes along the orientation and takes the largest across it, so the list reports its full
 * content size. Each item is measured with the parent's width spec and an unbounded height, then
 * recycled. Padding is added once, and an EXACTLY spec overrides the computed size.
 */
package com.talsara.wodeshaoyang.widget.recyleview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 嵌在滚动布局中的列表用：测量时逐个计算全部条目的尺寸，让 RecyclerView 包裹全部内容
 */
public class CalculationLinearManager extends LinearLayoutManager {

    /**
     * Scratch output of measureScrapChild, reused for every item: width and height including
     * margins and decoration insets.
     */
    private final int[] measuredDimension = new int[2];

    public CalculationLinearManager(Context context) {
        super(context);
    }

    public CalculationLinearManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;
        int count = state.getItemCount();
        for (int i = 0; i < count; i++) {
            // Height is left unbounded so each item reports its own full height; positions that
            // cannot be fetched are skipped.
            if (!measureScrapChild(recycler, i, widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))) {
                continue;
            }
            // Vertical example: items 40 and 60 tall and 100 and 120 wide give height 100 and
            // width 120 before padding.
            if (getOrientation() == HORIZONTAL) {
                width += measuredDimension[0];
                height = Math.max(height, measuredDimension[1]);
            } else {
                height += measuredDimension[1];
                width = Math.max(width, measuredDimension[0]);
            }
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        if (widthMode == View.MeasureSpec.EXACTLY) {
            width = widthSize;
        }
        if (heightMode == View.MeasureSpec.EXACTLY) {
            height = heightSize;
        }
        setMeasuredDimension(width, height);
    }

    private boolean measureScrapChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec) {
        View view;
        try {
            // Binds the item for this position; an out-of-range position throws and is reported as
            // not measured.
            view = recycler.getViewForPosition(position);
        } catch (IndexOutOfBoundsException e) {
            return false;
        }
        RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
        // The parent's padding and the item's margins are taken off the available size before the
        // item's own layout width and height are applied.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight() + p.leftMargin + p.rightMargin, p.width);
        int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom() + p.topMargin + p.bottomMargin, p.height);
        view.measure(childWidthSpec, childHeightSpec);
        measuredDimension[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
        android.graphics.Rect decor = new android.graphics.Rect();
        calculateItemDecorationsForChild(view, decor);
        measuredDimension[0] += decor.left + decor.right;
        measuredDimension[1] = view.getMeasuredHeight() + p.topMargin + p.bottomMargin + decor.top + decor.bottom;
        // Returned to the pool so the real layout can reuse it.
        recycler.recycleView(view);
        return true;
    }

}
