/*
 * Shows a map with start and end markers and draws driving, walking or bicycling routes from the
 * device position to a coordinate passed in the intent, using the Tencent route-planning search.
 * initData reads the destination, sets up the map centred on it, loads the search key and secret
 * from preferences, then asks for location permission. Once a location fix arrives, startPoint is
 * updated in place, the mode radio group gets its listener, and the drive button is checked, which
 * starts the first driving request. Each mode keeps its last result in a field, so switching back
 * to a tab redraws without a new request, and every draw first clears all overlays. The title
 * bar's right button hands routeType and the destination to an external map app.
 */
package com.talsara.wodeshaoyang.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;

import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.BicyclingParam;
import com.tencent.lbssearch.object.param.DrivingParam;
import com.tencent.lbssearch.object.param.WalkingParam;
import com.tencent.lbssearch.object.result.BicyclingResultObject;
import com.tencent.lbssearch.object.result.DrivingResultObject;
import com.tencent.lbssearch.object.result.RoutePlanningObject;
import com.tencent.lbssearch.object.result.WalkingResultObject;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;

import java.util.List;

import app.binding.SimpleGpsNaviBinding;
import util.DialogHelper;
import app.util.AppToast;
import app.util.LocationUtils;
import app.util.PermissionUtils;
import app.util.SkinTheme;
import app.util.TextHelper;
import app.util.UploadPaths;
import app.util.ViewStyles;
import app.util2.NavigationBarUtils;

public class SimpleNaviActivity extends BaseActivity {


    /**
     * Assigned once in initMap; the draw and marker methods dereference it without a null check,
     * so they rely on initMap having run.
     */
    public TencentMap map;
    /**
     * Cached per mode: a non-null value makes the matching request method redraw from it instead
     * of querying again, and nothing here resets it.
     */
    public DrivingResultObject drivingResult;
    public WalkingResultObject walkingResult;
    public BicyclingResultObject bicyclingResult;
    /**
     * Created as (0, 0) in initData and then overwritten in place by the location fix, so route
     * queries built after the fix use the device position.
     */
    public LatLng startPoint;
    /**
     * Built from the "csl.map.lat" and "csl.map.lng" extras, and only assigned when both are
     * non-empty.
     */
    public LatLng endPoint;
    /**
     * Set by the tab listener to 1003, 1001 or 1002 for drive, walk or bike, and passed unchanged
     * to launchNavigation; the default matches the drive tab, which is checked first.
     */
    public int routeType = 1003;
    /**
     * Filled from preferences in initData before the permission request, so it is already set when
     * the first route query runs after the location fix.
     */
    public String mapKey = "";
    public String mapSecret = "";
    public SimpleGpsNaviBinding binding;

