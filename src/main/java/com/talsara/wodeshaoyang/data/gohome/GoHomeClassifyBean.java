/*
 * Holds one entry of GoHomeIndexBean's classify list: a name, a picture reference, a shop class id
 * and a shop count, as a plain serializable value with no parsing or logic of its own, used as the
 * element type of that list.
 */
package com.talsara.wodeshaoyang.data.gohome;

import java.io.Serializable;

public class GoHomeClassifyBean implements Serializable {
    private String name;
    private String picture;
    private int shop_classid;
    private int shop_cnt;

    public String getName() {
        return name;
    }

    public String getPicture() {
        return picture;
    }

    public int getShop_classid() {
        return shop_classid;
    }

    public int getShop_cnt() {
        return shop_cnt;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setShop_classid(int shop_classid) {
        this.shop_classid = shop_classid;
    }

    public void setShop_cnt(int shop_cnt) {
        this.shop_cnt = shop_cnt;
    }
}
