/*
 * Holds a news channel's numeric id and title with plain accessors; id is a primitive int, so an
 * unset category reports 0 rather than null.
 */
package com.talsara.wodeshaoyang.data.home;

import java.io.Serializable;

/**
 * A news category (channel).
 */
public class AppNewsCategotyEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private int id;
    private String title;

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

}
