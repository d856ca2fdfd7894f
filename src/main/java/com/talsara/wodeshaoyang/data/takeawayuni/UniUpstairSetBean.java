package com.talsara.wodeshaoyang.data.takeawayuni;

import java.io.Serializable;

/**
 * One period of the carry-upstairs fee of an address (upstair_set): from and to are "HH:mm", fee
 * is what carrying the order upstairs costs when the delivery time falls in that period.
 */
public class UniUpstairSetBean implements Serializable {

    private static final long serialVersionUID = 1L;
    private String from;
    private String to;
    private double fee;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public double getFee() {
        return fee;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }
}
