package util;

import android.content.Context;

/**
 * The app's toasts ({@link app.util.ToastUtil}) under the name part of the callers use.
 */
public class ToastUtils extends app.util.ToastUtil {

    private ToastUtils(Context context, String text, int duration) {
        super(context, text, duration);
    }

    public static void show(Context context, String text) {
        showShort(context, text);
    }
}
