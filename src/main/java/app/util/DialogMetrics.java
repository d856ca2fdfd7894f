package app.util;

import android.content.Context;

/**
 * The width of the app's dialogs ({@link app.util.DialogHelper#getDialogWidth}) and the screen
 * sizes ({@link app.util2.NavigationBarUtils}) under the name part of the callers use.
 */
public abstract class DialogMetrics extends app.util2.NavigationBarUtils {

    public static int getDialogWidth(Context context) {
        return app.util.DialogHelper.getDialogWidth(context);
    }
}
