package constants;

/**
 * The payment in progress: the id of the order (or product) that the screen is paying for, which
 * the pay-result broadcast is matched against ("" matches any result). The names are those the
 * callers use for it.
 */
public class ActionConstants {

    public static String ORDER_ACTION = "";
    public static String PAY_CODE = "";
    public static String PAY_ORDER_ID = "";
    public static String PAY_TARGET = "";
    public static String PENDING_ORDER_ID = "";
    public static String WX_COMMODITY_ID = "";
    public static String commodityId = "";
    public static String currentOrderId = "";
    public static String currentPayId = "";
    public static String currentPayOrderId = "";
    public static String expectedPayChannel = "";
    public static String orderId = "";
    public static String payAction = "";
    public static String payKey = "";
    public static String payOrderId = "";
    public static String payOrderIdValue = "";
    public static String payProductId = "";
    public static String payResultAction = "";
    public static String payingOrderId = "";
}
