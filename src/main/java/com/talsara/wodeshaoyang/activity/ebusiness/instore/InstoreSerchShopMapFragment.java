/*
 * Shows shops around the map's centre as markers, with a draggable bottom-sheet list of the same
 * shops, and also holds helpers that draw an order's rider, shop and customer markers. initData
 * computes sizes and reads the shop id, then initWidget sets up the map, the sheet and the click
 * handlers, and starts goLBS to move the camera to a location fix or a fallback point. Each
 * finished camera move records the new centre and reloads page 0 through pullDown and
 * getShopListInfo. dispatchNetResponse then redraws one marker per returned shop and fills list1,
 * which the adapter shows and which a marker tap narrows to one shop. The order helpers read
 * mTakeawayOrderBean and fit the camera around whichever points have coordinates.
 */
package com.talsara.wodeshaoyang.activity.ebusiness.instore;

import org.greenrobot.eventbus.EventBus;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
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
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.peldalin.PeldaLinShopDetailActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbInStoreShopDataBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbInStoreShopListBean;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.data.helper.TakeAwayRequestHelper;
import com.talsara.wodeshaoyang.data.takeaway.TakeawayOrderBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeawayOrderStatusBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeawaySenderEntity;
import com.talsara.wodeshaoyang.enums.TakeawayOrderStatusType;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.binding.InstoreShopMapBinding;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.DrawableFactory;
import app.util.LocationUtils;
import app.util.PermissionUtils;
import app.util.SkinTheme;
import app.takeaway.picker.OrderStatusDialog;
import app.image.ImageCallback;
import app.image2.ImageLoader;
import particle.ParticleLock;
import app.strings.Messages;
import app.util2.DateUtils2;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

public class InstoreSerchShopMapFragment extends BaseBindingFragment {
    private static final int TYPE_MAP_SNOW = 101;
    private static final int TYPE_MAP_RAIN = 102;
    public static final int REQUESTCODE_CANCELORDER = 10002;
    private InstoreShopMapBinding binding;
    private View mView;
    private TencentMap mMap;
    private boolean isloading;
    private boolean ispullrefresh;
    private ImageView pimgView;
    private String porderId;
    private String puserId;
    /**
     * Adds one marker for a shop from the list response, skipping a shop whose latitude and
     * longitude are both zero. The marker first gets the plain shop-marker layout as its icon. If
     * a logo URL is given, that icon is replaced by the downloaded image once the download
     * finishes. The z-index is set to index + 1, and the marker click handler in setUp turns it
     * back into a position in shopList, so index must be the shop's position in that list.
     */
    private void addShopMaker(double lat, double lng, String shopLogo, int index) {
        if (lat != 0 || lng != 0) {
            Marker marker = mMap.addMarker(new MarkerOptions().position(new LatLng(lat,
                    lng)));
            // A default icon is set right away, so the marker is visible while the logo is still
            // downloading or if the download fails.
            marker.setIcon(BitmapDescriptorFactory.fromView(LayoutInflater.from(mContext).inflate(R.layout.instore_amap_shoper_marker, null)));
            marker.setZIndex(index + 1);
            if (!TextTimeUtils.isEmptyOrNull(shopLogo)) {
                int px = NavigationBarUtils.dpToPx(mContext, 40);
                // The logo is requested at 40dp square so that it fits the head image slot of the
                // marker layout.
                ImageLoader.getInstance().downloadImage(shopLogo, px, px, new ImageCallback() {

                    @Override
                    public void onDownLoadSuccess(File image, String extra) {
                        super.onDownLoadSuccess(image, extra);
                        // The download finishes asynchronously, so the icon is rebuilt only if the
                        // fragment has not been destroyed in the meantime. The marker captured
                        // from the enclosing call is updated, not a field.
                        if (!isDestoryed) {
                            View view = LayoutInflater.from(mContext).inflate(R.layout.instore_amap_shoper_marker, null);
                            ImageView imageView = (ImageView) view.findViewById(R.id.shopper_head_img);
                            imageView.setImageBitmap(BitmapFactory.decodeFile(image.getPath()));
                            marker.setIcon(BitmapDescriptorFactory.fromView(view));
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        super.onFailure(e);
                    }
                });
            } else {
                // A shop without a logo is also stored in shopMarker, and its icon switches to the
                // order-style layout with the status label hidden.
                shopMarker = marker;
                View view = LayoutInflater.from(mContext).inflate(R.layout.order_amap_shoper_marker, null);
                View qpLayout = view.findViewById(R.id.shopper_qp_ly);
                TextView qpLabel = (TextView) view.findViewById(R.id.shopper_qp_label);
                qpLabel.setVisibility(View.GONE);
                shopMarker.setIcon(BitmapDescriptorFactory.fromView(view));
            }
        }
    }

    /**
     * The latest shop-list response. The marker click handler indexes into its list, so it has to
     * match the markers currently on the map, which dispatchNetResponse keeps true by clearing all
     * overlays before redrawing from it.
     */
    private EbInStoreShopListBean shopList;

    /**
     * Replaces the user's own marker with a location icon at the given point. Any previous user
     * marker is removed first, so at most one is kept. The icon is an ImageView sized mineWidth
     * square, so initWidget must have set mineWidth before this is called. A point where both
     * values are zero is treated as "no position", and only the old marker is removed.
     */
    private void addMakerToMap(double lat, double lng, String cachUrl) {
        if (userMarker != null && !userMarker.isRemoved()) {
            userMarker.remove();
        }

        if (lat != 0 || lng != 0) {
            ImageView mImageView = new ImageView(mContext);
            mImageView.setImageResource(R.mipmap.permission_location);
            mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            mImageView.setLayoutParams(new ViewGroup.LayoutParams(mineWidth, mineWidth));

            MarkerOptions markerOptions = new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromView(mImageView))
                    .position(new LatLng(lat, lng));

            userMarker = mMap
                    .addMarker(markerOptions);
        }
    }

