/*
 * Pairs the icon and title of one room facility as two String fields with plain accessors, both
 * null until set; serialVersionUID 1L fixes the serialized form.
 */
package com.talsara.wodeshaoyang.data.hotel;

import java.io.Serializable;

/**
 * One facility of a room: its icon URL and title.
 */
public class FnameBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String icon;
    private String title;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
