package permissioncallbacks;

import java.util.List;

/**
 * The outcome of a permission request: whether all were granted, and which were and weren't.
 */
public interface ResultListener {

    void onResult(boolean allGranted, List grantedPermission, List deniedPermission);
}
