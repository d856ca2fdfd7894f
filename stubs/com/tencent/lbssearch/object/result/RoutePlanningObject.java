/*
 * Stand-in for Tencent LBS search's com.tencent.lbssearch.object.result.RoutePlanningObject (the map SDK that
 * holds it is not declared). Written from the app's calls: a route (distance in metres, duration in
 * minutes, its line and steps).
 */
package com.tencent.lbssearch.object.result;

import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class RoutePlanningObject extends BaseObject {

    public static class Route {
        public String mode;
        public float distance;
        public float duration;
        public String direction;
        public List<LatLng> polyline = new ArrayList<>();
        public List<Step> steps = new ArrayList<>();
    }

    public static class Step {
        public String instruction;
        public String road_name;
        public String dir_desc;
        public String act_desc;
        public float distance;
        public float duration;
    }
}
