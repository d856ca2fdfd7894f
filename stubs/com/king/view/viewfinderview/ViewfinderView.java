/*
 * Stand-in for jenly's com.king.view.viewfinderview.ViewfinderView (not served by the registry).
 * Written from the app's calls (activity/MyQRCodeActivity: isShowPoints, showScanner): the scan overlay. It
 * darkens the view outside a centred square frame and draws a scan line inside it while scanning; after
 * showResultPoints it marks the found points instead, until showScanner() goes back to scanning.
 */
package com.king.view.viewfinderview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ViewfinderView extends View {

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect frame = new Rect();
    private final List<Point> points = new ArrayList<>();
    private boolean showPoints;
    private float scanLine;

    public ViewfinderView(Context context) {
        this(context, null);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewfinderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maskPaint.setColor(0x60000000);
        framePaint.setColor(Color.parseColor("#FF1FB3E2"));
        framePaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        pointPaint.setColor(Color.parseColor("#FFC0FF3C"));
    }

    /** Whether found points are shown (rather than the scanner). */
    public boolean isShowPoints() {
        return showPoints;
    }

    /** Marks the found points and stops the scan line. */
    public void showResultPoints(List<Point> found) {
        points.clear();
        if (found != null) {
            points.addAll(found);
        }
        showPoints = true;
        invalidate();
    }

    /** Goes back to scanning. */
    public void showScanner() {
        showPoints = false;
        points.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        if (w <= 0 || h <= 0) {
            return;
        }
        int size = (int) (Math.min(w, h) * 0.625f);
        int left = (w - size) / 2;
        int top = (h - size) / 2;
        frame.set(left, top, left + size, top + size);
        if (showPoints) {
            float r = 6 * getResources().getDisplayMetrics().density;
            for (Point p : points) {
                canvas.drawCircle(p.x, p.y, r, pointPaint);
            }
            return;
        }
        canvas.drawRect(0, 0, w, frame.top, maskPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, maskPaint);
        canvas.drawRect(frame.right, frame.top, w, frame.bottom, maskPaint);
        canvas.drawRect(0, frame.bottom, w, h, maskPaint);
        scanLine = (scanLine + 0.02f) % 1f;
        float y = frame.top + frame.height() * scanLine;
        canvas.drawLine(frame.left, y, frame.right, y, framePaint);
        postInvalidateDelayed(30, frame.left, frame.top, frame.right, frame.bottom);
    }
}
