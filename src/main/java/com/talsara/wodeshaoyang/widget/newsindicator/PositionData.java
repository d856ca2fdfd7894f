package com.talsara.wodeshaoyang.widget.newsindicator;

/**
 * Where one title sits in a CommonNavigator: its bounds, and the left and right of its content
 * (the text), in pixels.
 */
public class PositionData {
    public int mLeft;
    public int mTop;
    public int mRight;
    public int mBottom;
    public int mContentLeft;
    public int mContentRight;

    public int width() {
        return mRight - mLeft;
    }

    public int contentWidth() {
        return mContentRight - mContentLeft;
    }

    public int horizontalCenter() {
        return mLeft + width() / 2;
    }
}
