/*
 * Moves a LinearLayout head inside a CoordinatorLayout according to how far a Toolbar dependency
 * has moved down. On each toolbar change, transformHead turns the toolbar's Y into a fraction of
 * the scroll range, capped at 1. It uses that fraction to slide the head from the left margin to
 * the horizontal centre, raise it into the toolbar band and shrink it. It also fades and then
 * hides the head's second child and switches its first child from bold to normal text.
 */
package com.talsara.wodeshaoyang.view.behavior;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.util.SkinTheme;

import app.util2.NavigationBarUtils;

public class TakeAwayHeadBehavior extends CoordinatorLayout.Behavior {

    public int horizontalOffset = 0, scrollRange = 0, collapseThreshold = 0, startMargin, toolbarHeight, statusBarHeight = 0, smallSpacing;
    public float minScale;

    public TakeAwayHeadBehavior(Context context, AttributeSet set) {
        super(context, set);
        // minScale is the share of size the head loses at full collapse; if the two converted
        // sizes come back as 8 and 26, the head ends at about 0.69 of its size.
        final int rawMaxHeight = NavigationBarUtils.pxToDp(context, NavigationBarUtils.dpToPx(context, 26.0F));
        final int rawMinHeight = NavigationBarUtils.pxToDp(context, NavigationBarUtils.dpToPx(context, 8.0F));
        minScale = rawMinHeight * 1.0f / rawMaxHeight;
        toolbarHeight = NavigationBarUtils.dpToPx(context, 50.0F);
        startMargin = NavigationBarUtils.dpToPx(context, 20.0F);
        smallSpacing = NavigationBarUtils.dpToPx(context, 10.0F);
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            statusBarHeight = NavigationBarUtils.getStatusBarHeight(context);
        }
    }

    public boolean isToolbarDependency(CoordinatorLayout parent, LinearLayout child, View dependency) {
        return dependency instanceof Toolbar;
    }

    public boolean transformHead(CoordinatorLayout parent, LinearLayout child, View dependency) {
        // horizontalOffset is 0 before the first call, so scrollRange and collapseThreshold are
        // computed on the first change and again whenever the head is as wide as the toolbar.
        if (horizontalOffset == 0 || collapseThreshold == 0) {
            scrollRange = dependency.getHeight() - statusBarHeight - toolbarHeight;
            collapseThreshold = statusBarHeight + toolbarHeight + smallSpacing / 2;
        }

        int computedTopMargin = statusBarHeight + (toolbarHeight - child.getHeight()) / 2;
        horizontalOffset = dependency.getWidth() / 2 - child.getWidth() / 2;//向右偏移距离
        int computedStartMargin = horizontalOffset - startMargin;
        float fraction = dependency.getY() / scrollRange;
        if (fraction >= 1f) {
            fraction = 1f;
        }
        View childAt1 = child.getChildAt(1);
        if (childAt1 != null) {
            // Alpha is 1 - fraction up to 0.4 and then drops straight to 0; for example, 0.3 gives
            // 0.7 and 0.5 gives 0.
            childAt1.setAlpha(1f - (fraction > 0.4 ? 1f : fraction));
            if (fraction > 0.8) {
                childAt1.setVisibility(View.GONE);
            } else {
                childAt1.setVisibility(View.VISIBLE);
            }
        }

        View childAt0 = child.getChildAt(0);
        if (childAt0 != null && childAt0 instanceof TextView) {
            if (fraction > 0.8) {
                ((TextView) childAt0).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            } else {
                ((TextView) childAt0).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
        }

        // At fraction 0 the head sits at startMargin; at 1 it reaches startMargin +
        // (horizontalOffset - startMargin), which is horizontalOffset, the centred spot. Y moves
        // from collapseThreshold to computedTopMargin, the head's centre line in the toolbar band.
        child.setX(startMargin + computedStartMargin * fraction);
        child.setY(collapseThreshold - (collapseThreshold - computedTopMargin) * fraction);
        child.setScaleX(1 - minScale * fraction);
        child.setScaleY(1 - minScale * fraction);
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
