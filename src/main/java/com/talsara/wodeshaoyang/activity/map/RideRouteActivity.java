/*
 * Shows a cycling route between two points on a Tencent map and then tracks a delivery rider's
 * position on that map. onCreate reads the key and secret, the refresh interval and the marker
 * size, and init reads the start, end and sender id from the launching Intent. The route search
 * then draws each returned route plus start and end markers, and only a successful, non-empty
 * result starts polling. Each poll asks DeliveryHelper for the rider's location, and the reply
 * arrives through dispatchNetResponse, which creates or moves one rider marker.
 */
package com.talsara.wodeshaoyang.activity.map;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.BicyclingParam;
import com.tencent.lbssearch.object.result.BicyclingResultObject;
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
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.delivery.RunErrandsSenderLocationBean;
import com.talsara.wodeshaoyang.data.entity.MapPoiEntity;
import com.talsara.wodeshaoyang.data.helper.DeliveryHelper;
import com.talsara.wodeshaoyang.data.helper.NetStatus;
import com.talsara.wodeshaoyang.data.home.AppAboutEntity;

import java.util.List;

import app.map.MessageUtils;
import app.util.SkinTheme;
import app.util.ToastUtil;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 骑行路线规划及配送员定位
 */
public class RideRouteActivity extends BaseTitleBarActivity2 {
    /**
     * Created in onCreate from R.id.route_map; its onPause, onResume and onDestroy are forwarded
     * from the activity lifecycle below.
     */
    TextureMapView mapView;
    TencentMap map;
    Context context;
    // 起点
    LatLng startLatLng;
    // 终点
    LatLng endLatLng;
    // 起点信息
    MapPoiEntity startPoint;
    // 终点信息
    MapPoiEntity endPoint;

    // 配送员信息
    MapPoiEntity runnerPoint;

    // 骑手当前位置
    private LatLng senderLatLng;

    // 配送员坐标点
    private Marker senderMarker;

    // 图标大小
    int markerSize;

    /**
     * Read from the Intent in init; an empty or null value stops startSenderPolling from starting
     * the poll loop.
     */
    public String senderId;

    private final int zoomLevel = 4;
    private ProgressDialog progressDialog = null;

    private double minMoveDistance = 0.0002;
    /**
     * Both are filled from mPlateformPreference in onCreate before init runs, and searchRoute
     * passes them to TencentSearch.
     */
    private String lbsKey = "";
    private String lbsSecret = "";
    // 询问间隔（单位毫秒）, 默认 60 秒
    private static long refreshInterval = 60 * 1000;

