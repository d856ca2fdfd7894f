package app.util;

/**
 * {@link app.util.SpanFormatter} under the name some callers import: prices padded to two decimals.
 */
public abstract class DecimalFormats extends app.util.SpanFormatter {
}
