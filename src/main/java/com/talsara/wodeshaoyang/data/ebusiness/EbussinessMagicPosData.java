/*
 * Holds the four pixel values that place one picture of a magic-cube floor, each with a plain
 * getter and setter. Nothing here checks or scales them, so each value is used exactly as set,
 * negatives included.
 */
package com.talsara.wodeshaoyang.data.ebusiness;

import java.io.Serializable;

/**
 * Position and size in pixels of one picture of a magic-cube floor.
 */
public class EbussinessMagicPosData implements Serializable {

    /**
     * All four values start at 0 when never set.
     */
    private int width;
    private int height;
    private int marginLeft;
    private int marginTop;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getMarginLeft() {
        return marginLeft;
    }

    public void setMarginLeft(int marginLeft) {
        this.marginLeft = marginLeft;
    }

    public int getMarginTop() {
        return marginTop;
    }

    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
    }
}
