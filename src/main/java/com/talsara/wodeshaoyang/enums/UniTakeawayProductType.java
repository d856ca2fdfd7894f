/*
 * Defines takeaway product pricing types, each with a code, a kind and a label. fromKind maps a
 * stored kind back to a type, and getValue hands the kind back out for the reverse direction.
 */
package com.talsara.wodeshaoyang.enums;

public enum UniTakeawayProductType {
    General(0, 0, "非折扣"),

    Discount(1, 1, "普通折扣"),
    MoreBuy(2, 2, "多份起购"),
    HalfPrice(3, 3, "第二份半价"),
    VipPrice(4, 4, "会员价");


    public int code;
    public String label;
    /**
     * Equal to code for every constant, so either field currently gives the same number.
     */
    public int kind;

    UniTakeawayProductType(int code, int kind, String label) {
        this.code = code;
        this.label = label;
        this.kind = kind;
    }

    public static UniTakeawayProductType[] allTypes() {
        return new UniTakeawayProductType[]{
                General,
                Discount,
                MoreBuy,
                HalfPrice,
                VipPrice,
        };
    }

    // Unknown kinds fall back to General
    public static UniTakeawayProductType fromKind(int kind) {
        if (kind == General.kind) {
            return General;
        } else if (kind == Discount.kind) {
            return Discount;
        } else if (kind == MoreBuy.kind) {
            return MoreBuy;
        } else if (kind == HalfPrice.kind) {
            return HalfPrice;
        } else if (kind == VipPrice.kind) {
            return VipPrice;
        }
        // For example, fromKind(7) or fromKind(-1) returns General, the same as fromKind(0), so
        // the result cannot show whether the input was a known kind.
        return General;
    }

    public int getKind() {
        return kind;
    }

    /** The kind as the product's moreFlag carries it. */
    public int getValue() {
        return kind;
    }
}
