/*
 * An image view that clips its drawing to a rounded rectangle, or to a centred circle when
 * isCircle is set. The radius and mode come from the RoundRectImageView styleable attributes in
 * the constructor. Setters can change them later and invalidate the view. Each onDraw rebuilds the
 * clip path before the normal image drawing runs inside it.
 */
package com.talsara.wodeshaoyang.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.talsara.wodeshaoyang.R;

/**
 * 圆角图片（borderRadius），isCircle 为 true 时裁成圆形
 */
public class RoundRectImageView extends AppCompatImageView {

    private float borderRadius;
    private boolean isCircle;
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();

    public RoundRectImageView(Context context) {
        this(context, null);
    }

    public RoundRectImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundRectImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundRectImageView, defStyleAttr, 0);
        borderRadius = a.getDimension(R.styleable.RoundRectImageView_borderRadius, 0);
        isCircle = a.getBoolean(R.styleable.RoundRectImageView_isCircle, false);
        // The values are already copied into fields, so the TypedArray is recycled at once.
        a.recycle();
    }

    public void setBorderRadius(float borderRadius) {
        this.borderRadius = borderRadius;
        invalidate();
    }

    public void setCircle(boolean circle) {
        this.isCircle = circle;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is reused across frames and reset each time so that size changes take effect.
        clipPath.reset();
        rect.set(0, 0, getWidth(), getHeight());
        if (isCircle) {
            // The circle uses half the shorter side, so a 200 x 120 view gets radius 60 centred at
            // (100, 60), and the ends of the longer side are cut off.
            clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        } else {
            clipPath.addRoundRect(rect, borderRadius, borderRadius, Path.Direction.CW);
        }
        // save and restore limit the clip to this view's image drawing, so it does not carry over
        // to later drawing on the same canvas.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
