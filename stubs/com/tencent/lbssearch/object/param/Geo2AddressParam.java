/*
 * Stand-in for Tencent LBS search's com.tencent.lbssearch.object.param.Geo2AddressParam (the map SDK that
 * holds it is not declared). Written from the app's calls: a point to name (reverse geocoding).
 */
package com.tencent.lbssearch.object.param;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class Geo2AddressParam {

    private LatLng location;
    private boolean getPoi;

    public Geo2AddressParam() {
    }

    public Geo2AddressParam(LatLng location) {
        this.location = location;
    }

    public Geo2AddressParam location(LatLng location) {
        this.location = location;
        return this;
    }

    public Geo2AddressParam getPoi(boolean getPoi) {
        this.getPoi = getPoi;
        return this;
    }

    public LatLng getLocation() {
        return location;
    }
}
