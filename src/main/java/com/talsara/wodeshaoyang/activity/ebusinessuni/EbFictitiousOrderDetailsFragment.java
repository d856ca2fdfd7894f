/*
 * Shows one order from the "eb_order" argument and lets the user pay what is still owed, cancel,
 * review, share or contact the seller, keeping the screen in step with server replies and bus
 * events. setDetails redraws the views and, from the order status, picks which pay buttons and
 * which deposit countdown appear. A payment runs from a PaymentDialog through onPay to a server
 * request; dispatchNetResponse sorts replies by request code, hands the returned parameters to the
 * Alipay or WeChat flow and then asks for the final order status. WeChat results arrive through a
 * local broadcast receiver, and EventBus events can replace or mark the shown order. onDestroyView
 * undoes the registrations made when the view is inflated.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

import app.ebusiness.EbOrderGoodsAdapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.KeFuActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.ebusiness.EbAgainBuyBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbAgainBuyProdEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbOrderDetailsBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbOrderListChildBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbOrderPayBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbOrderStatus;
import com.talsara.wodeshaoyang.data.ebusiness.EbPayParameterBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbShippingBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbSubmitCommodityEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbSubmitOrderBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbSubmitOrderMainBean;
import com.talsara.wodeshaoyang.data.find.AddOrderEntity;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.enums.PayWayType;

import app.binding.FictitiousOrderDetailsBinding;
import app.callback.MenuItemCallback;
import app.callback.VoidCallback;
import app.chat3.ChatManager;
import app.countdown.DayCountdown;
import app.constants.ActionConstants;
import app.dialog.AlertDialogUtil;
import app.dialog.PaymentDialog;
import app.ebusiness.ui.GroupOrderViewHolder;
import app.event.IdTitle;
import app.popup.SharePopup;
import app.strings.Messages;
import app.strings.PaymentMessages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DialogHelper;
import app.util.NumberFormats;
import app.util.OrderStatusHelper;
import app.util.PriceFormatter;
import app.util2.DateUtils2;
import app.util2.Logger;
import app.util2.TextTimeUtils;
import app.weixin.WeixinPayer;
import alipay.AlipayHelper;
import alipay.PayOrder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself with setOnClickListener(this) and overrides onClick, so the base class must be
 * a View.OnClickListener for those views to respond.
 */
public class EbFictitiousOrderDetailsFragment extends BaseBindingFragment {

    private FictitiousOrderDetailsBinding binding;
    /**
     * Kept as a field so onDestroyView can unregister the same instance that registerBroadReceiver
     * added.
     */
    private WXPaySuccedReceiver wxPaySuccedReceiver;

    /**
     * Read from the "eb_pay" argument. A value of 1 on an unpaid order that already used balance
     * or redmoney makes init show the prepaid-funds alert.
     */
    private int pay;

    /**
     * Gets WeChat payment results over the local broadcast and turns them into a status query or a
     * failure alert.
     */
    public class WXPaySuccedReceiver extends BroadcastReceiver {
        private WXPaySuccedReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Drops broadcasts meant for another payment. When ActionConstants.commodityId is set
            // and differs from the wxCommodityId recorded at payment time, nothing happens; an
            // empty or null commodityId lets every broadcast through.
            if (!TextTimeUtils.isEmptyOrNull(ActionConstants.commodityId) && !ActionConstants.commodityId.equals(wxCommodityId)) {
                return;
            }
            // A broadcast without a "code" extra reads as -1. That value and any code other than
            // 200, 201 or 202 fall through the switch and are ignored.
            switch (intent.getIntExtra("code", -1)) {
                case 200:
                    // Success only starts the order status query, which reads payParameterBean
                    // from the earlier pay-parameters reply.
                    getSubmitPayOrderStatus();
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

    /**
     * Both login beans are read once in init. mUniLoginBean's id goes with every order request
     * this fragment sends.
     */
    private LoginBean mLoginBean;

    private UniLoginInfoBean mUniLoginBean;
    /**
     * The order on screen. Replaced by setDetails and by the EbOrderDetailsBean bus event, and
     * changed in place by the cancel reply and the IdTitle event.
     */
    private EbOrderDetailsBean mDetailBean;

    /**
     * A new adapter is built on every setDetails call, so its list always matches the latest bean.
     */
    private EbOrderGoodsAdapter mOrderAdapter;
    /**
     * Must exist before init runs, because setDetails binds the order into it. onDestroyView stops
     * its countdown.
     */
    private GroupOrderViewHolder mDetailsTop;

    /**
     * The pay way chosen in the dialog. Read later, when the pay-parameters reply arrives, to
     * choose between the Alipay and WeChat flows.
     */
    private String mPayWay;
    /**
     * Stored from the pay-parameters reply so that getSubmitPayOrderStatus can send its orderId,
     * payType and mergeFlag afterwards.
     */
    private EbPayParameterBean payParameterBean;
    /**
     * A field rather than a local because the contiuePay dialog callbacks read it after contiuePay
     * has returned.
     */
    private EbOrderPayBean mPayBean;

    private String wxCommodityId;// 微信支付时携带的id
    private int orderSource;//订单来源

    /**
     * Only one countdown may write to payTimeTv. setDetails and onDestroyView cancel the old one
     * before it is replaced or the view goes away.
     */
    private DayCountdown mTimerHHMMSS;
    /**
     * From the "isInstore" argument, false by default. After a failed or cancelled payment it
     * picks between only dismissing the progress dialog and reloading the order page.
     */
    private boolean isInstore;


    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.logError("===========EbFictitiousOrderDetailsFragment================inflaterView======");
        binding = FictitiousOrderDetailsBinding.inflate(inflater, container, false);
        View view = binding.getRoot();
        // mContext is set here, before init, because init, setDetails and every dialog they open
        // use it.
        mContext = view.getContext();
        // Registered once per created view and unregistered in onDestroyView, so the two calls
        // stay paired if the view is rebuilt.
        EventBus.getDefault().register(this);
        mDetailsTop = new GroupOrderViewHolder(view);
        init();
        return view;
    }

