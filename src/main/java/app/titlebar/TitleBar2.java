package app.titlebar;

import android.view.View;

/**
 * The standard title bar ({@link titlebar.TitleBar2}) under the name part of the callers use.
 */
public class TitleBar2 extends titlebar.TitleBar2 {

    public TitleBar2(View root) {
        super(root);
    }
}
