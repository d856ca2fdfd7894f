package com.talsara.wodeshaoyang.data.home;

import java.io.Serializable;

/**
 * A shop or product category of a category/filter list. type 1 marks the chosen entry.
 */
public class AppShopCategoryEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private int id;
    private String title;
    private String picture;
    private String color;
    private int type;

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

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
