/*
 * Shows the online payment screen for a takeaway order passed in the launching intent, letting the
 * user cover it with account balances, one external pay way, or both, before a countdown runs out.
 * initWidget reads the order and user, starts the countdown, registers a local pay-result
 * receiver, binds the price and pay-way list, and may request balance info. The balance view
 * callback and dispatchNetResponse keep payAmount, balanceUsed, paidAmount and the button text in
 * step. Pressing the button sends a pay request, and the reply hands off to Alipay, WeChat or
 * Stripe, or finishes directly. External results come back through the Alipay callback or the
 * broadcast receiver and lead to an order-status query, whose reply on messageHandler either opens
 * the success screen or offers a retry.
 */
package com.talsara.wodeshaoyang.activity.takeaway;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.AdapterView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.find.AddOrderEntity;
import com.talsara.wodeshaoyang.data.find.PayWayEntity;
import com.talsara.wodeshaoyang.data.helper.NetStatus;
import com.talsara.wodeshaoyang.data.helper.RunErrandsHelper;
import com.talsara.wodeshaoyang.data.helper.TakeAwayRequestHelper;
import com.talsara.wodeshaoyang.data.home.AppAboutEntity;
import com.talsara.wodeshaoyang.data.home.AppPaymentEntity;
import com.talsara.wodeshaoyang.data.runerrands.RunErrandsBalance;
import com.talsara.wodeshaoyang.data.stripe.StripePayParam;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayPayBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeawayOrderBean;
import com.talsara.wodeshaoyang.enums.PayWayType;
import com.talsara.wodeshaoyang.utils.DateUtils;
import com.talsara.wodeshaoyang.view.BalancePaymentView;

import dialog.AlertDialogUtil;
import app.dialog.TakeawayDetailDialog;

import alipay.AlipayHelper;
import alipay.PayOrder;

import app.takeaway.adapter.PayWayAdapter;
import app.binding.TakeawayPayBinding;
import app.callback.VoidCallback;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.event.BatteryPublishRecord;
import app.event.OrderPriceEvent;
import pay.WeixinPayer;
import app.strings.Messages;
import app.strings.PaymentMessages;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import util.CountdownTimer;
import util.DialogHelper;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.UploadPaths;
import app.util.ViewStyles;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 外卖支付中心
 */
public class TakeAwayPayActivity extends BaseTitleBarActivity2 {

    // ─── View Binding ─────────────────────────────────────────────────────────
    public TakeawayPayBinding binding;

    // ─── 数据 ─────────────────────────────────────────────────────────────────
    public LoginBean loginBean;
    /**
     * Order being paid, read from the "TAKEAWAY_ORDER_BEAN" intent extra; its orderid is sent in
     * both the pay request and the status query.
     */
    public TakeawayOrderBean orderBean;
    /**
     * Balance reply object; applyBalance later lowers its balance fields and raises its order_*
     * fields so the balance view shows what is left.
     */
    public RunErrandsBalance balance;
    public PayWayAdapter adapter;

    /**
     * Passed to the status query; success paths set it to null first, and the retry dialog resends
     * whatever it holds.
     */
    public String payInfo;
    /**
     * Created only when the remaining time is known; cancelled on expiry and in onDestroy.
     */
    public CountdownTimer countDownTimer;
    /**
     * Reply to the pay request; payWay picks the external channel and actualFee the amount to
     * charge.
     */
    public TakeAwayPayBean payBean;

    /**
     * Amount still owed; starts from actual_fee and is reduced by applyBalance once a balance
     * portion counts as paid.
     */
    public double payAmount;
    /**
     * Bit mask reported by the balance view: 1 balance, 2 city balance, 4 red money, 8 extra
     * balance; startPayment turns it into request flags.
     */
    public int payFlags;
    /**
     * Sum of the four balance parts currently chosen; once it reaches payAmount, no external pay
     * way stays highlighted.
     */
    public double balanceUsed = 0;

    /** 使用的余额 */
    public double balanceAmount2 = 0;
    /** 小城市余额 */
    public double cityBalance2 = 0;
    /** 额外余额 */
    public double extraBalance2 = 0;
    /** 红包金额 */
    public double redMoneyAmount2 = 0;

    /**
     * Raw list from the balance view, forwarded unchanged to the pay request.
     */
    public List balanceList = new ArrayList();

