package com.talsara.wodeshaoyang.data.takeawayuni;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Function: 会员使用优惠券的返回实体
 */
public class UniTakeAwayVipCouponEntity implements Serializable {
    /**
     * @Description 是否使用的是会员优惠券 1：使用会员优惠券   0：使用商家优惠券
     **/
    @SerializedName("scoupon_flag")
    public int scouponFlag;

    /**
     * @Description 会员优惠券张数
     **/
    @SerializedName("scoupon_num")
    public int scouponNum;

    /**
     * @Description 会员优惠券减金额
     **/
    @SerializedName("rshipping")
    public double rshipping;

}
