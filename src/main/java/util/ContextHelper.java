package util;

import android.content.Context;

import app.util.DialogHelper;

/**
 * Sizes the app's dialogs take on a screen.
 */
public final class ContextHelper {

    private ContextHelper() {
    }

    /** The width of a message dialog on this context's screen (DialogHelper.getDialogWidth). */
    public static int resolve(Context context) {
        return DialogHelper.getDialogWidth(context);
    }
}
