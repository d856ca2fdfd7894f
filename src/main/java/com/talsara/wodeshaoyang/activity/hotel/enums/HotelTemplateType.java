/*
 * Maps the integer template codes 101, 112 and 1001 to three template kinds, each with a label
 * equal to its constant name.
 */
package com.talsara.wodeshaoyang.activity.hotel.enums;

public enum HotelTemplateType {


    Ad(101, "Ad"), //广告


    EMPTY_SPACE(112,"EMPTY_SPACE"),//空白空间


    ShopType(1001,"ShopType"); //商铺

    public int code;
    public String label;

    private HotelTemplateType(int code, String label) {
        this.code = code;
        this.label = label;
    }

    /**
     * Returns a new array on each call, so callers may modify it.
     */
    public static HotelTemplateType[] allTypes() {
        return new HotelTemplateType[]{
                Ad,
                EMPTY_SPACE,
                ShopType,
        };
    }

    /**
     * 根据code获取枚举
     */
    public static HotelTemplateType fromCode(int code) {
        // Unknown codes fall through every check and return null, e.g. fromCode(999), so callers
        // must handle null.
        if (code == Ad.getCode()) {
            return Ad;
        }

         if (code == ShopType.getCode()) {
            return ShopType;
        }

        if (code == EMPTY_SPACE.getCode()) {
            return EMPTY_SPACE;
        }

        return null;
    }

    public int getCode() {
        return code;
    }
}
