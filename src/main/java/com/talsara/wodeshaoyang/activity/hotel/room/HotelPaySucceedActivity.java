/*
 * Shows the result screen after a hotel order is paid. It reads the AddOrderBean passed by launch,
 * fetches the order detail and fills in the shop, the room, the length of stay, the payment
 * breakdown and a static map. initWidget reads the intent extras and calls loadOrderDetail. The
 * type 626697 reply is stored in orderDetail and bound by bindOrderDetail, which calls initMap
 * when a shop is present. The map view follows the activity lifecycle through onResume, onPause
 * and onDestroy. Types 5673 and 5685 are also dispatched: the first turns lottery data into
 * entries, and the second opens a coupon's product or shop page.
 */
package com.talsara.wodeshaoyang.activity.hotel.room;

import app.ebusiness.RecommendGridAdapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.UiSettings;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.hotel.order.HotelOrderDetailActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.battery.BatteryGoodsEntity;
import com.talsara.wodeshaoyang.data.coupon.CouponPackageBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbOrderStatus;
import com.talsara.wodeshaoyang.data.find.ProductIndexEntity;
import com.talsara.wodeshaoyang.data.helper.HotelRequestHelper;
import com.talsara.wodeshaoyang.data.hotel.AddOrderBean;
import com.talsara.wodeshaoyang.data.hotel.HotelOrderDetailBean;
import com.talsara.wodeshaoyang.data.hotel.OrderGoodsBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeawayPaySuccessBean;
import com.talsara.wodeshaoyang.utils.DateUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.analytics.CouponUtils;

import app.binding.HotelPaySucceedBinding;

import app.image2.ImageLoader;

import app.map.MapNavigator;
import app.map.MessageUtils;

import app.strings.Messages;

import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DrawableFactory;
import app.util.JsonUtils;
import app.util.PriceFormatter;
import app.util.SkinTheme;

