/*
 * Draws the image clipped to a rounded rectangle or an oval that covers the whole view, then
 * strokes an optional border along the same outline. Corner radii come from the riv_* attributes
 * or the setters and are kept per corner in an 8-float array. Each setter invalidates, so onDraw
 * rebuilds the outline from the current size on every frame.
 */
package com.talsara.wodeshaoyang.view.roundimage;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.talsara.wodeshaoyang.R;

/**
 * An ImageView drawn with rounded corners (each corner its own radius) or as an oval, with an
 * optional border. Layouts set it with the riv_* attributes.
 */
public class RoundedImageView extends AppCompatImageView {

    /**
     * Four x/y radius pairs in Path.addRoundRect order: top left, top right, bottom right, bottom
     * left. Each pair gets equal x and y, so corners are circular arcs.
     */
    private final float[] radii = new float[8];
    private boolean oval;
    private float borderWidth;
    private int borderColor = Color.BLACK;
    /**
     * The path and rect are reused across draws. onDraw resets them before use.
     */
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundedImageView, defStyleAttr, 0);
            // A corner left unset falls back to riv_corner_radius, which itself defaults to 0, a
            // square corner.
            float radius = a.getDimension(R.styleable.RoundedImageView_riv_corner_radius, 0);
            float tl = a.getDimension(R.styleable.RoundedImageView_riv_corner_radius_top_left, radius);
            float tr = a.getDimension(R.styleable.RoundedImageView_riv_corner_radius_top_right, radius);
            float br = a.getDimension(R.styleable.RoundedImageView_riv_corner_radius_bottom_right, radius);
            float bl = a.getDimension(R.styleable.RoundedImageView_riv_corner_radius_bottom_left, radius);
            setCornerRadius(tl, tr, br, bl);
            borderWidth = a.getDimension(R.styleable.RoundedImageView_riv_border_width, 0);
            borderColor = a.getColor(R.styleable.RoundedImageView_riv_border_color, Color.BLACK);
            oval = a.getBoolean(R.styleable.RoundedImageView_riv_oval, false);
            a.recycle();
        }
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setCornerRadius(float radius) {
        setCornerRadius(radius, radius, radius, radius);
    }

    /** Radii in pixels: top left, top right, bottom right, bottom left. */
    public void setCornerRadius(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        radii[0] = radii[1] = topLeft;
        radii[2] = radii[3] = topRight;
        radii[4] = radii[5] = bottomRight;
        radii[6] = radii[7] = bottomLeft;
        invalidate();
    }

    public void setOval(boolean oval) {
        this.oval = oval;
        invalidate();
    }

    public void setBorderWidth(float width) {
        borderWidth = width;
        invalidate();
    }

    public void setBorderColor(int color) {
        borderColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        if (oval) {
            // In oval mode the corner radii are ignored.
            clipPath.addOval(rect, Path.Direction.CW);
        } else {
            clipPath.addRoundRect(rect, radii, Path.Direction.CW);
        }
        // Saving and restoring limits the clip to the image. The border drawn afterwards is not
        // clipped.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        if (borderWidth > 0) {
            borderPaint.setColor(borderColor);
            borderPaint.setStrokeWidth(borderWidth);
            // A stroke is centred on its path, so insetting by half the width keeps it inside the
            // view: width 4 gives an inset of 2, and the stroke covers 0..4 px from the edge. The
            // inset changes rect, which the next draw sets again.
            float half = borderWidth / 2;
            rect.inset(half, half);
            Path border = new Path();
            if (oval) {
                border.addOval(rect, Path.Direction.CW);
            } else {
                border.addRoundRect(rect, radii, Path.Direction.CW);
            }
            canvas.drawPath(border, borderPaint);
        }
    }
}
