package com.talsara.wodeshaoyang.data.takeawayuni;

import java.io.Serializable;

/**
 * One takeaway shop category of the home menu (the uni home's "type" list). id 0 marks a built-in entry
 * whose icon is the drawable resource in type; other entries show picture, or the first letter of
 * title when picture is empty. color is a hex colour without '#'.
 */
public class UniTakeAwayMainMenuBean implements Serializable {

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
