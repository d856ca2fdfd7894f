/*
 * Draws a progress bar as a reached segment, the whole-number percentage and an unreached segment,
 * in that order from left to right. setProgress keeps the value between 0 and max, and onDraw lays
 * out all three parts from that value on every redraw.
 */
package com.talsara.wodeshaoyang.view.numberprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A thin horizontal progress bar with the percentage written at the end of the reached part (as
 * the download of an update shows it).
 */
public class NumberProgressBar extends View {

    private static final int REACHED_COLOR = Color.parseColor("#FFFF5A00");
    private static final int UNREACHED_COLOR = Color.parseColor("#FFCCCCCC");

    private int max = 100;
    private int progress;
    private final Paint reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 2dp and 3dp converted to pixels once, in the constructor; textOffset is the space on each
     * side of the percentage text.
     */
    private final float barHeight;
    private final float textOffset;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        reachedPaint.setColor(REACHED_COLOR);
        unreachedPaint.setColor(UNREACHED_COLOR);
        textPaint.setColor(REACHED_COLOR);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
        barHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        textOffset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        // Zero or negative values are ignored, so the divisions in onDraw never divide by zero.
        if (max > 0) {
            this.max = max;
            invalidate();
        }
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Clamps to the range 0 to max; for example, with max 100, a value of 130 becomes 100 and
        // -5 becomes 0.
        this.progress = Math.max(0, Math.min(max, progress));
        invalidate();
    }

    public void incrementProgressBy(int by) {
        setProgress(progress + by);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Tall enough for the text or the bar, whichever is higher, plus vertical padding; the
        // width always takes the size the parent offers.
        int height = (int) Math.max(textPaint.descent() - textPaint.ascent(), barHeight) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The multiplication is done in long so that a large progress times 100 cannot overflow an
        // int.
        String text = (progress * 100L / max) + "%";
        float textWidth = textPaint.measureText(text);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        // The text and its two gaps are taken out of the bar length, so at 100% the text still
        // ends at the right edge. Example: width 300, text 24 px and offset 6 px give 264 px
        // available; at 50 of 100 the reached part ends at 132.
        float available = right - left - textWidth - 2 * textOffset;
        float reachedEnd = left + available * progress / max;
        float centerY = getHeight() / 2f;
        if (reachedEnd > left) {
            canvas.drawRect(left, centerY - barHeight / 2, reachedEnd, centerY + barHeight / 2, reachedPaint);
        }
        float textStart = reachedEnd + textOffset;
        // Moves the baseline down by half the text's ascent plus descent, which centres the glyphs
        // vertically on the bar.
        canvas.drawText(text, textStart, centerY - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        float unreachedStart = textStart + textWidth + textOffset;
        // At 100% the unreached segment would have no length, so it is not drawn.
        if (unreachedStart < right) {
            canvas.drawRect(unreachedStart, centerY - barHeight / 2, right, centerY + barHeight / 2, unreachedPaint);
        }
    }
}
