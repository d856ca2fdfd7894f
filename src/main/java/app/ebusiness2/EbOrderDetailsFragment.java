/*
 * Shows one e-commerce order's details and drives the actions on it: paying the balance,
 * continuing an unfinished payment, cancelling, evaluating, calling the shop, chatting and
 * sharing. setDetails renders an EbOrderDetailsBean, either from the fragment arguments or from an
 * EventBus post, and switches the bottom action bars by order status. A payment starts in
 * showPaymentDialog, which stores orderId and payType. It then goes through submitOrderPay to a
 * server request whose reply, handled in dispatchNetResponse, launches Alipay or WeChat. The
 * payment result comes back through the SDK callback or the local broadcast receiver and ends in a
 * status query that reloads the host activity.
 */
package app.ebusiness2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ebusiness.EbIdcardAdapter;
import app.ebusiness.EbOrderGoodsAdapter;
import alipay.AlipayHelper;
import alipay.PayOrder;
import app.binding.FictitiousOrderDetailsBinding;
import app.callback.MenuItemCallback;
import app.callback.VoidCallback;
import app.chat3.ChatManager;
import app.config.ServerIds;
import constants.ActionConstants;
import app.countdown.DayCountdown;
import app.dialog.PaymentDialog;
import dialog.PromptDialogs;
import app.event.IdTitle;
import app.ebusiness.ui.GroupOrderViewHolder;
import app.popup.SharePopup;
import app.strings.Messages;
import app.strings.PaymentMessages;
import app.util2.DateUtils2;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.BitmapUtils;
import util.DialogHelper;
import app.util.NumberFormats;
import app.util.OrderStatusHelper;
import app.util.PriceFormatter;
import app.util.UploadPaths;
import app.util.UrlBuilder;
import wxpay.WeixinPayer;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qcloud.tuikit.tuichat.bean.CustomOrderMessage;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.KeFuActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessContinuePayOrderActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessCancelOrderActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessEvaluateOrderActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessOrderDetailsActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.data.CreateChatGroupItem;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.PrivacyCallBean;
import com.talsara.wodeshaoyang.data.SupportItem;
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
import com.talsara.wodeshaoyang.data.helper.CommonRequestHelper;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.enums.PayWayType;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each server request passes this fragment as the listener, and every reply returns through
 * dispatchNetResponse, keyed by the request code.
 */
public class EbOrderDetailsFragment extends BaseBindingFragment implements View.OnClickListener {
    /**
     * Deposit tail-payment countdown; setDetails cancels it before building a new one, and
     * onDestroyView cancels it when the view goes away.
     */
    public DayCountdown countDownTimer;
    public LoginBean loginUser;
    /**
     * The order currently shown; setDetails and onCancelEvent replace it, and the payment, chat
     * and share paths all read from it.
     */
    public EbOrderDetailsBean orderDetails;
    public FictitiousOrderDetailsBinding binding;
    public GroupOrderViewHolder headerView;
    public EbOrderGoodsAdapter goodsAdapter;
    public LocalBroadcastManager localBroadcast;
    /**
     * Receiver for the local payment-result broadcast; registerBroadReceiver replaces it and
     * onDestroyView unregisters and clears it.
     */
    public PayResultReceiver payResultReceiver;
    public int source;
    /**
     * Payment parameters from the submit-pay reply; getSubmitPayOrderStatus later reads its
     * orderId, payType and mergeFlag, so it must be set before a status query runs.
     */
    public EbPayParameterBean payParameter;
    /**
     * Built lazily by getShareObj and reused by every later share popup, so later changes to
     * orderDetails are not reflected in it.
     */
    public ShareObj shareObj;
    // 聊天支持查询完成后要执行的操作：0 群聊，1 联系客服
    public int pendingChatAction = 0;