    /**
     * Themes the title bar and mode tabs, wires back and navigate clicks, and decides whether the
     * navigate button is shown.
     */
    private void initTitleBar() {
        binding.titlebarLeftIcon
                .setImageDrawable(SkinTheme.getInstance().getThemeIcon1());
        ViewStyles.applyIconBackgrounds(
                binding.publicTitleBarLayout, null);
        ViewStyles.applyThemeTextColor(binding.titlebarRightTxt);
        ViewStyles.styleRadioGroup(binding.mapNavigationTypeRg,
                binding.routeTypeDrive, binding.routeTypeBike,
                binding.routeTypeWalk, binding.topnavTabLine1,
                binding.topnavTabLine2);
        binding.titlebarLeftMain
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        onBackPressed();

                    }
                });
        binding.titlebarRightMain
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        launchNavigation();
                    }
                });
        // The navigate button is made INVISIBLE, which keeps its layout space, when the app is
        // outdated or, failing that, when the home result's ICP flag is 1 or more; otherwise it
        // keeps its layout visibility.
        if (UploadPaths.isAppOutdated()) {
            binding.titlebarRightMain.setVisibility(
                    View.INVISIBLE);
        } else {
            if (BaseApplication.getInstance().getHomeResult()
                    .getAbout().getIcpFlag() >= 1) {
                binding.titlebarRightMain.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * Reuses the cached bicycling result when present. On failure the dialog is closed, a log line
     * is written and the field stays null, so choosing this tab again sends a new request.
     */
    public final void requestBicyclingRoute() {
        if (bicyclingResult != null) {
            drawBicyclingRoutes();
        } else {
            // The dialog is closed in both onFailure and handleBicyclingResult, so every finished
            // request dismisses it.
            showProgressDialog(getString(R.string.progress_gprs_loading_driver));
            BicyclingParam bicyclingParam = new BicyclingParam(startPoint,
                    endPoint);
            // A new search client is built for each request with the key and secret loaded in
            // initData.
            TencentSearch tencentSearch = new TencentSearch(this, mapKey, mapSecret);
            tencentSearch.getRoutePlan(bicyclingParam, new HttpResponseListener() {
                @Override
                public void onSuccess(int statusCode, Object responseObject) {
                    BicyclingResultObject obj = (BicyclingResultObject) responseObject;
                    // Stores the result before drawing, so a later switch back to the bike tab
                    // takes the cached branch.
                    handleBicyclingResult(statusCode, obj);
                }
                @Override
                public void onFailure(int statusCode, String responseString, Throwable throwable) {
                    cancelProgressDialog();
                    Log.i("Route Error", "code=" + statusCode + ", msg="
                            + responseString + ", throwable=" + throwable);
                }

                public void handleBicyclingResult(int status,
                                                  BicyclingResultObject bicyclingResultObject) {
                    cancelProgressDialog();
                    bicyclingResult = bicyclingResultObject;
                    drawBicyclingRoutes();
                }
            });
        }

    }

    /**
     * Same cache-or-request flow as the bicycling request; on failure drivingResult stays null, so
     * selecting drive again retries the query.
     */
    public final void requestDrivingRoute() {

         if (drivingResult != null) {
            drawDrivingRoutes();
        } else {
            showProgressDialog(getString(R.string.progress_gprs_loading_driver));

            DrivingParam drivingParam = new DrivingParam(startPoint, endPoint);
            // Fixed road-type, heading and accuracy options are sent with every driving query; the
            // start and end come from the shared point fields.
            drivingParam.roadType(DrivingParam.RoadType.ON_MAIN_ROAD_BELOW_BRIDGE);
            drivingParam.heading(90);
            drivingParam.accuracy(30);
            TencentSearch tencentSearch = new TencentSearch(this, mapKey, mapSecret);
            //驾车路线规划
            tencentSearch.getRoutePlan(drivingParam, new HttpResponseListener() {
                @Override
                public void onSuccess(int statusCode, Object responseObject) {
                    DrivingResultObject obj = (DrivingResultObject) responseObject;
                    handleDrivingResult(statusCode, obj);
                }
                @Override
                public void onFailure(int statusCode, String responseString, Throwable throwable) {
                    cancelProgressDialog();
                    Log.i("Route Error", "code=" + statusCode + ", msg="
                            + responseString + ", throwable=" + throwable);
                }

                public void handleDrivingResult(int status,
                                                DrivingResultObject drivingResultObject) {
                    cancelProgressDialog();
                    drivingResult = drivingResultObject;
                    drawDrivingRoutes();

                }
            });
        }
    }

    public final void requestWalkingRoute(){
        if (walkingResult != null) {
            drawWalkingRoutes();
        } else {
            showProgressDialog(getString(R.string.progress_gprs_loading_driver));
            WalkingParam walkingParam = new WalkingParam();
            walkingParam.from(startPoint);
            walkingParam.to(endPoint);
            // Unlike the driving and bicycling requests, the walking client is built with the
            // application context rather than the activity.
            TencentSearch tencentSearch = new TencentSearch(getApplicationContext(), mapKey, mapSecret);
            //步行路线规划
            tencentSearch.getRoutePlan(walkingParam, new HttpResponseListener() {
                @Override
                public void onSuccess(int statusCode, Object responseObject) {
                    WalkingResultObject obj = (WalkingResultObject) responseObject;
                    handleWalkingResult(statusCode, obj);
                }

                @Override
                public void onFailure(int statusCode, String responseString, Throwable throwable) {
                    cancelProgressDialog();
                    Log.i("Route Error", "code=" + statusCode + ", msg="
                            + responseString + ", throwable=" + throwable);
                }

                public void handleWalkingResult(int status,
                                                WalkingResultObject walkingResultObject) {
                    cancelProgressDialog();
                    walkingResult = walkingResultObject;
                    drawWalkingRoutes();

                }
            });
        }

    }


    /**
     * The map == null guard makes this run its setup only once; it centres the camera on endPoint
     * at zoom 14, so endPoint must already be set.
     */
    public final void initMap(Bundle savedInstanceState) {
        if(map==null){
            map = binding.naviView.getMap();
            map.getUiSettings().setCompassEnabled(true);
            map.getUiSettings().setScaleViewEnabled(true);

            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(endPoint, 14);
            map.moveCamera(cameraUpdate);
            // The map's own location layer stays off; the start position comes from LocationUtils
            // in requestLocationPermission instead.
            map.setMyLocationEnabled(false);
        }

    }

    /**
     * Asks for location permission with request code 1; if permission is refused, onFailed does
     * nothing, so no listener is attached and no route is ever requested.
     */
    public final void requestLocationPermission() {


        PermissionUtils.requestLocationPermission(SimpleNaviActivity.this, 1,
                "获取您的当前位置以便于为您推荐周边生活服务", new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onSuccess() {
                        // The dialog is closed in both the Success and Error callbacks.
                        showProgressDialog("正在定位当前位置...");

                        LocationUtils.requestLocation(SimpleNaviActivity.this, new LocationUtils.LocationCallback() {
                            @Override
                            public void Success(TencentLocation location) {
                                cancelProgressDialog();
                                // The existing LatLng is mutated rather than replaced, so the (0,
                                // 0) placeholder from initData becomes the real start before any
                                // route parameter is built from it.
                                startPoint.setLatitude(location.getLatitude());
                                startPoint.setLongitude(location.getLongitude());
                                // The tab listener is attached only after the fix, so no route can
                                // be requested while the start is still (0, 0).
                                binding.mapNavigationTypeRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(RadioGroup radioGroup, int i) {
                                        if (i == R.id.route_type_drive) {
                                            routeType = 1003;
                                            requestDrivingRoute();
                                        } else if (i == R.id.route_type_walk) {
                                            routeType = 1001;
                                            requestWalkingRoute();
                                        } else if (i == R.id.route_type_bike) {
                                            routeType = 1002;
                                            requestBicyclingRoute();
                                        }
                                    }
                                });
                                // Checking the drive button changes the group's checked state,
                                // which fires the listener just set and sends the first driving
                                // request.
                                binding.routeTypeDrive.setChecked(true);

                            }

                            @Override
                            public void Error() {
                                cancelProgressDialog();
                                // On a failed fix the toast is shown for 3000 and the screen is
                                // closed, because no route can be planned without a start.
                                AppToast.showWithAppContext("定位失败",3000);
                                SimpleNaviActivity.this.finish();

                            }
                        });
                    }

                    @Override
                    public void onFailed() {
                    }
                });
    }

    /**
     * Adds the start and end markers; info windows are off in the options and then turned on for
     * each returned marker.
     */
    public final void addStartEndMarkers() {
        MarkerOptions markerOption = new MarkerOptions(startPoint);
        markerOption.infoWindowEnable(false);
        markerOption.icon(BitmapDescriptorFactory.fromResource(R.mipmap.amap_start));
        map.addMarker(markerOption).setInfoWindowEnable(true);

        MarkerOptions markerOption2 = new MarkerOptions(endPoint);
        markerOption2.infoWindowEnable(false);
        markerOption2.icon(BitmapDescriptorFactory.fromResource(R.mipmap.amap_end));
        map.addMarker(markerOption2).setInfoWindowEnable(true);

    }

    /**
     * The overlays are cleared and markers added before the null check, so a missing result still
     * leaves a map with just the two markers.
     */
    public final void drawBicyclingRoutes() {
        map.clearAllOverlays();
        addStartEndMarkers();
        int n = 1;
        if (bicyclingResult == null) {
            return;
        } else {
            for (BicyclingResultObject.Route route1 : bicyclingResult.result.routes) {
                List<LatLng> list = route1.polyline;
                PolylineOptions polylineOptions = new PolylineOptions();
                // One polyline per route with width 15; n starts at 1 and rises by one per route,
                // so the first route gets color value 1, the second 2, and so on.
                polylineOptions.addAll(list).color(n++).width(15F);
                map.addPolyline(polylineOptions);
                // The camera is fitted to each route's bounds with 100 padding, so after the loop
                // the view frames the last route in the list.
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(
                        LatLngBounds.builder().include(route1.polyline).build(), 100);
                map.moveCamera(cameraUpdate);
                cameraUpdate = CameraUpdateFactory.newLatLngBounds(
                        LatLngBounds.builder().include(list).build(), 100);
                map.moveCamera(cameraUpdate);
            }
        }
    }

    /**
     * Same flow as the bicycling drawing, but every route uses color value 1 and the default
     * width, with no check on the result's inner lists.
     */
    public final void drawDrivingRoutes() {
        map.clearAllOverlays();
        addStartEndMarkers();
        if (drivingResult == null) {
            return;
        }

        for (DrivingResultObject.Route route1 : drivingResult.result.routes) {
            List<LatLng> list = route1.polyline;
            PolylineOptions polylineOptions = new PolylineOptions();
            polylineOptions.addAll(list).color(1);
            map.addPolyline(polylineOptions);
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(
                    LatLngBounds.builder().include(route1.polyline).build(), 100);
            map.moveCamera(cameraUpdate);
            cameraUpdate = CameraUpdateFactory.newLatLngBounds(
                    LatLngBounds.builder().include(list).build(), 100);
            map.moveCamera(cameraUpdate);
        }
    }

    /**
     * Unlike the other draw methods, this also returns early, after logging, when result or routes
     * is null or the list is empty.
     */
    public final void drawWalkingRoutes() {
        map.clearAllOverlays();
        addStartEndMarkers();
        if (walkingResult == null) {
            Log.i("TAG","baseObject为空");
            return;
        } else if (walkingResult.result ==null || walkingResult.result.routes == null || walkingResult.result.routes.size()<=0) {
            Log.i("TAG","路线结果为空");
            return;
        } else {
            for (int i = 0; i < walkingResult.result.routes.size(); i++) {
                WalkingResultObject.Route route1 = walkingResult.result.routes.get(i);
                PolylineOptions polylineOptions = new PolylineOptions();
                // Color value is the route index plus one, so routes get 1, 2, 3, and the width is
                // 20, wider than the bicycling lines.
                polylineOptions.addAll(route1.polyline).color(i+1).width(20F);
                map.addPolyline(polylineOptions);
                // Logs each route's distance, duration, mode and direction, then one line per
                // step, for diagnostics only.
                Log.i("TAG","distance:"+route1.distance+" duration:"+route1.duration+" mode:"+route1.mode+" direction:"+route1.direction);
                for (RoutePlanningObject.Step step : route1.steps) {
                    Log.i("TAG","step:"+step.road_name+" "+step.distance+" "+step.instruction+" "+step.act_desc+" "+step.dir_desc);
                }
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(
                        LatLngBounds.builder().include(route1.polyline).build(), 100);
                map.moveCamera(cameraUpdate);
            }

        }

    }

    /**
     * Passes a new LatLng copied from endPoint, together with the current routeType, to the
     * external map launcher.
     */
    public final void launchNavigation() {
        DialogHelper.navigateByMapApp(this,
                routeType,
                new LatLng(endPoint.getLatitude(), endPoint.getLongitude()));
    }

    /**
     * Reads the destination, sets up the map, loads the search key and secret, and only then asks
     * for permission; Double.parseDouble throws NumberFormatException if either extra is not
     * numeric.
     */
    @Override
    public void initData() {
        if (!TextHelper.isNullOrEmpty(getIntent().getStringExtra("csl.map.lat")) && !TextHelper.isNullOrEmpty(
                getIntent().getStringExtra("csl.map.lng"))) {
            double lat=Double.parseDouble(getIntent().getStringExtra("csl.map.lat"));
            double lng=Double.parseDouble(getIntent().getStringExtra("csl.map.lng"));
            endPoint = new LatLng(lat, lng);
            startPoint = new LatLng(0, 0);
        }
        // The Bundle argument is null here; initMap ignores it and reads endPoint directly.
        initMap(null);
        mapKey = mPlateformPreference.getStringOrDefault("qLbsKey", "");
        mapSecret = mPlateformPreference.getStringOrDefault("qLbsSec", "");
        requestLocationPermission();


    }


    /**
     * With a translucent status bar, the placeholder view is shown and sized to the status bar
     * height so the title bar sits below the system bar; otherwise the placeholder is removed.
     */
    @Override
    public void initStatusBar() {
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            ViewStyles.applyIconBackgrounds(
                    binding.titlebarStatus, null);
            binding.titlebarStatus.setVisibility(View.VISIBLE);
            binding.titlebarStatus.getLayoutParams().height = NavigationBarUtils
                    .getStatusBarHeight(mContext);
        } else {
            binding.titlebarStatus.setVisibility(View.GONE);
        }
    }

    @Override
    public void initWidget() {
        initTitleBar();
        initStatusBar();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The map view's lifecycle is forwarded in onDestroy, onPause and onResume, as the Tencent
     * MapView needs.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        binding.naviView.onDestroy();
    }

    /**
     * The back key calls onBackPressed here, then still passes the event to the superclass, and
     * the superclass result is always returned.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                onBackPressed();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.naviView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.naviView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * binding is assigned only here, and every other method reads it, so they depend on this
     * having run first.
     */
    @Override
    public void setRootView() {
        binding = SimpleGpsNaviBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}
