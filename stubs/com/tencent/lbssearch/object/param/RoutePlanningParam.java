/*
 * Stand-in for Tencent LBS search's route planning parameters (the map SDK that holds them is not declared).
 * Written from the app's calls: the start and end of a route.
 */
package com.tencent.lbssearch.object.param;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public abstract class RoutePlanningParam {

    protected LatLng from;
    protected LatLng to;

    protected RoutePlanningParam() {
    }

    protected RoutePlanningParam(LatLng from, LatLng to) {
        this.from = from;
        this.to = to;
    }

    public LatLng getFrom() {
        return from;
    }

    public LatLng getTo() {
        return to;
    }
}
