/*
 * Holds the bonus figures returned after placing an order; the @SerializedName annotations let
 * Gson map snake_case keys such as add_money onto the camelCase fields.
 */
package com.talsara.wodeshaoyang.data.ebusiness;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import app.util.JsonUtils;

/**
 * 下单结果
 */

public class EbTheGoodsBean extends BaseBean {

    /**
     * 意外惊喜红包（返现）
     */
    @SerializedName("add_money")
    public double addMoney;
    /**
     * 惊喜优惠券（张数）
     */
    @SerializedName("coupon_count")
    public int couponCount;
    /**
     * 惊喜优惠券（面值）
     */
    @SerializedName("coupon_money")
    public int couponMoney;
    /**
     * 记帐时间
     */
    @SerializedName("finish_time")
    public String finishTime;
    /**
     * 添加百宝点
     */
    @SerializedName("add_jifen")
    public double addJifen;
    /**
     * 添加经验值
     */
    @SerializedName("add_empiric")
    public double addEmpiric;

    @Override
    public <T> T parser(T t) {
        // A String input of "[]" or "" returns null without parsing; any other non-null value is
        // turned into text by toString.
        if (t == null || t.equals("[]") || t.equals("")) {
            return null;
        }
        // The result is a new EbTheGoodsBean from JsonUtils.fromJson2, cast unchecked to T; the
        // receiving instance stays unchanged.
        return (T) JsonUtils.fromJson2(t.toString(), EbTheGoodsBean.class);
    }
}
