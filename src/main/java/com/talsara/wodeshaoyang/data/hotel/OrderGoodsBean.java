/*
 * Holds one goods line of an order: a name, an integer count, the order id as text and an integer
 * room_ptype, all as plain mutable fields.
 */
package com.talsara.wodeshaoyang.data.hotel;

import java.io.Serializable;

/**
 * It doesn't extend BaseBean, so it has no parser and gets its values only through its setters or
 * through whatever builds an object that contains it.
 */
public class OrderGoodsBean implements Serializable {

    private static final long serialVersionUID = -2168294019211651378L;
    private String goods_name;
    private int goods_number;
    /**
     * order_id is text, so leading zeros survive; for example, "007" stays "007" rather than
     * becoming 7.
     */
    private String order_id;
    private int room_ptype;

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public int getGoods_number() {
        return goods_number;
    }

    public void setGoods_number(int goods_number) {
        this.goods_number = goods_number;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public int getRoom_ptype() {
        return room_ptype;
    }

    public void setRoom_ptype(int room_ptype) {
        this.room_ptype = room_ptype;
    }
}
