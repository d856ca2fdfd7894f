/*
 * Runs the payment screen for an errand order: a regular order from the "entity" extra, or a help
 * order from "helpEntity" when the "type" extra is 1. Startup reads the extras, starts a payment
 * deadline countdown, shows price and addresses, and builds the pay-way list from the app's
 * configured payments. For a logged-in user with balance enabled, it also requests balance data
 * that fills the balance panel. Pressing pay sends the chosen pay way and balance flags to the
 * server, whose reply leads either to the success screen or to Alipay or WeChat Pay. Payment
 * results come back through Alipay callbacks or a local broadcast, and a success triggers a server
 * status update whose reply arrives on payHandler. After a failure, the selected balance is folded
 * into the stored totals, so the button shows only what is still owed.
 */
package com.talsara.wodeshaoyang.activity.delivery;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.takeaway.TakeAwayPaySuccessActivity;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.delivery.RunnerOrderPayBean;
import com.talsara.wodeshaoyang.data.find.AddOrderEntity;
import com.talsara.wodeshaoyang.data.find.PayWayEntity;
import com.talsara.wodeshaoyang.data.helper.DeliveryHelper;
import com.talsara.wodeshaoyang.data.helper.NetStatus;
import com.talsara.wodeshaoyang.data.helper.RunErrandsHelper;
import com.talsara.wodeshaoyang.data.home.AppPaymentEntity;
import com.talsara.wodeshaoyang.data.runerrands.RunErrandsAddOrderBean;
import com.talsara.wodeshaoyang.data.runerrands.RunErrandsBalance;
import com.talsara.wodeshaoyang.data.runerrands.RunErrandsHelpAddOrderBean;
import com.talsara.wodeshaoyang.data.stripe.StripePayParam;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayAddressBean;
import com.talsara.wodeshaoyang.enums.PayWayType;
import com.talsara.wodeshaoyang.enums.RunnerOrderStatusType;
import com.talsara.wodeshaoyang.utils.DateUtils;
import com.talsara.wodeshaoyang.view.BalancePaymentView;

import adapter2.PayWayAdapter;

import alipay.AlipayHelper;
import alipay.PayOrder;

import app.callback.VoidCallback;

import app.util2.Logger;
import app.util2.TextTimeUtils;

import app.binding.RunerrandsNewPayBinding;

import dialog.PromptDialogs;

import app.event.BatteryPublishRecord;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import app.strings.ErrorMessages;
import app.strings.Messages;

import app.util.AppHelper;
import app.util.AppToast;
import app.util.CountdownTimer;
import utils.DialogHelper;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.ViewStyles;

import constants.ActionConstants;

import wxpay.WeixinPayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Most methods branch on entryType: 1 reads ids and amounts from helpOrder, any other value reads
 * them from order, so only the matching bean needs to be non-null.
 */
public class RunErrandsNewPayActivity extends BaseTitleBarActivity2 {

    /**
     * Filled by the pay response; payOrder reads its amount and status, and the pay-way methods
     * read their credentials from it.
     */
    public RunnerOrderPayBean payBean;
    public RunErrandsAddOrderBean order;
    public RunErrandsHelpAddOrderBean helpOrder;
    public TakeAwayAddressBean address;
    public RunErrandsBalance balance;
    /**
     * Raw AppPaymentEntity items copied from the home result; payWayList holds the PayWayEntity
     * rows built from them for the adapter.
     */
    public List paymentList;
    public List payWayList;
    public PayWayAdapter payWayAdapter;
    public LoginBean user;
    public LocalBroadcastManager broadcastManager;
    /**
     * Registered in initWidget and unregistered in onDestroy.
     */
    public PayResultReceiver payResultReceiver;
    public CountdownTimer countDown;
    public Dialog countdownDialog;

    /**
     * 1 selects the help-order path; read from the "type" extra, which neither launcher here sets,
     * so those launches use 0.
     */
    public int entryType;
    /**
     * Set to null before every status update in this class; kept as a field with payTradeNo so the
     * retry dialog can resend the same pair.
     */
    public String payOrderNo;

    /**
     * Lets the broadcast receiver handle only one result; cleared before each WeChat payment.
     */
    public boolean payHandled;

    public RunerrandsNewPayBinding binding;
    /**
     * Amount already applied to the order from balance and red money according to the server, plus
     * whatever settleBalance adds after a failed payment.
     */
    public double balanceTotal;
    /**
     * Amount still owed before this screen's balance selection; set from the order fee and lowered
     * by settleBalance.
     */
    public double orderAmount;
    public String payTradeNo;
    /**
     * Set by submitPay when any balance bit is on; decides whether cancelling a payment jumps to
     * order details.
     */
    public boolean balanceUsed = false;
    /**
     * Sum of the wallet, city, order and red amounts chosen in the balance panel; compared with
     * orderAmount to decide whether a pay way is needed at all.
     */
    public double paidBalance = 0.00;
    public double walletAmount = 0.00;
    public double cityBalance = 0.00;
    public double orderBalance = 0.00;
    public double redMoney = 0.00;
    public List couponList = new ArrayList<>();