    /**
     * Main-thread handler that also schedules pollRunnable. For tag 20514 with info "500" it
     * parses NetStatus.json and logs its msg field; a parse failure is only logged at debug level.
     */
    private Handler locationHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            NetStatus status = (NetStatus) msg.obj;
            if (status.reponseTag == 20514 && "500".equals(status.info)) {
                JSONObject json;
                try {
                    json = new JSONObject(status.json);
                    Logger.logInfoWithTag("TAG", "msgInfo: " + json.optString("msg"));
                } catch (JSONException e) {
                    Logger.logDebugWithTag("TAG", "address post location is error!!!");
                }
            }
        }
    };
    /**
     * Self-rescheduling poll loop: each run fetches the location, then posts itself again after
     * refreshInterval milliseconds, so the loop continues until the activity is destroyed or its
     * callbacks are removed.
     */
    private Runnable pollRunnable = new Runnable() {
        public void run() {
            if (!RideRouteActivity.this.isDestoryed()) {
                fetchSenderLocation();
                locationHandler.postDelayed(this, refreshInterval);
            }
        }
    };

    @Override
    public void setRootView() {
    }

    /**
     * Passes both points as Serializable extras plus the sender id; init reads them back under the
     * same three keys.
     */
    public static void launch(Context context, MapPoiEntity startPoint, MapPoiEntity endPoint, String senderId) {
        Intent it = new Intent(context, RideRouteActivity.class);
        // NEW_TASK lets this be started from a non-Activity context, such as an application
        // context.
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        it.putExtra("startPoint", startPoint);
        it.putExtra("endPoint", endPoint);
        it.putExtra("senderId", senderId);
        context.startActivity(it);
    }

    /**
     * Must run after onCreate has set mapView, because map is taken from it here. Both points must
     * be present in the Intent, or the LatLng construction below fails on a null entity.
     */
    private void init() {
        setTitle("配送员定位");
        setRightIcon(SkinTheme.getInstance().getThemeIcon5());
        setmOnRightClickListener(new TitleRightClickListener() {
            @Override
            public void onClick(View v) {
                showProgressDialog("刷新配送员位置");
                fetchSenderLocation();
            }
        });
        // The right title-bar icon triggers a one-off location fetch outside the timed loop; its
        // reply goes through dispatchNetResponse like any poll.
        if (map == null) {
            map = mapView.getMap();
        }
        initMap();
        startPoint = (MapPoiEntity) getIntent().getSerializableExtra("startPoint");
        endPoint = (MapPoiEntity) getIntent().getSerializableExtra("endPoint");
        senderId = getIntent().getStringExtra("senderId");

        startLatLng = new LatLng(startPoint.getLat(), startPoint.getLng());
        endLatLng = new LatLng(endPoint.getLat(), endPoint.getLng());

        // Starts the rider at the pickup coordinates so runnerPoint is never null. Its lat and lng
        // are overwritten by the first valid location response, and its name and address become
        // the marker's title and snippet.
        runnerPoint = new MapPoiEntity(startLatLng.getLatitude(), startLatLng.getLongitude());
        runnerPoint.setPoiname("跑腿员");
        runnerPoint.setAddress("跑腿员当前位置");
    }

    private void initMap() {

    }

    /**
     * 开始搜索路径规划方案
     */
    public void startRouteSearch(int mapzoomLevel, int routeType) {
        // A null start ends the search here with a toast.
        if (startLatLng == null) {
            ToastUtil.showShort(context, "定位中，稍后再试...");
            return;
        }
        if (endLatLng == null) {
            ToastUtil.showShort(context, "终点未设置");
        }
        showSearchProgress();
        searchRoute();
    }

    /*
     * 显示进度圈
     */
    private void showSearchProgress() {
        // The dialog is created once and reused; dismissProgressDialog closes only this instance.
        if (progressDialog == null)
            progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        progressDialog.setMessage("正在搜索");
        progressDialog.show();
    }


    /**
     * 骑行路径规划
     */
    private void searchRoute() {
        // Runs after startRouteSearch has shown its own dialog. The request is asynchronous, and
        // one of the two callbacks below ends it.
        showProgressDialog(getString(R.string.progress_gprs_loading_driver));
        BicyclingParam param = new BicyclingParam(startLatLng, endLatLng);
        // A new search client is built per call with the key and secret loaded in onCreate.
        TencentSearch tencentSearch = new TencentSearch(this, lbsKey, lbsSecret);
        tencentSearch.getRoutePlan(param, new HttpResponseListener() {

            @Override
            public void onSuccess(int i, Object object) {
                handleRouteResult(i, (BicyclingResultObject) object);
            }

            @Override
            public void onFailure(int i, String s, Throwable throwable) {
                // On failure the dialog is closed and the SDK's message is shown as a toast;
                // polling is not started.
                Log.i("Route Error", "code=" + i + ", msg=" + s + ", throwable=" + throwable);
                dismissProgressDialog();
                ToastUtil.showShort(context, s);
            }

            void handleRouteResult(int i, BicyclingResultObject result) {
                dismissProgressDialog();
                // Clears whatever overlays the map already holds before drawing the new result.
                map.clearAllOverlays();
                if (result != null && result.result != null && result.result.routes != null) {
                    if (result.result.routes.size() > 0) {
                        // count is incremented before use, so the first route's polyline gets
                        // color value 1, the second 2, and so on.
                        int count = 0;
                        for (BicyclingResultObject.Route route : result.result.routes) {
                            List<LatLng> latlngList = route.polyline;
                            map.addPolyline(new PolylineOptions().addAll(latlngList).color(++count).width(15));
                            //移动视图至指定区域
                            map.moveCamera(CameraUpdateFactory.newLatLngBounds(
                                    LatLngBounds.builder().include(route.polyline).build(), 100));
                            // The camera fits each route's bounds with 100 px padding. With
                            // several routes, the last route's bounds decide the final view.
                            map.moveCamera(CameraUpdateFactory.newLatLngBounds(
                                    LatLngBounds.builder().include(latlngList).build(), 100));
                        }


                        // Start and end markers use separate ImageViews sized markerSize by
                        // markerSize. BitmapDescriptorFactory.fromView turns each into the marker
                        // icon, and the title and snippet come from the MapPoiEntity.
                        ImageView imageView = new ImageView(context);
                        imageView.setImageResource(R.mipmap.amap_start);
                        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        imageView.setLayoutParams(new ViewGroup.LayoutParams(markerSize, markerSize));
                        map.addMarker(new MarkerOptions()
                                .position(new LatLng(startLatLng.getLatitude(), startLatLng.getLongitude()))
                                .icon(BitmapDescriptorFactory.fromView(imageView))
                                .snippet(startPoint.getAddress())
                                .title(startPoint.getPoiname()));

                        imageView = new ImageView(context);
                        imageView.setImageResource(R.mipmap.amap_end);
                        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        imageView.setLayoutParams(new ViewGroup.LayoutParams(markerSize, markerSize));
                        map.addMarker(new MarkerOptions()
                                .position(new LatLng(endLatLng.getLatitude(), endLatLng.getLongitude()))
                                .icon(BitmapDescriptorFactory.fromView(imageView))
                                .snippet(endPoint.getAddress())
                                .title(endPoint.getPoiname()));

                        // 开始获取骑手定位
                        showProgressDialog("获取配送员位置");
                        // Posts pollRunnable at once, so the first fetch happens immediately and
                        // later ones follow every refreshInterval.
                        startSenderPolling();
                    } else if (result.result == null) {
                        MessageUtils.showToastId(context, R.string.no_result);
                    }
                } else {
                    MessageUtils.showToastId(context, R.string.no_result);
                }
            }
        });

    }

    /**
     * 关闭进度框
     */
    private void dismissProgressDialog() {
        // Safe to call before showSearchProgress has run, since a null dialog is skipped.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * 询问骑手位置
     */
    private void fetchSenderLocation() {
        // The result comes back asynchronously through dispatchNetResponse.
        DeliveryHelper.getSenderlocation(this, senderId);
    }

    /**
     * 开始询问骑手位置
     */
    private void startSenderPolling() {
        // Without a sender id only a toast is shown and no fetches are scheduled.
        if (!TextTimeUtils.isEmptyOrNull(senderId)) {
            locationHandler.post(pollRunnable);
        } else {
            ToastUtil.showShort(mActivity, "配送员信息错误");
        }

    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    /**
     * Receives the replies to fetchSenderLocation, from the timer or from the title-bar refresh.
     */
    @Override
    public void dispatchNetResponse(String url, int responseTag, String ticket, Object obj) {
        super.dispatchNetResponse(url, responseTag, ticket, obj);
        // Called for every response, before the tag check, so the refresh or polling dialog closes
        // even when the response is ignored.
        cancelProgressDialog();
        // Only responses with tag 20514 whose url argument equals "500" are treated as rider
        // locations, and obj is then cast to RunErrandsSenderLocationBean.
        if (responseTag == 20514 && "500".equals(url)) {
            RunErrandsSenderLocationBean location = (RunErrandsSenderLocationBean) obj;
            if (location != null) {
                // 坐标为 (0,0) 时视为无效位置，忽略
                if (location.getLongitude() == 0 && location.getLatitude() == 0) {
                    return;
                }
                // runnerPoint is updated first; senderLatLng is then rebuilt from it for the
                // marker.
                runnerPoint.setLng(location.getLongitude());
                runnerPoint.setLat(location.getLatitude());
                // The first valid fix creates the marker and opens its info window. Later fixes
                // keep the same Marker and only change its position.
                if (senderMarker == null) {
                    ImageView imageView = new ImageView(this);
                    imageView.setImageResource(R.mipmap.runerrands_people_icon);
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    imageView.setLayoutParams(new ViewGroup.LayoutParams(markerSize, markerSize));
                    senderLatLng = new LatLng(runnerPoint.getLat(), runnerPoint.getLng());
                    senderMarker = map.addMarker(new MarkerOptions()
                            .position(senderLatLng)
                            .title(runnerPoint.getPoiname())
                            .snippet(runnerPoint.getAddress())
                            .icon(BitmapDescriptorFactory.fromView(imageView)));

                    // 设置infowindow显示信息并显示在地图上
                    senderMarker.showInfoWindow();

                } else {
                    senderLatLng = new LatLng(runnerPoint.getLat(), runnerPoint.getLng());
                    senderMarker.setPosition(senderLatLng);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map_route_activity);
        // The application context is kept for toasts and for the marker ImageViews built in the
        // route callback.
        context = this.getApplicationContext();
        mapView = (TextureMapView) findViewById(R.id.route_map);

        // 刷新间隔时间设定
        AppAboutEntity about = BaseApplication.getInstance().getHomeResult().getAbout();
        // A positive locupdate replaces the 60000 ms default and is passed to postDelayed as
        // milliseconds. Because the field is static, the value also carries over to later
        // instances in the same process.
        if (about != null && about.getLocupdate() > 0) {
            refreshInterval = about.getLocupdate();
        }
        // 36 dp in pixels, used for the width and height of all three marker icons.
        markerSize = NavigationBarUtils.dpToPx(context, 36);
        lbsKey = mPlateformPreference.getStringOrDefault("qLbsKey", "");
        lbsSecret = mPlateformPreference.getStringOrDefault("qLbsSec", "");

        // init must come before the search, because it sets map, startLatLng and endLatLng.
        init();
        startRouteSearch(zoomLevel, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // Removing the pending callback stops the poll loop; the isDestoryed check in pollRunnable
        // also prevents a run that is already queued from rescheduling.
        if (pollRunnable != null) {
            locationHandler.removeCallbacks(pollRunnable);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
