/*
 * Shows an errand order on a Tencent map and plans a cycling route for it, redrawn each time the
 * order status arrives. onCreate asks RunErrandsHelper for the order status, and the reply comes
 * back through dispatchNetResponse. That method picks a start and an end point from the courier
 * position and the order's two stored coordinates. It then either calls searchRoute, whose
 * callback stores routeResult and draws it in addRoutesToMap, or places plain markers.
 * startPoi/endPoi and startLatLng/endLatLng are shared state between these steps and must be set
 * before searchRoute runs.
 */
package com.talsara.wodeshaoyang.activity.map;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.BicyclingParam;
import com.tencent.lbssearch.object.result.BicyclingResultObject;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.TextureMapView;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.entity.MapPoiEntity;
import com.talsara.wodeshaoyang.data.helper.RunErrandsHelper;
import com.talsara.wodeshaoyang.data.runerrands.RunErrandsOrderStateBean;

import java.util.List;

import app.util2.NavigationBarUtils;
import app.map.MessageUtils;
import app.util.AppToast;
import app.util.LocationUtils;
import app.util.PermissionUtils;

public class RunErrandsRideRouteActivity extends BaseTitleBarActivity2 {

    public TextureMapView mapView;
    public TencentMap map;

    public int iconSize, smallIconSize;

    public Context context;

    /**
     * Set from the order status in dispatchNetResponse; searchRoute refuses to run while it is
     * still null.
     */
    public LatLng startLatLng = null;// 起点
    public LatLng endLatLng = null;// 终点

    public MapPoiEntity startPoi;
    public MapPoiEntity endPoi;

    public BicyclingResultObject routeResult;
    public Marker locationMarker;

