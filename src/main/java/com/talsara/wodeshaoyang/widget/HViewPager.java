/*
 * Keeps a scrolling parent from taking over the pager's horizontal drags by setting the parent's
 * intercept ban on each touch event before the normal dispatch.
 */
package com.talsara.wodeshaoyang.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 放在竖向滚动容器中的横向 ViewPager：横向拖动时不让父布局拦截
 */
public class HViewPager extends ViewPager {

    private float downX;
    private float downY;

    public HViewPager(Context context) {
        super(context);
    }

    public HViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Blocked at once on down, since the drag direction is not yet known.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                // Mostly horizontal moves, ties included, keep the parent out, while mostly
                // vertical ones let it scroll.
                getParent().requestDisallowInterceptTouchEvent(dx >= dy);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The parent is freed once the gesture ends.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
