/*
 * Shows one supply order fetched for a shop and lets the user pay for it or cancel it. initWidget
 * reads the shop id, order id and payIn extras, registers a local broadcast receiver, requests the
 * details and wires the pay and cancel buttons. Network results come back through
 * dispatchNetResponse, keyed by request code: details fill the views, pay parameters start Alipay
 * or WeChat, and a final status query opens the success page. pendingOrderId, payType and
 * responseOrderId are set during the pay flow and read later by the SDK callbacks and the
 * broadcast receiver. The receiver and the EventBus registration are both released in onDestroy.
 */
package com.talsara.wodeshaoyang.activity.ebusiness;

import app.ebusiness.OrderChildAdapter;

import alipay.AlipayHelper;
import alipay.PayOrder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.callback.VoidCallback;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.ebusiness.supply.SupplyOrderDetailBean;
import com.talsara.wodeshaoyang.activity.ebusiness.supply.SupplyOrderPayBean;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbPayParameterBean;
import com.talsara.wodeshaoyang.data.find.AddOrderEntity;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.enums.PayWayType;
import com.talsara.wodeshaoyang.view.LoadDataView;

import constants.ActionConstants;

import app.dialog.DialogHelper;
import app.dialog.OrderPayDialog;

import app.event.IdTitle;

import app.image2.ImageLoader;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.strings.Messages;
import app.strings.PaymentMessages;

import app.util2.Logger;
import app.util2.TextTimeUtils;

import app.util.AppHelper;
import app.util.AppToast;
import app.util.JsonUtils;
import app.util.NumberFormats;
import app.util.PriceFormatter;

import app.binding.ActivitySupplyOrderDetailBinding;

import wxpay.WeixinPayer;

public class EbussinessSupplyOrderDetailsActivity extends BaseTitleBarActivity2 {
    /**
     * Order being shown; read once from the launch intent in initWidget and sent with every
     * details request.
     */
    public String orderId;
    public ActivitySupplyOrderDetailBinding binding;
    public String shopId;
    public LoginBean loginBean;
    public SupplyOrderDetailBean orderDetail;
    public PayResultReceiver payResultReceiver;
    public LocalBroadcastManager localBroadcastManager;  // 声明本地广播
    public EbPayParameterBean payParameter; // 下单返回参数
    /**
     * Order id chosen in the pay dialog; PayResultReceiver compares it against
     * ActionConstants.PAY_ORDER_ID, and it is also handed to WeixinPayer.
     */
    public String pendingOrderId = "";
    /**
     * Order id from the pay-parameter response; the status query after a successful payment uses
     * it.
     */
    public String responseOrderId;
    public double goodsTotal;
    /**
     * Pay code chosen in the dialog; it decides whether the pay-parameter response goes to Alipay
     * or to WeChat.
     */
    public String payType;
    /**
     * Set when the pay button is tapped and passed to the success page once the status query
     * succeeds.
     */
    public String paySucceedOrderId;
    public int paymentCode;
    /**
     * Read from the intent with a default of 0; it decides how the operation row is shown in
     * initWidget.
     */
    public int payIn;//0:详情,1:付款,2:不显示付款按钮

