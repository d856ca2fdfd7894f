package com.talsara.wodeshaoyang.data.yellowpage;

import java.io.Serializable;

/**
 * A convenience-phone (便民电话) entry found by the app's search: its id, name, description and
 * picture. The search lists show it like a yellow-page shop.
 */
public class PhoneSubBean implements Serializable {

    private int id;
    private String name;
    private String description;
    private String picture;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }
}
