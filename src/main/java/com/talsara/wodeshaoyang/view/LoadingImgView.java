/*
 * Draws the image as usual and, when the gif flag is set, overlays a "GIF" label on a translucent
 * rounded box in the bottom-right corner. Colours and a 10 dp bold text size are set once in the
 * constructor. The setter redraws only when the flag actually changes.
 */
package com.talsara.wodeshaoyang.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 列表缩略图：图片是 GIF 时在右下角标出 "GIF"
 */
public class LoadingImgView extends AppCompatImageView {

    private boolean isgif;
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF tagRect = new RectF();

    public LoadingImgView(Context context) {
        this(context, null);
    }

    public LoadingImgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingImgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        bgPaint.setColor(Color.parseColor("#80000000"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(10 * density);
        textPaint.setFakeBoldText(true);
    }

    public void setIsgif(boolean isgif) {
        if (this.isgif != isgif) {
            this.isgif = isgif;
            invalidate();
        }
    }

    public boolean isGif() {
        return isgif;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isgif) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        String tag = "GIF";
        float pad = 3 * density;
        float textWidth = textPaint.measureText(tag);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        // The box ends 3 dp in from the right and bottom edges. It is the text width plus 6 dp
        // wide and the font's line height plus 3 dp tall.
        tagRect.set(getWidth() - textWidth - 2 * pad - pad, getHeight() - textHeight - pad - pad,
                getWidth() - pad, getHeight() - pad);
        canvas.drawRoundRect(tagRect, 2 * density, 2 * density, bgPaint);
        // textHeight minus the ascent's magnitude is the descent, so the baseline sits one descent
        // plus 1.5 dp above the box bottom, with the text starting 3 dp inside its left edge.
        canvas.drawText(tag, tagRect.left + pad, tagRect.bottom - (textHeight - (-fm.ascent)) - pad / 2, textPaint);
    }
}
