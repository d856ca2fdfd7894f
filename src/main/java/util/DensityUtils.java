package util;

/**
 * Screen sizes and dp/px conversions ({@link app.util2.NavigationBarUtils}) under the name part of
 * the callers use.
 */
public abstract class DensityUtils extends app.util2.NavigationBarUtils {
}
