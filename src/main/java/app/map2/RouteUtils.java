/*
 * Measures walking and cycling route distances through the Tencent route-search client, and tests
 * whether a point lies inside coordinate polygons. Both measure methods report through
 * RouteCallback and remember every outcome, success or failure, in two application-wide maps from
 * BaseApplication. getPageMap holds the distance and getTagMap holds a flag marking a failed
 * lookup, and the two are always written together under the same key. Later calls with identical
 * coordinates are answered from these maps without a request. The polygon helpers turn
 * longitude-first coordinate pairs into LatLng lists and apply an even-odd crossing test.
 */
package app.map2;

import android.content.Context;
import android.util.Log;

import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.BicyclingParam;
import com.tencent.lbssearch.object.param.WalkingParam;
import com.tencent.lbssearch.object.result.BicyclingResultObject;
import com.tencent.lbssearch.object.result.WalkingResultObject;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;

import java.util.ArrayList;
import java.util.List;

import app.util.NumberFormats;

public abstract class RouteUtils {
    /**
     * isCache is true only when the answer came from the maps. measureWalking always passes
     * isError false, while measureBicycling passes the stored failure flag on a cache hit.
     */
    public interface RouteCallback {
        void onRouteResult(double distance, boolean isError, boolean isCache);
        void onError(int errorCode, String errorMessage);
    }

    public static void measureWalking(Context context, String YouAppKey, String YouSecretKey, LatLng start, LatLng end, final RouteCallback callback) {
        // 检查起点和终点是否相同
        if (start.longitude == end.longitude && start.latitude == end.latitude) {
            callback.onRouteResult(0, false, false);
            return;
        }

        // Walking keys carry the "bike" prefix and cycling keys carry none, so the two modes never
        // share an entry in the common maps.
        String routeKey = "bike" + start.latitude + "," + start.longitude + "," + end.latitude + "," + end.longitude;

        // 检查缓存
        if (BaseApplication.getInstance().getPageMap().containsKey(routeKey)) {
            // A cached failure always comes back as code 1000, whatever code the original failure
            // had.
            if ((Boolean) BaseApplication.getInstance().getTagMap().get(routeKey)) {
                callback.onError(1000, "result is empty");
            } else {
                callback.onRouteResult((Double) BaseApplication.getInstance().getPageMap().get(routeKey), false, true);
            }
            return;
        }

        // 发起网络请求
        WalkingParam param = new WalkingParam(start, end);
        TencentSearch client = new TencentSearch(context, YouAppKey, YouSecretKey);
        client.getRoutePlan(param, new HttpResponseListener() {
            @Override
            public void onSuccess(int statusCode, Object response) {
                onWalkingResult(statusCode, (WalkingResultObject) response);
            }

            @Override
            public void onFailure(int statusCode, String errorMessage, Throwable throwable) {
                Log.i("Route Error", "code=" + statusCode + ", msg=" + errorMessage + ", throwable=" + throwable);
                // Failures are cached as well, so the same coordinate pair is not requested again
                // while the maps keep the entry.
                BaseApplication.getInstance().getPageMap().put(routeKey, 0.0);
                BaseApplication.getInstance().getTagMap().put(routeKey, true);
                callback.onError(statusCode, errorMessage);
            }

            public void onWalkingResult(int statusCode, WalkingResultObject result) {
                if (result == null) {
                    BaseApplication.getInstance().getPageMap().put(routeKey, 0.0);
                    BaseApplication.getInstance().getTagMap().put(routeKey, true);
                    callback.onError(1000, "result is empty");
                    return;
                }

                WalkingResultObject.Result resultData = result.result;
                if (resultData != null && resultData.routes != null && !resultData.routes.isEmpty()) {
                    // Only the first route is used. Its distance is divided by 1000 in float
                    // arithmetic and then passed to roundUpFraction.
                    double distance = NumberFormats.roundUpFraction(resultData.routes.get(0).distance / 1000.0F);
                    callback.onRouteResult(distance, false, false);
                    BaseApplication.getInstance().getPageMap().put(routeKey, distance);
                    BaseApplication.getInstance().getTagMap().put(routeKey, false);
                } else {
                    BaseApplication.getInstance().getPageMap().put(routeKey, 0.0);
                    BaseApplication.getInstance().getTagMap().put(routeKey, true);
                    callback.onError(1001, "route is empty");
                }
            }
        });
    }

