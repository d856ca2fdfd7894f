/*
 * Maps membership offer kinds to the codes 1001 to 1005 and back. fromCode returns null for any
 * other code, and allTypes gives a new array in declaration order.
 */
package com.talsara.wodeshaoyang.activity.gohome.enums;

public enum GoHomeVipType {
    CouponReceive(1001, "CouponReceive"),
    MontnReceive(1002, "MontnReceive"),
    DirectDiscount(1003, "DirectDiscount"),
    ExclusiveDiscount(1004, "ExclusiveDiscount"),
    NewMontnReceive(1005, "NewMontnReceive");

    public int code;
    public String text;

    private GoHomeVipType(int code, String text) {
        this.code = code;
        this.text = text;
    }

    public int getCode() {
        return code;
    }

    /**
     * Checks the codes one by one; for example 1003 returns DirectDiscount and 1006 returns null.
     */
    public static GoHomeVipType fromCode(int code) {
        if (code == CouponReceive.code) {
            return CouponReceive;
        }
        if (code == MontnReceive.code) {
            return MontnReceive;
        }
        if (code == DirectDiscount.code) {
            return DirectDiscount;
        }
        if (code == ExclusiveDiscount.code) {
            return ExclusiveDiscount;
        }
        if (code == NewMontnReceive.code) {
            return NewMontnReceive;
        }
        return null;
    }

    public static GoHomeVipType[] allTypes() {
        return new GoHomeVipType[]{CouponReceive, MontnReceive, DirectDiscount, ExclusiveDiscount, NewMontnReceive};
    }
}