import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class HotelPaySucceedActivity extends BaseActivity {

    public HotelPaySucceedBinding binding;

    public String token;
    public LoginBean loginUser;
    public Bundle savedState;
    /**
     * Read from the "Entity" extra in initWidget; the key differs in case from "entity".
     */
    public BatteryGoodsEntity goodsEntity;
    public TencentMap map;
    public ImageLoader imageLoader = ImageLoader.getInstance();

    public HotelOrderDetailBean orderDetail;
    /**
     * First goods line of the order. It stays null when there is none, which selects the
     * night-based display.
     */
    public OrderGoodsBean orderGoods;
    /**
     * Taken from the "entity" extra. Its order id drives both the detail request and the
     * order-detail link.
     */
    public AddOrderBean addOrder;
    public RecommendGridAdapter gridAdapter;
    public EbOrderStatus orderStatus;
    public CouponPackageBean coupon;

    /**
     * Reads orderDetail, so it must run only after the detail response has set it. Texts and
     * visibility for shop, room, dates, payment lines, order number and total are all set from
     * that one bean.
     */
    private void bindOrderDetail() {
        if (orderDetail.getShops() != null) {
            binding.name.setText(orderDetail.getShops().getTitle());
        } else {
            binding.name.setText("");
        }
        if (orderDetail.getOrder_goods() != null && orderDetail.getOrder_goods().size() > 0) {
            orderGoods = orderDetail.getOrder_goods().get(0);
            binding.roomInfo.setText(orderGoods.getGoods_name() + "  " + orderGoods.getGoods_number() + "间");
        }
        // With room_ptype 0, or no goods line, the stay is counted in nights. Any other room type
        // counts it in whole hours.
        if (orderGoods == null || orderGoods.getRoom_ptype() == 0) {
            binding.startDate.setText(DateUtils.J(orderDetail.getCheckin_date()));
            binding.endDate.setText(DateUtils.J(orderDetail.getTakeoff_date()));
            int i = getNightCount(orderDetail.getCheckin_date(), orderDetail.getTakeoff_date());
            binding.dayNum.setText("共" + i + "晚");
        } else {
            // substring(5, length - 3) drops the first five and the last three characters. A value
            // shaped yyyy-MM-dd HH:mm:ss becomes MM-dd HH:mm.
            String startT = orderDetail.getCheckin_date().substring(5, orderDetail.getCheckin_date().length() - 3);
            String endT = orderDetail.getTakeoff_date().substring(5, orderDetail.getTakeoff_date().length() - 3);
            binding.startDate.setText(startT);
            binding.endDate.setText(endT);
            int s = 0;
            int e = 0;
            // Each time is turned into minutes past midnight from the part after the first space;
            // a missing part leaves it at 0.
            String st[] = orderDetail.getCheckin_date().split(" ");
            String et[] = orderDetail.getTakeoff_date().split(" ");
            if (st != null && st.length > 1) {
                String time = st[1];
                String ms[] = time.split(":");
                if (ms != null && ms.length > 1) {
                    // For example, 14:30 gives 14*60 + 30 = 870 minutes.
                    s = Integer.parseInt(ms[0]) * 60 + Integer.parseInt(ms[1]);
                }
            }
            if (et != null && et.length > 1) {
                String time = et[1];
                String ms[] = time.split(":");
                if (ms != null && ms.length > 1) {
                    e = Integer.parseInt(ms[0]) * 60 + Integer.parseInt(ms[1]);
                }
            }
            // An end time earlier than the start time falls on the next day.
            if (e < s) {
                e += 24 * 60;
            }
            // Hours are whole and rounded down. A start of 22:00 (1320) and an end of 02:30 (150)
            // give 150 + 1440 - 1320 = 270 minutes, which is 4 hours.
            int i = (e - s) / 60;
            binding.dayNum.setText("共" + i + "小时");
        }
        // Address, phone and map are filled only when a shop is present, and initMap relies on
        // getShops() being non-null.
        if (orderDetail.getShops() != null) {
            binding.address.setText(orderDetail.getShops().getAddress());
            binding.mobile.setText(orderDetail.getShops().getCtel());
            initMap();
        }

        binding.orderNo.setText(orderDetail.getOrderno());

        // Order status 1 hides the whole payment breakdown. Any other status shows it and then
        // hides each line whose amount is not positive.
        if (orderDetail.getOrder_status() == 1){
            binding.payWay.setVisibility(View.GONE);
            binding.weixin.setVisibility(View.GONE);
            binding.red.setVisibility(View.GONE);
            binding.balance.setVisibility(View.GONE);
        }else {
            binding.payWay.setVisibility(View.VISIBLE);
            binding.weixin.setVisibility(View.VISIBLE);
            binding.red.setVisibility(View.VISIBLE);
            binding.balance.setVisibility(View.VISIBLE);
            if (orderDetail.getActual_fee() > 0){
                binding.weixin.setVisibility(View.VISIBLE);
                // A pay_way equal to "alipay" selects the first label. Anything else, including an
                // empty value, selects the second.
                if (!TextTimeUtils.isEmptyOrNull(orderDetail.getPay_way())&&orderDetail.getPay_way().equals("alipay")){
                    binding.weixin.setText("支付宝  "+ PriceFormatter.getCurrencySymbol()+orderDetail.getActual_fee());
                }else {
                    binding.weixin.setText("微信支付  "+PriceFormatter.getCurrencySymbol()+orderDetail.getActual_fee());
                }
            }else {
                binding.weixin.setVisibility(View.GONE);
            }
            if (orderDetail.getRedmoney() > 0){
                binding.red.setVisibility(View.VISIBLE);
                binding.red.setText("红包  "+PriceFormatter.getCurrencySymbol()+orderDetail.getRedmoney());
            }else {
                binding.red.setVisibility(View.GONE);
            }
            if (orderDetail.getBalance() > 0){
                binding.balance.setVisibility(View.VISIBLE);
                binding.balance.setText("同城币  "+PriceFormatter.getCurrencySymbol()+orderDetail.getBalance());
            }else {
                binding.balance.setVisibility(View.GONE);
            }
        }
        binding.addTime.setText("下单时间："+orderDetail.getAdd_time());
        binding.orderPrice.setText(String.valueOf(orderDetail.getTotal_fee()));
    }

    /**
     * Needs addOrder, which initWidget sets before this call, and a logged-in user. The reply
     * arrives in dispatchNetResponse as type 626697.
     */
    private void loadOrderDetail() {
        showProgressDialog();
        loginUser = BaseApplication.getInstance().getLoginBean();
        HotelRequestHelper.hotelOrderDetail(this, loginUser.id, addOrder.getOrderid());
    }

    /**
     * The order travels as a Serializable under "entity", the key that initWidget reads back.
     */
    public static void launch(Context context, AddOrderBean addOrderBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("entity", addOrderBean);
        ActivityLauncher.startActivityWithBundle(context, HotelPaySucceedActivity.class, bundle);
    }

    /**
     * Runs each time a detail with a shop is bound. The map instance is fetched once and reused, and the click
     * listener is set again on each call. All gestures are off, so the map acts as a static
     * preview, and a tap opens navigation to the shop.
     */
    private void initMap() {
        if (map == null) {
            map = binding.locationMap.getMap();
        }
        // The listener reads orderDetail at tap time, so it uses whichever detail was bound last.
        map.setOnMapClickListener(new TencentMap.OnMapClickListener() {

            @Override
            public void onMapClick(LatLng latLng) {
                // "维度,经度"
                MapNavigator.openMap(mContext, orderDetail.getShops().getLatitude(), orderDetail.getShops().getLongitude());
            }

        });
        UiSettings uiSettings = map.getUiSettings();
        uiSettings.setCompassEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setAllGesturesEnabled(false);

        // Camera and marker are placed only when both coordinates are non-null. Double.valueOf
        // throws NumberFormatException on a non-numeric string.
        if (orderDetail.getShops().getLatitude() != null&&orderDetail.getShops().getLongitude() != null) {
            LatLng location = new LatLng(Double.valueOf(orderDetail.getShops().getLatitude()), Double.valueOf(orderDetail.getShops().getLongitude()));
            // Centers on the shop at zoom 13, with zero tilt and zero bearing.
            CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(location, 13.0f, 0f, 0f));
            MarkerOptions markerOptions = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.location)).position(location).draggable(false);
            map.moveCamera(cameraUpdate);
            //在地图上添加marker，并显示
            map.addMarker(markerOptions);
        }
    }

    private void initTitleBar() {
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            binding.titleBar.publicTitleBarLayoutStabar.getLayoutParams().height = NavigationBarUtils.getStatusBarHeight(mContext);
            binding.titleBar.publicTitleBarLayoutStabar.setVisibility(View.VISIBLE);
        } else {
            binding.titleBar.publicTitleBarLayoutStabar.getLayoutParams().height = 0;
            binding.titleBar.publicTitleBarLayoutStabar.setVisibility(View.GONE);
        }
        binding.titleBar.baseTitlebarCenterTxt.setText("支付订单");
        binding.titleBar.baseTitlebarLeftIcon.setVisibility(View.VISIBLE);
        binding.titleBar.baseTitlebarLeftIcon.setImageResource(R.mipmap.ebussiness_top_back);
        binding.titleBar.baseTitlebarLeftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setBgShape() {
        int z = mContext.getResources().getColor(android.R.color.white);
        // Converts the 0.3 dp and 20 dp sizes to pixels for the drawable factory.
        int c = NavigationBarUtils.dpToPx(mContext, 0.3f);
        int cc = mContext.getResources().getColor(R.color.gray_8d);
        float r = NavigationBarUtils.dpToPx(mContext, 20);
        DrawableFactory.createRoundDrawable(z, c, cc, 0, 0, r, r, r, r);
    }

    private void setData(TakeawayPaySuccessBean bean) {
        // Returns early when there is no lottery count and no prize. Otherwise the entries are
        // built in order: one of mode 0 carrying lotteryTime, then one of mode 1 for each prize. A
        // lotteryTime of 2 with three prizes gives four entries.
        if (bean.lotteryTime <= 0 && (bean.prize == null || bean.prize.size() <= 0)) {
            return;
        }
        List<ProductIndexEntity> results = new ArrayList<>();
        //抽奖次数
        if (bean.lotteryTime > 0) {
            ProductIndexEntity e = new ProductIndexEntity();
            e.setModeType(0);
            e.setDataObject(bean.lotteryTime);
            results.add(e);
        }
        //中奖优惠券
        if (bean.prize != null && bean.prize.size() > 0) {
            for (int i = 0; i < bean.prize.size(); i++) {
                ProductIndexEntity e = new ProductIndexEntity();
                e.setModeType(1);
                e.setDataObject(bean.prize.get(i));
                results.add(e);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the bundle passed to onCreate, which may be null on a first start.
        savedState = savedInstanceState;
    }

    @Override
    public void setRootView() {
        binding = HotelPaySucceedBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void dispatchNetResponse(String resultCode, int type, String requestUrl, Object result) {
        // The base class handles the response first, then the type-specific cases run.
        super.dispatchNetResponse(resultCode, type, requestUrl, result);
        switch (type) {
            // For type 5673, code "500" with a TakeawayPaySuccessBean goes to setData. "-1" shows
            // a network-error toast, and any other code shows the message parsed from the
            // response.
            case 5673:
                if ("500".equals(resultCode)) {
                    if (result != null && result instanceof TakeawayPaySuccessBean) {
                        setData((TakeawayPaySuccessBean) result);
                    }
                } else if ("-1".equals(resultCode)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    MessageUtils.showToastText(mContext, AppHelper.parseJsonMessage(mActivity, Messages.loadDataFailed(), requestUrl));
                }
                break;
            // Type 5685 expects a JSON string. Status 1 opens the coupon's product detail. Another
            // status, or a JSON error such as a missing status, opens the shop by type. A
            // non-string or non-JSON result shows a network error. Codes other than "500" and "-1"
            // are ignored.
            case 5685:
                if ("500".equals(resultCode)) {
                    if (result != null && result instanceof String) {
                        String service = (String) result;
                        if (JsonUtils.isJson(service)) {
                            try {
                                JSONObject root = new JSONObject(service);
                                int status = root.getInt("status");
                                if (status == 1) {
                                    CouponUtils.launchProductDetail(mContext, coupon);
                                } else {
                                    CouponUtils.openShopByType(mContext, coupon);
                                }
                            } catch (JSONException e) {
                                Logger.logError(e.toString());
                                CouponUtils.openShopByType(mContext, coupon);
                            }
                        } else {
                            AppToast.showShort(mActivity, Messages.networkError());
                        }
                    } else {
                        AppToast.showShort(mActivity, Messages.networkError());
                    }
                } else if ("-1".equals(resultCode)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                }
                break;
            case 626697:
                // Dismisses the progress dialog from loadOrderDetail before checking the code.
                // Only "500" with a HotelOrderDetailBean binds the views.
                cancelProgressDialog();
                if ("500".equals(resultCode)) {
                    if (result != null && result instanceof HotelOrderDetailBean) {
                        orderDetail = (HotelOrderDetailBean) result;
                        bindOrderDetail();
                    }
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.requestFailed(), requestUrl);
                }
                break;
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();

        initStatusBar();
        initTitleBar();
        token = BaseApplication.getInstance().getLoginUserId();

        // getExtras() must be non-null here. A missing key yields null, so only "entity" has to be
        // present for loadOrderDetail.
        addOrder = (AddOrderBean) getIntent().getExtras().getSerializable("entity");
        orderStatus = (EbOrderStatus) getIntent().getExtras().getSerializable("orderStatus");
        goodsEntity = (BatteryGoodsEntity) getIntent().getExtras().getSerializable("Entity");
        // Three columns across the screen width minus 40 dp. At 3x density on a 1080 px screen
        // this gives (1080 - 120) / 3 = 320 px.
        int itemWid = (BaseApplication.screenWidth - NavigationBarUtils.dpToPx(mContext, 40)) / 3;
        gridAdapter = new RecommendGridAdapter(mContext, itemWid);
        setBgShape();
        loadOrderDetail();

        // The link uses the order id from the launch extras, so it works even before the detail
        // has loaded.
        binding.toOrderDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HotelOrderDetailActivity.launcher(mContext, addOrder.getOrderid());
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The map view needs the activity's pause and resume forwarded to it to manage its own
        // rendering.
        binding.locationMap.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The map is hidden before it is destroyed; onResume makes it visible again.
        binding.locationMap.setVisibility(View.INVISIBLE);
        binding.locationMap.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.locationMap.onResume();
        binding.locationMap.setVisibility(View.VISIBLE);
    }

    /**
     * Counts whole days from start to end by stepping forward one calendar day at a time. Only the
     * leading yyyy-MM-dd is used, because DateFormat.parse(String) ignores trailing text. The 1st
     * to the 4th of a month gives 3, and an end on or before the start gives 0. A string that does
     * not begin with a date throws a RuntimeException wrapping the ParseException.
     */
    public int getNightCount(String startDate, String endDate) {
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        int nightCount = 0;
        try {
            Date start = format.parse(startDate);
            Date end = format.parse(endDate);

            Date current = start;
            while (current.before(end)) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(current);
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                current = calendar.getTime();
                nightCount++;
            }
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
        return nightCount;
    }
}
