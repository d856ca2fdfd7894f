/*
 * Reports window attach as true and detach as false to an optional listener. A listener set after
 * attaching only sees the next detach.
 */
package com.talsara.wodeshaoyang.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * 窗口显示隐藏状态viewpager
 */
public class WindowStateViewPager extends ViewPager {

    public WindowListener listener;

    public WindowStateViewPager(Context context) {
        super(context);
    }

    public WindowStateViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The event is only reported when a listener has been set.
        if (listener != null)
            listener.onWindowStateChanged(true);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (listener != null)
            listener.onWindowStateChanged(false);
    }

    public interface WindowListener {
        void onWindowStateChanged(boolean b);
    }

    public void setWindowListener(WindowListener listener) {
        this.listener = listener;
    }
}
