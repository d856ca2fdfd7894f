/*
 * Applies a fetched position to the map-picking activity. On success it rebuilds selectedPoi from
 * the fix and picks the district or the city as the region name. It then either sets up the whole
 * map (locateType 0) or only recentres the camera. On error it shows a toast and closes the
 * activity.
 */
package com.talsara.wodeshaoyang.activity.delivery;

import com.tencent.map.geolocation.TencentLocation;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.entity.MapPoiEntity;

import app.util.AppToast;
import app.util.LocationUtils;

/**
 * Location callback that centers the map on the received position, or closes the page when locating fails.
 */
public class LocationResultListener implements LocationUtils.LocationCallback {
    public final LocateCallback locateCallback;

    public LocationResultListener(LocateCallback locateCallback) {
        this.locateCallback = locateCallback;
    }

    @Override
    public void Error() {
        AppToast.showShort(locateCallback.activity.mContext, "定位失败,请打开位置服务开关");
        locateCallback.activity.finish();
    }

    @Override
    public void Success(TencentLocation mLocation) {
        locateCallback.activity.cancelProgressDialog();
        locateCallback.activity.selectedPoi = new MapPoiEntity();
        locateCallback.activity.selectedPoi.setLat(mLocation.getLatitude());
        locateCallback.activity.selectedPoi.setLng(mLocation.getLongitude());
        // A missing address or name becomes an empty string, so later checks such as
        // confirmSelection's empty-name test see an empty value rather than null.
        locateCallback.activity.selectedPoi.setAddress(mLocation.getAddress() == null ? "" : mLocation.getAddress());
        locateCallback.activity.selectedPoi.setPoiname(mLocation.getName() != null ? mLocation.getName() : "");
        // A positive about.district setting makes the district, not the city, the region that
        // searchPoi searches in and that the location label shows.
        if (BaseApplication.getInstance().getHomeResult().getAbout().district > 0) {
            locateCallback.activity.cityName = mLocation.getDistrict();
        } else {
            locateCallback.activity.cityName = mLocation.getCity();
        }

        locateCallback.activity.adCode = mLocation.getadCode();
        locateCallback.activity.setCity(locateCallback.activity.cityName);
        locateCallback.activity.binding.locationTv.setText(locateCallback.activity.cityName);
        // Type 0 comes from initMap when no start coordinate was passed, so the pin, camera
        // listener and POI list are created here; type 1 comes from the locate button and only
        // moves the camera.
        if (locateCallback.locateType == 0) {
            locateCallback.activity.initMapAt(locateCallback.activity.selectedPoi);
        } else {
            locateCallback.activity.moveCameraTo(locateCallback.activity.selectedPoi);
        }
    }
}
