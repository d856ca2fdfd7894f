/*
 * Plain mutable holder for a coupon category: a source code, a display name and a type code, with
 * no logic.
 */
package com.talsara.wodeshaoyang.data.coupon;

/**
 * 优惠券分类的临时实体
 */
public class CouponSortTempEntity {
    //优惠券分类=0,门店优惠券(没有加价购)，=1 平台优惠券(平台券只显示不能加价购),
    //=2加价购系统优惠券（显示在门店优惠券的第一位）；=3加价购自定义券（显示在门店优惠券的第1位之后）
    public int source;
    public String name;
    public int type;
}
