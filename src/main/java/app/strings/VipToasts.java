/*
 * Holds one fixed tip string, returned unchanged by every call to noScouponTip.
 */
package app.strings;

/**
 * 会员相关提示
 */
public abstract class VipToasts {

    public static String noScouponTip() {
        return "该订单不可使用超级会员红包";
    }

}
