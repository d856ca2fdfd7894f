package app.util2;

/**
 * Screen sizes and dp/px conversions ({@link app.util2.NavigationBarUtils}) under the name part of
 * the callers use.
 */
public abstract class ScreenUtils extends app.util2.NavigationBarUtils {
}
