/*
 * Maps each garden tag to a numeric code, a mipmap drawable for its background and a display
 * label. allTags lists every tag in declaration order, fromCode turns a stored code back into a
 * tag, and getIconRes hands the drawable id to whatever draws the background.
 */
package com.talsara.wodeshaoyang.enums;

import com.talsara.wodeshaoyang.R;

/**
 * 功能描述： 园地标签类型辅助
 */
public enum GardenBgType {
    DEFAULT_TAG(0, R.mipmap.garden_default_tag_bg, ""),
    PRIVACY_TAG(1, R.mipmap.garden_privacy_tag_bg, "隐私"),
    MOOD_TAG(2, R.mipmap.garden_mood_tag_bg, "心情"),
    BISEXUAL_TAG(3, R.mipmap.garden_bisexual_tag_bg, "两性"),
    LOVELORN_TAG(4, R.mipmap.garden_lovelorn_tag_bg, "失恋"),
    TAUNT_TAG(5, R.mipmap.garden_taunt_tag_bg, "吐槽"),
    LONELINESS_TAG(6, R.mipmap.garden_loneliness_tag_bg, "寂寞"),
    FLANT_TAG(7, R.mipmap.garden_flant_tag_bg, "炫耀"),
    OTHER_TAG(8, R.mipmap.garden_other_tag_bg, "其他");

    /**
     * Codes run from 0 to 8 with no gaps, one per constant.
     */
    public int code;
    public int iconRes;
    public String label;

    GardenBgType(int code, int iconRes, String label) {
        this.code = code;
        this.iconRes = iconRes;
        this.label = label;
    }

    public static GardenBgType[] allTags(){
        return new GardenBgType[]{DEFAULT_TAG,PRIVACY_TAG,MOOD_TAG,BISEXUAL_TAG,LOVELORN_TAG,TAUNT_TAG,LONELINESS_TAG,FLANT_TAG,OTHER_TAG};
    }

    /**
     * Checks tags 1 to 8 in turn; anything else, including 0, negatives or 9, falls through to
     * DEFAULT_TAG, so the result is never null.
     */
    public static GardenBgType fromCode(int code){
        if(code==PRIVACY_TAG.code)return PRIVACY_TAG;
        else if(code==MOOD_TAG.code)return MOOD_TAG;
        else if(code==BISEXUAL_TAG.code)return BISEXUAL_TAG;
        else if(code==LOVELORN_TAG.code)return LOVELORN_TAG;
        else if(code==TAUNT_TAG.code)return TAUNT_TAG;
        else if(code==LONELINESS_TAG.code)return LONELINESS_TAG;
        else if(code==FLANT_TAG.code)return FLANT_TAG;
        else if(code==OTHER_TAG.code)return OTHER_TAG;
        else
            return DEFAULT_TAG;
    }

    public int getIconRes() {
        return iconRes;
    }
}
