/*
 * Runs a wallet recharge screen. initWidget registers a local receiver for payment results and
 * builds the pay-way list from app config, and initData then requests the recharge options, which
 * come back through dispatchNetResponse and fill a grid. A bottom-bar click goes through
 * onRechargeClick, startPayment and sendVipPay, which asks the server to create a deposit order.
 * Request 4883 returns that order and hands it to the Alipay or WeChat payer; their results come
 * back through the Alipay callback or the broadcast and lead to a status query, request 4870. On
 * success the activity broadcasts a recharge event and finishes with the order fee plus gift fee
 * as its result.
 */
package com.talsara.wodeshaoyang.activity;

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

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.find.AddOrderEntity;
import com.talsara.wodeshaoyang.data.find.PayWayEntity;
import com.talsara.wodeshaoyang.data.forum.ForumUpdateorderEntity;
import com.talsara.wodeshaoyang.data.helper.CouponRequestHelper;
import com.talsara.wodeshaoyang.data.helper.MineRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.home.AppPaymentEntity;
import com.talsara.wodeshaoyang.data.home.RechargeVipPayBean;
import com.talsara.wodeshaoyang.data.runerrands.RechargeVipList;
import com.talsara.wodeshaoyang.data.stripe.StripePayParam;
import com.talsara.wodeshaoyang.enums.PayWayType;

import app.adapter.PayWayAdapter;
import app.binding.MyMoneyRechargeBinding;
import app.callback.DialogInputCallback;
import app.callback.VoidCallback;
import dialog.DialogHelper;
import app.strings.CommonToasts;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DialogHelper.Dialogs;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.UploadPaths;
import app.util.ViewStyles;
import app.util2.Logger;
import app.util2.TextTimeUtils;

import adapter2.RechargeVipAdapter;

import alipay.AlipayHelper;
import alipay.PayOrder;

