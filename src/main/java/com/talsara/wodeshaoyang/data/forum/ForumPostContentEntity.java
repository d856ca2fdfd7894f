package com.talsara.wodeshaoyang.data.forum;

import java.io.Serializable;

/**
 * One text block of a post being published: its text and its colour (hex without '#'); the
 * request sends each as {"t": content, "c": color}.
 */
public class ForumPostContentEntity implements Serializable {

    private String content;
    private String color;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
