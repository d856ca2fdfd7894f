package app.util;

/**
 * {@link app.util.AppHelper} under the name some callers import: the distance between two points as display text.
 */
public abstract class GeoUtils extends app.util.AppHelper {
}
