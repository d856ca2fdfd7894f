/*
 * Draws a white, anti-aliased filled shape whose top edge is a quadratic curve rising from the
 * view's bottom edge. onSizeChanged pins both end points to the bottom corners and requests a
 * redraw, and onDraw rebuilds the path from those points and arcHeight on every pass.
 */
package com.talsara.wodeshaoyang.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

public class ArcHeaderView extends View {

    public Paint paint;

    public Path path = new Path();

    public PointF startPoint;
    public PointF endPoint;

    /**
     * Distance of the Bezier control point above the bottom edge. The curve's peak rises half of
     * it: with h = 300 the control point sits at y = 100, and the midpoint lands at y = 0.25·300 +
     * 0.5·100 + 0.25·300 = 200.
     */
    public int arcHeight = 200;

    public int width;

    public int height;


    /**
     * Only stores the value; it is used from the next onDraw onward.
     */
    public void setArcHeight(int arcHeight) {
        this.arcHeight = arcHeight;
    }

    public ArcHeaderView(Context context) {
        super(context);
        initPaintAndPoints();
    }

    public ArcHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaintAndPoints();
    }

    public ArcHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaintAndPoints();
    }


    public final void initPaintAndPoints() {
        paint = new Paint();

        paint.setColor(Color.WHITE);

        paint.setAntiAlias(true);

        paint.setStrokeWidth(10);

        paint.setStyle(Paint.Style.FILL); // 填充

        startPoint = new PointF(0, 0);

        endPoint = new PointF(0, 0);
    }

    @Override
    public void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        path.reset();

        path.moveTo(startPoint.x, startPoint.y);

        path.lineTo(endPoint.x, endPoint.y);

        // Starts a new contour at the bottom-left corner. Under FILL that contour is closed along
        // its chord, so the area between the bottom edge and the arc is painted.
        path.moveTo(0f, startPoint.y);

        // 以宽度中点、起点上方 arcHeight 处为控制点画二阶贝塞尔曲线;
        // 画圆弧
        path.quadTo(endPoint.x / 2, startPoint.y - arcHeight, endPoint.x, startPoint.y);

        canvas.drawPath(path, paint);

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        width = w;

        height = h;

        path.reset();
        // Both points sit at y = h, so the arc's ends are the two bottom corners.
        startPoint.x = 0;

        startPoint.y = height;

        endPoint.x = width;

        endPoint.y = height;

        invalidate();
    }

}
