/*
 * Shows the verification code for one order line in three forms: as bold text, as a QR code, and
 * as a map marker at the line's location, with a status card below. initData reads the line bean,
 * order details, position and type from the extras. initWidget chooses where the coordinates and
 * code come from, then runs initMap, init and setStatus in that order. The refresh button fetches
 * the order again. The reply replaces orderDetails and childBean, reruns initWidget and posts the
 * new details on the EventBus. The map view gets the activity's resume, pause and destroy calls
 * forwarded to it.
 */
package com.talsara.wodeshaoyang.activity.ebusiness;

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
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.ebusiness.EbOrderDetailsBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbOrderListChildBean;
import com.talsara.wodeshaoyang.data.helper.PeldaLinHelper;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;

import app.binding.ConsumptionCodeBinding;
import app.config.ServerIds;
import app.map.MapNavigator;
import app.map.MessageUtils;
import qrcode.QrCodeUtils;
import app.strings.CommonToasts;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DrawableFactory;
import app.util.ActivityLauncher;
import app.util.NumberFormats;
import app.util.OrderStatusHelper;
import app.util.SkinTheme;
import app.util2.Logger;
import app.util2.TextTimeUtils;
import app.util2.NavigationBarUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.greenrobot.eventbus.EventBus;

/**
 * 使用消费码
 */
public class EBussinessUseConsumptionCodeActivity extends BaseActivity {
    private ConsumptionCodeBinding binding;

    /**
     * The order line shown on this screen. On refresh it is replaced by the goods entry at
     * position.
     */
    private EbOrderListChildBean childBean;
    private EbOrderDetailsBean orderDetails;
    /**
     * Index of this line in orderDetails.getGoods(), used to pick the fresh entry after a refresh.
     */
    private int position;
    /**
     * Chooses which helper the refresh uses, and whether refreshed order-level fields are copied
     * onto the line.
     */
    private int type;
    private TencentMap map;
    private LatLng location;
    private Bundle savedBundle;
    /**
     * latitude and longitude are filled in initWidget and stay 0.0 if neither branch assigns them.
     */
    private double latitude;
    private double longitude;
    /**
     * Taken from childBean in the first initWidget branch, and set to an empty string in the
     * second.
     */
    private String verifyCode;

