package util;

/**
 * {@link app.util.NumberFormats} under the name some callers import: number rounding and formatting.
 */
public abstract class NumberHelper extends app.util.NumberFormats {
}