    /**
     * Set by startPayment when any balance bit is set and never cleared here; it makes the failure
     * dialogs leave the page.
     */
    public boolean hasBalancePay = false;
    /**
     * Lets the receiver handle only the first broadcast after each WeChat launch; payWithWeixin
     * resets it.
     */
    public boolean payReceived;

    /**
     * Amount already covered, taken from the server's order_balance plus order_redmoney or added
     * by applyBalance; when positive the button shows a two-size text.
     */
    public double paidAmount;
    /**
     * Refreshed by isBalancePayEnabled and passed to the balance view on every bind.
     */
    public int otherCount;

    /**
     * Kept so onDestroy can unregister the same receiver registered in registerPayReceiver.
     */
    public LocalBroadcastManager broadcastManager;
    public PayResultReceiver payReceiver;

    /**
     * Index into the filtered pay-way list; seeded from the order's pay_way and kept even while
     * the highlight is cleared, so it can be restored.
     */
    public int selectedPayWay = 0;

    // ─── Handler ──────────────────────────────────────────────────────────────
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.obj is cast without a check, so every message posted here must carry a
            // NetStatus; tags other than 5648 are ignored.
            NetStatus res = (NetStatus) msg.obj;
            switch (res.reponseTag) {
                case 5648:
                    // Closes the dialog opened by queryOrderStatus before either outcome.
                    cancelProgressDialog();
                    // An info of "500" is taken as the order being paid.
                    if ("500".equals(res.info)) {
                        onPaySucceeded();
                    } else {
                        // Server text comes from the "msg" field; it stays empty when json is
                        // empty or cannot be parsed, and the dialog shows it as is.
                        String serverMsg = "";
                        try {
                            if (!TextTimeUtils.isEmptyOrNull(res.json)) {
                                JSONObject responseJson = new JSONObject(res.json);
                                serverMsg = responseJson.optString("msg");
                            }
                        } catch (JSONException e) {
                            Logger.logError(e.toString());
                        }
                        // Retry resends the status query with the same payInfo, so the user can
                        // keep polling until the server reports the order paid.
                        DialogHelper.Dialogs.showRetryOrderDialog(mContext, new VoidCallback() {
                            @Override
                            public void onCallBack() {
                                queryOrderStatus(payInfo);
                            }
                        }, serverMsg);
                    }
                    break;
            }
        }
    };

    // ══════════════════════════════════════════════════════════════════════════
    // 支付方式与初始化
    // ══════════════════════════════════════════════════════════════════════════

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("在线支付");
        // A null user makes startPayment do nothing and skips the balance request.
        loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        orderBean = (TakeawayOrderBean) getIntent().getSerializableExtra("TAKEAWAY_ORDER_BEAN");
        setmOnLeftClickListener(new TitleLeftClickListener() {
            @Override
            public void onClick() {
                onBackPressed();
            }
        });
        ViewStyles.applyTransparentBackground(binding.sureCommitPayTv);
        // Runs before bindOrderInfo; with no order or no remaining time the pay button is disabled
        // here.
        initCountDown();
        registerPayReceiver();
        // Sets payAmount, which the balance reply, the item clicks and updatePayButton all compare
        // against, so it must run before checkPayAlone.
        bindOrderInfo();
        // Hidden until a balance reply arrives while balance pay is enabled.
        binding.balancePaymentView.setVisibility(View.GONE);
        binding.balancePaymentView.setBalanceCall(new BalancePaymentView.BalanceCallback() {
            @Override
            public void onBalanceChanged(double balanceAmount, double cityBalance, double extraBalance, double redMoneyAmount, int flags, List balanceList) {
                // Called whenever the user changes the balance choice; the parts are stored so
                // applyBalance can book each one after a failed external payment.
                payFlags = flags;
                // Total chosen, e.g. balance 5, red money 2, city 0, extra 1 gives 8.
                balanceUsed = NumberFormats.addFour(balanceAmount, redMoneyAmount, cityBalance, extraBalance);
                balanceAmount2 = balanceAmount;
                cityBalance2 = cityBalance;
                extraBalance2 = extraBalance;
                redMoneyAmount2 = redMoneyAmount;
                TakeAwayPayActivity.this.balanceList = balanceList;
                updatePayButton();
            }
        });

        // Must follow bindOrderInfo-free setup but needs orderBean, because buildPayWayList reads
        // pay_way to choose the initial selection.
        initPayWayList();
        // Shows the loading state; checkPayAlone ends it at once or when the balance reply
        // arrives.
        loading();
        checkPayAlone();
        binding.takeawayDetailNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showOrderDetailDialog();
            }
        });
        binding.sureCommitPayTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startPayment();
            }
        });
    }

    /**
     * 更新支付按钮文本和适配器选中状态
     */
    private void updatePayButton() {
        // Example: payAmount 20 with balanceUsed 8 leaves 12; balanceUsed 25 gives 0 rather than a
        // negative amount.
        double remaining = balanceUsed >= payAmount
                ? 0
                : NumberFormats.subtract3(payAmount, balanceUsed);
        // With money already paid, the button gets a large main label plus a small "paid" suffix.
        if (paidAmount > 0) {
            String priceText = "";
            if (remaining > 0) {
                priceText = PriceFormatter.formatPrice(NumberFormats.formatDisplayPrice(remaining + ""));
            }
            String suffix = " (已支付" + PriceFormatter.formatPrice(paidAmount + "") + ")";
            // Example: remaining 12 and paidAmount 5 gives "继续支付" with the formatted 12, then the
            // suffix with the formatted 5.
            setPayButtonText(remaining <= 0 ? "确认支付" : "继续支付" + priceText, suffix);

        } else {
            String text;
            // Zero means the chosen balances cover the whole amount, so no price is shown.
            if (remaining == 0) {
                text = "确认支付";
            } else {
                text = "确认支付" + PriceFormatter.formatPrice(NumberFormats.formatDisplayPrice(remaining + ""));
            }
            binding.sureCommitPayTv.setText(text);
        }

        // Keeps the list highlight consistent with the new balanceUsed.
        updateAdapterSelection();
    }

    /**
     * 发起实际网络支付请求
     */
    public final void startPayment() {
        // Without a user no request is sent and no progress dialog is opened.
        if (loginBean == null){
            return;
        }

        showProgressDialog();

        // Each flag is 0 or 1; they start cleared so unset bits send 0.
        int useMoneyFlag = 0;
        int useRedMoney = 0;
        int useCityMoney = 0;
        /** 余额 */
        if ((payFlags & 1) == 1) {
            useMoneyFlag = 1;
            hasBalancePay = true;
        }
        /** 小城市余额 */
        if ((payFlags & 2) == 2) {
            useCityMoney = 1;
            hasBalancePay = true;
        }
        /** 红包 */
        if ((payFlags & 4) == 4) {
            // Red money clears the plain balance flag, so payFlags 5 sends use-money 0 and red
            // money 1.
            useRedMoney = 1;
            useMoneyFlag = 0;
            hasBalancePay = true;
        }

        int useExtra = 0;
        /** 额外余额 */
        if ((payFlags & 8) == 8) {
            useExtra = 1;
            hasBalancePay = true;
        }

        // Falls back to "alipay" when the adapter reports no selected way.
        String payWay = "alipay";
        if (adapter.getSelectedPayWay() != null) {
            payWay = adapter.getSelectedPayWay().payType;
        }
        // Sends order, user, shop, pay way, the four balance flags and balanceList; the progress
        // dialog stays open until a reply is dispatched.
        TakeAwayRequestHelper.payOrderMethod(TakeAwayPayActivity.this, orderBean.orderid, loginBean.id,
                orderBean.company_id, payWay, useMoneyFlag, useCityMoney, useExtra,
                useRedMoney, 1, 1, balanceList);
    }

    // ══════════════════════════════════════════════════════════════════════════
    // 工具方法
    // ══════════════════════════════════════════════════════════════════════════

    private List buildPayWayList() {
        // Stays null when the app data has no payment list, and the adapter then receives null.
        List list = null;
        List<AppPaymentEntity> paymentList = mAppcation.getAppData().getmPaymentList();
        if (paymentList != null) {
            list = new ArrayList<>();
            for (int i = 0; i < paymentList.size(); i++) {
                PayWayEntity item = new PayWayEntity();
                AppPaymentEntity p = paymentList.get(i);
                item.payType = p.name;
                item.payName = p.title;
                // Only Alipay, WeChat and Stripe entries are kept, so list positions refer to the
                // filtered list, not the app's payment list.
                if (PayWayType.ALIPAY_TYPE.getKey().equals(p.name)) {
                    item.url = PayWayType.ALIPAY_TYPE.getIconRes();
                    list.add(item);
                } else if (PayWayType.WEIXIN_TYPE.getKey().equals(p.name)) {
                    item.url = PayWayType.WEIXIN_TYPE.getIconRes();
                    list.add(item);
                } else if (PayWayType.STRIPE_TYPE.getKey().equals(p.name)) {
                    item.url = PayWayType.STRIPE_TYPE.getIconRes();
                    list.add(item);
                }
            }
        }

        // Picks the first entry whose payType equals the order's pay_way; with no match or an
        // empty pay_way, selectedPayWay keeps its value, 0 at start.
        for (int j = 0; list != null && j < list.size(); j++) {
            if (!TextTimeUtils.isEmptyOrNull(orderBean.pay_way)) {
                if (((PayWayEntity) list.get(j)).payType.equals(orderBean.pay_way)) {
                    selectedPayWay = j;
                    break; // 找到后 break
                }
            }
        }
        return list;
    }

    private double getPayAmount() {
        return payAmount;
    }

    /**
     * 更新适配器选中状态
     */
    private void updateAdapterSelection() {
        // -1 clears the highlight without touching selectedPayWay.
        if (balanceUsed >= getPayAmount()) {
            adapter.setSelectedIndex(-1);
        } else {
            adapter.setSelectedIndex(selectedPayWay);
        }
    }

    /**
     * 初始化支付方式列表
     */
    public final void initPayWayList() {
        // Built first because it updates selectedPayWay, which the adapter takes as its initial
        // selection.
        List payList = buildPayWayList();
        adapter = new PayWayAdapter(this, payList, selectedPayWay);
        binding.paywayLv.setAdapter(adapter);
        binding.paywayLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View view, int position,
                                    long id) {
                // While balances cover the full amount, taps only clear the highlight and the
                // chosen index is not changed.
                if (balanceUsed >= getPayAmount()) {
                    adapter.setSelectedIndex(-1);
                } else {
                    selectedPayWay = position;
                    adapter.setSelectedIndex(position);
                }
            }
        });
    }

    /**
     * 初始化倒计时
     */
    private void initCountDown() {
        // "false" marks an unknown or expired time; the same value is used when there is no order.
        String countDownTime = "false";
        if (orderBean != null) {
            countDownTime = DateUtils.remainingSeconds(orderBean.getTime, orderBean.countdown);
        }

        if (countDownTime.equals("false")) {
            binding.sureCommitPayTv.setEnabled(false);
            binding.sureCommitPayTv.setBackgroundColor(getResources().getColor(R.color.gray_8e));
        } else {
            // The remaining-time string is parsed as a long and the timer ticks every 10 units.
            countDownTimer = new CountdownTimer(Long.parseLong(countDownTime), 10L);
            countDownTimer.start();
            countDownTimer.setListener(new CountdownTimer.TickListener() {
                @Override
                public void onCountdown(int secondSubmin, int secondLastmin,
                                        int millisecondSubmin, int millisecondLastmin) {
                    // Shows the four digit parts as "ab:cd".
                    binding.timeSe1Tv.setText("" + secondSubmin + secondLastmin
                            + ":" + millisecondSubmin + millisecondLastmin);
                    // All four digits at zero means time is up: stop the timer, disable the button
                    // and force a non-cancelable reorder dialog.
                    if (secondSubmin == 0 && secondLastmin == 0 && millisecondSubmin == 0
                            && millisecondLastmin == 0) {
                        countDownTimer.cancel();
                        binding.sureCommitPayTv.setEnabled(false);
                        binding.sureCommitPayTv.setBackgroundColor(getResources()
                                .getColor(R.color.gray_8e));
                        AlertDialogUtil.showNonCancelableDialog(mContext, "提示", "重新下单",
                                "支付超时，请重新下单", new VoidCallback() {
                                    @Override
                                    public void onCallBack() {
                                        // Reopens the shop with the order's shop id and product
                                        // count so the user can order again.
                                        TakeAwayOutShopBean out = new TakeAwayOutShopBean();
                                        out.prod_count = orderBean.prod_count;
                                        out.id = orderBean.company_id;
                                        ActivityLauncher.startTakeAwayShop(mContext,
                                                out, out.prod_count, 0);
                                    }
                                });
                    }
                }
            });
        }
    }

    /**
     * 绑定订单基本信息到 UI 控件
     */
    private void bindOrderInfo() {
        // Without an order, texts stay unset and payAmount stays 0.
        if (orderBean == null) {
            return;
        }

        binding.takeawayStoreNameTv.setText(orderBean.shop_name);
        binding.takeawayPayPriceTv.setText(orderBean.actual_fee);
        binding.takeawayPayPriceUnitTv.setText(PriceFormatter.getCurrencySymbol());
        // A free order shows the plain label; an empty actual_fee falls to the priced label.
        if (!TextTimeUtils.isEmptyOrNull(orderBean.actual_fee) && Double.valueOf(orderBean.actual_fee) == 0) {
            binding.sureCommitPayTv.setText("确认支付");
        } else {
            binding.sureCommitPayTv.setText("确认支付" + PriceFormatter.formatPrice(orderBean.actual_fee));
        }

        // actual_fee must be a numeric string; payAmount is the base for every later
        // remaining-amount calculation.
        payAmount = Double.valueOf(orderBean.actual_fee);
    }

    /**
     * 注册广播接收器
     */
    public final void registerPayReceiver() {
        payReceiver = new PayResultReceiver();
        // Only local broadcasts with this exact action reach the receiver.
        IntentFilter filter = new IntentFilter("csl.find.shop.pay.succed.broadcast");
        broadcastManager = LocalBroadcastManager.getInstance(TakeAwayPayActivity.this);
        broadcastManager.registerReceiver(payReceiver, filter);
    }

    /**
     * 满足条件时请求订单余额信息，否则结束加载
     */
    private void checkPayAlone() {
        // Balance info is requested only for a known user, an order with no balance or red money
        // applied yet, and balance pay enabled; otherwise loading ends with the balance view
        // hidden.
        if (loginBean != null && orderBean.balance == 0 && orderBean.redmoney == 0
                && isBalancePayEnabled()){
            RunErrandsHelper.getOrderPayAlone(TakeAwayPayActivity.this, loginBean.id,
                    orderBean.orderid, 1);
        } else {
            loadSuccess();
        }
    }

    /**
     * 是否启用余额支付
     */
    public final boolean isBalancePayEnabled() {
        // Also refreshes otherCount as a side effect; balance pay counts as enabled only when
        // balance_flag is 1.
        AppAboutEntity about = mAppcation.getAppData().getAbout();
        boolean result = false;
        if (about != null) {
            otherCount = about.getOther_cnt();
            result = about.balance_flag == 1;
        }
        return result;
    }

    /**
     * 设置支付按钮文本（前后两段大小不同）
     */
    public final void setPayButtonText(String topStr, String bottomStr) {
        // Example: "继续支付" with a price in 15dp and " (已支付…)" in 11dp; the spans split at
        // topStr.length().
        SpannableString spanStr = new SpannableString(topStr + bottomStr);
        spanStr.setSpan(new AbsoluteSizeSpan(NavigationBarUtils.dpToPx(mContext, 15.0F)), 0,
                topStr.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(new AbsoluteSizeSpan(NavigationBarUtils.dpToPx(mContext, 11.0F)), topStr.length(),
                spanStr.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.sureCommitPayTv.setText(spanStr);
    }

    /**
     * 显示订单详情弹窗
     */
    public void showOrderDetailDialog() {
        TakeawayDetailDialog dialog = new TakeawayDetailDialog(mContext, orderBean);
        dialog.show();
    }

    // ══════════════════════════════════════════════════════════════════════════
    // 订单状态查询
    // ══════════════════════════════════════════════════════════════════════════

    /**
     * 查询订单状态
     */
    public final void queryOrderStatus(String info) {
        // Reloads the stored user before each query; loginBean.id is read without a null check.
        loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        showProgressDialog(Messages.statusQueryProgress());
        // Status is always 2; the reply comes back through messageHandler.
        requestOutOrderStatus(loginBean.id, orderBean.orderid, 2, info);
    }

    /**
     * 发送外卖订单状态查询请求
     */
    public final void requestOutOrderStatus(String userId, String orderId, int status, String info) {
        // Uses the application context and hands messageHandler to the helper, so the reply
        // reaches handleMessage as a NetStatus message.
        TakeAwayRequestHelper.outOrderStatusHandler(getApplicationContext(), userId,
                orderId, status, info, messageHandler);
    }

    // ══════════════════════════════════════════════════════════════════════════
    // 支付回调与结果处理
    // ══════════════════════════════════════════════════════════════════════════

    /**
     * 支付成功回调
     */
    public final void onPaySucceeded() {
        AppToast.showShort(mContext, PaymentMessages.paymentSuccess());
        // 支付成功通知
        EventBus.getDefault().post(new BatteryPublishRecord(4113, orderBean.orderid));
        TakeAwayPaySuccessActivity.launchWithOrder(mContext, orderBean);
        finish();
    }

    // ══════════════════════════════════════════════════════════════════════════
    // 支付流程（微信、支付宝、Stripe）
    // ══════════════════════════════════════════════════════════════════════════

    /**
     * 使用支付宝支付
     */
    private void payWithAlipay() {
        // Fields come from the pay reply, with the order's id as remark and its name as body and
        // subject.
        final PayOrder pay = new PayOrder();
        pay.setSeller(payBean.alAccount);
        pay.setPrivateKey(payBean.alPrivateKey);
        pay.setPayTime(payBean.addTime);
        pay.setRemark(orderBean.orderid);
        pay.setOrderNo(payBean.orderNo);
        pay.setPartner(payBean.alPartnerId);
        pay.setNotifyUrl(payBean.orderUrl);
        pay.setTotalFee(payBean.actualFee + "");
        pay.setToken(payBean.alPublicKey);
        pay.setBody(orderBean.order_name);
        pay.setSubject(orderBean.order_name);
        pay.setPayUrl(payBean.orderInfo);
        pay.setPayType(payBean.getAl_type());

        AlipayHelper mAlipayHelp = new AlipayHelper(this);
        mAlipayHelp.pay2(pay, new AlipayHelper.PayCallback() {
            @Override
            public void onPaySuccess(PayOrder result) {
                // Callbacks can arrive after the page is destroyed and are dropped then.
                if (isDestoryed()) {
                    return;
                }
                // Cleared so the status query and any retry send null.
                payInfo = null;
                queryOrderStatus(payInfo);

            }

            @Override
            public void onPayFailre(int status) {
                if (isDestoryed()) {
                    return;
                }
                // Books the balance part of this attempt as paid, moving it into paidAmount and
                // lowering payAmount, before the failure dialog.
                applyBalance();
                String failInfo = "支付失败";
                // 6001 shows the cancel text from resources; every other status shows the generic
                // failure text.
                if (status == 6001) {
                    failInfo = getResources().getString(R.string.alipay_cancel_pay);
                }
                if (!isFinishing()) {
                    String finalInfo = failInfo;
                    AlertDialogUtil.showNonCancelableDialog(mContext, "提示", "确定",
                            finalInfo, new VoidCallback() {
                                @Override
                                public void onCallBack() {
                                    // When balances were used, confirming leaves for the order
                                    // details; otherwise the user stays to pick another way.
                                    if (hasBalancePay)
                                        onBackPressed();
                                }
                            });
                }
            }

            @Override
            public void onPayWaitResult() {
                // Only a toast; no status query is started for a pending result.
                AppToast.showShort(mContext, PaymentMessages.paymentConfirming());
            }
        });
    }

    /**
     * 使用微信支付
     */
    private void payWithWeixin() {
        // WeChat parameters come from the pay reply; the outcome returns through
        // PayResultReceiver.
        AddOrderEntity addOrderEntity = new AddOrderEntity();
        AddOrderEntity.Weixin weixin = addOrderEntity.new Weixin();
        weixin.setAppid(payBean.wxAppid);
        weixin.setApikey(payBean.wxApikey);
        weixin.setNoncestr(payBean.wxNoncestr);
        weixin.setPartnerid(payBean.wxPartnerid);
        weixin.setPrepayid(payBean.wxPrepayid);
        weixin.setSign(payBean.wxSign);
        weixin.setTimestamp(payBean.wxTimestamp);
        weixin.setWxAppage(payBean.wxAppage);
        weixin.setWxApplets(payBean.wxApplets);
        new WeixinPayer(mContext, orderBean.shop_name, orderBean.orderid, weixin);
        // Reset so the next broadcast is handled.
        payReceived = false;
    }

    /**
     * 使用 Stripe 支付
     */
    private void payWithStripe() {
        List<AppPaymentEntity> payments = mAppcation.getAppData().getmPaymentList();
        for (AppPaymentEntity p : payments) {
            if (PayWayType.STRIPE_TYPE.getKey().equals(p.name)) {
                StripePayParam param = new StripePayParam();
                param.setAppKey(p.config.publishable_key);
                String price = payBean.actualFee + "";
                param.setMonkey(price);
            }
        }
    }

    // ══════════════════════════════════════════════════════════════════════════
    // 网络响应调度
    // ══════════════════════════════════════════════════════════════════════════

    /**
     * 分发网络响应到具体处理方法
     */
    @Override
    public void dispatchNetResponse(String responseCode, int tag, String json, Object o) {
        // Base handling runs first, then the tags handled here.
        super.dispatchNetResponse(responseCode, tag, json, o);
        switch (tag) {
            case 71442:
                if (responseCode.equals("500")) {
                    if (o != null && o instanceof RunErrandsBalance) {
                        balance = (RunErrandsBalance) o;
                        // Bit 0x20 of buyType marks the balance as takeaway VIP, e.g. buyType 0x21
                        // & 0x20 is 32.
                        if ((orderBean.buyType & 0x20) == 32) {
                            balance.takeawayvip = 1;
                        }
                        applyBalanceInfo(balance);
                    } else {
                        // A reply without a balance object, or a non-"500" code, hides the balance
                        // view; loadSuccess ends loading in all cases.
                        binding.balancePaymentView.setVisibility(View.GONE);
                    }
                } else {
                    binding.balancePaymentView.setVisibility(View.GONE);
                }

                loadSuccess();
                break;
            case 5669:
                cancelProgressDialog();
                if (responseCode.equals("500")) {
                    // A "500" reply is expected to carry a TakeAwayPayBean; null gives a failure
                    // toast.
                    payBean = (TakeAwayPayBean) o;
                    if (payBean != null) {
                        handlePayResponse();
                    } else {
                        AppToast.showShort(mContext, Messages.operationFailed());
                    }
                } else if (responseCode.equals("-1")) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else if ("510".equals(responseCode)) {
                    // "510": balances changed, so the loading state and balance request restart
                    // and the user must press pay again.
                    AppToast.showShort(mContext, "您的" + UploadPaths.getMoneyName() + "余额有变化");
                    loading();
                    checkPayAlone();
                } else {
                    // Other codes show a message taken from o, or the generic failure text.
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), o);
                }
                break;
        }
    }

    /**
     * 应用余额，重新计算支付金额
     */
    private void applyBalance() {
        // Example: payAmount 20, paidAmount 0, choice balance 5, city 1, red 2 gives paidAmount 8,
        // payAmount 12, balance lowered by 5, city by 1, red money by 2, order_balance up by 6,
        // order_redmoney up by 2, and the view rebound with 12.
        if (balanceUsed > 0) {
            paidAmount = NumberFormats.add2(balanceUsed, paidAmount);
            payAmount = NumberFormats.subtract3(payAmount, balanceUsed);
            // Reset so the booked amount is not counted again.
            balanceUsed = 0;
            balance.balance = NumberFormats.subtract3(balance.balance, balanceAmount2);
            balance.cityBalance = NumberFormats.subtract3(balance.cityBalance, cityBalance2);
            balance.redmoney = NumberFormats.subtract3(balance.redmoney, redMoneyAmount2);
            balance.order_balance = NumberFormats.addThree(balance.order_balance,
                    balanceAmount2, cityBalance2);
            balance.order_redmoney = NumberFormats.add2(balance.order_redmoney,
                    redMoneyAmount2);
            binding.balancePaymentView.bind(balance, payAmount + "", otherCount,
                    getSupportFragmentManager());
        }
        // Rebuilds the button text in the same format as updatePayButton.
        if (paidAmount > 0) {
            String secondStr = "";
            if (payAmount > 0) {
                secondStr = PriceFormatter.formatPrice(NumberFormats.formatDisplayPrice(payAmount + ""));
                secondStr = "继续支付" + secondStr;
            } else {
                secondStr = "确认支付";
            }
            StringBuilder builder = new StringBuilder();
            builder.append(" (已支付");
            builder.append(PriceFormatter.formatPrice(paidAmount + ""));
            builder.append(")");

            setPayButtonText(secondStr, builder.toString());
        } else {
            // Nothing paid yet: single-size label with the remaining amount.
            binding.sureCommitPayTv.setText("确认支付" + PriceFormatter.formatPrice(NumberFormats.formatDisplayPrice(payAmount + "")));
        }
    }

    /**
     * 应用余额信息（从余额查询结果）
     */
    private void applyBalanceInfo(RunErrandsBalance mBalance2) {
        if (isBalancePayEnabled()) {
            binding.balancePaymentView.setVisibility(View.VISIBLE);
            // Amount the server already holds for this order, e.g. order_balance 3 plus
            // order_redmoney 2 gives 5.
            paidAmount = NumberFormats.add2(mBalance2.order_balance, mBalance2.order_redmoney);
            binding.balancePaymentView.bind(mBalance2, getPayAmount() + "", otherCount,
                    getSupportFragmentManager());
            // Read back after bind so the view's default balance choice is counted.
            balanceUsed = binding.balancePaymentView.getBalance();

        } else {
            binding.balancePaymentView.setVisibility(View.GONE);
        }
        // Button and highlight are refreshed in both branches.
        updatePayButton();
    }

    /**
     * 处理支付接口返回
     */
    private void handlePayResponse() {
        // A zero amount to charge goes straight to the success screen, without event 4113 or a
        // status query.
        if (payBean.actualFee == 0) {
            TakeAwayPaySuccessActivity.launchWithOrder(mContext, orderBean);
            finish();
        } else {
            // Posted before any external payment, with order id, amount and way.
            OrderPriceEvent event = new OrderPriceEvent(orderBean.orderid,
                    payBean.actualFee, payBean.payWay);
            EventBus.getDefault().post(event);
            if (payBean.payWay.equals("alipay")) {
                payWithAlipay();
            } else if (payBean.payWay.equals("weixin")) {
                payWithWeixin();
            } else if (payBean.payWay.equals("stripe")) {
                payWithStripe();
            } else {
                // Any other way is treated as already paid.
                onPaySucceeded();
            }
        }
    }

    /**
     * 微信支付结果回调处理
     */
    private void weixinPayToOrder(int state) {
        // Both failure codes book the balance part first; 202 shows the cancel text, 201 the
        // failure text.
        applyBalance();
        String msg = state == 202 ? "您取消了支付!" : "订单支付失败!";
        AlertDialogUtil.showNonCancelableDialog(mContext, "支付提示", "确定", msg,
                new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        if (hasBalancePay){
                            onBackPressed();
                        }
                    }
                });
    }

    @Override
    public void LoadingFarlureClickCallBack() {
    }

    // ══════════════════════════════════════════════════════════════════════════
    // 支付结果广播接收器
    // ══════════════════════════════════════════════════════════════════════════

    /**
     * 支付结果广播接收器，处理微信支付回调
     */
    public class PayResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Duplicate broadcasts after the first are dropped until payWithWeixin resets
            // payReceived.
            if (intent.getAction().equals("csl.find.shop.pay.succed.broadcast")) {
                if (payReceived) {
                    return;
                }

                payReceived = true;
                // 200 starts the status query, 201 and 202 show the failure dialog; any other code
                // is ignored but still blocks later broadcasts.
                int code = intent.getIntExtra("code", -1);
                switch (code) {
                    case 200:
                        payInfo = null;
                        queryOrderStatus(payInfo);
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
    }

    /**
     * 启动支付页面
     *
     * @param context
     * @param orderBean
     */
    public static void start(Context context, TakeawayOrderBean orderBean) {
        // Stores the order under the same key initWidget reads.
        Bundle bundle = new Bundle();
        bundle.putSerializable("TAKEAWAY_ORDER_BEAN", orderBean);
        ActivityLauncher.startActivityWithBundle(context, TakeAwayPayActivity.class, bundle);
    }

    // ══════════════════════════════════════════════════════════════════════════
    @Override
    public void onActivityResult(int i, int i1, Intent data) {
        super.onActivityResult(i, i1, data);
    }


    @Override
    public void onBackPressed() {
        // Back always opens the order details and closes this page; the failure dialogs use the
        // same path.
        TakeAwayOrderDetailsActivity.start(mContext, orderBean);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes 0 to setEdgeTrackingEnabled, so no swipe-back edge is enabled.
        getSwipeBackLayout().setEdgeTrackingEnabled(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is null when no remaining time was known.
        if (countDownTimer != null)
            countDownTimer.cancel();
        // Undoes the registration made in initWidget.
        broadcastManager.unregisterReceiver(payReceiver);
        // Drops pending status replies so none runs after destroy.
        messageHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void setRootView() {
        // The binding must exist before initWidget touches its views.
        binding = TakeawayPayBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}
