package app.util;

import android.app.Dialog;
import android.content.Context;

import app.callback.VoidCallback;

/**
 * {@link DialogHelper} under the name some callers import, with the forum's delete confirmation.
 */
public abstract class CommonDialogs extends DialogHelper {

    public static abstract class DeleteDialog {

        /** Asks whether to delete the forum reply; callback runs on yes. */
        public static Dialog show(Context context, VoidCallback callback) {
            return Dialogs.confirmDeleteForumReply(context, callback);
        }
    }
}
