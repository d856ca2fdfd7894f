/*
 * Runs the online payment screen for a takeaway order passed in the launching intent. It shows the
 * order total and a payment deadline countdown, loads the user's balance into a balance view, and
 * lets the user pick Alipay, Weixin or Stripe for the rest. The confirm button asks the server for
 * payment data, and payByChannel hands that data to the chosen channel. Alipay reports through
 * callbacks and Weixin through a local broadcast: on success submitOutOrderStatus sends status 2
 * and netHandler opens the success screen, while on failure applyBalancePayment books the balance
 * part as paid. The fields payAmount, pendingBalance and paidAmount are shared by the button text,
 * the channel selection and these result paths.
 */
package com.talsara.wodeshaoyang.activity.takeawayuni;

import adapter.PayWayAdapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.AdapterView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.ebusinessuni.UniLoginInfoBean;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.find.AddOrderEntity;
import com.talsara.wodeshaoyang.data.find.PayWayEntity;
import com.talsara.wodeshaoyang.data.helper.NetStatus;
import com.talsara.wodeshaoyang.data.helper.RunErrandsHelper;
import com.talsara.wodeshaoyang.data.helper.UniTakeAwayRequestHelper;
import com.talsara.wodeshaoyang.data.home.AppPaymentEntity;
import com.talsara.wodeshaoyang.data.runerrands.RunErrandsBalance;
import com.talsara.wodeshaoyang.data.stripe.StripePayParam;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayOutShopBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayPayBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeawayOrderBean;
import com.talsara.wodeshaoyang.enums.PayWayType;
import com.talsara.wodeshaoyang.utils.DateUtils;
import com.talsara.wodeshaoyang.view.BalancePaymentView;

import app.dialog.TakeawayPayDetailDialog;

import app.binding.TakeawayPayBinding;
import app.callback.VoidCallback;
import app.event.BatteryPublishRecord;
import app.event.OrderPriceEvent;
import app.strings.Messages;
import app.strings.PaymentMessages;
import alipay.AlipayHelper;
import alipay.PayOrder;

import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.CountDownTicker;
import app.util.DialogUtils;
import app.util.IntentNavigator;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.UploadPaths;
import app.util.ViewStyles;

import broadcast.LocalBroadcastManager;
import eventbus.EventBus;
import weixin.WeixinPayer;

