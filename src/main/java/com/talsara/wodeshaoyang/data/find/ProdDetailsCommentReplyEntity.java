package com.talsara.wodeshaoyang.data.find;

import java.io.Serializable;

/**
 * The shop's reply to a product comment: its text and time.
 */
public class ProdDetailsCommentReplyEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String content;
    private String time;

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }
}
