/*
 * Task type constants, each pairing an integer code with a Chinese label; fromCode turns a stored
 * code back into a constant, and getCode, getValue and b all return that same code. Codes run 0 to
 * 14 plus two negative codes, -2 and -1.
 */
package com.talsara.wodeshaoyang.enums;

public enum TaskType {
    BBS_POST(0, "论坛帖子")
    ,ORDER(1, "普通订单")
    ,TAKEAWAY_ORDER(2, "外卖订单")
    ,USED(3, "二手")
    ,HOUSE(4, "租房")
    ,ONESHOP(5, "一元购晒单")
    ,GLOBAL(6, "产地普通、限时订单")
    ,GROUP(7, "产地拼团订单")
    ,LADDER(8, "阶梯团订单")
    ,GARDEN(9, "秘密花园")
    ,SHOPRENT(10, "商铺出租")
    ,HOUSESELL(11, "房屋出售")
    ,SHOPTRANS(12, "门店转让")
    ,BUSINESSTRANS(13, "生意转让")
    ,RECRUITCMP(-2, "招聘企业信息")
    ,CAR(-1, "车辆")
    ,BBS_VOTE(14, "投票")
    ;

    /**
     * Codes are unique across all 17 constants, which fromCode relies on: with a duplicate,
     * whichever constant is checked first would always win.
     */
    public int code;
    public String label;

    TaskType(int code, String label) {
        this.code = code;
        this.label = label;
    }

    /**
     * Returns a new array on each call in declaration order, so RECRUITCMP (-2) and CAR (-1) sit
     * between BUSINESSTRANS (13) and BBS_VOTE (14) rather than in code order.
     */
    public static TaskType[] listAll() {
        return new TaskType[]{
                BBS_POST,
                ORDER,
                TAKEAWAY_ORDER,
                USED,
                HOUSE,
                ONESHOP,
                GLOBAL,
                GROUP,
                LADDER,
                GARDEN,
                SHOPRENT,
                HOUSESELL,
                SHOPTRANS,
                BUSINESSTRANS,
                RECRUITCMP,
                CAR,
                BBS_VOTE
        };
    }

    /**
     * Checks run in an order unrelated to code or declaration, which changes no result while codes
     * stay unique; a new constant needs its own check here, or fromCode returns null for it.
     */
    public static TaskType fromCode(int code) {
        if (code == BBS_POST.code) {
            return BBS_POST;
        }
        if (code == HOUSE.code) {
            return HOUSE;
        }
        if (code == USED.code) {
            return USED;
        }
        if (code == ORDER.code) {
            return ORDER;
        }
        if (code == TAKEAWAY_ORDER.code) {
            return TAKEAWAY_ORDER;
        }
        if (code == ONESHOP.code) {
            return ONESHOP;
        }
        if (code == GLOBAL.code) {
            return GLOBAL;
        }
        if (code == GROUP.code) {
            return GROUP;
        }
        if (code == LADDER.code) {
            return LADDER;
        }
        if (code == GARDEN.code) {
            return GARDEN;
        }
        if (code == SHOPRENT.code) {
            return SHOPRENT;
        }
        if (code == CAR.code) {
            return CAR;
        }
        if (code == HOUSESELL.code) {
            return HOUSESELL;
        }
        if (code == SHOPTRANS.code) {
            return SHOPTRANS;
        }
        if (code == BUSINESSTRANS.code) {
            return BUSINESSTRANS;
        }
        if (code == BBS_VOTE.code) {
            return BBS_VOTE;
        }
        if (code == RECRUITCMP.code) {
            return RECRUITCMP;
        }
        // Any unmatched code, e.g. 15 or -3, ends here as null.
        return null;
    }

    public int getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }

    /** The task's type number (code). */
    public int getValue() {
        return code;
    }

    public int b() {
        return code;
    }
}
