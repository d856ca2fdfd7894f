package app.util;

/**
 * {@link app.util2.FormatUtils} under the name some callers import: texts prepared for display.
 */
public abstract class ContentFormatter extends app.util2.FormatUtils {
}
