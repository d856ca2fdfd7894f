package com.talsara.wodeshaoyang.data.forum;

import java.io.Serializable;

/**
 * The notice of a forum board (the "notice" of the forum index): shown once per id until the
 * reader acknowledges it.
 */
public class ForumTypeNoticeEntity implements Serializable {

    public String id;
    public String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
