/*
 * Holds six string fields and a nested UniVipDataBean under super_coupon. Gson maps the snake_case
 * field names directly, with no annotations.
 */
package com.talsara.wodeshaoyang.data.takeawayuni;

import java.io.Serializable;

public class UniTakeAwayExchangeNotVipDataBean implements Serializable {

    /**
     * coupon_counts, scount and money are kept as text, so any numeric use needs parsing first. A
     * non-numeric value would then fail at that point, not while the JSON is read.
     */
    private String coupon_counts;
    /**
     * The key super_coupon maps to a UniVipDataBean here, a list of UniSuponCouponBean in
     * UniTakeAwayExchangeCouponListEntity and a UniTakeAwayVipEntity in
     * UniTakeAwayBalanceAddressBean. The bean must match the reply it parses.
     */
    private UniVipDataBean super_coupon;
    private String id;
    private String rule;
    private String scount;
    private String money;
    private String result_type;

    public String getCoupon_counts() {
        return coupon_counts;
    }

    public String getId() {
        return id;
    }

    public String getMoney() {
        return money;
    }

    public String getResult_type() {
        return result_type;
    }

    public String getRule() {
        return rule;
    }

    public String getScount() {
        return scount;
    }

    public UniVipDataBean getSuper_coupon() {
        return super_coupon;
    }

    public void setCoupon_counts(String coupon_counts) {
        this.coupon_counts = coupon_counts;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setResult_type(String result_type) {
        this.result_type = result_type;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public void setScount(String scount) {
        this.scount = scount;
    }

    public void setSuper_coupon(UniVipDataBean super_coupon) {
        this.super_coupon = super_coupon;
    }
}
