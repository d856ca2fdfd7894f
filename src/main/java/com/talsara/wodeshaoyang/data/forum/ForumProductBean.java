/*
 * Describes one product shown below a topic detail: ids, type, name, picture, sales count, price,
 * discount price and ad text. It has no parser of its own, and each field has a plain getter and
 * setter.
 */
package com.talsara.wodeshaoyang.data.forum;

import java.io.Serializable;

/** 话题详情下面的商品 */
public class ForumProductBean implements Serializable {

    private int id;
    private int shopid;
    private int type;
    private String name;
    private String pic;
    private int sale_count;
    /**
     * Prices are floats, so a value like 19.9 is held approximately and should be formatted before
     * display.
     */
    private float price;
    /**
     * Kept separately from price; nothing here checks that it is lower.
     */
    private float discount_price;
    private String ad;

    public String getAd() {
        return ad;
    }

    public float getDiscount_price() {
        return discount_price;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public float getPrice() {
        return price;
    }

    public int getSale_count() {
        return sale_count;
    }

    public int getShopid() {
        return shopid;
    }

    public int getType() {
        return type;
    }

    public void setAd(String ad) {
        this.ad = ad;
    }

    public void setDiscount_price(float discount_price) {
        this.discount_price = discount_price;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setSale_count(int sale_count) {
        this.sale_count = sale_count;
    }

    public void setShopid(int shopid) {
        this.shopid = shopid;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, and a null field prints as null, for example
        // name='null'.
        return "ForumProductBean{" +
                "id=" + id +
                ", shopid=" + shopid +
                ", type=" + type +
                ", name='" + name + '\'' +
                ", pic='" + pic + '\'' +
                ", sale_count=" + sale_count +
                ", price=" + price +
                ", discount_price=" + discount_price +
                ", ad='" + ad + '\'' +
                '}';
    }
}
