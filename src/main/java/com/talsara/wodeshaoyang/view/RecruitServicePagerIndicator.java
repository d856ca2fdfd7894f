/*
 * A PageIndicatorView subclass that adds no behaviour; both constructors pass their arguments to
 * the parent, so dot sizing and selection work the same.
 */
package com.talsara.wodeshaoyang.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 招聘服务页的圆点页码指示器
 */
public class RecruitServicePagerIndicator extends PageIndicatorView {

    public RecruitServicePagerIndicator(Context context) {
        super(context);
    }

    public RecruitServicePagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
