/*
 * Drives payment for an express order, either a pickup or a send. initData reads the order, item
 * list and recipient address from intent extras and asks the server what balance and red money the
 * order has already used. The user splits the remaining fee between account balance (through
 * BalancePaymentView) and a third-party pay way, and sendPayRequest asks the server for a pay
 * order. dispatchNetResponse then either starts Alipay or WeChat or goes straight to the success
 * screen. Third-party results come back through the Alipay callback or PayResultReceiver, and a
 * success reports status 2 with replies handled in messageHandler. The fields orderFee, paidAmount
 * and balanceAmount are shared by these steps and turned into the pay button text by
 * refreshPayView.
 */
package com.talsara.wodeshaoyang.activity.express;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.MainActivity;
import com.talsara.wodeshaoyang.activity.takeaway.TakeAwayPaySuccessActivity;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.express.ExpressAddOrderBean;
import com.talsara.wodeshaoyang.data.express.ExpressAddOrderEntity;
import com.talsara.wodeshaoyang.data.express.ExpressOrderPayBean;
import com.talsara.wodeshaoyang.data.find.AddOrderEntity;
import com.talsara.wodeshaoyang.data.find.PayWayEntity;
import com.talsara.wodeshaoyang.data.helper.ExpressHelper;
import com.talsara.wodeshaoyang.data.helper.NetStatus;
import com.talsara.wodeshaoyang.data.helper.RunErrandsHelper;
import com.talsara.wodeshaoyang.data.home.AppPaymentEntity;
import com.talsara.wodeshaoyang.data.runerrands.RunErrandsBalance;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayAddressBean;
import com.talsara.wodeshaoyang.enums.PayWayType;
import com.talsara.wodeshaoyang.utils.DateUtils;
import com.talsara.wodeshaoyang.view.BalancePaymentView;

import app.takeaway.adapter.PayWayAdapter;
import alipay.AlipayHelper;
import alipay.PayOrder;
import app.callback.VoidCallback;
import app.binding.ExpressPayBinding;
import app.dialog.AlertDialogUtil;
import app.event.BatteryPublishRecord;
import app.event.ShopCartEvent;
import constants.ActionConstants;
import app.strings.ErrorMessages;
import app.strings.Messages;
import app.util2.TextTimeUtils;
import app.util.AddressFormatter;
import app.util.AppHelper;
import app.util.AppToast;
import util.CountdownTimer;
import util.DialogHelper;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.ViewStyles;
import wxpay.WeixinPayer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 快递订单支付页面
 *
 */
public class ExpressPayActivity extends BaseTitleBarActivity2 {

    /**
     * Null until setRootView inflates it; every view access in this class goes through it.
     */
    public ExpressPayBinding binding;

    /**
     * Set from the balance-query reply; settleBalance later moves the amounts deducted in a failed
     * attempt from the wallet totals into the order totals.
     */
    public RunErrandsBalance balance;//余额和红包信息
    public LoginBean loginUser;

    public PayWayAdapter payWayAdapter;
    public String currencySymbol;
    /**
     * 下单回调的信息
     */
    public ExpressAddOrderBean order;
    /**
     * Amount already applied to the order from balance and red money; it grows each time
     * settleBalance runs.
     */
    public double paidAmount;
    /**
     * Total covered by the balance view for the current attempt, the sum of four callback values;
     * zero when the balance view is hidden.
     */
    public double balanceAmount = 0;
    /**
     * Still to pay: starts as order.fee in fillOrderView, becomes fee minus paidAmount in
     * applyBalance, and shrinks in settleBalance.
     */
    public double orderFee;
    /**
     * Balance part of balanceAmount, subtracted from balance.balance by settleBalance.
     */
    public double balanceDeduct = 0;
    public double orderBalance = 0;
    public double orderRedmoney = 0;
    /**
     * Red-money part of balanceAmount, subtracted from balance.redmoney by settleBalance.
     */
    public double redmoneyDeduct = 0;
    /**
     * Per-item amounts reported by the balance view and sent unchanged with the pay request.
     */
    public List itemFees = new ArrayList();

    /**
     * Registered in initData through registerBroadReceiver and unregistered in onDestroy.
     */
    public PayResultReceiver payResultReceiver;
    public androidx.localbroadcastmanager.content.LocalBroadcastManager localBroadcastManager;

    /**
     * Pickup flow with no source type: fromType stays 0 and isExpressSend false, so a timeout
     * sends the user to ExpressMainActivity.
     */
    public static void launch(Context context, ExpressAddOrderBean entity, ArrayList arrayList, TakeAwayAddressBean address) {
        Intent intent = new Intent(context, ExpressPayActivity.class);
        intent.putExtra("entity", entity);
        intent.putExtra("arrayList", arrayList);
        intent.putExtra("Address", address);
        context.startActivity(intent);
    }

