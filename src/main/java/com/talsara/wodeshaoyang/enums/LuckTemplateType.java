/*
 * Maps numeric template codes to a fixed set of treasure, luck and sign section kinds, each
 * carrying an int code and a string label equal to its constant name. Callers turn a code into a
 * constant with fromCode, or walk all() to list every kind.
 */
package com.talsara.wodeshaoyang.enums;

public enum LuckTemplateType {
    TreasureHead(101, "TreasureHead"),
    TreasureItem(102, "TreasureItem"),
    TreasureFooter(103, "TreasureFooter"),
    LuckHead(104, "LuckHead"),
    LuckItem(105, "LuckItem"),
    LuckFooter(106, "LuckFooter"),
    SignHead(110, "SignHead"),
    SignItem(111, "SignItem"),
    SignFooter(112, "SignFooter"),
    Banner(107, "Banner"),
    Sign(108, "Sign"),
    Empty(109, "Empty");

    public int code;
    public String label;

    LuckTemplateType(int code, String label) {
        this.code = code;
        this.label = label;
    }

    /**
     * Returns a new array on each call holding the twelve constants in declaration order, which is
     * not code order: Banner (107), Sign (108) and Empty (109) come after SignFooter (112).
     */
    public static LuckTemplateType[] all() {
        return new LuckTemplateType[]{TreasureHead, TreasureItem, TreasureFooter, LuckHead, LuckItem, LuckFooter,SignHead,SignItem,SignFooter, Banner, Sign, Empty};
    }

    /**
     * Tests each constant's code in turn; the codes 101 to 112 are all distinct, so at most one
     * matches, e.g. 110 gives SignHead, while any other value such as 100 or 113 falls through to
     * null and must be checked by the caller.
     */
    public static LuckTemplateType fromCode(int code) {
        if (code == TreasureHead.code) {
            return TreasureHead;
        } else if (code == TreasureItem.code) {
            return TreasureItem;
        } else if (code == TreasureFooter.code) {
            return TreasureFooter;
        } else if (code == LuckHead.code) {
            return LuckHead;
        } else if (code == LuckItem.code) {
            return LuckItem;
        } else if (code == LuckFooter.code) {
            return LuckFooter;
        } else if (code == SignHead.code) {
            return SignHead;
        } else if (code == SignItem.code) {
            return SignItem;
        } else if (code == SignFooter.code) {
            return SignFooter;
        } else if (code == Banner.code) {
            return Banner;
        } else if (code == Sign.code) {
            return Sign;
        } else if (code == Empty.code) {
            return Empty;
        }
        return null;
    }

    public int getCode() {
        return code;
    }

}
