/*
 * Holds one coupon entry, the element type of super_coupon in TakeAwayExchangeCouponListEntity,
 * with two ids, an exchange money, a money and a from/to time window.
 */
package com.talsara.wodeshaoyang.data.takeaway;

import java.io.Serializable;

public class SuponCouponBean implements Serializable
{
    private String id;
    private String super_id;
    /**
     * Money amounts and both times are kept as Strings exactly as received, so callers must parse
     * them before any arithmetic or ordering; for example, "5.00" and "5" compare as different
     * text.
     */
    private String exchange_money;
    private String money;
    private String from_time;
    private String to_time;

    public String getExchange_money()
    {
        return exchange_money;
    }

    public String getFrom_time()
    {
        return from_time;
    }

    public String getId()
    {
        return id;
    }

    public String getMoney()
    {
        return money;
    }

    public String getSuper_id()
    {
        return super_id;
    }

    public String getTo_time()
    {
        return to_time;
    }

    public void setExchange_money(String exchange_money)
    {
        this.exchange_money = exchange_money;
    }

    public void setFrom_time(String from_time)
    {
        this.from_time = from_time;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public void setMoney(String money)
    {
        this.money = money;
    }

    public void setSuper_id(String super_id)
    {
        this.super_id = super_id;
    }

    public void setTo_time(String to_time)
    {
        this.to_time = to_time;
    }
}
