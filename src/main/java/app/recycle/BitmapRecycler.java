package app.recycle;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * Frees the bitmap of a recyclable drawable that has left the memory cache.
 */
public class BitmapRecycler {

    public static void recycle(BitmapDrawable drawable) {
        if (drawable == null) {
            return;
        }
        Bitmap bitmap = drawable.getBitmap();
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
