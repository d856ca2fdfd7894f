/*
 * Runs the payment screen for a hotel booking: it works out how much of the fee stored balances
 * and red money cover, lets the user pick an online pay way, sends the pay request and then
 * confirms the result. initData reads the order from the intent and either builds the balance from
 * the order itself (from 0) or requests it through loadOrderPayBalance. BalancePaymentView reports
 * each deduction change through a callback that updates the shared amount fields and re-syncs the
 * pay-way selection. Server replies arrive in dispatchNetResponse by tag, and the pay reply goes
 * to checkExpressPay, which finishes at once when nothing is owed or hands off to Alipay or
 * WeChat. Alipay answers through a callback and WeChat through a local broadcast caught by
 * PaySucceedReceiver; success leads to a status query, while failure moves the deducted amounts
 * into the used totals and may open the order detail.
 */
package com.talsara.wodeshaoyang.activity.hotel.room;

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
import com.talsara.wodeshaoyang.activity.hotel.event.HotelOrderListEvent;
import com.talsara.wodeshaoyang.activity.hotel.order.HotelOrderDetailActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.express.ExpressOrderPayBean;
import com.talsara.wodeshaoyang.data.find.AddOrderEntity;
import com.talsara.wodeshaoyang.data.find.PayWayEntity;
import com.talsara.wodeshaoyang.data.gohome.AddOrderInfoEntity;
import com.talsara.wodeshaoyang.data.helper.HotelRequestHelper;
import com.talsara.wodeshaoyang.data.helper.NetStatus;
import com.talsara.wodeshaoyang.data.helper.RunErrandsHelper;
import com.talsara.wodeshaoyang.data.home.AppPaymentEntity;
import com.talsara.wodeshaoyang.data.hotel.AddOrderBean;
import com.talsara.wodeshaoyang.data.hotel.HotelOrderDetailBean;
import com.talsara.wodeshaoyang.data.runerrands.RunErrandsBalance;
import com.talsara.wodeshaoyang.enums.PayWayType;
import com.talsara.wodeshaoyang.view.BalancePaymentView;

import app.takeaway.adapter.PayWayAdapter;
import alipay.AlipayHelper;
import alipay.PayOrder;
import app.callback.VoidCallback;
import constant.ActionConstants;
import app.binding.HotelPayBinding;
import dialog.AlertDialogUtil;
import app.hotel.detail.OrderDetailDialog;
import app.strings.ErrorMessages;
import app.strings.Messages;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.util.AppHelper;
import app.util.AppToast;
import util.CountdownTimer;
import util.DialogHelper;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.SkinTheme;
import weixin.WeixinPayer;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 酒店订房支付页面
 * 支持余额抵扣
 */
public class HotelPayActivity extends BaseActivity {

    /**
     * View binding inflated in setRootView; every view access below goes through it, so it must be
     * set before any method that touches views.
     */
    public HotelPayBinding binding;

    /**
     * Balance state for the order, built from the order bean for a new payment or taken from the
     * 71442 reply otherwise, and changed in place by restoreBalance.
     */
    public RunErrandsBalance balance;
    /**
     * Logged-in user read from preferences; its id is sent with every server request made here, so
     * those calls assume it is non-null.
     */
    public LoginBean loginUser;

    public String appId;

    // 支付方式集合
    public ArrayList paymentList;
    /**
     * Pay ways shown in the list: only the alipay, weixin and stripe entries of the home result,
     * in the server's order.
     */
    public ArrayList payWays;
    // 支付方式适配器
    public PayWayAdapter payWayAdapter;

    /**
     * Kept so onDestroy can unregister payReceiver from the same manager it was registered with.
     */
    public LocalBroadcastManager localBroadcastManager;

    /**
     * Receiver for the payment result broadcast, registered in initData and removed in onDestroy.
     */
    public PaySucceedReceiver payReceiver;
    /**
     * Only ever cancelled in this class; when non-null it is stopped before leaving for the
     * success page and on destroy.
     */
    public CountdownTimer countDownTimer;
    // 余额抵扣总额
    public double balanceAmount = 0.00;
    // 可用余额
    public double balanceDeduct = 0.00;
    //市级余额可用
    public double cityBalanceDeduct = 0.00;
    // 其他余额
    public double otherDeduct = 0.00;
    // 红包
    public double redDeduct = 0.00;
    // 其他余额列表
    public List priceList = new ArrayList();
    // 订单已使用的余额与红包金额
    public double payableBase;
    // 最终商品或服务总金额
    public double actualFee;
    // 接口返回的订单号
    public String paidOrderNo;
    /**
     * Set to null on every success path just before queryOrderStatus is called.
     */
    public String pendingOrderNo;
    // 当前订单信息
    public AddOrderBean addOrderBean;
    // 余额抵扣标识（按位：1余额 2市级余额 4红包 8其他余额）
    public int payFlags;
    // 支付结果是否已处理
    public boolean payHandled;