    /**
     * Reports whether a weather code appears in snowArrays, by a linear scan with equals. A null
     * or empty code returns false without scanning. The arrays are loaded in initData, so this
     * must not be called before that.
     */
    private boolean isSnow(String code) {
        boolean isSnow = false;
        if (TextTimeUtils.isEmptyOrNull(code)) {
            return isSnow;
        }
        String[] snows = snowArrays;
        for (String str : snows) {
            if (str.equals(code)) {
                isSnow = true;
                break;
            }
        }
        return isSnow;
    }

    /**
     * Same scan as isSnow but over rainArrays. A null or empty code is false.
     */
    private boolean isRain(String code) {
        boolean isRain = false;
        if (TextTimeUtils.isEmptyOrNull(code)) {
            return isRain;
        }
        String[] rains = rainArrays;
        for (String str : rains) {
            if (str.equals(code)) {
                isRain = true;
                break;
            }
        }
        return isRain;
    }

    /**
     * The three order-tracking markers. Each add method removes its previous marker before adding
     * a new one, so the map keeps at most one live marker per role through these fields.
     */
    private Marker shopMarker, userMarker, senderMarker;
    /**
     * Draws the shop marker for the current order. The old shop marker is removed first, and
     * nothing is added when both coordinates are zero. With a picture URL, the new marker is
     * created only inside the download callback, so it appears after the image arrives and is not
     * added by this method if onFailure fires. The bubble text comes from the order's current
     * step, so mTakeawayOrderBean must be set before this is called.
     */
    private void addShop(double lat, double lng, String profilepic) {
        if (shopMarker != null && !shopMarker.isRemoved()) {
            shopMarker.remove();
        }
        if (lat != 0 || lng != 0) {


            if (!TextTimeUtils.isEmptyOrNull(profilepic)) {
                int px = NavigationBarUtils.dpToPx(mContext, 40);
                // Requests the shop picture at 40dp square, the size of the marker's head image
                // slot.
                ImageLoader.getInstance().downloadImage(profilepic, px, px, new ImageCallback() {

                    @Override
                    public void onDownLoadSuccess(File image, String extra) {
                        super.onDownLoadSuccess(image, extra);
                        if (!isDestoryed) {
                            View view = LayoutInflater.from(mContext).inflate(R.layout.order_amap_shoper_marker, null);
                            ImageView imageView = (ImageView) view.findViewById(R.id.shopper_head_img);
                            imageView.setImageBitmap(BitmapFactory.decodeFile(image.getPath()));
                            View qpLayout = view.findViewById(R.id.shopper_qp_ly);
                            TextView qpLabel = (TextView) view.findViewById(R.id.shopper_qp_label);
                            // The status bubble needs at least one process step. With a null or
                            // empty order_process, the bubble is hidden and only the picture is
                            // shown.
                            if (mTakeawayOrderBean.order_process != null && !mTakeawayOrderBean.order_process.isEmpty()) {
                                qpLayout.setVisibility(View.VISIBLE);
                                TakeawayOrderStatusBean statusBean = mTakeawayOrderBean.order_process.get(mTakeawayOrderBean.order_process.size() - 1);
                                for (int i = 0; i < mTakeawayOrderBean.order_process.size(); i++) {
                                    if (mTakeawayOrderBean.order_process.get(i).local == 1) {
                                        statusBean = mTakeawayOrderBean.order_process.get(i);
                                        break;
                                    }
                                }
                                // The step's ctype chooses the bubble. Type 1 shows the
                                // waiting-for-shop text only while order_status equals the Cash
                                // step, otherwise the bubble is hidden. Type 2 always shows the
                                // waiting text. Types 3, 4, 5, 8, 16, 17 and 19 show the
                                // shop-preparing text. Any other type hides the bubble, for
                                // example 9 or 101, which addRidder treats as delivery steps.
                                switch (statusBean.ctype) {
                                    case 1:
                                        if (mTakeawayOrderBean.order_status == TakeawayOrderStatusType.Cash.getStep()) {
                                            qpLabel.setText("等待商家接单");
                                        } else {
                                            qpLayout.setVisibility(View.GONE);
                                        }
                                        break;
                                    case 2:
                                        qpLabel.setText("等待商家接单");
                                        break;
                                    case 3:
                                    case 4:
                                    case 5:
                                    case 8:
                                    case 16:
                                    case 17:
                                    case 19:
                                        qpLabel.setText("商家正在备货");
                                        break;
                                    default:
                                        qpLayout.setVisibility(View.GONE);
                                        break;
                                }
                            } else {
                                qpLayout.setVisibility(View.GONE);
                            }
                            // The marker is added only here, after the bubble view is complete, so
                            // it takes the finished view as its icon.
                            shopMarker = mMap.addMarker(new MarkerOptions().position(new com.tencent.tencentmap.mapsdk.maps.model.LatLng(lat, lng)));
                            shopMarker.setIcon(BitmapDescriptorFactory.fromView(view));
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        super.onFailure(e);
                    }
                });
            } else {
                // Branch for an order with no shop picture. The same step lookup and ctype switch
                // as the download callback run synchronously, and the label strings carry a
                // trailing "1" in this branch.
                shopMarker = mMap.addMarker(new MarkerOptions().position(new com.tencent.tencentmap.mapsdk.maps.model.LatLng(lat, lng)));
                View view = LayoutInflater.from(mContext).inflate(R.layout.order_amap_shoper_marker, null);
                View qpLayout = view.findViewById(R.id.shopper_qp_ly);
                TextView qpLabel = (TextView) view.findViewById(R.id.shopper_qp_label);

                if (mTakeawayOrderBean.order_process != null && !mTakeawayOrderBean.order_process.isEmpty()) {
                    qpLayout.setVisibility(View.VISIBLE);
                    TakeawayOrderStatusBean statusBean2 = mTakeawayOrderBean.order_process.get(mTakeawayOrderBean.order_process.size() - 1);
                    for (int i = 0; i < mTakeawayOrderBean.order_process.size(); i++) {
                        if (mTakeawayOrderBean.order_process.get(i).local == 1) {
                            statusBean2 = mTakeawayOrderBean.order_process.get(i);
                            break;
                        }
                    }
                    switch (statusBean2.ctype) {
                        case 1:
                            if (mTakeawayOrderBean.order_status == TakeawayOrderStatusType.Cash.getStep()) {
                                qpLabel.setText("等待商家接单1");
                            } else {
                                qpLayout.setVisibility(View.GONE);
                            }
                            break;
                        case 2:
                            qpLabel.setText("等待商家接单1");
                            break;
                        case 3:
                        case 4:
                        case 5:
                        case 8:
                        case 16:
                        case 17:
                        case 19:
                            qpLabel.setText("商家正在备货1");
                            break;
                        default:
                            qpLayout.setVisibility(View.GONE);
                            break;
                    }
                } else {
                    qpLayout.setVisibility(View.GONE);
                }
                shopMarker = mMap.addMarker(new MarkerOptions().position(new com.tencent.tencentmap.mapsdk.maps.model.LatLng(lat, lng)));
                shopMarker.setIcon(BitmapDescriptorFactory.fromView(view));
            }

        }
    }

    /**
     * Draws the customer's marker for the order. Any old user marker is removed, and nothing is
     * added at (0, 0). The marker starts with the empty user layout. When headurl is non-empty, a
     * 70dp image is downloaded and the icon is rebuilt with it, unless the fragment has been
     * destroyed by then. The callback updates the userMarker field, so it changes whichever user
     * marker is current when the download completes.
     */
    private void addUser(double lat, double lng, String headurl) {
        if (userMarker != null && !userMarker.isRemoved()) {
            userMarker.remove();
        }
        if (lat != 0 || lng != 0) {
            userMarker = mMap.addMarker(new MarkerOptions().position(new com.tencent.tencentmap.mapsdk.maps.model.LatLng(lat, lng)));
            View view = LayoutInflater.from(mContext).inflate(R.layout.order_amap_user_marker, null);
            userMarker.setIcon(BitmapDescriptorFactory.fromView(view));
            if (!TextTimeUtils.isEmptyOrNull(headurl)) {
                int px = NavigationBarUtils.dpToPx(mContext, 70);
                ImageLoader.getInstance().downloadImage(headurl, px, px, new ImageCallback() {

                    @Override
                    public void onDownLoadSuccess(File image, String extra) {
                        super.onDownLoadSuccess(image, extra);
                        if (!isDestoryed) {
                            View view = LayoutInflater.from(mContext).inflate(R.layout.order_amap_user_marker, null);
                            ImageView imageView = (ImageView) view.findViewById(R.id.user_head_img);
                            imageView.setImageBitmap(BitmapFactory.decodeFile(image.getPath()));
                            userMarker.setIcon(BitmapDescriptorFactory.fromView(view));
                        }
                    }
                });
            }
        }
    }

    /**
     * The order that the tracking helpers, the title bar and the status dialog read. addShop,
     * addRidder and showMarkes dereference it without a null check, so it must be set before they
     * run.
     */
    private TakeawayOrderBean mTakeawayOrderBean;
    private View senderView;

    /**
     * Draws the rider's marker with a bubble that shows the delivery phase and an arrival
     * estimate. The old rider marker is removed, and nothing is added at (0, 0). The bubble view
     * is kept in senderView.
     */
    private void addRidder(double lat, double lng) {
        if (senderMarker != null && !senderMarker.isRemoved()) {
            senderMarker.remove();
        }
        if (lat != 0 || lng != 0) {
            senderMarker = mMap.addMarker(new MarkerOptions().position(new com.tencent.tencentmap.mapsdk.maps.model.LatLng(lat, lng)));
            senderView = LayoutInflater.from(mContext).inflate(R.layout.order_amap_sender_marker, null);
            View qpLayout = senderView.findViewById(R.id.sender_qb_ly);
            TextView qpTitle = (TextView) senderView.findViewById(R.id.sender_qb_title);
            TextView qpDesc = (TextView) senderView.findViewById(R.id.sender_qb_desc);
            if (mTakeawayOrderBean.order_process != null && !mTakeawayOrderBean.order_process.isEmpty()) {
                qpLayout.setVisibility(View.VISIBLE);
                // the step flagged as current (local == 1), otherwise the last one
                TakeawayOrderStatusBean statusBean = mTakeawayOrderBean.order_process.get(mTakeawayOrderBean.order_process.size() - 1);
                for (int i = 0; i < mTakeawayOrderBean.order_process.size(); i++) {
                    if (mTakeawayOrderBean.order_process.get(i).local == 1) {
                        statusBean = mTakeawayOrderBean.order_process.get(i);
                        break;
                    }
                }
                // Types 4, 5, 8, 16, 17 and 19 show the rider-heading-to-shop title. Types 9 and
                // 101 show the rider-delivering title. Both cases compute the same arrival text
                // from planned_time. Any other type hides the bubble.
                switch (statusBean.ctype) {
                    case 4:
                    case 5:
                    case 8:
                    case 16:
                    case 17:
                    case 19:
                        qpLayout.setVisibility(View.VISIBLE);
                        qpTitle.setText("骑手正赶往商家");
                        // Both times are compared in whole seconds. The current time is in
                        // milliseconds and is divided by 1000, and the parsed planned time is
                        // divided the same way.
                        long nowTime = new Date().getTime() / 1000;
                        long time = 0;
                        try {
                            // A planned_time that is missing or does not match "yyyy-MM-dd HH:mm"
                            // throws here. The exception is swallowed and time stays 0, which
                            // selects the generic in-delivery text below.
                            time = DateUtils2.parseWithPattern(mTakeawayOrderBean.planned_time, "yyyy-MM-dd HH:mm");
                            time = time / 1000;
                        } catch (Exception e) {
                        }
                        if (time > 0) {
                            // Whole minutes remaining, rounded toward zero by integer division.
                            // For a planned time of 12:30 and a current time of 12:10:30, the gap
                            // is 1170 s, which gives 19 minutes. A gap of 59 s or less, or a past
                            // time, gives 0 or less and shows the generic text instead of a count.
                            long mins = (time - nowTime) / 60;
                            if (mins > 0) {
                                qpDesc.setText("预计" + mins + "分钟送达");
                            } else {
                                qpDesc.setText("极速配送中");
                            }
                        } else {
                            qpDesc.setText("极速配送中");
                        }
                        break;
                    // Same estimate as the cases above, with only the title changed.
                    case 9:
                    case 101:
                        qpLayout.setVisibility(View.VISIBLE);
                        qpTitle.setText("骑手正在送餐");
                        long nowTime2 = new Date().getTime() / 1000;
                        long time2 = 0;
                        try {
                            time2 = DateUtils2.parseWithPattern(mTakeawayOrderBean.planned_time, "yyyy-MM-dd HH:mm");
                            time2 = time2 / 1000;
                        } catch (Exception e) {
                        }
                        if (time2 > 0) {
                            long mins = (time2 - nowTime2) / 60;
                            if (mins > 0) {
                                qpDesc.setText("预计" + mins + "分钟送达");
                            } else {
                                qpDesc.setText("极速配送中");
                            }
                        } else {
                            qpDesc.setText("极速配送中");
                        }
                        break;
                    default:
                        qpLayout.setVisibility(View.GONE);
                }
            } else {
                qpLayout.setVisibility(View.GONE);
            }
            senderMarker.setIcon(BitmapDescriptorFactory.fromView(senderView));
        }
    }

    /**
     * The logged-in user, read from preferences in initData. showMarkes reads its headimage for
     * the user marker.
     */
    private LoginBean mLoginBean;

    /**
     * Creates the fragment with the shop id in its arguments. initData reads getArguments()
     * without a null check, so the fragment has to be created with arguments, as done here.
     */
    public static InstoreSerchShopMapFragment newInstance(String shopid) {
        InstoreSerchShopMapFragment fragment = new InstoreSerchShopMapFragment();
        Bundle bundle = new Bundle();
        bundle.putString("shopid", shopid);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Weather code lists from resources, filled in initData and scanned by isSnow and isRain.
     */
    private String[] snowArrays, rainArrays;
    // 店铺id
    private String shopid;

    /**
     * Loads resources and computes the pixel sizes used later by initWidget, setLocationBottom and
     * showMarkes. The layout code reads these fields, so this has to run before them.
     */
    @Override
    public void initData() {
        super.initData();

        rainArrays = getResources().getStringArray(R.array.weather_rain);
        snowArrays = getResources().getStringArray(R.array.weather_snow);

        // mPx is the pixel size of one dp as returned by dpToPx. The later sizes are built by
        // multiplying it, for example 50 * mPx, instead of converting each size on its own.
        mPx = NavigationBarUtils.dpToPx(mContext, 1);
        // The height of one banner-style card: the screen width minus 30dp, scaled by 157/700.
        // With a 1080 px wide screen and mPx = 3, this is (1080 - 90) * 157 / 700 = 222 px.
        int mapHeight = (int) ((NavigationBarUtils.getScreenWidth(mContext) - NavigationBarUtils.dpToPx(mContext, 30)) * 157 / 700.0);
        mDp_50 = 50 * mPx;
        // The bottom sheet's "half" height: three cards, plus 50dp, plus 8dp. Continuing the
        // example, 222 * 3 + 150 + 24 = 840 px. The peek height is half of this, 420 px, and the
        // location button and order camera padding are offset by it.
        mHalfHeight = mapHeight * 3 + mDp_50 + mPx * 8;
        Log.i("mHalfHeight", "initData: "+mHalfHeight);
        // With a translucent status bar, the content area reaches under the status bar, so its
        // height is also subtracted. Otherwise the top is the screen height minus 100dp.
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            mTop = NavigationBarUtils.getScreenHeight(mContext) - 100 * mPx - NavigationBarUtils.getStatusBarHeight(mContext);
        } else {
            mTop = NavigationBarUtils.getScreenHeight(mContext) - 100 * mPx;
        }
        Log.i("getTop", "mTop: "+mTop);
        int radius = 14 * mPx;
        int color = mPx;
        int primaryColor = SkinTheme.getInstance().getThemeColor();
        // A rounded theme-coloured stroke with a 14dp corner radius. Its stroke width is half of
        // mPx, truncated, so mPx = 3 gives a 1 px stroke.
        mDrawable = DrawableFactory.createRoundDrawable(0, (int)(color / 2.0), primaryColor, 0, 0, radius, radius, radius, radius);

        int shopcolor = mContext.getResources().getColor(R.color.white);
        int shopstroke = mPx;
        int shopborder = mContext.getResources().getColor(R.color.base_dividingline_color);
        radius = 4 * mPx;
        mShopDrawable = DrawableFactory.createRoundDrawable(shopcolor, shopstroke, shopborder, 0, 0, radius, radius, radius, radius);

        // The stored user object. A missing entry would leave this null, and showMarkes
        // dereferences it.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        // The shop id given to newInstance. It is passed on when the search screen opens.
        shopid = getArguments().getString("shopid");


    }

    /**
     * Inflates the layout through its view binding. binding is used by every later method that
     * touches views, so nothing view-related works before this runs.
     */
    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
        binding = InstoreShopMapBinding.inflate(inflater, container, false);

        mView = binding.getRoot();

        return mView;
    }

