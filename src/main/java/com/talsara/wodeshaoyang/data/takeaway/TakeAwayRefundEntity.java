/*
 * Serializable holder for refund figures. Gson maps refund_time onto time, and every other public
 * field is read under its own name; refund_money is text, while the other amounts are doubles.
 */
package com.talsara.wodeshaoyang.data.takeaway;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TakeAwayRefundEntity implements Serializable {

    private static final long serialVersionUID = 7153103464610434821L;
    /**
     * 退款时间
     */
    @SerializedName("refund_time")
    public String time;

    /**
     * 退款金额
     */
    public String refund_money;

    /**
     * 配送费
     */
    public double refund_deduct_cost;
    
    public double refund_balance;
    public double refund_actual;

}
