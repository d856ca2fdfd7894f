/*
 * Shows one hotel location on a Tencent map, with a marker labelled with the shop name, and opens
 * navigation from the title bar's right icon. setRootView inflates the layout and shows a progress
 * dialog. initData reads coordinates and labels from the intent, gets the map and adds the marker,
 * then centres the camera at zoom 14 and closes the dialog. The resume, pause and destroy
 * callbacks are passed on to the map view. The coordinate pair 0,0 means "no location": no marker
 * is drawn, and the right icon shows a hint instead of navigating.
 */
package com.talsara.wodeshaoyang.activity.hotel.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.SimpleNaviActivity;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;

import app.binding.MapLayoutBinding;
import app.strings.Messages;
import app.util.AppToast;
import app.util.PermissionUtils;
import app.util.SkinTheme;

/**
 * Discription:酒店地图，查看酒店地址
 */
public class HotelMapActivity extends BaseTitleBarActivity2 {

    /**
     * Read as double extras with a default of 0, so callers must put doubles under the
     * "csl.map.lat"/"csl.map.lng" keys; a missing or other-typed extra becomes 0.
     */
    private double lat, lng;
    private String distanceStr;//距离我的位置
    private String address;//地址
    private String mapName;
    private LatLng location;
    private TencentMap map;
    private Marker marker;
    private String shopName;

    private MapLayoutBinding binding;

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        binding.mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.mapView.onPause();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        binding.mapView.onDestroy();
    }

    @Override
    public void initWidget() {
        super.initWidget();

        setTitle(getString(R.string.title_location));
        setRightIcon(SkinTheme.getInstance().getThemeIcon13());
        setmOnRightClickListener(new TitleRightClickListener() {

            @Override
            public void onClick(View v) {
                // Only the exact pair 0,0 is rejected; a location with just one zero coordinate,
                // such as 0,113.2, still goes on to the permission request.
                if (lat == 0 && lng == 0) {
                    AppToast.showShort(mContext, Messages.gpsNullHint());
                    return;
                }
                checkLocationPermission();
            }
        });
        setmOnLeftClickListener(new TitleLeftClickListener() {

            @Override
            public void onClick() {
                onBackPressed();
            }
        });
    }

    private void checkLocationPermission() {
        // Once permission is granted, the same coordinates go to SimpleNaviActivity as strings
        // under the keys this activity reads as doubles; a denied request does nothing.
        PermissionUtils.requestLocationPermission(this, 1,
                "获取您的当前位置以便于为您推荐周边生活服务", new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onSuccess() {
                        Intent intent = new Intent(HotelMapActivity.this, SimpleNaviActivity.class);
                        intent.putExtra("csl.map.lat", String.valueOf(lat));
                        intent.putExtra("csl.map.lng", String.valueOf(lng));
                        startActivity(intent);
                    }

                    @Override
                    public void onFailed() {
                    }
                });
    }

    private void setupMap() {
        map.getUiSettings().setCompassEnabled(true);
        map.getUiSettings().setScaleViewEnabled(true);
        // Zoom level 14 centres on location even when it is 0,0, in which case the camera still
        // moves there but no marker is shown.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(location, 14);
        map.moveCamera(cameraUpdate);
        map.setMyLocationEnabled(false);
        cancelProgressDialog();
        onMapSetupDone();
    }

    @Override
    public void onBackPressed() {
        // The map view is hidden before the normal back handling runs, so it is not drawn while
        // the activity closes.
        binding.mapView.setVisibility(View.GONE);
        super.onBackPressed();
    }

    @Override
    public void initData() {
        super.initData();

        getIntentData();
        init();
        setupMap();
    }

    @Override
    public void setRootView() {
        binding = MapLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        showProgressDialog();
    }

    private void init() {
        // The null check means the map is fetched and the marker added only once per activity
        // instance, even if init is called again.
        if (map == null) {
            map = binding.mapView.getMap();
            addMarker(lat, lng, "");
        }
    }

    private void onMapSetupDone() {
    }

    private void getIntentData() {
        lat = getIntent().getDoubleExtra("csl.map.lat", 0);
        lng = getIntent().getDoubleExtra("csl.map.lng", 0);
        // Turning the doubles into strings and parsing them back gives the same values, so
        // location always equals (lat, lng).
        location = new LatLng(Double.parseDouble(String.valueOf(lat)),
                Double.parseDouble(String.valueOf(lng)));
        mapName = getIntent().getStringExtra("MapActivity_name");
        address = getIntent().getStringExtra("MapActivity_address");
        distanceStr = getIntent().getStringExtra("MapActivity_distanceStr");
        shopName = getIntent().getStringExtra("shopName");
    }

    public final void addMarker(double lat, double lng, String frontImageUrl) {
        // Any earlier marker is removed first, so this activity holds at most one marker at a
        // time.
        if (marker != null && !marker.isRemoved()) {
            marker.remove();
        }
        if (lat == 0 && lng == 0) {
            return;
        }
        MarkerOptions markerOptions = new MarkerOptions();
        LatLng latLng = new LatLng(lat, lng);
        markerOptions.position(latLng);
        // The marker is added with the default icon first, and its icon is replaced just below.
        marker = map.addMarker(markerOptions);

        // The custom icon is made by inflating a layout that shows shopName and turning that view
        // into a bitmap. The frontImageUrl argument plays no part in this.
        View view = LayoutInflater.from(mContext).inflate(R.layout.hotel_amap_shop_marker, null);
        TextView shopNameTv = view.findViewById(R.id.shop_name_tv);
        shopNameTv.setText(shopName);
        marker.setIcon(BitmapDescriptorFactory.fromView(view));
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }
}
