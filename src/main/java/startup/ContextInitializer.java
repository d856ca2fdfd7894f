package startup;

import android.content.Context;

/**
 * Keeps the application's context from its very start (attachBaseContext), for the code that
 * runs before the Application's onCreate or has no context of its own.
 */
public abstract class ContextInitializer {

    private static Context context;

    public static void init(Context base) {
        context = base.getApplicationContext() != null ? base.getApplicationContext() : base;
    }

    public static Context getContext() {
        return context;
    }
}
