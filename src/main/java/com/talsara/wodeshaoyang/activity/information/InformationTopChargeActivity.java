/*
 * Shows a purchase screen for packages attached to an information item, identified by the type and
 * id extras, and pays for the chosen package from account balances or through Alipay, WeChat or
 * Stripe. On start it registers a local pay-result receiver, builds the third-party list from the
 * app's payment list and requests balances and packages. dispatchNetResponse then routes each
 * server reply by action id. selectPayWay, the list item-click listener and setPayAmountText keep
 * the balance checkboxes and the third-party list mutually exclusive, and setPayAmountText
 * recomputes which balances cover the selected price. pay() picks a balance type, submitPay makes
 * sure a phone is bound, and requestPayOrder sends the order. The order reply either finishes at
 * once or hands off to a payment SDK, whose outcome returns through callbacks or the broadcast and
 * ends in paySuccess.
 */
package com.talsara.wodeshaoyang.activity.information;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.MyMoneyRechargeActivity;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.find.AddOrderEntity;
import com.talsara.wodeshaoyang.data.find.PayWayEntity;
import com.talsara.wodeshaoyang.data.forum.ForumPostEntity;
import com.talsara.wodeshaoyang.data.forum.ForumUpdateorderEntity;
import com.talsara.wodeshaoyang.data.helper.CouponRequestHelper;
import com.talsara.wodeshaoyang.data.helper.InformationHelper;
import com.talsara.wodeshaoyang.data.helper.MineRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.home.AppPaymentEntity;
import com.talsara.wodeshaoyang.data.home.RechargeVipPayBean;
import com.talsara.wodeshaoyang.data.information.InformationPublishParamsBean;
import com.talsara.wodeshaoyang.data.information.InformationReleaseBalanceBean;
import com.talsara.wodeshaoyang.data.information.InformationReleaseBuyInfoBean;
import com.talsara.wodeshaoyang.data.stripe.StripePayParam;
import com.talsara.wodeshaoyang.data.user.OtherBalance;
import com.talsara.wodeshaoyang.enums.PayWayType;

import alipay.AlipayHelper;
import alipay.PayOrder;

import app.adapter.PayWayAdapter;

import app.binding.TopChargeBinding;

import app.callback.DialogInputCallback;
import app.callback.VoidCallback;

import app.dialog.BalanceSelectFragment;
import dialog.DialogHelper;

import app.event.TimedRecord;

import app.list.adapter.RechargeAdapter;

import app.map.MessageUtils;

import app.strings.CommonToasts;
import app.strings.Messages;

import app.util.AppHelper;
import app.util.AppToast;
import util.DialogUtils;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.UploadPaths;
import app.util.ViewStyles;

import app.util2.Logger;
import app.util2.TextTimeUtils;

import wechat.WeixinPayer;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
/**
 * Screen state is held in public fields that the network replies, click handlers and dialogs all
 * write, so the order of those writes decides what the checkboxes and labels show.
 */
public class InformationTopChargeActivity extends BaseTitleBarActivity2 {
    /**
     * Category code from the "type" extra; getInfoType and getPublishType translate it for the
     * event and success screen and for the params request.
     */
    public int type;

    /**
     * Information id from the "id" extra; it is sent with the order and handed to the success
     * screen.
     */
    public String id;

    public List payWays;//支付方式列表
    public int selectedPayIndex = 0;//选中的支付方式索引
    public PayWayAdapter payWayAdapter;// 支付方式列表Adapter

    public List buyInfoList;//购买信息列表
    public InformationReleaseBuyInfoBean selectedBuyInfo;//选中的购买信息
    public RechargeAdapter buyInfoAdapter;// 购买信息列表Adapter

    public LoginBean loginUser;//登录用户

    public RechargeVipPayBean rechargeBean;//支付订单数据

    public LocalBroadcastManager broadcastManager;//广播管理器
    public PayResultReceiver payResultReceiver;//支付结果广播
    public boolean payResultHandled;//支付结果是否已处理

    /**
     * Flag copied from the server balance data; setPayAmountText reads it only when no balance
     * covers the price, to choose between showing the recharge entry and hiding the balance row.
     */
    public int balanceFlag;

    /**
     * Set by setPayAmountText when either the combined balance or the city balance covers the
     * price; selectPayWay(2) reads it to decide whether checking city balance clears the other
     * choices.
     */
    public boolean canUseBalance;//是否可用余额

    public List<OtherBalance> otherBalances;//其他区域余额
    /**
     * Ids of the checked other-area balances. They are rebuilt after each params reply (first area
     * preselected) and on each dialog confirm, and sent with every order request.
     */
    public List selectedBalanceIds;//选中的其他区域余额id
    /**
     * Filled as a side effect of isShowBalance and passed to the area-selection dialog.
     */
    public int otherCount;// 其他区域数量

    public double balance;//余额

    public double cityBalance;//同城余额

    public String couponCode;// 券码

    public TopChargeBinding binding;

    @Override
    public void LoadingFarlureClickCallBack() {
        initBalanceData();
    }

