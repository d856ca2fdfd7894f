/*
 * Confirms and pays for a recruit purchase. It reads the purchase object and amount from the
 * intent and lists the configured payment methods, except cash, in a selectable list. A tap on the
 * bottom bar checks the login and a bound phone, then sends a deposit-order request. Response 4869
 * hands the returned order to the Alipay or WeChat payer, or reports Stripe at once. Response 4870
 * re-queries an order and reports success only for status 2. A pay-result local broadcast triggers
 * that query, and a confirmed payment is posted on EventBus keyed by the purchase type. EventBus
 * and the local receiver are registered in initWidget and unregistered in onDestroy.
 */
package com.talsara.wodeshaoyang.activity.recruit;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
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
import com.talsara.wodeshaoyang.data.recruit.RecruitBuyOperaEntity;
import com.talsara.wodeshaoyang.data.stripe.StripePayParam;
import com.talsara.wodeshaoyang.enums.PayWayType;

import app.adapter.PayWayAdapter;

import alipay.AlipayHelper;
import alipay.PayOrder;

import app.binding.RecruitRechargeMoneyBinding;

import app.callback.DialogInputCallback;
import app.callback.VoidCallback;

import app.dialog.AlertDialogUtil;

import app.event.CodeData;
import app.event.KeyedObject;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import app.strings.CommonToasts;
import app.strings.Messages;

import app.util.AppHelper;
import app.util.AppToast;
import util.DialogHelper;
import app.util.PriceFormatter;
import app.util.ViewStyles;

import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import weixin.WeixinPayer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
public class RecruitRechargeMoneyActivity extends BaseTitleBarActivity2 {
    public RecruitRechargeMoneyBinding binding;

    public RecruitBuyOperaEntity rechargeObject;
    /**
     * Read from the "recharge_money" extra with a default of 0; it is shown in the price label and
     * sent to the server as a string.
     */
    public double rechargeMoney;
    /**
     * Copied from rechargeObject.type in initWidget; notifyRechargeResult chooses which EventBus
     * event to post by this value.
     */
    public int rechargeType;

    /**
     * Logged-in user read from preferences in startPayment; verifyAndDeposit, sendDepositOrder and
     * searchOrder read user.id or user.mobile, so startPayment has to have set it first.
     */
    public LoginBean user;
    public List payWays;
    /**
     * Order returned by a successful deposit request; searchOrder does nothing while this is still
     * null.
     */
    public RechargePayBean rechargePayBean;
    public PayWayAdapter adapter;
    public PayResultReceiver payResultReceiver;
    /**
     * Set to false when a WeChat payment is started and to true by the first pay-result broadcast,
     * so repeats of that broadcast are ignored until the next payment.
     */
    public boolean paymentDone;// 支付是否结束
    public LocalBroadcastManager broadcastManager;

    /**
     * Position in payWays of the chosen method; it seeds the adapter's initial highlight and is
     * what sendDepositOrder uses to pick the pay type.
     */
    public int selectedIndex = 0;
    /**
     * Reset to null at each payment start; sendDepositOrder takes the request overload with a code
     * only when this is non-empty.
     */
    public String verifyCode;

    public RecruitRechargeMoneyActivity() {
        this.broadcastManager = LocalBroadcastManager.getInstance(this);
    }


