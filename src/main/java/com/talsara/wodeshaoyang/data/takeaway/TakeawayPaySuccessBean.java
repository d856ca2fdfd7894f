/*
 * Holds what follows a takeaway payment: prize entries, a draw count, a countdown, a type count, a
 * tip, coupons and one advertisement, all decoded from a JSON object by parser.
 */
package com.talsara.wodeshaoyang.data.takeaway;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.coupon.CouponPackageBean;
import com.talsara.wodeshaoyang.data.home.AppAdvEntity;
import com.talsara.wodeshaoyang.data.luck.LuckPayInfoBean;

import java.util.List;

import app.util.JsonUtils;

public class TakeawayPaySuccessBean extends BaseBean {

    @SerializedName("prize")
    public List<LuckPayInfoBean.PrizeBean> prize;
    @SerializedName("lottery_time")
    public int lotteryTime;//外卖支付成功抽奖次数
    /**
     * Kept as a String even though it counts seconds, so it must be parsed before the 0 versus
     * greater-than-0 check.
     */
    public String need_time;// 距离下班时间倒计时，单位(秒) 0 降级所有商品 >0 显示时间内，可降试商品
    public int type;// 类型数,现在为5 ，优惠券,钱包，积分，广告，抽奖
    public String stips;// 提示
    public List<CouponPackageBean> coupon; // 优惠券列表

    public Ad ad;

    /**
     * Declared as an inner class rather than a static nested one, so every Ad instance is tied to
     * an enclosing TakeawayPaySuccessBean.
     */
    public class Ad {
        public String id;
        public String imageUrl;
        public String title;
        public AppAdvEntity.Mapping mapping;
        public int width, height;
    }

    @Override
    public <T> T parser(T data) {
        if (data == null || data.equals("[]") || data.equals("")) {
            return null;
        }

        String json = data.toString();
        // Only object text is accepted; "[{...}]" or any other shape returns null.
        if (json.startsWith("{")) {
            return (T) JsonUtils.fromJson2(json, TakeawayPaySuccessBean.class);
        }

        return null;
    }
}
