/*
 * Enumerates membership privilege types with codes 1001 to 1006 and labels equal to their constant
 * names; allPrivileges lists them all and fromCode looks one up by code.
 */
package com.talsara.wodeshaoyang.enums;

public enum VipPrivilegeType {
    Price(1001, "Price"),//会员价
    CouponReceive(1002, "CouponReceive"),//免费领券（赠券）
    CouponBuy(1003, "CouponBuy"),//购买抵扣卷
    ShippingFee(1004, "ShippingFee"),//店内外卖运费抵扣
    NoData(1005, "NoData"),//无数据
    ShopList(1006, "ShopList");

    public int code;
    public String label;

    VipPrivilegeType(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public static VipPrivilegeType[] allPrivileges() {
        return new VipPrivilegeType[]{
                Price,
                CouponReceive,
                CouponBuy,
                ShippingFee,
                NoData,
                ShopList
        };
    }

    /**
     * Tests the six codes in declaration order. Unlike UniTakeawayProductType.fromKind, it has no
     * default, so an unknown code such as 1007 gives null.
     */
    public static VipPrivilegeType fromCode(int code) {
        if (code == Price.code) {
            return Price;
        } else if (code == CouponReceive.code) {
            return CouponReceive;
        } else if (code == CouponBuy.code) {
            return CouponBuy;
        } else if (code == ShippingFee.code) {
            return ShippingFee;
        } else if (code == NoData.code) {
            return NoData;
        } else if (code == ShopList.code) {
            return ShopList;
        }
        return null;
    }

    public int getCode() {
        return code;
    }
}