    /**
     * Bits from the balance panel, decoded in submitPay: bit 0 balance, bit 1 wallet, bit 2 city,
     * bit 3 red money.
     */
    public int payFlags;
    public int otherCount;
    public String currencySymbol;

    /**
     * Starts the screen for a regular order; with no "type" extra the screen takes the
     * regular-order path.
     */
    public static void launch(Context context, RunErrandsAddOrderBean bean) {
        Intent intent = new Intent(context, RunErrandsNewPayActivity.class);
        intent.putExtra("entity", bean);
        context.startActivity(intent);
    }
    /**
     * Also passes a delivery address, which showAddressInfo shows in place of the order's pickup
     * row; for order types other than 2 it also makes the timeout dialog open the map with "-2".
     */
    public static void launchWithAddress(Context context, RunErrandsAddOrderBean bean, TakeAwayAddressBean addressBean) {
        Intent intent = new Intent(context, RunErrandsNewPayActivity.class);
        intent.putExtra("entity", bean);
        intent.putExtra("addressBean", addressBean);
        context.startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Stops the countdown so its listener no longer touches views, drops every pending message on
     * payHandler (a null token matches all), and removes the receiver registered in initWidget.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(countDown!=null){
            countDown.cancel();
        }

        payHandler.removeCallbacksAndMessages(null);
        broadcastManager.unregisterReceiver(payResultReceiver);
    }

    @Override
    public void dispatchNetResponse(String info, int reponseTag, String json, Object data) {
        // Routes network replies by tag. For both tags here, info "500" takes the data path, "-1"
        // shows a network-error toast, and anything else shows a toast built from the JSON reply;
        // other tags are ignored.
        switch (reponseTag){
            case 71442:
                // Ends the loading state started by loading() before the balance request,
                // whichever branch follows.
                loadSuccess();
                if(info.equals("500")) {
                    // A "500" reply whose payload is not a RunErrandsBalance is shown as no data
                    // rather than as a failure.
                    if(data!=null&&data instanceof RunErrandsBalance){
                        balance = (RunErrandsBalance)data;
                        showBalance(balance);
                    }else{
                        loadNoData();
                    }
                }else if("-1".equals(info)){
                    loadNoData();
                    AppToast.showShort(mActivity, Messages.networkError());
                }else{
                    loadFailure();
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), json);
                }
                break;

            case 20500:
                // The progress dialog opened in submitPay is closed before any outcome is shown.
                cancelProgressDialog();

