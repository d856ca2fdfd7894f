package utils;

import android.app.Dialog;
import android.content.Context;

import app.callback.VoidCallback;
import app.dialog.AlertDialogUtil;

/**
 * The shared dialogs of {@link app.util.DialogHelper} under the name part of the callers use,
 * with the leave-without-saving question of the address editor.
 */
public abstract class DialogHelper extends app.util.DialogHelper {

    public static abstract class Dialogs extends app.util.DialogHelper.Dialogs {

        /**
         * Asks whether to leave a page with unsaved changes: cancelText keeps the page (then
         * cancelCallback, if any), okText leaves it through okCallback.
         */
        public static Dialog showLeaveUnsavedDialog(Context context, String message, String cancelText, String okText,
                                                    VoidCallback cancelCallback, VoidCallback okCallback) {
            return AlertDialogUtil.showSimpleMessageDialog(context, getDialogWidth(context), true, true, "", message,
                    okText, cancelText, -1, -1, okCallback, cancelCallback);
        }
    }
}