import util.DensityUtils;
import app.util2.Logger;
import app.util2.TextTimeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UniTakeAwayPayActivity extends BaseTitleBarActivity2 {

    /**
     * Read in initWidget from the "TAKEAWAY_ORDER_BEAN" extra that start44 stores. Most methods
     * use it without a null check, so the activity must be started with an order.
     */
    public UniTakeawayOrderBean takeawayOrder;


    public LoginBean loginBean;


    /**
     * Account id sent with every server call here. Without it, requestPayOrder returns silently
     * and requestSingleOrderPay skips the balance load; submitOutOrderStatus re-reads it before
     * use.
     */
    public UniLoginInfoBean uniLoginInfo;


    public PayResultReceiver payResultReceiver;
    public LocalBroadcastManager localBroadcastManager;
    public CountDownTicker countDownTimer;

    /**
     * Passed to submitOutOrderStatus. Both success paths set it to null right before that call,
     * and the retry dialog in netHandler passes its current value again.
     */
    public String pendingPayToken;

    /**
     * Handles the pay-result broadcast registered in registerPayReceiver by its "code" extra. 200
     * confirms the order with the server, 201 and 202 go to weixinPayToOrder, and any other value,
     * including a missing code read as -1, is ignored.
     */
    public class PayResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("csl.find.shop.pay.succed.broadcast")) {
                // Only the first result after payByWeixin gets through, so a repeated broadcast
                // cannot confirm the order or book the balance twice. The field starts false, so
                // one broadcast arriving before any payment is also handled.
                if (payCallbackHandled) {
                    return;
                }
                payCallbackHandled = true;
                int code = intent.getIntExtra("code", -1);
                switch (code) {
                    case 200:
                        // 支付成功
                        pendingPayToken = null;
                        submitOutOrderStatus(pendingPayToken);
                        break;
                    case 201:
                        // 支付失败
                        weixinPayToOrder(201);
                        break;
                    case 202:
                        weixinPayToOrder(202);
                        break;
                    default:
                        break;
                }
            }
        }

    }

    public UniTakeAwayPayBean payOrder;  //申请支付后返回的实体
    public double payAmount; // 需要支付的金额
    /**
     * Sum of the four amounts the balance view last reported, not yet settled. refreshPayButton
     * compares it with payAmount, and applyBalancePayment moves it into paidAmount and resets it
     * to 0.
     */
    public double pendingBalance = 0.00;
    /**
     * Balance option index from the balance view; requestPayOrder turns 1, 2 and 3 into its two
     * 0/1 flags.
     */
    public int payWayIndex;
    /**
     * Balance part of the current choice; applyBalancePayment deducts it from
     * runErrandsBalance.balance and adds it to order_balance.
     */
    public double balanceAmount = 0.00;
    public double balanceOther = 0.00;
    public double redMoneyOther = 0.00;
    /**
     * Red-money part that applyBalancePayment moves from runErrandsBalance.redmoney to
     * order_redmoney.
     */
    public double redMoneyAmount = 0.00;
    public List balanceItems = new ArrayList();
    public PayWayAdapter payWayAdapter;// 支付方式

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    /**
     * Stores the order under the key initWidget reads back, so callers must pass a non-null order
     * to get a working screen.
     */
    public static void start44(Context context, UniTakeawayOrderBean orderBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("TAKEAWAY_ORDER_BEAN", orderBean);
        ActivityLauncher.startActivityWithBundle(context, UniTakeAwayPayActivity.class, bundle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The string "false" from DateUtils.remainingSeconds disables and greys the confirm button at
     * once. Any other value is parsed as a long, where a non-numeric string would throw
     * NumberFormatException, and drives a CountDownTicker.
     */
    private void startCountDown() {
        String countDown = DateUtils.remainingSeconds(takeawayOrder.getTime, takeawayOrder.countdown);
        if (countDown.equals("false")) {
            binding.sureCommitPayTv.setEnabled(false);
            binding.sureCommitPayTv.setBackgroundColor(getResources().getColor(R.color.gray_8e));
        } else {
            countDownTimer = new CountDownTicker(Long.parseLong(countDown), 10L);
            countDownTimer.start();
            countDownTimer.setListener(new CountDownTicker.CountdownListener() {
                @Override
                public void onTimeChanged(int h1, int h2, int mi1, int mi2) {
                    // Each tick gives two hour digits and two minute digits, so 0, 1, 2, 5 shows
                    // "01:25".
                    binding.timeSe1Tv.setText("" + h1 + h2 + ":" + mi1 + mi2);
                    // All four digits at zero means the deadline passed. The ticker stops, the
                    // button is disabled, and a non-cancelable dialog offers to reorder by opening
                    // the shop page built from the order's company_id and prod_count.
                    if (h1 == 0 && h2 == 0 && mi1 == 0 && mi2 == 0) {
                        countDownTimer.cancel();
                        binding.sureCommitPayTv.setEnabled(false);
                        binding.sureCommitPayTv.setBackgroundColor(getResources().getColor(R.color.gray_8e));
                        app.dialog.DialogHelper.showNonCancelableDialog(
                                UniTakeAwayPayActivity.this.mContext, "提示",
                                "重新下单", "支付超时，请重新下单", new VoidCallback() {

                                    @Override
                                    public void onCallBack() {
                                        UniTakeAwayOutShopBean shopBean = new UniTakeAwayOutShopBean();
                                        shopBean.prod_count = takeawayOrder.prod_count;
                                        shopBean.id = takeawayOrder.company_id;
                                        IntentNavigator.openTakeawayShop(UniTakeAwayPayActivity.this.mContext, shopBean, shopBean.prod_count, 0);
                                    }
                                });

                    }
                }

            });
        }

    }


    @Override
    public void onBackPressed() {
        // Back, and the title-bar left button that calls this, opens the details screen of the
        // same order and finishes this one instead of returning to the previous screen.
        UniTakeAwayOrderDetailsActivity.start(mContext, takeawayOrder);
        finish();

    }

    public TakeawayPayBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSwipeBackLayout().setEdgeTrackingEnabled(0);
    }

    @Override
    public void onDestroy() {
        // Cancelling the ticker keeps ticks from touching views after destruction. Removing
        // netHandler messages stops a late status reply from opening the success screen.
        // localBroadcastManager is only set by registerPayReceiver, which runs from initWidget.
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        localBroadcastManager.unregisterReceiver(payResultReceiver);
        netHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void setRootView() {
        binding = TakeawayPayBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initWidget() {
        // Step order matters. The order bean is read before startCountDown and bindOrderInfo use
        // it, bindOrderInfo sets payAmount before the balance request, and setupPayWayList creates
        // payWayAdapter, which refreshPayButton needs, before that request is sent.
        super.initWidget();

        setTitle("在线支付");

        loginBean = (LoginBean) mUserPreference
                .getObject("APP_USER_KEY");
        uniLoginInfo = BaseApplication.getInstance().getUniLoginInfo();

        takeawayOrder = (UniTakeawayOrderBean) getIntent().getSerializableExtra("TAKEAWAY_ORDER_BEAN");
        setmOnLeftClickListener(new TitleLeftClickListener() {

            @Override
            public void onClick() {
                onBackPressed();
            }
        });
        ViewStyles.applyTransparentBackground(binding.sureCommitPayTv);

        startCountDown();
        registerPayReceiver();
        bindOrderInfo();
        binding.balancePaymentView.setBalanceCall(new BalancePaymentView.BalanceCallback() {
            @Override
            public void onBalanceChanged(double balanceAmt, double balanceExtraAmt, double redBalanceAmt,
                                         double redExtraAmt, int payWayIdx, List selectedItems) {
                payWayIndex = payWayIdx;
                // pendingBalance combines all four reported amounts via NumberFormats.addFour. The
                // individual parts are kept too, so applyBalancePayment can move them between the
                // balance fields later.
                pendingBalance = NumberFormats.addFour(balanceAmt, redExtraAmt, balanceExtraAmt, redBalanceAmt);
                balanceAmount = balanceAmt;
                balanceOther = balanceExtraAmt;
                redMoneyOther = redBalanceAmt;
                redMoneyAmount = redExtraAmt;
                balanceItems = selectedItems;
                refreshPayButton();
            }
        });
        setupPayWayList();

        loading();
        requestSingleOrderPay();

        binding.takeawayDetailNameTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new TakeawayPayDetailDialog(mContext, takeawayOrder)
                                .show();
                    }
                });
        binding.sureCommitPayTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        requestPayOrder();
                    }
                });
    }

    /**
     * Loads the user's balance for this order and is called again after a "510" pay reply. Without
     * a Uni account no request is sent, and loadSuccess ends the loading state at once, leaving
     * the balance view as the layout set it.
     */
    private void requestSingleOrderPay() {
        if (uniLoginInfo != null) {
            RunErrandsHelper.getOrderPayAloneUni(this, uniLoginInfo.getId(),
                    takeawayOrder.orderid, 1);
        } else {
            loadSuccess();
        }

    }

    private void bindOrderInfo() {
        if (takeawayOrder == null) return;
        binding.takeawayStoreNameTv.setText(takeawayOrder.shop_name);
        binding.takeawayPayPriceTv.setText(takeawayOrder.actual_fee);
        binding.takeawayPayPriceUnitTv.setText(PriceFormatter.getUnit());

        // A zero fee shows the bare "确认支付" label; otherwise the formatted fee is appended.
        if (!TextTimeUtils.isEmptyOrNull(takeawayOrder.actual_fee)
                && Double.valueOf(takeawayOrder.actual_fee) == 0) {
            binding.sureCommitPayTv.setText("确认支付");
        } else {
            binding.sureCommitPayTv.setText("确认支付" + PriceFormatter.format(takeawayOrder.actual_fee));
        }

        // actual_fee is parsed even when empty, so an empty or non-numeric fee throws
        // NumberFormatException here.
        payAmount = Double.valueOf(takeawayOrder.actual_fee);
    }

    private double getPayAmount() {
        return payAmount;
    }

    private void setupPayWayList() {
        // buildPayWayList must run before the adapter is built, because it sets
        // selectedPayWayIndex, which is passed as the initial selection.
        List mPayWayList = buildPayWayList();
        payWayAdapter = new PayWayAdapter(this, mPayWayList,
                selectedPayWayIndex);
        binding.paywayLv.setAdapter(payWayAdapter);
        binding.paywayLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // While the balance covers the whole amount, taps keep the adapter at -1 so no
                // channel stays chosen; otherwise the tapped row becomes the selection.
                if (pendingBalance >= getPayAmount()) {
                    payWayAdapter.setSelectedIndex(-1);
                } else {
                    payWayAdapter.setSelectedIndex(position);
                }
            }
        });
    }

    public int selectedPayWayIndex = 0;

    @SuppressWarnings({"rawtypes", "unchecked"})
    private List buildPayWayList() {

        ArrayList payWayList = new ArrayList();
        List mPaymentList = mAppcation.getAppConfig().getmPaymentList();
        if (mPaymentList != null) {
            int len = mPaymentList.size();
            for (int n = 0; n < len; n++) {
                PayWayEntity payWay = new PayWayEntity();
                AppPaymentEntity appPayment = (AppPaymentEntity) mPaymentList
                        .get(n);
                payWay.payType = appPayment.name;
                payWay.payName = appPayment.title;

                if (PayWayType.ALIPAY_TYPE.getKey().equals(appPayment.name)) { //alipay
                    payWay.url = PayWayType.ALIPAY_TYPE.getIconRes();
                    payWayList.add(payWay);
                } else if (PayWayType.WEIXIN_TYPE.getKey().equals(appPayment.name)) {
                    payWay.url = PayWayType.WEIXIN_TYPE.getIconRes();
                    payWayList.add(payWay);
                } else if (PayWayType.STRIPE_TYPE.getKey().equals(appPayment.name)) {
                    payWay.url = PayWayType.STRIPE_TYPE.getIconRes();
                    payWayList.add(payWay);
                }
            }
        }
        for (int j = 0; j < payWayList.size(); j++) {
            boolean isChecked = false;
            if (!TextTimeUtils.isEmptyOrNull(takeawayOrder.pay_way)) {
                if (((PayWayEntity) payWayList.get(j)).payType
                        .equals(takeawayOrder.pay_way)) {
                    isChecked = true;
                }
            }
            if (isChecked) {
                selectedPayWayIndex = j;
                break;
            }
        }

        return payWayList;
    }

    /**
     * Balance snapshot from the server. applyBalancePayment updates it locally after a partial
     * payment and rebinds the view with it.
     */
    public RunErrandsBalance runErrandsBalance;
    public int balanceMode;

    /**
     * Shows the balance view for the current payAmount, then refreshes the button and channel
     * selection.
     */
    private void onBalanceLoaded(RunErrandsBalance balance) {
        binding.balancePaymentView.setVisibility(View.VISIBLE);
        binding.balancePaymentView.bind(balance, "" + payAmount, balanceMode, getSupportFragmentManager());
        refreshPayButton();
    }

    private void refreshPayButton() {
        // mPay is 0 when the chosen balance covers the amount; for example payAmount 30 and
        // pendingBalance 30 give the plain "确认支付" label and no channel. Otherwise it is the
        // remainder from NumberFormats.subtract3.
        double mPay = pendingBalance >= payAmount ? 0 : NumberFormats.subtract3(payAmount, pendingBalance);
        // Once something was paid, setPayButtonText adds a smaller "(已支付 …)" note. The title is
        // "确认支付" when nothing remains and "继续支付" with the remainder otherwise.
        if (paidAmount > 0) {
            if (mPay <= 0) {
                setPayButtonText("确认支付", " (已支付" + PriceFormatter.format("" + paidAmount) + ")");
            } else {
                setPayButtonText("继续支付" + PriceFormatter.format(NumberFormats.formatDisplayPrice("" + mPay)),
                        " (已支付" + PriceFormatter.format("" + paidAmount) + ")");
            }
        } else {
            if (mPay == 0) {
                binding.sureCommitPayTv.setText("确认支付");
            } else {
                binding.sureCommitPayTv.setText("确认支付" + PriceFormatter.format(NumberFormats.formatDisplayPrice("" + mPay)));
            }
        }
        updatePayWaySelection();
    }

    // 余额部分已支付：记入已支付金额，并刷新余额与按钮
    private void applyBalancePayment() {
        // Only acts when a balance amount was chosen, and then needs runErrandsBalance already
        // loaded by the balance reply.
        if (pendingBalance > 0) {
            paidAmount = NumberFormats.add(pendingBalance, paidAmount);
            payAmount = NumberFormats.subtract3(payAmount, pendingBalance);
            pendingBalance = 0;
            // Only balanceAmount and redMoneyAmount move from the account fields into the order
            // fields. The view is rebound with the reduced payAmount so it offers the new
            // remainder.
            runErrandsBalance.balance = NumberFormats.subtract3(runErrandsBalance.balance, balanceAmount);
            runErrandsBalance.redmoney = NumberFormats.subtract3(runErrandsBalance.redmoney, redMoneyAmount);
            runErrandsBalance.order_balance = NumberFormats.add(runErrandsBalance.order_balance, balanceAmount);
            runErrandsBalance.order_redmoney = NumberFormats.add(runErrandsBalance.order_redmoney, redMoneyAmount);
            binding.balancePaymentView.bind(runErrandsBalance, "" + payAmount, balanceMode, getSupportFragmentManager());
        }
        // Uses payAmount directly rather than subtracting pendingBalance as refreshPayButton does,
        // because pendingBalance was just folded into it.
        if (paidAmount > 0) {
            if (payAmount <= 0) {
                setPayButtonText("确认支付", " (已支付" + PriceFormatter.format("" + paidAmount) + ")");
            } else {
                setPayButtonText("继续支付" + PriceFormatter.format(NumberFormats.formatDisplayPrice("" + payAmount)),
                        " (已支付" + PriceFormatter.format("" + paidAmount) + ")");
            }
        } else {
            binding.sureCommitPayTv.setText("确认支付" + PriceFormatter.format(NumberFormats.formatDisplayPrice("" + payAmount)));
        }
    }

    // 主文字 15，已支付说明 11
    private void setPayButtonText(String title, String subTitle) {
        SpannableString text = new SpannableString(title + subTitle);
        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. The first span sizes the title and the
        // second sizes the note, both converted from dp to pixels.
        text.setSpan(new AbsoluteSizeSpan(DensityUtils.dp2px(mContext, 15.0F)), 0, title.length(), 33);
        text.setSpan(new AbsoluteSizeSpan(DensityUtils.dp2px(mContext, 11.0F)), title.length(), text.length(), 33);
        binding.sureCommitPayTv.setText(text);
    }

    /**
     * Selects no channel (-1) when the balance covers the amount; otherwise selects row 0,
     * whatever selectedPayWayIndex was.
     */
    private void updatePayWaySelection() {
        if (pendingBalance >= getPayAmount()) {
            payWayAdapter.setSelectedIndex(-1);
        } else {
            payWayAdapter.setSelectedIndex(0);
        }
    }

    /**
     * Sends the order, user and shop ids, the channel name and two 0/1 flags taken from
     * payWayIndex; index 0 or any other value sends both as 0. The progress dialog stays until
     * dispatchNetResponse handles tag 5669.
     */
    private void requestPayOrder() {
        if (uniLoginInfo == null) return;
        showProgressDialog();
        boolean useAppVip = false;
        boolean useFool = false;
        switch (payWayIndex) {
            case 1:
                useFool = true;
                break;
            case 2:
                useAppVip = true;
                break;
            case 3:
                useFool = true;
                useAppVip = true;
                break;
        }
        // "alipay" is sent when the adapter reports no selected pay way.
        String payWay = "alipay";
        if (payWayAdapter.getSelectedPay() != null) {
            payWay = payWayAdapter.getSelectedPay().payType;
        }
        UniTakeAwayRequestHelper.payOrderMethod(this, takeawayOrder.orderid,
                uniLoginInfo.getId(), takeawayOrder.company_id,
                payWay, useFool ? 1 : 0, useAppVip ? 1 : 0);
    }

    public double paidAmount; // 已经支付成功的金额

    /**
     * Receives the reply to the status update that changePayOrderHandler sends; msg.obj must be a
     * NetStatus.
     */
    public Handler netHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            NetStatus netStatus = (NetStatus) msg.obj;

            switch (netStatus.reponseTag) {
                // Info "500" opens the success screen. Any other value shows the server's "msg",
                // which is empty if the body is empty or not JSON, in a dialog whose retry resends
                // the status update with the current pendingPayToken.
                case 5648:
                    cancelProgressDialog();
                    if ("500".equals(netStatus.info)) {
                        UniTakeAwayPayActivity.this.openPaySuccess();

                    } else {
                        String result = "";
                        try {
                            if (!TextTimeUtils.isEmptyOrNull(netStatus.json)) {
                                JSONObject mObject = new JSONObject(netStatus.json);
                                result = mObject.optString("msg");
                            }
                        } catch (JSONException e) {
                            Logger.logError(e.toString());
                        }
                        DialogUtils.Dialogs.showRetryOrderDialog(UniTakeAwayPayActivity.this.mContext, new VoidCallback() {

                            @Override
                            public void onCallBack() {
                                submitOutOrderStatus(pendingPayToken);
                            }
                        }, result);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private void changePayOrderHandler(String userId, String orderId, int status, String payToken) {
        // Passing netHandler routes this reply to handleMessage rather than dispatchNetResponse.
        UniTakeAwayRequestHelper.outOrderStatusHandler(getApplicationContext(), userId, orderId, status, payToken, netHandler);
    }

    /**
     * Re-reads the login data, then sends status 2 for the order behind a progress dialog; a null
     * Uni account here would throw on getId.
     */
    private void submitOutOrderStatus(String payToken) {
        loginBean = (LoginBean) mUserPreference
                .getObject("APP_USER_KEY");
        uniLoginInfo = BaseApplication.getInstance().getUniLoginInfo();
        showProgressDialog(Messages.paymentConfirming());
        changePayOrderHandler(uniLoginInfo.getId(), takeawayOrder.orderid, 2, payToken);
    }

    /**
     * Posts a BatteryPublishRecord with 4113 and the order id on EventBus, opens the success
     * screen and finishes, so back cannot return to payment.
     */
    private void openPaySuccess() {
        AppToast.showShort(mContext, PaymentMessages.paymentSuccess());
        // 去外卖支付成功界面
        EventBus.getDefault().post(new BatteryPublishRecord(4113, takeawayOrder.orderid));
        UniTakeAwayPaySuccessActivity.launcher(mContext, takeawayOrder);
        finish();
    }

    /**
     * 启动支付方式
     */
    private void payByChannel() {
        // A zero fee from the server skips every channel and opens the success screen directly,
        // without the toast or event of openPaySuccess.
        if (payOrder.actualFee == 0) {
            UniTakeAwayPaySuccessActivity.launcher(mContext, takeawayOrder);
            finish();
        } else {
            // Each non-zero payment first posts an OrderPriceEvent with order id, fee and channel.
            // A channel other than the three known names goes straight to openPaySuccess.
            OrderPriceEvent event = new OrderPriceEvent(takeawayOrder.orderid, payOrder.actualFee, payOrder.payWay);
            EventBus.getDefault().post(event);
            if (payOrder.payWay.equals("alipay")) {
                payByAlipay();
            } else if (payOrder.payWay.equals("weixin")) {
                payByWeixin();
            } else if (payOrder.payWay.equals("stripe")) {
                payByStripe();
            } else {
                openPaySuccess();
            }
        }
    }

    /**
     * Books the balance part chosen for this attempt via applyBalancePayment, then shows a
     * non-cancelable dialog: the cancel text for 202 and the failure text for any other code.
     */
    private void weixinPayToOrder(int code) {
        applyBalancePayment();
        String payTitle;
        switch (code) {
            case 202:
                payTitle = "您取消了支付!";
                break;
            default:
                payTitle = "订单支付失败!";
                break;
        }
        app.dialog.DialogHelper.showNonCancelableDialog(mContext, "支付提示", "确定",
                payTitle, null);
    }

    public boolean payCallbackHandled;

    /**
     * Finds the Stripe entry in the configured payments and fills a StripePayParam with its
     * publishable key and the fee.
     */
    private void payByStripe() {
        List payList = mAppcation.getAppConfig().getmPaymentList();
        for (int i = 0; i < payList.size(); i++) {
            AppPaymentEntity payEntity = (AppPaymentEntity) payList.get(i);
            if (PayWayType.STRIPE_TYPE.getKey().equals(payEntity.name)) {
                StripePayParam payParam = new StripePayParam();
                payParam.setAppKey(payEntity.config.publishable_key);
                payParam.setMonkey("" + payOrder.actualFee);
            }
        }
    }


    /**
     * Copies the Weixin prepay fields of the server reply into a Weixin object and creates a
     * WeixinPayer with the shop name and order id. payCallbackHandled is cleared afterwards so the
     * next pay-result broadcast is acted on.
     */
    private void payByWeixin() {
        AddOrderEntity.Weixin weixin = new AddOrderEntity().new Weixin();
        weixin.setAppid(payOrder.wxAppid);
        weixin.setApikey(payOrder.wxApikey);
        weixin.setNoncestr(payOrder.wxNoncestr);
        weixin.setPartnerid(payOrder.wxPartnerid);
        weixin.setPrepayid(payOrder.wxPrepayid);
        weixin.setSign(payOrder.wxSign);
        weixin.setTimestamp(payOrder.wxTimestamp);
        weixin.setWxAppage(payOrder.wxAppage);
        weixin.setWxApplets(payOrder.wxApplets);
        new WeixinPayer(UniTakeAwayPayActivity.this.mContext, takeawayOrder.shop_name, takeawayOrder.orderid, weixin);
        payCallbackHandled = false;
    }


    private void payByAlipay() {

        // The PayOrder takes the reply's account, keys, order number, notify url, fee, pay info
        // and type, with the order name as body and subject and the order id as remark.
        PayOrder order = new PayOrder();
        order.setSeller(payOrder.alAccount);
        order.setPrivateKey(payOrder.alPrivateKey);
        order.setPayTime(payOrder.addTime);
        order.setRemark(takeawayOrder.orderid);
        order.setOrderNo(payOrder.orderNo);
        order.setPartner(payOrder.alPartnerId);
        order.setNotifyUrl(payOrder.orderUrl);
        order.setTotalFee("" + payOrder.actualFee);
        order.setToken(payOrder.alPublicKey);
        order.setBody(takeawayOrder.order_name);
        order.setSubject(takeawayOrder.order_name);
        order.setPayUrl(payOrder.orderInfo);
        order.setPayType(payOrder.getAl_type());

        new AlipayHelper(this).pay2(order,
                new AlipayHelper.PayCallback() {
                    @Override
                    public void onPayWaitResult() {
                        AppToast.showShort(UniTakeAwayPayActivity.this.mContext, PaymentMessages.paymentConfirming());
                    }

                    @Override
                    public void onPayFailre(int retCode) {
                        // Failures after destruction are ignored. Otherwise the chosen balance is
                        // booked, retCode 6001 shows the alipay_cancel_pay text instead of the
                        // generic message, and the dialog is skipped while finishing.
                        if (!UniTakeAwayPayActivity.this.isDestoryed()) {
                            applyBalancePayment();
                            // 支付失败，提示用户
                            String errMsg = "支付失败";
                            if (retCode == 6001) {
                                errMsg = UniTakeAwayPayActivity.this
                                        .getResources().getString(
                                                R.string.alipay_cancel_pay);
                            }
                            if (!UniTakeAwayPayActivity.this.isFinishing()) {

                                app.dialog.DialogHelper.showNonCancelableDialog(
                                        UniTakeAwayPayActivity.this.mContext,
                                        "提示", "确定", errMsg, null);
                            }
                        }
                    }

                    @Override
                    public void onPaySuccess(PayOrder order) {
                        // As with Weixin code 200, success only confirms with the server; the
                        // success screen opens when netHandler receives "500".
                        if (UniTakeAwayPayActivity.this.isDestoryed()) {
                            return;
                        }
                        UniTakeAwayPayActivity.this.pendingPayToken = null;
                        UniTakeAwayPayActivity.this
                                .submitOutOrderStatus(UniTakeAwayPayActivity.this.pendingPayToken);
                    }
                });

    }

    private void registerPayReceiver() {
        payResultReceiver = new PayResultReceiver();
        // Listens only for the pay-result action that PayResultReceiver checks; onDestroy
        // unregisters using the fields set here.
        IntentFilter filter = new IntentFilter("csl.find.shop.pay.succed.broadcast");
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        localBroadcastManager.registerReceiver(payResultReceiver, filter);
    }

    @Override
    public void dispatchNetResponse(String info, int requestTag,
                                    String responseString, Object data) {
        super.dispatchNetResponse(info, requestTag, responseString, data);
        switch (requestTag) {
            case 71442:
                // A "500" reply carrying a RunErrandsBalance shows the balance view; every other
                // reply hides it. loadSuccess runs in every branch, ending the loading state
                // started in initWidget or after a "510" reply.
                if (info.equals("500")) {
                    if (data != null && data instanceof RunErrandsBalance) {
                        runErrandsBalance = (RunErrandsBalance) data;
                        // When bit 32 of the order's buyType is set, takeawayvip is forced to 1
                        // before the view is bound.
                        if ((takeawayOrder.buyType & 32) == 32) {
                            runErrandsBalance.takeawayvip = 1;
                        }
                        onBalanceLoaded(runErrandsBalance);
                    } else {
                        binding.balancePaymentView.setVisibility(View.GONE);
                    }
                } else {
                    binding.balancePaymentView.setVisibility(View.GONE);
                }
                loadSuccess();
                break;

            case 5669:
                cancelProgressDialog();
                // "500" with a bean goes to payByChannel, and a null bean gets a failure toast.
                // "-1" shows a network error. "510" means the balance changed, so it is reloaded
                // under a loading state before the user confirms again. Other values go to
                // showToastOrFallback with the data.
                if (info.equals("500")) {
                    payOrder = (UniTakeAwayPayBean) data;
                    if (payOrder != null) {
                        payByChannel();
                    } else {
                        AppToast.showShort(mContext, Messages.operationFailed());
                    }
                } else if (info.equals("-1")) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else if (("510").equals(info)) {
                    AppToast.showShort(mContext, "您的" + UploadPaths.getMoneyName() + "余额有变化");
                    this.loading();
                    requestSingleOrderPay();
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(),
                            data);
                }
                break;
            default:
                break;
        }
    }

}
