/*
 * Stand-in for vivo push's com.vivo.push.PushClient (not served by the registry; vivo's push service can't
 * be reached here). Written from the app's calls: push is not supported on this device; turning push on
 * reports a failure state; topics are kept in memory.
 */
package com.vivo.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vivo.push.util.VivoPushException;

import java.util.LinkedHashSet;
import java.util.Set;

public class PushClient {

    /** State given to IPushActionListener when the operation could not be done. */
    public static final int STATE_NOT_SUPPORTED = 101;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static PushClient instance;

    private final Set<String> topics = new LinkedHashSet<>();
    private boolean initialized;

    private PushClient() {
    }

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushClient();
        }
        return instance;
    }

    public boolean isSupport() {
        return false;
    }

    public synchronized void initialize() throws VivoPushException {
        initialized = true;
    }

    public void turnOnPush(IPushActionListener listener) {
        report(listener, STATE_NOT_SUPPORTED);
    }

    /** The reg id vivo gave this device; null, since the stand-in never registers. */
    public String getRegId() {
        return null;
    }

    public void setTopic(String topic, IPushActionListener listener) {
        synchronized (this) {
            topics.add(topic);
        }
        report(listener, 0);
    }

    public void delTopic(String topic, IPushActionListener listener) {
        synchronized (this) {
            topics.remove(topic);
        }
        report(listener, 0);
    }

    private static void report(final IPushActionListener listener, final int state) {
        if (listener != null) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    listener.onStateChanged(state);
                }
            });
        }
    }
}
