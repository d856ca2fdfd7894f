/*
 * Shows the consumption code for one order line as styled text and as a QR code, together with the
 * order number, a map marker at the shop's location and a status card. initData reads the order
 * line, the order details, the line's position and an in-store flag from the intent. initWidget
 * needs those fields and builds the screen from them. Whether the order type maps to a
 * virtual-package status decides where the coordinates and verify code come from. The refresh
 * button requests the order details again; dispatchNetResponse replaces the beans, runs initWidget
 * again and posts the new details on EventBus. The map view's resume, pause and destroy calls
 * follow the activity's.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.UiSettings;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.ebusiness.EbOrderDetailsBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbOrderListChildBean;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;

import app.binding.ConsumptionCodeBinding;

import app.config.ServerIds;

import app.map.MapNavigator;
import app.map.MessageUtils;

import app.strings.CommonToasts;
import app.strings.Messages;

import app.util.AppHelper;
import app.util.ActivityLauncher;
import app.util.DrawableFactory;
import app.util.NumberFormats;
import app.util.OrderStatusHelper;
import app.util.SkinTheme;
import util.ToastUtil;

import app.util2.NavigationBarUtils;
import app.util2.Logger;
import app.util2.TextTimeUtils;

import qrcode.QrCodeUtils;

import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;

/**
 * 使用消费码
 */
public class EBussinessUseConsumptionCodeActivity extends BaseActivity {

    /**
     * Order line shown on screen; it supplies the QR payload fields and the remaining-count data,
     * and a refresh replaces it with the goods entry at position.
     */
    private EbOrderListChildBean mOrderChildBean;
    /**
     * Order details; the order type decides the virtual-package path and the order status decides
     * which status card appears.
     */
    private EbOrderDetailsBean mEbOrderDetailsBean;
    /**
     * Index of this line within the details' goods list, used to pick the matching entry after a
     * refresh.
     */
    private int position;
    /**
     * Set in initWidget: taken from the order line for virtual packages, and the empty string
     * otherwise.
     */
    private String verifyCode;

    private TencentMap mAMap;
    private double lat, lng;
    private LatLng point;
    private Bundle savedInstanceState;
    private ConsumptionCodeBinding binding;

