/*
 * Stand-in for the Tencent map SDK's com.tencent.tencentmap.mapsdk.maps.Projection (the map SDK is not
 * declared: it needs a GL renderer and Tencent's map service). Written from the app's calls: converts
 * between map points and view pixels for the current camera (Web Mercator, 256-pixel tiles).
 */
package com.tencent.tencentmap.mapsdk.maps;

import android.graphics.Point;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class Projection {

    private final CameraPosition camera;
    private final int width;
    private final int height;

    Projection(CameraPosition camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    static double worldSize(double zoom) {
        return 256 * Math.pow(2, zoom);
    }

    static double worldX(double lng, double zoom) {
        return (lng + 180) / 360 * worldSize(zoom);
    }

    static double worldY(double lat, double zoom) {
        double s = Math.sin(Math.toRadians(Math.max(-85.05, Math.min(85.05, lat))));
        return (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * worldSize(zoom);
    }

    public Point toScreenLocation(LatLng p) {
        double cx = worldX(camera.target.longitude, camera.zoom);
        double cy = worldY(camera.target.latitude, camera.zoom);
        return new Point((int) Math.round(worldX(p.longitude, camera.zoom) - cx + width / 2.0),
                (int) Math.round(worldY(p.latitude, camera.zoom) - cy + height / 2.0));
    }

    public LatLng fromScreenLocation(Point point) {
        double size = worldSize(camera.zoom);
        double x = worldX(camera.target.longitude, camera.zoom) + point.x - width / 2.0;
        double y = worldY(camera.target.latitude, camera.zoom) + point.y - height / 2.0;
        double lng = x / size * 360 - 180;
        double n = Math.PI - 2 * Math.PI * y / size;
        double lat = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(lat, lng);
    }
}
