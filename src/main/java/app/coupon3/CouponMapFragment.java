/*
 * Shows a map with a centred pin and a bottom sheet listing nearby shops that offer coupons, and
 * reloads that list whenever a location fix arrives or the map stops moving. goLBS asks for
 * permission and a location, moves the camera and calls loadCoupons; finished camera moves call
 * loadCoupons too, with the camera target. loadCoupons starts a spinner and sends a request whose
 * result comes back through dispatchNetResponse into setData, which refills the shops list shared
 * with the adapter and redraws the markers. The sheet switches between a short bar
 * (collapsedHeight) and a taller peek (peekHeight), and the two sheet callbacks plus
 * setLocationBottom keep the more-shops bar, the drag lock and the location button margin in step.
 * Tapping a shop requires login, stores selectedShop and fetches its coupons, which the second
 * response branch shows in a dialog.
 */
package app.coupon3;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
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
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.coupon.CouponSearchActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.coupon.NearbyCouponBean;
import com.talsara.wodeshaoyang.data.coupon.NearbyShopBean;
import com.talsara.wodeshaoyang.data.coupon.ShopCouponBean;
import com.talsara.wodeshaoyang.data.helper.CouponRequestHelper;
import com.talsara.wodeshaoyang.view.CircleImageView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import coupon.ui.NearbyShopAdapter;
import app.callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.binding.CouponMapFragmentBinding;
import app.dialog.ShopCouponDialog;
import org.greenrobot.eventbus.EventBus;
import app.image2.ImageLoader;
import app.popup.CouponFilterPopup;
import app.popup.SharePopup;
import app.popup.SharePopupMenu;
import app.strings.Messages;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DrawableFactory;
import app.util.LocationUtils;
import app.util.PermissionUtils;
import app.util.SkinTheme;

import java.util.ArrayList;
import java.util.List;

public class CouponMapFragment extends BaseBindingFragment implements View.OnClickListener {

    /**
     * Set by inflaterView; initData, initWidget and every later method read it, so the view must
     * be inflated before any of them runs.
     */
    private CouponMapFragmentBinding binding;
    private View rootView;
    /**
     * Created in setBehavior, which initWidget calls; the camera listener and onClick use it, so
     * those callbacks need initWidget to have run first.
     */
    private BottomSheetBehavior sheetBehavior;
    /**
     * Filter type and sort chosen in CouponFilterPopup, both starting at 0; every loadCoupons
     * request sends them, and the popup opens with them preselected.
     */
    private int filterType = 0;
    private int filterSort = 0;
    /**
     * All three are pixel values. screenHeight is the screen height less 100dp, and also less the
     * status bar height when the status bar is translucent. It is compared against the sheet's top
     * edge in the sheet callbacks.
     */
    private int screenHeight, peekHeight, collapsedHeight;
    /**
     * Pixels per dp, used to turn dp amounts into pixels by multiplying, e.g. 50 * unitSize.
     */
    private int unitSize;
    private GradientDrawable topBackground;
    private GradientDrawable bottomBackground;
    private TencentMap map;
    private NearbyCouponBean nearbyCoupon;
    /**
     * The same list object is passed to NearbyShopAdapter, so setData must clear and refill it in
     * place; assigning a new list would leave the adapter showing the old one.
     */
    private List shops;
    private NearbyShopAdapter shopAdapter;
    /**
     * Written when a shop is tapped and read when its coupon response arrives, so only the most
     * recent tap is shown in the dialog.
     */
    private NearbyShopBean selectedShop;
    private RotateAnimation loadingAnimation;

    /**
     * The point sent with each coupon request: the location fix or the last finished camera
     * target, whichever came last.
     */
    private double latitude, longitude;
    private ImageView locationButton;

    public static CouponMapFragment newInstance() {
        return new CouponMapFragment();
    }

