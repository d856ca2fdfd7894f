/*
 * Stand-in for the Tencent map SDK's com.tencent.tencentmap.mapsdk.maps.CameraUpdate (the map SDK is not
 * declared: it needs a GL renderer and Tencent's map service). Written from the app's calls: a change of
 * the camera, worked out against the current camera and the map view's size.
 */
package com.tencent.tencentmap.mapsdk.maps;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;

public final class CameraUpdate {

    interface Change {
        CameraPosition apply(CameraPosition current, int viewWidth, int viewHeight);
    }

    private final Change change;

    CameraUpdate(Change change) {
        this.change = change;
    }

    CameraPosition apply(CameraPosition current, int viewWidth, int viewHeight) {
        return change.apply(current, viewWidth, viewHeight);
    }
}
