package app.util;

/**
 * The shared dialogs of {@link app.util.DialogHelper} (Dialogs, getDialogWidth ...) under the name
 * part of the callers use.
 */
public abstract class DialogUtils extends app.util.DialogHelper {
}
