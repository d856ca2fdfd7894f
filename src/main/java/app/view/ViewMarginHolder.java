/*
 * Wraps a view and its layout params, which must be MarginLayoutParams or the constructor's cast
 * throws. Each setter writes its change back with setLayoutParams, so every change requests a new
 * layout. For LinearLayout params, gravity is forced to START once, at construction. Float sizes
 * are rounded with Math.round, so 10.5 becomes 11 and 10.4 becomes 10.
 */
package app.view;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class ViewMarginHolder {
    public final View view;
    public final ViewGroup.MarginLayoutParams params;

    public ViewMarginHolder(View view) {
        this.view = view;
        this.params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        if (params instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) params).gravity = Gravity.START;
        }
    }

    public void setHeight(float height) {
        params.height = Math.round(height);
        view.setLayoutParams(params);
    }

    public void setLeftMargin(int left) {
        params.leftMargin = left;
        view.setLayoutParams(params);
    }

    public void setTopMargin(int top) {
        params.topMargin = top;
        view.setLayoutParams(params);
    }

    public void setWidth(float width) {
        params.width = Math.round(width);
        view.setLayoutParams(params);
    }
}
