/*
 * Stand-in for the Tencent map SDK's com.tencent.tencentmap.mapsdk.maps.MapView (the map SDK is not
 * declared: it needs a GL renderer and Tencent's map service). Written from the app's calls: a plain view
 * (a light grey area) that owns a TencentMap kept in memory; taps on it are passed to the map's click
 * listener with the point under the finger.
 */
package com.tencent.tencentmap.mapsdk.maps;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private final TencentMap map;
    private boolean destroyed;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.rgb(0xEE, 0xEE, 0xE8));
        map = new TencentMap(this);
    }

    public TencentMap getMap() {
        return map;
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onRestart() {
    }

    public void onDestroy() {
        destroyed = true;
        map.setMyLocationEnabled(false);
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            map.performMapClick(map.getProjection().fromScreenLocation(
                    new Point((int) event.getX(), (int) event.getY())));
        }
        return true;
    }
}
