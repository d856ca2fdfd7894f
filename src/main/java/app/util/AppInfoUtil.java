package app.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * The app's own facts for the screens that show them.
 */
public final class AppInfoUtil {

    private AppInfoUtil() {
    }

    /** The app's name as the launcher shows it (the manifest's label). */
    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = info.loadLabel(context.getPackageManager());
        return label == null ? "" : label.toString();
    }
}
