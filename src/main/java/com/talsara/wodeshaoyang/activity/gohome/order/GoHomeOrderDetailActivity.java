/*
 * Shows one at-home service order and lets the user pay, cancel, confirm completion, evaluate,
 * call the other party or copy the order number. initWidget wires the buttons and calls
 * loadOrderDetail. Every network answer arrives in dispatchNetResponse, keyed by request code, and
 * the order-detail answer fills the views through refreshOrderViews, which also picks the bottom
 * buttons from the order status. Paying runs submitOrderPayment, then showPaymentDialog, then
 * payOrder; its answer starts Alipay or Weixin pay using the payType saved from the dialog, and
 * most outcomes end in jumpOrderPage. The broadcast receiver and EventBus subscription are
 * registered during setup and released in onDestroy.
 */
package com.talsara.wodeshaoyang.activity.gohome.order;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.ShowImageActivity;
import com.talsara.wodeshaoyang.activity.gohome.event.RefreshOrderDetailEvent;
import com.talsara.wodeshaoyang.activity.gohome.event.RefreshOrderListEvent;
import com.talsara.wodeshaoyang.activity.gohome.prod.GoHomePaymentDialog;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.PrivacyCallBean;
import com.talsara.wodeshaoyang.data.entity.PhotoItem;
import com.talsara.wodeshaoyang.data.find.AddOrderEntity;
import com.talsara.wodeshaoyang.data.gohome.AddOrderBean;
import com.talsara.wodeshaoyang.data.gohome.AddOrderInfoEntity;
import com.talsara.wodeshaoyang.data.gohome.GoHomePayParameterBean;
import com.talsara.wodeshaoyang.data.gohome.OrderDetailBean;
import com.talsara.wodeshaoyang.data.gohome.PictureEntity;
import com.talsara.wodeshaoyang.data.helper.GoHomeRequestHelper;
import com.talsara.wodeshaoyang.enums.PayWayType;

import app.adapter3.SurchargeOrderAdapter;
import app.adapter3.TimesAdapter;
import app.binding.GohomeOrderDetailBinding;
import app.callback.VoidCallback;
import dialog.AlertDialogUtil;
import app.map.MessageUtils;
import app.strings.Messages;
import app.strings.PaymentMessages;
import app.util.AppHelper;
import app.util.AppToast;
import util.DialogHelper;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.SkinTheme;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import alipay.AlipayHelper;
import alipay.PayOrder;
import app.image2.ImageLoader;
import wxpay.WeixinPayer;
import constant.ActionConstants;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

/**
 * Holds the loaded order, the payment choices made in the dialog and the receiver handle, so that
 * the asynchronous steps of the payment flow can read what earlier steps stored.
 */
public class GoHomeOrderDetailActivity extends BaseActivity {

    private GohomeOrderDetailBinding binding;
    private GoHomePayParameterBean payParameter;
    /**
     * Null until the first order-detail answer succeeds; refreshOrderViews, submitOrderPayment and
     * several click handlers read it.
     */
    private OrderDetailBean orderDetail;

    private String orderId;
    private Dialog cancelDialog;
    private LoginBean loginBean;
    /**
     * Starts empty and is set in the payment dialog's onPayment; PayResultReceiver compares it
     * with ActionConstants.currentPayOrderId to ignore results for other orders.
     */
    private String payOrderId = "";//支付的订单id
    private LocalBroadcastManager localBroadcastManager;
    private PayResultReceiver payReceiver;
    private String payType;//支付方式
    /**
     * Bit flags from the payment dialog, decoded in payOrder into balance, city, other and courier
     * account switches.
     */
    private int payMask;//余额使用情况
    private List paymentList;

    /**
     * The id travels as the "orderId" extra that initData reads back. NEW_TASK lets a non-activity
     * context start the screen, and CLEAR_TOP removes activities stacked above an existing
     * instance in the task.
     */
    public static void launcher(Context context, String orderId) {
        Intent intent = new Intent(context, GoHomeOrderDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    //微信返回
    private class PayResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter applies only when a current pay order id is recorded; with none recorded,
            // every broadcast on this action is handled.
            if (!TextTimeUtils.isEmptyOrNull(ActionConstants.currentPayOrderId)) {
                if (!ActionConstants.currentPayOrderId.equals(payOrderId)) {
                    return;
                }
            }
            // A missing code yields -1, which matches no case, so the broadcast is ignored.
            int code = intent.getIntExtra("code", -1);
            switch (code) {
                case 200:
                    // A reported success is not trusted alone: the server is asked for the order's
                    // status, and that answer drives the success message.
                    getSubmitPayOrderStatus();
                    break;
                case 201: //支付失败
                    weixinPayToOrder(201);
                    break;
                case 202://支付取消
                    weixinPayToOrder(202);
                    break;
            }
        }
    }

