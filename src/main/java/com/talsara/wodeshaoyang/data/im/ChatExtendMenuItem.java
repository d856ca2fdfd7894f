package com.talsara.wodeshaoyang.data.im;

import java.io.Serializable;

/**
 * An entry of the chat's extend menu (picture, camera, video, location ...): its id, icon and label.
 */
public class ChatExtendMenuItem implements Serializable {
    private static final long serialVersionUID = 1L;

    private int id;
    private int image;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
