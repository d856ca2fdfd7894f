/*
 * Stand-in for me.kaelaela.verticalviewpager.VerticalViewPager (not served by the registry).
 * Written from the app's calls (it is used as a ViewPager: setAdapter, setCurrentItem, setOffscreenPageLimit,
 * setOverScrollMode): a ViewPager whose pages are stacked vertically. Each page is moved from the horizontal
 * slot to the vertical one by a page transformer, and touch events are handed to ViewPager with x and y
 * swapped, so a vertical swipe turns the page.
 */
package me.kaelaela.verticalviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(false, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                page.setTranslationX(page.getWidth() * -position);
                page.setTranslationY(position * page.getHeight());
            }
        });
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    private MotionEvent swapXY(MotionEvent ev) {
        float w = getWidth();
        float h = getHeight();
        if (w <= 0 || h <= 0) {
            return ev;
        }
        float newX = ev.getY() / h * w;
        float newY = ev.getX() / w * h;
        ev.setLocation(newX, newY);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }
}
