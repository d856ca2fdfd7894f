/*
 * Forwards to ViewPostApi with no version check, so behaviour is identical.
 */
package app.scroll;

import android.view.View;

public abstract class ViewPostCompat {
    public static void postOnAnimationCompat(View view, Runnable r) {

        ViewPostApi.postOnAnimation(view, r);
    }
}
