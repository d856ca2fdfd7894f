/*
 * Runs a recharge screen in which the user picks an amount and a payment method, the server
 * creates a deposit order, and a result is returned to the caller. The user either picks an amount
 * from the fixed grid, or the amount comes preset from launch(). The payment methods come from the
 * app config. onPayClick checks the amount. startPay checks login and, for WeChat, that the app is
 * installed. startPayment asks the user to bind a phone number if needed, and sendDepositOrder
 * then submits the order. dispatchNetResponse receives the order under reqType 4869 and passes it
 * to the Alipay or WeChat routine. The outcome arrives through the Alipay callback or the local
 * broadcast, is confirmed by queryDepositOrder's reply under reqType 4870, and ends in
 * finishWithResult. These steps share the money, selectedIndex, loginUser, rechargePayBean and
 * paySucceeded fields.
 */
package com.talsara.wodeshaoyang.activity;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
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

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.find.AddOrderEntity;
import com.talsara.wodeshaoyang.data.find.PayWayEntity;
import com.talsara.wodeshaoyang.data.forum.ForumUpdateorderEntity;
import com.talsara.wodeshaoyang.data.helper.CouponRequestHelper;
import com.talsara.wodeshaoyang.data.helper.MineRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.home.AppPaymentEntity;
import com.talsara.wodeshaoyang.data.home.AppWeiXinEntity;
import com.talsara.wodeshaoyang.data.home.RechargePayBean;
import com.talsara.wodeshaoyang.data.oneshopping.InputMoneyEntity;
import com.talsara.wodeshaoyang.data.stripe.StripePayParam;
import com.talsara.wodeshaoyang.enums.PayWayType;

import app.adapter.PayWayAdapter;

import app.dialog.AlertDialogUtil;

import alipay.AlipayHelper;
import alipay.PayOrder;

import app.callback.DialogInputCallback;
import app.callback.VoidCallback;

import app.adapter2.RechargeAmountAdapter;

import app.binding.RechargeBinding;

import app.strings.CommonToasts;
import app.strings.Messages;

import app.util.AppHelper;
import app.util.AppToast;
import helper.DialogHelper;
import app.util.PriceFormatter;
import app.util.ViewStyles;

import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import java.util.ArrayList;
import java.util.List;

import wxpay.WeixinPayer;

import org.json.JSONException;
import org.json.JSONObject;


public class FixedRechargeActivity extends BaseTitleBarActivity2{

    /**
     * Registered in initWidget and unregistered in onDestroy; it receives the WeChat payment
     * result broadcast.
     */
    public PayResultReceiver payResultReceiver;
    public LocalBroadcastManager broadcastManager;

    /**
     * PayWayEntity rows built by initPayWays; their positions match payAdapter rows and
     * selectedIndex.
     */
    public List payWays;
    public List moneyList;

    //固定充值金额的宫格视图
    public RechargeAmountAdapter moneyAdapter;
    public PayWayAdapter payAdapter;

    /**
     * Starts at 0, so the first pay way is preselected; sendDepositOrder reads the pay type at
     * this index.
     */
    public int selectedIndex = 0;


    //选中的金额
    public String money;//选择的金额
    /**
     * startPay resets this to null before each WeChat or Alipay payment, so sendDepositOrder takes
     * its no-coupon branch on those paths.
     */
    public String couponCode;//选择的券

    /**
     * Server order from the 4869 reply; queryDepositOrder does nothing while it is null and
     * otherwise sends its order_id.
     */
    public RechargePayBean rechargePayBean;
    public LoginBean loginUser;
    /**
     * Makes PayResultReceiver act on only the first broadcast after payByWeixin, which sets it
     * back to false.
     */
    public boolean paySucceeded;

    public RechargeBinding binding;

