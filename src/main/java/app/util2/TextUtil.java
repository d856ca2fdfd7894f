package app.util2;

/**
 * {@link app.util2.TextTimeUtils} under the name some callers import: the null and empty checks of texts.
 */
public abstract class TextUtil extends app.util2.TextTimeUtils {
}
