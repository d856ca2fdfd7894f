/*
 * Plain serializable record with an id, a shop id, three amounts held as Strings and an int flag
 * named back, filled through setters or by field-name deserialization.
 */
package com.talsara.wodeshaoyang.data.takeaway;

import java.io.Serializable;

public class UncouponBean implements Serializable {

    private String id;
    private String shop_id;
    /**
     * The amounts are Strings, so comparing them as text misorders values ("10" sorts before "9");
     * parse them to numbers first.
     */
    private String bmoney;
    private String exchange_money;
    private String money;
    /**
     * Defaults to 0 when never set or absent from the source data.
     */
    private int back;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getBmoney() {
        return bmoney;
    }

    public void setBmoney(String bmoney) {
        this.bmoney = bmoney;
    }

    public String getExchange_money() {
        return exchange_money;
    }

    public void setExchange_money(String exchange_money) {
        this.exchange_money = exchange_money;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public int getBack() {
        return back;
    }

    public void setBack(int back) {
        this.back = back;
    }
}
