package app.dialog;

import android.app.Dialog;
import android.content.Context;

import app.callback.VoidCallback;

/**
 * The shared alert dialogs of {@link AlertDialogUtil}, under the name that some screens call.
 */
public class AlertDialogHelper extends AlertDialogUtil {

    protected AlertDialogHelper() {
    }

    /** One-button notice; only the button closes it. */
    public static Dialog showAlertMessage(Context context, String title, String okBtnStr, String msg,
                                          VoidCallback callback) {
        return showNonCancelableDialog(context, title, okBtnStr, msg, callback);
    }
}
