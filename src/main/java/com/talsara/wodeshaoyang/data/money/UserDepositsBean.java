/*
 * Carries one deposit record: shop, amount, order string, payment way, creation time and two
 * remark strings, filled from JSON by parser and read through plain getters and setters. Only
 * creation_time and pay_way use JSON keys that differ from their field names. Every other field,
 * including markstr and id1, is matched by its own name, so renaming one of them needs a
 * @SerializedName with the old name to keep it filled.
 */
package com.talsara.wodeshaoyang.data.money;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

import app.util.JsonUtils;

public class UserDepositsBean extends BaseBean implements Serializable{

    private String shop;
    private int id;
    /**
     * money is a double, so an amount is held as a binary floating-point value exactly as parsed.
     */
    private double money;
    private String ono;
    private int id1;
    @SerializedName("creation_time")
    private String creationTime;
    @SerializedName("pay_way")
    private String payWay;
    private String markstr;
    private String remarks;

    public String getShop() {
        return shop;
    }

    public int getId() {
        return id;
    }

    public double getMoney() {
        return money;
    }

    public String getOno() {
        return ono;
    }

    public int getId1() {
        return id1;
    }

    public String getCreationTime() {
        return creationTime;
    }

    public String getPayWay() {
        return payWay;
    }

    public String getMarkstr() {
        return markstr;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setShop(String shop) {
        this.shop = shop;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setOno(String ono) {
        this.ono = ono;
    }

    public void setId1(int id1) {
        this.id1 = id1;
    }

    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public void setMarkstr(String markstr) {
        this.markstr = markstr;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    @Override
    public <T> T parser(T response) {
        // A null response yields null. Otherwise its toString() text goes to JsonUtils.fromJson2
        // as a single UserDepositsBean object, and the result is cast to T unchecked. A caller
        // expecting another type only fails where it first uses the value.
        T t = null;
        if (response != null){
            t = (T) JsonUtils.fromJson2(response.toString(), UserDepositsBean.class);
        }
        return t;
    }
}
