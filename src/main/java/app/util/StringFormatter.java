/*
 * Formats text from string resources or from patterns with varargs, through Resources.getString or
 * String.format. Each named helper binds one resource id.
 */
package app.util;

import android.content.Context;

import com.talsara.wodeshaoyang.R;

public abstract class StringFormatter {
    /**
     * Throws Resources.NotFoundException if resId doesn't exist.
     */
    public static String getFormattedString(Context context, int resId, Object... formatArgs) {
        return context.getResources().getString(resId, formatArgs);
    }

    /**
     * Uses the default locale, since no Locale is passed.
     */
    public static String format(String pattern, Object... formatArgs) {
        return String.format(pattern, formatArgs);
    }

    public static String getFloorText(Context context, Object... formatArgs) {
        return getFormattedString(context, R.string.public_comment_floor, formatArgs);
    }

    public static String getShareText(Context context, Object... formatArgs) {
        // Ignores context and appends UploadPaths' points name to the first argument, with a space
        // between them.
        return format("%s " + UploadPaths.getPointsName(), formatArgs);
    }

    public static String getPhoneCallText(Context context, Object... formatArgs) {
        return getFormattedString(context, R.string.public_phone_call_format, formatArgs);
    }

    public static String getSaleNumText(Context context, Object... formatArgs) {
        return getFormattedString(context, R.string.public_sale_num, formatArgs);
    }

    public static String getMonthSaleNumText(Context context, Object... formatArgs) {
        return getFormattedString(context, R.string.public_sale_num_month, formatArgs);
    }

    public static String getSignText(Context context, Object... formatArgs) {
        return getFormattedString(context, R.string.public_sign, formatArgs);
    }
}
