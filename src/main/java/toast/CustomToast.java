package toast;

import android.content.Context;

import app.timer.EToast;

/**
 * The toast drawn in the app's own window ({@link EToast}), used when system toasts are blocked
 * because notifications are off.
 */
public class CustomToast extends EToast {

    public CustomToast(Context context, CharSequence message, int duration) {
        super(context, message, duration);
    }

    public static CustomToast makeText(Context context, String message, int duration) {
        return new CustomToast(context, message, duration);
    }

    public void show() {
        show2();
    }

    public void cancel() {
        removeView();
    }
}
