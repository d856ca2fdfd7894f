/*
 * Holds a yellow-page category's int id, title and picture; values are set only by assignment, and
 * nothing validates them.
 */
package com.talsara.wodeshaoyang.data.home;

import java.io.Serializable;

/**
 * A yellow-page (phone book) category.
 */
public class AppYellowPageCategoryEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private int id;
    /**
     * title and picture are public as well as having accessors, so direct field writes and the
     * setters change the same value.
     */
    public String title;
    public String picture;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

}
