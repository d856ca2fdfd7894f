/*
 * A ListView with focus turned off that is measured up to a height cap instead of the parent's
 * height; setMaxHeight changes the cap.
 */
package com.talsara.wodeshaoyang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class IListView extends ListView {
    /**
     * Height cap in pixels; the default still fits in a MeasureSpec's size bits, so by default
     * every row is measured.
     */
    public int m_limitHeightPx = Integer.MAX_VALUE >> 2;

    public IListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public IListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public IListView(Context context) {
        super(context);
        initView();
    }

    public final void initView() {
        setFocusable(false);
        setFocusableInTouchMode(false);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(m_limitHeightPx,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    /**
     * Only a changed value triggers requestLayout, so setting the same height again costs no
     * layout pass.
     */
    public void setMaxHeight(int pixelMaxHeight) {
        if (this.m_limitHeightPx != pixelMaxHeight) {
            this.m_limitHeightPx = pixelMaxHeight;
            requestLayout();
        }
    }

}
