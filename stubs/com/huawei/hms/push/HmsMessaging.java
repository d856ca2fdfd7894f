/*
 * Stand-in for Huawei HMS push's com.huawei.hms.push.HmsMessaging (not served by the registry; HMS can't be
 * reached here). Written from the app's calls: auto-init is recorded; a topic subscription fails because
 * the HMS service is not available.
 */
package com.huawei.hms.push;

import android.content.Context;

import com.huawei.hmf.tasks.Task;

public class HmsMessaging {

    private static HmsMessaging instance;

    private boolean autoInitEnabled;

    private HmsMessaging() {
    }

    public static synchronized HmsMessaging getInstance(Context context) {
        if (instance == null) {
            instance = new HmsMessaging();
        }
        return instance;
    }

    public synchronized void setAutoInitEnabled(boolean enabled) {
        autoInitEnabled = enabled;
    }

    public synchronized boolean isAutoInitEnabled() {
        return autoInitEnabled;
    }

    public Task<Void> subscribe(String topic) {
        return Task.forException(new IllegalStateException("HMS push is not available"));
    }

    public Task<Void> unsubscribe(String topic) {
        return Task.forException(new IllegalStateException("HMS push is not available"));
    }
}
