package permissioncallbacks;

import java.util.List;

import permissionrequests.RationaleRequest;

/**
 * Told that permissions were refused but may be asked for again; the listener explains why they
 * are needed through request.showDialog, whose confirm button asks again.
 */
public interface RationaleListener {

    void onRationale(RationaleRequest request, List deniedPermissions, boolean denied);
}