    /**
     * Wires listeners and applies visibility rules; it runs from inflaterView and from initPage,
     * so it must be safe to repeat, which is why the receiver is re-registered rather than added
     * again.
     */
    private void init() {
        registerBroadReceiver();
        loginUser = BaseApplication.getInstance().getLoginBean();
        if (getArguments() != null) {
            orderDetails = (EbOrderDetailsBean) getArguments().getSerializable("eb_order");
            // The log line dereferences the bean directly, so the "eb_order" argument is expected
            // whenever arguments exist.
            Logger.logError("===========init======================mDetailsBean = " + orderDetails.toString());
            source = getArguments().getInt("eb_source");
            payMode = getArguments().getInt("eb_pay");
            setDetails(orderDetails);
            // Warns that balance or red money was already deducted when the caller passed eb_pay =
            // 1 and the order is still in status 1 with a positive amount in either field.
            if (payMode == 1 && (orderDetails.getRedmoney() > 0 || orderDetails.getBalance() > 0) && orderDetails.getOrderStatus() == 1) {
                PromptDialogs.showNonCancelableDialog(mContext, "支付失败", "确定", "您的余额已预先扣除,取消订单或订单过期将退回到您的账户", null);
            }
        }
        binding.detailsBottom2Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPaymentDialog();
            }
        });
        binding.group.invitationAssemble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreItem(v);
            }
        });
        binding.orderDetailsBottom.binding.contactSellerLayout.setOnClickListener(this);
        binding.orderDetailsBottom.binding.callPhoneLayout.setOnClickListener(this);
        binding.continuePayTv.setOnClickListener(this);
        binding.continuePay2Tv.setOnClickListener(this);
        binding.evaluateOrderTv.setOnClickListener(this);
        binding.refundOrderTv.setOnClickListener(this);

        // Contact-seller is hidden when icpFlag is 1 or more or chat is disabled; otherwise it is
        // also hidden when there is at most one clerk and no chat user name. For example,
        // clerk_cnt 1 with an empty hxuname hides it, while clerk_cnt 2 keeps it.
        if (BaseApplication.getInstance().getHomeResult().getAbout().getIcpFlag() >= 1 ||
                BaseApplication.getInstance().getHomeResult().getAbout().getChatFlag() == 0) {
            binding.orderDetailsBottom.binding.contactSellerLayout.setVisibility(View.GONE);
        } else {
            if (orderDetails != null) {
                if (orderDetails.getClerk_cnt() <= 1 && TextTimeUtils.isEmptyOrNull(orderDetails.getHxuname())) {
                    binding.orderDetailsBottom.binding.contactSellerLayout.setVisibility(View.GONE);
                }
            }
        }
        // The same two app-wide flags also hide the support-chat entry, independent of the order.
        if (BaseApplication.getInstance().getHomeResult().getAbout().getIcpFlag() >= 1 ||
                BaseApplication.getInstance().getHomeResult().getAbout().getChatFlag() == 0) {
            binding.supportChatLl.setVisibility(View.GONE);
        }

        binding.supportTelLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeFuActivity.launcher(mContext, "0");
            }
        });

        binding.supportChatLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGroupChat();
            }
        });
    }

    /**
     * Ignores the broadcast when the global ActionConstants.orderId is non-empty and differs from
     * the orderId this fragment stored in onPayment. An empty global id lets every broadcast
     * through.
     */
    public class PayResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!TextTimeUtils.isEmptyOrNull(ActionConstants.orderId)) {
                if (!ActionConstants.orderId.equals(orderId)) {
                    return;
                }
            }

            // Code 200 starts the server status query; 201 and 202 show failure or cancel dialogs;
            // a missing extra gives -1 and falls into default, which does nothing.
            int code = intent.getIntExtra("code", -1);
            switch (code) {
                case 200:
                    getSubmitPayOrderStatus();
                    break;
                case 201:
                    weixinPayToOrder(201);
                    break;
                case 202:
                    weixinPayToOrder(202);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Unregistering any previous instance first keeps repeated init calls from leaving several
     * receivers that would each handle one broadcast.
     */
    private void registerBroadReceiver() {
        IntentFilter filter = new IntentFilter("csl.find.shop.pay.succed.broadcast");
        localBroadcast = LocalBroadcastManager.getInstance(mContext);
        if (payResultReceiver != null) {
            localBroadcast.unregisterReceiver(payResultReceiver);
        }
        payResultReceiver = new PayResultReceiver();
        localBroadcast.registerReceiver(payResultReceiver, filter);
    }

    /**
     * 微信支付处理
     */
    private void weixinPayToOrder(final int code) {
        cancelProgressDialog();
        if (code == 201) {
            PromptDialogs.showNonCancelableDialog(mContext, "提示", "确定", "支付失败!", new VoidCallback() {
                @Override
                public void onCallBack() {
                    jumpOrderPage();
                }
            });

        } else if (code == 202) {
            PromptDialogs.showNonCancelableDialog(mContext, "提示", "确定", "您取消了支付!", new VoidCallback() {
                @Override
                public void onCallBack() {
                    jumpOrderPage();
                }
            });
        }
    }

    /**
     * 提交订单支付请求
     */
    private void submitOrderPay(EbOrderPayBean bean, String payWayType, int payMode, List couponIds) {
        if (PayWayType.WEIXIN_TYPE.getKey().equals(payWayType)) {
            IWXAPI msgApi = WXAPIFactory.createWXAPI(mContext, null);
            boolean isWxInstall = msgApi.isWXAppInstalled();
            if (!isWxInstall) {
                AppToast.showShort(mContext, getResources().getString(R.string.hint_no_install_weixin));
                return;
            }
        }

        showProgressDialog();

        // Each order becomes {order_id, order_source}; a JSONException is only logged, and the
        // object is still added with whatever fields were put.
        JSONArray orderIds = new JSONArray();
        List<EbOrderStatus> order = bean.getOrder();
        if (order != null && order.size() > 0) {
            for (int i = 0; i < order.size(); i++) {
                JSONObject orderId = new JSONObject();
                try {
                    orderId.put("order_id", order.get(i).getOrderId());
                    orderId.put("order_source", order.get(i).getOrderSource());
                } catch (JSONException e) {
                    Logger.logError(e.toString());
                }
                orderIds.put(orderId);
            }
        }

        // payMode 按位标记所选余额
        int selectBalance = (payMode & 1) == 1 ? 1 : 0;
        // Bit 2 selects other balance; bit 4 is the city flag checked below.
        int selectOtherBalance = (payMode & 2) == 2 ? 1 : 0;
        int cityFlag = payMode & 4;

        // When bit 4 is set, the plain balance is cleared, and the second block overrides the shop
        // flag. So payMode 7 (bits 1, 2 and 4) sends balance 0, other 1, shop 0, city 1, and
        // payMode 3 sends balance 1, other 1, shop 0, city 0.
        int selectShopBalance;
        if (cityFlag == 4) {
            selectBalance = 0;
            selectShopBalance = 1;
        } else {
            selectShopBalance = 0;
        }

        int selectCityBalance;
        if (cityFlag == 4) {
            selectShopBalance = 0;
            selectCityBalance = 1;
        } else {
            selectCityBalance = 0;
        }

        EbussinessHelper.submitMerceOrderPay(this, orderIds, bean.getOrderType(), payWayType, loginUser.id, selectBalance, selectShopBalance, selectCityBalance, selectOtherBalance, couponIds);
    }

    /**
     * 查询订单支付状态
     */
    private void getSubmitPayOrderStatus() {
        showProgressDialog();
        // Reads payParameter fields, so it must only be called after a successful submit-pay reply
        // has set payParameter.
        EbussinessHelper.getPayOrderStatus(this, loginUser.id, payParameter.orderId, payParameter.payType, payParameter.mergeFlag, null, 0);
    }

    /**
     * 支付宝支付
     */
    private void toAliPay(EbPayParameterBean payParameter) {
        final PayOrder payOrder = new PayOrder();
        payOrder.setPayUrl(payParameter.aliPlayInfo);
        payOrder.setPayType(payParameter.getAl_type());
        AlipayHelper alipayHelper = new AlipayHelper(mActivity);
        alipayHelper.pay2(payOrder, new AlipayHelper.PayCallback() {
            @Override
            public void onPayWaitResult() {
                AppToast.showShort(mContext, PaymentMessages.paymentConfirming());
            }

            @Override
            public void onPayFailre(int resultCode) {
                String msg = "支付失败";
                // 6001 is Alipay's user-cancel result code and shows the cancel text; every other
                // failure code shows the generic failure text.
                if (resultCode == 6001) {
                    msg = getResources().getString(R.string.alipay_cancel_pay);
                }
                PromptDialogs.showNonCancelableDialog(mContext, "提示", "确定", msg, new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        jumpOrderPage();
                    }
                });
            }

            @Override
            public void onPaySuccess(PayOrder payOrder) {
                getSubmitPayOrderStatus();
            }
        });
    }

    /**
     * 微信支付
     */
    private void toWxPay(EbPayParameterBean payParameter) {
        AddOrderEntity.Weixin weixin = new AddOrderEntity().new Weixin();

        weixin.setAppid(payParameter.wx_appid);
        weixin.setApikey(payParameter.wx_apikey);
        weixin.setNoncestr(payParameter.wx_noncestr);
        weixin.setPartnerid(payParameter.wx_partnerid);
        weixin.setPrepayid(payParameter.wx_prepayid);
        weixin.setSign(payParameter.wx_sign);
        weixin.setTimestamp(payParameter.wx_timestamp);
        weixin.setWxAppage(payParameter.wxAppage);
        weixin.setWxApplets(payParameter.wxApplets);

        String display_name = orderDetails.getShopName();
        // The constructor call itself starts the payment; orderId is the value stored by
        // onPayment.
        new WeixinPayer(mContext, display_name, orderId, weixin);
    }

    /**
     * Set in onPayment and compared by PayResultReceiver against the global order id, so it must
     * be assigned before a payment starts.
     */
    public String orderId;
    /**
     * Chosen pay type, read when the submit-pay reply arrives to pick Alipay or WeChat.
     */
    public String payType;
    /**
     * From the "eb_pay" argument; only checked in init for the pre-deducted-balance warning.
     */
    public int payMode;

    /**
     * 继续支付
     */
    private void contiuePay(String orderId, int source) {
        showProgressDialog();
        EbussinessHelper.getContinuePayOrder(this, loginUser.id, orderId, source);
    }

    /**
     * 继续支付
     */
    private void contiuePayOrder(EbAgainBuyBean data) {
        List<EbAgainBuyProdEntity> goods = data.getGoods();
        EbSubmitOrderMainBean bean = new EbSubmitOrderMainBean();
        bean.setNoteId(data.getNotes_id());
        bean.setCoupon_money(data.getCoupon_money());
        bean.setCoupon_label(data.getCoupon_label());
        bean.setFirst_buy(data.getFirst_buy());

        bean.setAddress(data.getAddress());
        bean.setSelfAddress(data.getSelfAddress());
        // Shipping fee is passed as text and the free-shipping flag is forced true for the
        // continue-pay screen.
        bean.setCountShippingFee(data.getShippingFee() + "");
        bean.setShippingFree(true);
        bean.setGroupType(data.getGroupType());
        List<EbSubmitOrderBean> orderList = new ArrayList<>();
        if (goods != null && goods.size() != 0) {
            EbSubmitOrderBean orderBean = new EbSubmitOrderBean();

            // One shipping choice taken from the first good is shared by the order and by every
            // commodity built below.
            EbShippingBean shippingBean = new EbShippingBean();
            shippingBean.shippingTime = goods.get(0).getEtime(); // 配送方式开始时间
            shippingBean.shippingWay = goods.get(0).getShippingWay(); // 配送方式
            shippingBean.isLocal = goods.get(0).getShippingLocal();
            orderBean.setShippingBean(shippingBean);
            orderBean.setOrderType(data.getOrderType());
            orderBean.setOrderId(data.getOrderId());
            orderBean.setOrderSource(data.getOrderSource());
            orderBean.setInvoice(data.getInvoice());
            if (!TextTimeUtils.isEmptyOrNull(data.getInvoiceTitle())) {
                // The invoice title is stored as "title/number". For example, "Acme/123" gives
                // title Acme and number 123. A value without a slash sets only the title, and one
                // with two or more slashes also sets only the first part.
                String[] invoiceTitleAndNo = data.getInvoiceTitle().split("/");
                orderBean.setInvoiceTitle(invoiceTitleAndNo[0]);
                if (invoiceTitleAndNo.length == 2) {
                    orderBean.setInvoiceNo(invoiceTitleAndNo[1]);
                }
            }

            // Both empty means no delivery time limit. The expected date is in seconds and is
            // multiplied by 1000 before formatting, so "1700000000" becomes 1700000000000 ms.
            if (TextTimeUtils.isEmptyOrNull(data.getExpectDate()) && TextTimeUtils.isEmptyOrNull(data.getExpectTime())) {
                orderBean.setUnlimitedTime(true);
            } else {
                if (!TextTimeUtils.isEmptyOrNull(data.getExpectDate())) {
                    long date = Long.valueOf(data.getExpectDate()) * 1000;
                    orderBean.setExpectDate(DateUtils2.formatDate(date));
                }
                orderBean.setExpectTime(data.getExpectTime());
            }
            orderBean.setRemark(data.getMarks());

            List<EbSubmitCommodityEntity> commodities = new ArrayList<>();
            if (goods.size() > 0) {
                for (int i = 0; i < goods.size(); i++) {
                    EbSubmitCommodityEntity commodity = new EbSubmitCommodityEntity();
                    commodity.setBusinessName(data.getShopname());
                    commodity.setIsClose(data.getIsclose());
                    ArrayList<EbShippingBean> shippingList = new ArrayList<>();
                    shippingList.add(shippingBean);
                    commodity.setShippingList(shippingList);
                    commodity.setShippingSel(shippingBean);

                    commodity.setBusinessId(data.getShopid());
                    commodity.setBusinessImg(data.getShopimg());
                    commodity.setCommodityId(goods.get(i).getGoodsId() + "");
                    commodity.setCommodityName(goods.get(i).getGoodsName());
                    commodity.setCommodityImg(goods.get(i).getPicture());
                    commodity.setCommodityType(goods.get(i).getGoodsType());
                    commodity.setBuyType(goods.get(i).getBuyType());
                    commodity.setBuyNum(goods.get(i).getGoodsNumber());
                    commodity.setAttr(goods.get(i).getGoodsAttr());
                    commodity.setOnhand(goods.get(i).getOnhand());
                    commodity.setProBuytype(goods.get(i).getProBuytype());
                    // A limit of 0 or below leaves the activity number unset.
                    if (goods.get(i).getLimitNum() >= 1) {
                        commodity.setActivityNum("" + goods.get(i).getLimitNum());
                    }
                    commodity.setValidDate(goods.get(i).getConsumeEnd());
                    commodity.setGroupType(data.getGroupType());

                    // Group type 5 prices each item at its deposit and carries its ladder price;
                    // all other types use the goods price.
                    if (data.getGroupType() == 5) {
                        commodity.setLadderPrice(goods.get(i).getLadderPrice());
                        commodity.setPrice(goods.get(i).getDepositPrice());
                    } else {
                        commodity.setPrice(goods.get(i).getGoodsPrice());
                    }
                    commodity.setOrderLineId(goods.get(i).getLineId());

                    // Overwritten on each pass, so the order ends with the last good's etime.
                    orderBean.setServiceTimeStamp(goods.get(i).getEtime() + "");
                    commodities.add(commodity);
                }
            }
            orderBean.setCommodity(commodities);
            orderList.add(orderBean);
            bean.setOrderList(orderList);
            // The amount already paid is red money plus balance, using NumberFormats.add2 rather
            // than plain double addition.
            bean.setPayingMoney(NumberFormats.add2(orderDetails.getRedmoney(), orderDetails.getBalance()));
            EBussinessContinuePayOrderActivity.launchEbContinuePayActivity(mContext, bean);
        }
    }

    /**
     * 取消订单
     */
    private void doCancelOrder(final String orderIds, final int orderType, final int orderStatus) {
        if (orderStatus == 1) {
            DialogHelper.Dialogs.showConfirmText(mContext, "是否确认取消订单?", new VoidCallback() {
                @Override
                public void onCallBack() {
                    showProgressDialog();
                    EbussinessHelper.cancelOrder(EbOrderDetailsFragment.this, loginUser.id, orderIds, orderType);
                }
            });
        } else {
            EbussinessCancelOrderActivity.launchActivity(mContext, orderIds, orderType, 0);
        }
    }

    /**
     * 显示支付方式
     */
    public void showPaymentDialog() {
        if (BaseApplication.getInstance().getHomeResult().getmPaymentList() == null ||
                BaseApplication.getInstance().getHomeResult().getmPaymentList().size() == 0) {
            AppToast.showShort(mContext, "请联系客服人员开通支付方式!");
            return;
        }

        // Wraps the single shown order into the pay bean together with the user's balances and
        // red-money limits, which the dialog reads.
        final EbOrderPayBean bean = new EbOrderPayBean();
        List<EbOrderStatus> orders = new ArrayList<>();
        EbOrderStatus order = new EbOrderStatus();

        order.setOrderSource(orderDetails.getOrderSource());
        order.setOrderId(orderDetails.getOrderId());
        order.setFee(orderDetails.getActualFee());
        order.setShopbalance(orderDetails.getShopbalance());
        orders.add(order);

        bean.balance = orderDetails.getUserBalance();
        bean.cityBalance = orderDetails.getCityBalance();
        bean.otherBalance = orderDetails.getOtherBalance();
        bean.redmoney = orderDetails.getRedmoney();
        bean.redmax = orderDetails.getRedMax();
        bean.redpercent = orderDetails.getRedPercent();
        bean.setActualFee(orderDetails.getActualFee());
        bean.setOrder(orders);

        PaymentDialog payWayDialog = new PaymentDialog(mContext, bean, 0, null, new PaymentDialog.PaymentListener() {

            @Override
            public void onClose() {
            }

            @Override
            public void onPayment(String payType, int payMode, List couponIds) {
                if (bean.getOrder() != null) {
                    // The fallback id is used only when the bean has no order list, which cannot
                    // happen here since one order was just added.
                    orderId = bean.getOrder().get(0).getOrderId();
                } else {
                    orderId = "eb100101010";
                }
                // payType must be stored before submitOrderPay, because the submit reply decides
                // between Alipay and WeChat from this field.
                EbOrderDetailsFragment.this.payType = payType;
                submitOrderPay(bean, payType, payMode, couponIds);
            }

        });
        payWayDialog.show();
    }

    public void initPage() {
        init();
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    /**
     * Every branch first closes the progress dialog. Status "500" is the success branch and "-1"
     * is treated as a network error; anything else shows the server message or a fallback text.
     */
    @Override
    public void dispatchNetResponse(final String status, int ac, String msg, Object obj) {
        super.dispatchNetResponse(status, ac, msg, obj);
        switch (ac) {
            case 1151030:
                Logger.logError("继续支付========================EbFictitiousOrderDtailsFragment============");
                cancelProgressDialog();
                // Continue-pay reply: a non-null EbAgainBuyBean opens the continue-pay screen.
                if ("500".equals(status)) {
                    EbAgainBuyBean data = (EbAgainBuyBean) obj;
                    if (data != null) {
                        contiuePayOrder(data);
                    }
                } else if ("-1".equals(status)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mContext, Messages.loadDataFailed(), msg);
                }
                break;
            // 提交订单
            case 1151008:
                cancelProgressDialog();
                if ("500".equals(status)) {
                    payParameter = (EbPayParameterBean) obj;
                    if (payParameter == null) {
                        return;
                    }
                    // An order id of "0" in the reply skips the payment SDK and just reloads the
                    // order page.
                    if ("0".equals(payParameter.orderId)) {
                        jumpOrderPage();
                        return;
                    }

                    // Uses the payType stored in onPayment; any other type does nothing after the
                    // reply.
                    if (PayWayType.ALIPAY_TYPE.getKey().equals(payType)) {
                        toAliPay(payParameter);
                    } else if (PayWayType.WEIXIN_TYPE.getKey().equals(payType)) {
                        toWxPay(payParameter);
                    }
                } else if ("-1".equals(status)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(this.mActivity, Messages.loadDataFailed(), msg);
                }
                break;
            // 取消订单
            case 1151017:
                cancelProgressDialog();
                // Tells other EventBus subscribers that this order was cancelled, with code 1010,
                // and marks it status 8 locally without re-rendering.
                if ("500".equals(status)) {
                    EventBus.getDefault().post(new IdTitle(1010, orderDetails.getOrderId()));
                    orderDetails.setOrderStatus(8);
                } else if ("-1".equals(status)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mContext, Messages.loadDataFailed(), msg);
                }
                break;
            //查询订单状态
            case 1151016:
                cancelProgressDialog();
                // Status query: success toasts and reloads; both failure kinds show the same
                // blocking dialog, which also reloads on confirm.
                if ("500".equals(status)) {
                    AppToast.showShort(mContext, "支付成功!");
                    jumpOrderPage();
                } else if ("-1".equals(status)) {
                    PromptDialogs.showNonCancelableDialog(mContext, "提示", "确定", "修改订单状态失败!", new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            jumpOrderPage();
                        }
                    });
                } else {
                    PromptDialogs.showNonCancelableDialog(mContext, "提示", "确定", "修改订单状态失败!", new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            jumpOrderPage();
                        }
                    });
                }
                break;
            // Privacy-call reply: a PrivacyCallBean opens the dial dialog, while any other payload
            // or failure shows the operation-failed message.
            case 19:
                cancelProgressDialog();
                if ("500".equals(status)) {
                    if (obj instanceof PrivacyCallBean) {
                        PrivacyCallBean callBean = (PrivacyCallBean) obj;
                        DialogHelper.Dialogs.showDialPhoneDialog(mContext, getChildFragmentManager(), callBean);
                    } else {
                        AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), msg);
                    }
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), msg);
                }
                break;
            // Group-creation reply: stores the new group id and calls openGroupChat again, which
            // now finds the id and opens the group.
            case 1376264:
                cancelProgressDialog();
                if ("500".equals(status)) {
                    if (obj instanceof CreateChatGroupItem) {
                        CreateChatGroupItem item = (CreateChatGroupItem) obj;
                        orderDetails.setGroup_id(item.hxuname);
                        openGroupChat();
                    }
                } else {
                    if (status.equals("-1")) {
                        AppToast.showShort(mContext, Messages.networkError());
                    } else {
                        AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), obj);
                    }
                }
                break;
            // Chat-support reply: stores the support level as the app-wide tab index, falling back
            // to 0 on any failure. It then resumes whichever chat action pendingChatAction
            // recorded.
            case 1376263:
                cancelProgressDialog();
                if ("500".equals(status)) {
                    if (obj instanceof SupportItem) {
                        SupportItem item = (SupportItem) obj;
                        BaseApplication.getInstance().setTabIndex((item.support));
                    } else {
                        BaseApplication.getInstance().setTabIndex(0);
                    }
                } else {
                    BaseApplication.getInstance().setTabIndex(0);
                }
                // Resuming is safe from looping back here only because tabIndex is now set from
                // the reply or to 0 instead of -1.
                if (pendingChatAction == 0) {
                    openGroupChat();
                } else {
                    chatToCustomerService();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.logError("===========EbFictitiousOrderDetailsFragment================inflaterView======");
        binding = FictitiousOrderDetailsBinding.inflate(inflater,container,false);
        View view = binding.getRoot();
        mContext = view.getContext();
        EventBus.getDefault().register(this);
        headerView = new GroupOrderViewHolder(view);
        init();
        return view;
    }

    /**
     * Asks the host activity to reload the order details; under any other host it does nothing.
     */
    private void jumpOrderPage() {
        if (getActivity() != null && getActivity() instanceof EbussinessOrderDetailsActivity) {
            ((EbussinessOrderDetailsActivity) getActivity()).loadingDetailsData();
        }
    }

    /**
     * Replaces and re-renders the order whenever an EbOrderDetailsBean is posted on EventBus; null
     * posts are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCancelEvent(EbOrderDetailsBean data) {
        if (data == null) return;
        orderDetails = data;
        Logger.logError("===========onCancelEvent======================mDetailsBean = " + orderDetails.toString());
        setDetails(orderDetails);
    }

    /**
     * Renders the whole page from one bean. All action bars are hidden first, so a re-render never
     * keeps buttons from a previous status.
     */
    private void setDetails(EbOrderDetailsBean data) {
        if (data == null) return;

        orderDetails = data;
        binding.orderDetailsBottom.setDetails(orderDetails);
        binding.orderDetailsCenter.setDetails(orderDetails);
        Logger.logError("===========viewMemberTv======================mDetailsBean = " + orderDetails.toString());
        headerView.bindOrder(orderDetails);

        List<EbOrderListChildBean> list = new ArrayList<>();
        // Each goods row is given the order-level verify code, shop id, order id and source, since
        // the adapter works per row.
        if (orderDetails.getGoods() != null && orderDetails.getGoods().size() > 0) {
            list.addAll(orderDetails.getGoods());
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setVerifyCode(orderDetails.getVerifyCode());
                list.get(i).setShopId(orderDetails.getShopid());
                list.get(i).setOrderId(orderDetails.getOrderId());
                list.get(i).setOrderSource(orderDetails.getOrderSource());
            }
        }
        goodsAdapter = new EbOrderGoodsAdapter(mContext, list, orderDetails);
        goodsAdapter.setType(orderDetails.getOrderStatus());
        binding.prodLv.setAdapter(goodsAdapter);

        OrderStatusHelper.mapOrderStatus(orderDetails.getOrderType());
        binding.consigneeTv.setText("收货人: " + orderDetails.getConsignee());
        binding.consigneePhoneTv.setText("收货短信手机: " + orderDetails.getMobile());

        binding.continuePayTv.setVisibility(View.GONE);
        binding.evaluateOrderTv.setVisibility(View.GONE);
        binding.refundOrderTv.setVisibility(View.GONE);
        binding.detailsBottomLayout.setVisibility(View.GONE);
        binding.continuePay2Tv.setVisibility(View.GONE);
        binding.detailsBottom2Layout.setVisibility(View.GONE);
        binding.payTimeTv.setVisibility(View.GONE);
        // Cancelling first stops a second timer from writing to payTimeTv after a re-render.
        if (countDownTimer != null) countDownTimer.cancel();
        // Status 1 with a tail start time shows the deposit tail-payment bar and countdown.
        // tailEndtime is in seconds, so an end one hour from now gives leftTime of about 3,600,000
        // ms, ticking every second.
        if (orderDetails.getOrderStatus() == 1 && orderDetails.getTailStartime() > 0) {
            binding.detailsBottom2Layout.setVisibility(View.VISIBLE);
            long leftTime = orderDetails.getTailEndtime() * 1000 - System.currentTimeMillis();
            countDownTimer = new DayCountdown(leftTime, 1000);
            countDownTimer.setListener(new DayCountdown.TimeListener() {
                @Override
                public void hourMinuteSecond(String day, String hour, String minute, String second) {
                    binding.payTimeTv.setText(
                            "超时会损失您的定金哦! " + day + "天" + hour + "时" + minute + "分" + second + "秒"
                    );
                }

                @Override
                public void onFinish() {
                    binding.payTimeTv.setText("超时会损失您的定金哦! 0天0时0分0秒");
                }
            });
            countDownTimer.start();
            binding.payTimeTv.setVisibility(View.VISIBLE);
        } else if (orderDetails.getOrderStatus() == 1) {
            if (orderDetails.getBalance() > 0 || orderDetails.getRedmoney() > 0) {
                binding.continuePayTv.setVisibility(View.GONE);
                binding.continuePay2Tv.setVisibility(View.VISIBLE);
                binding.continuePay2Tv.setText("继续支付 " + PriceFormatter.formatPrice(orderDetails.getActualFee() + "") + "（已支付" + PriceFormatter.formatPrice(NumberFormats.subtract3(orderDetails.getTotalFee(), orderDetails.getActualFee()) + "") + "）");
            } else {
                binding.continuePay2Tv.setVisibility(View.GONE);
                binding.continuePayTv.setVisibility(View.VISIBLE);
            }
            binding.detailsBottomLayout.setVisibility(View.VISIBLE);
        } else {
            orderDetails.getOrderStatus();
        }
        if (data.getGoods() != null && data.getGoods().size() > 0) {
            // The ID-card list shows only when the first good has an ID card, and then one entry
            // is added per good, including any nulls after the first.
            if (data.getGoods().get(0).getIdcard() != null) {
                List cardList = new ArrayList<>();
                for (EbOrderListChildBean childBean : data.getGoods()) {
                    cardList.add(childBean.getIdcard());
                }
                binding.idcardInfoRv.setVisibility(View.VISIBLE);
                LinearLayoutManager manager = new LinearLayoutManager(mContext);
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                binding.idcardInfoRv.setLayoutManager(manager);
                EbIdcardAdapter adapter = new EbIdcardAdapter(cardList);
                binding.idcardInfoRv.setAdapter(adapter);
            } else {
                binding.idcardInfoRv.setVisibility(View.GONE);
            }
        } else {
            binding.idcardInfoRv.setVisibility(View.GONE);
        }
    }

    /**
     * Routes the shared click listener by view id. The call button parses the shop id as an int
     * and sends a privacy-call request answered under code 19.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.contact_seller_layout) {
            chatToCustomerService();
        } else if (viewId == R.id.call_phone_layout) {
            if (orderDetails != null) {
                showProgressDialog();
                CommonRequestHelper.privacyCallShop(this, loginUser.id, Integer.parseInt(orderDetails.getShopid()), 0);
            }
        } else if (viewId == R.id.continue_pay_tv || viewId == R.id.continue_pay2_tv) {
            contiuePay(orderDetails.getOrderId(), source);
        } else if (viewId == R.id.evaluate_order_tv) {
            EbussinessEvaluateOrderActivity.launcher(mContext, orderDetails.getOrderId());
        } else if (viewId == R.id.refund_order_tv) {
            doCancelOrder(orderDetails.getOrderId(), orderDetails.getOrderType(), orderDetails.getOrderStatus());
        }
    }

    /**
     * Releases the header and detail countdowns, the payment receiver and the EventBus
     * subscription. Clearing payResultReceiver lets a later registerBroadReceiver start fresh.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        headerView.stopCountDown();
        if (countDownTimer != null) countDownTimer.cancel();
        if (localBroadcast != null && payResultReceiver != null) {
            localBroadcast.unregisterReceiver(payResultReceiver);
            payResultReceiver = null;
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * An IdTitle with id 1011 whose title matches this order's id sets status 7 locally; other ids
     * are ignored and the page is not re-rendered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCancelEvent(IdTitle event) {
        if (event == null) return;
        if (event.id == 1011) {
            if (orderDetails.getOrderId().equals(event.title)) {
                orderDetails.setOrderStatus(7);
            }
        }
    }

    /**
     * 聊天
     */
    private void chatToCustomerService() {
        // Stops silently without an order, without a chat user name, or when chat is disabled
        // app-wide.
        if (orderDetails == null || TextTimeUtils.isEmptyOrNull(orderDetails.getHxuname()) || BaseApplication.getInstance().getHomeResult().getAbout().getChatFlag() == 0) {
            return;
        }
        // A tab index of -1 means chat support has not been checked yet. The request is sent,
        // pendingChatAction is set to 1, and the support reply calls back into this method.
        if (BaseApplication.getInstance().getTabIndex() == -1) {
            showProgressDialog();
            pendingChatAction = 1;
            CommonRequestHelper.checkChatSupport(this);
        } else {
            // Index 0 turns off group chat for this order before choosing a target.
            if (BaseApplication.getInstance().getTabIndex() == 0) {
                orderDetails.setGroup_enable(0);
            }
            // With clerks, the chat opens through KeFuActivity for the shop; otherwise it opens
            // directly with the order's chat user. Both pass an order card from buildOrderMessage.
            if (orderDetails.getClerk_cnt() > 0) {
                KeFuActivity.startOrderChat(mContext, orderDetails.getShopid(), 0, buildOrderMessage(), orderDetails.getGroup_enable() == 1);
            } else {
                ChatManager.getInstance().init(mContext);
                ChatManager.getInstance().openChatInternal(orderDetails.getHxuname(), false, "order", buildOrderMessage(), orderDetails.getGroup_enable() == 1);
            }
        }
    }

    /**
     * Same support check as chatToCustomerService, with pendingChatAction 0. When group chat is
     * off it falls back to one-to-one chat, or a toast if there is no chat user. When it is on it
     * opens the existing group or requests a new one, whose reply re-enters here.
     */
    private void openGroupChat() {
        if (orderDetails == null) return;
        if (BaseApplication.getInstance().getTabIndex() == -1) {
            showProgressDialog();
            pendingChatAction = 0;
            CommonRequestHelper.checkChatSupport(this);
        } else {
            if (BaseApplication.getInstance().getTabIndex() == 0) {
                orderDetails.setGroup_enable(0);
            }
            if (orderDetails.getGroup_enable() == 0) {
                if (TextTimeUtils.isEmptyOrNull(orderDetails.getHxuname())) {
                    AppToast.showShort(mContext, "暂不支持此功能，请打电话给客服吧");
                } else {
                    chatToCustomerService();
                }
            } else {
                if (TextTimeUtils.isEmptyOrNull(orderDetails.getGroup_id())) {
                    showProgressDialog();
                    // Needs the order id to be a numeric string; the reply is handled under the
                    // group-creation code.
                    CommonRequestHelper.chatCreateGroup(this, loginUser.id, Integer.parseInt(orderDetails.getOrderId()), 100, orderDetails.getHxuname());
                } else {
                    ChatManager.getInstance().init(mContext);
                    ChatManager.getInstance().openChatInternal(orderDetails.getGroup_id(), true, "order", buildOrderMessage(), false);
                }
            }
        }
    }

    /**
     * Builds the order card sent into chat. Goods names are joined with "丶" and their quantities
     * summed, so goods A x2 and B x1 give "A丶B" and 3. With no goods, name and count stay unset.
     */
    private CustomOrderMessage buildOrderMessage() {
        CustomOrderMessage orderMessage = new CustomOrderMessage();
        StringBuilder prodName = new StringBuilder();
        int notesNum = 0;

        if (orderDetails.getGoods() != null && orderDetails.getGoods().size() > 0) {
            int i = 0;
            for (EbOrderListChildBean bean : orderDetails.getGoods()) {
                if (i != orderDetails.getGoods().size() - 1) {
                    prodName.append(bean.getGoodsName());
                    prodName.append("丶");
                } else {
                    prodName.append(bean.getGoodsName());
                }
                notesNum = notesNum + bean.getGoodsNumber();
                i++;
            }
            orderMessage.prodName = prodName.toString();
            orderMessage.goodsNum = notesNum;
        }

        // Order id is parsed as an int, and add time is in seconds, so it is multiplied by 1000
        // before formatting.
        orderMessage.orderId = Integer.parseInt(orderDetails.getOrderId());
        orderMessage.orderNo = orderDetails.getOrderno();
        long time = Long.valueOf(orderDetails.getAddTime()) * 1000;
        orderMessage.addTime = DateUtils2.formatDateTime(time);
        orderMessage.shopName = orderDetails.getShopName();
        orderMessage.prodPrice = String.valueOf(orderDetails.getGoodsAmount());
        orderMessage.prodImg = orderDetails.getOrderPicture();
        orderMessage.orderType = 0;
        orderMessage.senderStatus = orderDetails.getSenderStatus();
        orderMessage.orderStatus = orderDetails.getOrderStatus();
        return orderMessage;
    }

    /**
     * Opens the share popup anchored to the tapped view; the menu callback returns false for every
     * item.
     */
    private void showMoreItem(View parentView) {
        Logger.logError("=======showMoreItem===========parentView=============================");
        SharePopup popup = new SharePopup((BaseActivity) getActivity(), null, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem menuItem, int pos) {
                return false;
            }
        });
        popup.setShareObj(getShareObj());
        popup.show(parentView);
    }

    /**
     * Returns null until an order is present, then builds the share data once and caches it in
     * shareObj.
     */
    private ShareObj getShareObj() {
        if (orderDetails != null) {
            if (shareObj == null) {
                shareObj = new ShareObj();
                String shareIcon = orderDetails.getShareImg();
                shareObj.setTitle(orderDetails.getShareTitle());
                shareObj.setContent(orderDetails.getShareDesc());
                shareObj.setImgUrl(shareIcon);
                shareObj.setShareType(1111);
                shareObj.setShareUrl(orderDetails.getShareUrl());

                // The mini-program target is filled only when a WeChat app id is configured and
                // the order has goods; its path uses the first good's id.
                if (!TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId()) && orderDetails.getGoods() != null && orderDetails.getGoods().size() > 0) {
                    shareObj.setWxUserName(UploadPaths.getWxAppId());
                    String path = UrlBuilder.prodDetailPath(ServerIds.appIdA, orderDetails.getGoods().get(0).getGoodsId(), orderDetails.getDid(), orderDetails.getNotesId());
                    shareObj.setWxPath(path);
                    // The preview image is a capture of the whole fragment view with 5 dp rounded
                    // corners; if the capture returns null, no image data is set.
                    Bitmap bitmap = BitmapUtils.captureView(binding.getRoot(), true);
                    if (bitmap != null) {
                        bitmap = BitmapUtils.roundCorners(bitmap, NavigationBarUtils.dpToPx(mContext, 5.0F));
                        shareObj.setImageData(bitmap);
                    }
                }
            }
        }
        return shareObj;
    }
}