    @Override
    public void setRootView() {
        binding = RechargeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    /**
     * A positive money extra switches the screen from the grid to the preset amount layout; the
     * amount comes back through onActivityResult under requestCode.
     */
    public static void launch(Activity activity, double money, int requestCode) {
        Intent intent = new Intent(activity, FixedRechargeActivity.class);
        Bundle b = new Bundle();
        b.putDouble("oneshop_recharge_moeny", money);
        intent.putExtras(b);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle(getString(R.string.my_money_tite_chongzhi));

        int pixelSize = NavigationBarUtils.dpToPx(this,10.0F);
        ViewStyles.applyBackgroundPaddedRadius(binding.submitPayTv,0,pixelSize,0,pixelSize);

        // The receiver is registered at setup so that a WeChat result broadcast is caught while
        // this screen exists.
        payResultReceiver = new PayResultReceiver();
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("csl.find.shop.pay.succed.broadcast");
        broadcastManager = LocalBroadcastManager.getInstance(this);
        broadcastManager.registerReceiver(payResultReceiver, myIntentFilter);

        binding.inputRechMoneyLabelTv.setText(PriceFormatter.getLabelText());
        initMoneyGrid();

        binding.selectRechMoneyLayout.setVisibility(View.VISIBLE);
        binding.inputRechMoneyLayout.setVisibility(View.GONE);
        // For example, launching with 25.5 sets money to "25.5", hides the grid and shows the
        // input layout; a 0 or missing extra keeps the grid, and money stays null until a cell is
        // chosen.
        if (getIntent().getExtras() != null) {
            double recharmeMoney = getIntent().getExtras().getDouble(
                    "oneshop_recharge_moeny");
            if (recharmeMoney > 0) {
                money = recharmeMoney + "";
                binding.inputRechMoneyTv.setText(money);
                binding.selectRechMoneyLayout.setVisibility(View.GONE);
                binding.inputRechMoneyLayout.setVisibility(View.VISIBLE);
            }
        }

        initPayWays();

        binding.bottomBarView.setOnClickListener(view -> onPayClick());
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void onActivityResult(int arg0, int arg1, Intent arg2) {
        super.onActivityResult(arg0, arg1, arg2);
    }

    /**
     * The reply is handled as reqType 4870 in dispatchNetResponse.
     */
    private void queryDepositOrder() {
        if (loginUser == null || rechargePayBean == null)
            return;
        showProgressDialog(Messages.queryingOrder());
        CouponRequestHelper.searchDepositorder(this, loginUser.id, rechargePayBean.order_id+"", 0);
    }

    private void initPayWays() {
        // Every configured payment except "cash" becomes a row; only alipay, weixin and stripe get
        // an icon.
        List<AppPaymentEntity> payments=mAppcation.getAppConfig().getmPaymentList();

        payWays=new ArrayList();

        for (AppPaymentEntity payment:payments) {

           if (payment.name.equals("cash"))continue;//线下支付不处理
            PayWayEntity payWayEntity=new PayWayEntity();
            String payType= payWayEntity.payType=payment.name;
            payWayEntity.payName=payment.title;
            if (payType.equals("alipay")){
                payWayEntity.url=R.mipmap.cs_ai_pay;
            }else if (payment.name.equals("weixin")){
                payWayEntity.url=R.mipmap.cs_wx_pay;
            }else if (payment.name.equals("stripe")){
                payWayEntity.url=R.mipmap.cs_stripe_pay;
            }
            payWays.add(payWayEntity);
        }
        // With no pay ways left the pay bar is hidden, so onPayClick cannot run against an empty
        // list.
        if (payWays.size()==0){
            binding.bottomBarView.setVisibility(View.GONE);
        }

        payAdapter=new PayWayAdapter(this,payWays,selectedIndex);
        binding.payWayList.setAdapter(payAdapter);
        binding.payWayList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
                selectedIndex=index;
                payAdapter.setSelectedPosition(selectedIndex);
            }
        });

    }

    /**
     * The pay type comes from payWays at selectedIndex and the user id from loginUser; the coupon
     * overload is used only when coupon_code is non-empty.
     */
    public final void sendDepositOrder(String user_token, String payway, String paymoney, String coupon_code) {
        if (!TextTimeUtils.isEmptyOrNull(coupon_code)) {
            MineRemoteRequestHelper.sendDepositorderThread(this,loginUser.id,coupon_code,((PayWayEntity)payWays.get(selectedIndex)).payType, paymoney);
        } else {
            MineRemoteRequestHelper.sendDepositorderThread(this,loginUser.id,((PayWayEntity)payWays.get(selectedIndex)).payType, paymoney);
        }
    }

    /**
     * Users without a mobile number must enter a non-empty number and code in the bind dialog; the
     * number is stored on loginUser before submitting. Both branches show a progress dialog that
     * the 4869 reply cancels.
     */
    public final void startPayment(final String payway) {
        if (TextTimeUtils.isEmptyOrNull(loginUser.mobile)) {
            DialogHelper.Dialogs.showBindPhoneDialog(this, new DialogInputCallback() {

                @Override
                public void onCallBack(String mob, String code, Dialog dialog) {
                    if (TextTimeUtils.isEmptyOrNull(mob)) {
                        AppToast.showShort(mContext, CommonToasts.phoneOrValidateNull());
                    } else if (TextTimeUtils.isEmptyOrNull(code)) {
                        AppToast.showShort(mContext, CommonToasts.phoneOrValidateNull());
                    } else {
                        dialog.dismiss();
                        loginUser.mobile = mob;
                        showProgressDialog(Messages.submittingData());
                        sendDepositOrder(loginUser.id,payway,money,couponCode);
                    }
                }
            });
        } else {

            showProgressDialog(Messages.submittingData());
            sendDepositOrder(loginUser.id,payway,money,couponCode);
        }
    }

    /**
     * Empty, the "other amount" label and "0" each get their own toast. Anything else is parsed,
     * and unparsable or non-positive values get the not-zero toast. For example, "0.00" passes the
     * first check, parses to 0.0 and is rejected, while "20" reaches startPay.
     */
    public void onPayClick() {


        if (TextUtils.isEmpty(money) || "其它金额".equals(money) || "0".equals(money)) {
            if ("其它金额".equals(money)) {
                AppToast.showShort(mContext, CommonToasts.rechargeAmountPrompt());
            } else if ("0".equals(money)) {
                AppToast.showShort(mContext, CommonToasts.rechargeAmountNotZero());
            } else {
                AppToast.showShort(mContext, CommonToasts.selectRechargeAmount());
            }
        } else {
            double moneyNum = 0f;
            try {
                moneyNum = Double.parseDouble(money);
            } catch (Exception e) {
                moneyNum = 0f;
            }
            if (moneyNum <= 0) {
                AppToast.showShort(mContext, CommonToasts.rechargeAmountNotZero());
            } else {
                startPay();
            }
        }
    }

    /**
     * The WeChat and Alipay branches reload loginUser from preferences and disable the pay bar,
     * which the 4869 reply re-enables. WeChat additionally needs the app installed. Stripe goes
     * straight to payByStripe, and no selected pay way gives a hint toast.
     */
    public final void startPay() {
        PayWayEntity payWayEntity = payAdapter.getSelectedPayWay();
        if (payWayEntity != null) {
            if (PayWayType.WEIXIN_TYPE.getKey().equals(payWayEntity.payType)) {

                IWXAPI api = WXAPIFactory.createWXAPI(this, null);
                boolean bIsWXAppInstalled = api.isWXAppInstalled();
                if (!bIsWXAppInstalled) {
                    AppToast.showShort(mContext, Messages.wechatNotInstalled());
                    return;
                }

                loginUser = (LoginBean) mUserPreference
                        .getObject("APP_USER_KEY");
                if (loginUser != null && !TextUtils.isEmpty(loginUser.id)) {
                    binding.bottomBarView.setEnabled(false);
                    couponCode = null;
                    startPayment(payWayEntity.payType);
                } else {
                    AppToast.showShort(mContext, CommonToasts.notLoggedIn());
                }

            }else if (PayWayType.ALIPAY_TYPE.getKey().equals(payWayEntity.payType)) {

                loginUser = (LoginBean) mUserPreference
                        .getObject("APP_USER_KEY");
                if (loginUser != null && !TextUtils.isEmpty(loginUser.id)) {
                    binding.bottomBarView.setEnabled(false);
                    couponCode = null;
                    startPayment(payWayEntity.payType);
                } else {
                    AppToast.showShort(mContext, CommonToasts.notLoggedIn());
                }
            }else if (PayWayType.STRIPE_TYPE.getKey().equals(payWayEntity.payType)) {
                payByStripe();
            }
        } else {
            AppToast.showShort(mContext, Messages.selectPaymentHint());
        }
    }

    /**
     * The recharge broadcast is sent every time, but the screen finishes with RESULT_OK only when
     * money is non-empty; "20", for example, is returned as the double extra 20.0.
     */
    public final void finishWithResult() {

        Intent intent1 = new Intent();
        intent1.setAction("csl.recharge.money.broadcast");
        LocalBroadcastManager.getInstance(mActivity).sendBroadcast(intent1);
        if (!TextTimeUtils.isEmptyOrNull(money)) {

            Intent intent = new Intent();
            intent.putExtra("money", Double.parseDouble(money));
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Confirming the alert runs finishWithResult.
     */
    private void showRechargeSuccess() {//充值成功
        AlertDialogUtil.showAlert(mContext, "提示", "确定", "充值成功", new VoidCallback() {
            @Override
            public void onCallBack() {
                finishWithResult();
            }
        });
    }

    /**
     * The five numeric cells get status 0 and the last label gets status 1.
     */
    public final void initMoneyGrid() {//固定充值金额列表的处理

        moneyList = new ArrayList();
        String[] moneys = {"10", "20", "30", "50", "100","其它金额"};


        for (int i = 0; i < moneys.length; i++) {
            InputMoneyEntity entity = new InputMoneyEntity();
            entity.money = moneys[i];
            if (!entity.money.equals("其它金额")) {

                entity.status = 0;
            } else {

                entity.status = 1;
            }
            moneyList.add(entity);
        }
        moneyAdapter = new RechargeAmountAdapter(FixedRechargeActivity.this,moneyList);
        binding.selectRechMoneyGv.setAdapter(moneyAdapter);
        moneyAdapter.setAmountChangeListener(new RechargeAmountAdapter.AmountChangeListener() {
            @Override
            public void onPositionChanged(int position) {
                // Choosing the last cell puts its label into money, which onPayClick then rejects
                // with the amount prompt.
                money= ((InputMoneyEntity)moneyList.get(position)).money;
            }
        });
    }

    /**
     * Copies the server-supplied order fields into PayOrder, with order_id as the remark and
     * al_type as the pay type that onPaySuccess branches on.
     */
    public final void payByAlipay(RechargePayBean payBean) {//服务端生成支付的信息，客户端只管处理

        PayOrder order = new PayOrder();
        order.setSeller(payBean.al_account);
        order.setPrivateKey(payBean.al_private_key);
        order.setRemark(payBean.order_id + "");
        order.setOrderNo(payBean.order_no);
        order.setPartner(payBean.al_partner_id);
        order.setNotifyUrl(payBean.order_url);
        order.setTotalFee(payBean.order_fee);
        order.setToken(payBean.al_public_key);
        order.setBody("充值");
        order.setSubject("充值");

        order.setPayUrl(payBean.orderInfo);
        order.setPayType(payBean.getAl_type());

        AlipayHelper pay = new AlipayHelper(FixedRechargeActivity.this);

        pay.pay2(order, new AlipayHelper.PayCallback() {

            @Override
            public void onPayWaitResult() {

                AppToast.showShort(mContext, CommonToasts.rechargeConfirming());
            }

            @Override
            public void onPaySuccess(PayOrder order) {

                // Pay type 1 is confirmed through a server query first; any other type shows
                // success straight away.
                if (order.getPayType() == 1) {

                    queryDepositOrder();
                } else {

                    showRechargeSuccess();
                }
            }

            @Override
            public void onPayFailre(int code) {
                String msgStr = null;
                // 6001 gets the cancellation message; any other code gets the generic failure
                // message.
                if (code == 6001) {
                    msgStr = "您取消了充值!";
                } else {
                    msgStr = "充值失败";
                }
                AlertDialogUtil.showAlert(mContext, "提示", "确定", msgStr, null);
            }
        });
    }
    public final void payByStripe(){
        List<AppPaymentEntity> payments = mAppcation.getAppConfig().getmPaymentList();

        for (AppPaymentEntity payment : payments) {

            if (PayWayType.STRIPE_TYPE.getKey().equals(payment.name)) {
                StripePayParam stripePayParam=new StripePayParam();
                stripePayParam.setAppKey(payment.config.publishable_key);
                stripePayParam.setMonkey(money);
            }
        }
    }

    /**
     * Copies payBean.weixin into the order's Weixin object and hands it to WeixinPayer with the
     * order id. The outcome arrives later through PayResultReceiver.
     */
    public final void payByWeixin(RechargePayBean payBean) {
        AppWeiXinEntity model = payBean.weixin;
        AddOrderEntity orderEntity = new AddOrderEntity();
        AddOrderEntity.Weixin weixi = orderEntity.new Weixin();
        weixi.setApikey(model.apikey);
        weixi.setAppid(model.appid);
        weixi.setNoncestr(model.noncestr);
        weixi.setPartnerid(model.partnerid);
        weixi.setPrepayid(model.prepayid);
        weixi.setSign(model.sign);
        weixi.setTimestamp(model.timestamp);
        weixi.setWpackage(model.wpackage);
        weixi.setWxAppage(model.wxAppage);
        weixi.setWxApplets(model.wxApplets);
        new WeixinPayer(mContext, "充值", payBean.order_id + "", weixi);
        // Cleared after the payment starts, so the receiver will act on the next result broadcast.
        paySucceeded = false;
    }

    // 支付结果广播接收
    public class PayResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Code 200 leads to a server query. Any other code, including the default 0 when the
            // extra is missing, shows the failure alert.
            if (intent.getAction().equals("csl.find.shop.pay.succed.broadcast")) {
                if (paySucceeded)
                    return;
                paySucceeded = true;
                int code = intent.getIntExtra("code", 0);
                if (code == 200) {// 成功

                    queryDepositOrder();
                } else {
                    AlertDialogUtil.showAlert(mContext, "提示", "确定", "充值失败", null);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null only if initWidget never ran, in which case there is nothing to unregister.
        if (broadcastManager != null) {
            broadcastManager.unregisterReceiver(payResultReceiver);
        }
    }
    @Override
    public void dispatchNetResponse(String url, int reqType, String msg, Object results) {
        super.dispatchNetResponse(url, reqType, msg, results);

        // 4869 is the order-creation reply. "500" hands rechargePayBean to the method selected in
        // the adapter at reply time, and "-1" is a network error. Any other url reads "msg" from
        // the JSON body into a retry dialog that calls startPayment again; a parse failure is only
        // logged.
        if(reqType== 4869){
            cancelProgressDialog();
            binding.bottomBarView.setEnabled(true);
            if (url.equals("500")){

                rechargePayBean=(RechargePayBean)results;
                if (rechargePayBean!=null){
                    PayWayEntity payIndex= payAdapter.getSelectedPayWay();
                    if (PayWayType.ALIPAY_TYPE.getKey().equals(payIndex.payType)){
                        payByAlipay(rechargePayBean);
                    }else if (PayWayType.WEIXIN_TYPE.getKey().equals(payIndex.payType)) {
                        payByWeixin(rechargePayBean);
                    }else if (PayWayType.STRIPE_TYPE.getKey().equals(payIndex.payType)) {
                        // Stripe orders are shown as successful as soon as the order reply
                        // arrives.
                        showRechargeSuccess();
                    }
                }

            }else if (url.equals("-1")){

                AppToast.showShort(mActivity,Messages.networkError());
            }else {
                try {
                    JSONObject jsonObject=new JSONObject(msg);
                    String messge= jsonObject.getString("msg");
                    DialogHelper.Dialogs.showRetryOrderDialog(mContext, new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            startPayment(payAdapter.getSelectedPayWay().payType);
                        }
                    }, messge);
                } catch (JSONException e) {
                    Logger.log(e.toString());
                }
            }
        }else if (reqType==4870){

            // 4870 is the query reply. Only order_status 2 counts as success; any other status, or
            // a null result, offers a retry that calls queryDepositOrder again.
            cancelProgressDialog();
            if ("500".equals(url)){
               ForumUpdateorderEntity forumUpdateorderEntity=(ForumUpdateorderEntity)results;
               if(forumUpdateorderEntity!=null&&forumUpdateorderEntity.getOrder_status()==2){//充值成功
                   showRechargeSuccess();
               }else {//支付状态失败或者未完成 再次提示用户确定
                   DialogHelper.Dialogs.showRetryOrderDialog(mContext, new VoidCallback() {
                       @Override
                       public void onCallBack() {
                           queryDepositOrder();
                       }
                   }, "支付失败!");
               }
            }else if ("-1".equals(url)){
                AppToast.showShort(mContext,Messages.networkError());
            }else {
                AppHelper.showJsonMessageToast(mActivity,Messages.loadDataFailed(),msg);
            }
        }

    }
}
