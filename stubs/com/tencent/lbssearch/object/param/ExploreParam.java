/*
 * Stand-in for Tencent LBS search's com.tencent.lbssearch.object.param.ExploreParam (the map SDK that holds
 * it is not declared). Written from the app's calls: places around a point.
 */
package com.tencent.lbssearch.object.param;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class ExploreParam {

    /** The circle to look in. */
    public static class Nearby {
        private final LatLng center;
        private final int radius;

        public Nearby(LatLng center, int radius) {
            this.center = center;
            this.radius = radius;
        }

        public LatLng getCenter() {
            return center;
        }

        public int getRadius() {
            return radius;
        }
    }

    /** How results are ordered. */
    public enum Policy {
        DEFAULT, SCHOOL, HOTEL, SHOPPING
    }

    private final Nearby nearby;
    private Policy policy = Policy.DEFAULT;
    private int pageSize = 10;

    public ExploreParam(Nearby nearby) {
        this.nearby = nearby;
    }

    public ExploreParam policy(Policy policy) {
        this.policy = policy;
        return this;
    }

    public ExploreParam pageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public Nearby getNearby() {
        return nearby;
    }
}
