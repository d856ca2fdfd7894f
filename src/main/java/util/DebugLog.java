package util;

import app.util2.Logger;

/**
 * The location SDK's log levels over the app's log ({@link Logger}): everything is written only
 * while the app's debug log is on.
 */
public final class DebugLog {

    private DebugLog() {
    }

    public static boolean isDebugEnabled() {
        return Logger.debugEnabled;
    }

    public static boolean isInfoEnabled() {
        return Logger.debugEnabled;
    }

    public static boolean isErrorEnabled() {
        return Logger.debugEnabled;
    }

    public static void info(String tag, String message) {
        Logger.logInfoWithTag(tag, message);
    }

    public static void error(String tag, String message, Throwable error) {
        Logger.logErrorWithTag(tag, message + (error == null ? "" : " " + error));
    }
}
