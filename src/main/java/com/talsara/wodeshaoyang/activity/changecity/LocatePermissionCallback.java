/*
 * Handles the permission result for the automatic locate started by requestLocationIfGranted. A
 * grant starts a location request whose result goes to LocateResultCallback, which holds this
 * object to reach the activity and locate type. A refusal records the GPS state in locateState and
 * loads towns without coordinates.
 */
package com.talsara.wodeshaoyang.activity.changecity;

import com.talsara.wodeshaoyang.R;

import app.util.LocationUtils;
import app.util.PermissionUtils;

public class LocatePermissionCallback implements PermissionUtils.PermissionCallback {
    public final AntTownSelectCityActivity activity;
    public final int locateType;

    public LocatePermissionCallback(AntTownSelectCityActivity activity, int locateType) {
        this.activity = activity;
        this.locateType = locateType;
    }

    @Override
    public void onSuccess() {
        LocationUtils.requestLocation(activity.mContext, false, new LocateResultCallback(this));
    }

    @Override
    public void onFailed() {
        activity.cancelProgressDialog();
        activity.binding.loadDataView.showNoPermissionDetail(R.mipmap.loadnodata_addressmanager_icon, "定位服务未开启", "去设置", "重新定位");
        // GPS on gives state 3 and GPS off gives state 2, which decides which settings page the
        // settings button opens.
        if (LocationUtils.isGpsEnabled(activity.mContext)) {
            activity.locateState = 3;
        } else {
            activity.locateState = 2;
        }
        activity.binding.loadDataView.showLoading();
        activity.loadNearbyTowns(locateType);
    }
}
