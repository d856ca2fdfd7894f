package com.talsara.wodeshaoyang.data.takeaway;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 会员外卖优惠
 */

public class TakeAwayVipCouponEntity implements Serializable{
    //现有用户外卖优惠券可使用状态 0 不可用 1 可用
    @SerializedName("scoupon_flag")
    public int scouponFlag;
    //新用户首次享受VIP店铺批量配送费减免条件：活动 开始后新用户享受该店铺批量免费送条件配送费
    @SerializedName("rshipping")
    public double rshipping;
    //会员外卖优惠
    @SerializedName("scoupon_num")
    public int scouponNum;
}
