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
}
