/*
 * Runs the checkout screen for supply orders: it reads an EbSubmitOrderMainBean from the launching
 * intent, fills a list with one section per shop plus an address and delivery-time header and a
 * price footer, and submits the order once a delivery time has been picked. Every server reply
 * comes back through dispatchNetResponse, keyed by an integer tag, and a reply with code "500"
 * takes the success branch in each case. An accepted supply order opens a payment dialog,
 * onSupplyPay asks for payment parameters, and those parameters start either Alipay or WeChat Pay.
 * Payment results return through the Alipay callback or a local broadcast and end on a success
 * page or an order page. The steps share state through the public fields (mainBean, orderBeans,
 * selectedSendTime, the address pieces, payType, supplyOrderId, payOrderId, mergeFlag) and through
 * the static CheckoutCache. initWidget must run getIntentData before anything that reads mainBean
 * or orderBeans.
 */
package com.talsara.wodeshaoyang.activity.ebusiness;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.ebusiness.SubmitOrderAdapter3;
import alipay.AlipayHelper;
import alipay.PayOrder;
import app.callback.VoidCallback;
import app.checkout.CheckoutCache;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.ebusiness.supply.SupplyOrderListActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.supply.SupplyOrderPayBean;
import com.talsara.wodeshaoyang.activity.ebusiness.supply.SupplyToStoreTimeDialog;
import com.talsara.wodeshaoyang.activity.takeaway.SupplyAddressManagerActivity;
import com.talsara.wodeshaoyang.activity.takeaway.TakeAwayInvoiceMainActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.ebusiness.EbDeliveryTypeCacheBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbOrderPayBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbOrderStatus;
import com.talsara.wodeshaoyang.data.ebusiness.EbPayParameterBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbShippingBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbShopDeliveryBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbSubmitCommodityEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbSubmitOrderBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbSubmitOrderMainBean;
import com.talsara.wodeshaoyang.data.find.AddOrderEntity;
import com.talsara.wodeshaoyang.data.helper.CartRequestHelper;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.data.helper.TakeAwayRequestHelper;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayAddressBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayBalanceAddressBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayInvoiceBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;
import com.talsara.wodeshaoyang.enums.PayWayType;
import com.talsara.wodeshaoyang.utils.DateUtils;
import com.talsara.wodeshaoyang.view.popwindow.ebussiness.EBussinessDistributionModeWindow;

import app.binding.EbussinessSupplyActivitySubmitOrderBinding;

import app.dialog.DeliveryTimeDialog;
import app.dialog.DialogHelper;
import app.dialog.OrderPayDialog;
import app.dialog.PaymentDialog;
import app.dialog.ShippingDialog;

import app.event.BatteryEvent;
import app.event.ShopCartEvent;
import app.event.TakeAwayAddressSelection;
import app.event.UserSummary;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.map.MessageUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import constants.ActionConstants;

import popup.CouponDescriptionPopup;
import popup.CouponPopup;

import app.span.TagSpan;

import app.strings.Messages;
import app.strings.PaymentMessages;

import app.util2.Logger;
import app.util2.TextTimeUtils;

import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.ForumUtils;
import app.util.JsonUtils;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.SkinTheme;

import wxpay.WeixinPayer;

public class EBussinessSupplySubmitOrderActivity extends BaseTitleBarActivity2 {

    /**
     * Views of the delivery-address block in the list header; addHeadAddress binds them, so they
     * are null until initWidget has run, and the address branches of dispatchNetResponse and
     * onActivityResult write to them.
     */
    public LinearLayout addressLayout;
    public TextView consigneeNameTv;
    public TextView labelTv;
    public TextView addressPhoneTv;
    public TextView addressDesTv;
    public LinearLayout addAddressLayout;

    /**
     * 自提
     */
    public LinearLayout selfPickUpLayout;
    /**
     * Views of the self-pick-up block, bound in addHeadAddress; showDeliveryAddress hides the
     * block whenever an address is shown or cleared.
     */
    public TextView selfPickUpAddressTv;
    public TextView selfPickUpTimeTv;
    public TextView selfPickUpPhoneTv;
    public TextView selfPickUpConsigneeTv;
    public TextView selfPickUpConsigneePhoneTv;
    /**
     * Opens the delivery-mode window through DeliveryModeClickListener, and that window is also
     * anchored to this view.
     */
    public TextView selectAddressTv;

    /**
     * A second contact block, bound in addHeadAddress; showDeliveryAddress hides it in both of its
     * branches.
     */
    public LinearLayout verticalLayout;
    public TextView verticalConsigneeTv;
    public TextView verticalMobileTv;

    /**
     * Tapping this row opens SupplyToStoreTimeDialog; sendTimeTv then shows the time the user
     * picked.
     */
    public RelativeLayout sendTimeLayout;
    public TextView sendTimeTv;

    /**
     * Footer views bound in addFooterView; refreshTotal and calculationCountMoney both write their
     * totals into them.
     */
    public TextView freightTitleTv;
    public TextView intoalNumTv;
    public TextView intoalPriceTv;
    public TextView freightPriceTv;
    public TextView couponPriceTv;

    /**
     * Adapter over orderBeans; it is rebuilt only by initAdapter and is told to redraw after any
     * change to quantities, invoices, delivery time or coupons.
     */
    public SubmitOrderAdapter3 adapter;
    /**
     * 订单列表
     */
    public List<EbSubmitOrderBean> orderBeans = new ArrayList<>();
    /**
     * 用户id
     */
    public String userId;
    /**
     * 地址
     */
    public TakeAwayAddressBean deliveryAddress;
    /**
     * 是否加载中
     */
    public boolean isLoading;
    /**
     * 结算对象
     */
    public EbSubmitOrderMainBean mainBean;
    /**
     * Freight for the current quote. showShippingFee sets it when mainBean says shipping is free;
     * calculationCountMoney treats null or empty as 0 when adding it to the total.
     */
    public String shippingFee;
    /**
     * 店铺id
     */
    public String shopId;
    /**
     * Express option chosen in the delivery-mode window; for pick-up it is looked up from
     * CheckoutCache for that shop.
     */
    public String expressId;
    /**
     * Pick-up point id; it is set to "" when an express option is chosen or when
     * showDeliveryAddress shows a real address, so at most one mode holds a value.
     */
    public String selfPickUpId;
    /**
     * 订单备注
     */
    public String remark;
    /**
     * Orders the server created, refilled by singleProSubmitOrder; jumpOrderPage and the success
     * pages read element 0, so they must run only after it has been filled.
     */
    public List<EbOrderStatus> orderStatuses = new ArrayList<>();
    /**
     * 地址变化状态
     */
    public boolean addressChanged = true;
    /**
     * 是否是单个店
     */
    public boolean singleShop = true;

    /**
     * Id of the order being paid. The dialog callbacks set it, PaySucceedReceiver compares the
     * global pay action with it, and toWxPay passes it on.
     */
    public String orderId = "";
    /**
     * Bit mask chosen in a payment dialog; onPay turns its bits into the balance, credit, gift and
     * coupon switches.
     */
    public int payFlags;
    /**
     * Key of the chosen payment method; the pay-parameter branches compare it with the PayWayType
     * keys to choose Alipay or WeChat, and any other key starts neither.
     */
    public String payType;
    /**
     * Merchant id taken from the first commodity of the first order; the supply submit, pay,
     * status and cart requests all send it.
     */
    public String businessId;
    /**
     * Non-empty when the order belongs to a group deal; then success and detail navigation goes to
     * the group pages and the free-charge footer label is not shown.
     */
    public String noteId;
    /**
     * Which order opened the invoice screen; it stays -1 until an invoice row is tapped, and
     * onActivityResult indexes orderBeans with it.
     */
    public int invoiceIndex = -1;
    /**
     * While this is -1, getProArray sends 0 in place of the cart id and addAndSubNum sends mode 2
     * instead of 1; getShopCartId sets it to -1 when the first order has no commodities.
     */
    public int cartIndex = -1;
    /**
     * Request body that updateCart built last: one key per cart id, mapped to that same id.
     */
    public JSONObject cartParams;
    /**
     * Last payment-parameter reply, kept so the branches that follow can read its order ids and
     * the SDK fields.
     */
    public EbPayParameterBean payParameter;
    /**
     * 是否是点击加减号
     */
    public boolean fromBuyNumberClick;
    /**
     * The commodity whose quantity changed last; getProArray uses it, together with buyNumAction,
     * to send the changed quantity for the matching line.
     */
    public EbSubmitCommodityEntity selectedCommodity;
    /**
     * 1 for an increment, 2 for a decrement, -1 for none; it is reset to -1 before any
     * delivery-mode or shipping change so that quote requests send quantities as they are.
     */
    public int buyNumAction = -1;
    public EbShippingBean shippingBean = null;
    /**
     * Index of the pick-up point chosen in the window, copied from the returned cache bean.
     */
    public int pickUpPosition;
    /**
     * Which header block the layout should show; getIntentData gives a single order TYPE_ALL for
     * every tab number and gives more than one order TYPE_DELIVERY.
     */
    public TopAddressShowType addressShowType = TopAddressShowType.TYPE_ALL;
    /**
     * Starts at 1 and is passed to the quote request; getProArray sets it to 0 when a commodity's
     * market id is a non-zero number, and nothing in this class sets it back to 1.
     */
    public int sendType = 1;

    /**
     * Recipient details sent by submitOrder; the default address in reply 4150 or the address
     * screen result 501 fills them, so they remain null until one of those runs.
     */
    public String longitude, latitude, fullAddress, contactName, mobile;
    /**
     * Registered in initWidget and unregistered in onDestroy; both objects are needed to undo the
     * registration.
     */
    public PaySucceedReceiver payReceiver;
    public LocalBroadcastManager broadcastManager;
    /**
     * Both flags are set when the first commodity has a non-zero commodity type.
     */
    public boolean hasCommodityType;
    public boolean forceDelivery;
    /**
     * Passed to the address manager as the "info" extra.
     */
    public TakeAwayOutShopBean shopInfo;
    /**
     * Delivery dates and half-hour slots that every shop in the order offers, built by
     * buildSendTimeLists and handed to the time dialog.
     */
    public List<String> sendDates = new ArrayList<>();
    public List<String> sendTimes = new ArrayList<>();
    /**
     * Value returned as the date by the time dialog; submitOrder refuses to send while it is empty
     * and sends it as the delivery time.
     */
    public String selectedSendTime;
    /**
     * Order bean from reply 1151000; the payment success page gets it as its order data.
     */
    public EbOrderPayBean orderPayBean;
    /**
     * Server clock minus device clock in milliseconds, set by the address-list reply;
     * buildSendTimeLists runs during initWidget, before that reply arrives, so its dates use 0
     * unless the lists are rebuilt.
     */
    public long serverTimeDiff;
    /**
     * Supply order id and merge flag from reply 1151061; a merge flag of 1 sends the user to the
     * supply order list instead of the details of this one order.
     */
    public String supplyOrderId;
    public String payOrderId;
    public int mergeFlag;
    public SupplyOrderPayBean supplyPayBean;
    /**
     * Goods total and goods plus freight, recomputed from scratch by refreshTotal.
     */
    public double totalPrice;
    public double payableTotal;
    /**
     * Payment channels chosen in a payment dialog; onPay passes them to submitMerceOrderPay.
     */
    public List payChannels;
    /**
     * Freight summed over all shops as text, built once in getIntentData; refreshTotal shows it
     * and adds it to the payable total.
     */
    public String shippingFeeSum;

