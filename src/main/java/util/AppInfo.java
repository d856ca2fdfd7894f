package util;

import app.util.PriceFormatter;

/**
 * The money texts under the name part of the callers use; see {@link PriceFormatter}.
 */
public class AppInfo extends PriceFormatter {

    protected AppInfo() {
    }

    public static String formatYuan(Object amount) {
        return formatPrice(amount);
    }

    /** The available balance after "可用余额". */
    public static String formatAvailable(Object amount) {
        return formatPrice(amount);
    }

    /** What formatFee puts before the amount; callers look the fee up in a text by it. */
    public static String feePrefix() {
        return SYMBOL;
    }

    /** The amount a red packet takes off. */
    public static String formatDeduction(Object amount) {
        return formatPrice(amount);
    }
}
