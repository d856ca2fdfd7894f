package util;

/**
 * The text checks of {@link app.util2.TextTimeUtils} (isEmptyOrNull, isEmpty, isBlank ...) under
 * the name part of the callers use.
 */
public abstract class StringUtil extends app.util2.TextTimeUtils {
}
