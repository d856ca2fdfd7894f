package com.talsara.wodeshaoyang.activity.ebusiness.instore;

import java.io.Serializable;

/**
 * One picture of a product's (or a page's) description image list.
 */
public class ProdImgBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String picture;

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }
}
