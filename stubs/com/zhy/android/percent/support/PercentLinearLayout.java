/*
 * Stand-in for percent-support-extends' com.zhy.android.percent.support.PercentLinearLayout (not served by the
 * registry). Written from the app's calls: the app uses it as a plain LinearLayout (its percent attributes
 * are not declared in the app's resources), so it is one.
 */
package com.zhy.android.percent.support;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class PercentLinearLayout extends LinearLayout {

    public PercentLinearLayout(Context context) {
        super(context);
    }

    public PercentLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PercentLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
