/*
 * Stand-in for Tencent LBS search's com.tencent.lbssearch.object.result.BicyclingResultObject (the map SDK that
 * holds it is not declared). Written from the app's calls: the bicycling routes found.
 */
package com.tencent.lbssearch.object.result;

import java.util.ArrayList;
import java.util.List;

public class BicyclingResultObject extends RoutePlanningObject {

    public Result result;

    public static class Result {
        public List<Route> routes = new ArrayList<>();
    }

    public static class Route extends RoutePlanningObject.Route {
    }
}
