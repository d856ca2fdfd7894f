/*
 * Abstraction for a log destination that filters by level and accepts warnings.
 */
package app.log;

public interface LogSink {

    boolean isLoggable(int level);

    void warn(String tag, String msg);
}
