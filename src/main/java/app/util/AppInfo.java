package app.util;

/**
 * The money texts under the name part of the callers use; see {@link PriceFormatter}.
 */
public class AppInfo extends PriceFormatter {

    protected AppInfo() {
    }

    /** Shown in the money symbol's place of the balance screens. */
    public static String getAppName() {
        return SYMBOL;
    }

    /** An original price, shown with the symbol before it. */
    public static String decoratePrice(Object amount) {
        return formatPrice(amount);
    }
}
