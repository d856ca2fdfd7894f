package app.util2;

/**
 * {@link app.util2.DateUtils2} under the name some callers import: times formatted for display.
 */
public abstract class TimeUtils extends app.util2.DateUtils2 {
}
