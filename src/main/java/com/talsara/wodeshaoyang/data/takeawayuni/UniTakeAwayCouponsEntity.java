/*
 * Holds one coupon as Gson reads it: the amounts as doubles, name, ids, count and expiry text.
 * isGet and isOver are ints rather than booleans, so the reply must send them as numbers; a JSON
 * true or false would not parse into them.
 */
package com.talsara.wodeshaoyang.data.takeawayuni;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 优惠券
 */

public class UniTakeAwayCouponsEntity implements Serializable {
    public String couponids;

    /**
     * 满足条件
     */
    @SerializedName(value = "full_money")
    public double fullMoney;

    /**
     * 减多少
     */
    public double money;
    /**
     * 优惠券名字
     */
    public String name;
    /**
     * 是否已经抢过优惠券
     */
    @SerializedName(value = "is_get")
    public int isGet;

    /**
     * 是否已经到期
     */
    @SerializedName(value = "is_over")
    public int isOver;
    /**
     * id
     */
    public String mid;
    /**
     * 优惠券个数
     */
    public int count;
    /**
     * 有效期
     */
    @SerializedName(value = "to_time")
    public String toTime;


}
