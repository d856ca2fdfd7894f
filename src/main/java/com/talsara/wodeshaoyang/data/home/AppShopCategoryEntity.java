package com.talsara.wodeshaoyang.data.home;

import com.google.gson.Gson;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

import app.util.JsonUtils;

/**
 * A shop or product category of a category/filter list. type 1 marks the chosen entry. The
 * category lists (e.g. the in-store districts, code 1216647) come as arrays of these.
 */
public class AppShopCategoryEntity extends BaseBean implements Serializable {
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

    /**
     * An array becomes a list of AppShopCategoryEntity, an object a single one; empty data gives
     * null.
     */
    @Override
    public <T> T parser(T data) {
        if (data == null || data.equals("[]") || data.equals("")) {
            return null;
        }
        String jsonStr = data.toString();
        if (jsonStr.startsWith("[")) {
            return (T) JsonUtils.fromJsonArray(jsonStr, AppShopCategoryEntity.class);
        } else if (jsonStr.startsWith("{")) {
            return (T) new Gson().fromJson(jsonStr, AppShopCategoryEntity.class);
        }
        return null;
    }
}
