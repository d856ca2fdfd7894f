/*
 * Holds one rush-buy or seckill product for display: shop name, description, image, current and
 * original price as strings, and the grabbed, sold and total counts as ints.
 */
package com.talsara.wodeshaoyang.data;

import java.io.Serializable;

public class AppPaincProductEntity implements Serializable {
    private static final long serialVersionUID = -1798005735824891387L;
    private String shopname;//商品名称
    /**
     * Prices stay strings as received, so any arithmetic or comparison needs parsing first, e.g.
     * panic_buy_price "9.90" against price "19.90".
     */
    private String panic_buy_price;//现价
    private String image;//图片
    private String price;//原价
    private String name;//商品描述
    private int id;
    /**
     * The three counts are plain ints with no link enforced here, so a ratio such as sale_count 30
     * of total_count 100 must be worked out by the caller, guarding against total_count 0.
     */
    private int jfcount;//已抢数量
    private int sale_count;//已售数量
    private int total_count;//商品数量
    /**
     * Only 1 (rush buy) and 2 (seckill) are described; the value is 0 when it is absent.
     */
    private int jfbuy_type;//购买类型 1抢购 2秒杀

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getJfbuy_type() {
        return jfbuy_type;
    }

    public int getJfcount() {
        return jfcount;
    }

    public String getName() {
        return name;
    }

    public String getPanic_buy_price() {
        return panic_buy_price;
    }

    public String getPrice() {
        return price;
    }

    public int getSale_count() {
        return sale_count;
    }

    public String getShopname() {
        return shopname;
    }

    public int getTotal_count() {
        return total_count;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setJfbuy_type(int jfbuy_type) {
        this.jfbuy_type = jfbuy_type;
    }

    public void setJfcount(int jfcount) {
        this.jfcount = jfcount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPanic_buy_price(String panic_buy_price) {
        this.panic_buy_price = panic_buy_price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSale_count(int sale_count) {
        this.sale_count = sale_count;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }
}
