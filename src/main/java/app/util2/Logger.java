/*
 * Wraps android.util.Log so that output depends on switches held in public static fields, which
 * any code can change at runtime. Nearly every method writes only while debugEnabled is true.
 * Activity-state lines use their own activityLogEnabled switch instead. Messages go to the shared
 * tag unless a method takes its own tag, and the short-named methods at the end forward to these
 * methods.
 */
package app.util2;

import android.util.Log;

/**
 * Description:日志控制类,可控制是否输出日志及修改log TAG默认值
 */
public abstract class Logger {

    /**
     * False by default, so debug, info and error output all stay silent until some caller sets it
     * to true.
     */
    public static boolean debugEnabled = false;
    /**
     * Checked only by logActivityState. It can be on while debugEnabled is off, and the reverse.
     */
    public static boolean activityLogEnabled = false;
    // 默认tag
    public static String tag = "demoapp";

    /**
     * Writes at debug level under the shared tag. logDebugDefault below does the same thing.
     */
    public static void logDebug(String info) {
        if (debugEnabled)
            Log.d(tag, info);
    }

    /**
     * Same as logDebug but under the caller's tag. The shared tag is not used.
     */
    public static void logDebugWithTag(String tagv, String info) {
        if (debugEnabled)
            Log.d(tagv, info);
    }

    public static void logDebugDefault(String info) {
        if (debugEnabled)
            Log.d(tag, info);
    }

    /**
     * The format call runs only when logging is on, so no string is built while it is off. A
     * format that does not match args throws here, even though nothing would be written.
     */
    public static void logDebugFormat(String format, Object... args) {
        if (debugEnabled) {
            String info = String.format(format, args);
            logDebugDefault(info);
        }

    }

    /**
     * Keeps the shared tag and puts tagv in front of the message, so "Net" and "ok" print "Netok".
     */
    public static void logDebugConcat(String tagv, String info) {
        if (debugEnabled)
            Log.d(tag, tagv + info);
    }

    /**
     * Error output is gated by debugEnabled as well. With debugging off, the errors that other
     * helpers pass here are dropped.
     */
    public static void logError(String info) {
        if (debugEnabled)
            Log.e(tag, info);
    }

    public static void logErrorWithTag(String tagv, String info) {
        if (debugEnabled)
            Log.e(tagv, info);
    }

    public static void logInfo(String info) {
        if (debugEnabled)
            Log.i(tag, info);
    }

    public static void logInfoWithTag(String tagv, String info) {
        if (debugEnabled)
            Log.i(tagv, info);
    }

    public static void logInfo(String tagv, String info) {
        logInfoWithTag(tagv, info);
    }


    /**
     * Always uses the fixed tag "activity_state" and joins moduleName and info with nothing
     * between them.
     */
    public static void logActivityState(String moduleName, String info) {
        if (activityLogEnabled)
            Log.d("activity_state", moduleName + info);

    }

    // ---- the names the callers use for the above ----

    public static void log(String info) {
        // The short-named methods from here on each forward to one of the methods above and add no
        // checks of their own.
        logDebug(info);
    }

    public static void debug(String info) {
        logDebug(info);
    }

    public static void print(String info) {
        logDebug(info);
    }

    public static void error(String info) {
        logError(info);
    }

    public static void e(String info) {
        logError(info);
    }

    public static void info(String info) {
        logInfo(info);
    }

    /**
     * The tag parameter shadows the shared static field, so this writes under the caller's tag.
     */
    public static void debug(String tag, String info) {
        logDebugWithTag(tag, info);
    }

    public static void logWithTag(String tag, String info) {
        logDebugWithTag(tag, info);
    }
}
