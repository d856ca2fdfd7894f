package app.util;

import android.graphics.drawable.GradientDrawable;

/**
 * The shape drawables of {@link DrawableFactory} under the name part of the callers use.
 */
public abstract class DrawableUtils extends DrawableFactory {

    /** A rectangle of the colour with a border (createLineDrawable). */
    public static GradientDrawable createBorderDrawable(int color, int width, int lineColor, int gap, int padding) {
        return createLineDrawable(color, width, lineColor, gap, padding);
    }

    /** A rectangle with rounded corners and a border (createRoundDrawable). */
    public static GradientDrawable createRoundRectDrawable(int color, int width, int lineColor, int gap, int padding,
                                                           float r1, float r2, float r3, float r4) {
        return createRoundDrawable(color, width, lineColor, gap, padding, r1, r2, r3, r4);
    }
}
