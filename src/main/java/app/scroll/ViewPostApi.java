/*
 * Posts a Runnable to run on the view's next animation frame.
 */
package app.scroll;

import android.view.View;

public abstract class ViewPostApi {

    public static void postOnAnimation(View view, Runnable r) {
        view.postOnAnimation(r);
    }
}
