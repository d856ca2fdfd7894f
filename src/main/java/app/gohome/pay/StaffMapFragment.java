/*
 * Shows staff as markers on a Tencent map around a location and opens StaffListDialog when one is
 * tapped. initData works out sizes and backgrounds and reads the saved user; initWidget sets up
 * the map and its listeners, then asks for location permission. The device fix, a fallback
 * coordinate, or any finished camera move sets latitude/longitude and leads to requestEmployees.
 * When dispatchNetResponse gets code 622632 with status "500", it stores the EmployeeBean, and
 * showStaffMarkers clears the map and draws one marker per entry. Map view lifecycle calls are
 * forwarded from onResume, onPause and onDestroy.
 */
package app.gohome.pay;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.UiSettings;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.gohome.EmployeeBean;
import com.talsara.wodeshaoyang.data.helper.GoHomeRequestHelper;

import app.image.ImageCallback;
import app.binding.DirectMapModeBinding;
import app.image2.ImageLoader;
import app.strings.Messages;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DrawableFactory;
import app.util.LocationUtils;
import app.util.PermissionUtils;
import app.util.SkinTheme;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class StaffMapFragment extends BaseFragment {

    public LoginBean loginUser;

    public int iconSize;

    /**
     * Both heights are in px, derived from densityUnit (one dp in px) in initData.
     */
    public int peekHeight;
    public int halfHeight = 0;

    public String shopId;
    public int productClassId;
    public EmployeeBean employeeData;
    /**
     * Both stay 0.0 until a location fix or camera move sets them, so an earlier requestEmployees
     * sends 0,0.
     */
    public double longitude;
    public double latitude;
    public DirectMapModeBinding binding;

    public View rootView;
    public TencentMap map;

    public Marker locationMarker;
    public Marker shopMarker;

    public int topOffset;

    public int densityUnit;

    public String[] rainNames, snowNames;

    public GradientDrawable headerBackground;
    public GradientDrawable sheetBackground;

    /**
     * Not read or written elsewhere in this class.
     */
    public List items = new ArrayList<>();

    public static StaffMapFragment newInstance() {
        StaffMapFragment fragment = new StaffMapFragment();
        Bundle args = new Bundle();
        // The bundle is empty, so initData's getString("shopid") returns null unless the caller
        // sets arguments itself.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DirectMapModeBinding.inflate(inflater, container, false);

        rootView = binding.getRoot();

        return rootView;
    }

    @Override
    public void initData() {
        super.initData();
        rainNames = getResources().getStringArray(R.array.weather_rain);
        snowNames = getResources().getStringArray(R.array.weather_snow);
        densityUnit = NavigationBarUtils.dpToPx(mContext, 1);

        this.peekHeight = 50 * densityUnit;

        // Integer math truncates. For example, with width 1080 and density 3: (1080 - 90) * 157 /
        // 700 = 222, so halfHeight = 150 + 666 + 24 = 840.
        int height = (NavigationBarUtils.getCurrentScreenWidth(mContext) - NavigationBarUtils.dpToPx(mContext, 30)) * 157 / 700;
        halfHeight = peekHeight + 3 * height + 8 * densityUnit;
        Log.i("mHalfHeight", "initData: " + halfHeight);
        // With a translucent status bar, the status bar height is also taken off, besides the
        // 100dp.
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            topOffset = NavigationBarUtils.getCurrentScreenHeight(mContext) - 100 * densityUnit - NavigationBarUtils.getStatusBarHeight(mContext);
        } else {
            topOffset = NavigationBarUtils.getCurrentScreenHeight(mContext) - 100 * densityUnit;
        }
        Log.i("getTop", "mTop: " + topOffset);


        int gradientLayoutRadius = densityUnit * 14;

        // (int)(densityUnit / 2.0) truncates, e.g. 3 becomes 1 and 1 becomes 0.
        headerBackground = DrawableFactory.createRoundDrawable(Color.TRANSPARENT, (int) (densityUnit / 2.0), SkinTheme.getInstance().getThemeColor(),
                Color.TRANSPARENT, Color.TRANSPARENT, gradientLayoutRadius, gradientLayoutRadius, gradientLayoutRadius, gradientLayoutRadius);

        // Despite the name, this holds the white color value used as the sheet background's first
        // argument.
        int horizontalPadding = mContext.getResources().getColor(R.color.white);

        sheetBackground = DrawableFactory.createRoundDrawable(horizontalPadding, densityUnit,
                mContext.getResources().getColor(R.color.base_dividingline_color),
                Color.TRANSPARENT, Color.TRANSPARENT, densityUnit * 4, densityUnit * 4, densityUnit * 4, densityUnit * 4);

        // May be null when no user is stored; requestEmployees then sends an empty id.
        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");

        shopId = getArguments().getString("shopid");
    }

    @Override
    public void initWidget(View view) {
        super.initWidget(view);

        iconSize = NavigationBarUtils.dpToPx(mContext, 25);

        // The camera is zoomed to 13 and then 16 before any location, so the map opens at 16 until
        // changeCamera sets 13.
        map = binding.mapView.getMap();
        map.moveCamera(CameraUpdateFactory.zoomTo(13f));
        map = binding.mapView.getMap();
        map.moveCamera(CameraUpdateFactory.zoomTo(16f));
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(0);
        map.setMyLocationStyle(myLocationStyle);
        UiSettings uiSettings = map.getUiSettings();
        // The built-in location button is hidden while the location layer stays on.
        uiSettings.setMyLocationButtonEnabled(false);
        map.setMyLocationEnabled(true);
        // Listeners are attached before goLBS, so the camera move it triggers reaches
        // onCameraChangeFinished and loads staff.
        setUp(map);

        goLBS();

        int parseColor1 = getResources().getColor(R.color.white);
        int radius = NavigationBarUtils.dpToPx(mContext, 5);

        int themeColor = SkinTheme.getInstance().getThemeColor();
        int GradientColor = SkinTheme.getInstance().getGradientColor();
        // When the theme color is white, or equal to the gradient color, fixed colors replace the
        // theme pair.
        if (SkinTheme.getInstance().getThemeColor() == Color.parseColor("#FFFFFF") || SkinTheme.getInstance().getThemeColor() == SkinTheme.getInstance().getGradientColor()) {
            themeColor = Color.parseColor("#EC7433");
            GradientColor = Color.parseColor("#FFFFFF");
        }
        DrawableFactory.createGradientDrawable(themeColor, GradientColor, 270, 0, 0, 0, 0, 0.0F, 0.0F, 0.0F, 0.0F);

    }


    @Override
    public void refreshData(Bundle args) {
        super.refreshData(args);
        // Null args are ignored. A missing "product_classid" reads as 0, and the request uses
        // whatever coordinates are current, possibly 0,0.
        if (args != null) {
            productClassId = args.getInt("product_classid");
            requestEmployees();
        }
    }

    private void goLBS() {
        // Every branch moves the camera only if a position is available; the two fallback branches
        // do not call requestEmployees themselves.
        PermissionUtils.requestLocationPermission(this, 1, "获取您的当前位置以便于为您推荐周边生活服务", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                //定位并且上传经纬度
                showProgressDialog("正在定位当前位置...");
                LocationUtils.requestLocation(mContext, new LocationUtils.LocationCallback() {

                    @Override
                    public void Error() {
                        cancelProgressDialog();
                        // Falls back to the home result's "about" coordinates. Double.parseDouble
                        // throws if those strings are not numeric.
                        HomeResultBean homeResult = BaseApplication.getInstance().getHomeResult();
                        if (homeResult != null && homeResult.getAbout() != null) {
                            LatLng mAccountLatLng = new LatLng(Double.parseDouble(homeResult.getAbout().latitude), Double.parseDouble(homeResult.getAbout().longitude));
                            changeCamera(mAccountLatLng, true);
                        }

                    }

                    @Override
                    public void Success(TencentLocation location) {
                        cancelProgressDialog();
                        latitude = location.getLatitude();
                        longitude = location.getLongitude();

                        LatLng mAccountLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                        changeCamera(mAccountLatLng, true);

                        // changeCamera also ends in onCameraChangeFinished, which calls
                        // requestEmployees again with the camera target.
                        requestEmployees();
                    }
                });
            }

            @Override
            public void onFailed() {
                // No progress dialog is open on this path, so there is nothing to cancel.
                HomeResultBean homeResult = BaseApplication.getInstance().getHomeResult();
                if (homeResult != null && homeResult.getAbout() != null) {
                    LatLng mAccountLatLng = new LatLng(Double.parseDouble(homeResult.getAbout().latitude), Double.parseDouble(homeResult.getAbout().longitude));
                    changeCamera(mAccountLatLng, true);
                }
            }
        });

    }

    private void setUp(TencentMap aMap) {
        aMap.getUiSettings().setCompassEnabled(false);
        aMap.getUiSettings().setZoomGesturesEnabled(true);

        aMap.setOnMarkerClickListener(new TencentMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                Log.i("onMarkerClick", "onMarkerClick: " + marker.getId());
                // addShopMaker stores index + 1 as the z-index, so subtracting 1 gives back the
                // list position. employeeData must be set, which holds once markers have been
                // drawn from a response.
                StaffListDialog dialog = new StaffListDialog(mContext, employeeData.getEmploylist(), (int) marker.getZIndex() - 1);
                dialog.show();

                // Returning true consumes the tap, so the map's default marker handling does not
                // run.
                return true;
            }
        });

        aMap.setOnCameraChangeListener(new TencentMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinished(CameraPosition cameraPosition) {
                Logger.logError(cameraPosition.target.latitude + "-Finish-" + cameraPosition.target.longitude);
                // Every finished pan or zoom replaces the search point with the camera center and
                // requests again, so moving the map reloads staff.
                longitude = cameraPosition.target.longitude;
                latitude = cameraPosition.target.latitude;
                requestEmployees();
            }
        });
    }

    @Override
    public void dispatchNetResponse(String statusCode, int responseCode, String message, Object data) {
        // Only code 622632 is handled; the data object is cast to EmployeeBean without a type
        // check.
        switch (responseCode) {

            case 622632:
                //派单师傅
                if ("500".equals(statusCode)) {
                    //请求成功
                    employeeData = (EmployeeBean) data;
                    showStaffMarkers();
                } else if ("-1".equals(statusCode)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), message);
                }
                break;
        }
    }

    public final void addShopMaker(double latitude, double longitude, String headImg, int index) {
        // Entries at exactly 0,0 are skipped but keep their index, so z-indices stay tied to list
        // positions.
        if ((latitude == 0 && longitude == 0)) {
            return;
        }
        // Each call overwrites shopMarker, so afterwards it refers to the last marker added.
        shopMarker = map.addMarker(new MarkerOptions().position(new LatLng(latitude, longitude)));
        View view = LayoutInflater.from(mContext).inflate(R.layout.direct_amap_header_marker, null);
        shopMarker.setIcon(BitmapDescriptorFactory.fromView(view));
        // This z-index is the only link between a marker and its list entry, and onMarkerClick
        // reads it back.
        shopMarker.setZIndex(index + 1);

        if (TextTimeUtils.isEmptyOrNull(headImg)) {
            // With no head image, a second marker with a fixed image is placed at the same point.
            // It gets no z-index of its own, and locationMarker keeps only the latest one.
            locationMarker = map.addMarker(new MarkerOptions().position(new LatLng(latitude, longitude)));
            View viewLocation = LayoutInflater.from(mContext).inflate(R.layout.direct_amap_header_marker, null);
            ImageView iconLocation = viewLocation.findViewById(R.id.shopper_head_img);
            iconLocation.setImageResource(R.mipmap.privotec_trip_bg);
            locationMarker.setIcon(BitmapDescriptorFactory.fromView(viewLocation));

        } else {
            int iconWidth = NavigationBarUtils.dpToPx(mContext, 38);
            int iconHeight = NavigationBarUtils.dpToPx(mContext, 38);
            // the download finishes later, so keep the marker this image belongs to
            final Marker headMarker = shopMarker;
            ImageLoader.getInstance().downloadImage(headImg, iconWidth, iconHeight, new ImageCallback() {
                @Override
                public void onDownLoadSuccess(File mFile, String mLocalUrl) {
                    super.onDownLoadSuccess(mFile, mLocalUrl);
                    // Skips the icon update once the fragment is destroyed, since the download can
                    // complete after that.
                    if (StaffMapFragment.this.isDestoryed) return;
                    View view = LayoutInflater.from(mContext).inflate(R.layout.direct_amap_header_marker, null);
                    ImageView icon = view.findViewById(R.id.shopper_head_img);
                    icon.setImageBitmap(BitmapFactory.decodeFile(mFile.getPath()));
                    headMarker.setIcon(BitmapDescriptorFactory.fromView(view));
                }

                @Override
                public void onFailure(Exception e) {
                    // On failure the marker keeps the default header view set above.
                    super.onFailure(e);
                }
            });
        }
    }

    private void changeCamera(LatLng location, boolean animated) {

        // Always zooms to 13; an animated move takes 1000 ms.
        final CameraUpdate update = CameraUpdateFactory.newLatLngZoom(location, // 新的中心点坐标
                13);
        if (animated) {
            map.animateCamera(update, 1000, null);
        } else {
            map.moveCamera(update);
        }
    }

    private void showStaffMarkers() {
        if (employeeData != null) {
            if (employeeData.getEmploylist() != null && employeeData.getEmploylist().size() > 0) {

                // Clearing first stops markers from piling up, since every camera move brings a
                // new response.
                map.clear();
                for (int i = 0; i < employeeData.getEmploylist().size(); i++) {
                    addShopMaker(Double.parseDouble(employeeData.getEmploylist().get(i).getLatitude()), Double.parseDouble(employeeData.getEmploylist().get(i).getLongitude()), employeeData.getEmploylist().get(i).getHeadimage(), i);
                }
            } else {
                // shopMarker is removed before clear, which removes every marker anyway.
                if (shopMarker != null) {
                    shopMarker.remove();
                }
                map.clear();
            }
        } else {
            if (shopMarker != null) {
                shopMarker.remove();
            }
            map.clear();
        }
    }

    private void requestEmployees() {
        // The fourth argument is always 0; the product class and coordinates come from the fields
        // at call time.
        GoHomeRequestHelper.tohomeEmployee(this, loginUser == null ? "" : loginUser.id, 0, productClassId, latitude, longitude);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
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
    public void onDestroy() {
        // The map view is destroyed before the base class runs its own teardown.
        binding.mapView.onDestroy();
        super.onDestroy();
    }

}
