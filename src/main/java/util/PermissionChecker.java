package util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Which of the permissions that locating needs the app holds, for the location SDK's log.
 */
public final class PermissionChecker {

    private static final String[] PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.READ_PHONE_STATE,
    };

    private static final PermissionChecker INSTANCE = new PermissionChecker();

    private PermissionChecker() {
    }

    public static PermissionChecker getInstance() {
        return INSTANCE;
    }

    /**
     * One digit per permission, in the order fine location, coarse location, Wi-Fi state, network
     * state, phone state: 1 granted, 0 not (e.g. "11110").
     */
    public String getPermissionFlag(Context context) {
        StringBuilder flag = new StringBuilder();
        for (String permission : PERMISSIONS) {
            boolean granted = context != null
                    && context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
            flag.append(granted ? '1' : '0');
        }
        return flag.toString();
    }
}
