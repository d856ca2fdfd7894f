package util;

/**
 * The permission requests of {@link PermissionUtils} under the name part of the callers use.
 */
public abstract class PermissionHelper extends PermissionUtils {
}
