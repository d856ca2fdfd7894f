package util;

import android.content.Context;

import app.util.AppInfoUtil;

/**
 * Titles of the app's dialogs.
 */
public final class TitleHelper {

    private TitleHelper() {
    }

    /** The title of the privacy agreement dialog: the app's name. */
    public static String getMessageOrDefault(Context context) {
        return AppInfoUtil.getAppName(context);
    }
}
