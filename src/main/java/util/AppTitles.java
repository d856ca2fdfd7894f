package util;

import app.util.UploadPaths;

/**
 * Titles of pages whose names the platform sets.
 */
public final class AppTitles {

    private AppTitles() {
    }

    /** The platform's name of its points ("我的" + it titles the member's points page). */
    public static String getCustomPageTitle() {
        return UploadPaths.getPointsName();
    }
}
