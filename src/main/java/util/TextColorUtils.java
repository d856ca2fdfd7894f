package util;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Colours the server gives as hex text without '#' ("FF6600"), applied to tags.
 */
public final class TextColorUtils {

    private TextColorUtils() {
    }

    /**
     * Fills the view's shape background with the colour (a plain background is replaced); text
     * that is not a colour leaves the view as it is.
     */
    public static void applyColor(View view, String hex) {
        if (view == null || hex == null || hex.trim().isEmpty()) {
            return;
        }
        String text = hex.trim();
        int color;
        try {
            color = Color.parseColor(text.startsWith("#") ? text : "#" + text);
        } catch (IllegalArgumentException e) {
            return;
        }
        Drawable background = view.getBackground();
        if (background instanceof GradientDrawable) {
            ((GradientDrawable) background.mutate()).setColor(color);
        } else {
            view.setBackgroundColor(color);
        }
    }
}
