package app.util;

import android.content.Context;

/**
 * The app's toast entry point. It is {@link ToastUtil} under the name the callers use; show and
 * the two-argument showToast are the short toast.
 */
public class AppToast extends ToastUtil {

    private AppToast(Context context, String text, int duration) {
        super(context, text, duration);
    }

    public static void show(Context context, String text) {
        showShort(context, text);
    }

    public static void showToast(Context context, String text) {
        showShort(context, text);
    }
}
