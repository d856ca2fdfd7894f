/*
 * Two-method callback: onConfirm for the confirm choice, onCancel for the cancel choice.
 */
package app.callback;

public interface ConfirmCancelCallback {
    void onConfirm();

    void onCancel();
}
