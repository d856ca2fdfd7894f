/*
 * Stand-in for the Tencent map SDK's com.tencent.tencentmap.mapsdk.maps.model.Marker (the map SDK is not
 * declared: it needs a GL renderer and Tencent's map service). Written from the app's calls: a marker kept
 * in the map's memory (nothing is drawn).
 */
package com.tencent.tencentmap.mapsdk.maps.model;

public class Marker {

    /** Told when a marker is removed, so the map can forget it. */
    public interface RemoveCallback {
        void onRemoved(Marker marker);
    }

    private final String id;
    private final RemoveCallback removeCallback;
    private LatLng position;
    private BitmapDescriptor icon;
    private String title;
    private String snippet;
    private boolean draggable;
    private boolean infoWindowEnable;
    private boolean infoWindowShown;
    private float zIndex;
    private Object tag;
    private boolean visible;
    private boolean removed;
    private BitmapDescriptor loopIcon;
    private boolean iconLooping;
    private int iconLoopDurationMs;

    public Marker(String id, MarkerOptions options, RemoveCallback removeCallback) {
        this.id = id;
        this.removeCallback = removeCallback;
        this.position = options.position;
        this.icon = options.icon;
        this.title = options.title;
        this.snippet = options.snippet;
        this.draggable = options.draggable;
        this.infoWindowEnable = options.infoWindowEnable;
        this.zIndex = options.zIndex;
        this.tag = options.tag;
        this.visible = options.visible;
    }

    public String getId() {
        return id;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    /** Shows the icon by turns (stand-in: remembers it). */
    public void setIconLooper(BitmapDescriptor icon, boolean looping, int durationMs) {
        this.loopIcon = icon;
        this.iconLooping = looping;
        this.iconLoopDurationMs = durationMs;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    public void setInfoWindowEnable(boolean enable) {
        this.infoWindowEnable = enable;
        if (!enable) {
            infoWindowShown = false;
        }
    }

    public boolean isInfoWindowEnable() {
        return infoWindowEnable;
    }

    /**
     * Only sets the flag that isInfoWindowShown reports; the stub draws no window, whereas the SDK
     * shows the info window above the marker.
     */
    public void showInfoWindow() {
        if (infoWindowEnable && !removed) {
            infoWindowShown = true;
        }
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void remove() {
        if (!removed) {
            removed = true;
            infoWindowShown = false;
            if (removeCallback != null) {
                removeCallback.onRemoved(this);
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Marker && ((Marker) o).id.equals(id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
