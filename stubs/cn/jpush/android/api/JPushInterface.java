/*
 * Stand-in for JPush's cn.jpush.android.api.JPushInterface (the JPush client SDK is not served by the
 * registry, and its push service can't be reached here). Written from the app's calls.
 * Keeps the settings the app makes in memory and never receives a push: the device is never registered,
 * so getRegistrationID answers "" (as the SDK does before registration succeeds).
 */
package cn.jpush.android.api;

import android.content.Context;

import cn.jpush.android.data.JPushCollectControl;

import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {

    private static boolean debugMode;
    private static boolean initialized;
    private static boolean stopped;
    private static boolean geofenceEnabled = true;
    private static boolean smartPushEnabled = true;
    private static boolean linkMergeEnabled = true;
    private static boolean dataInsightsEnabled = true;
    private static JPushCollectControl collectControl;
    private static BasicPushNotificationBuilder defaultBuilder;
    private static final Set<String> tags = new LinkedHashSet<>();
    private static int resumedActivities;

    private JPushInterface() {
    }

    public static synchronized void init(Context context) {
        initialized = true;
    }

    public static synchronized void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static synchronized void stopPush(Context context) {
        stopped = true;
    }

    public static synchronized void resumePush(Context context) {
        stopped = false;
    }

    public static synchronized boolean isPushStopped(Context context) {
        return stopped;
    }

    /** The id JPush gave this device; "" because the stand-in never registers with a push server. */
    public static String getRegistrationID(Context context) {
        return "";
    }

    /** Replaces the device's tags (kept in memory; there is no server to send them to). */
    public static synchronized void setTags(Context context, int sequence, Set<String> newTags) {
        tags.clear();
        if (newTags != null) {
            tags.addAll(newTags);
        }
    }

    public static synchronized void setDefaultPushNotificationBuilder(BasicPushNotificationBuilder builder) {
        defaultBuilder = builder;
    }

    public static synchronized void onResume(Context context) {
        resumedActivities++;
    }

    public static synchronized void onPause(Context context) {
        if (resumedActivities > 0) {
            resumedActivities--;
        }
    }

    /** Reports that a notification was opened; nothing to report to here. */
    public static void reportNotificationOpened(Context context, String msgId, byte romType, String data) {
    }

    public static synchronized void setGeofenceEnable(Context context, boolean enable) {
        geofenceEnabled = enable;
    }

    public static synchronized void setSmartPushEnable(Context context, boolean enable) {
        smartPushEnabled = enable;
    }

    public static synchronized void setLinkMergeEnable(Context context, boolean enable) {
        linkMergeEnabled = enable;
    }

    public static synchronized void setDataInsightsEnable(Context context, boolean enable) {
        dataInsightsEnabled = enable;
    }

    public static synchronized void setCollectControl(Context context, JPushCollectControl control) {
        collectControl = control;
    }
}
