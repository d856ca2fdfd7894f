/*
 * A centred single-line title with 10 dp side padding whose text colour is set outright on
 * selection and blended between two colours while the pager moves.
 */
package com.talsara.wodeshaoyang.widget.newsindicator.view;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.talsara.wodeshaoyang.widget.newsindicator.IPagerTitleView;

/**
 * A tab title of a CommonNavigator whose text colour moves from the normal colour to the selected
 * one as the pager scrolls to its page, and back as the pager leaves it.
 */
public class ColorTransitionPagerTitleView extends AppCompatTextView implements IPagerTitleView {

    /**
     * One evaluator serves every instance; it blends each ARGB channel by the fraction.
     */
    private static final ArgbEvaluator EVALUATOR = new ArgbEvaluator();

    /**
     * Both colours start at 0, fully transparent, until set.
     */
    private int normalColor;
    private int selectedColor;

    public ColorTransitionPagerTitleView(Context context) {
        super(context, null);
        setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                context.getResources().getDisplayMetrics());
        setPadding(padding, 0, padding, 0);
        setSingleLine();
    }

    public int getNormalColor() {
        return normalColor;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        // Applied at once, while a new selected colour shows only at the next onSelected or
        // onEnter.
        setTextColor(normalColor);
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(selectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(normalColor);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // A fraction of 0 gives the selected colour and 1 gives the normal one, with 0.5 halfway
        // between; onEnter blends the other way.
        setTextColor((Integer) EVALUATOR.evaluate(leavePercent, selectedColor, normalColor));
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor((Integer) EVALUATOR.evaluate(enterPercent, normalColor, selectedColor));
    }
}
