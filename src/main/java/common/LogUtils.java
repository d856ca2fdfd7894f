package common;

import android.util.Log;

/**
 * Debug logging of the routers (JumpHelper), under one tag.
 */
public class LogUtils {

    private static final String TAG = "LogUtils";

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }
}
