package util;

/**
 * {@link app.util.TextHelper} under the name some callers import: the styled texts of counts and labels.
 */
public abstract class StringHelper extends app.util.TextHelper {
}
