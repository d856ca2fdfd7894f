/*
 * Stand-in for Tencent LBS search's com.tencent.lbssearch.object.param.BicyclingParam (the map SDK that holds it is
 * not declared). Written from the app's calls: a bicycling route request.
 */
package com.tencent.lbssearch.object.param;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class BicyclingParam extends RoutePlanningParam {

    public BicyclingParam() {
    }

    public BicyclingParam(LatLng from, LatLng to) {
        super(from, to);
    }

    public BicyclingParam from(LatLng from) {
        this.from = from;
        return this;
    }

    public BicyclingParam to(LatLng to) {
        this.to = to;
        return this;
    }
}
