/*
 * Enumerates payment methods, each with an int code, a string key and an Android mipmap icon
 * resource id; fromCode and getByIndex map the int code to a constant, while getKey and its
 * equivalents return the string key.
 */
package com.talsara.wodeshaoyang.enums;

import com.talsara.wodeshaoyang.R;

public enum PayWayType {
    ALIPAY_TYPE(0, "alipay", R.mipmap.cs_ai_pay),
    CASH_TYPE(1, "cash", R.mipmap.cs_hdfk_pay),
    WEIXIN_TYPE(2, "weixin", R.mipmap.cs_wx_pay),
    STRIPE_TYPE(3, "stripe", R.mipmap.cs_stripe_pay),
    JIFEN_TYPE(4, "jifen", R.mipmap.cs_jifen_pay);

    public int code;
    public String key;
    public int iconRes;

    PayWayType(int code, String key, int iconRes) {
        this.code = code;
        this.key = key;
        this.iconRes = iconRes;
    }

    public static PayWayType[] all() {
        return new PayWayType[]{ALIPAY_TYPE, CASH_TYPE, WEIXIN_TYPE, STRIPE_TYPE, JIFEN_TYPE};
    }

    /**
     * Codes run 0 to 4 in declaration order; e.g. 3 gives STRIPE_TYPE, and any other value returns
     * null.
     */
    public static PayWayType fromCode(int code) {
        if (code == ALIPAY_TYPE.code) {
            return ALIPAY_TYPE;
        } else if (code == CASH_TYPE.code) {
            return CASH_TYPE;
        } else if (code == WEIXIN_TYPE.code) {
            return WEIXIN_TYPE;
        } else if (code == STRIPE_TYPE.code) {
            return STRIPE_TYPE;
        } else if (code == JIFEN_TYPE.code) {
            return JIFEN_TYPE;
        }
        return null;
    }

    public String getKey() {
        return key;
    }

    public int getIconRes() {
        return iconRes;
    }

    /** The pay way as the server names it ("alipay", "weixin" ...). */
    public String getType() {
        return key;
    }

    /**
     * Returns the string key, not the int code field: STRIPE_TYPE.getCode() is "stripe", while
     * STRIPE_TYPE.code is 3.
     */
    public String getCode() {
        return key;
    }

    /**
     * Like getKey, getType, getCode and c, returns the string key.
     */
    public String getValue() {
        return key;
    }

    public String c() {
        return key;
    }

    /**
     * Treats the argument as the int code by delegating to fromCode; because codes equal all()
     * indexes 0 to 4 the two agree, and 5 returns null.
     */
    public static PayWayType getByIndex(int code) {
        return fromCode(code);
    }
}
