/*
 * A single-name wrapper over NavigationBarUtils.dpToPx for small-window video sizes.
 */
package app.video;

import android.content.Context;

import app.util2.NavigationBarUtils;

/**
 * 视频小窗尺寸用的 dp 转 px
 */
public class VideoDisplayUtils {

    public static int dip2px(Context context, float dp) {
        return NavigationBarUtils.dpToPx(context, dp);
    }
}
