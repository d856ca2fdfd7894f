/*
 * Stand-in for the Tencent map SDK's com.tencent.tencentmap.mapsdk.maps.model.Polyline (the map SDK is not
 * declared: it needs a GL renderer and Tencent's map service). Written from the app's calls: a line kept in
 * the map's memory (nothing is drawn).
 */
package com.tencent.tencentmap.mapsdk.maps.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Polyline {

    private final String id;
    private final List<LatLng> points;
    private final Runnable onRemove;
    private int color;
    private float width;
    private boolean removed;

    public Polyline(String id, PolylineOptions options, Runnable onRemove) {
        this.id = id;
        this.points = new ArrayList<>(options.points);
        this.color = options.color;
        this.width = options.width;
        this.onRemove = onRemove;
    }

    public String getId() {
        return id;
    }

    public List<LatLng> getPoints() {
        return Collections.unmodifiableList(points);
    }

    public int getColor() {
        return color;
    }

    public float getWidth() {
        return width;
    }

    public void remove() {
        if (!removed) {
            removed = true;
            if (onRemove != null) {
                onRemove.run();
            }
        }
    }

    public boolean isRemoved() {
        return removed;
    }
}
