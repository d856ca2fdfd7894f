package permissioncallbacks;

import java.util.List;

import permissionrequests.SettingsForwardRequest;

/**
 * Told that permissions were refused for good ("don't ask again"); the listener may offer the
 * app's settings screen through request.showDialog.
 */
public interface SettingsForwardListener {

    void onForwardToSettings(SettingsForwardRequest request, List deniedPermissions);
}
