package dialog;

/**
 * The shared alert dialogs ({@link app.dialog.AlertDialogUtil}) under the name part of the
 * callers use.
 */
public class AlertDialogUtil extends app.dialog.AlertDialogUtil {

    protected AlertDialogUtil() {
    }
}
