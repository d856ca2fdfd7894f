/*
 * Reports a click with its view, an untyped value and the list position.
 */
package app.callback;

import android.view.View;

public interface ItemClickCallback {
    void onCallBack(View view, Object value, int pos);
}
