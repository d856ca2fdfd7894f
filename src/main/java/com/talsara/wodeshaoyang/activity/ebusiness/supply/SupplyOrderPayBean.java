/*
 * Holds the data of a supply order payment: amount, a merge flag, status, order id and number, and
 * payment method.
 */
package com.talsara.wodeshaoyang.activity.ebusiness.supply;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

public class SupplyOrderPayBean extends BaseBean implements Serializable {

    /**
     * fee is a double and merge_flag an int, unlike the String fields elsewhere, so both read 0
     * until set.
     */
    private double fee;
    private int merge_flag;
    private String order_status;
    private String orderid;
    private String orderno;
    private String pay_method;

    public double getFee() {
        return fee;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public int getMerge_flag() {
        return merge_flag;
    }

    public void setMerge_flag(int merge_flag) {
        this.merge_flag = merge_flag;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getPay_method() {
        return pay_method;
    }

    public void setPay_method(String pay_method) {
        this.pay_method = pay_method;
    }

    /**
     * Always returns null whatever it is given.
     */
    @Override
    public <T> T parser(T o) {
        return null;
    }
}
