/*
 * A FlowLayout variant that shows only its first line. onMeasure lets FlowLayout measure the
 * children, then, unless the height is exact, sets the height to the first line's height plus
 * padding. onLayout lets FlowLayout place everything, then reads mLineViews and lays out each
 * child of every later line as a zero-size rectangle at the origin.
 */
package com.talsara.wodeshaoyang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

/**
 * 只显示一行的流式布局：放不下的子 View 不显示（不占位置）
 */
public class SingleLineFlowLayout extends FlowLayout {

    public SingleLineFlowLayout(Context context) {
        super(context);
    }

    public SingleLineFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SingleLineFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            return;
        }
        // 高度只取第一行
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // The width available to the line is the width spec's size minus horizontal padding,
        // matching the space the children can use.
        int lineWidth = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            FlowLayoutParams params = (FlowLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            // A child that does not fit ends the line; the lineWidth > 0 test lets a single child
            // wider than the row still form the first line. Example: with maxWidth 300 and
            // children 120, 120 and 100 wide including margins, the third would make 340, so only
            // the first two set the height.
            if (lineWidth > 0 && lineWidth + childWidth > maxWidth) {
                break;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight() + params.topMargin + params.bottomMargin);
        }
        setMeasuredDimension(getMeasuredWidth(), lineHeight + getPaddingTop() + getPaddingBottom());
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // 第一行之后的子 View 收起，不显示
        boolean firstLineSeen = false;
        // Empty lines before the first non-empty one are passed over along with it; only lines
        // after that are collapsed.
        for (int line = 0; line < mLineViews.size(); line++) {
            List<View> views = mLineViews.get(line);
            if (!firstLineSeen) {
                if (!views.isEmpty()) {
                    firstLineSeen = true;
                }
                continue;
            }
            for (View child : views) {
                // Laying a child out at 0, 0, 0, 0 keeps it attached but gives it no width or
                // height, so it takes no room in the row.
                child.layout(0, 0, 0, 0);
            }
        }
    }
}
