package com.talsara.wodeshaoyang.data.im;

import java.io.Serializable;

/**
 * A link card sent in a chat (a shared page or a product): title, text, logo and the url it opens.
 */
public class ChatLmcMessage implements Serializable {
    private static final long serialVersionUID = 1L;

    private String title;
    private String content;
    private String logo;
    private String url;
    private int share;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getShare() {
        return share;
    }

    public void setShare(int share) {
        this.share = share;
    }

}