    private void registerBroadReceiver() {
        // Must match the action string used by whoever sends the pay result; the receiver is
        // unregistered in onDestroy with the same manager.
        IntentFilter intentFilter = new IntentFilter("csl.find.shop.pay.succed.broadcast");
        localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        payReceiver = new PayResultReceiver();
        localBroadcastManager.registerReceiver(payReceiver, intentFilter);
    }

    /**
     * Both dialogs cannot be dismissed without pressing the button, so the order is always
     * reloaded after a failure or cancel; codes other than 201 and 202 only hide the progress
     * dialog.
     */
    private void weixinPayToOrder(int code) {
        cancelProgressDialog();
        switch (code) {
            case 201:
                AlertDialogUtil.showNonCancelableDialog(mContext, "提示", "确定", "支付失败!", new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        jumpOrderPage();
                    }
                });
                break;
            case 202:
                AlertDialogUtil.showNonCancelableDialog(mContext, "提示", "确定", "您取消了支付!", new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        jumpOrderPage();
                    }
                });
                break;
        }
    }

    private void showPaymentDialog(AddOrderBean bean, int payment) {
        if (bean == null) return;
        // Paying needs at least one payment method in the application's home result; with a null
        // or empty list the user is told to contact support and no dialog opens.
        if (BaseApplication.getInstance().getHomeResult().getmPaymentList() == null || BaseApplication.getInstance().getHomeResult().getmPaymentList().size() == 0) {
            AppToast.showShort(mContext, "请联系客服人员开通支付方式!");
            return;
        }
        GoHomePaymentDialog paymentDialog = new GoHomePaymentDialog(mContext, bean, payment, new GoHomePaymentDialog.PaymentListener() {
            @Override
            public void onClose() {
                // Closing the payment dialog is treated as a cancelled payment and reloads the
                // order once the user acknowledges.
                AlertDialogUtil.showNonCancelableDialog(mContext, "提示", "确定", "您取消了支付!", new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        jumpOrderPage();
                    }
                });
            }

            @Override
            public void onPayment(String type, int mask, List paymentList) {
                // Uses the first order entry's id; submitOrderPayment always builds exactly one
                // entry, so that is this order.
                if (bean.getOrder() != null) {
                    payOrderId = bean.getOrder().get(0).getOrderid();
                } else {
                    payOrderId = "eb100101010";
                }
                payType = type;
                payMask = mask;
                // The choices are kept in fields because payOrder and the later pay-parameter
                // answer in dispatchNetResponse read them.
                GoHomeOrderDetailActivity.this.paymentList = paymentList;
                payOrder(bean, type);
            }

        });
        paymentDialog.show();
    }

    private void getSubmitPayOrderStatus() {
        showProgressDialog();
        // Asks for the status using this screen's orderId, not payOrderId; the answer arrives in
        // dispatchNetResponse.
        GoHomeRequestHelper.getGoHomeOrderStatus(this, loginBean.id, orderId, 1);
    }

    /**
     * Reloads this screen and tells the order list to refresh, so both show the order's new state
     * after any payment outcome.
     */
    private void jumpOrderPage() {
        loadOrderDetail();
        EventBus.getDefault().post(new RefreshOrderListEvent(1));
    }

    private void initTitleBar() {
        // With a translucent status bar the placeholder bar takes the status bar's height so the
        // title is not drawn under it; otherwise it is collapsed to zero and hidden.
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            binding.baseTitlebarLayout.publicTitleBarLayout.getLayoutParams().height = NavigationBarUtils.getStatusBarHeight(mContext);
            binding.baseTitlebarLayout.publicTitleBarLayout.setVisibility(View.VISIBLE);
        } else {
            binding.baseTitlebarLayout.publicTitleBarLayout.getLayoutParams().height = 0;
            binding.baseTitlebarLayout.publicTitleBarLayout.setVisibility(View.GONE);
        }
        binding.baseTitlebarLayout.baseTitlebarCenterTxt.setText("订单详情");
        binding.baseTitlebarLayout.baseTitlebarLeftIcon.setVisibility(View.VISIBLE);
        binding.baseTitlebarLayout.baseTitlebarLeftIcon.setImageResource(R.mipmap.ebussiness_top_back);

        binding.baseTitlebarLayout.baseTitlebarLeftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void loadOrderDetail() {
        showProgressDialog();
        // orderId must be a decimal integer string: Integer.parseInt throws on null or any other
        // text. The progress dialog is hidden when the answer arrives.
        GoHomeRequestHelper.getGoHomeOrderDetail(this, loginBean.id, Integer.parseInt(orderId));
    }

    @Override
    public void dispatchNetResponse(String result, int what, String jsonStr, Object jsonObject) {
        switch (what) {
            // Answer carrying the pay parameters. An actual fee of 0 means balances covered the
            // whole order, so no external payment starts and the order is just reloaded. Otherwise
            // the payType saved from the dialog picks Alipay or Weixin; any other type starts
            // nothing.
            case 622609:
                cancelProgressDialog();
                // Across this method, "500" is handled as success and "-1" as a network error; any
                // other result shows the server's message from jsonStr.
                if ("500".equals(result)) {
                    payParameter = (GoHomePayParameterBean) jsonObject;
                    if (payParameter == null) return;
                    if (payParameter.actualFee == 0) {
                        jumpOrderPage();
                        return;
                    }
                    if (PayWayType.ALIPAY_TYPE.getKey().equals(payType)) {
                        startAlipay(payParameter);
                    } else if (PayWayType.WEIXIN_TYPE.getKey().equals(payType)) {
                        startWeixinPay(payParameter);
                    }
                } else if ("-1".equals(result)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), jsonStr);
                }
                break;
            case 622613://到家订单关闭接口

                // No progress dialog is dismissed here because cancelOrder does not show one; on
                // success the detail reload shows its own.
                if ("500".equals(result)) {
                    AppToast.showShort(mContext, "已取消");
                    loadOrderDetail();
                    EventBus.getDefault().post(new RefreshOrderListEvent(1));
                } else if ("-1".equals(result)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), jsonStr);
                }
                break;
            case 622617:
                // Same handling as the cancel branch, with a confirmation toast; confirmReceipt
                // also shows no progress dialog.
                if ("500".equals(result)) {
                    AppToast.showShort(mContext, "已确认");
                    loadOrderDetail();
                    EventBus.getDefault().post(new RefreshOrderListEvent(1));
                } else if ("-1".equals(result)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), jsonStr);
                }
                break;
            case 622612:
                cancelProgressDialog();
                if ("500".equals(result)) {
                    // The instanceof check also rejects null, so a success without a parsed
                    // OrderDetailBean leaves the previous detail and views in place.
                    if (jsonObject != null && jsonObject instanceof OrderDetailBean) {
                        orderDetail = (OrderDetailBean) jsonObject;
                        refreshOrderViews();
                    }
                } else if ("-1".equals(result)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), jsonStr);
                }
                break;
            case 622610:
                cancelProgressDialog();
                // Network failure and other errors lead to the same dialog, and each path ends in
                // jumpOrderPage so the screen shows the server's actual state.
                if ("500".equals(result)) {
                    AppToast.showShort(mContext, "支付成功!");
                    jumpOrderPage();
                } else if ("-1".equals(result)) {
                    AlertDialogUtil.showNonCancelableDialog(mContext, "提示", "确定", "修改订单状态失败!", new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            jumpOrderPage();
                        }
                    });
                } else {
                    AlertDialogUtil.showNonCancelableDialog(mContext, "提示", "确定", "修改订单状态失败!", new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            jumpOrderPage();
                        }
                    });
                }
                break;
            case 622643:
                cancelProgressDialog();
                if ("500".equals(result)) {
                    // A success whose payload is not a PrivacyCallBean is treated as a failure.
                    if (jsonObject instanceof PrivacyCallBean) {
                        //拨打电话窗口
                        DialogHelper.Dialogs.showDialPhoneDialog(mContext, getSupportFragmentManager(), (PrivacyCallBean) jsonObject);
                    } else {
                        AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), jsonStr);
                    }
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), jsonStr);
                }
                break;
        }
    }

    private void confirmReceipt() {
        // Needs orderDetail loaded; the button that calls this is only shown by refreshOrderViews
        // for status 5.
        GoHomeRequestHelper.getGoHomeOrderReceipt(this, loginBean.id, String.valueOf(orderDetail.getId()));
    }

    private void cancelOrder() {
        GoHomeRequestHelper.getGoHomeOrderCancel(this, loginBean.id, String.valueOf(orderDetail.getId()));
    }

    /**
     * Rebuilds every view from orderDetail, so it can run again after each reload without
     * leftovers; only the goods block is skipped when its data is absent, keeping earlier text.
     */
    private void refreshOrderViews() {
        if (orderDetail.getOrder_goods() != null) {
            ImageLoader.getInstance().loadImageAdaptive(binding.prodIv, orderDetail.getOrder_goods().getGoods_pic());
            binding.nameTv.setText(orderDetail.getOrder_goods().getName());
            binding.priceTv.setText(orderDetail.getOrder_goods().getGoods_price() + "元");
            if (!TextTimeUtils.isEmptyOrNull(orderDetail.getOrder_goods().getGoods_sunit())) {
                binding.unitTv.setVisibility(View.VISIBLE);
                binding.unitTv.setText("/" + orderDetail.getOrder_goods().getGoods_sunit());
            } else {
                binding.unitTv.setVisibility(View.GONE);
            }
            // Joins the project name and the norm name with a colon; with only the norm the text
            // starts with ":", and with neither it is empty.
            StringBuilder descTv = new StringBuilder();
            if (!TextTimeUtils.isEmptyOrNull(orderDetail.getOrder_goods().getProject_name())) {
                descTv.append(orderDetail.getOrder_goods().getProject_name());
            }
            if (!TextTimeUtils.isEmptyOrNull(orderDetail.getOrder_goods().getName_norm())) {
                descTv.append(":");
                descTv.append(orderDetail.getOrder_goods().getName_norm());
            }
            binding.descTv.setText(descTv.toString());
        }

        binding.telTv.setText(orderDetail.getMobile());
        binding.userNameTv.setText(orderDetail.getConsignee());
        binding.serviceTimeTv.setText(orderDetail.getReserve_time());
        binding.addressTv.setText(orderDetail.getAddress());
        binding.orderidTv.setText(orderDetail.getOrderno());
        binding.remarkTv.setText(orderDetail.getMarks());
        String symbol = PriceFormatter.getSymbol();
        binding.totalPriceTv.setText(symbol + orderDetail.getTotal_fee());
        binding.discountTv.setText("-" + symbol + orderDetail.getGoods_discount());
        binding.couponTv.setText("-" + symbol + orderDetail.getCoupon_fee());
        binding.balanceTv.setText(symbol + orderDetail.getBalance());
        // The shown paid amount adds the red money back to the actual fee, then rounds to two
        // decimals: an actual fee of 10.5 with red money 2 gives 12.5 before rounding.
        double realPrice = NumberFormats.add2(orderDetail.getActual_fee(), orderDetail.getRedmoney());
        binding.actualFeeTv.setText(symbol + NumberFormats.roundTwoDecimals(realPrice));

        if (!TextTimeUtils.isEmptyOrNull(orderDetail.getMarks_pic())) {
            binding.extendPicLl.setVisibility(View.VISIBLE);
            // The thumbnail URL is the picture URL plus ".thumb.jpg"; the click handler in
            // initWidget builds the same pair for the full-size viewer.
            ImageLoader.getInstance().loadImageAdaptive(binding.extendRiv, orderDetail.getMarks_pic() + ".thumb.jpg");
        } else {
            binding.extendPicLl.setVisibility(View.GONE);
        }

        if (orderDetail.getSend_info() != null) {
            binding.sendInfoLl.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadImageAdaptive(binding.headerIv, orderDetail.getSend_info().getHeadimage());
            binding.senderNickTv.setText(orderDetail.getSend_info().getNickname());
            binding.phoneTv.setText(maskPhone(orderDetail.getSend_info().getMobile()));
        } else {
            binding.sendInfoLl.setVisibility(View.GONE);
        }

        //服务信息
        if (orderDetail.getTimes() != null && orderDetail.getTimes().size() > 0) {
            binding.serviceInfoCv.setVisibility(View.VISIBLE);
            binding.recyclerviewTimes.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
            TimesAdapter timesAdapter = new TimesAdapter(orderDetail.getTimes());
            binding.recyclerviewTimes.setAdapter(timesAdapter);
        } else {
            binding.serviceInfoCv.setVisibility(View.GONE);
        }

        //加价信息
        if (orderDetail.getSurcharge_order() != null && orderDetail.getSurcharge_order().size() > 0) {
            binding.recyclerviewSurcharge.setVisibility(View.VISIBLE);
            binding.recyclerviewSurcharge.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
            SurchargeOrderAdapter surchargeOrderAdapter = new SurchargeOrderAdapter(orderDetail.getSurcharge_order());
            binding.recyclerviewSurcharge.setAdapter(surchargeOrderAdapter);
        } else {
            binding.recyclerviewSurcharge.setVisibility(View.GONE);
        }

        // All four buttons are hidden first so that each reload starts from a known state. Status
        // 1 then shows pay and cancel, 2 to 4 cancel only, 5 cancel and finish, 6 evaluate only
        // while cmt_num is 0, and any other status shows none.
        binding.payTv.setVisibility(View.GONE);
        binding.cancelTv.setVisibility(View.GONE);
        binding.evaluateTv.setVisibility(View.GONE);
        binding.finishTv.setVisibility(View.GONE);
        if (orderDetail.getOrder_status() == 1) {
            //待支付
            binding.payTv.setVisibility(View.VISIBLE);
        }
        if (orderDetail.getOrder_status() < 6 && orderDetail.getOrder_status() > 0) {
            //取消订单
            binding.cancelTv.setVisibility(View.VISIBLE);
        }
        if (orderDetail.getOrder_status() == 6 && orderDetail.getCmt_num() == 0) {
            //去评价
            binding.evaluateTv.setVisibility(View.VISIBLE);
        }
        if (orderDetail.getOrder_status() == 5) {
            //确认完成
            binding.finishTv.setVisibility(View.VISIBLE);

        }


        // When no button is visible the whole bottom bar is hidden, so a status-6 order that is
        // already evaluated has no bar.
        if (binding.payTv.getVisibility() == View.GONE &&
                binding.cancelTv.getVisibility() == View.GONE &&
                binding.evaluateTv.getVisibility() == View.GONE &&
                binding.finishTv.getVisibility() == View.GONE) {
            binding.bottomLl.setVisibility(View.GONE);
        } else {
            binding.bottomLl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only an 11-character number is masked, keeping the first 3 and last 4: 12345678901 becomes
     * 123****8901. Null, empty or other lengths are returned unchanged.
     */
    private String maskPhone(String tel) {
        if (!TextTimeUtils.isEmptyOrNull(tel)) {
            if (tel.length() == 11) {
                return tel.substring(0, 3) + "****" + tel.substring(7, 11);
            }
        }
        return tel;
    }


    //组装支付数据
    private void payOrder(AddOrderBean bean, String türü) {
        // For Weixin pay the app must be installed; otherwise the user is told, the order is
        // reloaded and no pay request is sent.
        if (PayWayType.WEIXIN_TYPE.getKey().equals(türü)) {
            IWXAPI iwxApi = WXAPIFactory.createWXAPI(mContext, null);    //判断是否安装微信
            boolean isWXAppInstalled = iwxApi.isWXAppInstalled();
            if (!isWXAppInstalled) {
                AppToast.showShort(mContext, getResources().getString(R.string.hint_no_install_weixin));
                jumpOrderPage();
                return;
            }
        }
        // This progress dialog stays until the pay-parameter answer arrives in
        // dispatchNetResponse.
        showProgressDialog("正在为您提交订单支付数据...");
        // Every order id in the bean goes into the JSON array; an empty or null list sends an
        // empty array.
        JSONArray orderJSon = new JSONArray();
        List<AddOrderInfoEntity> order = bean.getOrder();
        if (order != null && order.size() > 0) {

            for (int i = 0; i < order.size(); i++) {
                AddOrderInfoEntity orderInfoEntity = order.get(i);
                orderJSon.put(orderInfoEntity.getOrderid());
            }
        }

        // Bit 1 turns on the balance, bit 2 the courier account. Bit 4 turns the city account on
        // and the balance off; bit 8 turns the other account on and the city account off. Example:
        // mask 13 (bits 1, 4 and 8) sends balance 0, cityAcct 0, otherAcct 1, courierAcct 0.
        int balance = (payMask & 0x00000001) == 1 ? 1 : 0;
        int courierAcct = (payMask & 0x00000002) == 2 ? 1 : 0;
        // the city account replaces the balance, the other account replaces the city account
        int cityAcct = 0;
        if ((payMask & 0x00000004) == 4) {
            balance = 0;
            cityAcct = 1;
        }
        int otherAcct = 0;
        if ((payMask & 0x00000008) == 8) {
            cityAcct = 0;
            otherAcct = 1;
        }


        GoHomeRequestHelper.getGoHomeOrderPay(this, loginBean.id, orderJSon, türü, balance, cityAcct, otherAcct, courierAcct, paymentList);

    }

    /**
     * Passes the server's pay info and type to AlipayHelper; the callbacks end in a status check,
     * an error dialog, or only a toast while the result is pending.
     */
    private void startAlipay(GoHomePayParameterBean orderresult) {
        PayOrder payOrder = new PayOrder();
        payOrder.setPayUrl(orderresult.aliPlayInfo);
        payOrder.setPayType(orderresult.getAl_type());
        AlipayHelper aliPlayHepler = new AlipayHelper(this);
        aliPlayHepler.pay2(payOrder, new AlipayHelper.PayCallback() {

            @Override
            public void onPaySuccess(PayOrder payOrder) {
                // Success goes through the same server status check as a Weixin success, so both
                // report success from the server's answer.
                getSubmitPayOrderStatus();

            }

            @Override
            public void onPayFailre(int errcode) {
                String errorTips;
                // Error code 6001 gets the cancel text from resources; every other code shows a
                // generic failure text. Both reload after the dialog.
                if (errcode == 6001) {//用户中途取消
                    errorTips = getResources().getString(R.string.alipay_cancel_pay);
                } else {
                    errorTips = "支付失败";
                }

                AlertDialogUtil.showNonCancelableDialog(mContext, "提示", "确定", errorTips, new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        jumpOrderPage();
                    }
                });
            }

            @Override
            public void onPayWaitResult() {
                // Only a toast: no reload and no status check happen while the payment is still
                // being confirmed.
                AppToast.showShort(mContext, PaymentMessages.paymentConfirming());
            }
        });

    }

    /**
     * Copies each Weixin field from the server answer into the helper's inner Weixin object; the
     * outcome is not returned here but comes back through PayResultReceiver.
     */
    private void startWeixinPay(GoHomePayParameterBean orderresult) {
        AddOrderEntity addOrderEntity = new AddOrderEntity();
        AddOrderEntity.Weixin info = addOrderEntity.new Weixin();
        info.setAppid(orderresult.wx_appid);
        info.setApikey(orderresult.wx_apikey);
        info.setNoncestr(orderresult.wx_noncestr);
        info.setPartnerid(orderresult.wx_partnerid);
        info.setPrepayid(orderresult.wx_prepayid);
        info.setSign(orderresult.wx_sign);
        info.setTimestamp(orderresult.wx_timestamp);
        info.setWxAppage(orderresult.wxAppage);
        info.setWxApplets(orderresult.wxApplets);

        // payOrderId is handed over so the returning broadcast can be matched against it.
        new WeixinPayer(mContext, "到家", payOrderId, info);
    }

    @Override
    public void setRootView() {
        binding = GohomeOrderDetailBinding.inflate(getLayoutInflater());
        // Registered before the views are used so reload events can reach orderDetailEvent;
        // unregistered in onDestroy.
        EventBus.getDefault().register(this);
        setContentView(binding.getRoot());
    }

    @Override
    public void initData() {
        loginBean = BaseApplication.getInstance().getLoginBean();
        // The id read here is used for loading, evaluating, calling and as the order id in
        // submitOrderPayment.
        orderId = getIntent().getStringExtra("orderId");
    }

    @Override
    public void initWidget() {
        initTitleBar();
        initStatusBar();

        // Registered before any payment can start, so a Weixin result is never missed; it is
        // paired with the unregister in onDestroy.
        registerBroadReceiver();

        binding.extendRiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<PictureEntity> list = new ArrayList<>();
                PictureEntity entity = new PictureEntity();
                // Reads orderDetail, but the picture row is shown only after a detail with a
                // picture has been loaded.
                entity.setPic(orderDetail.getMarks_pic());
                entity.setPic_thumb(orderDetail.getMarks_pic() + ".thumb.jpg");
                list.add(entity);
                showPictures(list, 0);
            }
        });

        binding.finishTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmReceipt();
            }
        });
        binding.evaluateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoHomeEvaluateOrderActivity.launcher(mContext, orderId);
            }
        });
        binding.cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is kept in a field so the negative button can dismiss it; the
                // positive one sends the cancel request.
                cancelDialog = DialogHelper.Dialogs.showConfirmDialog(mContext, "确定要取消该订单吗?", new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        cancelOrder();
                    }
                }, new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        if (cancelDialog != null && cancelDialog.isShowing()) {
                            cancelDialog.cancel();
                        }

                    }
                });
            }
        });
        binding.copyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the displayed order number, trimmed, rather than reading orderDetail.
                cmb.setText(binding.orderidTv.getText().toString().trim());
                MessageUtils.showToastText(mContext, "已复制到剪贴板");

            }
        });

        binding.payTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitOrderPayment();
            }
        });

        binding.callIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress dialog is hidden when the privacy-call answer arrives in
                // dispatchNetResponse.
                showProgressDialog();
                GoHomeRequestHelper.tohomepriCall(GoHomeOrderDetailActivity.this, loginBean.id, 2, orderId);
            }
        });

        // The first load runs last, after every listener and the receiver are in place.
        loadOrderDetail();

    }

    /**
     * Turns each picture into a PhotoItem with full and thumbnail URLs and opens the viewer at the
     * given position.
     */
    private void showPictures(List<PictureEntity> picture, int position) {

        ArrayList<PhotoItem> items = new ArrayList<>();
        for (PictureEntity entity : picture) {
            PhotoItem item = new PhotoItem();
            item.setUrl(entity.getPic());
            item.setThb_url(entity.getPic_thumb());
            items.add(item);
        }
        ShowImageActivity.start3(mContext, items, position, false);
    }

    /**
     * Builds a single-order bean from the loaded detail for the payment dialog; the order list
     * holds exactly this order.
     */
    private void submitOrderPayment() {

        AddOrderBean bean = new AddOrderBean();
        List<AddOrderInfoEntity> addOrders = new ArrayList<>();
        AddOrderInfoEntity orders = new AddOrderInfoEntity();
        orders.setOrderid(orderId);
        orders.setOrderno(orderDetail.getOrderno());
        addOrders.add(orders);
        bean.setOrder(addOrders);
        bean.setActual_fee(orderDetail.getActual_fee());
        bean.setTotal_fee(orderDetail.getActual_fee());
        bean.setBalance(orderDetail.getUserBalance());
        bean.setCityBalance(orderDetail.getCityBalance());
        bean.setOtherBalance(orderDetail.getOtherBalance());
        bean.setRedmoney(orderDetail.getUserRedmoney());
        bean.setRedmax(orderDetail.getRedmax());
        bean.setRedpercent(orderDetail.getRedpercent());


        // isFree is true when the order already has a positive balance or red money amount.
        boolean isFree = false;
        if (orderDetail.getBalance() > 0 || orderDetail.getRedmoney() > 0) {
            isFree = true;
        }
        // The mask stays 1 unless the user has some balance, red money or city balance while
        // isFree is false; only then is it 0. Example: user balance 5, order balance 0, order red
        // money 0 gives mask 0.
        int mask = 1;
        if (orderDetail.getUserBalance() != 0 || orderDetail.getUserRedmoney() != 0 || orderDetail.getCityBalance() != 0) {
            //可使用余额支付
            if (isFree) {
                mask = 1;
            } else {
                mask = 0;
            }
        }


        showPaymentDialog(bean, mask);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the receiver registered in initWidget and the EventBus registration from
        // setRootView, then drops the binding so no view is kept after destruction.
        localBroadcastManager.unregisterReceiver(payReceiver);
        EventBus.getDefault().unregister(this);
        binding = null;
    }


    /**
     * Runs on the main thread because it starts a reload that touches views; only state 1 triggers
     * it, and other states or a null event are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderDetailEvent(RefreshOrderDetailEvent event) {
        if (event != null) {
            if (event.getState() == 1) {
                loadOrderDetail();
            }
        }
    }
}
