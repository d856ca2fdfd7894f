/*
 * Shows a list of map points, filling one kind with the device's current position, and offers
 * navigation to the first point of another kind. Points arrive as a parcelable list extra;
 * initData stores them and fetches the map, and initWidget asks for location permission. Once a
 * location fix arrives, every point with type 0 gets the device coordinates, the camera animates
 * there, and addPointMarkers draws markers for the whole list. The right title button picks the
 * first point whose type is not 0 and passes its coordinates to SimpleNaviActivity. The map view's
 * visibility and lifecycle follow the activity's resume, pause, back and destroy callbacks.
 */
package com.talsara.wodeshaoyang.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.MapPoint;

import java.util.ArrayList;
import java.util.List;

import app.binding.MapLayoutBinding2;
import app.strings.Messages;
import app.util.AppToast;
import app.util.LocationUtils;
import app.util.PermissionUtils;
import app.util.SkinTheme;

public class MapPointActivity extends BaseTitleBarActivity2 {

    public TencentMap map;
    /**
     * Shared between the location callback, which overwrites the coordinates of type-0 entries,
     * and the marker and navigation code, which read them; null when the intent carries no list.
     */
    public ArrayList<MapPoint> points;

    public MapLayoutBinding2 binding;

    // 为列表中的每个点添加图钉
    public final void addPointMarkers(){
        // Markers for type-0 points cycle between two icons and are kept in markers, with the
        // matching point at the same index in markerPoints. Every other point gets a fixed icon
        // with title and address and has its info window opened. Nothing is drawn when points is
        // null.
        if (points != null) {

            List<Marker> markers = new ArrayList<Marker>();
            List<MapPoint> markerPoints = new ArrayList<MapPoint>();

            List<BitmapDescriptor> bitmap = new ArrayList<BitmapDescriptor>();

            for (int i = 0; i < points.size(); i++) {
                LatLng latlng = new LatLng(points.get(i).lat, points.get(i).lng);

                // Type 0 marks the entry filled from the location fix in requestLocationAndLocate;
                // any other value is drawn as a destination.
                if (points.get(i).type == 0) {
                    BitmapDescriptor icons = BitmapDescriptorFactory.fromBitmaps(
                            BitmapFactory.decodeResource(this.getResources(), R.mipmap.loaction_self_end_img),
                            BitmapFactory.decodeResource(this.getResources(), R.mipmap.loaction_self_start_img));

                    MarkerOptions markerOptions = new MarkerOptions().position(latlng);
                    Marker marker = map.addMarker(markerOptions);
                    // Alternates the two decoded bitmaps at 300 ms per frame, and true makes the
                    // sequence repeat.
                    marker.setIconLooper(icons, true, 300);
                    marker.setTitle(points.get(i).title);
                    markers.add(marker);
                    markerPoints.add(points.get(i));
                    marker.showInfoWindow();

                    // A second marker with default options is also placed at the same position as
                    // the animated one.
                    MarkerOptions markerOptions2 = new MarkerOptions().position(latlng);
                    map.addMarker(markerOptions2);

                } else {
                    map.addMarker(new MarkerOptions().
                            position(latlng).
                            icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(this.getResources(), R.mipmap.location))).
                            title(points.get(i).title).
                            snippet(points.get(i).address)).
                            showInfoWindow();
                }
            }
            // Reopens the info window of the first type-0 marker after every marker has been
            // added.
            if (markers.size() > 0) {
                markers.get(0).showInfoWindow();
            }
            map.setOnMarkerClickListener(new TencentMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    // markers and markerPoints are filled together, so index i in one matches
                    // index i in the other; the clicked marker's title is reset from its point.
                    for (int i = 0; i < markers.size(); i++) {
                        if (markers.get(i).equals(marker)) {
                            marker.setTitle(markerPoints.get(i).title);
                        }
                    }
                    // Returning false leaves the click unconsumed, so the map's default marker
                    // handling still runs.
                    return false;
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        super.initData();

        // May be null when the extra is absent; every reader of points in this class checks for
        // null first.
        points = getIntent().getParcelableArrayListExtra("csl.map.lbs.point.arr");

        init();
    }

