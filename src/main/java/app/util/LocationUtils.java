/*
 * Gets the device location through the Tencent location SDK and keeps the last fix as a
 * LocationEntity in the APP_SYS_INFO preference store under the key "location". newLocation is the
 * main path. When the stored fix is at most one minute old, it answers from the cache on the
 * caller's thread. Otherwise it asks the SDK for one fresh fix on the main looper, saves it with
 * saveLocation and then calls back. Either way the caller receives a TencentLocation through
 * LocationCallback. getTakeAwayLocation prefers the take-away address held by BaseApplication over
 * the cache, and the short methods near the end forward to these under other names.
 */
package app.util;

import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import app.config.AppConfig;
import app.util2.Logger;
import app.util2.PrefsStore;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayAddressBean;

import java.util.List;

/**
 * Holds only static members; no instance state is kept anywhere in the class.
 */
public abstract class LocationUtils {

    /**
     * Success receives either a real SDK fix or a TencentLocation built from cached or home-result
     * data. Error is called when the SDK reports a non-OK code or when newLocation catches an
     * exception. onStatusUpdate never triggers either.
     */
    public interface LocationCallback {
        void Success(TencentLocation tencentLocation);
        void Error();
    }

    /**
     * Tencent map SDK device id, derived from the app's device id with
     * all non-alphanumerics stripped.
     */
    public static String getLbsDeviceId() {
        // Example: a device id "ab-12:CD" becomes "ab12CD". The same value is set on the SDK
        // manager before each request in this class.
        return BaseApplication.getInstance().getAppDeviceId().replaceAll("[^a-zA-Z0-9]", "");
    }

    /** Last cached location, regardless of age. */
    public static LocationEntity getLastLocation() {
        Logger.logInfoWithTag("LBSUtils", "getLastLocation");
        // Each call opens a new PrefsStore over APP_SYS_INFO, and the cast assumes the "location"
        // slot holds what saveLocation wrote. Callers must cope with null, as the overload below
        // does.
        PrefsStore store = new PrefsStore(BaseApplication.getInstance(), "APP_SYS_INFO");
        return (LocationEntity) store.readObject("location");
    }

    /**
     * Read the cached location but only if it is within
     * maxMinutesAgo minutes of now.
     */
    public static LocationEntity getLastLocation(long maxMinutesAgo) {
        Logger.logInfoWithTag("LBSUtils", "getLastLocation minutes");
        PrefsStore store = new PrefsStore(BaseApplication.getInstance(), "APP_SYS_INFO");
        LocationEntity cached = (LocationEntity) store.readObject("location");
        // No cached fix at all is treated the same as a fix that is too old: both return null.
        if (cached == null) {
            Logger.logDebugWithTag("LBSUtils", "getLastLocation is null");
            return null;
        }
        // Worked example with maxMinutesAgo 1: the window is 60000 ms, so a fix saved 45 s ago
        // (age 45000) is returned and one saved 61 s ago is rejected. An age exactly equal to the
        // window still passes because the test is strictly greater than. A negative age (clock set
        // back) also passes.
        long age = System.currentTimeMillis() - cached.getTime();
        long windowMillis = 60_000L * maxMinutesAgo;
        if (age > windowMillis) {
            Logger.logDebugWithTag("LBSUtils",
                    "getLastLocation last time is " + cached.getTime() + ", time is " + age + " over " + windowMillis);
            return null;
        }
        return cached;
    }

    /**
     * Take-away address wins over the cached GPS location.  Returns the
     * address pin as a LocationEntity (or whatever's in the cache).
     */
    public static LocationEntity getTakeAwayLocation() {
        // The empty entity is replaced in the else branch. With no take-away address the result is
        // exactly what getLastLocation returns, null included. With an address set, only lat and
        // lng are filled.
        LocationEntity locationEntity = new LocationEntity();
        if (BaseApplication.getInstance().getTakeAwayAddress() != null) {
            TakeAwayAddressBean addressBean = BaseApplication.getInstance().getTakeAwayAddress();
            locationEntity.setLat(Double.valueOf(addressBean.latitude));
            locationEntity.setLng(Double.valueOf(addressBean.longitude));
        } else {
            locationEntity = getLastLocation();
        }
        return locationEntity;
    }

