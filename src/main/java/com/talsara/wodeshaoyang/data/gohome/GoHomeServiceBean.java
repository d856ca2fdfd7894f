/*
 * Describes one service category with a product class id, name, shop class id and picture, plus
 * oneName and a selection flag. It is the entry type of GoHomeOneTypeBean's serverlist and of
 * GoHomeProdListBean's prodclass.
 */
package com.talsara.wodeshaoyang.data.gohome;

import java.io.Serializable;

public class GoHomeServiceBean implements Serializable {

    /**
     * product_classid : 6
     * name : 牙科
     * picture : mgb.png
     * shop_classid : 5
     */
    private static final long serialVersionUID = -4581374206666876000L;
    /**
     * A String, while shop_classid is an int, although the sample gives both as plain numbers, 6
     * and 5; compare product_classid as text.
     */
    private String product_classid;
    private String name;
    private int shop_classid;
    private String picture;
    private String oneName;

    /**
     * Starts false; this class changes it only through setCheck.
     */
    private boolean isCheck;

    public String getName() {
        return name;
    }

    public String getOneName() {
        return oneName;
    }

    public String getPicture() {
        return picture;
    }

    public String getProduct_classid() {
        return product_classid;
    }

    public int getShop_classid() {
        return shop_classid;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOneName(String oneName) {
        this.oneName = oneName;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setProduct_classid(String product_classid) {
        this.product_classid = product_classid;
    }

    public void setShop_classid(int shop_classid) {
        this.shop_classid = shop_classid;
    }

}
