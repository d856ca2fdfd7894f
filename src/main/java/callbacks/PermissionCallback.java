/*
 * Callbacks for granted permissions with their Fragment, and for a rationale.
 */
package callbacks;

import androidx.fragment.app.Fragment;

public interface PermissionCallback {
    void onPermissionsGranted(Fragment fragment,String[] permissions);
    void onRationale(Fragment fragment);
}
