/*
 * Static entry points that pass their arguments unchanged to DialogHelper and return whatever
 * Dialog it builds, so screens pick a dialog by method name while layouts and button handling stay
 * in DialogHelper. Several names lead to the same builder: showNonCancelableDialog and the
 * four-argument showMessageDialog both reach showNoticeDialog, and the twelve-argument
 * showMessageDialog goes through showSimpleMessageDialog to showDialog. The class has no fields,
 * so nothing is kept between calls.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;

import java.util.List;

import app.callback.VoidCallback;

/**
 * The shared alert dialogs under the names that the screens call; each one is shown by
 * {@link DialogHelper}.
 */
public class AlertDialogUtil {

    /**
     * Protected so that the alias classes such as AlertDialogHelper and DialogUtils can extend it;
     * every method is static, so callers never need an instance.
     */
    protected AlertDialogUtil() {
    }

    /** One-button notice; neither back nor an outside tap closes it, only the button. */
    public static Dialog showNonCancelableDialog(Context context, String title, String okBtnStr, String msg,
                                                 VoidCallback callback) {
        // Makes the same call as the four-argument showMessageDialog, so both give the same dialog
        // for the same arguments.
        return DialogHelper.showNoticeDialog(context, title, okBtnStr, msg, callback);
    }

    /** One-button alert (layout 9); only the button closes it. */
    public static Dialog showAlert(Context context, String title, String okBtnStr, String msg, VoidCallback callback) {
        // Goes to showAlertDialog, a different builder from the notice dialogs, although the
        // argument list is the same.
        return DialogHelper.showAlertDialog(context, title, okBtnStr, msg, callback);
    }

    /** One-button message. */
    public static Dialog showMessageDialog(Context context, String title, String okBtnStr, String msg,
                                           VoidCallback callback) {
        return DialogHelper.showNoticeDialog(context, title, okBtnStr, msg, callback);
    }

    /** Two-button message with the message gravity given. */
    public static Dialog showMessageDialog(Context context, int dialogWidth, boolean showClose, boolean showCancelBtn,
                                           String title, CharSequence msg, String okBtnStr, String cancelBtnStr,
                                           int okBtnColor, int cancelBtnColor, int msgGravity,
                                           VoidCallback okCallback, VoidCallback cancelCallback) {
        // The only overload that passes msgGravity on; the other two-button paths call showDialog
        // without it, leaving message alignment to that method.
        return DialogHelper.showDialog(context, dialogWidth, showClose, showCancelBtn, title, msg, okBtnStr,
                cancelBtnStr, okBtnColor, cancelBtnColor, msgGravity, okCallback, cancelCallback);
    }

    /** Two-button message. */
    public static Dialog showMessageDialog(Context context, int dialogWidth, boolean showClose, boolean showCancelBtn,
                                           String title, CharSequence msg, String okBtnStr, String cancelBtnStr,
                                           int okBtnColor, int cancelBtnColor,
                                           VoidCallback okCallback, VoidCallback cancelCallback) {
        // Forwards to showSimpleMessageDialog rather than to DialogHelper directly, so a change
        // there reaches both names.
        return showSimpleMessageDialog(context, dialogWidth, showClose, showCancelBtn, title, msg, okBtnStr,
                cancelBtnStr, okBtnColor, cancelBtnColor, okCallback, cancelCallback);
    }

    /** Two-button message. */
    public static Dialog showSimpleMessageDialog(Context context, int dialogWidth, boolean showClose,
                                                 boolean showCancelBtn, String title, CharSequence msg,
                                                 String okBtnStr, String cancelBtnStr, int okBtnColor,
                                                 int cancelBtnColor, VoidCallback okCallback,
                                                 VoidCallback cancelCallback) {
        return DialogHelper.showDialog(context, dialogWidth, showClose, showCancelBtn, title, msg, okBtnStr,
                cancelBtnStr, okBtnColor, cancelBtnColor, okCallback, cancelCallback);
    }

    /**
     * Unlike the message overloads, msg is a String here, so styled CharSequence text can't be
     * passed; the call goes to DialogHelper.showConfirmDialog.
     */
    public static Dialog showConfirmDialog(Context context, int dialogWidth, boolean showClose, boolean showCancelBtn,
                                           String title, String msg, String okBtnStr, String cancelBtnStr,
                                           int okBtnColor, int cancelBtnColor, VoidCallback okCallback,
                                           VoidCallback cancelCallback) {
        return DialogHelper.showConfirmDialog(context, dialogWidth, showClose, showCancelBtn, title, msg, okBtnStr,
                cancelBtnStr, okBtnColor, cancelBtnColor, okCallback, cancelCallback);
    }

    /** Two-button message with an image on top (imgRes -1 keeps the layout's image). */
    public static Dialog showOptionalDialog(Context context, int dialogWidth, boolean showClose, boolean showCancelBtn,
                                            String title, String msg, String okBtnStr, String cancelBtnStr, int imgRes,
                                            int okBtnColor, int cancelBtnColor, VoidCallback okCallback,
                                            VoidCallback cancelCallback) {
        return DialogHelper.showImageDialog(context, dialogWidth, showClose, showCancelBtn, title, msg, okBtnStr,
                cancelBtnStr, imgRes, okBtnColor, cancelBtnColor, okCallback, cancelCallback);
    }

    /**
     * Forwards under the same name; as in the one-button methods above, okBtnStr comes before msg
     * in the argument order.
     */
    public static Dialog showLeftAlignedDialog(Context context, String title, String okBtnStr, String msg,
                                               VoidCallback callback) {
        return DialogHelper.showLeftAlignedDialog(context, title, okBtnStr, msg, callback);
    }

    /**
     * The list goes through as a raw List; what its elements must be is decided by
     * DialogHelper.showShippingFeeDialog.
     */
    public static Dialog showShippingFeeDialog(Context context, List list) {
        return DialogHelper.showShippingFeeDialog(context, list);
    }
}
