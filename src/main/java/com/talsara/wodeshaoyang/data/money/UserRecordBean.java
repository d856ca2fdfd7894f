/*
 * Carries one account record: order id, user id, a numeric type with its name, actual fee,
 * balance, a red amount, order string, shop and time. parser builds it from one JSON object, and
 * the getters and setters only read and write the fields.
 */
package com.talsara.wodeshaoyang.data.money;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

import app.util.JsonUtils;

public class UserRecordBean extends BaseBean implements Serializable{

    private String orderid;
    private String user_id;
    private int type;
    @SerializedName("actual_fee")
    private double actualFee;
    private double balance;
    private double red;
    /**
     * typeName comes from type_name and type from type as separate keys, and nothing here keeps
     * the two consistent.
     */
    @SerializedName("type_name")
    private String typeName;
    private String ono;
    private String shop;
    @SerializedName("add_time")
    private String addTime;

    public String getOrderid() {
        return orderid;
    }

    public String getUser_id() {
        return user_id;
    }

    public int getType() {
        return type;
    }

    public double getActualFee() {
        return actualFee;
    }

    public double getBalance() {
        return balance;
    }

    public double getRed() {
        return red;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getOno() {
        return ono;
    }

    public String getShop() {
        return shop;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setActualFee(double actualFee) {
        this.actualFee = actualFee;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setRed(double red) {
        this.red = red;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setOno(String ono) {
        this.ono = ono;
    }

    public void setShop(String shop) {
        this.shop = shop;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    @Override
    public <T> T parser(T response) {
        // Same flow as the other money beans: null gives null, and any other response is parsed
        // from toString() as one UserRecordBean object and cast to T.
        T t = null;
        if (response != null){
            t = (T)JsonUtils.fromJson2(response.toString(), UserRecordBean.class);
        }
        return t;
    }
}