    public static void openCodePage(Context context, EbOrderListChildBean orderListChildBean, EbOrderDetailsBean b, int position, int type) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("entity", orderListChildBean);
        bundle.putSerializable("orderStatus", b);
        bundle.putInt("position", position);
        bundle.putInt("type", type);//0原订单 1补发库存
        // Both beans travel as Serializable extras and are read back with getSerializableExtra in
        // initData.
        ActivityLauncher.startActivityWithBundle(context, EBussinessUseConsumptionCodeActivity.class, bundle);
    }

    public static void launchConsumptionCodeActivity(Context context, EbOrderListChildBean orderListChildBean,
            EbOrderDetailsBean b, int position) {
        // Defaults type to 0.
        openCodePage(context, orderListChildBean, b, position, 0);
    }


    @Override
    public void setRootView() {
        binding = ConsumptionCodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initData() {
        super.initData();
        initStatusBar();
        SkinTheme.getInstance().applyTopBarHeight(mContext, binding.headView, 0);
        childBean = (EbOrderListChildBean) getIntent().getSerializableExtra("entity");
        orderDetails = (EbOrderDetailsBean) getIntent().getSerializableExtra("orderStatus");
        // position and type default to 0 when the extras are absent.
        position = getIntent().getIntExtra("position", 0);
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // The line's own data is used when the order maps to a virtual status, or has bit 0x10 or
        // bit 0x40000 set in orderType. For example, orderType 0x10 gives 0x10 & 0x10 = 16, so
        // this branch is taken. Otherwise the shop's coordinates are used, the line is set to
        // consume 1 with the order's shop and order ids, and the code is left blank.
        if (isVirtualPackage() || (orderDetails != null
                && ((orderDetails.getOrderType() & 0x10) == 16))
                || (orderDetails.getOrderType() & 0x40000) == 262144) {
            if (childBean != null) {
                latitude = childBean.getLatitude();
                longitude = childBean.getLongitude();
                verifyCode = childBean.getVerifyCode();
            }
        } else if (orderDetails != null) {
            latitude = orderDetails.getSlatitude();
            longitude = orderDetails.getSlongitude();
            if (childBean != null) {
                childBean.setConsumeNum(1);
                childBean.setShopId(orderDetails.getShopid());
                childBean.setOrderId(orderDetails.getOrderId());
            }
            verifyCode = "";
        }
        // The order number comes from orderDetails when bit 0x10 is clear or type is 0. For
        // example, orderType 0x10 with type 1 shows childBean's number instead.
        if (orderDetails != null && ((orderDetails.getOrderType() & 0x10) == 0 || type == 0)) {
            binding.orderNo.setText(orderDetails.getOrderno() + "");//订单编号
        } else {
            binding.orderNo.setText(childBean.getOrderno() + "");//订单编号
        }
        // This order matters: initMap needs the coordinates set above, and init needs verifyCode
        // and the ids placed on childBean.
        initMap();
        init();
        setStatus();
        binding.closeBtn.setOnClickListener(this);
        binding.consumptionNavigation.setOnClickListener(this);
        binding.refresh.setOnClickListener(this);
        binding.copy.setOnClickListener(this);
    }

    /**
     * 判断是否是虚拟包裹
     *
     * @return
     */
    private boolean isVirtualPackage() {
        // orderType is first mapped through OrderStatusHelper. Only mapped values 3 to 6 and 8 to
        // 12 count as virtual, so 7 and values below 3 do not.
        int orderStatus = OrderStatusHelper.mapOrderStatus(orderDetails.getOrderType());
        return orderStatus == 3
                || orderStatus == 4
                || orderStatus == 5
                || orderStatus == 6
                || orderStatus == 8
                || orderStatus == 9
                || orderStatus == 10
                || orderStatus == 11
                || orderStatus == 12;
    }

    private void init() {
        binding.consumptionCode.setVisibility(View.VISIBLE);
        binding.consumptionQrCode.setVisibility(View.VISIBLE);
        String qr = verifyCode;
        // Because of the concatenation with "", a null verifyCode is shown as the text "null"
        // instead of throwing.
        SpannableString ss = new SpannableString("" + qr);
        ss.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.takeaway_protocol_color)),
                0, ss.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new StyleSpan(Typeface.BOLD),
                0, ss.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.consumptionCode.setText(ss);
        // The QR side is three quarters of the screen width minus 20dp. For example, 1080px minus
        // 60px at 3x density gives 1020 * 3 / 4 = 765. When that is 0, 400 is used.
        int size = (BaseApplication.ScreenWidth - NavigationBarUtils.dpToPx(mContext, 20)) * 3 / 4;
        size = size == 0 ? 400 : size;
        // Seven values (appid, user id, shop id, order id, line id, consume count, verify code)
        // are joined with "|" in this order and hashed with AppHelper.md5. The same values are
        // then placed in the JSON next to check_md5.
        String md5 = ServerIds.appIdA + "|" + BaseApplication.getInstance().getLoginUserId() + "|" + childBean.getShopId()
                + "|" + childBean.getOrderId() + "|" + childBean.getLineid() + "|"
                + childBean.getConsumeNum() + "|" + verifyCode + "";
        md5 = AppHelper.md5(md5);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appid", ServerIds.appIdA);
            jsonObject.put("userid", BaseApplication.getInstance().getLoginUserId());
            jsonObject.put("shopid", childBean.getShopId());
            jsonObject.put("order_id", childBean.getOrderId());
            jsonObject.put("lineid", childBean.getLineid());
            jsonObject.put("consume_num", childBean.getConsumeNum());
            jsonObject.put("verify_code", verifyCode);
            jsonObject.put("check_md5", md5);
        } catch (JSONException e) {
            // On a JSONException the error is only logged, and whatever fields were already put
            // are still encoded.
            Logger.logError(e.toString());
        }
        Bitmap bitmap = QrCodeUtils.encode(jsonObject.toString(), size, size);
        // When encoding returns null, the previous QR image stays in place.
        if (bitmap != null) {
            binding.consumptionQrCode.setImageBitmap(bitmap);
        }
        setBgShape();
    }

    private void setBgShape() {
        int btnColor = mContext.getResources().getColor(android.R.color.white);
        // The stroke color is the same as the white fill, so the 1dp border blends into it, with
        // 20dp corners.
        int mStrokeWidth = NavigationBarUtils.dpToPx(mContext, 1f);
        float radius = NavigationBarUtils.dpToPx(mContext, 20f);
        GradientDrawable mBg = DrawableFactory.createRoundDrawable(btnColor, mStrokeWidth, btnColor, 0, 0,
                radius, radius, radius, radius);
        binding.consumeEndNum.setBackground(mBg);
    }

    private void initMap() {
        // Uses the coordinates chosen in initWidget.
        location = new LatLng(latitude, longitude);
        map = binding.amapView.getMap();
        MarkerOptions markerOptions = new MarkerOptions(location);
        markerOptions.infoWindowEnable(false);//可见
        markerOptions.title(childBean.getGoodsName());
        markerOptions.snippet(childBean.getConsumerAddress());
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.location));
        Marker marker = map.addMarker(markerOptions);
        // The marker setter runs after the options call, so the info window ends up enabled and
        // shows the goods name and consumer address.
        marker.setInfoWindowEnable(true);
        mapLocation();
    }


    private void mapLocation() {
        UiSettings uiSettings = map.getUiSettings();
        uiSettings.setCompassEnabled(true);
        uiSettings.setZoomControlsEnabled(false);
        // The camera is centered on the marker at zoom 14, with zoom buttons and the my-location
        // layer off.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(location, 14);
        map.moveCamera(cameraUpdate);
        map.setMyLocationEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (binding != null && binding.amapView != null) {
            // The map view needs the host's lifecycle forwarded to it. The null checks skip this
            // when no binding was set.
            binding.amapView.onResume();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    public void onPause() {
        super.onPause();
        if (binding != null && binding.amapView != null) {
            binding.amapView.onPause();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedBundle = savedInstanceState;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (binding != null && binding.amapView != null) {
            binding.amapView.onDestroy();
        }
    }

    @Override
    public void onBackPressed() {
        if (binding != null && binding.amapView != null) {
            binding.amapView.setVisibility(View.GONE);
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Clicks are matched by resource id, and the listeners themselves are attached in
        // initWidget.
        int id = v.getId();
        if (id == R.id.close_btn_iv) {
            finish();
        } else if (id == R.id.refresh_tv) {//刷新
            showProgressDialog();
            // Type 0 refreshes through EbussinessHelper and other types through PeldaLinHelper.
            // Virtual packages send the line's order id and source, others the order's. The
            // progress dialog is closed in dispatchNetResponse.
            if (type == 0) {//原订单
                if (isVirtualPackage()) {//虚拟包裹
                    EbussinessHelper.getEcOrderDetails(this,
                            childBean.getOrderId(), BaseApplication.getInstance().getLoginUserId(),
                            childBean.getOrderSource(), null);
                } else {
                    EbussinessHelper.getEcOrderDetails(this,
                            orderDetails.getOrderId(), BaseApplication.getInstance().getLoginUserId(),
                            orderDetails.getOrderSource(), null);
                }
            } else {//库存
                if (isVirtualPackage()) {//虚拟包裹
                    PeldaLinHelper.getPeldaLinOrderDetails(this,
                            childBean.getOrderId(), BaseApplication.getInstance().getLoginUserId(),
                            childBean.getOrderSource(), null);
                } else {//实物
                    PeldaLinHelper.getPeldaLinOrderDetails(this,
                            orderDetails.getOrderId(), BaseApplication.getInstance().getLoginUserId(),
                            orderDetails.getOrderSource(), null);
                }
            }
        } else if (id == R.id.consumption_navigation_tv) {//导航
            // Coordinates are passed as decimal strings, for example 31.2 becomes "31.2".
            MapNavigator.openMapWithInfo(this, latitude + "", longitude + "", childBean.getGoodsName(), childBean.getConsumerAddress(), "");
        } else if (id == R.id.copy_tv) {//复制订单编号
            // Copies only when orderDetails has a non-empty order number, using the
            // ClipboardManager.setText call.
            if (orderDetails != null && !TextTimeUtils.isEmptyOrNull(orderDetails.getOrderno())) {
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(orderDetails.getOrderno());
                AppToast.showShort(mContext, CommonToasts.copySuccess());
            }
        }
    }


    @Override
    public void dispatchNetResponse(String errCode, int eventType, String errMsg, Object data) {
        super.dispatchNetResponse(errCode, eventType, errMsg, data);
        switch (eventType) {
            // Both event types carry an order-details reply and are handled the same way.
            case 1151012:
            case 1216641:
                Logger.logError("===============EBussinessUseConsumptionCodeActivity=============EB_ECORDER_DETAIL_TYPE=====");
                cancelProgressDialog();
                if ("500".equals(errCode)) {
                    // errCode "500" counts as success, and the reply data is cast straight to
                    // EbOrderDetailsBean.
                    orderDetails = (EbOrderDetailsBean) data;
                    if (orderDetails != null) {
                        // The line is swapped for the fresh goods entry only when position is
                        // inside the goods list. Any exception from get leaves the old line in
                        // place.
                        if (childBean != null && orderDetails.getGoods() != null && position < orderDetails.getGoods().size()) {
                            try {
                                childBean = orderDetails.getGoods().get(position);
                            } catch (Exception e) {
                            }

                            // Order-level code, shop, order id and source are copied onto the line
                            // when bit 0x10 is clear or type is 0. For example, orderType 0x10
                            // with type 1 keeps the line's own values.
                            if ((orderDetails.getOrderType() & 0x10) != 16 || type == 0) {
                                childBean.setVerifyCode(orderDetails.getVerifyCode());
                                childBean.setShopId(orderDetails.getShopid());
                                childBean.setOrderId(orderDetails.getOrderId());
                                childBean.setOrderSource(orderDetails.getOrderSource());
                            }
                        }
                        // Rerunning initWidget recomputes the coordinates, code, QR image, map and
                        // status from the new data, and attaches the click listeners again.
                        initWidget();
                        // The refreshed details are posted on the default bus for any subscriber.
                        EventBus.getDefault().post(orderDetails);
                    } else {
                        MessageUtils.showToastText(mContext, "");
                    }
                } else if ("-1".equals(errCode)) {
                    //网络异常
                    MessageUtils.showToastText(mContext, Messages.networkError());
                } else {
                    // The message is taken from errMsg through getJsonMessageOr, with
                    // loadDataFailed as the fallback.
                    MessageUtils.showToastText(mContext, AppHelper.getJsonMessageOr(mActivity, Messages.loadDataFailed(), errMsg));
                }
                break;
        }
    }

    /**
     * 设置状态
     */
    private void setStatus() {
        // Both views start hidden on every call, so a refresh cannot leave a stale card or count
        // visible.
        binding.cardview.setVisibility(View.GONE);
        binding.consumeEndNum.setVisibility(View.GONE);
        if (isVirtualPackage()) {
            // Remaining codes are the code count minus the consumed number. For example, 3 codes
            // with 1 consumed leaves 2, which is shown in consumeEndNum. A result of 0 shows the
            // card instead.
            double codeCount = NumberFormats.subtract3(childBean.getCodeCount(), childBean.getConsumeNum());
            if (codeCount == 0) {
                binding.consumeEndNum.setVisibility(View.GONE);
                //核销完成
                binding.cardview.setVisibility(View.VISIBLE);
                binding.consumptionState.setText("");
            } else {
                // Status 8 shows the card even when codes remain.
                if (orderDetails.getOrderStatus() == 8) {
                    binding.cardview.setVisibility(View.VISIBLE);
                    binding.consumptionState.setText("");
                    binding.consumeEndNum.setVisibility(View.GONE);
                } else {
                    //虚拟包裹—待核销;
                    binding.consumeEndNum.setVisibility(View.VISIBLE);
                    binding.consumeEndNum.setText(NumberFormats.formatDisplayPrice(codeCount + "") + "");
                }
            }
        } else {
            // For non-virtual orders, only statuses 4, 6 and 8 show the card. Any other status
            // leaves both views hidden.
            switch (orderDetails.getOrderStatus()) {
                case 4:
                case 8:
                    binding.cardview.setVisibility(View.VISIBLE);
                    binding.consumptionState.setText("");
                    break;
                case 6:
                    binding.cardview.setVisibility(View.VISIBLE);
                    binding.consumptionState.setText("");
                    break;
                default:
                    break;
            }
        }
    }
}
