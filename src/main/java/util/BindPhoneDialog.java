package util;

/**
 * {@link app.util.DialogHelper} under the name some callers import: BindPhoneDialog.Factory
 * (DialogHelper.Dialogs) asks for a phone number to bind, with its SMS code.
 */
public abstract class BindPhoneDialog extends app.util.DialogHelper {

    public static abstract class Factory extends app.util.DialogHelper.Dialogs {
    }
}
