/*
 * Pairs a position index with a ViewGroup; the two start as 0 and null until their setters are
 * called.
 */
package com.talsara.wodeshaoyang.data.forum;

import android.view.ViewGroup;

public class ForumViewGroupInfoBean {
    //位置下标
    private int index;
    //控件ViewGroup
    private ViewGroup view;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public ViewGroup getView() {
        return view;
    }

    public void setView(ViewGroup view) {
        this.view = view;
    }
}
