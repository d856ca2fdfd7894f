package app.util;

/**
 * {@link PriceFormatter} under the name some callers import: prices formatted for display.
 */
public class PriceTextUtils extends PriceFormatter {

    protected PriceTextUtils() {
    }
}
