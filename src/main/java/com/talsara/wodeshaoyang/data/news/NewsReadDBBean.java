/*
 * Holds a news id String beside an int id as a Serializable bean with plain accessors.
 */
package com.talsara.wodeshaoyang.data.news;

import java.io.Serializable;

import app.annotation.column.IgnoredField;

public class NewsReadDBBean implements Serializable {

    @IgnoredField
    private static final long  serialVersionUID = -6175729934226907114L;

    /**
     * id
     */
    private int                id;

    /**
     * 新闻的唯一标示id
     */
    private String             newsId;

    /**
     * Leaves both fields at their defaults: id 0 and newsId null.
     */
    public NewsReadDBBean() {

    }

    /**
     * 
     * @param newsId：新闻的唯一标示id
     */
    public NewsReadDBBean(String newsId) {
        // Sets only newsId; id stays 0 until setId is called.
        this.newsId = newsId;
    }

    public int getId() {
        return id;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }
}
