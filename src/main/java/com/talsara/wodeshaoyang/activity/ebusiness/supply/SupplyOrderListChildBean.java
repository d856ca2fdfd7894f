/*
 * Holds one goods line of a supply order as strings: name, attributes, picture, type, line and
 * order ids, and several price and quantity fields.
 */
package com.talsara.wodeshaoyang.activity.ebusiness.supply;

import java.io.Serializable;

/**
 * Unlike the other beans here, it does not extend BaseBean and has no parser, so it is only a
 * plain Serializable holder. With no serialVersionUID declared, changing any field breaks reading
 * back earlier serialized copies.
 */
public class SupplyOrderListChildBean implements Serializable {

    private String goods_attr;
    private String goods_name;
    /**
     * The quantity is text, so callers must parse it before doing arithmetic.
     */
    private String goods_number_real;
    private String goods_pic;
    /**
     * goods_price, goods_price_real and pre_price are three separate price strings. The class
     * keeps no relation between them and converts none of them.
     */
    private String goods_price;
    private String goods_price_real;
    private String goods_type;
    private String lineid;
    private String order_id;
    private String pre_price;

    public String getGoods_attr() {
        return goods_attr;
    }

    public void setGoods_attr(String goods_attr) {
        this.goods_attr = goods_attr;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_number_real() {
        return goods_number_real;
    }

    public void setGoods_number_real(String goods_number_real) {
        this.goods_number_real = goods_number_real;
    }

    public String getGoods_pic() {
        return goods_pic;
    }

    public void setGoods_pic(String goods_pic) {
        this.goods_pic = goods_pic;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public String getGoods_price_real() {
        return goods_price_real;
    }

    public void setGoods_price_real(String goods_price_real) {
        this.goods_price_real = goods_price_real;
    }

    public String getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
    }

    public String getLineid() {
        return lineid;
    }

    public void setLineid(String lineid) {
        this.lineid = lineid;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getPre_price() {
        return pre_price;
    }

    public void setPre_price(String pre_price) {
        this.pre_price = pre_price;
    }
}
