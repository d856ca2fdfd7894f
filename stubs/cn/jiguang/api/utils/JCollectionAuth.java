/*
 * Stand-in for JCore's cn.jiguang.api.utils.JCollectionAuth (not served by the registry).
 * Written from the app's calls: the user's consent to the SDK and its background behaviours, kept in memory.
 */
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {

    private static boolean auth;
    private static boolean autoWakeup = true;
    private static boolean appTerminate = true;

    private JCollectionAuth() {
    }

    public static synchronized void setAuth(Context context, boolean granted) {
        auth = granted;
    }

    public static synchronized boolean getAuth(Context context) {
        return auth;
    }

    public static synchronized void enableAutoWakeup(Context context, boolean enable) {
        autoWakeup = enable;
    }

    public static synchronized void enableAppTerminate(Context context, boolean enable) {
        appTerminate = enable;
    }
}
