/*
 * A small Serializable holder of a discussion id, news id, type, admin flag and comment count.
 * Unlike the other beans it neither extends BaseBean nor has a parser or JSON key mappings; its
 * fields are reached only through the getters and setters.
 */
package com.talsara.wodeshaoyang.data.news;

import java.io.Serializable;

public class NewsDiscussBean implements Serializable{

    /**
     * Fixed so that serialized instances can still be read after compatible changes to the class.
     */
    private static final long serialVersionUID = 4350800437574822326L;

    private String discussId;
    private String newsId;
    private int type;
    private int isAdmin;
    private int commentCnt;

    public int getCommentCnt() {
        return commentCnt;
    }

    public void setCommentCnt(int commentCnt) {
        this.commentCnt = commentCnt;
    }

    public String getDiscussId() {
        return discussId;
    }

    public void setDiscussId(String discussId) {
        this.discussId = discussId;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(int isAdmin) {
        this.isAdmin = isAdmin;
    }
}