    /**
     * Kept so onDestroyView can unregister through the same manager instance.
     */
    private LocalBroadcastManager localBroadcastManager;

    private void registerBroadReceiver() {
        // LocalBroadcastManager delivers only broadcasts sent through it inside this process, so
        // only in-app senders of this action reach the receiver.
        IntentFilter intentFilter = new IntentFilter(
                "csl.find.shop.pay.succed.broadcast");
        localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        wxPaySuccedReceiver = new WXPaySuccedReceiver();
        localBroadcastManager.registerReceiver(
                wxPaySuccedReceiver, intentFilter);
    }

    /**
     * The receiver is registered before anything else, so it is listening before any payment can
     * start. The order is then read from the arguments and drawn before the click listeners are
     * wired.
     */
    private void init() {
        registerBroadReceiver();
        mLoginBean = BaseApplication.getInstance().getLoginBean();
        mUniLoginBean = BaseApplication.getInstance().getUniLoginInfo();
        if (getArguments() != null) {
            // Arguments expected: "eb_order" (the serialized order), "eb_source", "eb_pay" and an
            // optional "isInstore".
            mDetailBean = (EbOrderDetailsBean) getArguments().getSerializable("eb_order");
            Logger.logError("===========init======================mDetailsBean = " + mDetailBean.toString());
            // This source, not the bean's own order source, is what the continue-pay buttons send.
            orderSource = getArguments().getInt("eb_source");
            pay = getArguments().getInt("eb_pay");
            isInstore = getArguments().getBoolean("isInstore", false);
            setDetails(mDetailBean);
            // Example: pay 1, balance 5, redmoney 0 and status 1 shows the alert that the balance
            // was taken in advance. With both amounts 0, or any other status, no alert appears.
            if (pay == 1 && (mDetailBean.getRedmoney() > 0 || mDetailBean.getBalance() > 0)) {
                if (mDetailBean.getOrderStatus() == 1) {

                    AlertDialogUtil.showAlert(mContext, "支付失败", "确定", "您的余额已预先扣除,取消订单或订单过期将退回到您的账户", null);
                }
            }
        }

        // The deposit-phase layout opens the balance payment dialog directly instead of going
        // through onClick.
        binding.detailsBottom2Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBalancePayClick(view);
            }
        });

        binding.group.invitationAssemble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMoreItem(view);
            }
        });

        // These views share the fragment's onClick, which tells them apart by view id.
        binding.orderDetailsBottom.binding.contactSellerLayout.setOnClickListener(this);
        binding.orderDetailsBottom.binding.callPhoneLayout.setOnClickListener(this);
        binding.continuePayTv.setOnClickListener(this);
        binding.continuePay2Tv.setOnClickListener(this);
        binding.evaluateOrderTv.setOnClickListener(this);
        binding.refundOrderTv.setOnClickListener(this);
    }

    /**
     * Reloads only when the host is EbussinessOrderDetailsActivity. Under any other host the call
     * does nothing.
     */
    private void jumpOrderPage() {
        if (getActivity() != null && getActivity() instanceof EbussinessOrderDetailsActivity) {
            ((EbussinessOrderDetailsActivity) getActivity()).loadingDetailsData();
        }
    }

    /**
     * The popup's item callback returns false for every item, so the share data set by
     * showShareLists decides what the popup offers.
     */
    private void showMoreItem(View parentView) {
        Logger.logError("=======showMoreItem===========parentView=============================");
        SharePopup likePop = new SharePopup((BaseActivity) getActivity(),
                null, new MenuItemCallback() {

            @Override
            public boolean onCallBack(OMenuItem item, int index) {
                return false;
            }
        });

        ShareObj shareObj = getShareObj();
        likePop.showShareLists(shareObj);
        likePop.togglePopup(parentView);
    }

    /**
     * Returns null when no order is loaded. Otherwise it copies the order's share title,
     * description, image and url.
     */
    private ShareObj getShareObj() {
        ShareObj shareObj = null;
        if (mDetailBean != null) {
            shareObj = new ShareObj();
            String shareImgUrl = mDetailBean.getShareImg();
            shareObj.setTitle(mDetailBean.getShareTitle());
            shareObj.setContent(mDetailBean.getShareDesc());
            shareObj.setImgUrl(shareImgUrl);
            shareObj.setShareType(1111);
            shareObj.setShareUrl(mDetailBean.getShareUrl());
        }
        return shareObj;
    }

    /**
     * A null detail leaves the screen as it was. Otherwise all views are redrawn from the bean,
     * and the button set depends only on the order status and the deposit times.
     */
    private void setDetails(EbOrderDetailsBean detail) {
        if (detail == null) {
            return;
        }

        mDetailBean = detail;
        binding.orderDetailsBottom.setDetails(mDetailBean);
        binding.orderDetailsCenter.setDetails(mDetailBean);

        Logger.logError("===========viewMemberTv======================mDetailsBean = " + mDetailBean.toString());
        mDetailsTop.bindOrder(detail);

        // addAll copies references, so the loop below stamps the verify code, shop id, order id
        // and source onto the very goods objects held by detail. Each adapter row then has the
        // order-level data it needs.
        List<EbOrderListChildBean> list = new ArrayList<EbOrderListChildBean>();
        if (detail.getGoods() != null && detail.getGoods().size() > 0) {
            list.addAll(detail.getGoods());
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setVerifyCode(detail.getVerifyCode());
                list.get(i).setShopId(detail.getShopid());
                list.get(i).setOrderId(detail.getOrderId());
                list.get(i).setOrderSource(detail.getOrderSource());
            }
        }
        // The adapter's type is the order status, so rows can vary with the status.
        mOrderAdapter = new EbOrderGoodsAdapter(mContext, list, detail);
        mOrderAdapter.setType(detail.getOrderStatus());
        binding.prodLv.setAdapter(mOrderAdapter);
        int statusId = OrderStatusHelper.mapOrderStatus(detail.getOrderType());

        binding.consigneeTv.setText("收货人: " + detail.getConsignee());
        binding.consigneePhoneTv.setText("收货短信手机: " + detail.getMobile());

        // These start hidden. Only the status 1 branches below show any of them again.
        binding.continuePayTv.setVisibility(View.GONE);
        binding.evaluateOrderTv.setVisibility(View.GONE);
        binding.refundOrderTv.setVisibility(View.GONE);
        binding.detailsBottomLayout.setVisibility(View.GONE);
        binding.continuePay2Tv.setVisibility(View.GONE);
        binding.detailsBottom2Layout.setVisibility(View.GONE);
        binding.payTimeTv.setVisibility(View.GONE);
        // Stops a countdown left from an earlier call before a new one may start.
        if (mTimerHHMMSS != null) {
            mTimerHHMMSS.cancel();
        }
        // Status 1 with a tail start time means a deposit was paid and the balance is due. Only
        // the deposit layout and the countdown text are shown.
        if (detail.getOrderStatus() == 1
                && detail.getTailStartime() > 0) {
            binding.detailsBottom2Layout.setVisibility(View.VISIBLE);
            // tailEndtime is in seconds, so it is scaled to milliseconds before now is subtracted.
            // Example: an end of 1,700,003,600 s at a current time of 1,700,000,000,000 ms leaves
            // 3,600,000 ms, one hour, ticking each 1000 ms.
            long time = mDetailBean.getTailEndtime()*1000 - System.currentTimeMillis();
            mTimerHHMMSS = new DayCountdown(time, 1000);
            mTimerHHMMSS.setListener(new DayCountdown.TimeListener() {
                @Override
                public void hourMinuteSecond(String day, String hour, String minute, String second) {
                    binding.payTimeTv.setText("超时会损失您的定金哦! " + day + "天" + hour + "时" + minute + "分" + second + "秒");
                }

                @Override
                public void onFinish() {
                    // On expiry the text is pinned at zero instead of showing the last tick.
                    binding.payTimeTv.setText("超时会损失您的定金哦! " + "0天0时0分0秒");
                }
            });
            mTimerHHMMSS.start();
            binding.payTimeTv.setVisibility(View.VISIBLE);
        } else if (detail.getOrderStatus() == 1) {
            // Balance or redmoney used means part is already paid, so the second button shows both
            // amounts.
            if ((detail.getBalance() > 0 || detail.getRedmoney() > 0)) {
                binding.continuePayTv.setVisibility(View.GONE);
                binding.continuePay2Tv.setVisibility(View.VISIBLE);
                // The paid part is totalFee minus actualFee. Example: total 100 and actualFee 70
                // read as continue paying 70, already paid 30, each passed through PriceFormatter.
                binding.continuePay2Tv.setText("继续支付 "
                        + PriceFormatter.formatPrice((detail.getActualFee() + ""))
                        + "（已支付"
                        + PriceFormatter
                        .formatPrice(NumberFormats.subtract3(detail.getTotalFee(), detail.getActualFee()) + "") + "）");
            } else {
                // Nothing prepaid, so only the plain continue-pay button is shown.
                binding.continuePayTv.setVisibility(View.VISIBLE);

            }
            binding.detailsBottomLayout.setVisibility(View.VISIBLE);
        } else {
            detail.getOrderStatus();
        }

    }

    /**
     * Pays the remaining actualFee for this single order through the payment dialog, without the
     * status check that contiuePay runs.
     */
    public void onBalancePayClick(View v) {
        // With no payment methods in the home result, no dialog opens and the user is told to
        // contact support.
        if (BaseApplication.getInstance().getHomeResult().getmPaymentList() == null || BaseApplication.getInstance().getHomeResult().getmPaymentList().size() == 0) {
            AppToast.showShort(mContext, "请联系客服人员开通支付方式!");
            return;
        }
        // Builds a one-order pay bean: the fee is actualFee, the amount still due, and the user
        // balance and shop balance travel with it.
        final EbOrderPayBean payBean = new EbOrderPayBean();

        final List<EbOrderStatus> ordersTemp = new ArrayList<EbOrderStatus>();
        EbOrderStatus orderStatus = new EbOrderStatus();
        orderStatus.setOrderSource(mDetailBean.getOrderSource());
        orderStatus.setOrderId(mDetailBean.getOrderId());
        orderStatus.setFee(mDetailBean.getActualFee());
        orderStatus.setShopbalance(mDetailBean.getShopbalance());
        ordersTemp.add(orderStatus);
        payBean.balance = mDetailBean.getUserBalance();
        payBean.setActualFee(mDetailBean.getActualFee());
        payBean.setOrder(ordersTemp);
        PaymentDialog payment = new PaymentDialog(mContext,
                payBean, 0, null, new PaymentDialog.PaymentListener() {

            @Override
            public void onClose() {
            }

            @Override
            public void onPayment(String payWay, int selectIndex, List checkSelectList) {
                if (payBean.getOrder() != null) {
                    // The first order's id is recorded so the WeChat receiver can match the result
                    // to this payment; without an order list a fixed id is used.
                    wxCommodityId = payBean.getOrder().get(0).getOrderId();
                } else {
                    wxCommodityId = "eb100101010";
                }
                // Recorded before onPay so the later pay-parameters reply knows which SDK to
                // start.
                mPayWay = payWay;
                onPay(payBean, payWay, selectIndex);
            }
        });
        payment.show();
    }

    /**
     * 提交支付
     * @param payWay
     * @param selectIndex
     */
    private void onPay(EbOrderPayBean payBean, String payWay, int selectIndex) {
        // Stops before any request when WeChat is chosen but the WeChat app is not installed.
        if (PayWayType.WEIXIN_TYPE.getKey().equals(payWay)) {
            boolean isWXAppInstalled = WXAPIFactory.createWXAPI(mContext, null).isWXAppInstalled();
            if (!isWXAppInstalled) {
                AppToast.showShort(mContext, getResources().getString(R.string.hint_no_install_weixin));
                return;
            }
        }

        // Each order becomes {"order_id", "order_source"}. A JSONException is only logged, and the
        // object is still added even if a key is missing.
        JSONArray orderArray = new JSONArray();
        List<EbOrderStatus> orders = payBean.getOrder();
        if (orders != null && orders.size() > 0) {
            for (int i = 0; i < orders.size(); i++) {
                JSONObject orderJson = new JSONObject();
                try {
                    orderJson.put("order_id",
                            orders.get(i).getOrderId());
                    orderJson.put("order_source",
                            orders.get(i).getOrderSource());
                } catch (JSONException e) {
                    Logger.logError(e.toString());
                }
                orderArray.put(orderJson);
            }
        }
        int balancePay = 0;
        int redmoneyPay = 0;
        // Maps the dialog selection to two flags. Example: 1 gives balance only, 2 redmoney only,
        // 3 both (1 and 1), any other index neither.
        switch (selectIndex) {
            case 1:
                balancePay = 1;
                break;
            case 2:
                redmoneyPay = 1;
                break;
            case 3:
                balancePay = 1;
                redmoneyPay = 1;
                break;
            default:
                break;
        }
        // Order types that map to status 3 to 6 or 8 to 12 return here without a request. Only the
        // other types reach the submit call.
        int statusId = OrderStatusHelper.mapOrderStatus(mDetailBean.getOrderType());
        boolean falg = false;
        if (statusId == 3 || statusId == 4
                || statusId == 5 || statusId == 6) {
            falg = true;
        } else if (statusId == 8 || statusId == 9
                || statusId == 10 || statusId == 11 || statusId == 12) {
            falg = true;
        }

        if (falg) {
            return;
        }
        // The order type sent is the pay bean's, together with the JSON order list, the pay way,
        // the user id and both flags.
        EbussinessHelper.submitMerceOrderPayUni(this, orderArray, payBean.getOrderType(), payWay,
                mUniLoginBean.getId(), balancePay, redmoneyPay);
    }

    /**
     * Starts Alipay with the pay info and type from the server reply. Success moves on to the
     * status query; failure ends in an alert.
     */
    private void toAliPay(EbPayParameterBean payParameterBean) {
        PayOrder payOrder = new PayOrder();
        payOrder.setPayUrl(payParameterBean.aliPlayInfo);
        payOrder.setPayType(payParameterBean.getAl_type());
        AlipayHelper alipayer = new AlipayHelper(mActivity);
        alipayer.pay2(payOrder, new AlipayHelper.PayCallback() {
            @Override
            public void onPayFailre(int errorCode) {
                // Error code 6001 gets the cancel text from resources; any other code gets a
                // generic failure text.
                String errorMessage = errorCode == 6001 ? getResources().getString(R.string.alipay_cancel_pay)
                        : "支付失败";
                AlertDialogUtil.showAlert(mContext, "提示", "确定", errorMessage, new VoidCallback() {

                    @Override
                    public void onCallBack() {
                        // In-store orders only lose the progress dialog. Others reload the order
                        // page to show the real state.
                        if(isInstore){
                            cancelProgressDialog();
                        }else {
                            jumpOrderPage();
                        }
                    }
                });
            }

            @Override
            public void onPaySuccess(PayOrder order) {
                getSubmitPayOrderStatus();
            }

            @Override
            public void onPayWaitResult() {
                // A pending result only shows a toast and starts no status query.
                AppToast.showShort(mContext, PaymentMessages.paymentConfirming());
            }
        });

    }

    /**
     * Hands the server's WeChat parameters to WeixinPayer. The result comes back through the local
     * broadcast, not through a return value.
     */
    private void toWxPay(EbPayParameterBean payParameterBean) {

        // An empty wxAppage is treated as an order already paid, and no WeChat call is made.
        if(TextTimeUtils.isEmptyOrNull(payParameterBean.wxAppage)){
            AppToast.showShort(mContext,"订单已支付");
            return;
        }

        AddOrderEntity addOrderEntity = new AddOrderEntity();
        // 微信
        AddOrderEntity.Weixin wx = addOrderEntity.new Weixin();
        wx.setAppid(payParameterBean.wx_appid);
        wx.setApikey(payParameterBean.wx_apikey);
        wx.setNoncestr(payParameterBean.wx_noncestr);
        wx.setPartnerid(payParameterBean.wx_partnerid);
        wx.setPrepayid(payParameterBean.wx_prepayid);
        wx.setSign(payParameterBean.wx_sign);
        wx.setTimestamp(payParameterBean.wx_timestamp);
        wx.setWxAppage(payParameterBean.wxAppage);
        wx.setWxApplets(payParameterBean.wxApplets);
        String title = mDetailBean.getShopName();
        // The shop name is the title, and wxCommodityId goes along so the broadcast can be matched
        // against it.
        WeixinPayer weixPayer = new WeixinPayer(mContext, title, wxCommodityId, wx);
    }

    /**
     * Called only with 201 (failure) or 202 (user cancelled); any other code would only dismiss
     * the progress dialog.
     */
    private void weixinPayToOrder(int errCode) {
        // The progress dialog comes down first on every path, before any alert is shown.
        cancelProgressDialog();
        switch (errCode) {
            case 201:
                AlertDialogUtil.showAlert(mContext, "提示", "确定", "支付失败!", new VoidCallback() {

                    @Override
                    public void onCallBack() {

                        if(isInstore){
                            cancelProgressDialog();
                        }else {
                            jumpOrderPage();
                        }
                    }
                });
                break;
            case 202:
                AlertDialogUtil.showAlert(mContext, "提示", "确定", "您取消了支付!", new VoidCallback() {

                    @Override
                    public void onCallBack() {
                        if(isInstore){
                            cancelProgressDialog();
                        }else {
                            jumpOrderPage();
                        }

                    }
                });
                break;
        }
    }

    /**
     * The base handler runs first, then replies are told apart by request code. In each case "500"
     * is the success branch, "-1" shows the network error and anything else shows the server
     * message from json.
     */
    @Override
    public void dispatchNetResponse(String result, int requestCode, String json,
                                    Object jsonObj) {
        super.dispatchNetResponse(result, requestCode, json, jsonObj);
        switch (requestCode) {
            case 1151008:
                cancelProgressDialog();
                if ("500".equals(result)) {
                    // Stored in the field, not a local, because getSubmitPayOrderStatus reads it
                    // after the SDK returns.
                    payParameterBean = (EbPayParameterBean) jsonObj;
                    if (payParameterBean == null) {
                        return;
                    }
                    // An orderId of "0" skips both payment SDKs and only reloads the order page.
                    if ("0".equals(payParameterBean.orderId)) {
                        jumpOrderPage();
                        return;
                    }
                    // If mPayWay matches neither key, nothing more happens; the progress dialog is
                    // already down.
                    if (PayWayType.ALIPAY_TYPE.getKey().equals(mPayWay)) {
                        toAliPay(payParameterBean);
                    } else if (PayWayType.WEIXIN_TYPE.getKey().equals(mPayWay)) {
                        toWxPay(payParameterBean);
                    }
                } else if ("-1".equals(result)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity,
                            Messages.loadDataFailed(), json);
                }
                break;
            case 1151017: // 取消订单
                cancelProgressDialog();
                if ("500".equals(result)) {
                    // This fragment's own IdTitle handler acts only on id 1011, so this 1010 post
                    // does not change its status a second time. Only the bean's status changes
                    // here; views keep their state until the next setDetails.
                    EventBus.getDefault().post(new IdTitle(1010, mDetailBean.getOrderId()));
                    mDetailBean.setOrderStatus(8);
                } else if ("-1".equals(result)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mContext,
                            Messages.loadDataFailed(), json);
                }
                break;
            case 1151030://继续支付
                Logger.logError("继续支付========================EbFictitiousOrderDtailsFragment============");
                cancelProgressDialog();
                if ("500".equals(result)) {
                    // A null bean on success is skipped quietly, without a message.
                    EbAgainBuyBean againBuyBean = (EbAgainBuyBean) jsonObj;
                    if (againBuyBean != null) {
                        contiuePayOrder(againBuyBean);
                    }
                } else if ("-1".equals(result)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mContext,
                            Messages.loadDataFailed(), json);
                }
                break;

            case 1151016://支付成功！
                cancelProgressDialog();
                // Success and both failure branches all end by reloading the order page, the
                // failures only after the alert is confirmed.
                if ("500".equals(result)) {
                    AppToast.showShort(mContext, "支付成功!");
                    jumpOrderPage();
                } else if ("-1".equals(result)) {
                    AlertDialogUtil.showAlert(mContext, "提示", "确定", "修改订单状态失败!", new VoidCallback() {

                        @Override
                        public void onCallBack() {
                            jumpOrderPage();
                        }
                    });
                } else {
                    AlertDialogUtil.showAlert(mContext, "提示", "确定", "修改订单状态失败!", new VoidCallback() {

                        @Override
                        public void onCallBack() {
                            jumpOrderPage();
                        }
                    });
                }
                break;
        }
    }

    /**
     * Asks the server for the order's pay status, using the orderId, payType and mergeFlag from
     * the stored pay-parameters reply.
     */
    private void getSubmitPayOrderStatus() {
        showProgressDialog();
        int statusId = OrderStatusHelper.mapOrderStatus(mDetailBean.getOrderType());
        boolean falg = false;
        if (statusId == 3 || statusId == 4
                || statusId == 5 || statusId == 6) {
            falg = true;
        } else if (statusId == 8 || statusId == 9
                || statusId == 10 || statusId == 11 || statusId == 12) {
            falg = true;
        }

        // The same order-type gate as onPay: types mapping to 3 to 6 or 8 to 12 send no query.
        if (!falg) {
            EbussinessHelper.getPayOrderStatusUni(this,
                    mUniLoginBean.getId(), payParameterBean.orderId,
                    payParameterBean.payType, payParameterBean.mergeFlag,
                    null, 0);
        }
    }

    /**
     * Runs on the main thread. Marks the shown order as status 7 only when the event id is 1011
     * and its title equals this order's id; the views are not redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCancelEvent(IdTitle bean) {
        if (bean == null) {
            return;
        }

        if (bean.id == 1011 && mDetailBean.getOrderId().equals(bean.title)) {
            mDetailBean.setOrderStatus(7);
        }

    }

    /**
     * Any posted EbOrderDetailsBean replaces the shown order and redraws it, with no check that it
     * is the same order id. Main-thread delivery lets setDetails touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCancelEvent(EbOrderDetailsBean mDetailsBean) {
        if (mDetailsBean == null) {
            return;
        }
        mDetailBean = mDetailsBean;
        Logger.logError("===========onCancelEvent======================mDetailsBean = " + mDetailBean.toString());
        setDetails(mDetailBean);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Both continue-pay buttons go through contiuePay, with orderSource from the arguments.
        if (viewId == R.id.continue_pay_tv
                || viewId == R.id.continue_pay2_tv) {
            //继续支付
            contiuePay(mDetailBean.getOrderId(), orderSource,
                    mDetailBean.getOrderType(), mDetailBean.getActualFee(), mDetailBean.getShopName());

        } else if (viewId == R.id.evaluate_order_tv) {
            EbussinessEvaluateOrderActivity.launcher(mContext, mDetailBean.getOrderId());

        } else if (viewId == R.id.refund_order_tv) {
            // The current status decides between an in-place cancel and the cancel screen.
            doCancelOrder(mDetailBean.getOrderId(), mDetailBean.getOrderType(),
                    mDetailBean.getOrderStatus());
        } else if (viewId == R.id.contact_seller_layout) {
            //联系卖家
            if (mDetailBean != null && !TextTimeUtils.isEmptyOrNull(mDetailBean.getHxuname())) {
                // With clerks online, the shop chat opens by member id. Otherwise ChatManager is
                // set up first and a direct chat opens with the hxuname.
                if (mDetailBean.getClerk_cnt() > 0) {
                    KeFuActivity.startShopChat(mContext, mDetailBean.getMemberId(), 0);
                } else {
                    ChatManager.getInstance().init(mContext);
                    ChatManager.getInstance().openChat(mDetailBean.getHxuname(), false);
                }
            }

        } else if (viewId == R.id.call_phone_layout) {
            if (mDetailBean != null && !TextUtils.isEmpty(mDetailBean.getStel())) {
                DialogHelper.Dialogs.showCallPhoneDialog(mContext,
                        mDetailBean.getStel(), new VoidCallback() {

                            @Override
                            public void onCallBack() {
                                // Runs only after the user confirms the call dialog, and passes
                                // the shop phone number to the permission request.
                                requestPhonePerssion(mDetailBean.getStel());
                            }

                        });
            }
        }
    }

    //------------------------------订单操作-----------------
    // 这几类订单直接选择支付方式，其余订单先请求继续支付的订单数据
    private void contiuePay(String orderId, int orderSource,
                            int orderType, double actualFee, String shopName) {

        // The progress dialog goes up first. It comes down on the server reply, when no payment
        // method is configured, or on the alert after the payment dialog is closed.
        showProgressDialog();
        // Same type-to-status mapping and set as in onPay and getSubmitPayOrderStatus.
        int statusId = OrderStatusHelper.mapOrderStatus(orderType);
        boolean falg = false;
        if (statusId == 3 || statusId == 4
                || statusId == 5 || statusId == 6) {
            falg = true;
        } else if (statusId == 8 || statusId == 9
                || statusId == 10 || statusId == 11 || statusId == 12) {
            falg = true;
        }

        if (falg) {
            // The progress dialog was already shown above, so this path must take it down before
            // returning.
            if (BaseApplication.getInstance().getHomeResult().getmPaymentList() == null || BaseApplication.getInstance().getHomeResult().getmPaymentList().size() == 0) {
                cancelProgressDialog();
                AppToast.showShort(mContext, "请联系客服人员开通支付方式!");
                return;
            }
            // Built like the bean in onBalancePayClick, but kept in mPayBean for the callbacks.
            mPayBean = new EbOrderPayBean();

            final List<EbOrderStatus> ordersTemp = new ArrayList<EbOrderStatus>();
            EbOrderStatus orderStatus = new EbOrderStatus();
            orderStatus.setOrderSource(mDetailBean.getOrderSource());
            orderStatus.setOrderId(mDetailBean.getOrderId());
            orderStatus.setFee(mDetailBean.getActualFee());
            orderStatus.setShopbalance(mDetailBean.getShopbalance());
            ordersTemp.add(orderStatus);
            mPayBean.balance = mDetailBean.getUserBalance();
            mPayBean.setActualFee(mDetailBean.getActualFee());
            mPayBean.setOrder(ordersTemp);
            PaymentDialog payment = new PaymentDialog(
                    mContext, mPayBean, 0, null,
                    new PaymentDialog.PaymentListener() {

                        @Override
                        public void onPayment(String payWay, int selectIndex,
                                              List checkSelectList) {
                            if (mPayBean.getOrder() != null) {
                                wxCommodityId = mPayBean.getOrder().get(0).getOrderId();
                            } else {
                                wxCommodityId = "eb100101010";
                            }
                            mPayWay = payWay;
                            onPay(mPayBean, payWay, selectIndex);
                        }

                        @Override
                        public void onClose() {
                            // Closing the dialog counts as a cancelled payment. The progress
                            // dialog stays until the alert is confirmed.
                            AlertDialogUtil.showAlert(mContext, "提示", "确定", "您取消了支付!", new VoidCallback() {

                                @Override
                                public void onCallBack() {
                                    cancelProgressDialog();
                                }
                            });
                        }
                    });
            payment.show();
        } else {
            // Other order types first fetch the data for the continue-pay screen from the server.
            EbussinessHelper.getContinuePayOrderUni(this,
                    mUniLoginBean.getId(), orderId, orderSource);
        }

    }

    //继续支付请求成功！
    private void contiuePayOrder(EbAgainBuyBean againBuyBean) {
        // Turns the server's repurchase data into one EbSubmitOrderMainBean holding one order and
        // opens the continue-pay screen with it.
        List<EbAgainBuyProdEntity> mEntitys = againBuyBean.getGoods();
        EbSubmitOrderMainBean submitOrderMainBean = new EbSubmitOrderMainBean();
        submitOrderMainBean.setNoteId(againBuyBean.getNotes_id());
        submitOrderMainBean.setCoupon_money(againBuyBean.getCoupon_money());
        submitOrderMainBean.setCoupon_label(againBuyBean.getCoupon_label());
        submitOrderMainBean.setAddress(againBuyBean.getAddress());
        submitOrderMainBean.setSelfAddress(againBuyBean.getSelfAddress());
        submitOrderMainBean.setCountShippingFee(againBuyBean.getShippingFee() + "");
        // Shipping is marked free whatever shipping fee the reply held.
        submitOrderMainBean.setShippingFree(true);
        submitOrderMainBean.setGroupType(againBuyBean.getGroupType());

        List<EbSubmitOrderBean> orderBeans = new ArrayList<>();
        // With no goods, nothing is launched and the user sees no message.
        if (mEntitys == null || mEntitys.size() == 0)
            return;

        EbSubmitOrderBean submitOrderBean = new EbSubmitOrderBean();
        EbShippingBean ebShippingBean = new EbShippingBean();
        // Shipping data comes from the first goods entry only, and every commodity below shares
        // this same object.
        ebShippingBean.shippingTime = mEntitys.get(0).getEtime();
        ebShippingBean.shippingWay = mEntitys.get(0).getShippingWay();
        ebShippingBean.isLocal = mEntitys.get(0).getShippingLocal();

        submitOrderBean.setShippingBean(ebShippingBean);

        submitOrderBean.setOrderType(againBuyBean.getOrderType());
        submitOrderBean.setOrderId(againBuyBean.getOrderId());
        submitOrderBean.setOrderSource(againBuyBean.getOrderSource());
        submitOrderBean.setInvoice(againBuyBean.getInvoice());
        // Splits on "/". Example: "Acme/12345" gives title "Acme" and number "12345"; "Acme" alone
        // sets only the title, and three or more parts set only the first.
        if (!TextTimeUtils.isEmptyOrNull(againBuyBean.getInvoiceTitle())) {
            String specArray[] = againBuyBean.getInvoiceTitle().split("/");
            submitOrderBean.setInvoiceTitle(specArray[0]);
            if (specArray.length == 2) {
                submitOrderBean.setInvoiceNo(specArray[1]);
            }
        }
        // With neither an expected date nor a time, the order is marked as having no time limit.
        if (TextTimeUtils.isEmptyOrNull(againBuyBean.getExpectDate()) &&
                TextTimeUtils.isEmptyOrNull(againBuyBean.getExpectTime())) {
            submitOrderBean.setUnlimitedTime(true);
        } else {
            if (!TextTimeUtils.isEmptyOrNull(againBuyBean.getExpectDate())) {
                // The date string holds seconds, so it is parsed and scaled to milliseconds before
                // formatting.
                submitOrderBean.setExpectDate(DateUtils2.formatDate(Long.valueOf(againBuyBean.getExpectDate()) * 1000));
            }
            submitOrderBean.setExpectTime(againBuyBean.getExpectTime());
        }
        submitOrderBean.setRemark(againBuyBean.getMarks());
        List<EbSubmitCommodityEntity> commoditys = new ArrayList<EbSubmitCommodityEntity>();

        if (mEntitys.size() > 0) {
            for (int i = 0; i < mEntitys.size(); i++) {
                EbSubmitCommodityEntity commodity = new EbSubmitCommodityEntity();
                commodity.setBusinessName(againBuyBean.getShopname());
                commodity.setIsClose(againBuyBean.getIsclose());
                ArrayList<EbShippingBean> list = new ArrayList<>();
                list.add(ebShippingBean);
                commodity.setShippingList(list);
                commodity.setShippingSel(ebShippingBean);

                commodity.setBusinessId(againBuyBean.getShopid());
                commodity.setBusinessImg(againBuyBean.getShopimg());

                commodity.setCommodityId(mEntitys.get(i).getGoodsId() + "");
                commodity.setCommodityName(mEntitys.get(i).getGoodsName());
                commodity.setCommodityImg(mEntitys.get(i).getPicture());
                commodity.setCommodityType(mEntitys.get(i).getGoodsType());
                commodity.setBuyType(mEntitys.get(i).getBuyType());
                commodity.setBuyNum(mEntitys.get(i).getGoodsNumber());
                commodity.setAttr(mEntitys.get(i).getGoodsAttr());
                commodity.setOnhand(mEntitys.get(i).getOnhand());
                commodity.setProBuytype(mEntitys.get(i).getProBuytype());
                // A limit of 0 or less leaves the activity number unset.
                if (mEntitys.get(i).getLimitNum() >= 1) {
                    commodity.setActivityNum(mEntitys.get(i).getLimitNum() + "");
                }
                commodity.setValidDate(mEntitys.get(i).getConsumeEnd());
                commodity.setGroupType(againBuyBean.getGroupType());
                // Group type 5 sends the ladder price and the deposit price; any other type sends
                // the plain goods price.
                if (againBuyBean.getGroupType() == 5) {
                    commodity.setLadderPrice(mEntitys.get(i).getLadderPrice());
                    commodity.setPrice(mEntitys.get(i).getDepositPrice());
                } else {
                    commodity.setPrice(mEntitys.get(i).getGoodsPrice());
                }
                commodity.setOrderLineId(mEntitys.get(i).getLineId());
                // Overwritten on each pass, so the last entry's etime is the one kept.
                submitOrderBean.setServiceTimeStamp(mEntitys.get(i).getEtime() + "");

                commoditys.add(commodity);
            }
        }

        submitOrderBean.setCommodity(commoditys);
        orderBeans.add(submitOrderBean);
        submitOrderMainBean.setOrderList(orderBeans);

        // The amount already paid is redmoney plus balance. Example: 5 and 10 give 15.
        submitOrderMainBean.setPayingMoney(NumberFormats.add2(mDetailBean.getRedmoney(), mDetailBean.getBalance()));

        EBussinessContinuePayOrderActivity.launchEbContinuePayActivity(mContext, submitOrderMainBean);
    }

    /**
     * Unpaid orders (status 1) are cancelled here after a confirm. Other statuses open the cancel
     * screen instead.
     */
    private void doCancelOrder(final String orderid, final int ordertype,
                               int orderStatus) {

        if (orderStatus == 1) {
            DialogHelper.Dialogs.showConfirmText(mContext, "是否确认取消订单?",
                    new VoidCallback() {

                        @Override
                        public void onCallBack() {
                            showProgressDialog();
                            // The explicit outer this is needed inside the anonymous callback,
                            // where plain this is the VoidCallback.
                            EbussinessHelper.cancelOrderUni(EbFictitiousOrderDetailsFragment.this, mUniLoginBean.getId(), orderid, ordertype);
                        }

                    });
        } else {
            EbussinessCancelOrderActivity.launchActivity(mContext, orderid, ordertype);
        }
    }

    /**
     * Undoes what inflaterView and setDetails started: both countdowns, the broadcast receiver and
     * the EventBus registration.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mDetailsTop.stopCountDown();
        if (mTimerHHMMSS != null) {
            mTimerHHMMSS.cancel();
        }
        if (localBroadcastManager != null && wxPaySuccedReceiver != null) {
            localBroadcastManager.unregisterReceiver(wxPaySuccedReceiver);
        }
        EventBus.getDefault().unregister(this);
    }
}
