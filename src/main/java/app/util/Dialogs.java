package app.util;

import android.app.Dialog;
import android.content.Context;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.talsara.wodeshaoyang.data.PrivacyCallBean;

import app.callback.VoidCallback;

/**
 * The shared dialogs of {@link app.util.DialogHelper.Dialogs} under the name part of the callers use.
 */
public abstract class Dialogs extends app.util.DialogHelper.Dialogs {

    /** The same dialogs under the name Dialogs.Factory. */
    public static abstract class Factory extends app.util.DialogHelper.Dialogs {
    }

    /**
     * The message, confirm and privacy-call dialogs of the errand and express screens under the
     * name Dialogs.DialogHelper.
     */
    public static abstract class DialogHelper extends app.util.DialogHelper.Dialogs {

        /** A notice with one button (showMessage). */
        public static Dialog showMessageDialog(Context context, String content, VoidCallback callback) {
            return showMessage(context, content, callback);
        }

        /** A question in the errand dialog's style: cancel on the left, confirm on the right (showRunErrandsDialog). */
        public static Dialog showConfirmDialog(Context context, String message, String okText, String cancelText,
                                               VoidCallback okCallback, VoidCallback cancelCallback) {
            return showRunErrandsDialog(context, message, cancelText, okText, cancelCallback, okCallback);
        }

        /** The privacy number call dialog (showDialPhoneDialog). */
        public static DialogFragment showPrivacyCallDialog(Context context, FragmentManager fragmentManager,
                                                           PrivacyCallBean callBean) {
            return showDialPhoneDialog(context, fragmentManager, callBean);
        }
    }
}
