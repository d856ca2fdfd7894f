package broadcast;

import android.content.Context;

/**
 * The app's in-process broadcasts ({@link broadcast.LocalBroadcaster}, over androidx
 * LocalBroadcastManager) under the name part of the callers use.
 */
public class LocalBroadcastHub extends broadcast.LocalBroadcaster {

    private static LocalBroadcastHub instance;

    private LocalBroadcastHub(Context context) {
        super(context);
    }

    public static synchronized LocalBroadcastHub getInstance(Context context) {
        if (instance == null) {
            instance = new LocalBroadcastHub(context);
        }
        return instance;
    }
}
