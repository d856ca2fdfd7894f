/*
 * Replaces its text with a tag: a rounded rectangle in backgroundColor with the text drawn over it
 * in textColor. With scale left at -1, the paint's text size is kept, 2 px are reserved beyond the
 * text width, and the text is drawn 4 px in. Otherwise draw sets the text size to twice scale, and
 * getSize shrinks the width by scale times widthFactor.
 */
package app.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

public class TagSpan extends ReplacementSpan{
	public int backgroundColor, textColor;
	/**
	 * -1 means unset and picks the default branch in both getSize and draw; only the four-argument
	 * constructor changes it.
	 */
	public int scale = -1;
	public int widthFactor;

	public TagSpan(int backgroundColor, int textColor) {
		this.backgroundColor = backgroundColor;
		this.textColor = textColor;
	}

	public TagSpan(int backgroundColor, int textColor, int scale, int widthFactor) {
		this.backgroundColor = backgroundColor;
		this.textColor = textColor;
		this.scale = scale;
		this.widthFactor = widthFactor;
	}

	@Override
	public int getSize(Paint paint, CharSequence text, int start, int end,
			Paint.FontMetricsInt fm) {
		if(scale!=-1){
			// Example: text measuring 100 px with scale 12 and widthFactor 3 reserves 100 - 36 =
			// 64 px.
			return ((int)paint.measureText(text, start, end))-scale*widthFactor;
		}else{
			return ((int)paint.measureText(text, start, end))+2;
		}
	}

	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end,
			float x, int top, int y, int bottom, Paint paint) {
		int color = paint.getColor();
		paint.setColor(backgroundColor);
		if(scale!=-1){
			paint.setTextSize(scale * 2);
			// Box is inset 11 px from top and 6 px from bottom, and the text is raised 5 px above
			// the baseline to sit inside it.
			canvas.drawRoundRect(new RectF(x, top+11, ((int)paint.measureText(text, start, end)+x),bottom-6), 8, 8, paint);
			paint.setColor(textColor);
			canvas.drawText(text, start, end, x, y - 5, paint);
		}else{
			canvas.drawRoundRect(new RectF(x, top+2, ((int)paint.measureText(text, start, end)+2+x),bottom), 8, 8, paint);
			paint.setColor(textColor);
			canvas.drawText(text, start, end, x + 4, y, paint);
		}
		paint.setColor(color);
	}
}
