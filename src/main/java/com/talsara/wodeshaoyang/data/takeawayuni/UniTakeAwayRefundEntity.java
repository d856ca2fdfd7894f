/*
 * Holds refund amounts and time from JSON in public fields. refund_money is a String, unlike the
 * double amounts, and "refund_time" fills time.
 */
package com.talsara.wodeshaoyang.data.takeawayuni;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UniTakeAwayRefundEntity  implements Serializable{

    private static final long serialVersionUID = 7153103464610434821L;
    /**
     * 退款金额
     */
    public String  refund_money;
    /**
     * 余额退款金额
     */
    public double refund_balance;
    public double refund_actual;
    public double refund_deduct_cost;
    @SerializedName("refund_time")
    public String time;
}
