/*
 * Stores a View with its index and six vertical values: y_top, y_bottom and y_center, plus their
 * y_screen_ counterparts. The class computes nothing; callers set every value. y_center is
 * therefore not kept in step with y_top and y_bottom: after setY_top(100) and setY_bottom(300),
 * getY_center() still returns 0 until setY_center(200) is called.
 */
package com.talsara.wodeshaoyang.data.forum;

import android.view.View;

public class ForumWidgetInfoBean {

    private int index;

    private View view;

    private int y_top;

    private int y_bottom;

    private int y_center;

    private int y_screen_center;

    private int y_screen_top;

    private int y_screen_bottom;


    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public int getY_top() {
        return y_top;
    }

    public void setY_top(int y_top) {
        this.y_top = y_top;
    }

    public int getY_bottom() {
        return y_bottom;
    }

    public void setY_bottom(int y_bottom) {
        this.y_bottom = y_bottom;
    }

    public int getY_center() {
        return y_center;
    }

    public void setY_center(int y_center) {
        this.y_center = y_center;
    }

    public int getY_screen_center() {
        return y_screen_center;
    }

    public void setY_screen_center(int y_screen_center) {
        this.y_screen_center = y_screen_center;
    }

    public int getY_screen_top() {
        return y_screen_top;
    }

    public void setY_screen_top(int y_screen_top) {
        this.y_screen_top = y_screen_top;
    }

    public int getY_screen_bottom() {
        return y_screen_bottom;
    }

    public void setY_screen_bottom(int y_screen_bottom) {
        this.y_screen_bottom = y_screen_bottom;
    }
}
