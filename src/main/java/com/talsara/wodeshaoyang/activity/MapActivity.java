/*
 * Shows one fixed location on a map and lets the user start navigation to it. Coordinates and an
 * optional name, address and distance text arrive as intent extras. initData reads them, takes the
 * map from the inflated binding, then centres the camera and adds a marker. setRootView opens a
 * progress dialog, and setupMap cancels it once the camera is placed. The title bar's right button
 * checks the coordinates, asks for location permission and passes them to SimpleNaviActivity,
 * while the map view follows the activity's resume, pause and destroy callbacks.
 */
package com.talsara.wodeshaoyang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;

import app.binding.MapLayoutBinding2;
import app.strings.Messages;
import app.util2.TextTimeUtils;
import app.util.AppToast;
import app.util.PermissionUtils;
import app.util.SkinTheme;

public class MapActivity extends BaseTitleBarActivity2 {

    /**
     * Target coordinates; both read as 0 when the extras are missing, and the right-button handler
     * treats the pair 0, 0 as "no position".
     */
    public double lng, lat;
    public TencentMap map;
    /**
     * Built once from lat and lng in getIntentData and used for both the camera and the marker, so
     * it must be set before setupMap runs.
     */
    public LatLng location;
    public Marker marker;

    /**
     * Only name and address are read by the marker code; together they decide whether the marker
     * gets a title, snippet and open info window.
     */
    public String name, address, distanceStr;

    public MapLayoutBinding2 binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        super.initData();

        // Order matters: getIntentData must fill location and init must fetch the map before
        // setupMap dereferences both.
        getIntentData();

        init();

        setupMap();
    }

    /**
     * Both branches place the same icon at location. Only when name and address are both non-empty
     * does the marker get a title and snippet and have its info window opened right away. The
     * window is disabled in the options and enabled on the added marker in both branches.
     */
    private void showLocationMarker() {
        if (!TextTimeUtils.isEmptyOrNull(this.name) && !TextTimeUtils.isEmptyOrNull(this.address)) {
            MarkerOptions mo = new MarkerOptions(location).
                    infoWindowEnable(false).
                    title(this.name).
                    snippet(this.address).
                    icon(BitmapDescriptorFactory.fromResource(R.mipmap.location));
            marker = map.addMarker(mo);
            marker.setInfoWindowEnable(true);
            marker.showInfoWindow();
        } else {
            MarkerOptions mo = new MarkerOptions(location).
                    infoWindowEnable(false).
                    icon(BitmapDescriptorFactory.fromResource(R.mipmap.location));
            marker = map.addMarker(mo);
            marker.setInfoWindowEnable(true);
        }
    }

    private void getIntentData() {
        lat = getIntent().getDoubleExtra("csl.map.lat", 0);
        lng = getIntent().getDoubleExtra("csl.map.lng", 0);
        // The round trip through String.valueOf and Double.parseDouble gives back the same double,
        // e.g. 31.2 stays 31.2.
        location = new LatLng(Double.parseDouble(String.valueOf(lat)), Double.parseDouble(String.valueOf(lng)));

        this.name = getIntent().getStringExtra("MapActivity_name");
        this.address = getIntent().getStringExtra("MapActivity_address");
        this.distanceStr = getIntent().getStringExtra("MapActivity_distanceStr");
    }

    private void init() {
        // Keeps an existing map instance; relies on binding having been inflated by setRootView
        // beforehand.
        if (map == null) {
            map = binding.amapView.getMap();
        }
    }

    public final void setupMap() {
        map.getUiSettings().setCompassEnabled(true);//指南针
        map.getUiSettings().setScaleViewEnabled(true);//比例尺
        // Zoom level 14 centred on the target; moveCamera jumps there without animation.
        CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(location, 14);
        map.moveCamera(cu);
        map.setMyLocationEnabled(false);

        // Closes the dialog opened in setRootView before the marker is added.
        cancelProgressDialog();
        showLocationMarker();
    }

    @Override
    public void initWidget() {
        super.initWidget();

        setTitle(getString(R.string.title_location));

        setRightIcon(SkinTheme.getInstance().getThemeIcon13());
        setmOnRightClickListener(new TitleRightClickListener() {

            @Override
            public void onClick(View view) {
                // With no coordinate extras, getDoubleExtra returns its defaults of 0, 0, so that
                // pair is rejected with a hint instead of starting navigation.
                if (lat == 0 && lng == 0) {
                    AppToast.showShort(mContext, Messages.gpsNullHint());
                    return;
                }
                requestLocationAndNavigate();
            }
        });

        setmOnLeftClickListener(new TitleLeftClickListener() {

            @Override
            public void onClick() {
                onBackPressed();
            }

        });
    }

    /*
    *跳到导航页面
     */
    private void requestLocationAndNavigate() {
        // Navigation starts only from onSuccess; a denied permission ends in the empty onFailed
        // and nothing happens.
        PermissionUtils.requestLocationPermission(this, 1,
                "获取您的当前位置以便于为您推荐周边生活服务",
                new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onSuccess() {
                        Intent i = new Intent(MapActivity.this, SimpleNaviActivity.class);
                        // Coordinates go out as String extras under the same keys this activity
                        // reads as doubles, so the receiver has to read them as strings.
                        i.putExtra("csl.map.lat", String.valueOf(lat));
                        i.putExtra("csl.map.lng", String.valueOf(lng));
                        startActivity(i);
                    }

                    @Override
                    public void onFailed() {
                    }
                });
    }

    @Override
    public void setRootView() {
        binding = MapLayoutBinding2.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Opened here and closed by setupMap once the map is positioned.
        showProgressDialog();
    }

    @Override
    public void onBackPressed() {
        // Hides the map view before the base back handling finishes the activity.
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
        // Forwards destroy to the map view after the base class has run, as onResume and onPause
        // do for their events.
        binding.amapView.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.amapView.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
        binding.amapView.onPause();
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }
}
