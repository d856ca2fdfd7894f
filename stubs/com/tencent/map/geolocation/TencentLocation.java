/*
 * Stand-in for the Tencent location SDK's com.tencent.map.geolocation.TencentLocation (the SDK is not
 * declared: it needs a device and Tencent's location service). Written from the app's calls: the members of
 * a location fix, exactly those that the app reads and that its own implementations (app/util/LocationUtils)
 * provide.
 */
package com.tencent.map.geolocation;

import android.os.Bundle;

import java.util.List;

public interface TencentLocation {

    int ERROR_OK = 0;
    int ERROR_NETWORK = 1;
    int ERROR_BAD_JSON = 2;
    int ERROR_WGS84 = 4;
    int ERROR_UNKNOWN = 404;

    int COORDINATE_TYPE_WGS84 = 0;
    int COORDINATE_TYPE_GCJ02 = 1;

    double getLatitude();

    double getLongitude();

    int getCoordinateType();

    double getAltitude();

    float getAccuracy();

    float getSpeed();

    long getElapsedRealtime();

    long getTime();

    String getProvider();

    double getDirection();

    float getBearing();

    int getGPSRssi();

    Bundle getExtra();

    String getAddress();

    String getProvince();

    String getCity();

    String getCityCode();

    String getDistrict();

    String getStreet();

    String getStreetNo();

    String getName();

    List getPoiList();

    String getSourceProvider();

    String getIndoorBuildingId();

    String getIndoorBuildingFloor();

    int getIndoorLocationType();

    int getFakeReason();

    float getFakeProbability();

    int isMockGps();

    String getNation();

    int getNationCode();

    String getCityPhoneCode();

    String getTown();

    String getVillage();

    String getadCode();

    Integer getAreaStat();
}
