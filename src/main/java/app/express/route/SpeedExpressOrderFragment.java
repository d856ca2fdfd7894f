package app.express.route;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.express.ExpressAddOrderEntity;

import app.map2.RouteUtils;

class SpeedExpressOrderFragment {

    /**
     * Checks a route measurement against the quoted distance scaled by distance_rate, and applies
     * either the measured or the quoted distance to the order.
     */
    public class DistanceQuoteCallback implements app.map2.RouteUtils.RouteCallback {

        public final SpeedExpressOrderFragment fragment;

        public final double distance;

        public final LatLng origin;

        public final LatLng destination;

        public final ExpressAddOrderEntity order;

        public DistanceQuoteCallback(SpeedExpressOrderFragment fragment, double distance, LatLng origin, LatLng destination, ExpressAddOrderEntity order) {
            this.fragment = fragment;
            this.distance = distance;
            this.origin = origin;
            this.destination = destination;
            this.order = order;
        }

        @Override
        public void onRouteResult(double kilometer, boolean hasTrafficInfo, boolean byMap) {
            double distanceCalcuteMultiple = 0;
            // The rate is used only when present and positive. Otherwise it stays 0, and the
            // measured distance is applied without a check.
            if (BaseApplication.getInstance().getHomeResult().getAbout() != null && BaseApplication.getInstance().getHomeResult().getAbout().getDistance_rate() > 0){
                distanceCalcuteMultiple = BaseApplication.getInstance().getHomeResult().getAbout().getDistance_rate();
            }
            if(distanceCalcuteMultiple <= 0) {
                applyDistance(fragment, order, kilometer, hasTrafficInfo, false);
            } else {
                // Rate 1.5 with distance 4 km gives a cap of 6 km. A 7 km route then triggers the
                // walking measurement.
                double distanceByMultiple = distanceCalcuteMultiple * distance;
                // route exceeds the allowed multiple of the quoted distance: measure once more
                if(distanceByMultiple < kilometer) {
                    RouteUtils.measureWalking(getContextOf(fragment), getCityName(fragment), getCityCode(fragment), origin, destination, new DistanceCheckCallback(this, distanceByMultiple));
                } else {
                    applyDistance(fragment, order, kilometer, hasTrafficInfo, false);
                }
            }
        }

        @Override
        public void onError(int errorCode, String errorReason) {
            // If measuring fails, the quoted distance is applied.
            applyDistance(fragment, order, distance, true, false);
        }

        /**
         * Second measurement. quotedDistance holds the cap, not the quoted distance. A walking
         * result above the cap applies quoteCallback.distance, and one within it applies the
         * walking result. With cap 6 and distance 4, walking 8 applies 4 and walking 5 applies 5.
         */
        public class DistanceCheckCallback implements app.map2.RouteUtils.RouteCallback {

            public final DistanceQuoteCallback quoteCallback;

            public final double quotedDistance;

            public DistanceCheckCallback(DistanceQuoteCallback quoteCallback, double quotedDistance) {
                this.quoteCallback = quoteCallback;
                this.quotedDistance = quotedDistance;
            }

            @Override
            public void onRouteResult(double kilometer, boolean hasTrafficInfo, boolean byMap) {
                if(kilometer > quotedDistance) {
                    applyDistance(quoteCallback.fragment, quoteCallback.order, quoteCallback.distance, hasTrafficInfo, true);
                } else {
                    applyDistance(quoteCallback.fragment, quoteCallback.order, kilometer, hasTrafficInfo, true);
                }
            }

            @Override
            public void onError(int errorCode, String errorReason) {
                applyDistance(quoteCallback.fragment, quoteCallback.order, quoteCallback.distance, true, true);
            }

        }

    }

}
