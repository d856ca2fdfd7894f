/*
 * Requests permissions for a Fragment with a request code and a PermissionCallback.
 */
package callbacks;

import androidx.fragment.app.Fragment;

public interface PermissionRequester {
    void requestPermissions(Fragment fragment,String[] permissions,int requestCode, PermissionCallback listener);
}
