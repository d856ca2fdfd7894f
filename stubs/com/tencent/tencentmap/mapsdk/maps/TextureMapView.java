/*
 * Stand-in for the Tencent map SDK's com.tencent.tencentmap.mapsdk.maps.TextureMapView (the map SDK is not
 * declared). Written from the app's calls: the same stand-in map view as MapView.
 */
package com.tencent.tencentmap.mapsdk.maps;

import android.content.Context;
import android.util.AttributeSet;

public class TextureMapView extends MapView {

    public TextureMapView(Context context) {
        super(context);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextureMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
