/*
 * Gives the callers of this package static shortcuts to alert dialogs. Each method passes its
 * arguments unchanged either to AlertDialogUtil or to showNoticeDialog and showConfirmDialog.
 * Those two are inherited from app.dialog.DialogHelper, since neither is declared or imported
 * here. No method keeps state or alters an argument, so each returns whatever Dialog its target
 * returns. Several names here are aliases of one another, so a change to one target reaches all of
 * its aliases.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;

import app.callback.VoidCallback;
import app.dialog.AlertDialogUtil;

/**
 * The shared dialogs of {@link app.dialog.DialogHelper} (whose methods this inherits), with the
 * alert names of {@link AlertDialogUtil} that part of the callers use.
 */
public abstract class DialogHelper extends app.dialog.DialogHelper {

    /** One-button notice; only the button closes it. */
    public static Dialog showNonCancelableDialog(Context context, String title, String okBtnStr, String msg,
                                                 VoidCallback callback) {
        // Passes all five arguments to AlertDialogUtil in the same order, and the callback goes
        // along exactly as given.
        return AlertDialogUtil.showNonCancelableDialog(context, title, okBtnStr, msg, callback);
    }

    /**
     * Same target and same arguments as showMessage, so the two show the same notice; change both
     * if one of them must differ.
     */
    public static Dialog showTipDialog(Context context, String title, String okBtnStr, String msg,
                                       VoidCallback callback) {
        return showNoticeDialog(context, title, okBtnStr, msg, callback);
    }

    /**
     * Alias of showTipDialog through the inherited showNoticeDialog. It does not go through
     * AlertDialogUtil.showMessageDialog below, even though its name is closer to that one.
     */
    public static Dialog showMessage(Context context, String title, String okBtnStr, String msg,
                                     VoidCallback callback) {
        return showNoticeDialog(context, title, okBtnStr, msg, callback);
    }

    /**
     * Five-argument form. Unlike showMessage, it goes straight to
     * AlertDialogUtil.showMessageDialog.
     */
    public static Dialog showMessageDialog(Context context, String title, String okBtnStr, String msg,
                                           VoidCallback callback) {
        return AlertDialogUtil.showMessageDialog(context, title, okBtnStr, msg, callback);
    }

    /**
     * Full form, and the only overload here that passes msgGravity, placed right after
     * cancelBtnColor. The other arguments keep the order of the overload below, so one extra int
     * in a call is what picks this one.
     */
    public static Dialog showMessageDialog(Context context, int dialogWidth, boolean showClose, boolean showCancelBtn,
                                           String title, CharSequence msg, String okBtnStr, String cancelBtnStr,
                                           int okBtnColor, int cancelBtnColor, int msgGravity,
                                           VoidCallback okCallback, VoidCallback cancelCallback) {
        return AlertDialogUtil.showMessageDialog(context, dialogWidth, showClose, showCancelBtn, title, msg, okBtnStr,
                cancelBtnStr, okBtnColor, cancelBtnColor, msgGravity, okCallback, cancelCallback);
    }

    /**
     * Same as the overload above but without msgGravity; the gravity the message then gets is left
     * to AlertDialogUtil.
     */
    public static Dialog showMessageDialog(Context context, int dialogWidth, boolean showClose, boolean showCancelBtn,
                                           String title, CharSequence msg, String okBtnStr, String cancelBtnStr,
                                           int okBtnColor, int cancelBtnColor,
                                           VoidCallback okCallback, VoidCallback cancelCallback) {
        return AlertDialogUtil.showMessageDialog(context, dialogWidth, showClose, showCancelBtn, title, msg, okBtnStr,
                cancelBtnStr, okBtnColor, cancelBtnColor, okCallback, cancelCallback);
    }

    /**
     * Takes the same twelve arguments as the overload above but calls
     * AlertDialogUtil.showSimpleMessageDialog instead.
     */
    public static Dialog showSimpleMessageDialog(Context context, int dialogWidth, boolean showClose,
                                                 boolean showCancelBtn, String title, CharSequence msg,
                                                 String okBtnStr, String cancelBtnStr, int okBtnColor,
                                                 int cancelBtnColor, VoidCallback okCallback,
                                                 VoidCallback cancelCallback) {
        return AlertDialogUtil.showSimpleMessageDialog(context, dialogWidth, showClose, showCancelBtn, title, msg,
                okBtnStr, cancelBtnStr, okBtnColor, cancelBtnColor, okCallback, cancelCallback);
    }

    /** Two buttons with an image on top. */
    public static Dialog showOptionalDialog(Context context, int dialogWidth, boolean showClose, boolean showCancelBtn,
                                            String title, String msg, String okBtnStr, String cancelBtnStr, int imgRes,
                                            int okBtnColor, int cancelBtnColor, VoidCallback okCallback,
                                            VoidCallback cancelCallback) {
        // imgRes sits between cancelBtnStr and okBtnColor, which shifts the int arguments one
        // place from the other forms. Check them when switching a call to this method.
        return AlertDialogUtil.showOptionalDialog(context, dialogWidth, showClose, showCancelBtn, title, msg, okBtnStr,
                cancelBtnStr, imgRes, okBtnColor, cancelBtnColor, okCallback, cancelCallback);
    }

    public static Dialog showConfirm(Context context, int dialogWidth, boolean showClose, boolean showCancelBtn,
                                     String title, String msg, String okBtnStr, String cancelBtnStr,
                                     int okBtnColor, int cancelBtnColor, VoidCallback okCallback,
                                     VoidCallback cancelCallback) {
        // Alias for the inherited showConfirmDialog, with the same twelve arguments in the same
        // order.
        return showConfirmDialog(context, dialogWidth, showClose, showCancelBtn, title, msg, okBtnStr, cancelBtnStr,
                okBtnColor, cancelBtnColor, okCallback, cancelCallback);
    }

    public static Dialog showConfirm(Context context, int dialogWidth, boolean showClose, boolean showCancelBtn,
                                     String title, String msg, String okBtnStr, String cancelBtnStr,
                                     int okBtnColor, int cancelBtnColor, VoidCallback okCallback) {
        // Form without a cancel callback: it passes null as cancelCallback to the same
        // showConfirmDialog overload as above.
        return showConfirmDialog(context, dialogWidth, showClose, showCancelBtn, title, msg, okBtnStr, cancelBtnStr,
                okBtnColor, cancelBtnColor, okCallback, null);
    }

    /** The agreement dialog with its own title (showConfirmDialog). */
    public static Dialog showAgreementDialog(Context context, String title, CharSequence description, String okBtnStr,
                                             String cancelBtnStr, int okBtnColor, int cancelBtnColor,
                                             VoidCallback okCallback, VoidCallback cancelCallback) {
        // Calls the shorter showConfirmDialog overload, which takes no width, close or
        // cancel-button flags. description is a CharSequence and is passed on as is.
        return showConfirmDialog(context, title, description, okBtnStr, cancelBtnStr, okBtnColor, cancelBtnColor,
                okCallback, cancelCallback);
    }
}
