/*
 * One coupon entry with couponids, name, money, mid and count. to_time, is_over, full_money and
 * is_get are mapped by Gson onto camelCase fields, and isOver and isGet are ints that are 0 when
 * absent.
 */
package com.talsara.wodeshaoyang.data.takeaway;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TakeAwayCouponsEntity implements Serializable {

    public String couponids;
    public String name;
    public double money;

    @SerializedName("to_time")
    public String toTime;

    @SerializedName("is_over")
    public int isOver;

    @SerializedName("full_money")
    public double fullMoney;

    @SerializedName("is_get")
    public int isGet;

    public String mid;
    public int count;
}
