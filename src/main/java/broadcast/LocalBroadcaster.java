/*
 * Forwards register, unregister and send calls to androidx LocalBroadcastManager, so the
 * broadcasts stay inside the app's process. The manager is looked up once in the constructor and
 * kept, and getInstance lazily makes one shared instance.
 */
package broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * The app's in-process broadcasts: androidx {@link LocalBroadcastManager} under the name part of
 * the callers use. Every instance goes to the one LocalBroadcastManager of the application.
 */
public class LocalBroadcaster {

    /**
     * Subclasses keep their own static instance, so this field holds only the instance made
     * through this class's getInstance.
     */
    private static LocalBroadcaster instance;

    protected final LocalBroadcastManager manager;

    protected LocalBroadcaster(Context context) {
        manager = LocalBroadcastManager.getInstance(context.getApplicationContext());
    }

    public static synchronized LocalBroadcaster getInstance(Context context) {
        if (instance == null) {
            instance = new LocalBroadcaster(context);
        }
        return instance;
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        manager.registerReceiver(receiver, filter);
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        manager.unregisterReceiver(receiver);
    }

    /**
     * Returns true if at least one registered receiver matched the intent; delivery happens later,
     * not within this call.
     */
    public boolean sendBroadcast(Intent intent) {
        return manager.sendBroadcast(intent);
    }

    public boolean send(Intent intent) {
        return manager.sendBroadcast(intent);
    }

    /**
     * Runs the matching receivers before returning.
     */
    public void sendBroadcastSync(Intent intent) {
        manager.sendBroadcastSync(intent);
    }
}
