/*
 * Draws an image span's drawable at x, shifted down in one of two ways. It is either centered in
 * the line box between top and bottom, or centered on the midpoint of the font's ascent and
 * descent around the baseline y. Both ways use the drawable's bounds bottom as its height, so its
 * bounds must be set before it is drawn.
 */
package app.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan{
	public boolean centerVertically;

	public CenteredImageSpan(Drawable b) {
		super(b);
	}

	public CenteredImageSpan(Drawable b, boolean center) {
		super(b);
		this.centerVertically = center;
	}

	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
		int transY = 0;
		Drawable d = getDrawable();
		if(centerVertically){
			int textHeight = bottom - top;
			// Example: a 60-pixel line box and a drawable whose bounds bottom is 40 give distTop
			// 10, so the drawable starts 10 px below top.
			int distTop = (textHeight - d.getBounds().bottom)/2;
			transY = top + distTop;
			canvas.save();
			canvas.translate(x, transY);
			d.draw(canvas);
			canvas.restore();
		}else {
			// Center the drawable on the middle of the text's ascent and descent
			Paint.FontMetricsInt fm = paint.getFontMetricsInt();
			transY = (fm.descent+y+y+fm.ascent)/2 - d.getBounds().bottom/2;
			canvas.save();
			canvas.translate(x, transY);
			d.draw(canvas);
			canvas.restore();
		}
	}
}
