/*
 * Stand-in for the Tencent map SDK's com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory (the
 * map SDK is not declared: it needs a GL renderer and Tencent's map service). Written from the app's calls.
 */
package com.tencent.tencentmap.mapsdk.maps.model;

import android.graphics.Bitmap;
import android.view.View;

public class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(null, resourceId, null);
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(bitmap, 0, null);
    }

    /** Several bitmaps that a looping marker shows by turns (the stand-in map keeps the first). */
    public static BitmapDescriptor fromBitmaps(Bitmap... bitmaps) {
        return new BitmapDescriptor(bitmaps.length > 0 ? bitmaps[0] : null, 0, null);
    }

    public static BitmapDescriptor fromView(View view) {
        return new BitmapDescriptor(null, 0, view);
    }

    public static BitmapDescriptor defaultMarker() {
        return new BitmapDescriptor(null, 0, null);
    }
}