    /**
     * View binding inflated in setRootView; every later method reaches the layout through it.
     */
    public EbussinessSupplyActivitySubmitOrderBinding binding;

    /**
     * orderBean must be non-null, because the log call reads toString before anything else; the
     * bean travels as the serializable "order_data" extra that getIntentData reads.
     */
    public static void launchEbSubmitOrderActivity(Context context,EbSubmitOrderMainBean orderBean) {
        Logger.logError("===============launchEbSubmitOrderActivity============EbSubmitOrderMainBean="+orderBean.toString());
        Bundle bundle=new Bundle();
        bundle.putSerializable("order_data",orderBean);
        ActivityLauncher.startActivityWithBundle(context, EBussinessSupplySubmitOrderActivity.class,bundle);
    }

    /**
     * Which part of the address header applies: both delivery and pick-up, delivery only, or
     * pick-up only.
     */
    public enum TopAddressShowType {
        TYPE_ALL,
        TYPE_DELIVERY,
        TYPE_PICK_UP
    }

    @Override
    public void setRootView() {
        // The binding is created and set as the content view before EventBus registration, so the
        // subscriber methods never run without a layout.
        binding = EbussinessSupplyActivitySubmitOrderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Registers onBuyNumberEvent and onEbAddressEvent; onDestroy unregisters them.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("");
        // Clears the static checkout caches first, so delivery choices, coupons and fees from an
        // earlier checkout do not carry into this one.
        CheckoutCache.clearCaches();
        initTheme();
        registerBroadReceiver();
        // Has to come before the steps that follow, because each of them reads mainBean or
        // orderBeans, which only getIntentData fills.
        getIntentData();
        requestSupplyParams();
        // Builds the shared delivery slots from each shop's first commodity before any header or
        // adapter exists.
        buildSendTimeLists();
        getShopCartId();
        // Header and footer are attached before initAdapter sets the adapter, the order ListView
        // expects.
        addHeadAddress();
        addFooterView();
        initAdapter();
        // Runs last because it may write totals into the footer views bound by addFooterView.
        showShippingFee();
        //提交订单
        binding.submitOrderTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All validation, such as a closed shop or a missing delivery time, happens inside
                // submitOrder.
                submitOrder();
            }
        });
    }

    private void initTheme() {
        // The submit button takes the skin's primary color.
        binding.submitOrderTv.setBackgroundColor(SkinTheme.getInstance().getPrimaryColor());
    }

    private void registerBroadReceiver() {
        // Listens for payment results on a local broadcast action; PaySucceedReceiver reads an int
        // "code" extra from each one.
        IntentFilter filter = new IntentFilter("csl.find.shop.pay.succed.broadcast");
        broadcastManager=LocalBroadcastManager.getInstance(mContext);
        payReceiver = new PaySucceedReceiver();
        broadcastManager.registerReceiver(payReceiver, filter);
    }

    /**
     * Handles payment-result broadcasts: code 200 queries the order status with payOrderId, 201
     * and 202 go to weixinPayToOrder, and any other code, including a missing extra (-1), does
     * nothing.
     */
    public class PaySucceedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // While a global pay action is set, a broadcast counts only when that action equals
            // this activity's orderId, so results for other orders are ignored; with no action
            // set, every broadcast counts.
            if (!TextTimeUtils.isEmptyOrNull(ActionConstants.payAction)) {
                if (!ActionConstants.payAction.equals(orderId)) return;
            }
            int code = intent.getIntExtra("code", -1);
            switch (code) {
                case 200:
                    // The progress dialog stays up until the status reply reaches
                    // dispatchNetResponse.
                    showProgressDialog();
                    EbussinessHelper.getSupplyOrderStatus(EBussinessSupplySubmitOrderActivity.this,
                            businessId, userId, payOrderId);
                    break;

                case 201:
                    weixinPayToOrder(201);
                    break;

                case 202:      //取消支付
                    weixinPayToOrder(202);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 微信支付回调
     */
    private void weixinPayToOrder(int intCode) {
        // Closes any progress dialog first, so it cannot stay under the result dialog.
        cancelProgressDialog();
        switch (intCode) {
            case 201:
                // The dialog cannot be dismissed without its button, and the button goes to the
                // supply order page, which also finishes this screen.
                DialogHelper.showNonCancelableDialog(mContext, "", "", "", new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        jumpSupplyOrderPage();
                    }
                });
                break;

            case 202:     //支付取消
                // Payment was cancelled: the user is told and is still sent to the order page,
                // because the order already exists.
                DialogHelper.showNonCancelableDialog(mContext, "", "", "您取消了支付!", new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        jumpSupplyOrderPage();
                    }
                });
                break;

            default:
                break;
        }
    }

    /**
     * A merged order (mergeFlag 1) opens the supply order list on tab 1; otherwise it opens the
     * details of supplyOrderId. The checkout screen is always closed.
     */
    public final void jumpSupplyOrderPage() {
        if (mergeFlag == 1) {
            SupplyOrderListActivity.launcher(mContext, 1, "");
        } else {
            EbussinessSupplyOrderDetailsActivity.launch(mContext, businessId, supplyOrderId, 1);
        }
        finish();
    }

    /**
     * Same routing as jumpSupplyOrderPage except that the list opens on tab 2.
     */
    public final void openOrderPage() {
        if (mergeFlag == 1) {
            SupplyOrderListActivity.launcher(mContext, 2, "");
        } else {
            EbussinessSupplyOrderDetailsActivity.launch(mContext, businessId, supplyOrderId, 1);
        }
        finish();
    }

    /**
     * Used for the ordinary orders in orderStatuses: more than one order opens the order list,
     * otherwise element 0 opens its details. The list must not be empty.
     */
    private void jumpOrderPage() {
        if (orderStatuses.size() > 1) {
            ActivityLauncher.startActivity(mContext, EBussinessOrderListActivity.class);
        } else {
            EbussinessOrderDetailsActivity.launchActivity(mContext, orderStatuses.get(0).getOrderId(),
                    orderStatuses.get(0).getOrderSource(), mainBean.getIsBattery(), 1);
        }
        finish();
    }

    private void showShippingFee() {
        // Free shipping needs no quote, so the totals are computed right away from the fee in
        // mainBean; otherwise the page shows its loading state.
        if (mainBean.isShippingFree()) {
            isLoading = false;
            shippingFee = mainBean.getCountShippingFee();
            calculationCountMoney();
        } else {
            initLoading();
        }
    }

    /**
     * 获取到店的日期和时间集合
     */
    private void buildSendTimeLists() {
        // For each shop, the reservation days and the shipping start and end times come from the
        // first commodity only, so that commodity must exist.
        for (EbSubmitOrderBean orderBean : mainBean.getOrderList()) {
            String startTime = orderBean.getCommodity().get(0).getShipping_stime();
            String endTime = orderBean.getCommodity().get(0).getShipping_etime();
            String reserveDay = orderBean.getCommodity().get(0).getShipping_reserve();
            List<String> dates = new ArrayList<>();
            List<String> times = new ArrayList<>();
            // A shop without reservation days ends the whole method at the return below: the
            // shared lists keep their earlier contents, while shops already handled keep the lists
            // they were given.
            if (!TextTimeUtils.isEmptyOrNull(reserveDay)) {
                // Throws if the value is not an integer. For a value of "3" the date offsets are
                // 1, 2 and 3, adjusted by serverTimeDiff.
                int day = Integer.parseInt(reserveDay);
                for (int i = 0; i < day; i++) {
                    String offsetDate = DateUtils.getOffsetDate(i + 1, serverTimeDiff);
                    dates.add(offsetDate);
                }
                // Times must be "H:mm" or "HH:mm" text; each is turned into minutes since midnight
                // only to decide whether the window stays within one day.
                String[] split1 = startTime.split(":");
                String[] split2 = endTime.split(":");
                int sH = Integer.parseInt(split1[0]);
                int sM = Integer.parseInt(split1[1]);
                int eH = Integer.parseInt(split2[0]);
                int eM = Integer.parseInt(split2[1]);
                int sHm = sH * 60 + sM;
                int eHm = eH * 60 + eM;
                // Window within one day. For 09:00 to 11:00 the slots come out as 09:00, 09:30,
                // 10:00, 10:30, 11:00, then 11:30 from the end-hour rule below. Only the end hour
                // stops the loop; the end minutes do not.
                if (sHm < eHm) {
                    StringBuilder builder = new StringBuilder();
                    // Builds the first slot with a zero-padded hour and minute, e.g. 9 and 5 give
                    // "09:05".
                    if (sH == 0) {
                        builder.append("00").append(":");
                    } else if (sH < 10) {
                        builder.append("0").append(sH).append(":");
                    } else {
                        builder.append(sH).append(":");
                    }
                    if (sM == 0) {
                        builder.append("00");
                    } else if (sM < 10) {
                        builder.append("0").append(sM);
                    } else {
                        builder.append(sM);
                    }
                    times.add(builder.toString());
                    // Slots are 30 minutes apart; this first step runs before the loop, so a
                    // window such as 09:00 to 09:45 still gets 09:30.
                    int min = 30;
                    int nextM = sM + min;
                    if (nextM < 60) {
                        StringBuilder sb = new StringBuilder();
                        if (sH < 10) {
                            sb.append("0").append(sH).append(":").append(nextM);
                        } else {
                            sb.append(sH).append(":").append(nextM);
                        }
                        times.add(sb.toString());
                        sM = nextM;
                    }
                    // Each pass either adds 30 minutes within the hour or moves to the next hour
                    // at the minute minus 30, e.g. from 09:45 the next slot is 10:15.
                    while (sH < Integer.parseInt(split2[0])) {
                        nextM = sM + min;
                        if (nextM < 60) {
                            StringBuilder sb = new StringBuilder();
                            if (sH < 10) {
                                sb.append("0").append(sH).append(":").append(nextM);
                            } else {
                                sb.append(sH).append(":").append(nextM);
                            }
                            times.add(sb.toString());
                            sM = nextM;
                        } else {
                            // After the step back sM lies between 0 and 29, so a value under 10
                            // needs the extra "0" before it.
                            sM = sM - min;
                            if (sM < 10) {
                                sH += 1;
                                StringBuilder sb = new StringBuilder();
                                if (sH < 10) {
                                    sb.append("0").append(sH).append(":0").append(sM);
                                } else {
                                    sb.append(sH).append(":0").append(sM);
                                }
                                times.add(sb.toString());
                            } else {
                                sH += 1;
                                StringBuilder sb = new StringBuilder();
                                if (sH < 10) {
                                    sb.append("0").append(sH).append(":").append(sM);
                                } else {
                                    sb.append(sH).append(":").append(sM);
                                }
                                times.add(sb.toString());
                            }
                        }
                        // On reaching the end hour a ":30" slot is added with the hour not
                        // zero-padded, e.g. "9:30" rather than "09:30".
                        if (sH == Integer.parseInt(split2[0])) {
                            times.add(sH + ":30");
                        }
                    }
                } else if (sHm > eHm || sHm == eHm) {
                    String nextStartTime = "00:00";
                    String nextEndTime = orderBean.getCommodity().get(0).getShipping_etime();
                    String[] split3 = nextStartTime.split(":");
                    String[] split4 = nextEndTime.split(":");
                    int nextSH = Integer.parseInt(split3[0]);
                    int nextSM = Integer.parseInt(split3[1]);
                    // An end hour of 0 gives no slots before midnight at all.
                    if (nextSH < Integer.parseInt(split4[0])) {
                        //开始
                        StringBuilder builder = new StringBuilder();
                        if (nextSH == 0) {
                            builder.append("00").append(":");
                        } else if (nextSH < 10) {
                            builder.append("0").append(nextSH).append(":");
                        } else {
                            builder.append(nextSH).append(":");
                        }
                        if (nextSM == 0) {
                            builder.append("00");
                        } else if (nextSM < 10) {
                            builder.append("0").append(nextSM);
                        } else {
                            builder.append(nextSM);
                        }
                        times.add(builder.toString());

                        // Same half-hour stepping as the same-day loop, without the separate first
                        // step.
                        while (nextSH < Integer.parseInt(split4[0])) {
                            int nextM = nextSM + 30;
                            if (nextM < 60) {
                                StringBuilder sb = new StringBuilder();
                                if (nextSH < 10) {
                                    sb.append("0").append(nextSH).append(":").append(nextM);
                                } else {
                                    sb.append(nextSH).append(":").append(nextM);
                                }
                                times.add(sb.toString());
                                nextSM = nextM;
                            } else {
                                nextSM = nextSM - 30;
                                if (nextSM < 10) {
                                    nextSH = nextSH + 1;
                                    StringBuilder sb = new StringBuilder();
                                    if (nextSH < 10) {
                                        sb.append("0").append(nextSH).append(":0").append(nextSM);
                                    } else {
                                        sb.append(nextSH).append(":0").append(nextSM);
                                    }
                                    times.add(sb.toString());
                                } else {
                                    nextSH = nextSH + 1;
                                    StringBuilder sb = new StringBuilder();
                                    if (nextSH < 10) {
                                        sb.append("0").append(nextSH).append(":").append(nextSM);
                                    } else {
                                        sb.append(nextSH).append(":").append(nextSM);
                                    }
                                    times.add(sb.toString());
                                }
                            }
                            if (nextSH == Integer.parseInt(split4[0])) {
                                times.add(nextSH + ":30");
                            }
                        }
                    }

                    String nextStartTime2 = orderBean.getCommodity().get(0).getShipping_stime();
                    String nextEndTime2 = "23:59";
                    String[] split5 = nextStartTime2.split(":");
                    String[] split6 = nextEndTime2.split(":");
                    int nextSH1 = Integer.parseInt(split5[0]);
                    int nextSM1 = Integer.parseInt(split5[1]);
                    // A start hour of 23 gives no evening slots, because the loop needs an hour
                    // below 23.
                    if (nextSH1 < Integer.parseInt(split6[0])) {
                        //开始
                        StringBuilder builder = new StringBuilder();
                        if (nextSH1 == 0) {
                            builder.append("00").append(":");
                        } else if (nextSH1 < 10) {
                            builder.append("0").append(nextSH1).append(":");
                        } else {
                            builder.append(nextSH1).append(":");
                        }
                        if (nextSM1 == 0) {
                            builder.append("00");
                        } else if (nextSM1 < 10) {
                            builder.append("0").append(nextSM1);
                        } else {
                            builder.append(nextSM1);
                        }
                        times.add(builder.toString());

                        while (nextSH1 < Integer.parseInt(split6[0])) {
                            int nextM = nextSM1 + 30;
                            if (nextM < 60) {
                                StringBuilder sb = new StringBuilder();
                                if (nextSH1 < 10) {
                                    sb.append("0").append(nextSH1).append(":").append(nextM);
                                } else {
                                    sb.append(nextSH1).append(":").append(nextM);
                                }
                                times.add(sb.toString());
                                nextSM1 = nextM;
                            } else {
                                nextSM1 = nextSM1 - 30;
                                if (nextSM1 < 10) {
                                    nextSH1 = nextSH1 + 1;
                                    StringBuilder sb = new StringBuilder();
                                    if (nextSH1 < 10) {
                                        sb.append("0").append(nextSH1).append(":0").append(nextSM1);
                                    } else {
                                        sb.append(nextSH1).append(":0").append(nextSM1);
                                    }
                                    times.add(sb.toString());
                                } else {
                                    nextSH1 = nextSH1 + 1;
                                    StringBuilder sb = new StringBuilder();
                                    if (nextSH1 < 10) {
                                        sb.append("0").append(nextSH1).append(":").append(nextSM1);
                                    } else {
                                        sb.append(nextSH1).append(":").append(nextSM1);
                                    }
                                    times.add(sb.toString());
                                }
                            }
                            if (nextSH1 == Integer.parseInt(split6[0])) {
                                times.add(nextSH1 + ":30");
                            }
                        }
                    }
                }
            } else {//没有配置时间
                return;
            }
            // Each shop keeps its own lists, so the per-shop delivery-time dialog can offer them.
            orderBean.setSendDates(dates);
            orderBean.setSendTimes(times);
        }
        //多店铺取公共时间
        this.sendDates = new ArrayList<>();
        this.sendTimes = new ArrayList<>();
        for (String date : mainBean.getOrderList().get(0).getSendDates()) {
            boolean isContain = true;
            for (EbSubmitOrderBean orderBean : mainBean.getOrderList()) {
                if (!orderBean.getSendDates().contains(date)) {
                    isContain = false;
                }
            }
            if (isContain)
                sendDates.add(date);
        }
        for (String time : mainBean.getOrderList().get(0).getSendTimes()) {
            boolean isContain = true;
            for (EbSubmitOrderBean orderBean : mainBean.getOrderList()) {
                if (!orderBean.getSendTimes().contains(time)) {
                    isContain = false;
                }
            }
            if (isContain)
                sendTimes.add(time);
        }
    }


    private void getShopCartId() {
        // Returns without changes when there are no orders; cartIndex becomes -1 only when the
        // first order has no commodities.
        if (orderBeans == null || orderBeans.size() <= 0) {
            return;
        }
        List<EbSubmitCommodityEntity> commodityEntities = orderBeans.get(0).getCommodity();
        if (commodityEntities == null || commodityEntities.size() <= 0) {
            cartIndex = -1;
            return;
        }
        EbSubmitCommodityEntity entity = commodityEntities.get(0);
        boolean cartEmpty = TextTimeUtils.isEmptyOrNull(entity.getCartId());
    }

    public final void requestSupplyParams() {
        // The reply arrives through dispatchNetResponse like every other request made by this
        // screen.
        TakeAwayRequestHelper.outOrderSupplyParam(this, BaseApplication.getInstance().getLoginUserId(), 1);
    }

    private void getIntentData() {
        // Reads the bean placed by launchEbSubmitOrderActivity; a missing extra leaves mainBean
        // null, and later steps in initWidget read it without a check.
        mainBean = (EbSubmitOrderMainBean) getIntent().getSerializableExtra("order_data");
        if (mainBean != null && mainBean.getOrderList() != null && mainBean.getOrderList().size() > 0) {
            // Adds up each shop's first-commodity freight, e.g. "5" and "3.5" give "8.5"; a fee
            // that is null or not a number makes parseDouble throw.
            double countShippingFee = 0;
            for (EbSubmitOrderBean bean : mainBean.getOrderList()) {
                countShippingFee = NumberFormats.add2(countShippingFee, Double.parseDouble(bean.getCommodity().get(0).getShipping_fee()));
            }
            shippingFeeSum = String.valueOf(countShippingFee);
        }
        // A preset address applies only when it exists and this is not a buy-again order;
        // otherwise the user has to choose one.
        if (mainBean != null && mainBean.getAddress() != null && !mainBean.isAgainBuy()) {
            deliveryAddress = mainBean.getAddress();
        } else {
            deliveryAddress = null;
        }
        userId = BaseApplication.getInstance().getLoginBean().id;
        if (mainBean != null && mainBean.getOrderList() != null && mainBean.getOrderList().size() > 0) {
            // orderBeans shares the bean objects of mainBean, so edits made through the adapter,
            // such as quantities, remarks or invoices, are seen by both.
            orderBeans.addAll(mainBean.getOrderList());
            if (orderBeans != null) {
                // With a single order every known tab number gives TYPE_ALL, and an unknown one
                // keeps the default, which is also TYPE_ALL.
                if (orderBeans.size() == 1) {
                    int tabNum = orderBeans.get(0).getTabNum();
                    switch (tabNum) {
                        case 0:
                            addressShowType = TopAddressShowType.TYPE_ALL;
                            break;

                        case 1:
                            addressShowType = TopAddressShowType.TYPE_ALL;
                            break;

                        case 2:
                            addressShowType = TopAddressShowType.TYPE_ALL;
                            break;
                        default:
                            break;
                    }
                } else if (orderBeans.size() > 1) {
                    addressShowType = TopAddressShowType.TYPE_DELIVERY;
                }
            }
            // singleShop becomes false for more than one order, or below for one order holding two
            // or more commodities.
            if (mainBean.getOrderList().size() > 1) {
                singleShop = false;
            }
            List<EbSubmitCommodityEntity> commodity = orderBeans.get(0).getCommodity();
            // businessId comes from the first commodity of the first order, so the whole checkout
            // is tied to that merchant.
            businessId = commodity.get(0).getBusinessId();
            if (commodity.size() > 0) {
                EbSubmitCommodityEntity entity = commodity.get(0);
                if (commodity.size() >= 2 && singleShop) {
                    singleShop = false;
                }
                noteId = entity.getNoteId();
                // A non-zero commodity type forces delivery for the order.
                if (entity.getCommodityType() != 0) {
                    hasCommodityType = true;
                    forceDelivery = true;
                }
            }
        }
    }

    private void initAdapter() {
        adapter = new SubmitOrderAdapter3(mContext, orderBeans);
        binding.orderInfoLv.setAdapter(adapter);
        // Coupons: closing the coupon popup redraws the list and recomputes totals, because the
        // total reads the selected coupon amount from CheckoutCache.
        adapter.setCouponListener(new SubmitOrderAdapter3.CouponListener() {
            @Override
            public void onShowCouponDescription() {
                CouponDescriptionPopup descriptionPopup = new CouponDescriptionPopup(mActivity);
                descriptionPopup.showAt(binding.orderInfoLv);
            }

            @Override
            public void popWindow(String giftCouponIds) {
                CouponPopup couponPopup = new CouponPopup(mActivity, giftCouponIds);
                couponPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        adapter.notifyDataSetChanged();
                        calculationCountMoney();
                    }
                });
                couponPopup.showAt(binding.orderInfoLv);
            }
        });
        adapter.setDeliveryModeListener(new SubmitOrderAdapter3.DeliveryModeListener() {
            @Override
            public void selectDeliveryMode(String startTime, int position, int type) {
                // Clearing the pending quantity change keeps the next quote from changing any
                // quantity.
                buyNumAction = -1;
                // The window opens only when both delivery caches hold data; position indexes
                // shopDeliveryList directly.
                if (CheckoutCache.shopDeliveryList != null && CheckoutCache.shopDeliveryList.size() > 0
                        && CheckoutCache.prodShippingList.size() > 0) {
                    EbShopDeliveryBean deliveryBean = CheckoutCache.shopDeliveryList.get(position);
                    popWindowToSelectDelivery(deliveryBean, position);
                }
            }
        });
        adapter.setOnSendTimeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds the index of the order row; the dialog edits that order bean
                // itself, so a redraw is enough.
                int index = (int) v.getTag();
                EbSubmitOrderBean orderBean = orderBeans.get(index);
                new DeliveryTimeDialog(mContext, orderBean, new DeliveryTimeDialog.OnDeliveryTimeListener() {
                    @Override
                    public void onDeliveryTimeListener(EbSubmitOrderBean ebSubmitOrderBean) {
                        adapter.notifyDataSetChanged();
                    }
                }).show();
            }
        });
        adapter.setCommodityClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The UserSummary sits in a tag keyed by the view's id; taps go through the same
                // path as the EventBus quantity events.
                if (v.getTag(v.getId()) instanceof UserSummary) {
                    UserSummary event = (UserSummary) v.getTag(v.getId());
                    fromBuyNumberClick = true;
                    onBuyNumberEvent(event);
                }
            }
        });
        adapter.setItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The plain tag carries the shipping type and the id-keyed tag the order index.
                int type = (int) v.getTag();
                int index = (int) v.getTag(v.getId());
                EbSubmitOrderBean orderBean = orderBeans.get(index);
                new ShippingDialog(mContext, orderBean, type, new ShippingDialog.DeliveryListener() {
                    @Override
                    public void onDelivery(EbSubmitOrderBean orderBean) {
                        adapter.notifyDataSetChanged();
                        // The progress dialog is shown after a shipping choice and the pending
                        // quantity change is cleared.
                        showProgressDialog();
                        buyNumAction = -1;
                    }
                }).show();
            }
        });

        adapter.setOnInvoiceClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is kept for onActivityResult; needException is true when this order
                // has no invoice title yet.
                invoiceIndex = (int) v.getTag();
                EbSubmitOrderBean orderBean = orderBeans.get(invoiceIndex);
                boolean needException = TextTimeUtils.isEmptyOrNull(orderBean.getInvoiceTitle());
                TakeAwayInvoiceMainActivity.launchForResult(EBussinessSupplySubmitOrderActivity.this, needException);
            }
        });

    }

    private void addFooterView() {
        // Inflated with a null parent and added as the list's only footer; all footer TextView
        // fields are bound here.
        final View footerView = LayoutInflater.from(mContext).inflate(R.layout.ebussiness_supply_submit_footer_item, null);
        binding.orderInfoLv.addFooterView(footerView);
        freightTitleTv = (TextView) footerView.findViewById(R.id.freight_title_tv);
        intoalNumTv = (TextView) footerView.findViewById(R.id.intoal_num_tv);
        intoalPriceTv = (TextView) footerView.findViewById(R.id.intoal_price_tv);
        freightPriceTv = (TextView) footerView.findViewById(R.id.freight_price_tv);
        TextView discountPriceTv = (TextView) footerView.findViewById(R.id.discount_price_tv);
        couponPriceTv = (TextView) footerView.findViewById(R.id.coupon_price_tv);
        // Discount and coupon start at the currency symbol followed by 0 until
        // calculationCountMoney fills in coupon amounts.
        discountPriceTv.setText(PriceFormatter.currencySymbol() + "0");
        couponPriceTv.setText(PriceFormatter.currencySymbol() + "0");
        // Group type 3 without a group note on a first purchase shows the free-charge label, and
        // group type 5 shows the deposit label.
        if (mainBean != null && mainBean.getGroupType() == 3 && TextTimeUtils.isEmptyOrNull(noteId) && !mainBean.isAgainBuy()) {
            binding.freeChargeTv.setVisibility(View.VISIBLE);
        } else if (mainBean != null && mainBean.getGroupType() == 5) {
            binding.depositTv.setVisibility(View.VISIBLE);
        }
        freightTitleTv.setOnClickListener(new FreightClickListener());
        // Fills the totals from the original quantities; it has to follow the findViewById calls
        // above.
        refreshTotal();
    }

    public final void refreshTotal() {
        // Both totals start from zero each time, so repeated calls after quantity changes do not
        // add up.
        totalPrice = 0;
        payableTotal = 0;
        // Freight shows the sum built in getIntentData, not the quoted shippingFee.
        String countMoney = shippingFeeSum;
        freightPriceTv.setText(PriceFormatter.currencySymbol() + countMoney);
        if (mainBean != null && mainBean.getOrderList() != null && mainBean.getOrderList().size() > 0) {
            List<EbSubmitOrderBean> ebSubmitOrderBeans = mainBean.getOrderList();
            // Nothing more is updated when the first order has no commodities.
            if (ebSubmitOrderBeans.get(0).getCommodity() != null
                    && ebSubmitOrderBeans.get(0).getCommodity().size() > 0) {
                int count = 0;
                for (EbSubmitOrderBean bean : mainBean.getOrderList()) {
                    List<EbSubmitCommodityEntity> commodities = bean.getCommodity();
                    for (EbSubmitCommodityEntity entity : commodities) {
                        // Goods total is the sum of price times quantity; e.g. 12.5 × 2 plus 3 × 1
                        // gives 28, and count gives 3.
                        double money = NumberFormats.multiply6(entity.getPrice(), entity.getBuyNum());
                        totalPrice = NumberFormats.add2(totalPrice, money);
                        count += entity.getBuyNum();
                    }
                }
                intoalNumTv.setText(count + "");
                String countMoney3 = NumberFormats.formatDisplayPrice(totalPrice + "");
                String toDisPalyPrice = PriceFormatter.formatPrice(countMoney3);
                intoalPriceTv.setText(toDisPalyPrice);
                // With freight the payable total adds it, e.g. 28 + 8.5 = 36.5; without freight it
                // equals the goods total.
                if (!TextTimeUtils.isEmptyOrNull(shippingFeeSum)) {
                    payableTotal = NumberFormats.add2(totalPrice, Double.parseDouble(shippingFeeSum));
                    countMoney3 = NumberFormats.formatDisplayPrice(payableTotal + "");
                    countMoney = PriceFormatter.formatPrice(countMoney3);
                    binding.totalPriceTv.setText(countMoney);
                } else {
                    binding.totalPriceTv.setText(toDisPalyPrice);
                }
            }
        }
    }

    /**
     * 计算总金额
     */
    private void calculationCountMoney() {
        // Recomputes the footer from the current quote: goods, freight and coupons.
        if (orderBeans == null) {
            return;
        }
        double countMoney = 0;
        int num = 0;
        for (int i = 0; i < orderBeans.size(); i++) {
            List<EbSubmitCommodityEntity> coms = orderBeans.get(i).getCommodity();
            for (int j = 0; j < coms.size(); j++) {
                EbSubmitCommodityEntity entity = coms.get(j);
                num += entity.getBuyNum();
                double money = 0;
                // Group type 3 without a note charges one unit fewer unless it is a buy-again
                // order, e.g. 3 units at 10 cost 20.
                if (mainBean.getGroupType() == 3 && TextTimeUtils.isEmptyOrNull(noteId)) {
                    int buyNum = mainBean.isAgainBuy() ? entity.getBuyNum():entity.getBuyNum() - 1;
                    money = NumberFormats.multiply5(buyNum, entity.getPrice());
                } else if (mainBean.getGroupType() == 5) {
                    countMoney = entity.getPrice();
                } else {
                    money = NumberFormats.multiply5(entity.getBuyNum(), entity.getPrice());
                }
                countMoney = NumberFormats.add2(countMoney, money);

            }
        }
        intoalNumTv.setText(num + "");
        String countMoney1 = NumberFormats.formatDisplayPrice(countMoney + "");
        String price = PriceFormatter.currencySymbol() + countMoney1;
        intoalPriceTv.setText(price);
        // Freight is added for every group type except 5; a null or empty shippingFee counts as 0.
        if (mainBean == null || mainBean.getGroupType() != 5) {
            countMoney = NumberFormats.add2(countMoney, Double.parseDouble(TextTimeUtils.isEmptyOrNull
                    (shippingFee) ? "0" : shippingFee));
        }
        countMoney1 = NumberFormats.formatDisplayPrice(shippingFee + "");
        freightPriceTv.setText(PriceFormatter.currencySymbol() + countMoney1);
        // The info icon next to the freight title appears only when freight is above 0; the
        // title's click listener is set in every case.
        if (!TextTimeUtils.isEmptyOrNull(shippingFee)) {
            if (Double.parseDouble(shippingFee) <= 0) {
                freightTitleTv.setCompoundDrawables(null, null, null, null);
            } else {
                Drawable drawable = mContext.getDrawable(R.mipmap.icon_coupon_description);
                // Bounds must be set by hand, because setCompoundDrawables draws nothing for a
                // drawable without them.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                freightTitleTv.setCompoundDrawables(null, null, drawable, null);
            }
        } else {
            freightTitleTv.setCompoundDrawables(null, null, null, null);
        }
        // Without a coupon the total stands and the coupon line shows minus zero; with one the
        // amount is subtracted, e.g. 36.5 − 5 = 31.5.
        double couponMoney = CheckoutCache.totalSelectedCouponMoney();
        if (couponMoney == 0) {
            binding.totalPriceTv.setText(PriceFormatter.currencySymbol() + NumberFormats.formatDisplayPrice(countMoney + ""));
            couponPriceTv.setText("-" + PriceFormatter.currencySymbol() + 0);
        } else {
            binding.totalPriceTv.setText(PriceFormatter.currencySymbol() + NumberFormats.formatDisplayPrice(NumberFormats.subtract3(countMoney, couponMoney) + ""));
            couponPriceTv.setText("-" + PriceFormatter.currencySymbol() + NumberFormats.formatDisplayPrice(couponMoney + ""));
        }
    }

    private void addHeadAddress() {
        //地址头部装饰
        final View headerView = LayoutInflater.from(mContext).inflate(R.layout.head_ebussiness_supply_address, null);
        binding.orderInfoLv.addHeaderView(headerView);
        addressLayout = (LinearLayout) headerView.findViewById(R.id.ll_delivery_address);
        addAddressLayout = (LinearLayout) headerView.findViewById(R.id.ll_add_address);
        consigneeNameTv = (TextView) headerView.findViewById(R.id.consignee_name_tv);
        labelTv = (TextView) headerView.findViewById(R.id.label_tv);
        addressPhoneTv = (TextView) headerView.findViewById(R.id.address_phone_tv);
        addressDesTv = (TextView) headerView.findViewById(R.id.address_des_tv);

        selfPickUpLayout = (LinearLayout) headerView.findViewById(R.id.ll_self_pick_up);
        selfPickUpAddressTv = (TextView) headerView.findViewById(R.id.tv_self_pick_up_address);
        selfPickUpTimeTv = (TextView) headerView.findViewById(R.id.tv_self_pick_up_time);
        selfPickUpPhoneTv = (TextView) headerView.findViewById(R.id.tv_self_pick_up_phone);
        selfPickUpConsigneeTv = (TextView) headerView.findViewById(R.id.tv_self_pick_up_consignee);
        selfPickUpConsigneePhoneTv = (TextView) headerView.findViewById(R.id.tv_self_pick_up_consignee_phone);
        selectAddressTv = (TextView) headerView.findViewById(R.id.tv_self_pick_up_select_address);

        verticalLayout = (LinearLayout) headerView.findViewById(R.id.ll_vitical);
        verticalConsigneeTv = (TextView) headerView.findViewById(R.id.tv_vitical_consignee);
        verticalMobileTv = (TextView) headerView.findViewById(R.id.tv_vitical_mobile);

        // Both the empty "add address" block and a shown address open the address manager.
        addAddressLayout.setOnClickListener(new AddressClickListener());
        addressLayout.setOnClickListener(new AddressClickListener());
        // The select control opens the delivery-mode window for the first shop.
        selectAddressTv.setOnClickListener(new DeliveryModeClickListener());

        sendTimeLayout = (RelativeLayout) headerView.findViewById(R.id.rl_send_time);
        sendTimeLayout.setOnClickListener(new SendTimeClickListener());
        sendTimeTv = (TextView) headerView.findViewById(R.id.send_time_tv);
    }


    private void initLoading() {
        // Set before loading so that addAndSubNum does not put a progress dialog over the
        // full-page loading view.
        isLoading = true;
        loading();
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // Tapping retry after a failed load shows the loading state again.
        initLoading();
    }

    /**
     * 加载数据
     */
    private void addAndSubNum() {
        // Builds and sends a shipping quote for the current address, quantities and delivery
        // choices.
        if (!isLoading) {
            showProgressDialog();
        }
        // With no address, region ids of 0 and coordinates of "0" are sent along with a no-address
        // flag of 1.
        int province = 0, city = 0, district = 0;
        String lon = "0", lat = "0";
        int addressId = 0;
        // A saved address (id above 0) is sent by id only; an unsaved one sends its region ids and
        // coordinates.
        if (deliveryAddress != null) {
            addressId = deliveryAddress.address_id;
            if (addressId <= 0) {
                province = deliveryAddress.provinceId;
                city = deliveryAddress.cityId;
                district = deliveryAddress.districtId;
                lon = deliveryAddress.longitude;
                lat = deliveryAddress.latitude;
            }
        }
        // Built before the request, because getProArray may also set sendType to 0.
        JSONArray jsonArray = getProArray();
        // Cart mode is 1 when cartIndex is above -1 and 2 otherwise; the shipping choices come
        // from CheckoutCache, so callers update the cache first.
        EbussinessHelper.getEbEcommerceShopSend(this, userId, cartIndex > -1 ? 1 : 2,
                jsonArray, addressId, province, city, district, lon, lat, deliveryAddress != null ?
                        0 : 1, sendType, 1, CheckoutCache.buildShippingJson(), 1);
    }

    /**
     * Builds one JSON object per commodity across every shop, in list order; returns null when
     * orderBeans is null.
     */
    private JSONArray getProArray() {
        if (orderBeans == null) {
            return null;
        }
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < orderBeans.size(); i++) {
            List<EbSubmitCommodityEntity> coms = orderBeans.get(i).getCommodity();
            for (int j = 0; j < coms.size(); j++) {
                JSONObject jsonObject = new JSONObject();
                EbSubmitCommodityEntity entity = coms.get(j);
                try {
                    jsonObject.put("", entity.getCommodityId());
                    // The cart id is sent only in cart mode; otherwise 0 is sent along with the
                    // attribute id, if the commodity has one.
                    if (cartIndex > -1) {
                        jsonObject.put("", entity.getCartId());
                    } else {
                        jsonObject.put("", 0);
                        if (entity.getAttr() != null)
                            jsonObject.put("", entity.getAttr().getId());
                    }
                    // The pending change applies only to the selected commodity: same commodity
                    // id, and attributes that are both null, both have empty ids, or have equal
                    // ids.
                    if (buyNumAction != -1 && selectedCommodity != null && selectedCommodity.getCommodityId().equals(entity.getCommodityId())) {
                        if ((selectedCommodity.getAttr() == null && entity.getAttr() == null)
                                || (TextTimeUtils.isEmptyOrNull(selectedCommodity.getAttr().getId())
                                && TextTimeUtils.isEmptyOrNull(entity.getAttr().getId()))
                                || (!TextTimeUtils.isEmptyOrNull(selectedCommodity.getAttr().getId())
                                && !TextTimeUtils.isEmptyOrNull(entity.getAttr().getId())
                                && entity.getAttr().getId().equals(selectedCommodity.getAttr().getId()))) {
                            int buyNum = entity.getBuyNum();
                            // Increment adds one; decrement subtracts one but never goes below 1,
                            // so 1 stays 1.
                            if (buyNumAction == 1) {
                                buyNum = buyNum + 1;
                            } else if (buyNumAction == 2) {
                                buyNum = buyNum - 1;
                                if (buyNum < 1) {
                                    buyNum = 1;
                                }
                            }
                            jsonObject.put("", buyNum);
                        } else {
                            jsonObject.put("", entity.getBuyNum());
                        }
                    } else {
                        jsonObject.put("", entity.getBuyNum());
                    }
                    // A flag of 1 marks the line that the quantity change applies to and 0 marks
                    // every other line, with the same attribute matching as above.
                    if (buyNumAction != -1 && selectedCommodity != null && selectedCommodity.getCommodityId().equals(entity.getCommodityId())) {
                        if (selectedCommodity.getAttr() == null && entity.getAttr() == null) {
                            jsonObject.put("", 1);
                        } else {
                            if (!TextTimeUtils.isEmptyOrNull(selectedCommodity.getAttr().getId())
                                    && !TextTimeUtils.isEmptyOrNull(entity.getAttr().getId())
                                    && entity.getAttr().getId().equals(selectedCommodity.getAttr().getId())) {
                                jsonObject.put("", 1);
                            } else if ((TextTimeUtils.isEmptyOrNull(selectedCommodity.getAttr().getId())
                                    && TextTimeUtils.isEmptyOrNull(entity.getAttr().getId()))) {
                                jsonObject.put("", 1);
                            } else {
                                jsonObject.put("", 0);
                            }
                        }
                    } else {
                        jsonObject.put("", 0);
                    }
                    int buyType;
                    // Buy-type bits are checked in priority order 4, 2, 8 and mapped to 1, 2, 3,
                    // else 0; e.g. bits 6 (4 and 2) give 1.
                    if ((entity.getBuyType() & 4) == 4) {
                        buyType = 1;
                    } else if ((entity.getBuyType() & 2) == 2) {
                        buyType = 2;
                    } else if ((entity.getBuyType() & 8) == 8) {
                        buyType = 3;
                    } else {
                        buyType = 0;
                    }
                    jsonObject.put("", buyType);
                    // When the buy type just stored reads back as 0, 0 is stored; otherwise the
                    // market id is stored, and an all-digit non-zero market id sets sendType to 0.
                    if ((Integer) jsonObject.get("") == 0) {
                        jsonObject.put("", 0);
                    } else {
                        String marketId = entity.getMarketId();
                        jsonObject.put("", marketId);
                        if (!TextTimeUtils.isEmptyOrNull(marketId)
                                && isNumeric(marketId)) {
                            if (Double.parseDouble(marketId) != 0) {
                                sendType = 0;
                            }
                        }
                    }
                    // The append sits inside the try, so a commodity whose JSON fails is left out
                    // of the array and the rest carry on.
                    jsonArray.put(jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return jsonArray;
    }

    /**
     * True only if every character is a digit, so "12" passes and "1.5" or "-1" fail; an empty
     * string also returns true.
     */
    private boolean isNumeric(String str) {
        for (int i = str.length(); --i >= 0; ) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Collects the object's values in key iteration order, e.g. {"a":"a"} becomes ["a"]; values
     * that cannot be read are skipped.
     */
    public final JSONArray toJsonArray(JSONObject jsonobject) {
        JSONArray jsonarray = new JSONArray();
        for (Iterator iterator = jsonobject.keys(); iterator.hasNext(); ) {
            String key = (String) iterator.next();
            Object t = null;
            try {
                t = jsonobject.get(key);
                jsonarray.put(t);
            } catch (JSONException e) {
            }
        }
        return jsonarray;
    }

    @Override
    public void dispatchNetResponse(String responseCode, int tag, String jsonMessage, Object data) {
        // The base class sees every reply first; here each tag has its own branch, and unknown
        // tags are ignored.
        super.dispatchNetResponse(responseCode, tag, jsonMessage, data);
        switch (tag) {
            //获取地址数据
            case 4150:
                Log.i("dispatchNetResponse", "dispatchNetResponse: 地址列表" + jsonMessage);
                // Address list: with entries the address block is shown, and every entry flagged
                // default overwrites the current address, so the last default entry wins.
                if ("500".equals(responseCode)) {
                    TakeAwayBalanceAddressBean bean = (TakeAwayBalanceAddressBean) data;
                    List<TakeAwayAddressBean> addlist = bean.getAddlist();
                    if (addlist != null && addlist.size() > 0) {
                        addressLayout.setVisibility(View.VISIBLE);
                        addAddressLayout.setVisibility(View.GONE);
                        for (int i = 0; i < addlist.size(); i++) {
                            if (addlist.get(i).defaultFlag == 1) {
                                TakeAwayAddressBean addressBean = addlist.get(i);
                                deliveryAddress = addressBean;
                                // Server time is in seconds; e.g. a server time of 5000 against a
                                // device clock of 4,999,000 ms gives +1000 ms.
                                if (bean.getServertime() != 0)
                                    serverTimeDiff = bean.getServertime() * 1000L - System.currentTimeMillis();
                                latitude = addressBean.latitude;
                                longitude = addressBean.longitude;
                                // fullAddress joins address and detail with no separator and is
                                // later sent by submitOrder.
                                fullAddress = addressBean.address + addressBean.detailaddr;
                                contactName = addressBean.contact;
                                mobile = addressBean.mobile;
                                StringBuilder builder = new StringBuilder();
                                builder.append(addressBean.contact).append("");
                                consigneeNameTv.setText(builder);
                                String labelStr = "";
                                SpannableString spannableString = new SpannableString(labelStr);
                                if (!TextUtils.isEmpty(labelStr)) {
                                    labelTv.setVisibility(View.VISIBLE);
                                    AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(12, true);
                                    spannableString.setSpan(sizeSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    TagSpan tagSpan = new TagSpan(mContext.getResources().getColor(R.color.red_fe), Color.WHITE);
                                    spannableString.setSpan(tagSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    labelTv.setText(spannableString);
                                } else {
                                    labelTv.setVisibility(View.GONE);
                                }
                                addressPhoneTv.setText(addressBean.mobile);
                                addressDesTv.setText(addressBean.address + addressBean.detailaddr);
                            }
                        }
                    } else {
                        // No saved addresses, so only the "add address" block is shown.
                        addressLayout.setVisibility(View.GONE);
                        addAddressLayout.setVisibility(View.VISIBLE);
                    }
                }
                break;

            //获取店铺配送方式
            case 1151001:
                Logger.logError("======1============获取店铺配送方式========responsecode=" + responseCode);
                // Delivery-mode reply: only the loading states are cleared here.
                cancelProgressDialog();
                loadSuccess();
                break;

            //店铺加减号
            case 1151000:
                // Order creation reply: the bean is kept for the success pages, and the cart is
                // refreshed when the order came from it.
                cancelProgressDialog();
                loadSuccess();
                if ("500".equals(responseCode)) {
                    EbOrderPayBean payBean = (EbOrderPayBean) data;
                    orderPayBean = payBean;
                    if (cartIndex > -1) {
                        EventBus.getDefault().post(new ShopCartEvent());
                    }
                    singleProSubmitOrder(payBean);
                } else {
                    // A code of "-1" gets the network-error toast; any other failure shows the
                    // server's message, or a default message.
                    if ("-1".equals(responseCode)) {
                        AppToast.showShort(mContext, Messages.networkError());
                    } else {
                        AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), jsonMessage);
                    }
                }
                break;

            //支付
            case 1151008:
                cancelProgressDialog();
                loadSuccess();
                if ("500".equals(responseCode)) {
                    EbPayParameterBean dataBean = (EbPayParameterBean) data;
                    payParameter = dataBean;
                    // A null payload ends handling here and the payment flow goes no further.
                    if (dataBean == null) {
                        return;
                    }
                    String orderCode = payParameter.orderId;
                    // An order id of "0" skips the payment SDK: the user goes straight to a
                    // success page and the screen closes, and both pages read orderStatuses
                    // element 0.
                    if ("0".equals(orderCode)) {
                        if (!TextTimeUtils.isEmptyOrNull(noteId)) {
                            orderStatuses.get(0).setOrderId(payParameter.orderIdNew);
                            orderStatuses.get(0).setOrderSource(payParameter.orderSource);
                            SpellGroupSucceedActivity.launchActivity(mContext, orderStatuses.get(0), noteId, true);
                        } else {
                            EBussinessPaySucceedActivity.launchSuccedActivity(mContext, orderPayBean, orderStatuses.get(0));
                        }
                        finish();
                        return;
                    }
                    // The stored payType picks the SDK; a payType matching neither key leaves the
                    // user on this screen.
                    if (PayWayType.ALIPAY_TYPE.getKey().equals(payType)) {
                        toAliPay(dataBean);
                    } else if (PayWayType.WEIXIN_TYPE.getKey().equals(payType)) {
                        toWxPay(dataBean);
                    }
                } else {
                    if ("-1".equals(responseCode)) {
                        AppToast.showShort(mContext, Messages.networkError());
                    } else {
                        AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), jsonMessage);
                    }
                }
                break;

            //获取支付结果
            case 1151016:
                cancelProgressDialog();
                loadSuccess();
                // Status confirmed: a battery event is posted for battery orders and the success
                // page gets the status only when data is an EbOrderStatus.
                if ("500".equals(responseCode)) {
                    AppToast.showShort(mContext, "");
                    if (mainBean.getIsBattery() != null) {
                        EventBus.getDefault().post(new BatteryEvent(1));
                    }
                    EbOrderStatus orderStatus = (data != null && data instanceof EbOrderStatus) ? (EbOrderStatus) data : null;
                    if (!TextTimeUtils.isEmptyOrNull(noteId)) {
                        SpellGroupSucceedActivity.launchActivity(mContext, orderStatus, noteId, mainBean.getIsBattery(), true);
                    } else {
                        EBussinessPaySucceedActivity.launchSuccedActivity(mContext, orderPayBean,
                                orderStatus, mainBean.getIsBattery());
                    }
                    finish();

                } else {
                    // Both failure cases show a dialog that cannot be dismissed, and its button
                    // goes to the order pages.
                    if ("-1".equals(responseCode)) {
                        DialogHelper.showNonCancelableDialog(mContext, "",
                                "", "", new VoidCallback() {
                                    @Override
                                    public void onCallBack() {
                                        jumpOrderPage();
                                    }
                                });
                    } else {
                        DialogHelper.showNonCancelableDialog(mContext, "",
                                "", "", new VoidCallback() {
                                    @Override
                                    public void onCallBack() {
                                        jumpOrderPage();
                                    }
                                });
                    }
                }
                break;

            case 1151060:
                Log.i("dispatchNetResponse", "dispatchNetResponse: " + jsonMessage);
                // The cart is refreshed whatever the response code.
                EventBus.getDefault().post(new ShopCartEvent());
                break;

            case 1151061:
                cancelProgressDialog();
                loadSuccess();
                Log.i("supplyorderpay", "dispatchNetResponse: " + jsonMessage);
                // Supply order reply: the order id and merge flag are kept; status "1" opens the
                // payment dialog, any other status goes to the list or details and closes the
                // screen.
                if ("500".equals(responseCode)) {
                    SupplyOrderPayBean dataBean = (SupplyOrderPayBean) data;
                    supplyPayBean = dataBean;
                    if (dataBean != null) {
                        supplyOrderId = supplyPayBean.getOrderid();
                        mergeFlag = supplyPayBean.getMerge_flag();
                        EventBus.getDefault().post(new ShopCartEvent());
                        if (supplyPayBean.getOrder_status().equals("1")) {
                            supplySubmitOrder(supplyPayBean);
                        } else {
                            if (supplyPayBean.getMerge_flag() == 1) {
                                SupplyOrderListActivity.launcher(mContext, 1, "");
                            } else {
                                EbussinessSupplyOrderDetailsActivity.launch(mContext, businessId, supplyOrderId);
                            }
                            finish();
                        }
                    } else {
                        // With no parsed payload the bean is parsed again from the message text; a
                        // null result sends the user to the supply order list.
                        String returnMsg = AppHelper.getJsonMessageOr(mContext, "", jsonMessage);
                        SupplyOrderPayBean payBean = (SupplyOrderPayBean) JsonUtils.fromJson2(returnMsg, SupplyOrderPayBean.class);
                        if (payBean != null) {
                            supplyPayBean = payBean;
                            supplyOrderId = supplyPayBean.getOrderid();
                            mergeFlag = supplyPayBean.getMerge_flag();
                        }
                        EventBus.getDefault().post(new ShopCartEvent());
                        if (payBean != null && payBean.getOrder_status().equals("1")) {
                            supplySubmitOrder(payBean);
                        } else {
                            if (payBean == null || supplyPayBean.getMerge_flag() == 1) {
                                SupplyOrderListActivity.launcher(mContext, 1, "");
                            } else {
                                EbussinessSupplyOrderDetailsActivity.launch(mContext, businessId, supplyOrderId);
                            }
                            finish();
                        }
                    }
                } else {
                    if ("-1".equals(responseCode)) {
                        AppToast.showShort(mContext, Messages.networkError());
                    } else {
                        AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), jsonMessage);
                    }
                }
                break;

            case 1151062:
                cancelProgressDialog();
                if ("500".equals(responseCode)) {
                    EbPayParameterBean dataBean = (EbPayParameterBean) data;
                    payParameter = dataBean;
                    if (dataBean == null) {
                        return;
                    }
                    // payOrderId is the id that later status queries send, from both the broadcast
                    // receiver and the Alipay success callback.
                    payOrderId = payParameter.orderId;
                    // An order id of "0" means nothing is to be paid through an SDK, so the screen
                    // just closes.
                    if ("0".equals(payOrderId)) {
                        finish();
                        return;
                    }
                    if (PayWayType.ALIPAY_TYPE.getKey().equals(payType)) {
                        toAliPay(dataBean);
                    } else if (PayWayType.WEIXIN_TYPE.getKey().equals(payType)) {
                        toWxPay(dataBean);
                    }
                } else {
                    if ("-1".equals(responseCode)) {
                        AppToast.showShort(mContext, Messages.networkError());
                    } else {
                        AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), jsonMessage);
                    }
                }
                break;

            case 1151063:
                cancelProgressDialog();
                loadSuccess();
                // Supply payment status: success opens the supply success page; failure goes to
                // the order page through openOrderPage.
                if ("500".equals(responseCode)) {
                    AppToast.showShort(mContext, "");
                    EBussinessSupplyPaySucceedActivity.launch(mContext, businessId, supplyOrderId);
                    finish();
                } else {
                    openOrderPage();
                    finish();
                }
                break;
            default:
                break;
        }
    }


    private void singleProSubmitOrder(EbOrderPayBean date) {
        // A null bean is ignored; otherwise noteId and orderStatuses are replaced from it, so
        // later navigation uses the server's values.
        if (date == null) {
            return;
        }
        this.noteId = date.getNoteId();
        orderStatuses.clear();
        orderStatuses.addAll(date.getOrder());

        // Pay flag 0 means no payment step: group orders open the first order's details, others go
        // through jumpOrderPage.
        if (date.getPayFlag() == 0) {
            if (mainBean.getIsBattery() != null) {
                EventBus.getDefault().post(new BatteryEvent(1));
            }
            if (!TextTimeUtils.isEmptyOrNull(noteId)) {
                EbussinessOrderDetailsActivity.launchActivity(mContext, orderStatuses.get(0).getOrderId(),
                        orderStatuses.get(0).getOrderSource(), mainBean.getIsBattery());
                finish();
            } else {
                jumpOrderPage();
            }
        } else {

            // The payment dialog opens only when the home result lists at least one payment
            // method; otherwise the user is told to contact support.
            if (BaseApplication.getInstance().getHomeResult().getmPaymentList() != null
                    && BaseApplication.getInstance().getHomeResult().getmPaymentList().size() != 0) {
                PaymentDialog paymentDialog = new PaymentDialog(mContext, date, 0,
                        null, new PaymentDialog.PaymentListener() {

                    @Override
                    public void onClose() {
                        // Closing without paying shows a notice and then the order pages, because
                        // the order is already created.
                        DialogHelper.showNonCancelableDialog(mContext, "", "", "您取消了支付!", new VoidCallback() {
                            @Override
                            public void onCallBack() {
                                jumpOrderPage();
                            }
                        });
                    }

                    @Override
                    public void onPayment(String type, int payFlag, List payChannels) {
                        if (date.getOrder() != null) {
                            // The first order's id is what PaySucceedReceiver and toWxPay match
                            // against later.
                            orderId = date.getOrder().get(0).getOrderId();
                        } else {
                            orderId = "";
                        }
                        payType = type;
                        payFlags = payFlag;
                        EBussinessSupplySubmitOrderActivity.this.payChannels = payChannels;
                        onPay(date, type, payFlags);
                    }
                });
                paymentDialog.show();
            } else {
                AppToast.showShort(mContext, "请联系客服人员开通支付方式!");
            }
        }
    }

    public final void supplySubmitOrder(SupplyOrderPayBean date) {
        if (date == null) {
            return;
        }
        // Same payment-method check as singleProSubmitOrder, here for a supply order.
        if (BaseApplication.getInstance().getHomeResult().getmPaymentList() != null
                && BaseApplication.getInstance().getHomeResult().getmPaymentList().size() != 0) {

            OrderPayDialog paymentDialog = new OrderPayDialog(mContext, date, 0, new OrderPayDialog.PayListener() {
                @Override
                public void onClose() {
                    DialogHelper.showNonCancelableDialog(mContext, "", "", "您取消了支付!", new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            // On close a merged order opens the supply list directly; otherwise
                            // jumpSupplyOrderPage picks its page from the mergeFlag field.
                            if (date.getMerge_flag() == 1) {
                                SupplyOrderListActivity.launcher(mContext, 1, "");
                            } else {
                                jumpSupplyOrderPage();
                            }
                        }
                    });
                }

                @Override
                public void onPayment(String type, int payFlag, List payChannels) {
                    if (date != null) {
                        orderId = date.getOrderid();
                    } else {
                        orderId = "";
                    }
                    payType = type;
                    payFlags = payFlag;
                    EBussinessSupplySubmitOrderActivity.this.payChannels = payChannels;
                    onSupplyPay(date, type);
                }
            });
            paymentDialog.show();
        } else {
            AppToast.showShort(mContext, "请联系客服人员开通支付方式!");
        }
    }

    /**
     * 唤起支付
     */
    public final void onPay(EbOrderPayBean data, String payType, int payFlag) {
        //判断当前手机是否安装微信，防止无法支付
        if (PayWayType.WEIXIN_TYPE.getKey().equals(payType)) {
            // Without WeChat installed no pay request is sent; the user is told and sent to the
            // order pages.
            IWXAPI mIWXAPI = WXAPIFactory.createWXAPI(mContext, null);
            boolean isWXPayAvailable = mIWXAPI.isWXAppInstalled();
            if (!isWXPayAvailable) {
                AppToast.showShort(mContext, getResources().getString(R.string.hint_no_install_weixin));
                jumpOrderPage();
                return;
            }
        }
        showProgressDialog("正在为您提交订单支付数据...");
        // Each created order goes in as order_id and order_source; a JSON error is logged and the
        // object is added as far as it got.
        JSONArray jsonArray = new JSONArray();
        List<EbOrderStatus> orderStatusList = data.getOrder();
        if (orderStatusList != null && orderStatusList.size() > 0) {
            for (int j = 0; j < orderStatusList.size(); j++) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("order_id", orderStatusList.get(j).getOrderId());
                    jsonObject.put("order_source", orderStatusList.get(j).getOrderSource());
                } catch (JSONException e) {
                    Logger.logError(e.toString());
                }
                jsonArray.put(jsonObject);
            }
        }

        // Bits: 0x01 balance, 0x02 credit limit, 0x04 gift (clears balance), 0x08 coupon (clears
        // gift). E.g. 0x0D gives coupon only, 0x07 gives credit and gift, 0x03 gives balance and
        // credit.
        boolean creditLimit = false, gift = false, coupon = false, balance = false;
        if ((payFlag & 0x01) == 0x01) {
            balance = true;
        }
        if ((payFlag & 0x02) == 0x02) {
            creditLimit = true;
        }
        if ((payFlag & 0x04) == 0x04) {
            balance = false;
            gift = true;
        }
        if ((payFlag & 0x08) == 0x08) {
            gift = false;
            coupon = true;
        }
        EbussinessHelper.submitMerceOrderPay(this, jsonArray, data.getOrderType(), payType, userId, balance ? 1 : 0, gift ? 1 : 0, coupon ? 1 : 0, creditLimit ? 1 : 0, payChannels);
    }

    /**
     * 提交供销订单支付
     */
    public final void onSupplyPay(SupplyOrderPayBean orderDetailBean, String payType) {
        //判断当前手机是否安装微信，防止无法支付
        if (PayWayType.WEIXIN_TYPE.getKey().equals(payType)) {
            // Same WeChat check as onPay, but the user falls back to the supply order page.
            IWXAPI mIWXAPI = WXAPIFactory.createWXAPI(mContext, null);
            boolean isWXPayAvailable = mIWXAPI.isWXAppInstalled();
            if (!isWXPayAvailable) {
                AppToast.showShort(mContext, getResources().getString(R.string.hint_no_install_weixin));
                jumpSupplyOrderPage();
                return;
            }
        }
        showProgressDialog("正在为您提交订单支付数据...");
        // One supply order id, with its merge flag, is paid per request.
        EbussinessHelper.submitSupplyOrderPay(this, businessId, userId,
                orderDetailBean.getOrderid(), payType,
                "1", orderDetailBean.getMerge_flag());
    }

    public final void submitOrder() {
        if (orderBeans != null && orderBeans.size() > 0) {
            // Only the first shop's closed flag is checked; a closed shop stops submission before
            // anything is sent.
            if (orderBeans.get(0).getIsClose() == 1) {
                AppToast.showShort(mContext, "店铺暂停营业，无法为您发货!");
                return;
            }
            remark = orderBeans.get(0).getRemark();
            // Maps each merchant id to that shop's remark; shops with the same merchant id keep
            // the last remark.
            Map<String, String> map = new HashMap<>();
            for (EbSubmitOrderBean bean : orderBeans) {
                map.put(bean.getCommodity().get(0).getBusinessId(), bean.getRemark());
            }
            JSONObject jsonObject = new JSONObject(map);
            JSONArray jsonArray = new JSONArray();
            // Sends the cart id of every commodity in every shop as one flat array.
            for (EbSubmitOrderBean bean : orderBeans) {
                List<EbSubmitCommodityEntity> coms = bean.getCommodity();
                for (int j = 0; j < coms.size(); j++) {
                    EbSubmitCommodityEntity entity = coms.get(j);
                    jsonArray.put(entity.getCartId());
                }
            }
            // A delivery time is required, and the check runs after the payload is built and
            // before the progress dialog.
            if (TextTimeUtils.isEmptyOrNull(selectedSendTime)) {
                AppToast.showShort(this, "请选择配送时间");
                return;
            }
            showProgressDialog("正在为您提交订单中...");
            EbussinessHelper.supplySubmitAddOrder(this, businessId,
                    userId, jsonArray, "", contactName, mobile, fullAddress, latitude, longitude, selectedSendTime, remark, jsonObject);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEbAddressEvent(TakeAwayAddressSelection event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBuyNumberEvent(UserSummary event) {
        if(event == null || orderBeans == null)return;
        if (event.getAge() != 1118209 && event.getAge() != 1118210) return;
        if (orderBeans.size() <= 0) return;
        for (EbSubmitOrderBean bean : orderBeans) {
            List<EbSubmitCommodityEntity> coms = bean.getCommodity();
            for (int i = 0; i < coms.size(); i++) {
                if (coms.get(i).getCartId().equals(event.getNickname())) {
                    selectedCommodity = coms.get(i);
                    int onhand = selectedCommodity.getOnhand();
                    int buyNum = selectedCommodity.getBuyNum();
                    if (event.getAge() == 1118209) {
                        buyNumAction = 1;
                        // An empty activity number counts as 0; a value that is not an integer
                        // makes valueOf throw.
                        int actNum = TextTimeUtils.isEmptyOrNull(selectedCommodity.getActivityNum()) ? 0
                                : Integer.valueOf(selectedCommodity.getActivityNum());
                        buyNum = buyNum + 1;
                        // The increment applies only when the clamp leaves the new quantity as it
                        // is, so a clamped request changes nothing.
                        int checkedNum = ForumUtils.clampQuantityTo2000(mContext, buyNum, onhand, actNum);
                        if (checkedNum == buyNum) {
                            bean.getCommodity().get(i).setBuyNum(checkedNum);
                            adapter.notifyDataSetChanged();
                            // The local quantity, the list and the totals are updated right away,
                            // while updateCart tells the server; the third argument carries
                            // buyNumAction.
                            updateCart(selectedCommodity.getCartId(), 1, buyNumAction);
                            refreshTotal();
                        }
                    } else if (event.getAge() == 1118210) {
                        buyNumAction = 2;
                        // Decrement stops at 1 and sends no request for a line already at 1.
                        if (buyNum > 1) {
                            buyNum = buyNum - 1;
                            bean.getCommodity().get(i).setBuyNum(buyNum);
                            adapter.notifyDataSetChanged();
                            updateCart(selectedCommodity.getCartId(), 1, buyNumAction);
                            refreshTotal();
                        }
                    } else {
                        buyNumAction = -1;
                    }
                }
            }
        }
    }

    public final void updateCart(String cartIds, int type, int num) {
        // The body is one cart id mapped to itself, which toJsonArray turns into a one-element
        // array of that id.
        cartParams = new JSONObject();
        try {
            cartParams.put(cartIds + "", cartIds);
        } catch (JSONException e) {
            Logger.logError(e.toString());
        }
        CartRequestHelper.supplyActOperateCart(this, businessId,
                BaseApplication.getInstance().getLoginBean().id, toJsonArray(cartParams), num + "", type + "");
    }

    private void toAliPay(EbPayParameterBean dataBean) {
        PayOrder payOrder = new PayOrder();
        payOrder.setPayUrl(dataBean.aliPlayInfo);
        payOrder.setPayType(dataBean.getAl_type());
        new AlipayHelper(this).pay2(payOrder, new AlipayHelper.PayCallback() {
            @Override
            public void onPayFailre(int failureCode) {
                String string = "";
                // Failure code 6001 also shows the cancel toast; every failure ends in the dialog
                // that leads to the supply order page.
                if (failureCode == 6001) {
                    string = getResources().getString(R.string.alipay_cancel_pay);
                    MessageUtils.showToastText(mContext, string);
                }
                DialogHelper.showNonCancelableDialog(mContext, "", "", string, new VoidCallback() {
                            @Override
                            public void onCallBack() {
                                jumpSupplyOrderPage();
                            }
                        });
            }

            @Override
            public void onPaySuccess(PayOrder payOrder) {
                // Payment is confirmed with the server by a status query for payOrderId before any
                // success page.
                showProgressDialog();
                EbussinessHelper.getSupplyOrderStatus(EBussinessSupplySubmitOrderActivity.this,
                        businessId, userId, payOrderId);
            }

            @Override
            public void onPayWaitResult() {
                // A pending result only shows a toast and keeps the user here.
                AppToast.showShort(mContext, PaymentMessages.paymentConfirming());
            }
        });
    }

    private void toWxPay(EbPayParameterBean infoBean) {
        // Copies the WeChat fields from the pay-parameter bean; with no orders it returns before
        // creating the payer.
        AddOrderEntity addOrderEntity = new AddOrderEntity();
        AddOrderEntity.Weixin weixin = addOrderEntity.new Weixin();
        weixin.setAppid(infoBean.wx_appid);
        weixin.setApikey(infoBean.wx_apikey);
        weixin.setNoncestr(infoBean.wx_noncestr);
        weixin.setPartnerid(infoBean.wx_partnerid);
        weixin.setPrepayid(infoBean.wx_prepayid);
        weixin.setSign(infoBean.wx_sign);
        weixin.setTimestamp(infoBean.wx_timestamp);
        if (orderBeans.size() == 0) {
            return;
        }
        String companyName = orderBeans.get(0).getCommodity().get(0).getBusinessName();
        weixin.setWxAppage(infoBean.wxAppage);
        weixin.setWxApplets(infoBean.wxApplets);
        // The payer is created with the first shop's business name and orderId, and no reference
        // to it is kept.
        new WeixinPayer(mContext, companyName, orderId, weixin);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are told apart by resultCode alone, so the screens launched from here have to
        // return these exact codes.
        super.onActivityResult(requestCode, resultCode, data);
        //选择发票
        if (resultCode == 273) {
            TakeAwayInvoiceBean invoiceBean = data.getParcelableExtra("INVOICE_NAME");
            if (invoiceBean != null) {
                // Uses the index from the last invoice tap; a null invoice clears both title and
                // number.
                orderBeans.get(invoiceIndex).setInvoiceTitle(invoiceBean.title);
                orderBeans.get(invoiceIndex).setInvoiceNo(invoiceBean.tno);
            } else {
                orderBeans.get(invoiceIndex).setInvoiceTitle("");
                orderBeans.get(invoiceIndex).setInvoiceNo("");
            }
            adapter.notifyDataSetChanged();

        } else if (resultCode == 1110) {//收货地址
            TakeAwayAddressBean addressBean = (TakeAwayAddressBean) data.getExtras().getSerializable("entity");//Serializable序列化。
            boolean submitAdress = data.getExtras().getBoolean("submit_address");
            // Only an address marked for submission is taken, and showDeliveryAddress redraws the
            // header from it.
            if (addressBean != null && submitAdress) {
                TakeAwayAddressBean takeAwayAddressBean = addressBean;
                deliveryAddress = takeAwayAddressBean;
                showDeliveryAddress(takeAwayAddressBean);
                addressChanged = true;
            }
        } else if (resultCode == 501) {
            TakeAwayAddressBean takeAwayAddress = (TakeAwayAddressBean) data.getExtras().getSerializable("entity");
            if (takeAwayAddress == null) {
                return;
            }
            addAddressLayout.setVisibility(View.GONE);
            addressLayout.setVisibility(View.VISIBLE);
            // Address manager result: the fields that submitOrder sends are replaced here, and
            // fullAddress takes only the address part.
            deliveryAddress = takeAwayAddress;
            latitude = deliveryAddress.latitude;
            longitude = deliveryAddress.longitude;
            fullAddress = deliveryAddress.address;
            contactName = deliveryAddress.contact;
            mobile = deliveryAddress.mobile;

            // A default address and any other address are drawn the same way; the label stays
            // hidden in both branches.
            if (takeAwayAddress.defaultFlag == 1) {
                StringBuilder builder = new StringBuilder();
                builder.append(takeAwayAddress.contact).append("");
                consigneeNameTv.setText(builder);
                String labelStr = "";
                SpannableString spannableString = new SpannableString(labelStr);
                if (!TextUtils.isEmpty(labelStr)) {
                    labelTv.setVisibility(View.VISIBLE);
                    AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(12, true);
                    spannableString.setSpan(sizeSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    TagSpan tagSpan = new TagSpan(mContext.getResources().getColor(R.color.red_fe), Color.WHITE);
                    spannableString.setSpan(tagSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    labelTv.setText(spannableString);
                } else {
                    labelTv.setVisibility(View.GONE);
                }
                addressPhoneTv.setText(takeAwayAddress.mobile);
                addressDesTv.setText(takeAwayAddress.address + takeAwayAddress.detailaddr);
            } else {
                consigneeNameTv.setText(takeAwayAddress.contact + "");
                addressPhoneTv.setText(takeAwayAddress.mobile);
                addressDesTv.setText(takeAwayAddress.address + takeAwayAddress.detailaddr);
                labelTv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both registrations from initWidget and setRootView are undone so that no broadcast or
        // event reaches a destroyed screen.
        broadcastManager.unregisterReceiver(payReceiver);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Opens the address manager with the current address and shop info; its reply is handled in
     * onActivityResult when it returns result code 501 or 1110.
     */
    public final class AddressClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(EBussinessSupplySubmitOrderActivity.this, SupplyAddressManagerActivity.class);
            intent.putExtra("entity", deliveryAddress);
            intent.putExtra("info", shopInfo);
            startActivityForResult(intent, 501);
        }
    }

    /**
     * Opens the delivery-mode window for shop 0, but only when the first product-shipping entry
     * exists.
     */
    public final class DeliveryModeClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (CheckoutCache.prodShippingList != null && CheckoutCache.prodShippingList.size() > 0) {
                if (CheckoutCache.prodShippingList.get(0) != null) {
                    List<EbShippingBean> shipping = CheckoutCache.prodShippingList.get(0).shipping;
                    int size = shipping == null ? 0 : shipping.size();
                    popWindowToSelectDelivery(CheckoutCache.shopDeliveryList.get(0), 0);
                }
            }
        }
    }

    /**
     * Opens the time picker with the shared slots, the clock offset and the current selection;
     * with no shared slots it only shows a toast.
     */
    public final class SendTimeClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (sendTimes.size() == 0) {
                AppToast.showShort(mContext, "暂无配送时间");
                return;
            }
            SupplyToStoreTimeDialog timeDialog = new SupplyToStoreTimeDialog(mContext, sendDates, sendTimes, serverTimeDiff,
                    selectedSendTime);
            timeDialog.show();
            timeDialog.setOnSendTimeListener(new SupplyToStoreTimeDialog.TakeAwaySendTimeCallBack() {
                @Override
                public void onSendTimeBack(String selectDate, String selectTime) {
                    // The label shows the picked time, while selectedSendTime stores the date
                    // value from the callback.
                    sendTimeTv.setText(selectTime);
                    selectedSendTime = selectDate;
                }
            });
        }
    }

    /**
     * Shows the freight breakdown held in CheckoutCache.extraList.
     */
    public final class FreightClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            DialogHelper.showShippingFeeDialog(mContext, CheckoutCache.extraList);
        }
    }


    /**
     * Shows the delivery choices of one shop; either choice updates CheckoutCache and then asks
     * for a fresh quote, because addAndSubNum reads the shipping JSON from that cache.
     */
    private void popWindowToSelectDelivery(EbShopDeliveryBean deliveryBean, final int shopIndex) {
        if (deliveryBean == null) return;
        shopId = deliveryBean.getShopId();
        EbDeliveryTypeCacheBean deliveryTypeCacheBean = CheckoutCache.getDeliveryTypeCache(shopIndex);
        EBussinessDistributionModeWindow window = new EBussinessDistributionModeWindow(mActivity,
                CheckoutCache.filterShopDelivery(deliveryBean, shopId), deliveryTypeCacheBean);
        window.showAtView(selectAddressTv);
        window.setListener(new EBussinessDistributionModeWindow.DistributionListener() {
            @Override
            public void onReturnDistributionInfo(EbShippingBean bean, EbDeliveryTypeCacheBean cacheBean) {
                Logger.logError(bean.toString() + " cacheBean = " + cacheBean.toString());
                // Choosing express clears the pick-up id, so the cache entry for the shop holds
                // only the express option.
                expressId = bean.expressId;
                selfPickUpId = "";
                Logger.logError(expressId + " mSelfid = " + selfPickUpId + " bean.getShippingTime() = "
                        + bean.getShippingTime());
                CheckoutCache.updateShippingCache(bean.getShopId(), bean.getExpressId(), "");
                CheckoutCache.updateDeliveryTypeCache(cacheBean);
                CheckoutCache.printDeliveryTypeCache();
                loading();
                addAndSubNum();
            }

            @Override
            public void onReturnPickUpInfo(EbShippingBean.PickUpBean bean, EbDeliveryTypeCacheBean cacheBean) {
                Logger.logError("===============选择自提返回=================bean=" + bean.toString() + " cacheBean = " + cacheBean.toString());
                // For pick-up the express id comes from the cached shipping list for this shop,
                // and the pick-up id and position come from the window.
                expressId = CheckoutCache.findPickUpExpressId(orderBeans, CheckoutCache.prodShippingList, shopIndex);
                selfPickUpId = bean.getId();
                pickUpPosition = cacheBean.getSelectPositionForPickUp();
                Logger.logError("===============选择自提返回===========" + " shopIndex = " + shopIndex + " mExpressId = " + expressId + " mSelfid = " + selfPickUpId);
                CheckoutCache.updateShippingCache(bean.getShopId(), expressId, selfPickUpId);
                CheckoutCache.updateDeliveryTypeCache(cacheBean);
                loading();
                addAndSubNum();
            }
        });
    }

    /**
     * 显示收货地址
     *
     * @param addressBean
     */
    private void showDeliveryAddress(TakeAwayAddressBean addressBean) {
        // A null address shows only the "add address" block; the pick-up and contact blocks are
        // hidden in both branches.
        if (addressBean == null) {
            addAddressLayout.setVisibility(View.VISIBLE);
            selfPickUpLayout.setVisibility(View.GONE);
            verticalLayout.setVisibility(View.GONE);

            addressLayout.setVisibility(View.GONE);
        } else {
            // A real address clears the pick-up id, so delivery wins over pick-up.
            selfPickUpId = "";
            addAddressLayout.setVisibility(View.GONE);
            selfPickUpLayout.setVisibility(View.GONE);
            verticalLayout.setVisibility(View.GONE);

            addressLayout.setVisibility(View.VISIBLE);
            StringBuilder builder = new StringBuilder();
            builder.append(addressBean.contact).append("");
            consigneeNameTv.setText(builder);
            String labelStr = addressBean.defaultFlag == 1 ? "" : "";
            SpannableString spannableString = new SpannableString(labelStr);
            if (!TextUtils.isEmpty(labelStr)) {
                labelTv.setVisibility(View.VISIBLE);
                AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(12, true);
                spannableString.setSpan(sizeSpan, 0, labelStr.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                TagSpan tagSpan = new TagSpan(mContext.getResources().getColor(R.color.red_fe), Color.WHITE);
                spannableString.setSpan(tagSpan, 0, labelStr.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                labelTv.setText(spannableString);
            } else {
                labelTv.setVisibility(View.GONE);
            }
            // An empty phone number leaves the previous text in place.
            if (!TextTimeUtils.isEmptyOrNull(addressBean.mobile)) {
                addressPhoneTv.setText(addressBean.mobile);
            }
            // Joins province, city, district, address and detail with spaces, skipping empty
            // parts; e.g. "P", empty, "D", "A", "X" gives "P D A X".
            StringBuilder address = new StringBuilder();
            if (!TextTimeUtils.isEmptyOrNull(addressBean.province)) {
                address.append(addressBean.province);
                address.append(" ");
            }
            if (!TextTimeUtils.isEmptyOrNull(addressBean.city)) {
                address.append(addressBean.city);
                address.append(" ");
            }
            if (!TextTimeUtils.isEmptyOrNull(addressBean.district)) {
                address.append(addressBean.district);
                address.append(" ");
            }
            if (!TextTimeUtils.isEmptyOrNull(addressBean.address)) {
                address.append(addressBean.address);
                address.append(" ");
            }
            if (!TextTimeUtils.isEmptyOrNull(addressBean.detailaddr)) {
                address.append(addressBean.detailaddr);
            }
            addressDesTv.setText(address.toString());
        }
    }

}