    /**
     * A fromType above 0 makes the timeout dialog return to MainActivity with CLEAR_TOP instead of
     * the express screen.
     */
    public static void launchWithType(Context context, ExpressAddOrderBean entity, ArrayList arrayList, TakeAwayAddressBean address, int fromType) {
        Intent intent = new Intent(context, ExpressPayActivity.class);
        intent.putExtra("entity", entity);
        intent.putExtra("arrayList", arrayList);
        intent.putExtra("Address", address);
        intent.putExtra("fromtype", fromType);
        context.startActivity(intent);
    }

    /**
     * Send flow: isExpressSend switches the order-pay type from 4 to 5, reports status through
     * sendExpressOrderstatus, shows the ji* values as the pickup side and allows a default
     * 15-minute countdown.
     */
    public static void launchExpressSend(Context context, ExpressAddOrderBean entity, ArrayList arrayList, TakeAwayAddressBean address, int fromType, boolean isExpressSend, String jiAddress, String jiContact, String jiPhone) {
        Intent intent = new Intent(context, ExpressPayActivity.class);
        intent.putExtra("entity", entity);
        intent.putExtra("arrayList", arrayList);
        intent.putExtra("Address", address);
        intent.putExtra("fromtype", fromType);
        intent.putExtra("isExpressSend", isExpressSend);
        intent.putExtra("jiAddress", jiAddress);
        intent.putExtra("jiContact", jiContact);
        intent.putExtra("jiPhone", jiPhone);
        context.startActivity(intent);
    }

