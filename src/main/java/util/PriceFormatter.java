package util;

/**
 * The money texts under the name part of the callers use; see {@link app.util.PriceFormatter}.
 */
public class PriceFormatter extends app.util.PriceFormatter {

    protected PriceFormatter() {
    }
}
