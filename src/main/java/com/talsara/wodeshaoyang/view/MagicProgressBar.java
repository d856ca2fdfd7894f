/*
 * Draws a track in the background colour across the padded area, then a left-aligned fill whose
 * length is the percent share of the track, shaded with a horizontal gradient. Percent is clamped
 * to 0..1 for drawing, and setSmoothPercent animates towards a target by calling setPercent on
 * each frame. Corners are square when flat is set; otherwise the radius is half the track height,
 * which gives round ends.
 */
package com.talsara.wodeshaoyang.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.talsara.wodeshaoyang.R;

/**
 * 渐变进度条：percent 为 0~1，已完成部分从 mpc_start_color 渐变到 mpc_end_color，
 * mpb_flat 为 true 时画直角，否则两端为半圆
 */
public class MagicProgressBar extends View {

    private float percent;
    private int backgroundColor;
    private int startColor;
    private int endColor;
    private boolean flat;
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public MagicProgressBar(Context context) {
        this(context, null);
    }

    public MagicProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MagicProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MagicProgressBar, defStyleAttr, 0);
        // The XML value is stored as given, but onDraw clamps it again, so out-of-range attribute
        // values still draw inside the track.
        percent = a.getFloat(R.styleable.MagicProgressBar_mpb_percent, 0);
        backgroundColor = a.getColor(R.styleable.MagicProgressBar_mpb_background_color, Color.parseColor("#FFE5E5"));
        startColor = a.getColor(R.styleable.MagicProgressBar_mpc_start_color, Color.parseColor("#FF9C6E"));
        endColor = a.getColor(R.styleable.MagicProgressBar_mpc_end_color, Color.parseColor("#FF4545"));
        flat = a.getBoolean(R.styleable.MagicProgressBar_mpb_flat, false);
        a.recycle();
    }

    /**
     * 进度，超出 0~1 的值按边界处理
     */
    public void setPercent(float percent) {
        this.percent = Math.max(0f, Math.min(1f, percent));
        invalidate();
    }

    public float getPercent() {
        return percent;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float radius = flat ? 0 : (bottom - top) / 2f;
        bgPaint.setColor(backgroundColor);
        rect.set(left, top, right, bottom);
        canvas.drawRoundRect(rect, radius, radius, bgPaint);
        float p = Math.max(0f, Math.min(1f, percent));
        // At zero progress only the track is drawn.
        if (p <= 0) {
            return;
        }
        float fillRight = left + (right - left) * p;
        // The gradient spans only the filled part, so the end colour always appears at the fill's
        // right end, whatever the progress.
        fillPaint.setShader(new LinearGradient(left, 0, fillRight, 0, startColor, endColor, Shader.TileMode.CLAMP));
        // The fill is at least one full end-cap wide, so small values still draw a round shape. A
        // 200 px track 20 px tall at 5% would be 10 px wide but is drawn 20 px wide.
        rect.set(left, top, Math.max(fillRight, left + 2 * radius), bottom);
        canvas.drawRoundRect(rect, radius, radius, fillPaint);
    }

    /**
     * 从当前进度平滑过渡到 percent
     */
    public void setSmoothPercent(float percent) {
        float target = Math.max(0f, Math.min(1f, percent));
        // The animation starts from the value currently held and runs for 300 ms; each frame goes
        // through setPercent, which clamps and redraws.
        android.animation.ValueAnimator animator = android.animation.ValueAnimator.ofFloat(this.percent, target);
        animator.setDuration(300);
        animator.addUpdateListener(new android.animation.ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(android.animation.ValueAnimator animation) {
                setPercent((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }
}
