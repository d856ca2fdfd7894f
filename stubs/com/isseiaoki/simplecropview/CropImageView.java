/*
 * Stand-in for SimpleCropView's com.isseiaoki.simplecropview.CropImageView (not served by the registry).
 * Written from the app's calls (activity/CropImgActivity): shows a bitmap fitted into the view with a crop
 * frame over it. The frame keeps the ratio given by C(w, h) (setCustomRatio; free when none), starts as the
 * largest centred frame, can be dragged inside the image and resized from its corners.
 * getCroppedBitmap() answers the part of the bitmap under the frame.
 */
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Fits the bitmap into the padded view area with one uniform scale, centres it through the image
 * matrix, and, on each layout that has a bitmap and a positive size (from setImageBitmap,
 * onSizeChanged or C), resets the frame to the largest centred rectangle of the chosen ratio. For
 * example, a 1000x500 bitmap in a 500x500 view gets scale 0.5 and a 500x250 image rect, and a 1:1
 * ratio gives a 250x250 frame. A touch checks the four corners in turn, each within half the
 * handle size plus the touch padding, before checking the frame interior. A drag of the interior
 * is clamped so the frame stays inside the image. A corner drag moves one vertical edge by dx and,
 * when a ratio is set, derives the height from the new width; the new frame is dropped if either
 * side falls below twice the handle size or it leaves the image. getCroppedBitmap divides the
 * frame by the scale and clamps the result to the bitmap's bounds.
 */
public class CropImageView extends ImageView {

    public enum ShowMode {
        SHOW_ALWAYS, SHOW_ON_TOUCH, NOT_SHOW
    }

    private static final int NONE = 0;
    private static final int MOVE = 1;
    private static final int LEFT_TOP = 2;
    private static final int RIGHT_TOP = 3;
    private static final int LEFT_BOTTOM = 4;
    private static final int RIGHT_BOTTOM = 5;

    private Bitmap bitmap;
    private final RectF imageRect = new RectF();
    private final RectF frame = new RectF();
    private float scale = 1f;
    private int ratioX;
    private int ratioY;
    private ShowMode handleShowMode = ShowMode.SHOW_ALWAYS;
    private ShowMode guideShowMode = ShowMode.SHOW_ALWAYS;
    private float handleSize;
    private float touchPadding;
    private int touchArea = NONE;
    private boolean touching;
    private float lastX;
    private float lastY;

    private final Paint overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        handleSize = 14 * density;
        touchPadding = 8 * density;
        overlayPaint.setColor(0xAA000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
        handlePaint.setColor(Color.WHITE);
        setScaleType(ScaleType.MATRIX);
    }

    /** setCustomRatio: the frame keeps the ratio x : y. */
    public void C(int x, int y) {
        if (x > 0 && y > 0) {
            ratioX = x;
            ratioY = y;
            layoutImage();
        }
    }

    public void setHandleShowMode(ShowMode mode) {
        handleShowMode = mode;
        invalidate();
    }

    public void setGuideShowMode(ShowMode mode) {
        guideShowMode = mode;
        invalidate();
    }

    public void setHandleSizeInDp(int dp) {
        handleSize = dp * getResources().getDisplayMetrics().density;
        invalidate();
    }

    public void setTouchPaddingInDp(int dp) {
        touchPadding = dp * getResources().getDisplayMetrics().density;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
        layoutImage();
    }

    public Bitmap getImageBitmap() {
        return bitmap;
    }

    /** The part of the bitmap under the frame; null when there is no bitmap. */
    public Bitmap getCroppedBitmap() {
        if (bitmap == null) {
            return null;
        }
        if (imageRect.isEmpty() || frame.isEmpty()) {
            return bitmap;
        }
        int x = clamp(Math.round((frame.left - imageRect.left) / scale), 0, bitmap.getWidth() - 1);
        int y = clamp(Math.round((frame.top - imageRect.top) / scale), 0, bitmap.getHeight() - 1);
        int w = clamp(Math.round(frame.width() / scale), 1, bitmap.getWidth() - x);
        int h = clamp(Math.round(frame.height() / scale), 1, bitmap.getHeight() - y);
        return Bitmap.createBitmap(bitmap, x, y, w, h);
    }

    private static int clamp(int v, int min, int max) {
        return Math.max(min, Math.min(max, v));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutImage();
    }

