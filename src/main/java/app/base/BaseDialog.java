package app.base;

import android.app.Dialog;
import android.content.Context;

/**
 * Base of the app's own dialogs: a plain {@link Dialog} shown with the theme that the subclass
 * gives.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
