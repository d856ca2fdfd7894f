package util;

import android.content.Context;

/**
 * {@link app.util.ActivityLauncher} under the name some callers import: opening screens.
 */
public abstract class ActivityUtils extends app.util.ActivityLauncher {

    /** The super member page. */
    public static void startGalvoLioActivity(Context context) {
        openGalvoLio(context);
    }
}
