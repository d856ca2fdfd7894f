/*
 * Holds one product entry with its price, discount price, picture, counts and owning shop, as
 * string fields that each have a plain getter and setter and no other logic. It implements
 * Serializable, so instances can be written with Java serialization and every field must stay
 * serializable.
 */
package com.talsara.wodeshaoyang.data;

import java.io.Serializable;

/**
 * Prices and counts are kept as strings exactly as supplied, so any arithmetic or formatting needs
 * a parse where it is used, and a missing value stays null rather than becoming zero.
 */
public class GoodActEntity implements Serializable {
    private String attr_flag;
    /**
     * Sits beside price and, like it, is a string, so comparing the two needs parsing first: as
     * strings, "10.00" sorts before "9.00".
     */
    private String discount_price;
    private String id;
    private String more_count;
    private String more_flag;
    private String picture;
    private String price;
    private String prod_count;
    private String productid;
    private String shopid;
    private String shopname;
    private String title;

    public String getAttr_flag() {
        return attr_flag;
    }

    public String getDiscount_price() {
        return discount_price;
    }

    public String getId() {
        return id;
    }

    public String getMore_count() {
        return more_count;
    }

    public String getMore_flag() {
        return more_flag;
    }

    public String getPicture() {
        return picture;
    }

    public String getPrice() {
        return price;
    }

    public String getProd_count() {
        return prod_count;
    }

    public String getProductid() {
        return productid;
    }

    public String getShopid() {
        return shopid;
    }

    public String getShopname() {
        return shopname;
    }

    public String getTitle() {
        return title;
    }

    public void setAttr_flag(String attr_flag) {
        this.attr_flag = attr_flag;
    }

    public void setDiscount_price(String discount_price) {
        this.discount_price = discount_price;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMore_count(String more_count) {
        this.more_count = more_count;
    }

    public void setMore_flag(String more_flag) {
        this.more_flag = more_flag;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProd_count(String prod_count) {
        this.prod_count = prod_count;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
