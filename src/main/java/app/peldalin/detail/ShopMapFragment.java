/*
 * Shows nearby shops on a map, with a draggable bottom-sheet list under it. When the widgets are
 * set up, it asks for location permission. It then moves the camera to the device position, or to
 * fallback coordinates from the app's home data. Each time the camera stops moving, it stores the
 * centre and reloads page 0 of the shop list. Each response page redraws the markers and fills the
 * list shared with the adapter. Tapping a marker narrows the list to that one shop, and
 * bottom-sheet callbacks show or hide the title bar, location button and collapse arrow as the
 * sheet moves.
 */
package app.peldalin.detail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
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
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.peldalin.PeldaLinShopDetailActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.instore.InStoreSearchActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.peldalin.PeldaLinShopDataBean;
import com.talsara.wodeshaoyang.data.peldalin.PeldaLinShopListBean;
import com.talsara.wodeshaoyang.data.helper.PeldaLinHelper;
import com.talsara.wodeshaoyang.data.takeaway.TakeawayOrderBean;
import com.talsara.wodeshaoyang.enums.TakeawayOrderStatusType;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.binding.InstoreShopMapBinding;
import app.ebusiness.floor.PeldaLinShopAdapter;
import app.image.ImageCallback;
import app.strings.Messages;
import app.takeaway.picker.OrderStatusDialog;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.DrawableBuilder;
import app.util.LocationUtils;
import app.util.PermissionHelper;
import app.util.SkinTheme;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import app.image2.ImageLoader;

import org.greenrobot.eventbus.EventBus;

public class ShopMapFragment extends BaseBindingFragment {
    public View rootView;
    public InstoreShopMapBinding binding;
    public TencentMap map;
    public int dpUnit;
    public BottomSheetBehavior bottomSheetBehavior;
    public int mTop;
    public int halfHeight;
    public double longitude;
    /**
     * Next page to request. pullDown resets it to 0, and it advances only when a page of 10 or
     * more shops arrives.
     */
    public int pageIndex;
    public double latitude;
    /**
     * Backing list given to the adapter, which is changed in place (cleared, appended, replaced by
     * one shop). It must stay the same instance the adapter was built with.
     */
    public List shopList = new ArrayList<>();
    /**
     * Set to the last marker that was added without a logo.
     */
    public Marker selectedMarker;
    /**
     * Most recent page response. Marker z-index values point into its list, so it has to change
     * together with the markers on the map.
     */
    public PeldaLinShopListBean shopListBean;
    public String[] rainDescriptions;
    public String[] snowDescriptions;
    public LoginBean loginUser;
    public PeldaLinShopAdapter shopAdapter;
    public GradientDrawable themeRoundDrawable;
    public GradientDrawable whiteRoundDrawable;
    public String shopId;
    /**
     * Read when the title bar is set up and when the order status dialog opens. While it is null,
     * no cancel action is shown.
     */
    public TakeawayOrderBean takeawayOrder;
    public int peekHeight;
    public int sidePadding;

