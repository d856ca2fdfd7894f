/*
 * Runs checkout for one product. It shows the product and the payment ways taken from app config,
 * creates an order on the server, and pays it through Alipay, WeChat or a Stripe step. It then
 * confirms the payment with a second request and opens the order details screen. Control runs from
 * the pay button through login and phone checks to order creation. The created order arrives in
 * dispatchNetResponse and is stored in addOrderBean, which the later payment, broadcast and
 * confirmation steps read. Alipay reports through a callback, WeChat results arrive as local
 * broadcasts, and confirmation replies go to netHandler.
 */
package com.talsara.wodeshaoyang.activity.dorletia;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.find.AddOrderEntity;
import com.talsara.wodeshaoyang.data.find.PayWayEntity;
import com.talsara.wodeshaoyang.data.helper.DorleTiaRequestHelper;
import com.talsara.wodeshaoyang.data.helper.NetStatus;
import com.talsara.wodeshaoyang.data.home.AppPaymentEntity;
import com.talsara.wodeshaoyang.data.dorletia.DorleTiaAddOrderBean;
import com.talsara.wodeshaoyang.data.dorletia.DorleTiaOrderProdEntity;
import com.talsara.wodeshaoyang.data.stripe.StripePayParam;
import com.talsara.wodeshaoyang.enums.PayWayType;
import com.talsara.wodeshaoyang.enums.ProductOrderStatusType;

import app.adapter.PayWayAdapter;
import alipay.AlipayHelper;
import alipay.PayOrder;
import app.binding.DorleTiaCommitOrderBinding;
import broadcast.LocalBroadcaster;
import bus.EventCenter;
import app.callback.DialogInputCallback;
import callback.LoginCallback;
import app.callback.VoidCallback;
import constant.ActionConstants;
import dialog.DialogHelper;
import app.event.BatteryPublishRecord;
import imageloader.AppImageLoader;
import pay.WeixinPayer;
import app.strings.CommonToasts;
import app.strings.Messages;
import app.strings.PaymentMessages;
import app.util2.Logger;
import app.util2.TextTimeUtils;
import app.util.AppToast;
import util.DialogUtils;
import app.util.PriceFormatter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * initWidget calls bindOrderInfo, which reads prodEntity and loginBean, so initData must have
 * filled both before initWidget runs.
 */
public class DorleTiaCommitOrderActivity extends BaseTitleBarActivity2 {
    public DorleTiaCommitOrderBinding binding;
    /**
     * Image loader used only to show the product thumbnail in bindOrderInfo.
     */
    public AppImageLoader appSettings = AppImageLoader.getInstance();
    public PayWayAdapter payWayAdapter;
    /**
     * Payment type key sent with order creation. It starts empty, is set from the adapter's
     * initial selection in setupPayWayList, and changes on each row click.
     */
    public String selectedPayType = "";
    /**
     * Product being bought, read back from the launching intent under "orderpayment"; it is null
     * if the activity was started without that extra.
     */
    public DorleTiaOrderProdEntity prodEntity;
    /**
     * Current user. It is loaded from preferences in initData, replaced by the login callback, and
     * reloaded in requestOrderCommit.
     */
    public LoginBean loginBean;
    /**
     * Set to 1 in requestOrderCommit and passed as the type of the confirmation request.
     */
    public int upgradeType;
    /**
     * Order from a successful creation reply; it stays null until then, and payByChannel returns
     * early while it is null.
     */
    public DorleTiaAddOrderBean addOrderBean;
    public Dialog delDialog;
    /**
     * Key for the confirmation request. Both payment-success paths clear it before confirming, so
     * they take the upgradeOrders branch rather than upgradeOrdersbbg.
     */
    public String orderKey;
    /**
     * Marks that a WeChat result broadcast has already been acted on, so repeats are ignored;
     * payByWeixin resets it for each new payment.
     */
    public boolean payHandled;
    /**
     * Registered in initWidget and unregistered in onDestroy, together with payResultReceiver.
     */
    public LocalBroadcaster localBroadcastManager;
    public PayResultReceiver payResultReceiver;

