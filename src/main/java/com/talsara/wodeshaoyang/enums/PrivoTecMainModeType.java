/*
 * Maps the integer codes 1 to 5 to five main-mode constants, each carrying a label string;
 * fromCode turns a stored code back into a constant and returns null for any other value.
 */
package com.talsara.wodeshaoyang.enums;

public enum PrivoTecMainModeType {
    /**
     * The last three labels differ from their constant names (HotLine carries "ShopCart"), so
     * match on code or the constant, never on label.
     */
    Ad(1, "Ad")
    ,ShortCut(2, "ShortCut")
    ,HotLine(3, "ShopCart")
    ,RecommendDriver(4, "OneBigTwoSmall")
    ,Trip(5, "OneBigTwoSmallNoTxt"),
    ;

    public int code;
    public String label;

    PrivoTecMainModeType(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public static PrivoTecMainModeType[] listAll() {
        return new PrivoTecMainModeType[]{
                Ad,
                ShortCut,
                HotLine,
                RecommendDriver,
                Trip,
        };
    }

    public static PrivoTecMainModeType fromCode(int code) {
        if (code == Ad.code) {
            return Ad;
        }
        if (code == ShortCut.code) {
            return ShortCut;
        }
        if (code == HotLine.code) {
            return HotLine;
        }
        if (code == RecommendDriver.code) {
            return RecommendDriver;
        }
        if (code == Trip.code) {
            return Trip;
        }
        return null;
    }

    public int getCode() {
        return code;
    }
}
