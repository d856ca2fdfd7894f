/*
 * Stand-in for Xiaomi push's com.xiaomi.mipush.sdk.MiPushClient (not served by the registry; Xiaomi's push
 * service can't be reached here). Written from the app's calls, obfuscated names included:
 * I = registerPush, g0 = unregisterPush, W = subscribe, h0 = unsubscribe, C = getRegId.
 * Registration never completes, so the device has no reg id (null); topics are kept in memory.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Set;

public class MiPushClient {

    private static final Set<String> topics = new LinkedHashSet<>();
    private static String appId;
    private static String appKey;

    private MiPushClient() {
    }

    /** The reg id Xiaomi gave this device; null, since the stand-in never registers. */
    public static String getRegId(Context context) {
        return null;
    }

    public static String C(Context context) {
        return getRegId(context);
    }

    /** Starts a registration that can't reach Xiaomi's service: no reg id ever arrives. */
    public static synchronized void registerPush(Context context, String id, String key) {
        appId = id;
        appKey = key;
    }

    public static void I(Context context, String id, String key) {
        registerPush(context, id, key);
    }

    public static synchronized void unregisterPush(Context context) {
        appId = null;
        appKey = null;
        topics.clear();
    }

    public static void g0(Context context) {
        unregisterPush(context);
    }

    public static synchronized void subscribe(Context context, String topic, String category) {
        topics.add(topic);
    }

    public static void W(Context context, String topic, String category) {
        subscribe(context, topic, category);
    }

    public static synchronized void unsubscribe(Context context, String topic, String category) {
        topics.remove(topic);
    }

    public static void h0(Context context, String topic, String category) {
        unsubscribe(context, topic, category);
    }
}
