/*
 * A ViewPager for use where its height is not fixed, such as wrap_content inside a scrolling
 * parent. When the height spec is not EXACTLY, it measures every child page with unbounded height
 * and turns the tallest result into an exact height before the normal ViewPager measure runs.
 */
package com.talsara.wodeshaoyang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 嵌套在滚动布局中的 ViewPager：未给定确切高度时取子页面中最高者的高度
 */
public class MyNestViewPager extends ViewPager {

    public MyNestViewPager(Context context) {
        super(context);
    }

    public MyNestViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // UNSPECIFIED lets each page report its full natural height instead of being
                // capped by the parent's limit.
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            // With no children, or only zero-height pages, the original spec is kept and ViewPager
            // measures as usual.
            if (height > 0) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
