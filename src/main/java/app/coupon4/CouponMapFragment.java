/*
 * Shows nearby shops that offer coupons as map markers and in a list inside a draggable bottom
 * sheet. A location fix or the end of a camera move stores latitude and longitude and calls
 * loadCouponShops. dispatchNetResponse keeps the result in couponData and calls setData, which
 * rebuilds the shop list and the markers. Tapping a shop in the list runs app login and then uni
 * login, and then requests that shop's coupons; that response opens ShopCouponDialog for
 * selectedShop. The sheet's peek height switches between topBarHeight (header only) and
 * collapsedHeight (list visible), and setLocationBottom moves the location button to match.
 */
package app.coupon4;

import org.greenrobot.eventbus.EventBus;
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
import com.talsara.wodeshaoyang.activity.ebusinessuni.UniLoginInfoBean;
import com.talsara.wodeshaoyang.activity.takeawayuni.coupon.UniCouponSearchActivity;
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

import java.util.ArrayList;
import java.util.List;

import app.binding.CouponMapFragmentBinding;
import app.callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.callback.UniLoginInfoCallback;
import app.dialog.ShopCouponDialog;
import app.navigation.UniLoginHelper;
import app.popup.CouponFilterPopup;
import app.popup.SharePopup;
import app.popup.SharePopupMenu;
import app.strings.Messages;
import app.util.AppToast;
import app.util.DrawableFactory;
import app.util.IntentNavigator;
import app.util.LocationUtils;
import app.util.PermissionUtils;
import app.util.SkinTheme;
import app.util.TakeAwayUtils;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import coupon.ui.NearbyShopAdapter;
import app.image2.ImageLoader;

/**
 * 优惠券-地图
 */
public class CouponMapFragment extends BaseBindingFragment implements View.OnClickListener {


    /**
     * Created in inflaterView; every other method reaches its views through it.
     */
    public CouponMapFragmentBinding binding;
    /**
     * Filled by the uni-login callback after a shop tap, saved to preferences, and its id sent
     * with the shop-coupon request.
     */
    public UniLoginInfoBean uniUser;

    public View rootView;				// 缓存Fragment view

    /**
     * Last nearby-coupon response; setData reads its list and getShareObj reads its share fields.
     */
    public NearbyCouponBean couponData;
    /**
     * initWidget hands this same list instance to shopAdapter, so setData clears and refills it in
     * place rather than replacing it.
     */
    public List shops;
    public NearbyShopAdapter shopAdapter;

    public BottomSheetBehavior bottomSheet;
    public GradientDrawable topBackground, bottomBackground;
    /**
     * density is the pixel size of 1dp and serves as a multiplier; maxSheetHeight is compared with
     * the sheet's top edge in the bottom-sheet callbacks.
     */
    public int topBarHeight, collapsedHeight, maxSheetHeight, density;
    public ImageView locationButton;
    public RotateAnimation rotateAnimation;
    public TencentMap map;
    /**
     * Set when a list shop is tapped and read again when that shop's coupon response arrives.
     */
    public NearbyShopBean selectedShop;

    /**
     * Sent with every nearby request; both start at 0 and change only through the filter popup.
     */
    public int filterType = 0;
    public int sortType = 0;

    /**
     * Centre point of the nearby query, overwritten by each location fix and each finished camera
     * move.
     */
    public double latitude;
    public double longitude;

    /**
     * 位置标识
     */
    private void addLocationMarker() {

        // The pin is centred in the map view, so it stays at the screen centre while the map pans,
        // which is the camera target used as the query point. It is a view, not a marker, so
        // map.clear in setData leaves it in place.
        locationButton = new ImageView(mContext);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        locationButton.setLayoutParams(lp);
        locationButton.setImageResource(R.mipmap.location);
        binding.mapview.addView(locationButton);
    }

    /**
     * 获取礼券商家列表
     */
    private void loadCouponShops() {
        // The spinner started here is stopped in dispatchNetResponse. The user id comes from the
        // application's stored uni login info, not from uniUser.
        startLoading();
        CouponRequestHelper.couponShopIndexUni(this, BaseApplication.getInstance().getUniLoginInfo().getId(), latitude, longitude, filterType, sortType, null, 0);
    }

    public static CouponMapFragment newInstance() {
        CouponMapFragment fragment = new CouponMapFragment();
        return fragment;
    }

