/*
 * Receives the location fix for the automatic locate, reaching the activity through its
 * LocatePermissionCallback. Success stores the fix and hands it to reverseGeocode. Error closes
 * the progress dialog, sets locateState to 2 or 3 by GPS state and reloads towns with the saved
 * locate type.
 */
package com.talsara.wodeshaoyang.activity.changecity;

import com.tencent.map.geolocation.TencentLocation;
import com.talsara.wodeshaoyang.R;

import app.util.LocationUtils;

public class LocateResultCallback implements LocationUtils.LocationCallback {

    public final LocatePermissionCallback callback;

    public LocateResultCallback(LocatePermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void Error() {
        callback.activity.cancelProgressDialog();
        callback.activity.binding.loadDataView.showNoPermissionDetail(R.mipmap.loadnodata_addressmanager_icon, "定位服务未开启", "去设置", "重新定位");
        if (LocationUtils.isGpsEnabled(callback.activity.mContext)) {
            callback.activity.locateState = 3;
        } else {
            callback.activity.locateState = 2;
        }
        callback.activity.binding.loadDataView.showLoading();
        callback.activity.loadNearbyTowns(callback.locateType);
    }

    @Override
    public void Success(TencentLocation location) {
        // The fix must be stored before reverseGeocode, because loadNearbyTowns and the
        // unknown-town handler read activity.location.
        callback.activity.location = location;
        callback.activity.reverseGeocode(location);
    }

}
