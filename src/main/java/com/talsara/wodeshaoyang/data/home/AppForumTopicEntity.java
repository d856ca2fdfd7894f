/*
 * Holds one home-page forum topic's String id and title behind plain accessors, both null until
 * set; serialVersionUID 1L pins the serialized form of each copy.
 */
package com.talsara.wodeshaoyang.data.home;

import java.io.Serializable;

/**
 * A forum topic shown on the home page.
 */
public class AppForumTopicEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
