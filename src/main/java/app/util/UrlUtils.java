package app.util;

import android.util.Patterns;

/**
 * Tells whether a text (a scanned code) is a web address.
 */
public abstract class UrlUtils {

    public static boolean isUrl(String text) {
        return text != null && Patterns.WEB_URL.matcher(text.trim()).matches();
    }

    public static boolean isValidUrl(String text) {
        return isUrl(text);
    }
}
