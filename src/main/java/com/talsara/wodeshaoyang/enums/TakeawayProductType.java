/*
 * Five product discount types whose code and sort order both run 0 to 4; fromSortOrder resolves a
 * stored number back to a type, and getSortOrder and getValue both return that same number.
 */
package com.talsara.wodeshaoyang.enums;

public enum TakeawayProductType {
    General(0, 0, "非折扣")
    ,Discount(1, 1, "普通折扣")
    ,MoreBuy(2, 2, "多件起购")
    ,HalfPrice(3, 3, "第二件半价")
    ,VipPrice(4, 4, "会员价")
    ;

    public int code;
    public int sortOrder;
    public String label;

    TakeawayProductType(int code, int sortOrder, String label) {
        this.code = code;
        this.sortOrder = sortOrder;
        this.label = label;
    }

    public static TakeawayProductType[] listAll() {
        return new TakeawayProductType[]{
                General,
                Discount,
                MoreBuy,
                HalfPrice,
                VipPrice,
        };
    }

    /**
     * Unlike the other lookups here, an unmatched value does not give null: it falls through to
     * General, so fromSortOrder(7) or fromSortOrder(-1) returns General and the result is never
     * null.
     */
    public static TakeawayProductType fromSortOrder(int sortOrder) {
        if (sortOrder == General.sortOrder) {
            return General;
        }
        if (sortOrder == Discount.sortOrder) {
            return Discount;
        }
        if (sortOrder == MoreBuy.sortOrder) {
            return MoreBuy;
        }
        if (sortOrder == HalfPrice.sortOrder) {
            return HalfPrice;
        }
        if (sortOrder == VipPrice.sortOrder) {
            return VipPrice;
        }
        return General;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    /** The type as the product's moreFlag carries it (sortOrder). */
    public int getValue() {
        return sortOrder;
    }
}
