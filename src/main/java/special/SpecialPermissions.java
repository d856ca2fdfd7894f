/*
 * Names the special permission strings and exposes them as one fixed, ordered set.
 */
package special;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 需要单独申请（跳转系统设置页或按系统版本区别处理）的特殊权限
 */
public class SpecialPermissions {

    public static final String ACCESS_BACKGROUND_LOCATION = "android.permission.ACCESS_BACKGROUND_LOCATION";
    public static final String SYSTEM_ALERT_WINDOW = "android.permission.SYSTEM_ALERT_WINDOW";
    public static final String WRITE_SETTINGS = "android.permission.WRITE_SETTINGS";
    public static final String MANAGE_EXTERNAL_STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";
    public static final String REQUEST_INSTALL_PACKAGES = "android.permission.REQUEST_INSTALL_PACKAGES";
    public static final String POST_NOTIFICATIONS = "android.permission.POST_NOTIFICATIONS";
    public static final String BODY_SENSORS_BACKGROUND = "android.permission.BODY_SENSORS_BACKGROUND";

    /**
     * The LinkedHashSet keeps the listed order when iterated. The unmodifiable wrapper makes any
     * add or remove throw UnsupportedOperationException.
     */
    private static final Set<String> ALL = Collections.unmodifiableSet(new LinkedHashSet<String>(Arrays.asList(
            ACCESS_BACKGROUND_LOCATION, SYSTEM_ALERT_WINDOW, WRITE_SETTINGS, MANAGE_EXTERNAL_STORAGE,
            REQUEST_INSTALL_PACKAGES, POST_NOTIFICATIONS, BODY_SENSORS_BACKGROUND)));

    public static Set<String> getAll() {
        // Every call returns the same shared set; nothing is copied.
        return ALL;
    }
}
