/*
 * Describes one entry of a pop-up list with an id, title, image id and check state; parser reads a
 * whole array of entries.
 */
package com.talsara.wodeshaoyang.data;

import java.io.Serializable;

import app.util.JsonUtils;

public class CommonPopItem extends BaseBean implements Serializable {
    private int imgResourId;
    private int id;
    private String title;
    private boolean ischeck;

    public int getId() {
        return id;
    }

    public int getImgResourId() {
        return imgResourId;
    }

    public String getTitle() {
        return title;
    }

    public boolean ischeck() {
        return ischeck;
    }

    /**
     * Unlike the fromJson2 calls in the sibling beans, this hands the text to
     * JsonUtils.fromJsonArray, so the T returned is whatever that builds for an array rather than
     * a single CommonPopItem; null, "[]" and "" return null.
     */
    @Override
    public <T> T parser(T result) {
        if (result == null || result.equals("[]") || result.equals(""))
            return null;
        return (T) JsonUtils.fromJsonArray(result.toString(), CommonPopItem.class);
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgResourId(int imgResourId) {
        this.imgResourId = imgResourId;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
