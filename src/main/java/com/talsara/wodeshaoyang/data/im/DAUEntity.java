package com.talsara.wodeshaoyang.data.im;

import java.io.Serializable;

/**
 * A record that a user was active on a date (EMClientNumDB keeps one per day).
 */
public class DAUEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private int id;
    private String userId;
    private String date;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

}