    /**
     * Stores the shop id under "shopid". initData reads it back through getArguments(), so the
     * fragment needs to be created here: with the bare constructor the arguments are null.
     */
    public static ShopMapFragment newInstance(String shopId) {
        ShopMapFragment fragment = new ShopMapFragment();
        Bundle args = new Bundle();
        args.putString("shopid", shopId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToParent false, so the container only supplies layout params.
        // binding has to be set here, before initWidget reads its views.
        binding = InstoreShopMapBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void initData() {
        super.initData();
        rainDescriptions = getResources().getStringArray(R.array.weather_rain);
        snowDescriptions = getResources().getStringArray(R.array.weather_snow);
        // One dp in pixels. Every later size in this class is a multiple of it, e.g. 3 on a
        // 3x-density screen.
        dpUnit = NavigationBarUtils.dpToPx(mContext, 1);
        // Height of one header image: 157/700 of the screen width less 30dp. With width 1080px and
        // dpUnit 3, that is (1080 - 90) * 157 / 700 ≈ 222px.
        int mHeadImgHeight = (int) ((NavigationBarUtils.getScreenWidth(mContext) - NavigationBarUtils.dpToPx(mContext, 30)) * 157 / 700.0);
        peekHeight = dpUnit * 50;
        // Continuing that example: 150 + 3 * 222 + 24 = 840px. initWidget uses half of this as the
        // sheet peek height and all of it for the location button margin.
        halfHeight = peekHeight + mHeadImgHeight * 3 + dpUnit * 8;
        Log.i("mHalfHeight", "initData: " + halfHeight);
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            // Screen height less 100dp, also less the status bar when the theme draws under a
            // translucent status bar.
            mTop = NavigationBarUtils.getScreenHeight(mContext) - dpUnit * 100 - NavigationBarUtils.getStatusBarHeight(mContext);
        } else {
            mTop = NavigationBarUtils.getScreenHeight(mContext) - dpUnit * 100;
        }
        Log.i("getTop", "mTop: " + mTop);
        int themeColor = SkinTheme.getInstance().getThemeColor();
        // Transparent fill with a half-dp outline in the theme color and 14dp corners.
        themeRoundDrawable = DrawableBuilder.createRoundDrawable(Color.TRANSPARENT, dpUnit / 2, themeColor, 0, 0, dpUnit * 14, dpUnit * 14, dpUnit * 14, dpUnit * 14);

        int white_color = mContext.getResources().getColor(R.color.white);
        int divideColor = mContext.getResources().getColor(R.color.base_dividingline_color);
        whiteRoundDrawable = DrawableBuilder.createRoundDrawable(white_color, dpUnit, divideColor, 0, 0, dpUnit * 4, dpUnit * 4, dpUnit * 4, dpUnit * 4);
        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        // Throws if the fragment has no arguments; see newInstance.
        shopId = getArguments().getString("shopid");


    }

    @Override
    public void initWidget(View view) {
        super.initWidget(view);
        sidePadding = NavigationBarUtils.dpToPx(mContext, 25);
        map = binding.mapview.getMap();
        // Zoom 16 is set up front, so the view is already at the same zoom changeCamera uses
        // before any location arrives.
        map.moveCamera(CameraUpdateFactory.zoomTo(16));
        UiSettings settings = map.getUiSettings();
        settings.setMyLocationButtonEnabled(false);
        map.setMyLocationEnabled(false);
        // The marker and camera listeners are registered before goLBS, so the camera move that
        // location triggers leads to a list load.
        setUp(map);
        goLBS();
        binding.takeawayOrderTq1.setVisibility(View.GONE);
        // setBehavior must run before the peek height is set, because it creates
        // bottomSheetBehavior.
        setBehavior();
        // Peek is half of halfHeight, e.g. 840 / 2 = 420px.
        bottomSheetBehavior.setPeekHeight(halfHeight / 2);
        int white_color = getResources().getColor(R.color.white);
        int defRadius = NavigationBarUtils.dpToPx(mContext, 5);
        GradientDrawable orderBtnContainerBg = DrawableBuilder.createRoundDrawable(white_color, 0, 0, 0, white_color, defRadius, defRadius, defRadius, defRadius);
        binding.cancelOrderBtn.setBackground(orderBtnContainerBg);
        int defColor = SkinTheme.getInstance().getThemeColor();
        int endColor = SkinTheme.getInstance().getGradientColor();
        // If the theme color is white or equals the gradient color, the header would show no
        // visible gradient, so a fixed pair of colors is used instead.
        if (SkinTheme.getInstance().getThemeColor() == Color.parseColor("#FFFFFF") || SkinTheme.getInstance().getThemeColor() == SkinTheme.getInstance().getGradientColor()) {
            defColor = Color.parseColor("#EC7433");
            endColor = Color.parseColor("#FFFFFF");
        }
        GradientDrawable takeawayplatformBg = DrawableBuilder.createGradientDrawable(defColor, endColor, 270, 0, 0, 0, 0, 0, 0, 0, 0);
        binding.takeawayOrderPlatformBg.setBackground(takeawayplatformBg);
        // Relies on halfHeight and dpUnit from initData.
        setLocationBottom(true);
        binding.myHeadBg.setVisibility(View.GONE);
        initTitleBar();
        binding.mapTitleLy.setVisibility(View.VISIBLE);
        binding.ivBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("onClick", "onClick: ");
                // Collapses the sheet and reapplies the same peek height used at setup.
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                bottomSheetBehavior.setPeekHeight(halfHeight / 2);
            }
        });
        binding.titleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // takeawayOrder is passed as is and may be null.
                new OrderStatusDialog(mContext, takeawayOrder).show();
            }
        });
        binding.searchLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The key here is "shop_id", not the "shopid" key used for this fragment's
                // arguments.
                bundle.putString("shop_id", shopId);
                ActivityLauncher.startActivityWithBundle(mContext, InStoreSearchActivity.class, bundle);
            }
        });
        shopAdapter = new PeldaLinShopAdapter(shopList);
        binding.listAutolayout.setAdapter(shopAdapter);
        // Pull-down refresh is disabled, so only load-more fires. It requests the current
        // pageIndex without resetting it.
        binding.listAutolayout.setRefreshMode(AutoRefreshLayout.RefreshMode.DISABLED);
        binding.listAutolayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onLoadMore() {
                getShopListInfo();
            }

            @Override
            public void onRefresh() {
                pullDown();
            }
        });
        shopAdapter.setClickListener(new PeldaLinShopAdapter.OnShopClickListener() {
            @Override
            public void onShopClick(PeldaLinShopDataBean shopBean, int position) {
                // Opens the tapped shop's detail screen, always passing the constant 2.
                PeldaLinShopDetailActivity.launchActivity(mContext, shopBean.getShop_id(), 2);
            }
        });
        binding.mapRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reruns the whole permission and location flow. The list then reloads once the
                // camera settles.
                goLBS();
            }
        });
        binding.mapTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });


    }

    /**
     * Coordinates of exactly (0, 0) are skipped. The z-index is index + 1, which the marker click
     * listener turns back into a list position: the first shop, index 0, gets z-index 1 and maps
     * back to position 0.
     */
    private void addShopMaker(double laitude, double longtitude, String shopLogo, int index) {
        if (laitude == 0 && longtitude == 0) {
            return;
        }
        Marker marker = map.addMarker(new MarkerOptions().position(new LatLng(laitude, longtitude)));
        View view = LayoutInflater.from(mContext).inflate(R.layout.instore_amap_shoper_marker, null);
        // A plain marker view is drawn at once, so the marker is visible while any logo downloads.
        marker.setIcon(BitmapDescriptorFactory.fromView(view));
        marker.setZIndex(index + 1);
        if (!TextTimeUtils.isEmptyOrNull(shopLogo)) {
            // Logos are requested at 40dp square.
            int pix = NavigationBarUtils.dpToPx(mContext, 40);//实际项目请根据 view 摆放来指定宽高
            ImageLoader.getInstance().downloadImage(shopLogo, pix, pix, new ImageCallback() {
                @Override
                public void onDownLoadSuccess(File file, String url) {
                    super.onDownLoadSuccess(file, url);
                    // Skips the icon update if the fragment was destroyed before the download
                    // finished.
                    if (!isDestoryed) {
                        View view = LayoutInflater.from(mContext).inflate(R.layout.instore_amap_shoper_marker, null);
                        ImageView shoperLogo = (ImageView) view.findViewById(R.id.shopper_head_img);
                        // Decodes the downloaded file and redraws this same marker with a fresh
                        // marker view holding the logo.
                        Bitmap shopLogoBm = BitmapFactory.decodeFile(file.getPath());
                        shoperLogo.setImageBitmap(shopLogoBm);
                        //立即刷新 marker 的图像
                        marker.setIcon(BitmapDescriptorFactory.fromView(view));
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    super.onFailure(e);
                }
            });
        } else {

            // A shop without a logo gets the other marker layout with its label hidden, and
            // becomes selectedMarker.
            selectedMarker = marker;
            View child = LayoutInflater.from(mContext).inflate(R.layout.order_amap_shoper_marker, null);
            child.findViewById(R.id.shopper_qp_ly);
            TextView numberTv = (TextView) child.findViewById(R.id.shopper_qp_label);
            numberTv.setVisibility(View.GONE);
            selectedMarker.setIcon(BitmapDescriptorFactory.fromView(child));
        }
    }

    private void back() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    private void changeCamera(LatLng latLng, boolean animate) {
        // Every callsite here asks for animation: a 1-second move to the point at zoom 16, with no
        // completion callback.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng,
                16);
        if (animate) {
            /**
             * 方法说明：移动地图，以动画方式移动地图，可以设置地图移动的时间。
             * @param cameraUpdate 地图即将移动的位置描述信息
             * @param duration  地图动画时间，单位毫秒
             * @param callback    动画结束回调
             */
            map.animateCamera(cameraUpdate, 1000, null);
        } else {
            map.moveCamera(cameraUpdate);
        }
    }

    private void goLBS() {
        // Request code 1, with the rationale text shown to the user.
        PermissionHelper.requestLocationPermission(this, 1, "获取您的当前位置以便于为您推荐周边生活服务", new PermissionHelper.ResultCallback() {
            @Override
            public void onSuccess() {
                LocationUtils.requestLocation(mContext, new LocationUtils.LocationCallback() {
                    @Override
                    public void Success(TencentLocation location) {
                        // These values are overwritten again by the camera listener when the
                        // animation settles, and those settled values drive the list request.
                        latitude = location.getLatitude();
                        longitude = location.getLongitude();
                        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                        changeCamera(latLng, true);
                        // The camera listener reloads page 0 once the camera settles on these
                        // coordinates.
                    }

                    @Override
                    public void Error() {

                        // Falls back to the coordinates in the app's home data. Double.parseDouble
                        // throws on a null or non-numeric value. If the home data or its about
                        // section is missing, the camera is left where it is.
                        HomeResultBean homeResultBean = BaseApplication.getInstance().getHomeResult();
                        if (homeResultBean != null && homeResultBean.getAbout() != null) {
                            LatLng latLng = new LatLng(Double.parseDouble(homeResultBean.getAbout().latitude), Double.parseDouble(homeResultBean.getAbout().longitude));
                            changeCamera(latLng, true);
                        }

                    }

                });
            }

            @Override
            public void onFailed() {
                // The same fallback is used when the permission is refused.
                HomeResultBean homeResultBean = BaseApplication.getInstance().getHomeResult();
                if (homeResultBean != null && homeResultBean.getAbout() != null) {
                    LatLng latLng = new LatLng(Double.parseDouble(homeResultBean.getAbout().latitude), Double.parseDouble(homeResultBean.getAbout().longitude));
                    changeCamera(latLng, true);
                }
            }
        });
    }

    private void initTitleBar() {
        binding.ivLeft.setImageResource(R.mipmap.garden_back);
        boolean iscancel = false;
        binding.cancelOrderBtn.setVisibility(View.GONE);
        if (takeawayOrder != null) {
            // Finished, cancelled and after-sale-applying orders get no right-hand action. Every
            // other status shows the cancel label and button.
            if (takeawayOrder.order_status == TakeawayOrderStatusType.Finish.getStep() || takeawayOrder.order_status == TakeawayOrderStatusType.Cancel.getStep() || takeawayOrder.order_status == TakeawayOrderStatusType.Applying.getStep()) {//当前是完成订单或者取消订单或者申请售后订单
                binding.ivRight.setText("");
            } else {
                iscancel = true;
                binding.ivRight.setVisibility(View.VISIBLE);
                binding.ivRight.setText(getResources().getString(R.string.takeaway_order_title_cancel));
                binding.cancelOrderBtn.setVisibility(View.VISIBLE);
            }
        } else {
            binding.ivRight.setText("");
        }

        binding.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });

        // The cancel click listener is attached only in the cancellable case.
        if (iscancel) {
            binding.ivRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    @Override
    public void dispatchNetResponse(String errorCode, int netTaskId, String responseStr, Object responseObj) {
        super.dispatchNetResponse(errorCode, netTaskId, responseStr, responseObj);
        // Responses with this task id are treated as shop-list pages. Other ids go only to the
        // base class.
        if (netTaskId == 1216610) {
            cancelProgressDialog();
            // The progress dialog and list loading state are stopped for every outcome, before the
            // error code is checked.
            binding.listAutolayout.finishLoading();
            // Here "500" is the branch that renders data, "-1" is handled as a network error, and
            // any other code shows the server's message or a default.
            if ("500".equals(errorCode)) {
                binding.loadDataView.showContent();
                shopListBean = (PeldaLinShopListBean) responseObj;
                List<PeldaLinShopDataBean> peldaLinShopList = shopListBean.getList();
                // Clearing first means the map shows only the markers of this page. Marker z-index
                // i + 1 then lines up with position i in shopListBean's list.
                map.clearAllOverlays();
                for (int i = 0; i < peldaLinShopList.size(); i++) {
                    // Latitude and longitude come as strings and must parse as numbers, otherwise
                    // parseDouble throws.
                    addShopMaker(Double.parseDouble(peldaLinShopList.get(i).getLatitude()), Double.parseDouble(peldaLinShopList.get(i).getLongitude()), peldaLinShopList.get(i).getLogos(), i);
                }
                // Page 0 replaces the list; later pages append to it.
                if (pageIndex == 0) {
                    shopList.clear();
                }
                if (peldaLinShopList.size() > 0) {
                    shopList.addAll(peldaLinShopList);
                } else {
                    // The empty state is shown only when the first page is empty. An empty later
                    // page leaves the list as it is.
                    if (pageIndex == 0) {
                        binding.loadDataView.showEmpty();
                    }
                }
                // A full page means more may follow. For example, 10 shops on page 0 sets
                // pageIndex to 1 and re-enables loading, while 7 shops shows the no-more-data
                // footer.
                if (peldaLinShopList.size() >= 10) {
                    pageIndex++;
                    binding.listAutolayout.resetLoadStatus();
                } else {
                    binding.listAutolayout.showNoMoreData();
                }
                Logger.logError("=========================EB_ECOMMERCEORDER_LIST_TYPE=======================");
                binding.listAutolayout.notifyAdapterDataChanged();
            } else if ("-1".equals(errorCode)) {
                // Errors are shown only for the first page. A failed later page keeps what is
                // already listed.
                if (pageIndex == 0) {
                    binding.loadDataView.showError(Messages.networkError());
                }
            } else {
                if (pageIndex == 0) {
                    binding.loadDataView.showError(AppHelper.getJsonMessageOr(mActivity, Messages.loadDataFailed(), responseStr));
                }
            }
        }
    }

    private void pullDown() {
        // Resets to the first page before requesting, so the response clears the list.
        pageIndex = 0;
        getShopListInfo();
    }

    public final void getShopListInfo() {
        // Longitude is sent before latitude, both turned into strings by concatenation: 121.5
        // becomes "121.5", and before any location it is "0.0".
        PeldaLinHelper.getInStoreMapShopList(this, longitude + "", latitude + "", "", 1, 1, pageIndex);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // The map view is destroyed before the base class tears down the fragment.
        binding.mapview.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The map view has to get the fragment's resume and pause calls to render and release
        // correctly.
        binding.mapview.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.mapview.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private void setUp(TencentMap aMap) {
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setCompassEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);//设置默认定位按钮是否显示
        uiSettings.setZoomControlsEnabled(false);
        map.setOnMarkerClickListener(new TencentMap.OnMarkerClickListener() {

            @Override
            public boolean onMarkerClick(Marker marker) {
                Log.i("onMarkerClick", "onMarkerClick: " + marker.getId());
                // Maps the marker back to its shop. With z-index 3, position 2 of the latest
                // response's list is used. Returning true consumes the tap.
                List<PeldaLinShopDataBean> peldaLinShopDataList = shopListBean.getList();
                PeldaLinShopDataBean peldaLinShopDataBean = peldaLinShopDataList.get((int) (marker.getZIndex() - 1));
                // The list is cut down to the tapped shop alone, until the next page-0 reload
                // refills it.
                shopList.clear();
                shopList.add(peldaLinShopDataBean);
                binding.listAutolayout.notifyAdapterDataChanged();
                return true;
            }
        });
        map.setOnCameraChangeListener(new TencentMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinished(CameraPosition cameraPosition) {
                Logger.logError(cameraPosition.target.latitude + "-Finish-" + cameraPosition.target.longitude);
                // Stores the settled centre, then reloads the first page around it.
                longitude = cameraPosition.target.longitude;
                latitude = cameraPosition.target.latitude;
                pullDown();
            }
        });
    }

    private void setLocationBottom(boolean isFrist) {
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) binding.location.getLayoutParams();
        // The location button sits 10dp above the half-height line: with halfHeight 840 and dpUnit
        // 3, its bottom margin is 870px.
        layoutParams.setMargins(dpUnit * 10, 0, dpUnit * 10, halfHeight + dpUnit * 10);
    }

    private void setBehavior() {
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet);
        // The sheet's expanded position does not depend on its content height, so it can open up
        // to the top of its parent.
        bottomSheetBehavior.setFitToContents(false);
        // The sheet cannot be swiped away below its peek height.
        bottomSheetBehavior.setHideable(false);
        bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                Logger.logDebug("state settling===" + newState);
                // Collapsed and dragging show the slide handle and hide the collapse arrow;
                // expanded does the reverse.
                switch (newState) {
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        Log.d("bottomsheet-", "state collapsed");
                        binding.viewSliding.setVisibility(View.VISIBLE);
                        binding.ivBottom.setVisibility(View.GONE);
                        break;
                    case BottomSheetBehavior.STATE_DRAGGING:
                        binding.viewSliding.setVisibility(View.VISIBLE);
                        binding.ivBottom.setVisibility(View.GONE);
                        break;
                    case BottomSheetBehavior.STATE_SETTLING:
                        Log.d("bottomsheet-", "state settling");
                        break;
                    case BottomSheetBehavior.STATE_EXPANDED:
                        binding.viewSliding.setVisibility(View.GONE);
                        binding.ivBottom.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }

            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                Logger.logDebug("onSlide===" + slideOffset);

                // Near the top, with 90% or more of the slide range used, the title bar and
                // location button are hidden. Below that they are shown again.
                if (slideOffset >= 0.9) {
                    binding.myHeadBg.setVisibility(View.GONE);
                    binding.mapTitleLy.setVisibility(View.GONE);
                    binding.contentBgAll.setBackgroundResource(R.color.transparent);
                    binding.location.setVisibility(View.GONE);
                } else {
                    binding.location.setVisibility(View.VISIBLE);
                    binding.contentBgAll.setBackgroundResource(R.color.transparent);
                    binding.myHeadBg.setVisibility(View.GONE);
                    binding.mapTitleLy.setVisibility(View.VISIBLE);

                }

            }
        });


    }


}
