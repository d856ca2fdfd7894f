/*
 * Stand-in for Honor push's com.hihonor.push.sdk.HonorPushClient (not served by the registry; Honor's push
 * service can't be reached here). Written from the app's calls: Honor push is not supported on this device.
 */
package com.hihonor.push.sdk;

import android.content.Context;

public class HonorPushClient {

    private static final HonorPushClient INSTANCE = new HonorPushClient();

    private boolean autoInit;
    private boolean initialized;

    private HonorPushClient() {
    }

    public static HonorPushClient getInstance() {
        return INSTANCE;
    }

    public boolean checkSupportHonorPush(Context context) {
        return false;
    }

    public synchronized void init(Context context, boolean autoInit) {
        this.autoInit = autoInit;
        this.initialized = true;
    }
}
