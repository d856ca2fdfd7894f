/*
 * Stand-in for Xiaomi push's obfuscated helper com.xiaomi.mipush.sdk.a_2 (not served by the registry).
 * Written from the app's calls: C(context) answers the device's Xiaomi reg id (sent as xm_device_id and
 * checked before stopping JPush); null, since the stand-in never registers.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class a_2 {

    private a_2() {
    }

    public static String C(Context context) {
        return MiPushClient.getRegId(context);
    }
}