import wechat.WeixinPayer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyMoneyRechargeActivity extends BaseTitleBarActivity2 {
    public MyMoneyRechargeBinding binding;
    /**
     * Holds the activity's own copy of the server's recharge options; the grid adapter and its
     * click listener both index into this list.
     */
    public List vipList;
    /**
     * Stays null until the user taps an option; onRechargeClick refuses to pay while it is null,
     * and sendVipPay reads its id and recharge amount.
     */
    public RechargeVipList selectedVip;
    public RechargeVipAdapter vipAdapter;
    public LocalBroadcastManager broadcastManager;
    public RechargeResultReceiver resultReceiver;
    public List payWayList;
    public PayWayAdapter payWayAdapter;
    /**
     * Index into payWayList; it starts at 0 and is changed only by the list's item click, and
     * sendVipPay reads the pay type at this index.
     */
    public int selectedPosition = 0;
    /**
     * startPayment sets this to null before each WeChat or Alipay payment, so sendVipPay takes its
     * no-password branch.
     */
    public String payPassword;
    /**
     * Set from the 4883 response; queryDepositOrder and sendBroadcastAndFinish do nothing useful
     * until it is non-null.
     */
    public RechargeVipPayBean rechargeOrder;
    public LoginBean user;
    /**
     * Set by the receiver on the first broadcast it handles so that later broadcasts are ignored;
     * startWeixinPay clears it again.
     */
    public boolean paying;

    public class RechargeResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("csl.find.shop.pay.succed.broadcast")) {
                // While paying is true a duplicate result broadcast returns here without a second
                // status query or dialog.
                if (paying) return;
                paying = true;
                // A broadcast without the "code" extra reads as 0 and takes the failure branch;
                // only 200 leads to the server status check.
                int payStatus = intent.getIntExtra("code", 0);
                if (payStatus == 200) {
                    queryDepositOrder();
                } else {
                    DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", "充值失败", null);
                }
            }
        }
    }

    /**
     * If the stored user has no mobile, a bind-phone dialog is shown first and stays open while
     * either field is empty. Valid input sets the mobile on the in-memory user only, then both
     * branches make the same sendVipPay call, which reads the pay type from payWayList rather than
     * from payWay.
     */
    private void startPayWithType(final String payWay) {
        if (TextTimeUtils.isEmptyOrNull(user.mobile)) {
            Dialogs.showBindPhoneDialog(this, new DialogInputCallback() {
                @Override
                public void onCallBack(String mobile, String verifyCode, Dialog dialog) {
                    if (TextTimeUtils.isEmptyOrNull(mobile)) {
                        AppToast.showShort(mContext, CommonToasts.phoneOrValidateNull());
                        return;
                    }
                    if (TextTimeUtils.isEmptyOrNull(verifyCode)) {
                        AppToast.showShort(mContext, CommonToasts.phoneOrValidateNull());
                        return;
                    }
                    dialog.dismiss();
                    user.mobile = mobile;
                    showProgressDialog(Messages.submittingData());
                    sendVipPay(user.id, payWay, payPassword);
                }
            });
        } else {
            showProgressDialog(Messages.submittingData());
            sendVipPay(user.id, payWay, payPassword);
        }
    }

    /**
     * The dialog cannot be cancelled, so confirming it is the only way on, and that confirmation
     * broadcasts the recharge and may finish the activity.
     */
    private void showSuccessDialog() {
        DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", "充值成功", new VoidCallback() {
            @Override
            public void onCallBack() {
                sendBroadcastAndFinish();
            }
        });
    }

    /**
     * Dispatches on the adapter's selected pay way. WeChat first needs the WeChat app installed.
     * WeChat and Alipay both reload the user from preferences and need a non-empty id, and the
     * Stripe key goes to startStripePay without that login check. Any other key does nothing.
     */
    private void startPayment() {
        PayWayEntity payWay = payWayAdapter.getSelectedPayWay();
        if (payWay != null) {
            if (PayWayType.WEIXIN_TYPE.getKey().equals(payWay.payType)) {
                IWXAPI wxapi = WXAPIFactory.createWXAPI(this, null);
                if (!wxapi.isWXAppInstalled()) {
                    AppToast.showShort(mContext, Messages.wechatNotInstalled());
                    return;
                }
                user = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
                if (user == null || TextUtils.isEmpty(user.id)) {
                    AppToast.showShort(mContext, CommonToasts.notLoggedIn());
                } else {
                    // Disabling the bar blocks a second order request while this one is in flight;
                    // case 4883 re-enables it whatever the outcome.
                    binding.bottomBarView.setEnabled(false);
                    payPassword = null;
                    startPayWithType(payWay.payType);
                }
            } else if (PayWayType.ALIPAY_TYPE.getKey().equals(payWay.payType)) {
                user = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
                if (user == null || TextUtils.isEmpty(user.id)) {
                    AppToast.showShort(mContext, CommonToasts.notLoggedIn());
                } else {
                    binding.bottomBarView.setEnabled(false);
                    payPassword = null;
                    startPayWithType(payWay.payType);
                }
            } else if (PayWayType.STRIPE_TYPE.getKey().equals(payWay.payType)) {
                startStripePay();
            }
        } else {
            AppToast.showShort(mContext, Messages.selectPaymentHint());
        }

    }

    /**
     * The recharge broadcast is always sent, but a result is set and the activity finishes only
     * when an order with a non-empty fee exists. For example, an order_fee of "100" and a gift_fee
     * of "20" give NumberFormats.add2(100.0, 20.0) as the "money" extra. gift_fee must also parse
     * as a number.
     */
    private void sendBroadcastAndFinish() {
        LocalBroadcastManager.getInstance(mActivity).sendBroadcast(new Intent("csl.recharge.money.broadcast"));
        if (rechargeOrder != null &&!TextTimeUtils.isEmptyOrNull(rechargeOrder.order_fee)){
            Intent result = new Intent();
            result.putExtra("money",NumberFormats.add2(Double.parseDouble(rechargeOrder.order_fee),Double.parseDouble(rechargeOrder.gift_fee)));
            setResult(RESULT_OK,result);
            finish();
        }
    }

    /**
     * Does nothing without both a user and an order; otherwise it shows progress and sends request
     * 4870 with the order id as text.
     */
    private void queryDepositOrder() {
        if (user != null && rechargeOrder != null) {
            showProgressDialog(Messages.paymentConfirming());
            CouponRequestHelper.searchDepositorder(this, user.id, rechargeOrder.order_id + "", 0);
        }
    }

    /**
     * Builds pay ways from the app config, skipping "cash" and setting icons for alipay, weixin
     * and stripe; other names keep the default url. For example, config [cash, alipay, weixin]
     * gives [alipay, weixin] with position 0 (alipay) selected. If nothing is left, the bottom bar
     * is hidden so payment cannot start.
     */
    private void initPayWays() {
        final List<AppPaymentEntity> appPayments = mAppcation.getAppConfig().getmPaymentList();
        payWayList = new ArrayList();

        final Iterator<AppPaymentEntity> iterator = appPayments.iterator();

        while (iterator.hasNext()) {
            AppPaymentEntity payment = iterator.next();
            if (!payment.name.equals("cash")) {
                PayWayEntity tempPayEntity = new PayWayEntity();
                tempPayEntity.payType = payment.name;
                tempPayEntity.payName = payment.title;
                if (tempPayEntity.payType.equals("alipay")) {
                    tempPayEntity.url = R.mipmap.cs_ai_pay;
                } else if (payment.name.equals("weixin")) {
                    tempPayEntity.url = R.mipmap.cs_wx_pay;
                } else if (payment.name.equals("stripe")) {
                    tempPayEntity.url = R.mipmap.cs_stripe_pay;
                }
                payWayList.add(tempPayEntity);
            }
        }
        if (payWayList.size() == 0){
            binding.bottomBarView.setVisibility(View.GONE);
        }

        payWayAdapter = new PayWayAdapter(this, payWayList, selectedPosition);
        binding.payWayList.setAdapter(payWayAdapter);
        // A tap stores the position for sendVipPay and tells the adapter, so getSelectedPayWay
        // follows the same row.
        binding.payWayList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedPosition = position;
                payWayAdapter.setSelectedPosition(selectedPosition);
            }
        });
    }

    /**
     * Reads the publishable key from the stripe entry in the app config; selectedVip is non-null
     * here because onRechargeClick checked it first.
     */
    private void startStripePay() {
        List<AppPaymentEntity> appPayments = mAppcation.getAppConfig().getmPaymentList();
        Iterator iterator = appPayments.iterator();
        while (iterator.hasNext()) {
            AppPaymentEntity payment = (AppPaymentEntity) iterator.next();
            if (PayWayType.STRIPE_TYPE.getKey().equals(payment.name)) {
                    StripePayParam payParam = new StripePayParam();
                    payParam.setAppKey(payment.config.publishable_key);
                    payParam.setMonkey(selectedVip.recharge);
            }
        }

    }

    @Override
    public void LoadingFarlureClickCallBack() {
        getData();
    }

    /**
     * The pay type sent is payWayList at selectedPosition, not the payType argument, and the
     * password is passed only when non-empty, otherwise null. The server's answer arrives as
     * request 4883.
     */
    public final void sendVipPay(String userId, String payType, String payPassword) {
        if (!TextTimeUtils.isEmptyOrNull(payPassword)) {
            MineRemoteRequestHelper.sendDepositorderVipPay(this, userId, selectedVip.id, ((PayWayEntity) payWayList.get(selectedPosition)).payType, selectedVip.recharge, payPassword);
        } else {
            MineRemoteRequestHelper.sendDepositorderVipPay(this, userId, selectedVip.id, ((PayWayEntity) payWayList.get(selectedPosition)).payType, selectedVip.recharge, null);
        }

    }


    /**
     * Only the exact string "0" is rejected as a zero amount; for example "0.00" passes on to
     * startPayment.
     */
    public void onRechargeClick() {
        if (selectedVip == null) {
            AppToast.showShort(mContext, CommonToasts.selectRechargeAmount());
        } else if (selectedVip != null && "0".equals(selectedVip.recharge)) {
            AppToast.showShort(mContext, CommonToasts.rechargeAmountNotZero());
        } else {
            startPayment();
        }
    }

    /**
     * Copies the given list into a new ArrayList before handing it to the adapter; a tap on grid
     * item n sets selectedVip to element n of that copy.
     */
    public final void initVipList(List vipList) {
        this.vipList = new ArrayList();
        this.vipList.addAll(vipList);
        vipAdapter = new RechargeVipAdapter(this, this.vipList);
        binding.selectRechMoneyGv.setAdapter(vipAdapter);
        vipAdapter.setListener(new RechargeVipAdapter.OnRechargeClickListener() {
            @Override
            public void onRechargeClick(int position) {
                selectedVip = (RechargeVipList) MyMoneyRechargeActivity.this.vipList.get(position);
            }
        });
    }

    @Override
    public void dispatchNetResponse(String errCode, int requestCode, String respResult, Object results) {
        super.dispatchNetResponse(errCode, requestCode, respResult, results);
        // Each case handles one request: 4882 loads the options, 4883 creates the order and 4870
        // queries its status. In every case errCode "500" takes the success branch and "-1" the
        // network-error branch.
        switch (requestCode) {
            // recharge option list
            case 4882:
                loadSuccess();
                if ("500".equals(errCode)) {
                    // Only a List result counts as loaded; it fills the grid and is also saved on
                    // the application. Anything else shows the failure state.
                    if (results != null && results instanceof List) {
                        List vips = (List) results;
                        initVipList(vips);
                        BaseApplication.getInstance().saveRechargeList(vips);
                    } else {
                        loadFailure();
                    }
                } else if ("-1".equals(errCode)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                    loadFailure();
                } else {
                    // Other codes read "msg" from the raw response and offer a retry that reloads
                    // the options; if the JSON cannot be parsed, the error is only logged.
                    try {
                        // In this branch the message is read from respResult.
                        JSONObject object = new JSONObject(respResult);
                        String message = object.getString("msg");
                        Dialogs.showRetryOrderDialog(mContext, new VoidCallback() {
                            @Override
                            public void onCallBack() {
                                getData();
                            }
                        }, message);
                    } catch (JSONException e) {
                        Logger.logError(e.toString());
                    }
                }
                break;
            // recharge order creation
            case 4883:
                cancelProgressDialog();
                // Re-enabled before the errCode check, so the bar is usable again after both
                // success and failure.
                binding.bottomBarView.setEnabled(true);
                if (errCode.equals("500")) {
                    rechargeOrder = (RechargeVipPayBean) results;
                    if (rechargeOrder != null) {
                        // The pay way is read again from the adapter when the response arrives, so
                        // the payer chosen follows the current selection.
                        PayWayEntity payWay = payWayAdapter.getSelectedPayWay();
                        if (PayWayType.ALIPAY_TYPE.getKey().equals(payWay.payType)) {
                            startAlipay(rechargeOrder);
                        } else if (PayWayType.WEIXIN_TYPE.getKey().equals(payWay.payType)) {
                            startWeixinPay(rechargeOrder);
                        } else if (PayWayType.STRIPE_TYPE.getKey().equals(payWay.payType)) {
                            // A Stripe order goes straight to the success dialog without the 4870
                            // status query.
                            DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", "充值成功", new VoidCallback() {
                                @Override
                                public void onCallBack() {
                                    sendBroadcastAndFinish();
                                }
                            });
                        }
                    }
                } else if ("-1".equals(errCode)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    try {
                        JSONObject object = new JSONObject(respResult);
                        String message = object.getString("msg");
                        Dialogs.showRetryOrderDialog(mContext, new VoidCallback() {
                            @Override
                            public void onCallBack() {
                                // The retry creates the order again with the currently selected
                                // pay way and the payPassword left from the last attempt.
                                startPayWithType(payWayAdapter.getSelectedPayWay().payType);
                            }
                        }, message);
                    } catch (JSONException e) {
                        Logger.logError(e.toString());
                        AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), results);
                    }
                }
                break;
            // deposit order status query
            case 4870:
                cancelProgressDialog();
                if ("500".equals(errCode)) {
                    ForumUpdateorderEntity orderEntity = (ForumUpdateorderEntity) results;
                    // Only a non-null entity with order status 2 leads to the success dialog; any
                    // other status, or a null result, offers to query again.
                    if (orderEntity != null && orderEntity.getOrder_status() == 2) {
                        showSuccessDialog();
                    } else {

                        Dialogs.showRetryOrderDialog(mContext, new VoidCallback() {
                            @Override
                            public void onCallBack() {
                                queryDepositOrder();
                            }
                        }, "支付失败!");
                    }
                } else if ("-1".equals(errCode)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), respResult);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Copies the order fields into a PayOrder whose pay type comes from the order's al_type. In
     * the success callback, pay type 1 triggers the server status query and any other type shows
     * success at once; failure code 6001 gets its own tip and other codes get the generic one.
     */
    public final void startAlipay(RechargeVipPayBean rechargeOrder) {
        final PayOrder payOrder = new PayOrder();
        payOrder.setRemark(rechargeOrder.order_id + "");
        payOrder.setOrderNo(rechargeOrder.order_no);
        payOrder.setTotalFee(rechargeOrder.order_fee);
        payOrder.setBody("充值");
        payOrder.setSubject("充值");
        payOrder.setPayUrl(rechargeOrder.orderInfo);
        payOrder.setPayType(rechargeOrder.getAl_type());
        AlipayHelper alipayHelper = new AlipayHelper(this);
        alipayHelper.pay2(payOrder, new AlipayHelper.PayCallback() {
            @Override
            public void onPaySuccess(PayOrder payOrder1) {
                if (payOrder1.getPayType() == 1)
                    queryDepositOrder();
                else {
                    showSuccessDialog();
                }
            }

            @Override
            public void onPayFailre(int errCode) {
                String tips = "充值失败";
                if (errCode == 6001)
                    tips = "您取消了充值!";
                DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", tips, null);
            }

            @Override
            public void onPayWaitResult() {
                AppToast.showShort(mContext, CommonToasts.rechargeConfirming());
            }
        });
    }

    /**
     * Copies the order's wx_* fields into a Weixin object and passes it, with the order id, to a
     * new WeixinPayer. The result is expected through the broadcast, and clearing paying lets the
     * receiver handle that broadcast.
     */
    public final void startWeixinPay(RechargeVipPayBean rechargeOrder) {
        AddOrderEntity addOrderEntity = new AddOrderEntity();
        AddOrderEntity.Weixin weixin = addOrderEntity.new Weixin();
        weixin.setApikey(rechargeOrder.wx_apikey);
        weixin.setAppid(rechargeOrder.wx_appid);
        weixin.setNoncestr(rechargeOrder.wx_noncestr);
        weixin.setPartnerid(rechargeOrder.wx_partnerid);
        weixin.setPrepayid(rechargeOrder.wx_prepayid);
        weixin.setSign(rechargeOrder.wx_sign);
        weixin.setTimestamp(rechargeOrder.wx_timestamp);
        weixin.setWpackage(rechargeOrder.wx_package);
        weixin.setWxAppage(rechargeOrder.wxAppage);
        weixin.setWxApplets(rechargeOrder.wxApplets);
        new WeixinPayer(mContext, "充值", rechargeOrder.order_id + "", weixin);
        paying = false;
    }

    /**
     * Shows the loading state and requests the recharge options, which return as request 4882.
     */
    public void getData() {
        loading();
        MineRemoteRequestHelper.getrechargeVipList(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in initWidget so that it does not outlive the
        // activity; this relies on initWidget having run.
        broadcastManager.unregisterReceiver(resultReceiver);
    }

    @Override
    public void initData() {
        super.initData();
        getData();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle(getString(R.string.my_money_tite_chongzhi));
        ViewStyles.applyTransparentBackground(binding.submitPayTv);
        resultReceiver = new RechargeResultReceiver();
        broadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("csl.find.shop.pay.succed.broadcast");
        broadcastManager.registerReceiver(resultReceiver, filter);
        // The hint is formatted with the currency symbol and the money name.
        binding.rechargeRecmoneyHintTv.setText(getResources().getString(R.string.my_money_recharge_select_recmoney_hint, PriceFormatter.getCurrencySymbol(), UploadPaths.getMoneyName()));
        initPayWays();
        binding.bottomBarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRechargeClick();
            }
        });
    }

    @Override
    public void setRootView() {
        binding = MyMoneyRechargeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    /**
     * Starts the screen for a result with an empty bundle; the caller receives RESULT_OK and a
     * "money" extra only if sendBroadcastAndFinish finishes the screen.
     */
    public static void launch(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, MyMoneyRechargeActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The same as launch, but the result is delivered to the fragment's onActivityResult.
     */
    public static void launchFromFragment(Fragment fragment, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), MyMoneyRechargeActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, requestCode);
    }

}
