package app.compat;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Reads resources the same way on every API level.
 */
public final class ResourceUtils {

    private ResourceUtils() {
    }

    /** The drawable of resId, styled for the context's theme. */
    public static Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }
}