    @Override
    public void initData() {
        super.initData();
        shops = new ArrayList();
        goLBS();
        unitSize = NavigationBarUtils.dpToPx(mContext, 1);
        // Example with a 1080px-wide screen at unitSize 3: (1080 - 90) * 157 / 700.0 = 222.04,
        // cast to 222 before the * 3, giving 666; adding 150 and 24 gives 840px.
        peekHeight = 50 * unitSize + (int) ((NavigationBarUtils.getScreenWidth(mContext) - NavigationBarUtils.dpToPx(mContext, 30)) * 157 / 700.0) * 3 + 8 * unitSize;
        collapsedHeight = 50 * unitSize;
        // Example: a 2340px screen at unitSize 3 gives 2340 - 300 = 2040, and the status bar
        // height is also subtracted when the bar is translucent.
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            screenHeight = NavigationBarUtils.getScreenHeight(mContext) - 100 * unitSize - NavigationBarUtils.getStatusBarHeight(mContext);
        } else {
            screenHeight = NavigationBarUtils.getScreenHeight(mContext) - 100 * unitSize;
        }
        // Rounded outline in the theme colour with a transparent fill, for the filter button.
        topBackground = DrawableFactory.createRoundDrawable(Color.TRANSPARENT, unitSize / 2, SkinTheme.getInstance().getThemeColor(), 0, 0,
                14 * unitSize, 14 * unitSize, 14 * unitSize, 14 * unitSize);
        // White rounded box with a divider-coloured border. The search bar uses it here, and
        // fillInfoView reuses the same drawable for every info window.
        bottomBackground = DrawableFactory.createRoundDrawable(mContext.getResources().getColor(R.color.white), unitSize, mContext.getResources().getColor(R.color.base_dividingline_color), 0, 0,
                4 * unitSize, 4 * unitSize, 4 * unitSize, 4 * unitSize);
        binding.couponMapBottomContent.filterText.setTextColor(SkinTheme.getInstance().getThemeColor());
        binding.couponMapBottomContent.filterText.setBackground(topBackground);
        binding.searchShopRl.setBackground(bottomBackground);
    }

    /**
     * Nothing happens if permission is refused or the location lookup fails; the map keeps its
     * current position and no coupons are requested.
     */
    private void goLBS() {
        PermissionUtils.requestLocationPermission(this,1,"获取您的当前位置以便于为您推荐周边生活服务", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                LocationUtils.requestLocation(mContext, new LocationUtils.LocationCallback() {
                    @Override
                    public void Success(TencentLocation tencentLocation) {
                        // The camera moves before latitude and longitude are set; loadCoupons
                        // reads those fields, so it must stay after both assignments.
                        mapToLocation(new LatLng(tencentLocation.getLatitude(),tencentLocation.getLongitude()));
                        latitude = tencentLocation.getLatitude();
                        longitude = tencentLocation.getLongitude();
                        loadCoupons();
                    }

                    @Override
                    public void Error() {

                    }
                });
            }

            @Override
            public void onFailed() {

            }
        });
    }

    /**
     * Adds a pin image over the centre of the map view. Each finished camera move reloads coupons
     * at the camera target, so the pin marks the point being searched.
     */
    private void addLocationMarker() {
        locationButton = new ImageView(mContext);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        layoutParams.gravity = Gravity.CENTER;  // 设置为中间
        locationButton.setLayoutParams(layoutParams);

        locationButton.setImageResource(R.mipmap.location); // 使用自定义的图标

        binding.mapview.addView(locationButton);
    }

    /**
     * Zoom level 13 is used for every jump, including each press of the location button.
     */
    private void mapToLocation(LatLng latLng) {
        CameraUpdate cameraUpdate = CameraUpdateFactory
                .newLatLngZoom(latLng, 13F);
        // The map is fetched here when it is not yet set, so this works whichever of goLBS's
        // callback and initWidget runs first.
        if (map==null) {
            map = binding.mapview.getMap();
        }
        map.moveCamera(cameraUpdate);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = CouponMapFragmentBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();
        return rootView;
    }

    /**
     * Turns off the compass, the map's own location button and the zoom controls; the fragment
     * supplies its own location button instead.
     */
    private void setUp(TencentMap map) {
        UiSettings settings = map.getUiSettings();
        settings.setCompassEnabled(false);
        settings.setMyLocationButtonEnabled(false);
        settings.setZoomControlsEnabled(false); // 隐藏缩放控件
        // The listener is set on the field, which initWidget has just set to the same map object
        // passed in.
        this.map.setOnCameraChangeListener(new TencentMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(final CameraPosition cameraPosition) {
                // Any camera movement drops the sheet to the short bar, locks dragging and shows
                // the more-shops bar, so the map stays visible while it moves.
                sheetBehavior.setDraggable(false);
                sheetBehavior.setPeekHeight(collapsedHeight);
                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                binding.couponMapBottomContent.moreShopLayout.setVisibility(View.VISIBLE);
                setLocationBottom(true);
            }
            @Override
            public void onCameraChangeFinished(CameraPosition cameraPosition) {
                Logger.logError(cameraPosition.target.latitude + "-Finish-" +cameraPosition.target.longitude);
                // The camera target becomes the new search point, and each finished move sends a
                // fresh request.
                latitude = cameraPosition.target.latitude;
                longitude = cameraPosition.target.longitude;
                loadCoupons();
            }
        });
        addLocationMarker();
    }

    /**
     * The spinner started here is stopped only when the first branch of dispatchNetResponse
     * handles the reply.
     */
    private void loadCoupons() {
        startLoadingAnimation();
        CouponRequestHelper.couponShopIndex(CouponMapFragment.this, BaseApplication.getInstance().getLoginUserId(), latitude, longitude, filterType, filterSort, null,0);
    }

    public void initWidget(View rootView) {
        super.initWidget(rootView);
        map = binding.mapview.getMap();
        setUp(map);
        setBehavior();
        binding.couponMapBottomContent.listLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.DISABLED);
        binding.couponMapBottomContent.listLayout.setBackgroundColor(getResources().getColor(R.color.white));
        // The adapter keeps the shops list, so later changes to it appear after
        // notifyAdapterDataChanged is called.
        shopAdapter = new NearbyShopAdapter(mContext, shops);
        binding.couponMapBottomContent.listLayout.setAdapter(shopAdapter);
        shopAdapter.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only rows tagged with a NearbyShopBean react to a tap. The login step runs
                // before the request, and the shop is stored only once the login callback fires.
                if (v.getTag()!=null && v.getTag() instanceof NearbyShopBean) {
                    LoginActivity.loginWithListener(mContext, new LoginCallback() {
                        @Override
                        public void onLogin(LoginBean loginBean) {
                            selectedShop = (NearbyShopBean)v.getTag();
                            // The progress dialog is cancelled by the second branch of
                            // dispatchNetResponse.
                            showProgressDialog();
                            CouponRequestHelper.couponShopGetList(CouponMapFragment.this,loginBean.id,selectedShop.id);
                        }
                    });
                }
            }
        });
        binding.location.setOnClickListener(this);
        binding.couponMapBottomContent.moreShopLayout.setOnClickListener(this);
        binding.searchShopRl.setOnClickListener(this);
        binding.couponMapBottomContent.filterText.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
       // The location button runs the full permission and lookup again, which moves the camera and
       // reloads coupons.
       if(view.getId()==R.id.location){
           goLBS();
       }else if(view.getId()==R.id.filter_tv){
            CouponFilterPopup popup = new CouponFilterPopup(mContext, filterType, filterSort, new CouponFilterPopup.CouponSelectListener() {
                @Override
                public void onConfirm(int SelectType, int SelectSort) {
                    filterType = SelectType;
                    filterSort = SelectSort;
                    // When the sheet is expanded the list covers the map, so a progress dialog is
                    // shown as well as the spinner over the map.
                    if(sheetBehavior.getState()==BottomSheetBehavior.STATE_EXPANDED) {
                        showProgressDialog();
                    }
                    loadCoupons();
                }
            });
           popup.show(binding.couponMapCl);
        }else if(view.getId()==R.id.search_shop_rl){
           ActivityLauncher.startActivityClearTop(mContext,CouponSearchActivity.class);
        }else if(view.getId()==R.id.more_shop_ll){
           // Raises the sheet from the short bar to the full peek and moves the location button up
           // above it.
           sheetBehavior.setPeekHeight(peekHeight);
           binding.couponMapBottomContent.moreShopLayout.setVisibility(View.GONE);
           setLocationBottom(false);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void dispatchNetResponse(String errorNo,
                                    int requestCode, String errorMsg, final Object response) {
        super.dispatchNetResponse(errorNo, requestCode, errorMsg,
                response);
        // Both branches cancel the progress dialog and go through the same three outcomes: errorNo
        // "500" with a response of the expected type counts as data, "-1" shows a network error
        // toast, and anything else shows the server message.
        switch (requestCode) {
            case 71686:
                //获指定地点商家可领优惠券的店家列表
                Logger.logError("=========dispatchNetResponse============COUPON_SHOP_INDEX========1=====");
                cancelProgressDialog();
                // Only this branch stops the spinner, because only loadCoupons starts it.
                stopLoadingAnimation();
                if ("500".equals(errorNo)) {
                    if (response != null && response instanceof NearbyCouponBean) {
                        nearbyCoupon = (NearbyCouponBean) response;
                        // setData replaces the list and markers; a "500" reply of the wrong type
                        // leaves the earlier shops on screen and only shows a toast.
                        setData();
                    } else {
                        AppToast.showShort(mActivity, Messages.noData());
                    }
                } else if ("-1".equals(errorNo)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity,
                            Messages.loadDataFailed(),
                            errorMsg);
                }
                break;
            case 71687:
                //获取店家可领取的优惠券
                cancelProgressDialog();
                if ("500".equals(errorNo)) {
                    if (response != null && response instanceof ShopCouponBean) {
                        ShopCouponBean shopCoupon = (ShopCouponBean) response;
                        // selectedShop was stored by the row click that sent this request.
                        new ShopCouponDialog(mContext,shopCoupon,selectedShop).show();
                    } else {
                        AppHelper.showJsonMessageToast(mActivity,
                                Messages.loadDataFailed(),
                                errorMsg);
                    }
                } else if ("-1".equals(errorNo)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity,
                            Messages.loadDataFailed(),
                            errorMsg);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // The map view must be destroyed before super.onDestroy, because this method uses binding.
        binding.mapview.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The map view has no lifecycle of its own, so the fragment forwards resume and pause to
        // it.
        binding.mapview.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.mapview.onResume();
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    /**
     * Drag is turned on only while the sheet rests at the full peek. The short bar is locked, and
     * so is any upward slide; the expanded state leaves it unchanged.
     */
    private void setBehavior() {
        sheetBehavior = BottomSheetBehavior.from(binding.bottomSheet);
        sheetBehavior.setHideable(false);
        sheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback(){
            // Tracks where the sheet rests: 0 for the short bar, 1 for collapsed at the full peek,
            // 2 for expanded. SETTLING reads it to decide whether to raise the sheet.
            int state;
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                switch (newState){
                    case BottomSheetBehavior.STATE_DRAGGING:
                        // A drag that begins with the sheet's top at or below screenHeight means
                        // the sheet is down at the short bar.
                        if(binding.bottomSheet.getTop() >= screenHeight) {
                            binding.couponMapBottomContent.moreShopLayout.setVisibility(View.VISIBLE);
                            setLocationBottom(true);
                        }
                        break;
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        // A collapse at the short bar shows the more-shops bar and locks drag; a
                        // collapse at the full peek moves the location button up.
                        if(sheetBehavior.getPeekHeight()==collapsedHeight){
                            binding.couponMapBottomContent.moreShopLayout.setVisibility(View.VISIBLE);
                            sheetBehavior.setDraggable(false);
                            state = 0;
                            setLocationBottom(true);
                        }else {
                            state = 1;
                            setLocationBottom(false);
                        }
                        break;
                    case BottomSheetBehavior.STATE_SETTLING:
                            if(sheetBehavior.getPeekHeight()==collapsedHeight){
                                sheetBehavior.setDraggable(false);
                            }
                            // If the sheet settles while at the short bar and state is 0, it is
                            // raised to the full peek and collapsed there, so a settle from the
                            // short bar ends at the taller peek.
                            if(sheetBehavior.getPeekHeight()==collapsedHeight&&state==0){
                                sheetBehavior.setPeekHeight(peekHeight);
                                sheetBehavior.setDraggable(true);
                                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                                state = 0;
                                setLocationBottom(false);
                            }
                        break;
                    case BottomSheetBehavior.STATE_HIDDEN:
                        // The sheet is not hideable, but if it reports hidden it is forced back to
                        // the collapsed short bar.
                        sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        binding.couponMapBottomContent.moreShopLayout.setVisibility(View.VISIBLE);
                        sheetBehavior.setPeekHeight(collapsedHeight);
                        state= 0;
                        setLocationBottom(true);
                        break;
                    case BottomSheetBehavior.STATE_EXPANDED:
                        binding.couponMapBottomContent.moreShopLayout.setVisibility(View.GONE);
                        state = 2;
                        break;
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                // A slide upward from the short bar hides the more-shops bar.
                if(slideOffset>=0 && binding.couponMapBottomContent.moreShopLayout.getVisibility()==View.VISIBLE){
                    if(sheetBehavior.getPeekHeight()==collapsedHeight) {
                        binding.couponMapBottomContent.moreShopLayout.setVisibility(View.GONE);
                    }
                }
                if(slideOffset<=0){
                    if(sheetBehavior.getPeekHeight()==peekHeight) {
                        sheetBehavior.setDraggable(true);
                    }else {
                        sheetBehavior.setDraggable(false);
                    }
                }else {
                    sheetBehavior.setDraggable(false);
                }
                // Within 5px of screenHeight, e.g. top at 2035 or lower when screenHeight is 2040,
                // the sheet counts as down and the more-shops bar comes back.
                if(binding.bottomSheet.getTop() >= screenHeight-5) {
                    binding.couponMapBottomContent.moreShopLayout.setVisibility(View.VISIBLE);
                    setLocationBottom(true);
                }
                // With screenHeight 2040 and peekHeight 840, the bounds are 2040 - 420 = 1620 and
                // (2040 - 840) / 2 = 600. A top between 600 and 1620 switches to the full peek
                // with drag allowed, and a top at 600 or above (higher up) changes nothing. The
                // two remaining cases, at or below 1620 whether sliding down or not, fall back to
                // the short bar.
                if(binding.bottomSheet.getTop() < (screenHeight-peekHeight/2.0)&& binding.bottomSheet.getTop() > (screenHeight-peekHeight)/2.0){
                    sheetBehavior.setPeekHeight(peekHeight);
                    sheetBehavior.setDraggable(true);
                    setLocationBottom(false);
                }else if(binding.bottomSheet.getTop() <= (screenHeight-peekHeight)/2.0){

                }else if(binding.bottomSheet.getTop() >= (screenHeight-peekHeight/2.0)&&slideOffset<0){
                    sheetBehavior.setPeekHeight(collapsedHeight);
                    sheetBehavior.setDraggable(false);
                }else{
                    //收起
                    sheetBehavior.setPeekHeight(collapsedHeight);
                    sheetBehavior.setDraggable(false);

                }
            }
        });
    }

    /**
     * Called on each successful index reply. The old shops and all map markers are cleared first,
     * so the screen shows only the latest result.
     */
    private void setData() {
        shops.clear();
        map.clear();
        if(nearbyCoupon != null && nearbyCoupon.list != null && !nearbyCoupon.list.isEmpty()) {
            binding.couponMapBottomContent.loadDataView.setVisibility(View.GONE);
            // The count shown is the size of the returned list.
            binding.couponMapBottomContent.shopNumText.setText("地图附近上" + nearbyCoupon.list.size() + "家商户可领优惠券");
            for (int i = 0; i < nearbyCoupon.list.size(); i++) {
                final NearbyShopBean bean = nearbyCoupon.list.get(i);
                shops.add(bean);
                binding.couponMapBottomContent.listLayout.notifyAdapterDataChanged();
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(new LatLng(bean.latitude, bean.longitude));
                markerOptions.title(bean.shopname);
                markerOptions.draggable(false);
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.coupon_shop_location)));
                // The marker's tag carries the shop bean, which fillInfoView reads to fill the
                // bubble.
                map.addMarker(markerOptions).setTag(bean);
                ShopInfoWindowAdapter adapter = new ShopInfoWindowAdapter();
                map.setInfoWindowAdapter(adapter);
                // The adapter and click listener are set again on each pass through the loop, with
                // the same effect each time. Returning true shows this marker's info window
                // without the map's default click handling.
                map.setOnMarkerClickListener(new TencentMap.OnMarkerClickListener() {
                    @Override
                    public boolean onMarkerClick(Marker marker) {
                        marker.showInfoWindow();
                        return true; // 返回 true 表示已处理点击事件
                    }
                });
                // With at least one shop, the sheet opens to the full peek so its rows can be
                // seen.
                sheetBehavior.setPeekHeight(peekHeight);
                binding.couponMapBottomContent.moreShopLayout.setVisibility(View.GONE);
                setLocationBottom(false);
            }
        }else {
            //没数据
            sheetBehavior.setPeekHeight(peekHeight);
            setLocationBottom(false);
            binding.couponMapBottomContent.moreShopLayout.setVisibility(View.GONE);
            // shops was cleared above, so this refresh empties the list before the empty view is
            // shown.
            binding.couponMapBottomContent.listLayout.notifyAdapterDataChanged();
            binding.couponMapBottomContent.shopNumText.setText("地图附近上" + 0 + "家商户可领优惠券");
            binding.couponMapBottomContent.loadDataView.setVisibility(View.VISIBLE);
            binding.couponMapBottomContent.loadDataView.showEmptyText("暂无可领取的优惠券,去看看优惠券列表吧");
        }
    }

    /**
     * Inflates one info view and reuses it for every marker, filling it again each time the map
     * asks for it.
     */
    public class ShopInfoWindowAdapter implements TencentMap.InfoWindowAdapter {

        private View infoView = null;

        @Override
        public View getInfoWindow(Marker marker) {
            if (null == infoView) {
                infoView = LayoutInflater.from(mContext).inflate(R.layout.coupon_map_info, null);
            }
            // 更新 infoView 的内容
            fillInfoView(marker, infoView);
            return infoView; // 返回非空的 View 对象
        }

        @Override
        public View getInfoContents(Marker marker) {
            // getInfoWindow already supplies the whole window, so no separate contents are given.
            return null; // 返回 null 表示使用默认内容
        }

        /**
         * A marker without a NearbyShopBean tag leaves the view as the last shop filled it.
         */
        private void fillInfoView(Marker marker, View view) {
            if(marker.getTag() != null && marker.getTag() instanceof NearbyShopBean){
                NearbyShopBean shop = (NearbyShopBean)marker.getTag();
                view.findViewById(R.id.shop_ll).setBackground(bottomBackground);
                TextView shop_tv = view.findViewById(R.id.shop_tv);
                TextView num_tv = view.findViewById(R.id.num_tv);
                CircleImageView img = view.findViewById(R.id.shop_img);
                shop_tv.setText(shop.shopname);
                num_tv.setText(shop.couponNum + "张优惠券");
                ImageLoader.getInstance().loadImageAdaptive(img,shop.logo);
            }
        }
    }

    /**
     * true places the location button 60dp from the bottom, just above the 50dp short bar. false
     * places it 10dp above the full peek, e.g. 30 + 840 = 870px at unitSize 3.
     */
    public void setLocationBottom(boolean b) {
        if(b) {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) binding.location.getLayoutParams();
            layoutParams.setMargins(10 * unitSize, 0, 0, 60 * unitSize);
            binding.location.setLayoutParams(layoutParams);
        }else {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) binding.location.getLayoutParams();
            layoutParams.setMargins(10 * unitSize, 0, 0, 10 * unitSize+peekHeight);
            binding.location.setLayoutParams(layoutParams);
        }
    }

    /**
     * A new animation is built on each call and replaces any running one, so repeated reloads do
     * not stack spinners.
     */
    private void startLoadingAnimation() {
        binding.loadCv.setVisibility(View.VISIBLE);
        // 创建RotateAnimation对象来定义旋转动画
        loadingAnimation = new RotateAnimation(
                0f, // 开始角度为0
                359f, // 结束角度为359
                Animation.RELATIVE_TO_SELF, 0.5f, // 支撑点为中心
                Animation.RELATIVE_TO_SELF, 0.5f); // 支撑点为中心
        loadingAnimation.setDuration(700); // 动画持续时间为700毫秒
        loadingAnimation.setRepeatCount(Animation.INFINITE); // 动画无限重复
        LinearInterpolator interpolator = new LinearInterpolator(); // 添加线性插值器实现匀速运动
        loadingAnimation.setInterpolator(interpolator);
        loadingAnimation.setFillAfter(true); // 动画结束后保持状态
        // 启动动画
        binding.loadImg.startAnimation(loadingAnimation);
    }

    /**
     * Clearing the animation before hiding the view means the image starts from rest the next time
     * it is shown.
     */
    private void stopLoadingAnimation() {
        binding.loadImg.clearAnimation();
        binding.loadCv.setVisibility(View.GONE);
    }

    /**
     * type 1 opens the single share menu; any other value opens the list popup with an empty item
     * list, whose callback returns false for every item.
     */
    public void showShareMenu(View v, int type) {
        if(type==1) {
            SharePopupMenu sharePopupMenu = new SharePopupMenu((BaseActivity) mActivity, null);
            sharePopupMenu.setShareObj(getShareObj());
            sharePopupMenu.toggle(v);       //单个分享
        }else {
            ArrayList<OMenuItem> myMenuItems = new ArrayList<OMenuItem>();
            SharePopup sharePopup = new SharePopup((BaseActivity) getActivity(), myMenuItems,new MenuItemCallback() {
                @Override
                public boolean onCallBack(OMenuItem m, int location) {
                    return false;
                }
            });
            sharePopup.showShareLists(getShareObj());
            sharePopup.togglePopup(v);      //多个分享
        }
    }

    /**
     * Returns null when no coupon data has loaded yet, or when both the share URL and the
     * description are empty; the share popups receive that null as it is.
     */
    private ShareObj getShareObj() {
        ShareObj shareObj = null;
        if(nearbyCoupon != null && (!TextTimeUtils.isEmptyOrNull(nearbyCoupon.shareUrl)|| !TextTimeUtils.isEmptyOrNull(nearbyCoupon.shareDesc))) {
            shareObj = new ShareObj();
            shareObj.setTitle(nearbyCoupon.shareTitle);
            shareObj.setShareId("0");
            shareObj.setContent(nearbyCoupon.shareDesc);
            shareObj.setShareUrl(nearbyCoupon.shareUrl);
            shareObj.setImgUrl(nearbyCoupon.shareImg);
            shareObj.setShareType(29);
        }
        return shareObj;
    }

}
