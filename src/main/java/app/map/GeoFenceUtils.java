/*
 * Finds the first delivery area, in list order, whose polygon contains a point. Area vertices
 * arrive as [longitude, latitude] pairs and are converted to LatLng lists, and containment is
 * checked by ray casting along latitude.
 */
package app.map;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayOutShopBean;

import java.util.ArrayList;
import java.util.List;

public abstract class GeoFenceUtils {


    /**
     * 检查用户位置是否落在某个区域中
     */
    public static UniTakeAwayOutShopBean.MapEntity findContainingArea(
            List<UniTakeAwayOutShopBean.MapEntity> mapEntities, LatLng userPosition) {
        // An empty list returns null. Polygons that are null or have fewer than three vertices are
        // skipped.
        if (!mapEntities.isEmpty()) {
            for (int i = 0; i < mapEntities.size(); i++) {
                UniTakeAwayOutShopBean.MapEntity entity = mapEntities.get(i);
                if (entity.ploygon != null && entity.ploygon.size() >= 3) {
                    if (isInsidePolygonCoords(entity.ploygon, userPosition)) {
                        return entity;
                    }
                }
            }
        }
        return null;
    }


    //-------------------------------- 几何图形是否包含某个坐标点------------------------------------//

    /**
     * 判断坐标点(mappoint)是否在多边形(polygonArray)内部(采用射线判别法)
     */
    public static boolean isInsidePolygon(LatLng mappoint, List<LatLng> polygonArray) {
        int i = 0;
        int crossings = 0;
        while (i < polygonArray.size()) {
            LatLng start = polygonArray.get(i);
            i++;
            // The modulo closes the polygon: the last vertex pairs with the first one.
            LatLng end = polygonArray.get(i % polygonArray.size());
            // 跳过与经度方向平行的边，以及不跨越该点经度的边
            if (start.longitude == end.longitude
                    || mappoint.longitude < Math.min(start.longitude, end.longitude)
                    || mappoint.longitude >= Math.max(start.longitude, end.longitude)) {
                continue;
            }
            // Latitude where the edge crosses the point's longitude. For an edge from (0,0) to
            // (10,10), a point at longitude 5 gives 5.
            double crossLatitude = (mappoint.longitude - start.longitude) * (end.latitude - start.latitude)
                    / (end.longitude - start.longitude) + start.latitude;
            if (crossLatitude > mappoint.latitude) {
                crossings++;
            }
        }
        // An odd number of crossings on the side of greater latitude means the point is inside.
        return crossings % 2 == 1;
    }


    //-------------------------------- 几何图形坐标是否包含某个坐标点------------------------------------//

    /**
     * 判断坐标点(mappoint)是否在多边形(polygonArray)内部(采用射线判别法)
     */
    public static boolean isInsidePolygonCoords(List<List<Double>> polygonLatLngList, LatLng mappoint) {
        List<LatLng> polygonArray = new ArrayList<>();
        for (int i = 0; i < polygonLatLngList.size(); i++) {
            List<Double> doubles = polygonLatLngList.get(i);
            // Index 1 is read as latitude and index 0 as longitude, so each inner list needs at
            // least two values.
            polygonArray.add(new LatLng(doubles.get(1), doubles.get(0)));
        }
        return isInsidePolygon(mappoint, polygonArray);
    }


}
