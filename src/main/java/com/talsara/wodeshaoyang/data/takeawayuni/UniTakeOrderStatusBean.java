/*
 * Holds the reward and amount figures reported for an order, read from one JSON object by parser.
 */
package com.talsara.wodeshaoyang.data.takeawayuni;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

import app.util.JsonUtils;

public class UniTakeOrderStatusBean extends BaseBean implements Serializable {

    public int add_jifen; //积分
    public int add_empiric;//经验
    public double add_money;//余额
    public int coupon_count;//优惠劵张数
    public String finish_time;// 到账时间
    public String coupon_money;//优惠劵金额


    @Override
    public <T> T parser(T obj) {
        // An empty-array reply "[]" becomes null here instead of reaching the object parser.
        if (obj == null ||obj.equals("[]") || obj.equals("")) return null;
        return (T) JsonUtils.fromJson2(obj.toString(), UniTakeOrderStatusBean.class);
    }
}
