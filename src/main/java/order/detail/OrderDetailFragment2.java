/*
 * Shows the detail screen for one group-buy order. It starts from an OrderBean passed in the
 * arguments, or from bare ids, and fetches fresh details through a request helper. It then renders
 * the product, price, discount, status, logistics, courier, invoice and bottom-button views, and
 * handles payment, changing the pay way, cancelling the order and confirming receipt. Detail,
 * cancel and pay-reset replies arrive in dispatchNetResponse keyed by request type, while
 * order-upgrade replies arrive as NetStatus messages on the Handler. Both paths end in
 * updateOrderStatus, which either fetches again or re-renders through displayData. The `order`
 * field is replaced on every refresh, and `loading` and `refreshMode` coordinate the requests that
 * are in flight.
 */
package order.detail;

import adapter.TypeFlagAdapter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.binding.UniOrderPublishDetailsBinding;
import app.callback.UniLoginInfoCallback;
import app.callback.VoidCallback;
import app.chat3.ChatManager;
import app.dialog.DialogHelper;
import app.dialog.PayWayDialog2;
import app.event.BatteryPublishRecord;
import app.image2.ImageLoader;
import app.navigation.UniLoginHelper;
import constants.ActionConstants;
import app.strings.Messages;
import app.strings.PaymentMessages;
import titlebar.TitleBar2;
import app.util.AppToast;
import app.util.CountDownTimer2;
import app.util.DialogUtils;
import app.util.JsonUtils;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.TakeAwayUtils;
import app.util.TitleBarFactory;
import app.util.UploadPaths;
import app.util.UrlBuilder;
import app.util.ViewStyles;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.wxpay.WeixinPayer;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.EvaluateOrderActivity;
import com.talsara.wodeshaoyang.activity.WebViewActivity;
import com.talsara.wodeshaoyang.activity.ebusinessuni.UniLoginInfoBean;
import com.talsara.wodeshaoyang.activity.optimization.OptimizationProductDetailsActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.core.ui.ActivityStack;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.OrderBean;
import com.talsara.wodeshaoyang.data.coupon.CouponPackageBean;
import com.talsara.wodeshaoyang.data.entity.UploadItem;
import com.talsara.wodeshaoyang.data.find.AddOrderEntity;
import com.talsara.wodeshaoyang.data.find.PayWayEntity;
import com.talsara.wodeshaoyang.data.helper.NetStatus;
import com.talsara.wodeshaoyang.data.helper.OptimizationRequestHelper;
import com.talsara.wodeshaoyang.data.helper.OrderRequestHelper;
import com.talsara.wodeshaoyang.data.home.AppPaymentEntity;
import com.talsara.wodeshaoyang.data.order.OrderPayResetBean;
import com.talsara.wodeshaoyang.data.stripe.StripePayParam;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayTypeFlagEntity;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeOrderStatusBean;
import com.talsara.wodeshaoyang.enums.PayWayType;
import com.talsara.wodeshaoyang.enums.ProductOrderStatusType;
import com.talsara.wodeshaoyang.enums.TaskType;
import com.talsara.wodeshaoyang.utils.DateUtils;

import alipay.AlipayHelper;
import alipay.PayOrder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lifecycle order matters. inflaterView registers EventBus, initData reads the arguments, and
 * initWidget registers the receivers and starts the first render or fetch. onDestroy undoes all of
 * these registrations.
 */
public class OrderDetailFragment2 extends BaseFragment {
    public UniOrderPublishDetailsBinding binding;
    /**
     * Singleton image loader, used only to load the goods picture into the product row.
     */
    public ImageLoader appConfig = ImageLoader.getInstance();
    /**
     * Used only when no OrderBean was passed. They are read from the "orderid" and "userid"
     * argument keys, which newInstance never writes.
     */
    public String orderId, userId;
    /**
     * The pay type picked in the change dialog. It is kept until the reset reply arrives, so that
     * changePaywaySetPayParameter can copy it onto the order.
     */
    public String payWay;
    /**
     * Sent with every detail request. While it is 1, a ToBeSend status makes updateOrderStatus
     * fetch again instead of rendering, and the detail reply checks for coupons and then resets it
     * to 0.
     */
    public int refreshMode;
    /**
     * Tells the upgrade reply in the handler which flow started it: 2 is set by payHandlerStatus
     * and 6 by confirmOrder.
     */
    public int upgradeType;
    public OrderBean order;
    public LoginBean loginUser;
    /**
     * Taken from the "autopay" argument. It makes a pending order open the payment flow
     * immediately, and makes a ToBeSend order fetch again with refreshMode 1.
     */
    public boolean autoPay;
    /**
     * The pending-payment countdown. It is replaced on each render of a pending order and
     * cancelled in onDestroy.
     */
    public CountDownTimer2 countdownTimer;
    public LocalBroadcastManager broadcastManager;
    public PayResultReceiver payResultReceiver;
    /**
     * Chooses between the two upgrade request variants in ugradeOrders. The success paths shown
     * here clear it before upgrading.
     */
    public String payOrderInfo;
    /**
     * Set by PayResultReceiver when it handles a broadcast, so that later pay broadcasts are
     * ignored. toWxPay clears it again.
     */
    public boolean payInProgress;
    /**
     * True while a detail, cancel or pay-reset request is pending. onOrderDiscussEvent checks it
     * so that it does not start a second detail fetch.
     */
    public boolean loading;
    /**
     * Becomes true when the pay window has passed or the countdown finishes. displayBottomInfo
     * reads it to hide the pay button.
     */
    public boolean timeExpired = false;
    public TitleBar2 titleBar;
    /**
     * The e-business login info. Its id fills in a missing order user_id and is sent with the
     * cancel, reset and upgrade requests.
     */
    public UniLoginInfoBean uniLoginInfo;

