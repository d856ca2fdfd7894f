package com.talsara.wodeshaoyang.app.util;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Rounds the corners of a status tag's own background.
 */
public final class TabLayoutHelper {

    private TabLayoutHelper() {
    }

    /**
     * Gives the view's shape background the corner radii top-left, top-right, bottom-right and
     * bottom-left (px); a background that is not a shape stays as it is.
     */
    public static void applyBackgroundPaddedRadius(View view, int topLeft, int topRight, int bottomRight, int bottomLeft) {
        Drawable background = view.getBackground();
        if (background instanceof GradientDrawable) {
            GradientDrawable shape = (GradientDrawable) background.mutate();
            shape.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight,
                    bottomRight, bottomRight, bottomLeft, bottomLeft});
        }
    }
}