    /**
     * Builds the map screen. The order matters: the map is fetched and its listeners are installed
     * by setUp before goLBS moves the camera, so the first camera move already triggers a list
     * load. setBehavior must run before setPeekHeight, because mBehavior is null until then.
     */
    @Override
    public void initWidget(View root) {
        super.initWidget(root);
        // mineWidth sizes the user location icon in addMakerToMap.
        mineWidth = NavigationBarUtils.dpToPx(mContext, 25);
        mMap = binding.mapview.getMap();
        // The start zoom matches the 16 used by changeCamera, so the first animated move does not
        // jump zoom levels.
        mMap.moveCamera(CameraUpdateFactory.zoomTo(16));
        mMap.getUiSettings().setMyLocationButtonEnabled(false);
        mMap.setMyLocationEnabled(false);
        setUp(mMap);
        goLBS();
        binding.takeawayOrderMainOther.setVisibility(View.GONE);
        setBehavior();
        // The sheet starts collapsed at half of mHalfHeight, which is 420 px in the initData
        // example.
        mBehavior.setPeekHeight(mHalfHeight/2);
        int cancelColor = getResources().getColor(R.color.white);
        int radius = NavigationBarUtils.dpToPx(mContext, 5);
        binding.topicDetailTitlebar.setBackground(DrawableFactory.createRoundDrawable(cancelColor, 0, 0, 0, cancelColor, radius, radius, radius, radius));
        int startColor = SkinTheme.getInstance().getThemeColor();
        int endColor = SkinTheme.getInstance().getGradientColor();
        // A pure white theme, or a theme whose gradient colour equals its main colour, would give
        // a flat header. In those cases a fixed start colour fading to white is used.
        if (SkinTheme.getInstance().getThemeColor() == Color.parseColor("#FFFFFF") || SkinTheme.getInstance().getThemeColor() == SkinTheme.getInstance().getGradientColor()) {
            startColor = Color.parseColor("#EC7433");
            endColor = Color.parseColor("#FFFFFF");
        }
        GradientDrawable drawable = DrawableFactory.createGradientDrawable(startColor,
                endColor, 270, 0, 0, 0, 0, 0f, 0f, 0f, 0f);
        binding.myHeadBg.setBackground(drawable);
        // Lifts the location view above the collapsed sheet. It depends on mHalfHeight and mPx
        // from initData.
        setLocationBottom(true);

        binding.myHeadBg.setVisibility(View.GONE);

        initTitleBar();

        binding.mapTitleLy.setVisibility(View.VISIBLE);

        // Brings an expanded sheet back to its collapsed height. The peek height is set again in
        // case it was changed meanwhile.
        binding.ivBottom.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("onClick", "onClick: "   );
                mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                mBehavior.setPeekHeight(mHalfHeight/2);
            }
        });
        binding.mapStatusIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderStatusDialog mOrderStatusDialog = new OrderStatusDialog(mContext, mTakeawayOrderBean);
                mOrderStatusDialog.show();
            }
        });

        binding.searchLay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("shop_id", shopid);
                ActivityLauncher.startActivityWithBundle(mContext, InStoreSearchActivity.class, bundle);
            }
        });

        // The adapter shares list1 with dispatchNetResponse and the marker click handler. They
        // change the list in place and then notify the adapter, so the list object must not be
        // replaced.
        instoreMapShopListAdapter = new InstoreMapShopListAdapter(list1);
        binding.listAutolayout.setAdapter(instoreMapShopListAdapter);
        // Pull-to-refresh is disabled. Loading more still works through onLoadMore, which requests
        // the current value of page without resetting it.
        binding.listAutolayout.setRefreshMode(AutoRefreshLayout.RefreshMode.DISABLED);
        binding.listAutolayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {

            @Override
            public void onRefresh() {
                pullDown();

            }

            @Override
            public void onLoadMore() {
                getShopListInfo();

            }
        });
        // A tap on a list entry opens the shop detail screen for that shop's id.
        instoreMapShopListAdapter.setMenuItemClickListener(new InstoreMapShopListAdapter.MenuItemClickListener() {
            @Override
            public void MenuItemListener(EbInStoreShopDataBean bean, int position) {
                PeldaLinShopDetailActivity.launchActivity(mContext, bean.getShop_id(), 2);
            }
        });

        // Asks for a location again. The camera move that follows reloads the list around the new
        // centre.
        binding.mapRefresh.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                goLBS();
            }
        });

        binding.mapTitleBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
    }

    /**
     * Sets up the title bar. The right-hand cancel text and the bar itself are shown only when
     * there is an order whose status is not Finish, Cancel or Applying. With no order, or one in
     * those end states, the right text is cleared and the bar stays hidden. The left icon always
     * finishes the host activity.
     */
    private void initTitleBar() {
        binding.ivLeft.setImageResource(R.mipmap.garden_back);
        boolean showright = false;
        binding.topicDetailTitlebar.setVisibility(View.GONE);
        if (mTakeawayOrderBean != null) {
            if (mTakeawayOrderBean.order_status == TakeawayOrderStatusType.Finish.getStep()

                    || mTakeawayOrderBean.order_status == TakeawayOrderStatusType.Cancel.getStep()
                    || mTakeawayOrderBean.order_status == TakeawayOrderStatusType.Applying.getStep()) {

                binding.ivRight.setText("");
            } else {
                binding.ivRight.setVisibility(View.VISIBLE);
                showright = true;
                binding.ivRight.setText(getResources().getString(R.string.takeaway_order_title_cancel));
                binding.topicDetailTitlebar.setVisibility(View.VISIBLE);
            }
        } else {
            binding.ivRight.setText("");
        }


        binding.ivLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });

        if (showright) {
            binding.ivRight.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    /**
     * Finishes the host activity. The null check covers a fragment that is no longer attached,
     * where getActivity() returns null.
     */
    private void back() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Public so that the host can send the back key here, with the same effect as the back icons.
     */
    public void onBackPressed() {
        back();
    }

    private GradientDrawable mDrawable;
    private GradientDrawable mShopDrawable;

    private float mRotationPivotX;
    private float mRotationPivotY;
    private RotateAnimation mAnimation;
    private int mTop;
    /**
     * Controls the bottom sheet, created in setBehavior from binding.bottomSheet. It is null until
     * setBehavior runs.
     */
    private BottomSheetBehavior mBehavior;
    private int mDp_50;
    /**
     * The sheet's reference height in pixels, computed in initData. It is used for the peek
     * height, the location margin and the order camera padding.
     */
    private int mHalfHeight;

    private int mPx;

    /**
     * Attaches the bottom-sheet behaviour. fitToContents is false, so the sheet uses a
     * half-expanded stop and does not jump straight to its content height. It is not hideable, so
     * collapsed is its lowest state. The callbacks switch the map chrome and the drag handle as
     * the sheet moves.
     */
    private void setBehavior() {

        mBehavior = BottomSheetBehavior.from(binding.bottomSheet);
        mBehavior.setFitToContents(false);
        mBehavior.setHideable(false);
        mBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            private int state;

            @Override
            public void onSlide(View bottomSheet, float offset) {
                Logger.logDebug("onSlide===" + offset);
                // From 90% expanded upward, the sheet covers the map, so the map title bar and the
                // location view are hidden. Below that point, they are shown again.
                if (offset >= 0.9) {

                    binding.myHeadBg.setVisibility(View.GONE);
                    binding.mapTitleLy.setVisibility(View.GONE);
                    binding.bootHead.setBackgroundResource(R.color.transparent);
                    binding.location.setVisibility(View.GONE);
                } else {

                    binding.location.setVisibility(View.VISIBLE);
                    binding.bootHead.setBackgroundResource(R.color.transparent);

                    binding.myHeadBg.setVisibility(View.GONE);
                    binding.mapTitleLy.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                Logger.logDebug("state settling===" + newState);
                // Expanded shows the close button in place of the drag handle. Collapsed and
                // dragging show the handle again. Settling changes nothing.
                switch (newState) {
                    case BottomSheetBehavior.STATE_EXPANDED:
                        binding.viewSliding.setVisibility(View.GONE);
                        binding.ivBottom.setVisibility(View.VISIBLE);
                        break;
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
                }
            }
        });
    }

    /**
     * Centres the camera on the point at zoom 16, either animated over 1000 ms or at once. Because
     * setUp listens for finished camera changes, every call also leads to a reload of page 0
     * around the new centre.
     */
    private void changeCamera(LatLng latLng, boolean animate) {
        com.tencent.tencentmap.mapsdk.maps.CameraUpdate update = CameraUpdateFactory.newLatLngZoom(
                latLng,
                16f);
        if (animate) {
            mMap.animateCamera(update, 1000, null);
        } else {
            mMap.moveCamera(update);
        }
    }

    /**
     * Sets the location view's margins to 10dp on the sides and mHalfHeight + 10dp at the bottom,
     * keeping it above the collapsed sheet. In the initData example this is 840 + 30 = 870 px.
     * Both values of hasOrder give the same margins.
     */
    private void setLocationBottom(boolean hasOrder) {
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) binding.location
                .getLayoutParams();

        if (hasOrder) {
            lp.setMargins(10 * mPx, 0, 10 * mPx, mHalfHeight+10 * mPx);
        } else {
            lp.setMargins(10 * mPx, 0, 10 * mPx, mHalfHeight+10 * mPx);
        }
    }

    /**
     * Turns off the map's built-in controls and installs the two listeners that tie the map to the
     * list: marker taps filter the list, and finished camera moves reload it.
     */
    private void setUp(TencentMap aMap) {
        UiSettings mSettings = aMap.getUiSettings();
        mSettings.setCompassEnabled(false);
        mSettings.setMyLocationButtonEnabled(false);
        mSettings.setZoomControlsEnabled(false);

        mMap.setOnMarkerClickListener(new TencentMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                Log.i("onMarkerClick", "onMarkerClick: "+marker.getId() );
                // the z-index of a shop marker is its list position + 1
                EbInStoreShopDataBean bean=shopList.getList().get((int) marker.getZIndex()-1);
                // A tap shows only the tapped shop in the list. The true return value marks the
                // click as handled.
                list1.clear();
                list1.add(bean);
                binding.listAutolayout.notifyAdapterDataChanged();
                return true;
            }
        });

        // Only the end of a camera move is handled, so dragging or zooming loads once per gesture
        // and not on every frame.
        mMap.setOnCameraChangeListener(new TencentMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinished(CameraPosition position) {
                Logger.logError(position.target.latitude + "-Finish-" + position.target.longitude);
                currentLongitude = position.target.longitude;
                currentLatitude = position.target.latitude;
                pullDown();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    private InstoreMapShopListAdapter instoreMapShopListAdapter;
    /**
     * The adapter's backing list. It accumulates pages from dispatchNetResponse and is cut to one
     * entry when a marker is tapped.
     */
    private List<EbInStoreShopDataBean> list1=new ArrayList<>();

    /**
     * Gets a starting point for the map. If the location permission is refused, or the location
     * request fails, the camera goes to the coordinates of the home result's "about" entry. Those
     * are strings parsed with Double.parseDouble, and nothing happens when the result or its
     * "about" entry is null. On success, the camera goes to the device's position.
     */
    private void goLBS() {
        // 请求定位权限
        PermissionUtils.requestLocationPermission(this, 1, "获取您的当前位置以便于为您推荐周边生活服务", new PermissionUtils.PermissionCallback() {

            // Permission refused: the same fallback as a failed location request.
            @Override
            public void onFailed() {
                HomeResultBean result = BaseApplication.getInstance().getHomeResult();
                if (result != null && result.getAbout() != null) {
                    changeCamera(new LatLng(
                            Double.parseDouble(result.getAbout().latitude),
                            Double.parseDouble(result.getAbout().longitude)), true);

                }
            }

            @Override
            public void onSuccess() {
                LocationUtils.requestLocation(mContext, new LocationUtils.LocationCallback() {

                    @Override
                    public void Error() {
                        HomeResultBean result = BaseApplication.getInstance().getHomeResult();
                        if (result != null && result.getAbout() != null) {
                            changeCamera(new LatLng(
                                    Double.parseDouble(result.getAbout().latitude),
                                    Double.parseDouble(result.getAbout().longitude)), true);

                        }
                    }

                    @Override
                    public void Success(TencentLocation aMapLocation) {
                        // The camera move that follows reloads page 0 around the device position
                        // once it finishes.
                        currentLatitude=aMapLocation.getLatitude();
                        currentLongitude=aMapLocation.getLongitude();
                        LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                        changeCamera(latLng, true);

                    }
                });
            }
        });

    }
    /**
     * Zero-based page for the next list request. pullDown resets it to 0, and dispatchNetResponse
     * increases it after a full page.
     */
    private int page;
    /**
     * Requests one page of shops around the current centre. The longitude is sent before the
     * latitude, both as decimal strings, so 28.2 becomes "28.2". The reply is read in
     * dispatchNetResponse, whose only case parses an EbInStoreShopListBean.
     */
    private void getShopListInfo(){
        EbussinessHelper.getInStoreMapShopList(this,currentLongitude+"",currentLatitude+"","",1,1,page);
    }
    /**
     * The search centre. It is 0.0 until a location fix or a finished camera move sets it.
     */
    private double currentLatitude,currentLongitude;
    /**
     * Starts the list again from the first page. page must be reset before the request, because
     * dispatchNetResponse clears list1 only when page is 0.
     */
    private void pullDown() {
        page=0;
        getShopListInfo();
    }

    /**
     * Requests the rider's delivery info for the current order. The rider id "0" is sent when the
     * order has no sender.
     */
    private void refresh() {
        TakeawaySenderEntity sender = mTakeawayOrderBean.sender;
        String senderId = sender != null ? sender.getId() : "0";
        TakeAwayRequestHelper.getOutOrderSendinfo(this, mTakeawayOrderBean.orderid, 1, senderId);
    }

    /**
     * Handles the shop-list reply. State "500" is taken as the data branch. State "-1" shows the
     * network error, and any other state shows the server message or a generic failure. Errors
     * replace the content only on page 0, so a failed load-more keeps the rows already shown.
     */
    @Override
    public void dispatchNetResponse(String state, int id, String alert,
                                       Object resultObject) {
        super.dispatchNetResponse(state, id, alert, resultObject);
        switch (id) {

            case 1151074:
                cancelProgressDialog();
                binding.listAutolayout.finishLoading();
                // Data branch. The loading indicator is stopped before the branch is chosen, so it
                // ends on every outcome.
                if ("500".equals(state)) {
                    binding.loadDataView.showContent();
                    shopList = (EbInStoreShopListBean) resultObject;
                    List<EbInStoreShopDataBean> list=shopList.getList();
                    // Removes every overlay, including any user or order markers, then draws
                    // markers only for this response's shops. The marker indices then match
                    // shopList, which the click handler needs.
                    mMap.clearAllOverlays();
                    for (int i=0;i<list.size();i++) {
                        addShopMaker(Double.parseDouble(list.get(i).getLatitude()),Double.parseDouble(list.get(i).getLongitude()),list.get(i).getLogos(),i);
                    }

                    // Page 0 replaces the list, and later pages append to it. An empty page 0
                    // shows the empty view instead.
                    if(page==0) {
                        list1.clear();
                    }
                    if (list.size() > 0) {
                        list1.addAll(list);
                    } else if (page == 0) {
                        binding.loadDataView.showEmpty();
                    }
                    // A full page of 10 or more items means more may follow, so page advances and
                    // load-more is re-armed. For example, 10 items on page 0 make the next
                    // load-more request page 1, while 7 items stop paging.
                    if (list.size() >= 10) {
                        page++;
                        binding.listAutolayout.resetLoadStatus();
                    } else {
                        binding.listAutolayout.showNoMoreData();
                    }
                    Logger.logError("=========================EB_ECOMMERCEORDER_LIST_TYPE=======================");
                    binding.listAutolayout.notifyAdapterDataChanged();
                } else if ("-1".equals(state)) {
                    if (page == 0) {
                        binding.loadDataView.showError(Messages.networkError());
                    }
                } else {
                    if (page == 0) {
                        binding.loadDataView.showError(AppHelper.getJsonMessageOr(mActivity, Messages.loadDataFailed(), alert));
                    }
                }
                break;


        }
    }

    /**
     * The map view needs its lifecycle calls forwarded from the fragment in order to resume and
     * pause rendering.
     */
    @Override
    public void onResume() {
        super.onResume();
        binding.mapview.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.mapview.onPause();
    }

    /**
     * Unregisters this fragment from EventBus and releases the map view before the base class
     * tears down.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        binding.mapview.onDestroy();
        super.onDestroy();
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    /**
     * Draws the rider, shop and customer markers for mTakeawayOrderBean and then fits the camera
     * around them. The rider coordinates arrive as strings. A value that is empty or fails to
     * parse stays 0, and addRidder skips a point where both values are zero. mTakeawayOrderBean
     * and mLoginBean must both be non-null here.
     */
    private void showMarkes() {
        double senderLatitude = 0, senderLongitude = 0;

        // Without a sender, no rider marker is drawn, and the rider point passed to the camera fit
        // stays (0, 0).
        if (mTakeawayOrderBean.sender != null) {
            if (!TextTimeUtils.isEmptyOrNull(mTakeawayOrderBean.sender.getLatitude())) {

                try {
                    senderLatitude = Double.parseDouble(mTakeawayOrderBean.sender.getLatitude());
                } catch (Exception e) {
                }
            }
            if (!TextTimeUtils.isEmptyOrNull(mTakeawayOrderBean.sender.getLongitude())) {

                try {
                    senderLongitude = Double.parseDouble(mTakeawayOrderBean.sender.getLongitude());
                } catch (Exception e) {
                }
            }

            addRidder(senderLatitude, senderLongitude);
        }


        // The shop marker for this call comes from the order's flat/flng pair and picture1.
        addShop(mTakeawayOrderBean.flat, mTakeawayOrderBean.flng, mTakeawayOrderBean.picture1);

        addUser(mTakeawayOrderBean.tlat, mTakeawayOrderBean.tlng, mLoginBean.headimage);

        // Camera padding: 70dp on the left and top, 160dp on the right, and 70dp plus mHalfHeight
        // at the bottom, so the fitted points stay clear of the collapsed sheet.
        int px = NavigationBarUtils.dpToPx(mContext, 70);
        int px2 = px;
        int px3 = NavigationBarUtils.dpToPx(mContext, 160);
        int px4 = NavigationBarUtils.dpToPx(mContext, 70) + mHalfHeight;

        zoomToSpanPadding(
                senderLatitude, senderLongitude,
                mTakeawayOrderBean.flat, mTakeawayOrderBean.flng,
                mTakeawayOrderBean.tlat, mTakeawayOrderBean.tlng,
                px//left
                , px2//top
                , px3//right
                , px4);//bottom
        HomeResultBean result = BaseApplication.getInstance().getHomeResult();
        String mCityCode = "";
        if (result != null && result.getAbout() != null) {
            mCityCode = result.getAbout().cname;
        }
        // Then moves the camera, at its current zoom, to the customer's point. The call returns at
        // once when that point is (0, 0).
        mapToLocation(new LatLng(mTakeawayOrderBean.tlat, mTakeawayOrderBean.tlng));
    }

    private int mineWidth;
    private int statusBarHeight;

    /**
     * Moves the camera to the point at once, keeping the current zoom. A point with both values
     * zero is taken as "no position" and ignored.
     */
    private void mapToLocation(LatLng point) {
        if (point.latitude == 0 && point.longitude == 0) {
            return;
        }
        CameraUpdate newCameraPosition = CameraUpdateFactory.newLatLngZoom(point,
                mMap.getCameraPosition().zoom);
        mMap.moveCamera(newCameraPosition);
    }

    private void queryWeather(String name) {
    }

    /**
     *  定位到中间点需参考的点
     * @param longitude 起点
     * @param latitude
     * @param longitude2  终点
     * @param latitude2
     * @param longitude3  第三个点
     * @param latitude3
     * @param left   左边距
     * @param top    上边距
     * @param right  右边距
     * @param bottom 下边距
     */
    public void zoomToSpanPadding(double longitude, double latitude, double longitude2, double latitude2, double longitude3, double latitude3,
                                  int left, int top, int right, int bottom) {
        // Builds bounds around the points that pass the check in getLatLngBounds and animates the
        // camera to fit them inside the given padding. Any Throwable from building the bounds or
        // moving the camera is printed, and the camera stays where it was.
        try {
            LatLngBounds latLngBounds = getLatLngBounds(longitude, latitude, longitude2, latitude2, longitude3, latitude3);
            CameraUpdate newCameraPosition = CameraUpdateFactory.newLatLngBoundsRect(latLngBounds, left, top, right, bottom);
            mMap.animateCamera(newCameraPosition);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * Collects up to three points into a bounds builder. Each pair is passed to LatLng in the
     * order it arrives, as the constructor's first and second arguments.
     */
    public LatLngBounds getLatLngBounds(double longitude, double latitude, double longitude2, double latitude2, double longitude3,
                                        double latitude3) {
        LatLngBounds.Builder b = LatLngBounds.builder();
        // A pair is kept when either value is greater than zero. A pair with both values zero or
        // negative is left out, so a rider or customer without a position does not widen the
        // bounds.
        if (longitude > 0 || latitude > 0) {
            b.include(new LatLng(longitude, latitude));
        }
        if (longitude2 > 0 || latitude2 > 0) {
            b.include(new LatLng(longitude2, latitude2));
        }
        if (longitude3 > 0 || latitude3 > 0) {
            b.include(new LatLng(longitude3, latitude3));
        }
        return b.build();
    }

    public void showParticleMap(final int showType) {
        synchronized (ParticleLock.class) {
            return;
        }
    }

}
