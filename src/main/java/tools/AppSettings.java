package tools;

import app.prefs.AppPrefs;
import app.util.UploadPaths;

/**
 * App-wide switches read by the takeaway home.
 */
public class AppSettings {

    /** 1 while the platform has closed takeaway (the home result's close-out flag), else 0. */
    public static int getCloseOut() {
        return UploadPaths.getCloseOut();
    }

    /**
     * Whether location permission has already been asked for: a refusal leaves its record under
     * the "LOCATION" permission flag.
     */
    public static boolean isLocationAsked() {
        String record = AppPrefs.getInstance().getPermissionFlag("LOCATION");
        return record != null && !record.equals("");
    }
}
