package app.wxpay;

/**
 * The payment in progress ({@link constants.ActionConstants}) under the name part of the callers
 * use, with the id of the order whose WeChat payment is running ("" matches any result).
 */
public class ActionConstants extends constants.ActionConstants {

    public static String wxPayOrderId = "";
}
