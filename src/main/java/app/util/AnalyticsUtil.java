package app.util;

import app.util2.Logger;

/**
 * The app's usage statistics: the events (a page opened, a payment done, a user who logged out or
 * whose data was cleared, a number reported) are written to the app's log, tagged "Analytics".
 * No statistics service is linked into this build.
 */
public abstract class AnalyticsUtil {

    private static final String TAG = "Analytics";

    private static void event(String name) {
        Logger.logInfoWithTag(TAG, name);
    }

    public static void track() {
        event("track");
    }

    public static void trackEvent() {
        event("event");
    }

    public static void onPageStart() {
        event("page start");
    }

    public static void record(String phoneNumber) {
        event("record " + phoneNumber);
    }

    public static void signOff() {
        event("sign off");
    }

    public static void reset() {
        event("reset");
    }

    public static void clearUserData() {
        event("clear user data");
    }

    public static void clearSession() {
        event("clear session");
    }

    public static void clearAnalyticsState() {
        event("clear state");
    }
}
