package app.util;

/**
 * The money arithmetic and formatting of {@link app.util.NumberFormats} under the name part of
 * the callers use.
 */
public abstract class MoneyUtil extends app.util.NumberFormats {
}
