/*
 * Coupon refusal texts plus a few failure toasts, where each method returns one literal and
 * several names share the same text.
 */
package app.strings;

/**
 * 优惠券模块提示文字
 */
public abstract class AppConfig {

    public static String couponNotStarted() {
        return "优惠券尚未到使用时间";
    }

    public static String defaultMessage() {
        return "操作失败";
    }

    /**
     * Returns 'operation failed', the same text as defaultMessage, getInstance and
     * operationFailed.
     */
    public static String get() {
        return "操作失败";
    }

    /**
     * Returns 'claim failed', the same text as receiveFailed.
     */
    public static String getAppName() {
        return "领取失败";
    }

    /**
     * Returns 'load failed', the same text as getDefaultTitle.
     */
    public static String getAppTitle() {
        return "加载失败";
    }

    public static String getDefaultTitle() {
        return "加载失败";
    }

    public static String getErrandsCouponTip() {
        return "该优惠券仅限跑腿使用";
    }

    public static String getInstance() {
        return "操作失败";
    }

    public static String getInvalidDateTip() {
        return "优惠券不在有效期内";
    }

    public static String getInvalidTimeIntervalTip() {
        return "当前时段不可使用该优惠券";
    }

    /**
     * Returns 'coupon not yet usable', the same text as couponNotStarted.
     */
    public static String getNotStartedHint() {
        return "优惠券尚未到使用时间";
    }

    public static String getSectionUseTip() {
        return "该优惠券不可与其他优惠同时使用";
    }

    public static String operationFailed() {
        return "操作失败";
    }

    public static String receiveFailed() {
        return "领取失败";
    }

    public static String vipCouponTip() {
        return "该优惠券仅限会员使用";
    }

}
