/*
 * Stand-in for the Tencent map SDK's com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory (the map SDK is
 * not declared: it needs a GL renderer and Tencent's map service). Written from the app's calls.
 * Fitting bounds picks the largest zoom at which the box (plus padding) fits the view (Web Mercator,
 * 256-pixel tiles).
 */
package com.tencent.tencentmap.mapsdk.maps;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    static final float MIN_ZOOM = 3f;
    static final float MAX_ZOOM = 20f;

    private CameraUpdateFactory() {
    }

    static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    public static CameraUpdate newLatLng(final LatLng target) {
        return new CameraUpdate((current, w, h) ->
                new CameraPosition(target, current.zoom, current.tilt, current.bearing));
    }

    public static CameraUpdate newLatLngZoom(final LatLng target, final float zoom) {
        return new CameraUpdate((current, w, h) ->
                new CameraPosition(target, clampZoom(zoom), current.tilt, current.bearing));
    }

    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return new CameraUpdate((current, w, h) -> new CameraPosition(position.target,
                clampZoom(position.zoom), position.tilt, position.bearing));
    }

    public static CameraUpdate zoomTo(final float zoom) {
        return new CameraUpdate((current, w, h) ->
                new CameraPosition(current.target, clampZoom(zoom), current.tilt, current.bearing));
    }

    public static CameraUpdate zoomIn() {
        return new CameraUpdate((current, w, h) ->
                new CameraPosition(current.target, clampZoom(current.zoom + 1), current.tilt, current.bearing));
    }

    public static CameraUpdate zoomOut() {
        return new CameraUpdate((current, w, h) ->
                new CameraPosition(current.target, clampZoom(current.zoom - 1), current.tilt, current.bearing));
    }

    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return newLatLngBoundsRect(bounds, padding, padding, padding, padding);
    }

    public static CameraUpdate newLatLngBoundsRect(final LatLngBounds bounds, final int paddingLeft,
                                                   final int paddingRight, final int paddingTop,
                                                   final int paddingBottom) {
        return new CameraUpdate((current, w, h) -> {
            int width = Math.max(1, w - paddingLeft - paddingRight);
            int height = Math.max(1, h - paddingTop - paddingBottom);
            double x1 = Projection.worldX(bounds.southwest.longitude, 0);
            double x2 = Projection.worldX(bounds.northeast.longitude, 0);
            double y1 = Projection.worldY(bounds.northeast.latitude, 0);
            double y2 = Projection.worldY(bounds.southwest.latitude, 0);
            double spanX = Math.max(1e-9, x2 - x1);
            double spanY = Math.max(1e-9, y2 - y1);
            double zoom = Math.min(Math.log(width / spanX) / Math.log(2), Math.log(height / spanY) / Math.log(2));
            return new CameraPosition(bounds.getCenter(), clampZoom((float) Math.floor(zoom * 10) / 10f),
                    current.tilt, current.bearing);
        });
    }
}
