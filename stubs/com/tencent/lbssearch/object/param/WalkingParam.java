/*
 * Stand-in for Tencent LBS search's com.tencent.lbssearch.object.param.WalkingParam (the map SDK that holds it is
 * not declared). Written from the app's calls: a walking route request.
 */
package com.tencent.lbssearch.object.param;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class WalkingParam extends RoutePlanningParam {

    public WalkingParam() {
    }

    public WalkingParam(LatLng from, LatLng to) {
        super(from, to);
    }

    public WalkingParam from(LatLng from) {
        this.from = from;
        return this;
    }

    public WalkingParam to(LatLng to) {
        this.to = to;
        return this;
    }
}
