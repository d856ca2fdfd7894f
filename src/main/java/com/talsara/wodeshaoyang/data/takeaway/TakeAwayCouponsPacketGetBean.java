/*
 * Parses a coupon packet result into a total from sum_money and a list of coupon entries, each
 * with a name, money, full amount and expiry time.
 */
package com.talsara.wodeshaoyang.data.takeaway;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.util.List;

import app.util.JsonUtils;

public class TakeAwayCouponsPacketGetBean extends BaseBean {

    @SerializedName("sum_money")
    public double sumMoney;

    public List<TakeAwayCouponsPacketGetCoponsEntity> coupon;

    @Override
    public <T> T parser(T result) {
        // Null, "[]" and "" give an empty bean instead of null, so sumMoney is then 0.0 and coupon
        // is null.
        if (result == null || result.equals("[]") || result.equals("")) {
            return (T) new TakeAwayCouponsPacketGetBean();
        }
        TakeAwayCouponsPacketGetBean itemBean = (TakeAwayCouponsPacketGetBean) JsonUtils.fromJson2(result.toString(), TakeAwayCouponsPacketGetBean.class);
        return (T) itemBean;
    }

    public class TakeAwayCouponsPacketGetCoponsEntity {

        @SerializedName("coupon_name")
        public String couponName;
        public double money;
        public double full;

        @SerializedName("to_time")
        public String toTime;
    }
}
