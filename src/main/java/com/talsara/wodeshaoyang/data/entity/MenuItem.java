package com.talsara.wodeshaoyang.data.entity;

import java.io.Serializable;

/**
 * An entry of a short menu (the map apps, the task kinds ...): its title, its value (a package
 * name, an id) and its type and status.
 */
public class MenuItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title;
    private String value;
    private int type;
    private int status;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
