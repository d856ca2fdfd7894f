/*
 * Draws a horizontal line through the view's vertical centre as a chain of small red circle
 * outlines, by stamping a circle path along the line with PathDashPathEffect. The paint is built
 * once in the constructor, and the line path is rebuilt on each draw.
 */
package com.talsara.wodeshaoyang.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.util.AttributeSet;
import android.view.View;

import com.talsara.wodeshaoyang.R;

public class DashedCircleView extends View {

        public Paint paint;
        public Path path;

        public DashedCircleView(Context context, AttributeSet attrs) {
            super(context, attrs);
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(getResources().getColor(R.color.red));
            paint.setStyle(Paint.Style.STROKE);
            // 设置画笔宽度
            paint.setStrokeWidth(5);
            // 创建圆形path
            Path p = new Path();// small circle
            // The stamp is a circle of radius 10 around the origin, about 20 pixels across. With
            // an advance of 30, neighbouring circles leave a gap of about 10, and ROTATE turns
            // each stamp with the direction of the path.
            p.addCircle(0, 0, 10, Path.Direction.CW);
            // 设置画笔为虚线
            paint.setPathEffect(new PathDashPathEffect(p, 30, 5, PathDashPathEffect.Style.ROTATE));

            path = new Path();
        }

        @Override
        public void onDraw(Canvas canvas) {
            // 获得view的高度
            int y = getHeight();
            y = y / 2;
            // Reset so each frame draws a single line, not the lines of earlier draws as well.
            path.reset();
            path.moveTo(0, y);
            path.lineTo(getWidth(), y);
            canvas.drawPath(path, paint);
        }
}