    /**
     * Count from the home result's about section, filled as a side effect of hasBalanceFlag and
     * passed on to the balance view.
     */
    public int otherCount;
    //从哪进来 0 新支付 1 已有未支付 如果是已有未支付 要查询是否存在余额支付
    public int fromType;

    // 支付失败后是否进入订单详情
    public boolean needOrderDetail = false;

    /**
     * Starts the screen; from 0 means a new payment whose balances come from the bean, any other
     * value makes initData fetch the balance from the server. The bean travels as a Serializable
     * extra.
     */
    public static void launch(Context context, AddOrderBean bean, int from) {
        Intent intent = new Intent(context, HotelPayActivity.class);
        intent.putExtra("addOrderBean", bean);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    public void setRootView() {
        binding = HotelPayBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

    }

    @Override
    public void initData() {
        super.initData();

        appId = PriceFormatter.getAppId();
        loginUser = (LoginBean) mUserPreference
                .getObject("APP_USER_KEY");
        // initData dereferences this bean straight away, so launch must have supplied it.
        addOrderBean = (AddOrderBean) getIntent().getSerializableExtra("addOrderBean");
        fromType = getIntent().getIntExtra("from", 0);
        // Wraps the order's id and number as the bean's single-entry order list; bindBalance
        // builds one price per entry, so this gives it exactly one.
        List<AddOrderInfoEntity> orderInfoEntities = new ArrayList<>();
        AddOrderInfoEntity orderInfoEntity = new AddOrderInfoEntity();
        orderInfoEntity.setOrderid(addOrderBean.getOrderid());
        orderInfoEntity.setOrderno(addOrderBean.getOrderno());
        orderInfoEntities.add(orderInfoEntity);
        addOrderBean.setOrder(orderInfoEntities);

        if (loginUser != null) {
            onLoggedIn();
        }

        // Registered before any pay call can be made, so a WeChat result broadcast always has a
        // listener.
        registerBroadReceiver();

        // The list and adapter must exist before bindBalance runs below, because refreshPayState
        // reaches payWayAdapter through syncPayWaySelection.
        initPayWays();

        // The view calls back whenever the user changes a deduction; the copies made here are what
        // submitPay and restoreBalance read later.
        binding.balancePaymentView.setBalanceCall(new BalancePaymentView.BalanceCallback() {
            @Override
            public void onBalanceChanged(double balanceDeduct, double cityBalanceDeduct, double otherDeduct, double redDeduct, int payFlags, List priceList) {
                // 订单支付标识
                HotelPayActivity.this.payFlags = payFlags;
                // 余额抵扣总额
                HotelPayActivity.this.balanceAmount = NumberFormats.addFour(balanceDeduct, redDeduct, cityBalanceDeduct, otherDeduct);
                HotelPayActivity.this.balanceDeduct = balanceDeduct;
                HotelPayActivity.this.cityBalanceDeduct = cityBalanceDeduct;
                HotelPayActivity.this.otherDeduct = otherDeduct;
                HotelPayActivity.this.redDeduct = redDeduct;
                HotelPayActivity.this.priceList = priceList;

                // Re-syncs the selection: with 70 left to pay, a new total of 70 clears the pay
                // way, and dropping it to 50 picks the first entry if none is selected.
                refreshPayState();
            }
        });

        // New payment: balances come straight from the order bean; order_balance and
        // order_redmoney are not set here, so the view is not hidden for prior use.
        if (fromType == 0) {
            //新支付
            balance = new RunErrandsBalance();
            balance.redmoney = addOrderBean.getRedmoney();
            balance.balance = addOrderBean.getBalance();
            balance.cityBalance = addOrderBean.getCityBalance();
            balance.redmax = addOrderBean.getRedmax();
            balance.redpercent = addOrderBean.getRedpercent();
            balance.otherBalance = addOrderBean.getOtherBalance();
            balance.orderNum = 1;
            binding.priceTv.setText(NumberFormats.stripTrailingZeros(String.valueOf(addOrderBean.getActual_fee())));
            bindBalance(balance);

        } else {
            // Existing unpaid order: the balance arrives later in dispatchNetResponse's 71442
            // case, which binds it and sets the shown price.
            loadOrderPayBalance();
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();

        initStatusBar();
        initTitleBar();

        // Sends the pay request; its reply is handled in dispatchNetResponse under the hotel order
        // pay tag.
        binding.surePayRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitPay();
            }
        });

    }

    /**
     * Fills payWays from the home result's payment list and wires the list click so a row can only
     * be chosen while money is still owed.
     */
    public final void initPayWays() {
        binding.payWayLv.setVisibility(View.VISIBLE);

        HomeResultBean homeResultBean = mAppcation.getHomeResult();
        paymentList = new ArrayList();
        payWays = new ArrayList();
        // 网络数据的支付方式
        paymentList.addAll(homeResultBean.getmPaymentList());

        // 处理首页传过来的支付方式参数
        for (int m=0; m < paymentList.size(); m++) {
            // Entries whose name is not alipay, weixin or stripe are skipped, so payWays can be
            // shorter than paymentList and their indexes differ.
            PayWayEntity payWay = new PayWayEntity();
            AppPaymentEntity localPayWay =
                    (AppPaymentEntity) paymentList.get(m);
            // 取得支付方式（alipay、weixin、stripe）
            payWay.payType = localPayWay
                    .name;
            // 取得后台对应支付方式类型的名称
            payWay.payName = localPayWay.title;
            if (payWay.payType
                    .equals("alipay")) {
                // 支付宝支付
                payWay.url = R.mipmap.cs_ai_pay;
                payWays.add(payWay);
            } else if (localPayWay.name.equals(
                    "weixin")) {
                // 微信支付
                payWay.url = R.mipmap.cs_wx_pay;
                payWays.add(payWay);
            } else if (localPayWay.name.equals(
                    "stripe")) {
                // stripe支付
                payWay.url = R.mipmap.cs_stripe_pay;
                payWays.add(payWay);
            }
        }

        // Adapter positions match payWays indexes, which getSelectedPayWay returns to submitPay,
        // checkExpressPay and netHandler.
        payWayAdapter = new PayWayAdapter(this, payWays, 0);
        binding.payWayLv.setAdapter(payWayAdapter);
        binding.payWayLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap cannot select a pay way while deductions cover what is left: with 70
                // remaining and balanceAmount 70 the selection stays at -1; with 50 the tapped row
                // is selected.
                if (balanceAmount >= getRemainingAmount()) {
                    payWayAdapter.setSelectedIndex(-1);
                } else {
                    payWayAdapter.setSelectedIndex(position);
                }
            }
        });
    }

    /**
     * Recomputes the used base and the fee from balance, shows or hides the balance view and
     * re-syncs the pay-way selection; called from initData for a new payment and from the 71442
     * reply.
     */
    public final void bindBalance(RunErrandsBalance balance){
        // 订单已使用的余额与红包金额
        payableBase = NumberFormats.add2(balance.order_balance, balance.order_redmoney);

        actualFee = addOrderBean.getActual_fee();

        // Forces a single order whatever the balance source held.
        balance.orderNum = 1;

        // One price per order entry, each being the whole actual fee; with the single-entry list
        // from initData this is [actualFee].
        List temList = new ArrayList();
        if (addOrderBean != null && addOrderBean.getOrder() != null && !addOrderBean.getOrder().isEmpty()) {
            for (int i = 0; i < addOrderBean.getOrder().size(); i++) {
                temList.add(addOrderBean.getActual_fee());
            }
        }
        // hasBalanceFlag is the first operand, so it always runs and sets otherCount before
        // setBalanceData reads it. The view is hidden when the home config does not enable balance
        // payment or when the order already used balance or red money.
        if (!hasBalanceFlag(mAppcation.getHomeResult()) ||
                balance.order_balance > 0 || balance.order_redmoney > 0) {
            binding.balancePaymentView.setVisibility(View.GONE);
            binding.balancePaymentView.reset();
        }

        // Data is handed over even when the view is hidden, and balanceAmount is then read back
        // from the view rather than waiting for the callback.
        binding.balancePaymentView.setBalanceData(balance, actualFee + "", temList, otherCount, getSupportFragmentManager());
        balanceAmount = binding.balancePaymentView.getBalance();

        refreshPayState();
    }

    /**
     * Returns true only when the home result and its about section exist and balance_flag is 1; it
     * also copies other_cnt into otherCount whenever the about section is present.
     */
    public final boolean hasBalanceFlag(HomeResultBean homeResultBean){
        if (homeResultBean != null && homeResultBean.getAbout() != null) {
            otherCount = homeResultBean.getAbout().getOther_cnt();
        }

        if (homeResultBean != null && homeResultBean.getAbout() != null && homeResultBean.getAbout().balance_flag == 1) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * Turns the payFlags bits into the four flags sent with the pay request. Later bits override
     * earlier ones: red money clears the balance flag and other balance clears the red flag, so
     * payFlags 13 (1, 4 and 8) sends balance 0, red 0, other 1, city 0, while payFlags 3 sends
     * balance 1 and city 1.
     */
    public void submitPay() {
        int balanceFlag = 0, cityBalanceFlag = 0; int redFlag = 0; int otherFlag = 0;
        // 订单支付标识
        if ((payFlags & 1) == 1) {
            balanceFlag = 1;
            // Any deduction bit marks that a failed or cancelled payment should lead to the order
            // detail page; nothing in this class sets it back to false.
            needOrderDetail = true;
        }

        if ((payFlags & 2) == 2) {
            cityBalanceFlag = 1;
            needOrderDetail = true;
        }

        // 使用红包时不再单独提交余额标识
        if ((payFlags & 4) == 4) {
            balanceFlag = 0;
            redFlag = 1;
            needOrderDetail = true;
        }

        // 使用其他余额时不再单独提交红包标识
        if ((payFlags & 8) == 8) {
            redFlag = 0;
            otherFlag = 1;
            needOrderDetail = true;
        }

        // Falls back to alipay when no pay way is selected, for example when deductions cover the
        // remaining amount and the selection was cleared to -1.
        String payType = "alipay";
        if (payWayAdapter.getSelectedPayWay() != null) {
            payType = payWayAdapter.getSelectedPayWay().payType;
        }

        // The dialog is closed when the hotel order pay reply (626696) is dispatched, before any
        // of its branches run.
        showProgressDialog();
        HotelRequestHelper.hotelOrderPay(this, loginUser.id, addOrderBean.getOrderid(), payType, balanceFlag,
                redFlag, otherFlag, cityBalanceFlag, priceList);

    }
    /**
     * Builds an Alipay order from the server's pay reply, with the remark carrying the order id,
     * and starts payment; the outcome comes back through the callback below.
     */
    public final void payByAlipay(ExpressOrderPayBean entity) {
        PayOrder order = new PayOrder();
        order.setRemark(addOrderBean.getOrderid());
        order.setOrderNo(addOrderBean.getOrderno());
        order.setTotalFee(entity.getOrderMoney() + "");
        order.setBody("酒店订房费用");
        order.setSubject("酒店订房费用");
        order.setPayUrl(entity.getAl_orderinfo());
        order.setPayType(entity.getAl_type());

        AlipayHelper payHelper = new AlipayHelper(this);
        payHelper.pay2(order, new AlipayHelper.PayCallback() {
            @Override
            public void onPayFailre(int errorCode) {
                // 恢复余额支付金额
                restoreBalance();

                // Code 6001 swaps the generic message for the cancel text; every other code keeps
                // the generic failure text.
                String errorMessage = "支付失败";
                if (errorCode == 6001) {
                    errorMessage = getResources().getString(R.string.alipay_cancel_pay);
                }

                AlertDialogUtil.showNonCancelableDialog(mContext, "提示", "确定", errorMessage, new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        // Only leaves for the order detail when a deduction was part of this
                        // attempt; otherwise the user stays here to choose again.
                        if (needOrderDetail) {
                            openOrderDetail();
                        }
                    }
                });
            }

            @Override
            public void onPaySuccess(PayOrder order) {
                // On success the remark, which holds the order id, is stored and the server is
                // asked to confirm the order status.
                pendingOrderNo = null;
                paidOrderNo = order.getRemark();
                queryOrderStatus(paidOrderNo, pendingOrderNo);
            }

            @Override
            public void onPayWaitResult() {
                // Result still pending: only a toast, with no status query and no balance restore.
                AppToast.showShort(mContext, ErrorMessages.payWaitResult());
            }
        });

    }

    /**
     * Copies the WeChat prepay fields from the pay reply and starts WeChat payment; no result
     * comes back here, it is handled by PaySucceedReceiver.
     */
    public final void payByWeixin(ExpressOrderPayBean entity) {
        AddOrderEntity.Weixin weixin = new AddOrderEntity().new Weixin();
        weixin.setAppid(entity.getWx_appid());
        weixin.setApikey(entity.getWx_apikey());
        weixin.setNoncestr(entity.getWx_noncestr());
        weixin.setPartnerid(entity.getWx_partnerid());
        weixin.setPrepayid(entity.getWx_prepayid());
        weixin.setSign(entity.getWx_sign());
        weixin.setTimestamp(entity.getWx_timestamp());

        // Re-arms PaySucceedReceiver so the broadcast for this attempt is processed; the receiver
        // sets the flag again on the first broadcast it accepts.
        payHandled = false;

        weixin.setWxAppage(entity.wxAppage);
        weixin.setWxApplets(entity.wxApplets);

        new WeixinPayer(mContext, "预定房间费用",
                addOrderBean.getOrderid(), weixin);
    }

    /**
     * 支付完成，跳转到支付成功页面
     */
    public final void navigateToPaySucceed(String payType) {
        // Cancels the timer if one exists so it cannot fire after the screen finishes.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        HotelPaySucceedActivity.launch(mContext, addOrderBean);
        finish();
    }

    /**
     * Unregisters the receiver registered in initData; localBroadcastManager is only set there.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        localBroadcastManager.unregisterReceiver(payReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public final void onLoggedIn() {
    }

    /**
     * Routes server replies by tag. info "500" means success in every case; "-1" is shown as a
     * network error in the pay and balance cases.
     */
    @Override
    public void dispatchNetResponse(String info, int tag, String json, Object bean) {
        super.dispatchNetResponse(info, tag, json, bean);

        switch (tag) {
            // 酒店订单支付
            case 626696: {

                // Closes the dialog opened in submitPay before any branch, including the early
                // return below.
                cancelProgressDialog();

                if (info.equals("500")) {
                    // A success reply without an ExpressOrderPayBean is shown as a failure and no
                    // payment starts.
                    if (null == bean || !(bean instanceof ExpressOrderPayBean)) {
                        AppToast.showShort(this, Messages
                                .feedbackSubmitFailed());
                        return;
                    }

                    // Stored in a field because checkExpressPay reads it from there.
                    payBean = (ExpressOrderPayBean) bean;
                    checkExpressPay();
                } else {
                    if ("-1".equals(info)) {
                        AppToast.showShort(mActivity, Messages.networkError());
                    } else {
                        AppHelper.showJsonMessageToast(mActivity,
                                Messages.operationFailed(), json);
                    }
                }
                break;
            }
            // Reply to the title bar's order detail request: shows the detail in a dialog and
            // stays on this screen.
            case 626697: {

                if ("500".equals(info)) {
                    if (null != bean && bean instanceof HotelOrderDetailBean) {
                        HotelOrderDetailBean hotelOrderDetailBean = (HotelOrderDetailBean) bean;
                        OrderDetailDialog orderDetailDialog = new OrderDetailDialog(mContext, hotelOrderDetailBean);
                        orderDetailDialog.show();
                    }
                } else {
                    AppHelper.showJsonMessageToast(mActivity,
                            Messages.operationFailed(), json);
                }
                break;
            }
            // 查询订房支付状态
            case 626695:
                // Status confirmed: refreshes order lists through the event bus, then opens the
                // success page and closes this one. On failure both branches show the same message
                // and keep the user here.
                cancelProgressDialog();
                if ("500".equals(info)) {
                    AppToast.showShort(mContext, "支付成功!");
                    EventBus.getDefault().post(new HotelOrderListEvent(1));
                    HotelPaySucceedActivity.launch(mContext, addOrderBean);
                    finish();
                } else {
                    if ("-1".equals(info)) {
                        AlertDialogUtil.showNonCancelableDialog(mContext, "提示", "确定", "修改订单状态失败!", new VoidCallback() {
                            @Override
                            public void onCallBack() {

                            }
                        });
                    } else {
                        AlertDialogUtil.showNonCancelableDialog(mContext, "提示", "确定", "修改订单状态失败!", new VoidCallback() {
                            @Override
                            public void onCallBack() {

                            }
                        });

                    }
                }
                break;
            // 请求对应id的余额以及红包余额
            case 71442:
                // Replaces the balance with the server's copy and shows the fee less what the
                // order already used, e.g. fee 200 with order_balance 50 and order_redmoney 20
                // shows 130.
                if (info.equals("500")) {

                    if (null == bean || !(bean instanceof RunErrandsBalance)) {
                        return;
                    }

                    balance = (RunErrandsBalance) bean;

                    bindBalance(balance);

                    binding.priceTv.setText(NumberFormats.stripTrailingZeros(String.valueOf(
                            NumberFormats.subtract3(addOrderBean.getActual_fee(), NumberFormats.add2(balance.order_balance, balance.order_redmoney)))));
                } else {
                    if ("-1".equals(info)) {
                        AppToast.showShort(mActivity, Messages.networkError());
                    } else {
                        AppHelper.showJsonMessageToast(mActivity,
                                Messages.loadDataFailed(), json);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 刷新支付方式选中状态
     */
    public final void refreshPayState() {
        // remaining is actualFee less balanceAmount, floored at zero: a fee of 100 with 120
        // deducted gives 0, with 30 deducted gives 70.
        double remaining = actualFee;

        if (balanceAmount >= remaining) {
            remaining = 0;
        } else {
            remaining = NumberFormats.subtract3(remaining, balanceAmount);
        }

        syncPayWaySelection();
    }

    /**
     * Keeps the selection in line with the deductions: clears it when they cover what is left, and
     * picks the first pay way when nothing is selected and money is still owed. With fee 100, base
     * 30 and deduction 50, 50 is below 70, so index 0 is chosen if none was.
     */
    public final void syncPayWaySelection() {
        if (balanceAmount >= getRemainingAmount()) {
            // 余额已完全覆盖待支付金额，取消线上支付方式选择
            payWayAdapter.setSelectedIndex(-1);
        } else if (payWayAdapter.getSelectedIndex() == -1) {
            payWayAdapter.setSelectedIndex(0);
        }
    }

    /**
     * 获取已扣掉余额后的待支付金额。
     */
    public final double getRemainingAmount() {
        // Fee less what the order already used, not less the current deduction; a fee of 100 and a
        // base of 30 give 70.
        return NumberFormats.subtract3(actualFee, payableBase);
    }

    /**
     * 恢复余额输入状态，并重绘余额支付控件。
     */
    public final void restoreBalance() {
        // Only runs when this attempt had a deduction. It moves the deducted amounts into the
        // already-used totals so the view shows them as consumed. For example, with actualFee 100,
        // payableBase 0, balanceDeduct 20 and redDeduct 10, the result is payableBase 30,
        // actualFee still 100 (70 remaining), balance down 20, redmoney down 10, order_balance up
        // 20 and order_redmoney up 10. City and other deductions only enter the totals. Needs
        // balance to be set first, either in initData or by the 71442 response.
        if (balanceAmount > 0.00) {
            payableBase = NumberFormats.add2(balanceAmount, payableBase);
            balanceAmount = 0.00;

            balance.balance = NumberFormats.subtract3(balance.balance, balanceDeduct);
            balance.redmoney = NumberFormats.subtract3(balance.redmoney, redDeduct);
            balance.order_balance = NumberFormats.add2(balance.order_balance, balanceDeduct);
            balance.order_redmoney = NumberFormats.add2(balance.order_redmoney, redDeduct);
            // Redraws the view from the updated balance so its inputs start from the new available
            // amounts.
            binding.balancePaymentView.refreshBalanceData(balance, actualFee + "", otherCount, getSupportFragmentManager());
        }

        // Runs even when nothing was deducted, so the pay-way selection is checked again after
        // every failure.
        refreshPayState();
    }

    /**
     * 请求之后需要检查是否存在余额支付
     */
    public final void loadOrderPayBalance() {
        // Only called for an existing unpaid order; bindBalance then runs from the 71442 case of
        // dispatchNetResponse once a RunErrandsBalance arrives.
        RunErrandsHelper.getOrderPayAlone(this, loginUser.id, addOrderBean.getOrderid(), 6);
    }

    /**
     * 支付完成后查询支付状态
     */
    public final void queryOrderStatus(String orderId, String pendingNo) {
        // The query is made with addOrderBean's order id; the progress dialog opened here is
        // closed in the 626695 case.
        showProgressDialog(Messages.paymentConfirming());
        HotelRequestHelper.getHotelOrderStatus(this, loginUser.id, addOrderBean.getOrderid());

    }
    // 初始化头部
    private void initTitleBar() {
        // With a translucent status bar the spacer takes the status bar's height so the title is
        // not drawn under it; otherwise it collapses to zero and is hidden.
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            binding.titleBar.publicTitleBarLayoutStabar.getLayoutParams().height = NavigationBarUtils
                    .getStatusBarHeight(mContext);
            binding.titleBar.publicTitleBarLayoutStabar.setVisibility(View.VISIBLE);
        } else {
            binding.titleBar.publicTitleBarLayoutStabar.getLayoutParams().height = 0;
            binding.titleBar.publicTitleBarLayoutStabar.setVisibility(View.GONE);
        }
        binding.titleBar.baseTitlebarCenterTxt.setText("支付订单");
        binding.titleBar.baseTitlebarLeftIcon.setVisibility(View.VISIBLE);
        binding.titleBar.baseTitlebarLeftIcon.setImageResource(R.mipmap.ebussiness_top_back);
        // 返回
        binding.titleBar.baseTitlebarLeftIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        binding.titleBar.baseTitlebarRightTxt.setVisibility(View.VISIBLE);
        binding.titleBar.baseTitlebarRightTxt.setText("订单详情");
        // The right text fetches the order detail for a dialog instead of leaving the page.
        binding.titleBar.baseTitlebarRightTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestOrderDetail();
            }
        });
    }

    private void requestOrderDetail(){
        HotelRequestHelper.hotelOrderDetail(this, loginUser.id, addOrderBean.getOrderid());
    }

    /**
     * Opens the detail page for this order and closes the payment screen, so back from the detail
     * does not return here.
     */
    public final void openOrderDetail() {
        // 跳转到订单详情
        HotelOrderDetailActivity.launcher(mContext, addOrderBean.getOrderid());
        finish();
    }

    /**
     * Pay reply stored by the 626696 case for checkExpressPay.
     */
    public ExpressOrderPayBean payBean;
    /**
     * 支付订单
     */
    public Handler netHandler = new Handler() {
        @Override
        public void handleMessage(Message msgs) {
            // Expects a NetStatus in obj; tags 618500 and 618531 are handled the same way.
            NetStatus status = (NetStatus) msgs.obj;
            switch (status.reponseTag) {
                case 618500:
                    cancelProgressDialog();
                    if ("500".equals(status.info)) {
                        // Success reads the selected pay way's type, so a pay way must be selected
                        // when this runs.
                        navigateToPaySucceed(payWayAdapter.getSelectedPayWay().payType);
                    } else {
                        try {
                            // On failure the server's msg is shown with a retry that repeats the
                            // status query; if the JSON has no msg, only the stack trace is
                            // printed and no dialog appears.
                            JSONObject json = new JSONObject(status.json);
                            String msg = json.getString("msg");
                            DialogHelper.Dialogs.showRetryDialog(mContext,
                                    new VoidCallback() {

                                        @Override
                                        public void onCallBack() {
                                            queryOrderStatus(paidOrderNo, pendingOrderNo);
                                        }
                                    }, new VoidCallback() {

                                        @Override
                                        public void onCallBack() {
                                            // The other choice calls onLoggedIn, whose body is
                                            // empty, so nothing further happens on this screen.
                                            onLoggedIn();
                                        }
                                    },
                                    msg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 618531:
                    cancelProgressDialog();
                    if ("500".equals(status.info)) {
                        navigateToPaySucceed(payWayAdapter.getSelectedPayWay().payType);
                    } else {
                        try {
                            JSONObject json = new JSONObject(status.json);
                            String msg = json.getString("msg");
                            DialogHelper.Dialogs.showRetryDialog(mContext,
                                    new VoidCallback() {

                                        @Override
                                        public void onCallBack() {
                                            queryOrderStatus(paidOrderNo, pendingOrderNo);
                                        }
                                    }, new VoidCallback() {

                                        @Override
                                        public void onCallBack() {
                                            onLoggedIn();
                                        }
                                    },
                                    msg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    break;
                default:
                    break;
            }
        }
    };

    private void registerBroadReceiver() {
        // Listens in-process for this action only; the receiver checks the order id itself.
        IntentFilter filter = new IntentFilter("csl.find.shop.pay.succed.broadcast");
        this.localBroadcastManager = LocalBroadcastManager.getInstance(this);
        this.payReceiver = new PaySucceedReceiver();
        localBroadcastManager.registerReceiver(this.payReceiver, filter);
    }

    /**
     * 支付结果的广播接收器
     */
    public class PaySucceedReceiver extends BroadcastReceiver {
        public PaySucceedReceiver() {
        }

        /**
         * Ignores broadcasts naming a different order; when ActionConstants.payOrderId is empty or
         * null every broadcast is accepted. The payHandled guard then lets only the first one
         * through until payByWeixin resets it. Any code other than 200, 201 or 202 sets the guard
         * and does nothing else.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!TextTimeUtils.isEmptyOrNull(ActionConstants.payOrderId)
                    && !ActionConstants.payOrderId.equals(addOrderBean
                    .getOrderid()))
                return;
            if (payHandled) {
                return;
            }
            payHandled = true;
            switch (intent.getIntExtra("code", -1)) {
                case 200: {
                    // 支付成功
                    pendingOrderNo = null;
                    // Success follows the same path as Alipay: the server is asked to confirm the
                    // order status.
                    paidOrderNo = addOrderBean.getOrderid();
                    queryOrderStatus(addOrderBean.getOrderid(), pendingOrderNo);
                }
                break;

                case 201: {
                    // 支付失败
                    onLoggedIn();
                    // Failure and cancel both restore the deductions in weixinPayToOrder; only
                    // cancel may open the order detail.
                    weixinPayToOrder(201);
                    break;
                }
                case 202: {
                    // 支付取消
                    onLoggedIn();
                    weixinPayToOrder(202);
                    break;
                }
            }
        }
    }


    /**
     * Shared by WeChat failure and cancel: closes progress, moves the deducted amounts into the
     * used totals, then shows a dialog.
     */
    private void weixinPayToOrder(int requestCode) {
        cancelProgressDialog();

        // 恢复可用余额
        restoreBalance();
        // 根据标识显示提示信息
        String message;
        switch(requestCode) {

            case 201:
                message = "支付失败!";
                // The failure dialog has no callback, so the user stays here even when
                // needOrderDetail is set.
                AlertDialogUtil.showNonCancelableDialog(mContext, "提示", "确定", message, null);
                break;
            case 202:
                message = "您取消了支付!";
                AlertDialogUtil.showNonCancelableDialog(mContext, "提示", "确定", message, new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        if (needOrderDetail) {
                            openOrderDetail();
                        }
                    }
                });
                break;
        }
    }

    /**
     * Finishes without online payment when the reply's money is 0 or its status is 2, 3 or 5;
     * otherwise pays through the selected pay way, which must then be non-null.
     */
    public final void checkExpressPay() {
        if (payBean.getOrderMoney() == 0 || payBean.getOrderStatus() == 2 || payBean.getOrderStatus() == 3 ||
                payBean.getOrderStatus() == 5) {
            // 余额支付成功或直接完成支付
            navigateToPaySucceed("balance");
        } else {
            String paymentType = payWayAdapter.getSelectedPayWay().payType;
            dispatchPay(payBean, paymentType);
        }
    }

    /**
     * Matches the type against PayWayType keys; Alipay and WeChat types start their payment flows,
     * and any other type starts none here.
     */
    public void dispatchPay(ExpressOrderPayBean entity, String paymentType) {
        // 支付宝
        if (PayWayType.ALIPAY_TYPE.getKey().equals(paymentType)) {
            payByAlipay(entity);
        }
        // 微信
        else if (PayWayType.WEIXIN_TYPE.getKey().equals(paymentType)) {
            payByWeixin(entity);
        }
        // stripe
        else if (PayWayType.STRIPE_TYPE.getKey().equals(paymentType)) {
        }
    }
}
