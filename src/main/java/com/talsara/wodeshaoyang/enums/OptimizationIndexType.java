/*
 * Names the section kinds of a shop home layout by numeric code, with fromCode turning a code back
 * into its constant and all() listing them. Labels match constant names except SpellGroup, whose
 * label is "GroupBuy".
 */
package com.talsara.wodeshaoyang.enums;

/**
 * 商城首页布局模式
 */
public enum OptimizationIndexType {


    Ad(1001, "Ad"),
    ShortCut(1002, "ShortCut"),
    PanicBuy(1003, "PanicBuy"),
    IFixAd(1004, "IFixAd"),
    SpellGroup(1005, "GroupBuy"),
    ProductHead(1006, "ProductHead"),
    ProductGrid(1008, "ProductGrid");



    public int code;
    public String label;

    OptimizationIndexType(int code, String label) {
        this.code = code;
        this.label = label;
    }

    /**
     * Returns a new array in declaration order, with ProductHead (1006) before ProductGrid (1008).
     */
    public static OptimizationIndexType[] all() {
        return new OptimizationIndexType[]{Ad,ShortCut,PanicBuy,IFixAd,SpellGroup,ProductHead,ProductGrid};
    }

    /**
     * The seven codes are distinct, so testing ProductGrid before ProductHead does not change the
     * result. No constant has code 1007, so fromCode(1007) returns null, as does any code other
     * than the seven declared.
     */
    public static OptimizationIndexType fromCode(int code) {
        if (code == OptimizationIndexType.Ad.code) {
            return OptimizationIndexType.Ad;
        } else if (code == OptimizationIndexType.ShortCut.code) {
            return OptimizationIndexType.ShortCut;
        }else if (code == OptimizationIndexType.PanicBuy.code) {
            return OptimizationIndexType.PanicBuy;
        }else if (code == OptimizationIndexType.IFixAd.code) {
            return OptimizationIndexType.IFixAd;
        }else if (code == OptimizationIndexType.SpellGroup.code) {
            return OptimizationIndexType.SpellGroup;
        }else if (code == OptimizationIndexType.ProductGrid.code) {
            return OptimizationIndexType.ProductGrid;
        }else if (code == OptimizationIndexType.ProductHead.code) {
            return OptimizationIndexType.ProductHead;
        }
        return null;
    }

    public int getCode() {
        return code;
    }

}
