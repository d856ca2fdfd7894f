/*
 * Receives the confirmed text along with the dialog it came from.
 */
package app.callback;

import android.app.Dialog;

public interface TextInputCallback {
    void onTextConfirmed(String text, Dialog dialog);
}
