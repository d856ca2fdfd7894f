/*
 * One shop coupon entry with every value public; annotations map snake_case keys such as
 * required_money, from_time and type_id onto camelCase fields.
 */
package com.talsara.wodeshaoyang.data.coupon;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShopCouponListBean implements Serializable{
    private static final long serialVersionUID = 3246470733401832780L;

    @SerializedName("markid")
    public String markid;
    public int type;
    /**
     * Money, discount and required amount are all text here, unlike the double fields of
     * CouponPackageBean.
     */
    public String money;
    @SerializedName("required_money")
    public String requiredMoney;
    public String discount;
    @SerializedName("coupon_name")
    public String couponName;
    public String description;
    @SerializedName("from_time")
    public String fromTime;
    @SerializedName("to_time")
    public String toTime;
    public int num;
    public int is_get;
    public String id;
    @SerializedName("type_id")
    public String typeId;

    @SerializedName("shopname")
    public String shopName;
}
