/*
 * Lets a scrolling EditText sit inside a scrolling parent. While the EditText's own content
 * scrolls, it stops the parent from intercepting. When its scroll offset hits 0 or maxScrollY, it
 * hands the rest of the gesture to the parent. onMeasure computes maxScrollY, and onScrollChanged
 * sets atScrollEdge. dispatchTouchEvent and onTouchEvent then act on atScrollEdge, which is
 * cleared by the next ACTION_DOWN.
 */
package com.talsara.wodeshaoyang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 解决 ScrollView嵌套EditText 滑动冲突问题
 *
 */

public class ScrollEditText extends AppCompatEditText {
    /**
     * True once an edge was hit during the current gesture.
     */
    public boolean atScrollEdge = false;
    public int maxScrollY;

    public ScrollEditText(Context context) {
        super(context);
        init();
    }

    public ScrollEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScrollEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            atScrollEdge = false;
        }
        if (atScrollEdge) {
            // Turns the remaining events into CANCEL, so the EditText stops handling the drag
            // while the parent takes over.
            event.setAction(MotionEvent.ACTION_CANCEL);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Scrollable distance is the text layout height plus the top and bottom paddings, minus
        // the view height; for example, 600 + 20 + 20 − 300 = 340.
        maxScrollY = getLayout().getHeight() + getTotalPaddingTop() + getTotalPaddingBottom() - getMeasuredHeight();
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        //如果滑动到顶部或底部,则将事件传递给父布局
        if (t == maxScrollY || t == 0) {
            // Matches only exact offsets, 0 or maxScrollY, and releases the parent's interception.
            this.getParent().requestDisallowInterceptTouchEvent(false);
            atScrollEdge = true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean edit = super.onTouchEvent(event);
        // Keeps claiming the gesture while not at an edge.
        if (!atScrollEdge) {
            //屏蔽父布局的滑动事件
            this.getParent().requestDisallowInterceptTouchEvent(true);
        }
        return edit;
    }
}
