/*
 * A horizontal ruler drawn on a canvas; the user drags or flings the scale under a fixed centre
 * indicator to pick a value. All state reduces to one pixel offset. setValue turns a value into an
 * offset, and touch and computeScroll change it. changeMoveAndValue and countMoveEnd clamp it to
 * [maxOffset, 0], with countMoveEnd also snapping to a whole tick. updateValue turns it back into
 * a value and calls the listener only on a change. onDraw places tick i at centre + offset + i *
 * spacing.
 */
package com.talsara.wodeshaoyang.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

/**
 * 横向刻度尺：拖动或甩动选择 minValue~maxValue 之间的值（步长 perValue），
 * 中间的指示线对准的刻度即当前值，每格变化回调 OnValueChangeListener。
 * 每 10 格一条长刻度并标数字，第 5 格为中刻度。
 */
public class RulerView extends View {

    public interface OnValueChangeListener {
        void onValueChange(float value);
    }

    private float minValue = 0;
    private float maxValue = 100;
    private float perValue = 1;
    private float selectorValue = 50;
    /**
     * Number of ticks including both ends, set by setValue.
     */
    private int totalLine;
    /**
     * Most negative offset allowed, reached when the last tick sits under the indicator.
     */
    private int maxOffset;
    // 当前值对应的偏移（左边为 0，向右为负）
    private float offset;
    /**
     * lastX is the previous finger x, or scroller x during a fling; move is the pixel distance
     * since then, positive when moving left.
     */
    private int lastX;
    private int move;
    private final float lineSpaceWidth;
    private final float lineWidth;
    private final float lineMaxHeight;
    private final float lineMidHeight;
    private final float lineMinHeight;
    private final float textMarginTop;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    /**
     * Obtained on the first touch event and recycled on up or cancel.
     */
    private VelocityTracker velocityTracker;
    private final int minVelocity;
    private OnValueChangeListener listener;

    public RulerView(Context context) {
        this(context, null);
    }