                if(info.equals("500")){
                    if(data!=null&&data instanceof RunnerOrderPayBean){
                        RunnerOrderPayBean payBean = (RunnerOrderPayBean)data;
                        // Stored in the field because payOrder and the pay-way methods read it
                        // from there.
                        this.payBean = payBean;
                        payOrder();
                    }else{
                        AppToast.showShort(this, Messages.feedbackSubmitFailed());
                    }

                }else if("-1".equals(info)){
                    AppToast.showShort(mActivity, Messages.networkError());
                }else{
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), json);
                }
                break;
        }
    }

    /**
     * 支付订单
     */
    private void payOrder() {
        // Skips third-party payment when the server reports zero to pay or order status 2, 3 or 5,
        // going straight to the success screen with pay type "balance"; otherwise the adapter's
        // selected pay way picks the channel.
        if (payBean.getOrderMoney() == 0 || payBean.getOrderStatus() == 2 || payBean.getOrderStatus() == 3 ||payBean.getOrderStatus() == 5) {
            navigateToPaySuccess("balance");

        } else {
            PayWayEntity entity = payWayAdapter.getSelectedPayWay();
            String payType = entity.payType;

            payWithType(payBean, payType);
        }
    }

    @Override
    public void setRootView() {
        // Inflates the binding through which every view in this class is reached.
        binding = RunerrandsNewPayBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
    @Override
    public void initData() {
        super.initData();
        currencySymbol = PriceFormatter.getCurrencySymbol();
        // The logged-in user, or null; with null the balance request in initWidget is skipped.
        user = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        order = (RunErrandsAddOrderBean) getIntent().getSerializableExtra("entity");
        // Defaults to 0 when the extra is absent, which selects the regular-order path.
        entryType = getIntent().getIntExtra("type", 0);
        // Null unless the caller put "helpEntity"; needed whenever entryType is 1.
        helpOrder = (RunErrandsHelpAddOrderBean) getIntent().getSerializableExtra("helpEntity");
        address = (TakeAwayAddressBean) getIntent().getSerializableExtra("addressBean");

    }


    @Override
    public void initWidget() {
        super.initWidget();
        ViewStyles.applyTransparentBackground(binding.surePayRl);
        initTitleBar();

        // Balance data is requested only for a logged-in user whose home result has balance_flag
        // 1; otherwise the balance panel stays hidden and the pay way is charged the full amount.
        if (user != null) {
            if (isBalanceEnabled(mAppcation.getHomeResult())) {
                if (entryType == 1) {
                    RunErrandsHelper.getOrderPayAlone(this, user.id, helpOrder.getId(), 2);
                } else {
                    RunErrandsHelper.getOrderPayAlone(this, user.id, order.getOrderId(), 2);
                }
                loading();
            }
        }

        // Creates payWayAdapter, among other things; the balance reply handled later uses it
        // through updatePayAmounts and selectDefaultPayWay.
        initOrderViews(order);

        registerBroadReceiver();

        // The panel reports each change of selection. The four amounts are summed into
        // paidBalance, then the button text and pay-way selection are refreshed. Example: wallet
        // 3, red 1, city 2 and order 0 give paidBalance 6.
        binding.balancePaymentView.setBalanceCall(new BalancePaymentView.BalanceCallback() {
            @Override
            public void onBalanceChanged(double wallet, double city, double order, double red, int type, List couponList) {
                payFlags = type;
                paidBalance = NumberFormats.addFour(wallet, red, city, order);
                walletAmount = wallet;
                cityBalance = city;
                orderBalance = order;
                RunErrandsNewPayActivity.this.couponList = couponList;
                redMoney = red;
                updatePayAmounts();
            }
        });


        // 确认支付
        binding.surePayRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitPay();
            }
        });

        // Hidden until showBalance decides the panel applies.
        binding.balancePaymentView.setVisibility(View.GONE);
    }

    /**
     * Runs the payment deadline. For a regular order, the remaining time comes from
     * DateUtils.remainingSeconds on the order's time and countdown. With a help order alone it is
     * a fixed value, and with neither bean the pay button is disabled.
     */
    public final void setupCountdown(RunErrandsAddOrderBean order) {
        if (order != null) {
            String countdown = DateUtils.remainingSeconds(order.getGetTime(), order.getCountdown());
            // The string "false" disables and greys the pay button; any other value must be
            // numeric, or Long.parseLong throws.
            if (countdown.equals("false")) {
                binding.surePayRl.setEnabled(false);
                binding.surePayRl.setBackgroundColor(mContext.getColor(R.color.gray_8e));
            } else {
                countDown = new CountdownTimer(Long.parseLong(countdown), 10);
                countDown.start();

                countDown.setListener(new CountdownTimer.TickListener() {
                    @Override
                    public void onCountdown(int s1, int s2, int m1, int m2) {
                        // Each tick writes the four digits to their four text views; the timer was
                        // built with 10 as its second argument.
                        binding.timeSe1Tv.setText(s1 + "");
                        binding.timeSe2Tv.setText(s2 + "");
                        binding.timeMin1Tv.setText(m1 + "");
                        binding.timeMin2Tv.setText(m2 + "");

                        // All four digits at zero means the deadline passed: an event with code
                        // 4112 and the order id is posted, the timer stopped, the button disabled
                        // and greyed, and a timeout dialog shown.
                        if (s1 == 0 && s2 == 0 && m1 == 0 && m2 == 0) {
                            EventBus.getDefault().post(new BatteryPublishRecord(4112, order.getOrderId()));
                            countDown.cancel();
                            binding.surePayRl.setEnabled(false);
                            binding.surePayRl.setBackgroundColor(getResources().getColor(R.color.gray_8e));
                            countdownDialog = DialogHelper.Dialogs.showPayTimeoutDialog(mContext, new VoidCallback() {
                                @Override
                                public void onCallBack() {
                                    // Reads the field, not the captured parameter. Order type 2
                                    // sends the map screen "-1"; otherwise it gets "-2" when a
                                    // delivery address came in and "null" without one.
                                    if (RunErrandsNewPayActivity.this.order.getOrderType() == 2) {
                                        RunErrandsMainMapActivity.launcher(mContext, "-1");
                                    }else {

                                        if (address != null){
                                            RunErrandsMainMapActivity.launcher(mContext, "-2");
                                        }else {
                                            RunErrandsMainMapActivity.launcher(mContext, "null");
                                        }
                                    }
                                }
                            });
                        }
                    }
                });
            }
        } else if (entryType == 1) {
            // 15 * 60 * 1000 is 900000, given in whatever unit CountdownTimer takes for its first
            // argument.
            countDown = new CountdownTimer(15 * 60 * 1000, 10);
            countDown.start();

            countDown.setListener(new CountdownTimer.TickListener() {
                @Override
                public void onCountdown(int s1, int s2, int m1, int m2) {
                    binding.timeSe1Tv.setText(s1 + "");
                    binding.timeSe2Tv.setText(s2 + "");
                    binding.timeMin1Tv.setText(m1 + "");
                    binding.timeMin2Tv.setText(m2 + "");

                    if (s1 == 0 && s2 == 0 && m1 == 0 && m2 == 0) {
                        // Same timeout handling as the regular path, keyed by the help order's id.
                        EventBus.getDefault().post(new BatteryPublishRecord(4112, helpOrder.getId()));
                        countDown.cancel();
                        binding.surePayRl.setEnabled(false);
                        binding.surePayRl.setBackgroundColor(getResources().getColor(R.color.gray_8e));
                        countdownDialog = DialogHelper.Dialogs.showPayTimeoutDialog(mContext, new VoidCallback() {
                            @Override
                            public void onCallBack() {
                                // order may be null on this path, hence the check; without order
                                // type 2 the map screen gets "null".
                                RunErrandsAddOrderBean currentOrder = RunErrandsNewPayActivity.this.order;
                                if (currentOrder != null && currentOrder.getOrderType() == 2) {
                                    RunErrandsMainMapActivity.launcher(mContext, "-1");
                                } else {
                                    RunErrandsMainMapActivity.launcher(mContext, "null");
                                }
                            }
                        });
                    }
                }
            });
        } else {
            // With neither bean there is nothing to count down, so the pay button stays disabled.
            binding.surePayRl.setEnabled(false);
            binding.surePayRl.setBackgroundColor(getResources().getColor(R.color.gray_8e));
        }

    }


    /**
     * A delivery address takes priority: the pickup row is hidden and the drop-off row shows the
     * address, contact and phone. Otherwise order type 1, 2 or 3 picks the icons, other types keep
     * the layout's icons, and each phone or name view is hidden when its value is empty or null.
     */
    public final void showAddressInfo(RunErrandsAddOrderBean order) {
        if (order != null) {
            if (address != null) {
                binding.getAddressImportRl.setVisibility(View.GONE);
                binding.snedImg.setImageDrawable(mContext.getDrawable(R.mipmap.run_start_help));
                if (address != null) {
                    binding.sendAddressTv.setText(address.address + address.detailaddr);
                    binding.sendNameTv.setText(address.contact);
                    binding.sendPhoneTv.setText(address.mobile);
                }

            } else {
                switch (order.getOrderType()) {
                    case 1:
                        binding.getImg.setImageDrawable(mContext.getDrawable(R.mipmap.runerrands_order_start));
                        binding.snedImg.setImageDrawable(mContext.getDrawable(R.mipmap.runerrands_order_end));
                        break;

                    case 2:
                        binding.getImg.setImageDrawable(mContext.getDrawable(R.mipmap.runerrands_order_buy));
                        binding.snedImg.setImageDrawable(mContext.getDrawable(R.mipmap.runerrands_order_end));
                        break;

                    case 3:
                        binding.getImg.setImageDrawable(mContext.getDrawable(R.mipmap.runerrands_order_start));
                        binding.snedImg.setImageDrawable(mContext.getDrawable(R.mipmap.runerrands_order_end));
                        break;
                }
                if (TextTimeUtils.isEmptyOrNull(order.getFmobile())) {
                    binding.getPhoneTv.setVisibility(View.GONE);
                } else {
                    binding.getPhoneTv.setVisibility(View.VISIBLE);
                    binding.getPhoneTv.setText(order.getFmobile());
                }
                if (TextTimeUtils.isEmptyOrNull(order.getFcontact())) {
                    binding.getNameTv.setVisibility(View.GONE);
                } else {
                    binding.getNameTv.setVisibility(View.VISIBLE);
                    binding.getNameTv.setText(order.getFcontact());
                }
                if (TextTimeUtils.isEmptyOrNull(order.getTmobile())) {
                    binding.sendPhoneTv.setVisibility(View.GONE);
                } else {
                    binding.sendPhoneTv.setVisibility(View.VISIBLE);
                    binding.sendPhoneTv.setText(order.getTmobile());
                }
                if (TextTimeUtils.isEmptyOrNull(order.getTcontact())) {
                    binding.sendNameTv.setVisibility(View.GONE);
                } else {
                    binding.sendNameTv.setVisibility(View.VISIBLE);
                    binding.sendNameTv.setText(order.getTcontact());
                }

                if (!TextTimeUtils.isEmptyOrNull(order.getFdaddress())) {
                    // The detailed part is appended with no separator, so "A" and "B" show as
                    // "AB"; without it only the base address appears.
                    binding.getAddressTv.setText(order.getFaddress() + order.getFdaddress());
                } else {
                    binding.getAddressTv.setText(order.getFaddress());
                }

                binding.sendAddressTv.setText(order.getTaddress());

            }
        } else if (entryType == 1) {
            // Help-order path: the pickup row is hidden and only the optional delivery address is
            // shown.
            binding.getAddressImportRl.setVisibility(View.GONE);
            binding.snedImg.setImageDrawable(mContext.getDrawable(R.mipmap.run_start_help));
            if (address != null) {
                binding.sendAddressTv.setText(address.address + address.detailaddr);
                binding.sendNameTv.setText(address.contact);
                binding.sendPhoneTv.setText(address.mobile);
            }

        }
    }

    public final void initOrderViews(RunErrandsAddOrderBean order) {
        // The order matters for the last call: loadPayWays creates payWayAdapter, which the later
        // balance and payment code depends on.
        setupCountdown(order);
        showOrderAmount(order);
        showAddressInfo(order);
        loadPayWays();
    }

    /**
     * Sets orderAmount, the base for all later pay-amount maths. On the help-order path the fee is
     * a string parsed with Double.parseDouble, which throws on a non-numeric fee; with neither
     * bean orderAmount stays 0.
     */
    public final void showOrderAmount(RunErrandsAddOrderBean order) {
        if (order != null) {
            binding.orderPriceTv.setText(currencySymbol + order.getActualFee());
            binding.orderNoTv.setText(getString(R.string.runerrands_order_no, order.getOrderNo()));
            orderAmount = order.getActualFee();
        } else if (entryType == 1) {
            binding.orderPriceTv.setText(currencySymbol + helpOrder.getFee());
            binding.orderNoTv.setText(getString(R.string.runerrands_order_no, helpOrder.getOrder_no()));
            orderAmount = Double.parseDouble(helpOrder.getFee());
        }
    }

    private void loadPayWays() {
        // Builds rows from the home result's payment list, keeping only entries named "alipay",
        // "weixin" or "stripe" and giving each its icon; any other name is dropped, so payWayList
        // can be shorter than paymentList.
        binding.payWayLv.setVisibility(View.VISIBLE);
        HomeResultBean homeOverViewResultBean = mAppcation.getHomeResult();
        paymentList = new ArrayList();
        payWayList = new ArrayList();
        paymentList.addAll(homeOverViewResultBean.getmPaymentList());
        for (int i = 0; i < paymentList.size(); i++) {
            PayWayEntity payWayEntity = new PayWayEntity();
            AppPaymentEntity appPaymentEntity = (AppPaymentEntity) paymentList.get(i);
            payWayEntity.payType = appPaymentEntity.name;
            payWayEntity.payName = appPaymentEntity.title;
            if (payWayEntity.payType.equals("alipay")) {
                payWayEntity.url = R.mipmap.cs_ai_pay;
                payWayList.add(payWayEntity);
            } else if (appPaymentEntity.name.equals("weixin")) {
                payWayEntity.url = R.mipmap.cs_wx_pay;
                payWayList.add(payWayEntity);
            } else if (appPaymentEntity.name.equals("stripe")) {
                payWayEntity.url = R.mipmap.cs_stripe_pay;
                payWayList.add(payWayEntity);
            }
        }
        payWayAdapter = new PayWayAdapter(this, payWayList, 0);
        binding.payWayLv.setAdapter(payWayAdapter);
        binding.payWayLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // When the chosen balance already covers the total, a tap clears the selection to
                // -1, so no pay way stays picked.
                if (paidBalance >= getTotalAmount()){
                    payWayAdapter.setSelectedIndex(-1);
                }else {
                    payWayAdapter.setSelectedIndex(position);
                }
            }
        });
    }
    /**
     * As a side effect, caches the home result's other count in otherCount, which showBalance and
     * settleBalance pass to the panel. Returns true only when the about data exists and
     * balance_flag is 1.
     */
    private boolean isBalanceEnabled(HomeResultBean homeOverViewResultBean) {
        if (homeOverViewResultBean != null && homeOverViewResultBean.getAbout() != null) {
            otherCount = homeOverViewResultBean.getAbout().getOther_cnt();
        }

        return homeOverViewResultBean != null && homeOverViewResultBean.getAbout() != null && homeOverViewResultBean.getAbout().balance_flag == 1;
    }

    private void showBalance(RunErrandsBalance runErrandsBalance) {
        //已支付余额
        balanceTotal = NumberFormats.add2(runErrandsBalance.order_balance, runErrandsBalance.order_redmoney);
        // The panel is offered only when balance is enabled and nothing has yet been applied to
        // this order; once any order balance or red money exists, no further balance use is
        // offered here.
        if (!isBalanceEnabled(mAppcation.getHomeResult()) || runErrandsBalance.order_balance > 0 || runErrandsBalance.order_redmoney > 0) {
            binding.balancePaymentView.setVisibility(View.GONE);
        } else {
            binding.balancePaymentView.setVisibility(View.VISIBLE);

            // The panel gets the total as a string and reports its initial selection through
            // getBalance, which seeds paidBalance before the button text is built.
            binding.balancePaymentView.bind(runErrandsBalance, "" + getTotalAmount(), otherCount, getSupportFragmentManager());
            paidBalance = binding.balancePaymentView.getBalance();
        }
        updatePayAmounts();
    }

    private double getTotalAmount() {
        return orderAmount;
    }

    /**
     * 支付
     */
    public void submitPay() {
        // Turns payFlags into the four 0/1 flags the server call takes, with later bits overriding
        // earlier ones: bit 2 clears balanceFlag and bit 3 clears cityFlag. Example: 0b0101 gives
        // balanceFlag 0 and cityFlag 1; 0b1100 gives cityFlag 0 and redFlag 1.
        int balanceFlag = 0;
        int wallFlag = 0;
        int cityFlag = 0;
        int redFlag = 0;

        if ((payFlags & (0b0001)) == 0b0001) {
            // balanceUsed is only ever set to true here, so once a balance bit has been sent it
            // stays true for later cancels.
            balanceUsed = true;
            balanceFlag = 1;
        }

        if ((payFlags & (0b0010)) == 0b0010) {
            balanceUsed = true;
            wallFlag = 1;
        }

        if ((payFlags & (0b0100)) == 0b0100) {
            balanceUsed = true;
            cityFlag = 1;
            balanceFlag = 0;
        }

        if ((payFlags & (0b1000)) == 0b1000) {
            balanceUsed = true;
            redFlag = 1;
            cityFlag = 0;
        }

        // With no pay way selected, as when balance covers the total, "alipay" is sent.
        String s = "alipay";
        if (payWayAdapter.getSelectedPayWay() != null) {
            s = payWayAdapter.getSelectedPayWay().payType;
        }
        // Closed in dispatchNetResponse when the pay reply arrives.
        showProgressDialog();
        if (entryType == 1) {
            DeliveryHelper.payRunnerOrder(this, user.id, helpOrder.getId(), s, balanceFlag, cityFlag, redFlag, wallFlag, couponList);
        } else {
            DeliveryHelper.payRunnerOrder(this, user.id, order.getOrderId(), s, balanceFlag, cityFlag, redFlag, wallFlag, couponList);
        }

    }

    /**
     * 更新支付价格
     */
    private void updatePayAmounts() {
        // The amount left for the pay way: 0 once the chosen balance reaches orderAmount, else the
        // difference. Example: orderAmount 20 with paidBalance 6 gives 14; paidBalance 25 gives 0.
        double payAmount = paidBalance >= orderAmount ? 0.00 : NumberFormats.subtract3(orderAmount, paidBalance);
        if (balanceTotal > 0) {
            binding.paidTv.setVisibility(View.VISIBLE);
            binding.paidTv.setText("(已支付" + currencySymbol + NumberFormats.formatDisplayPrice("" + balanceTotal)  + ")");
        }
        // With an earlier payment on record, the button offers to continue with the remaining
        // amount; otherwise it shows the full amount. In both cases no amount appears when nothing
        // is left.
        if (balanceTotal > 0) {
            if (payAmount <= 0) {
                binding.surePayTv.setText("确认支付 ");
            } else {

                binding.surePayTv.setText("继续支付 " + PriceFormatter.formatPrice(NumberFormats.formatDisplayPrice("" + payAmount)));
            }
        } else {
            if (payAmount == 0) {
                binding.surePayTv.setText("确认支付 ");
            } else {
                binding.surePayTv.setText("确认支付 " + PriceFormatter.formatPrice(NumberFormats.formatDisplayPrice("" + payAmount)));
            }
        }
        // Keeps the pay-way selection in line with the new amount.
        selectDefaultPayWay();
    }


    /**
     * 选择默认支付方式
     */
    private void selectDefaultPayWay() {
        // Balance covering the total clears the selection to -1; otherwise the current index is
        // applied again.
        if (paidBalance >= getTotalAmount()) {
            payWayAdapter.setSelectedIndex(-1);
        } else {
            payWayAdapter.setSelectedIndex(payWayAdapter.getSelectedIndex());
        }
    }


    private void initTitleBar() {
        setTitle(getString(R.string.runerrands_pay_title));
    }

    public void payWithType(RunnerOrderPayBean payBean, String payType) {
        // Dispatches on the pay-type key; a type matching none of the Alipay, WeChat or Stripe
        // keys does nothing.
        if (PayWayType.ALIPAY_TYPE.getKey().equals(payType)) {

            payWithAlipay(payBean);

        } else if (PayWayType.WEIXIN_TYPE.getKey().equals(payType)) {

            payWithWeixin(payBean);

        } else if (PayWayType.STRIPE_TYPE.getKey().equals(payType)) {

            payWithStripe(payBean);

        }
    }

    public final void payWithWeixin(RunnerOrderPayBean payBean){
        // Copies the server's WeChat prepay fields into an AddOrderEntity.Weixin; that inner-class
        // instance needs an enclosing AddOrderEntity, hence addOrderEntity.new Weixin().
        AddOrderEntity addOrderEntity = new AddOrderEntity();
        AddOrderEntity.Weixin weixin = addOrderEntity.new Weixin();
        weixin.setAppid(payBean.getWx_appid());
        weixin.setApikey(payBean.getWx_apikey());
        weixin.setNoncestr(payBean.getWx_noncestr());
        weixin.setPartnerid(payBean.getWx_partnerid());
        weixin.setPrepayid(payBean.getWx_prepayid());
        weixin.setSign(payBean.getWx_sign());
        weixin.setTimestamp(payBean.getWx_timestamp());
        weixin.setWxAppage(payBean.wxAppage);
        weixin.setWxApplets(payBean.wxApplets);

        // Cleared before starting so PayResultReceiver accepts the result of this attempt.
        payHandled = false;

        if (entryType == 1) {
            new WeixinPayer(mContext, "跑腿费用", helpOrder.getId(), weixin);
        } else {
            new WeixinPayer(mContext, "跑腿费用", order.getOrderId(), weixin);
        }
    }

    public final void payWithAlipay(RunnerOrderPayBean payBean){
        // Builds the Alipay order from the server's credentials plus the order's own number and
        // fee; the remark carries the order id, which onPaySuccess reads back as the trade number.
        PayOrder payOrder = new PayOrder();
        payOrder.setSeller(payBean.getAl_account());
        payOrder.setPrivateKey(payBean.getAl_private_key());
        if (entryType == 1) {
            payOrder.setRemark(helpOrder.getId());
            payOrder.setOrderNo(helpOrder.getOrder_no());
            payOrder.setTotalFee("" + helpOrder.getFee());
        } else {
            payOrder.setRemark(order.getOrderId());
            payOrder.setOrderNo(order.getOrderNo());
            payOrder.setTotalFee("" + order.getActualFee());
        }
        payOrder.setPartner(payBean.getAl_partner_id());
        payOrder.setNotifyUrl(payBean.getOrder_url());
        payOrder.setToken(payBean.getAl_public_key());
        payOrder.setBody("跑腿费用");
        payOrder.setSubject("跑腿费用");
        payOrder.setPayUrl(payBean.getAl_orderinfo());
        payOrder.setPayType(payBean.getAl_type());
        AlipayHelper alipayHelper = new AlipayHelper(this);
        alipayHelper.pay2(payOrder, new AlipayHelper.PayCallback() {
            @Override
            public void onPayFailre(final int code) {
                // Even a failed payment settles the selected balance into the stored totals, so
                // the screen shows only what is left to pay.
                settleBalance();
                String message = "支付失败";
                // 6001: the user cancelled the payment
                if (code == 6001) {
                    message = getResources().getString(R.string.alipay_cancel_pay);
                }
                PromptDialogs.showNonCancelableDialog(mContext, "提示", "确定", message, new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        // Only a cancel with balance used leaves for order details; any other
                        // failure keeps the user on this screen to try again.
                        if (code == 6001 && balanceUsed) {
                            openOrderDetails();
                        }
                    }
                });
            }
            @Override
            public void onPaySuccess(PayOrder aliOrder) {
                payOrderNo = null;
                payTradeNo = aliOrder.getRemark();
                // Both values are kept in fields first, so the retry dialog in payHandler can
                // resend them.
                updateOrderPayStatus(payTradeNo, payOrderNo);
            }

            @Override
            public void onPayWaitResult() {
                AppToast.showShort(RunErrandsNewPayActivity.this, ErrorMessages.payResultPending());
            }
        });
    }

    public final void payWithStripe(RunnerOrderPayBean payBean){
        HomeResultBean homeResultBean = mAppcation.getHomeResult();

        for (AppPaymentEntity entity : homeResultBean.getmPaymentList()) {
            if (PayWayType.STRIPE_TYPE.getKey().equals(entity.name)) {
                StripePayParam param = new StripePayParam();
                param.setAppKey(entity.config.publishable_key);
                if (entryType == 1) {
                    param.setMonkey("" + helpOrder.getFee());
                } else {
                    param.setMonkey("" + order.getActualFee());
                }
            }
        }
    }

    private void updateOrderPayStatus(String tradeNo, String orderNo) {
        // Shows a progress dialog and asks the server to set status 2 for the trade; payHandler
        // handles the reply and closes the dialog.
        showProgressDialog(Messages.paymentConfirming());
        updateOrderStatus(tradeNo, user.id, 2, orderNo);
    }

    private void navigateToPaySuccess(String payType) {
        // Stops the countdown before leaving, so no timeout dialog fires on a paid order.
        if(countDown!=null){
            countDown.cancel();
        }
        // Checks helpOrder rather than entryType, so a help order present in the intent wins.
        // Posts an event with code 4113, the id and the pay type, opens the success screen, then
        // closes this one.
        if (helpOrder != null) {
            EventBus.getDefault().post(new BatteryPublishRecord(4113, helpOrder.getId(), payType));
            TakeAwayPaySuccessActivity.launcher(mContext, helpOrder.getId());
        } else {
            EventBus.getDefault().post(new BatteryPublishRecord(4113, order.getOrderId(), payType));
            TakeAwayPaySuccessActivity.launcher(mContext, order.getOrderId());
        }
        finish();
    }

    private void registerBroadReceiver() {
        // LocalBroadcastManager delivers only broadcasts sent within this app's process.
        IntentFilter intentFilter = new IntentFilter("csl.find.shop.pay.succed.broadcast");
        broadcastManager = LocalBroadcastManager.getInstance(this);
        payResultReceiver = new PayResultReceiver();
        broadcastManager.registerReceiver(payResultReceiver, intentFilter);
    }


    /**
     * Reads the int extra "code": 200 confirms the payment with the server, while 201 and 202 go
     * to failure or cancel handling; any other code, including -1 for a missing extra, does
     * nothing.
     */
    public class PayResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Ignore results that belong to another order
            if (entryType == 1) {
                // ActionConstants.payOrderId is shared static state; an empty or null id matches
                // any order, otherwise it must equal this screen's order id.
                if (!TextTimeUtils.isEmptyOrNull(ActionConstants.payOrderId) && !ActionConstants.payOrderId.equals(helpOrder.getId()))
                    return;
            } else {
                if (!TextTimeUtils.isEmptyOrNull(ActionConstants.payOrderId) && !ActionConstants.payOrderId.equals(order.getOrderId()))
                    return;
            }
            // Only the first result per attempt is handled. The flag is set before the switch, so
            // even an unknown code uses it up until payWithWeixin clears it.
            if (payHandled) return;
            payHandled = true;
            switch (intent.getIntExtra("code", -1)) {
                case 200:
                    payOrderNo = null;
                    if (entryType == 1) {
                        // The order id doubles as the trade number for the status update and any
                        // retry.
                        payTradeNo = helpOrder.getId();
                        updateOrderPayStatus(helpOrder.getId(), payOrderNo);
                    } else {
                        payTradeNo = order.getOrderId();
                        updateOrderPayStatus(order.getOrderId(), payOrderNo);
                    }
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
     * Closes progress and folds the selected balance into the stored totals. Then it shows a
     * failure notice for 201 or a cancel notice for 202; after a cancel with balance used,
     * confirming leaves for order details.
     */
    private void weixinPayToOrder(final int code) {
        cancelProgressDialog();
        settleBalance();
        switch (code){
            case 201:
                PromptDialogs.showNonCancelableDialog(mContext, "提示", "确定", "支付失败!", null);
                break;
            case 202:
                PromptDialogs.showNonCancelableDialog(mContext, "提示", "确定", "您取消了支付!", new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        if(balanceUsed){
                            openOrderDetails();
                        }
                    }
                });
                break;
        }
    }

    /**
     * Treats the selected balance as applied after a failed or cancelled payment and rebinds the
     * panel with the new amount. Example: orderAmount 20 with wallet 3, city 2 and red 1
     * (paidBalance 6) gives balanceTotal plus 6, orderAmount 14, order_balance plus 5 and
     * order_redmoney plus 1, with the user's wallet, city and red money lowered to match.
     */
    private void settleBalance() {
        if(paidBalance > 0){
            balanceTotal = NumberFormats.add2(paidBalance, balanceTotal);
            orderAmount = NumberFormats.subtract3(orderAmount, paidBalance);
            // Zeroed so a second call changes nothing until a new selection; updatePayAmounts runs
            // either way.
            paidBalance = 0;
            balance.balance = NumberFormats.subtract3(balance.balance, walletAmount);
            balance.cityBalance = NumberFormats.subtract3(balance.cityBalance, cityBalance);
            balance.redmoney = NumberFormats.subtract3(balance.redmoney, redMoney);
            balance.order_balance = NumberFormats.addThree(balance.order_balance, walletAmount, cityBalance);
            balance.order_redmoney = NumberFormats.add2(balance.order_redmoney, redMoney);
            binding.balancePaymentView.bind(balance, "" + orderAmount, otherCount, getSupportFragmentManager());
        }
        updatePayAmounts();
    }

    private void openOrderDetails() {
        // Stops the countdown, opens order details with the ToBeSend status code, and closes this
        // screen.
        if (countDown != null) {
            countDown.cancel();
        }
        String detailsOrderId = entryType == 1 ? helpOrder.getId() : order.getOrderId();
        RunErrandsNewOrderDetailsActivity.launchWithStatus(mContext, user.id, detailsOrderId, "" + RunnerOrderStatusType.ToBeSend.getCode());
        finish();
    }

    public final void updateOrderStatus(String tradeNo, String userId, int statusCode, String orderNo) {
        // Passes payHandler, so the server reply is handled there as a Message.
        DeliveryHelper.updateRunnerOrderStatus(mActivity, tradeNo, userId, statusCode, orderNo, payHandler);
    }



    /**
     * Built with the no-argument Handler constructor, so it binds to the looper of the thread that
     * creates the activity; onDestroy clears its queue. Only tag 4133 is handled.
     */
    public Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            NetStatus netStatus = (NetStatus) msg.obj;
            switch (netStatus.reponseTag) {

                case 4133:
                    cancelProgressDialog();
                    if ("500".equals(netStatus.info)) {
                        // A "500" reply ends on the success screen, passing the selected pay way's
                        // type.
                        navigateToPaySuccess(payWayAdapter.getSelectedPayWay().payType);
                    } else {
                        String message = Messages.operationFailed();
                        // When the JSON holds it, the server's "msg" text replaces the default
                        // message; a parse error is only logged.
                        try {
                            JSONObject jsonObject = new JSONObject(netStatus.json);
                            message = jsonObject.getString("msg");
                        } catch (JSONException e) {
                            Logger.logError(e.toString());
                        }
                        DialogHelper.Dialogs.showRetryOrderDialog(mContext, new VoidCallback() {
                            @Override
                            public void onCallBack() {
                                // Retries with the same stored trade and order numbers.
                                updateOrderPayStatus(payTradeNo, payOrderNo);
                            }
                        }, message);
                    }
                    break;
            }
        }
    };




    @Override
    public void LoadingFarlureClickCallBack() {
        // Retry action for a failed load: shows loading again and repeats the balance request for
        // whichever order this screen serves.
        loading();
        if (entryType == 1) {
            RunErrandsHelper.getOrderPayAlone(this, user.id, helpOrder.getId(), 2);
        } else {
            RunErrandsHelper.getOrderPayAlone(this, user.id, order.getOrderId(), 2);
        }
    }
}
