/*
 * Holds an image's id, icon URL, title, snippet and date text, and extends BaseBean so that it
 * fits where that type is expected. Its parser override does not read its argument, so instances
 * get their values through the setters or the public fields.
 */
package com.talsara.wodeshaoyang.data.entity;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

public class ImageEntity extends BaseBean implements Serializable {
    /**
     * id is private while the other four fields are public, so id can only be reached through
     * getId and setId.
     */
    private int id;
    public String iconURL;
    public String tilte;
    public String snipe;
    public String date;

    private void test() {
        this.id = 0;
        this.iconURL = "";
        this.tilte = "图片介绍";
        this.snipe = "简介";
        this.date = "2012年9月12日";
    }

    public String getDate() {
        return date;
    }

    public String getIconURL() {
        return iconURL;
    }

    public int getId() {
        return id;
    }

    public String getSnipe() {
        return snipe;
    }

    public String getTilte() {
        return tilte;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setIconURL(String iconURL) {
        this.iconURL = iconURL;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSnipe(String snipe) {
        this.snipe = snipe;
    }

    public void setTilte(String tilte) {
        this.tilte = tilte;
    }

    @Override
    public String toString() {
        return "ImageItem [id=" + id + ", iconURL=" + iconURL + ", tilte="
                + tilte + ", snipe=" + snipe + ", date=" + date + "]";
    }

    @Override
    public <T> T parser(T data) {
        // Returns null whatever data is passed, so code that calls parser on this type gets
        // nothing back to use.
        return null;
    }
}
