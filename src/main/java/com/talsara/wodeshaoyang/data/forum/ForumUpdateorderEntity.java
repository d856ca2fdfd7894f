/*
 * Carries an order update: pay_way, a numeric order_status and a total_fee. No @SerializedName is
 * present, so the Java field names stand as the JSON keys. The parser method sends any non-null
 * input's toString() to JsonUtils.fromJson2 and returns null only when the input is null.
 */
package com.talsara.wodeshaoyang.data.forum;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

import app.util.JsonUtils;

public class ForumUpdateorderEntity extends BaseBean implements Serializable{

    private static final long serialVersionUID = -2719189667158511379L;
    private String pay_way;
    private int order_status;
    private double total_fee;

    public String getPay_way() {
        return pay_way;
    }

    public void setPay_way(String pay_way) {
        this.pay_way = pay_way;
    }

    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public double getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(double total_fee) {
        this.total_fee = total_fee;
    }

    @Override
    public <T> T parser(T orderEntity) {
        // Empty text and "[]" are not screened here as they are in the sibling beans; they go
        // straight to fromJson2.
        if (orderEntity != null){
            ForumUpdateorderEntity updateorderEntity = (ForumUpdateorderEntity) JsonUtils.fromJson2(orderEntity.toString(), ForumUpdateorderEntity.class);
            return (T)updateorderEntity;
        }
        return null;
    }

}
