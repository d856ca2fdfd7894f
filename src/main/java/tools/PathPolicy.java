package tools;

import android.os.Build;

/**
 * Whether files may be handed on by their absolute path: not from Android 10 (scoped storage) on,
 * where they go by content address instead.
 */
public abstract class PathPolicy {

    public static boolean allowsAbsolutePath() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q;
    }
}
