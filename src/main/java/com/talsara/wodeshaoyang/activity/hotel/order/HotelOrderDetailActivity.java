/*
 * Shows one hotel order. The order id comes from the launching Intent, a detail request goes out,
 * and the reply comes back through dispatchNetResponse, keyed by a request code. renderOrderDetail
 * then fills the screen from the reply: shop and room info, stay length, payment breakdown,
 * cancellation-policy text, a static map and the bottom action buttons. The click handlers read
 * orderDetail, loginUser and roomType, which that flow stores. Cancelling, a successful cancel
 * reply and an EventBus event with index 1 all send a new detail request, so the screen is redrawn
 * from fresh data. The map view receives the pause, resume and destroy calls forwarded from this
 * activity.
 */
package com.talsara.wodeshaoyang.activity.hotel.order;

import android.content.Context;
import android.content.Intent;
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
import com.talsara.wodeshaoyang.activity.hotel.event.HotelOrderListEvent;
import com.talsara.wodeshaoyang.activity.hotel.room.HotelPayActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.PrivacyCallBean;
import com.talsara.wodeshaoyang.data.helper.CommonRequestHelper;
import com.talsara.wodeshaoyang.data.helper.HotelRequestHelper;
import com.talsara.wodeshaoyang.data.hotel.AddOrderBean;
import com.talsara.wodeshaoyang.data.hotel.HotelOrderDetailBean;
import com.talsara.wodeshaoyang.data.hotel.OrderGoodsBean;
import com.talsara.wodeshaoyang.utils.DateUtils;

import app.binding.ActivityHotelOrderDetailBinding;
import app.hotel.detail.CancelPolicyDialog;
import app.map.MapNavigator;
import app.strings.Messages;
import app.util.AppHelper;
import util.CountdownTimer;
import app.util.DialogHelper;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.SkinTheme;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 酒店订单详情界面
 */
public class HotelOrderDetailActivity extends BaseActivity {

    /**
     * Inflated in setRootView; every view update in this class goes through it.
     */
    private ActivityHotelOrderDetailBinding binding;
    /**
     * Keeps the Bundle passed to onCreate.
     */
    private Bundle savedState;
    /**
     * Read from the "orderId" Intent extra in initData and sent with every detail request.
     */
    private String orderId;
    /**
     * Holds the unpaid-order countdown; startCountDown replaces it and onDestroy cancels it.
     */
    private CountdownTimer countDownTimer;
    /**
     * Stays null until a detail reply of type HotelOrderDetailBean arrives; each later successful
     * reply replaces it.
     */
    private HotelOrderDetailBean orderDetail;
    /**
     * Loaded from the application in every requestOrderDetail call; the cancel and contact
     * requests reuse the stored value.
     */
    private LoginBean loginUser;
    /**
     * First entry of the order's goods list; if a later reply has no goods, the earlier value is
     * kept.
     */
    private OrderGoodsBean orderGoods;
    /**
     * room_ptype of the first goods entry. 0 picks the nightly date display and day-based cancel
     * rules; any other value picks hourly display and hour-based rules.
     */
    private int roomType;
    /**
     * Fetched from the map view on the first renderMap call and reused on later renders.
     */
    private TencentMap tencentMap;

    @Override
    public void setRootView() {

        binding = ActivityHotelOrderDetailBinding.inflate(getLayoutInflater());
        // Registered here and unregistered in onDestroy, so onHotelOrderListEvent gets events only
        // while the activity exists.
        EventBus.getDefault().register(this);
        setContentView(binding.getRoot());
    }

    @Override
    public void initData() {

        // The "orderId" key must match the extra written by launcher.
        orderId = getIntent().getStringExtra("orderId");

    }