    public static void launch(Context context, String shopId, String orderId) {
        Intent intent = new Intent(context, EbussinessSupplyOrderDetailsActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing instance in the task,
        // and FLAG_ACTIVITY_NEW_TASK allows starting from a non-Activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("shopId", shopId);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    /**
     * Same as the three-argument launch, plus payIn; leaving it out is equivalent to passing 0.
     */
    public static void launch(Context context, String shopId, String orderId, int payIn) {
        Intent intent = new Intent(context, EbussinessSupplyOrderDetailsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("shopId", shopId);
        intent.putExtra("orderId", orderId);
        intent.putExtra("payIn", payIn);
        context.startActivity(intent);
    }

    @Override
    public void dispatchNetResponse(String responseType, int requestCode, String requestMsg, Object object) {
        super.dispatchNetResponse(responseType, requestCode, requestMsg, object);
        // Each request code has its own branch. Responses with any other code fall through, so
        // only the base class sees them.
        switch (requestCode) {
            case 1151072:
                // Only a "500" response is parsed here. Any other response leaves the loading view
                // as it is and leaves orderDetail unchanged.
                if ("500".equals(responseType)) {
                    binding.loadDataView.hideAll();
                    Log.i("dispatchNetResponse", "dispatchNetResponse: " + requestMsg);
                    // Pulls the message out of the response JSON, with an empty string as the
                    // fallback. If parsing yields null, the views are left unfilled, but the pay
                    // and cancel buttons still check for null.
                    String success = AppHelper.getJsonMessageOr(mContext, "", requestMsg);
                    orderDetail = (SupplyOrderDetailBean) JsonUtils.fromJson2(success, SupplyOrderDetailBean.class);
                    if (orderDetail != null) {
                        fillOrderDetail(orderDetail);
                    }
                }
                break;
            case 1151062:
                // Dismisses the progress dialog that onSupplyPay opened, whatever the outcome.
                cancelProgressDialog();
                if ("500".equals(responseType)) {
                    payParameter = (EbPayParameterBean) object;
                    if (payParameter == null) {
                        // A null parameter object ends the flow silently: no payment starts and no
                        // message is shown.
                        return;
                    }
                    // Stores the returned order id for the later status query. An id of "0" closes
                    // the screen without starting any payment.
                    if ("0".equals(responseOrderId = payParameter.orderId)) {
                        finish();
                        return;
                    }
                    // The SDK is picked by the payType saved from the dialog; any other pay code
                    // does nothing.
                    if (PayWayType.ALIPAY_TYPE.getKey().equals(payType)) {
                        toAliPay(payParameter);
                    } else if (PayWayType.WEIXIN_TYPE.getKey().equals(payType)) {
                        toWxPay(payParameter);
                    }
                } else {
                    // "-1" gets a network-error toast; every other non-"500" code shows a failure
                    // with the server message.
                    if ("-1".equals(responseType)) {
                        AppToast.show(mContext, Messages.networkError());
                    } else {
                        AppHelper.showFailure(mActivity, Messages.loadDataFailed(), requestMsg);
                    }
                }
                break;
            case 1151063:
                cancelProgressDialog();
                // loadSuccess runs on every outcome. The success toast, success page and finish
                // happen only on "500"; otherwise the user stays on this screen.
                loadSuccess();
                if ("500".equals(responseType)) {
                    AppToast.show(mContext, "支付成功!");
                    EBussinessSupplyPaySucceedActivity.launch(mContext, shopId, paySucceedOrderId);
                    finish();
                }
                break;
        }
    }

    public final void fillOrderDetail(SupplyOrderDetailBean orderDetail) {
        //绑定适配器
        OrderChildAdapter adapter = new OrderChildAdapter(mContext, orderDetail.getGood_list(), shopId, orderDetail.getOrder_status());
        binding.prodLv.setAdapter(adapter);
        //收货人地址等信息
        if (!TextTimeUtils.isEmptyOrNull(orderDetail.getConsignee())) {
            binding.head.consigneeTv.setText("收货人: " + orderDetail.getConsignee());
        } else {
            binding.head.consigneeTv.setText("收货人: ");
        }
        if (!TextTimeUtils.isEmptyOrNull(orderDetail.getMobile())) {
            binding.head.mobileTv.setText(orderDetail.getMobile());
        }
        if (!TextTimeUtils.isEmptyOrNull(orderDetail.getAddress())) {
            binding.head.addressTv.setText("收货地址:" + orderDetail.getAddress());
        }
        if (!TextTimeUtils.isEmptyOrNull(orderDetail.getExpect_time())) {
            binding.head.expectTimeTv.setText("要求送达时间:" + orderDetail.getExpect_time());
        }
        //根据是订单状态进行处理
        if (orderDetail.getOrder_status().equals("1")) {
            binding.head.orderStatusTv.setText("订单还未完成支付,请及时付款");
        } else if (orderDetail.getOrder_status().equals("2")) {
            binding.head.orderStatusTv.setText("我们已经收到您的订单,会尽快确认,请耐心等待商家确认");
        } else if (orderDetail.getOrder_status().equals("3")) {
            binding.head.orderStatusTv.setText("我们已经收到您的订单,正准备分拣,请耐心等待");
        } else if (orderDetail.getOrder_status().equals("4")) {
            binding.head.orderStatusTv.setText("您的订单已分拣完成,等待配送,将要在要求送达时间为您送货");
        } else if (orderDetail.getOrder_status().equals("5")) {
            binding.head.orderStatusTv.setText("您的订单正在配送中,请注意查收,若有问题请及时与我们联系");
        } else if (orderDetail.getOrder_status().equals("6")) {
            binding.head.orderStatusTv.setText("订单已完成");
        } else if (orderDetail.getOrder_status().equals("7")) {
            binding.head.orderStatusTv.setText("订单正在申请取消中,等待商家确认");
        }
        //店铺图标和名称
        ImageLoader.getInstance().loadImageAdaptive(binding.iconIv, orderDetail.getLogos());
        binding.storeNameTv.setText(orderDetail.getShop_name());
        //共计几件商品
        binding.intoalNumTv.setText("共计" + orderDetail.getGoods_count() + "件商品");
        //运费
        binding.freightPriceTv.setText(PriceFormatter.formatPrice("" + orderDetail.getShipping_fee()));
        //商品总额
        goodsTotal = 0;
        for (int i = 0; i < orderDetail.getGood_list().size(); i++) {
            double d = NumberFormats.multiply3(orderDetail.getGood_list().get(i).getGoodsPrice(), orderDetail.getGood_list().get(i).getGoodsNumber());
            goodsTotal = NumberFormats.add2(goodsTotal, d);
        }
        String goodsTotalString = PriceFormatter.formatPriceSymbol(NumberFormats.formatDisplayPrice("" + goodsTotal));
        binding.intoalPriceTv.setText(goodsTotalString);
        //总计
        binding.totalPrice.setText(PriceFormatter.formatPrice("" + orderDetail.getTotal_fee()));
        //配送时间
        if (!TextTimeUtils.isEmptyOrNull(orderDetail.getFinish_time())) {
            binding.deliveryTimeTv.setText("配送时间: " + orderDetail.getFinish_time());
        } else {
            binding.deliveryTimeTv.setText("配送时间: ");
        }
        //订单编号
        binding.orderNumberTv.setText("订单编号: " + orderDetail.getOrderno());
        //下单时间
        if (!TextTimeUtils.isEmptyOrNull(orderDetail.getAdd_time())) {
            binding.orderTimeTv.setText("下单时间: " + orderDetail.getAdd_time());
        }
        //备注
        binding.remarksTv.setText(orderDetail.getMarks());
    }

    @Override
    public void initWidget() {
        super.initWidget();
        Logger.logError("==================EbussinessSupplyOrderDetailsActivity=========订单详情========");
        //初始化控件
        initView();
        //初始化广播接收器
        registerBroadReceiver();
        //获取订单信息
        shopId = getIntent().getStringExtra("shopId");
        orderId = getIntent().getStringExtra("orderId");
        //0是详情,1是付款,2隐藏付款按钮
        payIn = getIntent().getIntExtra("payIn", 0);
        // Example: payIn 2 shows the operation row but hides the pay button; a missing extra gives
        // 0, which hides the whole row.
        if (payIn == 0) {
            binding.llOperate.setVisibility(View.GONE);
        } else if (payIn == 1) {
            binding.llOperate.setVisibility(View.VISIBLE);
        } else if (payIn == 2) {
            binding.llOperate.setVisibility(View.VISIBLE);
            binding.tvPay.setVisibility(View.GONE);
        }
        //获取登录信息
        loginBean = BaseApplication.getInstance().getLoginBean();
        //加载数据
        loadingDetailsData();
        binding.tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before the details arrive are ignored.
                if (orderDetail == null) return;
                SupplyOrderPayBean payBean = new SupplyOrderPayBean();
                // Recorded now so the success page can be given this order id once the status
                // query confirms payment.
                paySucceedOrderId = orderDetail.getId();
                payBean.setOrder_status("1");//待支付的状态
                payBean.setOrderid(orderDetail.getId());
                payBean.setOrderno(orderDetail.getOrderno());
                payBean.setPay_method("1");
                // The fee is formatted first and then parsed back to a double, so actual_fee must
                // format to a numeric string.
                payBean.setFee(Double.parseDouble(NumberFormats.formatDisplayPrice(orderDetail.getActual_fee())));//实际支付金额
                supplySubmitOrder(payBean);
            }
        });
        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancellation happens in another screen; this one closes only when onCancelEvent
                // receives id 1011.
                if (orderDetail == null) return;
                SupplyCancelOrderActivity.launch(EbussinessSupplyOrderDetailsActivity.this, orderDetail.getId(), shopId);
            }
        });
    }

    private void registerBroadReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        // The receiver is local to the app process; unregistering it in onDestroy relies on
        // localBroadcastManager being set here.
        intentFilter.addAction("csl.find.shop.pay.succed.broadcast");
        localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        payResultReceiver = new PayResultReceiver();
        localBroadcastManager.registerReceiver(payResultReceiver, intentFilter);
    }

    public class PayResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // 只处理当前订单的支付结果
            if (!TextTimeUtils.isEmptyOrNull(ActionConstants.PAY_ORDER_ID)) {
                // Broadcasts are filtered only when ActionConstants.PAY_ORDER_ID is non-empty. In
                // that case they must match pendingOrderId, which stays "" until the pay dialog
                // sets it.
                if (!ActionConstants.PAY_ORDER_ID.equals(pendingOrderId)) {
                    return;
                }
            }
            // A missing code gives -1, which matches no case and is ignored.
            int r = intent.getIntExtra("code", -1);
            switch (r) {
                case 200:// SUCCESS
                    showProgressDialog();
                    // On success the payment is confirmed by a status query rather than trusted
                    // directly; its result is handled in the 1151063 branch.
                    EbussinessHelper.getSupplyOrderStatus(EbussinessSupplyOrderDetailsActivity.this, shopId, BaseApplication.getInstance().getLoginBean().id, responseOrderId);
                    break;
                case 201:  // 错误
                    weixinPayToOrder(201);
                    break;
                case 202:  // 取消
                    weixinPayToOrder(202);
                    break;
            }
        }
    }

    /**
     * Codes other than 201 and 202 only dismiss the progress dialog. Both of these codes show a
     * tip, and closing it reloads the details.
     */
    private void weixinPayToOrder(int code) {
        cancelProgressDialog();
        if (code == 201) {
            DialogHelper.showTipDialog(mContext, "提示", "确定", "支付失败!", new VoidCallback() {
                @Override
                public void onCallBack() {
                    jumpSupplyOrderPage();
                }
            });
        } else if (code == 202) {
            DialogHelper.showTipDialog(mContext, "提示", "确定", "您取消了支付!", new VoidCallback() {
                @Override
                public void onCallBack() {
                    jumpSupplyOrderPage();
                }
            });
        }
    }

    private void toWxPay(final EbPayParameterBean payParameter) {
        String shopName = payParameter.shopname;
        AddOrderEntity addOrderEntity = new AddOrderEntity();
        AddOrderEntity.Weixin weixin = addOrderEntity.new Weixin();
        weixin.setAppid(payParameter.wx_appid);
        weixin.setApikey(payParameter.wx_apikey);
        weixin.setNoncestr(payParameter.wx_noncestr);
        weixin.setPartnerid(payParameter.wx_partnerid);
        weixin.setPrepayid(payParameter.wx_prepayid);
        weixin.setSign(payParameter.wx_sign);
        weixin.setTimestamp(payParameter.wx_timestamp);
        weixin.setWxAppage(payParameter.wxAppage);
        weixin.setWxApplets(payParameter.wxApplets);
        // No callback is passed here; this screen learns the outcome only through the broadcast
        // PayResultReceiver listens for.
        new WeixinPayer(mContext, shopName, pendingOrderId, weixin);
    }

    /**
     * Reloads the details without showing the loading view, so the order status can be refreshed
     * after a failed or cancelled payment.
     */
    private void jumpSupplyOrderPage() {
        loadData();
    }

    private void toAliPay(final EbPayParameterBean payParameter) {
        PayOrder order = new PayOrder();
        // 支付宝参数体  需由后台返回
        order.setPayUrl(payParameter.aliPlayInfo);
        // 支付方式
        order.setPayType(payParameter.getAl_type());
        // 拉取支付宝
        AlipayHelper helper = new AlipayHelper(
                EbussinessSupplyOrderDetailsActivity.this);
        helper.pay2(order, new AlipayHelper.PayCallback() {

            @Override
            public void onPaySuccess(PayOrder payOrder) {
                showProgressDialog();
                //支付成功 查询请求状态
                EbussinessHelper.getSupplyOrderStatus(EbussinessSupplyOrderDetailsActivity.this, shopId, BaseApplication.getInstance().getLoginBean().id, responseOrderId);
            }

            @Override
            public void onPayWaitResult() {
                AppToast.show(mContext, PaymentMessages.paymentConfirming());
            }

            @Override
            public void onPayFailre(int code) {
                String message = "支付失败";
                // Code 6001 uses the cancel message from resources; every other failure code keeps
                // the generic text.
                if (code == 6001)
                    message = getResources().getString(
                            R.string.alipay_cancel_pay);
                DialogHelper.showTipDialog(mContext, "提示", "确定", message, new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        jumpSupplyOrderPage();
                    }
                });
            }
        });
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reloads with the shopId and orderId already held; the new intent's extras are not read.
        loginBean = BaseApplication.getInstance().getLoginBean();
        loadingDetailsData();
    }

    @Override
    public void setRootView() {
        binding = ActivitySupplyOrderDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Registered as soon as the view is created, and unregistered in onDestroy so the
        // destroyed activity gets no more events.
        EventBus.getDefault().register(this); // 注册
        setTitleBar();
    }

    private void initView() {
        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                loadingDetailsData();
            }
        });
    }

    private void setTitleBar() {
        setTitle("订单详情");
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    /**
     * Shows the loading state first; a "500" details response hides it again.
     */
    public void loadingDetailsData() {
        binding.loadDataView.showLoading();
        loadData();
    }

    private void supplySubmitOrder(SupplyOrderPayBean payBean) {
        if (payBean == null) return;
        final SupplyOrderPayBean payBean1 = payBean;
        List<?> mPaymentList = BaseApplication.getInstance().getHomeResult().getmPaymentList();
        // If no payment methods are configured, the user gets a toast and no dialog is shown.
        if (mPaymentList == null || mPaymentList.size() == 0) {
            AppToast.show(mContext, "请联系客服人员开通支付方式!");
            return;
        }

        OrderPayDialog dialog = new OrderPayDialog(mContext, payBean1,
                0, new OrderPayDialog.PayListener() {
            @Override
            public void onPayment(String payCode, int payMentCode, List mAllRestrictID) {
                if (payBean1 != null) {
                    // payBean1 has already been checked for null at the top of this method, so the
                    // order id normally comes from the bean.
                    pendingOrderId = payBean1.getOrderid();
                } else {
                    pendingOrderId = "eb100101010";
                }
                payType = payCode;
                // Stored but not read anywhere else in this class.
                paymentCode = payMentCode;
                onSupplyPay(payBean1, payCode);

            }

            @Override
            public void onClose() {
                // Closing the dialog only shows a tip; the callback is empty, so the screen stays
                // as it is.
                DialogHelper.showTipDialog(mContext, "提示", "确定", "您取消了支付!", new VoidCallback() {
                    @Override
                    public void onCallBack() {
                    }
                });
            }
        });
        dialog.show();
    }

    private void onSupplyPay(SupplyOrderPayBean payBean, String payCode) {
        // If WeChat is chosen but not installed, a hint is shown and no request is sent, so no
        // progress dialog is left open.
        if (PayWayType.WEIXIN_TYPE.getKey().equals(payCode) && !WXAPIFactory.createWXAPI(mContext, null).isWXAppInstalled()) {
            AppToast.show(mContext, getResources().getString(R.string.hint_no_install_weixin));
        } else {
            showProgressDialog("正在为您提交订单支付数据...");
            // The response arrives in the 1151062 branch, which dismisses the progress dialog
            // shown here.
            EbussinessHelper.submitSupplyOrderPay(this, shopId, BaseApplication.getInstance().getLoginBean().id, payBean.getOrderid(), payCode, "1");
        }
    }

    public void loadData() {
        EbussinessHelper.getSupplyOrderDetails(this, shopId, loginBean.id, orderId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Assumes initWidget ran and registered the receiver; otherwise localBroadcastManager
        // would be null here.
        localBroadcastManager.unregisterReceiver(payResultReceiver);
        EventBus.getDefault().unregister(this); // 解注册
    }

    /**
     * Runs on the main thread, so showing the toast and finishing are safe from any posting
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCancelEvent(IdTitle eventData) {
        if (eventData == null) return;
        // Only id 1011 matters; any other IdTitle event is ignored.
        if (eventData.id == 1011) {
            AppToast.show(this, "取消订单成功");
            finish();
        }
    }
}
