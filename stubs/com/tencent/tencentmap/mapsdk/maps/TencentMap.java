/*
 * Stand-in for the Tencent map SDK's com.tencent.tencentmap.mapsdk.maps.TencentMap (the map SDK is not
 * declared: it needs a GL renderer and Tencent's map service). Written from the app's calls.
 *
 * Keeps the camera, markers, lines and settings in memory and draws nothing. Camera changes are reported to
 * the OnCameraChangeListener on the main looper. With my-location on, the LocationSource is activated (or,
 * without one, the location that the stub.lat / stub.lng system properties give is reported).
 */
package com.tencent.tencentmap.mapsdk.maps;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle;
import com.tencent.tencentmap.mapsdk.maps.model.Polyline;
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Camera changes here land at once, and each one gives the camera listener a single onCameraChange
 * followed by onCameraChangeFinished, posted to the main looper; in the SDK the drawn map moves
 * and reports changes while the camera travels.
 */
public class TencentMap {

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition cameraPosition);

        void onCameraChangeFinished(CameraPosition cameraPosition);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface OnMyLocationClickListener {
        boolean onMyLocationClicked(LatLng latLng);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final Map<String, Marker> markers = new LinkedHashMap<>();
    private final Map<String, Polyline> polylines = new LinkedHashMap<>();
    private int nextId;

    private CameraPosition camera;
    private OnMapClickListener onMapClickListener;
    private OnMarkerClickListener onMarkerClickListener;
    private OnCameraChangeListener onCameraChangeListener;
    private OnMyLocationChangeListener onMyLocationChangeListener;
    private OnMyLocationClickListener onMyLocationClickListener;
    private InfoWindowAdapter infoWindowAdapter;
    private LocationSource locationSource;
    private MyLocationStyle myLocationStyle;
    private boolean myLocationEnabled;
    private Location myLocation;

    TencentMap(MapView view) {
        this.view = view;
        camera = new CameraPosition(new LatLng(doubleProp("stub.lat", 27.2389), doubleProp("stub.lng", 111.4677)),
                11f, 0f, 0f);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    // ------------------------------------------------------------------ camera

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.apply(camera, viewWidth(), viewHeight());
        reportCameraChange();
    }

    public void animateCamera(CameraUpdate update) {
        animateCamera(update, 0, null);
    }

    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        animateCamera(update, 0, callback);
    }

    /** Moves at once (no animation in the stand-in), then tells the callback it finished. */
    public void animateCamera(CameraUpdate update, long durationMs, final CancelableCallback callback) {
        // durationMs is ignored and the camera jumps straight to its target, so onFinish follows
        // on a later main-looper turn and onCancel is never called here, unlike the SDK, which
        // animates over the given time.
        moveCamera(update);
        if (callback != null) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    callback.onFinish();
                }
            });
        }
    }

    private void reportCameraChange() {
        final OnCameraChangeListener l = onCameraChangeListener;
        final CameraPosition position = camera;
        if (l != null) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    l.onCameraChange(position);
                    l.onCameraChangeFinished(position);
                }
            });
        }
    }

    public Projection getProjection() {
        return new Projection(camera, viewWidth(), viewHeight());
    }

    private int viewWidth() {
        int w = view == null ? 0 : view.getWidth();
        return w > 0 ? w : 1080;
    }

    private int viewHeight() {
        int h = view == null ? 0 : view.getHeight();
        return h > 0 ? h : 1920;
    }

    // ------------------------------------------------------------------ overlays

    public Marker addMarker(MarkerOptions options) {
        String id = "marker" + (nextId++);
        Marker marker = new Marker(id, options, new Marker.RemoveCallback() {
            @Override
            public void onRemoved(Marker m) {
                markers.remove(m.getId());
            }
        });
        markers.put(id, marker);
        return marker;
    }

    /** The markers on the map, in the order they were added. */
    public List<Marker> getMapScreenMarkers() {
        // Lists every marker that was added and not yet removed, whether or not it lies inside the
        // view; the SDK's list covers only the markers on screen.
        return Collections.unmodifiableList(new ArrayList<>(markers.values()));
    }

    public Polyline addPolyline(PolylineOptions options) {
        final String id = "polyline" + (nextId++);
        Polyline line = new Polyline(id, options, new Runnable() {
            @Override
            public void run() {
                polylines.remove(id);
            }
        });
        polylines.put(id, line);
        return line;
    }

    /** Removes every marker and line. */
    public void clear() {
        for (Marker m : new ArrayList<>(markers.values())) {
            m.remove();
        }
        for (Polyline p : new ArrayList<>(polylines.values())) {
            p.remove();
        }
    }

    public void clearAllOverlays() {
        clear();
    }

    // ------------------------------------------------------------------ listeners

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        onCameraChangeListener = listener;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        onMyLocationChangeListener = listener;
    }

    public void setMyLocationClickListener(OnMyLocationClickListener listener) {
        onMyLocationClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    /** A tap on the map at that point (what the map view does on a tap; tests may call it). */
    public void performMapClick(LatLng point) {
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(point);
        }
    }

    /** A tap on a marker: the listener decides; unhandled, the marker's info window opens. */
    public boolean performMarkerClick(Marker marker) {
        boolean handled = onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker);
        if (!handled) {
            marker.showInfoWindow();
            if (infoWindowAdapter != null && marker.isInfoWindowEnable()) {
                View v = infoWindowAdapter.getInfoWindow(marker);
                if (v == null) {
                    infoWindowAdapter.getInfoContents(marker);
                }
            }
        }
        return handled;
    }

    // ------------------------------------------------------------------ my location

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public void setLocationSource(LocationSource source) {
        if (locationSource != null && myLocationEnabled) {
            locationSource.deactivate();
        }
        locationSource = source;
        if (myLocationEnabled) {
            activateLocation();
        }
    }

    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) {
            return;
        }
        myLocationEnabled = enabled;
        if (enabled) {
            activateLocation();
        } else if (locationSource != null) {
            locationSource.deactivate();
        }
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public Location getMyLocation() {
        return myLocation;
    }

    private void activateLocation() {
        if (locationSource != null) {
            locationSource.activate(new LocationSource.OnLocationChangedListener() {
                @Override
                public void onLocationChanged(Location location) {
                    updateMyLocation(location);
                }
            });
        } else {
            final Location location = new Location("network");
            location.setLatitude(doubleProp("stub.lat", 27.2389));
            location.setLongitude(doubleProp("stub.lng", 111.4677));
            location.setTime(System.currentTimeMillis());
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    if (myLocationEnabled) {
                        updateMyLocation(location);
                    }
                }
            });
        }
    }

    private void updateMyLocation(Location location) {
        myLocation = location;
        if (onMyLocationChangeListener != null && location != null) {
            onMyLocationChangeListener.onMyLocationChange(location);
        }
    }

    private static double doubleProp(String key, double def) {
        String v = System.getProperty(key);
        if (v == null || v.trim().isEmpty()) {
            return def;
        }
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