    @Override
    public void initWidget() {

        // The detail request is sent before the listeners below are attached; the handlers read
        // orderDetail, which exists only after the reply is handled.
        initStatusBar();
        initTitleBar();
        requestOrderDetail();

        binding.mobileTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Contact is skipped until the detail, with its shop, has loaded.
                if (orderDetail == null) return;
                if (orderDetail.getShops() == null) return;
                showProgressDialog();
                // Sends the user id, the shop id and the constant 2. The reply is handled in the
                // case 19 branch of dispatchNetResponse.
                CommonRequestHelper.privacyCallShop(HotelOrderDetailActivity.this, loginUser.id, orderDetail.getShopid(), 2);
            }
        });

        binding.cancelOrderTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog gets the whole detail, its cancel rule and roomType. Only its confirm
                // callback sends the cancel request.
                new CancelPolicyDialog(mContext, orderDetail, orderDetail.getCancel_rule(), roomType, new CancelPolicyDialog.CancelListener() {

                    @Override
                    public void onConfirm() {

                        requestCancelOrder();
                    }
                }).show();
            }
        });

        binding.payLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Builds a payment request from the loaded order: id, order number, and total_fee
                // passed in as the actual fee. It then opens the payment screen with mode 1.
                AddOrderBean orderBean = new AddOrderBean();
                orderBean.setOrderid(orderDetail.getId());
                orderBean.setOrderno(orderDetail.getOrderno());
                orderBean.setActual_fee(orderDetail.getTotal_fee());

                HotelPayActivity.launch(mContext, orderBean, 1);
            }
        });

        binding.confirmLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        binding.evaTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This button is visible only for status 5 or 6 orders with no comments, as set by
                // updateActionButtons.
                HotelEvaluateOrderActivity.launcher(HotelOrderDetailActivity.this.mContext, orderDetail.getId());
            }
        });
    }

    private void requestOrderDetail() {

        // The progress dialog stays up until dispatchNetResponse gets the reply with code 626697.
        showProgressDialog();
        // The user is re-read on each call, so cancel and contact requests use the latest login
        // state.
        loginUser = BaseApplication.getInstance().getLoginBean();
        HotelRequestHelper.hotelOrderDetail(HotelOrderDetailActivity.this, loginUser.id, orderId);
    }

    private void requestCancelOrder() {

        showProgressDialog();
        // Uses the loaded order's id, not the Intent extra. The reply arrives under code 626705.
        HotelRequestHelper.getHotelOrderCancel(this, loginUser.id, orderDetail.getId());
    }

    private void initTitleBar() {

        // With a translucent status bar, the spacer view takes the status bar height so the title
        // is not drawn under it. Otherwise the spacer collapses to zero height.
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            //透明沉浸式状态栏
            binding.baseTitlebarLayout.publicTitleBarLayoutStabar.getLayoutParams().height = NavigationBarUtils.getStatusBarHeight(mContext);
            binding.baseTitlebarLayout.publicTitleBarLayoutStabar.setVisibility(View.VISIBLE);
        } else {
            binding.baseTitlebarLayout.publicTitleBarLayoutStabar.getLayoutParams().height = 0;
            binding.baseTitlebarLayout.publicTitleBarLayoutStabar.setVisibility(View.GONE);
        }
        //中部标题
        binding.baseTitlebarLayout.baseTitlebarCenterTxt.setText("订单详情");
        binding.baseTitlebarLayout.baseTitlebarLeftIcon.setVisibility(View.VISIBLE);
        binding.baseTitlebarLayout.baseTitlebarLeftIcon.setImageResource(R.mipmap.ebussiness_top_back);
        binding.baseTitlebarLayout.baseTitlebarLeftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The saved Bundle is stored before the rest of the class runs.
        savedState = savedInstanceState;
    }

    public static void launcher(Context activity, String orderId) {

        // Callers may pass any Context, not only an Activity.
        Intent intent = new Intent(activity, HotelOrderDetailActivity.class);
        // setFlags replaces any existing flags with CLEAR_TOP, and addFlags then adds NEW_TASK.
        // NEW_TASK lets a non-Activity Context start the screen. CLEAR_TOP clears activities
        // stacked above an existing instance in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("orderId", orderId);
        activity.startActivity(intent);
    }

    @Override
    public void dispatchNetResponse(String errorCode, int method, String errorMsg, Object result) {

        // method tells which request the reply belongs to. Each branch closes the progress dialog
        // first, then treats errorCode "500" as success.
        switch (method) {
            //酒店订单详情
            case 626697:
                cancelProgressDialog();
                if ("500".equals(errorCode)) {
                    // A successful reply that is not a HotelOrderDetailBean is dropped with no
                    // toast, and the screen keeps its previous content.
                    if (result != null && result instanceof HotelOrderDetailBean) {
                        orderDetail = (HotelOrderDetailBean) result;
                        //订单详情
                        renderOrderDetail();
                    }
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), errorMsg);
                }
                break;

            //订单取消
            case 626705:

                cancelProgressDialog();

                // After a successful cancel the detail is loaded again, so status-dependent views
                // such as buttons, fee lines and the countdown are rebuilt from the new status.
                if ("500".equals(errorCode)) {

                    // 取消成功后重新请求订单详情
                    requestOrderDetail();

                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), errorMsg);
                }
                break;

            //联系商家（隐私号拨打）
            case 19:
                cancelProgressDialog();

                if ("500".equals(errorCode)) {
                    // Success needs both the "500" code and a PrivacyCallBean result. The dial
                    // dialog is built from that bean; any other result shows the failure toast.
                    if (result instanceof PrivacyCallBean) {

                        DialogHelper.Dialogs.showDialPhoneDialog(mContext, getSupportFragmentManager(), (PrivacyCallBean) result);
                    } else {
                        AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), errorMsg);
                    }
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), errorMsg);
                }
                break;
        }
    }

    private void renderOrderDetail() {

        // An order without a shop gets empty name, address and phone fields, and the map is not
        // drawn.
        if (orderDetail.getShops() != null) {

            binding.nameTv.setText(orderDetail.getShops().getTitle());
        } else {
            binding.nameTv.setText("");
        }

        // Only the first goods entry is shown, as name, two spaces, room count and "间".
        if (orderDetail.getOrder_goods() != null && orderDetail.getOrder_goods().size() > 0) {

            orderGoods = orderDetail.getOrder_goods().get(0);
            roomType = orderGoods.getRoom_ptype();
            binding.roomInfoTv.setText(orderGoods.getGoods_name() + "  " + orderGoods.getGoods_number() + "间");
        }

        String startDate, endDate;


        // With no goods or room_ptype 0, the stay is shown as dates plus a night count from
        // countNights.
        if (orderGoods == null || orderGoods.getRoom_ptype() == 0) {

            startDate = DateUtils.formatAsDate(orderDetail.getCheckin_date());
            endDate = DateUtils.formatAsDate(orderDetail.getTakeoff_date());
            binding.startDateTv.setText(startDate);
            binding.endDateTv.setText(endDate);

            binding.dayNumTv.setText("共" + countNights(orderDetail.getCheckin_date(), orderDetail.getTakeoff_date()) + "晚");

        } else {

            // substring(5) drops the leading year and dash, so "yyyy-MM-dd HH:mm" is shown as
            // "MM-dd HH:mm".
            startDate = orderDetail.getCheckin_date().substring(5);
            endDate = orderDetail.getTakeoff_date().substring(5);

            binding.startDateTv.setText(startDate);
            binding.endDateTv.setText(endDate);

            // The time after the first space is turned into minutes since midnight. checkHour and
            // endHour hold minutes, not hours. A missing time part leaves the value at 0. A
            // non-numeric part makes Integer.parseInt throw.
            String checkinDate[] = orderDetail.getCheckin_date().split(" ");
            String endInDate[] = orderDetail.getTakeoff_date().split(" ");

            int checkHour = 0;
            int endHour = 0;
            if (checkinDate.length > 1) {
                String checkinTime[] = checkinDate[1].split(":");
                if (checkinTime.length > 1) {
                    checkHour = Integer.parseInt(checkinTime[0]) * 60 + Integer.parseInt(checkinTime[1]);
                }
            }

            if (endInDate.length > 1) {
                String endTime[] = endInDate[1].split(":");
                if (endTime.length > 1) {
                    endHour = Integer.parseInt(endTime[0]) * 60 + Integer.parseInt(endTime[1]);
                }
            }
            // A leave time earlier than the check-in time falls on the next day.
            if (endHour < checkHour) {
                // Example: check-in 22:30 gives 1350 and leave 02:00 gives 120. Since 120 is less
                // than 1350 it becomes 1560, the difference is 210, and integer division shows
                // "共3小时". Partial hours are dropped.
                endHour += 24 * 60;
            }

            binding.dayNumTv.setText("共" + (endHour - checkHour) / 60 + "小时");
        }
        if (orderDetail.getShops() != null) {
            binding.addressTv.setText(orderDetail.getShops().getAddress());
            binding.mobileTv.setText(orderDetail.getShops().getCtel());
            // Map rendering is only reached when shops is non-null, and renderMap depends on that.
            renderMap();
        } else {
            binding.addressTv.setText("");
            binding.mobileTv.setText("");
        }
        binding.orderNoTv.setText(orderDetail.getOrderno());

        // Status 1 hides the whole payment breakdown. For any other status each payment part shows
        // only when it is greater than zero.
        if (orderDetail.getOrder_status() == 1) {

            binding.payWayTv.setVisibility(View.GONE);
            binding.weixinTv.setVisibility(View.GONE);
            binding.redTv.setVisibility(View.GONE);
            binding.balanceTv.setVisibility(View.GONE);
        } else {

            binding.payWayTv.setVisibility(View.VISIBLE);
            binding.weixinTv.setVisibility(View.VISIBLE);
            binding.redTv.setVisibility(View.VISIBLE);
            binding.balanceTv.setVisibility(View.VISIBLE);

            boolean showSpend = false;

            if (orderDetail.getActual_fee() > 0) {
                binding.weixinTv.setVisibility(View.VISIBLE);
                showSpend = true;
                // Only pay_way "alipay" gets the Alipay label; null, empty or any other value gets
                // the WeChat label.
                if (!TextTimeUtils.isEmptyOrNull(orderDetail.getPay_way()) && orderDetail.getPay_way().equals("alipay")) {
                    binding.weixinTv.setText("支付宝  " + PriceFormatter.getCurrencySymbol() + orderDetail.getActual_fee());
                } else {
                    binding.weixinTv.setText("微信支付  " + PriceFormatter.getCurrencySymbol() + orderDetail.getActual_fee());
                }
            } else {
                binding.weixinTv.setVisibility(View.GONE);
            }

            if (orderDetail.getRedmoney() > 0) {
                binding.redTv.setVisibility(View.VISIBLE);
                showSpend = true;
                binding.redTv.setText("红包  " + PriceFormatter.getCurrencySymbol() + orderDetail.getRedmoney());
            } else {
                binding.redTv.setVisibility(View.GONE);
            }

            if (orderDetail.getBalance() > 0) {
                binding.balanceTv.setVisibility(View.VISIBLE);
                binding.balanceTv.setText("同城币  " + PriceFormatter.getCurrencySymbol() + orderDetail.getBalance());
            } else {
                binding.balanceTv.setVisibility(View.GONE);
                // The payment-method header is hidden only when actual fee, red packet and balance
                // are all zero or less. Red packet and actual fee set showSpend, and a positive
                // balance skips this branch.
                if (!showSpend) {
                    binding.payWayTv.setVisibility(View.GONE);
                }
            }
        }

        // The amount shown as paid is the sum of the three payment parts. It is rounded to two
        // decimals before formatting because doubles drift; for example 0.1 + 0.2 + 0 is
        // 0.30000000000000004 before rounding.
        double actualFee = orderDetail.getActual_fee() + orderDetail.getBalance() + orderDetail.getRedmoney();

        binding.actualFeeTv.setText(PriceFormatter.getCurrencySymbol() + NumberFormats.stripTrailingZeros(String.valueOf(NumberFormats.roundTwoDecimals(actualFee))));
        binding.feeTv.setText(PriceFormatter.getCurrencySymbol() + NumberFormats.stripTrailingZeros(String.valueOf(orderDetail.getGoods_amount())));
        // The discount summary block shows if either the coupon or the discount line shows.
        boolean showConfirmMoney = false;
        if (orderDetail.getCoupon_fee() > 0) {

            binding.couponRl.setVisibility(View.VISIBLE);
            binding.couponTv.setText("-" + PriceFormatter.getCurrencySymbol() + NumberFormats.stripTrailingZeros(String.valueOf(orderDetail.getCoupon_fee())));
            showConfirmMoney = true;
        } else {
            binding.couponRl.setVisibility(View.GONE);
        }

        if (orderDetail.getDiscount_fee() > 0) {

            binding.discountRl.setVisibility(View.VISIBLE);
            binding.discountTv.setText("-" + PriceFormatter.getCurrencySymbol() + NumberFormats.stripTrailingZeros(String.valueOf(orderDetail.getDiscount_fee())));
            showConfirmMoney = true;
        } else {
            binding.discountRl.setVisibility(View.GONE);
        }

        if (showConfirmMoney) {

            binding.discountSummaryLayout.setVisibility(View.VISIBLE);
        } else {
            binding.discountSummaryLayout.setVisibility(View.GONE);
        }

        binding.addTimeTv.setText("下单时间：" + orderDetail.getAdd_time());
        // total_fee is shown raw, without currency symbol or formatting, and is also the amount
        // the pay button sends.
        binding.orderPriceTv.setText(String.valueOf(orderDetail.getTotal_fee()));

        // Only status 8 shows the handling fee, cancel time and cancellation-rule card. For other
        // statuses the rule text below is still built but sits in the hidden card.
        if (orderDetail.getOrder_status() == 8) {

            binding.shouxuFeeDescTv.setVisibility(View.VISIBLE);
            binding.shouxuFeeTv.setVisibility(View.VISIBLE);
            binding.cancelTv.setVisibility(View.VISIBLE);

            binding.shouxuFeeTv.setText("手续费：" + PriceFormatter.getCurrencySymbol() + orderDetail.getHandling_fee());
            binding.cancelTv.setText("取消订单时间：" + orderDetail.getCancel_time());

            binding.cancelRulerCv.setVisibility(View.VISIBLE);
        } else {
            binding.shouxuFeeDescTv.setVisibility(View.GONE);
            binding.shouxuFeeTv.setVisibility(View.GONE);
            binding.cancelTv.setVisibility(View.GONE);

            binding.cancelRulerCv.setVisibility(View.GONE);
        }

        // The text comes from roomType: day rules 0, 1 and 2 for nightly rooms, hour rules 0 and 1
        // otherwise. Any other rule value leaves the builder empty, and the text is cleared.
        if (orderDetail.getCancel_rule() != null) {

            StringBuilder builder = new StringBuilder();
            if (roomType == 0) {

                if (orderDetail.getCancel_rule().getDay_cancel_rule() == 0) {

                    builder.append("商家根据您的入住和离店时间，为您保留房间。订单一经确定，不可取消");
                } else if (orderDetail.getCancel_rule().getDay_cancel_rule() == 1) {

                    if (orderDetail.getCancel_rule().getDay_service() == 0) {

                        // Deadline format: the check-in date as year, month and day, then
                        // day_cancel_time, then "点前…". For example, day_cancel_time 18 on check-in
                        // day yyyy-MM-dd gives "yyyy年MM月dd日18点前可免费取消。".
                        builder.append(formatDate(orderDetail.getCheckin_date().split(" ")[0]) + orderDetail.getCancel_rule().getDay_cancel_time());
                        builder.append("点前可免费取消。");
                    } else {

                        builder.append(formatDate(orderDetail.getCheckin_date().split(" ")[0]));
                        builder.append(orderDetail.getCancel_rule().getDay_cancel_time());
                        builder.append("点前取消，收取");
                        builder.append(orderDetail.getCancel_rule().getDay_service());
                        builder.append("%房费作为手续费。");

                        builder.append(formatDate(orderDetail.getCheckin_date().split(" ")[0]));
                        builder.append(orderDetail.getCancel_rule().getDay_cancel_time());
                        builder.append("点之后不可取消。");
                    }

                } else if (orderDetail.getCancel_rule().getDay_cancel_rule() == 2) {

                    // DateFormat.parse reads the leading "yyyy-MM-dd" and ignores any trailing
                    // time. The deadline day is check-in minus day_cancel_num days; with
                    // day_cancel_num 2 it is two days before check-in, at day_cancel_time o'clock.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        Date checkDate = simpleDateFormat.parse(orderDetail.getCheckin_date());

                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(checkDate);
                        calendar.add(Calendar.DAY_OF_MONTH, -orderDetail.getCancel_rule().getDay_cancel_num());

                        String beforeTime = simpleDateFormat.format(calendar.getTime());

                        if (orderDetail.getCancel_rule().getOther_day_service() == 0) {

                            builder.append(formatDate(orderDetail.getCheckin_date().split(" ")[0]));
                            builder.append("-");
                            builder.append(formatDate(beforeTime) + orderDetail.getCancel_rule().getDay_cancel_time());
                            builder.append("点前可免费取消。");
                        } else {
                            builder.append(formatDate(beforeTime));
                            builder.append(orderDetail.getCancel_rule().getDay_cancel_time());
                            builder.append("点前取消，收取");
                            builder.append(orderDetail.getCancel_rule().getOther_day_service());
                            builder.append("%房费作为手续费。");

                            builder.append(formatDate(beforeTime));
                            builder.append(orderDetail.getCancel_rule().getDay_cancel_time());
                            builder.append("点之后不可取消。");
                        }
                    } catch (ParseException e) {
                        // A check-in date that cannot be parsed is rethrown unchecked, and this
                        // method does not catch it.
                        throw new RuntimeException(e);
                    }
                }
            } else {
                if (orderDetail.getCancel_rule().getHour_cancel_rule() == 0) {

                    builder.append("商家根据您的入住和离店时间，为您保留房间。订单一经确定，不可取消。");
                } else if (orderDetail.getCancel_rule().getHour_cancel_rule() == 1) {

                    // An hourly room with rule 1 states a percentage deduction when hour_service
                    // is positive; otherwise cancelling before check-in is free.
                    if (orderDetail.getCancel_rule().getHour_service() > 0) {

                        builder.append("入住前取消将扣除 ");
                        builder.append(orderDetail.getCancel_rule().getHour_service());
                        builder.append("%房费作为手续费。");
                    } else {
                        builder.append("入住前可免费取消。");
                    }
                }
            }

            binding.cancelRulerTv.setText(builder.toString());
        }

        // Buttons are refreshed after the text fields because they depend on the same status and
        // on downtime.
        updateActionButtons();
    }

    // 根据入住日期和退房日期计算住宿的天数
    public int countNights(String checkInDateStr, String checkOutDateStr) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date checkInDate = sdf.parse(checkInDateStr);
            Date checkOutDate = sdf.parse(checkOutDateStr);
            int nights = 0;

            // 循环遍历直到入住日期等于退房日期
            while (checkInDate.before(checkOutDate)) {
                // 日期加一天
                Calendar cal = Calendar.getInstance();
                cal.setTime(checkInDate);
                cal.add(Calendar.DATE, 1);
                checkInDate = cal.getTime();
                nights++;
            }

            return nights;
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }

    }

    /**
     * Turns "yyyy-MM-dd" into "yyyy年MM月dd日". Null or empty input, or any input that does not split
     * into exactly three parts on "-", gives "".
     */
    public String formatDate(String date) {
        if (!TextTimeUtils.isEmptyOrNull(date)) {
            String dates[] = date.split("-");
            if (dates.length == 3) {
                return dates[0] + "年" + dates[1] + "月" + dates[2] + "日";
            }
        }

        return "";
    }

    private void updateActionButtons() {
        // All four buttons are hidden first, so a re-render after a status change never leaves an
        // earlier button showing.
        binding.cancelOrderTv.setVisibility(View.GONE);
        binding.payLl.setVisibility(View.GONE);
        binding.confirmLl.setVisibility(View.GONE);
        binding.evaTv.setVisibility(View.GONE);

        if (orderDetail.getOrder_status() == 1) {

            binding.cancelOrderTv.setVisibility(View.VISIBLE);
            binding.payLl.setVisibility(View.VISIBLE);

            // downtime is in seconds. When it is zero or less the countdown views are hidden and
            // no timer starts.
            if (orderDetail.getDowntime() > 0) {

                startCountDown();
            } else {

                binding.timeDescTv1.setVisibility(View.GONE);
                binding.min1Tv.setVisibility(View.GONE);
                binding.min2Tv.setVisibility(View.GONE);
                binding.maohaoTv.setVisibility(View.GONE);
                binding.sec1Tv.setVisibility(View.GONE);
                binding.sec2Tv.setVisibility(View.GONE);
                binding.timeDescTv2.setVisibility(View.GONE);
            }
        }

        if (orderDetail.getOrder_status() == 2) {

            binding.cancelOrderTv.setVisibility(View.VISIBLE);
        }

        // Evaluation is offered for status 5 or 6 only while cmt_num is 0, so it disappears once a
        // comment exists.
        if ((orderDetail.getOrder_status() == 5 || orderDetail.getOrder_status() == 6)) {

            if (orderDetail.getCmt_num() == 0) {

                binding.evaTv.setVisibility(View.VISIBLE);
            }
        }

        // The bottom bar hides when all four buttons are hidden; otherwise it shows.
        if (binding.cancelOrderTv.getVisibility() == View.GONE
                && binding.payLl.getVisibility() == View.GONE
                && binding.confirmLl.getVisibility() == View.GONE
                && binding.evaTv.getVisibility() == View.GONE) {

            binding.bottomRl.setVisibility(View.GONE);
        } else {
            binding.bottomRl.setVisibility(View.VISIBLE);
        }
    }

    private void startCountDown() {

        // Cancelling the old timer keeps re-renders, such as after a cancel or an event, from
        // running two timers that write to the same views.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        // Seconds become milliseconds in long arithmetic, so a large downtime cannot overflow int;
        // for example, 125 seconds gives 125000.
        countDownTimer = new CountdownTimer(orderDetail.getDowntime() * 1000L, 10L);
        countDownTimer.start();

        countDownTimer.setListener(new CountdownTimer.TickListener() {
            @Override
            public void onCountdown(int minute1, int minute2, int second1, int second2) {
                binding.min1Tv.setText(minute1 + "");
                binding.min2Tv.setText(minute2 + "");
                binding.sec1Tv.setText(second1 + "");
                binding.sec2Tv.setText(second2 + "");

                // At 00:00 the timer stops itself and hides the countdown views, matching the
                // no-downtime case.
                if (minute1 == 0 && minute2 == 0 && second1 == 0 && second2 == 0) {

                    countDownTimer.cancel();

                    binding.timeDescTv1.setVisibility(View.GONE);
                    binding.min1Tv.setVisibility(View.GONE);
                    binding.min2Tv.setVisibility(View.GONE);
                    binding.maohaoTv.setVisibility(View.GONE);
                    binding.sec1Tv.setVisibility(View.GONE);
                    binding.sec2Tv.setVisibility(View.GONE);
                    binding.timeDescTv2.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops the timer so its listener no longer writes to this activity's views after destroy.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        // The map is hidden before its view is destroyed; onResume makes it visible again.
        binding.locationMap.setVisibility(View.INVISIBLE);
        binding.locationMap.onDestroy();
        // Pairs with the register call in setRootView.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHotelOrderListEvent(HotelOrderListEvent hotelOrderListEvent) {
        // ThreadMode.MAIN delivers on the main thread, so the reload can show its dialog and
        // update views directly. Indexes other than 1 are ignored.
        if (hotelOrderListEvent == null) return;

        switch (hotelOrderListEvent.getIndex()) {

            case 1:
                // 重新请求订单详情
                requestOrderDetail();
                break;
        }
    }

    private void renderMap() {
        if (tencentMap == null) {
            tencentMap = binding.locationMap.getMap();
        }

        // Gestures are turned off below, so the map is a fixed preview. A tap opens external
        // navigation to the shop's coordinates through MapNavigator. The listener is set again on
        // every render.
        tencentMap.setOnMapClickListener(new TencentMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                MapNavigator.openMap(
                        mContext,
                        orderDetail.getShops().getLatitude(),
                        orderDetail.getShops().getLongitude()
                );
            }
        });

        UiSettings uiSettings = tencentMap.getUiSettings();
        uiSettings.setCompassEnabled(false); // 不显示指南针
        uiSettings.setMyLocationButtonEnabled(false); // 不显示定位按钮
        uiSettings.setZoomControlsEnabled(false);//不显示放大缩小图标
        uiSettings.setAllGesturesEnabled(false); // 禁用所有手势


        // The camera and marker are placed only when both coordinates are non-null. The camera is
        // centered on the shop at zoom 13, with the two angle arguments at zero.
        if (orderDetail.getShops().getLatitude() != null
                && orderDetail.getShops().getLongitude() != null
        ) {
            LatLng latLng = new LatLng(
                    Double.valueOf(orderDetail.getShops().getLatitude()),
                    Double.valueOf(orderDetail.getShops().getLongitude())
            );

            CameraPosition cameraPosition = new CameraPosition(
                    latLng,
                    13.0F,
                    0.0F,
                    0.0F
            );

            CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);

            MarkerOptions options = new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.location))
                    .position(latLng)
                    .draggable(false);

            tencentMap.moveCamera(cameraUpdate);
            tencentMap.addMarker(options);
        }



    }

    @Override
    public void onPause() {
        super.onPause();
        // The map view must get the host's pause and resume calls to run its own lifecycle.
        binding.locationMap.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.locationMap.onResume();
        // Makes the map visible again after onDestroy hid it.
        binding.locationMap.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

}
