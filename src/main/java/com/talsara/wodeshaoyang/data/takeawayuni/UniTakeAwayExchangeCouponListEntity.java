/*
 * Holds a super_coupon list of UniSuponCouponBean plus exchange_money and result_type strings,
 * read by Gson under the field names themselves.
 */
package com.talsara.wodeshaoyang.data.takeawayuni;

import java.io.Serializable;
import java.util.List;

public class UniTakeAwayExchangeCouponListEntity implements Serializable{
    /**
     * The getter returns this list itself, not a copy, so changes a caller makes show up in this
     * object.
     */
    private List<UniSuponCouponBean> super_coupon;
    private String exchange_money;
    private String result_type;

    public String getExchange_money() {
        return exchange_money;
    }

    public String getResult_type() {
        return result_type;
    }

    public List<UniSuponCouponBean> getSuper_coupon() {
        return super_coupon;
    }

    public void setExchange_money(String exchange_money) {
        this.exchange_money = exchange_money;
    }

    public void setResult_type(String result_type) {
        this.result_type = result_type;
    }

    public void setSuper_coupon(List<UniSuponCouponBean> super_coupon) {
        this.super_coupon = super_coupon;
    }
}
