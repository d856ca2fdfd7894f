/*
 * Describes one coupon as Gson decodes it inside the couponsuper lists of the membership beans.
 * Money, discount and dates stay strings as sent, while status, channel, type and the use_self
 * value are ints.
 */
package com.talsara.wodeshaoyang.data.galvolio;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VipReceivedCoupon implements Serializable {
    private static final long serialVersionUID = 6773548129744102930L;
    @SerializedName("money")
    public String money;//满足此条件的订单可使用优惠券
    public int status;//优惠券状态
    @SerializedName("coupon_name")
    public String couponName;//优惠券名称
    @SerializedName("from_time")
    public String fromTime;//起始时间
    @SerializedName("to_time")
    public String toTime;//结束时间

    @SerializedName("discount")
    public String discount;//折扣
    @SerializedName("required_money")
    public String requiredMoney;//使用时的购买金额
    @SerializedName("use_channel")
    public int useChannel;//使用渠道：0全部通用，1小程序可用，2公众号可用
    @SerializedName("valid_day")
    public String validDay;//有效期类型：0固定日期，1领取后N天
    @SerializedName("time_interval")
    public List<String> timeInterval;//可用日期
    @SerializedName("description")
    public String description;//使用说明
    @SerializedName("type")
    public int type;//优惠券类型：1折扣券，2满减券
    @SerializedName("type_id")
    public int typeId;//优惠券分类
    @SerializedName("use_self")
    public int useSelf;//是否可废：0不可废，1可废

    /**
     * This field has no SerializedName. Unless the JSON carries an isExpand key, it is false after
     * decoding, and callers can change it because it is public.
     */
    public boolean isExpand;

}
