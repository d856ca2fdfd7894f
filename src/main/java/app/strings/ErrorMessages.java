/*
 * Payment result toasts: one success text under two names, a reward success text, and a 'result
 * being confirmed, check later' text that nine names return as separate literals, so a wording
 * change must touch each of them.
 */
package app.strings;

/**
 * 支付结果提示文字
 */
public abstract class ErrorMessages {

    public static String payWaitingText() {
        return "支付结果确认中，请稍后查看";
    }

    public static String payWaitResult() {
        return "支付结果确认中，请稍后查看";
    }

    public static String payPendingMessage() {
        return "支付结果确认中，请稍后查看";
    }

    /**
     * The pending texts for reward and sponsor payments sit in ToastMessages instead of here.
     */
    public static String rewardSuccess() {
        return "打赏成功";
    }

    public static String payWaitingHint() {
        return "支付结果确认中，请稍后查看";
    }

    public static String payWaitMessage() {
        return "支付结果确认中，请稍后查看";
    }

    public static String paySuccessText() {
        return "支付成功";
    }

    public static String paySuccessMessage() {
        return "支付成功";
    }

    public static String payResultPending() {
        return "支付结果确认中，请稍后查看";
    }

    public static String payPendingTip() {
        return "支付结果确认中，请稍后查看";
    }

    public static String payPendingHint() {
        return "支付结果确认中，请稍后查看";
    }

    public static String payPending() {
        return "支付结果确认中，请稍后查看";
    }

}
