/*
 * Stand-in for Tencent LBS search's com.tencent.lbssearch.object.param.DrivingParam (the map SDK that holds
 * it is not declared). Written from the app's calls: a driving route request.
 */
package com.tencent.lbssearch.object.param;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class DrivingParam extends RoutePlanningParam {

    /** Which road the start point is on. */
    public enum RoadType {
        DEF, ON_MAIN_ROAD, ON_SIDE_ROAD, ON_MAIN_ROAD_BELOW_BRIDGE, ON_BRIDGE
    }

    private int accuracy;
    private int heading;
    private RoadType roadType = RoadType.DEF;

    public DrivingParam() {
    }

    public DrivingParam(LatLng from, LatLng to) {
        super(from, to);
    }

    public DrivingParam from(LatLng from) {
        this.from = from;
        return this;
    }

    public DrivingParam to(LatLng to) {
        this.to = to;
        return this;
    }

    public DrivingParam accuracy(int accuracy) {
        this.accuracy = accuracy;
        return this;
    }

    public DrivingParam heading(int heading) {
        this.heading = heading;
        return this;
    }

    public DrivingParam roadType(RoadType roadType) {
        this.roadType = roadType;
        return this;
    }
}
