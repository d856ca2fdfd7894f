package com.talsara.wodeshaoyang.view.progressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The horizontal bar of a flash-sale or group-buy item: how much of the stock is sold
 * (progress of max).
 */
public class SaleProgeress extends ProgressBar {

    public SaleProgeress(Context context) {
        this(context, null);
    }

    public SaleProgeress(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public SaleProgeress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIndeterminate(false);
    }
}
