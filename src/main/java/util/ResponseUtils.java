package util;

import android.app.Activity;
import android.content.Context;

import app.util.AppHelper;
import app.util.DialogHelper;

/**
 * What a shop page does with a server reply that is not a success: the reply's "msg" is shown,
 * or the given fallback text when it has none.
 */
public final class ResponseUtils {

    private ResponseUtils() {
    }

    /** The reply's "msg", or fallback (AppHelper.getJsonMessageOr). */
    public static String getResultText(Context context, String fallback, String json) {
        return AppHelper.getJsonMessageOr(context, fallback, json);
    }

    /** Shows the reply's "msg", or fallback, in a message dialog. */
    public static void showErrorDialog(Activity activity, String fallback, String json) {
        DialogHelper.Dialogs.showKnownMessage(activity, AppHelper.getJsonMessageOr(activity, fallback, json));
    }

    /** Toasts the reply's data as text, or fallback when there is none. */
    public static void showErrorData(Context context, String fallback, Object data) {
        AppHelper.showToastOrFallback(context, fallback, data);
    }

    /** A shop page starts afresh (AppHelper.init). */
    public static void initNetState() {
        AppHelper.init();
    }
}
