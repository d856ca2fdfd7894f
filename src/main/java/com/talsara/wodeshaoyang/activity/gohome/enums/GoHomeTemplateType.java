/*
 * Ties each page template kind to a numeric code and a label equal to its constant name; fromCode
 * maps a code back to its constant and allTypes lists them all. Codes run from 101 to 125 with
 * gaps.
 */
package com.talsara.wodeshaoyang.activity.gohome.enums;

public enum GoHomeTemplateType {
    Ad(101, "Ad"),
    EMPTY_SPACE(112, "EMPTY_SPACE"),
    ShortCut(102, "ShortCut"),
    ProdService(120, "ProdService"),
    ProdDetailImgs(121, "ProdDetailImgs"),
    ProdComments(122, "ProdComments"),
    ProdServiceType(123, "ProdServiceType"),
    HotSales(124, "HotSales"),
    Culling(125, "Culling");

    public int code;
    public String text;

    private GoHomeTemplateType(int code, String text) {
        this.code = code;
        this.text = text;
    }

    public int getCode() {
        return code;
    }

    /**
     * Compares the code against every constant in turn. A code with no match, such as 103 or 0,
     * yields null rather than throwing, so callers must check the result.
     */
    public static GoHomeTemplateType fromCode(int code) {
        if (code == Ad.code) {
            return Ad;
        }
        if (code == ShortCut.code) {
            return ShortCut;
        }
        if (code == ProdService.code) {
            return ProdService;
        }
        if (code == ProdDetailImgs.code) {
            return ProdDetailImgs;
        }
        if (code == ProdComments.code) {
            return ProdComments;
        }
        if (code == ProdServiceType.code) {
            return ProdServiceType;
        }
        if (code == HotSales.getCode()) {
            return HotSales;
        }
        if (code == Culling.getCode()) {
            return Culling;
        }
        if (code == EMPTY_SPACE.code) {
            return EMPTY_SPACE;
        }
        return null;
    }

    /**
     * Builds a new array on each call, listing the constants in declaration order.
     */
    public static GoHomeTemplateType[] allTypes() {
        return new GoHomeTemplateType[]{Ad, EMPTY_SPACE, ShortCut, ProdService, ProdDetailImgs, ProdComments, ProdServiceType, HotSales, Culling};
    }
}
