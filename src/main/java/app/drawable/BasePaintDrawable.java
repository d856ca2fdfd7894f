/*
 * Base for the app's drawables: it holds one anti-aliased fill paint that subclasses draw with,
 * and it routes color, alpha and color-filter changes onto that paint.
 */
package app.drawable;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public abstract class BasePaintDrawable extends Drawable {

    public Paint paint;

    public BasePaintDrawable() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        // A default color until setColor is called.
        paint.setColor(0xffaaaaaa);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent whatever alpha or color is set, so views never treat the
        // drawable as opaque.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

}
