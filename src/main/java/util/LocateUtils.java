package util;

import android.content.Context;

import app.util.LocationUtils;

/**
 * Starting a location fix from a screen (LocationUtils.startLocation).
 */
public final class LocateUtils {

    private LocateUtils() {
    }

    /** Locates the device (with GPS when useGps), telling callback (may be null) the result. */
    public static void startLocate(Context context, boolean useGps, LocationUtils.LocationCallback callback) {
        LocationUtils.startLocation(context, useGps, callback);
    }
}
