/*
 * Static logging front end that asks the current LogSink about WARN before formatting a message.
 * It then forwards the message with a tag the caller gives or one taken from a class's simple
 * name.
 */
package app.log;

import android.util.Log;

import java.util.Locale;

public abstract class LogUtil {
    public static LogSink logger = AndroidLogger.getInstance();

    public static String format(String fmt, Object... args) {
        // A null Locale makes String.format apply no localization, so numbers come out the same
        // whatever the device locale is.
        return String.format((Locale) null, fmt, args);
    }

    public static String classTag(Class<?> cls) {
        return cls.getSimpleName();
    }

    public static void warnWithClass(Class<?> cls, String fmt, Object... args) {
        if (logger.isLoggable(Log.WARN)) {
            String msg = format(fmt, args);

            logger.warn(classTag(cls), msg);
        }
    }

    public static void warn(String tag, String fmt, Object... args) {
        if (logger.isLoggable(Log.WARN)) {
            String msg = format(fmt, args);

            logger.warn(tag, msg);
        }
    }
}
