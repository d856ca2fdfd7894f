/*
 * Stand-in for the Tencent location SDK's com.tencent.map.geolocation.TencentLocationManager (not declared:
 * the SDK needs a device and Tencent's location service). Written from the app's calls.
 *
 * A request answers at once, on the given looper (the main looper when none is given), with the location
 * that these system properties give (defaults: Shaoyang, Hunan):
 *   stub.lat, stub.lng       latitude / longitude (GCJ-02)
 *   stub.city                city name
 *   stub.province, stub.district, stub.street, stub.address, stub.citycode, stub.poi   optional details
 */
package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.Collections;
import java.util.List;

/**
 * One shared instance hands out fixes built from the stub.* system properties, with no device or
 * service behind them. setUserAgreePrivacy and setDeviceID only store their values, and nothing
 * reads them. So a request is answered whether or not the user agreed, unlike the real SDK, which
 * needs that agreement before it locates.
 */
public class TencentLocationManager {

    private static TencentLocationManager instance;
    private static boolean userAgreePrivacy;

    private String deviceId;

    private TencentLocationManager() {
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new TencentLocationManager();
        }
        return instance;
    }

    public static synchronized void setUserAgreePrivacy(boolean agree) {
        userAgreePrivacy = agree;
    }

    public synchronized void setDeviceID(Context context, String id) {
        deviceId = id;
    }

    /** Answers one fix on the looper; returns 0 (request accepted). */
    public int requestSingleFreshLocation(TencentLocationRequest request, final TencentLocationListener listener,
                                          Looper looper) {
        if (listener == null) {
            return 0;
        }
        final TencentLocation fix = currentFix();
        new Handler(looper != null ? looper : Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onLocationChanged(fix, TencentLocation.ERROR_OK, "OK");
            }
        });
        return 0;
    }

    public int requestSingleFreshLocation(TencentLocationRequest request, TencentLocationListener listener) {
        return requestSingleFreshLocation(request, listener, Looper.myLooper());
    }

    /** The location that the stub.* system properties give. */
    static TencentLocation currentFix() {
        return new Fix(
                doubleProp("stub.lat", 27.2389),
                doubleProp("stub.lng", 111.4677),
                System.getProperty("stub.city", "邵阳市"),
                System.getProperty("stub.province", "湖南省"),
                System.getProperty("stub.district", "双清区"),
                System.getProperty("stub.street", "建设北路"),
                System.getProperty("stub.citycode", "430500"),
                System.getProperty("stub.poi", "邵阳市政府"),
                System.getProperty("stub.address", null));
    }

    private static double doubleProp(String key, double def) {
        String v = System.getProperty(key);
        if (v == null || v.trim().isEmpty()) {
            return def;
        }
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static final class Fix implements TencentLocation {
        private final double lat;
        private final double lng;
        private final String city;
        private final String province;
        private final String district;
        private final String street;
        private final String cityCode;
        private final String name;
        private final String address;
        private final long time = System.currentTimeMillis();
        private final long elapsed = SystemClock.elapsedRealtime();

        Fix(double lat, double lng, String city, String province, String district, String street,
            String cityCode, String name, String address) {
            this.lat = lat;
            this.lng = lng;
            this.city = city;
            this.province = province;
            this.district = district;
            this.street = street;
            this.cityCode = cityCode;
            this.name = name;
            this.address = address != null ? address : province + city + district + street;
        }

        @Override
        public double getLatitude() {
            return lat;
        }

        @Override
        public double getLongitude() {
            return lng;
        }

        @Override
        public int getCoordinateType() {
            return COORDINATE_TYPE_GCJ02;
        }

        @Override
        public double getAltitude() {
            return 0;
        }

        @Override
        public float getAccuracy() {
            return 30f;
        }

        @Override
        public float getSpeed() {
            return 0f;
        }

        @Override
        public long getElapsedRealtime() {
            return elapsed;
        }

        @Override
        public long getTime() {
            return time;
        }

        @Override
        public String getProvider() {
            return "network";
        }

        @Override
        public double getDirection() {
            return 0;
        }

        @Override
        public float getBearing() {
            return 0f;
        }

        @Override
        public int getGPSRssi() {
            return 0;
        }

        @Override
        public Bundle getExtra() {
            return new Bundle();
        }

        @Override
        public String getAddress() {
            return address;
        }

        @Override
        public String getProvince() {
            return province;
        }

        @Override
        public String getCity() {
            return city;
        }

        @Override
        public String getCityCode() {
            return cityCode;
        }

        @Override
        public String getDistrict() {
            return district;
        }

        @Override
        public String getStreet() {
            return street;
        }

        @Override
        public String getStreetNo() {
            return "";
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public List getPoiList() {
            return Collections.emptyList();
        }

        @Override
        public String getSourceProvider() {
            return "network";
        }

        @Override
        public String getIndoorBuildingId() {
            return null;
        }

        @Override
        public String getIndoorBuildingFloor() {
            return null;
        }

        @Override
        public int getIndoorLocationType() {
            return -1;
        }

        @Override
        public int getFakeReason() {
            return 0;
        }

        @Override
        public float getFakeProbability() {
            return 0f;
        }

        @Override
        public int isMockGps() {
            return 0;
        }

        @Override
        public String getNation() {
            return "中国";
        }

        @Override
        public int getNationCode() {
            return 156;
        }

        /**
         * The phone area code is fixed and does not follow stub.city or stub.citycode, unlike a
         * real fix, which reports the code of the place it found.
         */
        @Override
        public String getCityPhoneCode() {
            return "0739";
        }

        @Override
        public String getTown() {
            return "";
        }

        @Override
        public String getVillage() {
            return "";
        }

        @Override
        public String getadCode() {
            return cityCode;
        }

        @Override
        public Integer getAreaStat() {
            return null;
        }

        @Override
        public String toString() {
            return "TencentLocation{" + lat + "," + lng + " " + province + city + district + "}";
        }
    }
}
