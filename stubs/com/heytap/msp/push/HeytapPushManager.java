/*
 * Stand-in for OPPO push's com.heytap.msp.push.HeytapPushManager (not served by the registry; OPPO's push
 * service can't be reached here). Written from the app's calls: push is not supported on this device, so a
 * registration answers an error code through the callback (on the main looper).
 */
package com.heytap.msp.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.heytap.msp.push.callback.ICallBackResultService;

public class HeytapPushManager {

    /** Code given to onRegister when push is not available. */
    public static final int CODE_NOT_SUPPORTED = -1;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static boolean initialized;
    private static boolean debug;

    private HeytapPushManager() {
    }

    public static synchronized void init(Context context, boolean debugMode) {
        initialized = true;
        debug = debugMode;
    }

    public static boolean isSupportPush(Context context) {
        return false;
    }

    public static void register(Context context, String appKey, String appSecret,
                                final ICallBackResultService callback) {
        if (callback != null) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    callback.onRegister(CODE_NOT_SUPPORTED, "OPPO push is not supported on this device");
                }
            });
        }
    }

    public static void requestNotificationPermission() {
    }
}
