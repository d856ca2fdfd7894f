package util;

/**
 * {@link app.util2.DeviceUtils} under the name some callers import: the device's id and model.
 */
public abstract class DeviceUtil extends app.util2.DeviceUtils {
}