    /**
     * Same flow as measureWalking, except that a cached failure is delivered through onRouteResult
     * with distance 0.0 and isError true instead of through onError.
     */
    public static void measureBicycling(Context context, String youAppKey, String youSecretKey, LatLng start, LatLng end, final RouteCallback callback) {
        // 检查起点和终点是否相同
        if (start.longitude == end.longitude && start.latitude == end.latitude) {
            callback.onRouteResult(0, false, false);
            return;
        }

        String routeKey = start.latitude + "," + start.longitude + "," + end.latitude + "," + end.longitude;

        // 检查缓存
        if (BaseApplication.getInstance().getPageMap().containsKey(routeKey)) {
            // Casting the tag to Boolean relies on the paired write, since every put into the page
            // map here also puts into the tag map.
            callback.onRouteResult((Double) BaseApplication.getInstance().getPageMap().get(routeKey), (Boolean) BaseApplication.getInstance().getTagMap().get(routeKey), true);
            return;
        }

        // 发起网络请求
        BicyclingParam param = new BicyclingParam(start, end);
        TencentSearch client = new TencentSearch(context, youAppKey, youSecretKey);
        client.getRoutePlan(param, new HttpResponseListener() {
            @Override
            public void onSuccess(int statusCode, Object response) {
                onBicyclingResult(statusCode, (BicyclingResultObject) response);
            }

            @Override
            public void onFailure(int statusCode, String errorMessage, Throwable throwable) {
                Log.i("QMapUtil", "Route Error code=" + statusCode + ", msg=" + errorMessage + ", throwable=" + throwable);
                BaseApplication.getInstance().getPageMap().put(routeKey, 0.0);
                BaseApplication.getInstance().getTagMap().put(routeKey, true);
                callback.onError(statusCode, errorMessage);
            }

            public void onBicyclingResult(int statusCode, BicyclingResultObject result) {
                if (result == null) {
                    Log.i("QMapUtil", "Route result null");
                    BaseApplication.getInstance().getPageMap().put(routeKey, 0.0);
                    BaseApplication.getInstance().getTagMap().put(routeKey, true);
                    callback.onError(1000, "result is empty");
                    return;
                }

                BicyclingResultObject.Result resultData = result.result;
                if (resultData != null && resultData.routes != null && !resultData.routes.isEmpty()) {
                    Log.i("QMapUtil", "Route distance " + result.result.routes.get(0).distance);
                    double distance = NumberFormats.roundUpFraction(result.result.routes.get(0).distance / 1000.0F);
                    callback.onRouteResult(distance, false, false);
                    BaseApplication.getInstance().getPageMap().put(routeKey, distance);
                    BaseApplication.getInstance().getTagMap().put(routeKey, false);
                } else {
                    Log.i("QMapUtil", "Route result empty");
                    BaseApplication.getInstance().getPageMap().put(routeKey, 0.0);
                    BaseApplication.getInstance().getTagMap().put(routeKey, true);
                    callback.onError(1001, "route is empty");
                }
            }
        });
    }
    //只返回一个
    public static TakeAwayOutShopBean.MapEntity findContainingArea(List myAraList, LatLng point) {
        // Returns the first area, in list order, whose polygon has at least three vertices and
        // contains the point; null for an empty list or no match.
        if (!myAraList.isEmpty()) {
            for (int i = 0; i < myAraList.size(); i++) {
                TakeAwayOutShopBean.MapEntity area = (TakeAwayOutShopBean.MapEntity) myAraList.get(i);
                List<List<Double>> polygonCoords = area.ploygon;

                // 确保多边形数据有效
                if (polygonCoords != null && polygonCoords.size() >= 3) {
                    if (isInsidePolygonCoords(area.ploygon, point)) {
                        return area;
                    }
                }
            }
        }
        return null; // 如果没有找到符合条件的多边形，返回null
    }

    /**
     * Even-odd ray test along the point's meridian. For a square with corners at lat/lng 0 and 2,
     * point (1, 1) crosses only the upper edge at latitude 2 > 1, giving one toggle and a result
     * of true. An empty list gives false.
     */
    public static boolean isInsidePolygon(LatLng point, List<LatLng> polygon) {
        boolean isInside = false;

        for (int i = 0; i < polygon.size(); i++) {
            LatLng currentPoint = polygon.get(i);
            // The modulo closes the ring, so the list need not repeat its first vertex.
            LatLng nextPoint = polygon.get((i + 1) % polygon.size());

            // Edges of equal longitude are skipped. The half-open range counts a vertex shared by
            // two edges only once.
            if (currentPoint.longitude != nextPoint.longitude &&
                    point.longitude >= Math.min(currentPoint.longitude, nextPoint.longitude) &&
                    point.longitude < Math.max(currentPoint.longitude, nextPoint.longitude)) {

                double intersectLatitude = currentPoint.latitude +
                        (point.longitude - currentPoint.longitude) * (nextPoint.latitude - currentPoint.latitude) /
                                (nextPoint.longitude - currentPoint.longitude);

                // Strict comparison: a point lying on a lower edge counts as inside, and one on an
                // upper edge counts as outside.
                if (intersectLatitude > point.latitude) {
                    isInside = !isInside;
                }
            }
        }

        return isInside;
    }

    /**
     * Has no vertex-count check. With one or two vertices the crossings cancel or never occur, so
     * the result is false.
     */
    public static boolean isInsidePolygonCoords(List<List<Double>> polygonCoords, LatLng point) {
        // 将外层列表中的每个内层列表提取出来，并转换为 LatLng 对象
        List<LatLng> polygon = new ArrayList<>();
        for (int i = 0; i < polygonCoords.size(); i++) {
            List<Double> coordPair = polygonCoords.get(i);
            // Index 0 is read as longitude and index 1 as latitude, so each pair is
            // longitude-first and must hold at least two values.
            LatLng latLng = new LatLng(coordPair.get(1), coordPair.get(0)); // 注意顺序是 (lat, lng)
            polygon.add(latLng);
        }

        // 使用射线投射法判断点是否在多边形内部
        return isInsidePolygon(point, polygon);
    }


    //返回里面范围
    public  static List filterContainingAreas(List array, LatLng point) {
        List<List<Double>> containingAreas = new ArrayList<>();
        for (int i=0;i<array.size();i++){
            if (isInsidePolygonCoords((List<List<Double>>) array.get(i), point)) {
                containingAreas.add((List<Double>) array.get(i));
            }
        }
        return containingAreas;
    }
}
