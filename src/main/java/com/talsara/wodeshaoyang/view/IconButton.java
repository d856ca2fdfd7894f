/*
 * Centres a left compound drawable and the text together as one block by shifting the whole
 * default drawing to the right. The shift is half of the content width left over after the icon,
 * iconPadding and the measured text. Without a left drawable the button draws as usual.
 */
package com.talsara.wodeshaoyang.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.talsara.wodeshaoyang.R;

/**
 * 图标和文字一起居中的按钮：左侧图标（drawableLeft）与文字之间隔 iconPadding
 */
public class IconButton extends AppCompatButton {

    private int iconPadding;
    private final Rect textBounds = new Rect();

    public IconButton(Context context) {
        this(context, null);
    }

    public IconButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IconButton);
            iconPadding = a.getDimensionPixelSize(R.styleable.IconButton_iconPadding, 0);
            a.recycle();
        }
        setCompoundDrawablePadding(iconPadding);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable left = getCompoundDrawables()[0];
        if (left != null) {
            // 让图标和文字作为一个整体水平居中
            String text = getText().toString();
            getPaint().getTextBounds(text, 0, text.length(), textBounds);
            int contentWidth = left.getIntrinsicWidth() + iconPadding + textBounds.width();
            // With a 300 px content width, a 24 px icon, 8 px padding and 100 px text,
            // contentWidth is 132 and the drawing shifts 84 px. When the content is wider than the
            // button, the shift is held at 0.
            int offset = (getWidth() - getPaddingLeft() - getPaddingRight() - contentWidth) / 2;
            canvas.save();
            canvas.translate(Math.max(0, offset), 0);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
