/*
 * Stand-in for the Tencent map SDK's com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle (the map SDK
 * is not declared: it needs a GL renderer and Tencent's map service). Written from the app's calls: how the
 * own location is shown.
 */
package com.tencent.tencentmap.mapsdk.maps.model;

public class MyLocationStyle {

    public static final int LOCATION_TYPE_FOLLOW_NO_CENTER = 0;
    public static final int LOCATION_TYPE_LOCATION_ROTATE = 1;
    public static final int LOCATION_TYPE_MAP_ROTATE_NO_CENTER = 2;

    private int myLocationType = LOCATION_TYPE_LOCATION_ROTATE;

    public MyLocationStyle myLocationType(int type) {
        this.myLocationType = type;
        return this;
    }

    public int getMyLocationType() {
        return myLocationType;
    }
}