    public RulerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RulerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        lineSpaceWidth = dp(8);
        lineWidth = dp(1);
        lineMaxHeight = dp(36);
        lineMidHeight = dp(24);
        lineMinHeight = dp(16);
        textMarginTop = dp(12);
        linePaint.setColor(Color.parseColor("#CCCCCC"));
        linePaint.setStrokeWidth(lineWidth);
        textPaint.setColor(Color.parseColor("#666666"));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        indicatorPaint.setColor(Color.parseColor("#FF5A00"));
        indicatorPaint.setStrokeWidth(dp(2));
        scroller = new Scroller(context);
        minVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
        setValue(selectorValue, minValue, maxValue, perValue);
    }

    private float dp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    /**
     * @param selectorValue 当前值
     * @param minValue      最小值
     * @param maxValue      最大值
     * @param per           每一格的值
     */
    public void setValue(float selectorValue, float minValue, float maxValue, float per) {
        this.selectorValue = selectorValue;
        this.minValue = minValue;
        this.maxValue = maxValue;
        // A step of zero or less would divide by zero below, so it falls back to 1.
        this.perValue = per <= 0 ? 1 : per;
        // Example: 0 to 100 with step 1 gives 101 ticks; 0 to 100 with step 5 gives 21.
        totalLine = (int) ((maxValue - minValue) / perValue) + 1;
        maxOffset = (int) (-(totalLine - 1) * lineSpaceWidth);
        // Values above the minimum give a negative offset: value 50, min 0 and step 1 give 50
        // spacings to the left, which puts tick 50 exactly under the centre in onDraw.
        offset = (minValue - selectorValue) / perValue * lineSpaceWidth;
        invalidate();
    }

    public float getValue() {
        return selectorValue;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int srcPointX = width / 2;
        float top = getPaddingTop();
        // Every tick is visited, but ticks whose x falls outside the view are not drawn.
        for (int i = 0; i < totalLine; i++) {
            float left = srcPointX + offset + i * lineSpaceWidth;
            if (left < 0 || left > width) {
                continue;
            }
            float height;
            // Every tenth tick counted from the minimum is long and labelled, the other fifth
            // ticks are medium, and the rest are short.
            if (i % 10 == 0) {
                height = lineMaxHeight;
            } else if (i % 5 == 0) {
                height = lineMidHeight;
            } else {
                height = lineMinHeight;
            }
            canvas.drawLine(left, top, left, top + height, linePaint);
            if (i % 10 == 0) {
                // The label is cast to int, so with step 0.5 tick 10 is labelled min + 5.
                String text = String.valueOf((int) (minValue + i * perValue));
                // ascent is negative, so subtracting it moves the baseline down until the text top
                // sits textMarginTop below the long tick.
                canvas.drawText(text, left, top + lineMaxHeight + textMarginTop - textPaint.ascent(), textPaint);
            }
        }
        // The indicator is drawn last so it lies over the tick under the centre.
        canvas.drawLine(srcPointX, top, srcPointX, top + lineMaxHeight, indicatorPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int xPosition = (int) event.getX();
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any running fling, so the finger takes over from the current
                // offset.
                scroller.forceFinished(true);
                lastX = xPosition;
                move = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // A leftward finger move makes move positive; subtracting it from offset shifts
                // the scale left and raises the value.
                move = lastX - xPosition;
                changeMoveAndValue();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                countMoveEnd();
                // Velocity is in pixels per second; a fling starts only above the system minimum
                // fling speed.
                velocityTracker.computeCurrentVelocity(1000);
                float xVelocity = velocityTracker.getXVelocity();
                if (Math.abs(xVelocity) > minVelocity) {
                    // The fling runs from x 0 with no bounds, and lastX is set to 0 to match;
                    // computeScroll feeds each scroller step back as a move until the ends clamp
                    // it.
                    scroller.fling(0, 0, (int) xVelocity, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
                    lastX = 0;
                    invalidate();
                }
                velocityTracker.recycle();
                velocityTracker = null;
                return false;
            default:
                break;
        }
        // lastX is updated after every event so the next MOVE measures only the new distance.
        lastX = xPosition;
        return true;
    }

    private void changeMoveAndValue() {
        offset -= move;
        // At either end the offset is clamped, move is cleared and a fling is stopped so it does
        // not keep pushing past the end.
        if (offset <= maxOffset) {
            offset = maxOffset;
            move = 0;
            scroller.forceFinished(true);
        } else if (offset >= 0) {
            offset = 0;
            move = 0;
            scroller.forceFinished(true);
        }
        updateValue();
        postInvalidate();
    }

    private void countMoveEnd() {
        offset -= move;
        if (offset <= maxOffset) {
            offset = maxOffset;
        } else if (offset >= 0) {
            offset = 0;
        }
        lastX = 0;
        move = 0;
        // 对齐到最近的刻度
        int lines = Math.round(Math.abs(offset) / lineSpaceWidth);
        offset = -lines * lineSpaceWidth;
        updateValue();
        postInvalidate();
    }

    private void updateValue() {
        // This uses the same rounding as the snap, so during a drag the value changes halfway
        // between ticks; value = min + lines * step.
        int lines = Math.round(Math.abs(offset) / lineSpaceWidth);
        float value = minValue + lines * perValue;
        // The listener fires only on a change, so movement that stays within one tick's range
        // gives no callbacks.
        if (value != selectorValue) {
            selectorValue = value;
            if (listener != null) {
                listener.onValueChange(selectorValue);
            }
        }
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (scroller.computeScrollOffset()) {
            // When the scroller reaches its final x the fling ends with a snap; otherwise the
            // distance since the last scroller x is applied like a drag move, and its
            // postInvalidate brings the next computeScroll.
            if (scroller.getCurrX() == scroller.getFinalX()) {
                countMoveEnd();
            } else {
                int xPosition = scroller.getCurrX();
                move = lastX - xPosition;
                changeMoveAndValue();
                lastX = xPosition;
            }
        }
    }
}
