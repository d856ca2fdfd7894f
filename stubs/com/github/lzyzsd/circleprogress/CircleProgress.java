/*
 * Stand-in for com.github.lzyzsd.circleprogress.CircleProgress (not served by the registry).
 * Written from the app's calls (app/dialog/ProgressDialog2: setMax, setProgress): a circle filled from the
 * bottom up to progress / max, with the percentage in the middle.
 */
package com.github.lzyzsd.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws progress as a circle filled from the bottom with a percentage in the middle, in fixed
 * colours and text size; the library's CircleProgress reads its colours, text size and label from
 * styleable attributes, which this stub ignores along with defStyleAttr.
 */
public class CircleProgress extends View {

    private int max = 100;
    private int progress;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        if (max > 0) {
            this.max = max;
            invalidate();
        }
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(max, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (100 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        if (size <= 0) {
            return;
        }
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        oval.set(left, top, left + size, top + size);
        paint.setColor(Color.parseColor("#FFCCCCCC"));
        canvas.drawOval(oval, paint);
        float fraction = progress / (float) max;
        // a chord filled from the bottom: the sweep angle that covers that fraction of the height
        float yHeight = size * (1 - fraction);
        float angle = (float) Math.toDegrees(Math.acos((yHeight - size / 2) / (size / 2)));
        paint.setColor(Color.parseColor("#FF3399FF"));
        canvas.drawArc(oval, 90 - angle, angle * 2, false, paint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        canvas.drawText(Math.round(fraction * 100) + "%", oval.centerX(),
                oval.centerY() - (fm.ascent + fm.descent) / 2, textPaint);
    }
}
