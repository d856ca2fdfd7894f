package app.util;

/**
 * {@link app.util.ForumUtils} under the name some callers import: counts shortened for display (999+).
 */
public abstract class CountFormatUtils extends app.util.ForumUtils {
}
