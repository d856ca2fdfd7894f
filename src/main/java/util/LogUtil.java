package util;

/**
 * The log of {@link app.util2.LogUtil} under the name part of the callers use.
 */
public abstract class LogUtil extends app.util2.LogUtil {
}
