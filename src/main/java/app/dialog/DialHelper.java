package app.dialog;

import android.app.Dialog;
import android.content.Context;

import app.callback.VoidCallback;
import app.util.DialogHelper;

/**
 * Asks before dialling a phone number.
 */
public final class DialHelper {

    private DialHelper() {
    }

    /** The stock "call this number?" dialog; okCallback runs when the user confirms. */
    public static Dialog showCallPhoneDialog(Context context, String phoneNumber, VoidCallback okCallback) {
        return DialogHelper.Dialogs.showCallPhoneDialog(context, phoneNumber, okCallback);
    }
}
