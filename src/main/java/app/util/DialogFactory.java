package app.util;

/**
 * {@link DialogHelper} under the name some callers import: the app's confirm and message dialogs
 * (DialogFactory.Dialogs.confirmOrderReceive ...).
 */
public abstract class DialogFactory extends DialogHelper {
}
