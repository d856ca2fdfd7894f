package helper;

/**
 * The shared dialogs of {@link app.util.DialogHelper} (Dialogs, Indicators, getDialogWidth ...)
 * under the name part of the callers use.
 */
public abstract class DialogHelper extends app.util.DialogHelper {
}
