/*
 * Sizes a FrameLayout's children as a fraction of the parent. Before each measure pass, a
 * non-negative widthPercent or heightPercent overwrites the child's width or height with that
 * fraction of the spec size. FrameLayout then measures with those pixel sizes. Only children whose
 * params are this class's LayoutParams take part.
 */
package com.talsara.wodeshaoyang.view.percent;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The app's copy of the percent FrameLayout: a FrameLayout whose children may take a width or
 * height as a fraction of it (LayoutParams.widthPercent / heightPercent, 0..1; below 0 means
 * unset, and the plain size applies).
 */
public class PercentFrameLayout extends FrameLayout {

    public PercentFrameLayout(Context context) {
        super(context);
    }

    public PercentFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec size is used whatever its mode, so widthPercent 0.5 of a 1080 px spec gives 540
        // px, and a 0 size under UNSPECIFIED gives 0.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            android.view.ViewGroup.LayoutParams p = getChildAt(i).getLayoutParams();
            if (p instanceof LayoutParams) {
                LayoutParams lp = (LayoutParams) p;
                if (lp.widthPercent >= 0) {
                    // The computed size is written into the params and replaces any width set
                    // earlier, on every measure pass.
                    lp.width = Math.round(width * lp.widthPercent);
                }
                if (lp.heightPercent >= 0) {
                    lp.height = Math.round(height * lp.heightPercent);
                }
            }
        }
        // This runs after the params are rewritten, so FrameLayout measures the children with the
        // new pixel sizes.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Children added without params get this class's params, filling the parent with no
        // percent set.
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public static class LayoutParams extends FrameLayout.LayoutParams {

        /**
         * -1 means unset. 0 is a real value and gives a 0 px size.
         */
        public float widthPercent = -1f;
        public float heightPercent = -1f;

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
