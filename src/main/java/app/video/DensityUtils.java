/*
 * Converts dp to px for the video's small window through NavigationBarUtils.dpToPx. dpToPx, dp2px
 * and dip2px are the same call under three names.
 */
package app.video;

import android.content.Context;

import app.util2.NavigationBarUtils;

/**
 * 视频小窗尺寸用的 dp 转 px（与 NavigationBarUtils.dpToPx 相同，结果截断取整）
 */
public class DensityUtils {

    public static int dpToPx(Context context, float dp) {
        return NavigationBarUtils.dpToPx(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        return NavigationBarUtils.dpToPx(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return NavigationBarUtils.dpToPx(context, dp);
    }
}
