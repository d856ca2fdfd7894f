package app.dialog;

/**
 * The shared alert dialogs of {@link AlertDialogUtil}, under the name that some screens call.
 */
public class DialogUtils extends AlertDialogUtil {

    protected DialogUtils() {
    }
}
