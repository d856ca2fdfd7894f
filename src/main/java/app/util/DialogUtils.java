package app.util;

/**
 * The shared dialogs of {@link app.util.DialogHelper} (Dialogs, getDialogWidth ...) under the name
 * part of the callers use.
 */
public abstract class DialogUtils extends app.util.DialogHelper {

    /** DialogHelper.Dialogs under this name, so that it can be imported as DialogUtils.Dialogs. */
    public static abstract class Dialogs extends app.util.DialogHelper.Dialogs {
    }
}
