/*
 * Stand-in for Tencent LBS search's com.tencent.lbssearch.TencentSearch (the map SDK that holds it is not
 * declared: it calls Tencent's web service). Written from the app's calls. Answers come on the main looper,
 * worked out locally:
 *  - search / explore: no place database here, so an empty list;
 *  - geo2address: the area that the stub.* system properties give (see TencentLocationManager's stand-in;
 *    defaults: 湖南省 邵阳市 双清区);
 *  - getRoutePlan: one straight route from start to end (great-circle distance; duration at walking
 *    5 km/h, cycling 15 km/h or driving 30 km/h).
 */
package com.tencent.lbssearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.BicyclingParam;
import com.tencent.lbssearch.object.param.DrivingParam;
import com.tencent.lbssearch.object.param.ExploreParam;
import com.tencent.lbssearch.object.param.Geo2AddressParam;
import com.tencent.lbssearch.object.param.RoutePlanningParam;
import com.tencent.lbssearch.object.param.SearchParam;
import com.tencent.lbssearch.object.param.WalkingParam;
import com.tencent.lbssearch.object.result.AdInfo;
import com.tencent.lbssearch.object.result.BicyclingResultObject;
import com.tencent.lbssearch.object.result.DrivingResultObject;
import com.tencent.lbssearch.object.result.ExploreResultObject;
import com.tencent.lbssearch.object.result.Geo2AddressResultObject;
import com.tencent.lbssearch.object.result.RoutePlanningObject;
import com.tencent.lbssearch.object.result.SearchResultObject;
import com.tencent.lbssearch.object.result.WalkingResultObject;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.List;

/**
 * Answers come from the stub.* system properties, and never from the real service that the
 * constructor's key and secret key would sign requests for: the two keys are kept but never read.
 * Each answer is posted to the main looper as onSuccess with status code 0. The one exception is
 * getRoutePlan without a start or end, which posts onFailure. A route request that is not walking,
 * cycling or driving gets no answer at all.
 */
public class TencentSearch {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String key;
    private final String secretKey;

    public TencentSearch(Context context) {
        this(context, null, null);
    }

    public TencentSearch(Context context, String key, String secretKey) {
        this.key = key;
        this.secretKey = secretKey;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static void answer(final HttpResponseListener listener, final BaseObject result) {
        if (listener == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(0, result);
            }
        });
    }

    @SuppressWarnings("rawtypes")
    public void search(SearchParam param, HttpResponseListener listener) {
        SearchResultObject result = new SearchResultObject();
        result.message = "query ok";
        answer(listener, result);
    }

    @SuppressWarnings("rawtypes")
    public void explore(ExploreParam param, HttpResponseListener listener) {
        ExploreResultObject result = new ExploreResultObject();
        result.message = "query ok";
        answer(listener, result);
    }

    @SuppressWarnings("rawtypes")
    public void geo2address(Geo2AddressParam param, HttpResponseListener listener) {
        Geo2AddressResultObject result = new Geo2AddressResultObject();
        result.message = "query ok";
        result.result = new Geo2AddressResultObject.ReverseAddressResult();
        result.result.location = param == null ? null : param.getLocation();
        AdInfo ad = new AdInfo();
        ad.nation = "中国";
        ad.province = System.getProperty("stub.province", "湖南省");
        ad.city = System.getProperty("stub.city", "邵阳市");
        ad.district = System.getProperty("stub.district", "双清区");
        ad.adcode = System.getProperty("stub.citycode", "430500");
        result.result.ad_info = ad;
        String address = System.getProperty("stub.address");
        result.result.address = address != null ? address
                : ad.province + ad.city + ad.district + System.getProperty("stub.street", "建设北路");
        answer(listener, result);
    }

    @SuppressWarnings("rawtypes")
    public void getRoutePlan(RoutePlanningParam param, HttpResponseListener listener) {
        LatLng from = param.getFrom();
        LatLng to = param.getTo();
        if (from == null || to == null) {
            if (listener != null) {
                final HttpResponseListener l = listener;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        l.onFailure(-1, "start or end missing", new IllegalArgumentException("start or end missing"));
                    }
                });
            }
            return;
        }
        float metres = (float) distance(from, to);
        if (param instanceof WalkingParam) {
            WalkingResultObject r = new WalkingResultObject();
            r.result = new WalkingResultObject.Result();
            r.result.routes.add(fill(new WalkingResultObject.Route(), "WALKING", from, to, metres, 5));
            answer(listener, r);
        } else if (param instanceof BicyclingParam) {
            BicyclingResultObject r = new BicyclingResultObject();
            r.result = new BicyclingResultObject.Result();
            r.result.routes.add(fill(new BicyclingResultObject.Route(), "BICYCLING", from, to, metres, 15));
            answer(listener, r);
        } else if (param instanceof DrivingParam) {
            DrivingResultObject r = new DrivingResultObject();
            r.result = new DrivingResultObject.Result();
            r.result.routes.add(fill(new DrivingResultObject.Route(), "DRIVING", from, to, metres, 30));
            answer(listener, r);
        }
    }

    private static <R extends RoutePlanningObject.Route> R fill(R route, String mode, LatLng from, LatLng to,
                                                               float metres, double kmPerHour) {
        route.mode = mode;
        route.distance = metres;
        route.duration = (float) Math.ceil(metres / 1000.0 / kmPerHour * 60.0);
        route.direction = direction(from, to);
        List<LatLng> line = route.polyline;
        line.add(from);
        line.add(to);
        RoutePlanningObject.Step step = new RoutePlanningObject.Step();
        step.instruction = "沿直线前往终点";
        step.road_name = "";
        step.dir_desc = route.direction;
        step.act_desc = "到达终点";
        step.distance = metres;
        step.duration = route.duration;
        route.steps.add(step);
        return route;
    }

    /** Great-circle distance in metres. */
    static double distance(LatLng a, LatLng b) {
        double r = 6371000.0;
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a.latitude))
                * Math.cos(Math.toRadians(b.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    private static String direction(LatLng from, LatLng to) {
        double dy = to.latitude - from.latitude;
        double dx = (to.longitude - from.longitude) * Math.cos(Math.toRadians(from.latitude));
        double deg = (Math.toDegrees(Math.atan2(dx, dy)) + 360) % 360;
        String[] names = {"北", "东北", "东", "东南", "南", "西南", "西", "西北"};
        return names[(int) Math.round(deg / 45) % 8];
    }
}
