/*
 * Stand-in for GSYVideoPlayer's CommonUtil under its obfuscated name bf.a_2 (GSYVideoPlayer is not served by
 * the registry). Written from the app's calls: b(context, dp) = dip2px.
 */
package bf;

import android.content.Context;

public class a_2 {

    private a_2() {
    }

    public static int b(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
