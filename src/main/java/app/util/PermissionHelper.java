package app.util;

/**
 * The permission requests of {@link util.PermissionUtils} under the name part of the callers use.
 */
public abstract class PermissionHelper extends util.PermissionUtils {

    /** The result of a permission request (PermissionCallback): onSuccess when granted, onFailed when not. */
    public interface ResultCallback extends util.PermissionUtils.PermissionCallback {
    }
}
