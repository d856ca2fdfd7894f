/*
 * Parses a reply holding a total sum_money and a list of coupons, each with full and money
 * amounts, an expiry and a name.
 */
package com.talsara.wodeshaoyang.data.takeawayuni;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.util.List;

import app.util.JsonUtils;

public class UniTakeAwayCouponsPacketGetBean extends BaseBean {
    @SerializedName("sum_money")
    public double sumMoney;

    /**
     * Null, "[]" or empty input gives a new bean with sumMoney 0 and coupon null, so callers must
     * still check the list.
     */
    @Override
    public <T> T parser(T jsonString) {
        if (jsonString == null || jsonString.equals("[]") || jsonString.equals("")) {
            return (T)new UniTakeAwayCouponsPacketGetBean();
        }
        return (T) JsonUtils.fromJson2(jsonString.toString(),UniTakeAwayCouponsPacketGetBean.class);
    }

    public List<TakeAwayCouponsPacketGetCoponsEntity> coupon;

    /**
     * This is a non-static inner class, so code outside the bean needs an outer
     * UniTakeAwayCouponsPacketGetBean instance to construct one.
     */
    public class TakeAwayCouponsPacketGetCoponsEntity{
        public double full;
        public double money;
        @SerializedName("to_time")
        public String toTime;
        @SerializedName("coupon_name")
        public String couponName;
    }

}
