package com.talsara.wodeshaoyang.data;

import java.io.Serializable;

/**
 * The picture (ad) shown on the login or the register screen, and the link it opens.
 */
public class LoginAndRegisterAdEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String pic;
    private String url;
    private String title;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
