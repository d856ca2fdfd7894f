/*
 * Reads a JSON object into coupon packages, prize entries, an Ad block and a few scalar fields.
 */
package com.talsara.wodeshaoyang.data.takeawayuni;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.coupon.CouponPackageBean;
import com.talsara.wodeshaoyang.data.home.AppAdvEntity;
import com.talsara.wodeshaoyang.data.luck.LuckPayInfoBean;

import java.util.List;

import app.util.JsonUtils;

public class UniTakeawayPaySuccessBean extends BaseBean {

    public List<CouponPackageBean> coupon;
    public int type;
    public String need_time;
    public String stips;
    @SerializedName("lottery_time")
    public int lotteryTime;
    @SerializedName("prize")
    public List<LuckPayInfoBean.PrizeBean> prize;
    public Ad ad;

    public class Ad {
        public String id;
        public String title;
        public String imageUrl;
        public int width;
        public int height;
        public AppAdvEntity.Mapping mapping;
    }

    @Override
    public <T> T parser(T obj) {
        if (obj == null ||obj.equals("[]") || obj.equals("")) return null;
        String result = obj.toString();
        // Only text beginning with '{' is parsed. A JSON array, or text with leading whitespace,
        // returns null, as null, "" and "[]" already did above.
        if (result.startsWith("{"))
            return (T) JsonUtils.fromJson2(result, UniTakeawayPaySuccessBean.class);
        return null;
    }
}
