/*
 * Draws a filled arrow that points down, with its tip at the bottom centre of the bounds and its
 * shaft reaching the top edge. The outline is rebuilt only when the bounds size changes, and it is
 * filled with the paint from the base class.
 */
package app.drawable;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

public class ArrowDrawable extends BasePaintDrawable {

    /**
     * Size the path was last built for; both start at 0, so the first draw with non-empty bounds
     * builds the path.
     */
    public int cachedWidth = 0;
    public int cachedHeight = 0;
    public Path arrowPath = new Path();

    @Override
    public void draw(Canvas canvas) {
        Rect rect = getBounds();
        int width = rect.width();
        int height = rect.height();
        if (cachedWidth != width || cachedHeight != height) {
            // Shaft width and head edge length scale with the width, using integer division: a
            // width of 225 gives 30, and a width of 100 gives 3000/225 = 13.
            int arrowSize = (30 * width / 225);
            arrowPath.reset();
            // 0.70710677 is cos(45°), used for the diagonal edges of the arrow head
            float dx = arrowSize * 0.70710677f;
            float dy = arrowSize * 0.70710677f;
            // The outline starts at the tip, runs up the left side of the head, in to the shaft
            // and up to the top, then mirrors down the right side.
            arrowPath.moveTo(width / 2f, height);
            arrowPath.lineTo(0, height / 2f);
            arrowPath.lineTo(dx, height / 2f - dy);
            arrowPath.lineTo(width / 2f - arrowSize / 2f, height - arrowSize / 0.70710677f - arrowSize / 2f);
            arrowPath.lineTo(width / 2f - arrowSize / 2f, 0);
            arrowPath.lineTo(width / 2f + arrowSize / 2f, 0);
            arrowPath.lineTo(width / 2f + arrowSize / 2f, height - arrowSize / 0.70710677f - arrowSize / 2f);
            arrowPath.lineTo(width - dx, height / 2f - dy);
            arrowPath.lineTo(width, height / 2f);
            arrowPath.close();

            cachedWidth = width;
            cachedHeight = height;
        }
        canvas.drawPath(arrowPath, paint);
    }

}