    /**
     * 注册广播接收器
     */
    private void registerBroadReceiver() {
        // Only broadcasts with this action reach PayResultReceiver, and LocalBroadcastManager
        // delivers only broadcasts sent inside this app process.
        IntentFilter filter = new IntentFilter("csl.find.shop.pay.succed.broadcast");
        localBroadcastManager = androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this);
        payResultReceiver = new PayResultReceiver();
        localBroadcastManager.registerReceiver(payResultReceiver, filter);
    }

    /**
     * 待支付的订单金额
     */
    private double getOrderFee() {
        // Returns the live field, so after settleBalance it reports the reduced remainder rather
        // than the original fee.
        return orderFee;
    }

    /**
     * 合单和拆单，订单详情
     */
    private void requestOrderPay() {
        // Shows the loading state; the balance-query branch of dispatchNetResponse ends it with
        // loadSuccess, loadNoData or loadFailure.
        loading();
        // Merged orders send the id with a leading minus sign, for example "123" becomes "-123".
        // Type 5 is used for the send flow and 4 otherwise.
        if (order.mergeFlag == 1) {//合单来的
            if (isExpressSend) {
                RunErrandsHelper.getOrderPayAlone(this, loginUser.id, "-" + order.orderId, 5);
            } else {
                RunErrandsHelper.getOrderPayAlone(this, loginUser.id, "-" + order.orderId, 4);
            }
        } else {//拆单进来的
            if (isExpressSend) {
                RunErrandsHelper.getOrderPayAlone(this, loginUser.id, order.orderId, 5);
            } else {
                RunErrandsHelper.getOrderPayAlone(this, loginUser.id, order.orderId, 4);
            }
        }
    }

    /**
     * Derives the amounts for this screen from the server balance. Example: order.fee 30,
     * order_balance 5 and order_redmoney 2 give paidAmount 7 and orderFee 23.
     */
    private void applyBalance(RunErrandsBalance balance) {
        // 已支付的金额
        paidAmount = NumberFormats.add2(balance.order_balance, balance.order_redmoney);
        // 需要支付的金额
        orderFee = NumberFormats.subtract3(order.fee, paidAmount);

        // The send flow counts as one order; the pickup flow counts one per item passed in the
        // "arrayList" extra.
        if (isExpressSend) {
            balance.orderNum = 1;
        } else {
            balance.orderNum = expressEntities.size();
        }
        // Per-suborder fees in orderList order; the list stays empty when the order has no
        // sub-list.
        List fees = new ArrayList();
        if (order != null) {
            if (order.orderList != null && !order.orderList.isEmpty()) {
                for (int i = 0; i < order.orderList.size(); i++) {
                    fees.add(order.orderList.get(i).fee);
                }
            }
        }
        // The balance view is offered only when the home config has balance_flag 1 and nothing was
        // taken from balance or red money yet. checkBalanceFlag runs first because of &&, so
        // otherCount is already updated when bindWithList reads it.
        if (checkBalanceFlag(mAppcation.getHomeResult()) && !(balance.order_balance > 0 || balance.order_redmoney > 0)) {
            binding.balancePaymentView.bindWithList(balance, "" + getOrderFee(), fees, otherCount, getSupportFragmentManager());
            balanceAmount = binding.balancePaymentView.getBalance();
        } else {
            // Hiding resets every deduction and payWayFlags to 0, so sendPayRequest then sends all
            // balance, red-money and ticket flags as 0.
            binding.balancePaymentView.setVisibility(View.GONE);
            balanceAmount = 0;
            balanceDeduct = 0;
            redmoneyDeduct = 0;
            payWayFlags = 0;
            binding.balancePaymentView.hideAll();
        }
        refreshPayView();
    }

    /**
     * Bit mask from the balance view: 1 balance, 2 out-balance, 4 red money, 8 ticket.
     * sendPayRequest decodes it.
     */
    public int payWayFlags;


    /**
     * Copied from the home config's other_cnt by checkBalanceFlag and passed to the balance view
     * when it is bound.
     */
    public int otherCount;


    /**
     * ********************************************************************************************
     * 设置支付方式列表
     * ********************************************************************************************
     */
    public ArrayList paymentList;
    /**
     * Built from paymentList, keeping only the types that have an icon here.
     */
    public ArrayList payWays;

    /**
     * Rebuilds both lists from the cached home result each time it is called.
     */
    private void initPayWays() {
        binding.payWayList.setVisibility(View.VISIBLE);
        HomeResultBean bean = mAppcation.getHomeResult();
        paymentList = new ArrayList<>();
        payWays = new ArrayList<>();
        paymentList.addAll(bean.getmPaymentList());
        for (int i = 0; i < paymentList.size(); i++) {
            PayWayEntity paymentEntity = new PayWayEntity();

            AppPaymentEntity entity = (AppPaymentEntity) paymentList.get(i);

            paymentEntity.payType = entity.name;

            paymentEntity.payName = entity.title;

            // Each known name gets its icon. Names other than alipay, weixin and stripe are
            // dropped, so they never appear in the list.
            if (paymentEntity.payType.equals("alipay")) {
                paymentEntity.url = R.mipmap.cs_ai_pay;

                payWays.add(paymentEntity);
            } else if (entity.name.equals("weixin")) {
                paymentEntity.url = R.mipmap.cs_wx_pay;
                payWays.add(paymentEntity);
            } else if (entity.name.equals("stripe")) {
                paymentEntity.url = R.mipmap.cs_stripe_pay;
                payWays.add(paymentEntity);
            }
        }
        payWayAdapter = new PayWayAdapter(this, payWays, 0);
        binding.payWayList.setAdapter(payWayAdapter);
        binding.payWayList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Example: balanceAmount 23 and orderFee 23 clear the selection to -1, so
                // selectedPayType falls back to "alipay".
                if (balanceAmount >= getOrderFee()) {
                    // 余额足够, 不应该再选择支付方式
                    payWayAdapter.setSelectedIndex(-1);
                } else {
                    payWayAdapter.setSelectedIndex(position);
                }
            }
        });
    }

    /**
     * Besides returning whether balance payment is enabled, it refreshes otherCount whenever the
     * home result and its about section exist.
     */
    private boolean checkBalanceFlag(HomeResultBean bean) {
        if (bean != null) {
            if (bean.getAbout() != null) {
                otherCount = bean.getAbout().getOther_cnt();
            }
        }
        return bean != null && bean.getAbout() != null && bean.getAbout().balance_flag == 1;
    }

    /**
     * ********************************************************************************************
     * 订单已完成,跳转到支付成功页面
     * ********************************************************************************************
     */
    public boolean paying;
    /**
     * Cancelled in navigatePaySuccess, in onDestroy and when a tick reaches zero.
     */
    public CountdownTimer countDownTimer;

    /**
     * Starts a third-party payment only when the server reports a nonzero order amount and a
     * status other than 2, 3 or 5. Otherwise the order counts as paid and the success screen opens
     * with "balance".
     */
    private void payOrder() {
        if (orderPay.getOrderMoney() != 0 && orderPay.getOrderStatus() != 2 && orderPay.getOrderStatus() != 3 && orderPay.getOrderStatus() != 5) {
            payByType(orderPay, selectedPayType());
        } else {
            navigatePaySuccess("balance");
        }
    }

    /**
     * The timer is cancelled first so that a later tick cannot show the timeout dialog for an
     * order already paid. The event carries the order id and either the pay type or "balance".
     */
    private void navigatePaySuccess(String customParam) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        org.greenrobot.eventbus.EventBus.getDefault().post(new BatteryPublishRecord(4113, order.orderId, customParam));
        TakeAwayPaySuccessActivity.launchExpressSend(mContext, order.orderId, TakeAwayPaySuccessActivity.maxImageCount, order.mergeFlag, isExpressSend);
        finish();
    }


    /**
     * Third-party payment number, passed as aliPayNumber. Both pay paths set it to null before
     * submitting, and it is kept so the retry dialog can resend the same values.
     */
    public String payNo;

    /**
     * Reports status 2 for the trade; the reply arrives in messageHandler, which closes the
     * progress dialog.
     */
    private void submitPayment(String tradeNo, String aliPayNumber) {
        showProgressDialog(Messages.paymentConfirming());
        sendOrderStatus(tradeNo, loginUser.id, 2, aliPayNumber);
    }

    /**
     * 支付方式同步
     */
    private void syncPayWay() {
        // Keeps the list in step with the amounts: no pay way when balance covers the fee,
        // otherwise the first entry if nothing is selected.
        if (balanceAmount >= getOrderFee()) {
            // 余额足够, 不应该再选择支付方式
            payWayAdapter.setSelectedIndex(-1);
        } else {
            if (payWayAdapter.getSelectedIndex() == -1) {
                payWayAdapter.setSelectedIndex(0);
            }
        }
    }


    /**
     * *********************************************************************************************
     * 刷新支付界面的价格
     * *********************************************************************************************
     */

    private void refreshPayView() {
        // Amount still due after balance, never negative. Example: orderFee 23 and balanceAmount
        // 10 give 13, shown as "确认支付" plus the currency and 13.
        double payContent;

        if (balanceAmount >= orderFee) {
            payContent = 0;
        } else {
            payContent = NumberFormats.subtract3(orderFee, balanceAmount);
        }
        // The paid note is only ever shown here, never hidden, so it stays visible once any amount
        // has been paid.
        if (paidAmount > 0) {
            binding.paidTv.setVisibility(View.VISIBLE);
            binding.paidTv.setText("(已支付" + currencySymbol + NumberFormats.formatDisplayPrice("" + paidAmount) + ")");
        }
        // Once something has been paid, a nonzero remainder is labelled "继续支付" instead of "确认支付".
        if (paidAmount > 0) {
            if (payContent <= 0) {
                binding.surePayTv.setText("确认支付 ");
            } else {
                binding.surePayTv.setText("继续支付 " + PriceFormatter.withCurrency(NumberFormats.formatDisplayPrice("" + payContent)));
            }
        } else {
            if (payContent == 0) {
                binding.surePayTv.setText("确认支付 ");
            } else {
                binding.surePayTv.setText("确认支付 " + PriceFormatter.withCurrency(NumberFormats.formatDisplayPrice("" + payContent)));
            }
        }
        // Runs after the label so the pay-way selection matches the same balance-versus-fee
        // comparison.
        syncPayWay();
    }

    /**
     * Runs after a third-party payment fails or is cancelled. It books the balance chosen for that
     * attempt as already paid, so the screen shows only what is left. Example: paidAmount 0,
     * orderFee 23, balanceDeduct 8 and redmoneyDeduct 2 (balanceAmount 10) give paidAmount 10 and
     * orderFee 13. The wallet drops by 8 and 2, and the order totals rise by 8 and 2.
     */
    private void settleBalance() {
        // settle order balance;
        if (balanceAmount > 0) {
            paidAmount = NumberFormats.add2(balanceAmount, paidAmount);
            orderFee = NumberFormats.subtract3(orderFee, balanceAmount);
            balanceAmount = 0;
            balance.balance = NumberFormats.subtract3(balance.balance, balanceDeduct);
            balance.redmoney = NumberFormats.subtract3(balance.redmoney, redmoneyDeduct);
            balance.order_balance = NumberFormats.add2(balance.order_balance, balanceDeduct);
            balance.order_redmoney = NumberFormats.add2(balance.order_redmoney, redmoneyDeduct);
            // Rebinds with bind rather than bindWithList, so the per-item fee list is not passed
            // again.
            binding.balancePaymentView.bind(balance, "" + orderFee, otherCount, getSupportFragmentManager());
        }
        refreshPayView();
    }


    /**
     * Any value above 0 sends the timeout dialog to MainActivity; 0, the default, returns to the
     * express screen.
     */
    public int fromType;//从什么地方来的
    /**
     * Items from the "arrayList" extra; in the pickup flow their express points supply the address
     * text and their count sets orderNum.
     */
    public ArrayList expressEntities;//快递百宝匣集合

    public TakeAwayAddressBean address;
    public String tradeNo;


    /**
     * Latest pay order from the server, set just before payOrder reads it.
     */
    public ExpressOrderPayBean orderPay;

    /**
     * Closes the progress dialog and settles the balance for any code. Only 201 (failure) and 202
     * (cancel) show a dialog.
     */
    private void weixinPayToOrder(int code) {
        cancelProgressDialog();
        settleBalance();
        switch (code) {

            case 201:
                AlertDialogUtil.showNonCancelableDialog(mContext, "提示", "确定", "支付失败!", null);
                break;
            case 202:
                AlertDialogUtil.showNonCancelableDialog(mContext, "提示", "确定", "您取消了支付!", null);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Pairs with the registration in initData.
        localBroadcastManager.unregisterReceiver(payResultReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public boolean isExpressSend;//是否是快递寄
    public String jiAddress;
    public String jiContact;
    public String jiPhone;

    /**
     * ********************************************************************************************
     * Request response handler
     * ********************************************************************************************
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            NetStatus ns = (NetStatus) msg.obj;
            switch (ns.reponseTag) {
                // Info "500" is success. Any other result offers a retry, which resends the same
                // status report, and a second choice that queries the order again. If the body has
                // no parseable "msg", the same dialog appears with a generic message.
                case 618500:
                case 618531:
                    cancelProgressDialog();
                    if ("500".equals(ns.info)) {
                        // On success the selected pay type, or "alipay" when none is selected,
                        // becomes the success event's parameter.
                        navigatePaySuccess(selectedPayType());
                    } else {
                        try {
                            JSONObject jo1 = new JSONObject(ns.json);
                            String msgs = jo1.getString("msg");

                            showStatusRetryDialog(msgs);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showStatusRetryDialog(Messages.operationFailed());
                        }
                    }
                    break;


            }
        }
    };

    /**
     * The selected pay way's type. With no pay way selected, which happens when the balance covers
     * the fee, "alipay" is used.
     */
    private String selectedPayType() {
        PayWayEntity selected = payWayAdapter.getSelectedPayWay();
        return selected != null ? selected.payType : "alipay";
    }

    /**
     * The first choice resends the same tradeNo and payNo; the second reloads the order balance
     * through requestOrderPay.
     */
    private void showStatusRetryDialog(String msgs) {
        DialogHelper.Dialogs.showRetryDialog(mContext, new VoidCallback() {
                @Override
                public void onCallBack() {
                    submitPayment(tradeNo, payNo);
                }
            }, new VoidCallback() {
                @Override
                public void onCallBack() {
                    requestOrderPay();
                }
            }, msgs);
    }

    /**
     * The orderId parameter receives the trade number. The send flow omits the pay number and
     * merge flag, while the pickup flow passes both and order.mergeFlag.
     */
    private void sendOrderStatus(String orderId, String ruserId, int status, String aliPayNumber) {
        if (isExpressSend) {
            ExpressHelper.sendExpressOrderstatus(mActivity, orderId, ruserId, status, messageHandler);
        } else {
            ExpressHelper.updateRunnerOrderStatus(mActivity, orderId, ruserId, status, aliPayNumber, order.mergeFlag, messageHandler);
        }
    }

    /**
     * 快递百宝匣订单信息填充
     */
    public final void fillOrderView() {
        // Shows the full fee at first; when the balance reply arrives, dispatchNetResponse
        // replaces it with fee minus what was already paid.
        if (order != null) {
            startCountdown(order);

            binding.orderPriceTv.setText(currencySymbol + order.fee);
            binding.orderNoTv.setText(getString(R.string.runerrands_order_no, order.orderNo));
            // Provisional remainder, overwritten by applyBalance when the balance reply arrives.
            orderFee = order.fee;

            if (!isExpressSend) {
                // The HashSet removes repeated pickup points but has no defined order. Points "A",
                // "A", "B" become "A、B" or "B、A".
                HashSet<String> strings = new HashSet<>();
                for (int i = 0; i < expressEntities.size(); i++) {
                    ExpressAddOrderEntity entity = (ExpressAddOrderEntity) expressEntities.get(i);
                    String sname = entity.getExpressPoint().sname;
                    strings.add(sname);
                }

                int index = 0;
                StringBuilder stringBuilder = new StringBuilder();
                for (String titals : strings) {
                    stringBuilder.append(titals.trim());
                    // Adds the separator after every name except the last, using the index counted
                    // in this loop.
                    if (index != strings.size() - 1) {
                        stringBuilder.append("、");
                    }
                    index++;
                }
                binding.getAddressTv.setText(stringBuilder.toString());
            } else {
                // In the send flow the sender's address, contact and phone from the extras fill
                // the pickup rows.
                binding.getAddressTv.setText(jiAddress);
                binding.getNameTv.setText(jiContact);
                binding.getPhoneTv.setText(jiPhone);
                if (isExpressSend) {
                    binding.getImg.setImageResource(R.mipmap.ji_address);
                    binding.sendImg.setImageResource(R.mipmap.runerrands_order_so_new);
                } else {
                    binding.getImg.setImageResource(R.mipmap.express_order_start);
                    binding.sendImg.setImageResource(R.mipmap.runerrands_order_end);
                }

            }


            // The recipient address from the "Address" extra always fills the delivery rows.
            binding.sendPhoneTv.setText(address.mobile);
            binding.sendNameTv.setText(address.contact);
            binding.sendAddressTv.setText(AddressFormatter.formatFullTakeAway(address));
        }
    }

    public final void startCountdown(final ExpressAddOrderBean orderBean) {
        // remainingMillis returns a string: "false" selects the first branch, and any other value
        // must parse as a long millisecond count.
        String times = DateUtils.remainingMillis(orderBean.getTime, orderBean.downtime);
        if (times.equals("false")) {
            if (isExpressSend) {//如果是快递寄托件倒计时15分钟
                // Fixed 900000 ms, that is 15 minutes, ticking every 10 ms; each tick passes the
                // four digits of the remaining minutes and seconds.
                countDownTimer = new CountdownTimer(900000L, 10L);
                countDownTimer.start();
                countDownTimer.setListener(new CountdownTimer.TickListener() {
                    @Override
                    public void onCountdown(int sec1, int sec2, int min1, int min2) {
                        binding.timeSec1Tv.setText("" + sec1);
                        binding.timeSec2Tv.setText("" + sec2);
                        binding.timeMin1Tv.setText("" + min1);
                        binding.timeMin2Tv.setText("" + min2);
                        // At 00:00 it posts the timeout event with the order id, stops the timer
                        // and greys out and disables the pay button. The dialog then leaves to
                        // MainActivity or ExpressSendMainActivity depending on fromType.
                        if (sec1 == 0 && sec2 == 0 && min1 == 0 && min2 == 0) {//倒计时为0执行的操作
                            org.greenrobot.eventbus.EventBus.getDefault().post(new BatteryPublishRecord(4112, orderBean.orderId));
                            countDownTimer.cancel();
                            binding.surePayRl.setEnabled(false);
                            binding.surePayRl.setBackgroundColor(getResources().getColor(R.color.gray_8e));
                            DialogHelper.Dialogs.showPayTimeoutDialog(mContext, new VoidCallback() {
                                @Override
                                public void onCallBack() {
                                    if (fromType > 0) {
                                        Intent intent = new Intent(mContext, MainActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        mContext.startActivity(intent);
                                    } else {
                                        ExpressSendMainActivity.launcher(mContext);
                                    }

                                    finish();
                                }
                            });
                        }
                    }
                });
            } else {
                // In the pickup flow with no remaining time, payment is blocked at once and no
                // timer runs.
                binding.surePayRl.setEnabled(false);
                binding.surePayRl.setBackgroundColor(getResources().getColor(R.color.gray_8e));

            }
        } else {
            // Counts down the server-derived remainder; at zero it behaves like the send branch
            // but falls back to ExpressMainActivity.
            countDownTimer = new CountdownTimer(Long.parseLong(times), 10L);
            countDownTimer.start();
            countDownTimer.setListener(new CountdownTimer.TickListener() {
                @Override
                public void onCountdown(int sec1, int sec2, int min1, int min2) {
                    binding.timeSec1Tv.setText("" + sec1);
                    binding.timeSec2Tv.setText("" + sec2);
                    binding.timeMin1Tv.setText("" + min1);
                    binding.timeMin2Tv.setText("" + min2);
                    if (sec1 == 0 && sec2 == 0 && min1 == 0 && min2 == 0) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new BatteryPublishRecord(4112, orderBean.orderId));
                        countDownTimer.cancel();
                        binding.surePayRl.setEnabled(false);
                        binding.surePayRl.setBackgroundColor(getResources().getColor(R.color.gray_8e));
                        DialogHelper.Dialogs.showPayTimeoutDialog(mContext, new VoidCallback() {
                            @Override
                            public void onCallBack() {
                                if (fromType > 0) {
                                    Intent intent = new Intent(mContext, MainActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    mContext.startActivity(intent);
                                } else {
                                    ExpressMainActivity.launcher(mContext);
                                }

                                finish();
                            }
                        });
                    }
                }
            });
        }
    }

    @Override
    public void initData() {
        super.initData();
        currencySymbol = PriceFormatter.currencySymbol();
        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        order = (ExpressAddOrderBean) getIntent().getSerializableExtra("entity");
        fromType = getIntent().getIntExtra("fromtype", 0);
        expressEntities = (ArrayList) (getIntent().getSerializableExtra("arrayList"));
        address = (TakeAwayAddressBean) getIntent().getSerializableExtra("Address");

        isExpressSend = getIntent().getBooleanExtra("isExpressSend", false);
        jiAddress = getIntent().getStringExtra("jiAddress");
        jiContact = getIntent().getStringExtra("jiContact");
        jiPhone = getIntent().getStringExtra("jiPhone");
        // Without a logged-in user no balance request is sent, so applyBalance never runs and the
        // balance view is never bound.
        if (loginUser != null) {//查询余额红包
            requestOrderPay();
        }
        this.fillOrderView();
        registerBroadReceiver();

        // Copies the view's choice into the activity fields and redraws. Example: balance 8,
        // redmoneyDeduct 2, order_balance 0 and order_redmoney 0 give balanceAmount 10.
        binding.balancePaymentView.setBalanceCall(new BalancePaymentView.BalanceCallback() {
            @Override
            public void onBalanceChanged(double balance, double order_balance, double order_redmoney, double redmoneyDeduct, int payFlags, List itemFees) {
                payWayFlags = payFlags;
                balanceAmount = NumberFormats.addFour(balance, redmoneyDeduct, order_balance, order_redmoney);
                balanceDeduct = balance;
                orderBalance = order_balance;
                orderRedmoney = order_redmoney;
                ExpressPayActivity.this.redmoneyDeduct = redmoneyDeduct;
                ExpressPayActivity.this.itemFees = itemFees;
                refreshPayView();
            }
        });
        /**
         * 设置支付方式列表
         */
        initPayWays();
    }


    @Override
    public void initWidget() {
        // Styles the pay button, sets the title and wires the back and pay actions.
        super.initWidget();
        ViewStyles.applyTransparentBackground(binding.surePayRl);
        setTitle(getString(R.string.runerrands_pay_title));
        setmOnLeftClickListener(new TitleLeftClickListener() {
            @Override
            public void onClick() {
                // In the send flow a ShopCartEvent is posted before closing; both branches finish
                // the activity.
                if (isExpressSend) {//如果是快递寄托件，点左上角返回父页面
                    org.greenrobot.eventbus.EventBus.getDefault().post(new ShopCartEvent());
                    finish();
                } else {
                    finish();
                }
            }
        });
         /*发送支付请求*/
        binding.surePayRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendPayRequest();
            }
        });
    }

    /**
     * Turns payWayFlags into request flags. Red money clears balance, and a ticket clears red
     * money, while out-balance is independent. Example: flags 5 (1|4) send balance 0 and red money
     * 1; flags 13 (1|4|8) send balance 0, red money 0 and ticket 1.
     */
    public void sendPayRequest() {
        int usedBalance = (payWayFlags & 1) == 1 ? 1 : 0;
        int usedOutBalance = (payWayFlags & 2) == 2 ? 1 : 0;
        // 红包与余额、优惠券与红包互斥
        int usedRedmoney = 0;
        if ((payWayFlags & 4) == 4) {
            usedBalance = 0;
            usedRedmoney = 1;
        }
        int usedTicket = 0;
        if ((payWayFlags & 8) == 8) {
            usedRedmoney = 0;
            usedTicket = 1;
        }

        // do submit
        showProgressDialog();
        // The reply is handled in dispatchNetResponse, where an ExpressOrderPayBean leads to
        // payOrder.
        ExpressHelper.sendExpressRrderpay(this, loginUser.id, order.orderId, selectedPayType(), usedBalance, usedRedmoney, usedTicket, usedOutBalance, order.mergeFlag, itemFees);

    }


    @Override
    public void setRootView() {
        // Must run before any other view access, since binding is null until this line.
        binding = ExpressPayBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void dispatchNetResponse(String tag, int id, String jsonString, Object object) {
        super.dispatchNetResponse(tag, id, jsonString, object);
        switch (id) {
            case 618499:
                cancelProgressDialog();
                if (tag.equals("500")) {
                    if (object != null && object instanceof ExpressOrderPayBean) {
                        orderPay = (ExpressOrderPayBean) object;
                        payOrder();
                    } else {
                        AppToast.showShort(this, Messages.feedbackSubmitFailed());
                    }
                } else if ("-1".equals(tag)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), jsonString);
                }
                break;
            case 618530:
                cancelProgressDialog();
                if (tag.equals("500")) {
                    if (object != null && object instanceof ExpressOrderPayBean) {
                        orderPay = (ExpressOrderPayBean) object;
                        payOrder();
                    } else {
                        AppToast.showShort(this, Messages.feedbackSubmitFailed());
                    }
                } else if ("-1".equals(tag)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), jsonString);
                }
                break;
            case 71442://查询余额红包
                this.loadSuccess();
                if (tag.equals("500")) {
                    if (object != null && object instanceof RunErrandsBalance) {
                        balance = (RunErrandsBalance) object;
                        applyBalance(balance);//返回回来的信息
                        // Shows the fee minus what was already paid. Example: 30 - (5 + 2) = 23.
                        binding.orderPriceTv.setText(currencySymbol + NumberFormats.subtract3(order.fee, NumberFormats.add2(balance.order_balance, balance.order_redmoney)));
                    } else {
                        this.loadNoData();
                    }
                } else if ("-1".equals(tag)) {
                    this.loadNoData();
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    this.loadFailure();
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), jsonString);
                }
                break;
        }
    }

    /**
     * 拆单合单点击重试按钮进行网络请求
     */
    @Override
    public void LoadingFarlureClickCallBack() {
        // Repeats the balance query with the same merged or split id rules.
        this.requestOrderPay();
    }

    /**
     * *********************************************************************************************
     * 第三方支付
     * *********************************************************************************************
     */


    public void payByType(ExpressOrderPayBean orderPayresponse, String payType) {

        if (PayWayType.ALIPAY_TYPE.getKey().equals(payType)) {//支付宝支付

            payByAlipay(orderPayresponse);

        } else if (PayWayType.WEIXIN_TYPE.getKey().equals(payType)) {//微信支付

            payByWeixin(orderPayresponse);

        } else if (PayWayType.STRIPE_TYPE.getKey().equals(payType)) {
            // stripe 在此不做处理
        }
    }

    /**
     * 支付宝支付
     */
    private void payByAlipay(ExpressOrderPayBean alipayResponse) {
        // The server's order amount becomes the charge. The order id goes in the remark and comes
        // back as tradeNo on success.
        PayOrder payOrder = new PayOrder();
        payOrder.setRemark(order.orderId); //订单ID
        payOrder.setOrderNo(order.orderNo); //订单号
        payOrder.setTotalFee(alipayResponse.getOrderMoney() + "");     //订单金额
        payOrder.setBody("代取快递费用");  //订单详情
        payOrder.setSubject("代取快递费用"); //订单大标题
        payOrder.setPayUrl(alipayResponse.getAl_orderinfo());
        payOrder.setPayType(alipayResponse.getAl_type());

        // 调用支付宝sdk支付
        AlipayHelper alipayHelper = new AlipayHelper(this);
        alipayHelper.pay2(payOrder, new AlipayHelper.PayCallback() {

            @Override
            public void onPaySuccess(PayOrder payOrder) {
                payNo = null;
                tradeNo = payOrder.getRemark();
                submitPayment(tradeNo, payNo);
            }

            @Override
            public void onPayFailre(int code) {
                // Failure and cancel both settle the balance first. Code 6001 shows the cancel
                // string, and any other code shows a generic failure.
                settleBalance();
                String msg;
                if (code == 6001) {
                    msg = getResources().getString(R.string.alipay_cancel_pay);
                } else {
                    msg = "支付失败";
                }
                AlertDialogUtil.showNonCancelableDialog(mContext, "提示", "确定", msg, null);
            }

            @Override
            public void onPayWaitResult() {
                // A pending result only shows a toast; no status is reported and the balance is
                // not settled.
                AppToast.showShort(mContext, ErrorMessages.payPendingTip());
            }
        });
    }

    /**
     * Copies the server's WeChat signing fields into a request and starts WeixinPayer. Clearing
     * paying lets PayResultReceiver handle the next result broadcast.
     */
    private void payByWeixin(ExpressOrderPayBean orderPayresponse) {
        AddOrderEntity payorder = new AddOrderEntity();
        AddOrderEntity.Weixin weixin = payorder.new Weixin();
        weixin.setAppid(orderPayresponse.getWx_appid());
        weixin.setApikey(orderPayresponse.getWx_apikey());
        weixin.setNoncestr(orderPayresponse.getWx_noncestr());
        weixin.setPartnerid(orderPayresponse.getWx_partnerid());
        weixin.setPrepayid(orderPayresponse.getWx_prepayid());
        weixin.setSign(orderPayresponse.getWx_sign());
        weixin.setTimestamp(orderPayresponse.getWx_timestamp());
        paying = false; // reset status flag, for payment valid
        weixin.setWxAppage(orderPayresponse.wxAppage);
        weixin.setWxApplets(orderPayresponse.wxApplets);

        new WeixinPayer(mContext, "代取快递费用", order.orderId, weixin);
    }


    /**
     * ********************************************************************************************
     * 广播接收器, 监听支付结果
     * ********************************************************************************************
     */
    public class PayResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (!TextTimeUtils.isEmptyOrNull(ActionConstants.payingOrderId)) {
                if (!ActionConstants.payingOrderId.equals(order.orderId)) {//如果orderId不相等，不进行处理
                    return;
                }
            }
            if (paying) {
                return;
            }

            paying = true; // prevent used.

            // A missing code reads as -1, which matches no case, but paying has already been set,
            // so later broadcasts are still ignored.
            int code = intent.getIntExtra("code", -1);
            switch (code) {
                case 200:
                    payNo = null;
                    // A success uses the order id as trade number and reports status 2 through
                    // submitPayment.
                    tradeNo = order.orderId;
                    submitPayment(order.orderId, payNo);
                    break;
                case 201:
                    // A failure or cancel reloads the order balance and then settles the attempted
                    // balance and shows the matching dialog.
                    requestOrderPay();
                    weixinPayToOrder(code);

                    break;
                case 202:
                    requestOrderPay();
                    weixinPayToOrder(code);
                    break;
            }

        }
    }
}
