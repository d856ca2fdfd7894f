/*
 * Row of carousel page indicators, centred horizontally, drawn either as bars or as dots.
 * createIndicators, refreshIndicators and addIndicators each replace the children with count
 * unselected views sized from the screen width. setSelPosition then swaps backgrounds so only the
 * child at the given index uses a selected drawable. mode must be set before the children are
 * built, since setMode does not rebuild them; modeColor is read only by setSelPosition.
 */
package com.talsara.wodeshaoyang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;

public class CarouselPageIndicatorView extends LinearLayout {

    public Context context;

    /**
     * A mode equal to this value selects bars; every other value, including the default 0, selects
     * dots.
     */
    public static int MODE_LINE = 1;

    public int mode;

    /**
     * Only 1 picks the white selected bar, and only in line mode; dots ignore it.
     */
    public int modeColor;

    public CarouselPageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initLayout();
    }

    public final void initLayout() {
        setGravity(Gravity.CENTER);
        setOrientation(HORIZONTAL);
    }

    public void refreshIndicators(int count) {
        removeAllViews();

        if (mode == MODE_LINE) {
            // Sizes scale with screen width against a 1080 px baseline using integer division. At
            // 1080 px each bar is 40 × 10 with 4 px side margins; at 720 px it is 24 × 6 with 2 px
            // margins.
            int w = 10 * BaseApplication.getInstance().screenWidth / 1080;
            int m = 4 * BaseApplication.getInstance().screenWidth / 1080;

            for (int i = 0; i < count; i++) {
                View view = new View(context);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(4 * w, w);
                lp.setMargins(m, 0, m, 0);
                view.setLayoutParams(lp);
                view.setBackgroundResource(R.drawable.pagerintor_shap_line_unsel);
                addView(view);
            }
        } else {
            // Dots are w × w, so at 1080 px they are 14 px with 7 px margins on each side.
            int w = 14 * BaseApplication.getInstance().screenWidth / 1080;
            int m = 7 * BaseApplication.getInstance().screenWidth / 1080;

            for (int i = 0; i < count; i++) {
                View view = new View(context);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w, w);
                lp.setMargins(m, 0, m, 0);
                view.setLayoutParams(lp);
                view.setBackgroundResource(R.drawable.pagerintor_shap_oval_unsel);
                addView(view);
            }
        }

    }

    /**
     * Builds the same children as refreshIndicators; a count of 0 or less leaves the row empty.
     */
    public void addIndicators(int count) {
        removeAllViews();

        if (mode == MODE_LINE) {
            int w = 10 * BaseApplication.getInstance().screenWidth / 1080;
            int m = 4 * BaseApplication.getInstance().screenWidth / 1080;
            for (int i = 0; i < count; i++) {
                View view = new View(context);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(4 * w, w);
                lp.setMargins(m, 0, m, 0);
                view.setLayoutParams(lp);
                view.setBackgroundResource(R.drawable.pagerintor_shap_line_unsel);
                addView(view);
            }
        }  else {
            int w = 14 * BaseApplication.getInstance().screenWidth / 1080;
            int m = 7 * BaseApplication.getInstance().screenWidth / 1080;
            for (int i = 0; i < count; i++) {
                View view = new View(context);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w, w);
                lp.setMargins(m, 0, m, 0);
                view.setLayoutParams(lp);
                view.setBackgroundResource(R.drawable.pagerintor_shap_oval_unsel);
                addView(view);
            }
        }
    }

    /**
     * An index outside 0..childCount-1 leaves every child unselected. Call this again after any
     * rebuild, since new children all start unselected.
     */
    public void setSelPosition(int selPosition) {
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (selPosition == i) {
                if (mode == MODE_LINE) {
                    if (modeColor == 1){
                        view.setBackgroundResource(R.drawable.pagerintor_shap_line_sel_white);
                    }else {
                        view.setBackgroundResource(R.drawable.pagerintor_shap_line_sel);
                    }
                } else {
                    view.setBackgroundResource(R.drawable.pagerintor_shap_oval_sel);
                }
            } else {
                if (mode == MODE_LINE) {
                    view.setBackgroundResource(R.drawable.pagerintor_shap_line_unsel);
                } else {
                    view.setBackgroundResource(R.drawable.pagerintor_shap_oval_unsel);
                }
            }
        }
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setModeColor(int modeColor){
        this.modeColor = modeColor;
    }

    public void createIndicators(int count) {
        refreshIndicators(count);
    }
}
