/*
 * Holds one supply cart line as strings: the goods id, quantity, line id and the old and current
 * price.
 */
package com.talsara.wodeshaoyang.activity.ebusiness.supply;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so adding, removing or renaming a field changes the default one
 * and older serialized copies no longer read back.
 */
public class SupplyOperateCartBean extends BaseBean implements Serializable {

    private String goods_id;
    private String goods_number;
    private String id;
    private String old_price;
    private String price;

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_number() {
        return goods_number;
    }

    public void setGoods_number(String goods_number) {
        this.goods_number = goods_number;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOld_price() {
        return old_price;
    }

    public void setOld_price(String old_price) {
        this.old_price = old_price;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Always returns null whatever it is given, so instances are filled through the setters or by
     * other code.
     */
    @Override
    public <T> T parser(T o) {
        return null;
    }
}
