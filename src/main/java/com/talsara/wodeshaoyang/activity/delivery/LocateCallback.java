/*
 * Bridges the location-permission request to a one-shot position fetch: once permission is granted
 * it shows a progress dialog and asks LocationUtils for a location, passing a
 * LocationResultListener that reads back this callback's activity and locateType.
 */
package com.talsara.wodeshaoyang.activity.delivery;

import app.util.LocationUtils;
import app.util.PermissionUtils;

/**
 * Permission callback that triggers a one-shot location fetch after location permission is granted.
 */
public class LocateCallback implements PermissionUtils.PermissionCallback {
    public final RunErrandsGLocationMapActivity activity;
    public final int locateType;

    public LocateCallback(RunErrandsGLocationMapActivity activity, int locateType) {
        this.activity = activity;
        this.locateType = locateType;
    }

    @Override
    public void onSuccess() {
        activity.showProgressDialog("正在定位当前位置...");
        LocationUtils.requestLocationInternal(activity.mContext, false, true, new LocationResultListener(this));
    }

    @Override
    public void onFailed() {

    }
}
