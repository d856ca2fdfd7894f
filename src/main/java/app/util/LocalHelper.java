package app.util;

/**
 * {@link app.util.UploadPaths} under the name some callers import: the local settings of the platform (least-money type, super coupon switch).
 */
public abstract class LocalHelper extends app.util.UploadPaths {
}