    /**
     * Runs on the main thread; either event code 1052694 or 1052710 closes this screen, and null
     * events or other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecruitMethodEvent(KeyedObject pObject) {
        if (pObject == null) {
            return;
        }
        switch (pObject.code) {
            case 1052694:
                finish();
                break;
            case 1052710:
                finish();
                break;
        }
    }

    /**
     * 分发网络请求结果
     *
     * @param code    请求结果码
     * @param what    请求码
     * @param message 请求结果信息
     * @param handler 请求结果
     */
    @Override
    public void dispatchNetResponse(String code, int what, String message, Object handler) {
        super.dispatchNetResponse(code, what, message, handler);
        switch (what) {
            // Deposit-order response: the dialog closes and the pay bar is enabled again, because
            // startPayment disabled it to block repeat taps while the request was pending.
            case 4869://充值订单
                cancelProgressDialog();
                //还原付款
                binding.bottomBarView.setEnabled(true);
                // Code "500" carries the created order; the method currently selected in the
                // adapter decides which payer receives it.
                if (code.equals("500")) {
                    rechargePayBean = (RechargePayBean) handler;
                    //调用支付接口
                    if (rechargePayBean != null) {
                        PayWayEntity payWay = adapter.getSelectedPayWay();
                        if (PayWayType.ALIPAY_TYPE.getKey().equals(payWay.payType)) {
                            // A progress dialog is shown unless al_type is 1; with type 1 the
                            // Alipay success callback goes on to query the order instead of
                            // reporting directly.
                            if (rechargePayBean.getAl_type() != 1)
                                showProgressDialog();
                            startAlipay(rechargePayBean);
                        } else if (PayWayType.WEIXIN_TYPE.getKey().equals(payWay.payType)) {
                            // For WeChat the progress dialog appears only when the order's
                            // wxAppage value is empty.
                            if (TextTimeUtils.isEmptyOrNull(rechargePayBean.weixin.wxAppage))
                                showProgressDialog();
                            startWeixin(rechargePayBean);
                        } else if (PayWayType.STRIPE_TYPE.getKey().equals(payWay.payType)) {
                            // Stripe has no payer step here, so the result is reported at once,
                            // which also closes the dialog just shown.
                            showProgressDialog();
                            notifyRechargeResult();
                        }
                    }
                } else if ("-1".equals(code)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else if ("504".equals(code)) {
                    AppToast.showShort(mActivity, handler.toString());
                } else {
                    // Any other code shows the server text in a retry dialog; retrying re-runs the
                    // phone check and deposit with whichever method is selected at that moment.
                    String content = handler.toString();
                    DialogHelper.Dialogs.showRetryOrderDialog(mContext, new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            //重新确认支付
                            verifyAndDeposit(adapter.getSelectedPayWay().payType);
                        }
                    }, content);
                }
                break;
            // Order-query response: order status 2 counts as paid and is reported; a null entity
            // or any other status offers a retry that queries the same order again.
            case 4870://充值搜索订单
                cancelProgressDialog();
                if ("500".equals(code)) {
                    ForumUpdateorderEntity updateOrder = (ForumUpdateorderEntity) handler;
                    if (updateOrder != null && updateOrder.getOrder_status() == 2) {
                        notifyRechargeResult();
                    } else {
                        DialogHelper.Dialogs.showRetryOrderDialog(mContext, new VoidCallback() {
                            @Override
                            public void onCallBack() {
                                searchOrder();
                            }
                        }, "支付失败!");
                    }
                } else if ("-1".equals(code)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), message);
                }
                break;
        }
    }

    /**
     * 初始化控件
     */
    @Override
    public void initWidget() {
        super.initWidget();
        EventBus.getDefault().register(this);
        // The recharge_object extra must be present, because its type is read on the next line.
        rechargeObject = (RecruitBuyOperaEntity) getIntent().getSerializableExtra("recharge_object");
        rechargeMoney = getIntent().getDoubleExtra("recharge_money", 0);
        rechargeType = rechargeObject.type;

        setTitle("确认支付");

        // The double is appended as Java prints it, so 12.5 shows the price prefix followed by
        // "12.5", and 100 shows it followed by "100.0".
        binding.rechargeMoneyPriceTv.setText(PriceFormatter.pricePrefix() + rechargeMoney);

        int padding = NavigationBarUtils.dpToPx(this, 10);
        ViewStyles.applyBackgroundPaddedRadius(binding.submitPayTv, 0, padding, 0, padding);

        // Listens on the local broadcast manager for the action
        // csl.find.shop.pay.succed.broadcast; PayResultReceiver turns that broadcast into an order
        // query or a failure dialog.
        payResultReceiver = new RecruitRechargeMoneyActivity.PayResultReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("csl.find.shop.pay.succed.broadcast");
        broadcastManager.registerReceiver(payResultReceiver, filter);

        // Builds the adapter before the click listener is set, since startPayment reads the
        // selected method from it.
        initPayWays();
        binding.bottomBarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPayment();
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes both registrations made in initWidget so the destroyed activity receives no
        // further broadcasts or events.
        broadcastManager.unregisterReceiver(payResultReceiver);
        EventBus.getDefault().unregister(this);
    }

    /**
     * 设置根布局
     */
    @Override
    public void setRootView() {
        binding = RecruitRechargeMoneyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void LoadingFarlureClickCallBack() {
    }

    /**
     * 启动付款项目
     */
    private void startPayment() {
        // A null selection only shows a hint toast and sends nothing.
        PayWayEntity payWay = adapter.getSelectedPayWay();
        if (payWay != null) {
            if (PayWayType.WEIXIN_TYPE.getKey().equals(payWay.payType)) {
                // 如果微信没有安装
                IWXAPI wxapi = WXAPIFactory.createWXAPI(RecruitRechargeMoneyActivity.this, null);
                if (!wxapi.isWXAppInstalled()) {
                    AppToast.showShort(mContext, Messages.wechatNotInstalled());
                    return;
                }
                // 读取已登录的用户
                user = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
                if (user == null || TextUtils.isEmpty(user.id)) {
                    AppToast.showShort(mContext, CommonToasts.notLoggedIn());
                    return;
                }
                // The bar stays disabled until the deposit response re-enables it, so a second tap
                // cannot send a duplicate order.
                binding.bottomBarView.setEnabled(false);
                this.verifyCode = null;
                verifyAndDeposit(payWay.payType);
            } else if (PayWayType.ALIPAY_TYPE.getKey().equals(payWay.payType)) {
                // 读取已登录的用户
                user = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
                if (user == null || TextUtils.isEmpty(user.id)) {
                    AppToast.showShort(mContext, CommonToasts.notLoggedIn());
                    return;
                }

                binding.bottomBarView.setEnabled(false);
                this.verifyCode = null;
                verifyAndDeposit(payWay.payType);
            } else if (PayWayType.STRIPE_TYPE.getKey().equals(payWay.payType)) {
                // Stripe skips the login check, the bar disabling and the deposit-order request
                // that the other two methods go through.
                startStripe();
            }

        } else {
            AppToast.showShort(mContext, Messages.selectPaymentHint());
        }

    }

    /**
     * 如果已经绑定手机号则直接充值，如果没有则需要先绑定
     */
    private void verifyAndDeposit(final String payType) {
        // Without a stored mobile number the user must bind one first: the dialog rejects an empty
        // phone or code with the same toast, otherwise it closes, keeps the phone on the in-memory
        // user and sends the order.
        if (TextTimeUtils.isEmptyOrNull(user.mobile)) {
            DialogHelper.Dialogs.showBindPhoneDialog((BaseActivity) mActivity, new DialogInputCallback() {
                @Override
                public void onCallBack(String phone, String code, Dialog dialog) {
                    if (TextTimeUtils.isEmptyOrNull(phone)) {
                        AppToast.showShort(mContext, CommonToasts.phoneOrValidateNull());
                        return;
                    }
                    if (TextTimeUtils.isEmptyOrNull(code)) {
                        AppToast.showShort(mContext, CommonToasts.phoneOrValidateNull());
                        return;
                    }
                    dialog.dismiss();
                    user.mobile = phone;
                    showProgressDialog(Messages.submittingData());
                    // The amount travels as rechargeMoney + "", for example 50.0 becomes "50.0".
                    sendDepositOrder(rechargeMoney + "", verifyCode);
                }
            });
        } else {
            showProgressDialog(Messages.submittingData());
            sendDepositOrder(rechargeMoney + "", verifyCode);
        }
    }

    /**
     * 充值订单
     */
    public final void sendDepositOrder(String price, String verifyCode) {
        // The pay type comes from payWays at selectedIndex rather than from the payType given to
        // verifyAndDeposit; the two agree as long as the selection has not changed in between.
        if (!TextTimeUtils.isEmptyOrNull(verifyCode)) {
            MineRemoteRequestHelper.sendDepositorderThread(this, user.id, verifyCode, ((PayWayEntity) payWays.get(selectedIndex)).payType, price);
        } else {
            MineRemoteRequestHelper.sendDepositorderThread(this, user.id, ((PayWayEntity) payWays.get(selectedIndex)).payType, price);
        }
    }

    /**
     * 搜索订单
     */
    private void searchOrder() {
        // Needs both a logged-in user and a created order; the query is keyed by order_id, and its
        // response arrives as request 4870.
        if (user != null && rechargePayBean != null) {
            showProgressDialog(Messages.paymentConfirming());
            CouponRequestHelper.searchDepositorder(this, user.id, rechargePayBean.order_id + "", 0);
        }
    }

    /**
     * 得到支付方式
     */
    private void initPayWays() {
        List<AppPaymentEntity> payments = mAppcation.getAppConfig().getmPaymentList();
        payWays = new ArrayList();
        for (AppPaymentEntity payment : payments) {

            // Cash entries are skipped; alipay, weixin and stripe get their icon, and any other
            // name is listed without one.
            if (!payment.name.equals("cash")) {//不显示现金支付
                PayWayEntity e = new PayWayEntity();
                e.payType = payment.name;
                e.payName = payment.title;

                if (payment.name.equals("alipay")) {
                    e.url = R.mipmap.cs_ai_pay;
                } else if (payment.name.equals("weixin")) {
                    e.url = R.mipmap.cs_wx_pay;
                } else if (payment.name.equals("stripe")) {
                    e.url = R.mipmap.cs_stripe_pay;
                }

                payWays.add(e);
            }
        }
        // With no method to offer, the bottom bar is hidden, so startPayment can never run.
        if (payWays.size() == 0) {
            //隐藏底部条
            binding.bottomBarView.setVisibility(View.GONE);
        }
        adapter = new PayWayAdapter(this, payWays, selectedIndex);
        binding.payWayList.setAdapter(adapter);

        // A row tap updates both selectedIndex, which later drives sendDepositOrder, and the
        // adapter's highlight.
        binding.payWayList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                //记住当前选择的支付方式
                selectedIndex = position;
                adapter.setSelectedPosition(selectedIndex);
            }
        });

    }

    /**
     * 调用阿里支付
     */
    private void startAlipay(final RechargePayBean pRechargePayBean) {
        // Copies the server order's seller, keys, partner, notify URL, fee and order info into a
        // PayOrder, with order_id as the remark, and passes al_type along as the pay type that
        // picks the success path below.
        PayOrder order = new PayOrder();
        order.setSeller(pRechargePayBean.al_account);
        order.setPrivateKey(pRechargePayBean.al_private_key);
        order.setRemark(pRechargePayBean.order_id + "");
        order.setOrderNo(pRechargePayBean.order_no);
        order.setPartner(pRechargePayBean.al_partner_id);
        order.setNotifyUrl(pRechargePayBean.order_url);
        order.setTotalFee(pRechargePayBean.order_fee);
        //设置阿里公钥
        order.setToken(pRechargePayBean.al_public_key);//阿里支付公钥
        order.setBody("充值");
        order.setSubject("充值");
        order.setPayUrl(pRechargePayBean.orderInfo);
        order.setPayType(pRechargePayBean.getAl_type());
        AlipayHelper alipayHelper = new AlipayHelper(RecruitRechargeMoneyActivity.this);
        alipayHelper.pay2(order, new AlipayHelper.PayCallback() {

            @Override
            public void onPaySuccess(PayOrder order) {
                // 类型为1时需要查询订单确认结果
                if (order.getPayType() == 1) {
                    searchOrder();
                } else {
                    notifyRechargeResult();
                }
            }

            @Override
            public void onPayWaitResult() {
                //支付结果确认中
                cancelProgressDialog();
                AppToast.showShort(mContext, CommonToasts.rechargeConfirming());
            }

            @Override
            public void onPayFailre(int code) {
                String content = "";
                // Result code 6001 is shown as a cancellation; every other failure code shows a
                // plain failure message.
                if (code == 6001)
                    content = "您取消了充值!";
                else
                    content = "充值失败";
                cancelProgressDialog();
                AlertDialogUtil.showNonCancelableDialog(mContext, "提示", "确定", content, null);
            }
        });
    }

    /**
     * Stripe支付
     */
    private void startStripe() {
        List<AppPaymentEntity> payments = mAppcation.getAppConfig().getmPaymentList();
        for (AppPaymentEntity payment : payments) {
            if (PayWayType.STRIPE_TYPE.getKey().equals(payment.name)) {
                StripePayParam param = new StripePayParam();
                param.setAppKey(payment.config.publishable_key);
                param.setMonkey(rechargeMoney + "");
            }
        }
    }

    private void startWeixin(RechargePayBean rechargePayBean) {
        // Copies every WeChat field of the server order into a Weixin object and hands it with the
        // order id to WeixinPayer; paymentDone is cleared so the next pay-result broadcast is
        // acted on.
        AppWeiXinEntity app_x = rechargePayBean.weixin;
        AddOrderEntity.Weixin weixin = new AddOrderEntity().new Weixin();
        weixin.setApikey(app_x.apikey);
        weixin.setAppid(app_x.appid);
        weixin.setNoncestr(app_x.noncestr);
        weixin.setPartnerid(app_x.partnerid);
        weixin.setPrepayid(app_x.prepayid);
        weixin.setSign(app_x.sign);
        weixin.setTimestamp(app_x.timestamp);
        weixin.setWpackage(app_x.wpackage);
        weixin.setWxAppage(app_x.wxAppage);
        weixin.setWxApplets(app_x.wxApplets);

        new WeixinPayer(mContext, "充值", rechargePayBean.order_id + "", weixin);

        paymentDone = false;
    }

    /**
     * 支付完成，通知结果
     */
    public final void notifyRechargeResult() {
        // Type 1118224 posts a CodeData with the same code and no payload; 1118225, 1118226 and
        // 1118227 all post 1118228 carrying rechargeObject.object; any other type posts nothing,
        // though the dialog still closes.
        cancelProgressDialog();
        //发送支付结果
        if (rechargeType == 1118224) {
            EventBus.getDefault().post(new CodeData(1118224, null));
        } else if (rechargeType == 1118225
                || rechargeType == 1118226
                || rechargeType == 1118227) {
            EventBus.getDefault().post(new CodeData(1118228, rechargeObject.object));
        }
    }


    /**
     * Handles the pay-result broadcast once per WeChat payment: an extra "code" of 200 starts the
     * order query, while a missing code (defaulting to 0) or any other value shows a failure
     * dialog.
     */
    public class PayResultReceiver extends BroadcastReceiver {
        public PayResultReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("csl.find.shop.pay.succed.broadcast")) {
                //得到支付结果
                if (paymentDone)
                    return;
                paymentDone = true;
                int code = intent.getIntExtra("code", 0);
                if (code == 200) {
                    searchOrder();
                } else {
                    //提示支付失败
                    cancelProgressDialog();
                    AlertDialogUtil.showNonCancelableDialog(mContext, "提示", "确定", "充值失败", null);
                }
            }
        }
    }
}
