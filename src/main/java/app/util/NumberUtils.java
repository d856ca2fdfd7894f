package app.util;

/**
 * {@link app.util.ForumUtils} under the name some callers import: counts shortened for display.
 */
public abstract class NumberUtils extends app.util.ForumUtils {
}