    /**
     * Turns WeChat result broadcasts into actions. Code 200 confirms the order, 201 shows a
     * failure tip and 202 shows a cancel tip.
     */
    public class PayResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // When a pay order id is recorded, broadcasts for other orders are dropped. For
            // example, a recorded id "A" with addOrderBean.orderid "B" returns here without
            // touching payHandled. An empty id skips the check, so any broadcast is accepted.
            String key = ActionConstants.payOrderId;
            if (!TextTimeUtils.isEmptyOrNull(key)) {
                boolean orderKeyMatches =
                        key.equals(addOrderBean.orderid);
                if (!orderKeyMatches) {
                    return;
                }
            }
            // Only the first accepted broadcast after payByWeixin is handled; later ones return
            // here.
            boolean duplicate = payHandled;
            if (duplicate) {
                return;
            }
            // The flag is set before the code is read, so an unknown code, or the -1 used when the
            // extra is missing, still uses up the one allowed result.
            payHandled = true;
            int id = intent.getIntExtra("code", -1);
            switch (id) {
                case 200: {
                    // Clearing the key sends the confirmation through upgradeOrders.
                    orderKey = null;
                    requestOrderCommit();
                    break;
                }
                case 202: {
                    // 202 and 201 equal PAY_BY_CANCLE and PAY_BY_FAIL, so the codes pass through
                    // to weixinPayToOrder unchanged.
                    weixinPayToOrder(PAY_BY_CANCLE);
                    break;
                }
                case 201: {
                    weixinPayToOrder(PAY_BY_FAIL);
                    break;
                }
            }
        }
    }

    /**
     * Receives confirmation replies as a NetStatus in msg.obj. The progress dialog is closed for
     * every message, but only tag 4133 is acted on.
     */
    public Handler netHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            cancelProgressDialog();
            NetStatus netStatus = (NetStatus) msg.obj;
            int reponseTag = netStatus.reponseTag;
            if (reponseTag == 4133) {
                // "500" is treated as success here. The handler posts an event with tag 4113 and
                // the order id, then opens order details in the to-be-sent state once the tip is
                // confirmed.
                if ("500".equals(netStatus.info)) {
                    EventCenter
                            .getDefault()
                            .post(
                                    new BatteryPublishRecord(
                                            4113,
                                            addOrderBean.orderid));
                    DialogHelper.showTipDialog(mContext,
                            "提示", "确定", "订单支付成功!", new VoidCallback() {
                                @Override
                                public void onCallBack() {
                                    openOrderDetails(ProductOrderStatusType.ToBeSend
                                            .getPosition());
                                }
                            });
                } else {// 请求失败
                    // The default text stays when the body cannot be parsed or has no msg field,
                    // since optString returns the fallback in that case.
                    String msg1 = "订单支付确认失败";
                    try {
                        JSONObject jsonObject = new JSONObject(netStatus.json);
                        msg1 = jsonObject.optString("msg", msg1);
                    } catch (JSONException e) {
                        Logger.logError(e.toString());
                    }
                    // Retrying repeats the whole confirmation, with the current orderKey and a
                    // fresh progress dialog.
                    DialogUtils.Dialogs.showRetryOrderDialog(mContext, new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            requestOrderCommit();
                        }
                    }, msg1);
                }
            }
        }
    };

    /**
     * Picks the confirmation call by whether order_key has text. Both calls pass 1 and deliver
     * their reply to netHandler.
     */
    private void requestUpgradeOrders(String orderid, String shop_id,
                                      int type, String order_key) {
        if (!TextTimeUtils.isEmptyOrNull(order_key)) {
            DorleTiaRequestHelper.upgradeOrdersbbg(mActivity,
                    orderid, shop_id, type, order_key, 1, netHandler);
        } else {
            DorleTiaRequestHelper.upgradeOrders(mActivity,
                    orderid, shop_id, type, 1, netHandler);
        }
    }

    /**
     * Listens only for the shop pay success action on the local broadcaster. The receiver must
     * exist before payByWeixin runs.
     */
    private void registerBroadReceiver() {
        IntentFilter filter = new IntentFilter("csl.find.shop.pay.succed.broadcast");
        localBroadcastManager = LocalBroadcaster.getInstance(mContext);
        payResultReceiver = new PayResultReceiver();
        localBroadcastManager.registerReceiver(payResultReceiver, filter);
    }

    /**
     * Turns configured payment entries into list rows in config order, keeping only Alipay, WeChat
     * and Stripe, each with its PayWayType icon. A null config list gives an empty list. For
     * example, entries for Alipay, an unknown type and Stripe give two rows, with Alipay first.
     */
    private List buildPayWayList() {
        List<PayWayEntity> payWays =
                new ArrayList<>();
        List<AppPaymentEntity> paymentList = mAppcation.getAppConfig().getmPaymentList();
        if (paymentList != null) {
            for (int i = 0; i < paymentList.size(); i++) {
                PayWayEntity payWayEntity = new PayWayEntity();
                AppPaymentEntity appPaymentEntity = paymentList.get(i);
                payWayEntity.payType = appPaymentEntity.name;
                payWayEntity.payName = appPaymentEntity.title;
                if (payWayEntity.payType
                        .equals(PayWayType.ALIPAY_TYPE.getKey())) {
                    payWayEntity.url = PayWayType.ALIPAY_TYPE
                            .getIconRes();
                    payWays.add(payWayEntity);
                } else if (appPaymentEntity.name
                        .equals(PayWayType.WEIXIN_TYPE.getKey())) {
                    payWayEntity.url = PayWayType.WEIXIN_TYPE
                            .getIconRes();
                    payWays.add(payWayEntity);
                } else if (appPaymentEntity.name
                        .equals(PayWayType.STRIPE_TYPE.getKey())) {
                    payWayEntity.url = PayWayType.STRIPE_TYPE
                            .getIconRes();
                    payWays.add(payWayEntity);
                }
            }
        }
        return payWays;
    }

    /**
     * The call at the end copies the adapter's initial selection into selectedPayType, so a user
     * who never taps a row still submits a type.
     */
    private void setupPayWayList(ListView payWayList) {
        List payWays = buildPayWayList();
        payWayAdapter = new PayWayAdapter(mContext, payWays, 0);
        payWayList.setAdapter(payWayAdapter);
        payWayList
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The adapter selection and selectedPayType are updated together, so the
                        // row checked in onPayButtonClick and the type sent with the order agree.
                        PayWayEntity payWayEntity = payWayAdapter.getItem(position);
                        payWayAdapter.setSelectedPosition(position);
                        setSelectedPayType(payWayEntity);
                    }
                });
        setSelectedPayType(payWayAdapter.getSelectedPayWay());
    }

    /**
     * NEW_TASK lets callers start this from a non-activity Context. The product travels as a
     * Serializable under "orderpayment", which initData reads back.
     */
    public static void launch(Context context, DorleTiaOrderProdEntity payment) {
        Intent intent =
                new Intent(context,
                        DorleTiaCommitOrderActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putSerializable("orderpayment", payment);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * The unit line fills a string resource with the formatted bargain and balance prices, and the
     * balance total is formatted too. The bargain total in priceTv is shown as its raw value.
     */
    public final void bindOrderInfo() {
        DorleTiaCommitOrderBinding binding2 = binding;
        binding2.tvStroeName.setText(prodEntity.getShopName());
        binding2.tvBuyNumber.setText("X" + prodEntity.getBuyCount());
        appSettings.loadImageAdaptive(
                binding2.ivShopHead, prodEntity.getSmallImage());
        binding2.tvShopTitle.setText(prodEntity.getProductName());
        String moneySymbol = PriceFormatter.getMoneySymbol();
        binding2.moneySymbolTv.setText(moneySymbol);
        String bargainPrice = PriceFormatter.formatPrice(prodEntity
                .getBargainPrice());
        String balancePrice = PriceFormatter.formatPrice(prodEntity.getBalancePrice());
        binding2.tvPrice.setText(getString(R.string.dorletia_bargain_balance, bargainPrice, balancePrice));
        String balanceAll = PriceFormatter.formatPrice(String.valueOf(prodEntity.getBalanceAll()));
        binding2.priceTv.setText(String.valueOf(prodEntity.getBargainAll()));
        binding2.balancePriceTv.setText(getString(R.string.dorletia_balance_price, balanceAll));
        // A known mobile pre-fills the contact field, and the cursor is placed after the last
        // digit.
        if (!TextTimeUtils.isEmptyOrNull(loginBean.mobile)) {
            binding2.numberTv.setText(loginBean.mobile);
            binding2.numberTv.setSelection(binding2.numberTv.getText().length());
        }
    }

    /**
     * Confirms a completed payment with the server. It reloads the stored user so loginBean.id is
     * current and shows a progress dialog that netHandler closes. It then sends the order id, user
     * id, type 1 and orderKey.
     */
    public final void requestOrderCommit() {
        showProgressDialog(Messages.paymentConfirming());
        loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        upgradeType = 1;
        requestUpgradeOrders(addOrderBean.orderid, loginBean.id,
                upgradeType, orderKey);
    }

    /**
     * Scans the configured payments for Stripe entries and fills a parameter object with that
     * entry's publishable key and the order's actual fee.
     */
    private void prepareStripePay() {
        List<AppPaymentEntity> paymentList = mAppcation.getAppConfig().getmPaymentList();
        for (int i = 0; i < paymentList.size(); i++) {
            AppPaymentEntity appPaymentEntity = paymentList.get(i);
            if (PayWayType.STRIPE_TYPE.getKey().equals(
                    appPaymentEntity.name)) {
                StripePayParam stripePayParam = new StripePayParam();
                stripePayParam.setAppKey(appPaymentEntity.config.publishable_key);
                stripePayParam.setMonkey(addOrderBean.actual_fee);
            }
        }
    }

    /**
     * Checks run in order: WeChat installed (only when WeChat is chosen), contact phone filled,
     * and account mobile bound. Each failed check shows a message and stops before any request.
     */
    public final void submitOrder(PayWayEntity selectedPayWay) {
        boolean weixin = PayWayType.WEIXIN_TYPE
                .getKey().equals(selectedPayWay.payType);
        if (weixin && !WXAPIFactory.createWXAPI(this, null).isWXAppInstalled()) {
            AppToast.showShort(mContext, getResources().getString(R.string.hint_no_install_weixin));
            return;
        }
        if (TextTimeUtils.isEmptyOrNull(binding.numberTv.getText()
                .toString())) {
            AppToast.showShort(mContext, PaymentMessages
                    .contactPhoneRequired());
            return;
        }
        // An account without a mobile must bind one first. The dialog needs both a phone and an
        // SMS code; otherwise it stays open with a toast. On success it closes, loginBean.mobile
        // takes the phone, and the order is sent.
        String phone = loginBean.mobile;
        if (TextTimeUtils.isEmptyOrNull(phone)) {
            DialogUtils.Dialogs
                    .showBindPhoneDialog(this,
                            new DialogInputCallback() {
                                @Override
                                public void onCallBack(final String phone, final String smsCode, final Dialog dialog) {
                                    if (TextTimeUtils.isEmptyOrNull(phone)) {
                                        AppToast.showShort(mContext, CommonToasts.phoneOrValidateNull());
                                        return;
                                    }
                                    if (TextTimeUtils.isEmptyOrNull(smsCode)) {
                                        AppToast.showShort(mContext, CommonToasts.phoneOrValidateNull());
                                        return;
                                    }
                                    dialog.dismiss();
                                    loginBean.mobile = phone;
                                    showProgressDialog("正在为您提交订单中...");
                                    // The contact number sent is the text field's value, not the
                                    // phone typed in the dialog.
                                    DorleTiaRequestHelper.addLadderProdOrder(DorleTiaCommitOrderActivity.this, loginBean.id, prodEntity.getProductId(), binding.numberTv
                                            .getText().toString(),
                                            prodEntity.getBuyCount(),
                                            selectedPayType);
                                }
                            });
        } else {
            showProgressDialog("正在为您提交订单中...");
            DorleTiaRequestHelper.addLadderProdOrder(this, loginBean.id, prodEntity.getProductId(), binding.numberTv
                            .getText().toString(),
                    prodEntity.getBuyCount(), selectedPayType);
        }
    }

    /**
     * Builds the Alipay order entirely from addOrderBean, which payByChannel has already checked
     * for null.
     */
    public final void payByAlipay() {
        PayOrder prePayOrder = new PayOrder();
        prePayOrder.setSeller(addOrderBean.al_account);
        prePayOrder.setPrivateKey(addOrderBean.al_private_key);
        prePayOrder.setPayTime(addOrderBean.add_time);
        prePayOrder.setRemark(addOrderBean.orderid);
        prePayOrder.setOrderNo(addOrderBean.order_no);
        prePayOrder.setPartner(addOrderBean.al_partner_id);
        prePayOrder.setNotifyUrl(addOrderBean.order_url);
        prePayOrder.setTotalFee(addOrderBean.actual_fee);
        prePayOrder.setToken(addOrderBean.al_public_key);
        prePayOrder.setSubject(addOrderBean.order_name);
        prePayOrder.setBody(addOrderBean.order_name);
        prePayOrder.setPayUrl(addOrderBean.orderInfo);
        prePayOrder.setPayType(addOrderBean.getAl_type());
        new AlipayHelper(this).pay2(
                prePayOrder, new AlipayHelper.PayCallback() {
                    @Override
                    public void onPayFailre(int statusCode) {
                        String message = "支付失败";
                        // Status 6001 shows the cancel text from resources; any other status shows
                        // the generic failure text.
                        if (statusCode == 6001) {
                            message = getResources().getString(
                                    R.string.alipay_cancel_pay);
                        }
                        DialogHelper.showTipDialog(mContext, "提示", "确定",
                                message, null);
                    }

                    @Override
                    public void onPaySuccess(PayOrder payOrder) {
                        // Only a reported success clears the key and starts confirmation.
                        orderKey = null;
                        requestOrderCommit();
                    }

                    @Override
                    public void onPayWaitResult() {
                        AppToast.showShort(mContext,
                                PaymentMessages.paymentConfirming());
                    }
                });
    }

    /**
     * Copies the WeChat fields from the created order and hands them to WeixinPayer together with
     * the shop name and order id; the outcome comes back as a broadcast to PayResultReceiver.
     */
    public final void payByWeixin() {
        AddOrderEntity.Weixin payOrder = new AddOrderEntity().new Weixin();
        payOrder.setAppid(addOrderBean.wx_appid);
        payOrder.setApikey(addOrderBean.wx_apikey);
        payOrder.setNoncestr(addOrderBean.wx_noncestr);
        payOrder.setPartnerid(addOrderBean.wx_partnerid);
        payOrder.setPrepayid(addOrderBean.wx_prepayid);
        payOrder.setSign(addOrderBean.wx_sign);
        payOrder.setTimestamp(addOrderBean.wx_timestamp);
        payOrder.setWxAppage(addOrderBean.wxAppage);
        payOrder.setWxApplets(addOrderBean.wxApplets);
        new WeixinPayer(mContext, addOrderBean.shop_name,
                addOrderBean.orderid, payOrder);
        // Resetting the flag lets the broadcast for this payment be handled even if an earlier
        // payment already set it.
        payHandled = false;
    }

    /**
     * Chooses the channel from the pay_way the server put in the created order, not from the row
     * selected on screen. An unmatched value does nothing.
     */
    public void payByChannel() {
        if (addOrderBean == null) {
            return;
        }
        if (PayWayType.ALIPAY_TYPE.getKey().equals(
                addOrderBean.pay_way)) {
            payByAlipay();
        } else if (PayWayType.WEIXIN_TYPE.getKey().equals(
                addOrderBean.pay_way)) {
            payByWeixin();
        } else if (PayWayType.STRIPE_TYPE.getKey().equals(
                addOrderBean.pay_way)) {
            prepareStripePay();
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void setRootView() {
        binding =
                DorleTiaCommitOrderBinding.inflate(
                        getLayoutInflater());
        setContentView(binding.getRoot());
    }

    /**
     * The receiver is registered before any payment can start, and setupPayWayList sets
     * selectedPayType before the pay button gets its listener.
     */
    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("确定订单");
        registerBroadReceiver();
        setupPayWayList(binding.lvPayWay);
        bindOrderInfo();
        binding.productDetailsBuyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPayButtonClick();
            }
        });
    }

    /**
     * Rejects taps with no adapter or no selected type, then requires login. The callback replaces
     * loginBean with the logged-in user and submits with the row chosen at tap time.
     */
    public void onPayButtonClick() {
        if (payWayAdapter == null) {
            AppToast.showShort(mContext,
                    Messages.selectPaymentHint());
            return;
        }
        final PayWayEntity selectedPayWay = payWayAdapter
                .getSelectedPayWay();
        if (selectedPayWay == null
                || TextTimeUtils.isEmptyOrNull(selectedPayWay.payType)) {
            AppToast.showShort(mContext,
                    Messages.selectPaymentHint());
            return;
        }
        LoginActivity.loginWithListener(mContext, new
                LoginCallback() {
                    @Override
                    public void onLogin(LoginBean bean) {
                        loginBean = bean;
                        submitOrder(selectedPayWay);
                    }

                });
    }

    /**
     * Any dialog still showing is dismissed before a new one is created. The first callback closes
     * the dialog and finishes the activity; the second only closes it.
     */
    private void showDelDialog() {
        if (delDialog != null && delDialog.isShowing()) {
            delDialog.dismiss();
        }
        delDialog = DialogUtils.Dialogs
                .confirmOrderPaySave(mContext, new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        delDialog.dismiss();
                        finish();
                    }
                }, new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        delDialog.dismiss();
                    }
                });
    }

    /**
     * These values match the failure and cancel codes read in PayResultReceiver.
     */
    private static final int PAY_BY_FAIL = 201;
    private static final int PAY_BY_CANCLE = 202;

    /**
     * Closes progress and shows a tip for failure or cancel; any other value shows nothing.
     */
    private void weixinPayToOrder(int payResult) {
        cancelProgressDialog();
        switch (payResult) {
            case PAY_BY_FAIL:
                DialogHelper.showTipDialog(mContext, "提示", "确定",
                        "支付失败!", null);
                break;
            case PAY_BY_CANCLE:
                DialogHelper.showTipDialog(mContext, "提示", "确定",
                        "您取消了支付!", null);

                break;
        }
    }

    /**
     * Writes the status only on the local order object, opens details for its id, and finishes, so
     * back does not return to this checkout.
     */
    public final void openOrderDetails(int pos) {
        addOrderBean.order_status = pos;
        DorleTiaOrderDetailsActivity.launcher(mContext, addOrderBean.orderid, true);
        finish();
    }

    /**
     * prodEntity is null if the extra is missing, and bindOrderInfo later reads both it and
     * loginBean.
     */
    @Override
    public void initData() {
        super.initData();
        loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        Intent intent = getIntent();
        prodEntity =
                (DorleTiaOrderProdEntity) intent
                        .getSerializableExtra("orderpayment");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Back shows the leave-confirmation dialog instead of closing at once.
     */
    @Override
    public void onBackPressed() {
        showDelDialog();
    }

    /**
     * Pending handler messages are dropped so no dialog or navigation happens after destruction.
     * The receiver registered in initWidget is removed as well.
     */
    @Override
    public void onDestroy() {
        netHandler.removeCallbacksAndMessages(null);
        localBroadcastManager.unregisterReceiver(payResultReceiver);
        EventCenter.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * After the base class runs, progress is closed for every tag, but only the order-creation
     * reply tagged 70659 is handled. "500" with a DorleTiaAddOrderBean stores it and starts
     * payment, "-1" shows a network toast, and any other case shows a failure dialog, using data's
     * text when present.
     */
    @Override
    public void dispatchNetResponse(String netErrorCode, int reponseTag, String failMsg, Object data) {
        super.dispatchNetResponse(netErrorCode, reponseTag, failMsg, data);
        cancelProgressDialog();
        if (reponseTag == 70659) {
            if (netErrorCode.equals("500")) {// 提交成功
                if (data != null
                        && data instanceof DorleTiaAddOrderBean) {
                    addOrderBean = (DorleTiaAddOrderBean) data;
                    payByChannel();
                } else {
                    DialogHelper.showTipDialog(mContext, "下单提示", "确定",
                            "订单提交失败", null);
                }
            } else if ("-1".equals(netErrorCode)) {// 网络异常
                AppToast.showShort(mActivity, Messages.networkError());
            } else {// 请求失败
                String giveMsg = data != null ? data.toString() : "订单提交失败";
                DialogHelper.showTipDialog(mContext, "下单提示", "确定", giveMsg, null);
            }
        }
    }

    /**
     * Stores only the type key, which is the value submitOrder sends with the order.
     */
    public final void setSelectedPayType(PayWayEntity selectedPayWay) {
        this.selectedPayType = selectedPayWay.payType;
    }
}
