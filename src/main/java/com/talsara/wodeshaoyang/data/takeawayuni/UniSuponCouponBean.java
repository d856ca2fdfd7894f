/*
 * Holds one coupon record as five strings: id, money, from_time, to_time and super_id. Money and
 * times stay as text, so any arithmetic or date handling must parse them first.
 */
package com.talsara.wodeshaoyang.data.takeawayuni;

import java.io.Serializable;

public class UniSuponCouponBean implements Serializable{

    /**
     * These fields have no Gson annotations, so the snake_case field names are themselves the JSON
     * keys. Renaming a field changes which key is read.
     */
    private String id;
    private String money;
    private String from_time;
    private String to_time;
    private String super_id;

    public String getFrom_time() {
        return from_time;
    }

    public String getId() {
        return id;
    }

    public String getMoney() {
        return money;
    }

    public String getSuper_id() {
        return super_id;
    }

    public String getTo_time() {
        return to_time;
    }

    public void setFrom_time(String from_time) {
        this.from_time = from_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setSuper_id(String super_id) {
        this.super_id = super_id;
    }

    public void setTo_time(String to_time) {
        this.to_time = to_time;
    }
}
