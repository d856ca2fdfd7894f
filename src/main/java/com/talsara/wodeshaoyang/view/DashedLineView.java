package com.talsara.wodeshaoyang.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.talsara.wodeshaoyang.R;

/**
 * <p>需求描述：准备实现虚线</p>
 */
public class DashedLineView extends View {

    public Path path;
    public Paint paint;
    public DashPathEffect pathEffect;
    //自定义颜色
    public int color = -1;
    public Context context;

    public DashedLineView(Context context) {
        super(context);
        this.context = context;
        initPaints();
    }

    public DashedLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    //从布局属性中读取线条颜色
    public DashedLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // This constructor reads line_color; the two-argument constructor, used by layout
        // inflation, delegates here. The one-argument constructor leaves color at -1.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.DashedLineView, defStyleAttr, 0);
        int indexCount = typedArray.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int attr = typedArray.getIndex(i);
            if (attr == R.styleable.DashedLineView_line_color) {
                // The typed array holds only attributes given in the layout or style, so color
                // stays -1 when line_color is absent, and the default is applied later in onDraw.
                color = typedArray.getColor(attr,context.getResources().getColor(R.color.gray_8d));

            }
        }
        typedArray.recycle();
        initPaints();
    }

    public final void initPaints() {
        paint = new Paint();
        path = new Path();
        // Dashes 5 pixels long with gaps of 5, the four-entry array repeating that pair; a phase
        // of 1 shifts the start of the pattern by one pixel.
        pathEffect = new DashPathEffect(new float[]{5,5,5,5}, 1);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The gray fallback is fetched at draw time, so both constructor paths share it whether or
        // not they read attributes.
        if (color==-1){
            color = context.getResources().getColor(R.color.gray_8d);
        }
        //描边
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        path.moveTo(0,10);
        path.lineTo(getWidth(),10);
        paint.setPathEffect(pathEffect);
        //画出轨迹
        canvas.drawPath(path, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
