/*
 * Stores a single flag, whether the push notification channel was created, in the private
 * "push_settings" preferences. One lazily created instance, bound to the application object,
 * serves every caller.
 */
package push;

import android.content.Context;
import android.content.SharedPreferences;

import com.talsara.wodeshaoyang.base.BaseApplication;

/**
 * The push module's stored settings: whether its notification channel has been created.
 */
public class PushSettings {

    private static final String PREFS = "push_settings";
    private static final String KEY_CHANNEL_CREATED = "channel_created";

    private static PushSettings instance;

    private final SharedPreferences prefs;

    private PushSettings(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * synchronized keeps concurrent first calls from creating two instances.
     */
    public static synchronized PushSettings getInstance() {
        if (instance == null) {
            instance = new PushSettings(BaseApplication.getInstance());
        }
        return instance;
    }

    public boolean isChannelCreated() {
        // Reads false until setChannelCreated(true) has been stored.
        return prefs.getBoolean(KEY_CHANNEL_CREATED, false);
    }

    public void setChannelCreated(boolean created) {
        // apply writes to disk in the background, while later reads through prefs see the new
        // value at once.
        prefs.edit().putBoolean(KEY_CHANNEL_CREATED, created).apply();
    }
}
