/*
 * Pairs an int iconResId with an info text. The two-argument constructor sets both values, while
 * the no-argument one leaves iconResId at 0 and info null.
 */
package com.talsara.wodeshaoyang.data.entity;

public class GoodsType {
    private int iconResId;
    private String info;

    public GoodsType() {
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getInfo() {
        return info;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public GoodsType(int iconResId, String info) {
        this.iconResId = iconResId;
        this.info = info;
    }
}
