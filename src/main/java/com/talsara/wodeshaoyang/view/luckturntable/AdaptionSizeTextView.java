package com.talsara.wodeshaoyang.view.luckturntable;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatTextView;

public class AdaptionSizeTextView extends AppCompatTextView implements ViewTreeObserver.OnGlobalLayoutListener {

    public AdaptionSizeTextView(Context context) {
        this(context, null);
    }

    public AdaptionSizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdaptionSizeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    /**
     * Each layout pass with wrapped text shrinks it by 1px. setTextSize triggers another layout,
     * so this repeats until the text fits on one line or the size cannot shrink further.
     */
    @Override
    public void onGlobalLayout() {
        int line = getLineCount();
        if (line > 1) {
            float preSize = getTextSize();
            if (preSize - 1 >= 1) {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, preSize - 1);
            }
        }
    }
}
