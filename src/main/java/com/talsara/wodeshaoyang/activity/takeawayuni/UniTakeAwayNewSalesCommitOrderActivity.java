/*
 * Checkout screen for one sales item. The item arrives through the "shop_entity" extra, and the
 * screen loads the shop and order parameters. The user then picks delivery or store pickup, a time
 * slot, a payment method, an invoice, tableware and remarks, sees the running total and submits
 * the order. Network replies come into dispatchNetResponse as a chain: the shop reply (5641) fills
 * the views and requests order parameters, their reply (4165) brings server time, a default
 * address and an extra fee before calculateFees builds fees and slots, and the order reply (5639)
 * opens a result screen. The chosen mode is not a field but the visibility of the delivery address
 * row, so fee and time methods depend on view state set by updateAddressView and the two switch
 * methods. Address, invoice and remarks screens report back through onActivityResult.
 */
package com.talsara.wodeshaoyang.activity.takeawayuni;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import adapter.CoOrderFlagAdapter;
import adapter.TakeawayNewSalesAdapter;
import app.callback.UniLoginInfoCallback;
import app.callback.VoidCallback;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.BBGMapPointActivity;
import com.talsara.wodeshaoyang.activity.MapPointActivity;
import com.talsara.wodeshaoyang.activity.WebViewActivity;
import com.talsara.wodeshaoyang.activity.ebusinessuni.UniLoginInfoBean;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.MapPoint;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.helper.UniTakeAwayRequestHelper;
import com.talsara.wodeshaoyang.data.home.AppPaymentEntity;
import com.talsara.wodeshaoyang.data.takeawayuni.UniAddressScBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayBalanceAddressBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayInvoiceBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayNewCoOrderFlagEntity;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayNewSalesEntity;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayOutShopBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwaySendTimeEntity;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeawayOrderBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniUpstairSetBean;
import com.talsara.wodeshaoyang.enums.PayWayType;
import com.talsara.wodeshaoyang.utils.DateUtils;
import com.talsara.wodeshaoyang.view.LoadDataView;
import config.AppConfig;
import app.config.ServerIds;
import app.binding.TakeawayCommitOrderBinding;
import app.dialog.UpstairFeeDialog;
import app.image2.ImageLoader;
import app.navigation.UniLoginHelper;
import app.dialog5.PayWayDialog2;
import app.dialog5.SendTimeDialog;
import app.dialog5.SimpleSendTimeDialog;
import app.takeaway.picker.DinnerCountDialog;
import app.strings.Messages;
import app.strings.OrderToasts;
import app.util2.DateUtils2;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.util.ActivityLauncher;
import util.AddressFormatter;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DialogHelper;
import app.util.DrawableFactory;
import app.util.LocationUtils;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.SkinTheme;
import app.util.TakeawayTimeUtils;
import app.util.UrlBuilder;
import app.util.ViewStyles;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * One click listener serves every form row registered in initWidget; onClick routes each click by
 * comparing view ids.
 */
public class UniTakeAwayNewSalesCommitOrderActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set by the 5641 reply. Most fee, time, payment and commit methods dereference it, so they
     * can only run after that reply has arrived.
     */
    public UniTakeAwayOutShopBean shop;


    //收货地址
    public UniAddressScBean address;

    /**
     * The single item being ordered, read from the intent. Its price, oldPrice, boxfee, count and
     * goodsId feed the totals and the goods JSON sent with the order.
     */
    public UniTakeAwayNewSalesEntity salesEntity;
    /**
     * Null means no invoice. It is filled from the invoice screen's result and set back to null
     * when that screen returns an entry whose id is 0.
     */
    public UniTakeAwayInvoiceBean invoice;

    /**
     * Text returned by the remarks screen; commitOrder appends it after the tableware note,
     * separated by "/".
     */
    public String remarks;
    // 餐具人数
    public int tablewareCount = 0;//且默认是0

    //配送时间
    public UniTakeAwaySendTimeEntity deliveryTime;
    /**
     * Delivery slots grouped by TakeawayTimeUtils.groupSendTimesByDay. loadDeliveryTimes rebuilds
     * it and SendTimeDialog receives it; null or empty makes the picker show the closed toast and
     * clear deliveryTime.
     */
    public LinkedHashMap deliveryTimeMap;

    /**
     * Kept in a field so the confirm callback of the price restore dialog can dismiss it before
     * moving to the result screen.
     */
    public Dialog discountDialog;
    /**
     * -----------------------配送方式相关数据---------------------
     */

    //配送费
    public double shippingFee = 0;
    //打包费
    public double boxFee = 0;
    /**
     * Copied from salesEntity in initWidget. When it is empty, loadingData shows the failure view
     * instead of sending a request.
     */
    public String shopId;


    // 支付方式：0为在线支付，1为现金支付
    public int payType = -1;

    public TakeawayNewSalesAdapter goodsAdapter;


    /**
     * Read from preferences under "APP_USER_KEY". Its mobile number logs the user in when userInfo
     * is missing and prefills the pickup phone field.
     */
    public LoginBean loginBean;
    /**
     * Its id goes with the order parameter request and with the order itself. It is null until the
     * application has it cached or UniLoginHelper returns it.
     */
    public UniLoginInfoBean userInfo;
    public Dialog exitDialog;
    /**
     * Reset to 0 by onAddressChanged and by calculateFees. commitOrder computes it from the shop
     * and address coordinates only while it is still 0.
     */
    public double distance;

    // 到店自提时间List
    public LinkedHashMap pickupTimeMap;
    // 到店自提时间
    public UniTakeAwaySendTimeEntity pickupTime;
    /**
     * Device clock minus server clock in milliseconds, taken from the 4165 reply and passed to
     * every time helper. For example, device time 1,000,005,000 ms and server time 1,000,000 s
     * give 5000.
     */
    public long timeOffset;
    /**
     * Built on the main thread, so work posted to it from dialog callbacks runs on the main looper
     * once the callback has returned.
     */
    public Handler handler = new Handler();

    public TakeawayCommitOrderBinding binding;

    /**
     * Set only when showOtherFee shows its row. updateTotalPrice adds it to the payable amount
     * only while that row is visible.
     */
    public double otherFee; // 其他费用


    /**
     * Shipping fee from the first refreshPriceDisplay call. Later fees are compared against it to
     * warn the user that the fee changed.
     */
    public double initialShippingFee;
    /**
     * Cleared after refreshPriceDisplay records initialShippingFee, so only the first fee becomes
     * the baseline.
     */
    public boolean firstShippingFeePending = true;

    @Override
    public void setRootView() {
        // Every other method reads views through this binding.
        binding = TakeawayCommitOrderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Retrying from the failure view runs the whole load chain again, starting with the shop
        // request.
        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                loadingData();
            }
        });

        // Written under the same key by launch. If the extra is absent, shopId stays null and
        // loadingData shows failure.
        salesEntity = (UniTakeAwayNewSalesEntity) getIntent().getSerializableExtra("shop_entity");
        if (salesEntity != null) {
            shopId = salesEntity.shopId;
        }
        loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        userInfo = BaseApplication.getInstance().getUniLoginInfo();


        binding.reachMoneyTv.setVisibility(View.GONE);
        binding.takeawayCouponLayout.setVisibility(View.GONE);

        // Build code 769 labels the shipping row as a service fee; every other build uses the
        // delivery fee label.
        if (AppConfig.buildCode == 769) {
            binding.shippingFee769.setText("服务费");
        } else {
            binding.shippingFee769.setText("配送费");
        }
        binding.mealNameUnitTv.setText(PriceFormatter.getYuanUnit());
        binding.deliveryFeeUnitTv.setText(PriceFormatter.getYuanUnit());
        binding.takeawayAcountPriceUnitTv.setText(PriceFormatter.getYuanUnit());
        binding.copeMoneyUnitTv.setText(PriceFormatter.getYuanUnit());

        // Upstairs and other-fee rows start hidden. Only applyUpstairOption and showOtherFee
        // reveal them, and only those methods and updateTotalPrice read their visibility.
        binding.takeawayUpstairsFeeLy.setVisibility(View.GONE);
        binding.takeawayOtherfeeLy.setVisibility(View.GONE);

        initTitleBar();
        // Begins the request chain; views that need the shop stay unfilled until the 5641 reply
        // arrives.
        loadingData();


        binding.takeawayUpstairsLabelTv.setOnClickListener(this);
        binding.takeawayPlatformSendLayout.setOnClickListener(this);
        binding.takeawayToStoreGetLayout.setOnClickListener(this);
        binding.takeawayPlatformLocationLayout.setOnClickListener(this);
        binding.takeawayPlatformSendTimeLayout.setOnClickListener(this);
        binding.takeawayPaywayLayout.setOnClickListener(this);
        binding.takeawayInvoiceLayout.setOnClickListener(this);
        binding.protocolAgreeTv.setOnClickListener(this);
        binding.protocolTv.setOnClickListener(this);
        binding.takeawayToStoreGetLocationLayout.setOnClickListener(this);
        binding.takeawayLeaveMessageLayout.setOnClickListener(this);
        binding.takeawayToStoreGetTimeLayout.setOnClickListener(this);
        binding.takeawayLeaveRightLayout.setOnClickListener(this);
        binding.couponExplainTv.setOnClickListener(this);
        binding.takeawayOrderCommitTv.setOnClickListener(this);
        binding.takeawayUpstairsFeeLy.setOnClickListener(this);
        binding.takeawayUpstairsCb.setOnClickListener(this);
    }


    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    /**
     * The loading view stays up until the 4165 reply hides it. If the 5641 reply fails, the
     * failure view replaces it.
     */
    private void loadingData() {
        if (!TextTimeUtils.isEmptyOrNull(shopId)) {
            binding.loadDataView.showLoading();
            UniTakeAwayRequestHelper.outShopDetail(this, shopId);
        } else {
            binding.loadDataView.showFailure();
        }
    }


    @Override
    public void dispatchNetResponse(String isSuccess, int reqCode, String msg, Object data) {
        super.dispatchNetResponse(isSuccess, reqCode, msg, data);
        switch (reqCode) {
            case 4165:
                binding.loadDataView.hideAll();
                // Hides the loading view before the result is checked, so the failure view shown
                // below replaces it cleanly.
                if (isSuccess.equals("500")) {
                    UniTakeAwayBalanceAddressBean balanceBean = (UniTakeAwayBalanceAddressBean) data;
                    if (balanceBean != null) {
                        if (balanceBean.getServertime() != 0) {
                            // getServertime is in seconds, hence the factor 1000L. A 0 value
                            // leaves the offset unchanged.
                            timeOffset = System.currentTimeMillis() - balanceBean.getServertime() * 1000L;
                        }

                        // Picks the first address flagged isDefault == 1. With no such address,
                        // address stays as it was and delivery fees are built without one.
                        if (balanceBean.getAddlist() != null && !balanceBean.getAddlist().isEmpty()) {
                            for (int i = 0; i < balanceBean.getAddlist().size(); i++) {
                                if (balanceBean.getAddlist().get(i).isDefault == 1) {
                                    address = balanceBean.getAddlist().get(i);
                                    onAddressChanged();
                                    break;
                                }
                            }
                        }
                        // Runs after the default address is set so slots and upstair options use
                        // it. It dereferences shop, which the 5641 branch set before sending this
                        // request.
                        calculateFees(true);
                        // The extra fee label and amount come from the same reply; a blank label
                        // or a fee of 0 or less keeps the row hidden.
                        showOtherFee(balanceBean.getOther_name(), balanceBean.getOther_fee());
                    }

                } else if (isSuccess.equals("-1")) {
                    binding.loadDataView.showFailureMsg(Messages.loadFailedCheckNetwork());
                } else {
                    binding.loadDataView.showFailure();
                }
                break;

            case 5641:
                if (isSuccess.equals("500")) {
                    // The shop bean must be set first; every update call below reads it.
                    shop = (UniTakeAwayOutShopBean) data;
                    if (shop != null) {
                        updatePaymentView();
                        //初始化餐具个数
                        updateTablewareVisibility();
                        // When TakeawayTimeUtils.isOpenFlagSet returns true for the shop's close
                        // flag and hours, the pay bar is replaced by the not-open notice.
                        if (isShopClosed()) {
                            binding.takeawayToPayLayout.setVisibility(View.GONE);
                            binding.takeawayNoOpenTv.setVisibility(View.VISIBLE);
                        } else {
                            binding.takeawayToPayLayout.setVisibility(View.VISIBLE);
                            binding.takeawayNoOpenTv.setVisibility(View.GONE);
                        }
                        //初始化配送方式显示
                        updateDeliveryIcon();
                        //初始化数据
                        updateAddressView();
                        // updateDeliveryIcon first hides the delivery address row and the pickup
                        // layout, then updateAddressView makes the address row visible, so the
                        // screen starts in delivery mode.
                        initGoodsView();
                        // 初始化发票
                        updateInvoiceView();

                        // Without cached login info, the user is logged in with the stored mobile
                        // and the result is saved under "APP_UNI_USER_KEY". Only then is the order
                        // parameter request sent, because it needs the user id.
                        if (userInfo == null) {
                            UniLoginHelper.login(mContext, loginBean.mobile, new UniLoginInfoCallback() {
                                @Override
                                public void onLoginInfoLoaded(UniLoginInfoBean info) {
                                    userInfo = info;
                                    mUserPreference.putObject(userInfo, "APP_UNI_USER_KEY");
                                    UniTakeAwayRequestHelper.outOrderParam(UniTakeAwayNewSalesCommitOrderActivity.this, userInfo.getId(), 0, 1, 0, shop.id + "", 0, 0, 1, 1);
                                }
                            });
                        } else {
                            UniTakeAwayRequestHelper.outOrderParam(this, userInfo.getId(), 0, 1, 0, shop.id + "", 0, 0, 1, 1);
                        }
                    } else {
                        binding.loadDataView.showFailure();
                    }
                } else {
                    binding.loadDataView.showFailure();
                }
                break;

            case 5639:
                cancelProgressDialog();

                if (isSuccess.equals("500")) {
                    final UniTakeawayOrderBean order = (UniTakeawayOrderBean) data;
                    // Stamps the order with the device's current time in yyyy-MM-dd HH:mm:ss
                    // before it is handed to the next screen.
                    order.getTime = DateUtils.formatDateWithPattern(new Date(), "yyyy-MM-dd HH:mm:ss");

                    // A non-zero discountFalg shows the price restore dialog first; confirming it
                    // continues to the same result routing as the zero case.
                    if (order.discountFalg == 0) {
                        goToOrderResult(order);
                    } else {
                        discountDialog = DialogHelper.Dialogs.showPriceRestoreDialog(mContext, new VoidCallback() {
                            @Override
                            public void onCallBack() {
                                discountDialog.dismiss();
                                goToOrderResult(order);
                            }
                        });
                    }
                } else if ("-1".equals(isSuccess)) {
                    AppToast.showShort(mContext, Messages.operationFailed());
                } else {
                    AppHelper.showToastOrFallback(mContext, OrderToasts.orderSubmitFailed(), data);
                }
                break;
        }
    }

    /**
     * Packs the item under "shop_entity", the key initWidget reads back.
     */
    public static void launch(Context context, UniTakeAwayNewSalesEntity data) {
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("shop_entity", data);
        ActivityLauncher.startActivityWithBundle(context, UniTakeAwayNewSalesCommitOrderActivity.class, mBundle);
    }

    /**
     * Acts only while the pickup icon is marked. It makes the delivery address row visible before
     * recalculating, because calculateFees decides the mode from that row's visibility.
     */
    public void switchToPickup() {
        if (binding.takeawayToStoreGetLayoutImg.getVisibility() == View.VISIBLE) {
            binding.takeawayPlatformLocationLayoutRl.setVisibility(View.VISIBLE);

            // upstairType was set by the last applyUpstairOption call; a positive value means an
            // upstairs option was found for the current slot, so its row returns.
            if (upstairType > 0) {
                binding.takeawayUpstairsFeeLy.setVisibility(View.VISIBLE);
            }
            // Shows the delivery fee row and calls calculateFees(true), which rebuilds delivery
            // slots with the address row already visible.
            showDeliveryAndRefresh();

            binding.takeawayToStoreLayout.setVisibility(View.GONE);
            binding.takeawayPlatformSendLayoutImg.setVisibility(View.VISIBLE);
            binding.takeawayToStoreGetLayoutImg.setVisibility(View.INVISIBLE);

            binding.takeawayPlatformSendName.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Acts only while the delivery icon is marked. Hiding the address row first makes isDelivery
     * false, so the recalculation below zeroes the shipping fee.
     */
    public void switchToDelivery() {
        if (binding.takeawayPlatformSendLayoutImg.getVisibility() == View.VISIBLE) {
            binding.takeawayPlatformLocationLayoutRl.setVisibility(View.GONE);
            binding.takeawayUpstairsFeeLy.setVisibility(View.GONE);
            // calculateFees(true) takes its pickup branch here, so it zeroes shippingFee and loads
            // pickup slots before the totals are redrawn.
            hideDeliveryAndRefresh();
            loadPickupTimes();
            binding.suspendedAddressLl.setVisibility(View.GONE);
            binding.takeawayToStoreLayout.setVisibility(View.VISIBLE);
            binding.takeawayPlatformSendLayoutImg.setVisibility(View.INVISIBLE);
            binding.takeawayToStoreGetLayoutImg.setVisibility(View.VISIBLE);
            binding.takeawayPlatformSendName.setVisibility(View.GONE);

        }
    }


    /**
     * Opens the pickup agreement page in the web view with sharing turned off.
     */
    public void openUserAgreement() {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("uri_key", UrlBuilder.outshopPayUrl());
        intent.putExtra("name", "到店自提用户协议");
        intent.putExtra("shareflag", false);
        startActivity(intent);
    }

    /**
     * Does nothing until the shop has loaded.
     */
    public void openMap() {
        if (null == shop) {
            return;
        }
        List<MapPoint> list = new ArrayList<MapPoint>();

        // The shop point is added only when both coordinates are present. Double.valueOf throws on
        // text that is not a number.
        if (!TextTimeUtils.isEmptyOrNull(shop.latitude) && !TextTimeUtils.isEmptyOrNull(shop.longitude)) {
            MapPoint point = new MapPoint();
            point.lat = Double.valueOf(shop.latitude);
            point.lng = Double.valueOf(shop.longitude);
            point.title = "自提地址";
            point.address = shop.address;
            point.type = 1;
            list.add(point);
        }

        // The user's own point is added with no coordinates and type 0, next to the shop point of
        // type 1.
        MapPoint point1 = new MapPoint();
        point1.title = "我的位置";
        point1.type = 0;
        list.add(point1);

        // These build codes open a different map screen that takes only the shop coordinates as
        // strings; the point list is used only in the else branch.
        if (AppConfig.buildCode == 61 || AppConfig.buildCode == 157 || AppConfig.buildCode == 337 || AppConfig.buildCode == 338 || AppConfig.buildCode == 343) {
            Intent intent = new Intent(this, BBGMapPointActivity.class);
            intent.putExtra("KEY_LAT_1", String.valueOf(shop.latitude));
            intent.putExtra("KEY_LNG_1", String.valueOf(shop.longitude));
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, MapPointActivity.class);
            intent.putParcelableArrayListExtra("csl.map.lbs.point.arr", (ArrayList<MapPoint>) list);
            startActivity(intent);
        }
    }

    //重新加载时间
    public void reloadPickupTimes() {
        // Rebuilds pickup slots from the current server offset before showing the picker, so the
        // list reflects the time of the tap.
        loadPickupTimes();
        showPickupTimePicker();
    }


    /**
     * The hint depends on the checkbox state; fee is shown through formatDisplayPrice.
     */
    private void updateUpstairHint(double fee) {

        if (binding.takeawayUpstairsCb.isChecked()) {
            binding.takeawayUpstairsDescTv.setText("支付" + NumberFormats.formatDisplayPrice("" + fee) + "元上楼服务费后，可以配送至详情地址噢！");
        } else {
            binding.takeawayUpstairsDescTv.setText("亲，未选择上楼服务费，需要到指定取餐点进行取餐噢！");

        }
    }
    //翻楼费

    public int upstairType = -1;
    /**
     * Fee of the matching upstairs range chosen in applyUpstairOption, 0 when no range matched.
     * updateTotalPrice adds it while the row is visible and checked.
     */
    public double upstairFee = 0;

    /**
     * Called when the whole upstairs row is tapped. It flips the checkbox itself, then redraws the
     * hint and total. A hidden checkbox (fee 0 or a mandatory option) leaves the state unchanged.
     */
    public void toggleUpstairFee() {
        if (binding.takeawayUpstairsCb.getVisibility() == View.GONE) {
            return;
        }

        if (binding.takeawayUpstairsCb.isChecked()) {
            binding.takeawayUpstairsCb.setChecked(false);
        } else {
            binding.takeawayUpstairsCb.setChecked(true);
        }

        updateUpstairHint(upstairFee);
        updateTotalPrice();
    }

    /**
     * Called when the checkbox itself is tapped. The widget has already toggled its checked state
     * by then, so this only redraws the hint and total.
     */
    public void refreshUpstairFee() {
        if (binding.takeawayUpstairsCb.getVisibility() == View.GONE) {
            return;
        }


        updateUpstairHint(upstairFee);
        updateTotalPrice();
    }

    /**
     * Checks the form for the current mode, then builds the invoice string, goods JSON, payment
     * way, note and distance. Finally it sends outAddOrderNewGuest; the reply comes back as
     * request code 5639.
     */
    private void commitOrder() {

        // Delivery needs an address; pickup goes on without one.
        if (address == null && isDelivery()) {
            AppToast.showShort(mContext, OrderToasts.fillDeliveryAddress());
            return;
        }

        String toPhone = "";

        if (isDelivery() == false) {//到店自提需留下手机号
            toPhone = binding.takeawayToStoreGetPhoneEt.getText().toString().trim();
            if (TextUtils.isEmpty(toPhone)) {
                AppToast.showShort(mContext, "请填写自提号码");
                return;
            }
            // The agreement checkbox is only checked for pickup orders.
            if (!binding.protocolCheckIv.isChecked()) {
                AppToast.showShort(mContext, "未同意到店自提服务协议,不能下单");
                return;
            }

            // A null pickup time means no pickup slot was available when slots were last built.
            if (pickupTime == null) {
                AppToast.showShort(mContext, OrderToasts.merchantClosed());
                return;
            }
            // For shops that only take scheduled orders, the slot must have been picked by hand,
            // shown by emptyTime being true.
            if (TakeawayTimeUtils.isScheduledOnly(shop)) {
                // 商家支持预约单, 需要选择自提时间
                if (!pickupTime.emptyTime) {
                    AppToast.showShort(mContext, "请选择自提时间");
                    return;
                }
                // Builds a "date time:00" string from the slot. A negative result is treated as a
                // slot already in the past.
                int pickupTimeValue = DateUtils.compareWithNow(
                        pickupTime.date + " " + pickupTime.time + ":00");

                if (pickupTimeValue < 0) {
                    AppToast.showShort(mContext, "选择的自提时间已过期，请重新选择");
                    pickupTime = null;
                    // The stale slot is cleared and calculateFees(true) reloads slots so the next
                    // tap starts from a fresh list.
                    calculateFees(true);
                    return;
                }
            }


        } else {
            // deliveryTime is null when loadDeliveryTimes found no slots or when a stale slot was
            // cleared.
            if (deliveryTime == null) {
                AppToast.showShort(mContext, OrderToasts.selectDeliveryTime());
                return;
            }
            if (TakeawayTimeUtils.isScheduledOnly(shop)) {
                // 商家支持预约单, 需要选择送达时间
                if (!deliveryTime.emptyTime) {
                    AppToast.showShort(mContext, OrderToasts.selectDeliveryTime());
                    return;
                }
                int deliveryTimeValue = DateUtils.compareWithNow(
                        deliveryTime.date + " " + deliveryTime.time + ":00");

                // As with pickup, a past slot is dropped and slots are rebuilt before the user can
                // try again.
                if (deliveryTimeValue < 0) {
                    AppToast.showShort(mContext, "选择的送达时间已过期，请重新选择");
                    deliveryTime = null;
                    calculateFees(true);
                    return;
                }
            }
        }

        // Invoice fields are joined with "#": typeId 1, title "A" and tno "9" give "1#A#9". The
        // tno part is left out when it is empty, and no invoice gives an empty string.
        StringBuilder sbInvoice = new StringBuilder();
        if (invoice != null) {
            sbInvoice.append(invoice.typeId);
            sbInvoice.append("#");
            sbInvoice.append(invoice.title);
            if (!TextTimeUtils.isEmptyOrNull(invoice.tno)) {
                sbInvoice.append("#");
                sbInvoice.append(invoice.tno);
            }
        }

        //拼接商品信息
        JSONArray jsonGoods = new JSONArray();

        // The goods array always holds one object with the item's id and count. On a JSON error
        // the array stays empty and the order is still sent.
        JSONObject obj = new JSONObject();
        try {
            obj.put("id", salesEntity.goodsId);
            obj.put("count", salesEntity.count);
            jsonGoods.put(obj);
        } catch (JSONException e) {
            Logger.logError(e.toString());
        }

        // 0 marks delivery and 1 marks pickup in the request; the same value picks the branch
        // below.
        int type = isDelivery() ? 0 : 1;

        String payWay = "online";

        // Only payType 1 sends "cash"; both 0 and the unset -1 send "online".
        if (payType == 1) {
            payWay = "cash";
        } else {
            payWay = "online";
        }

        StringBuilder sb = new StringBuilder();
        // The tableware line is added only when its row is visible. The no-tableware text is sent
        // as is; a count is prefixed, so tablewareCount 2 and remarks "少辣" give "餐具:2人/少辣".
        if (binding.takeawayLeaveMessageLayout.getVisibility() == View.VISIBLE) {
            String trimString = binding.takeawayLeaveMessageHintTv.getText().toString();
            if (!TextTimeUtils.isEmptyOrNull(trimString) && trimString.equals(getResources().getString(R.string.takeaway_no_tableware))) {
                sb.append(binding.takeawayLeaveMessageHintTv.getText().toString());
            } else {
                sb.append("餐具:");
                sb.append(binding.takeawayLeaveMessageHintTv.getText().toString());
            }
        }
        String remarksTrim = this.remarks;
        if (!TextTimeUtils.isEmptyOrNull(remarksTrim)) {
            if (sb.length() > 0) {
                sb.append("/");
            }
            sb.append(remarksTrim);
        }
        double mDistance = this.distance;
        try {
            // Equal coordinates force a distance of 0. Otherwise a stored 0 is replaced by
            // calcDistanceKm from shop to address. Any failure, such as no address in pickup mode
            // or unparsable coordinates, falls to the catch and keeps the stored value.
            if (shop.longitude.equals(address.longitude) && shop.latitude.equals(address.latitude)) {
                mDistance = this.distance = 0;
            } else if (this.distance == 0) {
                mDistance = AppHelper.calcDistanceKm(
                        Double.parseDouble(shop.longitude),
                        Double.parseDouble(shop.latitude),
                        Double.parseDouble(address.longitude),
                        Double.parseDouble(address.latitude)
                );
            }
        } catch (Exception e) {
            // distance 已使用初始值
        }

        showProgressDialog("正在努力下单中...");

        if (type == 1) {
            // 到店自提 sendType：1 立即送出，2 指定时间
            int orderSendTypeFlag = 2;
            // Pickup sends 1 only when the slot is the first in its list and the shop is not
            // scheduled-only; every other case sends 2.
            if (pickupTime.isDayOne && !(TakeawayTimeUtils.isScheduledOnly(shop))) {
                orderSendTypeFlag = 1; // 立即送出
            }

            UniTakeAwayRequestHelper.outAddOrderNewGuest(this, userInfo.getId(), "", toPhone, "",
                    "", "", payWay,
                    shop.id + "", jsonGoods, sb.toString(), pickupTime.time, pickupTime.date, 0, mDistance, type, "", orderSendTypeFlag, "", "", "", sbInvoice.toString(), 0);
        } else {
            // 配送模式 sendType：1 立即送出，2 指定时间
            int orderSendTypeFlag;
            // The send type is read back from the tag text that updateDeliveryTimeText wrote, so
            // the two must keep using the same "立即送出" string.
            String timeType = binding.takeawayPlatformSendTimeTagTv.getText().toString().trim();
            if (timeType.equals("立即送出")) {
                orderSendTypeFlag = 1;
            } else {
                orderSendTypeFlag = 2;
            }
            int upstairFeeFlag = 0;
            // The upstairs fee is requested only when its row is showing and checked, matching how
            // updateTotalPrice adds it.
            if (binding.takeawayUpstairsFeeLy.getVisibility() == View.VISIBLE && binding.takeawayUpstairsCb.isChecked()) {
                upstairFeeFlag = 1;
            }
            UniTakeAwayRequestHelper.outAddOrderNewGuest(this, userInfo.getId(), address.contact, address.mobile,
                    address.longitude, address.latitude,
                    AddressFormatter.searchAddress(address), payWay,
                    shop.id + "", jsonGoods, sb.toString(), deliveryTime.time, deliveryTime.date, 0, mDistance, type, null, orderSendTypeFlag, address.schoolId, address.dormId, address.floorId, sbInvoice.toString(), upstairFeeFlag);
        }
    }

    /**
     * Recomputes the box and shipping fees and redraws the totals. With mustChange true it also
     * rebuilds the slot list for the current mode, which can replace shippingFee with the chosen
     * slot's fee.
     */
    private void calculateFees(boolean mustChange) {

        initNewUserPromoList();

        if (salesEntity != null) {
            // Box fee is the per-item boxfee times the count, for example 1.5 × 2 = 3.0. A result
            // of 0 or less hides the box fee row.
            boxFee = NumberFormats.multiply6(salesEntity.boxfee, salesEntity.count);
        }

        if (boxFee <= 0) {
            binding.mealMoneyLayout.setVisibility(View.GONE);
        } else {
            binding.mealMoneyLayout.setVisibility(View.VISIBLE);
            binding.mealMoneyTv.setText(NumberFormats.formatDisplayPrice("" + boxFee));
        }


        if (mustChange == false && deliveryTime != null) {// 不刷新时沿用已选送达时间的配送费
            shippingFee = deliveryTime.fee;
        } else {
            // With mustChange true, or with no slot yet, the shop's base shipping fee is used;
            // loadDeliveryTimes below may overwrite it with the slot fee.
            shippingFee = shop.shipping_fee;
        }

        // Pickup never carries a shipping fee, whatever was chosen above.
        if (isDelivery() == false) {
            shippingFee = 0;
        }

        if (mustChange) {
            if (isDelivery()) {
                if (address != null) {
                    distance = 0;
                } else {
                    distance = 0;
                }
                // distance is set to 0 whether or not an address exists, so slots are built with
                // 0. loadDeliveryTimes then keeps the earlier slot if its mintime still exists and
                // takes its fee.
                loadDeliveryTimes(distance);
                // Written after loadDeliveryTimes so the label shows the fee of the reselected
                // slot.
                binding.deliveryFeeTv.setText(NumberFormats.formatDisplayPrice("" + shippingFee));
            } else {
                loadPickupTimes();
            }
        }
        // Runs in both modes so the totals match the fees set above.
        updateTotalPrice();
    }


    /**
     * Decides the payment type and whether the payment row can be changed. It uses the app-wide
     * payment list, the shop's cash flag and the address penalty flag, and runs on shop load and
     * on each address change.
     */
    private void updatePaymentView() {
        List<AppPaymentEntity> pay = mAppcation.getPaymentInfo().getmPaymentList();
        boolean hasCashPay = false;
        // flag is 1 only when the shop allows cash.
        int flag = shop.cash_flag == 1 ? 1 : 0;
        if (pay != null && pay.size() > 0) {
            for (int i = 0; i < pay.size(); i++) {
                AppPaymentEntity tpay = pay.get(i);
                if (PayWayType.CASH_TYPE.getKey().equals(tpay.name)) {
                    hasCashPay = true;
                    break;
                }
            }

            // The branch for a list with several entries that include cash. A payType of -1 means
            // this is the first run for the screen.
            if (pay.size() > 1 && hasCashPay) {
                //2、可以现金和线上结算
                if (payType != -1) {// 省去初始化的情况
                    // An address with penalty 1 forces online payment. If cash had been chosen, it
                    // switches to online, and locks the row only when the shop refuses cash; if
                    // online was already chosen, it always locks.
                    if (address != null && address.penalty == 1 && payType == 1) {
                        payType = 0;
                        binding.takeawayPaywayTv.setText(getResources().getString(
                                R.string.takeaway_online_payway));
                        binding.takeawayOrderCommitTv.setText(getResources().getString(
                                R.string.runerrands_order_go_pay));
                        if (flag == 0) {//如果不支持现金支付，不支持支付方式的切换
                            binding.takeawayPaywayLayout.setEnabled(false);
                            binding.takeawayPaywayArrow.setVisibility(View.GONE);
                        }
                    } else if (address != null && address.penalty == 1) {
                        payType = 0;
                        binding.takeawayPaywayTv.setText(getResources().getString(
                                R.string.takeaway_online_payway));
                        binding.takeawayOrderCommitTv.setText(getResources().getString(
                                R.string.runerrands_order_go_pay));
                        binding.takeawayPaywayLayout.setEnabled(false);
                        binding.takeawayPaywayArrow.setVisibility(View.GONE);
                    }
                } else {
                    // First run defaults to online. The row is locked when the shop refuses cash
                    // or the preselected address has penalty 1.
                    payType = 0;
                    binding.takeawayPaywayTv.setText(getResources().getString(R.string.takeaway_online_payway));
                    binding.takeawayOrderCommitTv.setText(getResources().getString(R.string.runerrands_order_go_pay));
                    if (flag == 0) {//如果不支持现金支付，不支持支付方式的切换
                        binding.takeawayPaywayLayout.setEnabled(false);
                        binding.takeawayPaywayArrow.setVisibility(View.GONE);
                    } else {
                        if (address != null && address.penalty == 1) {
                            binding.takeawayPaywayLayout.setEnabled(false);
                            binding.takeawayPaywayArrow.setVisibility(View.GONE);
                        }
                    }

                }

            } else {


                //1、只有一种：只能线上支付或仅能现金支付
                AppPaymentEntity tpay = pay.get(0);
                // With one entry, or several without cash, the first entry decides. The row is
                // always locked, because there is nothing to switch to.
                if (PayWayType.CASH_TYPE.getKey().equals(tpay.name)) {
                    payType = 1;
                    binding.takeawayPaywayTv.setText(getResources().getString(R.string.takeaway_cash_payway));
                    binding.takeawayPaywayLayout.setEnabled(false);
                    binding.takeawayOrderCommitTv.setText(getResources().getString(R.string.takeaway_commit_order_title));
                    binding.takeawayPaywayArrow.setVisibility(View.GONE);
                } else {
                    payType = 0;
                    binding.takeawayPaywayTv.setText(getResources().getString(R.string.takeaway_online_payway));
                    binding.takeawayOrderCommitTv.setText(getResources().getString(R.string.runerrands_order_go_pay));
                    binding.takeawayPaywayLayout.setEnabled(false);
                    binding.takeawayPaywayArrow.setVisibility(View.GONE);
                }
            }
        } else {
            //没有支付方式列表，按店铺是否支持现金支付
            if (flag == 1) {
                // With no payment list, a shop that allows cash gets cash only.
                payType = 1;
                binding.takeawayPaywayTv.setText(getResources().getString(R.string.takeaway_cash_payway));
                binding.takeawayOrderCommitTv.setText(getResources().getString(R.string.takeaway_commit_order_title));
                binding.takeawayPaywayArrow.setVisibility(View.GONE);
                binding.takeawayPaywayLayout.setEnabled(false);
            } else {
                // With neither a list nor cash, the submit button is disabled and greyed, and
                // payType keeps its previous value.
                binding.takeawayPaywayTv.setText(getResources().getString(R.string.takeaway_no_open_payway));
                binding.takeawayPaywayArrow.setVisibility(View.GONE);
                binding.takeawayOrderCommitTv.setEnabled(false);
                binding.takeawayPaywayLayout.setEnabled(false);
                binding.takeawayOrderCommitTv.setBackgroundColor(getResources().getColor(R.color.gray_8e));
            }
        }

    }

    /**
     * The goods list is built around the single sales entity, so the adapter always shows one row.
     */
    private void initGoodsView() {
        binding.takeawaySotreNameTv.setText(shop.name);
        List<UniTakeAwayNewSalesEntity> salesemtityList = new ArrayList<>();
        salesemtityList.add(salesEntity);
        goodsAdapter = new TakeawayNewSalesAdapter(this, salesemtityList);
        binding.orderDetailsLv.setAdapter(goodsAdapter);
        // Build code 377 uses its own label for the box fee row.
        if (AppConfig.buildCode == 377) {
            binding.mealNameTv.setText(getString(R.string.takeaway_meals_fee_377));
        } else {
            binding.mealNameTv.setText(getString(R.string.takeaway_meals_fee));
        }
    }

    private void initNewUserPromoList() {

        binding.takeawayCondition1.setVisibility(View.GONE);
        List<UniTakeAwayNewCoOrderFlagEntity> flagList = new ArrayList<>();
        UniTakeAwayNewCoOrderFlagEntity entity = new UniTakeAwayNewCoOrderFlagEntity();
        entity.type = 4;
        entity.isPlatform = 0;
        entity.titleName = "新人专享";
        entity.price = -1;

        flagList.add(entity);

        CoOrderFlagAdapter adapter = new CoOrderFlagAdapter(mContext, flagList, true);
        binding.flagInfoLv.setAdapter(adapter);
        binding.flagInfoLv.setVisibility(View.GONE);

    }

    /**
     * An invoice value of 0 disables the invoice row; any other value enables it with the "no
     * invoice needed" text until an invoice comes back.
     */
    private void updateInvoiceView() {

        if (shop.invoice == 0) {
            binding.takeawayInvoiceLayout.setEnabled(false);
            binding.takeawayInvoiceArrow.setVisibility(View.GONE);
            binding.takeawayOpenInvoiceTv.setText(getResources().getString(R.string.takeaway_no_open_invoice));
        } else {
            binding.takeawayInvoiceLayout.setEnabled(true);
            binding.takeawayOpenInvoiceTv.setText(getResources().getString(R.string.takeaway_no_need_invoice));
            binding.takeawayInvoiceArrow.setVisibility(View.VISIBLE);
        }
    }

    //初始化显示视图
    private void updateAddressView() {
        // Makes the delivery address row visible, which puts the screen in delivery mode; the mode
        // chooser is shown only when the condition below holds.
        binding.takeawayPlatformLocationLayoutRl.setVisibility(View.VISIBLE);

        // The chooser needs sendType 1 and a match between marketType and platid. Bit 0 of
        // marketType allows it for platid above 0, and bit 1 for platid 0; marketType 3 with
        // platid "0" matches the second case. Integer.parseInt throws on a platid that is not a
        // number.
        if (shop.sendType == 1 && ((shop.marketType & 0x01) == 1 && Integer.parseInt(salesEntity.platid) > 0
                || (shop.marketType & 0x02) == 2 && Integer.parseInt(salesEntity.platid) == 0)) {
            // 可选择配送或到店自提
            binding.takeawayDeliveryWayCv.setVisibility(View.VISIBLE);
            binding.takeawayDeliveryWayLl.setVisibility(View.VISIBLE);
            binding.takeawayPlatformSendLayoutImg.setVisibility(View.VISIBLE);
            binding.takeawayToStoreGetLayoutImg.setVisibility(View.INVISIBLE);

            if (!TextTimeUtils.isEmptyOrNull(shop.address)) {
                binding.takeawayToStoreGetAddressTv.setText(shop.address);
            }
            binding.takeawayToStoreGetStoreName.setText(shop.name);

            StringBuilder timeInfo = new StringBuilder();
            timeInfo.append("  ");
            timeInfo.append("(营业时间: ");
            // With a rest break, both opening spans are listed. Hours 09:00, rest 13:00 to 14:00
            // and close 21:00 give "(营业时间: 09:00-13:00\t14:00-21:00)"; otherwise only
            // from_time-to_time is shown.
            if (!TextTimeUtils.isEmptyOrNull(shop.rest_from) && !TextTimeUtils.isEmptyOrNull(shop.rest_to)) {
                timeInfo.append(shop.from_time);
                timeInfo.append("-");
                timeInfo.append(shop.rest_from);
                timeInfo.append("\t");
                timeInfo.append(shop.rest_to);
                timeInfo.append("-");
                timeInfo.append(shop.to_time);
                timeInfo.append(")");
            } else {
                timeInfo.append(shop.from_time);
                timeInfo.append("-");
                timeInfo.append(shop.to_time);
                timeInfo.append(")");
            }
            // Replaces the plain name set just above with the name plus the hours text in dark
            // red.
            binding.takeawayToStoreGetStoreName.setText(Html.fromHtml(AppHelper.buildColoredText(shop.name, timeInfo.toString(), getResources().getColor(R.color.red_dark))));

            // Prefills the pickup phone with the login mobile and puts the cursor at its end.
            if (loginBean != null
                    && !TextTimeUtils.isEmptyOrNull(loginBean.mobile)) {
                binding.takeawayToStoreGetPhoneEt.setText(loginBean.mobile);
                binding.takeawayToStoreGetPhoneEt.setSelection(loginBean.mobile.length());
            }

            ImageLoader.getInstance().loadImageAdaptive(binding.takeawaySotreIcon, shop.picture);

            // With no last known location, 0,0 is used as the user's position for the distance
            // label.
            LocationEntity entity1 = LocationUtils.getLastLocation();
            StringBuilder sb = new StringBuilder();
            sb.append("距离您");
            sb.append(AppHelper.formatGeoDistance(
                    entity1 == null ? 0.0d : entity1.getLng(),
                    entity1 != null ? entity1.getLat() : 0.0d,
                    Double.parseDouble(shop.longitude),
                    Double.parseDouble(shop.latitude)
            ));
            binding.takeawaySotreDistanceTv.setText(sb);
            // setCompoundDrawables uses the bounds set here, 4dp by 6dp; without bounds the arrow
            // would not be drawn.
            Drawable drawableRight = mContext.getDrawable(R.mipmap.cs_redpacket_item_arrow);
            // 设置Drawable的位置
            drawableRight.setBounds(0, 0, NavigationBarUtils.dpToPx(mContext, 4), NavigationBarUtils.dpToPx(mContext, 6));

            // 使用setCompoundDrawables设置drawableRight
            binding.takeawaySotreDistanceTv.setCompoundDrawables(null, null, drawableRight, null);
            // White rounded background with a 0.5dp grey border and 10dp corners for the distance
            // label.
            int backgroundColor = mContext.getColor(android.R.color.white);
            int strokeColor = mContext.getColor(R.color.gray_e9);
            int strokeWidth = NavigationBarUtils.dpToPx(mContext, 0.5f);
            float radius = NavigationBarUtils.dpToPx(mContext, 10);
            GradientDrawable drawable = DrawableFactory.createRoundDrawable(backgroundColor, strokeWidth,
                    strokeColor, 0, 0, radius, radius, radius, radius);
            binding.takeawaySotreDistanceTv.setBackground(drawable);

        } else {
            // Shops without a choice hide both mode icons and push the address row down 7dp; the
            // address row stays visible, so these shops stay in delivery mode.
            binding.takeawayDeliveryWayCv.setVisibility(View.GONE);
            binding.takeawayDeliveryWayLl.setVisibility(View.GONE);
            binding.takeawayPlatformSendLayoutImg.setVisibility(View.GONE);
            binding.takeawayToStoreGetLayoutImg.setVisibility(View.GONE);
            ((RelativeLayout.LayoutParams) binding.takeawayPlatformLocationLayout.getLayoutParams()).setMargins(0,
                    NavigationBarUtils.dpToPx(mContext, 7), 0, 0);
        }
    }

    /**
     * Hides both mode layouts before updateAddressView decides which is visible, and picks the
     * delivery icon.
     */
    private void updateDeliveryIcon() {
        binding.takeawayPlatformLocationLayoutRl.setVisibility(View.GONE);
        binding.takeawayToStoreLayout.setVisibility(View.GONE);

        // The platform icon is used only when send_flag is 0 and
        // TakeawayTimeUtils.isInSendTimeRange accepts shop.send_fee with the server offset;
        // otherwise the shop icon is used.
        if (shop.send_flag == 0 && TakeawayTimeUtils.isInSendTimeRange(shop.send_fee, timeOffset)) {
            binding.takeawayPlatformSendName.setImageResource(R.mipmap.takeaway_platform_send_icon);
        } else {
            binding.takeawayPlatformSendName.setImageResource(R.mipmap.takeaway_to_shop_send_icon);
        }
    }

    /**
     * Opens the coupon explanation page for ServerIds.appIdA in the web view, titled from
     * resources.
     */
    public void openCouponPage() {
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("uri_key", UrlBuilder.limitDescriptionFullUrl(ServerIds.appIdA));
        intent.putExtra("name", getResources().getString(R.string.takeaway_coupon_hint_title));
        mContext.startActivity(intent);
    }

    /**
     * A blank name or a fee of 0 or less hides the row without touching otherFee; otherwise the
     * fee is stored for the total and shown.
     */
    private void showOtherFee(String name, double fee) {
        if (TextTimeUtils.isEmptyOrNull(name) || fee <= 0) {
            binding.takeawayOtherfeeLy.setVisibility(View.GONE);
        } else {
            binding.takeawayOtherfeeLy.setVisibility(View.VISIBLE);
            otherFee = fee;
            binding.takeawayOtherfeeLabelTv.setText(name);
            binding.takeawayOtherfeeTv.setText(NumberFormats.formatDisplayPrice(fee + ""));
            binding.takeawayOtherfeeUnitTv.setText(PriceFormatter.getYuanUnit());
        }

    }

    /**
     * Opens the count picker at the current count. A chosen count updates the hint text, which
     * commitOrder later sends.
     */
    public void openTablewarePicker() {
        DinnerCountDialog dialog = new DinnerCountDialog(mContext, tablewareCount);
        dialog.show();
        dialog.setOnCountSelectedListener(new DinnerCountDialog.OnCountSelectedListener() {
            @Override
            public void onCountSelected(int count) {
                tablewareCount = count;
                updateTablewareText();
            }
        });
    }

    /**
     * 0 shows the no-tableware text, which commitOrder recognises and sends without the "餐具:"
     * prefix; any other count shows as "N人".
     */
    private void updateTablewareText() {
        if (tablewareCount == 0) {
            binding.takeawayLeaveMessageHintTv.setText(getResources().getString(R.string.takeaway_no_tableware));
        } else {
            binding.takeawayLeaveMessageHintTv.setText(tablewareCount+"人");
        }
    }

    private void updateTablewareVisibility() {//餐具选择显示
        // The tableware row is shown when the shop is unknown or repastFlag is not 0, and then
        // starts at one person.
        if (shop == null || shop.repastFlag != 0) {
            binding.takeawayLeaveMessageLayout.setVisibility(View.VISIBLE);
            tablewareCount = 1;
            updateTablewareText();
        } else {
            binding.takeawayLeaveMessageLayout.setVisibility(View.GONE);
        }
    }

    private boolean isShopClosed() {
        // Returns false while the shop is unknown; otherwise it returns
        // TakeawayTimeUtils.isOpenFlagSet for the shop's close flag and hours.
        return shop != null && TakeawayTimeUtils.isOpenFlagSet(shop.isClose, shop.from_time, shop.to_time, shop.rest_from, shop.rest_to);
    }

    private boolean isDelivery() {
        // The only record of the chosen mode: delivery exactly when the delivery address row is
        // visible.
        return binding.takeawayPlatformLocationLayoutRl.getVisibility() == View.VISIBLE;
    }


    /**
     * Closes any dialog already showing before making a new one, so at most one confirm dialog is
     * tracked. The first callback leaves the screen and the second only closes the dialog.
     */
    private void showExitConfirm() {
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }
        exitDialog = DialogHelper.Dialogs.confirmOrderPaySave(mContext, new VoidCallback() {
            @Override
            public void onCallBack() {
                exitDialog.dismiss();
                finish();
            }
        }, new VoidCallback() {
            @Override
            public void onCallBack() {
                exitDialog.dismiss();
            }
        });
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == binding.takeawayUpstairsLabelTv.getId()) {
            // The upstairs info dialog needs an address with an upstairs table.
            if (address == null || address.upstair_set == null) {
                return;
            }
            UpstairFeeDialog upstairSetDialog = new UpstairFeeDialog(mContext, address.upstair_set);
            upstairSetDialog.show();
        } else if (v.getId() == binding.takeawayUpstairsFeeLy.getId()) {
            // A row tap flips the checkbox here, while a tap on the checkbox itself is already
            // toggled by the widget and only needs a redraw.
            toggleUpstairFee();
        } else if (v.getId() == binding.takeawayUpstairsCb.getId()) {
            refreshUpstairFee();
        } else if (v.getId() == binding.takeawayPlatformSendLayout.getId()) {
            // The send-layout tap shows the delivery address row and the pickup-layout tap hides
            // it; see the two methods for their guards.
            switchToPickup();
        } else if (v.getId() == binding.takeawayToStoreGetLayout.getId()) {
            switchToDelivery();
        } else if (v.getId() == binding.takeawayPlatformLocationLayout.getId()) {
            openAddressList();

        } else if (v.getId() == binding.takeawayPlatformSendTimeLayout.getId()) {
            //要显示配送时间布局
            loadDeliveryTimesAndShow();

        } else if (v.getId() == binding.takeawayInvoiceLayout.getId()) {//发票
            openInvoicePage();
        } else if (v.getId() == binding.takeawayPaywayLayout.getId()) {
            openPayTypePicker();
        } else if (v.getId() == binding.protocolAgreeTv.getId() || v.getId() == binding.protocolTv.getId()) {
            openUserAgreement();
        } else if (v.getId() == binding.takeawayToStoreGetLocationLayout.getId()) {
            openMap();
        } else if (v.getId() == binding.takeawayLeaveMessageLayout.getId()) {
            openTablewarePicker();
        } else if (v.getId() == binding.takeawayToStoreGetTimeLayout.getId()) {
            //重新加载 时间
            reloadPickupTimes();
        } else if (v.getId() == binding.takeawayLeaveRightLayout.getId()) {
            openRemarksPage();
        } else if (v.getId() == binding.takeawayOrderCommitTv.getId()) {
            commitOrder();
        } else if (v.getId() == binding.couponExplainTv.getId()) {
            openCouponPage();
        }
    }

    /**
     * Shows the delivery slot picker over the map built by loadDeliveryTimes, with the current
     * slot preselected.
     */
    private void showDeliveryTimePicker() {
        if (null == deliveryTimeMap || deliveryTimeMap.size() == 0) {
            AppToast.showShort(mContext, OrderToasts.merchantClosed());
            deliveryTime = null;
            return;
        }
        SendTimeDialog dialog = new SendTimeDialog(mContext, deliveryTimeMap, deliveryTime, shop, timeOffset);
        dialog.show();
        dialog.setOnTimeSelectedListener(new SendTimeDialog.OnTimeSelectedListener() {
            @Override
            public void onTimeSelected(UniTakeAwaySendTimeEntity entity, int index) {
                // commitOrder checks this flag for scheduled-only shops.
                entity.emptyTime = true; // 已手动选择送达时间
                deliveryTime = entity;
                // The update is posted so the views change after the dialog callback returns. It
                // sets the fee from the slot, redraws the slot text, reapplies the upstairs option
                // for the new time and refreshes prices.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        shippingFee = deliveryTime.fee;
                        updateDeliveryTimeText(index, deliveryTime);
                        // The upstairs option needs the flag, the table and the fee on the
                        // address; without them the row is hidden. Integer.parseInt and
                        // Double.parseDouble throw on text that is not a number.
                        if (address != null && address.upstair_flag != null
                                && address.upstair_set != null && address.upstair_fee != null) {
                            applyUpstairOption(Integer.parseInt(address.upstair_flag),
                                    Double.parseDouble(address.upstair_fee),
                                    deliveryTime.time);
                        } else {
                            binding.takeawayUpstairsFeeLy.setVisibility(View.GONE);
                        }
                        refreshPriceDisplay();
                    }
                });
            }
        });
    }

    /**
     * Writes the slot label and the tag that commitOrder reads to choose the send type. The day
     * prefix comes from DateUtils.formatSendDay with the server offset.
     */
    private void updateDeliveryTimeText(int index, UniTakeAwaySendTimeEntity time) {
        String text = DateUtils.formatSendDay(deliveryTime.date, timeOffset);
        binding.takeawayPlatformSendTimeTv.setTextColor(mContext.getResources().getColor(R.color.privotec_btn_txtcolor));
        // Scheduled-only shops always tag "指定时间" and show the slot only when it was picked by
        // hand; otherwise they show a prompt in the base text color.
        if (TakeawayTimeUtils.isScheduledOnly(shop)) {
            // 商家支持预约单, 显示"指定时间"和所选时间
            binding.takeawayPlatformSendTimeTagTv.setText("指定时间");
            binding.takeawayPlatformSendTimeTv.setText(text + time.time + "送达");
            if (time.emptyTime) {
                binding.takeawayPlatformSendTimeTv.setText(text + time.time + "送达");
            } else {
                // 尚未选择送达时间
                binding.takeawayPlatformSendTimeTv.setText("选择送达时间");
                binding.takeawayPlatformSendTimeTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
            }
        } else {
            // 立即送出
            binding.takeawayPlatformSendTimeTagTv.setText("立即送出");
            // Index 0 is the earliest slot, shown as an estimate under "立即送出"; any later index is
            // retagged as "指定时间", so the order is sent with type 2.
            if (index == 0) {
                binding.takeawayPlatformSendTimeTv.setText("预计" + text  + time.time + "送达");
            } else {
                // 已选择了其他时间
                binding.takeawayPlatformSendTimeTagTv.setText("指定时间");
                binding.takeawayPlatformSendTimeTv.setText(text + time.time + "送达");
            }
        }
    }

    /**
     * Shows the pickup slot picker. An empty map clears pickupTime, which later makes commitOrder
     * stop with the closed toast.
     */
    private void showPickupTimePicker() {
        if (null == pickupTimeMap || pickupTimeMap.size() == 0) {
            AppToast.showShort(mContext, OrderToasts.merchantClosed());
            pickupTime = null;
            return;
        }
        SimpleSendTimeDialog dialog = new SimpleSendTimeDialog(mContext, pickupTimeMap, timeOffset);
        dialog.show();
        dialog.setOnSimpleTimeSelectedListener(new SimpleSendTimeDialog.OnSimpleTimeSelectedListener() {
            @Override
            public void onSimpleTimeSelected(UniTakeAwaySendTimeEntity time) {
                // Marks the slot as picked by hand; commitOrder requires this for scheduled-only
                // shops. The label update is posted to run after the callback.
                time.emptyTime = true; // 已手动选择自提时间
                pickupTime = time;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        updatePickupTimeText(pickupTime);
                    }
                });
            }
        });
    }

    /**
     * Scheduled-only shops show the prompt until a slot is picked by hand; others always show the
     * day prefix and time.
     */
    private void updatePickupTimeText(UniTakeAwaySendTimeEntity time) {
        String text = DateUtils.formatSendDay(pickupTime.date, timeOffset);

        if (TakeawayTimeUtils.isScheduledOnly(shop)) {
            // 商家支持预约单, 已选择时间时显示所选时间
            if (time.emptyTime) {
                binding.takeawayToStoreGetTimeTv.setText(text + time.time);
            } else {
                binding.takeawayToStoreGetTimeTv.setText("选择自提时间");
            }
        } else {
            binding.takeawayToStoreGetTimeTv.setText(text + time.time);
        }
    }

    /**
     * Builds slots from the shop, distance, address and server offset, then groups them by day. It
     * keeps the earlier choice when possible and updates the shipping fee, the labels, the
     * upstairs option and the prices.
     */
    private void loadDeliveryTimes(double distance) {
        List<UniTakeAwaySendTimeEntity> timeList = TakeawayTimeUtils.buildSendTimeList(
                shop, distance, address, timeOffset);

        // shop.nextday_flag is passed to the grouping helper along with the flat list.
        deliveryTimeMap = TakeawayTimeUtils.groupSendTimesByDay(timeList, shop.nextday_flag);

        if (null != deliveryTimeMap && deliveryTimeMap.size() > 0) {
            int index = 0;
            // 如果有已选择的送达时间, 尝试寻找相同的时间, 获得在新的时间列表中的索引
            if (deliveryTime != null) {
                // Looks for the old slot by mintime. With no match the index stays 0, and the
                // earliest slot still inherits the old emptyTime flag.
                for (int i = 0; i < timeList.size(); i++) {
                    if (timeList.get(i).mintime == deliveryTime.mintime) {
                        index = i;
                        break;
                    }
                }
                // 沿用已选送达时间的emptyTime
                timeList.get(index).emptyTime = deliveryTime.emptyTime;
            }
            // The chosen slot sets shippingFee, so the fee follows the slot rather than the shop's
            // base fee.
            deliveryTime = timeList.get(index);
            shippingFee = deliveryTime.fee;
            updateDeliveryTimeText(index, deliveryTime);

            if (address != null && address.upstair_flag != null
                    && address.upstair_set != null && address.upstair_fee != null) {
                applyUpstairOption(Integer.parseInt(address.upstair_flag),
                        Double.parseDouble(address.upstair_fee),
                        deliveryTime.time);
            } else {
                binding.takeawayUpstairsFeeLy.setVisibility(View.GONE);
            }
            refreshPriceDisplay();
        } else {
            // No slots: the time is cleared and the label says the shop is closed, which makes
            // commitOrder ask for a delivery time.
            deliveryTime = null;
            binding.takeawayPlatformSendTimeTv.setText("商家已歇业");
        }
    }


    /**
     * Same rebuild as loadDeliveryTimes for pickup slots, with no fee or upstairs step.
     */
    private void loadPickupTimes() {
        List<UniTakeAwaySendTimeEntity> pickupTimeList =
                TakeawayTimeUtils.buildPrepareSendTimeList(shop, timeOffset);

        pickupTimeMap = TakeawayTimeUtils.groupSendTimesByDay(pickupTimeList, shop.nextday_flag);

        if (null != pickupTimeMap && pickupTimeMap.size() > 0) {
            int index = 0;
            // 如果有已选择的自提时间, 尝试寻找相同的时间, 获得在新的时间列表中的索引
            if (pickupTime != null) {
                for (int i = 0; i < pickupTimeList.size(); i++) {
                    // Matches the old pickup slot by mintime; with no match, index 0 takes over
                    // its emptyTime flag.
                    if (pickupTimeList.get(i).mintime == pickupTime.mintime) {
                        index = i;
                        break;
                    }
                }
                // 沿用已选自提时间的emptyTime
                pickupTimeList.get(index).emptyTime = pickupTime.emptyTime;
            }
            pickupTime = pickupTimeList.get(index);
            // 后续根据isDayOne来确定sendType
            if (index == 0) {
                // isDayOne marks the first slot; commitOrder uses it to send pickup type 1 for
                // shops that are not scheduled-only.
                pickupTime.isDayOne = true;
            }
            updatePickupTimeText(pickupTime);
        } else {
            pickupTime = null;
            // No slots: pickupTime is cleared and the closed text shown, which blocks a pickup
            // commit.
            binding.takeawayToStoreGetTimeTv.setText("(商家已歇业)");
        }
    }

    public void loadDeliveryTimesAndShow() {
        // Slots are rebuilt with the current distance before the picker opens, so a slot that has
        // passed is not offered.
        loadDeliveryTimes(distance);
        showDeliveryTimePicker();
    }


    public void openRemarksPage() {
        Intent intent = new Intent(mContext, UniTakeAwayCmtOrderRemarksActivity.class);
        intent.putExtra("REMARKS", remarks);
        // Opens the remarks screen with request code 1111 and the current remarks.
        // onActivityResult matches the returned result code 1111.
        startActivityForResult(intent, 1111);
    }

    public void openInvoicePage() {
        boolean isAdd = true;
        if (this.invoice != null) {
            isAdd = false;
        }

        // isAdd is true only while no invoice has been chosen yet.
        UniTakeAwayInvoiceMainActivity.startFromActivity(this, isAdd);
    }

    public void openPayTypePicker() {
        // The dialog receives the current type, the shop's cash flag and the address, for the same
        // penalty rules as updatePaymentView.
        PayWayDialog2 dialog = new PayWayDialog2(mContext, payType, shop.cash_flag, address);
        dialog.show();
        dialog.setOnPayWaySelectedListener(new PayWayDialog2.OnPayWaySelectedListener() {
            @Override
            public void onPayWaySelected(int type) {
                payType = type;
                if (payType == 1) {
                    binding.takeawayPaywayTv.setText(getResources().getString(R.string.takeaway_cash_payway));
                    binding.takeawayOrderCommitTv.setText(getResources().getString(R.string.takeaway_commit_order_title));
                } else {
                    binding.takeawayPaywayTv.setText(getResources().getString(R.string.takeaway_online_payway));
                    binding.takeawayOrderCommitTv.setText(getResources().getString(R.string.runerrands_order_go_pay));
                }

                // calculateFees(false) keeps the current slot's fee and leaves the slot list
                // alone, so the totals are redrawn without reloading times.
                calculateFees(false);
            }
        });
    }


    public void openAddressList() {
        // Opens the address list; the chosen address returns with result code 501.
        UniAddressListActivity.launch(this, null, 501);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            // An address returned with code 208 is shown and resets the distance, but the slots
            // are not rebuilt here.
            case 208: {// 收货地址
                address = (UniAddressScBean) data.getExtras().getSerializable("entity");
                onAddressChanged();

                break;
            }
            // A picked address first re-runs the payment rules, then updates the labels and
            // rebuilds delivery slots with distance 0, which also reapplies the upstairs option.
            case 501: {// 从地址列表选择的收货地址
                address = (UniAddressScBean) data.getExtras().getSerializable("entity");
                updatePaymentView();
                if (address != null) {
                    onAddressChanged();
                    loadDeliveryTimes(0.0);
                } else {
                    address = null;
                }
                break;
            }
            case 273: {//发票
                invoice = data.getParcelableExtra("INVOICE_NAME");
                if (invoice == null) {
                    break;
                }
                binding.takeawayInvoiceNumTv.setVisibility(View.GONE);
                // An id of 0 means the user chose no invoice, so the field is cleared and the row
                // reset. Otherwise the title and any tax number are shown.
                if (invoice.id != 0) {
                    if (!TextTimeUtils.isEmptyOrNull(invoice.tno)) {
                        binding.takeawayInvoiceNumTv.setVisibility(View.VISIBLE);
                        binding.takeawayInvoiceNumTv.setText(invoice.tno);
                    }
                    binding.takeawayOpenInvoiceTv.setText(invoice.title);
                    binding.takeawayInvoiceArrow.setVisibility(View.GONE);
                } else {
                    invoice = null;
                    binding.takeawayOpenInvoiceTv.setText(getResources().getString(R.string.takeaway_no_need_invoice));
                    binding.takeawayInvoiceTv.setText(getResources().getString(R.string.takeaway_invoice_head_title));
                    binding.takeawayInvoiceArrow.setVisibility(View.VISIBLE);
                }
                break;
            }

            // An empty result shows the "no remarks" text. The case then falls through to default,
            // which only breaks.
            case 1111: {
                remarks = data.getStringExtra("REMARKS");
                if (TextTimeUtils.isEmptyOrNull(remarks)) {
                    binding.takeawayRemarksMessageTv.setText(mContext.getResources().getString(R.string.takeaway_no_check_remarks_title));
                } else {
                    binding.takeawayRemarksMessageTv.setText(remarks);
                }
            }
            default:
                break;
        }

    }

    /**
     * Needs a non-null address. It re-runs the payment rules for the address penalty, shows the
     * address and contact, and zeroes distance so commitOrder recomputes it.
     */
    private void onAddressChanged() {
        updatePaymentView();
        binding.takeawayPlatformAddressTv.setText(AddressFormatter.fullAddress(address));
        binding.takeawayPlatformPhoneTv.setText(address.contact + "\t\t" + address.mobile);
        binding.takeawayPlatformPhoneTv.setVisibility(View.VISIBLE);
        binding.suspendedAddressLl.setVisibility(View.GONE);

        distance = 0;
    }

    /**
     * Shows the item total with shipping and box fees and the saving against the old price. It
     * then adds the upstairs and extra fees for the payable amount.
     */
    private void updateTotalPrice() {
        double sendFee = this.shippingFee;

        // Example: price 10, oldPrice 15, count 2, shipping 3, box 1 gives old total 34 and total
        // 24, so a saving of 10 is shown.
        double totalOldFee = NumberFormats.add2(NumberFormats.add2(NumberFormats.multiply6(salesEntity.oldPrice, salesEntity.count), sendFee), boxFee);
        double totalFee = NumberFormats.add2(NumberFormats.add2(NumberFormats.multiply6(salesEntity.price, salesEntity.count), sendFee), boxFee);

        double feeCha = NumberFormats.subtract3(totalOldFee, totalFee);
        if (feeCha > 0) {
            binding.favMoneyTv.setVisibility(View.VISIBLE);
            binding.favMoneyTv.setText("已优惠:" + PriceFormatter.formatWithUnit(
                    "" + NumberFormats.formatDisplayPrice("" + feeCha)));
        } else {
            binding.favMoneyTv.setVisibility(View.GONE);
        }

        // This label excludes the upstairs and extra fees; only the payable amount below includes
        // them.
        binding.takeawayAcountPriceTv.setText(NumberFormats.formatDisplayPrice("" + totalFee));

        // Continuing the example, an upstairs fee of 2 gives 26 and an extra fee of 1.5 gives a
        // payable 27.5.
        if (binding.takeawayUpstairsFeeLy.getVisibility() == View.VISIBLE && binding.takeawayUpstairsCb.isChecked()) {
            totalFee = NumberFormats.add2(totalFee, upstairFee);
        }
        double payTotalFee = totalFee;
        if (binding.takeawayOtherfeeLy.getVisibility() == View.VISIBLE) {
            payTotalFee = NumberFormats.add2(totalFee, otherFee);
        }

        binding.tvCopeMoney.setText(NumberFormats.formatDisplayPrice("" + payTotalFee));
    }

    /**
     * Sets up the status bar, the back button that asks before leaving, the header gradient and
     * the translucent address banner background.
     */
    private void initTitleBar() {

        initStatusBar();
        binding.takeawayCommentTitleLeftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitConfirm();
            }
        });
        int startColor = SkinTheme.getInstance().getThemeColor();
        int endColorTranslucent = SkinTheme.getInstance().getGradientColor();
        // A white theme color, or one equal to its gradient color, would give a flat header, so a
        // fixed start color fading to white is used instead.
        if (SkinTheme.getInstance().getThemeColor() == Color.parseColor("#FFFFFF")
                || SkinTheme.getInstance().getThemeColor() == SkinTheme.getInstance().getGradientColor()) {
            startColor = Color.parseColor("#EC7433");
            endColorTranslucent = Color.parseColor("#FFFFFF");
        }

        //创建一个 GradientDrawable 对象
        GradientDrawable drawable = DrawableFactory.createGradientDrawable(startColor, endColorTranslucent,
                270, 0, 0, 0, 0, 0f,
                0f, 0f, 0f);
        binding.takeawayCommentHeadBg.setBackground(drawable);
        // With a translucent status bar, a spacer as tall as the status bar keeps the title below
        // it.
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            binding.takeawayCommentTitleStabar.setVisibility(View.VISIBLE);
            binding.takeawayCommentTitleStabar.getLayoutParams().height = NavigationBarUtils.getStatusBarHeight(mContext);
        } else {
            binding.takeawayCommentTitleStabar.setVisibility(View.GONE);
        }

        ViewStyles.applyTransparentBackground(binding.takeawayOrderCommitTv);
        int topLeftRadius = NavigationBarUtils.dpToPx(mContext, 10);
        int transparentColor = getResources().getColor(R.color.takeaway_transparent_30_black);
        int borderWidth = 0; // No border
        int borderColor = Color.TRANSPARENT;
        int topRightRadius = 0;
        int bottomRightRadius = 0;

        // Translucent black with 10dp corners behind the floating address banner.
        GradientDrawable drawable1 = DrawableFactory.createRoundDrawable(transparentColor, borderWidth, borderColor, topRightRadius, bottomRightRadius,
                topLeftRadius, topLeftRadius, topLeftRadius, topLeftRadius);
        binding.suspendedAddressBg.setBackground(drawable1);
    }

    /**
     * Shows the delivery fee row, then recalculates with slot reload for the mode now in effect.
     */
    private void showDeliveryAndRefresh() {
        binding.deliveryFeeLayout.setVisibility(View.VISIBLE);
        calculateFees(true);
    }

    /**
     * Hides the delivery fee row, then recalculates; in pickup mode this zeroes shipping and loads
     * pickup slots.
     */
    private void hideDeliveryAndRefresh() {
        binding.deliveryFeeLayout.setVisibility(View.GONE);
        calculateFees(true);
    }

    // upstairFlag：1 默认选中上楼服务费，2 可手动选择（默认不选），3 必选且不可取消
    private void applyUpstairOption(int upstairFlag, double upstairFee, String timeParam) {
        // With send_flag 1 the upstairs row stays hidden and upstairType and upstairFee keep their
        // old values.
        if(shop.send_flag == 1){
            binding.takeawayUpstairsFeeLy.setVisibility(View.GONE);
            return;
        }
        // Hidden first, so any flag other than 1, 2 or 3 leaves the row hidden.
        binding.takeawayUpstairsFeeLy.setVisibility(View.GONE);
        List<UniUpstairSetBean> list = address.upstair_set;
        if (list != null && list.size() > 0) {
            // Sorts the address's own upstairs list by fee, ascending. Every matching range
            // overwrites the fee, so the highest fee among overlapping ranges wins.
            Collections.sort(list, new Comparator<UniUpstairSetBean>() {
                @Override
                public int compare(UniUpstairSetBean o1, UniUpstairSetBean o2) {
                    if (o1.getFee() > o2.getFee()) {
                        return 1;
                    } else if (o1.getFee() == o2.getFee()) {
                        return 0;
                    } else {
                        return -1;
                    }
                }
            });
            // Each range's from and to values and the slot time go through
            // DateUtils2.parseTodayTime; DateUtils2.isBetween decides the match.
            Date time = DateUtils2.parseTodayTime(timeParam);
            boolean has = false;
            // Example: ranges 08:00-12:00 at fee 2 and 11:00-14:00 at fee 3 with slot 11:30 match
            // both, leaving fee 3.
            for (UniUpstairSetBean item : list) {
                String f = item.getFrom();
                String t = item.getTo();
                if (DateUtils2.isBetween(time,
                        DateUtils2.parseTodayTime(f),
                        DateUtils2.parseTodayTime(t))) {
                    upstairType = upstairFlag;
                    this.upstairFee = item.getFee();
                    has = true;
                }
            }
            // No matching range, or no table at all, sets type, fee and flag to 0, so only the
            // checkbox is cleared and the row stays hidden.
            if (!has) {
                upstairType = 0;
                this.upstairFee = 0;
                upstairFlag = 0;
            }
        } else {
            upstairType = 0;
            this.upstairFee = 0;
            upstairFlag = 0;
        }

        if (upstairFlag == 0) {
            binding.takeawayUpstairsCb.setChecked(false);
        } else if (upstairFlag == 1) {
            // For flag 1 a fee of 0 hides the checkbox, so neither the row nor the checkbox can
            // flip it.
            binding.takeawayUpstairsFeeLy.setVisibility(View.VISIBLE);
            binding.takeawayUpstairsCb.setChecked(true);
            binding.takeawayUpstairsCb.setVisibility(View.VISIBLE);
            binding.takeawayUpstairsFeeSubview.setVisibility(View.VISIBLE);
            if (this.upstairFee == 0) {
                binding.takeawayUpstairsDescTv.setText("太棒了，当前不需要上楼费！");
                binding.takeawayUpstairsCb.setVisibility(View.GONE);
            } else {
                binding.takeawayUpstairsDescTv.setText("支付" + NumberFormats.formatDisplayPrice("" + this.upstairFee) + "元上楼服务费后，可以配送至详情地址噢！");
            }

            binding.takeawayUpstairsFeeTv.setText(NumberFormats.formatDisplayPrice("" + this.upstairFee));
            binding.takeawayUpstairsFeeUnitTv.setText(PriceFormatter.getYuanUnit());
        } else if (upstairFlag == 2) {
            // Flag 2 starts unchecked, so the fee is added only after the user checks it.
            binding.takeawayUpstairsFeeLy.setVisibility(View.VISIBLE);
            binding.takeawayUpstairsFeeSubview.setVisibility(View.VISIBLE);
            binding.takeawayUpstairsCb.setChecked(false);
            binding.takeawayUpstairsCb.setVisibility(View.VISIBLE);
            if (this.upstairFee == 0) {
                binding.takeawayUpstairsDescTv.setText("太棒了，当前不需要上楼费！");

                binding.takeawayUpstairsCb.setVisibility(View.GONE);
            } else {
                binding.takeawayUpstairsDescTv.setText("亲，未选择上楼服务费，需要到指定取餐点进行取餐噢！");

            }
            binding.takeawayUpstairsFeeTv.setText(NumberFormats.formatDisplayPrice("" + this.upstairFee));
            binding.takeawayUpstairsFeeUnitTv.setText(PriceFormatter.getYuanUnit());
        } else if (upstairFlag == 3) {
            // Flag 3 is checked with the checkbox hidden, so toggleUpstairFee and
            // refreshUpstairFee return early and the fee always stays in the total.
            binding.takeawayUpstairsFeeLy.setVisibility(View.VISIBLE);
            binding.takeawayUpstairsCb.setChecked(true);
            binding.takeawayUpstairsFeeSubview.setVisibility(View.VISIBLE);
            binding.takeawayUpstairsCb.setVisibility(View.GONE);

            if (this.upstairFee == 0) {
                binding.takeawayUpstairsDescTv.setText("太棒了，当前不需要上楼费！");
            } else {
                binding.takeawayUpstairsDescTv.setText("你当前需要支付" + this.upstairFee + "元上楼服务费");
            }
            binding.takeawayUpstairsFeeTv.setText(NumberFormats.formatDisplayPrice("" + this.upstairFee));
            binding.takeawayUpstairsFeeUnitTv.setText(PriceFormatter.getYuanUnit());

        }
    }


    /**
     * Sends a local broadcast carrying the shop id as a string under the order-success action.
     */
    private void sendOrderSuccessBroadcast() {
        String shopId = String.valueOf(shop.id);
        final Intent intent = new Intent("com.talsara.wodeshaoyang.takeaway.ordersuccess.broadcast");
        Bundle bundle = new Bundle();
        bundle.putString("com.talsara.wodeshaoyang.takeaway.ordersuccess.data.shopid", shopId);
        intent.putExtras(bundle);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }


    /**
     * Broadcasts success first, then opens the next screen by payment way and closes this one, so
     * back does not return to the filled form.
     */
    private void goToOrderResult(UniTakeawayOrderBean orderBean) {
        sendOrderSuccessBroadcast();

        // Cash orders go to order details. Online orders with an actual fee of 0 go to the success
        // page, and the rest to payment. Double.valueOf throws on an actual_fee that is not a
        // number.
        if (orderBean.pay_way.equals("cash")) {
            UniTakeAwayOrderDetailsActivity.start(mContext, orderBean);
        } else {
            if (Double.valueOf(orderBean.actual_fee) == 0) {
                UniTakeAwayPaySuccessActivity.launcher(mContext, orderBean);
            } else {
                UniTakeAwayPayActivity.start44(mContext, orderBean);
            }
        }
        finish();
    }


    /**
     * Updates the shipping label and totals after a slot or fee change. It warns when the fee
     * differs from the first one recorded.
     */
    private void refreshPriceDisplay() {

        // Only the first call records the baseline. For example, a first fee of 3 followed by a
        // slot at 4 shows the change toast, and returning to 3 shows nothing.
        if (firstShippingFeePending) {
            initialShippingFee = shippingFee;
            firstShippingFeePending = false;
        }

        // Pickup always shows a zero shipping fee and never warns.
        if (!isDelivery()) {
            binding.deliveryFeeTv.setText(NumberFormats.formatDisplayPrice("0"));
        } else {
            binding.deliveryFeeTv.setText(NumberFormats.formatDisplayPrice("" + shippingFee));
            if (initialShippingFee != shippingFee) {
                AppToast.showShort(mContext, "由于配送地址 / 时间发生更改，您的配送费也发生了变化");
            }
        }
        updateTotalPrice();
    }
}
