/*
 * A ViewPager whose finger swiping can be switched off: while isCanScanScroll is false, both touch
 * hooks return false. Drags are then neither intercepted from child views nor consumed, so the
 * page changes only through code calls such as setCurrentItem.
 */
package com.talsara.wodeshaoyang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {
    /**
     * 是否可以滑动换页
     */
    public boolean isCanScanScroll = false;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置其是否能滑动换页
     */
    public void setScanScroll(boolean isCanScroll) {
        // The flag is read on every touch event, so a change applies from the next event. It
        // starts false, so swiping stays off until this is called with true.
        isCanScanScroll = isCanScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isCanScanScroll) {
            return false;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isCanScanScroll) {
            return false;
        } else {
            return super.onTouchEvent(ev);
        }

    }

    @Override
    public void setCurrentItem(int item) {

        super.setCurrentItem(item);
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }
}