    private void init() {
        binding.consumptionCode.setVisibility(View.VISIBLE);
        binding.consumptionQrCode.setVisibility(View.VISIBLE);
        SpannableString spn = new SpannableString("" + verifyCode);

        // Colour and bold spans both cover the whole code text, from index 0 to its length.
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.takeaway_protocol_color));
        spn.setSpan(colorSpan, 0, spn.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        spn.setSpan(styleSpan, 0, spn.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.consumptionCode.setText(spn);

        // 生成二维码
        int size = (BaseApplication.screenWidth - NavigationBarUtils.dpToPx(mContext, 20)) * 3 / 4;
        // Three quarters of the screen width minus 20dp, e.g. 1080 px wide at density 3: (1080 -
        // 60) * 3 / 4 = 765 px; 400 px is used only when the result is exactly zero.
        if (size == 0) {
            size = 400;
        }

        // Pipe-joined appid, user id, shop id, order id, line id, consume count and verify code,
        // in the same order and with the same values as the JSON fields below; the final
        // append("") adds nothing.
        String md5Token = new StringBuilder(ServerIds.appIdA).append("|").append(BaseApplication.getInstance().getLoginUserId()).append("|")
                .append(mOrderChildBean.getShopId()).append("|")
                .append(mOrderChildBean.getOrderId()).append("|")
                .append(mOrderChildBean.getLineid()).append("|")
                .append(mOrderChildBean.getConsumeNum()).append("|")
                .append(verifyCode).append("")
                .toString();

        // Hash of the joined token, placed in the payload as check_md5 so the other fields can be
        // checked against it.
        String check_md5 = AppHelper.md5(md5Token);

        // If a put fails the error is only logged and the QR code is still built from whatever
        // fields were added.
        JSONObject json = new JSONObject();
        try {
            json.put("appid", ServerIds.appIdA);
            json.put("userid", BaseApplication.getInstance().getLoginUserId());
            json.put("shopid", mOrderChildBean.getShopId());
            json.put("order_id", mOrderChildBean.getOrderId());
            json.put("lineid", mOrderChildBean.getLineid());
            json.put("consume_num", mOrderChildBean.getConsumeNum());
            json.put("verify_code", verifyCode);
            json.put("check_md5", check_md5);
        } catch (JSONException e) {
            Logger.logError(e.toString());
        }
        // Square bitmap of size by size pixels; when creation returns null the image view keeps
        // its previous content.
        Bitmap bitmap = QrCodeUtils.createQrCode(json.toString(), size, size);
        if (bitmap != null) {
            binding.consumptionQrCode.setImageBitmap(bitmap);
        }

        setBgShape();
    }

    /**
     * 初始化地图
     */
    private void initMap() {
        // lat and lng come from initWidget and stay 0.0 if neither bean supplied them.
        point = new LatLng(lat, lng);
        mAMap = binding.amapView.getMap();

        MarkerOptions markerOption = new MarkerOptions(point);

        markerOption.infoWindowEnable(false);
        markerOption.icon(BitmapDescriptorFactory.fromResource(R.mipmap.location));

        mAMap.addMarker(markerOption).setInfoWindowEnable(true);

        // Camera and UI settings are applied after the marker is placed, centring the view on the
        // same point.
        mapLocation();

    }

    /**
     * 是否是虚拟商品
     */
    private boolean isVirtualPackage() {
        // Order type is first mapped through OrderStatusHelper; mapped codes 3, 4, 5, 6, 8, 9, 10,
        // 11 and 12 count as virtual, any other code (e.g. 7) does not.
        int orderStatus = OrderStatusHelper.mapOrderStatus(mEbOrderDetailsBean.getOrderType());
        if (orderStatus == 3 ||
                orderStatus == 4 ||
                orderStatus == 5 ||
                orderStatus == 6 ||
                orderStatus == 8 ||
                orderStatus == 9 ||
                orderStatus == 10 ||
                orderStatus == 11 ||
                orderStatus == 12) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 启动消费码界面
     */
    public static void launchConsumptionCodeActivity(Context context, EbOrderListChildBean entity, EbOrderDetailsBean orderStatus, int position) {
        // Keys match those read in initData; this variant omits isInstore, so the activity reads
        // it as false.
        Bundle bundle = new Bundle();
        bundle.putSerializable("entity", entity);
        bundle.putSerializable("orderStatus", orderStatus);
        bundle.putInt("position", position);
        ActivityLauncher.startActivityWithBundle(context, EBussinessUseConsumptionCodeActivity.class, bundle);
    }

    private void mapLocation() {
        // 设置按钮
        UiSettings uiSettings = mAMap.getUiSettings();
        // Compass shown, zoom buttons hidden.
        uiSettings.setCompassEnabled(true);
        uiSettings.setZoomControlsEnabled(false);
        // 设置地理位置
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(point, 14);
        // Centres on the shop point at zoom level 14.
        mAMap.moveCamera(cameraUpdate);
        mAMap.setMyLocationEnabled(false);

    }

    private void setBgShape() {
        // Fill and stroke share the same white, so the 1dp border is not distinct; all four
        // corners use a 20dp radius.
        int app_bg_white = mContext.getResources().getColor(android.R.color.white);
        int stroke_wid = NavigationBarUtils.dpToPx(mContext, 1);
        float corner = NavigationBarUtils.dpToPx(mContext, 20);
        GradientDrawable bg1 = DrawableFactory.createRoundDrawable(app_bg_white, // 背景颜色值
                stroke_wid, // 边框粗细
                app_bg_white, // 边框颜色值
                0, // 阴影大小
                0, // 阴影颜色
                corner, // 左上角的弧度
                corner, // 右上角的弧度
                corner, // 右下角的弧度
                corner); // 左下角的弧度
        binding.consumeEndNum.setBackground(bg1);
    }

    private void setStatus() {
        // Both views start hidden, and each branch below reveals only what applies.
        binding.cardview.setVisibility(View.GONE);
        binding.consumeEndNum.setVisibility(View.GONE);

        if (isVirtualPackage()) {
            // Remaining uses = code count minus consumed count, e.g. 5 - 2 = 3, which is shown in
            // consumeEndNum; exactly 0 shows the status card instead.
            double canUseCount = NumberFormats.subtract3(mOrderChildBean.getCodeCount(), mOrderChildBean.getConsumeNum());
            if (canUseCount == 0) {// 已使用完
                binding.consumeEndNum.setVisibility(View.GONE);
                binding.cardview.setVisibility(View.VISIBLE);
                binding.consumptionState.setText("");
            } else {
                // Order status 8 shows the card even while uses remain.
                if (mEbOrderDetailsBean.getOrderStatus() == 8) {
                    binding.cardview.setVisibility(View.VISIBLE);
                    binding.consumptionState.setText("");
                    binding.consumeEndNum.setVisibility(View.GONE);
                } else {
                    binding.consumeEndNum.setVisibility(View.VISIBLE);
                    binding.consumeEndNum.setText("" + NumberFormats.formatDisplayPrice("" + canUseCount) + "");
                    // consumeEnd is compared as seconds since the epoch, scaled by 1000 to match
                    // currentTimeMillis; once it is past, the card replaces the count. A
                    // non-numeric value makes Long.valueOf throw.
                    if (!TextTimeUtils.isEmptyOrNull(mOrderChildBean.getConsumeEnd()) &&
                            System.currentTimeMillis() > Long.valueOf(mOrderChildBean.getConsumeEnd()) * 1000) {
                        binding.cardview.setVisibility(View.VISIBLE);
                        binding.consumptionState.setText("");
                        binding.consumeEndNum.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            // For non-virtual orders only statuses 6, 8 and 4 show the card; any other status
            // leaves both views hidden.
            switch (mEbOrderDetailsBean.getOrderStatus()) {
                case 6:
                    binding.cardview.setVisibility(View.VISIBLE);
                    binding.consumptionState.setText("");
                    break;
                case 8:
                case 4:
                    binding.cardview.setVisibility(View.VISIBLE);
                    binding.consumptionState.setText("");
                    break;
            }
        }
    }

    @Override
    public void dispatchNetResponse(String method, int requestCode, String errorMessage, Object businessObject) {
        super.dispatchNetResponse(method, requestCode, errorMessage, businessObject);
        // Only responses for request code 1151012 are handled here; the dialog shown by the
        // refresh click is closed first.
        if (requestCode == 1151012) {
            Logger.logError("===============EBussinessUseConsumptionCodeActivity=============EB_ECORDER_DETAIL_TYPE=====");
            cancelProgressDialog();
            // method "500" carries the parsed details object, "-1" gets the network-error toast,
            // and any other value shows the server message or the load-failed text.
            if ("500".equals(method)) {
                mEbOrderDetailsBean = (EbOrderDetailsBean) businessObject;
                if (mEbOrderDetailsBean != null) {
                    // The order line is replaced only when one already exists and position is
                    // inside the goods list; its ids, source and verify code are then copied from
                    // the details.
                    if (mOrderChildBean != null && position < mEbOrderDetailsBean.getGoods().size()) {
                        try {
                            mOrderChildBean = mEbOrderDetailsBean.getGoods().get(position);
                        } catch (Exception e) {
                        }
                        mOrderChildBean.setVerifyCode(mEbOrderDetailsBean.getVerifyCode());
                        mOrderChildBean.setShopId(mEbOrderDetailsBean.getShopid());
                        mOrderChildBean.setOrderId(mEbOrderDetailsBean.getOrderId());
                        mOrderChildBean.setOrderSource(mEbOrderDetailsBean.getOrderSource());
                    }

                    // Rebuilds the coordinates, map, QR code and status from the new data and sets
                    // the click listeners again.
                    initWidget();
                    // Sends the refreshed details to any EventBus subscribers.
                    EventBus.getDefault().post(mEbOrderDetailsBean);
                } else {
                    MessageUtils.showToastText(mContext, "");
                }
            } else if ("-1".equals(method)) {
                MessageUtils.showToastText(mContext, Messages.networkError());
            } else {
                MessageUtils.showToastText(mContext, AppHelper.getJsonMessageOr(mActivity, Messages.loadDataFailed(), errorMessage));
            }
        }
    }

    @Override
    public void initData() {
        super.initData();
        initStatusBar();
        // Sets the header view's height for the top bar through the skin theme.
        SkinTheme.getInstance().applyTopBarHeight(mContext, binding.headView, 0);

        // position defaults to 0 and isInstore to false when the extras are absent.
        mOrderChildBean = (EbOrderListChildBean) getIntent().getSerializableExtra("entity");
        mEbOrderDetailsBean = (EbOrderDetailsBean) getIntent().getSerializableExtra("orderStatus");
        position = getIntent().getIntExtra("position", 0);
        isInstore = getIntent().getBooleanExtra("isInstore", false);

    }

    @Override
    public void initWidget() {
        super.initWidget();

        // Virtual packages take coordinates and verify code from the order line; otherwise they
        // come from the details, and the order line gets a consume count of 1 and the details'
        // shop and order ids, so it must be non-null on that path.
        if (isVirtualPackage()) {

            if (mOrderChildBean != null) {
                lat = mOrderChildBean.getLatitude();
                lng = mOrderChildBean.getLongitude();
                verifyCode = mOrderChildBean.getVerifyCode();
            }
        } else {
            if (mEbOrderDetailsBean != null) {
                lat = mEbOrderDetailsBean.getSlatitude();
                lng = mEbOrderDetailsBean.getSlongitude();

                mOrderChildBean.setConsumeNum(1);
                mOrderChildBean.setShopId(mEbOrderDetailsBean.getShopid());
                mOrderChildBean.setOrderId(mEbOrderDetailsBean.getOrderId());
                verifyCode = "";
            }
        }

        if (mEbOrderDetailsBean != null) {
            binding.orderNo.setText("" + mEbOrderDetailsBean.getOrderno());
        }

        // The map comes first; init then draws the code and background, and setStatus runs last so
        // its visibility choices override the earlier state.
        initMap();

        init();
        setStatus();
        binding.closeBtn.setOnClickListener(this);
        binding.consumptionNavigation.setOnClickListener(this);
        binding.refresh.setOnClickListener(this);
        binding.copy.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // Hides the map view before the default back handling finishes the activity.
        if (binding != null && binding.amapView != null) {
            binding.amapView.setVisibility(View.GONE);
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.close_btn_iv) {
            finish();
        } else if (id == R.id.refresh_tv) {
            showProgressDialog();
            // Virtual packages opened in-store send no request; other virtual packages use the
            // order line's ids, and non-virtual orders use the details' ids.
            if (isVirtualPackage()) {
                if (!isInstore) {
                    EbussinessHelper.getEcOrderDetailsUni(this, mOrderChildBean.getOrderId(), BaseApplication.getInstance().getLoginUserId(), mOrderChildBean.getOrderSource(), null);
                }
            } else {
                EbussinessHelper.getEcOrderDetailsUni(this, mEbOrderDetailsBean.getOrderId(), BaseApplication.getInstance().getLoginUserId(), mEbOrderDetailsBean.getOrderSource(), null);
            }
        } else if (id == R.id.consumption_navigation_tv) {
            // Coordinates are passed to the navigator as strings, e.g. 0.0 becomes "0.0".
            MapNavigator.openMap(this, "" + lat, "" + lng);
        } else if (id == R.id.copy_tv) {
            // Copies only a non-empty order number, then shows the copy-success toast.
            if (mEbOrderDetailsBean != null && !TextTimeUtils.isEmptyOrNull(mEbOrderDetailsBean.getOrderno())) {
                ClipboardManager clip = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                clip.setText(mEbOrderDetailsBean.getOrderno()); // 复制
                ToastUtil.showShort(mContext, CommonToasts.copySuccess());
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The Bundle passed to onCreate is kept in a field.
        this.savedInstanceState = savedInstanceState;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because binding stays null until setRootView has inflated the layout.
        if (binding != null && binding.amapView != null) {
            binding.amapView.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (binding != null && binding.amapView != null) {
            binding.amapView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (binding != null && binding.amapView != null) {
            binding.amapView.onResume();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void setRootView() {
        // Inflates the layout and makes its root the content view; every other binding access
        // depends on this.
        binding = ConsumptionCodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    /**
     * Read from the intent in initData; only the five-argument launcher sets it.
     */
    private boolean isInstore;

    /**
     * 启动消费码界面
     */
    public static void launchConsumptionCodeActivity(Context context, EbOrderListChildBean entity, EbOrderDetailsBean orderStatus, int position, boolean isInstore) {
        // Same extras as the four-argument launcher, plus the isInstore flag that stops refresh
        // requests for virtual packages.
        Bundle bundle = new Bundle();
        bundle.putSerializable("entity", entity);
        bundle.putSerializable("orderStatus", orderStatus);
        bundle.putInt("position", position);
        bundle.putBoolean("isInstore", isInstore);
        ActivityLauncher.startActivityWithBundle(context, EBussinessUseConsumptionCodeActivity.class, bundle);
    }
}
