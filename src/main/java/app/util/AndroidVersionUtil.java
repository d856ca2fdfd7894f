package app.util;

import android.os.Build;

/**
 * Android-version choices of the screens' animations.
 */
public final class AndroidVersionUtil {

    private AndroidVersionUtil() {
    }

    /**
     * Whether the card flip animates the view's rotation in its own plane instead of around the
     * Y axis: from Android 9 on, where a Y flip of a large card is cut by the camera distance.
     */
    public static boolean useRotationProperty() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }
}
