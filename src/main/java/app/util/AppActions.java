package app.util;

import android.content.Context;

import com.talsara.wodeshaoyang.base.BaseApplication;

public abstract class AppActions {

    public static void enableFeature(Context context) {
        BaseApplication.getInstance().setAdShown(true);
    }

    public static void refreshSession(Context context) {
        PushTagManager.getInstance().updateTags();
    }

    /** The message settings were saved: the push tags follow them (refreshSession). */
    public static void applyMessageSettings(Context context) {
        refreshSession(context);
    }
}