    /** True if the GPS provider is enabled. */
    public static final boolean isOPenGPS(Context context) {
        // Checks only the "gps" provider; network-based location being on does not make this true.
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled("gps");
    }

    /**
     * One-shot Tencent location request.  On success the coordinates are
     * stored in BaseApplication before the callback fires.
     */
    public static void locationSearchMain(Context context, final LocationCallback callback) {
        Logger.logInfoWithTag("LBSUtils", "locationSearchMain");
        // These request settings are repeated verbatim in newLocation, so a change to one should
        // be made to both.
        TencentLocationRequest request = TencentLocationRequest.create();
        request.setQQ("10001");
        request.setRequestLevel(3);
        request.setIndoorLocationMode(true);
        request.setLocMode(10);
        TencentLocationManager locationManager = TencentLocationManager.getInstance(context);
        // Set before requesting, so this request carries the id built by getLbsDeviceId.
        locationManager.setDeviceID(context, getLbsDeviceId());
        // The listener runs on the main looper, so the callback runs there too, whatever thread
        // called this method.
        locationManager.requestSingleFreshLocation(request, new TencentLocationListener() {
            @Override
            public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
                // Only ERROR_OK counts as success; any other code goes to Error and nothing is
                // stored anywhere.
                if (error == TencentLocation.ERROR_OK) {
                    // Unlike newLocation, this path never calls saveLocation, so getLastLocation
                    // still returns the older fix afterwards.
                    LocationEntity cached = new LocationEntity();
                    cached.setAddress(tencentLocation.getAddress() == null ? "" : tencentLocation.getAddress());
                    cached.setCity(tencentLocation.getCity() == null ? "" : tencentLocation.getCity());
                    cached.setCitycode(tencentLocation.getCityCode() == null ? "" : tencentLocation.getCityCode());
                    cached.setDistrict(tencentLocation.getDistrict() == null ? "" : tencentLocation.getDistrict());
                    cached.setLat(tencentLocation.getLatitude());
                    cached.setLng(tencentLocation.getLongitude());
                    cached.setStreet(tencentLocation.getStreet() == null ? "" : tencentLocation.getStreet());
                    cached.setStreetNum(tencentLocation.getStreetNo() == null ? "" : tencentLocation.getStreetNo());
                    cached.setPoiName(tencentLocation.getName() == null ? "" : tencentLocation.getName());
                    cached.setProvice(tencentLocation.getProvince() == null ? "" : tencentLocation.getProvince());
                    cached.setTime(System.currentTimeMillis());
                    // BaseApplication receives a separate entity holding only latitude and
                    // longitude; its address fields stay unset.
                    LocationEntity mini = new LocationEntity();
                    mini.setLat(tencentLocation.getLatitude());
                    mini.setLng(tencentLocation.getLongitude());
                    // Done before callback.Success, so code reacting to the callback already sees
                    // the new coordinates in BaseApplication.
                    BaseApplication.getInstance().setLocation(mini);
                    if (callback != null) {
                        callback.Success(tencentLocation);
                    }
                    // Runs after the callback returns; logs latitude, longitude and city code.
                    Logger.logErrorWithTag(Logger.tag,
                            "经纬度" + tencentLocation.getLatitude() + "   :" + tencentLocation.getLongitude() + "&" + tencentLocation.getCityCode());
                } else if (callback != null) {
                    // Error takes no arguments, so the SDK's error code and reason are not passed
                    // on.
                    callback.Error();
                }
            }

            @Override
            public void onStatusUpdate(String s, int i, String s1) { }
        }, Looper.getMainLooper());
    }

    /**
     * Same as the four-argument form with useGps and bp both false.
     */
    public static void newLocation(Context context, final LocationCallback callback) {
        newLocation(context, false, false, callback);
    }

    /**
     * bp defaults to false.
     */
    public static void newLocation(Context context, boolean useGps, final LocationCallback callback) {
        newLocation(context, useGps, false, callback);
    }

    /**
     * Delivers the cached location if it is at most 1 minute old, otherwise
     * requests a fresh fix.  Build code 782 always uses the fixed location
     * from the home result.
     */
    public static void newLocation(Context context, boolean useGps, boolean bp, final LocationCallback callback) {
        Logger.logInfoWithTag("LBSUtils", "newLocation");

        // The 782 branch skips both the SDK and the cache age check. It builds a TencentLocation
        // from BaseApplication's home result, saves it through saveLocation (which stamps the
        // current time and increments num) and calls back synchronously on the caller's thread.
        if (AppConfig.buildCode == 782) {
            // Each getter reads the home result at the moment it is called, not when this object
            // is built. Latitude and longitude go through Double.parseDouble, which throws
            // NumberFormatException on a non-numeric string, and a null home result throws
            // NullPointerException. This block sits outside the try below, so such exceptions
            // reach the caller rather than callback.Error.
            TencentLocation local = new TencentLocation() {
                @Override
                public double getLatitude() {
                    return Double.parseDouble(BaseApplication.getInstance().getHomeResult().getAbout().latitude);
                }

                @Override
                public double getLongitude() {
                    return Double.parseDouble(BaseApplication.getInstance().getHomeResult().getAbout().longitude);
                }

                @Override
                public int getCoordinateType() {
                    return 0;
                }

                @Override
                public double getAltitude() {
                    return 0;
                }

                @Override
                public float getAccuracy() {
                    return 0;
                }

                @Override
                public float getSpeed() {
                    return 0;
                }

                @Override
                public long getElapsedRealtime() {
                    return 0;
                }

                // getTime returns 0, but saveLocation ignores it and stamps
                // System.currentTimeMillis() instead.
                @Override
                public long getTime() {
                    return 0;
                }

                @Override
                public String getProvider() {
                    return null;
                }

                @Override
                public double getDirection() {
                    return 0;
                }

                @Override
                public float getBearing() {
                    return 0;
                }

                @Override
                public int getGPSRssi() {
                    return 0;
                }

                @Override
                public Bundle getExtra() {
                    return null;
                }

                // getName below returns this same address, so saveLocation stores the address as
                // both address and poiName.
                @Override
                public String getAddress() {
                    return BaseApplication.getInstance().getHomeResult().getAbout().address == null
                            ? "" : BaseApplication.getInstance().getHomeResult().getAbout().address;
                }

                @Override
                public String getProvince() {
                    return BaseApplication.getInstance().getHomeResult().getAbout().pname == null
                            ? "" : BaseApplication.getInstance().getHomeResult().getAbout().pname;
                }

                @Override
                public String getCity() {
                    return BaseApplication.getInstance().getHomeResult().getAbout().cname == null
                            ? "" : BaseApplication.getInstance().getHomeResult().getAbout().cname;
                }

                // City code, street and street number are empty here, so saveLocation caches them
                // as empty strings.
                @Override
                public String getCityCode() {
                    return "";
                }

                @Override
                public String getDistrict() {
                    return BaseApplication.getInstance().getHomeResult().getAbout().dname == null
                            ? "" : BaseApplication.getInstance().getHomeResult().getAbout().dname;
                }

                @Override
                public String getStreet() {
                    return "";
                }

                @Override
                public String getStreetNo() {
                    return "";
                }

                @Override
                public String getName() {
                    return BaseApplication.getInstance().getHomeResult().getAbout().address == null
                            ? "" : BaseApplication.getInstance().getHomeResult().getAbout().address;
                }

                @Override
                public List getPoiList() {
                    return null;
                }

                @Override
                public String getSourceProvider() {
                    return null;
                }

                @Override
                public String getIndoorBuildingId() {
                    return "";
                }

                @Override
                public String getIndoorBuildingFloor() {
                    return "";
                }

                @Override
                public int getIndoorLocationType() {
                    return 0;
                }

                @Override
                public int getFakeReason() {
                    return 0;
                }

                @Override
                public float getFakeProbability() {
                    return 0;
                }

                @Override
                public int isMockGps() {
                    return 0;
                }

                @Override
                public String getNation() {
                    return "";
                }

                @Override
                public int getNationCode() {
                    return 0;
                }

                @Override
                public String getCityPhoneCode() {
                    return "";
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
                    return "";
                }

                @Override
                public Integer getAreaStat() {
                    return null;
                }
            };
            // Saved before calling back, so the callback can read the new entry through
            // getLastLocation.
            LocationUtils.saveLocation(local);
            if (callback != null) {
                callback.Success(local);
            }
            return;
        }

        // Exceptions thrown synchronously anywhere in this block are turned into callback.Error.
        // Exceptions thrown later inside the listener run on the main looper and are not caught
        // here.
        try {
            // A one-minute window: a fix saved up to 60000 ms ago is replayed without contacting
            // the SDK.
            LocationEntity cached = getLastLocation(1);
            if (cached == null) {
                TencentLocationRequest request = TencentLocationRequest.create();
                request.setQQ("10001");
                request.setRequestLevel(3);
                request.setIndoorLocationMode(true);
                request.setLocMode(10);
                TencentLocationManager locationManager = TencentLocationManager.getInstance(context);
                locationManager.setDeviceID(context, getLbsDeviceId());
                // The int returned by requestSingleFreshLocation is only logged; the outcome
                // reaches the caller through the listener.
                Log.i("newLocation", "newLocation: " + locationManager.requestSingleFreshLocation(request, new TencentLocationListener() {
                    @Override
                    public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
                        if (error == TencentLocation.ERROR_OK) {
                            // Saved before Success, so the callback, and any getLastLocation call
                            // it makes, sees the new fix; this save also increments num.
                            LocationUtils.saveLocation(tencentLocation);
                            if (callback != null) {
                                callback.Success(tencentLocation);
                            }
                        } else if (callback != null) {
                            callback.Error();
                        }
                    }

                    @Override
                    public void onStatusUpdate(String s, int i, String s1) { }
                }, Looper.getMainLooper()));
            } else {
                // Wraps the cached entity as a TencentLocation; fields that LocationEntity does
                // not hold come back as 0, empty or null. Nothing is saved here, so the stored
                // time is unchanged and the fix keeps ageing: 60 s after it was saved, the next
                // call goes to the SDK. The callback runs before newLocation returns, unlike the
                // SDK path.
                TencentLocation local = new TencentLocation() {
                    @Override
                    public double getLatitude() {
                        // This branch runs only when cached is non-null, so the 0 fallback is not
                        // reached.
                        return cached != null && cached != null ? cached.getLat() : 0;
                    }

                    @Override
                    public double getLongitude() {
                        return cached != null && cached != null ? cached.getLng() : 0;
                    }

                    @Override
                    public int getCoordinateType() {
                        return 0;
                    }

                    @Override
                    public double getAltitude() {
                        return 0;
                    }

                    @Override
                    public float getAccuracy() {
                        return 0;
                    }

                    @Override
                    public float getSpeed() {
                        return 0;
                    }

                    @Override
                    public long getElapsedRealtime() {
                        return 0;
                    }

                    // Returns 0 rather than the cached timestamp, so the returned object does not
                    // tell the caller how old the fix is.
                    @Override
                    public long getTime() {
                        return 0;
                    }

                    @Override
                    public String getProvider() {
                        return "";
                    }

                    @Override
                    public double getDirection() {
                        return 0;
                    }

                    @Override
                    public float getBearing() {
                        return 0;
                    }

                    @Override
                    public int getGPSRssi() {
                        return 0;
                    }

                    @Override
                    public Bundle getExtra() {
                        return null;
                    }

                    @Override
                    public String getAddress() {
                        return cached != null && cached.getAddress() != null ? cached.getAddress() : "";
                    }

                    @Override
                    public String getProvince() {
                        return cached != null && cached.getProvice() != null ? cached.getProvice() : "";
                    }

                    @Override
                    public String getCity() {
                        return cached != null && cached.getCity() != null ? cached.getCity() : "";
                    }

                    @Override
                    public String getCityCode() {
                        return cached != null && cached.getCitycode() != null ? cached.getCitycode() : "";
                    }

                    @Override
                    public String getDistrict() {
                        return cached != null && cached.getDistrict() != null ? cached.getDistrict() : "";
                    }

                    @Override
                    public String getStreet() {
                        return cached != null && cached.getStreet() != null ? cached.getStreet() : "";
                    }

                    @Override
                    public String getStreetNo() {
                        return cached != null && cached.getStreetNum() != null ? cached.getStreetNum() : "";
                    }

                    @Override
                    public String getName() {
                        return cached != null && cached.getPoiName() != null ? cached.getPoiName() : "";
                    }

                    @Override
                    public List getPoiList() {
                        return null;
                    }

                    @Override
                    public String getSourceProvider() {
                        return "";
                    }

                    @Override
                    public String getIndoorBuildingId() {
                        return "";
                    }

                    @Override
                    public String getIndoorBuildingFloor() {
                        return "";
                    }

                    @Override
                    public int getIndoorLocationType() {
                        return 0;
                    }

                    @Override
                    public int getFakeReason() {
                        return 0;
                    }

                    @Override
                    public float getFakeProbability() {
                        return 0;
                    }

                    @Override
                    public int isMockGps() {
                        return 0;
                    }

                    @Override
                    public String getNation() {
                        return "";
                    }

                    @Override
                    public int getNationCode() {
                        return 0;
                    }

                    @Override
                    public String getCityPhoneCode() {
                        return "";
                    }

                    @Override
                    public String getTown() {
                        // Town is replayed from the cache.
                        return cached != null && cached.getTown() != null ? cached.getTown() : "";
                    }

                    @Override
                    public String getVillage() {
                        return "";
                    }

                    @Override
                    public String getadCode() {
                        return "";
                    }

                    @Override
                    public Integer getAreaStat() {
                        return null;
                    }
                };
                if (callback != null) {
                    callback.Success(local);
                }
            }
        } catch (Exception e) {
            // Error is the only signal the caller gets; the exception itself is printed and not
            // passed on.
            e.printStackTrace();
            if (callback != null) {
                callback.Error();
            }
        }
    }

    /**
     * Write the location to the cache, incrementing the num counter of
     * the previously cached entry.
     */
    public static void saveLocation(TencentLocation tencentLocation) {
        LocationEntity locationEntity = new LocationEntity();
        // Null strings become "", so readers of the cache never see null address fields; lat and
        // lng are copied as they are.
        locationEntity.setAddress(tencentLocation.getAddress() == null ? "" : tencentLocation.getAddress());
        locationEntity.setCity(tencentLocation.getCity() == null ? "" : tencentLocation.getCity());
        locationEntity.setCitycode(tencentLocation.getCityCode() == null ? "" : tencentLocation.getCityCode());
        locationEntity.setDistrict(tencentLocation.getDistrict() == null ? "" : tencentLocation.getDistrict());
        locationEntity.setLat(tencentLocation.getLatitude());
        locationEntity.setLng(tencentLocation.getLongitude());
        locationEntity.setStreet(tencentLocation.getStreet() == null ? "" : tencentLocation.getStreet());
        locationEntity.setStreetNum(tencentLocation.getStreetNo() == null ? "" : tencentLocation.getStreetNo());
        locationEntity.setPoiName(tencentLocation.getName() == null ? "" : tencentLocation.getName());
        locationEntity.setProvice(tencentLocation.getProvince() == null ? "" : tencentLocation.getProvince());
        locationEntity.setTown(tencentLocation.getTown() == null ? "" : tencentLocation.getTown());
        // This is the save time, not the fix time, so getLastLocation(minutes) measures age from
        // when this method ran.
        locationEntity.setTime(System.currentTimeMillis());

        PrefsStore store = new PrefsStore(BaseApplication.getInstance(), "APP_SYS_INFO");
        // num counts saves: if the cached entry has num 4, the new entry gets 5; with nothing
        // cached it starts at 1. The previous entry is read whatever its age, just before it is
        // overwritten.
        LocationEntity cached = getLastLocation();
        if (cached != null) {
            locationEntity.setNum(cached.getNum() + 1);
        } else {
            locationEntity.setNum(1);
        }
        // Overwrites the single "location" slot; only the latest fix is kept.
        store.saveObject(locationEntity, "location");
        Logger.logDebugWithTag("LBSUtils", "new location ok " + System.currentTimeMillis());
    }

    // ---- the names the callers use for the above ----

    public static LocationEntity getCurrentLocation() {
        // Same result as getLastLocation(): any age, possibly null.
        return getLastLocation();
    }

    public static LocationEntity getLocation() {
        return getLastLocation();
    }

    /** The last fix kept in the preferences (getLastLocation), under the name getInstance. */
    public static LocationEntity getInstance() {
        return getLastLocation();
    }

    /** A fresh fix for the callback (newLocation). */
    public static void getLocation(Context context, final LocationCallback callback) {
        // Goes through newLocation's cache-first logic, so the result can be a cached fix up to a
        // minute old rather than a fresh one.
        newLocation(context, callback);
    }

    public static LocationEntity getRecentLocation(long maxMinutesAgo) {
        // Same window rule as getLastLocation(long): maxMinutesAgo is in minutes, and the result
        // is null when the fix is missing or older.
        return getLastLocation(maxMinutesAgo);
    }

    public static boolean isGpsEnabled(Context context) {
        // Checks only the GPS provider, as isOPenGPS does.
        return isOPenGPS(context);
    }

    /**
     * Cache-first like newLocation: a fix under a minute old is returned synchronously without an
     * SDK request.
     */
    public static void requestLocation(Context context, final LocationCallback callback) {
        newLocation(context, callback);
    }

    public static void requestLocation(Context context, boolean useGps, final LocationCallback callback) {
        // useGps is forwarded and bp is left false.
        newLocation(context, useGps, callback);
    }

    public static void requestSingleLocation(Context context, final LocationCallback callback) {
        newLocation(context, callback);
    }

    public static void locate(Context context, final LocationCallback callback) {
        newLocation(context, callback);
    }

    public static void startLocation(Context context, final LocationCallback callback) {
        newLocation(context, callback);
    }

    public static void startLocation(Context context, boolean useGps, final LocationCallback callback) {
        newLocation(context, useGps, callback);
    }

    public static void requestLocationInternal(Context context, boolean useGps, boolean bp, final LocationCallback callback) {
        // Forwards every argument unchanged to the four-argument newLocation.
        newLocation(context, useGps, bp, callback);
    }

    // ---- the location permission, for the screens that ask it through this class ----

    /** Told whether the location permission was granted. */
    public interface OnLocationListener extends util.PermissionUtils.PermissionCallback {
    }

    /** False while the location request is held back after repeated denials. */
    public static boolean shouldCheckLocation(android.app.Activity activity) {
        // Returns app.util.PermissionUtils.canRequestLocation as it is. The request method below
        // goes through a different class, util.PermissionUtils.
        return app.util.PermissionUtils.canRequestLocation(activity);
    }

    public static void requestLocation(android.app.Activity activity, int condition, String message,
                                       util.PermissionUtils.PermissionCallback callback) {
        // condition and message are passed through unchanged, and the outcome arrives through
        // callback, not through a return value.
        util.PermissionUtils.requestLocationPermission(activity, condition, message, callback);
    }

    /** The place picked for take-away (its address), else the last fix. */
    public static LocationEntity getSelectedLocation() {
        // Can return null when no take-away address is set and no fix is cached.
        return getTakeAwayLocation();
    }
}
