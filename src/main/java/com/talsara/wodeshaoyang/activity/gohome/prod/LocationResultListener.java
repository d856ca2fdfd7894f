/*
 * Receives the location fix started by LocationPermissionCallback and writes it into the activity.
 * On success it closes the progress dialog, stores the position in currentLocation with empty
 * strings for missing names, and fills the address fields. On failure it closes the dialog, shows
 * a hint and finishes the activity.
 */
package com.talsara.wodeshaoyang.activity.gohome.prod;

import com.tencent.map.geolocation.TencentLocation;
import com.talsara.wodeshaoyang.data.entity.MapPoiEntity;

import app.util.AppToast;
import app.util.LocationUtils;

public class LocationResultListener implements LocationUtils.LocationCallback {

    public final LocationPermissionCallback callback;

    public LocationResultListener(LocationPermissionCallback callback) {
        this.callback = callback;
    }


    @Override
    public void Error() {
        callback.activity.cancelProgressDialog();
        AppToast.showShort(callback.activity.mContext, "定位失败,请打开位置服务开关");
        callback.activity.finish();
    }

    @Override
    public void Success(TencentLocation tencentLocation) {
        this.callback.activity.cancelProgressDialog();
        callback.activity.currentLocation = new MapPoiEntity();
        System.out.println(tencentLocation);
        callback.activity.currentLocation.setLat(tencentLocation.getLatitude());
        callback.activity.currentLocation.setLng(tencentLocation.getLongitude());
        callback.activity.currentLocation.setAddress(tencentLocation.getAddress() == null ? "" : tencentLocation.getAddress());
        callback.activity.currentLocation.setPoiname(tencentLocation.getName() == null ? "" : tencentLocation.getName());
        callback.activity.currentLocation.setProvince(tencentLocation.getProvince() == null ? "" : tencentLocation.getProvince());
        callback.activity.currentLocation.setCity(tencentLocation.getCity() == null ? "" : tencentLocation.getCity());
        callback.activity.currentLocation.setArea(tencentLocation.getDistrict() == null ? "" : tencentLocation.getDistrict());
        callback.activity.binding.addressFlagDesTv.setText(callback.activity.currentLocation.getAddress());
        callback.activity.binding.etDetailAddress.setText(callback.activity.currentLocation.getDetailAddress());
        // Mode 0 is the one initMap uses, so only that mode moves the map; any other mode just
        // fills the fields.
        if (callback.showOnMap == 0) {
            callback.activity.showLocationOnMap(callback.activity.currentLocation);
        }
    }

}
