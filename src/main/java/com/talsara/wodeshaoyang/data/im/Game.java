/*
 * Describes one game entry by title, url, logo and an int moreRes, as a serializable bean with
 * plain getters and setters.
 */
package com.talsara.wodeshaoyang.data.im;

import java.io.Serializable;

public class Game implements Serializable {

    /**
     * Kept fixed so the class can change shape without breaking instances already serialized.
     */
    private static final long serialVersionUID = -5141843574787125338L;

    private String title;
    private String url;
    private String logo;
    private int moreRes;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getMoreRes() {
        return moreRes;
    }

    public void setMoreRes(int moreRes) {
        this.moreRes = moreRes;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
