/*
 * Plain holder for one string and two ints, reached through ForumDetailImgTxtItem's imgItem, with
 * getters and setters only; absent keys leave null and 0.
 */
package com.talsara.wodeshaoyang.data.forum;

import java.io.Serializable;

public class ForumDetailimgSubItem implements Serializable {
    private int h;
    private String p;
    private int w;

    public int getH() {
        return h;
    }

    public String getP() {
        return p;
    }

    public int getW() {
        return w;
    }

    public void setH(int h) {
        this.h = h;
    }

    public void setP(String p) {
        this.p = p;
    }

    public void setW(int w) {
        this.w = w;
    }


}