    public final int maxRoutes = 4;
    public RunErrandsOrderStateBean orderState;
    public String userId;
    public String orderId;
    public ProgressDialog progressDialog = null;
    public double tolerance = 0.0002;
    /**
     * Last non-zero courier position from a status reply, reused when a later reply reports 0,0.
     */
    public double lastLat = 0, lastLng = 0;
    public String lbsKey = "";
    public String lbsSecret = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before findViewById can return the map view.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.runerrands_map_route_activity);
        context = getApplicationContext();
        // Marker icon edge in pixels, so 18 dp becomes 54 px on a density of 3.
        iconSize = NavigationBarUtils.dpToPx(context, 18.0F);
        smallIconSize = NavigationBarUtils.dpToPx(context, 12.0F);
        mapView = (TextureMapView) findViewById(R.id.route_map);
        orderId = getIntent().getStringExtra("orderId");
        if (mAppcation.getUserInfo() != null) {
            userId = mAppcation.getUserInfo().id;
        }
        // Key and secret for TencentSearch; with no stored value the empty string is passed on.
        lbsKey = mPlateformPreference.getStringOrDefault("qLbsKey", "");
        lbsSecret = mPlateformPreference.getStringOrDefault("qLbsSec", "");
        // Gives endPoi a non-null value so the zero check in dispatchNetResponse and
        // moveCameraToBounds can read it before any reply has set a real end point.
        endPoi = new MapPoiEntity();
        loading();
        // Starts the status request; the answer arrives asynchronously in dispatchNetResponse, so
        // the map is set up by init() while it is in flight.
        RunErrandsHelper.getRunnerOrderStatus(RunErrandsRideRouteActivity.this, userId, orderId, 1);

        init();
        requestLocationPermission();
    }

    /**
     * Sets FLAG_ACTIVITY_NEW_TASK so the activity can be started from a Context that is not an
     * Activity.
     */
    public static void laucnher(Context context, String order_id) {
        Intent intent = new Intent(context, RunErrandsRideRouteActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("orderId", order_id);
        context.startActivity(intent);
    }

    /**
     * 请求定位权限
     */
    private void requestLocationPermission() {
        // Uses request code 1 and shows the given rationale text to the user.
        PermissionUtils.requestLocationPermission(
                RunErrandsRideRouteActivity.this,
                1,
                "获取您的当前位置以便于为您计算骑行路径",
                new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onSuccess() {
                        // 权限获取成功，请求定位
                        LocationUtils.requestLocation(RunErrandsRideRouteActivity.this, new LocationUtils.LocationCallback() {
                            @Override
                            public void Success(TencentLocation location) {
                                Log.e("Success", "Success");
                            }

                            @Override
                            public void Error() {
                                Log.e("Error", "Error");
                            }
                        });
                    }

                    @Override
                    public void onFailed() {
                        // 权限获取失败，记录日志
                        Log.e("permissFailure", "permissFailure");
                    }
                });
    }

    /**
     * 初始化
     */
    private void init() {
        setTitle("位置");
        setmOnRightClickListener(new TitleRightClickListener() {
            @Override
            public void onClick(View v) {
                // Refresh works only once a status has been loaded and its is_view is 1, the same
                // case in which dispatchNetResponse shows the "刷新" title text.
                if (orderState != null && orderState.is_view == 1) {
                    showProgressDialog("刷新");
                    RunErrandsHelper.getRunnerOrderStatus(RunErrandsRideRouteActivity.this, userId, orderId, 1);
                }
            }
        });
        // Gets the map once, so calling init again reuses the same TencentMap.
        if (map == null) {
            map = mapView.getMap();
        }
        setupMapListeners();
    }

    private void setupMapListeners() {
    }

    /**
     * 移动地图到最佳位置
     */
    public final void moveCameraToBounds(LatLng location) {
        // Bounds cover the end point when it has positive latitude and longitude, otherwise the
        // start point, plus the given location; 50 is the edge padding in pixels.
        LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();
        if (endPoi != null && endPoi.getLat() > 0 && endPoi.getLng() > 0) {
            boundsBuilder.include(new LatLng(endPoi.getLat(), endPoi.getLng()));
        } else if (startPoi != null) {
            boundsBuilder.include(new LatLng(startPoi.getLat(), startPoi.getLng()));
        }
        if (location != null) {
            boundsBuilder.include(location);
        }
        map.animateCamera(CameraUpdateFactory.newLatLngBounds(
                boundsBuilder.build(), 50));
    }

    /**
     * 搜索起点到终点的骑行路线
     */
    public void searchRoute(int type, int trafficId) {
        // Without a start position no search is sent; the user is asked to try again after
        // locating.
        if (startLatLng == null) {
            AppToast.showShort(context, "定位中，稍后再试...");
            return;
        }

        if (endLatLng == null) {
            AppToast.showShort(context, "终点未设置");
        }

        // Shows the spinner before the request; both the success and failure callbacks dismiss it.
        showProgress();

        BicyclingParam bicyclingParam = new BicyclingParam(startLatLng, endLatLng);

        // A new search client is made for each call, using the stored key and secret.
        TencentSearch search = new TencentSearch(this, lbsKey, lbsSecret);

        search.getRoutePlan(bicyclingParam, new HttpResponseListener() {
            @Override
            public void onSuccess(int i, Object object) {
                handleRouteResult(i, (BicyclingResultObject) object);
            }

            @Override
            public void onFailure(int i, String s, Throwable throwable) {
                Log.i("Route Error", "code=" + i + ", msg=" + s + ", throwable=" + throwable);
                cancelProgressDialog();
                AppToast.showShort(context, s);
            }

            /**
             * 保存路线结果并绘制
             */
            public void handleRouteResult(int status, BicyclingResultObject object) {
                // The dialog is closed before the null check, so an empty reply still removes the
                // spinner.
                cancelProgressDialog();

                routeResult = object;
                if (routeResult == null) {
                    return;
                }
                // Runs on the result just stored in routeResult, which addRoutesToMap reads.
                addRoutesToMap();
            }
        });
    }

    /**
     * 绘制路线
     */
    private void addRoutesToMap() {
        int index = 0;
        dismissProgress();
        // Clears earlier routes and markers so a refresh does not stack drawings.
        map.clearAllOverlays();
        // A reply without a result or route list counts as no result and leaves the map empty.
        if (routeResult.result == null || routeResult.result.routes == null) {
            MessageUtils.showToastId(context, R.string.no_result);
            return;
        }
        List<BicyclingResultObject.Route> routes = routeResult.result.routes;
        if (routes.size() > 0) {
            for (BicyclingResultObject.Route route : routes) {
                List<LatLng> newRoutes = route.polyline;
                // The color is the pre-incremented index, so the first route gets 1, the second 2,
                // and so on; width is 15.
                map.addPolyline(new PolylineOptions().addAll(newRoutes).color(++index).width(15));
                // The camera is moved for each route in turn, so only the last route's bounds (100
                // px padding) remain after the loop, until addLocationMarker animates the camera
                // again.
                map.moveCamera(CameraUpdateFactory.newLatLngBounds(LatLngBounds.builder().include(route.polyline).build(), 100));
                map.moveCamera(CameraUpdateFactory.newLatLngBounds(LatLngBounds.builder().include(newRoutes).build(), 100));
            }
            // Called before the start and end markers, so its camera animation frames the end or
            // start point together with the device position.
            addLocationMarker();
            ImageView startMarker = new ImageView(this);
            // The start icon comes from startPoi, set in dispatchNetResponse to either the start
            // or the courier icon.
            startMarker.setImageResource(startPoi.getIcon());
            startMarker.setScaleType(ImageView.ScaleType.FIT_CENTER);
            startMarker.setLayoutParams(new ViewGroup.LayoutParams(iconSize, iconSize));
            map.addMarker(new MarkerOptions().position(new LatLng(startLatLng.getLatitude(), startLatLng.getLongitude()))
                    .icon(BitmapDescriptorFactory.fromView(startMarker))
                    .snippet(startPoi.getAddress())
                    .title(startPoi.getPoiname()));

            ImageView endMarker = new ImageView(this);
            endMarker.setImageResource(endPoi.getIcon());
            endMarker.setScaleType(ImageView.ScaleType.FIT_CENTER);
            endMarker.setLayoutParams(new ViewGroup.LayoutParams(iconSize, iconSize));
            // The end marker uses endLatLng for its position and endPoi for its icon, title and
            // snippet; dispatchNetResponse sets both before searchRoute.
            MarkerOptions endMarqerOptions = new MarkerOptions().position(new LatLng(endLatLng.getLatitude(), endLatLng.getLongitude()))
                    .snippet(endPoi.getAddress())
                    .title(endPoi.getPoiname());
            endMarqerOptions.icon(BitmapDescriptorFactory.fromView(endMarker));
            map.addMarker(endMarqerOptions);
        } else {
            MessageUtils.showToastId(context, R.string.no_result);
        }
    }

    private void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    private void showProgress() {
        // One dialog is created lazily and reused for every later search.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(false);
        // The user can cancel the spinner by hand; the search itself keeps going.
        progressDialog.setCancelable(true);
        progressDialog.setMessage("正在搜索");
        progressDialog.show();
    }

    private void addLocationMarker() {
        LocationEntity locationEntity = LocationUtils.getLastLocation();
        // With no stored location the marker falls back to latitude 0, longitude 0.
        LatLng latLng = new LatLng((locationEntity == null ? 0 : locationEntity.getLat()), (locationEntity == null ? 0 : locationEntity.getLng()));
        // Takes an earlier marker off the map when locationMarker holds one.
        if (locationMarker != null) {
            locationMarker.hideInfoWindow();
            locationMarker.remove();
        }

        ImageView locationImageView = new ImageView(this);
        locationImageView.setImageResource(R.mipmap.location);
        MarkerOptions markerOptions = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromView(locationImageView))
                .position(latLng)
                .snippet(null)
                .title("我的位置")
                .draggable(false);
        map.addMarker(markerOptions);
        // Frames the map on this position together with the end or start point.
        moveCameraToBounds(latLng);
    }

    @Override
    public void setRootView() {

    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // Retry after a failed load: shows the loading state again and repeats the same status
        // request.
        loading();
        RunErrandsHelper.getRunnerOrderStatus(RunErrandsRideRouteActivity.this, userId, orderId, 1);
    }

    @Override
    public void dispatchNetResponse(String status, int requestId, String msg, Object data) {
        // The base class sees every reply first; this class then always closes the dialog and
        // loading view.
        super.dispatchNetResponse(status, requestId, msg, data);
        cancelProgressDialog();
        loadSuccess();
        // Only replies with request id 71433 are handled here; other ids stop after the base
        // class.
        if (requestId == 71433) {
            // A status of "500" with a RunErrandsOrderStateBean is the case that draws the order;
            // any other data type shows the no-data view.
            if ("500".equals(status)) {
                if (data != null && data instanceof RunErrandsOrderStateBean) {
                    orderState = (RunErrandsOrderStateBean) data;
                    if (orderState.is_view == 0) {
                        // A blank right title goes with is_view 0, matching the guard in the
                        // refresh click handler.
                        setRightTxt("");
                    } else {
                        setRightTxt("刷新");
                    }
                    double lat = orderState.latlng.lat;
                    double lng = orderState.latlng.lng;
                    // A 0,0 courier position falls back to the last non-zero one. Example: a reply
                    // with 28.2, 112.9 is stored, and the next reply with 0,0 is drawn at 28.2,
                    // 112.9.
                    if (lat == 0 && lng == 0) {
                        if (lastLat != 0 || lastLng != 0) {
                            lat = lastLat;
                            lng = lastLng;
                        }
                    } else {
                        lastLat = lat;
                        lastLng = lng;
                    }

                    // Still 0,0 means no courier position was ever received, so the order's own
                    // two coordinates are used instead.
                    if (lat == 0 && lng == 0) {
                        boolean showFlatlng = orderState.flatlng != null && (orderState.flatlng.lat != 0 || orderState.flatlng.lng != 0);
                        boolean showUlatlng = orderState.ulatlng != null && (orderState.ulatlng.lat != 0 || orderState.ulatlng.lng != 0);
                        // When both coordinates are non-zero, the route goes from flatlng to
                        // ulatlng with the start and end icons.
                        if (showFlatlng && showUlatlng) {
                            startPoi = new MapPoiEntity(orderState.flatlng.lat, orderState.flatlng.lng);
                            startPoi.setPoiname("起点");
                            startPoi.setIcon(R.mipmap.runerrands_amp_start);
                            startLatLng = new LatLng(startPoi.getLat(), startPoi.getLng());

                            endPoi = new MapPoiEntity(orderState.ulatlng.lat, orderState.ulatlng.lng);
                            endPoi.setPoiname("终点");
                            endPoi.setIcon(R.mipmap.runerrands_amp_end);
                            endLatLng = new LatLng(endPoi.getLat(), endPoi.getLng());
                            searchRoute(4, 0);
                        } else {
                            // With only one of them, no route is searched; the map is cleared and
                            // just the known point gets a marker.
                            map.clear();
                            if (showFlatlng) {
                                startPoi = new MapPoiEntity(orderState.flatlng.lat, orderState.flatlng.lng);
                                startPoi.setPoiname("取货地址");
                                startLatLng = new LatLng(startPoi.getLat(), startPoi.getLng());
                                ImageView startMarker = new ImageView(this);
                                startMarker.setImageResource(R.mipmap.runerrands_amp_start);
                                startMarker.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                startMarker.setLayoutParams(new ViewGroup.LayoutParams(iconSize, iconSize));
                                map.addMarker(new MarkerOptions().position(new LatLng(startLatLng.getLatitude(), startLatLng.getLongitude()))
                                        .icon(BitmapDescriptorFactory.fromView(startMarker))
                                        .snippet(startPoi.getAddress())
                                        .title(startPoi.getPoiname()));
                            }

                            if (showUlatlng) {
                                // The delivery point is also written into startPoi and
                                // startLatLng, so when only ulatlng is present the start fields
                                // hold it.
                                startPoi = new MapPoiEntity(orderState.ulatlng.lat, orderState.ulatlng.lng);
                                startPoi.setPoiname("送货地址");
                                startLatLng = new LatLng(startPoi.getLat(), startPoi.getLng());
                                ImageView startMarker = new ImageView(this);
                                startMarker.setImageResource(R.mipmap.runerrands_amp_end);
                                startMarker.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                startMarker.setLayoutParams(new ViewGroup.LayoutParams(iconSize, iconSize));
                                map.addMarker(new MarkerOptions().position(new LatLng(startLatLng.getLatitude(), startLatLng.getLongitude()))
                                        .icon(BitmapDescriptorFactory.fromView(startMarker))
                                        .snippet(startPoi.getAddress())
                                        .title(startPoi.getPoiname()));
                            }
                            addLocationMarker();
                        }
                        // Returns so that the courier-based routing below does not run with a 0,0
                        // position.
                        return;
                    }

                    // From here the start is the courier's position, shown with the people icon.
                    startPoi = new MapPoiEntity(lat, lng);
                    startPoi.setPoiname("起点");
                    startPoi.setIcon(R.mipmap.runerrands_people_icon);
                    startLatLng = new LatLng(startPoi.getLat(), startPoi.getLng());

                    // is_take 0 routes the courier to flatlng; any other value routes to ulatlng.
                    if (orderState.is_take == 0) {
                        if (orderState.flatlng != null) {
                            endPoi = new MapPoiEntity(orderState.flatlng.lat, orderState.flatlng.lng);
                            endPoi.setPoiname("终点");
                            endPoi.setIcon(R.mipmap.runerrands_amp_start);
                        }
                    } else {
                        if (orderState.ulatlng != null) {
                            endPoi = new MapPoiEntity(orderState.ulatlng.lat, orderState.ulatlng.lng);
                            endPoi.setPoiname("终点");
                            endPoi.setIcon(R.mipmap.runerrands_amp_end);
                        }
                    }

                    // If the chosen coordinate was null, endPoi keeps what it held before, at
                    // first the entity made in onCreate; a 0,0 end shows only the courier and
                    // device markers.
                    if (endPoi.getLat() == 0 && endPoi.getLng() == 0) {
                        map.clear();
                        map.addMarker(new MarkerOptions().position(new LatLng(startLatLng.getLatitude(), startLatLng.getLongitude()))
                                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.runerrands_people_icon))
                                .snippet(startPoi.getAddress())
                                .title(startPoi.getPoiname()));
                        addLocationMarker();
                    } else {
                        endLatLng = new LatLng(endPoi.getLat(), endPoi.getLng());
                        // The arguments are not read by searchRoute; the route depends only on
                        // startLatLng and endLatLng.
                        searchRoute(4, 0);
                    }
                } else {
                    loadNoData();
                }
            } else if ("-1".equals(status)) {
                // Status "-1" shows the failure view, whose retry button calls
                // LoadingFarlureClickCallBack.
                loadFailure();
            } else {
                if (data != null) {
                    // Other statuses show the no-data view, with the reply data as text when there
                    // is any.
                    loadNoData(data.toString());
                } else {
                    loadNoData();
                }
            }
        }
    }

    /**
     * 同步地图生命周期
     */
    @Override
    public void onResume() {
        super.onResume();
        // The map view has to get the activity's resume, pause and destroy calls so it can run or
        // free its rendering.
        mapView.onResume();
    }

    /**
     * 同步地图生命周期
     */
    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * 同步地图生命周期
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Called after the base onDestroy, so the map view is released last.
        mapView.onDestroy();
    }
}
