package app.util;

/**
 * The location helpers of {@link LocationUtils} under the name part of the callers use.
 */
public abstract class LocationHelper extends LocationUtils {
}
