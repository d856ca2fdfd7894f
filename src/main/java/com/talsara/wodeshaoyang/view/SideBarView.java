/*
 * A vertical strip of letters, A to Z by default, whose padded height is split into equal slots,
 * one per letter. onDraw centres each letter in its slot and highlights the chosen one.
 * onTouchEvent maps the touch y to a slot. While the finger is down or moving, it calls the
 * listener each time the slot changes, and it clears the highlight on up or cancel. setLetters
 * replaces the list with the string form of each element.
 */
package com.talsara.wodeshaoyang.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 竖排字母索引条：按下或滑过某个字母时回调 OnLetterChangeListener
 */
public class SideBarView extends View {

    public interface OnLetterChangeListener {
        void onLetterChanged(String letter, int position);
    }

    /**
     * Filled with A to Z in the constructor, so the bar works without setLetters.
     */
    private final List<String> letters = new ArrayList<String>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnLetterChangeListener onLetterChangeListener;
    /**
     * Index of the highlighted letter, or -1 for none.
     */
    private int choose = -1;
    private int textColor = Color.parseColor("#666666");
    private int selectColor = Color.parseColor("#FF5A00");

    public SideBarView(Context context) {
        this(context, null);
    }

    public SideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        for (char c = 'A'; c <= 'Z'; c++) {
            letters.add(String.valueOf(c));
        }
    }

    public void setLetters(Collection letters) {
        this.letters.clear();
        // A null collection leaves the list empty; onDraw then draws nothing, and touches go to
        // View's default handling.
        if (letters != null) {
            for (Object letter : letters) {
                this.letters.add(String.valueOf(letter));
            }
        }
        // Cleared because the old index may point to a different letter, or past the end, in the
        // new list.
        choose = -1;
        invalidate();
    }

    public void setOnLetterChangeListener(OnLetterChangeListener onLetterChangeListener) {
        this.onLetterChangeListener = onLetterChangeListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letters.isEmpty()) {
            return;
        }
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float itemHeight = contentHeight * 1f / letters.size();
        Paint.FontMetrics fm = paint.getFontMetrics();
        float x = getWidth() / 2f;
        for (int i = 0; i < letters.size(); i++) {
            paint.setColor(i == choose ? selectColor : textColor);
            paint.setFakeBoldText(i == choose);
            float centerY = getPaddingTop() + itemHeight * i + itemHeight / 2f;
            // Subtracting the mean of ascent and descent centres the glyphs vertically on centerY,
            // since ascent is negative.
            canvas.drawText(letters.get(i), x, centerY - (fm.ascent + fm.descent) / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (letters.isEmpty()) {
            return super.onTouchEvent(event);
        }
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // Example: 260 px of content and 26 letters, with a touch 55 px below the top padding,
        // gives 55 / 260 * 26 = 5.5, truncated to 5, the letter F. Truncation goes toward zero, so
        // a touch up to one slot above the content also maps to 0.
        int index = (int) ((event.getY() - getPaddingTop()) / contentHeight * letters.size());
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                invalidate();
                break;
            default:
                // Indexes past either end are ignored, so when the finger slides off the strip the
                // last valid letter stays chosen.
                if (index != choose && index >= 0 && index < letters.size()) {
                    choose = index;
                    if (onLetterChangeListener != null) {
                        onLetterChangeListener.onLetterChanged(letters.get(index), index);
                    }
                    invalidate();
                }
                break;
        }
        // Returning true for every event keeps the move and up events of the gesture coming to
        // this view.
        return true;
    }
}
