package util;

import android.content.Context;

import app.util.AppInfoUtil;

/**
 * Names shown in place of a user's.
 */
public final class NameUtils {

    private NameUtils() {
    }

    /** The name a share poster shows for a visitor who is not signed in: the app's name. */
    public static String defaultName(Context context) {
        return AppInfoUtil.getAppName(context);
    }
}
