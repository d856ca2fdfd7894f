package broadcast;

import android.content.Context;

/**
 * The app's in-process broadcasts ({@link broadcast.LocalBroadcaster}, over androidx
 * LocalBroadcastManager) under the name part of the callers use.
 */
public class LocalBroadcastManager extends broadcast.LocalBroadcaster {

    private static LocalBroadcastManager instance;

    private LocalBroadcastManager(Context context) {
        super(context);
    }

    public static synchronized LocalBroadcastManager getInstance(Context context) {
        if (instance == null) {
            instance = new LocalBroadcastManager(context);
        }
        return instance;
    }
}
