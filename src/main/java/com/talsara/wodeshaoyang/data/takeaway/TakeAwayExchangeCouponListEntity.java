/*
 * Carries coupon exchange data: an exchange money string, an int exchange type, a list of
 * SuponCouponBean, a list of UncouponBean, and a result_type telling which kind applies.
 */
package com.talsara.wodeshaoyang.data.takeaway;

import java.io.Serializable;
import java.util.List;

public class TakeAwayExchangeCouponListEntity implements Serializable
{
    /**
     * exchange_money is text while exchange_type is an int, so the money must be parsed before any
     * arithmetic.
     */
    private String exchange_money;
    private int exchange_type;
    private List<SuponCouponBean> super_coupon;
    private List<UncouponBean> exchange_uncouponlist;
    /**
     * result_type is a String, so compare it with "0", "1" or "2" as text, for example
     * "1".equals(getResult_type()), rather than as an int.
     */
    private String result_type;//0为优惠券  1为超级返  2为不包邮优惠券

    public String getExchange_money()
    {
        return exchange_money;
    }

    public int getExchange_type()
    {
        return exchange_type;
    }

    public List<UncouponBean> getExchange_uncouponlist()
    {
        return exchange_uncouponlist;
    }

    public String getResult_type()
    {
        return result_type;
    }

    public List<SuponCouponBean> getSuper_coupon()
    {
        return super_coupon;
    }

    public void setExchange_money(String exchange_money)
    {
        this.exchange_money = exchange_money;
    }

    public void setExchange_type(int exchange_type)
    {
        this.exchange_type = exchange_type;
    }

    public void setExchange_uncouponlist(List<UncouponBean> exchange_uncouponlist)
    {
        this.exchange_uncouponlist = exchange_uncouponlist;
    }

    public void setResult_type(String result_type)
    {
        this.result_type = result_type;
    }

    public void setSuper_coupon(List<SuponCouponBean> super_coupon)
    {
        this.super_coupon = super_coupon;
    }
}
