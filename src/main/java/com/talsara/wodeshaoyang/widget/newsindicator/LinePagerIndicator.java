/*
 * Draws one rounded bar whose bounds are computed in onPageScrolled by blending the spans of two
 * neighbouring titles by the scroll fraction; onDraw only paints the last computed rectangle. The
 * positions come from onPositionDataProvide, and nothing is drawn until a scroll call has produced
 * a non-empty rectangle.
 */
package com.talsara.wodeshaoyang.widget.newsindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A line under the selected title of a CommonNavigator that slides along as the pager scrolls.
 * Its width follows the mode: MODE_MATCH_EDGE the title's width, MODE_WRAP_CONTENT the title's
 * text, MODE_EXACTLY the width set with setLineWidth. With several colours, the line takes the
 * colour of the page at the same index (the last colour for later pages).
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();
    /**
     * Holds the caller's list itself, not a copy, so it changes whenever the caller refills it.
     */
    private List<PositionData> positions = new ArrayList<>();
    private List<Integer> colors = new ArrayList<>();
    private int mode = MODE_MATCH_EDGE;
    private float lineHeight;
    private float lineWidth;
    private float roundRadius;
    private float yOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        paint.setStyle(Paint.Style.FILL);
        // Defaults to 3 dp tall and 10 dp wide, which at density 2 is 6 and 20 pixels; the width
        // matters only in MODE_EXACTLY.
        float density = context.getResources().getDisplayMetrics().density;
        lineHeight = 3 * density;
        lineWidth = 10 * density;
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    public int getMode() {
        return mode;
    }

    public void setColors(Integer... colors) {
        // Null means no colours, which leaves the paint's own colour in use.
        this.colors = colors == null ? new ArrayList<Integer>() : new ArrayList<>(Arrays.asList(colors));
        invalidate();
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
        invalidate();
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        invalidate();
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
        invalidate();
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Skips an empty rectangle, as before the first scroll call.
        if (lineRect.width() <= 0) {
            return;
        }
        canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positions.isEmpty() || position < 0) {
            return;
        }
        // Both indexes are clamped to the last title, so on the last page the line rests on it;
        // with 3 titles, position 2 uses index 2 twice.
        PositionData current = positions.get(Math.min(position, positions.size() - 1));
        PositionData next = positions.get(Math.min(position + 1, positions.size() - 1));
        float[] from = span(current);
        float[] to = span(next);
        // Blends the spans: from 0..100 to 100..180 at offset 0.25 gives 25..120.
        float left = from[0] + (to[0] - from[0]) * positionOffset;
        float right = from[1] + (to[1] - from[1]) * positionOffset;
        // The bar is lineHeight tall and sits yOffset above the view's bottom edge.
        lineRect.set(left, getHeight() - lineHeight - yOffset, right, getHeight() - yOffset);
        if (!colors.isEmpty()) {
            // The colour switches per position and is not blended; with 2 colours, position 4 uses
            // the second.
            paint.setColor(colors.get(Math.min(position, colors.size() - 1)));
        }
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positions = dataList == null ? new ArrayList<PositionData>() : dataList;
    }

    /** The line's left and right under one title, for the current mode. */
    private float[] span(PositionData data) {
        // Any mode other than the two named cases spans the title's full bounds.
        switch (mode) {
            case MODE_WRAP_CONTENT:
                return new float[]{data.mContentLeft, data.mContentRight};
            case MODE_EXACTLY:
                float center = data.horizontalCenter();
                // Centred on the title: centre 60 and width 20 give 50..70.
                return new float[]{center - lineWidth / 2, center + lineWidth / 2};
            default:
                return new float[]{data.mLeft, data.mRight};
        }
    }
}
