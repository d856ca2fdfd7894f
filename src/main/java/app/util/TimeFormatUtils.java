package app.util;

/**
 * The time formatting of {@link app.util2.TimeFormatUtils} under the name part of the callers use.
 */
public abstract class TimeFormatUtils extends app.util2.TimeFormatUtils {
}
