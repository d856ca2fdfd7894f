package util;

import android.app.Dialog;
import android.content.Context;

import app.callback.VoidCallback;
import app.dialog.AlertDialogUtil;

/**
 * Under the name part of the callers use: the dialogs of {@link app.util.DialogHelper} (Dialogs, getDialogWidth, navigateByMapApp ...), with the permission
 * notes and the image dialogs.
 */
public abstract class DialogHelper extends app.util.DialogHelper {

    /** The note on top of the screen that says why a permission is asked for. */
    public static Dialog showPermissionDialog(Context context, String title, String msg) {
        return app.dialog.DialogHelper.showPermissionDialog(context, title, msg);
    }

    /** A note with an image, shown on top of the screen (the permission guides). */
    public static Dialog showImageMessageDialog(Context context, int dialogWidth, String title, String msg, int imgRes) {
        return app.dialog.DialogHelper.showTopTipDialog(context, dialogWidth, title, msg, imgRes);
    }

    /** Two buttons with an image on top. */
    public static Dialog showOptionalDialog(Context context, int dialogWidth, boolean showClose, boolean showCancelBtn,
                                            String title, String msg, String okBtnStr, String cancelBtnStr, int imgRes,
                                            int okBtnColor, int cancelBtnColor, VoidCallback okCallback,
                                            VoidCallback cancelCallback) {
        return AlertDialogUtil.showOptionalDialog(context, dialogWidth, showClose, showCancelBtn, title, msg, okBtnStr,
                cancelBtnStr, imgRes, okBtnColor, cancelBtnColor, okCallback, cancelCallback);
    }
}
