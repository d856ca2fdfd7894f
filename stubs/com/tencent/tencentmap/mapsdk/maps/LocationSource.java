/*
 * Stand-in for the Tencent map SDK's com.tencent.tencentmap.mapsdk.maps.LocationSource (the map SDK is not
 * declared). Written from the app's calls (LocationChooseActivity implements it): feeds the map's own
 * location.
 */
package com.tencent.tencentmap.mapsdk.maps;

import android.location.Location;

public interface LocationSource {

    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
