/*
 * Shows one order passed in the fragment arguments and drives what can be done with it next:
 * cancel it, continue or finish paying, copy the tracking number, contact or call the seller, view
 * logistics, share, and use a consumption code. Server replies come back through
 * dispatchNetResponse, keyed by request code. Payment results arrive by two routes: an Alipay
 * callback, or a local broadcast for WeChat. Both lead to a pay-status request, and after that the
 * host activity reloads the details. The handlers share mDetailBean, mPayWay, payParameterBean and
 * wxCommodityId, so a payment must be submitted before its status is queried.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.openapi.IWXAPI;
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
import com.talsara.wodeshaoyang.data.ebusiness.EbOrderPayBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbOrderStatus;
import com.talsara.wodeshaoyang.data.ebusiness.EbPayParameterBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbSendInfoBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbShippingBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbSubmitCommodityEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbSubmitOrderBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbSubmitOrderMainBean;
import com.talsara.wodeshaoyang.data.find.AddOrderEntity;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.enums.PayWayType;

import dialog.AlertDialogUtil;
import app.dialog.OrderDetailsDialog;
import app.dialog.PaymentDialog;

import java.util.ArrayList;
import java.util.List;

import app.util.AppHelper;
import app.util.AppToast;
import util.DialogHelper;
import app.util.NumberFormats;
import app.util.OrderStatusHelper;
import app.util.PriceFormatter;

import app.config.AppConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.strings.Messages;
import app.strings.PaymentMessages;

import app.popup.SharePopup;

import app.util2.DateUtils2;
import app.util2.Logger;
import app.util2.TextTimeUtils;

import app.binding.PublicOrderDetailsBinding;

import app.chat3.ChatManager;

import app.event.IdTitle;

import app.callback.MenuItemCallback;
import app.callback.VoidCallback;

import alipay.AlipayHelper;
import alipay.PayOrder;

import app.countdown.DayCountdown;

import app.ebusiness.ui.GroupOrderViewHolder;

import app.image2.ImageLoader;

import constants.ActionConstants;
import wxpay.WeixinPayer;

public class EbPublicOrderDetailsFragment extends BaseBindingFragment {

    /**
     * The order being shown, first read from the "eb_order" argument and then reassigned in
     * setDetails. Cancel responses and cancel events change its status in place without redrawing
     * the view.
     */
    private EbOrderDetailsBean mDetailBean;
    /**
     * Top section helper built on the root view in inflaterView. setDetails binds it, and
     * onDestroyView stops its countdown.
     */
    private GroupOrderViewHolder mDetailsTop;
    /**
     * Countdown for the remaining-payment deadline. It is created only when the order status is 1
     * and a tail start time is set, and onDestroyView cancels it.
     */
    private DayCountdown mTimerHHMMSS;
    private UniLoginInfoBean mUniLoginBean;
    /**
     * Key of the payment way picked in the payment dialog. The pay-submit reply reads it later to
     * choose between Alipay and WeChat.
     */
    private String mPayWay;
    /**
     * Both come from the arguments "eb_source" and "eb_pay". orderSource is sent with continue-pay
     * requests, and pay equal to 1 can trigger the pre-deduction notice in init.
     */
    private int orderSource,pay;
    private Context mContext;
    private LoginBean mLoginBean;
    private PublicOrderDetailsBinding binding;
    /**
     * 微信支付
     */
    private WXPaySuccedReceiver wxPaySuccedReceiver;
    /**
     * Kept so the WeChat receiver registered in initData can be unregistered in onDestroyView.
     */
    private LocalBroadcastManager localBroadcastManager;
    /**
     * Order id of the payment in progress, passed to WeixinPayer. The receiver compares it with
     * ActionConstants.commodityId so that it ignores results meant for other orders.
     */
    private String wxCommodityId;
    /**
     * Stays empty until setDetails finds an express number, and the copy click does nothing while
     * it is empty.
     */
    private String mExpressNo="";

    /**
     * Parameters from the last successful pay submission. getSubmitPayOrderStatus reads orderId,
     * payType and mergeFlag from it, so it must be set before any status query.
     */
    private EbPayParameterBean payParameterBean;

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = PublicOrderDetailsBinding.inflate(inflater,container,false);
        View view = binding.getRoot();
        mContext = view.getContext();
        EventBus.getDefault().register(this);
        Logger.logError("===========inflaterView===============1=========");
        mDetailsTop = new GroupOrderViewHolder(view);
        Logger.logError("===========inflaterView===============2=========");
        return view;
    }

    @Override
    public void initData() {
        // The receiver is registered before init binds the order, so a WeChat result can be
        // handled as soon as a payment can start.
        super.initData();
        registerBroadReceiver();
        init();
    }

    @Override
    public void dispatchNetResponse(String jsonString, int requestCode, String responseCode, Object responseObject) {
        super.dispatchNetResponse(jsonString, requestCode, responseCode, responseObject);
        switch (requestCode) {
            case 1151017:
                Logger.logError("==========EbPublicOrderDetailsFragment=======取消订单=====");
                cancelProgressDialog();
                // A successful cancel posts IdTitle 1010 with the order id, so other screens can
                // react, then marks the local bean status 8. The view is not redrawn here.
                if ("500".equals(jsonString)) {
                    EventBus.getDefault().post(new IdTitle(1010,mDetailBean.getOrderId()));
                    mDetailBean.setOrderStatus(8);
                } else if ("-1".equals(jsonString)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mContext, Messages.defaultError(), responseCode);
                }
                break;
            case 1151008:
                Logger.logError("==========EbPublicOrderDetailsFragment=======去支付=====");
                cancelProgressDialog();
                if ("500".equals(jsonString)) {
                    payParameterBean = (EbPayParameterBean) responseObject;
                    if (payParameterBean == null) return;
                    // An orderId of "0" skips third-party payment and goes straight to reloading
                    // the details. Otherwise mPayWay picks Alipay or WeChat, and any other way
                    // does nothing.
                    if ("0".equals(payParameterBean.orderId)) {
                        jumpOrderPage();
                    } else if (PayWayType.ALIPAY_TYPE.getKey().equals(mPayWay)) {
                        toAliPay(payParameterBean);
                    } else if (PayWayType.WEIXIN_TYPE.getKey().equals(mPayWay)) {
                        toWxPay(payParameterBean);
                    }
                } else if ("-1".equals(jsonString)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.defaultError(), responseCode);
                }
                break;
            case 1151016:
                Logger.logError("==========EbPublicOrderDetailsFragment=======修改订单支付的状态=====");
                cancelProgressDialog();
                // Whatever the outcome, the user ends up at jumpOrderPage. On success this happens
                // straight after a toast; otherwise it happens once the same non-cancelable dialog
                // is confirmed.
                if ("500".equals(jsonString)) {
                    AppToast.showShort(mContext, "支付成功!");
                    jumpOrderPage();
                } else if ("-1".equals(jsonString)) {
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
            case 1151030:
                Logger.logError("==========EbPublicOrderDetailsFragment=======继续支付=====");
                cancelProgressDialog();
                // The reply bean is turned into a resubmission screen by contiuePayOrder, and a
                // null bean is ignored.
                if ("500".equals(jsonString)) {
                    EbAgainBuyBean tmpBean = (EbAgainBuyBean) responseObject;
                    if (tmpBean != null) {
                        contiuePayOrder(tmpBean);

                    }
                } else if ("-1".equals(jsonString)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mContext, Messages.defaultError(), responseCode);
                }
                break;
        }
    }

    /**
     * Shows a progress dialog and asks for the data needed to resume payment; the reply arrives as
     * request code 1151030.
     */
    private void contiuePay(String orderId,int orderSource){
        showProgressDialog();
        EbussinessHelper.getContinuePayOrderUni(this, mUniLoginBean.getId(), orderId,orderSource);
    }

    /**
     * Rebuilds a submit-order structure from the re-buy reply and opens the continue-pay screen
     * with it. All products go into one EbSubmitOrderBean. Shipping data comes from the first
     * product only, and every commodity shares that same EbShippingBean instance.
     */
    private void contiuePayOrder(EbAgainBuyBean tmpBean){
        List<EbAgainBuyProdEntity> prodList = tmpBean.getGoods();

        EbSubmitOrderMainBean submitOrderMainBean = new EbSubmitOrderMainBean();//提交的订单数据
        submitOrderMainBean.setNoteId(tmpBean.getNotes_id());
        submitOrderMainBean.setCoupon_money(tmpBean.getCoupon_money());
        submitOrderMainBean.setCoupon_label(tmpBean.getCoupon_label());

        submitOrderMainBean.setAddress(tmpBean.getAddress());
        submitOrderMainBean.setSelfAddress(tmpBean.getSelfAddress());
        submitOrderMainBean.setCountShippingFee(tmpBean.getShippingFee() + "");
        submitOrderMainBean.setShippingFree(true);
        submitOrderMainBean.setGroupType(tmpBean.getGroupType());

        List<EbSubmitOrderBean> orderList = new ArrayList<>();
        // With no products the method returns before launching anything, so the main bean built
        // above is dropped.
        if (prodList == null || prodList.size() == 0) return;

        EbSubmitOrderBean orderBean = new EbSubmitOrderBean();//提交的订单数据
        EbShippingBean shippingBean = new EbShippingBean();
        shippingBean.shippingTime = prodList.get(0).getEtime();
        shippingBean.shippingWay = prodList.get(0).getShippingWay();
        shippingBean.isLocal = prodList.get(0).getShippingLocal();
        orderBean.setShippingWay(prodList.get(0).getShippingWay());

        orderBean.setShippingBean(shippingBean);
        orderBean.setOrderType(tmpBean.getOrderType());
        orderBean.setOrderId(tmpBean.getOrderId());
        orderBean.setOrderSource(tmpBean.getOrderSource());
        orderBean.setInvoice(tmpBean.getInvoice());
        if(!TextTimeUtils.isEmptyOrNull(tmpBean.getInvoiceTitle())){
            // The invoice title is split on "/". For example, "ABC/123" gives title "ABC" and
            // number "123". "ABC" alone sets only the title, and three or more parts set the first
            // part as title and no number.
            String[] mArray = tmpBean.getInvoiceTitle().split("/");
            orderBean.setInvoiceTitle(mArray[0]);
            if(mArray.length==2){
                orderBean.setInvoiceNo(mArray[1]);
            }
        }

        // When both expected date and time are empty, the order is flagged as unlimited time.
        // Otherwise a non-empty expected date, held as seconds, is multiplied by 1000 and
        // formatted as milliseconds, and the time is copied as is.
        if(TextTimeUtils.isEmptyOrNull(tmpBean.getExpectDate()) && TextTimeUtils.isEmptyOrNull(tmpBean.getExpectTime())){
            orderBean.setUnlimitedTime(true);
        }else{
            if(!TextTimeUtils.isEmptyOrNull(tmpBean.getExpectDate())) {
                orderBean.setExpectDate(DateUtils2.formatDate(Long.valueOf(tmpBean.getExpectDate()) * 1000));
            }
            orderBean.setExpectTime(tmpBean.getExpectTime());
        }

        orderBean.setRemark(tmpBean.getMarks());
        List<EbSubmitCommodityEntity> commodityList = new ArrayList<>();
        if (prodList.size() > 0) {
            for (int j = 0; j < prodList.size(); j++) {
                EbSubmitCommodityEntity commodity = new EbSubmitCommodityEntity();
                commodity.setBusinessName(tmpBean.getShopname());
                commodity.setIsClose(tmpBean.getIsclose());
                ArrayList<EbShippingBean> mShippingModels = new ArrayList<>();
                mShippingModels.add(shippingBean);
                commodity.setShippingList(mShippingModels);
                commodity.setShippingSel(shippingBean);


                commodity.setBusinessId(tmpBean.getShopid());
                commodity.setBusinessImg(tmpBean.getShopimg());

                commodity.setCommodityId(prodList.get(j).getGoodsId() + "");
                commodity.setCommodityName(prodList.get(j).getGoodsName());
                commodity.setCommodityImg(prodList.get(j).getPicture());
                commodity.setCommodityType(prodList.get(j).getGoodsType());
                commodity.setBuyType(prodList.get(j).getBuyType());
                commodity.setBuyNum(prodList.get(j).getGoodsNumber());
                commodity.setAttr(prodList.get(j).getGoodsAttr());
                commodity.setOnhand(prodList.get(j).getOnhand());
                commodity.setProBuytype(prodList.get(j).getProBuytype());
                // A limit of 0 or less leaves the activity number unset; a limit of 3 sets "3".
                if (prodList.get(j).getLimitNum() >= 1)
                    commodity.setActivityNum(prodList.get(j).getLimitNum() + "");
                commodity.setValidDate(prodList.get(j).getConsumeEnd());

                commodity.setGroupType(tmpBean.getGroupType());
                // Group type 5 carries a ladder price and takes its price from the deposit price.
                // Every other group type uses the goods price.
                if (tmpBean.getGroupType() == 5) {
                    commodity.setLadderPrice(prodList.get(j).getLadderPrice());
                    commodity.setPrice(prodList.get(j).getDepositPrice());
                } else {
                    commodity.setPrice(prodList.get(j).getGoodsPrice());
                }

                commodity.setOrderLineId(prodList.get(j).getLineId());
                // Overwritten on each pass, so the last product's etime is what the order bean
                // keeps.
                orderBean.setServiceTimeStamp(prodList.get(j).getEtime()+"");
                commodityList.add(commodity);
            }
        }
        orderBean.setCommodity(commodityList);
        orderList.add(orderBean);
        submitOrderMainBean.setOrderList(orderList);
        // The amount already paid is the red-money plus balance of the shown order, added with
        // NumberFormats.add2.
        submitOrderMainBean.setPayingMoney(NumberFormats.add2(mDetailBean.getRedmoney(),mDetailBean.getBalance()));
        EBussinessContinuePayOrderActivity.launchEbContinuePayActivity(mContext, submitOrderMainBean);
    }

    /**
     * Caches both login beans, reads the order and flags from the arguments, renders them, then
     * wires the click listeners. The listeners are wired whether or not arguments exist.
     */
    private void init() {
        mLoginBean = BaseApplication.getInstance().getLoginBean();
        mUniLoginBean = BaseApplication.getInstance().getUniLoginInfo();
        if (getArguments() != null) {
            mDetailBean = (EbOrderDetailsBean) getArguments().getSerializable("eb_order");
            Logger.logError("===============EbPublicOrderDetailsFragment=======mDetailBean = "+mDetailBean.toString());
            orderSource= getArguments().getInt("eb_source");
            pay= getArguments().getInt("eb_pay");
            setDetails(mDetailBean);
            // If arriving with pay equal to 1, some balance or red-money already used, and status
            // 1, a non-cancelable notice says the balance was deducted in advance and will be
            // returned if the order is cancelled or expires.
            if(pay==1 && (mDetailBean.getRedmoney()>0.0 || mDetailBean.getBalance()>0.0) && mDetailBean.getOrderStatus()==1)
                AlertDialogUtil.showNonCancelableDialog(mContext,"支付失败","确定","您的余额已预先扣除,取消订单或订单过期将退回到您的账户",null);
        }
        // These listeners route to onClick by view id; the three anonymous ones below call their
        // own handlers instead.
        binding.orderDetailsBottom.binding.contactSellerLayout.setOnClickListener(this);
        binding.orderDetailsBottom.binding.callPhoneLayout.setOnClickListener(this);
        binding.headSend.logisticsInfoLayout.setOnClickListener(this);
        binding.continuePayTv.setOnClickListener(this);
        binding.continuePay2Tv.setOnClickListener(this);
        binding.evaluateOrderTv.setOnClickListener(this);
        binding.refundOrderTv.setOnClickListener(this);
        binding.detailsBottom2Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBalancePayClick(v);
            }
        });
        binding.group.invitationAssemble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreItem(v);
            }
        });
        binding.consumptionCodeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The consumption-code screen always receives the first goods item of the order.
                EBussinessUseConsumptionCodeActivity.launchConsumptionCodeActivity(mContext,mDetailBean.getGoods().get(0),mDetailBean, 0);

            }
        });
        binding.headSend.ivCopy.setOnClickListener(this);
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    /**
     * Status 1 asks for confirmation, then cancels directly; the reply arrives as request code
     * 1151017. Any other status opens the separate cancel-order screen instead.
     */
    private void doCancelOrder(final String orderid, final int ordertype, int orderStatuss) {
        if (orderStatuss == 1) {
            DialogHelper.Dialogs.showConfirmText(mContext, "是否确认取消订单?", new VoidCallback() {
                @Override
                public void onCallBack() {
                    showProgressDialog();
                    EbussinessHelper.cancelOrderUni(EbPublicOrderDetailsFragment.this, mUniLoginBean.getId(), orderid, ordertype);
                }
            });
        } else {
            EbussinessCancelOrderActivity.launchActivity(mContext, orderid, ordertype);
        }
    }

    /**
     * 微信支付失败或取消后的提示
     *
     * @param status
     */
    private void weixinPayToOrder(int status) {
        // 201 and 202 each show a non-cancelable dialog that reloads the details when confirmed.
        // Any other status only dismisses the progress dialog.
        cancelProgressDialog();
        switch (status) {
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

    /**
     * 重新加载订单详情
     */
    private void jumpOrderPage() {
        // Reloading works only when the host is EbussinessOrderDetailsActivity; under any other
        // host this does nothing.
        if (getActivity() != null) {
            if (getActivity() instanceof EbussinessOrderDetailsActivity) {
                ((EbussinessOrderDetailsActivity) getActivity()).loadingDetailsData();
            }
        }
    }

    /**
     * 跳到支付宝支付
     *
     * @param bean
     */
    private void toAliPay(EbPayParameterBean bean) {
        // The pay URL and type come from the pay-submit reply. Success goes on to the server
        // status update, failure shows a dialog that reloads on confirm, and a pending result only
        // shows a toast.
        PayOrder order = new PayOrder();
        order.setPayUrl(bean.aliPlayInfo);
        order.setPayType(bean.getAl_type());
        new AlipayHelper(mActivity).pay2(order, new AlipayHelper.PayCallback() {

            @Override
            public void onPaySuccess(PayOrder payOrder) {
                getSubmitPayOrderStatus();
            }

            @Override
            public void onPayFailre(int reason) {
                String describe = "支付失败";
                // Reason 6001 swaps the generic failure text for the alipay_cancel_pay string
                // resource.
                if (reason == 6001) {
                    describe = getResources().getString(R.string.alipay_cancel_pay);
                }
                AlertDialogUtil.showNonCancelableDialog(mContext, "提示", "确定", describe, new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        jumpOrderPage();
                    }
                });
            }

            @Override
            public void onPayWaitResult() {
                AppToast.showShort(mContext, PaymentMessages.payWaitResult());
            }
        });
    }

    /**
     * 跳到微信支付
     *
     * @param bean
     */
    private void toWxPay(EbPayParameterBean bean) {
        // Copies the wx_ fields of the reply into a Weixin payload and hands it to WeixinPayer.
        // The result does not come back here; it arrives later as a broadcast to
        // WXPaySuccedReceiver, matched by wxCommodityId.
        AddOrderEntity aoe = new AddOrderEntity();
        // Weixin is an inner class, so it needs the enclosing AddOrderEntity instance aoe to be
        // created.
        final AddOrderEntity.Weixin wxPay = aoe.new Weixin();
        wxPay.setAppid(bean.wx_appid);
        wxPay.setApikey(bean.wx_apikey);
        wxPay.setNoncestr(bean.wx_noncestr);
        wxPay.setPartnerid(bean.wx_partnerid);
        wxPay.setPrepayid(bean.wx_prepayid);
        wxPay.setSign(bean.wx_sign);
        wxPay.setTimestamp(bean.wx_timestamp);

        String shopName = mDetailBean.getShopName();
        wxPay.setWxAppage(bean.wxAppage);
        wxPay.setWxApplets(bean.wxApplets);
        new WeixinPayer(mContext, shopName, wxCommodityId, wxPay);
    }

    private void getSubmitPayOrderStatus() {
        // Uses the payParameterBean saved by the pay-submit reply; the answer arrives as request
        // code 1151016.
        showProgressDialog();
        EbussinessHelper.getPayOrderStatusUni(this, mUniLoginBean.getId(), payParameterBean.orderId, payParameterBean.payType, payParameterBean.mergeFlag, null, 0);
    }


    private void registerBroadReceiver() {
        // 注册微信支付广播
        IntentFilter wxFilter = new IntentFilter("csl.find.shop.pay.succed.broadcast");
        localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        wxPaySuccedReceiver = new WXPaySuccedReceiver();
        localBroadcastManager.registerReceiver(wxPaySuccedReceiver, wxFilter);
    }

    public void onBalancePayClick(View v) {
        // With no payment methods configured on the home result, a toast is shown and no dialog
        // opens.
        if (BaseApplication.getInstance().getHomeResult().getmPaymentList() == null || BaseApplication.getInstance().getHomeResult().getmPaymentList().size()==0){
            AppToast.showShort(mContext, "请联系客服人员开通支付方式!");
            return;
        }
        // Wraps the single shown order as a one-entry pay request. The fee is the actual fee,
        // alongside the shop balance and the user balance.
        final EbOrderPayBean bean = new EbOrderPayBean();
        List<EbOrderStatus> list = new ArrayList<>();
        EbOrderStatus status = new EbOrderStatus();
        status.setOrderSource(mDetailBean.getOrderSource());
        status.setOrderId(mDetailBean.getOrderId());
        status.setFee(mDetailBean.getActualFee());
        status.setShopbalance(mDetailBean.getShopbalance());
        list.add(status);
        bean.balance = mDetailBean.getUserBalance();
        bean.setActualFee(mDetailBean.getActualFee());
        bean.setOrder(list);
        // onPayment records wxCommodityId and mPayWay before onPay, because the receiver and the
        // pay-submit reply read them later.
        PaymentDialog dialog = new PaymentDialog(mContext, bean, 0, null, new PaymentDialog.PaymentListener() {

            @Override
            public void onPayment(String payWay, int method, List couponIdList) {
                // The order list was set just above, so this takes the shown order's id; the
                // fallback constant is used only when the list is null.
                if (bean.getOrder() != null) {
                    wxCommodityId = bean.getOrder().get(0).getOrderId();
                } else {
                    wxCommodityId = "eb100101010";
                }
                mPayWay = payWay;
                onPay(bean, payWay, method);
            }

            @Override
            public void onClose() {
            }

        });
        dialog.show();
    }

    private void onPay(EbOrderPayBean bean, String payWay, int method) {
        // The WeChat app must be installed. This is checked before the progress dialog appears, so
        // none is left showing on the early return.
        if (PayWayType.WEIXIN_TYPE.getKey().equals(payWay)) {
            IWXAPI iwxAPI = WXAPIFactory.createWXAPI(mContext, null);
            if (!iwxAPI.isWXAppInstalled()) {
                AppToast.showShort(mContext, getResources().getString(R.string.hint_no_install_weixin));
                return;
            }
        }
        showProgressDialog();

        JSONArray array = new JSONArray();
        List<EbOrderStatus> statusList = bean.getOrder();
        if (statusList != null && statusList.size() > 0) {
            for (int i = 0; i < statusList.size(); i++) {
                JSONObject object = new JSONObject();
                // A failing put is only logged and the object is still added, so an entry can be
                // missing fields.
                try {
                    object.put("order_id", statusList.get(i).getOrderId());
                    object.put("order_source", statusList.get(i).getOrderSource());
                } catch (JSONException ex) {
                    Logger.logError(ex.toString());
                }
                array.put(object);
            }
        }
        int balPay = 0;
        int credit = 0;
        // Method 1 sets balance pay, 2 sets credit, 3 sets both, and any other value leaves both
        // at 0.
        switch (method) {
            case 1:
                balPay = 1;
                break;
            case 2:
                credit = 1;
                break;
            case 3:
                balPay = 1;
                credit = 1;
                break;
        }
        int orderType = bean.getOrderType();
        // The server reply arrives as request code 1151008 and carries the parameters for Alipay
        // or WeChat.
        EbussinessHelper.submitMerceOrderPayUni(this, array, orderType, payWay, mUniLoginBean.getId(), balPay, credit);
    }

    /**
     * Runs on the main thread. An IdTitle with id 1011 whose title equals this order id sets the
     * local status to 7 without redrawing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCancelEvent(IdTitle idTitle) {
        if (idTitle != null && idTitle.id == 1011) {
            if(mDetailBean.getOrderId().equals(idTitle.title)){
                mDetailBean.setOrderStatus(7);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_copy) {
            // Copies only after setDetails has captured an express number, using ClipboardManager
            // plain text.
            if(TextTimeUtils.isEmptyOrNull(mExpressNo))return;
            ClipboardManager myClipboard = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData myClip = ClipData.newPlainText("Label", mExpressNo);
            myClipboard.setPrimaryClip(myClip);
            Toast.makeText(mActivity, "复制成功", Toast.LENGTH_SHORT).show();
        } else if (id == R.id.continue_pay_tv || id == R.id.continue_pay2_tv) {
            contiuePay(mDetailBean.getOrderId(),orderSource);
        } else if (id == R.id.evaluate_order_tv) {
            EbussinessEvaluateOrderActivity.launcher(mContext,mDetailBean.getOrderId());
        } else if (id == R.id.refund_order_tv) {
            doCancelOrder(mDetailBean.getOrderId(),mDetailBean.getOrderType(),mDetailBean.getOrderStatus());
        } else if (id == R.id.contact_seller_layout) {//联系卖家
            // Needs a non-empty hxuname. With at least one clerk, it opens the shop chat by member
            // id. With none, it sets up ChatManager and opens a direct chat with hxuname.
            if (mDetailBean != null && !TextTimeUtils.isEmptyOrNull(mDetailBean.getHxuname())) {
                if (mDetailBean.getClerk_cnt() > 0) {
                    KeFuActivity.startShopChat(mContext, mDetailBean.getMemberId(),0);
                } else {
                    ChatManager.getInstance().init(mContext);
                    ChatManager.getInstance().openChat(mDetailBean.getHxuname(), false);
                }
            }
        } else if (id == R.id.call_phone_layout) {
            // A missing phone number does nothing. Otherwise a dialog asks for confirmation before
            // the phone permission is requested for that number.
            if (mDetailBean == null || TextUtils.isEmpty(mDetailBean.getStel())) {
                return;
            }
            DialogHelper.Dialogs.showCallPhoneDialog(mContext, mDetailBean.getStel(), new VoidCallback() {
                @Override
                public void onCallBack() {
                    requestPhonePerssion(mDetailBean.getStel());
                }
            });
        } else if (id == R.id.logistics_info_layout) {//查看物流
            if (mDetailBean == null) {
                return;
            }
            // The logistics dialog opens only when the order has at least one send-info entry.
            if(mDetailBean.getSendInfo() == null || mDetailBean.getSendInfo().isEmpty())return;
            new OrderDetailsDialog(mContext,mDetailBean).show();
        }
    }

    @Override
    public void onDestroyView() {
        // Undoes everything started or registered in inflaterView, initData and setDetails: the
        // top countdown, the tail countdown, the WeChat receiver and EventBus.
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

    /**
     * Gets the WeChat payment result broadcast registered in registerBroadReceiver.
     */
    public class WXPaySuccedReceiver extends BroadcastReceiver {
        private WXPaySuccedReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent){
            // When a commodity id is recorded globally and differs from wxCommodityId, the
            // broadcast is ignored; an empty global id accepts every broadcast.
            if(!TextTimeUtils.isEmptyOrNull(ActionConstants.commodityId)){
                if(!ActionConstants.commodityId.equals(wxCommodityId))return;
            }
            // A missing "code" extra gives -1, which matches no case and is ignored. 200 goes on
            // to the status update, while 201 and 202 show their dialogs.
            int status = intent.getIntExtra("code", -1);
            switch (status){
                case 200:
                    getSubmitPayOrderStatus();
                    break;
                case 201:
                    weixinPayToOrder(201);//支付失败
                    break;
                case 202:
                    weixinPayToOrder(202);//您取消了支付
                    break;
            }
        }
    }



    /**
     * The menu callback always returns false. The popup's content comes from getShareObj, which is
     * null when no order is loaded.
     */
    private void showMoreItem(View parentView) {
        Logger.logError("====public===showMoreItem===========parentView=============================");
        SharePopup   mSharePopup = new SharePopup((BaseActivity) getActivity(), null, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem omi, int postion) {
                return false;
            }
        },0,false);

        mSharePopup.showShareLists(getShareObj());
        mSharePopup.togglePopup(parentView);
    }

    /**
     * Builds the share payload from the order's share fields, tagged with share type 1111; it
     * returns null when mDetailBean is null.
     */
    private ShareObj getShareObj() {

        ShareObj sobj=null;
        if (mDetailBean != null) {
            sobj = new ShareObj();
            String img = mDetailBean.getShareImg();

            sobj.setTitle(mDetailBean.getShareTitle());
            sobj.setContent(mDetailBean.getShareDesc());
            sobj.setImgUrl(img);
            sobj.setShareType(1111);
            sobj.setShareUrl(mDetailBean.getShareUrl());
        }
        return sobj;
    }

    /**
     * 填充订单详情
     *
     * @param mDetailsEntity
     */
    private void setDetails(EbOrderDetailsBean mDetailsEntity) {
        // A null bean leaves the view as it is. Otherwise the bottom, center and top sections are
        // bound first, then the header, goods list, action buttons and logistics text.
        if (mDetailsEntity == null) return;
        this.mDetailBean = mDetailsEntity;
        binding.orderDetailsBottom.setDetails(mDetailsEntity);
        binding.orderDetailsCenter.setDetails(mDetailsEntity);
        mDetailsTop.bindOrder(mDetailsEntity);
        // Shipping way 13 also gets the consumption-code button handled, and showOrderState uses
        // the same value to switch to the self-pickup header.
        if(mDetailsEntity.getShippingWay() ==13){
            setconsumptionCode();
        }
        ImageLoader.getInstance().loadImageAdaptive(binding.iconIv, mDetailsEntity.getHeadimage());
        binding.storeNameTv.setText(mDetailsEntity.getShopName());
        EbussinessOrderListChildItemAdapter adapter = new EbussinessOrderListChildItemAdapter(mContext,mDetailsEntity.getGoods());
        binding.prodLv.setAdapter(adapter);

        // The mapped status of the order type chooses how the recipient fields are filled. Values
        // 0, 1, 2 and 7 fill them through platformView, and any other mapped value leaves them as
        // they are.
        int status = OrderStatusHelper.mapOrderStatus(mDetailsEntity.getOrderType());
        switch (status) {
            case 0:
                platformView(0);

                break;
            case 2:
            case 7:
                setTopViewGradinetBg(0);
                platformView(0);
                break;
            case 1:
                setTopViewGradinetBg(1);
                platformView(1);
                break;
        }
        binding.headSend.logisticsSendDate.setText("");
        // Build codes 394 and 309 always leave the delivery date blank. Others show it only when
        // etimeDate is set, with its seconds multiplied by 1000 before formatting.
        if (AppConfig.buildCode != 394 && AppConfig.buildCode != 309) {
            if (!TextTimeUtils.isEmptyOrNull(mDetailsEntity.getEtimeDate())) {
                binding.headSend.logisticsSendDate.setText("预计送达时间:" + DateUtils2.formatDateTime(Long.valueOf(mDetailsEntity.getEtimeDate()) * 1000));
            }
        } else {
            binding.headSend.logisticsSendDate.setText("");
        }
        // All action buttons are hidden first, so that only the branch below turns on the right
        // ones; statuses other than 1 leave them hidden.
        binding.continuePayTv.setVisibility(View.GONE);
        binding.evaluateOrderTv.setVisibility(View.GONE);
        binding.refundOrderTv.setVisibility(View.GONE);
        binding.detailsBottomLayout.setVisibility(View.GONE);
        if(mDetailsEntity.getOrderStatus()==1 && mDetailsEntity.getTailStartime() >0){
            binding.detailsBottom2Layout.setVisibility(View.VISIBLE);
            // Time left in milliseconds, the tail end time in seconds times 1000 minus now. For
            // example, an end 90 seconds ahead gives about 90000, ticking once per 1000 ms.
            long cha = mDetailsEntity.getTailEndtime() * 1000 - System.currentTimeMillis();
            mTimerHHMMSS = new DayCountdown(cha, 1000);
            mTimerHHMMSS.setListener(new DayCountdown.TimeListener() {
                @Override
                public void hourMinuteSecond(String day, String hour,String minute,String second) {
                    binding.payTimeTv.setText("超时会损失您的定金哦! " + day + "天" + hour + "时" + minute + "分"+second + "秒");
                }

                @Override
                public void onFinish() {
                    binding.payTimeTv.setText("超时会损失您的定金哦! 0天0时0分0秒");
                }
            });
            mTimerHHMMSS.start();
            binding.payTimeTv.setVisibility(View.VISIBLE);
        }else if(mDetailsEntity.getOrderStatus()==1){
            // When balance or red-money is already used, the button shows the amount still due and
            // the amount paid. For example, total 100 and actual fee 30 read as continue paying
            // 30, already paid 70, with the paid part computed by subtract3.
            if(mDetailsEntity.getBalance()>0 || mDetailsEntity.getRedmoney()>0){
                binding.continuePayTv.setVisibility(View.GONE);
                binding.continuePay2Tv.setVisibility(View.VISIBLE);
                binding.continuePay2Tv.setText("继续支付 "+PriceFormatter.formatPrice(mDetailsEntity.getActualFee()+"")+"（已支付"+PriceFormatter.formatPrice(NumberFormats.subtract3(mDetailsEntity.getTotalFee(),mDetailsEntity.getActualFee())+"")+"）");
            }else {
                binding.continuePay2Tv.setVisibility(View.GONE);
                binding.continuePayTv.setVisibility(View.VISIBLE);
            }
            binding.detailsBottomLayout.setVisibility(View.VISIBLE);
        }else if(mDetailsEntity.getOrderStatus()==6){

        }


        // When send-info entries exist, the copy icon stays hidden and the first entry's d text is
        // shown, with a placeholder if it is empty. Otherwise express company, type and number are
        // listed, and only a present number shows the copy icon and sets mExpressNo.
        if(mDetailsEntity.getSendInfo()!=null && !mDetailsEntity.getSendInfo().isEmpty()){
            binding.headSend.ivCopy.setVisibility(View.GONE);
            EbSendInfoBean bean = mDetailsEntity.getSendInfo().get(0);
            if(!TextTimeUtils.isEmptyOrNull(bean.d)) {
                binding.headSend.logisticsInfoTitle.setText(bean.d);
                binding.headSend.logisticsArrowIv.setVisibility(View.VISIBLE);
            }else {
                binding.headSend.logisticsInfoTitle.setText("暂无配送动态，请联系卖家~");
            }
        }else {
            if (!TextTimeUtils.isEmptyOrNull(mDetailsEntity.getExpressCompany())) {
                String expressCompanyStr = "快递公司名: " + mDetailsEntity.getExpressCompany();
                expressCompanyStr += ("\n快递公司编号: " + mDetailsEntity.getExpressType());
                if (!TextTimeUtils.isEmptyOrNull(mDetailsEntity.getExpressNo())) {
                    binding.headSend.ivCopy.setVisibility(View.VISIBLE);
                    expressCompanyStr += ("\n快递单号: " + mDetailsEntity.getExpressNo());
                    mExpressNo = mDetailsEntity.getExpressNo();
                }
                binding.headSend.logisticsInfoTitle.setText(expressCompanyStr);
            }else {
                binding.headSend.logisticsInfoTitle.setText("暂无配送动态，请联系卖家~");

            }
        }


        // Runs last so the pickup or delivery header and the top banner reflect the fully bound
        // order.
        showOrderState(mDetailsEntity);

    }

    private void platformView(int status){
        // Resets the three fields first so that empty values from the bean do not leave old text
        // behind.
        binding.headSend.consigneeNameTv.setText("收货人: ");
        binding.headSend.addressPhoneTv.setText("");
        binding.headSend.addressDesTv.setText("");
        if(!TextTimeUtils.isEmptyOrNull(mDetailBean.getConsignee())){
            binding.headSend.consigneeNameTv.setText("收货人: "+mDetailBean.getConsignee());
        }
        if(!TextTimeUtils.isEmptyOrNull(mDetailBean.getMobile())){
            binding.headSend.addressPhoneTv.setText(mDetailBean.getMobile());
        }
        if(!TextTimeUtils.isEmptyOrNull(mDetailBean.getAddress())){
            binding.headSend.addressDesTv.setText(mDetailBean.getAddress());
        }
    }

    private void setTopViewGradinetBg(int status){

    }

    private void setconsumptionCode(){
        // The button is hidden for status 1, or when the mapped type is 1 and the group status is
        // 0. Otherwise it is shown and styled by useConsumptionCode.
        if(mDetailBean.getOrderStatus()==1 ||
                (OrderStatusHelper.mapOrderStatus(mDetailBean.getOrderType()) == 1 && mDetailBean.getGroupStatus()==0)){
            binding.consumptionCodeTv.setVisibility(View.GONE);
        }else {
            binding.consumptionCodeTv.setVisibility(View.VISIBLE);
            useConsumptionCode();
        }

    }

    private void useConsumptionCode(){
        binding.consumptionCodeTv.setText("使用消费码");
        NumberFormats.subtract3(mDetailBean.getGoods().get(0).getCodeCount(),mDetailBean.getGoods().get(0).getConsumeNum());
        // Status 6 uses base_txt_three_color; every other status uses base_txt_one_color.
        if(mDetailBean.getOrderStatus()==6){
            binding.consumptionCodeTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
        }else{
            binding.consumptionCodeTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
        }
    }

    /**
     * 上门自提
     * @param mAddress
     */
    private void showPickUpAddress(EbOrderDetailsBean.Selfaddress mAddress){
        // The store's address, business hours and phone come from the order's self-address. The
        // consignee name and phone come from the logged-in user, not from the order.
        binding.headSelf.tvSelfPickUpAddress.setText(mAddress.getAddress());//提货地址
        binding.headSelf.tvSelfPickUpTime.setText(mAddress.getBussinesstime());//营业时间
        binding.headSelf.tvSelfPickUpPhone.setText(mAddress.getMobile());//门店电话
        LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
        if (loginBean != null) {
            binding.headSelf.tvSelfPickUpConsignee.setText(loginBean.nickname);
            binding.headSelf.tvSelfPickUpConsigneePhone.setText(loginBean.mobile);
        }


    }

    private void showOrderState(EbOrderDetailsBean ebOrderDetailsBean){
        if(ebOrderDetailsBean == null) return;
        // Shipping way 13 swaps the delivery header for the self-pickup header.
        if (ebOrderDetailsBean.getShippingWay() == 13) {
            binding.headSend.rootLayout.setVisibility(View.GONE);
            binding.headSelf.contentRoot.setVisibility(View.VISIBLE);
            showPickUpAddress(ebOrderDetailsBean.getSelfaddress());
        } else {
            binding.headSend.rootLayout.setVisibility(View.VISIBLE);
            binding.headSelf.contentRoot.setVisibility(View.GONE);
        }

        int status = OrderStatusHelper.mapOrderStatus(ebOrderDetailsBean.getOrderType());
        // Mapped status 1 shows the banner with the bg_ff9211_to_ff6b05 background and the state
        // text. Status 2 uses bg_ff395a_to_ff6427 with the tips text instead, and 0 hides the
        // banner. Any other value leaves it as it was.
        switch (status) {
            case 1:
                binding.top.assembleStateLayout.setVisibility(View.VISIBLE);
                binding.top.assembleStateLayout.setBackground(mContext.getResources().getDrawable(R.drawable.bg_ff9211_to_ff6b05));
                binding.top.assembleTipsTv.setVisibility(View.GONE);
                binding.top.assembleStateTv.setVisibility(View.VISIBLE);
                break;

            case 2:
                binding.top.assembleStateLayout.setVisibility(View.VISIBLE);
                binding.top.assembleStateLayout.setBackground(mContext.getResources().getDrawable(R.drawable.bg_ff395a_to_ff6427));
                binding.top.assembleTipsTv.setVisibility(View.VISIBLE);
                binding.top.assembleStateTv.setVisibility(View.GONE);
                break;

            case 0:
                binding.top.assembleStateLayout.setVisibility(View.GONE);
                break;
        }


    }
}
