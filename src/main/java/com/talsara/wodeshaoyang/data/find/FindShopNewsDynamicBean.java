package com.talsara.wodeshaoyang.data.find;

import java.io.Serializable;

/**
 * One news item (dynamic) that a shop posts: title, text, date, picture, the page it opens and its share link.
 */
public class FindShopNewsDynamicBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String title;
    private String content;
    private String date;
    private String image;
    private String url;
    private String shareUrl;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public String getShareUrl() {
        return shareUrl;
    }
}
