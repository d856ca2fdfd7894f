package app.util;

/**
 * {@link app.util.NumberFormats} under the name some callers import: prices parsed and formatted.
 */
public abstract class NumberUtil extends app.util.NumberFormats {
}