    /**
     * With null data the bundle stays empty. In that case initData finds no order and autopay
     * defaults to false, so the caller must supply the id keys some other way.
     */
    public static OrderDetailFragment2 newInstance(OrderBean data, boolean isAutoPay) {
        OrderDetailFragment2 fragment = new OrderDetailFragment2();
        Bundle bundle = new Bundle();
        if (data != null) {
            bundle.putSerializable("order_bean", data);
            bundle.putBoolean("autopay", isAutoPay);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated with no parent and is not attached, because the base fragment adds
        // the returned root itself.
        binding = UniOrderPublishDetailsBinding.inflate(inflater, null, false);
        RelativeLayout view = binding.getRoot();
        // 注册订单回复事件
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        // May be null when the fragment was built without a bean. initWidget checks this to choose
        // between rendering and fetching.
        order = (OrderBean) getArguments().getSerializable("order_bean");
        loginUser = mAppcation.getLoginBean();
        uniLoginInfo = mAppcation.getUniLoginInfo();
        orderId = getArguments().getString("orderid");
        userId = getArguments().getString("userid");
        autoPay = getArguments().getBoolean("autopay", false);
    }

    @Override
    public void initWidget(View v) {
        // Applies a 10dp horizontal padding to the bottom submit button, and none vertically.
        int paddingLR = NavigationBarUtils.dpToPx(mContext, 10);
        ViewStyles.applyBackgroundPaddedRadius(binding.submitTv, 0, paddingLR, 0, paddingLR);
        initSwipeRefreshLayout();
        initProductInfoView();
        // The receivers are registered before any fetch or payment starts, so no pay or upload
        // broadcast is missed while the first request is pending.
        registerBroadReceiver();
        if (order != null) {
            // A missing user_id is filled from the login info, so the detail request always
            // carries a user id.
            if (TextTimeUtils.isEmptyOrNull(order.user_id)) {
                order.user_id = uniLoginInfo.getId();
            }
            // An order that is already ToBeSend and was opened with autopay is fetched again in
            // refreshMode 1. The reply can then show coupon messages before the screen renders.
            if (order != null && order.order_status == ProductOrderStatusType.ToBeSend.getPosition() && autoPay) {
                refreshMode = 1;
                showProgressDialog();
                getOrderDetail(order.user_id, order.orderid);
            } else {
                initTitleBar(order.order_status);
                displayData(order);
                autoToPay(order);
            }
        } else {
            // Status -1 matches no branch in initTitleBar, and order is still null, so the default
            // title bar is used until the fetched order re-creates it.
            initTitleBar(-1);
            showProgressDialog();
            getOrderDetail(userId, orderId);
        }
        // One button serves two roles: toPay sends a shipped order to receipt confirmation and a
        // pending order to payment.
        binding.submitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toPay();
            }
        });
        binding.llLogisticsInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toLogisticsInfo();
            }
        });
        binding.orderDetailsChangePaywayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChangePayway();
            }
        });
        binding.takeawayOrderSenderChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chatToCustomerService();
            }
        });
        binding.takeawayOrderSenderCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callToMerchant();
            }
        });
    }

    /**
     * Runs only after a render from the passed bean. Both autopay and the ToBePay status are
     * required; a ToBeSend order is handled by the fetch branch instead.
     */
    private void autoToPay(OrderBean orderBean) {
        if (null != orderBean) {
            if (autoPay && orderBean.order_status == ProductOrderStatusType.ToBePay.getPosition()) {
                toPay();
            }
        }
    }

    /**
     * The click reads `order` when it happens, so after a refresh it opens the product from the
     * current order's publish and period ids.
     */
    private void initProductInfoView() {
        binding.detail.productList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OptimizationProductDetailsActivity.laucnherGroup(mContext, order.goods_publishid, order.goods_periodid);
            }
        });
    }

    /**
     * Pull-to-refresh works only from the top. It uses the same id fallback as the first load, and
     * dispatchNetResponse stops the spinner.
     */
    private void initSwipeRefreshLayout() {
        binding.orderRefreshlayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        binding.orderRefreshlayout.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                if (order != null) {
                    if (TextTimeUtils.isEmptyOrNull(order.user_id)) {
                        order.user_id = uniLoginInfo.getId();
                    }
                    getOrderDetail(order.user_id, order.orderid);
                } else {
                    getOrderDetail(userId, orderId);
                }
            }
        });
    }

    /**
     * The order of these calls matters. The state step may set timeExpired before
     * displayBottomInfo reads it, displaySenderInfo can hide the logistics row shown by the step
     * before it, and displayToStore resets the QR and code views that the state step may have
     * shown.
     */
    private void displayData(OrderBean orderBean) {
        displayOrderProductInfo(orderBean);
        displayOrderStateInfo(orderBean.order_status);
        displayLogisticsInfo(orderBean.express_company, orderBean.express_no);
        displaySenderInfo();
        displayBottomInfo(orderBean.order_status, timeExpired);
        displayToStore(orderBean.shipping_way, orderBean.verify_code, orderBean.order_status);
    }

    /**
     * A null item renders nothing. All texts come from this item, not from the `order` field.
     */
    private void displayOrderProductInfo(OrderBean item) {
        if (item != null) {
            binding.detail.storeNameText.setText(getString(R.string.optimization_main_title));
            String total_fee = null;
            String actual = null;
            // For buy_type 1 both labels show the points count with the points name. Otherwise the
            // currency symbol is put before total_fee and actual_fee.
            if (item.buy_type == 1) {
                total_fee = item.jfcount + UploadPaths.getPointsName();
                actual = item.jfcount + UploadPaths.getPointsName();
            } else {
                total_fee = PriceFormatter.currencySymbol() + item.total_fee;
                actual = PriceFormatter.currencySymbol() + item.actual_fee;
            }

            binding.detail.freightMoneyText.setText("免运费");
            binding.detail.actualMoneyText.setText(Html.fromHtml(TakeAwayUtils.formatColorSuffix("实付款 ", actual, getResources().getColor(R.color.red_fe))));
            binding.tvConsigneeName.setText("收货人: " + item.consignee);
            binding.tvPhone.setText("电  话: " + item.mobile);
            if (!TextTimeUtils.isEmptyOrNull(item.address)) {
                binding.tvAddress.setText("地  址: " + item.address.trim());
            } else {
                binding.tvAddress.setVisibility(View.GONE);
            }
            // For shipping_way 1 the planned date and time show with one prefix. The group_buy
            // check below runs afterwards and overwrites the text when both flags are set. When
            // neither flag is set, the row keeps its layout visibility.
            if (item.shipping_way == 1) {
                if (!TextTimeUtils.isEmptyOrNull(item.planned_date) && !TextTimeUtils.isEmptyOrNull(item.planned_time)) {
                    binding.tvEnterTime.setVisibility(View.VISIBLE);
                    binding.tvEnterTime.setText("到店时间: " + item.planned_date + " " + item.planned_time);
                } else {
                    binding.tvEnterTime.setVisibility(View.GONE);
                }
            }
            if (item.group_buy == 1) {
                if (!TextTimeUtils.isEmptyOrNull(item.planned_date) && !TextTimeUtils.isEmptyOrNull(item.planned_time)) {
                    binding.tvEnterTime.setVisibility(View.VISIBLE);
                    binding.tvEnterTime.setText("有效时间: " + item.planned_date + " " + item.planned_time);
                } else {
                    binding.tvEnterTime.setVisibility(View.GONE);
                }
            }
            // The completion time is hidden for cash orders and whenever finishTime is empty.
            // pay_way must not be null here.
            if (item.pay_way.equals(PayWayType.CASH_TYPE.getKey()) || TextTimeUtils.isEmptyOrNull(item.finishTime)) {
                binding.completeOrderTimeTv.setVisibility(View.GONE);
            } else {
                binding.completeOrderTimeTv.setVisibility(View.VISIBLE);
                binding.completeOrderTimeTv.setText("完成时间: " + item.finishTime);
            }

            if (!TextTimeUtils.isEmptyOrNull(item.add_time)) {
                binding.addOrderTimeTv.setVisibility(View.VISIBLE);
                binding.addOrderTimeTv.setText("下单时间: " + item.add_time);
            } else {
                binding.addOrderTimeTv.setVisibility(View.GONE);
            }
            // Each entry becomes one discount row in the flag adapter: the full-reduction entry
            // keeps the default type, balance uses type 3 and coupon uses type 2. Each amount is
            // added only when it is non-zero.
            List<UniTakeAwayTypeFlagEntity> dataList = new ArrayList<>();
            if (item.deduct_cost != 0 && item.deduct_money != 0) {
                UniTakeAwayTypeFlagEntity entity = new UniTakeAwayTypeFlagEntity();
                entity.enoughMoney = item.deduct_cost + "";
                entity.subtractMoney = item.deduct_money + "";
                dataList.add(entity);
            }

            if (item.balance != 0) {
                UniTakeAwayTypeFlagEntity entity = new UniTakeAwayTypeFlagEntity();
                entity.type = 3;
                entity.subtractMoney = item.balance + "";
                dataList.add(entity);
            }
            // A coupon id of "0" counts as no coupon. When coupon_type is non-empty it must be an
            // integer string, or Integer.valueOf throws.
            if (!TextUtils.isEmpty(item.coupon_id) && !item.coupon_id.equals("0")) {
                UniTakeAwayTypeFlagEntity entity = new UniTakeAwayTypeFlagEntity();
                entity.type = 2;
                if (!TextUtils.isEmpty(item.coupon_type)) {
                    entity.couponType = Integer.valueOf(item.coupon_type);
                }
                entity.subtractMoney = item.coupon_fee;
                dataList.add(entity);
            }

            //是否有叠加返利
            if ((item.order_status == 1 || item.order_status == 2 || item.order_status == 3 || item.order_status == 5 || item.order_status == 6)
                    && (item.return_cost == 0 || item.return_money == 0) && item.addJifen > 0) {
                //是否显示订单返利奖励
                binding.tvReachMoney.setText(Messages.orderRewardHint(item.addJifen));
                // This path is taken for statuses 1, 2, 3, 5 and 6 with a positive addJifen when
                // either return_cost or return_money is zero, so only the reward hint is shown.
                binding.tvReachMoney.setVisibility(View.VISIBLE);
            } else {
                // Otherwise the text is assembled. A reward hint can reach the builder only when
                // both return values are non-zero, so it always follows the coupon line after a
                // newline and never leads the text.
                StringBuilder builder = new StringBuilder();
                if (item.return_cost != 0 && item.return_money != 0) {
                    builder.append("满").append(NumberFormats.formatDisplayPrice(item.return_cost + ""))
                            .append("返").append(NumberFormats.formatDisplayPrice(item.return_money + ""))
                            .append(PriceFormatter.currencyUnit())
                            .append("优惠券,最高返")
                            .append(NumberFormats.formatDisplayPrice(item.return_money_max + ""))
                            .append(PriceFormatter.currencyUnit())
                            .append(",下次购买即可使用!");
                    binding.tvReachMoney.setVisibility(View.VISIBLE);
                }

                //是否显示订单返利奖励
                if ((item.order_status == 1 || item.order_status == 2 || item.order_status == 3 || item.order_status == 5 || item.order_status == 6) && item.addJifen > 0) {
                    builder.append("\n").append(Messages.orderRewardHint(item.addJifen));
                }
                // An empty builder hides the row. A non-empty one always holds the coupon line,
                // whose branch has already made the row visible.
                if (TextTimeUtils.isEmptyOrNull(builder.toString())) {
                    binding.tvReachMoney.setVisibility(View.GONE);
                } else {
                    binding.tvReachMoney.setText(builder.toString());
                }
            }
            // A new adapter is made on every render, so the list always matches the current
            // order's discounts.
            TypeFlagAdapter adapter = new TypeFlagAdapter(mContext, dataList);
            binding.detail.flagInfoList.setAdapter(adapter);
            // The change-pay-way row is shown first, and each branch below decides whether it
            // stays visible.
            binding.orderDetailsChangePaywayLayout.setVisibility(View.VISIBLE);
            // The pay way keyed by code 4 and zero-fee orders lock the pay way. A zero actual_fee
            // shows a fixed label instead of the configured name. actual_fee must parse as a
            // double.
            if (item.pay_way.equals(PayWayType.fromCode(4).getKey())) {
                binding.orderDetailsPayWayTv.setText("付款方式: " + getPayWayName(item.pay_way));
                orderDetailsChangeEnabled();
            } else if (Double.valueOf(item.actual_fee) == 0) {
                binding.orderDetailsPayWayTv.setText("付款方式: 余额支付");
                orderDetailsChangeEnabled();
            } else {
                binding.orderDetailsPayWayTv.setText("付款方式: " + getPayWayName(item.pay_way));
                hideChangePayWay(item.pay_way);
            }
            binding.tvOrderNumber.setText("订单编号: " + item.order_no);

            // invoice_title is split on "#". Two parts show the title from index 1; three parts
            // also show the tax number from index 2. For example, "x#Acme#123" shows title "Acme"
            // and number "123". Any other count hides both rows.
            if (!TextTimeUtils.isEmptyOrNull(item.invoice_title)) {
                String[] invoices = item.invoice_title.split("#");
                if (invoices != null) {
                    if (invoices.length == 2) {
                        binding.tvInvoiceTitle.setText("发票抬头: " + invoices[1]);
                        binding.tvInvoiceTitle.setVisibility(View.VISIBLE);
                        binding.tvInvoiceNumTitle.setVisibility(View.GONE);
                    } else if (invoices.length == 3) {
                        binding.tvInvoiceTitle.setText("发票抬头: " + invoices[1]);
                        binding.tvInvoiceNumTitle.setText(getResources().getString(R.string.takeaway_duty_paragraph_num) + invoices[2]);
                        binding.tvInvoiceTitle.setVisibility(View.VISIBLE);
                        binding.tvInvoiceNumTitle.setVisibility(View.VISIBLE);
                    } else {
                        binding.tvInvoiceTitle.setVisibility(View.GONE);
                        binding.tvInvoiceNumTitle.setVisibility(View.GONE);
                    }
                } else {
                    binding.tvInvoiceTitle.setVisibility(View.GONE);
                    binding.tvInvoiceNumTitle.setVisibility(View.GONE);
                }
            } else {
                binding.tvInvoiceTitle.setVisibility(View.GONE);
                binding.tvInvoiceNumTitle.setVisibility(View.GONE);
            }
            binding.tvMessage.setText("留  言: " + item.remarks);
            binding.detail.countMoneyText.setText(Html.fromHtml(TakeAwayUtils.formatColorSuffix("共" + item.goods_count + "件 ", total_fee, getResources().getColor(R.color.red_fe))));
            appConfig.loadImageAdaptive(binding.detail.shopHeadImage, item.goods_pic);
            binding.detail.buyNumberText.setText("x" + item.goods_count);
            binding.detail.shopTitleText.setText(item.goods_name);
            binding.detail.priceText.setText(PriceFormatter.formatPrice(item.goods_price));
            // The comment button is only ever made visible here, for uncommented orders with
            // status 6. It is hidden by event 4115 or by the upload receiver. The listener below
            // is set whether the button is visible or not.
            if (item.is_cmt == 0 && item.order_status == 6) {
                binding.detail.discussImage.setVisibility(View.VISIBLE);
            }
            binding.detail.discussImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The evaluation screen expects an order plus a line item, so a Sub is built
                    // from the single-goods fields of the order.
                    OrderBean.Sub sub = new OrderBean().new Sub();
                    sub.goods_price = item.goods_price;
                    sub.goods_number = item.goods_count;
                    sub.goods_name = item.goods_name;
                    sub.picture1 = item.goods_pic;
                    sub.lineid = item.lineid;
                    EvaluateOrderActivity.launchActivity(mContext, item, sub);
                }
            });
        }
    }

    /**
     * Runs only for pending orders. The status card is hidden and replaced by the countdown strip,
     * or by the overtime label when no time remains.
     */
    private void setWaitPayInfo() {
        binding.count.rlCountDown.setVisibility(View.VISIBLE);
        binding.status.rootView.setVisibility(View.GONE);

        // The helper returns the string "false" when the window has passed. Otherwise the value is
        // parsed as a long for the timer, so it must be numeric.
        String equalsString = DateUtils.getPayRemainingTime(order.add_time);
        if (equalsString.equals("false")) {
            timeExpired = true;
            binding.orderBottomMain.setVisibility(View.GONE);
            binding.tvOvertime.setVisibility(View.VISIBLE);
            binding.count.rlCountDown.setVisibility(View.GONE);
        } else {
            binding.count.rlCountDown.setVisibility(View.VISIBLE);
            binding.tvOvertime.setVisibility(View.GONE);
            binding.orderBottomMain.setVisibility(View.VISIBLE);
            binding.count.tvCountDownTime.setTag(equalsString);
            // The old timer is cancelled before a new one is made, because every re-render of a
            // pending order comes through here and would otherwise leave several timers running.
            if (countdownTimer != null) {
                countdownTimer.cancel();
            }
            countdownTimer = new CountDownTimer2(
                    Long.parseLong(equalsString), 10, equalsString, 2);
            countdownTimer.start();
            countdownTimer.setTimeView(binding.count.tvCountDownTime);
            // When the countdown ends, the state, bottom and to-store views are redrawn with
            // timeExpired set, which hides the pay button without fetching from the server.
            countdownTimer.setFinishListener(new CountDownTimer2.OnFinishListener() {
                @Override
                public void onFinish(String tag) {
                    // 按钮状态变化
                    timeExpired = true;
                    displayOrderStateInfo(order.order_status);
                    displayBottomInfo(order.order_status, timeExpired);
                    displayToStore(order.shipping_way, order.verify_code, order.order_status);
                }
            });
        }
    }

    /**
     * Makes sure the local points balance is reduced at most once per fragment instance, even
     * though a paid order is rendered many times.
     */
    private boolean pointsDeducted;

    /**
     * For a points-paid order, the first render deducts jfcount from the cached score and saves
     * the user under "APP_USER_KEY". For example, score "120" minus jfcount "30" gives 90, and
     * "20" minus "30" is clamped to 0. Both strings must be integers.
     */
    private void setPaySuccedInfo(int orderStatus) {
        if (PayWayType.JIFEN_TYPE.getKey().equals(order.pay_way) && !pointsDeducted) {
            pointsDeducted = true;
            int jifen = Integer.parseInt(mAppcation.getLoginBean().score)
                    - Integer.parseInt(order.jfcount);
            if (jifen < 0) {
                jifen = 0;
            }
            mAppcation.getLoginBean().score = "" + jifen;
            mUserPreference.saveObject(mAppcation.getLoginBean(), "APP_USER_KEY");
        }

        binding.tvOvertime.setVisibility(View.GONE);
        binding.count.rlCountDown.setVisibility(View.GONE);
        binding.status.rootView.setVisibility(View.VISIBLE);
        // For ToBeSend and Cash: delivery orders (shipping_way 0) show the group state by
        // pin_status 1, 2 or 3, and any other value leaves the previous text. Other shipping ways
        // show pickup text, the verify code and the QR entry.
        if (orderStatus == ProductOrderStatusType.ToBeSend.getPosition()
                || orderStatus == ProductOrderStatusType.Cash.getPosition()) {
            if (order.shipping_way == 0) {
                if (order.pin_status == 1) {
                    binding.status.messageTitleTv.setText("拼团中");
                } else if (order.pin_status == 2) {
                    binding.status.messageTitleTv.setText("已成团,待发货");
                } else if (order.pin_status == 3) {
                    binding.status.messageTitleTv.setText("未成团");
                }
                binding.status.messageFlagIv.setImageResource(R.mipmap.order_wait_send_img);
            } else {
                binding.status.messageTitleTv.setText("您的订单已生效,请生成二维码让商家扫一扫");
                binding.status.messageFlagIv.setImageResource(R.mipmap.order_wait_send_img);
                if (!TextUtils.isEmpty(order.verify_code)) {
                    binding.tvVerifyCode.setVisibility(View.VISIBLE);
                    binding.tvVerifyCode.setText(Html.fromHtml(TakeAwayUtils.formatColorSuffix("验证码: ", order.verify_code, mContext.getColor(R.color.red_df))));
                }
                binding.tvOrderQr.setVisibility(View.VISIBLE);
            }

            // Each branch rebuilds the flag image layout: 100dp high and aligned right. The Cancel
            // and Applying branches leave out the 20dp right margin.
            RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    NavigationBarUtils.dpToPx(mContext, 100));
            imageParams.rightMargin = NavigationBarUtils.dpToPx(mContext, 20);
            imageParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            binding.status.messageFlagIv.setLayoutParams(imageParams);

            // Every paid status handled here locks the pay way. A status that matches no branch
            // keeps the card visible with whatever it showed before.
            orderDetailsChangeEnabled();
        } else if (orderStatus == ProductOrderStatusType.Sended.getPosition()) {
            binding.status.messageTitleTv.setText("商家已发货,等待收货!");
            binding.status.messageFlagIv.setImageResource(R.mipmap.order_wait_receiving_img);
            RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    NavigationBarUtils.dpToPx(mContext, 100));
            imageParams.rightMargin = NavigationBarUtils.dpToPx(mContext, 20);
            imageParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            binding.status.messageFlagIv.setLayoutParams(imageParams);

            orderDetailsChangeEnabled();
        } else if (orderStatus == ProductOrderStatusType.Finish.getPosition()) {
            binding.status.messageTitleTv.setText("交易成功!");
            binding.status.messageFlagIv.setImageResource(R.mipmap.order_buy_succed_img);
            RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    NavigationBarUtils.dpToPx(mContext, 100));
            imageParams.rightMargin = NavigationBarUtils.dpToPx(mContext, 20);
            imageParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            binding.status.messageFlagIv.setLayoutParams(imageParams);

            orderDetailsChangeEnabled();
        } else if (orderStatus == ProductOrderStatusType.Cancel.getPosition()) {
            RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    NavigationBarUtils.dpToPx(mContext, 100));
            imageParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            binding.status.messageFlagIv.setLayoutParams(imageParams);

            binding.status.messageTitleTv.setText("取消订单已完成");
            binding.status.messageFlagIv.setImageResource(R.mipmap.order_buy_refund_img);

            orderDetailsChangeEnabled();
        } else if (orderStatus == ProductOrderStatusType.Applying.getPosition()) { //申请退款
            RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    NavigationBarUtils.dpToPx(mContext, 100));
            imageParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            binding.status.messageFlagIv.setLayoutParams(imageParams);

            binding.status.messageTitleTv.setText("取消订单申请中");
            binding.status.messageFlagIv.setImageResource(R.mipmap.order_buy_refund_img);

            orderDetailsChangeEnabled();
        }
    }

    /**
     * The bottom bar starts hidden. It shows for a pending order still inside its window, or for a
     * shipped order with the button relabelled for receipt confirmation. All other statuses keep
     * it hidden.
     */
    private void displayBottomInfo(int orderStatus, boolean timeExpired) {
        binding.orderBottomMain.setVisibility(View.GONE);
        if (orderStatus == ProductOrderStatusType.ToBePay.getPosition()) {
            if (!timeExpired) {
                binding.orderBottomMain.setVisibility(View.VISIBLE);
            }
        } else if (orderStatus == ProductOrderStatusType.Sended.getPosition()) {
            binding.submitTv.setText(mContext.getResources().getString(R.string.order_confirm_receipt));
            binding.orderBottomMain.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Enables the change button, then locks it again for cash and points pay ways, which cannot be
     * switched here.
     */
    private void hideChangePayWay(String payWay) {
        binding.changePayWayTv.setEnabled(true);
        if (payWay.equals(PayWayType.CASH_TYPE.getKey()) || payWay.equals(PayWayType.JIFEN_TYPE.getKey())) {
            orderDetailsChangeEnabled();
        }
    }

    /**
     * Hides the change-pay-way row and disables its button. Callers rely on it as the single place
     * that locks the pay way.
     */
    private void orderDetailsChangeEnabled() {
        binding.orderDetailsChangePaywayLayout.setVisibility(View.GONE);
        binding.changePayWayTv.setEnabled(false);
    }

    /**
     * Both views are reset first. They show again only for ToBeSend or Cash orders with a positive
     * shipping type, and the code line also needs a verify code.
     */
    private void displayToStore(int shippingType, String verifyCode, int orderStatus) {
        binding.tvOrderQr.setVisibility(View.GONE);
        binding.tvVerifyCode.setVisibility(View.GONE);
        if ((orderStatus == ProductOrderStatusType.ToBeSend.getPosition() || orderStatus == ProductOrderStatusType.Cash.getPosition()) && shippingType > 0) {
            if (!TextUtils.isEmpty(verifyCode)) {
                binding.tvVerifyCode.setVisibility(View.VISIBLE);
                binding.tvVerifyCode.setText(Html.fromHtml(TakeAwayUtils.formatColorSuffix("验证码: ", verifyCode, getResources().getColor(R.color.red_df))));
            }
            binding.tvOrderQr.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The logistics row depends only on the tracking number. A company name with no number still
     * hides the row.
     */
    private void displayLogisticsInfo(String expressCompany, String expressNo) {
        if (TextTimeUtils.isEmptyOrNull(expressNo)) {
            binding.llLogisticsInfo.setVisibility(View.GONE);
        } else {
            binding.llLogisticsInfo.setVisibility(View.VISIBLE);
            binding.tvLogisticsName.setText("物流名称: " + expressCompany);
            binding.tvLogisticsNumber.setText(Html.fromHtml(TakeAwayUtils.formatColorSuffix("物流编号: ", expressNo, getResources().getColor(R.color.red_e9))));
        }
    }

    /**
     * Pending orders get the countdown view. Every other status goes to the paid-state card.
     */
    private void displayOrderStateInfo(int orderStatus) {
        if (orderStatus == ProductOrderStatusType.ToBePay.getPosition()) {
            setWaitPayInfo();
        } else {
            setPaySuccedInfo(orderStatus);
        }
    }

    /**
     * A sender with an id shows the courier card and hides the logistics row. This step runs after
     * displayLogisticsInfo, so it overrides that row's visibility.
     */
    private void displaySenderInfo() {
        if (order != null && order.sender != null && !TextTimeUtils.isEmptyOrNull(order.sender.getId())) {
            binding.takeawayOrderSenderMain.setVisibility(View.VISIBLE);
            binding.takeawayOrderSenderNickname.setText(order.sender.getNickName());
            binding.takeawayOrderSenderPhone.setText(order.sender.getPhone());
            binding.llLogisticsInfo.setVisibility(View.GONE);
        } else {
            binding.takeawayOrderSenderMain.setVisibility(View.GONE);
        }

    }

    /**
     * Both receivers use the local broadcast manager stored here. onDestroy unregisters them
     * through this manager, so initWidget must have run before the fragment is destroyed.
     */
    private void registerBroadReceiver() {
        // 注册广播接收者接收微信支付已支付的结果
        IntentFilter filter = new IntentFilter("csl.find.shop.pay.succed.broadcast");
        IntentFilter uploadFilter = new IntentFilter(
                "com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK");
        broadcastManager = LocalBroadcastManager.getInstance(mContext);
        payResultReceiver = new PayResultReceiver();
        broadcastManager.registerReceiver(payResultReceiver, filter);
        broadcastManager.registerReceiver(uploadReceiver, uploadFilter);
    }

    /**
     * Picking the current pay way again sends nothing. Any other choice is kept in payWay, and the
     * reply comes back to dispatchNetResponse as type 4145.
     */
    public void onChangePayway() {
        if (order == null) {
            return;
        }
        PayWayDialog2 payWayDialog = new PayWayDialog2(mContext, order.pay_way);
        payWayDialog.show();
        payWayDialog.setListener(new PayWayDialog2.PayWayListener() {
            @Override
            public void onPayWayListener(PayWayEntity payWayEntity) {
                if (order.pay_way.equals(payWayEntity.payType)) {
                    return;
                }
                payWay = payWayEntity.payType;
                showProgressDialog(PaymentMessages.changingPayment());
                loading = true;
                OrderRequestHelper.orderPayReset(OrderDetailFragment2.this,
                        uniLoginInfo.getId(), order.orderid, payWay);
            }
        });
    }

    /**
     * A shipped order goes to receipt confirmation. Otherwise the stored pay_way picks Alipay,
     * WeChat or Stripe, and any other pay way does nothing.
     */
    public void toPay() {
        if (order == null) {
            return;
        }
        if (order.order_status == ProductOrderStatusType.Sended.getPosition()) {
            confirmOrder();
        } else if (PayWayType.ALIPAY_TYPE.getKey().equals(order.pay_way)) {
            toAliPay();
        } else if (PayWayType.WEIXIN_TYPE.getKey().equals(order.pay_way)) {
            toWxPay();
        } else if (PayWayType.STRIPE_TYPE.getKey().equals(order.pay_way)) {
            toStripePay();
        }
    }

    /**
     * Fills PayOrder from the Alipay fields cached on the order. changePaywaySetPayParameter
     * refreshes these fields after a pay-way switch.
     */
    private void toAliPay() {
        PayOrder payOrder = new PayOrder();
        payOrder.setSeller(order.al_account);
        payOrder.setPrivateKey(order.al_private_key);
        payOrder.setPayTime(order.add_time);
        payOrder.setRemark(order.orderid);
        payOrder.setOrderNo(order.order_no);
        payOrder.setPartner(order.al_partner_id);
        payOrder.setNotifyUrl(order.order_url);
        payOrder.setTotalFee(order.actual_fee);
        payOrder.setToken(order.al_public_key);
        payOrder.setBody(order.order_name);
        payOrder.setSubject(order.order_name);
        payOrder.setPayUrl(order.orderInfo);
        payOrder.setPayType(order.getAl_type());
        AlipayHelper payHelper = new AlipayHelper(getActivity());
        // On success, payOrderInfo is cleared so the upgrade uses the plain request variant. Code
        // 6001 shows the cancel text resource and any other code a generic failure. A pending
        // result only shows a toast and does not upgrade the order.
        payHelper.pay2(payOrder, new AlipayHelper.PayCallback() {
            @Override
            public void onPaySuccess(PayOrder payBean) {
                payOrderInfo = null;
                payHandlerStatus();
            }

            @Override
            public void onPayFailre(int code) {
                String text = null;
                if (code == 6001) {
                    text = getResources().getString(R.string.alipay_cancel_pay);
                } else {
                    text = "支付失败";
                }
                DialogHelper.showNonCancelableDialog(mContext, "提示", "确定",
                        text, null);
            }

            @Override
            public void onPayWaitResult() {
                AppToast.showShort(mContext, PaymentMessages.paymentConfirming());
            }
        });
    }

    /**
     * The WeChat fields cached on the order are copied into the Weixin entity handed to
     * WeixinPayer. The result arrives later through PayResultReceiver.
     */
    private void toWxPay() {
        AddOrderEntity.Weixin wx = new AddOrderEntity().new Weixin();
        wx.setAppid(order.wx_appid);
        wx.setApikey(order.wx_apikey);
        wx.setNoncestr(order.wx_noncestr);
        wx.setPartnerid(order.wx_partnerid);
        wx.setPrepayid(order.wx_prepayid);
        wx.setSign(order.wx_sign);
        wx.setTimestamp(order.wx_timestamp);
        wx.setWxAppage(order.wxAppage);
        wx.setWxApplets(order.wxApplets);

        new WeixinPayer(mContext, order.shop_name,
                order.orderid, wx);
        // Cleared so that the next pay broadcast passes the gate in PayResultReceiver.
        payInProgress = false;
    }

    private void toStripePay() {
        List<AppPaymentEntity> paymentList = mAppcation.getAppConfig().getmPaymentList();
        for (AppPaymentEntity payment : paymentList) {
            if (PayWayType.STRIPE_TYPE.getKey().equals(payment.name)) {
                StripePayParam param = new StripePayParam();
                param.setAppKey(payment.config.publishable_key);
                param.setMonkey(order.actual_fee);
            }
        }
    }

    /**
     * A cancel button appears for pending orders. It also appears for orders whose status is not
     * 8, whose pin_status is 1 and whose group time has not run out. Both branches confirm in a
     * dialog 4/5 of the screen wide before cancelling.
     */
    private void initTitleBar(int orderStatus) {
        if (orderStatus == ProductOrderStatusType.ToBePay.getPosition()) {
            titleBar = TitleBarFactory.createWithRightButton(getActivity());
            titleBar.setRightHidden(false);
            titleBar.setItemClickListener(new TitleBar2.ItemClickListener() {
                @Override
                public void onClick(View v, Object... params) {
                    DialogHelper.showSimpleMessageDialog(mContext, BaseApplication.screenWidth
                                    * 4 / 5, true, true, "提示", "您是否取消该订单!",
                            "确定", "取消", -1, -1, new VoidCallback() {
                                @Override
                                public void onCallBack() {
                                    // The button is disabled while the request is pending. The
                                    // 4613 reply re-enables it whether the cancel worked or not.
                                    titleBar.setRightEnabled(false);
                                    showProgressDialog("正在取消订单...");
                                    loading = true;
                                    OrderRequestHelper.cancelOrder(OrderDetailFragment2.this, uniLoginInfo.getId(), order.orderid, 0);
                                }
                            }, null);
                }

            });
        } else if (order != null && orderStatus != 8
                && order.pin_status == 1 && !"false".equals(DateUtils.getPinRemainingTime(order.pin_end))) {
            titleBar = TitleBarFactory.createWithRightButton(getActivity());
            titleBar.setRightHidden(false);
            titleBar.setItemClickListener(new TitleBar2.ItemClickListener() {
                @Override
                public void onClick(View v, Object... params) {
                    DialogHelper.showSimpleMessageDialog(mContext, BaseApplication.screenWidth
                                    * 4 / 5, true, true, "提示", "您是否取消该订单!",
                            "确定", "取消", -1, -1, new VoidCallback() {
                                @Override
                                public void onCallBack() {
                                    titleBar.setRightEnabled(false);
                                    showProgressDialog("正在取消订单...");
                                    loading = true;
                                    OrderRequestHelper.cancelOrder(OrderDetailFragment2.this, uniLoginInfo.getId(), order.orderid, 0);
                                }
                            }, null);
                }

            });
        } else {
            // All other cases get the plain title bar without a right button.
            titleBar = TitleBarFactory.createDefault(getActivity());
            titleBar.setRightHidden(true);
        }
        titleBar.setCloseListener(new TitleBar2.CloseListener() {
            @Override
            public void onClick(View v, Object... params) {
                back();
            }
        });
    }

    /**
     * When an order is loaded, its status and id are returned with RESULT_OK so the calling screen
     * can update its list. The activity finishes in either case.
     */
    private void back() {
        if (order != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("orderstatus", order.order_status);
            bundle.putString("orderid", order.orderid);
            Intent it = new Intent();
            it.putExtras(bundle);
            getActivity().setResult(Activity.RESULT_OK, it);
        }
        getActivity().finish();
    }

    /**
     * For points purchases the name is always the points name plus a suffix, whatever payType is.
     * Otherwise it is the title of the configured payment whose name matches. When nothing
     * matches, a single space is returned so the label never shows "null".
     */
    private String getPayWayName(String payType) {
        String payWay = null;
        if (order.buy_type == 1) {
            payWay = UploadPaths.getPointsName() + "支付";
        } else {
            List<AppPaymentEntity> paymentList = mAppcation.getAppConfig().getmPaymentList();
            for (int i = 0; i < paymentList.size(); i++) {
                if (paymentList.get(i).name.equals(payType)) {
                    return paymentList.get(i).title;
                }
            }
        }
        return payWay != null ? payWay : " ";
    }

    /**
     * loading stays true until the end of dispatchNetResponse. The reply arrives there as request
     * type 70416.
     */
    private void getOrderDetail(String userId, String orderId) {
        loading = true;
        OptimizationRequestHelper.getGpinOrderDetail(this, userId, orderId, refreshMode);
    }

    /**
     * The progress dialog is closed before any branch runs, and loading is cleared after the
     * switch, even for request types it does not handle.
     */
    @Override
    public void dispatchNetResponse(String info, int reqType, String json,
                                    final Object obj) {
        cancelProgressDialog();
        switch (reqType) {
            case 70416:
                binding.orderRefreshlayout.onRefreshComplete();
                // In the "500" branch obj is cast to OrderBean. In refreshMode 1 any coupons are
                // saved under "APP_COUPON_MESSAGE_KEY" and the current activity is asked to show
                // them. A cast failure, such as an activity that is not a BaseActivity, is caught
                // and ignored.
                if ("500".equals(info)) {
                    OrderBean newOrder = (OrderBean) obj;
                    if (refreshMode == 1) {
                        refreshMode = 0;
                        List<CouponPackageBean> couponLists = newOrder.coupons;
                        if (couponLists != null && !couponLists.isEmpty()) {
                            mUserPreference.saveObject(newOrder.coupons, "APP_COUPON_MESSAGE_KEY");
                            try {
                                BaseActivity baseActivity = (BaseActivity) ActivityStack.getInstance().currentActivity();
                                baseActivity.showCouponMessageWindow();
                            } catch (Exception e) {
                            }
                        }
                    }
                    // typeId 2 is stamped on the fetched order before it replaces the current one.
                    // Because refreshMode has already been reset, updateOrderStatus renders
                    // instead of fetching again.
                    newOrder.typeId = 2;
                    updateOrder(newOrder);
                } else if ("-1".equals(info)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    // Info "-1" shows the network error toast. Any other failure hides the bottom
                    // bar, so no stale pay button remains.
                    binding.orderBottomMain.setVisibility(View.GONE);
                    TakeAwayUtils.showMessage(mActivity, Messages.loadDataFailed(), obj);
                }
                break;
            // Cancel reply. The outer "msg" is parsed in every case; on "500" that msg is itself
            // JSON holding "order_desc". Any parse error ends in the generic failure toast.
            case 4613:
                titleBar.setRightEnabled(true);
                try {
                    String msg = new JSONObject(json).getString("msg");
                    if("500".equals(info)){
                        String orderDesc=new JSONObject(msg).getString("order_desc");
                        AppToast.showShort(mContext, orderDesc);
                        // The order is marked cancelled locally, and event 4112 with its id is
                        // posted for other listeners.
                        updateOrderStatus(ProductOrderStatusType.Cancel.getPosition());
                        EventBus.getDefault().post(new BatteryPublishRecord(4112, order.orderid));
                    }else{
                        AppToast.showShort(mContext,msg);
                    }
                }catch (Exception e){
                    AppToast.showShort(mContext,Messages.feedbackSubmitFailed());
                }
                break;
            // Pay-way reset reply. The new parameters are applied only when obj really is an
            // OrderPayResetBean; otherwise the pay way stays unchanged.
            case 4145:
                cancelProgressDialog();
                if ("500".equals(info)) {
                    if (obj == null || !(obj instanceof OrderPayResetBean)) {
                        AppToast.showShort(mContext, PaymentMessages.changePaymentFailed());
                    } else {
                        changePaywaySetPayParameter((OrderPayResetBean) obj);
                    }
                } else {
                    TakeAwayUtils.showMessage(mContext, PaymentMessages.changePaymentFailed(), obj);
                }
        }
        loading = false;
    }

    /**
     * Copies every Alipay and WeChat parameter from the reset reply onto the order, so the next
     * toPay uses the new pay way. The label is refreshed, but the change row's visibility is not
     * recalculated.
     */
    private void changePaywaySetPayParameter(OrderPayResetBean bean) {
        order.pay_way = payWay;
        order.order_url = bean.getOrderUrl();
        order.al_account = bean.getAlAccount();
        order.al_partner_id = bean.getAlPartnerId();
        order.al_public_key = bean.getAlPublicKey();
        order.al_private_key = bean.getAlPrivateKey();
        order.orderInfo = bean.getAlOrderinfo();
        order.wx_prepayid = bean.getWxPrepayid();
        order.wx_timestamp = bean.getWxTimesTamp();
        order.wx_noncestr = bean.getWxNonceStr();
        order.wx_appid = bean.getWxAppId();
        order.wx_partnerid = bean.getWxPartnerId();
        order.wx_apikey = bean.getWxApiKey();
        order.wx_sign = bean.getWxSign();
        order.wxAppage = bean.wxAppage;
        order.wxApplets = bean.wxApplets;
        order.setAl_type(bean.getAl_type());
        binding.orderDetailsPayWayTv.setText("付款方式: " + getPayWayName(order.pay_way));
    }

    /**
     * Handles the pay-result broadcasts registered in registerBroadReceiver.
     */
    public class PayResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // An empty global paying order id accepts the broadcast. A non-empty id that differs
            // from this order's id ignores it.
            if (!TextTimeUtils.isEmptyOrNull(ActionConstants.payingOrderId)
                    && !ActionConstants.payingOrderId.equals(order.orderid)) {
                return;
            }
            // Only the first broadcast after toWxPay is handled. A missing "code" extra defaults
            // to -1 and matches no case.
            if (payInProgress) {
                return;
            }
            payInProgress = true;
            int code = intent.getIntExtra("code", -1);
            switch (code) {
                case 200:
                    payOrderInfo = null;
                    payHandlerStatus();
                    break;
                case 201:
                    weixinPayToOrder(201);
                    break;
                case 202:
                    weixinPayToOrder(202);
                    break;
            }
        }
    }

    /**
     * The user is reloaded from preferences rather than taken from the field. upgradeType is set
     * to 2, and the e-business login runs again to get a fresh id, which is saved under
     * "APP_UNI_USER_KEY" before the upgrade request is sent.
     */
    private void payHandlerStatus() {
        showProgressDialog(Messages.paymentConfirming());
        loginUser = (LoginBean) mUserPreference
                .getObject("APP_USER_KEY");
        upgradeType = 2;
        UniLoginHelper.login(mContext, loginUser.mobile, new UniLoginInfoCallback() {
            @Override
            public void onLoginInfoLoaded(UniLoginInfoBean info) {
                uniLoginInfo = info;
                mUserPreference.saveObject(uniLoginInfo, "APP_UNI_USER_KEY");
                ugradeOrders(order.orderid, uniLoginInfo.getId(), upgradeType, payOrderInfo);
            }
        });
    }

    /**
     * An empty payOrderInfo picks the plain upgrade request and a non-empty one picks the variant
     * that carries it. Both reply to `handler` with tag 4133.
     */
    private void ugradeOrders(String orderId, String userId, int flag, String payOrderInfo) {
        if (TextTimeUtils.isEmptyOrNull(payOrderInfo)) {
            OptimizationRequestHelper.upgradeGpinOrdersUni(mActivity, orderId, userId, flag, handler);

        } else {
            OptimizationRequestHelper.upgradeGpinOrdersbbgUni(mActivity, orderId, userId, flag, payOrderInfo, handler);
        }
    }

    /**
     * Closes any progress dialog and shows a fixed dialog for codes 201 and 202. Other codes only
     * close the dialog.
     */
    private void weixinPayToOrder(int type) {
        cancelProgressDialog();
        switch (type) {
            case 201:
                DialogHelper.showNonCancelableDialog(mContext, "提示", "确定",
                        "支付失败!", null);
                break;
            case 202:
                DialogHelper.showNonCancelableDialog(mContext, "提示", "确定",
                        "您取消了支付!", null);
                break;
        }
    }

    /**
     * A null reply is ignored and the current order is kept. Otherwise the new bean replaces the
     * old one entirely before rendering.
     */
    private void updateOrder(OrderBean newOrder) {
        if (newOrder != null) {
            this.order = newOrder;
            updateOrderStatus(newOrder.order_status);
        }
    }

    /**
     * A ToBeSend status in refreshMode 1 fetches again, and refreshMode stays 1 so the reply can
     * show coupons. Any other case writes the status onto the order, rebuilds the title bar and
     * re-renders everything.
     */
    private void updateOrderStatus(int orderStatus) {
        if (orderStatus == ProductOrderStatusType.ToBeSend.getPosition() && refreshMode == 1) {
            showProgressDialog();
            if (order != null) {
                if (TextTimeUtils.isEmptyOrNull(order.user_id)) {
                    order.user_id = uniLoginInfo.getId();
                }
                getOrderDetail(order.user_id, order.orderid);
            } else {
                getOrderDetail(userId, orderId);
            }
        } else {
            order.order_status = orderStatus;
            initTitleBar(orderStatus);
            displayData(order);
        }
    }

    /**
     * Asks for confirmation with the sender's phone number, then requests the phone permission
     * with that number.
     */
    public void callToMerchant() {
        if (order != null && !TextUtils.isEmpty(order.sender.getPhone())) {
            DialogUtils.Dialogs.showCallPhoneDialog(mContext, order.sender.getPhone(), new VoidCallback() {
                @Override
                public void onCallBack() {
                    requestPhonePerssion(order.sender.getPhone());
                }
            });
        }
    }

    /**
     * The chat manager is initialised on every call before opening a conversation with the
     * sender's chat user name. Nothing happens when the sender or that name is missing.
     */
    public void chatToCustomerService() {
        if (order.sender != null && !TextTimeUtils.isEmptyOrNull(order.sender.getHxuname())) {
            ChatManager.getInstance().init(mContext);
            ChatManager.getInstance().openChat(order.sender.getHxuname(), false);
        }
    }

    /**
     * Needs the user cached in initData. After a fresh login and a confirmation dialog, it sends
     * upgrade type 6 with no payOrderInfo, so the plain variant is used and the handler takes the
     * receipt branch.
     */
    private void confirmOrder() {
        if (loginUser != null&&order !=null) {
            UniLoginHelper.login(mContext, loginUser.mobile, new UniLoginInfoCallback() {
                @Override
                public void onLoginInfoLoaded(UniLoginInfoBean info) {
                    uniLoginInfo = info;
                    mUserPreference.saveObject(uniLoginInfo, "APP_UNI_USER_KEY");
                    DialogUtils.Dialogs.confirmOrderReceive(mContext, new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            showProgressDialog();
                            upgradeType=6;
                            ugradeOrders(order.orderid, uniLoginInfo.getId(), upgradeType, null);
                        }
                    });
                }
            });
        }
    }

    /**
     * Runs on the main thread. Event 4120 for this order fetches again, but not while another
     * request is loading, which prevents overlapping fetches. Event 4115 hides the comment button
     * for any order.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderDiscussEvent(BatteryPublishRecord record) {
        if (record != null
                && record.id == 4120) {
            if (order != null && !loading) {
                if (order.orderid.equals(String.valueOf(record.text))) {
                    showProgressDialog();
                    if (TextTimeUtils.isEmptyOrNull(order.user_id) && uniLoginInfo != null) {
                        order.user_id = uniLoginInfo.getId();
                    }
                    getOrderDetail(order.user_id, order.orderid);
                }
            }
        }
        if (record != null
                && record.id == 4115) { // 评价成功
            binding.detail.discussImage.setVisibility(View.GONE);

        }

    }

    /**
     * 跳转至物流信息界面
     */
    public void toLogisticsInfo() {
        // The tracking URL is built from the express type and number. String.valueOf turns a null
        // number into "null" rather than throwing.
        Bundle mBundle = new Bundle();
        String url = UrlBuilder.expressUrl(String.valueOf(order.express_type), String.valueOf(order.express_no));
        mBundle.putString("uri_key", url);
        mBundle.putString("name", getString(R.string.title_webview_order_logistics));
        mBundle.putBoolean("shareflag", false);

        Intent it = new Intent();
        it.putExtras(mBundle);
        it.setClass(getActivity(), WebViewActivity.class);
        getActivity().startActivity(it);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 1001 with extras starts the upgrade flow. Result 1002 for this order posts event
        // 4112 and marks the order as Applying without a fetch.
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK && data.getExtras() != null) {
                payHandlerStatus();
            }
        } else if (requestCode == 1002) {
            if (resultCode == Activity.RESULT_OK) {
                Bundle resBundle = data.getExtras();
                if (resBundle != null) {
                    String resOrderId = resBundle.getString("orderid");
                    if (order.orderid.equals(resOrderId)) {
                        EventBus.getDefault().post(new BatteryPublishRecord(4112, order.orderid));
                        updateOrderStatus(ProductOrderStatusType.Applying.getPosition());
                    }
                }
            }
        }

    }

    /**
     * Cancels the timer and drops pending handler messages, so no callback touches views after
     * destruction. It then unregisters both receivers and EventBus, matching their registrations.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        handler.removeCallbacksAndMessages(null);
        broadcastManager.unregisterReceiver(payResultReceiver);// 删除广播接收者
        broadcastManager.unregisterReceiver(uploadReceiver);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Created with the looper of the thread that builds the fragment. Only messages tagged 4133
     * are handled, and upgradeType decides which flow the reply belongs to.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            cancelProgressDialog();
            NetStatus status = (NetStatus) msg.obj;
            if (status.reponseTag == 4133) {
                // Receipt confirmation. On "500" the msg JSON is read as a UniTakeOrderStatusBean
                // for the reward dialog. Closing the dialog posts event 4114 and marks the order
                // Finish. A JSON error only prints the stack trace.
                if (upgradeType == 6) {
                    if ("500".equals(status.info)) {
                        try {
                            UniTakeOrderStatusBean statusBean = (UniTakeOrderStatusBean) JsonUtils.fromJson2(new JSONObject(status.json).getString("msg"), UniTakeOrderStatusBean.class);
                            DialogUtils.Dialogs.showSignSuccess(mContext, PaymentMessages.uniTakeOrderRewardText(statusBean), new VoidCallback() {
                                @Override
                                public void onCallBack() {
                                    EventBus.getDefault().post(new BatteryPublishRecord(4114, order.orderid));
                                    updateOrderStatus(ProductOrderStatusType.Finish.getPosition());
                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        TakeAwayUtils.showJsonMessage(mContext, Messages.operationFailed(), status.json);
                    }
                } else {
                    // Payment upgrade. On "500", event 4113 is posted. Confirming the dialog sets
                    // refreshMode to 1, so updateOrderStatus(ToBeSend) fetches the paid order
                    // instead of rendering stale data.
                    if ("500".equals(status.info)) {
                        EventBus.getDefault().post(new BatteryPublishRecord(4113, order.orderid));

                        DialogHelper.showNonCancelableDialog(mContext, "提示", "确定",
                                "订单支付成功!", new VoidCallback() {
                                    @Override
                                    public void onCallBack() {
                                        refreshMode = 1;
                                        updateOrderStatus(ProductOrderStatusType.ToBeSend.getPosition());
                                    }
                                });
                    } else {
                        try {
                            // optString yields an empty message when "msg" is missing. The retry
                            // button runs the whole upgrade flow again, including the login.
                            String errMsg = new JSONObject(status.json).optString("msg");
                            DialogUtils.Dialogs.showRetryOrderDialog(mContext, new VoidCallback() {
                                @Override
                                public void onCallBack() {
                                    payHandlerStatus();
                                }
                            },errMsg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    };

    /**
     * Listens for upload-task broadcasts. Only status 2 for ORDER tasks hides the comment button,
     * and the extra must be present for the status check.
     */
    public final BroadcastReceiver uploadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK".equals(intent.getAction())) {
                UploadItem uploadItem = (UploadItem) intent.getSerializableExtra("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
                if (uploadItem.getStatus() == 2
                        && uploadItem.getType() == TaskType.ORDER.getCode()) {
                    if (uploadItem.getStatus() == 2) {
                        discussSuccedChangeState(uploadItem);
                    }
                }
            }
        }
    };

    /**
     * Ignores the upload item. Any matching order upload hides the comment button, whichever order
     * it belongs to.
     */
    private void discussSuccedChangeState(UploadItem uploadItem) {
        binding.detail.discussImage.setVisibility(View.GONE);
    }

}
