package app.util2;

/**
 * The log of {@link Logger} under the name part of the callers use.
 */
public abstract class LogUtils extends Logger {
}