    private void layoutImage() {
        int vw = getWidth() - getPaddingLeft() - getPaddingRight();
        int vh = getHeight() - getPaddingTop() - getPaddingBottom();
        if (bitmap == null || vw <= 0 || vh <= 0) {
            return;
        }
        scale = Math.min(vw / (float) bitmap.getWidth(), vh / (float) bitmap.getHeight());
        float iw = bitmap.getWidth() * scale;
        float ih = bitmap.getHeight() * scale;
        float left = getPaddingLeft() + (vw - iw) / 2f;
        float top = getPaddingTop() + (vh - ih) / 2f;
        imageRect.set(left, top, left + iw, top + ih);
        Matrix m = new Matrix();
        m.setScale(scale, scale);
        m.postTranslate(left, top);
        setImageMatrix(m);
        // the largest centred frame with the ratio
        float fw = iw;
        float fh = ih;
        if (ratioX > 0 && ratioY > 0) {
            float r = ratioX / (float) ratioY;
            if (iw / ih > r) {
                fw = ih * r;
            } else {
                fh = iw / r;
            }
        }
        frame.set(imageRect.centerX() - fw / 2, imageRect.centerY() - fh / 2,
                imageRect.centerX() + fw / 2, imageRect.centerY() + fh / 2);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || frame.isEmpty()) {
            return;
        }
        Path outside = new Path();
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(imageRect, Path.Direction.CW);
        outside.addRect(frame, Path.Direction.CCW);
        canvas.drawPath(outside, overlayPaint);
        canvas.drawRect(frame, framePaint);
        if (show(guideShowMode)) {
            float tw = frame.width() / 3;
            float th = frame.height() / 3;
            for (int i = 1; i < 3; i++) {
                canvas.drawLine(frame.left + tw * i, frame.top, frame.left + tw * i, frame.bottom, framePaint);
                canvas.drawLine(frame.left, frame.top + th * i, frame.right, frame.top + th * i, framePaint);
            }
        }
        if (show(handleShowMode)) {
            float r = handleSize / 2;
            canvas.drawCircle(frame.left, frame.top, r, handlePaint);
            canvas.drawCircle(frame.right, frame.top, r, handlePaint);
            canvas.drawCircle(frame.left, frame.bottom, r, handlePaint);
            canvas.drawCircle(frame.right, frame.bottom, r, handlePaint);
        }
    }

    private boolean show(ShowMode mode) {
        return mode == ShowMode.SHOW_ALWAYS || (mode == ShowMode.SHOW_ON_TOUCH && touching);
    }

    private boolean near(float x, float y, float px, float py) {
        float reach = handleSize / 2 + touchPadding;
        return Math.abs(x - px) <= reach && Math.abs(y - py) <= reach;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || !isEnabled()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                if (near(x, y, frame.left, frame.top)) {
                    touchArea = LEFT_TOP;
                } else if (near(x, y, frame.right, frame.top)) {
                    touchArea = RIGHT_TOP;
                } else if (near(x, y, frame.left, frame.bottom)) {
                    touchArea = LEFT_BOTTOM;
                } else if (near(x, y, frame.right, frame.bottom)) {
                    touchArea = RIGHT_BOTTOM;
                } else if (frame.contains(x, y)) {
                    touchArea = MOVE;
                } else {
                    touchArea = NONE;
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = x - lastX;
                float dy = y - lastY;
                lastX = x;
                lastY = y;
                if (touchArea == MOVE) {
                    float ox = Math.max(imageRect.left - frame.left, Math.min(imageRect.right - frame.right, dx));
                    float oy = Math.max(imageRect.top - frame.top, Math.min(imageRect.bottom - frame.bottom, dy));
                    frame.offset(ox, oy);
                } else if (touchArea != NONE) {
                    resize(dx, dy);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                touchArea = NONE;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    private void resize(float dx, float dy) {
        float minSize = handleSize * 2;
        RectF f = new RectF(frame);
        boolean left = touchArea == LEFT_TOP || touchArea == LEFT_BOTTOM;
        boolean top = touchArea == LEFT_TOP || touchArea == RIGHT_TOP;
        if (left) {
            f.left += dx;
        } else {
            f.right += dx;
        }
        if (ratioX > 0 && ratioY > 0) {
            float h = f.width() * ratioY / ratioX;
            if (top) {
                f.top = f.bottom - h;
            } else {
                f.bottom = f.top + h;
            }
        } else if (top) {
            f.top += dy;
        } else {
            f.bottom += dy;
        }
        if (f.width() >= minSize && f.height() >= minSize && imageRect.contains(f)) {
            frame.set(f);
        }
    }
}
