/*
 * Lays out its children left to right in rows, starting a new row when the next child would pass
 * the available width, and sizes itself to fit the rows. onMeasure applies the shared padding to
 * each child, measures it and counts rows; onLayout repeats the same running-width walk to place
 * each child. Both passes must use the same margins or the measured height and the placed rows
 * will differ. The setters only store new values, which take effect on the next measure and
 * layout.
 */
package com.talsara.wodeshaoyang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class NewLineViewGroup extends ViewGroup {
    public int paddingHor = 40;
    public int paddingVertical = 10;
    public int leftRightMargin = 20;
    public int topBottomMargin = 5;

    public NewLineViewGroup(Context context) {
        super(context);
    }


    public NewLineViewGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public NewLineViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The running width marks each child's right edge, with leftRightMargin before it. For width
     * 300, margin 20 and children 100 wide: 20..120, then 140..240, then 360 > 300 wraps to row 2
     * at 20..120. Row n's bottom sits at n*(ch+topBottomMargin).
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        int width = r - l;
        int verticalTopMargin = 1;
        int currentWidth = 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            currentWidth += cw + leftRightMargin;
            if (currentWidth > width) {
                verticalTopMargin++;
                currentWidth = leftRightMargin + cw;
            }
            child.layout(currentWidth - cw, verticalTopMargin * (ch + topBottomMargin) - ch, currentWidth, verticalTopMargin * (ch + topBottomMargin));
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The reported width is the spec size minus both side margins, and onLayout later wraps
        // against this same reduced width.
        int parentWidth = MeasureSpec.getSize(widthMeasureSpec) - leftRightMargin * 2;
        int childCount = getChildCount();
        int verticalTopMargin = 1;
        int currentWidth = 0;
        int curentHeight = 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            child.setPadding(paddingHor, paddingVertical, paddingHor, paddingVertical);
            // A spec of 0 is UNSPECIFIED with size 0, so each child takes its natural size after
            // the padding above is added.
            child.measure(0, 0);
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            //child按实际宽度移动
            currentWidth += cw + leftRightMargin;
            if (currentWidth > parentWidth) {
                verticalTopMargin++;
                currentWidth = cw + leftRightMargin;
            }
            // Height follows the last child's height times the row count, so rows are assumed to
            // share one height.
            curentHeight = verticalTopMargin * (ch + topBottomMargin);
        }
        setMeasuredDimension(parentWidth, curentHeight);
    }

    public void setLeftRightMargin(int leftRightMargin) {
        this.leftRightMargin = leftRightMargin;
    }

    public void setPaddingHor(int paddingHor) {
        this.paddingHor = paddingHor;
    }

    public void setPaddingVertical(int paddingVertical) {
        this.paddingVertical = paddingVertical;
    }

    public void setTopBottomMargin(int topBottomMargin) {
        this.topBottomMargin = topBottomMargin;
    }
}
