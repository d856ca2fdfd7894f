package util;

/**
 * The text checks of {@link app.util2.TextTimeUtils} under the name part of the callers use.
 */
public abstract class StringUtils extends app.util2.TextTimeUtils {
}
