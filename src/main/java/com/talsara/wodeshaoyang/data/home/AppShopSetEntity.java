/*
 * Holds the String id and title of one home-page shop recommendation set with plain accessors;
 * serialVersionUID 1L keeps its serialized form fixed.
 */
package com.talsara.wodeshaoyang.data.home;

import java.io.Serializable;

/**
 * A custom shop recommendation set of the home page ("shopset").
 */
public class AppShopSetEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
