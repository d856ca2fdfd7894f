/*
 * Replaces its text with the same text painted over a filled rounded rectangle, in its own
 * background color and text color. The drawn text is 10 smaller than textSize, and the paint's
 * color is put back once drawing is done.
 */
package app.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

public class RoundBackgroundSpan extends ReplacementSpan {

    public int backgroundColor, textColor;
    public float textSize;

    public RoundBackgroundSpan(int backgroundColor, int textColor, float textSize) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.textSize = textSize;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Width is measured with the paint as it arrives, before draw applies textSize minus 10.
        return  (int) paint.measureText(text, start, end);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        //保存画笔颜色，设置绘制圆角矩形颜色
        int color = paint.getColor();
        paint.setColor(backgroundColor);
        paint.setTextSize(textSize-10);
        // The box reaches 10 px past the text on both sides, starts 10 px below top, runs to
        // bottom, and has 12-pixel corner radii.
        canvas.drawRoundRect(new RectF(x - 10, top + 10, x + paint.measureText(text, start, end) + 10, bottom), 12, 12, paint);//绘制圆角矩形
        paint.setColor(textColor);
        //绘制文字
        canvas.drawText(text, start, end, x, y, paint);
        //恢复画笔颜色
        paint.setColor(color);
    }
}
