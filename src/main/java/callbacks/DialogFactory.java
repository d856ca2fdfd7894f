/*
 * Declares a factory that builds a Dialog for a Context.
 */
package callbacks;

import android.app.Dialog;
import android.content.Context;

public interface DialogFactory {
    Dialog createDialog(Context context);
}