    @Override
    public void dispatchNetResponse(String tag, int actionId, String str, Object ob) {
        super.dispatchNetResponse(tag, actionId, str, ob);
        // Any reply ends the loading state before its branch runs, so each failure branch must
        // call loadFailure itself when the page should show the error view.
        loadSuccess();
        switch (actionId) {
            // Replies here come from the order-status query; only order_status 2 counts as paid,
            // and anything else offers a retry that issues the same query again.
            case 4870:
                cancelProgressDialog();
                if ("500".equals(tag)) {
                    ForumUpdateorderEntity data = (ForumUpdateorderEntity) ob;
                    if (data != null && data.getOrder_status() == 2) {
                        showPaySuccessDialog();
                    } else {
                        DialogUtils.Dialogs.showRetryOrderDialog(mContext, new VoidCallback() {
                            @Override
                            public void onCallBack() {
                                queryDepositOrder();
                            }
                        }, "支付失败!");
                    }
                } else if ("-1".equals(tag)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), str);
                }
                break;
            // Params reply: it replaces all balance fields, resets the other-area selection to
            // just the first area, redraws the balance rows, and only then builds the package
            // grid.
            case 602118:
                if ("500".equals(tag)) {
                    InformationPublishParamsBean data = (InformationPublishParamsBean) ob;
                    if (data != null && data.getBalance() != null) {
                        InformationReleaseBalanceBean balanceData = data.getBalance();
                        balanceFlag = balanceData.flag;
                        balance = balanceData.money;
                        cityBalance = balanceData.cityBalance;
                        otherBalances = balanceData.otherBalances;
                        // The list is cleared rather than replaced so an existing instance keeps
                        // being used. For example, with areas [A, B] the result is [A.id], and A
                        // is marked checked so the labels and totals agree with it.
                        if (selectedBalanceIds != null) {
                            selectedBalanceIds.clear();
                        }
                        if (otherBalances != null && otherBalances.size() > 0) {
                            otherBalances.get(0).isChecked = true;
                            if (selectedBalanceIds == null) {
                                selectedBalanceIds = new ArrayList();
                            }
                            selectedBalanceIds.add(otherBalances.get(0).id);
                        }
                        // Runs before initBuyInfo, so the balance check inside it still uses the
                        // package selected before this reply, or a price of 0.0 when none was
                        // selected.
                        showBalance();
                        if (data.getList() != null) {
                            initBuyInfo(data.getList());
                        }
                    } else {
                        // A success tag without balance data is treated as a failed load, so the
                        // retry view appears.
                        loadFailure();
                    }
                } else if ("-1".equals(tag)) {
                    loadFailure();
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    loadFailure();
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), str);
                }
                break;
            // Order-creation reply. The bottom bar is re-enabled first because pay() disables it
            // before WeChat and Alipay submissions; this lets the user tap again after any
            // outcome.
            case 4884:
                cancelProgressDialog();
                binding.bottomBarView.setEnabled(true);
                if (tag.equals("500")) {
                    rechargeBean = (RechargeVipPayBean) ob;
                    if (rechargeBean != null) {
                        int orderStatus = rechargeBean.order_status;
                        // Status 2 means the order needs no external payment, for example when
                        // balances already covered it, so the screen completes without opening an
                        // SDK.
                        if (orderStatus == 2) {
                            paySuccess();
                        } else {
                            // The SDK is chosen from the list's current selection at reply time,
                            // not from what was submitted, so changing the selection while waiting
                            // changes which branch runs.
                            PayWayEntity payWay = payWayAdapter.getSelectedPayWay();
                            if (PayWayType.ALIPAY_TYPE.getKey().equals(payWay.payType)) {
                                aliPay(rechargeBean);
                            } else if (PayWayType.WEIXIN_TYPE.getKey().equals(payWay.payType)) {
                                weixinPay(rechargeBean);
                            } else if (PayWayType.STRIPE_TYPE.getKey().equals(payWay.payType)) {
                                DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", "购买成功", new VoidCallback() {
                                    @Override
                                    public void onCallBack() {
                                        paySuccess();
                                    }
                                });
                            }
                        }
                    }
                } else if ("-1".equals(tag)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    // Failure bodies must be JSON with a "msg" field; if parsing fails or the
                    // field is missing, the error is only logged and no dialog appears.
                    JSONObject json;
                    try {
                        json = new JSONObject(str);
                        String message = json.getString("msg");
                        // These three tags show the server message and then reload balances and
                        // packages, because the amounts the order was based on may have changed.
                        if ("502-20".equals(tag) || "502-21".equals(tag) || "502-22".equals(tag)) {
                            DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", message,
                                    new VoidCallback() {
                                        @Override
                                        public void onCallBack() {
                                            loading();
                                            requestPublishParams();
                                        }
                                    });
                        } else {
                            // Other failures offer a retry only while a third-party method is
                            // selected, and that retry always resubmits as balance type 0 through
                            // the same pay type.
                            if (payWayAdapter != null && payWayAdapter.getSelectedPayWay() != null) {
                                DialogUtils.Dialogs.showRetryOrderDialog(mContext, new VoidCallback() {
                                    @Override
                                    public void onCallBack() {
                                        submitPay(payWayAdapter.getSelectedPayWay().payType, 0);
                                    }
                                }, message);
                            } else {
                                DialogHelper.showNonCancelableDialog(mContext, "提示", "确定",
                                        message, new VoidCallback() {
                                            @Override
                                            public void onCallBack() {

                                            }
                                        });
                            }
                        }
                    } catch (JSONException e) {
                        Logger.logError(e.toString());
                    }
                }
                break;
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Missing extras leave type at 0, which both mapping methods send to their default values.
        type = getIntent().getIntExtra("type", 0);
        id = getIntent().getStringExtra("id");
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle(getString(R.string.information_top_charge_title));

        binding.balanceStrTv.setText(UploadPaths.getMoneyName());
        binding.otherBalanceStrTv.setText("其他区域" + UploadPaths.getMoneyName());

        ViewStyles.applyTransparentBackground(binding.submitPayTv);
        //支付成功广播
        payResultReceiver = new PayResultReceiver();
        // The receiver listens for this action on the local broadcast manager and is unregistered
        // in onDestroy, so it only hears broadcasts sent while this screen is alive.
        IntentFilter intent = new IntentFilter();
        intent.addAction("csl.find.shop.pay.succed.broadcast");
        broadcastManager = LocalBroadcastManager.getInstance(this);
        broadcastManager.registerReceiver(payResultReceiver, intent);

        // Draws the balance rows from the zero-valued fields before the server data arrives.
        showBalance();

        //get payway
        initPayWay();

        // Needs payWayAdapter to exist already, because the balance logic it triggers moves the
        // adapter's selection.
        initBalanceData();

        // A price of 0 shows the plain confirm label until a package is selected.
        setSubmitPrice(0);

        binding.bottomBarView.setOnClickListener(v -> pay());
        // Request code 1002 is the one onActivityResult uses to add the recharged amount to the
        // displayed balance.
        binding.rechargeTv.setOnClickListener(v -> MyMoneyRechargeActivity.launch(InformationTopChargeActivity.this, 1002));
        // Row codes 1, 2 and 3 map to main balance, city balance and other-area balance in
        // selectPayWay.
        binding.rlayoutBalance.setOnClickListener(v -> selectPayWay(1));
        binding.rlayoutCityBalance.setOnClickListener(v -> selectPayWay(2));
        binding.rlayoutOtherBalance.setOnClickListener(v -> selectPayWay(3));
        //区域其他余额选择弹窗
        binding.otherBalanceStrTv.setOnClickListener(view -> {
            // With no other-area balances the label does nothing. The dialog toggles isChecked on
            // the shared OtherBalance objects, and confirm rebuilds the id list from those flags.
            if (otherBalances != null && otherBalances.size() > 0) {
                BalanceSelectFragment fragment = new BalanceSelectFragment();
                fragment.setData(otherBalances, otherCount, 0);
                fragment.setCallback(new BalanceSelectFragment.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        if (selectedBalanceIds == null) {
                            selectedBalanceIds = new ArrayList();
                        } else {
                            selectedBalanceIds.clear();
                        }
                        for (OtherBalance ob : otherBalances) {
                            if (ob.isChecked) {
                                selectedBalanceIds.add(ob.id);
                            }
                        }
                        showOtherBalance();
                        // Recomputes which checkboxes to show, because the area choice changes the
                        // combined balance total.
                        setPayAmountText(selectedBuyInfo == null ? "0" : String.valueOf(selectedBuyInfo.price));
                    }
                });
                fragment.show(getSupportFragmentManager(), "OtherBalanceDialog");
            }

        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
        } else if (1002 == requestCode) {
            // The recharge screen's "money" extra is added to the local balance instead of
            // reloading from the server; for example, 20 recharged onto 5.5 gives 25.5.
            if (resultCode == Activity.RESULT_OK) {
                double balanceResult = (data != null) ? data.getDoubleExtra("money", 0) : 0;
                balance = NumberFormats.add2(balanceResult, balance);
                showBalance();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (broadcastManager != null) {
            // Matches the registration in initWidget; the null check covers a destroy that happens
            // before initWidget ran.
            broadcastManager.unregisterReceiver(payResultReceiver);
        }
    }

    /**
     * 付款操作
     */
    private void pay() {
        // Balance type codes: 1 for main balance, plus 8 when other-area balances are included (so
        // 9 for both), 4 for city balance, and 0 for third-party payment.
        int payType = 0;
        // Main and other-area balances may be combined and are checked together against the price;
        // city balance is handled alone.
        if (binding.balanceCheckbox.isChecked() || binding.otherBalanceCheckbox.isChecked()) {//账户余额支付
            double balanceTotal = 0;
            if (binding.balanceCheckbox.isChecked()) {
                balanceTotal = balance;
                payType = 1;
            }
            if (binding.otherBalanceCheckbox.isChecked()) {
                for (OtherBalance ob : otherBalances) {
                    if (ob.isChecked) {
                        balanceTotal = NumberFormats.add2(balanceTotal, ob.balance);
                    }
                }
                // Adds to any earlier value, so main plus other-area becomes 9 and other-area
                // alone becomes 8.
                payType += 8;
            }

            if (selectedBuyInfo == null) {
                MessageUtils.showToastText(mContext, "请选择要购买的套餐");
                return;
            }
            // Example: main 30 plus checked areas 12 and 8 gives 50, which covers a price of 45
            // and submits as type 9; a price of 60 shows "余额不足" instead.
            if (balanceTotal >= selectedBuyInfo.price) {
                submitPay("balance", payType);
            } else {
                AppToast.showShort(mContext, "余额不足");
            }
        } else if (binding.cityBalanceCheckbox.isChecked()) {
            // City balance is submitted without a local amount check here, because
            // setPayAmountText only shows its checkbox when it covers the price.
            submitPay("balance", 4);
        } else {//选择第三方支付时，判断用户是否已经登录
            PayWayEntity payWay = payWayAdapter.getSelectedPayWay();
            if (payWay != null) {
                if (PayWayType.WEIXIN_TYPE.getKey().equals(payWay.payType)) {
                    // The WeChat app must be installed before an order is created; otherwise only
                    // a toast is shown.
                    if (!WXAPIFactory.createWXAPI(this, null).isWXAppInstalled()) {
                        AppToast.showShort(mContext, Messages.wechatNotInstalled());
                        return;
                    }
                    loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
                    if (loginUser != null && !TextUtils.isEmpty(loginUser.id)) {
                        // Disabled until the order reply re-enables it, which blocks double
                        // submission for WeChat and Alipay.
                        binding.bottomBarView.setEnabled(false);
                        couponCode = null;
                        submitPay(payWay.payType, 0);
                    } else {
                        AppToast.showShort(mContext, CommonToasts.notLoggedIn());
                    }
                } else if (PayWayType.ALIPAY_TYPE.getKey().equals(payWay.payType)) {
                    loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
                    if (loginUser != null && !TextUtils.isEmpty(loginUser.id)) {
                        binding.bottomBarView.setEnabled(false);
                        couponCode = null;
                        submitPay(payWay.payType, 0);
                    } else {
                        AppToast.showShort(mContext, CommonToasts.notLoggedIn());
                    }
                } else if (PayWayType.STRIPE_TYPE.getKey().equals(payWay.payType)) {
                    // Stripe goes straight to stripePay without creating an order through
                    // submitPay.
                    stripePay();
                }
            } else {
                AppToast.showShort(mContext, Messages.selectPaymentHint());
            }
        }
    }

    /**
     * 支付成功
     */
    private void paySuccess() {
        /**
         * 这里跳转支付成功页面
         */
        if (rechargeBean != null) {
            // Tells listeners which information item was paid for, with the mapped info type in
            // count and the item id in name.
            TimedRecord timedRecord = new TimedRecord(1);
            timedRecord.count = getInfoType(type);
            timedRecord.name = id;
            EventBus.getDefault().post(timedRecord);

            // The share fields from the order reply are copied so the success screen can offer
            // sharing.
            ForumPostEntity data = new ForumPostEntity();
            data.setId(id);
            data.setInfotype(getInfoType(type));
            data.setShare_desc(rechargeBean.share_desc);
            data.setShare_img(rechargeBean.share_img);
            data.setShare_title(rechargeBean.share_title);
            data.setShare_url(rechargeBean.share_url);
            InformationTopSuccessActivity.start(mContext, data);
        }
        // Runs even when rechargeBean is null, so the screen closes either way but opens the
        // success screen only with order data.
        finish();
    }

    /**
     * 查询用户购买信息是否真的完成了
     */
    private void queryDepositOrder() {
        // Needs both the user and an order reply; before any order exists this silently does
        // nothing.
        if (loginUser != null && rechargeBean != null) {
            showProgressDialog(Messages.paymentConfirming());
            CouponRequestHelper.searchDepositorder(this, loginUser.id, rechargeBean.order_id + "", 2);
        }
    }

    @Override
    public void setRootView() {
        // Must run before initWidget, because every view access goes through binding.
        binding = TopChargeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
    }

    private void setSubmitPrice(double price) {
        if (price > 0) {
            // The price goes through a string into formatDisplayPrice and then into formatPrice
            // for the button label.
            String pricePriceType = PriceFormatter.formatPrice(NumberFormats.formatDisplayPrice(price + ""));
            binding.submitPayTv.setText("确认支付 " + pricePriceType);
        } else {
            binding.submitPayTv.setText("确认支付");
        }
    }

    /**
     * Must run before initBalanceData, because setPayAmountText moves this adapter's selection.
     */
    private void initPayWay() {
        List<AppPaymentEntity> list = mAppcation.getHomeResultBean().getmPaymentList();
        payWays = new ArrayList();
        // i counts every entry of the source list, skipped "cash" entries included; index keeps i
        // at the "alipay" entry and becomes the initial selection, or 0 when no such entry exists.
        int i = 0;
        int index = 0;
        for (AppPaymentEntity data : list) {
            // "cash" entries never become a payment choice.
            if (!data.name.equals("cash")) {
                PayWayEntity payWay = new PayWayEntity();
                payWay.payType = data.name;
                payWay.payName = data.title;
                if (data.name.equals("alipay")) {
                    payWay.url = R.mipmap.cs_ai_pay;
                    index = i;
                } else if (data.name.equals("weixin")) {
                    payWay.url = R.mipmap.cs_wx_pay;
                } else if (data.name.equals("stripe")) {
                    payWay.url = R.mipmap.cs_stripe_pay;
                }
                payWays.add(payWay);
            }
            i++;
        }

        // Without any third-party method the bottom bar, which triggers pay(), is hidden entirely.
        if (payWays.size() == 0) {
            binding.bottomBarView.setVisibility(View.GONE);
        }

        payWayAdapter = new PayWayAdapter(this, payWays, selectedPayIndex);
        binding.payWayList.setAdapter(payWayAdapter);

        // 点击选中功能
        binding.payWayList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a third-party method unchecks all three balance boxes, so pay() falls
                // through to its third-party branch.
                selectedPayIndex = position;
                payWayAdapter.setSelectedPosition(selectedPayIndex);

                binding.balanceCheckbox.setChecked(false);
                binding.cityBalanceCheckbox.setChecked(false);
                binding.otherBalanceCheckbox.setChecked(false);
            }
        });
        selectedPayIndex = index;
        payWayAdapter.setSelectedPosition(selectedPayIndex);
    }

    private void initBuyInfo(List data) {
        buyInfoList = new ArrayList();
        // Copies into a fresh list so later changes to the reply list do not reach the adapter; a
        // null list gives an empty grid.
        if (data != null) {
            buyInfoList.addAll(data);
        }
        buyInfoAdapter = new RechargeAdapter(this, buyInfoList);
        buyInfoAdapter.setTimeUnit(1);
        // The first package is preselected and its price shown, but the balance checkboxes are
        // only recomputed when the user picks a package.
        if (!buyInfoList.isEmpty()) {
            selectedBuyInfo = (InformationReleaseBuyInfoBean) buyInfoList.get(0);
            setSubmitPrice(selectedBuyInfo.price);
            buyInfoAdapter.setSelectedPosition(0);
        }
        binding.selectRechMoneyGv.setAdapter(buyInfoAdapter);
        buyInfoAdapter.setOnSelectListener(new RechargeAdapter.OnSelectListener() {
            @Override
            public void onItemSelected(int position) {
                selectedBuyInfo = (InformationReleaseBuyInfoBean) buyInfoList.get(position);
                setSubmitPrice(selectedBuyInfo.price);

                // Each package pick rechecks which balances cover the new price.
                setPayAmountText(String.valueOf(selectedBuyInfo.price));
            }
        });
    }

    /**
     * 获取可用余额
     */
    private void initBalanceData() {
        // The user is read from preferences only once; later retries reuse it.
        if (loginUser == null) {
            loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        }
        if (loginUser != null) {
            //显示加载动画
            loading();
            // The balance row visibility is set right away from the home config, before the reply
            // arrives.
            requestPublishParams();
            if (isShowBalance(mAppcation.getHomeResultBean())) {
                binding.rlayoutBalance.setVisibility(View.VISIBLE);
            } else {
                binding.rlayoutBalance.setVisibility(View.GONE);
                showBalance();
            }
        }
    }

    /**
     * Maps the screen's type to the info type used by the event and the success screen; for
     * example type 1 gives 3, type 8 gives 1, and any unlisted value gives 2.
     */
    private int getInfoType(int type) {
        int infoType = 2;
        if (type == 2) {
            infoType = 2;
        } else if (type == 1) {
            infoType = 3;
        } else if (type == 5) {
            infoType = 9;
        } else if (type == 4) {
            infoType = 8;
        } else if (type == 3) {
            infoType = 6;
        } else if (type == 6) {
            infoType = 5;
        } else if (type == 7) {
            infoType = 7;
        } else if (type == 8) {
            infoType = 1;
        }
        return infoType;
    }

    /**
     * Maps a type code for the params request; for example 1 gives 2, 5 gives 7, 6 gives 4, and
     * any unlisted value gives 1. It is called with the screen's type field.
     */
    private int getPublishType(int infotype) {
        int type = 1;
        if (infotype == 2) {
            type = 1;
        } else if (infotype == 1) {
            type = 2;
        } else if (infotype == 5) {
            type = 7;
        } else if (infotype == 4) {
            type = 6;
        } else if (infotype == 3) {
            type = 3;
        } else if (infotype == 6) {
            type = 4;
        } else if (infotype == 7) {
            type = 5;
        } else if (infotype == 8) {
            type = 8;
        }
        return type;
    }

    /**
     * 获取其他区域余额列表
     */
    private void requestPublishParams() {
        if (loginUser != null) {
            // The fixed numeric arguments go to the helper unchanged; only the mapped type and the
            // user id vary.
            InformationHelper.getPublishParamsNew(this, getPublishType(type),
                    0, 0, 0, 0, 2, 1, loginUser.id);
        }
    }

    /**
     * 显示余额
     */
    private void showBalance() {
        // Hidden first so that the row only becomes visible again through showBalanceInfo.
        binding.rlayoutBalance.setVisibility(View.GONE);
        if (!isShowBalance(mAppcation.getHomeResultBean())) {
            binding.rlayoutBalance.setVisibility(View.GONE);
        } else {
            showBalanceInfo();
        }
    }

    /**
     * 是否显示余额
     */
    private boolean isShowBalance(HomeResultBean mHomeResultBean) {
        // Reading other_cnt here is a side effect that each visibility check performs, so
        // otherCount follows the latest home config.
        if (mHomeResultBean != null && mHomeResultBean.getAbout() != null) {
            otherCount = mHomeResultBean.getAbout().getOther_cnt();
        }
        // Only balance_flag 1 enables the balance rows; a missing home config or about section
        // counts as disabled.
        if (mHomeResultBean != null && mHomeResultBean.getAbout() != null
                && mHomeResultBean.getAbout().balance_flag == 1) {
            return true;
        }
        return false;
    }


    /**
     * Requires loginUser to be non-null, since its mobile is read directly; every caller reaches
     * here only after a user was loaded.
     */
    private void submitPay(String payType, int balanceType) {
        // Without a bound mobile number the order waits for the bind dialog; with one, the order
        // is sent at once.
        if (TextTimeUtils.isEmptyOrNull(loginUser.mobile)) {
            DialogUtils.Dialogs.showBindPhoneDialog(this, new DialogInputCallback() {
                @Override
                public void onCallBack(String phone, String code, Dialog dialog) {
                    // Both phone and code must be non-empty, otherwise the dialog stays open and a
                    // toast is shown.
                    if (TextTimeUtils.isEmptyOrNull(phone)) {
                        AppToast.showShort(mContext, CommonToasts.phoneOrValidateNull());
                        return;
                    }
                    if (TextTimeUtils.isEmptyOrNull(code)) {
                        AppToast.showShort(mContext, CommonToasts.phoneOrValidateNull());
                        return;
                    }
                    dialog.dismiss();
                    // Only the local user object gets the new phone, which lets later submissions
                    // skip the dialog on this screen.
                    loginUser.mobile = phone;
                    showProgressDialog(Messages.submittingData());
                    requestPayOrder(loginUser.id, payType, balanceType, couponCode);
                }
            });
        } else {
            showProgressDialog(Messages.submittingData());
            requestPayOrder(loginUser.id, payType, balanceType, couponCode);
        }
    }

    /**
     * 发起支付订单,传券码
     *
     * @param usrId
     * @param payType
     * @param account_deducted_usable
     * @param couponCode
     */
    private void requestPayOrder(String usrId, String payType, int account_deducted_usable, String couponCode) {
        // Guards the retry paths that can reach here without a selected package; the progress
        // dialog shown by submitPay is closed before returning.
        if (selectedBuyInfo == null) {
            cancelProgressDialog();
            MessageUtils.showToastText(mContext, "请选择要购买的套餐");
            return;
        }
        // The price is sent as a string, together with the package duration, the coupon code and
        // the checked other-area ids, whatever balance type was chosen.
        MineRemoteRequestHelper.informationPayOrder(this, usrId,
                selectedBuyInfo.id, this.id, type, payType, account_deducted_usable, selectedBuyInfo.price + "",
                selectedBuyInfo.products_time, couponCode, selectedBalanceIds);
    }

    /**
     * The user must confirm the dialog before paySuccess finishes the screen.
     */
    private void showPaySuccessDialog() {
        DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", "购买成功",
                new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        paySuccess();
                    }
                });
    }

    /**
     * Handles the payment result broadcast. Only the first broadcast after weixinPay resets the
     * flag is acted on; later ones are ignored until another WeChat payment starts.
     */
    public class PayResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("csl.find.shop.pay.succed.broadcast")) {
                if (payResultHandled) return;
                payResultHandled = true;
                // Code 200 still asks the server to confirm the order; any other code, including a
                // missing extra, shows failure.
                if (intent.getIntExtra("code", 0) == 200) {
                    queryDepositOrder();
                } else {
                    DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", "购买失败", null);
                }
            }
        }
    }

    /**
     * 启动页面
     *
     * @param context
     */
    public static void launcher(Context context, int type, String id) {
        // The extras use the same keys that initData reads.
        Intent intent = new Intent(context, InformationTopChargeActivity.class);
        Bundle data = new Bundle();
        data.putInt("type", type);
        data.putString("id", id);
        intent.putExtras(data);
        context.startActivity(intent);
    }

    /**
     * Recomputes checkbox eligibility from the selected package price, or 0.0 when none is
     * selected yet.
     */
    private void showBalanceInfo() {
        binding.rlayoutBalance.setVisibility(View.VISIBLE);
        setPayAmountText((selectedBuyInfo == null ? 0.0 : selectedBuyInfo.price) + "");
        binding.balanceStrTv.setTextColor(getResources().getColor(R.color.base_txt_one_color));
        // A zero or negative main balance hides its checkbox and greys the label, but keeps the
        // row visible.
        if (balance <= 0) {
            binding.balanceCheckbox.setVisibility(View.GONE);
            binding.balanceStrTv.setTextColor(mContext.getColor(R.color.base_txt_three_color));
        } else {
            binding.balanceTv.setText("可用余额" + NumberFormats.formatDisplayPrice(balance + "") + "元");
            binding.balanceStrTv.setTextColor(mContext.getColor(R.color.base_txt_one_color));
        }

        // The city balance row appears only when that balance is positive.
        if (cityBalance <= 0) {
            binding.rlayoutCityBalance.setVisibility(View.GONE);
        } else {
            binding.cityBalanceTv.setText("可用余额" + NumberFormats.formatDisplayPrice(cityBalance + "") + "元");
            binding.rlayoutCityBalance.setVisibility(View.VISIBLE);
        }

        showOtherBalance();
    }

    /**
     * 其他区域余额
     */
    private void showOtherBalance() {
        // The label sums only the checked areas and names the first checked one. For example,
        // checked areas A (3) and B (4) give a total of 7 and the suffix " (A等2个区域)".
        if (otherBalances != null && otherBalances.size() > 0) {
            binding.rlayoutOtherBalance.setVisibility(View.VISIBLE);
            double otherBalance = 0;
            String areaName = "";
            // Counts checked areas, so the first name is taken only on the first match and the
            // label switches to a summary form when there are two or more.
            int selectCnt = 0;
            for (OtherBalance ob : otherBalances) {
                if (ob.isChecked) {
                    otherBalance = NumberFormats.add2(otherBalance, ob.balance);

                    if (selectCnt == 0) {
                        areaName = ob.app_name;
                    }
                    selectCnt += 1;
                }
            }
            if (selectCnt > 1) {
                areaName = areaName + "等" + selectCnt + "个区域";
            }
            String cnt = "可用余额" + PriceFormatter.formatPriceValue(NumberFormats.formatDisplayPrice(otherBalance + ""));
            // With no area checked the label shows only the total of 0, without parentheses.
            if (!TextUtils.isEmpty(areaName)) {
                cnt = cnt + " (" + areaName + ")";
            }
            binding.otherBalanceTv.setText(cnt);
        } else {
            binding.rlayoutOtherBalance.setVisibility(View.GONE);
        }
    }

    /**
     * 是否可以用余额支付
     *
     * @param payMoney
     */
    private void setPayAmountText(String payMoney) {
        // Despite its name, this total includes the main balance clamped at 0 plus every checked
        // other-area balance, so main and other-area eligibility are decided together.
        double otherBalance = 0;
        otherBalance = balance > 0 ? balance : 0;
        if (otherBalances != null && otherBalances.size() > 0) {
            for (OtherBalance ob : otherBalances) {
                if (ob.isChecked) {
                    otherBalance = NumberFormats.add2(otherBalance, ob.balance);
                }
            }
        }

        // payMoney must parse as a number; callers pass String.valueOf(price) or "0". Example:
        // main 10 plus checked 5 and 8 gives 23 against a price of 20, so both of those boxes
        // show; city balance 15 stays hidden.
        if (otherBalance >= Double.parseDouble(payMoney) || cityBalance >= Double.parseDouble(payMoney)) {
            // 余额大于支付金额，可以余额支付
            canUseBalance = true;
            // Every shown box is reset to unchecked on each call, so a package or area change
            // always clears the previous balance choice.
            if (otherBalance >= Double.parseDouble(payMoney)) {
                binding.balanceCheckbox.setChecked(false);
                binding.balanceCheckbox.setEnabled(true);
                binding.balanceCheckbox.setVisibility(View.VISIBLE);
                binding.balanceCheckbox.setButtonDrawable(getResources().getDrawable(R.drawable.checkbox_selector));
                binding.rechargeTv.setVisibility(View.GONE);

                binding.otherBalanceCheckbox.setChecked(false);
                binding.otherBalanceCheckbox.setEnabled(true);
                binding.otherBalanceCheckbox.setVisibility(View.VISIBLE);
                binding.otherBalanceCheckbox.setButtonDrawable(mContext.getDrawable(R.drawable.checkbox_selector));
            } else {
                // Here only the city balance covers the price, so the main and other-area boxes
                // are hidden and the recharge entry is offered.
                binding.balanceCheckbox.setEnabled(false);
                binding.balanceCheckbox.setChecked(false);
                binding.balanceCheckbox.setVisibility(View.GONE);

                binding.otherBalanceCheckbox.setEnabled(false);
                binding.otherBalanceCheckbox.setChecked(false);
                binding.otherBalanceCheckbox.setVisibility(View.GONE);

                //显示充值入口
                binding.rechargeTv.setVisibility(View.VISIBLE);

            }

            // City balance is judged alone and never combined with the others.
            if (cityBalance >= Double.parseDouble(payMoney)) {
                binding.cityBalanceCheckbox.setChecked(false);
                binding.cityBalanceCheckbox.setEnabled(true);
                binding.cityBalanceCheckbox.setVisibility(View.VISIBLE);
                binding.cityBalanceCheckbox.setButtonDrawable(getResources().getDrawable(R.drawable.checkbox_selector));
            } else {
                binding.cityBalanceCheckbox.setEnabled(false);
                binding.cityBalanceCheckbox.setChecked(false);
                binding.cityBalanceCheckbox.setVisibility(View.GONE);
            }

        } else {
            // 余额不足或不开启，禁用余额选项
            if (balanceFlag == 1) {
                // No balance covers the price: every balance box is disabled and hidden, and the
                // recharge entry is shown.
                binding.balanceCheckbox.setEnabled(false);
                binding.balanceCheckbox.setChecked(false);
                canUseBalance = false;
                //显示充值入口
                binding.rechargeTv.setVisibility(View.VISIBLE);
                binding.balanceCheckbox.setVisibility(View.GONE);
                binding.balanceCheckbox.setButtonDrawable(getResources().getDrawable(R.drawable.checkbox_selector));

                binding.cityBalanceCheckbox.setEnabled(false);
                binding.cityBalanceCheckbox.setChecked(false);
                binding.cityBalanceCheckbox.setVisibility(View.GONE);

                binding.otherBalanceCheckbox.setEnabled(false);
                binding.otherBalanceCheckbox.setChecked(false);
                binding.otherBalanceCheckbox.setVisibility(View.GONE);

                // Moves the selection back to the first third-party method so pay() has a method
                // to use.
                payWayAdapter.setSelectedPosition(0);
            } else {
                //隐藏可用余额
                binding.rlayoutBalance.setVisibility(View.GONE);
                // With the flag off, the whole balance row is hidden instead of showing recharge,
                // and the first third-party method is selected.
                payWayAdapter.setSelectedPosition(0);
            }
        }
    }

    /**
     * 选择支付方式
     *
     * @param type 1、账户余额  2、同城余额 3、其他区域余额
     */
    public void selectPayWay(int type) {
        // Main balance toggles. Checking it clears city balance and the third-party selection
        // (-1); unchecking it restores the first third-party method unless the other-area box is
        // still checked.
        if (type == 1) {
            // selectedPayIndex is reset only when checking, so a later pay() does not depend on
            // the old list index.
            if (binding.balanceCheckbox.isChecked()) {
                binding.balanceCheckbox.setChecked(false);
                if (!binding.otherBalanceCheckbox.isChecked()) {
                    payWayAdapter.setSelectedPosition(0);
                }
            } else {
                selectedPayIndex = 0;
                binding.balanceCheckbox.setChecked(true);
                binding.cityBalanceCheckbox.setChecked(false);
                payWayAdapter.setSelectedPosition(-1);
            }
        }
        // City balance is exclusive: checking it clears both other boxes and the third-party
        // selection. The row does nothing while its checkbox is hidden.
        if (type == 2) {
            if (binding.cityBalanceCheckbox.getVisibility() == View.VISIBLE) {
                if (canUseBalance) {
                    binding.cityBalanceCheckbox.setChecked(true);
                    binding.balanceCheckbox.setChecked(false);
                    binding.otherBalanceCheckbox.setChecked(false);
                    payWayAdapter.setSelectedPosition(-1);
                } else {
                    // Without canUseBalance the box only toggles and the third-party selection is
                    // left as it is.
                    binding.cityBalanceCheckbox.setChecked(!binding.cityBalanceCheckbox.isChecked());
                }
            }
        }
        // Other-area balance mirrors the main-balance rules: it can be combined with main balance,
        // it excludes city balance, and unchecking the last of the pair restores third-party
        // position 0.
        if (type == 3) {
            if (binding.otherBalanceCheckbox.getVisibility() == View.VISIBLE) {
                if (binding.otherBalanceCheckbox.isChecked()) {
                    binding.otherBalanceCheckbox.setChecked(false);
                    if (!binding.balanceCheckbox.isChecked()) {
                        payWayAdapter.setSelectedPosition(0);
                    }
                } else {
                    binding.otherBalanceCheckbox.setChecked(true);
                    binding.cityBalanceCheckbox.setChecked(false);
                    payWayAdapter.setSelectedPosition(-1);
                }
            }
        }
    }

    /**
     * 支付宝支付
     *
     * @param data
     */
    private void aliPay(RechargeVipPayBean data) {
        // Fills the Alipay order from the server reply; order_id goes into the remark and the
        // prebuilt orderInfo into the pay URL.
        final PayOrder payOrder = new PayOrder();
        payOrder.setRemark(data.order_id + "");
        payOrder.setOrderNo(data.order_no);
        payOrder.setTotalFee(data.order_fee);
        payOrder.setBody("购买发布次数");
        payOrder.setSubject("购买发布次数");
        payOrder.setPayUrl(data.orderInfo);
        // The server's al_type decides below whether success is confirmed with the server or
        // reported directly.
        payOrder.setPayType(data.getAl_type());

        AlipayHelper alipayHelper = new AlipayHelper(this);
        alipayHelper.pay2(payOrder, new AlipayHelper.PayCallback() {
            @Override
            public void onPayFailre(int resultStatus) {
                String message = "购买失败";
                // Status 6001 is reported as a user cancel; any other failure status shows a
                // generic failure message.
                if (resultStatus == 6001) {
                    message = "您取消了购买!";
                }
                DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", message, null);
            }

            @Override
            public void onPaySuccess(PayOrder result) {
                // Pay type 1 asks the server to confirm the order before reporting success; any
                // other type shows the success dialog directly.
                if (result.getPayType() == 1) {
                    queryDepositOrder();
                } else {
                    showPaySuccessDialog();
                }
            }

            @Override
            public void onPayWaitResult() {
                // A pending result only shows a toast; nothing here retries or polls.
                AppToast.showShort(mContext, CommonToasts.rechargeConfirming());
            }
        });
    }

    private void stripePay() {
        // Looks up the Stripe entry in the home payment list to read its publishable key, with the
        // selected package price as a string.
        List<AppPaymentEntity> list = mAppcation.getHomeResultBean().getmPaymentList();
        for (AppPaymentEntity data : list) {
            if (PayWayType.STRIPE_TYPE.getKey().equals(data.name)) {
                StripePayParam stripePayParam = new StripePayParam();
                stripePayParam.setAppKey(data.config.publishable_key);
                stripePayParam.setMonkey(selectedBuyInfo.price + "");
            }
        }
    }

    /**
     * 微信支付
     *
     * @param data
     */
    private void weixinPay(RechargeVipPayBean data) {
        AddOrderEntity addData = new AddOrderEntity();
        // Weixin is an inner class, so it has to be created through an AddOrderEntity instance.
        AddOrderEntity.Weixin weixin = addData.new Weixin();
        weixin.setApikey(data.wx_apikey);
        weixin.setApikey(data.wx_apikey);
        weixin.setAppid(data.wx_appid);
        weixin.setNoncestr(data.wx_noncestr);
        weixin.setPartnerid(data.wx_partnerid);
        weixin.setPrepayid(data.wx_prepayid);
        weixin.setSign(data.wx_sign);
        weixin.setTimestamp(data.wx_timestamp);
        weixin.setWpackage(data.wx_package);
        // The mini-program fields are passed along with the standard WeChat pay parameters.
        weixin.setWxAppage(data.wxAppage);
        weixin.setWxApplets(data.wxApplets);

        // WeixinPayer starts the payment from its constructor arguments; the result comes back
        // through the local broadcast.
        new WeixinPayer(mContext, "购买发布次数", data.order_id + "", weixin);
        // Reset after starting the payment so the receiver acts on the next result broadcast.
        payResultHandled = false;
    }

}
