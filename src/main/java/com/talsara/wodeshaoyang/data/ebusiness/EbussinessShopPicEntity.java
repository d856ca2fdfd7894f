package com.talsara.wodeshaoyang.data.ebusiness;

import java.io.Serializable;

/**
 * A picture of a shop (the shop_pic list of the shop index).
 */
public class EbussinessShopPicEntity implements Serializable {

    private String id;
    private String picture;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }
}
