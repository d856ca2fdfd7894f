/*
 * Records one surcharge payment: pay time, remarks, a fee type code, the amount, and its refund
 * status and time. Each has a plain getter and setter.
 */
package com.talsara.wodeshaoyang.data.gohome;

import java.io.Serializable;

public class SurchargeOrderEntity implements Serializable {
    private static final long serialVersionUID = -4570133216652784983L;
    /**
     * paytime and refund_time are kept as raw strings, and no date parsing or ordering check is
     * done between them.
     */
    private String paytime;
    private String remarks;
    /**
     * fee_type and refund_status are int codes. No constants or checks here say which values are
     * valid.
     */
    private int fee_type;
    private double money;
    private int refund_status;  //退款状态
    private String refund_time;  //退款时间

    public int getFee_type() {
        return fee_type;
    }

    public double getMoney() {
        return money;
    }

    public String getPaytime() {
        return paytime;
    }

    public int getRefund_status() {
        return refund_status;
    }

    public String getRefund_time() {
        return refund_time;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setFee_type(int fee_type) {
        this.fee_type = fee_type;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setPaytime(String paytime) {
        this.paytime = paytime;
    }

    public void setRefund_status(int refund_status) {
        this.refund_status = refund_status;
    }

    public void setRefund_time(String refund_time) {
        this.refund_time = refund_time;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