    private void init() {
        if (map == null) {
            map = binding.amapView.getMap();
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();

        setTitle(getString(R.string.title_location));

        setRightIcon(SkinTheme.getInstance().getThemeIcon13());
        setmOnRightClickListener(new TitleRightClickListener() {

            @Override
            public void onClick(View view) {
                MapPoint mapPoint = null;
                // The first point with a non-zero type is the navigation target and later ones are
                // ignored; types [0, 1, 2] pick the type-1 point.
                if (points != null) {
                    for (MapPoint point : points) {
                        if (point.type != 0) {
                            mapPoint = point;
                            break;
                        }
                    }
                }
                // No destination, or a destination at 0, 0, shows a hint instead of navigating.
                if (mapPoint == null || (mapPoint.lat == 0 && mapPoint.lng == 0)) {
                    AppToast.showShort(mContext, Messages.gpsNullHint());
                    return;
                }

                Intent i = new Intent(MapPointActivity.this, SimpleNaviActivity.class);
                // Sent as String extras, the same form MapActivity uses for these keys.
                i.putExtra("csl.map.lat", String.valueOf(mapPoint.lat));
                i.putExtra("csl.map.lng", String.valueOf(mapPoint.lng));
                startActivity(i);
            }
        });

        setmOnLeftClickListener(new TitleLeftClickListener() {

            @Override
            public void onClick() {
                onBackPressed();
            }

        });

        // 请求手机定位, 以便获取到手机经纬度
        requestLocationAndLocate();
    }

    @Override
    public void setRootView() {
        binding = MapLayoutBinding2.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    /**
     * Asks for permission, then shows a progress dialog while LocationUtils fetches a fix. The
     * dialog is cancelled on both success and error. A denied permission lands in the empty
     * onFailed and leaves the map without markers.
     */
    private void requestLocationAndLocate() {
        PermissionUtils.requestLocationPermission(this, 1,
                "获取您的当前位置以便于为您推荐周边生活服务",
                new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onSuccess() {
                        showProgressDialog("正在定位...");

                        LocationUtils.requestLocation(mContext, new LocationUtils.LocationCallback() {
                            @Override
                            public void Success(TencentLocation tencentLocation) {
                                cancelProgressDialog();
                                if (points != null) {
                                    for (MapPoint point : points) {
                                        // Overwrites type-0 entries in place, so the navigation
                                        // button and marker code see the device position
                                        // afterwards. With several type-0 points the camera is
                                        // animated once per point.
                                        if (point.type == 0) {
                                            point.lng = tencentLocation.getLongitude();
                                            point.lat = tencentLocation.getLatitude();
                                            LatLng latLng = new LatLng(point.lat, point.lng);
                                            moveMapCamera(latLng, true);
                                        }
                                    }
                                }

                                // Markers are drawn only here, after a successful fix, so without
                                // one the map shows no points.
                                addPointMarkers(); // 刷新图钉
                            }

                            @Override
                            public void Error() {
                                AppToast.showShort(mContext, "定位失败,请打开位置服务开关");
                                cancelProgressDialog();
                            }
                        });
                    }

                    @Override
                    public void onFailed() {
                    }
                });
    }

    private void moveMapCamera(LatLng loc, boolean isDelay) {
        // Zoom 19 is far closer than MapActivity's 14 and centres tightly on the given position.
        CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(loc, 19);
        // isDelay picks a 1000 ms animation, while false jumps directly; the shown calls always
        // pass true.
        if (isDelay) {
            map.animateCamera(cu, 1000, null);
        } else {
            map.moveCamera(cu);
        }
    }

    @Override
    public void onBackPressed() {
        // Hidden before the base back handling finishes the activity, just as onPause hides it
        // with INVISIBLE and onResume shows it again.
        binding.amapView.setVisibility(View.GONE);
        super.onBackPressed();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding.amapView.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Made visible again on each resume after onPause set it invisible, then the map view's
        // own resume runs.
        binding.amapView.setVisibility(View.VISIBLE);
        binding.amapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.amapView.setVisibility(View.INVISIBLE);
        binding.amapView.onPause();
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }
}
