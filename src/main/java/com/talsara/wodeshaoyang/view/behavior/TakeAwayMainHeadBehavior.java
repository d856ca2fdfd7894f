/*
 * Moves a LinearLayout that follows a Toolbar dependency in a CoordinatorLayout. On every toolbar
 * change it maps the toolbar's Y onto a fraction of the scroll range, capped at 1. From that
 * fraction it slides the child from just below the toolbar up to near the top and drops its
 * background once the fraction reaches 0.1. When the left icon is shown, it also indents the child
 * by up to maxLeftMargin and narrows it by the same amount from the screen width.
 */
package com.talsara.wodeshaoyang.view.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.talsara.wodeshaoyang.R;

import app.util.SkinTheme;

import app.util2.NavigationBarUtils;

public class TakeAwayMainHeadBehavior extends CoordinatorLayout.Behavior {

    public int initialized = 0, scrollRange = 0, collapseEnd = 0, targetY = 0, statusBarHeight = 0, toolbarHeight, maxLeftMargin, padding, leftIconFactor = 0;
    public final int screenWidth;
    public final int whiteColor;
    public final int pageBackgroundColor;

    public TakeAwayMainHeadBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        toolbarHeight = NavigationBarUtils.dpToPx(context, 50.0F);
        maxLeftMargin = NavigationBarUtils.dpToPx(context, 30.0F);
        padding = NavigationBarUtils.dpToPx(context, 10.0F);
        screenWidth = NavigationBarUtils.getScreenWidth(context);
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            statusBarHeight = NavigationBarUtils.getStatusBarHeight(context);
        }
        whiteColor = context.getResources().getColor(R.color.white);
        pageBackgroundColor = context.getResources().getColor(R.color.base_page_bgcolor);
    }

    public boolean isToolbarDependency(CoordinatorLayout parent, LinearLayout child, View dependency) {
        return dependency instanceof Toolbar;
    }

    public boolean transformHead(CoordinatorLayout parent, LinearLayout child, View dependency) {
        // The parent must hold a view with id iv_left, and the child must have a background
        // drawable for the alpha change below.
        if (initialized == 0 || collapseEnd == 0) {
            // Leave room for the left icon only when it is shown
            leftIconFactor = (parent.findViewById(R.id.iv_left).getVisibility() == View.GONE ? 0 : 1);
            // For example, a dependency 400 px tall with a 60 px status bar and a 150 px toolbar
            // gives a scroll range of 190. A Y of 95 then yields fraction 0.5, putting the child
            // halfway between collapseEnd (210) and targetY.
            scrollRange = dependency.getHeight() - statusBarHeight - toolbarHeight;
            collapseEnd = statusBarHeight + toolbarHeight;
            targetY = statusBarHeight + padding / 2;
        }

        float fraction = dependency.getY() / scrollRange;
        if (fraction >= 1f) {
            fraction = 1f;
        }

        // The background is fully opaque only while fraction is below 0.1 and fully transparent
        // from there on, with no fade between.
        if ((double) fraction >= 0.1) {
            child.getBackground().setAlpha(0);
        } else if (fraction < 0.1) {
            child.getBackground().setAlpha(255);
        }

        ((ViewGroup.MarginLayoutParams) child.getLayoutParams()).setMargins((int) (maxLeftMargin * fraction * leftIconFactor), 0, 0, 0);
        child.setY(collapseEnd - (collapseEnd - targetY) * fraction);
        ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
        // With fraction 0.5, maxLeftMargin 90 and the icon shown, the left margin is 45 and the
        // width is screenWidth minus 45. With the icon gone they stay at 0 and screenWidth.
        layoutParams.width = (int) (screenWidth - maxLeftMargin * fraction * leftIconFactor);
        child.setLayoutParams(layoutParams);
        return true;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return isToolbarDependency(parent, (LinearLayout) child, dependency);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        return transformHead(parent, (LinearLayout) child, dependency);
    }
}
