/*
 * Paints the scan overlay from the framing rectangle that ScanCameraManager reports, and draws
 * nothing until one exists. Each draw moves the scan line down one step and schedules a redraw of
 * the frame area 20 ms later, so the line keeps moving for as long as the view is drawn.
 * drawViewfinder sends the line back to the top.
 */
package com.talsara.wodeshaoyang.zxingscan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import camera.ScanCameraManager;

/**
 * Drawn over the camera preview: darkens everything outside the scan frame, draws the frame's
 * corners and a scan line that moves down the frame while the screen waits for a code.
 */
public final class ViewfinderView extends View {

    /**
     * Delay between redraws; with a 5 px step per draw, the line moves at most about 250 px per
     * second.
     */
    private static final long ANIMATION_DELAY_MS = 20L;
    /**
     * Each corner is two bars, CORNER_LENGTH long and CORNER_WIDTH thick, in pixels.
     */
    private static final int CORNER_LENGTH = 40;
    private static final int CORNER_WIDTH = 8;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Black with alpha 0x60, so the preview still shows through the darkened area outside the
     * frame.
     */
    private final int maskColor = 0x60000000;
    private final int frameColor = Color.rgb(0x05, 0x95, 0xFF);
    /**
     * Top edge of the scan line in view pixels; -1 lies above any frame top, so the next draw
     * restarts the line at frame.top.
     */
    private int lineTop = -1;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        ScanCameraManager manager = ScanCameraManager.get();
        Rect frame = manager != null ? manager.getFramingRect() : null;
        // With no manager or no frame yet, nothing is drawn and no redraw is scheduled, so the
        // animation starts only after a later invalidate, such as from drawViewfinder.
        if (frame == null) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        paint.setColor(maskColor);
        // The top and bottom bands span the full width; the side strips cover only frame.top to
        // frame.bottom, so no area is darkened twice.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        paint.setColor(frameColor);
        canvas.drawRect(frame.left, frame.top, frame.left + CORNER_LENGTH, frame.top + CORNER_WIDTH, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + CORNER_WIDTH, frame.top + CORNER_LENGTH, paint);
        canvas.drawRect(frame.right - CORNER_LENGTH, frame.top, frame.right, frame.top + CORNER_WIDTH, paint);
        canvas.drawRect(frame.right - CORNER_WIDTH, frame.top, frame.right, frame.top + CORNER_LENGTH, paint);
        canvas.drawRect(frame.left, frame.bottom - CORNER_WIDTH, frame.left + CORNER_LENGTH, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - CORNER_LENGTH, frame.left + CORNER_WIDTH, frame.bottom, paint);
        canvas.drawRect(frame.right - CORNER_LENGTH, frame.bottom - CORNER_WIDTH, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - CORNER_WIDTH, frame.bottom - CORNER_LENGTH, frame.right, frame.bottom, paint);

        // The line restarts at the top when it is outside the frame or its previous position
        // reached frame.bottom - 4; otherwise it moves 5 px. For example, with frame.top 100 it
        // goes -1 → 100 → 105 → 110.
        if (lineTop < frame.top || lineTop >= frame.bottom - 4) {
            lineTop = frame.top;
        } else {
            lineTop += 5;
        }
        // The 4 px line is inset by CORNER_WIDTH on both sides, so it runs between the vertical
        // corner bars, in the frame colour.
        canvas.drawRect(frame.left + CORNER_WIDTH, lineTop, frame.right - CORNER_WIDTH, lineTop + 4, paint);

        // Only the frame area is invalidated, since that is where the line moves.
        postInvalidateDelayed(ANIMATION_DELAY_MS, frame.left, frame.top, frame.right, frame.bottom);
    }

    /** Redraws the viewfinder (after the preview restarts). */
    public void drawViewfinder() {
        // -1 makes the next onDraw put the line at frame.top. The invalidate also restarts the
        // redraw loop if onDraw had returned early for want of a frame.
        lineTop = -1;
        invalidate();
    }
}