    /**
     * 开始加载
     */
    private void startLoading() {
        binding.loadCv.setVisibility(View.VISIBLE);
        // Turns the image 0 to 359 degrees about its own centre, once every 700 ms. The linear
        // interpolator keeps the speed even, and the infinite repeat means it only ends when
        // stopLoading clears it. Each call builds a new animation.
        rotateAnimation = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(700);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        LinearInterpolator lin = new LinearInterpolator();
        rotateAnimation.setInterpolator(lin);
        rotateAnimation.setFillAfter(true);
        binding.loadImg.startAnimation(rotateAnimation);
    }

    /**
     * 结束加载
     */
    private void stopLoading(){
        // clearAnimation is needed because the infinite repeat never ends the rotation by itself.
        binding.loadImg.clearAnimation();
        binding.loadCv.setVisibility(View.GONE);
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    /**
     * 获取分享数据
     */
    private ShareObj getShareObj(){
        // Stays null when no response has arrived or when both shareUrl and shareDesc are empty;
        // showShareOrMenu passes that null on to the popups.
        ShareObj shareObj = null;
        if(couponData != null) {
            if(!TextTimeUtils.isEmptyOrNull(couponData.shareUrl)|| !TextTimeUtils.isEmptyOrNull(couponData.shareDesc)){
                shareObj = new ShareObj();
                shareObj.setTitle(couponData.shareTitle);
                shareObj.setShareId("0");
                shareObj.setContent(couponData.shareDesc);
                shareObj.setShareUrl(couponData.shareUrl);
                shareObj.setImgUrl(couponData.shareImg);
                shareObj.setShareType(29);
            }
        }
        return shareObj;
    }

    /**
     * 位置服务
     */
    private void goLBS(){
        // On a granted permission, one location request is made. A fix moves the camera to it,
        // stores it and reloads shops. Both failure callbacks are empty, so a denial or location
        // error shows nothing and loads nothing.
        PermissionUtils.requestLocationPermission(this, 1, "获取您的当前位置以便于为您推荐周边生活服务",
                new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onSuccess() {
                        LocationUtils.requestLocation(mContext, new LocationUtils.LocationCallback() {
                            @Override
                            public void Success(TencentLocation location) {
                                mapToLocation(new LatLng(location.getLatitude(), location.getLongitude()));
                                latitude = location.getLatitude();
                                longitude = location.getLongitude();
                                loadCouponShops();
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

    private void mapToLocation(LatLng latLng){
        // Zoom is fixed at 13, and moveCamera jumps there without animation.
        CameraUpdate update = CameraUpdateFactory.newLatLngZoom(latLng, 13f);
        map.moveCamera(update);
    }

    /**
     * 设置底部弹出框行为
     */
    private void setBehavior() {
        // Fit-to-contents is off, so the behavior uses its own offsets, including a half-expanded
        // position, rather than the content height.
        bottomSheet = BottomSheetBehavior.from(binding.bottomSheet);
        bottomSheet.setFitToContents(false);
        bottomSheet.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

            // 0 means collapsed to the header bar, 1 collapsed at list height, 2 expanded; only
            // the SETTLING branch reads it.
            public int savedState;

            @Override
            public void onStateChanged(View bottomSheetView, int newState) {
                switch (newState) {
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        // A peek equal to topBarHeight means only the header shows, so the "more
                        // shops" row appears and hiding is turned off.
                        if(bottomSheet.getPeekHeight() == topBarHeight){
                            binding.couponMapBottomContent.moreShopLayout.setVisibility(View.VISIBLE);
                            bottomSheet.setHideable(false);
                            savedState = 0;
                            setLocationBottom(true);
                        }else{
                            setLocationBottom(false);
                            savedState = 1;
                        }
                        break;
                    case BottomSheetBehavior.STATE_EXPANDED:
                        binding.couponMapBottomContent.moreShopLayout.setVisibility(View.GONE);
                        savedState = 2;
                        break;
                    // When the sheet starts settling from the header-only state (peek
                    // topBarHeight, savedState 0), the peek is raised to collapsedHeight and the
                    // sheet is forced collapsed. A drag from the bar therefore snaps to the list
                    // peek, and hiding is allowed for the next downward drag.
                    case BottomSheetBehavior.STATE_SETTLING:
                        if(bottomSheet.getPeekHeight() == topBarHeight){
                            bottomSheet.setHideable(false);
                        }
                        if(bottomSheet.getPeekHeight() == topBarHeight&&savedState == 0){
                            bottomSheet.setPeekHeight(collapsedHeight);
                            bottomSheet.setHideable(true);
                            bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
                            savedState = 0;
                            setLocationBottom(false);
                       }
                        break;
                    // A hidden sheet never stays hidden: it is put straight back to collapsed at
                    // header height. Swiping down from the list peek ends at the bar.
                    case BottomSheetBehavior.STATE_HIDDEN:
                        bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        binding.couponMapBottomContent.moreShopLayout.setVisibility(View.VISIBLE);
                        bottomSheet.setPeekHeight(topBarHeight);
                        savedState = 0;
                        setLocationBottom(true);
                        break;
                    case BottomSheetBehavior.STATE_DRAGGING:
                        // A top at or below maxSheetHeight means the sheet is near the bottom of
                        // the screen, so the header-only layout is shown.
                        if (binding.bottomSheet.getTop() >= maxSheetHeight) {
                            binding.couponMapBottomContent.moreShopLayout.setVisibility(View.VISIBLE);
                            setLocationBottom(true);
                        }
                }
            }

            @Override
            public void onSlide(View bottomSheetView, float v) {
                // The slide offset is 0 at the peek, rises to 1 when expanded and goes negative
                // toward hidden. The "more shops" row is hidden as soon as the sheet moves up from
                // the header-only peek.
                if(v>=0&&binding.couponMapBottomContent.moreShopLayout.getVisibility()==View.VISIBLE&&bottomSheet.getPeekHeight()==topBarHeight) {
                    binding.couponMapBottomContent.moreShopLayout.setVisibility(View.GONE);
                }

                // Hiding is allowed only at or below the peek, and only while the peek is the list
                // height.
                if (v <=0&&bottomSheet.getPeekHeight()==collapsedHeight) {
                    bottomSheet.setHideable(true);
                } else {
                    bottomSheet.setHideable(false);
                }

                if (binding.bottomSheet.getTop()>=maxSheetHeight-5) {
                    binding.couponMapBottomContent.moreShopLayout.setVisibility(View.VISIBLE);
                    setLocationBottom(true);
                }

                // Picks the peek from the sheet's top. With maxSheetHeight 1800 and
                // collapsedHeight 800: a top between 500 and 1400 gives the list peek; a top at or
                // above 500 leaves things as they are; a top of 1400 or more gives the header
                // peek. The last two branches have the same effect.
                if(binding.bottomSheet.getTop()<maxSheetHeight-(double)collapsedHeight/2
                        &&binding.bottomSheet.getTop()>(double) (maxSheetHeight - collapsedHeight)/2) {
                    bottomSheet.setPeekHeight(collapsedHeight);
                    bottomSheet.setHideable(true);
                    setLocationBottom(false);
            }else if(binding.bottomSheet.getTop() <= (double)(maxSheetHeight - collapsedHeight) / 2) {

                }else if(binding.bottomSheet.getTop() >= maxSheetHeight - (double)collapsedHeight/2&&v<0){
                    bottomSheet.setPeekHeight(topBarHeight);
                    bottomSheet.setHideable(false);
                }else {
                    bottomSheet.setPeekHeight(topBarHeight);
                    bottomSheet.setHideable(false);
                }
            }
        });
    }

    /**
     * 设置数据
     */
    private void setData() {
        // The list and all markers are cleared first, so each response fully replaces the previous
        // one.
        shops.clear();
        // Markers are removed on every response, before new ones are added.
        map.clear();
        if(couponData != null && couponData.list != null && !couponData.list.isEmpty()){
            binding.couponMapBottomContent.loadDataView.setVisibility(View.GONE);
            // The count shown is the size of the response list.
            binding.couponMapBottomContent.shopNumText.setText("地图附近上"+couponData.list.size()+"家商户可领优惠券");
            for(int i = 0 ; i < couponData.list.size(); i++){
                NearbyShopBean item = couponData.list.get(i);
                shops.add(item);
                binding.couponMapBottomContent.listLayout.notifyAdapterDataChanged();
                MarkerOptions options = new MarkerOptions();
                options.position(new LatLng(item.latitude, item.longitude));
                options.title(item.shopname);
                options.draggable(false);
                options.icon(BitmapDescriptorFactory
                        .fromBitmap(BitmapFactory.decodeResource(getResources(),
                                R.mipmap.coupon_shop_location)));
                Marker marker = map.addMarker(options);
                marker.setTag(item);
                // Both the info window adapter and the click listener apply to the whole map, so
                // the ones set on the last pass serve every marker.
                CouponInfoWindowAdapter couponInfoWindowAdapter = new CouponInfoWindowAdapter();
                map.setInfoWindowAdapter(couponInfoWindowAdapter);
                map.setOnMarkerClickListener(new TencentMap.OnMarkerClickListener() {
                    @Override
                    public boolean onMarkerClick(Marker marker) {
                        // Returning true marks the click as handled, and the only visible effect
                        // is the info window.
                        marker.showInfoWindow();
                        return true;
                    }
                });
                // After a non-empty response, the sheet peeks at list height so the list is
                // visible.
                bottomSheet.setPeekHeight(collapsedHeight);
                binding.couponMapBottomContent.moreShopLayout.setVisibility(View.GONE);
                setLocationBottom(false);
            }
        } else {
            // A null or empty list shows a toast, a zero count and the empty-state view, and still
            // raises the sheet to list height.
            AppToast.showShort(mContext, "暂无可领取的优惠券");
            bottomSheet.setPeekHeight(collapsedHeight);
            setLocationBottom(false);
            binding.couponMapBottomContent.moreShopLayout.setVisibility(View.GONE);
            binding.couponMapBottomContent.listLayout.notifyAdapterDataChanged();
            binding.couponMapBottomContent.shopNumText.setText("地图附近上0家商户可领优惠券");
            binding.couponMapBottomContent.loadDataView.setVisibility(View.VISIBLE);
            binding.couponMapBottomContent.loadDataView.showEmptyText("暂无可领取的优惠券,去看看优惠券列表吧");
        }
    }

    /**
     * true places the button 60dp above the bottom, for the header-only sheet; false places it
     * 10dp above a list-height sheet. For example, density 3 and collapsedHeight 840 give a bottom
     * margin of 870px.
     */
    private void setLocationBottom(boolean boo){
        if(boo){
            CoordinatorLayout.LayoutParams btnLl = (CoordinatorLayout.LayoutParams) binding.location.getLayoutParams();
            btnLl.setMargins(10 * density, 0, 0, 60 * density);
            binding.location.setLayoutParams(btnLl);
        }else{
            CoordinatorLayout.LayoutParams btnLl = (CoordinatorLayout.LayoutParams) binding.location.getLayoutParams();
            btnLl.setMargins(10 * density, 0, 0, 10 * density + collapsedHeight );
            binding.location.setLayoutParams(btnLl);
        }
    }

    /**
     * The caller passes this.map, so the parameter and the field are the same object.
     */
    private void setUp(TencentMap map) {
        //set initial map status
        UiSettings uiSettings = map.getUiSettings();
        uiSettings.setCompassEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setZoomControlsEnabled(false);

        //camera change callback
        this.map.setOnCameraChangeListener(new TencentMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                // Any camera move drops the sheet to the header bar so the map is uncovered while
                // panning.
                bottomSheet.setHideable(false);
                bottomSheet.setPeekHeight(topBarHeight);
                bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
                binding.couponMapBottomContent.moreShopLayout.setVisibility(View.VISIBLE);
                setLocationBottom(true);
            }

            @Override
            public void onCameraChangeFinished(CameraPosition cameraPosition) {
                // Each finished move logs the new target, stores it as the query centre and
                // reloads shops there.
                Logger.logError(cameraPosition.target.latitude + "-Finish-" + cameraPosition.target.longitude);
                latitude = cameraPosition.target.latitude;
                longitude = cameraPosition.target.longitude;
                loadCouponShops();
            }
        });

        //add location view
        addLocationMarker();
    }

    /**
     * 信息窗口
     */
    public class CouponInfoWindowAdapter implements TencentMap.InfoWindowAdapter {

        /**
         * Inflated once per adapter and rebound for each marker whose window is shown.
         */
        public View infoView = null;

        @Override
        public View getInfoWindow(Marker marker) {
            if (infoView == null) {
                infoView = LayoutInflater.from(mContext).inflate(R.layout.coupon_map_info, null);
            }
            bindInfoWindowContent(marker, infoView);
            return infoView;
        }

        @Override
        public View getInfoContents(Marker marker) {
            // getInfoWindow always returns a view, so this content-only hook returns null.
            return null;
        }

        public void bindInfoWindowContent(Marker marker, View view) {
            // Markers get their NearbyShopBean tag in setData; any other tag leaves the view as it
            // was last bound.
            if(marker.getTag() != null && marker.getTag() instanceof NearbyShopBean){
                NearbyShopBean item = (NearbyShopBean) marker.getTag();
                // The bottomBackground drawable instance is also set on the search bar.
                view.findViewById(R.id.shop_ll).setBackground(bottomBackground);
                TextView shopName = (TextView) view
                        .findViewById(R.id.shop_tv);
                TextView shopCount = (TextView) view
                        .findViewById(R.id.num_tv);
                CircleImageView logo = (CircleImageView) view.findViewById(R.id.shop_img);
                shopName.setText(item.shopname);
                shopCount.setText(item.couponNum + "张优惠券");
                ImageLoader.getInstance().loadImageAdaptive(logo, item.logo);
            }
        }
    }

    @Override
    public void dispatchNetResponse(String code, int funid, String message, Object data) {
        super.dispatchNetResponse(code, funid, message, data);
       // Only code "500" leads to the data being used, and "-1" shows a network-error toast. Any
       // other code shows the server message through showJsonMessage.
       switch (funid) {
            case 71686:
                // Both indicators are closed here, because a filter change may have opened the
                // progress dialog on top of the spinner.
                cancelProgressDialog();
                stopLoading();
                if ("500".equals(code)) {
                    if (data != null && data instanceof NearbyCouponBean) {
                        couponData = (NearbyCouponBean) data;
                        setData();
                    } else {
                        AppToast.showShort(mActivity, Messages.noData());
                    }
                } else if ("-1".equals(code)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    TakeAwayUtils.showJsonMessage(mActivity, Messages.loadDataFailed(), message);
                }
                break;
            case 71687:
                cancelProgressDialog();
                if ("500".equals(code)) {
                    if (data != null && data instanceof ShopCouponBean) {
                        ShopCouponBean shopCouponBean = (ShopCouponBean) data;
                        // The dialog gets the shop that was stored when the list item was tapped.
                        new ShopCouponDialog(mContext, shopCouponBean, selectedShop).show();
                    } else {
                        TakeAwayUtils.showJsonMessage(mActivity, Messages.loadDataFailed(), message);
                    }
                } else if ("-1".equals(code)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    TakeAwayUtils.showJsonMessage(mActivity, Messages.loadDataFailed(), message);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the returned root is attached by the fragment framework.
        binding = CouponMapFragmentBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();
        return rootView;
    }

    @Override
    public void initData() {
        super.initData();
        // Must exist before initWidget builds the adapter on it.
        shops = new ArrayList();

        goLBS();

        density = NavigationBarUtils.dpToPx(mContext, 1);
        topBarHeight = 50 * density;
         /*底部弹出框的高度*/
        collapsedHeight = (NavigationBarUtils.getScreenWidth(mContext) - NavigationBarUtils.dpToPx(mContext, 30)) * 157 / 700 * 3 + topBarHeight + 8 * density;

        // With a translucent status bar, the status bar height is also subtracted from the maximum
        // sheet height.
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            /*底部弹出框的最大高度*/
            maxSheetHeight = NavigationBarUtils.getScreenHeight(mContext) - 100 * density - NavigationBarUtils.getStatusBarHeight(mContext);
        } else {
            maxSheetHeight = NavigationBarUtils.getScreenHeight(mContext) - 100 * density;
        }

        topBackground = DrawableFactory.createRoundDrawable(Color.TRANSPARENT, 1 * density / 2, SkinTheme.getInstance().getThemeColor(), 0,0,
                14 * density, 14 * density, 14 * density, 14 * density);

        bottomBackground = DrawableFactory.createRoundDrawable(mContext.getResources().getColor(R.color.white), 1 * density,
                mContext.getResources().getColor(R.color.base_dividingline_color), 0,0,4 * density, 4 * density, 4 * density, 4 * density);

        binding.couponMapBottomContent.filterText.setTextColor(SkinTheme.getInstance().getThemeColor());
        binding.couponMapBottomContent.filterText.setBackground(topBackground);
        // bottomBackground is also used on every info window, so these views share one drawable.
        binding.searchShopRl.setBackground(bottomBackground);
    }

    @Override
    public void initWidget(View view) {
        super.initWidget(view);

        // setBehavior must run before any camera callback fires, because the camera listener uses
        // bottomSheet.
        map = binding.mapview.getMap();
        setUp(map);

        setBehavior();

        // Pull-to-refresh is off, so the list changes only through setData.
        binding.couponMapBottomContent.listLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.DISABLED);
        binding.couponMapBottomContent.listLayout.setBackgroundColor(getResources().getColor(R.color.white));
        shopAdapter = new NearbyShopAdapter(mContext, shops);
        binding.couponMapBottomContent.listLayout.setAdapter(shopAdapter);
        shopAdapter.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter must tag the clicked view with its NearbyShopBean; views with other
                // tags are ignored.
                if(v.getTag() != null && v.getTag() instanceof NearbyShopBean){
                    LoginActivity.loginWithListener(mContext, new LoginCallback() {
                        @Override
                        public void onLogin(LoginBean loginBean) {
                            NearbyShopBean shopBean = (NearbyShopBean) v.getTag();
                            selectedShop = shopBean;
                            //区店登录
                            UniLoginHelper.login(mContext, loginBean.mobile, new UniLoginInfoCallback() {
                                @Override
                                public void onLoginInfoLoaded(UniLoginInfoBean uniLoginInfo) {
                                    uniUser = uniLoginInfo;
                                    mUserPreference.saveObject(uniUser, "APP_UNI_USER_KEY");
                                    showProgressDialog();
                                    // This request uses the freshly returned uniUser id, unlike
                                    // loadCouponShops.
                                    CouponRequestHelper.couponShopGetListUi(CouponMapFragment.this, uniUser.getId(), selectedShop.id);
                                }
                            });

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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // The map view must get the lifecycle calls itself. Here it is destroyed before the
        // fragment's own teardown runs.
        EventBus.getDefault().unregister(this);
        binding.mapview.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing and resuming are passed on to the map view after the fragment's own handling.
        binding.mapview.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.mapview.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View view) {
     // The ids match the views registered at the end of initWidget.
     switch (view.getId()){
         case R.id.location://定位
             goLBS();
                    break;
         case R.id.filter_tv://筛选优惠券
             new CouponFilterPopup(mContext, filterType, sortType, new CouponFilterPopup.CouponSelectListener() {
                 @Override
                 public void onConfirm(int type, int sortKey) {
                     filterType = type;
                     sortType = sortKey;
                     // loadCouponShops always starts the spinner. The progress dialog is added
                     // only when the sheet is expanded, and the response closes both.
                     if(bottomSheet.getState() == BottomSheetBehavior.STATE_EXPANDED){
                         showProgressDialog();
                     }
                     loadCouponShops();
                 }
             }).show(binding.couponMapCl);
             break;
         case R.id.search_shop_rl://搜索优惠券商家
             // Opens the shop search screen with clear-top, so an instance already on the stack is
             // reused.
             IntentNavigator.startActivityClearTop(mContext, UniCouponSearchActivity.class);
             break;
         case R.id.more_shop_ll://弹出附近更多商家
             // Raises the sheet from the header bar to the list peek and moves the location button
             // above it.
             bottomSheet.setPeekHeight(collapsedHeight);
             binding.couponMapBottomContent.moreShopLayout.setVisibility(View.GONE);
             setLocationBottom(false);
             break;
     }
    }

    /**
     * type 1 shows SharePopupMenu with the share data; any other value shows SharePopup with an
     * empty item list and a callback that always returns false. Either way, the share data may be
     * null.
     */
    public void showShareOrMenu(View v, int type) {
        if(type == 1){
            SharePopupMenu sharePopupMenu = new SharePopupMenu((BaseActivity) mActivity, null);
            ShareObj shareObj = getShareObj();
            sharePopupMenu.setShareObj(shareObj);
            sharePopupMenu.toggle(v);
        } else {
            // 展示分享菜单
            List list = new ArrayList();
            SharePopup menu = new SharePopup((BaseActivity) getActivity(), list, new MenuItemCallback() {
                @Override
                         public boolean onCallBack(OMenuItem omenuitem, int i) {
                    return false;
                         }
            });
            menu.showShareLists(getShareObj());
            menu.togglePopup(v);
        }
    }
}
