/*
 * Once location permission is granted, shows a progress dialog and starts a location fix, passing
 * LocationResultListener the activity and the mode that decides whether the map moves.
 */
package com.talsara.wodeshaoyang.activity.gohome.prod;

import app.util.LocationUtils;
import app.util.PermissionUtils;

public class LocationPermissionCallback implements PermissionUtils.PermissionCallback {

    public final GoHomeReservationActivity activity;
    public final int showOnMap;



    public LocationPermissionCallback(GoHomeReservationActivity activity,int showOnMap) {
        this.activity = activity;
        this.showOnMap=showOnMap;

    }

    @Override
    public void onSuccess() {
        activity.showProgressDialog("正在定位当前位置...");
        LocationUtils.requestLocation(activity.mContext, new LocationResultListener(this));
    }

    @Override
    public void onFailed() {
    }

}
