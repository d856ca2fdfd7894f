/*
 * Hands the context and dp value to NavigationBarUtils, which does the conversion.
 */
package app.display;

import android.content.Context;

import app.util2.NavigationBarUtils;

/**
 * dp 转 px（结果截断取整）
 */
public class DimensionUtil {

    public static int dpToPx(Context context, float dp) {
        return NavigationBarUtils.dpToPx(context, dp);
    }
}
