/*
 * Stand-in for the Tencent map SDK's com.tencent.tencentmap.mapsdk.maps.TencentMapInitializer (the map SDK
 * is not declared). Written from the app's calls: the user's privacy consent and the SDK start, recorded.
 */
package com.tencent.tencentmap.mapsdk.maps;

import android.content.Context;

public class TencentMapInitializer {

    private static boolean agreePrivacy;
    private static boolean started;

    private TencentMapInitializer() {
    }

    public static synchronized void setAgreePrivacy(Context context, boolean agree) {
        agreePrivacy = agree;
    }

    public static synchronized void setAgreePrivacy(boolean agree) {
        agreePrivacy = agree;
    }

    public static synchronized void start(Context context) {
        started = true;
    }

    public static synchronized boolean getAgreePrivacy() {
        return agreePrivacy;
    }
}
