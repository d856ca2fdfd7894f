/*
 * Hands a dialog's two text values and the dialog itself back to one method.
 */
package app.callback;

import android.app.Dialog;

public interface DialogInputCallback {

    void onCallBack(String confirmInput, String cancelInput, Dialog dialog);

}
