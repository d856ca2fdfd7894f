/*
 * Holds one area choice of the hotel search: an int id, a check flag that starts false, and two
 * text fields.
 */
package com.talsara.wodeshaoyang.data.hotel;

import java.io.Serializable;

/**
 * An area (location) choice of the hotel search; check is its selected state.
 */
public class SecLbsBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    /**
     * name and title are separate fields, and nothing here fills one from the other, so a caller
     * must read whichever one the source set.
     */
    private String name;
    private String title;
    private boolean check;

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
